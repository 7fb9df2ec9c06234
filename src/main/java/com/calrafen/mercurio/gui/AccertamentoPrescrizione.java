package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.EsenzioneChooser;
import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.HTMLViewer;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.gui.ui.renderer.ComboBoxRenderer;
import com.calrafen.mercurio.manager.AccertamentoGravidanzaManager;
import com.calrafen.mercurio.manager.AccertamentoManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoDettaglioManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoManager;
import com.calrafen.mercurio.manager.AccertamentoStrutturaEroganteManager;
import com.calrafen.mercurio.manager.EsenzionePazienteManager;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.MacroAccertamentoManager;
import com.calrafen.mercurio.manager.MacroAccertamentoPrescrittoManager;
import com.calrafen.mercurio.manager.MotivazioneAccertamentoManager;
import com.calrafen.mercurio.manager.MotivazioneAccertamentoPazienteManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.PrioritaAccertamentoManager;
import com.calrafen.mercurio.manager.RisultatoAccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.manager.dirty.EsenzioneConstants;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoDettaglio;
import com.calrafen.mercurio.model.AccertamentoGravidanza;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsitoDettaglio;
import com.calrafen.mercurio.model.AccertamentoStrutturaErogante;
import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.DocumentoAccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.EsenzioneAccertamento;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.Gravidanza;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.Laboratorio;
import com.calrafen.mercurio.model.MacroAccertamento;
import com.calrafen.mercurio.model.MacroAccertamentoPrescritto;
import com.calrafen.mercurio.model.MotivazioneAccertamento;
import com.calrafen.mercurio.model.MotivazioneAccertamentoPaziente;
import com.calrafen.mercurio.model.PatologiaPaziente;
import com.calrafen.mercurio.model.PrioritaAccertamento;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.model.ProblemaAccertamento;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.RisultatoAccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.AccertamentoPrescrittoEsitoTO;
import com.calrafen.mercurio.to.AccertamentoPrescrittoTO;
import com.calrafen.mercurio.to.MacroAccertamentoPrescrittoTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaString;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

public class AccertamentoPrescrizione extends Form {

	// Menu
	private JCheckBoxMenuItem filtroMenuUltimaPrescrizione;
	/**
	 * When ticked, and the doctor's settings give a month count, carica loads only prescriptions
	 * from that many months back. The tick is ignored while accertamentoFiltro is set, and
	 * FiltraActionListener disables the item in that case.
	 */
	private JCheckBoxMenuItem filtroMenuUltimoPeriodo;
	/**
	 * Ticked while accertamentoFiltro holds the check of the row it was ticked on. Its caption is
	 * rebuilt each time the filter menu opens, so it names the check it would filter on or the one
	 * it is filtering on.
	 */
	private JCheckBoxMenuItem filtroMenuAccertamento;
	/**
	 * Clears all three filters at once; RicercaActionListener also fires it with doClick when a
	 * searched prescription is hidden by the filters.
	 */
	private JMenuItem         filtroMenuRimuovi;

	// Filtri
	private JPopupMenu             filtroMenu;
	/**
	 * Opens filtroMenu just below itself, after FiltraActionListener has refreshed the enabled
	 * state and caption of every item.
	 */
	private JButton                filtra;

	/**
	 * Hidden column 0 carries the RigaPrescritta of each row and is null on row 0, the blank entry
	 * row. Most listeners read getValueAt(row, 0) to tell the entry row, a single prescription and
	 * a group header apart.
	 */
	private JTable tabellaAccertamenti;
	/**
	 * Saves the strip; also clicked programmatically when focus leaves the exemption or result
	 * combo and by the detail and report buttons.
	 */
	private JButton salva;

	/**
	 * The same letters that espansione switches on: expand, collapse and invert the selected group
	 * header.
	 */
	private final char ESPANDI  = 'E';
	private final char COMPATTA = 'C';
	private final char INVERTI  = 'I';

	/**
	 * Visit this form edits. New prescriptions, new groups and results created without a prior
	 * record are attached to it, and rows whose visit is this one show their description in bold
	 * italic.
	 */
	private Visita       visita;
	/**
	 * When not null, carica loads no group headers and ignores the period and last-prescription
	 * filters, and aggiornaVisualizzate shows every loaded prescription as a flat row.
	 */
	private Accertamento accertamentoFiltro;

	/**
	 * Bound by aggiornaAccertamentoPrescritto to the selected prescription, or to a new one on
	 * this visit for row 0. It is null for a group header or a multiple selection, which makes the
	 * save, report and detail buttons do nothing.
	 */
	private AccertamentoPrescrittoManager               accertamentoPrescrittoManager;
	/**
	 * Result record of the selected prescription, or null until one exists; SalvaActionListener
	 * and VisualizzaRefertoActionListener create it on demand for this visit, and the detail
	 * dialog adopts a new one only on confirmation.
	 */
	private AccertamentoPrescrittoEsitoManager          accertamentoPrescrittoEsitoManager;
	/**
	 * The four manager fields below are created lazily by their getters at the bottom of the class
	 * and kept for the form's lifetime.
	 */
	private RisultatoAccertamentoPrescrittoEsitoManager risultatoAccertamentoPrescrittoEsitoManager;
	private MotivazioneAccertamentoManager              motivazioneAccertamentoManager;
	private MacroAccertamentoManager                    macroAccertamentoManager;
	private PrioritaAccertamentoManager                 prioritaAccertamentoManager;
	/**
	 * Filled lazily by getPazienteManager. GraficoActionListener reads the field directly, which
	 * works because the table model's first load in the constructor has already called the getter.
	 */
	private PazienteManager                             pazienteManager;

	/**
	 * Result values held outside any input field: loaded from the result on selection, replaced by
	 * the laboratory and detail dialogs, and written into the result by SalvaActionListener
	 * together with the visible fields.
	 */
	private Laboratorio            laboratorio;
	private Double                 valoreMinimo;
	private Double                 valoreMassimo;
	private String                 referto;
	/**
	 * Facility of the check in the strip. When it is null or a laboratory the value field can take
	 * focus; for other facilities the focus order jumps from the result date straight to the
	 * result text.
	 */
	private StrutturaErogante      strutturaErogante;
	/**
	 * Application-wide key hook added in the constructor; dispose removes it, otherwise it would
	 * keep reacting after the form closes.
	 */
	private AWTEventListener       awtEventListener;
	/**
	 * Quick-report panel placed on the desktop's popup layer, created lazily by
	 * getVisualizzazioneRefertoAccertamento and removed from the desktop in dispose.
	 */
	private JScrollPane            visualizzazioneRefertoAccertamento;

