/*
 * Shows a small, non-closable internal frame with three icon buttons, each of which calls one
 * static Sessione method. A frame listener saves whichever component had keyboard focus when the
 * frame loses activation, and puts focus back on it when the frame is activated again.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.ui.Costanti;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/*
 * Menù con le voci Dati, Finestre e Impostazioni
 */
public class Menu extends JInternalFrame {
	/**
	 * Holds the focus owner captured at the last deactivation. It is null until the first
	 * deactivation, and in that case activation leaves focus alone.
	 */
	private Component exComponenteSelezionato;
	private JButton impostazioni, finestre, dati;

	private class ThisInternalFrameListener extends InternalFrameAdapter {
		@Override
		public void internalFrameActivated(InternalFrameEvent e) {
			// The field is copied into a final local because the Runnable must capture a final
			// value. This also fixes the target before the deferred call runs.
			final Component daSelezionare = exComponenteSelezionato;
			if (daSelezionare != null) {
				// The focus request is deferred so that it runs after the activation event has
				// been fully processed. A request made during activation could be overridden by
				// the focus handling that activation itself triggers.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						daSelezionare.requestFocusInWindow();
					}
				});
			}
		}

		@Override
		public void internalFrameDeactivated(InternalFrameEvent e) {
			// This asks the global focus manager, not this frame, so it records whatever component
			// owned focus at the moment of deactivation.
			exComponenteSelezionato = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		}
	}

	private class ImpostazioniActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.impostazioniMedico();
		}
	}

	private class FinestreActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.finestre();
		}
	}

	private class DatiActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Sessione.dati();
		}
	}

	public Menu() {
		// Buttons are placed by hand at y=20, 55 and 90 (a 35-pixel step), which fits the fixed
		// 200x170 size set here.
		this.setSize(200, 170);
		getContentPane().setLayout(null);
		setTitle("Menù");
		setResizable(false);
		setClosable(false);
		setMaximizable(false);
		setIconifiable(false);
		addInternalFrameListener(new ThisInternalFrameListener());
		dati = new JButton();
		dati.setHorizontalAlignment(SwingConstants.LEFT);
		dati.setHorizontalTextPosition(SwingConstants.RIGHT);
		dati.addActionListener(new DatiActionListener());
		dati.setBounds(15, 20, 160, 30);
		getContentPane().add(dati);
		dati.setText("Dati");
		dati.setMnemonic(KeyEvent.VK_D);
		dati.setIcon(Costanti.ICONADATI);
		finestre = new JButton();
		finestre.setHorizontalAlignment(SwingConstants.LEFT);
		finestre.setHorizontalTextPosition(SwingConstants.RIGHT);
		finestre.addActionListener(new FinestreActionListener());
		finestre.setBounds(15, 55, 160, 30);
		getContentPane().add(finestre);
		finestre.setText("Finestre");
		finestre.setMnemonic(KeyEvent.VK_F);
		finestre.setIcon(Costanti.ICONAFINESTRE);
		impostazioni = new JButton();
		impostazioni.setMnemonic(KeyEvent.VK_M);
		impostazioni.setHorizontalTextPosition(SwingConstants.RIGHT);
		impostazioni.setHorizontalAlignment(SwingConstants.LEFT);
		impostazioni.setBounds(15, 90, 160, 30);
		getContentPane().add(impostazioni);
		impostazioni.setText("Impostazioni");
		impostazioni.setIcon(Costanti.ICONAIMPOSTAZIONI);
		impostazioni.addActionListener(new ImpostazioniActionListener());
	}
}
