/*
 * Modal login window that looks up a MedicoUtente through MedicoUtenteManager.get with the typed
 * user name and password, and keeps it when found. Pressing Enter in either field clicks the
 * Accedi button, so keyboard and mouse both go through AccediActionListener. A match is stored and
 * the window hidden, which lets the blocking setVisible(true) of a modal dialog return so the
 * caller can read getMedico(). A null result shows an error and leaves the window open. The
 * constructor waits until Inizializzazione publishes its position, then places the window just
 * above it.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Caricamento;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.MedicoUtenteManager;
import com.calrafen.mercurio.model.MedicoUtente;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class Login extends JDialog {
    
    /*
     * ATTRIBUTES
     */
    private MedicoUtente            medico     = null;
    
    /*
     * CONTROLS
     */
    private JButton                 accedi;
    private JLabel                  labelPassword;
    private JLabel                  labelUtente;
    private JPasswordField          password;
    private JTextField              utente;
    
    private class AccediActionListener implements ActionListener {
        
        @Override
        public void actionPerformed(final ActionEvent e) {
            // Caricamento.caricato() is called on every attempt, before the lookup, whether or not
            // the login then succeeds.
            Caricamento.caricato();
            // The password characters are turned into a String for the lookup; a null result means
            // no user matched this pair.
            final MedicoUtente medicoTrovato = MedicoUtenteManager.get(utente.getText(), new String(password.getPassword()));
            if (medicoTrovato == null) {
                MessageBox.ok("Utente non valido o password errata!", "Login errato", 0);
            } else {
                // medico stays null until a successful attempt, so getMedico() returns null if the
                // window is closed without logging in.
                medico = medicoTrovato;
                setVisible(false);
            }
        }
        
    }
    
    private class UtenteKeyListener extends KeyAdapter {
        
        @Override
        public void keyPressed(final KeyEvent e) {
            // Enter reuses the button's action listener through doClick instead of repeating the
            // login logic.
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                accedi.doClick();
            }
        }
        
    }
    
    private class PasswordKeyListener extends KeyAdapter {
        
        @Override
        public void keyPressed(final KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                accedi.doClick();
            }
        }
        
    }
    
    public Login() {
        super(new Owner(Costanti.LOGOFINESTRAIMAGE));
        
        setBounds(100, 100, 320, 160);
        setModal(true);
        setResizable(false);
        setTitle("Login");
        
        getContentPane().setLayout(null);
        
        utente = new JTextField();
        utente.addKeyListener(new UtenteKeyListener());
        utente.setBounds(90, 20, 200, 23);
        getContentPane().add(utente);
        
        password = new JPasswordField();
        password.addKeyListener(new PasswordKeyListener());
        password.setBounds(90, 45, 200, 23);
        getContentPane().add(password);
        
        labelUtente = new JLabel();
        labelUtente.setLabelFor(utente);
        labelUtente.setText("Utente");
        labelUtente.setBounds(20, 20, 70, 23);
        getContentPane().add(labelUtente);
        
        labelPassword = new JLabel();
        labelPassword.setLabelFor(password);
        labelPassword.setText("Password");
        labelPassword.setBounds(20, 45, 70, 23);
        getContentPane().add(labelPassword);
        
        accedi = new JButton();
        accedi.setMnemonic(KeyEvent.VK_A);
        accedi.addActionListener(new AccediActionListener());
        accedi.setToolTipText("Accedere ad EUMED");
        accedi.setText("Accedi");
        accedi.setBounds(91, 85, 130, 30);
        getContentPane().add(accedi);
        
        // Icons
        accedi.setIcon(Costanti.ICONAUTENTE);
        // The button takes no focus, so Tab moves only between the two fields; Enter in either
        // field still reaches it through doClick.
        accedi.setFocusable(false);
        
        // Wait until the startup window has published its position
        while (Inizializzazione.getPositionAndSize() == null) {
            // Polls every 50 ms with no time limit; an interrupted sleep is ignored and the loop
            // simply checks again.
            try {
                Thread.sleep(50);
            } catch (final Exception e) {}
        }
        // Example: if Inizializzazione reports y = 400 and this window is 160 high, it is placed
        // at y = 240, so its bottom edge meets that position.
        setLocation(Inizializzazione.getPositionAndSize().x, Inizializzazione.getPositionAndSize().y - getSize().height);
    }
    
    /**
     * Null until a successful login.
     */
    public MedicoUtente getMedico() {
        return medico;
    }
    
}
