/*
 * prepara builds two databases. The old one has table PAZ with two rows, one of them without a
 * birth date. The new one has a PAZIENTE table that already holds a row with id 9. schema writes
 * an XML schema file for either database; because the table and its columns carry the same ids in
 * both files, old NOME is paired with new COGNOME. The test runs ExecuteTransfer with the old file
 * and then the new one, and reads the new table back.
 */
package com.calrafen.mercurio.command;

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
 * ExecuteTransfer copies the rows of the tables its two schema files pair (by id) from the old database into the
 * new one, renaming columns, filling defaults and running the new schema's scripts.
 */
public class ExecuteTransferTest {

	Connection connection;

	/**
	 * A non-empty script also declares the ATTIVO column with a default of true. The old table has
	 * no such column, so only the new file gets it.
	 */
	static File schema(String database, String tabella, String colonnaNome, String script) throws Exception {
		File file = File.createTempFile("schema", ".xml");
		file.deleteOnExit();
		Files.write(file.toPath(), ("<schema><connection><driver>com.mysql.jdbc.Driver</driver>"
				+ "<url>jdbc:mysql://127.0.0.1:3306/" + database + "</url><username>root</username><password>" + Programma.PASSWORD + "</password></connection>"
				+ "<option utcdate=\"false\"/>" + script
				+ "<table id=\"paz\" name=\"" + tabella + "\">"
				+ "<column id=\"id\" name=\"ID\" type=\"java.lang.Integer\"/>"
				+ "<column id=\"nome\" name=\"" + colonnaNome + "\" type=\"java.lang.String\"/>"
				+ "<column id=\"nascita\" name=\"NASCITA\" type=\"java.util.Date\"/>"
				+ (script.isEmpty() ? "" : "<column id=\"attivo\" name=\"ATTIVO\" type=\"java.lang.Boolean\"><default type=\"java.lang.Boolean\" value=\"true\"/></column>")
				+ "</table></schema>").getBytes("UTF-8"));
		return file;
	}

	@Before
	public void prepara() throws Exception {
		connection = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "eumed");
		Statement s = connection.createStatement();
		s.execute("drop database if exists EUMED_TRASF_VECCHIO");
		s.execute("drop database if exists EUMED_TRASF_NUOVO");
		s.execute("create database EUMED_TRASF_VECCHIO");
		s.execute("create database EUMED_TRASF_NUOVO");
		s.execute("create table EUMED_TRASF_VECCHIO.PAZ (ID int primary key, NOME varchar(40), NASCITA datetime)");
		s.execute("insert into EUMED_TRASF_VECCHIO.PAZ values (1, 'Rossi', '1950-03-04 10:00:00'), (2, 'Bianchi', null)");
		s.execute("create table EUMED_TRASF_NUOVO.PAZIENTE (ID int primary key, COGNOME varchar(40), NASCITA datetime(3), ATTIVO boolean, NOTA varchar(10))");
		// Row 9 exists only so the test can show it is removed before the copied rows arrive.
		s.execute("insert into EUMED_TRASF_NUOVO.PAZIENTE (ID, COGNOME) values (9, 'Vecchio')");
	}

	@After
	public void pulisci() throws Exception {
		connection.createStatement().execute("drop database if exists EUMED_TRASF_VECCHIO");
		connection.createStatement().execute("drop database if exists EUMED_TRASF_NUOVO");
		connection.close();
	}

	@Test
	public void copiaLeRigheDelleTabelleAccoppiate() throws Exception {
		File vecchio = schema("EUMED_TRASF_VECCHIO", "PAZ", "NOME", "");
		// The initial script empties PAZIENTE. Since the copied rows end up marked with NOTA, the
		// other script must run after the copy.
		File nuovo = schema("EUMED_TRASF_NUOVO", "PAZIENTE", "COGNOME",
				"<script><initial>true</initial><sql>delete from PAZIENTE</sql></script>"
						+ "<script><initial>false</initial><sql>update PAZIENTE set NOTA = 'copiato'</sql></script>");

		assertEquals(0, Programma.esegui(null, ExecuteTransfer.class, vecchio.getPath(), nuovo.getPath()));

		ResultSet rs = connection.createStatement().executeQuery("select ID, COGNOME, NASCITA, ATTIVO, NOTA from EUMED_TRASF_NUOVO.PAZIENTE order by ID");
		assertTrue(rs.next());
		assertEquals(1, rs.getInt(1));
		assertEquals("Rossi", rs.getString(2));
		// With utcdate false in both files, the copied date must keep the same wall-clock time.
		assertEquals("1950-03-04 10:00:00.0", rs.getTimestamp(3).toString());
		// ATTIVO has no source column, so its true value comes from the default.
		assertTrue(rs.getBoolean(4));
		assertEquals("copiato", rs.getString(5));
		assertTrue(rs.next());
		assertEquals("Bianchi", rs.getString(2));
		// A null source date stays null in the new table.
		assertNull(rs.getTimestamp(3));
		// Only the two copied rows remain, so the initial script removed row 9.
		assertFalse(rs.next());
	}
}
