package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.manager.AccertamentoGravidanzaManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.Laboratorio;
import com.calrafen.mercurio.model.PrioritaAccertamento;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaString;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * Form for prescribing one exam within a visit and, optionally, recording its result; both parts
 * are saved together by SalvaActionListener.
 */
public class AccertamentoPrescrizione extends Form {

	private Visita visita;
	private Accertamento accertamentoModel;
	private AccertamentoPrescrittoManager accertamentoPrescrittoManager;
	private AccertamentoPrescrittoEsitoManager accertamentoPrescrittoEsitoManager;
	private Laboratorio laboratorio;
	private Double valoreMinimo;
	private Double valoreMassimo;
	private String referto;
	private StrutturaErogante strutturaErogante;

	/**
	 * Pairs a problem with a flag telling whether it is linked to the prescribed exam.
	 */
	private class ProblemaAssegnato {
		public Problema problema;
		public boolean assegnato;
		public ProblemaAssegnato(Problema problema, boolean assegnato) {
			this.problema = problema;
			this.assegnato = assegnato;
		}
	}

	private JTable tabellaProblemi;
	private JTable tabellaAccertamenti;
	private JButton salva;
	private JNullableComboBox risultatoEsito;
	private JNumeroTextField valoreEsito;
	private JDataTextField dataEsito;
	private JNullableComboBox esenzione;
	private JDataTextField dataPrescrizione;
	private JCheckBox mutuato;
	private JCheckBox stampare;
	private JCheckBox suggerito;
	private JNullableComboBox priorita;
	private JNullableComboBox motivazione;
	
