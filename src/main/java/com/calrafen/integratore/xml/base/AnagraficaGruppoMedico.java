/*
 * Flat XML form of a doctors' group record that writes codice and descrizione as attributes in its
 * own namespace, with id() equal to codice. The active flag from the data interface is not
 * carried.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(
        namespace = "http://integratore.calrafen.com/repository/base/anagraficagruppomedico",
        propOrder = { "codice", "descrizione" })
public class AnagraficaGruppoMedico implements com.calrafen.integratore.data.AnagraficaGruppoMedico, Base, Xml {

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

    // The Boolean null means no value rather than false, and XmlTransient keeps it out of the XML.
    @XmlTransient
    @Override
    public Boolean isAttivo() {
        return null;
    }

}
