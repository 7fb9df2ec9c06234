/*
 * Lists the units of measure in a two-column table and offers insert, modify and delete on them.
 * Column 0 holds the UnitaMisura object itself and is shrunk to zero width, and column 1 shows its
 * description. Insert and modify open a UnitaMisuraGestione window and register this list as its
 * listener, so a save in that window calls unitaMisuraChanged here, which reloads the rows from
 * UnitaMisuraManager.staticManager and selects the first one. Delete builds a UnitaMisuraManager
 * around the selected object, deletes it, and then runs the same refresh directly. Double-click
 * and the Delete and Insert keys go through the buttons' doClick, so each path ends in the same
 * handler.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.UnitaMisuraManager;
import com.calrafen.mercurio.model.UnitaMisura;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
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

/**
 * Implements UnitaMisuraListener so that edit windows opened from here can tell it to reload after
 * a save.
 */
public class UnitaMisuraElenco extends Form implements UnitaMisuraGestione.UnitaMisuraListener {

    private class EliminaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            elimina();
        }
    }

    private class ModificaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            modifica();
        }
    }

    private class InserisciActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            inserisci();
        }
    }

    private class TabellaMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                // Going through doClick runs the same handler as the button, including its check
                // for a selected row.
                modifica.doClick();
            }
        }
    }

    private class TabellaKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {
            // The buttons are created non-focusable, so the table keeps keyboard focus and this
            // listener keeps receiving Delete and Insert after a button has been pressed.
            switch (e.getKeyCode()) {
                case KeyEvent.VK_DELETE:
                    elimina.doClick();
                    break;
                case KeyEvent.VK_INSERT:
                    inserisci.doClick();
                    break;
            }
        }
    }

    private class TabellaTableModel extends DefaultTableModel {

        /**
         * Replaced as a whole by aggiorna and never edited in place, so the rows always show the
         * manager's latest list.
         */
        List<UnitaMisura> unitasMisura;

        public TabellaTableModel() {
            aggiorna();
        }

        /**
         * Runs from the constructor and from each unitaMisuraChanged, and fireTableDataChanged
         * makes the JTable ask for the row count and the values again.
         */
        public void aggiorna() {
            this.unitasMisura = UnitaMisuraManager.staticManager.getElenco();
            fireTableDataChanged();
        }

        @Override
        public int getRowCount() {
            // While the list is null the model reports zero rows, so it can be queried before any
            // list has been loaded.
            return unitasMisura == null
                ? 0
                : unitasMisura.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return "Unità di misura";
                default:
                    return "*";
            }
        }

        @Override
        public Object getValueAt(final int rowIndex, final int columnIndex) {
            final UnitaMisura unitaMisura = unitasMisura.get(rowIndex);
            switch (columnIndex) {
                case 1:
                    return unitaMisura.getDescrizione();
                default:
                    // Column 0 and any other index return the whole UnitaMisura, which modifica
                    // and elimina read back from column 0 and cast.
                    return unitaMisura;
            }
        }

        /**
         * Cells are read-only, and all editing happens in the separate UnitaMisuraGestione window.
         */
        @Override
        public boolean isCellEditable(final int row, final int column) {
            return false;
        }
    }

    private JButton elimina;
    private JButton modifica;
    private JButton inserisci;
    private JTable tabella;
    private JScrollPane scrollPane;

    /** Costruttore. */
    public UnitaMisuraElenco() {
        super(false);
        setSize(450, 260);
        setTitle("Unità di misura");
        // A null layout means every component is placed by its own setBounds call.
        getContentPane().setLayout(null);
        {
            this.scrollPane = new JScrollPane();
            this.scrollPane.setBounds(20, 20, 400, 150);
            this.scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            this.scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            getContentPane().add(this.scrollPane);
            {
                this.tabella = new JTable();
                this.tabella.addMouseListener(new TabellaMouseListener());
                this.tabella.addKeyListener(new TabellaKeyListener());
                this.tabella.setModel(new TabellaTableModel());
                this.tabella.setRowHeight(23);
                this.tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                this.scrollPane.setViewportView(this.tabella);
            }
        }
        this.inserisci = new JButton();
        this.inserisci.addActionListener(new InserisciActionListener());
        this.inserisci.setToolTipText("Inserire un'unità di misura");
        this.inserisci.setMnemonic(KeyEvent.VK_N);
        this.inserisci.setFocusable(false);
        this.inserisci.setText("Inserisci");
        this.inserisci.setBounds(20, 185, 130, 30);
        getContentPane().add(this.inserisci);
        this.inserisci.setIcon(Costanti.ICONANUOVO);
        this.modifica = new JButton();
        this.modifica.addActionListener(new ModificaActionListener());
        this.modifica.setToolTipText("Modificare un'unità di misura");
        this.modifica.setMnemonic(KeyEvent.VK_M);
        this.modifica.setFocusable(false);
        this.modifica.setText("Modifica");
        this.modifica.setBounds(155, 185, 130, 30);
        getContentPane().add(this.modifica);
        this.modifica.setIcon(Costanti.ICONAMODIFICA);
        this.elimina = new JButton();
        this.elimina.addActionListener(new EliminaActionListener());
        this.elimina.setToolTipText("Eliminare un'unità di misura");
        this.elimina.setMnemonic(KeyEvent.VK_E);
        this.elimina.setFocusable(false);
        this.elimina.setText("Elimina");
        this.elimina.setBounds(290, 185, 130, 30);
        getContentPane().add(this.elimina);
        this.elimina.setIcon(Costanti.ICONAELIMINA);

        // Column 0 carries the object and is hidden by giving it zero minimum, maximum and
        // preferred width.
        this.tabella.getColumnModel().getColumn(0).setMinWidth(0);
        this.tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        this.tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        // A fixed width of 382 keeps the description column inside the 400-pixel scroll pane,
        // which leaves room for the vertical scroll bar that is always shown.
        this.tabella.getColumnModel().getColumn(1).setMinWidth(382);
        this.tabella.getColumnModel().getColumn(1).setMaxWidth(382);
        this.tabella.getColumnModel().getColumn(1).setPreferredWidth(382);
        // modifica reads view column 0, so reordering is blocked to keep that index on the hidden
        // object column.
        this.tabella.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * The list holds no edits of its own, so it never reports unsaved data and save does nothing.
     */
    @Override
    protected boolean isUnsaved() {
        return false;
    }

    @Override
    protected void save() throws Exception {
    }

    /**
     * The event argument is never read, which lets elimina pass null.
     */
    @Override
    public void unitaMisuraChanged(final AWTEvent evento) {
        ((TabellaTableModel)this.tabella.getModel()).aggiorna();
        // After each reload the first row is selected whatever was selected before, and an empty
        // list leaves nothing selected.
        if (this.tabella.getRowCount() > 0) {
            this.tabella.setRowSelectionInterval(0, 0);
        }
    }

    private void inserisci() {
        UnitaMisuraGestione unitaMisuraGestione = new UnitaMisuraGestione();
        // Each window gets its own registration, and the list is refreshed only when that window
        // fires after a successful save.
        unitaMisuraGestione.addUnitaMisuraListener(this);
        unitaMisuraGestione.setVisible(true);
    }

    private void modifica() {
        if (this.tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un'unità di misura!", "Unità di misura", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Passing the selected object makes the window edit that unit, while inserisci uses the
        // no-argument constructor for a new one.
        UnitaMisuraGestione unitaMisuraGestione = new UnitaMisuraGestione((UnitaMisura)this.tabella.getValueAt(this.tabella
            .getSelectedRow(), 0));
        unitaMisuraGestione.addUnitaMisuraListener(this);
        unitaMisuraGestione.setVisible(true);
    }

    private void elimina() {
        if (this.tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un'unità di misura!", "Unità di misura", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Deletion goes ahead only when MessageBox.siNo returns 0.
        if (MessageBox.siNo("Eliminare l'unità di misura selezionata?", "Unità di misura", JOptionPane.QUESTION_MESSAGE) == 0) {
            try {
                // The object is read through the model with the selected row index; the two match
                // because the table has no sorter.
                new UnitaMisuraManager((UnitaMisura)this.tabella.getModel().getValueAt(this.tabella.getSelectedRow(), 0)).elimina();
                unitaMisuraChanged(null);
            } catch (Exception e) {
                // Any exception from the delete shows one fixed message, and the table is not
                // reloaded in that case.
                MessageBox.ok("Si è verificato un errore nell'eliminazione del'unità di misura!", "Unità di misura", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
