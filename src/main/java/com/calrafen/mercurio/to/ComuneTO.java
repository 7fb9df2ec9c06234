/*
 * Holds four string fields and a reference to a Provincia model object. Values are stored as
 * given, with no format check on any of the code strings.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Provincia;

/**
 * TO dedicato alla classe {@link Comune}
 */
public class ComuneTO implements TO, TOWithGuid {

	/**
	 * Kept apart from codice: the two are independent fields, and neither is derived from the
	 * other.
	 */
	private String codiceCatastale;

	/**
	 * Kept as a String, so leading zeros are preserved; no length or digit check is made.
	 */
	private String cap;

	private String codice;

	private String descrizione;

	private Provincia provincia;

	public String getCodiceCatastale() {
		return this.codiceCatastale;
	}

	public void setCodiceCatastale(String codiceCatastale) {
		this.codiceCatastale = codiceCatastale;
	}

	public String getCap() {
		return this.cap;
	}

	public void setCap(String cap) {
		this.cap = cap;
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

	public Provincia getProvincia() {
		return this.provincia;
	}

	public void setProvincia(Provincia provincia) {
		this.provincia = provincia;
	}
}
