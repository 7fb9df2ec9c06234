/*
 * Copies a patient's clinical record from the XML integration format onto the persistent Paziente.
 * The patient is found through its integration record, its own fields are overwritten, and then
 * each child list is reconciled by copyCollection using a dedicated nested converter. Each nested
 * converter hands its entity's service to the superclass and maps scalar fields in update;
 * defaults is empty in all of them, and updateCollections recurses only for problems (evolutions)
 * and vaccinations (administrations). Throughout, a null XML field means "not sent, keep the
 * current value", while a JAXBElement flagged nil clears the model field. Coded references are
 * resolved through services or retrievers, and an unknown code aborts with
 * XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.util.Dates;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.integratore.xml.rw.cartellaClinica.CartellaClinica;
import com.calrafen.integratore.xml.rw.cartellaClinica.Patologia;
import com.calrafen.integratore.xml.rw.cartellaClinica.Problema;
import com.calrafen.integratore.xml.rw.cartellaClinica.ProblemaEvoluzione;
import com.calrafen.mercurio.manager.integratore.update.CartellaClinicaXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.Allergia;
import com.calrafen.mercurio.model.CondizioneEvolutiva;
import com.calrafen.mercurio.model.Contatto;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.Evidenza;
import com.calrafen.mercurio.model.GruppoSanguigno;
import com.calrafen.mercurio.model.ListProxy;
import com.calrafen.mercurio.model.PatologiaPaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.model.PianoTerapeutico;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.ProblemaPazienteEvoluzione;
import com.calrafen.mercurio.model.ProdottoBase;
import com.calrafen.mercurio.model.Scolarita;
import com.calrafen.mercurio.model.TipoContatto;
import com.calrafen.mercurio.model.TipoProblema;
import com.calrafen.mercurio.model.Vaccinazione;
import com.calrafen.mercurio.model.VaccinazioneSomministrazione;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaInteger;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;

/**
 * Entry point for one CartellaClinica node; the nested classes are stateless apart from the
 * service they pass to their superclass, and a new instance of each is created for every copy.
 */
public class RawCartellaClinicaXmlModelConverter extends AbstractRawXmlnodeModelConverter<Paziente, CartellaClinica> implements CartellaClinicaXmlnodeModelConverter {

	/**
	 * Maps an allergy under the patient; date and note are JAXBElements and can be cleared, while
	 * the ATC reference is only replaced, never cleared here.
	 */
	private static class RawAllergiaXmlModelConverter extends AbstractRawXmlModelRWWithParentAndGuidConverter<Allergia, Paziente, com.calrafen.integratore.xml.rw.cartellaClinica.Allergia> {

		public RawAllergiaXmlModelConverter() {
			super(Services.allergiaService);
		}

		@Override
		void update(Allergia model, com.calrafen.integratore.xml.rw.cartellaClinica.Allergia xml) throws XmlnodeModelConverterException {
			// The ATC element is handed whole to the shared retriever, and whatever it returns
			// becomes the allergy's ATC.
			if (xml.getAtc() != null) {
				model.setAtc(RawXmlModelRetrieverImpl.atcRetriever.retrieve(xml.getAtc()));
			}

			if (xml.getData() != null) {
				// Three cases: element absent (null) leaves the date untouched, element nil passes
				// null to Dates.convertToDate, otherwise the XML value is converted.
				model.setData(Dates.convertToDate(xml.getData().isNil() ? null : xml.getData().getValue()));
			}

			if (xml.getNota() != null) {
				model.setNota(xml.getNota().isNil() ? null : xml.getNota().getValue());
			}
		}

		@Override
		void defaults(Allergia model) {
		}

		@Override
		void updateCollections(Allergia model, com.calrafen.integratore.xml.rw.cartellaClinica.Allergia xml) {
		}

	}

	/**
	 * Maps a contact; the description is a plain value and the type a coded lookup, so neither can
	 * be cleared from XML, only replaced.
	 */
	private static class RawContattoXmlModelConverter extends AbstractRawXmlModelRWWithParentAndGuidConverter<Contatto, Paziente, com.calrafen.integratore.xml.rw.cartellaClinica.Contatto> {

		public RawContattoXmlModelConverter() {
			super(Services.contattoService);
		}

