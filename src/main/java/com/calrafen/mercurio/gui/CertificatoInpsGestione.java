/*
 * Editing form for a single INPS sick-leave certificate, opened either for a visit to create a new
 * certificate or for an existing certificate in read-only mode. The certificate manager supplies a
 * transfer object, and inizializza copies it into the widgets. Focus and item listeners keep the
 * number of days, start date and end date consistent with each other and with the chosen type.
 * Saving copies the widgets back into the transfer object, validates, persists and then notifies
 * registered listeners. Each print button saves first unless the form is read-only.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.eumed.commons.enums.TipoCertificatoInps;
import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.CertificatoInpsManager;
import com.calrafen.mercurio.manager.NosologiaManager;
import com.calrafen.mercurio.model.CertificatoInps;
import com.calrafen.mercurio.model.Nosologia;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.CertificatoInpsTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaInteger;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.EventListener;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

/**
 * Swing form whose widgets are the single source of edited values until save(JComponent) pushes
 * them into the manager's transfer object.
 */
public class CertificatoInpsGestione extends Form {

	/**
	 * Recomputes the day count or start date after the end date is edited.
	 */
	private class DataFineFocusListener extends FocusAdapter {

		@Override
		public void focusLost(FocusEvent e) {
			// A continuation whose previous end date is known counts days after that end date,
			// without adding one; for example, previous end on the 10th and new end on the 15th
			// gives 5 days.
			if (continuazione.isSelected() && dataFinePrecedente != null) {
				if (dataFine.getValue() == null) {
					numeroGiorni.setValue((Double) null);
				} else {
					numeroGiorni.setValue(UtilitaDate.daysBetween(UtilitaDate.getDate(dataFinePrecedente), UtilitaDate.getDate(dataFine.getValue())));
				}
			} else if (dataFine.getValue() == null) {
				dataInizio.setValue(null);
			} else if (dataInizio.getValue() != null) {
				// Otherwise the count is inclusive of both ends: a start on the 10th and an end on
				// the 14th gives 4 + 1 = 5 days.
				numeroGiorni.setValue(UtilitaDate.daysBetween(UtilitaDate.getDate(dataInizio.getValue()), UtilitaDate.getDate(dataFine.getValue())) + 1);
			} else if (numeroGiorni.getValue() != null) {
				// Derives the start backwards from the end: an end on the 14th with 5 days gives
				// 14 - (5 - 1) = the 10th.
				dataInizio.setValue(UtilitaDate.add(UtilitaDate.getDate(dataFine.getValue()), Calendar.DATE, -(numeroGiorni.getValue().intValue() - 1)));
			}
		}
	}

	/**
	 * Recomputes the day count or end date after the start date is edited, always counting both
	 * ends inclusively.
	 */
	private class DataInizioFocusListener extends FocusAdapter {

		@Override
		public void focusLost(FocusEvent e) {
			if (dataInizio.getValue() == null) {
				// The cast picks which setValue overload receives the null.
				numeroGiorni.setValue((Double) null);
			} else if (dataFine.getValue() != null) {
				numeroGiorni.setValue(UtilitaDate.daysBetween(UtilitaDate.getDate(dataInizio.getValue()), UtilitaDate.getDate(dataFine.getValue())) + 1);
			} else if (numeroGiorni.getValue() != null) {
				// A start on the 10th with 5 days gives an end of 10 + (5 - 1) = the 14th.
				dataFine.setValue(UtilitaDate.add(UtilitaDate.getDate(dataInizio.getValue()), Calendar.DATE, numeroGiorni.getValue().intValue() - 1));
			}
		}
	}

	/**
	 * Fills the diagnosis text from the chosen nosological code, but only while the user has not
	 * typed their own diagnosis.
	 */
	private class NosologiaItemListener implements ItemListener {

		/**
		 * Code whose description the diagnosis is compared against; it starts from the value
		 * selected by inizializza.
		 */
		private Nosologia nosologiaPrecedente;

