/*
 * Holds a codice, a descrizione and a MacroAccertamento model reference, and is typed only as TO.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.MacroAccertamento;

/**
 * TO dedicato alla classe {@link FasciaGravidanza}
 */
public class FasciaGravidanzaTO implements TO {

	private String codice;

	private String descrizione;

	/**
	 * Reference to a model object, shared with the caller; the setter accepts null.
	 */
	private MacroAccertamento macroAccertamento;

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public MacroAccertamento getMacroAccertamento() {
		return this.macroAccertamento;
	}

	public void setMacroAccertamento(MacroAccertamento macroAccertamento) {
		this.macroAccertamento = macroAccertamento;
	}
}
