/*
 * Shows the Prestazione list returned by the manager in a table with one visible column, and lets
 * the user insert, edit or delete entries. The table model holds the list and puts each row's
 * object in a zero-width column 0, and the renderer, the edit action and the delete action read
 * that column to get the row's Prestazione. Insert and edit open a PrestazioneGestione dialog with
 * this window registered as its listener, so prestazioneChanged reloads the list and selects the
 * first row. Blocked entries are drawn in a disabled colour and cannot be deleted.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PrestazioneManager;
import com.calrafen.mercurio.model.Prestazione;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class PrestazioneElenco extends Form implements PrestazioneGestione.PrestazioneListener {

    /**
     * The button listeners call the private methods. The mouse and key listeners go through
     * doClick, so clicks, mnemonics and shortcuts all run the same code.
     */
    private class EliminaActionListener implements java.awt.event.ActionListener {

        public void actionPerformed(java.awt.event.ActionEvent e) {
            elimina();
        }
    }

    private class ModificaActionListener implements java.awt.event.ActionListener {

        public void actionPerformed(java.awt.event.ActionEvent e) {
            modifica();
        }
    }

    private class InserisciActionListener implements java.awt.event.ActionListener {

        public void actionPerformed(java.awt.event.ActionEvent e) {
            inserisci();
        }
    }

    /**
     * A double click presses the Modifica button, so the edit goes through the same selection
     * check as a click on the button.
     */
    private class TabellaMouseListener extends MouseAdapter {

        public void mouseClicked(MouseEvent ev) {
            if (ev.getClickCount() == 2) {
                modifica.doClick();
            }
        }
    }

    /**
     * Insert and Delete reach this listener only while the table has keyboard focus. The buttons
     * are made non-focusable, so clicking them leaves focus on the table.
     */
    private class TabellaKeyListener extends KeyAdapter {

        public void keyPressed(KeyEvent ev) {
            switch (ev.getKeyCode()) {
            case KeyEvent.VK_INSERT:
                inserisci.doClick();
                break;
            case KeyEvent.VK_DELETE:
                elimina.doClick();
                break;
            }
        }
    }

    /**
     * Rows come from the prestazioni list rather than from DefaultTableModel's own vector storage,
     * so the row and column queries below all read that list.
     */
    private class TabellaTableModel extends DefaultTableModel {

        List<Prestazione> prestazioni;

        public TabellaTableModel() {
            this.aggiorna();
        }

        /**
         * Replaces the whole list with a fresh query and fires a full data change. The table
         * clears its selection on that change, so callers select a row again afterwards.
         */
        public void aggiorna() {
            prestazioni = getPrestazioneManager().getElencoCompleto();
            fireTableDataChanged();
        }

        public int getRowCount() {
            // A null list gives an empty table instead of an exception.
            return prestazioni == null ? 0 : prestazioni.size();
        }

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
            case 1:
                return "Prestazione";
            default:
                return "*";
            }
        }

        /**
         * Any column other than 1 returns the Prestazione object itself. Column 0 is hidden with
         * zero widths in the constructor and serves as the row's handle.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            Prestazione prestazione = prestazioni.get(rowIndex);
            switch (columnIndex) {
            case 1:
                return prestazione.getDescrizione();
            default:
                return prestazione;
            }
        }

        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    private class TabellaTableCellRenderer extends DefaultTableCellRenderer {

        /**
         * DefaultTableCellRenderer is itself a JLabel, so the cast is valid. A blocked row gets a
         * new opaque label that copies the text and the selection-aware background but uses the
         * disabled foreground. The shared renderer label stays unchanged for the next cells.
         */
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table,
                    value, isSelected, hasFocus, row, column);
            // The row's object is read from view column 0, which stays the hidden object column
            // because header reordering is disabled.
            if ((((Prestazione) table.getValueAt(row, 0)).isBloccato()))
            {
                JLabel label = new JLabel(((JLabel) component).getText());
                label.setOpaque(true);
                label.setBackground(component.getBackground());
                label.setForeground(Costanti.DISABLEDCELLFORECOLOR);
                component = label;
            }
            return component;
        }
    }

    /**
     * Created on first use by getPrestazioneManager and reused for every reload.
     */
    private PrestazioneManager prestazioneManager;
    private JTable tabella;
    private JScrollPane scrollPane;
    private JButton elimina;
    private JButton modifica;
    private JButton inserisci;

    public PrestazioneElenco() {
        super(false);
        setSize(450, 500);
        setTitle("Prestazioni");

        // The layout is null, so every component is placed with setBounds in pixels.
        getContentPane().setLayout(null);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 400, 390);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        getContentPane().add(scrollPane);

        tabella = new javax.swing.JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        // Registered for Object.class, which DefaultTableModel reports for all columns, so the
        // blocked-row colouring reaches every cell.
        tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
        tabella.addKeyListener(new TabellaKeyListener());
        tabella.setModel(new TabellaTableModel());
        tabella.setRowHeight(23);
        tabella.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);

        inserisci = new JButton();
        inserisci.addActionListener(new InserisciActionListener());
        inserisci.setToolTipText("Inserire una prestazione");
        inserisci.setMnemonic(KeyEvent.VK_N);
        inserisci.setFocusable(false);
        inserisci.setText("Inserisci");
        inserisci.setBounds(20, 425, 130, 30);
        getContentPane().add(inserisci);
        inserisci.setIcon(Costanti.ICONANUOVO);

        modifica = new JButton();
        modifica.addActionListener(new ModificaActionListener());
        modifica.setToolTipText("Modificare una prestazione");
        modifica.setMnemonic(KeyEvent.VK_M);
        modifica.setFocusable(false);
        modifica.setText("Modifica");
        modifica.setBounds(155, 425, 130, 30);
        getContentPane().add(modifica);
        modifica.setIcon(Costanti.ICONAMODIFICA);

        elimina = new JButton();
        elimina.addActionListener(new EliminaActionListener());
        elimina.setToolTipText("Eliminare una prestazione");
        elimina.setMnemonic(KeyEvent.VK_E);
        elimina.setFocusable(false);
        elimina.setText("Elimina");
        elimina.setBounds(290, 425, 130, 30);
        getContentPane().add(elimina);
        elimina.setIcon(Costanti.ICONAELIMINA);

        // Widths are set after setModel because the table rebuilds its columns from the model.
        // Column 0 is squeezed to zero width. Column 1 is fixed at 382, which leaves 18 of the
        // scroll pane's 400 pixels for the always-shown vertical scrollbar.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        tabella.getColumnModel().getColumn(1).setMinWidth(382);
        tabella.getColumnModel().getColumn(1).setMaxWidth(382);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(382);
        // Keeping column order fixed means view column 0 is always the object column that the
        // renderer and the actions read.
        tabella.getTableHeader().setReorderingAllowed(false);

        // Selects the first row when the list is not empty, so Modifica and Elimina work without a
        // click first.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * The list window edits nothing itself, so it never reports pending changes, and save has
     * nothing to write.
     */
    @Override
    protected boolean isUnsaved() {
        return false;
    }

    @Override
    protected void save() throws Exception {
    }

    /**
     * Called by PrestazioneGestione after a change, and directly after a deletion with a null
     * event. The event argument is never read.
     */
    public void prestazioneChanged(AWTEvent e) {
        ((TabellaTableModel) tabella.getModel()).aggiorna();
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    private PrestazioneManager getPrestazioneManager() {
        prestazioneManager = (prestazioneManager == null) ? new PrestazioneManager()
                : prestazioneManager;
        return prestazioneManager;
    }

    private void inserisci() {
        PrestazioneGestione prestazioneGestione = new PrestazioneGestione();
        prestazioneGestione.addPrestazioneListener(this);
        prestazioneGestione.setVisible(true);
    }

    /**
     * Edits the Prestazione held in hidden column 0 of the selected row. With no selection it
     * shows a message and opens nothing.
     */
    private void modifica() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una prestazione!", "Prestazioni",
                    0);
            return;
        } else {
            PrestazioneGestione prestazioneGestione = new PrestazioneGestione(
                    (Prestazione) tabella.getValueAt(tabella.getSelectedRow(),
                            0));
            prestazioneGestione.addPrestazioneListener(this);
            prestazioneGestione.setVisible(true);
        }
    }

    /**
     * A delete needs a selected row that is not blocked, plus confirmation, where siNo returning 0
     * means go ahead. A separate PrestazioneManager built around the row's object does the delete.
     * The list reloads only on success; an exception leaves the table as it was and shows an
     * error.
     */
    private void elimina() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una prestazione!", "Prestazioni",
                    0);
            return;
        } else if (((Prestazione) tabella.getModel().getValueAt(
                tabella.getSelectedRow(), 0)).isBloccato()) {
            MessageBox.ok("Non è possibile eliminare la prestazione selezionata!",
                    "Prestazioni", 0);
        } else {
            if (MessageBox.siNo("Eliminare la prestazione selezionata?",
                    "Prestazioni", 3) == 0) {
                try {
                    new PrestazioneManager(
                            (Prestazione) tabella.getModel().getValueAt(
                                    tabella.getSelectedRow(), 0)).elimina();
                    prestazioneChanged(null);
                } catch (Exception e) {
                    MessageBox.ok("Si è verificato un errore nell'eliminazione della prestazione!",
                            "Prestazioni", 0);
                }
            }
        }
    }
}
