/*
 * Shows a patient's continuing medicines and medical supplies in a table where each row can be
 * ticked for prescription, and notifies registered listeners when the user confirms. The table
 * model wraps each of the patient's ProdottoContinuativo objects in a manager paired with a tick
 * flag, and every row starts ticked. The hidden column 0 returns that wrapper, which the buttons,
 * key and mouse handlers and getProdottiContinuativi read to change flags, open the editing window
 * or collect transfer objects. Confirming needs at least one ticked row, notifies listeners and
 * then disposes the window. A toolkit-wide key listener turns Enter into a click on Conferma while
 * this frame is selected, and dispose removes it.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ProdottoContinuativoManager;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.ProdottoContinuativo;
import com.calrafen.mercurio.to.ProdottoContinuativoTO;
import com.calrafen.mercurio.util.UtilitaInteger;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Elenco prodotti continuativi selezionabili per la prescrizione
 */
public class ProdottoPrescrizioneContinuativi extends Form implements PazienteContinuativoGestione.ProdottoContinuativoListener {
    /**
     * Queried by firePrescrizione with PrescrizioneProdottoContinuativoListener.class, so only
     * listeners added through the method below are notified; adding the same listener twice makes
     * it notified twice.
     */
    private EventListenerList prescrizioneProdottoContinuativoListeners = new EventListenerList();
    /**
     * Registered on the default Toolkit for every key event in the application, so the toolkit
     * keeps a reference to it, and through it to this frame, until dispose removes it.
     */
    private AWTEventListener awtEventListener;
    /**
     * Set only after super.dispose() returns, so isDisposed still reports false while disposal is
     * running.
     */
    boolean disposed = false;
    private JScrollPane scrollPane;
    private JTable tabella;
    private JButton modifica;
    private JButton conferma;
    private JButton tutte;
    private JButton nessuna;

    public void addPrescrizioneProdottoContinuativoListener(PrescrizioneProdottoContinuativoListener listener) {
        prescrizioneProdottoContinuativoListeners.add(PrescrizioneProdottoContinuativoListener.class, listener);
    }

    public void removePrescrizioneProdottoContinuativoListener(PrescrizioneProdottoContinuativoListener listener) {
        prescrizioneProdottoContinuativoListeners.remove(PrescrizioneProdottoContinuativoListener.class, listener);
    }

    /**
     * AWTEvent is abstract, hence the empty anonymous subclass; the source is a fresh Object
     * rather than this frame, so a listener cannot tell which window fired it from getSource.
     */
    private void firePrescrizione() {
        AWTEvent awtEvent = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {};

        // Listeners are called in the order getListeners returns them, on the calling thread,
        // before the caller goes on to dispose the window.
        EventListener[] listeners = prescrizioneProdottoContinuativoListeners.getListeners(PrescrizioneProdottoContinuativoListener.class);

        for (int i = 0; i < listeners.length; i++) {
            ((PrescrizioneProdottoContinuativoListener) listeners[i]).prescrizione(awtEvent);
        }
    }

