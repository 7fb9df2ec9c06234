/*
 * Each test works on its own EUMED_BACKUP database, with one table holding one row, built by
 * prepara over a direct root connection. prepara also rewrites the DATABASE key of the shared
 * in-memory settings so that BackupManager works on that database, and pulisci puts the saved
 * value back and drops the database. The first test backs up, changes a row, adds a table and
 * restores, then checks that both changes are undone. The second replaces the dump program with a
 * shell script that records its arguments, and checks that the server password is not among them.
 */
package com.calrafen.mercurio.backup;

import static org.junit.Assert.*;

import com.calrafen.mercurio.manager.BackupManager;
import com.calrafen.mercurio.util.UtilitaParametri;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * BackupManager with the settings' driver (MySQLBackup: mysqldump and mysql) dumps the database to a file and
 * brings a changed database back to it. The settings' server section is pointed at a database of its own.
 */
public class BackupManagerTest {

	Connection connection;
	String database;

	@Before
	public void prepara() throws Exception {
		connection = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "eumed");
		connection.createStatement().execute("drop database if exists EUMED_BACKUP");
		connection.createStatement().execute("create database EUMED_BACKUP");
		connection.createStatement().execute("create table EUMED_BACKUP.PROVA (ID int primary key, NOME varchar(20))");
		connection.createStatement().execute("insert into EUMED_BACKUP.PROVA values (1, 'prima')");
		// Read before chiave overwrites it, so pulisci can restore the original database name.
		database = UtilitaParametri.getParametri().getServer().getKey("DATABASE");
		chiave("EUMED_BACKUP");
	}

	/**
	 * Sets the DATABASE key of the server section in the settings held in memory, through addKey.
	 */
	static void chiave(String database) {
		UtilitaParametri.Parametri.Key key = new UtilitaParametri.Parametri.Key();
		key.setName("DATABASE");
		key.setValue(database);
		UtilitaParametri.getParametri().getServer().addKey(key);
	}

	@After
	public void pulisci() throws Exception {
		chiave(database);
		connection.createStatement().execute("drop database if exists EUMED_BACKUP");
		connection.close();
	}

	@Test
	public void ilRestoreRiportaIlDatabaseAlBackup() throws Exception {
		// The checks below assume the MySQL backup driver, so the test stops here if the settings
		// name another one.
		assertEquals("com.calrafen.mercurio.backup.mysql.MySQLBackup", UtilitaParametri.getParametri().getBackup().getDriver());
		File file = File.createTempFile("eumed", ".sql");
		file.deleteOnExit();

		assertTrue(BackupManager.eseguiBackup(file.getPath()));
		// The dump must contain the row's value, which shows it was taken from EUMED_BACKUP.
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("'prima'"));

		connection.createStatement().execute("update EUMED_BACKUP.PROVA set NOME = 'dopo'");
		connection.createStatement().execute("create table EUMED_BACKUP.NUOVA (ID int)");

		assertTrue(BackupManager.eseguiRestore(file.getPath()));
		ResultSet rs = connection.createStatement().executeQuery("select NOME from EUMED_BACKUP.PROVA");
		assertTrue(rs.next());
		assertEquals("prima", rs.getString(1));
		assertFalse(rs.next());
		// The table created after the backup must be gone once the restore has run.
		assertFalse(connection.getMetaData().getTables("EUMED_BACKUP", null, "NUOVA", null).next());
	}

	@Test
	public void laPasswordNonSiVedeTraGliArgomentiDelDump() throws Exception {
		File argomenti = File.createTempFile("argomenti", ".txt");
		File script = File.createTempFile("mysqldump", ".sh");
		File file = File.createTempFile("copia", ".sql");
		argomenti.deleteOnExit();
		script.deleteOnExit();
		file.deleteOnExit();
		// The script writes its arguments to the argomenti file and then execs /usr/bin/mysqldump
		// with the same arguments, so the backup itself still works.
		Files.write(script.toPath(), ("#!/bin/sh\necho \"$@\" > " + argomenti + "\nexec /usr/bin/mysqldump \"$@\"\n").getBytes("UTF-8"));
		script.setExecutable(true);
		UtilitaParametri.Parametri.Key key = new UtilitaParametri.Parametri.Key();
		key.setName("MYSQLDUMP");
		key.setValue(script.getPath());
		// The old value is saved before addKey replaces it. The same Key object is set back to
		// that value in finally.
		String mysqldump = UtilitaParametri.getParametri().getBackup().getKey("MYSQLDUMP");
		UtilitaParametri.getParametri().getBackup().addKey(key);
		try {
			assertTrue(BackupManager.eseguiBackup(file.getPath()));
			// The server password must not appear among the dump's command-line arguments.
			assertFalse(new String(Files.readAllBytes(argomenti.toPath()), "UTF-8").contains(UtilitaParametri.getParametri().getServer().getPassword()));
		} finally {
			key.setValue(mysqldump);
			UtilitaParametri.getParametri().getBackup().addKey(key);
		}
	}
}
