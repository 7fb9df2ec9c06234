/*
 * Dialog that turns a visit's patient's performed services into either an invoice or a credit
 * note, depending on the TipoFattura passed in. The constructor lays out the payment and bank
 * combos, a note area and a table of services that all start ticked. The table's hidden column 0
 * carries each row's PrestazioneErogataSelezione, which the listeners and save() read back through
 * getValueAt(i, 0). Salva calls save(), which needs at least one ticked row, fills the invoice
 * from the form, then validates, stores and prints it. isUnsaved() compares the form with the
 * current doctor's defaults to decide whether there is pending work.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.eumed.commons.enums.TipoFattura;
import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.BancaManager;
import com.calrafen.mercurio.manager.FatturaManager;
import com.calrafen.mercurio.manager.FatturaRigaPrestazioneErogataManager;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.ModalitaPagamentoManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.model.Banca;
import com.calrafen.mercurio.model.Fattura;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.ModalitaPagamento;
import com.calrafen.mercurio.model.PrestazioneErogata;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.FatturaRigaPrestazioneErogataTO;
import com.calrafen.mercurio.to.FatturaTO;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class Fatturazione extends Form {

    /**
     * One table row: a row manager attached to the invoice model, plus the tick that decides
     * whether save() adds the row to the invoice or removes it.
     */
    private class PrestazioneErogataSelezione {
        public FatturaRigaPrestazioneErogataManager fatturaRigaPrestazioneErogataManager;
        /**
         * Starts true, so every listed service is ticked when the dialog opens.
         */
        public boolean selezionato = true;

        /**
         * Needs fatturaManager to exist already, so the table model can only be built after the
         * constructor has assigned it. The row takes VAT rate and unit price from the service's
         * catalogue entry, with quantity fixed at 1.0.
         */
        public PrestazioneErogataSelezione(PrestazioneErogata prestazioneErogata) {
            fatturaRigaPrestazioneErogataManager = new FatturaRigaPrestazioneErogataManager(fatturaManager.getMODEL());
            fatturaRigaPrestazioneErogataManager.getTO().setPrestazioneErogata(prestazioneErogata);
            fatturaRigaPrestazioneErogataManager.getTO().setAliquota(prestazioneErogata.getPrestazione().getAliquota());
            fatturaRigaPrestazioneErogataManager.getTO().setPrezzoUnitario(prestazioneErogata.getPrestazione().getPrezzo());
            fatturaRigaPrestazioneErogataManager.getTO().setQuantita(1.0);
        }
    }

    private class RicaricaModalitaPagamentoActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            ricaricaModalitaPagamento();
        }
    }

    private class RicaricaBancaActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            ricaricaBanca();
        }
    }

    /**
     * Model with four columns: hidden 0 holds the row object, 1 the tick, 2 the description, 3 the
     * date. It keeps its own list instead of DefaultTableModel's storage, so getRowCount,
     * getValueAt and setValueAt are all overridden.
     */
    private class TabellaTableModel extends DefaultTableModel {
        private List<PrestazioneErogataSelezione> prestazioni = new ArrayList<PrestazioneErogataSelezione>();

        public TabellaTableModel(Collection<PrestazioneErogata> prestazioniErogate) {
            // A null collection gives an empty table rather than an exception.
            if (prestazioniErogate != null) {
                for (PrestazioneErogata prestazioneErogata : prestazioniErogate) {
                    prestazioni.add(new PrestazioneErogataSelezione(prestazioneErogata));
                }
            }
        }

        @Override
        public int getRowCount() {
            return prestazioni == null ? 0 : prestazioni.size();
        }

        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public String getColumnName(int columnIndex) {
            // Column 0 falls through to the default name, but its width is forced to zero, so the
            // header is never seen.
            switch (columnIndex) {
                case 1:
                    return "";
                case 2:
                    return "Prestazione";
                case 3:
                    return "Data";
                default:
                    return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            PrestazioneErogataSelezione prestazioneErogataSelezione = prestazioni.get(rowIndex);
            switch (columnIndex) {
                case 1:
                    return prestazioneErogataSelezione.selezionato;
                case 2:
                    return prestazioneErogataSelezione.fatturaRigaPrestazioneErogataManager.getTO().getPrestazioneErogata().getPrestazione().getDescrizione();
                case 3:
                    return UtilitaDate.formatDataNormale(prestazioneErogataSelezione.fatturaRigaPrestazioneErogataManager.getTO().getPrestazioneErogata().getData());
                // Column 0, and any index outside 1 to 3, returns the whole selection object; the
                // select-all, deselect-all and save code casts it back from here.
                default:
                    return prestazioneErogataSelezione;
            }
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            // Only column 1 is editable, so this only ever sets the tick. The value goes through
            // toString, so both a Boolean from the checkbox editor and the key listener's negated
            // value work: true stays true, anything but "true" in any case becomes false.
            prestazioni.get(row).selezionato = Boolean.parseBoolean(aValue.toString());
            // Fires an update for this one cell so the tick redraws at once.
            fireTableCellUpdated(row, column);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Only the tick column can be edited; description and date are read-only.
            return column == 1;
        }
    }

    /**
     * Registered for Object.class and used for every column, because DefaultTableModel reports
     * Object as each column's class.
     */
    private class TabellaTableCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // For the tick column a fresh centred JCheckBox replaces the label, and it copies the
            // label's background so selected rows stay highlighted.
            if (column == 1) {
                JCheckBox checkBox = new JCheckBox();
                checkBox.setSelected((Boolean) value);
                checkBox.setHorizontalAlignment(SwingConstants.CENTER);
                checkBox.setOpaque(true);
                checkBox.setBackground(component.getBackground());
                component = checkBox;
            }
            return component;
        }
    }

    /**
     * Checkbox editor registered for Object.class; since isCellEditable allows only column 1, it
     * only ever edits the tick.
     */
    private class TabellaTableCellEditor extends DefaultCellEditor {
        public TabellaTableCellEditor() {
            super(new JCheckBox());
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ((JCheckBox) component).setHorizontalAlignment(SwingConstants.CENTER);
            ((JCheckBox) component).setOpaque(true);
            // The row being edited is the selected one, so the selection colour keeps the cell in
            // line with the rest of the highlighted row.
            component.setBackground(table.getSelectionBackground());
            return component;
        }
    }

    /**
     * Lets Space toggle the tick of the selected row while focus is on a column other than the
     * tick column; the tick column itself is left to the table's checkbox editor.
     */
    private class TabellaKeyListener extends KeyAdapter {
        @Override
        public void keyPressed(KeyEvent e) {
            if (tabella.getSelectedColumn() != 1) {
                if (e.getKeyCode() == KeyEvent.VK_SPACE && tabella.getSelectedRow() >= 0) {
                    // Going through tabella.setValueAt reaches the model's setValueAt, which fires
                    // the cell update; e.g. a ticked row reads true, becomes false and is redrawn
                    // unticked.
                    tabella.setValueAt(!(Boolean) tabella.getValueAt(tabella.getSelectedRow(), 1), tabella.getSelectedRow(), 1);
                }
            }
        }
    }

    /**
     * Ticks every row.
     */
    private class TutteActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Flags are set directly on the row objects, bypassing setValueAt, so no events fire
            // until the full data-changed notice below.
            for (int i = 0; i < tabella.getRowCount(); i++) {
                ((PrestazioneErogataSelezione) tabella.getValueAt(i, 0)).selezionato = true;
            }
            ((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
            // The full data-changed event clears the table's selection, so row 0 is selected
            // again, keeping Space usable straight away.
            if (tabella.getRowCount() > 0) {
                tabella.setRowSelectionInterval(0, 0);
            }
        }
    }

    /**
     * Unticks every row, in the same way and for the same reasons as TutteActionListener.
     */
    private class NessunaActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            for (int i = 0; i < tabella.getRowCount(); i++) {
                ((PrestazioneErogataSelezione) tabella.getValueAt(i, 0)).selezionato = false;
            }
            ((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
            if (tabella.getRowCount() > 0) {
                tabella.setRowSelectionInterval(0, 0);
            }
        }
    }

    /**
     * Closes the dialog only if save() returns normally; on any exception the dialog stays open
     * with what the user entered.
     */
    private class SalvaActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                save();
                dispose();
            } catch (Exception ex) {
                // An exception without a message is dropped silently, and the dialog simply stays
                // open.
                if (ex.getMessage() != null) {
                    MessageBox.ok(ex.getMessage(), getTitle(), 0);
                }
            }
        }
    }

    /**
     * Chooses between invoice and credit note for the title, labels, the services listed and the
     * stored invoice type.
     */
    private final TipoFattura tipo;
    /**
     * Holds the invoice being built; every PrestazioneErogataSelezione attaches its row manager to
     * this manager's model.
     */
    private final FatturaManager fatturaManager;
    private final PazienteManager pazienteManager;
    private final JButton salva;
    private final JButton nessuna;
    private final JButton tutte;
    private final JLabel labelTabella;
    private final JTable tabella;
    private final JScrollPane scrollPane2;
    private final JLabel labelNota;
    private final JTextArea nota;
    private final JScrollPane scrollPane1;
    private final JLabel labelBanca;
    private final JButton ricaricaBanca;
    private final JNullableComboBox banca;
    private final JLabel labelPagamento;
    private final JButton ricaricaModalitaPagamento;
    private final JNullableComboBox modalitaPagamento;

    /**
     * Uses absolute positions (null layout) in a 425 by 425 window. The order of the later steps
     * matters: the combos are loaded before defaults are preselected, and fatturaManager is
     * created before the table model that depends on it.
     */
    public Fatturazione(Visita visita, TipoFattura tipo) {
        setSize(425, 425);
        getContentPane().setLayout(null);
        // Tab from the note jumps straight to Salva, and Shift+Tab from Salva comes back to the
        // note, skipping the table that lies between them in the layout. The table can still be
        // reached through the R mnemonic on its label.
        setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {
            @Override
            public Component getComponentAfter(Container aContainer, Component aComponent) {
                if (aComponent == nota) {
                    return salva;
                }
                return super.getComponentAfter(aContainer, aComponent);
            }

            @Override
            public Component getComponentBefore(Container aContainer, Component aComponent) {
                if (aComponent == salva) {
                    return nota;
                }
                return super.getComponentBefore(aContainer, aComponent);
            }
        });
        modalitaPagamento = new JNullableComboBox();
        modalitaPagamento.setBounds(95, 20, 275, 23);
        getContentPane().add(modalitaPagamento);
        ricaricaModalitaPagamento = new JButton();
        ricaricaModalitaPagamento.addActionListener(new RicaricaModalitaPagamentoActionListener());
        ricaricaModalitaPagamento.setToolTipText("Ricaricare valori");
        // The reload, select-all and deselect-all buttons are not focusable, so keyboard traversal
        // passes only through the fields and Salva.
        ricaricaModalitaPagamento.setFocusable(false);
        ricaricaModalitaPagamento.setBounds(372, 20, 23, 23);
        getContentPane().add(ricaricaModalitaPagamento);
        ricaricaModalitaPagamento.setIcon(Costanti.ICONARICARICA);
        labelPagamento = new JLabel();
        labelPagamento.setDisplayedMnemonic(KeyEvent.VK_P);
        labelPagamento.setLabelFor(modalitaPagamento);
        labelPagamento.setText("Pagamento");
        labelPagamento.setBounds(20, 20, 75, 23);
        getContentPane().add(labelPagamento);
        banca = new JNullableComboBox();
        banca.setBounds(95, 45, 275, 23);
        getContentPane().add(banca);
        ricaricaBanca = new JButton();
        ricaricaBanca.addActionListener(new RicaricaBancaActionListener());
        ricaricaBanca.setToolTipText("Ricaricare valori");
        ricaricaBanca.setFocusable(false);
        ricaricaBanca.setBounds(372, 45, 23, 23);
        getContentPane().add(ricaricaBanca);
        ricaricaBanca.setIcon(Costanti.ICONARICARICA);
        labelBanca = new JLabel();
        labelBanca.setLabelFor(banca);
        labelBanca.setText("Banca");
        labelBanca.setBounds(20, 45, 75, 23);
        getContentPane().add(labelBanca);
        scrollPane1 = new JScrollPane();
        scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane1.setBounds(20, 100, 375, 75);
        getContentPane().add(scrollPane1);
        nota = new JTextArea();
        // The note text goes through a NumeroMassimoCaratteriDocument built with 255.
        nota.setDocument(new NumeroMassimoCaratteriDocument(255));
        nota.setLineWrap(true);
        nota.setWrapStyleWord(true);
        scrollPane1.setViewportView(nota);
        labelNota = new JLabel();
        labelNota.setLabelFor(nota);
        labelNota.setText("Nota");
        labelNota.setBounds(20, 84, 100, 15);
        getContentPane().add(labelNota);
        scrollPane2 = new JScrollPane();
        scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane2.setBounds(20, 205, 375, 130);
        getContentPane().add(scrollPane2);
        tabella = new JTable();
        tabella.addKeyListener(new TabellaKeyListener());
        tabella.setDefaultEditor(Object.class, new TabellaTableCellEditor());
        tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
        tabella.setRowHeight(23);
        // Single selection keeps getSelectedRow meaningful for the Space toggle.
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane2.setViewportView(tabella);
        labelTabella = new JLabel();
        labelTabella.setDisplayedMnemonic(KeyEvent.VK_R);
        labelTabella.setLabelFor(tabella);
        labelTabella.setBounds(20, 189, 200, 15);
        getContentPane().add(labelTabella);
        tutte = new JButton();
        tutte.addActionListener(new TutteActionListener());
        tutte.setToolTipText("Selezionare tutte le righe");
        tutte.setFocusable(false);
        tutte.setBounds(20, 350, 30, 30);
        getContentPane().add(tutte);
        tutte.setIcon(Costanti.ICONATUTTE);
        nessuna = new JButton();
        nessuna.addActionListener(new NessunaActionListener());
        nessuna.setToolTipText("Deselezionare tutte le righe");
        nessuna.setFocusable(false);
        nessuna.setBounds(55, 350, 30, 30);
        getContentPane().add(nessuna);
        nessuna.setIcon(Costanti.ICONANESSUNA);
        salva = new JButton();
        salva.addActionListener(new SalvaActionListener());
        salva.setMnemonic(KeyEvent.VK_S);
        salva.setBounds(142, 350, 130, 30);
        salva.setText("Salva");
        getContentPane().add(salva);
        salva.setIcon(Costanti.ICONASALVA);
        this.tipo = tipo;
        // Only FATTURA and NOTADIACCREDITO set a title, table label and Salva tooltip; any other
        // type leaves them unset.
        switch (this.tipo) {
            case FATTURA:
                setTitle("Fatturazione");
                labelTabella.setText("Prestazioni non fatturate");
                salva.setToolTipText("Salvare la fattura");
                break;
            case NOTADIACCREDITO:
                setTitle("Nota di accredito");
                labelTabella.setText("Prestazioni da riaccreditare");
                salva.setToolTipText("Salvare la nota di accredito");
                break;
        }
        // Fills both combos first so the defaults below have entries to select; at this point
        // nothing is selected yet, so nothing is carried over.
        ricaricaModalitaPagamento();
        ricaricaBanca();
        // preselezione dei valori predefiniti del medico corrente
        ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
        // With no settings for the current doctor, both combos keep whatever selection the reload
        // left them with.
        if (impostazioneMedico != null) {
            modalitaPagamento.setSelectedItem(impostazioneMedico.getModalitaPagamentoFatturaImmediata());
            banca.setSelectedItem(impostazioneMedico.getBancaFatturaImmediata());
        }
        fatturaManager = new FatturaManager(visita, this.tipo);
        pazienteManager = new PazienteManager(visita.getPaziente());
        // The services offered depend on the type, so an invoice and a credit note for the same
        // patient can show different lists.
        tabella.setModel(new TabellaTableModel(pazienteManager.getPrestazioniErogatePerFatturazione(this.tipo)));
        // Column 0 is given zero width to hide it while it still serves getValueAt(i, 0). Columns
        // 2 and 3 are fixed at 252 and 85, and with the 20-pixel tick column they take 357 of the
        // 375-pixel scroll pane that always shows a vertical bar.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        tabella.getColumnModel().getColumn(1).setMinWidth(20);
        tabella.getColumnModel().getColumn(1).setMaxWidth(20);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(20);
        tabella.getColumnModel().getColumn(2).setMinWidth(252);
        tabella.getColumnModel().getColumn(2).setMaxWidth(252);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(252);
        tabella.getColumnModel().getColumn(3).setMinWidth(85);
        tabella.getColumnModel().getColumn(3).setMaxWidth(85);
        tabella.getColumnModel().getColumn(3).setPreferredWidth(85);
        // Reordering stays off because the listeners and save() use view column indexes 0 and 1 as
        // model columns; moving a column would break those casts.
        tabella.getTableHeader().setReorderingAllowed(false);
        // Preselecting the first row lets Space toggle it without a click.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Reports pending work when the payment or bank differs from the doctor's defaults, the note
     * is not blank, or any row is ticked. Since rows start ticked, a freshly opened dialog with at
     * least one service already counts as unsaved.
     */
    @Override
    protected boolean isUnsaved() {
        // sposta il focus sul pulsante di salvataggio
        salva.requestFocusInWindow();
        ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
        // Compared by reference, not with equals, against the same defaults the constructor
        // preselected; with no doctor settings the expected value is null.
        if (modalitaPagamento.getSelectedItem() != (impostazioneMedico == null ? null : impostazioneMedico.getModalitaPagamentoFatturaImmediata())) {
            return true;
        }
        if (banca.getSelectedItem() != (impostazioneMedico == null ? null : impostazioneMedico.getBancaFatturaImmediata())) {
            return true;
        }
        // Blank notes made only of whitespace count as empty.
        if (!nota.getText().trim().equals("")) {
            return true;
        }
        for (int i = 0; i < tabella.getRowCount(); i++) {
            if (((PrestazioneErogataSelezione) tabella.getValueAt(i, 0)).selezionato) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds and stores the invoice from the form. Messages from its exceptions reach the user
     * through SalvaActionListener.
     */
    @Override
    protected void save() throws Exception {
        // sposta il focus sul pulsante di salvataggio
        salva.requestFocusInWindow();
        // Checked before anything is written into the invoice, so an empty selection leaves the
        // manager's state untouched.
        boolean almenoUnaSelezionata = false;
        for (int i = 0; i < tabella.getRowCount(); i++) {
            if (((PrestazioneErogataSelezione) tabella.getValueAt(i, 0)).selezionato) {
                almenoUnaSelezionata = true;
                break;
            }
        }
        if (!almenoUnaSelezionata) {
            throw new Exception("Nessuna prestazione selezionata!");
        }
        // The register comes from the current doctor's clinic, so a session with a current doctor
        // is required here.
        fatturaManager.getTO().setRegistro(Sessione.getMedicoCorrente().getAmbulatorio().getRegistro());
        fatturaManager.getTO().setModalitaPagamento((ModalitaPagamento) modalitaPagamento.getSelectedItem());
        fatturaManager.getTO().setBanca((Banca) banca.getSelectedItem());
        fatturaManager.getTO().setNote(nota.getText());
        fatturaManager.getTO().setTipo(tipo);
        // Every row, ticked or not, gets its table position as number, so numbers can have gaps:
        // with rows 0 and 2 ticked and row 1 not, the invoice rows are numbered 0 and 2.
        for (int i = 0; i < tabella.getRowCount(); i++) {
            PrestazioneErogataSelezione prestazioneErogataSelezione = (PrestazioneErogataSelezione) tabella.getValueAt(i, 0);
            prestazioneErogataSelezione.fatturaRigaPrestazioneErogataManager.getTO().setNumero(i);
            // Each row is passed to addRiga or removeRiga according to its tick.
            if (prestazioneErogataSelezione.selezionato) {
                fatturaManager.addRiga(prestazioneErogataSelezione.fatturaRigaPrestazioneErogataManager);
            } else {
                fatturaManager.removeRiga(prestazioneErogataSelezione.fatturaRigaPrestazioneErogataManager);
            }
        }
        // Sits outside the try below, so a validation exception keeps its own message for the
        // user.
        fatturaManager.valida();
        // A failure while storing or printing is replaced by a type-specific message, and the
        // original exception's text is not shown.
        try {
            fatturaManager.salva();
            // The print dialog is opened from the saved model and disposed once setVisible
            // returns.
            FatturazioneStampa fatturazioneStampa = new FatturazioneStampa(fatturaManager.getMODEL());
            fatturazioneStampa.setVisible(true);
            fatturazioneStampa.dispose();
        } catch (Exception ex) {
            switch (tipo) {
                case FATTURA:
                    throw new Exception("Si è verificato un errore nel salvataggio della fattura!");
                case NOTADIACCREDITO:
                    throw new Exception("Si è verificato un errore nel salvataggio della nota di accredito!");
                default:
                    throw new Exception("Si è verificato un errore nel salvataggio!");
            }
        }
    }

    /**
     * Reloads the payment methods and keeps the current choice; a null list gives an empty combo
     * instead of an exception.
     */
    private void ricaricaModalitaPagamento() {
        Object value = modalitaPagamento.getSelectedItem();
        List<ModalitaPagamento> elencoModalitaPagamento = ModalitaPagamentoManager.staticManager.getElenco();
        if (elencoModalitaPagamento == null) {
            elencoModalitaPagamento = new ArrayList<ModalitaPagamento>();
        }
        modalitaPagamento.setModel(new DefaultComboBoxModel(elencoModalitaPagamento.toArray()));
        // Reselects the value read before the model was replaced, so the user's choice survives
        // the reload.
        modalitaPagamento.setSelectedItem(value);
    }

    /**
     * Same reload for the banks: it keeps the current selection and treats a null list as empty.
     */
    private void ricaricaBanca() {
        Object value = banca.getSelectedItem();
        List<Banca> elencoBanche = BancaManager.staticManager.getElenco();
        if (elencoBanche == null) {
            elencoBanche = new ArrayList<Banca>();
        }
        banca.setModel(new DefaultComboBoxModel(elencoBanche.toArray()));
        banca.setSelectedItem(value);
    }
}
