/*
 * Lists the free certificates of the PERSONALI category in a single-selection table and lets the
 * user insert, modify or delete them. TabellaTableModel keeps its own list, read from
 * CertificatoLiberoManager.staticManager. It exposes each row's CertificatoLibero in a zero-width
 * column 0, which modifica and elimina read back. Insert and modify open a
 * CertificatoLiberoPersonalizzatoGestione window with this list registered as its listener. Its
 * change callback, also called after a delete, reloads the list and reselects the first row.
 * Double-click and the Delete and Insert keys act through the buttons' doClick, so each route runs
 * the same handler as its button.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.CertificatoLiberoManager;
import com.calrafen.mercurio.manager.dirty.CategoriaCertificatoLiberoConstants;
import com.calrafen.mercurio.model.CertificatoLibero;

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

public class CertificatoLiberoPersonalizzatoElenco extends Form implements CertificatoLiberoPersonalizzatoGestione.CertificatoLiberoPersonalizzatoListener {

    private class EliminaActionListener implements ActionListener {
        public void actionPerformed(ActionEvent actionEvent) {
            elimina();
        }
    }

    private class ModificaActionListener implements ActionListener {
        public void actionPerformed(ActionEvent actionEvent) {
            modifica();
        }
    }

    private class InserisciActionListener implements ActionListener {
        public void actionPerformed(ActionEvent actionEvent) {
            inserisci();
        }
    }

    private class TabellaMouseListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                // Double-clicking opens the row through the Modifica button, so the no-selection
                // check in modifica applies here too.
                modifica.doClick();
            }
        }
    }

    private class TabellaKeyListener extends KeyAdapter {
        @Override
        public void keyPressed(KeyEvent e) {
            // Only Delete and Insert are handled. Going through doClick keeps keys and buttons on
            // one path, including the delete confirmation.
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
         * Rows come from this list rather than from DefaultTableModel's own storage; every
         * row-count and value query below reads it.
         */
        List<CertificatoLibero> certificatiLiberi;

        public TabellaTableModel() {
            aggiorna();
        }

        public void aggiorna() {
            // Replaces the whole list with a fresh read of the PERSONALI category and signals a
            // full data change, so every row is redrawn.
            this.certificatiLiberi = CertificatoLiberoManager.staticManager
                    .getByCategoria(CategoriaCertificatoLiberoConstants.PERSONALI);
            fireTableDataChanged();
        }

        @Override
        public int getRowCount() {
            // A null list from the manager shows as an empty table instead of failing.
            return certificatiLiberi == null ? 0 : certificatiLiberi.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(final int columnIndex) {
            switch (columnIndex) {
            case 1:
                return "Certificato libero personalizzato";
            default:
                // Any index other than 1, that is the hidden column 0, gets a placeholder header.
                return "*";
            }
        }

        @Override
        public Object getValueAt(final int rowIndex, final int columnIndex) {
            // For column 0 the CertificatoLibero itself is returned; this is how modifica and
            // elimina get the selected entity.
            final CertificatoLibero certificatoLibero = certificatiLiberi.get(rowIndex);
            switch (columnIndex) {
            case 1:
                return certificatoLibero.getDescrizione();
            default:
                return certificatoLibero;
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    private JTable tabella;
    private JScrollPane scrollPane;
    private JButton elimina;
    private JButton modifica;
    private JButton inserisci;

    public CertificatoLiberoPersonalizzatoElenco() {

        super(false);

        setSize(450, 500);
        setTitle("Certificati liberi personalizzati");

        getContentPane().setLayout(null);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 400, 390);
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
        inserisci.setToolTipText("Inserire un certificato libero personalizzato");
        inserisci.setMnemonic('N');
        inserisci.setFocusable(false);
        inserisci.setText("Inserisci");
        inserisci.setBounds(20, 425, 130, 30);
        getContentPane().add(inserisci);
        inserisci.setIcon(Costanti.ICONANUOVO);

        modifica = new JButton();
        modifica.addActionListener(new ModificaActionListener());
        modifica.setToolTipText("Modificare un certificato libero personalizzato");
        modifica.setMnemonic('M');
        modifica.setFocusable(false);
        modifica.setText("Modifica");
        modifica.setBounds(155, 425, 130, 30);
        getContentPane().add(modifica);
        modifica.setIcon(Costanti.ICONAMODIFICA);

        elimina = new JButton();
        elimina.addActionListener(new EliminaActionListener());
        elimina.setToolTipText("Eliminare un certificato libero personalizzato");
        elimina.setMnemonic('E');
        elimina.setFocusable(false);
        elimina.setText("Elimina");
        elimina.setBounds(290, 425, 130, 30);
        getContentPane().add(elimina);
        elimina.setIcon(Costanti.ICONAELIMINA);

        // colonna 0 nascosta: contiene l'oggetto CertificatoLibero della riga
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        // Setting minimum, maximum and preferred width all to 0 keeps the column invisible even
        // when the table resizes its columns.
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

        // Column 1 is fixed at 382 pixels, a little narrower than the 400-pixel scroll pane,
        // leaving room for the always-shown vertical scrollbar since horizontal scrolling is
        // disabled.
        tabella.getColumnModel().getColumn(1).setMinWidth(382);
        tabella.getColumnModel().getColumn(1).setMaxWidth(382);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(382);

        // Forbidding reordering keeps view column 0 equal to model column 0, which modifica relies
        // on when it reads the entity through tabella.getValueAt.
        tabella.getTableHeader().setReorderingAllowed(false);

        if (tabella.getRowCount() > 0) {
            // Preselects the first row so Modifica and Elimina have a target as soon as the list
            // opens.
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    @Override
    protected boolean isUnsaved() {
        return false;
    }

    @Override
    protected void save() throws Exception {
    }

    private void inserisci() {
        CertificatoLiberoPersonalizzatoGestione certificatoLiberoPersonalizzatoGestione = new CertificatoLiberoPersonalizzatoGestione();
        // The listener is registered before the window is shown, so that window's change
        // notifications reach certificatoLiberoPersonalizzatoChanged here.
        certificatoLiberoPersonalizzatoGestione.addCertificatoLiberoPersonalizzatoListener(this);
        certificatoLiberoPersonalizzatoGestione.setVisible(true);
    }

    private void modifica() {
        // getSelectedRow returns -1 when nothing is selected; the user is warned and no window
        // opens.
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un certificato libero personalizzato!", getTitle(), 0);
            return;
        }

        // Passing the row's CertificatoLibero opens the window on that existing entity rather than
        // on a new one.
        CertificatoLiberoPersonalizzatoGestione certificatoLiberoPersonalizzatoGestione = new CertificatoLiberoPersonalizzatoGestione(
                (CertificatoLibero) tabella.getValueAt(tabella.getSelectedRow(), 0));
        certificatoLiberoPersonalizzatoGestione.addCertificatoLiberoPersonalizzatoListener(this);
        certificatoLiberoPersonalizzatoGestione.setVisible(true);
    }


    private void elimina() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un certificato libero personalizzato!", getTitle(), 0);
            return;
        }
        // The delete runs only when MessageBox.siNo returns 0; any other result leaves the list
        // untouched.
        if (MessageBox.siNo("Eliminare il certificato libero personalizzato selezionato?", getTitle(), 3) == 0) {
            try {
                new CertificatoLiberoManager((CertificatoLibero) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0))
                        .elimina();
                // Reuses the change callback to reload and reselect. That callback never reads its
                // event, so null is passed.
                certificatoLiberoPersonalizzatoChanged(null);
            } catch (Exception e) {
                // On any exception the user sees a message and the table is not reloaded.
                MessageBox.ok("Si \u00e8 verificato un errore nell'eliminazione del certificato libero personalizzato!", getTitle(),
                        0);
            }
        }
    }

    @Override
    public void certificatoLiberoPersonalizzatoChanged(AWTEvent e) {
        ((TabellaTableModel) tabella.getModel()).aggiorna();
        // After the reload the first row is selected again when the list is not empty; with an
        // empty list nothing is selected.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }
}
