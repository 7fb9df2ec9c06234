/*
 * Lists TipoContatto records ordered by descrizione through the inherited ManagerRO. It supplies a
 * static UpdateManager whose only added rule is that codice and descrizione are both required.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoContatto;
import com.calrafen.mercurio.to.TipoContattoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoContattoManager extends ManagerRO<TipoContatto, TipoContattoTO> {

	public TipoContattoManager() {
		super(TipoContatto.class, TipoContattoTO.class);
	}

	@Override
	public List<TipoContatto> getElenco() {
		return super.getElenco("descrizione ascending");
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<TipoContatto, TipoContattoTO> {

		public UpdateManager() {
			super(TipoContatto.class, TipoContattoTO.class);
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