		@Override
		void update(Contatto model, com.calrafen.integratore.xml.rw.cartellaClinica.Contatto xml) throws XmlnodeModelConverterException {
			if (xml.getDescrizione() != null) {
				model.setDescrizione(xml.getDescrizione());
			}
			if (xml.getTipo() != null) {
				// A lookup that throws and one that returns null both end in the same "non
				// presente" error; only the first keeps the underlying exception as cause.
				TipoContatto tipoContatto = null;
				try {
					tipoContatto = Services.tipoContattoService.loadByCodice(xml.getTipo().code());
				} catch (Exception ex) {
					throw new XmlnodeModelConverterException("Tipo contatto " + xml.getTipo().code() + " non presente", ex);
				}
				if (tipoContatto == null) {
					throw new XmlnodeModelConverterException("Tipo contatto " + xml.getTipo().code() + " non presente");
				}
				model.setTipo(tipoContatto);
			}
		}

		@Override
		void defaults(Contatto model) {
		}

		@Override
		void updateCollections(Contatto model, com.calrafen.integratore.xml.rw.cartellaClinica.Contatto xml) {
		}

	}

	/**
	 * Maps an exemption; the start date lands in the model's validity-start field, not a field
	 * named after the XML element.
	 */
	private static class RawEsenzionePazienteXmlModelConverter extends AbstractRawXmlModelRWWithParentAndGuidConverter<EsenzionePaziente, Paziente, com.calrafen.integratore.xml.rw.cartellaClinica.EsenzionePaziente> {

		public RawEsenzionePazienteXmlModelConverter() {
			super(Services.esenzionePazienteService);
		}

		@Override
		void update(EsenzionePaziente model, com.calrafen.integratore.xml.rw.cartellaClinica.EsenzionePaziente xml) throws XmlnodeModelConverterException {
			if (xml.getDataInizio() != null) {
				model.setDataInizioValidita(Dates.convertToDate(xml.getDataInizio().isNil() ? null : xml.getDataInizio().getValue()));
			}

			if (xml.getDataScadenza() != null) {
				model.setDataScadenza(Dates.convertToDate(xml.getDataScadenza().isNil() ? null : xml.getDataScadenza().getValue()));
			}

			// The exemption element is resolved by the shared retriever rather than by a service
			// lookup by code.
			if (xml.getEsenzione() != null) {
				model.setEsenzione(RawXmlModelRetrieverImpl.esenzioneRetriever.retrieve(xml.getEsenzione()));
			}
		}

		@Override
		void defaults(EsenzionePaziente model) {
		}

		@Override
		void updateCollections(EsenzionePaziente model, com.calrafen.integratore.xml.rw.cartellaClinica.EsenzionePaziente xml) {
		}

	}

	/**
	 * Maps an evidence entry; all three fields are plain values with no nil marker, so XML can set
	 * them but never blank them.
	 */
	private static class RawEvidenzaXmlModelConverter extends AbstractRawXmlModelRWWithParentAndGuidConverter<Evidenza, Paziente, com.calrafen.integratore.xml.rw.cartellaClinica.Evidenza> {

		public RawEvidenzaXmlModelConverter() {
			super(Services.evidenzaService);
		}

		@Override
		void update(Evidenza model, com.calrafen.integratore.xml.rw.cartellaClinica.Evidenza xml) {
			if (xml.getData() != null) {
				model.setData(Dates.convertToDate(xml.getData()));
			}
			if (xml.getDescrizione() != null) {
				model.setDescrizione(xml.getDescrizione());
			}
			if (xml.getNota() != null) {
				model.setNota(xml.getNota());
			}
		}

		@Override
		void defaults(Evidenza model) {
		}

		@Override
		void updateCollections(Evidenza model, com.calrafen.integratore.xml.rw.cartellaClinica.Evidenza xml) {
		}

	}

	/**
	 * Maps a pathology; the ICD9 code is turned into a Patologia and stored through one of its
	 * aliases.
	 */
	private static class RawPatologiaXmlModelConverter extends AbstractRawXmlModelRWWithParentAndGuidConverter<PatologiaPaziente, Paziente, Patologia> {

		public RawPatologiaXmlModelConverter() {
			super(Services.patologiaPazienteService);
		}

