/*
 * Shows a patient's exemptions in a read-only table, with active ones first, and sends insert,
 * modify, delete and detail actions to other forms. The table reads a sorted copy of the patient's
 * exemptions that is built in the constructor. esenzionePazienteChanged rebuilds, re-sorts and
 * re-selects that copy. The edit form calls it after a successful save, and elimina calls it
 * directly after a delete. Buttons, double-click and the Delete/Insert keys all reach the same
 * action methods through doClick, and the hidden column 0 hands each method the selected record.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.EsenzionePazienteManager;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

public class EsenzionePazienteElenco extends Form implements EsenzionePazienteGestione.EsenzionePazienteListener {

    private Paziente paziente;
    /**
     * Sorted copy that the table model reads on every query; it is replaced as a whole on each
     * refresh, so nothing may keep a reference to an old list.
     */
    List<EsenzionePaziente> esenzioni;

    class SchedaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            scheda();
        }

    }

    class EliminaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            elimina();
        }

    }

    class ModificaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            modifica();
        }

    }

    class InserisciActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            inserisci();
        }

    }

    /**
     * A double-click goes through modifica.doClick(), so it follows exactly the same path as
     * pressing the button, including the empty-selection check.
     */
    class TabellaMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                modifica.doClick();
            }
        }

    }

    /**
     * Delete and Insert are handled on the table because the buttons are not focusable; doClick
     * fires their listeners anyway.
     */
    class TabellaKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
            case KeyEvent.VK_DELETE:
                elimina.doClick();
                break;
            case KeyEvent.VK_INSERT:
                inserisci.doClick();
                break;
            }
        }

    }

    /**
     * Rows are not stored in the DefaultTableModel vectors: every call reads esenzioni directly,
     * so the table only changes after fireTableDataChanged. The null check matters because the
     * model is installed before esenzioni is assigned in the constructor, and the table may query
     * it then.
     */
    class TabellaTableModel extends DefaultTableModel {

        @Override
        public int getRowCount() {
            return esenzioni == null ? 0 : esenzioni.size();
        }

        @Override
        public int getColumnCount() {
            // Column 0 holds the hidden record and columns 1 to 4 are the visible ones.
            return 5;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
            case 1:
                return "Codice";
            case 2:
                return "Descrizione";
            case 3:
                return "Valida dal";
            case 4:
                return "Scadenza";
            default:
                return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // No row sorter is installed, so row indexes match positions in esenzioni and the
            // display order is the comparator's order.
            EsenzionePaziente esenzionePaziente = esenzioni.get(rowIndex);

            switch (columnIndex) {
            case 1:
                return esenzionePaziente.getEsenzione().getCodice();
            case 2:
                return esenzionePaziente.getEsenzione().getDescrizione();
            case 3:
                return UtilitaDate.formatDataNormale(esenzionePaziente.getDataInizioValidita());
            case 4:
                return UtilitaDate.formatDataNormale(esenzionePaziente.getDataScadenza());
            default:
                // Column 0 falls here and returns the whole record; modifica, elimina and scheda
                // read it back and cast it.
                return esenzionePaziente;
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }

    }

    /**
     * Orders exemptions that are active at quando before inactive ones, then by expiry date, then
     * by start date. Example: if o1 is active and o2 is not, attiva1 != attiva2 and the result is
     * -1, so o1 comes first whatever its dates.
     */
    class EsenzionePazienteComparator implements Comparator<EsenzionePaziente> {
        /**
         * Captured once per sort so that every comparison uses the same instant and the ordering
         * stays consistent during Collections.sort.
         */
        private final Date quando;

        public EsenzionePazienteComparator(Date quando) {
            this.quando = quando;
        }

        @Override
        public int compare(EsenzionePaziente o1, EsenzionePaziente o2) {
            boolean attiva1 = EsenzionePazienteManager.staticManager.isAttiva(o1, quando);
            boolean attiva2 = EsenzionePazienteManager.staticManager.isAttiva(o2, quando);
            if (attiva1 != attiva2) {
                return attiva1 ? -1 : 1;
            }

            int confrontoScadenza = UtilitaDate.compare(o1.getDataScadenza(), o2.getDataScadenza(), false, true);
            if (confrontoScadenza != 0) {
                return confrontoScadenza;
            }

            int confrontoInizio = UtilitaDate.compare(o1.getDataInizioValidita(), o2.getDataInizioValidita(), false, false);
            if (confrontoInizio != 0) {
                return confrontoInizio;
            }

            // Ties on all three keys keep their original relative order, because Collections.sort
            // is stable.
            return 0;
        }

    }

    private JButton scheda;
    JButton elimina;
    JButton modifica;
    JButton inserisci;
    private JTable tabella;
    private JScrollPane scrollPane;

    public EsenzionePazienteElenco(Paziente paziente) {
        super();
        // With a null layout every component is placed by its absolute bounds, so sizes here and
        // in setBounds must be changed together.
        setSize(920, 330);
        setTitle("Esenzioni");
        getContentPane().setLayout(null);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 870, 220);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        getContentPane().add(scrollPane);

        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.addKeyListener(new TabellaKeyListener());
        tabella.setModel(new TabellaTableModel());
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);

        inserisci = new JButton();
        inserisci.addActionListener(new InserisciActionListener());
        inserisci.setToolTipText("Inserire un'esenzione");
        inserisci.setMnemonic(KeyEvent.VK_N);
        inserisci.setFocusable(false);
        inserisci.setText("Inserisci");
        inserisci.setBounds(188, 255, 130, 30);
        getContentPane().add(inserisci);
        inserisci.setIcon(Costanti.ICONANUOVO);

        modifica = new JButton();
        modifica.addActionListener(new ModificaActionListener());
        modifica.setToolTipText("Modificare un'esenzione");
        modifica.setMnemonic(KeyEvent.VK_M);
        modifica.setFocusable(false);
        modifica.setText("Modifica");
        modifica.setBounds(323, 255, 130, 30);
        getContentPane().add(modifica);
        modifica.setIcon(Costanti.ICONAMODIFICA);

        elimina = new JButton();
        elimina.addActionListener(new EliminaActionListener());
        elimina.setToolTipText("Eliminare un'esenzione");
        elimina.setMnemonic(KeyEvent.VK_E);
        elimina.setFocusable(false);
        elimina.setText("Elimina");
        elimina.setBounds(458, 255, 130, 30);
        getContentPane().add(elimina);
        elimina.setIcon(Costanti.ICONAELIMINA);

        scheda = new JButton();
        scheda.addActionListener(new SchedaActionListener());
        scheda.setToolTipText("Visualizzare la scheda tecnica dell'esenzione");
        scheda.setMnemonic(KeyEvent.VK_S);
        scheda.setFocusable(false);
        scheda.setText("Scheda");
        scheda.setBounds(593, 255, 130, 30);
        getContentPane().add(scheda);
        scheda.setIcon(Costanti.ICONATESTO);

        this.paziente = paziente;
        // Sorting a new ArrayList leaves the patient's own collection in its order; a null
        // collection becomes an empty list, so the table shows zero rows.
        esenzioni = this.paziente.getEsenzioni() == null ? new ArrayList<EsenzionePaziente>() : new ArrayList<EsenzionePaziente>(this.paziente.getEsenzioni());
        Collections.sort(esenzioni, new EsenzionePazienteComparator(Calendar.getInstance().getTime()));

        // A zero width hides column 0, while the model still returns the record for it. The
        // visible widths are 80+572+100+100 = 852, which fits the 870-wide pane together with the
        // vertical scrollbar it always shows.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        tabella.getColumnModel().getColumn(1).setMinWidth(80);
        tabella.getColumnModel().getColumn(1).setMaxWidth(80);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(80);
        tabella.getColumnModel().getColumn(2).setMinWidth(572);
        tabella.getColumnModel().getColumn(2).setMaxWidth(572);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(572);
        tabella.getColumnModel().getColumn(3).setMinWidth(100);
        tabella.getColumnModel().getColumn(3).setMaxWidth(100);
        tabella.getColumnModel().getColumn(3).setPreferredWidth(100);
        tabella.getColumnModel().getColumn(4).setMinWidth(100);
        tabella.getColumnModel().getColumn(4).setMaxWidth(100);
        tabella.getColumnModel().getColumn(4).setPreferredWidth(100);
        // tabella.getValueAt(row, 0) in modifica uses view column indexes, so letting the user
        // drag columns could move a text column into position 0 and break the cast.
        tabella.getTableHeader().setReorderingAllowed(false);

        // Preselecting the first row lets the action buttons work without a click first.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * The list has nothing of its own to save: it always reports no unsaved changes, and save does
     * nothing.
     */
    @Override
    protected boolean isUnsaved() {
        return false;
    }

    @Override
    protected void save() throws Exception {
    }

    @Override
    public void esenzionePazienteChanged(AWTEvent e) {
        esenzioni = paziente.getEsenzioni() == null ? new ArrayList<EsenzionePaziente>() : new ArrayList<EsenzionePaziente>(paziente.getEsenzioni());
        Collections.sort(esenzioni, new EsenzionePazienteComparator(Calendar.getInstance().getTime()));
        ((TabellaTableModel) tabella.getModel()).fireTableDataChanged();

        // Any previous selection is lost when the data changes, so the first row is selected
        // again.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }

        Sessione.aggiornaTitolo();
    }

    /**
     * A new edit form for this patient, with this list registered so that a successful save
     * refreshes the table.
     */
    void inserisci() {
        EsenzionePazienteGestione esenzionePazienteGestione = new EsenzionePazienteGestione(paziente);
        esenzionePazienteGestione.addEsenzionePazienteListener(this);
        esenzionePazienteGestione.setVisible(true);
    }

    void modifica() {
        // Same empty-selection guard as in elimina and scheda.
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un'esenzione!", "Esenzioni", 0);
            return;
        }

        // The existing record is taken from hidden column 0 and passed to the edit form, which
        // then locks the exemption choice.
        EsenzionePazienteGestione esenzionePazienteGestione = new EsenzionePazienteGestione((EsenzionePaziente) tabella.getValueAt(tabella.getSelectedRow(), 0));
        esenzionePazienteGestione.addEsenzionePazienteListener(this);
        esenzionePazienteGestione.setVisible(true);
    }

    void elimina() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un'esenzione!", "Esenzioni", 0);
            return;
        }

        // The record is deleted only when siNo returns 0. On success the list is rebuilt from the
        // patient's collection; any exception skips the refresh and shows a generic message
        // instead.
        if (MessageBox.siNo("Eliminare l'esenzione selezionata?", "Esenzioni", 3) == 0) {
            try {
                new EsenzionePazienteManager((EsenzionePaziente) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).elimina();
                esenzionePazienteChanged(null);
            } catch (Exception e) {
                MessageBox.ok("Si è verificato un errore nell'eliminazione dell'esenzione!", "Esenzioni", 0);
            }
        }
    }

    void scheda() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un'esenzione!", "Esenzioni", 0);
            return;
        }

        // The detail sheet is opened for the Esenzione referenced by the selected record, not for
        // the patient-specific record.
        SchedaTecnicaEsenzioneVisualizzazione.open(((EsenzionePaziente) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).getEsenzione());
    }

}
