/*
 * Read-only manager for counselling topics: getElenco lists them by their ordine field through the
 * inherited lookup. The deprecated nested UpdateManager accepts a topic only when both codice and
 * descrizione are present.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.ArgomentoCounselling;
import com.calrafen.mercurio.to.ArgomentoCounsellingTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class ArgomentoCounsellingManager extends ManagerRO<ArgomentoCounselling, ArgomentoCounsellingTO> {

	public ArgomentoCounsellingManager() {
		super(ArgomentoCounselling.class, ArgomentoCounsellingTO.class);
	}

	@Override
	public List<ArgomentoCounselling> getElenco() {
		// Topics come back in the explicit ordine sequence rather than alphabetically.
		return super.getElenco("ordine ascending");
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<ArgomentoCounselling, ArgomentoCounsellingTO> {

		public UpdateManager() {
			super(ArgomentoCounselling.class, ArgomentoCounsellingTO.class);
		}

		@Override
		protected void validate() throws Exception {

			// Blank or missing values, as reported by valorizeOrNull, stop validation with a
			// message for the user.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null)
				throw new Exception("Codice obbligatorio");

			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null)
				throw new Exception("Descrizione obbligatoria");

		}

	}
}
