/*
 * Maps one Pressione record to and from XML with JAXB: a required guid, a date, the minimum and
 * maximum values, an optional rate, rhythm and rhythm description, and a nested list of ICPC link
 * entries. Once a document is read, the nested IcpcsPressione runs afterUnmarshal and sets this
 * record as the owner of each ICPC entry. The Visita back-reference is not part of the XML and
 * stays null until set.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.data.RitmoCardiaco;
import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;

import java.math.BigInteger;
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
 * The element order comes from this list, so valoreMinimo is written before valoreMassimo even
 * though the getters declare them the other way round.
 */
@XmlType(propOrder = { "guid", "data", "valoreMinimo", "valoreMassimo", "frequenzaCardiaca", "ritmoCardiaco", "ritmoCardiacoDescrizione",
    "icpcsPressione" })
public class Pressione
        implements com.calrafen.integratore.data.Pressione<XMLGregorianCalendar, JAXBElement<BigInteger>, JAXBElement<RitmoCardiaco>, JAXBElement<String>>, Xml {

    private String guid;
    private XMLGregorianCalendar data;
    // Plain BigInteger, not a JAXBElement: null only means the element is absent, and no nil
    // marker can be expressed. No check ties valoreMinimo to valoreMassimo; a reading with minimum
    // 90 and maximum 80 is stored unchanged.
    private BigInteger valoreMinimo;
    private BigInteger valoreMassimo;
    // JAXBElement-wrapped like the two rhythm fields, so a missing element (null) differs from one
    // sent as xsi:nil.
    private JAXBElement<BigInteger> frequenzaCardiaca;
    private JAXBElement<RitmoCardiaco> ritmoCardiaco;
    private JAXBElement<String> ritmoCardiacoDescrizione;
    // Null when the XML carries no ICPC list; otherwise its entries already point back here once
    // unmarshalling ends.
    private IcpcsPressione icpcsPressione;
    private Visita visita;

    public Pressione() {
    }

    @Override
    public String id() {
        return getGuid();
    }

    @Override
    public XMLGregorianCalendar getData() {
        return data;
    }

    public void setData(XMLGregorianCalendar value) {
        data = value;
    }

    @Override
    @XmlElementRef(name = "frequenzaCardiaca", type = JAXBElement.class)
    public JAXBElement<BigInteger> getFrequenzaCardiaca() {
        return frequenzaCardiaca;
    }

    public void setFrequenzaCardiaca(JAXBElement<BigInteger> value) {
        frequenzaCardiaca = value;
    }

    @XmlElement(required = true)
    @Override
    public String getGuid() {
        return guid;
    }

    public void setGuid(String value) {
        guid = value;
    }

    // Resolved through @XmlElementRef by element name, so the RitmoCardiaco value arrives inside a
    // JAXBElement whose nil flag callers need to check.
    @Override
    @XmlElementRef(name = "ritmoCardiaco", type = JAXBElement.class)
    public JAXBElement<RitmoCardiaco> getRitmoCardiaco() {
        return ritmoCardiaco;
    }

    public void setRitmoCardiaco(JAXBElement<RitmoCardiaco> value) {
        ritmoCardiaco = value;
    }

    @Override
    @XmlElementRef(name = "ritmoCardiacoDescrizione", type = JAXBElement.class)
    public JAXBElement<String> getRitmoCardiacoDescrizione() {
        return ritmoCardiacoDescrizione;
    }

    public void setRitmoCardiacoDescrizione(JAXBElement<String> value) {
        ritmoCardiacoDescrizione = value;
    }

    @Override
    public BigInteger getValoreMassimo() {
        return valoreMassimo;
    }

    public void setValoreMassimo(BigInteger value) {
        valoreMassimo = value;
    }

    @Override
    public BigInteger getValoreMinimo() {
        return valoreMinimo;
    }

    public void setValoreMinimo(BigInteger value) {
        valoreMinimo = value;
    }

    public IcpcsPressione getIcpcsPressione() {
        return icpcsPressione;
    }

    public void setIcpcsPressione(IcpcsPressione value) {
        icpcsPressione = value;
    }

    @XmlTransient
    public Visita getVisita() {
        return visita;
    }

    public void setVisita(Visita value) {
        visita = value;
    }

    // Nested wrapper element for this record's ICPC entries; because JAXB unmarshals it as a child
    // object, afterUnmarshal receives the enclosing Pressione as parent.
    public static class IcpcsPressione
            implements XmlList<IcpcPressione> {

        /**
         * Initialized eagerly so list() is never null; an empty list makes the callback a no-op.
         */
        public final List<IcpcPressione> icpcPressione = new ArrayList<>();

        public IcpcsPressione() {
        }

        // links each unmarshalled entry back to its owning Pressione
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            // Runs after every entry has been read, so each one is linked; the cast would throw
            // ClassCastException if this list were nested under anything but a Pressione.
            for (var instance : list()) {
                instance.setPressione((Pressione) parent);
            }
        }

        @Override
        public List<IcpcPressione> list() {
            return icpcPressione;
        }
    }
}
