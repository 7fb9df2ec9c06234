/*
 * Concrete prescription object that adds a dpc string and a linked Visita to the inherited fields,
 * and stores the date that the abstract base leaves to subclasses.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Visita;

import java.util.Date;

public class RicettaSsnProdottoTO extends RicettaSsnTO {

	private String dpc;

	private Visita visita;

	private Date data;

	public Visita getVisita() {
		return visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}

	@Override
	public Date getData() {
		return data;
	}

	@Override
	public void setData(Date data) {
		this.data = data;
	}

	public String getDpc() {
		return dpc;
	}

	public void setDpc(String dpc) {
		this.dpc = dpc;
	}
}
