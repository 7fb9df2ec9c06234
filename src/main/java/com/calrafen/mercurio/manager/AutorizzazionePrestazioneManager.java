/*
 * Read-write manager for AutorizzazionePrestazione rows owned by a MedicoUtente. A new row gets
 * its medico at construction, and validation requires a start date, a prestazione and a medico.
 * Both save and delete go through the medico's list of authorisations, so the owner side is
 * persisted along with the row.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AutorizzazionePrestazione;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.AutorizzazionePrestazioneTO;

import java.util.ArrayList;

public class AutorizzazionePrestazioneManager extends ManagerRW<AutorizzazionePrestazione, AutorizzazionePrestazioneTO> {

	/**
	 * The medico is placed on the TO, not on the model, and validate rejects a null one.
	 */
	public AutorizzazionePrestazioneManager(MedicoUtente medico) {
		super(AutorizzazionePrestazione.class, AutorizzazionePrestazioneTO.class);
		getTO().setMedico(medico);
	}

	public AutorizzazionePrestazioneManager(AutorizzazionePrestazione o) {
		super(AutorizzazionePrestazione.class, AutorizzazionePrestazioneTO.class, o);
	}

	@Override
	protected void validate() throws Exception {
		if (getTO().getDataInizio() == null) {
			throw new Exception("Data inizio obbligatoria");
		}
		if (getTO().getPrestazione() == null) {
			throw new Exception("Prestazione obbligatoria");
		}
		if (getTO().getMedico() == null) {
			throw new Exception("Medico obbligatorio");
		}
	}

	@Override
	protected void delete() throws Exception {
		// The medico is read first: removing the row from its list clears its medico.
		final MedicoUtente medico = getMODEL().getMedico();
		// The owner is saved without this row before the base delete removes the row itself.
		medico.getAutorizzazioniPrestazioni().remove(getMODEL());
		Services.medicoUtenteService.save(medico);
		super.delete();
	}

	@Override
	protected void save() throws Exception {
		// A medico whose list was never set gets an empty list, so the contains and add calls
		// below cannot fail on null.
		if (getMODEL().getMedico().getAutorizzazioniPrestazioni() == null) {
			getMODEL().getMedico().setAutorizzazioniPrestazioni(new ArrayList<>());
		}
		// A row not yet in the list is treated as new: it is added and persisted through the
		// medico save only, and super.save is skipped. A row that is already listed is saved
		// directly.
		if (!getMODEL().getMedico().getAutorizzazioniPrestazioni().contains(getMODEL())) {
			getMODEL().getMedico().getAutorizzazioniPrestazioni().add(getMODEL());
			Services.medicoUtenteService.save(getMODEL().getMedico()); // ALSO SAVE AUTORIZZAZIONE (cascade)
		} else {
			super.save();
		}
	}

}
