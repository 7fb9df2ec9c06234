/*
 * Ties a reason description and a PrioritaAccertamento to a specific Paziente, together with a
 * codice String. It also implements TOWithGuid.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PrioritaAccertamento;

/**
 * TO dedicato alla classe {@link MotivazioneAccertamentoPaziente}
 */
public class MotivazioneAccertamentoPazienteTO implements TO, TOWithGuid {

	private String codice;

	/**
	 * Unlike MotivazioneAccertamentoTO, which has only descrizione and priorita, this type adds
	 * paziente and codice. The Paziente reference is stored as given and is null until set.
	 */
	private Paziente paziente;

	private PrioritaAccertamento priorita;

	private String descrizione;

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public Paziente getPaziente() {
		return this.paziente;
	}

	public void setPaziente(Paziente paziente) {
		this.paziente = paziente;
	}

	public PrioritaAccertamento getPriorita() {
		return this.priorita;
	}

	public void setPriorita(PrioritaAccertamento priorita) {
		this.priorita = priorita;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
}
