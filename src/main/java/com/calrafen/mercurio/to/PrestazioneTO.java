/*
 * Describes a Prestazione with codice, descrizione, nota, a prezzo, an Aliquota, an ordinamento
 * and five boolean flags: adi, adp, autorizzazione, attivo and bloccato. It is a mutable bean
 * implementing TO and TOWithGuid. Setters store their arguments as given, and getters return them
 * unchanged, with no price or ordering checks.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Aliquota;

/**
 * TO dedicato alla classe {@link Prestazione}
 */
public class PrestazioneTO implements TO, TOWithGuid {

	private String codice;

	private String descrizione;

	/**
	 * A Double, so an unset prezzo is null rather than 0.0. Arithmetic that unboxes it must handle
	 * null first.
	 */
	private Double prezzo;

	/**
	 * adi, adp and autorizzazione are primitive booleans, each false on a new instance and
	 * independent of the others.
	 */
	private boolean adi;

	private boolean adp;

	private boolean autorizzazione;

	private String nota;

	/**
	 * Refers to the Aliquota model object directly and is null until setAliquota is called.
	 */
	private Aliquota aliquota;

	/**
	 * Null until set. Unboxing it for ordering fails on a fresh instance.
	 */
	private Integer ordinamento;

	/**
	 * attivo and bloccato are separate flags that both start false, so a new instance reads as not
	 * attivo and not bloccato until each is set.
	 */
	private boolean attivo;

	private boolean bloccato;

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

	public Double getPrezzo() {
		return this.prezzo;
	}

	public void setPrezzo(Double prezzo) {
		this.prezzo = prezzo;
	}

	public boolean isAdi() {
		return this.adi;
	}

	public void setAdi(boolean adi) {
		this.adi = adi;
	}

	public boolean isAdp() {
		return this.adp;
	}

	public void setAdp(boolean adp) {
		this.adp = adp;
	}

	public boolean isAutorizzazione() {
		return this.autorizzazione;
	}

	public void setAutorizzazione(boolean autorizzazione) {
		this.autorizzazione = autorizzazione;
	}

	public String getNota() {
		return this.nota;
	}

	public void setNota(String nota) {
		this.nota = nota;
	}

	public Aliquota getAliquota() {
		return this.aliquota;
	}

	public void setAliquota(Aliquota aliquota) {
		this.aliquota = aliquota;
	}

	public Integer getOrdinamento() {
		return this.ordinamento;
	}

	public void setOrdinamento(Integer ordinamento) {
		this.ordinamento = ordinamento;
	}

	public boolean isAttivo() {
		return this.attivo;
	}

	public void setAttivo(boolean attivo) {
		this.attivo = attivo;
	}

	public boolean isBloccato() {
		return this.bloccato;
	}

	public void setBloccato(boolean bloccato) {
		this.bloccato = bloccato;
	}
}
