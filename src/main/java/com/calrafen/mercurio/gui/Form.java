/*
 * Gives internal windows a common lifecycle: a new instance adds itself to the session desktop and
 * to either the current patient session or the doctor-level session, and dispose removes it from
 * the same place. The close button starts close, where the overridable closing hook can force or
 * cancel and saving asks whether to store unsaved changes before the frame is disposed. A private
 * listener, installed before the listener and close-operation setters become no-ops, restores
 * focus inside the window on reactivation and forwards activation, deactivation and close events
 * to overridable hooks. Showing and hiding a form also hands selection back to the form that was
 * selected before.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.application.SessionePaziente;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Point;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public abstract class Form extends JInternalFrame {

	private class ThisInternalFrameListener extends InternalFrameAdapter {

		public void internalFrameOpened( InternalFrameEvent e ) {
			// Centres the frame on the desktop when a doctor is logged in; for example, a 300 by
			// 200 frame on an 800 by 600 desktop goes to (250, 200), and integer division rounds
			// odd leftovers down.
			if ( Sessione.getMedicoCorrente() != null )
				Form.this.setLocation( new Point( ( Sessione.getDesktop().getSize().width - getSize().width ) / 2, ( Sessione.getDesktop().getSize().height - getSize().height ) / 2 ) );
		}

		public void internalFrameActivated( InternalFrameEvent e ) {
			if ( exComponenteSelezionato != null )
				SwingUtilities.invokeLater( new Runnable() {

					public void run() {
						exComponenteSelezionato.requestFocusInWindow();
					}

				} );
			// The subclass hook runs after the focus restore has been queued but before that
			// restore executes.
			Form.this.activated();
		}

		public void internalFrameDeactivated( InternalFrameEvent e ) {
			// The focus owner is remembered first, then the subclass hook runs.
			exComponenteSelezionato = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			Form.this.deactivated();
		}

		public void internalFrameClosed( InternalFrameEvent e ) {
			Form.this.closed();
		}

		public void internalFrameClosing( InternalFrameEvent e ) {
			// The close button only starts the close sequence while the form has not already been
			// disposed through close; DO_NOTHING_ON_CLOSE leaves the actual closing to that
			// sequence.
			if ( !distrutta )
				close();
		}

	}

	/**
	 * Result codes of closing, saving and close: CONTINUA means go on and ask about unsaved
	 * changes, SI and NO mean close with or without saving, and ANNULLA means the window stays
	 * open.
	 */
	public static int CONTINUA = 0;
	public static int ANNULLA = 1;
	public static int SI = 2;
	public static int NO = 3;

	private SessionePaziente sessionePaziente;
	/**
	 * Form that was selected on the desktop when this one was last shown, reselected when this one
	 * is hidden.
	 */
	private Form exFinestraSelezionata;

	private Component exComponenteSelezionato; // Componente selezionato prima della chiusura
	/**
	 * Becomes true only at the end of the constructor, so setVisible calls made while the frame is
	 * still being built skip the selection bookkeeping.
	 */
	private boolean instanziata = false;
	/**
	 * Set just before dispose from close, so closing events arriving afterwards do not run the
	 * close sequence a second time.
	 */
	private boolean distrutta = false;
	/**
	 * True when the form belongs to the current patient session rather than the doctor-level one;
	 * fixed at construction and used again by dispose to decide where to unregister.
	 */
	private boolean paziente;

	// Crea una nuova istanza di Form
	public Form() {

		// Forms are patient-bound unless the other constructor is told otherwise.
		this( true );

	}

	// Crea una nuova istanza di Form
	public Form( boolean paziente ) {

		// Impedisce che l'utente possa ridimensionare la finestra nel modo che vuole
		setResizable( false );

		setClosable( true );
		setMaximizable( false );
		setIconifiable( false );

		// Called on super because this class overrides both setters as empty methods below; from
		// then on subclasses cannot change the close behaviour or add listeners through them.
		super.setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
		super.addInternalFrameListener( new ThisInternalFrameListener() );

		this.paziente = paziente;

		// Without a logged-in doctor the form is added neither to the desktop nor to any session;
		// a patient form with no current patient session is only added to the desktop.
		if ( Sessione.getMedicoCorrente() != null )
			Sessione.getDesktop().add( this );

		if ( paziente ) {
			if ( Sessione.getSessionePazienteCorrente() != null )
				Sessione.getSessionePazienteCorrente().aggiungi( this );
		} else if ( Sessione.getMedicoCorrente() != null )
			Sessione.aggiungi( this );
		instanziata = true;

	}

	public void dispose() {

		// Unregisters under the same conditions the constructor used, but evaluated now, so it
		// targets whatever session is current at dispose time.
		if ( paziente ) {
			if ( Sessione.getSessionePazienteCorrente() != null )
				Sessione.getSessionePazienteCorrente().rimuovi( this );
		} else if ( Sessione.getMedicoCorrente() != null )
			Sessione.rimuovi( this );
		// JInternalFrame.dispose hides a visible frame through setVisible, so the override below
		// still hands selection back to the previous form.
		super.dispose();
		System.gc();

	}

	public void setVisible( boolean b ) {

		// When showing, the selected frame is remembered only if it is a Form; any other selection
		// is stored as null.
		if ( Sessione.getMedicoCorrente() != null && instanziata && b )
			exFinestraSelezionata = ( Sessione.getDesktop().getSelectedFrame() != null && Sessione.getDesktop().getSelectedFrame() instanceof Form ) ? (Form)Sessione.getDesktop().getSelectedFrame() : null;
		super.setVisible( b );
		// When hiding, that form is reselected if still visible, and a failure from setSelected is
		// ignored; with no usable previous form the session reassigns focus.
		if ( Sessione.getMedicoCorrente() != null && instanziata && !b )
			if ( exFinestraSelezionata != null && exFinestraSelezionata.isVisible() )
				try {
					exFinestraSelezionata.setSelected( true );
				} catch ( Exception e ) {
				}
			else
				Sessione.riassegnaFocus();

	}

	public void setSessionePaziente( SessionePaziente sessionePaziente ) {
		this.sessionePaziente = sessionePaziente;
	}

	public SessionePaziente getSessionePaziente() {
		return sessionePaziente;
	}

	/**
	 * Empty and final, like the setter below, so subclass calls have no effect; behaviour is
	 * customised through the hooks at the end of the class instead.
	 */
	public final void addInternalFrameListener( InternalFrameListener listener ) {
	}

	public final void setDefaultCloseOperation( int operation ) {
	}

	/**
	 * Used by the close button: a single-window prompt with no forcing.
	 */
	public final void close() {
		close( false, false, false );
	}

	/*
	 * forceClose = se TRUE forza la chiusura della finestra
	 * forceSave = se TRUE forza il salvataggio (valido solo se 'forceClose' = TRUE)
	 * Ritorna se e' stata chiusa la finestra oppure no
	 */
	public final int close( boolean forceClose, boolean forceSave ) {

		// all=true offers the Sì tutti and No tutti answers; the result is SI or NO after such a
		// choice and ANNULLA if the window stayed open.
		return close( forceClose, forceSave, true );

	}

	private int close( boolean forceClose, boolean forceSave, boolean all ) {

		int risultato = closing( forceClose, forceSave, all );

		if ( risultato != ANNULLA ) {
			// The closing result becomes the forcing flags: close(true, false) gives NO, so saving
			// runs with forceClose=true and forceSave=false and discards changes without asking.
			risultato = saving( risultato != CONTINUA, risultato == SI, all );
			if ( risultato != ANNULLA ) {
				distrutta = true;
				dispose();
			}
		}

		return risultato;

	}

	protected final int saving( boolean forceClose, boolean forceSave, boolean all ) {

		// Starting result mirrors closing's mapping and is returned unchanged when nothing is
		// unsaved.
		int risultato = forceClose ? ( forceSave ? SI : NO ) : CONTINUA;

		if ( isUnsaved() ) {
			// i encodes the decision: 0 saves, 1 discards, 2 cancels the close; the single-window
			// dialog's answer is read with the same meaning.
			int i;
			if ( forceClose )
				i = forceSave ? 0 : 1;
			else if ( !all )
				i = MessageBox.siNoAnnulla( "Salvare i cambiamenti correnti?", getTitle(), 3 );
			else {
				String si = "Sì";
				String siTutti = "Sì tutti";
				String no = "No";
				String noTutti = "No tutti";
				String annulla = "Annulla";
				String s = MessageBox.opzioni( "Salvare i cambiamenti correnti?", getTitle(), 3, new String[] {
						si, siTutti, no, noTutti, annulla } );
				// The two tutti answers also change the returned result to SI or NO, while plain
				// Sì or No leave it as it was; any other answer, Annulla included, cancels.
				if ( s.equals( siTutti ) ) {
					i = 0;
					risultato = SI;
				} else if ( s.equals( noTutti ) ) {
					i = 1;
					risultato = NO;
				} else if ( s.equals( si ) )
					i = 0;
				else if ( s.equals( no ) )
					i = 1;
				else
					i = 2;
			}
			if ( i == 2 )
				risultato = ANNULLA;
			if ( i == 0 )
				while ( true )
					try {
						save();
						break;
					} catch ( Exception ex ) {
						String s;
						String riprova = "Riprova";
						String ignora = "Ignora";
						String annulla = "Annulla";
						// An exception without a message is treated as Annulla without showing a
						// dialog; Riprova or any other answer loops back to save again.
						if ( ex.getMessage() == null )
							s = "Annulla";
						else
							s = MessageBox.opzioni( ex.getMessage() + "\n\nSi è verificato un errore nel salvataggio!\nCome si desidera procedere?", getTitle(), 3, new String[] {
									riprova, ignora, annulla } );
						if ( s.equals( ignora ) )
							break;
						if ( s.equals( annulla ) ) {
							risultato = ANNULLA;
							break;
						}
					}
		}

		return risultato;

	}

	/**
	 * The default only translates the flags; an override can return ANNULLA to veto the close, or
	 * SI or NO to force the outcome.
	 */
	protected int closing( boolean forceClose, boolean forceSave, boolean all ) {
		return forceClose ? ( forceSave ? SI : NO ) : CONTINUA;
	}

	/**
	 * Consulted only when closing has not cancelled; false skips every prompt and every save.
	 */
	protected abstract boolean isUnsaved();

	protected abstract void save() throws Exception;

	protected void closed() {
	}

	protected void opened() {
	}

	protected void activated() {
	}

	protected void deactivated() {
	}

}
