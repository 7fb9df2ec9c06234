/*
 * Updates an AccertamentoIntegratore from an accertamento XML node, creating the linked
 * Accertamento on first import with its codice set to the node id. A field is written only when
 * the XML element is present. For the nillable codice NT and prezzo, a nil element clears the
 * field to null, while an absent element leaves it unchanged. The inner model is saved here only
 * when just created, which happens before the base class saves a new outer model.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.ro.accertamento.Accertamento;
import com.calrafen.mercurio.manager.integratore.update.AccertamentoXmlnodeModelConverter;
import com.calrafen.mercurio.model.AccertamentoIntegratore;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaInteger;

import java.math.BigDecimal;

import javax.xml.bind.JAXBElement;

public class RawAccertamentoXmlModelConverter
        extends
        AbstractRawXmlnodeNodoCrucialeROWithGuidConverter<AccertamentoIntegratore, Accertamento>
        implements
        AccertamentoXmlnodeModelConverter {

    RawAccertamentoXmlModelConverter() {
        super(Services.accertamentoIntegratoreService);
    }

    @Override
    void update(AccertamentoIntegratore model, Accertamento xml) {
        // A missing linked accertamento, not whether the outer model is new, decides whether one
        // is created, so an existing outer model without a link also gets one.
        boolean nuovo = model.getAccertamento() == null;
        com.calrafen.mercurio.model.Accertamento accertamento;

        if (nuovo) {
            accertamento = new com.calrafen.mercurio.model.Accertamento();
            accertamento.setCodice(xml.id());
            model.setAccertamento(accertamento);
        } else {
            accertamento = model.getAccertamento();
        }

        if (xml.isAttivo() != null) accertamento.setAttivo(xml.isAttivo());

        JAXBElement<String> codiceNomenclatoreTariffario = xml.getCodiceNomenclatoreTariffario();
        // There are three cases: a null JAXBElement means the element was absent and nothing
        // changes, nil writes null, and otherwise the value is copied.
        if (codiceNomenclatoreTariffario != null)
            accertamento.setCodiceNT(codiceNomenclatoreTariffario.isNil()
                    ? null
                    : codiceNomenclatoreTariffario.getValue());

        if (xml.getDescrizione() != null) accertamento.setDescrizione(xml.getDescrizione());
        if (xml.getPeso() != null) accertamento.setPeso(UtilitaInteger.valueOf(xml.getPeso()));

        // The element value is cast to BigDecimal. Nil passes null to UtilitaDouble.valueOf, so
        // prezzo gets whatever that helper returns for null.
        if (xml.getPrezzo() != null)
            accertamento.setPrezzo(UtilitaDouble.valueOf(xml.getPrezzo().isNil()
                    ? null
                    : (BigDecimal) xml.getPrezzo().getValue()));

        // Saved here because the base class's save covers only the outer model. Because update
        // runs before that save, the inner accertamento is saved first.
        if (nuovo)
            Services.genericServiceFiller.save(accertamento);
    }
}
