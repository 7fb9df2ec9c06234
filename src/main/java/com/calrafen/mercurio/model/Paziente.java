/*
 * Holds one patient record as a JDO persistent object with 49 managed fields: strings, dates,
 * booleans, references to other model objects and lists of child records. Every access to those
 * fields goes through private static jdoGetX/jdoSetX helpers. When a StateManager is attached, the
 * helpers hand the read or write to it; otherwise they touch the field directly. The public
 * getters, setters and addX methods sit on top of these helpers, and the index of each name in
 * jdoFieldNames drives every switch and bit mask further down. Java serialization carries a
 * detached state manager along, and the Versant bit words record loaded and dirty fields.
 */
package com.calrafen.mercurio.model;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;
import com.calrafen.mercurio.model.integratore.MedicoProvider;
import com.calrafen.mercurio.model.integratore.NodoCrucialeRW;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Implements PersistenceCapable so a JDO state manager can load, track and store the fields below.
 * VersantDetachable adds the loaded and dirty bookkeeping used when the object is detached. The
 * remaining interfaces give it the medicoProvider, documentType and beforeCommit members.
 */
public class Paziente implements DomicilioResidenzaOwner, NodoCrucialeRW, MedicoProvider, PersistenceCapable,
		VersantDetachable {
	private String codice;

	private String codiceSanitario;

	private String cognome;

	private String nome;

	/**
	 * Holds the code string of a Sesso value rather than the enum itself. getSesso and setSesso
	 * convert in each direction, and the constructor sets the default "M".
	 */
	private String sesso;

	private String indirizzoResidenza;

	private String localitaResidenza;

	private Date dataNascita;

	private String statoCivile;

	private String anamnesiFamiliare;

	/**
	 * Field index 39. The list stays null until a setter, addProblema or
	 * problemiProxy.newCollection installs one.
	 */
	private List<ProblemaPaziente> problemi;

	/**
	 * Views problemi through jdoGetproblemi and jdoSetproblemi, so list access still passes
	 * through the state manager. It is transient and absent from jdoFieldNames, so it is neither
	 * persisted nor written by default Java serialization.
	 */
	public final transient ListProxy<ProblemaPaziente, Paziente> problemiProxy = new AbstractListProxy<ProblemaPaziente, Paziente>() {
		@Override
		void newCollection() {
			// Installs an empty ArrayList through the setter rather than by assigning the field.
			// With a state manager attached, the replacement is reported to it instead of being
			// written behind its back.
			jdoSetproblemi(containingObject(), new ArrayList<ProblemaPaziente>());
		}

		@Override
		Paziente containingObject() {
			// Returns the enclosing instance, which ties each proxy to the patient that created
			// it.
			return Paziente.this;
		}

		@Override
		public List<ProblemaPaziente> collection() {
			// Reads through the JDO getter, so an unloaded list is first requested from the state
			// manager. It can return null when no list has been set yet.
			return jdoGetproblemi(containingObject());
		}
	};

	/**
	 * Field index 23. It is reached through getEsenzioni, setEsenzioni, addEsenzione and
	 * esenzioniProxy.
	 */
	private List<EsenzionePaziente> esenzioni;

	/**
	 * Same pattern as problemiProxy, bound to esenzioni through jdoGetesenzioni and
	 * jdoSetesenzioni.
	 */
	public final transient ListProxy<EsenzionePaziente, Paziente> esenzioniProxy = new AbstractListProxy<EsenzionePaziente, Paziente>() {
		@Override
		void newCollection() {
			jdoSetesenzioni(containingObject(), new ArrayList<EsenzionePaziente>());
		}

		@Override
		Paziente containingObject() {
			return Paziente.this;
		}

		@Override
		public List<EsenzionePaziente> collection() {
			return jdoGetesenzioni(containingObject());
		}
	};

	private Comune comuneNascita;

	/**
	 * Field index 3. There is no proxy for this list, so only getBmi, setBmi and addBmi reach it.
	 */
	private List<Bmi> bmi;

	private Comune comuneResidenza;

	private Professione professione;

	/**
	 * Field index 38. It is exposed through pianiTerapeuticiProxy as well as its getter, setter
	 * and addPianoTerapeutico.
	 */
	private List<PianoTerapeutico> pianiTerapeutici;

	/**
	 * Same proxy pattern, bound to pianiTerapeutici (index 38).
	 */
	public final transient ListProxy<PianoTerapeutico, Paziente> pianiTerapeuticiProxy = new AbstractListProxy<PianoTerapeutico, Paziente>() {
		@Override
		void newCollection() {
			jdoSetpianiTerapeutici(containingObject(), new ArrayList<PianoTerapeutico>());
		}

		@Override
		Paziente containingObject() {
			return Paziente.this;
		}

		@Override
		public List<PianoTerapeutico> collection() {
			return jdoGetpianiTerapeutici(containingObject());
		}
	};

	private Famiglia famiglia;

	private GruppoSanguigno gruppoSanguigno;

	private AnagraficaMedico medico;

	/**
	 * Field index 0, the first entry in jdoFieldNames. In each switch below it is case 0 and in
	 * the Versant masks it is bit 0 of the first word.
	 */
	private List<Allergia> allergie;

	/**
	 * Same proxy pattern, bound to allergie (index 0).
	 */
	public final transient ListProxy<Allergia, Paziente> allergieProxy = new AbstractListProxy<Allergia, Paziente>() {
		@Override
		void newCollection() {
			jdoSetallergie(containingObject(), new ArrayList<Allergia>());
		}

		@Override
		Paziente containingObject() {
			return Paziente.this;
		}

		@Override
		public List<Allergia> collection() {
			return jdoGetallergie(containingObject());
		}
	};

	/**
	 * Field index 48, the last managed field. There is no proxy, so only getVisite, setVisite and
	 * addVisita reach it.
	 */
	private List<Visita> visite;

	private Scolarita scolarita;

	private List<PatologiaPaziente> patologie;

	/**
	 * Same proxy pattern, bound to patologie (index 37).
	 */
	public final transient ListProxy<PatologiaPaziente, Paziente> patologieProxy = new AbstractListProxy<PatologiaPaziente, Paziente>() {
		@Override
		void newCollection() {
			jdoSetpatologie(containingObject(), new ArrayList<PatologiaPaziente>());
		}

		@Override
		Paziente containingObject() {
			return Paziente.this;
		}

		@Override
		public List<PatologiaPaziente> collection() {
			return jdoGetpatologie(containingObject());
		}
	};

	private List<Contatto> contatti;

	/**
	 * Same proxy pattern, bound to contatti (index 15).
	 */
	public final transient ListProxy<Contatto, Paziente> contattiProxy = new AbstractListProxy<Contatto, Paziente>() {
		@Override
		void newCollection() {
			jdoSetcontatti(containingObject(), new ArrayList<Contatto>());
		}

		@Override
		Paziente containingObject() {
			return Paziente.this;
		}

		@Override
		public List<Contatto> collection() {
			return jdoGetcontatti(containingObject());
		}
	};

	private Date dataInserimento;

	private Date dataCancellazione;

	private String motivoCancellazione;

	private Date dataInizioAssistenza;

	private Date dataFineAssistenza;

	private Nazione cittadinanza;

	private RuoloFamiglia ruoloFamiglia;

	private Asl asl;

	private List<Evidenza> evidenze;

	/**
	 * Same proxy pattern, bound to evidenze (index 24).
	 */
	public final transient ListProxy<Evidenza, Paziente> evidenzeProxy = new AbstractListProxy<Evidenza, Paziente>() {
		@Override
		void newCollection() {
			jdoSetevidenze(containingObject(), new ArrayList<Evidenza>());
		}

		@Override
		Paziente containingObject() {
			return Paziente.this;
		}

		@Override
		public List<Evidenza> collection() {
			return jdoGetevidenze(containingObject());
		}
	};

	/**
	 * Field index 32, the first field whose Versant bits go into the second pair of int words. It
	 * has no proxy.
	 */
	private List<MotivazioneAccertamentoPaziente> motivazioniAccertamento;

	/**
	 * Like consensoPrivacyGruppo and consensoPrivacyAsl, this primitive starts as false on
	 * construction, so a new patient has none of the three consents set until a setter runs.
	 */
	private boolean consensoPrivacy;

	private boolean consensoPrivacyGruppo;

	private boolean consensoPrivacyAsl;

	/**
	 * Field index 40. It has no proxy and is reached through its getter, setter and
	 * addProdottoContinuativo.
	 */
	private List<ProdottoContinuativo> prodottiContinuativi;

	private String nota;

	/**
	 * Field index 42. It has no proxy and is reached through its getter, setter and
	 * addRischioCardiovascolare.
	 */
	private List<RischioCardiovascolare> rischiCardiovascolari;

	private Date dataUltimaModifica;

	private List<DocumentoPaziente> documenti;
	/**
	 * Same proxy pattern, bound to documenti (index 22). Unlike the other proxies it is
	 * package-private and not final, so code in the package can reassign it.
	 */
	transient ListProxy<DocumentoPaziente, Paziente> documentiProxy = new AbstractListProxy<DocumentoPaziente, Paziente>() {
		@Override
		void newCollection() {
			jdoSetdocumenti(containingObject(), new ArrayList<DocumentoPaziente>());
		}

		@Override
		Paziente containingObject() {
			return Paziente.this;
		}

		@Override
		public List<DocumentoPaziente> collection() {
			return jdoGetdocumenti(containingObject());
		}
	};

	/**
	 * Field index 36. Being a primitive boolean, it starts as false for every new instance.
	 */
	private boolean oscuraDatiAnagrafici;

	private Patologia causaMorte;

	private List<Vaccinazione> vaccinazioni;

	/**
	 * Same proxy pattern, bound to vaccinazioni (index 47).
	 */
	public final transient ListProxy<Vaccinazione, Paziente> vaccinazioniProxy = new AbstractListProxy<Vaccinazione, Paziente>() {
		@Override
		void newCollection() {
			jdoSetvaccinazioni(containingObject(), new ArrayList<Vaccinazione>());
		}

		@Override
		Paziente containingObject() {
			return Paziente.this;
		}

		@Override
		public List<Vaccinazione> collection() {
			return jdoGetvaccinazioni(containingObject());
		}
	};

	private String indirizzoDomicilio;

	private String localitaDomicilio;

	private Comune comuneDomicilio;

	/**
	 * Fixed so that streams written by this class keep matching when the class changes in
	 * compatible ways.
	 */
	private static final long serialVersionUID = -8227274173724451488L;

	/**
	 * Sets the defaults on every construction, including the instances built by jdoNewInstance and
	 * by the static registration block. The fields are written directly because no state manager
	 * is attached yet. For loaded objects, the values the state manager supplies through
	 * jdoReplaceField replace these defaults.
	 */
	public Paziente() {
		this.sesso = "M";
		// Each date comes from its own GregorianCalendar call, so the two timestamps can differ by
		// a few milliseconds.
		this.dataInserimento = new GregorianCalendar().getTime();
		this.dataInizioAssistenza = new GregorianCalendar().getTime();
	}

	/**
	 * Looks up the patient's PazienteIntegratore through PazienteManager and returns its id. It
	 * returns null when the manager finds no integrator for this patient.
	 */
	public String id() {
		PazienteIntegratore pazienteIntegratore = PazienteManager.getIntegratore(this);
		return pazienteIntegratore == null ? null : pazienteIntegratore.id();
	}

	@Override
	public Paziente medicoProvider() {
		return this;
	}

	@Override
	public DocumentTypeRW documentType() {
		return DocumentTypeRW.cartellaclinica;
	}

	@Override
	public void beforeCommit() {
	}

	/**
	 * Returns the same value as getMedico. Both read through jdoGetmedico, so an unloaded
	 * reference is fetched by the state manager.
	 */
	public AnagraficaMedico medico() {
		return jdoGetmedico(this);
	}

	/** restituisce la lista dei documenti */
	public List<DocumentoPaziente> getDocumenti() {
		return jdoGetdocumenti(this);
	}

	public void setDocumenti(final List<DocumentoPaziente> documenti) {
		// Replaces the whole list reference. Unlike addDocumento, it does not set each element's
		// patient back-reference.
		jdoSetdocumenti(this, documenti);
	}

	/** restituisce la nota */
	public String getNota() {
		return jdoGetnota(this);
	}

	public void setNota(final String nota) {
		jdoSetnota(this, nota);
	}

	public List<Allergia> getAllergie() {
		return jdoGetallergie(this);
	}

	public void setAllergie(final List<Allergia> allergie) {
		// Replaces the list as a whole. The Allergia elements are not given a back-reference here;
		// addAllergia does that one element at a time.
		jdoSetallergie(this, allergie);
	}

	/** Restituisce il contenuto del Campo <Anamnesi Familiare>. */
	public String getAnamnesiFamiliare() {
		return jdoGetanamnesiFamiliare(this);
	}

	/** Imposta il contenuto per il Campo <Anamnesi Familiare>. */
	public void setAnamnesiFamiliare(final String anamnesiFamiliare) {
		jdoSetanamnesiFamiliare(this, anamnesiFamiliare);
	}

	/** Get <BMI> */
	public List<Bmi> getBmi() {
		return jdoGetbmi(this);
	}

	/** Imposta <BMI> */
	public void setBmi(final List<Bmi> bmi) {
		jdoSetbmi(this, bmi);
	}

	/** Restituisce il contenuto del Campo <Cittadinanza>. */
	public Nazione getCittadinanza() {
		return jdoGetcittadinanza(this);
	}

	/** Imposta l'entita' per il Campo <Cittadinanza>. */
	public void setCittadinanza(final Nazione cittadinanza) {
		jdoSetcittadinanza(this, cittadinanza);
	}

	/** Get codice sanitario */
	public String getCodiceSanitario() {
		return jdoGetcodiceSanitario(this);
	}

	/** Imposta codice sanitario */
	public void setCodiceSanitario(final String codiceSanitario) {
		jdoSetcodiceSanitario(this, codiceSanitario);
	}

	/** Get cognome */
	public String getCognome() {
		return jdoGetcognome(this);
	}

	/** Imposta cognome */
	public void setCognome(final String cognome) {
		jdoSetcognome(this, cognome);
	}

	/** Restituisce il contenuto del Campo <Comune di nascita>. */
	public Comune getComuneNascita() {
		return jdoGetcomuneNascita(this);
	}

	/** Imposta l'entita' per il Campo <Comune di nascita>. */
	public void setComuneNascita(final Comune comuneNascita) {
		jdoSetcomuneNascita(this, comuneNascita);
	}

	/** Restituisce il contenuto del Campo <Comune di residenza>. */
	public Comune getComuneResidenza() {
		return jdoGetcomuneResidenza(this);
	}

	/** Imposta l'entita' per il Campo <Comune di residenza>. */
	public void setComuneResidenza(final Comune comuneResidenza) {
		jdoSetcomuneResidenza(this, comuneResidenza);
	}

	/** Ritorna la lista delle Contatto associate a <Paziente> */
	public List<Contatto> getContatti() {
		return jdoGetcontatti(this);
	}

	/** Imposta la lista di Contatto associate a <Paziente> */
	public void setContatti(final List<Contatto> contatti) {
		// Replaces the contatti list without touching the elements. Use addContatto when each
		// Contatto must point back to this patient.
		jdoSetcontatti(this, contatti);
	}

	/** Get data_nascita */
	public Date getDataNascita() {
		return jdoGetdataNascita(this);
	}

	/** Imposta data_nascita */
	public void setDataNascita(final Date dataNascita) {
		jdoSetdataNascita(this, dataNascita);
	}

	/** contenuto dell'attributo: <esenzioni> */
	public List<EsenzionePaziente> getEsenzioni() {
		return jdoGetesenzioni(this);
	}

	/** contenuto dell'attributo <EsenzionePaziente> */
	public void setEsenzioni(final List<EsenzionePaziente> esenzioni) {
		jdoSetesenzioni(this, esenzioni);
	}

	/** Restituisce il contenuto dell'attributo <Famiglia>: */
	public Famiglia getFamiglia() {
		return jdoGetfamiglia(this);
	}

	/** Imposta il contenuto dell'attributo <Famiglia>: */
	public void setFamiglia(final Famiglia famiglia) {
		jdoSetfamiglia(this, famiglia);
	}

	public GruppoSanguigno getGruppoSanguigno() {
		return jdoGetgruppoSanguigno(this);
	}

	public void setGruppoSanguigno(final GruppoSanguigno gruppoSanguigno) {
		jdoSetgruppoSanguigno(this, gruppoSanguigno);
	}

	/** Get indirizzo_residenza */
	public String getIndirizzoResidenza() {
		return jdoGetindirizzoResidenza(this);
	}

	/** Imposta indirizzo_residenza */
	public void setIndirizzoResidenza(final String indirizzoResidenza) {
		jdoSetindirizzoResidenza(this, indirizzoResidenza);
	}

	/** Get Localita residenza */
	public String getLocalitaResidenza() {
		return jdoGetlocalitaResidenza(this);
	}

	/** Imposta Localita residenza */
	public void setLocalitaResidenza(final String localitaResidenza) {
		jdoSetlocalitaResidenza(this, localitaResidenza);
	}

	/** Medico di base associato a <Paziente> (MMG) */
	public AnagraficaMedico getMedico() {
		return jdoGetmedico(this);
	}

	/** Imposta il Medico di base associato a <Paziente> (MMG) */
	public void setMedico(final AnagraficaMedico medico) {
		jdoSetmedico(this, medico);
	}

	/** returns <nome> */
	public String getNome() {
		return jdoGetnome(this);
	}

	/** sets <nome> */
	public void setNome(final String nome) {
		jdoSetnome(this, nome);
	}

	/** contenuto dell'attributo <patologie> */
	public List<PatologiaPaziente> getPatologie() {
		return jdoGetpatologie(this);
	}

	/** contenuto dell'attributo <PatologiaPaziente> */
	public void setPatologie(final List<PatologiaPaziente> patologie) {
		jdoSetpatologie(this, patologie);
	}

	/** contenuto dell'attributo: <pianiTerapeutici> */
	public List<PianoTerapeutico> getPianiTerapeutici() {
		return jdoGetpianiTerapeutici(this);
	}

	/** contenuto dell'attributo <PianoTerapeutico> */
	public void setPianiTerapeutici(final List<PianoTerapeutico> pianiTerapeutici) {
		jdoSetpianiTerapeutici(this, pianiTerapeutici);
	}

	/** contenuto dell'attributo <problemi> */
	public List<ProblemaPaziente> getProblemi() {
		return jdoGetproblemi(this);
	}

	/** contenuto dell'attributo <ProblemaPaziente> */
	public void setProblemi(final List<ProblemaPaziente> problemi) {
		jdoSetproblemi(this, problemi);
	}

	/** Restituisce la <professione> del paziente! */
	public Professione getProfessione() {
		return jdoGetprofessione(this);
	}

	/** Imposta la <professione> del paziente! */
	public void setProfessione(final Professione professione) {
		jdoSetprofessione(this, professione);
	}

	public RuoloFamiglia getRuoloFamiglia() {
		return jdoGetruoloFamiglia(this);
	}

	public void setRuoloFamiglia(final RuoloFamiglia ruoloFamiglia) {
		jdoSetruoloFamiglia(this, ruoloFamiglia);
	}

	public Scolarita getScolarita() {
		return jdoGetscolarita(this);
	}

	public void setScolarita(final Scolarita scolarita) {
		jdoSetscolarita(this, scolarita);
	}

	/** Sesso */
	public Sesso getSesso() {
		// Converts the stored code string with Sesso.valueOfKey. For example, a freshly
		// constructed patient holds "M", and that string is what valueOfKey receives.
		return Sesso.valueOfKey(jdoGetsesso(this));
	}

	/** Sesso */
	public void setSesso(final Sesso sesso) {
		// A null argument clears the stored code. Otherwise the setter stores sesso.codice(), the
		// form that getSesso reads back.
		jdoSetsesso(this, sesso == null ? null : sesso.codice());
	}

	/** Restituisce il contenuto del Campo <Stato civile>. */
	public String getStatoCivile() {
		return jdoGetstatoCivile(this);
	}

	/** Imposta il contenuto per il Campo <Stato civile>. */
	public void setStatoCivile(final String statoCivile) {
		jdoSetstatoCivile(this, statoCivile);
	}

	/** contenuto dell'attributo <visite> */
	public List<Visita> getVisite() {
		return jdoGetvisite(this);
	}

	/** contenuto dell'attributo <Visita> */
	public void setVisite(final List<Visita> visite) {
		// Replaces the visite list reference only. addVisita is the path that also sets
		// Visita.setPaziente.
		jdoSetvisite(this, visite);
	}

	/** returns <dataCancellazione> */
	public Date getDataCancellazione() {
		return jdoGetdataCancellazione(this);
	}

	/** returns <dataFineAssistenza> */
	public Date getDataFineAssistenza() {
		return jdoGetdataFineAssistenza(this);
	}

	/** <asl> */
	public Asl getAsl() {
		return jdoGetasl(this);
	}

	/** <asl> */
	public void setAsl(final Asl asl) {
		jdoSetasl(this, asl);
	}

	/** <dataInizioAssistenza> */
	public Date getDataInizioAssistenza() {
		return jdoGetdataInizioAssistenza(this);
	}

	/** <dataInizioAssistenza> */
	public void setDataInizioAssistenza(final Date dataInizioAssistenza) {
		jdoSetdataInizioAssistenza(this, dataInizioAssistenza);
	}

	/** returns <dataInserimento> */
	public Date getDataInserimento() {
		return jdoGetdataInserimento(this);
	}

	/** sets <dataInserimento> */
	public void setDataInserimento(final Date dataInserimento) {
		jdoSetdataInserimento(this, dataInserimento);
	}

	/** returns <motivoCancellazione> */
	public String getMotivoCancellazione() {
		return jdoGetmotivoCancellazione(this);
	}

	/** nuovo valore di <motivoCancellazione> */
	public void setMotivoCancellazione(final String motivoCancellazione) {
		jdoSetmotivoCancellazione(this, motivoCancellazione);
	}

	/** modifica <dataCancellazione> */
	public void setDataCancellazione(final Date dataCancellazione) {
		jdoSetdataCancellazione(this, dataCancellazione);
	}

	/** modifica <dataFineAssistenza> */
	public void setDataFineAssistenza(final Date dataFineAssistenza) {
		jdoSetdataFineAssistenza(this, dataFineAssistenza);
	}

	public List<Evidenza> getEvidenze() {
		return jdoGetevidenze(this);
	}

	public void setEvidenze(final List<Evidenza> evidenze) {
		jdoSetevidenze(this, evidenze);
	}

	public String getCodice() {
		return jdoGetcodice(this);
	}

	public void setCodice(final String codice) {
		jdoSetcodice(this, codice);
	}

	public List<MotivazioneAccertamentoPaziente> getMotivazioniAccertamento() {
		return jdoGetmotivazioniAccertamento(this);
	}

	public void setMotivazioniAccertamento(final List<MotivazioneAccertamentoPaziente> motivazioniAccertamento) {
		jdoSetmotivazioniAccertamento(this, motivazioniAccertamento);
	}

	/**
	 * Reads the primitive through jdoGetconsensoPrivacy, so the answer is the state manager's
	 * value when the flags and load state require it.
	 */
	public boolean isConsensoPrivacy() {
		return jdoGetconsensoPrivacy(this);
	}

	public void setConsensoPrivacy(final boolean consensoPrivacy) {
		jdoSetconsensoPrivacy(this, consensoPrivacy);
	}

	public boolean isConsensoPrivacyAsl() {
		return jdoGetconsensoPrivacyAsl(this);
	}

	public void setConsensoPrivacyAsl(final boolean consensoPrivacyAsl) {
		jdoSetconsensoPrivacyAsl(this, consensoPrivacyAsl);
	}

	public boolean isConsensoPrivacyGruppo() {
		return jdoGetconsensoPrivacyGruppo(this);
	}

	public void setConsensoPrivacyGruppo(final boolean consensoPrivacyGruppo) {
		jdoSetconsensoPrivacyGruppo(this, consensoPrivacyGruppo);
	}

	public List<ProdottoContinuativo> getProdottiContinuativi() {
		return jdoGetprodottiContinuativi(this);
	}

	public void setProdottiContinuativi(final List<ProdottoContinuativo> prodottiContinuativi) {
		jdoSetprodottiContinuativi(this, prodottiContinuativi);
	}

	/** Rischi Cardiovascolari - Lista di RischioCardiovascolari di Paziente */
	public List<RischioCardiovascolare> getRischiCardiovascolari() {
		return jdoGetrischiCardiovascolari(this);
	}

	/** Rischi Cardiovascolari - Imposta la lista di RischioCardiovascolari di Paziente */
	public void setRischiCardiovascolari(final List<RischioCardiovascolare> rischiCardiovascolari) {
		jdoSetrischiCardiovascolari(this, rischiCardiovascolari);
	}

	/** data ultima modifica del paziente */
	public Date getDataUltimaModifica() {
		return jdoGetdataUltimaModifica(this);
	}

	/** data ultima modifica del paziente */
	public void setDataUltimaModifica(final Date dataUltimaModifica) {
		jdoSetdataUltimaModifica(this, dataUltimaModifica);
	}

	/**  getter for dati anagrafici */
	public boolean isOscuraDatiAnagrafici() {
		return jdoGetoscuraDatiAnagrafici(this);
	}

	/**  setter for dati anagrafici */
	public void setOscuraDatiAnagrafici(final boolean oscuraDatiAnagrafici) {
		jdoSetoscuraDatiAnagrafici(this, oscuraDatiAnagrafici);
	}

	/** restituisce la causa del morte */
	public Patologia getCausaMorte() {
		return jdoGetcausaMorte(this);
	}

	/** setta la causa del morte */
	public void setCausaMorte(final Patologia causaMorte) {
		jdoSetcausaMorte(this, causaMorte);
	}

	/** restituisce la lista delle vaccinazioni associate al paziente */
	public List<Vaccinazione> getVaccinazioni() {
		return jdoGetvaccinazioni(this);
	}

	/** setta la lista delle vaccinazioni associate al paziente */
	public void setVaccinazioni(final List<Vaccinazione> vaccinazioni) {
		jdoSetvaccinazioni(this, vaccinazioni);
	}

	public String getIndirizzoDomicilio() {
		return jdoGetindirizzoDomicilio(this);
	}

	public void setIndirizzoDomicilio(final String indirizzoDomicilio) {
		jdoSetindirizzoDomicilio(this, indirizzoDomicilio);
	}

	public String getLocalitaDomicilio() {
		return jdoGetlocalitaDomicilio(this);
	}

	public void setLocalitaDomicilio(final String localitaDomicilio) {
		jdoSetlocalitaDomicilio(this, localitaDomicilio);
	}

	public Comune getComuneDomicilio() {
		return jdoGetcomuneDomicilio(this);
	}

	public void setComuneDomicilio(final Comune comuneDomicilio) {
		jdoSetcomuneDomicilio(this, comuneDomicilio);
	}

	/**
	 * Adds one allergy and links it back to this patient. A null argument is rejected with false
	 * before anything changes.
	 */
	public boolean addAllergia(final Allergia o) {
		if (o == null) return false;
		// Creates the list lazily through the setter, so with a state manager attached the new
		// ArrayList is registered with it rather than assigned silently.
		if (jdoGetallergie(this) == null) jdoSetallergie(this, new ArrayList<Allergia>());

		// Sets the back-reference before adding, so the child already points at this patient when
		// it appears in the list.
		o.setPaziente(this);

		// Reads the list again through the getter rather than reusing a local, so the add goes to
		// whatever list the state manager now holds for the field. The result is that list's add
		// result.
		return jdoGetallergie(this).add(o);
	}

	/**
	 * Same null check, lazy list creation and back-reference as addAllergia, applied to bmi (index
	 * 3).
	 */
	public boolean addBmi(final Bmi o) {
		if (o == null) return false;
		if (jdoGetbmi(this) == null) jdoSetbmi(this, new ArrayList<Bmi>());

		o.setPaziente(this);

		return jdoGetbmi(this).add(o);
	}

	/**
	 * Same add pattern for contatti (index 15).
	 */
	public boolean addContatto(final Contatto o) {
		if (o == null) return false;
		if (jdoGetcontatti(this) == null) jdoSetcontatti(this, new ArrayList<Contatto>());

		o.setPaziente(this);

		return jdoGetcontatti(this).add(o);
	}

	/**
	 * Same add pattern for esenzioni (index 23).
	 */
	public boolean addEsenzione(final EsenzionePaziente o) {
		if (o == null) return false;
		if (jdoGetesenzioni(this) == null) jdoSetesenzioni(this, new ArrayList<EsenzionePaziente>());

		o.setPaziente(this);

		return jdoGetesenzioni(this).add(o);
	}

	/**
	 * Same add pattern for evidenze (index 24).
	 */
	public boolean addEvidenza(final Evidenza o) {
		if (o == null) return false;
		if (jdoGetevidenze(this) == null) jdoSetevidenze(this, new ArrayList<Evidenza>());

		o.setPaziente(this);

		return jdoGetevidenze(this).add(o);
	}

	/**
	 * Same add pattern for motivazioniAccertamento (index 32).
	 */
	public boolean addMotivazioneAccertamento(final MotivazioneAccertamentoPaziente o) {
		if (o == null) return false;
		if (jdoGetmotivazioniAccertamento(this) == null) jdoSetmotivazioniAccertamento(this, new ArrayList<MotivazioneAccertamentoPaziente>());

		o.setPaziente(this);

		return jdoGetmotivazioniAccertamento(this).add(o);
	}

	/**
	 * Same add pattern for patologie (index 37).
	 */
	public boolean addPatologia(final PatologiaPaziente o) {
		if (o == null) return false;
		if (jdoGetpatologie(this) == null) jdoSetpatologie(this, new ArrayList<PatologiaPaziente>());

		o.setPaziente(this);

		return jdoGetpatologie(this).add(o);
	}

	/**
	 * Same add pattern for pianiTerapeutici (index 38).
	 */
	public boolean addPianoTerapeutico(final PianoTerapeutico o) {
		if (o == null) return false;
		if (jdoGetpianiTerapeutici(this) == null) jdoSetpianiTerapeutici(this, new ArrayList<PianoTerapeutico>());

		o.setPaziente(this);

		return jdoGetpianiTerapeutici(this).add(o);
	}

	/**
	 * Same add pattern for problemi (index 39).
	 */
	public boolean addProblema(final ProblemaPaziente o) {
		if (o == null) return false;
		if (jdoGetproblemi(this) == null) jdoSetproblemi(this, new ArrayList<ProblemaPaziente>());

		o.setPaziente(this);

		return jdoGetproblemi(this).add(o);
	}

	/**
	 * Same add pattern for prodottiContinuativi (index 40).
	 */
	public boolean addProdottoContinuativo(final ProdottoContinuativo o) {
		if (o == null) return false;
		if (jdoGetprodottiContinuativi(this) == null) jdoSetprodottiContinuativi(this, new ArrayList<ProdottoContinuativo>());

		o.setPaziente(this);

		return jdoGetprodottiContinuativi(this).add(o);
	}

	/**
	 * Same add pattern for visite (index 48).
	 */
	public boolean addVisita(final Visita o) {
		if (o == null) return false;
		if (jdoGetvisite(this) == null) jdoSetvisite(this, new ArrayList<Visita>());

		o.setPaziente(this);

		return jdoGetvisite(this).add(o);
	}

	/**
	 * Same add pattern for rischiCardiovascolari (index 42).
	 */
	public boolean addRischioCardiovascolare(final RischioCardiovascolare o) {
		if (o == null) return false;
		if (jdoGetrischiCardiovascolari(this) == null) jdoSetrischiCardiovascolari(this, new ArrayList<RischioCardiovascolare>());

		o.setPaziente(this);

		return jdoGetrischiCardiovascolari(this).add(o);
	}

	/**
	 * Same add pattern for documenti (index 22).
	 */
	public boolean addDocumento(final DocumentoPaziente o) {
		if (o == null) return false;
		if (jdoGetdocumenti(this) == null) jdoSetdocumenti(this, new ArrayList<DocumentoPaziente>());

		o.setPaziente(this);

		return jdoGetdocumenti(this).add(o);
	}

	/**
	 * Same add pattern for vaccinazioni (index 47), written without the blank separator lines.
	 */
	public boolean addVaccinazione(final Vaccinazione o) {
		if (o == null) return false;
		if (jdoGetvaccinazioni(this) == null) jdoSetvaccinazioni(this, new ArrayList<Vaccinazione>());
		o.setPaziente(this);
		return jdoGetvaccinazioni(this).add(o);
	}

/**
 * Serializable key holder whose identity is the single public codice string.
 */
public static class ID implements Serializable {
		private static final long serialVersionUID = 5034459763566874012L;
		public String codice;

		public ID() {
		}

		public ID(String value) {
			this.codice = value;
		}

/**
 * Two IDs are equal when their codice values are equal, and a null codice counts as a value of its
 * own. For example, new ID() equals another new ID() because both codice values are null.
 */
public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof ID)) return false;

			final ID id = (ID) o;

			// Uses equals on a non-null codice; when codice is null, it returns false only if the
			// other ID's codice is non-null.
			if (codice != null ? !codice.equals(id.codice) : id.codice != null) return false;

			return true;
		}

