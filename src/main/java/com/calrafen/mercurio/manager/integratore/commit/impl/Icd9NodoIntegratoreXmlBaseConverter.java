/*
 * Turns a Patologia into an XML Icd9 node whose codice is the model id and whose descrizione comes
 * from the model's descrizione() accessor.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.base.Icd9;
import com.calrafen.mercurio.model.Patologia;

public class Icd9NodoIntegratoreXmlBaseConverter extends AbstractNodoIntegratoreXmlBaseConverter<Patologia, Icd9>{

    @Override
    void copy(Icd9 xml, Patologia model) {
        xml.setCodice(model.id());
        xml.setDescrizione(model.descrizione());
    }
    
    @Override
    Icd9 newInstance() {
        return new Icd9();
    }
}
