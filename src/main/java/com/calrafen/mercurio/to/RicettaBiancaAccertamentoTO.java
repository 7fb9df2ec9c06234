/*
 * Test-prescription variant of RicettaBiancaTO that adds only the visit to the shared header
 * fields.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Visita;

public class RicettaBiancaAccertamentoTO extends RicettaBiancaTO {
	
	private Visita visita;

	public Visita getVisita() {
		return visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}
	
}
