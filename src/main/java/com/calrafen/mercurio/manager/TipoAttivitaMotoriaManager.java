/*
 * Lists TipoAttivitaMotoria records ordered by descrizione through the inherited ManagerRO. It
 * supplies a static UpdateManager whose only added rule is that codice and descrizione are both
 * required.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoAttivitaMotoria;
import com.calrafen.mercurio.to.TipoAttivitaMotoriaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoAttivitaMotoriaManager extends ManagerRO<TipoAttivitaMotoria, TipoAttivitaMotoriaTO> {

	public TipoAttivitaMotoriaManager() {
		super(TipoAttivitaMotoria.class, TipoAttivitaMotoriaTO.class);
	}

	@Override
	public List<TipoAttivitaMotoria> getElenco() {
		// Overrides the no-argument listing, so every caller gets the descrizione ordering without
		// passing it.
		return super.getElenco("descrizione ascending");
	}
	
	@Deprecated
	public static class UpdateManager extends ManagerFiller<TipoAttivitaMotoria, TipoAttivitaMotoriaTO> {

		public UpdateManager() {
			super(TipoAttivitaMotoria.class, TipoAttivitaMotoriaTO.class);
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
