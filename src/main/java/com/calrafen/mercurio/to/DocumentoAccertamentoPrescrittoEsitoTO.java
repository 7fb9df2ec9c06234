/*
 * Extends DocumentoTO with one reference to an AccertamentoPrescrittoEsito model object,
 * inheriting the remaining fields and both interface types from the parent.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;

/**
 * TO dedicato alla classe {@link DocumentoAccertamentoPrescrittoEsito}
 */
public class DocumentoAccertamentoPrescrittoEsitoTO extends DocumentoTO {

	private AccertamentoPrescrittoEsito esito;

	public AccertamentoPrescrittoEsito getEsito() {
		return this.esito;
	}

	public void setEsito(AccertamentoPrescrittoEsito esito) {
		this.esito = esito;
	}
}
