package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.mercurio.model.ModelRW;
import com.calrafen.mercurio.model.ModelWithParent;
import com.calrafen.mercurio.service.ServiceRW;

/**
 * Child converter holding a writable service that it uses only for delete. Unlike the guid
 * variants, it leaves lookup, key setting and instance creation to its subclasses.
 */
public abstract class AbstractRawXmlModelRWWithParentConverter<S extends ServiceRW<M>, M extends ModelRW & ModelWithParent<Parent>, Parent extends ModelRW, X extends Xml>
        extends
        AbstractRawXmlModelWithParentConverter<M, Parent, X> {

    /**
     * Package-private and set once in the constructor. This class declares it itself, since it
     * does not extend the guid base that owns a service field.
     */
    final S service;

    public AbstractRawXmlModelRWWithParentConverter(S service) {
        this.service = service;
    }

    @Override
    public final void delete(M model) {
        service.delete(model);
    }
}
