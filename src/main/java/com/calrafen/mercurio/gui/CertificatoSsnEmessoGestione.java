/*
 * A Swing form for one issued SSN certificate of a visit, with fields for description, date,
 * exemption and text. The field values are kept in the TO of a CertificatoSsnEmessoManager. Each
 * public constructor first runs the private one to build the layout, then sets the manager and
 * `visita`, then calls `inizializza` to fill the widgets. The three cases are a new certificate
 * dated now, a copy of another certificate dated now, and an existing certificate opened locked.
 * Stampa saves while the form is editable, then validates, stores and prints through
 * RicettaSsnCertificatoManager and locks the form. A change of date rebuilds the exemption
 * choices.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.CertificatoSsnEmessoManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.RicettaSsnCertificatoManager;
import com.calrafen.mercurio.model.CertificatoSsn;
import com.calrafen.mercurio.model.CertificatoSsnEmesso;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.CertificatoSsnEmessoTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.EventListener;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.EventListenerList;

public class CertificatoSsnEmessoGestione extends Form {

	/**
	 * Notified after every successful `save`; the event carries no certificate data, so listeners
	 * must read what they need elsewhere.
	 */
	public interface CertificatoSsnEmessoListener extends EventListener {

		void certificatoSsnEmessoChanged(AWTEvent e);
	}

	protected class StampaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// While editable, the form is saved first so that the print uses current values; a
			// save error with a null message aborts without any message box.
			if (!disabilitato) {
				try {
					save();
				} catch (Exception ex) {
					if (ex.getMessage() != null) {
						MessageBox.ok(ex.getMessage(), "Certificato SSN", 0);
					}
					return;
				}
			}

			// Built from the manager's model, which `save` has just stored, not from the widgets.
			RicettaSsnCertificatoManager ricettaSsnCertificatoManager = new RicettaSsnCertificatoManager(visita, certificatoSsnEmessoManager.getMODEL());
			try {
				ricettaSsnCertificatoManager.valida();
			} catch (Exception ex) {
				MessageBox.ok(ex.getMessage(), "Certificato SSN", 0);
				return;
			}
			try {
				ricettaSsnCertificatoManager.salva();
				ricettaSsnCertificatoManager.stampa(Sessione.getMedicoCorrente(), Sessione.getImpostazioni());
				// Once locked, later clicks skip `save` and validate, store and print the stored
				// model again.
				disabilita();
			} catch (Exception ex) {
				MessageBox.ok("Si è verificato un errore nella stampa del certificato!", "Certificato SSN", 0);
			}
		}
	}

	protected class ModelloActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			CertificatoSsnEmessoModello certificatoSsnEmessoModello = new CertificatoSsnEmessoModello();
			certificatoSsnEmessoModello.setVisible(true);
			// Null unless the dialog's Seleziona accepted a row, in which case the fields are left
			// untouched.
			CertificatoSsn certificatoSsnSelezionato = certificatoSsnEmessoModello.getCertificatoSsn();
			certificatoSsnEmessoModello.dispose();
			if (certificatoSsnSelezionato != null) {
				descrizione.setText(certificatoSsnSelezionato.getDescrizione());
				testo.setText(certificatoSsnSelezionato.getTesto());

				// Puts the caret at the start so a long template is shown from its beginning.
				descrizione.setCaretPosition(0);
				testo.getCaret().setDot(0);
			}
		}
	}

	/**
	 * Remembers the date on focus gain and, on focus loss, rebuilds the exemption list only if the
	 * day changed. The time of day is ignored.
	 */
	protected class DataFocusListener implements FocusListener {

		@Override
		public void focusLost(FocusEvent e) {
			if (!UtilitaDate.equalsWithoutTime(tmpData, data.getValue())) {
				// Read before the rebuild, because `setModel` replaces the items, and then
				// reselected afterwards.
				Esenzione esenzione = (Esenzione) CertificatoSsnEmessoGestione.this.esenzione.getSelectedItem();
				ricaricaEsenzione();
				CertificatoSsnEmessoGestione.this.esenzione.setSelectedItem(esenzione);
			}
		}

		@Override
		public void focusGained(FocusEvent e) {
			tmpData = data.getValue();
		}
	}

	/**
	 * Set only by `disabilita` and never cleared; while true, Stampa skips `save`.
	 */
	private boolean disabilitato = false;

	protected Visita visita;
	/**
	 * Date captured on focus gain, compared on focus loss.
	 */
	protected Date tmpData;

	protected CertificatoSsnEmessoManager certificatoSsnEmessoManager;

	private EventListenerList certificatoSsnEmessoListeners = new EventListenerList();
	private JButton modello;
	private JButton stampa;
	private JLabel labelTesto;
	protected JTextArea testo;
	private JScrollPane scrollPane;
	private JLabel labelEsenzione;
	protected JNullableComboBox esenzione;
	private JLabel labelDescrizione;
	protected JTextField descrizione;
	private JLabel labelData;
	protected JDataTextField data;

	public CertificatoSsnEmessoGestione(Visita visita) {
		this();
		this.visita = visita;

		certificatoSsnEmessoManager = new CertificatoSsnEmessoManager(visita);

		// The current instant is stored; comparisons elsewhere go through `equalsWithoutTime`, so
		// only the day matters.
		getTO().setData(Calendar.getInstance().getTime());
		// The selected exemption is whatever the fresh manager's TO holds.
		inizializza(getTO().getEsenzione());
	}

	public CertificatoSsnEmessoGestione(Visita visita, CertificatoSsnEmesso certificatoSsnEmessoClonare) {
		this();

		certificatoSsnEmessoManager = new CertificatoSsnEmessoManager(visita);
		getTO().setData(Calendar.getInstance().getTime());
		getTO().setDescrizione(certificatoSsnEmessoClonare.getDescrizione());
		getTO().setTesto(certificatoSsnEmessoClonare.getTesto());

		// Must be set before `inizializza`, because `ricaricaEsenzione` reads
		// `visita.getPaziente()`.
		this.visita = visita;
		inizializza(certificatoSsnEmessoClonare.getEsenzione());
	}

	public CertificatoSsnEmessoGestione(CertificatoSsnEmesso certificatoSsnEmesso) {
		this();
		certificatoSsnEmessoManager = new CertificatoSsnEmessoManager(certificatoSsnEmesso);
		// Locked before the fields are filled, so an existing certificate opens read-only, with
		// only Stampa usable.
		disabilita();

		visita = certificatoSsnEmesso.getVisita();
		inizializza(certificatoSsnEmesso.getEsenzione());
	}

	/**
	 * Lays out widgets at absolute bounds (null layout) but creates no manager. Every public
	 * constructor must therefore set `certificatoSsnEmessoManager` before calling `getTO`.
	 */
	private CertificatoSsnEmessoGestione() {
		setSize(450, 345);
		setTitle("Certificato SSN");
		getContentPane().setLayout(null);
		{
			descrizione = new JTextField();
			descrizione.setBounds(120, 20, 300, 23);
			descrizione.setDocument(new NumeroMassimoCaratteriDocument(100));
			getContentPane().add(descrizione);
		}
		{
			labelDescrizione = new JLabel();
			labelDescrizione.setLabelFor(descrizione);
			labelDescrizione.setText("Descrizione");
			labelDescrizione.setBounds(20, 20, 100, 23);
			getContentPane().add(labelDescrizione);
		}
		{
			data = new JDataTextField();
			data.setBounds(120, 45, 100, 23);
			data.setDocument(new NumeroMassimoCaratteriDocument(100));
			data.addFocusListener(new DataFocusListener());
			getContentPane().add(data);
		}
		{
			labelData = new JLabel();
			labelData.setLabelFor(data);
			labelData.setText("Data");
			labelData.setBounds(20, 45, 100, 23);
			getContentPane().add(labelData);
		}
		{
			esenzione = new JNullableComboBox();
			esenzione.setBounds(120, 70, 100, 23);
			getContentPane().add(esenzione);
		}
		{
			labelEsenzione = new JLabel();
			labelEsenzione.setLabelFor(esenzione);
			labelEsenzione.setText("Esenzione");
			labelEsenzione.setBounds(20, 70, 100, 23);
			getContentPane().add(labelEsenzione);
		}
		{
			scrollPane = new JScrollPane();
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setBounds(20, 125, 400, 131);
			getContentPane().add(scrollPane);

			testo = new JTextArea();
			testo.setLineWrap(true);
			testo.setWrapStyleWord(true);
			scrollPane.setViewportView(testo);
		}
		{
			labelTesto = new JLabel();
			labelTesto.setLabelFor(testo);
			labelTesto.setText("Testo");
			labelTesto.setBounds(20, 110, 100, 15);
			getContentPane().add(labelTesto);
		}
		{
			stampa = new JButton();
			stampa.addActionListener(new StampaActionListener());
			stampa.setToolTipText("Stampare il certificato");
			stampa.setMnemonic(KeyEvent.VK_S);
			stampa.setBounds(225, 270, 130, 30);
			getContentPane().add(stampa);
			stampa.setText("Stampa");
			stampa.setIcon(Costanti.ICONASTAMPA);
		}
		{
			modello = new JButton();
			modello.addActionListener(new ModelloActionListener());
			modello.setToolTipText("Crea un certificato da un modello");
			modello.setMnemonic(KeyEvent.VK_M);
			modello.setText("Modello");
			modello.setBounds(90, 270, 130, 30);
			getContentPane().add(modello);
			modello.setIcon(Costanti.ICONAMODELLO);
		}
	}

	@Override
	protected boolean isUnsaved() {
		// Requests focus for Stampa, taking it from whichever field is being edited before the
		// values are read.
		stampa.requestFocusInWindow();
		// Null model strings count as empty, the exemption is compared by reference and the date
		// by day only. For example, a model description of null with an empty field is not a
		// change.
		return
				!UtilitaString.removeNull(certificatoSsnEmessoManager.getMODEL().getDescrizione()).equals(descrizione.getText())
						|| esenzione.getSelectedItem() != certificatoSsnEmessoManager.getMODEL().getEsenzione()
						|| !UtilitaString.removeNull(certificatoSsnEmessoManager.getMODEL().getTesto()).equals(testo.getText())
						|| !UtilitaDate.equalsWithoutTime(certificatoSsnEmessoManager.getMODEL().getData(), data.getValue());
	}

	/**
	 * Copies the widgets into the TO, then validates. A `valida` exception propagates with its own
	 * message, before anything is stored.
	 */
	@Override
	protected void save() throws Exception {
		stampa.requestFocusInWindow();
		getTO().setDescrizione(descrizione.getText());
		getTO().setData(data.getValue());
		getTO().setEsenzione((Esenzione) esenzione.getSelectedItem());
		getTO().setTesto(testo.getText());

		certificatoSsnEmessoManager.valida();
		try {
			certificatoSsnEmessoManager.salva();
		} catch (Exception ex) {
			// Any storage error is replaced by a generic message, which Stampa shows.
			throw new Exception("Si è verificato un errore nel salvataggio del certificato!");
		}
		// Reached only after a successful store.
		fireCertificatoSsnEmessoChanged();
	}

	public void addCertificatoSsnEmessoListener(CertificatoSsnEmessoListener l) {
		certificatoSsnEmessoListeners.add(CertificatoSsnEmessoListener.class, l);
	}

	public void removeCertificatoSsnEmessoListener(CertificatoSsnEmessoListener listener) {
		certificatoSsnEmessoListeners.remove(CertificatoSsnEmessoListener.class, listener);
	}

	public CertificatoSsnEmessoTO getTO() {
		return certificatoSsnEmessoManager.getTO();
	}

	/**
	 * Idempotent. Stampa is left out of the array so a locked form can still print.
	 */
	protected void disabilita() {
		if (!disabilitato) {
			for (JComponent jc : new JComponent[] {
					modello,
					testo,
					scrollPane,
					esenzione,
					descrizione,
					data
			}) {
				jc.setEnabled(false);
			}
			disabilitato = true;
		}
	}

	private void inizializza(Esenzione esenzioneToSet) {
		// The date must be set first, because `ricaricaEsenzione` picks the exemptions using
		// `data.getValue()`; the exemption can only be selected after the list exists.
		data.setValue(getTO().getData());
		ricaricaEsenzione();
		descrizione.setText(getTO().getDescrizione());
		esenzione.setSelectedItem(esenzioneToSet);
		testo.setText(getTO().getTesto());

		descrizione.setCaretPosition(0);
		testo.getCaret().setDot(0);
	}

	protected void fireCertificatoSsnEmessoChanged() {
		// A throwaway source and an id just above `RESERVED_ID_MAX` give a custom event id outside
		// AWT's reserved range.
		AWTEvent tmp = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {};
		EventListener[] listeners = certificatoSsnEmessoListeners.getListeners(CertificatoSsnEmessoListener.class);
		for (int i = 0; i < listeners.length; i++) {
			((CertificatoSsnEmessoListener) listeners[i]).certificatoSsnEmessoChanged(tmp);
		}
	}

	/**
	 * Builds the combo items as a set sorted by code, ignoring case; codes equal apart from case
	 * collapse to the first one added. Example: codes "b12", "A01", "a01" give the items A01, b12.
	 */
	protected void ricaricaEsenzione() {
		SortedSet<Esenzione> elencoEsenzioni = new TreeSet<Esenzione>(new Comparator<Esenzione>() {

			@Override
			public int compare(Esenzione primaEsenzione, Esenzione secondaEsenzione) {
				return primaEsenzione.getCodice().compareToIgnoreCase(secondaEsenzione.getCodice());
			}
		});

		Collection<EsenzionePaziente> esenzioniAttive;
		// With a date, only the patient's exemptions from `getEsenzioni(date)` are listed; with no
		// date, all of them are.
		if (data.getValue() != null) {
			esenzioniAttive = new PazienteManager(visita.getPaziente()).getEsenzioni(data.getValue());
		} else {
			esenzioniAttive = visita.getPaziente().getEsenzioni();
		}
		if (esenzioniAttive != null) {
			for (EsenzionePaziente esenzionePaziente : esenzioniAttive) {
				elencoEsenzioni.add(esenzionePaziente.getEsenzione());
			}
		}
		// The TO's own exemption is always added, so a stored certificate keeps its value
		// selectable even when it is not among the listed exemptions.
		if (getTO().getEsenzione() != null) {
			elencoEsenzioni.add(getTO().getEsenzione());
		}
		esenzione.setModel(new DefaultComboBoxModel<Object>(elencoEsenzioni.toArray()));
	}
}
