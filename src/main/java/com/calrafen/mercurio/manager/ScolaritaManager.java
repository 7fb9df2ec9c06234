/*
 * Read-only manager for schooling levels, listed in ascending order of description, with a
 * deprecated nested UpdateManager that requires a non-blank code and description.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Scolarita;
import com.calrafen.mercurio.to.ScolaritaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class ScolaritaManager extends ManagerRO<Scolarita, ScolaritaTO> {

	public ScolaritaManager() {
		super(Scolarita.class, ScolaritaTO.class);
	}

	@Override
	public List<Scolarita> getElenco() {
		return super.getElenco("descrizione ascending");
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<Scolarita, ScolaritaTO> {

		public UpdateManager() {
			super(Scolarita.class, ScolaritaTO.class);
		}

		@Override
		protected void validate() throws Exception {

			// The code is validated first, so an entry missing both reports only the code.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null)
				throw new Exception("Codice obbligatorio");

			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null)
				throw new Exception("Descrizione obbligatoria");

		}

	}

}
