/*
 * Flat XML form of an Atc entry that writes codice and descrizione as attributes in its own
 * namespace, with id() equal to codice. The active flag from the data interface returns null and
 * is XmlTransient.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(
        namespace = "http://integratore.calrafen.com/repository/base/atc",
        propOrder = { "codice", "descrizione" })
public class Atc implements com.calrafen.integratore.data.Atc, Base, Xml {

    private String codice;
    private String descrizione;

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

    // Null here means the flag is absent, not false.
    @XmlTransient
    @Override
    public Boolean isAttivo() {
        return null;
    }

}
