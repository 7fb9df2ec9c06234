/*
 * Edits one contraception entry of an AnamnesiGinecologica: a type from a reloadable combo box,
 * start and end dates, and a note. The public constructors build the widgets through the private
 * one, create a ContraccezioneManager from an AnamnesiGinecologica or from a Contraccezione, and
 * copy the manager's TO into the fields. On Salva, the field values go back into the TO, the
 * manager validates and stores it, and registered ContraccezioneListener instances are notified
 * before the form is disposed. isUnsaved compares the fields against the manager's model, not its
 * TO.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ContraccezioneManager;
import com.calrafen.mercurio.manager.TipoContraccezioneManager;
import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.Contraccezione;
import com.calrafen.mercurio.model.TipoContraccezione;
import com.calrafen.mercurio.to.ContraccezioneTO;
import com.calrafen.mercurio.util.UtilitaDate;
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.EventListenerList;

public class ContraccezioneGestione extends Form {

	/**
	 * Notified after each successful save; the event's source is a fresh Object, so listeners
	 * learn only that something changed.
	 */
	public interface ContraccezioneListener extends EventListener {
		public void contraccezioneChanged(AWTEvent evento);
	}

	private class RicaricaTipoActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			ricaricaTipoContraccezione();
		}
	}

	private class SalvaActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			// dispose runs only when save returns normally; on any exception the form stays open,
			// and an exception without a message shows nothing.
			try {
				save();
				dispose();
			} catch (Exception ex) {
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Contraccezione", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	private EventListenerList contraccezioneListeners = new EventListenerList();
	private JButton salva;
	private JLabel labelNota;
	private JTextArea nota;
	private JScrollPane scrollPane;
	private JLabel labelDataTermine;
	private JDataTextField dataTermine;
	private JLabel labelDataInizio;
	private JDataTextField dataInizio;
	private JLabel labelTipo;
	private JButton ricaricaTipo;
	private JNullableComboBox tipo;

	private ContraccezioneManager contraccezioneManager;
	private TipoContraccezioneManager tipoContraccezioneManager;

	public ContraccezioneGestione(final AnamnesiGinecologica anamnesiGinecologica) {
		// Widget construction must come before the manager, and the manager must exist before
		// inizializza, which reads the TO through it.
		this();
		contraccezioneManager = new ContraccezioneManager(anamnesiGinecologica);
		inizializza();
	}

	public ContraccezioneGestione(final Contraccezione contraccezione) {
		this();
		contraccezioneManager = new ContraccezioneManager(contraccezione);
		inizializza();
	}

	private ContraccezioneGestione() {
		setSize(395, 290);
		setTitle("Contraccezione");
		getContentPane().setLayout(null);

		tipo = new JNullableComboBox();
		tipo.setBounds(65, 20, 275, 23);
		getContentPane().add(tipo);

		ricaricaTipo = new JButton();
		ricaricaTipo.addActionListener(new RicaricaTipoActionListener());
		ricaricaTipo.setToolTipText("Ricaricare valori");
		ricaricaTipo.setFocusable(false);
		ricaricaTipo.setBounds(342, 20, 23, 23);
		ricaricaTipo.setIcon(Costanti.ICONARICARICA);
		getContentPane().add(ricaricaTipo);

		labelTipo = new JLabel();
		labelTipo.setLabelFor(tipo);
		labelTipo.setBounds(20, 20, 45, 23);
		getContentPane().add(labelTipo);
		labelTipo.setText("Tipo");

		dataInizio = new JDataTextField();
		getContentPane().add(dataInizio);
		dataInizio.setBounds(65, 45, 100, 23);

		labelDataInizio = new JLabel();
		getContentPane().add(labelDataInizio);
		labelDataInizio.setLabelFor(dataInizio);
		labelDataInizio.setText("Inizio");
		labelDataInizio.setBounds(20, 45, 45, 23);

		dataTermine = new JDataTextField();
		getContentPane().add(dataTermine);
		dataTermine.setBounds(265, 45, 100, 23);

		labelDataTermine = new JLabel();
		labelDataTermine.setLabelFor(dataTermine);
		getContentPane().add(labelDataTermine);
		labelDataTermine.setText("Termine");
		labelDataTermine.setBounds(205, 45, 60, 23);

		scrollPane = new JScrollPane();
		getContentPane().add(scrollPane);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// The note area sits in a 345 by 100 scroll pane, wraps at word boundaries, and only
		// scrolls vertically.
		scrollPane.setBounds(20, 100, 345, 100);

		nota = new JTextArea();
		nota.setLineWrap(true);
		nota.setWrapStyleWord(true);
		nota.setDocument(new NumeroMassimoCaratteriDocument(255));
		scrollPane.setViewportView(nota);

		labelNota = new JLabel();
		labelNota.setLabelFor(nota);
		labelNota.setBounds(20, 85, 80, 15);
		getContentPane().add(labelNota);
		labelNota.setText("Note");

		salva = new JButton();
		salva.addActionListener(new SalvaActionListener());
		salva.setToolTipText("Salvare la contraccezione");
		salva.setMnemonic(KeyEvent.VK_S);
		salva.setBounds(128, 215, 130, 30);
		getContentPane().add(salva);
		salva.setText("Salva");
		salva.setIcon(Costanti.ICONASALVA);
	}

	@Override
	protected boolean isUnsaved() {
		salva.requestFocusInWindow();
		// Dates are compared through UtilitaDate.equalsWithoutTime, while the type is compared by
		// identity, so a distinct but equal TipoContraccezione after a reload counts as unsaved.
		return !UtilitaDate.equalsWithoutTime(dataInizio.getValue(), contraccezioneManager.getMODEL().getDataInizio())
				|| !UtilitaDate.equalsWithoutTime(dataTermine.getValue(), contraccezioneManager.getMODEL().getDataTermine())
				|| tipo.getSelectedItem() != contraccezioneManager.getMODEL().getTipo()
				|| !UtilitaString.removeNull(contraccezioneManager.getMODEL().getNota()).equals(nota.getText());
	}

	@Override
	protected void save() throws Exception {
		salva.requestFocusInWindow();
		// All four TO fields are set before valida, so validation judges the values on screen, not
		// the stored ones.
		getTO().setDataInizio(dataInizio.getValue());
		getTO().setDataTermine(dataTermine.getValue());
		getTO().setNota(nota.getText());
		getTO().setTipo((TipoContraccezione) tipo.getSelectedItem());
		// Validation errors keep their own message, while a failure in salva is replaced by a
		// fixed message; in both cases listeners are not notified.
		contraccezioneManager.valida();
		try {
			contraccezioneManager.salva();
		} catch (Exception ex) {
			throw new Exception("Si è verificato un errore nel salvataggio della contraccezione!");
		}
		// Reached only after valida and salva have both succeeded.
		fireContraccezioneChanged();
	}

	public void addContraccezioneListener(final ContraccezioneListener l) {
		contraccezioneListeners.add(ContraccezioneListener.class, l);
	}

	public void removeContraccezioneListener(final ContraccezioneListener listener) {
		contraccezioneListeners.remove(ContraccezioneListener.class, listener);
	}

	private ContraccezioneTO getTO() {
		return contraccezioneManager.getTO();
	}

	private TipoContraccezioneManager getTipoContraccezioneManager() {
		// Created on the first reload, which inizializza triggers, and then reused.
		tipoContraccezioneManager = tipoContraccezioneManager == null ? new TipoContraccezioneManager()
				: tipoContraccezioneManager;
		return tipoContraccezioneManager;
	}

	private void inizializza() {
		ricaricaTipoContraccezione();
		// For example, with no stored type index 0 is chosen, and with a stored type that is
		// absent from the freshly loaded list getIndexOf returns -1.
		tipo.setSelectedIndex(getTO().getTipo() == null ? 0 : ((DefaultComboBoxModel<Object>) tipo.getModel())
				.getIndexOf(getTO().getTipo()));
		dataInizio.setValue(getTO().getDataInizio());
		dataTermine.setValue(getTO().getDataTermine());
		nota.setText(getTO().getNota());
		// setText can leave the caret at the end of a long note, which scrolls the area down;
		// resetting it to 0 shows the note from its start.
		nota.setCaretPosition(0);
	}

	private void fireContraccezioneChanged() {
		final AWTEvent event = new AWTEvent(new Object(), 2000) {
		};
		final EventListener[] listeners = contraccezioneListeners.getListeners(ContraccezioneListener.class);
		// Listeners are called in registration order on the calling thread; one that throws stops
		// the rest and sends its exception back through save.
		for (int i = 0; i < listeners.length; i++) {
			((ContraccezioneListener) listeners[i]).contraccezioneChanged(event);
		}
	}

	@SuppressWarnings("unchecked")
	private void ricaricaTipoContraccezione() {
		// Read before setModel replaces the list, so the previous choice can be offered back to
		// the new model.
		final Object value = tipo.getSelectedItem();
		List<TipoContraccezione> elencoTipiContraccezione = getTipoContraccezioneManager().getElenco();
		// A null list becomes empty, giving a combo box with no entries instead of a
		// NullPointerException on toArray.
		if (elencoTipiContraccezione == null) {
			elencoTipiContraccezione = new ArrayList<TipoContraccezione>();
		}
		tipo.setModel(new DefaultComboBoxModel(elencoTipiContraccezione.toArray()));
		tipo.setSelectedItem(value);
	}
}
