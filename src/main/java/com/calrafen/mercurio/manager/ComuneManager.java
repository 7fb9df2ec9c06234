/*
 * Read-only manager for Comune records. It builds its own ComuneService, and getService returns
 * that service with its concrete type so the manager can search by description. A deprecated
 * nested UpdateManager rejects records that lack a code or a description.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.service.ComuneService;
import com.calrafen.mercurio.to.ComuneTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

/**
 * Manager per il comune.
 * <p>
 * Questa classe consente la gestione del comune.
 * 
 * @see Comune
 * @see ComuneTO
 */
public class ComuneManager extends ManagerRO<Comune, ComuneTO> {

	@Deprecated
	public static class UpdateManager extends ManagerFiller<Comune, ComuneTO> {

		public UpdateManager() {
			super(Comune.class, ComuneTO.class);
		}

		public UpdateManager(final Comune comune) {
			super(Comune.class, ComuneTO.class, comune);
		}

		@Override
		protected void validate() throws Exception {
			// The code is checked before the description, so a record missing both reports only
			// the code.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			}
			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
		}
	}

	public ComuneManager() {
		super(Comune.class, ComuneTO.class);
	}

	public ComuneManager(final Comune comune) {
		super(Comune.class, ComuneTO.class, comune);
	}

	@Override
	protected void createService() {
		service = new ComuneService();
	}

	@Override
	protected ComuneService getService() {
		return (ComuneService) service;
	}

	public List<Comune> getByDescrizione(final String ricercaDescrizione) {
		try {
			// Any exception from the search is swallowed and turned into null, so callers must
			// check for null.
			return getService().loadByDescrizione(ricercaDescrizione);
		} catch (Exception e) {
			return null;
		}
	}
}
