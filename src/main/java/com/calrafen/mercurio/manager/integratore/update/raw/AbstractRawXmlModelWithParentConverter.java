/*
 * Template for copying one XML child under a parent. Subclasses supply lookup, creation, key,
 * defaults, field update and collection update, and copy runs them in a fixed order.
 * copyCollection calls copy once per XML item and uses the returned models to decide which old
 * children to delete.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.model.ModelWithParent;
import com.calrafen.mercurio.service.Services;

public abstract class AbstractRawXmlModelWithParentConverter<M extends ModelRO & ModelWithParent<Parent>, Parent extends ModelRO, X extends Xml>
        extends
        AbstractRawXmlModelConverter<M, X>
        implements
        RawXmlModelWithParentConverter<M, Parent, X> {

    abstract void defaults(M model);

    abstract void update(M model, X xml) throws XmlnodeModelConverterException;

    abstract void updateCollections(M model, X xml) throws XmlnodeModelConverterException;

    abstract M loadByXml(X xml) throws XmlnodeModelConverterException;

    abstract void setKey(M model, X xml) throws XmlnodeModelConverterException;

    abstract M newInstance() throws XmlnodeModelConverterException;

    @Override
    public final M copy(Parent parent, X xml) throws XmlnodeModelConverterException {
        try {
            M model = loadByXml(xml);
            boolean nuovo = model == null;
            // Only a model that was not found gets a key and defaults, so defaults never overwrite
            // data already stored on an existing model.
            if (nuovo) {
                model = newInstance();
                setKey(model, xml);
                defaults(model);
            }
            update(model, xml);
            // The parent is set before the save, so a new row is saved already attached to it.
            // Existing models are not saved here.
            model.impostaParent(parent);
            if (nuovo)
                Services.genericServiceFiller.save(model);
            // Runs after the save, so when the model is new it is already persisted before it is
            // used as the parent of its own children's copies.
            updateCollections(model, xml);
            return model;
        } catch (XmlnodeModelConverterException e) {
            throw e;
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }
}
