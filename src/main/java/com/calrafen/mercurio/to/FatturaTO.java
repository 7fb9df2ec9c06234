/*
 * Holds the fields of one invoice record as plain mutable properties. Each setter stores its
 * argument unchanged and each getter returns that same reference, with no validation, defaults or
 * derived values. The Banca, ModalitaPagamento, Registro and Visita fields hold model objects
 * directly rather than their TO counterparts. It implements TOWithGuid as well as TO.
 */
package com.calrafen.mercurio.to;

import com.calrafen.eumed.commons.enums.TipoFattura;
import com.calrafen.mercurio.model.Banca;
import com.calrafen.mercurio.model.ModalitaPagamento;
import com.calrafen.mercurio.model.Registro;
import com.calrafen.mercurio.model.Visita;

import java.util.Date;

/**
 * TO dedicato alla classe {@link Fattura}
 */
public class FatturaTO implements TO, TOWithGuid {

	private Banca banca;

	private String codice;

	private Date data;

	private ModalitaPagamento modalitaPagamento;

	private String note;

	/**
	 * numero and anno are boxed Integer, so both start as null and can stay unset. Unboxing either
	 * into an int while it is null throws NullPointerException.
	 */
	private Integer numero;

	private Integer anno;

	private Registro registro;

	private TipoFattura tipo;

	private Visita visita;

	public Banca getBanca() {
		return this.banca;
	}

	public void setBanca(Banca banca) {
		this.banca = banca;
	}

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public Date getData() {
		return this.data;
	}

	/**
	 * The Date is kept by reference, not copied, so later changes made to the caller's Date object
	 * also show up in what getData returns.
	 */
	public void setData(Date data) {
		this.data = data;
	}

	public ModalitaPagamento getModalitaPagamento() {
		return this.modalitaPagamento;
	}

	public void setModalitaPagamento(ModalitaPagamento modalitaPagamento) {
		this.modalitaPagamento = modalitaPagamento;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Integer getNumero() {
		return this.numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	public Integer getAnno() {
		return this.anno;
	}

	public void setAnno(Integer anno) {
		this.anno = anno;
	}

	public Registro getRegistro() {
		return this.registro;
	}

	public void setRegistro(Registro registro) {
		this.registro = registro;
	}

	public TipoFattura getTipo() {
		return this.tipo;
	}

	public void setTipo(TipoFattura tipo) {
		this.tipo = tipo;
	}

	public Visita getVisita() {
		return this.visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}
}
