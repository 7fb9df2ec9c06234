/*
 * Maps one ICPC link entry to and from XML with JAXB, writing guid before icpc, with id()
 * answering the guid. The owning PrestazioneErogata is kept as an in-memory back-reference that
 * the XML mapping skips.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Icpc;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "guid", "icpc" })
public class IcpcPrestazioneErogata
        implements com.calrafen.integratore.data.IcpcPrestazioneErogata, Xml {

    private String guid;
    private Icpc icpc;
    private PrestazioneErogata prestazioneErogata;

    public IcpcPrestazioneErogata() {
    }

    // Delegates to getGuid, so the identity used by callers matches the guid element exactly and
    // is null until setGuid runs.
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
    public PrestazioneErogata getPrestazioneErogata() {
        return prestazioneErogata;
    }

    public void setPrestazioneErogata(PrestazioneErogata value) {
        prestazioneErogata = value;
    }
}
