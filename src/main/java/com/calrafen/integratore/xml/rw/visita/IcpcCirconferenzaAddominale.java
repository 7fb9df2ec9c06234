/*
 * Maps one ICPC link entry to and from XML with JAXB, writing guid first and icpc second as
 * propOrder fixes, while id() reports that same guid. The owning CirconferenzaAddominale is held
 * only in memory as a back-reference that JAXB neither reads nor writes.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Icpc;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "guid", "icpc" })
public class IcpcCirconferenzaAddominale
        implements com.calrafen.integratore.data.IcpcCirconferenzaAddominale, Xml {

    private String guid;
    private Icpc icpc;
    private CirconferenzaAddominale circonferenzaAddominale;

    public IcpcCirconferenzaAddominale() {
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

    // Transient so the XML never points back at the owner, which keeps the object graph free of a
    // serialization cycle; the field stays null until setCirconferenzaAddominale is called.
    @XmlTransient
    public CirconferenzaAddominale getCirconferenzaAddominale() {
        return circonferenzaAddominale;
    }

    public void setCirconferenzaAddominale(CirconferenzaAddominale value) {
        circonferenzaAddominale = value;
    }
}