/**
 * Agrees with equals. A null codice hashes to 0, so two empty IDs land in the same bucket as
 * equals requires.
 */
public int hashCode() {
			return codice == null ? 0 : codice.hashCode();
		}

/**
 * Returns the raw key, which is null for an ID made with the no-argument constructor.
 */
public String toString() {
			return codice;
		}
	}

/**
 * This and the following Class fields start as null and are each filled the first time a ternary
 * in jdoFieldTypes or the registration block needs that type. Later uses reuse the cached Class.
 */
static Class listClass;
static Class stringClass;
static Class aslClass;
static Class patologiaClass;
static Class nazioneClass;
static Class comuneClass;
static Class dateClass;
static Class famigliaClass;
static Class gruppoSanguignoClass;
static Class anagraficaMedicoClass;
static Class professioneClass;
static Class ruoloFamigliaClass;
static Class scolaritaClass;
static Class pazienteClass;
/**
 * Null because Paziente has no persistent superclass. It is passed unchanged to
 * JDOImplHelper.registerClass.
 */
private static Class jdoPersistenceCapableSuperclass = null;
/**
 * Zero, so every absolute field number equals its index in jdoFieldNames. Each helper still adds
 * or subtracts this offset, so the numbering stays consistent if it changes.
 */
private static int jdoInheritedFieldCount = 0;
/**
 * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError. Failing to
 * find a model type therefore fails class initialization instead of leaving a null entry.
 */
