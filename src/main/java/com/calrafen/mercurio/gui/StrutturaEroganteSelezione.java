/*
 * Lets the user pick one StrutturaErogante from a list with a single visible column, in a dialog
 * built on Modal. The table model puts each object itself in a zero-width column 0 and its
 * description in column 1. The Seleziona button reads column 0 of the selected row, stores that
 * object and hides the dialog, and a double-click on the table goes through the same button. After
 * the dialog is hidden the caller reads the result with getStrutturaErogante; it stays null if the
 * dialog was dismissed without a choice.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.StrutturaErogante;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class StrutturaEroganteSelezione extends Modal {

    /**
     * Chosen item; only the Seleziona action sets it, so it stays null until a row is confirmed.
     */
    private StrutturaErogante strutturaErogante;
    private JTable tabella;
    private JButton seleziona;
    private JScrollPane scrollPane;

    // *************************** [ Listeners ] ***************************

    private class SelezionaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (tabella.getSelectedRow() >= 0) {
                // View row and view column 0 can serve as model indices here because the table has
                // no row sorter and column reordering is disabled, so column 0 is always the
                // hidden object column.
                strutturaErogante = (StrutturaErogante) tabella.getValueAt(tabella.getSelectedRow(), 0);
                StrutturaEroganteSelezione.this.setVisible(false);
            } else {
                MessageBox.ok("Selezionare una struttura erogante!", "Strutture Eroganti", 0);
            }
        }
    }

    private class TabellaMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                // Routes the double-click through the button's action so both paths share the same
                // selection check and hiding.
                seleziona.doClick();
            }
        }
    }

    // ******************************* [ Tabelle ] *******************************

    private class TabellaTableModel extends DefaultTableModel {

        private List<StrutturaErogante> struttureEroganti;

        public TabellaTableModel(Collection<StrutturaErogante> struttureEroganti) {
            // A List argument is kept as given, so later changes to it reach the table; any other
            // collection is copied into an ArrayList to get index access for getValueAt. Null
            // yields an empty table.
            this.struttureEroganti = (struttureEroganti == null ? null : (struttureEroganti instanceof List ? (List<StrutturaErogante>) struttureEroganti : new ArrayList<StrutturaErogante>(struttureEroganti)));
        }

        @Override
        public int getRowCount() {
            return struttureEroganti == null ? 0 : struttureEroganti.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return "Struttura Erogante";
            }
            // Column 0 and any other index get the placeholder header; column 0 is never seen
            // because its width is pinned to zero.
            return "*";
        }

        // La colonna 0 (nascosta) restituisce l'oggetto stesso
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            StrutturaErogante struttura = struttureEroganti.get(rowIndex);
            switch (columnIndex) {
                case 1:
                    return struttura.getDescrizione();
            }
            return struttura;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    // ***************************** [ Costruttori ] ****************************

    public StrutturaEroganteSelezione(Collection<StrutturaErogante> struttureEroganti) {
        super();

        //++++++++++++++++++++++ [ Componenti ] +++++++++++++++++++++++++++++++
        setBounds(100, 100, 450, 400);
        setTitle("Selezione struttura erogante");
        getContentPane().setLayout(null);

        //================[ scrollPane ]====================

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 400, 290);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        getContentPane().add(scrollPane, BorderLayout.CENTER);

        //================[ tabella ]====================

        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.setModel(new TabellaTableModel(struttureEroganti));
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);

        //================[ seleziona ]====================

        seleziona = new JButton();
        // Not focusable, so clicking it leaves keyboard focus in the table.
        seleziona.setFocusable(false);
        seleziona.addActionListener(new SelezionaActionListener());
        seleziona.setToolTipText("Selezionare la struttura erogante");
        seleziona.setMnemonic(KeyEvent.VK_S);
        seleziona.setBounds(155, 325, 130, 30);
        seleziona.setText("Seleziona");
        getContentPane().add(seleziona);
        seleziona.setIcon(Costanti.ICONASELEZIONA);

        // Setting min, max and preferred width to 0 hides the object column while it stays in the
        // model, and equal values of 382 pin the description column so the user cannot resize it.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        tabella.getColumnModel().getColumn(1).setMinWidth(382);
        tabella.getColumnModel().getColumn(1).setMaxWidth(382);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(382);
        tabella.getTableHeader().setReorderingAllowed(false);

        // Preselecting the first row lets Seleziona succeed at once; with an empty list nothing is
        // selected and Seleziona shows the warning message instead.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }

        //------------------ [ Fine Componenti ] --------------------------------
    }

    @Override
    protected boolean isUnsaved() {
        // Nothing in this dialog is edited, so there is never unsaved state and save has nothing
        // to store.
        return false;
    }

    @Override
    protected void save() throws Exception {
    }

    // ******************************* [ Get ] **********************************
    
    public StrutturaErogante getStrutturaErogante() {
        return strutturaErogante;
    }
}
