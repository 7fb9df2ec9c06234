/*
 * Holds an Integer id and a descrizione. Unlike most of the TOs beside it, it has no codice and is
 * typed only as TO, and id stays null until set.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link Famiglia}
 */
public class FamigliaTO implements TO {

	private Integer id;

	private String descrizione;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
}
