/*
 * Shows a modal product picker: a table of products that is refilled as the user types a
 * description, or with products whose active ingredient is equivalent to the selected row's. The
 * constructor lays out fixed-position widgets, loads the given list and search text, selects the
 * first row, and registers an application-wide key listener that `dispose` removes again. Each
 * button or key action ends by hiding the dialog or refilling the table. After hiding, the caller
 * reads `getProdotto`, `isRicercaAvanzata`, `getRicerca` and `getProdotti` to learn what happened.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ProdottoManager;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.util.UtilitaDouble;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class ProdottoSelezioneSemplice extends Modal {
    
    /**
     * Sets the flag before hiding, so a caller that resumes after the modal closes can tell a
     * request for advanced search from a plain close.
     */
    private class AvanzataActionListener implements ActionListener {
        
        @Override
        public void actionPerformed(ActionEvent e) {
            ricercaAvanzata = true;
            ProdottoSelezioneSemplice.this.setVisible(false);
        }
        
    }
    
    private class EquivalentiActionListener implements ActionListener {
        
        @Override
        public void actionPerformed(ActionEvent e) {
            // `cercaEquivalente` reads the selected row directly, so both checks must pass first
            // or it would fail on an empty selection or a missing active ingredient.
            if (tabella.getSelectedRow() >= 0) {
                if (((Prodotto) tabella.getValueAt(tabella.getSelectedRow(), 0)).getPrincipioAttivo() != null) {
                    cercaEquivalente();
                } else {
                    MessageBox.ok("Il farmaco o il presidio sanitario non ha un principio attivo!", "Farmaci / presidi sanitari", 0);
                }
            } else {
                MessageBox.ok("Selezionare un farmaco od un presidio sanitario!", "Farmaci / presidi sanitari", 0);
            }
        }
        
    }
    
    private class SelezionaActionListener implements ActionListener {
        
        @Override
        public void actionPerformed(ActionEvent e) {
            if (tabella.getSelectedRow() >= 0) {
                // Only here is `prodottoModel` set, so `getProdotto` stays null when the dialog is
                // left by any other path.
                prodottoModel = (Prodotto) tabella.getValueAt(tabella.getSelectedRow(), 0);
                ProdottoSelezioneSemplice.this.setVisible(false);
            } else {
                MessageBox.ok("Selezionare un farmaco od un presidio sanitario!", "Farmaci / presidi sanitari", 0);
            }
        }
        
    }
    
    private class RicercaProdottoDocumentListener implements DocumentListener {
        
        /**
         * Attribute changes don't alter the text, so only insertions and removals trigger a new
         * search.
         */
        @Override
        public void changedUpdate(DocumentEvent e) {
        }
        
        @Override
        public void insertUpdate(DocumentEvent e) {
            cercaProdotto();
        }
        
        @Override
        public void removeUpdate(DocumentEvent e) {
            cercaProdotto();
        }
        
    }
    
    private class TabellaMouseListener extends MouseAdapter {
        
        @Override
        public void mouseClicked(MouseEvent e) {
            // A double-click goes through the Seleziona button, so it shares that button's
            // selection check and message.
            if (e.getClickCount() == 2) {
                seleziona.doClick();
            }
        }
        
    }
    
    /**
     * Column 0 carries the `Prodotto` object itself and is hidden by zero widths in the
     * constructor; the other columns show its description, formatted price and class. A null list
     * yields zero rows.
     */
    private class TabellaTableModel extends DefaultTableModel {
        
        private List<Prodotto> prodotti;
        
        public void aggiorna(List<Prodotto> prodotti) {
            this.prodotti = prodotti;
            fireTableDataChanged();
        }
        
        @Override
        public int getRowCount() {
            return prodotti == null ? 0 : prodotti.size();
        }
        
        @Override
        public int getColumnCount() {
            return 4;
        }
        
        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
            case 1:
                return "Farmaco / presidio sanitario";
            case 2:
                return "Prezzo";
            case 3:
                return "Classe";
            default:
                return "*";
            }
        }
        
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // The view row index is passed straight in; that holds because no sorting is set and
            // column reordering is disabled.
            Prodotto prodotto = prodotti.get(rowIndex);
            switch (columnIndex) {
            case 1:
                return prodotto.getDescrizione();
            case 2:
                return UtilitaDouble.format(prodotto.getPrezzo(), 2);
            case 3:
                // Builds the class code followed by the AIFA note details, comma separated. For
                // example, a class code "A" with details 4 and 13 becomes "A-", then "A-4,13,",
                // and the final trim gives "A-4,13". With no class, the same details give "4,13".
                String classe = prodotto.getClasse() == null ? "" : prodotto.getClasse().codice();
                if (prodotto.getNotaAifa() != null && prodotto.getNotaAifa().getDettaglio() != null && !prodotto.getNotaAifa().getDettaglio().isEmpty()) {
                    classe += classe.equals("") ? "" : "-";
                    for (int i = 0; i < prodotto.getNotaAifa().getDettaglio().size(); i++) {
                        classe += prodotto.getNotaAifa().getDettaglio().get(i) + ",";
                    }
                    // Drops the trailing comma left by the loop; the guard above ensures at least
                    // one detail was appended, so a comma is always there to remove.
                    classe = classe.substring(0, classe.length() - 1);
                }
                return classe;
            default:
                return prodotto;
            }
        }
        
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
        
    }
    
    /**
     * Right-aligns prices and centres classes. `DefaultTableCellRenderer` hands back one shared
     * label for every cell, so alignment is set on a fresh label that copies its text and
     * selection colours. Setting it on the shared label would carry over to later cells.
     */
    private class TabellaTableCellRenderer extends DefaultTableCellRenderer {
        
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (column == 2) {
                JLabel label = new JLabel(((JLabel) component).getText());
                label.setHorizontalAlignment(SwingConstants.TRAILING);
                label.setOpaque(true);
                label.setBackground(component.getBackground());
                label.setForeground(component.getForeground());
                component = label;
            }
            if (column == 3) {
                JLabel label = new JLabel(((JLabel) component).getText());
                label.setHorizontalAlignment(SwingConstants.CENTER);
                label.setOpaque(true);
                label.setBackground(component.getBackground());
                label.setForeground(component.getForeground());
                component = label;
            }
            return component;
        }

    }
    
    /**
     * Kept so `dispose` can unregister the same listener instance from the toolkit.
     */
    private AWTEventListener awtEventListener;
    private boolean ricercaAvanzata = false;
    private Prodotto prodottoModel;
    private ProdottoManager prodottoManager;
    private JButton avanzata;
    private JButton equivalenti;
    private JButton seleziona;
    private JTable tabella;
    private JScrollPane scrollPane1;
    private JLabel labelRicerca;
    private JTextField ricerca;
    
    public ProdottoSelezioneSemplice(List<Prodotto> prodotti, String testoRicerca) {
        
        // The content pane uses absolute positioning, so every component below sets its bounds
        // explicitly.
        setBounds(100, 100, 475, 535);
        setTitle("Selezione farmaco / presidio sanitario");
        getContentPane().setLayout(null);

        ricerca = new JTextField();
        ricerca.setBounds(205, 20, 240, 23);
        getContentPane().add(ricerca);
        ricerca.getDocument().addDocumentListener(new RicercaProdottoDocumentListener());

        labelRicerca = new JLabel();
        labelRicerca.setHorizontalAlignment(SwingConstants.TRAILING);
        labelRicerca.setLabelFor(ricerca);
        labelRicerca.setText("Farmaco / presidio sanitario");
        labelRicerca.setBounds(20, 20, 180, 23);
        getContentPane().add(labelRicerca);

        scrollPane1 = new JScrollPane();
        scrollPane1.setBounds(20, 45, 425, 400);
        scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        getContentPane().add(scrollPane1, BorderLayout.CENTER);

        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        // The table never takes focus, so typing stays in the search field; keyboard navigation
        // comes from the global key listener instead.
        tabella.setFocusable(false);
        tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
        tabella.setModel(new TabellaTableModel());
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane1.setViewportView(tabella);

        seleziona = new JButton();
        seleziona.setFocusable(false);
        seleziona.addActionListener(new SelezionaActionListener());
        seleziona.setToolTipText("Selezionare il farmaco o il presidio sanitario");
        seleziona.setMnemonic('S');
        seleziona.setBounds(32, 460, 130, 30);
        getContentPane().add(seleziona);
        seleziona.setText("Seleziona");
        seleziona.setIcon(Costanti.ICONASELEZIONA);
        
        equivalenti = new JButton();
        equivalenti.addActionListener(new EquivalentiActionListener());
        getContentPane().add(equivalenti);
        equivalenti.setToolTipText("Ricercare i farmaci o gli presidi sanitari equivalenti a quello selezionato");
        equivalenti.setMnemonic('E');
        equivalenti.setFocusable(false);
        equivalenti.setText("Equivalenti");
        equivalenti.setBounds(167, 460, 130, 30);
        equivalenti.setIcon(Costanti.ICONAEQUIVALENTI);
        
        avanzata = new JButton();
        avanzata.addActionListener(new AvanzataActionListener());
        avanzata.setToolTipText("Aprire la ricerca avanzata");
        avanzata.setMnemonic('A');
        avanzata.setFocusable(false);
        avanzata.setText("Avanzata >>");
        avanzata.setBounds(302, 460, 130, 30);
        getContentPane().add(avanzata);
        
        // Zero widths hide the column that holds the `Prodotto` while keeping it readable through
        // `getValueAt(row, 0)`.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

        tabella.getColumnModel().getColumn(1).setMinWidth(295);
        tabella.getColumnModel().getColumn(1).setMaxWidth(295);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(295);

        tabella.getColumnModel().getColumn(2).setMinWidth(62);
        tabella.getColumnModel().getColumn(2).setMaxWidth(62);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(62);

        tabella.getColumnModel().getColumn(3).setMinWidth(50);
        tabella.getColumnModel().getColumn(3).setMaxWidth(50);
        tabella.getColumnModel().getColumn(3).setPreferredWidth(50);

        tabella.getTableHeader().setReorderingAllowed(false);

        // Setting the text fires the document listener and may run a search; loading `prodotti`
        // afterwards makes the passed list win over those results.
        ricerca.setText(testoRicerca);
        
        ((TabellaTableModel) tabella.getModel()).aggiorna(prodotti);
        
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
        
        // Listens to key events from the whole application, which is why it checks `isSelected()`
        // before acting. The cast to `KeyEvent` holds because it is registered only with
        // `KEY_EVENT_MASK`.
        awtEventListener = new AWTEventListener() {
            @Override
            public void eventDispatched(AWTEvent event) {
                KeyEvent key = (KeyEvent) event;
                if (isSelected() && key.getID() == KeyEvent.KEY_PRESSED) {
                    switch (key.getKeyCode()) {
                    // Enter confirms through the Seleziona button; the arrows move the table
                    // selection, since the focus stays in the search field.
                    case KeyEvent.VK_ENTER:
                        seleziona.doClick();
                        break;
                    case KeyEvent.VK_DOWN:
                        scorriProdotto(true);
                        break;
                    case KeyEvent.VK_UP:
                        scorriProdotto(false);
                        break;
                    }
                }
            }
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);

    }

    @Override
    protected boolean isUnsaved() {
        return false;
    }
    
    /**
     * There is nothing to persist; a choice is returned only through the getters.
     */
    @Override
    protected void save() throws Exception {
    }
    
    @Override
    public void dispose() {
        // Without this, the toolkit would keep the listener, and with it this dialog, alive after
        // disposal.
        Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
        super.dispose();
    }
    
    public Prodotto getProdotto() {
        return prodottoModel;
    }
    
    /**
     * May return null after a search shorter than three characters, since that clears the model.
     */
    public List<Prodotto> getProdotti() {
        return ((TabellaTableModel) tabella.getModel()).prodotti;
    }

    public String getRicerca() {
        return ricerca.getText();
    }

    public boolean isRicercaAvanzata() {
        return ricercaAvanzata;
    }
    
    /**
     * Creates the manager lazily on first search, then reuses it for later searches.
     */
    private ProdottoManager getProdottoManager() {
        prodottoManager = prodottoManager == null ? new ProdottoManager() : prodottoManager;
        return prodottoManager;
    }
    
    /**
     * Moves the selection one row, `giu` meaning down. With no selection it picks row 0. It stops
     * at the last row going down and at row 0 going up, so in a 5-row table, pressing down on row
     * 4 leaves row 4 selected. It then scrolls so the selected row is visible.
     */
    private void scorriProdotto(boolean giu) {
        if (tabella.getRowCount() > 0) {
            if (tabella.getSelectedRow() < 0) {
                tabella.setRowSelectionInterval(0, 0);
            } else if (giu) {
                if (tabella.getSelectedRow() < tabella.getRowCount() - 1) {
                    tabella.setRowSelectionInterval(tabella.getSelectedRow() + 1, tabella.getSelectedRow() + 1);
                }
            } else if (tabella.getSelectedRow() > 0) {
                tabella.setRowSelectionInterval(tabella.getSelectedRow() - 1, tabella.getSelectedRow() - 1);
            }
            tabella.scrollRectToVisible(tabella.getCellRect(tabella.getSelectedRow(), 0, true));
        }
    }
    
    /**
     * Searches only when the trimmed text has at least three characters; "ab " clears the table,
     * while "abc" queries the manager with the untrimmed text. The first result is then selected,
     * so Enter can confirm it at once.
     */
    private void cercaProdotto() {
        ((TabellaTableModel) tabella.getModel()).aggiorna(ricerca.getText().trim().length() < 3 ? null : getProdottoManager().getByDescrizione(ricerca.getText()));
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }
    
    /**
     * Replaces the table contents with products equivalent to the selected row's active
     * ingredient; the caller has already checked that a row is selected and that the ingredient is
     * present.
     */
    private void cercaEquivalente() {
        ((TabellaTableModel) tabella.getModel()).aggiorna(getProdottoManager().getByPrincipioAttivoEquivalente(((Prodotto) tabella.getValueAt(tabella.getSelectedRow(), 0)).getPrincipioAttivo()));
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

}
