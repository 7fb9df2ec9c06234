/*
 * Binds one Provincia record to XML with codice, descrizione, regione and attivo children in
 * propOrder order. id() returns codice, so a Provincia read without codice has no id.
 */
package com.calrafen.integratore.xml.ro.provincia;

import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.integratore.xml.base.Regione;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Provincia <br/>
 * <p>
 * Implementazione xml di {@link com.calrafen.integratore.data.Provincia}
 */
@XmlRootElement
@XmlType(propOrder = {
        "codice",
        "descrizione",
        "regione",
        "attivo",
})
public class Provincia implements com.calrafen.integratore.data.Provincia, XmlNode {

    private String codice;
    private String descrizione;
    // Typed as the base-package Regione, not the ro.regione root class, so the nested value
    // follows that type's own mapping.
    private Regione regione;
    // Boxed Boolean, so an absent attivo element leaves null rather than false.
    private Boolean attivo;

    @Override
    public String id() {
        // The id is codice itself, so changing codice after use changes the id.
        return getCodice();
    }

    @XmlElement(required = true)
    @Override
    public String getCodice() {
        return codice;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }

    @Override
    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    @Override
    public Regione getRegione() {
        return regione;
    }

    public void setRegione(Regione regione) {
        this.regione = regione;
    }

    @Override
    public Boolean isAttivo() {
        return attivo;
    }

    public void setAttivo(Boolean attivo) {
        this.attivo = attivo;
    }
}
