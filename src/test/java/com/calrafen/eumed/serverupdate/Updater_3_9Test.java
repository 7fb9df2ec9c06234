/*
 * Integration tests for Updater_3_9 against a scratch MySQL database. Before each test the
 * database is rebuilt by piping db/schema.sql, db/seed.sql and a version patch into the mysql
 * command-line client. The updater reads its connection from the static Parametri.connection, so
 * prepara sets that before any execute call. Results are checked through single-value queries in
 * valore, and the database is dropped after each test.
 */
package com.calrafen.eumed.serverupdate;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Updater_3_9 on a Trentino database at data version 21 (db/schema.sql, db/seed.sql) loads the 3.9 data files and
 * the upd/3.9 release files and brings it to 22; a step whose marker is already there is skipped on the next run.
 */
public class Updater_3_9Test {

	/**
	 * A separate schema name, so the EUMED database used by other tests stays untouched.
	 */
	static final String DATABASE = "EUMED_SERVERUPDATE";

	Connection connection;
	Statement statement;

	/**
	 * A progress sink that discards every callback, since the tests check only database state.
	 */
	static class Nessuno implements Progress {
		public void begin() {}
		public void update(String text, int percent) {}
		public void progress(Livello[] livelli) {}
		public void end() {}
	}

	@Before
	public void prepara() throws Exception {
		// Connects with no catalog, so the drop below works even when the database does not exist
		// yet.
		connection = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "eumed");
		connection.createStatement().execute("drop database if exists " + DATABASE);
		// Every occurrence of EUMED; is rewritten, so a schema statement that names EUMED now
		// targets EUMED_SERVERUPDATE instead.
		String schema = new String(Files.readAllBytes(new File("db/schema.sql").toPath()), "UTF-8").replace("EUMED;", DATABASE + ";");
		String seed = new String(Files.readAllBytes(new File("db/seed.sql").toPath()), "UTF-8");
		// A 3.8.1 database: Trentino's exemption 0031 gives the region, the clinic in ASL 101 the local ASL.
		String versione = "UPDATE VERSIONE SET VER_NUM_VER = 21, VER_NUM_VER_DAT = 21, VER_DES_VER = '3.8.1', VER_DES_VER_DAT = '3.8.1';\n"
				+ "INSERT INTO ESENZIONE (ESE_IDA, ESE_DES, ESE_DIS_ACC, ESE_DIS_PRO, ESE_TOT_ACC, ESE_TOT_PRO_MUT, ESE_TOT_PRO_NON_MUT, ESE_LCK) VALUES ('0031', 'ESENZIONE', 0, 0, 0, 0, 0, 0);\n"
				+ "INSERT INTO AMBULATORIO (AMB_IDA, AMB_ASL_ID, AMB_LCK) VALUES ('1', 1, 0);\n";
		// Merging stderr into stdout lets any mysql error text end up in output, which serves as
		// the assertion message below.
		Process mysql = new ProcessBuilder("mysql", "-h127.0.0.1", "-uroot", "-peumed").redirectErrorStream(true).start();
		mysql.getOutputStream().write((schema + "\n" + seed + "\n" + versione).getBytes("UTF-8"));
		// Closing stdin marks the end of the script, so mysql can exit.
		mysql.getOutputStream().close();
		// All output is read before waitFor, so a full pipe cannot block mysql while the test
		// waits for it.
		String output = new String(mysql.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(output, 0, mysql.waitFor());
		// Switches to the new database only after the client has created it.
		connection.setCatalog(DATABASE);
		statement = connection.createStatement();
		// Static handoff that Updater_3_9 reads instead of opening its own connection.
		Parametri.connection = connection;
	}

	@After
	public void pulisci() throws Exception {
		connection.createStatement().execute("drop database if exists " + DATABASE);
		connection.close();
	}

	/**
	 * Fails with the query as its message when there is no row. Otherwise it returns the first
	 * column as text, so numbers are compared as strings such as "22".
	 */
	String valore(String query) throws Exception {
		ResultSet resultset = statement.executeQuery(query);
		assertTrue(query, resultset.next());
		return resultset.getString(1);
	}

	@Test
	public void portaLArchivioDa21A22() throws Exception {
		new Updater_3_9().execute(new Nessuno());

		assertEquals("22", valore("select VER_NUM_VER_DAT from VERSIONE"));
		assertEquals("3.9", valore("select VER_DES_VER from VERSIONE"));
		assertEquals("32", valore("select count(*) from VERSIONERIGA where VER_RIG_NUM_VER_DAT = 22"));
		assertEquals("EMOCROMO", valore("select ACC_DES from ACCERTAMENTO where ACC_IDA = '42740'"));
		assertEquals("1032.91", valore("select ACC_PRZ from ACCERTAMENTO where ACC_IDA = '46280'"));
		assertEquals("GLICLAZIDE 80MG 40 CPR", valore("select PRO_DES from PRODOTTO where PRO_IDA = '033418028'"));
		// ASL 101 distributes it; the SSN price, absent in the file, comes from PRODOTTO.
		assertEquals("1 4.2 1A 05832", valore("select concat_ws(' ', PRO_BAS_DPC + 0, PRO_BAS_PRZ_SSN, PRO_BAS_PRE_IDA, PRO_BAS_SCH_PRO_BAS_IDA) from PRODOTTOBASE where PRO_BAS_PRO_IDA = '033418028'"));
		assertEquals("ARCO", valore("select COM_DES from COMUNE where COM_IDA = '022006'"));
		assertEquals("varchar(20)", valore("select COLUMN_TYPE from information_schema.COLUMNS where TABLE_SCHEMA = '" + DATABASE + "' and TABLE_NAME = 'PAZIENTE' and COLUMN_NAME = 'PAZ_COD_SAN'"));
		assertEquals("23", valore("select count(*) from FILE where FIL_PRE = 1"));
		assertEquals("11", valore("select count(*) from FILE where FIL_PRE = 0 and FIL_BYT is null"));
		// Adding 0 turns the bit column into a number, so the flag reads as "1".
		assertEquals("1", valore("select FIL_VER + 0 from FILE where FIL_NOM = 'lib/eumed-base-3.9.jar'"));
	}

	@Test
	public void unPassoGiaSegnatoNonSiRipete() throws Exception {
		// A marker for aggiornaCOMUNE at data version 22 makes the updater treat that step as
		// already done.
		statement.executeUpdate("insert into VERSIONERIGA (VER_RIG_ID, VER_RIG_NUM_VER_DAT, VER_RIG_DES) values (1, 22, 'aggiornaCOMUNE')");

		new Updater_3_9().execute(new Nessuno());

		assertEquals("22", valore("select VER_NUM_VER_DAT from VERSIONE"));
		// The missing COMUNE row proves the marked step was skipped, while NAZIONE below proves
		// the other steps still ran.
		assertEquals("0", valore("select count(*) from COMUNE where COM_IDA = '022006'"));
		assertEquals("3", valore("select count(*) from NAZIONE where NAZ_IDA in ('100', '201', '215')"));
		// Still 32, so the pre-inserted marker counts as one of them and is not written a second
		// time.
		assertEquals("32", valore("select count(*) from VERSIONERIGA where VER_RIG_NUM_VER_DAT = 22"));
	}
}
