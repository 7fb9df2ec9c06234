/*
 * Holds a Date, two text fields and references to an Esenzione and a Visita model object. It is
 * typed only as TO and has no codice field, and every accessor passes its value through unchanged.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.Visita;

import java.util.Date;

/**
 * TO dedicato alla classe {@link CertificatoSsnEmesso}
 */
public class CertificatoSsnEmessoTO implements TO {

	/**
	 * Date is mutable and stored by reference, so the caller and this object share the same
	 * instance.
	 */
	private Date data;

	private String descrizione;

	/**
	 * Nullable reference; the setter does not require a value to be present.
	 */
	private Esenzione esenzione;

	private String testo;

	private Visita visita;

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

	public Esenzione getEsenzione() {
		return this.esenzione;
	}

	public void setEsenzione(Esenzione esenzione) {
		this.esenzione = esenzione;
	}

	public String getTesto() {
		return this.testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	public Visita getVisita() {
		return this.visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}
}
