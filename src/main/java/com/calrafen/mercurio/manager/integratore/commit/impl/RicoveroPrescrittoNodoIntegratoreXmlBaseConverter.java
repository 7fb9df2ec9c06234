package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.base.Ricovero;
import com.calrafen.integratore.xml.base.RicoveroPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaDate;

/**
 * Builds a RicoveroPrescritto node from an AccertamentoPrescritto. It carries the prescription
 * date, the motivazione and the accertamento codice as descrizioneAggiuntiva.
 */
public class RicoveroPrescrittoNodoIntegratoreXmlBaseConverter extends AbstractNodoIntegratoreXmlBaseConverter<AccertamentoPrescritto, RicoveroPrescritto>{


    @Override
    void copy(RicoveroPrescritto xml, AccertamentoPrescritto model) {
        xml.setGuid(model.id());
        xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataPrescrizione()));
        xml.setDescrizioneAggiuntiva(model.getAccertamento().getCodice());
        xml.setMotivazione(model.getMotivazione());
        // There is no fallback code here. If the mapping is missing or the lookup fails, the
        // failure is rethrown, so the node is not sent without a ricovero.
        try {
            Ricovero ricovero = new Ricovero();
            ricovero.setCodice(Services.accertamentoIntegratoreService.loadByAccertamento(model.getAccertamento()).getCodice());
            ricovero.setDescrizione(model.getAccertamento().getDescrizione());
            xml.setRicovero(ricovero);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    RicoveroPrescritto newInstance() {
        return new RicoveroPrescritto();
    }
    
}
