/*
 * Creates or updates an Atc record keyed by the XML id, copying only its description. A new record
 * is saved through genericServiceFiller, an existing one is changed in place, and any failure is
 * wrapped in XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.mercurio.manager.integratore.update.AtcXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.service.Services;

public class RawAtcXmlModelConverter extends AbstractRawXmlnodeModelConverter<Atc, com.calrafen.integratore.xml.ro.atc.Atc>
        implements
        AtcXmlnodeModelConverter {
    
    @Override
    public final void xmlnodeToModel(com.calrafen.integratore.xml.ro.atc.Atc xml) throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(com.calrafen.integratore.xml.ro.atc.Atc xml) throws Exception {
        Atc model = Services.atcService.loadByCodice(xml.id());
        boolean nuovo = model == null;
        // The code is written only when the record is created, so an existing record's code is
        // never rewritten.
        if (nuovo) {
            model = new Atc();
            model.setCodice(xml.id());
        }
        // A null description leaves the stored one untouched.
        if (xml.getDescrizione() != null) {
            model.setDescrizione(xml.getDescrizione());
        }
        if (nuovo) {
            Services.genericServiceFiller.save(model);
        }
    }
    
}