static Class classForName(String x0) { try { return Class.forName(x0); } catch(ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); } }
/**
 * The 49 managed field names in alphabetical order. The position of each name is the field number
 * used by every switch, getter, setter and Versant bit below, so inserting a name means
 * renumbering everything after it.
 */
private static String[] jdoFieldNames = {"allergie", "anamnesiFamiliare", "asl", "bmi", "causaMorte", "cittadinanza", "codice", "codiceSanitario", "cognome", "comuneDomicilio", "comuneNascita", "comuneResidenza", "consensoPrivacy", "consensoPrivacyAsl", "consensoPrivacyGruppo", "contatti", "dataCancellazione", "dataFineAssistenza", "dataInizioAssistenza", "dataInserimento", "dataNascita", "dataUltimaModifica", "documenti", "esenzioni", "evidenze", "famiglia", "gruppoSanguigno", "indirizzoDomicilio", "indirizzoResidenza", "localitaDomicilio", "localitaResidenza", "medico", "motivazioniAccertamento", "motivoCancellazione", "nome", "nota", "oscuraDatiAnagrafici", "patologie", "pianiTerapeutici", "problemi", "prodottiContinuativi", "professione", "rischiCardiovascolari", "ruoloFamiglia", "scolarita", "sesso", "statoCivile", "vaccinazioni", "visite"};
/**
 * Parallel to jdoFieldNames, with one entry per name in the same order. Registration passes it
 * unchanged to JDOImplHelper.
 */
private static byte[] jdoFieldFlags = {10, 5, 10, 10, 10, 10, 5, 5, 5, 10, 10, 10, 5, 5, 5, 10, 5, 5, 5, 5, 5, 5, 10, 10, 10, 10, 10, 5, 5, 5, 5, 10, 10, 5, 5, 5, 5, 10, 10, 10, 10, 10, 10, 10, 10, 5, 5, 10, 10};
/**
 * Parallel to jdoFieldNames. Entry i is the declared type of field i; for example, entries 12, 13,
 * 14 and 36 are Boolean.TYPE for the four primitive boolean fields.
 */
