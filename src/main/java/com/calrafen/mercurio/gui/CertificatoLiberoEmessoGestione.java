/*
 * Provides the form for inserting or editing one free certificate: a description of up to 100
 * characters, a two-decimal price and HTML text. Both public constructors first chain to the
 * private one, which builds the widgets and the page format. They then set the visit and a
 * CertificatoLiberoEmessoManager, and inizializza copies the manager's TO into the fields and
 * keeps a snapshot of the text. Stampa saves when the form is editable, then prints and closes.
 * save copies the fields into the TO, validates and stores the record, records the template's use
 * for the doctor, and then notifies the registered listeners.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.HTMLEditor;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.CertificatoLiberoEmessoManager;
import com.calrafen.mercurio.manager.CertificatoLiberoManager;
import com.calrafen.mercurio.manager.CertificatoLiberoMedicoManager;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.CertificatoLibero;
import com.calrafen.mercurio.model.CertificatoLiberoEmesso;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.CertificatoLiberoEmessoTO;
import com.calrafen.mercurio.to.CertificatoLiberoMedicoTO;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaRisorse;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

/**
 * Inserisce o modifica un certificato libero.
 */
public class CertificatoLiberoEmessoGestione extends Form {

	private class StampaActionListener implements ActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			// The enabled state of modello serves as the editable flag. It is turned off for
			// visits that are not modifiable, so those are printed without saving.
			if (modello.isEnabled()) {
				try {
					save();
				} catch (Exception exception) {
					// A failed save stops printing. Its message is shown only when it is not null.
					if (exception.getMessage() != null) {
						MessageBox.ok(exception.getMessage(), "Certificato libero", 0);
					}
					return;
				}
			}
			try {
				// The window closes only after printing succeeds; a print error leaves it open.
				testo.print(UtilitaRisorse.getCertificatoPrintStyleSheet());
				dispose();
			} catch (Exception e) {
				MessageBox.ok("Si è verificato un errore nella stampa del certificato!", "Certificato libero", 0);
			}

		}
	}

	private class ModelloActionListener implements ActionListener {
		public void actionPerformed(ActionEvent actionEvent) {

			CertificatoLiberoEmessoModello certificatoLiberoEmessoModello = new CertificatoLiberoEmessoModello();
			certificatoLiberoEmessoModello.setVisible(true);
			// The chosen template is read after setVisible returns; null leaves every field
			// unchanged.
			CertificatoLibero certificatoLiberoSelezionato = certificatoLiberoEmessoModello.getCertificatoLibero();
			certificatoLiberoEmessoModello.dispose();
			if (certificatoLiberoSelezionato != null) {
				descrizione.setText(certificatoLiberoSelezionato.getDescrizione());
				prezzo.setValue(certificatoLiberoSelezionato.getPrezzo());
				try {
					// Fills the template's placeholders from the visit and the current doctor. On
					// failure the editor keeps its previous text.
					testo.setText(CertificatoLiberoManager.sostituisciSegnaposto(certificatoLiberoSelezionato.getTesto(), visita, Sessione.getMedicoCorrente()));
				} catch (Exception e) {}
				descrizione.setCaretPosition(0);
				testo.getCaret().setDot(0);
				// Keeps the template so that save records its use.
				certificatoLibero = certificatoLiberoSelezionato;
			}
		}
	}

	private EventListenerList certificatoLiberoEmessoListeners = new EventListenerList();
	/**
	 * Snapshot of the editor text taken right after loading, read back from the editor rather than
	 * the TO; isUnsaved compares against it.
	 */
	private String sTesto;
	private Visita visita;
	/**
	 * Template the certificate came from; null for a blank certificate or once save has recorded
	 * its use.
	 */
	private CertificatoLibero certificatoLibero;
	private CertificatoLiberoEmessoManager certificatoLiberoEmessoManager;
	private JButton modello;
	private JButton stampa;
	private JLabel labelTesto;
	private HTMLEditor testo;
	private JLabel labelPrezzo;
	private JNumeroTextField prezzo;
	private JLabel labelDescrizione;
	private JTextField descrizione;

	public CertificatoLiberoEmessoGestione(CertificatoLiberoEmesso certificatoLiberoEmesso) {
		this();
		this.visita = certificatoLiberoEmesso.getVisita();
		certificatoLiberoEmessoManager = new CertificatoLiberoEmessoManager(certificatoLiberoEmesso);
		inizializza();
		// For a visit that is not modifiable, the fields and the template button are disabled, but
		// Stampa stays enabled so the certificate can still be printed.
		if (!VisitaManager.staticManager.modificabile(certificatoLiberoEmesso.getVisita())) {
			descrizione.setEnabled(false);
			prezzo.setEnabled(false);
			testo.setEditable(false);
			modello.setEnabled(false);
		}
	}

	public CertificatoLiberoEmessoGestione(Visita visita, CertificatoLibero certificatoLibero) {
		this();
		this.visita = visita;
		this.certificatoLibero = certificatoLibero;
		certificatoLiberoEmessoManager = new CertificatoLiberoEmessoManager(visita);
		// Pre-fills the TO before inizializza, so the fields show the template's values.
		// Placeholder errors leave the text unset.
		if (certificatoLibero != null) {
			getTO().setDescrizione(certificatoLibero.getDescrizione());
			getTO().setPrezzo(certificatoLibero.getPrezzo());
			try {
				getTO().setTesto(CertificatoLiberoManager.sostituisciSegnaposto(certificatoLibero.getTesto(), visita, Sessione.getMedicoCorrente()));
			} catch (Exception e) {}
		}
		inizializza();
	}

	/**
	 * Only builds the widgets. A public constructor must then set the manager and call inizializza
	 * before getTO, isUnsaved or save are used.
	 */
	private CertificatoLiberoEmessoGestione() {
		setSize(540, 665);
		setTitle("Certificato libero");
		getContentPane().setLayout(null);
		descrizione = new JTextField();
		descrizione.setBounds(120, 20, 300, 23);
		descrizione.setDocument(new NumeroMassimoCaratteriDocument(100));
		getContentPane().add(descrizione);
		labelDescrizione = new JLabel();
		labelDescrizione.setLabelFor(descrizione);
		labelDescrizione.setText("Descrizione");
		labelDescrizione.setBounds(20, 20, 100, 23);
		getContentPane().add(labelDescrizione);
		prezzo = new JNumeroTextField();
		prezzo.setHorizontalAlignment(SwingConstants.TRAILING);
		prezzo.setDecimali(2);
		prezzo.setBounds(120, 45, 100, 23);
		getContentPane().add(prezzo);
		labelPrezzo = new JLabel();
		labelPrezzo.setLabelFor(prezzo);
		labelPrezzo.setText("Prezzo");
		labelPrezzo.setBounds(20, 45, 100, 23);
		getContentPane().add(labelPrezzo);
		testo = new HTMLEditor();
		testo.setBounds(20, 100, 400, 400);
		getContentPane().add(testo);
		labelTesto = new JLabel();
		labelTesto.setLabelFor(testo);
		labelTesto.setText("Testo");
		labelTesto.setBounds(20, 85, 100, 15);
		getContentPane().add(labelTesto);
		stampa = new JButton();
		stampa.addActionListener(new StampaActionListener());
		stampa.setToolTipText("Stampare il certificato");
		stampa.setMnemonic(KeyEvent.VK_S);
		stampa.setBounds(225, 590, 130, 30);
		getContentPane().add(stampa);
		stampa.setText("Stampa");
		stampa.setIcon(Costanti.ICONASTAMPA);
		modello = new JButton();
		modello.addActionListener(new ModelloActionListener());
		modello.setToolTipText("Crea un certificato da un modello");
		modello.setMnemonic(KeyEvent.VK_M);
		modello.setText("Modello");
		modello.setBounds(90, 590, 130, 30);
		getContentPane().add(modello);
		modello.setIcon(Costanti.ICONAMODELLO);

		try {
			// A4 is the default; A5 is used when the doctor's setting is "5", and removeNull lets
			// a missing setting fall back to A4. Any failure leaves the editor's own format and
			// style sheet.
			HTMLEditor.HTMLPageFormat pageFormat = HTMLEditor.HTMLPageFormat.getPORTRAIT_CERTLIB_A4();
			ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
			if ((impostazioneMedico != null) && UtilitaString.removeNull(impostazioneMedico.getStampanteCertificatiLiberi()).equals("5")) {
				pageFormat = HTMLEditor.HTMLPageFormat.getPORTRAIT_CERTLIB_A5();
			}
			testo.setPageFormat(pageFormat);
			testo.addStyleSheet(UtilitaRisorse.getCertificatoViewStyleSheet());
		} catch (Exception e) {}

	}

	protected boolean isUnsaved() {
		stampa.requestFocusInWindow();
		// Moves focus to the print button before reading the fields. It compares description and
		// price with the stored model, treating a null description as empty, and compares the text
		// with the snapshot.
		return (!UtilitaString.removeNull(certificatoLiberoEmessoManager.getMODEL().getDescrizione()).equals(descrizione.getText())
				|| !UtilitaDouble.equals(prezzo.getValue(), certificatoLiberoEmessoManager.getMODEL().getPrezzo()) || !sTesto.equals(testo.getText()));
	}

	protected void save() throws Exception {
		stampa.requestFocusInWindow();
		getTO().setDescrizione(descrizione.getText());
		getTO().setPrezzo(prezzo.getValue());
		getTO().setTesto(testo.getText());
		// Validation errors propagate with their own message, which Stampa shows. Storage errors
		// are replaced by a generic message, and in both cases listeners are not notified.
		certificatoLiberoEmessoManager.valida();
		try {
			certificatoLiberoEmessoManager.salva();
		} catch (Exception e) {
			throw new Exception("Si è verificato un errore nel salvataggio del certificato!");
		}
		// Records the template's use with the current time. Failures are ignored, and the template
		// is cleared only on success, so a later save retries.
		if (certificatoLibero != null) {
			CertificatoLiberoMedicoManager certificatoLiberoMedicoManager = new CertificatoLiberoMedicoManager(Sessione.getMedicoCorrente());
			certificatoLiberoMedicoManager.getTO().setCertificato(certificatoLibero);
			certificatoLiberoMedicoManager.getTO().setData(Calendar.getInstance().getTime());
			try {
				certificatoLiberoMedicoManager.valida();
				certificatoLiberoMedicoManager.salva();
				certificatoLibero = null;
			} catch (Exception exception) {}
		}
		// Runs only after a successful store, so listeners reload data that has already been
		// saved.
		fireCertificatoLiberoEmessoChanged();
	}

	public void addCertificatoLiberoEmessoListener(CertificatoLiberoEmessoListener certificatoLiberoEmessoListener) {
		certificatoLiberoEmessoListeners.add(CertificatoLiberoEmessoListener.class, certificatoLiberoEmessoListener);
	}

	public void removeCertificatoLiberoEmessoListener(CertificatoLiberoEmessoListener certificatoLiberoEmessoListener) {
		certificatoLiberoEmessoListeners.remove(CertificatoLiberoEmessoListener.class, certificatoLiberoEmessoListener);
	}

	public CertificatoLiberoEmessoTO getTO() {
		return certificatoLiberoEmessoManager.getTO();
	}

	private void inizializza() {
		// Copies the TO into the widgets, moves both carets to the start and takes the text
		// snapshot last, after the editor has loaded it.
		descrizione.setText(getTO().getDescrizione());
		prezzo.setValue(getTO().getPrezzo());
		testo.setText(getTO().getTesto());
		descrizione.setCaretPosition(0);
		testo.getCaret().setDot(0);
		sTesto = testo.getText();
	}

	private void fireCertificatoLiberoEmessoChanged() {
		// The event carries no certificate data, so receivers must read the current state for
		// themselves.
		AWTEvent awtEvent = new AWTEvent(new Object(), 2000) {};
		EventListener[] listeners = certificatoLiberoEmessoListeners.getListeners(CertificatoLiberoEmessoListener.class);
		for (int i = 0; i < listeners.length; i++) {
			((CertificatoLiberoEmessoListener) listeners[i]).certificatoLiberoEmessoChanged(awtEvent);
		}
	}

	/**
	 * Implemented by windows that must refresh after a save, such as the certificate list.
	 */
	public interface CertificatoLiberoEmessoListener extends EventListener {
		public void certificatoLiberoEmessoChanged(AWTEvent awtEvent);
	}
}
