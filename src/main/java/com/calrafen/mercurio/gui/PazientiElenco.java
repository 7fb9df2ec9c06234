/*
 * Shows patients in a read-only table for the integrating doctor picked in a combo box, with
 * buttons to reload the list and to include or exclude deactivated patients. The table model
 * fetches rows from the provider given to the constructor, passing it the combo's current
 * selection and the shared `disattivi` flag. Changing the combo, pressing reload or toggling the
 * flag all end in `ricarica`, which makes the model fetch again. Column 0 holds the `Paziente`
 * itself and is shrunk to zero width. The cell renderer reads that column to shade rows that carry
 * a deletion date.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.MedicoIntegratoreManager;
import com.calrafen.mercurio.manager.MedicoUtenteManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.model.MedicoIntegratore;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class PazientiElenco extends Form {
	
	private class DisattivatiActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			// The flag flips before the reload so that `aggiorna` reads the new value. The icon is
			// updated first so the button shows the state being loaded.
			disattivi = !disattivi;
			aggiornaDisattivati();
			ricarica();
		}
	}
	
	private class RicaricaActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			ricarica();
		}
	}
	
	private class TabellaTableModel extends DefaultTableModel {
		
		private Paziente[] pazienti;
		private PazientiElencoProvider provider;
		
		public TabellaTableModel(PazientiElencoProvider provider) {
			this.provider = provider;
			aggiorna();
		}
		
		public void aggiorna() {
			// Nothing is cached between calls: each reload replaces the whole array with a fresh
			// fetch from the provider. When the combo has no selection, the provider receives a
			// null doctor.
			pazienti = provider.caricaPazienti((MedicoIntegratore) medico.getSelectedItem(), disattivi).toArray(new Paziente[0]);
			fireTableDataChanged();
		}
		
		public int getRowCount() {
			// Guards calls that arrive before the first fetch has filled the array.
			return pazienti == null ? 0 : pazienti.length;
		}
		
		public int getColumnCount() {
			return 5;
		}
		
		/**
		 * Column 0, the hidden one, falls to the default "*". Column 1 holds doctor initials and
		 * has a blank header.
		 */
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "";
				case 2:
					return "Paziente";
				case 3:
					return "Data nascita";
				case 4:
					return "Indirizzo";
				default:
					return "*";
			}
		}
		
		/**
		 * The default branch returns the patient object for column 0, which the renderer uses to
		 * read the deletion date.
		 */
		public Object getValueAt(int rowIndex, int columnIndex) {
			Paziente paziente = pazienti[rowIndex];
			switch (columnIndex) {
				case 1:
					// This lookup runs each time the cell is painted, not once per fetch.
					MedicoUtente medicoUtente = MedicoUtenteManager.getByAnagraficaMedico(paziente.getMedico());
					return medicoUtente == null ? "" : medicoUtente.getIniziali();
				case 2:
					// The outer trim drops the joining space when one part is empty. For example,
					// " Rossi" and "Anna" give "Rossi Anna", while "Rossi" and "" give "Rossi".
					return (UtilitaString.removeNull(paziente.getCognome()).trim() + " " + UtilitaString.removeNull(paziente.getNome()).trim()).trim();
				case 3:
					return UtilitaDate.formatDataNormale(paziente.getDataNascita());
				case 4:
					return new PazienteManager.Domicilio(paziente).indirizzo;
				default:
					return paziente;
			}
		}
		
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}
	
	/**
	 * Lets the caller decide which patients the list shows, given the selected doctor (possibly
	 * null) and whether deactivated ones are wanted.
	 */
	public interface PazientiElencoProvider {
		
		Collection<Paziente> caricaPazienti(MedicoIntegratore medicoIntegratore, boolean includiDisattivati);
	}
	
	private class TabellaTableCellRenderer extends DefaultTableCellRenderer {
		
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			
			// Selected rows keep the normal selection colours. Only unselected rows of patients
			// with a deletion date get the disabled background. The patient is read from hidden
			// column 0 of the same row.
			if (!isSelected && ((Paziente) table.getValueAt(row, 0)).getDataCancellazione() != null) {
				// Building a fresh label copies text, border and foreground without changing the
				// shared renderer instance used for the other cells.
				JLabel label = new JLabel(((JLabel) component).getText());
				label.setOpaque(true);
				label.setBorder(((JLabel) component).getBorder());
				label.setBackground(Costanti.DISABLEDCELLBACKCOLOR);
				label.setForeground(component.getForeground());
				
				component = label;
			}
			return component;
		}
	}
	
	/**
	 * Shared between the toggle listener, which flips it, and the table model, which passes it to
	 * the provider.
	 */
	private boolean disattivi = false;
	private JLabel labelMedico;
	private JNullableComboBox medico;
	private JTable tabella;
	private JScrollPane scrollPane;
	private JButton disattivati;
	private JButton ricarica;
	
	public PazientiElenco(String titolo, MedicoIntegratore medicoIntegratore, PazientiElencoProvider provider) {
		super(false);
		setSize(515, 535);
		setTitle(titolo);
		// With a null layout, every component is placed by the absolute bounds set below.
		getContentPane().setLayout(null);
		medico = new JNullableComboBox();
		medico.setBounds(95, 20, 275, 23);
		medico.addActionListener(new RicaricaActionListener());
		getContentPane().add(medico);
		labelMedico = new JLabel();
		labelMedico.setBounds(20, 20, 75, 23);
		labelMedico.setText("Medico");
		labelMedico.setLabelFor(medico);
		getContentPane().add(labelMedico);
		ricarica = new JButton();
		ricarica.addActionListener(new RicaricaActionListener());
		ricarica.setToolTipText("Ricaricare i pazienti");
		ricarica.setFocusable(false);
		ricarica.setBounds(400, 20, 40, 30);
		ricarica.setIcon(Costanti.ICONARICARICA);
		getContentPane().add(ricarica);
		disattivati = new JButton();
		disattivati.addActionListener(new DisattivatiActionListener());
		disattivati.setFocusable(false);
		disattivati.setBounds(445, 20, 40, 30);
		getContentPane().add(disattivati);
		scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 55, 465, 435);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		getContentPane().add(scrollPane);
		tabella = new JTable();
		tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
		// The model fetches in its constructor, so `medico` must already exist. At this point the
		// combo has no items yet, so this first fetch passes a null doctor.
		tabella.setModel(new TabellaTableModel(provider));
		tabella.setRowHeight(23);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);
		// Fills the combo first so that the doctor passed in can be selected among its items.
		ricaricaMedicoIntegratore();
		medico.setSelectedItem(medicoIntegratore);
		// Hides the model column that carries the `Paziente` object. The visible widths add up to
		// 30 + 200 + 90 + 127 = 447, inside the 465-wide scroll pane.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabella.getColumnModel().getColumn(1).setMinWidth(30);
		tabella.getColumnModel().getColumn(1).setMaxWidth(30);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(30);
		tabella.getColumnModel().getColumn(2).setMinWidth(200);
		tabella.getColumnModel().getColumn(2).setMaxWidth(200);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(200);
		tabella.getColumnModel().getColumn(3).setMinWidth(90);
		tabella.getColumnModel().getColumn(3).setMaxWidth(90);
		tabella.getColumnModel().getColumn(3).setPreferredWidth(90);
		tabella.getColumnModel().getColumn(4).setMinWidth(127);
		tabella.getColumnModel().getColumn(4).setMaxWidth(127);
		tabella.getColumnModel().getColumn(4).setPreferredWidth(127);
		tabella.getTableHeader().setReorderingAllowed(false);
		// Preselects the first patient only when the fetch returned any rows.
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
		// Sets the toggle button's icon and tooltip to match the initial value `false`.
		aggiornaDisattivati();
	}
	
	/**
	 * The list only reads data, so there is never anything pending to save.
	 */
	protected boolean isUnsaved() {
		return false;
	}
	
	protected void save() throws Exception {
	}
	
	private void ricaricaMedicoIntegratore() {
		// Remembers the current selection so it can be restored after the model is replaced. A
		// null list from the manager yields an empty combo.
		Object value = medico.getSelectedItem();
		List<MedicoIntegratore> elencoMedici = MedicoIntegratoreManager.staticManager.getElenco();
		if (elencoMedici == null) {
			elencoMedici = new ArrayList<MedicoIntegratore>();
		}
		medico.setModel(new DefaultComboBoxModel<>(elencoMedici.toArray()));
		medico.setSelectedItem(value);
	}
	
	private void aggiornaDisattivati() {
		if (!disattivi) {
			disattivati.setIcon(Costanti.ICONAATTIVO);
			disattivati.setToolTipText("Includere nella ricerca i pazienti disattivati");
		} else {
			disattivati.setIcon(Costanti.ICONADISATTIVO);
			disattivati.setToolTipText("Escludere dalla ricerca i pazienti disattivati");
		}
	}
	
	/**
	 * The cast holds because the constructor installs a `TabellaTableModel` and the model is never
	 * replaced.
	 */
	private void ricarica() {
		((TabellaTableModel) tabella.getModel()).aggiorna();
	}
}
