/*
 * Manages TestDomanda records that belong to a Test, reading them through a TestDomandaService.
 * The nested UpdateManager writes them and keeps the parent test's domande list in step. Saving a
 * new domanda adds it to the parent's list and saves the parent, while saving one already in the
 * list saves it directly. Deleting first detaches the domanda from the parent and saves the
 * parent, then deletes each of its risposte through TestRispostaManager.UpdateManager, and only
 * then deletes the domanda itself.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Test;
import com.calrafen.mercurio.model.TestDomanda;
import com.calrafen.mercurio.model.TestRisposta;
import com.calrafen.mercurio.service.ServiceFiller;
import com.calrafen.mercurio.service.TestDomandaService;
import com.calrafen.mercurio.to.TestDomandaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.List;

public class TestDomandaManager extends ManagerRO<TestDomanda, TestDomandaTO> {

	/**
	 * New-record constructor: binds the TO to the given test before any field is filled in.
	 */
	public TestDomandaManager(Test test) {
		super(TestDomanda.class, TestDomandaTO.class);
		getTO().setTest(test);
	}

	public TestDomandaManager(TestDomanda testDomanda) {
		super(TestDomanda.class, TestDomandaTO.class, testDomanda);
	}

	@Override
	protected void createService() {
		service = new TestDomandaService();
	}

	/**
	 * Casts the inherited service field to the type createService assigns, so the two overrides
	 * must change together.
	 */
	@Override
	protected TestDomandaService getService() {
		return (TestDomandaService) service;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////

	public List<TestRisposta> getRisposte() {
		try {
			// A service exception yields null instead of a list.
			return getService().loadRisposte(getMODEL());
		} catch (Exception e) {
			return null;
		}
	}
	
	@Deprecated
	public static class UpdateManager extends ManagerFiller<TestDomanda, TestDomandaTO> {

		private ServiceFiller<Test> testService;

		public UpdateManager(Test test) {
			super(TestDomanda.class, TestDomandaTO.class);
			getTO().setTest(test);
		}

		public UpdateManager(TestDomanda testDomanda) {
			super(TestDomanda.class, TestDomandaTO.class, testDomanda);
		}

		@Override
		protected void validate() throws Exception {
			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			} else if (getTO().getNumero() == null) {
				throw new Exception("Numero obbligatorio");
			}
		}

		@Override
		protected void delete() throws Exception {
			if (getMODEL().getTest() != null) {
				// The test is read first: removing the row from its list clears its test.
				final Test test = getMODEL().getTest();
				test.getDomande().remove(getMODEL());
				getTestService().save(test);
			}
			if (getMODEL().getRisposte() != null) {
				// The loop ends only because each TestRispostaManager delete removes that risposta
				// from this domanda's list.
				while (!getMODEL().getRisposte().isEmpty()) {
					new TestRispostaManager.UpdateManager(getMODEL().getRisposte().get(0)).delete();
				}
			}
			super.delete();
		}

		@Override
		protected void save() throws Exception {
			if (getMODEL().getTest() != null) {
				if (getMODEL().getTest().getDomande() == null) {
					getMODEL().getTest().setDomande(new ArrayList<TestDomanda>());
				}
				if (!getMODEL().getTest().getDomande().contains(getMODEL())) {
					getMODEL().getTest().getDomande().add(getMODEL());
					getTestService().save(getMODEL().getTest());
				} else {
					super.save();
				}
			} else {
				super.save();
			}
		}

		private ServiceFiller<Test> getTestService() {
			testService = testService != null ? testService : new ServiceFiller<Test>(Test.class);
			return testService;
		}
	}
}
