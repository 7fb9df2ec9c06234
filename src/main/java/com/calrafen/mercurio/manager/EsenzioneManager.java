/*
 * Provides a read-only manager for exemptions, with lookups by description, code and pregnancy
 * week through an EsenzioneService, shared as staticManager. The deprecated UpdateManager adds
 * only the checks for required fields.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.service.EsenzioneService;
import com.calrafen.mercurio.to.EsenzioneTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class EsenzioneManager extends ManagerRO<Esenzione, EsenzioneTO> {

	/**
	 * This shared instance is built when the class is initialised.
	 */
	public static final EsenzioneManager staticManager = new EsenzioneManager();

	public EsenzioneManager() {
		super(Esenzione.class, EsenzioneTO.class);
	}

	public EsenzioneManager(final Esenzione esenzione) {
		super(Esenzione.class, EsenzioneTO.class, esenzione);
	}

	@Override
	protected void createService() {
		// getService casts this field, so it must stay an EsenzioneService.
		service = new EsenzioneService();
	}

	@Override
	protected EsenzioneService getService() {
		return (EsenzioneService) service;
	}

	/**
	 * Each lookup turns any exception into null, so a service failure and a null result look the
	 * same to the caller.
	 */
	public List<Esenzione> getByDescrizione(final String ricercaDescrizione) {
		try {
			return getService().loadByDescrizione(ricercaDescrizione);
		} catch (final Exception e) {
			return null;
		}
	}

	public Esenzione getByCodice(final String ricercaCodice) {
		try {
			return getService().loadByCodice(ricercaCodice);
		} catch (final Exception e) {
			return null;
		}
	}

	public List<Esenzione> getBySettimanaGravidanza(final Integer settimanaGravidanza) {
		try {
			return getService().loadBySettimanaGravidanza(settimanaGravidanza);
		} catch (final Exception e) {
			return null;
		}
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<Esenzione, EsenzioneTO> {

		public UpdateManager() {
			super(Esenzione.class, EsenzioneTO.class);
		}

		public UpdateManager(final Esenzione esenzione) {
			super(Esenzione.class, EsenzioneTO.class, esenzione);
		}

		@Override
		protected void validate() throws Exception {
			// Code, description and type are checked in that order, and only the first missing
			// field is reported.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			}

			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}

			if (getTO().getTipo() == null) {
				throw new Exception("Tipo obbligatorio");
			}
		}
	}
}
