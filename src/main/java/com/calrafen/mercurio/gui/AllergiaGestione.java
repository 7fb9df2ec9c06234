/*
 * Edits one existing allergy: it shows the ATC description read-only and lets the user change the
 * date and a note of up to 255 characters. Fields are loaded from, and written back to, the
 * AllergiaTO held by an AllergiaManager. Saving copies the fields into the TO, validates, persists
 * and then notifies the registered AllergiaListeners. The public constructor first runs the
 * private one to build the widgets, then fills them.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AllergiaManager;
import com.calrafen.mercurio.model.Allergia;
import com.calrafen.mercurio.to.AllergiaTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.EventListenerList;

public class AllergiaGestione extends Form {

	private AllergiaManager allergiaManager;

	protected boolean isUnsaved() {
		salva.requestFocusInWindow();
		// Compares against the stored model, not the TO. Dates are compared without the time of
		// day, and the model's note passes through removeNull before being compared with the text
		// area.
		return !UtilitaDate.equalsWithoutTime(data.getValue(), allergiaManager.getMODEL().getData()) || !UtilitaString.removeNull(allergiaManager.getMODEL().getNota()).equals(nota.getText());
	}

	protected void save() throws Exception {
		salva.requestFocusInWindow();
		// The fields go into the TO before valida, so validation sees the edited values.
		// Validation exceptions keep their own message, while any failure in salva is replaced by
		// a fixed message. Listeners are told only after a successful save.
		getTO().setData(data.getValue());
		getTO().setNota(nota.getText());
		allergiaManager.valida();
		try {
			allergiaManager.salva();
		} catch (Exception ex) {
			throw new Exception("Si è verificato un errore nel salvataggio dell'allergia!");
		}
		fireAllergiaChanged();
	}

	public interface AllergiaListener extends EventListener {
		void allergiaChanged(java.awt.AWTEvent e);
	}

	/**
	 * Holds listeners keyed by AllergiaListener.class, which the add, remove and fire methods all
	 * use.
	 */
	private EventListenerList allergiaListeners = new EventListenerList();

	private JButton salva;

	private JLabel labelNota;
	private JTextArea nota;

	private JLabel labelData;
	private JDataTextField data;

	private JLabel labelAtc;
	private JTextField atc;
	private JScrollPane scrollPane;

	public AllergiaGestione(Allergia allergia) {
		// The widgets must exist before the manager's values are copied into them.
		this();
		allergiaManager = new AllergiaManager(allergia);
		atc.setText(getTO().getAtc().getDescrizione());
		data.setValue(getTO().getData());
		nota.setText(getTO().getNota());
		// Putting the caret at 0 shows a long note from its start rather than its end.
		nota.setCaretPosition(0);
		// The ATC of an existing allergy can't be changed here and is skipped by keyboard focus.
		atc.setEditable(false);
		atc.setFocusable(false);
	}

	private AllergiaGestione() {

		// ###################################
		// Costruzione della GUI
		setSize(450, 255);
		setTitle("Allergia");

		getContentPane().setLayout(null);

		atc = new JTextField();
		atc.setBounds(120, 20, 300, 23);
		getContentPane().add(atc);

		labelAtc = new JLabel();
		labelAtc.setLabelFor(atc);
		labelAtc.setText("ATC");
		labelAtc.setBounds(20, 20, 100, 23);
		getContentPane().add(labelAtc);

		data = new JDataTextField();
		data.setBounds(120, 45, 100, 23);
		getContentPane().add(data);

		labelData = new JLabel();
		labelData.setLabelFor(data);
		labelData.setText("Data");
		labelData.setBounds(20, 45, 100, 23);
		getContentPane().add(labelData);

		scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(20, 90, 400, 75);
		getContentPane().add(scrollPane);

		nota = new JTextArea();
		nota.setDocument(new NumeroMassimoCaratteriDocument(255));
		nota.setLineWrap(true);
		nota.setWrapStyleWord(true);
		scrollPane.setViewportView(nota);

		labelNota = new JLabel();
		labelNota.setLabelFor(nota);
		labelNota.setText("Nota");
		labelNota.setBounds(20, 75, 100, 15);
		getContentPane().add(labelNota);

		salva = new JButton();
		salva.addActionListener(new SalvaActionListener());
		salva.setToolTipText("Salvare l'allergia");
		salva.setMnemonic(KeyEvent.VK_S);
		salva.setBounds(156, 180, 130, 30);
		getContentPane().add(salva);
		salva.setText("Salva");
		salva.setIcon(Costanti.ICONASALVA);

		// Fine della costruzione della GUI
		// ###################################

	}

	public void addAllergiaListener(AllergiaListener l) {
		allergiaListeners.add(AllergiaListener.class, l);
	}

	public void removeAllergiaListener(AllergiaListener listener) {
		allergiaListeners.remove(AllergiaListener.class, listener);
	}

	private class SalvaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// The form closes only after a successful save. An exception with a null message
			// leaves the form open and shows nothing.
			try {
				save();
				dispose();
			} catch (Exception ex) {
				if (ex.getMessage() != null)
					MessageBox.ok(ex.getMessage(), "Allergia", 0);
			}
		}
	}
	
	public AllergiaTO getTO() {
		return allergiaManager.getTO();
	}
	
	private void fireAllergiaChanged() {
		// Listeners get a new AWTEvent whose source is a plain Object. The loop calls them in the
		// order returned by getListeners.
		java.awt.AWTEvent event = new java.awt.AWTEvent(new Object(), 2000) {};
		EventListener[] listeners = allergiaListeners.getListeners(AllergiaListener.class);
		for (int i = 0; i < listeners.length; i++)
			((AllergiaListener) listeners[i]).allergiaChanged(event);
	}
}
