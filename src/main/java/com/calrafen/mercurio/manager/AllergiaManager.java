/*
 * Validates, saves and deletes a patient's allergy to an active ingredient (atc), keeping the
 * patient's allergy list and change date in step with each write. A new allergy is bound to the
 * patient given to the constructor. validate rejects a missing date or ingredient and a second
 * allergy on the same ingredient. save and delete then persist the patient through a
 * PazienteService created on first use. isInterazione separately tells whether a product's ATC
 * code falls under an allergy's code.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Allergia;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.service.PazienteService;
import com.calrafen.mercurio.to.AllergiaTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class AllergiaManager extends ManagerRW<Allergia, AllergiaTO> {

	/**
	 * Created on first use by getPazienteService and reused for later writes through this manager.
	 */
	private PazienteService pazienteService;

	public AllergiaManager(Paziente paziente) {
		super(Allergia.class, AllergiaTO.class);
		getTO().setPaziente(paziente);
	}

	public AllergiaManager(Allergia allergia) {
		super(Allergia.class, AllergiaTO.class, allergia);
	}

	@Override
	protected void validate() throws Exception {
		if (getTO().getData() == null)
			throw new Exception("Data obbligatoria");

		if (getTO().getAtc() == null)
			throw new Exception("Principio attivo obbligatorio");

		// A patient whose allergy list is null skips the duplicate check.
		if (getTO().getPaziente().getAllergie() != null)
			for (Allergia allergia : getTO().getPaziente().getAllergie())
				if (allergia != getMODEL() && allergia.getAtc() == getTO().getAtc())
					throw new Exception("Allergia al principio attivo già inserita");

	}

	@Override
	protected void delete() throws Exception {
		// The allergy is taken out of the patient's list and the patient's change date is saved
		// before the allergy row itself is deleted.
		// The paziente is read first: removing the row from its list clears its paziente.
		final Paziente paziente = getMODEL().getPaziente();
		paziente.getAllergie().remove(getMODEL());
		paziente.setDataUltimaModifica(new GregorianCalendar().getTime());
		getPazienteService().save(paziente);
		super.delete();
	}

	@Override
	protected void save() throws Exception {

		// A patient with no list yet gets an empty one so the new allergy can be added to it.
		if (getMODEL().getPaziente().getAllergie() == null)
			getMODEL().getPaziente().setAllergie(new ArrayList<Allergia>());

		// A new allergy is not saved by the base save: it is added to the patient's list and the
		// patient is saved. An allergy already in the list is saved itself, then the patient is
		// saved with a new change date.
		if (!getMODEL().getPaziente().getAllergie().contains(getMODEL())) {
			getMODEL().getPaziente().getAllergie().add(getMODEL());
			getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());

			getPazienteService().save(getMODEL().getPaziente());

		} else {
			super.save();
			getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
			getPazienteService().save(getMODEL().getPaziente());
		}
	}

	private PazienteService getPazienteService() {
		pazienteService = pazienteService == null ? new PazienteService() : pazienteService;
		return pazienteService;
	}

	public static boolean isInterazione(Allergia allergia, Prodotto prodotto) {
		// Upper-cased prefix match: an allergy code "AB" matches a product code "ab12", so an
		// allergy to a group covers every code below it. A product without atc never interacts.
		return prodotto.getAtc() != null && prodotto.getAtc().getCodice().toUpperCase().startsWith(allergia.getAtc().getCodice().toUpperCase());
	}
}
