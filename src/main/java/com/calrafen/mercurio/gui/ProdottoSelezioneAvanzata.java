/*
 * Runs a modal product picker with three linked searches: by product description, by ATC code or
 * description, and by active ingredient. Typing in a search field fills its table. Selecting an
 * ATC or active-ingredient row reloads the product table. Selecting a product row fills the
 * read-only detail fields and the monograph viewer. The caller builds the dialog with a start mode
 * and initial text, shows it, and afterwards reads the chosen product, the final product list, the
 * product search text and whether simple search was requested. A global key listener adds Enter,
 * Alt+arrow and arrow shortcuts while the dialog is open, and dispose removes it.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.HTMLEditor;
import com.calrafen.mercurio.gui.component.HTMLViewer;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AtcManager;
import com.calrafen.mercurio.manager.PrincipioAttivoManager;
import com.calrafen.mercurio.manager.ProdottoManager;
import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaRisorse;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * All widgets are placed with absolute bounds, and every list shown is held by a private table
 * model whose hidden column 0 carries the model object that the listeners read back.
 */
public class ProdottoSelezioneAvanzata extends Modal {

	/**
	 * Result of the dialog; it stays null unless the Seleziona action runs with a product row
	 * selected.
	 */
	private Prodotto prodottoModel;

	private ProdottoManager prodottoManager;

	private AtcManager atcManager;

	private PrincipioAttivoManager principioAttivoManager;

	/**
	 * Start mode from the constructor: 'A' starts on the ATC search, 'D' on the product search and
	 * 'P' on the active-ingredient search. It picks both the first focused field and how the
	 * tables are filled at start.
	 */
	private final char tipo;

