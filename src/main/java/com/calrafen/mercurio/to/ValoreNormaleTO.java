/*
 * Holds a Double minimo/massimo range together with the Laboratorio, Accertamento and
 * AccertamentoDettaglio it belongs to. It does not implement TOWithGuid, so it carries no codice.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoDettaglio;
import com.calrafen.mercurio.model.Laboratorio;

public class ValoreNormaleTO implements TO {

	/**
	 * The bounds are Doubles, unlike the Integer bounds in TestEsitoTO; either may be null, and no
	 * ordering between them is enforced here.
	 */
	private Double minimo;

	private Double massimo;

	private Laboratorio laboratorio;

	private Accertamento accertamento;

	private AccertamentoDettaglio accertamentoDettaglio;

	public AccertamentoDettaglio getAccertamentoDettaglio() {
		return accertamentoDettaglio;
	}

	public void setAccertamentoDettaglio(AccertamentoDettaglio accertamentoDettaglio) {
		this.accertamentoDettaglio = accertamentoDettaglio;
	}

	public Accertamento getAccertamento() {
		return accertamento;
	}

	public void setAccertamento(Accertamento accertamento) {
		this.accertamento = accertamento;
	}

	public Laboratorio getLaboratorio() {
		return laboratorio;
	}

	public void setLaboratorio(Laboratorio laboratorio) {
		this.laboratorio = laboratorio;
	}

	public Double getMassimo() {
		return massimo;
	}

	public void setMassimo(Double massimo) {
		this.massimo = massimo;
	}

	public Double getMinimo() {
		return minimo;
	}

	public void setMinimo(Double minimo) {
		this.minimo = minimo;
	}
}
