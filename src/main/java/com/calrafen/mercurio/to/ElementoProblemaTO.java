/*
 * Abstract base holding a codice, a descrizione and a padre reference of type CategoriaProblema.
 * Concrete subclasses supply any further fields, and an instance can be created only through one
 * of them.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.CategoriaProblema;

/**
 * TO dedicato alla classe {@link ElementoProblema}
 */
public abstract class ElementoProblemaTO implements TO {

	/**
	 * Null is accepted; the setter does not check the reference in any way, and nothing here
	 * checks the chain of padre references.
	 */
	private CategoriaProblema padre;

	private String codice;

	private String descrizione;

	public CategoriaProblema getPadre() {
		return this.padre;
	}

	public void setPadre(CategoriaProblema padre) {
		this.padre = padre;
	}

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
}
