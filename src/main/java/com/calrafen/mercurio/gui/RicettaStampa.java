/*
 * Builds a dialog over one Visita with two tabs. "Esistenti" shows the visit's four ricetta lists
 * in four checkbox tables, and "Nuove" offers radio buttons that choose which kinds to generate
 * and whether to regenerate every element. Each table model wraps the visit's objects in
 * RicettaSelezione holders and exposes three columns: a hidden column 0 holding the holder, an
 * editable Boolean column 1, and a read-only multi-line text column 2. A shared renderer, checkbox
 * editor and space-key listener act on those fixed column positions. Pressing Stampa only sets
 * confermato and hides the dialog; the caller then reads isConfermato, isNuove and either the
 * get...Managers lists or the isRigenera and is... flags.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.RicettaBiancaAccertamentoManager;
import com.calrafen.mercurio.manager.RicettaBiancaProdottoManager;
import com.calrafen.mercurio.manager.RicettaSsnAccertamentoManager;
import com.calrafen.mercurio.manager.RicettaSsnProdottoManager;
import com.calrafen.mercurio.model.RicettaBiancaAccertamento;
import com.calrafen.mercurio.model.RicettaBiancaAccertamentoElemento;
import com.calrafen.mercurio.model.RicettaBiancaProdotto;
import com.calrafen.mercurio.model.RicettaBiancaProdottoElemento;
import com.calrafen.mercurio.model.RicettaSsnAccertamento;
import com.calrafen.mercurio.model.RicettaSsnAccertamentoElemento;
import com.calrafen.mercurio.model.RicettaSsnProdotto;
import com.calrafen.mercurio.model.RicettaSsnProdottoElemento;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * All results leave this dialog through its public getters, which read the live table models and
 * radio buttons at the moment they are called.
 */
public class RicettaStampa extends Modal {

    /**
     * Row holder shared by the four table models: each constructor fills exactly one of the four
     * ricetta fields and leaves the others null, so a reader must use the field that matches the
     * table the holder came from; selezionato starts false and is the only state the checkbox
     * column reads and writes.
     */
    private class RicettaSelezione {
        public RicettaBiancaAccertamento ricettaBiancaAccertamento;
        public RicettaBiancaProdotto     ricettaBiancaProdotto;
        public RicettaSsnAccertamento    ricettaSsnAccertamento;
        public RicettaSsnProdotto        ricettaSsnProdotto;
        public boolean                   selezionato = false;

        public RicettaSelezione(RicettaBiancaAccertamento ricettaBiancaAccertamento) {
            this.ricettaBiancaAccertamento = ricettaBiancaAccertamento;
        }

        public RicettaSelezione(RicettaBiancaProdotto ricettaBiancaProdotto) {
            this.ricettaBiancaProdotto = ricettaBiancaProdotto;
        }

        public RicettaSelezione(RicettaSsnAccertamento ricettaSsnAccertamento) {
            this.ricettaSsnAccertamento = ricettaSsnAccertamento;
        }

        public RicettaSelezione(RicettaSsnProdotto ricettaSsnProdotto) {
            this.ricettaSsnProdotto = ricettaSsnProdotto;
        }
    }