		@Override
		void update(PatologiaPaziente model, Patologia xml) throws XmlnodeModelConverterException {
			if (xml.getDataFine() != null) {
				model.setDataFine(Dates.convertToDate(xml.getDataFine().isNil() ? null : xml.getDataFine().getValue()));
			}

			if (xml.getDataInizio() != null) {
				model.setDataInizio(Dates.convertToDate(xml.getDataInizio().isNil() ? null : xml.getDataInizio().getValue()));
			}

			if (xml.getDescrizione() != null) {
				model.setDescrizione(xml.getDescrizione());
			}

			if (xml.getIcd9() != null) {
				// A nil ICD9 element passes null to the retriever, so the result may be null and
				// the pathology is then cleared below.
				com.calrafen.mercurio.model.Patologia patologia = RawIcd9XmlModelRetriever.retriever.retrieve(xml.getIcd9().isNil() ? null : xml.getIcd9().getValue());
				// The alias is replaced only when the model has none or points at a different
				// Patologia object; e.g. if the stored alias already belongs to the retrieved
				// Patologia, it is kept, otherwise defaultAlias() is used.
				if (model.getPatologia() == null || model.getPatologia().getPatologia() != patologia) {
					model.setPatologia(patologia == null ? null : patologia.defaultAlias());
				}
			}

			if (xml.getNota() != null) {
				model.setNota(xml.getNota().isNil() ? null : xml.getNota().getValue());
			}
		}

		@Override
		void defaults(PatologiaPaziente model) {
		}

		@Override
		void updateCollections(PatologiaPaziente model, Patologia xml) {
		}

	}

	/**
	 * Maps a therapy plan; only plans whose product is a ProdottoBase ever reach this converter,
	 * through PianiTerapeuticiProxy.
	 */
	private static class RawPianoTerapeuticoXmlModelConverter extends AbstractRawXmlModelRWWithParentAndGuidConverter<PianoTerapeutico, Paziente, com.calrafen.integratore.xml.rw.cartellaClinica.PianoTerapeutico> {

		public RawPianoTerapeuticoXmlModelConverter() {
			super(Services.pianoTerapeuticoService);
		}

		@Override
		void update(PianoTerapeutico model, com.calrafen.integratore.xml.rw.cartellaClinica.PianoTerapeutico xml) throws XmlnodeModelConverterException {
			if (xml.getDataFine() != null) {
				model.setDataFine(Dates.convertToDate(xml.getDataFine().isNil() ? null : xml.getDataFine().getValue()));
			}

			if (xml.getDataInizio() != null) {
				model.setDataInizio(Dates.convertToDate(xml.getDataInizio().isNil() ? null : xml.getDataInizio().getValue()));
			}

			if (xml.getDescrizione() != null) {
				model.setDescrizione(xml.getDescrizione().isNil() ? null : xml.getDescrizione().getValue());
			}

			if (xml.getEnteRilascio() != null) {
				model.setRilasciatoDa(xml.getEnteRilascio().isNil() ? null : xml.getEnteRilascio().getValue());
			}

			// The product element is not a JAXBElement, so it cannot clear the product; its id()
			// is the code passed to the product service.
			if (xml.getProdotto() != null) {
				ProdottoBase prodottoBase;
				try {
					prodottoBase = Services.prodottoBaseService.loadByCodice(xml.getProdotto().id());
				} catch (Exception ex) {
					throw new XmlnodeModelConverterException("Prodotto " + xml.getProdotto().id() + " non presente", ex);
				}
				if (prodottoBase == null) {
					throw new XmlnodeModelConverterException("Prodotto " + xml.getProdotto().id() + " non presente");
				}
				model.setProdotto(prodottoBase);
			}

			if (xml.getRinnovi() != null) {
				// Renewals go through UtilitaInteger.valueOf, which receives null when the element
				// is nil.
				model.setRinnovi(UtilitaInteger.valueOf(xml.getRinnovi().isNil() ? null : xml.getRinnovi().getValue()));
			}
		}

		@Override
		void defaults(PianoTerapeutico model) {
		}

		@Override
		void updateCollections(PianoTerapeutico model, com.calrafen.integratore.xml.rw.cartellaClinica.PianoTerapeutico xml) {
		}

	}

	/**
	 * Maps a patient problem and, after its own fields, its list of evolutions.
	 */
	private static class RawProblemaXmlModelConverter extends AbstractRawXmlModelRWWithParentAndGuidConverter<ProblemaPaziente, Paziente, Problema> {

		public RawProblemaXmlModelConverter() {
			super(Services.problemaPazienteService);
		}

