/*
 * Runs the settings program's main on the test thread, given a settings file. Before that,
 * asyncExec queues a task that runs inside main's event loop: it records the window title and the
 * url field, types a new url and clicks the save button. The checks on the recorded values and on
 * the file's new content run only after main returns. The second test captures System.out while
 * main prints its usage for --help.
 */
package com.calrafen.integratore.gui;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/**
 * The settings program shows the url of the file it is given and Salva writes the new one into it
 * (needs a display: xvfb-run).
 */
public class MainTest {

	@Test
	public void mostraLUrlDelFileESalvaScriveLaNuova() throws Exception {
		File file = File.createTempFile("integratore", ".settings");
		file.deleteOnExit();
		Files.write(file.toPath(), "<impostazioni><url>http://127.0.0.1:18080/axis/services/Integratore</url></impostazioni>".getBytes("UTF-8"));
		// An array, because the anonymous Runnable can only write into a final reference. It holds
		// the title first and the url second.
		final String[] mostrati = new String[2];
		final Display display = Display.getDefault();
		// Queued before main starts, so it runs once main's event loop is running and the shell
		// exists.
		display.asyncExec(new Runnable() {
			public void run() {
				Shell shell = display.getShells()[0];
				mostrati[0] = shell.getText();
				// Controls are found by position: the shell's second child is the url field, and
				// the first child of its third child is the save button. Reordering the layout
				// breaks these lookups.
				Text url = (Text) shell.getChildren()[1];
				mostrati[1] = url.getText();
				url.setText("http://127.0.0.1:18081/axis/services/Integratore");
				Button salva = (Button) ((Composite) shell.getChildren()[2]).getChildren()[0];
				salva.notifyListeners(SWT.Selection, new Event());
			}
		});
		Main.main(new String[] { file.getPath() });
		assertEquals("Integratore (impostazioni)", mostrati[0]);
		assertEquals("http://127.0.0.1:18080/axis/services/Integratore", mostrati[1]);
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("<url>http://127.0.0.1:18081/axis/services/Integratore</url>"));
	}

	@Test
	public void helpStampaLaSintassi() {
		PrintStream out = System.out;
		ByteArrayOutputStream testo = new ByteArrayOutputStream();
		// System.out is replaced only around the call and restored in finally, so later output
		// still reaches the console.
		System.setOut(new PrintStream(testo));
		try {
			Main.main(new String[] { "--help" });
		} finally {
			System.setOut(out);
		}
		assertTrue(testo.toString().contains("Sintassi: configure [--help] [FILE]"));
	}
}
