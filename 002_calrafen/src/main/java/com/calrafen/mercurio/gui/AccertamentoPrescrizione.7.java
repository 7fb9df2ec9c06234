package com.calrafen.mercurio.gui;
import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoManager;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsitoDettaglio;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.MacroAccertamentoPrescritto;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.model.ProblemaAccertamento;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.to.AccertamentoPrescrittoTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaString;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class AccertamentoPrescrizione extends Form {

    private Accertamento accertamentoFiltro;
    private Accertamento accertamentoModel;
    
    private AccertamentoPrescrittoManager accertamentoPrescrittoManager;
    
    /**
     * A row with accertamentoPrescritto null is a macro header. Otherwise it is a single
     * prescription, which is grouped when macroAccertamentoPrescritto is set. posizione is the
     * load order and is used only to break ties in the sort.
     */
    private class RigaPrescritta {
        public AccertamentoPrescritto accertamentoPrescritto;
        public MacroAccertamentoPrescritto macroAccertamentoPrescritto;
        
        public boolean espanso;
        public boolean esenzioni;
        public int numero = 0;
        public int posizione = 0;
        public RigaPrescritta(MacroAccertamentoPrescritto macroAccertamentoPrescritto, AccertamentoPrescritto accertamentoPrescritto, boolean esenzioni, int posizione) {
            this.macroAccertamentoPrescritto = macroAccertamentoPrescritto;
            this.accertamentoPrescritto = accertamentoPrescritto;
            this.esenzioni = esenzioni;
            this.posizione = posizione;
            // A row starts expanded when its macro's visit is the same object as the form's visit.
            // This is a reference comparison.
            this.espanso = (this.macroAccertamentoPrescritto != null ? macroAccertamentoPrescritto.getVisita() : null) == AccertamentoPrescrizione.this.getVisita();
        }
        
        public RigaPrescritta(MacroAccertamentoPrescritto macroAccertamentoPrescritto, int posizione) {
            this(macroAccertamentoPrescritto, null, false, posizione);
        }
    }
    
    private class TabellaAccertamentiTableModel extends DefaultTableModel {
        
        /**
         * righe holds every loaded row in sorted order. righeVisualizzate is the subset currently
         * shown, with children placed under their expanded macro.
         */
        private List<RigaPrescritta> righe = new ArrayList<>();
        private List<RigaPrescritta> righeVisualizzate = new ArrayList<>();
        
        private void carica() {
            righe.clear();
            int i = 0;
            
            // recupero i macro accertamenti
            List<MacroAccertamentoPrescritto> macroAccertamentiPrescritti = accertamentoFiltro == null ? AccertamentoPrescrizione.this.getPazienteManager().getMacroAccertamentiPrescritti() : null;
            if (macroAccertamentiPrescritti != null) {
                for (MacroAccertamentoPrescritto macroAccertamentoPrescritto : macroAccertamentiPrescritti) {
                    righe.add(new RigaPrescritta(macroAccertamentoPrescritto, i++));
                }
            }
            
            // recupero i singoli accertamenti
            ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
            // A cutoff date is passed only when there is no filter, the "ultimo periodo" menu item
            // is checked and the doctor's month setting is not null. For example, a setting of 6
            // gives today minus 6 months. Otherwise null is passed.
            Date periodo = (accertamentoFiltro == null) && filtroMenuUltimoPeriodo.isSelected() && (impostazioneMedico.getMesiCaricamentoPrescrizioni() != null) ? 
                UtilitaDate.add(new GregorianCalendar().getTime(), Calendar.MONTH, -impostazioneMedico.getMesiCaricamentoPrescrizioni().intValue()) : null;
            // The "ultima prescrizione" option is ignored while a filter is active.
            boolean ultima = (accertamentoFiltro == null) && filtroMenuUltimaPrescrizione.isSelected();
            List<AccertamentoPrescritto> accertamentiPrescritti = AccertamentoPrescrizione.this.getPazienteManager().getAccertamentiPrescritti(periodo, null, accertamentoFiltro, ultima);
            if (accertamentiPrescritti != null) {
                for (AccertamentoPrescritto accertamentoPrescritto : accertamentiPrescritti) {
                    righe.add(new RigaPrescritta(accertamentoPrescritto.getMacroAccertamento(), accertamentoPrescritto, false, i++));
                }
            }
            
            // ordino per data per avere la disposizione complessiva dei macro accertamenti e degli accertamenti insieme
            Collections.sort(righe, new Comparator<RigaPrescritta>() {
                @Override
                public int compare(RigaPrescritta o1, RigaPrescritta o2) {
                    // A macro row has no prescription, so it is dated by its visit's date. A
                    // prescription row is dated by its prescription date.
                    Date d1 = (o1.accertamentoPrescritto != null ? o1.accertamentoPrescritto.getDataPrescrizione() : o1.macroAccertamentoPrescritto.getVisita().getData());
                    Date d2 = (o2.accertamentoPrescritto != null ? o2.accertamentoPrescritto.getDataPrescrizione() : o2.macroAccertamentoPrescritto.getVisita().getData());

                    // attenzione: ordino al contrario!
                    int valore = d2.compareTo(d1);
                    
                    // The sort is by date, newest first. Equal dates fall back to load order:
                    // macro rows were numbered before single prescriptions, so a macro comes ahead
                    // of prescriptions with the same date.
                    return valore != 0 ? valore : Integer.valueOf(o1.posizione).compareTo(o2.posizione);
                }
            });
        }
        
        private void aggiornaVisualizzate() {
            aggiornaVisualizzate(null);
        }
        
        public void aggiornaVisualizzate(MacroAccertamentoPrescritto macroAccertamentoPrescrittoDaEspandere) {
            // memorizzo quali sono i macro espansi
            List<MacroAccertamentoPrescritto> macroAccertamentiPrescrittiEspansi = new ArrayList<>();
            for (RigaPrescritta rigaPrescritta : righeVisualizzate) {
                if ((rigaPrescritta.macroAccertamentoPrescritto != null) && (rigaPrescritta.accertamentoPrescritto == null) && rigaPrescritta.espanso) {
                    macroAccertamentiPrescrittiEspansi.add(rigaPrescritta.macroAccertamentoPrescritto);
                }
            }
            
            // aggiorno la tabella dei contenuti
            righeVisualizzate.clear();
            for (RigaPrescritta rigaPrescritta : righe) {
                // With a filter active, and for standalone prescriptions, rows are shown as they
                // are, with no grouping.
                if ((accertamentoFiltro != null) || (rigaPrescritta.macroAccertamentoPrescritto == null)) {
                    righeVisualizzate.add(rigaPrescritta);
                    continue;
                }
                
                // A prescription that belongs to a macro is not added here. It is added right
                // after its macro, and only while that macro is expanded.
                if (rigaPrescritta.accertamentoPrescritto != null) continue;
                
                // The count is reset so that repeated refreshes do not add to the previous total.
                rigaPrescritta.numero = 0;
                
                righeVisualizzate.add(rigaPrescritta);
                rigaPrescritta.espanso = macroAccertamentiPrescrittiEspansi.contains(rigaPrescritta.macroAccertamentoPrescritto) || (rigaPrescritta.macroAccertamentoPrescritto == macroAccertamentoPrescrittoDaEspandere);
                
                for (RigaPrescritta rigaPrescrittaEspansa : righe) {
                    if ((rigaPrescrittaEspansa.accertamentoPrescritto != null) && (rigaPrescrittaEspansa.macroAccertamentoPrescritto == rigaPrescritta.macroAccertamentoPrescritto)) {
                        // Children are counted even when the macro is collapsed. numero drives the
                        // plus or minus icon and the removal of empty macros.
                        rigaPrescritta.numero++;
                        
                        if (rigaPrescritta.espanso) {
                            righeVisualizzate.add(rigaPrescrittaEspansa);
                        }
                    }
                }
            }
            // se un macro non ha accertamenti collegati non lo mostro proprio!
            for (Iterator<RigaPrescritta> iterator = righeVisualizzate.iterator(); iterator.hasNext();) {
                RigaPrescritta rigaPrescritta = iterator.next();
                if ((rigaPrescritta.macroAccertamentoPrescritto != null) && (rigaPrescritta.accertamentoPrescritto == null) && (rigaPrescritta.numero == 0)) {
                    iterator.remove();
                }
            }
            
            // comunico l'aggiornamento
            macroAccertamentiPrescrittiEspansi.clear();
            fireTableDataChanged();
        }
        
        public TabellaAccertamentiTableModel() {
            aggiorna();
        }
        
        public void aggiorna() {
            carica();
            aggiornaVisualizzate();
        }

        @Override
        public int getRowCount() {
            // The table always has one more row than righeVisualizzate, because row 0 is left
            // empty. Table row r shows righeVisualizzate.get(r - 1); for example, 3 visible
            // prescriptions give 4 table rows.
            return (righeVisualizzate == null ? 0 : righeVisualizzate.size()) + 1;
        }

        @Override
        public int getColumnCount() {
            return 9;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return "";
                case 2:
                    return "";
                case 3:
                    return "Accertamento";
                case 4:
                    return "Prescrizione";
                case 5:
                    return "Esenzione";
                case 6:
                    return "Data esito";
                case 7:
                    return "Valore   ---   Risultato";
                case 8:
                    return "";
                default:
                    return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // Row 0 returns null in every column, including column 0. Code that reads the row
            // object through column 0 therefore gets null for that row.
            if (rowIndex == 0) return null;
            
            RigaPrescritta rigaPrescritta = righeVisualizzate.get(rowIndex - 1);
            AccertamentoPrescritto accertamentoPrescritto = rigaPrescritta.accertamentoPrescritto;  
            switch (columnIndex) {
                case 1:
                    // The icon shows minus for an expanded macro and plus for a collapsed one. It
                    // appears only on macro rows that have at least one child.
                    return accertamentoPrescritto == null && rigaPrescritta.numero != 0 ? (rigaPrescritta.espanso ? Costanti.ICONAMENO : Costanti.ICONAPIU) : null;
                case 2:
                    // The icon tells apart a grouped prescription, a standalone prescription and a
                    // macro header.
                    return accertamentoPrescritto != null ? (rigaPrescritta.macroAccertamentoPrescritto != null ? Costanti.ICONAACCERTAMENTORAGGRUPPATOGRID : Costanti.ICONAACCERTAMENTOGRID) : Costanti.ICONAMACROACCERTAMENTOGRID;
                case 3:
                    return accertamentoPrescritto != null ? accertamentoPrescritto.getAccertamento().getDescrizione() : rigaPrescritta.macroAccertamentoPrescritto.getMacroAccertamento().getDescrizione();
                case 4:
                    return accertamentoPrescritto != null ? UtilitaDate.formatDataNormale(rigaPrescritta.accertamentoPrescritto.getDataPrescrizione()) : null;
                case 5:
                    return accertamentoPrescritto != null ? (accertamentoPrescritto.getEsenzione() != null ? accertamentoPrescritto.getEsenzione().getCodice() : null) : null;
                case 6: {
                    if (accertamentoPrescritto == null) return null;
                    AccertamentoPrescrittoEsito esitoAccertamento = AccertamentoPrescrittoEsitoManager.staticManager.getByAccertamentoPrescritto(accertamentoPrescritto);
                    return esitoAccertamento == null ? null : UtilitaDate.formatDataNormale(esitoAccertamento.getData());
                }
                case 7: {
                    String s = "";
                    if (accertamentoPrescritto != null) {
                        AccertamentoPrescrittoEsito esitoAccertamento = AccertamentoPrescrittoEsitoManager.staticManager.getByAccertamentoPrescritto(accertamentoPrescritto);
                        if (esitoAccertamento != null) {
                            s += esitoAccertamento.getValore() == null ? "" : UtilitaDouble.format(esitoAccertamento.getValore(), 2);
                            // The cell shows the value, then " | " and the trimmed result when
                            // both are present. When there is no value, it shows the result alone
                            // with no separator.
                            s += UtilitaString.valorizeOrNull(esitoAccertamento.getRisultato()) == null ? "" : ((s.equals("") ? "" : " | ") + esitoAccertamento.getRisultato().trim());
                        }
                    }
                    return s;
                }
                case 8: {
                    if (accertamentoPrescritto == null) return null;
                    AccertamentoPrescrittoEsito esitoAccertamento = AccertamentoPrescrittoEsitoManager.staticManager.getByAccertamentoPrescritto(accertamentoPrescritto);
                    if (esitoAccertamento == null) return null;
                    boolean dettaglio = false;
                    if (esitoAccertamento.getDettagli() != null) {
                        for (AccertamentoPrescrittoEsitoDettaglio accertamentoPrescrittoEsitoDettaglio : esitoAccertamento.getDettagli()) {
                            // A detail counts only if it has a value or a non-blank result. Empty
                            // details do not earn the detail icon.
                            if ((accertamentoPrescrittoEsitoDettaglio.getValore() == null) && UtilitaString.removeNull(accertamentoPrescrittoEsitoDettaglio.getRisultato()).trim().equals("")) continue;
                            dettaglio = true;
                            break;
                        }
                    }
                    // && binds tighter than ||, so the report counts as present when there is at
                    // least one document, or when the report text is not blank.
                    boolean referto = (esitoAccertamento.getDocumenti() != null) && (esitoAccertamento.getDocumenti().size() > 0) || !UtilitaString.removeNull(esitoAccertamento.getReferto()).trim().equals("");
                    // Both detail and report give the combined icon. Only one of them gives its
                    // own icon, and neither gives no icon.
                    return dettaglio ? referto ? Costanti.ICONANOTEDETTAGLIO : Costanti.ICONADETTAGLIO : referto ? Costanti.ICONANOTE : null;
                }
                default:
                    // Column 0 returns the RigaPrescritta itself, with header "*". The renderer
                    // and the problems model read the row object through column 0.
                    return rigaPrescritta;
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // No cell of this table can be edited.
            return false;
        }
    }

    private class TabellaAccertamentiTableCellRenderer extends DefaultTableCellRenderer {
        
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            
            RigaPrescritta rigaPrescritta = (RigaPrescritta)table.getValueAt(row, 0);
            
            // A new label is built on every call, copying the colours and text of the default
            // component, so that icon cells can be centred.
            JLabel label = new JLabel();
            label.setOpaque(true);
            label.setBackground(component.getBackground());
            if (value instanceof Icon) {
                label.setIcon((Icon)value);
                label.setHorizontalAlignment(CENTER);
            } else {
                label.setForeground(component.getForeground());
                label.setText(((JLabel)component).getText());
            }
            // Column 3 is shown in bold italic when getVisita of the row is the same object as the
            // form's visit.
            if ((getVisita(rigaPrescritta) == getVisita()) && (column == 3)) label.setFont(label.getFont().deriveFont(Font.BOLD | Font.ITALIC));
            return label;
        }
    }
    
    private class ProblemaAssegnato {
        public Problema problema;
        public boolean assegnato;
        public ProblemaAssegnato(Problema problema, boolean assegnato) {
            this.problema = problema;
            this.assegnato = assegnato;
        }
    }
    
    protected class TabellaProblemiTableModel extends DefaultTableModel {
        
        private List<ProblemaAssegnato> problemi;
        
        /**
         * The rows are the patient's active problems that also appear among accertamentoModel's
         * problems. With associa, a problem is checked from isRilevante. Otherwise it is checked
         * when the manager's model already lists it.
         */
        public void aggiorna(boolean associa) {
            // The list is created lazily. Until the first call, getRowCount reports 0.
            if (problemi == null) problemi = new ArrayList<>();
            problemi.clear();
            if ((accertamentoModel != null) && (getVisita().getPaziente().getProblemi() != null) && (accertamentoModel.getProblemi() != null)) {
                for (ProblemaPaziente problemaPaziente : getVisita().getPaziente().getProblemi()) {
                    if (problemaPaziente.attivo()) {
                        for (ProblemaAccertamento problemaAccertamento : accertamentoModel.getProblemi()) {
                            if (problemaPaziente.getProblema() == problemaAccertamento.getProblema()) {
                                problemi.add(new ProblemaAssegnato(problemaPaziente.getProblema(), associa ? problemaAccertamento.isRilevante() : (accertamentoPrescrittoManager.getMODEL().getProblemi() != null ? accertamentoPrescrittoManager.getMODEL().getProblemi().contains(problemaPaziente.getProblema()) : false)));
                            }
                        }
                    }
                }
            }
            fireTableDataChanged();
        }

        @Override
        public int getRowCount() {
            return problemi == null ? 0 : problemi.size();
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return "";
                case 2:
                    return "Problema";
                default:
                    return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ProblemaAssegnato problemaAssegnato = problemi.get(rowIndex);
            switch (columnIndex) {
                case 1:
                    return problemaAssegnato.assegnato;
                case 2:
                    return problemaAssegnato.problema.getDescrizione();
                default:
                    return problemaAssegnato;
            }
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            ProblemaAssegnato problemaAssegnato = problemi.get(row);
            // Changes are saved only when the selected row of the prescriptions table carries a
            // row object. On row 0 only the checkbox flag changes.
            if (tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0) != null) {
                AccertamentoPrescrittoManager gestoreAccertamento = new AccertamentoPrescrittoManager(getAccertamentoPrescritto((RigaPrescritta)tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0)));
                // parseBoolean is true only for the text "true", ignoring case. Any other value
                // counts as unchecked.
                if (Boolean.parseBoolean(aValue.toString())) {
                    if (gestoreAccertamento.getTO().getProblemi() == null) gestoreAccertamento.getTO().setProblemi(new ArrayList<Problema>());
                    // A problem is not added a second time to the prescription's list.
                    if (!gestoreAccertamento.getTO().getProblemi().contains(problemaAssegnato.problema)) gestoreAccertamento.getTO().getProblemi().add(problemaAssegnato.problema);
                } else {
                    gestoreAccertamento.getTO().getProblemi().remove(problemaAssegnato.problema);
                }
                try {
                    gestoreAccertamento.salva();
                } catch (Exception ex) {
                    // The method returns before the flag is updated, so after a failed save the
                    // checkbox keeps its previous state.
                    MessageBox.ok("Si \u00e8 verificato un errore nella gestione dei problemi associati all'accertamento!", "Accertamenti", 0);
                    return;
                }
            }
            problemaAssegnato.assegnato = Boolean.parseBoolean(aValue.toString());
            fireTableCellUpdated(row, column);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Only the checkbox column can be edited, and only while problemiEditable is set.
            return problemiEditable && (column == 1);
        }
    }
    
    private class TabellaProblemiTableCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (column == 1) {
                JCheckBox checkBox = new JCheckBox();
                // Column 1 holds the Boolean assegnato flag, which is drawn as a centred checkbox.
                checkBox.setSelected((Boolean) value);
                checkBox.setHorizontalAlignment(CENTER);
                checkBox.setOpaque(true);
                checkBox.setBackground(component.getBackground());
                component = checkBox;
            }
            return component;
        }
    }
    
    private class TabellaProblemiTableCellEditor extends DefaultCellEditor {
        public TabellaProblemiTableCellEditor() {
            super(new JCheckBox());
        }
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ((JCheckBox)component).setHorizontalAlignment(SwingConstants.CENTER);
            ((JCheckBox)component).setOpaque(true);
            // The editor takes the table's selection background, since the cell being edited is
            // the selected one.
            component.setBackground(table.getSelectionBackground());
            return component;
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
    private JScrollPane scrollPane2;
    private JButton scheda;
    private JButton ricerca;
    private javax.swing.JCheckBoxMenuItem filtroMenuUltimaPrescrizione;
    private javax.swing.JCheckBoxMenuItem filtroMenuUltimoPeriodo;
    private javax.swing.JCheckBoxMenuItem filtroMenuAccertamento;
    private javax.swing.JMenuItem filtroMenuRimuovi;
    private javax.swing.JMenuItem filtroMenuAnnulla;
    private javax.swing.JPopupMenu filtroMenu;
    private JButton filtra;
    private JButton data;
    private JButton diagnosi;
    private JButton esito;
    private JButton grafico;
    private JButton elimina;
    private JButton riprescrivi;
    private JTable tabellaAccertamenti;
    private JScrollPane scrollPane1;
    private JButton salva;
    private JButton visualizzaReferto;
    private JComboBox risultatoEsitoNonModificabile;
    private JNullableComboBox risultatoEsito;
    private JButton visualizzaDettaglioValori;
    private JNumeroTextField valoreEsito;
    private JDataTextField dataEsito;
    private JComboBox esenzioneNonModificabile;
    private JNullableComboBox esenzione;
    private JDataTextField dataPrescrizione;
    private javax.swing.JTextField accertamento;
    private javax.swing.JCheckBox mutuato;
    private javax.swing.JCheckBox stampare;
    private javax.swing.JCheckBox suggerito;
    private javax.swing.JCheckBox tutteEsenzioni;
    private JLabel labelAiuto;
    private javax.swing.JLabel labelPrioritaInserimento;
    private JNullableComboBox priorita;
	private JButton ricaricaMotivazione;
    private javax.swing.JLabel labelMotivazione;
	private JNullableComboBox motivazione;
    private javax.swing.JRadioButton navigazioneAccertamentiEsiti;
    private javax.swing.JRadioButton navigazioneEsiti;
    private javax.swing.JRadioButton navigazioneAccertamenti;
    private javax.swing.JCheckBox iniziale;
    private javax.swing.JRadioButton ricercaCompleta;
    private javax.swing.JRadioButton ricercaStandard;
    private javax.swing.ButtonGroup modalitaNavigazione = new javax.swing.ButtonGroup();
    private javax.swing.ButtonGroup tipoRicerca = new javax.swing.ButtonGroup();

}
