/*
 * Binds one Allergia entry to XML through JAXB. Its elements are written in the order guid, data,
 * atc, nota, and guid is required and also serves as id(). The data and nota values are
 * JAXBElement-wrapped, so a null field means the element is absent, while a present element keeps
 * its name and can be marked nil. The owning CartellaClinica is kept only in memory and is filled
 * in by the Allergie wrapper after unmarshalling.
 */
package com.calrafen.integratore.xml.rw.cartellaClinica;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Atc;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlType(propOrder = { "guid", "data", "atc", "nota" })
public class Allergia implements com.calrafen.integratore.data.Allergia<JAXBElement<XMLGregorianCalendar>, JAXBElement<String>>, Xml {
	private String guid;
	private Atc atc;
	private JAXBElement<XMLGregorianCalendar> data;
	private JAXBElement<String> nota;
	// Back-reference to the owning record; stays null for entries built in code until
	// setCartellaClinica is called.
	private CartellaClinica cartellaClinica;

	@Override
	public String id() {
		return getGuid();
	}

	@XmlElement(required = true)
	@Override
	public String getGuid() {
		return guid;
	}

	public void setGuid(final String guid) {
		this.guid = guid;
	}

	@Override
	public Atc getAtc() {
		return atc;
	}

	public void setAtc(final Atc atc) {
		this.atc = atc;
	}

	@XmlElementRef(name = "data", type = JAXBElement.class)
	@Override
	public JAXBElement<XMLGregorianCalendar> getData() {
		return data;
	}

	public void setData(final JAXBElement<XMLGregorianCalendar> data) {
		this.data = data;
	}

	@XmlElementRef(name = "nota", type = JAXBElement.class)
	@Override
	public JAXBElement<String> getNota() {
		return nota;
	}

	public void setNota(final JAXBElement<String> nota) {
		this.nota = nota;
	}

	// Excluded from the XML, because writing it would lead back into the parent record that
	// contains this entry.
	@XmlTransient
	public CartellaClinica getCartellaClinica() {
		return cartellaClinica;
	}

	public void setCartellaClinica(final CartellaClinica cartellaClinica) {
		this.cartellaClinica = cartellaClinica;
	}
}
