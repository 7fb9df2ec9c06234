/*
 * Gives read-side access to AziendaFarmaceutica records by description search or by exact code,
 * delegated to an AziendaFarmaceuticaService. Each look-up returns null whenever the service
 * throws. A nested updater requires code and description before a write.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AziendaFarmaceutica;
import com.calrafen.mercurio.service.AziendaFarmaceuticaService;
import com.calrafen.mercurio.to.AziendaFarmaceuticaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class AziendaFarmaceuticaManager extends ManagerRO<AziendaFarmaceutica, AziendaFarmaceuticaTO> {
	public AziendaFarmaceuticaManager() {
		super(AziendaFarmaceutica.class, AziendaFarmaceuticaTO.class);
	}

	public AziendaFarmaceuticaManager(AziendaFarmaceutica o) {
		super(AziendaFarmaceutica.class, AziendaFarmaceuticaTO.class, o);
	}

	@Override
	protected void createService() {
		// getService casts this field. If another type were assigned, the ClassCastException would
		// be caught inside each look-up and every look-up would return null.
		service = new AziendaFarmaceuticaService();
	}

	@Override
	protected AziendaFarmaceuticaService getService() {
		return (AziendaFarmaceuticaService) service;
	}

	/**
	 * Returns null, not a list, when the service fails, so callers must check for null before
	 * iterating.
	 */
	public List<AziendaFarmaceutica> getByDescrizione(String ricercaDescrizione) {
		try {
			return getService().loadByDescrizione(ricercaDescrizione);
		} catch (Exception ex) {
			// nulla
		}
		return null;
	}

	/**
	 * Single-record variant; a failure here also yields null.
	 */
	public AziendaFarmaceutica getByCodice(String ricercaCodice) {
		try {
			return getService().loadByCodice(ricercaCodice);
		} catch (Exception ex) {
			// nulla
		}
		return null;
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<AziendaFarmaceutica, AziendaFarmaceuticaTO> {
		public UpdateManager() {
			super(AziendaFarmaceutica.class, AziendaFarmaceuticaTO.class);
		}

		public UpdateManager(AziendaFarmaceutica o) {
			super(AziendaFarmaceutica.class, AziendaFarmaceuticaTO.class, o);
		}

		@Override
		protected void validate() throws Exception {
			// Code is checked before description, and only the first missing one is reported.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			}
			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
		}
	}
}
