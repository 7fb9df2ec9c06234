/*
 * Shows a patient-bound menu of four diabetes-related checks grouped in a titled panel: abdominal
 * circumferences, diapason, peripheral pulses and retinopathies. Each button hides the menu and
 * asks Sessione to open the chosen window. Built on Form's default constructor, the menu joins the
 * current patient session when one exists. Hiding goes through Form's setVisible, which gives
 * selection back to the form selected when the menu was shown, or lets the session reassign focus.
 * The menu also hides as soon as it loses activation, through Form's deactivated hook.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class GrandiPatologiePulsanti extends Form {

	private class CirconferenzeAddominaliActionListener implements ActionListener {

		/**
		 * setVisible(false) first hands selection back to the previously selected form, then the
		 * Sessione call opens the chosen window; the other three listeners repeat this order.
		 */
		public void actionPerformed( ActionEvent e ) {
			setVisible( false );
			Sessione.circonferenzeAddominali();
		}

	}

	private class DiapasonActionListener implements ActionListener {

		public void actionPerformed( ActionEvent e ) {
			setVisible( false );
			Sessione.diapson();
		}

	}

	private class PolsiPerifericiActionListener implements ActionListener {

		public void actionPerformed( ActionEvent e ) {
			setVisible( false );
			Sessione.polsiPeriferici();
		}

	}

	private class RetinopatieActionListener implements ActionListener {

		public void actionPerformed( ActionEvent e ) {
			setVisible( false );
			Sessione.retinopatie();
		}

	}

	private class ThisInternalFrameListener extends InternalFrameAdapter {

		public void internalFrameActivated( InternalFrameEvent e ) {
			if ( exComponenteSelezionato != null )
				SwingUtilities.invokeLater( new Runnable() {

					public void run() {
						exComponenteSelezionato.requestFocusInWindow();
					}

				} );
		}

		public void internalFrameDeactivated( InternalFrameEvent e ) {
			exComponenteSelezionato = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			setVisible( false );
		}

	}

	// Componente selezionato prima della chiusura della finestra
	private Component exComponenteSelezionato;

	/**
	 * Panel with its own null layout: the buttons are positioned relative to it, so their x=20,
	 * y=20 start sits inside the titled border rather than at the frame corner.
	 */
	private final JPanel diabetePanel;

	private final JButton circonferenzeAddominali;
	private final JButton diapason;
	private final JButton polsi;
	private final JButton retinopatie;

	// Crea una nuova istanza di GrandiPatologiePulsanti
	public GrandiPatologiePulsanti() {

		// The 280 by 235 frame holds the 240 by 175 panel at (20, 20) with 20 pixels to spare on
		// the right; the buttons inside step down by 35 pixels, the last ending at y=155 of the
		// panel's 175.
		setSize( 280, 235 );
		setTitle( "Grandi Patologie" );
		setResizable( false );
		getContentPane().setLayout( null );

		setClosable( true );
		setMaximizable( false );
		setIconifiable( false );
		// Form makes setDefaultCloseOperation and addInternalFrameListener empty and final, so
		// these two calls have no effect here; the close button runs Form's close sequence.
		setDefaultCloseOperation( WindowConstants.HIDE_ON_CLOSE );

		addInternalFrameListener( new ThisInternalFrameListener() );

		diabetePanel = new JPanel();
		diabetePanel.setBorder( BorderFactory.createTitledBorder( null, " Diabete ", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, null, null ) );
		diabetePanel.setBounds( 20, 20, 240, 175 );
		diabetePanel.setLayout( null );
		getContentPane().add( diabetePanel );

		circonferenzeAddominali = new JButton();
		circonferenzeAddominali.addActionListener( new CirconferenzeAddominaliActionListener() );
		// Each entry has its own mnemonic letter (C, D, P, R), with no clashes inside the panel.
		circonferenzeAddominali.setMnemonic( KeyEvent.VK_C );
		circonferenzeAddominali.setHorizontalTextPosition( SwingConstants.RIGHT );
		circonferenzeAddominali.setHorizontalAlignment( SwingConstants.LEFT );
		circonferenzeAddominali.setText( "Circoferenze addominali" );
		circonferenzeAddominali.setBounds( 20, 20, 200, 30 );
		diabetePanel.add( circonferenzeAddominali );

		diapason = new JButton();
		diapason.addActionListener( new DiapasonActionListener() );
		diapason.setMnemonic( KeyEvent.VK_D );
		diapason.setHorizontalTextPosition( SwingConstants.RIGHT );
		diapason.setHorizontalAlignment( SwingConstants.LEFT );
		diapason.setBounds( 20, 55, 200, 30 );
		diapason.setText( "Diapason" );
		diabetePanel.add( diapason );

		polsi = new JButton();
		polsi.addActionListener( new PolsiPerifericiActionListener() );
		polsi.setMnemonic( KeyEvent.VK_P );
		polsi.setHorizontalTextPosition( SwingConstants.RIGHT );
		polsi.setHorizontalAlignment( SwingConstants.LEFT );
		polsi.setBounds( 20, 90, 200, 30 );
		polsi.setText( "Polsi periferici" );
		diabetePanel.add( polsi );

		retinopatie = new JButton();
		retinopatie.addActionListener( new RetinopatieActionListener() );
		retinopatie.setMnemonic( KeyEvent.VK_R );
		retinopatie.setHorizontalTextPosition( SwingConstants.RIGHT );
		retinopatie.setHorizontalAlignment( SwingConstants.LEFT );
		retinopatie.setBounds( 20, 125, 200, 30 );
		retinopatie.setText( "Retinopatie" );
		diabetePanel.add( retinopatie );

	}

	/**
	 * With nothing reported unsaved, Form's close never prompts: the close button disposes the
	 * menu and unregisters it from the patient session.
	 */
	protected boolean isUnsaved() {
		return false;
	}

	/**
	 * Form does not reach this while isUnsaved returns false.
	 */
	protected void save() throws Exception {
	}

	/**
	 * Form ignores the listener added in the constructor, so the menu hides here when it loses
	 * activation, as the other button menus do.
	 */
	protected void deactivated() {
		setVisible( false );
	}

}
