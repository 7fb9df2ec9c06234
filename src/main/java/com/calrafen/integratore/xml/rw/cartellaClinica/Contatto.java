/*
 * Binds one Contatto entry to XML with JAXB, in the order guid, tipo, descrizione; guid is
 * required and also serves as id(). The cartellaClinica back-reference is transient. It is set by
 * the Contatti wrapper after unmarshalling and stays null for entries built in code.
 */
package com.calrafen.integratore.xml.rw.cartellaClinica;

import com.calrafen.integratore.data.TipoContatto;
import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "guid", "tipo", "descrizione" })
public class Contatto implements com.calrafen.integratore.data.Contatto,
		Xml {
	private String      guid;
	private TipoContatto tipo;
	private String      descrizione;
	private CartellaClinica cartellaClinica;

	@Override
	public String id() {
		return getGuid();
	}

	@Override
	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(final String descrizione) {
		this.descrizione = descrizione;
	}

	// required = true is not checked by a plain unmarshal, so guid, and with it id(), can be null.
	@XmlElement(required = true)
	public String getGuid() {
		return guid;
	}

	public void setGuid(final String guid) {
		this.guid = guid;
	}

	public TipoContatto getTipo() {
		return tipo;
	}

	public void setTipo(final TipoContatto tipo) {
		this.tipo = tipo;
	}

	@XmlTransient
	public CartellaClinica getCartellaClinica() {
		return cartellaClinica;
	}

	public void setCartellaClinica(final CartellaClinica cartellaClinica) {
		this.cartellaClinica = cartellaClinica;
	}
}
