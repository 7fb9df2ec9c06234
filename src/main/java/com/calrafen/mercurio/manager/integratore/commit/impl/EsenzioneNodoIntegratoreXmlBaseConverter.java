/*
 * Maps the model Esenzione to the XML base Esenzione of the same simple name, which is why the XML
 * type is fully qualified; codice comes from the model id and descrizione is copied.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.mercurio.model.Esenzione;

public class EsenzioneNodoIntegratoreXmlBaseConverter extends AbstractNodoIntegratoreXmlBaseConverter<Esenzione, com.calrafen.integratore.xml.base.Esenzione>{

    @Override
    void copy(com.calrafen.integratore.xml.base.Esenzione xml, Esenzione model) {
        xml.setCodice(model.id());
        xml.setDescrizione(model.getDescrizione());
    }
    
    @Override
    com.calrafen.integratore.xml.base.Esenzione newInstance() {
        return new com.calrafen.integratore.xml.base.Esenzione();
    }
}
