/*
 * Creates or updates a Provincia from a provincia XML node, keyed by its id. update loads by code
 * and builds a new province with that code when none exists. It links the region and copies
 * descrizione when the node carries them, and saves only a new province. xmlnodeToModel wraps any
 * failure in XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.mercurio.manager.integratore.update.ProvinciaXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.Provincia;
import com.calrafen.mercurio.service.Services;

public class RawProvinciaXmlModelConverter
        extends AbstractRawXmlnodeModelConverter<Provincia, com.calrafen.integratore.xml.ro.provincia.Provincia> implements
        ProvinciaXmlnodeModelConverter {

    @Override
    public final void xmlnodeToModel(com.calrafen.integratore.xml.ro.provincia.Provincia xml) throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(com.calrafen.integratore.xml.ro.provincia.Provincia xml) throws Exception {

        // Retrieve oggetto esistente
        Provincia model = Services.provinciaService.loadByCodice(xml.id());
        boolean nuovo = model == null;

        // Se non esiste creo nuova provincia
        if (nuovo) {

            // Inizializzo nuova provincia
            model = new Provincia();
            model.setCodice(xml.id());
        }

        // Copio regione
        if (xml.getRegione() != null) {
            // Unlike the product fields, the region value goes to the shared retriever as it is,
            // with no nil check, and its result replaces the province's region.
            model.setRegione(RawXmlModelRetrieverImpl.regioneRetriever.retrieve(xml.getRegione()));
        }

        // Copio descrizione
        if (xml.getDescrizione() != null) {
            model.setDescrizione(xml.getDescrizione());
        }

        // Salvo nuova provincia
        if (nuovo) {
            Services.genericServiceFiller.save(model);
        }
    }
}
