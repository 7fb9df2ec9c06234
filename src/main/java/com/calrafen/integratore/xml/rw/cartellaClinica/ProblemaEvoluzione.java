/*
 * Maps one step in the course of a problem (date, condition, complication flag and note) to and
 * from XML, in the element order set by propOrder. Unlike Problema, its date is a plain
 * XMLGregorianCalendar, while the note remains a JAXBElement bound by element reference. The
 * problema back-link is not part of the XML. Problema.Evoluzioni.afterUnmarshal fills it after
 * reading, and objects built in code must set it through setProblema.
 */
package com.calrafen.integratore.xml.rw.cartellaClinica;

import com.calrafen.integratore.data.CondizioneEvolutiva;
import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlType(propOrder = { "guid", "data", "condizione", "complicanza", "nota" })
public class ProblemaEvoluzione
        implements com.calrafen.integratore.data.ProblemaEvoluzione<XMLGregorianCalendar, JAXBElement<String>>, Xml {

    private String guid;

    private XMLGregorianCalendar data;

    private CondizioneEvolutiva condizione;

    private JAXBElement<String> nota;

    // Boolean rather than boolean, so a missing element stays null instead of turning into false.
    private Boolean complicanza;

    private Problema problema;

    @Override
    public String id() {
        return getGuid();
    }

    @Override
    public CondizioneEvolutiva getCondizione() {
        return this.condizione;
    }

    public void setCondizione(CondizioneEvolutiva condizione) {
        this.condizione = condizione;
    }

    @Override
    public XMLGregorianCalendar getData() {
        return this.data;
    }

    public void setData(XMLGregorianCalendar data) {
        this.data = data;
    }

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

    @Override
    public Boolean isComplicanza() {
        return this.complicanza;
    }

    public void setComplicanza(Boolean complicanza) {
        this.complicanza = complicanza;
    }

    // Transient, so the parent Problema is not written again inside each of its own evolutions.
    @XmlTransient
    @Override
    public Problema getProblema() {
        return problema;
    }

    public void setProblema(Problema problema) {
        this.problema = problema;
    }

}
