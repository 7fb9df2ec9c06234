/*
 * Reads TipoEsenzione records through a TipoEsenzioneService: it lists them ordered by descrizione
 * and looks one up by codice, returning null when the service throws. A shared staticManager
 * spares callers from building their own, and the static UpdateManager requires codice and
 * descrizione.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoEsenzione;
import com.calrafen.mercurio.service.TipoEsenzioneService;
import com.calrafen.mercurio.to.TipoEsenzioneTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoEsenzioneManager extends ManagerRO<TipoEsenzione, TipoEsenzioneTO> {

	/**
	 * One shared instance for callers that only read.
	 */
	public static final TipoEsenzioneManager staticManager = new TipoEsenzioneManager();

	// Cotruttori ///////////////////////////////////////////////////////

	public TipoEsenzioneManager() {
		super(TipoEsenzione.class, TipoEsenzioneTO.class);
	}

	// Servizi //////////////////////////////////////////////////////////

	@Override
	protected void createService() {
		service = new TipoEsenzioneService();
	}

	/**
	 * Casts the inherited service field to the type createService assigns, so the two overrides
	 * must change together.
	 */
	@Override
	protected TipoEsenzioneService getService() {
		return (TipoEsenzioneService) service;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public List<TipoEsenzione> getElenco() {
		return super.getElenco("descrizione ascending");
	}

	public TipoEsenzione getByCodice(String ricercaCodice) {
		try {
			return getService().loadByCodice(ricercaCodice);
		} catch (Exception e) {
			return null;
		}
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<TipoEsenzione, TipoEsenzioneTO> {

		public UpdateManager() {
			super(TipoEsenzione.class, TipoEsenzioneTO.class);
		}

		@Override
		protected void validate() throws Exception {
			// Codice is checked first, so a record missing both fields reports only the codice.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			} else if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
		}

	}
}
