/*
 * Modal dialog that lists the given fiscal codes in a single-column table and returns the one the
 * user picks. The Seleziona button, or a double click on a row, stores the selected value and
 * hides the dialog. Afterwards the caller reads it with getCodiceFiscale, which is still null if
 * the dialog was closed without a selection.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class CodiceFiscaleSelezione extends Modal {

    /**
     * Null until a row has been chosen through Seleziona.
     */
    private String     codiceFiscale;

    private JTable     tabella;
    private JButton    seleziona;
    private JScrollPane scrollPane;

    /**
     * Gestore dell'evento Action Seleziona
     */
    private class SelezionaActionListener implements java.awt.event.ActionListener {

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (tabella.getSelectedRow() >= 0) {
                // The dialog is hidden, not disposed, so the caller can still read the chosen code
                // afterwards.
                codiceFiscale = tabella.getValueAt(tabella.getSelectedRow(), 0).toString();
                setVisible(false);
            } else {
                MessageBox.ok("Selezionare un codice fiscale!", "Codici fiscali", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Gestore dell'evento Mouse Clicked su Tabella
     */
    private class TabellaMouseListener extends java.awt.event.MouseAdapter {

        @Override
        public void mouseClicked(java.awt.event.MouseEvent e) {
            if (e.getClickCount() == 2) {
                seleziona.doClick();
            }
        }
    }

    /**
     * Modello della tabella.
     */
    private class TabellaTableModel extends DefaultTableModel {

        /**
         * Kept exactly as passed in. A null array produces zero rows.
         */
        private String[] codiciFiscali;

        public TabellaTableModel(String[] codiciFiscali) {
            super();
            this.codiciFiscali = codiciFiscali;
        }

        @Override
        public int getRowCount() {
            return codiciFiscali == null ? 0 : codiciFiscali.length;
        }

        @Override
        public int getColumnCount() {
            return 1;
        }

        @Override
        public String getColumnName(int columnIndex) {
            return "Codice fiscale";
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // The column index is ignored because there is only one column. With a null array this
            // is never reached, since the row count is zero.
            return codiciFiscali[rowIndex];
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    /**
     * Costruisce la tabella di scelta del codice fiscale a partire dai codici fiscali specificati.
     */
    public CodiceFiscaleSelezione(String[] codiciFiscali) {
        super();
        setBounds(100, 100, 280, 400);
        setTitle("Selezione codice fiscale");
        getContentPane().setLayout(null);
        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 230, 290);
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // With the null layout, the BorderLayout constraint has no effect, and setBounds decides
        // the position.
        getContentPane().add(scrollPane, java.awt.BorderLayout.CENTER);

        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.setModel(new TabellaTableModel(codiciFiscali));
        tabella.setRowHeight(23);
        tabella.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);

        seleziona = new JButton();
        seleziona.setBounds(70, 325, 130, 30);
        getContentPane().add(seleziona);
        seleziona.setFocusable(false);
        seleziona.addActionListener(new SelezionaActionListener());
        seleziona.setToolTipText("Selezionare il codice fiscale");
        seleziona.setMnemonic(KeyEvent.VK_S);
        seleziona.setText("Seleziona");
        seleziona.setIcon(Costanti.ICONASELEZIONA);

        // Fixed width of 212 so the single column fits inside the 230-wide scroll pane next to its
        // always-visible vertical bar.
        tabella.getColumnModel().getColumn(0).setMinWidth(212);
        tabella.getColumnModel().getColumn(0).setMaxWidth(212);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(212);
        tabella.getTableHeader().setReorderingAllowed(false);

        // Preselects the first code, so pressing Seleziona right away returns it.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calrafen.mercurio.gui.Modal#save()
     */
    @Override
    protected void save() throws Exception {
        // Non utilizzato
    }

    @Override
    protected boolean isUnsaved() {
        // The dialog only makes a choice and holds no data to save.
        return false;
    }

    /**
     * @return il codice fiscale selezionato
     */
    public String getCodiceFiscale() {
        return codiceFiscale;
    }

}
