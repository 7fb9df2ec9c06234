/*
 * Shows a patient's continuative products in a table where each row can be ticked, and
 * re-prescribes the ticked rows into a visit before printing the prescriptions, either
 * automatically or in advanced mode. The model wraps each product in a
 * ProdottoContinuativoSelezione that holds its manager and a tick flag. The buttons, the mouse and
 * the keyboard change those flags or open the edit window. The two print actions call prescrivi,
 * which creates the visit once through getVisita and inserts each ticked product. Only then do
 * they call the Sessione print routine, and the window closes only when both steps succeed.
 * prodottiPrescritti and visitaManager persist across presses, so a retry reuses the same visit
 * and skips products already inserted.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.PazienteCodiceFiscaleManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.ProdottoContinuativoManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.model.ProdottoContinuativo;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.PazienteCodiceFiscaleTO;
import com.calrafen.mercurio.to.PazienteTO;
import com.calrafen.mercurio.to.ProdottoContinuativoTO;
import com.calrafen.mercurio.to.VisitaTO;
import com.calrafen.mercurio.util.UtilitaInteger;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Ha in ingresso un oggetto Paziente e permette di riprescrivere i prodotti continuativi selezionati, stampando le ricette
 */
@SuppressWarnings("serial")
public class PazienteContinuativoPrescrizione extends PrincipalForm implements PazienteContinuativoGestione.ProdottoContinuativoListener {

	private class AvanzataActionListener implements ActionListener {

		/**
		 * The && short-circuits, so printing runs only when every ticked row was prescribed
		 * without error, and the window closes only if the advanced print also returns true.
		 */
		public void actionPerformed(ActionEvent e) {
			if (prescrivi() == true && Sessione.stampaAvanzataRicette(getVisita()) == true) {
				close();
			}
		}
	}

