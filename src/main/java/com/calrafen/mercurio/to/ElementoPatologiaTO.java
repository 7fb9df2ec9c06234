/*
 * Abstract base holding a codice and a padre reference of type CategoriaPatologia. Concrete
 * subclasses supply any further fields, and an instance can be created only through one of them.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.CategoriaPatologia;

/**
 * TO dedicato alla classe {@link ElementoPatologia}
 */
public abstract class ElementoPatologiaTO implements TO {

	private CategoriaPatologia padre;

	private String codice;

	public CategoriaPatologia getPadre() {
		return this.padre;
	}

	public void setPadre(CategoriaPatologia padre) {
		this.padre = padre;
	}

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}
}
