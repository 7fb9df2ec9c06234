/*
 * Lists the abdominal circumference readings of the patient linked to a visit in a table, and lets
 * the user insert, modify or delete them. The table model copies the readings from a
 * PazienteManager built from the visit's patient. Column 0 holds the reading object itself and is
 * squeezed to zero width, so the action methods read the selected reading back from it. Inserisci
 * and Modifica open a CirconferenzaAddominaleGestione window with this form as its listener, so a
 * successful save there calls circonferenzaAddominaleChanged, which reloads the model and selects
 * the first row again. Elimina first checks that the reading's visit is still modificabile, then
 * asks for confirmation before deleting and refreshing.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.CirconferenzaAddominaleManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.CirconferenzaAddominale;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaDouble;

import java.awt.AWTEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class CirconferenzaAddominaleElenco extends Form implements CirconferenzaAddominaleGestione.CirconferenzaAddominaleListener {

    /**
     * Visit passed to the constructor; new readings are created for it, and its patient feeds the
     * table. When it is null the table stays empty.
     */
    private final Visita             visita;
    /**
     * Null when visita is null, and the table model treats that case as zero rows.
     */
    private final PazienteManager    pazienteManager;

    private JTable                   tabella;
    private JScrollPane              scrollPane;
    private JButton                  elimina;
    private JButton                  modifica;
    private JButton                  inserisci;

    /**
     * Gestore dell'evento Action Elimina
     */
    private class EliminaActionListener implements java.awt.event.ActionListener {

        public void actionPerformed(java.awt.event.ActionEvent e) {
            elimina();
        }
    }

    /**
     * Gestore dell'evento Action Modifica
     */
    private class ModificaActionListener implements java.awt.event.ActionListener {

        public void actionPerformed(java.awt.event.ActionEvent e) {
            modifica();
        }
    }

    /**
     * Gestore dell'evento Action Inserisci
     */
    private class InserisciActionListener implements java.awt.event.ActionListener {

        public void actionPerformed(java.awt.event.ActionEvent e) {
            inserisci();
        }
    }

    /**
     * Gestore dell'evento Mouse Clicked su Tabella
     */
    private class TabellaMouseListener extends java.awt.event.MouseAdapter {

        public void mouseClicked(java.awt.event.MouseEvent e) {
            // A double click goes through the Modifica button, so the same selection check and
            // editor opening run as for a real click.
            if (e.getClickCount() == 2) {  
                modifica.doClick();
            }
        }
    }

    /**
     * Gestore dell'evento Key Pressed su Tabella
     */
    private class TabellaKeyListener extends java.awt.event.KeyAdapter {

        public void keyPressed(java.awt.event.KeyEvent e) {
            // Delete and Insert mirror the Elimina and Inserisci buttons through doClick. Any
            // other key is ignored here.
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

    /**
     * Modello della tabella
     */
    private class TabellaTableModel extends DefaultTableModel {

        /**
         * Snapshot of the patient's readings, taken again on each aggiorna. Null when there is no
         * patient manager.
         */
        private List<CirconferenzaAddominale> circonferenzeAddominali;

        /**
         * Loads the data straight away, so the outer constructor must assign pazienteManager
         * before it builds this model. Otherwise the table would start empty.
         */
        public TabellaTableModel() {
            super();
            aggiorna();
        }

        public void aggiorna() {
            // The readings go into a new ArrayList, so the rows stay fixed until the next
            // aggiorna.
            circonferenzeAddominali = pazienteManager == null ? null : new ArrayList<CirconferenzaAddominale>(pazienteManager.getCirconferenzeAddominali());
            // A full data-changed event makes JTable drop its selection, which is why callers
            // reselect row 0 afterwards.
            fireTableDataChanged();
        }

        public int getRowCount() {
            return circonferenzeAddominali == null ? 0 : circonferenzeAddominali.size();
        }

        public int getColumnCount() {
            return 3;
        }

        /**
         * Column 0 is the hidden column that carries the reading object, so its header is only a
         * placeholder.
         */
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return "Data";
                case 2:
                    return "Lunghezza";
                default:
                    return "*";
            }
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            // Every bad row access, including an unloaded list, is reported as
            // ArrayIndexOutOfBoundsException. The IndexOutOfBoundsException that List.get throws
            // is converted to that type.
            if (circonferenzeAddominali == null) {
                throw new ArrayIndexOutOfBoundsException("this.circonferenzeAddominali == null");
            }
            CirconferenzaAddominale circonferenzaAddominale;
            try {
                circonferenzaAddominale = circonferenzeAddominali.get(rowIndex);
            } catch (IndexOutOfBoundsException e) {
                if (e instanceof ArrayIndexOutOfBoundsException) {
                    throw e;
                }
                throw new ArrayIndexOutOfBoundsException(e.getMessage());
            }
            switch (columnIndex) {
                case 1:
                    return UtilitaDate.formatDataNormale(circonferenzaAddominale.getData());
                case 2:
                    // Uses 1 as the decimals argument, matching the one-decimal length field of
                    // the editing window.
                    return UtilitaDouble.format(circonferenzaAddominale.getLunghezza(), 1);
                default:
                    // Column 0 returns the reading itself, and modifica and elimina cast it back
                    // to CirconferenzaAddominale.
                    return circonferenzaAddominale;
            }
        }

        /**
         * Cells are read-only, so a double click opens the editing window instead of starting an
         * in-cell edit.
         */
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    public CirconferenzaAddominaleElenco(Visita visita) {
        super();
        setSize(450, 330);
        setTitle("Circonferenza addominale");
        // With a null layout, every component is placed by the absolute bounds set below.
        getContentPane().setLayout(null);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 400, 220);
        scrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        getContentPane().add(scrollPane);

        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.addKeyListener(new TabellaKeyListener());
        tabella.setRowHeight(23);
        tabella.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);

        inserisci = new JButton();
        inserisci.addActionListener(new InserisciActionListener());
        inserisci.setToolTipText("Inserire una rilevazione della circonferenza addominale");
        inserisci.setMnemonic(KeyEvent.VK_N);
        inserisci.setFocusable(false);
        inserisci.setText("Inserisci");
        inserisci.setBounds(25, 255, 130, 30);
        getContentPane().add(inserisci);
        inserisci.setIcon(Costanti.ICONANUOVO);

        modifica = new JButton();
        modifica.addActionListener(new ModificaActionListener());
        modifica.setToolTipText("Modificare una rilevazione della circonferenza addominale");
        modifica.setMnemonic(KeyEvent.VK_M);
        modifica.setFocusable(false);
        modifica.setText("Modifica");
        modifica.setBounds(160, 255, 130, 30);
        getContentPane().add(modifica);
        modifica.setIcon(Costanti.ICONAMODIFICA);

        elimina = new JButton();
        elimina.addActionListener(new EliminaActionListener());
        elimina.setToolTipText("Eliminare una rilevazione della circonferenza addominale");
        elimina.setMnemonic(KeyEvent.VK_E);
        elimina.setFocusable(false);
        elimina.setText("Elimina");
        elimina.setBounds(295, 255, 130, 30);
        getContentPane().add(elimina);
        elimina.setIcon(Costanti.ICONAELIMINA);

        this.visita = visita;
        // Must run before the model is created below, because the model reads pazienteManager as
        // soon as it is built.
        this.pazienteManager = this.visita == null ? null : new PazienteManager(this.visita.getPaziente());

        tabella.setModel(new TabellaTableModel());
        // Zero minimum, maximum and preferred width hide the column that holds the reading
        // objects.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        tabella.getColumnModel().getColumn(1).setMinWidth(85);
        tabella.getColumnModel().getColumn(1).setMaxWidth(85);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(85);
        tabella.getColumnModel().getColumn(2).setMinWidth(295);
        tabella.getColumnModel().getColumn(2).setMaxWidth(295);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(295);
        tabella.getTableHeader().setReorderingAllowed(false);
        // Preselects the first row when there is one, so Modifica and Elimina work without a prior
        // click.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * @see com.calrafen.mercurio.gui.Form#isUnsaved()
     */
    @Override
    protected boolean isUnsaved() {
        // The list itself never holds unsaved edits, since changes are saved in the editing
        // window.
        return false;
    }

    /**
     * @see com.calrafen.mercurio.gui.Form#save()
     */
    @Override
    protected void save() throws Exception {
        // Non utilizzato
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.calrafen.mercurio.gui.CirconferenzaAddominaleGestione.CirconferenzaAddominaleListener
     * #circonferenzaAddominaleChanged(java.awt.AWTEvent)
     */
    public void circonferenzaAddominaleChanged(AWTEvent e) {
        ((TabellaTableModel) tabella.getModel()).aggiorna();
        // The refresh clears the selection, so the first row is selected again when the table is
        // not empty.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    private void inserisci() {
        // A new reading is created for the visit. Registering this form makes a later save refresh
        // the table.
        CirconferenzaAddominaleGestione circonferenzaAddominaleGestione = new CirconferenzaAddominaleGestione(visita);
        circonferenzaAddominaleGestione.addCirconferenzaAddominaleListener(this);
        circonferenzaAddominaleGestione.setVisible(true);
    }

    private void modifica() {
        // getSelectedRow returns -1 when nothing is selected.
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una rilevazione della circonferenza addominale!", getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        CirconferenzaAddominaleGestione circonferenzaAddominaleGestione =
                new CirconferenzaAddominaleGestione((CirconferenzaAddominale) tabella.getValueAt(tabella.getSelectedRow(), 0));
        circonferenzaAddominaleGestione.addCirconferenzaAddominaleListener(this);
        circonferenzaAddominaleGestione.setVisible(true);
    }

    private void elimina() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una rilevazione della circonferenza addominale!", getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }

        CirconferenzaAddominale circonferenzaAddominale = (CirconferenzaAddominale) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0);
        // Readings whose visit is no longer modificabile cannot be deleted. The message says they
        // have already been sent to the integrator.
        if (!VisitaManager.staticManager.modificabile(circonferenzaAddominale.getVisita())) {
            MessageBox.ok("Non è possibile eliminare una rilevazione della circonferenza addominale già inviata all'integratore!", getTitle(),
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Only a return value of 0 from siNo leads to the deletion.
        if (MessageBox.siNo("Eliminare la rilevazione della circonferenza addominale selezionata?", getTitle(), JOptionPane.QUESTION_MESSAGE) == 0) {
            try {
                new CirconferenzaAddominaleManager(circonferenzaAddominale).elimina();
                // The event argument is not used by the refresh, so null is passed.
                circonferenzaAddominaleChanged(null);
            } catch (Exception e) {
                MessageBox.ok("Si è verificato un errore nell'eliminazione della rilevazione della circonferenza addominale!", getTitle(), JOptionPane.ERROR_MESSAGE);
            }
        }

    }

}
