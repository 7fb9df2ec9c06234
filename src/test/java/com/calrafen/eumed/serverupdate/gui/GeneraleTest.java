/*
 * Drives the first page of the server update outside its wizard. Each test points user.home at a
 * new temporary directory, builds the page on a shell, and calls prepare and then validate, which
 * leave the JDBC url in the static Parametri fields. The first test also opens a MySQL connection
 * from those fields and expects execute to throw. The second has no connection.last and sets the
 * password by hand. Both restore user.home and dispose the shell in finally, because Parametri and
 * system properties are shared by every test in the JVM.
 */
package com.calrafen.eumed.serverupdate.gui;

import static org.junit.Assert.*;

import com.calrafen.eumed.serverupdate.Parametri;
import com.calrafen.eumed.serverupdate.Progress;

import java.io.File;
import java.nio.file.Files;
import java.sql.DriverManager;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/**
 * The server update's first tab reads ~/eumed/connection.last (encrypted password), connects, and refuses a
 * database already at version 22.
 */
public class GeneraleTest {

	static final String PASSWORD_CIFRATA = "gKnvV+XuKfHn/6OuiyAdE++Gr31FzzoJ7UBRgR/eoM0jvlVQ0ZTB7dRdEy3TIokzPG57LWYEDGx1ZK66PepVrtSLIh6kLIL/pj3yrUA4cWr3wQjjxBjAkp16ZP1/3gsn6hxC9UUD/itRXogy8Hbx/dsLX3BrNC6+tv8vT/c7kCGTnYfWvI/uloY7ugsQr+A2";

	/**
	 * A Progress that ignores every call, so validate and execute can run without a dialog to
	 * report to.
	 */
	static class Nessuno implements Progress {
		public void begin() {}
		public void update(String text, int percent) {}
		public void progress(Livello[] livelli) {}
		public void end() {}
	}

	@Test
	public void leggeLaConnessioneERifiutaUnArchivioGiaAggiornato() throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		new File(home, "eumed").mkdirs();
		// The saved connection holds host, port, database and user, and keeps the password in its
		// encrypted form. validate is expected to build the url checked below from the first
		// three.
		Files.write(new File(home, "eumed/connection.last").toPath(), ("host=127.0.0.1\nport=3306\ndatabase=EUMED\nuser=root\npassword=" + PASSWORD_CIFRATA + "\n").getBytes("UTF-8"));
		String vecchia = System.getProperty("user.home");
		// user.home is swapped before Generale is built, so the page reads connection.last from
		// the temporary home and not from the real one.
		System.setProperty("user.home", home.getPath());
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			Generale generale = new Generale(shell);
			generale.prepare();
			generale.validate(new Nessuno());
			assertEquals("jdbc:mysql://127.0.0.1:3306/EUMED", Parametri.url);
			assertEquals("eumed", Parametri.password);

			// execute works on the connection in Parametri, which the test opens itself from the
			// values validate stored.
			Parametri.connection = DriverManager.getConnection(Parametri.url, Parametri.user, Parametri.password);
			try {
				generale.execute(new Nessuno());
				// Reaching this line means execute accepted a database it should refuse.
				fail();
			} catch (Exception e) {
				assertTrue(e.getMessage().contains("già stato applicato"));
			}
			Parametri.connection.close();
		} finally {
			// Put back even when an assertion fails, so later tests see the real home directory.
			System.setProperty("user.home", vecchia);
			shell.dispose();
		}
	}

	@Test
	public void senzaConnessioneSalvataUsaIValoriFissi() throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		String vecchia = System.getProperty("user.home");
		System.setProperty("user.home", home.getPath());
		Shell shell = new Shell(Display.getDefault());
		try {
			Generale generale = new Generale(shell);
			// With no connection.last the password has to be given directly. Host, port and
			// database then fall back to the fixed localhost, 3306 and EUMED of the assertion.
			generale.setPassword("eumed");
			generale.prepare();
			generale.validate(new Nessuno());
			assertEquals("jdbc:mysql://localhost:3306/EUMED", Parametri.url);
		} finally {
			System.setProperty("user.home", vecchia);
			shell.dispose();
		}
	}
}
