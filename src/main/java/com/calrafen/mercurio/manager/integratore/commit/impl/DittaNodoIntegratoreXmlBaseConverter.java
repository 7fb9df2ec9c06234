/*
 * Maps an AziendaFarmaceutica to an XML Ditta node, taking the codice from the model's id and
 * copying the descrizione; newInstance supplies the empty node to fill.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.base.Ditta;
import com.calrafen.mercurio.model.AziendaFarmaceutica;

public class DittaNodoIntegratoreXmlBaseConverter extends AbstractNodoIntegratoreXmlBaseConverter<AziendaFarmaceutica, Ditta>{

    @Override
    void copy(Ditta xml, AziendaFarmaceutica model) {
        xml.setCodice(model.id());
        xml.setDescrizione(model.getDescrizione());
    }
    
    @Override
    Ditta newInstance() {
        return new Ditta();
    }
}
