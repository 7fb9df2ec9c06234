/*
 * Maps one planned or given dose of a vaccination to and from XML, in the order guid,
 * dataProgrammata, dataSomministrazione. The planned date is a plain XMLGregorianCalendar, while
 * the administration date is a JAXBElement bound by element reference, so it can be absent or nil.
 * The vaccinazione back-link is excluded from XML and is filled by
 * Vaccinazione.Somministrazioni.afterUnmarshal after reading.
 */
package com.calrafen.integratore.xml.rw.cartellaClinica;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlType(propOrder = { "guid", "dataProgrammata", "dataSomministrazione" })
public class VaccinazioneSomministrazione implements com.calrafen.integratore.data.VaccinazioneSomministrazione<XMLGregorianCalendar, JAXBElement<XMLGregorianCalendar>>, Xml {

    private String guid;

    // A null field means the element was absent; a JAXBElement whose isNil() is true means it was
    // sent as nil.
    private JAXBElement<XMLGregorianCalendar> dataSomministrazione;

    private XMLGregorianCalendar dataProgrammata;

    private Vaccinazione vaccinazione;

    @Override
    public String id() {
        return getGuid();
    }

    @Override
    public XMLGregorianCalendar getDataProgrammata() {
        return this.dataProgrammata;
    }

    public void setDataProgrammata(XMLGregorianCalendar dataProgrammata) {
        this.dataProgrammata = dataProgrammata;
    }

    @XmlElementRef(name = "dataSomministrazione", type = JAXBElement.class)
    @Override
    public JAXBElement<XMLGregorianCalendar> getDataSomministrazione() {
        return this.dataSomministrazione;
    }

    public void setDataSomministrazione(JAXBElement<XMLGregorianCalendar> dataSomministrazione) {
        this.dataSomministrazione = dataSomministrazione;
    }

    @XmlElement(required = true)
    @Override
    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    // Transient, so the parent Vaccinazione is not marshalled again inside each of its doses.
    @XmlTransient
    @Override
    public Vaccinazione getVaccinazione() {
        return vaccinazione;
    }

    public void setVaccinazione(Vaccinazione vaccinazione) {
        this.vaccinazione = vaccinazione;
    }

}
