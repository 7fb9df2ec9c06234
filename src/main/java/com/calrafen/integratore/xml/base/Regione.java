/*
 * Keeps a region's code and description, which JAXB writes as two attributes of its own namespaced
 * type. id() returns the code as the key, the same value a Provincia points to through its region
 * reference.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder has to name every mapped, non-transient property, so a new mapped getter needs its
 * name added here.
 */
@XmlType(namespace = "http://schemas.example/repository/base/regione", propOrder = { "codice", "descrizione" })
public class Regione implements com.calrafen.integratore.data.Regione, Base, Xml {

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
		return null;
	}

}
