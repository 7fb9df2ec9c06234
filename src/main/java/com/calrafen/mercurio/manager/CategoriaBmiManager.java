/*
 * Read-side manager for CategoriaBmi records. Its updater requires a code, a description, and both
 * the minimum and the maximum values.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.CategoriaBmi;
import com.calrafen.mercurio.to.CategoriaBmiTO;
import com.calrafen.mercurio.util.UtilitaString;

public class CategoriaBmiManager extends ManagerRO<CategoriaBmi, CategoriaBmiTO> {

	public CategoriaBmiManager() {
		super(CategoriaBmi.class, CategoriaBmiTO.class);
	}

	public CategoriaBmiManager(CategoriaBmi o) {
		super(CategoriaBmi.class, CategoriaBmiTO.class, o);
	}

	@Deprecated
	public class UpdateManager extends ManagerFiller<CategoriaBmi, CategoriaBmiTO> {

		public UpdateManager() {
			super(CategoriaBmi.class, CategoriaBmiTO.class);
		}

		public UpdateManager(CategoriaBmi o) {
			super(CategoriaBmi.class, CategoriaBmiTO.class, o);
		}

		@Override
		protected void validate() throws Exception {
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			}
			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
			// The bounds are checked here only for presence, not against each other.
			if (getTO().getMinimo() == null) {
				throw new Exception("Valore minimo obbligatorio");
			}
			if (getTO().getMassimo() == null) {
				throw new Exception("Valore massimo obbligatorio");
			}
		}
	}

}
