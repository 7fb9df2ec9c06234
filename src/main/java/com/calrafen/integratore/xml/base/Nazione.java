/*
 * Holds a code, a description and a citizenship text, all three written by JAXB as attributes of a
 * type in its own namespace. id() returns the code as the key; the citizenship text is carried
 * alongside it and plays no part in the key.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the property sequence as code, description, citizenship, whatever order the
 * getters appear in, and it must name every mapped property.
 */
@XmlType(namespace = "http://schemas.example/repository/base/nazione", propOrder = { "codice", "descrizione", "cittadinanza" })
public class Nazione implements com.calrafen.integratore.data.Nazione, Base, Xml {

	private String codice;
	private String descrizione;
	private String cittadinanza;

	@Override
	public String id() {
		return getCodice();
	}

	@XmlAttribute
	public String getCittadinanza() {
		return cittadinanza;
	}

	public void setCittadinanza(final String cittadinanza) {
		this.cittadinanza = cittadinanza;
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
		// Returns null so no active flag is given, and @XmlTransient keeps this interface getter
		// out of the XML.
		return null;
	}

}
