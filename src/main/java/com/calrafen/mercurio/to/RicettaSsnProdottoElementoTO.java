/*
 * One line of an SSN product prescription. It links the owning RicettaSsnProdotto and the
 * ProdottoPrescritto, and carries two text lines plus a separate AIFA note string for printing.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.RicettaSsnProdotto;

public class RicettaSsnProdottoElementoTO implements TO, TOWithGuid {
	
	private String codice;
	private RicettaSsnProdotto ricetta;
	private ProdottoPrescritto prodotto;
	/**
	 * Both text lines are stored as given, not derived from prodotto, so setProdotto leaves them
	 * unchanged and the caller must fill them in to match.
	 */
	private String riga1;
	private String riga2;
	private String notaAifa;

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public ProdottoPrescritto getProdotto() {
		return prodotto;
	}

	public void setProdotto(ProdottoPrescritto prodotto) {
		this.prodotto = prodotto;
	}

	public RicettaSsnProdotto getRicetta() {
		return ricetta;
	}

	public void setRicetta(RicettaSsnProdotto ricetta) {
		this.ricetta = ricetta;
	}

	public String getRiga1() {
		return riga1;
	}

	public void setRiga1(String riga1) {
		this.riga1 = riga1;
	}

	public String getRiga2() {
		return riga2;
	}

	public void setRiga2(String riga2) {
		this.riga2 = riga2;
	}

	public String getNotaAifa() {
		return notaAifa;
	}

	public void setNotaAifa(String notaAifa) {
		this.notaAifa = notaAifa;
	}
}
