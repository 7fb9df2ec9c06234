/*
 * Maps an Asl model to its base XML node, copying the model's id into codice along with its
 * description, over a fresh node supplied by newInstance.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.mercurio.model.Asl;

public class AslNodoIntegratoreXmlBaseConverter
	extends AbstractNodoIntegratoreXmlBaseConverter<Asl, com.calrafen.integratore.xml.base.Asl> {

	@Override
	void copy(com.calrafen.integratore.xml.base.Asl xml, Asl model) {
		xml.setCodice(model.id());
		xml.setDescrizione(model.getDescrizione());
	}

	@Override
	com.calrafen.integratore.xml.base.Asl newInstance() {
		return new com.calrafen.integratore.xml.base.Asl();
	}
}
