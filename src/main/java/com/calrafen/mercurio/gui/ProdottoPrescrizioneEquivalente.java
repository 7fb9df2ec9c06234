/*
 * Offers a choice between a prescribed Prodotto and a list of equivalent products, and getProdotto
 * returns the outcome. The current product appears in read-only fields at the top and the
 * alternatives in a read-only table below. Mantieni returns the current product and Cambia returns
 * the product of the selected row; a double click also triggers Cambia. Annulla hides the window
 * without setting a result. Each row carries its Prodotto in a hidden column 0, and the class text
 * is built by the same rule in the table model and in the constructor.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.util.UtilitaDouble;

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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class ProdottoPrescrizioneEquivalente extends Modal
{

	/**
	 * Hides the window without touching selezionato.
	 */
	private class AnnullaActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			setVisible(false);
		}
	}

	private class CambiaActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// With no row selected the click is ignored and the window stays open.
			if (tabella.getSelectedRow() < 0) return;
			selezionato = (Prodotto) tabella.getValueAt(tabella.getSelectedRow(), 0);
			setVisible(false);
		}
	}

	private class MantieniActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Returns the original product unchanged as the result.
			selezionato = prodotto;
			setVisible(false);
		}
	}

	private class TabellaMouseListener extends MouseAdapter
	{
		@Override
		public void mouseClicked(MouseEvent e)
		{
			// A double click is routed through the Cambia button.
			if (e.getClickCount() == 2) cambia.doClick();
		}
	}

	/**
	 * Read-only model over the list. Column 0 returns the Prodotto itself, which Cambia and the
	 * constructor read back; the other columns are display text.
	 */
	private class TabellaTableModel extends DefaultTableModel
	{

		private List<Prodotto> prodotti;

		public TabellaTableModel(List<Prodotto> prodotti)
		{
			this.prodotti = prodotti;
		}

		@Override
		public int getRowCount()
		{
			return (prodotti == null) ? 0 : prodotti.size();
		}

		@Override
		public int getColumnCount()
		{
			return 5;
		}

		@Override
		public String getColumnName(int columnIndex)
		{
			switch (columnIndex)
			{
				case 1:
				return "Farmaco / presidio sanitario";
				case 2:
				return "Prezzo";
				case 3:
				return "Prezzo SSN";
				case 4:
				return "Classe";
				default:
				return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			// The class label below is built on every call, whichever column is asked for.
			Prodotto prodotto = prodotti.get(rowIndex);
			// Builds the class label from the class code followed by the details of the
			// getNotaAifa note. The details are joined by commas, with a dash before them only
			// when the code is non-empty. For code X and details 1 and 4 the loop gives "X-1,4,",
			// and the substring drops the trailing comma to give "X-1,4". With no code and one
			// detail 13 the result is "13".
			String classe = (prodotto.getClasse() == null) ? "" : prodotto.getClasse().codice();
			if (prodotto.getNotaAifa() != null &&  prodotto.getNotaAifa().getDettaglio() != null && !prodotto.getNotaAifa().getDettaglio().isEmpty())
			{
				classe += classe.equals("") ? "" : "-";
				for (int i = 0 ; i < prodotto.getNotaAifa().getDettaglio().size() ; i++ )
				{
					classe += prodotto.getNotaAifa().getDettaglio().get(i) + ",";
				}
				// The detail list is non-empty here, so at least one comma was appended, and
				// cutting the last character removes exactly that comma.
				classe = classe.substring(0, classe.length() - 1);
			}
			
			switch (columnIndex)
			{
				case 1:
				return prodotto.getDescrizione();
				case 2:
				return UtilitaDouble.format(prodotto.getPrezzo(), 2);
				case 3:
				return UtilitaDouble.format(prodotto.getPrezzoSSN(), 2);
				case 4:
				return classe;
				default:
				return prodotto;
			}
		}

		@Override
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}
	}

	private class TabellaTableCellRenderer extends DefaultTableCellRenderer
	{
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Prices are right-aligned and the class is centred, like the classe field above the
			// table. Each uses a new opaque label that copies the default text and colours. These
			// are view indexes, which match the model because reordering is disabled.
			if ((column == 2) || (column == 3))
			{
				JLabel label = new JLabel(((JLabel) component).getText());
				label.setHorizontalAlignment(SwingConstants.TRAILING);
				label.setOpaque(true);
				label.setBackground(component.getBackground());
				label.setForeground(component.getForeground());
				component = label;
			}
			if (column == 4)
			{
				JLabel label = new JLabel(((JLabel) component).getText());
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setOpaque(true);
				label.setBackground(component.getBackground());
				label.setForeground(component.getForeground());
				component = label;
			}
			return component;
		}
	}

	/**
	 * Stays null unless Mantieni or Cambia sets it.
	 */
	private Prodotto selezionato = null;
	/**
	 * The product being replaced, kept so Mantieni can return it.
	 */
	private Prodotto prodotto;

	private JButton annulla;
	private JButton cambia;
	private JButton mantieni;
	private JTable tabella;
	private JScrollPane scrollPane;
	private JTextField classe;
	private JNumeroTextField prezzoSsn;
	private JNumeroTextField prezzo;
	private JTextField descrizione;

	public ProdottoPrescrizioneEquivalente(List<Prodotto> prodotti, Prodotto prodotto)
	{
		setSize(615, 385);
		setTitle("Farmaci / presidi sanitari equivalenti");
		getContentPane().setLayout(null);

		// The four read-only fields start at x 20, 317, 417 and 517 with widths 297, 100, 100 and
		// 50. These match the table's column widths, so each value sits above its column.
		descrizione = new JTextField();
		descrizione.setEditable(false);
		descrizione.setFocusable(false);
		descrizione.setBounds(20, 20, 297, 23);
		getContentPane().add(descrizione);

		prezzo = new JNumeroTextField();
		prezzo.setDecimali(2);
		prezzo.setEditable(false);
		prezzo.setFocusable(false);
		prezzo.setBounds(317, 20, 100, 23);
		getContentPane().add(prezzo);

		prezzoSsn = new JNumeroTextField();
		prezzoSsn.setDecimali(2);
		prezzoSsn.setEditable(false);
		prezzoSsn.setFocusable(false);
		prezzoSsn.setBounds(417, 20, 100, 23);
		getContentPane().add(prezzoSsn);

		classe = new JTextField();
		classe.setEditable(false);
		classe.setFocusable(false);
		classe.setHorizontalAlignment(SwingConstants.CENTER);
		classe.setBounds(517, 20, 50, 23);
		getContentPane().add(classe);

		scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(20, 45, 565, 250);
		getContentPane().add(scrollPane);

		tabella = new JTable();
		tabella.addMouseListener(new TabellaMouseListener());
		tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
		tabella.setRowHeight(23);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);

		mantieni = new JButton();
		mantieni.setFocusable(false);
		mantieni.addActionListener(new MantieniActionListener());
		mantieni.setMnemonic(KeyEvent.VK_M);
		mantieni.setText("Mantieni");
		mantieni.setBounds(100, 310, 130, 30);
		getContentPane().add(mantieni);

		cambia = new JButton();
		cambia.setFocusable(false);
		cambia.addActionListener(new CambiaActionListener());
		cambia.setMnemonic(KeyEvent.VK_C);
		cambia.setText("Cambia");
		cambia.setBounds(235, 310, 130, 30);
		getContentPane().add(cambia);

		annulla = new JButton();
		annulla.setFocusable(false);
		annulla.addActionListener(new AnnullaActionListener());
		annulla.setMnemonic(KeyEvent.VK_A);
		annulla.setText("Annulla");
		annulla.setBounds(370, 310, 130, 30);
		getContentPane().add(annulla);

		this.prodotto = prodotto;

		// Same class-label rule as in TabellaTableModel.getValueAt, so both must change together.
		String s = (prodotto.getClasse() == null) ? "" : prodotto.getClasse().codice();
		if (prodotto.getNotaAifa() != null && prodotto.getNotaAifa().getDettaglio() != null && !prodotto.getNotaAifa().getDettaglio().isEmpty())
		{
			s += s.equals("") ? "" : "-";
			for (int i = 0 ; i < prodotto.getNotaAifa().getDettaglio().size() ; i++ )
			{
				s += prodotto.getNotaAifa().getDettaglio().get(i) + ",";
			}
			s = s.substring(0, s.length() - 1);
		}

		descrizione.setText(prodotto.getDescrizione());
		prezzo.setValue(prodotto.getPrezzo());
		prezzoSsn.setValue(prodotto.getPrezzoSSN());
		classe.setText(s);

		// The model is set before the column widths, because setting it rebuilds the columns and
		// would discard their widths.
		tabella.setModel(new TabellaTableModel(prodotti));

		// Zero min, max and preferred width hides the column holding the Prodotto object.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

		tabella.getColumnModel().getColumn(1).setMinWidth(297);
		tabella.getColumnModel().getColumn(1).setMaxWidth(297);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(297);

		tabella.getColumnModel().getColumn(2).setMinWidth(100);
		tabella.getColumnModel().getColumn(2).setMaxWidth(100);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(100);

		tabella.getColumnModel().getColumn(3).setMinWidth(100);
		tabella.getColumnModel().getColumn(3).setMaxWidth(100);
		tabella.getColumnModel().getColumn(3).setPreferredWidth(100);

		tabella.getColumnModel().getColumn(4).setMinWidth(50);
		tabella.getColumnModel().getColumn(4).setMaxWidth(50);
		tabella.getColumnModel().getColumn(4).setPreferredWidth(50);

		tabella.getTableHeader().setReorderingAllowed(false);

		// Row 0 is the fallback selection when the current product is not in the list.
		if (tabella.getRowCount() > 0) tabella.setRowSelectionInterval(0, 0);

		for (int i = 0; i < tabella.getRowCount(); i++)
		{
			// A reference comparison, so only the same Prodotto instance matches. The loop does
			// not stop, so the last match stays selected.
			if (tabella.getValueAt(i, 0) == prodotto)
			{
				tabella.setRowSelectionInterval(i, i);
				tabella.scrollRectToVisible(tabella.getCellRect(tabella.getSelectedRow(), 0, true));
			}
		}
	}

	@Override
	protected boolean isUnsaved()
	{
		return false;
	}

	@Override
	protected void save() throws Exception
	{
	}

	public Prodotto getProdotto()
	{
		return selezionato;
	}
}
