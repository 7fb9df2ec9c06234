/*
 * Pairs a code with a description, both mapped by JAXB to attributes in a type with its own
 * namespace, and exposes the code through id() as the key that callers look records up by.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB requires every mapped, non-transient property to be named in propOrder, so a new mapped
 * getter must have its name added here.
 */
@XmlType(namespace = "http://schemas.example/repository/base/drg", propOrder = { "codice", "descrizione" })
public class Drg implements com.calrafen.integratore.data.Drg, Base, Xml {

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
