/*
 * Lists a patient's therapy plans and offers insert, edit and delete. The table model reads the
 * patient's `getPianiTerapeutici` list at each call and keeps no copy, so a refresh only has to
 * fire a data-changed event. Double-click and the Delete and Insert keys work through `doClick` on
 * the matching buttons. Insert and edit open a `PianoTerapeuticoGestione` with this window
 * registered as its listener; after that dialog saves, `pianoTerapeuticoChanged` refreshes the
 * table. Delete goes through `PianoTerapeuticoManager` and then runs the same refresh directly.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PianoTerapeuticoManager;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PianoTerapeutico;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

public class PianoTerapeuticoElenco extends Form implements PianoTerapeuticoGestione.PianoTerapeuticoListener {
	
	private class EliminaActionListener implements ActionListener {
		
		public void actionPerformed(ActionEvent e) {
			elimina();
		}
	}
	
	private class ModificaActionListener implements ActionListener {
		
		public void actionPerformed(ActionEvent e) {
			modifica();
		}
	}
	
	private class InserisciActionListener implements ActionListener {
		
		public void actionPerformed(ActionEvent e) {
			inserisci();
		}
	}
	
	private class TabellaMouseListener extends MouseAdapter {
		
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() == 2) {
				// Going through `doClick` sends the double-click down the same path as the button,
				// including the no-selection check.
				modifica.doClick();
			}
		}
	}
	
	private class TabellaKeyListener extends KeyAdapter {
		
		public void keyPressed(KeyEvent e) {
			switch (e.getKeyCode()) {
				case KeyEvent.VK_DELETE:
					elimina.doClick();
				break;
				case KeyEvent.VK_INSERT:
					inserisci.doClick();
				break;
			}
		}
	}
	
	private class TabellaTableModel extends DefaultTableModel {
		
		private Paziente paziente;
		
		public TabellaTableModel(Paziente paziente) {
			this.paziente = paziente;
		}
		
		public int getRowCount() {
			// A null patient or a null plan list both yield an empty table instead of an
			// exception.
			return paziente == null || paziente.getPianiTerapeutici() == null ? 0 : paziente.getPianiTerapeutici().size();
		}
		
		public int getColumnCount() {
			return 4;
		}
		
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "Prodotto";
				case 2:
					return "Inizio";
				case 3:
					return "Fine";
				default:
					return "*";
			}
		}
		
		public Object getValueAt(int rowIndex, int columnIndex) {
			// The default branch returns the plan itself for hidden column 0, which edit and
			// delete read back.
			PianoTerapeutico pianoTerapeutico = (PianoTerapeutico) paziente.getPianiTerapeutici().get(rowIndex);
			switch (columnIndex) {
				case 1:
					return pianoTerapeutico.getProdotto().getDescrizione();
				case 2:
					return UtilitaDate.formatDataNormale(pianoTerapeutico.getDataInizio());
				case 3:
					return UtilitaDate.formatDataNormale(pianoTerapeutico.getDataFine());
				default:
					return pianoTerapeutico;
			}
		}
		
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}
	
	private Paziente paziente;
	
	private JTable tabella;
	private JScrollPane scrollPane;
	private JButton elimina;
	private JButton modifica;
	private JButton inserisci;
	
	public PianoTerapeuticoElenco(Paziente paziente) {
		setSize(620, 330);
		setTitle("Piani terapeutici");
		getContentPane().setLayout(null);
		scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 20, 570, 220);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		getContentPane().add(scrollPane);
		tabella = new JTable();
		tabella.addMouseListener(new TabellaMouseListener());
		tabella.addKeyListener(new TabellaKeyListener());
		tabella.setModel(new TabellaTableModel(paziente));
		tabella.setRowHeight(23);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);
		inserisci = new JButton();
		inserisci.addActionListener(new InserisciActionListener());
		inserisci.setToolTipText("Inserire un piano terapeutico");
		inserisci.setMnemonic(KeyEvent.VK_N);
		inserisci.setFocusable(false);
		inserisci.setText("Inserisci");
		inserisci.setBounds(105, 255, 130, 30);
		getContentPane().add(inserisci);
		inserisci.setIcon(Costanti.ICONANUOVO);
		modifica = new JButton();
		modifica.addActionListener(new ModificaActionListener());
		modifica.setToolTipText("Modificare un piano terapeutico");
		modifica.setMnemonic(KeyEvent.VK_M);
		modifica.setFocusable(false);
		modifica.setText("Modifica");
		modifica.setBounds(240, 255, 130, 30);
		getContentPane().add(modifica);
		modifica.setIcon(Costanti.ICONAMODIFICA);
		elimina = new JButton();
		elimina.addActionListener(new EliminaActionListener());
		elimina.setToolTipText("Eliminare un piano terapeutico");
		elimina.setMnemonic(KeyEvent.VK_E);
		elimina.setFocusable(false);
		elimina.setText("Elimina");
		elimina.setBounds(375, 255, 130, 30);
		getContentPane().add(elimina);
		elimina.setIcon(Costanti.ICONAELIMINA);
		this.paziente = paziente;
		// Hides the column that carries the plan object. The visible columns total 382 + 85 + 85 =
		// 552, inside the 570-wide scroll pane.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabella.getColumnModel().getColumn(1).setMinWidth(382);
		tabella.getColumnModel().getColumn(1).setMaxWidth(382);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(382);
		tabella.getColumnModel().getColumn(2).setMinWidth(85);
		tabella.getColumnModel().getColumn(2).setMaxWidth(85);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(85);
		tabella.getColumnModel().getColumn(3).setMinWidth(85);
		tabella.getColumnModel().getColumn(3).setMaxWidth(85);
		tabella.getColumnModel().getColumn(3).setPreferredWidth(85);
		tabella.getTableHeader().setReorderingAllowed(false);
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
	}
	
	protected boolean isUnsaved() {
		return false;
	}
	
	protected void save() throws Exception {
	}
	
	/**
	 * The event argument is not read, so `elimina` can pass null. After each refresh the selection
	 * goes back to the first row, whatever was selected before.
	 */
	public void pianoTerapeuticoChanged(AWTEvent e) {
		((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
	}
	
	private void inserisci() {
		// Opens the editor for a new plan of this window's patient. The editor calls back here
		// once it saves.
		PianoTerapeuticoGestione pianoTerapeuticoGestione = new PianoTerapeuticoGestione(paziente);
		pianoTerapeuticoGestione.addPianoTerapeuticoListener(this);
		pianoTerapeuticoGestione.setVisible(true);
	}
	
	private void modifica() {
		// Without a selected row there is no plan to open, so the method warns and stops.
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un piano terapeutico!", "Piani terapeutici", 0);
			return;
		}
		
		// Reading view column 0 gives the plan object because column reordering is disabled, so
		// view and model columns match.
		PianoTerapeuticoGestione pianoTerapeuticoGestione = new PianoTerapeuticoGestione((PianoTerapeutico) tabella.getValueAt(tabella.getSelectedRow(), 0));
		pianoTerapeuticoGestione.addPianoTerapeuticoListener(this);
		pianoTerapeuticoGestione.setVisible(true);
	}
	
	private void elimina() {
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un piano terapeutico!", "Piani terapeutici", 0);
			return;
		}
		// Deletion goes ahead only when `siNo` returns 0.
		if (MessageBox.siNo("Eliminare il piano terapeutico selezionato?", "Piani terapeutici", 3) == 0) {
			try {
				new PianoTerapeuticoManager((PianoTerapeutico) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).elimina();
				
				// The refresh re-reads the patient's plan list, so the removed plan disappears
				// only if `elimina` also took it out of that list.
				pianoTerapeuticoChanged(null);
			} catch (Exception e) {
				// Any failure shows a message and skips the refresh, leaving the table as it was.
				MessageBox.ok("Si è verificato un errore nell'eliminazione del piano terapeutico!", "Piani terapeutici", 0);
			}
		}
	}
}
