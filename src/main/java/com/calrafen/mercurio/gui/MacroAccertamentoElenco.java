/*
 * List window for MacroAccertamento records with insert, modify and delete buttons. The table
 * model loads its list from a lazily created MacroAccertamentoManager and shows two columns:
 * column 0 holds the whole record, hidden by zero width, and column 1 its description. Insert and
 * modify open a MacroAccertamentoGestione with this object registered as listener, and
 * macroAccertamentoChanged reloads the model and selects the first row; deletion calls the same
 * method directly once it succeeds. Records flagged isBloccato are drawn in a disabled colour and
 * cannot be deleted. A double click maps to Modifica, and the Insert and Delete keys to the
 * matching buttons.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.MacroAccertamentoManager;
import com.calrafen.mercurio.model.MacroAccertamento;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class MacroAccertamentoElenco extends Form implements MacroAccertamentoGestione.MacroAccertamentoListener {
    
    /*
     * MANAGERS
     */
    private MacroAccertamentoManager                        macroAccertamentoManager;
    
    /*
     * CONTROLS
     */
    private JTable                                          tabella;
    private JScrollPane                                     scrollPane;
    private JButton                                         elimina;
    private JButton                                         modifica;
    private JButton                                         inserisci;
    
    private class EliminaActionListener implements ActionListener {
        
        @Override
        public void actionPerformed(final ActionEvent e) {
            elimina();
        }
        
    }
    
    private class ModificaActionListener implements ActionListener {
        
        @Override
        public void actionPerformed(final ActionEvent e) {
            modifica();
        }
        
    }
    
    private class InserisciActionListener implements ActionListener {
        
        @Override
        public void actionPerformed(final ActionEvent e) {
            inserisci();
        }
        
    }
    
    private class TabellaMouseListener extends MouseAdapter {
        
        @Override
        public void mouseClicked(final MouseEvent e) {
            // Exactly two clicks count; the double click goes through the Modifica button, so it
            // shares the no-selection check in modifica().
            if (e.getClickCount() == 2) {
                modifica.doClick();
            }
        }
        
    }
    
    private class TabellaKeyListener extends KeyAdapter {
        
        @Override
        public void keyPressed(final KeyEvent e) {
            // Insert and Delete run through the buttons' doClick, so they do the same as the
            // buttons; other keys keep the table's default handling because nothing is consumed
            // here.
            switch (e.getKeyCode()) {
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
     * Keeps its own list instead of the DefaultTableModel data vector; row count and cell values
     * all come from macroAccertamenti.
     */
    private class TabellaTableModel extends DefaultTableModel {
        
        List<MacroAccertamento> macroAccertamenti;
        
        public TabellaTableModel() {
            // The list is loaded as soon as the model is built, so the table has rows as soon as
            // setModel is called.
            aggiorna();
        }
        
        public void aggiorna() {
            // Replaces the whole list and fires a full data change, which makes the table rebuild
            // every row and drop the current selection; callers select row 0 again afterwards.
            macroAccertamenti = getMacroAccertamentoManager().getElenco();
            fireTableDataChanged();
        }
        
        @Override
        public int getRowCount() {
            // A null list from the manager counts as empty, giving 0 rows.
            return macroAccertamenti == null ? 0 : macroAccertamenti.size();
        }
        
        @Override
        public int getColumnCount() {
            return 2;
        }
        
        @Override
        public String getColumnName(final int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return "Gruppo accertamenti";
                default:
                    return "*";
            }
        }
        
        @Override
        public Object getValueAt(final int rowIndex, final int columnIndex) {
            // Column 0 returns the record itself, which is how the renderer, modifica and elimina
            // recover the MacroAccertamento behind a row.
            final MacroAccertamento macroAccertamento = macroAccertamenti.get(rowIndex);
            switch (columnIndex) {
                case 1:
                    return macroAccertamento.getDescrizione();
                default:
                    return macroAccertamento;
            }
        }
        
        @Override
        public boolean isCellEditable(final int row, final int column) {
            // No cell is edited in place; changes go only through MacroAccertamentoGestione.
            return false;
        }
        
    }
    
    private class TabellaTableCellRenderer extends DefaultTableCellRenderer {
        
        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The record is read from column 0 of the same row, so every cell of a blocked row,
            // the hidden one included, gets the disabled look.
            if (((MacroAccertamento) table.getValueAt(row, 0)).isBloccato()) {
                // The new label copies only the text and background chosen by the default renderer
                // and then sets the disabled foreground; other settings of the default component
                // are not carried over.
                final JLabel label = new JLabel(((JLabel) component).getText());
                label.setOpaque(true);
                label.setBackground(component.getBackground());
                label.setForeground(Costanti.DISABLEDCELLFORECOLOR);
                component = label;
            }
            return component;
        }
        
    }
    
    public MacroAccertamentoElenco() {
        super(false);
        
        setSize(450, 500);
        setTitle("Gruppi accertamenti");
        
        getContentPane().setLayout(null);
        
        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 400, 390);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        getContentPane().add(scrollPane);
        
        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        // The model does not override getColumnClass, so every column reports Object.class and
        // this renderer applies to all of them.
        tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
        tabella.addKeyListener(new TabellaKeyListener());
        tabella.setModel(new TabellaTableModel());
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);
        
        inserisci = new JButton();
        inserisci.addActionListener(new InserisciActionListener());
        inserisci.setToolTipText("Inserire una patologia");
        inserisci.setMnemonic(KeyEvent.VK_N);
        inserisci.setFocusable(false);
        inserisci.setText("Inserisci");
        inserisci.setBounds(20, 425, 130, 30);
        getContentPane().add(inserisci);
        
        modifica = new JButton();
        modifica.addActionListener(new ModificaActionListener());
        modifica.setToolTipText("Modificare una patologia");
        modifica.setMnemonic(KeyEvent.VK_M);
        modifica.setFocusable(false);
        modifica.setText("Modifica");
        modifica.setBounds(155, 425, 130, 30);
        getContentPane().add(modifica);
        
        elimina = new JButton();
        elimina.addActionListener(new EliminaActionListener());
        elimina.setToolTipText("Eliminare una patologia");
        elimina.setMnemonic(KeyEvent.VK_E);
        elimina.setFocusable(false);
        elimina.setText("Elimina");
        elimina.setBounds(290, 425, 130, 30);
        getContentPane().add(elimina);
        
        // Icons
        inserisci.setIcon(Costanti.ICONANUOVO);
        modifica.setIcon(Costanti.ICONAMODIFICA);
        elimina.setIcon(Costanti.ICONAELIMINA);
        
        // Column 0 holds the hidden model object
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        // Column 1 is fixed at 382 pixels so it fits the 400-pixel scroll pane next to the
        // always-visible vertical scrollbar, with horizontal scrolling turned off.
        tabella.getColumnModel().getColumn(1).setMinWidth(382);
        tabella.getColumnModel().getColumn(1).setMaxWidth(382);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(382);
        
        // Reordering is off so view column 0 stays the hidden record column that
        // table.getValueAt(row, 0) relies on in the renderer and in modifica.
        tabella.getTableHeader().setReorderingAllowed(false);
        // Selects the first row only when there is one, since setRowSelectionInterval(0, 0) fails
        // on an empty table.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
        
    }
    
    @Override
    protected boolean isUnsaved() {
        return false;
    }
    
    @Override
    protected void save() throws Exception {}
    
    @Override
    public void macroAccertamentoChanged(final AWTEvent e) {
        ((TabellaTableModel) tabella.getModel()).aggiorna();
        // elimina calls this method with a null event, and e is never read.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }
    
    private MacroAccertamentoManager getMacroAccertamentoManager() {
        macroAccertamentoManager = macroAccertamentoManager == null ? new MacroAccertamentoManager() : macroAccertamentoManager;
        return macroAccertamentoManager;
    }
    
    private void inserisci() {
        // Opened without a record, for a new entry; its changes come back through
        // macroAccertamentoChanged.
        final MacroAccertamentoGestione macroAccertamentoGestione = new MacroAccertamentoGestione();
        macroAccertamentoGestione.addMacroAccertamentoListener(this);
        macroAccertamentoGestione.setVisible(true);
    }
    
    private void modifica() {
        // getSelectedRow returns -1 when nothing is selected.
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un gruppo accertamenti!", "Gruppi accertamenti", 0);
            return;
        }
        // The table has no row sorter, so the selected view row is also the model row whose record
        // is passed to the editor.
        final MacroAccertamentoGestione macroAccertamentoGestione = new MacroAccertamentoGestione((MacroAccertamento) tabella.getValueAt(tabella.getSelectedRow(), 0));
        macroAccertamentoGestione.addMacroAccertamentoListener(this);
        macroAccertamentoGestione.setVisible(true);
    }
    
    private void elimina() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un gruppo accertamenti!", "Gruppi accertamenti", 0);
            return;
        }
        // Blocked records are refused before any confirmation is asked.
        if (((MacroAccertamento) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).isBloccato()) {
            MessageBox.ok("Non è possibile eliminare il gruppo accertamenti selezionato!", "Gruppi accertamenti", 0);
        } else {
            // Only a return value of 0 from siNo goes on to the deletion; any other value returns
            // without changes.
            if (MessageBox.siNo("Eliminare il gruppo accertamenti selezionato?", "Gruppi accertamenti", 3) != 0) {
                return;
            }
            try {
                // The manager is built around the selected record and elimina() is called on it;
                // on success the list is reloaded and the selection moves to the first row.
                new MacroAccertamentoManager((MacroAccertamento) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).elimina();
                macroAccertamentoChanged(null);
            } catch (final Exception e) {
                MessageBox.ok("Si è verificato un errore nell'eliminazione del gruppo accertamenti!", "Gruppi accertamenti", 0);
            }
        }
    }
    
}
