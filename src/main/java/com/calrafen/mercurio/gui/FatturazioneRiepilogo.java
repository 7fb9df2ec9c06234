/*
 * Shows a form that picks a date range, a registro, a medico and a report type, then previews or
 * prints a billing report through FatturaManager. The preview and print handlers read the same
 * inputs at click time, together with the session's current medico. The Sintesi radio button picks
 * the sintesi report, and anything else picks the prospetto. Both combo lists are loaded in the
 * constructor and can be reloaded with their refresh buttons, which keep the current selection.
 * The form holds nothing to save, so isUnsaved and save do no work.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.ReportViewer;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AnagraficaMedicoManager;
import com.calrafen.mercurio.manager.FatturaManager;
import com.calrafen.mercurio.manager.RegistroManager;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Registro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class FatturazioneRiepilogo extends Form {

	/**
	 * Prints the chosen report straight away; any exception from either call shows one generic
	 * message, so the underlying error text is not shown to the user.
	 */
	private class StampaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// Takes focus onto the button first so that any input field still being edited loses
			// focus before its value is read.
			stampa.requestFocusInWindow();
			try {
				if (sintesi.isSelected()) {
					// A combo with no selection yields null from getSelectedItem, and that null is
					// passed to the manager unchanged.
					FatturaManager.staticManager.stampaSintesi(Sessione.getMedicoCorrente(), (AnagraficaMedico) medico.getSelectedItem(), (Registro) registro.getSelectedItem(), iniziale.getValue(), finale.getValue());
				} else {
					FatturaManager.staticManager.stampaProspetto(Sessione.getMedicoCorrente(), (AnagraficaMedico) medico.getSelectedItem(), (Registro) registro.getSelectedItem(), iniziale.getValue(), finale.getValue());
				}
			} catch (Exception ex) {
				MessageBox.ok("Si è verificato un errore nella stampa della fatturazione!", getTitle(), 0);
			}
		}
	}

	/**
	 * Builds the chosen report and opens it in the shared ReportViewer instead of printing it.
	 */
	private class AnteprimaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			anteprima.requestFocusInWindow();
			try {
				if (sintesi.isSelected()) {
					// The viewer gets a fresh StampaActionListener, so printing from the preview
					// re-reads the form fields at that moment rather than reusing the previewed
					// values.
					ReportViewer.getViewer().open(FatturaManager.staticManager.getSintesi(Sessione.getMedicoCorrente(), (AnagraficaMedico) medico.getSelectedItem(), (Registro) registro.getSelectedItem(), iniziale.getValue(), finale.getValue()), getTitle(), new StampaActionListener());
				} else {
					ReportViewer.getViewer().open(FatturaManager.staticManager.getProspetto(Sessione.getMedicoCorrente(), (AnagraficaMedico) medico.getSelectedItem(), (Registro) registro.getSelectedItem(), iniziale.getValue(), finale.getValue()), getTitle(), new StampaActionListener());
				}
			} catch (Exception ex) {
				MessageBox.ok("Si è verificato un errore nella visualizzazione delle fatturazione!", getTitle(), 0);
			}
		}
	}

	/**
	 * Reloads the registro list from its refresh button; it is protected, unlike the two report
	 * handlers.
	 */
	protected class RicaricaRegistroActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			ricaricaRegistro();
		}
	}

	protected class RicaricaMedicoActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			ricaricaMedico();
		}
	}

	private final JButton stampa;
	private final JButton anteprima;
	private final JLabel labelFinale;
	private final JDataTextField finale;
	private final JLabel labelIniziale;
	private final JDataTextField iniziale;
	private JButton ricaricaRegistro;
	private JLabel labelRegistro;
	private JNullableComboBox registro;
	private JNullableComboBox medico;
	private JButton ricaricaMedico;
	private JLabel labelMedico;
	/**
	 * Makes the two radio buttons mutually exclusive, so exactly one report type is chosen once
	 * the default is set.
	 */
	private final ButtonGroup tipo = new ButtonGroup();
	private JRadioButton sintesi;
	private JRadioButton prospetto;

	public FatturazioneRiepilogo() {
		super(false);
		setSize(410, 215);
		setTitle("Sintesi Fatturazione Periodo");
		getContentPane().setLayout(null);

		iniziale = new JDataTextField();
		iniziale.setBounds(90, 20, 100, 23);
		getContentPane().add(iniziale);

		labelIniziale = new JLabel();
		labelIniziale.setLabelFor(iniziale);
		labelIniziale.setText("Dalla data");
		labelIniziale.setBounds(20, 20, 70, 23);
		getContentPane().add(labelIniziale);

		finale = new JDataTextField();
		finale.setBounds(90, 45, 100, 23);
		getContentPane().add(finale);

		labelFinale = new JLabel();
		labelFinale.setLabelFor(finale);
		labelFinale.setText("Alla data");
		labelFinale.setBounds(20, 45, 70, 23);
		getContentPane().add(labelFinale);

		sintesi = new JRadioButton();
		sintesi.setHorizontalTextPosition(SwingConstants.LEADING);
		sintesi.setHorizontalAlignment(SwingConstants.TRAILING);
		sintesi.setText("Sintesi");
		sintesi.setBounds(290, 20, 90, 23);
		tipo.add(sintesi);
		getContentPane().add(sintesi);

		prospetto = new JRadioButton();
		// Prospetto starts selected, which matches the else branch the handlers take when Sintesi
		// is not selected.
		prospetto.setSelected(true);
		prospetto.setHorizontalTextPosition(SwingConstants.LEADING);
		prospetto.setHorizontalAlignment(SwingConstants.TRAILING);
		prospetto.setText("Prospetto");
		prospetto.setBounds(290, 45, 90, 23);
		tipo.add(prospetto);
		getContentPane().add(prospetto);

		anteprima = new JButton();
		anteprima.setMnemonic('A');
		anteprima.addActionListener(new AnteprimaActionListener());
		anteprima.setToolTipText("Visualizzare la sintesi della fatturazione nel periodo");
		anteprima.setText("Anteprima");
		anteprima.setBounds(68, 140, 130, 30);
		anteprima.setIcon(Costanti.ICONAANTEPRIMA);
		getContentPane().add(anteprima);

		stampa = new JButton();
		stampa.addActionListener(new StampaActionListener());
		stampa.setToolTipText("Stampare la sintesi della fatturazione nel periodo");
		stampa.setMnemonic('S');
		stampa.setText("Stampa");
		stampa.setBounds(203, 140, 130, 30);
		stampa.setIcon(Costanti.ICONASTAMPA);
		getContentPane().add(stampa);

		registro = new JNullableComboBox();
		registro.setBounds(90, 70, 265, 23);
		getContentPane().add(registro);

		labelRegistro = new JLabel();
		labelRegistro.setLabelFor(registro);
		labelRegistro.setText("Registro");
		labelRegistro.setBounds(20, 70, 200, 23);
		getContentPane().add(labelRegistro);

		ricaricaRegistro = new JButton();
		ricaricaRegistro.addActionListener(new RicaricaRegistroActionListener());
		ricaricaRegistro.setToolTipText("Ricaricare valori");
		ricaricaRegistro.setFocusable(false);
		ricaricaRegistro.setBounds(357, 70, 23, 23);
		ricaricaRegistro.setIcon(Costanti.ICONARICARICA);
		getContentPane().add(ricaricaRegistro);

		medico = new JNullableComboBox();
		medico.setBounds(90, 95, 265, 23);
		getContentPane().add(medico);

		labelMedico = new JLabel();
		labelMedico.setLabelFor(medico);
		labelMedico.setText("Medico");
		labelMedico.setBounds(20, 95, 200, 23);
		getContentPane().add(labelMedico);

		ricaricaMedico = new JButton();
		ricaricaMedico.addActionListener(new RicaricaMedicoActionListener());
		ricaricaMedico.setToolTipText("Ricaricare valori");
		ricaricaMedico.setFocusable(false);
		ricaricaMedico.setBounds(357, 95, 23, 23);
		ricaricaMedico.setIcon(Costanti.ICONARICARICA);
		getContentPane().add(ricaricaMedico);

		// Lists are filled last, after both combos exist, because each reload reads its combo's
		// current selection first.
		ricaricaRegistro();
		ricaricaMedico();
	}

	/**
	 * Saves the current selection, swaps in a new model built from RegistroManager's list, then
	 * selects the saved value again; a null list becomes an empty model instead of failing on
	 * toArray.
	 */
	void ricaricaRegistro() {
		Object value = registro.getSelectedItem();
		List<Registro> elencoRegistri = RegistroManager.staticManager.getElenco();
		if (elencoRegistri == null) {
			elencoRegistri = new ArrayList<Registro>();
		}
		registro.setModel(new DefaultComboBoxModel<>(elencoRegistri.toArray()));
		registro.setSelectedItem(value);
	}

	/**
	 * Same reload pattern as ricaricaRegistro, applied to the medico combo with
	 * AnagraficaMedicoManager's list.
	 */
	void ricaricaMedico() {
		Object value = medico.getSelectedItem();
		List<AnagraficaMedico> elencoMedico = AnagraficaMedicoManager.staticManager.getElenco();
		if (elencoMedico == null) {
			elencoMedico = new ArrayList<AnagraficaMedico>();
		}
		medico.setModel(new DefaultComboBoxModel<>(elencoMedico.toArray()));
		medico.setSelectedItem(value);
	}

	/**
	 * The form edits no stored data, so it never reports unsaved changes.
	 */
	@Override
	protected boolean isUnsaved() {
		return false;
	}

	@Override
	protected void save() throws Exception {
	}
}
