/*
 * Holds one shared service object per persistent model type, so callers reach them through static
 * fields instead of constructing their own. Each field is either a generic base service
 * (ServiceRO, ServiceFiller, ServiceRW, ServiceWithCodiceRO, ServiceWithCodiceRW or
 * ServiceWithCodiceDescrizioneRO) built inline with the model's Class object, or a dedicated
 * subclass whose no-argument constructor binds the class itself. All fields are created eagerly
 * when Services is first initialised, in declaration order, and are never reassigned. Every caller
 * therefore shares the same instances and any state they keep.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AccertamentoDettaglio;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsitoDettaglio;
import com.calrafen.mercurio.model.Allergia;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.CertificatoInps;
import com.calrafen.mercurio.model.CertificatoLiberoEmesso;
import com.calrafen.mercurio.model.CirconferenzaAddominale;
import com.calrafen.mercurio.model.Contatto;
import com.calrafen.mercurio.model.Contraccezione;
import com.calrafen.mercurio.model.Counselling;
import com.calrafen.mercurio.model.Diapason;
import com.calrafen.mercurio.model.DocumentoAccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.DocumentoPaziente;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.Evidenza;
import com.calrafen.mercurio.model.Impostazione;
import com.calrafen.mercurio.model.MacroAccertamentoPrescritto;
import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.model.ModelRW;
import com.calrafen.mercurio.model.Nazione;
import com.calrafen.mercurio.model.PianoTerapeutico;
import com.calrafen.mercurio.model.PolsoPeriferico;
import com.calrafen.mercurio.model.Pressione;
import com.calrafen.mercurio.model.ProblemaPazienteEvoluzione;
import com.calrafen.mercurio.model.Regione;
import com.calrafen.mercurio.model.Retinopatia;
import com.calrafen.mercurio.model.RicettaBiancaAccertamento;
import com.calrafen.mercurio.model.RicettaBiancaProdotto;
import com.calrafen.mercurio.model.RicettaSsnAccertamento;
import com.calrafen.mercurio.model.RicettaSsnProdotto;
import com.calrafen.mercurio.model.TipoAlvo;
import com.calrafen.mercurio.model.TipoAttivitaMotoria;
import com.calrafen.mercurio.model.TipoDispareunia;
import com.calrafen.mercurio.model.TipoDiuresi;
import com.calrafen.mercurio.model.TipoGravidanza;
import com.calrafen.mercurio.model.TipoMangiatore;
import com.calrafen.mercurio.model.TipoMenopausa;
import com.calrafen.mercurio.model.TipoMestruazione;
import com.calrafen.mercurio.model.TipoParto;
import com.calrafen.mercurio.model.TipoRitmoCardiaco;
import com.calrafen.mercurio.model.TipoRitmoSonnoVeglia;
import com.calrafen.mercurio.model.Vaccinazione;
import com.calrafen.mercurio.model.VaccinazioneSomministrazione;

/**
 * @see Service
 * @see ServiceRO
 * @see ServiceRW
 * @see ServiceWithCodiceRO
 * @see ServiceWithCodiceRW
 * @see ServiceFiller
 */
public class Services {
	
	/**
	 * Typed on the ModelRO base class rather than on a concrete model. The Class argument is how a
	 * generic service keeps its entity type at run time, since the type parameter itself is
	 * erased. All fields here are built in the static initialiser, so an exception thrown by any
	 * constructor surfaces as ExceptionInInitializerError and leaves the whole Services class
	 * unusable for the rest of the run.
	 */
	public static final ServiceRO<ModelRO> genericServiceRO = new ServiceRO<ModelRO>(ModelRO.class);
	/**
	 * Same ModelRO binding as genericServiceRO but through ServiceFiller, and a separate object,
	 * so any state one keeps is not seen by the other.
	 */
	public static final ServiceFiller<ModelRO> genericServiceFiller = new ServiceFiller<ModelRO>(ModelRO.class);
	/**
	 * The only read-write field bound to a base model class instead of a concrete entity.
	 */
	public static final ServiceRW<ModelRW> genericServiceRW = new ServiceRW<ModelRW>(ModelRW.class);

