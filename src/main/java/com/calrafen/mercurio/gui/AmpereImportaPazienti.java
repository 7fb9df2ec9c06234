/*
 * Shows a fixed-size internal frame listing patient notifications from Ampere beside how each
 * matched a local EUMED patient, and lets the user choose per row whether to ignore, create or
 * update. Rows follow the order of the notification list, and each row's choice is read from and
 * written to the PatientMatch that the shared map holds for that notification, so edits land in
 * the caller's map in place. The table model builds every cell from those two collections, the
 * renderer draws choice columns as radio buttons and text columns as multi-line areas, and the
 * mouse adapter flips a row's import mode on left clicks. The caller constructs the frame, calls
 * open, then reads isConfermato and getPatientNotificationMatches.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.apss.ampere.NotificationType;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.ampere.AmpereManager;
import com.calrafen.mercurio.manager.ampere.AmpereManager.PatientMatch;
import com.calrafen.mercurio.manager.ampere.AmpereManager.PatientNotification;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class AmpereImportaPazienti extends JInternalFrame {

	/**
	 * Only the Importa button sets the flag; closing the frame any other way leaves confermato
	 * false, so the caller can tell a confirmed import from a cancelled one.
	 */
	protected class ImportaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			confermato = true;
			dispose();
		}
	}

	private class TabellaTableCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Columns 4 and 5 hold text with a newline, which a plain label would not break, so
			// they render in a text area; columns 1 to 3 hold Booleans drawn as centred radio
			// buttons. Column 0 keeps the default component and is hidden by its zero width.
			if (column > 3) {
				var textArea = new JTextArea();
				textArea.setOpaque(true);
				// Copying the default component's colours keeps selection highlighting on the
				// replacement component.
				textArea.setBackground(component.getBackground());
				textArea.setForeground(component.getForeground());
				textArea.setText(value.toString());
				component = textArea;

			} else if (column > 0) {
				var radioButton = new JRadioButton();
				radioButton.setSelected((Boolean) value);
				radioButton.setOpaque(true);
				radioButton.setBackground(component.getBackground());
				radioButton.setForeground(component.getForeground());
				radioButton.setHorizontalAlignment(SwingConstants.CENTER);
				radioButton.setHorizontalTextPosition(SwingConstants.CENTER);
				component = radioButton;
			}

			return component;
		}
	}

	private class TabellaTableModel extends DefaultTableModel {

		@SuppressWarnings("hiding")
		@Override
		public int getRowCount() {
			// A null notification list shows an empty table.
			return patientNotifications == null ? 0 : patientNotifications.size();
		}

		@Override
		public int getColumnCount() {
			return 6;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "I"; // Ignora
				case 2:
					return "C"; // Crea
				case 3:
					return "A"; // Aggiorna
				case 4:
					return "Ampere";
				case 5:
					return "Paziente";
				default:
					return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			try {
				// Any exception while building a cell, such as a notification with no entry in the
				// map, is printed and the cell gets null.
				PatientNotification patientNotification = patientNotifications.get(rowIndex);
				PatientMatch patientMatch = patientNotificationMatches.get(patientNotification);
				switch (columnIndex) {
					// Exactly one of columns 1 to 3 is true for a row, the one matching its
					// current import mode, so they act as a radio group.
					case 1:
						return patientMatch.importMode == PatientMatch.ImportMode.DONOTHING;
					case 2:
						return patientMatch.importMode == PatientMatch.ImportMode.CREATE;
					case 3:
						return patientMatch.importMode == PatientMatch.ImportMode.OVERWRITE;
					case 4: {
						// With a patient the text is surname and name, a newline, the birth date,
						// then a space and the patient code; without one it announces a
						// deactivation and the code follows the newline.
						var ampere = patientNotification.patient != null
								? patientNotification.patient.getSurname() + " " + patientNotification.patient.getName()
								+ "\n" + UtilitaDate.formatDataNormale(patientNotification.patient.getBirthDate())
								: "Disattivazione paziente con codice fiscale:\n";
						return ampere + " " + patientNotification.patientCode;
					}
					case 5: {
						switch (patientMatch.match) {
							case CODICEFISCALE_DATIANAGRAFICI: {
								var paziente = "Corrispondenza esatta con paziente EUMED";
								return paziente;
							}
							case CODICEFISCALE: {
								var paziente = patientMatch.paziente.getCognome() + " " + patientMatch.paziente.getNome()
										+ "\n" + UtilitaDate.formatDataNormale(patientMatch.paziente.getDataNascita())
										+ " " + patientNotification.patientCode;
								return paziente;
							}
							// Data matched without a tax-code match: the text says whether the
							// local patient has no tax code or shows the different one it has.
							case DATIANAGRAFICI_UNICO: {
								var pazienteCodiceFiscale = PazienteManager.getCodiceFiscale(patientMatch.paziente);
								var paziente = "Corrispondenza con paziente EUMED\n" + (pazienteCodiceFiscale == null
										? "senza codice fiscale" : "con diverso codice fiscale: " + pazienteCodiceFiscale.getCodice());
								return paziente;
							}
							case DATIANAGRAFICI_UNICOATTIVO: {
								var pazienteCodiceFiscale = PazienteManager.getCodiceFiscale(patientMatch.paziente);
								var paziente = "Corrispondenze con pazienti EUMED, dei quali uno solo attivo\n"
										+ (pazienteCodiceFiscale == null
												? "senza codice fiscale" : "con diverso codice fiscale: " + pazienteCodiceFiscale.getCodice());
								return paziente;
							}
							case MULTIPLO: {
								var paziente = "Corrispondenze con più pazienti EUMED";
								return paziente;
							}
							case NESSUNO: {
								var paziente = "Nessuna corrispondenza con pazienti EUMED";
								return paziente;
							}
							default:
								return patientNotification;
						}
					}
					// Column 0 returns the notification itself, which lets the mouse handler
					// recover the row's key from the hidden column.
					default:
						return patientNotification;
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			return null;
		}

		@SuppressWarnings("hiding")
		@Override
		public boolean isCellEditable(int row, int column) {
			// Nothing is editable through an editor; choices change only through
			// TableMouseAdapter.
			return false;
		}
	}

	private class TableMouseAdapter extends MouseAdapter {

		@Override
		public void mouseClicked(MouseEvent e) {

			if (e.getButton() != MouseEvent.BUTTON1) {
				return;
			}

			Point point = e.getPoint();
			int column = tabella.columnAtPoint(point);
			int row = tabella.rowAtPoint(point);

			// The hidden column 0 yields the notification, used as the key into the shared match
			// map.
			var patientNotification = (PatientNotification) tabella.getValueAt(row, 0);
			var patientMatch = patientNotificationMatches.get(patientNotification);

			// Because && binds tighter than ||, Ignore is always allowed, Create only when the
			// notification is neither REVOCAMEDICO nor REVOCAMEDICODECESSO, and Update only when
			// the match is neither MULTIPLO nor NESSUNO, since those leave no single patient to
			// overwrite.
			if (column == 1 || column == 2 && patientNotification.notificationType != NotificationType.REVOCAMEDICO
					&& patientNotification.notificationType != NotificationType.REVOCAMEDICODECESSO || column == 3
					&& patientMatch.match != PatientMatch.Match.MULTIPLO && patientMatch.match != PatientMatch.Match.NESSUNO) {

				boolean changed;
				// The column of the current mode must be repainted too so its radio button clears;
				// a mode outside the three falls back to the clicked column. Example: mode CREATE
				// and a click on column 3 gives oldColumn 2, sets OVERWRITE and refreshes cells 2
				// and 3 of that row.
				var oldColumn = switch (patientMatch.importMode) {
					case DONOTHING -> 1;
					case CREATE -> 2;
					case OVERWRITE -> 3;
					default -> column;
				};
				switch (column) {
					case 1:
						changed = patientMatch.importMode != PatientMatch.ImportMode.DONOTHING;
						patientMatch.importMode = PatientMatch.ImportMode.DONOTHING;
						break;
					case 2:
						changed = patientMatch.importMode != PatientMatch.ImportMode.CREATE;
						patientMatch.importMode = PatientMatch.ImportMode.CREATE;
						break;
					case 3:
						changed = patientMatch.importMode != PatientMatch.ImportMode.OVERWRITE;
						patientMatch.importMode = PatientMatch.ImportMode.OVERWRITE;
						break;
					default:
						changed = false;
				}
				// Clicking the already chosen column changes nothing and fires no update.
				if (changed) {
					((TabellaTableModel) tabella.getModel()).fireTableCellUpdated(row, oldColumn);
					((TabellaTableModel) tabella.getModel()).fireTableCellUpdated(row, column);
				}
			}
		}
	}

	private final List<AmpereManager.PatientNotification> patientNotifications;
	/**
	 * Owned by the caller and mutated in place by the click handler; getPatientNotificationMatches
	 * returns this same map.
	 */
	private final Map<PatientNotification, PatientMatch> patientNotificationMatches;

	private boolean confermato = false;
	private final ModalDialog modal;

	private final JLabel intestazione;
	private final JTable tabella;
	private final JScrollPane scrollPane;
	private final JLabel labelIgnora;
	private final JLabel labelCrea;
	private final JLabel labelAggiorna;
	private final JButton importa;

	public AmpereImportaPazienti(String intestaz, List<PatientNotification> pazientiDaImportare, Map<PatientNotification, PatientMatch> patientNotificationMatches) {

		this.patientNotifications = pazientiDaImportare;
		this.patientNotificationMatches = patientNotificationMatches;

		setSize(920, 610);
		setTitle("Importazione Pazienti Ampere");
		setResizable(false);
		setClosable(true);
		setMaximizable(false);
		setIconifiable(false);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		// With no layout manager every component is placed by the explicit bounds below.
		getContentPane().setLayout(null);

		// The frame is sized first because the modal container is built from that size and then
		// hosts this frame on its desktop.
		modal = new ModalDialog(getSize());
		modal.getDesktop().add(this);

		intestazione = new JLabel();
		intestazione.setBounds(20, 20, 870, 15);
		intestazione.setText(intestaz);
		getContentPane().add(intestazione);

		scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 50, 870, 420);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		getContentPane().add(scrollPane);

		labelIgnora = new JLabel();
		labelIgnora.setBounds(20, 480, 870, 15);
		labelIgnora.setText("I = Ignora l'anagrafica proveniente da Ampere, senza importarla");
		getContentPane().add(labelIgnora);

		labelCrea = new JLabel();
		labelCrea.setBounds(20, 495, 870, 15);
		labelCrea.setText("C = Crea una nuova anagrafica importando quella proveniente da Ampere");
		getContentPane().add(labelCrea);

		labelAggiorna = new JLabel();
		labelAggiorna.setBounds(20, 510, 870, 15);
		labelAggiorna.setText("A = Aggiorna l'anagrafica in EUMED con i dati provenienti da Ampere");
		getContentPane().add(labelAggiorna);

		importa = new JButton();
		importa.addActionListener(new ImportaActionListener());
		importa.setToolTipText("Importare le anagrafiche");
		importa.setMnemonic('I');
		importa.setBounds(395, 540, 130, 30);
		importa.setText("Importa");
		getContentPane().add(importa);
		importa.setIcon(Costanti.ICONAIMPORTA);

		tabella = new JTable();
		tabella.setModel(new TabellaTableModel());
		tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
		// A height of 37 leaves room for the two text lines of columns 4 and 5.
		tabella.setRowHeight(37);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabella.addMouseListener(new TableMouseAdapter());
		scrollPane.setViewportView(tabella);
		// Column 0 is collapsed to zero width so it exists only to carry the notification; the
		// visible widths 25 times three plus 389 and 388 sum to 852, inside the 870-wide scroll
		// pane that never scrolls horizontally.
		TableColumn tableColumn = tabella.getColumnModel().getColumn(0);
		tableColumn.setMinWidth(0);
		tableColumn.setMaxWidth(0);
		tableColumn.setPreferredWidth(0);
		tableColumn = tabella.getColumnModel().getColumn(1);
		tableColumn.setMinWidth(25);
		tableColumn.setMaxWidth(25);
		tableColumn.setPreferredWidth(25);
		tableColumn = tabella.getColumnModel().getColumn(2);
		tableColumn.setMinWidth(25);
		tableColumn.setMaxWidth(25);
		tableColumn.setPreferredWidth(25);
		tableColumn = tabella.getColumnModel().getColumn(3);
		tableColumn.setMinWidth(25);
		tableColumn.setMaxWidth(25);
		tableColumn.setPreferredWidth(25);
		tableColumn = tabella.getColumnModel().getColumn(4);
		tableColumn.setMinWidth(389);
		tableColumn.setMaxWidth(389);
		tableColumn.setPreferredWidth(389);
		tableColumn = tabella.getColumnModel().getColumn(5);
		tableColumn.setMinWidth(388);
		tableColumn.setMaxWidth(388);
		tableColumn.setPreferredWidth(388);
		// The renderer and click handler treat view column indexes as model indexes, which holds
		// only while columns cannot be reordered.
		tabella.getTableHeader().setReorderingAllowed(false);

		// The first row starts selected when there is at least one.
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
	}

	public void open() {
		// Shows the modal container that holds this frame.
		modal.setVisible(true);
	}

	public boolean isConfermato() {
		return confermato;
	}

	public Map<PatientNotification, PatientMatch> getPatientNotificationMatches() {
		return patientNotificationMatches;
	}
}
