/*
 * Lists the user's custom medicines and lets them be added, edited or deleted. Text typed in the
 * search field is sent to ProdottoAggiuntivoManager.staticManager, and the matches fill a
 * two-column table. The first column is hidden and holds each ProdottoAggiuntivo object. Insert
 * and edit each open a ProdottoGestione window with this list registered as its listener, so a
 * successful save reruns the search and refreshes the rows. A key listener registered on the whole
 * Toolkit for as long as the form exists lets Enter and the arrow keys drive the table from any
 * field.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ProdottoAggiuntivoManager;
import com.calrafen.mercurio.model.ProdottoAggiuntivo;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class ProdottoElenco extends Form implements ProdottoGestione.ProdottoListener {

	@SuppressWarnings("serial")
	private class EliminaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			elimina();
		}

	}

	@SuppressWarnings("serial")
	private class ModificaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			modifica();
		}

	}

	@SuppressWarnings("serial")
	private class InserisciActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			inserisci();
		}

	}

	@SuppressWarnings("serial")
	private class RicercaDocumentListener implements DocumentListener {

		/**
		 * Plain text fields report typing through insertUpdate and removeUpdate, so attribute-only
		 * changes here leave the results as they are.
		 */
		@Override
		public void changedUpdate(DocumentEvent e) {

		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			ricerca();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			ricerca();
		}

	}

	/**
	 * Any double-click on the table goes through the Modifica button, so it gets the same check
	 * that a row is selected.
	 */
	private class TabellaMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() == 2) {
				modifica.doClick();
			}
		}

	}

	/**
	 * Insert and Delete on the table use doClick, which runs the buttons' action listeners even
	 * though the buttons cannot take focus.
	 */
	private class TabellaKeyListener extends KeyAdapter {

		@Override
		public void keyPressed(KeyEvent e) {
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

	@SuppressWarnings("serial")
	private class TabellaTableModel extends DefaultTableModel {

		/**
		 * A null list means no search has been run or the query is too short, and it shows as zero
		 * rows.
		 */
		List<ProdottoAggiuntivo> prodottiAggiuntivi;

		public void setProdottiAggiuntivi(List<ProdottoAggiuntivo> prodottiAggiuntivi) {
			this.prodottiAggiuntivi = prodottiAggiuntivi;
			// Only the rows change here and not the column structure, so the widths set on the
			// columns in the constructor stay in place.
			fireTableDataChanged();
		}

		@Override
		public int getRowCount() {
			return prodottiAggiuntivi == null ? 0 : prodottiAggiuntivi.size();
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int columnIndex) {
			// Column 0 is the hidden object column, so its header text is never seen.
			switch (columnIndex) {
			case 1:
				return "Farmaci personalizzati";
			default:
				return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// JTable asks only for rows below getRowCount, so the list is not null whenever this
			// method is called.
			ProdottoAggiuntivo prodottoAggiuntivo = prodottiAggiuntivi.get(rowIndex);
			switch (columnIndex) {
			case 1:
				return prodottoAggiuntivo.getDescrizione();
			default:
				return prodottoAggiuntivo;
			}
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}

	}

	private AWTEventListener awtEventListener;
	private JButton elimina;
	private JButton modifica;
	private JButton inserisci;
	private JTable tabella;
	private JScrollPane scrollPane;
	private JLabel labelRicerca;
	private JTextField ricerca;

	public ProdottoElenco() {
		super(false);
		setSize(450, 500);
		setTitle("Farmaci personalizati");
		getContentPane().setLayout(null);
		// the focus never leaves the search field when tabbing
		setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {

			@Override
			public Component getComponentAfter(Container aContainer, Component aComponent) {
				if (aComponent == ricerca) {
					return ricerca;
				} else {
					return super.getComponentAfter(aContainer, aComponent);
				}
			}

			@Override
			public Component getComponentBefore(Container aContainer, Component aComponent) {
				if (aComponent == ricerca) {
					return ricerca;
				} else {
					return super.getComponentBefore(aContainer, aComponent);
				}
			}

		});
		{
			ricerca = new JTextField();
			getContentPane().add(ricerca);
			ricerca.setBounds(70, 20, 350, 23);
			// Every insert or delete in the field runs a new search right away.
			ricerca.getDocument().addDocumentListener(new RicercaDocumentListener());
		}
		{
			labelRicerca = new JLabel();
			// Because of setLabelFor, Alt+R moves focus to the search field.
			labelRicerca.setDisplayedMnemonic(KeyEvent.VK_R);
			getContentPane().add(labelRicerca);
			labelRicerca.setLabelFor(ricerca);
			labelRicerca.setText("Ricerca");
			labelRicerca.setBounds(20, 19, 50, 23);
		}
		{
			scrollPane = new JScrollPane();
			scrollPane.setBounds(20, 55, 400, 355);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			getContentPane().add(scrollPane);
			{
				tabella = new JTable();
				tabella.addMouseListener(new TabellaMouseListener());
				tabella.addKeyListener(new TabellaKeyListener());
				// Setting the model creates the two columns, so this step has to come before the
				// getColumn calls below.
				tabella.setModel(new TabellaTableModel());
				tabella.setRowHeight(23);
				tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				scrollPane.setViewportView(tabella);
				{
					// hidden column holding the ProdottoAggiuntivo object
					TableColumn column = tabella.getColumnModel().getColumn(0);
					// A width of 0 keeps the object out of view, while getValueAt(row, 0) can
					// still return it for modifica and elimina.
					column.setMinWidth(0);
					column.setMaxWidth(0);
					column.setPreferredWidth(0);
				}
				{
					TableColumn column = tabella.getColumnModel().getColumn(1);
					// Minimum, maximum and preferred widths are all equal, which stops the user
					// from resizing the visible column.
					column.setMinWidth(382);
					column.setMaxWidth(382);
					column.setPreferredWidth(382);
				}
				{
					JTableHeader tableHeader = tabella.getTableHeader();
					// modifica reads column 0 through the view and elimina reads it through the
					// model. Turning off reordering keeps the two indexes the same, and no row
					// sorter is installed, so view rows also match model rows.
					tableHeader.setReorderingAllowed(false);
				}
			}
		}
		{
			inserisci = new JButton();
			inserisci.addActionListener(new InserisciActionListener());
			inserisci.setToolTipText("Inserire un farmaco personalizzato");
			inserisci.setMnemonic(KeyEvent.VK_N);
			// None of the buttons can take focus, so focus stays on the search field or the table.
			// The buttons are reached by mnemonic, mouse or the key handlers.
			inserisci.setFocusable(false);
			inserisci.setText("Inserisci");
			inserisci.setBounds(20, 425, 130, 30);
			getContentPane().add(inserisci);
			inserisci.setIcon(Costanti.ICONANUOVO);
		}
		{
			modifica = new JButton();
			modifica.addActionListener(new ModificaActionListener());
			modifica.setToolTipText("Modificare un farmaco personalizzato");
			modifica.setMnemonic(KeyEvent.VK_M);
			modifica.setFocusable(false);
			modifica.setText("Modifica");
			modifica.setBounds(155, 425, 130, 30);
			getContentPane().add(modifica);
			modifica.setIcon(Costanti.ICONAMODIFICA);
		}
		{
			elimina = new JButton();
			elimina.addActionListener(new EliminaActionListener());
			elimina.setToolTipText("Eliminare un farmaco personalizzato");
			elimina.setMnemonic(KeyEvent.VK_E);
			elimina.setFocusable(false);
			elimina.setText("Elimina");
			elimina.setBounds(290, 425, 130, 30);
			getContentPane().add(elimina);
			elimina.setIcon(Costanti.ICONAELIMINA);
		}
		// global key handling while this form is selected: Enter edits, arrows move the table selection
		awtEventListener = new AWTEventListener() {

			@Override
			public void eventDispatched(AWTEvent event) {
				// The listener is registered with KEY_EVENT_MASK only, so every event that arrives
				// here is a KeyEvent.
				KeyEvent key = (KeyEvent) event;
				// The Toolkit sends key events from all windows, so isSelected() limits the
				// handling to times when this form is the selected one.
				if (isSelected() && key.getID() == KeyEvent.KEY_PRESSED) {
					// Enter edits whatever component has focus, and modifica shows a message if no
					// row is selected.
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						modifica.doClick();
					} else if (getFocusOwner() != null && getFocusOwner() != tabella && !(getFocusOwner() instanceof JComboBox) && !(getFocusOwner().getParent() instanceof JComboBox)) {
						switch (key.getKeyCode()) {
						case KeyEvent.VK_DOWN:
							scorri(true);
							break;
						case KeyEvent.VK_UP:
							scorri(false);
							break;
						}
					}
				}
			}

		};
		Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
	}

	@Override
	protected boolean isUnsaved() {
		return false;
	}

	@Override
	protected void save() throws Exception {

	}

	@Override
	public void dispose() {
		// The Toolkit keeps a reference to the global listener, so it has to be removed here.
		// Otherwise it would keep handling keys after the form closes.
		Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
		super.dispose();
	}

	@Override
	public void prodottoChanged(AWTEvent e) {
		// The event is ignored, so elimina can pass null. The list is refreshed by rerunning the
		// current search.
		ricerca();
	}

	/**
	 * With no selection, either direction selects row 0. The selection stops at the ends: with 5
	 * rows and row 4 selected, moving down keeps row 4.
	 */
	private void scorri(boolean giu) {
		if (tabella.getRowCount() > 0) {
			if (tabella.getSelectedRow() < 0) {
				tabella.setRowSelectionInterval(0, 0);
			} else {
				if (giu) {
					if (tabella.getSelectedRow() < tabella.getRowCount() - 1) {
						tabella.setRowSelectionInterval(tabella.getSelectedRow() + 1, tabella.getSelectedRow() + 1);
					}
				} else {
					if (tabella.getSelectedRow() > 0) {
						tabella.setRowSelectionInterval(tabella.getSelectedRow() - 1, tabella.getSelectedRow() - 1);
					}
				}
			}
			// Scrolls the viewport so the selected row stays visible as the arrow keys move past
			// the visible area.
			tabella.scrollRectToVisible(tabella.getCellRect(tabella.getSelectedRow(), 0, true));
		}
	}

	private void inserisci() {
		// No product is passed, so the window works on a new one. Registering this list means the
		// new product appears once it is saved.
		ProdottoGestione prodottoGestione = new ProdottoGestione();
		prodottoGestione.addProdottoListener(this);
		prodottoGestione.setVisible(true);
	}

	private void modifica() {
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un farmaco personalizzato!", "Farmaci personalizati", 0);
		} else {
			// The edit window gets the object from hidden column 0, not the description text shown
			// in column 1.
			ProdottoGestione prodottoGestione = new ProdottoGestione((ProdottoAggiuntivo) tabella.getValueAt(tabella.getSelectedRow(), 0));
			prodottoGestione.addProdottoListener(this);
			prodottoGestione.setVisible(true);
		}
	}

	private void elimina() {
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un farmaco personalizzato!", "Farmaci personalizati", 0);
		} else {
			// Deletion goes ahead only when siNo returns 0.
			if (MessageBox.siNo("Eliminare il farmaco personalizzato?", "Farmaci personalizati", 3) == 0) {
				try {
					new ProdottoAggiuntivoManager((ProdottoAggiuntivo) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).elimina();
					// Refreshes the list only after a successful delete. If elimina throws, the
					// rows stay as they are and the error message is shown instead.
					prodottoChanged(null);
				} catch (Exception e) {
					MessageBox.ok("Si è verificato un errore nell'eliminazione del farmaco personalizzato!", "Farmaci personalizati", 0);
				}
			}
		}
	}

	private void ricerca() {
		((TabellaTableModel) tabella.getModel()).setProdottiAggiuntivi(ricerca.getText().trim().length() < 3 ? null : ProdottoAggiuntivoManager.staticManager.getByDescrizione(ricerca.getText()));
		// Selecting the first match means Enter or the Modifica button can edit it straight away.
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
	}

}
