/*
 * Flat XML form of an Accertamento that writes only codice and descrizione as attributes under its
 * own namespace, and id() reuses codice. The other getters required by the data interface return
 * null and are marked XmlTransient, so JAXB skips them.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.xml.Xml;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(
        namespace = "http://integratore.calrafen.com/repository/base/accertamento",
        propOrder = { "codice", "descrizione" })
public class Accertamento implements com.calrafen.integratore.data.Accertamento<String, BigDecimal>, Base, Xml {

    private String codice;
    private String descrizione;

    // The identity comes from codice, so a null codice gives a null id and setCodice also changes
    // the id.
    @Override
    public String id() {
        return this.getCodice();
    }

    @XmlAttribute
    @Override
    public String getCodice() {
        return this.codice;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }

    @XmlAttribute
    @Override
    public String getDescrizione() {
        return this.descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    // From here on, members exist only to satisfy the data interface: each returns null and is
    // never written to XML.
    @XmlTransient
    @Override
    public String getCodiceNomenclatoreTariffario() {
        return null;
    }

    @XmlTransient
    @Override
    public BigInteger getPeso() {
        return null;
    }

    @XmlTransient
    @Override
    public BigDecimal getPrezzo() {
        return null;
    }

    @XmlTransient
    @Override
    public Boolean isAttivo() {
        return null;
    }

}
