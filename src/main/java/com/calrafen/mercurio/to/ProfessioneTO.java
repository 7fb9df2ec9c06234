/*
 * Holds a codice and descrizione pair for a TO, with both values null until their setters run.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link Professione}
 */
public class ProfessioneTO implements TO {

	/**
	 * Stored exactly as passed, so an empty or null code is accepted.
	 */
	private String codice;

	private String descrizione;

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
