/*
 * Links a Paziente to a PatologiaAlias over a dataInizio–dataFine interval, with codice,
 * descrizione and nota text. It is a mutable bean implementing TO and TOWithGuid. No setter
 * validates its input, so nothing here enforces that dataFine follows dataInizio or that either
 * date is present.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.PatologiaAlias;
import com.calrafen.mercurio.model.Paziente;

import java.util.Date;

/**
 * TO dedicato alla classe {@link PatologiaPaziente}
 */
public class PatologiaPazienteTO implements TO, TOWithGuid {

	private String codice;

	/**
	 * Both Date fields keep the caller's mutable Date object, so changing that object after the
	 * setter call also changes what the getter returns.
	 */
	private Date dataFine;

	private Date dataInizio;

	private String descrizione;

	private String nota;

	/**
	 * Typed as PatologiaAlias, not Patologia, even though the accessor is named getPatologia.
	 */
	private PatologiaAlias patologia;

	/**
	 * A direct reference to the Paziente model object, null until setPaziente is called.
	 */
	private Paziente paziente;

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public Date getDataFine() {
		return this.dataFine;
	}

	public void setDataFine(Date dataFine) {
		this.dataFine = dataFine;
	}

	public Date getDataInizio() {
		return this.dataInizio;
	}

	public void setDataInizio(Date dataInizio) {
		this.dataInizio = dataInizio;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getNota() {
		return this.nota;
	}

	public void setNota(String nota) {
		this.nota = nota;
	}

	public PatologiaAlias getPatologia() {
		return this.patologia;
	}

	public void setPatologia(PatologiaAlias patologia) {
		this.patologia = patologia;
	}

	public Paziente getPaziente() {
		return this.paziente;
	}

	public void setPaziente(Paziente paziente) {
		this.paziente = paziente;
	}
}
