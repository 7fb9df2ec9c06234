package com.calrafen.mercurio.gui;
import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoDettaglioManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.MacroAccertamentoManager;
import com.calrafen.mercurio.manager.MotivazioneAccertamentoManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.PrioritaAccertamentoManager;
import com.calrafen.mercurio.manager.RisultatoAccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsitoDettaglio;
import com.calrafen.mercurio.model.DocumentoAccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaString;
import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.JTextComponent;

public class AccertamentoPrescrizione extends Form {
    
    /** The visita. */
    private Visita visita;
    
    /** The AccertamentoPrescrittoEsitoManager. */
    private AccertamentoPrescrittoEsitoManager accertamentoPrescrittoEsitoManager;
    
    /** The RisultatoAccertamentoPrescrittoEsitoManager. */
    private RisultatoAccertamentoPrescrittoEsitoManager risultatoAccertamentoPrescrittoEsitoManager;
    
    /** The MotivazioneAccertamentoManager. */
    private MotivazioneAccertamentoManager motivazioneAccertamentoManager;
    
    /** The MacroAccertamentoManager. */
    private MacroAccertamentoManager macroAccertamentoManager;
    
    /** The PrioritaAccertamentoManager. */
    private PrioritaAccertamentoManager prioritaAccertamentoManager;
    
    /** The PazienteManager. */
    private PazienteManager pazienteManager;
    
    /** The referto completo. */
    private String referto;
    
    /** The AWTEventListener. */
    private AWTEventListener awtEventListener;
    
    /** The visualizzazione referto accertamento scroll pane. */
    private JScrollPane visualizzazioneRefertoAccertamento;
    
    /** The tabella accertamenti. */
    private JTable tabellaAccertamenti;
    
    /** The salva button. */
    private JButton salva;
    
    /** The data esito text field. */
    private JDataTextField dataEsito;
    
    /** The data prescrizione text field. */
    private JDataTextField dataPrescrizione;
    
    /** The accertamento text field. */
    private JTextField accertamento;
    
    /** The navigazione accertamenti esiti radiobox. */
    private JRadioButton navigazioneAccertamentiEsiti;
    
    /** The navigazione accertamenti radiobox. */
    private JRadioButton navigazioneAccertamenti;

    
    @Override
    protected boolean isUnsaved() {
        // This form never reports unsaved changes, and save() does nothing. Details are stored
        // through salvaDettagli.
        return false;
    }

    @Override
    protected void save() throws Exception {
    }
    
    @Override
    protected void activated() {
        // Visibility of the summary is re-evaluated each time the form is activated.
        mostraRefertoAccertamentoVeloce();
    }

    @Override
    protected void deactivated() {
        // The panel belongs to the desktop, not to this form, so it must be hidden explicitly when
        // the form loses activation.
        if (getVisualizzazioneRefertoAccertamento().isVisible()) {
            getVisualizzazioneRefertoAccertamento().setVisible(false);
            // The desktop is validated after each visibility change so its layout reflects the
            // panel.
            Sessione.getDesktop().validate();
        }
    }

    @Override
    public void dispose() {
        // rimuove il listener AWT registrato
        Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
        super.dispose();
    }
    
    /**
     * Mostra riassuntino accertamento appena compilato
     */
    protected void mostraRefertoAccertamentoVeloce() {
        // The settings are looked up again on every call, so a change to refertoEsitoVeloce takes
        // effect at the next activation.
        ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
        // The summary is hidden when its text is blank or the doctor's settings turn it off. With
        // no settings record it is shown.
        if (getVisualizzazioneRefertoAccertamentoTesto().trim().equals("") || (impostazioneMedico != null && !impostazioneMedico.isRefertoEsitoVeloce())) {
            if (getVisualizzazioneRefertoAccertamento().isVisible()) {
                getVisualizzazioneRefertoAccertamento().setVisible(false);
                Sessione.getDesktop().validate();
            }
        } else {
            if (!getVisualizzazioneRefertoAccertamento().isVisible()) {
                getVisualizzazioneRefertoAccertamento().setVisible(true);
                Sessione.getDesktop().validate();
            }
        }
    }
    
