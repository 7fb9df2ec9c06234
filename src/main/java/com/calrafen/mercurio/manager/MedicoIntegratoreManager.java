/*
 * Read-only manager for MedicoIntegratore records, backed by its own MedicoIntegratoreService,
 * with a static lookup by AnagraficaMedico.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.MedicoIntegratore;
import com.calrafen.mercurio.service.MedicoIntegratoreService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.MedicoIntegratoreTO;

public class MedicoIntegratoreManager extends ManagerRO<MedicoIntegratore, MedicoIntegratoreTO> {

	/**
	 * Built during class initialization through the no-argument constructor, so it holds a fresh
	 * unsaved model; a failure in load surfaces as a class initialization error.
	 */
	public static final MedicoIntegratoreManager staticManager = new MedicoIntegratoreManager();

	///////////////////////////////////////////////////////////////////////////
	/// UTILITA'.													////////////
	///////////////////////////////////////////////////////////////////////////
	public static MedicoIntegratore getByAnagraficaMedico(AnagraficaMedico anagraficaMedico) {
		// Every exception is swallowed, so null means either no match or a failed lookup.
		try {
			return Services.medicoIntegratoreService.loadByMedico(anagraficaMedico);
		}
		catch (Exception e) {
			return null;
		}
	}

	public MedicoIntegratoreManager(MedicoIntegratore paziente) {
		super(MedicoIntegratore.class, MedicoIntegratoreTO.class, paziente);
	}

	public MedicoIntegratoreManager() {
		super(MedicoIntegratore.class, MedicoIntegratoreTO.class);
	}

	@Override
	protected void createService() {
		service = new MedicoIntegratoreService();
	}

	@Override
	protected MedicoIntegratoreService getService() {
		return (MedicoIntegratoreService) service;
	}
}
