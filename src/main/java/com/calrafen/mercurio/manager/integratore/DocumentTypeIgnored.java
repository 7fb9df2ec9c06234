/*
 * Lists document types whose update accepts the XML and returns at once, so no parsing, conversion
 * or model change happens for them.
 */
package com.calrafen.mercurio.manager.integratore;

import com.calrafen.mercurio.model.integratore.DocumentType;

public enum DocumentTypeIgnored implements DocumentType {

	anagraficagruppomedico,
	anamnesifisiologicadinamica,
	argomentoscreening,
	assunzione,
	drg,
	occupazione,
	ritmocardiaco,
	statocivile,
	tipofamiglia,
	tiposostanza,
	tipovisita;

	/** Ignored document types are not processed. */
	@Override
	public void update(String xml) {
	}

}
