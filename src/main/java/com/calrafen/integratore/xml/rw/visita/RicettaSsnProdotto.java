/*
 * Binds one RicettaSsnProdotto entry to XML through JAXB: a guid, a RicettaSsnProdottoPrescritto,
 * two text lines and a notaAifa. riga2 and notaAifa are wrapped in JAXBElement so absent and nil
 * elements can be told apart, while riga1 is a plain String where both give null. The
 * back-reference to RicettaSsnProdotti is excluded from XML and is filled by
 * ProdottiConcessi.afterUnmarshal once the enclosing list has been read.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.RicettaSsnProdottoPrescritto;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = {
        "guid",
        "prodottoPrescritto",
        "riga1",
        "riga2",
        "notaAifa"})
public class RicettaSsnProdotto implements com.calrafen.integratore.data.RicettaSsnProdotto<JAXBElement<String>, JAXBElement<String>>, Xml {

    // Not a bean getter, so it is not bound and needs no propOrder entry.
    public String id() {
        return getGuid();
    }

    private String guid;
    private RicettaSsnProdottoPrescritto prodottoPrescritto;
    private String riga1;
    private JAXBElement<String> riga2;
    private JAXBElement<String> notaAifa;

    @XmlElement(required = true)
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public RicettaSsnProdottoPrescritto getProdottoPrescritto() {
        return prodottoPrescritto;
    }

    public void setProdottoPrescritto(RicettaSsnProdottoPrescritto prodottoPrescritto) {
        this.prodottoPrescritto = prodottoPrescritto;
    }

    public String getRiga1() {
        return riga1;
    }

    public void setRiga1(String riga1) {
        this.riga1 = riga1;
    }

    @XmlElementRef(name = "riga2", type = JAXBElement.class)
    public JAXBElement<String> getRiga2() {
        return riga2;
    }

    public void setRiga2(JAXBElement<String> riga2) {
        this.riga2 = riga2;
    }

    @XmlElementRef(name = "notaAifa", type = JAXBElement.class)
    public JAXBElement<String> getNotaAifa() {
        return notaAifa;
    }

    public void setNotaAifa(JAXBElement<String> notaAifa) {
        this.notaAifa = notaAifa;
    }

    // Stays null for an entry built in code until setRicettaSsnProdotti is called. @XmlTransient
    // keeps the parent-to-child-to-parent cycle out of marshalling.
    private RicettaSsnProdotti ricettaSsnProdotti;

    @XmlTransient
    public RicettaSsnProdotti getRicettaSsnProdotti() {
        return ricettaSsnProdotti;
    }

    public void setRicettaSsnProdotti(RicettaSsnProdotti ricettaSsnProdotti) {
        this.ricettaSsnProdotti = ricettaSsnProdotti;
    }

}
