/*
 * Holds a detail's description, ordine and owning Accertamento, with one getter and setter per
 * field and no checks or logic.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Accertamento;

/**
 * TO dedicato alla classe {@link AccertamentoDettaglio}
 */
public class AccertamentoDettaglioTO implements TO {

	private String descrizione;

	/**
	 * A boxed Integer, so it stays null until set.
	 */
	private Integer ordine;

	/**
	 * Holds a reference to the Accertamento passed in; the setter does not copy it.
	 */
	private Accertamento accertamento;

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public Integer getOrdine() {
		return this.ordine;
	}

	public void setOrdine(Integer ordine) {
		this.ordine = ordine;
	}

	public Accertamento getAccertamento() {
		return this.accertamento;
	}

	public void setAccertamento(Accertamento accertamento) {
		this.accertamento = accertamento;
	}
}
