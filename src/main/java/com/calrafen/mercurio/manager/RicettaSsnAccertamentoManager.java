/*
 * Builds and saves the SSN prescription sheets (ricette) that list a visita's prescribed exams,
 * and prints one sheet at a time. getManagers marks each printable prescribed exam as printed. It
 * then groups the exams that share date, exemption, priority, reason, ricovero flag, suggested
 * flag and structure. Each group is packed into as many ricette as its weight and count caps
 * require, all copied from one template built from the visita. Managers built this way keep their
 * element managers in memory until save, which links the ricetta to the visita, saves the elements
 * and then saves the visita.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.manager.dirty.EsenzioneConstants;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.Impostazione;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.PrioritaAccertamento;
import com.calrafen.mercurio.model.RicettaSsnAccertamento;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.RicettaSsnAccertamentoTO;
import com.calrafen.mercurio.to.RicettaSsnTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaReport;
import com.calrafen.mercurio.util.UtilitaReport.Report;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RicettaSsnAccertamentoManager extends ManagerRW<RicettaSsnAccertamento, RicettaSsnAccertamentoTO> {

	/**
	 * Grouping key: exams with equal keys may share a ricetta, because each template field that
	 * suddividiInRicette takes from a group's first exam comes from one of these values.
	 */
	private static class AccertamentoPrescrittoKey {

		private final Date data;

		private final Esenzione esenzione;

		private final PrioritaAccertamento priorita;

		private final String motivazione;

		private final Boolean ricovero;

		private final Boolean suggerito;

		private final StrutturaErogante strutturaErogante;

		AccertamentoPrescrittoKey(AccertamentoPrescritto accertamentoPrescritto) {
			// The date is stored as UtilitaDate.getDate returns it and is compared with
			// UtilitaDate.equals, not with Date.equals.
			this.data = UtilitaDate.getDate(accertamentoPrescritto.getDataPrescrizione());
			this.esenzione = accertamentoPrescritto.getEsenzione();
			this.priorita = accertamentoPrescritto.getPriorita();
			this.motivazione = accertamentoPrescritto.getMotivazione();
			// Boxed so that equals and hashCode can treat the flags like the other fields;
			// getAccertamento() is dereferenced here, so it must not be null.
			this.ricovero = new Boolean(accertamentoPrescritto.getAccertamento().isRicovero());
			this.suggerito = new Boolean(accertamentoPrescritto.isSuggerito());
			this.strutturaErogante = accertamentoPrescritto.getStrutturaErogante();
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}

			if (!(object instanceof AccertamentoPrescrittoKey)) {
				return false;
			}

			AccertamentoPrescrittoKey key = (AccertamentoPrescrittoKey) object;

			if (!UtilitaDate.equals(this.data, key.data)) {
				return false;
			}
			if ((this.esenzione == null) && (key.esenzione != null)) {
				return false;
			}
			if ((this.esenzione != null) && (!this.esenzione.equals(key.esenzione))) {
				return false;
			}
			if ((this.priorita == null) && (key.priorita != null)) {
				return false;
			}
			if ((this.priorita != null) && (!this.priorita.equals(key.priorita))) {
				return false;
			}

			if ((this.motivazione == null) && (key.motivazione != null)) {
				return false;
			}
			if ((this.motivazione != null) && (!this.motivazione.equals(key.motivazione))) {
				return false;
			}

			if ((this.ricovero == null) && (key.ricovero != null)) {
				return false;
			}
			if ((this.ricovero != null) && (!this.ricovero.equals(key.ricovero))) {
				return false;
			}

			if ((this.suggerito == null) && (key.suggerito != null)) {
				return false;
			}
			if ((this.suggerito != null) && (!this.suggerito.equals(key.suggerito))) {
				return false;
			}

			if ((this.strutturaErogante == null) && (key.strutturaErogante != null)) {
				return false;
			}
			if ((this.strutturaErogante != null) && (!this.strutturaErogante.equals(key.strutturaErogante))) {
				return false;
			}

			return true;
		}

		@Override
		public int hashCode() {
			int hash = 0;

			if (this.data != null) {
				hash ^= this.data.hashCode();
			}
			if (this.esenzione != null) {
				hash ^= this.esenzione.hashCode();
			}
			if (this.priorita != null) {
				hash ^= this.priorita.hashCode();
			}
			if (this.motivazione != null) {
				hash ^= this.motivazione.hashCode();
			}
			if (this.ricovero != null) {
				hash ^= this.ricovero.hashCode();
			}
			if (this.suggerito != null) {
				hash ^= this.suggerito.hashCode();
			}
			if (this.strutturaErogante != null) {
				hash ^= this.strutturaErogante.hashCode();
			}

			return hash;
		}

	}

	/**
	 * Puts heavier exams first and, among equal weights, more expensive ones first; a missing
	 * accertamento, peso or prezzo counts as weight 1 and price 0. Example: weights 3 and 1 give
	 * -1, so the weight-3 exam comes first; two weight-2 exams priced 40 and 25 put the 40 first.
	 */
	protected static class AccertamentoComparator implements Comparator<AccertamentoPrescritto> {

		@Override
		public int compare(AccertamentoPrescritto accertamentoPrescritto0, AccertamentoPrescritto accertamentoPrescritto1) {
			// Shortcut for equal objects; any other pair with the same weight and price also
			// yields 0.
			if (accertamentoPrescritto0.equals(accertamentoPrescritto1)) {
				return 0;
			}

			Accertamento accertamento0 = accertamentoPrescritto0.getAccertamento();
			Accertamento accertamento1 = accertamentoPrescritto1.getAccertamento();

			int peso0 = accertamento0 != null && accertamento0.getPeso() != null ? accertamento0.getPeso().intValue() : defaultPeso;
			int peso1 = accertamento1 != null && accertamento1.getPeso() != null ? accertamento1.getPeso().intValue() : defaultPeso;

			if (peso0 > peso1) {
				return -1;
			} else if (peso0 < peso1) {
				return 1;
			}

			double prezzo0 = accertamento0 != null && accertamento0.getPrezzo() != null ? accertamento0.getPrezzo().doubleValue() : defaultPrezzo;
			double prezzo1 = accertamento1 != null && accertamento1.getPrezzo() != null ? accertamento1.getPrezzo().doubleValue() : defaultPrezzo;

			if (prezzo0 > prezzo1) {
				return -1;
			} else if (prezzo0 < prezzo1) {
				return 1;
			} else {
				return 0;
			}
		}

	}

	/**
	 * Weight assumed for an exam with no peso, both when sorting and when packing.
	 */
	private static final int defaultPeso = 1;

	/**
	 * Price assumed for an exam with no prezzo, so it sorts after any exam of the same weight with
	 * a positive price.
	 */
	private static final double defaultPrezzo = 0;

	/**
	 * Maximum total weight of the exams on one ricetta; the total reached is also written as
	 * numeroDiConfezioni.
	 */
	private static final int pesiPerRicetta = 8;

	/**
	 * Maximum number of exams on one ricetta when the group is not a ricovero.
	 */
	private static final int defaultAccertamentiPerRicetta = 8;

	/**
	 * Maximum number of exams on one ricetta for a ricovero group; it is checked both when packing
	 * and in validate.
	 */
	private static final int defaultRicoveriPerRicetta = 1;

	/**
	 * Keeps only the exams that are to be printed, mutuato and, unless ancheGiaStampati is true,
	 * not yet printed, and groups them by AccertamentoPrescrittoKey. The order of the groups
	 * follows HashMap iteration, not the input order; empty input gives an empty list.
	 */
	private static ArrayList<ArrayList<AccertamentoPrescritto>> suddividiAccertamentiPrescritti(List<AccertamentoPrescritto> accertamentiPrescritti, boolean ancheGiaStampati)
			throws Exception {

		HashSet<AccertamentoPrescrittoKey> keys = new HashSet<AccertamentoPrescrittoKey>();
		HashMap<AccertamentoPrescrittoKey, ArrayList<AccertamentoPrescritto>> mapOfLists = new HashMap<AccertamentoPrescrittoKey, ArrayList<AccertamentoPrescritto>>();

		for (AccertamentoPrescritto accertamentoPrescritto : accertamentiPrescritti) {
			if ((ancheGiaStampati || !accertamentoPrescritto.isStampato()) && accertamentoPrescritto.isDaStampare() && accertamentoPrescritto.isMutuato()) {
				// posso includere questo accertamento nella stampa

				AccertamentoPrescrittoKey key = new AccertamentoPrescrittoKey(accertamentoPrescritto);
				ArrayList<AccertamentoPrescritto> tmpList;

				// keys.add returns false for a key already seen, and in that case the list already
				// in the map is reused.
				if (keys.add(key)) {
					tmpList = new ArrayList<AccertamentoPrescritto>();
					mapOfLists.put(key, tmpList);
				} else {
					tmpList = mapOfLists.get(key);
				}

				{
					// Each included exam is flagged as printed and saved at once, during grouping,
					// before any ricetta exists or is printed.
					AccertamentoPrescrittoManager accertamentoPrescrittoManager = new AccertamentoPrescrittoManager(accertamentoPrescritto);
					accertamentoPrescrittoManager.getTO().setStampato(true);
					accertamentoPrescrittoManager.salva();
				}

				tmpList.add(accertamentoPrescritto);
			}
		}

		ArrayList<ArrayList<AccertamentoPrescritto>> result = new ArrayList<ArrayList<AccertamentoPrescritto>>();
		result.addAll(mapOfLists.values());

		return result;
	}

	/**
	 * Packs one group into ricette. The template takes the group's shared values from its first
	 * exam, the exams are sorted by AccertamentoComparator, and each ricetta takes, in that order,
	 * every exam whose weight still fits. The template fields it overwrites are restored at the
	 * end because getManagers reuses the template for every group. Null or empty input gives no
	 * ricette and leaves the template untouched.
	 */
	private static ArrayList<RicettaSsnAccertamentoManager> suddividiInRicette(RicettaSsnTO ricettaTemplate, List<AccertamentoPrescritto> accertamentiPrescritti, Visita visita, boolean omettiCodiciNT)
			throws SecurityException, IllegalArgumentException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {

		if (accertamentiPrescritti == null || accertamentiPrescritti.isEmpty()) {
			return new ArrayList<RicettaSsnAccertamentoManager>();
		}

		ListIterator<AccertamentoPrescritto> tmpIt = accertamentiPrescritti.listIterator();
		AccertamentoPrescritto unAccertamento = tmpIt.next();

		Date oldData = ricettaTemplate.getData();
		// Taken from the first exam only; this works because every exam in a group shares this
		// value through the key.
		ricettaTemplate.setData(unAccertamento.getDataPrescrizione());

		String oldCodiceEsenzione = ricettaTemplate.getCodiceEsenzione();
		boolean oldRedditoToSign = ricettaTemplate.getRedditoToSign();
		Esenzione esenzione = unAccertamento.getEsenzione();

		ricettaTemplate.setCodiceEsenzione((esenzione == null) ? null : esenzione.getCodice());
		ricettaTemplate.setRedditoToSign(EsenzioneConstants.REDDITO.contains(esenzione));

		String oldPriorita = ricettaTemplate.getPrioritaDellaPrestazione();
		PrioritaAccertamento priorita = unAccertamento.getPriorita();
		ricettaTemplate.setPrioritaDellaPrestazione((priorita == null) ? null : priorita.getCodice());

		String oldMotivoPrescrizioni = ricettaTemplate.getMotivoPrescrizioni();
		ricettaTemplate.setMotivoPrescrizioni(unAccertamento.getMotivazione());

		boolean oldRicoveroToSign = ricettaTemplate.getRicoveroToSign();
		ricettaTemplate.setRicoveroToSign(unAccertamento.getAccertamento().isRicovero());

		boolean oldSuggerimentoToSign = ricettaTemplate.getSuggerimentoToSign();
		ricettaTemplate.setSuggerimentoToSign(unAccertamento.isSuggerito());

		ArrayList<AccertamentoPrescritto> sacchetto = new ArrayList<AccertamentoPrescritto>();
		// A copy is sorted and drained, so the caller's list is not changed.
		sacchetto.addAll(accertamentiPrescritti);
		Collections.sort(sacchetto, new AccertamentoComparator());

		ArrayList<RicettaSsnAccertamentoManager> ricetteAccertamentiSsn = new ArrayList<RicettaSsnAccertamentoManager>();

		// A ricovero group allows 1 exam per ricetta; any other group allows 8.
		int accertamentiPerRicetta = ((ricettaTemplate.getRicoveroToSign()) ? defaultRicoveriPerRicetta : defaultAccertamentiPerRicetta);

		while (sacchetto.size() > 0) {
			RicettaSsnAccertamentoManager ricettaSsnAccertamentoManager = new RicettaSsnAccertamentoManager(visita);
			// Every ricetta starts as a copy of the adjusted template before its elements are
			// added.
			ManagerRO.to2To(RicettaSsnTO.class, RicettaSsnTO.class, ricettaTemplate, ricettaSsnAccertamentoManager.getTO());
			ricetteAccertamentiSsn.add(ricettaSsnAccertamentoManager);

			int pesiInRicettaCorrente = 0;

			// Stops at total weight 8, at the item cap, or at the end of the remaining exams;
			// exams that do not fit are skipped and stay for the next ricetta. Example with
			// weights 5, 4, 3, 1: the first ricetta takes 5, skips 4 (only 3 left), takes 3 for a
			// total of 8; the second takes 4 and 1 for a total of 5.
			for (ListIterator<AccertamentoPrescritto> it = sacchetto.listIterator(); pesiInRicettaCorrente < pesiPerRicetta && ricettaSsnAccertamentoManager.elementi.size() < accertamentiPerRicetta
					&& it.hasNext();) {
				AccertamentoPrescritto accertamentoPrescritto = it.next();
				Accertamento accertamento = accertamentoPrescritto.getAccertamento();

				int pesoAccertamento = accertamento.getPeso() != null ? accertamento.getPeso().intValue() : defaultPeso;

				if (pesoAccertamento <= (pesiPerRicetta - pesiInRicettaCorrente)) {
					it.remove();

					// The new element manager is added to elementi, and that growth is what the
					// loop condition's size check sees.
					RicettaSsnAccertamentoElementoManager elementoManager = ricettaSsnAccertamentoManager.newRicettaSsnAccertamentoElementoManager();
					elementoManager.getTO().setAccertamento(accertamentoPrescritto);
					elementoManager.getTO().setRiga(AccertamentoManager.rigaRicetta(accertamento, omettiCodiciNT));

					pesiInRicettaCorrente += pesoAccertamento;
				}
			}

			// The total weight as text, e.g. "8" for the first ricetta in the example above.
			ricettaSsnAccertamentoManager.getTO().setNumeroDiConfezioni("" + pesiInRicettaCorrente);

			// An empty ricetta means no remaining exam fits even in an empty sheet (weight above
			// 8). It is dropped and the remaining exams are discarded, which ends the loop.
			if (ricettaSsnAccertamentoManager.elementi.isEmpty()) {
				ricetteAccertamentiSsn.remove(ricettaSsnAccertamentoManager);
				sacchetto.clear();
			}
		}

		ricettaTemplate.setData(oldData);
		ricettaTemplate.setCodiceEsenzione(oldCodiceEsenzione);
		ricettaTemplate.setRedditoToSign(oldRedditoToSign);
		ricettaTemplate.setPrioritaDellaPrestazione(oldPriorita);
		ricettaTemplate.setMotivoPrescrizioni(oldMotivoPrescrizioni);
		ricettaTemplate.setRicoveroToSign(oldRicoveroToSign);
		ricettaTemplate.setSuggerimentoToSign(oldSuggerimentoToSign);

		return ricetteAccertamentiSsn;
	}

	private static void prepareTemplateFields(RicettaSsnAccertamentoTO ricettaTemplate, Visita visita) {
		RicettaSsnManager.prepareTemplateFields(ricettaTemplate, visita);
	}

	/**
	 * Nothing returned has been saved yet, but every included prescribed exam is already saved as
	 * printed by the grouping step.
	 */
	public static ArrayList<RicettaSsnAccertamentoManager> getManagers(Visita visita, boolean ancheGiaStampati, boolean omettiCodiciNT) throws Exception {

		ArrayList<RicettaSsnAccertamentoManager> result = new ArrayList<RicettaSsnAccertamentoManager>();

		RicettaSsnAccertamentoTO ricettaTemplate = new RicettaSsnAccertamentoTO();
		prepareTemplateFields(ricettaTemplate, visita);

		ArrayList<ArrayList<AccertamentoPrescritto>> listOfListsOfAccertamenti = suddividiAccertamentiPrescritti(visita.getAccertamentiPrescritti(), ancheGiaStampati);
		for (ArrayList<AccertamentoPrescritto> list : listOfListsOfAccertamenti) {
			result.addAll(suddividiInRicette(ricettaTemplate, list, visita, omettiCodiciNT));
		}

		return result;
	}

	/**
	 * Element managers of a ricetta built here. It is null for a manager wrapping a stored
	 * ricetta, and then validate reads the model's elements and save skips element saving.
	 */
	private final List<RicettaSsnAccertamentoElementoManager> elementi;

	public RicettaSsnAccertamentoManager(RicettaSsnAccertamento ricettaSsnAccertamento) {
		super(RicettaSsnAccertamento.class, RicettaSsnAccertamentoTO.class, ricettaSsnAccertamento);

		this.elementi = null;
	}

	/**
	 * A new ricetta for a visita, starting with an empty in-memory list of elements.
	 */
	public RicettaSsnAccertamentoManager(Visita visita) {
		super(RicettaSsnAccertamento.class, RicettaSsnAccertamentoTO.class);

		getTO().setVisita(visita);

		this.elementi = new ArrayList<RicettaSsnAccertamentoElementoManager>();
	}

	@Override
	protected void validate() throws Exception {
		RicettaSsnManager.valida(getTO());

		if (getTO().getVisita() == null) {
			throw new Exception("Visita obbligatoria");
		}

		if (getTO().getData() == null) {
			throw new Exception("Data obbligatoria");
		}

		if ((this.elementi == null) ? (getMODEL().getElementi() == null || getMODEL().getElementi().isEmpty()) : this.elementi.isEmpty()) {
			throw new Exception("Almeno un accertamento obbligatorio");
		}

		int elementiPerRicetta = ((getMODEL().getRicoveroToSign()) ? defaultRicoveriPerRicetta : defaultAccertamentiPerRicetta);
		// When elementi is null, the check above has already thrown if the model's list were null
		// or empty, so size() here is never called on null.
		if ((this.elementi == null) ? (getMODEL().getElementi().size() > elementiPerRicetta) : (this.elementi.size() > elementiPerRicetta)) {
			throw new Exception("Ammesso/i massimo " + elementiPerRicetta + " " + ((getMODEL().getRicoveroToSign()) ? "ricovero/i" : "accertamento/i") + " per ricetta");
		}

		if (this.elementi != null) {
			for (RicettaSsnAccertamentoElementoManager elementoManager : this.elementi) {
				elementoManager.valida();
			}
		}
	}

	@Override
	protected void delete() throws Exception {
		if (getMODEL().getVisita().getRicetteSsnAccertamento() != null) {
			// The visita is read first: removing the row from its list clears its visita.
			final Visita visita = getMODEL().getVisita();
			visita.getRicetteSsnAccertamento().remove(getMODEL());
			visita.setDataUltimaModifica(new GregorianCalendar().getTime());
			Services.visitaService.save(visita);
		}

		if (getMODEL().getElementi() != null) {
			// Always deletes index 0, so the loop ends only if each element delete takes its
			// element out of getElementi.
			while (!getMODEL().getElementi().isEmpty()) {
				new RicettaSsnAccertamentoElementoManager(getMODEL().getElementi().get(0)).delete();
			}
		}

		super.delete();
	}

	@Override
	protected void save() throws Exception {
		if (getMODEL().getVisita().getRicetteSsnAccertamento() == null) {
			getMODEL().getVisita().setRicetteSsnAccertamento(new ArrayList<RicettaSsnAccertamento>());
		}

		if (!getMODEL().getVisita().getRicetteSsnAccertamento().contains(getMODEL())) {
			getMODEL().getVisita().getRicetteSsnAccertamento().add(getMODEL());
		} else {
			super.save();
		}

		if (this.elementi != null) {
			for (RicettaSsnAccertamentoElementoManager elementoManager : this.elementi) {
				elementoManager.salvaNoTrasaction();
			}
		}

		getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(getMODEL().getVisita());
	}

	/**
	 * The element is bound to this ricetta's model and is recorded in elementi only for a ricetta
	 * built in memory.
	 */
	private RicettaSsnAccertamentoElementoManager newRicettaSsnAccertamentoElementoManager() {
		RicettaSsnAccertamentoElementoManager result = new RicettaSsnAccertamentoElementoManager(getMODEL());

		if (this.elementi != null) {
			this.elementi.add(result);
		}

		return result;
	}

	public void stampa(MedicoUtente medicoCorrente, Impostazione impostazione) throws Exception {
		try {
			HashMap<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("timbroEFirmaDelMedico", medicoCorrente.provideImmagineTimbroImage());

			// The anagrafiche are compared by reference. Outside group practice, a mismatch adds a
			// substitution line naming the patient's doctor, with "Dr." as the title when that
			// doctor has no MedicoUtente.
			if (!impostazione.isMedicinaDiGruppo() && medicoCorrente.getAnagraficaMedico() != getMODEL().getVisita().getPaziente().getMedico()) {
				MedicoUtente sostituito = MedicoUtenteManager.getByAnagraficaMedico(getMODEL().getVisita().getPaziente().getMedico());
				String titolo = (sostituito == null) ? "Dr." : sostituito.getTitolo();
				parameters.put("sostituzione", "in sostituzione del " + titolo + " "
						+ getMODEL().getVisita().getPaziente().getMedico().getCognome() + " "
						+ getMODEL().getVisita().getPaziente().getMedico().getNome());
			}

			ArrayList<RicettaSsnAccertamento> ricette = new ArrayList<RicettaSsnAccertamento>(1);
			ricette.add(getMODEL());
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(ricette);

			// More than 4 elements select the full report; 4 or fewer, or none, select the short
			// one. Example: 5 exams give ricettaSsnAccertamentoReport.
			Report report = ((getMODEL().getElementi() != null && getMODEL().getElementi().size() > 4) ? Report.ricettaSsnAccertamentoReport : Report.ricettaSsnAccertamentoShortReport);

			UtilitaReport.printReport(report, parameters, dataSource, medicoCorrente);
		} catch (Exception e) {
			getLogger().error("stampa(MedicoUtente,Impostazione)", e);
			throw e;
		}
	}

}
