/*
 * Implements xmlnodeToModel as find-or-create: retrieve by the node; if nothing is found, create a
 * new model and set its id; apply update; save only a newly created model, since existing ones are
 * just modified. Every exception, including an XmlnodeModelConverterException, is wrapped in a new
 * one.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.integratore.NodoCrucialeRO;
import com.calrafen.mercurio.service.Services;

public abstract class AbstractRawXmlnodeNodoCrucialeROConverter<N extends NodoCrucialeRO, X extends XmlNode>
        extends AbstractRawXmlnodeModelConverter<N, X> {

    @Override
    public final void xmlnodeToModel(X xml) throws XmlnodeModelConverterException {
        try {
            N model = retrieve(xml);
            boolean newModel = model == null;

            if (newModel) {
                model = newInstance();
                // The id is set before update, so update can already rely on the new model's
                // identity.
                setId(model, xml);
            }

            update(model, xml);

            if (newModel)
                Services.genericServiceFiller.save(model);
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    abstract N retrieve(X xml) throws XmlnodeModelConverterException;

    abstract N newInstance() throws Exception;

    abstract void setId(N model, X xml);

    abstract void update(N model, X xml) throws Exception;
}
