/*
 * Lists the PrestazioneErogata records that the patient manager returns for the patient of a given
 * Visita, and lets the user insert, edit, delete or repeat them. The table model holds the list
 * and puts each row's record in a hidden column 0, which the actions read to reach the selected
 * rows. Insert and edit open a PrestazioneErogataGestione dialog with this window as its listener,
 * so prestazioneErogataChanged reloads the list and selects the first row; delete and repeat call
 * that method themselves. Multiple selection lets delete and repeat handle several rows in one
 * pass, while edit needs exactly one row.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.PrestazioneErogataManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.PrestazioneErogata;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.PrestazioneErogataTO;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.AWTEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class PrestazioneErogataElenco extends Form implements PrestazioneErogataGestione.PrestazioneErogataListener {

    /**
     * The button listeners call the private methods. The mouse and key listeners go through
     * doClick, so every entry point runs the same code.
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

    private class RieseguiActionListener implements java.awt.event.ActionListener {

        public void actionPerformed(java.awt.event.ActionEvent e) {
            riesegui();
        }
    }

    /**
     * A double click presses Modifica. If several rows are selected, the edit refuses and shows a
     * message.
     */
    private class TabellaMouseListener extends MouseAdapter {

        public void mouseClicked(MouseEvent ev) {
            if (ev.getClickCount() == 2) {
                modifica.doClick();
            }
        }
    }

    /**
     * Insert and Delete reach this listener only while the table has focus. The non-focusable
     * buttons leave focus there when clicked.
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
     * Rows come from the prestazioni list rather than from DefaultTableModel's own vector storage.
     */
    private class TabellaTableModel extends DefaultTableModel {

        private List<PrestazioneErogata> prestazioni;

        public TabellaTableModel() {
            this.aggiorna();
        }

        /**
         * The manager returns a Collection, but getValueAt needs access by index. A collection
         * that is not a List is copied into an ArrayList in iteration order; for example, a set of
         * three records becomes rows 0 to 2. A List or null is kept as it is, and null gives zero
         * rows through getRowCount.
         */
        @SuppressWarnings("unchecked")
        public void aggiorna() {
            Collection<PrestazioneErogata> tmpPrestazioni = getPazienteManager().getPrestazioniErogate();
            if (tmpPrestazioni != null && !(tmpPrestazioni instanceof List)) {
                prestazioni = new ArrayList<PrestazioneErogata>(tmpPrestazioni);
            } else {
                prestazioni = (List<PrestazioneErogata>) tmpPrestazioni;
            }
            fireTableDataChanged();
        }

        public int getRowCount() {
            return prestazioni == null ? 0 : prestazioni.size();
        }

        public int getColumnCount() {
            return 4;
        }

        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
            case 1:
                return "Data";
            case 2:
                return "Prestazione";
            case 3:
                return "Diagnosi";
            default:
                return "*";
            }
        }

        /**
         * Column 0 returns the record itself as the row's handle. Column 1 formats the date with
         * UtilitaDate, and column 2 reads the description through the linked Prestazione.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            PrestazioneErogata prestazioneErogata = prestazioni.get(rowIndex);
            switch (columnIndex) {
            case 1:
                return UtilitaDate.formatDataNormale(prestazioneErogata.getData());
            case 2:
                return prestazioneErogata.getPrestazione().getDescrizione();
            case 3:
                return prestazioneErogata.getDiagnosi();
            default:
                return prestazioneErogata;
            }
        }

        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    /**
     * Assigned before the model is built. Both the patient manager and the records created by
     * riesegui and inserisci depend on it.
     */
    private Visita visita;
    /**
     * Built on first use around visita's patient and reused for every reload.
     */
    private PazienteManager pazienteManager;
    private JTable tabella;
    private JScrollPane scrollPane;
    private JButton elimina;
    private JButton modifica;
    private JButton inserisci;
    private JButton riesegui;

    public PrestazioneErogataElenco(Visita visita) {
        setSize(920, 660);
        setTitle("Prestazioni");

        getContentPane().setLayout(null);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 870, 550);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        getContentPane().add(scrollPane);

        tabella = new javax.swing.JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.addKeyListener(new TabellaKeyListener());
        tabella.setRowHeight(23);
        tabella.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        scrollPane.setViewportView(tabella);

        riesegui = new JButton();
        riesegui.addActionListener(new RieseguiActionListener());
        getContentPane().add(riesegui);
        riesegui.setToolTipText("Rieseguire le prestazioni selezionate");
        riesegui.setMnemonic(KeyEvent.VK_R);
        riesegui.setFocusable(false);
        riesegui.setText("Riesegui");
        riesegui.setBounds(185, 585, 130, 30);
        riesegui.setIcon(Costanti.ICONARIPRESCRIVI);

        inserisci = new JButton();
        inserisci.addActionListener(new InserisciActionListener());
        inserisci.setToolTipText("Inserire una prestazione");
        inserisci.setMnemonic(KeyEvent.VK_N);
        inserisci.setFocusable(false);
        inserisci.setText("Inserisci");
        inserisci.setBounds(320, 585, 130, 30);
        getContentPane().add(inserisci);
        inserisci.setIcon(Costanti.ICONANUOVO);

        modifica = new JButton();
        modifica.addActionListener(new ModificaActionListener());
        modifica.setToolTipText("Modificare una prestazione");
        modifica.setMnemonic(KeyEvent.VK_M);
        modifica.setFocusable(false);
        modifica.setText("Modifica");
        modifica.setBounds(455, 585, 130, 30);
        getContentPane().add(modifica);
        modifica.setIcon(Costanti.ICONAMODIFICA);

        elimina = new JButton();
        elimina.addActionListener(new EliminaActionListener());
        elimina.setToolTipText("Eliminare una prestazione");
        elimina.setMnemonic(KeyEvent.VK_E);
        elimina.setFocusable(false);
        elimina.setText("Elimina");
        elimina.setBounds(590, 585, 130, 30);
        getContentPane().add(elimina);
        elimina.setIcon(Costanti.ICONAELIMINA);

        // impostazione visita
        this.visita = visita;
        // The model is created only after visita is assigned, because its constructor calls
        // aggiorna, which builds the patient manager from visita.getPaziente().
        tabella.setModel(new TabellaTableModel());
        // Widths are applied after setModel, which rebuilds the columns. Column 0 is hidden at
        // zero width. The fixed widths 85 + 380 + 387 = 852 leave 18 of the scroll pane's 870
        // pixels for the always-shown vertical scrollbar.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        tabella.getColumnModel().getColumn(1).setMinWidth(85);
        tabella.getColumnModel().getColumn(1).setMaxWidth(85);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(85);
        tabella.getColumnModel().getColumn(2).setMinWidth(380);
        tabella.getColumnModel().getColumn(2).setMaxWidth(380);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(380);
        tabella.getColumnModel().getColumn(3).setMinWidth(387);
        tabella.getColumnModel().getColumn(3).setMaxWidth(387);
        tabella.getColumnModel().getColumn(3).setPreferredWidth(387);
        // A fixed column order keeps view column 0 as the record column that the actions read with
        // tabella.getValueAt(i, 0).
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
    }

    /**
     * Reloading clears any selection, including one spanning several rows, so only the first row
     * is selected afterwards. The event is never read, which lets the local actions pass null.
     */
    public void prestazioneErogataChanged(AWTEvent e) {
        ((TabellaTableModel) tabella.getModel()).aggiorna();
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    private PazienteManager getPazienteManager() {
        pazienteManager = (pazienteManager == null) ? new PazienteManager(visita.getPaziente())
                : pazienteManager;
        return pazienteManager;
    }

    /**
     * Creates a new record for each selected row. It carries the current date and copies the row's
     * Prestazione and diagnosis, and it belongs to this window's visita rather than the row's own
     * visit.
     */
    private void riesegui() {
        if (tabella.getSelectedRowCount() > 0) {
            boolean inserita = false;
            // Rows are handled in ascending index order. A refusal from richiestaAutorizzazione,
            // or any exception, stops the loop, but records already saved for earlier rows stay
            // saved.
            loop: for (int i : tabella.getSelectedRows()) {
                if (!(PrestazioneErogataGestione.richiestaAutorizzazione(((PrestazioneErogata) tabella.getValueAt(i, 0))
                        .getPrestazione()))) {
                    break;
                } else {
                    try {
                        // A new manager for each row gives every iteration its own transfer
                        // object. valida runs before salva, so an exception from valida reaches
                        // the catch before anything is saved.
                        PrestazioneErogataManager prestazioneErogataManager = new PrestazioneErogataManager(
                                visita);
                        ((PrestazioneErogataTO) prestazioneErogataManager.getTO()).setData(new GregorianCalendar().getTime());
                        ((PrestazioneErogataTO) prestazioneErogataManager.getTO()).setPrestazione(((PrestazioneErogata) tabella.getValueAt(
                                i, 0)).getPrestazione());
                        ((PrestazioneErogataTO) prestazioneErogataManager.getTO()).setDiagnosi(((PrestazioneErogata) tabella.getValueAt(
                                i, 0)).getDiagnosi());
                        prestazioneErogataManager.valida();
                        prestazioneErogataManager.salva();
                        inserita = true;
                    } catch (Exception e) {
                        MessageBox.ok("Si è verificato un errore nell'inserimento delle prestazioni!",
                                "Prestazioni", 0);
                        break loop;
                    }
                }
            }
            // The table reloads once, after the loop, so the selected indexes stay valid while the
            // loop reads them. Nothing reloads when no record was saved.
            if (inserita) {
                prestazioneErogataChanged(null);
            }
        }
    }

    private void inserisci() {
        PrestazioneErogataGestione prestazioneErogataGestione = new PrestazioneErogataGestione(
                visita);
        prestazioneErogataGestione.addPrestazioneErogataListener(this);
        prestazioneErogataGestione.setVisible(true);
    }

    private void modifica() {
        // Exactly one row must be selected. With none or several, a message is shown and no dialog
        // opens.
        if (tabella.getSelectedRowCount() != 1) {
            MessageBox.ok("Selezionare una prestazione!", "Prestazioni",
                    0);
        } else {
            PrestazioneErogata prestazioneErogata = (PrestazioneErogata) tabella.getValueAt(
                    tabella.getSelectedRow(), 0);
            PrestazioneErogataGestione prestazioneGestione = new PrestazioneErogataGestione(
                    prestazioneErogata);
            prestazioneGestione.addPrestazioneErogataListener(this);
            prestazioneGestione.setVisible(true);
        }
    }

    private void elimina() {
        if (tabella.getSelectedRowCount() <= 0) {
            MessageBox.ok("Selezionare almeno una prestazione!", "Prestazioni",
                    0);
        } else {
            if (MessageBox.siNo("Eliminare la prestazioni selezionate?", "Prestazioni", 3) == 0) {
                boolean eliminata = false;
                boolean bloccata = false;
                // A row is deleted only if VisitaManager reports its own visit as modificabile;
                // other rows are skipped and flagged as blocked. For example, with three rows
                // selected and the second not modificabile, the first and third are deleted, the
                // table reloads, and then the warning appears.
                loop: for (int i : tabella.getSelectedRows()) {
                    try {
                        PrestazioneErogata prestazioneErogata = (PrestazioneErogata) tabella.getValueAt(
                                i, 0);
                        if (!(VisitaManager.staticManager.modificabile(prestazioneErogata.getVisita()))) {
                            bloccata = true;
                        } else {
                            new PrestazioneErogataManager(prestazioneErogata).elimina();
                            eliminata = true;
                        }
                    } catch (Exception e) {
                        MessageBox.ok("Si è verificato un errore nell'eliminazione delle prestazioni!",
                                "Prestazioni", 0);
                        break loop;
                    }
                }
                // The reload and the warning run after the loop, even after an error stopped it,
                // so deletions made before the failure still show. Reloading inside the loop would
                // shift the indexes being read.
                if (eliminata) {
                    prestazioneErogataChanged(null);
                }
                if (bloccata) {
                    MessageBox.ok("Alcune prestazioni non sono eliminabili perchè già inviate all'integratore!",
                            "Prestazioni", 0);
                }
            }
        }
    }
}
