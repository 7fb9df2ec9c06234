/*
 * Shows a list of Comune objects in a read-only, single-selection table and lets the user pick
 * one. Column 0 of the table model returns the Comune itself and is squeezed to zero width, while
 * columns 1 to 4 show its name, CAP, province code and region. Pressing Seleziona, or
 * double-clicking a row, copies the selected row's Comune into a field and hides the dialog, after
 * which the caller reads it through getComune.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.Comune;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

public class ComuneSelezione extends Modal {

	private class SelezionaActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			// getSelectedRow is -1 when nothing is selected, and that guards the cast below; since
			// the first row is preselected at construction, an empty list is the usual way to
			// reach the error message.
			if (tabella.getSelectedRow() >= 0) {
				// Column 0 is read because its model value is the whole Comune; column reordering
				// is disabled in the constructor, so view column 0 stays model column 0.
				comune = (Comune) tabella.getValueAt(tabella.getSelectedRow(), 0);
				setVisible(false);
			} else {
				MessageBox.ok("Selezionare un comune!", "Comuni", JOptionPane.ERROR_MESSAGE);
			}
		}

	}

	private class TabellaMouseListener extends MouseAdapter {
		@Override
		public void mouseClicked(final MouseEvent e) {
			if (e.getClickCount() == 2) {
				// A double-click reuses the button's listener, so both paths share the same
				// empty-selection check.
				seleziona.doClick();
			}
		}
	}

	private class TabellaTableModel extends DefaultTableModel {
		private List<Comune> comuni;

		public TabellaTableModel(final List<Comune> comuni) {
			super();
			this.comuni = comuni;
		}

		@Override
		public int getRowCount() {
			// A null list gives an empty table rather than a NullPointerException here.
			return comuni == null ? 0 : comuni.size();
		}

		@Override
		public int getColumnCount() {
			return 5;
		}

		@Override
		public String getColumnName(final int columnIndex) {
			switch (columnIndex) {
			case 1:
				return "Comune";
			case 2:
				return "CAP";
			case 3:
				return "Pr.";
			case 4:
				return "Regione";
			default:
				// Column 0 falls here; its header is never visible because the column has zero
				// width.
				return "*";
			}
		}

		@Override
		public boolean isCellEditable(final int row, final int column) {
			return false;
		}

		@Override
		public Object getValueAt(final int rowIndex, final int columnIndex) {
			final Comune comune = comuni.get(rowIndex);
			switch (columnIndex) {
			case 1:
				return comune.getDescrizione();
			case 2:
				return comune.getCap();
			case 3:
				return comune.getProvincia().getCodice();
			case 4:
				return comune.getProvincia().getRegione().getDescrizione();
			default:
				// Column 0, and any other index not listed, returns the Comune object, which
				// SelezionaActionListener casts back.
				return comune;
			}
		}
	}

	/**
	 * Stays null until a row is chosen, so getComune returns null if the dialog is hidden any
	 * other way.
	 */
	private Comune comune;
	private JTable tabella;
	private JButton seleziona;
	private JScrollPane scrollPane;

	public ComuneSelezione(final List<Comune> comuni) {
		setBounds(100, 100, 580, 400);
		setTitle("Selezione comune");
		// With a null layout, every component is placed only by its setBounds call.
		getContentPane().setLayout(null);

		scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 20, 530, 290);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		getContentPane().add(scrollPane, BorderLayout.CENTER);

		tabella = new JTable();
		tabella.addMouseListener(new TabellaMouseListener());
		tabella.setModel(new TabellaTableModel(comuni));
		tabella.setRowHeight(23);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);

		seleziona = new JButton();
		seleziona.setBounds(221, 325, 130, 30);
		getContentPane().add(seleziona);
		seleziona.setFocusable(false);
		seleziona.addActionListener(new SelezionaActionListener());
		seleziona.setToolTipText("Selezionare il comune");
		seleziona.setMnemonic(KeyEvent.VK_S);
		seleziona.setText("Seleziona");
		seleziona.setIcon(Costanti.ICONASELEZIONA);

		// column 0 holds the Comune object itself and is kept hidden
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		// Columns 1 to 4 are fixed at 282, 50, 30 and 150 pixels (512 in all), inside the
		// 530-pixel scroll pane whose horizontal bar is never shown.
		tabella.getColumnModel().getColumn(1).setMinWidth(282);
		tabella.getColumnModel().getColumn(1).setMaxWidth(282);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(282);
		tabella.getColumnModel().getColumn(2).setMinWidth(50);
		tabella.getColumnModel().getColumn(2).setMaxWidth(50);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(50);
		tabella.getColumnModel().getColumn(3).setMinWidth(30);
		tabella.getColumnModel().getColumn(3).setMaxWidth(30);
		tabella.getColumnModel().getColumn(3).setPreferredWidth(30);
		tabella.getColumnModel().getColumn(4).setMinWidth(150);
		tabella.getColumnModel().getColumn(4).setMaxWidth(150);
		tabella.getColumnModel().getColumn(4).setPreferredWidth(150);
		tabella.getTableHeader().setReorderingAllowed(false);
		// Preselecting row 0 lets Seleziona work at once; the guard is needed because
		// setRowSelectionInterval throws IllegalArgumentException on an empty table.
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
	}

	@Override
	protected boolean isUnsaved() {
		// Nothing in this dialog is edited, so it never reports unsaved changes and save has
		// nothing to store.
		return false;
	}

	@Override
	protected void save() throws Exception {
	}

	public Comune getComune() {
		return comune;
	}
}
