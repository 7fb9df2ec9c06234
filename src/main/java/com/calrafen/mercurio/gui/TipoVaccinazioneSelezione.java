/*
 * Lets the user pick one TipoVaccinazione from a two-column list of code and description, in a
 * dialog built on Modal. The model returns each object itself in a zero-width column 0. The
 * Seleziona button takes column 0 of the selected row, stores that object and hides the dialog,
 * and a double-click on a row goes through the same button. After the dialog is hidden the caller
 * reads the choice with getTipoVaccinazione, which is null if no row was confirmed.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.TipoVaccinazione;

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

public class TipoVaccinazioneSelezione extends Modal {

    /**
     * Only the Seleziona action sets it, so it remains null when the dialog is closed any other
     * way.
     */
    private TipoVaccinazione tipoVaccinazione;
    private JTable tabella;
    private JButton seleziona;
    private JScrollPane scrollPane;

    // *************************** [ Listeners ] ***************************

    private class SelezionaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (tabella.getSelectedRow() >= 0) {
                // Using view indices as model indices holds because there is no row sorter and
                // header reordering is disabled, which keeps the object column at view position 0.
                tipoVaccinazione = (TipoVaccinazione) tabella.getValueAt(tabella.getSelectedRow(), 0);
                TipoVaccinazioneSelezione.this.setVisible(false);
            } else {
                // Reached when no row is selected, for example with an empty list, since otherwise
                // the first row starts out selected.
                MessageBox.ok("Selezionare un tipo vaccinazione!", "Tipi vaccinazione", 0);
            }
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

    // ******************************* [ Tabelle ] *******************************

    private class TabellaTableModel extends DefaultTableModel {

        private List<TipoVaccinazione> tipiVaccinazione;

        public TabellaTableModel(List<TipoVaccinazione> tipiVaccinazione) {
            // The list is held by reference, not copied, so later changes to it reach the table
            // without any change notification; null gives zero rows.
            this.tipiVaccinazione = tipiVaccinazione;
        }

        @Override
        public int getRowCount() {
            return tipiVaccinazione == null ? 0 : tipiVaccinazione.size();
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return "Codice";
                case 2:
                    return "Descrizione";
            }
            // Column 0 gets a placeholder header that never shows because the column is
            // zero-width.
            return "*";
        }

        // La colonna 0 (nascosta) restituisce l'oggetto stesso
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // Called only for existing rows, so a null list, which reports zero rows, never
            // reaches this get.
            TipoVaccinazione tipoVaccinazione = tipiVaccinazione.get(rowIndex);
            switch (columnIndex) {
                case 1:
                    return tipoVaccinazione.getCodice();
                case 2:
                    return tipoVaccinazione.getDescrizione();
            }
            return tipoVaccinazione;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    // ***************************** [ Costruttori ] ****************************

    public TipoVaccinazioneSelezione(List<TipoVaccinazione> tipiVaccinazione) {
        super();

        //++++++++++++++++++++++ [ Componenti ] +++++++++++++++++++++++++++++++
        setBounds(100, 100, 550, 400);
        setTitle("Selezione tipo vaccinazione");
        getContentPane().setLayout(null);

        //================[ scrollPane ]====================

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 500, 290);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        getContentPane().add(scrollPane, BorderLayout.CENTER);

        //================[ tabella ]====================

        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.setModel(new TabellaTableModel(tipiVaccinazione));
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);

        //================[ seleziona ]====================

        seleziona = new JButton();
        // Kept out of the focus cycle so keyboard focus stays on the table after a click.
        seleziona.setFocusable(false);
        seleziona.addActionListener(new SelezionaActionListener());
        seleziona.setToolTipText("Selezionare il tipo vaccinazione");
        seleziona.setMnemonic(KeyEvent.VK_S);
        seleziona.setBounds(155, 325, 130, 30);
        seleziona.setText("Seleziona");
        getContentPane().add(seleziona);
        seleziona.setIcon(Costanti.ICONASELEZIONA);

        // Equal min, max and preferred widths fix the columns: 0 hides the object column, while
        // 100 and 382 pin code and description so the user cannot resize them.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        tabella.getColumnModel().getColumn(1).setMinWidth(100);
        tabella.getColumnModel().getColumn(1).setMaxWidth(100);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(100);
        tabella.getColumnModel().getColumn(2).setMinWidth(382);
        tabella.getColumnModel().getColumn(2).setMaxWidth(382);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(382);
        tabella.getTableHeader().setReorderingAllowed(false);

        // Preselecting the first row lets Seleziona succeed immediately, without a click in the
        // table.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }

        //------------------ [ Fine Componenti ] --------------------------------
    }

    @Override
    protected boolean isUnsaved() {
        // Nothing in this dialog is edited, so there is never unsaved data and save stores
        // nothing.
        return false;
    }

    @Override
    protected void save() throws Exception {
    }

    // ******************************* [ Get ] **********************************
    
    public TipoVaccinazione getTipoVaccinazione() {
        return tipoVaccinazione;
    }
}
