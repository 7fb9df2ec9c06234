/*
 * Saves patients, visits, prescriptions, results, certificates, clinical records and a doctor user
 * through their managers, as the program does. The rows of read-only tables they refer to are
 * persisted directly. A shared female patient is created once per class. Each test then reopens
 * its objects through a second PersistenceManager and checks fields, relation targets, list order
 * and subclass types. Codes carry the RUN suffix, so rows from earlier runs don't collide.
 */
package com.calrafen.mercurio.model;

import static org.junit.Assert.*;

import com.calrafen.eumed.commons.enums.ClasseProdotto;
import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.eumed.commons.enums.TipoCertificatoInps;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoDettaglioManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoManager;
import com.calrafen.mercurio.manager.AnamnesiFisiologicaManager;
import com.calrafen.mercurio.manager.AnamnesiGinecologicaManager;
import com.calrafen.mercurio.manager.CertificatoInpsManager;
import com.calrafen.mercurio.manager.ContattoManager;
import com.calrafen.mercurio.manager.ContraccezioneManager;
import com.calrafen.mercurio.manager.EvidenzaManager;
import com.calrafen.mercurio.manager.GravidanzaManager;
import com.calrafen.mercurio.manager.ManagerFiller;
import com.calrafen.mercurio.manager.MedicoUtenteManager;
import com.calrafen.mercurio.manager.PatologiaPazienteManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.PianoTerapeuticoManager;
import com.calrafen.mercurio.manager.PosologiaManager;
import com.calrafen.mercurio.manager.ProblemaPazienteEvoluzioneManager;
import com.calrafen.mercurio.manager.ProblemaPazienteManager;
import com.calrafen.mercurio.manager.ProdottoPrescrittoManager;
import com.calrafen.mercurio.manager.RicettaSsnProdottoElementoManager;
import com.calrafen.mercurio.manager.RicettaSsnProdottoManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.service.ElementoProblemaService;
import com.calrafen.mercurio.service.PersistenceManagerProvider;
import com.calrafen.mercurio.service.Services;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The model classes, saved through their managers as the program saves them (on the seeded
 * EUMED database, by its doctor) and read back from the database by a second PersistenceManager.
 */
public class ModelliTest {

	/** Makes the codes of the rows made here new at every run. */
	static final String RUN = Long.toString(System.currentTimeMillis(), 36).toUpperCase();

	/**
	 * Set once in paziente() and shared by every test, which all add records to the same patient
	 * or settings.
	 */
	static Impostazione impostazione;
	static AnagraficaMedico medico;
	static Paziente paziente;

	@BeforeClass
	public static void paziente() throws Exception {
		// The first settings row, whose licence is checked in medicoUtenteEImpostazione.
		impostazione = Services.impostazioneService.loadAll().get(0);
		medico = MedicoUtenteManager.get("medico", "medico").getAnagraficaMedico();
		// The TO is filled and saved, and getMODEL afterwards gives the persisted patient.
		PazienteManager pm = new PazienteManager(null);
		pm.getTO().setCognome("MODELLI");
		pm.getTO().setNome("T" + RUN);
		pm.getTO().setSesso(Sesso.FEMMINA);
		pm.getTO().setMedico(medico);
		salva(pm);
		paziente = pm.getMODEL();
	}

	/**
	 * Validation always runs before saving; every manager here is saved through this pair.
	 */
	static void salva(ManagerFiller<?, ?> manager) throws Exception {
		manager.valida();
		manager.salva();
	}

	/** Rows of read-only tables, which the program receives through its data updates. */
	static <T> T persisti(T o) {
		// Wraps makePersistent in its own transaction on the shared PersistenceManager. The same
		// object is returned, now persistent, and objects reachable from it are saved with it.
		PersistenceManager pm = PersistenceManagerProvider.getInstance();
		pm.currentTransaction().begin();
		pm.makePersistent(o);
		pm.currentTransaction().commit();
		return o;
	}

	/**
	 * A new PersistenceManager with its own cache, so reads reflect the database. Callers close it
	 * in finally.
	 */
	static PersistenceManager altroPm() {
		return PersistenceManagerProvider.getInstance().getPersistenceManagerFactory().getPersistenceManager();
	}