private static Class[] jdoFieldTypes = {listClass == null ? (listClass = classForName("java.util.List")) : listClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, aslClass == null ? (aslClass = classForName("com.calrafen.mercurio.model.Asl")) : aslClass, listClass == null ? (listClass = classForName("java.util.List")) : listClass, patologiaClass == null ? (patologiaClass = classForName("com.calrafen.mercurio.model.Patologia")) : patologiaClass, nazioneClass == null ? (nazioneClass = classForName("com.calrafen.mercurio.model.Nazione")) : nazioneClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, comuneClass == null ? (comuneClass = classForName("com.calrafen.mercurio.model.Comune")) : comuneClass, comuneClass == null ? (comuneClass = classForName("com.calrafen.mercurio.model.Comune")) : comuneClass, comuneClass == null ? (comuneClass = classForName("com.calrafen.mercurio.model.Comune")) : comuneClass, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, listClass == null ? (listClass = classForName("java.util.List")) : listClass, dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass, dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass, dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass, dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass, dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass, dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass, listClass == null ? (listClass = classForName("java.util.List")) : listClass, listClass == null ? (listClass = classForName("java.util.List")) : listClass, listClass == null ? (listClass = classForName("java.util.List")) : listClass, famigliaClass == null ? (famigliaClass = classForName("com.calrafen.mercurio.model.Famiglia")) : famigliaClass, gruppoSanguignoClass == null ? (gruppoSanguignoClass = classForName("com.calrafen.mercurio.model.GruppoSanguigno")) : gruppoSanguignoClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, anagraficaMedicoClass == null ? (anagraficaMedicoClass = classForName("com.calrafen.mercurio.model.AnagraficaMedico")) : anagraficaMedicoClass, listClass == null ? (listClass = classForName("java.util.List")) : listClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, Boolean.TYPE, listClass == null ? (listClass = classForName("java.util.List")) : listClass, listClass == null ? (listClass = classForName("java.util.List")) : listClass, listClass == null ? (listClass = classForName("java.util.List")) : listClass, listClass == null ? (listClass = classForName("java.util.List")) : listClass, professioneClass == null ? (professioneClass = classForName("com.calrafen.mercurio.model.Professione")) : professioneClass, listClass == null ? (listClass = classForName("java.util.List")) : listClass, ruoloFamigliaClass == null ? (ruoloFamigliaClass = classForName("com.calrafen.mercurio.model.RuoloFamiglia")) : ruoloFamigliaClass, scolaritaClass == null ? (scolaritaClass = classForName("com.calrafen.mercurio.model.Scolarita")) : scolaritaClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, listClass == null ? (listClass = classForName("java.util.List")) : listClass, listClass == null ? (listClass = classForName("java.util.List")) : listClass};
static { JDOImplHelper.registerClass(pazienteClass == null ? (pazienteClass = classForName("com.calrafen.mercurio.model.Paziente")) : pazienteClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Paziente()); }
/**
 * Null for a plain object built with new. Once set, every jdoGet and jdoSet helper routes through
 * it, and it is written to the stream only when it is a VersantDetachedStateManager.
 */
protected transient StateManager jdoStateManager;
/**
 * Read by the getters and setters of the string, date and boolean fields. At 0 or below, reads
 * skip the state manager; only at exactly 0 do writes skip it. jdoNewInstance sets it to 1, and
 * jdoReplaceFlags takes it from the state manager.
 */
protected transient byte jdoFlags;
/**
 * Returns the inherited count plus the 49 entries of jdoFieldNames, which is 0 + 49 = 49 here.
 */
protected static int jdoGetManagedFieldCount() {
	return jdoInheritedFieldCount + 49;
}
/**
 * This and the following jdoIs methods answer false when no state manager is attached, and
 * otherwise ask it about this instance.
 */
public boolean jdoIsPersistent() {
	return jdoStateManager==null ? false : jdoStateManager.isPersistent(this);
}
public boolean jdoIsTransactional() {
	return jdoStateManager==null ? false : jdoStateManager.isTransactional(this);
}
public boolean jdoIsNew() {
	return jdoStateManager==null ? false : jdoStateManager.isNew(this);
}
public boolean jdoIsDirty() {
	return jdoStateManager==null ? false : jdoStateManager.isDirty(this);
}
public boolean jdoIsDeleted() {
	return jdoStateManager==null ? false : jdoStateManager.isDeleted(this);
}
/**
 * Returns null for an object that no state manager has taken over.
 */
public PersistenceManager jdoGetPersistenceManager() {
	return jdoStateManager==null ? null : jdoStateManager.getPersistenceManager(this);
}
/**
 * Does nothing without a state manager. Otherwise it passes the field name to makeDirty unchanged.
 */
public void jdoMakeDirty(String fieldName) {
	if(jdoStateManager==null)return;
	jdoStateManager.makeDirty(this, fieldName);
}
/**
 * Hard-coded to false. The detached state is instead visible through
 * versantGetDetachedStateManager.
 */
public boolean jdoIsDetached() {
	return false;
}
/**
 * Returns no version from this method. The Versant version object is kept separately in
 * jdoVersantVersion.
 */
public Object jdoGetVersion() {
	return null;
}
/**
 * For reference and list fields there is no jdoFlags shortcut. With a state manager, a loaded
 * field is returned as is; otherwise getObjectField receives the current value and its result is
 * returned. Without a state manager, the plain field is returned.
 */
private static List jdoGetallergie(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 0))return x.allergie;
		return (List)sm.getObjectField(x, jdoInheritedFieldCount + 0, x.allergie);
	}
	return x.allergie;
}
/**
 * Scalar pattern: when jdoFlags is 0 or negative, the field is returned without consulting the
 * state manager. When jdoFlags is positive, as after jdoNewInstance sets it to 1, the getter falls
 * through to the isLoaded and getStringField checks.
 */
private static String jdoGetanamnesiFamiliare(Paziente x) {
	if(x.jdoFlags<=0)return x.anamnesiFamiliare;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 1))return x.anamnesiFamiliare;
		return sm.getStringField(x, jdoInheritedFieldCount + 1, x.anamnesiFamiliare);
	}
	return x.anamnesiFamiliare;
}
/**
 * Reference getter for asl, field 2, with no flags shortcut.
 */
private static Asl jdoGetasl(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 2))return x.asl;
		return (Asl)sm.getObjectField(x, jdoInheritedFieldCount + 2, x.asl);
	}
	return x.asl;
}
/**
 * List getter for bmi, field 3. It may return null until addBmi or setBmi runs.
 */
private static List jdoGetbmi(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 3))return x.bmi;
		return (List)sm.getObjectField(x, jdoInheritedFieldCount + 3, x.bmi);
	}
	return x.bmi;
}
/**
 * Reference getter for causaMorte, field 4.
 */
private static Patologia jdoGetcausaMorte(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 4))return x.causaMorte;
		return (Patologia)sm.getObjectField(x, jdoInheritedFieldCount + 4, x.causaMorte);
	}
	return x.causaMorte;
}
/**
 * Reference getter for cittadinanza, field 5.
 */
private static Nazione jdoGetcittadinanza(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 5))return x.cittadinanza;
		return (Nazione)sm.getObjectField(x, jdoInheritedFieldCount + 5, x.cittadinanza);
	}
	return x.cittadinanza;
}
/**
 * Scalar getter for codice, field 6. It reads directly while jdoFlags is 0 or below.
 */
private static String jdoGetcodice(Paziente x) {
	if(x.jdoFlags<=0)return x.codice;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 6))return x.codice;
		return sm.getStringField(x, jdoInheritedFieldCount + 6, x.codice);
	}
	return x.codice;
}
/**
 * Scalar getter for codiceSanitario, field 7.
 */
private static String jdoGetcodiceSanitario(Paziente x) {
	if(x.jdoFlags<=0)return x.codiceSanitario;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 7))return x.codiceSanitario;
		return sm.getStringField(x, jdoInheritedFieldCount + 7, x.codiceSanitario);
	}
	return x.codiceSanitario;
}
/**
 * Scalar getter for cognome, field 8.
 */
private static String jdoGetcognome(Paziente x) {
	if(x.jdoFlags<=0)return x.cognome;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 8))return x.cognome;
		return sm.getStringField(x, jdoInheritedFieldCount + 8, x.cognome);
	}
	return x.cognome;
}
/**
 * Reference getter for comuneDomicilio, field 9.
 */
private static Comune jdoGetcomuneDomicilio(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 9))return x.comuneDomicilio;
		return (Comune)sm.getObjectField(x, jdoInheritedFieldCount + 9, x.comuneDomicilio);
	}
	return x.comuneDomicilio;
}
/**
 * Reference getter for comuneNascita, field 10.
 */
private static Comune jdoGetcomuneNascita(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 10))return x.comuneNascita;
		return (Comune)sm.getObjectField(x, jdoInheritedFieldCount + 10, x.comuneNascita);
	}
	return x.comuneNascita;
}
/**
 * Reference getter for comuneResidenza, field 11.
 */
private static Comune jdoGetcomuneResidenza(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 11))return x.comuneResidenza;
		return (Comune)sm.getObjectField(x, jdoInheritedFieldCount + 11, x.comuneResidenza);
	}
	return x.comuneResidenza;
}
/**
 * Boolean getter for consensoPrivacy, field 12. It uses getBooleanField when the state manager
 * must supply the value.
 */
private static boolean jdoGetconsensoPrivacy(Paziente x) {
	if(x.jdoFlags<=0)return x.consensoPrivacy;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 12))return x.consensoPrivacy;
		return sm.getBooleanField(x, jdoInheritedFieldCount + 12, x.consensoPrivacy);
	}
	return x.consensoPrivacy;
}
/**
 * Boolean getter for consensoPrivacyAsl, field 13.
 */
private static boolean jdoGetconsensoPrivacyAsl(Paziente x) {
	if(x.jdoFlags<=0)return x.consensoPrivacyAsl;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 13))return x.consensoPrivacyAsl;
		return sm.getBooleanField(x, jdoInheritedFieldCount + 13, x.consensoPrivacyAsl);
	}
	return x.consensoPrivacyAsl;
}
/**
 * Boolean getter for consensoPrivacyGruppo, field 14.
 */
private static boolean jdoGetconsensoPrivacyGruppo(Paziente x) {
	if(x.jdoFlags<=0)return x.consensoPrivacyGruppo;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 14))return x.consensoPrivacyGruppo;
		return sm.getBooleanField(x, jdoInheritedFieldCount + 14, x.consensoPrivacyGruppo);
	}
	return x.consensoPrivacyGruppo;
}
/**
 * List getter for contatti, field 15, also used by contattiProxy.collection.
 */
private static List jdoGetcontatti(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 15))return x.contatti;
		return (List)sm.getObjectField(x, jdoInheritedFieldCount + 15, x.contatti);
	}
	return x.contatti;
}
/**
 * Date fields share the scalar flags shortcut, but when the state manager must supply the value
 * they use getObjectField with a cast to Date. This one is dataCancellazione, field 16.
 */
private static Date jdoGetdataCancellazione(Paziente x) {
	if(x.jdoFlags<=0)return x.dataCancellazione;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 16))return x.dataCancellazione;
		return (Date)sm.getObjectField(x, jdoInheritedFieldCount + 16, x.dataCancellazione);
	}
	return x.dataCancellazione;
}
/**
 * Date getter for dataFineAssistenza, field 17.
 */
private static Date jdoGetdataFineAssistenza(Paziente x) {
	if(x.jdoFlags<=0)return x.dataFineAssistenza;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 17))return x.dataFineAssistenza;
		return (Date)sm.getObjectField(x, jdoInheritedFieldCount + 17, x.dataFineAssistenza);
	}
	return x.dataFineAssistenza;
}
/**
 * Date getter for dataInizioAssistenza, field 18, which the constructor presets to the creation
 * time.
 */
private static Date jdoGetdataInizioAssistenza(Paziente x) {
	if(x.jdoFlags<=0)return x.dataInizioAssistenza;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 18))return x.dataInizioAssistenza;
		return (Date)sm.getObjectField(x, jdoInheritedFieldCount + 18, x.dataInizioAssistenza);
	}
	return x.dataInizioAssistenza;
}
/**
 * Date getter for dataInserimento, field 19, which the constructor also presets.
 */
private static Date jdoGetdataInserimento(Paziente x) {
	if(x.jdoFlags<=0)return x.dataInserimento;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 19))return x.dataInserimento;
		return (Date)sm.getObjectField(x, jdoInheritedFieldCount + 19, x.dataInserimento);
	}
	return x.dataInserimento;
}
/**
 * Date getter for dataNascita, field 20. It stays null until it is set.
 */
private static Date jdoGetdataNascita(Paziente x) {
	if(x.jdoFlags<=0)return x.dataNascita;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 20))return x.dataNascita;
		return (Date)sm.getObjectField(x, jdoInheritedFieldCount + 20, x.dataNascita);
	}
	return x.dataNascita;
}
/**
 * Date getter for dataUltimaModifica, field 21.
 */
private static Date jdoGetdataUltimaModifica(Paziente x) {
	if(x.jdoFlags<=0)return x.dataUltimaModifica;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 21))return x.dataUltimaModifica;
		return (Date)sm.getObjectField(x, jdoInheritedFieldCount + 21, x.dataUltimaModifica);
	}
	return x.dataUltimaModifica;
}
/**
 * List getter for documenti, field 22.
 */
