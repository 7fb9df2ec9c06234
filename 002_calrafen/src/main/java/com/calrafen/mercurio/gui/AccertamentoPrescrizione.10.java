package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.EsenzioneChooser;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.manager.AccertamentoManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoManager;
import com.calrafen.mercurio.manager.AccertamentoStrutturaEroganteManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.AccertamentoStrutturaErogante;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.Laboratorio;
import com.calrafen.mercurio.model.MacroAccertamento;
import com.calrafen.mercurio.model.MacroAccertamentoPrescritto;
import com.calrafen.mercurio.model.PrioritaAccertamento;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.to.AccertamentoPrescrittoEsitoTO;
import com.calrafen.mercurio.to.AccertamentoPrescrittoTO;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/**
 * Gestione degli accertamenti prescritti in una visita.
 */
public class AccertamentoPrescrizione extends Form {

    private Accertamento accertamentoModel;
    private AccertamentoPrescrittoManager accertamentoPrescrittoManager;
    private AccertamentoPrescrittoEsitoManager accertamentoPrescrittoEsitoManager;
    private Laboratorio laboratorio;
    private Double valoreMinimo;
    private Double valoreMassimo;
    private String referto;
    private StrutturaErogante strutturaErogante;

    /**
     * Result of a search: an accertamento, the struttura erogante chosen for it (may be null) and
     * its esenzione.
     */
    private class AccertamentoTrovato {

        Accertamento accertamento1;
        StrutturaErogante strutturaErogante1;
        Esenzione esenzione1;

        public AccertamentoTrovato(Accertamento accertamento, StrutturaErogante strutturaErogante, Esenzione esenzione) {
            this.accertamento1 = accertamento;
            this.strutturaErogante1 = strutturaErogante;
            this.esenzione1 = esenzione;
        }
    }

    private String sAccertamento = "";
    private Date dDataPrescrizione = null;
    private Date dDataEsito = null;
    private Double dValoreEsito = null;
    private String sRisultatoEsito = "";
    private boolean suggeritoEnabled = true;
    private boolean mutuatoEnabled = true;
    private boolean stampareEnabled = true;
    private boolean problemiEditable = true;
    private boolean cambioEsenzione = false;

    private JTable tabellaProblemi;
    private JTable tabellaAccertamenti;
    private JButton salva;
    private JComboBox risultatoEsitoNonModificabile;
    private JNullableComboBox risultatoEsito;
    private JNumeroTextField valoreEsito;
    private JDataTextField dataEsito;
    private JComboBox esenzioneNonModificabile;
    private JNullableComboBox esenzione;
    private JDataTextField dataPrescrizione;
    private JTextField accertamento;

    private JCheckBox mutuato;
    private JCheckBox stampare;
    private JCheckBox suggerito;
    private JNullableComboBox priorita;
    private JNullableComboBox motivazione;

