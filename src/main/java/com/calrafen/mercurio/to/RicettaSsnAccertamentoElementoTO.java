/*
 * One line of an SSN test prescription. It links the owning RicettaSsnAccertamento and the
 * AccertamentoPrescritto it comes from, and carries the line text to print.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.RicettaSsnAccertamento;

public class RicettaSsnAccertamentoElementoTO implements TO, TOWithGuid {
	
	private String codice;
	private RicettaSsnAccertamento ricetta;
	private AccertamentoPrescritto accertamento;
	/**
	 * Set independently of accertamento: changing the linked test does not rebuild this text, so
	 * the caller must keep the two consistent.
	 */
	private String riga;
	
	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public AccertamentoPrescritto getAccertamento() {
		return accertamento;
	}

	public void setAccertamento(AccertamentoPrescritto accertamento) {
		this.accertamento = accertamento;
	}

	public RicettaSsnAccertamento getRicetta() {
		return ricetta;
	}

	public void setRicetta(RicettaSsnAccertamento ricetta) {
		this.ricetta = ricetta;
	}

	public String getRiga() {
		return riga;
	}
	
	public void setRiga(String riga) {
		this.riga = riga;
	}
}
