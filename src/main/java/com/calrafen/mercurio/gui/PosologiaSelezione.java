/*
 * Shows a read-only, single-selection table of posologia entries and lets the user pick one,
 * either with the Seleziona button or by double-clicking a row. The inner table model reads the
 * caller's list directly. Its hidden first column yields each whole object, and the two visible
 * columns show descriptions. Confirming a choice stores the chosen object and hides the window.
 * The caller then reads it through getPosologia, which stays null if no row was ever confirmed.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.Posologia;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class PosologiaSelezione extends Modal {
    /**
     * Written only by the select action, so it is null until a row has been confirmed.
     */
    private Posologia   posologia;
    private JTable      tabella;
    private JButton     seleziona;
    private JScrollPane scrollPane;

    public PosologiaSelezione(List<Posologia> posologie) {
        setBounds(100, 100, 700, 400);
        setTitle("Selezione posologia");
        getContentPane().setLayout(null);
        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 650, 290);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        // The model wraps the list passed in and reads it on every call, so rows follow that list
        // rather than a snapshot.
        tabella.setModel(new TabellaTableModel(posologie));
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);
        seleziona = new JButton();
        seleziona.setFocusable(false);
        seleziona.addActionListener(new SelezionaActionListener());
        seleziona.setToolTipText("Selezionare la posologia");
        seleziona.setMnemonic('S');
        seleziona.setBounds(281, 325, 130, 30);
        getContentPane().add(seleziona);
        seleziona.setText("Seleziona");
        seleziona.setIcon(Costanti.ICONASELEZIONA);
        // la colonna 0 contiene l'oggetto posologia ed è nascosta
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        // Both visible columns get fixed widths: 372 + 260 = 632 pixels, inside a 650-pixel scroll
        // pane whose vertical bar is always shown and whose horizontal bar never is.
        tabella.getColumnModel().getColumn(1).setMinWidth(372);
        tabella.getColumnModel().getColumn(1).setMaxWidth(372);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(372);
        tabella.getColumnModel().getColumn(2).setMinWidth(260);
        tabella.getColumnModel().getColumn(2).setMaxWidth(260);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(260);
        tabella.getTableHeader().setReorderingAllowed(false);
        // Preselecting the first row lets Seleziona work straight away; with an empty or null list
        // nothing is selected, and the button then shows the error message.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Nothing here is editable, so the window never reports pending changes, and save has nothing
     * to do.
     */
    @Override
    protected boolean isUnsaved() {
        return false;
    }

    @Override
    protected void save() throws Exception {
    }

    public Posologia getPosologia() {
        return posologia;
    }

    // listeners
    private class SelezionaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // getSelectedRow returns -1 when no row is selected, which leads to the error branch.
            if (tabella.getSelectedRow() >= 0) {
                // Column 0 of the model returns the Posologia object itself, not text, so the cast
                // holds.
                posologia = (Posologia) tabella.getValueAt(tabella.getSelectedRow(), 0);
                setVisible(false);
            } else {
                MessageBox.ok("Selezionare una posologia!", "Posologie", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private class TabellaMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            // Only a click count of exactly two triggers the action. It goes through the button,
            // so a double-click follows the same path as pressing Seleziona, including the error
            // message.
            if (e.getClickCount() == 2) {
                seleziona.doClick();
            }
        }
    }

    // models
    private class TabellaTableModel extends DefaultTableModel {
        private List<Posologia> posologie;

        public TabellaTableModel(List<Posologia> posologie) {
            this.posologie = posologie;
        }

        @Override
        public int getRowCount() {
            // A null list gives zero rows, so getValueAt, which does not check for null, is never
            // asked for a row.
            return posologie == null ? 0 : posologie.size();
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public String getColumnName(int columnIndex) {
            // Column 0 and any index other than 1 or 2 get the header "*".
            switch (columnIndex) {
            case 1:
                return "Posologia";
            case 2:
                return "Unità somministrazione";
            default:
                return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Posologia posologia = posologie.get(rowIndex);
            switch (columnIndex) {
            case 1:
                return posologia.getDescrizione();
            case 2:
                // A posologia without a unita somministrazione shows an empty cell instead of
                // failing on the null.
                return posologia.getUnitaSomministrazione() == null ? null : posologia.getUnitaSomministrazione().getDescrizione();
            default:
                return posologia;
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Because no cell is editable, a double-click does not start cell editing and reaches
            // the mouse listener as a plain selection.
            return false;
        }
    }
}
