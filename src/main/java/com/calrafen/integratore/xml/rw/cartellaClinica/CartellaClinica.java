/*
 * Maps a CartellaClinica document to and from XML with JAXB, with this class as the root element.
 * It holds single-valued data directly, and each repeated section through a nested wrapper.
 * Optional values are JAXBElement or Boolean, so a null field stands for an element that is left
 * out. Each wrapper owns the list of its child entries and implements JAXB's afterUnmarshal
 * callback. Once reading finishes, that callback points every entry's transient cartellaClinica
 * link back at this record. The record's id() is taken from anagraficaPaziente, so that part must
 * be present.
 */
package com.calrafen.integratore.xml.rw.cartellaClinica;

import com.calrafen.integratore.data.GruppoSanguigno;
import com.calrafen.integratore.data.Occupazione;
import com.calrafen.integratore.data.Scolarita;
import com.calrafen.integratore.data.StatoCivile;
import com.calrafen.integratore.data.TipoFamiglia;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.integratore.xml.base.AnagraficaPaziente;
import com.calrafen.integratore.xml.rw.Applicazioni;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With no name given, the root element name is derived from the class name. propOrder alone fixes
 * the element order on output, whatever the field order below. It must name every bound property
 * exactly once, so a new getter/setter pair has to be added here too, or creating the JAXBContext
 * fails.
 */
