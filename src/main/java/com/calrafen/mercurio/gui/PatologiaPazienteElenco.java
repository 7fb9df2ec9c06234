/*
 * Shows one patient's pathologies in a read-only table and lets the user add, edit or delete them,
 * with a floating note panel for the selected row. The table model reads the patient's pathology
 * list live on every call and keeps the whole record in a zero-width first column, which the note
 * panel, the edit dialog and the delete call all read back. Insert and edit open a management
 * dialog that reports back through patologiaPazienteChanged, which refreshes the table and
 * reselects the first row; delete calls it directly. The note panel lives on the shared desktop
 * rather than inside this form, so activation, deactivation and dispose show, hide or remove it.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.PatologiaPazienteManager;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.PatologiaPaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

public class PatologiaPazienteElenco extends Form implements PatologiaPazienteGestione.PatologiaPazienteListener {

	protected class EliminaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			elimina();
		}
	}

	protected class ModificaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			modifica();
		}
	}

	protected class InserisciActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			inserisci();
		}
	}

	/**
	 * Keeps the floating note in step with the table selection.
	 */
	protected class TabellaListSelectionListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {
			// Skips events fired while the selection is still being dragged, and the empty
			// selection (row -1) that a data refresh produces, so the note is read only for a real
			// row.
			if (!e.getValueIsAdjusting() && tabella.getSelectedRow() >= 0) {
				aggiornaVisualizzazioneNotaPatologiaPazienteTesto();
				mostraNotaPatologiaPazienteVeloce();
			}
		}
	}

	protected class TabellaMouseListener extends MouseAdapter {

		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() == 2) {
				// Goes through the button rather than calling modifica directly, so a double click
				// behaves exactly like pressing Modifica.
				modifica.doClick();
			}
		}
	}

	protected class TabellaKeyListener extends KeyAdapter {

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

	/**
	 * Holds no rows of its own: every count and cell is read from the patient's pathology list at
	 * call time, so a fireTableDataChanged is enough to show changes to that list.
	 */
	private class TabellaTableModel extends DefaultTableModel {

		private Paziente paziente;

		public TabellaTableModel(Paziente paziente) {
			this.paziente = paziente;
		}

		public int getRowCount() {
			// A null patient or a null pathology list gives an empty table instead of an
			// exception.
			return paziente != null && paziente.getPatologie() != null ? paziente.getPatologie().size() : 0;
		}

		public int getColumnCount() {
			return 4;
		}

		/**
		 * Column 0 carries the "*" header but is shrunk to zero width in the constructor, and
		 * column 1 has no header because it only shows the note icon.
		 */
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
			case 1:
				return "";
			case 2:
				return "Patologia";
			case 3:
				return "Inizio";
			default:
				return "*";
			}
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			// Assumes rowIndex is within the current list size; the row count above comes from the
			// same list.
			PatologiaPaziente patologiaPaziente = (PatologiaPaziente) paziente.getPatologie().get(rowIndex);

			switch (columnIndex) {
			case 1:
				// The icon appears only when the note has content, as judged by valorizeOrNull.
				return UtilitaString.valorizeOrNull(patologiaPaziente.getNota()) != null ? Costanti.ICONANOTE : null;
			case 2:
				return patologiaPaziente.getDescrizione();
			case 3:
				return UtilitaDate.formatDataNormale(patologiaPaziente.getDataInizio());
			default:
				// Column 0, the hidden column, returns the PatologiaPaziente itself so callers can
				// recover the full record from a row.
				return patologiaPaziente;
			}
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/**
	 * Swaps in a centred icon label for Icon values, since the default renderer would show them as
	 * text.
	 */
	private class TabellaTableCellRenderer extends DefaultTableCellRenderer {

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if(value instanceof Icon){
				JLabel label = new JLabel();
		        label.setOpaque(true);
		        // Copies the background already chosen by the default renderer, so the icon cell
		        // still shows selection highlighting.
		        label.setBackground(component.getBackground());
		        label.setIcon((Icon)value);
		        label.setHorizontalAlignment(JLabel.CENTER);
		        
		        component = label;
			}
			return component;
		}
	}

	protected JScrollPane visualizzazioneNotaPatologiaPaziente;
	private Paziente paziente;

	protected JTable tabella;
	private JScrollPane scrollPane;
	protected JButton elimina;
	protected JButton modifica;
	protected JButton inserisci;

	public PatologiaPazienteElenco(Paziente paziente) {
		super();
		// Layout is absolute (null layout), so every component below is placed with fixed pixel
		// bounds.
		setSize(920, 530);
		setTitle("Patologie");
		getContentPane().setLayout(null);

		scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 20, 870, 420);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		getContentPane().add(scrollPane);
		tabella = new JTable();
		tabella.addMouseListener(new TabellaMouseListener());
		tabella.addKeyListener(new TabellaKeyListener());
		// The model receives the same patient stored in the paziente field a few lines later.
		tabella.setModel(new TabellaTableModel(paziente));
		tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
		tabella.setRowHeight(23);
		tabella.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);
		// Registered after the model is set, so the first-row selection at the end of the
		// constructor reaches this listener and fills the note.
		tabella.getSelectionModel().addListSelectionListener(new TabellaListSelectionListener());
		inserisci = new JButton();
		inserisci.addActionListener(new InserisciActionListener());
		inserisci.setToolTipText("Inserire una patologia");
		inserisci.setMnemonic(KeyEvent.VK_N);
		inserisci.setFocusable(false);
		inserisci.setText("Inserisci");
		// The three buttons share a width of 130 and sit 135 pixels apart, leaving a 5-pixel gap
		// between them.
		inserisci.setBounds(255, 455, 130, 30);
		getContentPane().add(inserisci);
		inserisci.setIcon(Costanti.ICONANUOVO);
		modifica = new JButton();
		modifica.addActionListener(new ModificaActionListener());
		modifica.setToolTipText("Modificare una patologia");
		modifica.setMnemonic(KeyEvent.VK_M);
		modifica.setFocusable(false);
		modifica.setText("Modifica");
		modifica.setBounds(390, 455, 130, 30);
		getContentPane().add(modifica);
		modifica.setIcon(Costanti.ICONAMODIFICA);
		elimina = new JButton();
		elimina.addActionListener(new EliminaActionListener());
		elimina.setToolTipText("Eliminare una patologia");
		elimina.setMnemonic(KeyEvent.VK_E);
		elimina.setFocusable(false);
		elimina.setText("Elimina");
		elimina.setBounds(525, 455, 130, 30);
		getContentPane().add(elimina);
		elimina.setIcon(Costanti.ICONAELIMINA);

		this.paziente = paziente;

		// Width 0 with equal min and max hides column 0 while its value stays reachable through
		// the model.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

		tabella.getColumnModel().getColumn(1).setMinWidth(25);
		tabella.getColumnModel().getColumn(1).setMaxWidth(25);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(25);

		// Visible columns add up to 25 + 742 + 85 = 852 pixels, inside the 870-pixel pane that
		// also shows a permanent vertical scroll bar and never scrolls sideways.
		tabella.getColumnModel().getColumn(2).setMinWidth(742);
		tabella.getColumnModel().getColumn(2).setMaxWidth(742);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(742);

		tabella.getColumnModel().getColumn(3).setMinWidth(85);
		tabella.getColumnModel().getColumn(3).setMaxWidth(85);
		tabella.getColumnModel().getColumn(3).setPreferredWidth(85);

		// Fixed column order keeps view column 0 the same as model column 0, which modifica relies
		// on when it reads the table directly.
		tabella.getTableHeader().setReorderingAllowed(false);

		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * The event argument is not read, which lets elimina call this with null.
	 */
	public void patologiaPazienteChanged(AWTEvent e) {
		((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
		if (tabella.getRowCount() > 0) {
			// Selecting a row fires the selection listener, which refreshes and shows the note.
			tabella.setRowSelectionInterval(0, 0);
		} else if (getVisualizzazioneNotaPatologiaPaziente().getViewport().getView() instanceof JTextComponent) {
			((JTextComponent) getVisualizzazioneNotaPatologiaPaziente().getViewport().getView()).setText("");
			// With no rows the listener never runs, so the text is cleared here and the now-blank
			// note gets hidden.
			mostraNotaPatologiaPazienteVeloce();
		}
	}

	/**
	 * Nothing is edited in this form itself, so it never reports unsaved changes and save has no
	 * work to do.
	 */
	protected boolean isUnsaved() {
		return false;
	}

	protected void save() throws Exception {
	}

	protected void activated() {
		mostraNotaPatologiaPazienteVeloce();
	}

	public void dispose() {
		if (visualizzazioneNotaPatologiaPaziente != null) {
			// The note panel was added to the desktop, not to this form, so it would outlive the
			// form unless removed here.
			Sessione.getDesktop().remove(visualizzazioneNotaPatologiaPaziente);
			Sessione.getDesktop().validate();
			Sessione.getDesktop().repaint();
		}
		super.dispose();
	}

	/**
	 * Hides the desktop-level note while another window is active; activated shows it again
	 * through the usual checks.
	 */
	protected void deactivated() {
		if (getVisualizzazioneNotaPatologiaPaziente().isVisible()) {
			getVisualizzazioneNotaPatologiaPaziente().setVisible(false);
			Sessione.getDesktop().validate();
		}
	}

	/**
	 * The desktop is revalidated only when visibility actually changes. An empty or blank note
	 * hides the panel, and so does the doctor's refertoEsitoVeloce setting turned off, which
	 * "Non visualizzare" saves. With no settings record the panel is shown.
	 */
	protected void mostraNotaPatologiaPazienteVeloce() {
		ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
		// Any blank note counts as empty here, including a null note that setText turned into
		// empty text.
		if (getVisualizzazioneNotaPatologiaPazienteTesto().trim().equals("") || (impostazioneMedico != null && !impostazioneMedico.isRefertoEsitoVeloce())) {
			if (getVisualizzazioneNotaPatologiaPaziente().isVisible()) {
				getVisualizzazioneNotaPatologiaPaziente().setVisible(false);
				Sessione.getDesktop().validate();
			}
		} else {
			if (!getVisualizzazioneNotaPatologiaPaziente().isVisible()) {
				getVisualizzazioneNotaPatologiaPaziente().setVisible(true);
				Sessione.getDesktop().validate();
			}
		}
	}

	/**
	 * Reads the record from hidden column 0 of the selected row; a null note leaves the text area
	 * empty.
	 */
	protected void aggiornaVisualizzazioneNotaPatologiaPazienteTesto() {
		if (getVisualizzazioneNotaPatologiaPaziente().getViewport() != null && getVisualizzazioneNotaPatologiaPaziente().getViewport().getView() != null
				&& getVisualizzazioneNotaPatologiaPaziente().getViewport().getView() instanceof JTextComponent) {
			((JTextComponent) getVisualizzazioneNotaPatologiaPaziente().getViewport().getView()).setText(tabella.getModel().getValueAt(tabella.getSelectedRow(), 0) != null ? ((PatologiaPaziente) tabella
					.getModel().getValueAt(tabella.getSelectedRow(), 0)).getNota() : "");
			((JTextComponent) getVisualizzazioneNotaPatologiaPaziente().getViewport().getView()).setCaretPosition(0);
		}
	}

	/**
	 * Returns "" whenever the viewport holds no text component, which makes the caller treat the
	 * note as empty.
	 */
	private String getVisualizzazioneNotaPatologiaPazienteTesto() {
		return getVisualizzazioneNotaPatologiaPaziente().getViewport() != null && getVisualizzazioneNotaPatologiaPaziente().getViewport().getView() != null
				&& getVisualizzazioneNotaPatologiaPaziente().getViewport().getView() instanceof JTextComponent ? ((JTextComponent) getVisualizzazioneNotaPatologiaPaziente().getViewport().getView()).getText()
				: "";
	}

	/**
	 * Builds the note panel lazily on first use and adds it to the desktop; any later call returns
	 * the same panel.
	 */
	private JScrollPane getVisualizzazioneNotaPatologiaPaziente() {
		if (visualizzazioneNotaPatologiaPaziente == null) {
			visualizzazioneNotaPatologiaPaziente = new JScrollPane();
			visualizzazioneNotaPatologiaPaziente.setSize(530, 150);
			visualizzazioneNotaPatologiaPaziente.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			visualizzazioneNotaPatologiaPaziente.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			// Anchors the panel to the desktop's bottom-right corner using the desktop size at
			// creation time; on a 1280x800 desktop it lands at (750, 650).
			visualizzazioneNotaPatologiaPaziente.setLocation(new Point(Sessione.getDesktop().getSize().width - visualizzazioneNotaPatologiaPaziente.getSize().width, Sessione.getDesktop().getSize().height
					- visualizzazioneNotaPatologiaPaziente.getSize().height));
			// The popup layer puts the panel above ordinary desktop frames.
			Sessione.getDesktop().add(visualizzazioneNotaPatologiaPaziente, JLayeredPane.POPUP_LAYER);

			final JTextArea testo = new JTextArea();
			// Not focusable, so clicking the note leaves keyboard focus where it was.
			testo.setFocusable(false);
			testo.setLineWrap(true);
			testo.setWrapStyleWord(true);
			testo.setBackground(Costanti.EVIDENCECOLOR);
			visualizzazioneNotaPatologiaPaziente.setViewportView(testo);

			final JPopupMenu popup = new JPopupMenu();
			popup.setFocusable(false);
			addPopup(testo, popup);

			JMenuItem chiudi = new JMenuItem();
			chiudi.setText("Chiudi");
			popup.add(chiudi);
			chiudi.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// Only hides the panel; the next selection or activation can show it again.
					visualizzazioneNotaPatologiaPaziente.setVisible(false);
				}
			});
			JMenuItem disabilita = new JMenuItem();
			disabilita.setText("Non visualizzare");
			popup.add(disabilita);
			disabilita.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
					// Uses the doctor's existing settings record when there is one, otherwise
					// starts a new record for the current doctor.
					ImpostazioneMedicoManager impostazioneMedicoManager = impostazioneMedico == null ? new ImpostazioneMedicoManager(Sessione.getMedicoCorrente()) : new ImpostazioneMedicoManager(
							impostazioneMedico);
					impostazioneMedicoManager.getTO().setRefertoEsitoVeloce(false);
					try {
						impostazioneMedicoManager.salva();
						// The panel is hidden only after a successful save; if saving fails it
						// stays visible and an error message is shown.
						visualizzazioneNotaPatologiaPaziente.setVisible(false);
					}
					catch (Exception e1) {
						MessageBox.ok("Si \u00e8 verificato un errore nel salvataggio delle impostazioni!", "Patologie", 0);
					}
				}
			});
		}
		return visualizzazioneNotaPatologiaPaziente;
	}

	private void addPopup(Component component, final JPopupMenu popup) {
		component.addMouseListener(new MouseAdapter() {

			public void mousePressed(MouseEvent e) {
				// Checked on both press and release because platforms differ on which mouse event
				// is the popup trigger.
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			private void showMenu(MouseEvent e) {
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}

	protected void inserisci() {
		PatologiaPazienteGestione patologiaPazienteGestione = new PatologiaPazienteGestione(paziente);
		// Registering this form before showing the dialog lets any change it reports refresh the
		// table.
		patologiaPazienteGestione.addPatologiaPazienteListener(this);
		patologiaPazienteGestione.setVisible(true);
	}

	protected void modifica() {
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un patologia!", "Patologie", 0);
			return;
		}

		// Reads the table directly: view column 0 stays model column 0 and no row sorter is
		// installed, so view and model indices match.
		PatologiaPazienteGestione patologiaPazienteGestione = new PatologiaPazienteGestione((PatologiaPaziente) tabella.getValueAt(tabella.getSelectedRow(), 0));
		patologiaPazienteGestione.addPatologiaPazienteListener(this);
		patologiaPazienteGestione.setVisible(true);
	}

	protected void elimina() {
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare una patologia!", "Patologie", 0);
			return;
		}

		// The deletion goes ahead only when the confirmation returns 0.
		if (MessageBox.siNo("Eliminare la patologia selezionata?", "Patologie", 3) == 0) {
			try {
				(new PatologiaPazienteManager((PatologiaPaziente) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0))).elimina();
				// Refreshes the table and note the same way a change reported by the dialog would.
				patologiaPazienteChanged(null);
			}
			catch (Exception e) {
				MessageBox.ok("Si \u00e8 verificato un errore nell'eliminazione della patologia!", "Patologie", 0);
			}
		}
	}
}
