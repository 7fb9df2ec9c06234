/*
 * Offers an optional database dump before the update, run as an external dump program. The
 * constructor takes the default program from a key=value file in the user's eumed folder, falling
 * back to "mysqldump" when that file can't be read. It also sets a fixed default dump file in the
 * same folder. As an Updater it is driven in three steps. prepare reads the form and asks whether
 * to overwrite an existing file; validate checks the paths; execute runs the program. sFile is
 * left null when the checkbox is off, and validate and execute then do nothing.
 */
package com.calrafen.eumed.serverupdate.gui;

import com.calrafen.eumed.serverupdate.Parametri;
import com.calrafen.eumed.serverupdate.Progress;
import com.calrafen.eumed.serverupdate.Updater;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Text;

public class Backup extends Composite implements Pannello, Updater {
	
	private String sFile;
	private String sProgramma;
	private String sFileDefault;
	private String sProgrammaDefault;
	private CTabItem tab;
	/**
	 * Set by prepare when the user agrees to overwrite an existing file; validate then skips its
	 * writability probe for that file.
	 */
	private boolean esistente = false;
	private Button selezionaFile = null;
	private Text percorsoFile = null;
	private CLabel labelFile = null;
	private Button selezionaProgramma = null;
	private Text percorsoProgramma = null;
	private CLabel labelProgramma = null;
	private Button esegui = null;
	private CLabel messaggio = null;
	
