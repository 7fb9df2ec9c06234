/*
 * Edits one contact, which is a type chosen from a reloadable combo box plus a free-text
 * description. Each public constructor builds the widgets through the private one, creates a
 * ContattoManager from a Paziente or a Contatto, and then fills the fields from the manager's TO.
 * Saving copies the fields back into that TO, validates and stores it through the manager, and
 * then notifies every registered ContattoListener. The Salva button closes the form only when all
 * of this succeeds.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ContattoManager;
import com.calrafen.mercurio.manager.TipoContattoManager;
import com.calrafen.mercurio.model.Contatto;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.TipoContatto;
import com.calrafen.mercurio.to.ContattoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

public class ContattoGestione extends Form {

	/**
	 * Called after a successful save; the event carries no reference to this form.
	 */
	public interface ContattoListener extends EventListener {
		public void contattoChanged(AWTEvent evento);
	}

	private class RicaricaTipoContattoActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			ricaricaTipoContatto();
		}
	}

	private class SalvaActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			// save throws on failed validation or storage, which skips dispose and keeps the form
			// open; an exception without a message is dropped with nothing shown.
			try {
				save();
				dispose();
			} catch (Exception ex) {
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Contatto", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	private EventListenerList contattoListeners = new EventListenerList();
	private JButton salva;
	private JButton ricaricaTipo;
	private JLabel labelDescrizione;
	private JLabel labelTipo;
	private JTextField descrizione;
	private JNullableComboBox tipoContatto;

	private ContattoManager contattoManager;
	private TipoContattoManager tipoContattoManager;

	public ContattoGestione(final Paziente paziente) {
		// this() must run first so the widgets exist, and the manager must be set before
		// inizializza because getTO reads through it.
		this();
		contattoManager = new ContattoManager(paziente);
		inizializza();
	}

	public ContattoGestione(final Contatto contatto) {
		this();
		contattoManager = new ContattoManager(contatto);
		inizializza();
	}

	private ContattoGestione() {
		setSize(430, 160);
		setTitle("Contatto");
		getContentPane().setLayout(null);

		tipoContatto = new JNullableComboBox();
		tipoContatto.setBounds(100, 20, 275, 23);
		getContentPane().add(tipoContatto);

		descrizione = new JTextField();
		descrizione.setBounds(100, 45, 300, 23);
		descrizione.setDocument(new NumeroMassimoCaratteriDocument(255));
		getContentPane().add(descrizione);

		labelTipo = new JLabel();
		labelTipo.setLabelFor(tipoContatto);
		labelTipo.setBounds(20, 20, 80, 23);
		getContentPane().add(labelTipo);
		labelTipo.setText("Tipo");

		labelDescrizione = new JLabel();
		labelDescrizione.setLabelFor(descrizione);
		labelDescrizione.setBounds(20, 45, 80, 23);
		getContentPane().add(labelDescrizione);
		labelDescrizione.setText("Descrizione");

		ricaricaTipo = new JButton();
		ricaricaTipo.addActionListener(new RicaricaTipoContattoActionListener());
		ricaricaTipo.setToolTipText("Ricaricare valori");
		ricaricaTipo.setFocusable(false);
		ricaricaTipo.setBounds(377, 20, 23, 23);
		getContentPane().add(ricaricaTipo);
		ricaricaTipo.setIcon(Costanti.ICONARICARICA);

		salva = new JButton();
		salva.addActionListener(new SalvaActionListener());
		salva.setToolTipText("Salvare il contatto");
		salva.setMnemonic(KeyEvent.VK_S);
		salva.setBounds(146, 85, 130, 30);
		getContentPane().add(salva);
		salva.setText("Salva");
		salva.setIcon(Costanti.ICONASALVA);
	}

	@Override
	protected boolean isUnsaved() {
		salva.requestFocusInWindow();
		// The type is compared by identity with the model's tipo, so an equal but distinct
		// instance counts as a change; the description compares the model value, after
		// UtilitaString.removeNull, with the field text.
		return tipoContatto.getSelectedItem() != contattoManager.getMODEL().getTipo()
				|| !UtilitaString.removeNull(contattoManager.getMODEL().getDescrizione()).equals(descrizione.getText());
	}

	@Override
	protected void save() throws Exception {
		salva.requestFocusInWindow();
		// The TO is filled before valida so that validation sees the current input rather than the
		// stored values.
		getTO().setTipo((TipoContatto) tipoContatto.getSelectedItem());
		getTO().setDescrizione(descrizione.getText());
		// A validation exception propagates with its own message, while any failure in salva is
		// replaced by a fixed message; in either case fireContattoChanged is skipped.
		contattoManager.valida();
		try {
			contattoManager.salva();
		} catch (Exception ex) {
			throw new Exception("Si è verificato un errore nel salvataggio del contatto!");
		}
		fireContattoChanged();
	}

	public void addContattoListener(final ContattoListener l) {
		contattoListeners.add(ContattoListener.class, l);
	}

	public void removeContattoListener(final ContattoListener listener) {
		contattoListeners.remove(ContattoListener.class, listener);
	}

	public ContattoTO getTO() {
		return contattoManager.getTO();
	}

	private TipoContattoManager getTipoContattoManager() {
		// Created on first use, which happens in inizializza, and reused by every later reload.
		tipoContattoManager = tipoContattoManager == null ? new TipoContattoManager() : tipoContattoManager;
		return tipoContattoManager;
	}

	private void inizializza() {
		ricaricaTipoContatto();
		// With no stored type, the first entry is preselected; otherwise getIndexOf matches by
		// equals and returns -1 when the type is missing from the reloaded list.
		tipoContatto.setSelectedIndex(getTO().getTipo() == null ? 0 : ((DefaultComboBoxModel<Object>) tipoContatto
				.getModel()).getIndexOf(getTO().getTipo()));
		descrizione.setText(getTO().getDescrizione());
	}

	private void fireContattoChanged() {
		// AWTEvent is abstract, hence the empty anonymous subclass; its source is a new Object,
		// not this form.
		final AWTEvent event = new AWTEvent(new Object(), 2000) {
		};
		final EventListener[] listeners = contattoListeners.getListeners(ContattoListener.class);
		// Listeners run one after another in the order they were added, on the calling thread; an
		// exception from one stops the rest and reaches the Salva handler.
		for (int i = 0; i < listeners.length; i++) {
			((ContattoListener) listeners[i]).contattoChanged(event);
		}
	}

	@SuppressWarnings("unchecked")
	private void ricaricaTipoContatto() {
		// The current selection is captured before the model is replaced, so a reload tries to
		// keep the user's choice.
		final Object value = tipoContatto.getSelectedItem();
		List<TipoContatto> elencoTipiContatto = getTipoContattoManager().getElenco();
		// A null list from the manager becomes an empty combo model instead of failing on toArray.
		if (elencoTipiContatto == null) {
			elencoTipiContatto = new ArrayList<TipoContatto>();
		}
		tipoContatto.setModel(new DefaultComboBoxModel(elencoTipiContatto.toArray()));
		tipoContatto.setSelectedItem(value);
	}
}
