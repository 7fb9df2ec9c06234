/*
 * Keeps a code and a description and maps them through JAXB to two attributes of a namespaced
 * type. id() returns the code as the key, null until setCodice is called.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://schemas.example/repository/base/icd9", propOrder = { "codice", "descrizione" })
public class Icd9 implements com.calrafen.integratore.data.Icd9, Base, Xml {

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
		// Gives no active flag (null), and @XmlTransient keeps this interface method from being
		// mapped as an XML property.
		return null;
	}

}
