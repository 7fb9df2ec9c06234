package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.ui.Costanti;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * <p>
 * Form di accesso all'area protetta del medico corrente
 * </p>
 */

public class MedicoLogin extends Modal {

	/**
	 * Viene utilizzato per controllare se l'utente & password appena inseriti sono giusti o meno
	 */
	private class AccediActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (Sessione.getMedicoCorrente().getLogin().equalsIgnoreCase(utente.getText()) && Sessione.getMedicoCorrente().getPassword().equals(new String(password.getPassword()))) {
				accesso = true;
				setVisible(false);
			} else {
				MessageBox.ok("Utente non valido o password errata!", "Accesso non consentito", 0);
			}
		}
	}

	private class UtenteKeyListener extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {
			// Se viene premuto il tasto "enter", avvio l'azione prevista dal pulsante "Accedi"
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				accedi.doClick();
			}
		}
	}

	private class PasswordKeyListener extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {
			// Se viene premuto il tasto "enter", avvio l'azione prevista dal pulsante "Accedi"
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				accedi.doClick();
			}
		}
	}

	/**
	 * Questa variabile viene utilizzata dal form per sapere se l'utente ha fatto l'accesso o meno all'area riservata
	 */
	private boolean		accesso	= false;

	private JButton		accedi;
	private JLabel		labelPassword;
	private JPasswordField	password;
	private JLabel		labelUtente;
	private JTextField		utente;

	public MedicoLogin() {
		setBounds(100, 100, 320, 160);
		setTitle("Accesso area protetta");
		getContentPane().setLayout(null);

		// Creo e posiziono i controlli nel form
		utente = new JTextField();
		utente.addKeyListener(new UtenteKeyListener());
		utente.setBounds(90, 20, 200, 23);
		getContentPane().add(utente);

		labelUtente = new JLabel();
		labelUtente.setLabelFor(utente);
		labelUtente.setText("Utente");
		labelUtente.setBounds(20, 20, 70, 23);
		getContentPane().add(labelUtente);

		password = new JPasswordField();
		password.addKeyListener(new PasswordKeyListener());
		password.setBounds(90, 45, 200, 23);
		getContentPane().add(password);

		labelPassword = new JLabel();
		labelPassword.setLabelFor(password);
		labelPassword.setText("Password");
		labelPassword.setBounds(20, 45, 70, 23);
		getContentPane().add(labelPassword);

		accedi = new JButton();
		accedi.setMnemonic(KeyEvent.VK_A);
		accedi.addActionListener(new AccediActionListener());
		accedi.setToolTipText("Accedere all'area protetta");
		accedi.setText("Accedi");
		accedi.setBounds(91, 85, 130, 30);
		getContentPane().add(accedi);
		accedi.setIcon(Costanti.ICONAACCESSO);
	}

	@Override
	protected boolean isUnsaved() {
		return false;
	}

	@Override
	protected void save() throws Exception {
	}

	/**
	 * Avviato da chi ha richiamato il form, segnala quale sia stata l'operazione che l'utente ha compiuto
	 * 
	 * @return True se ha utilizzato la password giusta per entrare all'interno dell'area riservata, False se ha utilizzato la
	 *         password sbagliata o è uscito dall'area riservata
	 */
	public boolean isAccesso() {
		return accesso;
	}
}
