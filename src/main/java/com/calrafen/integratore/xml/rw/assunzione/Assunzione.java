/*
 * A JAXB-mapped record of one substance intake by a patient, which also serves as the XML form of
 * the generic data interface it implements. The interface's type parameters are bound to
 * JAXBElement wrappers, so each optional element can be absent (null field), present with a value,
 * or present but nil. Those wrapped getters use @XmlElementRef, whose names resolve against the
 * matching declarations in ObjectFactory, which are scoped to this class. The ObjectFactory create
 * methods are the intended way to build the values passed to the wrapped setters.
 */
package com.calrafen.integratore.xml.rw.assunzione;

import com.calrafen.integratore.data.TipoSostanza;
import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.integratore.xml.base.AnagraficaPaziente;
import com.calrafen.integratore.xml.rw.Applicazioni;

import java.math.BigDecimal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * With no name given, the root element name comes from the class name. propOrder fixes the order
 * in which child elements are written, so any new property must also be added to this list.
 */
@XmlRootElement
@XmlType(propOrder = { "guid", "anagraficaPaziente", "dataInizio", "dataFine", "quantita", "sostanza", "tipoSostanza", "nota", "applicazioni", "attivo" })
public class Assunzione implements
        com.calrafen.integratore.data.Assunzione<
                JAXBElement<XMLGregorianCalendar>,
                JAXBElement<XMLGregorianCalendar>,
                JAXBElement<BigDecimal>,
                JAXBElement<String>,
                JAXBElement<String>,
                JAXBElement<TipoSostanza>>, XmlNode {

    // Identity of the record, exposed through id(); it stays a plain String because it is always
    // expected.
    private String guid;

    private AnagraficaPaziente anagraficaPaziente;

    // A null field means the element is left out of the XML, while a JAXBElement whose isNil() is
    // true stands for an explicit nil element.
    private JAXBElement<XMLGregorianCalendar> dataInizio;

    private JAXBElement<XMLGregorianCalendar> dataFine;

    private JAXBElement<java.math.BigDecimal> quantita;
    private JAXBElement<String> nota;
    private JAXBElement<String> sostanza;

    private JAXBElement<TipoSostanza> tipoSostanza;
    // Unlike the wrapped fields, this one and attivo cannot carry a nil marker: null simply means
    // the element is absent.
    private Applicazioni applicazioni;
    private Boolean attivo;

    // JAXB needs a no-argument constructor to instantiate the class when unmarshalling.
    public Assunzione() {
    }

    // Delegates to the guid, so the result is null until setGuid has been called.
    @Override
    public String id() {
        return getGuid();
    }

    // The only element declared required; the others may be missing.
    @XmlElement(required = true)
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Applicazioni getApplicazioni() {
        return applicazioni;
    }

    public void setApplicazioni(Applicazioni applicazioni) {
        this.applicazioni = applicazioni;
    }

    // The element name and value come from the JAXBElement itself, so it should be built with
    // ObjectFactory.createAssunzioneDataFine to keep the name and scope consistent.
    @Override
    @XmlElementRef(name = "dataFine", type = JAXBElement.class)
    public JAXBElement<XMLGregorianCalendar> getDataFine() {
        return dataFine;
    }

    public void setDataFine(JAXBElement<XMLGregorianCalendar> dataFine) {
        this.dataFine = dataFine;
    }

    @Override
    @XmlElementRef(name = "dataInizio", type = JAXBElement.class)
    public JAXBElement<XMLGregorianCalendar> getDataInizio() {
        return dataInizio;
    }

    public void setDataInizio(JAXBElement<XMLGregorianCalendar> dataInizio) {
        this.dataInizio = dataInizio;
    }

    @Override
    @XmlElementRef(name = "nota", type = JAXBElement.class)
    public JAXBElement<String> getNota() {
        return nota;
    }

    public void setNota(JAXBElement<String> nota) {
        this.nota = nota;
    }

    @Override
    @XmlElementRef(name = "quantita", type = JAXBElement.class)
    public JAXBElement<BigDecimal> getQuantita() {
        return quantita;
    }

    public void setQuantita(JAXBElement<BigDecimal> quantita) {
        this.quantita = quantita;
    }

    @Override
    @XmlElementRef(name = "sostanza", type = JAXBElement.class)
    public JAXBElement<String> getSostanza() {
        return sostanza;
    }

    public void setSostanza(JAXBElement<String> sostanza) {
        this.sostanza = sostanza;
    }

    @Override
    @XmlElementRef(name = "tipoSostanza", type = JAXBElement.class)
    public JAXBElement<TipoSostanza> getTipoSostanza() {
        return tipoSostanza;
    }

    public void setTipoSostanza(JAXBElement<TipoSostanza> tipoSostanza) {
        this.tipoSostanza = tipoSostanza;
    }

    public AnagraficaPaziente getAnagraficaPaziente() {
        return anagraficaPaziente;
    }

    public void setAnagraficaPaziente(AnagraficaPaziente anagraficaPaziente) {
        this.anagraficaPaziente = anagraficaPaziente;
    }

    // Returns the wrapper type, so callers must handle null before unboxing.
    public Boolean isAttivo() {
        return attivo;
    }

    public void setAttivo(Boolean attivo) {
        this.attivo = attivo;
    }
}
