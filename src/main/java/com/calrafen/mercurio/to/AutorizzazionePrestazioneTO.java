/*
 * Groups a Prestazione, a MedicoUtente, a dataInizio and dataFine pair, and a free-text nota. Each
 * field is read and written by a plain accessor with no validation.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Prestazione;

import java.util.Date;

public class AutorizzazionePrestazioneTO implements TO {
	
	private Prestazione prestazione;
	private MedicoUtente medico;
	/**
	 * Nothing checks that dataInizio precedes dataFine or that either is non-null. Both Dates are
	 * mutable and kept by reference, so later changes by the caller show through the getters.
	 */
	private Date dataInizio;
	private Date dataFine;
	private String nota;

	public Date getDataFine() {
		return dataFine;
	}
	
	public void setDataFine(Date dataFine) {
		this.dataFine = dataFine;
	}
	
	public Date getDataInizio() {
		return dataInizio;
	}
	
	public void setDataInizio(Date dataInizio) {
		this.dataInizio = dataInizio;
	}
	
	public MedicoUtente getMedico() {
		return medico;
	}
	
	public void setMedico(MedicoUtente medico) {
		this.medico = medico;
	}
	
	public String getNota() {
		return nota;
	}
	
	public void setNota(String nota) {
		this.nota = nota;
	}
	
	public Prestazione getPrestazione() {
		return prestazione;
	}
	
	public void setPrestazione(Prestazione prestazione) {
		this.prestazione = prestazione;
	}
	
}
