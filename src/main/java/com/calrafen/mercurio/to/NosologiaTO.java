/*
 * Pairs a codice and descrizione with a CategoriaNosologica model object in a mutable bean
 * implementing TO and TOWithGuid. Setters store what they receive and getters hand it back
 * unchanged.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.CategoriaNosologica;

/**
 * TO dedicato alla classe {@link Nosologia}
 */
public class NosologiaTO implements TO, TOWithGuid {

	private String codice;

	private String descrizione;

	/**
	 * The setter keeps the caller's CategoriaNosologica reference rather than a copy, and the
	 * field is null until it is set.
	 */
	private CategoriaNosologica categoria;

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

	public CategoriaNosologica getCategoria() {
		return this.categoria;
	}

	public void setCategoria(CategoriaNosologica categoria) {
		this.categoria = categoria;
	}
}
