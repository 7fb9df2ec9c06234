/*
 * Binds one Esenzione record to an XML root element with codice, descrizione and attivo children
 * in propOrder order. id() returns codice, so an Esenzione read without codice has a null id.
 */
package com.calrafen.integratore.xml.ro.esenzione;

import com.calrafen.integratore.xml.XmlNode;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Esenzione <br/>
 * <p>
 * Implementazione xml di {@link com.calrafen.integratore.data.Esenzione}
 */
@XmlRootElement
@XmlType(propOrder = {
        "codice",
        "descrizione",
        "attivo",
})
public class Esenzione implements com.calrafen.integratore.data.Esenzione, XmlNode {

    private String codice;
    private String descrizione;
    // Boxed Boolean, so an absent attivo element reads back as null rather than false.
    private Boolean attivo;

    // The id is codice itself, so calling setCodice later changes the id as well.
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
    public Boolean isAttivo() {
        return attivo;
    }

    public void setAttivo(Boolean attivo) {
        this.attivo = attivo;
    }
}