    protected void aggiornaAccertamentoPrescritto() {
        // Raised for the whole refresh and lowered at the end, after either branch.
        cambioEsenzione = true;
        // Because && binds tighter than ||, this branch clears the form when the selection is not
        // exactly one row, or when the row holds a RigaPrescritta for which no
        // AccertamentoPrescritto is found. A null cell is the insertion row and goes to the else
        // branch.
        if (tabellaAccertamenti.getSelectedRowCount() != 1
                || tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0) != null
                        && getAccertamentoPrescritto((RigaPrescritta) tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(),
                                0)) == null) {
            accertamentoPrescrittoManager = null;
            accertamentoPrescrittoEsitoManager = null;
            accertamentoModel = null;
            laboratorio = null;
            valoreMinimo = null;
            valoreMassimo = null;
            referto = null;
            strutturaErogante = null;
            // Fields are made unfocusable rather than disabled, so the values stay readable.
            accertamento.setFocusable(false);
            dataPrescrizione.setFocusable(false);
            dataEsito.setFocusable(false);
            valoreEsito.setFocusable(false);
            // The editable combos are swapped for their non-modificabile twins while no
            // prescription is selected.
            esenzione.setVisible(false);
            risultatoEsito.setVisible(false);
            // While these flags are false, the button models ignore user clicks. The
            // setSafeSelected calls below still clear the boxes.
            suggeritoEnabled = false;
            mutuatoEnabled = false;
            stampareEnabled = false;
            problemiEditable = false;
            esenzioneNonModificabile.setVisible(true);
            risultatoEsitoNonModificabile.setVisible(true);
            accertamento.setText("");
            dataPrescrizione.setValue(null);
            esenzione.setSelectedItem(null);
            dataEsito.setValue(null);
            // The cast fixes which setValue overload receives the null.
            valoreEsito.setValue((Double) null);
            risultatoEsito.setSelectedItem(null);
            ((SuggeritoButtonModel) suggerito.getModel()).setSafeSelected(false);
            ((MutuatoButtonModel) mutuato.getModel()).setSafeSelected(false);
            ((StampareButtonModel) stampare.getModel()).setSafeSelected(false);
            accertamento.setToolTipText(null);
            aggiornaVisualizzazioneRefertoAccertamentoTesto();
            mostraRefertoAccertamentoVeloce();
            ((TabellaProblemiTableModel) tabellaProblemi.getModel()).aggiorna(false);
        } else {
            accertamento.setText("");
            tabellaAccertamenti.requestFocusInWindow();
            // Motivazione and priorità are read before the prescription is loaded. For the
            // insertion row they are put back after the load, so a new prescription keeps the
            // previous choices.
            Object oMotivazione = motivazione.getSelectedItem();
            Object oPriorita = priorita.getSelectedItem();
            dataEsito.setFocusable(true);
            valoreEsito.setFocusable(true);
            risultatoEsito.setVisible(true);
            dataPrescrizione.setFocusable(true);
            esenzione.setVisible(true);
            risultatoEsito.setVisible(true);
            mutuatoEnabled = true;
            stampareEnabled = true;
            suggeritoEnabled = true;
            problemiEditable = true;
            esenzioneNonModificabile.setVisible(false);
            risultatoEsitoNonModificabile.setVisible(false);
            salva.setEnabled(true);
            // Insertion row: the manager is built on the visit, and there is no esito yet.
            if (tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0) == null) {
                accertamentoPrescrittoManager = new AccertamentoPrescrittoManager(getVisita());
                accertamentoPrescrittoEsitoManager = null;
                accertamento.setFocusable(true);
            } else {
                accertamentoPrescrittoManager =
                        new AccertamentoPrescrittoManager(getAccertamentoPrescritto((RigaPrescritta) tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(),
                                0)));
                AccertamentoPrescrittoEsito esito =
                        AccertamentoPrescrittoEsitoManager.staticManager.getByAccertamentoPrescritto(accertamentoPrescrittoManager.getMODEL());
                // With no esito, every esito field below is loaded as null.
                accertamentoPrescrittoEsitoManager = esito == null ? null : new AccertamentoPrescrittoEsitoManager(esito);
                accertamento.setFocusable(false);
            }
            ricaricaEsenzione(accertamentoPrescrittoManager.getTO().getAccertamento(),
                    accertamentoPrescrittoManager.getTO().getEsenzione());
            accertamentoModel = accertamentoPrescrittoManager.getTO().getAccertamento();
            // The motivazione is matched by the text of the combo items. If several items match,
            // the last one wins, since the loop does not stop. A stored null never matches, so the
            // combo ends up cleared.
            boolean assegnata = false;
            motivazione.setSelectedItem(null);
            for (int i = 0; i < motivazione.getItemCount(); i++) {
                // seleziona la voce il cui testo coincide con la motivazione salvata
                if (motivazione.getItemAt(i) != null && motivazione.getItemAt(i).toString().equals(accertamentoPrescrittoManager.getTO().getMotivazione())) {
                    motivazione.setSelectedItem(motivazione.getItemAt(i));
                    assegnata = true;
                }
            }
            // If no item has the saved text, the raw saved value is selected instead, so a
            // motivazione outside the list is still shown.
            if (!assegnata) {
                motivazione.setSelectedItem(accertamentoPrescrittoManager.getTO().getMotivazione());
            }
            priorita.setSelectedItem(accertamentoPrescrittoManager.getTO().getPriorita());
            laboratorio = accertamentoPrescrittoEsitoManager == null ? null : accertamentoPrescrittoEsitoManager.getTO().getLaboratorio();
            valoreMinimo = accertamentoPrescrittoEsitoManager == null ? null : accertamentoPrescrittoEsitoManager.getTO().getMinimo();
            valoreMassimo = accertamentoPrescrittoEsitoManager == null ? null : accertamentoPrescrittoEsitoManager.getTO().getMassimo();
            referto = accertamentoPrescrittoEsitoManager == null ? null : accertamentoPrescrittoEsitoManager.getTO().getReferto();
            strutturaErogante = accertamentoPrescrittoManager.getTO().getStrutturaErogante();
            accertamento.setText(accertamentoModel == null ? "" : accertamentoModel.getDescrizione());
            dataPrescrizione.setValue(accertamentoPrescrittoManager.getTO().getDataPrescrizione());
            esenzione.setSelectedIndex(getIndice(accertamentoPrescrittoManager.getTO().getEsenzione()));
            dataEsito.setValue(accertamentoPrescrittoEsitoManager == null ? null : accertamentoPrescrittoEsitoManager.getTO().getData());
            valoreEsito.setValue(accertamentoPrescrittoEsitoManager == null ? null : accertamentoPrescrittoEsitoManager.getTO().getValore());
            risultatoEsito.setSelectedItem(accertamentoPrescrittoEsitoManager == null ? null : accertamentoPrescrittoEsitoManager.getTO().getRisultato());
            ((SuggeritoButtonModel) suggerito.getModel()).setSafeSelected(accertamentoPrescrittoManager.getTO().isSuggerito());
            ((MutuatoButtonModel) mutuato.getModel()).setSafeSelected(accertamentoPrescrittoManager.getTO().isMutuato());
            ((StampareButtonModel) stampare.getModel()).setSafeSelected(accertamentoPrescrittoManager.getTO().isDaStampare());
            accertamento.setToolTipText(accertamentoModel == null ? null : accertamentoModel.getDescrizione());
            // Keeps the start of a long description visible.
            accertamento.setCaretPosition(0);
            aggiornaVisualizzazioneRefertoAccertamentoTesto();
            mostraRefertoAccertamentoVeloce();
            // For the insertion row, this restore overrides whatever the load at 168-179 selected.
            if (tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0) == null) {
                // mantiene la motivazione e la priorità in caso di inserimento
                motivazione.setSelectedItem(oMotivazione);
                priorita.setSelectedItem(oPriorita);
            }
            // Snapshot of the values as finally shown, taken after the restore above. For example,
            // an empty esito gives "" here, not null.
            sAccertamento = accertamento.getText();
            dDataPrescrizione = dataPrescrizione.getValue();
            dDataEsito = dataEsito.getValue();
            dValoreEsito = valoreEsito.getValue();
            sRisultatoEsito = risultatoEsito.getSelectedItem() == null ? "" : risultatoEsito.getSelectedItem().toString();
            ((TabellaProblemiTableModel) tabellaProblemi.getModel()).aggiorna(false);
            // The prescription and its esito are checked against their own visits separately. With
            // no esito, the esito counts as modifiable. Save stays enabled, as set at 150, unless
            // neither part can be modified.
            boolean accertamentoModificabile = VisitaManager.staticManager.modificabile(accertamentoPrescrittoManager.getTO().getVisita());
            boolean esitoModificabile =
                    accertamentoPrescrittoEsitoManager == null || VisitaManager.staticManager.modificabile(accertamentoPrescrittoEsitoManager.getTO().getVisita());
            if (!accertamentoModificabile) {
                accertamento.setFocusable(false);
                dataPrescrizione.setFocusable(false);
                esenzione.setVisible(false);
                suggeritoEnabled = false;
                mutuatoEnabled = false;
                stampareEnabled = false;
                problemiEditable = false;
                esenzioneNonModificabile.setVisible(true);
            }
            if (!esitoModificabile) {
                dataEsito.setFocusable(false);
                valoreEsito.setFocusable(false);
                risultatoEsito.setVisible(false);
                risultatoEsitoNonModificabile.setVisible(true);
            }
            if (!accertamentoModificabile && !esitoModificabile) {
                salva.setEnabled(false);
            }
        }
        // After either branch, the first problem row is selected when one exists.
        if (tabellaProblemi.getRowCount() > 0) {
            tabellaProblemi.setRowSelectionInterval(0, 0);
        }
        cambioEsenzione = false;
    }

    /**
     * Returns null (after a beep) when nothing is found or the choice dialog returns null. A
     * struttura-erogante alias hit wins outright and skips every other search.
     */
    protected List<AccertamentoTrovato> cercaAccertamenti(String testo, boolean completa, boolean soloIniziale) {
        List<AccertamentoTrovato> accertamentiTrovati = null;
        AccertamentoStrutturaErogante accertamentoStrutturaErogante =
                new AccertamentoStrutturaEroganteManager((Accertamento) null).getByAlias(testo);
        if (accertamentoStrutturaErogante != null) {
            accertamentiTrovati =
                    Collections.singletonList(new AccertamentoTrovato(accertamentoStrutturaErogante.getAccertamento(),
                            accertamentoStrutturaErogante.getStrutturaErogante(),
                            trovaEsenzione(getEsenzioni(accertamentoStrutturaErogante.getAccertamento(), false))));
        } else {
            List<Accertamento> accertamenti = null;
            List<Accertamento> accertamentiAlias = new AccertamentoManager().getByAlias(testo);
            List<Accertamento> accertamentiDescrizione = null;
            // Descriptions are searched only when completa is set or the alias search found
            // nothing.
            if (completa || accertamentiAlias == null || accertamentiAlias.isEmpty()) {
                accertamentiDescrizione = new AccertamentoManager().getByDescrizione(testo, soloIniziale);
            }
            // Description hits come first, then alias hits. contains() drops duplicates by equals.
            if (accertamentiDescrizione != null || accertamentiAlias != null) {
                accertamenti = new ArrayList<>();
                if (accertamentiDescrizione != null) {
                    for (Accertamento accertamento : accertamentiDescrizione) {
                        if (!accertamenti.contains(accertamento)) {
                            accertamenti.add(accertamento);
                        }
                    }
                }
                if (accertamentiAlias != null) {
                    for (Accertamento accertamento : accertamentiAlias) {
                        if (!accertamenti.contains(accertamento)) {
                            accertamenti.add(accertamento);
                        }
                    }
                }
            }
            // An empty merged list leaves the result null. A single hit skips the selection
            // dialog.
            if (accertamenti != null && accertamenti.size() > 0) {
                Collections.sort(accertamenti, new Comparator<Accertamento>() {

                    @Override
                    public int compare(Accertamento primo, Accertamento secondo) {
                        // Case-insensitive order by descrizione, so the selection dialog lists
                        // entries alphabetically.
                        return primo.getDescrizione().compareToIgnoreCase(secondo.getDescrizione());
                    }

                    @Override
                    public boolean equals(Object obj) {
                        return false;
                    }
                });
                if (accertamenti.size() == 1) {
                    accertamentiTrovati = Collections.singletonList(cercaAccertamento(accertamenti.get(0)));
                } else {
                    accertamentiTrovati = selezionaAccertamenti(accertamenti);
                }
            }
        }
        if (accertamentiTrovati == null) {
            Toolkit.getDefaultToolkit().beep();
        }
        return accertamentiTrovati;
    }

    /**
     * Each chosen accertamento may open its own struttura-erogante dialog through
     * cercaAccertamento. A null selection gives a null result.
     */
    private List<AccertamentoTrovato> selezionaAccertamenti(List<Accertamento> accertamenti) {
        List<AccertamentoTrovato> accertamentiTrovati = null;
        AccertamentoSelezione accertamentoSelezione = new AccertamentoSelezione(accertamenti, true);
        accertamentoSelezione.setVisible(true);
        // Read after setVisible returns and before dispose.
        List<Accertamento> accertamentiSelezionati = accertamentoSelezione.getAccertamenti();
        accertamentoSelezione.dispose();
        if (accertamentiSelezionati != null) {
            accertamentiTrovati = new ArrayList<>();
            for (Accertamento accertamentoSelezionato : accertamentiSelezionati) {
                accertamentiTrovati.add(cercaAccertamento(accertamentoSelezionato));
            }
        }
        return accertamentiTrovati;
    }

    /**
     * With no strutture eroganti the result holds a null struttura. With one, it is taken
     * directly. With more, the user picks one, and the dialog may return null.
     */
    private AccertamentoTrovato cercaAccertamento(Accertamento accertamento) {
        StrutturaErogante strutturaErogante = null;
        if (accertamento.getStruttureEroganti() != null && accertamento.getStruttureEroganti().size() > 0) {
            if (accertamento.getStruttureEroganti().size() == 1) {
                strutturaErogante = ((AccertamentoStrutturaErogante) accertamento.getStruttureEroganti().get(0)).getStrutturaErogante();
            } else {
                AccertamentoPrescrizioneStrutturaErogante accertamentoPrescrizioneStrutturaErogante =
                        new AccertamentoPrescrizioneStrutturaErogante(accertamento);
                accertamentoPrescrizioneStrutturaErogante.setVisible(true);
                strutturaErogante = accertamentoPrescrizioneStrutturaErogante.getStrutturaErogante();
                accertamentoPrescrizioneStrutturaErogante.dispose();
            }
        }
        return new AccertamentoTrovato(accertamento, strutturaErogante,
                trovaEsenzione(getEsenzioni(accertamento, false)));
    }

    /**
     * Returns the single match directly. Zero matches, or a null choice from the dialog, give a
     * beep and null.
     */
    protected MacroAccertamento cercaMacroAccertamento(String testo) {
        List<MacroAccertamento> macroAccertamenti = getMacroAccertamentoManager().getByDescrizione(testo);
        if (macroAccertamenti != null && macroAccertamenti.size() > 0) {
            if (macroAccertamenti.size() == 1) {
                return macroAccertamenti.get(0);
            }
            MacroAccertamentoSelezione macroAccertamentoSelezione = new MacroAccertamentoSelezione(macroAccertamenti);
            macroAccertamentoSelezione.setVisible(true);
            MacroAccertamento macroAccertamentoSelezionato = macroAccertamentoSelezione.getMacroAccertamento();
            macroAccertamentoSelezione.dispose();
            if (macroAccertamentoSelezionato != null) {
                return macroAccertamentoSelezionato;
            }
        }
        Toolkit.getDefaultToolkit().beep();
        return null;
    }

    protected Esenzione cercaEsenzione(String testo) {
        Esenzione esenzione = EsenzioneChooser.cercaEsenzione(testo);
        if (esenzione != null) {
            return esenzione;
        } else {
            Toolkit.getDefaultToolkit().beep();
            return null;
        }
    }

    /**
     * Returns true when the accertamento may be prescribed in the current visit.
     */
    private boolean controllaPrescrittoInVisita(Accertamento accertamento) {
        if (getVisita().getAccertamentiPrescritti() != null && !getVisita().getAccertamentiPrescritti().isEmpty()) {
            for (AccertamentoPrescritto accertamentoPrescritto : getVisita().getAccertamentiPrescritti()) {
                // Compares by reference, not equals. Only the first match triggers the question,
                // and choosing the first answer (0) allows the new prescription.
                if (accertamentoPrescritto.getAccertamento() == accertamento) {
                    return MessageBox.siNo("L'accertamento \"" + accertamento.getDescrizione()
                            + "\"\n\u00e8 gi\u00e0 stato prescritto nella visita corrente.\nSi desidera riprescriverlo?", "Accertamenti",
                            2) == 0;
                }
            }
        }
        // Reached when the visit has no prescriptions or none for this accertamento.
        return true;
    }

    /**
     * Uses the visit date as the prescription date, and the currently selected motivazione and
     * priorità. cercaAccertamento may open the struttura dialog first.
     */
    protected void inserisciAccertamento(Accertamento accertamento, MacroAccertamentoPrescritto macroAccertamentoPrescritto) throws Exception {
        AccertamentoTrovato accertamentoTrovato = cercaAccertamento(accertamento);
        inserisciAccertamento(accertamento, getVisita().getData(), accertamentoTrovato.strutturaErogante1,
                accertamentoTrovato.esenzione1,
                motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString(),
                (PrioritaAccertamento) priorita.getSelectedItem(), macroAccertamentoPrescritto, false, true, true);
    }

    /**
     * Toggle model that ignores user selection and pressing while stampareEnabled is false.
     * setSafeSelected always sets the state, so the form can show saved values on read-only rows.
     */
    protected class StampareButtonModel extends JToggleButton.ToggleButtonModel {

        /**
         * Bypasses the stampareEnabled check in setSelected.
         */
        public void setSafeSelected(boolean selezionato) {
            super.setSelected(selezionato);
        }

        @Override
        public void setSelected(boolean selezionato) {
            if (stampareEnabled) {
                super.setSelected(selezionato);
            }
        }

        @Override
        public void setPressed(boolean premuto) {
            if (stampareEnabled) {
                super.setPressed(premuto);
            }
        }
    }

    /**
     * Same guard as StampareButtonModel, driven by suggeritoEnabled.
     */
    protected class SuggeritoButtonModel extends JToggleButton.ToggleButtonModel {

        public void setSafeSelected(boolean selezionato) {
            super.setSelected(selezionato);
        }

        @Override
        public void setSelected(boolean selezionato) {
            if (suggeritoEnabled) {
                super.setSelected(selezionato);
            }
        }

        @Override
        public void setPressed(boolean premuto) {
            if (suggeritoEnabled) {
                super.setPressed(premuto);
            }
        }
    }

    /**
     * Same guard as StampareButtonModel, driven by mutuatoEnabled.
     */
    protected class MutuatoButtonModel extends JToggleButton.ToggleButtonModel {

        public void setSafeSelected(boolean selezionato) {
            super.setSelected(selezionato);
        }

        @Override
        public void setSelected(boolean selezionato) {
            if (mutuatoEnabled) {
                super.setSelected(selezionato);
            }
        }

        @Override
        public void setPressed(boolean premuto) {
            if (mutuatoEnabled) {
                super.setPressed(premuto);
            }
        }
    }

}
