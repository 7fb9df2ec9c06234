/*
 * Lists a patient's diapason readings in a read-only three-column table and lets the user insert,
 * change or delete them. The rows come from a PazienteManager built on the visit's patient.
 * Inserts and edits open a DiapasonGestione window that calls back through diapasonChanged, which
 * reloads the table and selects the first row. Deletion is allowed only when VisitaManager reports
 * the reading's visit as modifiable. With a null visit the table is empty.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.DiapasonManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Diapason;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

public class DiapasonElenco extends Form implements DiapasonGestione.DiapasonListener {

	/**
	 * Column 0 returns the Diapason object itself; the constructor gives it zero width so it stays
	 * hidden, and modifica and elimina read it to find the selected reading.
	 */
	private class TabellaTableModel extends DefaultTableModel {

		private List<Diapason> diapason;

		public TabellaTableModel() {
			// This load depends on pazienteManager being assigned before the model is created,
			// which the constructor does in that order.
			aggiorna();
		}

		public void aggiorna() {
			// Rows are held as a snapshot list, so they change only when aggiorna runs again.
			diapason = pazienteManager == null ? null : new ArrayList<Diapason>(pazienteManager.getDiapason());
			fireTableDataChanged();
		}

		@Override
		public int getRowCount() {
			return diapason == null ? 0 : diapason.size();
		}

		@Override
		public int getColumnCount() {
			return 3;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
			case 1:
				return "Data";
			case 2:
				return "Valore";
			default:
				return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// Normally unreachable, because a null list reports 0 rows.
			if (diapason == null) {
				throw new ArrayIndexOutOfBoundsException("this.diapason == null");
			}
			Diapason diapason;
			// Any out-of-range row is surfaced as an ArrayIndexOutOfBoundsException. For example,
			// asking for row 5 of a 3-row list raises an IndexOutOfBoundsException from the list,
			// which is rethrown as the array variant with the same message.
			try {
				diapason = this.diapason.get(rowIndex);
			} catch (IndexOutOfBoundsException e) {
				if (e instanceof ArrayIndexOutOfBoundsException) {
					throw e;
				}
				throw new ArrayIndexOutOfBoundsException(e.getMessage());
			}
			switch (columnIndex) {
			case 1:
				return UtilitaDate.formatDataNormale(diapason.getData());
			case 2:
				return diapason.getValore();
			default:
				return diapason;
			}
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}

	}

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

		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() == 2) {
				// A double-click goes through the Modifica button, so it gets the same
				// no-selection check.
				modifica.doClick();
			}
		}
	}

	private class TabellaKeyListener extends KeyAdapter {

		@Override
		public void keyPressed(KeyEvent e) {
			switch (e.getKeyCode()) {
			// Delete and Insert are routed through the buttons rather than called directly, so
			// they behave exactly like a click.
			case KeyEvent.VK_DELETE:
				elimina.doClick();
				break;
			case KeyEvent.VK_INSERT:
				inserisci.doClick();
				break;
			}
		}
	}

	private final Visita visita;
	private final PazienteManager pazienteManager;
	private JTable tabella;
	private JScrollPane scrollPane;
	private JButton elimina;
	private JButton modifica;
	private JButton inserisci;

	public DiapasonElenco(Visita visita) {
		super();
		setSize(450, 330);
		setTitle("Diapason");
		getContentPane().setLayout(null);
		scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 20, 400, 220);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		getContentPane().add(scrollPane);
		tabella = new JTable();
		tabella.addMouseListener(new TabellaMouseListener());
		tabella.addKeyListener(new TabellaKeyListener());
		tabella.setRowHeight(23);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);
		inserisci = new JButton();
		inserisci.addActionListener(new InserisciActionListener());
		inserisci.setToolTipText("Inserire una rilevazione del Test del Diapason");
		inserisci.setMnemonic(KeyEvent.VK_N);
		// Because the buttons can't take focus, clicking them leaves focus on the table, whose key
		// listener handles Delete and Insert.
		inserisci.setFocusable(false);
		inserisci.setText("Inserisci");
		inserisci.setBounds(25, 255, 130, 30);
		getContentPane().add(inserisci);
		inserisci.setIcon(Costanti.ICONANUOVO);
		modifica = new JButton();
		modifica.addActionListener(new ModificaActionListener());
		modifica.setToolTipText("Modificare una rilevazione del Test del Diapason");
		modifica.setMnemonic(KeyEvent.VK_M);
		modifica.setFocusable(false);
		modifica.setText("Modifica");
		modifica.setBounds(160, 255, 130, 30);
		getContentPane().add(modifica);
		modifica.setIcon(Costanti.ICONAMODIFICA);
		elimina = new JButton();
		elimina.addActionListener(new EliminaActionListener());
		elimina.setToolTipText("Eliminare una rilevazione del Test del Diapason");
		elimina.setMnemonic(KeyEvent.VK_E);
		elimina.setFocusable(false);
		elimina.setText("Elimina");
		elimina.setBounds(295, 255, 130, 30);
		getContentPane().add(elimina);
		elimina.setIcon(Costanti.ICONAELIMINA);
		this.visita = visita;
		// A null visit leaves pazienteManager null, so the model reports zero rows.
		this.pazienteManager = this.visita == null ? null : new PazienteManager(this.visita.getPaziente());
		tabella.setModel(new TabellaTableModel());
		// Widths of 0, 85 and 295 add up to 380, which fits the 400-wide scroll pane next to its
		// always-on vertical scroll bar.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabella.getColumnModel().getColumn(1).setMinWidth(85);
		tabella.getColumnModel().getColumn(1).setMaxWidth(85);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(85);
		tabella.getColumnModel().getColumn(2).setMinWidth(295);
		tabella.getColumnModel().getColumn(2).setMaxWidth(295);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(295);
		// With reordering blocked, view column 0 is always the hidden Diapason column, which
		// modifica relies on when it reads through the table view.
		tabella.getTableHeader().setReorderingAllowed(false);
		// The first row is preselected so Modifica and Elimina work straight away.
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
	}

	@Override
	protected boolean isUnsaved() {
		return false;
	}

	@Override
	protected void save() throws Exception {
	}

	/**
	 * @category DiapasonListener
	 */
	public void diapasonChanged(AWTEvent e) {
		((TabellaTableModel) tabella.getModel()).aggiorna();
		// After a reload the selection moves to the first row, not back to the row that was
		// selected before.
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
	}

	private void inserisci() {
		// Insert mode builds the editor from the visit, while modifica builds it from the selected
		// Diapason; in both cases this list registers to be refreshed.
		DiapasonGestione diapasonGestione = new DiapasonGestione(visita);
		diapasonGestione.addDiapasonListener(this);
		diapasonGestione.setVisible(true);
	}

	private void modifica() {
		// getSelectedRow returns -1 when nothing is selected.
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare una rilevazione del Test del Diapason!", getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The view row is used directly; no sorter is installed, so view and model rows are the
		// same.
		DiapasonGestione diapasonGestione = new DiapasonGestione((Diapason) tabella.getValueAt(tabella.getSelectedRow(), 0));
		diapasonGestione.addDiapasonListener(this);
		diapasonGestione.setVisible(true);
	}

	private void elimina() {
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare una rilevazione del Test del Diapason!", getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		Diapason diapason = (Diapason) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0);
		// A reading whose visit is no longer modifiable is refused before any confirmation is
		// shown.
		if (!VisitaManager.staticManager.modificabile(diapason.getVisita())) {
			MessageBox.ok("Non è possibile eliminare una rilevazione del Test del Diapason già inviata all'integratore!", getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// siNo returns 0 for the yes answer.
		if (MessageBox.siNo("Eliminare la rilevazione del Test del Diapason selezionata?", getTitle(), JOptionPane.QUESTION_MESSAGE) == 0) { // si,
			// voglio
			try {
				// The table reloads only after a successful delete; if elimina throws, the rows
				// stay as they were and an error message is shown. The null event is accepted
				// because diapasonChanged does not read its argument.
				new DiapasonManager(diapason).elimina();
				diapasonChanged(null);
			} catch (Exception e) {
				MessageBox.ok("Si è verificato un errore nell'eliminazione della rilevazione del Test del Diapason!", getTitle(), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

}
