package com.calrafen.mercurio.gui;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.ui.renderer.ComboBoxRenderer;
import com.calrafen.mercurio.manager.AccertamentoManager;
import com.calrafen.mercurio.manager.MacroAccertamentoPrescrittoManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.MacroAccertamento;
import com.calrafen.mercurio.model.MacroAccertamentoPrescritto;
import com.calrafen.mercurio.model.MotivazioneAccertamento;
import com.calrafen.mercurio.model.MotivazioneAccertamentoPaziente;
import com.calrafen.mercurio.model.PrioritaAccertamento;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.to.MacroAccertamentoPrescrittoTO;
import com.calrafen.mercurio.util.UtilitaString;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Prescription form for tests. The boolean flags below control the toggle models at the end of
 * this file and some keyboard and table behaviour.
 */
public class AccertamentoPrescrizione extends Form {

    private Accertamento accertamentoModel;
    private StrutturaErogante strutturaErogante;
    private boolean suggeritoEnabled = true;
    private boolean mutuatoEnabled = true;
    private boolean stampareEnabled = true;
    private boolean problemiEditable = true;
    /**
     * True only while TutteEsenzioniChangeListener reloads the exemption combo. It stops
     * EsenzioneItemListener from showing the exemption description popup for a selection made by
     * code.
     */
    private boolean cambioEsenzione = false;
    private JTable tabellaProblemi;
    private JTable tabellaAccertamenti;
    private JNullableComboBox motivazione;
    private JButton ricaricaMotivazione;
    private JTextField accertamento;
    private JDataTextField dataPrescrizione;
    private JNullableComboBox esenzione;
    private JNullableComboBox priorita;
    private JButton salva;
    private JDataTextField dataEsito;
    private JNumeroTextField valoreEsito;
    private JNullableComboBox risultatoEsito;
    private JButton visualizzaReferto;
    private JButton visualizzaDettaglioValori;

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

    private class EsenzioneTrovata {

        Esenzione esenzione1;
        boolean discrezionale;
        String descrizione;
        boolean associata;

        public EsenzioneTrovata(Esenzione esenzione, boolean discrezionale, String descrizione, boolean associata) {

            this.esenzione1 = esenzione;
            this.discrezionale = discrezionale;
            this.descrizione = descrizione;
            this.associata = associata;
        }

        @Override
        public String toString() {

            // The combo shows the exemption code. The description goes in the tooltip.
            return esenzione1.getCodice();
        }
    }

    protected class AccertamentoKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {

