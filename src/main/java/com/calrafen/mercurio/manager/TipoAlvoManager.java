/*
 * Lists TipoAlvo records ordered by descrizione through the inherited ManagerRO, and offers an
 * UpdateManager that requires both codice and descrizione.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoAlvo;
import com.calrafen.mercurio.to.TipoAlvoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoAlvoManager extends ManagerRO<TipoAlvo, TipoAlvoTO> {

	public TipoAlvoManager() {
		super(TipoAlvo.class, TipoAlvoTO.class);
	}

	@Override
	public List<TipoAlvo> getElenco() {
		return super.getElenco("descrizione ascending");
	}

	/**
	 * This class is not static, so it can only be created through an existing TipoAlvoManager
	 * instance.
	 */
	@Deprecated
	public class UpdateManager extends ManagerFiller<TipoAlvo, TipoAlvoTO> {

		public UpdateManager() {
			super(TipoAlvo.class, TipoAlvoTO.class);
		}

		@Override
		protected void validate() throws Exception {
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			} else if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
		}

	}
}
