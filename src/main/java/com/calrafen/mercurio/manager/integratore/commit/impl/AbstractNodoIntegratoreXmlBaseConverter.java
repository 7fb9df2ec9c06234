/*
 * Base for converters mapping a read-only integrator model onto a Base XML element; subclasses
 * supply only newInstance and copy, and the inherited convert is used unchanged.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.Base;
import com.calrafen.mercurio.manager.integratore.commit.NodoIntegratoreXmlBaseConverter;
import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.model.integratore.NodoIntegratore;

public abstract class AbstractNodoIntegratoreXmlBaseConverter<M extends NodoIntegratore & ModelRO, X extends Xml & Base>
        extends AbstractNodoIntegratoreXmlConverter<M, X> implements NodoIntegratoreXmlBaseConverter<M, X> {

}
