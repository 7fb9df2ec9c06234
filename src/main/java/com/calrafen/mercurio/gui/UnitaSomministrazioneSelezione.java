/*
 * Modal chooser that shows a list of administration units passed in by the caller and lets the
 * user pick one. Column 0 of the table holds the UnitaSomministrazione object at zero width, and
 * column 1 shows its description. The Seleziona button, or a double-click that triggers it, stores
 * the selected object and hides the window. The caller then reads the choice through
 * getUnitaSomministrazione, which stays null if no selection was confirmed. The first row is
 * preselected when the list is not empty.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.UnitaSomministrazione;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class UnitaSomministrazioneSelezione extends Modal {

    private class SelezionaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // With no row selected, an error message is shown and the window stays open.
            if (UnitaSomministrazioneSelezione.this.tabella.getSelectedRow() >= 0) {
                // Reads view column 0, which holds the object because header reordering is
                // disabled in the constructor.
                unitaSomministrazione = (UnitaSomministrazione)UnitaSomministrazioneSelezione.this.tabella.getValueAt(UnitaSomministrazioneSelezione.this.tabella
                    .getSelectedRow(), 0);
                // The window is hidden rather than disposed, and the chosen object stays in the
                // field for getUnitaSomministrazione.
                setVisible(false);
            } else {
                MessageBox.ok("Selezionare una unità di somministrazione!", "Unità somministrazione", JOptionPane.ERROR_MESSAGE);
            }
        }

    }

    private class TabellaMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                UnitaSomministrazioneSelezione.this.seleziona.doClick();
            }
        }
    }

    private class TabellaTableModel extends DefaultTableModel {

        /**
         * The caller's list is stored as given, and a null list shows zero rows.
         */
        private List<UnitaSomministrazione> unitaSomministrazione;

        public TabellaTableModel(List<UnitaSomministrazione> unitaSomministrazione) {
            this.unitaSomministrazione = unitaSomministrazione;
        }

        @Override
        public int getRowCount() {
            return unitaSomministrazione == null
                ? 0
                : unitaSomministrazione.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return "Unità somministrazione";
                default:
                    return "*";
            }
        }

        @Override
        public Object getValueAt(final int rowIndex, final int columnIndex) {
            UnitaSomministrazione unita = unitaSomministrazione.get(rowIndex);
            switch (columnIndex) {
                case 1:
                    return unita.getDescrizione();
                default:
                    // Column 0 and any other index return the whole object, which
                    // SelezionaActionListener casts back.
                    return unita;
            }
        }

        @Override
        public boolean isCellEditable(final int row, final int column) {
            return false;
        }

    }

    /**
     * Set only by SelezionaActionListener, so it stays null until a choice is confirmed.
     */
    private UnitaSomministrazione unitaSomministrazione;
    private JTable tabella;
    private JButton seleziona;
    private JScrollPane scrollPane;

    public UnitaSomministrazioneSelezione(List<UnitaSomministrazione> unitaSomministrazione) {
        setBounds(100, 100, 350, 310);
        setTitle("Selezione unità somministrazione");
        getContentPane().setLayout(null);
        {
            scrollPane = new JScrollPane();
            scrollPane.setBounds(20, 20, 300, 200);
            scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            getContentPane().add(scrollPane, BorderLayout.CENTER);
            {
                this.tabella = new JTable();
                this.tabella.addMouseListener(new TabellaMouseListener());
                this.tabella.setModel(new TabellaTableModel(unitaSomministrazione));
                this.tabella.setRowHeight(23);
                this.tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                scrollPane.setViewportView(this.tabella);
            }
        }
        {
            seleziona = new JButton();
            seleziona.setFocusable(false);
            seleziona.addActionListener(new SelezionaActionListener());
            seleziona.setToolTipText("Selezionare l'unità di somministrazione");
            seleziona.setMnemonic(KeyEvent.VK_S);
            seleziona.setBounds(106, 235, 130, 30);
            getContentPane().add(seleziona);
            seleziona.setText("Seleziona");
            seleziona.setIcon(Costanti.ICONASELEZIONA);
        }

        // Hides the object column with zero width. The description column is fixed at 279 pixels,
        // which fits inside the 300-pixel scroll pane next to its vertical scroll bar.
        this.tabella.getColumnModel().getColumn(0).setMinWidth(0);
        this.tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        this.tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        this.tabella.getColumnModel().getColumn(1).setMinWidth(279);
        this.tabella.getColumnModel().getColumn(1).setMaxWidth(279);
        this.tabella.getColumnModel().getColumn(1).setPreferredWidth(279);
        this.tabella.getTableHeader().setReorderingAllowed(false);
        // Preselecting row 0 lets Seleziona work at once without a click on the table.
        if (this.tabella.getRowCount() > 0) {
            this.tabella.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * A chooser holds no edits, so it never reports unsaved data and save does nothing.
     */
    @Override
    protected boolean isUnsaved() {
        return false;
    }

    @Override
    protected void save() throws Exception {
    }

    public UnitaSomministrazione getUnitaSomministrazione() {
        return unitaSomministrazione;
    }
}
