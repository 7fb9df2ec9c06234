/*
 * Manages TestEsito records of a Test, where the read side only binds the TO to a test. The nested
 * UpdateManager validates descrizione, minimo and massimo, and keeps the parent test's esiti list
 * in step on save and delete. A new esito is persisted by adding it to the test's list and saving
 * the test, and an esito already listed is saved directly. Deletion detaches the esito and saves
 * the test before the record itself is deleted.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Test;
import com.calrafen.mercurio.model.TestEsito;
import com.calrafen.mercurio.service.ServiceFiller;
import com.calrafen.mercurio.to.TestEsitoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;

public class TestEsitoManager extends ManagerRO<TestEsito, TestEsitoTO> {

	public TestEsitoManager(Test test) {
		super(TestEsito.class, TestEsitoTO.class);
		getTO().setTest(test);
	}
	
	public TestEsitoManager(TestEsito testEsito) {
		super(TestEsito.class, TestEsitoTO.class, testEsito);
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<TestEsito, TestEsitoTO> {
		
		/**
		 * Created lazily by getTestService and then reused for the life of this UpdateManager.
		 */
		private ServiceFiller<Test> testService;

		public UpdateManager(Test test) {
			super(TestEsito.class, TestEsitoTO.class);
			getTO().setTest(test);
		}

		public UpdateManager(TestEsito testEsito) {
			super(TestEsito.class, TestEsitoTO.class, testEsito);
		}

		@Override
		protected void validate() throws Exception {
			// Checks run in order, and the first missing field stops validation.
			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			} else if (getTO().getMinimo() == null) {
				throw new Exception("Valore minimo obbligatorio");
			} else if (getTO().getMassimo() == null) {
				throw new Exception("Valore massimo obbligatorio");
			}
		}

		@Override
		protected void delete() throws Exception {
			if (getMODEL().getTest() != null) {
				// The test is saved even when it has no esiti list.
				// The test is read first: removing the row from its list clears its test.
				final Test test = getMODEL().getTest();
				if (test.getEsiti() != null) {
					test.getEsiti().remove(getMODEL());
				}
				getTestService().save(test);
			}
			super.delete();
		}

		@Override
		protected void save() throws Exception {
			if (getMODEL().getTest() != null) {
				if (getMODEL().getTest().getEsiti() == null) {
					getMODEL().getTest().setEsiti(new ArrayList<TestEsito>());
				}
				// Membership relies on the list's contains, so it depends on how TestEsito defines
				// equality.
				if (!getMODEL().getTest().getEsiti().contains(getMODEL())) {
					getMODEL().getTest().getEsiti().add(getMODEL());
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
