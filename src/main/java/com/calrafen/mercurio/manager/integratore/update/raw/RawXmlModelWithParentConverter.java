/*
 * Turns an XML element into a model attached to the given parent, and deletes such models; copy
 * reports failures as XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.model.ModelWithParent;

public interface RawXmlModelWithParentConverter<M extends ModelRO & ModelWithParent<Parent>, Parent extends ModelRO, X extends Xml> {
    
    M copy(Parent parent, X xml) throws XmlnodeModelConverterException;
    
    void delete(M entity);
}
