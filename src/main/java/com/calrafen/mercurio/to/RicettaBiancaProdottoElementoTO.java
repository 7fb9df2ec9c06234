/*
 * One product item of a RicettaBianca prescription: a code, the product and dosage as free text,
 * the quantity, repeatable and not-substitutable flags, the package type, and a reference to the
 * owning RicettaBiancaProdotto.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.RicettaBiancaProdotto;

public class RicettaBiancaProdottoElementoTO implements TO, TOWithGuid{
	
	private String codice;
	private String prodotto;
	/**
	 * Boxed so that "not set" can be told apart from zero. It stays null until setQuantita is
	 * called, and unboxing it while null throws NullPointerException.
	 */
	private Integer quantita;
	private String posologia;
	/**
	 * Boolean rather than boolean, so besides true and false it can be null when never set; the
	 * same holds for nonSostituibile. Callers that test it in an if without a null check will
	 * throw.
	 */
	private Boolean ripetibile;
	private RicettaBiancaProdotto ricettaBiancaProdotto;
	private String tipoConfezione;
	private Boolean nonSostituibile;
	
	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getPosologia() {
		return posologia;
	}

	public void setPosologia(String posologia) {
		this.posologia = posologia;
	}

	public String getProdotto() {
		return prodotto;
	}

	public void setProdotto(String prodotto) {
		this.prodotto = prodotto;
	}

	public Integer getQuantita() {
		return quantita;
	}

	public void setQuantita(Integer quantita) {
		this.quantita = quantita;
	}

	public Boolean getRipetibile() {
		return ripetibile;
	}

	public void setRipetibile(Boolean ripetibile) {
		this.ripetibile = ripetibile;
	}

	public RicettaBiancaProdotto getRicettaBiancaProdotto() {
		return ricettaBiancaProdotto;
	}

	public void setRicettaBiancaProdotto(RicettaBiancaProdotto ricettaBiancaProdotto) {
		this.ricettaBiancaProdotto = ricettaBiancaProdotto;
	}

	public String getTipoConfezione() {
		return tipoConfezione;
	}

	public void setTipoConfezione(String tipoConfezione) {
		this.tipoConfezione = tipoConfezione;
	}

	public Boolean getNonSostituibile() {
		return nonSostituibile;
	}

	public void setNonSostituibile(Boolean nonSostituibile) {
		this.nonSostituibile = nonSostituibile;
	}
}
