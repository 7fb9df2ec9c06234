/*
 * Gathers everything needed to build one clinical report for a visit: the visit, the current
 * doctor, the patient's allergies, pathologies, problems and products, the prescribed tests and
 * hospitalisations, the other visits, a free note and a settings object of print switches. The
 * tests and hospitalisations arrive as raw AccertamentoPrescritto lists, and their setters wrap
 * each element in AccertamentoPrescrittoRC. Every other list and object is stored exactly as the
 * caller passes it. The wrapper forwards its getters to the wrapped record and fetches the outcome
 * through AccertamentoPrescrittoEsitoManager's static instance on every call, so whoever reads the
 * report does that lookup lazily.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.Allergia;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.MacroAccertamentoPrescritto;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.PatologiaPaziente;
import com.calrafen.mercurio.model.PrioritaAccertamento;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.model.Visita;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RelazioneClinicaTO implements TO {

	/**
	 * Read-only view over one AccertamentoPrescritto. Every getter except getEsito forwards
	 * straight to the wrapped record, so changes made to that record after wrapping show through.
	 * The field is final, so a wrapper always points at the record it was built with.
	 */
	public static class AccertamentoPrescrittoRC {

		private final AccertamentoPrescritto accertamentoPrescritto;

		/**
		 * The argument is not checked. With a null record, each forwarding getter throws
		 * NullPointerException when called.
		 */
		public AccertamentoPrescrittoRC(AccertamentoPrescritto accertamentoPrescritto) {
			this.accertamentoPrescritto = accertamentoPrescritto;
		}

		/**
		 * The outcome is not cached. Each call asks
		 * AccertamentoPrescrittoEsitoManager.staticManager again, so a template that reads it
		 * several times repeats the lookup and sees whatever outcome the manager holds at that
		 * moment.
		 */
		public AccertamentoPrescrittoEsito getEsito() {
			return AccertamentoPrescrittoEsitoManager.staticManager.getByAccertamentoPrescritto(accertamentoPrescritto);
		}

		public Accertamento getAccertamento() {
			return accertamentoPrescritto.getAccertamento();
		}

		public Date getDataPrescrizione() {
			return accertamentoPrescritto.getDataPrescrizione();
		}

		public Esenzione getEsenzione() {
			return accertamentoPrescritto.getEsenzione();
		}

		public MacroAccertamentoPrescritto getMacroAccertamento() {
			return accertamentoPrescritto.getMacroAccertamento();
		}

		public String getMotivazione() {
			return accertamentoPrescritto.getMotivazione();
		}

		public PrioritaAccertamento getPriorita() {
			return accertamentoPrescritto.getPriorita();
		}

		public List<Problema> getProblemi() {
			return accertamentoPrescritto.getProblemi();
		}

		public StrutturaErogante getStrutturaErogante() {
			return accertamentoPrescritto.getStrutturaErogante();
		}

		public Visita getVisita() {
			return accertamentoPrescritto.getVisita();
		}

		public boolean isDaStampare() {
			return accertamentoPrescritto.isDaStampare();
		}

		public boolean isMutuato() {
			return accertamentoPrescritto.isMutuato();
		}

		public boolean isStampato() {
			return accertamentoPrescritto.isStampato();
		}

		public boolean isSuggerito() {
			return accertamentoPrescritto.isSuggerito();
		}
	}

	/**
	 * Created eagerly and with no setter, so getImpostazione never returns null. Callers change
	 * the print settings by mutating the returned object.
	 */
	private ImpostazioneRelazioneClinicaLocale impostazione = new ImpostazioneRelazioneClinicaLocale();
	/**
	 * All fields below have no initial value. Their getters return null until the matching setter
	 * runs.
	 */
	private Visita visita;
	private MedicoUtente medicoCorrente;
	private List<AccertamentoPrescrittoRC> accertamenti;
	private List<Allergia> allergie;
	private List<PatologiaPaziente> patologie;
	private List<ProblemaPazienteLocale> problemi;
	private List<ProdottoPrescritto> prodotti;
	private List<AccertamentoPrescrittoRC> ricoveri;
	private List<Visita> visite;
	/**
	 * This report-level note is separate from ImpostazioneRelazioneClinicaLocale.nota; setting one
	 * does not touch the other.
	 */
	private String nota;

	public ImpostazioneRelazioneClinicaLocale getImpostazione() {
		return impostazione;
	}

	public MedicoUtente getMedicoCorrente() {
		return medicoCorrente;
	}

	public void setMedicoCorrente(MedicoUtente medicoCorrente) {
		this.medicoCorrente = medicoCorrente;
	}

	public Visita getVisita() {
		return visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}

	public List<AccertamentoPrescrittoRC> getAccertamenti() {
		return accertamenti;
	}

	/**
	 * The argument is a list of raw records while the getter returns wrappers. Each element is
	 * wrapped in order, one wrapper per element, so duplicates give duplicate wrappers. The
	 * caller's list itself is not kept, so adding to it later does not change this report. An
	 * empty list yields an empty, non-null list; a null list throws NullPointerException in the
	 * loop.
	 */
	public void setAccertamenti(List<AccertamentoPrescritto> accertamenti) {
		// Starts a fresh list on every call, so calling the setter again replaces the previous
		// tests rather than appending to them.
		this.accertamenti = new ArrayList<RelazioneClinicaTO.AccertamentoPrescrittoRC>();
		for (AccertamentoPrescritto accertamentoPrescritto : accertamenti) {
			this.accertamenti.add(new AccertamentoPrescrittoRC(accertamentoPrescritto));
		}
	}

	public List<Allergia> getAllergie() {
		return allergie;
	}

	/**
	 * Stored by reference, unlike the tests and hospitalisations, so later changes to the caller's
	 * list are visible through getAllergie.
	 */
	public void setAllergie(List<Allergia> allergie) {
		this.allergie = allergie;
	}

	public List<PatologiaPaziente> getPatologie() {
		return patologie;
	}

	public void setPatologie(List<PatologiaPaziente> patologie) {
		this.patologie = patologie;
	}

	/**
	 * Holds ProblemaPazienteLocale groupings built by the caller, not ProblemaPaziente model
	 * objects directly.
	 */
	public List<ProblemaPazienteLocale> getProblemi() {
		return problemi;
	}

	public void setProblemi(List<ProblemaPazienteLocale> problemi) {
		this.problemi = problemi;
	}

	public List<ProdottoPrescritto> getProdotti() {
		return prodotti;
	}

	public void setProdotti(List<ProdottoPrescritto> prodotti) {
		this.prodotti = prodotti;
	}

	public List<AccertamentoPrescrittoRC> getRicoveri() {
		return ricoveri;
	}

	/**
	 * Same wrapping as setAccertamenti. Hospitalisations share the AccertamentoPrescritto type, so
	 * they get the same wrapper and the same lazy outcome lookup; a null list throws and a
	 * repeated call replaces the earlier list.
	 */
	public void setRicoveri(List<AccertamentoPrescritto> ricoveri) {
		this.ricoveri = new ArrayList<RelazioneClinicaTO.AccertamentoPrescrittoRC>();
		for (AccertamentoPrescritto accertamentoPrescritto : ricoveri) {
			this.ricoveri.add(new AccertamentoPrescrittoRC(accertamentoPrescritto));
		}
	}

	public List<Visita> getVisite() {
		return visite;
	}

	public void setVisite(List<Visita> visite) {
		this.visite = visite;
	}

	public String getNota() {
		return nota;
	}

	public void setNota(String nota) {
		this.nota = nota;
	}

	/**
	 * Groups one ProblemaPaziente with the tests, products and hospitalisations the caller
	 * associates with it. These lists hold raw AccertamentoPrescritto objects, not
	 * AccertamentoPrescrittoRC, so they offer no getEsito. All fields stay null until set, and the
	 * lists are stored by reference.
	 */
	public static class ProblemaPazienteLocale {

		private ProblemaPaziente problemaPaziente;
		private List<AccertamentoPrescritto> accertamenti;
		private List<ProdottoPrescritto> prodotti;
		private List<AccertamentoPrescritto> ricoveri;

		public List<AccertamentoPrescritto> getAccertamenti() {
			return accertamenti;
		}

		public void setAccertamenti(List<AccertamentoPrescritto> accertamenti) {
			this.accertamenti = accertamenti;
		}

		public ProblemaPaziente getProblemaPaziente() {
			return problemaPaziente;
		}

		public void setProblemaPaziente(ProblemaPaziente problemaPaziente) {
			this.problemaPaziente = problemaPaziente;
		}

		public List<ProdottoPrescritto> getProdotti() {
			return prodotti;
		}

		public void setProdotti(List<ProdottoPrescritto> prodotti) {
			this.prodotti = prodotti;
		}

		public List<AccertamentoPrescritto> getRicoveri() {
			return ricoveri;
		}

		public void setRicoveri(List<AccertamentoPrescritto> ricoveri) {
			this.ricoveri = ricoveri;
		}
	}

	/**
	 * Print settings for the report: one boolean switch per section, and for most sections an
	 * optional start date. Allergies, the three anamnesis sections, vaccinations and continuing
	 * products have a switch only. Every switch is initialised from defaultStampa, so a new
	 * instance has all sections enabled, while every date starts null.
	 */
	public static class ImpostazioneRelazioneClinicaLocale {

		/**
		 * Static and not final, but read only in the field initialisers below. Its value is copied
		 * into each switch when an instance is created, so a later change would affect only
		 * instances built afterwards. Nothing in this class writes it, so it stays true.
		 */
		private static boolean defaultStampa = true;
		private boolean allergieStampa = defaultStampa;
		private boolean anamnesiFamiliareStampa = defaultStampa;
		private boolean anamnesiGinecologicaStampa = defaultStampa;
		private boolean anamnesiFisiologicaStampa = defaultStampa;
		private boolean vaccinazioniStampa = defaultStampa;
		private boolean prodottiContinuativiStampa = defaultStampa;
		private boolean storiaClinicaStampa = defaultStampa;
		/**
		 * A date and its section switch are independent fields: setting the date does not enable
		 * the section, and turning the section off does not clear the date.
		 */
		private Date storiaClinicaDalGiorno;
		private boolean accertamentiPrescrittiStampa = defaultStampa;
		private Date accertamentiPrescrittiDalGiorno;
		private boolean prodottiPrescrittiStampa = defaultStampa;
		private Date prodottiPrescrittiDalGiorno;
		private boolean certificatiLiberiEmessiStampa = defaultStampa;
		private Date certificatiLiberiEmessiDalGiorno;
		private boolean pressioniStampa = defaultStampa;
		private Date pressioniDalGiorno;
		private boolean bmiStampa = defaultStampa;
		private Date bmiDalGiorno;
		private boolean patologieStampa = defaultStampa;
		private Date patologieDalGiorno;
		private boolean problemiStampa = defaultStampa;
		private Date problemiDalGiorno;
		private boolean prestazioniStampa = defaultStampa;
		private Date prestazioniDalGiorno;
		private boolean annotazioniStampa = defaultStampa;
		private Date annotazioniDalGiorno;
		/**
		 * Note kept with the settings, distinct from the report's own nota field.
		 */
		private String nota;

		public Date getAccertamentiPrescrittiDalGiorno() {
			return accertamentiPrescrittiDalGiorno;
		}

		public void setAccertamentiPrescrittiDalGiorno(Date accertamentiPrescrittiDalGiorno) {
			this.accertamentiPrescrittiDalGiorno = accertamentiPrescrittiDalGiorno;
		}

		public boolean isAccertamentiPrescrittiStampa() {
			return accertamentiPrescrittiStampa;
		}

		public void setAccertamentiPrescrittiStampa(boolean accertamentiPrescrittiStampa) {
			this.accertamentiPrescrittiStampa = accertamentiPrescrittiStampa;
		}

		public boolean isAllergieStampa() {
			return allergieStampa;
		}

		public void setAllergieStampa(boolean allergieStampa) {
			this.allergieStampa = allergieStampa;
		}

		public boolean isAnamnesiFamiliareStampa() {
			return anamnesiFamiliareStampa;
		}

		public void setAnamnesiFamiliareStampa(boolean anamnesiFamiliareStampa) {
			this.anamnesiFamiliareStampa = anamnesiFamiliareStampa;
		}

		public boolean isAnamnesiFisiologicaStampa() {
			return anamnesiFisiologicaStampa;
		}

		public void setAnamnesiFisiologicaStampa(boolean anamnesiFisiologicaStampa) {
			this.anamnesiFisiologicaStampa = anamnesiFisiologicaStampa;
		}

		public boolean isAnamnesiGinecologicaStampa() {
			return anamnesiGinecologicaStampa;
		}

		public void setAnamnesiGinecologicaStampa(boolean anamnesiGinecologicaStampa) {
			this.anamnesiGinecologicaStampa = anamnesiGinecologicaStampa;
		}

		public Date getAnnotazioniDalGiorno() {
			return annotazioniDalGiorno;
		}

		public void setAnnotazioniDalGiorno(Date annotazioniDalGiorno) {
			this.annotazioniDalGiorno = annotazioniDalGiorno;
		}

		public boolean isAnnotazioniStampa() {
			return annotazioniStampa;
		}

		public void setAnnotazioniStampa(boolean annotazioniStampa) {
			this.annotazioniStampa = annotazioniStampa;
		}

		public Date getBmiDalGiorno() {
			return bmiDalGiorno;
		}

		public void setBmiDalGiorno(Date bmiDalGiorno) {
			this.bmiDalGiorno = bmiDalGiorno;
		}

		public boolean isBmiStampa() {
			return bmiStampa;
		}

		public void setBmiStampa(boolean bmiStampa) {
			this.bmiStampa = bmiStampa;
		}

		public Date getCertificatiLiberiEmessiDalGiorno() {
			return certificatiLiberiEmessiDalGiorno;
		}

		public void setCertificatiLiberiEmessiDalGiorno(Date certificatiLiberiEmessiDalGiorno) {
			this.certificatiLiberiEmessiDalGiorno = certificatiLiberiEmessiDalGiorno;
		}

		public boolean isCertificatiLiberiEmessiStampa() {
			return certificatiLiberiEmessiStampa;
		}

		public void setCertificatiLiberiEmessiStampa(boolean certificatiLiberiEmessiStampa) {
			this.certificatiLiberiEmessiStampa = certificatiLiberiEmessiStampa;
		}

		public Date getPatologieDalGiorno() {
			return patologieDalGiorno;
		}

		public void setPatologieDalGiorno(Date patologieDalGiorno) {
			this.patologieDalGiorno = patologieDalGiorno;
		}

		public boolean isPatologieStampa() {
			return patologieStampa;
		}

		public void setPatologieStampa(boolean patologieStampa) {
			this.patologieStampa = patologieStampa;
		}

		public Date getPressioniDalGiorno() {
			return pressioniDalGiorno;
		}

		public void setPressioniDalGiorno(Date pressioniDalGiorno) {
			this.pressioniDalGiorno = pressioniDalGiorno;
		}

		public boolean isPressioniStampa() {
			return pressioniStampa;
		}

		public void setPressioniStampa(boolean pressioniStampa) {
			this.pressioniStampa = pressioniStampa;
		}

		public Date getPrestazioniDalGiorno() {
			return prestazioniDalGiorno;
		}

		public void setPrestazioniDalGiorno(Date prestazioniDalGiorno) {
			this.prestazioniDalGiorno = prestazioniDalGiorno;
		}

		public boolean isPrestazioniStampa() {
			return prestazioniStampa;
		}

		public void setPrestazioniStampa(boolean prestazioniStampa) {
			this.prestazioniStampa = prestazioniStampa;
		}

		public Date getProblemiDalGiorno() {
			return problemiDalGiorno;
		}

		public void setProblemiDalGiorno(Date problemiDalGiorno) {
			this.problemiDalGiorno = problemiDalGiorno;
		}

		public boolean isProblemiStampa() {
			return problemiStampa;
		}

		public void setProblemiStampa(boolean problemiStampa) {
			this.problemiStampa = problemiStampa;
		}

		public boolean isProdottiContinuativiStampa() {
			return prodottiContinuativiStampa;
		}

		public void setProdottiContinuativiStampa(boolean prodottiContinuativiStampa) {
			this.prodottiContinuativiStampa = prodottiContinuativiStampa;
		}

		public Date getProdottiPrescrittiDalGiorno() {
			return prodottiPrescrittiDalGiorno;
		}

		public void setProdottiPrescrittiDalGiorno(Date prodottiPrescrittiDalGiorno) {
			this.prodottiPrescrittiDalGiorno = prodottiPrescrittiDalGiorno;
		}

		public boolean isProdottiPrescrittiStampa() {
			return prodottiPrescrittiStampa;
		}

		public void setProdottiPrescrittiStampa(boolean prodottiPrescrittiStampa) {
			this.prodottiPrescrittiStampa = prodottiPrescrittiStampa;
		}

		public Date getStoriaClinicaDalGiorno() {
			return storiaClinicaDalGiorno;
		}

		public void setStoriaClinicaDalGiorno(Date storiaClinicaDalGiorno) {
			this.storiaClinicaDalGiorno = storiaClinicaDalGiorno;
		}

		public boolean isStoriaClinicaStampa() {
			return storiaClinicaStampa;
		}

		public void setStoriaClinicaStampa(boolean storiaClinicaStampa) {
			this.storiaClinicaStampa = storiaClinicaStampa;
		}

		public boolean isVaccinazioniStampa() {
			return vaccinazioniStampa;
		}

		public void setVaccinazioniStampa(boolean vaccinazioniStampa) {
			this.vaccinazioniStampa = vaccinazioniStampa;
		}

		public String getNota() {
			return nota;
		}

		public void setNota(String nota) {
			this.nota = nota;
		}
	}
}
