/*
 * Updates an existing Accertamento, reached through the AccertamentoIntegratore whose code matches
 * a ricovero XML node id. Unlike the other converters it never creates anything: an unknown code
 * throws, and the modified Accertamento is not saved here. xmlnodeToModel wraps any failure in
 * XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.ro.ricovero.Ricovero;
import com.calrafen.mercurio.manager.integratore.update.RicoveroXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoIntegratore;
import com.calrafen.mercurio.service.Services;

public class RawRicoveroXmlModelConverter extends AbstractRawXmlnodeModelConverter<Accertamento, Ricovero> implements
        RicoveroXmlnodeModelConverter {

    @Override
    public final void xmlnodeToModel(Ricovero xml) throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(Ricovero xml) throws Exception {

        // Cerco integratore esistente
        AccertamentoIntegratore integratore = Services.accertamentoIntegratoreService.loadByCodice(xml.id());
        // A ricovero must already exist; the exception thrown here is wrapped again by
        // xmlnodeToModel.
        if (integratore == null) {
            throw new XmlnodeModelConverterException("Ricovero " + xml.id() + " non presente");
        }

        // Retrieve oggetto esistente
        Accertamento model = integratore.getAccertamento();

        // Copio indicazione ricovero attivo
        if (xml.isAttivo() != null) {
            // If the integratore holds no Accertamento, setting a field here throws
            // NullPointerException, which the wrapper converts.
            model.setAttivo(xml.isAttivo());
        }

        // Copio descrizione
        if (xml.getDescrizione() != null) {
            model.setDescrizione(xml.getDescrizione());
        }

        // Non salvo ricovero
    }
}
