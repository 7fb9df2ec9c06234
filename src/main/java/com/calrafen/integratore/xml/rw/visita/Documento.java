/*
 * Binds a Documento belonging to an AccertamentoPrescrittoEsito to XML through JAXB. It carries a
 * guid, a descrizione, the contenuto bytes and an optional estensione. Both optional parts are
 * JAXBElement-wrapped, so nil and absent elements differ. The back-reference to the owning esito
 * is transient and is never set by this class itself, only through its setter.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.data.DocumentoAccertamentoPrescrittoEsito;
import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Marshalled element order. accertamentoPrescrittoEsito is left out because its getter is
 * transient.
 */
@XmlType(propOrder = {
		"guid",
		"descrizione",
		"contenuto",
		"estensione"
})
public class Documento implements DocumentoAccertamentoPrescrittoEsito<JAXBElement<byte[]>, JAXBElement<String>>, Xml {

	private String guid;
	private String descrizione;
	// JAXB writes a byte[] payload as base64 text, so the XML is about a third larger than the raw
	// bytes; for example, 300 bytes become 400 characters.
	private JAXBElement<byte[]> contenuto;
	private JAXBElement<String> estensione;

	// Not part of the XML, so it remains null unless setAccertamentoPrescrittoEsito is called.
	private AccertamentoPrescrittoEsito accertamentoPrescrittoEsito;

	@Override
	public String id() {
		return getGuid();
	}

	// Resolved through a registered element declaration named contenuto rather than through this
	// property's name.
	@Override
	@XmlElementRef(name = "contenuto", type = JAXBElement.class)
	public JAXBElement<byte[]> getContenuto() {
		return contenuto;
	}

	public void setContenuto(JAXBElement<byte[]> contenuto) {
		this.contenuto = contenuto;
	}

	@Override
	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	@Override
	@XmlElement(required = true)
	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	// Like contenuto, estensione is mapped via an element declaration, so a nil estensione is kept
	// distinct from a missing one.
	@Override
	@XmlElementRef(name = "estensione", type = JAXBElement.class)
	public JAXBElement<String> getEstensione() {
		return estensione;
	}

	public void setEstensione(JAXBElement<String> estensione) {
		this.estensione = estensione;
	}

	@Override
	@XmlTransient
	public AccertamentoPrescrittoEsito getAccertamentoPrescrittoEsito() {
		return accertamentoPrescrittoEsito;
	}

	public void setAccertamentoPrescrittoEsito(AccertamentoPrescrittoEsito accertamentoPrescrittoEsito) {
		this.accertamentoPrescrittoEsito = accertamentoPrescrittoEsito;
	}
}
