/*
 * Manages a patient's exemptions and keeps the patient's esenzioni list in step with saves and
 * deletes. Each save or delete also refreshes the patient's modified date and saves the patient.
 * StaticManager decides whether an exemption is active on a given date.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.EsenzionePazienteTO;
import com.calrafen.mercurio.util.UtilitaDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

public class EsenzionePazienteManager extends ManagerRW<EsenzionePaziente, EsenzionePazienteTO> {

	public static final class StaticManager {
		/**
		 * An exemption is active when its start is null or not after allaData, and its expiry is
		 * null or expiry plus one day is after allaData. A start equal to allaData counts as
		 * active. With an expiry at midnight of day D, the check against D plus one day keeps the
		 * exemption active at any moment of day D. At midnight of D plus one the two times are
		 * equal, so the exemption is no longer active.
		 */
		public boolean isAttiva(final EsenzionePaziente esenzionePaziente, final Date allaData) {
			return (esenzionePaziente.getDataInizioValidita() == null || !UtilitaDate.getDate(esenzionePaziente.getDataInizioValidita()).after(allaData))
					&& (esenzionePaziente.getDataScadenza() == null || UtilitaDate.add(UtilitaDate.getDate(esenzionePaziente.getDataScadenza()), GregorianCalendar.DATE, 1).after(allaData));
		}
	}

	/**
	 * A single stateless instance that callers share.
	 */
	public static final StaticManager staticManager = new StaticManager();

	public EsenzionePazienteManager(final Paziente paziente) {
		super(EsenzionePaziente.class, EsenzionePazienteTO.class);
		getTO().setPaziente(paziente);
	}

	public EsenzionePazienteManager(final EsenzionePaziente esenzionePaziente) {
		super(EsenzionePaziente.class, EsenzionePazienteTO.class, esenzionePaziente);
	}

	@Override
	protected void validate() throws Exception {
		// The exemption is checked before the patient, so only the first missing one is reported.
		if (getTO().getEsenzione() == null) {
			throw new Exception("Esenzione obbligatoria");
		}
		if (getTO().getPaziente() == null) {
			throw new Exception("Paziente obbligatorio");
		}
	}

	@Override
	protected void delete() throws Exception {

		// Assumes the patient's esenzioni list is non-null. The patient is updated and saved
		// before the exemption itself is deleted. The patient is read first: removing the
		// exemption from the list clears its paziente.
		final Paziente paziente = getMODEL().getPaziente();
		paziente.getEsenzioni().remove(getMODEL());
		paziente.setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.pazienteService.save(paziente);

		super.delete();
	}

	@Override
	protected void save() throws Exception {

		// A null list is replaced with an empty one before the membership test.
		if (getTO().getPaziente().getEsenzioni() == null) {
			getTO().getPaziente().setEsenzioni(new ArrayList<EsenzionePaziente>());
		}

		// A new exemption only joins the list and the patient is saved. An existing one goes
		// through the base save first. Both paths stamp the modified date and save the patient.
		if (!getTO().getPaziente().getEsenzioni().contains(getMODEL())) {
			getTO().getPaziente().getEsenzioni().add(getMODEL());
			getTO().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
			Services.pazienteService.save(getTO().getPaziente());
		} else {
			super.save();
			getTO().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
			Services.pazienteService.save(getTO().getPaziente());
		}

	}

}