private static List jdoGetdocumenti(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 22))return x.documenti;
		return (List)sm.getObjectField(x, jdoInheritedFieldCount + 22, x.documenti);
	}
	return x.documenti;
}
/**
 * List getter for esenzioni, field 23.
 */
private static List jdoGetesenzioni(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 23))return x.esenzioni;
		return (List)sm.getObjectField(x, jdoInheritedFieldCount + 23, x.esenzioni);
	}
	return x.esenzioni;
}
/**
 * List getter for evidenze, field 24.
 */
private static List jdoGetevidenze(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 24))return x.evidenze;
		return (List)sm.getObjectField(x, jdoInheritedFieldCount + 24, x.evidenze);
	}
	return x.evidenze;
}
/**
 * Reference getter for famiglia, field 25.
 */
private static Famiglia jdoGetfamiglia(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 25))return x.famiglia;
		return (Famiglia)sm.getObjectField(x, jdoInheritedFieldCount + 25, x.famiglia);
	}
	return x.famiglia;
}
/**
 * Reference getter for gruppoSanguigno, field 26.
 */
private static GruppoSanguigno jdoGetgruppoSanguigno(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 26))return x.gruppoSanguigno;
		return (GruppoSanguigno)sm.getObjectField(x, jdoInheritedFieldCount + 26, x.gruppoSanguigno);
	}
	return x.gruppoSanguigno;
}
/**
 * Scalar getter for indirizzoDomicilio, field 27.
 */
private static String jdoGetindirizzoDomicilio(Paziente x) {
	if(x.jdoFlags<=0)return x.indirizzoDomicilio;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 27))return x.indirizzoDomicilio;
		return sm.getStringField(x, jdoInheritedFieldCount + 27, x.indirizzoDomicilio);
	}
	return x.indirizzoDomicilio;
}
/**
 * Scalar getter for indirizzoResidenza, field 28.
 */
private static String jdoGetindirizzoResidenza(Paziente x) {
	if(x.jdoFlags<=0)return x.indirizzoResidenza;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 28))return x.indirizzoResidenza;
		return sm.getStringField(x, jdoInheritedFieldCount + 28, x.indirizzoResidenza);
	}
	return x.indirizzoResidenza;
}
/**
 * Scalar getter for localitaDomicilio, field 29.
 */
private static String jdoGetlocalitaDomicilio(Paziente x) {
	if(x.jdoFlags<=0)return x.localitaDomicilio;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 29))return x.localitaDomicilio;
		return sm.getStringField(x, jdoInheritedFieldCount + 29, x.localitaDomicilio);
	}
	return x.localitaDomicilio;
}
/**
 * Scalar getter for localitaResidenza, field 30.
 */
private static String jdoGetlocalitaResidenza(Paziente x) {
	if(x.jdoFlags<=0)return x.localitaResidenza;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 30))return x.localitaResidenza;
		return sm.getStringField(x, jdoInheritedFieldCount + 30, x.localitaResidenza);
	}
	return x.localitaResidenza;
}
/**
 * Reference getter for medico, field 31, shared by medico() and getMedico().
 */
private static AnagraficaMedico jdoGetmedico(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 31))return x.medico;
		return (AnagraficaMedico)sm.getObjectField(x, jdoInheritedFieldCount + 31, x.medico);
	}
	return x.medico;
}
/**
 * List getter for motivazioniAccertamento, field 32.
 */
private static List jdoGetmotivazioniAccertamento(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 32))return x.motivazioniAccertamento;
		return (List)sm.getObjectField(x, jdoInheritedFieldCount + 32, x.motivazioniAccertamento);
	}
	return x.motivazioniAccertamento;
}
/**
 * Scalar getter for motivoCancellazione, field 33.
 */
private static String jdoGetmotivoCancellazione(Paziente x) {
	if(x.jdoFlags<=0)return x.motivoCancellazione;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 33))return x.motivoCancellazione;
		return sm.getStringField(x, jdoInheritedFieldCount + 33, x.motivoCancellazione);
	}
	return x.motivoCancellazione;
}
/**
 * Scalar getter for nome, field 34.
 */
private static String jdoGetnome(Paziente x) {
	if(x.jdoFlags<=0)return x.nome;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 34))return x.nome;
		return sm.getStringField(x, jdoInheritedFieldCount + 34, x.nome);
	}
	return x.nome;
}
/**
 * Scalar getter for nota, field 35.
 */
private static String jdoGetnota(Paziente x) {
	if(x.jdoFlags<=0)return x.nota;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 35))return x.nota;
		return sm.getStringField(x, jdoInheritedFieldCount + 35, x.nota);
	}
	return x.nota;
}
/**
 * Boolean getter for oscuraDatiAnagrafici, field 36.
 */
private static boolean jdoGetoscuraDatiAnagrafici(Paziente x) {
	if(x.jdoFlags<=0)return x.oscuraDatiAnagrafici;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 36))return x.oscuraDatiAnagrafici;
		return sm.getBooleanField(x, jdoInheritedFieldCount + 36, x.oscuraDatiAnagrafici);
	}
	return x.oscuraDatiAnagrafici;
}
/**
 * List getter for patologie, field 37.
 */
private static List jdoGetpatologie(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 37))return x.patologie;
		return (List)sm.getObjectField(x, jdoInheritedFieldCount + 37, x.patologie);
	}
	return x.patologie;
}
/**
 * List getter for pianiTerapeutici, field 38.
 */
private static List jdoGetpianiTerapeutici(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 38))return x.pianiTerapeutici;
		return (List)sm.getObjectField(x, jdoInheritedFieldCount + 38, x.pianiTerapeutici);
	}
	return x.pianiTerapeutici;
}
/**
 * List getter for problemi, field 39.
 */
private static List jdoGetproblemi(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 39))return x.problemi;
		return (List)sm.getObjectField(x, jdoInheritedFieldCount + 39, x.problemi);
	}
	return x.problemi;
}
/**
 * List getter for prodottiContinuativi, field 40.
 */
private static List jdoGetprodottiContinuativi(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 40))return x.prodottiContinuativi;
		return (List)sm.getObjectField(x, jdoInheritedFieldCount + 40, x.prodottiContinuativi);
	}
	return x.prodottiContinuativi;
}
/**
 * Reference getter for professione, field 41.
 */
private static Professione jdoGetprofessione(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 41))return x.professione;
		return (Professione)sm.getObjectField(x, jdoInheritedFieldCount + 41, x.professione);
	}
	return x.professione;
}
/**
 * List getter for rischiCardiovascolari, field 42.
 */
private static List jdoGetrischiCardiovascolari(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 42))return x.rischiCardiovascolari;
		return (List)sm.getObjectField(x, jdoInheritedFieldCount + 42, x.rischiCardiovascolari);
	}
	return x.rischiCardiovascolari;
}
/**
 * Reference getter for ruoloFamiglia, field 43.
 */
private static RuoloFamiglia jdoGetruoloFamiglia(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 43))return x.ruoloFamiglia;
		return (RuoloFamiglia)sm.getObjectField(x, jdoInheritedFieldCount + 43, x.ruoloFamiglia);
	}
	return x.ruoloFamiglia;
}
/**
 * Reference getter for scolarita, field 44.
 */
private static Scolarita jdoGetscolarita(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 44))return x.scolarita;
		return (Scolarita)sm.getObjectField(x, jdoInheritedFieldCount + 44, x.scolarita);
	}
	return x.scolarita;
}
/**
 * Scalar getter for the sesso code, field 45. Its result is what getSesso converts.
 */
private static String jdoGetsesso(Paziente x) {
	if(x.jdoFlags<=0)return x.sesso;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 45))return x.sesso;
		return sm.getStringField(x, jdoInheritedFieldCount + 45, x.sesso);
	}
	return x.sesso;
}
/**
 * Scalar getter for statoCivile, field 46.
 */
private static String jdoGetstatoCivile(Paziente x) {
	if(x.jdoFlags<=0)return x.statoCivile;
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 46))return x.statoCivile;
		return sm.getStringField(x, jdoInheritedFieldCount + 46, x.statoCivile);
	}
	return x.statoCivile;
}
/**
 * List getter for vaccinazioni, field 47.
 */
private static List jdoGetvaccinazioni(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 47))return x.vaccinazioni;
		return (List)sm.getObjectField(x, jdoInheritedFieldCount + 47, x.vaccinazioni);
	}
	return x.vaccinazioni;
}
/**
 * List getter for visite, field 48.
 */
private static List jdoGetvisite(Paziente x) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null) {
		if(sm.isLoaded(x, jdoInheritedFieldCount + 48))return x.visite;
		return (List)sm.getObjectField(x, jdoInheritedFieldCount + 48, x.visite);
	}
	return x.visite;
}
/**
 * Reference setter pattern: with a state manager, setObjectField receives both the old and the new
 * value and the field itself is not assigned here; without one, the field is assigned directly.
 * There is no jdoFlags check on this path.
 */
private static void jdoSetallergie(Paziente x, List newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 0, x.allergie, newValue);
	else x.allergie=newValue;
}
/**
 * Scalar setter pattern: only when jdoFlags is exactly 0 is the field written directly. For
 * example, a flags value of -1 still sends the write through setStringField whenever a state
 * manager is attached.
 */
private static void jdoSetanamnesiFamiliare(Paziente x, String newValue) {
	if(x.jdoFlags==0) {
		x.anamnesiFamiliare=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setStringField(x, jdoInheritedFieldCount + 1, x.anamnesiFamiliare, newValue);
	else x.anamnesiFamiliare=newValue;
}
/**
 * Reference setter for asl, field 2.
 */
private static void jdoSetasl(Paziente x, Asl newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 2, x.asl, newValue);
	else x.asl=newValue;
}
/**
 * List setter for bmi, field 3, also used by addBmi to install a fresh list.
 */
private static void jdoSetbmi(Paziente x, List newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 3, x.bmi, newValue);
	else x.bmi=newValue;
}
/**
 * Reference setter for causaMorte, field 4.
 */
private static void jdoSetcausaMorte(Paziente x, Patologia newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 4, x.causaMorte, newValue);
	else x.causaMorte=newValue;
}
/**
 * Reference setter for cittadinanza, field 5.
 */
private static void jdoSetcittadinanza(Paziente x, Nazione newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 5, x.cittadinanza, newValue);
	else x.cittadinanza=newValue;
}
/**
 * Scalar setter for codice, field 6.
 */
private static void jdoSetcodice(Paziente x, String newValue) {
	if(x.jdoFlags==0) {
		x.codice=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setStringField(x, jdoInheritedFieldCount + 6, x.codice, newValue);
	else x.codice=newValue;
}
/**
 * Scalar setter for codiceSanitario, field 7.
 */
private static void jdoSetcodiceSanitario(Paziente x, String newValue) {
	if(x.jdoFlags==0) {
		x.codiceSanitario=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setStringField(x, jdoInheritedFieldCount + 7, x.codiceSanitario, newValue);
	else x.codiceSanitario=newValue;
}
/**
 * Scalar setter for cognome, field 8.
 */
private static void jdoSetcognome(Paziente x, String newValue) {
	if(x.jdoFlags==0) {
		x.cognome=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setStringField(x, jdoInheritedFieldCount + 8, x.cognome, newValue);
	else x.cognome=newValue;
}
/**
 * Reference setter for comuneDomicilio, field 9.
 */
private static void jdoSetcomuneDomicilio(Paziente x, Comune newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 9, x.comuneDomicilio, newValue);
	else x.comuneDomicilio=newValue;
}
/**
 * Reference setter for comuneNascita, field 10.
 */
private static void jdoSetcomuneNascita(Paziente x, Comune newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 10, x.comuneNascita, newValue);
	else x.comuneNascita=newValue;
}
/**
 * Reference setter for comuneResidenza, field 11.
 */
private static void jdoSetcomuneResidenza(Paziente x, Comune newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 11, x.comuneResidenza, newValue);
	else x.comuneResidenza=newValue;
}
/**
 * Boolean setter for consensoPrivacy, field 12. It uses setBooleanField when the write is
 * mediated.
 */
