/*
 * Reads TipoContraccezione records through a TipoContraccezioneService, searching by descrizione
 * for a list or by codice for a single record. Both lookups turn any service exception into null.
 * The constructor that takes a model wraps an existing record, and the static UpdateManager does
 * the same for writes, requiring codice and descrizione.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoContraccezione;
import com.calrafen.mercurio.service.TipoContraccezioneService;
import com.calrafen.mercurio.to.TipoContraccezioneTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoContraccezioneManager extends ManagerRO<TipoContraccezione, TipoContraccezioneTO> {

	// Cotruttori ///////////////////////////////////////////////////////

	public TipoContraccezioneManager() {
		super(TipoContraccezione.class, TipoContraccezioneTO.class);
	}

	public TipoContraccezioneManager(TipoContraccezione contraccezione) {
		super(TipoContraccezione.class, TipoContraccezioneTO.class, contraccezione);
	}

	// Servizi //////////////////////////////////////////////////////////

	@Override
	protected void createService() {
		service = new TipoContraccezioneService();
	}

	/**
	 * The cast holds because createService assigns a TipoContraccezioneService to the same
	 * inherited field.
	 */
	@Override
	protected TipoContraccezioneService getService() {
		return (TipoContraccezioneService) service;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	
	public List<TipoContraccezione> getByDescrizione(String ricercaDescrizione) {
		try {
			// Returns the service's list directly, and null only when the service throws.
			return getService().loadByDescrizione(ricercaDescrizione);
		} catch (Exception e) {
			return null;
		}
	}
	
	public TipoContraccezione getByCodice(String ricercaCodice) {
		try {
			return getService().loadByCodice(ricercaCodice);
		} catch (Exception e) {
			return null;
		}
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<TipoContraccezione, TipoContraccezioneTO> {

		public UpdateManager() {
			super(TipoContraccezione.class, TipoContraccezioneTO.class);
		}

		public UpdateManager(TipoContraccezione contraccezione) {
			super(TipoContraccezione.class, TipoContraccezioneTO.class, contraccezione);
		}

		/**
		 * Validation stops at the first missing field, checking codice before descrizione.
		 */
		@Override
		protected void validate() throws Exception {
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			} else if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
		}

	}
}
