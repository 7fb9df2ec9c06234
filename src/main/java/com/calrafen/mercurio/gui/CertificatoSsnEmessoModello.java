/*
 * A modal picker of certificate templates. The templates come from
 * `CertificatoSsnManager.getElenco()` and are shown in a table where column 0 holds the template
 * object and column 1 its description. Seleziona, or a double-click, stores the selected template
 * in `certificatoSsn` and hides the dialog. The caller then reads `getCertificatoSsn` and disposes
 * of the dialog. `isUnsaved` and `save` do nothing, since nothing is edited here.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.CertificatoSsnManager;
import com.calrafen.mercurio.model.CertificatoSsn;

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

public class CertificatoSsnEmessoModello extends Modal {

	private class SelezionaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// With no row selected, the dialog shows a message and stays open.
			if (tabella.getSelectedRow() >= 0) {
				certificatoSsn = (CertificatoSsn) tabella.getValueAt(tabella.getSelectedRow(), 0);
				setVisible(false);
			} else {
				MessageBox.ok("Selezionare un modello!", "Modelli certificati SSN", 0);
			}
		}
	}

	private class TabellaMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() == 2) {
				// Delegates to the button, so a double-click goes through the same selection
				// check.
				seleziona.doClick();
			}
		}
	}

	private class TabellaTableModel extends DefaultTableModel {

		/**
		 * Loaded once, when the model is built; a null list yields zero rows.
		 */
		private List<CertificatoSsn> certificati = new CertificatoSsnManager().getElenco();

		public TabellaTableModel() {}

		@Override
		public int getRowCount() {
			return certificati == null ? 0 : certificati.size();
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "Certificato";
				default:
					return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// Column 0 returns the template itself, which `SelezionaActionListener` casts back to
			// `CertificatoSsn`.
			CertificatoSsn certificato = certificati.get(rowIndex);
			switch (columnIndex) {
				case 1:
					return certificato.getDescrizione();
				default:
					return certificato;
			}
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}

	}

	/**
	 * Stays null until a row is accepted.
	 */
	private CertificatoSsn certificatoSsn;

	private JTable tabella;
	private JButton seleziona;
	private JScrollPane scrollPane;

	public CertificatoSsnEmessoModello() {
		setBounds(100, 100, 550, 300);
		setTitle("Modelli certificati SSN");
		getContentPane().setLayout(null);
		{
			scrollPane = new JScrollPane();
			scrollPane.setBounds(20, 20, 500, 190);
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			getContentPane().add(scrollPane, BorderLayout.CENTER);

			tabella = new JTable();
			tabella.addMouseListener(new TabellaMouseListener());
			tabella.setModel(new TabellaTableModel());
			tabella.setRowHeight(23);
			tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			scrollPane.setViewportView(tabella);
		}
		{
			seleziona = new JButton();
			seleziona.setFocusable(false);
			seleziona.addActionListener(new SelezionaActionListener());
			seleziona.setToolTipText("Selezionare il modello");
			seleziona.setMnemonic(KeyEvent.VK_S);
			seleziona.setBounds(206, 225, 130, 30);
			getContentPane().add(seleziona);
			seleziona.setText("Seleziona");
			seleziona.setIcon(Costanti.ICONASELEZIONA);
		}
		{
			// Zero width hides column 0 while its value stays readable through `getValueAt`.
			tabella.getColumnModel().getColumn(0).setMinWidth(0);
			tabella.getColumnModel().getColumn(0).setMaxWidth(0);
			tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

			// Fixed width so that the description column fills the scroll pane next to the
			// vertical scrollbar.
			tabella.getColumnModel().getColumn(1).setMinWidth(482);
			tabella.getColumnModel().getColumn(1).setMaxWidth(482);
			tabella.getColumnModel().getColumn(1).setPreferredWidth(482);

			tabella.getTableHeader().setReorderingAllowed(false);

			// The first row is preselected, so Seleziona works without clicking a row.
			if (tabella.getRowCount() > 0) {
				tabella.setRowSelectionInterval(0, 0);
			}
		}
	}

	@Override
	protected boolean isUnsaved() {
		return false;
	}

	@Override
	protected void save() throws Exception {
		// empty
	}

	public CertificatoSsn getCertificatoSsn() {
		return certificatoSsn;
	}
}
