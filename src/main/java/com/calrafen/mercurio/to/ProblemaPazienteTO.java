/*
 * Ties a Problema and its TipoProblema to a Paziente, with a codice, a nota and
 * dataApertura/dataChiusura dates. It is a mutable bean implementing TO and TOWithGuid. No setter
 * checks the values, so a null dataChiusura or one earlier than dataApertura is stored as is.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.model.TipoProblema;

import java.util.Date;

/**
 * TO dedicato alla classe {@link ProblemaPaziente}
 */
public class ProblemaPazienteTO implements TO, TOWithGuid {

	private String codice;

	/**
	 * Both dates keep the caller's mutable Date instance, so later changes to that instance are
	 * seen through the getters.
	 */
	private Date dataApertura;

	private Date dataChiusura;

	private String nota;

	/**
	 * Paziente, Problema and TipoProblema are model entities shared by reference, each null until
	 * its setter is called.
	 */
	private Paziente paziente;

	private Problema problema;

	private TipoProblema tipo;

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public Date getDataApertura() {
		return this.dataApertura;
	}

	public void setDataApertura(Date dataApertura) {
		this.dataApertura = dataApertura;
	}

	public Date getDataChiusura() {
		return this.dataChiusura;
	}

	public void setDataChiusura(Date dataChiusura) {
		this.dataChiusura = dataChiusura;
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

	public Problema getProblema() {
		return this.problema;
	}

	public void setProblema(Problema problema) {
		this.problema = problema;
	}

	public TipoProblema getTipo() {
		return this.tipo;
	}

	public void setTipo(TipoProblema tipo) {
		this.tipo = tipo;
	}
}
