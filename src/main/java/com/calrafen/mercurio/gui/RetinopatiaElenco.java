/*
 * Lists the retinopatie of the patient of one visit and opens RetinopatiaGestione forms to add or
 * edit them, or deletes the selected one. The model copies the list from a PazienteManager built
 * for the visit's patient. Column 0 carries the Retinopatia object itself at zero width, so edit
 * and delete read the entity from the table. The window listens to the forms it opens and reloads
 * through retinopatiaChanged. Deletion is refused when VisitaManager.staticManager reports the
 * owning visit as not modifiable.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.RetinopatiaManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Retinopatia;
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

public class RetinopatiaElenco extends Form implements RetinopatiaGestione.RetinopatiaListener {

    // Components:

    private final Visita visita;
    /**
     * Null when no visit was given, and the model then shows no rows.
     */
    private final PazienteManager pazienteManager;
    private JTable tabella;
    private JScrollPane scrollPane;
    private JButton elimina;
    private JButton modifica;
    private JButton inserisci;

    // Listeners:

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
            // A click count of exactly 2 opens the edit form through the Modifica button, so the
            // no-selection check still applies.
            if (e.getClickCount() == 2) {
                modifica.doClick();
            }
        }
    }

    private class TabellaKeyListener extends KeyAdapter {
        @Override
        public void keyPressed(KeyEvent e) {
            // Insert and Delete go through doClick, so they behave exactly like the buttons.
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

    private class TabellaTableModel extends DefaultTableModel {

        private List<Retinopatia> retinopatie;

        public TabellaTableModel() {
            aggiorna();
        }

        public void aggiorna() {
            // The list is copied into a new ArrayList, so the rows stay fixed until the next
            // aggiorna even if the manager's collection changes.
            retinopatie = pazienteManager == null ? null : new ArrayList<Retinopatia>(pazienteManager.getRetinopatie());
            fireTableDataChanged();
        }

        @Override
        public int getRowCount() {
            // Covers both a missing visit and any call made before the list is first loaded.
            return retinopatie == null ? 0 : retinopatie.size();
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return "Data";
                case 2:
                    return "Valore";
            }
            // Column 0, the hidden entity column, is headed "*".
            return "*";
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Retinopatia retinopatia;

            // A missing list is reported as an ArrayIndexOutOfBoundsException, not a
            // NullPointerException.
            if (retinopatie == null) {
                throw new ArrayIndexOutOfBoundsException("this.retinopatie == null");
            }

            try {
                retinopatia = retinopatie.get(rowIndex);
            } catch (IndexOutOfBoundsException e) {
                // Any other IndexOutOfBoundsException from get is rewrapped with the same message,
                // so callers only ever see ArrayIndexOutOfBoundsException.
                if (e instanceof ArrayIndexOutOfBoundsException) {
                    throw e;
                }
                throw new ArrayIndexOutOfBoundsException(e.getMessage());
            }

            switch (columnIndex) {
                case 1:
                    // The date is formatted here, so the column holds text, not a date object.
                    return UtilitaDate.formatDataNormale(retinopatia.getData());
                case 2:
                    return retinopatia.getValore();
            }
            // Column 0 returns the Retinopatia, which modifica and elimina cast back.
            return retinopatia;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    // Constructors:

    public RetinopatiaElenco(Visita visita) {
        // No superclass constructor is called explicitly, so Form's no-argument constructor runs.
        setSize(450, 330);
        setTitle("Retinopatie");
        getContentPane().setLayout(null);

        // Tabella

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 400, 220);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        getContentPane().add(scrollPane);
        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.addKeyListener(new TabellaKeyListener());
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);

        // Inserisci

        inserisci = new JButton();
        inserisci.addActionListener(new InserisciActionListener());
        inserisci.setToolTipText("Inserire una retinopatia");
        inserisci.setMnemonic(KeyEvent.VK_N);
        inserisci.setFocusable(false);
        inserisci.setText("Inserisci");
        inserisci.setBounds(25, 255, 130, 30);
        getContentPane().add(inserisci);
        inserisci.setIcon(Costanti.ICONANUOVO);

        // Modifica

        modifica = new JButton();
        modifica.addActionListener(new ModificaActionListener());
        modifica.setToolTipText("Modificare una retinopatia");
        modifica.setMnemonic(KeyEvent.VK_M);
        modifica.setFocusable(false);
        modifica.setText("Modifica");
        modifica.setBounds(160, 255, 130, 30);
        getContentPane().add(modifica);
        modifica.setIcon(Costanti.ICONAMODIFICA);

        // Elimina

        elimina = new JButton();
        elimina.addActionListener(new EliminaActionListener());
        elimina.setToolTipText("Eliminare una retinopatia");
        elimina.setMnemonic(KeyEvent.VK_E);
        elimina.setFocusable(false);
        elimina.setText("Elimina");
        elimina.setBounds(295, 255, 130, 30);
        getContentPane().add(elimina);
        elimina.setIcon(Costanti.ICONAELIMINA);

        this.visita = visita;
        // Both final fields are assigned before the model is built, because aggiorna reads
        // pazienteManager during construction and would otherwise see null and show an empty
        // table.
        this.pazienteManager = this.visita == null ? null : new PazienteManager(this.visita.getPaziente());

        // The model is set after the manager exists and before the column widths, since setModel
        // rebuilds the columns and would reset them.
        tabella.setModel(new TabellaTableModel());

        // Column sizes:

        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        // 85 plus 295 gives 380 pixels, which fits the 400-pixel scroll pane next to its
        // always-visible vertical bar.
        tabella.getColumnModel().getColumn(1).setMinWidth(85);
        tabella.getColumnModel().getColumn(1).setMaxWidth(85);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(85);
        tabella.getColumnModel().getColumn(2).setMinWidth(295);
        tabella.getColumnModel().getColumn(2).setMaxWidth(295);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(295);

        tabella.getTableHeader().setReorderingAllowed(false);

        // Row 0 is selected at start only when rows exist, because setRowSelectionInterval throws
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
    protected void save() throws Exception {
    }

    @Override
    public void retinopatiaChanged(AWTEvent e) {
        ((TabellaTableModel) tabella.getModel()).aggiorna();
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    private void inserisci() {
        // A new retinopatia is tied to this window's visit, which may be null.
        RetinopatiaGestione retinopatiaGestione = new RetinopatiaGestione(visita);
        retinopatiaGestione.addRetinopatiaListener(this);
        retinopatiaGestione.setVisible(true);
    }

    private void modifica() {
        if (tabella.getSelectedRow() < 0) {
            // Messages use getTitle(), so they carry the window title "Retinopatie".
            MessageBox.ok("Selezionare una retinopatia!", getTitle(), 0);
            return;
        }
        // The edit form gets the selected entity from the hidden view column 0, which stays in
        // place because reordering is disabled.
        RetinopatiaGestione retinopatiaGestione = new RetinopatiaGestione(((Retinopatia) tabella.getValueAt(tabella.getSelectedRow(), 0)));
        retinopatiaGestione.addRetinopatiaListener(this);
        retinopatiaGestione.setVisible(true);
    }

    private void elimina() {
        final Retinopatia retinopatia;

        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una retinopatia!", getTitle(), 0);
            return;
        }

        // The entity is read before any check, because the modifiable test needs its visit.
        retinopatia = (Retinopatia) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0);

        // This check comes before the confirmation dialog, so a locked visit never reaches the
        // yes/no prompt.
        if (!VisitaManager.staticManager.modificabile(retinopatia.getVisita())) {
            MessageBox.ok("Non è possibile eliminare una retinopatia già inviata all'integratore!", getTitle(), 0);
            return;
        }

        // Deletion runs only when siNo returns 0, and the list reloads only when elimina does not
        // throw.
        if (MessageBox.siNo("Eliminare la retinopatia selezionata?", getTitle(), 3) == 0) {
            try {
                new RetinopatiaManager(retinopatia).elimina();
                retinopatiaChanged(null);
            } catch (Exception e) {
                MessageBox.ok("Si è verificato un errore nell'eliminazione della retinopatia!", getTitle(), 0);
            }
        }
    }
}
