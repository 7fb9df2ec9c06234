/*
 * Shows a window for viewing and editing one BMI record: height, date, weight and a note, with the
 * computed BMI and its text description shown read-only. A BmiManager holds the transfer object
 * that the fields read from and write to, and is built either from an existing Bmi or from a
 * Paziente. Both public constructors first run the private one to lay out the components, then
 * create the manager, then call inizializza, which needs both. Focus listeners on height and
 * weight recompute the BMI when the user leaves a field whose value changed. Saving copies the
 * fields into the transfer object, validates, persists and then notifies the registered
 * BmiListener instances.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.BmiManager;
import com.calrafen.mercurio.model.Bmi;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.to.BmiTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.EventListener;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

public class BmiGestione extends Form {

	/**
	 * Compares the height on focus loss with the snapshot taken on focus gain, so tabbing through
	 * the field without editing it does not recompute the BMI.
	 */
	private class AltezzaFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			dAltezza = altezza.getValue();
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (!UtilitaDouble.equals(altezza.getValue(), dAltezza)) {
				aggiornaBmi();
			}
		}
	}

	public interface BmiListener extends EventListener {

		public void bmiChanged(AWTEvent e);
	}

	/**
	 * Works like the height listener but on the weight field and the dPeso snapshot.
	 */
	private class PesoFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			dPeso = peso.getValue();
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (!UtilitaDouble.equals(peso.getValue(), dPeso)) {
				aggiornaBmi();
			}
		}
	}

	/**
	 * Listeners are notified only after a save that passes both validation and persistence.
	 */
	private EventListenerList bmiListeners = new EventListenerList();
	private BmiManager bmiManager;
	/**
	 * Snapshots taken on focus gain; they stay null until the matching field is first focused.
	 */
	private Double dAltezza = null;
	private Double dPeso = null;

	public BmiGestione(Bmi bmi) {
		this();
		// The manager must exist before inizializza, which reads every value from its transfer
		// object.
		bmiManager = new BmiManager(bmi);
		inizializza();
	}

	public BmiGestione(Paziente paziente) {
		this();
		bmiManager = new BmiManager(paziente);
		// A new record starts with the current date and time, set on the transfer object so that
		// inizializza copies it into the date field.
		getTO().setData(new GregorianCalendar().getTime());
		inizializza();
	}

	private BmiGestione() {
		super();

		setSize(230, 345);
		setTitle("BMI");
		// The null layout means every component is placed by its own setBounds call.
		getContentPane().setLayout(null);

		bmi = new JNumeroTextField();
		getContentPane().add(bmi);
		bmi.setHorizontalAlignment(SwingConstants.TRAILING);
		bmi.setDecimali(1);
		bmi.setBounds(100, 20, 100, 23);
		// Only inizializza and aggiornaBmi write this field; the user cannot edit or focus it.
		bmi.setEditable(false);
		bmi.setFocusable(false);

		labelBmi = new JLabel();
		getContentPane().add(labelBmi);
		labelBmi.setText("BMI");
		labelBmi.setBounds(20, 20, 80, 23);

		bmiDescrizione = new JTextField();
		getContentPane().add(bmiDescrizione);
		bmiDescrizione.setBounds(20, 45, 180, 23);
		bmiDescrizione.setEditable(false);
		bmiDescrizione.setFocusable(false);

		data = new JDataTextField();
		data.setBounds(100, 85, 100, 23);
		getContentPane().add(data);

		labelData = new JLabel();
		labelData.setLabelFor(data);
		labelData.setText("Data");
		labelData.setBounds(20, 85, 80, 23);
		getContentPane().add(labelData);

		altezza = new JNumeroTextField();
		altezza.addFocusListener(new AltezzaFocusListener());
		getContentPane().add(altezza);
		altezza.setHorizontalAlignment(SwingConstants.TRAILING);
		altezza.setDecimali(2);
		altezza.setBounds(100, 110, 100, 23);

		labelAltezza = new JLabel();
		labelAltezza.setLabelFor(altezza);
		getContentPane().add(labelAltezza);
		labelAltezza.setText("Altezza (cm)");
		labelAltezza.setBounds(20, 110, 80, 23);

		peso = new JNumeroTextField();
		peso.addFocusListener(new PesoFocusListener());
		getContentPane().add(peso);
		peso.setHorizontalAlignment(SwingConstants.TRAILING);
		peso.setDecimali(1);
		peso.setBounds(100, 135, 100, 23);

		labelPeso = new JLabel();
		labelPeso.setLabelFor(peso);
		getContentPane().add(labelPeso);
		labelPeso.setText("Peso (Kg)");
		labelPeso.setBounds(20, 135, 80, 23);

		scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(20, 180, 180, 75);
		getContentPane().add(scrollPane);

		nota = new JTextArea();
		// The note is capped at 255 characters by its document.
		nota.setDocument(new NumeroMassimoCaratteriDocument(255));
		nota.setLineWrap(true);
		nota.setWrapStyleWord(true);
		scrollPane.setViewportView(nota);

		labelNota = new JLabel();
		labelNota.setLabelFor(nota);
		labelNota.setText("Nota");
		labelNota.setBounds(20, 165, 100, 15);
		getContentPane().add(labelNota);

		salva = new JButton();
		salva.addActionListener(new SalvaActionListener());
		salva.setToolTipText("Salvare il BMI");
		salva.setMnemonic(KeyEvent.VK_S);
		salva.setBounds(46, 270, 130, 30);
		getContentPane().add(salva);
		salva.setText("Salva");
		salva.setIcon(Costanti.ICONASALVA);
	}

	public void addBmiListener(BmiListener l) {
		bmiListeners.add(BmiListener.class, l);
	}

	@Override
	protected boolean isUnsaved() {
		// Asks for focus on the save button, taking it away from the field being edited. The
		// comparison is against the stored model, not the transfer object, so a recomputed but
		// unsaved height or weight still counts as a change. Dates are compared without time, and
		// a null model note counts as an empty string.
		salva.requestFocusInWindow();
		return !UtilitaDouble.equals(altezza.getValue(), bmiManager.getMODEL().getAltezza()) || !UtilitaDouble.equals(peso.getValue(), bmiManager.getMODEL().getPeso())
				|| !UtilitaDate.equalsWithoutTime(data.getValue(), bmiManager.getMODEL().getData())
				|| !UtilitaString.removeNull(bmiManager.getMODEL().getNota()).equals(nota.getText());
	}

	public void removeBmiListener(BmiListener listener) {
		bmiListeners.remove(BmiListener.class, listener);
	}

	@Override
	protected void save() throws Exception {
		salva.requestFocusInWindow();
		getTO().setAltezza(altezza.getValue());
		getTO().setData(data.getValue());
		getTO().setNota(nota.getText());
		getTO().setPeso(peso.getValue());

		// Validation errors are rethrown unchanged so that their own message reaches the user.
		try {
			bmiManager.valida();
		} catch (Exception ex) {
			throw ex;
		}

		try {
			bmiManager.salva();
		} catch (Exception ex) {
			throw new Exception("Si è verificato un errore nel salvataggio del BMI!");
		}

		// Reached only after validation and persistence both succeeded.
		fireBmiChanged();
	}

	/**
	 * The window closes only when save succeeds. An exception with a null message is dropped
	 * without a dialog, and the window stays open.
	 */
	private class SalvaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				save();
				dispose();
			} catch (Exception ex) {
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "BMI", 0);
				}
			}
		}
	}

	public BmiTO getTO() {
		return (BmiTO) bmiManager.getTO();
	}

	private void inizializza() {
		// The stored BMI comes from the manager. The static getBmi(Double) overload then turns
		// that value into its description text.
		bmi.setValue(bmiManager.getBmi());
		bmiDescrizione.setText(BmiManager.getBmi(bmi.getValue()));
		data.setValue(getTO().getData());
		altezza.setValue(getTO().getAltezza());
		peso.setValue(getTO().getPeso());
		nota.setText(getTO().getNota());
		// Puts the caret at the start so that a long note is shown from its beginning.
		nota.setCaretPosition(0);
	}

	private void aggiornaBmi() {
		// The current height and weight must be in the transfer object before getBmi is called, so
		// that the result uses them. Date and note are not written here; only save copies them.
		bmiManager.getTO().setAltezza(altezza.getValue());
		bmiManager.getTO().setPeso(peso.getValue());
		bmi.setValue(bmiManager.getBmi());
		bmiDescrizione.setText(BmiManager.getBmi(bmi.getValue()));
	}

	private void fireBmiChanged() {
		// AWTEvent is abstract, hence the empty anonymous subclass. Its id lies above
		// RESERVED_ID_MAX so it does not clash with AWT's own ids, and its source is a fresh
		// Object, not this form.
		AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
		};
		// Only listeners registered under BmiListener.class are returned, so the cast in the loop
		// holds.
		EventListener[] listeners = bmiListeners.getListeners(BmiListener.class);
		for (int i = 0; i < listeners.length; i++) {
			((BmiListener) listeners[i]).bmiChanged(event);
		}
	}

	private JButton salva;
	private JLabel labelNota;
	private JTextArea nota;
	private JScrollPane scrollPane;
	private JLabel labelPeso;
	private JNumeroTextField peso;
	private JLabel labelAltezza;
	private JNumeroTextField altezza;
	private JLabel labelData;
	private JDataTextField data;
	private JTextField bmiDescrizione;
	private JLabel labelBmi;
	private JNumeroTextField bmi;
}
