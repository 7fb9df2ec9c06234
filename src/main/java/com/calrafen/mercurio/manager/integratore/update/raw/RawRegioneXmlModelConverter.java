/*
 * Creates or updates a Regione from a regione XML node, keyed by its id. update loads by code,
 * creates one holding that code when none exists, copies descrizione when present, and saves only
 * a newly created region. xmlnodeToModel wraps any exception in XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.mercurio.manager.integratore.update.RegioneXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.Regione;
import com.calrafen.mercurio.service.Services;

public class RawRegioneXmlModelConverter
        extends AbstractRawXmlnodeModelConverter<Regione, com.calrafen.integratore.xml.ro.regione.Regione> implements
        RegioneXmlnodeModelConverter {

    @Override
    public final void xmlnodeToModel(com.calrafen.integratore.xml.ro.regione.Regione xml) throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(com.calrafen.integratore.xml.ro.regione.Regione xml) throws Exception {

        // Retrieve oggetto esistente
        Regione model = Services.regioneService.loadByCodice(xml.id());
        // This flag makes the final save run only for an object built here; an existing region is
        // changed in place with no save call.
        boolean nuovo = model == null;

        // Se non esiste creo nuova regione
        if (nuovo) {

            // Inizializzo nuova regione
            model = new Regione();
            model.setCodice(xml.id());
        }

        // Copio descrizione
        if (xml.getDescrizione() != null) {
            model.setDescrizione(xml.getDescrizione());
        }

        // Salvo nuova regione
        if (nuovo) {
            Services.genericServiceFiller.save(model);
        }
    }
}
