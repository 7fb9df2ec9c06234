/*
 * Read-only manager for Controindicazione. It creates a ControindicazioneService and exposes it
 * through a typed getService, which backs two lookups: a list by description and a single record
 * by code. Each lookup turns any failure into null. A deprecated UpdateManager requires a
 * description, pathology, weight and active ingredient.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Controindicazione;
import com.calrafen.mercurio.service.ControindicazioneService;
import com.calrafen.mercurio.to.ControindicazioneTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

/**
 * Manager per le controindicazioni.
 * <p>
 * Questa classe consente la gestione delle controindicazioni.
 * 
 * @see Controindicazione
 * @see ControindicazioneTO
 */
public class ControindicazioneManager extends ManagerRO<Controindicazione, ControindicazioneTO> {

	/**
	 * As a non-static inner class, this UpdateManager can only be created through an existing
	 * ControindicazioneManager, as in outer.new UpdateManager().
	 */
	@Deprecated
	public class UpdateManager extends ManagerFiller<Controindicazione, ControindicazioneTO> {

		public UpdateManager() {
			super(Controindicazione.class, ControindicazioneTO.class);
		}

		public UpdateManager(final Controindicazione controindicazione) {
			super(Controindicazione.class, ControindicazioneTO.class, controindicazione);
		}

		@Override
		protected void validate() throws Exception {
			// Checks stop at the first gap. Only the description is tested through
			// UtilitaString.valorizeOrNull; the other three fields are tested only for null.
			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
			if (getTO().getPatologia() == null) {
				throw new Exception("Patologia obbligatoria");
			}
			if (getTO().getPeso() == null) {
				throw new Exception("Peso obbligatorio");
			}
			if (getTO().getPrincipioAttivo() == null) {
				throw new Exception("Principio attivo obbligatorio");
			}
		}
	}

	public ControindicazioneManager() {
		super(Controindicazione.class, ControindicazioneTO.class);
	}

	public ControindicazioneManager(final Controindicazione controindicazione) {
		super(Controindicazione.class, ControindicazioneTO.class, controindicazione);
	}

	@Override
	protected void createService() {
		service = new ControindicazioneService();
	}

	@Override
	protected ControindicazioneService getService() {
		return (ControindicazioneService) service;
	}

	public List<Controindicazione> getByDescrizione(final String ricercaDescrizione) {
		try {
			return getService().loadByDescrizione(ricercaDescrizione);
		} catch (Exception e) {
			return null;
		}
	}

	public Controindicazione getByCodice(String ricercaCodice) {
		try {
			// Exceptions from the service are swallowed, so a null result is the only sign that
			// the lookup failed.
			return getService().loadByCodice(ricercaCodice);
		} catch (Exception e) {
			return null;
		}
	}
}
