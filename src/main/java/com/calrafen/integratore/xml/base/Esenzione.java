/*
 * Maps a code and a description to two XML attributes through JAXB under its own namespace. id()
 * returns the code, which is the value this record is keyed on.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://schemas.example/repository/base/esenzione", propOrder = { "codice", "descrizione" })
public class Esenzione implements com.calrafen.integratore.data.Esenzione, Base, Xml {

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
		// Null here means no active flag is supplied, and the @XmlTransient annotation stops JAXB
		// from treating this interface getter as a mapped property.
		return null;
	}

}
