/*
 * Shows dosage records (Posologia) in a read-only table filtered by a search field, with buttons
 * to insert, edit and delete them. Each edit of the search text runs ricerca(), which tries
 * several lookups in turn and loads the first non-empty result into the table model. Insert and
 * edit open a PosologiaGestione window with this form registered as its listener, so a call to
 * posologiaChanged reruns the search. Double click, Delete and Insert on the table go through the
 * buttons via doClick. An application-wide key listener, added in the constructor and removed in
 * dispose, moves focus to the table on Alt+F.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.PosologiaManager;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.Posologia;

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
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
public class PosologiaElenco extends Form implements PosologiaGestione.PosologiaListener {

    /**
     * Created lazily by getPosologiaManager and reused by every search; deletion builds its own
     * instance around the selected record instead.
     */
    private PosologiaManager posologiaManager;
    /**
     * Held in a field so dispose can remove it from the default Toolkit, where it would otherwise
     * stay registered after this window is gone.
     */
    private AWTEventListener awtEventListener;

    private JButton elimina;
    private JButton modifica;
    private JButton inserisci;
    private JTable tabella;
    private JScrollPane scrollPane;
    private JLabel labelRicerca;
    private JTextField ricerca;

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

    private class RicercaDocumentListener implements DocumentListener {

        /**
         * Left empty because plain text documents fire changedUpdate only for attribute changes;
         * insertUpdate and removeUpdate cover every change to the text.
         */
        @Override
        public void changedUpdate(DocumentEvent e) {
        }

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
            // Going through doClick means a double click gets the same empty-selection check as
            // pressing the Modifica button.
            if (e.getClickCount() == 2) {
                modifica.doClick();
            }
        }
    }

    private class TabellaKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_DELETE:
                    elimina.doClick();
                break;
                // 155 is the value of KeyEvent.VK_INSERT.
                case 155: // insert
                    inserisci.doClick();
                break;
                default:
                    ;
                break;
            }
        }
    }

    private class TabellaTableModel extends DefaultTableModel {

        /**
         * Null until the first search; getRowCount reports 0 rows in that case, so getValueAt is
         * not reached with a null list.
         */
        List<Posologia> posologie;

        public void setPosologie(List<Posologia> pPosologie) {
            posologie = pPosologie;
            fireTableDataChanged();
        }

        @Override
        public int getRowCount() {
            return posologie == null ? 0 : posologie.size();
        }

        @Override
        public int getColumnCount() {
            // Column 0 carries the whole Posologia and is shrunk to zero width in the constructor;
            // columns 1 and 2 show its description and its administration unit.
            return 3;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return "Posologie";
                case 2:
                    return "Unità somministrazione";
                case 0:
                default:
                    return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // No row sorter is installed on the table, so the row index here is the same as the
            // view row.
            Posologia posologia = posologie.get(rowIndex);
            switch (columnIndex) {
                case 1:
                    return posologia.getDescrizione();
                case 2:
                    // A record without an administration unit shows an empty cell instead of
                    // failing.
                    return posologia.getUnitaSomministrazione() == null ? null : posologia.getUnitaSomministrazione().getDescrizione();
                case 0:
                default:
                    return posologia; // nel render viene usato per determinare se la posologia è bloccata o no
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // No cell is editable; changes go through the PosologiaGestione window instead.
            return false;
        }
    }

    private class TabellaTableCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Reads view column 0, which always holds the Posologia because column reordering is
            // disabled in the constructor.
            if (((Posologia) table.getValueAt(row, 0)).isBloccata()) {
                // Blocked records get a new label that copies only the text and background of the
                // default component, so the selection colour is kept while the text is drawn in
                // the disabled colour.
                JLabel label = new JLabel(((JLabel) component).getText());
                label.setOpaque(true);
                label.setBackground(component.getBackground());
                label.setForeground(Costanti.DISABLEDCELLFORECOLOR);
                return label;
            } else {
                return component;
            }
        }
    }

    public PosologiaElenco() {
        super(false);
        setSize(750, 500);
        setTitle("Posologie");
        // With a null layout every component is placed only by its setBounds call.
        getContentPane().setLayout(null);

        // Tab and Shift+Tab from the search field keep focus in it; the buttons are not focusable,
        // and the table is reached with Alt+F.
        setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {

            @Override
            public Component getComponentAfter(Container aContainer, Component aComponent) {
                if (aComponent == ricerca) {
                    return ricerca;
                } else {
                    return super.getComponentAfter(aContainer, aComponent);
                }
            }

            @Override
            public Component getComponentBefore(Container aContainer, Component aComponent) {
                if (aComponent == ricerca) {
                    return ricerca;
                } else {
                    return super.getComponentBefore(aContainer, aComponent);
                }
            }
        });

        ricerca = new JTextField();
        getContentPane().add(ricerca);
        ricerca.setBounds(70, 20, 350, 23);
        // Every keystroke reruns the full search chain in ricerca().
        ricerca.getDocument().addDocumentListener(new RicercaDocumentListener());

        labelRicerca = new JLabel();
        // Alt+R moves focus to the search field through setLabelFor.
        labelRicerca.setDisplayedMnemonic(KeyEvent.VK_R);
        getContentPane().add(labelRicerca);
        labelRicerca.setLabelFor(ricerca);
        labelRicerca.setText("Ricerca");
        labelRicerca.setBounds(20, 19, 50, 23);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 55, 700, 355);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        getContentPane().add(scrollPane);

        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
        tabella.addKeyListener(new TabellaKeyListener());
        tabella.setModel(new TabellaTableModel());
        tabella.setRowHeight(23);
        // Single selection matches modifica and elimina, which act on one selected row.
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);

        inserisci = new JButton();
        inserisci.addActionListener(new InserisciActionListener());
        inserisci.setToolTipText("Inserire una posologia");
        inserisci.setMnemonic(KeyEvent.VK_N);
        // Buttons never take focus, so they are used by mnemonic (N, M, E) or click while focus
        // stays on the table or search field.
        inserisci.setFocusable(false);
        inserisci.setText("Inserisci");
        inserisci.setBounds(170, 425, 130, 30);
        getContentPane().add(inserisci);
        inserisci.setIcon(Costanti.ICONANUOVO);

        modifica = new JButton();
        modifica.addActionListener(new ModificaActionListener());
        modifica.setToolTipText("Modificare una posologia");
        modifica.setMnemonic(KeyEvent.VK_M);
        modifica.setFocusable(false);
        modifica.setText("Modifica");
        modifica.setBounds(305, 425, 130, 30);
        getContentPane().add(modifica);
        modifica.setIcon(Costanti.ICONAMODIFICA);

        elimina = new JButton();
        elimina.addActionListener(new EliminaActionListener());
        elimina.setToolTipText("Eliminare una posologia");
        elimina.setMnemonic(KeyEvent.VK_E);
        elimina.setFocusable(false);
        elimina.setText("Elimina");
        elimina.setBounds(440, 425, 130, 30);
        getContentPane().add(elimina);
        elimina.setIcon(Costanti.ICONAELIMINA);

        // mnemonici delle colonne
        TableCellRenderer headerRenderer = tabella.getTableHeader().getDefaultRenderer();
        // Sets F as the displayed mnemonic on the component the header renderer returns for column
        // 1, pairing with the Alt+F handler below.
        Component c = headerRenderer.getTableCellRendererComponent(tabella, tabella.getTableHeader().
                getColumnModel().getColumn(1).getHeaderValue(), false, false, 0, 1);
        ((JLabel) c).setDisplayedMnemonic(KeyEvent.VK_F);

        // Zero minimum, maximum and preferred width hide column 0 while its Posologia stays
        // readable through getValueAt and the renderer.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        // The fixed widths add to 382 + 300 = 682 pixels, inside the 700-pixel scroll pane that
        // always shows a vertical bar and never a horizontal one.
        tabella.getColumnModel().getColumn(1).setMinWidth(382);
        tabella.getColumnModel().getColumn(1).setMaxWidth(382);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(382);
        tabella.getColumnModel().getColumn(2).setMinWidth(300);
        tabella.getColumnModel().getColumn(2).setMaxWidth(300);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(300);
        // Keeping columns in place is what lets the renderer and modifica read the Posologia from
        // view column 0.
        tabella.getTableHeader().setReorderingAllowed(false);

        // abilita l'acceleratore alt-f del focus per la tabella
        awtEventListener = new AWTEventListener() {

            @Override
            public void eventDispatched(AWTEvent event) {
                // The cast relies on registration with KEY_EVENT_MASK only, so every event
                // arriving here is a KeyEvent.
                KeyEvent key = (KeyEvent) event;
                // The listener receives key events from the whole application, so it acts only
                // when isSelected() holds and the key is pressed with Alt down.
                if (isSelected() && key.getID() == KeyEvent.KEY_PRESSED && (key.getModifiers() & KeyEvent.ALT_MASK) != 0) {
                    switch (key.getKeyCode()) {
                        case KeyEvent.VK_F:
                            // Focus moves to the table only when it has rows.
                            if (tabella.getRowCount() > 0) {
                                tabella.requestFocusInWindow();
                            }
                        break;
                        default:
                            ;
                    }
                }
            }
        };
        // Registered once per form instance and removed in dispose.
        Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
    }

    @Override
    protected boolean isUnsaved() {
        // The list itself holds no edits; data changes happen in PosologiaGestione or through
        // elimina.
        return false;
    }

    @Override
    protected void save() throws Exception {
    }

    @Override
    public void dispose() {
        // Unregisters the global key listener before the window is released, so Alt+F no longer
        // reaches a disposed form.
        Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
        super.dispose();
    }

    @Override
    public void posologiaChanged(AWTEvent e) {
        // Called with null from elimina; the event is ignored and the search is rerun with the
        // current text, refreshing the table.
        ricerca();
    }

    private PosologiaManager getPosologiaManager() {
        // The same manager is reused across searches once created.
        posologiaManager = posologiaManager == null ? new PosologiaManager() : posologiaManager;
        return posologiaManager;
    }

    private void inserisci() {
        // Opened without a Posologia for a new record; registering this form means a call to
        // posologiaChanged refreshes the list.
        PosologiaGestione posologiaGestione = new PosologiaGestione();
        posologiaGestione.addPosologiaListener(this);
        posologiaGestione.setVisible(true);
    }

    private void modifica() {
        // A negative selected row means nothing is selected, including when the table is empty.
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una posologia!", "Posologie", 0);
            return;
        }

        // The hidden column 0 supplies the selected Posologia that the edit window works on.
        PosologiaGestione posologiaGestione = new PosologiaGestione((Posologia) tabella.getValueAt(tabella.getSelectedRow(), 0));
        posologiaGestione.addPosologiaListener(this);
        posologiaGestione.setVisible(true);
    }

    private void elimina() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una posologia!", "Posologie", 0);
            return;
        }

        // Blocked records cannot be deleted; reading through the model gives the same row as the
        // view here because there is no sorter and columns cannot move.
        if (((Posologia) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).isBloccata()) {
            MessageBox.ok("Non è possibile eliminare la posologia selezionata!", "Posologie", 0);
        } else {
            // Deletion goes ahead only when siNo returns 0.
            if (MessageBox.siNo("Eliminare la posologia selezionata?", "Posologie", 3) == 0) {
                try {
                    // A new manager built around the selected record does the deletion, separate
                    // from the cached search manager.
                    new PosologiaManager((Posologia) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).elimina();
                    // After a successful deletion the search is rerun so the removed row
                    // disappears.
                    posologiaChanged(null);
                } catch (Exception e) {
                    // Any exception from the deletion is reported in a message box and the table
                    // is left as it was.
                    MessageBox.ok("Si è verificato un errore nell'eliminazione della posologia!", "Posologie", 0);
                }
            }
        }
    }

    /**
     * Lookups run in order until one returns rows: by code, by alias, by alias with the doctor's
     * setting, then by description. For example, "ab" with no code or alias match stops after two
     * lookups because its trimmed length is 2, leaving the table empty. "amox" with no code or
     * alias match tries the third lookup only if the setting is on, then falls back to
     * description.
     */
    private void ricerca() {
        // ricerca in codice
        List<Posologia> posologie = getPosologiaManager().getByCodice(ricerca.getText());

        // ricerca in alias
        if (posologie == null || posologie.size() == 0) {
            // This second lookup passes false; the third passes true and runs only when the
            // doctor's setting allows.
            posologie = getPosologiaManager().getByAlias(ricerca.getText(), false);

            // ricerca in alias secondo l'impostazione del medico
            if (posologie == null || posologie.size() == 0) {
                // The trim applies only to this length check; every lookup receives the raw text,
                // spaces included.
                if (ricerca.getText().trim().length() >= 3) {
                    ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
                    // A missing ImpostazioneMedico or a setting that is off gives null here, which
                    // sends the search on to the description lookup.
                    posologie = impostazioneMedico != null && impostazioneMedico.isRicercaAliasPosologieIniziaPer() ? getPosologiaManager().getByAlias(ricerca.getText(), true) : null;

                    // ricerca in descrizione
                    if (posologie == null || posologie.size() == 0) {
                        posologie = getPosologiaManager().getByDescrizione(ricerca.getText());
                    }
                }
            }
        }

        ((TabellaTableModel) tabella.getModel()).setPosologie(posologie);

        // Selecting the first row gives modifica and elimina a target right after each search; an
        // empty result leaves nothing selected.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }
}
