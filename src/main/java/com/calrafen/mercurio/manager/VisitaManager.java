/*
 * Handles the stored life of a patient visit: saving, deleting with its child records, importing a
 * visit over a stored one, ordering visits for export, and building a day-by-day report. A new
 * visit is saved by adding it to its patient's visit list and saving the patient; a visit already
 * in that list goes through the inherited save. Import resolves the incoming visit's prescribed
 * tests, then either creates a record or clones the incoming data onto the matching stored visit
 * inside one transaction. Export orders visits with a directed graph of test-outcome references.
 * Reports group visits by day and then by patient before handing them to JasperReports.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.CertificatoInps;
import com.calrafen.mercurio.model.CertificatoLiberoEmesso;
import com.calrafen.mercurio.model.CertificatoSsnEmesso;
import com.calrafen.mercurio.model.CirconferenzaAddominale;
import com.calrafen.mercurio.model.Counselling;
import com.calrafen.mercurio.model.Diapason;
import com.calrafen.mercurio.model.MacroAccertamentoPrescritto;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PolsoPeriferico;
import com.calrafen.mercurio.model.Pressione;
import com.calrafen.mercurio.model.PrestazioneErogata;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.Retinopatia;
import com.calrafen.mercurio.model.RicettaBiancaAccertamento;
import com.calrafen.mercurio.model.RicettaBiancaProdotto;
import com.calrafen.mercurio.model.RicettaSsnAccertamento;
import com.calrafen.mercurio.model.RicettaSsnCertificato;
import com.calrafen.mercurio.model.RicettaSsnProdotto;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.service.VisitaService;
import com.calrafen.mercurio.to.VisitaTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaReport;
import com.calrafen.mercurio.util.UtilitaString;
import com.calrafen.mercurio.util.graphs.JbDirectedGraph;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class VisitaManager extends ManagerRW<Visita, VisitaTO> {

	/**
	 * Graph whose vertices are visits, with an edge from a visit to each other visit that
	 * prescribed a test whose outcome the first visit records.
	 */
	private static class DirectedGraph extends JbDirectedGraph<Visita> {
		DirectedGraph(Collection<Visita> visite) {
			super(Visita.class, 32);
			// Each visit in the collection is added with everything it reaches, so the graph can
			// hold visits that were not in the collection.
			for (Visita visita : visite) {
				addVisita(visita);
			}
		}

		/**
		 * The vertex is added before its outcomes are followed, so a visit reached again returns
		 * at the hasVertex check and shared or cyclic references end the recursion.
		 */
		private void addVisita(Visita visita) {
			if (hasVertex(visita))
				return;
			addVertex(visita);
			if (visita.getAccertamentiPrescrittiEsiti() != null)
				for (AccertamentoPrescrittoEsito esito : visita.getAccertamentiPrescrittiEsiti()) {
					Visita visitaAccertamento = esito.getAccertamentoPrescritto().getVisita();
					// Outcomes of tests prescribed in the same visit add no self-edge.
					if (visita != visitaAccertamento) {
						addVisita(visitaAccertamento);
						addEdge(visita, visitaAccertamento);
					}
				}
		}
	}

	/**
	 * Variant whose modificabile always answers true; its private constructor leaves staticManager
	 * as the instance created here.
	 */
	public static class Static extends VisitaManager {

		private Static() {
		}

		public Boolean modificabile(Visita visita) {
			return true;
		}

	}

	public static final Static staticManager = new Static();

	/**
	 * getToExport treats a null result from the topological sort as a cycle among the visits.
	 */
	public static Visita[] dipendenze(Collection<Visita> visite) {
		return new DirectedGraph(visite).topologicalSort();
	}

	/**
	 * Manager for a new visit of the given patient; the TO starts with the patient's two privacy
	 * consents, so these must be readable on the patient passed in.
	 */
	public VisitaManager(Paziente paziente) {
		super(Visita.class, VisitaTO.class);
		getTO().setPaziente(paziente);
		getTO().setConsensoPrivacyGruppo(paziente.isConsensoPrivacyGruppo());
		getTO().setConsensoPrivacyAsl(paziente.isConsensoPrivacyAsl());
	}

	/**
	 * Manager over an existing visit, used for imports and clones.
	 */
	public VisitaManager(Visita v) {
		super(Visita.class, VisitaTO.class, v);
	}

	private VisitaManager() {
		super(Visita.class, VisitaTO.class);
	}

	@Override
	protected void createService() {
		service = new VisitaService();
	}

	@Override
	protected VisitaService getService() {
		return (VisitaService) service;
	}

	/**
	 * Checks run in this order, so only the first missing field among date, doctor and patient is
	 * reported.
	 */
	@Override
	protected void validate() throws Exception {
		if (getTO().getData() == null)
			throw new Exception("Data obbligatoria");
		if (getTO().getMedico() == null)
			throw new Exception("Medico obbligatorio");
		if (getTO().getPaziente() == null)
			throw new Exception("Paziente obbligatorio");
	}

	/**
	 * Each child list is emptied by deleting element 0 until the list is empty, so every child
	 * manager's delete must remove the item from the visit's list or the loop never ends. Test
	 * outcomes go first, and prescribed tests are left to the caller so it can choose a full or a
	 * partial delete.
	 */
	private void cleanExceptAccertamentiPrescritti() throws Exception {
		if (getMODEL().getAccertamentiPrescrittiEsiti() != null)
			while (!getMODEL().getAccertamentiPrescrittiEsiti().isEmpty())
				new AccertamentoPrescrittoEsitoManager(getMODEL().getAccertamentiPrescrittiEsiti().get(0)).delete();
		if (getMODEL().getCertificatiInps() != null)
			while (!getMODEL().getCertificatiInps().isEmpty())
				new CertificatoInpsManager(getMODEL().getCertificatiInps().get(0)).delete();
		if (getMODEL().getCertificatiLiberi() != null)
			while (!getMODEL().getCertificatiLiberi().isEmpty())
				new CertificatoLiberoEmessoManager(getMODEL().getCertificatiLiberi().get(0)).delete();
		if (getMODEL().getCertificatiSsn() != null)
			while (!getMODEL().getCertificatiSsn().isEmpty())
				new CertificatoSsnEmessoManager(getMODEL().getCertificatiSsn().get(0)).delete();
		if (getMODEL().getCounselling() != null)
			while (!getMODEL().getCounselling().isEmpty())
				new CounsellingManager(getMODEL().getCounselling().get(0)).delete();
		if (getMODEL().getProdottiPrescritti() != null)
			while (!getMODEL().getProdottiPrescritti().isEmpty())
				new ProdottoPrescrittoManager(getMODEL().getProdottiPrescritti().get(0)).delete();
		if (getMODEL().getMacroAccertamentiPrescritti() != null)
			while (!getMODEL().getMacroAccertamentiPrescritti().isEmpty())
				new MacroAccertamentoPrescrittoManager(getMODEL().getMacroAccertamentiPrescritti().get(0)).delete();
		if (getMODEL().getPrestazioniErogate() != null)
			while (!getMODEL().getPrestazioniErogate().isEmpty())
				new PrestazioneErogataManager(getMODEL().getPrestazioniErogate().get(0)).delete();
		if (getMODEL().getRicetteSsnAccertamento() != null)
			while (!getMODEL().getRicetteSsnAccertamento().isEmpty())
				new RicettaSsnAccertamentoManager(getMODEL().getRicetteSsnAccertamento().get(0)).delete();
		if (getMODEL().getRicetteSsnProdotto() != null)
			while (!getMODEL().getRicetteSsnProdotto().isEmpty())
				new RicettaSsnProdottoManager(getMODEL().getRicetteSsnProdotto().get(0)).delete();
		if (getMODEL().getRicetteSsnCertificato() != null)
			while (!getMODEL().getRicetteSsnCertificato().isEmpty())
				new RicettaSsnCertificatoManager(getMODEL().getRicetteSsnCertificato().get(0)).delete();
		if (getMODEL().getRicetteBiancheAccertamento() != null)
			while (!getMODEL().getRicetteBiancheAccertamento().isEmpty())
				new RicettaBiancaAccertamentoManager(getMODEL().getRicetteBiancheAccertamento().get(0)).delete();
		if (getMODEL().getRicetteBiancheProdotto() != null)
			while (!getMODEL().getRicetteBiancheProdotto().isEmpty())
				new RicettaBiancaProdottoManager(getMODEL().getRicetteBiancheProdotto().get(0)).delete();
		if(getMODEL().getCirconferenzeAddominali() != null)
			while(!getMODEL().getCirconferenzeAddominali().isEmpty())
				new CirconferenzaAddominaleManager(getMODEL().getCirconferenzeAddominali().get(0)).delete();
		if(getMODEL().getDiapason() != null)
			while(!getMODEL().getDiapason().isEmpty())
				new DiapasonManager(getMODEL().getDiapason().get(0)).delete();
		if(getMODEL().getRetinopatie() != null)
			while(!getMODEL().getRetinopatie().isEmpty())
				new RetinopatiaManager(getMODEL().getRetinopatie().get(0)).delete();
		if(getMODEL().getPolsiPeriferici() != null)
			while(!getMODEL().getPolsiPeriferici().isEmpty())
				new PolsoPerifericoManager(getMODEL().getPolsiPeriferici().get(0)).delete();
		if(getMODEL().getPressioni()!= null)
			while(!getMODEL().getPressioni().isEmpty())
				new PressioneManager(getMODEL().getPressioni().get(0)).delete();
	}

	/**
	 * Deletes the visit's prescribed tests completely, using the same remove-head loop.
	 */
	private void cleanAccertamentiPrescritti() throws Exception {
		if (getMODEL().getAccertamentiPrescritti() != null)
			while (!getMODEL().getAccertamentiPrescritti().isEmpty())
				new AccertamentoPrescrittoManager(getMODEL().getAccertamentiPrescritti().get(0)).delete();
	}

	/**
	 * Clears the visit for a clone: all other children are deleted, and prescribed tests go
	 * through deleteExceptDocumenti so their documents are kept.
	 */
	private void cleanExceptDocumenti() throws Exception {
		cleanExceptAccertamentiPrescritti();
		if (getMODEL().getAccertamentiPrescritti() != null)
			while (!getMODEL().getAccertamentiPrescritti().isEmpty())
				new AccertamentoPrescrittoManager(getMODEL().getAccertamentiPrescritti().get(0)).deleteExceptDocumenti();
	}

	/**
	 * Full clear used by delete; outcomes are removed before the tests they refer to.
	 */
	private void clean() throws Exception {
		cleanExceptAccertamentiPrescritti();
		cleanAccertamentiPrescritti();
	}

	@Override
	protected void delete() throws Exception {
		// The visit leaves the patient's list, and the patient is saved, before its children and
		// the visit itself are deleted.
		// The paziente is read first: removing the row from its list clears its paziente.
		final Paziente paziente = getMODEL().getPaziente();
		paziente.getVisite().remove(getMODEL());
		Services.pazienteService.save(paziente);
		clean();
		super.delete();
	}

	/**
	 * Every normal save stamps the last-modified time with the current clock; imports use
	 * saveNoDataUltimaModifica to keep the timestamp they carry.
	 */
	@Override
	protected void save() throws Exception {
		getMODEL().setDataUltimaModifica(new GregorianCalendar().getTime());
		saveNoDataUltimaModifica();
	}

	/**
	 * A visit missing from its patient's list is added there and the patient is saved in its
	 * place; a visit already listed is saved by the inherited save.
	 */
	private void saveNoDataUltimaModifica() throws Exception {
		// A patient with a null list gets an empty one first, so contains and add below can run.
		if (getMODEL().getPaziente().getVisite() == null)
			getMODEL().getPaziente().setVisite(new ArrayList<>());
		if (!getMODEL().getPaziente().getVisite().contains(getMODEL())) {
			getMODEL().getPaziente().getVisite().add(getMODEL());
			Services.pazienteService.save(getMODEL().getPaziente());
		} else
			super.save();
	}

	/**
	 * Transactional wrapper for import: on any failure the transaction is rolled back, the error
	 * is logged and the same exception is rethrown.
	 */
	private void salvaNoDataUltimaModifica() throws Exception {
		try {
			getService().beginTransaction();
			saveNoDataUltimaModifica();
			getService().commitTransaction();
		} catch (Exception e) {
			getService().rollbackTransaction();
			getLogger().error("salvaNoDataUltimaModifica()", e);
			throw e;
		}
	}

	// Copies every bean property of src onto the model, re-pointing child objects that referenced src
	private void copiaDa(Visita src) throws Exception {
		// The isAssignableFrom test keeps only getters declared by the model class itself, since
		// getMethods also returns getters inherited from superclasses such as getClass.
		for (Method toMethod : getModelClass().getMethods())
			if (Modifier.isPublic(toMethod.getModifiers()) && (toMethod.getName().startsWith("get") || toMethod.getName().startsWith("is")) && getModelClass().isAssignableFrom(toMethod.getDeclaringClass())) {
				Method modelMethod = null;
				// The setter name is first derived for a get prefix; for isConsensoPrivacyAsl,
				// substring(3) gives setonsensoPrivacyAsl, which fails, and the fallback with
				// substring(2) gives setConsensoPrivacyAsl. If neither setter exists, the
				// exception leaves the method and the clone rolls back.
				try {
					modelMethod = getModelClass().getMethod("set" + toMethod.getName().substring(3), toMethod.getReturnType());
				} catch (Exception e) {
					modelMethod = getModelClass().getMethod("set" + toMethod.getName().substring(2), toMethod.getReturnType());
				}
				Object value = toMethod.invoke(src);
				if (value != null) {
					if (value instanceof List) {
						// The model receives a copy of the list, and each element whose
						// no-argument getter returns a visit equal to src is pointed at the model
						// through the matching setter, so an outcome whose getVisita returns src
						// ends up with setVisita(model).
						value = new ArrayList<>((List<?>) value);
						for (Object obj : (List<?>) value)
							for (Method method : obj.getClass().getMethods())
								if (method.getName().startsWith("get") && Visita.class.isAssignableFrom(method.getReturnType()) && method.getParameterTypes().length == 0) {
									Visita aVis = (Visita) method.invoke(obj);
									if (src.equals(aVis))
										obj.getClass().getMethod("set" + method.getName().substring(3), method.getReturnType()).invoke(obj, getMODEL());
								}
					}
					// String values pass through the UtilitaString helpers and trim before they
					// are set.
					if (value instanceof String)
						value = UtilitaString.valorizeOrNull(UtilitaString.removeNull((String) value).trim());
				}
				// Null values are set too, so a null property in src clears the model's field.
				modelMethod.invoke(getMODEL(), value);
			}
	}

	/**
	 * Makes the visit's prescribed tests point back to it, and swaps each outcome that refers to a
	 * test outside this visit for the stored test with the same codice. A test that cannot be
	 * found aborts the import with an exception naming the codice.
	 */
	private void sistemaDipendenze(Visita visita) throws Exception {
		Collection<AccertamentoPrescritto> accertamentiInVisita;
		if (visita.getAccertamentiPrescritti() != null) {
			accertamentiInVisita = visita.getAccertamentiPrescritti();
			for (AccertamentoPrescritto accertamentoPrescritto : accertamentiInVisita)
				accertamentoPrescritto.setVisita(visita);
		}
		else
			accertamentiInVisita = new ArrayList<>();
		if (visita.getAccertamentiPrescrittiEsiti() != null)
			for (AccertamentoPrescrittoEsito esito : visita.getAccertamentiPrescrittiEsiti()) {
				if (!accertamentiInVisita.contains(esito.getAccertamentoPrescritto())) {
					AccertamentoPrescritto accertamentoPrescritto = Services.accertamentoPrescrittoService.loadByCodice(esito.getAccertamentoPrescritto().getCodice());
					if (accertamentoPrescritto == null)
						throw new Exception("Accertamento dell'esito \"" + esito.getAccertamentoPrescritto().getCodice() + "\" non trovato");
					esito.setAccertamentoPrescritto(accertamentoPrescritto);
				}
			}

	}

	/**
	 * Order matters: children are cleared keeping documents, flush sends those deletions to the
	 * store before the copied children are saved, then copy, valida and a save that keeps the
	 * imported last-modified time. Any failure rolls everything back and is rethrown.
	 */
	private void clonaDa(Visita src) throws Exception {
		try {
			getService().beginTransaction();
			cleanExceptDocumenti();
			getService().flush();
			copiaDa(src);
			valida();
			saveNoDataUltimaModifica();
			getService().commitTransaction();
		} catch (Exception e) {
			getService().rollbackTransaction();
			getLogger().error("clonaDa(Visita)", e);
			throw e;
		}
	}

	/**
	 * Returns true only when a new visit was created; an update, a skipped older visit and any
	 * failure all return false, and failures are only logged.
	 */
	public boolean importaVisita(Visita visita) {
		try {
			if (visita.getPaziente() == null)
				throw new Exception("Visita non associata ad alcun paziente");
			if (visita.getMedico() == null)
				throw new Exception("Visita non associata ad alcun medico visitante");
			if (visita.getData() == null)
				throw new Exception("Visita priva di data");
			// Macro groups with no macro test are dropped from the visit, and their tests are
			// detached from them first so none keeps a reference to a removed group.
			if (visita.getMacroAccertamentiPrescritti() != null) {
				for (Iterator<MacroAccertamentoPrescritto> iterator = visita.getMacroAccertamentiPrescritti().iterator(); iterator.hasNext();) {
					MacroAccertamentoPrescritto macroAccertamentoPrescritto = iterator.next();
					if (macroAccertamentoPrescritto.getMacroAccertamento() == null) {
						if (macroAccertamentoPrescritto.getAccertamenti() != null)
							for (Iterator<AccertamentoPrescritto> iterator2 = macroAccertamentoPrescritto.getAccertamenti().iterator(); iterator2.hasNext();) {
								AccertamentoPrescritto accertamentoPrescritto = (AccertamentoPrescritto) iterator2.next();
								accertamentoPrescritto.setMacroAccertamento(null);
								iterator2.remove();
							}
						iterator.remove();
						macroAccertamentoPrescritto.setVisita(null);
					}
				}
			}

			sistemaDipendenze(visita);

			// The stored visit is looked up by codice first and then by date, patient and doctor:
			// no match creates the visit, one match is updated, and several matches abort because
			// the target cannot be chosen.
			Visita oldVisita = getService().loadByCodice(visita.getCodice());
			if (oldVisita == null) {
				List<Visita> visite = getService().loadByDataPazienteMedico(visita.getData(), visita.getPaziente(), visita.getMedico());
				if (visite == null || visite.isEmpty()) {
					VisitaManager manager = new VisitaManager(visita);
					manager.valida();
					manager.salvaNoDataUltimaModifica();
					return true;
				}
				if (visite.size() == 1)
					oldVisita = (Visita) visite.iterator().next();
			}
			if (oldVisita == null)
				throw new Exception("Più visite con stesse data e ora (" + visita.getData() + "): impossibile stabilire quale aggiornare.");
			// The stored visit is overwritten when it has no last-modified time, or when the
			// incoming one has a strictly later time. Equal times, or an incoming null against a
			// stored time, leave the stored visit unchanged.
			if (oldVisita.getDataUltimaModifica() == null || visita.getDataUltimaModifica() != null && visita.getDataUltimaModifica().after(oldVisita.getDataUltimaModifica()))
				new VisitaManager(oldVisita).clonaDa(visita);
		} catch (Exception e) {
			getLogger().error("importaVisita(Visita)", e);
		}
		return false;
	}

	/**
	 * Both bounds are cut to the day, and the upper bound is moved one day forward, so visits
	 * modified at any time on the last day are included.
	 */
	public List<Visita> getToExport(Date daDataUltimaModifica, Date aDataUltimaModifica) throws Exception {
		try {
			daDataUltimaModifica = UtilitaDate.getDate(daDataUltimaModifica);
			aDataUltimaModifica = UtilitaDate.getDate(aDataUltimaModifica);

			Visita[] dipendenze = dipendenze(getService().loadToExport(daDataUltimaModifica, UtilitaDate.add(aDataUltimaModifica, Calendar.DATE, 1)));
			if (dipendenze == null)
				throw new Exception("Ci sono dipendenze cicliche tra le visite.");
			// The topological order is reversed so that the visits another visit refers to come
			// before it in the result; Arrays.asList is fixed-size, and reverse only swaps
			// elements within it.
			List<Visita> result = Arrays.asList(dipendenze);
			Collections.reverse(result);
			return result;
		} catch (Exception e) {
			getLogger().error("getToExport(Date,Date)", e);
			throw e;
		}
	}

	/**
	 * Prints the visit overview of the current doctor over whole days from daData to aData; note
	 * becomes the stampaNote report parameter and mieiVisitatiDaAltri is passed through to the
	 * query.
	 */
	public void stampa(MedicoUtente medicoCorrente, Date daData, Date aData, boolean note, boolean mieiVisitatiDaAltri) throws Exception {
		try {
			daData = UtilitaDate.getDate(daData);
			aData = UtilitaDate.getDate(aData);

			Collection<ProspettoGiorno> prospetti = ProspettoGiorno.daLista(getService().loadByMedicoDaDataAData(medicoCorrente.getAnagraficaMedico(), daData, UtilitaDate.add(aData, Calendar.DATE, 1), mieiVisitatiDaAltri));

			HashMap<String, Object> parameters = new HashMap<>();
			parameters.put("medico", medicoCorrente);
			parameters.put("daData", daData);
			parameters.put("aData", aData);
			parameters.put("timbroEFirmaDelMedico", medicoCorrente.provideImmagineTimbroImage());
			parameters.put("stampaNote", new Boolean(note));

			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(prospetti);
			UtilitaReport.printReport(UtilitaReport.Report.prospettoVisiteA4Report, parameters, dataSource, medicoCorrente);
		} catch (Exception e) {
			getLogger().error("stampa(Medico,Date,Date,boolean)", e);
			throw e;
		}
	}

	/**
	 * Same data and parameters as stampa, but the filled report is returned instead of printed.
	 */
	public JasperPrint get(MedicoUtente medicoCorrente, Date daData, Date aData, boolean note, boolean mieiVisitatiDaAltri) throws Exception {
		try {
			daData = UtilitaDate.getDate(daData);
			aData = UtilitaDate.getDate(aData);

			Collection<ProspettoGiorno> prospetti = ProspettoGiorno.daLista(getService().loadByMedicoDaDataAData(medicoCorrente.getAnagraficaMedico(), daData, UtilitaDate.add(aData, Calendar.DATE, 1), mieiVisitatiDaAltri));

			HashMap<String, Object> parameters = new HashMap<>();
			parameters.put("medico", medicoCorrente);
			parameters.put("daData", daData);
			parameters.put("aData", aData);
			parameters.put("timbroEFirmaDelMedico", medicoCorrente.provideImmagineTimbroImage());
			parameters.put("stampaNote", new Boolean(note));

			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(prospetti);
			return UtilitaReport.getReport(UtilitaReport.Report.prospettoVisiteA4Report, parameters, dataSource, medicoCorrente);
		} catch (Exception e) {
			getLogger().error("get(Medico,Date,Date,boolean)", e);
			throw e;
		}
	}

	/**
	 * One day of the report, holding one entry per patient seen that day.
	 */
	public static class ProspettoGiorno {

		/**
		 * Per-patient row of a day, holding the earliest time of a visit that has a time and the
		 * visits carrying a note.
		 */
		public static class ProspettoPaziente {

			private Date ora;
			private final Paziente paziente;
			private final List<Visita> visite;

			public ProspettoPaziente(Paziente paziente) {
				this.paziente = paziente;
				this.ora = null;
				this.visite = new ArrayList<>();
			}

			public Paziente getPaziente() {
				return paziente;
			}

			public Date getOra() {
				return ora;
			}

			public List<Visita> getVisite() {
				return visite;
			}

			/**
			 * A visit whose date equals its day-truncated date has no time of day and leaves ora
			 * unchanged. Only visits with a note are kept, and the return value is true only when
			 * one is added.
			 */
			protected boolean addVisita(Visita visita) {
				if (!UtilitaDate.getDate(visita.getData()).equals(visita.getData()))
					if (UtilitaDate.compare(visita.getData(), ora, true, false) < 0)
						ora = visita.getData();
				if (UtilitaString.valorizeOrNull(visita.getNota()) != null)
					return visite.add(visita);
				return false;
			}

		}

		/**
		 * Visits are grouped by their day in a HashMap, whose order is undefined, so the days are
		 * sorted by date before being returned. An empty list gives an empty result.
		 */
		protected static Collection<ProspettoGiorno> daLista(List<Visita> visite) {
			Map<Date, ProspettoGiorno> prospetti = new HashMap<>();

			for (Visita visita : visite) {
				Date data = UtilitaDate.getDate(visita.getData());
				ProspettoGiorno prospettoGiorno = prospetti.get(data);
				if (prospettoGiorno == null) {
					prospettoGiorno = new ProspettoGiorno(data);
					prospetti.put(data, prospettoGiorno);
				}
				prospettoGiorno.addVisita(visita);
			}

			List<ProspettoGiorno> result = new ArrayList<>(prospetti.values());
			Collections.sort(result, new Comparator<ProspettoGiorno>() {
				@Override
				public int compare(ProspettoGiorno o1, ProspettoGiorno o2) {
					return UtilitaDate.compare(o1.getData(), o2.getData(), true, false);
				}
			});

			return result;
		}

		private final Date data;
		/**
		 * Keyed by the patient object, so grouping relies on Paziente's equals and hashCode.
		 */
		private final Map<Paziente, ProspettoPaziente> prospettiPaziente;

		private ProspettoGiorno(Date data) {
			this.data = data;
			this.prospettiPaziente = new HashMap<>();
		}

		/**
		 * Creates the patient's row on that patient's first visit of the day, then delegates the
		 * visit to it.
		 */
		private boolean addVisita(Visita visita) {
			ProspettoPaziente prospettoPaziente = prospettiPaziente.get(visita.getPaziente());
			if (prospettoPaziente == null) {
				prospettoPaziente = new ProspettoPaziente(visita.getPaziente());
				prospettiPaziente.put(visita.getPaziente(), prospettoPaziente);
			}
			return prospettoPaziente.addVisita(visita);
		}

		public Date getData() {
			return data;
		}

		/**
		 * Returns a freshly sorted copy on each call, ordered by PazienteManager's patient
		 * comparator, so callers cannot change the stored map through it.
		 */
		public Collection<ProspettoPaziente> getProspettiPaziente() {
			List<ProspettoPaziente> result = new ArrayList<>(prospettiPaziente.values());
			Collections.sort(result, new Comparator<ProspettoPaziente>() {
				@Override
				public int compare(ProspettoPaziente o1, ProspettoPaziente o2) {
					return PazienteManager.pazienteComparatorByCognomeNomeDataNascita.compare(o1.getPaziente(), o2.getPaziente());
				}
			});
			return result;
		}

	}

}