private static void jdoSetconsensoPrivacy(Paziente x, boolean newValue) {
	if(x.jdoFlags==0) {
		x.consensoPrivacy=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setBooleanField(x, jdoInheritedFieldCount + 12, x.consensoPrivacy, newValue);
	else x.consensoPrivacy=newValue;
}
/**
 * Boolean setter for consensoPrivacyAsl, field 13.
 */
private static void jdoSetconsensoPrivacyAsl(Paziente x, boolean newValue) {
	if(x.jdoFlags==0) {
		x.consensoPrivacyAsl=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setBooleanField(x, jdoInheritedFieldCount + 13, x.consensoPrivacyAsl, newValue);
	else x.consensoPrivacyAsl=newValue;
}
/**
 * Boolean setter for consensoPrivacyGruppo, field 14.
 */
private static void jdoSetconsensoPrivacyGruppo(Paziente x, boolean newValue) {
	if(x.jdoFlags==0) {
		x.consensoPrivacyGruppo=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setBooleanField(x, jdoInheritedFieldCount + 14, x.consensoPrivacyGruppo, newValue);
	else x.consensoPrivacyGruppo=newValue;
}
/**
 * List setter for contatti, field 15.
 */
private static void jdoSetcontatti(Paziente x, List newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 15, x.contatti, newValue);
	else x.contatti=newValue;
}
/**
 * Date setters follow the scalar flags rule but pass through setObjectField. This one is
 * dataCancellazione, field 16.
 */
private static void jdoSetdataCancellazione(Paziente x, Date newValue) {
	if(x.jdoFlags==0) {
		x.dataCancellazione=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 16, x.dataCancellazione, newValue);
	else x.dataCancellazione=newValue;
}
/**
 * Date setter for dataFineAssistenza, field 17.
 */
private static void jdoSetdataFineAssistenza(Paziente x, Date newValue) {
	if(x.jdoFlags==0) {
		x.dataFineAssistenza=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 17, x.dataFineAssistenza, newValue);
	else x.dataFineAssistenza=newValue;
}
/**
 * Date setter for dataInizioAssistenza, field 18.
 */
private static void jdoSetdataInizioAssistenza(Paziente x, Date newValue) {
	if(x.jdoFlags==0) {
		x.dataInizioAssistenza=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 18, x.dataInizioAssistenza, newValue);
	else x.dataInizioAssistenza=newValue;
}
/**
 * Date setter for dataInserimento, field 19.
 */
private static void jdoSetdataInserimento(Paziente x, Date newValue) {
	if(x.jdoFlags==0) {
		x.dataInserimento=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 19, x.dataInserimento, newValue);
	else x.dataInserimento=newValue;
}
/**
 * Date setter for dataNascita, field 20.
 */
private static void jdoSetdataNascita(Paziente x, Date newValue) {
	if(x.jdoFlags==0) {
		x.dataNascita=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 20, x.dataNascita, newValue);
	else x.dataNascita=newValue;
}
/**
 * Date setter for dataUltimaModifica, field 21.
 */
private static void jdoSetdataUltimaModifica(Paziente x, Date newValue) {
	if(x.jdoFlags==0) {
		x.dataUltimaModifica=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 21, x.dataUltimaModifica, newValue);
	else x.dataUltimaModifica=newValue;
}
/**
 * List setter for documenti, field 22.
 */
private static void jdoSetdocumenti(Paziente x, List newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 22, x.documenti, newValue);
	else x.documenti=newValue;
}
/**
 * List setter for esenzioni, field 23.
 */
private static void jdoSetesenzioni(Paziente x, List newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 23, x.esenzioni, newValue);
	else x.esenzioni=newValue;
}
/**
 * List setter for evidenze, field 24.
 */
private static void jdoSetevidenze(Paziente x, List newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 24, x.evidenze, newValue);
	else x.evidenze=newValue;
}
/**
 * Reference setter for famiglia, field 25.
 */
private static void jdoSetfamiglia(Paziente x, Famiglia newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 25, x.famiglia, newValue);
	else x.famiglia=newValue;
}
/**
 * Reference setter for gruppoSanguigno, field 26.
 */
private static void jdoSetgruppoSanguigno(Paziente x, GruppoSanguigno newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 26, x.gruppoSanguigno, newValue);
	else x.gruppoSanguigno=newValue;
}
/**
 * Scalar setter for indirizzoDomicilio, field 27.
 */
private static void jdoSetindirizzoDomicilio(Paziente x, String newValue) {
	if(x.jdoFlags==0) {
		x.indirizzoDomicilio=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setStringField(x, jdoInheritedFieldCount + 27, x.indirizzoDomicilio, newValue);
	else x.indirizzoDomicilio=newValue;
}
/**
 * Scalar setter for indirizzoResidenza, field 28.
 */
private static void jdoSetindirizzoResidenza(Paziente x, String newValue) {
	if(x.jdoFlags==0) {
		x.indirizzoResidenza=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setStringField(x, jdoInheritedFieldCount + 28, x.indirizzoResidenza, newValue);
	else x.indirizzoResidenza=newValue;
}
/**
 * Scalar setter for localitaDomicilio, field 29.
 */
private static void jdoSetlocalitaDomicilio(Paziente x, String newValue) {
	if(x.jdoFlags==0) {
		x.localitaDomicilio=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setStringField(x, jdoInheritedFieldCount + 29, x.localitaDomicilio, newValue);
	else x.localitaDomicilio=newValue;
}
/**
 * Scalar setter for localitaResidenza, field 30.
 */
private static void jdoSetlocalitaResidenza(Paziente x, String newValue) {
	if(x.jdoFlags==0) {
		x.localitaResidenza=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setStringField(x, jdoInheritedFieldCount + 30, x.localitaResidenza, newValue);
	else x.localitaResidenza=newValue;
}
/**
 * Reference setter for medico, field 31.
 */
private static void jdoSetmedico(Paziente x, AnagraficaMedico newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 31, x.medico, newValue);
	else x.medico=newValue;
}
/**
 * List setter for motivazioniAccertamento, field 32.
 */
private static void jdoSetmotivazioniAccertamento(Paziente x, List newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 32, x.motivazioniAccertamento, newValue);
	else x.motivazioniAccertamento=newValue;
}
/**
 * Scalar setter for motivoCancellazione, field 33.
 */
private static void jdoSetmotivoCancellazione(Paziente x, String newValue) {
	if(x.jdoFlags==0) {
		x.motivoCancellazione=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setStringField(x, jdoInheritedFieldCount + 33, x.motivoCancellazione, newValue);
	else x.motivoCancellazione=newValue;
}
/**
 * Scalar setter for nome, field 34.
 */
private static void jdoSetnome(Paziente x, String newValue) {
	if(x.jdoFlags==0) {
		x.nome=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setStringField(x, jdoInheritedFieldCount + 34, x.nome, newValue);
	else x.nome=newValue;
}
/**
 * Scalar setter for nota, field 35.
 */
private static void jdoSetnota(Paziente x, String newValue) {
	if(x.jdoFlags==0) {
		x.nota=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setStringField(x, jdoInheritedFieldCount + 35, x.nota, newValue);
	else x.nota=newValue;
}
/**
 * Boolean setter for oscuraDatiAnagrafici, field 36.
 */
private static void jdoSetoscuraDatiAnagrafici(Paziente x, boolean newValue) {
	if(x.jdoFlags==0) {
		x.oscuraDatiAnagrafici=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setBooleanField(x, jdoInheritedFieldCount + 36, x.oscuraDatiAnagrafici, newValue);
	else x.oscuraDatiAnagrafici=newValue;
}
/**
 * List setter for patologie, field 37.
 */
private static void jdoSetpatologie(Paziente x, List newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 37, x.patologie, newValue);
	else x.patologie=newValue;
}
/**
 * List setter for pianiTerapeutici, field 38.
 */
private static void jdoSetpianiTerapeutici(Paziente x, List newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 38, x.pianiTerapeutici, newValue);
	else x.pianiTerapeutici=newValue;
}
/**
 * List setter for problemi, field 39.
 */
private static void jdoSetproblemi(Paziente x, List newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 39, x.problemi, newValue);
	else x.problemi=newValue;
}
/**
 * List setter for prodottiContinuativi, field 40.
 */
private static void jdoSetprodottiContinuativi(Paziente x, List newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 40, x.prodottiContinuativi, newValue);
	else x.prodottiContinuativi=newValue;
}
/**
 * Reference setter for professione, field 41.
 */
private static void jdoSetprofessione(Paziente x, Professione newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 41, x.professione, newValue);
	else x.professione=newValue;
}
/**
 * List setter for rischiCardiovascolari, field 42.
 */
private static void jdoSetrischiCardiovascolari(Paziente x, List newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 42, x.rischiCardiovascolari, newValue);
	else x.rischiCardiovascolari=newValue;
}
/**
 * Reference setter for ruoloFamiglia, field 43.
 */
private static void jdoSetruoloFamiglia(Paziente x, RuoloFamiglia newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 43, x.ruoloFamiglia, newValue);
	else x.ruoloFamiglia=newValue;
}
/**
 * Reference setter for scolarita, field 44.
 */
private static void jdoSetscolarita(Paziente x, Scolarita newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 44, x.scolarita, newValue);
	else x.scolarita=newValue;
}
/**
 * Scalar setter for sesso, field 45. setSesso passes it either a code or null.
 */
private static void jdoSetsesso(Paziente x, String newValue) {
	if(x.jdoFlags==0) {
		x.sesso=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setStringField(x, jdoInheritedFieldCount + 45, x.sesso, newValue);
	else x.sesso=newValue;
}
/**
 * Scalar setter for statoCivile, field 46.
 */
private static void jdoSetstatoCivile(Paziente x, String newValue) {
	if(x.jdoFlags==0) {
		x.statoCivile=newValue;
		return;
	}
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setStringField(x, jdoInheritedFieldCount + 46, x.statoCivile, newValue);
	else x.statoCivile=newValue;
}
/**
 * List setter for vaccinazioni, field 47.
 */
private static void jdoSetvaccinazioni(Paziente x, List newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 47, x.vaccinazioni, newValue);
	else x.vaccinazioni=newValue;
}
/**
 * List setter for visite, field 48.
 */
private static void jdoSetvisite(Paziente x, List newValue) {
	StateManager sm=x.jdoStateManager;
	if(sm!=null)sm.setObjectField(x, jdoInheritedFieldCount + 48, x.visite, newValue);
	else x.visite=newValue;
}
/**
 * Called back by the state manager to overwrite one field with the value it supplies. It requires
 * jdoStateManager to be non-null, since every case dereferences it.
 */
public void jdoReplaceField(int fieldNumber) {
	// Turns the absolute field number into the local index used by the cases. With an inherited
	// count of 0, field 45 becomes case 45, which is sesso.
	int i=fieldNumber-jdoInheritedFieldCount;
	switch(i) {
		case 0:
		this.allergie=(List)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 1:
		this.anamnesiFamiliare=this.jdoStateManager.replacingStringField(this, fieldNumber);
		return;
		case 2:
		this.asl=(Asl)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 3:
		this.bmi=(List)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 4:
		this.causaMorte=(Patologia)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 5:
		this.cittadinanza=(Nazione)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 6:
		this.codice=this.jdoStateManager.replacingStringField(this, fieldNumber);
		return;
		case 7:
		this.codiceSanitario=this.jdoStateManager.replacingStringField(this, fieldNumber);
		return;
		case 8:
		this.cognome=this.jdoStateManager.replacingStringField(this, fieldNumber);
		return;
		case 9:
		this.comuneDomicilio=(Comune)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 10:
		this.comuneNascita=(Comune)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 11:
		this.comuneResidenza=(Comune)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 12:
		this.consensoPrivacy=this.jdoStateManager.replacingBooleanField(this, fieldNumber);
		return;
		case 13:
		this.consensoPrivacyAsl=this.jdoStateManager.replacingBooleanField(this, fieldNumber);
		return;
		case 14:
		this.consensoPrivacyGruppo=this.jdoStateManager.replacingBooleanField(this, fieldNumber);
		return;
		case 15:
		this.contatti=(List)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 16:
		this.dataCancellazione=(Date)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 17:
		this.dataFineAssistenza=(Date)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 18:
		this.dataInizioAssistenza=(Date)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 19:
		this.dataInserimento=(Date)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 20:
		this.dataNascita=(Date)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 21:
		this.dataUltimaModifica=(Date)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 22:
		this.documenti=(List)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 23:
		this.esenzioni=(List)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 24:
		this.evidenze=(List)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 25:
		this.famiglia=(Famiglia)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 26:
		this.gruppoSanguigno=(GruppoSanguigno)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 27:
		this.indirizzoDomicilio=this.jdoStateManager.replacingStringField(this, fieldNumber);
		return;
		case 28:
		this.indirizzoResidenza=this.jdoStateManager.replacingStringField(this, fieldNumber);
		return;
		case 29:
		this.localitaDomicilio=this.jdoStateManager.replacingStringField(this, fieldNumber);
		return;
		case 30:
		this.localitaResidenza=this.jdoStateManager.replacingStringField(this, fieldNumber);
		return;
		case 31:
		this.medico=(AnagraficaMedico)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 32:
		this.motivazioniAccertamento=(List)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 33:
		this.motivoCancellazione=this.jdoStateManager.replacingStringField(this, fieldNumber);
		return;
		case 34:
		this.nome=this.jdoStateManager.replacingStringField(this, fieldNumber);
		return;
		case 35:
		this.nota=this.jdoStateManager.replacingStringField(this, fieldNumber);
		return;
		case 36:
		this.oscuraDatiAnagrafici=this.jdoStateManager.replacingBooleanField(this, fieldNumber);
		return;
		case 37:
		this.patologie=(List)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 38:
		this.pianiTerapeutici=(List)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 39:
		this.problemi=(List)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 40:
		this.prodottiContinuativi=(List)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 41:
		this.professione=(Professione)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 42:
		this.rischiCardiovascolari=(List)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 43:
		this.ruoloFamiglia=(RuoloFamiglia)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 44:
		this.scolarita=(Scolarita)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 45:
		this.sesso=this.jdoStateManager.replacingStringField(this, fieldNumber);
		return;
		case 46:
		this.statoCivile=this.jdoStateManager.replacingStringField(this, fieldNumber);
		return;
		case 47:
		this.vaccinazioni=(List)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		case 48:
		this.visite=(List)this.jdoStateManager.replacingObjectField(this, fieldNumber);
		return;
		default:
		// Any number outside 0 to 48 after the offset is rejected, so a stale or foreign field
		// number fails loudly instead of being ignored.
		throw new IllegalArgumentException("fieldNumber");
	}
}
/**
 * Replaces each listed field in the given order. An unknown number aborts the loop partway,
 * leaving the earlier fields already replaced.
 */
