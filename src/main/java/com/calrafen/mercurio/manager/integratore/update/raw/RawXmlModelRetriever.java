/*
 * Declares lookup of an existing model from an XML element, with failures reported as
 * XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.ModelRO;

public interface RawXmlModelRetriever<M extends ModelRO, X extends Xml> {
    
    M retrieve(X xml) throws XmlnodeModelConverterException;
}
