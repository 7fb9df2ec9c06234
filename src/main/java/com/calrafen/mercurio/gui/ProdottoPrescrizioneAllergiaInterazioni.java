/*
 * A confirmation dialog shown before prescribing a product: it shows the product, an optional
 * allergy with its notes, and a table of other products whose active ingredient interacts with it.
 * The private constructor builds fixed-size panels. The public one then fills the table model,
 * looking up each pair of active ingredients through the manager. Only when a patient session is
 * loaded does it hide empty panels and resize the window. Selecting a row copies that
 * interaction's description into a floating text box, created on first use in the desktop's popup
 * layer; activation shows it, deactivation hides it, and dispose removes it. The choice is exposed
 * through isPrescritto, which only the Prescrivi button sets.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.InterazionePrincipioAttivoManager;
import com.calrafen.mercurio.model.Allergia;
import com.calrafen.mercurio.model.InterazionePrincipioAttivo;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

public class ProdottoPrescrizioneAllergiaInterazioni extends Modal {

	private class AnnullaActionListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			// The dialog is hidden, not disposed, and prescritto keeps its value (false unless
			// Prescrivi ran first), so the caller can still read the outcome.
			setVisible(false);
		}
	}

	/**
	 * Classe interna al fine di memorizzare oltre il
	 * descrittore del farmaco, anche una descrizione dell'interazione
	 */
	@SuppressWarnings("unused")
	private class Interazione {

		/**
		 * The other product found to interact with the one being prescribed.
		 */
		public Prodotto prodotto;
		/**
		 * Null when the manager returns no record for the pair of active ingredients; the text box
		 * then ends up empty and stays hidden.
		 */
		public String descrizione;

		public Interazione(final Prodotto prodotto, final String descrizione) {
			this.prodotto = prodotto;
			this.descrizione = descrizione;
		}
	}

	private class PrescriviActionListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			// The flag is set before hiding, so anything reacting to the dialog closing already
			// sees true.
			prescritto = true;
			setVisible(false);
		}
	}

	/**
	 * Ascoltatore sulla selezione di un'interazione
	 */
	private class TabellaInterazioniListSelectionListener implements ListSelectionListener {

		@Override
		public void valueChanged(final ListSelectionEvent e) {
			// Intermediate events during a drag are skipped, and so is a cleared selection, where
			// getSelectedRow returns -1.
			if (!e.getValueIsAdjusting() && tabellaInterazioni.getSelectedRow() >= 0) {
				// Column 0 holds the whole Interazione object, so the description is read from it
				// and does not depend on the visible columns.
				final String descrizione = ((ProdottoPrescrizioneAllergiaInterazioni.Interazione) tabellaInterazioni.getValueAt(
						tabellaInterazioni.getSelectedRow(), 0)).descrizione;
				setVisualizzazioneDescrizioneInterazioneTesto(descrizione);
				mostraDescrizioneInterazioneVeloce();
			}
		}

	}

	/**
	 * Modello delle interazioni
	 */
	private class TabellaInterazioniTableModel extends DefaultTableModel {

		/**
		 * One entry per input product, in input order, including products with no description.
		 */
		private List<Interazione> interazioni = new ArrayList<Interazione>();

		public TabellaInterazioniTableModel(final List<Prodotto> prodotti) {
			if (prodotti != null) {
				for (final Prodotto prodotto : prodotti) {
					// This uses prodottoModel, so the field must be assigned before the model is
					// built; the public constructor does that at the line before it creates the
					// model.
					final InterazionePrincipioAttivo interazionePrincipioAttivo = getInterazionePrincipioAttivoManager().get(prodottoModel.getPrincipioAttivo(),
							prodotto.getPrincipioAttivo());
					// The description is trimmed so that whitespace-only text counts as blank when
					// the text box decides whether to show.
					interazioni.add(new Interazione(prodotto, interazionePrincipioAttivo == null ? null : interazionePrincipioAttivo.getDescrizione().trim()));
				}
			}
		}

		@Override
		public int getRowCount() {
			// The null guard returns 0 if this is called while the field is still unset, as it
			// would be during the superclass constructor, before field initializers run.
			return interazioni == null ? 0 : interazioni.size();
		}

		@Override
		public int getColumnCount() {
			// Column 0 is the hidden object column, column 1 the product name and column 2 the
			// interaction text.
			return 3;
		}

		@Override
		public String getColumnName(final int columnIndex) {
			// The default branch covers column 0 and any out-of-range index.
			switch (columnIndex) {
			default:
				return "*";
			case 1:
				return "Farmaco / presidio sanitario";
			case 2:
				return "Descrizione";
			}
		}

		@Override
		public Object getValueAt(final int rowIndex, final int columnIndex) {
			final Interazione interazione = interazioni.get(rowIndex);
			// Column 0 returns the Interazione itself, which the selection listener casts back.
			switch (columnIndex) {
			default:
				return interazione;
			case 1:
				return interazione.prodotto.getDescrizione();
			case 2:
				return interazione.descrizione;
			}
		}

		@Override
		public boolean isCellEditable(final int row, final int column) {
			// Every cell is read-only; the table is only for browsing and selecting.
			return false;
		}
	}

	/**
	 * This stays false unless the Prescrivi button is pressed.
	 */
	private boolean prescritto = false;

	private JButton annulla;
	private JButton prescrivi;
	private JPanel pannelloPulsanti;
	private JLabel labelTabellaInterazioni;
	private JTable tabellaInterazioni;
	private JScrollPane scrollPane2;
	private JPanel pannelloInterazioni;
	private JLabel labelNote;
	private JTextArea note;
	private JScrollPane scrollPane1;
	private JPanel pannelloNote;
	private JLabel labelAtc;
	private JTextField atc;
	private JPanel pannelloAllergia;
	private JLabel labelProdotto;
	private JTextField prodotto;
	private JPanel pannelloProdotto;
	/**
	 * The product being prescribed; its active ingredient is one side of every interaction lookup.
	 */
	private Prodotto prodottoModel;
	private InterazionePrincipioAttivoManager interazionePrincipioAttivoManager;
	/**
	 * Null until getVisualizzazioneDescrizioneInterazione first builds it; dispose relies on that
	 * to know whether there is anything to remove.
	 */
	private JScrollPane visualizzazioneDescrizioneInterazione;

	/**
	 * Costruttore dell'ProdottoPrescrizioneAllergiaInterazioni con parametri
	 * 
	 * @param prodottoModel
	 *            Prodotto da prescrivere
	 * @param allergiaModel
	 *            Allergia da visualizzare
	 * @param interazioni
	 *            Prodotti che interagiscono con il prodotto da prescrivere
	 */
	public ProdottoPrescrizioneAllergiaInterazioni(final Prodotto prodottoModel, final Allergia allergiaModel, final List<Prodotto> interazioni) {
		// The private constructor runs first, so tabellaInterazioni and the panels already exist.
		this();
		// This must come before the model is built, because the model's constructor reads
		// prodottoModel.
		this.prodottoModel = prodottoModel;
		tabellaInterazioni.setModel(new TabellaInterazioniTableModel(interazioni));
		// The listener is registered before the first row is selected below, so that selection
		// already fills and shows the description box.
		tabellaInterazioni.getSelectionModel().addListSelectionListener(new TabellaInterazioniListSelectionListener());
		// Zero widths hide the object column while it stays in the model for the listener. The
		// other two columns, 250 + 582 = 832, fit inside the 850-wide scroll pane, which always
		// shows a vertical bar and never a horizontal one.
		tabellaInterazioni.getColumnModel().getColumn(0).setMinWidth(0);
		tabellaInterazioni.getColumnModel().getColumn(0).setMaxWidth(0);
		tabellaInterazioni.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabellaInterazioni.getColumnModel().getColumn(1).setMinWidth(250);
		tabellaInterazioni.getColumnModel().getColumn(1).setMaxWidth(250);
		tabellaInterazioni.getColumnModel().getColumn(1).setPreferredWidth(250);
		tabellaInterazioni.getColumnModel().getColumn(2).setMinWidth(582);
		tabellaInterazioni.getColumnModel().getColumn(2).setMaxWidth(582);
		tabellaInterazioni.getColumnModel().getColumn(2).setPreferredWidth(582);
		tabellaInterazioni.getTableHeader().setReorderingAllowed(false);
		// setRowSelectionInterval throws on an empty table, so the first row is selected only when
		// rows exist.
		if (tabellaInterazioni.getRowCount() > 0) {
			tabellaInterazioni.setRowSelectionInterval(0, 0);
		}
		// Se il paziente è stato caricato si visualizzano i dati
		if (Sessione.getSessionePazienteCorrente() != null) {
			// Imposta i dati della maschera
			sistemaMaschera(prodottoModel, allergiaModel, interazioni);
		}
	}

	/**
	 * This builds only the widgets; it is reached only through the public constructor.
	 */
	private ProdottoPrescrizioneAllergiaInterazioni() {
		// These bounds apply only until sistemaMaschera calls pack.
		setBounds(100, 100, 350, 525);

		// Prescrivi is made the first component, so keyboard focus starts on it.
		setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {

			@Override
			public Component getFirstComponent(final Container aContainer) {
				return prescrivi;
			}
		});

		// The zero-gap FlowLayout stacks the panels; sistemaMaschera makes every panel nearly as
		// wide as the content pane, so each one wraps onto its own row.
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setVgap(0);
		flowLayout.setHgap(0);
		getContentPane().setLayout(flowLayout);
		pannelloProdotto = new JPanel();
		pannelloProdotto.setMaximumSize(new Dimension(340, 65));
		pannelloProdotto.setMinimumSize(new Dimension(340, 65));
		pannelloProdotto.setPreferredSize(new Dimension(340, 65));
		// A null layout means every child is placed by its own setBounds.
		pannelloProdotto.setLayout(null);
		getContentPane().add(pannelloProdotto);
		prodotto = new JTextField();
		// The display fields are not focusable, so focus traversal skips them and reaches only the
		// buttons.
		prodotto.setFocusable(false);
		prodotto.setBounds(20, 35, 300, 23);
		pannelloProdotto.add(prodotto);
		labelProdotto = new JLabel();
		labelProdotto.setLabelFor(prodotto);
		labelProdotto.setText("Farmaco / presidio sanitario");
		labelProdotto.setBounds(20, 20, 300, 15);
		pannelloProdotto.add(labelProdotto);
		pannelloAllergia = new JPanel();
		pannelloAllergia.setMaximumSize(new Dimension(340, 50));
		pannelloAllergia.setMinimumSize(new Dimension(340, 50));
		pannelloAllergia.setPreferredSize(new Dimension(340, 50));
		pannelloAllergia.setLayout(null);
		getContentPane().add(pannelloAllergia);
		atc = new JTextField();
		atc.setFocusable(false);
		atc.setBounds(20, 20, 300, 23);
		pannelloAllergia.add(atc);
		labelAtc = new JLabel();
		labelAtc.setLabelFor(atc);
		labelAtc.setText("Allergia");
		labelAtc.setBounds(20, 5, 300, 15);
		pannelloAllergia.add(labelAtc);
		pannelloNote = new JPanel();
		pannelloNote.setMaximumSize(new Dimension(340, 125));
		pannelloNote.setMinimumSize(new Dimension(340, 125));
		pannelloNote.setPreferredSize(new Dimension(340, 125));
		pannelloNote.setLayout(null);
		getContentPane().add(pannelloNote);
		scrollPane1 = new JScrollPane();
		scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane1.setBounds(20, 20, 300, 100);
		pannelloNote.add(scrollPane1);
		note = new JTextArea();
		note.setLineWrap(true);
		note.setWrapStyleWord(true);
		note.setFocusable(false);
		scrollPane1.setViewportView(note);
		labelNote = new JLabel();
		labelNote.setLabelFor(note);
		labelNote.setText("Note allergia");
		labelNote.setBounds(20, 5, 300, 15);
		pannelloNote.add(labelNote);
		pannelloInterazioni = new JPanel();
		// This panel is 890 wide against 340 for the others; sistemaMaschera widens the others to
		// match when this one is visible.
		pannelloInterazioni.setMaximumSize(new Dimension(890, 200));
		pannelloInterazioni.setMinimumSize(new Dimension(890, 200));
		pannelloInterazioni.setPreferredSize(new Dimension(890, 200));
		pannelloInterazioni.setLayout(null);
		getContentPane().add(pannelloInterazioni);
		scrollPane2 = new JScrollPane();
		scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane2.setBounds(20, 20, 850, 175);
		pannelloInterazioni.add(scrollPane2);
		tabellaInterazioni = new JTable();
		// Single selection guarantees the listener reads exactly one row.
		tabellaInterazioni.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabellaInterazioni.setRowHeight(23);
		scrollPane2.setViewportView(tabellaInterazioni);
		labelTabellaInterazioni = new JLabel();
		labelTabellaInterazioni.setLabelFor(tabellaInterazioni);
		labelTabellaInterazioni.setText("Interazioni");
		labelTabellaInterazioni.setBounds(20, 5, 300, 15);
		pannelloInterazioni.add(labelTabellaInterazioni);

		// Centered buttons with a 10-pixel vertical gap fill the 55-pixel-high panel.
		FlowLayout pulsanti = new FlowLayout();
		pulsanti.setVgap(10);
		pannelloPulsanti = new JPanel();
		pannelloPulsanti.setLayout(pulsanti);
		pannelloPulsanti.setMaximumSize(new Dimension(340, 55));
		pannelloPulsanti.setMinimumSize(new Dimension(340, 55));
		pannelloPulsanti.setPreferredSize(new Dimension(340, 55));
		getContentPane().add(pannelloPulsanti);
		prescrivi = new JButton();
		prescrivi.setPreferredSize(new Dimension(130, 30));
		prescrivi.addActionListener(new PrescriviActionListener());
		prescrivi.setMnemonic(KeyEvent.VK_P);
		prescrivi.setToolTipText("Prescrivere il farmaco / presidio sanitario");
		prescrivi.setText("Prescrivi");
		pannelloPulsanti.add(prescrivi);
		prescrivi.setIcon(Costanti.ICONAPRESCRIVI);
		annulla = new JButton();
		annulla.setPreferredSize(new Dimension(130, 30));
		annulla.addActionListener(new AnnullaActionListener());
		annulla.setMnemonic(KeyEvent.VK_A);
		annulla.setToolTipText("Annulla la prescrizione del farmaco / presidio sanitario");
		annulla.setText("Annulla");
		pannelloPulsanti.add(annulla);
		annulla.setIcon(Costanti.ICONAANNULLA);
	}

	/**
	 * Attivazione, mostra il box con la descrizione
	 */
	@Override
	protected void activated() {
		// This shows the description box again if it already has text, for example after switching
		// back from another window.
		mostraDescrizioneInterazioneVeloce();
	}

	/**
	 * Nessun salvataggio da effettuare
	 */
	@Override
	protected void save() throws Exception {}

	/**
	 * Le allergie non sono salvabili tramite il dettaglio
	 */
	@Override
	protected boolean isUnsaved() {
		// Nothing here is editable, so closing never asks to save.
		return false;
	}

	/**
	 * Disattivazione, nasconde il box con la descrizione
	 */
	@Override
	protected void deactivated() {
		// The desktop is revalidated only when the visibility actually changes.
		if (getVisualizzazioneDescrizioneInterazione().isVisible()) {
			getVisualizzazioneDescrizioneInterazione().setVisible(false);
			Sessione.getDesktop().validate();
		}
	}

	@Override
	public void dispose() {
		// The field is tested directly because calling the getter would create and add a box just
		// to remove it.
		if (visualizzazioneDescrizioneInterazione != null) {
			Sessione.getDesktop().remove(visualizzazioneDescrizioneInterazione);
			Sessione.getDesktop().validate();
			Sessione.getDesktop().repaint();
		}
		super.dispose();
	}

	/**
	 * Indica se l'utente ha deciso di prescrivere il farmaco
	 * 
	 * @return True se si è optato per la prescrizione, false in caso contrario
	 */
	public boolean isPrescritto() {
		return prescritto;
	}

	/**
	 * This sizes the window to the visible panels and fills the fields; prodottoModel must be
	 * non-null.
	 */
	private void sistemaMaschera(final Prodotto prodottoModel, final Allergia allergiaModel, final List<Prodotto> interazioni) {
		pannelloAllergia.setVisible(allergiaModel != null);
		// The notes panel appears only for an allergy whose note UtilitaString.valorizeOrNull does
		// not turn into null.
		pannelloNote.setVisible(allergiaModel != null && UtilitaString.valorizeOrNull(allergiaModel.getNota()) != null);
		pannelloInterazioni.setVisible(interazioni != null && interazioni.size() > 0);
		// The title has four cases: allergy and interactions, only allergy, only interactions, or
		// an empty title.
		setTitle(allergiaModel != null ? (interazioni != null && interazioni.size() > 0 ? "Allergia / interazioni" : "Allergia")
				: (interazioni != null && interazioni.size() > 0 ? "Interazioni" : ""));
		// Width comes from the widest visible panel plus 10, and height is the sum of the visible
		// panels. With an allergy, notes and interactions this gives 890 + 10 = 900 by 65 + 50 +
		// 125 + 200 + 55 = 495; with only an allergy and no notes it gives 340 + 10 = 350 by 65 +
		// 50 + 55 = 170.
		final Dimension dimensione = new Dimension((pannelloInterazioni.isVisible() ? pannelloInterazioni.getPreferredSize().width : pannelloProdotto.getPreferredSize().width) + 10,
				pannelloProdotto.getPreferredSize().height + (pannelloAllergia.isVisible() ? pannelloAllergia.getPreferredSize().height : 0)
						+ (pannelloNote.isVisible() ? pannelloNote.getPreferredSize().height : 0) + (pannelloInterazioni.isVisible() ? pannelloInterazioni.getPreferredSize().height : 0)
						+ pannelloPulsanti.getPreferredSize().height);
		// Each panel is set 10 narrower than the content pane, so the next panel cannot fit beside
		// it in the FlowLayout. Hidden panels are resized too but take no space.
		pannelloProdotto.setPreferredSize(new Dimension(dimensione.width - 10, pannelloProdotto.getPreferredSize().height));
		pannelloProdotto.setMaximumSize(pannelloProdotto.getPreferredSize());
		pannelloProdotto.setMinimumSize(pannelloProdotto.getPreferredSize());
		pannelloAllergia.setPreferredSize(new Dimension(dimensione.width - 10, pannelloAllergia.getPreferredSize().height));
		pannelloAllergia.setMaximumSize(pannelloAllergia.getPreferredSize());
		pannelloAllergia.setMinimumSize(pannelloAllergia.getPreferredSize());
		pannelloNote.setPreferredSize(new Dimension(dimensione.width - 10, pannelloNote.getPreferredSize().height));
		pannelloNote.setMaximumSize(pannelloNote.getPreferredSize());
		pannelloNote.setMinimumSize(pannelloNote.getPreferredSize());
		pannelloInterazioni.setPreferredSize(new Dimension(dimensione.width - 10, pannelloInterazioni.getPreferredSize().height));
		pannelloInterazioni.setMaximumSize(pannelloInterazioni.getPreferredSize());
		pannelloInterazioni.setMinimumSize(pannelloInterazioni.getPreferredSize());
		pannelloPulsanti.setPreferredSize(new Dimension(dimensione.width - 10, pannelloPulsanti.getPreferredSize().height));
		pannelloPulsanti.setMaximumSize(pannelloPulsanti.getPreferredSize());
		pannelloPulsanti.setMinimumSize(pannelloPulsanti.getPreferredSize());
		// The content pane's size is fixed so that pack sizes the window around exactly the
		// computed dimension.
		getContentPane().setPreferredSize(dimensione);
		getContentPane().setMinimumSize(getContentPane().getPreferredSize());
		getContentPane().setMaximumSize(getContentPane().getPreferredSize());

		pack();

		prodotto.setText(prodottoModel.getDescrizione());
		// The allergy field shows the description of the allergy's ATC entry; it is cleared when
		// there is no allergy.
		atc.setText(allergiaModel == null ? null : allergiaModel.getAtc().getDescrizione());
		note.setText(allergiaModel == null ? null : allergiaModel.getNota());
		// The carets move to the start so the beginning of long text is what the user sees.
		prodotto.setCaretPosition(0);
		atc.setCaretPosition(0);
		note.setCaretPosition(0);
	}

	/**
	 * Mostra o rimuove la descrizione veloce dell'interazione in base alla presenza del testo al suo interno
	 */
	private void mostraDescrizioneInterazioneVeloce() {
		// Blank or whitespace-only text hides the box, and any other text shows it; the desktop is
		// revalidated only on an actual change.
		if (getVisualizzazioneDescrizioneInterazioneTesto().trim().equals("")) {
			if (getVisualizzazioneDescrizioneInterazione().isVisible()) {
				getVisualizzazioneDescrizioneInterazione().setVisible(false);
				Sessione.getDesktop().validate();
			}
		} else {
			if (!getVisualizzazioneDescrizioneInterazione().isVisible()) {
				getVisualizzazioneDescrizioneInterazione().setVisible(true);
				Sessione.getDesktop().validate();
			}
		}
	}

	/**
	 * The text is written only when the viewport holds a text component; otherwise the call does
	 * nothing.
	 */
	private void setVisualizzazioneDescrizioneInterazioneTesto(final String s) {
		if (getVisualizzazioneDescrizioneInterazione().getViewport() != null && getVisualizzazioneDescrizioneInterazione().getViewport().getView() != null)
			if (getVisualizzazioneDescrizioneInterazione().getViewport().getView() instanceof JTextComponent) {
				((JTextComponent) getVisualizzazioneDescrizioneInterazione().getViewport().getView()).setText(s);
				((JTextComponent) getVisualizzazioneDescrizioneInterazione().getViewport().getView()).setCaretPosition(0);
			}
	}

	/**
	 * This returns an empty string when no text view exists, which the caller treats as blank.
	 */
	private String getVisualizzazioneDescrizioneInterazioneTesto() {
		if (getVisualizzazioneDescrizioneInterazione().getViewport() != null && getVisualizzazioneDescrizioneInterazione().getViewport().getView() != null)
			if (getVisualizzazioneDescrizioneInterazione().getViewport().getView() instanceof JTextComponent) return ((JTextComponent) getVisualizzazioneDescrizioneInterazione()
					.getViewport().getView()).getText();
		return "";
	}

	/**
	 * Created on first use and then reused. The box is 530 by 150 and anchored to the desktop's
	 * bottom-right corner from the desktop size at that moment. On a 1280×800 desktop it sits at
	 * (750, 650).
	 */
	private JScrollPane getVisualizzazioneDescrizioneInterazione() {
		if (visualizzazioneDescrizioneInterazione == null) {
			visualizzazioneDescrizioneInterazione = new JScrollPane();
			visualizzazioneDescrizioneInterazione.setSize(530, 150);
			visualizzazioneDescrizioneInterazione.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			visualizzazioneDescrizioneInterazione.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			visualizzazioneDescrizioneInterazione.setLocation(new Point(Sessione.getDesktop().getSize().width - visualizzazioneDescrizioneInterazione.getSize().width, Sessione
					.getDesktop().getSize().height - visualizzazioneDescrizioneInterazione.getSize().height));
			// The popup layer keeps the box above the internal frames on the desktop.
			Sessione.getDesktop().add(visualizzazioneDescrizioneInterazione, JLayeredPane.POPUP_LAYER);
			final JTextArea testo = new JTextArea();
			testo.setFocusable(false);
			testo.setLineWrap(true);
			testo.setWrapStyleWord(true);
			// The box has no scroll bars and wraps on words, so text longer than 150 pixels is cut
			// off.
			testo.setBackground(Costanti.EVIDENCECOLOR);
			visualizzazioneDescrizioneInterazione.setViewportView(testo);
		}
		return visualizzazioneDescrizioneInterazione;
	}

	private InterazionePrincipioAttivoManager getInterazionePrincipioAttivoManager() {
		// The manager is created on first lookup and reused for every row of the table.
		interazionePrincipioAttivoManager = interazionePrincipioAttivoManager == null ? new InterazionePrincipioAttivoManager() : interazionePrincipioAttivoManager;
		return interazionePrincipioAttivoManager;
	}
}
