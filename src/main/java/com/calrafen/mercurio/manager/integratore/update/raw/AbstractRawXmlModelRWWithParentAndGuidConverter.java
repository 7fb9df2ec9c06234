/*
 * Child converter over a writable service. Lookup by codice, setting the key and instance creation
 * come from the guid base class, and delete removes the model through the same service, so
 * copyCollection truly deletes children absent from the XML.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.mercurio.model.ModelRW;
import com.calrafen.mercurio.model.ModelWithGuid;
import com.calrafen.mercurio.model.ModelWithParent;
import com.calrafen.mercurio.service.ServiceWithCodiceRW;

public abstract class AbstractRawXmlModelRWWithParentAndGuidConverter<M extends ModelRW & ModelWithGuid & ModelWithParent<Parent>, Parent extends ModelRW, X extends Xml>
        extends
        AbstractRawXmlModelWithParentAndGuidConverter<ServiceWithCodiceRW<M>, M, Parent, X> {

    public AbstractRawXmlModelRWWithParentAndGuidConverter(ServiceWithCodiceRW<M> service) {
        super(service);
    }

    @Override
    public final void delete(M model) {
        service.delete(model);
    }
}
