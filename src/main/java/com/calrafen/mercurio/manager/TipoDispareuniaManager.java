/*
 * Lists TipoDispareunia records ordered by descrizione through the inherited ManagerRO. It
 * supplies a static UpdateManager whose only added rule is that codice and descrizione are both
 * required.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoDispareunia;
import com.calrafen.mercurio.to.TipoDispareuniaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoDispareuniaManager extends ManagerRO<TipoDispareunia, TipoDispareuniaTO> {

	public TipoDispareuniaManager() {
		super(TipoDispareunia.class, TipoDispareuniaTO.class);
	}

	@Override
	public List<TipoDispareunia> getElenco() {
		return super.getElenco("descrizione ascending");
	}
	
	@Deprecated
	public static class UpdateManager extends ManagerFiller<TipoDispareunia, TipoDispareuniaTO> {

		public UpdateManager() {
			super(TipoDispareunia.class, TipoDispareuniaTO.class);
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
