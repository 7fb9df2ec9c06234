/*
 * Holds an ArgomentoCounselling reference, a Date, a free-text nota and a Visita reference, plus a
 * codice, and is typed as both TO and TOWithGuid.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.ArgomentoCounselling;
import com.calrafen.mercurio.model.Visita;

import java.util.Date;

/**
 * TO dedicato alla classe {@link Counselling}
 */
public class CounsellingTO implements TO, TOWithGuid {

	private String codice;

	private Visita visita;

	/**
	 * Model object reference that is not checked on set, so readers should expect null when it was
	 * never assigned.
	 */
	private ArgomentoCounselling argomento;

	/**
	 * Date is stored by reference, so a shallow copy of this object leaves both copies sharing the
	 * same Date.
	 */
	private Date data;

	private String nota;

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public Visita getVisita() {
		return this.visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}

	public ArgomentoCounselling getArgomento() {
		return this.argomento;
	}

	public void setArgomento(ArgomentoCounselling argomento) {
		this.argomento = argomento;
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
}