public void jdoReplaceFields(int[] fieldNumbers) {
	for(int i=0; i<fieldNumbers.length; i++)jdoReplaceField(fieldNumbers[i]);
}
/**
 * The reverse of jdoReplaceField: it hands the current raw value of one field to the state
 * manager, choosing the typed provided method that matches the field's type.
 */
public void jdoProvideField(int fieldNumber) {
	switch(fieldNumber-jdoInheritedFieldCount) {
		case 0:
		jdoStateManager.providedObjectField(this, fieldNumber, this.allergie);
		return;
		case 1:
		jdoStateManager.providedStringField(this, fieldNumber, this.anamnesiFamiliare);
		return;
		case 2:
		jdoStateManager.providedObjectField(this, fieldNumber, this.asl);
		return;
		case 3:
		jdoStateManager.providedObjectField(this, fieldNumber, this.bmi);
		return;
		case 4:
		jdoStateManager.providedObjectField(this, fieldNumber, this.causaMorte);
		return;
		case 5:
		jdoStateManager.providedObjectField(this, fieldNumber, this.cittadinanza);
		return;
		case 6:
		jdoStateManager.providedStringField(this, fieldNumber, this.codice);
		return;
		case 7:
		jdoStateManager.providedStringField(this, fieldNumber, this.codiceSanitario);
		return;
		case 8:
		jdoStateManager.providedStringField(this, fieldNumber, this.cognome);
		return;
		case 9:
		jdoStateManager.providedObjectField(this, fieldNumber, this.comuneDomicilio);
		return;
		case 10:
		jdoStateManager.providedObjectField(this, fieldNumber, this.comuneNascita);
		return;
		case 11:
		jdoStateManager.providedObjectField(this, fieldNumber, this.comuneResidenza);
		return;
		case 12:
		jdoStateManager.providedBooleanField(this, fieldNumber, this.consensoPrivacy);
		return;
		case 13:
		jdoStateManager.providedBooleanField(this, fieldNumber, this.consensoPrivacyAsl);
		return;
		case 14:
		jdoStateManager.providedBooleanField(this, fieldNumber, this.consensoPrivacyGruppo);
		return;
		case 15:
		jdoStateManager.providedObjectField(this, fieldNumber, this.contatti);
		return;
		case 16:
		jdoStateManager.providedObjectField(this, fieldNumber, this.dataCancellazione);
		return;
		case 17:
		jdoStateManager.providedObjectField(this, fieldNumber, this.dataFineAssistenza);
		return;
		case 18:
		jdoStateManager.providedObjectField(this, fieldNumber, this.dataInizioAssistenza);
		return;
		case 19:
		jdoStateManager.providedObjectField(this, fieldNumber, this.dataInserimento);
		return;
		case 20:
		jdoStateManager.providedObjectField(this, fieldNumber, this.dataNascita);
		return;
		case 21:
		jdoStateManager.providedObjectField(this, fieldNumber, this.dataUltimaModifica);
		return;
		case 22:
		jdoStateManager.providedObjectField(this, fieldNumber, this.documenti);
		return;
		case 23:
		jdoStateManager.providedObjectField(this, fieldNumber, this.esenzioni);
		return;
		case 24:
		jdoStateManager.providedObjectField(this, fieldNumber, this.evidenze);
		return;
		case 25:
		jdoStateManager.providedObjectField(this, fieldNumber, this.famiglia);
		return;
		case 26:
		jdoStateManager.providedObjectField(this, fieldNumber, this.gruppoSanguigno);
		return;
		case 27:
		jdoStateManager.providedStringField(this, fieldNumber, this.indirizzoDomicilio);
		return;
		case 28:
		jdoStateManager.providedStringField(this, fieldNumber, this.indirizzoResidenza);
		return;
		case 29:
		jdoStateManager.providedStringField(this, fieldNumber, this.localitaDomicilio);
		return;
		case 30:
		jdoStateManager.providedStringField(this, fieldNumber, this.localitaResidenza);
		return;
		case 31:
		jdoStateManager.providedObjectField(this, fieldNumber, this.medico);
		return;
		case 32:
		jdoStateManager.providedObjectField(this, fieldNumber, this.motivazioniAccertamento);
		return;
		case 33:
		jdoStateManager.providedStringField(this, fieldNumber, this.motivoCancellazione);
		return;
		case 34:
		jdoStateManager.providedStringField(this, fieldNumber, this.nome);
		return;
		case 35:
		jdoStateManager.providedStringField(this, fieldNumber, this.nota);
		return;
		case 36:
		jdoStateManager.providedBooleanField(this, fieldNumber, this.oscuraDatiAnagrafici);
		return;
		case 37:
		jdoStateManager.providedObjectField(this, fieldNumber, this.patologie);
		return;
		case 38:
		jdoStateManager.providedObjectField(this, fieldNumber, this.pianiTerapeutici);
		return;
		case 39:
		jdoStateManager.providedObjectField(this, fieldNumber, this.problemi);
		return;
		case 40:
		jdoStateManager.providedObjectField(this, fieldNumber, this.prodottiContinuativi);
		return;
		case 41:
		jdoStateManager.providedObjectField(this, fieldNumber, this.professione);
		return;
		case 42:
		jdoStateManager.providedObjectField(this, fieldNumber, this.rischiCardiovascolari);
		return;
		case 43:
		jdoStateManager.providedObjectField(this, fieldNumber, this.ruoloFamiglia);
		return;
		case 44:
		jdoStateManager.providedObjectField(this, fieldNumber, this.scolarita);
		return;
		case 45:
		jdoStateManager.providedStringField(this, fieldNumber, this.sesso);
		return;
		case 46:
		jdoStateManager.providedStringField(this, fieldNumber, this.statoCivile);
		return;
		case 47:
		jdoStateManager.providedObjectField(this, fieldNumber, this.vaccinazioni);
		return;
		case 48:
		jdoStateManager.providedObjectField(this, fieldNumber, this.visite);
		return;
		default:
		// Unlike jdoReplaceField, the error message names the class and the offending number.
		throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Paziente called with invalid fieldNumber = "+fieldNumber);
	}
}
/**
 * Provides each listed field in order. It stops at the first invalid number.
 */
public void jdoProvideFields(int[] fieldNumbers) {
	for(int i=0; i<fieldNumbers.length; i++)jdoProvideField(fieldNumbers[i]);
}
/**
 * Copies the listed fields from another instance that must share this instance's state manager. A
 * non-Paziente argument fails on the cast before any check runs.
 */
public void jdoCopyFields(Object pc, int[] fieldNumbers) {
	Paziente other=(Paziente)pc;
	// The shared state manager check comes before the null check, so two detached objects that
	// both have a null state manager pass this line and fail on the next.
	if(other.jdoStateManager!=jdoStateManager)throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
	if(jdoStateManager==null)throw new IllegalArgumentException("this.jdoStateManager == null");
	for(int i=0; i<fieldNumbers.length; i++)jdoCopyField(other, fieldNumbers[i]);
}
/**
 * Copies one raw field by assignment. List and reference fields end up pointing at the same
 * objects as the other instance, not at copies.
 */
public void jdoCopyField(Paziente other, int fieldNumber) {
	switch(fieldNumber-jdoInheritedFieldCount) {
		case 0:
		this.allergie=other.allergie;
		return;
		case 1:
		this.anamnesiFamiliare=other.anamnesiFamiliare;
		return;
		case 2:
		this.asl=other.asl;
		return;
		case 3:
		this.bmi=other.bmi;
		return;
		case 4:
		this.causaMorte=other.causaMorte;
		return;
		case 5:
		this.cittadinanza=other.cittadinanza;
		return;
		case 6:
		this.codice=other.codice;
		return;
		case 7:
		this.codiceSanitario=other.codiceSanitario;
		return;
		case 8:
		this.cognome=other.cognome;
		return;
		case 9:
		this.comuneDomicilio=other.comuneDomicilio;
		return;
		case 10:
		this.comuneNascita=other.comuneNascita;
		return;
		case 11:
		this.comuneResidenza=other.comuneResidenza;
		return;
		case 12:
		this.consensoPrivacy=other.consensoPrivacy;
		return;
		case 13:
		this.consensoPrivacyAsl=other.consensoPrivacyAsl;
		return;
		case 14:
		this.consensoPrivacyGruppo=other.consensoPrivacyGruppo;
		return;
		case 15:
		this.contatti=other.contatti;
		return;
		case 16:
		this.dataCancellazione=other.dataCancellazione;
		return;
		case 17:
		this.dataFineAssistenza=other.dataFineAssistenza;
		return;
		case 18:
		this.dataInizioAssistenza=other.dataInizioAssistenza;
		return;
		case 19:
		this.dataInserimento=other.dataInserimento;
		return;
		case 20:
		this.dataNascita=other.dataNascita;
		return;
		case 21:
		this.dataUltimaModifica=other.dataUltimaModifica;
		return;
		case 22:
		this.documenti=other.documenti;
		return;
		case 23:
		this.esenzioni=other.esenzioni;
		return;
		case 24:
		this.evidenze=other.evidenze;
		return;
		case 25:
		this.famiglia=other.famiglia;
		return;
		case 26:
		this.gruppoSanguigno=other.gruppoSanguigno;
		return;
		case 27:
		this.indirizzoDomicilio=other.indirizzoDomicilio;
		return;
		case 28:
		this.indirizzoResidenza=other.indirizzoResidenza;
		return;
		case 29:
		this.localitaDomicilio=other.localitaDomicilio;
		return;
		case 30:
		this.localitaResidenza=other.localitaResidenza;
		return;
		case 31:
		this.medico=other.medico;
		return;
		case 32:
		this.motivazioniAccertamento=other.motivazioniAccertamento;
		return;
		case 33:
		this.motivoCancellazione=other.motivoCancellazione;
		return;
		case 34:
		this.nome=other.nome;
		return;
		case 35:
		this.nota=other.nota;
		return;
		case 36:
		this.oscuraDatiAnagrafici=other.oscuraDatiAnagrafici;
		return;
		case 37:
		this.patologie=other.patologie;
		return;
		case 38:
		this.pianiTerapeutici=other.pianiTerapeutici;
		return;
		case 39:
		this.problemi=other.problemi;
		return;
		case 40:
		this.prodottiContinuativi=other.prodottiContinuativi;
		return;
		case 41:
		this.professione=other.professione;
		return;
		case 42:
		this.rischiCardiovascolari=other.rischiCardiovascolari;
		return;
		case 43:
		this.ruoloFamiglia=other.ruoloFamiglia;
		return;
		case 44:
		this.scolarita=other.scolarita;
		return;
		case 45:
		this.sesso=other.sesso;
		return;
		case 46:
		this.statoCivile=other.statoCivile;
		return;
		case 47:
		this.vaccinazioni=other.vaccinazioni;
		return;
		case 48:
		this.visite=other.visite;
		return;
		default:
		// The same invalid-number rule as jdoReplaceField, applied to copies.
		throw new IllegalArgumentException("fieldNumber");
	}
}
/**
 * Lets an attached state manager prepare the instance before it is written. It does nothing when
 * none is attached.
 */
