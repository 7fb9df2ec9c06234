/*
 * Maps one Contraccezione entry of an AnamnesiGinecologica to XML, identified by its guid. The
 * start date, end date and note are JAXBElement wrappers, so absence and nil stay distinct, while
 * tipo is a plain value that is simply null when missing. The parent back-reference is left out of
 * the XML and is filled by Contraccezioni.afterUnmarshal.
 */
package com.calrafen.integratore.xml.rw.anamnesiGinecologica;

import com.calrafen.integratore.data.TipoContraccezione;
import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlType(propOrder = {"guid","tipo","dataInizio","dataFine","nota"})
public class Contraccezione implements com.calrafen.integratore.data.Contraccezione<JAXBElement<XMLGregorianCalendar>,JAXBElement<XMLGregorianCalendar>,JAXBElement<String>>,Xml {

	// Returns the guid unchanged, so it is null until a guid is set or unmarshalled.
	@Override
	public String id() {
		return getGuid();
	}

	private String guid;
	private TipoContraccezione tipo;
	private JAXBElement<XMLGregorianCalendar> dataInizio;
	private JAXBElement<XMLGregorianCalendar> dataFine;
	private JAXBElement<String> nota;
	private AnamnesiGinecologica anamnesiGinecologica;
	
	
	
    // Resolved through an @XmlElementDecl named dataFine whose scope is this class.
    @XmlElementRef(name="dataFine", type=JAXBElement.class)
	public JAXBElement<XMLGregorianCalendar> getDataFine() {
		return dataFine;
	}
	public void setDataFine(JAXBElement<XMLGregorianCalendar> dataFine) {
		this.dataFine = dataFine;
	}
	
    @XmlElementRef(name="dataInizio", type=JAXBElement.class)
	public JAXBElement<XMLGregorianCalendar> getDataInizio() {
		return dataInizio;
	}
	public void setDataInizio(JAXBElement<XMLGregorianCalendar> dataInizio) {
		this.dataInizio = dataInizio;
	}
	
	@XmlElement(required = true)
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	
    @XmlElementRef(name="nota", type=JAXBElement.class)
	public JAXBElement<String> getNota() {
		return nota;
	}
	public void setNota(JAXBElement<String> nota) {
		this.nota = nota;
	}
	
	public TipoContraccezione getTipo() {
		return tipo;
	}
	public void setTipo(TipoContraccezione tipo) {
		this.tipo = tipo;
	}
	
	// @XmlTransient keeps the back-reference out of the XML; otherwise marshalling would loop from
	// child to parent and back.
	@XmlTransient
	public AnamnesiGinecologica getAnamnesiGinecologica() {
		return anamnesiGinecologica;
	}
	public void setAnamnesiGinecologica(AnamnesiGinecologica anamnesiGinecologica) {
		this.anamnesiGinecologica = anamnesiGinecologica;
	}
	
	
	
	
}
