/*
 * Wraps a `PianoTerapeuticoPannello` in a window, built either for a new plan of a patient or for
 * an existing plan. It registers as the panel's save listener. On save, it notifies its own
 * `PianoTerapeuticoListener`s and then closes. Unsaved-state checks and saving are passed through
 * to the panel.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PianoTerapeutico;

import java.awt.AWTEvent;
import java.util.EventListener;

import javax.swing.event.EventListenerList;

public class PianoTerapeuticoGestione extends Form implements PianoTerapeuticoPannello.SalvaListener {
	
	public interface PianoTerapeuticoListener extends EventListener {
		
		void pianoTerapeuticoChanged(AWTEvent e);
	}
	
	private EventListenerList pianoTerapeuticoListeners = new EventListenerList();
	private PianoTerapeuticoPannello pianoTerapeuticoPannello;
	
	public PianoTerapeuticoGestione(Paziente paziente) {
		// Sets the title through the private constructor before building the panel.
		this();
		pianoTerapeuticoPannello = new PianoTerapeuticoPannello(paziente);
		pianoTerapeuticoPannello.addSalveListener(this);
		getContentPane().add(pianoTerapeuticoPannello);
		pack();
	}
	
	public PianoTerapeuticoGestione(PianoTerapeutico pianoTerapeutico) {
		this();
		pianoTerapeuticoPannello = new PianoTerapeuticoPannello(pianoTerapeutico);
		pianoTerapeuticoPannello.addSalveListener(this);
		getContentPane().add(pianoTerapeuticoPannello);
		pack();
	}
	
	private PianoTerapeuticoGestione() {
		setTitle("Piano terapeutico");
	}
	
	protected boolean isUnsaved() {
		return pianoTerapeuticoPannello.isUnsaved();
	}
	
	protected void save() throws Exception {
		pianoTerapeuticoPannello.save();
	}
	
	public void addPianoTerapeuticoListener(PianoTerapeuticoListener l) {
		pianoTerapeuticoListeners.add(PianoTerapeuticoListener.class, l);
	}
	
	public void removePianoTerapeuticoListener(PianoTerapeuticoListener listener) {
		pianoTerapeuticoListeners.remove(PianoTerapeuticoListener.class, listener);
	}
	
	public void salvaPressed(AWTEvent e) {
		// Listeners are notified before `dispose`, while the window still exists.
		firePianoTerapeuticoChanged();
		dispose();
	}
	
	private void firePianoTerapeuticoChanged() {
		// `AWTEvent` is abstract, so an empty anonymous subclass is used. An ID above
		// `RESERVED_ID_MAX` keeps clear of the AWT-reserved range.
		AWTEvent pianoTerapeuticoEvent = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
		};
		
		PianoTerapeuticoListener[] listeners = pianoTerapeuticoListeners.getListeners(PianoTerapeuticoListener.class);
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].pianoTerapeuticoChanged(pianoTerapeuticoEvent);
		}
	}
}
