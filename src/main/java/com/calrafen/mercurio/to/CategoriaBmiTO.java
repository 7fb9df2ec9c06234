/*
 * Describes a coded entry with a descrizione and two nullable Double bounds, all passed through
 * unchanged by the accessors.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link CategoriaBmi}
 */
public class CategoriaBmiTO implements TO {

	private String codice;

	private String descrizione;

	/**
	 * No ordering between minimo and massimo is enforced: either setter accepts any Double or
	 * null, and whether the bounds are inclusive is not decided here.
	 */
	private Double massimo;

	private Double minimo;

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

	public Double getMassimo() {
		return this.massimo;
	}

	public void setMassimo(Double massimo) {
		this.massimo = massimo;
	}

	public Double getMinimo() {
		return this.minimo;
	}

	public void setMinimo(Double minimo) {
		this.minimo = minimo;
	}
}
