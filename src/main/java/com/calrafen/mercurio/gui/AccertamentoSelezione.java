/*
 * Lets the user pick one or several Accertamento objects from a collection supplied by the caller;
 * the constructor's flag chooses single or multiple selection. Seleziona, also reached by double
 * click, copies the object behind every selected row into a new list and hides the dialog.
 * getAccertamenti returns that list, or null if the user never confirmed. With nothing selected, a
 * warning appears whose wording depends on the selection mode.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.Accertamento;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class AccertamentoSelezione extends Modal {

	/**
	 * Replaced by a new list on every successful Seleziona and null before the first one.
	 */
	private List<Accertamento> accertamenti;

	private JTable tabella;
	private JButton seleziona;
	private JScrollPane scrollPane;

	private class SelezionaActionListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			if (tabella.getSelectedRowCount() > 0) {
				accertamenti = new ArrayList<>();
				// getSelectedRows returns indices in ascending order, so the list follows table
				// order. Example: selecting row 4 and then row 1 gives the row 1 object first and
				// the row 4 object second.
				for (final int riga : tabella.getSelectedRows()) {
					accertamenti.add((Accertamento) tabella.getValueAt(riga, 0));
				}
				setVisible(false);
			} else {
				final ListSelectionModel selectionModel = tabella.getSelectionModel();
				// In single mode the message asks for one examination; otherwise it asks for at
				// least one.
				MessageBox.ok(selectionModel != null && selectionModel.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION ? "Selezionare un accertamento!" : "Selezionare almeno un accertamento!", "Accertamenti", 0);
			}
		}

	}

	private class TabellaMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(final MouseEvent e) {
			if (e.getClickCount() == 2) {
				// A double click goes through the button, so it passes the same empty-selection
				// check.
				seleziona.doClick();
			}
		}

	}

	private class TabellaTableModel extends DefaultTableModel {

		private final List<Accertamento> righe;

		@SuppressWarnings("unchecked")
		public TabellaTableModel(final Collection<Accertamento> accertamenti) {
			// A List is used as given, any other collection is copied into an ArrayList, and null
			// leaves the table empty.
			this.righe = accertamenti == null ? null : accertamenti instanceof List ? (List<Accertamento>) accertamenti : new ArrayList<>(accertamenti);
		}

		/**
		 * @see javax.swing.table.DefaultTableModel#getRowCount()
		 */
		@Override
		public int getRowCount() {
			return righe == null ? 0 : righe.size();
		}

		/**
		 * @see javax.swing.table.DefaultTableModel#getColumnCount()
		 */
		@Override
		public int getColumnCount() {
			return 3;
		}

		/**
		 * @see javax.swing.table.DefaultTableModel#getColumnName(int)
		 */
		@Override
		public String getColumnName(final int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "Accertamento";
				case 2:
					return "Codice NT";
				default:
					return "*";
			}
		}

		/**
		 * @see javax.swing.table.DefaultTableModel#getValueAt(int,
		 *      int)
		 */
		@Override
		public Object getValueAt(final int rowIndex, final int columnIndex) {
			final Accertamento accertamento = righe.get(rowIndex);
			switch (columnIndex) {
				case 1:
					return accertamento.getDescrizione();
				case 2:
					return accertamento.getCodiceNT();
				default:
					// Column 0 returns the Accertamento itself; it is hidden at zero width and is
					// read back by Seleziona.
					return accertamento;
			}
		}

		/**
		 * @see javax.swing.table.DefaultTableModel#isCellEditable(int,
		 *      int)
		 */
		@Override
		public boolean isCellEditable(final int row, final int column) {
			return false;
		}

	}

	/**
	 * Create the dialog.
	 */
	public AccertamentoSelezione(final Collection<Accertamento> accertamenti, final boolean selezioneMultipla) {
		setBounds(100, 100, 800, 600);
		setTitle("Selezione accertamento");
		// The layout is null, so each component below is placed at fixed pixel bounds.
		getContentPane().setLayout(null);
		{
			scrollPane = new JScrollPane();
			scrollPane.setBounds(20, 20, 750, 490);
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			getContentPane().add(scrollPane, BorderLayout.CENTER);
			{
				tabella = new JTable();
				tabella.addMouseListener(new TabellaMouseListener());
				// Setting the model creates the table's columns, so the width settings below must
				// come after this line.
				tabella.setModel(new TabellaTableModel(accertamenti));
				tabella.setRowHeight(23);
				// Single mode lets only one row be selected, so the result list then holds at most
				// one element.
				tabella.setSelectionMode(selezioneMultipla ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
				scrollPane.setViewportView(tabella);
			}
		}
		{
			seleziona = new JButton();
			seleziona.setFocusable(false);
			seleziona.addActionListener(new SelezionaActionListener());
			seleziona.setToolTipText("Selezionare l'accertamento");
			seleziona.setMnemonic(KeyEvent.VK_S);
			seleziona.setBounds(330, 525, 130, 30);
			getContentPane().add(seleziona);
			seleziona.setText("Seleziona");
			seleziona.setIcon(Costanti.ICONASELEZIONA);
		}

		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		// The visible columns take 652 plus 80, that is 732 pixels, inside the 750-pixel scroll
		// pane, while column 0 gets zero width.
		tabella.getColumnModel().getColumn(1).setMinWidth(652);
		tabella.getColumnModel().getColumn(1).setMaxWidth(652);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(652);
		tabella.getColumnModel().getColumn(2).setMinWidth(80);
		tabella.getColumnModel().getColumn(2).setMaxWidth(80);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(80);
		tabella.getTableHeader().setReorderingAllowed(false);

		// The first row is preselected only in single mode; in multiple mode the user starts with
		// nothing selected.
		if (!selezioneMultipla && tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}

	}

	/**
	 * @see com.calrafen.mercurio.gui.Modal#isUnsaved()
	 */
	@Override
	protected boolean isUnsaved() {
		// Nothing is edited in this dialog, so it never has unsaved changes.
		return false;
	}

	/**
	 * @see com.calrafen.mercurio.gui.Modal#save()
	 */
	@Override
	protected void save() throws Exception {
	}

	/**
	 * Returns null if the dialog closed without a successful Seleziona.
	 */
	public List<Accertamento> getAccertamenti() {
		return accertamenti;
	}

}
