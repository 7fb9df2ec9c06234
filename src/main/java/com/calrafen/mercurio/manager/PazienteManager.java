/*
 * Manages patient records on top of ManagerRW: it checks the required fields, deletes a patient
 * together with its dependent records, stamps the last-modified time on save, merges one patient
 * into another (fondi) and overwrites a patient from a source copy (clonaDa). Nearly every lookup
 * hands the bound patient (getMODEL()) to PazienteService and turns any exception into a null
 * result, so callers cannot tell a failed load from "nothing found". Static helpers build display
 * strings from a Paziente without needing a manager instance. The merge and clone operations run
 * inside a single service transaction that is rolled back, logged and rethrown on any exception.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.eumed.commons.enums.TipoFattura;
import com.calrafen.mercurio.manager.dirty.AtcConstants;
import com.calrafen.mercurio.manager.dirty.EsenzioneConstants;
import com.calrafen.mercurio.manager.dirty.PatologiaConstants;
import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.Allergia;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.AnamnesiFisiologica;
import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.Bmi;
import com.calrafen.mercurio.model.CertificatoInps;
import com.calrafen.mercurio.model.CertificatoLiberoEmesso;
import com.calrafen.mercurio.model.CertificatoSsnEmesso;
import com.calrafen.mercurio.model.CirconferenzaAddominale;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.Contatto;
import com.calrafen.mercurio.model.Contraccezione;
import com.calrafen.mercurio.model.Counselling;
import com.calrafen.mercurio.model.Diapason;
import com.calrafen.mercurio.model.DocumentoPaziente;
import com.calrafen.mercurio.model.DomicilioResidenzaOwner;
import com.calrafen.mercurio.model.ElementoPatologia;
import com.calrafen.mercurio.model.ElementoProblema;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.Evidenza;
import com.calrafen.mercurio.model.Famiglia;
import com.calrafen.mercurio.model.Gravidanza;
import com.calrafen.mercurio.model.Impostazione;
import com.calrafen.mercurio.model.MacroAccertamentoPrescritto;
import com.calrafen.mercurio.model.MedicoIntegratore;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.MotivazioneAccertamentoPaziente;
import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.model.PatologiaPaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.model.PianoTerapeutico;
import com.calrafen.mercurio.model.PolsoPeriferico;
import com.calrafen.mercurio.model.Pressione;
import com.calrafen.mercurio.model.PrestazioneErogata;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.ProdottoContinuativo;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.Retinopatia;
import com.calrafen.mercurio.model.RischioCardiovascolare;
import com.calrafen.mercurio.model.Vaccinazione;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.model.integratore.CrudOperation;
import com.calrafen.mercurio.service.PazienteService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.PazienteTO;
import com.calrafen.mercurio.util.UtilitaCodiceFiscale;
import com.calrafen.mercurio.util.UtilitaComune;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaReport;
import com.calrafen.mercurio.util.UtilitaString;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Ties the Paziente model and PazienteTO to ManagerRW. Instance methods work on the patient passed
 * to the public constructor. staticManager is built without a patient and fits the search methods
 * that never read getMODEL().
 */
public class PazienteManager extends ManagerRW<Paziente, PazienteTO> {

	/**
	 * Orders patients by cognome, then nome, both compared ignoring case, then by birth date.
	 * Example: "rossi Mario" and "Rossi Anna" tie on cognome, and Anna sorts first on nome.
	 */
	public static class PazienteComparatorByCognomeNomeDataNascita implements Comparator<Paziente> {

		/**
		 * Not public, so code outside the package and its subclasses uses the shared
		 * pazienteComparatorByCognomeNomeDataNascita instance.
		 */
		protected PazienteComparatorByCognomeNomeDataNascita() {
		}

		@Override
		public int compare(Paziente o1, Paziente o2) {
			// Both patients and their cognome and nome must be non-null, because
			// compareToIgnoreCase is called on them directly.
			int cmp = o1.getCognome().compareToIgnoreCase(o2.getCognome());
			if (cmp != 0) {
				return cmp;
			}
			cmp = o1.getNome().compareToIgnoreCase(o2.getNome());
			if (cmp != 0) {
				return cmp;
			}
			// A missing birth date sorts before any present one, and two missing dates compare as
			// equal, so this step never throws on null dates.
			if (o1.getDataNascita() == null) {
				if (o2.getDataNascita() != null) {
					return -1;
				}
				return 0;
			} else if (o2.getDataNascita() == null) {
				return 1;
			}
			return o1.getDataNascita().compareTo(o2.getDataNascita());
		}

	}

	/**
	 * Resolves the address to use as domicile. Domicile values are used when a domicile comune
	 * exists; otherwise the residence values fill in. A null owner leaves all three fields null.
	 */
	public static final class Domicilio {

		public final String localita;
		public final String indirizzo;
		public final Comune comune;

		public Domicilio(final DomicilioResidenzaOwner domicilioResidenzaOwner) {
			if (domicilioResidenzaOwner == null) {
				this.localita = null;
				this.indirizzo = null;
				this.comune = null;
			} else {
				final Comune comuneDomicilio = domicilioResidenzaOwner.getComuneDomicilio();
				final String localitaDomicilio = domicilioResidenzaOwner.getLocalitaDomicilio();
				final String indirizzoDomicilio = domicilioResidenzaOwner.getIndirizzoDomicilio();
				// When a domicile comune is set, all three domicile values are taken as they are,
				// even if localita or indirizzo is null.
				if (comuneDomicilio != null) {
					this.localita = localitaDomicilio;
					this.indirizzo = indirizzoDomicilio;
					this.comune = comuneDomicilio;
				} else {
					// Without a domicile comune, each text field falls back to residence only when
					// its domicile value is null, and comune is always the residence one. Example:
					// domicile indirizzo "Via A" with no domicile comune gives indirizzo "Via A",
					// the residence localita if the domicile one is null, and the residence
					// comune.
					this.localita = localitaDomicilio == null ? domicilioResidenzaOwner.getLocalitaResidenza() : localitaDomicilio;
					this.indirizzo = indirizzoDomicilio == null ? domicilioResidenzaOwner.getIndirizzoResidenza() : indirizzoDomicilio;
					this.comune = domicilioResidenzaOwner.getComuneResidenza();
				}
			}
		}

	}

	/**
	 * Length in days of the prescription window that isIpertensivo checks, counted up to and
	 * including the reference day.
	 */
	public static final int GIORNIASSUNSIONEANTIIPERTENSIVI = 90;

	/**
	 * Note that the arguments reach UtilitaCodiceFiscale.calcola in a different order (dataNascita
	 * before maschio). Any exception from the calculation propagates to the caller.
	 */
	public static String[] generaCodiceFiscale(final String cognome, final String nome, final boolean maschio, final Date dataNascita,
			final Comune comuneNascita) throws Exception {
		return UtilitaCodiceFiscale.calcola(cognome, nome, dataNascita, maschio, comuneNascita);
	}

