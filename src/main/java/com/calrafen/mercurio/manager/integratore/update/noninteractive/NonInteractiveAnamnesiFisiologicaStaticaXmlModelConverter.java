/*
 * Non-interactive converter for static physiological anamnesis nodes. It takes its raw converter
 * from the factory and tells the base class how to find the owning patient and which document type
 * labels the node's change log.
 */
package com.calrafen.mercurio.manager.integratore.update.noninteractive;

import com.calrafen.integratore.xml.rw.anamnesiFisiologicaStatica.AnamnesiFisiologicaStatica;
import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;
import com.calrafen.mercurio.manager.integratore.update.AnamnesiFisiologicaStaticaXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.manager.integratore.update.raw.RawXmlModelConverterFactory;
import com.calrafen.mercurio.model.AnamnesiFisiologica;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.service.Services;

public class NonInteractiveAnamnesiFisiologicaStaticaXmlModelConverter
		extends AbstractNonInteractiveXmlnodeOfMedicoModelConverter<AnamnesiFisiologicaStatica, AnamnesiFisiologica, Paziente> implements AnamnesiFisiologicaStaticaXmlnodeModelConverter {

	NonInteractiveAnamnesiFisiologicaStaticaXmlModelConverter(RawXmlModelConverterFactory rawXmlModelConverterFactory) {
		super(rawXmlModelConverterFactory.createAnamnesiFisiologicaStaticaConverter());
	}

	@Override
	Paziente medicoProvider(AnamnesiFisiologicaStatica xmlNode) throws Exception {
		// The node id is used as the patient code; this lookup only runs when the node has unsent
		// local changes.
		PazienteIntegratore pazienteIntegratore = Services.pazienteIntegratoreService.loadByCodice(xmlNode.id());
		if (pazienteIntegratore == null) {
			// Thrown as XmlnodeModelConverterException so that medico and xmlnodeToModel rethrow
			// it unwrapped, which keeps this message for the caller.
			throw new XmlnodeModelConverterException("Paziente " + xmlNode.id() + " non presente");
		}
		return pazienteIntegratore.getPaziente();
	}

	@Override
	DocumentTypeRW documentType() {
		return DocumentTypeRW.anamnesifisiologicastatica;
	}

}
