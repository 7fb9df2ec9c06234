/*
 * Binds a vaccination type as two XML attributes, codice and descrizione. The code doubles as the
 * identity returned by id(). The active flag is not part of the XML and always reads as null.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(
		namespace = "http://integratore.fornitore.example/repository/base/tipovaccinazione",
		propOrder = { "codice", "descrizione" })
public class TipoVaccinazione
		implements com.calrafen.integratore.data.TipoVaccinazione, Base, Xml {

	private String codice;

	private String descrizione;

	@Override
	public String id() {
		return this.getCodice();
	}

	@XmlAttribute
	@Override
	public String getCodice() {
		return this.codice;
	}

	public void setCodice(final String codice) {
		this.codice = codice;
	}

	@XmlAttribute
	@Override
	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(final String descrizione) {
		this.descrizione = descrizione;
	}

	// Transient with no backing field: always null, never read from or written to XML.
	@XmlTransient
	@Override
	public Boolean isAttivo() {
		return null;
	}

}
