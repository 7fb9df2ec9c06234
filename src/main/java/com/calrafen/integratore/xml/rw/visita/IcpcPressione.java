/*
 * Maps one ICPC link entry to and from XML with JAXB in guid, icpc order, exposing the guid
 * through id(). Its owning Pressione is not serialized; IcpcsPressione.afterUnmarshal fills it in
 * for each entry once a document is read.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Icpc;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "guid", "icpc" })
public class IcpcPressione
        implements com.calrafen.integratore.data.IcpcPressione, Xml {

    private String guid;
    private Icpc icpc;
    private Pressione pressione;

    public IcpcPressione() {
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

    // Left out of XML to avoid a cycle back to Pressione; populated by the parent list's unmarshal
    // callback.
    @XmlTransient
    public Pressione getPressione() {
        return pressione;
    }

    public void setPressione(Pressione value) {
        pressione = value;
    }
}
