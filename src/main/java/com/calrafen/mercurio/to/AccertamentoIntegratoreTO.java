/*
 * Pairs a codice with one Accertamento; the overridden getCodice and setCodice meet the TO or
 * TOWithGuid contract, and the accertamento is stored as given.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Accertamento;

public class AccertamentoIntegratoreTO implements TO, TOWithGuid {
	
	private String codice;
	private Accertamento accertamento;

	@Override
	public String getCodice() {
		return codice;
	}
	
	@Override
	public void setCodice(String codice) {
		this.codice = codice;
	}
	
	public Accertamento getAccertamento() {
		return accertamento;
	}
	
	public void setAccertamento(Accertamento accertamento) {
		this.accertamento = accertamento;
	}
	
}
