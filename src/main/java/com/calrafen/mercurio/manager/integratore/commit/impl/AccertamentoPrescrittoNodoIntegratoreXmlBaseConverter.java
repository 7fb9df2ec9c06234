/*
 * Fills an integratore XML base AccertamentoPrescritto node from an AccertamentoPrescritto model:
 * copy sets the flat fields, then builds a nested Accertamento whose code comes from a service
 * lookup, and newInstance supplies the empty XML node to fill.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.base.Accertamento;
import com.calrafen.mercurio.model.AccertamentoIntegratore;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaDate;

/**
 * Guid and date come from the model. The accertamento code comes from its integratore mapping.
 */
public class AccertamentoPrescrittoNodoIntegratoreXmlBaseConverter extends
		AbstractNodoIntegratoreXmlBaseConverter<AccertamentoPrescritto, com.calrafen.integratore.xml.base.AccertamentoPrescritto> {

	@Override
	void copy(com.calrafen.integratore.xml.base.AccertamentoPrescritto xml, AccertamentoPrescritto model) {
		xml.setGuid(model.id());
		xml.setData(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataPrescrizione()));
		// The additional description carries the model accertamento's own code, unlike the nested
		// node's integratore code.
		xml.setDescrizioneAggiuntiva(model.getAccertamento().getCodice());
		xml.setMotivazione(model.getMotivazione());
		try {
			// A null result is valid here and takes the fallback code below.
			AccertamentoIntegratore accertamentoIntegratore = Services.accertamentoIntegratoreService.loadByAccertamento(model.getAccertamento());
			Accertamento a = new Accertamento();
			// When the accertamento has no integratore mapping, a fixed fallback code is sent
			// instead.
			a.setCodice(accertamentoIntegratore == null ? "99999" : accertamentoIntegratore.getCodice());
			a.setDescrizione(model.getAccertamento().getDescrizione());
			xml.setAccertamento(a);
		} catch (Exception e) {
			// Any failure is rethrown unchecked, leaving xml with its flat fields set but no
			// accertamento.
			throw new RuntimeException(e);
		}
	}
	
	@Override
	com.calrafen.integratore.xml.base.AccertamentoPrescritto newInstance() {
		// Each call returns a new empty node.
		return new com.calrafen.integratore.xml.base.AccertamentoPrescritto();
	}

}
