/*
 * Shows a patient's allergies in a read-only three-column table and lets the user add, edit or
 * delete them. The table model reads the patient's allergy list on every call, and its hidden
 * column 0 holds the Allergia object itself, so edit and delete can recover it from the selected
 * row. Insert opens a popup menu whose two items open an AllergiaRicerca form in mode 0 or 1, edit
 * opens AllergiaGestione on the selected allergy, and delete goes through AllergiaManager. This
 * form registers itself as listener on the child forms, and each change notification refreshes the
 * table and selects the first row again.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AllergiaManager;
import com.calrafen.mercurio.model.Allergia;
import com.calrafen.mercurio.model.Paziente;

import java.awt.AWTEvent;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * One allergiaChanged method serves as the callback for both the edit form and the search form.
 */
public class AllergiaElenco extends Form implements AllergiaGestione.AllergiaListener, AllergiaRicerca.AllergiaListener {

	private Paziente paziente;

	private JMenuItem inserisciAtc;
	private JMenuItem inserisciProdotto;
	private JPopupMenu inserisciMenu;

	private JTable tabella;
	private JScrollPane scrollPane;

	private JButton elimina;
	private JButton modifica;
	private JButton inserisci;

	/**
	 * Changes are saved by the child forms or by AllergiaManager, so the list never holds unsaved
	 * data of its own, and save has nothing to do.
	 */
	@Override
	protected boolean isUnsaved() {
		return false;
	}

	@Override
	protected void save() throws Exception {
	}

	public AllergiaElenco(Paziente paziente) {

		// ###################################
		// Costruzione della GUI
		setSize(550, 330);
		setTitle("Allergie");

		// Null layout: every component below is placed with absolute bounds.
		getContentPane().setLayout(null);

		scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 20, 500, 220);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		getContentPane().add(scrollPane);

