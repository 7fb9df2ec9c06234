/*
 * Maps one ICPC link entry to and from XML with JAXB in guid, icpc order, exposing the guid as
 * id(). A back-reference to the owning RicoveroPrescritto is kept outside the XML.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Icpc;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "guid", "icpc" })
public class IcpcRicoveroPrescritto
        implements com.calrafen.integratore.data.IcpcRicoveroPrescritto, Xml {

    private String guid;
    private Icpc icpc;
    private RicoveroPrescritto ricoveroPrescritto;

    public IcpcRicoveroPrescritto() {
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

    // Excluded from XML so the owner isn't serialized again inside its own child; null until
    // setRicoveroPrescritto is called.
    @XmlTransient
    public RicoveroPrescritto getRicoveroPrescritto() {
        return ricoveroPrescritto;
    }

    public void setRicoveroPrescritto(RicoveroPrescritto value) {
        ricoveroPrescritto = value;
    }
}
