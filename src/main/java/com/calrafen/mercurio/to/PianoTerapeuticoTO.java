/*
 * Records a Prodotto for a Paziente between dataInizio and dataFine, with codice, descrizione,
 * rilasciatoDa text and a rinnovi count. It is a mutable bean implementing TO and TOWithGuid.
 * Values are stored and returned unchanged, and no check ties the dates together or bounds the
 * count.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Prodotto;

import java.util.Date;

/**
 * TO dedicato alla classe {@link PianoTerapeutico}
 */
public class PianoTerapeuticoTO implements TO, TOWithGuid {

	private String codice;

	/**
	 * These Date fields hold the caller's own Date objects, so later changes to those objects show
	 * through the getters.
	 */
	private Date dataFine;

	private Date dataInizio;

	private String descrizione;

	private Paziente paziente;

	/**
	 * Paziente and Prodotto are model entities kept by reference, and each is null until its
	 * setter runs.
	 */
	private Prodotto prodotto;

	private String rilasciatoDa;

	/**
	 * An Integer rather than an int, so null (never set) stays distinct from 0 renewals. Callers
	 * that unbox it must handle null first.
	 */
	private Integer rinnovi;

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public Date getDataFine() {
		return this.dataFine;
	}

	public void setDataFine(Date dataFine) {
		this.dataFine = dataFine;
	}

	public Date getDataInizio() {
		return this.dataInizio;
	}

	public void setDataInizio(Date dataInizio) {
		this.dataInizio = dataInizio;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public Paziente getPaziente() {
		return this.paziente;
	}

	public void setPaziente(Paziente paziente) {
		this.paziente = paziente;
	}

	public Prodotto getProdotto() {
		return this.prodotto;
	}

	public void setProdotto(Prodotto prodotto) {
		this.prodotto = prodotto;
	}

	public String getRilasciatoDa() {
		return this.rilasciatoDa;
	}

	public void setRilasciatoDa(String rilasciatoDa) {
		this.rilasciatoDa = rilasciatoDa;
	}

	public Integer getRinnovi() {
		return this.rinnovi;
	}

	public void setRinnovi(Integer rinnovi) {
		this.rinnovi = rinnovi;
	}
}
