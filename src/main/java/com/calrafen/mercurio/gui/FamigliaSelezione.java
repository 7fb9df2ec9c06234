/*
 * Shows a modal list of Famiglia objects and lets the user pick one, either with the Seleziona
 * button or by double-clicking a row, which simply clicks that button. The table model exposes
 * each list element whole in column 0, which is squeezed to zero width, and its description in
 * column 1, so the selection handler can read the object straight from the table. A valid pick is
 * stored and the dialog is hidden rather than disposed, so the caller reads the choice through
 * getFamiglia() afterwards; it stays null if the user never confirms a row.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.Famiglia;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class FamigliaSelezione extends Modal {

    private class TabellaTableModel extends DefaultTableModel {

        /**
         * Held by reference, so rows reflect the list's current contents but no change event is
         * fired if the list is modified later.
         */
        private List<Famiglia> famiglie;

        public TabellaTableModel(List<Famiglia> famiglie) {
            this.famiglie = famiglie;
        }

        @Override
        public int getRowCount() {
            // A null list yields an empty table instead of failing.
            return famiglie == null ? 0 : famiglie.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return "Famiglia";
                default:
                    return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // Column 0 returns the Famiglia itself; that is what SelezionaActionListener casts
            // back after a selection.
            Famiglia famiglia = famiglie.get(rowIndex);
            switch (columnIndex) {
                case 1:
                    return famiglia.getDescrizione();
                default:
                    return famiglia;
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    private class TabellaMouseListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                seleziona.doClick();
            }
        }
    }

    private class SelezionaActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // getSelectedRow() returns -1 when no row is selected, for example with an empty list,
            // which leads to the warning instead of a cast.
            if (tabella.getSelectedRow() >= 0) {
                famiglia = (Famiglia) tabella.getValueAt(tabella.getSelectedRow(), 0);
                // Hiding rather than disposing ends the modal wait while keeping the chosen
                // famiglia readable by the caller.
                setVisible(false);
            } else {
                MessageBox.ok("Selezionare una famiglia!", "Famiglie", 0);
            }
        }
    }

    private Famiglia   famiglia;
    private JTable     tabella;
    private JButton    seleziona;
    private JScrollPane scrollPane;

    public FamigliaSelezione(List<Famiglia> famiglie) {
        setBounds(100, 100, 350, 400);
        setTitle("Selezione famiglia");
        getContentPane().setLayout(null);
        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 300, 290);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.setModel(new TabellaTableModel(famiglie));
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);
        seleziona = new JButton();
        // Not focusable, so keyboard focus stays on the table; the mnemonic Alt+S still triggers
        // it.
        seleziona.setFocusable(false);
        seleziona.addActionListener(new SelezionaActionListener());
        seleziona.setToolTipText("Selezionare la famiglia");
        seleziona.setMnemonic(KeyEvent.VK_S);
        seleziona.setBounds(106, 325, 130, 30);
        getContentPane().add(seleziona);
        seleziona.setText("Seleziona");
        seleziona.setIcon(Costanti.ICONASELEZIONA);
        // column 0 holds the Famiglia object and is hidden
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        tabella.getColumnModel().getColumn(1).setMinWidth(282);
        tabella.getColumnModel().getColumn(1).setMaxWidth(282);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(282);
        // Locking the column order keeps view column 0 mapped to model column 0, which the
        // selection handler relies on.
        tabella.getTableHeader().setReorderingAllowed(false);
        // Preselecting the first row lets an immediate click on Seleziona return it; with an empty
        // list there is no row to select.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    @Override
    protected boolean isUnsaved() {
        return false;
    }

    @Override
    protected void save() throws Exception {
    }

    public Famiglia getFamiglia() {
        return famiglia;
    }
}
