/*
 * Groups seven independent string fields, each with a getter and setter that store the value
 * exactly as given. No field is checked against another, so nothing here builds or verifies a
 * combined identifier from the separate parts. Callers get back what they set, null included.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link Banca}
 */
public class BancaTO implements TO, TOWithGuid {

	/**
	 * A String keeps any leading zeros that a numeric type would drop; length and content are not
	 * checked here, and the same holds for cab and cin.
	 */
	private String abi;

	private String cab;

	private String cin;

	private String codice;

	private String contoCorrente;

	private String descrizione;

	private String filiale;

	public String getAbi() {
		return this.abi;
	}

	public void setAbi(String abi) {
		this.abi = abi;
	}

	public String getCab() {
		return this.cab;
	}

	public void setCab(String cab) {
		this.cab = cab;
	}

	public String getCin() {
		return this.cin;
	}

	public void setCin(String cin) {
		this.cin = cin;
	}

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getContoCorrente() {
		return this.contoCorrente;
	}

	public void setContoCorrente(String contoCorrente) {
		this.contoCorrente = contoCorrente;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getFiliale() {
		return this.filiale;
	}

	public void setFiliale(String filiale) {
		this.filiale = filiale;
	}
}
