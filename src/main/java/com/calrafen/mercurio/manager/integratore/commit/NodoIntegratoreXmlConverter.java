/*
 * Root contract turning an integrator model node into its XML form, failing with a checked
 * converter exception.
 */
package com.calrafen.mercurio.manager.integratore.commit;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.mercurio.model.integratore.NodoIntegratore;

public interface NodoIntegratoreXmlConverter<M extends NodoIntegratore, X extends Xml> {
	X convert(M model) throws NodoIntegratoreXmlConverterException;
}
