/*
 * Manages Test records through a TestService: it loads a test by codice, its domande, and the
 * esito matching a given value. The nested UpdateManager validates codice and descrizione. It
 * deletes a test only after deleting every domanda and every esito through their own
 * UpdateManagers, so each child detaches itself from this test before the test is deleted.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Test;
import com.calrafen.mercurio.model.TestDomanda;
import com.calrafen.mercurio.model.TestEsito;
import com.calrafen.mercurio.service.TestService;
import com.calrafen.mercurio.to.TestTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TestManager extends ManagerRO<Test, TestTO> {

	/**
	 * Must stay declared before TESTMMSE, because static fields initialize in textual order and a
	 * null manager here would make the next initializer throw.
	 */
	private static TestManager manager = new TestManager();

	/**
	 * Looked up once when the class loads; if the lookup fails, this stays null for the life of
	 * the class.
	 */
	public static final Test TESTMMSE = manager.getByCodice("mmse");

	// Cotruttori ///////////////////////////////////////////////////////

	public TestManager() {
		super(Test.class, TestTO.class);
	}

	public TestManager(Test test) {
		super(Test.class, TestTO.class, test);
	}

	// Servizi //////////////////////////////////////////////////////////

	@Override
	protected void createService() {
		service = new TestService();
	}

	@Override
	protected TestService getService() {
		return (TestService) service;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////

	public Test getByCodice(String codiceRicerca) {
		try {
			return getService().loadByCodice(codiceRicerca);
		} catch (Exception e) {
			return null;
		}
	}

	public List<TestDomanda> getDomande() {
		try {
			return getService().loadDomande(getMODEL());
		} catch (Exception e) {
			return null;
		}
	}
	
	public TestEsito getEsito(Integer valore) {
		try {
			return getService().loadEsito(getMODEL(), valore);
		} catch (Exception e) {
			return null;
		}
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<Test, TestTO> {

		public UpdateManager() {
			super(Test.class, TestTO.class);
		}

		public UpdateManager(Test test) {
			super(Test.class, TestTO.class, test);
		}

		@Override
		protected void validate() throws Exception {
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			} else if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
		}

		@Override
		protected void delete() throws Exception {
			if (getMODEL().getDomande() != null) {
				// The loop ends only because each child delete removes that domanda from this
				// test's list.
				while (!getMODEL().getDomande().isEmpty()) {
					new TestDomandaManager.UpdateManager(getMODEL().getDomande().get(0)).delete();
				}
			}
			if (getMODEL().getEsiti() != null) {
				while (!getMODEL().getEsiti().isEmpty()) {
					new TestEsitoManager.UpdateManager(getMODEL().getEsiti().get(0)).delete();
				}
			}
			super.delete();
		}
	}
}
