/*
 * Dialog in which the user types or picks a motivation for a patient's accertamento. A one-column
 * table lists a blank entry plus the general motivations, the patient's own motivations and the
 * patient's pathologies, deduplicated ignoring case and sorted ignoring case. Choosing a row
 * copies it into the text field, and the up and down keys move that choice while the window is
 * selected. Saving stores typed text not yet listed as a new patient motivation, sets the
 * confirmed flag and hides the dialog; callers then read the text and the flag. The
 * application-wide key listener added in the constructor is removed in dispose.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.MotivazioneAccertamentoManager;
import com.calrafen.mercurio.manager.MotivazioneAccertamentoPazienteManager;
import com.calrafen.mercurio.model.MotivazioneAccertamento;
import com.calrafen.mercurio.model.MotivazioneAccertamentoPaziente;
import com.calrafen.mercurio.model.PatologiaPaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class AccertamentoPrescrizioneMotivazione extends Modal {

	private class SalvaActionListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			// List entries and the typed text are both trimmed before comparing. " Abc " is
			// therefore found when "Abc" is listed.
			if (!((TabellaTableModel) tabella.getModel()).esiste(motivazione.getText().trim())) {
				// The match also ignores case, so "abc" is not inserted when "Abc" is listed. The
				// dialog is confirmed and hidden whether or not inserisciMotivazione stores
				// anything.
				inserisciMotivazione();
			}
			confermato = true;

			setVisible(false);
		}
	}

	private class TabellaListSelectionListener implements ListSelectionListener {

		@Override
		public void valueChanged(final ListSelectionEvent e) {
			// Acts only once the selection settles and exactly one row is selected. If the text
			// field holds focus, focus moves to the save button while the text is replaced and is
			// then given back.
			if (!e.getValueIsAdjusting() && tabella.getSelectedRowCount() == 1) {
				final boolean risultatoFocused = motivazione.hasFocus();
				if (risultatoFocused) {
					salva.requestFocusInWindow();
				}
				motivazione.setText(tabella.getValueAt(tabella.getSelectedRow(), 0).toString());
				if (risultatoFocused) {
					motivazione.requestFocusInWindow();
				}
			}
		}
	}

	/**
	 * Serves its own string list through the overridden read methods instead of the
	 * DefaultTableModel data; aggiorna rebuilds that list and fires a full data change.
	 */
	private class TabellaTableModel extends DefaultTableModel {

		private List<String> motivazioni = new ArrayList<>();

		/**
		 * The caller passes already trimmed text. Entries are trimmed here, with null entries read
		 * as empty, and compared ignoring case.
		 */
		public boolean esiste(final String motivazione) {
			for (final String s : motivazioni) {
				if (motivazione.equalsIgnoreCase(UtilitaString.removeNull(s).trim())) {
					return true;
				}
			}

			return false;
		}

		/**
		 * Each source entry is skipped when a listed string equals it ignoring case, so earlier
		 * sources win: a general "Diabete" hides a pathology "diabete". The comparison is
		 * untrimmed here, so " abc" and "abc" are both kept. The blank entry added first blocks
		 * any other empty description and sorts to the top.
		 */
		public void aggiorna() {
			motivazioni.clear();
			motivazioni.add("");
			final List<MotivazioneAccertamento> elencoMotivazioniAccertamentoGenerali = new MotivazioneAccertamentoManager().getElenco();
			if (elencoMotivazioniAccertamentoGenerali != null) {
				for (final MotivazioneAccertamento motivazioneAccertamento : elencoMotivazioniAccertamentoGenerali) {
					boolean esistente = false;
					for (final String motivazione : motivazioni) {
						if (motivazione.equalsIgnoreCase(motivazioneAccertamento.getDescrizione())) {
							esistente = true;
							break;
						}
					}
					if (!esistente) motivazioni.add(motivazioneAccertamento.getDescrizione());
				}
			}
			if (paziente.getMotivazioniAccertamento() != null) {
				for (final MotivazioneAccertamentoPaziente motivazioneAccertamentoPaziente : paziente.getMotivazioniAccertamento()) {
					boolean esistente = false;
					for (final String motivazione : motivazioni) {
						if (motivazione.equalsIgnoreCase(motivazioneAccertamentoPaziente.getDescrizione())) {
							esistente = true;
							break;
						}
					}
					if (!esistente) motivazioni.add(motivazioneAccertamentoPaziente.getDescrizione());
				}
			}
			if (paziente.getPatologie() != null) {
				for (final PatologiaPaziente patologiaPaziente : paziente.getPatologie()) {
					boolean esistente = false;
					for (final String motivazione : motivazioni) {
						if (motivazione.equalsIgnoreCase(patologiaPaziente.getDescrizione())) {
							esistente = true;
							break;
						}
					}
					if (!esistente) motivazioni.add(patologiaPaziente.getDescrizione());
				}
			}
			// Orders ignoring case; Collections.sort never consults the comparator's equals
			// override.
			Collections.sort(motivazioni, new Comparator<String>() {

				@Override
				public int compare(final String primaMotivazione, final String secondaMotivazione) {
					return primaMotivazione.compareToIgnoreCase(secondaMotivazione);
				}

				@Override
				public boolean equals(final Object obj) {
					return false;
				}
			});
			fireTableDataChanged();
		}

		public TabellaTableModel() {
			aggiorna();
		}

		/**
		 * motivazioni is assigned only after the DefaultTableModel constructor returns, so an
		 * override called during that constructor would find it null.
		 */
		@Override
		public int getRowCount() {
			return motivazioni == null ? 0 : motivazioni.size();
		}

		@Override
		public int getColumnCount() {
			return 1;
		}

		@Override
		public String getColumnName(final int columnIndex) {
			return "Motivazione";
		}

		@Override
		public Object getValueAt(final int rowIndex, final int columnIndex) {
			return motivazioni.get(rowIndex);
		}

		@Override
		public boolean isCellEditable(final int row, final int column) {
			return false;
		}
	}

	/**
	 * Registered with the toolkit, so it receives key events from the whole application until
	 * dispose removes it.
	 */
	private AWTEventListener awtEventListener;

	private boolean confermato = false;
	private Paziente paziente;

	private JButton salva;
	private JTable tabella;
	private JScrollPane scrollPane;
	private JTextField motivazione;

	public AccertamentoPrescrizioneMotivazione(final Paziente paziente) {
		setBounds(100, 100, 345, 300);
		setTitle("Motivazione");
		getContentPane().setLayout(null);
		{
			motivazione = new JTextField();
			motivazione.setBounds(20, 20, 300, 23);
			motivazione.setDocument(new NumeroMassimoCaratteriDocument(255));
			getContentPane().add(motivazione);
		}
		{
			scrollPane = new JScrollPane();
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane.setBounds(20, 45, 300, 165);
			getContentPane().add(scrollPane);
			{
				tabella = new JTable();
				tabella.setRowHeight(23);
				tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				tabella.setFocusable(false);
				scrollPane.setViewportView(tabella);
				tabella.getSelectionModel().addListSelectionListener(new TabellaListSelectionListener());
			}
		}
		{
			salva = new JButton();
			salva.addActionListener(new SalvaActionListener());
			salva.setMnemonic(KeyEvent.VK_S);
			salva.setText("Salva");
			salva.setBounds(102, 225, 130, 30);
			salva.setToolTipText("Salvare l'esito");
			getContentPane().add(salva);
			salva.setIcon(Costanti.ICONASALVA);
		}

		this.paziente = paziente;
		// The model is built only after paziente is set, because its constructor reads the
		// patient's motivations and pathologies. The single column is then pinned to 282 pixels.
		tabella.setModel(new TabellaTableModel());
		tabella.getColumnModel().getColumn(0).setMinWidth(282);
		tabella.getColumnModel().getColumn(0).setMaxWidth(282);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(282);
		tabella.getTableHeader().setReorderingAllowed(false);

		// Selecting row 0, which is the blank entry after sorting, runs the selection listener, so
		// the text field starts empty.
		if (tabella.getRowCount() > 0) tabella.setRowSelectionInterval(0, 0);

		// Up/down arrow keys move the table selection while this window is active
		awtEventListener = new AWTEventListener() {

			@Override
			public void eventDispatched(final AWTEvent event) {
				// The cast holds because the listener is registered with KEY_EVENT_MASK only.
				// Arrows are ignored while a combo box, or a component inside one, has focus, so
				// the combo keeps its own arrow handling.
				final KeyEvent key = (KeyEvent) event;
				if (isSelected() && key.getID() == KeyEvent.KEY_PRESSED && getFocusOwner() != null && !(getFocusOwner() instanceof JComboBox) && !(getFocusOwner().getParent() instanceof JComboBox)) {
					switch (key.getKeyCode()) {
					case KeyEvent.VK_UP:
						scorri(Boolean.FALSE);
						break;
					case KeyEvent.VK_DOWN:
						scorri(Boolean.TRUE);
						break;
					default:
						break;
					}
				}
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
	}

	/**
	 * Nothing goes through save(); storing happens in the save button listener, and closing never
	 * counts as unsaved.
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
		// Without this removal the toolkit would keep calling the listener, and keep a reference
		// to this dialog, after it closes.
		Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
		super.dispose();
	}

	/**
	 * Returns the text as typed, untrimmed and possibly blank.
	 */
	public String getMotivazione() {
		return motivazione.getText();
	}

	public boolean isConfermato() {
		return confermato;
	}

	/**
	 * With no selection, row 0 is selected; otherwise the selection moves one row and stops at
	 * either end. Example with 4 rows: row 3 plus down stays 3, and row 0 plus up stays 0. The
	 * selected row is then scrolled into view.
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
			tabella.scrollRectToVisible(tabella.getCellRect(tabella.getSelectedRow(), 0, true));
		}
	}

	/**
	 * Stores the untrimmed text as a new motivation of the patient. A validation failure returns
	 * without storing or reloading. A failure while saving is dropped, and the table is reloaded
	 * anyway.
	 */
	private void inserisciMotivazione() {
		MotivazioneAccertamentoPazienteManager motivazioneAccertamentoPazienteManager = new MotivazioneAccertamentoPazienteManager(paziente);
		motivazioneAccertamentoPazienteManager.getTO().setDescrizione(motivazione.getText());
		try {
			motivazioneAccertamentoPazienteManager.valida();
		} catch (Exception ex) {
			return;
		}
		try {
			motivazioneAccertamentoPazienteManager.salva();
		} catch (Exception ex) {}
		((TabellaTableModel) tabella.getModel()).aggiorna();
	}
}
