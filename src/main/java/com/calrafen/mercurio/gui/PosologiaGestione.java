/*
 * Edits one posologia: a description, an administration unit picked from a reloadable combo box,
 * and a list of alias strings. The PosologiaManager is built from the passed model (null for a new
 * posologia), and its TO is the shared state: the table model reads the TO's alias list live, and
 * the focus, delete and save handlers change it. An alias is added when the alias field loses
 * focus, so both save and isUnsaved run that focus-lost logic first to pick up text still in the
 * field. A copy of the starting aliases in aliasPrecedenti lets isUnsaved detect changes. When the
 * TO is bloccata, the Salva button is disabled, aliases cannot be added or removed, and isUnsaved
 * reports false. A Toolkit-wide key listener for Alt+A is registered in the constructor and
 * removed only in dispose.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PosologiaManager;
import com.calrafen.mercurio.manager.UnitaSomministrazioneManager;
import com.calrafen.mercurio.model.Posologia;
import com.calrafen.mercurio.model.UnitaSomministrazione;
import com.calrafen.mercurio.to.PosologiaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.EventListenerList;
import javax.swing.table.DefaultTableModel;

/**
 * <p>Title: PosologiaGestione</p>
 * <p>Description: Finestra di gestione di una posologia</p>
 */
public class PosologiaGestione extends Form {

	/**
	 * Created in the constructor after the first combo reload, so getTO, which delegates here,
	 * cannot be used before that point.
	 */
	private PosologiaManager posologiaManager;
	/**
	 * Created lazily by getUnitaSomministrazioneManager on the first reload and reused afterwards.
	 */
	private UnitaSomministrazioneManager unitaSomministrazioneManager;

