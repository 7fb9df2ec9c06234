/*
 * Carries a code, a description and a short sigla in a mutable bean with plain getters and
 * setters, and implements both TO and TOWithGuid.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link UnitaMisura}
 */
public class UnitaMisuraTO implements TO, TOWithGuid {

	private String codice;

	private String descrizione;

	private String sigla;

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

	public String getSigla() {
		return this.sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}
}