	/** The same object as a second PersistenceManager reads it from the database. */
	@SuppressWarnings("unchecked")
	static <T> T riletto(PersistenceManager altro, T o) {
		// With validate set to true, getObjectById checks that the object exists in the datastore.
		return (T) altro.getObjectById(JDOHelper.getObjectId(o), true);
	}

	/**
	 * Makes a problem under a new category coded "C" plus its code, saved together with the
	 * category. For example, problema("R05" + RUN) gives the parent "CR05" + RUN, which
	 * sottoclassiNelleLoroGerarchie checks.
	 */
	static Problema problema(String codice) {
		CategoriaProblema categoria = new CategoriaProblema();
		categoria.setCodice("C" + codice);
		Problema problema = new Problema();
		problema.setCodice(codice);
		categoria.addFiglio(problema);
		persisti(categoria);
		return problema;
	}

	@Test
	public void visitaConPrescrizioniCertificatoERicetta() throws Exception {
		VisitaManager vm = new VisitaManager(paziente);
		vm.getTO().setMedico(medico);
		salva(vm);
		Visita visita = vm.getMODEL();

		Accertamento glucosio = (Accertamento) PersistenceManagerProvider.getInstance().getObjectById(new Accertamento.ID("90.27.1"));
		AccertamentoDettaglio dettaglio = new AccertamentoDettaglio();
		dettaglio.setDescrizione("Glicemia a digiuno");
		dettaglio.setAccertamento(glucosio);
		persisti(dettaglio);
		StrutturaErogante struttura = new StrutturaErogante();
		struttura.setCodice("S" + RUN);
		struttura.setDescrizione("Ospedale");
		persisti(struttura);
		Problema diabete = problema("T90" + RUN);
		PosologiaManager pom = new PosologiaManager();
		pom.getTO().setDescrizione("1 compressa ai pasti");
		salva(pom);

		// Prescribes every product with this description, each with the posology and the diabetes
		// problem.
		for (Prodotto prodotto : Services.prodottoService.loadByDescrizione("METFORMINA 500MG")) {
			ProdottoPrescrittoManager ppm = new ProdottoPrescrittoManager(visita, impostazione);
			ppm.getTO().setProdotto(prodotto);
			ppm.getTO().setQuantita(1);
			ppm.getTO().setDataPrescrizione(new Date());
			ppm.getTO().setPosologia(pom.getMODEL());
			ppm.getTO().setProblemi(Arrays.asList(diabete));
			ppm.getTO().setMutuato(true);
			ppm.getTO().setDaStampare(true);
			salva(ppm);
		}
		// The second mutuato product, without posology or problems.
		ProdottoPrescrittoManager ppm = new ProdottoPrescrittoManager(visita, impostazione);
		ppm.getTO().setProdotto(Services.prodottoService.loadByDescrizione("RAMIPRIL 5MG 14").get(0));
		ppm.getTO().setQuantita(1);
		ppm.getTO().setDataPrescrizione(new Date());
		ppm.getTO().setMutuato(true);
		ppm.getTO().setDaStampare(true);
		salva(ppm);

		AccertamentoPrescrittoManager apm = new AccertamentoPrescrittoManager(visita);
		apm.getTO().setAccertamento(glucosio);
		apm.getTO().setStrutturaErogante(struttura);
		apm.getTO().setDataPrescrizione(new Date());
		salva(apm);
		AccertamentoPrescrittoEsitoManager esm = new AccertamentoPrescrittoEsitoManager(visita, apm.getMODEL());
		esm.getTO().setRisultato("nella norma");
		salva(esm);
		AccertamentoPrescrittoEsitoDettaglioManager dm = new AccertamentoPrescrittoEsitoDettaglioManager(esm.getMODEL());
		dm.getTO().setDettaglio(dettaglio);
		dm.getTO().setValore(92.0);
		salva(dm);

		CertificatoInpsManager cim = new CertificatoInpsManager(visita);
		cim.getTO().setGiorni(3);
		cim.getTO().setDataFine(new Date());
		cim.getTO().setDiagnosi("Influenza");
		salva(cim);

		// The two mutuato products go on one prescription, as the print job builds it.
		List<RicettaSsnProdottoManager> ricette = RicettaSsnProdottoManager.getManagers(visita, false);
		assertEquals(1, ricette.size());
		salva(ricette.get(0));
		RicettaSsnProdotto ricetta = ricette.get(0).getMODEL();

		PersistenceManager altro = altroPm();
		try {
			Visita v = riletto(altro, visita);
			// One product from the loop plus ramipril makes two, so the loop must find exactly one
			// metformin product.
			assertEquals(2, v.getProdottiPrescritti().size());
			ProdottoPrescritto metformina = v.getProdottiPrescritti().get(0);
			assertTrue(metformina.getProdotto() instanceof ProdottoBase);
			assertEquals("1 compressa ai pasti", metformina.getPosologia().getDescrizione());
			assertEquals(diabete.getCodice(), metformina.getProblemi().get(0).getCodice());
			// daStampare was set, and after the prescription is saved the product reads as
			// printed.
			assertTrue(metformina.isStampato());
			AccertamentoPrescritto ap = v.getAccertamentiPrescritti().get(0);
			assertEquals("90.27.1", ap.getAccertamento().getCodice());
			AccertamentoPrescrittoEsito esito = v.getAccertamentiPrescrittiEsiti().get(0);
			// Within one PersistenceManager the result's reference resolves to the same instance
			// as the visit's list.
			assertSame(ap, esito.getAccertamentoPrescritto());
			assertEquals(Double.valueOf(92.0), esito.getDettagli().get(0).getValore());
			assertSame(v, esito.getDettagli().get(0).nodoCruciale());
			// The type was never set on the TO, yet the saved certificate reads back as INIZIO.
			assertEquals(TipoCertificatoInps.INIZIO, v.getCertificatiInps().get(0).getTipo());
			List<RicettaSsnProdottoElemento> elementi = v.getRicetteSsnProdotto().get(0).getElementi();
			assertEquals(2, elementi.size());
			// The prescription's elements follow the order of the prescribed products.
			assertSame(metformina, elementi.get(0).getProdotto());
			assertSame(v.getProdottiPrescritti().get(1), elementi.get(1).getProdotto());
		} finally {
			altro.close();
		}

		// Deletes the metformin element through its manager. A fresh PersistenceManager then sees
		// only the ramipril element.
		new RicettaSsnProdottoElementoManager(ricetta.getElementi().get(0)).elimina();
		altro = altroPm();
		try {
			List<RicettaSsnProdottoElemento> elementi = riletto(altro, ricetta).getElementi();
			assertEquals(1, elementi.size());
			assertEquals("RAMIPRIL 5MG 14 CPR", elementi.get(0).getRiga1());
		} finally {
			altro.close();
		}
	}

