/*
 * Records one performed Prestazione within a Visita, with a codice, a data and a diagnosi text. It
 * is a mutable bean implementing TO and TOWithGuid, and it stores each value exactly as passed.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.model.Visita;

import java.util.Date;

/**
 * TO dedicato alla classe {@link PrestazioneErogata}
 */
public class PrestazioneErogataTO implements TO, TOWithGuid {

	private String codice;

	/**
	 * Keeps the caller's Date object itself, so mutating it afterwards changes the stored date.
	 */
	private Date data;

	private String diagnosi;

	/**
	 * Prestazione and Visita are model entities held by reference, and each stays null until set.
	 */
	private Prestazione prestazione;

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

	public String getDiagnosi() {
		return this.diagnosi;
	}

	public void setDiagnosi(String diagnosi) {
		this.diagnosi = diagnosi;
	}

	public Prestazione getPrestazione() {
		return this.prestazione;
	}

	public void setPrestazione(Prestazione prestazione) {
		this.prestazione = prestazione;
	}

	public Visita getVisita() {
		return this.visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}
}
