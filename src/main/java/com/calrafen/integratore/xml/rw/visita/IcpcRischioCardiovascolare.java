/*
 * Maps one ICPC link entry to and from XML with JAXB, writing guid and then icpc, with id()
 * returning the guid. The owning RischioCardiovascolare is an in-memory back-reference that JAXB
 * neither writes nor fills.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Icpc;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "guid", "icpc" })
public class IcpcRischioCardiovascolare
        implements com.calrafen.integratore.data.IcpcRischioCardiovascolare, Xml {

    private String guid;
    private Icpc icpc;
    private RischioCardiovascolare rischioCardiovascolare;

    public IcpcRischioCardiovascolare() {
    }

    @Override
    public String id() {
        return getGuid();
    }

    @XmlElement(required = true)
    @Override
    public String getGuid() {
        return guid;
    }

    public void setGuid(String value) {
        guid = value;
    }

    public Icpc getIcpc() {
        return icpc;
    }

    public void setIcpc(Icpc value) {
        icpc = value;
    }

    // Transient to keep the owner out of the XML and avoid a cycle; it is null after parsing
    // unless a caller sets it.
    @XmlTransient
    public RischioCardiovascolare getRischioCardiovascolare() {
        return rischioCardiovascolare;
    }

    public void setRischioCardiovascolare(RischioCardiovascolare value) {
        rischioCardiovascolare = value;
    }
}
