/*
 * Holds a codice, several descriptive strings, a TipoEsenzione reference, an optional Integer
 * settimanaGravidanza and five boolean flags. The flags are primitives, so each reads false until
 * its setter is called, and no rule links them: totaleAccertamento and discrezionaleAccertamento,
 * for example, can both be true at once. The descrizioneAccertamento and descrizioneProdotto
 * strings sit beside the flags without being derived from them.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.TipoEsenzione;

/**
 * TO dedicato alla classe {@link Esenzione}
 */
public class EsenzioneTO implements TO, TOWithGuid {

	/**
	 * Boxed Integer, null until set; no range is checked, so zero, negative or large values are
	 * stored as given.
	 */
	private Integer settimanaGravidanza;

	private String codice;

	private String descrizione;

	private TipoEsenzione tipo;

	/**
	 * The three totale flags and the two discrezionale flags are independent primitives; setting
	 * one never changes another.
	 */
	private boolean totaleAccertamento;

	private boolean totaleProdottoMutuabile;

	private boolean totaleProdottoNonMutuabile;

	private boolean discrezionaleAccertamento;

	private boolean discrezionaleProdotto;

	private String descrizioneAccertamento;

	private String descrizioneProdotto;

	/**
	 * Held as a String, unlike the byte array in DocumentoTO; the setter stores whatever text it
	 * receives.
	 */
	private String documento;

	public Integer getSettimanaGravidanza() {
		return this.settimanaGravidanza;
	}

	public void setSettimanaGravidanza(Integer settimanaGravidanza) {
		this.settimanaGravidanza = settimanaGravidanza;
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

	public TipoEsenzione getTipo() {
		return this.tipo;
	}

	public void setTipo(TipoEsenzione tipo) {
		this.tipo = tipo;
	}

	public boolean isTotaleAccertamento() {
		return this.totaleAccertamento;
	}

	public void setTotaleAccertamento(boolean totaleAccertamento) {
		this.totaleAccertamento = totaleAccertamento;
	}

	public boolean isTotaleProdottoMutuabile() {
		return this.totaleProdottoMutuabile;
	}

	public void setTotaleProdottoMutuabile(boolean totaleProdottoMutuabile) {
		this.totaleProdottoMutuabile = totaleProdottoMutuabile;
	}

	public boolean isTotaleProdottoNonMutuabile() {
		return this.totaleProdottoNonMutuabile;
	}

	public void setTotaleProdottoNonMutuabile(boolean totaleProdottoNonMutuabile) {
		this.totaleProdottoNonMutuabile = totaleProdottoNonMutuabile;
	}

	public boolean isDiscrezionaleAccertamento() {
		return this.discrezionaleAccertamento;
	}

	public void setDiscrezionaleAccertamento(boolean discrezionaleAccertamento) {
		this.discrezionaleAccertamento = discrezionaleAccertamento;
	}

	public boolean isDiscrezionaleProdotto() {
		return this.discrezionaleProdotto;
	}

	public void setDiscrezionaleProdotto(boolean discrezionaleProdotto) {
		this.discrezionaleProdotto = discrezionaleProdotto;
	}

	public String getDescrizioneAccertamento() {
		return this.descrizioneAccertamento;
	}

	public void setDescrizioneAccertamento(String descrizioneAccertamento) {
		this.descrizioneAccertamento = descrizioneAccertamento;
	}

	public String getDescrizioneProdotto() {
		return this.descrizioneProdotto;
	}

	public void setDescrizioneProdotto(String descrizioneProdotto) {
		this.descrizioneProdotto = descrizioneProdotto;
	}

	public String getDocumento() {
		return this.documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}
}
