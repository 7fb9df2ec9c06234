/*
 * Records a retinopatia reading as a ValoreRetinopatia, with a codice, a data, free-text note and
 * the Visita it is attached to. It is a mutable bean implementing TO and TOWithGuid, and it stores
 * every value as given.
 */
package com.calrafen.mercurio.to;

import com.calrafen.eumed.commons.enums.ValoreRetinopatia;
import com.calrafen.mercurio.model.Visita;

import java.util.Date;

/**
 * TO dedicato alla classe {@link Retinopatia}
 */
public class RetinopatiaTO implements TO, TOWithGuid {

	private String codice;

	/**
	 * Holds the caller's Date object itself, so changing that object afterwards changes the stored
	 * date.
	 */
	private Date data;

	private String note;

	/**
	 * An enum reference that is null until set. Switching on it while it is unset throws a
	 * NullPointerException.
	 */
	private ValoreRetinopatia valore;

	/**
	 * The Visita model entity, shared by reference.
	 */
	private Visita visita;

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public Date getData() {
		return this.data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public ValoreRetinopatia getValore() {
		return this.valore;
	}

	public void setValore(ValoreRetinopatia valore) {
		this.valore = valore;
	}

	public Visita getVisita() {
		return this.visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}
}
