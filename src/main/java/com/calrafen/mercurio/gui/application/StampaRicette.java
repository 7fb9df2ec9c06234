/*
 * Shows a small progress popup on the application desktop while a visit's prescriptions are
 * optionally deleted, then rebuilt, saved and printed. The four kinds are handled through the
 * RicettaSsnAccertamento, RicettaSsnProdotto, RicettaBiancaAccertamento and RicettaBiancaProdotto
 * managers, always in that order. crea drives a full run: creaPannello builds or resets the shared
 * static widgets, elimina runs when re-creating, and each enabled kind gets a manager list that is
 * validated and saved before the lists go to stampa. stampa is public and can also be given
 * ready-made lists on its own. Every method is static and synchronized on the class, so only one
 * run at a time drives the shared widgets, and the nested calls from crea re-enter the same lock.
 */
package com.calrafen.mercurio.gui.application;

import com.calrafen.mercurio.gui.MessageBox;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.ParametroStampaManager;
import com.calrafen.mercurio.manager.RicettaBiancaAccertamentoManager;
import com.calrafen.mercurio.manager.RicettaBiancaProdottoManager;
import com.calrafen.mercurio.manager.RicettaSsnAccertamentoManager;
import com.calrafen.mercurio.manager.RicettaSsnProdottoManager;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.RicettaBiancaAccertamento;
import com.calrafen.mercurio.model.RicettaBiancaProdotto;
import com.calrafen.mercurio.model.RicettaSsnAccertamento;
import com.calrafen.mercurio.model.RicettaSsnProdotto;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Holds no instance state; all widgets are static fields that persist between runs and are reused
 * by every call.
 */
public class StampaRicette {

    /**
     * Popup container, null until the first creaPannello call and never rebuilt after that. Every
     * method that touches the widgets assumes it exists, which is why both public entry points
     * call creaPannello first.
     */
    private static JPanel     panel          = null;

    private static JPanel     panelRiga1     = null;
    private static JLabel     labelRiga1     = null;
    /**
     * Row one shows the phase: 1 while deleting, 2 while creating, 3 while saving and 4 while
     * printing, matching its maximum of 4.
     */
    private static JProgressBar progressBarRiga1 = null;

    private static JPanel     panelRiga2     = null;
    private static JLabel     labelRiga2     = null;
    /**
     * Row two steps once per kind within a phase, so it goes from 0 to 4 and is set back to 0
     * before the next phase.
     */
    private static JProgressBar progressBarRiga2 = null;

    private static JPanel     panelRiga3     = null;
    private static JLabel     labelRiga3     = null;
    /**
     * Row three counts single recipes within the current kind; its maximum is reset to the size of
     * each list before that list is walked.
     */
    private static JProgressBar progressBarRiga3 = null;

