/*
 * Template for the concrete converters: convert creates an empty XML object through newInstance
 * and lets the subclass fill it through copy only when the model is not null. A null model
 * therefore yields an empty XML element, not null and not an error. copyCollection reuses a child
 * converter to build an XML list from a model collection.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.mercurio.manager.integratore.commit.NodoIntegratoreXmlConverter;
import com.calrafen.mercurio.manager.integratore.commit.NodoIntegratoreXmlConverterException;
import com.calrafen.mercurio.manager.integratore.commit.NodoInternoRWXmlConverter;
import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.model.ModelWithParent;
import com.calrafen.mercurio.model.integratore.NodoIntegratore;
import com.calrafen.mercurio.model.integratore.NodoInternoRW;

import java.util.Collection;

/**
 * <pre>
 * + abstract newInstance()
 * + final copyCollection()
 * + abstract copy()
 * + final convert()
 *   | se &quot;model&quot; non e&#39; null invoca copy()
 *   | altrimenti restituisce una &quot;newInstance()&quot;
 * </pre>
 * 
 */
public abstract class AbstractNodoIntegratoreXmlConverter<M extends NodoIntegratore & ModelRO, X extends Xml> implements NodoIntegratoreXmlConverter<M, X> {
	
	/**
	 * The child converter's parent type is X, so only children whose converter targets this XML
	 * type can be listed; an empty collection gives an empty list.
	 */
	final <ModelChild extends NodoInternoRW & ModelWithParent<M>, XmlChild extends Xml, XL extends XmlList<XmlChild>> XL copyCollection(NodoInternoRWXmlConverter<ModelChild, XmlChild, X> converter, Collection<ModelChild> modelCollection, XmlListFactory<XmlChild, XL> xmlListFactory) throws NodoIntegratoreXmlConverterException {
		XL xmlList = xmlListFactory.newInstance();
		for (ModelChild child : modelCollection) {
			// Items keep the collection's iteration order; the first failing child aborts the
			// whole list.
			xmlList.list().add(converter.convert(child));
		}
		return xmlList;
	}
	
	abstract X newInstance();
	
	@Override
	public final X convert(M model) throws NodoIntegratoreXmlConverterException {
		X xml = newInstance();
		if (model != null) {
			copy(xml, model);
		}
		return xml;
	}
	
	abstract void copy(X xml, M model) throws NodoIntegratoreXmlConverterException;
	
}
