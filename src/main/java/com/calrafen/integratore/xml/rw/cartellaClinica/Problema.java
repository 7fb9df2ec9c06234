/*
 * Maps one clinical problem to and from XML through JAXB, with child elements in the propOrder
 * sequence guid, dataInsorgenza, dataRisoluzione, icpc, tipo, evoluzioni, nota. Optional values
 * are held as JAXBElement and bound with @XmlElementRef, so each resolves through the element
 * declaration of that name known to the JAXB context. The nested Evoluzioni class wraps the
 * repeated problemaEvoluzione entries. After JAXB fills that list, its callback points each entry
 * back at the enclosing Problema. The link to the owning CartellaClinica is never read from XML
 * and stays null until setCartellaClinica is called.
 */
package com.calrafen.integratore.xml.rw.cartellaClinica;

import com.calrafen.integratore.data.TipoProblema;
import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.integratore.xml.base.Icpc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JAXB requires every mapped property to appear here exactly once, so adding or renaming a
 * getter/setter pair without updating this list makes creating the JAXB context fail.
 */
@XmlType(propOrder = { "guid", "dataInsorgenza", "dataRisoluzione", "icpc", "tipo", "evoluzioni", "nota" })
public class Problema implements com.calrafen.integratore.data.Problema<JAXBElement<XMLGregorianCalendar>, JAXBElement<XMLGregorianCalendar>, JAXBElement<TipoProblema>, JAXBElement<String>>, Xml {

    private String guid;

    // A null field means the element was absent; a JAXBElement whose isNil() is true means it was
    // present but nil.
    private JAXBElement<XMLGregorianCalendar> dataInsorgenza;
    private JAXBElement<XMLGregorianCalendar> dataRisoluzione;

    private Icpc icpc;

    private JAXBElement<TipoProblema> tipo;

    private JAXBElement<String> nota;

    private Evoluzioni evoluzioni;

    // Back-link to the owning record, kept out of XML by @XmlTransient on its getter.
    private CartellaClinica cartellaClinica;

    @Override
    public String id() {
        // Identity comes from the guid alone, so it is null until setGuid runs or the guid element
        // is read.
        return getGuid();
    }

    @XmlElementRef(name = "dataInsorgenza", type = JAXBElement.class)
    @Override
    public JAXBElement<XMLGregorianCalendar> getDataInsorgenza() {
        return this.dataInsorgenza;
    }

    public void setDataInsorgenza(JAXBElement<XMLGregorianCalendar> dataInsorgenza) {
        this.dataInsorgenza = dataInsorgenza;
    }

    @XmlElementRef(name = "dataRisoluzione", type = JAXBElement.class)
    @Override
    public JAXBElement<XMLGregorianCalendar> getDataRisoluzione() {
        return this.dataRisoluzione;
    }

    public void setDataRisoluzione(JAXBElement<XMLGregorianCalendar> dataRisoluzione) {
        this.dataRisoluzione = dataRisoluzione;
    }

    public Evoluzioni getEvoluzioni() {
        return this.evoluzioni;
    }

    public void setEvoluzioni(Evoluzioni evoluzioni) {
        this.evoluzioni = evoluzioni;
    }

    // required=true only sets minOccurs=1 in a generated schema; unmarshalling without schema
    // validation still accepts a missing guid and leaves it null.
    @XmlElement(required = true)
    @Override
    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public Icpc getIcpc() {
        return this.icpc;
    }

    public void setIcpc(Icpc icpc) {
        this.icpc = icpc;
    }

    @XmlElementRef(name = "nota", type = JAXBElement.class)
    @Override
    public JAXBElement<String> getNota() {
        return this.nota;
    }

    public void setNota(JAXBElement<String> nota) {
        this.nota = nota;
    }

    @XmlElementRef(name = "tipo", type = JAXBElement.class)
    @Override
    public JAXBElement<TipoProblema> getTipo() {
        return this.tipo;
    }

    public void setTipo(JAXBElement<TipoProblema> tipo) {
        this.tipo = tipo;
    }

    // Transient, so marshalling does not follow this back-link upward from a child to its owner.
    @XmlTransient
    @Override
    public CartellaClinica getCartellaClinica() {
        return cartellaClinica;
    }

    public void setCartellaClinica(CartellaClinica cartellaClinica) {
        this.cartellaClinica = cartellaClinica;
    }

    // Wrapper for the evoluzioni element; its public field maps to the repeated problemaEvoluzione
    // children, and list() exposes that same list for the XmlList contract.
    public static class Evoluzioni implements XmlList<ProblemaEvoluzione> {

        public final List<ProblemaEvoluzione> problemaEvoluzione = new ArrayList<>();

        /**
         * JAXB calls this after the children are read, passing as parent the object that holds
         * this wrapper. The cast assumes that object is always a Problema, so placing Evoluzioni
         * under another type throws ClassCastException. Without this loop, getProblema() on each
         * entry would stay null after reading.
         */
        @Override
        public void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
            for (ProblemaEvoluzione i : list()) {
                i.setProblema((Problema) parent);
            }
        }

        @Override
        public List<ProblemaEvoluzione> list() {
            return problemaEvoluzione;
        }

    }

}
