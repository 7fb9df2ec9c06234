/*
 * Adapts the raw visita converter to non-interactive updates by supplying the base class with the
 * stored visita that matches the XML node and with the visita document type. The stored visita is
 * found by the node's id. If it is missing, conversion stops with an exception, and no new record
 * is created.
 */
package com.calrafen.mercurio.manager.integratore.update.noninteractive;

import com.calrafen.integratore.xml.rw.visita.Visita;
import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;
import com.calrafen.mercurio.manager.integratore.update.VisitaXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.manager.integratore.update.raw.RawXmlModelConverterFactory;
import com.calrafen.mercurio.service.Services;

public class NonInteractiveVisitaXmlModelConverter
        extends
        AbstractNonInteractiveXmlnodeOfMedicoModelConverter<Visita, com.calrafen.mercurio.model.Visita, com.calrafen.mercurio.model.Visita>
        implements VisitaXmlnodeModelConverter {

    NonInteractiveVisitaXmlModelConverter(RawXmlModelConverterFactory rawXmlModelConverterFactory) {
        super(rawXmlModelConverterFactory.createVisitaConverter());
    }

    @Override
    com.calrafen.mercurio.model.Visita medicoProvider(Visita xml) throws Exception {
        // The XML id is matched against the stored codice. A null result means no such visita
        // exists, so an XmlnodeModelConverterException is thrown instead of passing null on to the
        // base class.
        com.calrafen.mercurio.model.Visita visita = Services.visitaService
                .loadByCodice(xml.id());

        if (visita == null)
            throw new XmlnodeModelConverterException("Visita " + xml.id()
                    + " non presente");

        return visita;
    }

    @Override
    DocumentTypeRW documentType() {
        return DocumentTypeRW.visita;
    }

}
