/*
 * Creates and updates registers, which must have a code and a description. It also asks the
 * register service for the next number of the manager's current register in a given year.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Registro;
import com.calrafen.mercurio.service.RegistroService;
import com.calrafen.mercurio.to.RegistroTO;
import com.calrafen.mercurio.util.UtilitaString;

public class RegistroManager extends ManagerRW<Registro, RegistroTO> {
	
	public static final RegistroManager staticManager = new RegistroManager();

	public RegistroManager() {
		super(Registro.class, RegistroTO.class);
	}

	public RegistroManager(Registro registro) {
		super(Registro.class, RegistroTO.class, registro);
	}

	@Override
	protected void validate() throws Exception {
		if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
			throw new Exception("Codice obbligatorio");
		}
		if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
			throw new Exception("Descrizione obbligatoria");
		}
	}

	@Override
	protected void createService() {
		// Each manager instance gets its own RegistroService.
		service = new RegistroService();
	}

	@Override
	protected RegistroService getService() {
		return (RegistroService) service;
	}
	
	/**
	 * The lookup is made against the manager's current model. Any service exception becomes null,
	 * so null is also what callers see when the service fails.
	 */
	public Integer getProssimoNumero(Integer anno) {
		try {
			return getService().loadProssimoNumero(getMODEL(), anno);
		} catch (Exception ex) {
			return null;
		}
	}
}