    /**
     * Builds the popup on the first call only, but resets every bar and label on every call. For
     * example, a run that ended with row one at 4 starts the next run at 0.
     */
    private static synchronized void creaPannello () {
        if (panel == null) {
            // The text field is never shown; it only lends its border and colors so the popup
            // matches text fields in the current look and feel.
            JTextField text = new JTextField ();

            panel = new JPanel ();
            panel.setOpaque (true);
            panel.setBorder (text.getBorder ());
            panel.setBackground (text.getBackground ());
            panel.setForeground (text.getForeground ());
            panel.setSize (300, 100);
            panel.setLayout (new BorderLayout ());
            // Anchors the 300 by 100 panel at the desktop's bottom-left corner: on a desktop 700
            // pixels high, y = 700 - 100 = 600. The position is computed once at creation, so a
            // later desktop resize does not move it.
            panel.setLocation (new Point (0, Sessione.getDesktop ().getSize ().height - panel.getSize ().height));
            panel.setVisible (false);

            // The popup layer keeps the panel above ordinary internal frames on the layered
            // desktop.
            Sessione.getDesktop ().add (panel, JLayeredPane.POPUP_LAYER);

            panelRiga1 = new JPanel ();
            panelRiga1.setOpaque (true);
            panelRiga1.setBorder (BorderFactory.createEmptyBorder ());
            panelRiga1.setBackground (text.getBackground ());
            panelRiga1.setForeground (text.getForeground ());
            panelRiga1.setLayout (new BorderLayout ());
            panelRiga1.setPreferredSize (new Dimension (0, 30));
            panelRiga1.setMaximumSize (new Dimension (0, 30));
            panelRiga1.setMinimumSize (new Dimension (0, 30));

            // Row one sits at the top, row two in the center and row three at the bottom of the
            // panel's BorderLayout.
            panel.add (panelRiga1, BorderLayout.NORTH);

            labelRiga1 = new JLabel ();
            labelRiga1.setVerticalTextPosition (SwingConstants.BOTTOM);
            labelRiga1.setVerticalAlignment (SwingConstants.BOTTOM);

            panelRiga1.add (labelRiga1);

            progressBarRiga1 = new JProgressBar ();
            progressBarRiga1.setPreferredSize (new Dimension (0, 15));
            // Four steps, one per phase.
            progressBarRiga1.setMaximum (4);

            panelRiga1.add (progressBarRiga1, BorderLayout.SOUTH);

            panelRiga2 = new JPanel ();
            panelRiga2.setOpaque (true);
            panelRiga2.setBorder (BorderFactory.createEmptyBorder ());
            panelRiga2.setBackground (text.getBackground ());
            panelRiga2.setForeground (text.getForeground ());
            panelRiga2.setLayout (new BorderLayout ());
            panelRiga2.setPreferredSize (new Dimension (0, 30));
            panelRiga2.setMaximumSize (new Dimension (0, 30));
            panelRiga2.setMinimumSize (new Dimension (0, 30));

            // Without a constraint BorderLayout puts this row in CENTER, so it takes whatever
            // height the top and bottom rows leave.
            panel.add (panelRiga2);

            labelRiga2 = new JLabel ();
            labelRiga2.setVerticalTextPosition (SwingConstants.BOTTOM);
            labelRiga2.setVerticalAlignment (SwingConstants.BOTTOM);

            panelRiga2.add (labelRiga2);

            progressBarRiga2 = new JProgressBar ();
            progressBarRiga2.setPreferredSize (new Dimension (0, 15));
            // Four steps, one per recipe kind.
            progressBarRiga2.setMaximum (4);

            panelRiga2.add (progressBarRiga2, BorderLayout.SOUTH);

            panelRiga3 = new JPanel ();
            panelRiga3.setOpaque (true);
            panelRiga3.setBorder (BorderFactory.createEmptyBorder ());
            panelRiga3.setBackground (text.getBackground ());
            panelRiga3.setForeground (text.getForeground ());
            panelRiga3.setLayout (new BorderLayout ());
            panelRiga3.setPreferredSize (new Dimension (0, 30));
            panelRiga3.setMaximumSize (new Dimension (0, 30));
            panelRiga3.setMinimumSize (new Dimension (0, 30));

            panel.add (panelRiga3, BorderLayout.SOUTH);

            labelRiga3 = new JLabel ();
            labelRiga3.setVerticalTextPosition (SwingConstants.BOTTOM);
            labelRiga3.setVerticalAlignment (SwingConstants.BOTTOM);

            panelRiga3.add (labelRiga3);

            progressBarRiga3 = new JProgressBar ();
            // No maximum here because each loop sets it to the size of its list before stepping.
            progressBarRiga3.setPreferredSize (new Dimension (0, 15));

            panelRiga3.add (progressBarRiga3, BorderLayout.SOUTH);
        }

        // This reset runs even when the widgets already existed, which is what clears the
        // leftovers of an earlier run.
        progressBarRiga1.setIndeterminate (false);
        progressBarRiga1.setValue (0);
        labelRiga1.setText ("");

        progressBarRiga2.setIndeterminate (false);
        progressBarRiga2.setValue (0);
        labelRiga2.setText ("");

        progressBarRiga3.setIndeterminate (false);
        progressBarRiga3.setValue (0);
        labelRiga3.setText ("");
    }

