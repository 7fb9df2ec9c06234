/*
 * Holds four independent strings, testo, codice, descrizione and titolo, in a plain bean
 * implementing TO and TOWithGuid. Every one is null until its setter runs.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link NotaAifa}
 */
public class NotaAifaTO implements TO, TOWithGuid {

	/**
	 * Kept apart from descrizione and titolo, so setting one text field leaves the other two
	 * untouched.
	 */
	private String testo;

	private String codice;

	private String descrizione;

	private String titolo;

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

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getTitolo() {
		return this.titolo;
	}

	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}
}
