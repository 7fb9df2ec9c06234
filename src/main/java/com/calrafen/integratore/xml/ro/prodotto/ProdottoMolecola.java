/*
 * Links one active ingredient to a product under a guid, and is written only as a nested
 * prodottoMolecola entry, since it is not a root element. The product back-reference is
 * @XmlTransient, so it is neither read from nor written to XML; Prodotto.Molecole.afterUnmarshal
 * fills it after unmarshalling, and code that builds entries by hand must call setProdotto itself.
 * Its identity comes from the guid.
 */
package com.calrafen.integratore.xml.ro.prodotto;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.PrincipioAttivo;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = {
    "guid",
    "molecola",
})
public class ProdottoMolecola implements com.calrafen.integratore.data.ProdottoMolecola, Xml {

    private String guid;
    private PrincipioAttivo molecola;
    // Kept out of XML to avoid a cycle Prodotto, Molecole, ProdottoMolecola, Prodotto when
    // marshalling.
    private Prodotto prodotto;

    @Override
    public String id() {
        return getGuid();
    }

    /**
     * Guid della molecola del prodotto.<br/>
     *
     * @return .
     */
    @XmlElement(required = true)
    @Override
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Principio Attivo
     *
     * @return .
     */
    @Override
    public PrincipioAttivo getMolecola() {
        return molecola;
    }

    public void setMolecola(PrincipioAttivo molecola) {
        this.molecola = molecola;
    }

    /**
     * Prodotto.<br/>
     *
     * @return .
     */
    @XmlTransient
    @Override
    public Prodotto getProdotto() {
        return prodotto;
    }

    public void setProdotto(Prodotto prodotto) {
        this.prodotto = prodotto;
    }

}
