/*
 * Modal dialog that lets the user pick one Atc from a read-only table. Column 0 holds the Atc
 * object itself and is collapsed to zero width; columns 1 and 2 show its code and description. The
 * Seleziona button, or a double click, reads column 0 of the selected row, stores that Atc and
 * hides the dialog. The caller then reads the choice with getAtc().
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.Atc;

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

public class AtcSelezione extends Modal {

	private class SelezionaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			// getSelectedRow returns -1 when no row is selected, which shows the warning instead
			// of storing a value.
			if (tabella.getSelectedRow() >= 0) {
				// getValueAt takes view indices. No row sorter is installed and column reordering
				// is disabled, so view row and column 0 match the model's Atc column.
				atc = (Atc) tabella.getValueAt(tabella.getSelectedRow(), 0);
				setVisible(false);
			} else {
				MessageBox.ok("Selezionare un ATC!", "ATC", 0);
			}
		}
	}

	private class TabellaMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(MouseEvent e) {

			// A double click goes through the button, so it follows the same selection path and
			// warning as Seleziona.
			if (e.getClickCount() == 2) {
				seleziona.doClick();
			}
		}
	}

	private class TabellaTableModel extends DefaultTableModel {

		/**
		 * List passed in by the caller; a null list is treated as an empty table.
		 */
		private List<Atc> atcs;

		public TabellaTableModel(List<Atc> atcs) {
			this.atcs = atcs;
		}

		@Override
		public int getRowCount() {

			// Returning 0 for a null list means the table never asks getValueAt for a row, so
			// atcs.get is not reached in that case.
			return atcs == null ? 0 : atcs.size();
		}

		@Override
		public int getColumnCount() {

			return 3;
		}

		@Override
		public String getColumnName(int columnIndex) {

			// Column 0 falls into the default case and gets "*" as its header; that column is
			// hidden later.
			switch (columnIndex) {
			case 1:
				return "Codice";
			case 2:
				return "Descrizione";
			default:
				return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {

			// The row's Atc is looked up for every column; column 0 and any other index return the
			// Atc object itself.
			Atc atc = atcs.get(rowIndex);

			switch (columnIndex) {
			case 1:
				return atc.getCodice();
			case 2:
				return atc.getDescrizione();
			default:
				return atc;
			}
		}

		@Override
		public boolean isCellEditable(int row, int column) {

			// Cells are never editable, so a double click does not start editing and reaches
			// TabellaMouseListener instead.
			return false;
		}
	};

	/**
	 * Chosen Atc; it stays null if the dialog is closed without a selection.
	 */
	private Atc atc;
	private JTable tabella;
	private JButton seleziona;
	private JScrollPane scrollPane;

	public AtcSelezione(List<Atc> atcs) {

		// Pannello

		setBounds(100, 100, 550, 400);
		setTitle("Selezione ATC");

		getContentPane().setLayout(null);

		// Scroll pane

		{
			scrollPane = new JScrollPane();

			scrollPane.setBounds(20, 20, 500, 290);

			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

			getContentPane().add(scrollPane, BorderLayout.CENTER);
		}

		// Tabella

		{
			tabella = new JTable();

			tabella.addMouseListener(new TabellaMouseListener());

			tabella.setModel(new TabellaTableModel(atcs));
			tabella.setRowHeight(23);
			tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			scrollPane.setViewportView(tabella);
		}

		// Pulsante seleziona

		{
			seleziona = new JButton();

			// The button is not focusable, so keyboard focus stays on the table while the mnemonic
			// and clicks still trigger it.
			seleziona.setFocusable(false);
			seleziona.addActionListener(new SelezionaActionListener());
			seleziona.setToolTipText("Selezionare l'ATC");
			seleziona.setMnemonic(KeyEvent.VK_S);

			seleziona.setBounds(155, 325, 130, 30);

			seleziona.setText("Seleziona");

			getContentPane().add(seleziona);
		}

		// Icone

		seleziona.setIcon(Costanti.ICONASELEZIONA);

		// Tabella - configurazione

		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		// Minimum, maximum and preferred widths of 0 together collapse column 0. The visible
		// columns take 100 + 382 = 482 of the 500-pixel scroll pane.
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabella.getColumnModel().getColumn(1).setMinWidth(100);
		tabella.getColumnModel().getColumn(1).setMaxWidth(100);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(100);
		tabella.getColumnModel().getColumn(2).setMinWidth(382);
		tabella.getColumnModel().getColumn(2).setMaxWidth(382);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(382);

		// Column reordering stays off because the selection listener reads the Atc from view
		// column 0.
		tabella.getTableHeader().setReorderingAllowed(false);

		// The first row is preselected when the list is not empty, so Seleziona works right away.
		if (tabella.getRowCount() > 0)
			tabella.setRowSelectionInterval(0, 0);
	}

	@Override
	protected boolean isUnsaved() {

		return false;
	}

	@Override
	protected void save() throws Exception {
	}

	/**
	 * Returns the Atc stored by the last selection, or null if the user closed the dialog without
	 * choosing.
	 */
	public Atc getAtc() {

		return atc;
	}
}
