/*
 * Small modal dialog that runs a backup to the path taken from the session settings. Each click of
 * Esegui starts an Avvia thread, which disables the button, sets the progress bar to indeterminate
 * and calls BackupManager.eseguiBackup. The esecuzione flag is shared with closing(), which
 * refuses to close the window while a backup is running. On success the dialog reports it and
 * hides; on failure it shows an error and re-enables the button for another try.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.BackupManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

@SuppressWarnings("serial")
public class BackupEsecuzione extends Modal {

    private class EseguiActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Each click starts a new thread; the button is disabled only once that thread runs.
            new Avvia().start();
        }
    }

    private class Avvia extends Thread {

        @Override
        public void run() {
            esegui.setFocusable(false);
            // The flag is set before the backup starts, so closing() blocks the window for the
            // whole run.
            esecuzione = true;
            esegui.setEnabled(false);
            progressBar.setIndeterminate(true);
            // The result is a boolean, so success and failure are shown only as the two fixed
            // messages below.
            if (BackupManager.eseguiBackup(Sessione.getImpostazioni().getPercorsoBackup())) {
                MessageBox.ok("Backup completato correttamente.", "Backup", JOptionPane.INFORMATION_MESSAGE);
                setVisible(false);
            } else {
                MessageBox.ok("Si è verificato un errore nell'esecuzione del backup!", "Backup", JOptionPane.ERROR_MESSAGE);
            }
            // These steps run after both the success and the failure message, putting the dialog
            // back in its idle state.
            progressBar.setIndeterminate(false);
            esegui.setEnabled(true);
            esecuzione = false;
            esegui.setFocusable(true);
            esegui.requestFocusInWindow();
        }
    }

    private boolean esecuzione = false;

    private JButton esegui;
    private JProgressBar progressBar;

    public BackupEsecuzione() {
        setSize(175, 125);
        setTitle("Backup");
        getContentPane().setLayout(null);

        progressBar = new JProgressBar();
        progressBar.setBounds(20, 20, 130, 15);
        getContentPane().add(progressBar);

        esegui = new JButton();
        esegui.addActionListener(new EseguiActionListener());
        esegui.setMnemonic(KeyEvent.VK_E);
        esegui.setText("Esegui");
        esegui.setBounds(20, 50, 130, 30);
        getContentPane().add(esegui);
        esegui.setIcon(Costanti.ICONABACKUP);
    }

    @Override
    protected boolean closing() {
        // While the backup is running, the user gets an explanation and closing() returns false.
        if (esecuzione) MessageBox.ok("Non è possibile chiudere la finestra\nmentre si sta eseguendo il backup!", "Backup", JOptionPane.ERROR_MESSAGE);
        return !esecuzione;
    }

    @Override
    protected boolean isUnsaved() {
        return false;
    }

    @Override
    protected void save() throws Exception {}
}
