/*
 * Binds one RicettaSsnRicovero entry to XML through JAXB: a required guid, a
 * RicettaSsnRicoveroPrescritto and a plain-text riga. None of these is wrapped in JAXBElement, so
 * absent and nil elements both give null. The transient back-reference to RicettaSsnRicoveri is
 * filled by RicoveriConcessi.afterUnmarshal after the enclosing list is read.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.RicettaSsnRicoveroPrescritto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = {
        "guid",
        "ricoveroPrescritto",
        "riga"})
public class RicettaSsnRicovero implements com.calrafen.integratore.data.RicettaSsnRicovero, Xml {

    public String id() {
        return getGuid();
    }

    private String guid;
    private RicettaSsnRicoveroPrescritto ricoveroPrescritto;
    private String riga;

    @XmlElement(required = true)
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public RicettaSsnRicoveroPrescritto getRicoveroPrescritto() {
        return ricoveroPrescritto;
    }

    public void setRicoveroPrescritto(RicettaSsnRicoveroPrescritto ricoveroPrescritto) {
        this.ricoveroPrescritto = ricoveroPrescritto;
    }

    public String getRiga() {
        return riga;
    }

    public void setRiga(String riga) {
        this.riga = riga;
    }

    // Excluded from XML to avoid a parent-child cycle. It stays null for entries created in code
    // until setRicettaSsnRicoveri is called.
    private RicettaSsnRicoveri ricettaSsnRicoveri;

    @XmlTransient
    public RicettaSsnRicoveri getRicettaSsnRicoveri() {
        return ricettaSsnRicoveri;
    }

    public void setRicettaSsnRicoveri(RicettaSsnRicoveri ricettaSsnRicoveri) {
        this.ricettaSsnRicoveri = ricettaSsnRicoveri;
    }

}
