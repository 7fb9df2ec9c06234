/*
 * Carries a vaccination's code and free-text note together with direct references to the model
 * entities Paziente, Prodotto and TipoVaccinazione, not to their TOs. Each setter stores the
 * reference it receives, so the TO and its caller share the same model objects.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.TipoVaccinazione;

/**
 * TO dedicato alla classe {@link Vaccinazione}
 */
public class VaccinazioneTO implements TO, TOWithGuid {

	private String codice;

	/**
	 * A model entity, not a TO, so a change made through the getter's result reaches the object
	 * the caller passed in.
	 */
	private Paziente paziente;

	private Prodotto prodotto;

	private TipoVaccinazione tipo;

	private String nota;

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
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

	public TipoVaccinazione getTipo() {
		return this.tipo;
	}

	public void setTipo(TipoVaccinazione tipo) {
		this.tipo = tipo;
	}

	public String getNota() {
		return this.nota;
	}

	public void setNota(String nota) {
		this.nota = nota;
	}
}