            // Alt+Z adds every test linked to the exemption typed in the field. Alt+G prescribes
            // the test group typed in the field, with its tests.
            if ((e.getModifiers() & InputEvent.ALT_MASK) != 0) {

                switch (e.getKeyChar()) {

                    case 'z':
                    case 'Z':

                        if (!accertamento.getText().trim().equals("")) {

                            String sRicerca = accertamento.getText();
                            // The field is cleared before the search, so it ends up empty whether
                            // or not anything is found.
                            accertamento.setText("");
                            Esenzione esenzione = cercaEsenzione(sRicerca);

                            if (esenzione != null) {

                                List<Accertamento> accertamenti = AccertamentoManager.staticManager.getByEsenzione(esenzione);

                                if (accertamenti == null || accertamenti.isEmpty()) {

                                    Toolkit.getDefaultToolkit().beep();
                                    // A beep and no change when the exemption has no tests. The
                                    // break leaves the switch.
                                    break;
                                }

                                List<AccertamentoTrovato> accertamentiTrovati = selezionaAccertamenti(accertamenti);

                                if (accertamentiTrovati == null || accertamentiTrovati.isEmpty()) {

                                    // Nothing is selected, for example when the choice is
                                    // cancelled, so nothing is inserted.
                                    break;
                                }

                                // The reason text does not match a list entry (index below 0 while
                                // text is present). It goes through inserisciMotivazione before
                                // any test is inserted with it.
                                if (UtilitaString.valorizeOrNull(motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString()) != null && motivazione.getSelectedIndex() < 0) {

                                    inserisciMotivazione();
                                }

                                String sErrore = "";

                                for (AccertamentoTrovato accertamentoTrovato : accertamentiTrovati) {

                                    // Tests rejected by controllaPrescrittoInVisita are skipped
                                    // without any message.
                                    if (controllaPrescrittoInVisita(accertamentoTrovato.accertamento1)) {

                                        try {

                                            inserisciAccertamento(accertamentoTrovato.accertamento1, getVisita().getData(), accertamentoTrovato.strutturaErogante1, accertamentoTrovato.esenzione1, motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString(), (PrioritaAccertamento) priorita.getSelectedItem(), null, false, true, true);

                                        } catch (Exception ex) {

                                            // A failure on one test is collected and the loop goes
                                            // on with the rest. All errors are shown together at
                                            // the end.
                                            sErrore += "\n - " + accertamentoTrovato.accertamento1.getDescrizione() + " (\"" + ex.getMessage() + "\")";
                                        }
                                    }
                                }

                                // The table is refreshed even when some inserts failed, so it
                                // shows the tests that were added.
                                aggiornaAccertamentiPrescritti();

                                if (!sErrore.equals("")) {

                                    MessageBox.ok("Si sono verificati i seguenti errori:\n" + sErrore, "Accertamenti", 0);
                                }
                            }
                        }

                        break;

                    case 'g':
                    case 'G':

                        if (!accertamento.getText().trim().equals("")) {

                            String sRicerca = accertamento.getText();
                            accertamento.setText("");

                            // In this branch the typed reason is handled before the group lookup,
                            // so it runs even when no group is found.
                            if (UtilitaString.valorizeOrNull(motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString()) != null && motivazione.getSelectedIndex() < 0) {

                                inserisciMotivazione();
                            }

                            MacroAccertamento macroAccertamento = cercaMacroAccertamento(sRicerca);

                            if (macroAccertamento != null) {

                                MacroAccertamentoPrescrittoManager macroAccertamentoPrescrittoManager = new MacroAccertamentoPrescrittoManager(getVisita());
                                ((MacroAccertamentoPrescrittoTO) macroAccertamentoPrescrittoManager.getTO()).setMacroAccertamento(macroAccertamento);

                                try {

                                    // The group is checked and saved before its tests are
                                    // inserted, because each test is linked to the saved group
                                    // model. If either step fails, the method returns and no test
                                    // is inserted.
                                    macroAccertamentoPrescrittoManager.valida();

                                } catch (Exception ex) {

                                    MessageBox.ok(ex.getMessage(), "Accertamenti", 0);
                                    return;
                                }

                                try {

                                    macroAccertamentoPrescrittoManager.salva();

                                } catch (Exception ex) {

                                    MessageBox.ok("Si è verificato un errore nel salvataggio del gruppo accertamenti prescritto!", "Accertamenti", 0);
                                    return;
                                }

                                String sErrore = "";

                                // A group with no test list stays saved with no tests.
                                if (macroAccertamento.getAccertamenti() != null) {

                                    for (Accertamento accertamentoMacro : macroAccertamento.getAccertamenti()) {

                                        if (controllaPrescrittoInVisita(accertamentoMacro)) {

                                            try {

                                                inserisciAccertamento(accertamentoMacro, (MacroAccertamentoPrescritto) macroAccertamentoPrescrittoManager.getMODEL());

                                            } catch (Exception ex) {

                                                sErrore += "\n - " + accertamentoMacro.getDescrizione() + " (\"" + ex.getMessage() + "\")";
                                            }
                                        }
                                    }
                                }

                                aggiornaAccertamentiPrescritti();

                                if (!sErrore.equals("")) {

                                    MessageBox.ok("Si sono verificati i seguenti errori:\n" + sErrore, "Accertamenti", 0);
                                }
                            }
                        }

                        break;
                }
            }
        }
    }

    protected class TabellaProblemiKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {

            // Space flips the Boolean in column 1 of the selected row, only when problems are
            // editable and column 1 is not the selected column. Column 1 must hold a Boolean.
            if (tabellaProblemi.getSelectedColumn() != 1 && problemiEditable && e.getKeyCode() == KeyEvent.VK_SPACE) {

                tabellaProblemi.setValueAt(!(Boolean) tabellaProblemi.getValueAt(tabellaProblemi.getSelectedRow(), 1), tabellaProblemi.getSelectedRow(), 1);
            }
        }
    }

    protected class TabellaAccertamentiMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {

            // A single click moves focus to the editor for the clicked column, falling back to the
            // next field that can take focus. Any other click count opens the detail view for
            // columns 7 and 8, without checking how many rows are selected.
            if (e.getClickCount() == 1) {

                if (tabellaAccertamenti.getSelectedRowCount() == 1) {

                    switch (tabellaAccertamenti.getSelectedColumn()) {

                        case 1:

                            espansione('I');
                            break;

                        case 2:

                        case 3:

                            if (accertamento.isFocusable()) {

                                accertamento.requestFocusInWindow();
                            } else if (dataPrescrizione.isFocusable()) {

                                dataPrescrizione.requestFocusInWindow();
                            } else if (dataEsito.isFocusable()) {

                                dataEsito.requestFocusInWindow();
                            }

                            break;

                        case 4:

                            if (dataPrescrizione.isFocusable()) {

                                dataPrescrizione.requestFocusInWindow();
                            } else if (dataEsito.isFocusable()) {

                                dataEsito.requestFocusInWindow();
                            }

                            break;

                        case 5:

                            if (esenzione.isVisible()) {

                                esenzione.requestFocusInWindow();
                            } else if (dataEsito.isFocusable()) {

                                dataEsito.requestFocusInWindow();
                            }

                            break;

                        case 6:

                            if (dataEsito.isFocusable()) {

                                dataEsito.requestFocusInWindow();
                            }

                            break;

                        case 7:

                            // Numeric values are entered for laboratory facilities or when no
                            // facility is set. Otherwise the result combo is used.
                            if ((strutturaErogante == null || strutturaErogante.isLaboratorio()) && valoreEsito.isFocusable()) {

                                valoreEsito.requestFocusInWindow();

                            } else if (risultatoEsito.getEditor().getEditorComponent().isFocusable()) {

                                risultatoEsito.requestFocusInWindow();
                            }

                            break;

                        case 8:

                            if (risultatoEsito.getEditor().getEditorComponent().isFocusable()) {

                                risultatoEsito.requestFocusInWindow();
                            }

                            break;
                    }
                }
            } else {

                switch (tabellaAccertamenti.getSelectedColumn()) {

                    case 7:

                        visualizzaDettaglioValori.doClick();
                        break;

                    case 8:

                        visualizzaReferto.doClick();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    protected class TabellaAccertamentiListSelectionListener implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {

            // Intermediate selection events are ignored, so the detail panel is refreshed once per
            // finished selection.
            if (!e.getValueIsAdjusting()) {

                aggiornaAccertamentoPrescritto();
            }
        }
    }

    protected class EsenzioneFocusListener extends FocusAdapter {

        @Override
        public void focusGained(FocusEvent e) {

            // The list opens by itself only when focus comes from one of the two date fields, a
            // test is loaded and the combo has more than one entry.
            if ((e.getOppositeComponent() == dataPrescrizione || e.getOppositeComponent() == dataEsito) && accertamentoModel != null && esenzione.getItemCount() > 1) {

                esenzione.showPopup();
            }
        }
    }

    protected class EsenzioneItemListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent e) {

            if (e.getStateChange() == ItemEvent.SELECTED) {

                ((JComboBox) e.getSource()).setToolTipText(e.getItem() instanceof EsenzioneTrovata ? ((EsenzioneTrovata) e.getItem()).esenzione1.getDescrizione() : null);

                // The description is shown as a message only for a selection made by the user, and
                // only when it is not blank.
                if (!cambioEsenzione && e.getItem() instanceof EsenzioneTrovata) {

                    EsenzioneTrovata esenzioneTrovata = (EsenzioneTrovata) e.getItem();

                    if (!UtilitaString.removeNull(esenzioneTrovata.descrizione).trim().equals("")) {

                        MessageBox.ok(esenzioneTrovata.descrizione, "Esenzione accertamento", 2);
                    }
                }
            }

            if (e.getStateChange() == ItemEvent.DESELECTED) {

                ((JComboBox) e.getSource()).setToolTipText(null);
            }
        }
    }

    private class EsenzioneComboBoxRenderer extends ComboBoxRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            // A separate label is built for exemption entries so each can carry its own
            // description tooltip. The text and colours come from the component returned by the
            // base renderer, which must be a JLabel.
            if (value instanceof EsenzioneTrovata) {

                JLabel label = new JLabel(((JLabel) component).getText());
                label.setOpaque(true);
                label.setBackground(component.getBackground());
                label.setForeground(component.getForeground());
                label.setToolTipText(((EsenzioneTrovata) value).esenzione1.getDescrizione());

                component = label;
            }

            return component;
        }

        public EsenzioneComboBoxRenderer() {}
    }

    protected class RicaricaMotivazioneActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            ricaricaMotivazione();
        }
    }

    protected class MotivazioneItemListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent e) {

            // Index 0 is excluded, so selecting the first entry leaves the priority as it is.
            if (e.getStateChange() == ItemEvent.SELECTED && motivazione.getSelectedIndex() > 0) {

                if (motivazione.getSelectedItem() instanceof MotivazioneAccertamento) {

                    priorita.setSelectedItem(((MotivazioneAccertamento) motivazione.getSelectedItem()).getPriorita());

                } else if (motivazione.getSelectedItem() instanceof MotivazioneAccertamentoPaziente) {

                    priorita.setSelectedItem(((MotivazioneAccertamentoPaziente) motivazione.getSelectedItem()).getPriorita());
                }
            }
        }
    }

    protected class TutteEsenzioniChangeListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {

            // Set before reloading so that reselecting the previous exemption opens no message
            // box. It is cleared again once the selection has been restored.
            cambioEsenzione = true;

            Esenzione esenzioneModel = getEsenzione(esenzione.getSelectedItem());

            ricaricaEsenzione(accertamentoModel, esenzioneModel);

            // Reselects the exemption that was chosen before the reload, as found by getIndice in
            // the reloaded list.
            esenzione.setSelectedIndex(getIndice(esenzioneModel));

            cambioEsenzione = false;
        }
    }

    protected class StampareButtonModel extends JToggleButton.ToggleButtonModel {

        /**
         * Changes the selection even while stampareEnabled is false. Code uses this to set the
         * state; user clicks go through setSelected and setPressed and are ignored while disabled.
         */
        public void setSafeSelected(boolean b) {

            super.setSelected(b);
        }

        @Override
        public void setSelected(boolean b) {

            if (stampareEnabled) {

                super.setSelected(b);
            }
        }

        @Override
        public void setPressed(boolean b) {

            if (stampareEnabled) {

                super.setPressed(b);
            }
        }
    }

    protected class MutuatoButtonModel extends JToggleButton.ToggleButtonModel {

        /**
         * Changes the selection regardless of mutuatoEnabled; setSelected and setPressed are
         * ignored while it is false.
         */
        public void setSafeSelected(boolean b) {

            super.setSelected(b);
        }

        @Override
        public void setSelected(boolean b) {

            if (mutuatoEnabled) {

                super.setSelected(b);
            }
        }

        @Override
        public void setPressed(boolean b) {

            if (mutuatoEnabled) {

                super.setPressed(b);
            }
        }
    }

    protected class SuggeritoButtonModel extends JToggleButton.ToggleButtonModel {

        /**
         * Changes the selection regardless of suggeritoEnabled; setSelected and setPressed are
         * ignored while it is false.
         */
        public void setSafeSelected(boolean b) {

            super.setSelected(b);
        }

        @Override
        public void setSelected(boolean b) {

            if (suggeritoEnabled) {

                super.setSelected(b);
            }
        }

        @Override
        public void setPressed(boolean b) {

            if (suggeritoEnabled) {

                super.setPressed(b);
            }
        }
    }
}
