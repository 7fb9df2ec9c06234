/*
 * Builds the XML node for an accertamento prescribed on an SSN ricetta. The guid comes from the
 * model id and the accertamento's own codice becomes the descrizione aggiuntiva. A struttura
 * erogante is added when its conversion succeeds, along with an Accertamento whose codice comes
 * from the integratore mapping.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.base.Accertamento;
import com.calrafen.integratore.xml.base.RicettaSsnAccertamentoPrescritto;
import com.calrafen.mercurio.manager.integratore.commit.NodoIntegratoreXmlConverterException;
import com.calrafen.mercurio.model.AccertamentoIntegratore;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.service.Services;

public class RicettaSsnAccertamentoPrescrittoNodoIntegratoreXmlBaseConverter extends AbstractNodoIntegratoreXmlBaseConverter<AccertamentoPrescritto, RicettaSsnAccertamentoPrescritto>{

    @Override
    void copy(RicettaSsnAccertamentoPrescritto xml, AccertamentoPrescritto model) {
        xml.setGuid(model.id());
        xml.setDescrizioneAggiuntiva(model.getAccertamento().getCodice());
        // A failure in the struttura erogante conversion does not stop the copy; the field is
        // simply left unset.
        try {
            xml.setStrutturaErogante(NodoIntegratoreXmlBaseConverterFactory.getInstance().strutturaEroganteConverter().convert(model.getStrutturaErogante()));
        } catch (NodoIntegratoreXmlConverterException ex) {
            
        }
        // Any failure in this block is rethrown, so the node is not sent without its accertamento.
        try {
            AccertamentoIntegratore accertamentoIntegratore = Services.accertamentoIntegratoreService.loadByAccertamento(model.getAccertamento());
            Accertamento accertamento = new Accertamento();
            // Without a mapping, a fixed fallback codice is written instead of failing, unlike the
            // ricovero converters, which have no fallback; the descrizione always comes from the
            // model's accertamento.
            accertamento.setCodice(accertamentoIntegratore==null?"99999":accertamentoIntegratore.getCodice());
            accertamento.setDescrizione(model.getAccertamento().getDescrizione());
            xml.setAccertamento(accertamento);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    RicettaSsnAccertamentoPrescritto newInstance() {
        return new RicettaSsnAccertamentoPrescritto();
    }
}
