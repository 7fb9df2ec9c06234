package com.calrafen.mercurio.gui;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoDettaglioManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoDettaglio;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.Laboratorio;
import com.calrafen.mercurio.model.PrioritaAccertamento;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaString;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

public class AccertamentoPrescrizione extends Form {

	private Accertamento accertamentoModel;
	private AccertamentoPrescrittoManager accertamentoPrescrittoManager;
	private AccertamentoPrescrittoEsitoManager accertamentoPrescrittoEsitoManager;
	private Laboratorio laboratorio;
	private Double valoreMinimo;
	private Double valoreMassimo;

	private String sAccertamento = "";
	private Date dDataPrescrizione = null;
	private Date dDataEsito = null;
	private Double dValoreEsito = null;
	private String sRisultatoEsito = "";
	private JTable tabellaAccertamenti;
	private JButton salva;
	private JButton visualizzaReferto;
	private JNullableComboBox risultatoEsito;
	private JButton visualizzaDettaglioValori;
	private JNumeroTextField valoreEsito;
	private JDataTextField dataEsito;
	private JDataTextField dataPrescrizione;
	private JTextField accertamento;
	private JCheckBox stampare;
	private JNullableComboBox priorita;
	private JNullableComboBox motivazione;
	private JCheckBox iniziale;
	private JRadioButton ricercaCompleta;

	/**
	 * Each focus listener saves the field's value on focus gain and compares it on focus loss. The
	 * print flag is cleared only when the value changed to a non-empty one, so clearing a field
	 * never clears it.
	 */
	protected class RisultatoEsitoFocusListener extends FocusAdapter {
		@Override
		public void focusGained(FocusEvent e) {
			sRisultatoEsito = (risultatoEsito.getSelectedItem() == null) ? "" : risultatoEsito.getSelectedItem().toString();
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (!sRisultatoEsito.equals(((risultatoEsito.getSelectedItem() == null) ? "" : risultatoEsito.getSelectedItem().toString()))
					&& !(((risultatoEsito.getSelectedItem() == null) ? "" : risultatoEsito.getSelectedItem().toString()).equals(""))) {
				stampare.setSelected(false);
			}
		}
	}

	protected class ValoreEsitoFocusListener extends FocusAdapter {
		@Override
		public void focusGained(FocusEvent e) {
			dValoreEsito = valoreEsito.getValue();
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (!UtilitaDouble.equals(dValoreEsito, valoreEsito.getValue()) && valoreEsito.getValue() != null) {
				stampare.setSelected(false);
			}
		}
	}

	protected class DataEsitoFocusListener extends FocusAdapter {
		@Override
		public void focusGained(FocusEvent e) {
			dDataEsito = dataEsito.getValue();
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (!UtilitaDate.equalsWithoutTime(dDataEsito, dataEsito.getValue()) && dataEsito.getValue() != null) {
				stampare.setSelected(false);
			}
		}
	}

	protected class DataPrescrizioneFocusListener extends FocusAdapter {
		@Override
		public void focusGained(FocusEvent e) {
			dDataPrescrizione = dataPrescrizione.getValue();
		}

