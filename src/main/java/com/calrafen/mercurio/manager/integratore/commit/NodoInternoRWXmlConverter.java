/*
 * Converter contract for internal child nodes; XP names the parent XML type the child is attached
 * to.
 */
package com.calrafen.mercurio.manager.integratore.commit;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.mercurio.model.integratore.NodoInternoRW;

public interface NodoInternoRWXmlConverter<M extends NodoInternoRW, X extends Xml, XP extends Xml> extends NodoIntegratoreXmlConverter<M, X> {}
