/*
 * Shows a fixed-layout SWT window where the user picks a .ema update archive, or a .zip wrapping
 * one. The archive is unpacked into a new temporary folder and a second JVM is started from that
 * folder. The constructor builds the widgets and selects the File option, and tipoSelected and
 * copiaSelected keep field enablement in step with the radio and check boxes. aggiornaSelected
 * does the work: it unwraps a .zip, extracts the .ema through entryFile, puts the folder's
 * top-level jars and subfolders on the classpath, launches
 * com.calrafen.eumed.serverupdate.gui.Update and exits.
 */
package com.calrafen.eumed.update.gui;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class Main {

	private Shell sShell = null;
	private Label intestazione = null;
	private Composite pannello = null;
	private Button file = null;
	private Text percorsoFile = null;
	private Button selezionaFile = null;
	private Button internet = null;
	private Button copia = null;
	private Text percorsoCopia = null;
	private Button selezionaCopia = null;
	private Button aggiorna = null;

	/**
	 * This method initializes this
	 */
	public Main() {
		// createSShell must run first because the next lines use the widgets it creates.
		// tipoSelected is called by hand because setSelection fires no selection event.
		createSShell();
		file.setSelection(true);
		tipoSelected();
	}

	public Shell getShell() {
		return sShell;
	}

	/**
	 * This method initializes intestazione
	 * 
	 */
	private void createIntestazione() {
		intestazione = new Label(sShell, SWT.NONE);
		intestazione.setBounds(new Rectangle(6, 3, 536, 51));
		try {
			// Only an IOException while loading the picture is caught, so in that case the window
			// still opens without the header image.
			intestazione.setImage(new Image(sShell.getDisplay(), ClassLoader.getSystemClassLoader().getResource("img/Intestazione.png").openStream()));
		} catch (IOException e) {}
	}

	/**
	 * This method initializes pannello
	 * 
	 */
	private void createPannello() {
		pannello = new Composite(getShell(), SWT.NONE);
		pannello.setBounds(new Rectangle(6, 58, 536, 121));
		file = new Button(pannello, SWT.RADIO);
		file.setBounds(new Rectangle(10, 10, 46, 23));
		file.setText("File");
		file.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				tipoSelected();
			}
		});
		percorsoFile = new Text(pannello, SWT.BORDER);
		percorsoFile.setBounds(new Rectangle(60, 10, 431, 23));
		selezionaFile = new Button(pannello, SWT.NONE);
		selezionaFile.setBounds(new Rectangle(495, 10, 26, 23));
		selezionaFile.setText("...");
		selezionaFile.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selezionaFileSelected();
			}
		});
		internet = new Button(pannello, SWT.RADIO);
		internet.setBounds(new Rectangle(10, 40, 71, 23));
		internet.setText("Internet");
		// The Internet option is created disabled, so File is the only choice the user can make.
		internet.setEnabled(false);
		copia = new Button(pannello, SWT.CHECK);
		copia.setLocation(new Point(85, 40));
		copia.setText("Conserva una copia del file");
		copia.setSize(new Point(186, 23));
		copia.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				copiaSelected();
			}
		});
		percorsoCopia = new Text(pannello, SWT.BORDER);
		percorsoCopia.setBounds(new Rectangle(275, 40, 216, 23));
		selezionaCopia = new Button(pannello, SWT.NONE);
		selezionaCopia.setBounds(new Rectangle(495, 40, 26, 23));
		selezionaCopia.setText("...");
		aggiorna = new Button(pannello, SWT.NONE);
		aggiorna.setLocation(new Point(390, 80));
		aggiorna.setText("&Aggiorna");
		aggiorna.setSize(new Point(130, 30));
		aggiorna.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				aggiornaSelected();
			}
		});
	}

	/**
	 * This method initializes sShell
	 */
	private void createSShell() {
		// With a null layout, every child is placed by the absolute bounds set in
		// createIntestazione and createPannello.
		sShell = new Shell(SWT.DIALOG_TRIM);
		sShell.setText("Aggiornamento EUMED");
		sShell.setLayout(null);
		sShell.setSize(new Point(553, 212));
		try {
			sShell.setImage(new Image(sShell.getDisplay(), ClassLoader.getSystemClassLoader().getResource("img/Logo.png").openStream()));
		} catch (IOException e) {}
		createIntestazione();
		createPannello();
	}

	/**
	 * When File is selected, its path field and browse button are enabled and the copy box is
	 * disabled. copiaSelected then recomputes the copy fields from both states.
	 */
	void tipoSelected() {
		percorsoFile.setEnabled(file.getSelection());
		selezionaFile.setEnabled(file.getSelection());
		copia.setEnabled(!file.getSelection());
		copiaSelected();
	}

	/**
	 * The copy fields are enabled only when File is not selected and the box is ticked. With File
	 * selected they stay disabled whatever the box shows.
	 */
	void copiaSelected() {
		percorsoCopia.setEnabled(!file.getSelection() && copia.getSelection());
		selezionaCopia.setEnabled(!file.getSelection() && copia.getSelection());
	}

	/**
	 * Cancelling the dialog returns null and leaves the typed path as it is.
	 */
	void selezionaFileSelected() {
		FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
		dialog.setText("Aggiornamento");
		dialog.setFileName(percorsoFile.getText());
		dialog.setFilterNames(new String[] { "Aggiornamento dati EUMED" });
		dialog.setFilterExtensions(new String[] { "*.ema;*.zip" });
		String selectedPath = dialog.open();
		if (selectedPath != null) {
			percorsoFile.setText(selectedPath);
		}
	}

	void aggiornaSelected() {
		// The path is used exactly as typed. The .zip check below is case-sensitive, so "UPD.ZIP"
		// is opened directly as if it were the .ema.
		String name = percorsoFile.getText();
		try {
			File cartella = null;
			// a .zip wraps the .ema archive as its first entry: extract it to a temporary folder first
			if (name.endsWith(".zip")) {
				ZipFile zip = new ZipFile(name);
				try {
					Enumeration<? extends ZipEntry> zipFileEntries = zip.entries();
					// Only the first entry is read. An empty .zip makes nextElement throw, and
					// that error ends up in the message box below.
					ZipEntry entry = zipFileEntries.nextElement();
					if (!entry.getName().endsWith(".ema")) throw new Exception("Invalid update file");
					// createTempFile reserves a unique name. Deleting the file frees that name so
					// mkdirs can create a directory there.
					File tmp = File.createTempFile("eumed", null);
					String directory = tmp.getPath();
					tmp.delete();
					// From here on, name points at the .ema copied into cartella, so the
					// extraction below reads that file instead of the .zip.
					name = entryFile(directory, entry).getPath();
					cartella = new File(directory);
					cartella.mkdirs();
					// The entry is copied in 1 MiB (1048576-byte) chunks until read returns -1.
					byte[] buffer = new byte[1048576];
					InputStream entryInputStream = zip.getInputStream(entry);
					FileOutputStream fileOutputStream = new FileOutputStream(new File(name));
					try {
						for (int length = entryInputStream.read(buffer); length != -1; length = entryInputStream.read(buffer)) {
							fileOutputStream.write(buffer, 0, length);
							fileOutputStream.flush();
						}
					} finally {
						fileOutputStream.close();
					}
				} finally {
					zip.close();
				}
			}
			// extract the .ema archive into a fresh temporary folder
			File tmp = File.createTempFile("eumed", null);
			String directory = tmp.getPath();
			tmp.delete();
			// This second folder receives the .ema contents and becomes both the classpath source
			// and the library path of the launched JVM.
			new File(directory).mkdirs();
			ZipFile zip = new ZipFile(name);
			try {
				Enumeration<? extends ZipEntry> zipFileEntries = zip.entries();
				while (zipFileEntries.hasMoreElements()) {
					ZipEntry entry = zipFileEntries.nextElement();
					if (entry.isDirectory()) {
						// Every entry path, for folders and for files, goes through entryFile, so
						// nothing is written outside the folder.
						entryFile(directory, entry).mkdirs();
					} else {
						byte[] buffer = new byte[1048576];
						InputStream entryInputStream = zip.getInputStream(entry);
						FileOutputStream fileOutputStream = new FileOutputStream(entryFile(directory, entry));
						try {
							for (int length = entryInputStream.read(buffer); length != -1; length = entryInputStream.read(buffer)) {
								fileOutputStream.write(buffer, 0, length);
								fileOutputStream.flush();
							}
						} finally {
							fileOutputStream.close();
						}
					}
				}
			} finally {
				zip.close();
			}
			// When a .zip was unwrapped, the intermediate .ema is deleted and then its folder. Any
			// failure here is ignored and the update goes on.
			if (cartella != null) {
				try {
					new File(name).delete();
					cartella.delete();
				} catch (Exception e) {}
			}
			FileFilter jarFilter = new FileFilter() {

				public boolean accept(File pathname) {
					// The filter accepts subdirectories as well as .jar files, with the extension
					// compared in lower case.
					return pathname.isDirectory() || pathname.getName().toLowerCase().endsWith(".jar");
				}

			};
			String classpath = "";
			File libs = new File(directory);
			for (File jar: libs.listFiles(jarFilter)) {
				// Entries are joined with the platform separator. For example, a.jar and b.jar
				// give dir/a.jar:dir/b.jar on Unix.
				classpath += (classpath.equals("") ? "" : File.pathSeparator) + jar.getPath();
			}
			// launch the extracted updater in a new JVM and quit
			ArrayList<String> commands = new ArrayList<String>();
			commands.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
			commands.add("-Djava.library.path=" + directory);
			// -classpath is added only when at least one entry was found.
			if (!classpath.equals("")) {
				commands.add("-classpath");
				commands.add(classpath);
			}
			commands.add("com.calrafen.eumed.serverupdate.gui.Update");
			// A null environment makes the child inherit this process's environment. The exit that
			// follows does not wait for the child.
			Runtime.getRuntime().exec(commands.toArray(new String[0]), null, new File(System.getProperty("user.dir")));
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			MessageBox box = new MessageBox(getShell(), SWT.ICON_ERROR | SWT.OK);
			box.setText("Aggiornamento");
			box.setMessage("Impossibile eseguire l'aggiornamento: " + e.getMessage());
			box.open();
		}
	}

	/**
	 * Both paths are made canonical, and any entry that resolves outside the folder is rejected.
	 * For example, "../x.jar" resolves to the folder's parent and fails the check. Path.startsWith
	 * compares whole name elements, so /tmp/eumed12 does not count as inside /tmp/eumed1.
	 */
	private static File entryFile(String directory, ZipEntry entry) throws IOException {
		File base = new File(directory).getCanonicalFile();
		File target = new File(base, entry.getName()).getCanonicalFile();
		if (!target.toPath().startsWith(base.toPath())) throw new IOException("Invalid update file");
		return target;
	}

}
