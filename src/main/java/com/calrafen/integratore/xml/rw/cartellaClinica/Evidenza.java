/*
 * Binds one Evidenza entry to XML with JAXB, in the order guid, data, descrizione, nota; guid is
 * required and serves as id(). Unlike the JAXBElement dates of the sibling entries, data is a
 * plain XMLGregorianCalendar. For data, null is therefore the only way to express an element that
 * is left out. The cartellaClinica link is transient and is filled in by the Evidenze wrapper
 * after unmarshalling.
 */
package com.calrafen.integratore.xml.rw.cartellaClinica;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlType(propOrder = { "guid", "data", "descrizione", "nota" })
public class Evidenza implements com.calrafen.integratore.data.Evidenza<XMLGregorianCalendar>,
		Xml {
	private String            guid;
	private XMLGregorianCalendar data;
	private String            descrizione;
	private String            nota;
	private CartellaClinica cartellaClinica;

	@Override
	public String id() {
		return getGuid();
	}

	@Override
	public XMLGregorianCalendar getData() {
		return data;
	}

	public void setData(final XMLGregorianCalendar data) {
		this.data = data;
	}

	@Override
	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(final String descrizione) {
		this.descrizione = descrizione;
	}

	@Override
	public String getNota() {
		return nota;
	}

	public void setNota(final String nota) {
		this.nota = nota;
	}

	@XmlElement(required = true)
	public String getGuid() {
		return guid;
	}

	public void setGuid(final String guid) {
		this.guid = guid;
	}

	// Kept out of the XML, so that marshalling does not lead back into the parent record that
	// contains this entry.
	@XmlTransient
	public CartellaClinica getCartellaClinica() {
		return cartellaClinica;
	}

	public void setCartellaClinica(final CartellaClinica cartellaClinica) {
		this.cartellaClinica = cartellaClinica;
	}
}
