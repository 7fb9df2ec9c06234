/*
 * Holds an Accertamento together with a Gravidanza and a FasciaGravidanza, plus a codice and a
 * fatto flag. Every accessor just stores or returns its own field, so nothing links the three
 * references or checks them for null.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.FasciaGravidanza;
import com.calrafen.mercurio.model.Gravidanza;

public class AccertamentoGravidanzaTO implements TO, TOWithGuid {

	private String				codice;
	/**
	 * Primitive boolean, so it reads false until setFatto(true) is called, and it has no null
	 * state.
	 */
	private boolean				fatto;
	private Accertamento		accertamento;
	private FasciaGravidanza	fasciaGravidanza;
	private Gravidanza			gravidanza;

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public void setFatto(boolean fatto) {
		this.fatto = fatto;
	}

	public boolean isFatto() {
		return this.fatto;
	}

	public void setAccertamento(Accertamento accertamento) {
		this.accertamento = accertamento;
	}

	public Accertamento getAccertamento() {
		return this.accertamento;
	}

	public void setFasciaGravidanza(FasciaGravidanza fasciaGravidanza) {
		this.fasciaGravidanza = fasciaGravidanza;
	}

	public FasciaGravidanza getFasciaGravidanza() {
		return this.fasciaGravidanza;
	}

	public Gravidanza getGravidanza() {
		return this.gravidanza;
	}

	public void setGravidanza(Gravidanza gravidanza) {
		this.gravidanza = gravidanza;
	}

}
