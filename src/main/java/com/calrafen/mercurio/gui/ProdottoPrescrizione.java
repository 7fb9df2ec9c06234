/*
 * Builds and runs the prescription form: a row of input fields above a table of the patient's
 * saved prescriptions, plus a problems table and action buttons. Selecting one table row calls
 * aggiornaProdottoPrescritto, which creates a ProdottoPrescrittoManager for that row and copies
 * its values into the fields. Focus and key listeners turn typed text into product and dosage
 * objects, and SalvaActionListener copies everything back and saves. Products picked in the fields
 * are checked by controllaProdotto and loaded by caricaProdotto; bulk represcriptions are checked
 * the same way and saved directly by inserisciProdotto. Handlers share state through
 * prodottoModel, posologiaModel, prodottoPrescrittoManager, the focus snapshots, modificheEnabled
 * and cambioEsenzione.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.eumed.commons.enums.ClasseProdotto;
import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.HTMLViewer;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.component.TEXTViewer;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.gui.ui.renderer.ComboBoxRenderer;
import com.calrafen.mercurio.manager.AllergiaManager;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.MotivazioneProdottoBaseManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.PosologiaManager;
import com.calrafen.mercurio.manager.PosologiaMediaManager;
import com.calrafen.mercurio.manager.ProdottoContinuativoManager;
import com.calrafen.mercurio.manager.ProdottoManager;
import com.calrafen.mercurio.manager.ProdottoPrescrittoManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.manager.dirty.EsenzioneConstants;
import com.calrafen.mercurio.model.Allergia;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.EsenzioneProdottoBase;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.IndicazioneTerapeutica;
import com.calrafen.mercurio.model.MotivazioneProdottoBase;
import com.calrafen.mercurio.model.PianoTerapeutico;
import com.calrafen.mercurio.model.Posologia;
import com.calrafen.mercurio.model.PosologiaMedia;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.ProblemaProdottoBase;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.ProdottoContinuativo;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.UnitaSomministrazione;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.ProdottoContinuativoTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaInteger;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

/**
 * Prescription form for one visit. Row 0 of the product table is always a blank row for a new
 * prescription; the other rows are prescriptions already saved. Every action saves at once, so the
 * form never holds unsaved state. It also receives the products the user picks in the
 * continuative-products window through prescrizione().
 */
public class ProdottoPrescrizione extends Form implements ProdottoPrescrizioneContinuativi.PrescrizioneProdottoContinuativoListener {

	// ---------------------------------------------------------------------//

	private Visita visita;
	/**
	 * Product filter set from the filter menu. While it or principioAttivoFiltro is non-null,
	 * carica ignores the period and last-prescription filters. Only the filter menu listeners
	 * assign these two fields, and each of them clears the other, so at most one of them is set at
	 * a time.
	 */
	private Prodotto prodottoFiltro;
	/**
	 * Active-ingredient filter, taken from the product of the selected row when its menu item is
	 * ticked and cleared when the item is unticked or all filters are removed.
	 */
	private PrincipioAttivo principioAttivoFiltro;

	// ---------------------------------------------------------------------//

	private Prodotto prodottoModel;
	/**
	 * Dosage object currently loaded, set by the dosage lookup on focus loss, the average-dosage
	 * button, ALT+D, the cost analysis and row selection. SalvaActionListener stores this object,
	 * not the field text, so text that was never resolved is not saved.
	 */
	private Posologia posologiaModel;

	// ---------------------------------------------------------------------//

	private MotivazioneProdottoBaseManager motivazioneProdottoBaseManager;
	/**
	 * Manager of the prescription shown in the fields: a new one on the visit for row 0, one
	 * wrapping the saved prescription for any other row, and null when no row or several rows are
	 * selected. Save, note and average-dosage actions return early on null, so it also serves as
	 * the one-row-selected flag.
	 */
	private ProdottoPrescrittoManager prodottoPrescrittoManager;
	/**
	 * These managers start null and are created by the getters further down on first use, so code
	 * should call the getters rather than read the fields.
	 */
	private ProdottoManager prodottoManager;
	private PosologiaManager posologiaManager;
	/**
	 * Bound to the visit's patient when first created. The visit is assigned only in the
	 * constructor, so one instance serves every later call.
	 */
	private PazienteManager pazienteManager;
	private PosologiaMediaManager posologiaMediaManager;

	// ---------------------------------------------------------------------//

	private AWTEventListener awtEventListener;

	// ---------------------------------------------------------------------//

	private JScrollPane visualizzazioneNotaProdotto;
	/**
	 * Prescription note for the fields. For row 0 it lives only here until save; loading any row
	 * overwrites it with that row's stored note, and clearing the selection sets it to null.
	 */
	private String nota;
	/**
	 * AIFA note decided by the last product check or read from the loaded row. It has no field on
	 * the form and is copied into the prescription on save.
	 */
	private String notaAifa;
	/**
	 * The continuative-products window opened by the Continuativi button, if any. prescrizione
	 * reads the chosen products from it, and dispose closes it together with this form.
	 */
	private ProdottoPrescrizioneContinuativi prodottoPrescrizioneContinuativi;

	// ---------------------------------------------------------------------//
	// CostruttoreI
	// ---------------------------------------------------------------------//
	// ---------------------------------------------------------------------//

	public ProdottoPrescrizione(Visita visita) {
		super();

		// The form is 920×660 with a null layout set just below, so each component's setBounds
		// fixes its place and size in pixels; moving a field means adjusting its neighbours by
		// hand.
		setSize(920, 660);
		setTitle("Farmaci / presidi sanitari");
		getContentPane().setLayout(null);

		// Custom Tab order. The editable motivazione combo takes focus through its editor
		// component, not the combo itself, so that component is what is compared. Fields turned
		// non-focusable for read-only rows are skipped in favour of the next usable one.
		setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {
			@Override
			public Component getComponentAfter(Container aContainer, Component aComponent) {
				// From motivazione, Tab skips the flag checkboxes and buttons and lands on the
				// first usable of product, date and save. If none of them is focusable, the
				// default layout order is used.
				if (aComponent == motivazione.getEditor().getEditorComponent()) {
					if (prodotto.isFocusable()) {
						return prodotto;
					} else {
						if (data.isFocusable()) {
							return data;
						} else {
							if (salva.isFocusable()) {
								return salva;
							}
						}
					}
				}

				// Save wraps forward to motivazione, closing the loop of input fields when
				// motivazione can take focus.
				if (aComponent == salva && motivazione.isFocusable()) {
					return motivazione;
				}

				// Leaving the problems table goes to save. The global key listener consumes Tab in
				// that table and asks this policy for the neighbour, so this branch is what makes
				// Tab leave it.
				if (aComponent == tabellaProblemi && salva.isFocusable()) {
					return salva;
				}

				return super.getComponentAfter(aContainer, aComponent);
			}

			@Override
			public Component getComponentBefore(Container aContainer, Component aComponent) {
				// Shift+Tab from motivazione goes back to save, the reverse of the wrap set above.
				if (aComponent == motivazione.getEditor().getEditorComponent() && salva.isFocusable()) {
					return salva;
				}

				// Shift+Tab from the date returns to the product field when it is focusable, which
				// is the case on row 0 of a visit that can still be changed.
				if (aComponent == data) {
					if (prodotto.isFocusable()) {
						return prodotto;
					} else {
						if (aComponent == motivazione.getEditor().getEditorComponent()) {
							return motivazione;
						}
					}
				}

				// Shift+Tab from save returns to the quantity field when it is focusable.
				if (aComponent == salva) {
					if (quantita.isFocusable()) {
						return quantita;
					} else {
						if (aComponent == motivazione.getEditor().getEditorComponent()) {
							return motivazione;
						}
					}
				}

				// Shift+Tab out of the problems table also goes to save, mirroring the forward
				// case.
				if (aComponent == tabellaProblemi && salva.isFocusable()) {
					return salva;
				}

				return super.getComponentBefore(aContainer, aComponent);
			}

			@Override
			public Component getFirstComponent(Container aContainer) {
				// On a read-only or empty selection the product field is disabled or unfocusable,
				// so the first stop falls back to motivazione.
				return prodotto.isEnabled() && prodotto.isFocusable() ? prodotto : motivazione;
			}
		});

		// ---------------------------------------------------------------------//

		motivazione = new JNullableComboBox();
		// Editable so a reason that is not in the list can be typed. The editor's document is
		// replaced with a 255-character limit after the list is first loaded.
		motivazione.setEditable(true);
		motivazione.setBounds(100, 20, 550, 23);
		getContentPane().add(motivazione);

		labelMotivazione = new JLabel();
		labelMotivazione.setLabelFor(motivazione);
		labelMotivazione.setText("Motivazione");
		labelMotivazione.setBounds(20, 20, 80, 23);
		getContentPane().add(labelMotivazione);

		// Reloads the reason list through ricaricaMotivazione. Like most buttons here it is not
		// focusable, so Tab never stops on it.
		ricaricaMotivazione = new JButton();
		ricaricaMotivazione.addActionListener(new RicaricaMotivazioneActionListener());
		ricaricaMotivazione.setToolTipText("Caricare valori");
		ricaricaMotivazione.setFocusable(false);
		ricaricaMotivazione.setBounds(652, 20, 23, 23);
		getContentPane().add(ricaricaMotivazione);
		ricaricaMotivazione.setIcon(Costanti.ICONARICARICA);

		// Reached by click, by its ALT+Z mnemonic and by the global key listener, which calls
		// doClick on ALT+Z. It is disabled while the selected row's visit cannot be changed.
		analizza = new JButton();
		analizza.addActionListener(new AnalizzaActionListener());
		analizza.setToolTipText("Analizzare il costo terapia");
		analizza.setMnemonic(KeyEvent.VK_Z);
		analizza.setBounds(867, 20, 23, 23);
		analizza.setFocusable(false);
		getContentPane().add(analizza);
		analizza.setIcon(Costanti.ICONACALCOLAPICCOLA);

		labelAnalizza = new JLabel();
		labelAnalizza.setHorizontalAlignment(SwingConstants.TRAILING);
		labelAnalizza.setText("Analizza costo terapia");
		labelAnalizza.setBounds(565, 20, 300, 23);
		labelAnalizza.setDisplayedMnemonic(KeyEvent.VK_Z);
		getContentPane().add(labelAnalizza);

		// The shortcuts listed in these two labels are handled by ProdottoKeyListener on the
		// product field, so they work only while that field has focus.
		labelAiuto1 = new JLabel();
		labelAiuto1.setFont(labelAiuto1.getFont().deriveFont(java.awt.Font.ITALIC, 10f));
		labelAiuto1.setText("ALT+C = \"cerca\" / ALT+P = \"principio attivo\"");
		labelAiuto1.setBounds(20, 50, 385, 12);
		getContentPane().add(labelAiuto1);

		labelAiuto2 = new JLabel();
		labelAiuto2.setFont(labelAiuto2.getFont().deriveFont(java.awt.Font.ITALIC, 10f));
		labelAiuto2.setText("ALT+A = \"codice ATC\" / ALT+D = \"indicazione terapeutica\"");
		labelAiuto2.setBounds(20, 62, 385, 12);
		getContentPane().add(labelAiuto2);

		// Changing this box rebuilds the exemption combo. ricaricaEsenzione reads it each time the
		// combo is rebuilt, so it also affects every later row load and product choice, not just
		// the current one.
		tutteEsenzioni = new JCheckBox();
		tutteEsenzioni.setMnemonic(KeyEvent.VK_T);
		tutteEsenzioni.setHorizontalTextPosition(SwingConstants.LEADING);
		tutteEsenzioni.setHorizontalAlignment(SwingConstants.TRAILING);
		tutteEsenzioni.setFocusable(false);
		tutteEsenzioni.setFont(tutteEsenzioni.getFont().deriveFont(java.awt.Font.ITALIC));
		tutteEsenzioni.setText("Tutte");
		tutteEsenzioni.setBounds(405, 55, 70, 20);
		tutteEsenzioni.addChangeListener(new TutteEsenzioniChangeListener());
		getContentPane().add(tutteEsenzioni);

		// The four flag checkboxes use ModificheButtonModel, so user clicks are ignored while
		// modificheEnabled is false, while the form still sets their state through
		// setSafeSelected.
		nonSostituibile = new JCheckBox();
		nonSostituibile.setFocusable(false);
		nonSostituibile.setHorizontalTextPosition(SwingConstants.LEADING);
		nonSostituibile.setHorizontalAlignment(SwingConstants.TRAILING);
		nonSostituibile.setText("Non sostituibile");
		nonSostituibile.setBounds(480, 55, 140, 20);
		nonSostituibile.setToolTipText("Impostare per stampare in ricetta la dicitura \"NON SOSTITUIBILE\" accanto al prodotto.");
		nonSostituibile.setModel(new ModificheButtonModel());
		nonSostituibile.setMnemonic(KeyEvent.VK_L);
		getContentPane().add(nonSostituibile);

		ripetibile = new JCheckBox();
		ripetibile.setFocusable(false);
		ripetibile.setHorizontalTextPosition(SwingConstants.LEADING);
		ripetibile.setHorizontalAlignment(SwingConstants.TRAILING);
		ripetibile.setText("Ripetibile");
		ripetibile.setBounds(625, 55, 90, 20);
		ripetibile.setModel(new ModificheButtonModel());
		ripetibile.setMnemonic(KeyEvent.VK_P);
		getContentPane().add(ripetibile);

		stampare = new JCheckBox();
		stampare.setFocusable(false);
		stampare.setHorizontalTextPosition(SwingConstants.LEADING);
		stampare.setHorizontalAlignment(SwingConstants.TRAILING);
		stampare.setText("Stampare");
		stampare.setBounds(720, 55, 90, 20);
		stampare.setModel(new ModificheButtonModel());
		stampare.setMnemonic(KeyEvent.VK_M);
		getContentPane().add(stampare);

		mutuato = new JCheckBox();
		mutuato.setFocusable(false);
		mutuato.setHorizontalTextPosition(SwingConstants.LEADING);
		mutuato.setHorizontalAlignment(SwingConstants.TRAILING);
		mutuato.setText("SSR");
		mutuato.setBounds(815, 55, 50, 20);
		mutuato.setModel(new ModificheButtonModel());
		mutuato.setMnemonic(KeyEvent.VK_R);
		getContentPane().add(mutuato);

		prodotto = new JTextField();
		prodotto.addKeyListener(new ProdottoKeyListener());
		prodotto.addFocusListener(new ProdottoFocusListener());
		prodotto.setBounds(20, 75, 300, 23);
		getContentPane().add(prodotto);

		// Date of the prescription. Its focus listener may clear the print flag when a new
		// prescription is given an earlier date.
		data = new JDataTextField();
		data.setBounds(320, 75, 85, 23);
		data.addFocusListener(new DataFocusListener());
		getContentPane().add(data);

		// Exemption combo for editable rows. esenzioneNonModificabile occupies the same bounds, is
		// never filled by this code and is shown instead of this one while edits are locked.
		esenzione = new JNullableComboBox();
		esenzione.addFocusListener(new EsenzioneFocusListener());
		esenzione.setRenderer(new EsenzioneComboBoxRenderer());
		esenzione.addItemListener(new EsenzioneItemListener());
		getContentPane().add(esenzione);
		esenzione.setBounds(405, 75, 70, 23);

		esenzioneNonModificabile = new JComboBox<>();
		esenzioneNonModificabile.setFocusable(false);
		esenzioneNonModificabile.setVisible(false);
		esenzioneNonModificabile.setBounds(405, 75, 70, 23);
		getContentPane().add(esenzioneNonModificabile);

		// Enter in this field clicks the average-dosage button. Typed text is turned into a dosage
		// object only when focus leaves the field.
		posologia = new JTextField();
		posologia.addKeyListener(new PosologiaKeyListener());
		posologia.addFocusListener(new PosologiaFocusListener());
		getContentPane().add(posologia);
		posologia.setBounds(475, 75, 170, 23);

		posologiaMedia = new JButton();
		posologiaMedia.addActionListener(new PosologiaMediaActionListener());
		posologiaMedia.setToolTipText("Selezionare la posologia media");
		posologiaMedia.setBounds(646, 75, 23, 23);
		posologiaMedia.setFocusable(false);
		getContentPane().add(posologiaMedia);
		posologiaMedia.setIcon(Costanti.ICONAPOSOLOGIAMEDIA);

		// Quantity typed by the user; save stores it as a whole number.
		quantita = new JNumeroTextField();
		getContentPane().add(quantita);
		quantita.setHorizontalAlignment(SwingConstants.TRAILING);
		quantita.setBounds(670, 75, 65, 23);

		// Price and patient share are non-focusable displays filled from the saved row or by
		// caricaProdotto, with two decimals. Save still copies both values into the prescription.
		prezzo = new JNumeroTextField();
		prezzo.setFocusable(false);
		getContentPane().add(prezzo);
		prezzo.setHorizontalAlignment(SwingConstants.TRAILING);
		prezzo.setDecimali(2);
		prezzo.setBounds(735, 75, 65, 23);

		quota = new JNumeroTextField();
		quota.setFocusable(false);
		getContentPane().add(quota);
		quota.setHorizontalAlignment(SwingConstants.TRAILING);
		quota.setDecimali(2);
		quota.setBounds(800, 75, 65, 23);

		// Besides a click and ALT+S, SalvaFocusListener clicks this button when Tab moves onto it
		// from quantity with a product loaded, so tabbing through a filled row saves it.
		salva = new JButton();
		salva.addFocusListener(new SalvaFocusListener());
		salva.addActionListener(new SalvaActionListener());
		salva.setToolTipText("Salvare il farmaco o il presidio sanitario prescritto");
		salva.setMnemonic(KeyEvent.VK_S);
		salva.setBounds(867, 75, 23, 23);
		getContentPane().add(salva);
		salva.setIcon(Costanti.ICONASALVAPICCOLA);

		scrollPane1 = new JScrollPane();
		scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane1.setBounds(20, 100, 863, 400);
		getContentPane().add(scrollPane1);

		// Multiple selection enables bulk represcribe, delete and continuative; with several rows
		// selected the fields are cleared and locked. The table is not focusable, so Up and Down
		// reach it through the global key listener's calls to scorri.
		tabellaProdotti = new JTable();
		tabellaProdotti.setDefaultRenderer(Object.class, new TabellaProdottiTableCellRenderer());
		tabellaProdotti.addMouseListener(new TabellaProdottiMouseListener());
		tabellaProdotti.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		tabellaProdotti.setFocusable(false);
		tabellaProdotti.setRowHeight(23);
		scrollPane1.setViewportView(tabellaProdotti);
		tabellaProdotti.getSelectionModel().addListSelectionListener(new TabellaProdottiListSelectionListener());

