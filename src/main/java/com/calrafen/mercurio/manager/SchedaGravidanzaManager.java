/*
 * Read-only manager for pregnancy sheets, with a deprecated nested UpdateManager that requires a
 * non-blank code and text.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.SchedaGravidanza;
import com.calrafen.mercurio.to.SchedaGravidanzaTO;
import com.calrafen.mercurio.util.UtilitaString;

public class SchedaGravidanzaManager extends ManagerRO<SchedaGravidanza, SchedaGravidanzaTO> {

	public SchedaGravidanzaManager() {
		super(SchedaGravidanza.class, SchedaGravidanzaTO.class);
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<SchedaGravidanza, SchedaGravidanzaTO> {

		public UpdateManager() {
			super(SchedaGravidanza.class, SchedaGravidanzaTO.class);
		}

		@Override
		protected void validate() throws Exception {

			// The code is checked first, so a sheet missing both reports the code error.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null)
				throw new Exception("Codice obbligatorio");

			if (UtilitaString.valorizeOrNull(getTO().getTesto()) == null)
				throw new Exception("Testo obbligatorio");

		}

	}

}
