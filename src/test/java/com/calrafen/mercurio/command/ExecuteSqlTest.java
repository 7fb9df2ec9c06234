/*
 * Each test gets an empty EUMED_SQL database over a direct root connection, together with a
 * settings file for it from Programma.impostazioni. ExecuteSql is run through Programma.esegui,
 * whose result is the program's exit code. pulisci drops the database afterwards.
 */
package com.calrafen.mercurio.command;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * ExecuteSql sends the statements of a file to the settings' database: exit 0 when done, 1 without a file, 4 when
 * the database refuses it.
 */
public class ExecuteSqlTest {

	Connection connection;
	File impostazioni;

	@Before
	public void prepara() throws Exception {
		connection = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "eumed");
		connection.createStatement().execute("drop database if exists EUMED_SQL");
		connection.createStatement().execute("create database EUMED_SQL");
		// A settings file that points the program at EUMED_SQL.
		impostazioni = Programma.impostazioni("EUMED_SQL");
	}

	@After
	public void pulisci() throws Exception {
		connection.createStatement().execute("drop database if exists EUMED_SQL");
		connection.close();
	}

	static File script(String sql) throws Exception {
		File file = File.createTempFile("script", ".sql");
		file.deleteOnExit();
		// With a byte order mark in front, as Windows editors write it.
		Files.write(file.toPath(), ("\uFEFF" + sql).getBytes("UTF-8"));
		return file;
	}

	@Test
	public void esegueTuttoLoScriptDelFile() throws Exception {
		connection.createStatement().execute("create table EUMED_SQL.PROVA (ID int primary key, NOME varchar(20))");
		// The script names tables without a database, so they resolve in the settings' database.
		// Both statements must run, leaving NOME set to DUE.
		assertEquals(0, Programma.esegui(impostazioni, ExecuteSql.class, script("insert into PROVA values (1, 'UNO');\nupdate PROVA set NOME = 'DUE' where ID = 1;\n").getPath()));
		ResultSet rs = connection.createStatement().executeQuery("select NOME from EUMED_SQL.PROVA");
		assertTrue(rs.next());
		assertEquals("DUE", rs.getString(1));
	}

	@Test
	public void senzaFileEsceConUnoEConSqlErratoConQuattro() throws Exception {
		assertEquals(1, Programma.esegui(impostazioni, ExecuteSql.class));
		// The misspelt keyword makes MySQL reject the statement.
		assertEquals(4, Programma.esegui(impostazioni, ExecuteSql.class, script("create tabel PROVA (ID int)").getPath()));
	}
}
