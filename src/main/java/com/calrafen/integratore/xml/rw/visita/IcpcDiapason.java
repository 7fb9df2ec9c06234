/*
 * Maps one ICPC link entry to and from XML with JAXB, emitting guid and then icpc, and exposes the
 * guid as its id(). The owning Diapason is kept as a back-reference outside the XML mapping.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Icpc;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "guid", "icpc" })
public class IcpcDiapason
        implements com.calrafen.integratore.data.IcpcDiapason, Xml {

    private String guid;
    private Icpc icpc;
    private Diapason diapason;

    public IcpcDiapason() {
    }

    @Override
    public String id() {
        return getGuid();
    }

    // required = true declares the guid element mandatory in the mapping and in any schema
    // generated from it.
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
    public Diapason getDiapason() {
        return diapason;
    }

    public void setDiapason(Diapason value) {
        diapason = value;
    }
}
