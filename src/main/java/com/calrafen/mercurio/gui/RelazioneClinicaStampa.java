/*
 * Builds a Swing form in which the current doctor picks which sections of a clinical report for
 * one visit to include, gives optional start dates and a free note, and then previews, prints or
 * exports the report as HTML. The constructor lays out checkbox and label rows by absolute
 * position and pre-fills them from the doctor's saved report settings, turning stored day counts
 * into dates counted back from now. Each of the three buttons first calls caricaRelazioneClinica,
 * which creates a fresh RelazioneClinicaManager for the visit, copies the form state into its
 * settings and validates it. The preview, print or export step runs only when that call returns
 * true.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.ReportViewer;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.ImpostazioneRelazioneClinicaManager;
import com.calrafen.mercurio.manager.RelazioneClinicaManager;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.ImpostazioneRelazioneClinica;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

import net.sf.jasperreports.engine.JasperExportManager;

/**
 * Form subclass that has nothing to persist: its isUnsaved and save overrides do no work, and all
 * output goes through RelazioneClinicaManager.
 */
public class RelazioneClinicaStampa extends Form {

	/**
	 * Package-private and null until the first button press; caricaRelazioneClinica replaces it on
	 * every call, and the listeners read it straight after that call.
	 */
	RelazioneClinicaManager relazioneClinicaManager;
	/**
	 * The visit that each new RelazioneClinicaManager is built from; it is assigned at the end of
	 * the constructor.
	 */
	private final Visita visita;

	/**
	 * The three action buttons each run their own listener, and every listener reloads the report
	 * from the current form state before using it.
	 */
	private final JButton stampa;
	private final JButton anteprima;
	private final JButton esporta;

	/**
	 * Each dated section has four fields: the date field with the start day, the "dal" label, the
	 * main label and the checkbox. The same grouping repeats for the nine sections below.
	 */
	private final JDataTextField dataAnnotazioni;
	private final JLabel labelAnnotazioni1;
	private final JLabel labelAnnotazioni;
	private final JCheckBox annotazioni;

	private final JDataTextField dataPrestazioni;
	private final JLabel labelPrestazioni1;
	private final JLabel labelPrestazioni;
	private final JCheckBox prestazioni;

	private final JDataTextField dataProblemi;
	private final JLabel labelProblemi1;
	private final JLabel labelProblemi;
	private final JCheckBox problemi;

	private final JDataTextField dataPatologie;
	private final JLabel labelPatologie1;
	private final JLabel labelPatologie;
	private final JCheckBox patologie;

	private final JDataTextField dataBmi;
	private final JLabel labelBmi1;
	private final JLabel labelBmi;
	private final JCheckBox bmi;

	private final JDataTextField dataPressioni;
	private final JLabel labelPressioni1;
	private final JLabel labelPressioni;
	private final JCheckBox pressioni;

	private final JDataTextField dataCertificatiLiberi;
	private final JLabel labelCertificatiLiberi1;
	private final JLabel labelCertificatiLiberi;
	private final JCheckBox certificatiLiberi;

	private final JDataTextField dataProdotti;
	private final JLabel labelProdotti1;
	private final JLabel labelProdotti;
	private final JCheckBox prodotti;

	private final JDataTextField dataAccertamenti;
	private final JLabel labelAccertamenti1;
	private final JLabel labelAccertamenti;
	private final JCheckBox accertamenti;

	private final JDataTextField dataStoriaClinica;
	private final JLabel labelStoriaClinica1;
	private final JLabel labelStoriaClinica;
	private final JCheckBox storiaClinica;

	/**
	 * These six sections have only an on/off checkbox and no start date.
	 */
	private final JLabel labelProdottiContinuativi;
	private final JCheckBox prodottiContinuativi;
	private final JLabel labelVaccinazioni;
	private final JCheckBox vaccinazioni;
	private final JLabel labelAnamnesiFisiologica;
	private final JCheckBox anamnesiFisiologica;
	private final JLabel labelAnamnesiGinecologica;
	private final JCheckBox anamnesiGinecologica;
	private final JLabel labelAnamnesiFamiliare;
	private final JCheckBox anamnesiFamiliare;
	private final JLabel labelAllergie;
	private final JCheckBox allergie;

	/**
	 * Free-text note shown in a wrapping text area; its text is passed through
	 * UtilitaString.valorizeOrNull when the report is loaded.
	 */
	private final JLabel labelNota;
	private final JScrollPane paneNota;
	private final JTextArea nota;

