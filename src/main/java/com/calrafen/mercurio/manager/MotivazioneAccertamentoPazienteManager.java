/*
 * Read-write manager for MotivazioneAccertamentoPaziente rows held in a Paziente's list. Every
 * save or delete also stamps the paziente's dataUltimaModifica with the current time and saves the
 * paziente through a lazily created PazienteService. New rows are persisted only through that
 * paziente save.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.MotivazioneAccertamentoPaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.service.PazienteService;
import com.calrafen.mercurio.to.MotivazioneAccertamentoPazienteTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class MotivazioneAccertamentoPazienteManager extends ManagerRW<MotivazioneAccertamentoPaziente, MotivazioneAccertamentoPazienteTO> {

	/**
	 * Created on first use by getPazienteService, not by the constructor.
	 */
	private PazienteService pazienteService;

	/**
	 * For a new row the paziente goes on the TO, while save and delete read it from the model.
	 */
	public MotivazioneAccertamentoPazienteManager(Paziente paziente) {
		super(MotivazioneAccertamentoPaziente.class, MotivazioneAccertamentoPazienteTO.class);
		getTO().setPaziente(paziente);
	}

	public MotivazioneAccertamentoPazienteManager(MotivazioneAccertamentoPaziente motivazioneAccertamentoPaziente) {
		super(MotivazioneAccertamentoPaziente.class, MotivazioneAccertamentoPazienteTO.class, motivazioneAccertamentoPaziente);
	}

	@Override
	protected void delete() throws Exception {
		// The paziente is read first: removing the row from its list clears its paziente.
		final Paziente paziente = getMODEL().getPaziente();
		paziente.getMotivazioniAccertamento().remove(getMODEL());
		paziente.setDataUltimaModifica(new GregorianCalendar().getTime());
		getPazienteService().save(paziente);
		super.delete();
	}

	@Override
	protected void validate() throws Exception {
		// Only null and the exact empty string are rejected.
		if (getTO().getDescrizione() == null || getTO().getDescrizione().equals("")) {
			throw new Exception("Descrizione obbligatoria");
		}
	}

	@Override
	protected void save() throws Exception {
		if (getMODEL().getPaziente().getMotivazioniAccertamento() == null) {
			getMODEL().getPaziente().setMotivazioniAccertamento(new ArrayList<MotivazioneAccertamentoPaziente>());
		}
		// A row not yet in the list is added and persisted through the paziente alone, and
		// super.save is skipped.
		if (!getMODEL().getPaziente().getMotivazioniAccertamento().contains(getMODEL())) {
			getMODEL().getPaziente().getMotivazioniAccertamento().add(getMODEL());
			getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
			getPazienteService().save(getMODEL().getPaziente());
		} else {
			// An existing row is saved itself, then the paziente is saved again to record the
			// change time.
			super.save();
			getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
			getPazienteService().save(getMODEL().getPaziente());
		}
	}

	private PazienteService getPazienteService() {
		pazienteService = pazienteService == null ? new PazienteService() : pazienteService;
		return pazienteService;
	}

}
