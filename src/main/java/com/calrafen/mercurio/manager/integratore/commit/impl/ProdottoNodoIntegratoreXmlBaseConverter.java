/*
 * Converts a ProdottoBase into an XML Prodotto carrying codice, descrizione and a nested ditta
 * built by the base-factory ditta converter.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.base.Prodotto;
import com.calrafen.mercurio.manager.integratore.commit.NodoIntegratoreXmlConverterException;
import com.calrafen.mercurio.model.ProdottoBase;

public class ProdottoNodoIntegratoreXmlBaseConverter extends AbstractNodoIntegratoreXmlBaseConverter<ProdottoBase, Prodotto>{

    @Override
    void copy(Prodotto xml, ProdottoBase model) {
        xml.setCodice(model.id());
        xml.setDescrizione(model.getDescrizione());
        // If the ditta conversion throws NodoIntegratoreXmlConverterException, the exception is
        // not propagated, and the prodotto keeps its codice and descrizione without a ditta.
        try {
            xml.setDitta(NodoIntegratoreXmlBaseConverterFactory.getInstance().dittaConverter().convert(model.getAziendaFarmaceutica()));
        } catch (NodoIntegratoreXmlConverterException e) {
        }
    }

    @Override
    Prodotto newInstance() {
        return new Prodotto();
    }
}
