/*
 * Contract for converting a crucial read-write node into its XML node, either from a loaded model
 * or from a recorded CrudOperation.
 */
package com.calrafen.mercurio.manager.integratore.commit;

import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.mercurio.model.integratore.CrudOperation;
import com.calrafen.mercurio.model.integratore.NodoCrucialeRW;

public interface NodoCrucialeRWXmlNodeConverter<M extends NodoCrucialeRW, X extends XmlNode> extends NodoIntegratoreXmlConverter<M, X> {
	X convert(CrudOperation crudOperation) throws NodoIntegratoreXmlConverterException;
}
