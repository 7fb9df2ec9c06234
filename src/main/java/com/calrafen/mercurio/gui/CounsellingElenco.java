/*
 * Shows, in a fixed-layout window, a three-column table of the counselling records loaded from a
 * PazienteManager built on the given visit's patient, with buttons and keys to insert, edit or
 * delete a record. Insert and edit open a CounsellingGestione window and register this list as its
 * CounsellingListener. A successful save there calls counsellingChanged, which reloads the table
 * model from the manager and selects the first row. Deletion goes through CounsellingManager
 * directly and refreshes the same way. The hidden first column holds the Counselling object
 * itself, which is how edit and delete find the record behind the selected row.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.CounsellingManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Counselling;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Elenco di counselling relativi ad un paziente.
 */
public class CounsellingElenco extends Form implements CounsellingGestione.CounsellingListener {

    /** Visita */
    private Visita visita;

    /** Manager */
    private PazienteManager pazienteManager;

    // GUI

    private JTable tabella;
    private JScrollPane scrollPane;
    private JButton elimina;
    private JButton modifica;
    private JButton inserisci;

    /**
     * The button listeners call the private methods below. The table's mouse and key listeners
     * call doClick on the buttons, so every route into insert, edit and delete runs the same code.
     */
    private class EliminaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            elimina();
        }
    }

    private class ModificaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            modifica();
        }
    }

    private class InserisciActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            inserisci();
        }
    }

    private class TabellaMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            // A double click on a row acts like pressing Modifica, including its check that a row
            // is selected.
            if (e.getClickCount() == 2) {
                modifica.doClick();
            }
        }
    }

    private class TabellaKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
                // Delete and Insert pressed on the focused table trigger the matching buttons, and
                // other keys are ignored.
                case KeyEvent.VK_DELETE :
                    elimina.doClick();
                    break;
                case KeyEvent.VK_INSERT :
                    inserisci.doClick();
                    break;
                default :
            }
        }
    }

    /**
     * A read-only model whose rows come from the list loaded through pazienteManager; it answers
     * every query from that list rather than from DefaultTableModel's own data.
     */
    private class TabellaTableModel extends DefaultTableModel {

        /** Lista Counselling */
        private List<Counselling> counsellings = null;

        public TabellaTableModel() {
            super();
            // The list is loaded during construction, so pazienteManager must already be set when
            // this model is created.
            aggiorna();
        }

        public void aggiorna() {
            // Replaces the whole list and fires a data-changed event. JTable clears its selection
            // on that event, which is why callers select the first row again afterwards.
            counsellings = pazienteManager.getCounselling();
            fireTableDataChanged();
        }

        /*
         * (non-Javadoc)
         *
         * @see javax.swing.table.TableModel#getRowCount()
         */
        @Override
        public int getRowCount() {
            // Reports zero rows while the list is unset or the manager returned null, so the table
            // is shown empty instead of failing.
            return counsellings == null ? 0 : counsellings.size();
        }

        /*
         * (non-Javadoc)
         *
         * @see javax.swing.table.TableModel#getColumnCount()
         */
        @Override
        public int getColumnCount() {
            return 3;
        }

        /*
         * (non-Javadoc)
         *
         * @see javax.swing.table.TableModel#getColumnName(int)
         */
        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case 1 :
                    return "Data";
                case 2 :
                    return "Argomento";
                case 0 :
                default :
                    // Column 0 has the heading "*", and the window's constructor shrinks it to
                    // zero width.
                    return "*";
            }
        }

        /*
         * (non-Javadoc)
         *
         * @see javax.swing.table.TableModel#getValueAt(int, int)
         */
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Counselling counselling = counsellings.get(rowIndex);
            switch (columnIndex) {
                case 1 :
                    return UtilitaDate.formatDataNormale(counselling.getData());
                case 2 :
                    return counselling.getArgomento().getDescrizione();
                // Column 0 returns the record itself rather than text, and modifica and elimina
                // cast it back to Counselling.
                case 0 :
                default :
                    return counselling;
            }
        }

        /*
         * (non-Javadoc)
         *
         * @see javax.swing.table.TableModel#isCellEditable(int, int)
         */
        @Override
        public boolean isCellEditable(int row, int column) {
            // No cell can be edited in place; changes are made only through the edit window.
            return false;
        }
    }

    public CounsellingElenco(Visita visita) {
        super();

        setSize(450, 330);
        setTitle("Counselling");
        getContentPane().setLayout(null);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 400, 220);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        getContentPane().add(scrollPane);

        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.addKeyListener(new TabellaKeyListener());
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);

        inserisci = new JButton();
        inserisci.addActionListener(new InserisciActionListener());
        inserisci.setToolTipText("Inserire un counselling");
        inserisci.setMnemonic(KeyEvent.VK_N);
        // The buttons cannot take focus, so clicking them leaves focus on the table and the Delete
        // and Insert keys keep working.
        inserisci.setFocusable(false);
        inserisci.setText("Inserisci");
        inserisci.setBounds(20, 255, 130, 30);
        getContentPane().add(inserisci);
        inserisci.setIcon(Costanti.ICONANUOVO);

        modifica = new JButton();
        modifica.addActionListener(new ModificaActionListener());
        modifica.setToolTipText("Modificare un counselling");
        modifica.setMnemonic(KeyEvent.VK_M);
        modifica.setFocusable(false);
        modifica.setText("Modifica");
        modifica.setBounds(155, 255, 130, 30);
        getContentPane().add(modifica);
        modifica.setIcon(Costanti.ICONAMODIFICA);

        elimina = new JButton();
        elimina.addActionListener(new EliminaActionListener());
        elimina.setToolTipText("Eliminare un counselling");
        elimina.setMnemonic(KeyEvent.VK_E);
        elimina.setFocusable(false);
        elimina.setText("Elimina");
        elimina.setBounds(290, 255, 130, 30);
        getContentPane().add(elimina);
        elimina.setIcon(Costanti.ICONAELIMINA);

        // pazienteManager is created before the model because the model's constructor loads the
        // list through it.
        this.visita = visita;
        pazienteManager = new PazienteManager(visita.getPaziente());
        tabella.setModel(new TabellaTableModel());
        // Column 0 is fixed at width 0 to hide the record column. The visible columns are fixed at
        // 85 and 297 pixels, 382 in all, inside the 400-pixel scroll pane, which also always shows
        // a vertical bar.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        tabella.getColumnModel().getColumn(1).setMinWidth(85);
        tabella.getColumnModel().getColumn(1).setMaxWidth(85);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(85);
        tabella.getColumnModel().getColumn(2).setMinWidth(297);
        tabella.getColumnModel().getColumn(2).setMaxWidth(297);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(297);
        // Header dragging is off, so the three fixed widths stay in their positions.
        tabella.getTableHeader().setReorderingAllowed(false);
        // Selects the first row when there is one, so Modifica and Elimina work without a click
        // first. An empty table is skipped because setRowSelectionInterval(0, 0) would throw on
        // it.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.calrafen.mercurio.gui.Form#isUnsaved()
     */
    @Override
    protected boolean isUnsaved() {
        // The list holds no edits of its own, so closing it never counts as unsaved and save has
        // nothing to do.
        return false;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.calrafen.mercurio.gui.Form#save()
     */
    @Override
    protected void save() throws Exception {
    }

    /*
     * (non-Javadoc)
     *
     * @see com.calrafen.mercurio.gui.CounsellingGestione.CounsellingListener#counsellingChanged( java.awt.AWTEvent)
     */
    @Override
    public void counsellingChanged(AWTEvent e) {
        ((TabellaTableModel) tabella.getModel()).aggiorna();
        // The reload drops the selection, so the first row is selected again when present; the row
        // that was selected before is not restored.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Inserisce un counselling
     */
    private void inserisci() {
        // A new edit window is built on the visit each time. Registering this list makes the table
        // refresh after that window saves.
        CounsellingGestione counsellingGestione = new CounsellingGestione(visita);
        counsellingGestione.addCounsellingListener(this);
        counsellingGestione.setVisible(true);
    }

    /**
     * Modifica un counselling
     */
    private void modifica() {
        // getSelectedRow returns -1 when nothing is selected; the message is shown and nothing
        // else happens.
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un counselling!", "Counselling", 0);
            return;
        }
        // The selected view row is passed straight to the model, which relies on the table having
        // no sorter so that view and model rows match.
        Counselling counselling = (Counselling) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0);
        CounsellingGestione counsellingGestione = new CounsellingGestione(counselling);
        counsellingGestione.addCounsellingListener(this);
        counsellingGestione.setVisible(true);
    }

    /**
     * Elimina un counselling
     */
    private void elimina() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un counselling!", "Counselling", 0);
            return;
        }
        Counselling counselling = (Counselling) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0);
        // Deletion is refused when VisitaManager reports the record's visit as not modifiable; the
        // edit window uses the same check to lock its fields.
        if (!VisitaManager.staticManager.modificabile(counselling.getVisita())) {
            MessageBox.ok("Non è possibile eliminare un counselling già inviato all'integratore!", "Counselling", 0);
            return;
        }
        // Only a return of 0 from the yes/no box goes on to delete.
        if (MessageBox.siNo("Eliminare il counselling?", "Counselling", 3) == 0) {
            try {
                new CounsellingManager(counselling).elimina();
                // Passing null reuses the refresh path, since counsellingChanged does not read its
                // event. If deletion throws, only a generic message appears and the table is not
                // reloaded.
                counsellingChanged(null);
            } catch (Exception e) {
                MessageBox.ok("Si è verificato un errore nell'eliminazione del counselling!", "Counselling", 0);
            }
        }
    }
}
