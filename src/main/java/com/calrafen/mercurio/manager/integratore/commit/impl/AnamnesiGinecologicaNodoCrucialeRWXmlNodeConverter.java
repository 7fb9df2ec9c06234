/*
 * Builds the XML gynecological-history node for the integration layer from an AnamnesiGinecologica
 * model, by filling the hooks of AbstractNodoCrucialeRWXmlNodeConverter. setId fills the patient
 * registry section from an integration code, and copyFields copies the scalar fields and the two
 * child lists. Contraception and pregnancy entries go through nested converters, and each of those
 * is built around the parent XML node so its children can point back to it. loadByIntegratoreId
 * finds the model through the patient's integration record, and daInviare decides whether the
 * model qualifies for sending. Every optional field is wrapped as a JAXB element through one
 * shared ObjectFactory.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.data.EsitoGravidanza;
import com.calrafen.integratore.data.Sesso;
import com.calrafen.integratore.data.TipoContraccezione;
import com.calrafen.integratore.xml.rw.anamnesiGinecologica.ObjectFactory;
import com.calrafen.mercurio.manager.integratore.commit.NodoIntegratoreXmlConverterException;
import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.Contraccezione;
import com.calrafen.mercurio.model.Gravidanza;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaBigInteger;
import com.calrafen.mercurio.util.UtilitaDate;

public final class AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter
	extends AbstractNodoCrucialeRWXmlNodeConverter<AnamnesiGinecologica, com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica> {

	/**
	 * Created on the first call to getObjectFactoryInstance and then reused by every element
	 * wrapper in this file.
	 */
	private static ObjectFactory objectFactory;

	/**
	 * Returns the shared factory, creating it on the first call only.
	 */
	private static ObjectFactory getObjectFactoryInstance() {
		if (AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.objectFactory == null) {
			AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.objectFactory = new ObjectFactory();
		}
		return AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.objectFactory;
	}

	/**
	 * Copies one Contraccezione into its XML child. The parent passed to the constructor is the
	 * history node being filled, and setParent attaches each child to it.
	 */
	private static class ContraccezioneNodoInternoXmlConverter
		extends
		AbstractNodoInternoRWXmlConverter<Contraccezione, com.calrafen.integratore.xml.rw.anamnesiGinecologica.Contraccezione, com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica> {

		ContraccezioneNodoInternoXmlConverter(com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica parent) {
			super(parent);
		}

		@Override
		void copyNoParent(com.calrafen.integratore.xml.rw.anamnesiGinecologica.Contraccezione xml, Contraccezione model) {
			xml.setGuid(model.id());
			xml.setDataFine(AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.getObjectFactoryInstance()
				.createContraccezioneDataFine(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataTermine())));
			xml.setDataInizio(AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.getObjectFactoryInstance()
				.createContraccezioneDataInizio(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataInizio())));
			xml.setNota(AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.getObjectFactoryInstance().createContraccezioneNota(model.getNota()));
			// model.getTipo() is dereferenced directly, so every contraception must have a tipo;
			// its id is mapped to the XML enum through the TipoContraccezione converter.
			xml.setTipo(TipoContraccezione.converter.stringToEnum(model.getTipo().id()));
		}

		@Override
		com.calrafen.integratore.xml.rw.anamnesiGinecologica.Contraccezione newInstance() {
			return new com.calrafen.integratore.xml.rw.anamnesiGinecologica.Contraccezione();
		}

		@Override
		void setParent(com.calrafen.integratore.xml.rw.anamnesiGinecologica.Contraccezione xml) {
			xml.setAnamnesiGinecologica(getParent());
		}
	}

	/**
	 * Copies one Gravidanza into its XML child, linked to the same parent history node as the
	 * contraception converter.
	 */
	private static class GravidanzaNodoInternoXmlConverter
		extends
		AbstractNodoInternoRWXmlConverter<Gravidanza, com.calrafen.integratore.xml.rw.anamnesiGinecologica.Gravidanza, com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica> {

		GravidanzaNodoInternoXmlConverter(com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica parent) {
			super(parent);
		}

		@Override
		void copyNoParent(com.calrafen.integratore.xml.rw.anamnesiGinecologica.Gravidanza xml, Gravidanza model) {
			xml.setGuid(model.id());
			xml.setDataFine(AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.getObjectFactoryInstance()
				.createGravidanzaDataFine(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataFine())));
			xml.setDataInizio(AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.getObjectFactoryInstance()
				.createGravidanzaDataInizio(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataInizio())));
			// Esito is optional: a null reference passes null to stringToEnum instead of calling
			// id() on it.
			xml.setEsito(AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.getObjectFactoryInstance()
				.createGravidanzaEsito(EsitoGravidanza.converter.stringToEnum(model.getEsito() == null ? null : model.getEsito().id())));
			// Months of breastfeeding are turned into a BigInteger by UtilitaBigInteger before
			// wrapping.
			xml.setMesiAllattamento(AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.getObjectFactoryInstance()
				.createGravidanzaMesiAllattamento(UtilitaBigInteger.valueOf(model.getMesiAllattamento())));
			xml.setNota(AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.getObjectFactoryInstance().createGravidanzaNota(model.getNota()));
			// Newborn sex is optional like esito, but it is keyed by codice() rather than id().
			xml.setSessoNeonato(AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.getObjectFactoryInstance()
				.createGravidanzaSessoNeonato(Sesso.converter.stringToEnum(model.getSessoNeonato() == null ? null : model.getSessoNeonato().codice())));
		}

		@Override
		com.calrafen.integratore.xml.rw.anamnesiGinecologica.Gravidanza newInstance() {
			return new com.calrafen.integratore.xml.rw.anamnesiGinecologica.Gravidanza();
		}

		@Override
		void setParent(com.calrafen.integratore.xml.rw.anamnesiGinecologica.Gravidanza xml) {
			xml.setAnamnesiGinecologica(getParent());
		}
	}

	@Override
	com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica newInstance() {
		return new com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica();
	}

	/**
	 * Loads the integration record for integratoreId, takes its patient, and fills the XML
	 * registry section with the shared anagrafica converter. Any failure is wrapped in
	 * NodoIntegratoreXmlConverterException, including the null-pointer error when no record
	 * matches.
	 */
	@Override
	void setId(com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica xml, String integratoreId) throws NodoIntegratoreXmlConverterException {
		Paziente paziente;
		try {
			paziente = Services.pazienteIntegratoreService.loadByCodice(integratoreId).getPaziente();
			xml.setAnagraficaPaziente(NodoIntegratoreXmlBaseConverterFactory.getInstance().anagraficaPazienteConverter().convert(paziente));
		} catch (final Exception e) {
			throw new NodoIntegratoreXmlConverterException(e);
		}
	}

	/**
	 * Ages become BigInteger values, and the other scalars are wrapped as they are. Each list goes
	 * through copyCollection with a new nested converter bound to this xml, so every copied child
	 * refers back to it, together with the matching XmlListFactory entry.
	 */
	@Override
	void copyFields(com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica xml, AnamnesiGinecologica model) throws NodoIntegratoreXmlConverterException {
		xml.setDispareunia(AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.getObjectFactoryInstance().createAnamnesiGinecologicaDispareunia(model.getTipoDispareunia()));
		xml.setEtaMenarca(AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.getObjectFactoryInstance().createAnamnesiGinecologicaEtaMenarca(UtilitaBigInteger.valueOf(model.getEtaMenarca())));
		xml.setEtaMenopausa(AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.getObjectFactoryInstance().createAnamnesiGinecologicaEtaMenopausa(UtilitaBigInteger.valueOf(model.getEtaMenopausa())));
		xml.setMenopausa(AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.getObjectFactoryInstance().createAnamnesiGinecologicaMenopausa(model.getTipoMenopausa()));
		xml.setMestruazione(AnamnesiGinecologicaNodoCrucialeRWXmlNodeConverter.getObjectFactoryInstance().createAnamnesiGinecologicaMestruazione(model.getTipoMestruazione()));
		xml.setContraccezioni(copyCollection(new ContraccezioneNodoInternoXmlConverter(xml),
			model.getContraccezioni(),
			XmlListFactory.contraccezioni));
		xml.setGravidanze(copyCollection(new GravidanzaNodoInternoXmlConverter(xml), model.getGravidanze(), XmlListFactory.gravidanze));
	}

	/**
	 * Writes the active flag straight onto the XML node.
	 */
	@Override
	void impostaAttivo(com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica xml, boolean attivo) {
		xml.setAttivo(attivo);
	}

	/**
	 * Unlike setId, a missing integration record gives null here instead of an exception. Service
	 * failures are still wrapped in NodoIntegratoreXmlConverterException.
	 */
	@Override
	AnamnesiGinecologica loadByIntegratoreId(String id) throws NodoIntegratoreXmlConverterException {
		PazienteIntegratore pazienteIntegratore;
		try {
			pazienteIntegratore = Services.pazienteIntegratoreService.loadByCodice(id);
			return null == pazienteIntegratore ? null : Services.anamnesiGinecologicaService.loadByPaziente(pazienteIntegratore.getPaziente());
		} catch (final Exception e) {
			throw new NodoIntegratoreXmlConverterException(e);
		}
	}

	@Override
	boolean daInviare(AnamnesiGinecologica model) throws Exception {
		Paziente paziente;
		return null != model && null != (paziente = model.getPaziente())
			&& null != Services.pazienteIntegratoreService.loadByPaziente(paziente);
	}

}
