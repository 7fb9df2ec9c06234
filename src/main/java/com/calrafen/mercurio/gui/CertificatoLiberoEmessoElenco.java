/*
 * Shows a window listing the free certificates issued to the patient of a given visit, and lets
 * the user insert, modify or delete them. The table model loads the list through a PazienteManager
 * that is created on first use from the visit's patient. Column 0 holds the whole record and is
 * hidden, so modifica and elimina read the selected record back from it. Insert and modify open a
 * CertificatoLiberoEmessoGestione and register this window as its listener, so a save there calls
 * certificatoLiberoEmessoChanged, which reloads the table and selects the first row. The visit
 * must be set before the table model is built.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.CertificatoLiberoEmessoManager;
import com.calrafen.mercurio.manager.MedicoUtenteManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.CertificatoLibero;
import com.calrafen.mercurio.model.CertificatoLiberoEmesso;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.AWTEvent;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Visualizza l'elenco dei certificati liberi emessi per il paziente della visita.
 */
public class CertificatoLiberoEmessoElenco extends Form implements CertificatoLiberoEmessoGestione.CertificatoLiberoEmessoListener {
	
	private class CertificatoActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The "Nuovo" item maps to null, so it opens a blank form; each favourite item maps to
			// its template, which pre-fills the form.
			inserisci(preferiti.get(e.getSource()));
		}
	}

	private class EliminaActionListener implements ActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			elimina();
		}
	}

	private class ModificaActionListener implements ActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			modifica();
		}
	}

	private class InserisciActionListener implements ActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			// Uses the button height as the y offset, so the popup opens just below the Inserisci
			// button.
			preferitoMenu.show(inserisci, 0, inserisci.getSize().height);
		}
	}

	private class TabellaMouseListener extends MouseAdapter {
		public void mouseClicked(MouseEvent mouseEvent) {
			if (mouseEvent.getClickCount() == 2) {
				// A double-click goes through the Modifica button, so it takes the same path as
				// pressing that button.
				modifica.doClick();
			}
		}
	}

	private class TabellaKeyListener extends KeyAdapter {
		public void keyPressed(KeyEvent keyEvent) {
			switch (keyEvent.getKeyCode()) {
			// The buttons are not focusable, so keyboard focus stays on the table and these keys
			// reach this listener.
			case KeyEvent.VK_INSERT:
				inserisci.doClick();
				break;
			case KeyEvent.VK_DELETE:
				elimina.doClick();
				break;
			}
		}
	}

	private class TabellaTableModel extends DefaultTableModel {
		private List<CertificatoLiberoEmesso> certificati;

		/**
		 * Runs aggiorna straight away, which reaches the outer visita through getPazienteManager,
		 * so visita must already be assigned.
		 */
		public TabellaTableModel() {
			aggiorna();
		}

		public void aggiorna() {
			// Replaces the whole list and then tells the table that all rows may have changed.
			certificati = getPazienteManager().getCertificatiLiberiEmessi();
			fireTableDataChanged();
		}

		public int getRowCount() {
			// Reports zero rows while no list is loaded, instead of throwing.
			return certificati == null ? 0 : certificati.size();
		}

		public int getColumnCount() {
			// The three columns are: the hidden record, the date and the description.
			return 3;
		}

		public String getColumnName(int column) {
			switch (column) {
			case 1:
				return "Data";
			case 2:
				return "Certificato";
			}
			// Column 0 and any other unmatched index get the "*" header.
			return "*";
		}

		public Object getValueAt(int row, int column) {
			CertificatoLiberoEmesso certificatoLiberoEmesso = certificati.get(row);
			switch (column) {
			case 1:
				return UtilitaDate.formatDataNormale(certificatoLiberoEmesso.getVisita().getData());
			case 2:
				return certificatoLiberoEmesso.getDescrizione();
			}
			// Column 0 returns the record itself, which modifica and elimina cast back to
			// CertificatoLiberoEmesso.
			return certificatoLiberoEmesso;
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	private Visita visita;
	private PazienteManager pazienteManager;
	private MedicoUtenteManager medicoManager;
	/**
	 * Maps each popup item to the template it inserts; the "Nuovo" item is stored with a null
	 * value.
	 */
	private Map<JMenuItem, CertificatoLibero> preferiti = new HashMap<JMenuItem, CertificatoLibero>();
	private JMenuItem nuovo;
	private JPopupMenu preferitoMenu;
	private JButton elimina;
	private JButton modifica;
	private JButton inserisci;
	private JTable tabella;
	private JScrollPane scrollPane;

	public CertificatoLiberoEmessoElenco(Visita visita) {
		setSize(540, 330);
		setTitle("Certificati liberi");
		getContentPane().setLayout(null);
		scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 20, 490, 220);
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
		inserisci.setToolTipText("Inserire un certificato");
		inserisci.setMnemonic(KeyEvent.VK_N);
		inserisci.setFocusable(false);
		inserisci.setText("Inserisci");
		inserisci.setBounds(65, 255, 130, 30);
		getContentPane().add(inserisci);
		inserisci.setIcon(Costanti.ICONAMODELLO);
		modifica = new JButton();
		modifica.addActionListener(new ModificaActionListener());
		modifica.setToolTipText("Modificare un certificato");
		modifica.setMnemonic(KeyEvent.VK_M);
		modifica.setFocusable(false);
		modifica.setText("Modifica");
		modifica.setBounds(200, 255, 130, 30);
		getContentPane().add(modifica);
		modifica.setIcon(Costanti.ICONAMODIFICA);
		elimina = new JButton();
		elimina.addActionListener(new EliminaActionListener());
		elimina.setToolTipText("Eliminare un certificato");
		elimina.setMnemonic(KeyEvent.VK_E);
		elimina.setFocusable(false);
		elimina.setText("Elimina");
		elimina.setBounds(335, 255, 130, 30);
		getContentPane().add(elimina);
		elimina.setIcon(Costanti.ICONAELIMINA);
		preferitoMenu = new JPopupMenu();
		nuovo = new JMenuItem();
		nuovo.setText("<< Nuovo >>");
		nuovo.addActionListener(new CertificatoActionListener());
		nuovo.setFont(nuovo.getFont().deriveFont(Font.ITALIC));
		preferitoMenu.add(nuovo);
		preferitoMenu.addSeparator();
		// Must come before setModel, because the model's constructor calls getPazienteManager,
		// which dereferences visita.
		this.visita = visita;
		tabella.setModel(new TabellaTableModel());
		preferiti.put(nuovo, null);
		// Adds one popup item per favourite template of the session's current doctor, below the
		// separator.
		List<CertificatoLibero> certificati = getMedicoManager().getCertificatiLiberiPreferiti();
		for (CertificatoLibero certificato : certificati) {
			JMenuItem item = new JMenuItem(certificato.getDescrizione());
			item.addActionListener(new CertificatoActionListener());
			preferitoMenu.add(item);
			preferiti.put(item, certificato);
		}
		// Zero widths hide the record column. 85 + 387 = 472 px of visible columns fits the 490 px
		// scroll pane, which always shows its vertical bar.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabella.getColumnModel().getColumn(1).setMinWidth(85);
		tabella.getColumnModel().getColumn(1).setMaxWidth(85);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(85);
		tabella.getColumnModel().getColumn(2).setMinWidth(387);
		tabella.getColumnModel().getColumn(2).setMaxWidth(387);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(387);
		// Reordering stays off because modifica and elimina read view column 0; if the columns
		// were moved, that cast would fail.
		tabella.getTableHeader().setReorderingAllowed(false);
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * The list itself holds no editable data, so it never reports unsaved changes and save does
	 * nothing.
	 */
	protected boolean isUnsaved() {
		return false;
	}

	protected void save() throws Exception {}

	/**
	 * Also called by elimina with a null event; the argument is never read.
	 */
	public void certificatoLiberoEmessoChanged(AWTEvent awtEvent) {
		((TabellaTableModel) tabella.getModel()).aggiorna();
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
	}

	private PazienteManager getPazienteManager() {
		// Created once from the visit's patient and cached for every later call.
		pazienteManager = pazienteManager == null ? new PazienteManager(visita.getPaziente()) : pazienteManager;
		return pazienteManager;

	}
	
	private MedicoUtenteManager getMedicoManager() {
		// Bound to the doctor who is current at the first call and cached after that.
		medicoManager = medicoManager == null ? new MedicoUtenteManager(Sessione.getMedicoCorrente()) : medicoManager;
		return medicoManager;
	}

	private void inserisci(CertificatoLibero certificato) {
		CertificatoLiberoEmessoGestione certificatoLiberoEmessoGestione = new CertificatoLiberoEmessoGestione(visita, certificato);
		certificatoLiberoEmessoGestione.addCertificatoLiberoEmessoListener(this);
		certificatoLiberoEmessoGestione.setVisible(true);
	}

	private void modifica() {
		// Without a selected row the user gets a warning and no form opens.
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un certificato!", "Certificati liberi", 0);
			return;

		}
		CertificatoLiberoEmesso certificatoLiberoEmesso = (CertificatoLiberoEmesso) tabella.getValueAt(tabella.getSelectedRow(), 0);
		CertificatoLiberoEmessoGestione certificatoLiberoEmessoGestione = new CertificatoLiberoEmessoGestione(certificatoLiberoEmesso);
		certificatoLiberoEmessoGestione.addCertificatoLiberoEmessoListener(this);
		certificatoLiberoEmessoGestione.setVisible(true);

	}

	private void elimina() {
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un certificato!", "Certificati liberi", 0);
			return;

		}
		CertificatoLiberoEmesso certificatoLiberoEmesso = (CertificatoLiberoEmesso) tabella.getValueAt(tabella.getSelectedRow(), 0);
		// Deletion is refused when VisitaManager reports the record's visit as not modifiable.
		if (!VisitaManager.staticManager.modificabile(certificatoLiberoEmesso.getVisita())) {
			MessageBox.ok("Non è possibile eliminare un certificato già inviato all'integratore!", "Certificati liberi", 0);

		} else if (MessageBox.siNo("Eliminare il certificato selezionato?", "Certificati liberi", 3) == 0) {
			try {
				// On success the table is reloaded. On any exception only a generic error is shown
				// and the table keeps its rows.
				new CertificatoLiberoEmessoManager(certificatoLiberoEmesso).elimina();
				certificatoLiberoEmessoChanged(null);
			} catch (Exception e) {
				MessageBox.ok("Si è verificato un errore nell'eliminazione del certificato!", "Certificati liberi", 0);
			}

		}

	}

}
