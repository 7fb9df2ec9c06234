/*
 * Holds a codice and descrizione pair for a TO, returning each exactly as last set.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link RisultatoAccertamentoPrescrittoEsito}
 */
public class RisultatoAccertamentoPrescrittoEsitoTO implements TO {

	/**
	 * Null until setDescrizione runs, and stored without any check.
	 */
	private String descrizione;

	private String codice;

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}
}
