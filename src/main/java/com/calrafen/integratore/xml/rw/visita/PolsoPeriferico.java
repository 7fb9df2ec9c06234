/*
 * Maps one PolsoPeriferico record to and from XML with JAXB: a required guid, a date, six pulse
 * values for left (SX) and right (DX) sites, and a nested list of ICPC link entries. The data
 * interface is typed with the JAXB representations, so callers see the XMLGregorianCalendar and
 * JAXBElement wrappers directly. When a document is read, the nested IcpcsPolsoPeriferico list
 * runs afterUnmarshal and points each ICPC entry back at this record. The Visita back-reference is
 * never serialized.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.data.ValorePolsoPeriferico;
import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;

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
 * propOrder, not the order of the getters below, sets the element sequence: the getters list DX
 * before SX, but SX is written first at every site.
 */
@XmlType(propOrder = { "guid", "data", "carotideoSX", "carotideoDX", "radialeSX", "radialeDX", "pedideoSX", "pedideoDX",
    "icpcsPolsoPeriferico" })
public class PolsoPeriferico
        implements com.calrafen.integratore.data.PolsoPeriferico<XMLGregorianCalendar, JAXBElement<ValorePolsoPeriferico>, JAXBElement<ValorePolsoPeriferico>, JAXBElement<ValorePolsoPeriferico>, JAXBElement<ValorePolsoPeriferico>, JAXBElement<ValorePolsoPeriferico>, JAXBElement<ValorePolsoPeriferico>>, Xml {

    private String guid;
    private XMLGregorianCalendar data;
    // Wrapping each site value in JAXBElement lets the record tell three cases apart: null means
    // the element is absent, a nil JAXBElement means the element is present but xsi:nil, and
    // otherwise it holds a ValorePolsoPeriferico.
    private JAXBElement<ValorePolsoPeriferico> carotideoSX;
    private JAXBElement<ValorePolsoPeriferico> carotideoDX;
    private JAXBElement<ValorePolsoPeriferico> radialeSX;
    private JAXBElement<ValorePolsoPeriferico> radialeDX;
    private JAXBElement<ValorePolsoPeriferico> pedideoSX;
    private JAXBElement<ValorePolsoPeriferico> pedideoDX;
    // Null when the XML has no ICPC list; when present it holds its entries, each linked back here
    // after unmarshalling.
    private IcpcsPolsoPeriferico icpcsPolsoPeriferico;
    // Transient and not set anywhere in this class, so it is null after parsing until setVisita is
    // called.
    private Visita visita;

    public PolsoPeriferico() {
    }

    @Override
    public String id() {
        return getGuid();
    }

    // Unlike getGuid, this carries no required flag, so the date element may be missing and
    // getData then returns null.
    @Override
    public XMLGregorianCalendar getData() {
        return data;
    }

    public void setData(XMLGregorianCalendar value) {
        data = value;
    }

    @XmlElement(required = true)
    @Override
    public String getGuid() {
        return guid;
    }

    public void setGuid(String value) {
        guid = value;
    }

    // Bound through @XmlElementRef so the element is matched by name as a JAXBElement rather than
    // as a bare value; the SX/DX getters for the other sites follow the same pattern.
    @Override
    @XmlElementRef(name = "carotideoDX", type = JAXBElement.class)
    public JAXBElement<ValorePolsoPeriferico> getCarotideoDX() {
        return carotideoDX;
    }

    public void setCarotideoDX(JAXBElement<ValorePolsoPeriferico> value) {
        carotideoDX = value;
    }

    @Override
    @XmlElementRef(name = "carotideoSX", type = JAXBElement.class)
    public JAXBElement<ValorePolsoPeriferico> getCarotideoSX() {
        return carotideoSX;
    }

    public void setCarotideoSX(JAXBElement<ValorePolsoPeriferico> value) {
        carotideoSX = value;
    }

    @Override
    @XmlElementRef(name = "pedideoDX", type = JAXBElement.class)
    public JAXBElement<ValorePolsoPeriferico> getPedideoDX() {
        return pedideoDX;
    }

    public void setPedideoDX(JAXBElement<ValorePolsoPeriferico> value) {
        pedideoDX = value;
    }

    @Override
    @XmlElementRef(name = "pedideoSX", type = JAXBElement.class)
    public JAXBElement<ValorePolsoPeriferico> getPedideoSX() {
        return pedideoSX;
    }

    public void setPedideoSX(JAXBElement<ValorePolsoPeriferico> value) {
        pedideoSX = value;
    }

    @Override
    @XmlElementRef(name = "radialeDX", type = JAXBElement.class)
    public JAXBElement<ValorePolsoPeriferico> getRadialeDX() {
        return radialeDX;
    }

    public void setRadialeDX(JAXBElement<ValorePolsoPeriferico> value) {
        radialeDX = value;
    }

    @Override
    @XmlElementRef(name = "radialeSX", type = JAXBElement.class)
    public JAXBElement<ValorePolsoPeriferico> getRadialeSX() {
        return radialeSX;
    }

    public void setRadialeSX(JAXBElement<ValorePolsoPeriferico> value) {
        radialeSX = value;
    }

    public IcpcsPolsoPeriferico getIcpcsPolsoPeriferico() {
        return icpcsPolsoPeriferico;
    }

    public void setIcpcsPolsoPeriferico(IcpcsPolsoPeriferico value) {
        icpcsPolsoPeriferico = value;
    }

    @XmlTransient
    public Visita getVisita() {
        return visita;
    }

    public void setVisita(Visita value) {
        visita = value;
    }

    // Wrapper for the ICPC entries of one PolsoPeriferico; JAXB treats it as its own nested
    // element, which is why it can receive the afterUnmarshal callback with the enclosing record
    // as parent.
    public static class IcpcsPolsoPeriferico
            implements XmlList<IcpcPolsoPeriferico> {

        /**
         * Created up front so list() never returns null; an empty list simply leaves the callback
         * with nothing to link.
         */
        public final List<IcpcPolsoPeriferico> icpcPolsoPeriferico = new ArrayList<>();

        public IcpcsPolsoPeriferico() {
        }

        // links each unmarshalled entry back to its owning PolsoPeriferico
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            // The cast assumes this list is nested only under a PolsoPeriferico; with another
            // parent type it would throw ClassCastException.
            for (var instance : list()) {
                instance.setPolsoPeriferico((PolsoPeriferico) parent);
            }
        }

        @Override
        public List<IcpcPolsoPeriferico> list() {
            return icpcPolsoPeriferico;
        }
    }
}
