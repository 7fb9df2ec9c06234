/*
 * Lists TipoDiuresi records ordered by descrizione through the inherited ManagerRO. It supplies a
 * static UpdateManager whose only added rule is that codice and descrizione are both required.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoDiuresi;
import com.calrafen.mercurio.to.TipoDiuresiTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoDiuresiManager extends ManagerRO<TipoDiuresi, TipoDiuresiTO> {

	public TipoDiuresiManager() {
		super(TipoDiuresi.class, TipoDiuresiTO.class);
	}

	@Override
	public List<TipoDiuresi> getElenco() {
		return super.getElenco("descrizione ascending");
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<TipoDiuresi, TipoDiuresiTO> {

		public UpdateManager() {
			super(TipoDiuresi.class, TipoDiuresiTO.class);
		}

		@Override
		protected void validate() throws Exception {
			// Codice is checked before descrizione, so only the first missing field is reported.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			} else if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
		}
	}
}
