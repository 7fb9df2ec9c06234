/*
 * Manages TestRisposta records that belong to a TestDomanda, where the read side only binds the TO
 * to a domanda. The nested UpdateManager requires descrizione, numero and valore, and keeps the
 * domanda's risposte list in step. A new risposta is added to that list and persisted by saving
 * the domanda through a lazily created ServiceFiller, and one already listed is saved directly.
 * Delete detaches the risposta from the domanda and saves the domanda before deleting the record.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TestDomanda;
import com.calrafen.mercurio.model.TestRisposta;
import com.calrafen.mercurio.service.ServiceFiller;
import com.calrafen.mercurio.to.TestRispostaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;

public class TestRispostaManager extends ManagerRO<TestRisposta, TestRispostaTO> {

	public TestRispostaManager(TestDomanda testDomanda) {
		super(TestRisposta.class, TestRispostaTO.class);
		getTO().setDomanda(testDomanda);
	}

	public TestRispostaManager(TestRisposta testRisposta) {
		super(TestRisposta.class, TestRispostaTO.class, testRisposta);
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<TestRisposta, TestRispostaTO> {

		private ServiceFiller<TestDomanda> testDomandaService;

		public UpdateManager(TestDomanda testDomanda) {
			super(TestRisposta.class, TestRispostaTO.class);
			getTO().setDomanda(testDomanda);
		}

		public UpdateManager(TestRisposta testRisposta) {
			super(TestRisposta.class, TestRispostaTO.class, testRisposta);
		}

		@Override
		protected void validate() throws Exception {
			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			} else if (getTO().getNumero() == null) {
				throw new Exception("Numero obbligatorio");
			} else if (getTO().getValore() == null) {
				throw new Exception("Valore obbligatorio");
			}
		}

		@Override
		protected void delete() throws Exception {
			if (getMODEL().getDomanda() != null) {
				// The domanda is read first: removing the row from its list clears its domanda.
				final TestDomanda domanda = getMODEL().getDomanda();
				// TestDomandaManager.UpdateManager.delete relies on this removal to shrink the
				// list it loops over.
				domanda.getRisposte().remove(getMODEL());
				getTestDomandaService().save(domanda);
			}
			super.delete();
		}

		@Override
		protected void save() throws Exception {
			if (getMODEL().getDomanda() != null) {
				// A domanda without a list gets an empty one, so the new risposta can be added.
				if (getMODEL().getDomanda().getRisposte() == null) {
					getMODEL().getDomanda().setRisposte(new ArrayList<TestRisposta>());
				}
				if (!getMODEL().getDomanda().getRisposte().contains(getMODEL())) {
					getMODEL().getDomanda().getRisposte().add(getMODEL());
					getTestDomandaService().save(getMODEL().getDomanda());
				} else {
					// An already listed risposta is saved on its own, without saving the domanda.
					super.save();
				}
			} else {
				super.save();
			}
		}

		private ServiceFiller<TestDomanda> getTestDomandaService() {
			testDomandaService = testDomandaService != null ? testDomandaService : new ServiceFiller<TestDomanda>(TestDomanda.class);
			return testDomandaService;
		}
	}
}
