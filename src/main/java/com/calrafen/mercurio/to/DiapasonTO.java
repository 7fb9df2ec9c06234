/*
 * Records a ValoreDiapason value together with a Date, a Visita reference and a codice, with
 * accessors that pass each value through unchanged.
 */
package com.calrafen.mercurio.to;

import com.calrafen.eumed.commons.enums.ValoreDiapason;
import com.calrafen.mercurio.model.Visita;

import java.util.Date;

/**
 * TO dedicato alla classe {@link Diapason}
 */
public class DiapasonTO implements TO, TOWithGuid {

	private String codice;

	private Date data;

	/**
	 * Null until set; the setter accepts any ValoreDiapason, null included, and the getter returns
	 * it as stored.
	 */
	private ValoreDiapason valore;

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

	public ValoreDiapason getValore() {
		return this.valore;
	}

	public void setValore(ValoreDiapason valore) {
		this.valore = valore;
	}

	public Visita getVisita() {
		return this.visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}
}
