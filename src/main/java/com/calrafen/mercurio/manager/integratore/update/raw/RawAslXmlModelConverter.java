/*
 * Creates or updates an Asl record from a read-only XML node keyed by its id, and rethrows any
 * failure as XmlnodeModelConverterException. Only a newly created record is saved through
 * genericServiceFiller; an existing one is changed in place without a save call.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.mercurio.manager.integratore.update.AslXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.Asl;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaString;

public class RawAslXmlModelConverter extends AbstractRawXmlnodeModelConverter<Asl, com.calrafen.integratore.xml.ro.asl.Asl>
        implements
        AslXmlnodeModelConverter {
    
    @Override
    public final void xmlnodeToModel(com.calrafen.integratore.xml.ro.asl.Asl xml) throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(com.calrafen.integratore.xml.ro.asl.Asl xml) throws Exception {
        Asl model = Services.aslService.loadByCodice(xml.id());
        boolean nuovo = model == null;
        if (nuovo) {
            model = new Asl();
            model.setCodice(xml.id());
            // Codice and codiceRegionale are set only on creation. The regional code is the
            // rightmost three characters of the trimmed id as taken by UtilitaString.right, so an
            // id of " 120201 " gives "201".
            model.setCodiceRegionale(UtilitaString.right(xml.id().trim(), 3));
        }
        if (xml.getDescrizione() != null) {
            model.setDescrizione(xml.getDescrizione());
        }
        if (xml.getNumero() != null) {
            model.setNumero(xml.getNumero());
        }
        // The province is resolved through the shared provinciaRetriever, and an exception from it
        // aborts the whole update.
        if (xml.getProvincia() != null) {
            model.setProvincia(RawXmlModelRetrieverImpl.provinciaRetriever.retrieve(xml.getProvincia()));
        }
        if (nuovo) {
            Services.genericServiceFiller.save(model);
        }
    }
    
}