    /**
     * Deletes the recipes the visit already holds, taken from the visit's own lists rather than
     * from managers, for each kind whose flag is set. The parameter order lists SSN drugs first,
     * but tests are processed first. It stops at the first failure, shows a message and returns
     * false. Recipes deleted before the failure are not restored here. It relies on creaPannello
     * having run, which crea ensures.
     */
    private static synchronized boolean elimina (Visita visita, boolean ssnProdotto, boolean ssnAccertamento, boolean biancheProdotto, boolean biancheAccertamento) {
        labelRiga1.setText ("Eliminazione ricette visita ...");
        progressBarRiga1.setValue (1);
        // paintImmediately paints synchronously. If this runs on the event dispatch thread,
        // ordinary repaint requests would wait in the queue until the whole run returned, so the
        // popup would never show its intermediate steps.
        panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

        labelRiga2.setText ("SSR accertamenti ...");
        // Row two advances even when the kind is disabled or its list is null, so after the four
        // blocks it always reads 4 of 4.
        progressBarRiga2.setValue (progressBarRiga2.getValue () + 1);
        labelRiga3.setText ("");
        progressBarRiga3.setValue (0);
        panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

        if (ssnAccertamento && visita.getRicetteSsnAccertamento () != null) {
            // With 3 recipes the label reads "1 / 3 ...", "2 / 3 ...", "3 / 3 ..." before each
            // deletion, and the bar ends at 3.
            progressBarRiga3.setMaximum (visita.getRicetteSsnAccertamento ().size ());

            Iterator<RicettaSsnAccertamento> it = visita.getRicetteSsnAccertamento ().iterator ();
            while (it.hasNext ()) {
                RicettaSsnAccertamento ricetta = it.next ();
                try {
                    labelRiga3.setText ((progressBarRiga3.getValue () + 1) + " / " + progressBarRiga3.getMaximum () + " ...");
                    panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                    // Each recipe is wrapped in a fresh manager that performs the deletion.
                    new RicettaSsnAccertamentoManager (ricetta).elimina ();
                }
                catch (Exception ex) {
                    MessageBox.ok ("Si è verificato un errore nella stampa delle ricette!", "Ricette", 0);
                    // Returning false makes crea skip creation entirely and report failure.
                    return false;
                }
                progressBarRiga3.setValue (progressBarRiga3.getValue () + 1);
                panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);
            }
        }

        labelRiga2.setText ("SSR farmaci ...");
        progressBarRiga2.setValue (progressBarRiga2.getValue () + 1);
        labelRiga3.setText ("");
        progressBarRiga3.setValue (0);
        panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

