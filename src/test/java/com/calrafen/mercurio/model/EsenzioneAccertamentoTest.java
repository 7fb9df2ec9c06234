/*
 * Writes one exemption type, one exemption, one accertamento and one link row with plain JDBC,
 * then checks that JDO loads the link through the accertamento's esenzioni list and resolves the
 * exemption it points at. Before and after each test, pulisci deletes the same fixed test keys.
 * The second test looks up the exemption type by its identity in a fresh PersistenceManager, which
 * it closes afterwards.
 */
package com.calrafen.mercurio.model;

import static org.junit.Assert.*;

import com.calrafen.mercurio.service.PersistenceManagerProvider;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.jdo.PersistenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Rows written by plain SQL, as the server update writes them (no list index), load through the JDO relation:
 * the esenzioni of an Accertamento, each pointing at its Esenzione.
 */
public class EsenzioneAccertamentoTest {

	Connection connection;

	@Before
	public void prepara() throws Exception {
		PersistenceManagerProvider.getInstance();
		connection = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/EUMED", "root", "eumed");
		// Clears rows left by an interrupted earlier run, since inserting the same keys again
		// would fail.
		pulisci();
		Statement s = connection.createStatement();
		// Parents go in before the rows that refer to them: type, then exemption, then
		// accertamento, then the link.
		s.executeUpdate("insert into TIPOESENZIONE (TIP_ESE_IDA, TIP_ESE_DES, TIP_ESE_LCK) values ('T9', 'TIPO DI PROVA', 0)");
		s.executeUpdate("insert into ESENZIONE (ESE_IDA, ESE_DES, ESE_TIP_ESE_IDA, ESE_DIS_ACC, ESE_DIS_PRO, ESE_TOT_ACC, ESE_TOT_PRO_MUT, ESE_TOT_PRO_NON_MUT, ESE_LCK) values ('T99', 'ESENZIONE DI PROVA', 'T9', 1, 0, 0, 0, 0, 0)");
		s.executeUpdate("insert into ACCERTAMENTO (ACC_IDA, ACC_DES, ACC_ATT, ACC_RIC, ACC_LCK) values ('T9999', 'ACCERTAMENTO DI PROVA', 1, 0, 0)");
		// ESE_ACC_DIS = 1 is what makes isDiscrezionale true in the test.
		s.executeUpdate("insert into ESENZIONEACCERTAMENTO (ESE_ACC_ID, ESE_ACC_ACC_IDA, ESE_ACC_ESE_IDA, ESE_ACC_DES, ESE_ACC_DIS, ESE_ACC_LCK) values (99001, 'T9999', 'T99', 'SE CORRELATO', 1, 0)");
	}

	@After
	public void pulisci() throws Exception {
		Statement s = connection.createStatement();
		// Deletes in the reverse order of the inserts, so children go before the rows they refer
		// to.
		s.executeUpdate("delete from ESENZIONEACCERTAMENTO where ESE_ACC_ID = 99001");
		s.executeUpdate("delete from ACCERTAMENTO where ACC_IDA = 'T9999'");
		s.executeUpdate("delete from ESENZIONE where ESE_IDA = 'T99'");
		s.executeUpdate("delete from TIPOESENZIONE where TIP_ESE_IDA = 'T9'");
	}

	@Test
	public void leEsenzioniDiUnAccertamentoSiCaricanoDallaRelazione() {
		PersistenceManager pm = PersistenceManagerProvider.getInstance();
		Accertamento accertamento = (Accertamento) pm.getObjectById(new Accertamento.ID("T9999"));
		assertEquals(1, accertamento.getEsenzioni().size());
		EsenzioneAccertamento esenzioneAccertamento = accertamento.getEsenzioni().get(0);
		assertTrue(esenzioneAccertamento.isDiscrezionale());
		assertEquals("SE CORRELATO", esenzioneAccertamento.getDescrizione());
		// The link's exemption is the very instance the PersistenceManager returns for that id.
		assertSame(pm.getObjectById(new Esenzione.ID("T99")), esenzioneAccertamento.getEsenzione());
		assertEquals("ESENZIONE DI PROVA", esenzioneAccertamento.getEsenzione().getDescrizione());
	}

	/** A new instance made for an id gets the id's key (it used to go to the prototype, so no row was found). */
	@Test
	public void unTipoSiTrovaPerIdentita() {
		// A PersistenceManager separate from the shared one. The test closes it once the checks
		// are done.
		PersistenceManager pm = PersistenceManagerProvider.getInstance().getPersistenceManagerFactory().getPersistenceManager();
		TipoEsenzione tipo = (TipoEsenzione) pm.getObjectById(new TipoEsenzione.ID("T9"));
		assertEquals("T9", tipo.getCodice());
		assertEquals("TIPO DI PROVA", tipo.getDescrizione());
		pm.close();
	}
}
