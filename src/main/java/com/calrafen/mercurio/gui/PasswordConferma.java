/*
 * Asks the user to retype a password and checks it against the one given to the constructor.
 * Pressing Enter in the field and clicking the Conferma button both run the same comparison. On a
 * mismatch an error box is shown and the dialog stays open; on a match the confermata flag is
 * raised and the dialog is hidden. Callers read the outcome through isConfermata.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

public class PasswordConferma extends Modal {

	private class ConfermaActionListener implements ActionListener {

		public void actionPerformed(final ActionEvent e) {
			// The typed characters are turned into a String and compared with equals, so a null
			// expected password never matches.
			if (!new String(PasswordConferma.this.password.getPassword()).equals(PasswordConferma.this.passwordDaConfermare)) {
				MessageBox.ok("Le password non coincidono!", "Conferma password", JOptionPane.ERROR_MESSAGE);
				return;
			}

			// The flag stays false unless this branch runs, so a dialog closed any other way reads
			// as not confirmed.
			PasswordConferma.this.confermata = true;
			PasswordConferma.this.setVisible(false);
		}
	}

	private class PasswordKeyListener extends KeyAdapter {

		@Override
		public void keyPressed(final KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				// Enter is routed through the button so the password check lives in one place.
				PasswordConferma.this.conferma.doClick();
			}
		}
	}

	private boolean confermata = false;
	private String passwordDaConfermare;
	private JButton conferma;
	private JLabel labelPassword;
	private JPasswordField password;

	public PasswordConferma(final String passwordDaConfermare) {
		this.setBounds(100, 100, 320, 135);
		this.setTitle("Conferma password");
		this.getContentPane().setLayout(null);

		this.password = new JPasswordField();
		this.password.addKeyListener(new PasswordKeyListener());
		this.password.setBounds(90, 20, 200, 23);
		this.getContentPane().add(this.password);

		this.labelPassword = new JLabel();
		this.labelPassword.setLabelFor(this.password);
		this.labelPassword.setText("Password");
		this.labelPassword.setBounds(20, 20, 70, 23);
		this.getContentPane().add(this.labelPassword);

		this.conferma = new JButton();
		this.conferma.setMnemonic(KeyEvent.VK_C);
		this.conferma.addActionListener(new ConfermaActionListener());
		this.conferma.setToolTipText("Confermare la password");
		this.conferma.setText("Conferma");
		this.conferma.setBounds(91, 60, 130, 30);
		this.getContentPane().add(this.conferma);
		this.conferma.setIcon(Costanti.ICONACONFERMA);

		this.passwordDaConfermare = passwordDaConfermare;
	}

	@Override
	protected boolean isUnsaved() {
		return false;
	}

	@Override
	protected void save() throws Exception {
		// no-op
	}

	public boolean isConfermata() {
		return this.confermata;
	}
}
