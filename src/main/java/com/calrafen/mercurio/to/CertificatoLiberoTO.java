/*
 * Holds a CategoriaCertificatoLibero reference, descriptive and body text, a nullable Double
 * prezzo and a codice string, all with pass-through accessors. It is typed as both TO and
 * TOWithGuid.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.CategoriaCertificatoLibero;

/**
 * TO dedicato alla classe {@link CertificatoLibero}
 */
public class CertificatoLiberoTO implements TO, TOWithGuid {

	/**
	 * Holds the model object itself, not a TO; a caller that has only a
	 * CategoriaCertificatoLiberoTO must obtain the model instance before calling the setter.
	 */
	private CategoriaCertificatoLibero categoria;

	private String descrizione;

	/**
	 * Null until set, so code that unboxes it to a double must check first.
	 */
	private Double prezzo;

	private String testo;

	private String codice;

	public CategoriaCertificatoLibero getCategoria() {
		return this.categoria;
	}

	public void setCategoria(CategoriaCertificatoLibero categoria) {
		this.categoria = categoria;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public Double getPrezzo() {
		return this.prezzo;
	}

	public void setPrezzo(Double prezzo) {
		this.prezzo = prezzo;
	}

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
