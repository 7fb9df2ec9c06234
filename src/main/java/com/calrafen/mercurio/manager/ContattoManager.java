package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Contatto;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.ContattoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Manager per il contatto.
 * <p>
 * Questa classe consente la gestione del contatto.
 * 
 * @see Contatto
 * @see ContattoTO
 */
public class ContattoManager extends ManagerRW<Contatto, ContattoTO> {

	/**
	 * Crea un nuovo manager.
	 * 
	 * @param paziente il paziente a cui riferisce il nuovo manager.
	 */
	public ContattoManager(final Paziente paziente) {
		super(Contatto.class, ContattoTO.class);
		// Only the transfer object gets the patient here; the contact joins the patient's list
		// when it is saved.
		getTO().setPaziente(paziente);
	}

	/**
	 * Crea un manager per l'oggetto specificato.
	 * 
	 * @param contatto l'oggetto da caricare nel manager.
	 */
	public ContattoManager(final Contatto contatto) {
		super(Contatto.class, ContattoTO.class, contatto);
	}

	@Override
	protected void validate() throws Exception {
		// Only description and type are checked, in that order.
		if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
			throw new Exception("Descrizione obbligatoria");
		}
		if (getTO().getTipo() == null) {
			throw new Exception("Tipo obbligatorio");
		}
	}

	@Override
	protected void delete() throws Exception {
		// The contact leaves the patient's list and the patient is saved with a new modification
		// date before the contact row is deleted.
		// The paziente is read first: removing the row from its list clears its paziente.
		final Paziente paziente = getMODEL().getPaziente();
		paziente.getContatti().remove(getMODEL());
		paziente.setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.pazienteService.save(paziente);
		super.delete();
	}

	@Override
	protected void save() throws Exception {
		// A patient with no contact list gets an empty one first. A new contact is only added to
		// it; an existing one is saved directly. The patient is saved either way.
		if (getMODEL().getPaziente().getContatti() == null) {
			getMODEL().getPaziente().setContatti(new ArrayList<Contatto>());
		}
		if (!getMODEL().getPaziente().getContatti().contains(getMODEL())) {
			getMODEL().getPaziente().getContatti().add(getMODEL());
		} else {
			super.save();
		}
		getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.pazienteService.save(getMODEL().getPaziente());
	}
}
