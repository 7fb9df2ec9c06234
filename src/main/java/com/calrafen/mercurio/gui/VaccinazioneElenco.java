/*
 * Shows a patient's vaccinations in a two-column table and lets the user insert, modify or delete
 * them. The table model reads straight from the PazienteManager's model on every call. Column 0
 * holds the Vaccinazione object itself and column 1 holds its type description. Insert and modify
 * open a VaccinazioneGestione dialog with this window registered as its listener, and delete goes
 * through VaccinazioneManager. After each change, vaccinazioneEseguitaChanged refreshes the table
 * and selects the first row again.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.VaccinazioneManager;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Vaccinazione;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

public class VaccinazioneElenco extends Form implements VaccinazioneGestione.VaccinazioneEseguitaListener {

    /**
     * Stores no rows of its own: row count and cell values are looked up in pazienteManager on
     * every request, so the table only shows list changes after fireTableDataChanged.
     */
    private class TabellaTableModel extends DefaultTableModel {
        @Override
        public int getRowCount() {
            // Any null among the manager, its model or the vaccination list gives zero rows, so
            // the table shows empty instead of throwing.
            return (pazienteManager != null) && (pazienteManager.getMODEL() != null) && (pazienteManager.getMODEL().getVaccinazioni() != null) ? pazienteManager.getMODEL()
                                                                                                                                                  .getVaccinazioni()
                                                                                                                                                  .size()
                                                                                                                                            : 0;
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int columnIndex) {
            // Every index other than 1 falls to the default, which gives the hidden column 0 the
            // header "*".
            switch (columnIndex) {
                case 1:
                    return "Vaccinazione";
                default:
                    return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            switch (columnIndex) {
                case 1:
                    // Relies on rowIndex being below the size from getRowCount; with three
                    // vaccinations, rows 0 to 2 are valid and row 1 returns the second entry's
                    // type description.
                    return pazienteManager.getMODEL().getVaccinazioni().get(rowIndex).getTipo().getDescrizione();
                default:
                    // Column 0 returns the Vaccinazione itself, which the modify and delete
                    // actions cast back to Vaccinazione.
                    return pazienteManager.getMODEL().getVaccinazioni().get(rowIndex);
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    private PazienteManager   pazienteManager;

    private JTable            tabella;
    private JScrollPane       scrollPane;
    private JButton           elimina;
    private JButton           modifica;
    private JButton           inserisci;

    public VaccinazioneElenco(Paziente paziente) {

        setSize(545, 330);
        setTitle("Vaccinazioni");
        getContentPane().setLayout(null);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 500, 220);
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
        inserisci.setToolTipText("Inserire una vaccinazione");
        inserisci.setMnemonic(KeyEvent.VK_N);
        inserisci.setFocusable(false);
        inserisci.setText("Inserisci");
        inserisci.setBounds(70, 255, 130, 30);
        getContentPane().add(inserisci);
        inserisci.setIcon(Costanti.ICONANUOVO);

        modifica = new JButton();
        modifica.addActionListener(new ModificaActionListener());
        modifica.setToolTipText("Modificare una vaccinazione");
        modifica.setMnemonic(KeyEvent.VK_M);
        modifica.setFocusable(false);
        modifica.setText("Modifica");
        modifica.setBounds(205, 255, 130, 30);
        getContentPane().add(modifica);
        modifica.setIcon(Costanti.ICONAMODIFICA);

        elimina = new JButton();
        elimina.addActionListener(new EliminaActionListener());
        elimina.setToolTipText("Eliminare una vaccinazione");
        elimina.setMnemonic(KeyEvent.VK_E);
        elimina.setFocusable(false);
        elimina.setText("Elimina");
        elimina.setBounds(340, 255, 130, 30);
        getContentPane().add(elimina);
        elimina.setIcon(Costanti.ICONAELIMINA);

        // attributi
        pazienteManager = new PazienteManager(paziente);

        // la colonna 0 (nascosta) contiene l'oggetto Vaccinazione
        tabella.setModel(new TabellaTableModel());
        // Zero widths hide column 0 while getValueAt(row, 0) still reaches the object.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        // Column 1 is fixed at 482 pixels inside the 500-pixel scroll pane, leaving room for the
        // vertical scrollbar that is always shown.
        tabella.getColumnModel().getColumn(1).setMinWidth(482);
        tabella.getColumnModel().getColumn(1).setMaxWidth(482);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(482);
        // modifica reads view column 0, so this must stay off: a moved column would hand the
        // description string to the Vaccinazione cast.
        tabella.getTableHeader().setReorderingAllowed(false);
        // Selecting the first row up front lets Modifica and Elimina work without a click first.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }

    }

    @Override
    protected boolean isUnsaved() {
        // Always reports no pending changes, since all edits are made through VaccinazioneGestione
        // or VaccinazioneManager and this window holds nothing to save.
        return false;
    }

    @Override
    protected void save() throws Exception {
    }

    @Override
    public void vaccinazioneEseguitaChanged(AWTEvent e) {
        ((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    private void inserisci() {
        // Builds the dialog from the patient model, for a new vaccination; the listener
        // registration makes the list refresh when the dialog reports a change.
        VaccinazioneGestione vaccinazioneGestione = new VaccinazioneGestione(pazienteManager.getMODEL());
        vaccinazioneGestione.addVaccinazioneEseguitaListener(this);
        vaccinazioneGestione.setVisible(true);
    }

    private void modifica() {
        // A negative index means no row is selected, so the user is told to pick one instead of
        // hitting an invalid row.
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una vaccinazione!", "Vaccinazioni", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Reads the hidden column through the table view; without a sorter or reordering, view and
        // model rows match.
        VaccinazioneGestione vaccinazioneGestione = new VaccinazioneGestione((Vaccinazione) tabella.getValueAt(tabella.getSelectedRow(), 0));
        vaccinazioneGestione.addVaccinazioneEseguitaListener(this);
        vaccinazioneGestione.setVisible(true);
    }

    private void elimina() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una vaccinazione!", "Vaccinazioni", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Nothing is deleted unless the user answers yes.
        if (MessageBox.siNo("Eliminare la vaccinazione?", "Vaccinazioni", JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            try {
                // Reads the model, not the view; this gives the same object because rows and
                // columns are never sorted or moved.
                new VaccinazioneManager((Vaccinazione) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).elimina();
                // The event argument is unused here, so null just triggers the same refresh a
                // dialog would.
                vaccinazioneEseguitaChanged(null);
            } catch (Exception e) {
                // On failure the table is left unrefreshed and only the error message is shown.
                MessageBox.ok("Si è verificato un errore nell'eliminazione della vaccinazione!", "Vaccinazioni", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private class TabellaMouseListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                // doClick goes through the button's listener, so a double-click gets the same
                // selection check as pressing Modifica.
                modifica.doClick();
            }
        }
    }

    private class TabellaKeyListener extends KeyAdapter {
        @Override
        public void keyPressed(KeyEvent e) {
            // Delete and Insert reuse the button actions, including the confirmation and selection
            // checks; all other keys are ignored.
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
     * Each of these listeners only forwards the button press to the matching private method.
     */
    private class InserisciActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            inserisci();
        }
    }

    private class ModificaActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            modifica();
        }
    }

    private class EliminaActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            elimina();
        }
    }

}
