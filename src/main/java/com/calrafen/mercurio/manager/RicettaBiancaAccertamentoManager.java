/*
 * Turns a visit's prescribed examinations into white prescriptions, prints them and stores them
 * under the visit. getManagers groups the eligible prescriptions by AccertamentoPrescrittoKey,
 * marking each one as printed, and builds one manager per group. Its private constructor copies
 * clinic, patient and settings data into the TO and prepares one element manager per examination.
 * save attaches the prescription to the visit, saves those elements and then the visit, while
 * delete detaches it, deletes its elements and then the row. stampa prints from the TO fields and
 * the model's element list.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.Ambulatorio;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.model.RicettaBiancaAccertamento;
import com.calrafen.mercurio.model.RicettaBiancaAccertamentoElemento;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.RicettaBiancaAccertamentoTO;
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

public class RicettaBiancaAccertamentoManager extends ManagerRW<RicettaBiancaAccertamento, RicettaBiancaAccertamentoTO> {

	/**
	 * Element managers built for a new prescription; null when the manager wraps an existing
	 * record, so save then writes only the prescription and the visit.
	 */
	private final Collection<RicettaBiancaAccertamentoElementoManager> elementi;

	/**
	 * Skips prescriptions that are not marked for printing, are mutuato, or were already printed
	 * (unless ancheGiaStampati). Every kept prescription is flagged stampato and saved at once,
	 * before any report is printed. Example: if A and B share date, motivazione and struttura and
	 * C differs only in motivazione, the result holds [A, B] and [C]. Groups come out in HashMap
	 * order, not in input order.
	 */
	private static ArrayList<ArrayList<AccertamentoPrescritto>> suddividiAccertamentiPrescritti(List<AccertamentoPrescritto> accertamentiPrescritti, boolean ancheGiaStampati) throws Exception {

		HashSet<AccertamentoPrescrittoKey> keys = new HashSet<AccertamentoPrescrittoKey>();
		HashMap<AccertamentoPrescrittoKey, ArrayList<AccertamentoPrescritto>> mapOfLists = new HashMap<AccertamentoPrescrittoKey, ArrayList<AccertamentoPrescritto>>();

		for (AccertamentoPrescritto accertamentoPrescritto : accertamentiPrescritti) {
			if ((!ancheGiaStampati && accertamentoPrescritto.isStampato()) || !accertamentoPrescritto.isDaStampare() || accertamentoPrescritto.isMutuato()) {
				continue;
			}
			AccertamentoPrescrittoKey key = new AccertamentoPrescrittoKey(accertamentoPrescritto);
			ArrayList<AccertamentoPrescritto> tmpList;
			if (keys.add(key)) {
				tmpList = new ArrayList<AccertamentoPrescritto>();
				mapOfLists.put(key, tmpList);
			} else {
				tmpList = mapOfLists.get(key);
			}
			AccertamentoPrescrittoManager accertamentoPrescrittoManager = new AccertamentoPrescrittoManager(accertamentoPrescritto);
			accertamentoPrescrittoManager.getTO().setStampato(true);
			accertamentoPrescrittoManager.salva();
			tmpList.add(accertamentoPrescritto);
		}

		ArrayList<ArrayList<AccertamentoPrescritto>> result = new ArrayList<ArrayList<AccertamentoPrescritto>>();
		result.addAll(mapOfLists.values());
		return result;
	}

	/**
	 * Builds managers only and saves no prescription, though the grouping step has already saved
	 * the printed flag on each grouped examination.
	 */
	public static ArrayList<RicettaBiancaAccertamentoManager> getManagers(Visita visita, MedicoUtente medicoCorrente, boolean ancheGiaStampati) throws Exception {
		ArrayList<RicettaBiancaAccertamentoManager> result = new ArrayList<RicettaBiancaAccertamentoManager>();

		ArrayList<ArrayList<AccertamentoPrescritto>> listOfListsOfAccertamenti = suddividiAccertamentiPrescritti(visita.getAccertamentiPrescritti(), ancheGiaStampati);
		for (ArrayList<AccertamentoPrescritto> accertamenti : listOfListsOfAccertamenti) {
			if (accertamenti != null && accertamenti.size() > 0) {
				result.add(new RicettaBiancaAccertamentoManager(visita, medicoCorrente, accertamenti));
			}
		}

		return result;
	}

	public RicettaBiancaAccertamentoManager(RicettaBiancaAccertamento ricettaBiancaAccertamento) {
		super(RicettaBiancaAccertamento.class, RicettaBiancaAccertamentoTO.class, ricettaBiancaAccertamento);
		elementi = null;
	}

	private RicettaBiancaAccertamentoManager(Visita visita, MedicoUtente medicoCorrente, List<AccertamentoPrescritto> accertamentiPrescritti) {
		super(RicettaBiancaAccertamento.class, RicettaBiancaAccertamentoTO.class);

		RicettaBiancaAccertamentoTO to = getTO();
		to.setVisita(visita);

		// Intestazione and luogo stay unset when the doctor has no clinic, and luogo also stays
		// null when the clinic has no comune.
		Ambulatorio ambulatorio = medicoCorrente.getAmbulatorio();
		if (ambulatorio != null) {
			to.setIntestazione(ambulatorio.getIntestazione());
			Comune comuneAmbulatorio = ambulatorio.getComune();
			to.setLuogo(comuneAmbulatorio == null ? null : comuneAmbulatorio.getDescrizione());
		}

		Paziente paziente = visita.getPaziente();

		String cognome = paziente.getCognome();
		String nome = paziente.getNome();

		PazienteCodiceFiscale pazienteCodiceFiscale = PazienteManager.getCodiceFiscale(paziente);

		// Example: cognome "X" and nome "Y" give "X Y"; a null nome gives "X", and a null cognome
		// gives " Y" with a leading space.
		to.setCognomeNomePaziente((cognome == null ? "" : cognome) + (nome == null ? "" : " " + nome));
		PazienteManager.Domicilio domicilio = new PazienteManager.Domicilio(paziente);
		to.setIndirizzoPaziente(domicilio.indirizzo);
		to.setCapCittaProvinciaPaziente(UtilitaComune.descrizioneCompleta(domicilio.comune));
		to.setCodiceFiscalePaziente(pazienteCodiceFiscale == null ? null : pazienteCodiceFiscale.getCodice());

		ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(medicoCorrente);

		// Barcodes are printed by default when the doctor has no settings record.
		to.setStampaCodiceBarre(impostazioneMedico == null || impostazioneMedico.isStampaCodiciBarreRicetteBianche());

		// The date comes from the first examination of the group, since the whole group shares one
		// date as seen by the key; the visit date is used only for an empty list.
		to.setData(accertamentiPrescritti.isEmpty() ? visita.getData() : accertamentiPrescritti.iterator().next().getDataPrescrizione());

		elementi = new ArrayList<RicettaBiancaAccertamentoElementoManager>();
		for (AccertamentoPrescritto accertamentoPrescritto : accertamentiPrescritti) {
			RicettaBiancaAccertamentoElementoManager elemento = new RicettaBiancaAccertamentoElementoManager(getMODEL());
			elemento.to.setRicettaBiancaAccertamento(getMODEL());
			// Each element stores the value AccertamentoManager.rigaRicetta returns for the
			// examination, with NT codes omitted only when a settings record exists and asks for
			// it.
			elemento.to.setAccertamento(AccertamentoManager.rigaRicetta(accertamentoPrescritto.getAccertamento(), impostazioneMedico != null && impostazioneMedico.isOmettiCodiciNT()));

			elementi.add(elemento);
		}
	}

	@Override
	protected void validate() throws Exception {
		// Delegates to the checks shared by white prescriptions.
		RicettaBiancaManager.valida(getTO());
	}

	@Override
	protected void delete() throws Exception {
		// The visita is read first: removing the row from its list clears its visita.
		final Visita visita = getMODEL().getVisita();
		visita.getRicetteBiancheAccertamento().remove(getMODEL());
		visita.setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(visita);
		// The loop reads index 0 on each pass, so it ends only once each element delete has
		// removed its element from this list.
		if (getMODEL().getAccertamenti() != null) {
			while (!getMODEL().getAccertamenti().isEmpty()) {
				new RicettaBiancaAccertamentoElementoManager(getMODEL().getAccertamenti().get(0)).delete();
			}
		}
		super.delete();
	}

	@Override
	protected void save() throws Exception {
		if (getMODEL().getVisita().getRicetteBiancheAccertamento() == null) {
			getMODEL().getVisita().setRicetteBiancheAccertamento(new ArrayList<RicettaBiancaAccertamento>());
		}
		// A new prescription is only added to the visit's list, without super.save; an existing
		// one goes through super.save. The elements are saved next, each with salvaNoTrasaction,
		// and the visit save ends the sequence.
		if (!getMODEL().getVisita().getRicetteBiancheAccertamento().contains(getMODEL())) {
			getMODEL().getVisita().getRicetteBiancheAccertamento().add(getMODEL());
		} else {
			super.save();
		}
		if (elementi != null) {
			for (RicettaBiancaAccertamentoElementoManager elementoManager : elementi) {
				elementoManager.salvaNoTrasaction();
			}
		}
		getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(getMODEL().getVisita());
	}

	public void stampa(MedicoUtente medicoCorrente) throws Exception {
		try {
			ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(medicoCorrente);
			// Without a settings record the A4 report is used; otherwise A5 is chosen unless the
			// printer setting equals "4", ignoring case.
			boolean onA5 = impostazioneMedico == null ? false : !"4".equalsIgnoreCase(impostazioneMedico.getStampanteRicetteBianche());

			HashMap<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("intestazione", getTO().getIntestazione());
			parameters.put("cognomeNomePaziente", getTO().getCognomeNomePaziente());
			parameters.put("indirizzoPaziente", getTO().getIndirizzoPaziente());
			parameters.put("capCittaProvinciaPaziente", getTO().getCapCittaProvinciaPaziente());
			parameters.put("data", getTO().getData());
			parameters.put("luogo", getTO().getLuogo());
			parameters.put("codiceFiscalePaziente", getTO().getCodiceFiscalePaziente());
			parameters.put("stampaCodiceBarre", getTO().isStampaCodiceBarre());

			// Report rows are the model's element list, while the header values all come from the
			// TO.
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(getMODEL().getAccertamenti());

			UtilitaReport.Report report = onA5 ? UtilitaReport.Report.ricettaBiancaAccertamentoA5Report : UtilitaReport.Report.ricettaBiancaAccertamentoA4Report;
			UtilitaReport.printReport(report, parameters, dataSource, medicoCorrente);
		} catch (Exception e) {
			getLogger().error("stampa(Medico)", e);
			throw e;
		}
	}

	/**
	 * The grouping key: prescriptions with equal dates (compared by UtilitaDate.equals), equal
	 * motivazione and equal struttura erogante land on the same prescription. For motivazione and
	 * struttura, two nulls count as equal.
	 */
	private static class AccertamentoPrescrittoKey {
		private Date data;
		private String motivazione;
		private StrutturaErogante strutturaErogante;

		protected AccertamentoPrescrittoKey(AccertamentoPrescritto accertamentoPrescritto) {
			this.data = UtilitaDate.getDate(accertamentoPrescritto.getDataPrescrizione());
			this.motivazione = accertamentoPrescritto.getMotivazione();
			this.strutturaErogante = accertamentoPrescritto.getStrutturaErogante();
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (object == null) {
				return false;
			}
			if (!(object instanceof AccertamentoPrescrittoKey)) {
				return false;
			}
			AccertamentoPrescrittoKey key = (AccertamentoPrescrittoKey) object;
			if (!UtilitaDate.equals(this.data, key.data)) {
				return false;
			}
			if (this.motivazione == null && key.motivazione != null) {
				return false;
			}
			if (this.motivazione != null && !this.motivazione.equals(key.motivazione)) {
				return false;
			}
			if (this.strutturaErogante == null && key.strutturaErogante != null) {
				return false;
			}
			if (this.strutturaErogante != null && !this.strutturaErogante.equals(key.strutturaErogante)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// XOR of the hashes of the non-null fields, with a null field adding nothing; a key
			// with all three fields null hashes to 0.
			int hash = 0;
			if (this.data != null) {
				hash ^= this.data.hashCode();
			}
			if (this.motivazione != null) {
				hash ^= this.motivazione.hashCode();
			}
			if (this.strutturaErogante != null) {
				hash ^= this.strutturaErogante.hashCode();
			}
			return hash;
		}
	}
}
