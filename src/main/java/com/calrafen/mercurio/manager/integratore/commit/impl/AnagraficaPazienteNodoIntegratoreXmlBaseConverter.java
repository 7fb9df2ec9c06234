/*
 * Maps a Paziente onto AnagraficaPaziente: id becomes the codice, and cognome and nome are copied
 * directly.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.base.AnagraficaPaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.util.UtilitaDate;

public class AnagraficaPazienteNodoIntegratoreXmlBaseConverter extends
		AbstractNodoIntegratoreXmlBaseConverter<Paziente, AnagraficaPaziente> {

	@Override
	void copy(AnagraficaPaziente xml, Paziente model) {
		xml.setCodice(model.id());
		xml.setCognome(model.getCognome());
		xml.setNome(model.getNome());
		// The birth date is turned by UtilitaDate into the XMLGregorianCalendar the setter takes.
		xml.setDataNascita(UtilitaDate.convertToXMLGregorianCalendar(false, model.getDataNascita()));
	}

	@Override
	AnagraficaPaziente newInstance() {
		return new AnagraficaPaziente();
	}

}
