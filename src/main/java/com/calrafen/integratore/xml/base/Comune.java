/*
 * Flat XML form of a municipality that writes codice, descrizione and provincia as attributes,
 * with id() equal to codice. The provincia reference goes through the Provincia adapter, which
 * writes the province's codice rather than its descrizione, so the attribute holds a code. CAP,
 * codice catastale and the active flag return null and are XmlTransient.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlType(
        namespace = "http://integratore.calrafen.com/repository/base/comune",
        propOrder = { "codice", "descrizione", "provincia" })
public class Comune implements com.calrafen.integratore.data.Comune<String>, Base, Xml {

    private String codice;
    private String descrizione;
    private Provincia provincia;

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

    // A Provincia whose codice is "AB" is written as provincia="AB", and a null provincia writes
    // no attribute.
    @XmlAttribute
    @XmlSchemaType(name = "string")
    @XmlJavaTypeAdapter(com.calrafen.integratore.xml.adapter.Provincia.class)
    @Override
    public Provincia getProvincia() {
        return this.provincia;
    }

    public void setProvincia(Provincia provincia) {
        this.provincia = provincia;
    }

    // CAP, codice catastale and attivo are outside this flat form and always return null.
    @XmlTransient
    @Override
    public String getCap() {
        return null;
    }

    @XmlTransient
    @Override
    public String getCodiceCatastale() {
        return null;
    }

    @XmlTransient
    @Override
    public Boolean isAttivo() {
        return null;
    }
}
