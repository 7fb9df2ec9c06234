/*
 * Builds a fixed-layout form that produces a report of prestazioni over a date range: a sintesi
 * through PrestazioneManager or a prospetto through PrestazioneErogataManager, either printed
 * directly or opened in ReportViewer. The constructor places every component with absolute bounds
 * and loads the full prestazione list into a table. Each row's hidden column 0 holds a
 * PrestazioneSelezione. The check column, the Tutte and Nessuna buttons and the space key all
 * write the flag on those objects. getPrestazioniSelezionate reads the flags back when a report is
 * requested, and controllaDati stops the request when nothing is ticked. dispose removes the
 * global key listener that the constructor registers.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.eumed.commons.enums.OrdinamentoProspettoPrestazioni;
import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.ReportViewer;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PrestazioneErogataManager;
import com.calrafen.mercurio.manager.PrestazioneManager;
import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.model.PrestazioneErogata;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class PrestazioneStampa extends Form {

	/**
	 * Null until the first call to getPrestazioneManager, so the rest of the form goes through
	 * that getter.
	 */
	private PrestazioneManager prestazioneManager;
	private PrestazioneErogataManager prestazioneErogataManager;

	/**
	 * Kept in a field so dispose can unregister the same instance from the default Toolkit.
	 */
	private AWTEventListener awtEventListener;

	private JButton stampa;
	private JButton anteprima;
	private JButton nessuna;
	private JButton tutte;
	private JTable tabella;
	private JScrollPane scrollPane;
	private JComboBox ordinamento;
	private JLabel labelOrdinamento;
	private JCheckBox diagnosi;
	private JRadioButton miePrestazioni;
	private JRadioButton mieiPazienti;
	private JPanel panel2;
	private JRadioButton sintesi;
	private JRadioButton prospetto;
	private JPanel panel3;
	private JLabel labelFinale;
	private JDataTextField finale;
	private JLabel labelIniziale;
	private JDataTextField iniziale;
	private JPanel panel1;

	// - CLASSI PRIVATE -------------------------------------------------------

	private class StampaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Moving focus to the button first takes it off whichever component held it before the
			// field values below are read.
			stampa.requestFocusInWindow();
			if (controllaDati()) {
				try {
					// Sintesi sends only the dates, the selection and the mie-prestazioni flag.
					// Diagnosi and ordinamento reach the manager only on the prospetto branch,
					// which matches the listener that disables them when prospetto is off.
					if (sintesi.isSelected()) {
						getPrestazioneManager().stampaSintesiPeriodo(
														Sessione.getMedicoCorrente(),
														iniziale.getValue(),
														finale.getValue(),
														getPrestazioniSelezionate(),
														miePrestazioni.isSelected());
					} else {
						getPrestazioneErogataManager().stampaProspettoPeriodo(
																Sessione.getMedicoCorrente(),
																iniziale.getValue(),
																finale.getValue(),
																getPrestazioniSelezionate(),
																diagnosi.isSelected(),
																(OrdinamentoProspettoPrestazioni) ordinamento.getSelectedItem(),
																miePrestazioni.isSelected());
					}
				} catch (Exception ex) {
					// Any exception from either manager ends in this one generic dialog, and the
					// exception is neither shown nor rethrown.
					MessageBox.ok("Si è verificato un errore nella stampa delle prestazioni!", getTitle(), JOptionPane.ERROR_MESSAGE);
				}
			}
		}

	}

	private class AnteprimaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			anteprima.requestFocusInWindow();
			if (controllaDati()) {
				try {
					if (sintesi.isSelected()) {
						// The viewer receives a new StampaActionListener, and that listener
						// rereads the form's current dates, flags and selection whenever it runs.
						// It does not reuse the report built here.
						ReportViewer.getViewer().open(
								getPrestazioneManager().getSintesiPeriodo(
															Sessione.getMedicoCorrente(),
															iniziale.getValue(),
															finale.getValue(),
															getPrestazioniSelezionate(),
															miePrestazioni.isSelected()),
								getTitle(),
								new StampaActionListener());
					} else {
						ReportViewer.getViewer().open(
								getPrestazioneErogataManager().getProspettoPeriodo(
															Sessione.getMedicoCorrente(),
															iniziale.getValue(),
															finale.getValue(),
															getPrestazioniSelezionate(),
															diagnosi.isSelected(),
															(OrdinamentoProspettoPrestazioni) ordinamento.getSelectedItem(),
															miePrestazioni.isSelected()),
								getTitle(),
								new StampaActionListener());
					}
				} catch (Exception ex) {
					MessageBox.ok("Si è verificato un errore nella visualizzazione delle prestazioni!", getTitle(), JOptionPane.ERROR_MESSAGE);
				}
			}
		}

	}

	private class NessunaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Column 0 returns the row's PrestazioneSelezione, so the loop clears the flags
			// directly on the model objects. fireTableDataChanged makes JTable drop its selection,
			// which is why the first row is selected again.
			for (int i = 0; i < tabella.getRowCount(); i++) {
				((PrestazioneSelezione) tabella.getValueAt(i, 0)).selezionata = false;
			}
			((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
			if (tabella.getRowCount() > 0) {
				tabella.setRowSelectionInterval(0, 0);
			}
		}

	}

	private class TutteActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Mirror of NessunaActionListener that ticks every row instead of clearing it.
			for (int i = 0; i < tabella.getRowCount(); i++) {
				((PrestazioneSelezione) tabella.getValueAt(i, 0)).selezionata = true;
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
			// When the selected cell is already in column 1, space is left to the table's own
			// checkbox editor. In any other column, space toggles the check of the selected row
			// through the model's setValueAt.
			if (tabella.getSelectedColumn() != 1 && e.getKeyCode() == KeyEvent.VK_SPACE && tabella.getSelectedRow() >= 0) {
				// Column 1 always yields a Boolean, so the cast holds. The negated value is
				// written back to the same row.
				tabella.setValueAt(!(Boolean) tabella.getValueAt(tabella.getSelectedRow(), 1), tabella.getSelectedRow(), 1);
			}
		}

	}

	private class TabellaTableModel extends DefaultTableModel {

		/**
		 * Holds one wrapper per row in the manager's list order, and the model reads only this
		 * list, not DefaultTableModel's own data vector.
		 */
		private List<PrestazioneSelezione> prestazioni = new ArrayList<PrestazioneSelezione>();

		/**
		 * A null list gives an empty table. Every row starts ticked because PrestazioneSelezione
		 * defaults selezionata to true.
		 */
		public TabellaTableModel(List<Prestazione> prestazioni) {
			if (prestazioni != null) {
				for (Prestazione prestazione : prestazioni) {
					this.prestazioni.add(new PrestazioneSelezione(prestazione));
				}
			}
		}

		@Override
		public int getRowCount() {
			return prestazioni == null ? 0 : prestazioni.size();
		}

		@Override
		public int getColumnCount() {
			// Column 0 is hidden and holds the wrapper, column 1 is the check, column 2 the
			// descrizione, and column 3 the ADI/ADP tag.
			return 4;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
			case 1:
				return "";
			case 2:
				return "Prestazione";
			case 3:
				return "";
			}
			// Column 0 falls through to "*", but that header never shows because the constructor
			// gives the column zero width.
			return "*";
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			PrestazioneSelezione prestazioneSelezione = prestazioni.get(rowIndex);
			switch (columnIndex) {
			case 1:
				// The renderer casts this value to Boolean, so column 1 must keep returning one.
				return new Boolean(prestazioneSelezione.selezionata);
			case 2:
				return prestazioneSelezione.prestazione.getDescrizione();
			case 3:
				// ADI wins when both isAdi and isAdp are true. When neither is true the cell is
				// empty.
				return prestazioneSelezione.prestazione.isAdi() ? "ADI" : prestazioneSelezione.prestazione.isAdp() ? "ADP" : "";
			}
			// Column 0 returns the wrapper itself, and callers cast it to PrestazioneSelezione to
			// read or change the flag.
			return prestazioneSelezione;
		}

		@Override
		public void setValueAt(Object aValue, int row, int column) {
			// Whatever column is passed, only the flag changes. It is parsed from the value's
			// text, so "true" in any case gives true and anything else gives false. A null value
			// would throw here.
			prestazioni.get(row).selezionata = Boolean.parseBoolean(aValue.toString());
			fireTableCellUpdated(row, column);
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			// Only the check column accepts edits, so editor writes reach setValueAt only for
			// column 1.
			return column == 1;
		}

	}

	private class TabellaTableCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// The default renderer's result supplies the selection and focus colours. Columns 1
			// and 3 then get fresh components that copy the background, so the row highlight stays
			// visible. A new component is built on every paint of those cells.
			Component renderer = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			if (column == 1) {
				JCheckBox checkBoxRenderer = new JCheckBox();
				checkBoxRenderer.setSelected((Boolean) value);
				checkBoxRenderer.setHorizontalAlignment(SwingConstants.CENTER);
				checkBoxRenderer.setOpaque(true);
				checkBoxRenderer.setBackground(renderer.getBackground());
				renderer = checkBoxRenderer;
			}

			if (column == 3) {
				JLabel label = new JLabel();
				label.setOpaque(true);
				label.setBackground(renderer.getBackground());
				label.setForeground(renderer.getForeground());
				label.setHorizontalAlignment(SwingConstants.CENTER);
				// DefaultTableCellRenderer renders itself as a JLabel, so the ADI/ADP text it just
				// received is copied onto the centred label.
				label.setText(((JLabel) renderer).getText());
				renderer = label;
			}

			return renderer;
		}
	}

	private class TabellaTableCellEditor extends DefaultCellEditor {

		public TabellaTableCellEditor() {
			// Wrapping a JCheckBox makes DefaultCellEditor start from the cell's Boolean and hand
			// a Boolean back to setValueAt.
			super(new JCheckBox());
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			Component editor = super.getTableCellEditorComponent(table, value, isSelected, row, column);
			((JCheckBox) editor).setHorizontalAlignment(SwingConstants.CENTER);
			((JCheckBox) editor).setOpaque(true);
			// The edited row is the selected one, so the editor takes the selection colour to
			// blend with the rest of that row.
			editor.setBackground(table.getSelectionBackground());
			return editor;
		}

	}

	private class PrestazioneSelezione {

		/**
		 * Starts true so that every prestazione is included until the user unticks it.
		 */
		public boolean selezionata = true;
		public Prestazione prestazione;

		public PrestazioneSelezione(Prestazione prestazione) {
			this.prestazione = prestazione;
		}

	}

	// - COMPONENTI -----------------------------------------------------------

	private ButtonGroup tipo = new ButtonGroup();
	/**
	 * quali pairs mie prestazioni with miei pazienti, and tipo pairs sintesi with prospetto. Only
	 * miePrestazioni.isSelected is passed on, so miei pazienti counts as its complement.
	 */
	private ButtonGroup quali = new ButtonGroup();

	// - COSTRUTTORE ----------------------------------------------------------

	public PrestazioneStampa(boolean isMieiPazienti) {
		super(false);
		setSize(770, 385);
		setTitle("Prestazioni");
		// With a null layout every component keeps the setBounds rectangle given below, and
		// resizing the form does not rearrange anything.
		getContentPane().setLayout(null);
		// Tab from diagnosi jumps straight to anteprima, and Shift+Tab from anteprima returns to
		// diagnosi, so keyboard traversal does not go through the table. The table is reached with
		// Alt+P, handled by the AWT listener at the end of the constructor.
		setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {

			@Override
			public Component getComponentAfter(Container aContainer, Component aComponent) {
				if (aComponent == diagnosi) {
					return anteprima;
				}
				return super.getComponentAfter(aContainer, aComponent);
			}

			@Override
			public Component getComponentBefore(Container aContainer, Component aComponent) {
				if (aComponent == anteprima) {
					return diagnosi;
				}
				return super.getComponentBefore(aContainer, aComponent);
			}

		});
		{
			panel1 = new JPanel();
			panel1.setBounds(20, 20, 170, 50);
			panel1.setLayout(null);
			getContentPane().add(panel1);
			{
				iniziale = new JDataTextField();
				iniziale.setBounds(70, 0, 100, 23);
				panel1.add(iniziale);
				{
					labelIniziale = new JLabel();
					// setLabelFor makes Alt+D focus iniziale. finale has no mnemonic.
					labelIniziale.setDisplayedMnemonic(KeyEvent.VK_D);
					labelIniziale.setLabelFor(iniziale);
					labelIniziale.setText("Dalla data");
					labelIniziale.setBounds(0, 0, 70, 23);
					panel1.add(labelIniziale);
				}
			}
			{
				finale = new JDataTextField();
				finale.setBounds(70, 25, 100, 23);
				panel1.add(finale);

				labelFinale = new JLabel();
				labelFinale.setLabelFor(finale);
				labelFinale.setText("Alla data");
				labelFinale.setBounds(0, 25, 70, 23);
				panel1.add(labelFinale);
			}
		}
		{
			panel2 = new JPanel();
			panel2.setBounds(200, 20, 145, 50);
			panel2.setLayout(null);
			getContentPane().add(panel2);
			{
				miePrestazioni = new JRadioButton();
				// isMieiPazienti chooses which of the two radios starts selected.
				miePrestazioni.setSelected(!isMieiPazienti);
				miePrestazioni.setHorizontalTextPosition(SwingConstants.LEADING);
				miePrestazioni.setHorizontalAlignment(SwingConstants.TRAILING);
				miePrestazioni.setText("Mie prestazioni");
				miePrestazioni.setBounds(0, 0, 140, 23);
				quali.add(miePrestazioni);
				panel2.add(miePrestazioni);
			}
			{
				mieiPazienti = new JRadioButton();
				mieiPazienti.setSelected(isMieiPazienti);
				mieiPazienti.setHorizontalTextPosition(SwingConstants.LEADING);
				mieiPazienti.setHorizontalAlignment(SwingConstants.TRAILING);
				mieiPazienti.setText("Miei pazienti");
				mieiPazienti.setBounds(0, 25, 140, 23);
				quali.add(mieiPazienti);
				panel2.add(mieiPazienti);
			}
		}
		{
			panel3 = new JPanel();
			panel3.setBounds(350, 20, 95, 50);
			panel3.setLayout(null);
			getContentPane().add(panel3);
			{
				sintesi = new JRadioButton();
				sintesi.setHorizontalTextPosition(SwingConstants.LEADING);
				sintesi.setHorizontalAlignment(SwingConstants.TRAILING);
				sintesi.setText("Sintesi");
				sintesi.setBounds(0, 0, 90, 23);
				tipo.add(sintesi);
				panel3.add(sintesi);
			}
			{
				prospetto = new JRadioButton();
				// Prospetto starts selected, so ordinamento and diagnosi start enabled.
				prospetto.setSelected(true);
				prospetto.setHorizontalTextPosition(SwingConstants.LEADING);
				prospetto.setHorizontalAlignment(SwingConstants.TRAILING);
				prospetto.setText("Prospetto");
				prospetto.setBounds(0, 25, 90, 23);
				prospetto.addChangeListener(new ChangeListener() {

					@Override
					public void stateChanged(ChangeEvent e) {
						boolean selected = prospetto.isSelected();
						// The listener is added after setSelected(true), so it does not fire
						// during construction, when these three fields are still null.
						labelOrdinamento.setEnabled(selected);
						ordinamento.setEnabled(selected);
						diagnosi.setEnabled(selected);
					}
				});
				tipo.add(prospetto);
				panel3.add(prospetto);
			}
		}
		{
			ordinamento = new JComboBox<OrdinamentoProspettoPrestazioni>();
			ordinamento.setBounds(560, 45, 185, 23);
			// The combo lists every constant of the enum, and the listeners cast the selected item
			// back to that type.
			ordinamento.setModel(new DefaultComboBoxModel<OrdinamentoProspettoPrestazioni>(OrdinamentoProspettoPrestazioni.values()));
			getContentPane().add(ordinamento);
		}
		{
			labelOrdinamento = new JLabel();
			labelOrdinamento.setLabelFor(ordinamento);
			labelOrdinamento.setText("Ordinamento");
			labelOrdinamento.setBounds(460, 45, 100, 23);
			getContentPane().add(labelOrdinamento);
		}
		{
			diagnosi = new JCheckBox();
			diagnosi.setHorizontalTextPosition(SwingConstants.LEADING);
			diagnosi.setHorizontalAlignment(SwingConstants.TRAILING);
			diagnosi.setText("Diagnosi");
			diagnosi.setBounds(660, 20, 85, 23);
			getContentPane().add(diagnosi);
		}
		{
			scrollPane = new JScrollPane();
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setBounds(20, 75, 725, 220);
			getContentPane().add(scrollPane);
			{
				tabella = new JTable();
				tabella.addKeyListener(new TabellaKeyListener());
				// The model does not override getColumnClass, so these Object.class defaults apply
				// to all four columns.
				tabella.setDefaultEditor(Object.class, new TabellaTableCellEditor());
				tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
				tabella.setRowHeight(23);
				tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				scrollPane.setViewportView(tabella);
			}
		}
		{
			tutte = new JButton();
			tutte.addActionListener(new TutteActionListener());
			tutte.setToolTipText("Selezionare tutte le righe");
			tutte.setFocusable(false);
			tutte.setBounds(20, 310, 30, 30);
			tutte.setIcon(Costanti.ICONATUTTE);
			getContentPane().add(tutte);
		}
		{
			nessuna = new JButton();
			nessuna.addActionListener(new NessunaActionListener());
			nessuna.setToolTipText("Deselezionare tutte le righe");
			nessuna.setFocusable(false);
			nessuna.setBounds(55, 310, 30, 30);
			nessuna.setIcon(Costanti.ICONANESSUNA);
			getContentPane().add(nessuna);
		}
		{
			anteprima = new JButton();
			anteprima.setMnemonic(KeyEvent.VK_A);
			anteprima.addActionListener(new AnteprimaActionListener());
			anteprima.setToolTipText("Visualizzare le prestazioni");
			anteprima.setText("Anteprima");
			anteprima.setBounds(240, 310, 130, 30);
			anteprima.setIcon(Costanti.ICONAANTEPRIMA);
			getContentPane().add(anteprima);
		}
		{
			stampa = new JButton();
			stampa.addActionListener(new StampaActionListener());
			stampa.setToolTipText("Stampare le prestazioni");
			stampa.setMnemonic(KeyEvent.VK_S);
			stampa.setText("Stampa");
			stampa.setBounds(375, 310, 130, 30);
			stampa.setIcon(Costanti.ICONASTAMPA);
			getContentPane().add(stampa);
		}
		// The complete elenco is loaded once here and is not reloaded while the form stays open.
		tabella.setModel(new TabellaTableModel(getPrestazioneManager().getElenco()));
		((JLabel) tabella.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(tabella, tabella.getTableHeader().getColumnModel().getColumn(2).getHeaderValue(), false, false, 0, 2)).setDisplayedMnemonic(KeyEvent.VK_P);
		// Zero width hides column 0 while it stays in the model for getValueAt(i, 0). The visible
		// widths 20 + 647 + 40 = 707 fit the 725-wide pane next to its always-shown vertical
		// scrollbar.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabella.getColumnModel().getColumn(1).setMinWidth(20);
		tabella.getColumnModel().getColumn(1).setMaxWidth(20);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(20);
		tabella.getColumnModel().getColumn(2).setMinWidth(647);
		tabella.getColumnModel().getColumn(2).setMaxWidth(647);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(647);
		tabella.getColumnModel().getColumn(3).setMinWidth(40);
		tabella.getColumnModel().getColumn(3).setMaxWidth(40);
		tabella.getColumnModel().getColumn(3).setPreferredWidth(40);
		// With reordering off, the view column indices used by the key listener and the renderer
		// always equal the model indices.
		tabella.getTableHeader().setReorderingAllowed(false);
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
		awtEventListener = new AWTEventListener() {

			@Override
			public void eventDispatched(AWTEvent event) {
				KeyEvent key = ((KeyEvent) event);
				// The default Toolkit delivers key events from every window, so isSelected()
				// limits the shortcut to this form. Alt+P moves focus to the table only when it
				// has rows.
				if (isSelected() && key.getID() == KeyEvent.KEY_PRESSED && (key.getModifiers() & InputEvent.ALT_MASK) != 0 && key.getKeyCode() == KeyEvent.VK_P && tabella.getRowCount() > 0) {
					tabella.requestFocusInWindow();
				}
			}

		};
		// This registration stays active until dispose removes it.
		Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
	}

	@Override
	public void dispose() {
		// Without this removal the Toolkit would keep this listener, and through it the whole
		// form, after the form closes.
		Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
		super.dispose();
	}

	// - METODI ---------------------------------------------------------------

	@Override
	protected boolean isUnsaved() {
		// The form only produces reports and holds nothing to save.
		return false;
	}

	@Override
	protected void save() throws Exception {
	}

	private PrestazioneManager getPrestazioneManager() {
		// Created on first use and then reused for every later call.
		prestazioneManager = prestazioneManager == null ? new PrestazioneManager() : prestazioneManager;
		return prestazioneManager;
	}

	private PrestazioneErogataManager getPrestazioneErogataManager() {
		// The null is cast to PrestazioneErogata to select that constructor.
		prestazioneErogataManager = prestazioneErogataManager == null ? new PrestazioneErogataManager((PrestazioneErogata) null) : prestazioneErogataManager;
		return prestazioneErogataManager;
	}

	private List<Prestazione> getPrestazioniSelezionate() {
		List<Prestazione> prestazioni = new ArrayList<Prestazione>();
		// The result keeps table row order and holds only the ticked prestazioni, and it is empty
		// when none are ticked.
		for (int i = 0; i < tabella.getRowCount(); i++) {
			if (((PrestazioneSelezione) tabella.getValueAt(i, 0)).selezionata) {
				prestazioni.add(((PrestazioneSelezione) tabella.getValueAt(i, 0)).prestazione);
			}
		}
		return prestazioni;
	}

	private boolean controllaDati() {
		// This is the only check before a report. The two dates are passed to the managers
		// unvalidated.
		if (getPrestazioniSelezionate().size() == 0) {
			MessageBox.ok("Nessuna prestazione selezionata!", getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

}
