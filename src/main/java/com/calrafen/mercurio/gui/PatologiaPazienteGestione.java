/*
 * Provides a dialog for creating or editing one patient pathology record, backed by a
 * PatologiaPazienteManager. The manager is built from a Paziente for a new record, or from an
 * existing PatologiaPaziente, in which case the pathology itself is locked. The chosen alias is
 * kept in patologiaAliasModel. It is loaded from the TO at start, replaced by the tree button or
 * by a text search when the pathology area loses focus, and aggiornaPatologia redraws the area
 * from it. Saving copies every field into the manager's TO, validates, saves, and only then
 * notifies the registered PatologiaPazienteListener instances.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.PatologiaAliasChooser;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PatologiaPazienteManager;
import com.calrafen.mercurio.model.PatologiaAlias;
import com.calrafen.mercurio.model.PatologiaPaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.to.PatologiaPazienteTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

public class PatologiaPazienteGestione extends Form {

	/**
	 * Listeners are called only after a successful save; the event they receive carries no record
	 * data.
	 */
	public interface PatologiaPazienteListener extends EventListener {
		public void patologiaPazienteChanged(AWTEvent event);
	}

	/**
	 * The dialog is disposed only if save() returns normally. On failure it stays open with its
	 * fields intact, and the message is shown only when the exception has one.
	 */
	protected class SalvaActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			try {
				PatologiaPazienteGestione.this.save();
				PatologiaPazienteGestione.this.dispose();
			} catch (final Exception ex) {
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Patologia", 0);
				}
			}
		}
	}

	protected class AlberoPatologieActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			// Redraws the area from the current model first, so any typed text that never resolved
			// to an alias is dropped before the tree opens.
			PatologiaPazienteGestione.this.aggiornaPatologia();

			final PatologiaAlbero patologiaAlbero = new PatologiaAlbero();
			patologiaAlbero.setVisible(true);

			// The selection is read as soon as setVisible returns, and the tree window is disposed
			// right after.
			final PatologiaAlias patologiaAliasSelezionata = patologiaAlbero.getPatologiaAlias();
			patologiaAlbero.dispose();

			// A null selection leaves the current alias and the description untouched.
			if (patologiaAliasSelezionata != null) {
				PatologiaPazienteGestione.this.patologiaAliasModel = patologiaAliasSelezionata;
				PatologiaPazienteGestione.this.aggiornaPatologia();
				// Picking an alias overwrites the description with the alias description,
				// discarding whatever the user had typed there.
				PatologiaPazienteGestione.this.descrizione.setText(PatologiaPazienteGestione.this.patologiaAliasModel.getDescrizione());
				PatologiaPazienteGestione.this.descrizione.setCaretPosition(0);
			}
		}
	}

	protected class PatologiaKeyListener extends KeyAdapter {
		@Override
		public void keyPressed(final KeyEvent e) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				// Consuming Enter stops the text area from inserting a line break; the key opens
				// the tree through the button instead, even though that button cannot take focus.
				e.consume();
				PatologiaPazienteGestione.this.alberoPatologie.doClick();
				break;
			}
		}
	}

	/**
	 * Records the text when focus arrives and compares it when focus leaves, so a search runs only
	 * if the user actually changed the text.
	 */
	protected class PatologiaFocusListener extends FocusAdapter {
		@Override
		public void focusGained(final FocusEvent e) {
			PatologiaPazienteGestione.this.sPatologia = PatologiaPazienteGestione.this.patologia.getText();
		}

		@Override
		public void focusLost(final FocusEvent e) {
			// Unchanged text does nothing, so simply tabbing through the area never starts a
			// search or alters the model.
			if (!PatologiaPazienteGestione.this.sPatologia.equals(PatologiaPazienteGestione.this.patologia.getText())) {
				// Text that is empty or only whitespace clears the selected alias instead of
				// searching.
				if (PatologiaPazienteGestione.this.patologia.getText().trim().equals("")) {
					PatologiaPazienteGestione.this.patologiaAliasModel = null;
				} else {
					// Searches with the raw typed text, passing the "Contiene" checkbox state as
					// the second argument.
					final PatologiaAlias patologiaAliasCercata = PatologiaAliasChooser.cercaPatologiaAlias(PatologiaPazienteGestione.this.patologia
							.getText(),
							PatologiaPazienteGestione.this.contiene.isSelected());
					// When the search finds nothing, the previous alias stays; the redraw below
					// then replaces the typed text with that old alias.
					if (patologiaAliasCercata != null) {
						PatologiaPazienteGestione.this.patologiaAliasModel = patologiaAliasCercata;
						PatologiaPazienteGestione.this.descrizione.setText(PatologiaPazienteGestione.this.patologiaAliasModel.getDescrizione());
						PatologiaPazienteGestione.this.descrizione.setCaretPosition(0);
					}

					// After the search, focus is sent on to the component the user was moving to.
					if (e.getOppositeComponent() != null) {
						e.getOppositeComponent().requestFocusInWindow();
					}
				}

				// The area always ends up showing the model's rendering, never the raw typed text.
				PatologiaPazienteGestione.this.aggiornaPatologia();
			}
		}
	}

	/**
	 * Assigned only by the public constructors; every TO and model access goes through it.
	 */
	private PatologiaPazienteManager patologiaPazienteManager;
	private EventListenerList patologiaPazienteListeners = new EventListenerList();

	/**
	 * The currently chosen alias, or null when none is chosen. isUnsaved compares it to the model
	 * by reference.
	 */
	protected PatologiaAlias patologiaAliasModel;
	/**
	 * Text captured on focus gain. It starts as "" so the comparison in focusLost never runs on
	 * null.
	 */
	protected String sPatologia = "";

	private JButton salva;
	private JLabel labelNota;
	private JTextArea nota;
	private JScrollPane scrollPane1;
	private JPanel panel2;
	private JLabel labelDataFine;
	private JDataTextField dataFine;
	private JLabel labelDataInizio;
	private JDataTextField dataInizio;
	private JLabel labelDescrizione;
	protected JTextArea descrizione;
	private JScrollPane scrollPane3;
	private JLabel labelPatologia;
	protected JTextArea patologia;
	private JScrollPane scrollPane2;
	protected JButton alberoPatologie;
	protected JCheckBox contiene;
	private JPanel panel1;

	/**
	 * The private constructor builds the widgets first, then the manager is set, then inizializza
	 * fills the widgets from its TO. inizializza needs both, so this order is required.
	 */
	public PatologiaPazienteGestione(final Paziente paziente) {
		this();
		this.patologiaPazienteManager = new PatologiaPazienteManager(paziente);
		this.inizializza();
	}

	/**
	 * For an existing record the pathology cannot change: the area is neither editable nor
	 * focusable and the tree button is disabled. Only the description, dates and note can be
	 * edited.
	 */
	public PatologiaPazienteGestione(final PatologiaPaziente patologiaPaziente) {
		this();
		this.patologiaPazienteManager = new PatologiaPazienteManager(patologiaPaziente);
		this.inizializza();
		this.patologia.setEditable(false);
		this.patologia.setFocusable(false);
		this.alberoPatologie.setEnabled(false);
	}

	/**
	 * Uses absolute positioning with fixed bounds. The left panel holds pathology, description and
	 * dates, the right panel holds the note, and Salva sits below both. It does not set the
	 * manager.
	 */
	private PatologiaPazienteGestione() {
		this.setSize(670, 375);
		this.setTitle("Patologia");
		this.getContentPane().setLayout(null);
		this.panel1 = new JPanel();
		this.panel1.setBounds(20, 20, 300, 265);
		this.panel1.setLayout(null);
		this.getContentPane().add(this.panel1);

		this.contiene = new JCheckBox();
		this.contiene.setFont(this.contiene.getFont().deriveFont(Font.ITALIC, 10F));
		this.contiene.setFocusable(false);
		// The "contains" search is on by default.
		this.contiene.setSelected(true);
		this.contiene.setHorizontalTextPosition(SwingConstants.LEADING);
		this.contiene.setHorizontalAlignment(SwingConstants.TRAILING);
		this.contiene.setText("Ricerca \"Contiene ...\"");
		this.contiene.setBounds(105, 15, 155, 15);
		this.panel1.add(this.contiene);

		this.alberoPatologie = new JButton();
		this.alberoPatologie.addActionListener(new AlberoPatologieActionListener());
		this.alberoPatologie.setToolTipText("Visualizzare struttura patologie");
		this.alberoPatologie.setFocusable(false);
		this.alberoPatologie.setBounds(277, 5, 23, 23);
		this.alberoPatologie.setIcon(Costanti.ICONAALBERO);
		this.panel1.add(this.alberoPatologie);

		this.scrollPane2 = new JScrollPane();
		this.scrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		this.scrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		this.scrollPane2.setBounds(0, 30, 300, 80);
		this.panel1.add(this.scrollPane2);

		this.patologia = new JTextArea();
		this.patologia.setLineWrap(true);
		this.patologia.setWrapStyleWord(true);
		this.patologia.addKeyListener(new PatologiaKeyListener());
		this.patologia.addFocusListener(new PatologiaFocusListener());
		this.scrollPane2.setViewportView(this.patologia);

		this.labelPatologia = new JLabel();
		this.labelPatologia.setLabelFor(this.patologia);
		this.labelPatologia.setText("Patologia");
		this.labelPatologia.setBounds(0, 15, 80, 15);
		this.panel1.add(this.labelPatologia);

		this.scrollPane3 = new JScrollPane();
		this.scrollPane3.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		this.scrollPane3.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		this.scrollPane3.setBounds(0, 135, 300, 80);
		this.panel1.add(this.scrollPane3);

		this.descrizione = new JTextArea();
		this.descrizione.setDocument(new NumeroMassimoCaratteriDocument(255));
		this.descrizione.setLineWrap(true);
		this.descrizione.setWrapStyleWord(true);
		this.scrollPane3.setViewportView(this.descrizione);

		this.labelDescrizione = new JLabel();
		this.labelDescrizione.setLabelFor(this.descrizione);
		this.labelDescrizione.setText("Descrizione");
		this.labelDescrizione.setBounds(0, 120, 80, 15);
		this.panel1.add(this.labelDescrizione);

		this.dataInizio = new JDataTextField();
		this.dataInizio.setBounds(0, 240, 100, 23);
		this.panel1.add(this.dataInizio);

		this.labelDataInizio = new JLabel();
		this.labelDataInizio.setLabelFor(this.dataInizio);
		this.labelDataInizio.setText("Data inizio");
		this.labelDataInizio.setBounds(0, 225, 75, 15);
		this.panel1.add(this.labelDataInizio);

		this.dataFine = new JDataTextField();
		this.dataFine.setBounds(200, 240, 100, 23);
		this.panel1.add(this.dataFine);

		this.labelDataFine = new JLabel();
		this.labelDataFine.setLabelFor(this.dataFine);
		this.labelDataFine.setText("Data fine");
		this.labelDataFine.setBounds(200, 225, 75, 15);
		this.panel1.add(this.labelDataFine);

		this.panel2 = new JPanel();
		this.panel2.setBounds(340, 20, 300, 265);
		this.panel2.setLayout(null);
		this.getContentPane().add(this.panel2);

		this.scrollPane1 = new JScrollPane();
		this.scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		this.scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		this.scrollPane1.setBounds(0, 30, 300, 233);
		this.panel2.add(this.scrollPane1);

		this.nota = new JTextArea();
		this.nota.setLineWrap(true);
		this.nota.setWrapStyleWord(true);
		this.scrollPane1.setViewportView(this.nota);

		this.labelNota = new JLabel();
		this.labelNota.setLabelFor(this.nota);
		this.labelNota.setText("Nota");
		this.labelNota.setBounds(0, 15, 80, 15);
		this.panel2.add(this.labelNota);

		this.salva = new JButton();
		this.salva.addActionListener(new SalvaActionListener());
		this.salva.setToolTipText("Salvare la patologia");
		this.salva.setMnemonic(KeyEvent.VK_S);
		this.salva.setBounds(265, 300, 130, 30);
		this.salva.setText("Salva");
		this.getContentPane().add(this.salva);

		this.salva.setIcon(Costanti.ICONASALVA);
	}

	@Override
	protected boolean isUnsaved() {
		// Moves focus to the save button, away from any field still being edited, before the
		// values are compared.
		this.salva.requestFocusInWindow();
		// The alias is compared by reference, so a different but equal instance counts as a
		// change. Dates ignore the time of day. The model strings go through removeNull while the
		// widget text is used as is.
		return this.patologiaAliasModel != this.patologiaPazienteManager.getMODEL().getPatologia()
				|| !UtilitaDate.equalsWithoutTime(this.dataInizio.getValue(), this.patologiaPazienteManager.getMODEL().getDataInizio())
				|| !UtilitaDate.equalsWithoutTime(this.dataFine.getValue(), this.patologiaPazienteManager.getMODEL().getDataFine())
				|| !UtilitaString.removeNull(this.patologiaPazienteManager.getMODEL().getDescrizione()).equals(this.descrizione.getText())
				|| !UtilitaString.removeNull(this.patologiaPazienteManager.getMODEL().getNota()).equals(this.nota.getText());
	}

	@Override
	protected void save() throws Exception {
		this.salva.requestFocusInWindow();

		// The TO is filled before validation so valida checks the form values. The TO keeps these
		// values even if validation or saving throws.
		this.getTO().setDataFine(this.dataFine.getValue());
		this.getTO().setDataInizio(this.dataInizio.getValue());
		this.getTO().setDescrizione(this.descrizione.getText());
		this.getTO().setNota(this.nota.getText());
		this.getTO().setPatologia(this.patologiaAliasModel);

		// Validation exceptions propagate unchanged, so their message is what the save handler
		// shows.
		this.patologiaPazienteManager.valida();

		// Any save failure is replaced by a fixed message, and the original exception is not
		// passed on.
		try {
			this.patologiaPazienteManager.salva();
		} catch (final Exception ex) {
			throw new Exception("Si è verificato un errore nel salvataggio della patologia!");
		}

		// Reached only when both validation and save succeed.
		this.fireAllergiaChanged();
	}

	public void addPatologiaPazienteListener(final PatologiaPazienteListener l) {
		this.patologiaPazienteListeners.add(PatologiaPazienteListener.class, l);
	}

	public void removePatologiaPazienteListener(final PatologiaPazienteListener listener) {
		this.patologiaPazienteListeners.remove(PatologiaPazienteListener.class, listener);
	}

	/**
	 * Delegates to the manager, so it must not be called before a public constructor has assigned
	 * it.
	 */
	public PatologiaPazienteTO getTO() {
		return this.patologiaPazienteManager.getTO();
	}

	private void inizializza() {
		this.patologiaAliasModel = this.getTO().getPatologia();
		this.descrizione.setText(this.getTO().getDescrizione());
		this.dataInizio.setValue(this.getTO().getDataInizio());
		this.dataFine.setValue(this.getTO().getDataFine());
		this.nota.setText(this.getTO().getNota());
		this.descrizione.setCaretPosition(0);
		this.nota.setCaretPosition(0);

		// Draws the pathology area from the alias just loaded; the area has no other initial text.
		this.aggiornaPatologia();
	}

	protected void aggiornaPatologia() {
		// A null model gives "". An alias described "A" whose pathology has parent "B" gives "A --
		// B", and with no parent just "A".
		this.patologia.setText(this.patologiaAliasModel == null ? "" : this.patologiaAliasModel.getDescrizione()
				+ (this.patologiaAliasModel.getPatologia().getPadre() == null ? "" : " -- "
						+ this.patologiaAliasModel.getPatologia().getPadre().getDescrizione()));
		// Puts the caret at 0 so the view scrolls back to the start of the text.
		this.patologia.setCaretPosition(0);
	}

	private void fireAllergiaChanged() {
		// AWTEvent is abstract, hence the empty anonymous subclass. The id RESERVED_ID_MAX + 1 is
		// just past the range AWT reserves, and the source is a new Object rather than this form.
		final AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
		};

		// getListeners returns an array, so the loop walks a fixed set even if a listener adds or
		// removes listeners while it runs.
		final EventListener[] listeners = this.patologiaPazienteListeners.getListeners(PatologiaPazienteListener.class);
		for (int i = 0; i < listeners.length; i++) {
			((PatologiaPazienteListener) listeners[i]).patologiaPazienteChanged(event);
		}
	}
}
