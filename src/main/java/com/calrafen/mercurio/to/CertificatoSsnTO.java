/*
 * Holds descrizione, testo and codice strings with pass-through accessors. It has a codice field,
 * yet it is typed only as TO, not TOWithGuid.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link CertificatoSsn}
 */
public class CertificatoSsnTO implements TO {

	private String descrizione;

	private String testo;

	private String codice;

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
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
