/*
 * A JAXB-bound therapeutic plan entry of a clinical record, covering a guid, validity dates, a
 * product, a description, the issuing body and a renewal count. Every optional scalar is wrapped
 * in a JAXBElement, so each one can be absent, present, or present but nil. Callers see the
 * wrapper type through the generic arguments of the data interface it implements. The owning
 * CartellaClinica is stored only as an in-memory back reference and never written out. id()
 * returns the guid, so that value must be set before the entry is identified or looked up.
 */
package com.calrafen.integratore.xml.rw.cartellaClinica;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Prodotto;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The listed names must match the bean properties exactly. They set the output sequence, so
 * prodotto is written after the two dates and before descrizione.
 */
@XmlType(propOrder = { "guid", "dataInizio", "dataFine", "prodotto", "descrizione", "enteRilascio", "rinnovi" })
public class PianoTerapeutico
        implements
        com.calrafen.integratore.data.PianoTerapeutico<JAXBElement<XMLGregorianCalendar>, JAXBElement<XMLGregorianCalendar>, JAXBElement<String>, JAXBElement<String>, JAXBElement<BigInteger>>,
        Xml {

    private String guid;

    private JAXBElement<String> descrizione;

    private JAXBElement<XMLGregorianCalendar> dataInizio;

    private JAXBElement<XMLGregorianCalendar> dataFine;

    // Prodotto is not wrapped, so a null product is omitted rather than written as nil.
    private Prodotto prodotto;

    private JAXBElement<String> enteRilascio;

    // BigInteger allows an arbitrarily large renewal count with no overflow, but negative values
    // are not rejected here.
    private JAXBElement<BigInteger> rinnovi;

    // Link to the parent record, held for navigation only. It is never marshalled.
    private CartellaClinica cartellaClinica;

    // Returns the guid unchanged, so two plans with equal guids share the same id.
    @Override
    public String id() {
        return this.getGuid();
    }

    @XmlElementRef(name = "dataFine", type = JAXBElement.class)
    public JAXBElement<XMLGregorianCalendar> getDataFine() {
        return this.dataFine;
    }

    public void setDataFine(JAXBElement<XMLGregorianCalendar> dataFine) {
        this.dataFine = dataFine;
    }

    @XmlElementRef(name = "dataInizio", type = JAXBElement.class)
    public JAXBElement<XMLGregorianCalendar> getDataInizio() {
        return this.dataInizio;
    }

    public void setDataInizio(JAXBElement<XMLGregorianCalendar> dataInizio) {
        this.dataInizio = dataInizio;
    }

    // Unlike the plain String description of Patologia, this description is wrapped, so it can be
    // sent as an explicit nil element.
    @XmlElementRef(name = "descrizione", type = JAXBElement.class)
    public JAXBElement<String> getDescrizione() {
        return this.descrizione;
    }

    public void setDescrizione(JAXBElement<String> descrizione) {
        this.descrizione = descrizione;
    }

    @XmlElementRef(name = "enteRilascio", type = JAXBElement.class)
    public JAXBElement<String> getEnteRilascio() {
        return this.enteRilascio;
    }

    public void setEnteRilascio(JAXBElement<String> enteRilascio) {
        this.enteRilascio = enteRilascio;
    }

    // A mandatory element in a generated schema. A null guid is still accepted by the setter.
    @XmlElement(required = true)
    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Prodotto getProdotto() {
        return this.prodotto;
    }

    public void setProdotto(Prodotto prodotto) {
        this.prodotto = prodotto;
    }

    // The element name must match a declaration in the registry, or JAXB cannot build the context
    // for this class.
    @XmlElementRef(name = "rinnovi", type = JAXBElement.class)
    public JAXBElement<BigInteger> getRinnovi() {
        return this.rinnovi;
    }

    public void setRinnovi(JAXBElement<BigInteger> rinnovi) {
        this.rinnovi = rinnovi;
    }

    // Marked transient so the back reference is skipped both when reading and when writing XML.
    @XmlTransient
    public CartellaClinica getCartellaClinica() {
        return this.cartellaClinica;
    }

    public void setCartellaClinica(CartellaClinica cartellaClinica) {
        this.cartellaClinica = cartellaClinica;
    }

}