	/**
	 * Validates the prescription and the result before saving either, so a validation error saves
	 * nothing. The pregnancy exam flags are updated only after both saves succeed.
	 */
	protected class SalvaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			salva.requestFocusInWindow();
			if (accertamentoPrescrittoManager != null) {
				// Each part is written only if its own visit is still modifiable; a result that
				// does not exist yet counts as modifiable.
				boolean salvaAccertamento = VisitaManager.staticManager.modificabile(accertamentoPrescrittoManager.getTO().getVisita());
				boolean salvaEsito = accertamentoPrescrittoEsitoManager == null || VisitaManager.staticManager.modificabile(accertamentoPrescrittoEsitoManager.getTO().getVisita());
				AccertamentoGravidanzaManager accertamentoGravidanzaManagerTogliere = null;
				AccertamentoGravidanzaManager accertamentoGravidanzaManagerMettere = null;
				if (salvaAccertamento) {
					// Text typed into the combo that matches no list entry (index below zero) is
					// inserted before it is copied into the prescription.
					if (UtilitaString.valorizeOrNull(motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString()) != null && motivazione.getSelectedIndex() < 0) {
						inserisciMotivazione();
					}
					// Adds every ticked problem to the prescription, creating the list when it is
					// null and skipping problems already present.
					if (tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0) == null) {
						boolean aperti = false;
						for (int i = 0; i < tabellaProblemi.getRowCount(); i++) {
							ProblemaAssegnato problemaAssegnato = (ProblemaAssegnato) tabellaProblemi.getValueAt(i, 0);
							if (problemaAssegnato.assegnato) {
								if (accertamentoPrescrittoManager.getTO().getProblemi() == null) {
									accertamentoPrescrittoManager.getTO().setProblemi(new ArrayList<Problema>());
								}
								if (!accertamentoPrescrittoManager.getTO().getProblemi().contains(problemaAssegnato.problema)) {
									accertamentoPrescrittoManager.getTO().getProblemi().add(problemaAssegnato.problema);
								}
							}
						}
						if (aperti) {
							((TabellaProblemiTableModel) tabellaProblemi.getModel()).fireTableDataChanged();
						}
					}
					// Exemptions are compared by reference. This runs before setEsenzione so the
					// old exemption is still readable for the manager to untick.
					if (accertamentoPrescrittoManager.getTO().getEsenzione() != getEsenzione(esenzione.getSelectedItem())) {
						if (accertamentoPrescrittoManager.getTO().getEsenzione() != null) {
							accertamentoGravidanzaManagerTogliere = getAccertamentoGravidanzaManager(accertamentoModel, accertamentoPrescrittoManager.getTO().getEsenzione());
						}
						// Index 0 is treated as no exemption, so there is nothing to tick.
						if (esenzione.getSelectedIndex() != 0) {
							accertamentoGravidanzaManagerMettere = getAccertamentoGravidanzaManager(accertamentoModel, getEsenzione(esenzione.getSelectedItem()));
						}
					}
					accertamentoPrescrittoManager.getTO().setAccertamento(accertamentoModel);
					accertamentoPrescrittoManager.getTO().setDaStampare(stampare.isSelected());
					accertamentoPrescrittoManager.getTO().setDataPrescrizione(dataPrescrizione.getValue());
					accertamentoPrescrittoManager.getTO().setEsenzione(getEsenzione(esenzione.getSelectedItem()));
					accertamentoPrescrittoManager.getTO().setMotivazione(motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString());
					accertamentoPrescrittoManager.getTO().setMutuato(mutuato.isSelected());
					accertamentoPrescrittoManager.getTO().setPriorita((PrioritaAccertamento) priorita.getSelectedItem());
					accertamentoPrescrittoManager.getTO().setStrutturaErogante(strutturaErogante);
					accertamentoPrescrittoManager.getTO().setSuggerito(suggerito.isSelected());
				}
				// A result record is created only if one already exists or at least one result
				// field is filled; an empty result section creates nothing.
				if (salvaEsito && (accertamentoPrescrittoEsitoManager != null || dataEsito.getValue() != null || laboratorio != null || valoreMassimo != null || valoreMinimo != null || referto != null || risultatoEsito.getSelectedItem() != null || valoreEsito.getValue() != null)) {
					if (accertamentoPrescrittoEsitoManager == null) {
						accertamentoPrescrittoEsitoManager = new AccertamentoPrescrittoEsitoManager(visita, accertamentoPrescrittoManager.getMODEL());
					}
					accertamentoPrescrittoEsitoManager.getTO().setData(dataEsito.getValue());
					accertamentoPrescrittoEsitoManager.getTO().setLaboratorio(laboratorio);
					accertamentoPrescrittoEsitoManager.getTO().setMassimo(valoreMassimo);
					accertamentoPrescrittoEsitoManager.getTO().setMinimo(valoreMinimo);
					accertamentoPrescrittoEsitoManager.getTO().setReferto(referto);
					accertamentoPrescrittoEsitoManager.getTO().setRisultato(risultatoEsito.getSelectedItem() == null ? null : risultatoEsito.getSelectedItem().toString());
					accertamentoPrescrittoEsitoManager.getTO().setValore(valoreEsito.getValue());
				}
				if (salvaAccertamento || salvaEsito) {
					try {
						if (salvaAccertamento) {
							accertamentoPrescrittoManager.valida();
						}
						if (accertamentoPrescrittoEsitoManager != null) {
							accertamentoPrescrittoEsitoManager.valida();
						}
					} catch (Exception ex) {
						MessageBox.ok(ex.getMessage(), "Accertamenti", 0);
						return;
					}
					// If the result fails to save, the prescription saved just before stays saved.
					try {
						if (salvaAccertamento) {
							accertamentoPrescrittoManager.salva();
						}
						if (accertamentoPrescrittoEsitoManager != null) {
							accertamentoPrescrittoEsitoManager.salva();
						}
					} catch (Exception ex) {
						MessageBox.ok("Si è verificato un errore nel salvataggio dell'accertamento prescritto!", "Accertamenti", 0);
						return;
					}
					aggiornaAccertamentiPrescritti();
				}
				// Unticks the old exemption's pregnancy exam before ticking the new one. Any
				// failure returns at once, so a failed untick also skips the tick.
				if (salvaAccertamento) {
					if (accertamentoGravidanzaManagerTogliere != null) {
						accertamentoGravidanzaManagerTogliere.getTO().setFatto(false);
						try {
							accertamentoGravidanzaManagerTogliere.valida();
						} catch (Exception ex) {
							MessageBox.ok(ex.getMessage(), "Accertamenti", 0);
							return;
						}
						try {
							accertamentoGravidanzaManagerTogliere.salva();
						} catch (Exception ex) {
							MessageBox.ok("Si è verificato un errore nell'aggiornamento dell'accertamento per la gravidanza!", "Accertamenti", 0);
							return;
						}
					}
					if (accertamentoGravidanzaManagerMettere != null) {
						accertamentoGravidanzaManagerMettere.getTO().setFatto(true);
						try {
							accertamentoGravidanzaManagerMettere.valida();
						} catch (Exception ex) {
							MessageBox.ok(ex.getMessage(), "Accertamenti", 0);
							return;
						}
						try {
							accertamentoGravidanzaManagerMettere.salva();
						} catch (Exception ex) {
							MessageBox.ok("Si è verificato un errore nell'aggiornamento dell'accertamento per la gravidanza!", "Accertamenti", 0);
							return;
						}
					}
				}
			}
		}

	}

	/**
	 * Makes sure a result record exists, saves through the save button, then opens the report
	 * dialog on that record.
	 */
	protected class VisualizzaRefertoActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			if (accertamentoPrescrittoManager == null) {
				return;
			}

			// A non-null result manager makes the save handler always fill and save it, even when
			// every result field is empty.
			accertamentoPrescrittoEsitoManager = accertamentoPrescrittoEsitoManager == null ?
					new AccertamentoPrescrittoEsitoManager(visita, accertamentoPrescrittoManager.getMODEL()) : accertamentoPrescrittoEsitoManager;

			AccertamentoPrescrittoEsitoManager tmpAccertamentoPrescrittoEsitoManager = accertamentoPrescrittoEsitoManager;

			// Printing is switched off before the save triggered by viewing the report.
			stampare.setSelected(false);
			salva.doClick();
			AccertamentoPrescrizioneReferto accertamentoPrescrizioneReferto = new AccertamentoPrescrizioneReferto(tmpAccertamentoPrescrittoEsitoManager);
			accertamentoPrescrizioneReferto.setVisible(true);
			accertamentoPrescrizioneReferto.dispose();
		}

	}

}
