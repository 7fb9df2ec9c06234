/*
 * Read-only manager for test sheets, with a deprecated nested UpdateManager that refuses to save a
 * sheet whose code or text is blank.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.SchedaAccertamento;
import com.calrafen.mercurio.to.SchedaAccertamentoTO;
import com.calrafen.mercurio.util.UtilitaString;

public class SchedaAccertamentoManager extends ManagerRO<SchedaAccertamento, SchedaAccertamentoTO> {

	public SchedaAccertamentoManager() {
		super(SchedaAccertamento.class, SchedaAccertamentoTO.class);
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<SchedaAccertamento, SchedaAccertamentoTO> {

		public UpdateManager() {
			super(SchedaAccertamento.class, SchedaAccertamentoTO.class);
		}

		@Override
		protected void validate() throws Exception {
			// The code is validated before the text, so a sheet missing both reports the code.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null)
				throw new Exception("Codice obbligatorio");

			if (UtilitaString.valorizeOrNull(getTO().getTesto()) == null)
				throw new Exception("Testo obbligatorio");
		}

	}

}
