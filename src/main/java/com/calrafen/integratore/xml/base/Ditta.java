/*
 * Carries a code and a description that JAXB writes as two attributes of a type in its own
 * namespace. id() hands back the code as the record's key, so the key stays null until setCodice
 * has run.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://schemas.example/repository/base/ditta", propOrder = { "codice", "descrizione" })
public class Ditta implements com.calrafen.integratore.data.Ditta, Base, Xml {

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
		// Returns null, so callers get no active flag from this class, and @XmlTransient keeps
		// this interface getter out of the XML mapping.
		return null;
	}

}
