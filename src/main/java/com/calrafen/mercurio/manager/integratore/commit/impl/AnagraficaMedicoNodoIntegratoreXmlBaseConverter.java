/*
 * Maps a MedicoIntegratore onto AnagraficaMedico: its integrator id becomes the codice, and
 * cognome and nome come from the linked Medico, which therefore must not be null.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.base.AnagraficaMedico;
import com.calrafen.mercurio.model.MedicoIntegratore;

public class AnagraficaMedicoNodoIntegratoreXmlBaseConverter extends AbstractNodoIntegratoreXmlBaseConverter<MedicoIntegratore, AnagraficaMedico> {

	@Override
	void copy(AnagraficaMedico xml, MedicoIntegratore model) {
		xml.setCodice(model.id());
		xml.setCognome(model.getMedico().getCognome());
		xml.setNome(model.getMedico().getNome());
	}
	
	@Override
	AnagraficaMedico newInstance() {
		return new AnagraficaMedico();
	}

}
