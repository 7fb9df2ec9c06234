/*
 * Describes one question of a Test, with its numero, a descrizione text and an immagine string. It
 * is a mutable bean implementing TO, and each value is stored as given.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Test;

/**
 * TO dedicato alla classe {@link TestDomanda}
 */
public class TestDomandaTO implements TO {

	private String immagine;

	/**
	 * An Integer, so an unset numero is null rather than 0. Unbox it only after checking.
	 */
	private Integer numero;

	private String descrizione;

	/**
	 * A reference to the owning Test model object, null until setTest is called.
	 */
	private Test test;

	public String getImmagine() {
		return this.immagine;
	}

	public void setImmagine(String immagine) {
		this.immagine = immagine;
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

	public Test getTest() {
		return this.test;
	}

	public void setTest(Test test) {
		this.test = test;
	}
}
