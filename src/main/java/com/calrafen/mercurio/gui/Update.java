/*
 * Modal progress dialog for an update, with three labelled progress bars for levels 0, 1 and 2. It
 * passes itself as an Install.Listener to UtilitaVersione.aggiorna, which runs on a new thread
 * once the window has opened. The step callbacks drive the bars. finish runs
 * UtilitaVersione.aggiornatore and then hides the dialog, and error records the failure and hides
 * it. Hiding ends the caller's setVisible(true), after which isErrore tells whether the update
 * failed.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.eumed.commons.Install;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.util.UtilitaVersione;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class Update extends JDialog implements Install.Listener {

    /**
     * Set to true only by error or by an exception from aggiornatore, and never reset.
     */
    private boolean errore = false;
    private JLabel labelLivello2;
    private JProgressBar progressBarLivello2;
    private JLabel labelLivello1;
    private JProgressBar progressBarLivello1;
    private JLabel labelLivello0;
    private JProgressBar progressBarLivello0;

    public Update() {
        super(new Owner(Costanti.LOGOFINESTRAIMAGE));
        setBounds(100, 100, 350, 180);
        setModal(true);
        setResizable(false);
        setTitle("Aggiornamento");
        getContentPane().setLayout(null);
        {
            this.progressBarLivello0 = new JProgressBar();
            this.progressBarLivello0.setBounds(20, 35, 300, 20);
            getContentPane().add(this.progressBarLivello0);
        }
        {
            this.labelLivello0 = new JLabel();
            this.labelLivello0.setBounds(20, 20, 300, 15);
            this.labelLivello0.setLabelFor(this.progressBarLivello0);
            getContentPane().add(this.labelLivello0);
        }
        {
            this.progressBarLivello1 = new JProgressBar();
            this.progressBarLivello1.setBounds(20, 75, 300, 20);
            getContentPane().add(this.progressBarLivello1);
        }
        {
            this.labelLivello1 = new JLabel();
            this.labelLivello1.setBounds(20, 60, 300, 15);
            this.labelLivello1.setLabelFor(this.progressBarLivello1);
            getContentPane().add(this.labelLivello1);
        }
        {
            this.progressBarLivello2 = new JProgressBar();
            this.progressBarLivello2.setBounds(20, 115, 300, 20);
            getContentPane().add(this.progressBarLivello2);
        }
        {
            this.labelLivello2 = new JLabel();
            this.labelLivello2.setBounds(20, 100, 300, 15);
            this.labelLivello2.setLabelFor(this.progressBarLivello2);
            getContentPane().add(this.labelLivello2);
        }
    }

    @Override
    public void setVisible(final boolean visibile) {
        // The worker starts when the dialog has opened: showing a modal dialog blocks until it is
        // hidden, and a worker that finished before the show would hide it too early, leaving it
        // open with nobody to close it.
        if (visibile) {
            // A window listener is added on each show, and only the windowOpened event starts the
            // update thread.
            addWindowListener(new WindowAdapter() {

                @Override
                public void windowOpened(final WindowEvent e) {
                    new Thread() {

                        @Override
                        public void run() {
                            UtilitaVersione.aggiorna(Update.this);
                        }
                    }.start();
                }
            });
        }
        super.setVisible(visibile);
    }

    @Override
    public void step(final int level, final String title, final boolean indeterminate, final int percent) {
        // Each level updates its own label and bar, and levels other than 0, 1 and 2 are ignored.
        switch (level) {
            case 0:
                this.labelLivello0.setText(title);
                this.progressBarLivello0.setIndeterminate(indeterminate);
                // The value is set even in indeterminate mode, so it is shown once indeterminate
                // is turned off again.
                this.progressBarLivello0.setValue(percent);
                break;
            case 1:
                this.labelLivello1.setText(title);
                this.progressBarLivello1.setIndeterminate(indeterminate);
                this.progressBarLivello1.setValue(percent);
                break;
            case 2:
                this.labelLivello2.setText(title);
                this.progressBarLivello2.setIndeterminate(indeterminate);
                this.progressBarLivello2.setValue(percent);
                break;
        }
    }

    @Override
    public void finish() {
        try {
            // An exception from aggiornatore marks the run as failed, and the dialog is hidden
            // either way.
            UtilitaVersione.aggiornatore();
        } catch (final Exception e) {
            this.errore = true;
        }
        setVisible(false);
    }

    @Override
    public void error(final Exception ex) {
        // The exception is not kept, so callers learn only that the update failed through
        // isErrore.
        this.errore = true;
        setVisible(false);
    }

    public boolean isErrore() {
        return this.errore;
    }
}
