/*
 * Gives each document type two directions of conversion. update unmarshals an incoming XML string
 * into the constant's node class, using schema/<class name>.xsd from the system class path, and
 * passes the node to a converter from the NonInteractiveXmlModelConverterFactory. commit goes the
 * other way: a converter obtained from NodoIntegratoreXmlConverterFactoryImpl.getInstance() builds
 * a node from a CrudOperation, and that node is marshalled to a string with the schema named after
 * its runtime class. The constructor's type parameters make both converters of a constant agree on
 * one node type.
 */
package com.calrafen.mercurio.manager.integratore;

import com.calrafen.integratore.util.Xml;
import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.integratore.xml.rw.anamnesiFisiologicaStatica.AnamnesiFisiologicaStatica;
import com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica;
import com.calrafen.integratore.xml.rw.cartellaClinica.CartellaClinica;
import com.calrafen.integratore.xml.rw.documento.Documento;
import com.calrafen.integratore.xml.rw.visita.Visita;
import com.calrafen.mercurio.manager.integratore.commit.NodoCrucialeRWXmlNodeConverter;
import com.calrafen.mercurio.manager.integratore.commit.NodoIntegratoreXmlConverterException;
import com.calrafen.mercurio.manager.integratore.commit.impl.NodoIntegratoreXmlConverterFactoryImpl;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterFactory;
import com.calrafen.mercurio.manager.integratore.update.noninteractive.NonInteractiveXmlModelConverterFactory;
import com.calrafen.mercurio.model.integratore.CrudOperation;
import com.calrafen.mercurio.model.integratore.DocumentType;
import com.calrafen.mercurio.model.integratore.NodoCrucialeRW;

public enum DocumentTypeRW implements DocumentType {

	/**
	 * The commit converters come from another class's static getInstance call, so, unlike the
	 * update factory, they don't depend on the order in which this enum's own statics initialize.
	 */
	anamnesifisiologicastatica(AnamnesiFisiologicaStatica.class, FactoryProvider.factory.createAnamnesiFisiologicaStaticaConverter(), NodoIntegratoreXmlConverterFactoryImpl.getInstance().anamnesiFisiologicaStaticaConverter()),
	anamnesiginecologica(AnamnesiGinecologica.class, FactoryProvider.factory.createAnamnesiGinecologicaConverter(), NodoIntegratoreXmlConverterFactoryImpl.getInstance().anamnesiGinecologicaConverter()),
	cartellaclinica(CartellaClinica.class, FactoryProvider.factory.createCartellaClinicaConverter(), NodoIntegratoreXmlConverterFactoryImpl.getInstance().cartellaClinicaConverter()),
	documento(Documento.class, FactoryProvider.factory.createDocumentoConverter(), NodoIntegratoreXmlConverterFactoryImpl.getInstance().documentoConverter()),
	visita(Visita.class, FactoryProvider.factory.createVisitaConverter(), NodoIntegratoreXmlConverterFactoryImpl.getInstance().visitaConverter());

	/**
	 * A holder, as in DocumentTypeRO: its factory field is set on first access, while the first
	 * constant's arguments are evaluated, rather than after all constants as an enum static would
	 * be.
	 */
	private static class FactoryProvider {
		private static XmlnodeModelConverterFactory factory = new NonInteractiveXmlModelConverterFactory();
	}

	final private Updater<? extends XmlNode> updater;
	/**
	 * The wildcards hide M and X once these are built; inside Updater and Committer the types stay
	 * consistent with what the constructor checked.
	 */
	final private Committer<? extends NodoCrucialeRW, ? extends XmlNode> committer;

	private class Updater<X extends XmlNode> {
		public final Class<X> xmlNodeClass;
		public final XmlnodeModelConverter<X> xmlnodeConverter;

		@SuppressWarnings("unchecked")
		void update(String xml) throws Xml.XmlException, XmlnodeModelConverterException {

			// Same lookup as in DocumentTypeRO: for Visita.class the schema is schema/Visita.xsd,
			// and the unchecked cast relies on unmarshal returning an instance of xmlNodeClass.
			X xmlNode = (X) Xml.unmarshal(xmlNodeClass, ClassLoader.getSystemResource("schema/" + xmlNodeClass.getSimpleName() + ".xsd"), xml);

			xmlnodeConverter.xmlnodeToModel(xmlNode);
		}

		public Updater(Class<X> xmlNodeClass, XmlnodeModelConverter<X> xmlnodeConverter) {
			this.xmlNodeClass = xmlNodeClass;
			this.xmlnodeConverter = xmlnodeConverter;
		}
	}

	private class Committer<M extends NodoCrucialeRW, X extends XmlNode> {
		public final NodoCrucialeRWXmlNodeConverter<M, X> nodoCrucialeRWXmlNodeConverter;

		String commit(CrudOperation crudOperation) throws Xml.XmlException, NodoIntegratoreXmlConverterException {
			// A null node skips marshalling and makes commit return null; otherwise the schema is
			// chosen by the node's runtime class rather than by the declared X.
			X xmlNode = nodoCrucialeRWXmlNodeConverter.convert(crudOperation);
			return xmlNode == null ? null
					: Xml.marshal(xmlNode, ClassLoader.getSystemResource("schema/" + xmlNode.getClass().getSimpleName() + ".xsd"));
		}

		public Committer(NodoCrucialeRWXmlNodeConverter<M, X> nodoCrucialeRWXmlNodeConverter) {
			this.nodoCrucialeRWXmlNodeConverter = nodoCrucialeRWXmlNodeConverter;
		}
	}

	/**
	 * X appears in all three parameters, so the node class, the update converter and the commit
	 * converter must name the same node type for a constant to compile; M is fixed by the commit
	 * converter alone.
	 */
	private <M extends NodoCrucialeRW, X extends XmlNode> DocumentTypeRW(Class<X> xmlNodeClass, XmlnodeModelConverter<X> xmlnodeConverter,
			NodoCrucialeRWXmlNodeConverter<M, X> nodoCrucialeRWXmlNodeConverter) {
		this.updater = new Updater<>(xmlNodeClass, xmlnodeConverter);
		this.committer = new Committer<>(nodoCrucialeRWXmlNodeConverter);
	}

	@Override
	final public void update(String xml) throws Xml.XmlException, XmlnodeModelConverterException {
		updater.update(xml);
	}

	/**
	 * Final like update; returns the marshalled XML, or null when the converter produced no node
	 * for the operation, and lets conversion and marshalling exceptions through.
	 */
	final public String commit(CrudOperation crudOperation) throws Xml.XmlException, NodoIntegratoreXmlConverterException {
		return committer.commit(crudOperation);
	}

}
