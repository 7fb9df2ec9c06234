/*
 * Manages families. It validates the description, assigns a new id from FamigliaService before the
 * first save, and offers description lookup and an import that skips a family whose description
 * already exists.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Famiglia;
import com.calrafen.mercurio.service.FamigliaService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.FamigliaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.Collection;
import java.util.List;

public class FamigliaManager extends ManagerRW<Famiglia, FamigliaTO> {

	public FamigliaManager() {
		super(Famiglia.class, FamigliaTO.class);
	}

	public FamigliaManager(final Famiglia famiglia) {
		super(Famiglia.class, FamigliaTO.class, famiglia);
	}

	@Override
	protected void validate() throws Exception {
		if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
			throw new Exception("Descrizione obbligatoria");
		}
	}

	@Override
	protected void createService() {
		service = new FamigliaService();
	}

	@Override
	protected FamigliaService getService() {
		return (FamigliaService) service;
	}

	@Override
	protected void save() throws Exception {
		// An entity without an id gets one from the service before the base save. The id is
		// written to both the TO and the model so the two agree.
		if (getMODEL().getId() == null) {
			final Integer id = getService().newId();
			getTO().setId(id);
			getMODEL().setId(id);
		}
		super.save();
	}

	/**
	 * Any exception becomes null instead of an empty list.
	 */
	public List<Famiglia> getByDescrizione(final String ricercaDescrizione) {
		try {
			return getService().loadByDescrizione(ricercaDescrizione);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Returns false when a family with exactly this description exists, or when any step fails; a
	 * failure is also logged. Otherwise the id is cleared so that save assigns a fresh one, and a
	 * separate manager validates and saves the family, leaving this manager's state untouched.
	 */
	public boolean importaFamiglia(final Famiglia famiglia) {
		try {
			Collection<Famiglia> famiglie = Services.famigliaService.loadByDescrizioneEsatta(famiglia.getDescrizione());
			if (famiglie != null && !famiglie.isEmpty()) {
				return false;
			}
			famiglia.setId(null);
			final FamigliaManager manager = new FamigliaManager(famiglia);
			manager.valida();
			manager.salva();
			return true;
		} catch (Exception e) {
			getLogger().error("importaFamiglia(Famiglia)", e);
			return false;
		}
	}
}
