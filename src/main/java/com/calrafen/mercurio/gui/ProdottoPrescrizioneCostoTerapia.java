/*
 * Shows a list of PosologiaMedia entries for one therapeutic indication as a read-only table and
 * lets the user pick one, which getPosologiaMedia then returns. The constructor builds the layout,
 * installs the table model, fixes the column widths and preselects the row whose base product is
 * the given Prodotto. Each row keeps its PosologiaMedia object in a hidden column 0. Both the
 * Seleziona button and the preselection loop read that column back, and a double click on the
 * table goes through the same button.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PosologiaMediaManager;
import com.calrafen.mercurio.model.IndicazioneTerapeutica;
import com.calrafen.mercurio.model.PosologiaMedia;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaInteger;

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
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class ProdottoPrescrizioneCostoTerapia extends Modal
{

	/**
	 * Stores the PosologiaMedia of the selected row, or null when no row is selected, then hides
	 * the window.
	 */
	private class SelezionaActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			selezionata = (tabella.getSelectedRow() < 0) ? null : (PosologiaMedia) tabella.getValueAt(tabella.getSelectedRow(), 0);
			setVisible(false);
		}
	}

	private class TabellaMouseListener extends MouseAdapter
	{
		@Override
		public void mouseClicked(MouseEvent e)
		{
			// A double click reuses the Seleziona button, so both paths share one selection rule.
			if (e.getClickCount() == 2) seleziona.doClick();
		}
	}

	/**
	 * Read-only model over the given list. Column 0 returns the PosologiaMedia itself and is
	 * hidden by the constructor; the other columns return formatted text.
	 */
	private class TabellaTableModel extends DefaultTableModel
	{

		private List<PosologiaMedia> posologieMedie;

		public TabellaTableModel(List<PosologiaMedia> posologieMedie)
		{
			this.posologieMedie = posologieMedie;
		}

		@Override
		public int getRowCount()
		{
			// A null list gives an empty table, so getValueAt is never reached with it.
			return (posologieMedie == null) ? 0 : posologieMedie.size();
		}

		@Override
		public int getColumnCount()
		{
			return 7;
		}

		@Override
		public String getColumnName(int columnIndex)
		{
			switch (columnIndex)
			{
				case 1:
				return "Peso";
				case 2:
				return "ATC";
				case 3:
				return "Farmaco / presidio sanitario";
				case 4:
				return "Costo";
				case 5:
				return "U. Die";
				case 6:
				return "Giorni";
				default:
				return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			PosologiaMedia posologiaMedia = posologieMedie.get(rowIndex);
			switch (columnIndex)
			{
				case 1:
				return UtilitaInteger.format(posologiaMedia.getPeso());
				case 2:
				// An entry without an ATC shows an empty cell instead of failing.
				return (posologiaMedia.getProdottoBase().getAtc() == null) ? null : posologiaMedia.getProdottoBase()
						.getAtc()
						.getDescrizione();
				case 3:
				return posologiaMedia.getProdottoBase().getDescrizione();
				case 4:
				// The cost is recomputed through PosologiaMediaManager each time the cell is
				// rendered; it is not cached.
				return UtilitaDouble.format(PosologiaMediaManager.costoTerapia(posologiaMedia), 2);
				case 5:
				return UtilitaDouble.format(posologiaMedia.getUnitaDie(), 2);
				case 6:
				return UtilitaInteger.format(posologiaMedia.getDurata());
				default:
				return posologiaMedia;
			}
		}

		@Override
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}
	}

	/**
	 * Right-aligns the numeric columns (weight, cost, daily units, days) by swapping the default
	 * label for a new one with the same text and colours. Opaque is needed for the selection
	 * background to show. The indexes are view indexes; they match the model only because column
	 * reordering is disabled in the constructor.
	 */
	private class TabellaTableCellRenderer extends DefaultTableCellRenderer
	{
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if ((column == 1) || (column == 4) || (column == (5)) || (column == (6)))
			{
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

	/**
	 * Set only by Seleziona, so closing the window any other way leaves getPosologiaMedia
	 * returning null.
	 */
	private PosologiaMedia selezionata = null;

	private JButton seleziona;
	private JTable tabella;
	private JScrollPane scrollPane;

	public ProdottoPrescrizioneCostoTerapia(List<PosologiaMedia> posologieMedie, IndicazioneTerapeutica indicazioneTerapeutica, Prodotto prodotto)
	{
		setSize(920, 660);
		setTitle(indicazioneTerapeutica.getDescrizione());
		getContentPane().setLayout(null);

		scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(20, 20, 870, 550);
		getContentPane().add(scrollPane);

		tabella = new JTable();
		tabella.addMouseListener(new TabellaMouseListener());
		tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
		tabella.setRowHeight(23);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);

		seleziona = new JButton();
		seleziona.setToolTipText("Selezionare il farmaco / presidio sanitario");
		seleziona.setFocusable(false);
		seleziona.addActionListener(new SelezionaActionListener());
		seleziona.setMnemonic(KeyEvent.VK_S);
		seleziona.setText("Seleziona");
		seleziona.setBounds(390, 585, 130, 30);
		getContentPane().add(seleziona);
		seleziona.setIcon(Costanti.ICONASELEZIONA);

		// The model must be set before the column widths below, because setting it rebuilds the
		// table's columns and would drop those settings.
		tabella.setModel(new TabellaTableModel(posologieMedie));

		// Pinning min, max and preferred width to 0 hides the column that holds the PosologiaMedia
		// object, while getValueAt can still read it.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

		// The visible columns are locked to 52, 300, 300, 100, 50 and 50 pixels, 852 in all,
		// inside the 870-pixel scroll pane whose horizontal bar is disabled.
		tabella.getColumnModel().getColumn(1).setMinWidth(52);
		tabella.getColumnModel().getColumn(1).setMaxWidth(52);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(52);

		tabella.getColumnModel().getColumn(2).setMinWidth(300);
		tabella.getColumnModel().getColumn(2).setMaxWidth(300);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(300);

		tabella.getColumnModel().getColumn(3).setMinWidth(300);
		tabella.getColumnModel().getColumn(3).setMaxWidth(300);
		tabella.getColumnModel().getColumn(3).setPreferredWidth(300);

		tabella.getColumnModel().getColumn(4).setMinWidth(100);
		tabella.getColumnModel().getColumn(4).setMaxWidth(100);
		tabella.getColumnModel().getColumn(4).setPreferredWidth(100);

		tabella.getColumnModel().getColumn(5).setMinWidth(50);
		tabella.getColumnModel().getColumn(5).setMaxWidth(50);
		tabella.getColumnModel().getColumn(5).setPreferredWidth(50);

		tabella.getColumnModel().getColumn(6).setMinWidth(50);
		tabella.getColumnModel().getColumn(6).setMaxWidth(50);
		tabella.getColumnModel().getColumn(6).setPreferredWidth(50);

		tabella.getTableHeader().setReorderingAllowed(false);

		// Row 0 is selected first, as a fallback for when no row matches the given product.
		if (tabella.getRowCount() > 0) tabella.setRowSelectionInterval(0, 0);

		for (int i = 0; i < tabella.getRowCount(); i++)
		{
			// Compares by reference, so only the same Prodotto instance matches. The loop does not
			// stop at a match, so with several matches the last one stays selected.
			if (((PosologiaMedia) tabella.getValueAt(i, 0)).getProdottoBase() == prodotto)
			{
				tabella.setRowSelectionInterval(i, i);
				// Scrolls so a preselected row beyond the first screen is visible.
				tabella.scrollRectToVisible(tabella.getCellRect(tabella.getSelectedRow(), 0, true));
			}
		}
	}

	/**
	 * Nothing here can be edited, so there is never unsaved data and save has nothing to do.
	 */
	@Override
	protected boolean isUnsaved()
	{
		return false;
	}

	@Override
	protected void save() throws Exception
	{
	}

	public PosologiaMedia getPosologiaMedia()
	{
		return selezionata;
	}
}
