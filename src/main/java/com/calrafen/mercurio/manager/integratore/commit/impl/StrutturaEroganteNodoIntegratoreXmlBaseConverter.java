/*
 * Maps the model StrutturaErogante to the XML base StrutturaErogante, fully qualified because of
 * the shared name; codice is the model id and descrizione is copied. The ricetta accertamento
 * converter uses it to build its nested struttura.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.mercurio.model.StrutturaErogante;

public class StrutturaEroganteNodoIntegratoreXmlBaseConverter extends AbstractNodoIntegratoreXmlBaseConverter<StrutturaErogante, com.calrafen.integratore.xml.base.StrutturaErogante>{


    @Override
    void copy(com.calrafen.integratore.xml.base.StrutturaErogante xml, StrutturaErogante model) {
        xml.setCodice(model.id());
        xml.setDescrizione(model.getDescrizione());
    }

    @Override
    com.calrafen.integratore.xml.base.StrutturaErogante newInstance() {
        return new com.calrafen.integratore.xml.base.StrutturaErogante();
    }
}
