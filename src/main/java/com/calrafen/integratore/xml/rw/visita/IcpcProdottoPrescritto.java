/*
 * Maps one ICPC link entry to and from XML with JAXB, writing guid before icpc, and returns the
 * guid from id(). The owning ProdottoPrescritto is held only in memory, outside the XML mapping.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Icpc;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "guid", "icpc" })
public class IcpcProdottoPrescritto
        implements com.calrafen.integratore.data.IcpcProdottoPrescritto, Xml {

    private String guid;
    private Icpc icpc;
    private ProdottoPrescritto prodottoPrescritto;

    public IcpcProdottoPrescritto() {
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

    // Transient so marshalling doesn't recurse into the owner; this stays null unless
    // setProdottoPrescritto is called after reading.
    @XmlTransient
    public ProdottoPrescritto getProdottoPrescritto() {
        return prodottoPrescritto;
    }

    public void setProdottoPrescritto(ProdottoPrescritto value) {
        prodottoPrescritto = value;
    }
}