	/**
	 * removeNull lets a missing part contribute nothing, and trim drops the joining space.
	 * Example: cognome "Rossi" with nome null gives "Rossi". The result then goes through
	 * valorizeOrNull.
	 */
	public static String cognomeNome(final Paziente paziente) {
		return paziente == null ? null : UtilitaString.valorizeOrNull(
				(UtilitaString.removeNull(paziente.getCognome()) + " " + UtilitaString.removeNull(paziente.getNome())).trim());
	}

	public static String indirizzoLocalitaResidenza(final Paziente paziente) {
		if (paziente == null) {
			return null;
		} else {
			// Each part goes through valorizeOrNull first. Both present gives
			// "indirizzo\nlocalita", one present gives that part alone, and when indirizzo is
			// missing the possibly null localita is returned, so two missing parts give null.
			final String indirizzo = UtilitaString.valorizeOrNull(paziente.getIndirizzoResidenza());
			final String localita = UtilitaString.valorizeOrNull(paziente.getLocalitaResidenza());
			if (indirizzo == null) {
				return localita;
			} else if (localita == null) {
				return indirizzo;
			} else {
				return indirizzo + "\n" + localita;
			}
		}
	}

	/**
	 * Builds up to three lines: cognomeNome, then the residence address lines, then the full
	 * comune description. trim removes only leading and trailing whitespace, so an empty middle
	 * part still leaves its newline between the outer lines.
	 */
	public static String intestazioneConResidenza(final Paziente paziente) {
		return paziente == null ? null
				: UtilitaString.valorizeOrNull((cognomeNome(paziente) + "\n" + UtilitaString.removeNull(indirizzoLocalitaResidenza(paziente)) + "\n"
						+ UtilitaString.removeNull(UtilitaComune.descrizioneCompleta(paziente.getComuneResidenza()))).trim());
	}

