/*
 * Creates or updates a FormaFarmaceutica keyed by the XML id, copying only the description. A new
 * record is saved through genericServiceFiller, an existing one is changed in place, and failures
 * are wrapped in XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.mercurio.manager.integratore.update.FormaFarmaceuticaXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.FormaFarmaceutica;
import com.calrafen.mercurio.service.Services;

public class RawFormaFarmaceuticaXmlModelConverter extends AbstractRawXmlnodeModelConverter<FormaFarmaceutica, com.calrafen.integratore.xml.ro.formaFarmaceutica.FormaFarmaceutica>
        implements
        FormaFarmaceuticaXmlnodeModelConverter {
    
    @Override
    public final void xmlnodeToModel(com.calrafen.integratore.xml.ro.formaFarmaceutica.FormaFarmaceutica xml) throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(com.calrafen.integratore.xml.ro.formaFarmaceutica.FormaFarmaceutica xml) throws Exception {
        FormaFarmaceutica model = Services.formaFarmaceuticaService.loadByCodice(xml.id());
        boolean nuovo = model == null;
        // The code is taken verbatim from the id and set only when the record is created.
        if (nuovo) {
            model = new FormaFarmaceutica();
            model.setCodice(xml.id());
        }
        if (xml.getDescrizione() != null) {
            model.setDescrizione(xml.getDescrizione());
        }
        // An existing record gets no explicit save here.
        if (nuovo) {
            Services.genericServiceFiller.save(model);
        }
    }
    
}
