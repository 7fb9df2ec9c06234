/*
 * Describes a Posologia entry with codice, descrizione, a list of alias strings, an id, an
 * ordinamento position, a bloccata flag and an UnitaSomministrazione. It is a mutable bean
 * implementing TO only. Each setter stores its argument as given and each getter returns it
 * unchanged.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.UnitaSomministrazione;

import java.util.List;

/**
 * TO dedicato alla classe {@link Posologia}
 */
public class PosologiaTO implements TO {

	/**
	 * setAlias keeps the caller's List, and getAlias returns that same List, so additions or
	 * removals made by either side affect this object. It is null until set, not empty.
	 */
	private List<String> alias;

	/**
	 * A primitive boolean, so it reads false until setBloccata(true) is called.
	 */
	private boolean bloccata;

	private String codice;

	private String descrizione;

	/**
	 * Both Integer fields start null. Unboxing them, for example when sorting on ordinamento,
	 * fails until a value is set.
	 */
	private Integer id;

	private Integer ordinamento;

	private UnitaSomministrazione unitaSomministrazione;

	public List<String> getAlias() {
		return this.alias;
	}

	public void setAlias(List<String> alias) {
		this.alias = alias;
	}

	public boolean isBloccata() {
		return this.bloccata;
	}

	public void setBloccata(boolean bloccata) {
		this.bloccata = bloccata;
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

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getOrdinamento() {
		return this.ordinamento;
	}

	public void setOrdinamento(Integer ordinamento) {
		this.ordinamento = ordinamento;
	}

	public UnitaSomministrazione getUnitaSomministrazione() {
		return this.unitaSomministrazione;
	}

	public void setUnitaSomministrazione(UnitaSomministrazione unitaSomministrazione) {
		this.unitaSomministrazione = unitaSomministrazione;
	}
}
