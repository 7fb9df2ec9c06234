/*
 * Declares one creation method per XML node type handled by the update package, twenty-six in all,
 * each returning the converter interface for that type. Callers get a converter here and then call
 * its xmlnodeToModel, so which logic runs (for example the non-interactive converters that look at
 * pending local changes) depends on the class that implements this interface.
 */
package com.calrafen.mercurio.manager.integratore.update;

/**
 * Istanzia {@link XmlnodeModelConverter} per una specifica tipologia di
 * oggetti.
 * 
 *
 */
public interface XmlnodeModelConverterFactory {

	/**
	 * Each return type fixes the XML class its xmlnodeToModel accepts, so this converter, for
	 * example, takes an AnagraficaMedico node without any cast.
	 */
	AnagraficaMedicoXmlnodeModelConverter createAnagraficaMedicoConverter();

	AnagraficaPazienteXmlnodeModelConverter createAnagraficaPazienteConverter();

	CartellaClinicaXmlnodeModelConverter createCartellaClinicaConverter();

	AnamnesiFisiologicaStaticaXmlnodeModelConverter createAnamnesiFisiologicaStaticaConverter();

	AnamnesiGinecologicaXmlnodeModelConverter createAnamnesiGinecologicaConverter();

	AtcXmlnodeModelConverter createAtcConverter();

	DocumentoXmlnodeModelConverter createDocumentoConverter();

	TipoVaccinazioneXmlnodeModelConverter createTipoVaccinazioneConverter();

	AslXmlnodeModelConverter createAslConverter();

	ComuneXmlnodeModelConverter createComuneConverter();

	DittaXmlnodeModelConverter createDittaConverter();

	FormaFarmaceuticaXmlnodeModelConverter createFormaFarmaceuticaConverter();

	PrestazioneXmlnodeModelConverter createPrestazioneConverter();

	ProdottoXmlnodeModelConverter createProdottoConverter();

	ProvinciaXmlnodeModelConverter createProvinciaConverter();

	PrincipioAttivoXmlnodeModelConverter createPrincipioAttivoConverter();

	RegioneXmlnodeModelConverter createRegioneConverter();

	NazioneXmlnodeModelConverter createNazioneConverter();

	EsenzioneXmlnodeModelConverter createEsenzioneConverter();

	StrutturaEroganteXmlnodeModelConverter createStrutturaEroganteConverter();

	IcpcXmlnodeModelConverter createIcpcConverter();

	Icd9XmlnodeModelConverter createIcd9Converter();

	NosologiaXmlnodeModelConverter createNosologiaConverter();

	AccertamentoXmlnodeModelConverter createAccertamentoConverter();

	VisitaXmlnodeModelConverter createVisitaConverter();

	RicoveroXmlnodeModelConverter createRicoveroConverter();

}
