/*
 * Holds one detail row of a test as child elements codice and descrizione. The code also serves as
 * its identity. A link back to the owning Accertamento is kept in memory only and is excluded from
 * XML.
 */
package com.calrafen.integratore.xml.ro.accertamento;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(
		propOrder = {
				"codice",
				"descrizione" })
public class AccertamentoDettaglio implements com.calrafen.integratore.data.AccertamentoDettaglio, Xml {

	private String codice;

	private String descrizione;

	private Accertamento accertamento;

	@Override
	public String id() {
		return this.getCodice();
	}

	// Has no annotation, so it binds as an optional element and is omitted when null.
	@Override
	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(final String descrizione) {
		this.descrizione = descrizione;
	}

	// Marked required, so the generated schema gives it minOccurs 1.
	@XmlElement(
			required = true)
	@Override
	public String getCodice() {
		return this.codice;
	}

	public void setCodice(final String codice) {
		this.codice = codice;
	}

	// JAXB neither writes nor fills this back-reference; because the field is private, only
	// setAccertamento sets it, and it stays null after unmarshalling until that call.
	@XmlTransient
	@Override
	public Accertamento getAccertamento() {
		return this.accertamento;
	}

	public void setAccertamento(final Accertamento accertamento) {
		this.accertamento = accertamento;
	}

}