	@Test
	public void cartellaDelPaziente() throws Exception {
		Problema cefalea = problema("N01" + RUN);
		CondizioneEvolutiva migliora = new CondizioneEvolutiva();
		migliora.setCodice("M" + RUN);
		migliora.setDescrizione("Miglioramento");
		persisti(migliora);
		TipoContatto telefono = new TipoContatto();
		telefono.setCodice("T" + RUN);
		telefono.setDescrizione("Telefono");
		persisti(telefono);
		CategoriaPatologia categoria = new CategoriaPatologia();
		categoria.setCodice("C401" + RUN);
		categoria.setDescrizione("Ipertensione");
		Patologia patologia = new Patologia();
		patologia.setCodice("P401" + RUN);
		// The pathology hangs under its category and the alias under the pathology, so persisting
		// the category saves all three.
		categoria.addFiglio(patologia);
		PatologiaAlias alias = new PatologiaAlias();
		alias.setCodice("A401" + RUN);
		alias.setDescrizione("Ipertensione essenziale");
		patologia.addAlias(alias);
		persisti(categoria);
		TipoContraccezione pillola = new TipoContraccezione();
		pillola.setCodice("P" + RUN);
		pillola.setDescrizione("Pillola");
		persisti(pillola);

		ProblemaPazienteManager ppm = new ProblemaPazienteManager(paziente);
		ppm.getTO().setProblema(cefalea);
		ppm.getTO().setDataApertura(new Date());
		salva(ppm);
		// A problem opened with a date and never closed counts as active.
		assertTrue(ppm.getMODEL().attivo());
		ProblemaPazienteEvoluzioneManager evm = new ProblemaPazienteEvoluzioneManager(ppm.getMODEL());
		evm.getTO().setData(new Date());
		evm.getTO().setCondizione(migliora);
		evm.getTO().setNote("meno frequente");
		salva(evm);

		PatologiaPazienteManager pam = new PatologiaPazienteManager(paziente);
		// The patient's pathology points at the pathology's default alias, not at the pathology
		// itself.
		pam.getTO().setPatologia(patologia.defaultAlias());
		pam.getTO().setDescrizione("Ipertensione essenziale");
		pam.getTO().setDataInizio(new Date());
		salva(pam);

		ContattoManager cm = new ContattoManager(paziente);
		cm.getTO().setTipo(telefono);
		cm.getTO().setDescrizione("0461 000000");
		salva(cm);

		EvidenzaManager em = new EvidenzaManager(paziente);
		em.getTO().setDescrizione("Allergia al lattice");
		em.getTO().setData(new Date());
		em.getTO().setNota("Reazione cutanea");
		salva(em);

		PianoTerapeuticoManager ptm = new PianoTerapeuticoManager(paziente);
		ptm.getTO().setProdotto(Services.prodottoService.loadByDescrizione("METFORMINA 500MG").get(0));
		ptm.getTO().setDescrizione("Metformina");
		ptm.getTO().setDataInizio(new Date());
		ptm.getTO().setRinnovi(2);
		salva(ptm);

		AnamnesiFisiologicaManager afm = new AnamnesiFisiologicaManager(paziente);
		afm.getTO().setFumatore("N");
		afm.getTO().setBevitoreCaffe(true);
		afm.getTO().setQuantitaCaffe(2.0);
		salva(afm);

		AnamnesiGinecologicaManager agm = new AnamnesiGinecologicaManager(paziente);
		// The gynecological anamnesis must be saved, even with no fields, before its model can own
		// contraceptions and pregnancies.
		salva(agm);
		ContraccezioneManager ctm = new ContraccezioneManager(agm.getMODEL());
		ctm.getTO().setTipo(pillola);
		ctm.getTO().setDataInizio(new Date());
		salva(ctm);
		GravidanzaManager gm = new GravidanzaManager(agm.getMODEL());
		gm.getTO().setDataInizio(new Date());
		gm.getTO().setSessoNeonato(Sesso.MASCHIO);
		salva(gm);

		PersistenceManager altro = altroPm();
		try {
			// Index 0 works because this test is the only one that adds problems, pathologies,
			// contacts, evidence, plans and anamnesis to the patient.
			Paziente p = riletto(altro, paziente);
			ProblemaPaziente problema = p.getProblemi().get(0);
			assertEquals(cefalea.getCodice(), problema.getProblema().getCodice());
			assertEquals("meno frequente", problema.getEvoluzioni().get(0).getNote());
			assertEquals("Ipertensione essenziale", p.getPatologie().get(0).getPatologia().getDescrizione());
			assertEquals("Telefono", p.getContatti().get(0).getTipo().getDescrizione());
			assertEquals("Reazione cutanea", p.getEvidenze().get(0).getNota());
			assertEquals(Integer.valueOf(2), p.getPianiTerapeutici().get(0).getRinnovi());
			assertTrue(p.getPianiTerapeutici().get(0).getProdotto() instanceof ProdottoBase);
			AnamnesiFisiologica af = riletto(altro, afm.getMODEL());
			// The anamnesis points back at the same patient instance the second PersistenceManager
			// already loaded.
			assertSame(p, af.getPaziente());
			assertTrue(af.isBevitoreCaffe());
			assertEquals(Double.valueOf(2.0), af.getQuantitaCaffe());
			AnamnesiGinecologica ag = riletto(altro, agm.getMODEL());
			assertEquals("Pillola", ag.getContraccezioni().get(0).getTipo().getDescrizione());
			assertEquals(Sesso.MASCHIO, ag.getGravidanze().get(0).getSessoNeonato());
			// A pregnancy's nodoCruciale is its owning gynecological anamnesis instance.
			assertSame(ag, ag.getGravidanze().get(0).nodoCruciale());
		} finally {
			altro.close();
		}
	}

