/*
 * Maps the model TipoVaccinazione to the XML base type of the same name, spelled out fully
 * qualified; the model id becomes codice and descrizione is copied, with newInstance giving the
 * empty node.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.mercurio.model.TipoVaccinazione;

public class TipoVaccinazioneNodoIntegratoreXmlBaseConverter extends AbstractNodoIntegratoreXmlBaseConverter<TipoVaccinazione, com.calrafen.integratore.xml.base.TipoVaccinazione>{

    @Override
    void copy(com.calrafen.integratore.xml.base.TipoVaccinazione xml, TipoVaccinazione model) {
        xml.setCodice(model.id());
        xml.setDescrizione(model.getDescrizione());
    }

    @Override
    com.calrafen.integratore.xml.base.TipoVaccinazione newInstance() {
        return new com.calrafen.integratore.xml.base.TipoVaccinazione();
    }
    
}
