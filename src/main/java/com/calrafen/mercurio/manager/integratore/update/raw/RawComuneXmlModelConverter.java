/*
 * Creates or updates a Comune record from a read-only XML node, looked up by the node's id. It
 * copies cap, cadastral code, description and province when each is present. A new record is saved
 * through genericServiceFiller, an existing one is changed in place, and any failure becomes an
 * XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.mercurio.manager.integratore.update.ComuneXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaString;

public class RawComuneXmlModelConverter extends AbstractRawXmlnodeModelConverter<Comune, com.calrafen.integratore.xml.ro.comune.Comune>
        implements
        ComuneXmlnodeModelConverter {
    
    @Override
    public final void xmlnodeToModel(com.calrafen.integratore.xml.ro.comune.Comune xml) throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(com.calrafen.integratore.xml.ro.comune.Comune xml) throws Exception {
        Comune model = Services.comuneService.loadByCodice(xml.id());
        boolean nuovo = model == null;
        if (nuovo) {
            model = new Comune();
            // On creation the code passes through UtilitaString.valorizeOrNull, while the lookup
            // above uses the raw id.
            model.setCodice(UtilitaString.valorizeOrNull(xml.id()));
        }
        // Only cap is a nillable wrapper, so it alone can be cleared; the other fields are plain
        // values copied only when non-null.
        if (xml.getCap() != null) {
            model.setCap(xml.getCap().isNil() ? null : (String) xml.getCap().getValue());
        }
        if (xml.getCodiceCatastale() != null) {
            model.setCodiceCatastale(xml.getCodiceCatastale());
        }
        if (xml.getDescrizione() != null) {
            model.setDescrizione(xml.getDescrizione());
        }
        if (xml.getProvincia() != null) {
            // The province comes from the shared provinciaRetriever; an exception there aborts the
            // update.
            model.setProvincia(RawXmlModelRetrieverImpl.provinciaRetriever.retrieve(xml.getProvincia()));
        }
        if (nuovo) {
            Services.genericServiceFiller.save(model);
        }
    }
    
}