	/**
	 * <p>Title: SalvaActionListener</p>
	 * <p>Description: Listener di salvataggio della posologia</p>
	 */
	private class SalvaActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			// If save throws a validation error or the wrapped save error, dispose is skipped and
			// the window stays open with the message shown. An exception whose message is null is
			// dropped without any feedback.
			try {
				PosologiaGestione.this.save();
				PosologiaGestione.this.dispose();
			} catch (final Exception ex) {
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Posologia", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	/**
	 * <p>Title: EliminaActionListener</p>
	 * <p>Description: Listener di eliminazione di un alias</p>
	 */
	private class EliminaActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			PosologiaGestione.this.elimina();
		}
	}
	
	/**
	 * <p>Title: RicaricaUnitaSomministrazioneActionListener</p>
	 * <p>Description: Listener di ricarica delle unit&agrave; di somministrazione</p>
	 */
	private class RicaricaUnitaSomministrazioneActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			PosologiaGestione.this.ricaricaUnitaSomministrazione();
		}
	}

	/**
	 * <p>Title: AliasFocusListener</p>
	 * <p>Description: Focus Listener dell'alias</p>
	 */
	private class AliasFocusListener extends FocusAdapter {
		@Override
		public void focusGained(final FocusEvent e) {
			// Records the text at focus gain, so that focusLost only acts when the user actually
			// changed the field.
			PosologiaGestione.this.sAlias = PosologiaGestione.this.alias.getText();
		}

		@Override
		public void focusLost(final FocusEvent e) {
			// The alias is appended only when the trimmed text is non-blank, differs from the
			// snapshot, the TO is not bloccata and the text is not already in the list. For
			// example, snapshot "" and text " abc " appends "abc" unless "abc" is present.
			// Whenever the text changed, the field is cleared and refocused, even if nothing was
			// added.
			if (!PosologiaGestione.this.alias.getText().trim().equals("")) {
				if (!PosologiaGestione.this.sAlias.equals(PosologiaGestione.this.alias.getText())) {
					if (!PosologiaGestione.this.getTO().isBloccata()) {
						if (!PosologiaGestione.this.getTO().getAlias().contains(PosologiaGestione.this.alias.getText().trim())) {
							PosologiaGestione.this.getTO().getAlias().add(PosologiaGestione.this.alias.getText().trim());
							((TabellaTableModel) PosologiaGestione.this.tabella.getModel()).fireTableDataChanged();
							// The refresh drops the selection, so the first row is reselected to
							// keep Delete usable.
							if (PosologiaGestione.this.tabella.getRowCount() > 0) {
								PosologiaGestione.this.tabella.setRowSelectionInterval(0, 0);
							}
						}
					}
					PosologiaGestione.this.alias.setText("");
					// Keeps the cursor in the alias field so several aliases can be typed in a
					// row.
					PosologiaGestione.this.alias.requestFocusInWindow();
				}
			}
		}
	}

	/**
	 * <p>Title: TabellaKeyListener</p>
	 * <p>Description: Key Listener della tabella</p>
	 */
	private class TabellaKeyListener extends KeyAdapter {
		@Override
		public void keyPressed(final KeyEvent e) {
			switch (e.getKeyCode()) {
				case KeyEvent.VK_DELETE:
					// Routes the key through the button so it follows the same lock check and
					// confirmation as a click.
					PosologiaGestione.this.elimina.doClick();
					break;
			}
		}
	}

	/**
	 * <p>Title: TabellaTableModel</p>
	 * <p>Description: Table Model della tabella</p>
	 */
	private class TabellaTableModel extends DefaultTableModel {
		/**
		 * Holds the same TO instance as the manager, so any change to its alias list shows after
		 * fireTableDataChanged.
		 */
		private PosologiaTO posologiaTO;

		public TabellaTableModel(final PosologiaTO posologiaTO) {
			this.posologiaTO = posologiaTO;
		}

		@Override
		public int getRowCount() {
			// A missing TO or a null alias list gives zero rows.
			return this.posologiaTO == null || this.posologiaTO.getAlias() == null ? 0 : this.posologiaTO.getAlias().size();
		}

		@Override
		public int getColumnCount() {
			// Both columns return the same alias. Column 0 is shrunk to width 0 in the constructor
			// and serves as the value source for elimina; column 1 is the visible one.
			return 2;
		}

		@Override
		public String getColumnName(final int columnIndex) {
			switch (columnIndex) {
				default:
					return "Alias";
			}
		}

		@Override
		public Object getValueAt(final int rowIndex, final int columnIndex) {
			switch (columnIndex) {
				default:
					return this.posologiaTO.getAlias().get(rowIndex);
			}
		}

		@Override
		public boolean isCellEditable(final int row, final int column) {
			return false;
		}
	}

	/**
	 * <p>Title: PosologiaListener</p>
	 * <p>Description: Listener di modifica della posologia</p>
	 */
	public static interface PosologiaListener extends EventListener {
		/**
		 * Evento di modifica della posologia.
		 *
		 * @param e evento di modifica
		 */
		public void posologiaChanged(AWTEvent e);
	}


	/**
	 * Notified only by firePosologiaChanged, after a save that succeeded.
	 */
	private EventListenerList posologiaListeners = new EventListenerList();

	/**
	 * Receives key events from every window of the application, not just this one, which is why
	 * dispose must remove it.
	 */
	private AWTEventListener awtEventListener;

	// Alias indicati inizialmente per la posologia
	private List<String> aliasPrecedenti = new ArrayList<>();

	/**
	 * Text of the alias field at its last focus gain; compared in focusLost.
	 */
	private String sAlias = "";

	private JButton salva;

	private JButton elimina;

	private JTable tabella;

	private JScrollPane scrollPane;

	private JLabel labelAccertamento;

	private JTextField alias;

	private JButton ricaricaUnitaSomministrazione;

	private JLabel labelUnitaSomministrazione;

	private JNullableComboBox unitaSomministrazione;

	private JLabel labelDescrizione;

	private JTextField descrizione;

	/**
	 * Costruttore della classe di default per una posologia nuova.
	 */
	public PosologiaGestione() {
		// A null posologia makes the manager start a new one.
		this(null);
	}

	/**
	 * Costruttore della classe.
	 *
	 * @param posologia la posologia da gestire, <code>null</code> se nuova
	 */
	public PosologiaGestione(final Posologia posologia) {
		super(false);
		this.setSize(395, 450);
		this.setTitle("Posologia");
		// Null layout: every component below is placed by explicit bounds.
		this.getContentPane().setLayout(null);

		// Tab from alias goes to Salva, or back to descrizione when Salva is disabled. Shift+Tab
		// mirrors this, so the table is skipped and is reached through Alt+A instead.
		this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {
			@Override
			public Component getComponentAfter(final Container aContainer, final Component aComponent) {
				if (aComponent == PosologiaGestione.this.alias) {
					return PosologiaGestione.this.salva.isEnabled() ? PosologiaGestione.this.salva : PosologiaGestione.this.descrizione;
				}
				return super.getComponentAfter(aContainer, aComponent);
			}

			@Override
			public Component getComponentBefore(final Container aContainer, final Component aComponent) {
				if (aComponent == PosologiaGestione.this.salva) {
					return PosologiaGestione.this.alias;
				}
				if (aComponent == PosologiaGestione.this.descrizione) {
					return PosologiaGestione.this.salva.isEnabled() ? PosologiaGestione.this.salva : PosologiaGestione.this.alias;
				}
				return super.getComponentBefore(aContainer, aComponent);
			}
		});

		this.descrizione = new JTextField();
		this.descrizione.setBounds(20, 35, 300, 23);
		// Installed before the text is set, so the initial description also passes through this
		// document.
		this.descrizione.setDocument(new NumeroMassimoCaratteriDocument(100));
		this.getContentPane().add(this.descrizione);

		this.labelDescrizione = new JLabel();
		this.labelDescrizione.setDisplayedMnemonic(KeyEvent.VK_D);
		this.labelDescrizione.setLabelFor(this.descrizione);
		this.labelDescrizione.setText("Descrizione");
		this.labelDescrizione.setBounds(20, 20, 80, 15);
		this.getContentPane().add(this.labelDescrizione);

		this.unitaSomministrazione = new JNullableComboBox();
		this.unitaSomministrazione.setBounds(20, 80, 275, 23);
		this.getContentPane().add(this.unitaSomministrazione);

		this.labelUnitaSomministrazione = new JLabel();
		this.labelUnitaSomministrazione.setLabelFor(this.unitaSomministrazione);
		this.labelUnitaSomministrazione.setText("Unit\u00e0 somministrazione");
		this.labelUnitaSomministrazione.setBounds(20, 65, 200, 15);
		this.getContentPane().add(this.labelUnitaSomministrazione);

		this.ricaricaUnitaSomministrazione = new JButton();
		this.ricaricaUnitaSomministrazione.addActionListener(new RicaricaUnitaSomministrazioneActionListener());
		this.getContentPane().add(this.ricaricaUnitaSomministrazione);
		this.ricaricaUnitaSomministrazione.setToolTipText("Ricaricare valori");
		// Not focusable, so it never enters the Tab sequence.
		this.ricaricaUnitaSomministrazione.setFocusable(false);
		this.ricaricaUnitaSomministrazione.setBounds(297, 80, 23, 23);
		this.ricaricaUnitaSomministrazione.setIcon(Costanti.ICONARICARICA);

		this.alias = new JTextField();
		this.alias.addFocusListener(new AliasFocusListener());
		this.getContentPane().add(this.alias);
		this.alias.setBounds(20, 130, 300, 23);

		this.labelAccertamento = new JLabel();
		this.getContentPane().add(this.labelAccertamento);
		this.labelAccertamento.setLabelFor(this.alias);
		this.labelAccertamento.setText("Inserimento nuovo alias");
		this.labelAccertamento.setBounds(20, 115, 300, 15);

		this.scrollPane = new JScrollPane();
		this.getContentPane().add(this.scrollPane);
		this.scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.scrollPane.setBounds(20, 160, 300, 200);

		this.tabella = new JTable();
		this.tabella.addKeyListener(new TabellaKeyListener());
		this.tabella.setRowHeight(23);
		this.tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.scrollPane.setViewportView(this.tabella);

		this.elimina = new JButton();
		this.elimina.addActionListener(new EliminaActionListener());
		this.getContentPane().add(this.elimina);
		this.elimina.setToolTipText("Eliminare un alias");
		this.elimina.setFocusable(false);
		this.elimina.setBounds(325, 160, 40, 30);
		this.elimina.setIcon(Costanti.ICONAELIMINA);

		this.salva = new JButton();
		this.salva.addActionListener(new SalvaActionListener());
		this.salva.setToolTipText("Salvare la posologia");
		this.salva.setMnemonic(KeyEvent.VK_S);
		this.salva.setBounds(127, 375, 130, 30);
		this.getContentPane().add(this.salva);
		this.salva.setText("Salva");
		this.salva.setIcon(Costanti.ICONASALVA);

		// Runs before the manager exists; the combo is still empty, so there is no previous
		// selection to restore.
		this.ricaricaUnitaSomministrazione();
		
		this.posologiaManager = new PosologiaManager(posologia);
		
		// Guarantees a non-null list, so the table, focusLost and elimina can use it without null
		// checks.
		if(this.getTO().getAlias() == null){
			this.getTO().setAlias(new ArrayList<>());
		}

		// Recupero gli alias esistenti
		for (final String aliasModel : this.getTO().getAlias()) {
			// Copies each element, so later changes to the TO list leave this snapshot unchanged.
			this.aliasPrecedenti.add(aliasModel);
		}

		this.tabella.setModel(new TabellaTableModel(this.posologiaManager.getTO()));
		((JLabel) this.tabella.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(this.tabella, this.tabella.getTableHeader().getColumnModel().getColumn(1).getHeaderValue(), false, false, 0, 1)).setDisplayedMnemonic(KeyEvent.VK_A);

		this.descrizione.setText(this.getTO().getDescrizione());
		// A null unit selects index 0. Otherwise DefaultComboBoxModel.getIndexOf finds the unit by
		// equals and returns -1 if it is absent, which leaves no selection.
		this.unitaSomministrazione.setSelectedIndex(this.getTO().getUnitaSomministrazione() == null ? 0 : ((DefaultComboBoxModel)this.unitaSomministrazione.getModel()).getIndexOf(this.getTO().getUnitaSomministrazione()));
		// Shows the start of a long description instead of its end.
		this.descrizione.setCaretPosition(0);
		this.salva.setEnabled(!this.getTO().isBloccata());
		// Hides column 0 with width 0. The visible column is fixed at 284-2 = 282 pixels inside
		// the 300-pixel scroll pane.
		this.tabella.getColumnModel().getColumn(0).setMinWidth(0);
		this.tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		this.tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		this.tabella.getColumnModel().getColumn(1).setMinWidth(284-2);
		this.tabella.getColumnModel().getColumn(1).setMaxWidth(284-2);
		this.tabella.getColumnModel().getColumn(1).setPreferredWidth(284-2);
		this.tabella.getTableHeader().setReorderingAllowed(false);
		
		if (this.tabella.getRowCount() > 0) {
			this.tabella.setRowSelectionInterval(0, 0);
		}

		// The cast to KeyEvent holds because the listener is registered with KEY_EVENT_MASK only.
		// It acts only while this form is selected, on a key press with Alt held down: Alt+A moves
		// focus to the table when it has rows.
		this.awtEventListener = new AWTEventListener() {
			@Override
			public void eventDispatched(final AWTEvent event) {
				final KeyEvent key = (KeyEvent) event;
				if (PosologiaGestione.this.isSelected() && key.getID() == KeyEvent.KEY_PRESSED && (key.getModifiers() & KeyEvent.ALT_MASK) != 0) {
					switch (key.getKeyCode()) {
						case KeyEvent.VK_A:
							if (PosologiaGestione.this.tabella.getRowCount() > 0) {
								PosologiaGestione.this.tabella.requestFocusInWindow();
							}
							break;
					}
				}
			}
		};

		Toolkit.getDefaultToolkit().addAWTEventListener(this.awtEventListener, AWTEvent.KEY_EVENT_MASK);
	}

	/**
	 * For a bloccata TO this always returns false, because nothing in it could be saved.
	 */
	@Override
	protected boolean isUnsaved() {
		// Runs the alias field's focusLost handler, which is what adds a typed alias to the list,
		// then moves focus off the field.
		new AliasFocusListener().focusLost(new FocusEvent(this.alias, FocusEvent.FOCUS_LOST));
		this.salva.requestFocusInWindow();
		if (!this.getTO().isBloccata()) {
			// The model's description goes through UtilitaString.removeNull before it is compared
			// with the field text.
			if (!UtilitaString.removeNull(this.posologiaManager.getMODEL().getDescrizione()).equals(this.descrizione.getText())) {
				return true;
			}
			// Compared by identity (!=), not by equals, against the model's unit.
			if (this.unitaSomministrazione.getSelectedItem() != this.posologiaManager.getMODEL().getUnitaSomministrazione()) {
				return true;
			}
			final int numeroAlias = this.getTO().getAlias().size();
			final int numeroAliasPrecedenti = this.aliasPrecedenti.size();
			// Equal counts fall through to a position-by-position check, so reordering counts as a
			// change. For example, ["a","b"] against ["b","a"] returns true at i = 0.
			if (numeroAlias != numeroAliasPrecedenti) {
				return true;
			} else if (numeroAlias > 0) {
				int i = 0;
				for (final String aliasModel : this.getTO().getAlias()) {
					if (!aliasModel.equals(this.aliasPrecedenti.get(i))) {
						return true;
					}
					i++;
				}
			}
		}
		return false;
	}

	@Override
	protected void save() throws Exception {
		// Commits any alias still typed in the field, then copies description and unit into the
		// TO. An exception from valida propagates with its own message, a failure in salva is
		// replaced by a generic message, and listeners fire only after a successful save.
		new AliasFocusListener().focusLost(new FocusEvent(this.alias, FocusEvent.FOCUS_LOST));
		this.salva.requestFocusInWindow();
		this.getTO().setDescrizione(this.descrizione.getText());
		this.getTO().setUnitaSomministrazione((UnitaSomministrazione) this.unitaSomministrazione.getSelectedItem());

		this.posologiaManager.valida();

		try {
			this.posologiaManager.salva();
		} catch (final Exception e) {
			throw new Exception("Si \u00e8 verificato un errore nel salvataggio della posologia!");
		}

		this.firePosologiaChanged();
	}

	@Override
	public void dispose() {
		// Removes the Toolkit-wide key listener before the window closes; without this, the
		// listener would stay registered after the window is gone.
		Toolkit.getDefaultToolkit().removeAWTEventListener(this.awtEventListener);
		super.dispose();
	}

	/**
	 * Aggiunge un <code>Listener</code> di variazione della posologia.
	 *
	 * @param l listener da aggiungere
	 */
	public void addPosologiaListener(final PosologiaListener l) {
		this.posologiaListeners.add(PosologiaListener.class, l);
	}

	/**
	 * Rimuove un <code>PosologiaListener</code>
	 *
	 * @param listener <code>Listener</code> da rimuovere
	 */
	public void removePosologiaListener(final PosologiaListener listener) {
		this.posologiaListeners.remove(PosologiaListener.class, listener);
	}

	/**
	 * Restituisce il TO della posologia attualmente gestita.
	 *
	 * @return TO della posologia gestita
	 */
	public PosologiaTO getTO() {
		return this.posologiaManager.getTO();
	}
	
	private UnitaSomministrazioneManager getUnitaSomministrazioneManager() {
		// Reuses one manager for every reload.
		this.unitaSomministrazioneManager = this.unitaSomministrazioneManager == null ? new UnitaSomministrazioneManager() : this.unitaSomministrazioneManager;
		return this.unitaSomministrazioneManager;
	}

	/**
	 * Elimina l'alias selezionato.
	 */
	private void elimina() {
		// A bloccata TO makes delete a silent no-op.
		if (this.getTO().isBloccata()) {
			return;
		}
		if (this.tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un alias!", "Posologia", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (MessageBox.siNo("Eliminare l'alias selezionato?", "Posologia", JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
			// Reads the alias from the hidden column 0 and removes it by value, so the first equal
			// entry is removed. focusLost never adds duplicates, so that entry is the selected
			// row.
			this.getTO().getAlias().remove(this.tabella.getValueAt(this.tabella.getSelectedRow(), 0));
			((TabellaTableModel) this.tabella.getModel()).fireTableDataChanged();
			// The refresh clears the selection, so the first remaining row is reselected.
			if (this.tabella.getRowCount() > 0) {
				this.tabella.setRowSelectionInterval(0, 0);
			}
		}
	}

	/**
	 * Notifica il cambiamento della posologia a tutti i PosologiaListener.
	 */
	private void firePosologiaChanged() {
		// AWTEvent is abstract, hence the empty anonymous subclass. The ID is placed above
		// RESERVED_ID_MAX so it cannot clash with AWT's own event IDs.
		final AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {};
		final EventListener[] listeners = this.posologiaListeners.getListeners(PosologiaListener.class);
		for (int i = 0; i < listeners.length; i++) {
			((PosologiaListener) listeners[i]).posologiaChanged(event);
		}
	}
	
	/**
	 * AZIONE: ricaricare le unita di somministrazione.
	 */
	@SuppressWarnings("unchecked")
	private void ricaricaUnitaSomministrazione() {
		// Saves the current selection and reapplies it to the rebuilt model, so a reload does not
		// discard the user's choice.
		Object value = this.unitaSomministrazione.getSelectedItem();
		List<UnitaSomministrazione> elencoUnitaSomministrazione = this.getUnitaSomministrazioneManager().getElenco();
		// A null list from the manager is treated as empty.
		if(elencoUnitaSomministrazione == null){
			elencoUnitaSomministrazione = new ArrayList<>();
		}
		unitaSomministrazione.setModel(new DefaultComboBoxModel<>(elencoUnitaSomministrazione.toArray()));
		unitaSomministrazione.setSelectedItem(value);
	}
}
