/*
 * Describes one answer to a TestDomanda, with a numero, a descrizione and an Integer valore. It is
 * a mutable bean implementing TO.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.TestDomanda;

/**
 * TO dedicato alla classe {@link TestRisposta}
 */
public class TestRispostaTO implements TO {

	/**
	 * valore and numero are both Integer and null until set, so summing valore across answers must
	 * skip or reject null.
	 */
	private Integer valore;

	private Integer numero;

	private String descrizione;

	/**
	 * Holds the owning TestDomanda model object by reference.
	 */
	private TestDomanda domanda;

	public Integer getValore() {
		return this.valore;
	}

	public void setValore(Integer valore) {
		this.valore = valore;
	}

	public Integer getNumero() {
		return this.numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public TestDomanda getDomanda() {
		return this.domanda;
	}

	public void setDomanda(TestDomanda domanda) {
		this.domanda = domanda;
	}
}
