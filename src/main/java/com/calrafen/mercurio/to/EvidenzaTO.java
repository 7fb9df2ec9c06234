/*
 * Holds a Date, a descrizione, a free-text nota and a Paziente reference, plus a codice. The
 * accessors pass values through unchanged and accept null.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Paziente;

import java.util.Date;

/**
 * TO dedicato alla classe {@link Evidenza}
 */
public class EvidenzaTO implements TO, TOWithGuid {

	private String codice;

	/**
	 * Mutable Date kept by reference; callers that need an independent value must copy it
	 * themselves.
	 */
	private Date data;

	private String descrizione;

	private String nota;

	private Paziente paziente;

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

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getNota() {
		return this.nota;
	}

	public void setNota(String nota) {
		this.nota = nota;
	}

	public Paziente getPaziente() {
		return this.paziente;
	}

	public void setPaziente(Paziente paziente) {
		this.paziente = paziente;
	}
}
