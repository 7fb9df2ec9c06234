/*
 * Read access to pregnancy bands through FasciaGravidanzaService, created fresh for each manager
 * by createService and reached through the getService cast. The two lookups by description and by
 * code return null instead of propagating any exception from the service. The nested UpdateManager
 * validates the TO before a write: code, description and accertamento group are all required.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.FasciaGravidanza;
import com.calrafen.mercurio.service.FasciaGravidanzaService;
import com.calrafen.mercurio.to.FasciaGravidanzaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class FasciaGravidanzaManager extends ManagerRO<FasciaGravidanza, FasciaGravidanzaTO> {
	public FasciaGravidanzaManager() {
		super(FasciaGravidanza.class, FasciaGravidanzaTO.class);
	}

	public FasciaGravidanzaManager(FasciaGravidanza model) {
		super(FasciaGravidanza.class, FasciaGravidanzaTO.class, model);
	}

	@Override
	protected void createService() {
		service = new FasciaGravidanzaService();
	}

	@Override
	protected FasciaGravidanzaService getService() {
		return (FasciaGravidanzaService) service;
	}

	/**
	 * Any exception from the service is swallowed and null is returned, so callers must treat null
	 * as "no result or load failed".
	 */
	public List<FasciaGravidanza> getByDescrizione(final String ricercaDescrizione) {
		try {
			return getService().loadByDescrizione(ricercaDescrizione);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Same contract as getByDescrizione: null means either no match or a failed load.
	 */
	public FasciaGravidanza getByCodice(final String ricercaCodice) {
		try {
			return getService().loadByCodice(ricercaCodice);
		} catch (final Exception e) {
			return null;
		}
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<FasciaGravidanza, FasciaGravidanzaTO> {
		public UpdateManager() {
			super(FasciaGravidanza.class, FasciaGravidanzaTO.class);
		}

		public UpdateManager(FasciaGravidanza model) {
			super(FasciaGravidanza.class, FasciaGravidanzaTO.class, model);
		}

		@Override
		protected void validate() throws Exception {
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			}
			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
			if (getTO().getMacroAccertamento() == null) {
				throw new Exception("Gruppo accertamenti obbligatorio");
			}
		}
	}
}
