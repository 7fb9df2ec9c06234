package com.calrafen.mercurio.service;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.Versione;

import javax.jdo.PersistenceManager;

import org.junit.Test;

/**
 * The one PersistenceManager of the program opens the EUMED database named in settings.xml (password decrypted
 * from the settings) and answers a query.
 */
public class PersistenceManagerProviderTest {

	@Test
	public void apreIlDatabaseDeiParametri() throws Exception {
		PersistenceManager pm = PersistenceManagerProvider.getInstance();
		assertNotNull(pm);
		assertTrue(pm.getPersistenceManagerFactory().getConnectionURL().startsWith("jdbc:mysql://127.0.0.1:3306/EUMED?"));
		assertNotNull(pm.newQuery(Versione.class).execute());
	}
}
