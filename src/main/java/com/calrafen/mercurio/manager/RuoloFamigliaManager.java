/*
 * Read-only manager for family roles, listed in ascending order of description, with a deprecated
 * nested UpdateManager that requires both a code and a description before saving.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.RuoloFamiglia;
import com.calrafen.mercurio.to.RuoloFamigliaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class RuoloFamigliaManager extends ManagerRO<RuoloFamiglia, RuoloFamigliaTO> {

	public RuoloFamigliaManager() {
		super(RuoloFamiglia.class, RuoloFamigliaTO.class);
	}

	@Override
	public List<RuoloFamiglia> getElenco() {
		return super.getElenco("descrizione ascending");
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<RuoloFamiglia, RuoloFamigliaTO> {

		public UpdateManager() {
			super(RuoloFamiglia.class, RuoloFamigliaTO.class);
		}

		@Override
		protected void validate() throws Exception {

			// The code is checked first, so when both are blank only the code error is raised.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null)
				throw new Exception("Codice obbligatorio");

			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null)
				throw new Exception("Descrizione obbligatoria");

		}

	}

}
