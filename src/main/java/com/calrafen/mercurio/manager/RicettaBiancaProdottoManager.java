/*
 * Builds, stores, deletes and prints RicettaBiancaProdotto prescriptions from the products
 * prescribed in a visita. getManagers filters the products, groups them by prescription date and
 * ripetibile flag, marks each one as printed, and cuts every group into chunks of at most
 * prodottiPerRicetta, with one unsaved manager per chunk. That private constructor fills the
 * header TO from the doctor's ambulatorio and settings and from the patient, and prepares one
 * element manager per product. save links the ricetta to its visita, then saves those elements and
 * the visita. delete unlinks it and removes its elements, and stampa sends the header and lines to
 * a JasperReports layout.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Ambulatorio;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.model.Posologia;
import com.calrafen.mercurio.model.Prescrivibilita;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.RicettaBiancaProdotto;
import com.calrafen.mercurio.model.RicettaBiancaProdottoElemento;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.RicettaBiancaProdottoElementoTO;
import com.calrafen.mercurio.to.RicettaBiancaProdottoTO;
import com.calrafen.mercurio.util.UtilitaComune;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaReport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RicettaBiancaProdottoManager extends ManagerRW<RicettaBiancaProdotto, RicettaBiancaProdottoTO> {

	/**
	 * Grouping key for suddividiProdottiPrescritti. Two products share a ricetta when
	 * UtilitaDate.equals holds for their converted prescription dates and their ripetibile flags
	 * match.
	 */
	private static class ProdottoPrescrittoKey {

		private Date data;
		private boolean ripetibile;

		ProdottoPrescrittoKey(ProdottoPrescritto prodottoPrescritto) {
			super();
			this.data = UtilitaDate.getDate(prodottoPrescritto.getDataPrescrizione());
			this.ripetibile = prodottoPrescritto.isRipetibile();
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) return true;
			if (object == null) return false;
			if (!(object instanceof ProdottoPrescrittoKey)) return false;
			ProdottoPrescrittoKey key = (ProdottoPrescrittoKey) object;
			if (!UtilitaDate.equals(this.data, key.data)) return false;
			if (this.ripetibile != key.ripetibile) return false;
			return true;
		}

		/**
		 * XORs the date's hash, skipped when the date is null, with the Boolean hash of the flag.
		 * Keys with the same date but a different ripetibile value therefore get different hashes.
		 */
		@Override
		public int hashCode() {
			int hash = 0;
			if (this.data != null) hash ^= this.data.hashCode();
			hash ^= this.ripetibile ? Boolean.TRUE.hashCode() : Boolean.FALSE.hashCode();
			return hash;
		}

	}

	/**
	 * Maximum products per ricetta; with 1000, a group of 2500 becomes chunks of 1000, 1000 and
	 * 500.
	 */
	private static final int prodottiPerRicetta = 1000;// imposto a 1000

	/**
	 * Skips products that are already stampato (unless ancheGiaStampati is set), not daStampare,
	 * or mutuato. Every product kept is marked stampato and saved straight away, before any
	 * printing, then added to the list for its key. keys.add returns true only the first time a
	 * key appears, which is when that key's list is created. Groups come back in HashMap order,
	 * not input order.
	 */
	private static ArrayList<ArrayList<ProdottoPrescritto>> suddividiProdottiPrescritti(List<ProdottoPrescritto> prodottiPrescritti, boolean ancheGiaStampati) throws Exception {
		HashSet<ProdottoPrescrittoKey> keys = new HashSet<>();
		HashMap<ProdottoPrescrittoKey, ArrayList<ProdottoPrescritto>> mapOfLists = new HashMap<>();
		for (ProdottoPrescritto prodottoPrescritto : prodottiPrescritti) {
			if (!ancheGiaStampati && prodottoPrescritto.isStampato()) {
				continue;
			}
			if (!prodottoPrescritto.isDaStampare()) {
				continue;
			}
			if (prodottoPrescritto.isMutuato()) {
				continue;
			}
			ProdottoPrescrittoKey key = new ProdottoPrescrittoKey(prodottoPrescritto);
			ArrayList<ProdottoPrescritto> tmpList;
			if (keys.add(key)) {
				tmpList = new ArrayList<>();
				mapOfLists.put(key, tmpList);
			} else {
				tmpList = mapOfLists.get(key);
			}
			ProdottoPrescrittoManager prodottoPrescrittoManager = new ProdottoPrescrittoManager(prodottoPrescritto);
			prodottoPrescrittoManager.getTO().setStampato(true);
			prodottoPrescrittoManager.salva();
			tmpList.add(prodottoPrescritto);
		}
		ArrayList<ArrayList<ProdottoPrescritto>> result = new ArrayList<>();
		result.addAll(mapOfLists.values());
		return result;
	}

	public static ArrayList<RicettaBiancaProdottoManager> getManagers(Visita visita, MedicoUtente medicoCorrente, boolean ancheGiaStampati) throws Exception {
		ArrayList<RicettaBiancaProdottoManager> result = new ArrayList<>();
		ArrayList<ArrayList<ProdottoPrescritto>> listOfListsOfProdotti = suddividiProdottiPrescritti(visita.getProdottiPrescritti(), ancheGiaStampati);
		for (ArrayList<ProdottoPrescritto> prodotti : listOfListsOfProdotti) {
			if (prodotti == null || prodotti.size() == 0) {
				continue;
			}
			int i;
			// Emits full chunks while a full one still fits. For 2500 items, i=1000 takes 0–1000
			// and i=2000 takes 1000–2000; the loop stops at i=3000 and the line below takes
			// 2000–2500. With 1000 items or fewer the loop never runs and the whole group becomes
			// one chunk.
			for (i = prodottiPerRicetta; i < prodotti.size(); i += prodottiPerRicetta) {
				result.add(new RicettaBiancaProdottoManager(visita, medicoCorrente, prodotti.subList(i - prodottiPerRicetta, i)));
			}
			result.add(new RicettaBiancaProdottoManager(visita, medicoCorrente, prodotti.subList(i - prodottiPerRicetta, prodotti.size())));
		}
		return result;
	}

	/**
	 * Element managers built by the private constructor and saved along with the ricetta. The
	 * field is null when the manager wraps an existing ricetta, so save then writes no elements.
	 */
	private final Collection<RicettaBiancaProdottoElementoManager> elementi;

	public RicettaBiancaProdottoManager(RicettaBiancaProdotto ricettaBiancaProdotto) {
		super(RicettaBiancaProdotto.class, RicettaBiancaProdottoTO.class, ricettaBiancaProdotto);
		this.elementi = null;
	}

	private RicettaBiancaProdottoManager(Visita visita, MedicoUtente medicoCorrente, List<ProdottoPrescritto> prodottiPrescritti) {
		super(RicettaBiancaProdotto.class, RicettaBiancaProdottoTO.class);

		RicettaBiancaProdottoTO to = getTO();
		to.setVisita(visita);

		Ambulatorio ambulatorio = medicoCorrente.getAmbulatorio();
		if (ambulatorio != null) {
			to.setIntestazione(ambulatorio.getIntestazione());
			Comune comune = ambulatorio.getComune();
			to.setLuogo(comune == null ? null : comune.getDescrizione());
		}

		Paziente paziente = visita.getPaziente();
		PazienteCodiceFiscale pazienteCodiceFiscale = PazienteManager.getCodiceFiscale(paziente);
		to.setCodiceFiscalePaziente(pazienteCodiceFiscale == null ? null : pazienteCodiceFiscale.getCodice());

		ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(medicoCorrente);
		// Bar codes are printed when the doctor has no settings row; otherwise the setting
		// decides.
		to.setStampaCodiceBarre(impostazioneMedico == null || impostazioneMedico.isStampaCodiciBarreRicetteBianche());

		// Dated by the first product, which stands for the whole chunk because all its products
		// share one date key. The visita date is only the fallback for an empty list, which
		// getManagers never passes.
		to.setData(prodottiPrescritti.isEmpty() ? visita.getData() : prodottiPrescritti.iterator().next().getDataPrescrizione());

		boolean datiAnagraficiCompilati = false;
		this.elementi = new ArrayList<>();
		for (ProdottoPrescritto prodottoPrescritto : prodottiPrescritti) {

			boolean isRipetibile = prodottoPrescritto.isRipetibile();

			// Patient details are set once, from the first product; every product in a chunk has
			// the same ripetibile value, so the first one decides for all. They stay null when the
			// patient asks for masking, or when the doctor masks non-repeatable ricette and this
			// one is not repeatable.
			if (!datiAnagraficiCompilati) {
				boolean isOscuraDatiAnagraficiBiancheNonRipetibili = impostazioneMedico != null && impostazioneMedico.isOscuraDatiAnagraficiBiancheNonRipetibili();
				boolean isPazienteOscuraDatiAnagrafici = paziente.isOscuraDatiAnagrafici();
				if ((!isRipetibile && isOscuraDatiAnagraficiBiancheNonRipetibili) || isPazienteOscuraDatiAnagrafici) {
					to.setCognomeNomePaziente(null);
					to.setIndirizzoPaziente(null);
					to.setCapCittaProvinciaPaziente(null);
				} else {
					String cognome = paziente.getCognome();
					String nome = paziente.getNome();
					// Surname, then a space and the name. A surname alone gives just the surname;
					// a name alone gives a leading space before it.
					to.setCognomeNomePaziente((cognome == null ? "" : cognome) + (nome == null ? "" : " " + nome));
					PazienteManager.Domicilio domicilio = new PazienteManager.Domicilio(paziente);
					to.setIndirizzoPaziente(domicilio.indirizzo);
					to.setCapCittaProvinciaPaziente(UtilitaComune.descrizioneCompleta(domicilio.comune));
				}
				datiAnagraficiCompilati = true;
			}

			// Each element's TO points at this manager's model, which
			// RicettaBiancaProdottoElementoManager.save uses to reach the prodotti list.
			RicettaBiancaProdottoElementoManager elemento = new RicettaBiancaProdottoElementoManager(getMODEL());
			RicettaBiancaProdottoElementoTO elementoTO = elemento.getTO();

			Prodotto prodotto = prodottoPrescritto.getProdotto();
			elementoTO.setProdotto(prodotto == null ? null : prodotto.getDescrizione());
			elementoTO.setQuantita(prodottoPrescritto.getQuantita());
			Posologia posologia = prodottoPrescritto.getPosologia();
			elementoTO.setPosologia(posologia == null ? null : posologia.getDescrizione());
			elementoTO.setRipetibile(isRipetibile);

			Prescrivibilita prescrivibilita = prodotto == null ? null : prodotto.getPrescrivibilita();
			// A product with no prescrivibilita gets "Conf. n." as its packaging label.
			elementoTO.setTipoConfezione(prescrivibilita == null ? "Conf. n." : prescrivibilita.getTipoConfezione());
			elementoTO.setNonSostituibile(prodottoPrescritto.isNonSostituibile());
			this.elementi.add(elemento);
		}
	}

	@Override
	protected void validate() throws Exception {
		RicettaBiancaManager.valida(this.getTO());
	}

	@Override
	protected void delete() throws Exception {
		// The visita is read first: removing the row from its list clears its visita.
		final Visita visita = getMODEL().getVisita();
		visita.getRicetteBiancheProdotto().remove(getMODEL());
		visita.setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(visita);

		if (getMODEL().getProdotti() != null) {
			// Each element delete removes that element from getProdotti and saves this ricetta;
			// that removal is what shrinks the list and ends the loop.
			while (!getMODEL().getProdotti().isEmpty()) {
				new RicettaBiancaProdottoElementoManager(getMODEL().getProdotti().get(0)).delete();
			}
		}

		super.delete();
	}

	@Override
	protected void save() throws Exception {
		if (getMODEL().getVisita().getRicetteBiancheProdotto() == null) {
			getMODEL().getVisita().setRicetteBiancheProdotto(new ArrayList<RicettaBiancaProdotto>());
		}
		// A ricetta new to its visita is only added to the visita's list, and the base save is
		// skipped. One that is already linked goes through the base save.
		if (!getMODEL().getVisita().getRicetteBiancheProdotto().contains(getMODEL())) {
			getMODEL().getVisita().getRicetteBiancheProdotto().add(getMODEL());
		} else {
			super.save();
		}

		// Elements are saved after the ricetta is linked, because each element's save adds itself
		// to this model's getProdotti and saves that.
		if (this.elementi != null) {
			for (RicettaBiancaProdottoElementoManager elementoManager : this.elementi) {
				elementoManager.salvaNoTrasaction();
			}
		}

		// The visita's last-modified time is updated and the visita saved on every save, for both
		// new and existing ricette.
		getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(getMODEL().getVisita());
	}

	public void stampa(MedicoUtente medicoCorrente) throws Exception {
		try {
			ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(medicoCorrente);
			// With no settings the A4 layout is used. With settings it is A5 unless the printer
			// setting equals "4", compared ignoring case.
			boolean onA5 = impostazioneMedico == null ? false : !"4".equalsIgnoreCase(impostazioneMedico.getStampanteRicetteBianche());

			HashMap<String, Object> parameters = new HashMap<>();
			parameters.put("intestazione", getTO().getIntestazione());
			parameters.put("cognomeNomePaziente", getTO().getCognomeNomePaziente());
			parameters.put("indirizzoPaziente", getTO().getIndirizzoPaziente());
			parameters.put("capCittaProvinciaPaziente", getTO().getCapCittaProvinciaPaziente());
			parameters.put("data", getTO().getData());
			parameters.put("luogo", getTO().getLuogo());
			parameters.put("codiceFiscalePaziente", getTO().getCodiceFiscalePaziente());
			parameters.put("stampaCodiceBarre", getTO().isStampaCodiceBarre());

			// Report rows come from the model's prodotti list, not from the elementi collection.
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(getMODEL().getProdotti());
			UtilitaReport.Report report = onA5 ? UtilitaReport.Report.ricettaBiancaProdottoA5Report : UtilitaReport.Report.ricettaBiancaProdottoA4Report;
			UtilitaReport.printReport(report, parameters, dataSource, medicoCorrente);
		} catch (Exception e) {
			// Logs and rethrows, so callers still receive the failure.
			getLogger().error("stampa(Medico)", e);
			throw e;
		}
	}

}