	public Backup(Composite parent) {
		super(parent, SWT.NONE);
		initialize();
		sFileDefault = System.getProperty("user.home") + "/eumed/EUMED.bck";
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(System.getProperty("user.home") + "/eumed/backup.last"), "UTF-8"));
			// Each line is split at its first '=', and the key is matched without regard to case.
			// A later "programma" line replaces an earlier one. For
			// "programma=C:/db/mysqldump.exe" the default becomes "C:/db/mysqldump.exe".
			for (String s = r.readLine(); s != null; s = r.readLine()) if (s.contains("=")) {
				String param = s.substring(0, s.indexOf("="));
				if (param.equalsIgnoreCase("programma")) sProgrammaDefault = s.substring(s.indexOf("=") + 1);
			}
			r.close();
		} catch (Exception ex) {
			sProgrammaDefault = "mysqldump";
		}
		// The box starts ticked and the handler runs by hand, because setSelection fires no event.
		// This enables the fields and fills them with the defaults computed above, so it must come
		// after them.
		esegui.setSelection(true);
		eseguiSelected();
	}
	
	private void initialize() {
		this.setSize(new Point(437, 168));
		messaggio = new CLabel(this, SWT.NONE);
		messaggio.setText("E' opportuno eseguire un backup prima di installare gli aggiornamenti.\nIn caso di errore nella procedura di aggiornamento sarà in questo modo\npossibile eseguire un recupero completo dei dati.");
		messaggio.setBounds(new Rectangle(5, 5, 426, 56));
		esegui = new Button(this, SWT.CHECK);
		esegui.setLocation(new Point(15, 85));
		esegui.setText("Eseguire backup");
		esegui.setSize(new Point(136, 23));
		esegui.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				eseguiSelected();
			}
		});
		labelProgramma = new CLabel(this, SWT.NONE);
		labelProgramma.setText("Programma");
		labelProgramma.setLocation(new Point(15, 110));
		labelProgramma.setSize(new Point(85, 23));
		percorsoProgramma = new Text(this, SWT.BORDER);
		percorsoProgramma.setLocation(new Point(100, 110));
		percorsoProgramma.setSize(new Point(286, 23));
		selezionaProgramma = new Button(this, SWT.NONE);
		selezionaProgramma.setText("...");
		selezionaProgramma.setSize(new Point(25, 23));
		selezionaProgramma.setLocation(new Point(390, 110));
		selezionaProgramma.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				selezionaProgrammaSelected();
			}
		});
		labelFile = new CLabel(this, SWT.NONE);
		labelFile.setText("File");
		labelFile.setLocation(new Point(15, 135));
		labelFile.setSize(new Point(85, 23));
		percorsoFile = new Text(this, SWT.BORDER);
		percorsoFile.setLocation(new Point(100, 135));
		percorsoFile.setSize(new Point(286, 23));
		selezionaFile = new Button(this, SWT.NONE);
		selezionaFile.setLocation(new Point(390, 135));
		selezionaFile.setText("...");
		selezionaFile.setSize(new Point(25, 23));
		selezionaFile.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				selezionaFileSelected();
			}
		});
	}
	
	@Override
	public void dispose() {
		messaggio.dispose();
		esegui.dispose();
		labelProgramma.dispose();
		percorsoProgramma.dispose();
		selezionaProgramma.dispose();
		labelFile.dispose();
		percorsoFile.dispose();
		selezionaFile.dispose();
		super.dispose();
	}
	
	/**
	 * Every time the box is ticked the two paths are reset to their defaults, discarding any text
	 * typed earlier.
	 */
	private void eseguiSelected() {
		percorsoProgramma.setEnabled(esegui.getSelection());
		selezionaProgramma.setEnabled(esegui.getSelection());
		percorsoFile.setEnabled(esegui.getSelection());
		selezionaFile.setEnabled(esegui.getSelection());
		if (esegui.getSelection()) {
			percorsoProgramma.setText(sProgrammaDefault);
			percorsoFile.setText(sFileDefault);
		}
	}
	
	private void selezionaProgrammaSelected() {
		FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);
		dialog.setText("Backup");
		dialog.setFileName(percorsoProgramma.getText());
		dialog.setFilterNames(new String[] { "MySQL Dump" });
		dialog.setFilterExtensions(new String[] { "mysqldump;mysqldump.exe" });
		String programma = dialog.open();
		if (programma != null) {
			percorsoProgramma.setText(programma);
		}
	}
	
	private void selezionaFileSelected() {
		FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);
		dialog.setText("Backup");
		dialog.setFileName(percorsoFile.getText());
		String file = dialog.open();
		if (file != null) {
			percorsoFile.setText(file);
		}
	}
	
	public void setTab(CTabItem tab) {
		this.tab = tab;
	}
	
	/**
	 * Runs on the UI thread, since it reads widgets and opens dialogs; the values it copies into
	 * fields are what validate and execute use later. A false return, given when the user declines
	 * to overwrite, brings this tab forward.
	 */
	public boolean prepare() {
		esistente = false;
		sProgramma = percorsoProgramma.getText();
		sFile = (esegui.getSelection() ? percorsoFile.getText() : null);
		if (sFile != null) {
			File file = new File(sFile);
			if (file.isFile()) {
				String sMessaggio = "Il file selezionato per il backup esiste già.\n\n";
				sMessaggio += "Se questo file contiene il backup di una precedente prova di aggiornamento terminata in modo errato si consiglia di eseguire un restore dei dati prima di ritentare l'aggiornamento.\n";
				sMessaggio += "In caso contrario, se si dovesse verificare un altro errore nella fase di aggiornamento, non sarebbe più possibile ripristinare i dati in modo consistente.\n\n";
				sMessaggio += "Si desidera proseguire con la sovrascrittura del file?";
				MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_WARNING | SWT.YES | SWT.NO);
				messageBox.setText("Backup");
				messageBox.setMessage(sMessaggio);
				if (messageBox.open() == SWT.YES)
					esistente = true;
				else {
					tab.getParent().setSelection(tab);
					setFocus();
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Reports one level on the progress view: 0% while checking and 100% when done. Any failure
	 * sets the row to "File non valido!", queues this tab's selection on the display thread, and
	 * rethrows the exception.
	 */
	public void validate(Progress progress) throws Exception {
		if (sFile != null) {
			Progress.Livello[] livelli = new Progress.Livello[1];
			livelli[0] = new Progress.Livello();
			progress.update("Backup del database", livelli.length);
			livelli[0].titolo = "Verifica del percorso del file di backup in corso ...";
			livelli[0].indeterminata = false;
			livelli[0].percentuale = 0;
			progress.progress(livelli);
			try {
				if (sProgramma.trim().equals(""))
					throw new Exception("Programma di backup non specificato!");
				if (!esistente) {
					if (sFile.trim().equals(""))
						throw new Exception("File di backup non specificato!");
					File file = new File(sFile);
					if (file.isDirectory())
						throw new Exception("Percorso del file di backup non valido!");
					try {
						// Writability is probed by creating the file and deleting it again.
						// createNewFile returns false when the file already exists, which lands in
						// the same "not valid" error. Any exception from the probe is turned into
						// that message too.
						if (file.createNewFile()) try {
							file.delete();
						} catch (Exception ex) {
						}
						else
							throw new Exception("Percorso del file di backup non valido!");
					} catch (Exception ex) {
						throw new Exception("Percorso del file di backup non valido!");
					}
				}
			} catch (Exception ex) {
				livelli[0].titolo = "File non valido!";
				livelli[0].indeterminata = false;
				livelli[0].percentuale = 0;
				progress.progress(livelli);
				getDisplay().asyncExec(new Runnable() {
					
					public void run() {
						tab.getParent().setSelection(tab);
						setFocus();
					}
				});
				throw ex;
			}
			livelli[0].titolo = "Verifica del percorso del file di backup completata";
			livelli[0].indeterminata = false;
			livelli[0].percentuale = 100;
			progress.progress(livelli);
		}
	}
	
	/**
	 * Runs only when a file was chosen, showing an indeterminate bar while the dump runs. Any
	 * failure, including the dump program's own message, is reported as one fixed error text.
	 */
	public void execute(Progress progress) throws Exception {
		if (sFile != null) {
			Progress.Livello[] livelli = new Progress.Livello[1];
			livelli[0] = new Progress.Livello();
			progress.update("Backup del database", livelli.length);
			try {
				livelli[0].titolo = "Backup del database in corso ...";
				livelli[0].indeterminata = true;
				progress.progress(livelli);
				// -r writes the dump to sFile, and the connection settings come from Parametri. The
				// password goes in the child's MYSQL_PWD, not among the arguments.
				ProcessBuilder builder = new ProcessBuilder(new String[] {
						sProgramma,
						"--no-autocommit=true",
						"--disable-keys=true",
						"--max_allowed_packet=1024M",
						"--default-character-set=utf8",
						"--host=" + Parametri.host,
						"--port=" + Parametri.port,
						"--user=" + Parametri.user,
						"--opt",
						"-r",
						sFile,
						Parametri.database
				});
				builder.environment().put("MYSQL_PWD", Parametri.password);
				Process process = builder.start();
				char[] buffer = new char[10240];
				int c;
				String error = "";
				// Reads the child's error stream to its end, which also waits until the child
				// closes it. Success is judged only by whether anything was written there, so any
				// text on it, warnings included, counts as failure.
				Reader r = new InputStreamReader(process.getErrorStream(), "UTF-8");
				for (c = r.read(buffer); c > -1; c = r.read(buffer))
					for (int i = 0; i < c; i++)
						error += buffer[i];
				if (!error.equals(""))
					throw new Exception(error);
				livelli[0].titolo = "Backup eseguito correttamente";
				livelli[0].indeterminata = false;
				livelli[0].percentuale = 100;
				progress.progress(livelli);
			} catch (Exception ex) {
				livelli[0].titolo = "Errore nella procedura di backup!";
				livelli[0].indeterminata = false;
				livelli[0].percentuale = 0;
				progress.progress(livelli);
				throw new Exception("Errore nella procedura di backup!");
			}
		}
	}
}
