/*
 * Builds a real .ema archive from the compiled classes, puts its path into the launcher window and
 * clicks the update button. It then searches the child processes of the test JVM for one running
 * the server update's main class. The test expects the click to end with System.exit, so a
 * security manager turns that call into an Uscita error, which the test catches. The child must
 * still be running three seconds later and must have been started from the packed jar; it is then
 * destroyed. A connection file written by connessione is deleted at the end.
 */
package com.calrafen.eumed.update.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.calrafen.mercurio.util.UtilitaParametri;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/**
 * The update launcher unpacks an .ema holding the server update and starts it in a new JVM, then quits.
 */
public class MainTest {

	/**
	 * Thrown from checkExit in place of ending the JVM. Because it extends Error and not
	 * Exception, catch (Exception) blocks along the way do not swallow it.
	 */
	static class Uscita extends Error {
	}

	/**
	 * Copies the whole file into a new entry. The entry is closed by the next putNextEntry or by
	 * closing the stream.
	 */
	static void aggiungi(ZipOutputStream zip, String nome, Path file) throws Exception {
		zip.putNextEntry(new ZipEntry(nome));
		zip.write(Files.readAllBytes(file));
	}

	/** An .ema with the server update's classes in a jar, and the jars of SWT and of the MySQL driver. */
	static File ema() throws Exception {
		// This is a relative path, so the test must run from the project directory after the
		// classes are compiled.
		Path classi = Paths.get("target/classes");
		File jar = File.createTempFile("serverupdate", ".jar");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar))) {
			// Only the server update's package, the shared commons package and the images go into
			// the jar. Entry names are the paths relative to target/classes, so the package layout
			// is kept.
			List<Path> files = Files.walk(classi).filter(Files::isRegularFile).filter(p -> {
				String s = classi.relativize(p).toString();
				return s.startsWith("com/calrafen/eumed/serverupdate/") || s.startsWith("com/calrafen/eumed/commons/") || s.startsWith("img/");
			}).collect(Collectors.toList());
			for (Path p : files) aggiungi(zip, classi.relativize(p).toString(), p);
		}
		File ema = File.createTempFile("aggiornamento", ".ema");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(ema))) {
			aggiungi(zip, "eumed-serverupdate.jar", jar.toPath());
			// Each jar is found from the code source of a class it contains, so the SWT and MySQL
			// driver jars on the test classpath are packed under their own file names.
			for (Class<?> c : new Class<?>[] { Display.class, com.mysql.jdbc.Driver.class }) {
				Path p = Paths.get(c.getProtectionDomain().getCodeSource().getLocation().toURI());
				aggiungi(zip, p.getFileName().toString(), p);
			}
		}
		return ema;
	}

	/**
	 * Depth-first search of the widget tree that returns the first control of the given type. When
	 * testo is not null, the control must also carry that label, and it is cast to Button to read
	 * it, so testo can only be used when looking for buttons.
	 */
	static <T extends Control> T trova(Composite c, Class<T> tipo, String testo) {
		for (Control figlio : c.getChildren()) {
			if (tipo.isInstance(figlio) && (testo == null || testo.equals(((Button) figlio).getText()))) return tipo.cast(figlio);
			if (figlio instanceof Composite) {
				T t = trova((Composite) figlio, tipo, testo);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** The server update reads the connection EUMED writes at its start; this writes it as EUMED does when it is missing. */
	static File connessione() throws Exception {
		File last = new File(System.getProperty("user.home") + "/eumed/connection.last");
		// Returns null when the file already exists, so the caller knows not to delete a file it
		// did not write.
		if (last.exists()) return null;
		last.getParentFile().mkdirs();
		UtilitaParametri.Parametri.Server server = UtilitaParametri.getParametri().getServer();
		// Fields come from the program's settings, and the password is written in the encrypted
		// form the settings hold.
		Files.write(last.toPath(), ("driver=" + server.getDriver() + "\nurl=" + server.getUrl() + "\nhost=" + server.getKey("HOST") + "\nport=" + server.getKey("PORT")
				+ "\ndatabase=" + server.getKey("DATABASE") + "\nuser=" + server.getUsername() + "\npassword=" + server.getCryptedPassword() + "\n").getBytes("UTF-8"));
		return last;
	}

	@Test
	@SuppressWarnings("removal")
	public void avviaLAggiornamentoContenutoNellEma() throws Exception {
		File scritta = connessione();
		File ema = ema();
		Main main = new Main();
		// The first Text control found in the window receives the archive path.
		trova(main.getShell(), Text.class, null).setText(ema.getPath());
		// Installed after the window is built and just before the click, so the exit made during
		// the click becomes Uscita. checkPermission allows everything else, so the launcher can
		// still start the child process.
		System.setSecurityManager(new SecurityManager() {
			public void checkExit(int status) { throw new Uscita(); }
			public void checkPermission(java.security.Permission perm) {}
		});
		try {
			// notifyListeners runs the selection listeners on this thread, so the exit surfaces
			// here as a thrown Uscita. fail catches the case where the click returns normally.
			trova(main.getShell(), Button.class, "&Aggiorna").notifyListeners(SWT.Selection, new Event());
			fail();
		} catch (Uscita e) {
		} finally {
			// The security manager is removed first, so the rest of the test and later tests can
			// run without it.
			System.setSecurityManager(null);
			main.getShell().dispose();
		}
		// The child is recognised by its command line naming the update's main class. commandLine
		// can be empty, so orElse makes such processes simply not match.
		Optional<ProcessHandle> figlio = ProcessHandle.current().children().filter(p -> p.info().commandLine().orElse("").contains("com.calrafen.eumed.serverupdate.gui.Update")).findFirst();
		assertTrue(figlio.isPresent());
		// Waits so that a child that failed at startup would already have ended before the
		// liveness check.
		Thread.sleep(3000);
		assertTrue(figlio.get().isAlive());
		assertTrue(figlio.get().info().commandLine().get().contains("eumed-serverupdate.jar"));
		figlio.get().destroy();
		if (scritta != null) scritta.delete();
	}
}
