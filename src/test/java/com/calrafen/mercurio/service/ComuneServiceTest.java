/*
 * Each test runs against the shared PersistenceManager. prepara stores one Comune under code
 * T99001 in its own committed transaction, the test queries it through ComuneService, and pulisci
 * deletes it again so the next run starts from the same data.
 */
package com.calrafen.mercurio.service;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.Comune;

import java.util.List;

import javax.jdo.PersistenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * ComuneService finds comuni by the start and by a middle part of their name, whatever the case.
 */
public class ComuneServiceTest {

	PersistenceManager pm;

	@Before
	public void prepara() {
		pm = PersistenceManagerProvider.getInstance();
		pm.currentTransaction().begin();
		Comune comune = new Comune();
		comune.setCodice("T99001");
		comune.setDescrizione("VALLARSA DI PROVA");
		pm.makePersistent(comune);
		pm.currentTransaction().commit();
	}

	@After
	public void pulisci() {
		pm.currentTransaction().begin();
		// The row is fetched again by its Comune.ID key and not kept from prepara. This works only
		// while prepara has committed a row with that exact code.
		pm.deletePersistent(pm.getObjectById(new Comune.ID("T99001")));
		pm.currentTransaction().commit();
	}

	@Test
	public void trovaPerInizioEPerParteInterna() throws Exception {
		ComuneService service = new ComuneService();
		List<Comune> inizio = service.loadByDescrizione("vallarsa di p");
		List<Comune> interna = service.loadByDescrizione("Di Prov");
		assertEquals(1, inizio.size());
		assertEquals("T99001", inizio.get(0).getCodice());
		assertEquals(1, interna.size());
		// "PROVA DI" has the words of "VALLARSA DI PROVA" in reverse order. It is neither its
		// start nor a part of it, so no match is expected.
		assertTrue(service.loadByDescrizione("PROVA DI").isEmpty());
	}
}
