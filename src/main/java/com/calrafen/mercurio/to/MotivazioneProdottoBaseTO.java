/*
 * Holds a single descrizione string that setDescrizione replaces and getDescrizione returns; it
 * stays null until set.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link MotivazioneProdottoBase}
 */
public class MotivazioneProdottoBaseTO implements TO {

	/**
	 * Null until setDescrizione runs, because no constructor assigns it.
	 */
	private String descrizione;

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
}
