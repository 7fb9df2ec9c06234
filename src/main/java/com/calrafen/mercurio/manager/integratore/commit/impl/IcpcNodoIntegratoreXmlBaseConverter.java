/*
 * Turns a Problema into an XML Icpc node, using the model id as codice and copying the
 * descrizione; newInstance gives the empty node.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.base.Icpc;
import com.calrafen.mercurio.model.Problema;

public class IcpcNodoIntegratoreXmlBaseConverter extends AbstractNodoIntegratoreXmlBaseConverter<Problema, Icpc>{

    @Override
    void copy(Icpc xml, Problema model) {
        xml.setCodice(model.id());
        xml.setDescrizione(model.getDescrizione());
    }

    @Override
    Icpc newInstance() {
        return new Icpc();
    }
    
}
