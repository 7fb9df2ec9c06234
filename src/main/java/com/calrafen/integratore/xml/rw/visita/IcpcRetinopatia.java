/*
 * Maps one ICPC link entry to and from XML with JAXB, guid first and icpc second, with id()
 * returning the guid. The owning Retinopatia is a back-reference JAXB ignores.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Icpc;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "guid", "icpc" })
public class IcpcRetinopatia
        implements com.calrafen.integratore.data.IcpcRetinopatia, Xml {

    private String guid;
    private Icpc icpc;
    private Retinopatia retinopatia;

    public IcpcRetinopatia() {
    }

    @Override
    public String id() {
        return getGuid();
    }

    // required = true makes the guid element mandatory in the mapping and in any schema derived
    // from it.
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
    public Retinopatia getRetinopatia() {
        return retinopatia;
    }

    public void setRetinopatia(Retinopatia value) {
        retinopatia = value;
    }
}
