/*
 * Updates only the description of an Esenzione that must already exist, looked up by the XML
 * node's id. Unlike the sibling converters it never creates a record, and an unknown code fails
 * with XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.mercurio.manager.integratore.update.EsenzioneXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.service.Services;

public class RawEsenzioneXmlModelConverter extends AbstractRawXmlnodeModelConverter<Esenzione, com.calrafen.integratore.xml.ro.esenzione.Esenzione>
        implements
        EsenzioneXmlnodeModelConverter {
    
    @Override
    public final void xmlnodeToModel(com.calrafen.integratore.xml.ro.esenzione.Esenzione xml) throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(com.calrafen.integratore.xml.ro.esenzione.Esenzione xml) throws Exception {
        Esenzione model = Services.esenzioneService.loadByCodice(xml.id());
        // A missing exemption is an error rather than a creation.
        if (model == null) {
            throw new XmlnodeModelConverterException("Esenzione " + xml.id() + " non presente");
        }
        // No save call follows; the description is set on the loaded instance only.
        if (xml.getDescrizione() != null) {
            model.setDescrizione(xml.getDescrizione());
        }
    }
    
}
