/*
 * Pairs a descrizione string with a TipoContatto model object and a Paziente reference, plus a
 * codice. The string is free text and is not checked against the type held in tipo.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.TipoContatto;

/**
 * TO dedicato alla classe {@link Contatto}
 */
public class ContattoTO implements TO, TOWithGuid {

	private String codice;

	private String descrizione;

	/**
	 * Shared reference to the model object; the setter accepts null, and the getter returns the
	 * same instance that was stored.
	 */
	private Paziente paziente;

	private TipoContatto tipo;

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

	public Paziente getPaziente() {
		return this.paziente;
	}

	public void setPaziente(Paziente paziente) {
		this.paziente = paziente;
	}

	public TipoContatto getTipo() {
		return this.tipo;
	}

	public void setTipo(TipoContatto tipo) {
		this.tipo = tipo;
	}
}
