/*
 * Base converter that forwards every node unchanged to the raw converter given at construction;
 * subclasses override xmlnodeToModel to decide whether to call it.
 */
package com.calrafen.mercurio.manager.integratore.update.noninteractive;

import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.manager.integratore.update.raw.RawXmlnodeModelConverter;

public abstract class GenericNonInteractiveXmlnodeModelConverter<X extends XmlNode> implements XmlnodeModelConverter<X> {

	protected final RawXmlnodeModelConverter<X> rawConverter;

	/**
	 * Rejects a null raw converter up front, so xmlnodeToModel cannot fail later with a bare
	 * NullPointerException.
	 */
	GenericNonInteractiveXmlnodeModelConverter(RawXmlnodeModelConverter<X> rawConverter) {
		if (rawConverter == null) {
			throw new NullPointerException("rawConverter == null");
		}
		this.rawConverter = rawConverter;
	}

	@Override
	public void xmlnodeToModel(X xmlNode) throws XmlnodeModelConverterException {
		rawConverter.xmlnodeToModel(xmlNode);
	}

}
