/*
 * Lists the invoices of the session's current medico within a date range and reprints the ones the
 * user checks. Cerca loads the search result into TabellaTableModel, which wraps each Fattura in a
 * FatturaSelezione carrying a check flag. Hidden column 0 returns that wrapper and column 1
 * returns its flag. The Tutte and Nessuna buttons, the space key and the check box editor all
 * change those flags. Stampa gathers the flagged rows and prints each invoice through its own
 * FatturaManager. A key listener added to the Toolkit in the constructor gives Alt+P focus to the
 * table, and dispose removes it.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.FatturaManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.model.Fattura;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class FatturazioneRistampa extends Form {

	private JButton cerca;
	/**
	 * This listener is added to the global Toolkit and so receives key events from the whole
	 * application; dispose must remove it, or it outlives the form.
	 */
	private AWTEventListener awtEventListener;
	private JButton stampa;
	private JButton nessuna;
	private JButton tutte;
	private JTable tabella;
	private JScrollPane scrollPane;
	private JLabel labelFinale;
	private JDataTextField finale;
	private JLabel labelIniziale;
	private JDataTextField iniziale;
	private JPanel panel1;

	/**
	 * Prints the checked invoices in table order; the try surrounds the whole loop, so one failure
	 * stops the remaining prints while earlier ones stay printed.
	 */
	private class StampaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			stampa.requestFocusInWindow();
			if (controllaDati()) {
				try {
					for (Fattura fattura : getFattureSelezionate()) {
						new FatturaManager(fattura).stampa(Sessione.getMedicoCorrente());
					}
				} catch (Exception ex) {
					MessageBox.ok("Si è verificato un errore nella stampa delle fatture!", "Fatture", 0);
				}
			}
		}
	}

	/**
	 * Clears every check flag directly on the wrappers read from hidden column 0, bypassing
	 * setValueAt, then fires one data-changed event to repaint.
	 */
	private class NessunaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			for (int i = 0; i < tabella.getRowCount(); i++) {
				((FatturaSelezione) tabella.getValueAt(i, 0)).selezionata = false;
			}
			((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
			// A full data change clears the row selection, so the first row is selected again; the
			// guard avoids setRowSelectionInterval on an empty table.
			if (tabella.getRowCount() > 0) {
				tabella.setRowSelectionInterval(0, 0);
			}
		}
	}

	/**
	 * Mirror of NessunaActionListener that sets every flag to true.
	 */
	private class TutteActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			for (int i = 0; i < tabella.getRowCount(); i++) {
				((FatturaSelezione) tabella.getValueAt(i, 0)).selezionata = true;
			}
			((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
			if (tabella.getRowCount() > 0) {
				tabella.setRowSelectionInterval(0, 0);
			}
		}
	}

	private class TabellaKeyListener extends KeyAdapter {

		@Override
		public void keyPressed(KeyEvent e) {
			// Space toggles the check box of the selected row when focus is outside the check box column
			if (tabella.getSelectedColumn() != 1 && e.getKeyCode() == KeyEvent.VK_SPACE && tabella.getSelectedRow() >= 0) {
				// Column 1 holds a Boolean; the negated value goes through setValueAt, which
				// parses its text, e.g. true becomes false.
				tabella.setValueAt(!(Boolean) tabella.getValueAt(tabella.getSelectedRow(), 1), tabella.getSelectedRow(), 1);
			}
		}
	}

	/**
	 * Searches with the current medico's anagrafica, null as registro and the two dates; the
	 * result replaces all rows, and every flag starts unchecked.
	 */
	private class CercaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			try {
				((TabellaTableModel) tabella.getModel()).setFatture(FatturaManager.staticManager.getByMedicoRegistroDaDataAData(Sessione.getMedicoCorrente().getAnagraficaMedico(), null, iniziale.getValue(), finale.getValue()));
			} catch (Exception ex) {
				MessageBox.ok("Si è verificato un errore nella ricerca delle fatture!", "Fatture", 0);
			}
		}
	}

	/**
	 * Keeps its own list of wrappers instead of DefaultTableModel's storage; getRowCount treats a
	 * null list as empty, which covers calls made before setFatture has run, such as from the
	 * superclass constructor.
	 */
	private class TabellaTableModel extends DefaultTableModel {

		private List<FatturaSelezione> fatture;

		public TabellaTableModel() {
			setFatture(null);
		}

		@Override
		public int getRowCount() {
			return fatture == null ? 0 : fatture.size();
		}

		@Override
		public int getColumnCount() {
			// Six columns: 0 is the hidden wrapper, 1 the check box, and 2 to 5 the visible
			// invoice data.
			return 6;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "";
				case 2:
					return "Reg.";
				case 3:
					return "Data";
				case 4:
					return "Num.";
				case 5:
					return "Paziente";
				default:
					// The default case also covers column 0, whose header is never seen because
					// its width is zero.
					return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			FatturaSelezione fatturaSelezione = fatture.get(rowIndex);
			switch (columnIndex) {
				case 1:
					return fatturaSelezione.selezionata;
				case 2:
					// An invoice without a registro shows an empty cell instead of failing on
					// getDescrizione.
					return fatturaSelezione.fattura.getRegistro() == null ? null : fatturaSelezione.fattura.getRegistro().getDescrizione();
				case 3:
					return UtilitaDate.formatDataNormale(fatturaSelezione.fattura.getData());
				case 4:
					return fatturaSelezione.fattura.getNumero();
				case 5:
					// A missing visita passes a null paziente to cognomeNome, and removeNull
					// handles a null name.
					return UtilitaString.removeNull(PazienteManager.cognomeNome(fatturaSelezione.fattura.getVisita() == null ? null : fatturaSelezione.fattura.getVisita().getPaziente()));
				default:
					// hidden column 0 holds the row object
					return fatturaSelezione;
			}
		}

		@Override
		public void setValueAt(Object aValue, int row, int column) {
			// Only column 1 is editable, so this always writes the check flag; any text other than
			// "true", ignoring case, gives false.
			fatture.get(row).selezionata = Boolean.parseBoolean(aValue.toString());
			fireTableCellUpdated(row, column);
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return column == 1;
		}

		/**
		 * Wraps each invoice with its flag off; a null collection gives an empty table, and the
		 * event refreshes the view.
		 */
		public void setFatture(Collection<Fattura> fatture) {
			this.fatture = new ArrayList<>();
			if (fatture != null) {
				for (Fattura fattura : fatture) {
					this.fatture.add(new FatturaSelezione(fattura));
				}
			}
			fireTableDataChanged();
		}
	}

	/**
	 * Replaces column 1 with a check box and column 4 with a centred label, copying colours so row
	 * highlighting stays visible; the cast holds because DefaultTableCellRenderer is itself a
	 * JLabel.
	 */
	private class TabellaTableCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (column == 1) {
				JCheckBox checkBox = new JCheckBox();
				checkBox.setSelected((Boolean) value);
				checkBox.setHorizontalAlignment(SwingConstants.CENTER);
				checkBox.setOpaque(true);
				checkBox.setBackground(component.getBackground());
				component = checkBox;
			}
			if (column == 4) {
				JLabel label = new JLabel();
				label.setOpaque(true);
				label.setBackground(component.getBackground());
				label.setForeground(component.getForeground());
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setText(((JLabel) component).getText());
				component = label;
			}
			return component;
		}
	}

	/**
	 * Check box editor registered for Object.class; it only ever opens on column 1, the sole
	 * editable column, and it paints with the selection colour because the row being edited is
	 * selected.
	 */
	private class TabellaTableCellEditor extends DefaultCellEditor {

		public TabellaTableCellEditor() {
			super(new JCheckBox());
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
			((JCheckBox) component).setHorizontalAlignment(SwingConstants.CENTER);
			((JCheckBox) component).setOpaque(true);
			component.setBackground(table.getSelectionBackground());
			return component;
		}
	}

	/**
	 * Pairs an invoice with its check flag; the listeners read and write these public fields
	 * directly.
	 */
	private class FatturaSelezione {

		public Fattura fattura;
		public boolean selezionata = false;

		public FatturaSelezione(Fattura fattura) {
			this.fattura = fattura;
		}
	}

	public FatturazioneRistampa() {
		super(false);
		setSize(620, 385);
		setTitle("Ristampa fatture");
		getContentPane().setLayout(null);

		panel1 = new JPanel();
		panel1.setBounds(20, 20, 170, 50);
		panel1.setLayout(null);
		getContentPane().add(panel1);

		iniziale = new JDataTextField();
		iniziale.setBounds(70, 0, 100, 23);
		panel1.add(iniziale);

		labelIniziale = new JLabel();
		labelIniziale.setDisplayedMnemonic('D');
		labelIniziale.setLabelFor(iniziale);
		labelIniziale.setText("Dalla data");
		labelIniziale.setBounds(0, 0, 70, 23);
		panel1.add(labelIniziale);

		finale = new JDataTextField();
		finale.setBounds(70, 25, 100, 23);
		panel1.add(finale);

		labelFinale = new JLabel();
		labelFinale.setLabelFor(finale);
		labelFinale.setText("Alla data");
		labelFinale.setBounds(0, 25, 70, 23);
		panel1.add(labelFinale);

		scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(20, 75, 575, 220);
		getContentPane().add(scrollPane);

		tabella = new JTable();
		tabella.addKeyListener(new TabellaKeyListener());
		tabella.setDefaultEditor(Object.class, new TabellaTableCellEditor());
		tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
		tabella.setRowHeight(23);
		tabella.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);

		tutte = new JButton();
		tutte.addActionListener(new TutteActionListener());
		tutte.setToolTipText("Selezionare tutte le righe");
		tutte.setFocusable(false);
		tutte.setBounds(20, 310, 30, 30);
		tutte.setIcon(Costanti.ICONATUTTE);
		getContentPane().add(tutte);

		nessuna = new JButton();
		nessuna.addActionListener(new NessunaActionListener());
		nessuna.setToolTipText("Deselezionare tutte le righe");
		nessuna.setFocusable(false);
		nessuna.setBounds(55, 310, 30, 30);
		nessuna.setIcon(Costanti.ICONANESSUNA);
		getContentPane().add(nessuna);

		stampa = new JButton();
		stampa.addActionListener(new StampaActionListener());
		stampa.setToolTipText("Stampare le fatture");
		stampa.setMnemonic('S');
		stampa.setText("Stampa");
		stampa.setBounds(465, 310, 130, 30);
		stampa.setIcon(Costanti.ICONASTAMPA);
		getContentPane().add(stampa);

		cerca = new JButton();
		cerca.addActionListener(new CercaActionListener());
		cerca.setToolTipText("Cerca le fatture emesse nel periodo");
		cerca.setMnemonic('C');
		cerca.setText("Cerca");
		cerca.setBounds(465, 38, 130, 30);
		getContentPane().add(cerca);

		// Column widths are set after setModel because installing the model rebuilds the table's
		// columns.
		tabella.setModel(new TabellaTableModel());

		((JLabel) tabella.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(tabella, tabella.getTableHeader().getColumnModel().getColumn(2).getHeaderValue(), false, false, 0, 2)).setDisplayedMnemonic('P');
		// Zero width hides column 0 from view while getValueAt(i, 0) still returns the wrapper;
		// column 5, Paziente, takes whatever width is left.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabella.getColumnModel().getColumn(1).setMinWidth(20);
		tabella.getColumnModel().getColumn(1).setMaxWidth(20);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(20);
		tabella.getColumnModel().getColumn(2).setMinWidth(100);
		tabella.getColumnModel().getColumn(2).setMaxWidth(100);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(100);
		tabella.getColumnModel().getColumn(3).setMinWidth(100);
		tabella.getColumnModel().getColumn(3).setMaxWidth(100);
		tabella.getColumnModel().getColumn(3).setPreferredWidth(100);
		tabella.getColumnModel().getColumn(4).setMinWidth(40);
		tabella.getColumnModel().getColumn(4).setMaxWidth(40);
		tabella.getColumnModel().getColumn(4).setPreferredWidth(40);
		// Columns are addressed by view index in the renderer and key listener, so reordering
		// would break the column 1 and column 4 handling.
		tabella.getTableHeader().setReorderingAllowed(false);

		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}

		// Alt+P moves the focus to the table
		awtEventListener = new AWTEventListener() {

			// The cast holds because the listener is registered only for key events; isSelected
			// limits the shortcut to this form, and focus moves only when there are rows.
			public void eventDispatched(AWTEvent event) {
				KeyEvent key = (KeyEvent) event;
				if (isSelected() && key.getID() == KeyEvent.KEY_PRESSED && (key.getModifiers() & KeyEvent.ALT_MASK) != 0 && key.getKeyCode() == KeyEvent.VK_P) {
					if (tabella.getRowCount() > 0) {
						tabella.requestFocusInWindow();
					}
				}
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
	}

	@Override public void dispose() {
		// The global listener is removed before the form itself is disposed.
		Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
		super.dispose();
	}

	@Override protected boolean isUnsaved() {
		return false;
	}

	@Override protected void save() throws Exception {
	}

	/**
	 * Walks rows in table order and keeps invoices whose wrapper is flagged, e.g. rows two and
	 * three checked out of three give a list of those two invoices.
	 */
	private List<Fattura> getFattureSelezionate() {
		List<Fattura> fatture = new ArrayList<Fattura>();
		for (int i = 0; i < tabella.getRowCount(); i++) {
			if (((FatturaSelezione) tabella.getValueAt(i, 0)).selezionata) {
				fatture.add(((FatturaSelezione) tabella.getValueAt(i, 0)).fattura);
			}
		}
		return fatture;
	}

	/**
	 * With nothing checked, it shows a message and returns false, so printing is skipped.
	 */
	private boolean controllaDati() {
		if (getFattureSelezionate().size() == 0) {
			MessageBox.ok("Nessuna fattura selezionata!", "Fatture", 0);
			return false;
		}
		return true;
	}
}
