/*
 * Fills in the identity steps of the parent–child copy for models keyed by codice. The XML id is
 * used both to look up an existing model and as the codice of a new one, and new instances come
 * from the same service. Any failure in a service call is rethrown wrapped in
 * XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.model.ModelWithGuid;
import com.calrafen.mercurio.model.ModelWithParent;
import com.calrafen.mercurio.service.ServiceWithCodice;

public abstract class AbstractRawXmlModelWithParentAndGuidConverter<S extends ServiceWithCodice<M>, M extends ModelRO & ModelWithGuid & ModelWithParent<Parent>, Parent extends ModelRO, X extends Xml>
        extends
        AbstractRawXmlModelWithParentConverter<M, Parent, X> {

    protected final S service;

    public AbstractRawXmlModelWithParentAndGuidConverter(S service) {
        this.service = service;
    }

    @Override
    final M loadByXml(X xml) throws XmlnodeModelConverterException {
        try {
            return service.loadByCodice(xml.id());
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    @Override
    final void setKey(M model, X xml) {
        // The id is stored as is, matching the raw id that loadByXml queries, so a model created
        // here can be found again on the next import of the same id.
        model.setCodice(xml.id());
    }

    @Override
    final M newInstance() throws XmlnodeModelConverterException {
        try {
            return service.newInstance();
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

}
