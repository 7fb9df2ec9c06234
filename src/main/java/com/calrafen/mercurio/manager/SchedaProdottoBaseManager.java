/*
 * Read-only manager for base product sheets, with a deprecated nested UpdateManager that rejects a
 * blank code or text before saving.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.SchedaProdottoBase;
import com.calrafen.mercurio.to.SchedaProdottoBaseTO;
import com.calrafen.mercurio.util.UtilitaString;

public class SchedaProdottoBaseManager extends ManagerRO<SchedaProdottoBase, SchedaProdottoBaseTO> {

	public SchedaProdottoBaseManager() {
		super(SchedaProdottoBase.class, SchedaProdottoBaseTO.class);
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<SchedaProdottoBase, SchedaProdottoBaseTO> {

		public UpdateManager() {
			super(SchedaProdottoBase.class, SchedaProdottoBaseTO.class);
		}

		@Override
		protected void validate() throws Exception {

			// The code is checked before the text, so only the first missing field is reported.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null)
				throw new Exception("Codice obbligatorio");

			if (UtilitaString.valorizeOrNull(getTO().getTesto()) == null)
				throw new Exception("Testo obbligatorio");

		}

	}

}
