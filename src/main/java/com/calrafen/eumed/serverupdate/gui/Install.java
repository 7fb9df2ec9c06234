/*
 * Builds and runs the update wizard window: a header image, a tab folder holding the panels, and
 * Back, Next, Update and Cancel buttons. Back and Next walk the tabs. Update asks every panel to
 * prepare, then starts a worker thread that validates each updater, opens the shared database
 * connection in Parametri, runs each updater's execute and closes the connection. The worker
 * touches widgets only through syncExec, and two flags shared with the UI thread track whether an
 * update is running and whether it finished. setProgress must be called before Update is pressed,
 * because the progress panel is started and stopped around each run.
 */
package com.calrafen.eumed.serverupdate.gui;

import com.calrafen.eumed.serverupdate.Parametri;
import com.calrafen.eumed.serverupdate.Progress;
import com.calrafen.eumed.serverupdate.Updater;

import java.io.IOException;
import java.io.InputStream;
import java.sql.DriverManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class Install {
    private Progress progress;

    /**
     * True once the execute phase started and no updater failed; then Update and Cancel close the
     * window without asking.
     */
    private boolean eseguita = false;
    /**
     * True while the worker thread runs; the window's close box is ignored meanwhile. Volatile
     * because both the worker and the UI thread write it.
     */
    private volatile boolean installazione = false;

    private Shell shell = null;
    private CTabFolder corpo = null;
    private Button annulla = null;
    private Button indietro = null;
    private Button avanti = null;
    private Button aggiorna = null;
    private Label intestazione = null;

    public Install() {
        this.createShell();
    }

    public Shell getShell() {
        return this.shell;
    }

    public CTabFolder getCorpo() {
        return this.corpo;
    }

    private void createCorpo() {
        this.corpo = new CTabFolder(this.shell, SWT.BORDER);
        this.corpo.setTabHeight(23);
        this.corpo.setLocation(new Point(6, 58));
        this.corpo.setUnselectedCloseVisible(false);
        this.corpo.setSimple(false);
        this.corpo.setSize(new Point(535, 324));
        // When the tab folder itself receives focus, focus moves on into the selected tab's
        // content.
        this.corpo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                Install.this.corpoFocusGained();
            }
        });
        // Selecting a tab by click refreshes the Back and Next buttons.
        this.corpo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                Install.this.corpoSelected();
            }
        });
    }

    private void createIntestazione() {
        this.intestazione = new Label(this.shell, SWT.NONE);
        this.intestazione.setBounds(new Rectangle(6, 3, 536, 51));
        // The header image is loaded from the classpath through the system class loader; an
        // IOException leaves the label without an image.
        try {
            InputStream flusso = ClassLoader.getSystemClassLoader().getResource("img/Intestazione.png").openStream();
            try {
                final Image immagine = new Image(this.shell.getDisplay(), flusso);
                this.intestazione.setImage(immagine);
                // SWT images hold native resources, so the image is disposed together with the
                // label that shows it.
                this.intestazione.addDisposeListener(new DisposeListener() {
                    @Override
                    public void widgetDisposed(DisposeEvent e) {
                        immagine.dispose();
                    }
                });
            } finally {
                // The stream is closed once the image is built, whether or not that succeeded.
                flusso.close();
            }
        } catch (IOException e) {
        }
    }

    private void createShell() {
        this.shell = new Shell(SWT.DIALOG_TRIM);
        this.shell.setText("Aggiornamento EUMED");
        // A null layout lets the fixed locations and sizes set on each child stand.
        this.shell.setLayout(null);
        this.shell.setSize(new Point(553, 455));
        try {
            InputStream flusso = ClassLoader.getSystemClassLoader().getResource("img/Logo.png").openStream();
            try {
                final Image icona = new Image(this.shell.getDisplay(), flusso);
                this.shell.setImage(icona);
                this.shell.addDisposeListener(new DisposeListener() {
                    @Override
                    public void widgetDisposed(DisposeEvent e) {
                        icona.dispose();
                    }
                });
            } finally {
                flusso.close();
            }
        } catch (IOException e) {
        }

        // Cancels every native close. Outside an update the close goes through the same
        // confirmation as Cancel, which disposes the shell itself. During an update the close box
        // does nothing.
        this.shell.addShellListener(new ShellAdapter() {
            @Override
            public void shellClosed(ShellEvent e) {
                e.doit = false;
                if (!Install.this.installazione)
                    Install.this.annullaSelected();
            }
        });

        // Header and body are created before the buttons, which sit on one row at y 388, 130
        // pixels wide with 5-pixel gaps.
        this.createIntestazione();
        this.createCorpo();

        this.indietro = new Button(this.shell, SWT.NONE);
        this.indietro.setText("<< I&ndietro");
        this.indietro.setSize(new Point(130, 30));
        this.indietro.setLocation(new Point(6, 388));
        this.indietro.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                Install.this.indietroSelected();
            }
        });
        this.avanti = new Button(this.shell, SWT.NONE);
        this.avanti.setText("A&vanti >>");
        this.avanti.setSize(new Point(130, 30));
        this.avanti.setLocation(new Point(141, 388));
        this.avanti.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                Install.this.avantiSelected();
            }
        });
        this.aggiorna = new Button(this.shell, SWT.NONE);
        this.aggiorna.setText("A&ggiorna");
        this.aggiorna.setSize(new Point(130, 30));
        this.aggiorna.setLocation(new Point(276, 388));
        this.aggiorna.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                Install.this.aggiornaSelected();
            }
        });
        this.annulla = new Button(this.shell, SWT.NONE);
        this.annulla.setText("&Annulla");
        this.annulla.setSize(new Point(130, 30));
        this.annulla.setLocation(new Point(411, 388));
        this.annulla.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                Install.this.annullaSelected();
            }
        });
    }

    public void dispose() {
        this.indietro.dispose();
        this.avanti.dispose();
        this.avanti.dispose();
        this.annulla.dispose();
        this.indietro.dispose();
        this.corpo.dispose();
        this.intestazione.dispose();
        this.shell.dispose();
    }

    /**
     * The progress panel receives begin and end around each run and is passed to every validate
     * and execute.
     */
    public void setProgress(Progress avanzamento) {
        this.progress = avanzamento;
    }

    /**
     * Traverses to the next control inside the selected tab, so keyboard focus lands on a field
     * instead of the tab strip; this needs a selected tab.
     */
    private void corpoFocusGained() {
        this.corpo.getSelection().getControl().traverse(SWT.TRAVERSE_TAB_NEXT);
    }

    /**
     * Back is disabled on the first tab and Next on the last; with three tabs and the second
     * selected, both are enabled.
     */
    private void corpoSelected() {
        this.indietro.setEnabled(this.corpo.getItem(0) != this.corpo.getSelection());
        this.avanti.setEnabled(this.corpo.getItem(this.corpo.getItemCount() - 1) != this.corpo.getSelection());
    }

    /**
     * Once the update has finished, the window closes without showing the question, since the
     * short-circuit skips open. Otherwise it closes only on Yes.
     */
    private void annullaSelected() {
        MessageBox messaggio = new MessageBox(this.shell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
        messaggio.setText("EUMED");
        messaggio.setMessage("Abbandonare l'aggiornamento di EUMED?");
        if (this.eseguita || messaggio.open() == SWT.YES)
            this.shell.dispose();
    }

    /**
     * The index stays in range because Back is disabled on the first tab. setSelection fires no
     * selection event, so the buttons are refreshed explicitly.
     */
    private void indietroSelected() {
        this.corpo.setSelection(this.corpo.getItem(this.corpo.getSelectionIndex() - 1));
        this.corpoSelected();
    }

    /**
     * Next is disabled on the last tab, which keeps index + 1 in range.
     */
    private void avantiSelected() {
        this.corpo.setSelection(this.corpo.getItem(this.corpo.getSelectionIndex() + 1));
        this.corpoSelected();
    }

    /**
     * After a successful run this button reads Fine and simply closes the window.
     */
    private void aggiornaSelected() {
        if (this.eseguita) {
            this.shell.dispose();
            return;
        }
        // Every Pannello tab copies its input now, on the UI thread; the first one returning false
        // cancels the start before any state changes.
        for (CTabItem scheda : this.corpo.getItems())
            if (scheda.getControl() instanceof Pannello)
                if (!((Pannello) scheda.getControl()).prepare())
                    return;

        // The flag is raised before the thread starts, so closing the window is already blocked.
        this.installazione = true;
        this.updateShell(true);
        new Aggiorna().start();
    }

    /**
     * Must run on the UI thread; the worker calls it through syncExec. true locks every control
     * and starts the progress panel. false re-enables body, Cancel and Update, recomputes Back and
     * Next for the current tab and stops the progress panel.
     */
    private void updateShell(boolean install) {
        if (install) {
            this.corpo.setEnabled(false);
            this.annulla.setEnabled(false);
            this.aggiorna.setEnabled(false);
            this.indietro.setEnabled(false);
            this.avanti.setEnabled(false);
            this.progress.begin();
        }
        else {
            this.corpo.setEnabled(true);
            this.annulla.setEnabled(true);
            this.aggiorna.setEnabled(true);
            this.corpoSelected();
            this.progress.end();
        }
    }

    /**
     * Worker thread doing the update in three phases: validate all updaters, open the connection,
     * execute all updaters. A failing phase shows an error dialog and leaves the later phases
     * undone.
     */
    private class Aggiorna extends Thread {
        @Override
        public void run() {
            Install.this.installazione = true;
            // Updaters run in the order of Update.updaters; the first validation failure stops
            // this phase and restores the controls, so no connection is opened.
            for (Updater aggiornamento : Update.updaters) {
                try {
                    aggiornamento.validate(Install.this.progress);
                } catch (Exception eccezione) {
                    // Falls back to the exception's toString, so the dialog still has text when
                    // the exception carries no message.
                    final String messaggio = eccezione.getMessage() != null ? eccezione.getMessage() : eccezione.toString();
                    // Widget access goes through syncExec because this is not the UI thread; it is
                    // skipped when the window was already disposed.
                    if (!Install.this.shell.isDisposed())
                        Install.this.shell.getDisplay().syncExec(new Runnable() {
                            @Override
                            public void run() {
                                MessageBox errore = new MessageBox(Install.this.shell, SWT.ICON_ERROR | SWT.OK);
                                errore.setText("Errore");
                                errore.setMessage(messaggio);
                                errore.open();
                                Install.this.updateShell(false);
                            }
                        });
                    Install.this.installazione = false;

                    return;
                }
            }

            try {
                // Opens the shared connection from the driver, URL and credentials that a
                // successful validate stored in Parametri; every execute below uses it.
                Class.forName(Parametri.driver);
                Parametri.connection = DriverManager.getConnection(Parametri.url, Parametri.user, Parametri.password);
            } catch (Exception eccezione) {
                if (!Install.this.shell.isDisposed())
                    Install.this.shell.getDisplay().syncExec(new Runnable() {
                        @Override
                        public void run() {
                            MessageBox errore = new MessageBox(Install.this.shell, SWT.ICON_ERROR | SWT.OK);
                            errore.setText("Errore");
                            errore.setMessage("Impossibile connettersi al database!");
                            errore.open();
                            Install.this.updateShell(false);
                        }
                    });
                Install.this.installazione = false;

                return;
            }

            // Marked finished before executing. The first failing execute clears the flag and
            // stops the remaining updaters with break, so the connection is still closed below.
            Install.this.eseguita = true;
            for (Updater aggiornamento : Update.updaters) {
                try {
                    aggiornamento.execute(Install.this.progress);
                } catch (Exception eccezione) {
                    final String messaggio = eccezione.getMessage();
                    if (!Install.this.shell.isDisposed())
                        Install.this.shell.getDisplay().syncExec(new Runnable() {
                            @Override
                            public void run() {
                                MessageBox errore = new MessageBox(Install.this.shell, SWT.ICON_ERROR | SWT.OK);
                                errore.setText("Errore");
                                errore.setMessage(messaggio);
                                errore.open();
                            }
                        });
                    Install.this.eseguita = false;

                    break;
                }
            }

            try {
                // Closed whatever the outcome, ignoring close errors.
                Parametri.connection.close();
            } catch (Exception ignore) {
            }

            // Nothing is updated if the window is gone. On success only the Update button is
            // re-enabled, now labelled Fine, so pressing it disposes the window. On failure the
            // whole window is unlocked for another attempt.
            if (Install.this.shell.isDisposed());
            else if (Install.this.eseguita)
                Install.this.shell.getDisplay().syncExec(new Runnable() {
                    @Override
                    public void run() {
                        Install.this.aggiorna.setEnabled(true);
                        Install.this.aggiorna.setText("&Fine");
                        Install.this.aggiorna.setFocus();
                    }
                });
            else
                Install.this.shell.getDisplay().syncExec(new Runnable() {
                    @Override
                    public void run() {
                        Install.this.updateShell(false);
                    }
                });
            // Cleared last, so the close box stays blocked until the UI has been updated.
            Install.this.installazione = false;
        }
    }
}
