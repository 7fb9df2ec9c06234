/*
 * Holds only a description String and a PrioritaAccertamento reference. It has no codice or
 * paziente field and implements TO alone.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.PrioritaAccertamento;

/**
 * TO dedicato alla classe {@link MotivazioneAccertamento}
 */
public class MotivazioneAccertamentoTO implements TO {

	private String descrizione;

	/**
	 * The priority object is kept by reference and is null until set.
	 */
	private PrioritaAccertamento priorita;

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public PrioritaAccertamento getPriorita() {
		return this.priorita;
	}

	public void setPriorita(PrioritaAccertamento priorita) {
		this.priorita = priorita;
	}
}
