/*
 * Carries three dates, a day count, free-text fields, a TipoCertificatoInps value, a boolean flag
 * and references to Nosologia and Visita model objects. Every setter stores its argument
 * unchanged, so the dates and giorni are independent fields and nothing here keeps giorni
 * consistent with dataInizio and dataFine. Object and Date references are shared with the caller,
 * not copied.
 */
package com.calrafen.mercurio.to;

import com.calrafen.eumed.commons.enums.TipoCertificatoInps;
import com.calrafen.mercurio.model.Nosologia;
import com.calrafen.mercurio.model.Visita;

import java.util.Date;

/**
 * TO dedicato alla classe {@link CertificatoInps}
 */
public class CertificatoInpsTO implements TO, TOWithGuid {

	private String codice;

	private String cognomeNome;

	private Date dataFine;

	private Date dataInizio;

	private Date dataRilascioCertificato;

	private String diagnosi;

	/**
	 * Boxed Integer, null until set. It is not computed from the dates, so a caller that changes
	 * dataInizio or dataFine must update giorni separately if the values are meant to agree.
	 */
	private Integer giorni;

	private Nosologia nosologia;

	private TipoCertificatoInps tipo;

	/**
	 * Primitive boolean, so it defaults to false rather than null and cannot express an unset
	 * state.
	 */
	private boolean turni;

	private Visita visita;

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getCognomeNome() {
		return this.cognomeNome;
	}

	public void setCognomeNome(String cognomeNome) {
		this.cognomeNome = cognomeNome;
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

	public Date getDataRilascioCertificato() {
		return this.dataRilascioCertificato;
	}

	public void setDataRilascioCertificato(Date dataRilascioCertificato) {
		this.dataRilascioCertificato = dataRilascioCertificato;
	}

	public String getDiagnosi() {
		return this.diagnosi;
	}

	public void setDiagnosi(String diagnosi) {
		this.diagnosi = diagnosi;
	}

	public Integer getGiorni() {
		return this.giorni;
	}

	public void setGiorni(Integer giorni) {
		this.giorni = giorni;
	}

	public Nosologia getNosologia() {
		return this.nosologia;
	}

	public void setNosologia(Nosologia nosologia) {
		this.nosologia = nosologia;
	}

	public TipoCertificatoInps getTipo() {
		return this.tipo;
	}

	public void setTipo(TipoCertificatoInps tipo) {
		this.tipo = tipo;
	}

	/**
	 * Uses a get prefix rather than is for this boolean; JavaBeans introspection accepts both
	 * forms for a boolean property.
	 */
	public boolean getTurni() {
		return this.turni;
	}

	public void setTurni(boolean turni) {
		this.turni = turni;
	}

	public Visita getVisita() {
		return this.visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}
}
