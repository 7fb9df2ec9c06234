/*
 * Shows, read-only, the contents of a table chosen by name from a combo box filled from a lazily
 * created TabellaManager. Picking a name makes the manager load that table. The JTable model holds
 * no data of its own and reads row count, column count, names and cell values straight from the
 * manager, so every reload must go through aggiorna, which reports a full structure change to the
 * table. A single renderer, registered for Object and so used for every column of this model,
 * formats each cell according to the java.sql.Types code the manager reports for its column.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.manager.TabellaManager;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaInteger;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class TabellaVisualizzazione extends Form {

    private TabellaManager tabellaManager;
    private JTable tabella;
    private JScrollPane scrollPane;
    private JLabel labelSelezione;
    private JNullableComboBox selezione;

    // *************************** [ Listeners ] ***************************

    private class SelezioneItemListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent e) {
            // A selection change also fires a DESELECTED event for the old item; reacting only to
            // SELECTED reloads once per change.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                ((TabellaTableModel) tabella.getModel()).aggiorna();
            }
        }
    }

    // ******************************* [ Tabelle ] *******************************

    private class TabellaTableModel extends DefaultTableModel {

        public void aggiorna() {
            // Loads first, so the counts and names the table reads during the structure change
            // already describe the new table.
            TabellaVisualizzazione.this.getTabellaManager().carica((String) selezione.getSelectedItem());
            // A structure change makes the JTable rebuild its columns from the model, which drops
            // earlier widths, so the 100-pixel widths are set only afterwards; with auto-resize
            // off, wide tables scroll horizontally.
            fireTableStructureChanged();
            for (int i = 0; i < tabella.getColumnCount(); i++) {
                tabella.getColumnModel().getColumn(i).setPreferredWidth(100);
            }
        }

        @Override
        public int getRowCount() {
            return TabellaVisualizzazione.this.getTabellaManager().getRighe();
        }

        @Override
        public int getColumnCount() {
            return TabellaVisualizzazione.this.getTabellaManager().getColonne();
        }

        @Override
        public String getColumnName(int columnIndex) {
            return TabellaVisualizzazione.this.getTabellaManager().getNome(columnIndex);
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            return TabellaVisualizzazione.this.getTabellaManager().getValore(rowIndex, columnIndex);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    // ******************************* [ Renderers ] *******************************

    // Formatta la cella in base al tipo SQL della colonna
    private class TabellaTableCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            ((JLabel) component).setHorizontalAlignment(JLabel.LEADING);
            if (value != null) {
                String s = value.toString().trim();
                // For example, an INTEGER column holding 1500 is right-aligned and its text goes
                // through UtilitaInteger.format, while a VARCHAR column matches no case and shows
                // its trimmed text left-aligned.
                switch (TabellaVisualizzazione.this.getTabellaManager().getTipo(column)) {
                    case Types.BIGINT:
                    case Types.INTEGER:
                    case Types.SMALLINT:
                    case Types.TINYINT:
                        ((JLabel) component).setHorizontalAlignment(JLabel.TRAILING);
                        try {
                            s = UtilitaInteger.format(Integer.valueOf(value.toString()));
                        } catch (NumberFormatException e) {
                            // Values beyond the int range keep the trimmed text.
                        }
                        break;
                    case Types.NUMERIC:
                    case Types.DECIMAL:
                    case Types.DOUBLE:
                    case Types.FLOAT:
                    case Types.REAL:
                        ((JLabel) component).setHorizontalAlignment(JLabel.TRAILING);
                        // Parses the value's text as a double; unlike the integer case, a
                        // NumberFormatException is not caught here.
                        s = UtilitaDouble.format(Double.valueOf(value.toString()), 2);
                        break;
                    case Types.BIT:
                    case Types.BOOLEAN:
                        // A new check box replaces the label for boolean columns and takes the
                        // label's background, so selected cells keep their highlight colour.
                        JCheckBox checkBox = new JCheckBox();
                        checkBox.setSelected((Boolean) value);
                        checkBox.setHorizontalAlignment(JCheckBox.CENTER);
                        checkBox.setOpaque(true);
                        checkBox.setBackground(component.getBackground());
                        component = checkBox;
                        break;
                    case Types.DATE:
                    case Types.TIMESTAMP:
                        // The cast to java.util.Date also accepts java.sql.Date, Timestamp and
                        // Time values, since they extend it.
                        s = UtilitaDate.formatDataNormale((Date) value);
                        break;
                    case Types.TIME:
                        s = UtilitaDate.formatOra((Date) value);
                        break;
                }
                // Skips the check box, which has no text to set; a null value never reaches here
                // and keeps the empty text set by the superclass.
                if (component instanceof JLabel) {
                    ((JLabel) component).setText(s);
                }
            }
            return component;
        }
    }

    // ***************************** [ Costruttori ] ****************************

    public TabellaVisualizzazione() {
        super(false);

        //++++++++++++++++++++++ [ Componenti ] +++++++++++++++++++++++++++++++

        setSize(920, 660);
        setTitle("Tabelle");
        getContentPane().setLayout(null);

        //================[ Selezione ]====================

        selezione = new JNullableComboBox();
        selezione.addItemListener(new SelezioneItemListener());
        selezione.setBounds(75, 20, 400, 23);
        getContentPane().add(selezione);

        labelSelezione = new JLabel();
        labelSelezione.setLabelFor(selezione);
        labelSelezione.setText("Tabella");
        labelSelezione.setBounds(20, 20, 55, 23);
        getContentPane().add(labelSelezione);

        //================[ ScrollPane ]====================

        scrollPane = new JScrollPane();
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane.setBounds(20, 55, 870, 560);
        getContentPane().add(scrollPane);

        //================[ Tabella ]====================

        tabella = new JTable();
        tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
        // Columns keep their own widths instead of being squeezed into the viewport, which is what
        // the always-visible horizontal scroll bar relies on.
        tabella.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabella.setRowSelectionAllowed(false);
        // Cell selection with row selection off and single selection mode highlights one cell at a
        // time.
        tabella.setCellSelectionEnabled(true);
        tabella.setFocusable(false);
        tabella.setRowHeight(23);
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tabella.setModel(new TabellaTableModel());
        scrollPane.setViewportView(tabella);

        //------------------ [ Fine Componenti ] --------------------------------

        ricaricaTebelle();
    }

    @Override
    protected boolean isUnsaved() {
        return false;
    }

    @Override
    protected void save() throws Exception {
    }

    private void ricaricaTebelle() {
        List<String> elencoTabelle = getTabellaManager().getTabelle();
        // A null list from the manager becomes an empty combo model rather than failing on
        // toArray.
        if (elencoTabelle == null) {
            elencoTabelle = new ArrayList<String>();
        }
        selezione.setModel(new DefaultComboBoxModel<>(elencoTabelle.toArray()));
    }

    // ******************************* [ Get ] **********************************

    private TabellaManager getTabellaManager() {
        // Created on first use, so the constructor, model and renderer all share one manager,
        // whichever of them reaches it first.
        tabellaManager = tabellaManager == null ? new TabellaManager() : tabellaManager;
        return tabellaManager;
    }
}
