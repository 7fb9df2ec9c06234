/*
 * Holds a testo body and a codice in a bean implementing TO. Each value is returned as last set.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link SchedaGravidanza}
 */
public class SchedaGravidanzaTO implements TO {

	/**
	 * Null until setTesto is called, and stored without trimming.
	 */
	private String testo;

	private String codice;

	public String getTesto() {
		return this.testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}
}
