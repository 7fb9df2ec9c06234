/*
 * Read-only manager for Aliquota records: getElenco returns them sorted by descrizione through the
 * inherited ManagerRO lookup. The deprecated nested UpdateManager accepts a record only when
 * codice, descrizione and percentuale are all present.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Aliquota;
import com.calrafen.mercurio.to.AliquotaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class AliquotaManager extends ManagerRO<Aliquota, AliquotaTO> {

	public static final int FATTORE = 100;

	public AliquotaManager() {
		super(Aliquota.class, AliquotaTO.class);
	}

	@Override
	public List<Aliquota> getElenco() {
		// The ordering is passed to the inherited getElenco as a field name followed by a
		// direction.
		return super.getElenco("descrizione ascending");
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<Aliquota, AliquotaTO> {

		public UpdateManager() {
			super(Aliquota.class, AliquotaTO.class);
		}

		@Override
		protected void validate() throws Exception {
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null)
				throw new Exception("Codice obbligatorio");

			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null)
				throw new Exception("Descrizione obbligatoria");

			// Only presence is checked here; no range is enforced on percentuale.
			if (getTO().getPercentuale() == null)
				throw new Exception("Percentuale obbligatoria");

		}
	}
}
