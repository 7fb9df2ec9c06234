/*
 * Manages a patient's evidence entries and keeps the patient's evidenze list in step. Every save
 * or delete refreshes the patient's modified date and saves the patient through a PazienteService
 * that this manager creates lazily.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Evidenza;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.service.PazienteService;
import com.calrafen.mercurio.to.EvidenzaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class EvidenzaManager extends ManagerRW<Evidenza, EvidenzaTO> {

	/**
	 * This is the manager's own PazienteService, created by getPazienteService rather than taken
	 * from Services.
	 */
	private PazienteService pazienteService;

	public EvidenzaManager(final Paziente paziente) {
		super(Evidenza.class, EvidenzaTO.class);
		getTO().setPaziente(paziente);
	}

	public EvidenzaManager(final Evidenza evidenza) {
		super(Evidenza.class, EvidenzaTO.class, evidenza);
	}

	@Override
	protected void validate() throws Exception {
		// Date, description, note and patient are checked in that order, and only the first
		// missing one is reported.
		if (getTO().getData() == null) {
			throw new Exception("Data obbligatoria");
		}
		if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
			throw new Exception("Descrizione obbligatoria");
		}
		if (UtilitaString.valorizeOrNull(getTO().getNota()) == null) {
			throw new Exception("Nota obbligatoria");
		}
		if (getTO().getPaziente() == null) {
			throw new Exception("Paziente obbligatorio");
		}
	}

	@Override
	protected void delete() throws Exception {
		// Assumes the patient's evidenze list is non-null. The patient is updated and saved before
		// the evidence is deleted.
		// The paziente is read first: removing the row from its list clears its paziente.
		final Paziente paziente = getMODEL().getPaziente();
		paziente.getEvidenze().remove(getMODEL());
		paziente.setDataUltimaModifica(new GregorianCalendar().getTime());
		getPazienteService().save(paziente);
		super.delete();
	}

	@Override
	protected void save() throws Exception {

		// A null list is replaced with an empty one before the membership test.
		if (getTO().getPaziente().getEvidenze() == null) {
			getTO().getPaziente().setEvidenze(new ArrayList<Evidenza>());
		}

		// A new entry only joins the list and the patient is saved. An existing entry goes through
		// the base save first, then the patient is stamped and saved.
		if (!getTO().getPaziente().getEvidenze().contains(getMODEL())) {
			getTO().getPaziente().getEvidenze().add(getMODEL());
			getTO().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
			getPazienteService().save(getTO().getPaziente());
		} else {
			super.save();
			getTO().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
			getPazienteService().save(getTO().getPaziente());
		}

	}

	private PazienteService getPazienteService() {
		pazienteService = (pazienteService == null ? new PazienteService() : pazienteService);
		return pazienteService;
	}

}
