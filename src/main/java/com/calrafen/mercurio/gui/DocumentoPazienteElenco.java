/*
 * Lists a patient's documents and lets the user add documents by scanning or from a file, open
 * them and delete them. The table model reads straight from paziente.getDocumenti() on every call,
 * so after a save or delete the code only fires fireTableDataChanged to redraw. Column 0 holds the
 * DocumentoPaziente object itself and is shrunk to zero width; visualizza and elimina read the
 * object back from that column. Scanning and file choice both end in inserisci(byte[], String),
 * which checks the size, asks for a title, then validates and saves through
 * DocumentoPazienteManager. A double click and the Insert and Delete keys call doClick on the
 * buttons, so they run the same handlers.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.eumed.gui.DocumentoGestione;
import com.calrafen.eumed.gui.Scanner;
import com.calrafen.eumed.gui.SelezioneLista;
import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.application.UtilitaSwt;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.DocumentoManager;
import com.calrafen.mercurio.manager.DocumentoPazienteManager;
import com.calrafen.mercurio.manager.ScannerManager;
import com.calrafen.mercurio.model.DocumentoPaziente;
import com.calrafen.mercurio.model.Paziente;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class DocumentoPazienteElenco extends Form {

    /**
     * The table's only data source; a null patient simply yields an empty table.
     */
    private final Paziente paziente;
    private ScannerManager scannerManager;

    private class EliminaActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            elimina();
        }
    }


    private class VisualizzaActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            visualizza();
        }
    }


    private class InserisciActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            inserisci();
        }
    }


    private class ScansionaActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            scansiona();
        }
    }


    /**
     * A double click goes through the visualizza button, so it follows the same selection check
     * and error handling.
     */
    private class TabellaMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                visualizza.doClick();
            }
        }
    }


    /**
     * Insert and Delete act only while the table has keyboard focus.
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
            }
        }
    }


    /**
     * Rows come from the patient's document list, not from DefaultTableModel's own storage. List
     * order is row order.
     */
    private class TabellaTableModel extends DefaultTableModel {

        @Override
        public int getRowCount() {
            // A null patient or null list gives 0 rows instead of an exception. This also covers
            // the moment setModel is called, before paziente has been assigned.
            return paziente != null && paziente.getDocumenti() != null ? paziente.getDocumenti().size() : 0;
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int columnIndex) {
            // Only index 1 is named; index 0, the hidden object column, falls to the default "*".
            switch (columnIndex) {
                case 1:
                    return "Documento";
                default:
                    return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            final DocumentoPaziente documento = (DocumentoPaziente) paziente.getDocumenti().get(rowIndex);

            switch (columnIndex) {
                case 1:
                    return documento.getDescrizione();
                default:
                    // Column 0 returns the whole DocumentoPaziente, which visualizza and elimina
                    // cast back.
                    return documento;
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // No cell is editable, so a double click opens the document instead of starting an
            // edit.
            return false;
        }
    }


    public DocumentoPazienteElenco(Paziente paziente) {
        setSize(580, 330);
        setTitle("Documenti");
        getContentPane().setLayout(null);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 535, 220);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        getContentPane().add(scrollPane);

        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.addKeyListener(new TabellaKeyListener());

        tabella.setModel(new TabellaTableModel());
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);

        scansiona = new javax.swing.JButton();
        scansiona.addActionListener(new ScansionaActionListener());
        scansiona.setToolTipText("Scansionare un documento");
        scansiona.setMnemonic('S');
        // Like the other three buttons, this one is not focusable, so clicking it leaves focus on
        // the table and keeps the Insert and Delete keys working.
        scansiona.setFocusable(false);
        scansiona.setText("Scansiona");
        scansiona.setBounds(20, 255, 130, 30);
        getContentPane().add(scansiona);
        scansiona.setIcon(Costanti.ICONASCANNER);

        inserisci = new javax.swing.JButton();
        inserisci.addActionListener(new InserisciActionListener());
        inserisci.setToolTipText("Inserire un documento");
        inserisci.setMnemonic('N');
        inserisci.setFocusable(false);
        inserisci.setText("Inserisci");
        inserisci.setBounds(155, 255, 130, 30);
        getContentPane().add(inserisci);
        inserisci.setIcon(Costanti.ICONANUOVO);

        visualizza = new javax.swing.JButton();
        visualizza.addActionListener(new VisualizzaActionListener());
        visualizza.setToolTipText("Visualizzare un documento");
        visualizza.setMnemonic('V');
        visualizza.setFocusable(false);
        visualizza.setText("Visualizza");
        visualizza.setBounds(290, 255, 130, 30);
        getContentPane().add(visualizza);
        visualizza.setIcon(Costanti.ICONAVISUALIZZA);

        elimina = new javax.swing.JButton();
        elimina.addActionListener(new EliminaActionListener());
        elimina.setToolTipText("Eliminare un documento");
        elimina.setMnemonic('E');
        elimina.setFocusable(false);
        elimina.setText("Elimina");
        elimina.setBounds(425, 255, 130, 30);
        getContentPane().add(elimina);
        elimina.setIcon(Costanti.ICONAELIMINA);

        // This is assigned after setModel. Until then the model sees a null patient and reports
        // zero rows.
        this.paziente = paziente;
        scannerManager = new ScannerManager();

        // la prima colonna, che contiene l'oggetto documento, resta nascosta
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

        // Column 1 is fixed at 517 pixels to fit the 535-pixel scroll pane, whose vertical bar is
        // always shown.
        tabella.getColumnModel().getColumn(1).setMinWidth(517);
        tabella.getColumnModel().getColumn(1).setMaxWidth(517);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(517);
        tabella.getTableHeader().setReorderingAllowed(false);

        // The first row is preselected so visualizza and elimina have a target without a click.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Always false: each action saves or deletes at once, so there is nothing pending to lose on
     * close.
     */
    @Override
    protected boolean isUnsaved() {
        return false;
    }

    protected void save() throws Exception {
    }

    /**
     * Saves one document's bytes for the patient. Null or zero-length data shows "no data". More
     * than 20971520 bytes shows "too large". Otherwise DocumentoGestione receives the actual
     * length and that limit and supplies the title; if it is not confirmed, nothing is saved.
     */
    private void inserisci(byte[] b, String tipo) {
        if (b == null || b.length == 0) {
            MessageBox.ok("Il documento non contiene dati!", "Documenti", 0);
        }
        else if (b.length > 20971520) {
            MessageBox.ok("Le dimensioni del documento sono troppo elevate!", "Documenti", 0);
        }
        else {
            final DocumentoGestione documentoGestione = new DocumentoGestione(b.length, 20971520);
            UtilitaSwt.open(documentoGestione);

            if (!documentoGestione.isConfermato()) {
                return;
            }

            final String descrizione = documentoGestione.getTitolo();

            DocumentoPazienteManager documentoManager;
            try {
                // Any exception from building, validating or saving is reported with one generic
                // message, and the table is not refreshed in that case.
                documentoManager = new DocumentoPazienteManager(paziente);

                documentoManager.getTO().setContenuto(b);
                documentoManager.getTO().setTipo(tipo);
                documentoManager.getTO().setDescrizione(descrizione);

                documentoManager.valida();
                documentoManager.salva();

                ((TabellaTableModel) tabella.getModel()).fireTableDataChanged();

                // After the refresh, selection returns to the first row.
                if (tabella.getRowCount() > 0)
                    tabella.setRowSelectionInterval(0, 0);

            } catch (Exception ex) {
                MessageBox.ok("Si è verificato un errore nel salvataggio del documento!", "Documenti", 0);
            }
        }
    }

    /**
     * With no devices, a message is shown. With exactly one device, it is used without asking.
     * With several devices, a list preselected on the default device is shown, and closing it
     * without a choice (null) stops the scan.
     */
    private void scansiona() {
        Object[] dispositivi = scannerManager.getDispositivi();

        if (dispositivi == null || dispositivi.length == 0) {
            MessageBox.ok("Nessun scanner trovato!", "Documento", 0);
        }
        else {
            Object dispositivo = dispositivi[0];

            if (dispositivi.length > 1) {
                dispositivo = scannerManager.getDispositivoDefault();

                final SelezioneLista selezioneLista = new SelezioneLista("Selezione scanner", "Selezionare il dispositivo per la scansione del documento", dispositivi, dispositivo);
                UtilitaSwt.open(selezioneLista);
                dispositivo = selezioneLista.getSelezione();

                if (dispositivo == null) {
                    return;
                }
            }

            byte[] b = null;
            // Automatic mode takes the image straight from the device; otherwise the Scanner
            // dialog runs and its bytes are used. A null or empty result is reported by inserisci
            // as "no data".
            if (scannerManager.isAutomatico())
                b = scannerManager.getAutomaticByteImmagine(dispositivo);
            else {
                Scanner scanner = new Scanner(scannerManager, dispositivo);
                UtilitaSwt.open(scanner);
                b = scanner.getBytes();
            }

            // Scanned documents are always stored with type "jpg".
            inserisci(b, "jpg");
        }
    }

    private void inserisci() {
        JFileChooser jFileChooser = new JFileChooser();

        if (jFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // The buffer is sized from the file length before reading.
            byte[] b = new byte[(int) jFileChooser.getSelectedFile().length()];

            try {
                InputStream input = new FileInputStream(jFileChooser.getSelectedFile());
                input.read(b);
                input.close();
            } catch (Exception e) {
                // On a read error the method returns before inserisci, so nothing is saved.
                MessageBox.ok("Si è verificato un errore nella lettura del file!", "Documenti", 0);
                return;
            }

            // The type is the text after the last dot in the file name, or null when the file
            // name has no dot.
            String estensione = jFileChooser.getSelectedFile().getName();

            if (estensione.contains(".")) {
                // For example, referto.v2.pdf gives "pdf", because only the last dot counts.
                estensione = estensione.substring(estensione.lastIndexOf(".") + 1);
            }
            else {
                estensione = null;
            }
            inserisci(b, estensione);
        }
    }

    /**
     * The DocumentoPaziente is taken from hidden column 0 of the selected row and wrapped in a new
     * manager to get its TO. DocumentoManager.open then receives that TO with the current doctor
     * from Sessione; a false result shows the error.
     */
    private void visualizza() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un documento!", "Documenti", 0);
        }
        else if (!DocumentoManager.open(new DocumentoPazienteManager((DocumentoPaziente) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).getTO(), Sessione.getMedicoCorrente())) {
            MessageBox.ok("Si è verificato un errore nella\nvisualizzazione del documento selezionato!", "Documenti", 0);
        }
    }

    /**
     * Needs a selected row and a Yes answer. The document object comes from hidden column 0. After
     * elimina, the refresh shows whatever the patient's list then holds, and the first row is
     * reselected if any remain. Any exception gives one generic message.
     */
    private void elimina() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un documento!", "Documenti", 0);
        }
        else if (MessageBox.siNo("Eliminare il documento selezionato?", "Documenti", 3) == JOptionPane.YES_OPTION) {
            try {
                final DocumentoPaziente daEliminare = (DocumentoPaziente) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0);
                new DocumentoPazienteManager(daEliminare).elimina();
                ((TabellaTableModel) tabella.getModel()).fireTableDataChanged();

                if (tabella.getRowCount() > 0) {
                    tabella.setRowSelectionInterval(0, 0);
                }
            } catch (Exception e) {
                MessageBox.ok("Si è verificato un errore nell'eliminazione del documento!", "Documenti", 0);
            }
        }
    }

    private JButton elimina;
    private JButton visualizza;
    private JButton inserisci;
    private JButton scansiona;
    private JTable tabella;
    private JScrollPane scrollPane;

}
