/*
 * Extends RicettaSsnTO with a Visita link and its own data field, and overrides the inherited date
 * accessors.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Visita;

import java.util.Date;

/**
 * TO dedicato alla classe {@link RicettaSsnAccertamento}
 */
public class RicettaSsnAccertamentoTO extends RicettaSsnTO {

	private Visita visita;

	private Date data;

	public Visita getVisita() {
		return this.visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}

	/**
	 * Because this overrides the superclass accessor, a call through a RicettaSsnTO reference
	 * reads this class's data field.
	 */
	@Override
	public Date getData() {
		return this.data;
	}

	@Override
	public void setData(Date data) {
		this.data = data;
	}
}
