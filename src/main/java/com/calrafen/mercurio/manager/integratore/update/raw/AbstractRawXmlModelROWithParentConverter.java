/*
 * Child converter for models served read-only: delete never removes the row but calls disable, so
 * children missing from the XML list are disabled by copyCollection rather than erased.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.model.ModelWithGuid;
import com.calrafen.mercurio.model.ModelWithParent;
import com.calrafen.mercurio.service.ServiceWithCodiceRO;

public abstract class AbstractRawXmlModelROWithParentConverter<M extends ModelRO & ModelWithGuid & ModelWithParent<Parent>, Parent extends ModelRO, X extends Xml>
        extends
        AbstractRawXmlModelWithParentAndGuidConverter<ServiceWithCodiceRO<M>, M, Parent, X> {

    public AbstractRawXmlModelROWithParentConverter(ServiceWithCodiceRO<M> service) {
        super(service);
    }

    @Override
    public final void delete(M model) {
        disable(model);
    }

    /**
     * Each subclass decides how a model is marked inactive. This is the only path the inherited
     * delete takes.
     */
    abstract void disable(M model);
}