		riprescrivi = new JButton();
		riprescrivi.addActionListener(new RiprescriviActionListener());
		riprescrivi.setToolTipText("Riprescrivere le righe selezionate");
		riprescrivi.setMnemonic(KeyEvent.VK_V);
		riprescrivi.setHorizontalTextPosition(SwingConstants.RIGHT);
		riprescrivi.setHorizontalAlignment(SwingConstants.LEFT);
		riprescrivi.setFocusable(false);
		riprescrivi.setText("Riprescrivi");
		riprescrivi.setBounds(20, 515, 130, 30);
		getContentPane().add(riprescrivi);
		riprescrivi.setIcon(Costanti.ICONARIPRESCRIVI);

		elimina = new JButton();
		elimina.addActionListener(new EliminaActionListener());
		elimina.setToolTipText("Eliminare le righe selezionate");
		elimina.setMnemonic(KeyEvent.VK_E);
		elimina.setHorizontalTextPosition(SwingConstants.RIGHT);
		elimina.setHorizontalAlignment(SwingConstants.LEFT);
		elimina.setFocusable(false);
		elimina.setText("Elimina");
		elimina.setBounds(20, 550, 130, 30);
		getContentPane().add(elimina);
		elimina.setIcon(Costanti.ICONAELIMINA);

		note = new JButton();
		getContentPane().add(note);
		note.addActionListener(new NoteActionListener());
		note.setToolTipText("Visualizzare le note sulla prescrizione");
		note.setMnemonic(KeyEvent.VK_N);
		note.setHorizontalTextPosition(SwingConstants.RIGHT);
		note.setHorizontalAlignment(SwingConstants.LEFT);
		note.setFocusable(false);
		note.setText("Note");
		note.setBounds(20, 585, 130, 30);
		note.setIcon(Costanti.ICONANOTE);

		continuativo = new JButton();
		continuativo.addActionListener(new ContinuativoActionListener());
		continuativo.setToolTipText("Inserire le righe selezionate fra i farmaci o i presidi sanitari continuativi");
		continuativo.setMnemonic(KeyEvent.VK_U);
		continuativo.setHorizontalTextPosition(SwingConstants.RIGHT);
		continuativo.setHorizontalAlignment(SwingConstants.LEFT);
		continuativo.setFocusable(false);
		continuativo.setText("Continuativo");
		continuativo.setBounds(155, 515, 130, 30);
		getContentPane().add(continuativo);
		continuativo.setIcon(Costanti.ICONACONTINUATIVIINSERIMENTO);

		continuativi = new JButton();
		continuativi.addActionListener(new ContinuativiActionListener());
		continuativi.setToolTipText("Riprescrivere i farmaci e i presidi sanitari continuativi");
		continuativi.setMnemonic(KeyEvent.VK_O);
		continuativi.setHorizontalTextPosition(SwingConstants.RIGHT);
		continuativi.setHorizontalAlignment(SwingConstants.LEFT);
		continuativi.setFocusable(false);
		continuativi.setText("Continuativi");
		continuativi.setBounds(155, 550, 130, 30);
		getContentPane().add(continuativi);
		continuativi.setIcon(Costanti.ICONACONTINUATIVI);

		scheda = new JButton();
		scheda.addActionListener(new SchedaActionListener());
		scheda.setToolTipText("Visualizzare le schede tecniche del farmaco o del presidio sanitario selezionato");
		scheda.setMnemonic(KeyEvent.VK_H);
		scheda.setHorizontalTextPosition(SwingConstants.RIGHT);
		scheda.setHorizontalAlignment(SwingConstants.LEFT);
		scheda.setFocusable(false);
		scheda.setText("Schede");
		scheda.setBounds(155, 585, 130, 30);
		getContentPane().add(scheda);
		scheda.setIcon(Costanti.ICONATESTO);

		// Popup shown under the Schede button. Its items are enabled each time it opens, depending
		// on which sheets the loaded product has; Annulla has no listener and only closes the
		// menu.
		schedaMenu = new JPopupMenu();

		schedaMenuAnnulla = new JMenuItem();
		schedaMenuAnnulla.setText("Annulla");
		schedaMenu.add(schedaMenuAnnulla);
		schedaMenu.addSeparator();

		schedaMenuCompleta = new JMenuItem();
		schedaMenuCompleta.setText("Completa");
		schedaMenuCompleta.addActionListener(new SchedaMenuCompletaActionListener());
		schedaMenu.add(schedaMenuCompleta);

		schedaMenuGravidanza = new JMenuItem();
		schedaMenuGravidanza.setText("Gravidanza");
		schedaMenuGravidanza.addActionListener(new SchedaMenuGravidanzaActionListener());
		schedaMenu.add(schedaMenuGravidanza);

		filtra = new JButton();
		filtra.addActionListener(new FiltraActionListener());
		filtra.setToolTipText("Gestire i filtri sui farmaci e sui presidi sanitari prescritti");
		filtra.setMnemonic(KeyEvent.VK_F);
		filtra.setHorizontalTextPosition(SwingConstants.RIGHT);
		filtra.setHorizontalAlignment(SwingConstants.LEFT);
		filtra.setFocusable(false);
		filtra.setText("Filtra");
		filtra.setBounds(290, 515, 130, 30);
		getContentPane().add(filtra);
		filtra.setIcon(Costanti.ICONAFILTRO);

		// Filter popup. FiltraActionListener rebuilds every item's text and enabled state before
		// showing it, so the placeholder text Filtro set below is replaced before the menu is ever
		// seen.
		filtroMenu = new JPopupMenu();

		filtroMenuAnnulla = new JMenuItem();
		filtroMenuAnnulla.setText("Annulla");
		filtroMenu.add(filtroMenuAnnulla);

		filtroMenuRimuovi = new JMenuItem();
		filtroMenuRimuovi.setText("Rimuovi tutti i filtri");
		filtroMenuRimuovi.addActionListener(new FiltroMenuRimuoviActionListener());
		filtroMenu.add(filtroMenuRimuovi);

		filtroMenu.addSeparator();

		filtroMenuProdotto = new JCheckBoxMenuItem();
		filtroMenuProdotto.setText("Filtro");
		filtroMenuProdotto.addActionListener(new FiltroMenuProdottoActionListener());
		filtroMenu.add(filtroMenuProdotto);

		filtroMenuPrincipioAttivo = new JCheckBoxMenuItem();
		filtroMenuPrincipioAttivo.setText("Filtro");
		filtroMenuPrincipioAttivo.addActionListener(new FiltroMenuPrincipioAttivoActionListener());
		filtroMenu.add(filtroMenuPrincipioAttivo);

		filtroMenuUltimoPeriodo = new JCheckBoxMenuItem();
		filtroMenuUltimoPeriodo.setText("Filtro");
		filtroMenuUltimoPeriodo.addActionListener(new FiltroMenuUltimoPeriodoActionListener());
		filtroMenu.add(filtroMenuUltimoPeriodo);

		filtroMenuUltimaPrescrizione = new JCheckBoxMenuItem();
		filtroMenuUltimaPrescrizione.setText("Filtro");
		filtroMenuUltimaPrescrizione.addActionListener(new FiltroMenuUltimaPrescrizioneActionListener());
		filtroMenu.add(filtroMenuUltimaPrescrizione);

		ricerca = new JButton();
		ricerca.addActionListener(new RicercaActionListener());
		ricerca.setToolTipText("Ricerca fra i farmaci e i presidi sanitari prescritti");
		ricerca.setMnemonic(KeyEvent.VK_I);
		ricerca.setHorizontalTextPosition(SwingConstants.RIGHT);
		ricerca.setHorizontalAlignment(SwingConstants.LEFT);
		ricerca.setFocusable(false);
		ricerca.setText("Ricerca");
		ricerca.setBounds(290, 550, 130, 30);
		getContentPane().add(ricerca);
		ricerca.setIcon(Costanti.ICONARICERCA);

		// Opens the allergy window for the loaded product; nothing is read back from that window
		// by this form.
		allergia = new JButton();
		allergia.addActionListener(new AllergiaActionListener());
		allergia.setToolTipText("Impostare l'allergia al farmaco o al presidio sanitario selezionato");
		allergia.setMnemonic(KeyEvent.VK_G);
		allergia.setHorizontalTextPosition(SwingConstants.RIGHT);
		allergia.setHorizontalAlignment(SwingConstants.LEFT);
		allergia.setFocusable(false);
		allergia.setText("Allergia");
		allergia.setBounds(290, 585, 130, 30);
		getContentPane().add(allergia);
		allergia.setIcon(Costanti.ICONAALLERGIAINSERIMENTO);

		scrollPane2 = new JScrollPane();
		scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane2.setBounds(465, 515, 418, 100);
		getContentPane().add(scrollPane2);

		// One row per active patient problem linked to the loaded product, with a checkbox column.
		// Only column 1 is editable, and only while modificheEnabled is true.
		tabellaProblemi = new JTable();
		tabellaProblemi.addKeyListener(new TabellaProblemiKeyListener());
		tabellaProblemi.setDefaultEditor(Object.class, new TabellaProblemiTableCellEditor());
		tabellaProblemi.setDefaultRenderer(Object.class, new TabellaProblemiTableCellRenderer());
		tabellaProblemi.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabellaProblemi.setRowHeight(23);
		scrollPane2.setViewportView(tabellaProblemi);

		// ---------------------------------------------------------------------//

		this.visita = visita;

