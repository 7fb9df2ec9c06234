/*
 * Carries one detail line of an outcome: the AccertamentoDettaglio it refers to, its parent
 * AccertamentoPrescrittoEsito, a textual risultato and a numeric valore with minimo and massimo
 * bounds. Every setter stores its argument unchanged, and no method relates the fields to each
 * other.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.AccertamentoDettaglio;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;

public class AccertamentoPrescrittoEsitoDettaglioTO implements TO, TOWithGuid {
	
	private String codice;
	private String risultato;
	/**
	 * Boxed Double, so null can mean no numeric value, apart from 0.0; unboxing a null one into a
	 * double throws NullPointerException.
	 */
	private Double valore;
	/**
	 * Nothing checks that minimo is at most massimo or that valore lies between them; the object
	 * keeps whatever values are set.
	 */
	private Double minimo;
	private Double massimo;
	private AccertamentoDettaglio dettaglio;
	private AccertamentoPrescrittoEsito accertamentoPrescrittoEsito;

	@Override
	public String getCodice() {
		return codice;
	}
	
	@Override
	public void setCodice(String codice) {
		this.codice = codice;
	}
	
	public AccertamentoPrescrittoEsito getAccertamentoPrescrittoEsito() {
		return accertamentoPrescrittoEsito;
	}
	
	public void setAccertamentoPrescrittoEsito(AccertamentoPrescrittoEsito accertamentoPrescrittoEsito) {
		this.accertamentoPrescrittoEsito = accertamentoPrescrittoEsito;
	}
	
	public String getRisultato() {
		return risultato;
	}
	
	public void setRisultato(String risultato) {
		this.risultato = risultato;
	}
	
	public AccertamentoDettaglio getDettaglio() {
		return dettaglio;
	}
	
	public void setDettaglio(AccertamentoDettaglio accertamentoDettaglio) {
		this.dettaglio = accertamentoDettaglio;
	}

	public Double getMassimo() {
		return massimo;
	}

	public void setMassimo(Double massimo) {
		this.massimo = massimo;
	}

	public Double getMinimo() {
		return minimo;
	}

	public void setMinimo(Double minimo) {
		this.minimo = minimo;
	}

	public Double getValore() {
		return valore;
	}

	public void setValore(Double valore) {
		this.valore = valore;
	}
}
