/*
 * Maps a read-only Ditta XML node onto an AziendaFarmaceutica keyed by the node's id, copying only
 * the description. A new record is saved through genericServiceFiller, an existing one is changed
 * in place, and failures are wrapped in XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.ro.ditta.Ditta;
import com.calrafen.mercurio.manager.integratore.update.DittaXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.AziendaFarmaceutica;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaString;

public class RawDittaXmlModelConverter extends AbstractRawXmlnodeModelConverter<AziendaFarmaceutica, Ditta>
        implements
        DittaXmlnodeModelConverter {
    
    @Override
    public final void xmlnodeToModel(Ditta xml) throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(Ditta xml) throws Exception {
        AziendaFarmaceutica model = Services.aziendaFarmaceuticaService.loadByCodice(xml.id());
        boolean nuovo = model == null;
        // The code, passed through UtilitaString.valorizeOrNull, is set only on creation; a null
        // description leaves the stored value unchanged.
        if (nuovo) {
            model = new AziendaFarmaceutica();
            model.setCodice(UtilitaString.valorizeOrNull(xml.id()));
        }
        if (xml.getDescrizione() != null) {
            model.setDescrizione(xml.getDescrizione());
        }
        if (nuovo) {
            Services.genericServiceFiller.save(model);
        }
    }
    
}