    /**
     * Handler of the Stampa button: it records the confirmation before hiding the dialog, and
     * confermato is set nowhere else, so closing the dialog any other way leaves isConfermato
     * false.
     */
    private class StampaActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            confermato = true;
            setVisible(false);
        }
    }

    private class TabellaKeyListener extends KeyAdapter {
        /**
         * Acts only when exactly one row is selected, which the single-selection mode and the
         * initial row selection make the usual case; when column 1 is the selected column the key
         * is left to the table's own handling of that editable checkbox cell. The current Boolean
         * is negated and written back through the model's setValueAt, which parses its string
         * form.
         */
        @Override
        public void keyPressed(KeyEvent e) {
            // space toggles the selection checkbox of the selected row
            if (((JTable) e.getSource()).getSelectedRowCount() == 1
                    && ((JTable) e.getSource()).getSelectedColumn() != 1
                    && e.getKeyCode() == KeyEvent.VK_SPACE) {
                ((JTable) e.getSource()).setValueAt(!(Boolean) ((JTable) e.getSource()).getValueAt(((JTable) e.getSource()).getSelectedRow(), 1), ((JTable) e.getSource()).getSelectedRow(), 1);
            }
        }
    }

    /**
     * Model for the bianca accertamento table; it extends DefaultTableModel but bypasses its data
     * vector, so row count, column count, values and edits all go to its own ricette list, holding
     * one RicettaSelezione per input element in input order.
     */
    private class TabellaRicetteBiancheAccertamentiTableModel extends DefaultTableModel {

        /**
         * This initializer runs only after the DefaultTableModel constructor has finished, and
         * that constructor already calls getRowCount, so the list is still null during that call.
         */
        private List<RicettaSelezione> ricette = new ArrayList<>();

        /**
         * A null list gives an empty table rather than an error.
         */
        public TabellaRicetteBiancheAccertamentiTableModel(List<RicettaBiancaAccertamento> ricette) {
            if (ricette != null) {
                for (RicettaBiancaAccertamento ricettaBiancaAccertamento : ricette) {
                    this.ricette.add(new RicettaSelezione(ricettaBiancaAccertamento));
                }
            }
        }

        @Override
        public int getRowCount() {

            // The null check covers the getRowCount call made from the superclass constructor
            // before ricette is initialized; returning 0 there lets construction complete.
            return ricette == null ? 0 : ricette.size();
        }

        @Override
        public int getColumnCount() {

            // Three columns: 0 carries the holder itself and is shrunk to zero width by the
            // dialog, 1 the selection flag, 2 the joined text.
            return 3;
        }

        @Override
        public String getColumnName(int columnIndex) {

            // Column 1 has an empty header since it shows only the checkbox; column 0, hidden,
            // falls through to the "*" name.
            switch (columnIndex) {
                case 1:
                    return "";
                case 2:
                    return "Ricetta";
            }

            return "*";
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {

            // The text for column 2 is rebuilt on every call, including calls for columns 0 and 1.
            // Entries that are blank after trimming are skipped and the rest are joined with
            // newlines: entries "A", "  ", "B" give "A\nB", which the renderer's text area and
            // aggiornaAltezzaRigheTabelle treat as two lines.
            RicettaSelezione ricettaSelezione = ricette.get(rowIndex);

            String s = "";
            // A null accertamenti list leaves the text empty instead of failing.
            if (ricettaSelezione.ricettaBiancaAccertamento.getAccertamenti() != null) {
                for (RicettaBiancaAccertamentoElemento ricettaBiancaAccertamentoElemento : ricettaSelezione.ricettaBiancaAccertamento.getAccertamenti()) {
                    if (!UtilitaString.removeNull(ricettaBiancaAccertamentoElemento.getAccertamento()).trim().equals("")) {
                        s += (s.equals("") ? "" : "\n") + ricettaBiancaAccertamentoElemento.getAccertamento();
                    }
                }
            }

            switch (columnIndex) {
                case 1:
                    return ricettaSelezione.selezionato;
                case 2:
                    return s;
            }

            // Column 0, and any index other than 1 and 2, returns the RicettaSelezione itself,
            // which the get...Managers methods cast back to reach the wrapped object.
            return ricettaSelezione;
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {

            // Writes the flag whatever the column, relying on isCellEditable to admit only column
            // 1. The value arrives as a Boolean from the checkbox editor or the key listener;
            // Boolean.parseBoolean maps its string "true", in any letter case, to true and
            // everything else to false, and the cell update event makes the table repaint that
            // checkbox.
            ricette.get(row).selezionato = Boolean.parseBoolean(aValue.toString());
            fireTableCellUpdated(row, column);
        }

        @Override
        public boolean isCellEditable(int row, int column) {

            // Only the checkbox column accepts edits, so the text column is read-only and the
            // hidden holder column can never be overwritten.
            return column == 1;
        }
    }

    /**
     * Same structure as the bianca accertamento model, but the text column lists the prodotto of
     * each element of a bianca prodotto.
     */
    private class TabellaRicetteBiancheProdottiTableModel extends DefaultTableModel {

        private List<RicettaSelezione> ricette = new ArrayList<>();

        public TabellaRicetteBiancheProdottiTableModel(List<RicettaBiancaProdotto> ricette) {
            if (ricette != null) {
                for (RicettaBiancaProdotto ricettaBiancaProdotto : ricette) {
                    this.ricette.add(new RicettaSelezione(ricettaBiancaProdotto));
                }
            }
        }

        @Override
        public int getRowCount() {

            return ricette == null ? 0 : ricette.size();
        }

        @Override
        public int getColumnCount() {

            return 3;
        }

        @Override
        public String getColumnName(int columnIndex) {

            switch (columnIndex) {
                case 1:
                    return "";
                case 2:
                    return "Ricetta";
            }

            return "*";
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {

            RicettaSelezione ricettaSelezione = ricette.get(rowIndex);

            String s = "";
            // A null prodotti list likewise yields empty text.
            if (ricettaSelezione.ricettaBiancaProdotto.getProdotti() != null) {
                for (RicettaBiancaProdottoElemento ricettaBiancaProdottoElemento : ricettaSelezione.ricettaBiancaProdotto.getProdotti()) {
                    if (!UtilitaString.removeNull(ricettaBiancaProdottoElemento.getProdotto()).trim().equals("")) {
                        s += (s.equals("") ? "" : "\n") + ricettaBiancaProdottoElemento.getProdotto();
                    }
                }
            }

            switch (columnIndex) {
                case 1:
                    return ricettaSelezione.selezionato;
                case 2:
                    return s;
            }

            return ricettaSelezione;
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {

            // Same flag update as in the bianca accertamento model: the string form of the value
            // is parsed and the cell is refreshed.
            ricette.get(row).selezionato = Boolean.parseBoolean(aValue.toString());
            fireTableCellUpdated(row, column);
        }

        @Override
        public boolean isCellEditable(int row, int column) {

            return column == 1;
        }
    }

    /**
     * Accertamento variant for SSN objects; its rows take their text from the riga of each
     * element.
     */
    private class TabellaRicetteSsnAccertamentiTableModel extends DefaultTableModel {

        private List<RicettaSelezione> ricette = new ArrayList<>();

        public TabellaRicetteSsnAccertamentiTableModel(List<RicettaSsnAccertamento> ricette) {
            if (ricette != null) {
                for (RicettaSsnAccertamento ricettaSsnAccertamento : ricette) {
                    this.ricette.add(new RicettaSelezione(ricettaSsnAccertamento));
                }
            }
        }

        @Override
        public int getRowCount() {

            return ricette == null ? 0 : ricette.size();
        }

        @Override
        public int getColumnCount() {

            return 3;
        }

        @Override
        public String getColumnName(int columnIndex) {

            switch (columnIndex) {
                case 1:
                    return "";
                case 2:
                    return "Ricetta";
            }

            return "*";
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {

            RicettaSelezione ricettaSelezione = ricette.get(rowIndex);

            String s = "";
            // getElementi() is iterated without a null check here, so an SSN accertamento must
            // carry a non-null element list; the text joins its non-blank getRiga values with
            // newlines.
            for (RicettaSsnAccertamentoElemento accertamentoElemento : ricettaSelezione.ricettaSsnAccertamento.getElementi()) {
                if (!UtilitaString.removeNull(accertamentoElemento.getRiga()).trim().equals("")) {
                    s += (s.equals("") ? "" : "\n") + accertamentoElemento.getRiga();
                }
            }

            switch (columnIndex) {
                case 1:
                    return ricettaSelezione.selezionato;
                case 2:
                    return s;
            }

            return ricettaSelezione;
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {

            // Flag update shared in form with the other models; only column 1 reaches it through
            // editing or the space key.
            ricette.get(row).selezionato = Boolean.parseBoolean(aValue.toString());
            fireTableCellUpdated(row, column);
        }

        @Override
        public boolean isCellEditable(int row, int column) {

            return column == 1;
        }
    }

    /**
     * Prodotto variant for SSN objects; each element contributes only its getRiga1 value to the
     * text column.
     */
    private class TabellaRicetteSsnProdottiTableModel extends DefaultTableModel {

        private List<RicettaSelezione> ricette = new ArrayList<>();

        public TabellaRicetteSsnProdottiTableModel(List<RicettaSsnProdotto> ricette) {
            if (ricette != null) {
                for (RicettaSsnProdotto ricettaSsnProdotto : ricette) {
                    this.ricette.add(new RicettaSelezione(ricettaSsnProdotto));
                }
            }
        }

        @Override
        public int getRowCount() {

            return ricette == null ? 0 : ricette.size();
        }

        @Override
        public int getColumnCount() {

            return 3;
        }

        @Override
        public String getColumnName(int columnIndex) {

            switch (columnIndex) {
                case 1:
                    return "";
                case 2:
                    return "Ricetta";
            }

            return "*";
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {

            RicettaSelezione ricettaSelezione = ricette.get(rowIndex);

            String s = "";
            // Only getRiga1 of each element is shown, and, as with the SSN accertamenti, the
            // element list must not be null.
            for (RicettaSsnProdottoElemento elemento : ricettaSelezione.ricettaSsnProdotto.getElementi()) {
                if (!UtilitaString.removeNull(elemento.getRiga1()).trim().equals("")) {
                    s += (s.equals("") ? "" : "\n") + elemento.getRiga1();
                }
            }

            switch (columnIndex) {
                case 1:
                    return ricettaSelezione.selezionato;
                case 2:
                    return s;
            }

            return ricettaSelezione;
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {

            ricette.get(row).selezionato = Boolean.parseBoolean(aValue.toString());
            fireTableCellUpdated(row, column);
        }

        @Override
        public boolean isCellEditable(int row, int column) {

            return column == 1;
        }
    }

    /**
     * Shared renderer installed for Object.class, which covers every column because
     * DefaultTableModel reports Object as the class of each column. The superclass call is still
     * made for each cell so that its selection-aware colours can be copied onto the replacement
     * component.
     */
    private class TabellaTableCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // A fresh JCheckBox for each painted cell shows the Boolean of column 1; the cast
            // relies on all four models returning a Boolean there.
            if (column == 1) {
                JCheckBox checkBox = new JCheckBox();
                checkBox.setSelected((Boolean) value);
                checkBox.setHorizontalAlignment(SwingConstants.CENTER);
                checkBox.setVerticalAlignment(SwingConstants.CENTER);
                checkBox.setOpaque(true);
                checkBox.setBackground(component.getBackground());
                component = checkBox;
            }
            // A JTextArea replaces the label for column 2 because it draws newline-separated text
            // as separate lines. Wrapping is off so each entry keeps its own line, matching the
            // measuring area in aggiornaAltezzaRigheTabelle, which uses the same settings to size
            // the row.
            if (column == 2) {
                JTextArea textArea = new JTextArea(value == null ? null : value.toString());
                textArea.setOpaque(true);
                textArea.setBackground(component.getBackground());
                textArea.setForeground(component.getForeground());
                textArea.setLineWrap(false);
                textArea.setWrapStyleWord(false);
                component = textArea;
            }
            // Column 0 keeps the plain label from the superclass, which the zero width hides.
            return component;
        }
    }

    /**
     * Checkbox editor for column 1; a DefaultCellEditor built on a JCheckBox hands back a Boolean
     * when editing stops, and that value reaches the model's setValueAt.
     */
    private class TabellaTableCellEditor extends DefaultCellEditor {

        public TabellaTableCellEditor() {
            super(new JCheckBox());
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ((JCheckBox) component).setHorizontalAlignment(SwingConstants.CENTER);
            ((JCheckBox) component).setVerticalAlignment(SwingConstants.CENTER);
            ((JCheckBox) component).setOpaque(true);
            // The edited cell takes the table's selection background rather than the checkbox's
            // own colour, so it blends with the highlighted row around it.
            component.setBackground(table.getSelectionBackground());
            return component;
        }
    }

    /**
     * Becomes true only in StampaActionListener and is read back through isConfermato.
     */
    private boolean              confermato = false;
    private JButton              stampa;
    private JRadioButton         tipoTutti;
    private JRadioButton         tipoNonStampati;
    private JRadioButton         ricettaBiancheProdotti;
    private JRadioButton         ricettaSsnProdotti;
    private JRadioButton         ricettaBiancheAccertamenti;
    private JRadioButton         ricettaSsnAccertamenti;
    private JRadioButton         ricettaBianche;
    private JRadioButton         ricettaSsn;
    private JRadioButton         ricettaProdotti;
    private JRadioButton         ricettaAccertamenti;
    private JRadioButton         ricettaTutte;
    private JPanel               panelNuove;
    private JLabel               labelTabellaRicetteBiancheAccertamenti;
    private JTable               tabellaRicetteBiancheAccertamenti;
    private JScrollPane          scrollPane4;
    private JLabel               labelTabellaRicetteSsnAccertamenti;
    private JTable               tabellaRicetteSsnAccertamenti;
    private JScrollPane          scrollPane3;
    private JLabel               labelTabellaRicetteBiancheProdotti;
    private JTable               tabellaRicetteBiancheProdotti;
    private JScrollPane          scrollPane2;
    private JLabel               labelTabellaRicetteSsnProdotti;
    private JTable               tabellaRicetteSsnProdotti;
    private JScrollPane          scrollPane1;
    private JPanel               panelEsistenti;
    private JTabbedPane          tabbedPane;
    /**
     * Two independent radio groups, each allowing one selected button: tipo decides whether all
     * elements are regenerated, and ricetta decides which kinds of new ricetta are covered.
     */
    private ButtonGroup          tipo       = new ButtonGroup();
    private ButtonGroup          ricetta    = new ButtonGroup();
    /**
     * Off-screen text area used only to measure text heights in aggiornaAltezzaRigheTabelle; it is
     * created on that method's first call and reused afterwards.
     */
    private JTextArea            altezza;

    /**
     * visita must not be null, but any of its four ricetta lists may be, which simply yields an
     * empty table.
     */
    public RicettaStampa(Visita visita) {
        super();
        setBounds(100, 100, 610, 440);
        setTitle("Stampa ricette");
        // With a null layout every component is positioned only by its setBounds call, so a new
        // component needs explicit bounds or it gets zero size.
        getContentPane().setLayout(null);

        tabbedPane = new JTabbedPane();
        tabbedPane.setBounds(10, 10, 585, 340);
        getContentPane().add(tabbedPane);

        panelEsistenti = new JPanel();
        panelEsistenti.setLayout(null);
        tabbedPane.addTab("Esistenti", null, panelEsistenti, null);

        scrollPane1 = new JScrollPane();
        // The vertical bar is always shown and the horizontal one never, so the fixed column
        // widths 0 + 20 + 222 = 242 must fit in the 260-pixel pane next to the vertical bar.
        scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane1.setBounds(20, 35, 260, 115);
        panelEsistenti.add(scrollPane1);

        tabellaRicetteSsnProdotti = new JTable();
        // Each table gets its own listener, model, editor and renderer instances; the listener
        // acts on whichever table fired the event, so one class serves all four.
        tabellaRicetteSsnProdotti.addKeyListener(new TabellaKeyListener());
        tabellaRicetteSsnProdotti.setModel(new TabellaRicetteSsnProdottiTableModel(visita.getRicetteSsnProdotto()));
        tabellaRicetteSsnProdotti.setDefaultEditor(Object.class, new TabellaTableCellEditor());
        tabellaRicetteSsnProdotti.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
        // Row height 23 is the floor that aggiornaAltezzaRigheTabelle compares against; multi-line
        // text raises individual rows above it.
        tabellaRicetteSsnProdotti.setRowHeight(23);
        // Single selection keeps the selected row count at one or zero, which is what the space
        // handler checks.
        tabellaRicetteSsnProdotti.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane1.setViewportView(tabellaRicetteSsnProdotti);

        labelTabellaRicetteSsnProdotti = new JLabel();
        // The mnemonic together with setLabelFor moves keyboard focus to the table, so F, P, A and
        // C each reach one of the four tables.
        labelTabellaRicetteSsnProdotti.setDisplayedMnemonic('F');
        labelTabellaRicetteSsnProdotti.setLabelFor(tabellaRicetteSsnProdotti);
        labelTabellaRicetteSsnProdotti.setText("SSN farmaci / presidi sanitari");
        labelTabellaRicetteSsnProdotti.setBounds(20, 19, 260, 15);
        panelEsistenti.add(labelTabellaRicetteSsnProdotti);

        scrollPane2 = new JScrollPane();
        panelEsistenti.add(scrollPane2);
        scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane2.setBounds(20, 180, 260, 115);

        tabellaRicetteBiancheProdotti = new JTable();
        tabellaRicetteBiancheProdotti.addKeyListener(new TabellaKeyListener());
        tabellaRicetteBiancheProdotti.setModel(new TabellaRicetteBiancheProdottiTableModel(visita.getRicetteBiancheProdotto()));
        tabellaRicetteBiancheProdotti.setDefaultEditor(Object.class, new TabellaTableCellEditor());
        tabellaRicetteBiancheProdotti.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
        tabellaRicetteBiancheProdotti.setRowHeight(23);
        tabellaRicetteBiancheProdotti.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane2.setViewportView(tabellaRicetteBiancheProdotti);

        labelTabellaRicetteBiancheProdotti = new JLabel();
        labelTabellaRicetteBiancheProdotti.setLabelFor(tabellaRicetteBiancheProdotti);
        labelTabellaRicetteBiancheProdotti.setDisplayedMnemonic('P');
        labelTabellaRicetteBiancheProdotti.setText("Bianche farmaci / presidi sanitari");
        labelTabellaRicetteBiancheProdotti.setBounds(20, 164, 260, 15);
        panelEsistenti.add(labelTabellaRicetteBiancheProdotti);

        scrollPane3 = new JScrollPane();
        panelEsistenti.add(scrollPane3);
        scrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane3.setBounds(300, 35, 260, 115);

        tabellaRicetteSsnAccertamenti = new JTable();
        tabellaRicetteSsnAccertamenti.addKeyListener(new TabellaKeyListener());
        tabellaRicetteSsnAccertamenti.setModel(new TabellaRicetteSsnAccertamentiTableModel(visita.getRicetteSsnAccertamento()));
        tabellaRicetteSsnAccertamenti.setDefaultEditor(Object.class, new TabellaTableCellEditor());
        tabellaRicetteSsnAccertamenti.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
        tabellaRicetteSsnAccertamenti.setRowHeight(23);
        tabellaRicetteSsnAccertamenti.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane3.setViewportView(tabellaRicetteSsnAccertamenti);

        labelTabellaRicetteSsnAccertamenti = new JLabel();
        labelTabellaRicetteSsnAccertamenti.setLabelFor(tabellaRicetteSsnAccertamenti);
        labelTabellaRicetteSsnAccertamenti.setDisplayedMnemonic('A');
        labelTabellaRicetteSsnAccertamenti.setText("SSN accertamenti");
        labelTabellaRicetteSsnAccertamenti.setBounds(300, 19, 260, 15);
        panelEsistenti.add(labelTabellaRicetteSsnAccertamenti);

        scrollPane4 = new JScrollPane();
        scrollPane4.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane4.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane4.setBounds(300, 180, 260, 115);
        panelEsistenti.add(scrollPane4);

        tabellaRicetteBiancheAccertamenti = new JTable();
        tabellaRicetteBiancheAccertamenti.addKeyListener(new TabellaKeyListener());
        tabellaRicetteBiancheAccertamenti.setModel(new TabellaRicetteBiancheAccertamentiTableModel(visita.getRicetteBiancheAccertamento()));
        tabellaRicetteBiancheAccertamenti.setDefaultEditor(Object.class, new TabellaTableCellEditor());
        tabellaRicetteBiancheAccertamenti.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
        tabellaRicetteBiancheAccertamenti.setRowHeight(23);
        tabellaRicetteBiancheAccertamenti.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane4.setViewportView(tabellaRicetteBiancheAccertamenti);

        labelTabellaRicetteBiancheAccertamenti = new JLabel();
        labelTabellaRicetteBiancheAccertamenti.setLabelFor(tabellaRicetteBiancheAccertamenti);
        labelTabellaRicetteBiancheAccertamenti.setDisplayedMnemonic('C');
        labelTabellaRicetteBiancheAccertamenti.setText("Bianche accertamenti");
        labelTabellaRicetteBiancheAccertamenti.setBounds(300, 164, 260, 15);
        panelEsistenti.add(labelTabellaRicetteBiancheAccertamenti);

        panelNuove = new JPanel();
        panelNuove.setLayout(null);
        // The Nuove tab holds only radio choices; their state is read later through isRigenera and
        // the four is... methods.
        tabbedPane.addTab("Nuove", null, panelNuove, null);

        ricettaTutte = new JRadioButton();
        // ricettaTutte starts selected, so by default every is... flag returns true.
        ricettaTutte.setSelected(true);
        ricetta.add(ricettaTutte);
        ricettaTutte.setText("Tutte le ricette");
        ricettaTutte.setBounds(20, 15, 400, 23);
        panelNuove.add(ricettaTutte);

        ricettaAccertamenti = new JRadioButton();
        ricetta.add(ricettaAccertamenti);
        ricettaAccertamenti.setText("Solo le ricette degli accertamenti");
        ricettaAccertamenti.setBounds(20, 40, 400, 23);
        panelNuove.add(ricettaAccertamenti);

        ricettaProdotti = new JRadioButton();
        ricetta.add(ricettaProdotti);
        ricettaProdotti.setText("Solo le ricette dei farmaci / presidio sanitari");
        ricettaProdotti.setBounds(20, 65, 400, 23);
        panelNuove.add(ricettaProdotti);

        ricettaSsn = new JRadioButton();
        ricetta.add(ricettaSsn);
        ricettaSsn.setText("Solo le ricette SSN");
        ricettaSsn.setBounds(20, 90, 400, 23);
        panelNuove.add(ricettaSsn);

        ricettaBianche = new JRadioButton();
        ricetta.add(ricettaBianche);
        ricettaBianche.setText("Solo le ricette bianche");
        ricettaBianche.setBounds(20, 115, 400, 23);
        panelNuove.add(ricettaBianche);

        ricettaSsnAccertamenti = new JRadioButton();
        ricetta.add(ricettaSsnAccertamenti);
        ricettaSsnAccertamenti.setText("Solo le ricette SSN degli accertamenti");
        ricettaSsnAccertamenti.setBounds(20, 140, 400, 23);
        panelNuove.add(ricettaSsnAccertamenti);

        ricettaBiancheAccertamenti = new JRadioButton();
        ricetta.add(ricettaBiancheAccertamenti);
        ricettaBiancheAccertamenti.setText("Solo le ricette bianche degli accertamenti");
        ricettaBiancheAccertamenti.setBounds(20, 165, 400, 23);
        panelNuove.add(ricettaBiancheAccertamenti);

        ricettaSsnProdotti = new JRadioButton();
        ricetta.add(ricettaSsnProdotti);
        ricettaSsnProdotti.setText("Solo le ricette SSN dei farmaci / presidi sanitari");
        ricettaSsnProdotti.setBounds(20, 190, 400, 23);
        panelNuove.add(ricettaSsnProdotti);

        ricettaBiancheProdotti = new JRadioButton();
        ricetta.add(ricettaBiancheProdotti);
        ricettaBiancheProdotti.setText("Solo le ricette bianche dei farmaci / presidi sanitari");
        ricettaBiancheProdotti.setBounds(20, 215, 400, 23);
        panelNuove.add(ricettaBiancheProdotti);

        tipoNonStampati = new JRadioButton();
        tipo.add(tipoNonStampati);
        // The non-stampati choice starts selected, so isRigenera is false until tipoTutti is
        // chosen.
        tipoNonStampati.setSelected(true);
        tipoNonStampati.setText("Genera le ricette dei soli elementi non ancora stampati");
        tipoNonStampati.setBounds(20, 255, 400, 23);
        panelNuove.add(tipoNonStampati);

        tipoTutti = new JRadioButton();
        tipo.add(tipoTutti);
        tipoTutti.setText("Genera le ricette di tutti gli elementi");
        tipoTutti.setBounds(20, 280, 400, 23);
        panelNuove.add(tipoTutti);

        stampa = new JButton();
        stampa.setToolTipText("Stampare le ricette selezionate");
        // Stampa sits outside the tabbed pane, so it confirms whichever tab is on screen; isNuove
        // reports which one that was.
        stampa.addActionListener(new StampaActionListener());
        stampa.setMnemonic('S');
        stampa.setText("Stampa");
        stampa.setBounds(235, 365, 130, 30);
        getContentPane().add(stampa);
        stampa.setIcon(Costanti.ICONASTAMPA);

        // Tab indexes follow the addTab order above: 0 is Esistenti, 1 is Nuove.
        tabbedPane.setMnemonicAt(0, KeyEvent.VK_E);
        tabbedPane.setMnemonicAt(1, KeyEvent.VK_N);

        // column 0 holds the RicettaSelezione object and is kept hidden
        tabellaRicetteSsnProdotti.getColumnModel().getColumn(0).setMinWidth(0);
        tabellaRicetteSsnProdotti.getColumnModel().getColumn(0).setMaxWidth(0);
        tabellaRicetteSsnProdotti.getColumnModel().getColumn(0).setPreferredWidth(0);

        // Min, max and preferred widths are all set to one value so the user cannot resize these
        // columns. Because setMinWidth comes first, the column's actual width is raised to the
        // value at once; for column 2 this gives 222, which aggiornaAltezzaRigheTabelle reads when
        // it sizes its measuring area.
        tabellaRicetteSsnProdotti.getColumnModel().getColumn(1).setMinWidth(20);
        tabellaRicetteSsnProdotti.getColumnModel().getColumn(1).setMaxWidth(20);
        tabellaRicetteSsnProdotti.getColumnModel().getColumn(1).setPreferredWidth(20);

        tabellaRicetteSsnProdotti.getColumnModel().getColumn(2).setMinWidth(222);
        tabellaRicetteSsnProdotti.getColumnModel().getColumn(2).setMaxWidth(222);
        tabellaRicetteSsnProdotti.getColumnModel().getColumn(2).setPreferredWidth(222);

        // The same hidden, checkbox and text widths are repeated for the other three tables, in
        // step with the three-column layout every model returns.
        tabellaRicetteBiancheProdotti.getColumnModel().getColumn(0).setMinWidth(0);
        tabellaRicetteBiancheProdotti.getColumnModel().getColumn(0).setMaxWidth(0);
        tabellaRicetteBiancheProdotti.getColumnModel().getColumn(0).setPreferredWidth(0);

        tabellaRicetteBiancheProdotti.getColumnModel().getColumn(1).setMinWidth(20);
        tabellaRicetteBiancheProdotti.getColumnModel().getColumn(1).setMaxWidth(20);
        tabellaRicetteBiancheProdotti.getColumnModel().getColumn(1).setPreferredWidth(20);

        tabellaRicetteBiancheProdotti.getColumnModel().getColumn(2).setMinWidth(222);
        tabellaRicetteBiancheProdotti.getColumnModel().getColumn(2).setMaxWidth(222);
        tabellaRicetteBiancheProdotti.getColumnModel().getColumn(2).setPreferredWidth(222);

        tabellaRicetteSsnAccertamenti.getColumnModel().getColumn(0).setMinWidth(0);
        tabellaRicetteSsnAccertamenti.getColumnModel().getColumn(0).setMaxWidth(0);
        tabellaRicetteSsnAccertamenti.getColumnModel().getColumn(0).setPreferredWidth(0);

        tabellaRicetteSsnAccertamenti.getColumnModel().getColumn(1).setMinWidth(20);
        tabellaRicetteSsnAccertamenti.getColumnModel().getColumn(1).setMaxWidth(20);
        tabellaRicetteSsnAccertamenti.getColumnModel().getColumn(1).setPreferredWidth(20);

        tabellaRicetteSsnAccertamenti.getColumnModel().getColumn(2).setMinWidth(222);
        tabellaRicetteSsnAccertamenti.getColumnModel().getColumn(2).setMaxWidth(222);
        tabellaRicetteSsnAccertamenti.getColumnModel().getColumn(2).setPreferredWidth(222);

        tabellaRicetteBiancheAccertamenti.getColumnModel().getColumn(0).setMinWidth(0);
        tabellaRicetteBiancheAccertamenti.getColumnModel().getColumn(0).setMaxWidth(0);
        tabellaRicetteBiancheAccertamenti.getColumnModel().getColumn(0).setPreferredWidth(0);

        tabellaRicetteBiancheAccertamenti.getColumnModel().getColumn(1).setMinWidth(20);
        tabellaRicetteBiancheAccertamenti.getColumnModel().getColumn(1).setMaxWidth(20);
        tabellaRicetteBiancheAccertamenti.getColumnModel().getColumn(1).setPreferredWidth(20);

        tabellaRicetteBiancheAccertamenti.getColumnModel().getColumn(2).setMinWidth(222);
        tabellaRicetteBiancheAccertamenti.getColumnModel().getColumn(2).setMaxWidth(222);
        tabellaRicetteBiancheAccertamenti.getColumnModel().getColumn(2).setPreferredWidth(222);

        // Reordering is disabled because the key listener, the renderer and the get...Managers
        // methods address columns by view index 0, 1 and 2; a dragged column would make those
        // indexes point at different data.
        tabellaRicetteSsnProdotti.getTableHeader().setReorderingAllowed(false);
        tabellaRicetteBiancheProdotti.getTableHeader().setReorderingAllowed(false);
        tabellaRicetteSsnAccertamenti.getTableHeader().setReorderingAllowed(false);
        tabellaRicetteBiancheAccertamenti.getTableHeader().setReorderingAllowed(false);

        // Selecting the first row of each non-empty table lets the space key work as soon as a
        // table gets focus; the row count check matters because setRowSelectionInterval rejects a
        // row index on an empty table.
        if (tabellaRicetteSsnProdotti.getRowCount() > 0) {
            tabellaRicetteSsnProdotti.setRowSelectionInterval(0, 0);
        }
        if (tabellaRicetteBiancheProdotti.getRowCount() > 0) {
            tabellaRicetteBiancheProdotti.setRowSelectionInterval(0, 0);
        }
        if (tabellaRicetteSsnAccertamenti.getRowCount() > 0) {
            tabellaRicetteSsnAccertamenti.setRowSelectionInterval(0, 0);
        }
        if (tabellaRicetteBiancheAccertamenti.getRowCount() > 0) {
            tabellaRicetteBiancheAccertamenti.setRowSelectionInterval(0, 0);
        }

        // Row heights are computed last, after the column widths are fixed, because the measuring
        // area takes its width from column 2.
        aggiornaAltezzaRigheTabelle();
    }

    /**
     * Always reports no unsaved changes: the dialog only gathers choices for its caller and keeps
     * no data of its own to write back.
     */
    @Override
    protected boolean isUnsaved() {
        return false;
    }

    /**
     * Nothing is stored here, in line with isUnsaved returning false.
     */
    @Override
    protected void save() throws Exception {

    }

    public boolean isConfermato() {
        return confermato;
    }

    /**
     * Compares the selected tab with panelNuove, so the answer reflects the tab showing at the
     * time of the call; after Stampa that is the tab the user confirmed on.
     */
    public boolean isNuove() {
        return tabbedPane.getSelectedComponent() == panelNuove;
    }

    /**
     * Builds a new list on each call, with one new RicettaSsnAccertamentoManager per checked row
     * in table row order: column 1 supplies the flag and column 0 the holder whose
     * ricettaSsnAccertamento is wrapped. With no checked rows the list is empty, never null.
     */
    public List<RicettaSsnAccertamentoManager> getRicettaSsnAccertamentoManagers() {
        List<RicettaSsnAccertamentoManager> ricettaSsnAccertamentoManagers = new ArrayList<RicettaSsnAccertamentoManager>();
        for (int i = 0; i < tabellaRicetteSsnAccertamenti.getRowCount(); i++) {
            if ((Boolean) tabellaRicetteSsnAccertamenti.getValueAt(i, 1)) {
                ricettaSsnAccertamentoManagers.add(new RicettaSsnAccertamentoManager(((RicettaSelezione) tabellaRicetteSsnAccertamenti.getValueAt(i, 0)).ricettaSsnAccertamento));
            }
        }
        return ricettaSsnAccertamentoManagers;
    }

    /**
     * Same scan over the SSN prodotti table, wrapping each checked holder's ricettaSsnProdotto.
     */
    public List<RicettaSsnProdottoManager> getRicettaSsnProdottoManagers() {
        List<RicettaSsnProdottoManager> ricettaSsnProdottoManagers = new ArrayList<RicettaSsnProdottoManager>();
        for (int i = 0; i < tabellaRicetteSsnProdotti.getRowCount(); i++) {
            if ((Boolean) tabellaRicetteSsnProdotti.getValueAt(i, 1)) {
                ricettaSsnProdottoManagers.add(new RicettaSsnProdottoManager(((RicettaSelezione) tabellaRicetteSsnProdotti.getValueAt(i, 0)).ricettaSsnProdotto));
            }
        }
        return ricettaSsnProdottoManagers;
    }

    /**
     * Same scan over the bianca accertamenti table, wrapping ricettaBiancaAccertamento from each
     * checked row.
     */
    public List<RicettaBiancaAccertamentoManager> getRicettaBiancaAccertamentoManagers() {
        List<RicettaBiancaAccertamentoManager> ricettaBiancaAccertamentoManagers = new ArrayList<RicettaBiancaAccertamentoManager>();
        for (int i = 0; i < tabellaRicetteBiancheAccertamenti.getRowCount(); i++) {
            if ((Boolean) tabellaRicetteBiancheAccertamenti.getValueAt(i, 1)) {
                ricettaBiancaAccertamentoManagers.add(new RicettaBiancaAccertamentoManager(((RicettaSelezione) tabellaRicetteBiancheAccertamenti.getValueAt(i, 0)).ricettaBiancaAccertamento));
            }
        }
        return ricettaBiancaAccertamentoManagers;
    }

    /**
     * Same scan over the bianca prodotti table, wrapping ricettaBiancaProdotto from each checked
     * row.
     */
    public List<RicettaBiancaProdottoManager> getRicettaBiancaProdottoManagers() {
        List<RicettaBiancaProdottoManager> ricettaBiancaProdottoManagers = new ArrayList<RicettaBiancaProdottoManager>();
        for (int i = 0; i < tabellaRicetteBiancheProdotti.getRowCount(); i++) {
            if ((Boolean) tabellaRicetteBiancheProdotti.getValueAt(i, 1)) {
                ricettaBiancaProdottoManagers.add(new RicettaBiancaProdottoManager(((RicettaSelezione) tabellaRicetteBiancheProdotti.getValueAt(i, 0)).ricettaBiancaProdotto));
            }
        }
        return ricettaBiancaProdottoManagers;
    }

    /**
     * True only when the tipo button for all elements is chosen; the default non-stampati button
     * makes it false.
     */
    public boolean isRigenera() {
        return tipoTutti.isSelected();
    }

    /**
     * Each is... flag is true when the chosen ricetta button covers that kind. With ricettaSsn
     * selected, isSsnProdotti and isSsnAccertamenti are true and both bianche flags are false;
     * ricettaTutte makes all four true, and a specific button such as ricettaSsnProdotti makes
     * only its own flag true.
     */
    public boolean isSsnProdotti() {
        return ricettaProdotti.isSelected() || ricettaSsn.isSelected() || ricettaSsnProdotti.isSelected() || ricettaTutte.isSelected();
    }

    /**
     * True for the accertamenti, SSN, SSN accertamenti or tutte buttons.
     */
    public boolean isSsnAccertamenti() {
        return ricettaAccertamenti.isSelected() || ricettaSsn.isSelected() || ricettaSsnAccertamenti.isSelected() || ricettaTutte.isSelected();
    }

    /**
     * True for the prodotti, bianche, bianche prodotti or tutte buttons.
     */
    public boolean isBiancheProdotti() {
        return ricettaProdotti.isSelected() || ricettaBianche.isSelected() || ricettaBiancheProdotti.isSelected() || ricettaTutte.isSelected();
    }

    /**
     * True for the accertamenti, bianche, bianche accertamenti or tutte buttons.
     */
    public boolean isBiancheAccertamenti() {
        return ricettaAccertamenti.isSelected() || ricettaBianche.isSelected() || ricettaBiancheAccertamenti.isSelected() || ricettaTutte.isSelected();
    }

    // grows each row to fit the multi-line text of its recipe column
    private void aggiornaAltezzaRigheTabelle() {
        // The measuring area gets column 2's width, 222 after the constructor's settings, and the
        // default row height 23. With wrapping off, its preferred height grows with the number of
        // text lines rather than with their length.
        if (altezza == null) {
            altezza = new JTextArea();
            altezza.setLineWrap(false);
            altezza.setWrapStyleWord(false);
            altezza.setBounds(0, 0, tabellaRicetteBiancheAccertamenti.getColumnModel().getColumn(2).getWidth(), tabellaRicetteBiancheAccertamenti.getRowHeight());
        }
        // For each row the joined text is loaded into the area, and the row becomes the larger of
        // the area's preferred height and the table-wide height. getRowHeight() without an index
        // still returns 23 after per-row changes, so a one-line entry shorter than 23 pixels keeps
        // 23, while text whose preferred height is 48 pixels gives a 48-pixel row.
        for (int i = 0; i < tabellaRicetteBiancheAccertamenti.getRowCount(); i++) {
            if (tabellaRicetteBiancheAccertamenti.getModel().getValueAt(i, 2) != null) {
                // Reading through getModel() with the same index i is valid because no sorter is
                // installed, so view rows and model rows coincide.
                altezza.setText(tabellaRicetteBiancheAccertamenti.getModel().getValueAt(i, 2).toString());
                tabellaRicetteBiancheAccertamenti.setRowHeight(i, Math.max(altezza.getPreferredSize().height, tabellaRicetteBiancheAccertamenti.getRowHeight()));
            }
        }
        // The same sizing is repeated for the other three tables, sharing the one measuring area;
        // its text is replaced before each measurement.
        for (int i = 0; i < tabellaRicetteBiancheProdotti.getRowCount(); i++) {
            if (tabellaRicetteBiancheProdotti.getModel().getValueAt(i, 2) != null) {
                altezza.setText(tabellaRicetteBiancheProdotti.getModel().getValueAt(i, 2).toString());
                tabellaRicetteBiancheProdotti.setRowHeight(i, Math.max(altezza.getPreferredSize().height, tabellaRicetteBiancheProdotti.getRowHeight()));
            }
        }
        for (int i = 0; i < tabellaRicetteSsnAccertamenti.getRowCount(); i++) {
            if (tabellaRicetteSsnAccertamenti.getModel().getValueAt(i, 2) != null) {
                altezza.setText(tabellaRicetteSsnAccertamenti.getModel().getValueAt(i, 2).toString());
                tabellaRicetteSsnAccertamenti.setRowHeight(i, Math.max(altezza.getPreferredSize().height, tabellaRicetteSsnAccertamenti.getRowHeight()));
            }
        }
        for (int i = 0; i < tabellaRicetteSsnProdotti.getRowCount(); i++) {
            if (tabellaRicetteSsnProdotti.getModel().getValueAt(i, 2) != null) {
                altezza.setText(tabellaRicetteSsnProdotti.getModel().getValueAt(i, 2).toString());
                tabellaRicetteSsnProdotti.setRowHeight(i, Math.max(altezza.getPreferredSize().height, tabellaRicetteSsnProdotti.getRowHeight()));
            }
        }
    }
}
