/*
 * Maps a code and a description through JAXB to attributes of a type in its own namespace. id()
 * returns the code, which is the key this record is found by.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB requires propOrder to name each mapped, non-transient property, so a new mapped getter must
 * be listed here as well.
 */
@XmlType(namespace = "http://schemas.example/repository/base/prestazione", propOrder = { "codice", "descrizione" })
public class Prestazione implements com.calrafen.integratore.data.Prestazione, Base, Xml {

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
