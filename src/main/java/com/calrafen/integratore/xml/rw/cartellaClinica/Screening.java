/*
 * Maps one screening entry to and from XML: topic, eligibility, due date, date performed and note,
 * written in the propOrder sequence. The two dates and the note are JAXBElement values bound by
 * @XmlElementRef. Each therefore resolves through the element declaration of the same name and can
 * record whether it is present separately from its value. Unlike Problema and Vaccinazione, it has
 * no nested list. Its owning CartellaClinica is transient and is never filled from XML.
 */
package com.calrafen.integratore.xml.rw.cartellaClinica;

import com.calrafen.integratore.data.ArgomentoScreening;
import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlType(propOrder = { "guid", "argomento", "eleggibile", "dataScadenza", "dataEffettuazione", "nota" })
public class Screening implements com.calrafen.integratore.data.Screening<JAXBElement<XMLGregorianCalendar>, JAXBElement<XMLGregorianCalendar>, JAXBElement<String>>, Xml {

    private String guid;

    // A null field means the element was absent; a JAXBElement whose isNil() is true means it was
    // sent as nil.
    private JAXBElement<XMLGregorianCalendar> dataScadenza;
    private JAXBElement<XMLGregorianCalendar> dataEffettuazione;

    private ArgomentoScreening argomento;

    // Boolean rather than boolean, so a missing eleggibile element reads as null, distinct from
    // false.
    private Boolean eleggibile;

    private JAXBElement<String> nota;

    private CartellaClinica cartellaClinica;

    @Override
    public String id() {
        return getGuid();
    }

    @Override
    public ArgomentoScreening getArgomento() {
        return this.argomento;
    }

    public void setArgomento(ArgomentoScreening argomento) {
        this.argomento = argomento;
    }

    @XmlElementRef(name = "dataScadenza", type = JAXBElement.class)
    @Override
    public JAXBElement<XMLGregorianCalendar> getDataScadenza() {
        return this.dataScadenza;
    }

    public void setDataScadenza(JAXBElement<XMLGregorianCalendar> dataScadenza) {
        this.dataScadenza = dataScadenza;
    }

    @XmlElementRef(name = "dataEffettuazione", type = JAXBElement.class)
    @Override
    public JAXBElement<XMLGregorianCalendar> getDataEffettuazione() {
        return this.dataEffettuazione;
    }

    public void setDataEffettuazione(JAXBElement<XMLGregorianCalendar> dataEffettuazione) {
        this.dataEffettuazione = dataEffettuazione;
    }

    @Override
    public Boolean isEleggibile() {
        return this.eleggibile;
    }

    public void setEleggibile(Boolean eleggibile) {
        this.eleggibile = eleggibile;
    }

    // required=true only shapes a generated schema; without schema validation, a missing guid
    // unmarshals as null and id() then returns null.
    @XmlElement(required = true)
    @Override
    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @XmlElementRef(name = "nota", type = JAXBElement.class)
    @Override
    public JAXBElement<String> getNota() {
        return this.nota;
    }

    public void setNota(JAXBElement<String> nota) {
        this.nota = nota;
    }

    // Kept out of XML, so it stays null after unmarshalling unless setCartellaClinica is called.
    @XmlTransient
    @Override
    public CartellaClinica getCartellaClinica() {
        return cartellaClinica;
    }

    public void setCartellaClinica(CartellaClinica cartellaClinica) {
        this.cartellaClinica = cartellaClinica;
    }

}
