/*
 * Window that lists a patient's BMI records in a read-only table and lets the user add, edit or
 * delete them. The table model reads straight from paziente.getBmi() on every call and keeps no
 * copy, so a refresh is just fireTableDataChanged. Add and edit open a BmiGestione with this
 * window registered as its BmiListener, and bmiChanged then reloads the table and selects the
 * first row. Delete goes through a BmiManager and refreshes the same way. Double-click and the
 * Insert and Delete keys on the table are routed to the buttons with doClick, so they run the same
 * checks as the buttons.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.BmiManager;
import com.calrafen.mercurio.model.Bmi;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaDouble;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class BmiElenco extends Form implements BmiGestione.BmiListener {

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
            // A double click presses the edit button, so it passes through modifica's selection
            // check.
            if (e.getClickCount() == 2) {
                modifica.doClick();
            }
        }

    }

    private class TabellaKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {
            // Any other key is ignored.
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

    /**
     * Computes everything from the paziente field at call time and stores no rows of its own.
     */
    private class TabellaTableModel extends DefaultTableModel {

        @Override
        public int getRowCount() {
            // Returns 0 when there is no patient or no list; the guard matters because setModel in
            // the constructor runs before paziente is assigned.
            return paziente != null && paziente.getBmi() != null ? paziente.getBmi().size() : 0;
        }

        @Override
        public int getColumnCount() {
            // Six columns, 0 to 5: column 0 carries the Bmi object and is hidden by giving it zero
            // width, and columns 1 to 5 are the visible fields.
            return 7 - 1;
        }

        @Override
        public String getColumnName(int columnIndex) {

            switch (columnIndex) {

                case 1:
                    return "Data";
                case 2:
                    return "Altezza";
                case 3:
                    return "Peso";
                case 4:
                    return "BMI";
                case 5:
                    return "Note";
                default:
                    return "*";

            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {

            Bmi bmi = paziente.getBmi().get(rowIndex);

            // A new BmiManager is built on every cell request, even for columns that never use the
            // index; painting 10 rows of 6 columns builds 60 managers.
            Double indice = new BmiManager(bmi).getBmi();

            switch (columnIndex) {

                case 1:
                    return UtilitaDate.formatDataNormale(bmi.getData());
                case 2:
                    // Height is shown with 2 decimals, weight and BMI with 1.
                    return UtilitaDouble.format(bmi.getAltezza(), 2);
                case 3:
                    return UtilitaDouble.format(bmi.getPeso(), 1);
                case 4:
                    return UtilitaDouble.format(indice, 1);
                case 5:
                    return bmi.getNota();
                default:
                    // Column 0 returns the Bmi itself; modifica and elimina fetch the selected
                    // record from here.
                    return bmi;

            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }

    }

    private class TabellaTableCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            Component cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // Columns 2 to 4 hold height, weight and BMI and are right-aligned by copying the text
            // into a new label that takes over the default component's colours; other properties
            // of that component, such as its focus border, are not carried over.
            if (column == 2 || column == 3 || column == 4) {

                JLabel label = new JLabel(((JLabel) cellComponent).getText());

                label.setHorizontalAlignment(SwingConstants.TRAILING);
                label.setOpaque(true);
                label.setBackground(cellComponent.getBackground());
                label.setForeground(cellComponent.getForeground());

                cellComponent = label;

            }

            return cellComponent;

        }

    }

    private Paziente paziente;

    private JTable tabella;
    private JScrollPane scrollPane;
    private JButton elimina;
    private JButton modifica;
    private JButton inserisci;

    public BmiElenco(Paziente paziente) {

        setSize(550, 330);

        setTitle("BMI");

        getContentPane().setLayout(null);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 500, 220);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        getContentPane().add(scrollPane);

        tabella = new JTable();
        tabella.addMouseListener(new TabellaMouseListener());
        tabella.addKeyListener(new TabellaKeyListener());
        tabella.setModel(new TabellaTableModel());
        tabella.setRowHeight(23);
        tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
        tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(tabella);

        inserisci = new JButton();
        inserisci.addActionListener(new InserisciActionListener());
        inserisci.setToolTipText("Inserire un BMI");
        inserisci.setMnemonic('N');
        // Non-focusable buttons leave keyboard focus in the table, where the Insert and Delete key
        // listener is attached.
        inserisci.setFocusable(false);
        inserisci.setText("Inserisci");
        inserisci.setBounds(70, 255, 130, 30);
        getContentPane().add(inserisci);
        inserisci.setIcon(Costanti.ICONANUOVO);

        modifica = new JButton();
        modifica.addActionListener(new ModificaActionListener());
        modifica.setToolTipText("Modificare un BMI");
        modifica.setMnemonic('M');
        modifica.setFocusable(false);
        modifica.setText("Modifica");
        modifica.setBounds(205, 255, 130, 30);
        getContentPane().add(modifica);
        modifica.setIcon(Costanti.ICONAMODIFICA);

        elimina = new JButton();
        elimina.addActionListener(new EliminaActionListener());
        elimina.setToolTipText("Eliminare un BMI");
        elimina.setMnemonic('E');
        elimina.setFocusable(false);
        elimina.setText("Elimina");
        elimina.setBounds(340, 255, 130, 30);
        getContentPane().add(elimina);
        elimina.setIcon(Costanti.ICONAELIMINA);

        this.paziente = paziente;

        // column 0 holds the Bmi object itself and is kept hidden
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

        // Equal minimum, maximum and preferred widths pin each column so the user cannot resize
        // it; the visible columns add up to 482 pixels inside the 500-pixel scroll pane, whose
        // horizontal bar is disabled.
        tabella.getColumnModel().getColumn(1).setMinWidth(85);
        tabella.getColumnModel().getColumn(1).setMaxWidth(85);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(85);

        tabella.getColumnModel().getColumn(2).setMinWidth(60);
        tabella.getColumnModel().getColumn(2).setMaxWidth(60);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(60);

        tabella.getColumnModel().getColumn(3).setMinWidth(60);
        tabella.getColumnModel().getColumn(3).setMaxWidth(60);
        tabella.getColumnModel().getColumn(3).setPreferredWidth(60);

        tabella.getColumnModel().getColumn(4).setMinWidth(60);
        tabella.getColumnModel().getColumn(4).setMaxWidth(60);
        tabella.getColumnModel().getColumn(4).setPreferredWidth(60);

        tabella.getColumnModel().getColumn(5).setMinWidth(217);
        tabella.getColumnModel().getColumn(5).setMaxWidth(217);
        tabella.getColumnModel().getColumn(5).setPreferredWidth(217);

        // With reordering off, view column 0 always stays the hidden Bmi column, which modifica
        // reads through the view.
        tabella.getTableHeader().setReorderingAllowed(false);

        // Preselects the first record so edit and delete work without a click first.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }

    }

    /**
     * Nothing is edited in this window itself: records are saved by BmiGestione or deleted at
     * once, so there is never unsaved state and save does nothing.
     */
    @Override
    protected boolean isUnsaved() {

        return false;
    }

    @Override
    protected void save() throws Exception {

    }

    /**
     * elimina also calls this directly with a null event, which works because the event is not
     * read; after every refresh the selection goes back to row 0, not to the record just edited.
     */
    @Override
    public void bmiChanged(AWTEvent evt) {

        ((TabellaTableModel) tabella.getModel()).fireTableDataChanged();

        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }

    }

    private void inserisci() {

        // Opens the editor with the patient; modifica instead passes the selected Bmi.
        BmiGestione bmiGestione = new BmiGestione(paziente);

        bmiGestione.addBmiListener(this);

        bmiGestione.setVisible(true);

    }

    private void modifica() {

        // getSelectedRow is -1 when nothing is selected, as with an empty list.
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un BMI!", "BMI", 0);
            return;
        }

        BmiGestione bmiGestione = new BmiGestione((Bmi) tabella.getValueAt(tabella.getSelectedRow(), 0));

        bmiGestione.addBmiListener(this);

        bmiGestione.setVisible(true);

    }

    private void elimina() {

        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un BMI!", "BMI", 0);
            return;
        }

        // Deletes only when siNo returns 0.
        if (MessageBox.siNo("Eliminare il BMI selezionato?", "BMI", 3) == 0) {

            try {

                // Reads the Bmi from the model's column 0; no sorter is set, so the selected view
                // row is also the model row.
                new BmiManager((Bmi) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).elimina();

                bmiChanged(null);

            } catch (Exception e) {
                // Any failure shows a fixed message and skips the refresh.
                MessageBox.ok("Si è verificato un errore nell'eliminazione del BMI!", "BMI", 0);
            }

        }

    }

}
