/*
 * Base for child-node converters that hold the parent XML they belong to. copy always runs
 * setParent before copyNoParent, so subclasses link the child to getParent() first and then fill
 * its fields.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.mercurio.manager.integratore.commit.NodoIntegratoreXmlConverterException;
import com.calrafen.mercurio.manager.integratore.commit.NodoInternoRWXmlConverter;
import com.calrafen.mercurio.model.integratore.NodoInternoRW;

public abstract class AbstractNodoInternoRWXmlConverter<M extends NodoInternoRW, X extends Xml, XP extends Xml> extends
		AbstractNodoIntegratoreXmlConverter<M, X> implements NodoInternoRWXmlConverter<M, X, XP> {
	
	/**
	 * Fixed at construction, so one converter instance serves the children of a single parent XML.
	 */
	private final XP parent;
	
	AbstractNodoInternoRWXmlConverter(XP parentXml) {
		this.parent = parentXml;
	}

	abstract void setParent(X xml);
	
	abstract void copyNoParent(X xml, M model) throws NodoIntegratoreXmlConverterException;
	
	@Override
	final void copy(X xml, M model) throws NodoIntegratoreXmlConverterException {
		setParent(xml);
		copyNoParent(xml, model);
	}
	
	final XP getParent() {
		return parent;
	}

}
