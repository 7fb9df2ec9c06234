/*
 * A JAXB-bound record of one pathology inside a clinical record, mapping a guid, start and end
 * dates, an ICD-9 code, a description and a note to and from XML. The optional values are held as
 * JAXBElement wrappers, which keep element name and nil state through a round trip. The parent
 * CartellaClinica link is kept only in memory, and id() exposes the guid as the key required by
 * the data interface.
 */
package com.calrafen.integratore.xml.rw.cartellaClinica;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Icd9;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder fixes the order of child elements on output, so a rename of any listed property must
 * be mirrored here or JAXB rejects the mapping.
 */
@XmlType(propOrder = { "guid", "dataInizio", "dataFine", "icd9", "descrizione", "nota" })
public class Patologia implements com.calrafen.integratore.data.Patologia<JAXBElement<XMLGregorianCalendar>, JAXBElement<XMLGregorianCalendar>, JAXBElement<String>, JAXBElement<Icd9>>, Xml {

    private String guid;

    private JAXBElement<XMLGregorianCalendar> dataInizio;

    private JAXBElement<XMLGregorianCalendar> dataFine;

    // Held as a plain String, so a null description is simply left out of the output instead of
    // being written as a nil element.
    private String descrizione;

    private JAXBElement<String> nota;

    private JAXBElement<Icd9> icd9;

    // Back reference to the owning record; nothing here sets it.
    private CartellaClinica cartellaClinica;

    // The guid doubles as the identity used by the shared data interface, so a null guid yields a
    // null id.
    @Override
    public String id() {
        return this.getGuid();
    }

    // With @XmlElementRef, JAXB resolves the element through a matching element declaration in a
    // registry class, not from this getter.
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

    public String getDescrizione() {
        return this.descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    // required = true marks guid as mandatory in a generated schema. It is not checked when
    // unmarshalling without schema validation.
    @XmlElement(required = true)
    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @XmlElementRef(name = "nota", type = JAXBElement.class)
    public JAXBElement<String> getNota() {
        return this.nota;
    }

    public void setNota(JAXBElement<String> nota) {
        this.nota = nota;
    }

    @XmlElementRef(name = "icd9", type = JAXBElement.class)
    public JAXBElement<Icd9> getIcd9() {
        return this.icd9;
    }

    public void setIcd9(JAXBElement<Icd9> icd9) {
        this.icd9 = icd9;
    }

    // Excluded from XML so the child-to-parent link does not produce a cycle during marshalling.
    @XmlTransient
    public CartellaClinica getCartellaClinica() {
        return this.cartellaClinica;
    }

    public void setCartellaClinica(CartellaClinica cartellaClinica) {
        this.cartellaClinica = cartellaClinica;
    }

}