	/**
	 * Opens the search over the patient's prescriptions and, when one is chosen, selects its row,
	 * first offering to drop the filters if that prescription is not among the loaded rows.
	 */
	protected class RicercaActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			final AccertamentoPrescrizioneRicerca accertamentoPrescrizioneRicerca = new AccertamentoPrescrizioneRicerca(getVisita().getPaziente());
			accertamentoPrescrizioneRicerca.setVisible(true);
			if (accertamentoPrescrizioneRicerca.getAccertamentoPrescritto() != null) {
				// ricarica stays true unless the chosen prescription is already on screen, either
				// as its own row or folded inside its group's header row; cerca turns false only
				// when the user declines to remove the filters.
				boolean ricarica = true;
				boolean cerca = true;
				for (final RigaPrescritta rigaPrescritta : ((TabellaAccertamentiTableModel) tabellaAccertamenti.getModel()).righeVisualizzate) {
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
				// A return of 1 from siNo keeps the filters and skips the selection; any other
				// answer clicks filtroMenuRimuovi, which clears every filter and reloads the table
				// before the lookup below.
				if (ricarica) {
					if (MessageBox
							.siNo("L'accertamento selezionato non è presente\nnella lista degli accertamenti prescritti a\ncausa dei filtri applicati.\n\nSi desidera rimouvere tutti i filtri?",
									"Accertamenti", 3) == 1) {
						cerca = false;
					}
					else {
						filtroMenuRimuovi.doClick();
					}
				}
				if (cerca) {
					// Passing the group to aggiornaVisualizzate forces it open, so a prescription
					// folded inside a collapsed group gets a row of its own before the loop below
					// looks for it.
					if (accertamentoPrescrizioneRicerca.getAccertamentoPrescritto().getMacroAccertamento() != null) {
						((TabellaAccertamentiTableModel) tabellaAccertamenti.getModel())
								.aggiornaVisualizzate(accertamentoPrescrizioneRicerca.getAccertamentoPrescritto().getMacroAccertamento());
					}
					for (final RigaPrescritta rigaPrescritta : ((TabellaAccertamentiTableModel) tabellaAccertamenti.getModel()).righeVisualizzate) {
						if (rigaPrescritta.accertamentoPrescritto == accertamentoPrescrizioneRicerca.getAccertamentoPrescritto()) {
							// Table row equals list index plus one because row 0 is the blank
							// entry row; for example the third visible entry, index 2, sits at
							// table row 3.
							final int posizione = ((TabellaAccertamentiTableModel) tabellaAccertamenti.getModel()).righeVisualizzate.indexOf(rigaPrescritta) + 1;
							tabellaAccertamenti.setRowSelectionInterval(posizione, posizione);
							tabellaAccertamenti.scrollRectToVisible(tabellaAccertamenti.getCellRect(tabellaAccertamenti.getSelectedRow(), 0, true));
							break;
						}
					}
				}
			}
			// The dialog is disposed whether or not a prescription was chosen.
			accertamentoPrescrizioneRicerca.dispose();
		}
	}

	/**
	 * Ticking takes the check of the selected row as the filter and unticking clears it; the
	 * reload then shows only that check's prescriptions as flat rows without group headers.
	 */
	protected class FiltroMenuAccertamentoActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			// FiltraActionListener enables this item only while it is ticked or the selected row
			// holds a prescription, so the lookup here finds one when ticking.
			accertamentoFiltro = filtroMenuAccertamento.isSelected()
					? getAccertamentoPrescritto(((RigaPrescritta) tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0))).getAccertamento()
					: null;
			aggiornaAccertamentiPrescritti();
		}
	}

	/**
	 * carica reads the tick directly, so a reload is all that is needed to apply or drop the
	 * period filter.
	 */
	protected class FiltroMenuUltimoPeriodoActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			aggiornaAccertamentiPrescritti();
		}
	}

	/**
	 * carica passes the tick as the ultima argument of getAccertamentiPrescritti, so a reload
	 * applies or drops this filter.
	 */
	protected class FiltroMenuUltimaPrescrizioneActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			aggiornaAccertamentiPrescritti();
		}
	}

	/**
	 * Unticks every filter item and clears accertamentoFiltro before reloading, so carica sees no
	 * filter at all.
	 */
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

	/**
	 * Refreshes the enabled state and caption of each filter item from the current selection and
	 * the doctor's settings, then shows the menu under the filtra button.
	 */
	protected class FiltraActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			// Settings may be missing; the period item then stays disabled unless it is already
			// ticked.
			final ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
			// The check filter can always be switched off, but switched on only when the selected
			// row is a single prescription, not row 0 or a group header.
			filtroMenuAccertamento
					.setEnabled(filtroMenuAccertamento.isSelected() || getAccertamentoPrescritto(((RigaPrescritta) tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0))) != null);
			// The period filter is offered only without a check filter, and only if it is already
			// on or the settings give a month count; with 6 months the caption reads 'Filtrare su
			// ultimi 6 mesi'.
			filtroMenuUltimoPeriodo.setEnabled(accertamentoFiltro == null && (filtroMenuUltimoPeriodo.isSelected() || (impostazioneMedico != null && impostazioneMedico.getMesiCaricamentoPrescrizioni() != null)));
			filtroMenuUltimaPrescrizione.setEnabled(accertamentoFiltro == null);
			// An enabled item names the check in its caption: taken from accertamentoFiltro when
			// ticked, otherwise from the selected row, which the enabled test above has shown to
			// hold a prescription.
			filtroMenuAccertamento.setText(
					filtroMenuAccertamento.isEnabled()
							? (filtroMenuAccertamento.isSelected()
									? "Rimuovere filtro su \"" + accertamentoFiltro.getDescrizione() + "\""
									: "Filtrare su \"" + getAccertamentoPrescritto(((RigaPrescritta) tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0))).getAccertamento().getDescrizione() + "\"")
							: filtroMenuAccertamento.isSelected() ? "Rimuovere filtro su accertamento" : "Filtrare su accertamento");
			// The month count appears in the caption only when the item is enabled; a disabled
			// item gets a generic caption instead.
			filtroMenuUltimoPeriodo.setText(
					filtroMenuUltimoPeriodo.isEnabled()
							? (filtroMenuUltimoPeriodo.isSelected()
									? "Rimuovere filtro su ultimi " + impostazioneMedico.getMesiCaricamentoPrescrizioni() + " mesi"
									: "Filtrare su ultimi " + impostazioneMedico.getMesiCaricamentoPrescrizioni() + " mesi")
							: filtroMenuUltimoPeriodo.isSelected() ? "Rimuovere filtro su ultimo periodo" : "Filtrare su ultimo periodo");
			filtroMenuUltimaPrescrizione.setText(filtroMenuUltimaPrescrizione.isSelected() ? "Rimuovere filtro su ultima prescrizione" : "Filtrare su ultima prescrizione");
			// A vertical offset equal to the button height places the menu just under the button.
			filtroMenu.show(filtra, 0, filtra.getSize().height);
		}
	}

	/**
	 * Check shown in the entry strip: set from the selected prescription, from a search in the
	 * check field, or cleared. The sheet button, problems table, exemption list and detail dialog
	 * all read it.
	 */
	private Accertamento                        accertamentoModel;

	/**
	 * Shows the HTML sheet of the check in the strip, or a notice when it has none; with no check
	 * in the strip nothing happens.
	 */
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

	/**
	 * Asks once for a motivation and writes it to every selected prescription. A collapsed group
	 * header stands for all its prescriptions, while an expanded header is skipped because its
	 * prescriptions appear, and can be selected, as rows of their own.
	 */
	protected class DiagnosiActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			if (tabellaAccertamenti.getSelectedRowCount() > 0) {
				// The dialog is built from the patient of this visit; nothing is written unless it
				// is confirmed.
				final AccertamentoPrescrizioneMotivazione accertamentoPrescrizioneMotivazione = new AccertamentoPrescrizioneMotivazione(getVisita().getPaziente());
				accertamentoPrescrizioneMotivazione.setVisible(true);
				if (accertamentoPrescrizioneMotivazione.isConfermato()) {
					// Failures are gathered one line per check, so a bad row does not stop the
					// others; the whole list is shown once after the reload.
					String sErrore = "";
					for (final int riga : tabellaAccertamenti.getSelectedRows()) {
						final RigaPrescritta rigaPrescritta = (RigaPrescritta) tabellaAccertamenti.getValueAt(riga, 0);
						if (getAccertamentoPrescritto(rigaPrescritta) != null) {
							final AccertamentoPrescritto accertamentoPrescritto = getAccertamentoPrescritto(rigaPrescritta);

							// Prescriptions whose visit is no longer modifiable are reported as
							// already transferred and left untouched.
							if (!VisitaManager.staticManager.modificabile(accertamentoPrescritto.getVisita())) {
								sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " -- già trasferito all'integratore";
								continue;
							}

							// A fresh manager per prescription, so a failure on one row leaves no
							// pending change on the next.
							final AccertamentoPrescrittoManager prescrittoManager = new AccertamentoPrescrittoManager(accertamentoPrescritto);
							((AccertamentoPrescrittoTO) prescrittoManager.getTO()).setMotivazione(accertamentoPrescrizioneMotivazione.getMotivazione());
							// Validation messages are shown in quotes next to the check's name; a
							// failed save adds only the name.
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
							// Group header: the same steps run for each prescription of the group,
							// but only when the group is collapsed and has prescriptions.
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
					// The reload runs even after errors, so rows that were saved show their new
					// motivation.
					aggiornaAccertamentiPrescritti();
					if (!sErrore.equals("")) {
						MessageBox.ok("Si sono verificati i seguenti errori:\n" + sErrore, "Accertamenti", 0);
					}
				}
				accertamentoPrescrizioneMotivazione.dispose();
			}
		}
	}

	private JButton elimina;

	/**
	 * Asks for a result date and text and writes them to the result of each selected prescription,
	 * creating the result on this visit when none exists; collapsed group headers stand for all
	 * their prescriptions.
	 */
	protected class EsitoActionListener implements ActionListener {

		@Override public void actionPerformed( ActionEvent e ) {
			if ( tabellaAccertamenti.getSelectedRowCount() > 0 ) {
				// Nothing changes unless the dialog is confirmed; the dialog is disposed either
				// way.
				final AccertamentoPrescrizioneEsito result = new AccertamentoPrescrizioneEsito();
				result.setVisible( true );
				if ( result.isConfermato() ) {
					String sErrore = "";
					for ( final int riga : tabellaAccertamenti.getSelectedRows() ) {
						if ( getAccertamentoPrescritto( ( RigaPrescritta ) tabellaAccertamenti.getValueAt( riga, 0 ) ) != null ) {
							final AccertamentoPrescritto accertamentoPrescritto = getAccertamentoPrescritto( ( RigaPrescritta ) tabellaAccertamenti.getValueAt(
									riga, 0 ) );
							final AccertamentoPrescrittoEsito esito = AccertamentoPrescrittoEsitoManager.staticManager
									.getByAccertamentoPrescritto( accertamentoPrescritto );
							// An existing result is edited in place; a new one is tied to this
							// visit, which is why modificabile below is checked on the result's
							// visit rather than on the prescription's.
							final AccertamentoPrescrittoEsitoManager accertamentoPrescrittoEsitoManager = esito == null
									? new AccertamentoPrescrittoEsitoManager( getVisita(), accertamentoPrescritto )
									: new AccertamentoPrescrittoEsitoManager( esito );
							if ( !VisitaManager.staticManager.modificabile( accertamentoPrescrittoEsitoManager.getTO().getVisita() ) ) {
								sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " -- già trasferito all'integratore";
								continue;
							}
							// Only date and result text are set; value, range, laboratory and
							// report of an existing result are kept.
							accertamentoPrescrittoEsitoManager.getTO().setData( result.getData() );
							accertamentoPrescrittoEsitoManager.getTO().setRisultato( result.getRisultato() );
							try {
								accertamentoPrescrittoEsitoManager.valida();
							} catch ( final Exception ex ) {
								sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"" + ex.getMessage() + "\")";
								continue;
							}
							try {
								accertamentoPrescrittoEsitoManager.salva();
							} catch ( final Exception ex ) {
								sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione();
							}
							// When the row belongs to this visit, the prescription's print flag is
							// cleared once a result has been recorded; errors of that extra save
							// are ignored.
							if ( getVisita( ( RigaPrescritta ) tabellaAccertamenti.getValueAt( riga, 0 ) ) == getVisita() ) {
								final AccertamentoPrescrittoManager accertamentoPrescrittoManager = new AccertamentoPrescrittoManager( accertamentoPrescritto );
								accertamentoPrescrittoManager.getTO().setDaStampare( false );
								try {
									accertamentoPrescrittoManager.salva();
								} catch ( final Exception ex ) {}
							}
						} else if ( tabellaAccertamenti.getValueAt( riga, 0 ) != null ) {
							final RigaPrescritta rigaPrescritta = ( RigaPrescritta ) tabellaAccertamenti.getValueAt( riga, 0 );
							if ( rigaPrescritta.espanso == false ) {
								if ( rigaPrescritta.macroAccertamentoPrescritto.getAccertamenti() != null ) {
									for ( final AccertamentoPrescritto accertamentoPrescritto : rigaPrescritta.macroAccertamentoPrescritto.getAccertamenti() ) {
										final AccertamentoPrescrittoEsito esito = AccertamentoPrescrittoEsitoManager.staticManager
												.getByAccertamentoPrescritto( accertamentoPrescritto );
										final AccertamentoPrescrittoEsitoManager accertamentoPrescrittoEsitoManager = esito == null
												? new AccertamentoPrescrittoEsitoManager( getVisita(), accertamentoPrescritto )
												: new AccertamentoPrescrittoEsitoManager( esito );
										if ( !VisitaManager.staticManager.modificabile( accertamentoPrescrittoEsitoManager.getTO().getVisita() ) ) {
											sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " -- già trasferito all'integratore";
											continue;
										}
										accertamentoPrescrittoEsitoManager.getTO().setData( result.getData() );
										accertamentoPrescrittoEsitoManager.getTO().setRisultato( result.getRisultato() );
										try {
											accertamentoPrescrittoEsitoManager.valida();
										} catch ( final Exception ex ) {
											sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"" + ex.getMessage() + "\")";
											continue;
										}
										try {
											accertamentoPrescrittoEsitoManager.salva();
										} catch ( final Exception ex ) {
											sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione();
										}
										// The same print-flag rule for prescriptions inside a
										// collapsed group, comparing each prescription's own visit
										// with this one.
										if ( accertamentoPrescritto.getVisita() == getVisita() ) {
											final AccertamentoPrescrittoManager accertamentoPrescrittoManager = new AccertamentoPrescrittoManager( accertamentoPrescritto );
											accertamentoPrescrittoManager.getTO().setDaStampare( false );
											try {
												accertamentoPrescrittoManager.salva();
											} catch ( final Exception ex ) {}
										}
									}
								}
							}
						}
					}
					aggiornaAccertamentiPrescritti();
					if ( !sErrore.equals( "" ) )
						MessageBox.ok( "Si sono verificati i seguenti errori:\n" + sErrore, "Accertamenti", 0 );
				}
				result.dispose();
			}
		}

	}

	/**
	 * Sets one prescription date on every selected prescription, or on all prescriptions of each
	 * selected collapsed group, reporting locked or invalid ones in a single message.
	 */
	protected class DataActionListener implements ActionListener {

		@Override public void actionPerformed( ActionEvent actionEvent ) {
			if ( tabellaAccertamenti.getSelectedRowCount() > 0 ) {
				final AccertamentoPrescrizioneData result = new AccertamentoPrescrizioneData();
				result.setVisible( true );
				if ( result.isConfermato() ) {
					String sErrore = "";
					for ( final int riga : tabellaAccertamenti.getSelectedRows() ) {
						if ( getAccertamentoPrescritto( ( RigaPrescritta ) tabellaAccertamenti.getValueAt( riga, 0 ) ) != null ) {
							AccertamentoPrescritto accertamentoPrescritto = getAccertamentoPrescritto( ( RigaPrescritta ) tabellaAccertamenti.getValueAt( riga, 0 ) );
							if ( !VisitaManager.staticManager.modificabile( accertamentoPrescritto.getVisita() ) ) {
								sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " -- già trasferito all'integratore";
								continue;
							}
							AccertamentoPrescrittoManager manager = new AccertamentoPrescrittoManager( accertamentoPrescritto );
							// Only the prescription date changes; validation may still reject the
							// row, and its message is collected.
							manager.getTO().setDataPrescrizione( result.getData() );
							try {
								manager.valida();
							} catch ( final Exception ex ) {
								sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"" + ex.getMessage() + "\")";
								continue;
							}
							try {
								manager.salva();
							} catch ( final Exception ex ) {
								sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione();
							}
						} else if ( tabellaAccertamenti.getValueAt( riga, 0 ) != null ) {
							final RigaPrescritta rigaPrescritta = ( RigaPrescritta ) tabellaAccertamenti.getValueAt( riga, 0 );
							if ( rigaPrescritta.espanso == false ) {
								if ( rigaPrescritta.macroAccertamentoPrescritto.getAccertamenti() != null ) {
									for ( final AccertamentoPrescritto accertamentoPrescritto : rigaPrescritta.macroAccertamentoPrescritto.getAccertamenti() ) {
										if ( !VisitaManager.staticManager.modificabile( accertamentoPrescritto.getVisita() ) ) {
											sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " -- già trasferito all'integratore";
											continue;
										}
										AccertamentoPrescrittoManager manager = new AccertamentoPrescrittoManager( accertamentoPrescritto );
										manager.getTO().setDataPrescrizione( result.getData() );
										try {
											manager.valida();
										} catch ( final Exception ex ) {
											sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"" + ex.getMessage() + "\")";
											continue;
										}
										try {
											manager.salva();
										} catch ( final Exception ex ) {
											sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione();
										}
									}
								}
							}
						}
					}
					aggiornaAccertamentiPrescritti();
					if ( !sErrore.equals( "" ) )
						MessageBox.ok( "Si sono verificati i seguenti errori:\n" + sErrore, "Accertamenti", 0 );
				}
				result.dispose();
			}
		}
	}

	/**
	 * Opens the trend chart of every result the patient has for the check of the one selected
	 * prescription.
	 */
	protected class GraficoActionListener implements ActionListener {

		@Override public void actionPerformed( ActionEvent e ) {
			final int riga;
			// Needs exactly one selected row other than row 0; a group header passes this test but
			// not the next one, so it gets the internal-error notice.
			if ( tabellaAccertamenti.getSelectedRowCount() == 1 && ( riga = tabellaAccertamenti.getSelectedRow() ) != 0 ) {
				final RigaPrescritta prescritto = ( RigaPrescritta ) tabellaAccertamenti.getValueAt( riga, 0 );
				if ( prescritto != null && prescritto.accertamentoPrescritto != null ) {
					final Accertamento accertamento = prescritto.accertamentoPrescritto.getAccertamento();
					if ( accertamento != null ) {
						// Uses the pazienteManager field directly; it was filled by the table
						// model's first load in the constructor.
						final Collection<AccertamentoPrescrittoEsito> esiti = pazienteManager.getEsiti( accertamento );
						final AccertamentoPrescrizioneGrafico grafico = new AccertamentoPrescrizioneGrafico( accertamento, esiti );
						grafico.visualizza();
						// visualizza runs before dispose, so the chart is shown before the dialog
						// is released.
						grafico.dispose();
						return;
					}
				}
				MessageBox.ok( "Errore interno nel recupero dell'accertamento: rivolgersi all'assistenza!", getTitle(), 0 );
			} else {
				MessageBox.ok( "Selezionare esattamente un accertamento prescritto!", getTitle(), 0 );
			}
		}
	}

	/**
	 * After confirmation deletes each selected prescription, or each selected group together with,
	 * when collapsed, all its prescriptions. Removing a prescription that carries a pregnancy-week
	 * exemption also marks the matching pregnancy check as not done.
	 */
	protected class EliminaActionListener implements ActionListener {

		@Override public void actionPerformed( ActionEvent e ) {
			// Only a return of 0 from siNo goes ahead; any other answer leaves everything as is.
			if ( MessageBox.siNo( "Eliminare le righe selezionate?", "Accertamenti", 3 ) == 0 ) {
				String sErrore = "";
				for ( int riga : tabellaAccertamenti.getSelectedRows() )
					if ( tabellaAccertamenti.getValueAt( riga, 0 ) != null ) {
						RigaPrescritta rigaPrescritta = ( RigaPrescritta ) tabellaAccertamenti.getValueAt( riga, 0 );
						if ( rigaPrescritta.accertamentoPrescritto != null ) {
							if ( !VisitaManager.staticManager.modificabile( rigaPrescritta.accertamentoPrescritto.getVisita() ) ) {
								sErrore += "\n - " + rigaPrescritta.accertamentoPrescritto.getAccertamento().getDescrizione() + " -- già trasferito all'integratore";
								continue;
							}
							// The pregnancy record is looked up before the deletion, while the
							// prescription still carries its exemption.
							AccertamentoGravidanzaManager accertamentoGravidanzaManagerTogliere = null;
							if ( rigaPrescritta.accertamentoPrescritto.getEsenzione() != null )
								accertamentoGravidanzaManagerTogliere = getAccertamentoGravidanzaManager( rigaPrescritta.accertamentoPrescritto.getAccertamento(),
										rigaPrescritta.accertamentoPrescritto.getEsenzione() );
							try {
								new AccertamentoPrescrittoManager( rigaPrescritta.accertamentoPrescritto ).elimina();
							} catch ( Exception ex ) {
								sErrore += "\n - " + rigaPrescritta.accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"Eliminazione accertamento\")";
								continue;
							}
							// Runs only after a successful deletion, because a failed deletion
							// skips to the next row through continue.
							if ( accertamentoGravidanzaManagerTogliere != null ) {
								accertamentoGravidanzaManagerTogliere.getTO().setFatto( false );
								try {
									accertamentoGravidanzaManagerTogliere.valida();
									accertamentoGravidanzaManagerTogliere.salva();
								} catch ( Exception ex ) {
									sErrore += "\n - " + rigaPrescritta.accertamentoPrescritto.getAccertamento().getDescrizione()
											+ " (\"Aggiornamento accertamento gravidanza\")";
								}
							}
						} else {
							// A group on a locked visit is reported, and neither the group nor its
							// prescriptions are deleted.
							if ( !VisitaManager.staticManager.modificabile( rigaPrescritta.macroAccertamentoPrescritto.getVisita() ) ) {
								sErrore += "\n - " + rigaPrescritta.macroAccertamentoPrescritto.getMacroAccertamento().getDescrizione() + " -- già trasferito all'integratore";
								continue;
							}
							if ( rigaPrescritta.espanso == false )
								if ( rigaPrescritta.macroAccertamentoPrescritto.getAccertamenti() != null ) {
									// The prescriptions are copied first, so the loop does not
									// walk the group's own collection while its entries are being
									// deleted.
									List<AccertamentoPrescritto> accertamentiPrescrittiDaEliminare = new ArrayList<>();
									for ( AccertamentoPrescritto accertamentoPrescritto : rigaPrescritta.macroAccertamentoPrescritto.getAccertamenti() )
										accertamentiPrescrittiDaEliminare.add( accertamentoPrescritto );
									for ( AccertamentoPrescritto accertamentoPrescritto : accertamentiPrescrittiDaEliminare ) {
										AccertamentoGravidanzaManager accertamentoGravidanzaManagerTogliere = null;
										if ( accertamentoPrescritto.getEsenzione() != null )
											accertamentoGravidanzaManagerTogliere = getAccertamentoGravidanzaManager( accertamentoPrescritto.getAccertamento(),
													accertamentoPrescritto.getEsenzione() );
										try {
											new AccertamentoPrescrittoManager( accertamentoPrescritto ).elimina();
										} catch ( Exception ex ) {
											sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"Eliminazione accertamento\")";
											continue;
										}
										if ( accertamentoGravidanzaManagerTogliere != null ) {
											accertamentoGravidanzaManagerTogliere.getTO().setFatto( false );
											try {
												accertamentoGravidanzaManagerTogliere.valida();
												accertamentoGravidanzaManagerTogliere.salva();
											} catch ( Exception ex ) {
												sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione()
														+ " (\"Aggiornamento accertamento gravidanza\")";
											}
										}
									}
									accertamentiPrescrittiDaEliminare.clear();
								}
							// The group record is deleted whether it was collapsed or expanded; in
							// the expanded case its prescriptions go only if their own rows were
							// selected as well.
							try {
								new MacroAccertamentoPrescrittoManager( rigaPrescritta.macroAccertamentoPrescritto ).elimina();
							} catch ( Exception ex ) {
								sErrore += "\n - " + rigaPrescritta.macroAccertamentoPrescritto.getMacroAccertamento().getDescrizione() + " (\"Eliminazione gruppo accertamenti\")";
							}
						}
					}
				// The reload and the error message come once, after every selected row has been
				// handled.
				aggiornaAccertamentiPrescritti();
				if ( !sErrore.equals( "" ) )
					MessageBox.ok( "Si sono verificati i seguenti errori:\n" + sErrore, "Accertamenti", 0 );
			}
		}

	}

	/**
	 * Editable result combo; hidden and replaced by risultatoEsitoNonModificabile, placed at the
	 * same bounds, when the result's visit cannot be changed.
	 */
	private JNullableComboBox risultatoEsito;

	/**
	 * Holds EsenzioneTrovata items built by ricaricaEsenzione; getEsenzione and getIndice convert
	 * between those items and Esenzione objects.
	 */
	private JNullableComboBox esenzione;

	/**
	 * Rebuilds the motivation list on demand, picking up motivations and pathologies added to the
	 * patient since the form opened.
	 */
	private JButton ricaricaMotivazione;

	/**
	 * Editable combo mixing general motivations, patient motivations and patient pathologies;
	 * typed text matching no item is saved as a new patient motivation before it is used.
	 */
	private JNullableComboBox motivazione;

	/**
	 * Exemption offered for a check. trovaEsenzione picks the first item that is associata and not
	 * discrezionale, and descrizione, when not blank, is shown in a message box when the user
	 * picks the item.
	 */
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
		 * The combo shows only the code; EsenzioneComboBoxRenderer and EsenzioneItemListener add
		 * the full description as a tooltip.
		 */
		public String toString() {
			return esenzione1.getCodice();
		}
	}

	/**
	 * Creates new prescriptions dated now on this visit, copying the selected ones. A group header
	 * also creates a new group record and, when collapsed, re-prescribes each of its checks into
	 * that new group.
	 */
	protected class RiprescriviActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			if (tabellaAccertamenti.getSelectedRowCount() > 0) {
				String sErrore = "";
				for (int riga : tabellaAccertamenti.getSelectedRows()) {
					RigaPrescritta rigaPrescritta;
					if (tabellaAccertamenti.getValueAt(riga, 0) != null) {
						rigaPrescritta = (RigaPrescritta) tabellaAccertamenti.getValueAt(riga, 0);
						if (rigaPrescritta.accertamentoPrescritto != null) {
							// Asks for confirmation when the same check is already prescribed in
							// this visit; a refusal skips the row without any error line.
							if (controllaPrescrittoInVisita(rigaPrescritta.accertamentoPrescritto.getAccertamento())) {
								try {
									Esenzione esenzione = rigaPrescritta.accertamentoPrescritto.getEsenzione();
	
									// keep the previous exemption only if it still applies, otherwise look for another one
									if (esenzione != null) {
										// The list with all active exemptions is used here, so an
										// exemption the patient still holds is kept even when it
										// is not linked to the check; if it is missing,
										// trovaEsenzione takes the first linked, non-discretionary
										// one, or null.
										List<EsenzioneTrovata> esenzioni = getEsenzioni(rigaPrescritta.accertamentoPrescritto.getAccertamento(), true);
	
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
									// Missing settings behave like 'P'; a value other than 'P' or
									// 'N' leaves the motivation null.
									if (impostazioneMedico == null || impostazioneMedico.getComportamentoMotivazioneRiprescrizione().equalsIgnoreCase("P")) {
										sMotivazione = rigaPrescritta.accertamentoPrescritto.getMotivazione();
									} else if (impostazioneMedico.getComportamentoMotivazioneRiprescrizione().equalsIgnoreCase("N")) {
										sMotivazione = motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString();
									}
	
									// The copy always gets daStampare true and no group; facility,
									// priority, suggerito and mutuato come from the old
									// prescription.
									inserisciAccertamento(rigaPrescritta.accertamentoPrescritto.getAccertamento(), new GregorianCalendar().getTime(), rigaPrescritta.accertamentoPrescritto.getStrutturaErogante(), esenzione,
											sMotivazione, rigaPrescritta.accertamentoPrescritto.getPriorita(), null, rigaPrescritta.accertamentoPrescritto.isSuggerito(),
											rigaPrescritta.accertamentoPrescritto.isMutuato(), true);
								} catch (Exception ex) {
									sErrore += "\n - " + rigaPrescritta.accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"" + ex.getMessage() + "\")";
								}
							}
						} else {
							// Group header: a fresh group record on this visit takes the old
							// group's MacroAccertamento; a failed validation or save skips the
							// whole row, its checks included.
							MacroAccertamentoPrescrittoManager macroAccertamentoPrescrittoManager = new MacroAccertamentoPrescrittoManager(getVisita());
							
							macroAccertamentoPrescrittoManager.getTO().setMacroAccertamento(rigaPrescritta.macroAccertamentoPrescritto.getMacroAccertamento());
							
							try {
								macroAccertamentoPrescrittoManager.valida();
							} catch (Exception ex) {
								sErrore += "\n - " + rigaPrescritta.macroAccertamentoPrescritto.getMacroAccertamento().getDescrizione() + " (\"" + "Gruppo accertamenti" + "\")";
								continue;
							}
							
							try {
								macroAccertamentoPrescrittoManager.salva();
							} catch (Exception ex) {
								sErrore += "\n - " + rigaPrescritta.macroAccertamentoPrescritto.getMacroAccertamento().getDescrizione() + " (\"" + "Gruppo accertamenti" + "\")";
								continue;
							}
							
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
	
											// Each check is attached to the freshly saved group
											// model, not to the old group.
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
	
				// After the reload, ricaricaMotivazione rebuilds the motivation list, keeping the
				// current selection.
				aggiornaAccertamentiPrescritti();
	
				ricaricaMotivazione();
				if (!sErrore.equals("")) {
					MessageBox.ok("Si sono verificati i seguenti errori:\n" + sErrore, "Accertamenti", 0);
				}
			}
		}

	}


	/**
	 * Saves automatically when focus reaches the save button from the exemption or result combo,
	 * which is the usual Tab path out of the strip, provided a check is loaded.
	 */
	protected class SalvaFocusListener extends FocusAdapter {

		public void focusGained(FocusEvent e) {
			if (e.getOppositeComponent() == esenzione || e.getOppositeComponent() == risultatoEsito || e.getOppositeComponent() == risultatoEsito.getEditor().getEditorComponent()) {
				if (accertamentoModel != null) {
					salva.doClick();
				}
			}
		}

	}

	/**
	 * Row of the problems table: a patient problem and whether it is ticked for the prescription
	 * in the strip.
	 */
	private class ProblemaAssegnato {
		public Problema problema;
		public boolean assegnato;
		public ProblemaAssegnato(Problema problema, boolean assegnato) {
			this.problema = problema;
			this.assegnato = assegnato;
		}
	}

	/**
	 * Active patient problems linked to the check in the strip, with a tick for those attached to
	 * the prescription.
	 */
	private JTable tabellaProblemi;
	private JNumeroTextField valoreEsito;
	private JDataTextField dataEsito;
	private JDataTextField dataPrescrizione;
	private JCheckBox mutuato;
	private JCheckBox stampare;
	private JCheckBox suggerito;
	private JNullableComboBox priorita;
	
	/**
	 * Writes the strip into the selected prescription and its result, validating both before
	 * saving either, then updates the pregnancy checks affected by an exemption change.
	 */
	protected class SalvaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// Moving focus to the button takes it away from the field being edited, so that
			// field's focus-lost handling takes place.
			salva.requestFocusInWindow();
			if (accertamentoPrescrittoManager != null) {
				// The prescription and its result can belong to different visits, so each part is
				// saved only if its own visit is still modifiable; a missing result counts as
				// modifiable.
				boolean salvaAccertamento = VisitaManager.staticManager.modificabile(accertamentoPrescrittoManager.getTO().getVisita());
				boolean salvaEsito = accertamentoPrescrittoEsitoManager == null || VisitaManager.staticManager.modificabile(accertamentoPrescrittoEsitoManager.getTO().getVisita());
				AccertamentoGravidanzaManager accertamentoGravidanzaManagerTogliere = null;
				AccertamentoGravidanzaManager accertamentoGravidanzaManagerMettere = null;
				if (salvaAccertamento) {
					// Text typed into the motivation combo that matches no list item is first
					// stored as a patient motivation.
					if (UtilitaString.valorizeOrNull(motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString()) != null && motivazione.getSelectedIndex() < 0) {
						inserisciMotivazione();
					}
					// Only for row 0, the new prescription: ticked problems are copied into the
					// TO, skipping any already there. Saved prescriptions store ticks at once in
					// TabellaProblemiTableModel.setValueAt.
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
					// Identity comparison. A changed exemption prepares the pregnancy record to
					// unmark for the old exemption and, depending on the selected index, the one
					// to mark for the new choice; both are applied only after the save below
					// succeeds.
					if (accertamentoPrescrittoManager.getTO().getEsenzione() != getEsenzione(esenzione.getSelectedItem())) {
						if (accertamentoPrescrittoManager.getTO().getEsenzione() != null) {
							accertamentoGravidanzaManagerTogliere = getAccertamentoGravidanzaManager(accertamentoModel, accertamentoPrescrittoManager.getTO().getEsenzione());
						}
						if (esenzione.getSelectedIndex() != 0) {
							accertamentoGravidanzaManagerMettere = getAccertamentoGravidanzaManager(accertamentoModel, getEsenzione(esenzione.getSelectedItem()));
						}
					}
					// The check, flags, date, exemption, motivation, priority and facility are all
					// taken from the strip, overwriting what the TO held.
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
				// A result is written only if one exists or any result input holds a value; a new
				// prescription with every result input empty saves no result record.
				if (salvaEsito && (accertamentoPrescrittoEsitoManager != null || dataEsito.getValue() != null || laboratorio != null || valoreMassimo != null || valoreMinimo != null || referto != null || risultatoEsito.getSelectedItem() != null || valoreEsito.getValue() != null)) {
					if (accertamentoPrescrittoEsitoManager == null) {
						// A new result is tied to this visit and to the prescription model the
						// manager holds, which for row 0 is the one about to be saved.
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
				// Both records are validated before either is saved, so a validation error leaves
				// both unchanged; a save error shows one generic message and skips the reload and
				// the pregnancy updates.
				if (salvaAccertamento || salvaEsito) {
					try {
						if (salvaAccertamento) {
							accertamentoPrescrittoManager.valida();
						}
						if (salvaEsito && accertamentoPrescrittoEsitoManager != null) {
							accertamentoPrescrittoEsitoManager.valida();
						}
					} catch (Exception ex) {
						MessageBox.ok(ex.getMessage(), "Accertamenti", 0);
						return;
					}
					try {
						if (salvaAccertamento) {
							accertamentoPrescrittoManager.salva();
						}
						if (salvaEsito && accertamentoPrescrittoEsitoManager != null) {
							accertamentoPrescrittoEsitoManager.salva();
						}
					} catch (Exception ex) {
						MessageBox.ok("Si è verificato un errore nel salvataggio dell'accertamento prescritto!", "Accertamenti", 0);
						return;
					}
					// The reload moves the selection, and the selection listener then rebinds the
					// managers to the newly selected row.
					aggiornaAccertamentiPrescritti();
				}
				// Pregnancy updates run last, only when the prescription part was saved, and stop
				// at the first failure with a message.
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
	 * Saves the strip and opens the report editor on the result of the loaded prescription,
	 * creating the result manager first if needed.
	 */
	protected class VisualizzaRefertoActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			if (accertamentoPrescrittoManager == null) {
				return;
			}

			accertamentoPrescrittoEsitoManager = accertamentoPrescrittoEsitoManager == null ?
					new AccertamentoPrescrittoEsitoManager(visita, accertamentoPrescrittoManager.getMODEL()) : accertamentoPrescrittoEsitoManager;

			// Kept in a local because salva.doClick reloads the table, and the resulting selection
			// change replaces accertamentoPrescrittoEsitoManager.
			AccertamentoPrescrittoEsitoManager tmpAccertamentoPrescrittoEsitoManager = accertamentoPrescrittoEsitoManager;

			// Opening the report clears the print flag before the save.
			stampare.setSelected(false);
			salva.doClick();
			AccertamentoPrescrizioneReferto accertamentoPrescrizioneReferto = new AccertamentoPrescrizioneReferto(tmpAccertamentoPrescrittoEsitoManager);
			accertamentoPrescrizioneReferto.setVisible(true);
			accertamentoPrescrizioneReferto.dispose();
		}

	}

	/**
	 * Values captured when a field gains focus and when a row is loaded; the focus-lost listeners
	 * compare against them to tell a real edit from a plain visit to the field.
	 */
	private String sAccertamento = "";
	private Date dDataPrescrizione = null;
	private Date dDataEsito = null;
	private Double dValoreEsito = null;
	private String sRisultatoEsito = "";
	private JButton visualizzaReferto;
	private JButton visualizzaDettaglioValori;
	private JTextField accertamento;
	private JCheckBox iniziale;
	private JRadioButton ricercaCompleta;

	/**
	 * A change to a non-empty result clears the print flag; emptying the field or leaving it
	 * unchanged does not.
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

	/**
	 * A change to a non-empty value clears the print flag; UtilitaDouble.equals handles the null
	 * snapshot when the field started empty.
	 */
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

	/**
	 * A changed, non-empty result date clears the print flag; dates are compared by day, so a time
	 * difference alone does not count.
	 */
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

	/**
	 * Clears the print flag only on the new-prescription row and only when the date was changed to
	 * a day before today; moving it from today to yesterday clears it, moving it to tomorrow does
	 * not.
	 */
	protected class DataPrescrizioneFocusListener extends FocusAdapter {
		@Override
		public void focusGained(FocusEvent e) {
			dDataPrescrizione = dataPrescrizione.getValue();
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (!UtilitaDate.equalsWithoutTime(dDataPrescrizione, dataPrescrizione.getValue()) && (tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0) == null) && dataPrescrizione.getValue() != null
					&& dataPrescrizione.getValue().before(UtilitaDate.getDate(new GregorianCalendar().getTime()))) {
				stampare.setSelected(false);
			}
		}
	}

	/**
	 * Enter in the result combo opens the report; the constructor also adds this listener to the
	 * combo's editor, which receives the typed keys.
	 */
	protected class RisultatoEsitoKeyListener extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				visualizzaReferto.doClick();
			}
		}
	}

	/**
	 * Enter in the value field opens the laboratory or detail-values dialog.
	 */
	protected class ValoreEsitoKeyListener extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				visualizzaDettaglioValori.doClick();
			}
		}
	}

	/**
	 * Search hit carrying the check, the facility chosen for it (null when it has none or the
	 * choice was cancelled) and the default exemption from trovaEsenzione.
	 */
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

	/**
	 * Runs the check search when the check field loses focus with text different from when it
	 * gained focus.
	 */
	protected class AccertamentoFocusListener extends FocusAdapter {
		@Override
		public void focusGained(FocusEvent e) {
			sAccertamento = accertamento.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (!sAccertamento.equals(accertamento.getText())) {
				// Blank text empties the strip's check without any search.
				if (accertamento.getText().trim().equals("")) {
					accertamentoModel = null;
					accertamento.setText("");
					accertamento.setToolTipText(null);
				}
				else {
					Accertamento accertamentoPrecedente = accertamentoModel;

					boolean ritorna = true;

					// cercaAccertamenti may open selection dialogs and returns null when nothing
					// was found or the choice was cancelled.
					List<AccertamentoTrovato> accertamentiTrovati = cercaAccertamenti(accertamento.getText(), ricercaCompleta.isSelected(), iniziale.isSelected());

					if ((accertamentiTrovati != null) && !accertamentiTrovati.isEmpty()) {
						// A single hit is loaded into the strip for editing; it is saved only
						// later, by the save button.
						if (accertamentiTrovati.size() == 1) {
							if (controllaPrescrittoInVisita(accertamentiTrovati.get(0).accertamento1)) {
								ritorna = false;

								accertamentoModel = accertamentiTrovati.get(0).accertamento1;

								caricaAccertamento(accertamentiTrovati.get(0));

								// Focus continues to where the user was heading, since the field
								// lost focus to that component.
								if (e.getOppositeComponent() != null) {
									e.getOppositeComponent().requestFocusInWindow();
								}
							}
						}
						else {
							// Several hits mean the user picked several checks in the selection
							// dialog; they are saved straight away as prescriptions dated on the
							// visit, with the strip's motivation and priority and with mutuato and
							// daStampare set.
							ritorna = false;

							// prima di inserire gli accertamenti controllo se c'è la motivazione e se la si può inserire
							if ((UtilitaString.valorizeOrNull((motivazione.getSelectedItem() == null) ? null : motivazione.getSelectedItem().toString()) != null) && (motivazione.getSelectedIndex() < 0)) {
								inserisciMotivazione();
							}

							String sErrore = "";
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
							aggiornaAccertamentiPrescritti();

							if (!sErrore.equals("")) {
								MessageBox.ok("Si sono verificati i seguenti errori:\n" + sErrore, "Accertamenti", 0);
							}
						}
					}

					// No hit, a cancelled choice or a refused duplicate restores the previous
					// check and its text and keeps focus in the field.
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

	/**
	 * Edits laboratory, range and per-item values of the loaded prescription's result, using the
	 * detail dialog when the check defines detail items or the result already has some, and the
	 * laboratory dialog otherwise.
	 */
	protected class VisualizzaDettaglioValoriActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (accertamentoPrescrittoManager == null) {
				return;
			}

			// A throwaway result manager stands in when none exists; it replaces the field only if
			// the detail dialog is confirmed.
			AccertamentoPrescrittoEsitoManager apem = accertamentoPrescrittoEsitoManager;
			if (apem == null) {
				apem = new AccertamentoPrescrittoEsitoManager(getVisita(), accertamentoPrescrittoManager.getMODEL());
				apem.getMODEL().setAccertamentoPrescritto(accertamentoPrescrittoManager.getMODEL());
				apem.getMODEL().setVisita(getVisita());
			}

			// On row 0 the dialogs get the strip's buffered values and the form saves afterwards;
			// on a saved row they work on the result model directly.
			boolean rigaPrescrizione = tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0) == null;

			if (((accertamentoPrescrittoEsitoManager != null) && (apem.getMODEL().getDettagli() != null) && !apem.getMODEL().getDettagli().isEmpty()) || ((accertamentoModel != null) && (accertamentoModel.getDettagli() != null) && !accertamentoModel.getDettagli().isEmpty())) {
				AccertamentoPrescrizioneDettaglio accertamentoPrescrizioneDettaglio;

				if (rigaPrescrizione) {
					List<AccertamentoPrescrittoEsitoDettaglioManager> dettagli = new ArrayList<AccertamentoPrescrittoEsitoDettaglioManager>();

					// For a new entry the detail managers are built from the check's detail
					// definitions, one per item, each tied to the result model, but only when that
					// model has no details yet.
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
					// The confirmed manager is kept so the strip and the quick report read the new
					// details.
					accertamentoPrescrittoEsitoManager = apem;

					laboratorio = accertamentoPrescrizioneDettaglio.getLaboratorio();

					valoreMinimo = accertamentoPrescrizioneDettaglio.getMinimo();
					valoreMassimo = accertamentoPrescrizioneDettaglio.getMassimo();

					((TabellaAccertamentiTableModel) tabellaAccertamenti.getModel()).fireTableRowsUpdated(tabellaAccertamenti.getSelectedRow(), tabellaAccertamenti.getSelectedRow());

					aggiornaVisualizzazioneRefertoAccertamentoTesto();

					mostraRefertoAccertamentoVeloce();

					// The prescription and result are saved first; the detail records, built on
					// that result model, are saved after them.
					if (rigaPrescrizione) {
						salva.doClick();

						salvaDettagli(accertamentoPrescrizioneDettaglio.getDettagli());
					}
				}

				accertamentoPrescrizioneDettaglio.dispose();
			}
			else {
				// Without details, row 0 edits the buffered laboratory and range, while a saved
				// row opens the dialog on its result model.
				AccertamentoPrescrizioneLaboratorio accertamentoPrescrizioneLaboratorio = (rigaPrescrizione) ? new AccertamentoPrescrizioneLaboratorio(accertamentoModel, laboratorio, valoreMinimo, valoreMassimo) : new AccertamentoPrescrizioneLaboratorio(apem.getMODEL());

				accertamentoPrescrizioneLaboratorio.setVisible(true);

				if (accertamentoPrescrizioneLaboratorio.isConfermato()) {
					laboratorio = accertamentoPrescrizioneLaboratorio.getLaboratorio();

					valoreMinimo = accertamentoPrescrizioneLaboratorio.getMinimo();
					valoreMassimo = accertamentoPrescrizioneLaboratorio.getMassimo();

					((TabellaAccertamentiTableModel) tabellaAccertamenti.getModel()).fireTableRowsUpdated(tabellaAccertamenti.getSelectedRow(), tabellaAccertamenti.getSelectedRow());

					// A saved row is not re-saved here; a new entry is saved so its result carries
					// the chosen laboratory and range.
					if (rigaPrescrizione) {
						salva.doClick();
					}
				}

				accertamentoPrescrizioneLaboratorio.dispose();
			}
		}
	}
    /**
     * These flags gate the three check boxes' models and the problems table; false makes clicks
     * and plain setSelected calls do nothing on locked or empty rows.
     */
    private boolean suggeritoEnabled = true;
    private boolean mutuatoEnabled = true;
    private boolean stampareEnabled = true;
    private boolean problemiEditable = true;
    /**
     * True while code reloads or reselects the exemption combo, so EsenzioneItemListener skips the
     * message it shows only for the user's own pick.
     */
    private boolean cambioEsenzione = false;

    /**
     * Alt+Z and Alt+G in the check field treat its text as an exemption or a group name and
     * prescribe each matching check at once.
     */
    protected class AccertamentoKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {

            if ((e.getModifiers() & InputEvent.ALT_MASK) != 0) {

                switch (e.getKeyChar()) {

                    case 'z':
                    case 'Z':

                        if (!accertamento.getText().trim().equals("")) {

                            // The typed text is consumed: the field is emptied before the search.
                            String sRicerca = accertamento.getText();
                            accertamento.setText("");
                            Esenzione esenzione = cercaEsenzione(sRicerca);

                            if (esenzione != null) {

                                // Checks listed for the exemption; none gives a beep and ends the
                                // case.
                                List<Accertamento> accertamenti = AccertamentoManager.staticManager.getByEsenzione(esenzione);

                                if (accertamenti == null || accertamenti.isEmpty()) {

                                    Toolkit.getDefaultToolkit().beep();
                                    break;
                                }

                                // The user chooses which of them to prescribe; each one gets its
                                // facility and default exemption from cercaAccertamento.
                                List<AccertamentoTrovato> accertamentiTrovati = selezionaAccertamenti(accertamenti);

                                if (accertamentiTrovati == null || accertamentiTrovati.isEmpty()) {

                                    break;
                                }

                                // A typed, unknown motivation is stored before the inserts, so
                                // every new prescription uses a listed motivation.
                                if (UtilitaString.valorizeOrNull(motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString()) != null && motivazione.getSelectedIndex() < 0) {

                                    inserisciMotivazione();
                                }

                                String sErrore = "";

                                for (AccertamentoTrovato accertamentoTrovato : accertamentiTrovati) {

                                    if (controllaPrescrittoInVisita(accertamentoTrovato.accertamento1)) {

                                        try {

                                            // Each check gets the visit date, the facility and
                                            // exemption from the search, and the strip's
                                            // motivation and priority.
                                            inserisciAccertamento(accertamentoTrovato.accertamento1, getVisita().getData(), accertamentoTrovato.strutturaErogante1, accertamentoTrovato.esenzione1, motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString(), (PrioritaAccertamento) priorita.getSelectedItem(), null, false, true, true);

                                        } catch (Exception ex) {

                                            sErrore += "\n - " + accertamentoTrovato.accertamento1.getDescrizione() + " (\"" + ex.getMessage() + "\")";
                                        }
                                    }
                                }

                                aggiornaAccertamentiPrescritti();

                                if (!sErrore.equals("")) {

                                    MessageBox.ok("Si sono verificati i seguenti errori:\n" + sErrore, "Accertamenti", 0);
                                }
                            }
                        }

                        break;

                    case 'g':
                    case 'G':

                        // Group shortcut: the field text names a check group whose checks are
                        // prescribed together.
                        if (!accertamento.getText().trim().equals("")) {

                            String sRicerca = accertamento.getText();
                            accertamento.setText("");

                            if (UtilitaString.valorizeOrNull(motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString()) != null && motivazione.getSelectedIndex() < 0) {

                                inserisciMotivazione();
                            }

                            // The group search may open a choice dialog and beeps when nothing
                            // matches.
                            MacroAccertamento macroAccertamento = cercaMacroAccertamento(sRicerca);

                            if (macroAccertamento != null) {

                                // The group record is saved first so each check can point at it; a
                                // failure shows a message and prescribes nothing.
                                MacroAccertamentoPrescrittoManager macroAccertamentoPrescrittoManager = new MacroAccertamentoPrescrittoManager(getVisita());
                                ((MacroAccertamentoPrescrittoTO) macroAccertamentoPrescrittoManager.getTO()).setMacroAccertamento(macroAccertamento);

                                try {

                                    macroAccertamentoPrescrittoManager.valida();

                                } catch (Exception ex) {

                                    MessageBox.ok(ex.getMessage(), "Accertamenti", 0);
                                    return;
                                }

                                try {

                                    macroAccertamentoPrescrittoManager.salva();

                                } catch (Exception ex) {

                                    MessageBox.ok("Si è verificato un errore nel salvataggio del gruppo accertamenti prescritto!", "Accertamenti", 0);
                                    return;
                                }

                                String sErrore = "";

                                if (macroAccertamento.getAccertamenti() != null) {

                                    for (Accertamento accertamentoMacro : macroAccertamento.getAccertamenti()) {

                                        if (controllaPrescrittoInVisita(accertamentoMacro)) {

                                            try {

                                                // The short overload resolves facility and exemption
                                                // per check and uses the visit date and the strip's
                                                // motivation and priority.
                                                inserisciAccertamento(accertamentoMacro, (MacroAccertamentoPrescritto) macroAccertamentoPrescrittoManager.getMODEL());

                                            } catch (Exception ex) {

                                                sErrore += "\n - " + accertamentoMacro.getDescrizione() + " (\"" + ex.getMessage() + "\")";
                                            }
                                        }
                                    }
                                }

                                aggiornaAccertamentiPrescritti();

                                if (!sErrore.equals("")) {

                                    MessageBox.ok("Si sono verificati i seguenti errori:\n" + sErrore, "Accertamenti", 0);
                                }
                            }
                        }

                        break;
                }
            }
        }
    }

    /**
     * Keyboard toggle for the problem ticks.
     */
    protected class TabellaProblemiKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {

            // Space toggles the tick of the selected problem when the tick column itself is not
            // the selected column and the table is editable; setValueAt then stores the change.
            if (tabellaProblemi.getSelectedColumn() != 1 && problemiEditable && e.getKeyCode() == KeyEvent.VK_SPACE && tabellaProblemi.getSelectedRow() >= 0) {

                tabellaProblemi.setValueAt(!(Boolean) tabellaProblemi.getValueAt(tabellaProblemi.getSelectedRow(), 1), tabellaProblemi.getSelectedRow(), 1);
            }
        }
    }

    /**
     * Single click on a one-row selection: the plus/minus column toggles the group and other
     * columns move focus to the matching strip field, falling back to the next focusable one. Any
     * other click count opens the values or report dialog from columns 7 and 8.
     */
    protected class TabellaAccertamentiMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {

            if (e.getClickCount() == 1) {

                if (tabellaAccertamenti.getSelectedRowCount() == 1) {

                    switch (tabellaAccertamenti.getSelectedColumn()) {

                        case 1:

                            // Column 1 shows the plus/minus icon; espansione ignores rows that are
                            // not group headers with checks.
                            espansione('I');
                            break;

                        case 2:

                        case 3:

                            if (accertamento.isFocusable()) {

                                accertamento.requestFocusInWindow();
                            } else if (dataPrescrizione.isFocusable()) {

                                dataPrescrizione.requestFocusInWindow();
                            } else if (dataEsito.isFocusable()) {

                                dataEsito.requestFocusInWindow();
                            }

                            break;

                        case 4:

                            if (dataPrescrizione.isFocusable()) {

                                dataPrescrizione.requestFocusInWindow();
                            } else if (dataEsito.isFocusable()) {

                                dataEsito.requestFocusInWindow();
                            }

                            break;

                        case 5:

                            // The exemption combo is hidden, not made unfocusable, on locked rows,
                            // so visibility is tested here.
                            if (esenzione.isVisible()) {

                                esenzione.requestFocusInWindow();
                            } else if (dataEsito.isFocusable()) {

                                dataEsito.requestFocusInWindow();
                            }

                            break;

                        case 6:

                            if (dataEsito.isFocusable()) {

                                dataEsito.requestFocusInWindow();
                            }

                            break;

                        case 7:

                            // The value field is chosen only for a laboratory or unknown facility,
                            // matching the focus policy that skips it for other facilities.
                            if ((strutturaErogante == null || strutturaErogante.isLaboratorio()) && valoreEsito.isFocusable()) {

                                valoreEsito.requestFocusInWindow();

                            } else if (risultatoEsito.getEditor().getEditorComponent().isFocusable()) {

                                risultatoEsito.requestFocusInWindow();
                            }

                            break;

                        case 8:

                            if (risultatoEsito.getEditor().getEditorComponent().isFocusable()) {

                                risultatoEsito.requestFocusInWindow();
                            }

                            break;
                    }
                }
            } else {

                switch (tabellaAccertamenti.getSelectedColumn()) {

                    case 7:

                        visualizzaDettaglioValori.doClick();
                        break;

                    case 8:

                        visualizzaReferto.doClick();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Ignores the intermediate events of a drag, so the strip is reloaded once per final
     * selection.
     */
    protected class TabellaAccertamentiListSelectionListener implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {

            if (!e.getValueIsAdjusting()) {

                aggiornaAccertamentoPrescritto();
            }
        }
    }

    /**
     * Coming from a date field with a loaded check and more than one exemption, the list opens by
     * itself.
     */
    protected class EsenzioneFocusListener extends FocusAdapter {

        @Override
        public void focusGained(FocusEvent e) {

            if ((e.getOppositeComponent() == dataPrescrizione || e.getOppositeComponent() == dataEsito) && accertamentoModel != null && esenzione.getItemCount() > 1) {

                esenzione.showPopup();
            }
        }
    }

    /**
     * Keeps the combo tooltip on the selected exemption's description and, only for a user's pick,
     * shows the exemption's message when it has one.
     */
    protected class EsenzioneItemListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent e) {

            if (e.getStateChange() == ItemEvent.SELECTED) {

                ((JComboBox) e.getSource()).setToolTipText(e.getItem() instanceof EsenzioneTrovata ? ((EsenzioneTrovata) e.getItem()).esenzione1.getDescrizione() : null);

                if (!cambioEsenzione && e.getItem() instanceof EsenzioneTrovata) {

                    EsenzioneTrovata esenzioneTrovata = (EsenzioneTrovata) e.getItem();

                    if (!UtilitaString.removeNull(esenzioneTrovata.descrizione).trim().equals("")) {

                        MessageBox.ok(esenzioneTrovata.descrizione, "Esenzione accertamento", 2);
                    }
                }
            }

            if (e.getStateChange() == ItemEvent.DESELECTED) {

                ((JComboBox) e.getSource()).setToolTipText(null);
            }
        }
    }

    /**
     * A fresh label per item carries the exemption description as a tooltip, keeping the colours
     * computed by the base renderer.
     */
    private class EsenzioneComboBoxRenderer extends ComboBoxRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            if (value instanceof EsenzioneTrovata) {

                JLabel label = new JLabel(((JLabel) component).getText());
                label.setOpaque(true);
                label.setBackground(component.getBackground());
                label.setForeground(component.getForeground());
                label.setToolTipText(((EsenzioneTrovata) value).esenzione1.getDescrizione());

                component = label;
            }

            return component;
        }

        public EsenzioneComboBoxRenderer() {}
    }

    /**
     * Rebuilds the motivation list from the stored sources while keeping the current selection or
     * typed text.
     */
    protected class RicaricaMotivazioneActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            ricaricaMotivazione();
        }
    }

    /**
     * Picking a motivation item after the first copies its priority into the priority combo; typed
     * text and other item types, such as pathologies, leave the priority alone.
     */
    protected class MotivazioneItemListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent e) {

            if (e.getStateChange() == ItemEvent.SELECTED && motivazione.getSelectedIndex() > 0) {

                if (motivazione.getSelectedItem() instanceof MotivazioneAccertamento) {

                    priorita.setSelectedItem(((MotivazioneAccertamento) motivazione.getSelectedItem()).getPriorita());

                } else if (motivazione.getSelectedItem() instanceof MotivazioneAccertamentoPaziente) {

                    priorita.setSelectedItem(((MotivazioneAccertamentoPaziente) motivazione.getSelectedItem()).getPriorita());
                }
            }
        }
    }

    /**
     * Rebuilds the exemption list with or without every active exemption and reselects the one
     * chosen before; cambioEsenzione keeps this reselection from showing the exemption message.
     */
    protected class TutteEsenzioniChangeListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {

            cambioEsenzione = true;

            Esenzione esenzioneModel = getEsenzione(esenzione.getSelectedItem());

            ricaricaEsenzione(accertamentoModel, esenzioneModel);

            esenzione.setSelectedIndex(getIndice(esenzioneModel));

            cambioEsenzione = false;
        }
    }

    /**
     * Toggle model for the print box: setSelected and setPressed are ignored while stampareEnabled
     * is false, and setSafeSelected sets the value regardless, which is how stored data is loaded.
     */
    protected class StampareButtonModel extends JToggleButton.ToggleButtonModel {

        public void setSafeSelected(boolean b) {

            super.setSelected(b);
        }

        @Override
        public void setSelected(boolean b) {

            if (stampareEnabled) {

                super.setSelected(b);
            }
        }

        @Override
        public void setPressed(boolean b) {

            if (stampareEnabled) {

                super.setPressed(b);
            }
        }
    }

    /**
     * The same gating as StampareButtonModel, driven by mutuatoEnabled.
     */
    protected class MutuatoButtonModel extends JToggleButton.ToggleButtonModel {

        public void setSafeSelected(boolean b) {

            super.setSelected(b);
        }

        @Override
        public void setSelected(boolean b) {

            if (mutuatoEnabled) {

                super.setSelected(b);
            }
        }

        @Override
        public void setPressed(boolean b) {

            if (mutuatoEnabled) {

                super.setPressed(b);
            }
        }
    }

    /**
     * The same gating, driven by suggeritoEnabled, which caricaAccertamento also turns off for
     * checks flagged isRicovero.
     */
    protected class SuggeritoButtonModel extends JToggleButton.ToggleButtonModel {

        public void setSafeSelected(boolean b) {

            super.setSelected(b);
        }

        @Override
        public void setSelected(boolean b) {

            if (suggeritoEnabled) {

                super.setSelected(b);
            }
        }

        @Override
        public void setPressed(boolean b) {

            if (suggeritoEnabled) {

                super.setPressed(b);
            }
        }
    }
    
    /**
     * Table row: a prescription, with its group if it has one, or, with a null prescription, a
     * group header.
     */
    private class RigaPrescritta {
        public AccertamentoPrescritto accertamentoPrescritto;
        public MacroAccertamentoPrescritto macroAccertamentoPrescritto;
        
        /**
         * Expanded state of a group header; a new row starts expanded only when its group belongs
         * to this visit.
         */
        public boolean espanso;
        public boolean esenzioni;
        /**
         * numero counts the group's prescriptions and is recomputed by aggiornaVisualizzate;
         * posizione is the load order, used to break date ties when sorting.
         */
        public int numero = 0;
        public int posizione = 0;
        public RigaPrescritta(MacroAccertamentoPrescritto macroAccertamentoPrescritto, AccertamentoPrescritto accertamentoPrescritto, boolean esenzioni, int posizione) {
            this.macroAccertamentoPrescritto = macroAccertamentoPrescritto;
            this.accertamentoPrescritto = accertamentoPrescritto;
            this.esenzioni = esenzioni;
            this.posizione = posizione;
            this.espanso = (this.macroAccertamentoPrescritto != null ? macroAccertamentoPrescritto.getVisita() : null) == AccertamentoPrescrizione.this.getVisita();
        }
        
        public RigaPrescritta(MacroAccertamentoPrescritto macroAccertamentoPrescritto, int posizione) {
            this(macroAccertamentoPrescritto, null, false, posizione);
        }
    }
    
    /**
     * righe holds every loaded row, righeVisualizzate the rows shown after grouping and
     * collapsing; table row r shows righeVisualizzate.get(r - 1) because row 0 is the blank entry
     * row.
     */
    private class TabellaAccertamentiTableModel extends DefaultTableModel {
        
        private List<RigaPrescritta> righe = new ArrayList<>();
        private List<RigaPrescritta> righeVisualizzate = new ArrayList<>();
        
        /**
         * Rebuilds righe from the patient's manager with new row objects, applying the filters,
         * then sorts it newest first.
         */
        private void carica() {
            righe.clear();
            int i = 0;
            
            // recupero i macro accertamenti
            List<MacroAccertamentoPrescritto> macroAccertamentiPrescritti = accertamentoFiltro == null ? AccertamentoPrescrizione.this.getPazienteManager().getMacroAccertamentiPrescritti() : null;
            if (macroAccertamentiPrescritti != null) {
                for (MacroAccertamentoPrescritto macroAccertamentoPrescritto : macroAccertamentiPrescritti) {
                    righe.add(new RigaPrescritta(macroAccertamentoPrescritto, i++));
                }
            }
            
            // recupero i singoli accertamenti
            ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
            // Period start is now minus the configured months, for example three months back from
            // today; null means no date limit. The filter item starts ticked only when the
            // settings exist.
            Date periodo = (accertamentoFiltro == null) && filtroMenuUltimoPeriodo.isSelected() && (impostazioneMedico.getMesiCaricamentoPrescrizioni() != null) ? 
                UtilitaDate.add(new GregorianCalendar().getTime(), Calendar.MONTH, -impostazioneMedico.getMesiCaricamentoPrescrizioni().intValue()) : null;
            boolean ultima = (accertamentoFiltro == null) && filtroMenuUltimaPrescrizione.isSelected();
            // The check filter, the period start and the last-prescription flag are all passed to
            // the patient's manager.
            List<AccertamentoPrescritto> accertamentiPrescritti = AccertamentoPrescrizione.this.getPazienteManager().getAccertamentiPrescritti(periodo, null, accertamentoFiltro, ultima);
            if (accertamentiPrescritti != null) {
                for (AccertamentoPrescritto accertamentoPrescritto : accertamentiPrescritti) {
                    righe.add(new RigaPrescritta(accertamentoPrescritto.getMacroAccertamento(), accertamentoPrescritto, false, i++));
                }
            }
            
            // ordino per data per avere la disposizione complessiva dei macro accertamenti e degli accertamenti insieme
            Collections.sort(righe, new Comparator<RigaPrescritta>() {
                @Override
                public int compare(RigaPrescritta o1, RigaPrescritta o2) {
                    // Prescriptions sort by prescription date and group headers by their visit's
                    // date, newest first; equal dates keep load order through posizione, so
                    // headers, loaded first, come before prescriptions of the same date.
                    Date d1 = (o1.accertamentoPrescritto != null ? o1.accertamentoPrescritto.getDataPrescrizione() : o1.macroAccertamentoPrescritto.getVisita().getData());
                    Date d2 = (o2.accertamentoPrescritto != null ? o2.accertamentoPrescritto.getDataPrescrizione() : o2.macroAccertamentoPrescritto.getVisita().getData());

                    // attenzione: ordino al contrario!
                    int valore = d2.compareTo(d1);
                    
                    return valore != 0 ? valore : Integer.valueOf(o1.posizione).compareTo(o2.posizione);
                }
            });
        }
        
        private void aggiornaVisualizzate() {
            aggiornaVisualizzate(null);
        }
        
        /**
         * Rebuilds the visible rows from righe, keeping each group's expanded or collapsed state
         * across reloads and forcing open the group passed in, if any.
         */
        public void aggiornaVisualizzate(MacroAccertamentoPrescritto macroAccertamentoPrescrittoDaEspandere) {
            // memorizzo quali sono i macro espansi e compressi; un macro non ancora visualizzato
            // mantiene lo stato iniziale della riga
            List<MacroAccertamentoPrescritto> macroAccertamentiPrescrittiEspansi = new ArrayList<>();
            List<MacroAccertamentoPrescritto> macroAccertamentiPrescrittiCompressi = new ArrayList<>();
            // States are remembered by group object, because carica creates new row objects on
            // every reload.
            for (RigaPrescritta rigaPrescritta : righeVisualizzate) {
                if ((rigaPrescritta.macroAccertamentoPrescritto != null) && (rigaPrescritta.accertamentoPrescritto == null)) {
                    (rigaPrescritta.espanso ? macroAccertamentiPrescrittiEspansi : macroAccertamentiPrescrittiCompressi).add(rigaPrescritta.macroAccertamentoPrescritto);
                }
            }
            
            // aggiorno la tabella dei contenuti
            righeVisualizzate.clear();
            for (RigaPrescritta rigaPrescritta : righe) {
                // With a check filter, or for a check outside any group, the row is shown as it
                // is.
                if ((accertamentoFiltro != null) || (rigaPrescritta.macroAccertamentoPrescritto == null)) {
                    righeVisualizzate.add(rigaPrescritta);
                    continue;
                }
                
                // Grouped checks are not shown at top level; they are added below their header.
                if (rigaPrescritta.accertamentoPrescritto != null) continue;
                
                rigaPrescritta.numero = 0;
                
                righeVisualizzate.add(rigaPrescritta);
                // Expanded if it was expanded and not seen collapsed before, or seen expanded
                // before, or is the group passed in; a header the user collapsed stays collapsed
                // even when its visit is this one.
                rigaPrescritta.espanso = (rigaPrescritta.espanso && !macroAccertamentiPrescrittiCompressi.contains(rigaPrescritta.macroAccertamentoPrescritto)) || macroAccertamentiPrescrittiEspansi.contains(rigaPrescritta.macroAccertamentoPrescritto) || (rigaPrescritta.macroAccertamentoPrescritto == macroAccertamentoPrescrittoDaEspandere);
                
                // Scans every row for the group's checks, counting them and, when expanded,
                // listing them right after the header in the sorted order.
                for (RigaPrescritta rigaPrescrittaEspansa : righe) {
                    if ((rigaPrescrittaEspansa.accertamentoPrescritto != null) && (rigaPrescrittaEspansa.macroAccertamentoPrescritto == rigaPrescritta.macroAccertamentoPrescritto)) {
                        rigaPrescritta.numero++;
                        
                        if (rigaPrescritta.espanso) {
                            righeVisualizzate.add(rigaPrescrittaEspansa);
                        }
                    }
                }
            }
            // se un macro non ha accertamenti collegati non lo mostro proprio!
            for (Iterator<RigaPrescritta> iterator = righeVisualizzate.iterator(); iterator.hasNext();) {
                RigaPrescritta rigaPrescritta = iterator.next();
                // Headers of empty groups are dropped, for example when the period filter excluded
                // all their checks.
                if ((rigaPrescritta.macroAccertamentoPrescritto != null) && (rigaPrescritta.accertamentoPrescritto == null) && (rigaPrescritta.numero == 0)) {
                    iterator.remove();
                }
            }
            
            // comunico l'aggiornamento
            macroAccertamentiPrescrittiEspansi.clear();
            // One data-changed event after the rebuild; callers restore the selection themselves.
            fireTableDataChanged();
        }
        
        public TabellaAccertamentiTableModel() {
            aggiorna();
        }
        
        public void aggiorna() {
            carica();
            aggiornaVisualizzate();
        }

        @Override
        public int getRowCount() {
            // One extra row for the blank entry row at index 0.
            return (righeVisualizzate == null ? 0 : righeVisualizzate.size()) + 1;
        }

        @Override
        public int getColumnCount() {
            // Column 0 holds the row object and is hidden by giving it width 0.
            return 9;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return "";
                case 2:
                    return "";
                case 3:
                    return "Accertamento";
                case 4:
                    return "Prescrizione";
                case 5:
                    return "Esenzione";
                case 6:
                    return "Data esito";
                case 7:
                    return "Valore   ---   Risultato";
                case 8:
                    return "";
                default:
                    return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // Row 0 is blank in every column, including the hidden one, which is how callers
            // recognise it.
            if (rowIndex == 0) return null;
            
            RigaPrescritta rigaPrescritta = righeVisualizzate.get(rowIndex - 1);
            AccertamentoPrescritto accertamentoPrescritto = rigaPrescritta.accertamentoPrescritto;  
            switch (columnIndex) {
                case 1:
                    // Plus or minus icon only for a group header that has checks.
                    return accertamentoPrescritto == null && rigaPrescritta.numero != 0 ? (rigaPrescritta.espanso ? Costanti.ICONAMENO : Costanti.ICONAPIU) : null;
                case 2:
                    // Three icons: a grouped prescription, a single prescription or a group
                    // header.
                    return accertamentoPrescritto != null ? (rigaPrescritta.macroAccertamentoPrescritto != null ? Costanti.ICONAACCERTAMENTORAGGRUPPATOGRID : Costanti.ICONAACCERTAMENTOGRID) : Costanti.ICONAMACROACCERTAMENTOGRID;
                case 3:
                    return accertamentoPrescritto != null ? accertamentoPrescritto.getAccertamento().getDescrizione() : rigaPrescritta.macroAccertamentoPrescritto.getMacroAccertamento().getDescrizione();
                case 4:
                    return accertamentoPrescritto != null ? UtilitaDate.formatDataNormale(rigaPrescritta.accertamentoPrescritto.getDataPrescrizione()) : null;
                case 5:
                    return accertamentoPrescritto != null ? (accertamentoPrescritto.getEsenzione() != null ? accertamentoPrescritto.getEsenzione().getCodice() : null) : null;
                case 6: {
                    if (accertamentoPrescritto == null) return null;
                    // The result is looked up on each call, for columns 6, 7 and 8.
                    AccertamentoPrescrittoEsito esitoAccertamento = AccertamentoPrescrittoEsitoManager.staticManager.getByAccertamentoPrescritto(accertamentoPrescritto);
                    return esitoAccertamento == null ? null : UtilitaDate.formatDataNormale(esitoAccertamento.getData());
                }
                case 7: {
                    String s = "";
                    if (accertamentoPrescritto != null) {
                        AccertamentoPrescrittoEsito esitoAccertamento = AccertamentoPrescrittoEsitoManager.staticManager.getByAccertamentoPrescritto(accertamentoPrescritto);
                        if (esitoAccertamento != null) {
                            s += esitoAccertamento.getValore() == null ? "" : UtilitaDouble.format(esitoAccertamento.getValore(), 2);
                            // Value and result text are joined with ' | ': value 12.5 and result
                            // 'alto' give the formatted value, ' | ' and 'alto'; either part alone
                            // is shown without the separator.
                            s += UtilitaString.valorizeOrNull(esitoAccertamento.getRisultato()) == null ? "" : ((s.equals("") ? "" : " | ") + esitoAccertamento.getRisultato().trim());
                        }
                    }
                    return s;
                }
                case 8: {
                    if (accertamentoPrescritto == null) return null;
                    AccertamentoPrescrittoEsito esitoAccertamento = AccertamentoPrescrittoEsitoManager.staticManager.getByAccertamentoPrescritto(accertamentoPrescritto);
                    if (esitoAccertamento == null) return null;
                    boolean dettaglio = false;
                    if (esitoAccertamento.getDettagli() != null) {
                        for (AccertamentoPrescrittoEsitoDettaglio accertamentoPrescrittoEsitoDettaglio : esitoAccertamento.getDettagli()) {
                            // A detail item counts only if it has a value or a non-blank result.
                            if ((accertamentoPrescrittoEsitoDettaglio.getValore() == null) && UtilitaString.removeNull(accertamentoPrescrittoEsitoDettaglio.getRisultato()).trim().equals("")) continue;
                            dettaglio = true;
                            break;
                        }
                    }
                    boolean referto = (esitoAccertamento.getDocumenti() != null) && (esitoAccertamento.getDocumenti().size() > 0) || !UtilitaString.removeNull(esitoAccertamento.getReferto()).trim().equals("");
                    // Icon: details and report, details only, report only (attached documents or
                    // report text), or none.
                    return dettaglio ? referto ? Costanti.ICONANOTEDETTAGLIO : Costanti.ICONADETTAGLIO : referto ? Costanti.ICONANOTE : null;
                }
                default:
                    return rigaPrescritta;
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Editing happens in the strip, never in the table cells.
            return false;
        }
    }

    /**
     * Wraps each cell in a new label so icons are centred and descriptions of this visit's rows,
     * column 3, become bold italic, keeping the base renderer's colours.
     */
    private class TabellaAccertamentiTableCellRenderer extends DefaultTableCellRenderer {
        
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            
            RigaPrescritta rigaPrescritta = (RigaPrescritta)table.getValueAt(row, 0);
            
            JLabel label = new JLabel();
            label.setOpaque(true);
            label.setBackground(component.getBackground());
            if (value instanceof Icon) {
                label.setIcon((Icon)value);
                label.setHorizontalAlignment(CENTER);
            } else {
                label.setForeground(component.getForeground());
                label.setText(((JLabel)component).getText());
            }
            if ((getVisita(rigaPrescritta) == getVisita()) && (column == 3)) label.setFont(label.getFont().deriveFont(Font.BOLD | Font.ITALIC));
            return label;
        }
    }
    
    /**
     * Problems table: column 0 holds the row object, column 1 the tick, column 2 the problem text.
     */
    protected class TabellaProblemiTableModel extends DefaultTableModel {
        
        private List<ProblemaAssegnato> problemi;
        
        /**
         * associa true, used when a check is newly loaded, ticks the problems the check marks as
         * relevant; false ticks those already stored on the prescription being edited.
         */
        public void aggiorna(boolean associa) {
            if (problemi == null) problemi = new ArrayList<>();
            problemi.clear();
            // Nothing is listed without a check in the strip, or when the patient or the check has
            // no problems.
            if ((accertamentoModel != null) && (getVisita().getPaziente().getProblemi() != null) && (accertamentoModel.getProblemi() != null)) {
                for (ProblemaPaziente problemaPaziente : getVisita().getPaziente().getProblemi()) {
                    if (problemaPaziente.attivo()) {
                        for (ProblemaAccertamento problemaAccertamento : accertamentoModel.getProblemi()) {
                            if (problemaPaziente.getProblema() == problemaAccertamento.getProblema()) {
                                // With associa false this reads accertamentoPrescrittoManager,
                                // which aggiornaAccertamentoPrescritto has bound whenever a check
                                // is in the strip.
                                problemi.add(new ProblemaAssegnato(problemaPaziente.getProblema(), associa ? problemaAccertamento.isRilevante() : (accertamentoPrescrittoManager.getMODEL().getProblemi() != null ? accertamentoPrescrittoManager.getMODEL().getProblemi().contains(problemaPaziente.getProblema()) : false)));
                            }
                        }
                    }
                }
            }
            fireTableDataChanged();
        }

        @Override
        public int getRowCount() {
            return problemi == null ? 0 : problemi.size();
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public String getColumnName(int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return "";
                case 2:
                    return "Problema";
                default:
                    return "*";
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ProblemaAssegnato problemaAssegnato = problemi.get(rowIndex);
            switch (columnIndex) {
                case 1:
                    return problemaAssegnato.assegnato;
                case 2:
                    return problemaAssegnato.problema.getDescrizione();
                default:
                    return problemaAssegnato;
            }
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            ProblemaAssegnato problemaAssegnato = problemi.get(row);
            // On a saved prescription the change is written at once and a save failure leaves the
            // tick as it was; on row 0 only the tick changes and SalvaActionListener copies it on
            // save.
            if (tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0) != null) {
                AccertamentoPrescrittoManager gestoreAccertamento = new AccertamentoPrescrittoManager(getAccertamentoPrescritto((RigaPrescritta)tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0)));
                if (Boolean.parseBoolean(aValue.toString())) {
                    if (gestoreAccertamento.getTO().getProblemi() == null) gestoreAccertamento.getTO().setProblemi(new ArrayList<Problema>());
                    if (!gestoreAccertamento.getTO().getProblemi().contains(problemaAssegnato.problema)) gestoreAccertamento.getTO().getProblemi().add(problemaAssegnato.problema);
                } else {
                    gestoreAccertamento.getTO().getProblemi().remove(problemaAssegnato.problema);
                }
                try {
                    gestoreAccertamento.salva();
                } catch (Exception ex) {
                    MessageBox.ok("Si \u00e8 verificato un errore nella gestione dei problemi associati all'accertamento!", "Accertamenti", 0);
                    return;
                }
            }
            problemaAssegnato.assegnato = Boolean.parseBoolean(aValue.toString());
            fireTableCellUpdated(row, column);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Only the tick column is editable, and only while problemiEditable allows changes.
            return problemiEditable && (column == 1);
        }
    }
    
    private class TabellaProblemiTableCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The tick column is drawn as a centred check box on the row's background colour.
            if (column == 1) {
                JCheckBox checkBox = new JCheckBox();
                checkBox.setSelected((Boolean) value);
                checkBox.setHorizontalAlignment(CENTER);
                checkBox.setOpaque(true);
                checkBox.setBackground(component.getBackground());
                component = checkBox;
            }
            return component;
        }
    }
    
    /**
     * Check-box editor for the tick column, drawn on the selection background while editing.
     */
    private class TabellaProblemiTableCellEditor extends DefaultCellEditor {
        public TabellaProblemiTableCellEditor() {
            super(new JCheckBox());
        }
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ((JCheckBox)component).setHorizontalAlignment(SwingConstants.CENTER);
            ((JCheckBox)component).setOpaque(true);
            component.setBackground(table.getSelectionBackground());
            return component;
        }
    }
    private JScrollPane scrollPane2;
    private JButton scheda;
    private JButton ricerca;
    private javax.swing.JMenuItem filtroMenuAnnulla;
    private JButton data;
    private JButton diagnosi;
    private JButton esito;
    private JButton grafico;
    private JButton riprescrivi;
    private JScrollPane scrollPane1;
    private JComboBox risultatoEsitoNonModificabile;
    private JComboBox esenzioneNonModificabile;
    private javax.swing.JCheckBox tutteEsenzioni;
    private JLabel labelAiuto;
    private javax.swing.JLabel labelPrioritaInserimento;
    private javax.swing.JLabel labelMotivazione;
    private javax.swing.JRadioButton navigazioneAccertamentiEsiti;
    private javax.swing.JRadioButton navigazioneEsiti;
    private javax.swing.JRadioButton navigazioneAccertamenti;
    private javax.swing.JRadioButton ricercaStandard;
    private javax.swing.ButtonGroup modalitaNavigazione = new javax.swing.ButtonGroup();
    private javax.swing.ButtonGroup tipoRicerca = new javax.swing.ButtonGroup();

	/**
	 * Lays out every control at fixed coordinates, then assigns the visit and only afterwards
	 * builds the lists and table models, since they read getVisita().
	 */
	public AccertamentoPrescrizione(Visita visita) {

		super();
		setSize(920, 660);
		setTitle("Accertamenti");
		getContentPane().setLayout(null);
		// Custom Tab order: in checks-only mode the exemption goes straight to save; in
		// results-only mode save goes to the result date; non-laboratory facilities skip the value
		// field; save leads on to motivation; the problems table leads to save both ways.
		setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {

			@Override
			public Component getComponentAfter(Container aContainer, Component aComponent) {

				if (navigazioneAccertamenti.isSelected() && aComponent == esenzione && salva.isFocusable()) {
					return salva;
				}
				if (navigazioneEsiti.isSelected() && aComponent == salva && dataEsito.isFocusable()) {
					return dataEsito;
				}
				if (aComponent == dataEsito && strutturaErogante != null && !strutturaErogante.isLaboratorio() && risultatoEsito.isFocusable()) {
					return risultatoEsito;
				}
				if (aComponent == salva && motivazione.isFocusable()) {
					return motivazione;
				}
				if (aComponent == tabellaProblemi && salva.isFocusable()) {
					return salva;
				}
				return super.getComponentAfter(aContainer, aComponent);

			}

			@Override
			public Component getComponentBefore(Container aContainer, Component aComponent) {

				if (navigazioneAccertamenti.isSelected() && aComponent == salva && esenzione.isFocusable()) {
					return esenzione;
				}
				if (navigazioneEsiti.isSelected() && aComponent == dataEsito && salva.isFocusable()) {
					return salva;
				}
				if (aComponent == risultatoEsito.getEditor().getEditorComponent() && strutturaErogante != null && !strutturaErogante.isLaboratorio()
						&& dataEsito.isFocusable()) {
					return dataEsito;
				}
				if (aComponent == motivazione.getEditor().getEditorComponent() && salva.isFocusable()) {
					return salva;
				}
				if (aComponent == tabellaProblemi && salva.isFocusable()) {
					return salva;
				}
				return super.getComponentBefore(aContainer, aComponent);

			}
		});
		// Standard search is the default; full search also searches descriptions when an alias
		// matches.
		ricercaStandard = new JRadioButton();
		tipoRicerca.add(ricercaStandard);
		ricercaStandard.setHorizontalAlignment(SwingConstants.LEFT);
		ricercaStandard.setHorizontalTextPosition(SwingConstants.LEFT);
		ricercaStandard.setSelected(true);
		ricercaStandard.setFocusable(false);
		ricercaStandard.setText("Ricerca standard");
		ricercaStandard.setBounds(20, 20, 128, 23);
		getContentPane().add(ricercaStandard);

		ricercaCompleta = new JRadioButton();
		tipoRicerca.add(ricercaCompleta);
		ricercaCompleta.setHorizontalAlignment(SwingConstants.LEFT);
		ricercaCompleta.setHorizontalTextPosition(SwingConstants.LEFT);
		ricercaCompleta.setFocusable(false);
		ricercaCompleta.setText("Ricerca completa");
		ricercaCompleta.setBounds(160, 20, 135, 23);
		getContentPane().add(ricercaCompleta);

		// Ticked by default, restricting description searches to descriptions starting with the
		// typed text.
		iniziale = new JCheckBox();
		iniziale.setText("Ricerca \"Inizia per ...\"");
		iniziale.setHorizontalTextPosition(SwingConstants.LEADING);
		iniziale.setFocusable(false);
		iniziale.setBounds(20, 45, 162, 20);
		iniziale.setSelected(true);
		getContentPane().add(iniziale);

		// The navigation mode chooses where the selection and focus land after each reload, see
		// aggiornaAccertamentiPrescritti, and adjusts the Tab order.
		navigazioneAccertamenti = new JRadioButton();
		modalitaNavigazione.add(navigazioneAccertamenti);
		navigazioneAccertamenti.setFocusable(false);
		navigazioneAccertamenti.setHorizontalTextPosition(SwingConstants.LEFT);
		navigazioneAccertamenti.setHorizontalAlignment(SwingConstants.RIGHT);
		navigazioneAccertamenti.setText("Accertamenti");
		navigazioneAccertamenti.setBounds(545, 20, 115, 23);
		getContentPane().add(navigazioneAccertamenti);

		navigazioneEsiti = new JRadioButton();
		modalitaNavigazione.add(navigazioneEsiti);
		navigazioneEsiti.setHorizontalTextPosition(SwingConstants.LEFT);
		navigazioneEsiti.setHorizontalAlignment(SwingConstants.RIGHT);
		navigazioneEsiti.setFocusable(false);
		navigazioneEsiti.setText("Esiti");
		navigazioneEsiti.setBounds(660, 20, 65, 23);
		getContentPane().add(navigazioneEsiti);

		navigazioneAccertamentiEsiti = new JRadioButton();
		modalitaNavigazione.add(navigazioneAccertamentiEsiti);
		navigazioneAccertamentiEsiti.setSelected(true);
		navigazioneAccertamentiEsiti.setHorizontalTextPosition(SwingConstants.LEFT);
		navigazioneAccertamentiEsiti.setHorizontalAlignment(SwingConstants.RIGHT);
		navigazioneAccertamentiEsiti.setFocusable(false);
		navigazioneAccertamentiEsiti.setText("Accertamenti ed esiti");
		navigazioneAccertamentiEsiti.setBounds(725, 20, 166, 23);
		getContentPane().add(navigazioneAccertamentiEsiti);

		motivazione = new JNullableComboBox();
		motivazione.addItemListener(new MotivazioneItemListener());
		motivazione.setEditable(true);
		motivazione.setBounds(290, 45, 300, 23);
		getContentPane().add(motivazione);

		labelMotivazione = new JLabel();
		labelMotivazione.setLabelFor(motivazione);
		labelMotivazione.setText("Motivazione");
		labelMotivazione.setBounds(210, 45, 80, 23);
		getContentPane().add(labelMotivazione);

		ricaricaMotivazione = new JButton();
		ricaricaMotivazione.addActionListener(new RicaricaMotivazioneActionListener());
		ricaricaMotivazione.setToolTipText("Caricare valori");
		ricaricaMotivazione.setFocusable(false);
		ricaricaMotivazione.setBounds(592, 45, 23, 23);
		getContentPane().add(ricaricaMotivazione);
		ricaricaMotivazione.setIcon(Costanti.ICONARICARICA);

		priorita = new JNullableComboBox();
		priorita.setBounds(690, 45, 200, 23);
		getContentPane().add(priorita);
		labelPrioritaInserimento = new JLabel();
		labelPrioritaInserimento.setLabelFor(priorita);
		labelPrioritaInserimento.setText("Priorit\u00e0");
		labelPrioritaInserimento.setBounds(640, 45, 50, 23);
		getContentPane().add(labelPrioritaInserimento);

		labelAiuto = new JLabel();
		labelAiuto.setFont(labelAiuto.getFont().deriveFont(Font.ITALIC, 10f));
		// Caption for the shortcuts handled by AccertamentoKeyListener.
		labelAiuto.setText("ALT+G = \"gruppo accertamenti\" / ALT+Z = \"esenzione\"");
		labelAiuto.setBounds(20, 80, 300, 20);
		getContentPane().add(labelAiuto);

		// Toggling it rebuilds the exemption list through TutteEsenzioniChangeListener.
		tutteEsenzioni = new JCheckBox();
		tutteEsenzioni.setMnemonic(KeyEvent.VK_T);
		tutteEsenzioni.setHorizontalTextPosition(SwingConstants.LEADING);
		tutteEsenzioni.setHorizontalAlignment(SwingConstants.TRAILING);
		tutteEsenzioni.setFocusable(false);
		tutteEsenzioni.setFont(tutteEsenzioni.getFont().deriveFont(Font.ITALIC));
		tutteEsenzioni.setText("Tutte");
		tutteEsenzioni.setBounds(390, 80, 70, 20);
		tutteEsenzioni.addChangeListener(new TutteEsenzioniChangeListener());
		getContentPane().add(tutteEsenzioni);

		suggerito = new JCheckBox();
		suggerito.setFocusable(false);
		suggerito.setHorizontalAlignment(SwingConstants.TRAILING);
		suggerito.setHorizontalTextPosition(SwingConstants.LEADING);
		suggerito.setText("Suggerito");
		suggerito.setBounds(625, 80, 90, 20);
		suggerito.setModel(new SuggeritoButtonModel());
		suggerito.setMnemonic(KeyEvent.VK_U);
		getContentPane().add(suggerito);

		stampare = new JCheckBox();
		stampare.setFocusable(false);
		stampare.setHorizontalAlignment(SwingConstants.TRAILING);
		stampare.setHorizontalTextPosition(SwingConstants.LEADING);
		stampare.setText("Stampare");
		stampare.setBounds(720, 80, 90, 20);
		stampare.setModel(new StampareButtonModel());
		stampare.setMnemonic(KeyEvent.VK_M);
		getContentPane().add(stampare);

		mutuato = new JCheckBox();
		mutuato.setFocusable(false);
		mutuato.setHorizontalAlignment(SwingConstants.TRAILING);
		mutuato.setHorizontalTextPosition(SwingConstants.LEADING);
		mutuato.setText("SSR");
		mutuato.setBounds(815, 80, 50, 20);
		mutuato.setModel(new MutuatoButtonModel());
		mutuato.setMnemonic(KeyEvent.VK_R);
		getContentPane().add(mutuato);

		// Typing a check here and leaving the field runs the search; Alt+Z and Alt+G run exemption
		// and group searches.
		accertamento = new JTextField();
		accertamento.setBounds(20, 100, 285, 23);
		accertamento.addFocusListener(new AccertamentoFocusListener());
		accertamento.addKeyListener(new AccertamentoKeyListener());
		getContentPane().add(accertamento);

		dataPrescrizione = new JDataTextField();
		dataPrescrizione.setBounds(305, 100, 85, 23);
		dataPrescrizione.addFocusListener(new DataPrescrizioneFocusListener());
		getContentPane().add(dataPrescrizione);

		esenzione = new JNullableComboBox();
		esenzione.addFocusListener(new EsenzioneFocusListener());
		esenzione.addItemListener(new EsenzioneItemListener());
		esenzione.setBounds(390, 100, 70, 23);
		esenzione.setRenderer(new EsenzioneComboBoxRenderer());
		getContentPane().add(esenzione);

		esenzioneNonModificabile = new JComboBox<Object>();
		esenzioneNonModificabile.setBounds(390, 100, 70, 23);
		esenzioneNonModificabile.setVisible(false);
		esenzioneNonModificabile.setFocusable(false);
		getContentPane().add(esenzioneNonModificabile);

		dataEsito = new JDataTextField();
		dataEsito.setBounds(460, 100, 85, 23);
		dataEsito.addFocusListener(new DataEsitoFocusListener());
		getContentPane().add(dataEsito);

		valoreEsito = new JNumeroTextField();
		valoreEsito.addKeyListener(new ValoreEsitoKeyListener());
		valoreEsito.addFocusListener(new ValoreEsitoFocusListener());
		valoreEsito.setHorizontalAlignment(SwingConstants.TRAILING);
		valoreEsito.setDecimali(2);
		valoreEsito.setBounds(545, 100, 65, 23);
		getContentPane().add(valoreEsito);

		visualizzaDettaglioValori = new JButton();
		visualizzaDettaglioValori.addActionListener(new VisualizzaDettaglioValoriActionListener());
		visualizzaDettaglioValori.setToolTipText("Visualizzare dettaglio valori");
		visualizzaDettaglioValori.setFocusable(false);
		visualizzaDettaglioValori.setBounds(611, 100, 23, 23);
		getContentPane().add(visualizzaDettaglioValori);
		visualizzaDettaglioValori.setIcon(Costanti.ICONADETTAGLIOPICCOLA);

		risultatoEsito = new JNullableComboBox();
		risultatoEsito.addKeyListener(new RisultatoEsitoKeyListener());
		risultatoEsito.setEditable(true);
		risultatoEsito.setBounds(635, 100, 206, 23);
		getContentPane().add(risultatoEsito);

		risultatoEsitoNonModificabile = new JComboBox<Object>();
		risultatoEsitoNonModificabile.setBounds(635, 100, 206, 23);
		risultatoEsitoNonModificabile.setVisible(false);
		risultatoEsitoNonModificabile.setFocusable(false);
		getContentPane().add(risultatoEsitoNonModificabile);

		visualizzaReferto = new JButton();
		visualizzaReferto.addActionListener(new VisualizzaRefertoActionListener());
		visualizzaReferto.setToolTipText("Visualizzare referto");
		visualizzaReferto.setFocusable(false);
		visualizzaReferto.setBounds(842, 100, 23, 23);
		getContentPane().add(visualizzaReferto);
		visualizzaReferto.setIcon(Costanti.ICONANOTEPICCOLA);

		salva = new JButton();
		salva.addFocusListener(new SalvaFocusListener());
		salva.addActionListener(new SalvaActionListener());
		salva.setMnemonic(KeyEvent.VK_S);
		salva.setToolTipText("Salvare l'accertamento prescritto");
		salva.setBounds(867, 100, 23, 23);
		getContentPane().add(salva);
		salva.setIcon(Costanti.ICONASALVAPICCOLA);

		scrollPane1 = new JScrollPane();
		scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane1.setBounds(20, 125, 863, 375);
		getContentPane().add(scrollPane1);

		// Not focusable: arrow navigation of the table comes from the global key listener instead.
		tabellaAccertamenti = new JTable();
		tabellaAccertamenti.addMouseListener(new TabellaAccertamentiMouseListener());
		tabellaAccertamenti.setDefaultRenderer(Object.class, new TabellaAccertamentiTableCellRenderer());
		tabellaAccertamenti.setRowHeight(23);
		tabellaAccertamenti.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		tabellaAccertamenti.setFocusable(false);
		scrollPane1.setViewportView(tabellaAccertamenti);
		// Every settled selection change reloads the strip through aggiornaAccertamentoPrescritto.
		tabellaAccertamenti.getSelectionModel().addListSelectionListener(new TabellaAccertamentiListSelectionListener());

		riprescrivi = new JButton();
		riprescrivi.addActionListener(new RiprescriviActionListener());
		riprescrivi.setToolTipText("Riprescrivere le righe selezionate");
		riprescrivi.setMnemonic(KeyEvent.VK_V);
		riprescrivi.setFocusable(false);
		riprescrivi.setText("Riprescrivi");
		riprescrivi.setBounds(20, 515, 130, 30);
		riprescrivi.setHorizontalTextPosition(SwingConstants.RIGHT);
		riprescrivi.setHorizontalAlignment(SwingConstants.LEFT);
		getContentPane().add(riprescrivi);
		riprescrivi.setIcon(Costanti.ICONARIPRESCRIVI);

		elimina = new JButton();
		elimina.addActionListener(new EliminaActionListener());
		elimina.setToolTipText("Eliminare le righe selezionate");
		elimina.setMnemonic(KeyEvent.VK_E);
		elimina.setFocusable(false);
		elimina.setText("Elimina");
		elimina.setBounds(20, 550, 130, 30);
		elimina.setHorizontalTextPosition(SwingConstants.RIGHT);
		elimina.setHorizontalAlignment(SwingConstants.LEFT);
		getContentPane().add(elimina);
		elimina.setIcon(Costanti.ICONAELIMINA);

		grafico = new JButton();
		grafico.addActionListener(new GraficoActionListener());
		grafico.setToolTipText("Grafico dell'andamento degli esiti dell'accertamento selezionato");
		grafico.setMnemonic(KeyEvent.VK_N);
		grafico.setFocusable(false);
		grafico.setText("Andamento");
		grafico.setBounds(20, 585, 130, 30);
		grafico.setHorizontalTextPosition(SwingConstants.RIGHT);
		grafico.setHorizontalAlignment(SwingConstants.LEFT);
		getContentPane().add(grafico);
		grafico.setIcon(Costanti.ICONAGRAFICO);

		esito = new JButton();
		esito.addActionListener(new EsitoActionListener());
		esito.setToolTipText("Assegnare l'esito alle righe selezionate");
		esito.setMnemonic(KeyEvent.VK_O);
		esito.setFocusable(false);
		esito.setText("Esito");
		esito.setBounds(155, 515, 130, 30);
		esito.setHorizontalTextPosition(SwingConstants.RIGHT);
		esito.setHorizontalAlignment(SwingConstants.LEFT);
		getContentPane().add(esito);
		esito.setIcon(Costanti.ICONAESITO);

		diagnosi = new JButton();
		diagnosi.addActionListener(new DiagnosiActionListener());
		diagnosi.setToolTipText("Assegnare la motivazione alle righe selezionate");
		diagnosi.setMnemonic(KeyEvent.VK_A);
		diagnosi.setHorizontalTextPosition(SwingConstants.RIGHT);
		diagnosi.setHorizontalAlignment(SwingConstants.LEFT);
		diagnosi.setFocusable(false);
		diagnosi.setText("Motivazione");
		diagnosi.setBounds(155, 550, 130, 30);
		diagnosi.setIcon(Costanti.ICONAMOTIVAZIONE);
		getContentPane().add(diagnosi);

		data = new JButton();
		data.addActionListener(new DataActionListener());
		data.setToolTipText("Assegnare la data di prescrizione alle righe selezionate");
		data.setMnemonic(KeyEvent.VK_C);
		data.setHorizontalTextPosition(SwingConstants.RIGHT);
		data.setHorizontalAlignment(SwingConstants.LEFT);
		data.setFocusable(false);
		data.setText("Prescrizione");
		data.setBounds(155, 585, 130, 30);
		data.setIcon(Costanti.ICONADATA);
		getContentPane().add(data);

		filtra = new JButton();
		filtra.addActionListener(new FiltraActionListener());
		filtra.setToolTipText("Filtrare sull'accertamento selezionato");
		filtra.setMnemonic(KeyEvent.VK_F);
		filtra.setHorizontalTextPosition(SwingConstants.RIGHT);
		filtra.setHorizontalAlignment(SwingConstants.LEFT);
		filtra.setFocusable(false);
		filtra.setText("Filtra");
		filtra.setBounds(290, 515, 130, 30);
		getContentPane().add(filtra);
		filtra.setIcon(Costanti.ICONAFILTRO);

		filtroMenu = new JPopupMenu();
		// Annulla has no listener; picking it just closes the menu.
		filtroMenuAnnulla = new JMenuItem();
		filtroMenuAnnulla.setText("Annulla");
		filtroMenu.add(filtroMenuAnnulla);
		filtroMenuRimuovi = new JMenuItem();
		filtroMenuRimuovi.setText("Rimuovi tutti i filtri");
		filtroMenuRimuovi.addActionListener(new FiltroMenuRimuoviActionListener());
		filtroMenu.add(filtroMenuRimuovi);
		filtroMenu.addSeparator();
		filtroMenuAccertamento = new JCheckBoxMenuItem();
		filtroMenuAccertamento.setText("Filtro");
		filtroMenuAccertamento.addActionListener(new FiltroMenuAccertamentoActionListener());
		filtroMenu.add(filtroMenuAccertamento);
		filtroMenuUltimoPeriodo = new JCheckBoxMenuItem();
		filtroMenuUltimoPeriodo.setText("Filtro");
		filtroMenuUltimoPeriodo.addActionListener(new FiltroMenuUltimoPeriodoActionListener());
		filtroMenu.add(filtroMenuUltimoPeriodo);
		filtroMenuUltimaPrescrizione = new JCheckBoxMenuItem();
		filtroMenuUltimaPrescrizione.setText("Filtro");
		filtroMenuUltimaPrescrizione.addActionListener(new FiltroMenuUltimaPrescrizioneActionListener());
		filtroMenu.add(filtroMenuUltimaPrescrizione);

		ricerca = new JButton();
		ricerca.addActionListener(new RicercaActionListener());
		ricerca.setToolTipText("Ricerca fra gli accertamenti prescritti");
		ricerca.setMnemonic(KeyEvent.VK_I);
		ricerca.setHorizontalTextPosition(SwingConstants.RIGHT);
		ricerca.setHorizontalAlignment(SwingConstants.LEFT);
		ricerca.setFocusable(false);
		ricerca.setText("Ricerca");
		ricerca.setBounds(290, 550, 130, 30);
		getContentPane().add(ricerca);
		ricerca.setIcon(Costanti.ICONARICERCA);

		scheda = new JButton();
		scheda.addActionListener(new SchedaActionListener());
		scheda.setToolTipText("Visualizzare la scheda dell'accertamento selezionato");
		scheda.setMnemonic(KeyEvent.VK_H);
		scheda.setHorizontalTextPosition(SwingConstants.RIGHT);
		scheda.setHorizontalAlignment(SwingConstants.LEFT);
		scheda.setFocusable(false);
		scheda.setText("Scheda");
		scheda.setBounds(290, 585, 130, 30);
		getContentPane().add(scheda);
		scheda.setIcon(Costanti.ICONATESTO);

		scrollPane2 = new JScrollPane();
		scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane2.setBounds(465, 515, 418, 100);
		getContentPane().add(scrollPane2);

		tabellaProblemi = new JTable();
		tabellaProblemi.addKeyListener(new TabellaProblemiKeyListener());
		tabellaProblemi.setDefaultEditor(Object.class, new TabellaProblemiTableCellEditor());
		tabellaProblemi.setDefaultRenderer(Object.class, new TabellaProblemiTableCellRenderer());
		tabellaProblemi.setRowHeight(23);
		tabellaProblemi.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane2.setViewportView(tabellaProblemi);

		// Assigned before the lists and table models are built, because they read getVisita().
		this.visita = visita;

		ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
		// Initial filter ticks come from the doctor's settings; without settings no filter is
		// ticked.
		filtroMenuUltimoPeriodo.setSelected(impostazioneMedico != null && impostazioneMedico.getMesiCaricamentoPrescrizioni() != null);
		filtroMenuUltimaPrescrizione.setSelected(impostazioneMedico != null && impostazioneMedico.isCaricamentoUltimaPrescrizione());

		// Motivation, priority and result lists are filled once here; only the motivation list is
		// rebuilt later.
		ricaricaMotivazione();
		ricaricaPriorita();
		ricaricaRisultatoEsito();

		((JTextField) motivazione.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(255));
		((JTextField) risultatoEsito.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(50));

		// The editable combos deliver key and focus events from their editor component, so the
		// listeners are added there too.
		risultatoEsito.getEditor().getEditorComponent().addKeyListener(new RisultatoEsitoKeyListener());
		risultatoEsito.getEditor().getEditorComponent().addFocusListener(new RisultatoEsitoFocusListener());

		// The problems model must be in place before the first row selection, whose handler casts
		// it.
		tabellaProblemi.setModel(new TabellaProblemiTableModel());

		// Building the model loads the table at once and, through carica, fills pazienteManager.
		tabellaAccertamenti.setModel(new TabellaAccertamentiTableModel());
		// Column 0 is hidden; the other columns get fixed widths.
		tabellaAccertamenti.getColumnModel().getColumn(0).setMinWidth(0);
		tabellaAccertamenti.getColumnModel().getColumn(0).setMaxWidth(0);
		tabellaAccertamenti.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabellaAccertamenti.getColumnModel().getColumn(1).setMinWidth(20);
		tabellaAccertamenti.getColumnModel().getColumn(1).setMaxWidth(20);
		tabellaAccertamenti.getColumnModel().getColumn(1).setPreferredWidth(20);
		tabellaAccertamenti.getColumnModel().getColumn(2).setMinWidth(25);
		tabellaAccertamenti.getColumnModel().getColumn(2).setMaxWidth(25);
		tabellaAccertamenti.getColumnModel().getColumn(2).setPreferredWidth(25);
		tabellaAccertamenti.getColumnModel().getColumn(3).setMinWidth(240);
		tabellaAccertamenti.getColumnModel().getColumn(3).setMaxWidth(240);
		tabellaAccertamenti.getColumnModel().getColumn(3).setPreferredWidth(240);
		tabellaAccertamenti.getColumnModel().getColumn(4).setMinWidth(85);
		tabellaAccertamenti.getColumnModel().getColumn(4).setMaxWidth(85);
		tabellaAccertamenti.getColumnModel().getColumn(4).setPreferredWidth(85);
		tabellaAccertamenti.getColumnModel().getColumn(5).setMinWidth(70);
		tabellaAccertamenti.getColumnModel().getColumn(5).setMaxWidth(70);
		tabellaAccertamenti.getColumnModel().getColumn(5).setPreferredWidth(70);
		tabellaAccertamenti.getColumnModel().getColumn(6).setMinWidth(85);
		tabellaAccertamenti.getColumnModel().getColumn(6).setMaxWidth(85);
		tabellaAccertamenti.getColumnModel().getColumn(6).setPreferredWidth(85);
		tabellaAccertamenti.getColumnModel().getColumn(7).setMinWidth(295);
		tabellaAccertamenti.getColumnModel().getColumn(7).setMaxWidth(295);
		tabellaAccertamenti.getColumnModel().getColumn(7).setPreferredWidth(295);
		tabellaAccertamenti.getColumnModel().getColumn(8).setMinWidth(25);
		tabellaAccertamenti.getColumnModel().getColumn(8).setMaxWidth(25);
		tabellaAccertamenti.getColumnModel().getColumn(8).setPreferredWidth(25);

		tabellaProblemi.getColumnModel().getColumn(0).setMinWidth(0);
		tabellaProblemi.getColumnModel().getColumn(0).setMaxWidth(0);
		tabellaProblemi.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabellaProblemi.getColumnModel().getColumn(1).setMinWidth(20);
		tabellaProblemi.getColumnModel().getColumn(1).setMaxWidth(20);
		tabellaProblemi.getColumnModel().getColumn(1).setPreferredWidth(20);
		tabellaProblemi.getColumnModel().getColumn(2).setMinWidth(380);
		tabellaProblemi.getColumnModel().getColumn(2).setMaxWidth(380);
		tabellaProblemi.getColumnModel().getColumn(2).setPreferredWidth(380);

		((JLabel) tabellaProblemi.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(tabellaProblemi,
				tabellaProblemi.getTableHeader().getColumnModel().getColumn(2).getHeaderValue(), false, false, 0, 2)).setDisplayedMnemonic(KeyEvent.VK_B);

		// Reordering is blocked because code addresses columns by index.
		tabellaAccertamenti.getTableHeader().setReorderingAllowed(false);
		tabellaProblemi.getTableHeader().setReorderingAllowed(false);

		// Selecting row 0 fires the selection listener, which prepares the strip for a new
		// prescription.
		if (tabellaAccertamenti.getRowCount() > 0) {
			tabellaAccertamenti.setRowSelectionInterval(0, 0);
		}

		// Application-wide key hook, so it acts only while isSelected() is true and is removed in
		// dispose.
		awtEventListener = new AWTEventListener() {

			@Override
			public void eventDispatched(AWTEvent event) {

				// The cast holds because the listener is registered only for key events.
				KeyEvent key = (KeyEvent) event;
				if (isSelected() && key.getID() == KeyEvent.KEY_PRESSED) {
					if (key.getKeyCode() == KeyEvent.VK_TAB) {
						// Tab inside the problems table would move between cells, so it is
						// consumed and focus goes through the traversal policy, which sends it to
						// save in either direction.
						if (tabellaProblemi.isFocusOwner()) {
							key.consume();
							if ((key.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
								((JComponent) getFocusTraversalPolicy().getComponentBefore(AccertamentoPrescrizione.this, tabellaProblemi)).requestFocusInWindow();
							} else {
								((JComponent) getFocusTraversalPolicy().getComponentAfter(AccertamentoPrescrizione.this, tabellaProblemi)).requestFocusInWindow();
							}
						}
					} else if ((key.getModifiers() & KeyEvent.ALT_MASK) != 0) {
						// Alt with plus or minus, keypad keys included, expands or collapses the
						// selected group; Alt+B jumps to the problems table when it has rows,
						// matching the mnemonic on its header.
						switch (key.getKeyCode()) {
							case KeyEvent.VK_ADD:
							case KeyEvent.VK_PLUS:
								espansione('E');
								break;
							case KeyEvent.VK_SUBTRACT:
							case KeyEvent.VK_MINUS:
								espansione('C');
								break;
							case KeyEvent.VK_B:
								if (tabellaProblemi.getRowCount() > 0) {
									tabellaProblemi.requestFocusInWindow();
								}
								break;
						}
					} else if (getFocusOwner() != null && !(getFocusOwner() instanceof JComboBox) && !(getFocusOwner().getParent() instanceof JComboBox)) {
						switch (key.getKeyCode()) {
							case KeyEvent.VK_DOWN:
								scorri(true);
								break;
							case KeyEvent.VK_UP:
								scorri(false);
								break;
						}
					}
				}
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
	}

    
    /**
     * Each action saves on its own, so the form never reports unsaved changes and save has nothing
     * to do.
     */
    @Override
    protected boolean isUnsaved() {
        return false;
    }

    @Override
    protected void save() throws Exception {
    }
    
    /**
     * The quick report follows the form: shown again when it becomes active, hidden when it loses
     * activation.
     */
    @Override
    protected void activated() {
        mostraRefertoAccertamentoVeloce();
    }

    /**
     * The panel lives on the desktop, not in the form, so it must be hidden by hand.
     */
    @Override
    protected void deactivated() {
        if (getVisualizzazioneRefertoAccertamento().isVisible()) {
            getVisualizzazioneRefertoAccertamento().setVisible(false);
            Sessione.getDesktop().validate();
        }
    }

    /**
     * Removes the application-wide key hook and the desktop panel before closing.
     */
    @Override
    public void dispose() {
        // rimuove il listener AWT registrato
        Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
        if (visualizzazioneRefertoAccertamento != null) {
            Sessione.getDesktop().remove(visualizzazioneRefertoAccertamento);
            Sessione.getDesktop().repaint();
        }
        super.dispose();
    }
    
    /**
     * Mostra riassuntino accertamento appena compilato
     */
    protected void mostraRefertoAccertamentoVeloce() {
        // Shown only when there is text and the doctor has not switched it off; missing settings
        // count as switched on.
        ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
        if (getVisualizzazioneRefertoAccertamentoTesto().trim().equals("") || (impostazioneMedico != null && !impostazioneMedico.isRefertoEsitoVeloce())) {
            if (getVisualizzazioneRefertoAccertamento().isVisible()) {
                getVisualizzazioneRefertoAccertamento().setVisible(false);
                Sessione.getDesktop().validate();
            }
        } else {
            if (!getVisualizzazioneRefertoAccertamento().isVisible()) {
                getVisualizzazioneRefertoAccertamento().setVisible(true);
                Sessione.getDesktop().validate();
            }
        }
    }
    
    /**
     * Text is one line per detail with a value or result, in the form '- detail : value --
     * result', then after a blank line the names of attached documents prefixed by '# ', then the
     * report text.
     */
    protected void aggiornaVisualizzazioneRefertoAccertamentoTesto() {
        if (getVisualizzazioneRefertoAccertamento().getViewport() != null && getVisualizzazioneRefertoAccertamento().getViewport().getView() != null
                && getVisualizzazioneRefertoAccertamento().getViewport().getView() instanceof JTextComponent) {
            String s = "";
            if (accertamentoPrescrittoEsitoManager != null && accertamentoPrescrittoEsitoManager.getMODEL().getDettagli() != null) {
                for (AccertamentoPrescrittoEsitoDettaglio accertamentoPrescrittoEsitoDettaglio : accertamentoPrescrittoEsitoManager.getMODEL().getDettagli()) {
                    String sDettaglio = UtilitaDouble.format(accertamentoPrescrittoEsitoDettaglio.getValore(), 2);
                    sDettaglio = sDettaglio
                            + (UtilitaString.removeNull(accertamentoPrescrittoEsitoDettaglio.getRisultato()).trim().equals("") ? "" : (sDettaglio.equals("") ? "" : " -- ")
                                    + UtilitaString.removeNull(accertamentoPrescrittoEsitoDettaglio.getRisultato()).trim());
                    if (!sDettaglio.equals("")) {
                        s += "- " + accertamentoPrescrittoEsitoDettaglio.getDettaglio().getDescrizione() + " : " + sDettaglio + "\n";
                    }
                }
            }
            if (accertamentoPrescrittoEsitoManager != null && accertamentoPrescrittoEsitoManager.getMODEL().getDocumenti() != null
                    && !accertamentoPrescrittoEsitoManager.getMODEL().getDocumenti().isEmpty()) {
                s += (s.equals("") ? "" : "\n");
                for (DocumentoAccertamentoPrescrittoEsito documento : accertamentoPrescrittoEsitoManager.getMODEL().getDocumenti()) {
                    s += "# " + documento.getDescrizione() + "\n";
                }
            }
            s += (UtilitaString.removeNull(referto).trim().equals("") ? "" : (s.equals("") ? "" : "\n") + referto.trim());
            ((JTextComponent) getVisualizzazioneRefertoAccertamento().getViewport().getView()).setText(s);
            ((JTextComponent) getVisualizzazioneRefertoAccertamento().getViewport().getView()).setCaretPosition(0);
        }
    }
    
    /**
     * Salva i dettagli del risultato dell'accertamento prescritto
     */
    private void salvaDettagli(List<AccertamentoPrescrittoEsitoDettaglioManager> dettagli) {
        // Stops at the first failing detail and shows one message; earlier details stay saved.
        try {
            for (AccertamentoPrescrittoEsitoDettaglioManager manager : dettagli) {
                manager.salva();
            }
        } catch (Exception ex) {
            MessageBox.ok("Si è verificato un errore nel salvataggio del dettaglio dell'esito dell'accertamento!", "Accertamenti", 0);
        }
    }
    
    private String getVisualizzazioneRefertoAccertamentoTesto() {
        return getVisualizzazioneRefertoAccertamento().getViewport() != null && getVisualizzazioneRefertoAccertamento().getViewport().getView() != null
                && getVisualizzazioneRefertoAccertamento().getViewport().getView() instanceof JTextComponent ? ((JTextComponent) getVisualizzazioneRefertoAccertamento().getViewport().getView()).getText() : "";
    }
    
    /**
     * Created once, at 530 by 150 in the desktop's bottom-right corner computed from the desktop
     * size at that moment.
     */
    private JScrollPane getVisualizzazioneRefertoAccertamento() {
        if (visualizzazioneRefertoAccertamento == null) {
            visualizzazioneRefertoAccertamento = new JScrollPane();
            visualizzazioneRefertoAccertamento.setSize(530, 150);
            visualizzazioneRefertoAccertamento.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            visualizzazioneRefertoAccertamento.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            visualizzazioneRefertoAccertamento.setLocation(new Point(Sessione.getDesktop().getSize().width - visualizzazioneRefertoAccertamento.getSize().width, Sessione.getDesktop().getSize().height
                    - visualizzazioneRefertoAccertamento.getSize().height));
            Sessione.getDesktop().add(visualizzazioneRefertoAccertamento, JLayeredPane.POPUP_LAYER);
            
            final JTextArea testo = new JTextArea();
            testo.setFocusable(false);
            testo.setLineWrap(true);
            testo.setWrapStyleWord(true);
            visualizzazioneRefertoAccertamento.setViewportView(testo);
            
            final JPopupMenu popup = new JPopupMenu();
            popup.setFocusable(false);
            addPopup(testo, popup);
            
            final JMenuItem chiudi = new JMenuItem();
            chiudi.setText("Chiudi");
            popup.add(chiudi);
            chiudi.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    visualizzazioneRefertoAccertamento.setVisible(false);
                }
            });
            
            final JMenuItem disabilita = new JMenuItem();
            disabilita.setText("Non visualizzare");
            popup.add(disabilita);
            disabilita.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // 'Non visualizzare' turns the quick report off in the doctor's settings,
                    // creating settings if none exist; the panel hides only when that save works.
                    ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
                    ImpostazioneMedicoManager impostazioneMedicoManager = impostazioneMedico == null ? new ImpostazioneMedicoManager(Sessione.getMedicoCorrente())
                            : new ImpostazioneMedicoManager(impostazioneMedico);
                    impostazioneMedicoManager.getTO().setRefertoEsitoVeloce(false);
                    try {
                        impostazioneMedicoManager.salva();
                        visualizzazioneRefertoAccertamento.setVisible(false);
                    } catch (Exception ex) {
                    }
                }
            });
        }
        return visualizzazioneRefertoAccertamento;
    }
    
    /**
     * isPopupTrigger is checked on both press and release because the trigger event differs
     * between platforms.
     */
    private void addPopup(Component component, final JPopupMenu popup) {
        component.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    showMenu(e);
                }
            }
            
            @Override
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
    
    /**
     * Restituisce RisultatoAccertamentoPrescrittoEsitoManager
     */
    private RisultatoAccertamentoPrescrittoEsitoManager getRisultatoAccertamentoPrescrittoEsitoManager() {
        // Lazy creation; the same manager is reused for the form's lifetime.
        risultatoAccertamentoPrescrittoEsitoManager = risultatoAccertamentoPrescrittoEsitoManager == null ? new RisultatoAccertamentoPrescrittoEsitoManager() : risultatoAccertamentoPrescrittoEsitoManager;
        return risultatoAccertamentoPrescrittoEsitoManager;
    }
    
    /**
     * Restituisce MotivazioneAccertamentoManager
     */
    private MotivazioneAccertamentoManager getMotivazioneAccertamentoManager() {
        motivazioneAccertamentoManager = motivazioneAccertamentoManager == null ? new MotivazioneAccertamentoManager() : motivazioneAccertamentoManager;
        return motivazioneAccertamentoManager;
    }
    
    /**
     * Restituisce MacroAccertamentoManager
     */
    private MacroAccertamentoManager getMacroAccertamentoManager() {
        macroAccertamentoManager = macroAccertamentoManager == null ? new MacroAccertamentoManager() : macroAccertamentoManager;
        return macroAccertamentoManager;
    }
    
    /**
     * Restituisce PrioritaAccertamentoManager
     */
    private PrioritaAccertamentoManager getPrioritaAccertamentoManager() {
        prioritaAccertamentoManager = prioritaAccertamentoManager == null ? new PrioritaAccertamentoManager() : prioritaAccertamentoManager;
        return prioritaAccertamentoManager;
    }
    
    /**
     * Restituisce il pazienteManager istanziato a partire dal paziente della visita
     */
    protected PazienteManager getPazienteManager() {
        // Bound to the patient of this visit on first use and reused afterwards.
        pazienteManager = pazienteManager == null ? new PazienteManager(getVisita().getPaziente()) : pazienteManager;
        return pazienteManager;
    }
    
    /**
     * Restituisce la visita
     */
    protected Visita getVisita() {
        return visita;
    }
    
    /**
     * Restituisce la visita relativa all'accertamento prescritto
     */
    protected Visita getVisita(RigaPrescritta rigaPrescritta) {
        // The prescription's visit, or the group's visit for a header row; null for row 0.
        return rigaPrescritta == null ? null : rigaPrescritta.accertamentoPrescritto != null ? rigaPrescritta.accertamentoPrescritto.getVisita() : rigaPrescritta.macroAccertamentoPrescritto.getVisita();
    }
    
    /**
     * Restituisce l'accertamento prescritto relativo alla riga prescritta
     */
    protected AccertamentoPrescritto getAccertamentoPrescritto(RigaPrescritta rigaPrescritta) {
        return rigaPrescritta == null ? null : rigaPrescritta.accertamentoPrescritto;
    }
    
    /**
     * Sposta la selezione della tabella di una riga in giu' o in su
     */
    protected void scorri(boolean giu) {
        // Moves the table selection by one row without leaving the strip: an empty selection goes
        // to row 0, and the first or last row stays put at its edge.
        if (tabellaAccertamenti.getRowCount() > 0) {
            Component focusedComponent = getFocusOwner();
            if (tabellaAccertamenti.getSelectedRow() < 0) {
                tabellaAccertamenti.setRowSelectionInterval(0, 0);
            } else if (giu) {
                if (tabellaAccertamenti.getSelectedRow() < tabellaAccertamenti.getRowCount() - 1) {
                    tabellaAccertamenti.setRowSelectionInterval(tabellaAccertamenti.getSelectedRow() + 1, tabellaAccertamenti.getSelectedRow() + 1);
                }
            } else {
                if (tabellaAccertamenti.getSelectedRow() > 0) {
                    tabellaAccertamenti.setRowSelectionInterval(tabellaAccertamenti.getSelectedRow() - 1, tabellaAccertamenti.getSelectedRow() - 1);
                }
            }
            tabellaAccertamenti.scrollRectToVisible(tabellaAccertamenti.getCellRect(tabellaAccertamenti.getSelectedRow(), 0, true));
            // Focus goes back to its previous owner; if reloading the strip made it unfocusable,
            // such as the check field on a saved row, the prescription date or the result date
            // takes it.
            if (focusedComponent.isVisible() && focusedComponent.isFocusable()) {
                focusedComponent.requestFocusInWindow();
            } else {
                if (focusedComponent == accertamento) {
                    if (dataPrescrizione.isFocusable()) {
                        dataPrescrizione.requestFocusInWindow();
                    } else {
                        dataEsito.requestFocusInWindow();
                    }
                } else {
                    dataEsito.requestFocusInWindow();
                }
            }
        }
    }
    
    /**
     * Comprime ('C'), espande ('E') o inverte ('I') la riga selezionata
     */
    protected void espansione(char tipoEspansione) {
        // Acts only on a single selected group header; 'C' collapses, 'E' expands and 'I' inverts.
        if (tabellaAccertamenti.getSelectedRowCount() == 1) {
            RigaPrescritta rigaPrescritta = (RigaPrescritta) tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0);
            // Only group headers have a numero above 0.
            if (rigaPrescritta != null && rigaPrescritta.numero > 0) {
                int rigaSelezionata = tabellaAccertamenti.getSelectedRow();
                switch (tipoEspansione) {
                    case 'C':
                        if (rigaPrescritta.espanso) {
                            rigaPrescritta.espanso = false;
                        } else {
                            // Collapsing a collapsed group, or expanding an expanded one, changes
                            // nothing and returns early.
                            return;
                        }
                        break;
                    case 'E':
                        if (!rigaPrescritta.espanso) {
                            rigaPrescritta.espanso = true;
                        } else {
                            return;
                        }
                        break;
                    case 'I':
                        rigaPrescritta.espanso = !rigaPrescritta.espanso;
                        break;
                    default:
                        break;
                }
                ((TabellaAccertamentiTableModel) tabellaAccertamenti.getModel()).aggiornaVisualizzate();
                // The header keeps its table index because only rows below it change, so the same
                // index selects it again.
                tabellaAccertamenti.setRowSelectionInterval(rigaSelezionata, rigaSelezionata);
                tabellaAccertamenti.scrollRectToVisible(tabellaAccertamenti.getCellRect(rigaSelezionata, 0, true));
            }
        }
    }
    
    /**
     * Reloads the table and picks the next row according to the navigation mode.
     */
    protected void aggiornaAccertamentiPrescritti() {
        int rigaAttuale = tabellaAccertamenti.getSelectedRow();
        ((TabellaAccertamentiTableModel) tabellaAccertamenti.getModel()).aggiorna();
        if (tabellaAccertamenti.getRowCount() > 0) {
            // Check modes go back to the entry row so the next check can be typed.
            if (navigazioneAccertamenti.isSelected() || navigazioneAccertamentiEsiti.isSelected()) {
                tabellaAccertamenti.setRowSelectionInterval(0, 0);
                tabellaAccertamenti.scrollRectToVisible(tabellaAccertamenti.getCellRect(0, 0, true));
                accertamento.requestFocusInWindow();
                
            } else {
                // Results mode walks down the list: after saving row 3 of 10 the selection moves
                // to row 4; after the last row, or with nothing selected, it goes to row 0.
                int rigaNuova = 0;
                if (rigaAttuale < tabellaAccertamenti.getRowCount() - 1) {
                    rigaNuova = rigaAttuale + 1;
                }
                tabellaAccertamenti.setRowSelectionInterval(rigaNuova, rigaNuova);
                tabellaAccertamenti.scrollRectToVisible(tabellaAccertamenti.getCellRect(rigaNuova, 0, true));
                dataEsito.requestFocusInWindow();
            }
        }
    }

    /**
     * Loads the strip from the selection, or clears and locks it, and resets every baseline and
     * permission flag to match.
     */
    protected void aggiornaAccertamentoPrescritto() {
        cambioEsenzione = true;
        // A multiple selection, or a single group header, empties and locks the strip; row 0 or a
        // single prescription loads it.
        if (tabellaAccertamenti.getSelectedRowCount() != 1
                || tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0) != null
                        && getAccertamentoPrescritto((RigaPrescritta) tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(),
                                0)) == null) {
            accertamentoPrescrittoManager = null;
            accertamentoPrescrittoEsitoManager = null;
            accertamentoModel = null;
            laboratorio = null;
            valoreMinimo = null;
            valoreMassimo = null;
            referto = null;
            strutturaErogante = null;
            accertamento.setFocusable(false);
            dataPrescrizione.setFocusable(false);
            dataEsito.setFocusable(false);
            valoreEsito.setFocusable(false);
            esenzione.setVisible(false);
            risultatoEsito.setVisible(false);
            // Turning these flags off before setSafeSelected keeps the boxes from being changed by
            // clicks while the strip is empty.
            suggeritoEnabled = false;
            mutuatoEnabled = false;
            stampareEnabled = false;
            problemiEditable = false;
            esenzioneNonModificabile.setVisible(true);
            risultatoEsitoNonModificabile.setVisible(true);
            accertamento.setText("");
            dataPrescrizione.setValue(null);
            esenzione.setSelectedItem(null);
            dataEsito.setValue(null);
            valoreEsito.setValue((Double) null);
            risultatoEsito.setSelectedItem(null);
            ((SuggeritoButtonModel) suggerito.getModel()).setSafeSelected(false);
            ((MutuatoButtonModel) mutuato.getModel()).setSafeSelected(false);
            ((StampareButtonModel) stampare.getModel()).setSafeSelected(false);
            accertamento.setToolTipText(null);
            aggiornaVisualizzazioneRefertoAccertamentoTesto();
            mostraRefertoAccertamentoVeloce();
            ((TabellaProblemiTableModel) tabellaProblemi.getModel()).aggiorna(false);
        } else {
            accertamento.setText("");
            tabellaAccertamenti.requestFocusInWindow();
            // Motivation and priority are saved so row 0 can keep what the user set for the next
            // entry.
            Object oMotivazione = motivazione.getSelectedItem();
            Object oPriorita = priorita.getSelectedItem();
            dataEsito.setFocusable(true);
            valoreEsito.setFocusable(true);
            risultatoEsito.setVisible(true);
            dataPrescrizione.setFocusable(true);
            esenzione.setVisible(true);
            risultatoEsito.setVisible(true);
            mutuatoEnabled = true;
            stampareEnabled = true;
            suggeritoEnabled = true;
            problemiEditable = true;
            esenzioneNonModificabile.setVisible(false);
            risultatoEsitoNonModificabile.setVisible(false);
            salva.setEnabled(true);
            if (tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0) == null) {
                // Row 0: a new prescription on this visit, no result yet, and only here can the
                // check be typed.
                accertamentoPrescrittoManager = new AccertamentoPrescrittoManager(getVisita());
                accertamentoPrescrittoEsitoManager = null;
                accertamento.setFocusable(true);
            } else {
                accertamentoPrescrittoManager =
                        new AccertamentoPrescrittoManager(getAccertamentoPrescritto((RigaPrescritta) tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(),
                                0)));
                AccertamentoPrescrittoEsito esito =
                        AccertamentoPrescrittoEsitoManager.staticManager.getByAccertamentoPrescritto(accertamentoPrescrittoManager.getMODEL());
                accertamentoPrescrittoEsitoManager = esito == null ? null : new AccertamentoPrescrittoEsitoManager(esito);
                accertamento.setFocusable(false);
            }
            // The exemption list is built for the check, keeping the stored exemption even if it
            // is no longer offered.
            ricaricaEsenzione(accertamentoPrescrittoManager.getTO().getAccertamento(),
                    accertamentoPrescrittoManager.getTO().getEsenzione());
            accertamentoModel = accertamentoPrescrittoManager.getTO().getAccertamento();
            boolean assegnata = false;
            motivazione.setSelectedItem(null);
            for (int i = 0; i < motivazione.getItemCount(); i++) {
                // seleziona la voce il cui testo coincide con la motivazione salvata
                if (motivazione.getItemAt(i) != null && motivazione.getItemAt(i).toString().equals(accertamentoPrescrittoManager.getTO().getMotivazione())) {
                    motivazione.setSelectedItem(motivazione.getItemAt(i));
                    assegnata = true;
                }
            }
            // A motivation matching no item is put in the editor as plain text.
            if (!assegnata) {
                motivazione.setSelectedItem(accertamentoPrescrittoManager.getTO().getMotivazione());
            }
            priorita.setSelectedItem(accertamentoPrescrittoManager.getTO().getPriorita());
            laboratorio = accertamentoPrescrittoEsitoManager == null ? null : accertamentoPrescrittoEsitoManager.getTO().getLaboratorio();
            valoreMinimo = accertamentoPrescrittoEsitoManager == null ? null : accertamentoPrescrittoEsitoManager.getTO().getMinimo();
            valoreMassimo = accertamentoPrescrittoEsitoManager == null ? null : accertamentoPrescrittoEsitoManager.getTO().getMassimo();
            referto = accertamentoPrescrittoEsitoManager == null ? null : accertamentoPrescrittoEsitoManager.getTO().getReferto();
            strutturaErogante = accertamentoPrescrittoManager.getTO().getStrutturaErogante();
            accertamento.setText(accertamentoModel == null ? "" : accertamentoModel.getDescrizione());
            dataPrescrizione.setValue(accertamentoPrescrittoManager.getTO().getDataPrescrizione());
            esenzione.setSelectedIndex(getIndice(accertamentoPrescrittoManager.getTO().getEsenzione()));
            dataEsito.setValue(accertamentoPrescrittoEsitoManager == null ? null : accertamentoPrescrittoEsitoManager.getTO().getData());
            valoreEsito.setValue(accertamentoPrescrittoEsitoManager == null ? null : accertamentoPrescrittoEsitoManager.getTO().getValore());
            risultatoEsito.setSelectedItem(accertamentoPrescrittoEsitoManager == null ? null : accertamentoPrescrittoEsitoManager.getTO().getRisultato());
            ((SuggeritoButtonModel) suggerito.getModel()).setSafeSelected(accertamentoPrescrittoManager.getTO().isSuggerito());
            ((MutuatoButtonModel) mutuato.getModel()).setSafeSelected(accertamentoPrescrittoManager.getTO().isMutuato());
            ((StampareButtonModel) stampare.getModel()).setSafeSelected(accertamentoPrescrittoManager.getTO().isDaStampare());
            accertamento.setToolTipText(accertamentoModel == null ? null : accertamentoModel.getDescrizione());
            accertamento.setCaretPosition(0);
            aggiornaVisualizzazioneRefertoAccertamentoTesto();
            mostraRefertoAccertamentoVeloce();
            if (tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0) == null) {
                // mantiene la motivazione e la priorità in caso di inserimento
                motivazione.setSelectedItem(oMotivazione);
                priorita.setSelectedItem(oPriorita);
            }
            // Baselines for the focus-lost listeners are taken after loading, so loading itself
            // never counts as a user edit.
            sAccertamento = accertamento.getText();
            dDataPrescrizione = dataPrescrizione.getValue();
            dDataEsito = dataEsito.getValue();
            dValoreEsito = valoreEsito.getValue();
            sRisultatoEsito = risultatoEsito.getSelectedItem() == null ? "" : risultatoEsito.getSelectedItem().toString();
            ((TabellaProblemiTableModel) tabellaProblemi.getModel()).aggiorna(false);
            // Locked visits make the related inputs read-only, the prescription part and the
            // result part separately; the save button is disabled only when both are locked.
            boolean accertamentoModificabile = VisitaManager.staticManager.modificabile(accertamentoPrescrittoManager.getTO().getVisita());
            boolean esitoModificabile =
                    accertamentoPrescrittoEsitoManager == null || VisitaManager.staticManager.modificabile(accertamentoPrescrittoEsitoManager.getTO().getVisita());
            if (!accertamentoModificabile) {
                accertamento.setFocusable(false);
                dataPrescrizione.setFocusable(false);
                esenzione.setVisible(false);
                suggeritoEnabled = false;
                mutuatoEnabled = false;
                stampareEnabled = false;
                problemiEditable = false;
                esenzioneNonModificabile.setVisible(true);
            }
            if (!esitoModificabile) {
                dataEsito.setFocusable(false);
                valoreEsito.setFocusable(false);
                risultatoEsito.setVisible(false);
                risultatoEsitoNonModificabile.setVisible(true);
            }
            if (!accertamentoModificabile && !esitoModificabile) {
                salva.setEnabled(false);
            }
        }
        // The first problem is preselected so space can toggle it at once.
        if (tabellaProblemi.getRowCount() > 0) {
            tabellaProblemi.setRowSelectionInterval(0, 0);
        }
        cambioEsenzione = false;
    }

    /**
     * Resolves typed text into one or more checks, each with a facility and default exemption,
     * opening choice dialogs when needed.
     */
    protected List<AccertamentoTrovato> cercaAccertamenti(String testo, boolean completa, boolean soloIniziale) {
        List<AccertamentoTrovato> accertamentiTrovati = null;
        // A facility alias match wins outright and gives a single hit with that facility.
        AccertamentoStrutturaErogante accertamentoStrutturaErogante =
                new AccertamentoStrutturaEroganteManager((Accertamento) null).getByAlias(testo);
        if (accertamentoStrutturaErogante != null) {
            accertamentiTrovati =
                    Collections.singletonList(new AccertamentoTrovato(accertamentoStrutturaErogante.getAccertamento(),
                            accertamentoStrutturaErogante.getStrutturaErogante(),
                            trovaEsenzione(getEsenzioni(accertamentoStrutturaErogante.getAccertamento(), false))));
        } else {
            List<Accertamento> accertamenti = null;
            List<Accertamento> accertamentiAlias = new AccertamentoManager().getByAlias(testo);
            List<Accertamento> accertamentiDescrizione = null;
            // Descriptions are searched when full search is on or no alias matched; soloIniziale
            // limits the match to descriptions starting with the text.
            if (completa || accertamentiAlias == null || accertamentiAlias.isEmpty()) {
                accertamentiDescrizione = new AccertamentoManager().getByDescrizione(testo, soloIniziale);
            }
            // Merged without duplicates, description hits first, then sorted by description
            // ignoring case.
            if (accertamentiDescrizione != null || accertamentiAlias != null) {
                accertamenti = new ArrayList<>();
                if (accertamentiDescrizione != null) {
                    for (Accertamento accertamento : accertamentiDescrizione) {
                        if (!accertamenti.contains(accertamento)) {
                            accertamenti.add(accertamento);
                        }
                    }
                }
                if (accertamentiAlias != null) {
                    for (Accertamento accertamento : accertamentiAlias) {
                        if (!accertamenti.contains(accertamento)) {
                            accertamenti.add(accertamento);
                        }
                    }
                }
            }
            if (accertamenti != null && accertamenti.size() > 0) {
                Collections.sort(accertamenti, new Comparator<Accertamento>() {

                    @Override
                    public int compare(Accertamento primo, Accertamento secondo) {
                        return primo.getDescrizione().compareToIgnoreCase(secondo.getDescrizione());
                    }

                    @Override
                    public boolean equals(Object obj) {
                        return false;
                    }
                });
                // A single check skips the selection dialog but may still ask for a facility.
                if (accertamenti.size() == 1) {
                    accertamentiTrovati = Collections.singletonList(cercaAccertamento(accertamenti.get(0)));
                } else {
                    accertamentiTrovati = selezionaAccertamenti(accertamenti);
                }
            }
        }
        // null, meaning nothing found or the choice cancelled, gives a beep.
        if (accertamentiTrovati == null) {
            Toolkit.getDefaultToolkit().beep();
        }
        return accertamentiTrovati;
    }

    /**
     * Multi-choice dialog; returns null when nothing is chosen, otherwise one resolved hit per
     * chosen check.
     */
    private List<AccertamentoTrovato> selezionaAccertamenti(List<Accertamento> accertamenti) {
        List<AccertamentoTrovato> accertamentiTrovati = null;
        AccertamentoSelezione accertamentoSelezione = new AccertamentoSelezione(accertamenti, true);
        accertamentoSelezione.setVisible(true);
        List<Accertamento> accertamentiSelezionati = accertamentoSelezione.getAccertamenti();
        accertamentoSelezione.dispose();
        if (accertamentiSelezionati != null) {
            accertamentiTrovati = new ArrayList<>();
            for (Accertamento accertamentoSelezionato : accertamentiSelezionati) {
                accertamentiTrovati.add(cercaAccertamento(accertamentoSelezionato));
            }
        }
        return accertamentiTrovati;
    }

    private AccertamentoTrovato cercaAccertamento(Accertamento accertamento) {
        StrutturaErogante strutturaErogante = null;
        // A single facility is taken as it is; several open a choice dialog, which may yield null;
        // none gives null.
        if (accertamento.getStruttureEroganti() != null && accertamento.getStruttureEroganti().size() > 0) {
            if (accertamento.getStruttureEroganti().size() == 1) {
                strutturaErogante = ((AccertamentoStrutturaErogante) accertamento.getStruttureEroganti().get(0)).getStrutturaErogante();
            } else {
                AccertamentoPrescrizioneStrutturaErogante accertamentoPrescrizioneStrutturaErogante =
                        new AccertamentoPrescrizioneStrutturaErogante(accertamento);
                accertamentoPrescrizioneStrutturaErogante.setVisible(true);
                strutturaErogante = accertamentoPrescrizioneStrutturaErogante.getStrutturaErogante();
                accertamentoPrescrizioneStrutturaErogante.dispose();
            }
        }
        return new AccertamentoTrovato(accertamento, strutturaErogante,
                trovaEsenzione(getEsenzioni(accertamento, false)));
    }

    /**
     * One match is returned directly, several open a choice dialog; no match or a cancelled choice
     * beeps and returns null.
     */
    protected MacroAccertamento cercaMacroAccertamento(String testo) {
        List<MacroAccertamento> macroAccertamenti = getMacroAccertamentoManager().getByDescrizione(testo);
        if (macroAccertamenti != null && macroAccertamenti.size() > 0) {
            if (macroAccertamenti.size() == 1) {
                return macroAccertamenti.get(0);
            }
            MacroAccertamentoSelezione macroAccertamentoSelezione = new MacroAccertamentoSelezione(macroAccertamenti);
            macroAccertamentoSelezione.setVisible(true);
            MacroAccertamento macroAccertamentoSelezionato = macroAccertamentoSelezione.getMacroAccertamento();
            macroAccertamentoSelezione.dispose();
            if (macroAccertamentoSelezionato != null) {
                return macroAccertamentoSelezionato;
            }
        }
        Toolkit.getDefaultToolkit().beep();
        return null;
    }

    /**
     * Delegates to EsenzioneChooser and beeps when it finds nothing.
     */
    protected Esenzione cercaEsenzione(String testo) {
        Esenzione esenzione = EsenzioneChooser.cercaEsenzione(testo);
        if (esenzione != null) {
            return esenzione;
        } else {
            Toolkit.getDefaultToolkit().beep();
            return null;
        }
    }

    /**
     * Returns true unless the check is already prescribed in this visit and the user answers no;
     * the comparison is by object identity.
     */
    private boolean controllaPrescrittoInVisita(Accertamento accertamento) {
        if (getVisita().getAccertamentiPrescritti() != null && !getVisita().getAccertamentiPrescritti().isEmpty()) {
            for (AccertamentoPrescritto accertamentoPrescritto : getVisita().getAccertamentiPrescritti()) {
                if (accertamentoPrescritto.getAccertamento() == accertamento) {
                    return MessageBox.siNo("L'accertamento \"" + accertamento.getDescrizione()
                            + "\"\n\u00e8 gi\u00e0 stato prescritto nella visita corrente.\nSi desidera riprescriverlo?", "Accertamenti",
                            2) == 0;
                }
            }
        }
        return true;
    }

    /**
     * Convenience overload for group inserts: may ask for a facility, then uses the visit date and
     * the strip's motivation and priority.
     */
    protected void inserisciAccertamento(Accertamento accertamento, MacroAccertamentoPrescritto macroAccertamentoPrescritto) throws Exception {
        AccertamentoTrovato accertamentoTrovato = cercaAccertamento(accertamento);
        inserisciAccertamento(accertamento, getVisita().getData(), accertamentoTrovato.strutturaErogante1,
                accertamentoTrovato.esenzione1,
                motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString(),
                (PrioritaAccertamento) priorita.getSelectedItem(), macroAccertamentoPrescritto, false, true, true);
    }

    /**
     * Builds, validates and saves one prescription, attaching the active patient problems the
     * check marks as relevant, then marks the pregnancy check done when the exemption maps to one.
     */
    protected void inserisciAccertamento(Accertamento accertamento, Date dataPrescrizione, StrutturaErogante strutturaErogante, Esenzione esenzione, String motivazione, PrioritaAccertamento prioritaAccertamento, MacroAccertamentoPrescritto macroAccertamentoPrescritto, boolean suggerito, boolean mutuato, boolean daStampare) throws Exception
    {
        AccertamentoPrescrittoManager accertamentoPrescrittoManager = new AccertamentoPrescrittoManager(getVisita());
        accertamentoPrescrittoManager.getTO().setAccertamento(accertamento);
        accertamentoPrescrittoManager.getTO().setDataPrescrizione(dataPrescrizione);
        accertamentoPrescrittoManager.getTO().setStrutturaErogante(strutturaErogante);
        accertamentoPrescrittoManager.getTO().setEsenzione(esenzione);
        accertamentoPrescrittoManager.getTO().setMotivazione(motivazione);
        accertamentoPrescrittoManager.getTO().setPriorita(prioritaAccertamento);
        accertamentoPrescrittoManager.getTO().setMacroAccertamento(macroAccertamentoPrescritto);
        accertamentoPrescrittoManager.getTO().setSuggerito(suggerito);
        accertamentoPrescrittoManager.getTO().setMutuato(mutuato);
        accertamentoPrescrittoManager.getTO().setDaStampare(daStampare);

        // The problem is added once for each relevant link between the check and an active patient
        // problem.
        if (getVisita().getPaziente().getProblemi() != null && accertamento.getProblemi() != null)
            for (ProblemaPaziente problemaPaziente : getVisita().getPaziente().getProblemi())
                if (problemaPaziente.attivo())
                    for (ProblemaAccertamento problemaAccertamento : accertamento.getProblemi())
                        if (problemaPaziente.getProblema() == problemaAccertamento.getProblema() && problemaAccertamento.isRilevante())
                        {
                            if (accertamentoPrescrittoManager.getTO().getProblemi() == null)
                                accertamentoPrescrittoManager.getTO().setProblemi(new ArrayList<>());
                            accertamentoPrescrittoManager.getTO().getProblemi().add(problemaPaziente.getProblema());
                        }

        // Validation errors propagate with their own message, which callers show; save errors are
        // wrapped as 'Errore', so callers show just that word.
        accertamentoPrescrittoManager.valida();
        try
        {
            accertamentoPrescrittoManager.salva();
        }
        catch (Exception ex)
        {
            throw new Exception("Errore", ex);
        }
        // The pregnancy update comes after the prescription is saved, so its failure leaves the
        // prescription in place.
        if (esenzione != null)
        {
            AccertamentoGravidanzaManager accertamentoGravidanzaManager = getAccertamentoGravidanzaManager(accertamento, esenzione);
            if (accertamentoGravidanzaManager != null)
            {
                accertamentoGravidanzaManager.getTO().setFatto(true);
                accertamentoGravidanzaManager.valida();
                try
                {
                    accertamentoGravidanzaManager.salva();
                }
                catch (Exception ex)
                {
                    throw new Exception("Errore", ex);
                }
            }
        }
    }

    /**
     * Loads a found check into the strip without saving: new-entry defaults are suggerito off and
     * mutuato and stampare on, and suggerito is locked for checks flagged isRicovero.
     */
    protected void caricaAccertamento(AccertamentoTrovato accertamentoTrovato)
    {
        cambioEsenzione = true;
        ricaricaEsenzione(accertamentoTrovato.accertamento1, null);
        accertamento.setText(accertamentoTrovato.accertamento1.getDescrizione());
        strutturaErogante = accertamentoTrovato.strutturaErogante1;
        esenzione.setSelectedIndex(getIndice(accertamentoTrovato.esenzione1));
        suggerito.setSelected(false);
        mutuato.setSelected(true);
        stampare.setSelected(true);
        suggeritoEnabled = !accertamentoTrovato.accertamento1.isRicovero();
        accertamento.setToolTipText(accertamentoTrovato.accertamento1.getDescrizione());
        accertamento.setCaretPosition(0);
        ((TabellaProblemiTableModel) tabellaProblemi.getModel()).aggiorna(true);
        if (tabellaProblemi.getRowCount() > 0)
            tabellaProblemi.setRowSelectionInterval(0, 0);
        cambioEsenzione = false;
    }

    /**
     * Merges general motivations, the patient's own motivations and the patient's pathologies,
     * dropping any whose text equals an earlier one ignoring case, sorts by text and restores the
     * previous selection or typed text.
     */
    protected void ricaricaMotivazione()
    {
        Object value = motivazione.getSelectedItem();
        List<Object> elencoMotivazioniAccertamento = new ArrayList<Object>();
        List<MotivazioneAccertamento> elencoMotivazioniAccertamentoGenerali = getMotivazioneAccertamentoManager().getElenco();
        if (elencoMotivazioniAccertamentoGenerali != null)
            for (MotivazioneAccertamento motivazioneAccertamento : elencoMotivazioniAccertamentoGenerali)
            {
                boolean esistente = false;
                for (Object object : elencoMotivazioniAccertamento)
                    if (object.toString().equalsIgnoreCase(motivazioneAccertamento.toString()))
                    {
                        esistente = true;
                        break;
                    }
                if (!esistente)
                    elencoMotivazioniAccertamento.add(motivazioneAccertamento);
            }
        if (getVisita().getPaziente().getMotivazioniAccertamento() != null)
            for (MotivazioneAccertamentoPaziente motivazioneAccertamentoPaziente : getVisita().getPaziente().getMotivazioniAccertamento())
            {
                boolean esistente = false;
                for (Object object : elencoMotivazioniAccertamento)
                    if (object.toString().equalsIgnoreCase(motivazioneAccertamentoPaziente.toString()))
                    {
                        esistente = true;
                        break;
                    }
                if (!esistente)
                    elencoMotivazioniAccertamento.add(motivazioneAccertamentoPaziente);
            }
        if (getVisita().getPaziente().getPatologie() != null)
            for (PatologiaPaziente patologiaPaziente : getVisita().getPaziente().getPatologie())
            {
                boolean esistente = false;
                for (Object object : elencoMotivazioniAccertamento)
                    if (object.toString().equalsIgnoreCase(patologiaPaziente.toString()))
                    {
                        esistente = true;
                        break;
                    }
                if (!esistente)
                    elencoMotivazioniAccertamento.add(patologiaPaziente);
            }

        // Ordering ignores case, so items from the three sources interleave alphabetically.
        Collections.sort(elencoMotivazioniAccertamento, new Comparator<Object>()
        {
            @Override
            public int compare(Object arg0, Object arg1)
            {
                return arg0.toString().compareToIgnoreCase(arg1.toString());
            }

            @Override
            public boolean equals(Object obj)
            {
                return false;
            }
        });

        motivazione.setModel(new DefaultComboBoxModel(elencoMotivazioniAccertamento.toArray()));
        motivazione.setSelectedItem(value);
    }

    private void ricaricaPriorita()
    {
        // An empty list replaces a null answer so the combo always gets a model.
        List<PrioritaAccertamento> elencoPrioritaAccertamento = getPrioritaAccertamentoManager().getElenco();
        if (elencoPrioritaAccertamento == null)
            elencoPrioritaAccertamento = new ArrayList<PrioritaAccertamento>();
        priorita.setModel(new DefaultComboBoxModel(elencoPrioritaAccertamento.toArray()));
    }

    private void ricaricaRisultatoEsito()
    {
        // Same fallback to an empty list as for priorities.
        List<RisultatoAccertamentoPrescrittoEsito> elencoRisultatiAccertamentoPrescrittoEsito = getRisultatoAccertamentoPrescrittoEsitoManager().getElenco();
        if (elencoRisultatiAccertamentoPrescrittoEsito == null)
            elencoRisultatiAccertamentoPrescrittoEsito = new ArrayList<RisultatoAccertamentoPrescrittoEsito>();
        risultatoEsito.setModel(new DefaultComboBoxModel(elencoRisultatiAccertamentoPrescrittoEsito.toArray()));
    }

    /**
     * Fills the exemption combo for a check, adding the given exemption when it is not offered so
     * a stored value stays selectable, and sorts by code ignoring case.
     */
    void ricaricaEsenzione(Accertamento accertamento, Esenzione esenzioneModel)
	{
		List<EsenzioneTrovata> esenzioniTrovate = getEsenzioni(accertamento, tutteEsenzioni.isSelected());
		if (esenzioniTrovate == null)
			esenzioniTrovate = new ArrayList<EsenzioneTrovata>();

		if (esenzioneModel != null && !contieneEsenzione(esenzioniTrovate, esenzioneModel))
			esenzioniTrovate.add(new EsenzioneTrovata(esenzioneModel, false, null, false));

		Collections.sort(esenzioniTrovate, new Comparator<EsenzioneTrovata>()
		{
			@Override
			public int compare(EsenzioneTrovata arg0, EsenzioneTrovata arg1)
			{
				return arg0.esenzione1.getCodice().compareToIgnoreCase(arg1.esenzione1.getCodice());
			}

			@Override
			public boolean equals(Object obj)
			{
				return false;
			}
		});

		esenzione.setModel(new DefaultComboBoxModel(esenzioniTrovate.toArray()));
	}

	Esenzione getEsenzione(Object o)
	{
		return o != null && o instanceof EsenzioneTrovata ? ((EsenzioneTrovata) o).esenzione1 : null;
	}

	/**
	 * Returns -1 when the exemption is absent, which leaves the combo with no selection.
	 */
	int getIndice(Esenzione esenzioneModel)
	{
		for (int i = 0; i < esenzione.getItemCount(); i++)
			if (getEsenzione(esenzione.getItemAt(i)) == esenzioneModel)
				return i;
		return -1;
	}

	/**
	 * Identity comparison, so the same exemption reached through different rules is listed once.
	 */
	protected boolean contieneEsenzione(List<EsenzioneTrovata> esenzioniTrovate, Esenzione esenzione)
	{
		for (EsenzioneTrovata esenzioneTrovata : esenzioniTrovate)
			if (esenzioneTrovata.esenzione1 == esenzione)
				return true;
		return false;
	}

	/**
	 * Builds the exemption options for a check in a fixed order of rules; an exemption already
	 * listed is not added again.
	 */
	List<EsenzioneTrovata> getEsenzioni(Accertamento accertamento, boolean tutte)
	{
		Date adesso = new GregorianCalendar().getTime();
		List<EsenzioneTrovata> elencoEsenzioniTrovate = new ArrayList<EsenzioneTrovata>();

		// Exemptions active now; a null answer skips every patient-based rule but still allows the
		// extra entry added under 'tutte'.
		Collection<EsenzionePaziente> esenzioniAttive = new PazienteManager(getVisita().getPaziente()).getEsenzioni(adesso);

		// Rule one: exemptions covering every check, linked and not discretionary.
		if (esenzioniAttive != null)
			for (EsenzionePaziente esenzionePaziente : esenzioniAttive)
				if (esenzionePaziente.getEsenzione().isTotaleAccertamento() && !contieneEsenzione(elencoEsenzioniTrovate, esenzionePaziente.getEsenzione()))
					elencoEsenzioniTrovate.add(new EsenzioneTrovata(esenzionePaziente.getEsenzione(), false, null, true));
		if (esenzioniAttive != null)
		{
			AnamnesiGinecologica anamnesiGinecologica = getPazienteManager().getAnamnesiGinecologica();
			if (anamnesiGinecologica != null && anamnesiGinecologica.getGravidanze() != null)
			{
				// The last pregnancy without an end date counts as the current one.
				Gravidanza gravidanza = null;
				for (Gravidanza gravidanzaIteratore : anamnesiGinecologica.getGravidanze())
				{
					if (gravidanzaIteratore.getDataFine() == null)
						gravidanza = gravidanzaIteratore;
				}
				if (gravidanza != null && gravidanza.getAccertamenti() != null)
				{
					for (AccertamentoGravidanza accertamentoGravidanza : gravidanza.getAccertamenti())
					{
						// Rule two: for pregnancy checks of this check not yet done, the active
						// exemptions whose week falls in the check's pregnancy band.
						if (accertamentoGravidanza.getAccertamento() == accertamento && !accertamentoGravidanza.isFatto())
						{
							for (EsenzionePaziente esenzionePaziente : esenzioniAttive)
								if (esenzionePaziente.getEsenzione().getSettimanaGravidanza() != null && accertamentoGravidanza.getFasciaGravidanza().getSettimane() != null && accertamentoGravidanza.getFasciaGravidanza().getSettimane().contains(esenzionePaziente.getEsenzione().getSettimanaGravidanza()) && !contieneEsenzione(elencoEsenzioniTrovate, esenzionePaziente.getEsenzione()))
									elencoEsenzioniTrovate.add(new EsenzioneTrovata(esenzionePaziente.getEsenzione(), false, null, true));
						}
					}
				}
			}
		}

		// Rule three: exemptions the check itself lists, carrying that link's discretionary flag
		// and message.
		if (esenzioniAttive != null && accertamento != null && accertamento.getEsenzioni() != null)
		{
			for (EsenzionePaziente esenzionePaziente : esenzioniAttive)
				for (EsenzioneAccertamento esenzioneAccertamento : accertamento.getEsenzioni())
					if (esenzioneAccertamento.getEsenzione() == esenzionePaziente.getEsenzione() && !contieneEsenzione(elencoEsenzioniTrovate, esenzionePaziente.getEsenzione()))
						elencoEsenzioniTrovate.add(new EsenzioneTrovata(esenzionePaziente.getEsenzione(), esenzioneAccertamento.isDiscrezionale(), esenzioneAccertamento.getDescrizione(), true));
		}

		if (esenzioniAttive != null)
		{
			for (EsenzionePaziente esenzionePaziente : esenzioniAttive)
			{
				// Rule four: active exemptions allowed at discretion on any check, with their
				// check message.
				if (EsenzionePazienteManager.staticManager.isAttiva(esenzionePaziente, adesso) && esenzionePaziente.getEsenzione().isDiscrezionaleAccertamento() && !contieneEsenzione(elencoEsenzioniTrovate, esenzionePaziente.getEsenzione()))
					elencoEsenzioniTrovate.add(new EsenzioneTrovata(esenzionePaziente.getEsenzione(), true, esenzionePaziente.getEsenzione().getDescrizioneAccertamento(), true));
			}
		}

		// Rule five, only when every exemption is requested: the remaining active ones marked as
		// not linked, plus the fixed EsenzioneConstants.INAIL entry.
		if (tutte)
		{
			if (esenzioniAttive != null)
			{
				for (EsenzionePaziente esenzionePaziente : esenzioniAttive)
				{
					if (!contieneEsenzione(elencoEsenzioniTrovate, esenzionePaziente.getEsenzione()))
						elencoEsenzioniTrovate.add(new EsenzioneTrovata(esenzionePaziente.getEsenzione(), true, "Esenzione non prevista", false));
				}
			}
			if (EsenzioneConstants.INAIL != null && !contieneEsenzione(elencoEsenzioniTrovate, EsenzioneConstants.INAIL))
				elencoEsenzioniTrovate.add(new EsenzioneTrovata(EsenzioneConstants.INAIL, true, null, false));
		}

		// Earlier rules win: an exemption keeps the flags of the rule that first added it.
		return elencoEsenzioniTrovate;
	}

	/**
	 * First linked, non-discretionary option, or null; for options [A linked discretionary, B
	 * linked, C not linked] it returns B.
	 */
	Esenzione trovaEsenzione(List<EsenzioneTrovata> esenzioni)
	{
		for (EsenzioneTrovata esenzioneTrovata : esenzioni)
			if (esenzioneTrovata.associata && !esenzioneTrovata.discrezionale)
				return esenzioneTrovata.esenzione1;
		return null;
	}

	/**
	 * Finds, in an open pregnancy, the check for this exam whose band contains the exemption's
	 * week; exemptions without a week give null.
	 */
	AccertamentoGravidanzaManager getAccertamentoGravidanzaManager(Accertamento accertamento, Esenzione esenzione)
	{
		if (esenzione.getSettimanaGravidanza() != null)
		{
			AnamnesiGinecologica anamnesiGinecologica = getPazienteManager().getAnamnesiGinecologica();
			if (anamnesiGinecologica != null && anamnesiGinecologica.getGravidanze() != null)
			{
				for (Gravidanza gravidanza : anamnesiGinecologica.getGravidanze())
				{
					if (gravidanza.getDataFine() == null && gravidanza.getAccertamenti() != null)
					{
						for (AccertamentoGravidanza accertamentoGravidanza : gravidanza.getAccertamenti())
						{
							if (accertamentoGravidanza.getFasciaGravidanza().getSettimane() != null && accertamentoGravidanza.getFasciaGravidanza().getSettimane().contains(esenzione.getSettimanaGravidanza()) && accertamentoGravidanza.getAccertamento() == accertamento)
								return new AccertamentoGravidanzaManager(accertamentoGravidanza);
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Stores the motivation text as a patient motivation; a validation failure returns without
	 * saving or reloading, a save error is ignored, and the list is then rebuilt.
	 */
	void inserisciMotivazione()
	{
		MotivazioneAccertamentoPazienteManager motivazioneAccertamentoPazienteManager = new MotivazioneAccertamentoPazienteManager(getVisita().getPaziente());
		motivazioneAccertamentoPazienteManager.getTO().setDescrizione(motivazione.getSelectedItem() == null ? null : motivazione.getSelectedItem().toString());
		try
		{
			motivazioneAccertamentoPazienteManager.valida();
		}
		catch (Exception ex)
		{
			return;
		}
		try
		{
			motivazioneAccertamentoPazienteManager.salva();
		}
		catch (Exception ex)
		{}
		ricaricaMotivazione();
	}
}
