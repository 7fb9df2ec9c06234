/*
 * Shows a patient's prescribed products in a read-only table, lets the user search and step
 * through matching rows, and returns the chosen item through getProdottoPrescritto after the
 * dialog hides. Typing in the search field selects the first row whose description contains the
 * text, and the next-match button continues from the row after the current selection. The
 * constructor registers an application-wide key listener that maps Enter to the select button and
 * Up/Down to moving the selection, and dispose removes it. Hidden table columns 0 and 1 hold the
 * item itself and its lowercased description, which selection and search read back.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

public class ProdottoPrescrizioneRicerca extends Modal {

    private PazienteManager pazienteManager;
    /**
     * Stays null until the select button runs with a row selected, so a null result means nothing
     * was chosen.
     */
    private ProdottoPrescritto prodottoPrescritto;

    private Paziente paziente;

    /**
     * Kept in a field so dispose can remove this same instance from the Toolkit, where it would
     * otherwise stay registered after the dialog is gone.
     */
    private AWTEventListener awtEventListener;

    private JTextField ricerca;

    private JButton prossimo;

    private JScrollPane scrollPane;

    private JTable tabella;

    private JButton seleziona;

    private class SelezionaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (tabella.getSelectedRowCount() > 0) {
                // Column 0 returns the ProdottoPrescritto object itself; with several rows
                // selected, getSelectedRow gives the lowest selected index, so only that row is
                // taken.
                prodottoPrescritto = (ProdottoPrescritto) tabella.getValueAt(tabella.getSelectedRow(), 0);
                // The dialog is hidden rather than disposed, so the caller can still read the
                // result afterwards.
                setVisible(false);
            } else {
                MessageBox.ok("Selezionare un farmaco/presidio sanitario prescritto!", "Farmaci/presidi sanitari prescritti", 0);
            }
        }
    }

    private class TabellaMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                // A double click goes through the button, so it runs the same empty-selection
                // check as a button press.
                seleziona.doClick();
            }
        }
    }

    private class TabellaTableModel extends DefaultTableModel {

        private List<ProdottoPrescritto> prodotti;

        /**
         * The list is loaded once, when the model is built, using the manager that
         * getPazienteManager creates from the current paziente field.
         */
        public TabellaTableModel() {
            this.prodotti = getPazienteManager().getProdottiPrescritti();
        }

        @Override
        public int getRowCount() {
            // A null list gives an empty table instead of failing.
            return prodotti == null ? 0 : prodotti.size();
        }

        @Override
        public int getColumnCount() {
            return 5;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        @Override
        public String getColumnName(int columnIndex) {
            // The hidden columns 0 and 1 both fall to the default header.
            switch (columnIndex) {
                case 2:
                    return "Farmaco/presidio sanitario";
                case 3:
                    return "Posologia";
                case 4:
                    return "Data";
                default:
                    return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ProdottoPrescritto prodotto = prodotti.get(rowIndex);
            switch (columnIndex) {
                case 1:
                    // Lowercased copy used only by ricerca through hidden column 1.
                    return prodotto.getProdotto().getDescrizione().toLowerCase();
                case 2:
                    return prodotto.getProdotto().getDescrizione();
                case 3:
                    // A prescription without posologia shows an empty cell.
                    return prodotto.getPosologia() == null ? null : prodotto.getPosologia().getDescrizione();
                case 4:
                    return UtilitaDate.formatDataNormale(prodotto.getDataPrescrizione());
                default:
                    // Column 0 and any other index return the whole object, which
                    // SelezionaActionListener casts back.
                    return prodotto;
            }
        }
    }

    private class RicercaDocumentListener implements DocumentListener {

        @Override
        public void insertUpdate(DocumentEvent e) {
            // Every insertion or deletion restarts the search from row 0, so the selection tracks
            // the current text.
            ricerca(0);
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            ricerca(0);
        }
    }

    public ProdottoPrescrizioneRicerca(Paziente paziente) {
        setBounds(100, 100, 800, 600);
        setTitle("Ricerca farmaco/presidio sanitario prescritto");
        // With a null layout, each component is placed only by its setBounds call.
        getContentPane().setLayout(null);

        ricerca = new JTextField();
        ricerca.setBounds(20, 20, 622, 23);
        getContentPane().add(ricerca);
        ricerca.getDocument().addDocumentListener(new RicercaDocumentListener());

        prossimo = new JButton();
        prossimo.addActionListener(new ProssimoActionListener());
        prossimo.setToolTipText("Trova successivo");
        // Not focusable, so clicking it leaves the focus in the search field, where the arrow keys
        // still drive the selection.
        prossimo.setFocusable(false);
        prossimo.setBounds(645, 20, 23, 23);
        getContentPane().add(prossimo);
        prossimo.setIcon(Costanti.ICONARIPETIRICERCA);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 45, 750, 465);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        getContentPane().add(scrollPane, BorderLayout.CENTER);

        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        scrollPane.setViewportView(tabella);

        seleziona = new JButton();
        seleziona.setFocusable(false);
        seleziona.addActionListener(new SelezionaActionListener());
        seleziona.setToolTipText("Selezionare il farmaco/presidio sanitario");
        seleziona.setMnemonic(KeyEvent.VK_S);
        seleziona.setBounds(330, 525, 130, 30);
        getContentPane().add(seleziona);
        seleziona.setText("Seleziona");
        seleziona.setIcon(Costanti.ICONASELEZIONA);

        // Must be set before the table model is built, because the model's constructor creates the
        // PazienteManager from this field.
        this.paziente = paziente;

        tabella.setModel(new TabellaTableModel());

        // le colonne 0 (oggetto) e 1 (descrizione per la ricerca) restano nascoste
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

        tabella.getColumnModel().getColumn(1).setMinWidth(0);
        tabella.getColumnModel().getColumn(1).setMaxWidth(0);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(0);

        // Visible columns get fixed widths of 347, 300 and 85 pixels, 732 in all, because
        // horizontal scrolling is turned off.
        tabella.getColumnModel().getColumn(2).setMinWidth(347);
        tabella.getColumnModel().getColumn(2).setMaxWidth(347);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(347);

        tabella.getColumnModel().getColumn(3).setMinWidth(300);
        tabella.getColumnModel().getColumn(3).setMaxWidth(300);
        tabella.getColumnModel().getColumn(3).setPreferredWidth(300);

        tabella.getColumnModel().getColumn(4).setMinWidth(85);
        tabella.getColumnModel().getColumn(4).setMaxWidth(85);
        tabella.getColumnModel().getColumn(4).setPreferredWidth(85);

        tabella.getTableHeader().setReorderingAllowed(false);

        // Preselecting the first row lets Enter choose it at once without any search.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }

        // The listener receives key events from the whole application, so it acts only when
        // isSelected() holds and only on KEY_PRESSED.
        awtEventListener = new AWTEventListener() {
            @Override
            public void eventDispatched(AWTEvent event) {
                KeyEvent key = (KeyEvent) event;
                if (isSelected() && key.getID() == KeyEvent.KEY_PRESSED) {
                    // Enter selects from anywhere in the dialog, including the search field.
                    if (key.getKeyCode() == KeyEvent.VK_ENTER) {
                        seleziona.doClick();
                    } else if (getFocusOwner() != null && getFocusOwner() != tabella && !(getFocusOwner() instanceof JComboBox) && !(getFocusOwner().getParent() instanceof JComboBox)) {
                        switch (key.getKeyCode()) {
                            case KeyEvent.VK_DOWN:
                                scorri(true);
                                break;
                            case KeyEvent.VK_UP:
                                scorri(false);
                                break;
                        }
                    }
                }
            }
        };

        Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
    }

    @Override
    public void dispose() {
        // Removed before the dialog is disposed so the global listener no longer refers to this
        // dialog.
        Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
        super.dispose();
    }

    @Override
    protected boolean isUnsaved() {
        // Nothing is edited here, so closing never asks to save and save has nothing to do.
        return false;
    }

    @Override
    protected void save() throws Exception {
    }

    private PazienteManager getPazienteManager() {
        // Created on first use and then reused, so the product list is loaded for one patient
        // only.
        pazienteManager = pazienteManager == null ? new PazienteManager(paziente) : pazienteManager;
        return pazienteManager;
    }

    private void scorri(boolean giu) {
        if (tabella.getRowCount() > 0) {
            // With no selection, either arrow selects row 0; at the first or last row the
            // selection stays put, for example Down on row 2 of 3 rows leaves row 2.
            if (tabella.getSelectedRow() < 0) {
                tabella.setRowSelectionInterval(0, 0);
            } else if (giu) {
                if (tabella.getSelectedRow() < tabella.getRowCount() - 1) {
                    tabella.setRowSelectionInterval(tabella.getSelectedRow() + 1, tabella.getSelectedRow() + 1);
                }
            } else {
                if (tabella.getSelectedRow() > 0) {
                    tabella.setRowSelectionInterval(tabella.getSelectedRow() - 1, tabella.getSelectedRow() - 1);
                }
            }
            // Scrolls so the selected row is visible after each move.
            tabella.scrollRectToVisible(tabella.getCellRect(tabella.getSelectedRow(), 0, true));
        }
    }

    protected class ProssimoActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Searches from the row after the selection, or from row 0 when none is selected (-1 +
            // 1); there is no wrap-around, so after the last match the selection stays where it
            // is.
            ricerca(tabella.getSelectedRow() + 1);
        }
    }

    private void ricerca(int iRiga) {
        // Blank or whitespace-only text leaves the current selection unchanged.
        if (!ricerca.getText().trim().equals("")) {
            // Trimmed and lowercased, so "  Aspi" matches a description such as "Aspirina" through
            // its lowercased column 1 value.
            String s = ricerca.getText().toLowerCase().trim();
            for (int i = iRiga; i < tabella.getRowCount(); i++) {
                if (tabella.getValueAt(i, 1).toString().toLowerCase().contains(s)) {
                    tabella.setRowSelectionInterval(i, i);
                    tabella.scrollRectToVisible(tabella.getCellRect(tabella.getSelectedRow(), 0, true));
                    break;
                }
            }
        }
    }

    public ProdottoPrescritto getProdottoPrescritto() {
        return prodottoPrescritto;
    }
}