	/**
	 * Same flow as AvanzataActionListener but with automatic printing; the global Enter key
	 * listener set up in the constructor also reaches this action through automatica.doClick().
	 */
	private class AutomaticaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			if (prescrivi() == true && Sessione.stampaAutomaticaRicette(getVisita()) == true) {
				close();
			}
		}
	}

	private class NessunaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// Column 0 is hidden and returns the row wrapper itself, so every flag is cleared
			// directly on the wrapper rather than through setValueAt.
			for (int i = 0; i < tabella.getRowCount(); i++) {
				((ProdottoContinuativoSelezione) tabella.getValueAt(i, 0)).selezionato = false;
			}
			((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
			// A full data-changed event makes JTable drop its selection, so row 0 is selected
			// again to keep modifica and the keyboard toggle usable.
			if (tabella.getRowCount() > 0) {
				tabella.setRowSelectionInterval(0, 0);
			}
		}
	}

	private class TutteActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// Mirror of NessunaActionListener: every flag is set on the row wrapper, then the
			// table is refreshed and row 0 is reselected.
			for (int i = 0; i < tabella.getRowCount(); i++) {
				((ProdottoContinuativoSelezione) tabella.getValueAt(i, 0)).selezionato = true;
			}
			((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
			if (tabella.getRowCount() > 0) {
				tabella.setRowSelectionInterval(0, 0);
			}
		}
	}

	private class ModificaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			modifica();
		}
	}

	private class TabellaMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(MouseEvent e) {
			// A double click goes through the button's doClick, so it runs the same
			// ModificaActionListener and its no-selection check.
			if (e.getClickCount() == 2) {
				modifica.doClick();
			}
		}
	}

	private class TabellaKeyListener extends KeyAdapter {

		@Override
		public void keyPressed(KeyEvent e) {
			// Acts only with exactly one selected row and when the selected column is not 1, the
			// editable checkbox column.
			if (tabella.getSelectedRowCount() == 1 && tabella.getSelectedColumn() != 1) {
				if (e.getKeyCode() == KeyEvent.VK_SPACE) {
					// Reads the Boolean tick from column 1, negates it and writes it back through
					// setValueAt, which stores it in selezionato and fires a cell update.
					tabella.setValueAt(!(Boolean) tabella.getValueAt(tabella.getSelectedRow(), 1), tabella.getSelectedRow(), 1);
				}
			}
		}
	}

	/**
	 * Pairs one continuative product's manager with its tick flag; rows start ticked, so printing
	 * without touching the table prescribes every product.
	 */
	private class ProdottoContinuativoSelezione {

		public ProdottoContinuativoSelezione(ProdottoContinuativoManager prodottoContinuativoManager) {
			this.prodottoContinuativoManager = prodottoContinuativoManager;
		}

		public ProdottoContinuativoManager prodottoContinuativoManager;
		public boolean selezionato = true;
	}

	/**
	 * Keeps its rows in its own list and overrides every accessor, so DefaultTableModel's vector
	 * storage stays empty. Column 0 is hidden and yields the row wrapper, column 1 is the tick and
	 * columns 2 to 9 read fields of the product's TO.
	 */
	private class TabellaTableModel extends DefaultTableModel {

		private List<ProdottoContinuativoSelezione> prodotti = new ArrayList<ProdottoContinuativoSelezione>();

		/**
		 * A null list yields an empty table; each product gets a new manager, which modifica later
		 * hands to the edit window.
		 */
		public TabellaTableModel(List<ProdottoContinuativo> prodottiContinuativi) {
			if (prodottiContinuativi != null) {
				for (final ProdottoContinuativo prodottoContinuativo : prodottiContinuativi) {
					prodotti.add(new ProdottoContinuativoSelezione(new ProdottoContinuativoManager(prodottoContinuativo)));
				}
			}
		}

		@Override
		public int getRowCount() {
			// DefaultTableModel's constructor calls getRowCount while initialising its data
			// vector, before this class's field initialiser has run, so prodotti can still be null
			// here.
			return prodotti == null ? 0 : prodotti.size();
		}

		@Override
		public int getColumnCount() {
			// Ten columns: the hidden wrapper column 0 plus nine visible ones.
			return 10;
		}

		@Override
		public String getColumnName(int columnIndex) {
			// Column 0 falls to the default "*" header, but the constructor gives it zero width,
			// so the header is never seen.
			switch (columnIndex) {
			case 1:
				return "";
			case 2:
				return "Farmaco / presidio sanitario";
			case 3:
				return "Q.tà";
			case 4:
				return "Esenzione";
			case 5:
				return "Nota Aifa";
			case 6:
				return "SSR";
			case 7:
				return "Ripetibile";
			case 8:
				return "Non sost.";
			case 9:
				return "Posologia";
			default:
				return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// Columns 4 and 9 return null when the TO has no exemption or posology; the default
			// branch returns the row wrapper, which the listeners, getProdottiContinuativi and
			// prescrivi read from column 0.
			ProdottoContinuativoSelezione prodottoContinuativoSelezione = prodotti.get(rowIndex);
			switch (columnIndex) {
			case 1:
				return prodottoContinuativoSelezione.selezionato;
			case 2:
				return ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).getProdotto().getDescrizione();
			case 3:
				return UtilitaInteger.format(((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).getQuantita());
			case 4:
				return ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).getEsenzione() == null ? null : ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).getEsenzione().getCodice();
			case 5:
				return ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).getNotaAifa();
			case 6:
				return ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).isMutuato();
			case 7:
				return ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).isRipetibile();
			case 8:
				return ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).isNonSostituibile();
			case 9:
				return ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).getPosologia() == null ? null : ((ProdottoContinuativoTO) prodottoContinuativoSelezione.prodottoContinuativoManager.getTO()).getPosologia().getDescrizione();
			default:
				return prodottoContinuativoSelezione;
			}
		}

		@Override
		public void setValueAt(Object aValue, int row, int column) {
			// Whatever the column, the value only updates selezionato; the text form is parsed, so
			// only a case-insensitive "true" ticks the row.
			prodotti.get(row).selezionato = Boolean.parseBoolean(aValue.toString());
			fireTableCellUpdated(row, column);
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			// Only the tick column can be edited, so setValueAt is reached from the editor for
			// column 1 alone.
			return column == 1;
		}
	}

	private class TabellaTableCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Columns 1, 6, 7 and 8 hold Boolean values and are drawn as centred checkboxes that
			// copy the default component's background, so the selection highlight stays visible.
			if (column == 1 || column == 6 || column == 7 || column == 8) {
				JCheckBox checkBox = new JCheckBox();
				checkBox.setSelected((Boolean) value);
				checkBox.setHorizontalAlignment(SwingConstants.CENTER);
				checkBox.setOpaque(true);
				checkBox.setBackground(component.getBackground());
				component = checkBox;
			}
			if (column == 3) {
				JLabel label = new JLabel();
				label.setOpaque(true);
				label.setBackground(component.getBackground());
				label.setForeground(component.getForeground());
				label.setHorizontalAlignment(SwingConstants.RIGHT);
				// Column 3 keeps the text already formatted by UtilitaInteger and only changes the
				// alignment to right, reusing the default label's colours.
				label.setText(((JLabel) component).getText());
				component = label;
			}
			return component;
		}
	}

	/**
	 * Checkbox editor, in practice used for column 1 only; its background takes the selection
	 * colour because the cell being edited sits in the selected row.
	 */
	private class TabellaTableCellEditor extends DefaultCellEditor {

		@SuppressWarnings("synthetic-access")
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
	 * Wraps the patient passed to the constructor; used to create the visit and to check products
	 * and exemptions in prescrivi.
	 */
	private PazienteManager pazienteManager;
	private PazienteCodiceFiscaleManager pazienteCodiceFiscaleManager;

	/**
	 * Null until getVisita first succeeds; after that the same visit receives every later
	 * prescription from this window.
	 */
	private VisitaManager visitaManager;
	/**
	 * TOs already inserted into the visit; prescrivi skips these, so a second press after a failed
	 * print does not insert them twice.
	 */
	private List<ProdottoContinuativoTO> prodottiPrescritti = new ArrayList<ProdottoContinuativoTO>();

	/**
	 * Held so dispose can unregister the application-wide key listener.
	 */
	private AWTEventListener awtEventListener;

	private JButton avanzata;
	private JButton automatica;
	private JButton nessuna;
	private JButton tutte;
	private JButton modifica;
	private JTable tabella;
	private JScrollPane scrollPane;
	private JLabel labelCodiceFiscale;
	private JTextField codiceFiscale;
	private JLabel labelDataNascita;
	private JDataTextField dataNascita;
	private JLabel labelNome;
	private JTextField nome;
	private JLabel labelCognome;
	private JTextField cognome;

	/**
	 * Uses absolute positioning; the patient fields are disabled and only display data.
	 */
	public PazienteContinuativoPrescrizione(Paziente paziente) {

		setBounds(0, 0, 920, 400);
		setTitle("Riprescrizione continuativi");
		getContentPane().setLayout(null);

		cognome = new JTextField();
		cognome.setBounds(90, 20, 300, 23);
		cognome.setEnabled(false);
		getContentPane().add(cognome);

		labelCognome = new JLabel();
		labelCognome.setText("Cognome");
		labelCognome.setBounds(20, 20, 70, 23);
		getContentPane().add(labelCognome);

		nome = new JTextField();
		nome.setBounds(90, 45, 300, 23);
		nome.setEnabled(false);
		getContentPane().add(nome);

		labelNome = new JLabel();
		labelNome.setText("Nome");
		labelNome.setBounds(20, 45, 70, 23);
		getContentPane().add(labelNome);

		dataNascita = new JDataTextField();
		dataNascita.setBounds(695, 20, 100, 23);
		dataNascita.setEnabled(false);
		getContentPane().add(dataNascita);

		labelDataNascita = new JLabel();
		labelDataNascita.setText("Data nascita");
		labelDataNascita.setBounds(595, 20, 100, 23);
		getContentPane().add(labelDataNascita);

		codiceFiscale = new JTextField();
		codiceFiscale.setBounds(695, 45, 200, 23);
		codiceFiscale.setEnabled(false);
		getContentPane().add(codiceFiscale);

		labelCodiceFiscale = new JLabel();
		labelCodiceFiscale.setText("Codice fiscale");
		labelCodiceFiscale.setBounds(595, 45, 100, 23);
		getContentPane().add(labelCodiceFiscale);

		scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 85, 830, 220);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		getContentPane().add(scrollPane);

		tabella = new JTable();
		tabella.addMouseListener(new TabellaMouseListener());
		tabella.addKeyListener(new TabellaKeyListener());
		// Requires a non-null paziente, while its product list may be null.
		tabella.setModel(new TabellaTableModel(paziente.getProdottiContinuativi()));
		// The model does not override getColumnClass, so every column reports Object and this
		// editor and renderer apply to all columns.
		tabella.setDefaultEditor(Object.class, new TabellaTableCellEditor());
		tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
		tabella.setRowHeight(23);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);

		modifica = new JButton();
		modifica.addActionListener(new ModificaActionListener());
		modifica.setToolTipText("Modificare riga");
		// The buttons cannot take focus, so keyboard focus stays on the table and its space-bar
		// toggle keeps working.
		modifica.setFocusable(false);
		modifica.setBounds(855, 85, 40, 30);
		getContentPane().add(modifica);
		modifica.setIcon(Costanti.ICONAMODIFICA);

		tutte = new JButton();
		getContentPane().add(tutte);
		tutte.addActionListener(new TutteActionListener());
		tutte.setToolTipText("Selezionare tutte le righe");
		tutte.setFocusable(false);
		tutte.setBounds(20, 320, 30, 30);
		tutte.setIcon(Costanti.ICONATUTTE);

		nessuna = new JButton();
		getContentPane().add(nessuna);
		nessuna.addActionListener(new NessunaActionListener());
		nessuna.setToolTipText("Deselezionare tutte le righe");
		nessuna.setFocusable(false);
		nessuna.setBounds(55, 320, 30, 30);
		nessuna.setIcon(Costanti.ICONANESSUNA);

		automatica = new JButton();
		automatica.addActionListener(new AutomaticaActionListener());
		automatica.setToolTipText("Prescrivere le righe selezionate e stampare le ricette in modo automatico");
		automatica.setMnemonic(KeyEvent.VK_A);
		automatica.setFocusable(false);
		automatica.setText("Automatica");
		automatica.setBounds(325, 320, 130, 30);
		getContentPane().add(automatica);
		automatica.setIcon(Costanti.ICONASTAMPA);

		avanzata = new JButton();
		avanzata.addActionListener(new AvanzataActionListener());
		avanzata.setToolTipText("Prescrivere le righe selezionate e stampare le ricette in modo avanzato");
		avanzata.setMnemonic(KeyEvent.VK_V);
		avanzata.setFocusable(false);
		avanzata.setText("Avanzata");
		avanzata.setBounds(460, 320, 130, 30);
		getContentPane().add(avanzata);
		avanzata.setIcon(Costanti.ICONASTAMPA);

		pazienteManager = new PazienteManager(paziente);
		PazienteCodiceFiscale pazienteCodiceFiscale = PazienteManager.getCodiceFiscale(paziente);
		// When the patient has no fiscal-code record, the manager is built from the patient itself
		// and the fiscal code field is left empty.
		pazienteCodiceFiscaleManager = pazienteCodiceFiscale == null ? new PazienteCodiceFiscaleManager(paziente) : new PazienteCodiceFiscaleManager(pazienteCodiceFiscale);
		cognome.setText(paziente.getCognome());
		nome.setText(paziente.getNome());
		dataNascita.setValue(paziente.getDataNascita());
		codiceFiscale.setText(pazienteCodiceFiscale == null ? null : pazienteCodiceFiscale.getCodice());

		// Column 0 gets zero width but stays in the model, so getValueAt(i, 0) still returns the
		// row wrapper.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

		tabella.getColumnModel().getColumn(1).setMinWidth(20);
		tabella.getColumnModel().getColumn(1).setMaxWidth(20);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(20);

		tabella.getColumnModel().getColumn(2).setMinWidth(260);
		tabella.getColumnModel().getColumn(2).setMaxWidth(260);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(260);

		tabella.getColumnModel().getColumn(3).setMinWidth(35);
		tabella.getColumnModel().getColumn(3).setMaxWidth(35);
		tabella.getColumnModel().getColumn(3).setPreferredWidth(35);

		tabella.getColumnModel().getColumn(4).setMinWidth(70);
		tabella.getColumnModel().getColumn(4).setMaxWidth(70);
		tabella.getColumnModel().getColumn(4).setPreferredWidth(70);

		tabella.getColumnModel().getColumn(5).setMinWidth(70);
		tabella.getColumnModel().getColumn(5).setMaxWidth(70);
		tabella.getColumnModel().getColumn(5).setPreferredWidth(70);

		tabella.getColumnModel().getColumn(6).setMinWidth(40);
		tabella.getColumnModel().getColumn(6).setMaxWidth(40);
		tabella.getColumnModel().getColumn(6).setPreferredWidth(40);

		tabella.getColumnModel().getColumn(7).setMinWidth(70);
		tabella.getColumnModel().getColumn(7).setMaxWidth(70);
		tabella.getColumnModel().getColumn(7).setPreferredWidth(70);

		tabella.getColumnModel().getColumn(8).setMinWidth(70);
		tabella.getColumnModel().getColumn(8).setMaxWidth(70);
		tabella.getColumnModel().getColumn(8).setPreferredWidth(70);

		tabella.getColumnModel().getColumn(9).setMinWidth(177);
		tabella.getColumnModel().getColumn(9).setMaxWidth(177);
		tabella.getColumnModel().getColumn(9).setPreferredWidth(177);

		// With reordering disabled and no sorter, view column and row indices match the model's,
		// which the casts on tabella.getValueAt(i, 0) rely on.
		tabella.getTableHeader().setReorderingAllowed(false);

		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}

		// Receives every key event in the application; the cast is valid because only
		// KEY_EVENT_MASK is registered. Enter starts the automatic print only while this frame
		// reports isSelected().
		awtEventListener = new AWTEventListener() {

			public void eventDispatched(AWTEvent event) {
				KeyEvent key = (KeyEvent) event;
				if (PazienteContinuativoPrescrizione.this.isSelected() && (key.getID() == KeyEvent.KEY_PRESSED && key.getKeyCode() == KeyEvent.VK_ENTER)) {
					automatica.doClick();
				}
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
	}

	/**
	 * Callback from the edit window; it refreshes only the currently selected row, which is the
	 * row modifica opened if the selection has not moved.
	 */
	public void prodottoContinuativoChanged(AWTEvent e) {
		((TabellaTableModel) tabella.getModel()).fireTableRowsUpdated(tabella.getSelectedRow(), tabella.getSelectedRow());
	}

	/**
	 * Nothing is edited in place, so there is never unsaved data; prescriptions go into the visit
	 * when a print button is pressed.
	 */
	@Override
	protected boolean isUnsaved() {
		return false;
	}

	@Override
	protected void save() throws Exception {
	}

	@Override
	public void dispose() {
		// Removing the listener first stops a closed window from still answering Enter and from
		// staying reachable through the Toolkit.
		Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
		super.dispose();
	}

	public PazienteTO getTO() {
		return pazienteManager.getTO();
	}

	public PazienteCodiceFiscaleTO getCodiceFiscaleTO() {
		return pazienteCodiceFiscaleManager.getTO();
	}

	/**
	 * Creates and saves the visit once, with the current doctor attached. On failure it resets
	 * visitaManager to null so the next call tries again, shows a message and throws
	 * IllegalStateException, which prescrivi catches per product.
	 */
	Visita getVisita() {
		if (visitaManager == null) {
			visitaManager = new VisitaManager(pazienteManager.getMODEL());
			visitaManager.getTO().setMedico(Sessione.getMedicoCorrente().getAnagraficaMedico());
			try {
				visitaManager.salva();
			} catch (Exception ex) {
				visitaManager = null;
				MessageBox.ok("Errore nella creazione della visita!", "Visita", JOptionPane.OK_OPTION);
				throw new IllegalStateException(ex);
			}
		}
		return visitaManager.getMODEL();
	}

	/**
	 * Opens the edit window on the row's own manager, so edits change the same TO that the table
	 * shows and prescrivi reads.
	 */
	private void modifica() {
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare una riga!", getTitle(), JOptionPane.OK_OPTION);
			return;
		}
		PazienteContinuativoGestione pazienteContinuativoGestione = new PazienteContinuativoGestione(((ProdottoContinuativoSelezione) tabella.getValueAt(tabella.getSelectedRow(), 0)).prodottoContinuativoManager);
		pazienteContinuativoGestione.addProdottoContinuativoListener(this);
		pazienteContinuativoGestione.setVisible(true);
	}

	/**
	 * Returns the TOs of the ticked rows in table order; the list is empty, never null, when
	 * nothing is ticked.
	 */
	private List<ProdottoContinuativoTO> getProdottiContinuativi() {
		List<ProdottoContinuativoTO> prodottiContinuativi = new ArrayList<ProdottoContinuativoTO>();

		for (int i = 0; i < tabella.getRowCount(); i++) {
			if (((ProdottoContinuativoSelezione) tabella.getValueAt(i, 0)).selezionato) {
				prodottiContinuativi.add(((ProdottoContinuativoSelezione) tabella.getValueAt(i, 0)).prodottoContinuativoManager.getTO());
			}
		}
		return prodottiContinuativi;
	}

	/**
	 * Returns true only when at least one row is ticked and no product raised an exception; the
	 * print actions depend on this result.
	 */
	boolean prescrivi() {
		boolean selezionate = false;
		// The first pass only finds out whether anything is ticked, so an empty choice ends with a
		// message before any visit is created.
		for (int i = 0; i < tabella.getRowCount(); i++) {
			if (((ProdottoContinuativoSelezione) tabella.getValueAt(i, 0)).selezionato) {
				selezionate = true;
			}
		}
		if (!selezionate) {
			MessageBox.ok("Nessun farmaco o presidio sanitario continuativo selezionato!", "Farmaci / presidi sanitari continuativi", JOptionPane.OK_OPTION);
			return false;
		}
		List<ProdottoContinuativoTO> prodottiContinuativiTO = getProdottiContinuativi();
		if (prodottiContinuativiTO != null) {
			String sErrore = "";

			ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
			// Checks run only when the current doctor has settings and their continuative-check
			// flag is on; otherwise the continuative's own exemption and AIFA note are kept.
			final boolean controlla = impostazioneMedico != null && impostazioneMedico.isControlloProdottoContinuativi();

			for (ProdottoContinuativoTO prodottoContinuativoTO : prodottiContinuativiTO) {
				// Relies on TO equality. Example: three rows ticked and the second throws; the
				// first and third are inserted and recorded, and the method returns false. On the
				// next press only the second is tried again.
				if (prodottiPrescritti.contains(prodottoContinuativoTO)) {
					continue;
				}
				try {
					final ProdottoPrescrizione.ProdottoTrovato prodottoTrovato = new ProdottoPrescrizione.ProdottoTrovato(prodottoContinuativoTO.getProdotto());
					prodottoTrovato.mutuato = prodottoContinuativoTO.isMutuato();

					// The negated check setting is passed on; when controllaProdotto returns false
					// the product is neither inserted nor recorded, so a later press tries it
					// again.
					if (ProdottoPrescrizione.controllaProdotto(getVisita(), pazienteManager, prodottoTrovato, !controlla)) {
						if (controlla) {
							if (!prodottoTrovato.nonMutuare) {
								// Builds the distinct exemptions the patient holds today, dropping
								// duplicates that come from several EsenzionePaziente records.
								List<Esenzione> esenzioni = new ArrayList<Esenzione>();
								for (EsenzionePaziente esenzionePaziente : pazienteManager.getEsenzioni(Calendar.getInstance().getTime())) {
									if (!esenzioni.contains(esenzionePaziente.getEsenzione())) {
										esenzioni.add(esenzionePaziente.getEsenzione());
									}
								}
								// The continuative's exemption is kept only if the patient still
								// holds it today. Otherwise esenzioneTrovate is filled and
								// trovaEsenzione picks one, given the mutuato flag. For example, a
								// saved E1 still held means no lookup and E1 is used.
								Esenzione esenzione = prodottoContinuativoTO.getEsenzione() != null && esenzioni.contains(prodottoContinuativoTO.getEsenzione()) ? prodottoContinuativoTO.getEsenzione() : null;
								List<ProdottoPrescrizione.EsenzioneTrovata> esenzioniTrovate = esenzione != null ? null : ProdottoPrescrizione.getEsenzioni(getVisita(), prodottoContinuativoTO.getProdotto(), false);
								prodottoTrovato.esenzione = esenzioniTrovate == null ? esenzione : ProdottoPrescrizione.trovaEsenzione(esenzioniTrovate, prodottoTrovato.mutuato);
								// Any exemption found forces the product to be mutuato; without
								// one the earlier value stays.
								prodottoTrovato.mutuato = prodottoTrovato.esenzione != null || prodottoTrovato.mutuato;
							}
						} else { // se non c'è il controllo vengono mantenute l'esenzione e la nota del continuativo
							prodottoTrovato.esenzione = prodottoContinuativoTO.getEsenzione();
							prodottoTrovato.notaAifa = prodottoContinuativoTO.getNotaAifa();
						}
						// Inserts quantity, posology, repeatable and non-substitutable flags from
						// the continuative; getVisita returns the visit already created above.
						ProdottoPrescrizione.inserisciProdotto(getVisita(), prodottoTrovato, prodottoContinuativoTO.getQuantita(), prodottoContinuativoTO.getPosologia(), null, null, prodottoContinuativoTO.isRipetibile(), prodottoContinuativoTO.isNonSostituibile());
						// The product is recorded only after a successful insert, so a failed
						// insert is attempted again on the next press.
						prodottiPrescritti.add(prodottoContinuativoTO);
					}
				} catch (Exception ex) {
					// Any exception, including the IllegalStateException from getVisita, adds the
					// product's description to the error list and the loop goes on.
					sErrore += "\n - " + prodottoContinuativoTO.getProdotto().getDescrizione();
				}
			}
			// If any product failed, a single message lists them all and false is returned, so no
			// printing happens.
			if (!sErrore.equals("")) {
				MessageBox.ok("Si sono verificati i seguenti errori:\n" + sErrore, "Farmaci / presidi sanitari", JOptionPane.OK_OPTION);
				return false;
			}
			return true;
		}
		return false;
	}
}