	/** The ids of Posologia and MacroAccertamento are shown by PosologiaManagerTest and MacroAccertamentoManagerTest. */
	@Test
	public void medicoUtenteEImpostazione() throws Exception {
		AnagraficaMedico verdi = new AnagraficaMedico();
		verdi.setCognome("VERDI");
		verdi.setNome("LUIGI");
		persisti(verdi);
		Ambulatorio ambulatorio = new Ambulatorio();
		ambulatorio.setCodice("A" + RUN);
		ambulatorio.setDescrizione("Studio");
		persisti(ambulatorio);

		// With null and a filled TO, salva creates a new user for the doctor record just
		// persisted.
		MedicoUtenteManager mm = new MedicoUtenteManager(null);
		mm.getTO().setAnagraficaMedico(verdi);
		mm.getTO().setAmbulatorio(ambulatorio);
		mm.getTO().setAsl(Services.aslService.loadAll().get(0));
		mm.getTO().setCodiceFiscale("VRDLGU60A01L378X");
		mm.getTO().setImmagineTimbro("timbro");
		mm.getTO().setTimbro("Dott. Luigi Verdi");
		mm.getTO().setTitolo("Dott.");
		mm.getTO().setIniziali("LV");
		mm.getTO().setLogin("verdi" + RUN);
		mm.getTO().setPassword("segreta");
		mm.getTO().setSesso(Sesso.MASCHIO);
		salva(mm);
		// Looking the user up by its doctor record returns the very instance the manager saved.
		assertSame(mm.getMODEL(), MedicoUtenteManager.getByAnagraficaMedico(verdi));

		PersistenceManager altro = altroPm();
		try {
			MedicoUtente m = riletto(altro, mm.getMODEL());
			assertEquals("VERDI", m.getAnagraficaMedico().getCognome());
			assertEquals(Sesso.MASCHIO, m.getSesso());
			assertEquals("Studio", m.getAmbulatorio().getDescrizione());
			// The licence of the seeded settings row.
			assertEquals("EUMED0001", riletto(altro, impostazione).getLicenza());
		} finally {
			altro.close();
		}
	}

