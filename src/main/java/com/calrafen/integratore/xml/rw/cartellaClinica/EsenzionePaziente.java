/*
 * Binds one EsenzionePaziente entry to XML with JAXB, writing guid, esenzione, dataInizio and
 * dataScadenza in that order; guid is required and serves as id(). Both dates are
 * JAXBElement-wrapped, so a null field means the element is absent, while a present element keeps
 * its name and may be marked nil. The owning CartellaClinica is excluded from the XML and is set
 * by the Esenzioni wrapper's afterUnmarshal.
 */
package com.calrafen.integratore.xml.rw.cartellaClinica;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Esenzione;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlType(propOrder = { "guid", "esenzione", "dataInizio", "dataScadenza" })
public class EsenzionePaziente implements com.calrafen.integratore.data.EsenzionePaziente<JAXBElement<XMLGregorianCalendar>,
		JAXBElement<XMLGregorianCalendar>>, Xml {

	// The order of these fields does not matter; element order comes only from propOrder.
	private String guid;
	private JAXBElement<XMLGregorianCalendar> dataInizio;
	private JAXBElement<XMLGregorianCalendar> dataScadenza;
	private Esenzione esenzione;
	private CartellaClinica cartellaClinica;

	@Override
	public String id() {
		return getGuid();
	}

	// JAXB resolves this through an @XmlElementDecl named dataInizio, which must be registered
	// with the context for an @XmlElementRef of type JAXBElement.
	@XmlElementRef(name = "dataInizio", type = JAXBElement.class)
	@Override
	public JAXBElement<XMLGregorianCalendar> getDataInizio() {
		return dataInizio;
	}

	public void setDataInizio(final JAXBElement<XMLGregorianCalendar> dataInizio) {
		this.dataInizio = dataInizio;
	}

	@XmlElementRef(name = "dataScadenza", type = JAXBElement.class)
	@Override
	public JAXBElement<XMLGregorianCalendar> getDataScadenza() {
		return dataScadenza;
	}

	public void setDataScadenza(final JAXBElement<XMLGregorianCalendar> dataScadenza) {
		this.dataScadenza = dataScadenza;
	}

	@Override
	public Esenzione getEsenzione() {
		return esenzione;
	}

	public void setEsenzione(final Esenzione esenzione) {
		this.esenzione = esenzione;
	}

	@XmlElement(required = true)
	public String getGuid() {
		return guid;
	}

	public void setGuid(final String guid) {
		this.guid = guid;
	}

	@XmlTransient
	public CartellaClinica getCartellaClinica() {
		return cartellaClinica;
	}

	public void setCartellaClinica(final CartellaClinica cartellaClinica) {
		this.cartellaClinica = cartellaClinica;
	}
}