        if (ssnProdotto && visita.getRicetteSsnProdotto () != null) {
            // Same per-item counting as the tests block, sized to the drug list.
            progressBarRiga3.setMaximum (visita.getRicetteSsnProdotto ().size ());

            Iterator<RicettaSsnProdotto> it = visita.getRicetteSsnProdotto ().iterator ();
            while (it.hasNext ()) {
                RicettaSsnProdotto ricetta = it.next ();
                try {
                    labelRiga3.setText ((progressBarRiga3.getValue () + 1) + " / " + progressBarRiga3.getMaximum () + " ...");
                    panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                    new RicettaSsnProdottoManager (ricetta).elimina ();
                }
                catch (Exception ex) {
                    MessageBox.ok ("Si è verificato un errore nella stampa delle ricette!", "Ricette", 0);
                    return false;
                }
                progressBarRiga3.setValue (progressBarRiga3.getValue () + 1);
                panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);
            }
        }

        labelRiga2.setText ("Bianche accertamenti ...");
        progressBarRiga2.setValue (progressBarRiga2.getValue () + 1);
        labelRiga3.setText ("");
        progressBarRiga3.setValue (0);
        panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

        if (biancheAccertamento && visita.getRicetteBiancheAccertamento () != null) {
            // Same per-item counting, sized to the list of bianca tests.
            progressBarRiga3.setMaximum (visita.getRicetteBiancheAccertamento ().size ());

            Iterator<RicettaBiancaAccertamento> it = visita.getRicetteBiancheAccertamento ().iterator ();
            while (it.hasNext ()) {
                RicettaBiancaAccertamento ricetta = it.next ();
                try {
                    labelRiga3.setText ((progressBarRiga3.getValue () + 1) + " / " + progressBarRiga3.getMaximum () + " ...");
                    panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                    new RicettaBiancaAccertamentoManager (ricetta).elimina ();
                }
                catch (Exception ex) {
                    MessageBox.ok ("Si è verificato un errore nella stampa delle ricette!", "Ricette", 0);
                    return false;
                }
                progressBarRiga3.setValue (progressBarRiga3.getValue () + 1);
                panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);
            }
        }

        labelRiga2.setText ("Bianche farmaci ...");
        progressBarRiga2.setValue (progressBarRiga2.getValue () + 1);
        labelRiga3.setText ("");
        progressBarRiga3.setValue (0);
        panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

        if (biancheProdotto && visita.getRicetteBiancheProdotto () != null) {
            // Same per-item counting, sized to the list of bianca drugs.
            progressBarRiga3.setMaximum (visita.getRicetteBiancheProdotto ().size ());

            Iterator<RicettaBiancaProdotto> it = visita.getRicetteBiancheProdotto ().iterator ();
            while (it.hasNext ()) {
                RicettaBiancaProdotto ricetta = it.next ();
                try {
                    labelRiga3.setText ((progressBarRiga3.getValue () + 1) + " / " + progressBarRiga3.getMaximum () + " ...");
                    panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                    new RicettaBiancaProdottoManager (ricetta).elimina ();
                }
                catch (Exception ex) {
                    MessageBox.ok ("Si è verificato un errore nella stampa delle ricette!", "Ricette", 0);
                    return false;
                }
                progressBarRiga3.setValue (progressBarRiga3.getValue () + 1);
                panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);
            }
        }

        return true;
    }

    /**
     * Returns true only if deletion (when ricrea is set), creation, saving and printing all
     * succeed. A false flag leaves the matching manager list null, so that kind is neither saved
     * nor printed. ricrea both triggers the preliminary deletion and is passed on to every
     * getManagers call. The panel is hidden on every path that reaches the end, successful or not.
     */
    public static synchronized boolean crea (Visita visita, boolean ricrea, boolean ssnProdotto, boolean ssnAccertamento, boolean biancheProdotto, boolean biancheAccertamento) {
        boolean errore = false;

        creaPannello ();
        panel.setVisible (true);

        // Short-circuit evaluation means elimina runs only when ricrea is true; if it then fails,
        // control goes to the else branch and nothing is created.
        if (!ricrea || elimina (visita, ssnProdotto, ssnAccertamento, biancheProdotto, biancheAccertamento)) {
            labelRiga1.setText ("Creazione ricette visita ...");
            // Enters phase 2 and restarts row two, which elimina left at 4.
            progressBarRiga1.setValue (2);
            progressBarRiga2.setValue (0);
            labelRiga3.setText ("");
            progressBarRiga3.setValue (0);
            panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

            try {
                labelRiga2.setText ("SSR accertamenti ...");
                progressBarRiga2.setValue (progressBarRiga2.getValue () + 1);
                panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                // The current doctor is read once and shared by the SSN test flag below and by
                // both bianca getManagers calls.
                MedicoUtente medicoCorrente = Sessione.getMedicoCorrente ();
                ImpostazioneMedico impostazioneMedico;

                // The third argument is computed inline. It is true only when a current doctor
                // exists, that doctor has settings, and isOmettiCodiciNT is set. Short-circuit
                // evaluation skips the settings lookup when there is no doctor. An exception from
                // any getManagers call lands in the outer catch with the generic print-error
                // message.
                List<RicettaSsnAccertamentoManager> managersAccertamenti = ssnAccertamento ?
                    RicettaSsnAccertamentoManager.getManagers (visita, ricrea,
                    medicoCorrente != null &&
                    (impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente (medicoCorrente)) != null &&
                    impostazioneMedico.isOmettiCodiciNT ()) : null;

                labelRiga2.setText ("SSR farmaci ...");
                progressBarRiga2.setValue (progressBarRiga2.getValue () + 1);
                panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                List<RicettaSsnProdottoManager> managersProdotti = ssnProdotto ? RicettaSsnProdottoManager.getManagers (visita, ricrea) : null;

                labelRiga2.setText ("Bianche accertamenti ...");
                progressBarRiga2.setValue (progressBarRiga2.getValue () + 1);
                panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                List<RicettaBiancaAccertamentoManager> managersBiancheAccertamenti = biancheAccertamento ? RicettaBiancaAccertamentoManager.getManagers (visita, medicoCorrente, ricrea) : null;

                labelRiga2.setText ("Bianche farmaci ...");
                progressBarRiga2.setValue (progressBarRiga2.getValue () + 1);
                panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                // After this line all four lists exist or are null; nothing has been written yet,
                // since saving happens only in the loops below.
                List<RicettaBiancaProdottoManager> managersBiancheProdotti = biancheProdotto ? RicettaBiancaProdottoManager.getManagers (visita, medicoCorrente, ricrea) : null;

                if (!errore) {
                    labelRiga1.setText ("Salvataggio ricette visita ...");
                    // Enters phase 3 and restarts row two for the saving pass.
                    progressBarRiga1.setValue (3);
                    progressBarRiga2.setValue (0);
                    panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);
                }

                if (!errore) {
                    labelRiga2.setText ("SSR accertamenti ...");
                    progressBarRiga2.setValue (progressBarRiga2.getValue () + 1);
                    labelRiga3.setText ("");
                    progressBarRiga3.setValue (0);
                    panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                    // valida runs before salva, so an invalid recipe is never saved. A validation
                    // failure shows the exception's own message, while a save failure shows a
                    // generic one. Either case breaks the loop, and errore then skips the
                    // remaining kinds and printing. Recipes saved earlier in the run stay saved.
                    if (managersAccertamenti != null) {
                        progressBarRiga3.setMaximum (managersAccertamenti.size ());

                        Iterator<RicettaSsnAccertamentoManager> it = managersAccertamenti.iterator ();
                        while (it.hasNext ()) {
                            RicettaSsnAccertamentoManager manager = it.next ();

                            labelRiga3.setText ((progressBarRiga3.getValue () + 1) + " / " + progressBarRiga3.getMaximum () + " ...");
                            panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                            try {
                                manager.valida ();
                            }
                            catch (Exception ex) {
                                errore = true;
                                MessageBox.ok (ex.getMessage (), "Ricette", 0);
                                break;
                            }

                            try {
                                manager.salva ();
                            }
                            catch (Exception ex) {
                                errore = true;
                                MessageBox.ok ("Si è verificato un errore nel salvataggio delle ricette!", "Ricette", 0);
                                break;
                            }
                            progressBarRiga3.setValue (progressBarRiga3.getValue () + 1);
                            panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);
                        }
                    }
                }

                if (!errore) {
                    labelRiga2.setText ("SSR farmaci ...");
                    progressBarRiga2.setValue (progressBarRiga2.getValue () + 1);
                    labelRiga3.setText ("");
                    progressBarRiga3.setValue (0);
                    panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                    // Same validate-then-save rule as the SSN tests loop; reached only if no
                    // earlier kind failed.
                    if (managersProdotti != null) {
                        progressBarRiga3.setMaximum (managersProdotti.size ());

                        Iterator<RicettaSsnProdottoManager> it = managersProdotti.iterator ();
                        while (it.hasNext ()) {
                            RicettaSsnProdottoManager manager = it.next ();

                            labelRiga3.setText ((progressBarRiga3.getValue () + 1) + " / " + progressBarRiga3.getMaximum () + " ...");
                            panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                            try {
                                manager.valida ();
                            }
                            catch (Exception ex) {
                                errore = true;
                                MessageBox.ok (ex.getMessage (), "Ricette", 0);
                                break;
                            }

                            try {
                                manager.salva ();
                            }
                            catch (Exception ex) {
                                errore = true;
                                MessageBox.ok ("Si è verificato un errore nel salvataggio delle ricette!", "Ricette", 0);
                                break;
                            }
                            progressBarRiga3.setValue (progressBarRiga3.getValue () + 1);
                            panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);
                        }
                    }
                }

                if (!errore) {
                    labelRiga2.setText ("Bianche accertamenti ...");
                    progressBarRiga2.setValue (progressBarRiga2.getValue () + 1);
                    labelRiga3.setText ("");
                    progressBarRiga3.setValue (0);
                    panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                    // Same validate-then-save rule for bianca tests; reached only if both SSN
                    // kinds saved without error.
                    if (managersBiancheAccertamenti != null) {
                        progressBarRiga3.setMaximum (managersBiancheAccertamenti.size ());

                        Iterator<RicettaBiancaAccertamentoManager> it = managersBiancheAccertamenti.iterator ();
                        while (it.hasNext ()) {
                            RicettaBiancaAccertamentoManager manager = it.next ();

                            labelRiga3.setText ((progressBarRiga3.getValue () + 1) + " / " + progressBarRiga3.getMaximum () + " ...");
                            panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                            try {
                                manager.valida ();
                            }
                            catch (Exception ex) {
                                errore = true;
                                MessageBox.ok (ex.getMessage (), "Ricette", 0);
                                break;
                            }

                            try {
                                manager.salva ();
                            }
                            catch (Exception ex) {
                                errore = true;
                                MessageBox.ok ("Si è verificato un errore nel salvataggio delle ricette!", "Ricette", 0);
                                break;
                            }
                            progressBarRiga3.setValue (progressBarRiga3.getValue () + 1);
                            panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);
                        }
                    }
                }

                if (!errore) {
                    labelRiga2.setText ("Bianche farmaci ...");
                    progressBarRiga2.setValue (progressBarRiga2.getValue () + 1);
                    labelRiga3.setText ("");
                    progressBarRiga3.setValue (0);
                    panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                    // Same validate-then-save rule for bianca drugs, the last kind saved before
                    // printing.
                    if (managersBiancheProdotti != null) {
                        progressBarRiga3.setMaximum (managersBiancheProdotti.size ());

                        Iterator<RicettaBiancaProdottoManager> it = managersBiancheProdotti.iterator ();
                        while (it.hasNext ()) {
                            RicettaBiancaProdottoManager manager = it.next ();

                            labelRiga3.setText ((progressBarRiga3.getValue () + 1) + " / " + progressBarRiga3.getMaximum () + " ...");
                            panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                            try {
                                manager.valida ();
                            }
                            catch (Exception ex) {
                                errore = true;
                                MessageBox.ok (ex.getMessage (), "Ricette", 0);
                                break;
                            }

                            try {
                                manager.salva ();
                            }
                            catch (Exception ex) {
                                errore = true;
                                MessageBox.ok ("Si è verificato un errore nel salvataggio delle ricette!", "Ricette", 0);
                                break;
                            }
                            progressBarRiga3.setValue (progressBarRiga3.getValue () + 1);
                            panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);
                        }
                    }
                }

                if (!errore) {
                    // Printing gets the same lists, including nulls for disabled kinds. stampa
                    // calls creaPannello again, which resets all three rows before phase 4, and it
                    // hides the panel itself.
                    errore = !stampa (managersAccertamenti, managersProdotti, managersBiancheAccertamenti, managersBiancheProdotti);
                }
            }
            catch (Exception ex) {
                // Catches anything thrown outside the inner try blocks, such as from getManagers,
                // the settings lookup or stampa.
                errore = true;
                MessageBox.ok ("Si è verificato un errore nella stampa delle ricette!", "Ricette", 0);
            }
        } else {
            // elimina has already shown its own message, so only the result is set here.
            errore = true;
        }

        // Hides the popup whatever the outcome, so it does not linger over the desktop after a
        // failure.
        panel.setVisible (false);

        return !errore;
    }

    /**
     * Prints every recipe in the given lists, skipping null lists, in the same fixed kind order.
     * Unlike saving, a print failure does not stop the run: the error is recorded, the remaining
     * recipes are still printed, and one summary message follows at the end. The printer names
     * read here are used only to decide whether to show paper reminders; they are not passed to
     * the managers.
     */
    public static synchronized boolean stampa (List<RicettaSsnAccertamentoManager> managersSsnAccertamenti, List<RicettaSsnProdottoManager> managersSsnProdotti, List<RicettaBiancaAccertamentoManager> managersBiancheAccertamento, List<RicettaBiancaProdottoManager> managersBiancheProdotto) {
        creaPannello ();

        boolean errore = false;

        // When the current doctor has no settings, both printer names stay null, and both
        // reminders are then treated as needed.
        ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente (Sessione.getMedicoCorrente ());

        String stampanteRicetteRosse = impostazioneMedico == null ? null : new ParametroStampaManager (impostazioneMedico, ParametroStampaManager.RICETTASSN_NOME).getTO ().getPrinterName ();
        // A bianca printer setting equal to "4", in any letter case, selects the A4 portrait print
        // parameters; any other value selects A5 portrait.
        String stampanteRicetteBianche = impostazioneMedico == null ? null : new ParametroStampaManager (impostazioneMedico, impostazioneMedico.getStampanteRicetteBianche ().equalsIgnoreCase ("4") ?
                ParametroStampaManager.ISOA4PORTRAIT_NOME : ParametroStampaManager.ISOA5PORTRAIT_NOME).getTO ().getPrinterName ();

        panel.setVisible (true);

        labelRiga1.setText ("Stampa ricette visita ...");
        // Phase 4 of row one; rows two and three were already reset by creaPannello.
        progressBarRiga1.setValue (4);
        panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

        // il promemoria sul cambio carta serve solo quando rosse e bianche escono dalla stessa stampante
        boolean stessaStampanteBiancheRosse = UtilitaString.valorizeOrNull (stampanteRicetteRosse) == null ||
                UtilitaString.valorizeOrNull (stampanteRicetteBianche) == null ||
                stampanteRicetteBianche.equals (stampanteRicetteRosse);

        // The SSN reminder is wanted only when both an SSN kind and a bianca kind have recipes.
        // For example, 2 SSN tests and 1 bianca drug give true, while SSN lists alone give false.
        // It is then shown only if the printers count as the same: names "A" and "A" show it, "A"
        // and "B" do not, and a name for which valorizeOrNull yields null counts as the same
        // printer.
        boolean mostraMessaggioStampanteRosse = (managersSsnAccertamenti != null && !managersSsnAccertamenti.isEmpty () ||
                managersSsnProdotti != null && !managersSsnProdotti.isEmpty ()) &&
                (managersBiancheAccertamento != null && !managersBiancheAccertamento.isEmpty () ||
                managersBiancheProdotto != null && !managersBiancheProdotto.isEmpty ());

        labelRiga2.setText ("SSR accertamenti ...");
        progressBarRiga2.setValue (progressBarRiga2.getValue () + 1);
        labelRiga3.setText ("");
        progressBarRiga3.setValue (0);
        panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

        if (managersSsnAccertamenti != null) {
            progressBarRiga3.setMaximum (managersSsnAccertamenti.size ());

            Iterator<RicettaSsnAccertamentoManager> it = managersSsnAccertamenti.iterator ();
            while (it.hasNext ()) {
                RicettaSsnAccertamentoManager manager = it.next ();
                try {
                    if (mostraMessaggioStampanteRosse) {
                        if (stessaStampanteBiancheRosse) {
                            MessageBox.ok ("Assicurarsi di avere messo i moduli delle\nricette SSR/SSN nella stampante approriata.", "Ricette", 2);
                        }
                        // The flag is cleared after the first recipe whether or not the message
                        // appeared, so at most one SSN reminder is shown across both SSN loops.
                        mostraMessaggioStampanteRosse = false;
                    }

                    labelRiga3.setText ((progressBarRiga3.getValue () + 1) + " / " + progressBarRiga3.getMaximum () + " ...");
                    panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                    // SSN printing takes the doctor and the session settings; bianca printing
                    // below takes only the doctor.
                    manager.stampa (Sessione.getMedicoCorrente (), Sessione.getImpostazioni ());
                }
                catch (Exception ex) {
                    // The failure is only recorded; the progress still advances and the loop moves
                    // on to the next recipe.
                    errore = true;
                }
                progressBarRiga3.setValue (progressBarRiga3.getValue () + 1);
                panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);
            }
        }

        labelRiga2.setText ("SSR farmaci ...");
        progressBarRiga2.setValue (progressBarRiga2.getValue () + 1);
        labelRiga3.setText ("");
        progressBarRiga3.setValue (0);
        panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

        if (managersSsnProdotti != null) {
            // Same per-item printing as the SSN tests loop; the shared reminder flag may already
            // have been cleared there.
            progressBarRiga3.setMaximum (managersSsnProdotti.size ());

            Iterator<RicettaSsnProdottoManager> it = managersSsnProdotti.iterator ();
            while (it.hasNext ()) {
                RicettaSsnProdottoManager manager = it.next ();
                try {
                    if (mostraMessaggioStampanteRosse) {
                        if (stessaStampanteBiancheRosse) {
                            MessageBox.ok ("Assicurarsi di avere messo i moduli delle\nricette SSR/SSN nella stampante approriata.", "Ricette", 2);
                        }
                        mostraMessaggioStampanteRosse = false;
                    }

                    labelRiga3.setText ((progressBarRiga3.getValue () + 1) + " / " + progressBarRiga3.getMaximum () + " ...");
                    panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                    manager.stampa (Sessione.getMedicoCorrente (), Sessione.getImpostazioni ());
                }
                catch (Exception ex) {
                    errore = true;
                }
                progressBarRiga3.setValue (progressBarRiga3.getValue () + 1);
                panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);
            }
        }

        // && binds tighter than ||, so this reads as (settings exist and always-ask is set) or
        // (both kinds have recipes). For example, bianca recipes alone with always-ask set give
        // true. The message still needs matching printers, so with different printer names it
        // never appears, even with always-ask set.
        boolean mostraMessaggioStampanteBianche = impostazioneMedico != null && impostazioneMedico.isChiediSempreCartaBianche () ||
                (managersSsnAccertamenti != null && !managersSsnAccertamenti.isEmpty () ||
                managersSsnProdotti != null && !managersSsnProdotti.isEmpty ()) &&
                (managersBiancheAccertamento != null && !managersBiancheAccertamento.isEmpty () ||
                managersBiancheProdotto != null && !managersBiancheProdotto.isEmpty ());

        labelRiga2.setText ("Bianche accertamenti ...");
        progressBarRiga2.setValue (progressBarRiga2.getValue () + 1);
        labelRiga3.setText ("");
        progressBarRiga3.setValue (0);
        panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

        if (managersBiancheAccertamento != null) {
            progressBarRiga3.setMaximum (managersBiancheAccertamento.size ());

            Iterator<RicettaBiancaAccertamentoManager> it = managersBiancheAccertamento.iterator ();
            while (it.hasNext ()) {
                RicettaBiancaAccertamentoManager manager = it.next ();
                try {
                    if (mostraMessaggioStampanteBianche) {
                        if (stessaStampanteBiancheRosse) {
                            MessageBox.ok ("Assicurarsi di avere messo la carta adatta alle\nricette bianche nella stampante approriata.", "Ricette", 2);
                        }
                        // As with the SSN reminder, clearing the flag here limits the bianca
                        // reminder to one appearance across both bianca loops.
                        mostraMessaggioStampanteBianche = false;
                    }

                    labelRiga3.setText ((progressBarRiga3.getValue () + 1) + " / " + progressBarRiga3.getMaximum () + " ...");
                    panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                    // Each failure is only recorded, so every remaining bianca recipe is still
                    // attempted.
                    manager.stampa (Sessione.getMedicoCorrente ());
                }
                catch (Exception e) {
                    errore = true;
                }
                progressBarRiga3.setValue (progressBarRiga3.getValue () + 1);
                panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);
            }
        }

        labelRiga2.setText ("Bianche farmaci ...");
        progressBarRiga2.setValue (progressBarRiga2.getValue () + 1);
        labelRiga3.setText ("");
        progressBarRiga3.setValue (0);
        panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

        if (managersBiancheProdotto != null) {
            // Same per-item printing for bianca drugs, sharing the reminder flag with the bianca
            // tests loop.
            progressBarRiga3.setMaximum (managersBiancheProdotto.size ());

            Iterator<RicettaBiancaProdottoManager> it = managersBiancheProdotto.iterator ();
            while (it.hasNext ()) {
                RicettaBiancaProdottoManager manager = it.next ();
                try {
                    if (mostraMessaggioStampanteBianche) {
                        if (stessaStampanteBiancheRosse) {
                            MessageBox.ok ("Assicurarsi di avere messo la carta adatta alle\nricette bianche nella stampante approriata.", "Ricette", 2);
                        }
                        mostraMessaggioStampanteBianche = false;
                    }

                    labelRiga3.setText ((progressBarRiga3.getValue () + 1) + " / " + progressBarRiga3.getMaximum () + " ...");
                    panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);

                    manager.stampa (Sessione.getMedicoCorrente ());
                }
                catch (Exception e) {
                    errore = true;
                }
                progressBarRiga3.setValue (progressBarRiga3.getValue () + 1);
                panel.paintImmediately (0, 0, panel.getSize ().width, panel.getSize ().height);
            }
        }

        panel.setVisible (false);

        // Several failed recipes still produce a single message, and the false result is what
        // makes crea report failure.
        if (errore) {
            MessageBox.ok ("Si è verificato un errore nella stampa di una o più ricette!", "Ricette", 0);
            return false;
        }

        return true;
    }
}
