/*
 * Maps one application entry to XML for JAXB and implements the data-layer Applicazione contract.
 * Its identity is its guid: guid and applicativo become attributes and contenuto becomes the
 * element text.
 */
package com.calrafen.integratore.xml.rw;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlType(
		namespace = "http://integratore.calrafen.com/repository/rw/applicazione",
		propOrder = { "guid", "applicativo", "contenuto" })
public class Applicazione implements com.calrafen.integratore.data.Applicazione, Xml {
	
	private String guid;
	private String applicativo;
	private String contenuto;
	
	// Identity is the guid, so id() returns null until setGuid is called.
	@Override
	public String id() {
		return getGuid();
	}
	
	
	@XmlAttribute(required = true)
	public String getGuid() {
		return guid;
	}
	
	public void setGuid(String guid) {
		this.guid = guid;
	}
	
	@XmlAttribute
	public String getApplicativo() {
		return applicativo;
	}
	
	public void setApplicativo(String applicativo) {
		this.applicativo = applicativo;
	}
	
	// Because this is an @XmlValue property, JAXB allows the class no child-element properties.
	@XmlValue
	public String getContenuto() {
		return contenuto;
	}
	
	public void setContenuto(String contenuto) {
		this.contenuto = contenuto;
	}
	
	
}
