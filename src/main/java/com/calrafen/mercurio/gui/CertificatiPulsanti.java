/*
 * Shows a small fixed-size internal frame offering three kinds of certificates: INPS, free and
 * SSN. Each button hides the frame and then asks the static Sessione to open the matching kind.
 * Closing and deactivating the frame only hide it, so the same instance is reused. On deactivation
 * the current keyboard focus owner is recorded, and on the next activation focus is sent back to
 * it.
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

public class CertificatiPulsanti extends JInternalFrame {

	private class InpsActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// The chooser is hidden before the session opens the chosen certificates. The other
			// two buttons follow the same order.
			setVisible(false);
			Sessione.certificatiInps();
		}
	}

	private class LiberiActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			Sessione.certificatiLiberi();
		}
	}

	private class SsnActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			Sessione.certificatiSsn();
		}
	}

	private class ThisInternalFrameListener extends InternalFrameAdapter {

		@Override
		public void internalFrameActivated(InternalFrameEvent e) {
			if (exComponenteSelezionato != null) {
				// The focus request is queued to run after the activation event has been handled,
				// rather than during it.
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						exComponenteSelezionato.requestFocusInWindow();
					}
				});
			}
		}

		@Override
		public void internalFrameDeactivated(InternalFrameEvent e) {
			// Records whatever component the focus manager reports as focus owner at deactivation.
			// Losing activation also hides the frame.
			exComponenteSelezionato = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			setVisible(false);
		}
	}

	/**
	 * Stays null until the first deactivation, so the first activation restores nothing.
	 */
	private Component exComponenteSelezionato;

	public CertificatiPulsanti() {
		super();

		setSize(245, 165);
		setTitle("Certificati");
		setResizable(false);
		getContentPane().setLayout(null);
		setClosable(true);
		setMaximizable(false);
		setIconifiable(false);
		// Hiding on close keeps this instance, its buttons and the saved focus owner for the next
		// time it is shown.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

		addInternalFrameListener(new ThisInternalFrameListener());

		inps = new JButton();
		inps.addActionListener(new InpsActionListener());
		inps.setMnemonic(KeyEvent.VK_N);
		inps.setHorizontalTextPosition(SwingConstants.RIGHT);
		inps.setHorizontalAlignment(SwingConstants.LEFT);
		inps.setBounds(20, 20, 200, 30);
		getContentPane().add(inps);
		inps.setText("INPS");

		liberi = new JButton();
		liberi.addActionListener(new LiberiActionListener());
		liberi.setMnemonic(KeyEvent.VK_L);
		liberi.setHorizontalTextPosition(SwingConstants.RIGHT);
		liberi.setHorizontalAlignment(SwingConstants.LEFT);
		liberi.setBounds(20, 55, 200, 30);
		getContentPane().add(liberi);
		liberi.setText("Liberi");

		ssn = new JButton();
		ssn.addActionListener(new SsnActionListener());
		ssn.setMnemonic(KeyEvent.VK_S);
		ssn.setHorizontalTextPosition(SwingConstants.RIGHT);
		ssn.setHorizontalAlignment(SwingConstants.LEFT);
		ssn.setText("SSN");
		ssn.setBounds(20, 90, 200, 30);
		getContentPane().add(ssn);

	}

	private JButton ssn;
	private JButton liberi;
	private JButton inps;
}