	@Test
	public void sottoclassiNelleLoroGerarchie() throws Exception {
		Problema tosse = problema("R05" + RUN);
		// The change to a persistent problem is made inside a transaction so the commit writes it.
		PersistenceManagerProvider.getInstance().currentTransaction().begin();
		tosse.setNotaProdotti("sedativi");
		PersistenceManagerProvider.getInstance().currentTransaction().commit();
		CategoriaPatologia circolatorio = new CategoriaPatologia();
		circolatorio.setCodice("C390" + RUN);
		circolatorio.setDescrizione("Malattie del sistema circolatorio");
		CategoriaPatologia cardiopatie = new CategoriaPatologia();
		cardiopatie.setCodice("C410" + RUN);
		cardiopatie.setDescrizione("Cardiopatie ischemiche");
		circolatorio.addFiglio(cardiopatie);
		persisti(circolatorio);

		// The program's queries over the parent types.
		List<ElementoProblema> figli = new ElementoProblemaService().loadByPadre(tosse.getPadre());
		// The category is new at every run, so tosse is its only child.
		assertEquals(Arrays.asList(tosse), figli);
		Prodotto metformina = Services.prodottoService.loadByDescrizione("METFORMINA 500MG").get(0);
		// The product loaded through the parent type is a ProdottoBase.
		assertTrue(((ProdottoBase) metformina).isMutuabile());

		PersistenceManager altro = altroPm();
		try {
			Problema p = riletto(altro, tosse);
			assertEquals("sedativi", p.getNotaProdotti());
			assertEquals("CR05" + RUN, p.getPadre().getCodice());
			// A query on the parent type ElementoPatologia returns the CategoriaPatologia subclass
			// instance.
			Collection<?> patologie = (Collection<?>) altro.newQuery(ElementoPatologia.class, "codice == '" + cardiopatie.getCodice() + "'").execute();
			CategoriaPatologia c = (CategoriaPatologia) patologie.iterator().next();
			assertEquals("Cardiopatie ischemiche", c.descrizione());
			// The parent's first child resolves to the same instance the query returned.
			assertSame(c, c.getPadre().figli().get(0));
			// A seeded product code; the object it loads is a ProdottoBase of class A.
			Collection<?> prodotti = (Collection<?>) altro.newQuery(Prodotto.class, "codice == '012745093'").execute();
			assertEquals(ClasseProdotto.A, ((ProdottoBase) prodotti.iterator().next()).getClasse());
		} finally {
			altro.close();
		}
	}
}
