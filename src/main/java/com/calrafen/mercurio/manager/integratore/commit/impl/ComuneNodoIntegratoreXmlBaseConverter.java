package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.mercurio.model.Comune;

/**
 * Converter tra la classe {@link Comune} e il relativo nodo xml base dell'integratore.
 */
public class ComuneNodoIntegratoreXmlBaseConverter extends AbstractNodoIntegratoreXmlBaseConverter<Comune, com.calrafen.integratore.xml.base.Comune> {
 
    /**
     * The model id becomes the xml code, and the description is copied unchanged.
     */
    @Override
    void copy(com.calrafen.integratore.xml.base.Comune xml, Comune model) {
        xml.setCodice(model.id());
        xml.setDescrizione(model.getDescrizione());
    }

    @Override
    com.calrafen.integratore.xml.base.Comune newInstance() {
        return new com.calrafen.integratore.xml.base.Comune();
    }

}
