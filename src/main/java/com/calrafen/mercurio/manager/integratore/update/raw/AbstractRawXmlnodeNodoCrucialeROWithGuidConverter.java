/*
 * Supplies retrieve, newInstance and setId from one ServiceWithCodice, keyed by the node id used
 * as codice. This leaves only update to the concrete converters.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.ModelWithGuid;
import com.calrafen.mercurio.model.integratore.NodoCrucialeRO;
import com.calrafen.mercurio.service.ServiceWithCodice;
import com.calrafen.mercurio.util.UtilitaString;

public abstract class AbstractRawXmlnodeNodoCrucialeROWithGuidConverter<N extends NodoCrucialeRO & ModelWithGuid, X extends XmlNode>
        extends AbstractRawXmlnodeNodoCrucialeROConverter<N, X> {

    private final ServiceWithCodice<N> service;

    AbstractRawXmlnodeNodoCrucialeROWithGuidConverter(ServiceWithCodice<N> service) {
        this.service = service;
    }

    @Override
    final N retrieve(X xml) throws XmlnodeModelConverterException {
        try {
            return service.loadByCodice(xml.id());
        } catch (XmlnodeModelConverterException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new XmlnodeModelConverterException(ex);
        }
    }

    @Override
    final N newInstance() throws Exception {
        return service.newInstance();
    }

    @Override
    final void setId(N model, X xml) {
        // The id goes through UtilitaString.valorizeOrNull before it is stored, while retrieve
        // searches with the raw xml.id(). For any id the helper changes, a later lookup may
        // therefore not find the saved node.
        model.setCodice(UtilitaString.valorizeOrNull(xml.id()));
    }
}
