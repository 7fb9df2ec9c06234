/*
 * Non-interactive converter for gynecological anamnesis nodes, fed by the factory's raw converter.
 * The base class uses the patient found here and the anamnesiginecologica type to weigh unsent
 * local changes before it applies a node.
 */
package com.calrafen.mercurio.manager.integratore.update.noninteractive;

import com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica;
import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;
import com.calrafen.mercurio.manager.integratore.update.AnamnesiGinecologicaXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.manager.integratore.update.raw.RawXmlModelConverterFactory;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.service.Services;

/**
 * The model AnamnesiGinecologica is written with its full name because the XML class with the same
 * simple name is imported.
 */
public class NonInteractiveAnamnesiGinecologicaXmlModelConverter
		extends AbstractNonInteractiveXmlnodeOfMedicoModelConverter<AnamnesiGinecologica, com.calrafen.mercurio.model.AnamnesiGinecologica, Paziente> implements AnamnesiGinecologicaXmlnodeModelConverter {

	NonInteractiveAnamnesiGinecologicaXmlModelConverter(RawXmlModelConverterFactory rawXmlModelConverterFactory) {
		super(rawXmlModelConverterFactory.createAnamnesiGinecologicaConverter());
	}

	@Override
	Paziente medicoProvider(AnamnesiGinecologica xmlNode) throws Exception {
		// The node id doubles as the patient code; a missing patient stops the update with an
		// unwrapped XmlnodeModelConverterException.
		PazienteIntegratore pazienteIntegratore = Services.pazienteIntegratoreService.loadByCodice(xmlNode.id());
		if (pazienteIntegratore == null) {
			throw new XmlnodeModelConverterException("Paziente " + xmlNode.id() + " non presente");
		}
		return pazienteIntegratore.getPaziente();
	}

	@Override
	DocumentTypeRW documentType() {
		return DocumentTypeRW.anamnesiginecologica;
	}

}
