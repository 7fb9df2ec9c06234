/*
 * Creates a parent category and one child through the categoria helper, then deletes the parent
 * through an UpdateManager built with a null first argument. Both codes are looked up again
 * afterwards. The child's codice is the parent's plus F, so both are unique for each run.
 */
package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Deleting a pathology category deletes its subcategories with it.
 */
public class CategoriaPatologiaManagerTest {

	/**
	 * Sets the codice and a matching description, validates and saves, and returns the same
	 * manager so the caller can reach its MODEL.
	 */
	static CategoriaPatologiaManager.UpdateManager categoria(CategoriaPatologiaManager.UpdateManager manager, String codice) throws Exception {
		manager.getTO().setCodice(codice);
		manager.getTO().setDescrizione("CATEGORIA " + codice);
		manager.valida();
		manager.salva();
		return manager;
	}

	@Test(timeout = 60000)
	public void eliminaConLeSottocategorie() throws Exception {
		String codice = "T" + System.currentTimeMillis();
		CategoriaPatologiaManager.UpdateManager padre = categoria(new CategoriaPatologiaManager.UpdateManager(), codice);
		categoria(new CategoriaPatologiaManager.UpdateManager(padre.getMODEL()), codice + "F");

		new CategoriaPatologiaManager.UpdateManager(null, padre.getMODEL()).elimina();
		assertNull(CategoriaPatologiaManager.staticManager.getByCodice(codice));
		assertNull(CategoriaPatologiaManager.staticManager.getByCodice(codice + "F"));
	}
}
