/*
 * A Swing form that edits one pregnancy record owned by a GravidanzaManager: a new record tied to
 * a gynaecological anamnesis, or an existing record. Both public constructors chain to the private
 * one, which builds a fixed-position layout. They then bind the manager and call inizializza to
 * copy the model into the fields. save copies the fields back into the manager's TO, validates and
 * stores. On the first save of a new, still open pregnancy it also assigns an exemption to the
 * patient, creates the examinations of every pregnancy band and can prescribe the first block for
 * the visit. isUnsaved compares fields with the model.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AccertamentoGravidanzaManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoManager;
import com.calrafen.mercurio.manager.EsenzioneManager;
import com.calrafen.mercurio.manager.EsenzionePazienteManager;
import com.calrafen.mercurio.manager.FasciaGravidanzaManager;
import com.calrafen.mercurio.manager.GravidanzaManager;
import com.calrafen.mercurio.manager.TipoEsitoGravidanzaManager;
import com.calrafen.mercurio.manager.dirty.EsenzioneConstants;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoGravidanza;
import com.calrafen.mercurio.model.AccertamentoStrutturaErogante;
import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.FasciaGravidanza;
import com.calrafen.mercurio.model.Gravidanza;
import com.calrafen.mercurio.model.TipoEsitoGravidanza;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.GravidanzaTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaInteger;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

/**
 * Frame per la gestione di una gravidanza.
 */
public class GravidanzaGestione extends Form {