		@Override
		void update(ProblemaPaziente model, Problema xml) throws XmlnodeModelConverterException {
			// Onset and resolution in XML become opening and closing dates on the model.
			if (xml.getDataInsorgenza() != null) {
				model.setDataApertura(Dates.convertToDate(xml.getDataInsorgenza().isNil() ? null : xml.getDataInsorgenza().getValue()));
			}

			if (xml.getDataRisoluzione() != null) {
				model.setDataChiusura(Dates.convertToDate(xml.getDataRisoluzione().isNil() ? null : xml.getDataRisoluzione().getValue()));
			}

			// The ICPC element is resolved by the shared retriever into the problem definition.
			if (xml.getIcpc() != null) {
				model.setProblema(RawXmlModelRetrieverImpl.problemaRetriever.retrieve(xml.getIcpc()));
			}

			if (xml.getNota() != null) {
				model.setNota(xml.getNota().isNil() ? null : xml.getNota().getValue());
			}

			// Nil or empty type clears the model's type; a present code must resolve, otherwise
			// the whole import fails with "Tipo problema ... non presente".
			if (xml.getTipo() != null) {
				TipoProblema tipoProblema = null;
				if (!xml.getTipo().isNil() && xml.getTipo().getValue() != null) {
					try {
						tipoProblema = Services.tipoProblemaService.loadByCodice(xml.getTipo().getValue().code());
					} catch (Exception ex) {
						throw new XmlnodeModelConverterException("Tipo problema " + xml.getTipo().getValue().code() + " non presente", ex);
					}
					if (tipoProblema == null) {
						throw new XmlnodeModelConverterException("Tipo problema " + xml.getTipo().getValue().code() + " non presente");
					}
				}
				model.setTipo(tipoProblema);
			}
		}

		@Override
		void defaults(ProblemaPaziente model) {
		}

		@Override
		void updateCollections(ProblemaPaziente model, Problema xml) throws XmlnodeModelConverterException {
			// The evolutions are copied with the ProblemaPaziente itself as parent and its
			// evoluzioniProxy as target list.
			copyCollection(new RawProblemaEvoluzioneXmlModelConverter(), model, model.evoluzioniProxy, (XmlList<ProblemaEvoluzione>) xml.getEvoluzioni());
		}

	}

	/**
	 * Maps one evolution of a problem; its parent type is ProblemaPaziente, so it is reached only
	 * through RawProblemaXmlModelConverter.
	 */
	private static class RawProblemaEvoluzioneXmlModelConverter extends AbstractRawXmlModelRWWithParentAndGuidConverter<ProblemaPazienteEvoluzione, ProblemaPaziente, ProblemaEvoluzione> {

		public RawProblemaEvoluzioneXmlModelConverter() {
			super(Services.problemaPazienteEvoluzioneService);
		}

		@Override
		void update(ProblemaPazienteEvoluzione model, ProblemaEvoluzione xml) throws XmlnodeModelConverterException {
			// isComplicanza returns a boxed Boolean; null means not sent and leaves the flag as it
			// is.
			if (xml.isComplicanza() != null) {
				model.setComplicanza(xml.isComplicanza());
			}

			// The condition is a plain coded element: it can be replaced by a known code but not
			// cleared, and an unknown code aborts.
			if (xml.getCondizione() != null) {
				CondizioneEvolutiva condizioneEvolutiva = null;
				try {
					condizioneEvolutiva = Services.condizioneEvolutivaService.loadByCodice(xml.getCondizione().code());
				} catch (Exception ex) {
					throw new XmlnodeModelConverterException("Condizione evolutiva " + xml.getCondizione().code() + " non presente", ex);
				}
				if (condizioneEvolutiva == null) {
					throw new XmlnodeModelConverterException("Condizione evolutiva " + xml.getCondizione().code() + " non presente");
				}
				model.setCondizione(condizioneEvolutiva);
			}

			if (xml.getData() != null) {
				model.setData(Dates.convertToDate(xml.getData()));
			}

			// The XML note is stored in the model field named note.
			if (xml.getNota() != null) {
				model.setNote(xml.getNota().isNil() ? null : xml.getNota().getValue());
			}
		}

		@Override
		void defaults(ProblemaPazienteEvoluzione model) {
		}

		@Override
		void updateCollections(ProblemaPazienteEvoluzione model, ProblemaEvoluzione xml) {
		}

	}

