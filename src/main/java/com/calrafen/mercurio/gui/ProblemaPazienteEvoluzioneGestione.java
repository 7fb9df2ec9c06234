/*
 * A modal editor for one evolution entry of a patient problem: date, complication flag, evolutive
 * condition and notes. Each public constructor first builds the widgets through the private
 * constructor, then creates a ProblemaPazienteEvoluzioneManager from the problem or the given
 * evolution, and inizializza copies the manager's TO into the fields. isUnsaved compares the
 * fields with the manager's MODEL, while save writes the fields into the TO, validates, saves and
 * then notifies the registered ProblemaPazienteEvoluzioneListener objects. The Salva button calls
 * save and disposes the dialog only if it succeeds.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableList;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.CondizioneEvolutivaManager;
import com.calrafen.mercurio.manager.ProblemaPazienteEvoluzioneManager;
import com.calrafen.mercurio.model.CondizioneEvolutiva;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.ProblemaPazienteEvoluzione;
import com.calrafen.mercurio.to.ProblemaPazienteEvoluzioneTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.EventListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

@SuppressWarnings("serial")
public class ProblemaPazienteEvoluzioneGestione extends Modal {

	/**
	 * Listeners registered here are called only after a save completes.
	 */
	public interface ProblemaPazienteEvoluzioneListener extends EventListener {

		public void problemaPazienteEvoluzioneChanged(AWTEvent e);
	}

	private ProblemaPazienteEvoluzioneManager problemaPazienteEvoluzioneManager;
	private CondizioneEvolutivaManager condizioneEvolutivaManager;
	private EventListenerList problemaPazienteEvoluzioneListeners = new EventListenerList();

	public void addProblemaPazienteEvoluzioneListener(ProblemaPazienteEvoluzioneListener l) {
		problemaPazienteEvoluzioneListeners.add(ProblemaPazienteEvoluzioneListener.class, l);
	}

	public void removeProblemaPazienteEvoluzioneListener(ProblemaPazienteEvoluzioneListener listener) {
		problemaPazienteEvoluzioneListeners.remove(ProblemaPazienteEvoluzioneListener.class, listener);
	}

	private void fireProblemaPazienteEvoluzioneChanged() {
		// AWTEvent is abstract, hence the empty subclass. Its source is a new Object, so listeners
		// learn only that a change happened, not which dialog made it.
		AWTEvent event = new AWTEvent(new Object(), 2000) {
		};
		// getListeners returns a new array, so a listener that removes itself during the loop does
		// not disturb it.
		EventListener[] listeners = problemaPazienteEvoluzioneListeners.getListeners(ProblemaPazienteEvoluzioneListener.class);
		for (int i = 0; i < listeners.length; i++) {
			((ProblemaPazienteEvoluzioneListener) listeners[i]).problemaPazienteEvoluzioneChanged(event);
		}
	}

	public ProblemaPazienteEvoluzioneGestione(ProblemaPaziente problemaPaziente) {
		// this() must come first so the widgets exist before inizializza fills them, and the
		// manager must be set before inizializza because getTO reads it.
		this();
		problemaPazienteEvoluzioneManager = new ProblemaPazienteEvoluzioneManager(problemaPaziente);
		inizializza();
	}

	public ProblemaPazienteEvoluzioneGestione(ProblemaPazienteEvoluzione problemaPazienteEvoluzione) {
		this();
		problemaPazienteEvoluzioneManager = new ProblemaPazienteEvoluzioneManager(problemaPazienteEvoluzione);
		inizializza();
	}

	private void inizializza() {
		DefaultListModel model = new DefaultListModel();
		// The list model is filled before the selection is set, otherwise setSelectedValue would
		// find no matching item.
		for (CondizioneEvolutiva condizioneEvolutiva : getCondizioneEvolutivaManager().getElenco()) {
			model.addElement(condizioneEvolutiva);
		}
		condizione.setModel(model);
		data.setValue(getTO().getData());
		complicanza.setSelected(getTO().isComplicanza());
		condizione.setSelectedValue(getTO().getCondizione(), true);
		note.setText(getTO().getNote());
		// The caret is moved back to the start so that a long note shows its beginning.
		note.setCaretPosition(0);
	}

	private CondizioneEvolutivaManager getCondizioneEvolutivaManager() {
		// The manager is created on first use and reused afterwards.
		condizioneEvolutivaManager = condizioneEvolutivaManager == null ? new CondizioneEvolutivaManager() : condizioneEvolutivaManager;
		return condizioneEvolutivaManager;
	}

	private ProblemaPazienteEvoluzioneTO getTO() {
		return problemaPazienteEvoluzioneManager.getTO();
	}

	@Override
	protected boolean isUnsaved() {
		salva.requestFocusInWindow();
		// The fields are compared with the stored MODEL, not the TO, and dates are compared
		// without their time part.
		if (!UtilitaDate.equalsWithoutTime(data.getValue(), problemaPazienteEvoluzioneManager.getMODEL().getData())) {
			return true;
		}
		if (complicanza.isSelected() != problemaPazienteEvoluzioneManager.getMODEL().isComplicanza()) {
			return true;
		}
		// This is a reference comparison, so a different CondizioneEvolutiva instance with the
		// same content counts as a change.
		if (condizione.getSelectedValue() != problemaPazienteEvoluzioneManager.getMODEL().getCondizione()) {
			return true;
		}
		if (!UtilitaString.removeNull(problemaPazienteEvoluzioneManager.getMODEL().getNote()).equals(note.getText())) {
			return true;
		}
		return false;
	}

	@Override
	protected void save() throws Exception {
		salva.requestFocusInWindow();
		// The fields are copied into the TO before valida, so validation sees what is on screen.
		// An exception from valida keeps its own message, while any failure in salva is replaced
		// by a generic message.
		getTO().setData(data.getValue());
		getTO().setComplicanza(complicanza.isSelected());
		getTO().setCondizione((CondizioneEvolutiva) condizione.getSelectedValue());
		getTO().setNote(note.getText());
		problemaPazienteEvoluzioneManager.valida();
		try {
			problemaPazienteEvoluzioneManager.salva();
		} catch (Exception ex) {
			throw new Exception("Si è verificato un errore nel salvataggio dell'evoluzione!");
		}
		// Listeners are notified only after salva returns without error.
		fireProblemaPazienteEvoluzioneChanged();
	}

	private JPanel pannello = null;
	private JDataTextField data = null;
	private JLabel labelData = null;
	private JCheckBox complicanza = null;
	private JScrollPane scrollPane1 = null;
	private JNullableList condizione = null;
	private JLabel labelCondizione = null;
	private JScrollPane scrollPane2 = null;
	private JTextArea note = null;
	private JLabel labelNote = null;
	private JButton salva = null;

	/**
	 * Builds only the widgets, with no manager. It is private, so it runs only through the public
	 * constructors, which set the manager afterwards.
	 */
	private ProblemaPazienteEvoluzioneGestione() {
		super();
		initialize();
	}

	private void initialize() {
        setSize(new Dimension(350, 420));
		setTitle("Evoluzione");
		setContentPane(getPannello());
	}

	/**
	 * Each getter builds its component only once, so getPannello can call them again when linking
	 * the labels without creating duplicates.
	 */
	private JPanel getPannello() {
		if (pannello == null) {
			labelData = new JLabel();
            labelData.setBounds(new Rectangle(20, 20, 100, 15));
            labelData.setText("Data");
			labelCondizione = new JLabel();
            labelCondizione.setBounds(new Rectangle(20, 70, 300, 15));
            labelCondizione.setText("Condizione");
			labelNote = new JLabel();
            labelNote.setBounds(new Rectangle(20, 210, 300, 15));
            labelNote.setText("Note");
			pannello = new JPanel();
			pannello.setLayout(null);
			pannello.add(getData(), null);
			pannello.add(labelData, null);
			pannello.add(getComplicanza(), null);
			pannello.add(getScrollPane1(), null);
			pannello.add(labelCondizione, null);
			pannello.add(getScrollPane2(), null);
			pannello.add(labelNote, null);
			pannello.add(getSalva(), null);
			labelData.setLabelFor(getData());
			labelCondizione.setLabelFor(getCondizione());
			labelNote.setLabelFor(getNote());
		}
		return pannello;
	}

	private JDataTextField getData() {
		if (data == null) {
			data = new JDataTextField();
            data.setBounds(new Rectangle(20, 35, 100, 23));
		}
		return data;
	}

	private JCheckBox getComplicanza() {
		if (complicanza == null) {
			complicanza = new JCheckBox();
            complicanza.setBounds(new Rectangle(220, 35, 100, 23));
            complicanza.setText("Complicanza");
			complicanza.setHorizontalAlignment(SwingConstants.TRAILING);
			complicanza.setHorizontalTextPosition(SwingConstants.LEADING);
		}
		return complicanza;
	}

	private JScrollPane getScrollPane1() {
		if (scrollPane1 == null) {
			scrollPane1 = new JScrollPane();
            scrollPane1.setBounds(new Rectangle(20, 85, 300, 110));
			scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollPane1.setViewportView(getCondizione());
			scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		}
		return scrollPane1;
	}

	/**
	 * The field is a JNullableList, but it is exposed here as a plain JList.
	 */
	private JList getCondizione() {
		if (condizione == null) {
			condizione = new JNullableList();
			condizione.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return condizione;
	}

	private JScrollPane getScrollPane2() {
		if (scrollPane2 == null) {
			scrollPane2 = new JScrollPane();
            scrollPane2.setBounds(new Rectangle(20, 225, 300, 100));
			scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane2.setViewportView(getNote());
		}
		return scrollPane2;
	}

	private JTextArea getNote() {
		if (note == null) {
			note = new JTextArea();
			note.setLineWrap(true);
			note.setWrapStyleWord(true);
		}
		return note;
	}

	private JButton getSalva() {
		if (salva == null) {
			salva = new JButton();
            salva.setBounds(new Rectangle(110, 340, 130, 30));
			salva.setToolTipText("Salvare l'evoluzione");
            salva.setMnemonic(KeyEvent.VK_S);
            salva.setText("Salva");
			salva.setIcon(Costanti.ICONASALVA);
			salva.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// dispose runs only if save does not throw, so on any error the dialog stays
					// open with the user's input. An exception with a null message leaves the
					// dialog open without showing anything.
					try {
						save();
						dispose();
					} catch (Exception ex) {
						if (ex.getMessage() != null) {
							MessageBox.ok(ex.getMessage(), getTitle(), 0);
						}
					}
				}
			});
		}
		return salva;
	}
}
