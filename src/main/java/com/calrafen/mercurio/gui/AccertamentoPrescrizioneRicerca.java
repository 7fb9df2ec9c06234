/*
 * Lists the patient's prescribed examinations and lets the user pick one. The list comes from a
 * PazienteManager that is built for the patient on first use. Typing in the search field selects
 * the first row whose description contains the text, ignoring case, and the repeat button
 * continues the search from the row after the current one. Double click, Enter and the Seleziona
 * button all end in SelezionaActionListener, which stores the selected row's object and hides the
 * dialog; the caller then reads it with getAccertamentoPrescritto. A key listener for the whole
 * toolkit is added in the constructor and removed only in dispose.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class AccertamentoPrescrizioneRicerca extends Modal {

	/**
	 * Result of the dialog; it stays null unless Seleziona runs while a row is selected.
	 */
	private AccertamentoPrescritto accertamentoPrescritto;
	private Paziente paziente;
	/**
	 * Created on first use by getPazienteManager, not in the constructor.
	 */
	private PazienteManager pazienteManager;

	/**
	 * Kept in a field so dispose can unregister this same listener instance from the default
	 * toolkit.
	 */
	private AWTEventListener awtEventListener;

	private JTable tabella;
	private JButton seleziona;
	private JScrollPane scrollPane;
	private JButton prossimo;
	private JTextField ricerca;

	private class SelezionaActionListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			if (tabella.getSelectedRowCount() > 0) {
				// getSelectedRow returns the first selected row, so when several rows are selected
				// only the topmost one is kept; column 0 holds the object itself, so the cast
				// holds.
				accertamentoPrescritto = (AccertamentoPrescritto) tabella.getValueAt(tabella.getSelectedRow(), 0);
				setVisible(false);
			} else {
				MessageBox.ok("Selezionare un accertamento prescritto!", "Accertamenti prescritti", 0);
			}
		}

	}

	private class TabellaMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(final MouseEvent e) {
			// A double click goes through the button, so it passes the same empty-selection check
			// as a click on Seleziona.
			if (e.getClickCount() == 2) {
				seleziona.doClick();
			}
		}

	}

	protected class ProssimoActionListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			// With nothing selected, getSelectedRow is -1, so the search starts again from row 0.
			// Example: with rows "Emocromo", "Glicemia", "Emoglobina" and the text "emo", typing
			// selects row 0; this button then searches from row 1 and selects row 2.
			ricerca(tabella.getSelectedRow() + 1);
		}

	}

	private class RicercaDocumentListener implements DocumentListener {

		/**
		 * Attribute changes do not alter the text, so only insertions and removals run the search
		 * again.
		 */
		@Override
		public void changedUpdate(final DocumentEvent e) {
		}

		@Override
		public void insertUpdate(final DocumentEvent e) {
			// Each edit searches again from the top, not from the current row.
			ricerca(0);
		}

		@Override
		public void removeUpdate(final DocumentEvent e) {
			ricerca(0);
		}
	}

	/**
	 * Column 0 returns the whole object and column 1 a lowercase copy of the description. The
	 * constructor gives both zero width, so they serve only selection and searching.
	 */
	private class TabellaTableModel extends DefaultTableModel {

		private List<AccertamentoPrescritto> accertamenti;

		public TabellaTableModel() {
			// The manager is queried once here, so the rows are a snapshot taken when the dialog
			// is built.
			accertamenti = getPazienteManager().getAccertamentiPrescritti();
		}

		/**
		 * @see javax.swing.table.DefaultTableModel#getRowCount()
		 */
		@Override
		public int getRowCount() {
			// If the manager returns null, the table is simply empty.
			return accertamenti == null ? 0 : accertamenti.size();
		}

		/**
		 * @see javax.swing.table.DefaultTableModel#getColumnCount()
		 */
		@Override
		public int getColumnCount() {
			return 4;
		}

		/**
		 * @see javax.swing.table.DefaultTableModel#getColumnName(int)
		 */
		@Override
		public String getColumnName(final int columnIndex) {
			switch (columnIndex) {
				case 2:
					return "Accertamento";
				case 3:
					return "Data";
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
			final AccertamentoPrescritto accertamento = accertamenti.get(rowIndex);
			switch (columnIndex) {
				case 1:
					return accertamento.getAccertamento().getDescrizione().toLowerCase();
				case 2:
					return accertamento.getAccertamento().getDescrizione();
				case 3:
					return UtilitaDate.formatDataNormale(accertamento.getDataPrescrizione());
				default:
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
	public AccertamentoPrescrizioneRicerca(final Paziente paziente) {
		// The layout is null, so every component below sits at fixed pixel bounds and does not
		// move when the dialog is resized.
		setBounds(100, 100, 800, 600);
		setTitle("Ricerca accertamento prescritto");
		getContentPane().setLayout(null);
		{
			ricerca = new JTextField();
			ricerca.setBounds(20, 20, 622, 23);
			getContentPane().add(ricerca);
			ricerca.getDocument().addDocumentListener(new RicercaDocumentListener());
		}
		{
			prossimo = new JButton();
			prossimo.addActionListener(new ProssimoActionListener());
			prossimo.setToolTipText("Trova successivo");
			prossimo.setFocusable(false);
			prossimo.setBounds(645, 20, 23, 23);
			getContentPane().add(prossimo);
			prossimo.setIcon(Costanti.ICONARIPETIRICERCA);
		}
		{
			scrollPane = new JScrollPane();
			scrollPane.setBounds(20, 45, 750, 465);
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			getContentPane().add(scrollPane, BorderLayout.CENTER);
			{
				tabella = new JTable();
				tabella.addMouseListener(new TabellaMouseListener());
				tabella.setRowHeight(23);
				tabella.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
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

		// This must be set before the model is created on the next line, because the model's
		// constructor calls getPazienteManager, which builds the manager from this field.
		this.paziente = paziente;

		// Setting the model creates the table's columns from it, so the width settings below must
		// come after this line.
		tabella.setModel(new TabellaTableModel());
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabella.getColumnModel().getColumn(1).setMinWidth(0);
		tabella.getColumnModel().getColumn(1).setMaxWidth(0);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(0);
		// The visible columns take 647 plus 85, that is 732 pixels, inside the 750-pixel scroll
		// pane.
		tabella.getColumnModel().getColumn(2).setMinWidth(647);
		tabella.getColumnModel().getColumn(2).setMaxWidth(647);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(647);
		tabella.getColumnModel().getColumn(3).setMinWidth(85);
		tabella.getColumnModel().getColumn(3).setMaxWidth(85);
		tabella.getColumnModel().getColumn(3).setPreferredWidth(85);
		tabella.getTableHeader().setReorderingAllowed(false);

		// Preselecting the first row lets Enter confirm at once; with an empty list nothing is
		// selected and Seleziona shows the warning.
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}

		awtEventListener = new AWTEventListener() {
			@Override
			public void eventDispatched(final AWTEvent event) {
				// The cast holds because the listener is registered only for KEY_EVENT_MASK.
				final KeyEvent key = (KeyEvent) event;
				// The listener receives key events dispatched anywhere through the toolkit, so it
				// acts only while isSelected() is true and only on key presses.
				if (isSelected() && key.getID() == KeyEvent.KEY_PRESSED) {
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter confirms from any component, the search field included.
						seleziona.doClick();
					} else if (getFocusOwner() != null && getFocusOwner() != tabella &&
							!(getFocusOwner() instanceof JComboBox) &&
							!(getFocusOwner().getParent() instanceof JComboBox)) {
						// Up and down keys move the table selection through scorri only when focus
						// is outside the table and outside combo boxes, which keep their own arrow
						// handling. This lets the user browse rows while typing in the search
						// field.
						switch (key.getKeyCode()) {
							case KeyEvent.VK_UP:
								scorri(false);
								break;
							case KeyEvent.VK_DOWN:
								scorri(true);
								break;
							default:
								break;
						}
					}
				}
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);

	}

	@Override
	public void dispose() {
		// Removing the listener here balances its registration in the constructor; otherwise it
		// would stay attached to the toolkit after the dialog is gone.
		Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
		super.dispose();
	}

	/**
	 * @see com.calrafen.mercurio.gui.Modal#isUnsaved()
	 */
	@Override
	protected boolean isUnsaved() {
		// The dialog edits no data, so it never reports unsaved changes.
		return false;
	}

	/**
	 * @see com.calrafen.mercurio.gui.Modal#save()
	 */
	@Override
	protected void save() throws Exception {
	}

	/**
	 * @return the pazienteManager
	 */
	private PazienteManager getPazienteManager() {
		// The manager is created once for the patient and reused by every later call.
		pazienteManager = pazienteManager == null ? new PazienteManager(paziente) : pazienteManager;
		return pazienteManager;
	}

	/**
	 * Moves the selection one row, down when giu is true. With no selection, either direction
	 * selects row 0, and at the first or last row the selection stays where it is. Example: with 3
	 * rows and row 2 selected, down keeps row 2 and up selects row 1.
	 */
	private void scorri(final boolean giu) {
		if (tabella.getRowCount() > 0) {
			if (tabella.getSelectedRow() < 0) {
				tabella.setRowSelectionInterval(0, 0);
			} else if (giu) {
				if (tabella.getSelectedRow() < tabella.getRowCount() - 1) {
					tabella.setRowSelectionInterval(tabella.getSelectedRow() + 1, tabella.getSelectedRow() + 1);
				}
			} else {
				if (tabella.getSelectedRow() > 0) {
					tabella.setRowSelectionInterval(tabella.getSelectedRow() - 1, tabella.getSelectedRow() - 1);
				}
			}
			// The row is read back after the change, so the view scrolls to the new selection.
			tabella.scrollRectToVisible(tabella.getCellRect(tabella.getSelectedRow(), 0, true));
		}
	}

	/**
	 * Scans rows from iRiga to the end and selects the first one whose hidden lowercase column
	 * contains the trimmed, lowercased text. Blank text does nothing. The scan does not wrap
	 * around, so if no row from iRiga onward matches, the previous selection is left as it was.
	 */
	private void ricerca(final int iRiga) {
		if (!ricerca.getText().trim().equals("")) {
			final String s = ricerca.getText().toLowerCase().trim();
			for (int i = iRiga; i < tabella.getRowCount(); i++) {
				if (tabella.getValueAt(i, 1).toString().toLowerCase().contains(s)) {
					tabella.setRowSelectionInterval(i, i);
					tabella.scrollRectToVisible(tabella.getCellRect(tabella.getSelectedRow(), 0, true));
					break;
				}
			}
		}
	}

	/**
	 * Returns null if the dialog was closed without a successful Seleziona.
	 */
	public AccertamentoPrescritto getAccertamentoPrescritto() {
		return accertamentoPrescritto;
	}

}
