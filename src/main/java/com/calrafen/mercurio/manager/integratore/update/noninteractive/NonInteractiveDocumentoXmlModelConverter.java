/*
 * Non-interactive converter for patient document nodes. Unlike the anamnesis and clinical record
 * converters, it finds the patient through the nested AnagraficaPaziente and not through the
 * node's own id.
 */
package com.calrafen.mercurio.manager.integratore.update.noninteractive;

import com.calrafen.integratore.xml.rw.documento.Documento;
import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;
import com.calrafen.mercurio.manager.integratore.update.DocumentoXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.manager.integratore.update.raw.RawXmlModelConverterFactory;
import com.calrafen.mercurio.model.DocumentoPaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.service.Services;

public class NonInteractiveDocumentoXmlModelConverter extends AbstractNonInteractiveXmlnodeOfMedicoModelConverter<Documento, DocumentoPaziente, Paziente> implements DocumentoXmlnodeModelConverter {

	NonInteractiveDocumentoXmlModelConverter(RawXmlModelConverterFactory rawXmlModelConverterFactory) {
		super(rawXmlModelConverterFactory.createDocumentoConverter());
	}

	@Override
	Paziente medicoProvider(Documento xmlNode) throws Exception {
		// The patient code comes from the embedded patient registry entry, while the node id still
		// keys the change log lookup in the base class.
		PazienteIntegratore pazienteIntegratore = Services.pazienteIntegratoreService.loadByCodice(xmlNode.getAnagraficaPaziente().id());
		if (pazienteIntegratore == null) {
			// The message quotes the document id, not the patient code that failed to resolve.
			throw new XmlnodeModelConverterException("Paziente " + xmlNode.id() + " non presente");
		}
		return pazienteIntegratore.getPaziente();
	}

	@Override
	DocumentTypeRW documentType() {
		return DocumentTypeRW.documento;
	}

}
