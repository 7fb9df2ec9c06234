/*
 * Maps the model Nosologia to the XML base Nosologia, written fully qualified to tell the two
 * same-named types apart; codice is the model id and descrizione is copied.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.mercurio.model.Nosologia;

public class NosologiaNodoIntegratoreXmlBaseConverter extends AbstractNodoIntegratoreXmlBaseConverter<Nosologia, com.calrafen.integratore.xml.base.Nosologia>{

    @Override
    void copy(com.calrafen.integratore.xml.base.Nosologia xml, Nosologia model) {
        xml.setCodice(model.id());
        xml.setDescrizione(model.getDescrizione());
    }

    @Override
    com.calrafen.integratore.xml.base.Nosologia newInstance() {
        return new com.calrafen.integratore.xml.base.Nosologia();
    }
}
