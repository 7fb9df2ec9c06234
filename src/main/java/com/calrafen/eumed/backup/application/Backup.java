/*
 * Builds a fixed-size SWT window with two tabs, one for choosing a file to write a backup to and
 * one for choosing a file to restore from, and a single Esegui button below them that serves both.
 * Pressing it validates the path on the selected tab, then hands the path to a background
 * Esecuzione thread, which calls BackupManager and reports its boolean result. The worker changes
 * widgets only through syncExec. While the call runs it disables the whole shell and switches the
 * progress bar in the tab strip's top-right corner to indeterminate mode.
 */
package com.calrafen.eumed.backup.application;

import com.calrafen.mercurio.manager.BackupManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class Backup {
	private Shell shell = null;
	private CTabFolder schede = null;
	private Composite backup = null;
	private Composite restore = null;
	private Text fileBackup = null;
	private Button selezionaBackup = null;
	private CLabel labelFileBackup = null;
	private Button esegui = null;
	private ProgressBar barra = null;
	private Text fileRestore = null;
	private Button selezionaRestore = null;
	private CLabel labelFileRestore = null;
	private Composite pannelloBarra = null;
	
	/**
	 * Order matters: createShell builds the tab folder, createPannelloBarra needs that folder to
	 * host its corner panel, and createBarra needs the panel. Selecting index 0 opens on the
	 * Backup tab, which eseguiSelected treats as the backup branch.
	 */
	public Backup () {
		createShell();
		createPannelloBarra();
		createBarra(false);
		schede.setSelection(0);
	}
	
	public Shell getShell() {
		return shell;
	}
	
	/**
	 * Disposes each child explicitly and then the shell; disposing the shell also fires the
	 * listener that frees the window icon.
	 */
	public void dispose() {
		schede.dispose();
		backup.dispose();
		restore.dispose();
		fileBackup.dispose();
		selezionaBackup.dispose();
		labelFileBackup.dispose();
		esegui.dispose();
		barra.dispose();
		fileRestore.dispose();
		selezionaRestore.dispose();
		labelFileRestore.dispose();
		pannelloBarra.dispose();
		shell.dispose();
	}
	
	private void createShell() {
		shell = new Shell(SWT.DIALOG_TRIM);
		shell.setText("EUMED - Backup / Restore");
		// The icon Image is an OS resource, so a dispose listener on the shell frees it. The
		// stream is closed in finally whether or not the image could be built.
		InputStream stream = getClass().getResourceAsStream("/Loghi/LogoFinestra16.png");
		try {
			final Image icona = new Image(Display.getCurrent(), stream);
			shell.setImage(icona);
			shell.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					icona.dispose();
				}
			});
		} finally {
			if (stream != null) try { stream.close(); } catch (IOException ex) {}
		}
		shell.setSize(new Point(480, 185));
		// Esegui sits on the shell itself, outside the tabs, so one button serves both tabs and
		// reads the current tab index when pressed.
		esegui = new Button(getShell(), SWT.NONE);
		esegui.setBounds(new Rectangle(171, 113, 130, 30));
		esegui.setText("&Esegui");
		esegui.addSelectionListener(new SelectionAdapter () {
			public void widgetSelected(SelectionEvent e) {
				eseguiSelected();
			}
		});
		createSchede();
	}
	
	private void createSchede() {
		schede = new CTabFolder(getShell(), SWT.BORDER);
		schede.setTabHeight(25);
		schede.setSimple(false);
		schede.setBounds(new Rectangle(11, 13, 451, 91));
		createBackup();
		createRestore();
		// Tab items are added after both composites exist; tab 0 is Backup and tab 1 is Restore,
		// the index order eseguiSelected relies on.
		CTabItem tabBackup = new CTabItem(schede, SWT.NONE);
		tabBackup.setText("Backup");
		tabBackup.setControl(backup);
		CTabItem tabRestore = new CTabItem(schede, SWT.NONE);
		tabRestore.setText("Restore");
		tabRestore.setControl(restore);
	}
	
	private void createBackup() {
		backup = new Composite(schede, SWT.NONE);
		fileBackup = new Text(backup, SWT.BORDER);
		fileBackup.setBounds(new Rectangle(5, 30, 406, 23));
		selezionaBackup = new Button(backup, SWT.NONE);
		selezionaBackup.setText("...");
		selezionaBackup.setLocation(new Point(413, 30));
		selezionaBackup.setSize(new Point(23, 23));
		selezionaBackup.addSelectionListener(new SelectionAdapter () {
			public void widgetSelected(SelectionEvent e) {
				selezionaBackupSelected();
			}
		});
		labelFileBackup = new CLabel(backup, SWT.NONE);
		labelFileBackup.setText("Salva in ...");
		labelFileBackup.setBounds(new Rectangle(5, 5, 117, 23));
	}
	
	private void createRestore() {
		restore = new Composite(schede, SWT.NONE);
		fileRestore = new Text(restore, SWT.BORDER);
		fileRestore.setBounds(new Rectangle(5, 30, 406, 23));
		selezionaRestore = new Button(restore, SWT.NONE);
		selezionaRestore.setBounds(new Rectangle(413, 30, 23, 23));
		selezionaRestore.setText("...");
		selezionaRestore.addSelectionListener(new SelectionAdapter () {
			public void widgetSelected(SelectionEvent e) {
				selezionaRestoreSelected();
			}
		});
		labelFileRestore = new CLabel(restore, SWT.NONE);
		labelFileRestore.setText("Apri ...");
		labelFileRestore.setBounds(new Rectangle(5, 5, 117, 23));
	}
	
	private void createPannelloBarra() {
		// Placed in the tab folder's top-right area so the progress bar shows beside the tab
		// headers.
		pannelloBarra = new Composite(schede, SWT.NONE);
		schede.setTopRight(pannelloBarra);
	}
	
	/**
	 * SWT fixes a progress bar's style at construction. Switching between indeterminate and normal
	 * mode therefore means disposing the old bar and building a new 100x15 bar in the same panel.
	 */
	private void createBarra(boolean indeterminata) {
		if (barra != null) barra.dispose();
		barra = new ProgressBar(pannelloBarra, indeterminata ? SWT.INDETERMINATE : SWT.NONE);
		barra.setLocation(new Point(0, 5));
		barra.setSize(new Point(100, 15));
	}
	
	private void selezionaBackupSelected() {
		FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);
		dialog.setText("Backup");
		// Seeds the save dialog with the typed path; a cancelled dialog returns null and leaves
		// the field unchanged.
		dialog.setFileName(fileBackup.getText());
		String file = dialog.open();
		if (file != null) {
			fileBackup.setText(file);
		}
	}
	
	private void selezionaRestoreSelected() {
		FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
		dialog.setText("Restore");
		dialog.setFileName(fileRestore.getText());
		String file = dialog.open();
		if (file != null) {
			fileRestore.setText(file);
		}
	}
	
	private void eseguiSelected() {
		esegui.setFocus();
		if (schede.getSelectionIndex() == 0) {
			// Backup branch. The overwrite prompt comes before the other checks, so an existing
			// file is confirmed first; answering No returns focus to the path field without
			// running anything.
			File file = new File(fileBackup.getText().trim());
			if (file.isFile()) {
				String messaggio = "Il file selezionato per il backup esiste già.\n";
				messaggio += "Si desidera proseguire con la sovrascrittura del file?";
				MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_WARNING | SWT.YES | SWT.NO);
				messageBox.setText("Backup");
				messageBox.setMessage(messaggio);
				if (messageBox.open() != SWT.YES) {
					fileBackup.setFocus();
					return;
				}
			}
			// errore stays empty when the path is valid. Later checks overwrite earlier ones, so a
			// directory path reports the invalid-path message.
			String errore = "";
			if (fileBackup.getText().trim().equals("")) errore = "Percorso del file di backup non specificato!";
			if (file.isDirectory()) errore = "Percorso del file di backup non valido!";
			try {
				// Tests that the path can be written by creating the file when it is absent. The
				// delete afterwards removes it again, and because it runs even when the file
				// already existed, a confirmed overwrite target is deleted here before the backup
				// starts. An exception from createNewFile, such as an IOException for a missing
				// parent folder, counts as an invalid path.
				if (!file.exists() && !file.createNewFile()) errore = "Percorso del file di backup non valido!";
				try {
					file.delete();
				} catch (Exception ex) {}
			} catch (Exception ex) {
				errore = "Percorso del file di backup non valido!";
			}
			if (!errore.equals("")) {
				MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_ERROR);
				messageBox.setText("Backup");
				messageBox.setMessage(errore);
				messageBox.open();
				fileBackup.setFocus();
				return;
			}
			// Validation has passed, so the work moves off the UI thread with the trimmed path.
			new Esecuzione(fileBackup.getText().trim(), true).start();
		} else {
			// Restore branch: the path must be non-blank and name an existing regular file; a
			// directory or a missing file gives the invalid-path message.
			String errore = "";
			if (fileRestore.getText().trim().equals("")) {
				errore = "Percorso del file di backup non specificato!";
			} else {
				File file = new File(fileRestore.getText().trim());
				if (!file.isFile()) errore = "Percorso del file di backup non valido!";
			}
			if (!errore.equals("")) {
				MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_ERROR);
				messageBox.setText("Restore");
				messageBox.setMessage(errore);
				messageBox.open();
				fileRestore.setFocus();
				return;
			}
			new Esecuzione(fileRestore.getText().trim(), false).start();
		}
	}
	
	/**
	 * Runs one backup or restore off the UI thread: backup true selects eseguiBackup, false
	 * selects eseguiRestore. Every widget access goes through syncExec because SWT widgets may
	 * only be touched on the display thread.
	 */
	private class Esecuzione extends Thread {
		private boolean backup = false;
		private String file = "";
		
		public Esecuzione(String file, boolean backup) {
			this.file = file;
			this.backup = backup;
		}
		
		@Override
		public void run() {
			// Disabling the shell blocks further clicks, including a second Esegui, until the call
			// finishes.
			shell.getDisplay().syncExec(new Runnable() {
				public void run() {
					shell.setEnabled(false);
					createBarra(true);
				}
			});
			boolean eseguito = backup ? BackupManager.eseguiBackup(file) : BackupManager.eseguiRestore(file);
			// Runs after either outcome of the call, restoring a normal bar and re-enabling input
			// before the result dialog opens.
			shell.getDisplay().syncExec(new Runnable() {
				public void run() {
					createBarra(false);
					shell.setEnabled(true);
				}
			});
			if (!eseguito) {
				shell.getDisplay().syncExec(new Runnable() {
					public void run() {
						MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_ERROR);
						messageBox.setText(backup ? "Backup" : "Restore");
						messageBox.setMessage("Errore nell'esecuzione del " + (backup ? "backup" : "restore") + "!");
						messageBox.open();
					}
				});
			} else {
				shell.getDisplay().syncExec(new Runnable() {
					public void run() {
						MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_INFORMATION);
						messageBox.setText(backup ? "Backup" : "Restore");
						messageBox.setMessage((backup ? "Backup" : "Restore") + " eseguito correttamente.");
						messageBox.open();
					}
				});
			}
		}
	}
}
