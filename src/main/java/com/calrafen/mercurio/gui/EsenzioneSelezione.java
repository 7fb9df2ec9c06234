/*
 * Shows a list of exemptions in a table and lets the user pick one, with the Seleziona button or
 * by double-clicking a row. The chosen object is kept in a field and the window is hidden, so a
 * caller reads the result afterwards through getEsenzione. Column 0 holds the whole Esenzione
 * object but is squeezed to zero width, which lets a selected row be turned back into its object
 * with getValueAt(row, 0). The table reads straight from the list given to the constructor, and a
 * null list gives an empty table.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.Esenzione;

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

public class EsenzioneSelezione extends Modal {

    /**
     * Stays null until the Seleziona handler accepts a selected row, so getEsenzione returns null
     * when the window is closed without a choice.
     */
    private Esenzione esenzione;

    private JTable tabella;
    private JButton seleziona;
    private JScrollPane scrollPane;

    // =========================================================================

    private class SelezionaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // getSelectedRow returns -1 when nothing is selected; in that case an error message is
            // shown and the window stays open.
            if (tabella.getSelectedRow() >= 0) {
                // Column 0 of the model returns the Esenzione itself, not a display string.
                esenzione = (Esenzione) tabella.getValueAt(tabella.getSelectedRow(), 0);
                // The window is hidden rather than disposed, and the chosen value remains readable
                // through getEsenzione.
                setVisible(false);
            } else MessageBox.ok("Selezionare un'esenzione!", "Esenzioni", JOptionPane.ERROR_MESSAGE);
        }
    }

    private class TabellaMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            // A double click goes through the button, so it gets the same empty-selection check as
            // a click on Seleziona.
            if (e.getClickCount() == 2) {
                seleziona.doClick();
            }
        }
    }

    // =========================================================================

    /**
     * Tabella degli esenzioni
     */
    private class TabellaTableModel extends DefaultTableModel {

        private List<Esenzione> esenzioni;

        public TabellaTableModel(List<Esenzione> esenzioni) {
            super();
            this.esenzioni = esenzioni;
        }

        @Override
        public int getRowCount() {
            // A null list counts as zero rows, so getValueAt is never asked for a row of a null
            // list.
            return esenzioni == null ? 0 : esenzioni.size();
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return "Esenzione";
                case 2:
                    return "Codice";
                default:
                    return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Esenzione esenzione = esenzioni.get(rowIndex);
            switch (columnIndex) {
                case 1:
                    return esenzione.getDescrizione();
                case 2:
                    return esenzione.getCodice();
                default:
                    // Column 0, the hidden one, returns the object so the selection handler can
                    // recover it.
                    return esenzione;
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // No cell is editable, so a double click reaches the mouse listener instead of
            // starting an edit.
            return false;
        }
    }

    // =========================================================================

    /**
     * Contruttore
     *
     */
    public EsenzioneSelezione(List<Esenzione> esenzioni) {
        setBounds(100, 100, 920, 660);

        setTitle("Selezione esenzione");
        // With a null layout each component is placed only by its setBounds, and the
        // BorderLayout.CENTER constraint used when adding the scroll pane is ignored.
        getContentPane().setLayout(null);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 870, 550);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        getContentPane().add(scrollPane, BorderLayout.CENTER);

        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.setModel(new TabellaTableModel(esenzioni));
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);

        seleziona = new JButton();
        seleziona.setFocusable(false);
        seleziona.addActionListener(new SelezionaActionListener());
        seleziona.setToolTipText("Selezionare l'esenzioni");
        seleziona.setMnemonic('S');
        seleziona.setBounds(390, 585, 130, 30);
        getContentPane().add(seleziona);
        seleziona.setText("Seleziona");
        seleziona.setIcon(Costanti.ICONASELEZIONA);

        // A width of 0 hides column 0 on screen but keeps it in the model, so getValueAt(row, 0)
        // still yields the Esenzione.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

        // Equal min, max and preferred widths fix each visible column, so the user cannot resize
        // it.
        tabella.getColumnModel().getColumn(1).setMinWidth(772);
        tabella.getColumnModel().getColumn(1).setMaxWidth(772);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(772);

        tabella.getColumnModel().getColumn(2).setMinWidth(80);
        tabella.getColumnModel().getColumn(2).setMaxWidth(80);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(80);

        tabella.getTableHeader().setReorderingAllowed(false);

        // The first row is preselected so that pressing Seleziona right away picks it; with an
        // empty list nothing is selected.
        if (tabella.getRowCount() > 0) tabella.setRowSelectionInterval(0, 0);
    }

    // --------------------------------------------------------------------------

    @Override
    protected boolean isUnsaved() {
        // There is nothing to edit here, so the window never reports unsaved changes and save does
        // nothing.
        return false;
    }

    @Override
    protected void save() throws Exception {}

    public Esenzione getEsenzione() {
        return esenzione;
    }

}
