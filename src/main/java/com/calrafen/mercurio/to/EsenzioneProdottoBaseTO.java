/*
 * Links an Esenzione and a ProdottoBase model object with a descrizione and a discrezionale flag.
 * It is typed only as TO and has no codice.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.ProdottoBase;

/**
 * TO dedicato alla classe {@link EsenzioneProdottoBase}
 */
public class EsenzioneProdottoBaseTO implements TO {

	private String descrizione;

	/**
	 * Primitive boolean, so it is false until set and cannot be left in an unset state;
	 * isDiscrezionale reads it.
	 */
	private boolean discrezionale;

	private Esenzione esenzione;

	private ProdottoBase prodottoBase;

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public boolean isDiscrezionale() {
		return this.discrezionale;
	}

	public void setDiscrezionale(boolean discrezionale) {
		this.discrezionale = discrezionale;
	}

	public Esenzione getEsenzione() {
		return this.esenzione;
	}

	public void setEsenzione(Esenzione esenzione) {
		this.esenzione = esenzione;
	}

	public ProdottoBase getProdottoBase() {
		return this.prodottoBase;
	}

	public void setProdottoBase(ProdottoBase prodottoBase) {
		this.prodottoBase = prodottoBase;
	}
}
