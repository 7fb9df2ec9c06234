/*
 * Modal dialog that shows a list of PosologiaMedia entries and lets the user pick one, by the
 * Seleziona button or a double-click on a row. The chosen entry's Posologia is stored and the
 * dialog is hidden, not disposed, so the caller can read it with getPosologia once the dialog
 * returns. getPosologia returns null if the dialog was closed without a selection. Nothing here is
 * edited, so isUnsaved is always false and save does nothing.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.Posologia;
import com.calrafen.mercurio.model.PosologiaMedia;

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

/**
 * <p>Title: PosologiaMediaSelezione</p>
 * <p>Description: Finestra di selezione di una posologia compatibile dalle posologie medie scelte</p>
 */
public class PosologiaMediaSelezione extends Modal {

	/**
	 * <p>Title: SelezionaActionListener</p>
	 * <p>Description: Action Listener della selezione di una posologia media</p>
	 */
	private class SelezionaActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			// The hidden column 0 returns the PosologiaMedia object itself, so the selected row
			// maps straight to its Posologia.
			if (PosologiaMediaSelezione.this.tabella.getSelectedRow() >= 0) {
				PosologiaMediaSelezione.this.posologia = ((PosologiaMedia) PosologiaMediaSelezione.this.tabella.getValueAt(PosologiaMediaSelezione.this.tabella.getSelectedRow(), 0)).getPosologia();
				// Hidden rather than disposed, so the caller still has access to the stored
				// selection.
				PosologiaMediaSelezione.this.setVisible(false);
			} else {
				MessageBox.ok("Selezionare una posologia media!", "Posologie medie", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * <p>Title: TabellaMouseListener</p>
	 * <p>Description: Mouse Listener della tabella</p>
	 */
	private class TabellaMouseListener extends MouseAdapter {
		@Override
		public void mouseClicked(final MouseEvent e) {
			if (e.getClickCount() == 2) {
				// A double-click goes through the same listener as the button, including its
				// selection check.
				PosologiaMediaSelezione.this.seleziona.doClick();
			}
		}
	}

	/**
	 * <p>Title: TabellaTableModel</p>
	 * <p>Description: Table Model della tabella</p>
	 */
	private class TabellaTableModel extends DefaultTableModel {
		/**
		 * Null gives zero rows.
		 */
		private List<PosologiaMedia> posologieMedie;

		public TabellaTableModel(final List<PosologiaMedia> posologieMedie) {
			this.posologieMedie = posologieMedie;
		}

		@Override
		public int getRowCount() {
			return this.posologieMedie == null ? 0 : this.posologieMedie.size();
		}

		@Override
		public int getColumnCount() {
			// Column 0 carries the whole PosologiaMedia object and is shrunk to width 0 in the
			// constructor.
			return 3;
		}

		@Override
		public String getColumnName(final int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "Posologia";
				case 2:
					return "Patologia";
				default:
					return "*";
			}
		}

		@Override
		public Object getValueAt(final int rowIndex, final int columnIndex) {
			final PosologiaMedia posologiaMedia = this.posologieMedie.get(rowIndex);
			switch (columnIndex) {
				case 1:
					return posologiaMedia.getPosologia().getDescrizione();
				case 2:
					// For example, description "X" with durata 7 gives: Indicazione terapeutica:
					// "X"; Durata: 7 giorni. With a null durata, nothing follows "Durata: ".
					return "Indicazione terapeutica: \"" + posologiaMedia.getIndicazioneTerapeutica().getDescrizione() + "\"; Durata: " + (posologiaMedia.getDurata() == null ? "" : posologiaMedia.getDurata() + " giorni");
				default:
					return posologiaMedia;
			}
		}

		@Override
		public boolean isCellEditable(final int row, final int column) {
			return false;
		}
	}

	/**
	 * Stays null until a row is confirmed through SelezionaActionListener.
	 */
	private Posologia posologia;

	private JTable tabella;

	private JButton seleziona;

	private JScrollPane scrollPane;

	/**
	 * Costruttore della classe.
	 *
	 * @param posologieMedie lista delle posologie medie tra cui selezionare una posologia
	 */
	public PosologiaMediaSelezione(final List<PosologiaMedia> posologieMedie) {
		this.setBounds(100, 100, 700, 400);
		this.setTitle("Selezione posologia media");
		this.getContentPane().setLayout(null);

		this.scrollPane = new JScrollPane();
		this.scrollPane.setBounds(20, 20, 650, 290);
		this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		// The content pane layout is null, so the bounds set above decide placement and the
		// BorderLayout.CENTER constraint has no layout to apply it.
		this.getContentPane().add(this.scrollPane, BorderLayout.CENTER);

		this.tabella = new JTable();
		this.tabella.addMouseListener(new TabellaMouseListener());
		this.tabella.setModel(new TabellaTableModel(posologieMedie));
		this.tabella.setRowHeight(23);
		this.tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.scrollPane.setViewportView(this.tabella);

		this.seleziona = new JButton();
		this.seleziona.setFocusable(false);
		this.seleziona.addActionListener(new SelezionaActionListener());
		this.seleziona.setToolTipText("Selezionare la posologia media");
		this.seleziona.setMnemonic(KeyEvent.VK_S);
		this.seleziona.setBounds(281, 325, 130, 30);
		this.seleziona.setText("Seleziona");
		this.seleziona.setIcon(Costanti.ICONASELEZIONA);
		this.getContentPane().add(this.seleziona);

		// Hides column 0. The two visible columns take 322 + 310 = 632 pixels inside the 650-pixel
		// scroll pane.
		this.tabella.getColumnModel().getColumn(0).setMinWidth(0);
		this.tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		this.tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		this.tabella.getColumnModel().getColumn(1).setMinWidth(324-2);
		this.tabella.getColumnModel().getColumn(1).setMaxWidth(324-2);
		this.tabella.getColumnModel().getColumn(1).setPreferredWidth(324-2);
		this.tabella.getColumnModel().getColumn(2).setMinWidth(312-2);
		this.tabella.getColumnModel().getColumn(2).setMaxWidth(312-2);
		this.tabella.getColumnModel().getColumn(2).setPreferredWidth(312-2);
		this.tabella.getTableHeader().setReorderingAllowed(false);
		// Preselects the first row so Seleziona works without clicking a row first.
		if (this.tabella.getRowCount() > 0) {
			this.tabella.setRowSelectionInterval(0, 0);
		}
	}

	@Override
	protected boolean isUnsaved() {
		return false;
	}

	@Override
	protected void save() throws Exception {
	}

	/**
	 * Restituisce la posologia selezionata, oppure <code>null</code> se nessuna posologia &egrave; stata selezionata.
	 *
	 * @return posologia selezionata, oppure <code>null</code> se nessuna
	 */
	public Posologia getPosologia() {
		return this.posologia;
	}
}
