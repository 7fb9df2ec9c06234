/*
 * Lets the user choose one StrutturaErogante among those linked to a given Accertamento. The table
 * model unwraps each AccertamentoStrutturaErogante of the examination into its StrutturaErogante.
 * The read-only field above the table shows the examination's description. Seleziona, or a double
 * click routed to it, stores the selected row's object and hides the dialog; the caller then reads
 * it with getStrutturaErogante.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoStrutturaErogante;
import com.calrafen.mercurio.model.StrutturaErogante;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class AccertamentoPrescrizioneStrutturaErogante extends Modal {

	/**
	 * Result of the dialog, set only by SelezionaActionListener; it stays null if the dialog
	 * closes without a choice.
	 */
	private StrutturaErogante strutturaErogante;

	private JLabel labelAccertamento;
	private JTextField accertamento;
	private JButton seleziona;
	private JTable tabella;
	private JScrollPane scrollPane;

	private class SelezionaActionListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			// The table uses single selection, so -1 here means no row at all.
			if (tabella.getSelectedRow() < 0) {
				MessageBox.ok("Selezionare una struttura erogante!", "Strutture eroganti", 0);
				return;
			}
			// Column 0 returns the StrutturaErogante itself, kept at zero width, so the cast
			// holds.
			strutturaErogante = (StrutturaErogante) tabella.getValueAt(tabella.getSelectedRow(), 0);
			setVisible(false);
		}
	}

	private class TabellaMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(final MouseEvent e) {
			if (e.getClickCount() == 2) {
				// A double click is routed through the button, so it passes the same
				// empty-selection check.
				seleziona.doClick();
			}
		}

	}

	private class TabellaTableModel extends DefaultTableModel {

		private List<StrutturaErogante> struttureEroganti = new ArrayList<StrutturaErogante>();

		public TabellaTableModel(final Accertamento accertamento) {
			// A null list of links gives an empty table instead of an exception.
			if (accertamento.getStruttureEroganti() != null) {
				for (final AccertamentoStrutturaErogante accertamentoStrutturaErogante : accertamento.getStruttureEroganti()) {
					this.struttureEroganti.add(accertamentoStrutturaErogante.getStrutturaErogante());
				}
			}
			fireTableDataChanged();
		}

		/**
		 * @see javax.swing.table.DefaultTableModel#getRowCount()
		 */
		@Override
		public int getRowCount() {
			// The field initialiser runs only after DefaultTableModel's constructor has already
			// called getRowCount, so the null check also covers that earlier call.
			return struttureEroganti == null ? 0 : struttureEroganti.size();
		}

		/**
		 * @see javax.swing.table.DefaultTableModel#getColumnCount()
		 */
		@Override
		public int getColumnCount() {
			return 2;
		}

		/**
		 * @see javax.swing.table.DefaultTableModel#getColumnName(int)
		 */
		@Override
		public String getColumnName(final int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "Struttura erogante";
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
			final StrutturaErogante strutturaErogante = struttureEroganti.get(rowIndex);
			switch (columnIndex) {
				case 1:
					return strutturaErogante.getDescrizione();
				default:
					return strutturaErogante;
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
	public AccertamentoPrescrizioneStrutturaErogante(final Accertamento accertamentoModel) {
		// The layout is null, so each component below is placed at fixed pixel bounds.
		setBounds(100, 100, 445, 220);
		setTitle("Strutture eroganti");
		getContentPane().setLayout(null);
		{
			scrollPane = new JScrollPane();
			scrollPane.setBounds(20, 50, 395, 80);
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			getContentPane().add(scrollPane, BorderLayout.CENTER);
			{
				tabella = new JTable();
				tabella.addMouseListener(new TabellaMouseListener());
				// The model's constructor reads accertamentoModel, so that argument must not be
				// null. Setting the model here also creates the columns that the width settings
				// below depend on.
				tabella.setModel(new TabellaTableModel(accertamentoModel));
				tabella.setRowHeight(23);
				// Single selection makes getSelectedRow identify the one chosen row.
				tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				scrollPane.setViewportView(tabella);
			}
		}
		{
			accertamento = new JTextField();
			// The field only shows text: it cannot be edited and focus traversal skips it.
			accertamento.setEditable(false);
			accertamento.setFocusable(false);
			accertamento.setBounds(115, 20, 300, 23);
			getContentPane().add(accertamento);
		}
		{
			labelAccertamento = new JLabel();
			labelAccertamento.setBounds(20, 20, 95, 23);
			getContentPane().add(labelAccertamento);
			labelAccertamento.setText("Accertamento");
			labelAccertamento.setLabelFor(accertamento);
		}
		{
			seleziona = new JButton();
			seleziona.setBounds(153, 145, 130, 30);
			getContentPane().add(seleziona);
			seleziona.setFocusable(false);
			seleziona.addActionListener(new SelezionaActionListener());
			seleziona.setToolTipText("Selezionare la struttura erogante");
			seleziona.setMnemonic(KeyEvent.VK_S);
			seleziona.setText("Seleziona");
			seleziona.setIcon(Costanti.ICONAAPRI);
		}

		// The field is filled from the same Accertamento whose links fill the table.
		accertamento.setText(accertamentoModel.getDescrizione());

		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		// The visible column is 377 pixels wide inside the 395-pixel scroll pane, while column 0
		// stays hidden at zero width.
		tabella.getColumnModel().getColumn(1).setMinWidth(377);
		tabella.getColumnModel().getColumn(1).setMaxWidth(377);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(377);
		tabella.getTableHeader().setReorderingAllowed(false);

		// The first row is preselected so Seleziona works without a click; an examination with no
		// linked facilities leaves the table empty, and Seleziona then shows the warning.
		if (tabella.getRowCount() > 0) {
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
	 * Returns null unless Seleziona ran while a row was selected.
	 */
	public StrutturaErogante getStrutturaErogante() {
		return strutturaErogante;
	}

}
