/*
 * One item of a RicettaBianca test prescription: an identifying code, the test as free text, and a
 * reference back to the owning RicettaBiancaAccertamento.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.RicettaBiancaAccertamento;

public class RicettaBiancaAccertamentoElementoTO implements TO, TOWithGuid{
	
	private String codice;
	/**
	 * Plain text, unlike RicettaSsnAccertamentoElementoTO, which links an AccertamentoPrescritto
	 * model object; nothing here ties this string to a stored test.
	 */
	private String accertamento;
	private RicettaBiancaAccertamento ricettaBiancaAccertamento;
	
	public String getCodice() {
		return codice;
	}
	
	public void setCodice(String codice) {
		this.codice = codice;
	}

	public RicettaBiancaAccertamento getRicettaBiancaAccertamento() {
		return ricettaBiancaAccertamento;
	}

	public void setRicettaBiancaAccertamento(RicettaBiancaAccertamento ricettaBiancaAccertamento) {
		this.ricettaBiancaAccertamento = ricettaBiancaAccertamento;
	}

	public String getAccertamento() {
		return accertamento;
	}

	public void setAccertamento(String accertamento) {
		this.accertamento = accertamento;
	}
}
