/*
 * Read-side manager for Asl records, bound to Asl and its transfer object AslTO through the base
 * constructors, whose listing is ordered by region description and then by code. A nested updater
 * checks four required text fields in a fixed order before a write.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Asl;
import com.calrafen.mercurio.to.AslTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class AslManager extends ManagerRO<Asl, AslTO> {
	public AslManager() {
		super(Asl.class, AslTO.class);
	}

	public AslManager(Asl o) {
		super(Asl.class, AslTO.class, o);
	}

	@Override
	public List<Asl> getElenco() {
		// Sorting is first by the region reached through the province, then by code within the
		// same region.
		return super.getElenco("provincia.regione.descrizione ascending, codice ascending");
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<Asl, AslTO> {
		public UpdateManager() {
			super(Asl.class, AslTO.class);
		}

		public UpdateManager(Asl o) {
			super(Asl.class, AslTO.class, o);
		}

		@Override
		protected void validate() throws Exception {
			// Each check throws on the first missing field, so only one message is reported per
			// attempt. A value that UtilitaString.valorizeOrNull maps to null counts as missing.
			if (UtilitaString.valorizeOrNull(getTO().getNumero()) == null) {
				throw new Exception("Numero obbligatorio");
			}
			if (UtilitaString.valorizeOrNull(getTO().getCodiceRegionale()) == null) {
				throw new Exception("Codice regionale obbligatorio");
			}
			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			}
		}
	}
}
