/*
 * Shows the peripheral pulse readings of the patient of the given visit in a read-only table, as
 * returned by a PazienteManager, and lets the user add, edit or delete them. Insert and edit open
 * a PolsoPerifericoGestione dialog and register this form as its listener. When the dialog saves,
 * polsoPerifericoChanged reloads the table model from the manager and reselects the first row.
 * Deletion runs here directly through a PolsoPerifericoManager and then triggers the same reload.
 * The record behind each row is read back from hidden column 0, which returns the whole
 * PolsoPeriferico object rather than a display value.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.PolsoPerifericoManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.PolsoPeriferico;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

public class PolsoPerifericoElenco extends Form implements PolsoPerifericoGestione.PolsoPerifericoListener {

    private final Visita visita;
    /**
     * Null when the form is built with a null visit; the table model then reports zero rows.
     */
    private final PazienteManager pazienteManager;

    private JTable tabella;
    private JScrollPane scrollPane;
    private JButton elimina;
    private JButton modifica;
    private JButton inserisci;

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

    /**
     * A double-click goes through the edit button's click, so it takes the same path as pressing
     * Modifica, including the check for a selected row.
     */
    private class TabellaMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                modifica.doClick();
            }
        }
    }

    /**
     * Insert and Delete on the table act as the Inserisci and Elimina buttons. This works because
     * those buttons are made non-focusable, so keyboard focus stays on the table.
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

    /**
     * Read-only model over a private copy of the manager's reading list. Column 0 has no header
     * text and yields the PolsoPeriferico itself; columns 1 to 7 yield the date and the six pulse
     * values.
     */
    private class TabellaTableModel extends DefaultTableModel {

        private List<PolsoPeriferico> polsiPeriferici;

        public TabellaTableModel() {
            aggiorna();
        }

        /**
         * Copies the list into a new ArrayList, so the displayed rows change only when this is
         * called again, then notifies the table. With no manager the list stays null and the table
         * shows no rows.
         */
        public void aggiorna() {
            this.polsiPeriferici = pazienteManager == null ? null : new ArrayList<PolsoPeriferico>(pazienteManager.getPolsiPeriferici());
            fireTableDataChanged();
        }

        @Override
        public int getRowCount() {
            return this.polsiPeriferici == null ? 0 : this.polsiPeriferici.size();
        }

        @Override
        public int getColumnCount() {
            return 8;
        }

        @Override
        public String getColumnName(final int columnIndex) {
            switch (columnIndex) {
            case 1:
                return "Data";
            case 2:
                return "Car. SX";
            case 3:
                return "Car. DX";
            case 4:
                return "Rad. SX";
            case 5:
                return "Rad. DX";
            case 6:
                return "Ped. SX";
            case 7:
                return "Ped. DX";
            }
            return "*";
        }

        @Override
        public Object getValueAt(final int rowIndex, final int columnIndex) {
            if (this.polsiPeriferici == null) {
                throw new ArrayIndexOutOfBoundsException("this.polsiPeriferici == null"); //$NON-NLS-1$
            }
            final PolsoPeriferico polsoPeriferico;
            try {
                polsoPeriferico = this.polsiPeriferici.get(rowIndex);
            } catch (IndexOutOfBoundsException e) {
                // Rilancia sempre come ArrayIndexOutOfBoundsException
                if (e instanceof ArrayIndexOutOfBoundsException) {
                    throw e;
                }
                throw new ArrayIndexOutOfBoundsException(e.getMessage());
            }
            switch (columnIndex) {
            case 1:
                return UtilitaDate.formatDataNormale(polsoPeriferico.getData());
            case 2:
                return polsoPeriferico.getCarotideoSX();
            case 3:
                return polsoPeriferico.getCarotideoDX();
            case 4:
                return polsoPeriferico.getRadialeSX();
            case 5:
                return polsoPeriferico.getRadialeDX();
            case 6:
                return polsoPeriferico.getPedideoSX();
            case 7:
                return polsoPeriferico.getPedideoDX();
            }
            return polsoPeriferico;
        }

        @Override
        public boolean isCellEditable(final int row, final int column) {
            return false;
        }
    }

    public PolsoPerifericoElenco(final Visita visita) {
        setSize(575, 330);
        setTitle("Polsi Periferici");
        getContentPane().setLayout(null);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 525, 220);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        getContentPane().add(scrollPane);

        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.addKeyListener(new TabellaKeyListener());
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);

        inserisci = new JButton();
        inserisci.addActionListener(new InserisciActionListener());
        inserisci.setToolTipText("Inserire una rilevazione dei polsi periferici");
        inserisci.setMnemonic(KeyEvent.VK_N);
        inserisci.setFocusable(false);
        inserisci.setText("Inserisci");
        inserisci.setBounds(87, 255, 130, 30);
        getContentPane().add(inserisci);
        inserisci.setIcon(Costanti.ICONANUOVO);

        modifica = new JButton();
        modifica.addActionListener(new ModificaActionListener());
        modifica.setToolTipText("Modificare una rilevazione dei polsi periferici");
        modifica.setMnemonic(KeyEvent.VK_M);
        modifica.setFocusable(false);
        modifica.setText("Modifica");
        modifica.setBounds(222, 255, 130, 30);
        getContentPane().add(modifica);
        modifica.setIcon(Costanti.ICONAMODIFICA);

        elimina = new JButton();
        elimina.addActionListener(new EliminaActionListener());
        elimina.setToolTipText("Eliminare una rilevazione dei polsi periferici");
        elimina.setMnemonic(KeyEvent.VK_E);
        elimina.setFocusable(false);
        elimina.setText("Elimina");
        elimina.setBounds(357, 255, 130, 30);
        getContentPane().add(elimina);
        elimina.setIcon(Costanti.ICONAELIMINA);

        // Logica
        this.visita = visita;
        // Built after the buttons and table exist but before the model is set, because the model
        // constructor reads it immediately.
        pazienteManager = this.visita == null ? null : new PazienteManager(this.visita.getPaziente());

        tabella.setModel(new TabellaTableModel());
        // Column 0 carries the record object and is hidden by pinning all three of its widths to
        // 0. The visible widths add up to 85 + 6 × 70 = 505, inside the 525-wide scroll pane,
        // which always shows the vertical bar and never scrolls horizontally.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        tabella.getColumnModel().getColumn(1).setMinWidth(85);
        tabella.getColumnModel().getColumn(1).setMaxWidth(85);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(85);
        tabella.getColumnModel().getColumn(2).setMinWidth(70);
        tabella.getColumnModel().getColumn(2).setMaxWidth(70);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(70);
        tabella.getColumnModel().getColumn(3).setMinWidth(70);
        tabella.getColumnModel().getColumn(3).setMaxWidth(70);
        tabella.getColumnModel().getColumn(3).setPreferredWidth(70);
        tabella.getColumnModel().getColumn(4).setMinWidth(70);
        tabella.getColumnModel().getColumn(4).setMaxWidth(70);
        tabella.getColumnModel().getColumn(4).setPreferredWidth(70);
        tabella.getColumnModel().getColumn(5).setMinWidth(70);
        tabella.getColumnModel().getColumn(5).setMaxWidth(70);
        tabella.getColumnModel().getColumn(5).setPreferredWidth(70);
        tabella.getColumnModel().getColumn(6).setMinWidth(70);
        tabella.getColumnModel().getColumn(6).setMaxWidth(70);
        tabella.getColumnModel().getColumn(6).setPreferredWidth(70);
        tabella.getColumnModel().getColumn(7).setMinWidth(70);
        tabella.getColumnModel().getColumn(7).setMaxWidth(70);
        tabella.getColumnModel().getColumn(7).setPreferredWidth(70);

        // A fixed column order keeps view column 0 equal to model column 0. modifica relies on
        // this when it reads the record through the table rather than through the model.
        tabella.getTableHeader().setReorderingAllowed(false);

        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    @Override
    protected boolean isUnsaved() {
        return false;
    }

    @Override
    protected void save() throws Exception {
        // N.D.
    }

    /**
     * Called by the dialog after a save and by elimina with a null event; the event is never read.
     * The reload resets the selection to the first row, so the previously selected reading is not
     * kept.
     */
    @Override
    public void polsoPerifericoChanged(final AWTEvent e) {
        ((TabellaTableModel) tabella.getModel()).aggiorna();
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * The dialog is built from the visit, so it creates a new reading. This form learns of the
     * save only through the listener.
     */
    private void inserisci() {
        final PolsoPerifericoGestione polsoPerifericoGestione = new PolsoPerifericoGestione(visita);
        polsoPerifericoGestione.addPolsoPerifericoListener(this);
        polsoPerifericoGestione.setVisible(true);
    }

    /**
     * Shows an error and stops when nothing is selected. Otherwise it opens the dialog on the
     * selected record, and the dialog makes itself read-only if that record's visit can no longer
     * be modified.
     */
    private void modifica() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una rilevazione dei polsi periferici!", getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        final PolsoPerifericoGestione polsoPerifericoGestione = new PolsoPerifericoGestione((PolsoPeriferico) tabella.getValueAt(tabella.getSelectedRow(),
                0));
        polsoPerifericoGestione.addPolsoPerifericoListener(this);
        polsoPerifericoGestione.setVisible(true);
    }

    /**
     * Three guards apply in order: a selected row, a visit that VisitaManager still reports as
     * modifiable, and the user's Yes. Any exception from the deletion is reported with one generic
     * message and leaves the table unrefreshed.
     */
    private void elimina() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una rilevazione dei polsi periferici!", getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        final PolsoPeriferico polsoPeriferico = (PolsoPeriferico) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0);
        if (!VisitaManager.staticManager.modificabile(polsoPeriferico.getVisita())) {
            MessageBox.ok("Non è possibile eliminare una rilevazione dei polsi periferici già inviata all'integratore!", getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (MessageBox.siNo("Eliminare la rilevazione dei polsi periferici selezionata?", getTitle(), JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            try {
                new PolsoPerifericoManager(polsoPeriferico).elimina();
                polsoPerifericoChanged(null);
            } catch (Exception e) {
                MessageBox.ok("Si è verificato un errore nell'eliminazione della rilevazione dei polsi periferici!", getTitle(), JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
