/*
 * Reads and writes one Asl record through JAXB as the child elements codice, descrizione, numero,
 * provincia and attivo, in that order. id() returns codice, so an instance read without codice has
 * a null id.
 */
package com.calrafen.integratore.xml.ro.asl;

import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.integratore.xml.base.Provincia;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Asl <br/>
 * <p>
 * Implementazione xml di {@link com.calrafen.integratore.data.Asl}
 */
@XmlRootElement
@XmlType(propOrder = {
        "codice",
        "descrizione",
        "numero",
        "provincia",
        "attivo",
})
public class Asl implements com.calrafen.integratore.data.Asl, XmlNode {

    private String codice;
    private String descrizione;
    // numero is kept as text, so whatever the XML holds comes back unchanged rather than parsed.
    private String numero;
    // Typed as the base-package Provincia, not the ro.provincia root class.
    private Provincia provincia;
    // Boolean rather than boolean, so a missing attivo element leaves null, which is distinct from
    // false.
    private Boolean attivo;

    @Override
    public String id() {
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
    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    @Override
    public Provincia getProvincia() {
        return provincia;
    }

    public void setProvincia(Provincia provincia) {
        this.provincia = provincia;
    }

    @Override
    public Boolean isAttivo() {
        return attivo;
    }

    public void setAttivo(Boolean attivo) {
        this.attivo = attivo;
    }
}
