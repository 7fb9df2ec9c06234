/*
 * Window that lists the banks from BancaManager.staticManager and lets the user insert, modify or
 * delete them. The table model reloads the whole list in aggiorna(), keeps each Banca object in
 * hidden column 0 and shows its description in column 1. Insert and Modify open a BancaGestione
 * with this window registered as its BancaListener, so bancaChanged() reloads the table when that
 * dialog reports a change. Delete asks for confirmation, deletes through a new BancaManager
 * wrapping the selected bank, then calls bancaChanged(null) itself. In the table, the Insert and
 * Delete keys and a double-click trigger the buttons, so every path goes through the same checks.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.BancaManager;
import com.calrafen.mercurio.model.Banca;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class BancaElenco extends Form implements BancaGestione.BancaListener {

    /**
     * The list is fetched once in the constructor and again on every aggiorna();
     * fireTableDataChanged makes the JTable redraw after the list has been replaced.
     */
    private class TabellaTableModel extends DefaultTableModel {

        /**
         * Replaced as a whole by aggiorna(); while null, getRowCount reports zero rows.
         */
        List<Banca> banche;

        public TabellaTableModel() {
            aggiorna();
        }

        public void aggiorna() {
            banche = BancaManager.staticManager.getElenco();
            fireTableDataChanged();
        }

        @Override
        public int getRowCount() {
            return banche == null ? 0 : banche.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
            case 1:
                return "Banche";
            default:
                return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Banca banca = banche.get(rowIndex);
            switch (columnIndex) {
            case 1:
                return banca.getDescrizione();
            default:
                return banca;
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }

    }

    /**
     * Keys are sent through doClick, so the selection check and confirmation of the button
     * handlers still apply.
     */
    private class TabellaKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {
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

    private class TabellaMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            // A double-click opens the edit dialog for the clicked row through the Modifica
            // button.
            if (e.getClickCount() == 2) modifica.doClick();
        }
    }

    private class InserisciActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            inserisci();
        }
    }

    private class ModificaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            modifica();
        }
    }

    private class EliminaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            elimina();
        }
    }

    private JButton elimina;
    private JButton modifica;
    private JButton inserisci;
    private JTable tabella;
    private JScrollPane scrollPane;

    public BancaElenco() {
        // No row is preselected here, unlike after bancaChanged(), so Modifica and Elimina report
        // an error until the user picks a row.
        super(false);
        setSize(450, 260);
        setTitle("Banche");
        getContentPane().setLayout(null);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 400, 150);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        getContentPane().add(scrollPane);

        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.addKeyListener(new TabellaKeyListener());
        tabella.setModel(new TabellaTableModel());
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);

        inserisci = new JButton();
        inserisci.addActionListener(new InserisciActionListener());
        inserisci.setToolTipText("Inserire una banca");
        inserisci.setMnemonic(KeyEvent.VK_N);
        inserisci.setFocusable(false);
        inserisci.setText("Inserisci");
        inserisci.setBounds(20, 185, 130, 30);
        getContentPane().add(inserisci);
        inserisci.setIcon(Costanti.ICONANUOVO);

        modifica = new JButton();
        modifica.addActionListener(new ModificaActionListener());
        modifica.setToolTipText("Modificare una banca");
        modifica.setMnemonic(KeyEvent.VK_M);
        modifica.setFocusable(false);
        modifica.setText("Modifica");
        modifica.setBounds(155, 185, 130, 30);
        getContentPane().add(modifica);
        modifica.setIcon(Costanti.ICONAMODIFICA);

        elimina = new JButton();
        elimina.addActionListener(new EliminaActionListener());
        elimina.setToolTipText("Eliminare una banca");
        elimina.setMnemonic(KeyEvent.VK_E);
        elimina.setFocusable(false);
        elimina.setText("Elimina");
        elimina.setBounds(290, 185, 130, 30);
        getContentPane().add(elimina);
        elimina.setIcon(Costanti.ICONAELIMINA);

        // Column 0 is given zero width so it is hidden, yet it still yields the Banca for
        // modifica() and elimina().
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        // The description column is fixed at 402 - 20 = 382 pixels inside the 400-pixel scroll
        // pane.
        tabella.getColumnModel().getColumn(1).setMinWidth(402 - 20);
        tabella.getColumnModel().getColumn(1).setMaxWidth(402 - 20);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(402 - 20);
        tabella.getTableHeader().setReorderingAllowed(false);
    }

    @Override
    protected boolean isUnsaved() {
        return false;
    }

    @Override
    protected void save() throws Exception {}

    /**
     * Called by BancaGestione through the listener and directly by elimina() with null; the event
     * is not read, the list is reloaded and the selection moves to row 0 rather than the
     * previously selected bank.
     */
    @Override
    public void bancaChanged(AWTEvent e) {
        ((TabellaTableModel) tabella.getModel()).aggiorna();
        if (tabella.getRowCount() > 0) tabella.setRowSelectionInterval(0, 0);
    }

    private void inserisci() {
        // The no-argument BancaGestione is used for a new bank; the listener is registered before
        // the dialog is shown so the refresh is wired up before any change can be reported.
        BancaGestione bancaGestione = new BancaGestione();
        bancaGestione.addBancaListener(this);
        bancaGestione.setVisible(true);
    }

    private void modifica() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una banca!", "Banche", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The selected row's Banca is passed to BancaGestione so it edits that bank; the table has
        // no sorter, so the view row index matches the model index.
        BancaGestione bancaGestione = new BancaGestione((Banca) tabella.getValueAt(tabella.getSelectedRow(), 0));
        bancaGestione.addBancaListener(this);
        bancaGestione.setVisible(true);
    }

    private void elimina() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una banca!", "Banche", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Only YES goes ahead; any other answer leaves the list untouched.
        if (MessageBox.siNo("Eliminare la banca selezionata?", "Banche", JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            try {
                // If elimina() throws, the generic error is shown and bancaChanged() is skipped,
                // so the table keeps its previous contents.
                new BancaManager((Banca) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).elimina();
                bancaChanged(null);
            } catch (Exception e) {
                MessageBox.ok("Si è verificato un errore nell'eliminazione della banca!", "Banche", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
