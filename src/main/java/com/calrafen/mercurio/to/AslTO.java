/*
 * Holds an ASL's codice, numero, codiceRegionale, description and Provincia, and implements TO and
 * TOWithGuid. Getters and setters only read and write the fields.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Provincia;

/**
 * TO dedicato alla classe {@link Asl}
 */
public class AslTO implements TO, TOWithGuid {

	private String codice;

	/**
	 * numero, codice and codiceRegionale are separate strings, and none of them is derived from
	 * another here.
	 */
	private String numero;

	private String codiceRegionale;

	/**
	 * Holds the Provincia object passed in, not a copy; null is accepted.
	 */
	private Provincia provincia;

	private String descrizione;

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getNumero() {
		return this.numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getCodiceRegionale() {
		return this.codiceRegionale;
	}

	public void setCodiceRegionale(String codiceRegionale) {
		this.codiceRegionale = codiceRegionale;
	}

	public Provincia getProvincia() {
		return this.provincia;
	}

	public void setProvincia(Provincia provincia) {
		this.provincia = provincia;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
}
