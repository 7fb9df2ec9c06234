package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.base.RicettaSsnRicoveroPrescritto;
import com.calrafen.integratore.xml.base.Ricovero;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.service.Services;

/**
 * Takes the same model as the accertamento converter but emits a ricetta SSN ricovero node.
 */
public class RicettaSsnRicoveroPrescrittoNodoIntegratoreXmlBaseConverter extends AbstractNodoIntegratoreXmlBaseConverter<AccertamentoPrescritto, RicettaSsnRicoveroPrescritto>{

    @Override
    void copy(RicettaSsnRicoveroPrescritto xml, AccertamentoPrescritto model) {
        xml.setGuid(model.id());
        // The codice comes only from the integratore mapping. When the mapping is missing, the
        // null result fails inside the try, and the failure is rethrown, so the node is not sent
        // without its ricovero.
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
    RicettaSsnRicoveroPrescritto newInstance() {
        return new RicettaSsnRicoveroPrescritto();
    }
    
}
