/*
 * Maps one Comune record to XML with six child elements in propOrder order. Only cap goes through
 * a JAXBElement wrapper resolved against a cap element declaration, which is why the interface is
 * bound with JAXBElement<String> as its type argument. Unlike the base-package Comune, every field
 * here is stored and listed in propOrder.
 */
package com.calrafen.integratore.xml.ro.comune;

import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.integratore.xml.base.Provincia;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Comune <br/>
 * <p>
 * Implementazione xml di {@link com.calrafen.integratore.data.Comune}
 */
@XmlRootElement
@XmlType(propOrder = {
        "codice",
        "descrizione",
        "provincia",
        "cap",
        "codiceCatastale",
        "attivo",
})
public class Comune implements com.calrafen.integratore.data.Comune<JAXBElement<String>>, XmlNode {

    private String codice;
    private String descrizione;
    // Base-package Provincia type, not the ro.provincia root class.
    private Provincia provincia;
    // A wrapper holding a null value stands for a nil cap element, while a null field means the
    // element is absent.
    private JAXBElement<String> cap;
    // A plain String, so unlike cap it cannot record nil apart from absence.
    private String codiceCatastale;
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
    public Provincia getProvincia() {
        return provincia;
    }

    public void setProvincia(Provincia provincia) {
        this.provincia = provincia;
    }

    @XmlElementRef(name = "cap", type = JAXBElement.class)
    @Override
    public JAXBElement<String> getCap() {
        return cap;
    }

    public void setCap(JAXBElement<String> cap) {
        this.cap = cap;
    }

    @Override
    public String getCodiceCatastale() {
        return codiceCatastale;
    }

    public void setCodiceCatastale(String codiceCatastale) {
        this.codiceCatastale = codiceCatastale;
    }

    @Override
    public Boolean isAttivo() {
        return attivo;
    }

    public void setAttivo(Boolean attivo) {
        this.attivo = attivo;
    }
}
