/*
 * A Swing form for entering a patient's therapeutic plan: product, start and end dates, issuer and
 * description. Each public constructor first builds the widgets through the private constructor,
 * then sets up a PianoTerapeuticoManager and its TO, and finally calls inizializza to copy the TO
 * into the fields. Focus listeners on the product and start-date fields look up the product and
 * set the end date to the start date plus the product's duration in months. save copies the fields
 * back into the TO, validates and stores the plan, then notifies every registered SalvaListener.
 * isUnsaved compares the fields with the manager's model.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PianoTerapeuticoManager;
import com.calrafen.mercurio.manager.ProdottoManager;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PianoTerapeutico;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.to.PianoTerapeuticoTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaInteger;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.EventListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

public class PianoTerapeuticoPannello extends JPanel {

	/**
	 * Cerca il prodotto digitato quando il campo perde il focus e ne ricalcola la data di fine.
	 */
	private class ProdottoFocusListener extends FocusAdapter {

		/**
		 * The text is remembered on focus gain so that focusLost can tell whether the user
		 * actually edited it.
		 */
		@Override
		public void focusGained(FocusEvent e) {
			sProdotto = prodotto.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			// Leaving the field without editing it does nothing, so tabbing through the field
			// never repeats the search or overwrites the dates.
			if (!sProdotto.equals(prodotto.getText())) {
				if (prodotto.getText().trim().equals("")) {
					prodottoModel = null;
				} else {
					Prodotto prodottoCercato = cercaProdotto(prodotto.getText());
					// When nothing is found, prodottoModel keeps its previous product, and
					// aggiornaProdotto below puts that product's description back in the field.
					if (prodottoCercato != null) {
						prodottoModel = prodottoCercato;
						// Renewals and end date change only when the product has a duration; with
						// a duration of 6, the end date becomes six months after the start date.
						if (prodottoModel.getDurataPianoTerapeutico() != null) {
							rinnovi = prodottoModel.getRinnoviPianoTerapeutico();
							if (dataInizio.getValue() != null) {
								dataFine.setValue(UtilitaDate.add(dataInizio.getValue(), Calendar.MONTH, prodottoModel.getDurataPianoTerapeutico()));
							}
						}
					}
					// cercaProdotto may open a selection dialog that takes focus, so focus is
					// handed back to the component the user was moving to.
					if (e.getOppositeComponent() != null) {
						e.getOppositeComponent().requestFocusInWindow();
					}
				}
				aggiornaProdotto();
			}
		}
	}

	/**
	 * Recomputes the end date when the start date is changed and the chosen product defines a
	 * duration.
	 */
	private class DataInizioFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			dDataInizio = dataInizio.getValue();
		}

		@Override
		public void focusLost(FocusEvent e) {
			// Dates are compared without their time part; clearing the start date leaves the end
			// date as it was.
			if (!UtilitaDate.equalsWithoutTime(dDataInizio, dataInizio.getValue()) && dataInizio.getValue() != null &&
					(prodottoModel != null && prodottoModel.getDurataPianoTerapeutico() != null)) {
				dataFine.setValue(UtilitaDate.add(dataInizio.getValue(), Calendar.MONTH, prodottoModel.getDurataPianoTerapeutico()));
			}
		}
	}

	private class SalvaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			try {
				save();
			} catch (Exception ex) {
				// Errors are shown only when the exception carries a message; an exception without
				// one closes no dialog and shows nothing.
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Piano terapeutico", 0);
				}
			}
		}
	}

	/**
	 * Notified only after a plan has been validated and stored.
	 */
	public interface SalvaListener extends EventListener {

		public void salvaPressed(AWTEvent e);
	}

	private PianoTerapeuticoManager pianoTerapeuticoManager;
	private ProdottoManager prodottoManager;

	private EventListenerList salvaListeners = new EventListenerList();
	/**
	 * Product currently chosen on screen; isUnsaved compares it with the model's product by
	 * reference, not by value.
	 */
	private Prodotto prodottoModel;
	/**
	 * Renewal count, which has no field of its own: it comes from the TO at start-up and is
	 * replaced by the product's count when a product with a duration is chosen.
	 */
	private Integer rinnovi;
	/**
	 * Snapshots taken on focus gain, used to detect edits on focus loss.
	 */
	private String sProdotto = "";
	private Date dDataInizio = null;
	private JButton salva;

	private JLabel labelDescrizione;
	private JTextArea descrizione;

	private JLabel labelDataInizio;
	private JDataTextField dataInizio;

	private JLabel labelProdotto;
	private JTextField prodotto;

	private JScrollPane scrollPane;
	private JTextField rilasciatoDa;
	private JLabel labelRilasciatoDa;
	private JDataTextField dataFine;
	private JLabel labelDataFine;

	public PianoTerapeuticoPannello(Paziente paziente) {
		this();
		pianoTerapeuticoManager = new PianoTerapeuticoManager(paziente);
		inizializza();
	}

	/**
	 * The product is fixed by the caller, so the product field is made read-only and skipped by
	 * focus.
	 */
	public PianoTerapeuticoPannello(Paziente paziente, Prodotto prodottoModel) {
		this();
		pianoTerapeuticoManager = new PianoTerapeuticoManager(paziente);
		pianoTerapeuticoManager.getTO().setProdotto(prodottoModel);
		inizializza();
		prodotto.setEditable(false);
		prodotto.setFocusable(false);
	}

	/**
	 * Crea un nuovo piano a partire da quello da rinnovare, scalando di uno i rinnovi rimasti.
	 */
	public PianoTerapeuticoPannello(Paziente paziente, PianoTerapeutico pianoTerapeuticoRinnovo) {
		this();
		pianoTerapeuticoManager = new PianoTerapeuticoManager(paziente);
		pianoTerapeuticoManager.getTO().setDescrizione(pianoTerapeuticoRinnovo.getDescrizione());
		pianoTerapeuticoManager.getTO().setProdotto(pianoTerapeuticoRinnovo.getProdotto());
		pianoTerapeuticoManager.getTO().setRilasciatoDa(pianoTerapeuticoRinnovo.getRilasciatoDa());
		// Three renewals left become 2, zero stays 0 and null stays null; dates are not copied, so
		// the new plan starts with empty dates.
		pianoTerapeuticoManager.getTO().setRinnovi(pianoTerapeuticoRinnovo.getRinnovi() == null ? null
				: pianoTerapeuticoRinnovo.getRinnovi() > 0 ? pianoTerapeuticoRinnovo.getRinnovi() - 1 : 0);
		inizializza();
		prodotto.setEditable(false);
		prodotto.setFocusable(false);
	}

	/**
	 * Opens an existing plan; its product cannot be changed.
	 */
	public PianoTerapeuticoPannello(PianoTerapeutico pianoTerapeutico) {
		this();
		pianoTerapeuticoManager = new PianoTerapeuticoManager(pianoTerapeutico);
		inizializza();
		prodotto.setEditable(false);
		prodotto.setFocusable(false);
	}

	/**
	 * Builds only the widgets; every public constructor calls it first because inizializza needs
	 * the fields to exist.
	 */
	private PianoTerapeuticoPannello() {
		setPreferredSize(new Dimension(440, 280));
		// With no layout manager, each component is placed by its setBounds coordinates inside the
		// 440 by 280 panel.
		setLayout(null);

		prodotto = new JTextField();
		prodotto.addFocusListener(new ProdottoFocusListener());
		prodotto.setBounds(120, 20, 300, 23);
		add(prodotto);

		labelProdotto = new JLabel();
		labelProdotto.setLabelFor(prodotto);
		labelProdotto.setText("Prodotto");
		labelProdotto.setBounds(20, 20, 100, 23);
		add(labelProdotto);

		dataInizio = new JDataTextField();
		dataInizio.addFocusListener(new DataInizioFocusListener());
		dataInizio.setBounds(120, 45, 100, 23);
		add(dataInizio);

		labelDataInizio = new JLabel();
		labelDataInizio.setLabelFor(dataInizio);
		labelDataInizio.setText("Data inizio");
		labelDataInizio.setBounds(20, 45, 100, 23);
		add(labelDataInizio);

		dataFine = new JDataTextField();
		dataFine.setBounds(120, 70, 100, 23);
		add(dataFine);

		labelDataFine = new JLabel();
		labelDataFine.setLabelFor(dataFine);
		labelDataFine.setText("Data fine");
		labelDataFine.setBounds(20, 70, 100, 23);
		add(labelDataFine);

		rilasciatoDa = new JTextField();
		rilasciatoDa.setBounds(120, 95, 300, 23);
		// Limits the issuer text to 255 characters.
		rilasciatoDa.setDocument(new NumeroMassimoCaratteriDocument(255));
		add(rilasciatoDa);

		labelRilasciatoDa = new JLabel();
		labelRilasciatoDa.setLabelFor(rilasciatoDa);
		labelRilasciatoDa.setText("Rilasciato da");
		labelRilasciatoDa.setBounds(20, 95, 100, 23);
		add(labelRilasciatoDa);

		scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(20, 145, 400, 75);
		add(scrollPane);

		descrizione = new JTextArea();
		descrizione.setLineWrap(true);
		descrizione.setWrapStyleWord(true);
		scrollPane.setViewportView(descrizione);

		labelDescrizione = new JLabel();
		labelDescrizione.setLabelFor(descrizione);
		labelDescrizione.setText("Descrizione");
		labelDescrizione.setBounds(20, 130, 100, 15);
		add(labelDescrizione);

		salva = new JButton();
		salva.addActionListener(new SalvaActionListener());
		salva.setToolTipText("Salvare il piano terapeutico");
		salva.setMnemonic(KeyEvent.VK_S);
		salva.setBounds(155, 235, 130, 30);
		add(salva);
		salva.setText("Salva");
		salva.setIcon(Costanti.ICONASALVA);
	}

	/**
	 * @return true se i valori a video differiscono da quelli del modello
	 */
	protected boolean isUnsaved() {
		// Focus is asked to move to the save button, away from the fields that have focus-lost
		// logic.
		salva.requestFocusInWindow();
		// Null issuer and description in the model are turned into empty strings, so they match an
		// empty field.
		return (prodottoModel != pianoTerapeuticoManager.getMODEL().getProdotto()
				|| !UtilitaDate.equalsWithoutTime(dataInizio.getValue(), pianoTerapeuticoManager.getMODEL().getDataInizio())
				|| !UtilitaDate.equalsWithoutTime(dataFine.getValue(), pianoTerapeuticoManager.getMODEL().getDataFine())
				|| !UtilitaInteger.equals(rinnovi, pianoTerapeuticoManager.getMODEL().getRinnovi())
				|| !UtilitaString.removeNull(pianoTerapeuticoManager.getMODEL().getRilasciatoDa()).equals(rilasciatoDa.getText())
				|| !UtilitaString.removeNull(pianoTerapeuticoManager.getMODEL().getDescrizione()).equals(descrizione.getText()));

	}

	/**
	 * Field values are copied into the TO before validation, so valida and salva work on what is
	 * on screen.
	 */
	protected void save() throws Exception {
		salva.requestFocusInWindow();
		getTO().setProdotto(prodottoModel);
		getTO().setDataInizio(dataInizio.getValue());
		getTO().setDataFine(dataFine.getValue());
		getTO().setRilasciatoDa(rilasciatoDa.getText());
		getTO().setDescrizione(descrizione.getText());
		getTO().setRinnovi(rinnovi);

		// Validation exceptions propagate with their own message, which SalvaActionListener shows
		// to the user.
		pianoTerapeuticoManager.valida();
		try {
			pianoTerapeuticoManager.salva();
		} catch (Exception ex) {
			// Any storage failure is replaced by a generic message, and listeners are not
			// notified.
			throw new Exception("Si è verificato un errore nel salvataggio del piano terapeutico!");
		}
		fireSalvaPressed();
	}

	/**
	 * Listeners are kept in an EventListenerList under the SalvaListener class key.
	 */
	public void addSalveListener(SalvaListener l) {
		salvaListeners.add(SalvaListener.class, l);
	}

	public void removeSalvaListener(SalvaListener listener) {
		salvaListeners.remove(SalvaListener.class, listener);
	}

	private ProdottoManager getProdottoManager() {
		// Created on the first product search and reused afterwards.
		prodottoManager = prodottoManager == null ? new ProdottoManager() : prodottoManager;
		return prodottoManager;
	}

	private PianoTerapeuticoTO getTO() {
		return pianoTerapeuticoManager.getTO();
	}

	/**
	 * Needs pianoTerapeuticoManager to be set, since all values are read from its TO.
	 */
	private void inizializza() {
		prodottoModel = getTO().getProdotto();
		rinnovi = getTO().getRinnovi();
		dataInizio.setValue(getTO().getDataInizio());
		dataFine.setValue(getTO().getDataFine());
		rilasciatoDa.setText(getTO().getRilasciatoDa());
		descrizione.setText(getTO().getDescrizione());
		// Moves the caret to the start so long texts are shown from their beginning.
		rilasciatoDa.setCaretPosition(0);
		descrizione.setCaretPosition(0);
		// The field shows the product description, which is the text focusLost later compares
		// against.
		aggiornaProdotto();
	}

	/**
	 * Cerca per codice a barre, poi per descrizione; con più risultati chiede all'utente di sceglierne uno.
	 */
	private Prodotto cercaProdotto(String s) {
		// An exact barcode match wins and skips the description search.
		Prodotto prodotto = getProdottoManager().getByCodiceBarre(s);
		if (prodotto != null) {
			return prodotto;
		}
		List<Prodotto> prodotti = getProdottoManager().getByDescrizione(s);
		// A single description match is taken directly; several matches open ProdottoSelezione so
		// the user can pick one.
		if (prodotti != null && prodotti.size() > 0) {
			if (prodotti.size() == 1) {
				return prodotti.get(0);
			}
			Prodotto prodottoSelezionato = ProdottoSelezione.seleziona(prodotti, 'D', s);
			if (prodottoSelezionato != null) {
				return prodottoSelezionato;
			}
		}
		// Beeps when nothing matches or the user makes no choice in the selection dialog.
		Toolkit.getDefaultToolkit().beep();
		return null;
	}

	private void aggiornaProdotto() {
		// A missing product clears the field.
		prodotto.setText(prodottoModel == null ? "" : prodottoModel.getDescrizione());
	}

	private void fireSalvaPressed() {
		// AWTEvent is abstract, so an empty anonymous subclass is created; its id lies just past
		// the range reserved by AWT, and its source is a new Object rather than this panel.
		AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
		};
		// Listeners are called in turn on the calling thread; an exception from one stops the rest
		// and reaches the caller of save.
		EventListener[] listeners = salvaListeners.getListeners(SalvaListener.class);
		for (int i = 0; i < listeners.length; i++) {
			((SalvaListener) listeners[i]).salvaPressed(event);
		}
	}

}
