/*
 * Records one administration of a Vaccinazione, identified by codice through TOWithGuid, with
 * separate dates for when it is scheduled and when it took place.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Vaccinazione;

import java.util.Date;

public class VaccinazioneSomministrazioneTO implements TO, TOWithGuid {

	private String codice;

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	// somministrazione programmata
	private Date dataProgrammata;

	// somministrazione avvenuta
	private Date dataSomministrazione;

	private Vaccinazione vaccinazione;

	/**
	 * The two dates are independent and nullable; nothing here requires dataSomministrazione to
	 * follow dataProgrammata or to be set at all.
	 */
	public Date getDataProgrammata() {
		return dataProgrammata;
	}

	public void setDataProgrammata(Date dataProgrammata) {
		this.dataProgrammata = dataProgrammata;
	}

	public Date getDataSomministrazione() {
		return dataSomministrazione;
	}

	public void setDataSomministrazione(Date dataSomministrazione) {
		this.dataSomministrazione = dataSomministrazione;
	}

	public Vaccinazione getVaccinazione() {
		return vaccinazione;
	}

	public void setVaccinazione(Vaccinazione vaccinazione) {
		this.vaccinazione = vaccinazione;
	}
}
