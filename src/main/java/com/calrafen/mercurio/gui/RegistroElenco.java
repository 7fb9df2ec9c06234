/*
 * Lists every registro in a table and opens RegistroGestione forms to create or edit one, or
 * deletes the selected one after confirmation. The table model fetches its rows from
 * RegistroManager.staticManager. Column 0 carries the Registro object itself and is shrunk to zero
 * width, so the edit and delete actions can read the selected entity straight from the table. The
 * list registers itself on each form it opens, so a successful save in that form calls
 * registroChanged, which reloads the rows and selects the first one.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.RegistroManager;
import com.calrafen.mercurio.model.Registro;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Implements RegistroListener so that the RegistroGestione forms it opens can tell it to reload
 * after a save.
 */
public class RegistroElenco extends Form implements RegistroGestione.RegistroListener {

    // Components:
    
    private JButton elimina;
    private JButton modifica;
    private JButton inserisci;
    private JTable tabella;
    private JScrollPane scrollPane;
    
    // Listeners:
    
    private class EliminaActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            elimina();
        }
    }
    
    private class ModificaActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            modifica();
        }
    }
    
    private class InserisciActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            inserisci();
        }
    }
    
    private class TabellaMouseListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            // A click count of exactly 2 counts as a double click, which edits the row by clicking
            // the Modifica button, so it takes the same path as the button.
            if (e.getClickCount() == 2) {
                modifica.doClick();
            }
        }
    }
    
    private class TabellaKeyListener extends KeyAdapter {
        @Override
        public void keyPressed(KeyEvent e) {
            // Insert and Delete are routed through the buttons' doClick, so keyboard and mouse
            // share one code path, including the empty-selection check.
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
     * Column 0 returns the Registro itself and column 1 returns its description, and no cell is
     * editable.
     */
    private class TabellaTableModel extends DefaultTableModel {
        
        /**
         * Replaced on each aggiorna call, never changed in place, and null until the first load.
         */
        List<Registro> registri;
        
        public TabellaTableModel() {
            aggiorna();
        }
        public void aggiorna() {
            // The list reference is swapped first and the listeners are notified after, so the
            // JTable repaints from the new data.
            registri = RegistroManager.staticManager.getElenco();
            fireTableDataChanged();
        }
        @Override
        public int getRowCount() {
            // The guard returns 0 rows while registri is still null, whether the superclass
            // constructor asks for a row count before aggiorna has run or getElenco returns null.
            return registri == null ? 0 : registri.size();
        }
        @Override
        public int getColumnCount() {
            return 2;
        }
        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
            case 1:
                return "Registri";
            }
            // Every column other than 1, which in practice means the hidden column 0, is headed
            // "*".
            return "*";
        }
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Registro registro = registri.get(rowIndex);
            switch (columnIndex) {
            case 1:
                return registro.getDescrizione();
            }
            // Column 0 hands back the whole entity, and modifica and elimina cast it back to
            // Registro.
            return registro;
        }
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }
    
    // Constructors:
    
    public RegistroElenco() {
        super(false);
        setSize(450, 260);
        setTitle("Registri");
        getContentPane().setLayout(null);
        
        // Tabella
        
        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 400, 150);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        getContentPane().add(scrollPane);
        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.addKeyListener(new TabellaKeyListener());
        // The model is set before the column sizes below, because setModel builds a fresh set of
        // columns and would undo any widths set earlier.
        tabella.setModel(new TabellaTableModel());
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);
        
        // Inserisci
        
        inserisci = new JButton();
        inserisci.addActionListener(new InserisciActionListener());
        inserisci.setToolTipText("Inserire un registro");
        inserisci.setMnemonic(KeyEvent.VK_N);
        // The buttons cannot take focus, so clicking one leaves focus on the table and its
        // Insert/Delete key listener stays active.
        inserisci.setFocusable(false);
        inserisci.setText("Inserisci");
        inserisci.setBounds(20, 185, 130, 30);
        getContentPane().add(inserisci);
        inserisci.setIcon(Costanti.ICONANUOVO);
        
        // Modifica
        
        modifica = new JButton();
        modifica.addActionListener(new ModificaActionListener());
        modifica.setToolTipText("Modificare un registro");
        modifica.setMnemonic(KeyEvent.VK_M);
        modifica.setFocusable(false);
        modifica.setText("Modifica");
        modifica.setBounds(155, 185, 130, 30);
        getContentPane().add(modifica);
        modifica.setIcon(Costanti.ICONAMODIFICA);
        
        // Elimina
        
        elimina = new JButton();
        elimina.addActionListener(new EliminaActionListener());
        elimina.setToolTipText("Eliminare un registro");
        elimina.setMnemonic(KeyEvent.VK_E);
        elimina.setFocusable(false);
        elimina.setText("Elimina");
        elimina.setBounds(290, 185, 130, 30);
        getContentPane().add(elimina);
        elimina.setIcon(Costanti.ICONAELIMINA);
        
        // Column sizes:
        
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        // Fixing all three widths at 382 pins the description column inside the 400-pixel scroll
        // pane, which always shows a vertical bar and never a horizontal one.
        tabella.getColumnModel().getColumn(1).setMinWidth(382);
        tabella.getColumnModel().getColumn(1).setMaxWidth(382);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(382);
        
        tabella.getTableHeader().setReorderingAllowed(false);
    }
    
    @Override
    protected boolean isUnsaved() {
        return false;
    }
    @Override
    protected void save() throws Exception {}
    /**
     * Called by RegistroGestione after a save, and directly with null by elimina, so the event
     * argument is never read.
     */
    public void registroChanged(AWTEvent e) {
        ((TabellaTableModel) tabella.getModel()).aggiorna();
        // Selecting row 0 only when rows exist avoids the exception setRowSelectionInterval throws
        // on an empty table.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }
    private void inserisci() {
        RegistroGestione registroGestione = new RegistroGestione();
        // The list must be registered before setVisible, so it is already listening when a save
        // fires the event.
        registroGestione.addRegistroListener(this);
        registroGestione.setVisible(true);
    }
    private void modifica() {
        // No row is selected when the window first opens, so edit and delete show this prompt
        // until the user picks one or a refresh selects row 0.
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un registro!", "Registri", 0);
            return;
        }
        // The view's column 0 is the hidden entity column, because reordering is disabled and the
        // cast to Registro relies on that.
        RegistroGestione registroGestione = new RegistroGestione((Registro) tabella.getValueAt(tabella.getSelectedRow(), 0));
        registroGestione.addRegistroListener(this);
        registroGestione.setVisible(true);
    }
    private void elimina() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un registro!", "Registri", 0);
            return;
        }
        // Deletion goes ahead only when siNo returns 0, and any other answer leaves the data
        // untouched.
        if (MessageBox.siNo("Eliminare il registro selezionato?", "Registri", 3) == 0) {
            try {
                // The refresh runs only if elimina did not throw. On failure the rows stay as they
                // were and the user sees a generic error.
                new RegistroManager((Registro) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).elimina();
                registroChanged(null);
            } catch (Exception e) {
                MessageBox.ok("Si è verificato un errore nell'eliminazione del registro!", "Registri", 0);
            }
        }
    }
}