	/**
	 * Rebuilds the outcome combo from the manager's list when the reload button is clicked,
	 * keeping the current choice.
	 */
	private class RicaricaEsitoActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			ricaricaTipoEsitoGravidanza();
		}
	}

	/**
	 * Saves and closes the window; if save throws, the window stays open so the user can correct
	 * the data.
	 */
	private class SalvaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				save();
				dispose();
			} catch (Exception ex) {
				// Validation errors from valida arrive with their own message, storage failures
				// with save's generic one; an exception without a message is dropped silently.
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Gravidanza", 0);
				}
			}
		}
	}

	/**
	 * Listener per essere notificato quando la gravidanza è stata salvata.
	 */
	public interface GravidanzaListener extends EventListener {

		public void gravidanzaChanged(AWTEvent event);
	}
	/**
	 * Holds the GravidanzaListeners that fireGravidanzaChanged notifies after the pregnancy is
	 * stored.
	 */
	private EventListenerList gravidanzaListeners;
	/**
	 * Set by each public constructor before inizializza; every field reads and writes its model
	 * and TO through it.
	 */
	private GravidanzaManager gravidanzaManager;
	/**
	 * Created lazily by getTipoEsitoGravidanzaManager and reused for every reload of the outcome
	 * list.
	 */
	private TipoEsitoGravidanzaManager tipoEsitoGravidanzaManager;
	private Visita visita;
	/**
	 * True only for the anamnesis constructor; save clears it on the first successful store so the
	 * follow-up steps run at most once per form.
	 */
	boolean inserimento = false;
	private JButton salva;
	private JLabel labelNota;
	private JTextArea nota;
	private JScrollPane scrollPane;
	private JLabel labelMesiAllattamento;
	private JNumeroTextField mesiAllattamento;
	private JLabel labelSesso;
	private JRadioButton femmina;
	private JRadioButton maschio;
	private JLabel labelEsito;
	private JButton ricaricaEsito;
	private JNullableComboBox esito;
	private JCheckBox incerta;
	private JLabel labelDataFine;
	private JDataTextField dataFine;
	private JLabel labelDataInizio;
	private JDataTextField dataInizio;
	/**
	 * Makes the two sex radio buttons mutually exclusive, so exactly one of them maps to a Sesso
	 * value.
	 */
	private ButtonGroup sessoNeonato = new ButtonGroup();

	/**
	 * Crea un'istanza del dialogo per l'inserimento di una gravidanza.
	 * 
	 * @param visita la visita a cui la gravidanza è correlata
	 * @param anamnesiGinecologica l'anamnesi a cui la nuova gravidanza appartiene
	 */
	public GravidanzaGestione(Visita visita, AnamnesiGinecologica anamnesiGinecologica) {
		// The private constructor must build the widgets first, because inizializza writes
		// straight into them.
		this();

		this.visita = visita;
		this.gravidanzaManager = new GravidanzaManager(anamnesiGinecologica);
		inizializza();
		// Set after inizializza, which does not read it; only save checks it.
		this.inserimento = true;
	}

	/**
	 * Crea un'istanza del dialogo per la gestione di una gravidanza.
	 * 
	 * @param visita la visita a cui la gravidanza è correlata
	 * @param gravidanza la gravidanza da modificare
	 */
	public GravidanzaGestione(Visita visita, Gravidanza gravidanza) {
		this();

		this.visita = visita;
		this.gravidanzaManager = new GravidanzaManager(gravidanza);
		inizializza();
	}

	/**
	 * Crea un'istanza del dialogo per la gestione di una gravidanza.
	 */
	private GravidanzaGestione() {
		super();
		gravidanzaListeners = new EventListenerList();

		setSize(470, 365);
		setTitle("Gravidanza");
		// With a null layout nothing resizes, so every component below needs explicit setBounds
		// coordinates.
		getContentPane().setLayout(null);
		{
			dataInizio = new JDataTextField();
			getContentPane().add(dataInizio);
			dataInizio.setBounds(140, 20, 100, 23);
		}
		{
			labelDataInizio = new JLabel();
			labelDataInizio.setLabelFor(dataInizio);
			getContentPane().add(labelDataInizio);
			labelDataInizio.setText("Data inizio");
			labelDataInizio.setBounds(20, 20, 120, 23);
		}
		{
			dataFine = new JDataTextField();
			getContentPane().add(dataFine);
			dataFine.setBounds(140, 45, 100, 23);
		}
		{
			labelDataFine = new JLabel();
			labelDataFine.setLabelFor(dataFine);
			getContentPane().add(labelDataFine);
			labelDataFine.setText("Data fine");
			labelDataFine.setBounds(20, 45, 120, 23);
		}
		{
			incerta = new JCheckBox();
			incerta.setHorizontalTextPosition(SwingConstants.LEADING);
			incerta.setHorizontalAlignment(SwingConstants.TRAILING);
			incerta.setText("Incerta");
			incerta.setBounds(360, 20, 80, 23);
			getContentPane().add(incerta);
		}
		{
			esito = new JNullableComboBox();
			esito.setBounds(140, 70, 275, 23);
			getContentPane().add(esito);
		}
		{
			ricaricaEsito = new JButton();
			ricaricaEsito.addActionListener(new RicaricaEsitoActionListener());
			ricaricaEsito.setToolTipText("Ricaricare valori");
			ricaricaEsito.setFocusable(false);
			ricaricaEsito.setBounds(417, 70, 23, 23);
			ricaricaEsito.setIcon(Costanti.ICONARICARICA);
			getContentPane().add(ricaricaEsito);
		}
		{
			labelEsito = new JLabel();
			labelEsito.setLabelFor(esito);
			labelEsito.setBounds(20, 70, 120, 23);
			getContentPane().add(labelEsito);
			labelEsito.setText("Esito finale");
		}
		{
			maschio = new JRadioButton();
			getContentPane().add(maschio);
			// Default only; inizializza overwrites it from the model.
			maschio.setSelected(true);
			maschio.setText("Maschio");
			maschio.setBounds(140, 95, 85, 23);
			sessoNeonato.add(maschio);
		}
		{
			femmina = new JRadioButton();
			sessoNeonato.add(femmina);
			femmina.setText("Femmina");
			femmina.setBounds(235, 95, 95, 23);
			getContentPane().add(femmina);
		}
		{
			labelSesso = new JLabel();
			labelSesso.setLabelFor(maschio);
			getContentPane().add(labelSesso);
			labelSesso.setText("Sesso neonato");
			labelSesso.setBounds(20, 95, 120, 23);
		}
		{
			mesiAllattamento = new JNumeroTextField();
			getContentPane().add(mesiAllattamento);
			mesiAllattamento.setHorizontalAlignment(SwingConstants.TRAILING);
			mesiAllattamento.setBounds(140, 120, 100, 23);
		}
		{
			labelMesiAllattamento = new JLabel();
			labelMesiAllattamento.setLabelFor(mesiAllattamento);
			getContentPane().add(labelMesiAllattamento);
			labelMesiAllattamento.setText("Mesi allattamento");
			labelMesiAllattamento.setBounds(20, 120, 120, 23);
		}
		{
			scrollPane = new JScrollPane();
			getContentPane().add(scrollPane);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setBounds(20, 175, 420, 100);
			{
				nota = new JTextArea();
				nota.setLineWrap(true);
				nota.setWrapStyleWord(true);
				// The note field accepts at most 255 characters through its document.
				nota.setDocument(new NumeroMassimoCaratteriDocument(255));
				scrollPane.setViewportView(nota);
			}
		}
		{
			labelNota = new JLabel();
			labelNota.setLabelFor(nota);
			labelNota.setBounds(20, 160, 80, 15);
			getContentPane().add(labelNota);
			labelNota.setText("Note");
		}
		{
			salva = new JButton();
			salva.addActionListener(new SalvaActionListener());
			salva.setToolTipText("Salvare la gravidanza");
			salva.setMnemonic(KeyEvent.VK_S);
			salva.setBounds(166, 290, 130, 30);
			getContentPane().add(salva);
			salva.setText("Salva");
			salva.setIcon(Costanti.ICONASALVA);
		}
	}

	@Override
	protected boolean isUnsaved() {
		// Moves focus from the field being edited to the save button before any value is read.
		salva.requestFocusInWindow();
		// Returns true at the first field that differs from the model; dates are compared without
		// their time part.
		if (!UtilitaDate.equalsWithoutTime(dataInizio.getValue(), gravidanzaManager.getMODEL()
				.getDataInizio())) {
			return true;
		}
		if (!UtilitaDate.equalsWithoutTime(dataFine.getValue(), gravidanzaManager.getMODEL()
				.getDataFine())) {
			return true;
		}
		if (incerta.isSelected() != gravidanzaManager.getMODEL()
				.isIncerta()) {
			return true;
		}
		// An empty months field counts as null, so it matches a model value of null.
		if (!UtilitaInteger.equals(gravidanzaManager.getMODEL()
				.getMesiAllattamento(),
			mesiAllattamento.getValue() == null ? null : mesiAllattamento.getValue()
					.intValue())) {
			return true;
		}
		// A null note in the model is treated as an empty string, so an untouched empty text area
		// does not count as a change.
		if (!(UtilitaString.removeNull(gravidanzaManager.getMODEL()
				.getNota()).equals(nota.getText()))) {
			return true;
		}
		// The selected outcome is compared with the model's by reference (!=), not with equals.
		if (esito.getSelectedItem() != gravidanzaManager.getMODEL()
				.getEsito()) {
			return true;
		}
		// The radio pair always yields MASCHIO or FEMMINA, so a model with no sex set always
		// reports unsaved changes.
		if (gravidanzaManager.getMODEL()
				.getSessoNeonato() != (maschio.isSelected() ? Sesso.MASCHIO
				: Sesso.FEMMINA)) {
			return true;
		}

		return false;
	}

	/**
	 * Salvataggio della gravidanza.
	 * 
	 * @throws Exception in caso di errore
	 */
	@Override
	protected void save() throws Exception {
		salva.requestFocusInWindow();
		// All field values go into the TO first, so valida and salva see the complete edit.
		getTO().setDataInizio(dataInizio.getValue());
		getTO().setDataFine(dataFine.getValue());
		getTO().setIncerta(incerta.isSelected());
		getTO().setMesiAllattamento(mesiAllattamento.getValue() == null ? null
				: mesiAllattamento.getValue()
						.intValue());
		getTO().setNota(nota.getText());
		getTO().setEsito((TipoEsitoGravidanza) esito.getSelectedItem());
		getTO().setSessoNeonato(maschio.isSelected() ? Sesso.MASCHIO
				: Sesso.FEMMINA);
		// valida runs outside the try, so its exception reaches the caller unwrapped and no
		// listener is notified.
		gravidanzaManager.valida();
		// Records that the pregnancy itself was stored, so the catch below can still notify
		// listeners when a later step fails.
		boolean salvata = false;
		try {
			gravidanzaManager.salva();
			salvata = true;
			// The flag is cleared before the follow-up steps, so a retry after one of them fails
			// only saves the pregnancy again.
			if (inserimento) {
				inserimento = false;
				// Exemption and examinations are prepared only for a pregnancy with no end date.
				if (dataFine.getValue() == null) {
					// An uncertain pregnancy keeps this fixed exemption; otherwise it is replaced
					// by the one for the current week.
					Esenzione esenzione = EsenzioneConstants.GRAVIDANZAINCERTA;
					// The week is counted from 1 using integer division: a start 10 days before
					// the visit gives 10 / 7 + 1 = week 2, and days 0 to 6 give week 1.
					Integer settimana = UtilitaDate.daysBetween(
						getTO().getDataInizio(),
						visita.getData()) / 7 + 1;
					if (!getTO().isIncerta()) {
						// The first exemption matching the week is used; with no match esenzione
						// becomes null, nothing is assigned and the prescriptions below carry no
						// exemption.
						List<Esenzione> esenzioni = new EsenzioneManager().getBySettimanaGravidanza(settimana);
						esenzione = esenzioni != null && esenzioni.size() > 0 ? esenzioni.get(0)
								: null;
					}
					if (esenzione != null) {
						try {
							EsenzionePazienteManager esenzionePazienteManager =
									new EsenzionePazienteManager(
											visita.getPaziente());
							esenzionePazienteManager.getTO()
									.setEsenzione(
										esenzione);
							esenzionePazienteManager.salva();
							// Refreshes the session title once the new exemption is stored for the
							// patient.
							Sessione.aggiornaTitolo();
						} catch (Exception ex) {
							// If the assignment fails, the exemption is dropped so later
							// prescriptions do not refer to one the patient lacks.
							esenzione = null;
							MessageBox.ok(
								"Si è verificato un errore nell'assegnazione\ndell'esenzione di gravidanza al paziente!",
								"Gravidanza",
								0);
						}
					}
					// For each band, one pregnancy examination is created for every examination of
					// its macro-examination. Failures are collected into a single flag so the loop
					// goes on and one message covers them all.
					List<FasciaGravidanza> fasceGravidanza =
							new FasciaGravidanzaManager().getElenco();
					if (fasceGravidanza != null) {
						boolean errore = false;
						for (FasciaGravidanza fasciaGravidanza : fasceGravidanza) {
							if (fasciaGravidanza.getMacroAccertamento()
									.getAccertamenti() != null) {
								for (Accertamento accertamento : fasciaGravidanza
										.getMacroAccertamento()
										.getAccertamenti()) {
									try {
										AccertamentoGravidanzaManager accertamentoGravidanzaManager =
												new AccertamentoGravidanzaManager(
														gravidanzaManager.getMODEL());
										accertamentoGravidanzaManager.getTO()
												.setAccertamento(
													accertamento);
										accertamentoGravidanzaManager.getTO()
												.setFasciaGravidanza(
													fasciaGravidanza);
										accertamentoGravidanzaManager.salva();
									} catch (Exception ex) {
										errore = true;
									}
								}
							}
						}
						if (errore) {
							MessageBox.ok(
								"Si è verificato un errore nella preparazione\ndegli accertamenti della gravidanza!",
								"Gravidanza",
								0);
						}
					}
					//prescrizione accertamenti automatici per gravidanza
					List<AccertamentoGravidanza> accertamentiGravidanza =
							new AccertamentoGravidanzaManager(
									gravidanzaManager.getMODEL()).get(
										gravidanzaManager.getMODEL(),
										0);
					// The question is asked only when the query returns examinations; siNo
					// returning 0 is taken as the user's consent.
					if (accertamentiGravidanza != null
							&& accertamentiGravidanza.size() > 0
							&& MessageBox.siNo(
								"Prescrivere gli accertamenti del primo blocco?",
								"Gravidanza",
								3) == 0) {
						// Collects one line per examination that could not be prescribed; an empty
						// string at the end means all succeeded.
						String errore = "";
						for (AccertamentoGravidanza accertamentoGravidanza : accertamentiGravidanza) {
							try {
								// Each prescription belongs to the visit, carries the exemption
								// chosen above (possibly null), is marked mutuato and takes the
								// band description as its reason.
								AccertamentoPrescrittoManager accertamentoPrescrittoManager =
										new AccertamentoPrescrittoManager(
												visita);
								accertamentoPrescrittoManager.getTO()
										.setAccertamento(
											accertamentoGravidanza.getAccertamento());
								accertamentoPrescrittoManager.getTO()
										.setEsenzione(esenzione);
								accertamentoPrescrittoManager.getTO()
										.setMutuato(true);
								// The first provider of the examination is used. A null or empty
								// list leaves it unset.
								accertamentoPrescrittoManager.getTO()
										.setStrutturaErogante(
											accertamentoGravidanza
													.getAccertamento()
													.getStruttureEroganti() == null || accertamentoGravidanza
													.getAccertamento()
													.getStruttureEroganti().isEmpty() ? null
													: ((AccertamentoStrutturaErogante) accertamentoGravidanza
															.getAccertamento()
															.getStruttureEroganti()
															.get(
																0))
															.getStrutturaErogante());
								accertamentoPrescrittoManager.getTO()
										.setMotivazione(
											accertamentoGravidanza
													.getFasciaGravidanza()
													.getDescrizione());
								accertamentoPrescrittoManager.salva();
								// The pregnancy examination is marked done only after its
								// prescription was saved; a failed prescription leaves it not
								// done.
								AccertamentoGravidanzaManager accertamentoGravidanzaManager =
										new AccertamentoGravidanzaManager(
												accertamentoGravidanza);
								accertamentoGravidanzaManager.getTO()
										.setFatto(true);
								accertamentoGravidanzaManager.salva();
							} catch (Exception ex) {
								// The examination is named through its string form; the loop
								// continues with the next one.
								errore += "\n" + " - " + accertamentoGravidanza.getAccertamento();
							}
						}
						if (!errore.equals("")) {
							errore = "Si è verificato un errore nell'inserimento dei seguenti accertamenti:\n" + errore;
							MessageBox.ok(errore,
								"Gravidanza",
								0);
						}
					}
				}
			}
		} catch (Exception ex) {
			// The pregnancy is already stored, so listeners are told before the error is raised.
			if (salvata) {
				fireGravidanzaChanged();
			}
			// Any cause, from the pregnancy save or an unguarded follow-up query, becomes this
			// generic message and the original exception is lost.
			throw new Exception("Si è verificato un errore nel salvataggio della gravidanza!");
		}
		// Listeners are notified once the pregnancy itself has been saved.
		fireGravidanzaChanged();
	}

	/**
	 * Aggiunta di un listener.
	 * 
	 * @param l listener da aggiungere
	 */
	public void addGravidanzaListener(GravidanzaListener l) {
		gravidanzaListeners.add(GravidanzaListener.class, l);
	}

	/**
	 * Rimozione di un listener.
	 * 
	 * @param listener il listener da rimuovere
	 */
	public void removeGravidanzaListener(GravidanzaListener listener) {
		gravidanzaListeners.remove(GravidanzaListener.class, listener);
	}

	/**
	 * Restituisce la gravidanza.
	 * 
	 * @return la gravidanza in gestione
	 */
	private GravidanzaTO getTO() {
		// The TO belongs to the manager, so values set here are what its valida and salva work on.
		return gravidanzaManager.getTO();
	}

	/**
	 * Restituisce un manager per i tipi di esito gravidanza.
	 * 
	 * @return manager per i tipi di esito gravidanza
	 */
	private TipoEsitoGravidanzaManager getTipoEsitoGravidanzaManager() {
		// Creates the manager on first use and returns the same one afterwards.
		this.tipoEsitoGravidanzaManager = this.tipoEsitoGravidanzaManager == null ? new TipoEsitoGravidanzaManager()
				: this.tipoEsitoGravidanzaManager;
		return this.tipoEsitoGravidanzaManager;
	}

	/**
	 * Inizializza i valori del form.
	 */
	private void inizializza() {
		// The combo must be filled before the outcome is selected, otherwise the index lookup
		// below cannot find it.
		ricaricaTipoEsitoGravidanza();
		dataInizio.setValue(getTO().getDataInizio());
		dataFine.setValue(getTO().getDataFine());
		incerta.setSelected(getTO().isIncerta());
		// With no outcome, the first entry is selected; otherwise the model's outcome is looked up
		// with DefaultComboBoxModel.getIndexOf, which matches by equals.
		esito.setSelectedIndex(getTO().getEsito() == null ? 0
				: ((DefaultComboBoxModel) esito.getModel()).getIndexOf(getTO().getEsito()));
		// A missing sex is shown as male, the same default as the constructor.
		maschio.setSelected(getTO().getSessoNeonato() == null
				|| getTO().getSessoNeonato() == Sesso.MASCHIO);
		femmina.setSelected(getTO().getSessoNeonato() != null && getTO().getSessoNeonato() == Sesso.FEMMINA);
		mesiAllattamento.setValue(getTO().getMesiAllattamento());
		nota.setText(getTO().getNota());
		// Puts the caret at the start so a long note is shown from its first line.
		nota.setCaretPosition(0);
	}

	/**
	 * Notifica ai listener che la gravidanza è cambiata.
	 */
	private void fireGravidanzaChanged() {
		// AWTEvent is abstract, so an empty anonymous subclass is made; the id lies beyond the
		// range AWT reserves, and the source is a fresh Object, so listeners get only a signal,
		// not the pregnancy.
		AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
		};
		EventListener[] listeners = gravidanzaListeners.getListeners(GravidanzaListener.class);
		for (int i = 0; i < listeners.length; i++) {
			((GravidanzaListener) listeners[i]).gravidanzaChanged(event);
		}
	}

	/**
	 * Ricarica la lista dei tipi di esito gravidanza.
	 */
	private void ricaricaTipoEsitoGravidanza() {
		// The current selection is kept before the model is replaced and then set again on the new
		// model.
		Object value = esito.getSelectedItem();
		List<TipoEsitoGravidanza> elencoTipiEsitoGravidanza = getTipoEsitoGravidanzaManager().getElenco();
		// A null list from the manager gives an empty combo instead of failing.
		if (elencoTipiEsitoGravidanza == null) {
			elencoTipiEsitoGravidanza = new ArrayList<TipoEsitoGravidanza>();
		}
		esito.setModel(new DefaultComboBoxModel<>(elencoTipiEsitoGravidanza.toArray()));
		esito.setSelectedItem(value);
	}
}
