package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.HTMLViewer;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoManager;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.MacroAccertamentoManager;
import com.calrafen.mercurio.manager.MotivazioneAccertamentoManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.PrioritaAccertamentoManager;
import com.calrafen.mercurio.manager.RisultatoAccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.Laboratorio;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.AccertamentoPrescrittoTO;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class AccertamentoPrescrizione extends Form {

	// Menu
	private JCheckBoxMenuItem filtroMenuUltimaPrescrizione;
	private JCheckBoxMenuItem filtroMenuUltimoPeriodo;
	private JCheckBoxMenuItem filtroMenuAccertamento;
	private JMenuItem         filtroMenuRimuovi;

	// Filtri
	private JPopupMenu             filtroMenu;
	private JButton                filtra;

	private JTable tabellaAccertamenti;
	private JButton salva;

	private final char ESPANDI  = 'E';
	private final char COMPATTA = 'C';
	private final char INVERTI  = 'I';

	private Visita       visita;
	private Accertamento accertamentoFiltro;

	private AccertamentoPrescrittoManager               accertamentoPrescrittoManager;
	private AccertamentoPrescrittoEsitoManager          accertamentoPrescrittoEsitoManager;
	private RisultatoAccertamentoPrescrittoEsitoManager risultatoAccertamentoPrescrittoEsitoManager;
	private MotivazioneAccertamentoManager              motivazioneAccertamentoManager;
	private MacroAccertamentoManager                    macroAccertamentoManager;
	private PrioritaAccertamentoManager                 prioritaAccertamentoManager;
	private PazienteManager                             pazienteManager;

	private Laboratorio            laboratorio;
	private Double                 valoreMinimo;
	private Double                 valoreMassimo;
	private String                 referto;
	private StrutturaErogante      strutturaErogante;
	private AWTEventListener       awtEventListener;
	private JScrollPane            visualizzazioneRefertoAccertamento;

	protected class RicercaActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			final AccertamentoPrescrizioneRicerca accertamentoPrescrizioneRicerca = new AccertamentoPrescrizioneRicerca(getVisita().getPaziente());
			accertamentoPrescrizioneRicerca.setVisible(true);
			if (accertamentoPrescrizioneRicerca.getAccertamentoPrescritto() != null) {
				boolean ricarica = true;
				boolean cerca = true;
				for (final RigaPrescritta rigaPrescritta : ((TabellaAccertamentiTableModel) tabellaAccertamenti.getModel()).righeVisualizzate) {
					// Rows are matched by object identity, so the search result must be the same
					// instance the table model holds; an equal but distinct copy counts as not
					// shown.
					if (rigaPrescritta.accertamentoPrescritto == accertamentoPrescrizioneRicerca.getAccertamentoPrescritto()) {
						ricarica = false;
						break;
					}
					else if (rigaPrescritta.accertamentoPrescritto == null && rigaPrescritta.macroAccertamentoPrescritto == accertamentoPrescrizioneRicerca
							.getAccertamentoPrescritto().getMacroAccertamento()) {
						ricarica = false;
						break;
					}
				}
				if (ricarica) {
					// A return of 1 keeps the filters and skips the selection below; any other
					// answer clears every filter.
					if (MessageBox
							.siNo("L'accertamento selezionato non è presente\nnella lista degli accertamenti prescritti a\ncausa dei filtri applicati.\n\nSi desidera rimouvere tutti i filtri?",
									"Accertamenti", 3) == 1) {
						cerca = false;
					}
					else {
						// doClick runs FiltroMenuRimuoviActionListener on this thread, so the list
						// is reloaded without filters before the selection loop reads it.
						filtroMenuRimuovi.doClick();
					}
				}
				if (cerca) {
					// Expanding the item's macro group makes its row appear in righeVisualizzate,
					// so the loop below can find it.
					if (accertamentoPrescrizioneRicerca.getAccertamentoPrescritto().getMacroAccertamento() != null) {
						((TabellaAccertamentiTableModel) tabellaAccertamenti.getModel())
								.aggiornaVisualizzate(accertamentoPrescrizioneRicerca.getAccertamentoPrescritto().getMacroAccertamento());
					}
					for (final RigaPrescritta rigaPrescritta : ((TabellaAccertamentiTableModel) tabellaAccertamenti.getModel()).righeVisualizzate) {
						if (rigaPrescritta.accertamentoPrescritto == accertamentoPrescrizioneRicerca.getAccertamentoPrescritto()) {
							// The table row is the list index plus one; an item at index 0 is
							// selected as table row 1.
							final int posizione = ((TabellaAccertamentiTableModel) tabellaAccertamenti.getModel()).righeVisualizzate.indexOf(rigaPrescritta) + 1;
							tabellaAccertamenti.setRowSelectionInterval(posizione, posizione);
							tabellaAccertamenti.scrollRectToVisible(tabellaAccertamenti.getCellRect(tabellaAccertamenti.getSelectedRow(), 0, true));
							break;
						}
					}
				}
			}
			// The dialog is disposed whether or not anything was chosen.
			accertamentoPrescrizioneRicerca.dispose();
		}
	}

	protected class FiltroMenuAccertamentoActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			// Checking the item reads the selected row, so it relies on FiltraActionListener
			// having enabled it only when that row resolves to a prescribed item. Unchecking
			// clears the filter.
			accertamentoFiltro = filtroMenuAccertamento.isSelected()
					? getAccertamentoPrescritto(((RigaPrescritta) tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0))).getAccertamento()
					: null;
			aggiornaAccertamentiPrescritti();
		}
	}

	protected class FiltroMenuUltimoPeriodoActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			aggiornaAccertamentiPrescritti();
		}
	}

	protected class FiltroMenuUltimaPrescrizioneActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			aggiornaAccertamentiPrescritti();
		}
	}

	protected class FiltroMenuRimuoviActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			accertamentoFiltro = null;
			filtroMenuAccertamento.setSelected(false);
			filtroMenuUltimoPeriodo.setSelected(false);
			filtroMenuUltimaPrescrizione.setSelected(false);
			aggiornaAccertamentiPrescritti();
		}
	}

	protected class FiltraActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			final ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
			// Stays enabled while checked so the filter can still be removed, even if the current
			// row has no prescribed item.
			filtroMenuAccertamento
					.setEnabled(filtroMenuAccertamento.isSelected() || getAccertamentoPrescritto(((RigaPrescritta) tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0))) != null);
			// The period filter needs no active item filter and a configured month count, unless
			// it is already checked and only needs removing.
			filtroMenuUltimoPeriodo.setEnabled(accertamentoFiltro == null && (filtroMenuUltimoPeriodo.isSelected() || (impostazioneMedico != null && impostazioneMedico.getMesiCaricamentoPrescrizioni() != null)));
			filtroMenuUltimaPrescrizione.setEnabled(accertamentoFiltro == null);
			// The selected-state label reads accertamentoFiltro, so that field must be non-null
			// whenever the item is checked.
			filtroMenuAccertamento.setText(
					filtroMenuAccertamento.isEnabled()
							? (filtroMenuAccertamento.isSelected()
									? "Rimuovere filtro su \"" + accertamentoFiltro.getDescrizione() + "\""
									: "Filtrare su \"" + getAccertamentoPrescritto(((RigaPrescritta) tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0))).getAccertamento().getDescrizione() + "\"")
							: filtroMenuAccertamento.isSelected() ? "Rimuovere filtro su accertamento" : "Filtrare su accertamento");
			filtroMenuUltimoPeriodo.setText(
					filtroMenuUltimoPeriodo.isEnabled()
							? (filtroMenuUltimoPeriodo.isSelected()
									? "Rimuovere filtro su ultimi " + impostazioneMedico.getMesiCaricamentoPrescrizioni() + " mesi"
									: "Filtrare su ultimi " + impostazioneMedico.getMesiCaricamentoPrescrizioni() + " mesi")
							: filtroMenuUltimoPeriodo.isSelected() ? "Rimuovere filtro su ultimo periodo" : "Filtrare su ultimo periodo");
			filtroMenuUltimaPrescrizione.setText(filtroMenuUltimaPrescrizione.isSelected() ? "Rimuovere filtro su ultima prescrizione" : "Filtrare su ultima prescrizione");
			// Opens the popup just below the button.
			filtroMenu.show(filtra, 0, filtra.getSize().height);
		}
	}

	private Accertamento                        accertamentoModel;

	protected class SchedaActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			if (accertamentoModel != null) {
				if (accertamentoModel.getScheda() != null) {
					HTMLViewer.getViewer().open(accertamentoModel.getScheda().getTesto(), "Scheda");
				}
				else {
					MessageBox.ok("Non è presente nessuna scheda\nper l'accertamento selezionato!", "Accertamenti", 0);
				}
			}
		}
	}

	protected class DiagnosiActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			// Without a selected row the reason dialog is not shown.
			if (tabellaAccertamenti.getSelectedRowCount() > 0) {
				final AccertamentoPrescrizioneMotivazione accertamentoPrescrizioneMotivazione = new AccertamentoPrescrizioneMotivazione(getVisita().getPaziente());
				accertamentoPrescrizioneMotivazione.setVisible(true);
				if (accertamentoPrescrizioneMotivazione.isConfermato()) {
					String sErrore = "";
					for (final int riga : tabellaAccertamenti.getSelectedRows()) {
						final RigaPrescritta rigaPrescritta = (RigaPrescritta) tabellaAccertamenti.getValueAt(riga, 0);
						if (getAccertamentoPrescritto(rigaPrescritta) != null) {
							final AccertamentoPrescritto accertamentoPrescritto = getAccertamentoPrescritto(rigaPrescritta);

							// Items whose visit can no longer be changed are reported and skipped;
							// the other rows are still processed.
							if (!VisitaManager.staticManager.modificabile(accertamentoPrescritto.getVisita())) {
								sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " -- già trasferito all'integratore";
								continue;
							}

							final AccertamentoPrescrittoManager prescrittoManager = new AccertamentoPrescrittoManager(accertamentoPrescritto);
							((AccertamentoPrescrittoTO) prescrittoManager.getTO()).setMotivazione(accertamentoPrescrizioneMotivazione.getMotivazione());
							// Validation errors are reported with their message and skip saving.
							// Save errors are reported by description only. Rows already saved
							// stay saved, so the run can succeed in part.
							try {
								prescrittoManager.valida();
							}
							catch (final Exception e) {
								sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"" + e.getMessage() + "\")";
								continue;
							}
							try {
								prescrittoManager.salva();
							}
							catch (final Exception e) {
								sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione();
							}

						}
						else if (tabellaAccertamenti.getValueAt(riga, 0) != null && !rigaPrescritta.espanso && rigaPrescritta.macroAccertamentoPrescritto.getAccertamenti() != null) {
							for (final AccertamentoPrescritto accertamentoPrescritto : rigaPrescritta.macroAccertamentoPrescritto.getAccertamenti()) {
								if (!VisitaManager.staticManager.modificabile(accertamentoPrescritto.getVisita())) {
									sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " -- già trasferito all'integratore";
									continue;
								}
								final AccertamentoPrescrittoManager prescrittoManager = new AccertamentoPrescrittoManager(accertamentoPrescritto);
								((AccertamentoPrescrittoTO) prescrittoManager.getTO()).setMotivazione(accertamentoPrescrizioneMotivazione.getMotivazione());
								try {
									prescrittoManager.valida();
								}
								catch (final Exception e) {
									sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"" + e.getMessage() + "\")";
									continue;
								}
								try {
									prescrittoManager.salva();
								}
								catch (final Exception e) {
									sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione();
								}
							}
						}
					}
					// The list is reloaded once, after all rows, and only then are the errors
					// collected from every row shown together.
					aggiornaAccertamentiPrescritti();
					if (!sErrore.equals("")) {
						MessageBox.ok("Si sono verificati i seguenti errori:\n" + sErrore, "Accertamenti", 0);
					}
				}
				accertamentoPrescrizioneMotivazione.dispose();
			}
		}
	}

}