		@Override
		public void focusLost(FocusEvent e) {
			// The form's print flag is cleared only on a prescription row (column 0 of the
			// selected row is null), when the date really changed, is set, and is before the value
			// UtilitaDate.getDate gives for now. Emptying the field or entering a later date keeps
			// the flag.
			if (!UtilitaDate.equalsWithoutTime(dDataPrescrizione, dataPrescrizione.getValue()) && (tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0) == null) && dataPrescrizione.getValue() != null
					&& dataPrescrizione.getValue().before(UtilitaDate.getDate(new GregorianCalendar().getTime()))) {
				stampare.setSelected(false);
			}
		}
	}

	protected class RisultatoEsitoKeyListener extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {
			// Enter acts as a click on the referto button.
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				visualizzaReferto.doClick();
			}
		}
	}

	protected class ValoreEsitoKeyListener extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {
			// Enter acts as a click on the button that opens the value details.
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				visualizzaDettaglioValori.doClick();
			}
		}
	}

	private class AccertamentoTrovato {
		Accertamento accertamento1;
		StrutturaErogante strutturaErogante1;
		Esenzione esenzione1;

		public AccertamentoTrovato(Accertamento accertamento, StrutturaErogante strutturaErogante, Esenzione esenzione) {
			this.accertamento1 = accertamento;
			this.strutturaErogante1 = strutturaErogante;
			this.esenzione1 = esenzione;
		}
	}

	protected class AccertamentoFocusListener extends FocusAdapter {
		@Override
		public void focusGained(FocusEvent e) {
			sAccertamento = accertamento.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (!sAccertamento.equals(accertamento.getText())) {
				// A blank entry clears the chosen model with no lookup.
				if (accertamento.getText().trim().equals("")) {
					accertamentoModel = null;
					accertamento.setText("");
					accertamento.setToolTipText(null);
				}
				else {
					Accertamento accertamentoPrecedente = accertamentoModel;

					// Stays true, which puts back the previous model and text and keeps focus in
					// this field, unless one match passes controllaPrescrittoInVisita or several
					// matches come back.
					boolean ritorna = true;

					List<AccertamentoTrovato> accertamentiTrovati = cercaAccertamenti(accertamento.getText(), ricercaCompleta.isSelected(), iniziale.isSelected());

					if ((accertamentiTrovati != null) && !accertamentiTrovati.isEmpty()) {
						if (accertamentiTrovati.size() == 1) {
							if (controllaPrescrittoInVisita(accertamentiTrovati.get(0).accertamento1)) {
								ritorna = false;

								accertamentoModel = accertamentiTrovati.get(0).accertamento1;

								caricaAccertamento(accertamentiTrovati.get(0));

								// Focus goes on to the component that was about to get it, so the
								// lookup does not hold the cursor here.
								if (e.getOppositeComponent() != null) {
									e.getOppositeComponent().requestFocusInWindow();
								}
							}
						}
						else {
							ritorna = false;

							// prima di inserire gli accertamenti controllo se c'è la motivazione e se la si può inserire
							if ((UtilitaString.valorizeOrNull((motivazione.getSelectedItem() == null) ? null : motivazione.getSelectedItem().toString()) != null) && (motivazione.getSelectedIndex() < 0)) {
								inserisciMotivazione();
							}

							String sErrore = "";
							// Matches that fail controllaPrescrittoInVisita are skipped. An insert
							// failure does not stop the loop; its message is collected and all
							// failures are shown together after the loop.
							for (AccertamentoTrovato accertamentoTrovato : accertamentiTrovati) {
								if (controllaPrescrittoInVisita(accertamentoTrovato.accertamento1)) {
									try {
										inserisciAccertamento(accertamentoTrovato.accertamento1, getVisita().getData(), accertamentoTrovato.strutturaErogante1, accertamentoTrovato.esenzione1, (motivazione.getSelectedItem() == null) ? null : motivazione.getSelectedItem().toString(), (PrioritaAccertamento) priorita.getSelectedItem(), null, false, true, true);
									}
									catch (Exception ex) {
										sErrore += "\n - " + accertamentoTrovato.accertamento1.getDescrizione() + " (\"" + ex.getMessage() + "\")";
									}
								}
							}
							// The list is refreshed once, after all inserts.
							aggiornaAccertamentiPrescritti();

							if (!sErrore.equals("")) {
								MessageBox.ok("Si sono verificati i seguenti errori:\n" + sErrore, "Accertamenti", 0);
							}
						}
					}

					if (ritorna) {
						accertamentoModel = accertamentoPrecedente;
						accertamento.setText((accertamentoModel != null) ? accertamentoModel.getDescrizione() : "");
						accertamento.setToolTipText((accertamentoModel != null) ? accertamentoModel.getDescrizione() : "");

						accertamento.requestFocusInWindow();
					}
				}
			}
		}
	}

	protected class VisualizzaDettaglioValoriActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (accertamentoPrescrittoManager == null) {
				return;
			}

			// If no esito manager is stored yet, a new one is built for this prescription. It is
			// kept in the field only when the user confirms the dialog.
			AccertamentoPrescrittoEsitoManager apem = accertamentoPrescrittoEsitoManager;
			if (apem == null) {
				apem = new AccertamentoPrescrittoEsitoManager(getVisita(), accertamentoPrescrittoManager.getMODEL());
				apem.getMODEL().setAccertamentoPrescritto(accertamentoPrescrittoManager.getMODEL());
				apem.getMODEL().setVisita(getVisita());
			}

			// A null first cell marks the selected row as a prescription row, not a stored result.
			boolean rigaPrescrizione = tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0) == null;

			// Details of the esito manager count only when one was already stored. Otherwise the
			// detail dialog opens only when the model itself has details, and the laboratory
			// dialog opens in all other cases.
			if (((accertamentoPrescrittoEsitoManager != null) && (apem.getMODEL().getDettagli() != null) && !apem.getMODEL().getDettagli().isEmpty()) || ((accertamentoModel != null) && (accertamentoModel.getDettagli() != null) && !accertamentoModel.getDettagli().isEmpty())) {
				AccertamentoPrescrizioneDettaglio accertamentoPrescrizioneDettaglio;

				if (rigaPrescrizione) {
					List<AccertamentoPrescrittoEsitoDettaglioManager> dettagli = new ArrayList<AccertamentoPrescrittoEsitoDettaglioManager>();

					// Detail rows are built from the model's details, one per
					// AccertamentoDettaglio, only when the esito has none. Otherwise the list
					// passed to the dialog stays empty.
					if ((apem.getMODEL().getDettagli() == null) || apem.getMODEL().getDettagli().isEmpty()) {
						for (AccertamentoDettaglio accertamentoDettaglio : accertamentoModel.getDettagli()) {
							AccertamentoPrescrittoEsitoDettaglioManager apedm = new AccertamentoPrescrittoEsitoDettaglioManager(apem.getMODEL());
							apedm.getTO().setDettaglio(accertamentoDettaglio);

							dettagli.add(apedm);
						}
					}

					accertamentoPrescrizioneDettaglio = new AccertamentoPrescrizioneDettaglio(accertamentoModel, laboratorio, valoreMinimo, valoreMassimo, dettagli);
				}
				else {
					accertamentoPrescrizioneDettaglio = new AccertamentoPrescrizioneDettaglio(apem.getMODEL());
				}

				accertamentoPrescrizioneDettaglio.setVisible(true);

				if (accertamentoPrescrizioneDettaglio.isConfermato()) {
					accertamentoPrescrittoEsitoManager = apem;

					laboratorio = accertamentoPrescrizioneDettaglio.getLaboratorio();

					valoreMinimo = accertamentoPrescrizioneDettaglio.getMinimo();
					valoreMassimo = accertamentoPrescrizioneDettaglio.getMassimo();

					((TabellaAccertamentiTableModel) tabellaAccertamenti.getModel()).fireTableRowsUpdated(tabellaAccertamenti.getSelectedRow(), tabellaAccertamenti.getSelectedRow());

					aggiornaVisualizzazioneRefertoAccertamentoTesto();

					mostraRefertoAccertamentoVeloce();

					if (rigaPrescrizione) {
						// The prescription is saved first, and its details are saved after that.
						salva.doClick();

						salvaDettagli(accertamentoPrescrizioneDettaglio.getDettagli());
					}
				}

				// The dialog is disposed whether it was confirmed or not.
				accertamentoPrescrizioneDettaglio.dispose();
			}
			else {
				AccertamentoPrescrizioneLaboratorio accertamentoPrescrizioneLaboratorio = (rigaPrescrizione) ? new AccertamentoPrescrizioneLaboratorio(accertamentoModel, laboratorio, valoreMinimo, valoreMassimo) : new AccertamentoPrescrizioneLaboratorio(apem.getMODEL());

				accertamentoPrescrizioneLaboratorio.setVisible(true);

				if (accertamentoPrescrizioneLaboratorio.isConfermato()) {
					laboratorio = accertamentoPrescrizioneLaboratorio.getLaboratorio();

					valoreMinimo = accertamentoPrescrizioneLaboratorio.getMinimo();
					valoreMassimo = accertamentoPrescrizioneLaboratorio.getMassimo();

					((TabellaAccertamentiTableModel) tabellaAccertamenti.getModel()).fireTableRowsUpdated(tabellaAccertamenti.getSelectedRow(), tabellaAccertamenti.getSelectedRow());

					if (rigaPrescrizione) {
						salva.doClick();
					}
				}

				accertamentoPrescrizioneLaboratorio.dispose();
			}
		}
	}
}
