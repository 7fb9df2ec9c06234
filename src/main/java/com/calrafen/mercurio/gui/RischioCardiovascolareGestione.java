/*
 * Wraps a RischioCardiovascolarePannello in a dialog, either for a new entry of a patient or for
 * an existing entry. The panel reports its changes to this dialog, which relays them to its own
 * RischioCardiovascolareGestioneListener objects, such as the list window. Saving is delegated
 * entirely to the panel. isUnsaved always reports no changes.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.RischioCardiovascolare;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.util.EventListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

public class RischioCardiovascolareGestione extends Form implements RischioCardiovascolarePannello.RischioCardiovascolarePannelloListener
{
	/**
	 * Holds the listeners that receive relayed change events.
	 */
	private EventListenerList rischioCardiovascolareGestioneListeners = new EventListenerList();
	
	public void addRischioCardiovascolareGestioneListener(RischioCardiovascolareGestioneListener listener)
	{
		rischioCardiovascolareGestioneListeners.add(RischioCardiovascolareGestioneListener.class, listener);
	}
	
	public void removeRischioCardiovascolareGestioneListener(RischioCardiovascolareGestioneListener listener)
	{
		rischioCardiovascolareGestioneListeners.remove(RischioCardiovascolareGestioneListener.class, listener);
	}
	
	/**
	 * AWTEvent is abstract, hence the empty anonymous subclass; the id is the first value past the
	 * range reserved for AWT.
	 */
	private void fireRischioCardiovascolareGestioneChanged()
	{
		AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1)
		{
		};
		
		// getListeners returns a typed array copy, so the cast in the loop always succeeds and
		// later registrations do not affect this round.
		Object[] listeners = rischioCardiovascolareGestioneListeners.getListeners(RischioCardiovascolareGestioneListener.class);
		
		for(int i = 0; i < listeners.length; i++)
		{
			((RischioCardiovascolareGestioneListener)listeners[i]).rischioCardiovascolareGestioneChanged(event);
		}
	}
	
	/**
	 * Each panel change is relayed as a new event; the panel's event is not forwarded.
	 */
	public void rischioCardiovascolarePannelloChanged(AWTEvent e)
	{
		fireRischioCardiovascolareGestioneChanged();
	}
	
	/**
	 * Always false, regardless of what the panel holds.
	 */
	protected boolean isUnsaved()
	{
		return false;
	}
	
	protected void save() throws Exception
	{
		getRischioCardiovascolarePannello().save();
	}
	
	/**
	 * The private constructor builds the UI first. The panel then receives the patient for a new
	 * entry, and this dialog registers for its changes.
	 */
	public RischioCardiovascolareGestione(Paziente paziente)
	{
		this();
		
		getRischioCardiovascolarePannello().setPaziente(paziente);
		getRischioCardiovascolarePannello().addRischioCardiovascolarePannelloListener(this);
	}
	
	/**
	 * Same sequence as the patient constructor, but the panel receives the existing entry to edit.
	 */
	public RischioCardiovascolareGestione(RischioCardiovascolare rischioCardiovascolare)
	{
		this();
		
		getRischioCardiovascolarePannello().setRischioCardiovascolare(rischioCardiovascolare);
		getRischioCardiovascolarePannello().addRischioCardiovascolarePannelloListener(this);
	}
	
	private JPanel pannello = null;
	private RischioCardiovascolarePannello rischioCardiovascolarePannello = null;
	
	/**
	 * Creating the dialog through this constructor alone would leave the panel without a patient
	 * or entry, which is why it is private.
	 */
	private RischioCardiovascolareGestione()
	{
		initialize();
		pack();
	}
	
	private void initialize()
	{
		this.setTitle("Rischio cardiovascolare");
		
		this.setContentPane(getPannello());
	}
	
	private JPanel getPannello()
	{
		if(pannello == null)
		{
			pannello = new JPanel();
			pannello.setLayout(new BorderLayout());
			pannello.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
			pannello.add(getRischioCardiovascolarePannello(), BorderLayout.CENTER);
		}
		
		return pannello;
	}
	
	/**
	 * Built lazily, so the panel getter returns the same instance that getPannello placed in the
	 * layout.
	 */
	private RischioCardiovascolarePannello getRischioCardiovascolarePannello()
	{
		if(rischioCardiovascolarePannello == null)
		{
			rischioCardiovascolarePannello = new RischioCardiovascolarePannello();
		}
		
		return rischioCardiovascolarePannello;
	}
	
	public interface RischioCardiovascolareGestioneListener extends EventListener
	{
		public void rischioCardiovascolareGestioneChanged(AWTEvent e);
	}
}
