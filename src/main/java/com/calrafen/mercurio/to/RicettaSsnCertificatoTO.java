/*
 * Extends RicettaSsnTO with a Visita, a testo string and its own data field. The overridden date
 * accessors read and write that local field.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Visita;

import java.util.Date;

/**
 * TO dedicato alla classe {@link RicettaSsnCertificato}
 */
public class RicettaSsnCertificatoTO extends RicettaSsnTO {

	private Date data;

	private String testo;

	private Visita visita;

	/**
	 * With this override, getData and setData called through a RicettaSsnTO reference use the data
	 * field declared here.
	 */
	@Override
	public Date getData() {
		return this.data;
	}

	@Override
	public void setData(Date data) {
		this.data = data;
	}

	public String getTesto() {
		return this.testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	public Visita getVisita() {
		return this.visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}
}
