/*
 * Describes a blood group entry by code and description plus a separate Rh flag, all stored as
 * given.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link GruppoSanguigno}
 */
public class GruppoSanguignoTO implements TO, TOWithGuid {

	private String codice;

	private String descrizione;

	/**
	 * Primitive boolean, false on a new instance, so an instance whose flag was never set reports
	 * isRhPositivo() as false.
	 */
	private boolean rhPositivo;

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

	public boolean isRhPositivo() {
		return this.rhPositivo;
	}

	public void setRhPositivo(boolean rhPositivo) {
		this.rhPositivo = rhPositivo;
	}
}
