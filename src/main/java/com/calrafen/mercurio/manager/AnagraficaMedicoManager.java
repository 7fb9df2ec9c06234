/*
 * Manages doctor registry entries through the shared anagraficaMedicoService, requiring codice,
 * cognome and nome. Deleting an entry first deletes its linked MedicoUtente, if any, through that
 * class's own manager. Lookups of the linked MedicoUtente and MedicoIntegratore are handed to
 * their managers, using this manager's model as the key.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.MedicoIntegratore;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.service.ServiceWithCodiceRW;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.AnagraficaMedicoTO;
import com.calrafen.mercurio.util.UtilitaString;

public class AnagraficaMedicoManager extends ManagerRW<AnagraficaMedico, AnagraficaMedicoTO> {

	/**
	 * A shared instance built with the no-argument constructor, so it holds no existing entry.
	 */
	public static final AnagraficaMedicoManager staticManager = new AnagraficaMedicoManager();

	public AnagraficaMedicoManager() {
		super(AnagraficaMedico.class, AnagraficaMedicoTO.class);
	}

	public AnagraficaMedicoManager(AnagraficaMedico medico) {
		super(AnagraficaMedico.class, AnagraficaMedicoTO.class, medico);
	}

	@Override
	protected void createService() {
		service = Services.anagraficaMedicoService;
	}

	@Override
	protected ServiceWithCodiceRW<AnagraficaMedico> getService() {
		// The cast relies on createService having assigned the shared anagraficaMedicoService.
		return (ServiceWithCodiceRW<AnagraficaMedico>) service;
	}

	@Override
	protected void validate() throws Exception {
		if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null)
			throw new Exception("Codice obbligatorio");

		if (UtilitaString.valorizeOrNull(getTO().getCognome()) == null)
			throw new Exception("Cognome obbligatorio");

		if (UtilitaString.valorizeOrNull(getTO().getNome()) == null)
			throw new Exception("Nome obbligatorio");
	}

	@Override
	protected void delete() throws Exception {
		// The linked user is deleted before the entry it refers to.
		MedicoUtente medicoUtente = getMedicoUtente();

		if (medicoUtente != null)
			new MedicoUtenteManager(medicoUtente).delete();

		super.delete();
	}

	public MedicoUtente getMedicoUtente() {
		return MedicoUtenteManager.getByAnagraficaMedico(getMODEL());
	}

	public MedicoIntegratore getMedicoIntegratore() {
		return MedicoIntegratoreManager.getByAnagraficaMedico(getMODEL());
	}

}
