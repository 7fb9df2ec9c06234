/*
 * Non-interactive converter for clinical record nodes. The patient looked up by the node id
 * supplies the medico, and cartellaclinica labels the change-log entries that the base class reads
 * and cleans.
 */
package com.calrafen.mercurio.manager.integratore.update.noninteractive;

import com.calrafen.integratore.xml.rw.cartellaClinica.CartellaClinica;
import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;
import com.calrafen.mercurio.manager.integratore.update.CartellaClinicaXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.manager.integratore.update.raw.RawXmlModelConverterFactory;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.service.Services;

/**
 * Paziente fills both the NodoCrucialeRW and the MedicoProvider type slots.
 */
public class NonInteractiveCartellaClinicaXmlModelConverter extends AbstractNonInteractiveXmlnodeOfMedicoModelConverter<CartellaClinica, Paziente, Paziente> implements CartellaClinicaXmlnodeModelConverter {

	NonInteractiveCartellaClinicaXmlModelConverter(RawXmlModelConverterFactory rawXmlModelConverterFactory) {
		super(rawXmlModelConverterFactory.createCartellaClinicaConverter());
	}

	@Override
	Paziente medicoProvider(CartellaClinica xmlNode) throws Exception {
		// Only reached when unsent local changes exist for this node id; a missing patient aborts
		// the update with this message instead of applying the node.
		PazienteIntegratore pazienteIntegratore = Services.pazienteIntegratoreService.loadByCodice(xmlNode.id());
		if (pazienteIntegratore == null) {
			throw new XmlnodeModelConverterException("Paziente " + xmlNode.id() + " non presente");
		}
		return pazienteIntegratore.getPaziente();
	}

	@Override
	DocumentTypeRW documentType() {
		return DocumentTypeRW.cartellaclinica;
	}

}
