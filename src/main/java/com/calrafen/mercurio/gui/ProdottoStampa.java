/*
 * Builds a fixed-layout window that prints or previews the products prescribed by the current
 * doctor over a date range, with a patients flag, narrowed by one of four criteria: product,
 * active ingredient, ATC or pharmaceutical company. The four radio buttons share one group, and
 * each selection change enables only the search field of the chosen criterion. Each search field
 * turns its text into a model object when it loses focus, through a lazily created manager and,
 * for several matches, a selection window. The field then shows that object's description. The
 * print and preview listeners read the dates, the patients box and the selected criterion's model,
 * pass them to the prescribed-product manager, and show an error box on any exception.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.ReportViewer;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AtcManager;
import com.calrafen.mercurio.manager.AziendaFarmaceuticaManager;
import com.calrafen.mercurio.manager.PrincipioAttivoManager;
import com.calrafen.mercurio.manager.ProdottoManager;
import com.calrafen.mercurio.manager.ProdottoPrescrittoManager;
import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.AziendaFarmaceutica;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ProdottoStampa extends Form {

	/**
	 * Each manager is created on its first lookup by the getters below and reused afterwards, so
	 * read them only through those getters.
	 */
	private ProdottoManager prodottoManager;
	private PrincipioAttivoManager principioAttivoManager;
	private AtcManager atcManager;
	private AziendaFarmaceuticaManager aziendaFarmaceuticaManager;

	/**
	 * Current result of each search field: null until a lookup succeeds, and null again after its
	 * field is cleared. Only the model of the selected radio button is sent to print or preview,
	 * and it is passed as it is, even when null.
	 */
	private Prodotto prodottoModel;
	private PrincipioAttivo principioAttivoModel;
	private Atc atcModel;
	private AziendaFarmaceutica aziendaFarmaceuticaModel;

	private class StampaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// A search field's selection window, opened by its focus-lost lookup, deselects this
			// form, and a mnemonic released meanwhile would run with the previous choice. The
			// preview's print button, which also deselects the form, comes from elsewhere.
			if (e.getSource() == stampa && !isSelected()) {
				return;
			}
			stampa.requestFocusInWindow();
			try {
				// The radio buttons share one group, so at most one of these branches runs. The
				// stampa overload is picked by the static type of the model passed.
				if (prodotto.isSelected()) {
					ProdottoPrescrittoManager.staticManager.stampa(Sessione.getMedicoCorrente(), iniziale.getValue(), finale.getValue(), pazienti.isSelected(), prodottoModel);
				}
				if (principioAttivo.isSelected()) {
					ProdottoPrescrittoManager.staticManager.stampa(Sessione.getMedicoCorrente(), iniziale.getValue(), finale.getValue(), pazienti.isSelected(), principioAttivoModel);
				}
				if (atc.isSelected()) {
					ProdottoPrescrittoManager.staticManager.stampa(Sessione.getMedicoCorrente(), iniziale.getValue(), finale.getValue(), pazienti.isSelected(), atcModel);
				}
				if (aziendaFarmaceutica.isSelected()) {
					ProdottoPrescrittoManager.staticManager.stampa(Sessione.getMedicoCorrente(), iniziale.getValue(), finale.getValue(), pazienti.isSelected(), aziendaFarmaceuticaModel);
				}
			}
			catch (Exception ex) {
				// Any exception from a print call ends here, and the user sees only this generic
				// message, not the exception itself.
				MessageBox.ok("Si è verificato un errore nella stampa dei farmaci / presidi sanitari!", "Farmaci / presidi sanitari", 0);
			}
		}

	}

	/**
	 * Builds the report for the selected criterion and opens it in the shared viewer, passing a
	 * new print listener for the viewer's print action. That listener's source is not stampa, so
	 * its focus check lets it through. It reads the form's fields again when it runs, so changes
	 * made after the preview opened are what gets printed.
	 */
	private class AnteprimaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Unlike printing, any preview request is ignored while the form is not selected,
			// whatever its source.
			if (!isSelected()) {
				return;
			}
			anteprima.requestFocusInWindow();
			try {
				if (prodotto.isSelected()) {
					ReportViewer.getViewer().open(ProdottoPrescrittoManager.staticManager.get(Sessione.getMedicoCorrente(), iniziale.getValue(), finale.getValue(), pazienti.isSelected(), prodottoModel), "Farmaci / presidi sanitari", new StampaActionListener());
				}
				if (principioAttivo.isSelected()) {
					ReportViewer.getViewer().open(ProdottoPrescrittoManager.staticManager.get(Sessione.getMedicoCorrente(), iniziale.getValue(), finale.getValue(), pazienti.isSelected(), principioAttivoModel), "Farmaci / presidi sanitari", new StampaActionListener());
				}
				if (atc.isSelected()) {
					ReportViewer.getViewer().open(ProdottoPrescrittoManager.staticManager.get(Sessione.getMedicoCorrente(), iniziale.getValue(), finale.getValue(), pazienti.isSelected(), atcModel), "Farmaci / presidi sanitari", new StampaActionListener());
				}
				if (aziendaFarmaceutica.isSelected()) {
					ReportViewer.getViewer().open(ProdottoPrescrittoManager.staticManager.get(Sessione.getMedicoCorrente(), iniziale.getValue(), finale.getValue(), pazienti.isSelected(), aziendaFarmaceuticaModel), "Farmaci / presidi sanitari", new StampaActionListener());
				}
			}
			catch (Exception ex) {
				MessageBox.ok("Si è verificato un errore nella visualizzazione dei farmaci / presidi sanitari!", "Farmaci / presidi sanitari", 0);
			}
		}

	}

	/**
	 * Resolves the company field when it loses focus. The text seen on focus gain is kept in
	 * sAziendaFarmaceutica, so leaving the field without editing it runs no lookup and keeps the
	 * current model.
	 */
	private class RicercaAziendaFarmaceuticaFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			sAziendaFarmaceutica = ricercaAziendaFarmaceutica.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			// Example: focus is gained on "Alfa", the user types "Beta" and tabs away. The texts
			// differ, so the lookup runs; typing "Alfa" again exactly would skip it.
			if (!sAziendaFarmaceutica.equals(ricercaAziendaFarmaceutica.getText())) {
				// Blank text, including spaces only, clears the criterion, and
				// aggiornaAziendaFarmaceutica then empties the field.
				if (ricercaAziendaFarmaceutica.getText().trim().equals("")) {
					aziendaFarmaceuticaModel = null;
				}
				else {
					// Kept so that a failed lookup leaves the last valid choice in place.
					AziendaFarmaceutica aziendaFarmaceuticaPrecedente = aziendaFarmaceuticaModel;
					AziendaFarmaceutica aziendaFarmaceuticaCercato = cercaAziendaFarmaceutica(ricercaAziendaFarmaceutica.getText());
					if (aziendaFarmaceuticaCercato != null) {
						aziendaFarmaceuticaModel = aziendaFarmaceuticaCercato;
						// The opposite component is the one that was taking focus, and it is null
						// when focus went to another window. Requesting it again sends the user on
						// there after a selection window may have taken focus.
						if (e.getOppositeComponent() != null) {
							e.getOppositeComponent().requestFocusInWindow();
						}
					}
					else {
						// On no match or no choice, the previous model stays and focus returns to
						// the field so the user can retype. The field text is then reset to that
						// model's description.
						aziendaFarmaceuticaModel = aziendaFarmaceuticaPrecedente;
						ricercaAziendaFarmaceutica.requestFocusInWindow();
					}
				}
				// Runs after every changed text, so the field ends up showing the model's
				// description rather than what was typed, or empty when there is no model.
				aggiornaAziendaFarmaceutica();
			}
		}

	}

	/**
	 * The same resolve-on-focus-lost cycle as the company field, applied to the ATC field with
	 * cercaAtc as the lookup.
	 */
	private class RicercaAtcFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			sAtc = ricercaAtc.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (!sAtc.equals(ricercaAtc.getText())) {
				if (ricercaAtc.getText().trim().equals("")) {
					atcModel = null;
				}
				else {
					Atc atcPrecedente = atcModel;
					Atc atcCercato = cercaAtc(ricercaAtc.getText());
					if (atcCercato != null) {
						atcModel = atcCercato;
						if (e.getOppositeComponent() != null) {
							e.getOppositeComponent().requestFocusInWindow();
						}
					}
					else {
						atcModel = atcPrecedente;
						ricercaAtc.requestFocusInWindow();
					}
				}
				aggiornaAtc();
			}
		}

	}

	/**
	 * The same cycle for the active ingredient field, using cercaPrincipioAttivo.
	 */
	private class RicercaPrincipioAttivoFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			sPrincipioAttivo = ricercaPrincipioAttivo.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (!sPrincipioAttivo.equals(ricercaPrincipioAttivo.getText())) {
				if (ricercaPrincipioAttivo.getText().trim().equals("")) {
					principioAttivoModel = null;
				}
				else {
					PrincipioAttivo principioAttivoPrecedente = principioAttivoModel;
					PrincipioAttivo principioAttivoCercato = cercaPrincipioAttivo(ricercaPrincipioAttivo.getText());
					if (principioAttivoCercato != null) {
						principioAttivoModel = principioAttivoCercato;
						if (e.getOppositeComponent() != null) {
							e.getOppositeComponent().requestFocusInWindow();
						}
					}
					else {
						principioAttivoModel = principioAttivoPrecedente;
						ricercaPrincipioAttivo.requestFocusInWindow();
					}
				}
				aggiornaPrincipioAttivo();
			}
		}

	}

	/**
	 * The same cycle for the product field, whose lookup tries a barcode before a description.
	 */
	private class RicercaProdottoFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			sProdotto = ricercaProdotto.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (!sProdotto.equals(ricercaProdotto.getText())) {
				if (ricercaProdotto.getText().trim().equals("")) {
					prodottoModel = null;
				}
				else {
					Prodotto prodottoPrecedente = prodottoModel;
					Prodotto prodottoCercato = cercaProdotto(ricercaProdotto.getText());
					if (prodottoCercato != null) {
						prodottoModel = prodottoCercato;
						if (e.getOppositeComponent() != null) {
							e.getOppositeComponent().requestFocusInWindow();
						}
					}
					else {
						prodottoModel = prodottoPrecedente;
						ricercaProdotto.requestFocusInWindow();
					}
				}
				aggiornaProdotto();
			}
		}

	}

	/**
	 * Each radio listener fires on both selection and deselection. aggiornaTipoFiltro recomputes
	 * all four enabled states from scratch, so the two calls made on a switch are harmless.
	 */
	private class AziendaFarmaceuticaItemListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			aggiornaTipoFiltro();
		}

	}

	private class AtcItemListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			aggiornaTipoFiltro();
		}

	}

	private class PrincipioAttivoItemListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			aggiornaTipoFiltro();
		}

	}

	private class ProdottoItemListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			aggiornaTipoFiltro();
		}

	}

	/**
	 * Text each search field held when it last gained focus, compared on focus loss to detect an
	 * edit. Starting at empty means a field left blank is never looked up.
	 */
	private String sProdotto = "";
	private String sPrincipioAttivo = "";
	private String sAtc = "";
	private String sAziendaFarmaceutica = "";

	private JButton stampa;
	private JButton anteprima;
	private JTextField ricercaAziendaFarmaceutica;
	private JRadioButton aziendaFarmaceutica;
	private JTextField ricercaAtc;
	private JRadioButton atc;
	private JTextField ricercaPrincipioAttivo;
	private JRadioButton principioAttivo;
	private JTextField ricercaProdotto;
	private JRadioButton prodotto;
	private JCheckBox pazienti;
	private JLabel labelFinale;
	private JDataTextField finale;
	private JLabel labelIniziale;
	private JDataTextField iniziale;
	/**
	 * Groups the four criterion radio buttons, so that exactly one is selected once the
	 * constructor has run.
	 */
	private ButtonGroup tipoFiltro = new ButtonGroup();

	/**
	 * Builds every component with absolute bounds and wires each radio button and search field to
	 * its listener before anything is selected.
	 */
	public ProdottoStampa() {
		super(false);

		setSize(355, 370);
		setTitle("Farmaci / presidi sanitari");

		// With no layout manager, every component below needs explicit bounds, and moving or
		// resizing one means editing its numbers by hand.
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
		pazienti.setHorizontalTextPosition(SwingConstants.LEADING);
		pazienti.setHorizontalAlignment(SwingConstants.TRAILING);
		pazienti.setText("Pazienti");
		pazienti.setBounds(255, 35, 75, 23);
		getContentPane().add(pazienti);

		prodotto = new JRadioButton();
		prodotto.addItemListener(new ProdottoItemListener());
		prodotto.setText("Farmaco / presidio sanitario");
		prodotto.setBounds(20, 74, 310, 16);
		tipoFiltro.add(prodotto);
		getContentPane().add(prodotto);

		ricercaProdotto = new JTextField();
		ricercaProdotto.addFocusListener(new RicercaProdottoFocusListener());
		ricercaProdotto.setBounds(20, 90, 310, 23);
		getContentPane().add(ricercaProdotto);

		principioAttivo = new JRadioButton();
		principioAttivo.addItemListener(new PrincipioAttivoItemListener());
		principioAttivo.setText("Principio attivo");
		principioAttivo.setBounds(20, 129, 310, 16);
		tipoFiltro.add(principioAttivo);
		getContentPane().add(principioAttivo);

		ricercaPrincipioAttivo = new JTextField();
		ricercaPrincipioAttivo.addFocusListener(new RicercaPrincipioAttivoFocusListener());
		ricercaPrincipioAttivo.setBounds(20, 145, 310, 23);
		getContentPane().add(ricercaPrincipioAttivo);

		atc = new JRadioButton();
		atc.addItemListener(new AtcItemListener());
		atc.setText("ATC");
		atc.setBounds(20, 184, 310, 16);
		tipoFiltro.add(atc);
		getContentPane().add(atc);

		ricercaAtc = new JTextField();
		ricercaAtc.addFocusListener(new RicercaAtcFocusListener());
		ricercaAtc.setBounds(20, 200, 310, 23);
		getContentPane().add(ricercaAtc);

		aziendaFarmaceutica = new JRadioButton();
		aziendaFarmaceutica.addItemListener(new AziendaFarmaceuticaItemListener());
		aziendaFarmaceutica.setText("Azienda farmaceutica");
		aziendaFarmaceutica.setBounds(20, 239, 310, 16);
		tipoFiltro.add(aziendaFarmaceutica);
		getContentPane().add(aziendaFarmaceutica);

		ricercaAziendaFarmaceutica = new JTextField();
		ricercaAziendaFarmaceutica.addFocusListener(new RicercaAziendaFarmaceuticaFocusListener());
		ricercaAziendaFarmaceutica.setBounds(20, 255, 310, 23);
		getContentPane().add(ricercaAziendaFarmaceutica);

		anteprima = new JButton();
		anteprima.setMnemonic(KeyEvent.VK_A);
		anteprima.addActionListener(new AnteprimaActionListener());
		anteprima.setToolTipText("Visualizzare i farmaci / presidi sanitari");
		anteprima.setText("Anteprima");
		anteprima.setBounds(40, 295, 130, 30);
		anteprima.setIcon(Costanti.ICONAANTEPRIMA);
		getContentPane().add(anteprima);

		stampa = new JButton();
		// This listener instance is the one whose source is stampa, so the form-selected check
		// inside it applies to this button.
		stampa.addActionListener(new StampaActionListener());
		stampa.setToolTipText("Stampare i farmaci / presidi sanitari");
		stampa.setMnemonic(KeyEvent.VK_S);
		stampa.setText("Stampa");
		stampa.setBounds(175, 295, 130, 30);
		stampa.setIcon(Costanti.ICONASTAMPA);
		getContentPane().add(stampa);

		// Must come after all four search fields exist. The selection fires ProdottoItemListener,
		// whose aggiornaTipoFiltro touches every field and would throw NullPointerException
		// earlier. It leaves only the product field enabled.
		prodotto.setSelected(true);

	}

	/**
	 * The form holds only print criteria, so it reports nothing unsaved and save has nothing to
	 * store.
	 */
	@Override
	protected boolean isUnsaved() {
		return false;
	}

	@Override
	protected void save() throws Exception {
	}

	/**
	 * Enables only the chosen criterion's search field. A disabled field keeps its text and model,
	 * which come back into use when its button is selected again.
	 */
	private void aggiornaTipoFiltro() {
		ricercaProdotto.setEnabled(prodotto.isSelected());
		ricercaPrincipioAttivo.setEnabled(principioAttivo.isSelected());
		ricercaAtc.setEnabled(atc.isSelected());
		ricercaAziendaFarmaceutica.setEnabled(aziendaFarmaceutica.isSelected());
	}

	/**
	 * Creates the manager on the first call and keeps it for later lookups. The three getters
	 * below follow the same rule.
	 */
	private ProdottoManager getProdottoManager() {
		prodottoManager = prodottoManager == null ? new ProdottoManager() : prodottoManager;
		return prodottoManager;
	}

	private PrincipioAttivoManager getPrincipioAttivoManager() {
		principioAttivoManager = principioAttivoManager == null ? new PrincipioAttivoManager() : principioAttivoManager;
		return principioAttivoManager;
	}

	private AtcManager getAtcManager() {
		atcManager = atcManager == null ? new AtcManager() : atcManager;
		return atcManager;
	}

	private AziendaFarmaceuticaManager getAziendaFarmaceuticaManager() {
		aziendaFarmaceuticaManager = aziendaFarmaceuticaManager == null ? new AziendaFarmaceuticaManager() : aziendaFarmaceuticaManager;
		return aziendaFarmaceuticaManager;
	}

	/**
	 * Tries an exact barcode match first, then a description search. One description hit is
	 * returned directly, and several open ProdottoSelezione. No hit, blank text or no choice in
	 * the window gives a beep and returns null, which the focus listener treats as a failed
	 * lookup.
	 */
	private Prodotto cercaProdotto(String s) {
		Prodotto prodotto = getProdottoManager().getByCodiceBarre(s);
		if (prodotto != null) {
			return prodotto;
		}

		// Blank text skips the description search, so prodotti stays null and control falls
		// through to the beep.
		List<Prodotto> prodotti = UtilitaString.removeNull(s).trim().equals("") ? null : getProdottoManager().getByDescrizione(s);

		if (prodotti != null && prodotti.size() > 0) {
			if (prodotti.size() == 1) {
				return prodotti.get(0);
			}
			else {
				// Example: a barcode miss with three description hits opens the window. Closing it
				// without a choice yields null, which reaches the beep below.
				Prodotto prodottoSelezionato = ProdottoSelezione.seleziona(prodotti, 'D', s);
				if (prodottoSelezionato != null) {
					return prodottoSelezionato;
				}
			}
		}

		Toolkit.getDefaultToolkit().beep();
		return null;
	}

	/**
	 * Searches by description. One hit is taken as it is; several open a selection window, whose
	 * choice is read once setVisible returns, and the window is disposed before the result is
	 * used. No hit or no choice gives a beep and returns null.
	 */
	private PrincipioAttivo cercaPrincipioAttivo(String s) {
		List<PrincipioAttivo> principiAttivi = getPrincipioAttivoManager().getByDescrizione(s);

		if (principiAttivi != null && principiAttivi.size() > 0) {
			if (principiAttivi.size() == 1) {
				return principiAttivi.get(0);
			}
			else {
				PrincipioAttivoSelezione principioAttivoSelezione = new PrincipioAttivoSelezione(principiAttivi);
				principioAttivoSelezione.setVisible(true);
				PrincipioAttivo principioAttivoSelezionato = principioAttivoSelezione.getPrincipioAttivo();
				principioAttivoSelezione.dispose();
				if (principioAttivoSelezionato != null) {
					return principioAttivoSelezionato;
				}
			}
		}

		Toolkit.getDefaultToolkit().beep();
		return null;
	}

	/**
	 * Same scheme as cercaPrincipioAttivo, searching through getByCodiceDescrizione with
	 * AtcSelezione as the chooser.
	 */
	private Atc cercaAtc(String s) {
		List<Atc> atcs = getAtcManager().getByCodiceDescrizione(s);

		if (atcs != null && atcs.size() > 0) {
			if (atcs.size() == 1) {
				return atcs.get(0);
			}
			else {
				AtcSelezione atcSelezione = new AtcSelezione(atcs);
				atcSelezione.setVisible(true);
				Atc atcSelezionato = atcSelezione.getAtc();
				atcSelezione.dispose();
				if (atcSelezionato != null) {
					return atcSelezionato;
				}
			}
		}

		Toolkit.getDefaultToolkit().beep();
		return null;
	}

	/**
	 * Same scheme for companies, with AziendaFarmaceuticaSelezione as the chooser.
	 */
	private AziendaFarmaceutica cercaAziendaFarmaceutica(String s) {
		List<AziendaFarmaceutica> aziendeFarmaceutiche = getAziendaFarmaceuticaManager().getByDescrizione(s);

		if (aziendeFarmaceutiche != null && aziendeFarmaceutiche.size() > 0) {
			if (aziendeFarmaceutiche.size() == 1) {
				return aziendeFarmaceutiche.get(0);
			}
			else {
				AziendaFarmaceuticaSelezione aziendaFarmaceuticaSelezione = new AziendaFarmaceuticaSelezione(aziendeFarmaceutiche);
				aziendaFarmaceuticaSelezione.setVisible(true);
				AziendaFarmaceutica aziendaFarmaceuticaSelezionata = aziendaFarmaceuticaSelezione.getAziendaFarmaceutica();
				aziendaFarmaceuticaSelezione.dispose();
				if (aziendaFarmaceuticaSelezionata != null) {
					return aziendaFarmaceuticaSelezionata;
				}
			}
		}

		Toolkit.getDefaultToolkit().beep();
		return null;
	}

	/**
	 * Shows the model's description, or empty text when there is none, and moves the caret to 0 so
	 * the start of a long description is visible in the field. The three methods below do the same
	 * for their own fields.
	 */
	private void aggiornaProdotto() {
		ricercaProdotto.setText(prodottoModel == null ? "" : prodottoModel.getDescrizione());
		ricercaProdotto.setCaretPosition(0);
	}

	private void aggiornaPrincipioAttivo() {
		ricercaPrincipioAttivo.setText(principioAttivoModel == null ? "" : principioAttivoModel.getDescrizione());
		ricercaPrincipioAttivo.setCaretPosition(0);
	}

	private void aggiornaAtc() {
		ricercaAtc.setText(atcModel == null ? "" : atcModel.getDescrizione());
		ricercaAtc.setCaretPosition(0);
	}

	private void aggiornaAziendaFarmaceutica() {
		ricercaAziendaFarmaceutica.setText(aziendaFarmaceuticaModel == null ? "" : aziendaFarmaceuticaModel.getDescrizione());
		ricercaAziendaFarmaceutica.setCaretPosition(0);
	}

}
