/*
 * Lists the INPS certificates of the patient of one visit in a read-only table and lets the user
 * insert, view or delete one. The table model loads the list through a PazienteManager created
 * lazily from the visit's patient. Column 0 holds the certificate object itself and is shrunk to
 * zero width; the view and delete actions read the selected certificate from it. Insert and view
 * open a CertificatoInpsGestione window with this form registered as its listener, so
 * certificatoInpsChanged reloads the list when that window reports a change. Delete calls the same
 * method itself after removing the certificate. A double click and the Delete and Insert keys act
 * through the buttons' doClick.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.CertificatoInpsManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.CertificatoInps;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class CertificatoInpsElenco extends Form implements CertificatoInpsGestione.CertificatoInpsListener {

	private class EliminaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			elimina();
		}
	}

	private class VisualizzaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			visualizza();
		}
	}

	private class InserisciActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			inserisci();
		}
	}

	/**
	 * A double click views whichever row is selected, through the same path as the View button.
	 */
	private class TabellaMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() == 2) {
				visualizza.doClick();
			}
		}
	}

	/**
	 * Delete and Insert on the table press the matching buttons, which are themselves unfocusable.
	 */
	private class TabellaKeyListener extends KeyAdapter {

		@Override
		public void keyPressed(KeyEvent e) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_DELETE:
				elimina.doClick();
				break;
			case KeyEvent.VK_INSERT:
				inserisci.doClick();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Overrides the row count, column count and cell values, so rows come from the certificate
	 * list rather than the inherited data vector.
	 */
	private class TabellaTableModel extends DefaultTableModel {

		private List<CertificatoInps> certificati;

		public TabellaTableModel() {
			// Loads the list at construction, which calls getPazienteManager and therefore needs
			// visita to be set already.
			aggiorna();
		}

		public void aggiorna() {
			certificati = getPazienteManager().getCertificatiInps();
			fireTableDataChanged();
		}

		@Override
		public int getRowCount() {
			// Yields zero rows while the list is null.
			return certificati == null ? 0 : certificati.size();
		}

		@Override
		public int getColumnCount() {
			return 5;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
			case 1:
				return "Rilascio";
			case 2:
				return "Fine";
			case 3:
				return "Tipo";
			case 4:
				return "Diagnosi";
			default:
				// Column 0, the hidden one, is named "*".
				return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// rowIndex must lie within the list loaded by the last aggiorna.
			CertificatoInps certificatoInps = certificati.get(rowIndex);
			switch (columnIndex) {
			case 1:
				return UtilitaDate.formatDataNormale(certificatoInps.getDataRilascioCertificato());
			case 2:
				return UtilitaDate.formatDataNormale(certificatoInps.getDataFine());
			case 3:
				return certificatoInps.getTipo().codice();
			case 4:
				return certificatoInps.getDiagnosi();
			}
			// la colonna 0 (nascosta) restituisce il certificato stesso
			return certificatoInps;
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/**
	 * For column 3 (Tipo), the default renderer's output is copied into a fresh opaque label with
	 * the same colours and text, but centred, so selection highlighting still shows. The cast
	 * holds because DefaultTableCellRenderer is a JLabel.
	 */
	private class TabellaTableCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			if (column == 3) {
				JLabel label = new JLabel();
				label.setOpaque(true);
				label.setBackground(component.getBackground());
				label.setForeground(component.getForeground());
				label.setText(((JLabel) component).getText());
				label.setHorizontalAlignment(JLabel.CENTER);
				component = label;
			}
			return component;
		}
	}

	private Visita visita;
	/**
	 * Created on first use by getPazienteManager and reused by every later reload.
	 */
	private PazienteManager pazienteManager;

	public CertificatoInpsElenco(Visita visita) {
		super();

		setSize(540, 330);
		setTitle("Certificati INPS");
		getContentPane().setLayout(null);

		scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 20, 490, 220);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		getContentPane().add(scrollPane);

		tabella = new JTable();
		tabella.addMouseListener(new TabellaMouseListener());
		tabella.addKeyListener(new TabellaKeyListener());
		tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
		tabella.setRowHeight(23);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);

		inserisci = new JButton();
		inserisci.addActionListener(new InserisciActionListener());
		inserisci.setToolTipText("Inserire un certificato");
		inserisci.setMnemonic(KeyEvent.VK_N);
		inserisci.setFocusable(false);
		inserisci.setText("Inserisci");
		inserisci.setBounds(65, 255, 130, 30);
		getContentPane().add(inserisci);
		inserisci.setIcon(Costanti.ICONANUOVO);

		visualizza = new JButton();
		visualizza.addActionListener(new VisualizzaActionListener());
		visualizza.setToolTipText("Visualizzare un certificato");
		visualizza.setMnemonic(KeyEvent.VK_V);
		visualizza.setFocusable(false);
		visualizza.setText("Visualizza");
		visualizza.setBounds(200, 255, 130, 30);
		getContentPane().add(visualizza);
		visualizza.setIcon(Costanti.ICONAVISUALIZZA);

		elimina = new JButton();
		elimina.addActionListener(new EliminaActionListener());
		elimina.setToolTipText("Eliminare un certificato");
		elimina.setMnemonic(KeyEvent.VK_E);
		elimina.setFocusable(false);
		elimina.setText("Elimina");
		elimina.setBounds(335, 255, 130, 30);
		getContentPane().add(elimina);
		elimina.setIcon(Costanti.ICONAELIMINA);

		// Must be assigned before the model is created below, since loading the model reads the
		// visit's patient.
		this.visita = visita;

		tabella.setModel(new TabellaTableModel());

		// Column 0 carries the certificate object and is shrunk to zero width so it is invisible
		// but still readable by row.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

		tabella.getColumnModel().getColumn(1).setMinWidth(85);
		tabella.getColumnModel().getColumn(1).setMaxWidth(85);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(85);

		tabella.getColumnModel().getColumn(2).setMinWidth(85);
		tabella.getColumnModel().getColumn(2).setMaxWidth(85);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(85);

		tabella.getColumnModel().getColumn(3).setMinWidth(35);
		tabella.getColumnModel().getColumn(3).setMaxWidth(35);
		tabella.getColumnModel().getColumn(3).setPreferredWidth(35);

		// The visible widths add up to 85 + 85 + 35 + 267 = 472 pixels, inside the 490-pixel
		// scroll pane with its always-shown vertical bar.
		tabella.getColumnModel().getColumn(4).setMinWidth(267);
		tabella.getColumnModel().getColumn(4).setMaxWidth(267);
		tabella.getColumnModel().getColumn(4).setPreferredWidth(267);

		// With reordering disabled, view column 0 stays model column 0, so reading the certificate
		// at column 0 keeps working.
		tabella.getTableHeader().setReorderingAllowed(false);

		// Preselects the first row so that view and delete work without a click.
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * Nothing here is edited directly, so there is never unsaved data, and save has nothing to do.
	 */
	@Override
	protected boolean isUnsaved() {
		return false;
	}

	@Override
	protected void save() throws Exception {
	}

	private PazienteManager getPazienteManager() {
		// The first call creates the manager from the visit's patient; later calls return the same
		// instance.
		pazienteManager = pazienteManager == null ? new PazienteManager(visita.getPaziente()) : pazienteManager;
		return pazienteManager;
	}

	/**
	 * Reloads the whole list and selects the first row again, so an earlier selection is lost. The
	 * event is not read, which is why elimina passes null.
	 */
	@Override
	public void certificatoInpsChanged(AWTEvent e) {
		((TabellaTableModel) tabella.getModel()).aggiorna();

		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
	}

	private void inserisci() {
		CertificatoInpsGestione certificatoInpsEmessoGestione = new CertificatoInpsGestione(visita);
		certificatoInpsEmessoGestione.addCertificatoInpsListener(this);
		certificatoInpsEmessoGestione.setVisible(true);
	}

	private void visualizza() {
		// getSelectedRow is -1 when no row is selected.
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un certificato!", "Certificati INPS", 0);
		} else {
			// The selected view row is used as a model row, since the table has no sorter.
			CertificatoInps certificatoInps = (CertificatoInps) tabella.getValueAt(tabella.getSelectedRow(), 0);

			CertificatoInpsGestione certificatoInpsEmessoGestione = new CertificatoInpsGestione(certificatoInps);
			certificatoInpsEmessoGestione.addCertificatoInpsListener(this);
			certificatoInpsEmessoGestione.setVisible(true);
		}
	}

	private void elimina() {
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un certificato!", "Certificati INPS", 0);
		} else {
			CertificatoInps certificatoInps = (CertificatoInps) tabella.getValueAt(tabella.getSelectedRow(), 0);

			// Deletion is refused when VisitaManager reports the certificate's visit as not
			// modifiable.
			if (!VisitaManager.staticManager.modificabile(certificatoInps.getVisita())) {
				MessageBox.ok("Non è possibile eliminare un certificato già inviato all'integratore!", "Certificati INPS", 0);
			} else if (MessageBox.siNo("Eliminare il certificato selezionato?", "Certificati INPS", 3) == 0) {
				try {
					CertificatoInpsManager certificatoInpsManager = new CertificatoInpsManager(certificatoInps);
					certificatoInpsManager.elimina();
					certificatoInpsChanged(null);
				} catch (Exception e) {
					// On any failure the list is not reloaded, so the table keeps showing the
					// certificate.
					MessageBox.ok("Si è verificato un errore nell'eliminazione del certificato!", "Certificati INPS", 0);
				}
			}
		}
	}

	private JButton elimina;
	private JButton visualizza;
	private JButton inserisci;
	private JScrollPane scrollPane;
	private JTable tabella;
}
