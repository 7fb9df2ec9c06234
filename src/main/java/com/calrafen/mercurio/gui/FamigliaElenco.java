/*
 * Lists families whose description matches the text typed in the search field, and offers insert,
 * modify and delete. Each edit of the search field runs ricerca, which queries a lazily created
 * FamigliaManager only when the trimmed text has at least three characters; shorter text empties
 * the table. Insert and modify open FamigliaGestione with this window registered as its listener,
 * so famigliaChanged runs the search again; a successful delete does the same. A toolkit-wide key
 * listener, added in the constructor and removed in dispose, makes Enter open the selected family
 * and lets Up/Down move the table selection while focus is elsewhere, so the user can keep typing
 * in the search field. Column 0 is hidden and holds the Famiglia object for each row.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.FamigliaManager;
import com.calrafen.mercurio.model.Famiglia;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

public class FamigliaElenco extends Form implements FamigliaGestione.FamigliaListener {

    /**
     * The button listeners only delegate. Keyboard shortcuts and double clicks call doClick, so
     * every path ends in the same method.
     */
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
     * changedUpdate reports attribute changes, which do not alter the text. Only insertions and
     * removals run the search again, once per keystroke.
     */
    private class RicercaDocumentListener implements DocumentListener {

        @Override
        public void changedUpdate(DocumentEvent e) {}

        @Override
        public void insertUpdate(DocumentEvent e) {
            ricerca();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            ricerca();
        }
    }

    private class TabellaMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                // A double click acts like the Modifica button, including its check for a selected
                // row.
                modifica.doClick();
            }
        }
    }

    private class TabellaKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {
            // Insert and Delete on the table act like the buttons, so Delete still asks for
            // confirmation before removing anything.
            switch (e.getKeyCode()) {
                case KeyEvent.VK_INSERT:
                    inserisci.doClick();
                    break;

                case KeyEvent.VK_DELETE:
                    elimina.doClick();
                    break;
                default:
                    break;
            }
        }
    }

    // =========================================================================

    /**
     * Tabella delle famiglia
     */
    private class TabellaTableModel extends DefaultTableModel {

        /**
         * Null until the first search that qualifies, and set back to null by short search text;
         * getRowCount treats null as an empty table.
         */
        List<Famiglia> famiglie;

        public void setFamiglie(List<Famiglia> famiglie) {
            this.famiglie = famiglie;
            // This tells the JTable to reload all rows, and it also clears the current selection,
            // which is why ricerca selects row 0 again afterwards.
            fireTableDataChanged();
        }

        @Override
        public int getRowCount() {
            return famiglie == null ? 0 : famiglie.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return "Famiglie";
                default:
                    return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Famiglia famiglia = famiglie.get(rowIndex);
            switch (columnIndex) {
                case 1:
                    return famiglia.getDescrizione();
                default:
                    return famiglia;
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    // =========================================================================

    private FamigliaManager famigliaManager;

    /**
     * Kept in a field so that dispose can remove the same instance from the toolkit; the toolkit
     * otherwise keeps dispatching key events to it after the form closes.
     */
    private AWTEventListener awtEventListener;

    private JButton elimina;
    private JButton modifica;
    private JButton inserisci;
    private JTable tabella;
    private JScrollPane scrollPane;
    private JLabel labelRicerca;
    private JTextField ricerca;

    /**
     * Graphic constructor
     *
     */
    public FamigliaElenco() {
        super(false);
        setSize(450, 500);

        setTitle("Famiglie");
        getContentPane().setLayout(null);

        // Tab and Shift+Tab from the search field return the field itself, so keyboard focus stays
        // there while typing. The buttons are also non-focusable.
        setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {

            @Override
            public Component getComponentAfter(Container aContainer, Component aComponent) {
                if (aComponent == ricerca) return ricerca;
                return super.getComponentAfter(aContainer, aComponent);
            }

            @Override
            public Component getComponentBefore(Container aContainer, Component aComponent) {
                if (aComponent == ricerca) return ricerca;
                return super.getComponentBefore(aContainer, aComponent);
            }
        });

        ricerca = new JTextField();
        getContentPane().add(ricerca);
        ricerca.setBounds(70, 20, 350, 23);
        ricerca.getDocument().addDocumentListener(new RicercaDocumentListener());

        labelRicerca = new JLabel();
        // Alt+R moves focus to the search field through setLabelFor.
        labelRicerca.setDisplayedMnemonic('R');
        getContentPane().add(labelRicerca);
        labelRicerca.setLabelFor(ricerca);
        labelRicerca.setText("Ricerca");
        labelRicerca.setBounds(20, 19, 50, 23);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 55, 400, 355);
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

        inserisci = new JButton();
        inserisci.addActionListener(new InserisciActionListener());
        inserisci.setToolTipText("Inserire una famiglia");
        inserisci.setMnemonic('N');
        // A non-focusable button does not take focus when clicked, so focus stays in the search
        // field or the table.
        inserisci.setFocusable(false);
        inserisci.setText("Inserisci");
        inserisci.setBounds(20, 425, 130, 30);
        getContentPane().add(inserisci);
        inserisci.setIcon(Costanti.ICONANUOVO);

        modifica = new JButton();
        modifica.addActionListener(new ModificaActionListener());
        modifica.setToolTipText("Modificare una famiglia");
        modifica.setMnemonic('M');
        modifica.setFocusable(false);
        modifica.setText("Modifica");
        modifica.setBounds(155, 425, 130, 30);
        getContentPane().add(modifica);
        modifica.setIcon(Costanti.ICONAMODIFICA);

        elimina = new JButton();
        elimina.addActionListener(new EliminaActionListener());
        elimina.setToolTipText("Eliminare una famiglia");
        elimina.setMnemonic('E');
        elimina.setFocusable(false);
        elimina.setText("Elimina");
        elimina.setBounds(290, 425, 130, 30);
        getContentPane().add(elimina);
        elimina.setIcon(Costanti.ICONAELIMINA);

        // Column 0 is hidden but still in the model, so getValueAt(row, 0) returns the Famiglia
        // used by modifica and elimina.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

        // min = max = preferred fixes the description column at 382 pixels so it cannot be
        // resized.
        tabella.getColumnModel().getColumn(1).setMinWidth(382);
        tabella.getColumnModel().getColumn(1).setMaxWidth(382);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(382);

        tabella.getTableHeader().setReorderingAllowed(false);

        awtEventListener = new AWTEventListener() {

            @Override
            public void eventDispatched(AWTEvent event) {
                // The listener is registered only with KEY_EVENT_MASK, so every event it receives
                // is a KeyEvent.
                KeyEvent key = (KeyEvent) event;
                // The toolkit delivers key events from the whole application, so the form reacts
                // only while isSelected() is true, and only on key presses.
                if (isSelected() && key.getID() == KeyEvent.KEY_PRESSED) {
                    // "Enter" nel form apre la modifica
                    if (key.getKeyCode() == KeyEvent.VK_ENTER) {
                        // Enter opens the selected family from anywhere in the form, the search
                        // field included.
                        modifica.doClick();
                    } else if (getFocusOwner() != null && getFocusOwner() != tabella && !(getFocusOwner() instanceof JComboBox) && !(getFocusOwner().getParent() instanceof JComboBox)) {
                        // The table already moves its own selection with the arrow keys, and combo
                        // boxes and their editors use them too, so scorri runs only when focus is
                        // outside all of these.
                        switch (key.getKeyCode()) {
                            case KeyEvent.VK_DOWN:
                                scorri(true);
                                break;
                            case KeyEvent.VK_UP:
                                scorri(false);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        };

        Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
    }

    // --------------------------------------------------------------------------

    @Override
    protected boolean isUnsaved() {
        return false;
    }

    @Override
    protected void save() throws Exception {}

    @Override
    public void dispose() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
        super.dispose();
    }

    // --------------------------------------------------------------------------

    @Override
    public void famigliaChanged(AWTEvent e) {
        ricerca();
    }

    /**
     * With no selection, either direction selects row 0. Otherwise the selection moves one row and
     * stops at the ends: with 5 rows and row 4 selected, moving down leaves row 4. An empty table
     * does nothing.
     */
    private void scorri(boolean giu) {
        if (tabella.getRowCount() > 0) {
            if (tabella.getSelectedRow() < 0) tabella.setRowSelectionInterval(0, 0);
            else if (giu) {
                if (tabella.getSelectedRow() < tabella.getRowCount() - 1) {
                    tabella.setRowSelectionInterval(tabella.getSelectedRow() + 1, tabella.getSelectedRow() + 1);
                }
            } else {
                if (tabella.getSelectedRow() > 0) {
                    tabella.setRowSelectionInterval(tabella.getSelectedRow() - 1, tabella.getSelectedRow() - 1);
                }
            }
            // The view is scrolled so the newly selected row stays visible.
            tabella.scrollRectToVisible(tabella.getCellRect(tabella.getSelectedRow(), 0, true));
        }
    }

    private FamigliaManager getFamigliaManager() {
        // The manager is created on first use and reused for every search.
        famigliaManager = famigliaManager == null ? new FamigliaManager() : famigliaManager;
        return famigliaManager;
    }

    private void inserisci() {
        FamigliaGestione famigliaGestione = new FamigliaGestione();
        // Registering this window means a save in FamigliaGestione calls famigliaChanged, which
        // runs the search again.
        famigliaGestione.addFamigliaListener(this);
        famigliaGestione.setVisible(true);
    }

    private void modifica() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una famiglia!", "Famiglie", JOptionPane.ERROR_MESSAGE);
        } else {
            FamigliaGestione famigliaGestione = new FamigliaGestione((Famiglia) tabella.getValueAt(tabella.getSelectedRow(), 0));
            famigliaGestione.addFamigliaListener(this);
            famigliaGestione.setVisible(true);
        }
    }

    /**
     * Tento l'eliminazione della famiglia selezionata
     */
    private void elimina() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una famiglia!", "Famiglie", JOptionPane.ERROR_MESSAGE);
        } else if (MessageBox.siNo("Eliminare la famiglia selezionata?", "Famiglie", JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            try {
                // Deletion uses a new manager built around the selected family, separate from the
                // one used for searches.
                new FamigliaManager((Famiglia) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).elimina();
                // The event argument is not read, so null is passed just to run the search again
                // after a deletion.
                famigliaChanged(null);
            } catch (Exception e) {
                MessageBox.ok("Si è verificato un errore nell'eliminazione della famiglia!", "Famiglie", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Effettua la ricerca
     */
    private void ricerca() {
        ((TabellaTableModel) tabella.getModel()).setFamiglie(ricerca.getText().trim().length() < 3 ? null : getFamigliaManager().getByDescrizione(ricerca.getText()));
        // The search above runs only if the trimmed text has at least 3 characters: "ab " trims to
        // 2 and empties the table, while "abc" queries getByDescrizione with the untrimmed text.
        // Row 0 is then selected again, because the model change cleared the selection, so Enter
        // and Modifica act on the first match.
        if (tabella.getRowCount() > 0) tabella.setRowSelectionInterval(0, 0);
    }
}
