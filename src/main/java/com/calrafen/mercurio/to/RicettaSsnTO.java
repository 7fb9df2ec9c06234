/*
 * Abstract base for prescription transfer objects that holds the shared fields as plain getters
 * and setters with no validation. The date accessors are left abstract, so each subclass chooses
 * where the date is stored. It meets TOWithGuid through the codice property. Every field starts
 * null or false except stampaCodiceBarre, which starts true.
 */
package com.calrafen.mercurio.to;

import java.util.Date;

public abstract class RicettaSsnTO implements TO, TOWithGuid {

	private String codice;

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	/**
	 * Starts true, unlike every other boolean here, so getStampaCodiceBarre returns true until it
	 * is set to false.
	 */
	private boolean stampaCodiceBarre = true;

	private String siglaProvinciaCodiceAsl;

	/**
	 * Kept apart from siglaProvinciaCodiceAsl, with its own getter and setter; nothing here keeps
	 * the two in step.
	 */
	private String nextSiglaProvinciaCodiceAsl;

	private String motivoPrescrizioni;

	private boolean suggerimentoToSign;

	private boolean ricoveroToSign;

	private boolean altroToSign;

	private String prioritaDellaPrestazione;

	/**
	 * Held as a String rather than a number, so nothing here parses or range-checks it, and
	 * callers get back exactly what was set, including null.
	 */
	private String numeroDiConfezioni;

	private String tipoRicetta;

	private String adesionePrivacy;

	/**
	 * The ToSign flags are primitive booleans with get-prefixed accessors, so each reads false
	 * until a setter sets it.
	 */
	public boolean getAltroToSign() {
		return altroToSign;
	}

	public void setAltroToSign(boolean altroToSign) {
		this.altroToSign = altroToSign;
	}

	private String codiceEsenzione;

	public String getCodiceEsenzione() {
		return codiceEsenzione;
	}

	public void setCodiceEsenzione(String codiceEsenzione) {
		this.codiceEsenzione = codiceEsenzione;
	}

	private boolean redditoToSign;

	public boolean getRedditoToSign() {
		return redditoToSign;
	}

	public void setRedditoToSign(boolean redditoToSign) {
		this.redditoToSign = redditoToSign;
	}

	private String codiceFiscale;

	public String getCodiceFiscale() {
		return codiceFiscale;
	}

	public boolean getStampaCodiceBarre() {
		return stampaCodiceBarre;
	}

	public void setStampaCodiceBarre(boolean stampaCodiceBarre) {
		this.stampaCodiceBarre = stampaCodiceBarre;
	}

	public void setCodiceFiscale(String codiceFiscale) {
		this.codiceFiscale = codiceFiscale;
	}

	private String cognomeNome;

	public String getCognomeNome() {
		return cognomeNome;
	}

	public void setCognomeNome(String cognomeNome) {
		this.cognomeNome = cognomeNome;
	}

	/**
	 * Abstract so each subclass holds its own date; RicettaSsnProdottoTO keeps it in a private
	 * field.
	 */
	public abstract Date getData();

	public abstract void setData(Date data);

	private String indirizzo;

	public String getIndirizzo() {
		return indirizzo;
	}

	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}

	public String getMotivoPrescrizioni() {
		return motivoPrescrizioni;
	}

	public void setMotivoPrescrizioni(String motivoPrescrizioni) {
		this.motivoPrescrizioni = motivoPrescrizioni;
	}

	public String getNextSiglaProvinciaCodiceAsl() {
		return nextSiglaProvinciaCodiceAsl;
	}

	public void setNextSiglaProvinciaCodiceAsl(String nextSiglaProvinciaCodiceAsl) {
		this.nextSiglaProvinciaCodiceAsl = nextSiglaProvinciaCodiceAsl;
	}

	public String getNumeroDiConfezioni() {
		return numeroDiConfezioni;
	}

	public void setNumeroDiConfezioni(String numeroDiConfezioni) {
		this.numeroDiConfezioni = numeroDiConfezioni;
	}

	public String getPrioritaDellaPrestazione() {
		return prioritaDellaPrestazione;
	}

	public void setPrioritaDellaPrestazione(String prioritaDellaPrestazione) {
		this.prioritaDellaPrestazione = prioritaDellaPrestazione;
	}

	public boolean getRicoveroToSign() {
		return ricoveroToSign;
	}

	public void setRicoveroToSign(boolean ricoveroToSign) {
		this.ricoveroToSign = ricoveroToSign;
	}

	public String getSiglaProvinciaCodiceAsl() {
		return siglaProvinciaCodiceAsl;
	}

	public void setSiglaProvinciaCodiceAsl(String siglaProvinciaCodiceAsl) {
		this.siglaProvinciaCodiceAsl = siglaProvinciaCodiceAsl;
	}

	public boolean getSuggerimentoToSign() {
		return suggerimentoToSign;
	}

	public void setSuggerimentoToSign(boolean suggerimentoToSign) {
		this.suggerimentoToSign = suggerimentoToSign;
	}

	public String getTipoRicetta() {
		return tipoRicetta;
	}

	public void setTipoRicetta(String tipoRicetta) {
		this.tipoRicetta = tipoRicetta;
	}

	public String getAdesionePrivacy() {
		return adesionePrivacy;
	}

	public void setAdesionePrivacy(String adesionePrivacy) {
		this.adesionePrivacy = adesionePrivacy;
	}
}
