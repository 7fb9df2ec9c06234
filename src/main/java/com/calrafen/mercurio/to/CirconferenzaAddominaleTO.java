/*
 * Records one Double measurement together with a Date, a Visita reference and a codice, and is
 * typed as both TO and TOWithGuid.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Visita;

import java.util.Date;

/**
 * TO dedicato alla classe {@link CirconferenzaAddominale}
 */
public class CirconferenzaAddominaleTO implements TO, TOWithGuid {

	private String codice;

	private Date data;

	/**
	 * Nullable Double with no unit or range check; whatever value the setter receives is returned
	 * unchanged, negative numbers and zero included.
	 */
	private Double lunghezza;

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

	public Double getLunghezza() {
		return this.lunghezza;
	}

	public void setLunghezza(Double lunghezza) {
		this.lunghezza = lunghezza;
	}

	public Visita getVisita() {
		return this.visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}
}
