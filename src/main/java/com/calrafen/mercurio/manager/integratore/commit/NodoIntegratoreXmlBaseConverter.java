/*
 * Marker contract for converters whose XML target is also a Base element; it adds nothing beyond
 * convert(M).
 */
package com.calrafen.mercurio.manager.integratore.commit;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Base;
import com.calrafen.mercurio.model.integratore.NodoIntegratore;

public interface NodoIntegratoreXmlBaseConverter<M extends NodoIntegratore, X extends Xml & Base> extends NodoIntegratoreXmlConverter<M, X> {}
