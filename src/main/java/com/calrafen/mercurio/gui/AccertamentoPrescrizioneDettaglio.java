/*
 * A modal dialog for entering the detailed outcome of a prescribed exam: one laboratory, a header
 * minimum and maximum, and a table with one row per exam detail holding its own minimum, maximum,
 * value and result. The edit fields above the table always show the selected row; changing the
 * selection writes those fields back into that row's manager TO and then loads the next row. On
 * save, reference ranges (ValoreNormale) for the chosen laboratory are created or, after a prompt,
 * overwritten. If the dialog was built from an AccertamentoPrescrittoEsito, the outcome and its
 * rows are then persisted. An application-wide key listener makes Up and Down move the row
 * selection, and dispose unregisters it.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoDettaglioManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.LaboratorioManager;
import com.calrafen.mercurio.manager.RisultatoAccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.ValoreNormaleManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoDettaglio;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsitoDettaglio;
import com.calrafen.mercurio.model.Laboratorio;
import com.calrafen.mercurio.model.RisultatoAccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.ValoreNormale;
import com.calrafen.mercurio.to.AccertamentoPrescrittoEsitoDettaglioTO;
import com.calrafen.mercurio.to.AccertamentoPrescrittoEsitoTO;
import com.calrafen.mercurio.to.ValoreNormaleTO;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class AccertamentoPrescrizioneDettaglio extends Modal {
	
	/**
	 * Reacts to a new laboratory by putting that laboratory's reference range for the exam into
	 * the header fields, or clearing them. It also reloads every row's reference range and
	 * overwrites the row's minimum and maximum with it, discarding values already typed for the
	 * previous laboratory.
	 */
	private class LaboratorioItemListener implements ItemListener {
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			// Only SELECTED events act, so the DESELECTED event for the previous item does not
			// trigger a second reload.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				ValoreNormale valoreNormale = getValoreNormale();
				minimo.setValue(valoreNormale == null ? null : valoreNormale.getMinimo());
				massimo.setValue(valoreNormale == null ? null : valoreNormale.getMassimo());
				if (righe != null) {
					for (Riga riga : righe) {
						riga.valoreNormale = getValoreNormale(riga.manager.getTO().getDettaglio());
						riga.manager.getTO().setMinimo(riga.valoreNormale == null ? null : riga.valoreNormale.getMinimo());
						riga.manager.getTO().setMassimo(riga.valoreNormale == null ? null : riga.valoreNormale.getMassimo());
					}
				}
				// Clearing the current row's manager stops the selection listener from writing the
				// edit fields, which still hold the old laboratory's numbers, back over the ranges
				// just loaded when the table refresh changes the selection.
				accertamentoPrescrittoEsitoDettaglioManager =null;
				
				((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
				if (tabella.getRowCount() > 0) {
					// Reselecting row 0 makes caricaDettaglio load the refreshed values into the
					// edit fields.
					tabella.setRowSelectionInterval(0, 0);
				}
			}
		}
	}
	
	/**
	 * Lets the user rebuild the laboratory list from the manager while keeping the header values.
	 */
	private class RicaricaLaboratorioActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			ricaricaLaboratorio();
		}
	}
	
	/**
	 * Closes the dialog only when save completes. The cancel answer in save throws an Exception
	 * with no message, so in that case the dialog stays open and nothing is shown.
	 */
	private class SalvaActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				save();
				setVisible(false);
			}
			catch (Exception ex) {
				if (ex.getMessage() != null)
					MessageBox.ok(ex.getMessage(), getTitle(), 0);
			}
		}
	}
	
	/**
	 * Write-back works because accertamentoPrescrittoEsitoDettaglioManager still points at the
	 * previously selected row when the event arrives. Committing the fields, then salvaDettaglio,
	 * then caricaDettaglio moves the edits into the old row before the new row's values replace
	 * them. Events with getValueIsAdjusting set are skipped, so only the final selection of a drag
	 * is handled.
	 */
	private class TabellaListSelectionListener implements ListSelectionListener {
		
		@Override
		public void valueChanged(ListSelectionEvent e) {
			if (!e.getValueIsAdjusting()) {
				if (accertamentoPrescrittoEsitoDettaglioManager != null) {
					minimoDettaglio.commitText();
					massimoDettaglio.commitText();
					valoreDettaglio.commitText();
					// Copies the text typed in the editable combo into its selection, because
					// salvaDettaglio reads getSelectedItem and would otherwise miss text that was
					// not confirmed.
					risultatoDettaglio.setSelectedItem(risultatoDettaglio.getEditor().getItem());
					salvaDettaglio();
					((TabellaTableModel) tabella.getModel()).fireTableRowsUpdated(0, tabella.getRowCount() - 1);
				}
				caricaDettaglio();
			}
		}
	}
	
	/**
	 * The table is not focusable, so a click is turned into focus on the matching edit field:
	 * column 2 goes to the row minimum, 3 to the row maximum, 1 and 4 to the value, and 5 to the
	 * result. Column 0 is the hidden Riga column and does nothing. The indexes rely on column
	 * reordering being disabled.
	 */
	private class TabellaMouseListener extends MouseAdapter {
		
		@Override
		public void mouseReleased(MouseEvent e) {
			switch (tabella.getSelectedColumn()) {
				case 2:
					minimoDettaglio.requestFocusInWindow();
					break;
				case 3:
					massimoDettaglio.requestFocusInWindow();
					break;
				case 1:
				case 4:
					valoreDettaglio.requestFocusInWindow();
					break;
				case 5:
					risultatoDettaglio.requestFocusInWindow();
					break;
				case 0:
				default:
					break;
			}
		}
	}
	
	/**
	 * DefaultTableCellRenderer hands back one shared component for every cell. Right-aligning it
	 * directly would leave that alignment on later cells of other columns, so for the numeric
	 * columns 2–4 a fresh label copies its colours and text and is right-aligned instead.
	 */
	@SuppressWarnings("serial")
	private class TabellaTableCellRenderer extends DefaultTableCellRenderer {
		
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (column==2 || column == 3 || column == 4) {
				JLabel jLabel = new JLabel();
				jLabel.setOpaque(true);
				jLabel.setBackground(c.getBackground());
				jLabel.setForeground(c.getForeground());
				jLabel.setText(((JLabel)c).getText());
				jLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				c = jLabel;
			}
			return c;
		}
	}
	
	/**
	 * A read-only view over righe that ignores DefaultTableModel's own row storage. Column 0
	 * returns the Riga itself, so caricaDettaglio can recover the row's manager. Columns 2–4 are
	 * formatted by UtilitaDouble.format with 2 decimals, and column 5 is the stored result string.
	 */
	@SuppressWarnings("serial")
	private class TabellaTableModel extends DefaultTableModel {
		
		@Override
		public int getColumnCount() {
			return 6;
		}
		
		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "Esame";
				case 2:
					return "Minimo";
				case 3:
					return "Massimo";
				case 4:
					return "Valore";
				case 5:
					return "Risultato";
			}
			// Column 0 and any other index get the header "*", and column 0 is hidden at zero
			// width anyway.
			return "*";
		}
		
		@Override
		public int getRowCount() {
			// The table can ask for the row count before inizializza has built righe, so null
			// counts as zero rows.
			return righe == null? 0 : righe.size();
		}
		
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			Riga riga = righe.get(rowIndex);
			switch (columnIndex) {
				case 0:
					return riga;
				case 1:
					return riga.manager.getTO().getDettaglio().getDescrizione();
				case 2:
					return UtilitaDouble.format(riga.manager.getTO().getMinimo(), 2);
				case 3:
					return UtilitaDouble.format(riga.manager.getTO().getMassimo(), 2);
				case 4:
					return UtilitaDouble.format(riga.manager.getTO().getValore(), 2);
				case 5:
					return riga.manager.getTO().getRisultato();
			}
			// Reached only for indexes outside 0–5, which getColumnCount never reports.
			return riga;
		}
		
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/**
	 * Pairs a row's manager with the laboratory's reference range for its exam. The range is
	 * looked up when the rows are built and again on a laboratory change.
	 */
	private class Riga {
		
		/**
		 * Se <code>null</code> non ha un valore normale come riferimento
		 */
		public ValoreNormale valoreNormale;
		/**
		 * The row's manager. Its TO holds the minimum, maximum, value and result that the edit
		 * fields read and write.
		 */
		public AccertamentoPrescrittoEsitoDettaglioManager manager;
		
		public Riga (ValoreNormale valoreNormale, AccertamentoPrescrittoEsitoDettaglioManager manager) {
			this.valoreNormale = valoreNormale;
			this.manager = manager;
		}
	}
	
	/**
	 * The exam whose reference ranges are read and saved. When it is null, getValoreNormale()
	 * returns null and save skips every reference-range step.
	 */
	private Accertamento accertamento;
	/**
	 * Set only by the constructor that takes an AccertamentoPrescrittoEsito. When it is null, save
	 * persists neither the outcome nor the rows, and the edited data is available only through
	 * getLaboratorio, getMinimo, getMassimo and getDettagli.
	 */
	private AccertamentoPrescrittoEsitoManager accertamentoPrescrittoEsitoManager;
	/**
	 * Manager of the row currently shown in the edit fields. Null means no row is loaded, so the
	 * selection listener and aggiornaDettaglioCorrente skip the write-back.
	 */
	private AccertamentoPrescrittoEsitoDettaglioManager accertamentoPrescrittoEsitoDettaglioManager;
	private RisultatoAccertamentoPrescrittoEsitoManager risultatoAccertamentoPrescrittoEsitoManager;
	private LaboratorioManager laboratorioManager;
	/**
	 * Elenco dei dettagli effettivi
	 */
	private List<Riga> righe;
	
	/**
	 * Kept so dispose can remove it from the toolkit. The toolkit delivers key events from every
	 * window to it until it is removed.
	 */
	private AWTEventListener awtEventListener;
	
	/**
	 * The laboratory, header minimum and header maximum as they were at load time, which isUnsaved
	 * compares against.
	 */
	private Laboratorio laboratorioPrecedente;
	private Double minimoPrecedente;
	private Double massimoPrecedente;
	/**
	 * Elenco dei dettagli precedenti
	 */
	private List<Riga> righePrecedenti;
	
	/**
	 * Becomes true only on the last line of save, so it is true only after every save step has
	 * succeeded.
	 */
	private boolean confermato = false;
	private JButton salva;
	private JTable tabella;
	private JScrollPane scrollPane;
	private JNullableComboBox risultatoDettaglio;
	private JNumeroTextField valoreDettaglio;
	private JNumeroTextField massimoDettaglio;
	private JNumeroTextField minimoDettaglio;
	private JTextField dettaglio;
	private JLabel labelMassimo;
	private JNumeroTextField massimo;
	private JLabel labelMinimo;
	private JNumeroTextField minimo;
	private JButton ricaricaLaboratorio;
	private JLabel labelLaboratorio;
	private JNullableComboBox laboratorio;
	
	/**
	 * Builds a fresh manager per incoming detail on the same model and copies code, outcome,
	 * detail, minimum, maximum, result and value into its TO. Edits in the dialog therefore go to
	 * these new managers, which getDettagli returns. Because no outcome manager is set, save
	 * stores only reference ranges.
	 */
	public AccertamentoPrescrizioneDettaglio(Accertamento accertamento, Laboratorio laboratorio, Double minimo, Double massimo, List<AccertamentoPrescrittoEsitoDettaglioManager> dettagli) {
		this();
		// Duplicazione della lista dei dettagli da manager =====================
		List<AccertamentoPrescrittoEsitoDettaglioManager> managerDettagli = new ArrayList<>();
		for (AccertamentoPrescrittoEsitoDettaglioManager dettaglioManager : dettagli) {
			AccertamentoPrescrittoEsitoDettaglioManager accertamentoPrescrittoEsitoDettaglioManagerNuovo = new AccertamentoPrescrittoEsitoDettaglioManager(dettaglioManager.getMODEL());
			accertamentoPrescrittoEsitoDettaglioManagerNuovo.getTO().setCodice(dettaglioManager.getTO().getCodice());
			accertamentoPrescrittoEsitoDettaglioManagerNuovo.getTO().setAccertamentoPrescrittoEsito(dettaglioManager.getTO().getAccertamentoPrescrittoEsito());
			accertamentoPrescrittoEsitoDettaglioManagerNuovo.getTO().setDettaglio(dettaglioManager.getTO().getDettaglio());
			accertamentoPrescrittoEsitoDettaglioManagerNuovo.getTO().setMassimo(dettaglioManager.getTO().getMassimo());
			accertamentoPrescrittoEsitoDettaglioManagerNuovo.getTO().setMinimo(dettaglioManager.getTO().getMinimo());
			accertamentoPrescrittoEsitoDettaglioManagerNuovo.getTO().setRisultato(dettaglioManager.getTO().getRisultato());
			accertamentoPrescrittoEsitoDettaglioManagerNuovo.getTO().setValore(dettaglioManager.getTO().getValore());
			managerDettagli.add(accertamentoPrescrittoEsitoDettaglioManagerNuovo);
		}
		this.accertamento = accertamento;
		inizializza(laboratorio, minimo, massimo, managerDettagli);
	}
	
	/**
	 * Uses the outcome's stored details when it has any. Otherwise it creates one empty row per
	 * detail of the exam, each attached to this outcome. The exam is taken from the prescription,
	 * so reference-range lookups and saves apply to it.
	 */
	public AccertamentoPrescrizioneDettaglio (AccertamentoPrescrittoEsito accertamentoPrescrittoEsito) {
		this();
		// Creazione della lista dei dettagli ================================
		List<AccertamentoPrescrittoEsitoDettaglioManager> managerDettagli = new ArrayList<>();
		// An empty detail list is treated like a missing one, so an outcome whose detail list is
		// empty also gets one blank row per exam detail.
		if (accertamentoPrescrittoEsito.getDettagli() != null && accertamentoPrescrittoEsito.getDettagli().size() > 0) {
			for (AccertamentoPrescrittoEsitoDettaglio accertamentoPrescrittoEsitoDettaglio : accertamentoPrescrittoEsito.getDettagli()) {
				managerDettagli.add(new AccertamentoPrescrittoEsitoDettaglioManager(accertamentoPrescrittoEsitoDettaglio));
			}
		}
		else {
			if (accertamentoPrescrittoEsito.getAccertamentoPrescritto().getAccertamento().getDettagli() != null) {
				for (AccertamentoDettaglio accertamentoDettaglio : accertamentoPrescrittoEsito.getAccertamentoPrescritto().getAccertamento().getDettagli()) {
					AccertamentoPrescrittoEsitoDettaglioManager dettaglioManager = new AccertamentoPrescrittoEsitoDettaglioManager(accertamentoPrescrittoEsito);
					dettaglioManager.getTO().setDettaglio(accertamentoDettaglio);
					managerDettagli.add(dettaglioManager);
				}
			}
		}
		
		// Setting this manager makes save persist the outcome and every row.
		accertamentoPrescrittoEsitoManager = new AccertamentoPrescrittoEsitoManager(accertamentoPrescrittoEsito);
		accertamento = accertamentoPrescrittoEsito.getAccertamentoPrescritto().getAccertamento();
		inizializza(accertamentoPrescrittoEsitoManager.getTO().getLaboratorio(), accertamentoPrescrittoEsitoManager.getTO().getMinimo(), accertamentoPrescrittoEsitoManager.getTO().getMassimo(), managerDettagli);
		
		// Controllo modificabilità del record
		if (!VisitaManager.staticManager.modificabile(accertamentoPrescrittoEsito.getVisita())) {
			laboratorio.setEnabled(false);
			minimo.setEnabled(false);
			massimo.setEnabled(false);
			minimoDettaglio.setEnabled(false);
			massimoDettaglio.setEnabled(false);
			valoreDettaglio.setEnabled(false);
			risultatoDettaglio.setEnabled(false);
			salva.setEnabled(false);
		}
	}
	
	/**
	 * Shared setup run first by both public constructors. The content pane has a null layout, so
	 * every component is placed by its fixed bounds.
	 */
	private AccertamentoPrescrizioneDettaglio () {
		super();
		setSize(805, 660);
		setTitle("Esito dettagliato");
		getContentPane().setLayout(null);
		
		// Tab order is bent for fast data entry. From the header maximum focus goes straight to
		// the row value. Tabbing out of the result editor selects the next row and returns to the
		// value field. For example, with 3 rows and row 1 selected, Tab selects row 2 and focuses
		// the value; on row 2 it wraps to row 0 and follows the default order. The editor
		// component is compared because focus sits in the editable combo's text field, not in the
		// combo.
		setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {
			@Override
			public Component getComponentAfter(Container aContainer, Component aComponent) {
				if (aComponent == massimo) {
					return valoreDettaglio;
				}
				else if (aComponent == risultatoDettaglio.getEditor().getEditorComponent()) {
					if (tabella.getSelectedRow() < tabella.getRowCount() - 1) {
						tabella.setRowSelectionInterval(tabella.getSelectedRow() + 1, tabella.getSelectedRow() + 1);
						return valoreDettaglio;
					}
					if (tabella.getRowCount() > 0) {
						tabella.setRowSelectionInterval(0, 0);
					}
				}
				return super.getComponentAfter(aContainer, aComponent);
			}
		});
		
		laboratorio = new JNullableComboBox();
		laboratorio.addItemListener(new LaboratorioItemListener());
		laboratorio.setBounds(95, 20, 275, 23);
		getContentPane().add(laboratorio);
		
		labelLaboratorio = new JLabel();
		labelLaboratorio.setLabelFor(laboratorio);
		labelLaboratorio.setDisplayedMnemonic(KeyEvent.VK_L);
		labelLaboratorio.setText("Laboratorio");
		labelLaboratorio.setBounds(20, 20, 75, 23);
		getContentPane().add(labelLaboratorio);
		
		ricaricaLaboratorio = new JButton();
		ricaricaLaboratorio.addActionListener(new RicaricaLaboratorioActionListener());
		ricaricaLaboratorio.setToolTipText("Ricaricare valori");
		ricaricaLaboratorio.setFocusable(false);
		ricaricaLaboratorio.setBounds(372, 20, 23, 23);
		getContentPane().add(ricaricaLaboratorio);
		ricaricaLaboratorio.setIcon(Costanti.ICONARICARICA);
		
		minimo = new JNumeroTextField();
		minimo.setHorizontalAlignment(SwingConstants.TRAILING);
		minimo.setDecimali(2);
		minimo.setBounds(515, 20, 65, 23);
		getContentPane().add(minimo);
		
		labelMinimo = new JLabel();
		labelMinimo.setLabelFor(minimo);
		labelMinimo.setText("Valore minimo");
		labelMinimo.setBounds(420, 20, 95, 23);
		getContentPane().add(labelMinimo);
		
		massimo = new JNumeroTextField();
		massimo.setHorizontalAlignment(SwingConstants.TRAILING);
		massimo.setDecimali(2);
		massimo.setBounds(710, 20, 65, 23);
		getContentPane().add(massimo);
		
		labelMassimo = new JLabel();
		labelMassimo.setLabelFor(massimo);
		labelMassimo.setText("Valore massimo");
		labelMassimo.setBounds(605, 20, 105, 23);
		getContentPane().add(labelMassimo);
		
		dettaglio = new JTextField();
		dettaglio.setFocusable(false);
		dettaglio.setBounds(20, 60, 300, 23);
		getContentPane().add(dettaglio);
		
		minimoDettaglio = new JNumeroTextField();
		minimoDettaglio.setHorizontalAlignment(SwingConstants.TRAILING);
		minimoDettaglio.setDecimali(2);
		minimoDettaglio.setBounds(320, 60, 65, 23);
		getContentPane().add(minimoDettaglio);
		
		massimoDettaglio = new JNumeroTextField();
		massimoDettaglio.setHorizontalAlignment(SwingConstants.TRAILING);
		massimoDettaglio.setDecimali(2);
		massimoDettaglio.setBounds(385, 60, 65, 23);
		getContentPane().add(massimoDettaglio);
		
		valoreDettaglio = new JNumeroTextField();
		valoreDettaglio.setHorizontalAlignment(SwingConstants.TRAILING);
		valoreDettaglio.setDecimali(2);
		valoreDettaglio.setBounds(450, 60, 65, 23);
		getContentPane().add(valoreDettaglio);
		
		risultatoDettaglio = new JNullableComboBox();
		// Editable so a result not in the list can be typed; salvaDettaglio stores whatever is
		// selected as a string.
		risultatoDettaglio.setEditable(true);
		risultatoDettaglio.setBounds(515, 60, 242, 23);
		getContentPane().add(risultatoDettaglio);
		
		scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(20, 85, 755, 485);
		getContentPane().add(scrollPane);
		
		tabella = new JTable();
		tabella.addMouseListener(new TabellaMouseListener());
		tabella.setModel(new TabellaTableModel());
		tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
		tabella.setRowHeight(23);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Keeping the table out of focus leaves keyboard input in the edit fields;
		// TabellaMouseListener and scorri handle navigation.
		tabella.setFocusable(false);
		scrollPane.setViewportView(tabella);
		tabella.getSelectionModel().addListSelectionListener(new TabellaListSelectionListener());
		
		salva = new JButton();
		salva.addActionListener(new SalvaActionListener());
		salva.setToolTipText("Salvare l'esito dettagliato");
		salva.setMnemonic(KeyEvent.VK_S);
		salva.setText("Salva");
		salva.setBounds(333, 585, 130, 30);
		getContentPane().add(salva);
		salva.setIcon(Costanti.ICONASALVA);
		
		// Fixed widths; column 0 at zero width hides the Riga column that caricaDettaglio reads.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabella.getColumnModel().getColumn(1).setMinWidth(300);
		tabella.getColumnModel().getColumn(1).setMaxWidth(300);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(300);
		tabella.getColumnModel().getColumn(2).setMinWidth(65);
		tabella.getColumnModel().getColumn(2).setMaxWidth(65);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(65);
		tabella.getColumnModel().getColumn(3).setMinWidth(65);
		tabella.getColumnModel().getColumn(3).setMaxWidth(65);
		tabella.getColumnModel().getColumn(3).setPreferredWidth(65);
		tabella.getColumnModel().getColumn(4).setMinWidth(65);
		tabella.getColumnModel().getColumn(4).setMaxWidth(65);
		tabella.getColumnModel().getColumn(4).setPreferredWidth(65);
		tabella.getColumnModel().getColumn(5).setMinWidth(242);
		tabella.getColumnModel().getColumn(5).setMaxWidth(242);
		tabella.getColumnModel().getColumn(5).setPreferredWidth(242);
		
		// The mouse listener and the renderer work with column indexes, and a reordered header
		// would change which field a click selects.
		tabella.getTableHeader().setReorderingAllowed(false);
		
		// Registered with the toolkit, so it sees key events from every window. The cast to
		// KeyEvent holds because only KEY_EVENT_MASK is requested.
		awtEventListener = new AWTEventListener() {
			@Override
			public void eventDispatched(AWTEvent event) {
				KeyEvent key = (KeyEvent) event;
				
				// Acts only on KEY_PRESSED and only when isSelected() is true and a component has
				// focus. When focus is in a combo box or in an editable combo's editor, whose
				// parent is the combo, the arrow keys are left to the combo's own list.
				if (isSelected() && key.getID() == KeyEvent.KEY_PRESSED && getFocusOwner() != null
						&& !(getFocusOwner() instanceof JComboBox)
						&& !(getFocusOwner().getParent() instanceof JComboBox)) {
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
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
	}
	
	/**
	 * Commits pending typing in the current row, then reports changes. It compares the laboratory
	 * by reference and the header minimum and maximum, then each row against the snapshot at the
	 * same index. For example, if only row 2's value changed from 5.0 to 5.5, rows 0 and 1 pass
	 * and row 2 returns true.
	 */
	@Override
	protected boolean isUnsaved() {
		salva.requestFocusInWindow();
		aggiornaDettaglioCorrente();
		if (laboratorioPrecedente != laboratorio.getSelectedItem()
				|| !UtilitaDouble.equals(minimoPrecedente, minimo.getValue())
				|| !UtilitaDouble.equals(massimoPrecedente, massimo.getValue())) return true;
		int i =0;
		
		// righe and righePrecedenti are built together in inizializza, so they have the same
		// length and order.
		for (Riga riga: righe) {
			Riga rigaPrecedente = righePrecedenti.get(i);
			if (UtilitaDouble.equals(riga.manager.getTO().getMassimo(), rigaPrecedente.manager.getTO().getMassimo()) && 
					UtilitaDouble.equals(riga.manager.getTO().getMinimo(), rigaPrecedente.manager.getTO().getMinimo()) &&
					UtilitaDouble.equals(riga.manager.getTO().getValore(), rigaPrecedente.manager.getTO().getValore()) &&
					UtilitaString.removeNull(riga.manager.getTO().getRisultato()).equals(UtilitaString.removeNull(rigaPrecedente.manager.getTO().getRisultato()))) {
				i++;
				continue;
			}
			else return true;
		}
		return false;
	}
	
	/**
	 * Runs in three phases: header reference range, per-row reference ranges, then persistence of
	 * the outcome and rows. For example, if the laboratory's stored range is 10–20 and the header
	 * now reads 10–25, a prompt appears. Answer 0 overwrites the range with 10–25. Answer 2
	 * aborts. Any other answer keeps 10–20, but the outcome is still saved with 10–25.
	 */
	@Override
	protected void save() throws Exception {
		salva.requestFocusInWindow();
		aggiornaDettaglioCorrente();
		// salvataggio valori minimi/massimi di riferimento
		if (accertamento != null && laboratorio.getSelectedItem() != null) {
			ValoreNormaleManager valoreNormaleManager = null;
			boolean aggiornareValoreNormale = false;
			boolean aggiornareValoreNormaleDettagli = false;
			// With both header fields empty, no header range is created or touched.
			if (minimo.getValue() != null || massimo.getValue() != null) {
				ValoreNormale valoreNormale = getValoreNormale();
				if (valoreNormale == null) {
					valoreNormaleManager = new ValoreNormaleManager(accertamento);
				}
				else {
					if (!UtilitaDouble.equals(minimo.getValue(), valoreNormale.getMinimo()) || !UtilitaDouble.equals(massimo.getValue(), valoreNormale.getMassimo())) {
						valoreNormaleManager = new ValoreNormaleManager(valoreNormale);
						aggiornareValoreNormale = true;
					}
				}
			}
			// Flags a row only when it has an existing range for this laboratory that differs from
			// the row's values. Rows without a range get a new one later without any prompt.
			for (Riga riga : righe) {
				if ((riga.manager.getTO().getMinimo() != null || riga.manager.getTO().getMassimo() != null) && riga.valoreNormale != null 
						&& !(UtilitaDouble.equals(riga.manager.getTO().getMinimo(), riga.valoreNormale.getMinimo()) && UtilitaDouble.equals(riga.manager.getTO().getMassimo(), riga.valoreNormale.getMassimo()))) {
					aggiornareValoreNormaleDettagli = true;
				}
			}
			int risposta = 0;
			if (aggiornareValoreNormale || aggiornareValoreNormaleDettagli) {
				risposta = MessageBox.siNoAnnulla("Aggiornare l'insieme di valori normali\nper il laboratorio specificato?", getTitle(), 3);
				if (risposta == 2) {
					// The exception carries no message, so SalvaActionListener leaves the dialog
					// open without showing anything.
					throw new Exception();
				}
			}
			// A new range, where aggiornareValoreNormale is false, is saved whatever the answer;
			// an existing one is overwritten only on answer 0.
			if (valoreNormaleManager != null && (!aggiornareValoreNormale || risposta == 0)) {
				valoreNormaleManager.getTO().setLaboratorio((Laboratorio) laboratorio.getSelectedItem());
				valoreNormaleManager.getTO().setMassimo(massimo.getValue());
				valoreNormaleManager.getTO().setMinimo(minimo.getValue());
				// A failure in valida propagates unchanged, while a failure in salva is replaced
				// by a fixed message.
				valoreNormaleManager.valida();
				try {
					valoreNormaleManager.salva();
				}
				catch (Exception ex) {
					throw new Exception("Si è verificato un errore nel salvataggio\ndell'insieme di valori normali del laboratorio!");
				}
			}
			// Salvataggio valori normali per i singoli dettagli
			for (Riga riga: righe) {
				// A row with no minimum and no maximum creates nothing and leaves any stored range
				// as it is.
				if (riga.manager.getTO().getMinimo() == null && riga.manager.getTO().getMassimo() == null) {
					continue;
				}
				valoreNormaleManager = null;
				if (riga.valoreNormale == null) {
					valoreNormaleManager = new ValoreNormaleManager(riga.manager.getTO().getDettaglio());
				}
				else {
					// risposta is still 0 when no prompt was shown, but then no row with an
					// existing range differs, so this branch does not fire.
					if ((!UtilitaDouble.equals(riga.manager.getTO().getMinimo(), riga.valoreNormale.getMinimo()) || !UtilitaDouble.equals(riga.manager.getTO().getMassimo(), riga.valoreNormale.getMassimo()))
							&& risposta == 0) {
						valoreNormaleManager = new ValoreNormaleManager(riga.valoreNormale);
					}
				}
				if (valoreNormaleManager != null) {
					valoreNormaleManager.getTO().setLaboratorio((Laboratorio) laboratorio.getSelectedItem());
					valoreNormaleManager.getTO().setMassimo(riga.manager.getTO().getMassimo());
					valoreNormaleManager.getTO().setMinimo(riga.manager.getTO().getMinimo());
					valoreNormaleManager.valida();
					try {
						valoreNormaleManager.salva();
					}
					catch (Exception ex) {
						throw new Exception("Si è verificato un errore nel salvataggio\ndell'insieme di valori normali del laboratorio!");
					}
				}
			}
		}
		
		// salvataggio dati delle singole righe
		if (accertamentoPrescrittoEsitoManager != null) {
			accertamentoPrescrittoEsitoManager.getTO().setLaboratorio((Laboratorio) laboratorio.getSelectedItem());
			accertamentoPrescrittoEsitoManager.getTO().setMinimo(minimo.getValue());
			accertamentoPrescrittoEsitoManager.getTO().setMassimo(massimo.getValue());
			accertamentoPrescrittoEsitoManager.valida();
			try {
				accertamentoPrescrittoEsitoManager.salva();
			}
			catch (Exception ex) {
				throw new Exception("Si è verificato un errore nel salvataggio dell'esito dettagliato!");
			}
			// Rows are saved in order after the outcome. The first failure stops the loop with a
			// generic message, and rows saved before it remain saved.
			for (Riga riga: righe) {
				try {
					riga.manager.salva();
				}
				catch (Exception ex) {
					throw new Exception("Si è verificato un errore nel salvataggio dell'esito dettagliato!");
				}
			}
		}
		confermato = true;
	}
	
	@Override
	public void dispose() {
		// Removes the application-wide key listener before the window goes away, so it stops
		// receiving key events.
		Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
		super.dispose();
	}
	
	public Laboratorio getLaboratorio() {
		return (Laboratorio)laboratorio.getSelectedItem();
	}
	
	public Double getMinimo() {
		return minimo.getValue();
	}
	
	public Double getMassimo() {
		return massimo.getValue();		
	}
	
	/**
	 * Returns a new list holding the row managers themselves, in table order, so the caller sees
	 * the edited TOs.
	 */
	public List<AccertamentoPrescrittoEsitoDettaglioManager> getDettagli() {
		List<AccertamentoPrescrittoEsitoDettaglioManager> dettagli = new ArrayList<>();
		for (Riga riga: righe) {
			dettagli.add(riga.manager);
		}
		return dettagli;
	}
	
	public boolean isConfermato() {
		return confermato;
	}
	
	/**
	 * Created lazily on first use and reused afterwards.
	 */
	private RisultatoAccertamentoPrescrittoEsitoManager getRisultatoAccertamentoPrescrittoEsitoManager() {
		risultatoAccertamentoPrescrittoEsitoManager = risultatoAccertamentoPrescrittoEsitoManager == null ? new RisultatoAccertamentoPrescrittoEsitoManager()
				: risultatoAccertamentoPrescrittoEsitoManager;
		return risultatoAccertamentoPrescrittoEsitoManager;
	}
	
	/**
	 * Created lazily on first use and reused afterwards.
	 */
	private LaboratorioManager getLaboratorioManager() {
		laboratorioManager = laboratorioManager == null ? new LaboratorioManager() : laboratorioManager;
		return laboratorioManager;
	}
	
	/**
	 * Fills both combo lists, records the load-time snapshot, selects the laboratory, builds the
	 * rows, then selects row 0. That last selection loads the edit fields through the selection
	 * listener; the current manager is still null at that point, so nothing is written back.
	 */
	private void inizializza(Laboratorio laboratorioIniziale, Double minimoIniziale, Double massimoIniziale, List<AccertamentoPrescrittoEsitoDettaglioManager> dettagli) {
		ricaricaLaboratorio();
		ricaricaRisultatoEsito();
		laboratorioPrecedente = laboratorioIniziale;
		minimoPrecedente = minimoIniziale;
		massimoPrecedente = massimoIniziale;
		// The laboratory is selected before the initial minimum and maximum are set.
		// LaboratorioItemListener may load the laboratory's reference range into them, and the
		// stored values must win. righe is still null at this point, so the listener leaves the
		// rows alone; their valoreNormale is looked up below when the rows are built.
		laboratorio.setSelectedItem(laboratorioIniziale);
		minimo.setValue(minimoIniziale);
		massimo.setValue(massimoIniziale);
		righePrecedenti = new ArrayList<>();
		righe = new ArrayList<>();
		for (AccertamentoPrescrittoEsitoDettaglioManager dettaglioManager: dettagli) {
			// The snapshot copy takes only minimum, maximum, result and value, the four fields
			// isUnsaved compares; its Riga has no reference range because nothing reads one.
			AccertamentoPrescrittoEsitoDettaglioManager accertamentoPrescrittoEsitoDettaglioManagerPrecedente = new AccertamentoPrescrittoEsitoDettaglioManager(dettaglioManager.getAccertamentoPrescrittoEsito());
			accertamentoPrescrittoEsitoDettaglioManagerPrecedente.getTO().setMassimo(dettaglioManager.getTO().getMassimo());
			accertamentoPrescrittoEsitoDettaglioManagerPrecedente.getTO().setMinimo(dettaglioManager.getTO().getMinimo());
			accertamentoPrescrittoEsitoDettaglioManagerPrecedente.getTO().setRisultato(dettaglioManager.getTO().getRisultato());
			accertamentoPrescrittoEsitoDettaglioManagerPrecedente.getTO().setValore(dettaglioManager.getTO().getValore());
			// la riga relativa valore normale viene calcolata per il laboratorio selezionato
			righe.add(new Riga(getValoreNormale(dettaglioManager.getTO().getDettaglio()), dettaglioManager));
			righePrecedenti.add(new Riga(null, accertamentoPrescrittoEsitoDettaglioManagerPrecedente));
		}
		
		((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
	}
	
	/**
	 * Moves the selection one row and stops at either end. With no selection it selects row 0. The
	 * selection change runs caricaDettaglio, which may move focus to salva, so the original focus
	 * owner is restored afterwards. For example, with focus in the value field on row 3, Down
	 * selects row 4, reloads the fields and puts focus back in the value field.
	 */
	private void scorri(boolean giu) {
		if (tabella.getRowCount() > 0) {
			Component focusedComponent = getFocusOwner();
			if (tabella.getSelectedRow() < 0) {
				tabella.setRowSelectionInterval(0, 0);
			}
			else if (giu) {
				if (tabella.getSelectedRow() < tabella.getRowCount() - 1) {
					tabella.setRowSelectionInterval(tabella.getSelectedRow() + 1, tabella.getSelectedRow() + 1);
				}
			}
			else {
				if (tabella.getSelectedRow() > 0) {
					tabella.setRowSelectionInterval(tabella.getSelectedRow() - 1, tabella.getSelectedRow() - 1);
				}
			}
			tabella.scrollRectToVisible(tabella.getCellRect(tabella.getSelectedRow(), 0, true));
			focusedComponent.requestFocusInWindow();
		}
	}
	
	/**
	 * If an edit field has focus, focus moves to salva before the new row's values are written
	 * into the fields; scorri and the focus policy bring it back.
	 */
	private void caricaDettaglio() {
		if (tabella.getSelectedRowCount() == 1) {
			Component focusedComponent = getFocusOwner();
			if (focusedComponent == minimoDettaglio || focusedComponent == massimoDettaglio
					|| focusedComponent == valoreDettaglio
					|| focusedComponent == risultatoDettaglio.getEditor().getEditorComponent()) {
				salva.requestFocusInWindow();
			}
			// Reads the Riga from hidden column 0; view and model indexes match because reordering
			// is disabled and no sorter is set.
			accertamentoPrescrittoEsitoDettaglioManager = ((Riga) tabella.getValueAt(tabella.getSelectedRow(), 0)).manager;
			dettaglio.setText(accertamentoPrescrittoEsitoDettaglioManager.getTO().getDettaglio().getDescrizione());
			minimoDettaglio.setValue(accertamentoPrescrittoEsitoDettaglioManager.getTO().getMinimo());
			massimoDettaglio.setValue(accertamentoPrescrittoEsitoDettaglioManager.getTO().getMassimo());
			valoreDettaglio.setValue(accertamentoPrescrittoEsitoDettaglioManager.getTO().getValore());
			risultatoDettaglio.setSelectedItem(accertamentoPrescrittoEsitoDettaglioManager.getTO().getRisultato());
		}
	}
	
	/**
	 * The same write-back as the selection listener, used by isUnsaved and save so text not yet
	 * committed still counts.
	 */
	private void aggiornaDettaglioCorrente() {
		if (accertamentoPrescrittoEsitoDettaglioManager != null) {
			minimoDettaglio.commitText();
			massimoDettaglio.commitText();
			valoreDettaglio.commitText();
			risultatoDettaglio.setSelectedItem(risultatoDettaglio.getEditor().getItem());
			salvaDettaglio();
		}
	}
	
	/**
	 * Requires a non-null current manager; callers check it first. A result chosen from the list
	 * is stored through its toString.
	 */
	private void salvaDettaglio() {
		accertamentoPrescrittoEsitoDettaglioManager.getTO().setMinimo(minimoDettaglio.getValue());
		accertamentoPrescrittoEsitoDettaglioManager.getTO().setMassimo(massimoDettaglio.getValue());
		accertamentoPrescrittoEsitoDettaglioManager.getTO().setValore(valoreDettaglio.getValue());
		accertamentoPrescrittoEsitoDettaglioManager.getTO().setRisultato(risultatoDettaglio.getSelectedItem() == null ? null : risultatoDettaglio.getSelectedItem().toString());
	}
	
	/**
	 * Returns the first stored range for the exam whose laboratory is the very object selected,
	 * matched with ==. It returns null when there is no exam, no laboratory or no match.
	 */
	private ValoreNormale getValoreNormale() {
		if (accertamento != null && laboratorio.getSelectedItem() != null) {
			Collection<ValoreNormale> valoriNormali = ValoreNormaleManager.staticManager.getByAccertamento(accertamento);
			if (valoriNormali != null) {
				for (ValoreNormale valoreNormale : valoriNormali) {
					if (valoreNormale.getLaboratorio() == laboratorio.getSelectedItem()) {
						return valoreNormale;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * The same lookup for a single exam detail; it needs only a selected laboratory, not an exam.
	 */
	private ValoreNormale getValoreNormale (AccertamentoDettaglio accertamentoDettaglio) {
		if (laboratorio.getSelectedItem() != null) {
			Collection<ValoreNormale> valoriNormali = ValoreNormaleManager.staticManager.getByAccertamentoDettaglio(accertamentoDettaglio);
			if (valoriNormali != null) {
				for (ValoreNormale valoreNormale : valoriNormali) {
					if (valoreNormale.getLaboratorio() == laboratorio.getSelectedItem()) {
						return valoreNormale;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Rebuilds the laboratory list and reselects the previous item. Reselecting can fire
	 * LaboratorioItemListener, so the header minimum and maximum are saved beforehand and put
	 * back. Only the header fields are restored, not the rows.
	 */
	private void ricaricaLaboratorio() {
		Double dMinimo = minimo.getValue();
		Double dMassimo = massimo.getValue();
		Object value = laboratorio.getSelectedItem();
		List<Laboratorio> elencoLaboratori = getLaboratorioManager().getElenco();
		if (elencoLaboratori == null) {
			elencoLaboratori = new ArrayList<>();
		}
		// A null list from the manager becomes an empty one, leaving the combo with no items.
		laboratorio.setModel(new DefaultComboBoxModel<>(elencoLaboratori.toArray()));
		laboratorio.setSelectedItem(value);
		minimo.setValue(dMinimo);
		massimo.setValue(dMassimo);
	}
	/**
	 * Fills the result combo with the known results; a null list yields an empty combo, and typed
	 * text still works because the combo is editable.
	 */
	private void ricaricaRisultatoEsito() {
		List<RisultatoAccertamentoPrescrittoEsito> elencoRisultatiAccertamentoPrescrittoEsito = getRisultatoAccertamentoPrescrittoEsitoManager().getElenco();
		if (elencoRisultatiAccertamentoPrescrittoEsito == null) {
			elencoRisultatiAccertamentoPrescrittoEsito = new ArrayList<>();
		}
		risultatoDettaglio.setModel(new DefaultComboBoxModel<>(elencoRisultatiAccertamentoPrescrittoEsito.toArray()));
	}

}
