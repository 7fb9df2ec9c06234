/*
 * Holds a codice, a description and a percentuale for an aliquota, with plain getters and setters
 * and no validation.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link Aliquota}
 */
public class AliquotaTO implements TO {

	private String codice;

	private String descrizione;

	/**
	 * A boxed Double, so a value that was never set reads back as null, not 0.
	 */
	private Double percentuale;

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

	public Double getPercentuale() {
		return this.percentuale;
	}

	public void setPercentuale(Double percentuale) {
		this.percentuale = percentuale;
	}
}