    protected void aggiornaVisualizzazioneRefertoAccertamentoTesto() {
        // The text is only refreshed when the viewport holds a text component. Otherwise nothing
        // changes.
        if (getVisualizzazioneRefertoAccertamento().getViewport() != null && getVisualizzazioneRefertoAccertamento().getViewport().getView() != null
                && getVisualizzazioneRefertoAccertamento().getViewport().getView() instanceof JTextComponent) {
            String s = "";
            if (accertamentoPrescrittoEsitoManager != null && accertamentoPrescrittoEsitoManager.getMODEL().getDettagli() != null) {
                for (AccertamentoPrescrittoEsitoDettaglio accertamentoPrescrittoEsitoDettaglio : accertamentoPrescrittoEsitoManager.getMODEL().getDettagli()) {
                    String sDettaglio = UtilitaDouble.format(accertamentoPrescrittoEsitoDettaglio.getValore(), 2);
                    // Value and result are joined with " -- " only when both are non-empty. Value
                    // text V and result R give "V -- R". An empty V gives just "R", and a blank R
                    // gives just "V".
                    sDettaglio = sDettaglio
                            + (UtilitaString.removeNull(accertamentoPrescrittoEsitoDettaglio.getRisultato()).trim().equals("") ? "" : (sDettaglio.equals("") ? "" : " -- ")
                                    + UtilitaString.removeNull(accertamentoPrescrittoEsitoDettaglio.getRisultato()).trim());
                    // A detail with neither a value nor a result adds no line.
                    if (!sDettaglio.equals("")) {
                        s += "- " + accertamentoPrescrittoEsitoDettaglio.getDettaglio().getDescrizione() + " : " + sDettaglio + "\n";
                    }
                }
            }
            if (accertamentoPrescrittoEsitoManager != null && accertamentoPrescrittoEsitoManager.getMODEL().getDocumenti() != null
                    && !accertamentoPrescrittoEsitoManager.getMODEL().getDocumenti().isEmpty()) {
                // A blank line separates documents from details only when some detail line was
                // written.
                s += (s.equals("") ? "" : "\n");
                for (DocumentoAccertamentoPrescrittoEsito documento : accertamentoPrescrittoEsitoManager.getMODEL().getDocumenti()) {
                    s += "# " + documento.getDescrizione() + "\n";
                }
            }
            // The referto is appended after a blank line only when something comes before it.
            // removeNull guards the null check, so referto.trim() runs only on non-blank text. The
            // caret is then reset so the summary shows from the top.
            s += (UtilitaString.removeNull(referto).trim().equals("") ? "" : (s.equals("") ? "" : "\n") + referto.trim());
            ((JTextComponent) getVisualizzazioneRefertoAccertamento().getViewport().getView()).setText(s);
            ((JTextComponent) getVisualizzazioneRefertoAccertamento().getViewport().getView()).setCaretPosition(0);
        }
    }
    
    /**
     * Salva i dettagli del risultato dell'accertamento prescritto
     */
    private void salvaDettagli(List<AccertamentoPrescrittoEsitoDettaglioManager> dettagli) {
        try {
            for (AccertamentoPrescrittoEsitoDettaglioManager manager : dettagli) {
                // The managers are saved in list order. The first failure stops the loop, and
                // details saved before it stay saved.
                manager.salva();
            }
        } catch (Exception ex) {
            // The error is reported with a message box and not rethrown to the caller.
            MessageBox.ok("Si è verificato un errore nel salvataggio del dettaglio dell'esito dell'accertamento!", "Accertamenti", 0);
        }
    }
    
