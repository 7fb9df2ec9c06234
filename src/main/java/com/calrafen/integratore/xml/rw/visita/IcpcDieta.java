/*
 * Maps one ICPC link entry to and from XML with JAXB, in the guid, icpc order set by propOrder,
 * with id() returning the guid. A back-reference to the owning Dieta is kept in memory only.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Icpc;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "guid", "icpc" })
public class IcpcDieta
        implements com.calrafen.integratore.data.IcpcDieta, Xml {

    private String guid;
    private Icpc icpc;
    private Dieta dieta;

    public IcpcDieta() {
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

    // Excluded from XML so serialization doesn't loop back into the owner; null until a caller
    // sets it.
    @XmlTransient
    public Dieta getDieta() {
        return dieta;
    }

    public void setDieta(Dieta value) {
        dieta = value;
    }
}
