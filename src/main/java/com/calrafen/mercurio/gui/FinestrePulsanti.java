/*
 * Provides a small internal-frame menu of four buttons, each of which hides the menu and then asks
 * Sessione to open one area: operations, open patients, patient search or utilities. The frame
 * hides itself whenever it loses activation, and the close button hides it rather than disposing
 * it, so the same instance can be shown again. A frame listener remembers the keyboard focus owner
 * when the frame is deactivated and, on the next activation, gives focus back to it.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/*
 * Finestra da cui e' possibile accedere ad ogni finestra aperta
 */

public class FinestrePulsanti extends JInternalFrame {

	/**
	 * Hides the menu first, then opens the operations area; the other three button listeners
	 * follow the same order with a different Sessione call.
	 */
	private class OperazioniActionListener implements ActionListener {

		public void actionPerformed( ActionEvent e ) {
			setVisible( false );
			Sessione.operazioni();
		}

	}

	private class PazientiApertiActionListener implements ActionListener {

		public void actionPerformed( ActionEvent e ) {
			setVisible( false );
			Sessione.aperti();
		}

	}

	private class RicercaPazientiActionListener implements ActionListener {

		public void actionPerformed( ActionEvent e ) {
			setVisible( false );
			Sessione.cercaPaziente();
		}

	}

	private class ThisInternalFrameListener extends InternalFrameAdapter {

		/**
		 * The focus request is queued with invokeLater so it runs after the activation event has
		 * been handled rather than during it; on the first activation nothing has been remembered
		 * yet, so nothing is requested.
		 */
		public void internalFrameActivated( InternalFrameEvent e ) {
			if ( exComponenteSelezionato != null )
				SwingUtilities.invokeLater( new Runnable() {

					public void run() {
						exComponenteSelezionato.requestFocusInWindow();
					}

				} );
		}

		public void internalFrameDeactivated( InternalFrameEvent e ) {
			// Captures whatever owns keyboard focus at the moment of deactivation, possibly null;
			// hiding right after makes the menu disappear as soon as the user activates another
			// frame.
			exComponenteSelezionato = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			setVisible( false );
		}

	}

	private class UtilitaActionListener implements ActionListener {

		public void actionPerformed( ActionEvent e ) {
			setVisible( false );
			Sessione.utilita();
		}

	}

	// Componente selezionato prima della chiusura della finestra
	private Component exComponenteSelezionato;

	private JButton utilita;
	private JButton ricercaPazienti;
	private JButton pazientiAperti;
	private JButton operazioni;

	// Crea una nuova istanza di FinestrePulsanti
	public FinestrePulsanti() {

		// Fixed 245 by 200 size with a null layout: the four 200-pixel buttons sit at x=20 and
		// step down by 35 pixels from y=20, the last ending at y=155.
		setSize( 245, 200 );
		setTitle( "Finestre" );
		setResizable( false );
		getContentPane().setLayout( null );

		setClosable( true );
		setMaximizable( false );
		setIconifiable( false );
		// HIDE_ON_CLOSE keeps the frame and its remembered focus alive after the close button, so
		// it can be reopened without being rebuilt.
		setDefaultCloseOperation( WindowConstants.HIDE_ON_CLOSE );

		addInternalFrameListener( new ThisInternalFrameListener() );

		operazioni = new JButton();
		operazioni.addActionListener( new OperazioniActionListener() );
		// Each entry gets its own mnemonic letter (O, P, R, U), so no two buttons clash.
		operazioni.setMnemonic( KeyEvent.VK_O );
		operazioni.setHorizontalTextPosition( SwingConstants.RIGHT );
		operazioni.setHorizontalAlignment( SwingConstants.LEFT );
		operazioni.setBounds( 20, 20, 200, 30 );
		getContentPane().add( operazioni );
		operazioni.setText( "Operazioni" );

		pazientiAperti = new JButton();
		pazientiAperti.addActionListener( new PazientiApertiActionListener() );
		pazientiAperti.setMnemonic( KeyEvent.VK_P );
		pazientiAperti.setHorizontalTextPosition( SwingConstants.RIGHT );
		pazientiAperti.setHorizontalAlignment( SwingConstants.LEFT );
		pazientiAperti.setText( "Pazienti aperti" );
		pazientiAperti.setBounds( 20, 55, 200, 30 );
		getContentPane().add( pazientiAperti );

		ricercaPazienti = new JButton();
		ricercaPazienti.addActionListener( new RicercaPazientiActionListener() );
		ricercaPazienti.setMnemonic( KeyEvent.VK_R );
		ricercaPazienti.setHorizontalTextPosition( SwingConstants.RIGHT );
		ricercaPazienti.setHorizontalAlignment( SwingConstants.LEFT );
		ricercaPazienti.setBounds( 20, 90, 200, 30 );
		getContentPane().add( ricercaPazienti );
		ricercaPazienti.setText( "Ricerca pazienti" );

		utilita = new JButton();
		utilita.addActionListener( new UtilitaActionListener() );
		utilita.setMnemonic( KeyEvent.VK_U );
		utilita.setHorizontalTextPosition( SwingConstants.RIGHT );
		utilita.setHorizontalAlignment( SwingConstants.LEFT );
		utilita.setText( "Utilità" );
		utilita.setBounds( 20, 125, 200, 30 );
		getContentPane().add( utilita );

	}

}
