/*
 * Holds an allergy's codice, patient, date, note and Atc, and implements both TO and TOWithGuid;
 * accessors only read and write the fields, with no checks.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.Paziente;

import java.util.Date;

/**
 * TO dedicato alla classe {@link Allergia}
 */
public class AllergiaTO implements TO, TOWithGuid {

	private String codice;

	private Paziente paziente;

	/**
	 * The Date is stored and returned by reference, so a caller that changes the object after
	 * setting it changes the value held here.
	 */
	private Date data;

	private String nota;

	/**
	 * References to the model objects are kept as given, not copied; null is accepted.
	 */
	private Atc atc;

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

	public Date getData() {
		return this.data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getNota() {
		return this.nota;
	}

	public void setNota(String nota) {
		this.nota = nota;
	}

	public Atc getAtc() {
		return this.atc;
	}

	public void setAtc(Atc atc) {
		this.atc = atc;
	}
}
