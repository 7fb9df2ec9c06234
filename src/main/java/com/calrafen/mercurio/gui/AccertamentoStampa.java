/*
 * A dialog that prints or previews a report of prescribed examinations for the current doctor,
 * filtered by a date range and by either one examination or one provider facility. Two grouped
 * radio buttons pick the filter mode and enable the matching search field. When a search field
 * loses focus after its text changed, the text is resolved into a model object through a chain of
 * lookups that may open a selection dialog, and the field is then rewritten with that object's
 * description. The preview and print buttons pass the dates, the two checkbox options and the
 * model for the selected mode to the prescribed-examination manager.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.ReportViewer;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AccertamentoManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoManager;
import com.calrafen.mercurio.manager.AccertamentoStrutturaEroganteManager;
import com.calrafen.mercurio.manager.StrutturaEroganteManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoStrutturaErogante;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AccertamentoStampa extends Form {

	/**
	 * Created lazily by getStrutturaEroganteManager and used only for lookups by code; lookups by
	 * description go through the static manager.
	 */
	private StrutturaEroganteManager strutturaEroganteManager;
	/**
	 * Set by the examination focus listener, where null means no examination is chosen; it is
	 * passed as is to the manager when the examination radio button is selected.
	 */
	private Accertamento accertamentoModel;

	private StrutturaErogante strutturaEroganteModel;

	/**
	 * Used both by the Stampa button and as the print action of the report viewer opened by the
	 * preview, so both paths print with the form's current values.
	 */
	private class StampaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			stampa.requestFocusInWindow();
			try {
				// The two radio buttons share one ButtonGroup, so at most one of these two
				// branches runs per click.
				if (accertamento.isSelected()) {
					AccertamentoPrescrittoManager.staticManager.stampa(Sessione.getMedicoCorrente(), iniziale.getValue(), finale.getValue(), pazienti.isSelected(), date.isSelected(), accertamentoModel);
				}
				if (strutturaErogante.isSelected()) {
					AccertamentoPrescrittoManager.staticManager.stampa(Sessione.getMedicoCorrente(), iniziale.getValue(), finale.getValue(), pazienti.isSelected(), date.isSelected(), strutturaEroganteModel);
				}
			} catch (Exception ex) {
				MessageBox.ok("Si è verificato un errore nella stampa dei farmaci / presidi sanitari!", getTitle(), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private class AnteprimaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			anteprima.requestFocusInWindow();
			try {
				if (accertamento.isSelected()) {
					// The report is built by get with the same arguments that stampa receives, so
					// the preview and the later print match.
					ReportViewer.getViewer().open(AccertamentoPrescrittoManager.staticManager.get(Sessione.getMedicoCorrente(), iniziale.getValue(), finale.getValue(), pazienti.isSelected(), date.isSelected(), accertamentoModel), "Farmaci / presidi sanitari", new StampaActionListener());
				}
				if (strutturaErogante.isSelected()) {
					ReportViewer.getViewer().open(AccertamentoPrescrittoManager.staticManager.get(Sessione.getMedicoCorrente(), iniziale.getValue(), finale.getValue(), pazienti.isSelected(), date.isSelected(), strutturaEroganteModel), "Farmaci / presidi sanitari", new StampaActionListener());
				}
			} catch (Exception ex) {
				MessageBox.ok("Si è verificato un errore nella visualizzazione degli accertamenti / ricoveri!", getTitle(), JOptionPane.ERROR_MESSAGE);
			}
		}

	}

	/**
	 * carica dati struttura erogante dal db al control visualizzazione
	 */
	private class RicercaStrutturaEroganteFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			// Takes a snapshot of the text on focus gain so that focusLost can skip the lookup,
			// and any selection dialog, when the user did not edit the field.
			sStrutturaErogante = ricercaStrutturaErogante.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			// The snapshot starts as an empty string, so a field that is left empty never triggers
			// a lookup.
			if (!sStrutturaErogante.equals(ricercaStrutturaErogante.getText())) {
				// Text made only of spaces clears the chosen facility instead of searching for it.
				if (ricercaStrutturaErogante.getText().trim().equals("")) {
					// rimuove la struttura erogante
					strutturaEroganteModel = null;
				} else {

					// The current model is kept so it can be restored when the search finds
					// nothing.
					StrutturaErogante strutturaEroganteCorrente = strutturaEroganteModel;

					StrutturaErogante strutturaEroganteCercato = cercaStrutturaErogante(ricercaStrutturaErogante.getText());
					if (strutturaEroganteCercato != null) {
						// imposta la struttura erogante
						strutturaEroganteModel = strutturaEroganteCercato;

						// On success, focus goes on to the component the user was moving to; on
						// failure, focus is pulled back into the field so the text can be
						// corrected.
						if (e.getOppositeComponent() != null) {
							e.getOppositeComponent().requestFocusInWindow();
						}
					} else {
						// mantiene la struttura erogante
						strutturaEroganteModel = strutturaEroganteCorrente;
						ricercaStrutturaErogante.requestFocusInWindow();
					}
				}
				// The field always ends showing the model's description. For example, if the user
				// types text that matches nothing while facility X is chosen, the field shows X's
				// description again.
				aggiornaStrutturaErogante();
			}
		}
	}

	/**
	 * carica dati accertamento dal db al control visualizzazione
	 */
	private class RicercaAccertamentoFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			sAccertamento = ricercaAccertamento.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			// Same flow as the facility listener: unchanged text is ignored, blank text clears the
			// model, a failed search restores the previous model and keeps focus in the field.
			if (!sAccertamento.equals(ricercaAccertamento.getText())) {
				if (ricercaAccertamento.getText().trim().equals("")) {
					// rimuove l'accertamento
					accertamentoModel = null;
				} else {

					Accertamento accertamentoCorrente = accertamentoModel;

					Accertamento accertamentoCercato = cercaAccertamento(ricercaAccertamento.getText());
					if (accertamentoCercato != null) {
						// imposta l’accertamento
						accertamentoModel = accertamentoCercato;

						if (e.getOppositeComponent() != null) {
							e.getOppositeComponent().requestFocusInWindow();
						}
					} else {
						// mantiene l’accertamento
						accertamentoModel = accertamentoCorrente;
						ricercaAccertamento.requestFocusInWindow();
					}
				}
				aggiornaAccertamento();
			}
		}

	}

	/**
	 * Fires for both selection and deselection, and each time re-enables the fields from the
	 * current radio state.
	 */
	private class StrutturaEroganteItemListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			aggiornaTipoFiltro();
		}

	}

	private class AccertamentoItemListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			aggiornaTipoFiltro();
		}

	}

	/**
	 * Text snapshots taken on focus gain and compared on focus loss by the two search listeners.
	 */
	private String sAccertamento = "";
	private String sStrutturaErogante = "";
	private JButton stampa;
	private JButton anteprima;
	private JTextField ricercaStrutturaErogante;
	private JRadioButton strutturaErogante;
	private JTextField ricercaAccertamento;
	private JRadioButton accertamento;
	private JCheckBox pazienti;
	private JCheckBox date;
	private JLabel labelFinale;
	private JDataTextField finale;
	private JLabel labelIniziale;
	private JDataTextField iniziale;
	/**
	 * When checked, the description search for an examination is not exact: the manager receives
	 * !contiene.isSelected() as its second argument. It has no effect on the facility search.
	 */
	private JCheckBox contiene;
	private ButtonGroup tipoFiltro = new ButtonGroup();

	public AccertamentoStampa() {
		super(false);
		setSize(455, 265);
		setTitle("Accertamenti / ricoveri");
		// The null layout means every component is placed by the absolute bounds given below.
		getContentPane().setLayout(null);

		iniziale = new JDataTextField();
		iniziale.setBounds(20, 35, 100, 23);
		getContentPane().add(iniziale);

		labelIniziale = new JLabel();
		labelIniziale.setLabelFor(iniziale);
		labelIniziale.setText("Dalla data");
		labelIniziale.setBounds(20, 19, 70, 16);
		getContentPane().add(labelIniziale);

		finale = new JDataTextField();
		finale.setBounds(140, 35, 100, 23);
		getContentPane().add(finale);

		labelFinale = new JLabel();
		labelFinale.setLabelFor(finale);
		labelFinale.setText("Alla data");
		labelFinale.setBounds(140, 19, 70, 16);
		getContentPane().add(labelFinale);

		pazienti = new JCheckBox();
		// 10 and 11 are SwingConstants.LEADING and TRAILING: the text sits before the box, and the
		// content is aligned to the trailing edge.
		pazienti.setHorizontalTextPosition(10);
		pazienti.setHorizontalAlignment(11);
		pazienti.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				// Date details can be enabled only while the Pazienti option is selected.
				date.setEnabled(pazienti.isSelected());
			}
		});
		pazienti.setText("Pazienti");
		pazienti.setBounds(255, 35, 175, 23);
		getContentPane().add(pazienti);

		date = new JCheckBox();
		date.setHorizontalTextPosition(10);
		date.setHorizontalAlignment(11);
		date.setText("Date, motivazioni ed esiti");
		date.setBounds(250, 55, 180, 23);
		// Starts disabled to match Pazienti, which starts unselected.
		date.setEnabled(false);
		getContentPane().add(date);

		accertamento = new JRadioButton();
		accertamento.addItemListener(new AccertamentoItemListener());
		accertamento.setText("Accertamento / ricovero");
		accertamento.setBounds(20, 74, 410, 16);
		tipoFiltro.add(accertamento);
		getContentPane().add(accertamento);

		ricercaAccertamento = new JTextField();
		ricercaAccertamento.addFocusListener(new RicercaAccertamentoFocusListener());
		ricercaAccertamento.setBounds(20, 90, 415, 23);
		getContentPane().add(ricercaAccertamento);

		contiene = new JCheckBox();
		contiene.setText("Contiene ...");
		contiene.setSelected(true);
		contiene.setBounds(20, 113, 415, 16);
		getContentPane().add(contiene);

		strutturaErogante = new JRadioButton();
		strutturaErogante.addItemListener(new StrutturaEroganteItemListener());
		strutturaErogante.setText("Struttura erogante");
		strutturaErogante.setBounds(20, 129, 410, 16);
		tipoFiltro.add(strutturaErogante);
		getContentPane().add(strutturaErogante);

		ricercaStrutturaErogante = new JTextField();
		ricercaStrutturaErogante.addFocusListener(new RicercaStrutturaEroganteFocusListener());
		ricercaStrutturaErogante.setBounds(20, 145, 415, 23);
		getContentPane().add(ricercaStrutturaErogante);

		anteprima = new JButton();
		anteprima.setMnemonic(KeyEvent.VK_A);
		anteprima.addActionListener(new AnteprimaActionListener());
		anteprima.setToolTipText("Visualizzare i farmaci / presidi sanitari");
		anteprima.setText("Anteprima");
		anteprima.setBounds(90, 185, 130, 30);
		anteprima.setIcon(Costanti.ICONAANTEPRIMA);
		getContentPane().add(anteprima);

		stampa = new JButton();
		stampa.addActionListener(new StampaActionListener());
		stampa.setToolTipText("Stampare i farmaci / presidi sanitari");
		stampa.setMnemonic(KeyEvent.VK_S);
		stampa.setText("Stampa");
		stampa.setBounds(225, 185, 130, 30);
		stampa.setIcon(Costanti.ICONASTAMPA);
		getContentPane().add(stampa);

		// Done last so that the item listener, which is already attached, enables the examination
		// field and disables the facility field; before this both fields are enabled.
		accertamento.setSelected(true);
	}

	/**
	 * The form holds no editable data, so it never reports unsaved changes and save does nothing.
	 */
	@Override
	protected boolean isUnsaved() {
		return false;
	}

	@Override
	protected void save() throws Exception {
	}

	private void aggiornaTipoFiltro() {
		ricercaAccertamento.setEnabled(accertamento.isSelected());
		ricercaStrutturaErogante.setEnabled(strutturaErogante.isSelected());
	}

	private StrutturaEroganteManager getStrutturaEroganteManager() {
		// Created on first use and then reused for the life of the form.
		strutturaEroganteManager = strutturaEroganteManager == null ? new StrutturaEroganteManager() : strutturaEroganteManager;
		return strutturaEroganteManager;
	}

	/**
	 * seleziona un accertamento tramite la form di ricerca nel caso che ne contenga più di uno ...
	 * 
	 * @param accertamenti la collezione contenente l'accertamento cercato scelto
	 * @return l'accertamento scelto, oppure null
	 */
	private static Accertamento scegliUnAccertamento(Collection<Accertamento> accertamenti) {
		// A null or empty collection gives null. A single element is returned without a dialog.
		// With more elements, the selection dialog is shown, and its result is read after
		// setVisible returns; its first element is returned, or null when nothing was chosen.
		if (accertamenti != null && !accertamenti.isEmpty()) {
			if (accertamenti.size() == 1) {
				return accertamenti.iterator().next();
			} else {
				AccertamentoSelezione accertamentoSelezione = new AccertamentoSelezione(accertamenti, false);
				accertamentoSelezione.setVisible(true);
				accertamenti = accertamentoSelezione.getAccertamenti();
				accertamentoSelezione.dispose();

				if (accertamenti != null && !accertamenti.isEmpty()) {
					return accertamenti.iterator().next();
				} else {
					return null;
				}
			}
		} else {
			return null;
		}
	}

	/**
	 * seleziona una struttura erogante tramite la form di ricerca nel caso che ne contenga più di una ...
	 * 
	 * @param struttureEroganti la collezione delle strutture eroganti tra cui scegliere
	 * @return la struttura erogante scelta, oppure null
	 */
	private static StrutturaErogante scegliUnaStrutturaErogante(Collection<StrutturaErogante> struttureEroganti) {
		// Same rule as scegliUnAccertamento, except that the selection dialog returns a single
		// facility directly.
		if (struttureEroganti != null && !struttureEroganti.isEmpty()) {
			if (struttureEroganti.size() == 1) {
				return struttureEroganti.iterator().next();
			} else {
				StrutturaEroganteSelezione strutturaEroganteSelezione = new StrutturaEroganteSelezione(struttureEroganti);
				strutturaEroganteSelezione.setVisible(true);
				StrutturaErogante strutturaErogante = strutturaEroganteSelezione.getStrutturaErogante();
				strutturaEroganteSelezione.dispose();
				return strutturaErogante;
			}
		} else {
			return null;
		}
	}

	/**
	 * cerca l’accertamento
	 * 
	 * @param s l'alias o la descrizione dell’accertamento da cercare
	 */
	private Accertamento cercaAccertamento(String s) {

		// The lookups run in order, and the first hit wins: alias on the examination-facility
		// link, then description, then examination alias. Each step after the first may open a
		// selection dialog.
		AccertamentoStrutturaErogante accertamentoStrutturaErogante = AccertamentoStrutturaEroganteManager.staticManager.getByAlias(s);
		Accertamento accertamento = accertamentoStrutturaErogante == null ? null : accertamentoStrutturaErogante.getAccertamento();
		if (accertamento != null) {
			return accertamento;
		}

		// Blank text passes null instead of calling the manager, which makes scegliUnAccertamento
		// return null. For example, with Contiene checked the search runs with false, so it
		// matches descriptions that contain the text.
		accertamento = scegliUnAccertamento(
				UtilitaString.removeNull(s).trim().equals("")
				? null : AccertamentoManager.staticManager.getByDescrizione(s, !contiene.isSelected()));
		if (accertamento != null) {
			return accertamento;
		}

		accertamento = scegliUnAccertamento(
				UtilitaString.removeNull(s).trim().equals("")
				? null : AccertamentoManager.staticManager.getByAlias(s));
		if (accertamento != null) {
			return accertamento;
		}

		// The beep is the only signal that no step matched; the caller then keeps the previous
		// model.
		Toolkit.getDefaultToolkit().beep();
		return null;
	}

	/**
	 * cerca la struttura erogante
	 * 
	 * @param s il codice o la descrizione della struttura erogante da cercare
	 */
	private StrutturaErogante cercaStrutturaErogante(String s) {
		String sRicerca = s == null ? null : UtilitaString.valorizeOrNull(s.trim());

		// Empty input returns null without a beep; the focus listener treats blank text as a clear
		// before it gets here.
		if (sRicerca == null) {
			return null;
		}

		// A match by exact code is tried first and needs no dialog. Only when it fails does the
		// search fall back to description, which may offer several facilities to choose from.
		StrutturaErogante strutturaErogante = getStrutturaEroganteManager().getByCodice(sRicerca);
		if (strutturaErogante != null) {
			return strutturaErogante;
		}

		strutturaErogante = scegliUnaStrutturaErogante(
				StrutturaEroganteManager.staticManager.getByDescrizione(sRicerca));
		if (strutturaErogante != null) {
			return strutturaErogante;
		}

		Toolkit.getDefaultToolkit().beep();
		return null;
	}

	/**
	 * inserisce la descrizione dell’accertamento selezionato
	 */
	private void aggiornaAccertamento() {
		// Setting the caret to 0 shows the start of a long description rather than its end.
		ricercaAccertamento.setText(accertamentoModel == null ? "" : accertamentoModel.getDescrizione());
		ricercaAccertamento.setCaretPosition(0);
	}

	/**
	 * inserisce la descrizione della struttura erogante selezionata
	 */
	private void aggiornaStrutturaErogante() {
		ricercaStrutturaErogante.setText(strutturaEroganteModel == null ? "" : strutturaEroganteModel.getDescrizione());
		ricercaStrutturaErogante.setCaretPosition(0);
	}
}