	/**
	 * Maps a vaccination and then its administrations; only vaccinations with a ProdottoBase
	 * product arrive here, through VaccinazioniProxy.
	 */
	private static class RawVaccinazioneXmlModelConverter extends AbstractRawXmlModelRWWithParentAndGuidConverter<Vaccinazione, Paziente, com.calrafen.integratore.xml.rw.cartellaClinica.Vaccinazione> {

		public RawVaccinazioneXmlModelConverter() {
			super(Services.vaccinazioneService);
		}

		@Override
		void update(Vaccinazione model, com.calrafen.integratore.xml.rw.cartellaClinica.Vaccinazione xml) throws XmlnodeModelConverterException {
			if (xml.getNota() != null) {
				model.setNota(xml.getNota().isNil() ? null : xml.getNota().getValue());
			}

			if (xml.getProdotto() != null) {
				ProdottoBase prodottoBase = null;
				// A nil product, or one with no value, sets the product to null; a given id must
				// resolve to a ProdottoBase or the import fails.
				if (!xml.getProdotto().isNil() && xml.getProdotto().getValue() != null) {
					try {
						prodottoBase = Services.prodottoBaseService.loadByCodice(xml.getProdotto().getValue().id());
					} catch (Exception ex) {
						throw new XmlnodeModelConverterException("Prodotto " + xml.getProdotto().getValue().id() + " non presente", ex);
					}
					if (prodottoBase == null) {
						throw new XmlnodeModelConverterException("Prodotto " + xml.getProdotto().getValue().id() + " non presente");
					}
				}
				model.setProdotto(prodottoBase);
			}

			if (xml.getTipo() != null) {
				// The vaccination type element is resolved by the shared retriever.
				model.setTipo(RawXmlModelRetrieverImpl.tipoVaccinazioneRetriever.retrieve(xml.getTipo()));
			}
		}

		@Override
		void defaults(Vaccinazione model) {
		}

		@Override
		void updateCollections(Vaccinazione model, com.calrafen.integratore.xml.rw.cartellaClinica.Vaccinazione xml) throws XmlnodeModelConverterException {
			// Administrations are copied with the vaccination as parent, using its
			// somministrazioniProxy.
			copyCollection(new RawVaccinazioneSomministrazioneXmlModelConverter(), model, model.somministrazioniProxy, (XmlList<com.calrafen.integratore.xml.rw.cartellaClinica.VaccinazioneSomministrazione>) xml.getSomministrazioni());
		}

	}

	/**
	 * Maps one administration of a vaccination; its parent type is Vaccinazione.
	 */
	private static class RawVaccinazioneSomministrazioneXmlModelConverter extends AbstractRawXmlModelRWWithParentAndGuidConverter<VaccinazioneSomministrazione, Vaccinazione, com.calrafen.integratore.xml.rw.cartellaClinica.VaccinazioneSomministrazione> {

		public RawVaccinazioneSomministrazioneXmlModelConverter() {
			super(Services.vaccinazioneSomministrazioneService);
		}

		@Override
		void update(VaccinazioneSomministrazione model, com.calrafen.integratore.xml.rw.cartellaClinica.VaccinazioneSomministrazione xml) {
			// The scheduled date is a plain value and can only be set, while the administration
			// date is a JAXBElement and can be cleared with nil.
			if (xml.getDataProgrammata() != null) {
				model.setDataProgrammata(Dates.convertToDate(xml.getDataProgrammata()));
			}
			if (xml.getDataSomministrazione() != null) {
				model.setDataSomministrazione(Dates.convertToDate(xml.getDataSomministrazione().isNil() ? null : xml.getDataSomministrazione().getValue()));
			}
		}

		@Override
		void defaults(VaccinazioneSomministrazione model) {
		}

		@Override
		void updateCollections(VaccinazioneSomministrazione model, com.calrafen.integratore.xml.rw.cartellaClinica.VaccinazioneSomministrazione xml) {
		}

	}

	/**
	 * Every exception from update, including the XmlnodeModelConverterException raised for a
	 * missing patient or unknown code, is wrapped once more, so callers find the specific message
	 * in the cause.
	 */
	@Override
	public void xmlnodeToModel(CartellaClinica xml) throws XmlnodeModelConverterException {
		try {
			update(xml);
		} catch (Exception e) {
			throw new XmlnodeModelConverterException(e);
		}
	}

