/*
 * A modal dialog exports data for a date range to a file and imports data from a file, using
 * Synchronize.Esportatore and Synchronize.Importatore. Each button checks its required fields on
 * the event thread, sets esecuzione and starts a worker thread. That thread disables the controls,
 * runs the job, shows any failure through MessageBox and then enables the controls again. While a
 * job runs, its progress bar is indeterminate. Synchronize sends status text to the
 * setImportOutput and setExportOutput callbacks, which both write it into labelStato. closing()
 * refuses to let the dialog close while esecuzione is set.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.sync.Synchronize;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

@SuppressWarnings("serial")
public class SincronizzazioneEsecuzione extends Modal implements Synchronize.ImportOutput, Synchronize.ExportOutput {
	
	private class ImportaActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The path field is disabled, so only the file chooser can fill it, and an empty path
			// stops the import here.
			if (fileImportazione.getText().equals("")) {
				MessageBox.ok("File obbligatorio!", "Importazione", 0);
			} else if (!esecuzione) {
				// The import runs on its own thread, so this listener returns at once. esecuzione
				// is set here, on the event thread, so a second click cannot start a second run.
				esecuzione = true;
				new AvviaImportazione().start();
			}
		}
	}
	
	private class SelezionaFileImportazioneActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			selezionaFileImportazione();
		}
	}
	
	private class EsportaActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The checks run in order: file, then from-date, then to-date. Only the first missing
			// field is reported. The dates are checked for presence only, not for their content.
			if (fileEsportazione.getText().equals("")) {
				MessageBox.ok("File obbligatorio!", "Esportazione", 0);
			} else if (daDataEsportazione.getText().equals("")) {
				MessageBox.ok("Da Data obbligatoria!", "Esportazione", 0);
			} else if (aDataEsportazione.getText().equals("")) {
				MessageBox.ok("A Data obbligatoria!", "Esportazione", 0);
			} else if (!esecuzione) {
				esecuzione = true;
				new AvviaEsportazione().start();
			}
		}
	}
	
	private class SelezionaFileEsportazioneActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			selezionaFileEsportazione();
		}
	}

	private JButton importa;
	private JButton selezionaFileImportazione;
	private JLabel labelFileImportazione;
	private JTextField fileImportazione;
	private JProgressBar progressBarImportazione;
	private JLabel labelImportazione;
	private JButton esporta;
	private JLabel labelADataEsportazione;
	private JDataTextField aDataEsportazione;
	private JLabel labelDaDataEsportazione;
	private JDataTextField daDataEsportazione;
	private JButton selezionaFileEsportazione;
	private JLabel labelFileEsportazione;
	private JTextField fileEsportazione;
	private JProgressBar progressBarEsportazione;
	private JLabel labelEsportazione;
	/**
	 * True from the click that starts an export or import until its thread ends. closing()
	 * refuses to close the dialog during that time.
	 */
	private volatile boolean esecuzione = false;
	/**
	 * Export and import share this status label, so it shows whatever message was written last.
	 */
	private JLabel labelStato;
	
	public SincronizzazioneEsecuzione() {
		super();
		
		// Export controls sit at the top and end at y=130. Import controls start at y=360. The
		// status label fills the space between them.
		setSize(415, 490);
		setTitle("Sincronizzazione");
		getContentPane().setLayout(null);
		
		{
			labelEsportazione = new JLabel();
			labelEsportazione.setText("Esportazione");
			labelEsportazione.setBounds(20, 20, 90, 23);
			getContentPane().add(labelEsportazione);
		}
		{
			progressBarEsportazione = new JProgressBar();
			progressBarEsportazione.setBounds(110, 25, 275, 15);
			getContentPane().add(progressBarEsportazione);
		}
		{
			fileEsportazione = new JTextField();
			// Disabled so that the export path can come only from selectionaFileEsportazione.
			fileEsportazione.setEnabled(false);
			fileEsportazione.setBounds(85, 45, 275, 23);
			getContentPane().add(fileEsportazione);
		}
		{
			labelFileEsportazione = new JLabel();
			labelFileEsportazione.setLabelFor(fileEsportazione);
			labelFileEsportazione.setText("File");
			labelFileEsportazione.setBounds(20, 45, 65, 23);
			getContentPane().add(labelFileEsportazione);
		}
		{
			selezionaFileEsportazione = new JButton();
			selezionaFileEsportazione.addActionListener(new SelezionaFileEsportazioneActionListener());
			selezionaFileEsportazione.setToolTipText("Selezionare il file per l'esportazione");
			selezionaFileEsportazione.setBounds(362, 45, 23, 23);
			getContentPane().add(selezionaFileEsportazione);
			selezionaFileEsportazione.setIcon(Costanti.ICONAESPORTA);
		}
		{
			daDataEsportazione = new JDataTextField();
			daDataEsportazione.setBounds(85, 70, 100, 23);
			getContentPane().add(daDataEsportazione);
		}
		{
			labelDaDataEsportazione = new JLabel();
			labelDaDataEsportazione.setLabelFor(daDataEsportazione);
			labelDaDataEsportazione.setText("Da Data");
			labelDaDataEsportazione.setBounds(20, 70, 65, 23);
			getContentPane().add(labelDaDataEsportazione);
		}
		{
			aDataEsportazione = new JDataTextField();
			aDataEsportazione.setBounds(285, 70, 100, 23);
			getContentPane().add(aDataEsportazione);
		}
		{
			labelADataEsportazione = new JLabel();
			labelADataEsportazione.setLabelFor(aDataEsportazione);
			labelADataEsportazione.setText("A Data");
			labelADataEsportazione.setBounds(220, 70, 65, 23);
			getContentPane().add(labelADataEsportazione);
		}
		{
			esporta = new JButton();
			esporta.addActionListener(new EsportaActionListener());
			esporta.setMnemonic(KeyEvent.VK_E);
			esporta.setText("Esporta");
			esporta.setBounds(120, 100, 160, 30);
			getContentPane().add(esporta);
		}
		{
			progressBarImportazione = new JProgressBar();
			progressBarImportazione.setBounds(110, 365, 275, 15);
			getContentPane().add(progressBarImportazione);
		}
		{
			labelImportazione = new JLabel();
			labelImportazione.setText("Importazione");
			labelImportazione.setBounds(20, 360, 90, 23);
			getContentPane().add(labelImportazione);
		}
		{
			fileImportazione = new JTextField();
			fileImportazione.setEnabled(false);
			fileImportazione.setBounds(85, 385, 275, 23);
			getContentPane().add(fileImportazione);
		}
		{
			labelFileImportazione = new JLabel();
			labelFileImportazione.setLabelFor(fileImportazione);
			labelFileImportazione.setText("File");
			labelFileImportazione.setBounds(20, 385, 65, 23);
			getContentPane().add(labelFileImportazione);
		}
		{
			selezionaFileImportazione = new JButton();
			selezionaFileImportazione.addActionListener(new SelezionaFileImportazioneActionListener());
			selezionaFileImportazione.setToolTipText("Selezionare il file per l'importazione");
			selezionaFileImportazione.setBounds(362, 385, 23, 23);
			getContentPane().add(selezionaFileImportazione);
			selezionaFileImportazione.setIcon(Costanti.ICONAIMPORTA);
		}
		{
			importa = new JButton();
			importa.addActionListener(new ImportaActionListener());
			importa.setMnemonic(KeyEvent.VK_I);
			importa.setText("Importa");
			importa.setBounds(120, 415, 160, 30);
			getContentPane().add(importa);
		}
		{
			labelStato = new JLabel();
			labelStato.setText("");
			labelStato.setBounds(20, 145, 360, 200);
			getContentPane().add(labelStato);
		}
	}

	@Override
	protected boolean closing() {
		// The message appears only when closing is refused. When no run is active, closing
		// proceeds without a prompt.
		if (esecuzione) {
			MessageBox.ok("Non è possibile chiudere la finestra\nmentre si sta eseguendo la sincronizzazione!", "Sincronizzazione", 0);
		}
		return !esecuzione;
	}
	
	@Override
	protected boolean isUnsaved() {
		// The dialog has no editable record, so it never reports unsaved changes and save does
		// nothing.
		return false;
	}

	@Override
	protected void save() throws Exception {
	}
	
	private void selezionaFileEsportazione() {
		JFileChooser jFileChooser = new JFileChooser();
		jFileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		jFileChooser.addChoosableFileFilter(new FileFilter() {
			@Override
			public boolean accept(File f) {
				// The filter accepts directories, and files whose name after the first dot equals
				// "ems", ignoring case. So "dati.ems" and "dati.EMS" pass, but "dati.bak.ems"
				// fails because its text after the first dot is "bak.ems".
				return f.isDirectory() || ((f.getName().indexOf('.') >= 0) && f.getName().substring(f.getName().indexOf('.') + 1).equalsIgnoreCase("ems"));
			}
			@Override
			public String getDescription() {
				return "Sincronizzazione dati EUMED";
			}
		});
		if (jFileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			String s = jFileChooser.getSelectedFile().getAbsolutePath();
			// The extension is added only to a new file whose name has no dot. "export" becomes
			// "export.ems", while "export.txt" and an existing "export" are kept unchanged.
			if (!jFileChooser.getSelectedFile().exists() && (jFileChooser.getSelectedFile().getName().indexOf('.') < 0)) {
				s += ".ems";
			}
			fileEsportazione.setText(s);
		}
	}
	
	private void selezionaFileImportazione() {
		JFileChooser jFileChooser = new JFileChooser();
		jFileChooser.addChoosableFileFilter(new FileFilter() {
			@Override
			public boolean accept(File f) {
				return f.isDirectory() || ((f.getName().indexOf('.') >= 0) && f.getName().substring(f.getName().indexOf('.') + 1).equalsIgnoreCase("ems"));
			}
			@Override
			public String getDescription() {
				return "Sincronizzazione dati EUMED";
			}
		});
		if (jFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			// The chosen path is used as it is. A file picked under the all-files filter is not
			// checked for the ems extension.
			fileImportazione.setText(jFileChooser.getSelectedFile().getAbsolutePath());
		}
	}
	
	// Implementations
	
	public void setImportOutput(String s) {
		// validate lays out the label again after the text changes, so new status text of a
		// different length is shown.
		labelStato.setText(s);
		labelStato.validate();
	}

	public void setExportOutput(String s) {
		labelStato.setText(s);
		labelStato.validate();
	}

	/**
	 * The worker thread disables both dates and all four buttons and makes the buttons
	 * unfocusable, so no second job can start and no path can change mid-run. The controls are
	 * restored after the try block whether the export succeeds or throws.
	 */
	private class AvviaEsportazione extends Thread {
		
		public void run() {
			esporta.setFocusable(false);
			selezionaFileEsportazione.setFocusable(false);
			importa.setFocusable(false);
			selezionaFileImportazione.setFocusable(false);
			// esecuzione was already set by EsportaActionListener. Setting it again here keeps it
			// true for the whole run.
			esecuzione = true;
			daDataEsportazione.setEnabled(false);
			aDataEsportazione.setEnabled(false);
			esporta.setEnabled(false);
			selezionaFileEsportazione.setEnabled(false);
			importa.setEnabled(false);
			selezionaFileImportazione.setEnabled(false);
			progressBarEsportazione.setIndeterminate(true);
			
			try {
				// The date range comes from the two JDataTextField values, and the current doctor
				// comes from Sessione.
				new Synchronize.Esportatore(SincronizzazioneEsecuzione.this, new File(fileEsportazione.getText()), daDataEsportazione.getValue(), aDataEsportazione.getValue(), Sessione.getMedicoCorrente()).esportaTutto();
			} catch (Exception ex) {
				// Every exception ends in the same generic message, after which control falls
				// through to the restore steps.
				MessageBox.ok("Si è verificato un errore nell'esecuzione dell'esportazione!", "Sincronizzazione", 0);
			}
			
			progressBarEsportazione.setIndeterminate(false);
			daDataEsportazione.setEnabled(true);
			aDataEsportazione.setEnabled(true);
			esporta.setEnabled(true);
			selezionaFileEsportazione.setEnabled(true);
			importa.setEnabled(true);
			selezionaFileImportazione.setEnabled(true);
			// esecuzione is cleared once the job has finished, and from then on closing() allows
			// the dialog to close again.
			esecuzione = false;
			esporta.setFocusable(true);
			selezionaFileEsportazione.setFocusable(true);
			importa.setFocusable(true);
			selezionaFileImportazione.setFocusable(true);
			// Focus goes back to the button of the job that just finished.
			esporta.requestFocusInWindow();
		}
	}
	
	private class AvviaImportazione extends Thread {
		
		public void run() {
			esporta.setFocusable(false);
			selezionaFileEsportazione.setFocusable(false);
			importa.setFocusable(false);
			selezionaFileImportazione.setFocusable(false);
			esecuzione = true;
			daDataEsportazione.setEnabled(false);
			aDataEsportazione.setEnabled(false);
			esporta.setEnabled(false);
			selezionaFileEsportazione.setEnabled(false);
			importa.setEnabled(false);
			selezionaFileImportazione.setEnabled(false);
			progressBarImportazione.setIndeterminate(true);
			
			try {
				// If the doctor has no settings, importaTuttiPazienti defaults to false.
				ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
				new Synchronize.Importatore(SincronizzazioneEsecuzione.this, new File(fileImportazione.getText()), impostazioneMedico != null ? impostazioneMedico.isImportaTuttiPazienti() : false).importaTutto();
			} catch (Synchronize.SynchronizeException e) {
				MessageBox.ok(e.getMessage(), "Sincronizzazione", 0);
			} catch (Exception ex) {
				MessageBox.ok("Si è verificato un errore nell'esecuzione dell'importazione!", "Sincronizzazione", 0);
			}
			
			// The controls are restored in a different order from the export path, but the end
			// state is the same.
			progressBarImportazione.setIndeterminate(false);
			esporta.setEnabled(true);
			selezionaFileEsportazione.setEnabled(true);
			importa.setEnabled(true);
			selezionaFileImportazione.setEnabled(true);
			esecuzione = false;
			daDataEsportazione.setEnabled(true);
			aDataEsportazione.setEnabled(true);
			esporta.setFocusable(true);
			selezionaFileEsportazione.setFocusable(true);
			importa.setFocusable(true);
			selezionaFileImportazione.setFocusable(true);
			// As in the export thread, focus returns to the button that started the run.
			importa.requestFocusInWindow();
		}
	}
	
}
