/*
 * Extends DocumentoTO with a single Paziente reference; all other fields and the TO and TOWithGuid
 * types come from the parent.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Paziente;

/**
 * TO dedicato alla classe {@link DocumentoPaziente}
 */
public class DocumentoPazienteTO extends DocumentoTO {

	private Paziente paziente;

	public Paziente getPaziente() {
		return this.paziente;
	}

	public void setPaziente(Paziente paziente) {
		this.paziente = paziente;
	}
}