	/**
	 * Patient fields are written first and the child lists afterwards, in a fixed order; the first
	 * failure stops the rest, leaving earlier changes already applied to the model.
	 */
	private void update(CartellaClinica xml) throws Exception {
		// The XML id is the integration code; the Paziente is reached through the
		// PazienteIntegratore, and an unknown code ends the import immediately.
		PazienteIntegratore pazienteIntegratore = Services.pazienteIntegratoreService.loadByCodice(xml.id());
		if (pazienteIntegratore == null) {
			throw new XmlnodeModelConverterException("Paziente " + xml.id() + " non presente");
		}
		Paziente model = pazienteIntegratore.getPaziente();

		// The consent getters return boxed Booleans, so null means not sent and the stored consent
		// stays unchanged.
		if (xml.isConsensoPrivacy() != null) {
			model.setConsensoPrivacy(xml.isConsensoPrivacy());
		}
		if (xml.isConsensoPrivacyAsl() != null) {
			model.setConsensoPrivacyAsl(xml.isConsensoPrivacyAsl());
		}
		if (xml.isConsensoPrivacyGruppo() != null) {
			model.setConsensoPrivacyGruppo(xml.isConsensoPrivacyGruppo());
		}
		if (xml.getAnamnesiFamiliare() != null) {
			model.setAnamnesiFamiliare(xml.getAnamnesiFamiliare().isNil() ? null : xml.getAnamnesiFamiliare().getValue());
		}
		// Blood group follows the same rule as problem type: nil or empty clears it, an unknown
		// code aborts.
		if (xml.getGruppoSanguigno() != null) {
			GruppoSanguigno gruppoSanguigno = null;
			if (!xml.getGruppoSanguigno().isNil() && xml.getGruppoSanguigno().getValue() != null) {
				try {
					gruppoSanguigno = Services.gruppoSanguignoService.loadByCodice(xml.getGruppoSanguigno().getValue().code());
				} catch (Exception ex) {
					throw new XmlnodeModelConverterException("Gruppo sanguigno " + xml.getGruppoSanguigno().getValue().code() + " non presente", ex);
				}
				if (gruppoSanguigno == null) {
					throw new XmlnodeModelConverterException("Gruppo sanguigno " + xml.getGruppoSanguigno().getValue().code() + " non presente");
				}
			}
			model.setGruppoSanguigno(gruppoSanguigno);
		}
		// The local variable keeps the JAXBElement so that isNil and getValue are read from the
		// same element.
		JAXBElement<String> localitaDomicilio = xml.getLocalitaDomicilio();
		if (localitaDomicilio != null) {
			model.setLocalitaDomicilio(localitaDomicilio.isNil() ? null : localitaDomicilio.getValue());
		}
		JAXBElement<String> localitaResidenza = xml.getLocalitaResidenza();
		if (localitaResidenza != null) {
			model.setLocalitaResidenza(localitaResidenza.isNil() ? null : localitaResidenza.getValue());
		}
		if (xml.getNota() != null) {
			model.setNota(xml.getNota().isNil() ? null : xml.getNota().getValue());
		}
		// Schooling: nil or empty clears it, a present code must be found by scolaritaService.
		if (xml.getScolarita() != null) {
			Scolarita scolarita = null;
			if (!xml.getScolarita().isNil() && xml.getScolarita().getValue() != null) {
				try {
					scolarita = Services.scolaritaService.loadByCodice(xml.getScolarita().getValue().code());
				} catch (Exception ex) {
					throw new XmlnodeModelConverterException("Scolarita " + xml.getScolarita().getValue().code() + " non presente", ex);
				}
				if (scolarita == null) {
					throw new XmlnodeModelConverterException("Scolarita " + xml.getScolarita().getValue().code() + " non presente");
				}
			}
			model.setScolarita(scolarita);
		}

		// Each child list is reconciled with a fresh converter, the patient as parent and the
		// patient's matching proxy as target.
		copyCollection(new RawAllergiaXmlModelConverter(), model, model.allergieProxy, (XmlList<com.calrafen.integratore.xml.rw.cartellaClinica.Allergia>) xml.getAllergie());
		copyCollection(new RawContattoXmlModelConverter(), model, model.contattiProxy, (XmlList<com.calrafen.integratore.xml.rw.cartellaClinica.Contatto>) xml.getContatti());
		copyCollection(new RawEsenzionePazienteXmlModelConverter(), model, model.esenzioniProxy, (XmlList<com.calrafen.integratore.xml.rw.cartellaClinica.EsenzionePaziente>) xml.getEsenzioni());
		copyCollection(new RawEvidenzaXmlModelConverter(), model, model.evidenzeProxy, (XmlList<com.calrafen.integratore.xml.rw.cartellaClinica.Evidenza>) xml.getEvidenze());
		copyCollection(new RawPatologiaXmlModelConverter(), model, model.patologieProxy, (XmlList<Patologia>) xml.getPatologie());
		// Solo i piani terapeutici il cui prodotto e' un ProdottoBase
		copyCollection(new RawPianoTerapeuticoXmlModelConverter(), model, new PianiTerapeuticiProxy(model), (XmlList<com.calrafen.integratore.xml.rw.cartellaClinica.PianoTerapeutico>) xml.getPianiTerapeutici());
		// Problems recurse into their evolutions from
		// RawProblemaXmlModelConverter.updateCollections.
		copyCollection(new RawProblemaXmlModelConverter(), model, model.problemiProxy, (XmlList<Problema>) xml.getProblemi());
		// Solo le vaccinazioni il cui prodotto e' un ProdottoBase
		copyCollection(new RawVaccinazioneXmlModelConverter(), model, new VaccinazioniProxy(model), (XmlList<com.calrafen.integratore.xml.rw.cartellaClinica.Vaccinazione>) xml.getVaccinazioni());
	}