	/**
	 * Any exception from the service is swallowed, so null means either no codice fiscale record
	 * or a failed load.
	 */
	public static PazienteCodiceFiscale getCodiceFiscale(final Paziente pazienteParam) {
		try {
			return Services.pazienteService.loadCodiceFiscale(pazienteParam);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Same contract as getCodiceFiscale: null covers both "no integratore record" and "load
	 * failed".
	 */
	public static PazienteIntegratore getIntegratore(final Paziente pazienteParam) {
		try {
			return Services.pazienteService.loadIntegratore(pazienteParam);
		} catch (final Exception e) {
			return null;
		}
	}

	public static boolean pazienteBloccatoDaIntegratore(final Impostazione impostazioneParam, final Paziente pazienteParam) {
		// The && short-circuits, so the integratore record is loaded only when ImpostazioneManager
		// reports the integratore as connected.
		return ImpostazioneManager.integratoreCollegato(impostazioneParam) && getIntegratore(pazienteParam) != null;
	}

	/**
	 * Shared, stateless comparator instance. Its constructor is protected, so other classes use
	 * this field.
	 */
	public static final PazienteComparatorByCognomeNomeDataNascita pazienteComparatorByCognomeNomeDataNascita =
		new PazienteComparatorByCognomeNomeDataNascita();
	/**
	 * Manager with no bound patient, created through the private constructor.
	 */
	public static final PazienteManager staticManager = new PazienteManager();

	/**
	 * Binds this manager to one patient. Instance methods below read and write that patient
	 * through getMODEL().
	 */
	public PazienteManager(final Paziente paziente) {
		super(Paziente.class, PazienteTO.class, paziente);
	}

	private PazienteManager() {
		super(Paziente.class, PazienteTO.class);
	}

	/**
	 * Supplies the service that getService() later casts, so that cast holds only while this
	 * method assigns a PazienteService.
	 */
	@Override
	protected void createService() {
		this.service = new PazienteService();
	}

	@Override
	protected PazienteService getService() {
		return (PazienteService) this.service;
	}

	@Override
	protected void validate() throws Exception {
		if (UtilitaString.valorizeOrNull(getTO().getCognome()) == null) {
			throw new Exception("Cognome obbligatorio");
		}
		if (UtilitaString.valorizeOrNull(getTO().getNome()) == null) {
			throw new Exception("Nome obbligatorio");
		}
		if (getTO().getSesso() == null) {
			throw new Exception("Sesso obbligatorio");
		}
		if (getTO().getMedico() == null) {
			throw new Exception("Medico obbligatorio");
		}
	}

	/**
	 * Removes the two one-per-patient anamnesis records, each through its own manager, when they
	 * exist.
	 */
	private void cleanSingoliExceptCodiceFiscaleIntegratore() throws Exception {
		final AnamnesiFisiologica anamnesiFisiologica = getAnamnesiFisiologica();
		if (anamnesiFisiologica != null) {
			new AnamnesiFisiologicaManager(anamnesiFisiologica).delete();
		}
		final AnamnesiGinecologica anamnesiGinecologica = getAnamnesiGinecologica();
		if (anamnesiGinecologica != null) {
			new AnamnesiGinecologicaManager(anamnesiGinecologica).delete();
		}
	}

	/**
	 * Removes the codice fiscale record and the integratore link. These are kept apart from the
	 * other deletions so the clone path can keep them.
	 */
	private void cleanSingoliCodiceFiscaleIntegratore() throws Exception {
		final PazienteCodiceFiscale pazienteCodiceFiscale = getCodiceFiscale();
		if (pazienteCodiceFiscale != null) {
			new PazienteCodiceFiscaleManager(pazienteCodiceFiscale).delete();
		}
		final PazienteIntegratore pazienteIntegratore = getIntegratore();
		if (pazienteIntegratore != null) {
			new PazienteIntegratoreManager(pazienteIntegratore).delete();
		}
	}

	/**
	 * Used by fondi to clear the one-per-patient records of the patient being absorbed before that
	 * patient is deleted.
	 */
	private void cleanSingoli() throws Exception {
		cleanSingoliExceptCodiceFiscaleIntegratore();
		cleanSingoliCodiceFiscaleIntegratore();
	}

	/**
	 * Deletes the dependent collections but keeps documents, visits, the codice fiscale and the
	 * integratore link, which is what clonaDa needs. Each loop always takes element 0, so it ends
	 * only if the child manager's delete removes that element from the patient's list; an element
	 * left in place would be picked again.
	 */
	private void cleanExceptDocumentiVisiteCodiceFiscaleIntegratore() throws Exception {
		if (getMODEL().getAllergie() != null) {
			while (!getMODEL().getAllergie().isEmpty()) {
				new AllergiaManager(getMODEL().getAllergie().get(0)).delete();
			}
		}
		if (getMODEL().getEvidenze() != null) {
			while (!getMODEL().getEvidenze().isEmpty()) {
				new EvidenzaManager(getMODEL().getEvidenze().get(0)).delete();
			}
		}
		if (getMODEL().getEsenzioni() != null) {
			while (!getMODEL().getEsenzioni().isEmpty()) {
				new EsenzionePazienteManager(getMODEL().getEsenzioni().get(0)).delete();
			}
		}
		if (getMODEL().getBmi() != null) {
			while (!getMODEL().getBmi().isEmpty()) {
				new BmiManager(getMODEL().getBmi().get(0)).delete();
			}
		}
		if (getMODEL().getPatologie() != null) {
			while (!getMODEL().getPatologie().isEmpty()) {
				new PatologiaPazienteManager(getMODEL().getPatologie().get(0)).delete();
			}
		}
		if (getMODEL().getContatti() != null) {
			while (!getMODEL().getContatti().isEmpty()) {
				new ContattoManager(getMODEL().getContatti().get(0)).delete();
			}
		}
		if (getMODEL().getPianiTerapeutici() != null) {
			while (!getMODEL().getPianiTerapeutici().isEmpty()) {
				new PianoTerapeuticoManager(getMODEL().getPianiTerapeutici().get(0)).delete();
			}
		}
		if (getMODEL().getMotivazioniAccertamento() != null) {
			while (!getMODEL().getMotivazioniAccertamento().isEmpty()) {
				new MotivazioneAccertamentoPazienteManager(getMODEL().getMotivazioniAccertamento().get(0)).delete();
			}
		}
		if (getMODEL().getProblemi() != null) {
			while (!getMODEL().getProblemi().isEmpty()) {
				new ProblemaPazienteManager(getMODEL().getProblemi().get(0)).delete();
			}
		}
		if (getMODEL().getProdottiContinuativi() != null) {
			while (!getMODEL().getProdottiContinuativi().isEmpty()) {
				new ProdottoContinuativoManager(getMODEL().getProdottiContinuativi().get(0)).delete();
			}
		}
		if (getMODEL().getRischiCardiovascolari() != null) {
			while (!getMODEL().getRischiCardiovascolari().isEmpty()) {
				new RischioCardiovascolareManager(getMODEL().getRischiCardiovascolari().get(0)).delete();
			}
		}
		if (getMODEL().getVaccinazioni() != null) {
			while (!getMODEL().getVaccinazioni().isEmpty()) {
				new VaccinazioneManager(getMODEL().getVaccinazioni().get(0)).delete();
			}
		}
		// The anamnesis records go after the collections. The codice fiscale and integratore link
		// are deliberately left here.
		cleanSingoliExceptCodiceFiscaleIntegratore();
	}

	/**
	 * Full cleanup used before deleting the patient row: everything above, plus documents and
	 * visits, and finally the codice fiscale and integratore records.
	 */
	private void clean() throws Exception {
		cleanExceptDocumentiVisiteCodiceFiscaleIntegratore();
		if (getMODEL().getDocumenti() != null) {
			while (!getMODEL().getDocumenti().isEmpty()) {
				new DocumentoPazienteManager(getMODEL().getDocumenti().get(0)).delete();
			}
		}
		if (getMODEL().getVisite() != null) {
			while (!getMODEL().getVisite().isEmpty()) {
				new VisitaManager(getMODEL().getVisite().get(0)).delete();
			}
		}
		// The codice fiscale and integratore records are removed last, after every other dependent
		// record is gone.
		cleanSingoliCodiceFiscaleIntegratore();
	}

	@Override
	protected void delete() throws Exception {
		// Children must be cleared before super.delete() removes the patient itself.
		clean();
		super.delete();
	}

	/**
	 * Saves without touching dataUltimaModifica. clonaDa uses it so the value copied from the
	 * source is not replaced by the current time.
	 */
	private void saveNoDataUltimaModifica() throws Exception {
		super.save();
	}

	@Override
	protected void save() throws Exception {
		// Every normal save stamps the current time as the last modification before delegating.
		getMODEL().setDataUltimaModifica(new GregorianCalendar().getTime());
		saveNoDataUltimaModifica();
	}

	@Deprecated
	public void fondi(final Paziente pazienteParametro, final boolean elimina) throws Exception {
		final Paziente pazienteModel = getMODEL();
		// Only a reference comparison. A second instance of the same record loaded separately
		// passes this check.
		if (pazienteModel == pazienteParametro) {
			throw new Exception("Non è possibile fondere un paziente con se stesso!");
		}
		final PazienteIntegratore pazienteIntegratoreModel = getIntegratore(pazienteModel);
		final PazienteIntegratore pazienteIntegratoreParametro = getIntegratore(pazienteParametro);
		// At most one of the two patients may carry an integratore link. That link, if any, ends
		// up on the bound patient.
		if (pazienteIntegratoreModel != null && pazienteIntegratoreParametro != null) {
			throw new Exception("Non è possibile fondere due pazienti appartenenti entrambi all'Integratore!");
		}
		final PazienteManager pazienteManager = new PazienteManager(pazienteParametro);
		// Codice fiscale and anamnesis records are loaded before the transaction starts, so the
		// decisions below use their state from before the merge.
		final PazienteCodiceFiscale pazienteCodiceFiscaleModel = getService().loadCodiceFiscale(getMODEL());
		final PazienteCodiceFiscale pazienteCodiceFiscaleParametro = getService().loadCodiceFiscale(pazienteParametro);
		final AnamnesiFisiologica anamnesiFisiologicaModel = Services.anamnesiFisiologicaService.loadByPaziente(getMODEL());
		final AnamnesiFisiologica anamnesiFisiologicaParametro = Services.anamnesiFisiologicaService.loadByPaziente(pazienteParametro);
		final AnamnesiGinecologica anamnesiGinecologicaModel = Services.anamnesiGinecologicaService.loadByPaziente(getMODEL());
		final AnamnesiGinecologica anamnesiGinecologicaParametro = Services.anamnesiGinecologicaService.loadByPaziente(pazienteParametro);
		try {
			getService().beginTransaction();
			// When the absorbed patient has the integratore link, the link is moved to the bound
			// patient, and an UPDATE CrudOperation is saved for the bound patient's anamnesis
			// records, documents and visits so they are recorded against the link now attached to
			// them.
			if (pazienteIntegratoreParametro != null) {
				pazienteIntegratoreParametro.setPaziente(pazienteModel);
				new PazienteIntegratoreManager(pazienteIntegratoreParametro).saveWithIntegratore();
				if (anamnesiGinecologicaModel != null) {
					Services.crudOperationService
							.save(new CrudOperation(anamnesiGinecologicaModel.id(), DocumentTypeRW.anamnesiginecologica, CrudOperation.Type.UPDATE));
				}
				if (anamnesiFisiologicaModel != null) {
					Services.crudOperationService
							.save(new CrudOperation(anamnesiFisiologicaModel.id(), DocumentTypeRW.anamnesifisiologicastatica, CrudOperation.Type.UPDATE));
				}
				final Collection<DocumentoPaziente> documentiModel = pazienteModel.getDocumenti();
				if (documentiModel != null) {
					for (final DocumentoPaziente documentoPaziente : documentiModel) {
						Services.crudOperationService
								.save(new CrudOperation(documentoPaziente.id(), DocumentTypeRW.documento, CrudOperation.Type.UPDATE));
					}
				}
				final Collection<Visita> visiteModel = pazienteModel.getVisite();
				if (visiteModel != null) {
					for (final Visita visita : visiteModel) {
						Services.crudOperationService
								.save(new CrudOperation(visita.id(), DocumentTypeRW.visita, CrudOperation.Type.UPDATE));
					}
				}
			}
			// Proxy-backed collections: impostaParent reassigns the child to the bound patient.
			// The loop always reads element 0, so it ends only if reparenting removes the child
			// from pazienteParametro's proxy collection.
			while (!pazienteParametro.allergieProxy.collection().isEmpty()) {
				final Allergia allergia = pazienteParametro.allergieProxy.collection().get(0);
				allergia.impostaParent(pazienteModel);
				new AllergiaManager(allergia).saveWithIntegratore();
			}
			while (!pazienteParametro.contattiProxy.collection().isEmpty()) {
				final Contatto contatto = pazienteParametro.contattiProxy.collection().get(0);
				contatto.impostaParent(pazienteModel);
				new ContattoManager(contatto).saveWithIntegratore();
			}
			while (!pazienteParametro.esenzioniProxy.collection().isEmpty()) {
				final EsenzionePaziente esenzionePaziente = pazienteParametro.esenzioniProxy.collection().get(0);
				esenzionePaziente.impostaParent(pazienteModel);
				new EsenzionePazienteManager(esenzionePaziente).saveWithIntegratore();
			}
			while (!pazienteParametro.evidenzeProxy.collection().isEmpty()) {
				final Evidenza evidenza = pazienteParametro.evidenzeProxy.collection().get(0);
				evidenza.impostaParent(pazienteModel);
				new EvidenzaManager(evidenza).saveWithIntegratore();
			}
			while (!pazienteParametro.patologieProxy.collection().isEmpty()) {
				final PatologiaPaziente patologiaPaziente = pazienteParametro.patologieProxy.collection().get(0);
				patologiaPaziente.impostaParent(pazienteModel);
				new PatologiaPazienteManager(patologiaPaziente).saveWithIntegratore();
			}
			while (!pazienteParametro.pianiTerapeuticiProxy.collection().isEmpty()) {
				final PianoTerapeutico pianoTerapeutico = pazienteParametro.pianiTerapeuticiProxy.collection().get(0);
				pianoTerapeutico.impostaParent(pazienteModel);
				new PianoTerapeuticoManager(pianoTerapeutico).saveWithIntegratore();
			}
			while (!pazienteParametro.problemiProxy.collection().isEmpty()) {
				final ProblemaPaziente problemaPaziente = pazienteParametro.problemiProxy.collection().get(0);
				problemaPaziente.impostaParent(pazienteModel);
				new ProblemaPazienteManager(problemaPaziente).saveWithIntegratore();
			}
			while (!pazienteParametro.vaccinazioniProxy.collection().isEmpty()) {
				final Vaccinazione vaccinazione = pazienteParametro.vaccinazioniProxy.collection().get(0);
				vaccinazione.impostaParent(pazienteModel);
				new VaccinazioneManager(vaccinazione).saveWithIntegratore();
			}
			// Plain list collections are moved explicitly: set the owner, remove the item from the
			// source list, add it to the bound patient's list, then save. The explicit remove is
			// what lets the get(0) loop end.
			if (pazienteParametro.getBmi() != null) {
				while (!pazienteParametro.getBmi().isEmpty()) {
					final Bmi bmi = pazienteParametro.getBmi().get(0);
					bmi.setPaziente(pazienteModel);
					pazienteParametro.getBmi().remove(bmi);
					pazienteModel.addBmi(bmi);
					new BmiManager(bmi).saveWithIntegratore();
				}
			}
			if (pazienteParametro.getDocumenti() != null) {
				while (!pazienteParametro.getDocumenti().isEmpty()) {
					final DocumentoPaziente documentoPaziente = pazienteParametro.getDocumenti().get(0);
					documentoPaziente.setPaziente(pazienteModel);
					pazienteParametro.getDocumenti().remove(documentoPaziente);
					pazienteModel.addDocumento(documentoPaziente);
					new DocumentoPazienteManager(documentoPaziente).saveWithIntegratore();
				}
			}
			if (pazienteParametro.getMotivazioniAccertamento() != null) {
				while (!pazienteParametro.getMotivazioniAccertamento().isEmpty()) {
					final MotivazioneAccertamentoPaziente motivazioneAccertamentoPaziente = pazienteParametro.getMotivazioniAccertamento().get(0);
					motivazioneAccertamentoPaziente.setPaziente(pazienteModel);
					pazienteParametro.getMotivazioniAccertamento().remove(motivazioneAccertamentoPaziente);
					pazienteModel.addMotivazioneAccertamento(motivazioneAccertamentoPaziente);
					new MotivazioneAccertamentoPazienteManager(motivazioneAccertamentoPaziente).saveWithIntegratore();
				}
			}
			if (pazienteParametro.getProdottiContinuativi() != null) {
				while (!pazienteParametro.getProdottiContinuativi().isEmpty()) {
					final ProdottoContinuativo prodottoContinuativo = pazienteParametro.getProdottiContinuativi().get(0);
					prodottoContinuativo.setPaziente(pazienteModel);
					pazienteParametro.getProdottiContinuativi().remove(prodottoContinuativo);
					pazienteModel.addProdottoContinuativo(prodottoContinuativo);
					new ProdottoContinuativoManager(prodottoContinuativo).saveWithIntegratore();
				}
			}
			if (pazienteParametro.getRischiCardiovascolari() != null) {
				while (!pazienteParametro.getRischiCardiovascolari().isEmpty()) {
					final RischioCardiovascolare rischioCardiovascolare = pazienteParametro.getRischiCardiovascolari().get(0);
					rischioCardiovascolare.setPaziente(pazienteModel);
					pazienteParametro.getRischiCardiovascolari().remove(rischioCardiovascolare);
					pazienteModel.addRischioCardiovascolare(rischioCardiovascolare);
					new RischioCardiovascolareManager(rischioCardiovascolare).saveWithIntegratore();
				}
			}
			if (pazienteParametro.getVisite() != null) {
				while (!pazienteParametro.getVisite().isEmpty()) {
					final Visita visita = pazienteParametro.getVisite().get(0);
					visita.setPaziente(pazienteModel);
					pazienteParametro.getVisite().remove(visita);
					pazienteModel.addVisita(visita);
					new VisitaManager(visita).saveWithIntegratore();
				}
			}
			// The bound patient keeps its own anamnesi fisiologica if it has one, and the absorbed
			// one is then deleted. Otherwise the absorbed one is reparented.
			if (anamnesiFisiologicaParametro != null) {
				if (anamnesiFisiologicaModel == null) {
					anamnesiFisiologicaParametro.impostaParent(pazienteModel);
					new AnamnesiFisiologicaManager(anamnesiFisiologicaParametro).saveWithIntegratore();
				} else {
					Services.anamnesiFisiologicaService.delete(anamnesiFisiologicaParametro);
				}
			}
			// For the anamnesi ginecologica, an existing record on the bound patient absorbs the
			// other's contraccezioni and gravidanze. Only then is the absorbed record deleted and
			// the surviving one saved again.
			if (anamnesiGinecologicaParametro != null) {
				if (anamnesiGinecologicaModel == null) {
					anamnesiGinecologicaParametro.impostaParent(pazienteModel);
					new AnamnesiGinecologicaManager(anamnesiGinecologicaParametro).saveWithIntegratore();
				} else {
					while (!anamnesiGinecologicaParametro.contraccezioniProxy.collection().isEmpty()) {
						final Contraccezione contraccezione = anamnesiGinecologicaParametro.contraccezioniProxy.collection().get(0);
						contraccezione.impostaParent(anamnesiGinecologicaModel);
						new ContraccezioneManager(contraccezione).saveWithIntegratore();
					}
					while (!anamnesiGinecologicaParametro.gravidanzeProxy.collection().isEmpty()) {
						final Gravidanza gravidanza = anamnesiGinecologicaParametro.gravidanzeProxy.collection().get(0);
						gravidanza.impostaParent(anamnesiGinecologicaModel);
						new GravidanzaManager(gravidanza).saveWithIntegratore();
					}
					Services.anamnesiGinecologicaService.delete(anamnesiGinecologicaParametro);
					new AnamnesiGinecologicaManager(anamnesiGinecologicaModel).saveWithIntegratore();
				}
			}
			// When the integratore link came from pazienteParametro, its personal data overwrite
			// those of the bound patient. The fields listed here are the only ones copied.
			if (pazienteIntegratoreParametro != null) {
				pazienteModel.setAsl(pazienteParametro.getAsl());
				pazienteModel.setCausaMorte(pazienteParametro.getCausaMorte());
				pazienteModel.setCittadinanza(pazienteParametro.getCittadinanza());
				pazienteModel.setCodiceSanitario(pazienteParametro.getCodiceSanitario());
				pazienteModel.setCognome(pazienteParametro.getCognome());
				pazienteModel.setComuneDomicilio(pazienteParametro.getComuneDomicilio());
				pazienteModel.setComuneNascita(pazienteParametro.getComuneNascita());
				pazienteModel.setComuneResidenza(pazienteParametro.getComuneResidenza());
				pazienteModel.setDataCancellazione(pazienteParametro.getDataCancellazione());
				pazienteModel.setDataFineAssistenza(pazienteParametro.getDataFineAssistenza());
				pazienteModel.setDataInizioAssistenza(pazienteParametro.getDataInizioAssistenza());
				pazienteModel.setDataInserimento(pazienteParametro.getDataInserimento());
				pazienteModel.setDataNascita(pazienteParametro.getDataNascita());
				pazienteModel.setIndirizzoDomicilio(pazienteParametro.getIndirizzoDomicilio());
				pazienteModel.setIndirizzoResidenza(pazienteParametro.getIndirizzoResidenza());
				pazienteModel.setMedico(pazienteParametro.getMedico());
				pazienteModel.setMotivoCancellazione(pazienteParametro.getMotivoCancellazione());
				pazienteModel.setNome(pazienteParametro.getNome());
				pazienteModel.setSesso(pazienteParametro.getSesso());
				// The codice fiscale record moves over if the bound patient has none. Otherwise
				// its code value is copied onto the bound patient's existing record.
				if (pazienteCodiceFiscaleParametro != null) {
					if (pazienteCodiceFiscaleModel == null) {
						pazienteCodiceFiscaleParametro.setPaziente(pazienteModel);
						new PazienteCodiceFiscaleManager(pazienteCodiceFiscaleParametro).saveWithIntegratore();
					} else {
						final String codiceFiscale = pazienteCodiceFiscaleParametro.getCodice();
						new PazienteCodiceFiscaleManager(pazienteCodiceFiscaleParametro).delete();
						// Flushes so the deletion of the absorbed record is written before the
						// bound patient's record is saved with the same code.
						getService().flush();
						pazienteCodiceFiscaleModel.setCodice(codiceFiscale);
						new PazienteCodiceFiscaleManager(pazienteCodiceFiscaleModel).saveWithIntegratore();
					}
				}
			}
			// With elimina, the absorbed patient's one-per-patient records are cleared and the row
			// deleted. Without it, the patient is kept and stamped as cancelled with motivo
			// "Duplicato", unless it already has a cancellation date.
			if (elimina) {
				pazienteManager.cleanSingoli();
				getService().delete(pazienteParametro);
			} else if (pazienteParametro.getDataCancellazione() == null) {
				pazienteParametro.setDataCancellazione(new GregorianCalendar().getTime());
				pazienteParametro.setMotivoCancellazione("Duplicato");
				pazienteManager.saveWithIntegratore();
			}
			// The bound patient is saved last, after all its children have been reattached, and
			// then the transaction is committed.
			saveWithIntegratore();
			getService().commitTransaction();
		} catch (final Exception e) {
			// Any failure undoes the whole merge, is logged, and is rethrown to the caller.
			getService().rollbackTransaction();
			getLogger().error("fondi(Paziente)", e);
			throw e;
		}
	}

	/**
	 * Does not read getMODEL(), so it works on staticManager. Returns null on any service
	 * exception as well as on no match.
	 */
	public Paziente getByCodiceSanitarioFiscale(final String ricercaCodiceSanitarioFiscale) {
		try {
			return getService().loadByCodiceSanitarioFiscale(ricercaCodiceSanitarioFiscale);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Passes every filter straight to the service. The searching doctor and ignoraPrivacy are
	 * forwarded as given, and any exception yields null.
	 */
	public Collection<Paziente> get(final String ricercaCognome, final String ricercaNome, final boolean nonAttivo,
			final AnagraficaMedico medicoCercante, final boolean ignoraPrivacy, final AnagraficaMedico medicoDiPaziente) {
		try {
			return getService().load(ricercaCognome, ricercaNome, nonAttivo, medicoCercante, ignoraPrivacy, medicoDiPaziente);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Exact birth-date lookup, with no normalisation of the date. Null on any exception.
	 */
	public List<Paziente> get(final Date dataNascita) {
		try {
			return getService().load(dataNascita);
		} catch (final Exception ex) {
			return null;
		}
	}

	/**
	 * Null on any exception, so callers must handle null separately from an empty list.
	 */
	public List<Paziente> getByFamiglia(final Famiglia famParam, final MedicoUtente medicoParam) {
		try {
			return getService().loadByFamiglia(famParam, medicoParam);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Both bounds are normalised by UtilitaDate.getDate, and the upper one is moved one day
	 * forward before it reaches the service. Example: with aData on day 10, the service receives
	 * day 11 as its upper bound.
	 */
	public Collection<Paziente> getByDataNascita(Date daData, Date aData, final Boolean attivo, final AnagraficaMedico medicoParam) {
		try {
			daData = UtilitaDate.getDate(daData);
			aData = UtilitaDate.getDate(aData);
			return getService().loadByDataNascita(daData, UtilitaDate.add(aData, Calendar.DAY_OF_MONTH, 1), attivo, medicoParam);
		} catch (final Exception e) {
			return null;
		}
	}

	public Collection<Paziente> getByEsenzione(final Esenzione esenzioneParam, final Date daData, final Date aData, final Boolean attivo,
			final AnagraficaMedico medicoParam) {
		try {
			return getService().loadByEsenzione(esenzioneParam, UtilitaDate.getDate(daData),
					UtilitaDate.add(UtilitaDate.getDate(aData), Calendar.DAY_OF_MONTH, 1), attivo, medicoParam);
		} catch (final Exception e) {
			return null;
		}
	}

	public Collection<Paziente> getByElementoPatologia(final ElementoPatologia elementoPatologiaParametro, final Boolean attivo,
			final AnagraficaMedico medicoParametro, final Date daData, final Date aData) {
		// getByAvi receives a singleton set holding only the given element. Each Patologia it
		// returns is queried separately below.
		final Collection<Patologia> patologie = ElementoPatologiaManager.staticManager.getByAvi(Collections.singleton(elementoPatologiaParametro));
		// A HashSet removes patients found through more than one patologia. A null result from any
		// single query makes the whole method return null rather than a partial set.
		final HashSet<Paziente> result = new HashSet<>();
		for (final Patologia patologia : patologie) {
			final Collection<Paziente> pazienti = getByPatologia(patologia, attivo, medicoParametro, daData, aData);
			if (pazienti == null) {
				return null;
			}
			result.addAll(pazienti);
		}
		return result;
	}

	public Collection<Paziente> getByPatologia(final Patologia patologiaParam, final Boolean attivo, final AnagraficaMedico medicoParam,
			final Date daData, final Date aData) {
		try {
			return getService().loadByPatologia(patologiaParam, attivo, medicoParam, UtilitaDate.getDate(daData),
					UtilitaDate.add(UtilitaDate.getDate(aData), Calendar.DAY_OF_MONTH, 1));
		} catch (final Exception e) {
			return null;
		}
	}

	public Collection<Paziente> getByElementoProblema(final ElementoProblema elementoProblemaParametro, final Boolean attivo,
			final AnagraficaMedico medicoParametro, final Date daData, final Date aData) {
		// Same union-with-dedup pattern as getByElementoPatologia, driven by the problems that
		// getByAvo returns for the element.
		final Collection<Problema> problemi = ElementoProblemaManager.staticManager.getByAvo(elementoProblemaParametro);
		final HashSet<Paziente> result = new HashSet<>();
		for (final Problema problema : problemi) {
			final Collection<Paziente> pazienti = getByProblema(problema, attivo, medicoParametro, daData, aData);
			if (pazienti == null) {
				return null;
			}
			result.addAll(pazienti);
		}
		return result;
	}

	/**
	 * Forwards the medico integratore and the disattivati flag to the service. Null on any
	 * exception.
	 */
	public Collection<Paziente> getNonIntegrati(final MedicoIntegratore medicoIntegratore, final boolean disattivati) {
		try {
			return getService().loadNonIntegrati(medicoIntegratore, disattivati);
		} catch (final Exception e) {
			return null;
		}
	}

	public Collection<Paziente> getByProblema(final Problema problemaParam, final Boolean attivo, final AnagraficaMedico medicoParam,
			final Date daData, final Date aData) {
		try {
			return getService().loadByProblema(problemaParam, attivo, medicoParam, UtilitaDate.getDate(daData),
					UtilitaDate.add(UtilitaDate.getDate(aData), Calendar.DAY_OF_MONTH, 1));
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Instance form of the static getCodiceFiscale, using the bound patient.
	 */
	public PazienteCodiceFiscale getCodiceFiscale() {
		try {
			return getService().loadCodiceFiscale(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Instance form of the static getIntegratore. cleanSingoliCodiceFiscaleIntegratore relies on
	 * the null result to skip the deletion.
	 */
	public PazienteIntegratore getIntegratore() {
		try {
			return getService().loadIntegratore(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Delegates to the anamnesi ginecologica manager. Any exception handling is left to that
	 * manager.
	 */
	public AnamnesiGinecologica getAnamnesiGinecologica() {
		return AnamnesiGinecologicaManager.staticManager.getByPaziente(getMODEL());
	}

	public AnamnesiFisiologica getAnamnesiFisiologica() {
		return AnamnesiFisiologicaManager.staticManager.getByPaziente(getMODEL());
	}

	/**
	 * Allergies of the bound patient restricted to the given Atc. Null on any exception.
	 */
	public List<Allergia> getAllergie(final Atc atcParam) {
		try {
			return getService().loadAllergie(getMODEL(), atcParam);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Results for one accertamento of the bound patient. Null on any exception.
	 */
	public Collection<AccertamentoPrescrittoEsito> getEsiti(final Accertamento accertamentoParam) {
		try {
			return getService().loadEsiti(getMODEL(), accertamentoParam);
		} catch (final Exception e) {
			return null;
		}
	}

	public Collection<Diapason> getDiapason() {
		try {
			return getService().loadDiapason(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	public Collection<Retinopatia> getRetinopatie() {
		try {
			return getService().loadRetinopatie(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	public Collection<CirconferenzaAddominale> getCirconferenzeAddominali() {
		try {
			return getService().loadCirconferenzeAddominali(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	public Collection<PolsoPeriferico> getPolsiPeriferici() {
		try {
			return getService().loadPolsiPeriferici(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * True when the patient holds any diabetes esenzione on that day, or has a patologia among the
	 * sub-patologie of the diabetes patologia within the one-day range built by getPatologie. A
	 * failed lookup counts as "not found".
	 */
	public boolean isDiabetico(final Date quandoParam) {
		final Collection<EsenzionePaziente> esenzioniDiabete = getEsenzioni(quandoParam, EsenzioneConstants.DIABETEMELLITO);
		if (esenzioniDiabete != null && !esenzioniDiabete.isEmpty()) {
			return true;
		}
		final Collection<PatologiaPaziente> patologieDiabete = getPatologie(
				PatologiaManager.staticManager.getSottopatologie(PatologiaConstants.DIABETEMELLITO), quandoParam, quandoParam, null, false, false);
		if (patologieDiabete != null && !patologieDiabete.isEmpty()) {
			return true;
		}
		return false;
	}

	public boolean isIpertensivo(final Date quandoParam) {
		// The window runs from quandoParam minus 89 days to quandoParam, that is, 90 days counted
		// with both ends. Example: with quando on day 100, daData is day 11, and the service
		// receives day 101 as its upper bound after the shift in
		// getProdottiPrescrittiByAtcsDaDataAData.
		final Collection<ProdottoPrescritto> prodottiDiabete = getProdottiPrescrittiByAtcsDaDataAData(
				AtcManager.staticManager.getSons(AtcConstants.IPERTENSIONE), UtilitaDate.add(quandoParam, Calendar.DATE,
						-(GIORNIASSUNSIONEANTIIPERTENSIVI - 1)),
				quandoParam);
		// A null result from a failed lookup is treated as no prescriptions, so the method then
		// returns false.
		if (prodottiDiabete != null && !prodottiDiabete.isEmpty()) {
			return true;
		}
		return false;
	}

	public Collection<EsenzionePaziente> getEsenzioni(final Date quandoParam, final Collection<Esenzione> esentiParam) {
		try {
			// Builds a one-day range for the service: the normalised day and the day after. A null
			// esentiParam is passed through unchanged by the single-argument overload.
			final Date daData = UtilitaDate.getDate(quandoParam);
			final Date aData = UtilitaDate.add(daData, Calendar.DATE, 1);
			return getService().loadEsenzioni(getMODEL(), esentiParam, daData, aData);
		} catch (final Exception e) {
			return null;
		}
	}

	public Collection<EsenzionePaziente> getEsenzioni(final Date quandoParam) {
		return getEsenzioni(quandoParam, null);
	}

	public List<Evidenza> getEvidenze() {
		try {
			return getService().loadEvidenze(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	public Collection<Pressione> getPressioni() {
		try {
			return getService().loadPressioni(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Upper bound is the day after dataCalcolo, so the service receives the following day rather
	 * than dataCalcolo itself.
	 */
	public Pressione getUltimaPressione(final Date dataCalcolo) {
		try {
			return getService().loadLastPressione(getMODEL(), UtilitaDate.add(UtilitaDate.getDate(dataCalcolo), Calendar.DATE, 1));
		} catch (final Exception e) {
			return null;
		}
	}

	public List<ProblemaPaziente> getProblemi() {
		try {
			return getService().loadProblemi(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * tutte and daData are forwarded unchanged. Null on any exception.
	 */
	public List<Visita> getVisite(final Date daData, final boolean tutte) {
		try {
			return getService().loadVisite(getMODEL(), daData, tutte);
		} catch (final Exception e) {
			return null;
		}
	}

	public List<MacroAccertamentoPrescritto> getMacroAccertamentiPrescritti() {
		try {
			return getService().loadMacroAccertamentiPrescritti(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	public List<AccertamentoPrescritto> getAccertamentiPrescritti() {
		try {
			return getService().loadAccertamentiPrescritti(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Convenience overload with no accertamento filter and mostraDiario false.
	 */
	public List<AccertamentoPrescritto> getAccertamentiPrescritti(final Date dataParam, final Boolean eseguitoParam) {
		try {
			return getAccertamentiPrescritti(dataParam, eseguitoParam, null, false);
		} catch (final Exception e) {
			return null;
		}
	}

	public List<AccertamentoPrescritto> getAccertamentiPrescritti(final Date dataParam, final Boolean eseguitoParam,
			final Accertamento accertamentoParam, final boolean mostraDiarioParam) {
		try {
			return getService().loadAccertamentiPrescritti(getMODEL(), dataParam, eseguitoParam, accertamentoParam, mostraDiarioParam);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Upper bound is the normalised dataCalcolo plus one day, the same pattern as
	 * getUltimaPressione.
	 */
	public AccertamentoPrescrittoEsito getUltimoAccertamentoPrescrittoEsito(final Accertamento accertamentoParam,
			final boolean conEsitoNumericoParam, final Date dataCalcolo) {
		try {
			return getService().loadLastAccertamentoPrescrittoEsito(getMODEL(), accertamentoParam, conEsitoNumericoParam,
					UtilitaDate.add(UtilitaDate.getDate(dataCalcolo), Calendar.DATE, 1));
		} catch (final Exception e) {
			return null;
		}
	}

	public Collection<PatologiaPaziente> getPatologie(final Collection<Patologia> patologie, final Date daData, final Date aData,
			final String descrizione, final boolean iniziaPer, final boolean contiene) {
		try {
			return PatologiaPazienteManager.staticManager.getPatologie(null, getMODEL(), null, patologie, UtilitaDate.getDate(daData),
					UtilitaDate.add(UtilitaDate.getDate(aData), Calendar.DATE, 1), descrizione, iniziaPer, contiene);
		} catch (final Exception e) {
			return null;
		}
	}

	public List<ProdottoPrescritto> getProdottiPrescritti() {
		try {
			return getService().loadProdottiPrescritti(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Overload with no principio attivo or prodotto filter and mostraDiario false.
	 */
	public List<ProdottoPrescritto> getProdottiPrescritti(final Date dataParam) {
		try {
			return getProdottiPrescritti(dataParam, null, null, false);
		} catch (final Exception e) {
			return null;
		}
	}

	public List<ProdottoPrescritto> getProdottiPrescritti(final Date dataParam, final PrincipioAttivo principioParam, final Prodotto prodottoParam,
			final boolean mostraDiarioParam) {
		try {
			return getService().loadProdottiPrescritti(getMODEL(), dataParam, principioParam, prodottoParam, mostraDiarioParam);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * isIpertensivo depends on this method to move the upper bound one day past aData.
	 */
	public Collection<ProdottoPrescritto> getProdottiPrescrittiByAtcsDaDataAData(final Collection<Atc> atcs, final Date daData, final Date aData) {
		try {
			return getService().loadProdottiPrescrittiByAtcsDaDataAData(getMODEL(), atcs, UtilitaDate.getDate(daData),
					UtilitaDate.add(UtilitaDate.getDate(aData), Calendar.DATE, 1));
		} catch (final Exception e) {
			return null;
		}
	}

	public Collection<PrestazioneErogata> getPrestazioniErogate() {
		try {
			return getService().loadPrestazioniErogate(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Performed services of the bound patient filtered by invoice type. Null on any exception.
	 */
	public Collection<PrestazioneErogata> getPrestazioniErogatePerFatturazione(final TipoFattura tipo) {
		try {
			return getService().loadPrestazioniErogatePerFatturazione(getMODEL(), tipo);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * daDataParam is forwarded without date normalisation, unlike the range lookups above.
	 */
	public List<Prodotto> getProdottiInterazione(final Prodotto prodottoParam, final Date daDataParam) {
		try {
			return getService().loadProdottiInterazione(getMODEL(), prodottoParam, daDataParam);
		} catch (final Exception e) {
			return null;
		}
	}

	public List<PianoTerapeutico> getPianiTerapeutici(final Prodotto prodottoParam) {
		try {
			return getService().loadPianiTerapeutici(getMODEL(), prodottoParam);
		} catch (final Exception e) {
			return null;
		}
	}

	public List<ProdottoContinuativo> getProdottiContinuativi(final Prodotto prodottoParam) {
		try {
			return getService().loadProdottiContinuativi(getMODEL(), prodottoParam);
		} catch (final Exception e) {
			return null;
		}
	}

	public List<Allergia> getAllergie() {
		try {
			return getService().loadAllergie(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * dataParam goes to the service as given. There is no one-day window here, unlike
	 * getPatologie(Collection, ...).
	 */
	public List<PatologiaPaziente> getPatologie(final Date dataParam) {
		try {
			return getService().loadPatologie(getMODEL(), dataParam);
		} catch (final Exception e) {
			return null;
		}
	}

	public List<CertificatoInps> getCertificatiInps() {
		try {
			return getService().loadCertificatiInps(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	public List<CertificatoLiberoEmesso> getCertificatiLiberiEmessi() {
		try {
			return getService().loadCertificatiLiberiEmessi(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	public List<CertificatoSsnEmesso> getCertificatiSsnEmessi() {
		try {
			return getService().loadCertificatiSsnEmessi(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	public List<Counselling> getCounselling() {
		try {
			return getService().loadCounselling(getMODEL());
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Problems grouped by a String key into a map. The keys are chosen by the service.
	 */
	public HashMap<String, List<ProblemaPaziente>> getProblemi(final Date dataCalcolo) {
		try {
			return getService().loadProblemi(getMODEL(), dataCalcolo);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Sends the patient list to the A4 patient-overview report. The "titolo" and "medico" keys
	 * become report parameters. Failures are logged and rethrown.
	 */
	public void stampa(final Collection<Paziente> pazienti, final String titolo, final MedicoUtente medicoUtente) throws Exception {
		try {
			final HashMap<String, Object> parameters = new HashMap<>();
			parameters.put("titolo", titolo);
			parameters.put("medico", medicoUtente);
			final JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(pazienti);
			UtilitaReport.printReport(UtilitaReport.Report.prospettoPazientiA4Report, parameters, dataSource, medicoUtente);
		} catch (final Exception e) {
			getLogger().error("stampa(Collection<Paziente>,String,Medico)", e);
			throw e;
		}
	}

	/**
	 * Same report setup as stampa, but returns the filled JasperPrint instead of printing it.
	 */
	public JasperPrint get(final Collection<Paziente> pazienti, final String titolo, final MedicoUtente medicoUtente) throws Exception {
		try {
			final HashMap<String, Object> parameters = new HashMap<>();
			parameters.put("titolo", titolo);
			parameters.put("medico", medicoUtente);
			final JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(pazienti);
			return UtilitaReport.getReport(UtilitaReport.Report.prospettoPazientiA4Report, parameters, dataSource, medicoUtente);
		} catch (final Exception e) {
			getLogger().error("get(Collection<Paziente>,String,Medico)", e);
			throw e;
		}
	}

	/**
	 * Copies src onto the bound patient by reflection. Each public get/is method declared by the
	 * model class itself is matched to a setter, and the value is set on the bound patient.
	 * Documents are handled separately at the end.
	 */
	private void copiaDa(final Paziente src) throws Exception {
		for (final Method toMethod : getModelClass().getMethods()) {
			if (Modifier.isPublic(toMethod.getModifiers())) {
				if (toMethod.getName().startsWith("get") || toMethod.getName().startsWith("is")) {
					// getDocumenti is skipped in the reflective pass and reconciled item by item
					// below.
					if ("getDocumenti".equals(toMethod.getName()) && List.class.isAssignableFrom(toMethod.getReturnType())
							&& toMethod.getParameterTypes().length == 0) {
						// the DocumentoPaziente list is not copied here
					} else if (getModelClass().isAssignableFrom(toMethod.getDeclaringClass())) {
						Method modelMethod = null;
						try {
							// The first lookup strips "get". For an "is" getter it finds no
							// setter, and the second lookup strips "is". Example: isAttivo first
							// tries setTtivo, then setAttivo. A getter without a matching setter
							// makes the second lookup throw and aborts the copy.
							modelMethod = getModelClass().getMethod("set" + toMethod.getName().substring(3), toMethod.getReturnType());
						} catch (final Exception e) {
							modelMethod = getModelClass().getMethod("set" + toMethod.getName().substring(2), toMethod.getReturnType());
						}
						Object value = toMethod.invoke(src);
						if (value != null) {
							// Lists are copied so the bound patient does not share src's list
							// instance. Each element whose get... method returns a Paziente equal
							// to src is repointed to the bound patient through the matching
							// setter.
							if (value instanceof List) {
								value = new ArrayList<>((List) value);
								for (final Object obj : (List) value) {
									for (final Method method : obj.getClass().getMethods()) {
										if (method.getName().startsWith("get")
												&& Paziente.class.isAssignableFrom(method.getReturnType())
												&& method.getParameterTypes().length == 0) {
											final Paziente aPaz = (Paziente) method.invoke(obj);
											if (src.equals(aPaz)) {
												obj.getClass().getMethod("set" + method.getName().substring(3), method.getReturnType())
														.invoke(obj, getMODEL());
											}
										}
									}
								}
							}
							// Strings are null-safe trimmed and then passed through valorizeOrNull
							// before being set.
							if (value instanceof String) {
								value = UtilitaString.valorizeOrNull(UtilitaString.removeNull((String) value).trim());
							}
						}
						// The setter is called even when value is null, so a null field on src
						// also clears that field on the bound patient.
						modelMethod.invoke(getMODEL(), value);
					}
				}
			}
		}
		// Starts from the bound patient's documents and removes those src also holds. What remains
		// is deleted. Documents only in src are added. Example: model {A,B} and src {B,C} give
		// {B,C}, with A deleted.
		final HashSet<DocumentoPaziente> documentiDaEliminare =
			getMODEL().getDocumenti() == null ? new HashSet<DocumentoPaziente>() : new HashSet<>(getMODEL().getDocumenti());
		if (src.getDocumenti() != null) {
			documentiDaEliminare.removeAll(src.getDocumenti());
			for (final DocumentoPaziente documento : src.getDocumenti()) {
				if (getMODEL().getDocumenti() == null || !getMODEL().getDocumenti().contains(documento)) {
					getMODEL().addDocumento(documento);
				}
			}
		}
		for (final DocumentoPaziente documento : documentiDaEliminare) {
			getMODEL().getDocumenti().remove(documento);
			Services.documentoPazienteService.delete(documento);
		}
	}

	/**
	 * Replaces the bound patient's data with src's inside one transaction. Documents, visits,
	 * codice fiscale and integratore link are not cleaned first, and the save keeps the copied
	 * modification date.
	 */
	protected void clonaDa(final Paziente src) throws Exception {
		try {
			getService().beginTransaction();
			cleanExceptDocumentiVisiteCodiceFiscaleIntegratore();
			// The flush writes the cleanup deletions before copiaDa attaches src's collections.
			getService().flush();
			copiaDa(src);
			// valida runs after the copy, so a failure there rolls back both the cleanup and the
			// copy.
			valida();
			saveNoDataUltimaModifica();
			getService().commitTransaction();
		} catch (final Exception e) {
			getService().rollbackTransaction();
			getLogger().error("clonaDa(Paziente)", e);
			throw e;
		}
	}

}
