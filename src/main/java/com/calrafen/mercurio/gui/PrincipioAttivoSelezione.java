/*
 * A modal dialog that shows the given PrincipioAttivo list in a single-selection table and lets
 * the user pick one with the button or a double click. Picking stores the item and hides the
 * dialog, and the caller then reads getPrincipioAttivo, which stays null if the dialog was closed
 * without a pick. Column 0 holds the object itself and is shrunk to zero width, while column 1
 * shows its description.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.PrincipioAttivo;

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
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class PrincipioAttivoSelezione extends Modal {

	private class SelezionaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			if (tabella.getSelectedRow() >= 0) {
				// Column 0 returns the whole PrincipioAttivo (the default branch of getValueAt),
				// which is why it can be cast here.
				principioAttivo = (PrincipioAttivo) tabella.getValueAt(tabella.getSelectedRow(), 0);
				// The dialog is only hidden, not disposed, so the chosen value can still be read
				// afterwards.
				setVisible(false);
			} else {
				MessageBox.ok("Selezionare un principio attivo!", "Principi attivi", 0);
			}
		}
	}

	private class TabellaMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(MouseEvent e) {
			// A double click goes through the button's action, so it gets the same empty-selection
			// check.
			if (e.getClickCount() == 2) {
				seleziona.doClick();
			}
		}
	}

	/**
	 * Reads rows straight from the given list instead of DefaultTableModel's own storage. A null
	 * list gives zero rows.
	 */
	private class TabellaTableModel extends DefaultTableModel {

		private List<PrincipioAttivo> principiAttivi;

		public TabellaTableModel(List<PrincipioAttivo> principiAttivi) {
			this.principiAttivi = principiAttivi;
		}

		@Override
		public int getRowCount() {
			return principiAttivi == null ? 0 : principiAttivi.size();
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "Principio attivo";

				// Any column other than 1, meaning the hidden column 0, gets "*" as its header.
				default:
					return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			PrincipioAttivo principio = principiAttivi.get(rowIndex);
			switch (columnIndex) {
				case 1:
					return principio.getDescrizione();

				default:
					return principio;
			}
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	private PrincipioAttivo principioAttivo;
    private JTable tabella;
    private JButton seleziona;
    private JScrollPane scrollPane;

	public PrincipioAttivoSelezione(List<PrincipioAttivo> principiAttivi) {
        setBounds(100, 100, 450, 400);
		setTitle("Selezione principio attivo");

		getContentPane().setLayout(null);

		scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 20, 400, 290);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		getContentPane().add(scrollPane, BorderLayout.CENTER);

		tabella = new JTable();
		tabella.addMouseListener(new TabellaMouseListener());
		tabella.setModel(new TabellaTableModel(principiAttivi));
		tabella.setRowHeight(23);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);

		seleziona = new JButton();
		seleziona.setFocusable(false);
		seleziona.addActionListener(new SelezionaActionListener());
		seleziona.setToolTipText("Selezionare il principio attivo");
        seleziona.setMnemonic(KeyEvent.VK_S);
        seleziona.setBounds(155, 325, 130, 30);
        seleziona.setText("Seleziona");
		getContentPane().add(seleziona);
		seleziona.setIcon(Costanti.ICONASELEZIONA);

		// Column 0 is given zero width so it is invisible, yet it still returns the object for
		// SelezionaActionListener.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabella.getColumnModel().getColumn(1).setMinWidth(382);
		tabella.getColumnModel().getColumn(1).setMaxWidth(382);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(382);
		tabella.getTableHeader().setReorderingAllowed(false);

		// The first row is selected in advance so that Seleziona works without a click. An empty
		// list leaves nothing selected, and the button then shows its warning.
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

	public PrincipioAttivo getPrincipioAttivo() {
		return principioAttivo;
	}
}