@XmlRootElement
@XmlType(propOrder = {
		"anagraficaPaziente", "localitaDomicilio", "localitaResidenza",
		"scolarita", "occupazione", "statoCivile", "tipoFamiglia", "schedaMorte",
		"contatti",
		"gruppoSanguigno", "anamnesiFamiliare", "esenzioni", "patologie",
		"problemi", "allergie", "vaccinazioni", "pianiTerapeutici", "evidenze",
		"screenings",
		"consensoPrivacy", "consensoPrivacyAsl", "consensoPrivacyGruppo",
		"nota",
		"applicazioni",
		"attivo"
})
public class CartellaClinica implements com.calrafen.integratore.data.CartellaClinica<JAXBElement<String>,
		JAXBElement<GruppoSanguigno>, JAXBElement<String>, JAXBElement<String>, JAXBElement<String>,
		JAXBElement<Scolarita>, JAXBElement<byte[]>, JAXBElement<Occupazione>, JAXBElement<StatoCivile>,
		JAXBElement<TipoFamiglia>>, XmlNode {
	// Marked required on its getter, and dereferenced by id(), so it must be set before id() is
	// called.
	private AnagraficaPaziente        anagraficaPaziente;
	private JAXBElement<String>       localitaDomicilio;
	private JAXBElement<String>       localitaResidenza;
	private Contatti                  contatti;
	private JAXBElement<Scolarita>    scolarita;
	// JAXB binds byte[] as base64Binary, so this content travels as base64 text inside its
	// element.
	private JAXBElement<byte[]>       schedaMorte;
	private JAXBElement<Occupazione>  occupazione;
	private JAXBElement<StatoCivile>  statoCivile;
	private JAXBElement<TipoFamiglia> tipoFamiglia;
	// Boolean wrappers rather than boolean. A null value is left out on marshalling, and after
	// unmarshalling null means the element was absent.
	private Boolean                   consensoPrivacy;
	private Boolean                   consensoPrivacyGruppo;
	private Boolean                   consensoPrivacyAsl;
	private JAXBElement<String>       nota;
	// Each repeated section is held through a wrapper type rather than a bare List. That gives the
	// section its own enclosing element and an afterUnmarshal hook that links the items back to
	// this record.
	private Allergie                  allergie;
	private Vaccinazioni              vaccinazioni;
	private JAXBElement<String>       anamnesiFamiliare;
	private Evidenze                  evidenze;
	private JAXBElement<GruppoSanguigno> gruppoSanguigno;
	private Patologie                 patologie;
	private Problemi                  problemi;
	private Esenzioni                 esenzioni;
	private PianiTerapeutici          pianiTerapeutici;
	private Screenings                screenings;
	private Applicazioni              applicazioni;
	private Boolean                   attivo;

	// The record's identity is the patient identity from anagraficaPaziente. If that field is
	// null, this throws NullPointerException.
	@Override
	public String id() {
		return anagraficaPaziente.id();
	}

	public Allergie getAllergie() {
		return allergie;
	}

	public void setAllergie(final Allergie allergie) {
		this.allergie = allergie;
	}

	// For @XmlElementRef with type JAXBElement, JAXB resolves the element through an
	// @XmlElementDecl of that name registered with the context. Every JAXBElement property in this
	// class follows the same pattern.
	@XmlElementRef(name = "anamnesiFamiliare", type = JAXBElement.class)
	@Override
	public JAXBElement<String> getAnamnesiFamiliare() {
		return anamnesiFamiliare;
	}

	public void setAnamnesiFamiliare(final JAXBElement<String> anamnesiFamiliare) {
		this.anamnesiFamiliare = anamnesiFamiliare;
	}

	public Applicazioni getApplicazioni() {
		return applicazioni;
	}

	public void setApplicazioni(final Applicazioni applicazioni) {
		this.applicazioni = applicazioni;
	}

	@Override
	public Boolean isConsensoPrivacy() {
		return consensoPrivacy;
	}

	public void setConsensoPrivacy(final Boolean consensoPrivacy) {
		this.consensoPrivacy = consensoPrivacy;
	}

	@Override
	public Boolean isConsensoPrivacyAsl() {
		return consensoPrivacyAsl;
	}

	public void setConsensoPrivacyAsl(final Boolean consensoPrivacyAsl) {
		this.consensoPrivacyAsl = consensoPrivacyAsl;
	}

	@Override
	public Boolean isConsensoPrivacyGruppo() {
		return consensoPrivacyGruppo;
	}

	public void setConsensoPrivacyGruppo(final Boolean consensoPrivacyGruppo) {
		this.consensoPrivacyGruppo = consensoPrivacyGruppo;
	}

	public Contatti getContatti() {
		return contatti;
	}

	public void setContatti(final Contatti contatti) {
		this.contatti = contatti;
	}

	public Esenzioni getEsenzioni() {
		return esenzioni;
	}

	public void setEsenzioni(final Esenzioni esenzioni) {
		this.esenzioni = esenzioni;
	}

	public Evidenze getEvidenze() {
		return evidenze;
	}

	public void setEvidenze(final Evidenze evidenze) {
		this.evidenze = evidenze;
	}

	@XmlElementRef(name = "gruppoSanguigno", type = JAXBElement.class)
	@Override
	public JAXBElement<GruppoSanguigno> getGruppoSanguigno() {
		return gruppoSanguigno;
	}

	public void setGruppoSanguigno(final JAXBElement<GruppoSanguigno> gruppoSanguigno) {
		this.gruppoSanguigno = gruppoSanguigno;
	}

	@Override
	@XmlElementRef(name = "localitaDomicilio", type = JAXBElement.class)
	public JAXBElement<String> getLocalitaDomicilio() {
		return localitaDomicilio;
	}

	public void setLocalitaDomicilio(final JAXBElement<String> localitaDomicilio) {
		this.localitaDomicilio = localitaDomicilio;
	}

	@XmlElementRef(name = "localitaResidenza", type = JAXBElement.class)
	@Override
	public JAXBElement<String> getLocalitaResidenza() {
		return localitaResidenza;
	}

	public void setLocalitaResidenza(final JAXBElement<String> localitaResidenza) {
		this.localitaResidenza = localitaResidenza;
	}

	@Override
	@XmlElementRef(name = "nota", type = JAXBElement.class)
	public JAXBElement<String> getNota() {
		return nota;
	}

	public void setNota(final JAXBElement<String> nota) {
		this.nota = nota;
	}

	public Patologie getPatologie() {
		return patologie;
	}

	public void setPatologie(final Patologie patologie) {
		this.patologie = patologie;
	}

	// required = true is recorded in the schema JAXB derives, but a plain unmarshal does not
	// enforce it unless schema validation is enabled. anagraficaPaziente can therefore still be
	// null after reading.
	@XmlElement(required = true)
	@Override
	public AnagraficaPaziente getAnagraficaPaziente() {
		return anagraficaPaziente;
	}

	public void setAnagraficaPaziente(final AnagraficaPaziente anagraficaPaziente) {
		this.anagraficaPaziente = anagraficaPaziente;
	}

	public PianiTerapeutici getPianiTerapeutici() {
		return pianiTerapeutici;
	}

	public void setPianiTerapeutici(final PianiTerapeutici pianiTerapeutici) {
		this.pianiTerapeutici = pianiTerapeutici;
	}

	public Problemi getProblemi() {
		return problemi;
	}

	public void setProblemi(final Problemi problemi) {
		this.problemi = problemi;
	}

	@XmlElementRef(name = "schedaMorte", type = JAXBElement.class)
	@Override
	public JAXBElement<byte[]> getSchedaMorte() {
		return schedaMorte;
	}

	public void setSchedaMorte(final JAXBElement<byte[]> schedaMorte) {
		this.schedaMorte = schedaMorte;
	}

	@XmlElementRef(name = "scolarita", type = JAXBElement.class)
	@Override
	public JAXBElement<Scolarita> getScolarita() {
		return scolarita;
	}

	public void setScolarita(final JAXBElement<Scolarita> scolarita) {
		this.scolarita = scolarita;
	}

	public Screenings getScreenings() {
		return screenings;
	}

	public void setScreenings(final Screenings screenings) {
		this.screenings = screenings;
	}

	public Vaccinazioni getVaccinazioni() {
		return vaccinazioni;
	}

	public void setVaccinazioni(final Vaccinazioni vaccinazioni) {
		this.vaccinazioni = vaccinazioni;
	}

	@Override
	@XmlElementRef(name = "occupazione", type = JAXBElement.class)
	public JAXBElement<Occupazione> getOccupazione() {
		return occupazione;
	}

	public void setOccupazione(final JAXBElement<Occupazione> occupazione) {
		this.occupazione = occupazione;
	}

	@Override
	@XmlElementRef(name = "statoCivile", type = JAXBElement.class)
	public JAXBElement<StatoCivile> getStatoCivile() {
		return statoCivile;
	}

	public void setStatoCivile(final JAXBElement<StatoCivile> statoCivile) {
		this.statoCivile = statoCivile;
	}

	@Override
	@XmlElementRef(name = "tipoFamiglia", type = JAXBElement.class)
	public JAXBElement<TipoFamiglia> getTipoFamiglia() {
		return tipoFamiglia;
	}

	public void setTipoFamiglia(final JAXBElement<TipoFamiglia> tipoFamiglia) {
		this.tipoFamiglia = tipoFamiglia;
	}

	@Override
	public Boolean isAttivo() {
		return attivo;
	}

	public void setAttivo(final Boolean attivo) {
		this.attivo = attivo;
	}

	// Holds the repeated Allergia items of the allergie section. JAXB fills the list first and
	// then calls afterUnmarshal, so every item can be given its owning record.
	public static class Allergie implements XmlList<Allergia> {
		/**
		 * Created up front and never reassigned, so list() never returns null and an empty section
		 * yields an empty list.
		 */
		public final List<Allergia> allergia = new ArrayList<>();

		/**
		 * JAXB invokes this after the wrapper and all its children are read, passing the object
		 * that holds the wrapper as parent. The cast assumes that object is a CartellaClinica;
		 * under any other parent it throws ClassCastException.
		 */
		@Override
		public void afterUnmarshal(final Unmarshaller u, final Object parent) {
			for (final Allergia allergia : list()) {
				allergia.setCartellaClinica((CartellaClinica) parent);
			}
		}

		/**
		 * Returns the live list itself, so items added or removed through it appear in the next
		 * marshalled document.
		 */
		@Override
		public List<Allergia> list() {
			return allergia;
		}
	}

	// Same pattern as Allergie, for Contatto items: after unmarshalling, each one is linked to its
	// owning record.
	public static class Contatti implements XmlList<Contatto> {
		public final List<Contatto> contatto = new ArrayList<>();

		@Override
		public void afterUnmarshal(final Unmarshaller u, final Object parent) {
			for (final Contatto contatto : list()) {
				contatto.setCartellaClinica((CartellaClinica) parent);
			}
		}

		@Override
		public List<Contatto> list() {
			return contatto;
		}
	}

	// Same pattern as Allergie, for EsenzionePaziente items, each linked to the parent record
	// after reading.
	public static class Esenzioni implements XmlList<EsenzionePaziente> {
		public final List<EsenzionePaziente> esenzionePaziente = new ArrayList<>();

		@Override
		public void afterUnmarshal(final Unmarshaller u, final Object parent) {
			for (final EsenzionePaziente esenzionePaziente : list()) {
				esenzionePaziente.setCartellaClinica((CartellaClinica) parent);
			}
		}

		@Override
		public List<EsenzionePaziente> list() {
			return esenzionePaziente;
		}
	}

	// Same pattern as Allergie, for Evidenza items, each linked to the parent record after
	// reading.
	public static class Evidenze implements XmlList<Evidenza> {
		public final List<Evidenza> evidenza = new ArrayList<>();

		@Override
		public void afterUnmarshal(final Unmarshaller u, final Object parent) {
			for (final Evidenza evidenza : list()) {
				evidenza.setCartellaClinica((CartellaClinica) parent);
			}
		}

		@Override
		public List<Evidenza> list() {
			return evidenza;
		}
	}

	// Same pattern as Allergie, for Patologia items, each linked to the parent record after
	// reading.
	public static class Patologie implements XmlList<Patologia> {
		public final List<Patologia> patologia = new ArrayList<>();

		@Override
		public void afterUnmarshal(final Unmarshaller u, final Object parent) {
			for (final Patologia patologia : list()) {
				patologia.setCartellaClinica((CartellaClinica) parent);
			}
		}

		@Override
		public List<Patologia> list() {
			return patologia;
		}
	}

	// Same pattern as Allergie, for PianoTerapeutico items, each linked to the parent record after
	// reading.
	public static class PianiTerapeutici implements XmlList<PianoTerapeutico> {
		public final List<PianoTerapeutico> pianoTerapeutico = new ArrayList<>();

		@Override
		public void afterUnmarshal(final Unmarshaller u, final Object parent) {
			for (final PianoTerapeutico pianoTerapeutico : list()) {
				pianoTerapeutico.setCartellaClinica((CartellaClinica) parent);
			}
		}

		@Override
		public List<PianoTerapeutico> list() {
			return pianoTerapeutico;
		}
	}

	// Same pattern as Allergie, for Problema items, each linked to the parent record after
	// reading.
	public static class Problemi implements XmlList<Problema> {
		public final List<Problema> problema = new ArrayList<>();

		@Override
		public void afterUnmarshal(final Unmarshaller u, final Object parent) {
			for (final Problema problema : list()) {
				problema.setCartellaClinica((CartellaClinica) parent);
			}
		}

		@Override
		public List<Problema> list() {
			return problema;
		}
	}

	// Same pattern as Allergie, for Screening items, each linked to the parent record after
	// reading.
	public static class Screenings implements XmlList<Screening> {
		public final List<Screening> screening = new ArrayList<>();

		@Override
		public void afterUnmarshal(final Unmarshaller u, final Object parent) {
			for (final Screening screening : list()) {
				screening.setCartellaClinica((CartellaClinica) parent);
			}
		}

		@Override
		public List<Screening> list() {
			return screening;
		}
	}

	// Same pattern as Allergie, for Vaccinazione items, each linked to the parent record after
	// reading.
	public static class Vaccinazioni implements XmlList<Vaccinazione> {
		public final List<Vaccinazione> vaccinazione = new ArrayList<>();

		@Override
		public void afterUnmarshal(final Unmarshaller u, final Object parent) {
			for (final Vaccinazione vaccinazione : list()) {
				vaccinazione.setCartellaClinica((CartellaClinica) parent);
			}
		}

		@Override
		public List<Vaccinazione> list() {
			return vaccinazione;
		}
	}
}
