/*
 * Shows a list of services in a read-only single-selection table and lets the user pick one with
 * the Seleziona button or by double-clicking a row, which triggers the same button. The model puts
 * the service object itself in column 0, which is shrunk to zero width, so the button's listener
 * can read the chosen object back from that column. The choice is stored in a field and the window
 * is hidden; the caller then reads it through getPatologia, which stays null if nothing was
 * chosen.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.util.UtilitaDouble;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class PrestazioneSelezione extends Modal {
	
	/**
	 * Chosen service; null until Seleziona is pressed with a row selected.
	 */
	private Prestazione prestazione;
	private JTable tabella;
	private JButton seleziona;
	private JScrollPane scrollPane;
	
	private class SelezionaActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			// getSelectedRow returns -1 when no row is selected.
			if (tabella.getSelectedRow() >= 0) {
				// Column 0 returns the Prestazione itself, not a display value.
				prestazione = (Prestazione) tabella.getValueAt(tabella.getSelectedRow(), 0);
				setVisible(false);
			} else {
				MessageBox.ok("Selezionare una prestazione!", "Prestazioni", 0);
			}
		}
	}
	
	private class TabellaMouseListener extends MouseAdapter {
		
		@Override
		public void mouseClicked(MouseEvent e) {
			// Only an exact double click selects; a triple click reports a count of 3 and is
			// ignored.
			if (e.getClickCount() == 2) {
				seleziona.doClick();
			}
		}
	}
	
	@SuppressWarnings("serial")
	private class TabellaTableModel extends DefaultTableModel {
		
		/**
		 * Null is treated as an empty list by getRowCount.
		 */
		private List<Prestazione> prestazioni;
		
		public TabellaTableModel(List<Prestazione> prestazioni) {
			this.prestazioni = prestazioni;
		}
		
		@Override
		public int getRowCount() {
			return prestazioni == null ? 0 : prestazioni.size();
		}
		
		@Override
		public int getColumnCount() {
			return 4;
		}
		
		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:return "Prestazione";
				case 2:return "Prezzo";
				case 3:return "IVA";
				// Column 0 is the hidden object column, so its header text is never seen.
				default:return "*";
			}
		}
		
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			Prestazione prestazione = prestazioni.get(rowIndex);
			switch (columnIndex) {
				case 1:return prestazione.getDescrizione();
				// The price is shown as formatted text with two decimals, not as a number.
				case 2:return UtilitaDouble.format(prestazione.getPrezzo(), 2);
				// A service with no VAT rate shows an empty cell.
				case 3:return prestazione.getAliquota() == null ? null : prestazione.getAliquota().getCodice();
				default:return prestazione;
			}
		}
		
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}
	
	@SuppressWarnings("serial")
	private class TabellaTableCellRenderer extends DefaultTableCellRenderer {
		
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Only the price column is rebuilt as a new label aligned to the trailing edge,
			// copying the colours chosen for the current selection state so highlighted rows stay
			// consistent.
			if (column == 2) {
				JLabel label = new JLabel(((JLabel) component).getText());
				label.setHorizontalAlignment(SwingConstants.TRAILING);
				label.setOpaque(true);
				label.setBackground(component.getBackground());
				label.setForeground(component.getForeground());
				component = label;
			}
			return component;
		}
	}
	
	public PrestazioneSelezione(List<Prestazione> prestazioni) {
		// inizializzo i campi della GUI
		setBounds(100, 100, 720, 400);
		setTitle("Selezione prestazione");
		// With no layout manager, every component is placed by its setBounds values.
		getContentPane().setLayout(null);
		
		scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 20, 670, 290);
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		
		tabella = new JTable();
		tabella.addMouseListener(new TabellaMouseListener());
		tabella.setModel(new TabellaTableModel(prestazioni));
		tabella.setRowHeight(23);
		tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
		tabella.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);
		
		seleziona = new JButton();
		seleziona.setFocusable(false);
		seleziona.addActionListener(new SelezionaActionListener());
		seleziona.setToolTipText("Selezionare la prestazione");
		seleziona.setMnemonic(KeyEvent.VK_S);
		seleziona.setBounds(291, 325, 130, 30);
		getContentPane().add(seleziona);
		seleziona.setText("Seleziona");
		seleziona.setIcon(Costanti.ICONASELEZIONA);
		
		// Zeroing min, max and preferred width hides column 0 while keeping its value readable
		// through getValueAt.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		// The visible widths add up to 552 + 50 + 50 = 652 pixels. Horizontal scrolling is
		// disabled, so these columns must fit in the 670-pixel scroll pane together with the
		// vertical scrollbar, which is always shown.
		tabella.getColumnModel().getColumn(1).setMinWidth(552);
		tabella.getColumnModel().getColumn(1).setMaxWidth(552);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(552);
		tabella.getColumnModel().getColumn(2).setMinWidth(50);
		tabella.getColumnModel().getColumn(2).setMaxWidth(50);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(50);
		tabella.getColumnModel().getColumn(3).setMinWidth(50);
		tabella.getColumnModel().getColumn(3).setMaxWidth(50);
		tabella.getColumnModel().getColumn(3).setPreferredWidth(50);
		tabella.getTableHeader().setReorderingAllowed(false);
		
		// Preselecting the first row lets Seleziona work immediately; an empty list leaves nothing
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
	protected void save() throws Exception {}
	
	/**
	 * Returns the chosen Prestazione, or null if the dialog was closed without a selection.
	 */
	public Prestazione getPatologia() {
		return prestazione;
	}
}
