/*
 * JAXB-bound holder for the discharge details of a prescribed admission. It pairs a required
 * reference to the base-package RicoveroPrescritto with start-of-stay and discharge dates, plus
 * optional nillable drg and sdo values. Its id is borrowed from that reference, so the reference
 * must be set before id() is used, and the owning Visita link is kept out of the XML.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Drg;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlType(propOrder = {
        "ricoveroPrescritto",
        "dataInizioDegenza",
        "dataDimissione",
        "drg",
        "sdo"
})
public class RicoveroPrescrittoDimissione
        implements com.calrafen.integratore.data.RicoveroPrescrittoDimissione<XMLGregorianCalendar, XMLGregorianCalendar, JAXBElement<Drg>, JAXBElement<String>>, Xml {

    // This is the base-package type, distinct from the RicoveroPrescritto class in this package.
    private com.calrafen.integratore.xml.base.RicoveroPrescritto ricoveroPrescritto;
    private XMLGregorianCalendar     dataInizioDegenza;
    private XMLGregorianCalendar     dataDimissione;
    private JAXBElement<Drg>         drg;
    private JAXBElement<String>      sdo;
    private Visita visita;
    
	// Identity is delegated to the referenced admission, so this throws NullPointerException while
	// ricoveroPrescritto is still null.
	@Override
	public String id() {
		return ricoveroPrescritto.id();
	}

    @XmlElement(required = true)
    @Override
    public com.calrafen.integratore.xml.base.RicoveroPrescritto getRicoveroPrescritto() {
        return ricoveroPrescritto;
    }

    public void setRicoveroPrescritto(final com.calrafen.integratore.xml.base.RicoveroPrescritto ricoveroPrescritto) {
        this.ricoveroPrescritto = ricoveroPrescritto;
    }

    @Override
    public XMLGregorianCalendar getDataInizioDegenza() {
        return dataInizioDegenza;
    }

    public void setDataInizioDegenza(final XMLGregorianCalendar dataInizioDegenza) {
        this.dataInizioDegenza = dataInizioDegenza;
    }

    @Override
    public XMLGregorianCalendar getDataDimissione() {
        return dataDimissione;
    }

    public void setDataDimissione(final XMLGregorianCalendar dataDimissione) {
        this.dataDimissione = dataDimissione;
    }

    // drg and sdo use JAXBElement so that an omitted element (null) and an explicit nil element
    // can be told apart.
    @XmlElementRef(name = "drg", type = JAXBElement.class)
    @Override
    public JAXBElement<Drg> getDrg() {
        return drg;
    }

    public void setDrg(final JAXBElement<Drg> drg) {
        this.drg = drg;
    }

    @XmlElementRef(name = "sdo", type = JAXBElement.class)
    @Override
    public JAXBElement<String> getSdo() {
        return sdo;
    }

    public void setSdo(final JAXBElement<String> sdo) {
        this.sdo = sdo;
    }

    @XmlTransient
    public Visita getVisita() {
        return visita;
    }
    
    // The visit link is set only from code, because the getter is marked XmlTransient.
    public void setVisita(Visita visita) {
        this.visita = visita;
    }    
}
