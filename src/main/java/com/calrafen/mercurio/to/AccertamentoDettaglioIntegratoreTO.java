/*
 * Carries a codice with one AccertamentoDettaglio; getCodice and setCodice override methods
 * declared by TO or TOWithGuid, while the detail is plain state set and read by callers.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.AccertamentoDettaglio;

public class AccertamentoDettaglioIntegratoreTO implements TO, TOWithGuid {
	
	private String codice;
	private AccertamentoDettaglio dettaglio;

	@Override
	public String getCodice() {
		return codice;
	}
	
	@Override
	public void setCodice(String codice) {
		this.codice = codice;
	}
	
	public AccertamentoDettaglio getDettaglio() {
		return dettaglio;
	}
	
	public void setDettaglio(AccertamentoDettaglio dettaglio) {
		this.dettaglio = dettaglio;
	}
	
}