	/**
	 * Records that the user asked for the simple search, then hides the dialog so the caller can
	 * check isRicercaSemplice().
	 */
	private class SempliceActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			ricercaSemplice = true;
			ProdottoSelezioneAvanzata.this.setVisible(false);
		}
	}

	/**
	 * Shows the technical sheet text of the selected product in the shared HTML viewer, and shows
	 * a message instead when no row is selected or the product has no sheet.
	 */
	private class SchedaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			if (tabellaProdotti.getSelectedRow() >= 0) {
				if (((Prodotto) tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0)).getScheda() != null) {
					HTMLViewer.getViewer().open(((Prodotto) tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0)).getScheda().getTesto(), "Scheda tecnica");
				} else {
					MessageBox.ok("Non è presente nessuna scheda tecnica\nper il farmaco o per il presidio sanitario selezionato!", "Farmaci / presidi sanitari", 0);
				}
			} else {
				MessageBox.ok("Selezionare un farmaco od un presidio sanitario!", "Farmaci / presidi sanitari", 0);
			}
		}
	}

	/**
	 * Prints whatever the monograph editor currently shows, which aggiornaProdotto keeps in step
	 * with the selected row, on a portrait A4 page.
	 */
	private class StampaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			if (tabellaProdotti.getSelectedRow() >= 0) {
				try {
					HTMLEditor printEditor = new HTMLEditor();
					printEditor.setPageFormat(HTMLEditor.HTMLPageFormat.getPORTRAIT_A4());
					// A separate editor is built for printing so the page format and print style
					// sheet do not change the on-screen monograph.
					printEditor.setText(monografia.getText());
					printEditor.addStyleSheet(UtilitaRisorse.getMonografiaViewStyleSheet());
					printEditor.print(UtilitaRisorse.getMonografiaPrintStyleSheet());
				} catch (Exception ex) {
					// Any failure while building or printing the document ends here as a single
					// error message, so the dialog stays open.
					MessageBox.ok("Si è verificato un errore nella stampa!", "Stampa", 0);
				}
			} else {
				MessageBox.ok("Selezionare un farmaco od un presidio sanitario!", "Farmaci / presidi sanitari", 0);
			}
		}
	}

	/**
	 * Replaces the product list with products equivalent to the selected one. cercaEquivalente
	 * relies on the two checks here: a row is selected and it has an active ingredient.
	 */
	private class EquivalentiActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			if (tabellaProdotti.getSelectedRow() >= 0) {
				if (((Prodotto) tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0)).getPrincipioAttivo() != null) {
					cercaEquivalente();
				} else {
					MessageBox.ok("Il farmaco o il presidio sanitario non ha un principio attivo!", "Farmaci / presidi sanitari", 0);
				}
			} else {
				MessageBox.ok("Selezionare un farmaco od un presidio sanitario!", "Farmaci / presidi sanitari", 0);
			}
		}
	}

	/**
	 * Stores the product held in hidden column 0 of the selected row as the result, then hides the
	 * dialog. Double-click and Enter reach this same code through seleziona.doClick().
	 */
	private class SelezionaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			if (tabellaProdotti.getSelectedRow() >= 0) {
				prodottoModel = (Prodotto) tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0);
				ProdottoSelezioneAvanzata.this.setVisible(false);
			} else {
				MessageBox.ok("Selezionare un farmaco od un presidio sanitario!", "Farmaci / presidi sanitari", 0);
			}
		}
	}

	/**
	 * Re-runs the product search on every insertion or removal, so each keystroke queries the
	 * manager once the trimmed text reaches three characters.
	 */
	private class RicercaProdottoDocumentListener implements DocumentListener {

		@Override
		public void changedUpdate(DocumentEvent e) {
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			cercaProdotto();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			cercaProdotto();
		}
	}

	/**
	 * Same pattern as the product search listener, with the three-character minimum turned on for
	 * typed input.
	 */
	private class RicercaPrincipioAttivoDocumentListener implements DocumentListener {

		@Override
		public void changedUpdate(DocumentEvent e) {
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			cercaPrincipioAttivo(true);
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			cercaPrincipioAttivo(true);
		}
	}

	private class RicercaAtcDocumentListener implements DocumentListener {

		@Override
		public void changedUpdate(DocumentEvent e) {
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			cercaAtc(true);
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			cercaAtc(true);
		}
	}

	/**
	 * Treats a double-click on a product row as pressing Seleziona. The first click of the pair
	 * has already selected the row.
	 */
	private class TabellaProdottiMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() == 2) {
				seleziona.doClick();
			}
		}
	}

	/**
	 * Read-only model over a list of active ingredients. A null list shows as zero rows. Column 0
	 * returns the object itself and column 1 its description.
	 */
	private class TabellaPrincipiAttiviTableModel extends DefaultTableModel {

		private List<PrincipioAttivo> principiAttivi;


		public void aggiorna(List<PrincipioAttivo> principiAttivi) {
			this.principiAttivi = principiAttivi;
			fireTableDataChanged();
		}

		@Override
		public int getRowCount() {
			return principiAttivi == null ? 0 : principiAttivi.size();
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "Principio attivo";
				default:
					return "*";
			}
		}

		/**
		 * Called only for rows below getRowCount(), so the list is non-null whenever a row is
		 * asked for.
		 */
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			PrincipioAttivo principioAttivo = principiAttivi.get(rowIndex);
			switch (columnIndex) {
				case 1:
					return principioAttivo.getDescrizione();
				default:
					return principioAttivo;
			}
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/**
	 * Each selection change in the active-ingredient table reloads the product table through
	 * aggiornaPrincipioAttivo.
	 */
	private class TabellaPrincipiAttiviListSelectionListener implements ListSelectionListener {

		@Override
		public void valueChanged(ListSelectionEvent e) {
			aggiornaPrincipioAttivo();
		}
	}

	/**
	 * Same layout as the active-ingredient model, holding ATC entries: column 0 is the object and
	 * column 1 its description.
	 */
	private class TabellaAtcTableModel extends DefaultTableModel {

		private List<Atc> atcs;


		public void aggiorna(List<Atc> Atc) {
			this.atcs = Atc;
			fireTableDataChanged();
		}

		@Override
		public int getRowCount() {
			return atcs == null ? 0 : atcs.size();
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "Atc";
				default:
					return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			Atc atc = atcs.get(rowIndex);
			switch (columnIndex) {
				case 1:
					return atc.getDescrizione();
				default:
					return atc;
			}
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/**
	 * Each selection change in the ATC table reloads the product table through aggiornaAtc.
	 */
	private class TabellaAtcListSelectionListener implements ListSelectionListener {

		@Override
		public void valueChanged(ListSelectionEvent e) {
			aggiornaAtc();
		}
	}

	/**
	 * Read-only model over the product list. Column 0 is the Prodotto itself, hidden and read by
	 * every action. Column 1 is the description, column 2 the price formatted to two decimals, and
	 * column 3 the class combined with the AIFA note details.
	 */
	private class TabellaProdottiTableModel extends DefaultTableModel {

		private List<Prodotto> prodotti;


		public void aggiorna(List<Prodotto> prodotti) {
			this.prodotti = prodotti;
			fireTableDataChanged();
		}

		@Override
		public int getRowCount() {
			return prodotti == null ? 0 : prodotti.size();
		}

		@Override
		public int getColumnCount() {
			return 4;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "Farmaco / presidio sanitario";
				case 2:
					return "Prezzo";
				case 3:
					return "Classe";
				default:
					return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			Prodotto prodotto = prodotti.get(rowIndex);
			switch (columnIndex) {
				case 1:
					return prodotto.getDescrizione();
				case 2:
					return UtilitaDouble.format(prodotto.getPrezzo(), 2);
				case 3:
					// Builds the class cell. With class code A and note details [1, 13], this
					// gives "A", then "A-", then "A-1,13,", and dropping the last character leaves
					// "A-1,13". With no class and details [79] the result is "79". With no details
					// the code alone is returned, untrimmed.
					String classe = prodotto.getClasse() == null ? "" : prodotto.getClasse().codice();
					if (prodotto.getNotaAifa() != null && prodotto.getNotaAifa().getDettaglio() != null && !prodotto.getNotaAifa().getDettaglio().isEmpty()) {
						classe += (classe.equals("") ? "" : "-");
						for (int i = 0; i < prodotto.getNotaAifa().getDettaglio().size(); i++) {
							classe += prodotto.getNotaAifa().getDettaglio().get(i) + ",";
						}
						// Runs only when at least one detail was appended, so there is always a
						// trailing comma to remove.
						classe = classe.substring(0, classe.length() - 1);
					}
					return classe;
				default:
					return prodotto;
			}
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/**
	 * Each selection change in the product table refreshes the detail fields and the monograph.
	 */
	private class TabellaProdottiListSelectionListener implements ListSelectionListener {

		@Override
		public void valueChanged(ListSelectionEvent e) {
			aggiornaProdotto();
		}
	}

	/**
	 * Installed for Object.class on the product table. It right-aligns the price column and
	 * centers the class column, and leaves the other columns as the default renderer draws them.
	 */
	private class TabellaProdottiTableCellRenderer extends DefaultTableCellRenderer {

		@Override
		public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			java.awt.Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (column == 2) {
				// A new opaque label takes the default component's text and colors, so the
				// alignment change does not alter the selected-row highlighting.
				JLabel label = new JLabel(((JLabel) component).getText());
				label.setHorizontalAlignment(SwingConstants.TRAILING);
				label.setOpaque(true);
				label.setBackground(component.getBackground());
				label.setForeground(component.getForeground());
				component = label;
			}
			if (column == 3) {
				JLabel label = new JLabel(((JLabel) component).getText());
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setOpaque(true);
				label.setBackground(component.getBackground());
				label.setForeground(component.getForeground());
				component = label;
			}
			return component;
		}
	}

	/**
	 * Set only by the Semplice action and read by the caller through isRicercaSemplice().
	 */
	private boolean ricercaSemplice = false;

	private JButton semplice;

	private JButton scheda;

	private JButton stampa;

	private JButton equivalenti;

	private JButton seleziona;

	private JLabel labelMonografia;

	private HTMLEditor monografia;

	private JTable tabellaPrincipiAttivi;

	private JScrollPane scrollPane2;

	private JLabel labelRicercaPrincipioAttivo;

	private JTextField ricercaPrincipioAttivo;

	private JTable tabellaAtc;

	private JScrollPane scrollPane3;

	private JLabel labelRicercaAtc;

	private JTextField ricercaAtc;

	private JLabel labelAtc;

	private JTextField atc;

	private JLabel labelClasse;

	private JTextField classe;

	private JLabel labelPrezzoSSN;

	private JNumeroTextField prezzoSSN;

	private JLabel labelPrezzo;

	private JNumeroTextField prezzo;

	private JLabel labelPrincipioAttivo;

	private JTextField principioAttivo;

	private JLabel labelDitta;

	private JTextField ditta;

	private JLabel labelProdotto;

	private JTextField prodotto;

	private JTable tabellaProdotti;

	private JScrollPane scrollPane1;

	private JLabel labelRicercaProdotto;

	private JTextField ricercaProdotto;

	/**
	 * Application-wide key listener registered at the end of the constructor. It is kept in a
	 * field so dispose can unregister the same instance.
	 */
	private AWTEventListener awtEventListener;


	/**
	 * Builds the dialog, fills the tables for the start mode and selects the first product.
	 * Example: tipo 'D' with a list of 12 products shows those 12 rows with row 0 selected. The
	 * prodotti list is used only in mode 'D'.
	 */
	public ProdottoSelezioneAvanzata(List<Prodotto> prodotti, char tipo, String ricerca) {

		setBounds(100, 100, 920, 660);
		setTitle("Selezione farmaco / presidio sanitario");
		// A null layout means every component below is positioned only by its setBounds call.
		getContentPane().setLayout(null);
		// Tab and Shift+Tab cycle only among the three search fields: product, ATC, active
		// ingredient, then back to product. Other components fall back to the layout order.
		setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {

			@Override
			public java.awt.Component getComponentAfter(Container aContainer, java.awt.Component aComponent) {
				if (aComponent == ricercaProdotto) {
					return ricercaAtc;
				} else if (aComponent == ricercaAtc) {
					return ricercaPrincipioAttivo;
				} else if (aComponent == ricercaPrincipioAttivo) {
					return ricercaProdotto;
				} else {
					return super.getComponentAfter(aContainer, aComponent);
				}
			}

			@Override
			public java.awt.Component getComponentBefore(Container aContainer, java.awt.Component aComponent) {
				if (aComponent == ricercaProdotto) {
					return ricercaPrincipioAttivo;
				} else if (aComponent == ricercaAtc) {
					return ricercaProdotto;
				} else if (aComponent == ricercaPrincipioAttivo) {
					return ricercaAtc;
				} else {
					return super.getComponentBefore(aContainer, aComponent);
				}
			}

			// The field focused first follows the start mode, so the user can type into the
			// matching search right away.
			@Override
			public java.awt.Component getFirstComponent(Container aContainer) {
				switch (tipo) {
					case 'A':
						return ricercaAtc;
					case 'D':
						return ricercaProdotto;
					case 'P':
						return ricercaPrincipioAttivo;
					default:
						return super.getFirstComponent(aContainer);
				}
			}
		});

		// labelRicercaProdotto
		{
			ricercaProdotto = new JTextField();
			ricercaProdotto.setBounds(205, 20, 240, 23);
			getContentPane().add(ricercaProdotto);
			// The listener is attached before the constructor sets the initial text, so the
			// setText calls further down also fire a search.
			ricercaProdotto.getDocument().addDocumentListener(new RicercaProdottoDocumentListener());
		}
		{
			labelRicercaProdotto = new JLabel();
			labelRicercaProdotto.setHorizontalAlignment(SwingConstants.TRAILING);
			labelRicercaProdotto.setLabelFor(ricercaProdotto);
			labelRicercaProdotto.setText("Farmaco / presidio sanitario");
			labelRicercaProdotto.setBounds(20, 20, 180, 23);
			getContentPane().add(labelRicercaProdotto);
		}

		// tabellaProdotti
		{
			scrollPane1 = new JScrollPane();
			scrollPane1.setBounds(20, 45, 425, 330);
			scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			getContentPane().add(scrollPane1, BorderLayout.CENTER);

			tabellaProdotti = new JTable();
			tabellaProdotti.addMouseListener(new TabellaProdottiMouseListener());
			// The tables cannot take focus, so keyboard focus stays in the search fields, and the
			// global key listener moves the table selection instead.
			tabellaProdotti.setFocusable(false);
			tabellaProdotti.setDefaultRenderer(Object.class, new TabellaProdottiTableCellRenderer());
			tabellaProdotti.setModel(new TabellaProdottiTableModel());
			tabellaProdotti.setRowHeight(23);
			tabellaProdotti.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			scrollPane1.setViewportView(tabellaProdotti);
			// Registered after the model is set, so selection changes from aggiorna and
			// setRowSelectionInterval reach aggiornaProdotto.
			tabellaProdotti.getSelectionModel().addListSelectionListener(new TabellaProdottiListSelectionListener());
		}

		// prodotto
		{
			prodotto = new JTextField();
			prodotto.setBounds(20, 410, 425, 23);
			getContentPane().add(prodotto);
			// The detail fields are display-only and are filled by aggiornaProdotto.
			prodotto.setEditable(false);
			prodotto.setFocusable(false);
		}
		{
			labelProdotto = new JLabel();
			labelProdotto.setLabelFor(prodotto);
			labelProdotto.setText("Farmaco / presidio sanitario");
			labelProdotto.setBounds(20, 395, 220, 15);
			getContentPane().add(labelProdotto);
		}

		// ditta
		{
			ditta = new JTextField();
			ditta.setBounds(120, 445, 325, 23);
			getContentPane().add(ditta);
			ditta.setEditable(false);
			ditta.setFocusable(false);
		}
		{
			labelDitta = new JLabel();
			labelDitta.setLabelFor(ditta);
			labelDitta.setText("Ditta");
			labelDitta.setBounds(20, 445, 100, 23);
			getContentPane().add(labelDitta);
		}

		// principioAttivo
		{
			principioAttivo = new JTextField();
			principioAttivo.setBounds(120, 470, 325, 23);
			getContentPane().add(principioAttivo);
			principioAttivo.setEditable(false);
			principioAttivo.setFocusable(false);
		}
		{
			labelPrincipioAttivo = new JLabel();
			labelPrincipioAttivo.setLabelFor(principioAttivo);
			labelPrincipioAttivo.setText("Principio attivo");
			labelPrincipioAttivo.setBounds(20, 470, 100, 23);
			getContentPane().add(labelPrincipioAttivo);
		}

		// prezzo
		{
			prezzo = new JNumeroTextField();
			prezzo.setDecimali(2);
			prezzo.setHorizontalAlignment(SwingConstants.TRAILING);
			prezzo.setBounds(120, 520, 100, 23);
			getContentPane().add(prezzo);
			prezzo.setEditable(false);
			prezzo.setFocusable(false);
		}
		{
			labelPrezzo = new JLabel();
			labelPrezzo.setLabelFor(prezzo);
			labelPrezzo.setText("Prezzo");
			labelPrezzo.setBounds(20, 520, 100, 23);
			getContentPane().add(labelPrezzo);
		}

		// prezzoSSN
		{
			prezzoSSN = new JNumeroTextField();
			prezzoSSN.setHorizontalAlignment(SwingConstants.TRAILING);
			prezzoSSN.setFocusable(false);
			prezzoSSN.setEditable(false);
			prezzoSSN.setDecimali(2);
			prezzoSSN.setBounds(120, 545, 100, 23);
			getContentPane().add(prezzoSSN);
		}
		{
			labelPrezzoSSN = new JLabel();
			labelPrezzoSSN.setLabelFor(prezzoSSN);
			labelPrezzoSSN.setText("Prezzo SSN");
			labelPrezzoSSN.setBounds(20, 545, 100, 23);
			getContentPane().add(labelPrezzoSSN);
		}

		// classe
		{
			classe = new JTextField();
			classe.setHorizontalAlignment(SwingConstants.CENTER);
			classe.setBounds(420, 520, 25, 23);
			getContentPane().add(classe);
			classe.setEditable(false);
			classe.setFocusable(false);
		}
		{
			labelClasse = new JLabel();
			labelClasse.setLabelFor(classe);
			labelClasse.setText("Classe");
			labelClasse.setBounds(365, 520, 55, 23);
			getContentPane().add(labelClasse);
		}

		// atc
		{
			atc = new JTextField();
			atc.setBounds(120, 495, 325, 23);
			getContentPane().add(atc);
			atc.setEditable(false);
			atc.setFocusable(false);
		}
		{
			labelAtc = new JLabel();
			labelAtc.setLabelFor(atc);
			labelAtc.setText("ATC");
			labelAtc.setBounds(20, 495, 100, 23);
			getContentPane().add(labelAtc);
		}

		// labelRicercaAtc
		{
			ricercaAtc = new JTextField();
			ricercaAtc.setBounds(590, 20, 300, 23);
			getContentPane().add(ricercaAtc);
			ricercaAtc.getDocument().addDocumentListener(new RicercaAtcDocumentListener());
		}
		{
			labelRicercaAtc = new JLabel();
			labelRicercaAtc.setHorizontalAlignment(SwingConstants.TRAILING);
			labelRicercaAtc.setLabelFor(ricercaAtc);
			labelRicercaAtc.setText("ATC");
			labelRicercaAtc.setBounds(465, 20, 120, 23);
			getContentPane().add(labelRicercaAtc);
		}

		// tabellaAtc
		{
			scrollPane3 = new JScrollPane();
			scrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane3.setBounds(465, 45, 425, 125);
			getContentPane().add(scrollPane3);

			tabellaAtc = new JTable();
			tabellaAtc.setFocusable(false);
			tabellaAtc.setModel(new TabellaAtcTableModel());
			tabellaAtc.setRowHeight(23);
			tabellaAtc.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			scrollPane3.setViewportView(tabellaAtc);
			tabellaAtc.getSelectionModel().addListSelectionListener(new TabellaAtcListSelectionListener());
		}

		// labelRicercaPrincipioAttivo
		{
			ricercaPrincipioAttivo = new JTextField();
			ricercaPrincipioAttivo.setBounds(590, 185, 300, 23);
			getContentPane().add(ricercaPrincipioAttivo);
			ricercaPrincipioAttivo.getDocument().addDocumentListener(new RicercaPrincipioAttivoDocumentListener());
		}
		{
			labelRicercaPrincipioAttivo = new JLabel();
			labelRicercaPrincipioAttivo.setHorizontalAlignment(SwingConstants.TRAILING);
			labelRicercaPrincipioAttivo.setLabelFor(ricercaPrincipioAttivo);
			labelRicercaPrincipioAttivo.setText("Principio attivo");
			labelRicercaPrincipioAttivo.setBounds(465, 185, 120, 23);
			getContentPane().add(labelRicercaPrincipioAttivo);
		}

		// tabellaPrincipiAttivi
		{
			scrollPane2 = new JScrollPane();
			scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane2.setBounds(465, 210, 425, 125);
			getContentPane().add(scrollPane2);

			tabellaPrincipiAttivi = new JTable();
			tabellaPrincipiAttivi.setFocusable(false);
			tabellaPrincipiAttivi.setModel(new TabellaPrincipiAttiviTableModel());
			tabellaPrincipiAttivi.setRowHeight(23);
			tabellaPrincipiAttivi.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			scrollPane2.setViewportView(tabellaPrincipiAttivi);
			tabellaPrincipiAttivi.getSelectionModel().addListSelectionListener(new TabellaPrincipiAttiviListSelectionListener());
		}

		// monografia
		{
			monografia = new HTMLEditor();
			monografia.setEditable(false);
			monografia.setFocusable(false);
			monografia.setBounds(465, 370, 425, 200);
			getContentPane().add(monografia);
		}
		{
			labelMonografia = new JLabel();
			labelMonografia.setLabelFor(monografia);
			labelMonografia.setText("Monografia");
			labelMonografia.setBounds(465, 354, 100, 15);
			getContentPane().add(labelMonografia);
		}

		// button
		{
			seleziona = new JButton();
			seleziona.setFocusable(false);
			seleziona.addActionListener(new SelezionaActionListener());
			seleziona.setToolTipText("Selezionare il farmaco o il presidio sanitario");
			seleziona.setMnemonic(KeyEvent.VK_S);
			seleziona.setBounds(120, 585, 130, 30);
			getContentPane().add(seleziona);
			seleziona.setText("Seleziona");
			seleziona.setIcon(Costanti.ICONASELEZIONA);
		}
		{
			equivalenti = new JButton();
			equivalenti.addActionListener(new EquivalentiActionListener());
			getContentPane().add(equivalenti);
			equivalenti.setToolTipText("Ricercare i farmaci o gli presidi sanitari equivalenti a quello selezionato");
			equivalenti.setMnemonic(KeyEvent.VK_E);
			equivalenti.setFocusable(false);
			equivalenti.setText("Equivalenti");
			equivalenti.setBounds(255, 585, 130, 30);
			equivalenti.setIcon(Costanti.ICONAEQUIVALENTI);
		}
		{
			stampa = new JButton();
			stampa.setFocusable(false);
			stampa.addActionListener(new StampaActionListener());
			stampa.setToolTipText("Stampare la monografia del farmaco o del presidio sanitario");
			stampa.setMnemonic(KeyEvent.VK_M);
			stampa.setBounds(390, 585, 130, 30);
			getContentPane().add(stampa);
			stampa.setText("Monografia");
			stampa.setIcon(Costanti.ICONASTAMPA);
		}
		{
			scheda = new JButton();
			scheda.addActionListener(new SchedaActionListener());
			scheda.setToolTipText("Visualizzare la scheda tecnica del farmaco o del presidio sanitario");
			scheda.setMnemonic(KeyEvent.VK_H);
			scheda.setFocusable(false);
			scheda.setText("Scheda");
			scheda.setBounds(525, 585, 130, 30);
			getContentPane().add(scheda);
			scheda.setIcon(Costanti.ICONATESTO);
		}
		{
			semplice = new JButton();
			semplice.addActionListener(new SempliceActionListener());
			semplice.setToolTipText("Aprire la ricerca semplice");
			semplice.setMnemonic(KeyEvent.VK_P);
			semplice.setFocusable(false);
			semplice.setText("<< Semplice");
			semplice.setBounds(660, 585, 130, 30);
			getContentPane().add(semplice);
		}

		this.tipo = tipo;

		// The view style sheet is added once here. aggiornaProdotto later only replaces the text.
		monografia.addStyleSheet(UtilitaRisorse.getMonografiaViewStyleSheet());

		// Column 0 holds the model object and is collapsed to zero width so it stays readable
		// through getValueAt but is never visible.
		tabellaProdotti.getColumnModel().getColumn(0).setMinWidth(0);
		tabellaProdotti.getColumnModel().getColumn(0).setMaxWidth(0);
		tabellaProdotti.getColumnModel().getColumn(0).setPreferredWidth(0);

		// The visible columns get fixed widths: 295, 62 and 50 pixels, 407 in total, in a
		// 425-pixel scroll pane whose vertical bar is always shown.
		tabellaProdotti.getColumnModel().getColumn(1).setMinWidth(296 - 1);
		tabellaProdotti.getColumnModel().getColumn(1).setMaxWidth(296 - 1);
		tabellaProdotti.getColumnModel().getColumn(1).setPreferredWidth(296 - 1);

		tabellaProdotti.getColumnModel().getColumn(2).setMinWidth(63 - 1);
		tabellaProdotti.getColumnModel().getColumn(2).setMaxWidth(63 - 1);
		tabellaProdotti.getColumnModel().getColumn(2).setPreferredWidth(63 - 1);

		tabellaProdotti.getColumnModel().getColumn(3).setMinWidth(51 - 1);
		tabellaProdotti.getColumnModel().getColumn(3).setMaxWidth(51 - 1);
		tabellaProdotti.getColumnModel().getColumn(3).setPreferredWidth(51 - 1);

		tabellaAtc.getColumnModel().getColumn(0).setMinWidth(0);
		tabellaAtc.getColumnModel().getColumn(0).setMaxWidth(0);
		tabellaAtc.getColumnModel().getColumn(0).setPreferredWidth(0);

		tabellaAtc.getColumnModel().getColumn(1).setMinWidth(408 - 1);
		tabellaAtc.getColumnModel().getColumn(1).setMaxWidth(408 - 1);
		tabellaAtc.getColumnModel().getColumn(1).setPreferredWidth(408 - 1);

		tabellaPrincipiAttivi.getColumnModel().getColumn(0).setMinWidth(0);
		tabellaPrincipiAttivi.getColumnModel().getColumn(0).setMaxWidth(0);
		tabellaPrincipiAttivi.getColumnModel().getColumn(0).setPreferredWidth(0);

		tabellaPrincipiAttivi.getColumnModel().getColumn(1).setMinWidth(408 - 1);
		tabellaPrincipiAttivi.getColumnModel().getColumn(1).setMaxWidth(408 - 1);
		tabellaPrincipiAttivi.getColumnModel().getColumn(1).setPreferredWidth(408 - 1);

		// Column order is locked because every lookup reads model objects at view column 0 with
		// getValueAt.
		tabellaProdotti.getTableHeader().setReorderingAllowed(false);
		tabellaAtc.getTableHeader().setReorderingAllowed(false);
		tabellaPrincipiAttivi.getTableHeader().setReorderingAllowed(false);

		// In mode 'A' the setText call already fires cercaAtc(true) through the listener. The
		// explicit cercaAtc(false) then repeats the search without the three-character minimum, so
		// even one or two characters of start text produce results. Mode 'P' works the same way
		// for active ingredients.
		switch (tipo) {
			case 'A':
				ricercaAtc.setText(ricerca);
				cercaAtc(false);
				break;
			case 'D':
				// setText first runs the listener's cercaProdotto query. The next line then
				// replaces that result with the list passed by the caller, so the caller's list is
				// what is shown.
				ricercaProdotto.setText(ricerca);
				((TabellaProdottiTableModel) tabellaProdotti.getModel()).aggiorna(prodotti);
				break;
			case 'P':
				ricercaPrincipioAttivo.setText(ricerca);
				cercaPrincipioAttivo(false);
				break;
		}

		// Selecting row 0 triggers aggiornaProdotto through the selection listener when the table
		// has rows.
		if (tabellaProdotti.getRowCount() > 0) {
			tabellaProdotti.setRowSelectionInterval(0, 0);
		}

		// Called directly as well, so the detail fields are also set when the table is empty and
		// no selection event fires.
		aggiornaProdotto();

		// Sees every key event in the application. Each branch therefore acts only when
		// isSelected() returns true.
		awtEventListener = new AWTEventListener() {

			@Override
			public void eventDispatched(AWTEvent event) {
				// The cast always succeeds, because the listener is registered with KEY_EVENT_MASK
				// only.
				KeyEvent key = (KeyEvent) event;
				if (isSelected()) {
					if (key.getID() == KeyEvent.KEY_PRESSED) {
						// Enter anywhere in the dialog runs the same path as the Seleziona button,
						// including its message when no product row is selected.
						if (key.getKeyCode() == KeyEvent.VK_ENTER) {
							seleziona.doClick();
						} else {
							// Alt+arrows move focus by the on-screen placement: the product search
							// is on the left, the ATC search is top right and the
							// active-ingredient search is below it. Moves that go nowhere are
							// ignored.
							if ((key.getModifiers() & KeyEvent.ALT_MASK) != 0) {
								switch (key.getKeyCode()) {
									case KeyEvent.VK_LEFT:
										if (ricercaAtc.isFocusOwner() || ricercaPrincipioAttivo.isFocusOwner()) {
											ricercaProdotto.requestFocusInWindow();
										}
										break;
									case KeyEvent.VK_UP:
										if (ricercaPrincipioAttivo.isFocusOwner()) {
											ricercaAtc.requestFocusInWindow();
										}
										break;
									case KeyEvent.VK_RIGHT:
										if (ricercaProdotto.isFocusOwner()) {
											ricercaAtc.requestFocusInWindow();
										}
										break;
									case KeyEvent.VK_DOWN:
										if (ricercaAtc.isFocusOwner()) {
											ricercaPrincipioAttivo.requestFocusInWindow();
										}
										break;
								}
							} else {
								// Plain Up and Down are left to combo boxes and their editors.
								// Otherwise they move the selection in the table belonging to the
								// focused search field, while the caret stays in the field.
								if (getFocusOwner() != null && !(getFocusOwner() instanceof JComboBox) && !(getFocusOwner().getParent() instanceof JComboBox)) {
									switch (key.getKeyCode()) {
										case KeyEvent.VK_UP:
											if (ricercaProdotto.isFocusOwner()) {
												scorriProdotto(false);
											} else if (ricercaAtc.isFocusOwner()) {
												scorriAtc(false);
											} else if (ricercaPrincipioAttivo.isFocusOwner()) {
												scorriPrincipioAttivo(false);
											}
											break;
										case KeyEvent.VK_DOWN:
											if (ricercaProdotto.isFocusOwner()) {
												scorriProdotto(true);
											} else if (ricercaAtc.isFocusOwner()) {
												scorriAtc(true);
											} else if (ricercaPrincipioAttivo.isFocusOwner()) {
												scorriPrincipioAttivo(true);
											}
											break;
									}
								}
							}
						}
					}
				}
			}
		};
		// Registered with the default toolkit, which outlives the dialog, so dispose must remove
		// it.
		Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
	}

	/**
	 * The dialog edits no stored data, so it always reports no unsaved changes, and save does
	 * nothing.
	 */
	@Override
	protected boolean isUnsaved() {
		return false;
	}

	@Override
	protected void save() throws Exception {
	}

	/**
	 * Unregisters the global key listener before closing. Without this step the toolkit would keep
	 * the listener and this dialog reachable, and it would keep receiving key events.
	 */
	@Override
	public void dispose() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
		super.dispose();
	}

	/**
	 * Null unless Seleziona completed with a row selected, for example when the dialog was closed
	 * another way or after Semplice.
	 */
	public Prodotto getProdotto() {
		return prodottoModel;
	}

	/**
	 * Returns the list the product table currently shows, which may come from any of the searches,
	 * the equivalents action or the constructor. It is null after a product search shorter than
	 * three characters.
	 */
	public List<Prodotto> getProdotti() {
		return ((TabellaProdottiTableModel) tabellaProdotti.getModel()).prodotti;
	}

	/**
	 * Returns only the product search text, not the ATC or active-ingredient text.
	 */
	public String getRicerca() {
		return ricercaProdotto.getText();
	}

	public boolean isRicercaSemplice() {
		return ricercaSemplice;
	}

	/**
	 * Each manager is created on first use and then reused for later searches.
	 */
	private ProdottoManager getProdottoManager() {
		prodottoManager = prodottoManager == null ? new ProdottoManager() : prodottoManager;
		return prodottoManager;
	}

	private AtcManager getAtcManager() {
		atcManager = atcManager == null ? new AtcManager() : atcManager;
		return atcManager;
	}

	private PrincipioAttivoManager getPrincipioAttivoManager() {
		principioAttivoManager = principioAttivoManager == null ? new PrincipioAttivoManager() : principioAttivoManager;
		return principioAttivoManager;
	}

	/**
	 * Moves the product selection one row down or up and keeps it visible. If nothing is selected,
	 * the first press of either key selects row 0. With 5 rows and row 4 selected, Down keeps row
	 * 4. An empty table is left untouched.
	 */
	private void scorriProdotto(boolean giu) {
		if (tabellaProdotti.getRowCount() > 0) {
			if (tabellaProdotti.getSelectedRow() < 0) {
				tabellaProdotti.setRowSelectionInterval(0, 0);
			} else {
				if (giu) {
					if (tabellaProdotti.getSelectedRow() < tabellaProdotti.getRowCount() - 1) {
						tabellaProdotti.setRowSelectionInterval(tabellaProdotti.getSelectedRow() + 1, tabellaProdotti.getSelectedRow() + 1);
					}
				} else {
					if (tabellaProdotti.getSelectedRow() > 0) {
						tabellaProdotti.setRowSelectionInterval(tabellaProdotti.getSelectedRow() - 1, tabellaProdotti.getSelectedRow() - 1);
					}
				}
			}
			// After the branch above a row is always selected, so getCellRect gets a valid index.
			tabellaProdotti.scrollRectToVisible(tabellaProdotti.getCellRect(tabellaProdotti.getSelectedRow(), 0, true));
		}
	}

	/**
	 * Same stepping and scrolling as scorriProdotto, applied to the ATC table.
	 */
	private void scorriAtc(boolean giu) {
		if (tabellaAtc.getRowCount() > 0) {
			if (tabellaAtc.getSelectedRow() < 0) {
				tabellaAtc.setRowSelectionInterval(0, 0);
			} else {
				if (giu) {
					if (tabellaAtc.getSelectedRow() < tabellaAtc.getRowCount() - 1) {
						tabellaAtc.setRowSelectionInterval(tabellaAtc.getSelectedRow() + 1, tabellaAtc.getSelectedRow() + 1);
					}
				} else {
					if (tabellaAtc.getSelectedRow() > 0) {
						tabellaAtc.setRowSelectionInterval(tabellaAtc.getSelectedRow() - 1, tabellaAtc.getSelectedRow() - 1);
					}
				}
			}
			tabellaAtc.scrollRectToVisible(tabellaAtc.getCellRect(tabellaAtc.getSelectedRow(), 0, true));
		}
	}

	/**
	 * Same stepping and scrolling as scorriProdotto, applied to the active-ingredient table.
	 */
	private void scorriPrincipioAttivo(boolean giu) {
		if (tabellaPrincipiAttivi.getRowCount() > 0) {
			if (tabellaPrincipiAttivi.getSelectedRow() < 0) {
				tabellaPrincipiAttivi.setRowSelectionInterval(0, 0);
			} else {
				if (giu) {
					if (tabellaPrincipiAttivi.getSelectedRow() < tabellaPrincipiAttivi.getRowCount() - 1) {
						tabellaPrincipiAttivi.setRowSelectionInterval(tabellaPrincipiAttivi.getSelectedRow() + 1, tabellaPrincipiAttivi.getSelectedRow() + 1);
					}
				} else {
					if (tabellaPrincipiAttivi.getSelectedRow() > 0) {
						tabellaPrincipiAttivi.setRowSelectionInterval(tabellaPrincipiAttivi.getSelectedRow() - 1, tabellaPrincipiAttivi.getSelectedRow() - 1);
					}
				}
			}
			tabellaPrincipiAttivi.scrollRectToVisible(tabellaPrincipiAttivi.getCellRect(tabellaPrincipiAttivi.getSelectedRow(), 0, true));
		}
	}

	/**
	 * Text that is under three characters after trimming clears the product table, because the
	 * model counts a null list as zero rows. For example, " ab " trims to "ab" and clears the
	 * table, while "asp" queries the manager by description.
	 */
	private void cercaProdotto() {
		((TabellaProdottiTableModel) tabellaProdotti.getModel()).aggiorna(ricercaProdotto.getText().trim().length() < 3 ? null : getProdottoManager().getByDescrizione(ricercaProdotto.getText()));
		// Selecting the first result drives aggiornaProdotto, so the detail panel follows each
		// keystroke.
		if (tabellaProdotti.getRowCount() > 0) {
			tabellaProdotti.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * With controlloCaratteri false the length check is skipped, so the constructor can search
	 * with any start text, even an empty one. Selecting row 0 then triggers
	 * aggiornaPrincipioAttivo, which reloads the product table.
	 */
	private void cercaPrincipioAttivo(boolean controlloCaratteri) {
		((TabellaPrincipiAttiviTableModel) tabellaPrincipiAttivi.getModel()).aggiorna(controlloCaratteri && ricercaPrincipioAttivo.getText().trim().length() < 3 ? null : getPrincipioAttivoManager().getByDescrizione(ricercaPrincipioAttivo.getText()));
		if (tabellaPrincipiAttivi.getRowCount() > 0) {
			tabellaPrincipiAttivi.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * Queries ATC entries by code or description, with the same three-character rule as the other
	 * searches. Selecting row 0 cascades into aggiornaAtc and then into the product details.
	 */
	private void cercaAtc(boolean controlloCaratteri) {
		((TabellaAtcTableModel) tabellaAtc.getModel()).aggiorna(controlloCaratteri && ricercaAtc.getText().trim().length() < 3 ? null : getAtcManager().getByCodiceDescrizione(ricercaAtc.getText()));
		if (tabellaAtc.getRowCount() > 0) {
			tabellaAtc.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * Reads the active ingredient of the selected product before replacing the list. The caller
	 * has checked that a row exists and that the ingredient is non-null.
	 */
	private void cercaEquivalente() {
		((TabellaProdottiTableModel) tabellaProdotti.getModel()).aggiorna(getProdottoManager().getByPrincipioAttivoEquivalente(((Prodotto) tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0)).getPrincipioAttivo()));
		if (tabellaProdotti.getRowCount() > 0) {
			tabellaProdotti.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * Copies the selected product into the read-only fields, using empty text for a missing
	 * company, ingredient, class, ATC or monograph. With no selection, it clears all of them.
	 */
	private void aggiornaProdotto() {
		Prodotto prodottoSelezionato = null;
		if (tabellaProdotti.getSelectedRow() >= 0) {
			prodottoSelezionato = (Prodotto) tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0);
		}
		if (prodottoSelezionato != null) {
			prodotto.setText(prodottoSelezionato.getDescrizione());
			ditta.setText(prodottoSelezionato.getAziendaFarmaceutica() == null ? "" : prodottoSelezionato.getAziendaFarmaceutica().getDescrizione());
			principioAttivo.setText(prodottoSelezionato.getPrincipioAttivo() == null ? "" : prodottoSelezionato.getPrincipioAttivo().getDescrizione());
			prezzo.setValue(prodottoSelezionato.getPrezzo());
			prezzoSSN.setValue(prodottoSelezionato.getPrezzoSSN());
			classe.setText(prodottoSelezionato.getClasse() == null ? "" : prodottoSelezionato.getClasse().codice());
			atc.setText(prodottoSelezionato.getAtc() == null ? "" : prodottoSelezionato.getAtc().getDescrizione());
			monografia.setText(prodottoSelezionato.getMonografia() == null ? "" : prodottoSelezionato.getMonografia().getDescrizione());
			// Moves the caret to the start, so a long monograph is shown from its first line
			// instead of wherever setText left the view.
			monografia.getCaret().setDot(0);
		} else {
			prodotto.setText("");
			ditta.setText("");
			principioAttivo.setText("");
			// The cast fixes which setValue overload receives the null that empties the number
			// field.
			prezzo.setValue((Double) null);
			prezzoSSN.setValue((Double) null);
			classe.setText("");
			atc.setText("");
			monografia.setText("");
		}
	}

	/**
	 * Data refreshes also send selection events with no row selected, and the guard ignores those.
	 * A selected ingredient replaces the product table with its products and selects the first
	 * one.
	 */
	private void aggiornaPrincipioAttivo() {
		if (tabellaPrincipiAttivi.getSelectedRow() >= 0) {
			((TabellaProdottiTableModel) tabellaProdotti.getModel()).aggiorna(getProdottoManager().getByPrincipioAttivo((PrincipioAttivo) tabellaPrincipiAttivi.getValueAt(tabellaPrincipiAttivi.getSelectedRow(), 0)));
			if (tabellaProdotti.getRowCount() > 0) {
				tabellaProdotti.setRowSelectionInterval(0, 0);
			}
		}
	}

	/**
	 * Works like aggiornaPrincipioAttivo, but loads the products for the selected ATC entry, so a
	 * new ATC search result immediately changes the product list.
	 */
	private void aggiornaAtc() {
		if (tabellaAtc.getSelectedRow() >= 0) {
			((TabellaProdottiTableModel) tabellaProdotti.getModel()).aggiorna(getProdottoManager().getByAtc((Atc) tabellaAtc.getValueAt(tabellaAtc.getSelectedRow(), 0)));
			if (tabellaProdotti.getRowCount() > 0) {
				tabellaProdotti.setRowSelectionInterval(0, 0);
			}
		}
	}
}