	/**
	 * From here the fields run roughly alphabetically by model. A field whose declared type is a
	 * dedicated ...Service subclass exposes that subclass's extra methods without a cast; a field
	 * built inline from a generic class offers only the base class methods.
	 */
	public static final AccertamentoService accertamentoService = new AccertamentoService();
	/**
	 * Built inline with read-only ServiceRO, so callers get only the base read methods for
	 * AccertamentoDettaglio and no code or write operations through this field.
	 */
	public static final ServiceRO<AccertamentoDettaglio> accertamentoDettaglioService = new ServiceRO<AccertamentoDettaglio>(AccertamentoDettaglio.class);
	public static final AccertamentoDettaglioIntegratoreService accertamentoDettaglioIntegratoreService = new AccertamentoDettaglioIntegratoreService();
	public static final AccertamentoGravidanzaService accertamentoGravidanzaService = new AccertamentoGravidanzaService();
	public static final AccertamentoIntegratoreService accertamentoIntegratoreService = new AccertamentoIntegratoreService();
	public static final AccertamentoPrescrittoService accertamentoPrescrittoService = new AccertamentoPrescrittoService();
	/**
	 * Built inline with ServiceWithCodiceRW, so no query specific to this model is reachable from
	 * the field; adding one means writing a subclass and changing the field's declared type, which
	 * every caller compiles against.
	 */
	public static final ServiceWithCodiceRW<AccertamentoPrescrittoEsitoDettaglio> accertamentoPrescrittoEsitoDettaglioService = new ServiceWithCodiceRW<AccertamentoPrescrittoEsitoDettaglio>(AccertamentoPrescrittoEsitoDettaglio.class);
	public static final AccertamentoPrescrittoEsitoService accertamentoPrescrittoEsitoService = new AccertamentoPrescrittoEsitoService();
	/**
	 * Dedicated subclass; the field is declared with the subclass type so its own methods are
	 * visible to callers directly.
	 */
	public static final AliquotaService aliquotaService = new AliquotaService();
	public static final ServiceWithCodiceRW<Allergia> allergiaService = new ServiceWithCodiceRW<Allergia>(Allergia.class);
	public static final ServiceWithCodiceRW<AnagraficaMedico> anagraficaMedicoService = new ServiceWithCodiceRW<AnagraficaMedico>(AnagraficaMedico.class);
	public static final AnamnesiGinecologicaService anamnesiGinecologicaService = new AnamnesiGinecologicaService();
	public static final AnamnesiFisiologicaService anamnesiFisiologicaService = new AnamnesiFisiologicaService();
	public static final ArgomentoCounsellingService argomentoCounsellingService = new ArgomentoCounsellingService();
	public static final AslService aslService = new AslService();
	public static final AtcService atcService = new AtcService();
	public static final AziendaFarmaceuticaService aziendaFarmaceuticaService = new AziendaFarmaceuticaService();
	public static final BancaService bancaService = new BancaService();
	public static final CategoriaNosologicaService categoriaNosologicaService = new CategoriaNosologicaService();
	public static final CategoriaProblemaService categoriaProblemaService = new CategoriaProblemaService();
	/**
	 * The certificate and measurement models on this and the following lines share the same inline
	 * ServiceWithCodiceRW form, each instance holding only its own Class object.
	 */
	public static final ServiceWithCodiceRW<CertificatoInps> certificatoInpsService = new ServiceWithCodiceRW<CertificatoInps>(CertificatoInps.class);
	public static final ServiceWithCodiceRW<CertificatoLiberoEmesso> certificatoLiberoEmessoService = new ServiceWithCodiceRW<CertificatoLiberoEmesso>(CertificatoLiberoEmesso.class);
	public static final ServiceWithCodiceRW<CirconferenzaAddominale> circonferenzaAddominaleService = new ServiceWithCodiceRW<CirconferenzaAddominale>(CirconferenzaAddominale.class);
	public static final ComuneService comuneService = new ComuneService();
	public static final CondizioneEvolutivaService condizioneEvolutivaService = new CondizioneEvolutivaService();
	public static final ServiceWithCodiceRW<Contatto> contattoService = new ServiceWithCodiceRW<Contatto>(Contatto.class);
	public static final ServiceWithCodiceRW<Contraccezione> contraccezioneService = new ServiceWithCodiceRW<Contraccezione>(Contraccezione.class);
	public static final ServiceWithCodiceRW<Counselling> counsellingService = new ServiceWithCodiceRW<Counselling>(Counselling.class);
	/**
	 * Declared with its dedicated type like the other ...Service fields, so any additions in that
	 * class are visible here.
	 */
	public static final CrudOperationService crudOperationService = new CrudOperationService();
	public static final ServiceWithCodiceRW<Diapason> diapasonService = new ServiceWithCodiceRW<Diapason>(Diapason.class);
	/**
	 * The field name leaves out Esito, yet the service is bound to
	 * DocumentoAccertamentoPrescrittoEsito; code that needs that model's service must use this
	 * field name.
	 */
	public static final ServiceWithCodiceRW<DocumentoAccertamentoPrescrittoEsito> documentoAccertamentoPrescrittoService = new ServiceWithCodiceRW<DocumentoAccertamentoPrescrittoEsito>(DocumentoAccertamentoPrescrittoEsito.class);
	public static final ServiceWithCodiceRW<DocumentoPaziente> documentoPazienteService = new ServiceWithCodiceRW<DocumentoPaziente>(DocumentoPaziente.class);
	public static final ServiceWithCodiceRW<EsenzionePaziente> esenzionePazienteService = new ServiceWithCodiceRW<EsenzionePaziente>(EsenzionePaziente.class);
	public static final EsenzioneService esenzioneService = new EsenzioneService();
	public static final ServiceWithCodiceRW<Evidenza> evidenzaService = new ServiceWithCodiceRW<Evidenza>(Evidenza.class);
	public static final FamigliaService famigliaService = new FamigliaService();
	public static final FasciaGravidanzaService fasciaGravidanzaService = new FasciaGravidanzaService();
	public static final FatturaService fatturaService = new FatturaService();
	public static final FatturaRigaService fatturaRigaService = new FatturaRigaService();
	public static final FatturaRigaPrestazioneErogataService fatturaRigaPrestazioneErogataService = new FatturaRigaPrestazioneErogataService();
	public static final FormaFarmaceuticaService formaFarmaceuticaService = new FormaFarmaceuticaService();
	public static final GravidanzaService gravidanzaService = new GravidanzaService();
	public static final GruppoSanguignoService gruppoSanguignoService = new GruppoSanguignoService();
	/**
	 * Impostazione uses plain ServiceRW, without the Codice variant most neighbours use, while the
	 * two settings models on the next lines have dedicated classes.
	 */
	public static final ServiceRW<Impostazione> impostazioneService = new ServiceRW<Impostazione>(Impostazione.class);
	public static final ImpostazioneMedicoService impostazioneMedicoService = new ImpostazioneMedicoService();
	public static final ImpostazioneRelazioneClinicaService impostazioneRelazioneClinicaService = new ImpostazioneRelazioneClinicaService();
	public static final InterazionePrincipioAttivoService interazionePrincipioAttivoService = new InterazionePrincipioAttivoService();
	public static final LaboratorioService laboratorioService = new LaboratorioService();
	public static final MacroAccertamentoService macroAccertamentoService = new MacroAccertamentoService();
	public static final ServiceWithCodiceRW<MacroAccertamentoPrescritto> macroAccertamentoPrescrittoService = new ServiceWithCodiceRW<MacroAccertamentoPrescritto>(MacroAccertamentoPrescritto.class);
	public static final MedicoIntegratoreService medicoIntegratoreService = new MedicoIntegratoreService();
	public static final MedicoUtenteService medicoUtenteService = new MedicoUtenteService();
	public static final ModalitaPagamentoService modalitaPagamentoService = new ModalitaPagamentoService();
	/**
	 * Nazione gets only the read-only code-aware base, so this field exposes no write methods for
	 * it; Regione further down is bound the same way.
	 */
	public static final ServiceWithCodiceRO<Nazione> nazioneService = new ServiceWithCodiceRO<Nazione>(Nazione.class);
	public static final NosologiaService nosologiaService = new NosologiaService();
	public static final NotaAifaService notaAifaService = new NotaAifaService();
	public static final PatologiaService patologiaService = new PatologiaService();
	public static final PatologiaAliasService patologiaAliasService = new PatologiaAliasService();
	public static final PatologiaPazienteService patologiaPazienteService = new PatologiaPazienteService();
	/**
	 * The patient-related services on this and the nearby lines are distinct objects even where
	 * their models are related, so each has to be called for its own model.
	 */
	public static final PazienteService pazienteService = new PazienteService();
	public static final PazienteCodiceFiscaleService pazienteCodiceFiscaleService = new PazienteCodiceFiscaleService();
	public static final PazienteIntegratoreService pazienteIntegratoreService = new PazienteIntegratoreService();
	public static final ServiceWithCodiceRW<PianoTerapeutico> pianoTerapeuticoService = new ServiceWithCodiceRW<PianoTerapeutico>(PianoTerapeutico.class);
	public static final ServiceWithCodiceRW<PolsoPeriferico> polsoPerifericoService = new ServiceWithCodiceRW<PolsoPeriferico>(PolsoPeriferico.class);
	public static final ServiceWithCodiceRW<Pressione> pressioneService = new ServiceWithCodiceRW<Pressione>(Pressione.class);
	public static final PosologiaService posologiaService = new PosologiaService();
	public static final PrescrivibilitaService prescrivibilitaService = new PrescrivibilitaService();
	public static final PrestazioneErogataService prestazioneErogataService = new PrestazioneErogataService();
	public static final PrestazioneService prestazioneService = new PrestazioneService();
	public static final PrioritaAccertamentoService prioritaAccertamentoService = new PrioritaAccertamentoService();
	public static final PrincipioAttivoService principioAttivoService = new PrincipioAttivoService();
	public static final ProblemaService problemaService = new ProblemaService();
	public static final ServiceWithCodiceRW<ProblemaPazienteEvoluzione> problemaPazienteEvoluzioneService = new ServiceWithCodiceRW<ProblemaPazienteEvoluzione>(ProblemaPazienteEvoluzione.class);
	public static final ProblemaPazienteService problemaPazienteService = new ProblemaPazienteService();
	public static final ProdottoAggiuntivoService prodottoAggiuntivoService = new ProdottoAggiuntivoService();
	public static final ProdottoBaseService prodottoBaseService = new ProdottoBaseService();
	public static final ProdottoPrescrittoService prodottoPrescrittoService = new ProdottoPrescrittoService();
	public static final ProdottoService prodottoService = new ProdottoService();
	public static final ProfessioneService professioneService = new ProfessioneService();
	public static final ProvinciaService provinciaService = new ProvinciaService();
	/**
	 * The two RicettaBianca models use plain ServiceRW, whereas the two RicettaSsn models just
	 * below use ServiceWithCodiceRW; the declared type decides which base methods callers can
	 * reach for each prescription kind.
	 */
	public static final ServiceRW<RicettaBiancaAccertamento> ricettaBiancaAccertamentoService = new ServiceRW<RicettaBiancaAccertamento>(RicettaBiancaAccertamento.class);
	public static final ServiceRW<RicettaBiancaProdotto> ricettaBiancaProdottoService = new ServiceRW<RicettaBiancaProdotto>(RicettaBiancaProdotto.class);
	public static final ServiceWithCodiceRW<RicettaSsnProdotto> ricettaSsnProdottoService = new ServiceWithCodiceRW<RicettaSsnProdotto>(RicettaSsnProdotto.class);
	public static final ServiceWithCodiceRW<RicettaSsnAccertamento> ricettaSsnAccertamentoService = new ServiceWithCodiceRW<RicettaSsnAccertamento>(RicettaSsnAccertamento.class);
	public static final ServiceWithCodiceRW<Retinopatia> retinopatiaService = new ServiceWithCodiceRW<Retinopatia>(Retinopatia.class);
	/**
	 * Element services for SSN prescriptions are dedicated subclasses, separate from the inline
	 * ServiceWithCodiceRW instances for RicettaSsnProdotto and RicettaSsnAccertamento declared
	 * just above.
	 */
	public static final RicettaSsnProdottoElementoService ricettaSsnProdottoElementoService = new RicettaSsnProdottoElementoService();
	public static final RicettaSsnAccertamentoElementoService ricettaSsnAccertamentoElementoService = new RicettaSsnAccertamentoElementoService();
	public static final ServiceWithCodiceRO<Regione> regioneService = new ServiceWithCodiceRO<Regione>(Regione.class);
	public static final RegistroService registroService = new RegistroService();
	public static final RuoloFamigliaService ruoloFamigliaService = new RuoloFamigliaService();
	public static final ScolaritaService scolaritaService = new ScolaritaService();
	/**
	 * StrutturaEroganteService only adds a no-argument constructor, so this instance behaves like
	 * an inline ServiceWithCodiceDescrizioneRO bound to StrutturaErogante, the same base used for
	 * TipoRitmoCardiaco below.
	 */
	public static final StrutturaEroganteService strutturaEroganteService = new StrutturaEroganteService();
	/**
	 * The Tipo lookup types from here on are mostly inline ServiceWithCodiceRO instances,
	 * read-only with the code-aware base methods.
	 */
	public static final ServiceWithCodiceRO<TipoAlvo> tipoAlvoService = new ServiceWithCodiceRO<TipoAlvo>(TipoAlvo.class);
	public static final ServiceWithCodiceRO<TipoAttivitaMotoria> tipoAttivitaMotoriaService = new ServiceWithCodiceRO<TipoAttivitaMotoria>(TipoAttivitaMotoria.class);
	/**
	 * TipoContattoService extends ServiceWithCodiceRO and adds only its constructor, so this field
	 * offers the same methods as the inline Tipo services around it.
	 */
	public static final TipoContattoService tipoContattoService = new TipoContattoService();
	public static final TipoContraccezioneService tipoContraccezioneService = new TipoContraccezioneService();
	public static final ServiceWithCodiceRO<TipoDispareunia> tipoDispareuniaService = new ServiceWithCodiceRO<TipoDispareunia>(TipoDispareunia.class);
	public static final ServiceWithCodiceRO<TipoDiuresi> tipoDiuresiService = new ServiceWithCodiceRO<TipoDiuresi>(TipoDiuresi.class);
	public static final TipoEsitoGravidanzaService tipoEsitoGravidanzaService = new TipoEsitoGravidanzaService();
	public static final ServiceWithCodiceRO<TipoGravidanza> tipoGravidanzaService = new ServiceWithCodiceRO<TipoGravidanza>(TipoGravidanza.class);
	public static final ServiceWithCodiceRO<TipoMangiatore> tipoMangiatoreService = new ServiceWithCodiceRO<TipoMangiatore>(TipoMangiatore.class);
	public static final ServiceWithCodiceRO<TipoMenopausa> tipoMenopausaService = new ServiceWithCodiceRO<TipoMenopausa>(TipoMenopausa.class);
	public static final ServiceWithCodiceRO<TipoMestruazione> tipoMestruazioneService = new ServiceWithCodiceRO<TipoMestruazione>(TipoMestruazione.class);
	public static final ServiceWithCodiceRO<TipoParto> tipoPartoService = new ServiceWithCodiceRO<TipoParto>(TipoParto.class);
	public static final TipoProblemaService tipoProblemaService = new TipoProblemaService();
	/**
	 * The one Tipo model bound to ServiceWithCodiceDescrizioneRO instead of ServiceWithCodiceRO,
	 * so its declared type differs from its neighbours'.
	 */
	public static final ServiceWithCodiceDescrizioneRO<TipoRitmoCardiaco> tipoRitmoCardiacoService = new ServiceWithCodiceDescrizioneRO<TipoRitmoCardiaco>(TipoRitmoCardiaco.class);
	public static final ServiceWithCodiceRO<TipoRitmoSonnoVeglia> tipoRitmoSonnoVegliaService = new ServiceWithCodiceRO<TipoRitmoSonnoVeglia>(TipoRitmoSonnoVeglia.class);
	public static final TipoVaccinazioneService tipoVaccinazioneService = new TipoVaccinazioneService();
	public static final UnitaMisuraService unitaMisuraService = new UnitaMisuraService();
	public static final UnitaSomministrazioneService unitaSomministrazioneService = new UnitaSomministrazioneService();
	/**
	 * Vaccinazione and its administrations get separate ServiceWithCodiceRW instances, one per
	 * model.
	 */
	public static final ServiceWithCodiceRW<Vaccinazione> vaccinazioneService = new ServiceWithCodiceRW<Vaccinazione>(Vaccinazione.class);
	public static final ServiceWithCodiceRW<VaccinazioneSomministrazione> vaccinazioneSomministrazioneService = new ServiceWithCodiceRW<VaccinazioneSomministrazione>(VaccinazioneSomministrazione.class);
	public static final ValoreNormaleService valoreNormaleService = new ValoreNormaleService();
	/**
	 * New services go in as further static final fields. Because static initialisation follows
	 * declaration order, a constructor that read another Services field declared after its own
	 * would still see null at that moment.
	 */
	public static final VisitaService visitaService = new VisitaService();

}
