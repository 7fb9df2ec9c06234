/*
 * Holds a hospital-stay code and description that JAXB writes as two attributes of a type in its
 * own namespace. id() returns the code as the key, null until setCodice has run.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://schemas.example/repository/base/ricovero", propOrder = { "codice", "descrizione" })
public class Ricovero implements com.calrafen.integratore.data.Ricovero, Base, Xml {

	private String codice;
	private String descrizione;

	@Override
	public String id() {
		return getCodice();
	}

	@XmlAttribute
	public String getCodice() {
		return codice;
	}

	public void setCodice(final String codice) {
		this.codice = codice;
	}

	@XmlAttribute
	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(final String descrizione) {
		this.descrizione = descrizione;
	}

	@Override
	@XmlTransient
	public Boolean isAttivo() {
		// Returns null, so no active flag is supplied, and @XmlTransient keeps this interface
		// getter out of the XML.
		return null;
	}

}
