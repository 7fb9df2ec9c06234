/*
 * Combines the raw and node converter contracts for one XmlNode type, adding no methods of its
 * own.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverter;

public interface RawXmlnodeModelConverter<X extends XmlNode> extends RawXmlModelConverter<X>, XmlnodeModelConverter<X> {
    
}
