/*
 * Shows a modal table of therapeutic indications from which the user picks one. The table model
 * turns each list entry into a row, with a hidden column 0 holding the object itself and column 1
 * its description. Seleziona, or a double-click, copies the selected row's object into a field and
 * hides the dialog; the caller then reads getIndicazioneTerapeutica. Nothing is saved, so
 * isUnsaved is always false and save does nothing.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.IndicazioneTerapeutica;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

public class IndicazioneTerapeuticaSelezione extends Modal {
	
	private class SelezionaActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			// getSelectedRow is -1 when nothing is selected, and then the dialog stays open with a
			// warning. Column 0 returns the object itself, which is why the cast works.
			if (tabella.getSelectedRow() >= 0) {
				indicazioneTerapeutica = (IndicazioneTerapeutica) tabella.getValueAt(tabella.getSelectedRow(), 0);
				setVisible(false);
			} else {
				MessageBox.ok("Selezionare una indicazione terapeutica!", "Indicazioni terapeutiche", 0);
			}
		}
	}
	
	private class TabellaMouseListener extends MouseAdapter {
		
		@Override
		public void mouseClicked(MouseEvent e) {
			// The first click of a double-click has already selected the row, so Seleziona acts on
			// the row that was clicked.
			if (e.getClickCount() == 2) {
				seleziona.doClick();
			}
		}
	}
	
	/**
	 * Read-only view over the caller's list; it keeps a reference to that list instead of a copy.
	 */
	private class TabellaTableModel extends DefaultTableModel {
		
		private List<IndicazioneTerapeutica> indicazioniTerapeutiche;
		
		public TabellaTableModel(List<IndicazioneTerapeutica> famiglie) {
			indicazioniTerapeutiche = famiglie;
		}
		
		@Override
		public int getRowCount() {
			// A null list shows as an empty table, and getValueAt is then never asked for a row.
			return indicazioniTerapeutiche == null ? 0 : indicazioniTerapeutiche.size();
		}
		
		@Override
		public int getColumnCount() {
			return 2;
		}
		
		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:
				return "Indicazione terapeutica";
				default:
				// Any column other than 1, which here means column 0, gets the header "*" and
				// returns the whole object.
				return "*";
			}
		}
		
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			IndicazioneTerapeutica indicazioneTerapeutica = indicazioniTerapeutiche.get(rowIndex);
			switch (columnIndex) {
				case 1:
				return indicazioneTerapeutica.getDescrizione();
				default:
				return indicazioneTerapeutica;
			}
		}
		
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}
	
	private IndicazioneTerapeutica indicazioneTerapeutica;
	private JTable tabella;
	private JButton seleziona;
	private JScrollPane scrollPane;
	
	public IndicazioneTerapeuticaSelezione(List<IndicazioneTerapeutica> indicazioniTerapeutiche) {
		setBounds(100, 100, 350, 400);
		setTitle("Selezione indicazione terapeutica");
		getContentPane().setLayout(null);
		
		scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 20, 300, 290);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		// With a null layout the BorderLayout constraint has no effect, and setBounds decides the
		// position.
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		
		tabella = new JTable();
		tabella.addMouseListener(new TabellaMouseListener());
		tabella.setModel(new TabellaTableModel(indicazioniTerapeutiche));
		tabella.setRowHeight(23);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);
		
		seleziona = new JButton();
		seleziona.setFocusable(false);
		seleziona.addActionListener(new SelezionaActionListener());
		seleziona.setToolTipText("Selezionare l'indicazione terapeutica");
		seleziona.setMnemonic(KeyEvent.VK_S);
		seleziona.setBounds(106, 325, 130, 30);
		getContentPane().add(seleziona);
		seleziona.setText("Seleziona");
		seleziona.setIcon(Costanti.ICONASELEZIONA);
		
		// Column 0 is squeezed to zero width, so it is invisible but still readable through
		// getValueAt. Column 1 is fixed at 282 pixels inside the 300-pixel scroll pane, leaving
		// room for the vertical scrollbar that is always shown.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabella.getColumnModel().getColumn(1).setMinWidth(282);
		tabella.getColumnModel().getColumn(1).setMaxWidth(282);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(282);
		tabella.getTableHeader().setReorderingAllowed(false);
		// Preselecting the first row lets Seleziona work at once; with an empty list nothing is
		// selected.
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
	// Nothing to do.
	}
	
	/**
	 * Stays null until a row has been chosen, so closing the dialog without selecting leaves it
	 * null.
	 */
	public IndicazioneTerapeutica getIndicazioneTerapeutica() {
		return indicazioneTerapeutica;
	}
}