    public ProdottoPrescrizioneContinuativi(Paziente paziente) {
        setBounds(0, 0, 920, 330);
        setTitle("Farmaci / presidi sanitari continuativi");
        // Null layout, so every component below is placed by absolute setBounds coordinates inside
        // the fixed 920 x 330 frame.
        getContentPane().setLayout(null);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 830, 220);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        getContentPane().add(scrollPane);

        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.addKeyListener(new TabellaKeyListener());
        // DefaultTableModel reports Object.class for every column, so the Object editor and
        // renderer set next apply to all ten columns; the model must be set before the getColumn
        // calls below, which read the columns it creates.
        tabella.setModel(new TabellaTableModel(paziente));
        tabella.setDefaultEditor(Object.class, new TabellaTableCellEditor());
        tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
        tabella.setRowHeight(23);
        // Single selection because Modifica, double-click and the space key each act on the one
        // selected row.
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);

        modifica = new JButton();
        modifica.addActionListener(new ModificaActionListener());
        modifica.setToolTipText("Modificare riga");
        modifica.setFocusable(false);
        modifica.setBounds(855, 20, 40, 30);
        getContentPane().add(modifica);
        modifica.setIcon(Costanti.ICONAMODIFICA);

        conferma = new JButton();
        conferma.addActionListener(new ConfermaActionListener());
        conferma.setToolTipText("Prescrivere le righe selezionate");
        conferma.setMnemonic(KeyEvent.VK_C);
        conferma.setFocusable(false);
        conferma.setText("Conferma");
        conferma.setBounds(390, 255, 130, 30);
        getContentPane().add(conferma);
        conferma.setIcon(Costanti.ICONACONFERMA);

        tutte = new JButton();
        tutte.addActionListener(new TutteActionListener());
        tutte.setToolTipText("Selezionare tutte le righe");
        tutte.setFocusable(false);
        tutte.setBounds(20, 255, 30, 30);
        getContentPane().add(tutte);
        tutte.setIcon(Costanti.ICONATUTTE);

        nessuna = new JButton();
        nessuna.addActionListener(new NessunaActionListener());
        nessuna.setToolTipText("Deselezionare tutte le righe");
        nessuna.setFocusable(false);
        nessuna.setBounds(55, 255, 30, 30);
        getContentPane().add(nessuna);
        nessuna.setIcon(Costanti.ICONANESSUNA);

        // Column 0 gets zero width so it is invisible but stays in the model; it returns the row's
        // ProdottoContinuativoSelezione wrapper that all handlers read through getValueAt(row, 0).
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

        // Every visible column gets equal min, max and preferred widths so the user cannot resize
        // it; the widths add up to 812 pixels, which fits the 830-pixel scroll pane together with
        // its always-shown vertical scroll bar.
        tabella.getColumnModel().getColumn(1).setMinWidth(20);
        tabella.getColumnModel().getColumn(1).setMaxWidth(20);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(20);

        tabella.getColumnModel().getColumn(2).setMinWidth(260);
        tabella.getColumnModel().getColumn(2).setMaxWidth(260);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(260);

        tabella.getColumnModel().getColumn(3).setMinWidth(35);
        tabella.getColumnModel().getColumn(3).setMaxWidth(35);
        tabella.getColumnModel().getColumn(3).setPreferredWidth(35);

        tabella.getColumnModel().getColumn(4).setMinWidth(70);
        tabella.getColumnModel().getColumn(4).setMaxWidth(70);
        tabella.getColumnModel().getColumn(4).setPreferredWidth(70);

        tabella.getColumnModel().getColumn(5).setMinWidth(70);
        tabella.getColumnModel().getColumn(5).setMaxWidth(70);
        tabella.getColumnModel().getColumn(5).setPreferredWidth(70);

        tabella.getColumnModel().getColumn(6).setMinWidth(40);
        tabella.getColumnModel().getColumn(6).setMaxWidth(40);
        tabella.getColumnModel().getColumn(6).setPreferredWidth(40);

        tabella.getColumnModel().getColumn(7).setMinWidth(70);
        tabella.getColumnModel().getColumn(7).setMaxWidth(70);
        tabella.getColumnModel().getColumn(7).setPreferredWidth(70);

        tabella.getColumnModel().getColumn(8).setMinWidth(70);
        tabella.getColumnModel().getColumn(8).setMaxWidth(70);
        tabella.getColumnModel().getColumn(8).setPreferredWidth(70);

        tabella.getColumnModel().getColumn(9).setMinWidth(177);
        tabella.getColumnModel().getColumn(9).setMaxWidth(177);
        tabella.getColumnModel().getColumn(9).setPreferredWidth(177);

        // Without reordering, view column indices stay equal to model indices, which the
        // renderer's column checks and the getValueAt(row, 0) and (row, 1) calls depend on.
        tabella.getTableHeader().setReorderingAllowed(false);

        // Preselecting row 0 lets Modifica and the space key work at once; the guard matters for a
        // patient with no products, where setRowSelectionInterval(0, 0) would throw.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }

        awtEventListener = new AWTEventListener() {

            @Override
            public void eventDispatched(AWTEvent e) {
                // The cast holds because the listener is registered only with KEY_EVENT_MASK.
                KeyEvent keyEvent = (KeyEvent) e;
                // The listener sees key events from every window, so isSelected limits it to this
                // frame; checking KEY_PRESSED alone gives one click per press instead of a second
                // on release.
                if (ProdottoPrescrizioneContinuativi.this.isSelected() && keyEvent.getID() == KeyEvent.KEY_PRESSED && keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                    conferma.doClick();
                }
            }
        };

        Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
    }

    /**
     * Called back by the editing window that modifica opened; it refreshes whichever row is
     * selected when the event arrives, which is the edited row as long as the selection has not
     * moved.
     */
    @Override
    public void prodottoContinuativoChanged(AWTEvent awtEvent) {
        ((TabellaTableModel) tabella.getModel()).fireTableRowsUpdated(tabella.getSelectedRow(), tabella.getSelectedRow());
    }

    @Override
    protected boolean isUnsaved() {
        // Ticks are not stored anywhere, so there is never anything pending to save.
        return false;
    }

    @Override
    protected void save() throws Exception {}

    @Override
    public void dispose() {
        // The global key listener is removed first so the toolkit no longer holds this frame once
        // it is closed.
        Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
        super.dispose();
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Reports a missing selection with a message box; otherwise it hands the row's own manager to
     * the editor, so edits change the same object this table reads and the row refresh in
     * prodottoContinuativoChanged shows them.
     */
    private void modifica() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una riga!", getTitle(), 0);
        } else {
            PazienteContinuativoGestione pazienteContinuativoGestione = new PazienteContinuativoGestione(((ProdottoContinuativoSelezione) tabella.getValueAt(tabella.getSelectedRow(), 0)).prodottoContinuativoManager);
            pazienteContinuativoGestione.addProdottoContinuativoListener(this);
            pazienteContinuativoGestione.setVisible(true);
        }
    }

    /**
     * Builds a new list on each call with the transfer objects of ticked rows in table order; it
     * is empty when nothing is ticked.
     */
    public List<ProdottoContinuativoTO> getProdottiContinuativi() {
        List<ProdottoContinuativoTO> prodottiContinuativi = new ArrayList<ProdottoContinuativoTO>();
        for (int i = 0; i < tabella.getRowCount(); i++) {
            if (((ProdottoContinuativoSelezione) tabella.getValueAt(i, 0)).selezionato) {
                prodottiContinuativi.add(((ProdottoContinuativoSelezione) tabella.getValueAt(i, 0)).prodottoContinuativoManager.getTO());
            }
        }
        return prodottiContinuativi;
    }

    class TabellaKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {
            // Space flips the tick of the selected row through setValueAt, so the model fires a
            // cell update; for example a ticked row reads true and is set to false. It is skipped
            // when the selected column is 1, the one editable column.
            if (tabella.getSelectedRow() >= 0 && tabella.getSelectedColumn() != 1 && e.getKeyCode() == KeyEvent.VK_SPACE) {
                tabella.setValueAt(!(Boolean) tabella.getValueAt(tabella.getSelectedRow(), 1), tabella.getSelectedRow(), 1);
            }
        }
    }

    private class TabellaMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            // A double-click goes through modifica.doClick so it takes the same path as pressing
            // the button.
            if (e.getClickCount() == 2) {
                modifica.doClick();
            }
        }
    }

    private class ModificaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            modifica();
        }
    }

    class TutteActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Flags are set straight on the wrappers and one fireTableDataChanged repaints
            // everything; that event clears the table selection, hence row 0 is reselected
            // afterwards.
            for (int row = 0; row < tabella.getRowCount(); row++) {
                ((ProdottoContinuativoSelezione) tabella.getValueAt(row, 0)).selezionato = true;
            }
            ((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
            if (tabella.getRowCount() > 0) {
                tabella.setRowSelectionInterval(0, 0);
            }
        }
    }

    class NessunaActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Same steps as TutteActionListener with the flags cleared; row 0 is reselected
            // because fireTableDataChanged drops the selection.
            for (int row = 0; row < tabella.getRowCount(); row++) {
                ((ProdottoContinuativoSelezione) tabella.getValueAt(row, 0)).selezionato = false;
            }
            ((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
            if (tabella.getRowCount() > 0) {
                tabella.setRowSelectionInterval(0, 0);
            }
        }
    }

    class ConfermaActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Scans every row for at least one tick; with none a message is shown and the window
            // stays open, otherwise listeners are notified and the window is disposed.
            boolean selezionate = false;
            for (int i = 0; i < tabella.getRowCount(); i++) {
                if (((ProdottoContinuativoSelezione) tabella.getValueAt(i, 0)).selezionato) {
                    selezionate = true;
                }
            }
            if (!selezionate) {
                MessageBox.ok("Nessun farmaco o presidio sanitario continuativo selezionato!", "Farmaci / presidi sanitari continuativi", 0);
            } else {
                firePrescrizione();
                dispose();
            }
        }
    }

    private class TabellaTableCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // Columns 1, 6, 7 and 8 hold Boolean values and are drawn as a new checkbox on each
            // call, taking the background from the default component so the selection highlight
            // stays.
            if (column == 1 || column == 6 || column == 7 || column == 8) {
                JCheckBox checkBox = new JCheckBox();
                checkBox.setSelected(((Boolean) value).booleanValue());
                checkBox.setHorizontalAlignment(CENTER);
                checkBox.setOpaque(true);
                checkBox.setBackground(component.getBackground());
                component = checkBox;
            }

            // Column 3 holds the formatted quantity; the default renderer is a JLabel, hence the
            // cast, and its text is copied into a right-aligned label.
            if (column == 3) {
                JLabel label = new JLabel();
                label.setOpaque(true);
                label.setBackground(component.getBackground());
                label.setForeground(component.getForeground());
                label.setHorizontalAlignment(RIGHT);
                label.setText(((JLabel) component).getText());
                component = label;
            }

            return component;
        }
    }

    private class TabellaTableCellEditor extends DefaultCellEditor {

        public TabellaTableCellEditor() {
            // Backed by a JCheckBox, so its value comes back as a Boolean; it is installed for
            // every column but only column 1 is editable.
            super(new JCheckBox());
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ((JCheckBox) component).setHorizontalAlignment(SwingConstants.CENTER);
            ((JCheckBox) component).setOpaque(true);
            // The editor always paints the selection background, since a cell being edited belongs
            // to the selected row.
            component.setBackground(table.getSelectionBackground());
            return component;
        }
    }

    /**
     * Rows are kept in its own list of wrappers and each read and write method below is
     * overridden; the inherited data vector is not used.
     */
    private class TabellaTableModel extends DefaultTableModel {

        private List<ProdottoContinuativoSelezione> prodotti = new ArrayList<ProdottoContinuativoSelezione>();

        public TabellaTableModel(Paziente paziente) {
            for (ProdottoContinuativo prodottoContinuativo : paziente.getProdottiContinuativi()) {
                prodotti.add(new ProdottoContinuativoSelezione(new ProdottoContinuativoManager(prodottoContinuativo)));
            }
        }

        @Override
        public int getRowCount() {
            // DefaultTableModel's constructor runs before the prodotti initializer and may call
            // this override, when the field is still null; the check returns 0 in that case.
            return prodotti == null ? 0 : prodotti.size();
        }

        @Override
        public int getColumnCount() {
            // Ten columns, with column 0 hidden by the width settings in the constructor.
            return 10;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return "";
                case 2:
                    return "Farmaco / presidio sanitario";
                case 3:
                    return "Q.tà";
                case 4:
                    return "Esenzione";
                case 5:
                    return "Nota Aifa";
                case 6:
                    return "SSR";
                case 7:
                    return "Ripetibile";
                case 8:
                    return "Non sost.";
                case 9:
                    return "Posologia";
                default:
                    // Reached only for column 0, whose header is hidden.
                    return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ProdottoContinuativoSelezione prodottoContinuativoSelezione = prodotti.get(rowIndex);
            switch (columnIndex) {
                case 1:
                    return prodottoContinuativoSelezione.selezionato;
                case 2:
                    return ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).getProdotto().getDescrizione();
                case 3:
                    // Returned as formatted text, not a number, which is why the renderer handles
                    // column 3 as a label.
                    return UtilitaInteger.format(((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).getQuantita());
                case 4:
                    // A missing exemption yields a null cell, shown empty, instead of failing on
                    // getCodice.
                    return ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).getEsenzione() == null ? null : ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).getEsenzione().getCodice();
                case 5:
                    return ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).getNotaAifa();
                case 6:
                    return ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).isMutuato();
                case 7:
                    return ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).isRipetibile();
                case 8:
                    return ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).isNonSostituibile();
                case 9:
                    return ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).getPosologia() == null ? null : ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).getPosologia().getDescrizione();
                default:
                    // Column 0, and any other index, returns the wrapper itself, which callers
                    // cast to ProdottoContinuativoSelezione.
                    return prodottoContinuativoSelezione;
            }
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            // Writes only the tick flag whatever the column, which fits because only column 1 is
            // editable; parseBoolean turns the text "true" in any letter case into true and any
            // other text into false.
            prodotti.get(row).selezionato = Boolean.parseBoolean(aValue.toString());
            fireTableCellUpdated(row, column);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 1;
        }
    }

    /**
     * Pairs a product's manager with its tick flag; the flag starts true, so every row is offered
     * as already ticked.
     */
    private class ProdottoContinuativoSelezione {

        public ProdottoContinuativoManager prodottoContinuativoManager;
        public boolean selezionato = true;

        public ProdottoContinuativoSelezione(ProdottoContinuativoManager prodottoContinuativoManager) {
            this.prodottoContinuativoManager = prodottoContinuativoManager;
        }
    }

    /**
     * Notified when the user confirms a non-empty selection, just before the window is disposed.
     */
    public interface PrescrizioneProdottoContinuativoListener extends EventListener {

        public void prescrizione(AWTEvent e);
    }
}
