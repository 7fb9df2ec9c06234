/*
 * Integration tests for Install against a live local MySQL EUMED database and a scratch directory
 * under target. Each test deletes FILE rows with id 9000 or above before and after it runs,
 * empties the directory, and inserts its own rows through riga. Assertions read the listener and
 * the files right after the Install constructor returns, so the update is expected to finish
 * inside the constructor.
 */
package com.calrafen.eumed.commons;

import static org.junit.Assert.*;

import com.calrafen.eumed.commons.util.MD5;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The client update (005) runs Install on the FILE table: new files are written, a file whose MD5 matches is left
 * alone, a zip is unpacked into its directory, an obsolete entry is deleted.
 */
public class InstallTest {

	static final String URL = "jdbc:mysql://127.0.0.1:3306/EUMED";
	static final File DIR = new File("target/install-test");

	Connection connection;

	/**
	 * Records whether finish was called and the last error reported; progress steps are ignored.
	 */
	static class Ascolto implements Install.Listener {
		boolean finito;
		Exception errore;
		public void step(int livello, String titolo, boolean indeterminato, int percentuale) {}
		public void finish() { finito = true; }
		public void error(Exception ex) { errore = ex; }
	}

	@Before
	public void prepara() throws Exception {
		connection = DriverManager.getConnection(URL, "root", "eumed");
		// Only rows with id 9000 or above are removed, so the real FILE contents are left
		// untouched.
		connection.createStatement().executeUpdate("delete from FILE where FIL_ID >= 9000");
		DIR.mkdirs();
		// Deletes each entry's tree longest path first, so files go before the directories that
		// hold them; DIR itself is kept.
		for (File f : DIR.listFiles()) Files.walk(f.toPath()).map(java.nio.file.Path::toFile).sorted((a, b) -> b.getPath().length() - a.getPath().length()).forEach(File::delete);
	}

	@After
	public void pulisci() throws Exception {
		connection.createStatement().executeUpdate("delete from FILE where FIL_ID >= 9000");
		connection.close();
	}

	/**
	 * Inserts one FILE row with FIL_UPD and FIL_VER set to false. The zip flag fills both FIL_ZIP
	 * and FIL_DIR, and the MD5 is null when there is no content.
	 */
	void riga(int id, String nome, boolean presente, boolean zip, byte[] contenuto) throws Exception {
		PreparedStatement ps = connection.prepareStatement("insert into FILE (FIL_ID, FIL_NOM, FIL_PRE, FIL_UPD, FIL_VER, FIL_ZIP, FIL_DIR, FIL_BYT, FIL_MD5) values (?, ?, ?, false, false, ?, ?, ?, ?)");
		ps.setInt(1, id);
		ps.setString(2, nome);
		ps.setBoolean(3, presente);
		ps.setBoolean(4, zip);
		ps.setBoolean(5, zip);
		ps.setBytes(6, contenuto);
		// The zip flag is passed on to MD5.generate, so a zip row's checksum is computed the way
		// Install is expected to check it.
		ps.setBytes(7, contenuto == null ? null : MD5.generate(new ByteArrayInputStream(contenuto), zip));
		ps.executeUpdate();
		ps.close();
	}

	@Test
	public void installaAggiornaEliminaLeRisorse() throws Exception {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream zos = new ZipOutputStream(zip);
		zos.putNextEntry(new ZipEntry("c.txt"));
		zos.write("gamma".getBytes());
		zos.close();
		riga(9001, DIR + "/a.txt", true, false, "alfa".getBytes());
		riga(9002, DIR + "/b.txt", true, false, "beta".getBytes());
		riga(9003, DIR + "/z", true, true, zip.toByteArray());
		// Marked absent with no bytes: the obsolete entry Install has to delete.
		riga(9004, DIR + "/vecchio.txt", false, false, null);
		File b = new File(DIR, "b.txt");
		Files.write(b.toPath(), "beta".getBytes());
		// The file already matches its row's MD5. Its old timestamp, still unchanged at the
		// assertion below, shows that Install did not rewrite it.
		b.setLastModified(1000000000000L);
		Files.write(new File(DIR, "vecchio.txt").toPath(), "x".getBytes());

		Ascolto ascolto = new Ascolto();
		new Install(ascolto, "com.mysql.jdbc.Driver", URL, "root", "eumed", false);

		assertNull(ascolto.errore);
		assertTrue(ascolto.finito);
		assertEquals("alfa", new String(Files.readAllBytes(new File(DIR, "a.txt").toPath())));
		assertEquals(1000000000000L, b.lastModified());
		// The zip row's name became a directory z, with the archived c.txt unpacked inside it.
		assertEquals("gamma", new String(Files.readAllBytes(new File(DIR, "z/c.txt").toPath())));
		assertFalse(new File(DIR, "vecchio.txt").exists());
	}

	@Test
	public void passwordErrataRiportaLErrore() {
		Ascolto ascolto = new Ascolto();
		new Install(ascolto, "com.mysql.jdbc.Driver", URL, "root", "sbagliata", false);
		// A wrong password must surface as an SQLException through error, with finish never
		// called.
		assertTrue(ascolto.errore instanceof java.sql.SQLException);
		assertFalse(ascolto.finito);
	}

	@Test
	public void laFinestraSiApreSenzaConnessioneSalvata() throws Exception {
		String vecchia = System.getProperty("user.home");
		// An empty temporary home directory means no saved connection is found; the finally block
		// restores the real value for later tests.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		try {
			// Passes if the window is built without throwing; dispose releases it at once.
			new com.calrafen.eumed.clientupdate.gui.Main().dispose();
		} finally {
			System.setProperty("user.home", vecchia);
		}
	}
}