	/**
	 * Loads the report from the form and opens it in the shared ReportViewer. The viewer receives
	 * a new StampaActionListener, so printing from the viewer reloads the form state once more
	 * before it prints.
	 */
	private class AnteprimaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// When loading or validation fails, caricaRelazioneClinica has already shown the
			// message, so the listener does nothing more.
			if (caricaRelazioneClinica())
				try {
					ReportViewer.getViewer().open(
							relazioneClinicaManager.get(Sessione.getMedicoCorrente()),
							"Relazione clinica",
							new StampaActionListener());
				} catch (Exception ex) {
					// Any exception from building or showing the report ends up in this one
					// generic dialog, and the exception details are dropped.
					MessageBox.ok("Si è verificato un errore nella visualizzazione\ndell'anteprima della relazione clinica!", "Relazione clinica", JOptionPane.ERROR_MESSAGE);
				}
		}
	}

	/**
	 * Package-private because it is used both by the Stampa button and by the preview viewer
	 * through AnteprimaActionListener.
	 */
	class StampaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			if (caricaRelazioneClinica())
				try {
					// Prints the report of the manager just created by caricaRelazioneClinica for
					// the current doctor.
					relazioneClinicaManager.stampa(Sessione.getMedicoCorrente());
				} catch (Exception ex) {
					MessageBox.ok("Si è verificato un errore nella stampa della relazione clinica!", "Relazione clinica", JOptionPane.ERROR_MESSAGE);
				}
		}
	}

	/**
	 * Loads the report, asks for a target file and writes the report there as an HTML page.
	 */
	private class EsportaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			if (caricaRelazioneClinica())
				try {
					final JFileChooser jFileChooser = new JFileChooser();
					// The filter accepts directories and any file whose text after the first dot
					// equals "html", ignoring case. For example, "report.HTML" is accepted, but
					// "report.v2.html" is rejected because the text after its first dot is
					// "v2.html".
					jFileChooser.addChoosableFileFilter(new FileFilter() {

						@Override
						public boolean accept(File f) {
							return f.isDirectory() || f.getName().indexOf('.') >= 0 && f.getName().substring(f.getName().indexOf('.') + 1).equalsIgnoreCase("html");
						}

						@Override
						public String getDescription() {
							return "Pagina HTML (*.html)";
						}
					});
					// The export only happens when the user approves the save dialog; cancelling
					// or closing the dialog leaves the file system untouched.
					if (jFileChooser.showSaveDialog(RelazioneClinicaStampa.this) == JFileChooser.APPROVE_OPTION) {
						String fileName = jFileChooser.getSelectedFile().getAbsolutePath();
						// The extension check is case-insensitive, so "Relazione.HTML" is kept as
						// it is, while "relazione" becomes "relazione.html".
						if (!fileName.toLowerCase().endsWith(".html"))
							fileName += ".html";
						// Exports what relazioneClinicaManager.get returns for the current doctor
						// to the chosen path, using JasperReports' HTML exporter.
						JasperExportManager.exportReportToHtmlFile(relazioneClinicaManager.get(Sessione.getMedicoCorrente()), fileName);
					}
				} catch (Exception ex) {
					// Errors from the file chooser, the report building or the export all show
					// this same dialog.
					MessageBox.ok("Si è verificato un errore nella visualizzazione\ndell'anteprima della relazione clinica!", "Relazione clinica", JOptionPane.ERROR_MESSAGE);
				}
		}
	}

	/**
	 * Makes a click on a label toggle its checkbox and move keyboard focus to it. Every label with
	 * this listener must have a JCheckBox set through setLabelFor before it is clicked, because
	 * the cast to JCheckBox depends on it.
	 */
	private class LabelMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(MouseEvent e) {
			// Disabled labels ignore clicks. The rows that start disabled, such as Vaccinazioni,
			// therefore cannot be toggled through their label either.
			if (((JLabel) e.getSource()).isEnabled()) {
				((JCheckBox) ((JLabel) e.getSource()).getLabelFor()).setSelected(!((JCheckBox) ((JLabel) e.getSource()).getLabelFor()).isSelected());
				((JCheckBox) ((JLabel) e.getSource()).getLabelFor()).requestFocusInWindow();
			}
		}

	}

	/**
	 * Always reports no pending changes, because nothing typed here is stored by this form.
	 */
	@Override
	protected boolean isUnsaved() {
		return false;
	}

	/**
	 * Does nothing on purpose, since the form's choices only feed the report being generated.
	 */
	@Override
	protected void save() throws Exception {
	}

	/**
	 * Builds the whole window, then loads the doctor's saved settings. No component is reached
	 * through a layout manager; each one is placed with setBounds.
	 */
	public RelazioneClinicaStampa(final Visita visita) {

		// The fixed 445x660 size matches the absolute layout. Rows start at y=20 and are 25 pixels
		// apart, checkboxes sit at x=260, and the buttons sit at y=585.
		setSize(445, 660);
		setTitle("Relazione clinica");
		getContentPane().setLayout(null);

		// Every checkbox has padded blank text and sits right of a 240-pixel label starting at
		// x=20, so the label text works as the clickable caption through LabelMouseListener.
		allergie = new JCheckBox();
		allergie.setHorizontalAlignment(SwingConstants.TRAILING);
		allergie.setText("    ");
		allergie.setHorizontalTextPosition(SwingConstants.CENTER);
		allergie.setBounds(260, 20, 21, 23);
		getContentPane().add(allergie);
		labelAllergie = new JLabel();
		labelAllergie.addMouseListener(new LabelMouseListener());
		labelAllergie.setLabelFor(allergie);
		labelAllergie.setText("Allergie");
		labelAllergie.setBounds(20, 20, 240, 23);
		getContentPane().add(labelAllergie);

		anamnesiFamiliare = new JCheckBox();
		anamnesiFamiliare.setHorizontalTextPosition(SwingConstants.CENTER);
		anamnesiFamiliare.setHorizontalAlignment(SwingConstants.TRAILING);
		anamnesiFamiliare.setText("    ");
		anamnesiFamiliare.setBounds(260, 45, 21, 23);
		getContentPane().add(anamnesiFamiliare);
		labelAnamnesiFamiliare = new JLabel();
		labelAnamnesiFamiliare.addMouseListener(new LabelMouseListener());
		labelAnamnesiFamiliare.setLabelFor(anamnesiFamiliare);
		labelAnamnesiFamiliare.setText("Anamnesi familiare");
		labelAnamnesiFamiliare.setBounds(20, 45, 240, 23);
		getContentPane().add(labelAnamnesiFamiliare);

		anamnesiGinecologica = new JCheckBox();
		anamnesiGinecologica.setHorizontalTextPosition(SwingConstants.CENTER);
		anamnesiGinecologica.setHorizontalAlignment(SwingConstants.TRAILING);
		anamnesiGinecologica.setText("    ");
		anamnesiGinecologica.setBounds(260, 70, 21, 23);
		getContentPane().add(anamnesiGinecologica);
		labelAnamnesiGinecologica = new JLabel();
		labelAnamnesiGinecologica.addMouseListener(new LabelMouseListener());
		labelAnamnesiGinecologica.setLabelFor(anamnesiGinecologica);
		labelAnamnesiGinecologica.setText("Anamnesi ginecologica");
		labelAnamnesiGinecologica.setBounds(20, 70, 240, 23);
		getContentPane().add(labelAnamnesiGinecologica);

		anamnesiFisiologica = new JCheckBox();
		anamnesiFisiologica.setHorizontalTextPosition(SwingConstants.CENTER);
		anamnesiFisiologica.setHorizontalAlignment(SwingConstants.TRAILING);
		anamnesiFisiologica.setText("    ");
		anamnesiFisiologica.setBounds(260, 95, 21, 23);
		getContentPane().add(anamnesiFisiologica);
		labelAnamnesiFisiologica = new JLabel();
		labelAnamnesiFisiologica.addMouseListener(new LabelMouseListener());
		labelAnamnesiFisiologica.setLabelFor(anamnesiFisiologica);
		labelAnamnesiFisiologica.setText("Anamnesi fisiologica");
		labelAnamnesiFisiologica.setBounds(20, 95, 240, 23);
		getContentPane().add(labelAnamnesiFisiologica);

		vaccinazioni = new JCheckBox();
		vaccinazioni.setHorizontalTextPosition(SwingConstants.CENTER);
		vaccinazioni.setHorizontalAlignment(SwingConstants.TRAILING);
		vaccinazioni.setText("    ");
		vaccinazioni.setBounds(260, 120, 21, 23);
		getContentPane().add(vaccinazioni);
		// Vaccinazioni starts disabled together with its label. Its selection can still be set
		// from the saved settings, and caricaRelazioneClinica still copies it into the report.
		vaccinazioni.setEnabled(false);
		labelVaccinazioni = new JLabel();
		labelVaccinazioni.addMouseListener(new LabelMouseListener());
		labelVaccinazioni.setLabelFor(vaccinazioni);
		labelVaccinazioni.setText("Vaccinazioni");
		labelVaccinazioni.setBounds(20, 120, 240, 23);
		getContentPane().add(labelVaccinazioni);
		labelVaccinazioni.setEnabled(false);

		prodottiContinuativi = new JCheckBox();
		prodottiContinuativi.setHorizontalTextPosition(SwingConstants.CENTER);
		prodottiContinuativi.setHorizontalAlignment(SwingConstants.TRAILING);
		prodottiContinuativi.setText("    ");
		prodottiContinuativi.setBounds(260, 145, 21, 23);
		getContentPane().add(prodottiContinuativi);
		labelProdottiContinuativi = new JLabel();
		labelProdottiContinuativi.addMouseListener(new LabelMouseListener());
		labelProdottiContinuativi.setLabelFor(prodottiContinuativi);
		labelProdottiContinuativi.setText("Farmaci / presidi sanitari continuativi");
		labelProdottiContinuativi.setBounds(20, 145, 240, 23);
		getContentPane().add(labelProdottiContinuativi);

		// From this row on, labels shrink to 180 pixels wide, leaving room for a "dal" label at
		// x=290 and a 100-pixel date field at x=315.
		storiaClinica = new JCheckBox();
		storiaClinica.setHorizontalTextPosition(SwingConstants.CENTER);
		storiaClinica.setHorizontalAlignment(SwingConstants.TRAILING);
		storiaClinica.setText("    ");
		storiaClinica.setBounds(260, 170, 21, 23);
		getContentPane().add(storiaClinica);
		labelStoriaClinica = new JLabel();
		labelStoriaClinica.addMouseListener(new LabelMouseListener());
		labelStoriaClinica.setLabelFor(storiaClinica);
		labelStoriaClinica.setText("Ricoveri");
		labelStoriaClinica.setBounds(20, 170, 180, 23);
		getContentPane().add(labelStoriaClinica);
		labelStoriaClinica1 = new JLabel();
		labelStoriaClinica1.setText("dal");
		labelStoriaClinica1.setBounds(290, 170, 25, 23);
		getContentPane().add(labelStoriaClinica1);
		dataStoriaClinica = new JDataTextField();
		dataStoriaClinica.setBounds(315, 170, 100, 23);
		getContentPane().add(dataStoriaClinica);

		accertamenti = new JCheckBox();
		accertamenti.setHorizontalTextPosition(SwingConstants.CENTER);
		accertamenti.setHorizontalAlignment(SwingConstants.TRAILING);
		accertamenti.setText("    ");
		accertamenti.setBounds(260, 195, 21, 23);
		getContentPane().add(accertamenti);
		labelAccertamenti = new JLabel();
		labelAccertamenti.addMouseListener(new LabelMouseListener());
		labelAccertamenti.setLabelFor(accertamenti);
		labelAccertamenti.setText("Accertamenti");
		labelAccertamenti.setBounds(20, 195, 180, 23);
		getContentPane().add(labelAccertamenti);
		labelAccertamenti1 = new JLabel();
		labelAccertamenti1.setText("dal");
		labelAccertamenti1.setBounds(290, 195, 25, 23);
		getContentPane().add(labelAccertamenti1);
		dataAccertamenti = new JDataTextField();
		dataAccertamenti.setBounds(315, 195, 100, 23);
		getContentPane().add(dataAccertamenti);

		prodotti = new JCheckBox();
		prodotti.setHorizontalTextPosition(SwingConstants.CENTER);
		prodotti.setHorizontalAlignment(SwingConstants.TRAILING);
		prodotti.setText("    ");
		prodotti.setBounds(260, 220, 21, 23);
		getContentPane().add(prodotti);
		labelProdotti = new JLabel();
		labelProdotti.addMouseListener(new LabelMouseListener());
		labelProdotti.setLabelFor(prodotti);
		labelProdotti.setText("Farmaci / presidi sanitari");
		labelProdotti.setBounds(20, 220, 180, 23);
		getContentPane().add(labelProdotti);
		labelProdotti1 = new JLabel();
		labelProdotti1.setText("dal");
		labelProdotti1.setBounds(290, 220, 25, 23);
		getContentPane().add(labelProdotti1);
		dataProdotti = new JDataTextField();
		dataProdotti.setBounds(315, 220, 100, 23);
		getContentPane().add(dataProdotti);

		certificatiLiberi = new JCheckBox();
		certificatiLiberi.setHorizontalTextPosition(SwingConstants.CENTER);
		certificatiLiberi.setHorizontalAlignment(SwingConstants.TRAILING);
		certificatiLiberi.setText("    ");
		certificatiLiberi.setBounds(260, 245, 21, 23);
		getContentPane().add(certificatiLiberi);
		// The whole Certificati liberi row, date field included, is disabled. The saved flag and
		// date are still pre-filled below and still read when the report is loaded.
		certificatiLiberi.setEnabled(false);
		labelCertificatiLiberi = new JLabel();
		labelCertificatiLiberi.addMouseListener(new LabelMouseListener());
		labelCertificatiLiberi.setLabelFor(certificatiLiberi);
		labelCertificatiLiberi.setText("Certificati liberi");
		labelCertificatiLiberi.setBounds(20, 245, 180, 23);
		getContentPane().add(labelCertificatiLiberi);
		labelCertificatiLiberi.setEnabled(false);
		labelCertificatiLiberi1 = new JLabel();
		labelCertificatiLiberi1.setText("dal");
		labelCertificatiLiberi1.setBounds(290, 245, 25, 23);
		getContentPane().add(labelCertificatiLiberi1);
		labelCertificatiLiberi1.setEnabled(false);
		dataCertificatiLiberi = new JDataTextField();
		dataCertificatiLiberi.setBounds(315, 245, 100, 23);
		getContentPane().add(dataCertificatiLiberi);
		dataCertificatiLiberi.setEnabled(false);

		pressioni = new JCheckBox();
		pressioni.setHorizontalTextPosition(SwingConstants.CENTER);
		pressioni.setHorizontalAlignment(SwingConstants.TRAILING);
		pressioni.setText("    ");
		pressioni.setBounds(260, 270, 21, 23);
		getContentPane().add(pressioni);
		// Pressione is disabled in the same way as Certificati liberi, so its values come only
		// from the saved settings.
		pressioni.setEnabled(false);
		labelPressioni = new JLabel();
		labelPressioni.addMouseListener(new LabelMouseListener());
		labelPressioni.setLabelFor(pressioni);
		labelPressioni.setText("Pressione");
		labelPressioni.setBounds(20, 270, 180, 23);
		getContentPane().add(labelPressioni);
		labelPressioni.setEnabled(false);
		labelPressioni1 = new JLabel();
		labelPressioni1.setText("dal");
		labelPressioni1.setBounds(290, 270, 25, 23);
		getContentPane().add(labelPressioni1);
		labelPressioni1.setEnabled(false);
		dataPressioni = new JDataTextField();
		dataPressioni.setBounds(315, 270, 100, 23);
		getContentPane().add(dataPressioni);
		dataPressioni.setEnabled(false);

		bmi = new JCheckBox();
		bmi.setHorizontalTextPosition(SwingConstants.CENTER);
		bmi.setHorizontalAlignment(SwingConstants.TRAILING);
		bmi.setText("    ");
		bmi.setBounds(260, 295, 21, 23);
		getContentPane().add(bmi);
		// BMI is likewise disabled, and its checkbox and date are set only by the stored settings.
		bmi.setEnabled(false);
		labelBmi = new JLabel();
		labelBmi.addMouseListener(new LabelMouseListener());
		labelBmi.setLabelFor(bmi);
		labelBmi.setText("BMI");
		labelBmi.setBounds(20, 295, 180, 23);
		getContentPane().add(labelBmi);
		labelBmi.setEnabled(false);
		labelBmi1 = new JLabel();
		labelBmi1.setText("dal");
		labelBmi1.setBounds(290, 295, 25, 23);
		getContentPane().add(labelBmi1);
		labelBmi1.setEnabled(false);
		dataBmi = new JDataTextField();
		dataBmi.setBounds(315, 295, 100, 23);
		getContentPane().add(dataBmi);
		dataBmi.setEnabled(false);

		patologie = new JCheckBox();
		patologie.setHorizontalTextPosition(SwingConstants.CENTER);
		patologie.setHorizontalAlignment(SwingConstants.TRAILING);
		patologie.setText("    ");
		patologie.setBounds(260, 320, 21, 23);
		getContentPane().add(patologie);
		labelPatologie = new JLabel();
		labelPatologie.addMouseListener(new LabelMouseListener());
		labelPatologie.setLabelFor(patologie);
		labelPatologie.setText("Patologie");
		labelPatologie.setBounds(20, 320, 180, 23);
		getContentPane().add(labelPatologie);
		labelPatologie1 = new JLabel();
		labelPatologie1.setText("dal");
		labelPatologie1.setBounds(290, 320, 25, 23);
		getContentPane().add(labelPatologie1);
		dataPatologie = new JDataTextField();
		dataPatologie.setBounds(315, 320, 100, 23);
		getContentPane().add(dataPatologie);

		problemi = new JCheckBox();
		problemi.setHorizontalTextPosition(SwingConstants.CENTER);
		problemi.setHorizontalAlignment(SwingConstants.TRAILING);
		problemi.setText("    ");
		problemi.setBounds(260, 345, 21, 23);
		getContentPane().add(problemi);
		labelProblemi = new JLabel();
		labelProblemi.addMouseListener(new LabelMouseListener());
		labelProblemi.setLabelFor(problemi);
		labelProblemi.setText("Problemi");
		labelProblemi.setBounds(20, 345, 180, 23);
		getContentPane().add(labelProblemi);
		labelProblemi1 = new JLabel();
		labelProblemi1.setText("dal");
		labelProblemi1.setBounds(290, 345, 25, 23);
		getContentPane().add(labelProblemi1);
		dataProblemi = new JDataTextField();
		dataProblemi.setBounds(315, 345, 100, 23);
		getContentPane().add(dataProblemi);

		prestazioni = new JCheckBox();
		prestazioni.setHorizontalTextPosition(SwingConstants.CENTER);
		prestazioni.setHorizontalAlignment(SwingConstants.TRAILING);
		prestazioni.setText("    ");
		prestazioni.setBounds(260, 370, 21, 23);
		getContentPane().add(prestazioni);
		// Prestazioni is the last disabled row; it follows the same rule as the other disabled
		// rows.
		prestazioni.setEnabled(false);
		labelPrestazioni = new JLabel();
		labelPrestazioni.addMouseListener(new LabelMouseListener());
		labelPrestazioni.setLabelFor(prestazioni);
		labelPrestazioni.setText("Prestazioni");
		labelPrestazioni.setBounds(20, 370, 180, 23);
		getContentPane().add(labelPrestazioni);
		labelPrestazioni.setEnabled(false);
		labelPrestazioni1 = new JLabel();
		labelPrestazioni1.setText("dal");
		labelPrestazioni1.setBounds(290, 370, 25, 23);
		getContentPane().add(labelPrestazioni1);
		labelPrestazioni1.setEnabled(false);
		dataPrestazioni = new JDataTextField();
		dataPrestazioni.setBounds(315, 370, 100, 23);
		getContentPane().add(dataPrestazioni);
		dataPrestazioni.setEnabled(false);

		annotazioni = new JCheckBox();
		annotazioni.setHorizontalTextPosition(SwingConstants.CENTER);
		annotazioni.setHorizontalAlignment(SwingConstants.TRAILING);
		annotazioni.setText("    ");
		annotazioni.setBounds(260, 395, 21, 23);
		getContentPane().add(annotazioni);
		labelAnnotazioni = new JLabel();
		labelAnnotazioni.addMouseListener(new LabelMouseListener());
		labelAnnotazioni.setLabelFor(annotazioni);
		labelAnnotazioni.setText("Annotazioni");
		labelAnnotazioni.setBounds(20, 395, 180, 23);
		getContentPane().add(labelAnnotazioni);
		labelAnnotazioni1 = new JLabel();
		labelAnnotazioni1.setText("dal");
		labelAnnotazioni1.setBounds(290, 395, 25, 23);
		getContentPane().add(labelAnnotazioni1);
		dataAnnotazioni = new JDataTextField();
		dataAnnotazioni.setBounds(315, 395, 100, 23);
		getContentPane().add(dataAnnotazioni);

		// The note area fills the width below the rows, from y=445 and 100 pixels high. The
		// horizontal scrollbar is never shown because the text area wraps on word boundaries.
		paneNota = new JScrollPane();
		paneNota.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		paneNota.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		paneNota.setBounds(20, 445, 395, 100);
		getContentPane().add(paneNota);

		nota = new JTextArea();
		nota.setWrapStyleWord(true);
		nota.setLineWrap(true);
		paneNota.setViewportView(nota);

		labelNota = new JLabel();
		labelNota.setLabelFor(nota);
		labelNota.setText("Nota");
		labelNota.setBounds(20, 420, 240, 23);
		getContentPane().add(labelNota);

		// The three buttons share the bottom row and use the mnemonics A, S and E.
		anteprima = new JButton();
		anteprima.addActionListener(new AnteprimaActionListener());
		anteprima.setToolTipText("Visualizzare l'anteprima della relazione clinica");
		anteprima.setMnemonic(KeyEvent.VK_A);
		anteprima.setText("Anteprima");
		anteprima.setBounds(20, 585, 130, 30);
		getContentPane().add(anteprima);
		anteprima.setIcon(Costanti.ICONAANTEPRIMA);

		stampa = new JButton();
		stampa.setToolTipText("Stampare la relazione clinica");
		stampa.addActionListener(new StampaActionListener());
		stampa.setMnemonic(KeyEvent.VK_S);
		stampa.setText("Stampa");
		stampa.setBounds(157, 585, 131, 30);
		getContentPane().add(stampa);
		stampa.setIcon(Costanti.ICONASTAMPA);

		esporta = new JButton();
		esporta.setToolTipText("Esportare la relazione clinica");
		esporta.addActionListener(new EsportaActionListener());
		esporta.setMnemonic(KeyEvent.VK_E);
		esporta.setText("Esporta");
		esporta.setBounds(295, 585, 130, 30);
		getContentPane().add(esporta);
		esporta.setIcon(Costanti.ICONAESPORTA);

		// Assigned after the components are built. The buttons read it only through
		// caricaRelazioneClinica, which runs on a click, after construction has finished.
		this.visita = visita;
		// When the doctor has no settings, or the settings have no report part, the block below is
		// skipped. Every checkbox then stays unchecked and every date field stays empty.
		final ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
		final ImpostazioneRelazioneClinica impostazioneRelazioneClinica = impostazioneMedico == null ? null : ImpostazioneRelazioneClinicaManager
				.getByImpostazioneMedico(impostazioneMedico);
		// Copies each stored "print this section" flag onto its checkbox, disabled rows included.
		if (impostazioneRelazioneClinica != null) {
			accertamenti.setSelected(impostazioneRelazioneClinica.isAccertamentiPrescrittiStampa());
			allergie.setSelected(impostazioneRelazioneClinica.isAllergieStampa());
			anamnesiFamiliare.setSelected(impostazioneRelazioneClinica.isAnamnesiFamiliareStampa());
			anamnesiFisiologica.setSelected(impostazioneRelazioneClinica.isAnamnesiFisiologicaStampa());
			anamnesiGinecologica.setSelected(impostazioneRelazioneClinica.isAnamnesiGinecologicaStampa());
			annotazioni.setSelected(impostazioneRelazioneClinica.isAnnotazioniStampa());
			bmi.setSelected(impostazioneRelazioneClinica.isBmiStampa());
			certificatiLiberi.setSelected(impostazioneRelazioneClinica.isCertificatiLiberiEmessiStampa());
			patologie.setSelected(impostazioneRelazioneClinica.isPatologieStampa());
			pressioni.setSelected(impostazioneRelazioneClinica.isPressioniStampa());
			prestazioni.setSelected(impostazioneRelazioneClinica.isPrestazioniStampa());
			problemi.setSelected(impostazioneRelazioneClinica.isProblemiStampa());
			prodottiContinuativi.setSelected(impostazioneRelazioneClinica.isProdottiContinuativiStampa());
			prodotti.setSelected(impostazioneRelazioneClinica.isProdottiPrescrittiStampa());
			storiaClinica.setSelected(impostazioneRelazioneClinica.isStoriaClinicaStampa());
			vaccinazioni.setSelected(impostazioneRelazioneClinica.isVaccinazioniStampa());
			// Each date field gets the current moment shifted back by the stored day count, passed
			// as a negative DAY_OF_MONTH amount to UtilitaDate.add. For example, a stored 30
			// passes -30; a null count leaves the field empty.
			dataAccertamenti.setValue(
					impostazioneRelazioneClinica.getAccertamentiPrescrittiDaGiorni() == null ? null : UtilitaDate.add(new GregorianCalendar().getTime(),
							Calendar.DAY_OF_MONTH, -impostazioneRelazioneClinica.getAccertamentiPrescrittiDaGiorni()));
			dataAnnotazioni.setValue(
					impostazioneRelazioneClinica.getAnnotazioniDaGiorni() == null ? null : UtilitaDate.add(new GregorianCalendar().getTime(),
							Calendar.DAY_OF_MONTH, -impostazioneRelazioneClinica.getAnnotazioniDaGiorni()));
			dataBmi.setValue(
					impostazioneRelazioneClinica.getBmiDaGiorni() == null ? null : UtilitaDate.add(new GregorianCalendar().getTime(), Calendar.DAY_OF_MONTH,
							-impostazioneRelazioneClinica.getBmiDaGiorni()));
			// The same conversion fills the disabled date fields, so they show a value even though
			// the user cannot edit them.
			dataCertificatiLiberi.setValue(
					impostazioneRelazioneClinica.getCertificatiLiberiEmessiDaGiorni() == null ? null : UtilitaDate.add(new GregorianCalendar().getTime(),
							Calendar.DAY_OF_MONTH, -impostazioneRelazioneClinica.getCertificatiLiberiEmessiDaGiorni()));
			dataPatologie.setValue(
					impostazioneRelazioneClinica.getPatologieDaGiorni() == null ? null : UtilitaDate.add(new GregorianCalendar().getTime(),
							Calendar.DAY_OF_MONTH, -impostazioneRelazioneClinica.getPatologieDaGiorni()));
			dataPressioni.setValue(
					impostazioneRelazioneClinica.getPressioniDaGiorni() == null ? null : UtilitaDate.add(new GregorianCalendar().getTime(),
							Calendar.DAY_OF_MONTH, -impostazioneRelazioneClinica.getPressioniDaGiorni()));
			dataPrestazioni.setValue(
					impostazioneRelazioneClinica.getPrestazioniDaGiorni() == null ? null : UtilitaDate.add(new GregorianCalendar().getTime(),
							Calendar.DAY_OF_MONTH, -impostazioneRelazioneClinica.getPrestazioniDaGiorni()));
			dataProblemi.setValue(
					impostazioneRelazioneClinica.getProblemiDaGiorni() == null ? null : UtilitaDate.add(new GregorianCalendar().getTime(), Calendar.DAY_OF_MONTH,
							-impostazioneRelazioneClinica.getProblemiDaGiorni()));
			dataProdotti.setValue(
					impostazioneRelazioneClinica.getProdottiPrescrittiDaGiorni() == null ? null : UtilitaDate.add(new GregorianCalendar().getTime(),
							Calendar.DAY_OF_MONTH, -impostazioneRelazioneClinica.getProdottiPrescrittiDaGiorni()));
			dataStoriaClinica.setValue(
					impostazioneRelazioneClinica.getStoriaClinicaDaGiorni() == null ? null : UtilitaDate.add(new GregorianCalendar().getTime(),
							Calendar.DAY_OF_MONTH, -impostazioneRelazioneClinica.getStoriaClinicaDaGiorni()));
		}
	}

	/**
	 * Creates a new manager for the visit, writes every checkbox flag, every date and the note
	 * into its settings, then validates. Returns true only when valida throws nothing; otherwise
	 * it shows the exception message and returns false, and the caller then skips its preview,
	 * print or export.
	 */
	boolean caricaRelazioneClinica() {
		// A new manager on every call means each action works from the form as it is now, not from
		// settings left over from an earlier button press.
		relazioneClinicaManager = new RelazioneClinicaManager(visita);
		// Flags are read from the checkboxes whether or not they are enabled, so disabled rows
		// still pass along their pre-filled selection.
		relazioneClinicaManager.getTO().getImpostazione().setAccertamentiPrescrittiStampa(accertamenti.isSelected());
		relazioneClinicaManager.getTO().getImpostazione().setAllergieStampa(allergie.isSelected());
		relazioneClinicaManager.getTO().getImpostazione().setAnamnesiFamiliareStampa(anamnesiFamiliare.isSelected());
		relazioneClinicaManager.getTO().getImpostazione().setAnamnesiFisiologicaStampa(anamnesiFisiologica.isSelected());
		relazioneClinicaManager.getTO().getImpostazione().setAnamnesiGinecologicaStampa(anamnesiGinecologica.isSelected());
		relazioneClinicaManager.getTO().getImpostazione().setAnnotazioniStampa(annotazioni.isSelected());
		relazioneClinicaManager.getTO().getImpostazione().setBmiStampa(bmi.isSelected());
		relazioneClinicaManager.getTO().getImpostazione().setCertificatiLiberiEmessiStampa(certificatiLiberi.isSelected());
		relazioneClinicaManager.getTO().getImpostazione().setPatologieStampa(patologie.isSelected());
		relazioneClinicaManager.getTO().getImpostazione().setPressioniStampa(pressioni.isSelected());
		relazioneClinicaManager.getTO().getImpostazione().setPrestazioniStampa(prestazioni.isSelected());
		relazioneClinicaManager.getTO().getImpostazione().setProblemiStampa(problemi.isSelected());
		relazioneClinicaManager.getTO().getImpostazione().setProdottiContinuativiStampa(prodottiContinuativi.isSelected());
		relazioneClinicaManager.getTO().getImpostazione().setProdottiPrescrittiStampa(prodotti.isSelected());
		relazioneClinicaManager.getTO().getImpostazione().setStoriaClinicaStampa(storiaClinica.isSelected());
		relazioneClinicaManager.getTO().getImpostazione().setVaccinazioniStampa(vaccinazioni.isSelected());
		// Dates go across exactly as the fields hold them, including null for an empty field. The
		// six undated sections get only their flag.
		relazioneClinicaManager.getTO().getImpostazione().setAccertamentiPrescrittiDalGiorno(dataAccertamenti.getValue());
		relazioneClinicaManager.getTO().getImpostazione().setAnnotazioniDalGiorno(dataAnnotazioni.getValue());
		relazioneClinicaManager.getTO().getImpostazione().setBmiDalGiorno(dataBmi.getValue());
		relazioneClinicaManager.getTO().getImpostazione().setCertificatiLiberiEmessiDalGiorno(dataCertificatiLiberi.getValue());
		relazioneClinicaManager.getTO().getImpostazione().setPatologieDalGiorno(dataPatologie.getValue());
		relazioneClinicaManager.getTO().getImpostazione().setPressioniDalGiorno(dataPressioni.getValue());
		relazioneClinicaManager.getTO().getImpostazione().setPrestazioniDalGiorno(dataPrestazioni.getValue());
		relazioneClinicaManager.getTO().getImpostazione().setProblemiDalGiorno(dataProblemi.getValue());
		relazioneClinicaManager.getTO().getImpostazione().setProdottiPrescrittiDalGiorno(dataProdotti.getValue());
		relazioneClinicaManager.getTO().getImpostazione().setStoriaClinicaDalGiorno(dataStoriaClinica.getValue());
		// The note is the last value copied, after all flags and dates have been set.
		relazioneClinicaManager.getTO().getImpostazione().setNota(UtilitaString.valorizeOrNull(nota.getText()));

		try {
			// A failed validation's exception message is shown to the user word for word, so
			// valida's messages act as the user-facing error text.
			relazioneClinicaManager.valida();
			return true;
		} catch (Exception ex) {
			MessageBox.ok(ex.getMessage(), "Relazione clinica", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
}