private void jdoPreSerialize() {
	if(jdoStateManager!=null)jdoStateManager.preSerialize(this);
}
/**
 * Writes the non-transient fields first and then a marker boolean. Since jdoStateManager and
 * jdoFlags are transient, a detached state manager and the flags are added by hand after the
 * marker.
 */
private void writeObject(ObjectOutputStream out) throws IOException {
	jdoPreSerialize();
	// The stream order here (fields, boolean, state manager, flags byte) must match readObject
	// exactly, or deserialization reads the wrong values.
	out.defaultWriteObject();
	// Only a VersantDetachedStateManager travels with the object. Any other manager is dropped,
	// leaving the copy with false as its marker and no manager.
	if(this.jdoStateManager instanceof VersantDetachedStateManager) {
		out.writeBoolean(true);
		out.writeObject(this.jdoStateManager);
		out.writeByte(this.jdoFlags);
	} else {
		out.writeBoolean(false);
	}
}
/**
 * Mirrors writeObject: it restores the fields, then reads the marker and, when the marker is true,
 * the detached state manager and the flags byte.
 */
private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	in.defaultReadObject();
	// When the marker is false, jdoStateManager stays null and jdoFlags stays at its default of 0,
	// so the copy reads and writes its fields directly.
	if(in.readBoolean()) {
		this.jdoStateManager=(VersantDetachedStateManager)in.readObject();
		this.jdoFlags=in.readByte();
	}
}
/**
 * Builds an empty instance bound to the given state manager. The constructor defaults are set
 * first and remain until the manager replaces fields.
 */
public PersistenceCapable jdoNewInstance(StateManager sm) {
	Paziente result=new Paziente();
	result.jdoStateManager=sm;
	// A flags value of 1 is positive and non-zero, so both reads and writes of the scalar fields
	// go through the state manager from the start.
	result.jdoFlags=1;
	return result;
}
/**
 * The object id argument is not used. This variant behaves exactly like the one-argument form.
 */
public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
	Paziente result=new Paziente();
	result.jdoStateManager=sm;
	result.jdoFlags=1;
	return result;
}
/**
 * This and the next two overloads return null for every input, so no object id instance comes from
 * this class.
 */
public Object jdoNewObjectIdInstance() {
	return null;
}
public Object jdoNewObjectIdInstance(String oidString) {
	return null;
}
public Object jdoNewObjectIdInstance(Object key) {
	return null;
}
/**
 * Delegates identity to the state manager. It is null for an object that no manager has taken
 * over.
 */
public Object jdoGetObjectId() {
	return jdoStateManager==null ? null : jdoStateManager.getObjectId(this);
}
public Object jdoGetTransactionalObjectId() {
	return jdoStateManager==null ? null : jdoStateManager.getTransactionalObjectId(this);
}
/**
 * Synchronized so that two threads cannot install managers at once. When a manager is present, it
 * decides the replacement; otherwise a fresh assignment is made.
 */
public synchronized void jdoReplaceStateManager(StateManager sm) {
	if(jdoStateManager!=null) {
		// The current manager returns the manager to keep. That value, not the argument, is
		// stored.
		jdoStateManager=jdoStateManager.replacingStateManager(this, sm);
	} else {
		// The permission check applies only when a SecurityManager is installed and only when no
		// state manager is set yet.
		SecurityManager sec=System.getSecurityManager();
		if(sec!=null)sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
		jdoStateManager=sm;
	}
}
public void jdoCopyKeyFieldsToObjectId(Object oid) {
}
public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fieldSupplier, Object oid) {
}
public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fieldConsumer, Object oid) {
}
protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
}
/**
 * Refreshes jdoFlags from the state manager, which changes whether the scalar getters and setters
 * take their direct path. It does nothing when detached without a manager.
 */
public void jdoReplaceFlags() {
	if(jdoStateManager!=null)jdoFlags=jdoStateManager.replacingFlags(this);
}
/**
 Instances of this class can detach and attach.
 */
private int jdoVersantLoaded0;
/**
 * Dirty bits for fields 0 to 31, one bit per field number, set by versantMakeDirty.
 */
private int jdoVersantDirty0;
/**
 * Loaded bits for fields 32 and above. Since Java masks an int shift to five bits, field 40 lands
 * on bit 8 (40 - 32).
 */
private int jdoVersantLoaded1;
/**
 * Dirty bits for fields 32 to 48, laid out the same way as jdoVersantLoaded1.
 */
private int jdoVersantDirty1;
/**
 * Version object kept for the detached copy, set and read only through versantSetVersion and
 * versantGetVersion.
 */
private Object jdoVersantVersion;
/**
 * Object id kept for the detached copy, set and read only through versantSetOID and versantGetOID.
 */
private Object jdoVersantOID;
/**
 * Sets one loaded bit: numbers below 32 go to the first word, numbers below 64 to the second, and
 * larger numbers are ignored.
 */
public void versantSetLoaded(int fieldNo) {
	if(fieldNo<32) {
		jdoVersantLoaded0|=1<<fieldNo;
		return;
	}
	if(fieldNo<64) {
		// The shift uses the low five bits of fieldNo, so field 48 sets bit 16 of the second word,
		// since 1 << 48 equals 1 << 16 for an int.
		jdoVersantLoaded1|=1<<fieldNo;
		return;
	}
}
/**
 * Tests the bit that versantSetLoaded sets for the same number.
 */
public boolean versantIsLoaded(int fieldNo) {
	if(fieldNo<32)return (jdoVersantLoaded0&(1<<fieldNo))!=0;
	if(fieldNo<64)return (jdoVersantLoaded1&(1<<fieldNo))!=0;
	// Numbers of 64 or more always report not loaded, because no word holds them.
	return false;
}
/**
 * True when any field at all has been marked dirty in either word.
 */
public boolean versantIsDirty() {
	return (jdoVersantDirty0!=0) || (jdoVersantDirty1!=0);
}
/**
 * Sets one dirty bit using the same word split as versantSetLoaded. Field 31 sets the sign bit of
 * the first word, which versantIsDirty still sees because it compares against zero.
 */
public void versantMakeDirty(int fieldNo) {
	if(fieldNo<32) {
		jdoVersantDirty0|=1<<fieldNo;
		return;
	}
	// Field numbers of 64 or more fall through without marking anything.
	if(fieldNo<64)jdoVersantDirty1|=1<<fieldNo;
}
/**
 * Tests a single dirty bit. Numbers of 64 or more report false.
 */
public boolean versantIsDirty(int fieldNo) {
	if(fieldNo<32)return (jdoVersantDirty0&(1<<fieldNo))!=0;
	if(fieldNo<64)return (jdoVersantDirty1&(1<<fieldNo))!=0;
	return false;
}
public void versantSetOID(Object oid) {
	this.jdoVersantOID=oid;
}
public Object versantGetOID() {
	return this.jdoVersantOID;
}
public Object versantGetVersion() {
	return this.jdoVersantVersion;
}
public void versantSetVersion(Object versionObject) {
	this.jdoVersantVersion=versionObject;
}
/**
 * Returns the state manager only when it is the detached kind, and null otherwise, including when
 * none is attached.
 */
public VersantDetachedStateManager versantGetDetachedStateManager() {
	return (jdoStateManager instanceof VersantDetachedStateManager) ? (VersantDetachedStateManager)jdoStateManager : null;
}
/**
 Mark a field of the detached PC as dirty.
 */
public void versantMakeDirty(String fieldName) {
	// Maps each name in jdoFieldNames to its index and marks that bit dirty. A name that matches
	// none of them, including null, changes nothing.
	if("allergie".equals(fieldName)) {
		versantMakeDirty(0);
		return;
	}
	if("anamnesiFamiliare".equals(fieldName)) {
		versantMakeDirty(1);
		return;
	}
	if("asl".equals(fieldName)) {
		versantMakeDirty(2);
		return;
	}
	if("bmi".equals(fieldName)) {
		versantMakeDirty(3);
		return;
	}
	if("causaMorte".equals(fieldName)) {
		versantMakeDirty(4);
		return;
	}
	if("cittadinanza".equals(fieldName)) {
		versantMakeDirty(5);
		return;
	}
	if("codice".equals(fieldName)) {
		versantMakeDirty(6);
		return;
	}
	if("codiceSanitario".equals(fieldName)) {
		versantMakeDirty(7);
		return;
	}
	if("cognome".equals(fieldName)) {
		versantMakeDirty(8);
		return;
	}
	if("comuneDomicilio".equals(fieldName)) {
		versantMakeDirty(9);
		return;
	}
	if("comuneNascita".equals(fieldName)) {
		versantMakeDirty(10);
		return;
	}
	if("comuneResidenza".equals(fieldName)) {
		versantMakeDirty(11);
		return;
	}
	if("consensoPrivacy".equals(fieldName)) {
		versantMakeDirty(12);
		return;
	}
	if("consensoPrivacyAsl".equals(fieldName)) {
		versantMakeDirty(13);
		return;
	}
	if("consensoPrivacyGruppo".equals(fieldName)) {
		versantMakeDirty(14);
		return;
	}
	if("contatti".equals(fieldName)) {
		versantMakeDirty(15);
		return;
	}
	if("dataCancellazione".equals(fieldName)) {
		versantMakeDirty(16);
		return;
	}
	if("dataFineAssistenza".equals(fieldName)) {
		versantMakeDirty(17);
		return;
	}
	if("dataInizioAssistenza".equals(fieldName)) {
		versantMakeDirty(18);
		return;
	}
	if("dataInserimento".equals(fieldName)) {
		versantMakeDirty(19);
		return;
	}
	if("dataNascita".equals(fieldName)) {
		versantMakeDirty(20);
		return;
	}
	if("dataUltimaModifica".equals(fieldName)) {
		versantMakeDirty(21);
		return;
	}
	if("documenti".equals(fieldName)) {
		versantMakeDirty(22);
		return;
	}
	if("esenzioni".equals(fieldName)) {
		versantMakeDirty(23);
		return;
	}
	if("evidenze".equals(fieldName)) {
		versantMakeDirty(24);
		return;
	}
	if("famiglia".equals(fieldName)) {
		versantMakeDirty(25);
		return;
	}
	if("gruppoSanguigno".equals(fieldName)) {
		versantMakeDirty(26);
		return;
	}
	if("indirizzoDomicilio".equals(fieldName)) {
		versantMakeDirty(27);
		return;
	}
	if("indirizzoResidenza".equals(fieldName)) {
		versantMakeDirty(28);
		return;
	}
	if("localitaDomicilio".equals(fieldName)) {
		versantMakeDirty(29);
		return;
	}
	if("localitaResidenza".equals(fieldName)) {
		versantMakeDirty(30);
		return;
	}
	// medico is index 31, the last bit of the first dirty word.
	if("medico".equals(fieldName)) {
		versantMakeDirty(31);
		return;
	}
	// motivazioniAccertamento is index 32, the first field stored in the second dirty word, at bit
	// 0.
	if("motivazioniAccertamento".equals(fieldName)) {
		versantMakeDirty(32);
		return;
	}
	if("motivoCancellazione".equals(fieldName)) {
		versantMakeDirty(33);
		return;
	}
	if("nome".equals(fieldName)) {
		versantMakeDirty(34);
		return;
	}
	if("nota".equals(fieldName)) {
		versantMakeDirty(35);
		return;
	}
	if("oscuraDatiAnagrafici".equals(fieldName)) {
		versantMakeDirty(36);
		return;
	}
	if("patologie".equals(fieldName)) {
		versantMakeDirty(37);
		return;
	}
	if("pianiTerapeutici".equals(fieldName)) {
		versantMakeDirty(38);
		return;
	}
	if("problemi".equals(fieldName)) {
		versantMakeDirty(39);
		return;
	}
	if("prodottiContinuativi".equals(fieldName)) {
		versantMakeDirty(40);
		return;
	}
	if("professione".equals(fieldName)) {
		versantMakeDirty(41);
		return;
	}
	if("rischiCardiovascolari".equals(fieldName)) {
		versantMakeDirty(42);
		return;
	}
	if("ruoloFamiglia".equals(fieldName)) {
		versantMakeDirty(43);
		return;
	}
	if("scolarita".equals(fieldName)) {
		versantMakeDirty(44);
		return;
	}
	if("sesso".equals(fieldName)) {
		versantMakeDirty(45);
		return;
	}
	if("statoCivile".equals(fieldName)) {
		versantMakeDirty(46);
		return;
	}
	if("vaccinazioni".equals(fieldName)) {
		versantMakeDirty(47);
		return;
	}
	// visite is index 48, the highest field number, stored at bit 16 of the second dirty word.
	if("visite".equals(fieldName)) {
		versantMakeDirty(48);
		return;
	}
}
}
