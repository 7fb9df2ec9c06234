/*
 * Maps the model Nazione to the XML base Nazione, fully qualified because both share a simple
 * name; codice comes from the id, and descrizione and cittadinanza are copied unchanged.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.mercurio.model.Nazione;

public class NazioneNodoIntegratoreXmlBaseConverter extends AbstractNodoIntegratoreXmlBaseConverter<Nazione, com.calrafen.integratore.xml.base.Nazione>{

    @Override
    void copy(com.calrafen.integratore.xml.base.Nazione xml, Nazione model) {
        xml.setCodice(model.id());
        xml.setDescrizione(model.getDescrizione());
        xml.setCittadinanza(model.getCittadinanza());
    }

    @Override
    com.calrafen.integratore.xml.base.Nazione newInstance() {
        return new com.calrafen.integratore.xml.base.Nazione();
    }
}
