/*
 * Holds the outcome of an AccertamentoPrescritto: its date, report text, textual and numeric
 * result with range bounds, the Laboratorio, a list of attachment strings and the Visita. It
 * implements only TO and has no codice field. Its accessors are plain field reads and writes.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.Laboratorio;
import com.calrafen.mercurio.model.Visita;

import java.util.Date;
import java.util.List;

public class AccertamentoPrescrittoEsitoTO implements TO {

	/**
	 * java.util.Date is mutable and is stored by reference, so changing the Date passed to setData
	 * later also changes what getData returns.
	 */
	private Date data;
	private String referto;
	private String risultato;
	private Double valore;
	private Double minimo;
	private Double massimo;
	private Laboratorio laboratorio;
	/**
	 * Also held by reference: setAllegati keeps the caller's list and getAllegati returns that
	 * same list, so edits on either side are shared. It stays null until it is set.
	 */
	private List<String> allegati;
	private AccertamentoPrescritto accertamentoPrescritto;
	private Visita visita;
	
	public List<String> getAllegati() {
		return allegati;
	}
	
	public void setAllegati(List<String> allegati) {
		this.allegati = allegati;
	}
	
	public void setData(Date data) {
		this.data = data;
	}
	
	public Date getData() {
		return data;
	}
	
	public String getReferto() {
		return referto;
	}

	public void setReferto(String referto) {
		this.referto = referto;
	}

	public String getRisultato() {
		return risultato;
	}

	public void setRisultato(String risultato) {
		this.risultato = risultato;
	}

	public void setValore(Double valore) {
		this.valore = valore;
	}

	public Double getValore() {
		return valore;
	}

	public void setMinimo(Double minimo) {
		this.minimo = minimo;
	}

	public Double getMinimo() {
		return minimo;
	}

	public void setMassimo(Double massimo) {
		this.massimo = massimo;
	}

	public Double getMassimo() {
		return massimo;
	}

	public void setLaboratorio(Laboratorio laboratorio) {
		this.laboratorio = laboratorio;
	}

	public Laboratorio getLaboratorio() {
		return laboratorio;
	}

	public AccertamentoPrescritto getAccertamentoPrescritto() {
		return accertamentoPrescritto;
	}

	public void setAccertamentoPrescritto(AccertamentoPrescritto accertamentoPrescritto) {
		this.accertamentoPrescritto = accertamentoPrescritto;
	}

	public Visita getVisita() {
	    return visita;
    }

	public void setVisita(Visita visita) {
	    this.visita = visita;
    }
}
