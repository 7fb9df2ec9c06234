/*
 * Modal picker that shows a list of pharmaceutical companies in a two-column, read-only table and
 * returns the one the user chooses. Column 0 holds the AziendaFarmaceutica object itself and is
 * squeezed to zero width, and column 1 shows its description. Double-clicking a row or pressing
 * Seleziona reads the object from column 0, stores it and hides the dialog. The caller then reads
 * getAziendaFarmaceutica(), which is null if the dialog was closed without a choice. The first row
 * is preselected when the list is not empty.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.AziendaFarmaceutica;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class AziendaFarmaceuticaSelezione extends Modal {

    private class SelezionaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Without a selected row the dialog stays open and shows an error, so the field is
            // only ever set to an actual row's object.
            if (tabella.getSelectedRow() >= 0) {
                // Column 0 returns the whole entity, so no lookup by description is needed.
                aziendaFarmaceutica = (AziendaFarmaceutica) tabella.getValueAt(tabella.getSelectedRow(), 0);
                setVisible(false);
            } else {
                MessageBox.ok("Selezionare un'azienda farmaceutica!", "Aziende farmaceutiche", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private class TabellaMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            // A double-click goes through the button, so it follows the same selection check and
            // close path.
            if (e.getClickCount() == 2) seleziona.doClick();
        }
    }

    /**
     * Reads straight from the list given to the constructor; a null list yields zero rows, and any
     * column index other than 1 yields the entity.
     */
    private class TabellaTableModel extends DefaultTableModel {

        private List<AziendaFarmaceutica> aziendeFarmaceutiche;

        public TabellaTableModel(List<AziendaFarmaceutica> aziendeFarmaceutiche) {
            this.aziendeFarmaceutiche = aziendeFarmaceutiche;
        }

        @Override
        public int getRowCount() {
            return aziendeFarmaceutiche == null ? 0 : aziendeFarmaceutiche.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
            case 1:
                return "Azienda farmaceutica";
            default:
                // Header for hidden column 0, which the zero widths set later keep out of view.
                return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            AziendaFarmaceutica aziendaFarmaceutica = aziendeFarmaceutiche.get(rowIndex);
            switch (columnIndex) {
            case 1:
                return aziendaFarmaceutica.getDescrizione();
            default:
                return aziendaFarmaceutica;
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    private AziendaFarmaceutica aziendaFarmaceutica;

    private JTable tabella;
    private JButton seleziona;
    private JScrollPane scrollPane;

    public AziendaFarmaceuticaSelezione(List<AziendaFarmaceutica> aziendeFarmaceutiche) {
        setBounds(100, 100, 450, 400);
        setTitle("Selezione azienda farmaceutica");
        getContentPane().setLayout(null);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 400, 290);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // The content pane has a null layout, so the BorderLayout constraint has no effect and
        // setBounds decides placement.
        getContentPane().add(scrollPane, BorderLayout.CENTER);

        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.setModel(new TabellaTableModel(aziendeFarmaceutiche));
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);

        seleziona = new JButton();
        seleziona.setFocusable(false);
        seleziona.addActionListener(new SelezionaActionListener());
        seleziona.setToolTipText("Selezionare l'azienda farmaceutica");
        seleziona.setMnemonic(KeyEvent.VK_S);
        seleziona.setBounds(155, 325, 130, 30);
        seleziona.setText("Seleziona");
        getContentPane().add(seleziona);
        seleziona.setIcon(Costanti.ICONASELEZIONA);

        // Setting min, max and preferred width to 0 hides column 0 while getValueAt can still read
        // the entity from it.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        // The description column is fixed at 402 - 20 = 382 pixels inside the 400-pixel scroll
        // pane.
        tabella.getColumnModel().getColumn(1).setMinWidth(402 - 20);
        tabella.getColumnModel().getColumn(1).setMaxWidth(402 - 20);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(402 - 20);
        tabella.getTableHeader().setReorderingAllowed(false);
        // Preselecting row 0 lets Seleziona work straight away; with an empty list nothing is
        // selected and Seleziona shows the error.
        if (tabella.getRowCount() > 0) tabella.setRowSelectionInterval(0, 0);
    }

    @Override
    protected boolean isUnsaved() {
        return false;
    }

    @Override
    protected void save() throws Exception {}

    /**
     * Null until Seleziona succeeds with a row selected.
     */
    public AziendaFarmaceutica getAziendaFarmaceutica() {
        return aziendaFarmaceutica;
    }
}