		public NosologiaItemListener(Nosologia nosologiaIniziale) {
			this.nosologiaPrecedente = nosologiaIniziale;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			Nosologia nosologiaNuova = (Nosologia) nosologia.getSelectedItem();
			// The diagnosis counts as untouched if it is empty with no previous code, or still
			// equals the previous code's description. Any other text is kept as typed.
			if (nosologiaPrecedente == null ? UtilitaString.removeNull(diagnosi.getText()).equals("") : nosologiaPrecedente.getDescrizione().equals(diagnosi.getText())) {
				diagnosi.setText(nosologiaNuova == null ? null : nosologiaNuova.getDescrizione());
			}
			// Updated even when the text is kept, so the next change compares against the code now
			// selected.
			nosologiaPrecedente = nosologiaNuova;
		}
	}

	/**
	 * Recomputes the end date, or failing that the start date, after the day count is edited;
	 * clearing the count clears the end date.
	 */
	private class NumeroGiorniFocusListener extends FocusAdapter {

		@Override
		public void focusLost(FocusEvent e) {
			if (numeroGiorni.getValue() == null) {
				dataFine.setValue(null);
			} else if (continuazione.isSelected() && dataFinePrecedente != null) {
				// In continuation mode the days run on from the previous end: previous end on the
				// 10th with 5 days gives the 15th.
				dataFine.setValue(UtilitaDate.add(UtilitaDate.getDate(dataFinePrecedente), Calendar.DATE, numeroGiorni.getValue().intValue()));
			} else if (dataInizio.getValue() != null) {
				dataFine.setValue(UtilitaDate.add(UtilitaDate.getDate(dataInizio.getValue()), Calendar.DATE, numeroGiorni.getValue().intValue() - 1));
			} else if (dataFine.getValue() != null) {
				dataInizio.setValue(UtilitaDate.add(UtilitaDate.getDate(dataFine.getValue()), Calendar.DATE, -(numeroGiorni.getValue().intValue() - 1)));
			}
		}
	}
	/**
	 * Prints the employer copy. In read-only mode it prints directly; otherwise it prints only if
	 * the save succeeds, and salva has already shown any save error.
	 */
	private class StampaDittaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Passing the button to salva moves focus onto it first, so pending focus-lost
			// recomputations run before values are read.
			if (visualizza || salva(stampaDitta)) {
				try {
					certificatoInpsManager.stampaDitta(Sessione.getMedicoCorrente());
				} catch (Exception ex) {
					MessageBox.ok("Si è verificato un errore nella stampa del certificato INPS!", "Certificato INPS", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	/**
	 * Prints the INPS copy, following the same save-then-print rule as the employer copy.
	 */
	private class StampaInpsActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			if (visualizza || salva(stampaInps)) {
				try {
					certificatoInpsManager.stampaInps(Sessione.getMedicoCorrente());
				} catch (Exception ex) {
					MessageBox.ok("Si è verificato un errore nella stampa del certificato INPS!", "Certificato INPS", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	/**
	 * Listener di eventi che si attivano quando si salva un certificato.
	 */
	public static interface CertificatoInpsListener extends EventListener {

		/**
		 * Si attiva quando si salva un certificato.
		 * 
		 * @param e {@link AWTEvent}
		 */
		void certificatoInpsChanged(AWTEvent e);
	}

	/**
	 * Each radio button's listener reacts only to SELECTED, so switching type runs aggiornaTipo
	 * once, for the newly chosen button, and not again for the deselected one.
	 */
	private class RicadutaItemListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				aggiornaTipo();
			}
		}
	}

	private class ContinuazioneItemListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				aggiornaTipo();
			}
		}
	}