	/**
	 * Presents to copyCollection only the patient's therapy plans whose product is a ProdottoBase.
	 */
	private static class PianiTerapeuticiProxy implements ListProxy<PianoTerapeutico, Paziente> {

		/**
		 * The filtered entries are collected in a separate list built once at construction;
		 * changes to this list do not reach the patient's own list.
		 */
		private final List<PianoTerapeutico> pianiTerapeutici = new ArrayList<PianoTerapeutico>();

		public PianiTerapeuticiProxy(Paziente model) {
			if (model.getPianiTerapeutici() != null) {
				for (PianoTerapeutico pianoTerapeutico : model.getPianiTerapeutici()) {
					// A plan with a null product fails the instanceof test and is left out, just
					// like one with a product of another type.
					if (pianoTerapeutico.getProdotto() instanceof ProdottoBase) {
						pianiTerapeutici.add(pianoTerapeutico);
					}
				}
			}
		}

		/**
		 * Returns the same list instance on each call, so callers see any changes made to it.
		 */
		@Override
		public List<PianoTerapeutico> collection() {
			return pianiTerapeutici;
		}

		/**
		 * Does nothing and reports false; the patient's list of plans is never touched through
		 * this proxy.
		 */
		@Override
		public boolean add(PianoTerapeutico o) {
			return false;
		}

		/**
		 * Like add, removal does nothing and reports false.
		 */
		@Override
		public boolean remove(PianoTerapeutico o) {
			return false;
		}

	}

	/**
	 * Counterpart of PianiTerapeuticiProxy for vaccinations: a filtered list of entries whose
	 * product is a ProdottoBase.
	 */
	private static class VaccinazioniProxy implements ListProxy<Vaccinazione, Paziente> {

		private final List<Vaccinazione> vaccinazioni = new ArrayList<Vaccinazione>();

		public VaccinazioniProxy(Paziente model) {
			// A null vaccination list on the patient yields an empty view instead of a
			// NullPointerException.
			if (model.getVaccinazioni() != null) {
				for (Vaccinazione vaccinazione : model.getVaccinazioni()) {
					// A vaccination with a null product is left out, since instanceof is false for
					// null.
					if (vaccinazione.getProdotto() instanceof ProdottoBase) {
						vaccinazioni.add(vaccinazione);
					}
				}
			}
		}

		/**
		 * Returns the same list instance on each call, so callers see any changes made to it.
		 */
		@Override
		public List<Vaccinazione> collection() {
			return vaccinazioni;
		}

		/**
		 * Does nothing and reports false; the patient's vaccination list is never changed through
		 * this proxy.
		 */
		@Override
		public boolean add(Vaccinazione o) {
			return false;
		}

		/**
		 * Removal does nothing and reports false, as add does.
		 */
		@Override
		public boolean remove(Vaccinazione o) {
			return false;
		}

	}

}
