/*
 * Maps each document type to the XML node class it arrives as and to a converter that writes that
 * node into the model. update unmarshals the incoming string into the constant's node class,
 * handing Xml.unmarshal the schema resource named after that class, and passes the result to the
 * converter. Every converter comes from one NonInteractiveXmlModelConverterFactory, reached
 * through a holder class so that the factory exists while the constants are being built. Each
 * class and converter pair is fixed at construction, so callers dispatch an XML string by constant
 * without knowing its node class.
 */
package com.calrafen.mercurio.manager.integratore;

import com.calrafen.integratore.util.Xml;
import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.integratore.xml.ro.accertamento.Accertamento;
import com.calrafen.integratore.xml.ro.anagraficaMedico.AnagraficaMedico;
import com.calrafen.integratore.xml.ro.anagraficaPaziente.AnagraficaPaziente;
import com.calrafen.integratore.xml.ro.asl.Asl;
import com.calrafen.integratore.xml.ro.atc.Atc;
import com.calrafen.integratore.xml.ro.comune.Comune;
import com.calrafen.integratore.xml.ro.ditta.Ditta;
import com.calrafen.integratore.xml.ro.esenzione.Esenzione;
import com.calrafen.integratore.xml.ro.formaFarmaceutica.FormaFarmaceutica;
import com.calrafen.integratore.xml.ro.icd9.Icd9;
import com.calrafen.integratore.xml.ro.icpc.Icpc;
import com.calrafen.integratore.xml.ro.nazione.Nazione;
import com.calrafen.integratore.xml.ro.nosologia.Nosologia;
import com.calrafen.integratore.xml.ro.prestazione.Prestazione;
import com.calrafen.integratore.xml.ro.principioAttivo.PrincipioAttivo;
import com.calrafen.integratore.xml.ro.prodotto.Prodotto;
import com.calrafen.integratore.xml.ro.provincia.Provincia;
import com.calrafen.integratore.xml.ro.regione.Regione;
import com.calrafen.integratore.xml.ro.ricovero.Ricovero;
import com.calrafen.integratore.xml.ro.strutturaErogante.StrutturaErogante;
import com.calrafen.integratore.xml.ro.tipoVaccinazione.TipoVaccinazione;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterFactory;
import com.calrafen.mercurio.manager.integratore.update.noninteractive.NonInteractiveXmlModelConverterFactory;
import com.calrafen.mercurio.model.integratore.DocumentType;

public enum DocumentTypeRO implements DocumentType {

	/**
	 * Each converter is created once, during enum initialization, and reused by every later update
	 * for that constant.
	 */
	accertamento(Accertamento.class, FactoryProvider.factory.createAccertamentoConverter()),
	anagraficamedico(AnagraficaMedico.class, FactoryProvider.factory.createAnagraficaMedicoConverter()),
	anagraficapaziente(AnagraficaPaziente.class, FactoryProvider.factory.createAnagraficaPazienteConverter()),
	asl(Asl.class, FactoryProvider.factory.createAslConverter()),
	atc(Atc.class, FactoryProvider.factory.createAtcConverter()),
	comune(Comune.class, FactoryProvider.factory.createComuneConverter()),
	ditta(Ditta.class, FactoryProvider.factory.createDittaConverter()),
	esenzione(Esenzione.class, FactoryProvider.factory.createEsenzioneConverter()),
	formafarmaceutica(FormaFarmaceutica.class, FactoryProvider.factory.createFormaFarmaceuticaConverter()),
	icd9(Icd9.class, FactoryProvider.factory.createIcd9Converter()),
	icpc(Icpc.class, FactoryProvider.factory.createIcpcConverter()),
	nazione(Nazione.class, FactoryProvider.factory.createNazioneConverter()),
	nosologia(Nosologia.class, FactoryProvider.factory.createNosologiaConverter()),
	prestazione(Prestazione.class, FactoryProvider.factory.createPrestazioneConverter()),
	principioattivo(PrincipioAttivo.class, FactoryProvider.factory.createPrincipioAttivoConverter()),
	prodotto(Prodotto.class, FactoryProvider.factory.createProdottoConverter()),
	provincia(Provincia.class, FactoryProvider.factory.createProvinciaConverter()),
	regione(Regione.class, FactoryProvider.factory.createRegioneConverter()),
	ricovero(Ricovero.class, FactoryProvider.factory.createRicoveroConverter()),
	strutturaerogante(StrutturaErogante.class, FactoryProvider.factory.createStrutturaEroganteConverter()),
	tipovaccinazione(TipoVaccinazione.class, FactoryProvider.factory.createTipoVaccinazioneConverter());

	/**
	 * A static field of the enum itself would be set only after all constants, so their arguments
	 * would see null; this nested class is initialized on first access, inside the first
	 * constant's construction.
	 */
	private static class FactoryProvider {
		private static XmlnodeModelConverterFactory factory = new NonInteractiveXmlModelConverterFactory();
	}

	/**
	 * Wrapping the class and the converter in one Updater lets the constructor's type parameter X
	 * tie them together; the wildcard drops X once construction is done.
	 */
	final private Updater<? extends XmlNode> updater;

	/**
	 * X makes the cast in update produce exactly the node type the converter accepts.
	 */
	private class Updater<X extends XmlNode> {
		public final Class<X> xmlNodeClass;
		public final XmlnodeModelConverter<X> xmlnodeConverter;

		@SuppressWarnings("unchecked")
		void update(String xml) throws Xml.XmlException, XmlnodeModelConverterException {

			// The schema is looked up on the system class path as schema/<simple name>.xsd, e.g.
			// Accertamento.class gives schema/Accertamento.xsd; getSystemResource returns null if
			// that resource is missing. The unchecked cast relies on unmarshal returning an
			// instance of xmlNodeClass.
			X xmlNode = (X) Xml.unmarshal(xmlNodeClass, ClassLoader.getSystemResource("schema/" + xmlNodeClass.getSimpleName() + ".xsd"), xml);

			// Nothing is caught here, so unmarshalling and conversion exceptions reach the caller
			// of update unchanged.
			xmlnodeConverter.xmlnodeToModel(xmlNode);
		}

		public Updater(Class<X> xmlNodeClass, XmlnodeModelConverter<X> xmlnodeConverter) {
			this.xmlNodeClass = xmlNodeClass;
			this.xmlnodeConverter = xmlnodeConverter;
		}
	}

	/**
	 * Generic constructor: the node class and the converter must share X, so a constant that pairs
	 * mismatched types fails to compile.
	 */
	private <X extends XmlNode> DocumentTypeRO(Class<X> xmlNodeClass, XmlnodeModelConverter<X> xmlnodeConverter) {
		this.updater = new Updater<>(xmlNodeClass, xmlnodeConverter);
	}

	/**
	 * Final, so no constant body can replace it; every update goes through the constant's Updater.
	 */
	@Override
	final public void update(String xml) throws Xml.XmlException, XmlnodeModelConverterException {
		updater.update(xml);
	}

}
