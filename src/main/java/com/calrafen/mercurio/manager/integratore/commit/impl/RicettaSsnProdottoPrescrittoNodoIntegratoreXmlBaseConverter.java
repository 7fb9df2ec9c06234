/*
 * Builds the XML line for a prodotto prescribed on an SSN ricetta: guid, posologia text, quantita
 * and the nested prodotto built by the base-factory prodotto converter.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.base.RicettaSsnProdottoPrescritto;
import com.calrafen.mercurio.model.ProdottoBase;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.util.UtilitaBigInteger;

public class RicettaSsnProdottoPrescrittoNodoIntegratoreXmlBaseConverter extends AbstractNodoIntegratoreXmlBaseConverter<ProdottoPrescritto, RicettaSsnProdottoPrescritto>{

    @Override
    void copy(RicettaSsnProdottoPrescritto xml, ProdottoPrescritto model) {
        // The model id is used as the guid here, not as a codice as in the catalog converters.
        xml.setGuid(model.id());
        // A missing posologia becomes an empty string rather than a null field.
        xml.setPosologia(model.getPosologia()==null?"":model.getPosologia().getDescrizione());
        // The model quantita passes through UtilitaBigInteger.valueOf to match the XML field.
        xml.setQuantita(UtilitaBigInteger.valueOf(model.getQuantita()));
        // If the cast or the conversion fails, the failure is rethrown, so the node is not sent
        // without its prodotto.
        try {
            xml.setProdotto(NodoIntegratoreXmlBaseConverterFactory.getInstance().prodottoConverter().convert((ProdottoBase) model.getProdotto()));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    RicettaSsnProdottoPrescritto newInstance() {
        return new RicettaSsnProdottoPrescritto();
    }
    
}
