package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.service.Services;

import org.junit.Test;

/**
 * A new posologia gets its id from the service on its first save, above every id already used.
 */
public class PosologiaManagerTest {

	@Test
	public void salvaConUnNuovoId() throws Exception {
		Integer prossimo = Services.posologiaService.newId();
		PosologiaManager manager = new PosologiaManager();
		manager.getTO().setCodice("T" + System.currentTimeMillis());
		manager.getTO().setDescrizione("1 COMPRESSA AL GIORNO");
		manager.valida();
		manager.salva();
		assertEquals(prossimo, manager.getMODEL().getId());
		assertEquals(prossimo, manager.getTO().getId());
		assertTrue(prossimo >= 100000);
		assertEquals(Integer.valueOf(prossimo + 1), Services.posologiaService.newId());
	}
}
