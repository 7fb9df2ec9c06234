/*
 * Read-only manager for prescribed-test result values, listed in ascending order of description.
 * The deprecated nested UpdateManager, built on ManagerFiller, edits entries either from scratch
 * or by wrapping an existing entity, and rejects a blank code or description.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.RisultatoAccertamentoPrescrittoEsito;
import com.calrafen.mercurio.to.RisultatoAccertamentoPrescrittoEsitoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class RisultatoAccertamentoPrescrittoEsitoManager extends ManagerRO<RisultatoAccertamentoPrescrittoEsito, RisultatoAccertamentoPrescrittoEsitoTO> {

	public RisultatoAccertamentoPrescrittoEsitoManager() {
		super(RisultatoAccertamentoPrescrittoEsito.class, RisultatoAccertamentoPrescrittoEsitoTO.class);
	}

	@Override
	public List<RisultatoAccertamentoPrescrittoEsito> getElenco() {
		// Fixes the sort order so callers of the no-argument list always get entries by
		// description.
		return super.getElenco("descrizione ascending");
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<RisultatoAccertamentoPrescrittoEsito, RisultatoAccertamentoPrescrittoEsitoTO> {

		public UpdateManager() {
			super(RisultatoAccertamentoPrescrittoEsito.class, RisultatoAccertamentoPrescrittoEsitoTO.class);
		}

		/**
		 * Wraps an existing entity so its values can be edited and validated.
		 */
		public UpdateManager(RisultatoAccertamentoPrescrittoEsito risultatoAccertamentoPrescrittoEsito) {
			super(RisultatoAccertamentoPrescrittoEsito.class, RisultatoAccertamentoPrescrittoEsitoTO.class, risultatoAccertamentoPrescrittoEsito);
		}

		@Override
		protected void validate() throws Exception {

			// The code is checked before the description, so when both are blank the error reports
			// the code.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null)
				throw new Exception("Codice obbligatorio");

			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null)
				throw new Exception("Descrizione obbligatoria");

		}

	}

}