		tabella = new JTable();
		tabella.addMouseListener(new TabellaMouseListener());
		tabella.addKeyListener(new TabellaKeyListener());
		// The model gets the constructor argument directly, because this.paziente is assigned only
		// later.
		tabella.setModel(new TabellaTableModel(paziente));
		tabella.setRowHeight(23);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);

		inserisci = new JButton();
		inserisci.addActionListener(new InserisciActionListener());
		inserisci.setToolTipText("Inserire un'allergia");
		inserisci.setMnemonic(KeyEvent.VK_N);
		inserisci.setFocusable(false);
		inserisci.setText("Inserisci");
		inserisci.setBounds(70, 255, 130, 30);
		getContentPane().add(inserisci);
		inserisci.setIcon(Costanti.ICONANUOVO);

		modifica = new JButton();
		modifica.addActionListener(new ModificaActionListener());
		modifica.setToolTipText("Modificare un'allergia");
		modifica.setMnemonic(KeyEvent.VK_M);
		modifica.setFocusable(false);
		modifica.setText("Modifica");
		modifica.setBounds(205, 255, 130, 30);
		getContentPane().add(modifica);
		modifica.setIcon(Costanti.ICONAMODIFICA);

		elimina = new JButton();
		elimina.addActionListener(new EliminaActionListener());
		elimina.setToolTipText("Eliminare un'allergia");
		elimina.setMnemonic(KeyEvent.VK_E);
		elimina.setFocusable(false);
		elimina.setText("Elimina");
		elimina.setBounds(340, 255, 130, 30);
		getContentPane().add(elimina);
		elimina.setIcon(Costanti.ICONAELIMINA);

		inserisciMenu = new JPopupMenu();

		inserisciAtc = new JMenuItem();
		inserisciAtc.setText("Da ATC ...");
		inserisciAtc.addActionListener(new AllergiaActionListener());
		inserisciAtc.setFont(inserisciAtc.getFont().deriveFont(Font.ITALIC));
		inserisciMenu.add(inserisciAtc);

		inserisciProdotto = new JMenuItem();
		inserisciProdotto.setText("Da farmaco / presidio sanitario ...");
		inserisciProdotto.addActionListener(new AllergiaActionListener());
		inserisciProdotto.setFont(inserisciAtc.getFont().deriveFont(Font.ITALIC));
		inserisciMenu.add(inserisciProdotto);

		// Fine della costruzione della GUI
		// ###################################

		this.paziente = paziente;

		// Column 0 carries the Allergia object for lookups and is collapsed to zero width. The
		// visible widths, 80 + 402 = 482, fit the 500-pixel scroll pane beside its always-shown
		// vertical scrollbar.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

		tabella.getColumnModel().getColumn(1).setMinWidth(80);
		tabella.getColumnModel().getColumn(1).setMaxWidth(80);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(80);

		tabella.getColumnModel().getColumn(2).setMinWidth(402);
		tabella.getColumnModel().getColumn(2).setMaxWidth(402);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(402);

		// Fixing the column order keeps view column 0 equal to model column 0, which modifica
		// relies on.
		tabella.getTableHeader().setReorderingAllowed(false);

		// Selecting the first row lets the Delete key and the Modifica button act at once, without
		// a click.
		if (tabella.getRowCount() > 0)
			tabella.setRowSelectionInterval(0, 0);

	}

	private class TabellaTableModel extends DefaultTableModel {

		private Paziente paziente;

		public TabellaTableModel(Paziente paziente) {
			this.paziente = paziente;
		}

		public int getRowCount() {
			// A null patient or a null list gives zero rows, so getValueAt is never reached with a
			// null list.
			return paziente != null && paziente.getAllergie() != null ? paziente.getAllergie().size() : 0;
		}

		public int getColumnCount() {
			return 3;
		}

		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "ATC";
				case 2:
					return "Descrizione";
				default:
					return "*";
			}
		}

		/**
		 * Rows map one-to-one to indexes in the patient's list. Column 0, and any index other than
		 * 1 or 2, returns the Allergia itself.
		 */
		public Object getValueAt(int rowIndex, int columnIndex) {
			Allergia allergia = paziente.getAllergie().get(rowIndex);
			switch (columnIndex) {
				case 1:
					return allergia.getAtc().getCodice();
				case 2:
					return allergia.getAtc().getDescrizione();
				default:
					return allergia;
			}
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}

	}

	private class TabellaMouseListener extends MouseAdapter {

		public void mouseClicked(MouseEvent e) {
			// A double-click goes through the Modifica button, so it gets the same empty-selection
			// check.
			if (e.getClickCount() == 2)
				modifica.doClick();
		}

	}

	private class TabellaKeyListener extends KeyAdapter {

		public void keyPressed(KeyEvent e) {
			// Insert and Delete keys call doClick, so they follow the same path as the buttons,
			// including the delete confirmation.
			switch (e.getKeyCode()) {
				case KeyEvent.VK_INSERT:
					inserisci.doClick();
					break;
				case KeyEvent.VK_DELETE:
					elimina.doClick();
					break;
			}
		}

	}

	private class InserisciActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// The menu opens just under the button: y equals the button height, 30 pixels with the
			// bounds set above.
			inserisciMenu.show(inserisci, 0, inserisci.getSize().height);
		}

	}

	private class AllergiaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// The source is compared by identity, and any source other than inserisciAtc selects
			// mode 1.
			if (e.getSource() == inserisciAtc)
				inserisci(0);
			else
				inserisci(1);
		}

	}

	/**
	 * Called by the child forms after a save, and by elimina with null; the event is not read.
	 * fireTableDataChanged makes the table ask the live list for its size again.
	 */
	public void allergiaChanged(java.awt.AWTEvent e) {
		((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
		if (tabella.getRowCount() > 0)
			tabella.setRowSelectionInterval(0, 0);
	}

	private void inserisci(int tipo) {
		AllergiaRicerca allergiaRicerca = new AllergiaRicerca(paziente, tipo);
		allergiaRicerca.addAllergiaListener(this);
		allergiaRicerca.setVisible(true);
	}

	private void modifica() {
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un'allergia!", "Allergie", 0);
			return;
		}
		// Reads through the view with column 0. This is valid only because column reordering is
		// disabled.
		AllergiaGestione allergiaGestione = new AllergiaGestione((Allergia) tabella.getValueAt(tabella.getSelectedRow(), 0));
		allergiaGestione.addAllergiaListener(this);
		allergiaGestione.setVisible(true);
	}

	private class ModificaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			modifica();
		}

	}

	private void elimina() {

		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un'allergia!", "Allergie", 0);
			return;
		}

		if (MessageBox.siNo("Eliminare l'allergia selezionata?", "Allergie", 3) == 0) {
			try {
				// Takes the row index from the selection straight to the model, which holds
				// because no sorter is installed. The table is refreshed only if the deletion
				// succeeds; any exception shows a generic message instead.
				new AllergiaManager((Allergia) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).elimina();
				allergiaChanged(null);
			} catch (Exception e) {
				MessageBox.ok("Si è verificato un errore nell'eliminazione dell'allergia!", "Allergie", 0);
			}
		}
	}

	private class EliminaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			elimina();
		}

	}
}
