/*
 * Shows a list of Problema objects in a single-selection table inside a dialog and records the one
 * the user picks. The table model reads straight from the list passed to the constructor. Each row
 * carries the Problema itself in a zero-width first column, so the Seleziona listener can read the
 * chosen object back. A double-click goes through the same button, and getProblema returns the
 * result after the dialog is hidden.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.Problema;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class ProblemaSelezione extends Modal {
    
    private class SelezionaActionListener implements ActionListener {
	
	public void actionPerformed(ActionEvent e) {
	    if (tabella.getSelectedRow() >= 0) {
		// Column 0 holds the Problema object. Reading it by view index gives the model column
		// because column reordering is disabled and no sorter is set.
		problema = (Problema) tabella.getValueAt(tabella.getSelectedRow(), 0);
		setVisible(false);
	    } else {
		MessageBox.ok("Selezionare un problema!", "Problemi", JOptionPane.ERROR_MESSAGE);
	    }
	}
    }
    
    private class TabellaMouseListener extends MouseAdapter {
	
	@Override
	public void mouseClicked(MouseEvent e) {
	    if (e.getClickCount() == 2) {
		// Reuses the button's action, so a double-click gets the same empty-selection check.
		seleziona.doClick();
	    }
	}
    }
    
    private class TabellaTableModel extends DefaultTableModel {
	
	private List<Problema> problemi;
	
	public TabellaTableModel(List<Problema> problemi) {
	    this.problemi = problemi;
	}
	
	@Override
	public int getRowCount() {
	    // The null check also covers the getRowCount call that DefaultTableModel's own constructor
	    // makes before this field is assigned.
	    return problemi == null ? 0 : problemi.size();
	}
	
	@Override
	public int getColumnCount() {
	    return 3;
	}
	
	@Override
	public String getColumnName(int columnIndex) {
	    switch (columnIndex) {
		case 1:
		    return "Problema";
		case 2:
		    return "Codice";
		default:
		    return "*";
	    }
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
	    Problema problema = problemi.get(rowIndex);
	    
	    switch (columnIndex) {
		case 1:
		    return problema.getDescrizione();
		case 2:
		    return problema.getCodice();
		default:
		    // Column 0, and any other unlisted index, returns the whole Problema so the selection
		    // listener can cast it back.
		    return problema;
	    }
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
	    return false;
	}
    }
    
    private Problema problema;
    
    private JTable tabella;
    
    private JButton seleziona;
    
    private JScrollPane scrollPane;
    
    public ProblemaSelezione(List<Problema> problemi) {
        setBounds(100, 100, 400, 400);
        setTitle("Selezione problema");
        getContentPane().setLayout(null);
        {
            scrollPane = new JScrollPane();
            scrollPane.setBounds(20, 20, 350, 290);
            scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            getContentPane().add(scrollPane, BorderLayout.CENTER);
            {
                tabella = new JTable();
                tabella.addMouseListener(new TabellaMouseListener());
                tabella.setModel(new TabellaTableModel(problemi));
                tabella.setRowHeight(23);
                tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                scrollPane.setViewportView(tabella);
            }
        }
        {
            seleziona = new JButton();
            seleziona.setFocusable(false);
            seleziona.addActionListener(new SelezionaActionListener());
            seleziona.setToolTipText("Selezionare il problema");
            seleziona.setMnemonic('S');
            seleziona.setBounds(131, 325, 130, 30);
            getContentPane().add(seleziona);
            seleziona.setText("Seleziona");
            seleziona.setIcon(Costanti.ICONASELEZIONA);
        }
        // Zero min, max and preferred widths hide column 0 while keeping it in the model; 282 plus
        // 50 keeps the visible columns within the 350-pixel pane, which never shows a horizontal
        // bar.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        tabella.getColumnModel().getColumn(1).setMinWidth(282);
        tabella.getColumnModel().getColumn(1).setMaxWidth(282);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(282);
        tabella.getColumnModel().getColumn(2).setMinWidth(50);
        tabella.getColumnModel().getColumn(2).setMaxWidth(50);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(50);
        tabella.getTableHeader().setReorderingAllowed(false);
        // Preselecting the first row lets Seleziona work at once; the guard is needed because
        // setRowSelectionInterval(0, 0) on an empty table throws.
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }
    
    @Override
    protected boolean isUnsaved() {
	return false;
    }
    
    @Override
    protected void save() throws Exception {
    }
    
    public Problema getProblema() {
	// Stays null until the selection listener runs with a row selected, so a dialog closed any
	// other way yields null.
	return problema;
    }
}
