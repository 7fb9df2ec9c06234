package com.calrafen.mercurio.gui;
import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.MacroAccertamentoPrescrittoManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.MacroAccertamentoPrescritto;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.GregorianCalendar;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JTable;

public class AccertamentoPrescrizione extends Form {
	private Accertamento accertamentoModel;

	// views
	private JTable tabellaAccertamenti;
	private JButton salva;

	private JNullableComboBox risultatoEsito;

	private JNullableComboBox esenzione;

	private JButton ricaricaMotivazione;

	private JNullableComboBox motivazione;

	private class EsenzioneTrovata {

		Esenzione esenzione1 = null;
		boolean discrezionale = false;
		String descrizione = null;
		boolean associata = false;

		public EsenzioneTrovata(Esenzione esenzione, boolean discrezionale, String descrizione, boolean associata) {
			this.esenzione1 = esenzione;
			this.discrezionale = discrezionale;
			this.descrizione = descrizione;
			this.associata = associata;
		}

		/**
		 * This requires a non-null exemption.
		 */
		public String toString() {
			return esenzione1.getCodice();
		}
	}

	protected class RiprescriviActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			if (tabellaAccertamenti.getSelectedRowCount() > 0) {
				String sErrore = "";
				for (int riga : tabellaAccertamenti.getSelectedRows()) {
					RigaPrescritta rigaPrescritta;
					// Rows with no value in the first column are ignored.
					if (tabellaAccertamenti.getValueAt(riga, 0) != null) {
						rigaPrescritta = (RigaPrescritta) tabellaAccertamenti.getValueAt(riga, 0);
						if (rigaPrescritta.accertamentoPrescritto != null) {
							// Exams that fail this check are skipped without adding an error
							// entry.
							if (controllaPrescrittoInVisita(rigaPrescritta.accertamentoPrescritto.getAccertamento())) {
								try {
									Esenzione esenzione = rigaPrescritta.accertamentoPrescritto.getEsenzione();
	
									// keep the previous exemption only if it still applies, otherwise look for another one
									if (esenzione != null) {
										List<EsenzioneTrovata> esenzioni = getEsenzioni(rigaPrescritta.accertamentoPrescritto.getAccertamento(), true);
	
										// If no exemption applies any longer, the prescription is
										// made without one. An exemption that was already null is
										// never looked up.
										if (esenzioni == null || esenzioni.isEmpty()) {
											esenzione = null;
										} else {
											if (!contieneEsenzione(esenzioni, esenzione)) {
												esenzione = trovaEsenzione(esenzioni);
											}
										}
									}
	
									// the doctor's setting decides the motivation: "P" keeps the previous one, "N" takes the current selection
									ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
									String sMotivazione = null;
									// With no settings, the old motivation is kept. A value other
									// than "P" or "N" leaves the motivation null.
									if (impostazioneMedico == null || impostazioneMedico.getComportamentoMotivazioneRiprescrizione().equalsIgnoreCase("P")) {
										sMotivazione = rigaPrescritta.accertamentoPrescritto.getMotivazione();
									} else if (impostazioneMedico.getComportamentoMotivazioneRiprescrizione().equalsIgnoreCase("N")) {
										// If nothing is selected in the motivation combo, the
										// motivation is null.
										sMotivazione = motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString();
									}
	
									inserisciAccertamento(rigaPrescritta.accertamentoPrescritto.getAccertamento(), new GregorianCalendar().getTime(), rigaPrescritta.accertamentoPrescritto.getStrutturaErogante(), esenzione,
											sMotivazione, rigaPrescritta.accertamentoPrescritto.getPriorita(), null, rigaPrescritta.accertamentoPrescritto.isSuggerito(),
											rigaPrescritta.accertamentoPrescritto.isMutuato(), true);
								} catch (Exception ex) {
									// Errors are collected so that one failing row does not stop
									// the rest. They are all shown together at the end.
									sErrore += "\n - " + rigaPrescritta.accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"" + ex.getMessage() + "\")";
								}
							}
						} else {
							MacroAccertamentoPrescrittoManager macroAccertamentoPrescrittoManager = new MacroAccertamentoPrescrittoManager(getVisita());
							
							macroAccertamentoPrescrittoManager.getTO().setMacroAccertamento(rigaPrescritta.macroAccertamentoPrescritto.getMacroAccertamento());
							
							try {
								macroAccertamentoPrescrittoManager.valida();
							} catch (Exception ex) {
								sErrore += "\n - " + rigaPrescritta.macroAccertamentoPrescritto.getMacroAccertamento().getDescrizione() + " (\"" + "Gruppo accertamenti" + "\")";
								// If the group fails validation, it is not saved and none of its
								// members are re-prescribed. The error entry carries a fixed label
								// instead of the exception message.
								continue;
							}
							
							try {
								macroAccertamentoPrescrittoManager.salva();
							} catch (Exception ex) {
								sErrore += "\n - " + rigaPrescritta.macroAccertamentoPrescritto.getMacroAccertamento().getDescrizione() + " (\"" + "Gruppo accertamenti" + "\")";
								// If saving fails, the members are skipped for the same reason:
								// they would have no saved group to attach to.
								continue;
							}
							
							// Group members are re-prescribed here only when the group row is
							// collapsed. Each member is linked to the group just saved, not to the
							// old one.
							if (!rigaPrescritta.espanso && rigaPrescritta.macroAccertamentoPrescritto.getAccertamenti() != null) {
								for (AccertamentoPrescritto accertamentoPrescritto : rigaPrescritta.macroAccertamentoPrescritto.getAccertamenti()) {
									if (controllaPrescrittoInVisita(accertamentoPrescritto.getAccertamento())) {
										try {
											Esenzione esenzione = accertamentoPrescritto.getEsenzione();
	
											if (esenzione != null) {
												List<EsenzioneTrovata> esenzioni = getEsenzioni(accertamentoPrescritto.getAccertamento(), true);
	
												if (esenzioni == null || esenzioni.size() == 0) {
													esenzione = null;
												} else {
													if (!contieneEsenzione(esenzioni, esenzione)) {
														esenzione = trovaEsenzione(esenzioni);
													}
												}
											}
	
											ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
											String sMotivazione = null;
											if (impostazioneMedico == null || impostazioneMedico.getComportamentoMotivazioneRiprescrizione().equalsIgnoreCase("P")) {
												sMotivazione = accertamentoPrescritto.getMotivazione();
											} else if (impostazioneMedico.getComportamentoMotivazioneRiprescrizione().equalsIgnoreCase("N")) {
												sMotivazione = motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString();
											}
	
											inserisciAccertamento(accertamentoPrescritto.getAccertamento(), new GregorianCalendar().getTime(), accertamentoPrescritto.getStrutturaErogante(), esenzione, sMotivazione,
													accertamentoPrescritto.getPriorita(), (MacroAccertamentoPrescritto) macroAccertamentoPrescrittoManager.getMODEL(), accertamentoPrescritto.isSuggerito(),
													accertamentoPrescritto.isMutuato(), true);
										} catch (Exception ex) {
											sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"" + ex.getMessage() + "\")";
										}
									}
								}
							}
						}
					}
				}
	
				// The list is refreshed after all rows are processed, even when some of them
				// failed.
				aggiornaAccertamentiPrescritti();
	
				ricaricaMotivazione();
				// The message box appears only when at least one row added an error.
				if (!sErrore.equals("")) {
					MessageBox.ok("Si sono verificati i seguenti errori:\n" + sErrore, "Accertamenti", 0);
				}
			}
		}

	}


	protected class SalvaFocusListener extends FocusAdapter {

		public void focusGained(FocusEvent e) {
			// Moving focus here straight from the exemption or result field, or from the result
			// field's editor, triggers a save. It does so only while a model is loaded.
			if (e.getOppositeComponent() == esenzione || e.getOppositeComponent() == risultatoEsito || e.getOppositeComponent() == risultatoEsito.getEditor().getEditorComponent()) {
				if (accertamentoModel != null) {
					salva.doClick();
				}
			}
		}

	}

}
