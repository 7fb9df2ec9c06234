/*
 * Produces an XML base Prestazione from the model Prestazione, with the XML type fully qualified
 * since both share a name; the model id becomes codice and descrizione is copied as is.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.mercurio.model.Prestazione;

public class PrestazioneNodoIntegratoreXmlBaseConverter extends AbstractNodoIntegratoreXmlBaseConverter<Prestazione, com.calrafen.integratore.xml.base.Prestazione>{

    @Override
    void copy(com.calrafen.integratore.xml.base.Prestazione xml, Prestazione model) {
        xml.setCodice(model.id());
        xml.setDescrizione(model.getDescrizione());
    }
    
    @Override
    com.calrafen.integratore.xml.base.Prestazione newInstance() {
        return new com.calrafen.integratore.xml.base.Prestazione();
    }
}
