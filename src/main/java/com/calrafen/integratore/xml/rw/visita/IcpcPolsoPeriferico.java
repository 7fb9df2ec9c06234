/*
 * Maps one ICPC link entry to and from XML with JAXB, emitting guid then icpc, with id() returning
 * the guid. The owning PolsoPeriferico is not part of the XML; after unmarshalling,
 * IcpcsPolsoPeriferico.afterUnmarshal sets it on every entry of its list.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Icpc;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "guid", "icpc" })
public class IcpcPolsoPeriferico
        implements com.calrafen.integratore.data.IcpcPolsoPeriferico, Xml {

    private String guid;
    private Icpc icpc;
    private PolsoPeriferico polsoPeriferico;

    public IcpcPolsoPeriferico() {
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

    // Transient, so this is set only by the owner list's afterUnmarshal callback or by an explicit
    // setter call, never by parsing.
    @XmlTransient
    public PolsoPeriferico getPolsoPeriferico() {
        return polsoPeriferico;
    }

    public void setPolsoPeriferico(PolsoPeriferico value) {
        polsoPeriferico = value;
    }
}
