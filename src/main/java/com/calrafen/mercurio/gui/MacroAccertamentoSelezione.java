package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.MacroAccertamento;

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

public class MacroAccertamentoSelezione extends Modal {

	/**
	 * Action listener del pulsante "Seleziona". Memorizza il gruppo accertamenti selezionato e chiude il form
	 */
	private class SelezionaActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Se un gruppo accertamenti è stato effettivamente selezionato, richiudo il form
			if (tabella.getSelectedRow() >= 0) {
				macroAccertamento = (MacroAccertamento)tabella.getValueAt(tabella.getSelectedRow(), 0);
				setVisible(false);
			} else {
				MessageBox.ok("Selezionare un gruppo accertamenti!", "Gruppi accertamenti", 0);
			}
		}
	}

	/**
	 * Listener del mouse utilizzato per la lista dei gruppi accertamenti.
	 */
	private class TabellaMouseListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			// Controllo che sia stato effettuato un doppio click
			if (e.getClickCount() == 2) {
				// Invoco l'azione del pulsante "Seleziona" per fare in modo che si selezioni il gruppo accertamenti
				seleziona.doClick();
			}
		}
	}

	/**
	 * Table model dei gruppi accertamenti
	 */
	private class TabellaTableModel extends DefaultTableModel {

		private List<MacroAccertamento> macroAccertamenti;

		public TabellaTableModel(List<MacroAccertamento> macroAccertamenti) {
			this.macroAccertamenti = macroAccertamenti;
		}

		@Override
		public int getRowCount() {
			return macroAccertamenti == null ? 0 : macroAccertamenti.size();
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "Gruppo accertamenti";
				default:
					return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			MacroAccertamento macroAccertamento = macroAccertamenti.get(rowIndex);
			switch (columnIndex) {
				case 1:
					return macroAccertamento.getDescrizione();
				default:
					return macroAccertamento;
			}
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}

	}

	/**
	 * Variabile contenente il MacroAccertamento eventualmente selezionato nell'elenco dei MacroAccertamenti
	 */
	private MacroAccertamento	macroAccertamento;

	private JTable				tabella;
	private JButton				seleziona;
	private JScrollPane			scrollPane;

	public MacroAccertamentoSelezione(List<MacroAccertamento> macroAccertamenti) {
		// Impostiamo le nuove dimensioni al form
		setBounds(100, 100, 350, 400);
		setTitle("Selezione gruppo accertamenti");
		getContentPane().setLayout(null);

		scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 20, 300, 290);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		getContentPane().add(scrollPane, BorderLayout.CENTER);

		tabella = new JTable();
		tabella.addMouseListener(new TabellaMouseListener());
		tabella.setModel(new TabellaTableModel(macroAccertamenti));
		tabella.setRowHeight(23);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);

		seleziona = new JButton();
		seleziona.setFocusable(false);
		seleziona.addActionListener(new SelezionaActionListener());
		seleziona.setToolTipText("Selezionare il gruppo accertamenti");
		seleziona.setMnemonic(KeyEvent.VK_S);
		seleziona.setBounds(106, 325, 130, 30);
		getContentPane().add(seleziona);
		seleziona.setText("Seleziona");
		seleziona.setIcon(Costanti.ICONASELEZIONA);

		// Modifico le dimensioni delle colonne presenti e nascondiamo la prima
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

		tabella.getColumnModel().getColumn(1).setMinWidth(282);
		tabella.getColumnModel().getColumn(1).setMaxWidth(282);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(282);

		tabella.getTableHeader().setReorderingAllowed(false);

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

	/**
	 * Puoi invocare questo metodo dopo la chiusura del form per sapere se è stato selezionato o meno
	 * qualche gruppo accertamenti
	 * 
	 * @return Il gruppo accertamenti eventualmente selezionato
	 */
	public MacroAccertamento getMacroAccertamento() {
		// Restituiamo il gruppo accertamenti selezionato
		return macroAccertamento;
	}

}
