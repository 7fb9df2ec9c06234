/*
 * Ties an Esenzione to a Paziente with a numero string, a codice and two Dates. Both dates are
 * nullable and set independently: no check keeps dataInizioValidita before dataScadenza, and no
 * method here tests whether a given day falls between them.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.Paziente;

import java.util.Date;

/**
 * TO dedicato alla classe {@link EsenzionePaziente}
 */
public class EsenzionePazienteTO implements TO, TOWithGuid {

	private String codice;

	private Date dataScadenza;

	private Esenzione esenzione;

	/**
	 * A String, so formatting and leading zeros are kept exactly as entered.
	 */
	private String numero;

	private Paziente paziente;

	private Date dataInizioValidita;

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public Date getDataScadenza() {
		return this.dataScadenza;
	}

	public void setDataScadenza(Date dataScadenza) {
		this.dataScadenza = dataScadenza;
	}

	public Esenzione getEsenzione() {
		return this.esenzione;
	}

	public void setEsenzione(Esenzione esenzione) {
		this.esenzione = esenzione;
	}

	public String getNumero() {
		return this.numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public Paziente getPaziente() {
		return this.paziente;
	}

	public void setPaziente(Paziente paziente) {
		this.paziente = paziente;
	}

	public Date getDataInizioValidita() {
		return this.dataInizioValidita;
	}

	public void setDataInizioValidita(Date dataInizioValidita) {
		this.dataInizioValidita = dataInizioValidita;
	}
}
