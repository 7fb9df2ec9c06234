/*
 * Narrows the raw converter base to XmlNode inputs and the RawXmlnodeModelConverter contract,
 * without adding behaviour.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.mercurio.model.ModelRO;

public abstract class AbstractRawXmlnodeModelConverter<M extends ModelRO, X extends XmlNode>
        extends AbstractRawXmlModelConverter<M, X> implements RawXmlnodeModelConverter<X> {

}