    private String getVisualizzazioneRefertoAccertamentoTesto() {
        return getVisualizzazioneRefertoAccertamento().getViewport() != null && getVisualizzazioneRefertoAccertamento().getViewport().getView() != null
                && getVisualizzazioneRefertoAccertamento().getViewport().getView() instanceof JTextComponent ? ((JTextComponent) getVisualizzazioneRefertoAccertamento().getViewport().getView()).getText() : "";
    }
    
    /**
     * Created on first call and added to the desktop only then. Later calls return the same panel.
     */
    private JScrollPane getVisualizzazioneRefertoAccertamento() {
        if (visualizzazioneRefertoAccertamento == null) {
            visualizzazioneRefertoAccertamento = new JScrollPane();
            visualizzazioneRefertoAccertamento.setSize(530, 150);
            visualizzazioneRefertoAccertamento.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            visualizzazioneRefertoAccertamento.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            // The panel is anchored to the bottom-right corner of the desktop. The position is
            // computed once at creation, so later desktop resizes do not move it.
            visualizzazioneRefertoAccertamento.setLocation(new Point(Sessione.getDesktop().getSize().width - visualizzazioneRefertoAccertamento.getSize().width, Sessione.getDesktop().getSize().height
                    - visualizzazioneRefertoAccertamento.getSize().height));
            // The panel sits on the desktop's popup layer, above the internal frames, and not
            // inside this form.
            Sessione.getDesktop().add(visualizzazioneRefertoAccertamento, JLayeredPane.POPUP_LAYER);
            
            final JTextArea testo = new JTextArea();
            // The text area cannot take keyboard focus, so it does not pull focus away from the
            // form's input fields.
            testo.setFocusable(false);
            testo.setLineWrap(true);
            testo.setWrapStyleWord(true);
            visualizzazioneRefertoAccertamento.setViewportView(testo);
            
            final JPopupMenu popup = new JPopupMenu();
            popup.setFocusable(false);
            addPopup(testo, popup);
            
            final JMenuItem chiudi = new JMenuItem();
            chiudi.setText("Chiudi");
            popup.add(chiudi);
            chiudi.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // This only hides the panel. The next activation of the form shows it again
                    // through mostraRefertoAccertamentoVeloce.
                    visualizzazioneRefertoAccertamento.setVisible(false);
                }
            });
            
            final JMenuItem disabilita = new JMenuItem();
            disabilita.setText("Non visualizzare");
            popup.add(disabilita);
            disabilita.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
                    // With no settings record for the current doctor, a new one is created for
                    // that doctor before the flag is turned off.
                    ImpostazioneMedicoManager impostazioneMedicoManager = impostazioneMedico == null ? new ImpostazioneMedicoManager(Sessione.getMedicoCorrente())
                            : new ImpostazioneMedicoManager(impostazioneMedico);
                    impostazioneMedicoManager.getTO().setRefertoEsitoVeloce(false);
                    try {
                        // The panel is hidden only after the setting is stored. If saving throws,
                        // the panel stays visible and no message is shown.
                        impostazioneMedicoManager.salva();
                        visualizzazioneRefertoAccertamento.setVisible(false);
                    } catch (Exception ex) {
                    }
                }
            });
        }
        return visualizzazioneRefertoAccertamento;
    }
    
    private void addPopup(Component component, final JPopupMenu popup) {
        component.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Both press and release are checked because platforms differ on which of the two
                // is the popup trigger.
                if (e.isPopupTrigger()) {
                    showMenu(e);
                }
            }
            
            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    showMenu(e);
                }
            }
            
            private void showMenu(MouseEvent e) {
                popup.show(e.getComponent(), e.getX(), e.getY());
            }
        });
    }
    
    /**
     * Restituisce RisultatoAccertamentoPrescrittoEsitoManager
     */
    private RisultatoAccertamentoPrescrittoEsitoManager getRisultatoAccertamentoPrescrittoEsitoManager() {
        // Created on first use and reused afterwards.
        risultatoAccertamentoPrescrittoEsitoManager = risultatoAccertamentoPrescrittoEsitoManager == null ? new RisultatoAccertamentoPrescrittoEsitoManager() : risultatoAccertamentoPrescrittoEsitoManager;
        return risultatoAccertamentoPrescrittoEsitoManager;
    }
    
    /**
     * Restituisce MotivazioneAccertamentoManager
     */
    private MotivazioneAccertamentoManager getMotivazioneAccertamentoManager() {
        motivazioneAccertamentoManager = motivazioneAccertamentoManager == null ? new MotivazioneAccertamentoManager() : motivazioneAccertamentoManager;
        return motivazioneAccertamentoManager;
    }
    
    /**
     * Restituisce MacroAccertamentoManager
     */
    private MacroAccertamentoManager getMacroAccertamentoManager() {
        macroAccertamentoManager = macroAccertamentoManager == null ? new MacroAccertamentoManager() : macroAccertamentoManager;
        return macroAccertamentoManager;
    }
    
    /**
     * Restituisce PrioritaAccertamentoManager
     */
    private PrioritaAccertamentoManager getPrioritaAccertamentoManager() {
        prioritaAccertamentoManager = prioritaAccertamentoManager == null ? new PrioritaAccertamentoManager() : prioritaAccertamentoManager;
        return prioritaAccertamentoManager;
    }
    
    /**
     * Restituisce il pazienteManager istanziato a partire dal paziente della visita
     */
    protected PazienteManager getPazienteManager() {
        // Built from the visita's patient on first call, so visita must be set by then. Changing
        // visita later does not rebuild it.
        pazienteManager = pazienteManager == null ? new PazienteManager(getVisita().getPaziente()) : pazienteManager;
        return pazienteManager;
    }
    
    /**
     * Restituisce la visita
     */
    protected Visita getVisita() {
        return visita;
    }
    
    /**
     * Restituisce la visita relativa all'accertamento prescritto
     */
    protected Visita getVisita(RigaPrescritta rigaPrescritta) {
        // When accertamentoPrescritto is null the row must carry a macroAccertamentoPrescritto,
        // because the visita is then read from the macro. A null row gives null.
        return rigaPrescritta == null ? null : rigaPrescritta.accertamentoPrescritto != null ? rigaPrescritta.accertamentoPrescritto.getVisita() : rigaPrescritta.macroAccertamentoPrescritto.getVisita();
    }
    
    /**
     * Restituisce l'accertamento prescritto relativo alla riga prescritta
     */
    protected AccertamentoPrescritto getAccertamentoPrescritto(RigaPrescritta rigaPrescritta) {
        return rigaPrescritta == null ? null : rigaPrescritta.accertamentoPrescritto;
    }
    
    /**
     * Sposta la selezione della tabella di una riga in giu' o in su
     */
    protected void scorri(boolean giu) {
        if (tabellaAccertamenti.getRowCount() > 0) {
            Component focusedComponent = getFocusOwner();
            // With no selection, moving up or down selects the first row. At either end the
            // selection stays where it is.
            if (tabellaAccertamenti.getSelectedRow() < 0) {
                tabellaAccertamenti.setRowSelectionInterval(0, 0);
            } else if (giu) {
                if (tabellaAccertamenti.getSelectedRow() < tabellaAccertamenti.getRowCount() - 1) {
                    tabellaAccertamenti.setRowSelectionInterval(tabellaAccertamenti.getSelectedRow() + 1, tabellaAccertamenti.getSelectedRow() + 1);
                }
            } else {
                if (tabellaAccertamenti.getSelectedRow() > 0) {
                    tabellaAccertamenti.setRowSelectionInterval(tabellaAccertamenti.getSelectedRow() - 1, tabellaAccertamenti.getSelectedRow() - 1);
                }
            }
            tabellaAccertamenti.scrollRectToVisible(tabellaAccertamenti.getCellRect(tabellaAccertamenti.getSelectedRow(), 0, true));
            // Focus goes back to the component that held it before the move. If that component is
            // now hidden or not focusable, focus falls back to dataPrescrizione or dataEsito.
            if (focusedComponent.isVisible() && focusedComponent.isFocusable()) {
                focusedComponent.requestFocusInWindow();
            } else {
                if (focusedComponent == accertamento) {
                    if (dataPrescrizione.isFocusable()) {
                        dataPrescrizione.requestFocusInWindow();
                    } else {
                        dataEsito.requestFocusInWindow();
                    }
                } else {
                    dataEsito.requestFocusInWindow();
                }
            }
        }
    }
    
    /**
     * Comprime ('C'), espande ('E') o inverte ('I') la riga selezionata
     */
    protected void espansione(char tipoEspansione) {
        if (tabellaAccertamenti.getSelectedRowCount() == 1) {
            RigaPrescritta rigaPrescritta = (RigaPrescritta) tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0);
            // Only a single selected row whose numero is above zero can be expanded or collapsed.
            if (rigaPrescritta != null && rigaPrescritta.numero > 0) {
                int rigaSelezionata = tabellaAccertamenti.getSelectedRow();
                switch (tipoEspansione) {
                    case 'C':
                        if (rigaPrescritta.espanso) {
                            rigaPrescritta.espanso = false;
                        } else {
                            // Collapsing a row that is already collapsed returns here without
                            // rebuilding the visible rows.
                            return;
                        }
                        break;
                    case 'E':
                        if (!rigaPrescritta.espanso) {
                            rigaPrescritta.espanso = true;
                        } else {
                            return;
                        }
                        break;
                    case 'I':
                        rigaPrescritta.espanso = !rigaPrescritta.espanso;
                        break;
                    // Any other character leaves espanso unchanged but still refreshes the rows
                    // and the selection.
                    default:
                        break;
                }
                ((TabellaAccertamentiTableModel) tabellaAccertamenti.getModel()).aggiornaVisualizzate();
                // The visible rows are rebuilt, so the selection is set again by its old index.
                tabellaAccertamenti.setRowSelectionInterval(rigaSelezionata, rigaSelezionata);
                tabellaAccertamenti.scrollRectToVisible(tabellaAccertamenti.getCellRect(rigaSelezionata, 0, true));
            }
        }
    }
    
    protected void aggiornaAccertamentiPrescritti() {
        // The index is read before aggiorna() reloads the model, so it refers to the old row
        // layout.
        int rigaAttuale = tabellaAccertamenti.getSelectedRow();
        ((TabellaAccertamentiTableModel) tabellaAccertamenti.getModel()).aggiorna();
        if (tabellaAccertamenti.getRowCount() > 0) {
            // In either navigation mode the selection jumps back to the first row and focus goes
            // to the accertamento field.
            if (navigazioneAccertamenti.isSelected() || navigazioneAccertamentiEsiti.isSelected()) {
                tabellaAccertamenti.setRowSelectionInterval(0, 0);
                tabellaAccertamenti.scrollRectToVisible(tabellaAccertamenti.getCellRect(0, 0, true));
                accertamento.requestFocusInWindow();
                
            } else {
                // Otherwise the selection moves to the next row and wraps to 0. With 5 rows, row 2
                // goes to 3 and row 4 goes to 0. With no previous selection (-1) it also goes to
                // 0.
                int rigaNuova = 0;
                if (rigaAttuale < tabellaAccertamenti.getRowCount() - 1) {
                    rigaNuova = rigaAttuale + 1;
                }
                tabellaAccertamenti.setRowSelectionInterval(rigaNuova, rigaNuova);
                tabellaAccertamenti.scrollRectToVisible(tabellaAccertamenti.getCellRect(rigaNuova, 0, true));
                dataEsito.requestFocusInWindow();
            }
        }
    }
    
}
