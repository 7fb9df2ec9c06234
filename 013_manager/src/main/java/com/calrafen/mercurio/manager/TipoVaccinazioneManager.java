package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoVaccinazione;
import com.calrafen.mercurio.service.TipoVaccinazioneService;
import com.calrafen.mercurio.to.TipoVaccinazioneTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoVaccinazioneManager extends ManagerRO<TipoVaccinazione, TipoVaccinazioneTO> {

	public TipoVaccinazioneManager() {
		super(TipoVaccinazione.class, TipoVaccinazioneTO.class);
	}

	/**
	 * getService casts this field, so it must hold a TipoVaccinazioneService.
	 */
	@Override
	protected void createService() {
		this.service = new TipoVaccinazioneService();
	}

	@Override
	protected TipoVaccinazioneService getService() {
		return (TipoVaccinazioneService) this.service;
	}

	/**
	 * Any failure returns null, which callers must tell apart from an empty result.
	 */
	public List<TipoVaccinazione> getByDescrizione(String ricercaDescrizione) {
		try {
			return getService().loadByDescrizione(ricercaDescrizione);
		} catch (Exception e) {
			return null;
		}
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<TipoVaccinazione, TipoVaccinazioneTO> {

		public UpdateManager() {
			super(TipoVaccinazione.class, TipoVaccinazioneTO.class);
		}

		/**
		 * Codice is checked before descrizione, so only the first missing one is reported.
		 */
		@Override
		protected void validate() throws Exception {
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null)
				throw new Exception("Codice obbligatorio");
			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null)
				throw new Exception("Descrizione obbligatoria");
		}
	}
}
