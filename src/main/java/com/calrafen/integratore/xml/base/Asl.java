/*
 * Flat XML form of an Asl that writes codice and descrizione as attributes in its own namespace,
 * with id() equal to codice. The number, province and active flag from the data interface return
 * null and are XmlTransient.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(
        namespace = "http://integratore.calrafen.com/repository/base/asl",
        propOrder = { "codice", "descrizione" })
public class Asl implements com.calrafen.integratore.data.Asl, Base, Xml {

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

    // Numero, provincia and attivo are not carried, so none of them is written or read.
    @XmlTransient
    @Override
    public String getNumero() {
        return null;
    }

    @XmlTransient
    @Override
    public Provincia getProvincia() {
        return null;
    }

    @XmlTransient
    @Override
    public Boolean isAttivo() {
        return null;
    }

}
