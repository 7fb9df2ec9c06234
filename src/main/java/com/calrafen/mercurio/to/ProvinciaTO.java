/*
 * Pairs a codice and descrizione with the Regione model object it belongs to. It is a mutable bean
 * implementing TO and TOWithGuid.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Regione;

/**
 * TO dedicato alla classe {@link Provincia}
 */
public class ProvinciaTO implements TO, TOWithGuid {

	/**
	 * Keeps the caller's Regione reference rather than a copy, and it is null until setRegione is
	 * called.
	 */
	private Regione regione;

	private String codice;

	private String descrizione;

	public Regione getRegione() {
		return this.regione;
	}

	public void setRegione(Regione regione) {
		this.regione = regione;
	}

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
}