		// The initial filter ticks come from the doctor's settings: the period filter is ticked
		// when a month count is set and the last-prescription filter follows its flag. With no
		// settings both start unticked.
		ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());

		filtroMenuUltimoPeriodo.setSelected(impostazioneMedico != null && impostazioneMedico.getMesiCaricamentoPrescrizioni() != null);

		filtroMenuUltimaPrescrizione.setSelected(impostazioneMedico != null ? impostazioneMedico.isCaricamentoUltimaPrescrizione() : false);

		ricaricaMotivazione();
		((JTextField) motivazione.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(255));

		// The problems model must be set before the products model. Selecting row 0 below fires
		// aggiornaProdottoPrescritto, which casts tabellaProblemi's model to
		// TabellaProblemiTableModel.
		tabellaProblemi.setModel(new TabellaProblemiTableModel());

		// Creating this model runs carica at once, so saved prescriptions are queried here with
		// the filter ticks set above; that is why those ticks are set before this point.
		tabellaProdotti.setModel(new TabellaProdottiTableModel());

		// Column 0 holds the row object and is hidden by giving it zero width.
		tabellaProdotti.getColumnModel().getColumn(0).setMinWidth(0);
		tabellaProdotti.getColumnModel().getColumn(0).setMaxWidth(0);
		tabellaProdotti.getColumnModel().getColumn(0).setPreferredWidth(0);
		// Visible columns get equal minimum, maximum and preferred widths, so the user cannot
		// resize them: 250 + 50 + 85 + 70 + 195 + 65 + 65 + 65 = 845 pixels in total.
		tabellaProdotti.getColumnModel().getColumn(1).setMinWidth(250);
		tabellaProdotti.getColumnModel().getColumn(1).setMaxWidth(250);
		tabellaProdotti.getColumnModel().getColumn(1).setPreferredWidth(250);
		tabellaProdotti.getColumnModel().getColumn(2).setMinWidth(50);
		tabellaProdotti.getColumnModel().getColumn(2).setMaxWidth(50);
		tabellaProdotti.getColumnModel().getColumn(2).setPreferredWidth(50);
		tabellaProdotti.getColumnModel().getColumn(3).setMinWidth(85);
		tabellaProdotti.getColumnModel().getColumn(3).setMaxWidth(85);
		tabellaProdotti.getColumnModel().getColumn(3).setPreferredWidth(85);
		tabellaProdotti.getColumnModel().getColumn(4).setMinWidth(70);
		tabellaProdotti.getColumnModel().getColumn(4).setMaxWidth(70);
		tabellaProdotti.getColumnModel().getColumn(4).setPreferredWidth(70);
		tabellaProdotti.getColumnModel().getColumn(5).setMinWidth(195);
		tabellaProdotti.getColumnModel().getColumn(5).setMaxWidth(195);
		tabellaProdotti.getColumnModel().getColumn(5).setPreferredWidth(195);
		tabellaProdotti.getColumnModel().getColumn(6).setMinWidth(65);
		tabellaProdotti.getColumnModel().getColumn(6).setMaxWidth(65);
		tabellaProdotti.getColumnModel().getColumn(6).setPreferredWidth(65);
		tabellaProdotti.getColumnModel().getColumn(7).setMinWidth(65);
		tabellaProdotti.getColumnModel().getColumn(7).setMaxWidth(65);
		tabellaProdotti.getColumnModel().getColumn(7).setPreferredWidth(65);
		tabellaProdotti.getColumnModel().getColumn(8).setMinWidth(65);
		tabellaProdotti.getColumnModel().getColumn(8).setMaxWidth(65);
		tabellaProdotti.getColumnModel().getColumn(8).setPreferredWidth(65);

		// As in the products table, column 0 holds the row object and is hidden; the 20-pixel
		// column 1 holds the checkbox and column 2 the problem text.
		tabellaProblemi.getColumnModel().getColumn(0).setMinWidth(0);
		tabellaProblemi.getColumnModel().getColumn(0).setMaxWidth(0);
		tabellaProblemi.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabellaProblemi.getColumnModel().getColumn(1).setMinWidth(20);
		tabellaProblemi.getColumnModel().getColumn(1).setMaxWidth(20);
		tabellaProblemi.getColumnModel().getColumn(1).setPreferredWidth(20);
		tabellaProblemi.getColumnModel().getColumn(2).setMinWidth(380);
		tabellaProblemi.getColumnModel().getColumn(2).setMaxWidth(380);
		tabellaProblemi.getColumnModel().getColumn(2).setPreferredWidth(380);
		((JLabel) tabellaProblemi.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(tabellaProblemi,
				tabellaProblemi.getTableHeader().getColumnModel().getColumn(2).getHeaderValue(), false, false, 0, 2)).setDisplayedMnemonic(KeyEvent.VK_B);

		// The renderers and the mouse listener test view column indexes such as 1, 2 and 6 to 8,
		// so columns must stay where they are; dragging them would make those tests hit other
		// data.
		tabellaProdotti.getTableHeader().setReorderingAllowed(false);
		tabellaProblemi.getTableHeader().setReorderingAllowed(false);

		// Always true, because the model adds the blank row. Selecting it fires the selection
		// listener, which sets the form up for a new prescription.
		if (tabellaProdotti.getRowCount() > 0) {
			tabellaProdotti.setRowSelectionInterval(0, 0);
		}

		// Listener tastiera: TAB sulla tabella problemi, scorciatoie ALT e frecce per scorrere le righe

		awtEventListener = new AWTEventListener() {
			@Override
			public void eventDispatched(AWTEvent event) {
				// The cast holds because the listener is registered with KEY_EVENT_MASK only.
				KeyEvent key = (KeyEvent) event;
				// The listener is registered on the default Toolkit and sees key events from every
				// window, so isSelected limits it to while this form is selected. Only KEY_PRESSED
				// is handled, so each key acts once.
				if (isSelected() && key.getID() == KeyEvent.KEY_PRESSED) {
					if (key.getKeyCode() == KeyEvent.VK_TAB) {
						// JTable uses Tab to move between its own cells. Consuming it and asking
						// the focus policy for the neighbour lets Tab leave the problems table
						// instead.
						if (tabellaProblemi.isFocusOwner()) {
							key.consume();
							// Shift decides the direction; the neighbour comes from the custom
							// focus policy, whose branches for tabellaProblemi point at save when
							// it is focusable.
							if ((key.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
								((JComponent) getFocusTraversalPolicy().getComponentBefore(ProdottoPrescrizione.this, tabellaProblemi)).requestFocusInWindow();
							} else {
								((JComponent) getFocusTraversalPolicy().getComponentAfter(ProdottoPrescrizione.this, tabellaProblemi)).requestFocusInWindow();
							}
						}
					} else if ((key.getModifiers() & KeyEvent.ALT_MASK) != 0) {
						switch (key.getKeyCode()) {
							// Matches the B mnemonic shown on the problems column header. Focus is
							// only moved when there is at least one problem row.
							case KeyEvent.VK_B:
								if (tabellaProblemi.getRowCount() > 0) {
									tabellaProblemi.requestFocusInWindow();
								}
								break;
							// Same action as the button's own mnemonic, so ALT+Z also works while
							// focus is in a field that would otherwise swallow it.
							case KeyEvent.VK_Z:
								analizza.doClick();
								break;
							default:
								break;
						}
					} else {
						// Up and Down scroll the prescription table from any field, but not while
						// a popup menu is open or a combo box (or its editor, whose parent is the
						// combo) has focus, since those use the arrows themselves.
						if (!filtroMenu.isVisible() && !schedaMenu.isVisible() && getFocusOwner() != null && !(getFocusOwner() instanceof JComboBox)
								&& !(getFocusOwner().getParent() instanceof JComboBox)) {
							switch (key.getKeyCode()) {
								case KeyEvent.VK_DOWN:
									scorri(true);
									break;
								case KeyEvent.VK_UP:
									scorri(false);
									break;
								default:
									break;
							}
						}
					}
				}
			}
		};
		// Registered for key events only. dispose removes it; without that removal the listener
		// would keep reacting to keys after the form closes.
		Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
	}

	// ---------------------------------------------------------------------//
	// Override metodi
	// ---------------------------------------------------------------------//
	// ---------------------------------------------------------------------//

	@Override
	protected boolean isUnsaved() {
		// Each action saves immediately, so closing the form never asks to save.
		return false;
	}

	/**
	 * Left empty: each action persists through its own manager, and isUnsaved reports nothing
	 * pending.
	 */
	@Override
	protected void save() throws Exception {
	}

	@Override
	protected void activated() {
		// The product note panel lives on the desktop, outside this form, so it is shown or hidden
		// as the form is activated and deactivated.
		mostraNotaProdottoVeloce();

	}

	@Override
	protected void deactivated() {
		// Hides the note panel when another form becomes active; validate runs only when the
		// visibility really changes.
		if (getVisualizzazioneNotaProdotto().isVisible()) {
			getVisualizzazioneNotaProdotto().setVisible(false);
			Sessione.getDesktop().validate();
		}
	}

	@Override
	public void dispose() {
		// Closes the continuative-products window and removes the global key listener installed in
		// the constructor.
		if (prodottoPrescrizioneContinuativi != null && !prodottoPrescrizioneContinuativi.isDisposed()) {
			prodottoPrescrizioneContinuativi.dispose();
		}

		Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);

		if (visualizzazioneNotaProdotto != null) {
			// The note panel was added to the shared desktop, not to this form, so it has to be
			// removed here or it would stay on the desktop after the form closes.
			Sessione.getDesktop().remove(visualizzazioneNotaProdotto);
			Sessione.getDesktop().validate();
			Sessione.getDesktop().repaint();
		}

		super.dispose();
	}

	// ---------------------------------------------------------------------//
	// Metodi annidati
	// ---------------------------------------------------------------------//
	// ---------------------------------------------------------------------//

	void mostraNotaProdottoVeloce() {
		// Decides from the text already in the note area, so
		// aggiornaVisualizzazioneNotaProdottoTesto must run first; the handlers that change the
		// product call the two in that order, while activated only reshows the existing text.
		ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());

		// Shown only when there is note text and the doctor's setting allows it (no settings
		// counts as allowed).
		if (!getVisualizzazioneNotaProdottoTesto().trim().equals("") && (impostazioneMedico == null || impostazioneMedico.isNotaProdottoVeloce())) {
			if (!getVisualizzazioneNotaProdotto().isVisible()) {
				getVisualizzazioneNotaProdotto().setVisible(true);
				Sessione.getDesktop().validate();
			}
		} else {
			if (getVisualizzazioneNotaProdotto().isVisible()) {
				getVisualizzazioneNotaProdotto().setVisible(false);
				Sessione.getDesktop().validate();
			}
		}
	}

	// ---------------------------------------------------------------------//

	void aggiornaVisualizzazioneNotaProdottoTesto() {
		// Copies the loaded product's note into the panel's text area and scrolls it to the start.
		// With no product the text becomes empty, which makes mostraNotaProdottoVeloce hide the
		// panel. The getter call also creates the panel the first time.
		if (getVisualizzazioneNotaProdotto().getViewport() != null && getVisualizzazioneNotaProdotto().getViewport().getView() != null
				&& getVisualizzazioneNotaProdotto().getViewport().getView() instanceof JTextComponent) {

			((JTextComponent) getVisualizzazioneNotaProdotto().getViewport().getView()).setText(prodottoModel != null ? prodottoModel.getNota() : "");
			((JTextComponent) getVisualizzazioneNotaProdotto().getViewport().getView()).setCaretPosition(0);
		}
	}

	// ---------------------------------------------------------------------//

	private String getVisualizzazioneNotaProdottoTesto() {
		// Gives empty text when the viewport holds no text component, so callers can trim the
		// result without a null check.
		return getVisualizzazioneNotaProdotto().getViewport() != null && getVisualizzazioneNotaProdotto().getViewport().getView() != null
				&& getVisualizzazioneNotaProdotto().getViewport().getView() instanceof JTextComponent
						? ((JTextComponent) getVisualizzazioneNotaProdotto().getViewport().getView()).getText()
						: "";
	}

	// ---------------------------------------------------------------------//

	private JScrollPane getVisualizzazioneNotaProdotto() {
		// Created once and placed in the desktop's popup layer, at the bottom-right corner of the
		// size the desktop has then. Example: desktop 1280×800 gives location (750, 650).
		if (visualizzazioneNotaProdotto == null) {
			visualizzazioneNotaProdotto = new JScrollPane();
			visualizzazioneNotaProdotto.setSize(530, 150);
			visualizzazioneNotaProdotto.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			visualizzazioneNotaProdotto.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			visualizzazioneNotaProdotto
					.setLocation(new Point(Sessione.getDesktop().getSize().width - visualizzazioneNotaProdotto.getSize().width, Sessione.getDesktop().getSize().height - visualizzazioneNotaProdotto.getSize().height));
			// The popup layer keeps the panel above the internal frames on the desktop.
			Sessione.getDesktop().add(visualizzazioneNotaProdotto, JLayeredPane.POPUP_LAYER);

			// Not focusable, so showing the note never takes focus away from the form's fields.
			JTextArea testo = new JTextArea();
			testo.setFocusable(false);
			testo.setLineWrap(true);
			testo.setWrapStyleWord(true);
			testo.setBackground(Costanti.EVIDENCECOLOR);
			visualizzazioneNotaProdotto.setViewportView(testo);

			final JPopupMenu popup = new JPopupMenu();
			popup.setFocusable(false);
			// Right-click menu on the note. Chiudi only hides the panel, so the next activation or
			// product change shows it again while the setting allows it; Non visualizzare also
			// turns the doctor's setting off.
			addPopup(testo, popup);

			JMenuItem chiudi = new JMenuItem();
			chiudi.setText("Chiudi");
			popup.add(chiudi);
			chiudi.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					visualizzazioneNotaProdotto.setVisible(false);
				}
			});

			JMenuItem disabilita = new JMenuItem();
			disabilita.setText("Non visualizzare");
			popup.add(disabilita);
			disabilita.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
					// Creates the doctor's settings when none exist yet. If the save fails, the
					// note stays visible and nothing is reported.
					ImpostazioneMedicoManager impostazioneMedicoManager = impostazioneMedico == null ? new ImpostazioneMedicoManager(Sessione.getMedicoCorrente())
							: new ImpostazioneMedicoManager(impostazioneMedico);
					impostazioneMedicoManager.getTO().setNotaProdottoVeloce(false);

					try {
						impostazioneMedicoManager.salva();

						visualizzazioneNotaProdotto.setVisible(false);
					} catch (Exception ex) {
						// ignore
					}
				}
			});
		}
		return visualizzazioneNotaProdotto;
	}

	// ---------------------------------------------------------------------//

	private void addPopup(Component component, final JPopupMenu popup) {
		// Opens the given popup at the mouse position on the component when the platform's popup
		// trigger is seen.
		component.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// Both press and release are checked because the popup trigger comes on one or the
				// other depending on the platform.
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			private void showMenu(MouseEvent e) {
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}

	// ---------------------------------------------------------------------//

	private class RigaPrescritta {

		/**
		 * The saved prescription shown in this row. RicercaActionListener compares it by identity
		 * with the prescription returned by the search window.
		 */
		public ProdottoPrescritto prodottoPrescritto;
		public boolean esenzioni;

		public RigaPrescritta(ProdottoPrescritto prodottoPrescritto, boolean esenzioni) {
			this.prodottoPrescritto = prodottoPrescritto;
			this.esenzioni = esenzioni;
		}
	}

	// ---------------------------------------------------------------------//

	@SuppressWarnings("serial")
	private class TabellaProdottiTableModel extends DefaultTableModel {

		// ---------------------------------------------------------------------//

		private List<RigaPrescritta> righe = new ArrayList<RigaPrescritta>();

		// ---------------------------------------------------------------------//

		public TabellaProdottiTableModel() {
			// Loads rows during construction; it runs inside the form's constructor, so visita and
			// the filter ticks must already be set by then.
			super();
			aggiorna();
		}

		// ---------------------------------------------------------------------//

		private void carica() {
			// Rows are rebuilt from scratch on each call and kept in the order the patient manager
			// returns them.
			righe.clear();

			ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
			// The period and last-prescription filters apply only when there is no product or
			// active-ingredient filter. Example: 6 months loads prescriptions from six months
			// before now.
			Date periodo = prodottoFiltro == null && principioAttivoFiltro == null && filtroMenuUltimoPeriodo.isSelected() && impostazioneMedico.getMesiCaricamentoPrescrizioni() != null
					? UtilitaDate.add(new GregorianCalendar().getTime(), Calendar.MONTH, -impostazioneMedico.getMesiCaricamentoPrescrizioni())
					: null;
			boolean ultima = prodottoFiltro == null && principioAttivoFiltro == null && filtroMenuUltimaPrescrizione.isSelected();
			List<ProdottoPrescritto> prodottiPrescritti = getPazienteManager().getProdottiPrescritti(periodo, principioAttivoFiltro, prodottoFiltro, ultima);

			if (prodottiPrescritti != null) {
				for (ProdottoPrescritto prodottoPrescritto : prodottiPrescritti) {
					righe.add(new RigaPrescritta(prodottoPrescritto, false));
				}
			}
			// A full data change makes JTable clear its selection, which fires the selection
			// listener with no row selected and clears the form; callers such as
			// aggiornaProdottiPrescritti then select row 0 again.
			fireTableDataChanged();
		}

		/**
		 * Public entry point used by the form to reload the list with the current filters.
		 */
		public void aggiorna() {
			carica();
		}

		/**
		 * The null check matters because DefaultTableModel's constructor calls getRowCount before
		 * the righe initialiser has run.
		 */
		@Override
		public int getRowCount() {
			// One more than the prescriptions, for the blank new-prescription row at index 0.
			return (righe == null ? 0 : righe.size()) + 1;
		}

		@Override
		public int getColumnCount() {
			// Nine columns: the hidden row object at index 0 plus the eight visible columns named
			// below.
			return 9;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "Farmaco / presidio sanitario";
				case 2:
					return "SSR";
				case 3:
					return "Prescrizione";
				case 4:
					return "Esenzione";
				case 5:
					return "Posologia";
				case 6:
					return "Quantità";
				case 7:
					return "Prezzo";
				case 8:
					return "Quota";
				default:
					return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// The blank row has no values; the table reads column 0 as null to tell it apart from
			// saved rows.
			if (rowIndex == 0) {
				return null;
			} else {
				// Table row n maps to righe index n − 1; for example table row 3 shows
				// righe.get(2), the third saved prescription.
				RigaPrescritta rigaPrescritta = righe.get(rowIndex - 1);
				ProdottoPrescritto prodottoPrescritto = rigaPrescritta.prodottoPrescritto;

				switch (columnIndex) {
					case 1:
						return prodottoPrescritto.getProdotto().getDescrizione();
					case 2:
						// "A" when reimbursed, "C" otherwise, followed by the trimmed AIFA note if
						// present: reimbursed with note " 13 " shows "A-13".
						String classe = prodottoPrescritto.isMutuato() ? "A" : "C";
						if (UtilitaString.valorizeOrNull(prodottoPrescritto.getNotaAifa()) != null) {
							classe = classe + "-" + prodottoPrescritto.getNotaAifa().trim();
						}
						return classe;
					case 3:
						return UtilitaDate.formatDataNormale(rigaPrescritta.prodottoPrescritto.getDataPrescrizione());
					case 4:
						// A missing exemption or dosage gives null, which the renderer shows as an
						// empty cell.
						return prodottoPrescritto.getEsenzione() != null ? prodottoPrescritto.getEsenzione().getCodice() : null;
					case 5:
						return prodottoPrescritto.getPosologia() != null ? prodottoPrescritto.getPosologia().getDescrizione() : null;
					case 6:
						return UtilitaInteger.format(rigaPrescritta.prodottoPrescritto.getQuantita());
					case 7:
						return UtilitaDouble.format(rigaPrescritta.prodottoPrescritto.getPrezzo(), 2);
					case 8:
						return UtilitaDouble.format(rigaPrescritta.prodottoPrescritto.getQuota(), 2);
					default:
						// Column 0 is hidden (width 0) and returns the whole row, which renderers
						// and listeners read through getValueAt(row, 0).
						return rigaPrescritta;
				}
			}
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			// All editing happens in the fields above the table, never in its cells.
			return false;
		}
	}

	// ---------------------------------------------------------------------//

	private class TabellaProdottiTableCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// Builds a fresh JLabel for each cell, copying the default renderer's colours and
			// text, then adds alignment, the note icon and bold italic; the default component only
			// supplies the selection colours and formatted text.
			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Column 0 carries the RigaPrescritta; it is null for the blank row.
			RigaPrescritta rigaPrescritta = (RigaPrescritta) table.getValueAt(row, 0);

			JLabel label = new JLabel();
			label.setOpaque(true);
			label.setBackground(component.getBackground());
			label.setForeground(component.getForeground());
			label.setText(((JLabel) component).getText());

			if (column == 2) {
				label.setHorizontalAlignment(SwingConstants.CENTER);
			}

			if (column == 6 || column == 7 || column == 8) {
				label.setHorizontalAlignment(SwingConstants.RIGHT);
			}

			// A note icon marks rows whose prescription note has non-blank text; removeNull makes
			// a null note count as blank.
			if (rigaPrescritta != null && rigaPrescritta.prodottoPrescritto != null && column == 1
					&& !UtilitaString.removeNull(rigaPrescritta.prodottoPrescritto.getNota()).trim().equals("")) {
				label.setIcon(Costanti.ICONANOTEGRID);
			}

			// Prescriptions made in the current visit are shown in bold italic. The blank row
			// gives a null visit and is never highlighted.
			if (getVisita(rigaPrescritta) == getVisita() && column == 1) {
				label.setFont(label.getFont().deriveFont(java.awt.Font.BOLD | java.awt.Font.ITALIC));
			}

			return label;
		}
	}

	// ---------------------------------------------------------------------//

	class ProdottoFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			// Snapshot compared in focusLost. aggiornaProdottoPrescritto also refreshes it after
			// loading a row, so loaded text is not taken as typing.
			sProdotto = prodotto.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			// Only a changed text triggers a lookup; the snapshot is taken in focusGained.
			if (!sProdotto.equals(prodotto.getText())) {
				// Blank text clears only the product and its tooltip; the note panel is refreshed
				// below.
				if (prodotto.getText().trim().equals("")) {
					prodottoModel = null;
					prodotto.setText("");
					prodotto.setToolTipText(null);
				} else {
					Prodotto prodottoPrecedente = prodottoModel;

					// Tries a barcode match and then a description search. Dialogs for the list or
					// for cheaper equivalents may open, and null comes back when nothing is
					// chosen.
					ProdottoTrovato prodottoTrovato = cercaProdotto(prodotto.getText());

					// A rejected or cancelled lookup restores the previous product and keeps focus
					// here, so the field never shows a product that is not loaded.
					if (prodottoTrovato != null && controllaProdotto(prodottoTrovato, false)) {
						if (!prodottoTrovato.nonMutuare) {
							// Picks the automatic exemption unless the AIFA check forbade it. An
							// exemption found forces the prescription to reimbursed.
							prodottoTrovato.esenzione = trovaEsenzione(getEsenzioni(prodottoTrovato.prodotto, false), prodottoTrovato.mutuato);
							prodottoTrovato.mutuato = prodottoTrovato.esenzione != null || prodottoTrovato.mutuato;
						}

						// prodottoModel is assigned before caricaProdotto because the problem
						// table that caricaProdotto refreshes reads prodottoModel.
						prodottoModel = prodottoTrovato.prodotto;
						caricaProdotto(prodottoTrovato);

						// The lookup may open dialogs that take focus, so focus is sent on to the
						// component the user was moving to.
						if (e.getOppositeComponent() != null) {
							e.getOppositeComponent().requestFocusInWindow();
						}
					} else {
						prodottoModel = prodottoPrecedente;
						prodotto.setText(prodottoModel != null ? prodottoModel.getDescrizione() : "");
						prodotto.setToolTipText(prodottoModel != null ? prodottoModel.getDescrizione() : "");
						prodotto.requestFocusInWindow();
					}
				}

				aggiornaVisualizzazioneNotaProdottoTesto();
				mostraNotaProdottoVeloce();
			}
		}
	}

	// ---------------------------------------------------------------------//

	class ProdottoKeyListener extends KeyAdapter {

		@Override
		public void keyPressed(KeyEvent e) {
			// With ALT held the key character decides the action; each case accepts both letter
			// cases.
			if ((e.getModifiers() & KeyEvent.ALT_MASK) != 0) {
				switch (e.getKeyChar()) {

					case 'c':
					case 'C':
					case 'p':
					case 'P':
					case 'a':
					case 'A': {
						Prodotto prodottoPrecedente = prodottoModel;
						String sProdottoDigitato = prodotto.getText();
						// The typed text is kept as the search term, and the field stays blank
						// until a product is loaded or the previous one is restored below.
						prodotto.setText("");

						boolean trovato = false;
						ProdottoTrovato prodottoTrovato = null;

						// ALT+C searches by description, ALT+P and ALT+A pass 'P' and 'A' to the
						// selection dialog. Forcing always opens the dialog, even with no typed
						// text.
						prodottoTrovato = cercaProdotto(sProdottoDigitato, e.getKeyChar() == 'C' || e.getKeyChar() == 'c' ? 'D' : (e.getKeyChar() == 'P' || e.getKeyChar() == 'p') ? 'P' : 'A',
								true);

						if (prodottoTrovato != null && controllaProdotto(prodottoTrovato, false)) {
							if (!prodottoTrovato.nonMutuare) {
								prodottoTrovato.esenzione = trovaEsenzione(getEsenzioni(prodottoTrovato.prodotto, false), prodottoTrovato.mutuato);
								prodottoTrovato.mutuato = prodottoTrovato.esenzione != null || prodottoTrovato.mutuato;
							}

							prodottoModel = prodottoTrovato.prodotto;
							caricaProdotto(prodottoTrovato);
							trovato = true;
						}

						// Any failure, including a cancelled dialog or a product refused by the
						// checks, puts the previous product back in the field and keeps focus
						// there.
						if (!trovato) {
							prodottoModel = prodottoPrecedente;
							prodotto.setText(prodottoModel != null ? prodottoModel.getDescrizione() : "");
							prodotto.setToolTipText(prodottoModel != null ? prodottoModel.getDescrizione() : "");
							prodotto.requestFocusInWindow();
						}

						aggiornaVisualizzazioneNotaProdottoTesto();
						mostraNotaProdottoVeloce();
						break;
					}

					// ALT+D searches therapeutic indications by the typed text. The chosen average
					// dosage sets both the product and its dosage.
					case 'd':
					case 'D': {
						Prodotto prodottoPrecedente = prodottoModel;
						String sProdottoDigitato = prodotto.getText();
						prodotto.setText("");

						boolean trovato = false;
						// The typed text is searched as a therapeutic indication, not as a product
						// name. An empty result skips every dialog and falls through to the
						// restore below.
						List<IndicazioneTerapeutica> indicazioniTerapeutiche = getPosologiaMediaManager().getIndicazioniTerapeutiche(sProdottoDigitato);

						if (indicazioniTerapeutiche != null && !indicazioniTerapeutiche.isEmpty()) {
							PosologiaMedia posologiaMediaScelta = cercaProdottoCostoTerapia(indicazioniTerapeutiche);

							if (posologiaMediaScelta != null) {
								ProdottoTrovato prodottoTrovato = new ProdottoTrovato(posologiaMediaScelta.getProdottoBase());

								if (controllaProdotto(prodottoTrovato, false)) {
									if (!prodottoTrovato.nonMutuare) {
										prodottoTrovato.esenzione = trovaEsenzione(getEsenzioni(prodottoTrovato.prodotto, false), prodottoTrovato.mutuato);
										prodottoTrovato.mutuato = prodottoTrovato.esenzione != null || prodottoTrovato.mutuato;
									}

									prodottoModel = prodottoTrovato.prodotto;
									caricaProdotto(prodottoTrovato);

									// caricaProdotto does not touch the dosage field, so the
									// average dosage chosen in the cost window is applied here
									// afterwards.
									posologiaModel = posologiaMediaScelta.getPosologia();
									posologia.setText(posologiaModel.getDescrizione());
									posologia.setToolTipText(posologiaModel.getDescrizione());
									trovato = true;
								}
							}
						}

						if (!trovato) {
							prodottoModel = prodottoPrecedente;
							prodotto.setText(prodottoModel != null ? prodottoModel.getDescrizione() : "");
							prodotto.setToolTipText(prodottoModel != null ? prodottoModel.getDescrizione() : "");
							prodotto.requestFocusInWindow();
						}

						aggiornaVisualizzazioneNotaProdottoTesto();
						mostraNotaProdottoVeloce();
						break;
					}
				}
			}
		}
	}

	// ---------------------------------------------------------------------//

	@SuppressWarnings("serial")
	class TabellaProblemiTableModel extends DefaultTableModel {

		// ---------------------------------------------------------------------//

		private List<ProblemaAssegnato> problemi;

		// ---------------------------------------------------------------------//

		public void aggiorna(boolean associa) {
			// Created on first use; getRowCount treats a null list as zero rows.
			if (problemi == null) {
				problemi = new ArrayList<ProblemaAssegnato>();
			}

			problemi.clear();

			// Lists the patient's active problems that the product is linked to, comparing by
			// identity. With associa, the ticks come from the product's relevance flags (a product
			// just chosen). Without it they come from what the loaded prescription stores.
			if (prodottoModel != null && getVisita().getPaziente().getProblemi() != null && prodottoModel.getProblemi() != null) {
				for (ProblemaPaziente problemaPaziente : getVisita().getPaziente().getProblemi()) {

					if (problemaPaziente.attivo()) {
						for (ProblemaProdottoBase problemaProdotto : prodottoModel.getProblemi()) {

							if (problemaPaziente.getProblema() == problemaProdotto.getProblema()) {
								// Without associa, the ticks are read from the problem list of the
								// current manager's model, so this path relies on
								// prodottoPrescrittoManager being set whenever prodottoModel is,
								// which aggiornaProdottoPrescritto keeps in step.
								problemi.add(new ProblemaAssegnato(problemaPaziente.getProblema(), associa ? problemaProdotto.isRilevante()
										: ((ProdottoPrescritto) prodottoPrescrittoManager.getMODEL()).getProblemi() != null
												? ((ProdottoPrescritto) prodottoPrescrittoManager.getMODEL()).getProblemi().contains(problemaPaziente.getProblema())
												: false));
							}

						}
					}
				}
			}
			fireTableDataChanged();
		}

		@Override
		public int getRowCount() {
			return problemi == null ? 0 : problemi.size();
		}

		@Override
		public int getColumnCount() {
			return 3;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "";
				case 2:
					return "Problema";
				default:
					return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			ProblemaAssegnato problemaAssegnato = problemi.get(rowIndex);

			switch (columnIndex) {
				case 1:
					return problemaAssegnato.assegnato;
				case 2:
					return problemaAssegnato.problemaPaziente.getDescrizione();
				default:
					return problemaAssegnato;
			}
		}

		@Override
		public void setValueAt(Object aValue, int row, int column) {
			ProblemaAssegnato problemaAssegnato = problemi.get(row);

			// Column 0 of the selected product row tells a saved prescription (non-null) from the
			// blank row. A separate manager is built on the saved prescription for this change,
			// rather than reusing prodottoPrescrittoManager.
			if (tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0) != null) {
				ProdottoPrescrittoManager prodottoPrescrittoManagerRiga = new ProdottoPrescrittoManager(getProdottoPrescritto((RigaPrescritta) tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0)));

				// On an existing prescription the tick is saved at once. If saving fails, the
				// method returns before the checkbox changes, so the table keeps the stored state.
				if (Boolean.parseBoolean(aValue.toString())) {
					if (prodottoPrescrittoManagerRiga.getTO().getProblemi() == null) {
						prodottoPrescrittoManagerRiga.getTO().setProblemi(new ArrayList<Problema>());
					}
					// The contains check keeps a problem from being listed twice when it is ticked
					// again.
					if (!prodottoPrescrittoManagerRiga.getTO().getProblemi().contains(problemaAssegnato.problemaPaziente)) {
						prodottoPrescrittoManagerRiga.getTO().getProblemi().add(problemaAssegnato.problemaPaziente);
					}
				} else {
					prodottoPrescrittoManagerRiga.getTO().getProblemi().remove(problemaAssegnato.problemaPaziente);
				}

				try {
					prodottoPrescrittoManagerRiga.salva();
				} catch (Exception ex) {
					MessageBox.ok("Si è verificato un errore nella gestione dei problemi associati al farmaco / presidio sanitario!", "Farmaci / presidi sanitari", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			// For the new row only the local flag changes; SalvaActionListener reads it when the
			// prescription is saved.
			problemaAssegnato.assegnato = (Boolean.parseBoolean(aValue.toString()));
			fireTableCellUpdated(row, column);
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			// Only column 1 is editable, so ticks change only through the checkbox editor or the
			// Space handler, and neither works while edits are locked.
			return modificheEnabled && column == 1;
		}
	}

	// ---------------------------------------------------------------------//

	@SuppressWarnings("serial")
	private class TabellaProblemiTableCellEditor extends DefaultCellEditor {

		public TabellaProblemiTableCellEditor() {
			// A checkbox editor, matching the Boolean held in column 1.
			super(new JCheckBox());
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
			((JCheckBox) component).setHorizontalAlignment(SwingConstants.CENTER);
			((JCheckBox) component).setOpaque(true);
			// While editing, the checkbox takes the selection background so it matches the
			// selected row.
			component.setBackground(table.getSelectionBackground());

			return component;
		}
	}

	// ---------------------------------------------------------------------//

	private class TabellaProblemiTableCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			if (column == 1) {
				JCheckBox checkBox = new JCheckBox();
				// Column 1's value is the Boolean from ProblemaAssegnato.assegnato, boxed by
				// getValueAt, and is shown as a centred checkbox.
				checkBox.setSelected(((Boolean) value).booleanValue());
				checkBox.setHorizontalAlignment(SwingConstants.CENTER);
				checkBox.setOpaque(true);
				checkBox.setBackground(component.getBackground());
				component = checkBox;
			}
			return component;
		}
	}

	// ---------------------------------------------------------------------//

	private class ProblemaAssegnato {

		/**
		 * Holds the Problema itself, the same object kept in the prescription's problem list, so
		 * contains and remove work on it directly.
		 */
		public Problema problemaPaziente;
		public boolean assegnato;

		public ProblemaAssegnato(Problema problemaPaziente, boolean assegnato) {
			this.problemaPaziente = problemaPaziente;
			this.assegnato = assegnato;
		}
	}

	// ---------------------------------------------------------------------//

	@SuppressWarnings("serial")
	class ModificheButtonModel extends JToggleButton.ToggleButtonModel {

		/**
		 * Sets the state even when edits are locked, so the form can show a read-only row's stored
		 * flags.
		 */
		public void setSafeSelected(boolean b) {
			super.setSelected(b);
		}

		@Override
		public void setSelected(boolean b) {
			// While edits are locked, clicks and keys cannot change the flag. Calls to setSelected
			// on these checkboxes are ignored too.
			if (modificheEnabled) {
				super.setSelected(b);
			}
		}

		@Override
		public void setPressed(boolean b) {
			// ToggleButtonModel flips the selection when a press is released, so blocking
			// setPressed also stops a click before it can reach setSelected.
			if (modificheEnabled) {
				super.setPressed(b);
			}
		}
	}

	// ---------------------------------------------------------------------//

	protected class RicaricaMotivazioneActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			ricaricaMotivazione();
		}
	}

	// ---------------------------------------------------------------------//

	class TutteEsenzioniChangeListener implements ChangeListener {
		@Override
		public void stateChanged(ChangeEvent e) {
			// Rebuilds the exemption list with or without every active exemption and puts the
			// current choice back. getIndice returns −1 when it is no longer offered, which leaves
			// the combo without a selection.
			cambioEsenzione = true;

			// The current choice is read before the rebuild, because the new combo model starts
			// with its first entry selected.
			Esenzione esenzioneModel = getEsenzione(esenzione.getSelectedItem());

			ricaricaEsenzione(prodottoModel, esenzioneModel);

			esenzione.setSelectedIndex(getIndice(esenzioneModel));

			cambioEsenzione = false;
		}
	}

	// ---------------------------------------------------------------------//

	class EsenzioneFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			// Opens the list automatically when arriving from the date or dosage field and there
			// is more than one exemption to choose from.
			if ((e.getOppositeComponent() == data || e.getOppositeComponent() == posologia)

					&& prodottoModel != null && esenzione.getItemCount() > 1) {

				esenzione.showPopup();
			}
		}
	}

	// ---------------------------------------------------------------------//

	class EsenzioneItemListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			// The tooltip follows the selected exemption's full description, while the combo
			// itself shows only the code.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				((JComboBox) e.getSource()).setToolTipText(e.getItem() instanceof EsenzioneTrovata ? ((EsenzioneTrovata) e.getItem()).esenzione.getDescrizione() : null);

				// The warning shows only for a user choice; programmatic reloads set
				// cambioEsenzione.
				if (!cambioEsenzione && e.getItem() instanceof EsenzioneTrovata) {
					EsenzioneTrovata esenzioneTrovata = (EsenzioneTrovata) e.getItem();
					// Only entries that carry a description warn: those listed by the product,
					// discretionary ones for class A products, and the Esenzione non prevista
					// entries added when every exemption is shown.
					if (!UtilitaString.removeNull(esenzioneTrovata.descrizione).trim().equals("")) {
						MessageBox.ok(esenzioneTrovata.descrizione, "Esenzione farmaci / presidio sanitario", JOptionPane.WARNING_MESSAGE);
					}
				}
			}

			if (e.getStateChange() == ItemEvent.DESELECTED) {
				((JComboBox) e.getSource()).setToolTipText(null);
			}
		}
	}

	// ---------------------------------------------------------------------//

	private class EsenzioneComboBoxRenderer extends ComboBoxRenderer {

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			// Each list entry shows the exemption code from toString and gets the exemption's
			// description as its tooltip.
			if (value instanceof EsenzioneTrovata) {
				JLabel label = new JLabel(((JLabel) component).getText());
				label.setOpaque(true);
				label.setBackground(component.getBackground());
				label.setForeground(component.getForeground());
				label.setToolTipText(((EsenzioneTrovata) value).esenzione.getDescrizione());
				component = label;
			}
			return component;
		}
	}

	// ---------------------------------------------------------------------//

	class PosologiaKeyListener extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {
			// Enter acts as the average-dosage button, which returns at once when no single row is
			// selected.
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				posologiaMedia.doClick();
			}
		}
	}

	// ---------------------------------------------------------------------//

	class PosologiaFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			// Snapshot compared in focusLost. PosologiaMediaActionListener and
			// aggiornaProdottoPrescritto refresh it after setting the text themselves.
			sPosologia = posologia.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			// Only changed text is resolved. Blank text clears the dosage; other text goes through
			// cercaPosologia, and when nothing matches the user may create a new dosage with
			// exactly that text.
			if (!sPosologia.equals(posologia.getText())) {
				if (posologia.getText().trim().equals("")) {
					posologiaModel = null;
					posologia.setText("");
					posologia.setToolTipText(null);
				} else {
					Posologia posologiaTrovata = cercaPosologia(posologia.getText());

					// Immissione di posologia

					if (posologiaTrovata == null && MessageBox.siNo("La posologia non è stata trovata.\nSi desidera inserirla?", "Posologia", JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
						UnitaSomministrazione unitaSomministrazione = null;
						boolean inserisci = true;

						// Administration unit of the new dosage: none when the product has no
						// units, the only unit when there is one, otherwise the user's choice.
						// Cancelling that choice beeps and creates nothing.
						if (prodottoModel != null && prodottoModel.getUnitaSomministrazione() != null && prodottoModel.getUnitaSomministrazione().size() > 0) {
							if (prodottoModel.getUnitaSomministrazione().size() == 1) {
								unitaSomministrazione = prodottoModel.getUnitaSomministrazione().get(0);
							} else {
								UnitaSomministrazioneSelezione unitaSomministrazioneSelezione = new UnitaSomministrazioneSelezione(prodottoModel.getUnitaSomministrazione());
								unitaSomministrazioneSelezione.setVisible(true);
								unitaSomministrazione = unitaSomministrazioneSelezione.getUnitaSomministrazione();
								unitaSomministrazioneSelezione.dispose();

								if (unitaSomministrazione == null) {
									inserisci = false;
									Toolkit.getDefaultToolkit().beep();
								}
							}
						}

						if (inserisci) {
							PosologiaManager nuovaPosologiaManager = new PosologiaManager();
							nuovaPosologiaManager.getTO().setBloccata(false);
							nuovaPosologiaManager.getTO().setDescrizione(posologia.getText());
							nuovaPosologiaManager.getTO().setUnitaSomministrazione(unitaSomministrazione);

							try {
								// valida runs before salva, so an invalid dosage is refused before
								// anything is written. Either failure shows the same message and
								// leaves posologiaTrovata null.
								nuovaPosologiaManager.valida();
								nuovaPosologiaManager.salva();

								posologiaTrovata = nuovaPosologiaManager.getMODEL();
							} catch (Exception ex) {
								MessageBox.ok("Si è verificato un errore nel salvataggio della posologia!", "Posologia", JOptionPane.ERROR_MESSAGE);
							}
						}
					}

					if (posologiaTrovata != null) {
						posologiaModel = posologiaTrovata;
						posologia.setText(posologiaTrovata.getDescrizione());
						posologia.setToolTipText(posologiaTrovata.getDescrizione());
					} else {
						// Unresolved text goes back to the value seen on focus gain, and
						// posologiaModel keeps its previous object.
						posologia.setText(sPosologia);
						posologia.setToolTipText(sPosologia);
					}

					// Dialogs opened above may have taken focus, so focus is passed on to the
					// component the user was moving to.
					if (e.getOppositeComponent() != null) {
						e.getOppositeComponent().requestFocusInWindow();
					}
				}
			}
		}
	}

	// ---------------------------------------------------------------------//

	class PosologiaMediaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Needs an active prescription row; the manager is null when no row or several rows
			// are selected.
			if (prodottoPrescrittoManager == null) {
				return;
			}

			// Average dosages are looked up for the loaded product. A single result is applied
			// without asking; a cancelled choice leaves the field as it was.
			List<PosologiaMedia> posologieMedie = getPosologiaMediaManager().get(prodottoModel);

			if (posologieMedie != null && posologieMedie.size() > 0) {
				if (posologieMedie.size() == 1) {
					posologiaModel = posologieMedie.get(0).getPosologia();
				} else {
					boolean selezionata = false;

					PosologiaMediaSelezione posologiaMediaSelezione = new PosologiaMediaSelezione(posologieMedie);
					posologiaMediaSelezione.setVisible(true);

					if (posologiaMediaSelezione.getPosologia() != null) {
						selezionata = true;
						posologiaModel = posologiaMediaSelezione.getPosologia();
					}
					posologiaMediaSelezione.dispose();

					if (!selezionata) {
						return;
					}
				}

				posologia.setText(posologiaModel.getDescrizione());
				posologia.setToolTipText(posologiaModel.getDescrizione());
				// Updates the snapshot so the next focus-lost does not search again for the text
				// just set.
				sPosologia = posologia.getText();
			}
		}
	}

	// ---------------------------------------------------------------------//

	class DataFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			// Snapshot compared in focusLost; aggiornaProdottoPrescritto refreshes it after
			// loading a row.
			dData = data.getValue();
		}

		@Override
		public void focusLost(FocusEvent e) {
			// Only for a new prescription (row 0): changing the date to one before the current
			// date clears the print flag.
			if (!UtilitaDate.equalsWithoutTime(dData, data.getValue()) && tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0) == null && data.getValue() != null
					&& data.getValue().before(UtilitaDate.getDate(new GregorianCalendar().getTime()))) {

				// Example: moving a new prescription's date to yesterday unticks Stampare, while a
				// later date leaves the flag as it is. The call goes through ModificheButtonModel,
				// so it has no effect while edits are locked.
				stampare.setSelected(false);
			}
		}
	}

	// ---------------------------------------------------------------------//

	class SalvaFocusListener extends FocusAdapter {
		@Override
		public void focusGained(FocusEvent e) {
			// Tabbing from quantity onto the save button saves at once, but only when a product is
			// loaded.
			if (e.getOppositeComponent() == quantita && prodottoModel != null) {
				salva.doClick();
			}
		}
	}

	// ---------------------------------------------------------------------//

	class TabellaProdottiMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(MouseEvent e) {
			// With one row selected, a click moves focus to the field matching the clicked column,
			// skipping fields that are locked or hidden for the row.
			if (tabellaProdotti.getSelectedRowCount() == 1) {
				switch (tabellaProdotti.getSelectedColumn()) {
					case 1:
					case 2:
						if (prodotto.isFocusable()) {
							prodotto.requestFocusInWindow();
						} else {
							if (data.isFocusable()) {
								data.requestFocusInWindow();
							}
						}
						break;
					case 3:
						if (data.isFocusable()) {
							data.requestFocusInWindow();
						}
						break;
					case 4:
						if (esenzione.isVisible()) {
							esenzione.requestFocusInWindow();
						}
						break;
					case 5:
						if (posologia.isVisible()) {
							posologia.requestFocusInWindow();
						}
						break;
					case 6:
					case 7:
					case 8:
						if (quantita.isVisible()) {
							quantita.requestFocusInWindow();
						}
						break;
				}
			} else {
				switch (tabellaProdotti.getSelectedColumn()) {
					case 5:
						posologiaMedia.doClick();
						break;
				}
			}
		}
	}

	// ---------------------------------------------------------------------//

	class TabellaProdottiListSelectionListener implements ListSelectionListener {
		@Override
		public void valueChanged(ListSelectionEvent e) {
			// Waits for the selection to settle so the form is reloaded once per change.
			if (!e.getValueIsAdjusting()) {
				aggiornaProdottoPrescritto();
			}
		}
	}

	// ---------------------------------------------------------------------//

	class TabellaProblemiKeyListener extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {
			if (tabellaProblemi.getSelectedColumn() != 1) {
				// Column 1 holds the checkbox editor, which handles Space itself. From any other
				// column Space toggles the tick through setValueAt, so the same save rules apply.
				if (modificheEnabled && e.getKeyCode() == KeyEvent.VK_SPACE) {
					tabellaProblemi.setValueAt(!Boolean.parseBoolean(tabellaProblemi.getValueAt(tabellaProblemi.getSelectedRow(), 1).toString()), tabellaProblemi.getSelectedRow(), 1);
				}
			}
		}
	}

	// ---------------------------------------------------------------------//

	class SalvaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Focus is moved onto the button before anything else, also when the save is triggered
			// by a shortcut or doClick.
			salva.requestFocusInWindow();

			if (prodottoPrescrittoManager == null) {
				return;
			}

			// For a new prescription the problem checkboxes exist only in the table model, so the
			// ticked ones are copied into the prescription before saving. Existing rows save each
			// tick at once in setValueAt.
			if (tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0) == null) {
				boolean aperti = false;

				for (int i = 0; i < tabellaProblemi.getRowCount(); i++) {
					ProblemaAssegnato problemaAssegnato = (ProblemaAssegnato) tabellaProblemi.getValueAt(i, 0);

					if (problemaAssegnato.assegnato) {
						if (prodottoPrescrittoManager.getTO().getProblemi() == null) {
							prodottoPrescrittoManager.getTO().setProblemi(new ArrayList<Problema>());
						}
						if (!prodottoPrescrittoManager.getTO().getProblemi().contains(problemaAssegnato.problemaPaziente)) {
							prodottoPrescrittoManager.getTO().getProblemi().add(problemaAssegnato.problemaPaziente);
						}
					}
				}

				if (aperti) {
					((TabellaProblemiTableModel) tabellaProblemi.getModel()).fireTableDataChanged();
				}
			}

			// Every field is copied back, for the blank row and for saved rows alike. The
			// exemption comes from the combo's current item, so an empty combo saves no exemption.
			prodottoPrescrittoManager.getTO().setDaStampare(stampare.isSelected());
			prodottoPrescrittoManager.getTO().setNonSostituibile(nonSostituibile.isSelected());
			prodottoPrescrittoManager.getTO().setDataPrescrizione(data.getValue());
			prodottoPrescrittoManager.getTO().setEsenzione(getEsenzione(esenzione.getSelectedItem()));
			prodottoPrescrittoManager.getTO().setMutuato(mutuato.isSelected());
			prodottoPrescrittoManager.getTO().setNotaAifa(notaAifa);
			prodottoPrescrittoManager.getTO().setPosologia(posologiaModel);
			prodottoPrescrittoManager.getTO().setPrezzo(prezzo.getValue());
			prodottoPrescrittoManager.getTO().setProdotto(prodottoModel);
			// The quantity is stored as a whole number; intValue drops decimals, so 2.7 becomes 2.
			prodottoPrescrittoManager.getTO().setQuantita(quantita.getValue() == null ? null : quantita.getValue().intValue());
			prodottoPrescrittoManager.getTO().setQuota(quota.getValue());
			prodottoPrescrittoManager.getTO().setRipetibile(ripetibile.isSelected());
			// The editable combo's selected item may be typed text or a reason object; either is
			// stored as its toString.
			prodottoPrescrittoManager.getTO().setMotivazione(motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString());
			prodottoPrescrittoManager.getTO().setNota(nota);

			try {
				// Validation messages are shown as returned; save failures get a generic message.
				// Either way the table is not reloaded.
				prodottoPrescrittoManager.valida();
			} catch (Exception ex) {
				MessageBox.ok(ex.getMessage(), "Farmaci / presidi sanitari", JOptionPane.ERROR_MESSAGE);
				return;
			}

			try {
				prodottoPrescrittoManager.salva();
			} catch (Exception ex) {
				MessageBox.ok("Si è verificato un errore nel salvataggio del farmaco o del presidio sanitario prescritto!", "Farmaci / presidi sanitari", JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Reloading selects row 0 again, so after a save the form is ready for the next new
			// prescription.
			aggiornaProdottiPrescritti();
		}
	}

	// ---------------------------------------------------------------------//

	class AnalizzaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			if (prodottoModel != null) {
				// Looks up indications for the product in the fields. The user picks an average
				// dosage, and that dosage's product, which may differ from the one analysed, is
				// loaded into row 0 as a new prescription.
				List<IndicazioneTerapeutica> indicazioniTerapeutiche = getPosologiaMediaManager().getIndicazioniTerapeutiche(prodottoModel);

				if (indicazioniTerapeutiche != null && !indicazioniTerapeutiche.isEmpty()) {
					PosologiaMedia posologiaMediaScelta = cercaProdottoCostoTerapia(indicazioniTerapeutiche);

					if (posologiaMediaScelta != null) {
						ProdottoTrovato prodottoTrovato = new ProdottoTrovato(posologiaMediaScelta.getProdottoBase());

						if (controllaProdotto(prodottoTrovato, false)) {
							// The result is loaded as a new prescription. Row 0 is selected before
							// filling the fields because the selection change reloads the form and
							// would overwrite them; the analysed row is left as it was.
							tabellaProdotti.setRowSelectionInterval(0, 0);

							if (!prodottoTrovato.nonMutuare) {
								prodottoTrovato.esenzione = trovaEsenzione(getEsenzioni(prodottoTrovato.prodotto, false), prodottoTrovato.mutuato);
								prodottoTrovato.mutuato = prodottoTrovato.esenzione != null || prodottoTrovato.mutuato;
							}

							prodottoModel = prodottoTrovato.prodotto;
							caricaProdotto(prodottoTrovato);

							posologiaModel = posologiaMediaScelta.getPosologia();
							posologia.setText(posologiaModel.getDescrizione());
							posologia.setToolTipText(posologiaModel.getDescrizione());

							// Row 0 is scrolled into view and focus returns to the product field,
							// so the loaded result is visible and ready to save.
							tabellaProdotti.scrollRectToVisible(tabellaProdotti.getCellRect(0, 0, true));
							prodotto.requestFocusInWindow();
						}
					}
				} else {
					MessageBox.ok("Nessuna indicazione terapeutica trovata!", "Costo terapia", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	// ---------------------------------------------------------------------//

	class EliminaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// JOptionPane.OK_OPTION has the same value as YES_OPTION.
			if (tabellaProdotti.getSelectedRowCount() > 0 && MessageBox.siNo("Eliminare le righe selezionate?", "Farmaci / presidi sanitari", JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION) {
				String sErrore = "";

				// The selected rows are read once; the table is reloaded only after the loop, so
				// the row indexes stay valid while deleting.
				for (int riga : tabellaProdotti.getSelectedRows()) {
					// Row 0 is the blank row and is skipped. Rows whose visit can no longer be
					// changed are reported instead of deleted. Each failure is collected and
					// everything is shown in one message after the reload.
					if (tabellaProdotti.getValueAt(riga, 0) != null) {
						RigaPrescritta rigaPrescritta = (RigaPrescritta) tabellaProdotti.getValueAt(riga, 0);

						if (!VisitaManager.staticManager.modificabile(rigaPrescritta.prodottoPrescritto.getVisita())) {
							sErrore += "\n - " + rigaPrescritta.prodottoPrescritto.getProdotto().getDescrizione() + " -- già trasferito all'integratore";
						} else {
							try {
								new ProdottoPrescrittoManager(rigaPrescritta.prodottoPrescritto).elimina();
							} catch (Exception ex) {
								sErrore += "\n - " + rigaPrescritta.prodottoPrescritto.getProdotto().getDescrizione();
							}
						}
					}
				}

				// The table is reloaded even when some rows failed, so it shows what was actually
				// deleted.
				aggiornaProdottiPrescritti();

				if (!sErrore.equals("")) {
					MessageBox.ok("Si sono verificati i seguenti errori:\n" + sErrore, "Farmaci / presidi sanitari", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	// ---------------------------------------------------------------------//

	class RiprescriviActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Each selected saved row becomes a new prescription on this visit through
			// inserisciProdotto; the blank row is skipped. A product the checks refuse is skipped
			// without an error entry, while exceptions are listed by product after the reload.
			if (tabellaProdotti.getSelectedRowCount() > 0) {
				String sErrore = "";
				ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
				boolean controlla = impostazioneMedico != null && impostazioneMedico.isControlloProdottoRiprescrizione();

				for (int riga : tabellaProdotti.getSelectedRows()) {
					if (tabellaProdotti.getValueAt(riga, 0) != null) {
						RigaPrescritta rigaPrescritta = (RigaPrescritta) tabellaProdotti.getValueAt(riga, 0);

						try {
							String sMotivazione;
							// Reason for the new prescription: with no settings or "P" the old one
							// is kept, "N" takes the reason currently in the combo, any other
							// value leaves it empty.
							if (impostazioneMedico == null || impostazioneMedico.getComportamentoMotivazioneRiprescrizione().equalsIgnoreCase("P")) {
								sMotivazione = rigaPrescritta.prodottoPrescritto.getMotivazione();
							} else if (impostazioneMedico.getComportamentoMotivazioneRiprescrizione().equalsIgnoreCase("N")) {
								sMotivazione = motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString();
							} else {
								sMotivazione = null;
							}

							ProdottoTrovato prodottoTrovato = new ProdottoTrovato(rigaPrescritta.prodottoPrescritto.getProdotto());
							prodottoTrovato.mutuato = rigaPrescritta.prodottoPrescritto.isMutuato();

							// With the setting enabled, the full check runs and the exemption is
							// recomputed. The saved exemption is kept if it is still offered among
							// all the patient's exemptions, otherwise one is picked automatically.
							// Without the setting, only the plan check runs and the saved
							// exemption and AIFA note are copied.
							if (controllaProdotto(prodottoTrovato, !controlla)) {
								if (controlla) {
									if (!prodottoTrovato.nonMutuare) {
										Esenzione esenzioneSalvata = rigaPrescritta.prodottoPrescritto.getEsenzione();
										List<EsenzioneTrovata> esenzioni = getEsenzioni(rigaPrescritta.prodottoPrescritto.getProdotto(), true);
										// Example: saved exemption E1 still in the full list is
										// kept. If E1 is gone and the list has E2, associated, not
										// discretionary and covering reimbursed products, with
										// mutuato true, E2 is chosen. An empty list gives no
										// exemption.
										prodottoTrovato.esenzione = esenzioni != null && esenzioni.size() != 0 ? contieneEsenzione(esenzioni, esenzioneSalvata) ? esenzioneSalvata : trovaEsenzione(esenzioni, prodottoTrovato.mutuato) : null;
										prodottoTrovato.mutuato = prodottoTrovato.esenzione != null || prodottoTrovato.mutuato;
									}
								} else {
									prodottoTrovato.esenzione = rigaPrescritta.prodottoPrescritto.getEsenzione();
									prodottoTrovato.notaAifa = rigaPrescritta.prodottoPrescritto.getNotaAifa();
								}

								// Quantity, dosage, reason, note and the two flags come from the
								// old row. Date, price, share and print flag are recomputed by
								// inserisciProdotto.
								inserisciProdotto(prodottoTrovato, rigaPrescritta.prodottoPrescritto.getQuantita(), rigaPrescritta.prodottoPrescritto.getPosologia(), sMotivazione,
										rigaPrescritta.prodottoPrescritto.getNota(), rigaPrescritta.prodottoPrescritto.isRipetibile(), rigaPrescritta.prodottoPrescritto.isNonSostituibile());
							}
						} catch (Exception ex) {
							sErrore += "\n - " + rigaPrescritta.prodottoPrescritto.getProdotto().getDescrizione();
						}
					}
				}

				aggiornaProdottiPrescritti();

				if (!sErrore.equals("")) {
					MessageBox.ok("Si sono verificati i seguenti errori:\n" + sErrore, "Farmaci / presidi sanitari", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	// ---------------------------------------------------------------------//

	class ContinuativoActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// The prescription table is not reloaded, since no prescription changes here; only
			// failures are reported.
			if (tabellaProdotti.getSelectedRowCount() > 0 && MessageBox.siNo("Inserire le righe selezionate fra i farmaci o i presidi sanitari continuativi?", "Farmaci / presidi sanitari",
					JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION) {
				String sErrore = "";

				for (int riga : tabellaProdotti.getSelectedRows()) {
					if (tabellaProdotti.getValueAt(riga, 0) != null) {
						RigaPrescritta rigaPrescritta = (RigaPrescritta) tabellaProdotti.getValueAt(riga, 0);

						List<ProdottoContinuativo> prodottiContinuativi = getPazienteManager().getProdottiContinuativi(rigaPrescritta.prodottoPrescritto.getProdotto());
						// Updates the patient's first continuative entry for the same product, or
						// creates one if there is none.
						ProdottoContinuativoManager prodottoContinuativoManager = prodottiContinuativi == null || prodottiContinuativi.size() == 0
								? new ProdottoContinuativoManager(getVisita().getPaziente())
								: new ProdottoContinuativoManager(prodottiContinuativi.get(0));

						prodottoContinuativoManager.getTO().setPosologia(rigaPrescritta.prodottoPrescritto.getPosologia());
						prodottoContinuativoManager.getTO().setProdotto(rigaPrescritta.prodottoPrescritto.getProdotto());
						prodottoContinuativoManager.getTO().setQuantita(rigaPrescritta.prodottoPrescritto.getQuantita());
						prodottoContinuativoManager.getTO().setMutuato(rigaPrescritta.prodottoPrescritto.isMutuato());
						prodottoContinuativoManager.getTO().setNonSostituibile(rigaPrescritta.prodottoPrescritto.isNonSostituibile());
						prodottoContinuativoManager.getTO().setEsenzione(rigaPrescritta.prodottoPrescritto.getEsenzione());
						prodottoContinuativoManager.getTO().setNotaAifa(rigaPrescritta.prodottoPrescritto.getNotaAifa());
						prodottoContinuativoManager.getTO().setRipetibile(rigaPrescritta.prodottoPrescritto.isRipetibile());

						try {
							// Validation messages are quoted in the error list and the row is
							// skipped; save failures list only the product name.
							prodottoContinuativoManager.valida();
						} catch (Exception ex) {
							sErrore += "\n - " + rigaPrescritta.prodottoPrescritto.getProdotto().getDescrizione() + " (\"" + ex.getMessage() + "\")";
							continue;
						}

						try {
							prodottoContinuativoManager.salva();
						} catch (Exception ex) {
							sErrore += "\n - " + rigaPrescritta.prodottoPrescritto.getProdotto().getDescrizione();
						}
					}
				}

				if (!sErrore.equals("")) {
					MessageBox.ok("Si sono verificati i seguenti errori:\n" + sErrore, "Farmaci / presidi sanitari", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	// ---------------------------------------------------------------------//

	class NoteActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (prodottoPrescrittoManager == null) {
				return;
			}

			// For the new row the note is kept in the form until save. An existing prescription is
			// passed to the note window with its visit.
			ProdottoPrescrizioneNota prodottoPrescrizioneNota = tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0) == null ? new ProdottoPrescrizioneNota(nota)
					: new ProdottoPrescrizioneNota(getVisita(), (ProdottoPrescritto) prodottoPrescrittoManager.getMODEL());

			prodottoPrescrizioneNota.setVisible(true);
			if (prodottoPrescrizioneNota.isConfermato()) {
				// Confirming stores the returned text in nota, which SalvaActionListener writes
				// for the blank row, and repaints the selected row.
				nota = prodottoPrescrizioneNota.getNota();
				((TabellaProdottiTableModel) tabellaProdotti.getModel()).fireTableRowsUpdated(tabellaProdotti.getSelectedRow(), tabellaProdotti.getSelectedRow());
			}
			prodottoPrescrizioneNota.dispose();
		}
	}

	// ---------------------------------------------------------------------//

	class ContinuativiActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (getVisita().getPaziente().getProdottiContinuativi() == null || getVisita().getPaziente().getProdottiContinuativi().size() == 0) {
				MessageBox.ok("Il paziente non possiede farmaci o presidi sanitari continuativi!", "Farmaci / presidi sanitari", JOptionPane.ERROR_MESSAGE);
			} else {
				// Only one continuative-products window is kept open; an older one is closed
				// first.
				if (prodottoPrescrizioneContinuativi != null && !prodottoPrescrizioneContinuativi.isDisposed()) {
					prodottoPrescrizioneContinuativi.dispose();
				}
				// This form registers as listener, so the window calls prescrizione when the user
				// confirms products there.
				prodottoPrescrizioneContinuativi = new ProdottoPrescrizioneContinuativi(visita.getPaziente());
				prodottoPrescrizioneContinuativi.addPrescrizioneProdottoContinuativoListener(ProdottoPrescrizione.this);
				prodottoPrescrizioneContinuativi.setVisible(true);
			}
		}
	}

	// ---------------------------------------------------------------------//

	@Override
	public void prescrizione(final AWTEvent e) {
		// Called back by the continuative-products window. It prescribes each chosen item the way
		// represcription does, but with the continuative-check setting instead of the
		// represcription one, then reloads the table and lists failures by product.
		List<ProdottoContinuativoTO> prodottiContinuativi = prodottoPrescrizioneContinuativi.getProdottiContinuativi();

		if (prodottiContinuativi != null) {
			String sErrore = "";
			ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
			boolean controlla = impostazioneMedico != null && impostazioneMedico.isControlloProdottoContinuativi();

			for (ProdottoContinuativoTO prodottoContinuativo : prodottiContinuativi) {

				try {
					ProdottoTrovato prodottoTrovato = new ProdottoTrovato(prodottoContinuativo.getProdotto());
					prodottoTrovato.mutuato = prodottoContinuativo.isMutuato();

					if (controllaProdotto(prodottoTrovato, !controlla)) {

						if (controlla) {
							if (!prodottoTrovato.nonMutuare) {
								// The patient's currently active exemptions, without duplicates.
								// The saved exemption is kept only if it is still among them;
								// otherwise one is picked automatically for the product.
								List<Esenzione> esenzioni = new ArrayList<Esenzione>();
								for (EsenzionePaziente esenzionePaziente : getPazienteManager().getEsenzioni(Calendar.getInstance().getTime())) {
									if (!esenzioni.contains(esenzionePaziente.getEsenzione())) {
										esenzioni.add(esenzionePaziente.getEsenzione());
									}
								}

								// Example: a saved exemption E1 that is still active is kept and
								// no product lookup is made. If E1 has expired or none was saved,
								// trovaEsenzione picks one from the product's exemptions without
								// the full list.
								Esenzione esenzioneSalvata = prodottoContinuativo.getEsenzione() != null && esenzioni.contains(prodottoContinuativo.getEsenzione()) ? prodottoContinuativo.getEsenzione()
										: null;
								List<EsenzioneTrovata> esenzioniTrovate = esenzioneSalvata != null ? null : getEsenzioni(prodottoContinuativo.getProdotto(), false);

								prodottoTrovato.esenzione = esenzioniTrovate == null ? esenzioneSalvata : trovaEsenzione(esenzioniTrovate, prodottoTrovato.mutuato);
								prodottoTrovato.mutuato = prodottoTrovato.esenzione != null || prodottoTrovato.mutuato;
							}
						} else {
							prodottoTrovato.esenzione = prodottoContinuativo.getEsenzione();
							prodottoTrovato.notaAifa = prodottoContinuativo.getNotaAifa();
						}

						// Continuative products are represcribed with no reason and no note.
						inserisciProdotto(prodottoTrovato, prodottoContinuativo.getQuantita(), prodottoContinuativo.getPosologia(), null, null, prodottoContinuativo.isRipetibile(),
								prodottoContinuativo.isNonSostituibile());
					}
				} catch (Exception ex) {
					sErrore += "\n - " + prodottoContinuativo.getProdotto().getDescrizione();
				}
			}

			// Reloads once after all items, so the table shows every new prescription together.
			aggiornaProdottiPrescritti();

			if (!sErrore.equals("")) {
				MessageBox.ok("Si sono verificati i seguenti errori:\n" + sErrore, "Farmaci / presidi sanitari", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	// ---------------------------------------------------------------------//

	class SchedaActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Items are enabled according to which sheets exist and the menu opens under the
			// button. The item listeners read prodottoModel when clicked.
			if (prodottoModel != null) {
				schedaMenuCompleta.setEnabled(prodottoModel.getScheda() != null);
				schedaMenuGravidanza.setEnabled(prodottoModel.getSchedaGravidanza() != null);
				schedaMenu.show(scheda, 0, scheda.getSize().height);
			}
		}
	}

	// ---------------------------------------------------------------------//

	class SchedaMenuCompletaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			HTMLViewer.getViewer().open(prodottoModel.getScheda().getTesto(), "Scheda tecnica");
		}
	}

	// ---------------------------------------------------------------------//

	class SchedaMenuGravidanzaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			TEXTViewer.getViewer().open(prodottoModel.getSchedaGravidanza().getTesto(), "Scheda gravidanza");
		}
	}

	// ---------------------------------------------------------------------//

	class FiltraActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// The product and active-ingredient items stay enabled while their filter is on, so it
			// can be removed, even with no real row selected.
			filtroMenuProdotto.setEnabled(filtroMenuProdotto.isSelected() || tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0) != null);
			filtroMenuPrincipioAttivo.setEnabled(filtroMenuPrincipioAttivo.isSelected() || (tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0) != null
					&& ((RigaPrescritta) tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0)).prodottoPrescritto.getProdotto().getPrincipioAttivo() != null));

			ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());

			// Period and last-prescription filters are disabled while a product or
			// active-ingredient filter is on, because carica ignores them then.
			filtroMenuUltimoPeriodo.setEnabled(prodottoFiltro == null && principioAttivoFiltro == null
					&& (filtroMenuUltimoPeriodo.isSelected() || (impostazioneMedico != null && impostazioneMedico.getMesiCaricamentoPrescrizioni() != null)));
			filtroMenuUltimaPrescrizione.setEnabled(prodottoFiltro == null && principioAttivoFiltro == null);

			// Labels follow the states just set: an enabled, ticked item names the active filter;
			// an enabled, unticked one names the selected row's product or ingredient; a disabled
			// one gets generic text.
			filtroMenuProdotto
					.setText(filtroMenuProdotto.isEnabled()
							? filtroMenuProdotto.isSelected() ? "Rimuovere filtro su \"" + prodottoFiltro.getDescrizione() + "\""
									: "Filtrare su \"" + ((RigaPrescritta) tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0)).prodottoPrescritto.getProdotto().getDescrizione() + "\""
							: filtroMenuProdotto.isSelected() ? "Rimuovere filtro su farmaco o presidio sanitario" : "Filtrare su farmaco o presidio sanitario");
			filtroMenuPrincipioAttivo.setText(filtroMenuPrincipioAttivo.isEnabled()
					? filtroMenuPrincipioAttivo.isSelected() ? "Rimuovere filtro su \"" + principioAttivoFiltro.getDescrizione() + "\""
							: "Filtrare su \""
									+ ((RigaPrescritta) tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0)).prodottoPrescritto.getProdotto().getPrincipioAttivo().getDescrizione() + "\""
					: filtroMenuPrincipioAttivo.isSelected() ? "Rimuovere filtro su principio attivo" : "Filtrare su principio attivo");
			// Example: with a 6-month setting the unticked item reads Filtrare su ultimi 6 mesi
			// and the ticked one Rimuovere filtro su ultimi 6 mesi.
			filtroMenuUltimoPeriodo.setText(filtroMenuUltimoPeriodo.isEnabled()
					? filtroMenuUltimoPeriodo.isSelected() ? "Rimuovere filtro su ultimi " + impostazioneMedico.getMesiCaricamentoPrescrizioni() + " mesi"
							: "Filtrare su ultimi " + impostazioneMedico.getMesiCaricamentoPrescrizioni() + " mesi"
					: filtroMenuUltimoPeriodo.isSelected() ? "Rimuovere filtro su ultimo periodo" : "Filtrare su ultimo periodo");
			filtroMenuUltimaPrescrizione.setText(filtroMenuUltimaPrescrizione.isSelected() ? "Rimuovere filtro su ultima prescrizione" : "Filtrare su ultima prescrizione");

			filtroMenu.show(filtra, 0, filtra.getSize().height);
		}
	}

	// ---------------------------------------------------------------------//

	class FiltroMenuRimuoviActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Clears all four filters, including the period and last-prescription ticks that came
			// from the doctor's settings; the constructor sets those again only when the form is
			// opened anew.
			prodottoFiltro = null;
			principioAttivoFiltro = null;
			filtroMenuProdotto.setSelected(false);
			filtroMenuPrincipioAttivo.setSelected(false);
			filtroMenuUltimoPeriodo.setSelected(false);
			filtroMenuUltimaPrescrizione.setSelected(false);

			aggiornaProdottiPrescritti();
		}
	}

	// ---------------------------------------------------------------------//

	class FiltroMenuUltimaPrescrizioneActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// The menu item toggles its own tick; carica reads it on the reload.
			aggiornaProdottiPrescritti();
		}
	}

	// ---------------------------------------------------------------------//

	class FiltroMenuUltimoPeriodoActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// As with the last-prescription item, the tick is read by carica during the reload.
			aggiornaProdottiPrescritti();
		}
	}

	// ---------------------------------------------------------------------//

	class FiltroMenuPrincipioAttivoActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Product and active-ingredient filters exclude each other; choosing one clears the
			// other.
			prodottoFiltro = null;
			filtroMenuProdotto.setSelected(false);
			// Ticking takes the ingredient of the selected row's product, unticking clears the
			// filter. FiltraActionListener enables this item only when one of these is possible.
			principioAttivoFiltro = filtroMenuPrincipioAttivo.isSelected()
					? ((RigaPrescritta) tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0)).prodottoPrescritto.getProdotto().getPrincipioAttivo()
					: null;

			aggiornaProdottiPrescritti();
		}
	}

	// ---------------------------------------------------------------------//

	class FiltroMenuProdottoActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			principioAttivoFiltro = null;
			filtroMenuPrincipioAttivo.setSelected(false);
			// Ticking takes the selected row's product, unticking clears the filter; the reload
			// then reselects row 0.
			prodottoFiltro = filtroMenuProdotto.isSelected()
					? ((RigaPrescritta) tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0)).prodottoPrescritto.getProdotto()
					: null;

			aggiornaProdottiPrescritti();
		}
	}

	// ---------------------------------------------------------------------//

	class RicercaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Searches all the patient's prescriptions; the result is then located in the
			// currently loaded rows.
			ProdottoPrescrizioneRicerca prodottoPrescrizioneRicerca = new ProdottoPrescrizioneRicerca(getVisita().getPaziente());
			prodottoPrescrizioneRicerca.setVisible(true);

			if (prodottoPrescrizioneRicerca.getProdottoPrescritto() != null) {
				boolean ricarica = true;
				boolean cerca = true;

				// Rows are compared by identity. If the found prescription is hidden by the
				// filters, the user may remove them all, which reloads the list.
				for (RigaPrescritta rigaPrescritta : ((TabellaProdottiTableModel) tabellaProdotti.getModel()).righe) {
					if (rigaPrescritta.prodottoPrescritto == prodottoPrescrizioneRicerca.getProdottoPrescritto()) {
						ricarica = false;
						break;
					}
				}

				if (ricarica) {
					if (MessageBox.siNo("Il farmaco o il presidio sanitario selezionato non\nè presente nella lista dei farmaci/presidi sanitari\nprescritti a causa dei filtri applicati.\n\nSi desidera rimouvere tutti i filtri?", "Farmaci/presidi sanitari",
							JOptionPane.QUESTION_MESSAGE) == JOptionPane.NO_OPTION) {
						cerca = false;
					} else {
						// doClick runs the remove-filters action, which reloads the table, so the
						// loop below can find the row among all prescriptions.
						filtroMenuRimuovi.doClick();
					}
				}

				if (cerca) {
					for (RigaPrescritta rigaPrescritta : ((TabellaProdottiTableModel) tabellaProdotti.getModel()).righe) {

						if (rigaPrescritta.prodottoPrescritto == prodottoPrescrizioneRicerca.getProdottoPrescritto()) {
							// +1 because row 0 of the table is the blank new-prescription row.
							int posizione = ((TabellaProdottiTableModel) tabellaProdotti.getModel()).righe.indexOf(rigaPrescritta) + 1;
							tabellaProdotti.setRowSelectionInterval(posizione, posizione);
							tabellaProdotti.scrollRectToVisible(tabellaProdotti.getCellRect(tabellaProdotti.getSelectedRow(), 0, true));
							break;
						}
					}
				}
			}
			prodottoPrescrizioneRicerca.dispose();
		}
	}

	// ---------------------------------------------------------------------//

	class AllergiaActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (prodottoModel != null) {
				// Only acts when a product is loaded; nothing is read back from the allergy
				// window.
				AllergiaRicerca allergiaRicerca = new AllergiaRicerca(getVisita().getPaziente(), prodottoModel);
				allergiaRicerca.setVisible(true);
			}
		}
	}

	// ---------------------------------------------------------------------//
	// Metodi propri
	// ---------------------------------------------------------------------//
	// ---------------------------------------------------------------------//

	private ProdottoManager getProdottoManager() {
		// Managers are created on first use and reused.
		prodottoManager = prodottoManager == null ? new ProdottoManager() : prodottoManager;
		return prodottoManager;
	}

	private PosologiaManager getPosologiaManager() {
		posologiaManager = posologiaManager == null ? new PosologiaManager() : posologiaManager;
		return posologiaManager;
	}

	private MotivazioneProdottoBaseManager getMotivazioneProdottoBaseManager() {
		motivazioneProdottoBaseManager = motivazioneProdottoBaseManager == null ? new MotivazioneProdottoBaseManager() : motivazioneProdottoBaseManager;
		return motivazioneProdottoBaseManager;
	}

	/* Package- */PosologiaMediaManager getPosologiaMediaManager() {
		posologiaMediaManager = posologiaMediaManager == null ? new PosologiaMediaManager() : posologiaMediaManager;
		return posologiaMediaManager;
	}

	/* Package- */PazienteManager getPazienteManager() {
		// Bound to the visit's patient when first created.
		pazienteManager = pazienteManager == null ? new PazienteManager(getVisita().getPaziente()) : pazienteManager;
		return pazienteManager;
	}

	Visita getVisita() {
		return visita;
	}

	Visita getVisita(RigaPrescritta rigaPrescritta) {
		// The blank row has no RigaPrescritta, so both helpers return null for it.
		return rigaPrescritta == null ? null : rigaPrescritta.prodottoPrescritto.getVisita();
	}

	ProdottoPrescritto getProdottoPrescritto(RigaPrescritta rigaPrescritta) {
		return rigaPrescritta == null ? null : rigaPrescritta.prodottoPrescritto;
	}

	// ---------------------------------------------------------------------//

	void scorri(boolean giu) {
		// Keeps the user's focus after moving the selection. If the new row made that field
		// non-focusable, focus falls back: from product to date, otherwise to save.
		if (tabellaProdotti.getRowCount() > 0) {
			// The focus owner is read before the selection moves, because the selection listener
			// reloads the form and may make that field non-focusable.
			Component focusedComponent = getFocusOwner();

			// With no selection Up or Down first selects row 0; at the first or last row the
			// selection stays where it is.
			if (tabellaProdotti.getSelectedRow() < 0) {
				tabellaProdotti.setRowSelectionInterval(0, 0);
			} else if (giu) {
				if (tabellaProdotti.getSelectedRow() < tabellaProdotti.getRowCount() - 1) {
					tabellaProdotti.setRowSelectionInterval(tabellaProdotti.getSelectedRow() + 1, tabellaProdotti.getSelectedRow() + 1);
				}
			} else {
				if (tabellaProdotti.getSelectedRow() > 0) {
					tabellaProdotti.setRowSelectionInterval(tabellaProdotti.getSelectedRow() - 1, tabellaProdotti.getSelectedRow() - 1);
				}
			}

			// Keeps the selected row visible after each move.
			tabellaProdotti.scrollRectToVisible(tabellaProdotti.getCellRect(tabellaProdotti.getSelectedRow(), 0, true));

			if (focusedComponent.isVisible() && focusedComponent.isFocusable()) {
				focusedComponent.requestFocusInWindow();
			} else {
				if (focusedComponent == prodotto) {
					if (data.isFocusable()) {
						data.requestFocusInWindow();
					} else {
						salva.requestFocusInWindow();
					}
				} else {
					salva.requestFocusInWindow();
				}
			}
		}
	}

	// ---------------------------------------------------------------------//

	void aggiornaProdottiPrescritti() {
		((TabellaProdottiTableModel) tabellaProdotti.getModel()).aggiorna();

		// Always true because of the blank row; row 0 is selected again after every reload.
		if (tabellaProdotti.getRowCount() > 0) {
			tabellaProdotti.setRowSelectionInterval(0, 0);
			tabellaProdotti.scrollRectToVisible(tabellaProdotti.getCellRect(0, 0, true));

			// Focus goes to the product field for the next entry; if row 0 is read-only for this
			// visit the request has no effect, since the field is not focusable then.
			prodotto.requestFocusInWindow();
		}
	}

	// ---------------------------------------------------------------------//

	void aggiornaProdottoPrescritto() {
		// Suppresses the exemption warning dialog while the combo is refilled and reselected
		// below. It is reset to false at the end on every path.
		cambioEsenzione = true;

		if (tabellaProdotti.getSelectedRowCount() == 1) {
			prodotto.setText("");
			tabellaProdotti.requestFocusInWindow();

			// The reason currently in the combo is remembered before it is overwritten with the
			// row's reason, and it is put back further down for row 0.
			Object oMotivazione = motivazione.getSelectedItem();

			// Everything is enabled first and switched off again further down if the
			// prescription's visit can no longer be changed. Both the new row and existing rows go
			// through the same code.
			data.setFocusable(true);
			esenzione.setVisible(true);
			quantita.setFocusable(true);
			posologia.setFocusable(true);
			modificheEnabled = true;
			esenzioneNonModificabile.setVisible(false);
			salva.setEnabled(true);
			posologiaMedia.setEnabled(true);
			analizza.setEnabled(true);

			// Row 0 has no RigaPrescritta (null in column 0) and gets a fresh manager for this
			// visit. Only there can the product be typed; a saved prescription keeps its product.
			if (tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0) == null) {
				prodottoPrescrittoManager = new ProdottoPrescrittoManager(getVisita(), Sessione.getImpostazioni());
				prodotto.setFocusable(true);
			} else {
				prodottoPrescrittoManager = new ProdottoPrescrittoManager(getProdottoPrescritto((RigaPrescritta) tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0)));
				prodotto.setFocusable(false);
			}

			// The exemption combo is rebuilt for the row's product, keeping its saved exemption
			// even if it is no longer offered.
			ricaricaEsenzione(prodottoPrescrittoManager.getTO().getProdotto(), prodottoPrescrittoManager.getTO().getEsenzione());

			prodottoModel = prodottoPrescrittoManager.getTO().getProdotto();
			posologiaModel = prodottoPrescrittoManager.getTO().getPosologia();

			boolean assegnata = false;

			// The saved reason is matched by string against the list entries. When none matches,
			// it is set as free text in the editable combo.
			motivazione.setSelectedItem(null);
			// Example: a saved reason Controllo with a list entry showing Controllo selects that
			// entry; Altro with no matching entry is set as free text in the editor.
			for (int i = 0; i < motivazione.getItemCount(); i++) {
				if (motivazione.getItemAt(i) != null && motivazione.getItemAt(i).toString().equals(prodottoPrescrittoManager.getTO().getMotivazione())) {
					motivazione.setSelectedItem(motivazione.getItemAt(i));
					assegnata = true;
				}
			}

			if (!assegnata) {
				motivazione.setSelectedItem(prodottoPrescrittoManager.getTO().getMotivazione());
			}

			prodotto.setText(prodottoModel == null ? "" : prodottoModel.getDescrizione());
			data.setValue(prodottoPrescrittoManager.getTO().getDataPrescrizione());
			// Runs after the combo was rebuilt above, so the index refers to the new list.
			esenzione.setSelectedIndex(getIndice(prodottoPrescrittoManager.getTO().getEsenzione()));
			quantita.setValue(prodottoPrescrittoManager.getTO().getQuantita());
			posologia.setText(posologiaModel == null ? "" : posologiaModel.getDescrizione());
			prezzo.setValue(prodottoPrescrittoManager.getTO().getPrezzo());
			quota.setValue(prodottoPrescrittoManager.getTO().getQuota());
			((ModificheButtonModel) ripetibile.getModel()).setSafeSelected(prodottoPrescrittoManager.getTO().isRipetibile());
			((ModificheButtonModel) mutuato.getModel()).setSafeSelected(prodottoPrescrittoManager.getTO().isMutuato());
			((ModificheButtonModel) stampare.getModel()).setSafeSelected(prodottoPrescrittoManager.getTO().isDaStampare());
			((ModificheButtonModel) nonSostituibile.getModel()).setSafeSelected(prodottoPrescrittoManager.getTO().isNonSostituibile());
			// The four flags above use setSafeSelected so they show the stored state whatever
			// modificheEnabled was before this load.
			nota = prodottoPrescrittoManager.getTO().getNota();
			notaAifa = prodottoPrescrittoManager.getTO().getNotaAifa();
			prodotto.setToolTipText(prodottoModel == null ? null : prodottoModel.getDescrizione());
			posologia.setToolTipText(posologiaModel == null ? null : posologiaModel.getDescrizione());
			prodotto.setCaretPosition(0);
			posologia.setCaretPosition(0);

			aggiornaVisualizzazioneNotaProdottoTesto();
			mostraNotaProdottoVeloce();

			// For a new prescription the reason the user had before is put back, so it carries
			// over between consecutive new entries.
			if (tabellaProdotti.getValueAt(tabellaProdotti.getSelectedRow(), 0) == null) {
				motivazione.setSelectedItem(oMotivazione);
			}

			// Refreshes the focus-time snapshots so the focus-lost handlers do not treat values
			// just loaded from the row as user edits.
			sProdotto = prodotto.getText();
			dData = data.getValue();
			sPosologia = posologia.getText();

			((TabellaProblemiTableModel) tabellaProblemi.getModel()).aggiorna(false);

			// Read-only visit: field focus, the exemption combo and the save, average-dosage and
			// analyse buttons are switched off. The problem checkboxes and flag checkboxes are
			// locked through modificheEnabled.
			if (!VisitaManager.staticManager.modificabile(prodottoPrescrittoManager.getTO().getVisita())) {
				prodotto.setFocusable(false);
				data.setFocusable(false);
				esenzione.setVisible(false);
				quantita.setFocusable(false);
				posologia.setFocusable(false);
				modificheEnabled = false;
				esenzioneNonModificabile.setVisible(true);
				salva.setEnabled(false);
				posologiaMedia.setEnabled(false);
				analizza.setEnabled(false);
			}
		} else {
			// No selection or several rows selected. The form is cleared and locked, and the
			// actions that need a manager return early because it is null.
			prodottoPrescrittoManager = null;
			prodottoModel = null;
			posologiaModel = null;
			prodotto.setFocusable(false);
			data.setFocusable(false);
			esenzione.setVisible(false);
			quantita.setFocusable(false);
			posologia.setFocusable(false);
			modificheEnabled = false;
			esenzioneNonModificabile.setVisible(true);

			prodotto.setText("");
			data.setValue(null);
			esenzione.setSelectedItem(null);
			// The Integer cast selects the Integer overload of setValue for the null argument.
			quantita.setValue((Integer) null);
			posologia.setText("");
			prezzo.setValue(0);
			quota.setValue(0d);
			((ModificheButtonModel) ripetibile.getModel()).setSafeSelected(false);
			((ModificheButtonModel) mutuato.getModel()).setSafeSelected(false);
			((ModificheButtonModel) stampare.getModel()).setSafeSelected(false);
			((ModificheButtonModel) nonSostituibile.getModel()).setSafeSelected(false);
			nota = null;
			notaAifa = null;
			prodotto.setToolTipText(null);
			posologia.setToolTipText(null);

			aggiornaVisualizzazioneNotaProdottoTesto();
			mostraNotaProdottoVeloce();

			((TabellaProblemiTableModel) tabellaProblemi.getModel()).aggiorna(false);
		}

		// Keeps a problem row selected so Space and ALT+B have a target.
		if (tabellaProblemi.getRowCount() > 0) {
			tabellaProblemi.setRowSelectionInterval(0, 0);
		}

		cambioEsenzione = false;
	}

	// ---------------------------------------------------------------------//

	ProdottoTrovato cercaProdotto(String s) {
		// A barcode match is tried first; otherwise the text is searched by description.
		Prodotto prodotto = getProdottoManager().getByCodiceBarre(s);

		if (prodotto != null) {
			// An equivalent chosen in cambiaProdotto replaces the scanned product; a cancelled
			// offer makes the whole lookup return null.
			prodotto = cambiaProdotto(prodotto);
			return prodotto == null ? null : new ProdottoTrovato(prodotto);
		} else {
			return cercaProdotto(s, 'D', false);
		}
	}

	// ---------------------------------------------------------------------//

	ProdottoTrovato cercaProdotto(String s, char tipo, boolean forza) {
		List<Prodotto> prodotti;

		// Only the description type queries here; for 'P' and 'A' the selection dialog gets no
		// list, only the text.
		if (UtilitaString.removeNull(s).trim().equals("") || tipo != 'D') {
			prodotti = null;
		} else {
			prodotti = getProdottoManager().getByDescrizione(s);
		}

		// Example: text with three matches opens the list; one match without forcing is taken
		// directly; no match without forcing beeps. ALT+P always opens the dialog with a null list
		// and the typed text.
		if (forza || (prodotti != null && prodotti.size() > 0)) {
			// A single match without forcing skips the dialog. A dialog cancelled or no match
			// beeps and returns null.
			if (!forza && prodotti.size() == 1) {
				Prodotto prodottoUnico = cambiaProdotto(prodotti.get(0));
				return prodottoUnico == null ? null : new ProdottoTrovato(prodottoUnico);
			}

			Prodotto prodottoSelezionato = ProdottoSelezione.seleziona(prodotti, tipo, s);

			if (prodottoSelezionato != null) {
				prodottoSelezionato = cambiaProdotto(prodottoSelezionato);
				return prodottoSelezionato == null ? null : new ProdottoTrovato(prodottoSelezionato);
			}
		}
		Toolkit.getDefaultToolkit().beep();
		return null;
	}

	// ---------------------------------------------------------------------//

	private Prodotto cambiaProdotto(Prodotto prodottoCandidato) {
		// Offers cheaper equivalent products only for priced products and when the doctor's
		// setting asks for it. Cancel aborts the lookup (null). Yes returns the product chosen in
		// the list, which can be null. No keeps the candidate.
		if (prodottoCandidato.getPrezzo() != null) {
			ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());

			if (impostazioneMedico != null && impostazioneMedico.isPropostaProdottiEquivalentiMenoCostosi()) {
				List<Prodotto> prodotti = getProdottoManager().getByPrincipioAttivoEquivalentePrezzoInferiore(prodottoCandidato.getPrincipioAttivo(), prodottoCandidato.getPrezzo());

				// The offer is made only when the query returns more than one product.
				if (prodotti != null && prodotti.size() > 1) {
					int risultato = MessageBox.siNoAnnulla(
							"Esistono farmaci equivalenti al \"" + prodottoCandidato.getDescrizione().trim() + "\"\nche hanno un prezzo inferiore od uguale a \"" + UtilitaDouble.format(prodottoCandidato.getPrezzo(), 2)
									+ "\".\n\nSi desidera visualizzarli?",
							"Farmaco / presidio sanitario", JOptionPane.QUESTION_MESSAGE);

					if (risultato == JOptionPane.CANCEL_OPTION) {
						return null;
					} else if (risultato == JOptionPane.OK_OPTION) {
						ProdottoPrescrizioneEquivalente prodottoPrescrizioneEquivalente = new ProdottoPrescrizioneEquivalente(prodotti, prodottoCandidato);
						prodottoPrescrizioneEquivalente.setVisible(true);
						Prodotto prodottoSelezionato = prodottoPrescrizioneEquivalente.getProdotto();
						prodottoPrescrizioneEquivalente.dispose();

						return prodottoSelezionato;
					}
				}
			}
		}

		return prodottoCandidato;
	}

	// ---------------------------------------------------------------------//

	Posologia cercaPosologia(String s) {
		// Search order: code, exact alias, alias prefix (only with the doctor's setting), then
		// description, all limited to the product's administration units. The first step with
		// results decides; if its dialog is cancelled, the later steps are not tried.
		List<Posologia> posologie = getPosologiaManager().getByCodice(s, prodottoModel == null ? null : prodottoModel.getUnitaSomministrazione());

		if (posologie != null && posologie.size() > 0) {
			if (posologie.size() == 1) {
				return posologie.get(0);
			}

			PosologiaSelezione posologiaSelezione = new PosologiaSelezione(posologie);
			posologiaSelezione.setVisible(true);
			Posologia posologiaSelezionata = posologiaSelezione.getPosologia();
			posologiaSelezione.dispose();

			if (posologiaSelezionata != null) {
				return posologiaSelezionata;
			}
		} else {
			posologie = getPosologiaManager().getByAlias(s, prodottoModel == null ? null : prodottoModel.getUnitaSomministrazione(), false);

			if (posologie != null && posologie.size() > 0) {
				if (posologie.size() == 1) {
					return posologie.get(0);
				}

				PosologiaSelezione posologiaSelezione = new PosologiaSelezione(posologie);
				posologiaSelezione.setVisible(true);
				Posologia posologiaSelezionata = posologiaSelezione.getPosologia();
				posologiaSelezione.dispose();

				if (posologiaSelezionata != null) {
					return posologiaSelezionata;
				}
			} else {
				ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());

				// The prefix alias search runs only when the doctor's setting enables it;
				// otherwise this step yields nothing and the description search follows.
				posologie = impostazioneMedico != null && impostazioneMedico.isRicercaAliasPosologieIniziaPer() ? getPosologiaManager().getByAlias(s, prodottoModel == null ? null : prodottoModel.getUnitaSomministrazione(), true)
						: null;

				if (posologie != null && posologie.size() > 0) {
					if (posologie.size() == 1) {
						return posologie.get(0);
					}

					PosologiaSelezione posologiaSelezione = new PosologiaSelezione(posologie);
					posologiaSelezione.setVisible(true);
					Posologia posologiaSelezionata = posologiaSelezione.getPosologia();
					posologiaSelezione.dispose();

					if (posologiaSelezionata != null) {
						return posologiaSelezionata;
					}
				} else {
					posologie = getPosologiaManager().getByDescrizione(s, prodottoModel == null ? null : prodottoModel.getUnitaSomministrazione());

					if (posologie != null && posologie.size() > 0) {
						if (posologie.size() == 1) {
							return posologie.get(0);
						}

						PosologiaSelezione posologiaSelezione = new PosologiaSelezione(posologie);
						posologiaSelezione.setVisible(true);
						Posologia posologiaSelezionata = posologiaSelezione.getPosologia();
						posologiaSelezione.dispose();

						if (posologiaSelezionata != null) {
							return posologiaSelezionata;
						}
					}
				}
			}
		}

		Toolkit.getDefaultToolkit().beep();
		return null;
	}

	// ---------------------------------------------------------------------//

	void inserisciProdotto(ProdottoTrovato prodottoTrovato, Integer quantita, Posologia posologia, String motivazione, String nota, boolean ripetibile, boolean nonSostituibile) throws Exception {
		// Uses this form's visit; the static overload below takes the visit explicitly and reads
		// no field of this form.
		inserisciProdotto(getVisita(), prodottoTrovato, quantita, posologia, motivazione, nota, ripetibile, nonSostituibile);
	}

	// ---------------------------------------------------------------------//

	public static void inserisciProdotto(Visita visita, ProdottoTrovato prodottoTrovato, Integer quantita, Posologia posologia, String motivazione, String nota, boolean ripetibile,
			boolean nonSostituibile) throws Exception {
		// A new manager per call, so each insert creates its own prescription. Nothing here
		// touches the table; callers reload it afterwards.
		ProdottoPrescrittoManager prodottoPrescrittoManager = new ProdottoPrescrittoManager(visita, Sessione.getImpostazioni());
		prodottoPrescrittoManager.getTO().setProdotto(prodottoTrovato.prodotto);
		// A represcription is always dated at the moment of insertion, not at the original date.
		prodottoPrescrittoManager.getTO().setDataPrescrizione(new GregorianCalendar().getTime());
		prodottoPrescrittoManager.getTO().setEsenzione(prodottoTrovato.esenzione);
		prodottoPrescrittoManager.getTO().setQuantita(quantita);
		prodottoPrescrittoManager.getTO().setPosologia(posologia);
		prodottoPrescrittoManager.getTO().setPrezzo(prodottoTrovato.prodotto.getPrezzo());
		// Patient share: price minus the health-service price when the product is reimbursed and
		// that price exists, otherwise the full price. Example: 12.50 − 10.00 gives 2.50. A
		// negative result, such as 12.50 − 14.00, or a missing price stores no share.
		Double quotaCalcolata = prodottoTrovato.mutuato && prodottoTrovato.prodotto.getPrezzoSSN() != null
				? prodottoTrovato.prodotto.getPrezzo() == null ? null : new Double(prodottoTrovato.prodotto.getPrezzo().doubleValue() - prodottoTrovato.prodotto.getPrezzoSSN().doubleValue())
				: prodottoTrovato.prodotto.getPrezzo();
		prodottoPrescrittoManager.getTO().setQuota(quotaCalcolata == null || quotaCalcolata.doubleValue() < 0d ? null : quotaCalcolata);
		prodottoPrescrittoManager.getTO().setRipetibile(ripetibile);
		prodottoPrescrittoManager.getTO().setMutuato(prodottoTrovato.mutuato);
		prodottoPrescrittoManager.getTO().setNotaAifa(prodottoTrovato.notaAifa);
		// Non-reimbursed prescriptions are always printed; reimbursed ones only when the product
		// is printable.
		prodottoPrescrittoManager.getTO().setDaStampare(!prodottoTrovato.mutuato || prodottoTrovato.prodotto.isStampabile());
		prodottoPrescrittoManager.getTO().setNonSostituibile(nonSostituibile);
		prodottoPrescrittoManager.getTO().setMotivazione(motivazione);
		prodottoPrescrittoManager.getTO().setNota(nota);

		// Attaches the patient's active problems that the product marks as relevant. Problems are
		// compared by identity.
		if (visita.getPaziente().getProblemi() != null && prodottoTrovato.prodotto.getProblemi() != null) {
			for (ProblemaPaziente problemaPaziente : visita.getPaziente().getProblemi()) {
				if (problemaPaziente.attivo()) {
					for (ProblemaProdottoBase problemaProdotto : prodottoTrovato.prodotto.getProblemi()) {
						if (problemaPaziente.getProblema() == problemaProdotto.getProblema() && problemaProdotto.isRilevante()) {
							if (prodottoPrescrittoManager.getTO().getProblemi() == null) {
								prodottoPrescrittoManager.getTO().setProblemi(new ArrayList<Problema>());
							}

							// Only links flagged relevant are added, which matches the ticks
							// caricaProdotto pre-sets for a product chosen in the fields.
							prodottoPrescrittoManager.getTO().getProblemi().add(problemaPaziente.getProblema());
						}
					}
				}
			}
		}

		// Validation errors reach the caller unchanged. Save errors are replaced by a generic
		// message, which callers add to their error list.
		prodottoPrescrittoManager.valida();
		try {
			prodottoPrescrittoManager.salva();
		} catch (Exception ex) {
			throw new Exception("Errore");
		}
	}

	// ---------------------------------------------------------------------//

	void caricaProdotto(ProdottoTrovato prodottoTrovato) {
		// Set while the combo is rebuilt and the chosen exemption selected, so no warning dialog
		// appears for it; it is cleared at the end.
		cambioEsenzione = true;

		// The exemption list is rebuilt for the new product before the chosen exemption is
		// selected by index.
		ricaricaEsenzione(prodottoTrovato.prodotto, null);

		ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());

		prodotto.setText(prodottoTrovato.prodotto.getDescrizione());
		// The exemption chosen by the checks is selected by identity; if the rebuilt list does not
		// offer it, the combo is left without a selection.
		esenzione.setSelectedIndex(getIndice(prodottoTrovato.esenzione));
		// A new choice starts with quantity 1 and not repeatable. Non-substitutable follows the
		// doctor's setting.
		quantita.setValue(1);

		prezzo.setValue(prodottoTrovato.prodotto.getPrezzo());
		// Same patient-share rule as inserisciProdotto: 12.50 − 10.00 gives 2.50, and a negative
		// result clears the share.
		Double quotaCalcolata = prodottoTrovato.mutuato && prodottoTrovato.prodotto.getPrezzoSSN() != null
				? prodottoTrovato.prodotto.getPrezzo() == null ? null : new Double(prodottoTrovato.prodotto.getPrezzo().doubleValue() - prodottoTrovato.prodotto.getPrezzoSSN().doubleValue())
				: prodottoTrovato.prodotto.getPrezzo();
		quota.setValue(quotaCalcolata == null || quotaCalcolata.doubleValue() < 0d ? null : quotaCalcolata);
		ripetibile.setSelected(false);
		// These setSelected calls go through ModificheButtonModel, so they take effect only while
		// modificheEnabled is true.
		mutuato.setSelected(prodottoTrovato.mutuato);
		stampare.setSelected(!prodottoTrovato.mutuato || prodottoTrovato.prodotto.isStampabile());
		nonSostituibile.setSelected(impostazioneMedico != null && impostazioneMedico.isProdottiNonSostituibili());
		notaAifa = prodottoTrovato.notaAifa;
		prodotto.setToolTipText(prodottoTrovato.prodotto.getDescrizione());
		prodotto.setCaretPosition(0);

		((TabellaProblemiTableModel) tabellaProblemi.getModel()).aggiorna(true);

		// Keeps a problem row selected so Space and ALT+B have a target.
		if (tabellaProblemi.getRowCount() > 0) {
			tabellaProblemi.setRowSelectionInterval(0, 0);
		}

		cambioEsenzione = false;
	}

	// ---------------------------------------------------------------------//

	protected void ricaricaMotivazione() {
		// A null list becomes an empty combo. A DefaultComboBoxModel built from a non-empty array
		// selects its first entry, so after a reload the first reason is shown until something
		// else is chosen.
		List<MotivazioneProdottoBase> elencoMotivazioniProdottoBase = getMotivazioneProdottoBaseManager().getElenco();

		if (elencoMotivazioniProdottoBase == null) {
			elencoMotivazioniProdottoBase = new ArrayList<MotivazioneProdottoBase>();
		}

		motivazione.setModel(new DefaultComboBoxModel(elencoMotivazioniProdottoBase.toArray()));
	}

	// ---------------------------------------------------------------------//

	void ricaricaEsenzione(Prodotto prodotto, Esenzione esenzioneModel) {
		// tutteEsenzioni decides whether the list holds only the exemptions matching the product
		// or all of the patient's active ones. getEsenzioni builds a new list on each call, so
		// adding to it here affects nothing else.
		List<EsenzioneTrovata> esenzioniTrovate = getEsenzioni(prodotto, tutteEsenzioni.isSelected());

		if (esenzioniTrovate == null) {
			esenzioniTrovate = new ArrayList<EsenzioneTrovata>();
		}

		// Keeps an exemption already saved on the prescription visible even if it is no longer
		// offered, so loading the row does not lose it.
		if (esenzioneModel != null && !contieneEsenzione(esenzioniTrovate, esenzioneModel)) {
			esenzioniTrovate.add(new EsenzioneTrovata(esenzioneModel, false, null, true, true, false));
		}

		// Sorted by code ignoring case, for example e01, E02, Z1 in that order, so the combo order
		// does not depend on how the list was built.
		Collections.sort(esenzioniTrovate, new Comparator<EsenzioneTrovata>() {
			@Override
			public int compare(EsenzioneTrovata prima, EsenzioneTrovata seconda) {
				return prima.esenzione.getCodice().compareToIgnoreCase(seconda.esenzione.getCodice());
			}

			@Override
			public boolean equals(Object obj) {
				return false;
			}
		});

		// The new model selects its first exemption if there is one; callers then set the intended
		// entry with getIndice.
		esenzione.setModel(new DefaultComboBoxModel(esenzioniTrovate.toArray()));
	}

	// ---------------------------------------------------------------------//

	Esenzione getEsenzione(Object o) {
		// The null or non-exemption entry of the combo gives no exemption.
		return o == null || !(o instanceof EsenzioneTrovata) ? null : ((EsenzioneTrovata) o).esenzione;
	}

	// ---------------------------------------------------------------------//

	static boolean contieneEsenzione(List<EsenzioneTrovata> esenzioniTrovate, Esenzione esenzione) {
		for (EsenzioneTrovata esenzioneTrovata : esenzioniTrovate) {
			// Exemptions are compared by identity.
			if (esenzioneTrovata.esenzione == esenzione) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------------//

	int getIndice(Esenzione esenzioneModel) {
		// Returns −1 when the exemption is not in the combo; setSelectedIndex(−1) then clears the
		// selection.
		for (int i = 0; i < esenzione.getItemCount(); i++) {
			// Example: for a combo holding E1 and E2, asking for E2 returns 1, and asking for an
			// exemption not in the list returns −1.
			if (getEsenzione(esenzione.getItemAt(i)) == esenzioneModel) {
				return i;
			}
		}
		return -1;
	}

	// ---------------------------------------------------------------------//

	public static class ProdottoTrovato {
		/**
		 * Result of a product lookup carried through the checks: the product plus the exemption,
		 * reimbursement state and AIFA note that the checks and callers decide.
		 */
		Prodotto prodotto;
		Esenzione esenzione;
		boolean mutuato;
		String notaAifa;
		boolean nonMutuare = false;

		/**
		 * Reimbursement starts from the product's flag. The checks can change it; nonMutuare
		 * blocks the automatic exemption.
		 */
		public ProdottoTrovato(Prodotto prodotto) {
			this.prodotto = prodotto;
			this.mutuato = prodotto.isMutuabile();
		}
	}

	// ---------------------------------------------------------------------//

	public static class EsenzioneTrovata {
		/**
		 * One combo entry. associata and discrezionale decide whether trovaEsenzione may pick it
		 * automatically; mutuati and nonMutuati say which reimbursement state it covers;
		 * descrizione is the warning shown when the user picks it.
		 */
		Esenzione esenzione;
		boolean discrezionale;
		String descrizione;
		boolean mutuati;
		boolean nonMutuati;
		boolean associata;

		public EsenzioneTrovata(Esenzione esenzione, boolean discrezionale, String descrizione, boolean mutuati, boolean nonMutuati, boolean associata) {
			this.esenzione = esenzione;
			this.discrezionale = discrezionale;
			this.descrizione = descrizione;
			this.mutuati = mutuati;
			this.nonMutuati = nonMutuati;
			this.associata = associata;
		}

		@Override
		public String toString() {
			// The combo and tables show the exemption code.
			return esenzione.getCodice();
		}
	}

	// ---------------------------------------------------------------------//

	List<EsenzioneTrovata> getEsenzioni(Prodotto prodotto, boolean tutte) {
		return getEsenzioni(getVisita(), prodotto, tutte);
	}

	// ---------------------------------------------------------------------//

	public static List<EsenzioneTrovata> getEsenzioni(Visita visita, Prodotto prodotto, boolean tutte) {
		// Builds the offered exemptions from the patient's exemptions active now, in passes that
		// each skip exemptions already added: total ones, those the product lists, discretionary
		// ones for class A products, and, with tutte, every remaining one plus
		// EsenzioneConstants.INAIL. The first pass to add an exemption fixes its flags.
		Date adesso = new GregorianCalendar().getTime();
		List<EsenzioneTrovata> elencoEsenzioniTrovate = new ArrayList<EsenzioneTrovata>();

		Collection<EsenzionePaziente> esenzioniAttive = new PazienteManager(visita.getPaziente()).getEsenzioni(adesso);

		if (esenzioniAttive != null) {
			for (EsenzionePaziente esenzionePaziente : esenzioniAttive) {
				// Example: an exemption that is total and also listed by the product is added here
				// with discrezionale false and its total flags, not with the product's
				// description.
				if ((esenzionePaziente.getEsenzione().isTotaleProdottoMutuabile() || esenzionePaziente.getEsenzione().isTotaleProdottoNonMutuabile())
						&& !contieneEsenzione(elencoEsenzioniTrovate, esenzionePaziente.getEsenzione())) {
					elencoEsenzioniTrovate.add(new EsenzioneTrovata(esenzionePaziente.getEsenzione(), false, null, esenzionePaziente.getEsenzione().isTotaleProdottoMutuabile(),
							esenzionePaziente.getEsenzione().isTotaleProdottoNonMutuabile(), true));
				}
			}

			if (prodotto != null && prodotto.getEsenzioni() != null) {
				for (EsenzionePaziente esenzionePaziente : esenzioniAttive) {
					for (EsenzioneProdottoBase esenzioneProdotto : prodotto.getEsenzioni()) {
						if (esenzioneProdotto.getEsenzione() == esenzionePaziente.getEsenzione() && !contieneEsenzione(elencoEsenzioniTrovate, esenzionePaziente.getEsenzione())) {
							elencoEsenzioniTrovate.add(new EsenzioneTrovata(esenzionePaziente.getEsenzione(), esenzioneProdotto.isDiscrezionale(), esenzioneProdotto.getDescrizione(), true, true, true));
						}
					}
				}
			}

			for (EsenzionePaziente esenzionePaziente : esenzioniAttive) {
				// Only class A products get these discretionary entries. Both mutuati and
				// nonMutuati are false for them, so trovaEsenzione never picks them.
				if (esenzionePaziente.getEsenzione().isDiscrezionaleProdotto() && prodotto != null && prodotto.getClasse() != null && prodotto.getClasse() == ClasseProdotto.A
						&& !contieneEsenzione(elencoEsenzioniTrovate, esenzionePaziente.getEsenzione())) {
					elencoEsenzioniTrovate
							.add(new EsenzioneTrovata(esenzionePaziente.getEsenzione(), true, esenzionePaziente.getEsenzione().getDescrizioneProdotto(), false, false, true));
				}
			}

			// Entries added with tutte are discretionary and not associated, so they can be chosen
			// by hand but never automatically.
			if (tutte) {
				for (EsenzionePaziente esenzionePaziente : esenzioniAttive) {
					if (!contieneEsenzione(elencoEsenzioniTrovate, esenzionePaziente.getEsenzione())) {
						elencoEsenzioniTrovate.add(new EsenzioneTrovata(esenzionePaziente.getEsenzione(), true, "Esenzione non prevista", false, false, false));
					}
				}

				if (EsenzioneConstants.INAIL != null && !contieneEsenzione(elencoEsenzioniTrovate, EsenzioneConstants.INAIL)) {
					elencoEsenzioniTrovate.add(new EsenzioneTrovata(EsenzioneConstants.INAIL, true, null, false, false, false));
				}
			}
		}
		return elencoEsenzioniTrovate;
	}

	// ---------------------------------------------------------------------//

	public static Esenzione trovaEsenzione(List<EsenzioneTrovata> esenzioni, boolean mutuato) {
		// Returns the first associated, non-discretionary exemption that covers the reimbursement
		// state, in list order. Example: with A covering only non-reimbursed and B covering
		// reimbursed, mutuato true returns B and false returns A; an empty list gives null.
		for (EsenzioneTrovata esenzioneTrovata : esenzioni) {
			if (esenzioneTrovata.associata && !esenzioneTrovata.discrezionale) {
				if (mutuato && esenzioneTrovata.mutuati) {
					return esenzioneTrovata.esenzione;
				} else if (!mutuato && esenzioneTrovata.nonMutuati) {
					return esenzioneTrovata.esenzione;
				}
			}
		}

		return null;
	}

	// ---------------------------------------------------------------------//

	PosologiaMedia cercaProdottoCostoTerapia(List<IndicazioneTerapeutica> indicazioniTerapeutiche) {
		// Needs a non-empty list. A single indication or a single average dosage skips the choice
		// dialog. Cancelling the indication choice returns null.
		IndicazioneTerapeutica indicazioneTerapeutica = indicazioniTerapeutiche.get(0);

		if (indicazioniTerapeutiche.size() > 1) {
			IndicazioneTerapeuticaSelezione indicazioneTerapeuticaSelezione = new IndicazioneTerapeuticaSelezione(indicazioniTerapeutiche);
			indicazioneTerapeuticaSelezione.setVisible(true);
			indicazioneTerapeutica = indicazioneTerapeuticaSelezione.getIndicazioneTerapeutica();
			indicazioneTerapeuticaSelezione.dispose();

			if (indicazioneTerapeutica == null) {
				return null;
			}
		}

		List<PosologiaMedia> posologieMedie = getPosologiaMediaManager().get(indicazioneTerapeutica);

		if (posologieMedie != null && !posologieMedie.isEmpty()) {
			PosologiaMedia posologiaMediaScelta = posologieMedie.get(0);

			if (posologieMedie.size() > 1) {
				// Several average dosages open the cost-therapy window, which also receives
				// prodottoModel; whatever it returns, null included, is the result.
				ProdottoPrescrizioneCostoTerapia prodottoPrescrizioneCostoTerapia = new ProdottoPrescrizioneCostoTerapia(posologieMedie, indicazioneTerapeutica, prodottoModel);
				prodottoPrescrizioneCostoTerapia.setVisible(true);
				posologiaMediaScelta = prodottoPrescrizioneCostoTerapia.getPosologiaMedia();
				prodottoPrescrizioneCostoTerapia.dispose();
			}

			return posologiaMediaScelta;
		}

		return null;
	}

	// ---------------------------------------------------------------------//

	boolean controllaProdotto(ProdottoTrovato prodottoTrovato, boolean soloPianoTerapeutico) {
		// Uses this form's visit and its cached patient manager.
		return controllaProdotto(getVisita(), getPazienteManager(), prodottoTrovato, soloPianoTerapeutico);
	}

	// ---------------------------------------------------------------------//

	public static boolean controllaProdotto(Visita visita, PazienteManager pazienteManager, ProdottoTrovato prodottoTrovato, boolean soloPianoTerapeutico) {
		// Runs the allergy and interaction check, then the therapeutic plan, then the AIFA note,
		// returning false as soon as the user declines. soloPianoTerapeutico runs only the plan
		// check. It may change the mutuato, notaAifa, esenzione and nonMutuare fields of
		// prodottoTrovato.
		if (!soloPianoTerapeutico) {
			// Controllo allergie

			Allergia allergiaTrovata = null;
			if (visita.getPaziente().getAllergie() != null) {
				// Only the first allergy that interacts with the product is passed on to the
				// dialog.
				for (Allergia allergia : visita.getPaziente().getAllergie()) {
					if (AllergiaManager.isInterazione(allergia, prodottoTrovato.prodotto)) {
						allergiaTrovata = allergia;
						break;
					}
				}
			}

			// Controllo interazioni

			ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
			// The interaction window is the last N months from the doctor's settings. With no
			// setting, d is null for the whole history. Example: N = 6 on 15 March looks back to
			// 15 September.
			Date d = impostazioneMedico != null && impostazioneMedico.getMesiInterazioni() != null
					? UtilitaDate.add(UtilitaDate.getDate(new GregorianCalendar().getTime()), Calendar.MONTH, -impostazioneMedico.getMesiInterazioni())
					: null;
			List<Prodotto> interazioni = pazienteManager.getProdottiInterazione(prodottoTrovato.prodotto, d);

			// Visualizzazione

			if (allergiaTrovata != null || (interazioni != null && interazioni.size() > 0)) {
				boolean prescrivi = true;

				ProdottoPrescrizioneAllergiaInterazioni prodottoPrescrizioneAllergiaInterazioni = new ProdottoPrescrizioneAllergiaInterazioni(prodottoTrovato.prodotto, allergiaTrovata, interazioni);
				prodottoPrescrizioneAllergiaInterazioni.setVisible(true);
				prescrivi = prodottoPrescrizioneAllergiaInterazioni.isPrescritto();
				prodottoPrescrizioneAllergiaInterazioni.dispose();

				if (!prescrivi) {
					return false;
				}
			}
		}

		// Controllo piano terapeutico

		if (prodottoTrovato.prodotto.getDurataPianoTerapeutico() != null) {
			List<PianoTerapeutico> pianiTerapeutici = pazienteManager.getPianiTerapeutici(prodottoTrovato.prodotto);
			boolean esistente = pianiTerapeutici != null && pianiTerapeutici.size() > 0;
			boolean nuovo = false;
			boolean rinnova = false;
			boolean annulla = false;

			String NUOVO = "Nuovo";
			String RINNOVA = "Rinnova";
			String CONTINUA = "Continua";
			String ANNULLA = "Annulla";

			if (!esistente) {
				NUOVO = "Inserisci";
				String s = MessageBox.opzioni("\"" + prodottoTrovato.prodotto.getDescrizione() + "\"\n\nIl farmaco / presidio sanitario necessita di piano terapeutico.", "Piano terapeutico", JOptionPane.QUESTION_MESSAGE,
						new String[] { NUOVO, CONTINUA, ANNULLA });

				nuovo = NUOVO.equals(s);
				// Closing the dialog (null) counts as cancel. "Continua" leaves every flag false
				// and goes on without a plan.
				annulla = ANNULLA.equals(s) || s == null;
			} else {
				// Example: a plan that ended yesterday with 0 renewals left offers Inserisci,
				// Continua and Annulla; with 2 left the message adds per altre 2 volte and Rinnova
				// is offered; with no count Rinnova is offered without a number.
				if (pianiTerapeutici.get(0).getDataFine() != null && pianiTerapeutici.get(0).getDataFine().compareTo(UtilitaDate.getDate(new GregorianCalendar().getTime())) < 0) {
					// An expired plan with zero renewals left can only be replaced. An expired
					// plan with renewals left, or with no count, also offers renewal.
					if (pianiTerapeutici.get(0).getRinnovi() != null && pianiTerapeutici.get(0).getRinnovi() == 0) {
						NUOVO = "Inserisci";
						String s = MessageBox.opzioni(
								"\"" + prodottoTrovato.prodotto.getDescrizione() + "\"\n\nIl farmaco / presidio sanitario necessita di piano terapeutico.\nIl piano terapeutico presente è scaduto ed è stato\nraggiunto il numero massimo di rinnovi consentiti.",
								"Piano terapeutico", JOptionPane.QUESTION_MESSAGE, new String[] { NUOVO, CONTINUA, ANNULLA });

						nuovo = NUOVO.equals(s);
						annulla = ANNULLA.equals(s) || s == null;
					} else {
						String s = MessageBox.opzioni("\"" + prodottoTrovato.prodotto.getDescrizione()
								+ "\"\n\nIl farmaco / presidio sanitario necessita di piano terapeutico.\nIl piano terapeutico presente è scaduto, ma è\npossibile rinnovarlo"
								+ (pianiTerapeutici.get(0).getRinnovi() != null ? " per altre " + UtilitaInteger.format(pianiTerapeutici.get(0).getRinnovi()) + " volte" : "") + ".",
								"Piano terapeutico", JOptionPane.QUESTION_MESSAGE, new String[] { NUOVO, RINNOVA, CONTINUA, ANNULLA });

						nuovo = NUOVO.equals(s);
						rinnova = RINNOVA.equals(s);
						annulla = ANNULLA.equals(s) || s == null;
					}
				}
			}

			if (nuovo) {
				ProdottoPrescrizionePianoTerapeutico prodottoPrescrizionePianoTerapeutico = new ProdottoPrescrizionePianoTerapeutico(visita.getPaziente(), prodottoTrovato.prodotto);
				prodottoPrescrizionePianoTerapeutico.setVisible(true);
				// Closing the plan window without saving rejects the product.
				annulla = !prodottoPrescrizionePianoTerapeutico.isSalvato();
				prodottoPrescrizionePianoTerapeutico.dispose();
			}

			if (rinnova) {
				// Renewal opens the existing first plan; as with a new plan, closing the window
				// without saving refuses the product.
				ProdottoPrescrizionePianoTerapeutico prodottoPrescrizionePianoTerapeutico = new ProdottoPrescrizionePianoTerapeutico(visita.getPaziente(), pianiTerapeutici.get(0));
				prodottoPrescrizionePianoTerapeutico.setVisible(true);
				annulla = !prodottoPrescrizionePianoTerapeutico.isSalvato();
				prodottoPrescrizionePianoTerapeutico.dispose();
			}

			if (annulla) {
				return false;
			}
		}

		// Controllo nota aifa

		if (!soloPianoTerapeutico) {
			if (prodottoTrovato.prodotto.getNotaAifa() != null) {
				// The dialog gets the patient model, and its answer replaces the reimbursement
				// state whatever the product's own flag was.
				ProdottoPrescrizioneNotaAifa prodottoPrescrizioneNotaAifa = new ProdottoPrescrizioneNotaAifa(prodottoTrovato.prodotto, pazienteManager.getMODEL());
				prodottoPrescrizioneNotaAifa.setVisible(true);

				// The AIFA note dialog decides reimbursement. A product the dialog leaves
				// non-reimbursed loses its exemption and is marked nonMutuare, so callers skip the
				// automatic exemption.
				prodottoTrovato.mutuato = prodottoPrescrizioneNotaAifa.isMutuato();
				prodottoTrovato.notaAifa = prodottoPrescrizioneNotaAifa.getNotaAifa();

				prodottoPrescrizioneNotaAifa.dispose();

				if (!prodottoTrovato.mutuato) {
					prodottoTrovato.esenzione = null;
					prodottoTrovato.nonMutuare = true;
				}
			} else {
				// Without an AIFA note, an exemption that covers non-reimbursable products makes
				// the product reimbursed.
				if (prodottoTrovato.esenzione != null && prodottoTrovato.esenzione.isTotaleProdottoNonMutuabile()) {
					prodottoTrovato.mutuato = true;
				}
			}
		}
		// Reached only when every check that ran was accepted.
		return true;
	}

	// ---------------------------------------------------------------------//
	// Composizione gui parte 1
	// ---------------------------------------------------------------------//
	// ---------------------------------------------------------------------//

	private String sProdotto = "";
	/**
	 * Focus-gain snapshots for the product, date and dosage fields; each focus-lost handler acts
	 * only when the value differs from its snapshot.
	 */
	private Date dData = null;
	private String sPosologia = "";
	/**
	 * False while the selected row is read-only or no single row is selected.
	 */
	private boolean modificheEnabled = true;
	/**
	 * True while the exemption combo is filled by code, to suppress the warning dialog.
	 */
	private boolean cambioEsenzione = false;

	private JTable tabellaProblemi;
	private JScrollPane scrollPane2;
	private JButton allergia;
	private JButton ricerca;
	private JCheckBoxMenuItem filtroMenuUltimaPrescrizione;
	private JCheckBoxMenuItem filtroMenuUltimoPeriodo;
	private JCheckBoxMenuItem filtroMenuPrincipioAttivo;
	private JCheckBoxMenuItem filtroMenuProdotto;
	private JMenuItem filtroMenuRimuovi;
	private JMenuItem filtroMenuAnnulla;
	private JPopupMenu filtroMenu;
	private JButton filtra;
	private JMenuItem schedaMenuGravidanza;
	private JMenuItem schedaMenuCompleta;
	private JMenuItem schedaMenuAnnulla;
	private JPopupMenu schedaMenu;
	private JButton scheda;
	private JButton continuativi;
	private JButton continuativo;
	private JButton note;
	private JButton elimina;
	private JButton riprescrivi;
	private JTable tabellaProdotti;
	private JScrollPane scrollPane1;
	private JButton salva;
	private JNumeroTextField quota;
	private JNumeroTextField prezzo;
	private JNumeroTextField quantita;
	private JButton posologiaMedia;
	private JTextField posologia;
	/**
	 * Shown in place of the exemption combo while edits are locked; it is never filled by this
	 * code.
	 */
	private JComboBox esenzioneNonModificabile;
	private JNullableComboBox esenzione;
	private JDataTextField data;
	private JTextField prodotto;
	private JCheckBox mutuato;
	private JCheckBox stampare;
	private JCheckBox nonSostituibile;
	private JCheckBox ripetibile;
	private JCheckBox tutteEsenzioni;
	private JLabel labelAiuto2;
	private JLabel labelAiuto1;
	private JLabel labelAnalizza;
	private JButton analizza;
	private JButton ricaricaMotivazione;
	private JLabel labelMotivazione;
	/**
	 * Editable reason combo whose list is replaced by ricaricaMotivazione.
	 */
	private JNullableComboBox motivazione;
}
