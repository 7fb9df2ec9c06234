/*
 * Abstract base for an invoice line, holding Aliquota, Fattura and UnitaMisura model references, a
 * codice, an Integer numero and two Doubles. No amount is computed here, so a line total from
 * prezzoUnitario and quantita must be worked out by callers, and either factor may be null. The
 * descrizione accessors are abstract, so each subclass decides where that value is stored.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Aliquota;
import com.calrafen.mercurio.model.Fattura;
import com.calrafen.mercurio.model.UnitaMisura;

/**
 * TO dedicato alla classe {@link FatturaRiga}
 */
public abstract class FatturaRigaTO implements TO, TOWithGuid {

	private Aliquota aliquota;

	private String codice;

	private Fattura fattura;

	/**
	 * Double arithmetic is binary, so for example 0.1 + 0.2 gives 0.30000000000000004; rounding
	 * any amount built from this value is left to callers.
	 */
	private Double prezzoUnitario;

	private Double quantita;

	private UnitaMisura unitaMisura;

	/**
	 * Integer, null until set; uniqueness or ordering within a Fattura is not checked here.
	 */
	private Integer numero;

	public Aliquota getAliquota() {
		return this.aliquota;
	}

	public void setAliquota(Aliquota aliquota) {
		this.aliquota = aliquota;
	}

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public Fattura getFattura() {
		return this.fattura;
	}

	public void setFattura(Fattura fattura) {
		this.fattura = fattura;
	}

	public Double getPrezzoUnitario() {
		return this.prezzoUnitario;
	}

	public void setPrezzoUnitario(Double prezzoUnitario) {
		this.prezzoUnitario = prezzoUnitario;
	}

	public Double getQuantita() {
		return this.quantita;
	}

	public void setQuantita(Double quantita) {
		this.quantita = quantita;
	}

	public UnitaMisura getUnitaMisura() {
		return this.unitaMisura;
	}

	public void setUnitaMisura(UnitaMisura unitaMisura) {
		this.unitaMisura = unitaMisura;
	}

	public Integer getNumero() {
		return this.numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	/**
	 * Left abstract so that each subclass provides the storage; FatturaRigaPrestazioneErogataTO
	 * keeps it in a private field.
	 */
	public abstract String getDescrizione();

	public abstract void setDescrizione(String descrizione);
}
