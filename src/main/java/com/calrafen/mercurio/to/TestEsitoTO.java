/*
 * Pairs a Test with a descrizione and an integer minimo/massimo range; both bounds are nullable,
 * and nothing here checks that minimo does not exceed massimo.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Test;

public class TestEsitoTO implements TO {

	private Test test;

	private String descrizione;

	private Integer minimo;

	private Integer massimo;

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public Integer getMassimo() {
		return massimo;
	}

	public void setMassimo(Integer massimo) {
		this.massimo = massimo;
	}

	public Integer getMinimo() {
		return minimo;
	}

	public void setMinimo(Integer minimo) {
		this.minimo = minimo;
	}

	public Test getTest() {
		return test;
	}

	public void setTest(Test test) {
		this.test = test;
	}
}
