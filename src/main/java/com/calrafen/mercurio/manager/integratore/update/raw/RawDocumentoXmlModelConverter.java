/*
 * Synchronises a patient document from an XML node keyed by the document's id. An active node is
 * upserted and an inactive one removes the stored document; every failure is wrapped in
 * XmlnodeModelConverterException. New documents are saved through documentoPazienteService, while
 * existing ones are changed in place without a save call.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.rw.documento.Documento;
import com.calrafen.mercurio.manager.integratore.update.DocumentoXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.DocumentoPaziente;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.service.Services;

public class RawDocumentoXmlModelConverter extends AbstractRawXmlnodeModelConverter<DocumentoPaziente, Documento>
        implements
        DocumentoXmlnodeModelConverter {
    
    @Override
    public void xmlnodeToModel(Documento xml) throws XmlnodeModelConverterException {
        try {
            // The attivo flag decides between upsert and removal of this single document.
            if (xml.isAttivo()) {
                update(xml);
            } else {
                delete(xml);
            }
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    private void update(Documento xml) throws Exception {
        DocumentoPaziente model = Services.documentoPazienteService.loadByCodice(xml.id());
        boolean nuovo = model == null;
        if (nuovo) {
            model = new DocumentoPaziente();
            model.setCodice(xml.id());
        }
        // The owner is resolved by the patient node's own id. A patient who cannot be found aborts
        // the update, so no document is saved without its patient; an absent patient node keeps
        // the current owner.
        if (xml.getAnagraficaPaziente() != null) {
            PazienteIntegratore pazienteIntegratore = Services.pazienteIntegratoreService.loadByCodice(xml.getAnagraficaPaziente().id());
            if (pazienteIntegratore == null) {
                throw new XmlnodeModelConverterException("Paziente " + xml.id() + " non presente");
            }
            model.setPaziente(pazienteIntegratore.getPaziente());
        }
        if (xml.getContenuto() != null) {
            // The content is a nillable byte array; a nil wrapper clears it and an absent one
            // keeps it.
            model.setContenuto(xml.getContenuto().isNil() ? null : (byte[]) xml.getContenuto().getValue());
        }
        if (xml.getDescrizione() != null) {
            model.setDescrizione(xml.getDescrizione());
        }
        if (xml.getEstensione() != null) {
            // The file extension is stored in the model's tipo field and can be cleared with nil.
            model.setTipo(xml.getEstensione().isNil() ? null : (String) xml.getEstensione().getValue());
        }
        if (nuovo) {
            // Only a new document is saved explicitly.
            Services.documentoPazienteService.save(model);
        }
    }

    private void delete(Documento xml) throws Exception {
        // Deleting a document that does not exist is a no-op.
        DocumentoPaziente model = Services.documentoPazienteService.loadByCodice(xml.id());
        if (model != null) {
            Services.documentoPazienteService.delete(model);
        }
    }
    
}
