/*
 * Window with two buttons that start a synchronization on a background thread: Ricevi runs
 * IntegratoreManager.update and Invia runs IntegratoreManager.commit, each with
 * Sessione.getImpostazioni(). Each button's listener first checks that
 * Sessione.getSessioniPaziente() is null or empty, and otherwise refuses with a message. While the
 * Avvia thread runs, the esecuzione flag is true, both buttons are disabled and the progress bar
 * is indeterminate. closing() reads the same flag to refuse closing the window mid-run. When the
 * thread finishes, the controls are restored and focus returns to the button that started the run.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.manager.integratore.IntegratoreManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JProgressBar;

public class IntegratoreSincronizzazione extends Modal {
    
    /*
     * ATTRIBUTES
	 */
    private boolean                 esecuzione  = false;
    
    /*
     * CONTROLS
     */
    private JButton                 invia;
    private JButton                 ricevi;
    private JProgressBar            progressBar;
    
    /**
     * Worker thread for one run; the inviare flag chooses commit (true, from Invia) or update
     * (false, from Ricevi).
     */
    private class Avvia extends Thread {
        
        private final boolean inviare;
        
        private Avvia(final boolean inviare) {
            this.inviare = inviare;
        }
        
        @Override
        public void run() {
            
            // Both buttons are made unfocusable and disabled before the long call so that neither
            // can start a second run until this one ends; esecuzione is set in between so
            // closing() refuses to close meanwhile.
            ricevi.setFocusable(false);
            invia.setFocusable(false);
            esecuzione = true;
            ricevi.setEnabled(false);
            invia.setEnabled(false);
            progressBar.setIndeterminate(true);
            try {
                if (inviare) {
                    // Any exception from either call is caught and reported; which message appears
                    // depends only on whether an exception was thrown.
                    IntegratoreManager.commit(Sessione.getImpostazioni());
                } else {
                    IntegratoreManager.update(Sessione.getImpostazioni());
                }
                MessageBox.ok("Sincronizzazione completata correttamente.", "Integratore", 1);
            } catch (final Exception ex) {
                MessageBox.ok("Si è verificato un errore nell'esecuzione della sincronizzazione!", "Integratore", 0);
            }
            // These restore steps run after both the success and the failure path, since the catch
            // does not rethrow; focus then goes back to whichever button started this run.
            progressBar.setIndeterminate(false);
            ricevi.setEnabled(true);
            invia.setEnabled(true);
            esecuzione = false;
            ricevi.setFocusable(true);
            invia.setFocusable(true);
            if (inviare) {
                invia.requestFocusInWindow();
            } else {
                ricevi.requestFocusInWindow();
            }
        }
        
    }
    
    private class RiceviActionListener implements ActionListener {
        
        @Override
        public void actionPerformed(final ActionEvent e) {
            // A run starts only when there are no patient sessions: a null list and a list of size
            // 0 both count as none.
            if ((Sessione.getSessioniPaziente() == null) || (Sessione.getSessioniPaziente().size() <= 0)) {
                new Avvia(false).start();
            } else {
                MessageBox.ok("E' necessario chiudere tutti i pazienti!", "Integratore", 0);
            }
        }
        
    }
    
    private class InviaActionListener implements ActionListener {
        
        @Override
        public void actionPerformed(final ActionEvent e) {
            if ((Sessione.getSessioniPaziente() == null) || (Sessione.getSessioniPaziente().size() <= 0)) {
                new Avvia(true).start();
            } else {
                MessageBox.ok("E' necessario chiudere tutti i pazienti!", "Integratore", 0);
            }
        }
        
    }
    
    public IntegratoreSincronizzazione() {
        setSize(175, 160);
        setTitle("Integratore");
        
        getContentPane().setLayout(null);
        
        progressBar = new JProgressBar();
        progressBar.setBounds(20, 20, 130, 15);
        getContentPane().add(progressBar);
        
        ricevi = new JButton();
        ricevi.addActionListener(new RiceviActionListener());
        ricevi.setMnemonic(KeyEvent.VK_R);
        ricevi.setText("Ricevi");
        ricevi.setBounds(20, 50, 130, 30);
        getContentPane().add(ricevi);
        
        invia = new JButton();
        invia.addActionListener(new InviaActionListener());
        invia.setMnemonic(KeyEvent.VK_I);
        invia.setText("Invia");
        invia.setBounds(20, 85, 130, 30);
        getContentPane().add(invia);
        
    }
    
    @Override
    protected boolean closing() {
        if (esecuzione) {
            MessageBox.ok("Non è possibile chiudere la finestra\nmentre si sta eseguendo una sincronizzazione!", "Integratore", 0);
        }
        return !esecuzione;
    }
    
    @Override
    protected boolean isUnsaved() {
        return false;
    }
    
    @Override
    protected void save() throws Exception {}
    
}
