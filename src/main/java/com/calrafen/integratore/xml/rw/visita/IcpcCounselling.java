/*
 * Maps one ICPC link entry to and from XML with JAXB in guid, icpc order, using the guid as its
 * id(). It keeps an in-memory back-reference to the owning Counselling that is left out of the
 * XML.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Icpc;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "guid", "icpc" })
public class IcpcCounselling
        implements com.calrafen.integratore.data.IcpcCounselling, Xml {

    private String guid;
    private Icpc icpc;
    private Counselling counselling;

    public IcpcCounselling() {
    }

    // Delegates to getGuid, so the identifier and the serialized guid are always one value; both
    // are null before setGuid runs.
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

    @XmlTransient
    public Counselling getCounselling() {
        return counselling;
    }

    public void setCounselling(Counselling value) {
        counselling = value;
    }
}
