/*
 * Carries a nation's cittadinanza, codice, descrizione, siglaNazione and extracomunitaria flag as
 * a mutable bean implementing TO and TOWithGuid. Each getter returns exactly what its matching
 * setter last stored, with no checks or conversion, so empty or null strings pass through
 * unchanged.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link Nazione}
 */
public class NazioneTO implements TO, TOWithGuid {

	private String cittadinanza;

	private String codice;

	private String descrizione;

	/**
	 * A primitive boolean, so it reads false, never null, until setExtracomunitaria is called.
	 */
	private boolean extracomunitaria;

	private String siglaNazione;

	public String getCittadinanza() {
		return this.cittadinanza;
	}

	public void setCittadinanza(String cittadinanza) {
		this.cittadinanza = cittadinanza;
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

	public boolean isExtracomunitaria() {
		return this.extracomunitaria;
	}

	public void setExtracomunitaria(boolean extracomunitaria) {
		this.extracomunitaria = extracomunitaria;
	}

	public String getSiglaNazione() {
		return this.siglaNazione;
	}

	public void setSiglaNazione(String siglaNazione) {
		this.siglaNazione = siglaNazione;
	}
}
