/*
 * Creates or updates a PrincipioAttivo from its XML node, keyed by id. update loads by code; when
 * none exists it creates one holding only that code. It copies descrizione when present and saves
 * only the newly built object; an existing one is modified in place with no save call here.
 * xmlnodeToModel wraps every exception in XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.mercurio.manager.integratore.update.PrincipioAttivoXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.service.Services;

public class RawPrincipioAttivoXmlModelConverter
        extends
        AbstractRawXmlnodeModelConverter<PrincipioAttivo, com.calrafen.integratore.xml.ro.principioAttivo.PrincipioAttivo> implements
        PrincipioAttivoXmlnodeModelConverter {

    @Override
    public final void xmlnodeToModel(com.calrafen.integratore.xml.ro.principioAttivo.PrincipioAttivo xml)
            throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(com.calrafen.integratore.xml.ro.principioAttivo.PrincipioAttivo xml) throws Exception {

        // Retrieve oggetto esistente
        PrincipioAttivo model = Services.principioAttivoService.loadByCodice(xml.id());
        // nuovo is read twice: once to build the object and once to decide the final save.
        boolean nuovo = model == null;

        // Se non esiste creo nuovo principio attivo
        if (nuovo) {

            // Inizializzo nuovo principio attivo
            model = new PrincipioAttivo();
            model.setCodice(xml.id());
        }

        // Copio descrizione
        if (xml.getDescrizione() != null) {
            // A null descrizione keeps the current text, so through this path a node cannot clear
            // it.
            model.setDescrizione(xml.getDescrizione());
        }

        // Salvo nuovo principio attivo
        if (nuovo) {
            Services.genericServiceFiller.save(model);
        }
    }
}