	private class InizioItemListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				aggiornaTipo();
			}
		}
	}

	/**
	 * Listeners notified after every successful save through fireCertificatoInpsEmessoChanged.
	 */
	private EventListenerList certificatoInpsListeners = new EventListenerList();

	private CertificatoInpsManager certificatoInpsManager;

	/**
	 * Start and end dates of the earlier certificate being continued. They stay null unless the
	 * form opened with continuation selected and the manager found such a certificate.
	 */
	private Date dataInizioPrecedente;

	private Date dataFinePrecedente;
	/**
	 * True for the read-only form, where print buttons skip saving.
	 */
	private boolean visualizza = false;

	/**
	 * Opens a form for a new certificate tied to the visit.
	 */
	public CertificatoInpsGestione(Visita visita) {
		this();
		certificatoInpsManager = new CertificatoInpsManager(visita);
		inizializza();
		// The previous dates are loaded only after inizializza has selected the type. The
		// aggiornaTipo runs triggered by those selections therefore saw null previous dates, which
		// is why aggiornaTipo is called again at the end.
		if (continuazione.isSelected()) {
			CertificatoInps certificato = certificatoInpsManager.getCertificatoInpsContinuazione();
			if (certificato != null) {
				dataInizioPrecedente = certificato.getDataInizio();
				dataFinePrecedente = certificato.getDataFine();
			}
		}
		aggiornaTipo();
	}

	/**
	 * Opens an existing certificate for viewing: every editable widget is disabled and both print
	 * buttons print without saving.
	 */
	public CertificatoInpsGestione(CertificatoInps certificatoInps) {
		this();
		visualizza = true;
		certificatoInpsManager = new CertificatoInpsManager(certificatoInps);
		inizializza();
		numeroGiorni.setEnabled(false);
		dataInizio.setEnabled(false);
		dataFine.setEnabled(false);
		inizio.setEnabled(false);
		continuazione.setEnabled(false);
		ricaduta.setEnabled(false);
		nosologia.setEnabled(false);
		turni.setEnabled(false);
		diagnosi.setEditable(false);
	}

	private JButton stampaDitta;

	private JButton stampaInps;
	private JLabel labelDiagnosi;

	private JTextArea diagnosi;

	private JScrollPane scrollPane;

	private JCheckBox turni;

	private JRadioButton ricaduta;
	private JRadioButton continuazione;
	private JRadioButton inizio;

	private JPanel pannello2;

	private JLabel labelNosologia;

	private JNullableComboBox nosologia;

	private JLabel labelDataFine;

	private JDataTextField dataFine;

	private JLabel labelDataInizio;

	private JDataTextField dataInizio;

	private JLabel labelNumeroGiorni;

	private JNumeroTextField numeroGiorni;

	private JPanel pannello1;

	/**
	 * Groups the three type buttons so at most one is selected at a time.
	 */
	private ButtonGroup tipo = new ButtonGroup();

	/**
	 * Builds the widgets and wires the listeners but loads no certificate, so the public
	 * constructors must create the manager and call inizializza afterwards.
	 */
	private CertificatoInpsGestione() {
		setSize(650, 390);
		setTitle("Certificato INPS");
		// Null layout: every component is placed with absolute bounds, so moving one means
		// adjusting the setBounds values by hand.
		getContentPane().setLayout(null);

		pannello1 = new JPanel();
		pannello1.setBounds(20, 20, 225, 100);
		pannello1.setLayout(null);
		getContentPane().add(pannello1);

		numeroGiorni = new JNumeroTextField();
		numeroGiorni.addFocusListener(new NumeroGiorniFocusListener());
		numeroGiorni.setHorizontalAlignment(SwingConstants.TRAILING);
		numeroGiorni.setBounds(125, 0, 50, 23);
		pannello1.add(numeroGiorni);

		labelNumeroGiorni = new JLabel();
		labelNumeroGiorni.setLabelFor(numeroGiorni);
		labelNumeroGiorni.setText("Numero giorni");
		labelNumeroGiorni.setBounds(0, 0, 125, 23);
		pannello1.add(labelNumeroGiorni);

		dataInizio = new JDataTextField();
		dataInizio.addFocusListener(new DataInizioFocusListener());
		dataInizio.setBounds(125, 25, 100, 23);
		pannello1.add(dataInizio);

		labelDataInizio = new JLabel();
		labelDataInizio.setLabelFor(dataInizio);
		labelDataInizio.setText("Data inizio");
		labelDataInizio.setBounds(0, 25, 125, 23);
		pannello1.add(labelDataInizio);

		dataFine = new JDataTextField();
		dataFine.addFocusListener(new DataFineFocusListener());
		dataFine.setBounds(125, 50, 100, 23);
		pannello1.add(dataFine);

		labelDataFine = new JLabel();
		labelDataFine.setLabelFor(dataFine);
		labelDataFine.setText("Data fine");
		labelDataFine.setBounds(0, 50, 125, 23);
		pannello1.add(labelDataFine);

		nosologia = new JNullableComboBox();
		nosologia.setBounds(20, 150, 600, 23);
		getContentPane().add(nosologia);

		labelNosologia = new JLabel();
		labelNosologia.setLabelFor(nosologia);
		labelNosologia.setText("Codice nosologico");
		labelNosologia.setBounds(20, 130, 125, 23);
		getContentPane().add(labelNosologia);

		pannello2 = new JPanel();
		pannello2.setLayout(null);
		pannello2.setBounds(500, 20, 120, 100);
		getContentPane().add(pannello2);

		inizio = new JRadioButton();
		inizio.addItemListener(new InizioItemListener());
		inizio.setHorizontalAlignment(SwingConstants.TRAILING);
		inizio.setHorizontalTextPosition(SwingConstants.LEADING);
		tipo.add(inizio);
		inizio.setText("Inizio");
		inizio.setBounds(0, 0, 120, 23);
		pannello2.add(inizio);

		continuazione = new JRadioButton();
		continuazione.addItemListener(new ContinuazioneItemListener());
		continuazione.setHorizontalAlignment(SwingConstants.TRAILING);
		continuazione.setHorizontalTextPosition(SwingConstants.LEADING);
		tipo.add(continuazione);
		continuazione.setText("Continuazione");
		continuazione.setBounds(0, 25, 120, 23);
		pannello2.add(continuazione);

		ricaduta = new JRadioButton();
		ricaduta.addItemListener(new RicadutaItemListener());
		ricaduta.setHorizontalAlignment(SwingConstants.TRAILING);
		ricaduta.setHorizontalTextPosition(SwingConstants.LEADING);
		tipo.add(ricaduta);
		ricaduta.setText("Ricaduta");
		ricaduta.setBounds(0, 50, 120, 23);
		pannello2.add(ricaduta);

		turni = new JCheckBox();
		turni.setHorizontalAlignment(SwingConstants.TRAILING);
		turni.setHorizontalTextPosition(SwingConstants.LEADING);
		turni.setText("Turni");
		turni.setBounds(0, 75, 120, 23);
		pannello2.add(turni);

		scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(20, 200, 600, 100);
		getContentPane().add(scrollPane);

		diagnosi = new JTextArea();
		diagnosi.setLineWrap(true);
		diagnosi.setWrapStyleWord(true);
		// Caps the diagnosis text at 255 characters.
		diagnosi.setDocument(new NumeroMassimoCaratteriDocument(255));
		scrollPane.setViewportView(diagnosi);

		labelDiagnosi = new JLabel();
		labelDiagnosi.setLabelFor(diagnosi);
		labelDiagnosi.setText("Diagnosi");
		labelDiagnosi.setBounds(20, 185, 125, 15);
		getContentPane().add(labelDiagnosi);

		stampaInps = new JButton();
		stampaInps.setToolTipText("Stampare il certificato (copia INPS)");
		stampaInps.addActionListener(new StampaInpsActionListener());
		stampaInps.setMnemonic(KeyEvent.VK_S);
		stampaInps.setText("INPS");
		stampaInps.setBounds(185, 315, 130, 30);
		getContentPane().add(stampaInps);
		stampaInps.setIcon(Costanti.ICONASTAMPA);

		stampaDitta = new JButton();
		stampaDitta.setToolTipText("Stampare il certificato (copia ditta)");
		stampaDitta.addActionListener(new StampaDittaActionListener());
		stampaDitta.setMnemonic(KeyEvent.VK_D);
		stampaDitta.setText("Ditta");
		stampaDitta.setBounds(320, 315, 130, 30);
		getContentPane().add(stampaDitta);
		stampaDitta.setIcon(Costanti.ICONASTAMPA);
		// The combo holds the full nosological list, so inizializza can select a code from it.
		nosologia.setModel(new DefaultComboBoxModel(NosologiaManager.staticManager.getElenco().toArray()));
	}

	/**
	 * Reports whether the widgets differ from the stored model rather than from the transfer
	 * object.
	 */
	@Override
	protected boolean isUnsaved() {
		// Moves focus off the date and day fields so their focus-lost handlers can update derived
		// values before the comparison.
		stampaInps.requestFocusInWindow();
		// Codes are compared by reference, so an equal but distinct instance counts as a change.
		if (certificatoInpsManager.getMODEL().getNosologia() != nosologia.getSelectedItem()) return true;
		// The day field holds a Double; it is converted to an Integer, with null kept, before
		// comparing with the model's value.
		if (!UtilitaInteger.equals(certificatoInpsManager.getMODEL().getGiorni(), numeroGiorni.getValue() == null ? null : numeroGiorni.getValue().intValue())) return true;
		if (!UtilitaDate.equalsWithoutTime(dataInizio.getValue(), certificatoInpsManager.getMODEL().getDataInizio())) return true;
		if (!UtilitaDate.equalsWithoutTime(dataFine.getValue(), certificatoInpsManager.getMODEL().getDataFine())) return true;
		// A null diagnosis in the model compares as the empty string, so an untouched empty text
		// area is not reported as a change.
		if (!UtilitaString.removeNull(certificatoInpsManager.getMODEL().getDiagnosi()).equals(diagnosi.getText())) return true;
		// With no type button selected, the form's type is taken as RICADUTA, the same rule save
		// uses.
		if (certificatoInpsManager.getMODEL().getTipo() != (inizio.isSelected() ? TipoCertificatoInps.INIZIO : (continuazione.isSelected() ? TipoCertificatoInps.CONTINUAZIONE : TipoCertificatoInps.RICADUTA))) return true;
		if (turni.isSelected() != certificatoInpsManager.getMODEL().isTurni()) return true;
		return false;
	}

	/**
	 * Generic save moves focus to the INPS print button before reading the widgets.
	 */
	@Override
	protected void save() throws Exception {
		save(stampaInps);
	}

	public void addCertificatoInpsListener(CertificatoInpsListener l) {
		certificatoInpsListeners.add(CertificatoInpsListener.class, l);
	}

	public void removeCertificatoInpsListener(CertificatoInpsListener listener) {
		certificatoInpsListeners.remove(CertificatoInpsListener.class, listener);
	}

	/**
	 * Copies the transfer object's values into the widgets. The nosology listener is added only
	 * after the initial selection, so loading never overwrites the stored diagnosis.
	 */
	private void inizializza() {
		numeroGiorni.setValue(certificatoInpsManager.getTO().getGiorni());
		dataInizio.setValue(certificatoInpsManager.getTO().getDataInizio());
		dataFine.setValue(certificatoInpsManager.getTO().getDataFine());
		Nosologia toSelect = certificatoInpsManager.getTO().getNosologia();
		nosologia.setSelectedItem(toSelect);
		nosologia.addItemListener(new NosologiaItemListener(toSelect));
		inizio.setSelected(certificatoInpsManager.getTO().getTipo() == TipoCertificatoInps.INIZIO);
		continuazione.setSelected(certificatoInpsManager.getTO().getTipo() == TipoCertificatoInps.CONTINUAZIONE);
		ricaduta.setSelected(certificatoInpsManager.getTO().getTipo() == TipoCertificatoInps.RICADUTA);
		turni.setSelected(certificatoInpsManager.getTO().getTurni());
		diagnosi.setText(certificatoInpsManager.getTO().getDiagnosi());
		// Shows the start of a long diagnosis instead of leaving the caret at its end.
		diagnosi.setCaretPosition(0);
	}

	/**
	 * Copies all widgets into the transfer object, validates, persists and then notifies
	 * listeners. Any exception stops the sequence, so listeners hear only about saves that
	 * succeeded.
	 */
	private void save(JComponent component) throws Exception {
		// Focusing the given component triggers the date and day handlers, so recomputed values
		// are stored.
		component.requestFocusInWindow();
		certificatoInpsManager.getTO().setNosologia((Nosologia) nosologia.getSelectedItem());
		certificatoInpsManager.getTO().setDataInizio(dataInizio.getValue());
		certificatoInpsManager.getTO().setDataFine(dataFine.getValue());
		certificatoInpsManager.getTO().setDiagnosi(diagnosi.getText());
		certificatoInpsManager.getTO().setGiorni(numeroGiorni.getValue() == null ? null : numeroGiorni.getValue().intValue());
		certificatoInpsManager.getTO().setTipo(inizio.isSelected() ? TipoCertificatoInps.INIZIO : (continuazione.isSelected() ? TipoCertificatoInps.CONTINUAZIONE : TipoCertificatoInps.RICADUTA));
		certificatoInpsManager.getTO().setTurni(turni.isSelected());
		// Validation errors propagate with their own message, which salva shows to the user.
		certificatoInpsManager.valida();
		// Any persistence failure is replaced by one generic message, and its cause is not kept.
		try {
			certificatoInpsManager.salva();
		} catch (Exception ex) {
			throw new Exception("Si è verificato un errore nel salvataggio del certificato INPS!");
		}
		fireCertificatoInpsEmessoChanged();
	}

	/**
	 * Applies the rules of the selected type. Continuation with a known previous certificate locks
	 * the start to the previous start and derives the end or day count from the previous end.
	 * Leaving that mode re-enables the start and recomputes.
	 */
	private void aggiornaTipo() {
		// Continuation recomputes from the previous end every time it is selected; the day count
		// wins over an existing end date.
		if (continuazione.isSelected() && dataFinePrecedente != null) {
			dataInizio.setEnabled(false);
			dataInizio.setValue(dataInizioPrecedente);
			if (numeroGiorni.getValue() != null) {
				dataFine.setValue(UtilitaDate.add(UtilitaDate.getDate(dataFinePrecedente), Calendar.DATE, numeroGiorni.getValue().intValue()));
			} else if (dataFine.getValue() != null) {
				numeroGiorni.setValue(UtilitaDate.daysBetween(UtilitaDate.getDate(dataFinePrecedente), UtilitaDate.getDate(dataFine.getValue())));
			}
		} else {
			// Only acts when the start field was disabled, meaning the form is leaving
			// continuation mode; switching between the other two types changes nothing.
			if (!dataInizio.isEnabled()) {
				dataInizio.setEnabled(true);
				if (numeroGiorni.getValue() != null) {
					if (dataFine.getValue() != null) {
						dataInizio.setValue(UtilitaDate.add(UtilitaDate.getDate(dataFine.getValue()), Calendar.DATE, -(numeroGiorni.getValue().intValue() - 1)));
					} else {
						dataFine.setValue(UtilitaDate.add(UtilitaDate.getDate(dataInizio.getValue()), Calendar.DATE, numeroGiorni.getValue().intValue() - 1));
					}
				} else if (dataFine.getValue() != null) {
					numeroGiorni.setValue(UtilitaDate.daysBetween(UtilitaDate.getDate(dataInizio.getValue()), UtilitaDate.getDate(dataFine.getValue())) + 1);
				}
			}
		}
	}

	/**
	 * Wraps save so callers get true on success. A failure with a message is shown in an error
	 * dialog; one without a message fails silently.
	 */
	private boolean salva(JComponent component) {
		try {
			save(component);
			return true;
		} catch (Exception ex) {
			if (ex.getMessage() != null) {
				MessageBox.ok(ex.getMessage(), "Certificato INPS", JOptionPane.ERROR_MESSAGE);
			}
			return false;
		}
	}

	/**
	 * Sends one shared event to every registered certificate listener, in the order
	 * EventListenerList returns them.
	 */
	private void fireCertificatoInpsEmessoChanged() {
		// AWTEvent is abstract, hence the empty anonymous subclass. The id sits above the range
		// AWT reserves for its own events, and the event's source is a fresh object rather than
		// the form.
		AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
		};
		EventListener[] listeners = certificatoInpsListeners.getListeners(CertificatoInpsListener.class);
		for (int i = 0; i < listeners.length; i++) {
			((CertificatoInpsListener) listeners[i]).certificatoInpsChanged(event);
		}
	}
}
