/*
 * Drives BancaManager through create, list, update and delete with the fixed codice T99. trova
 * looks the bank up in getElenco each time instead of keeping the object. A second test checks
 * valida's message for an empty codice without saving anything.
 */
package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.Banca;

import org.junit.Test;

/**
 * BancaManager saves a bank from its TO, lists it, updates it and deletes it; a bank without codice is refused.
 */
public class BancaManagerTest {

	@Test
	public void salvaElencaModificaElimina() throws Exception {
		BancaManager manager = new BancaManager();
		manager.getTO().setCodice("T99");
		manager.getTO().setDescrizione("BANCA DI PROVA");
		manager.getTO().setAbi("01234");
		manager.getTO().setCab("05678");
		manager.getTO().setCin("X");
		manager.getTO().setContoCorrente("000000123456");
		manager.getTO().setFiliale("TRENTO");
		manager.valida();
		manager.salva();

		Banca banca = trova();
		assertNotNull(banca);
		assertEquals("BANCA DI PROVA", banca.getDescrizione());

		BancaManager modifica = new BancaManager(banca);
		modifica.getTO().setFiliale("ROVERETO");
		// This manager is built on the Banca found in the list, and salva is called here without
		// valida.
		modifica.salva();
		assertEquals("ROVERETO", trova().getFiliale());

		modifica.elimina();
		assertNull(trova());
	}

	@Test
	public void rifiutaUnaBancaSenzaCodice() {
		BancaManager manager = new BancaManager();
		manager.getTO().setCodice("");
		manager.getTO().setDescrizione("BANCA DI PROVA");
		try {
			manager.valida();
			fail();
		} catch (Exception e) {
			assertEquals("Codice obbligatorio", e.getMessage());
		}
	}

	/**
	 * Searches the whole list by codice and returns null once the bank is gone, which the final
	 * delete check relies on.
	 */
	private Banca trova() {
		for (Banca banca : new BancaManager().getElenco()) {
			if ("T99".equals(banca.getCodice())) {
				return banca;
			}
		}
		return null;
	}
}
