/*
 * Maps an Atc model to its base XML node, copying the model's id into codice along with its
 * description, over a fresh node supplied by newInstance.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.mercurio.model.Atc;

public class AtcNodoIntegratoreXmlBaseConverter
	extends AbstractNodoIntegratoreXmlBaseConverter<Atc, com.calrafen.integratore.xml.base.Atc> {

	@Override
	void copy(com.calrafen.integratore.xml.base.Atc xml, Atc model) {
		xml.setCodice(model.id());
		xml.setDescrizione(model.getDescrizione());
	}

	@Override
	com.calrafen.integratore.xml.base.Atc newInstance() {
		return new com.calrafen.integratore.xml.base.Atc();
	}
}
