/*
 * Describes an alias entry with a codice, a descrizione, an ufficiale flag and a link to a
 * Patologia model object. The bean implements TO only, not TOWithGuid, and stores every value
 * exactly as given.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Patologia;

/**
 * TO dedicato alla classe {@link PatologiaAlias}
 */
public class PatologiaAliasTO implements TO {

	private String codice;

	private String descrizione;

	/**
	 * A primitive boolean that starts false, so a new alias reads as not ufficiale until
	 * setUfficiale(true) is called.
	 */
	private boolean ufficiale;

	/**
	 * Points at the Patologia model entity itself rather than a TO, and shares the caller's
	 * reference.
	 */
	private Patologia patologia;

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

	public boolean isUfficiale() {
		return this.ufficiale;
	}

	public void setUfficiale(boolean ufficiale) {
		this.ufficiale = ufficiale;
	}

	public Patologia getPatologia() {
		return this.patologia;
	}

	public void setPatologia(Patologia patologia) {
		this.patologia = patologia;
	}
}
