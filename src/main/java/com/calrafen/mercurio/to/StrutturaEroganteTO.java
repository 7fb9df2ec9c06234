/*
 * Describes a struttura with a codice, a descrizione and a laboratorio flag, as a mutable bean
 * implementing TO and TOWithGuid.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link StrutturaErogante}
 */
public class StrutturaEroganteTO implements TO, TOWithGuid {

	/**
	 * A primitive boolean, so a new instance reads as not a laboratorio until setLaboratorio(true)
	 * is called.
	 */
	private boolean laboratorio;

	private String codice;

	private String descrizione;

	public boolean isLaboratorio() {
		return this.laboratorio;
	}

	public void setLaboratorio(boolean laboratorio) {
		this.laboratorio = laboratorio;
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
