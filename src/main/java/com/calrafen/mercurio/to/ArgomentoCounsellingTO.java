/*
 * Holds a counselling topic's codice, description and ordine, and implements both TO and
 * TOWithGuid; accessors only read and write the fields.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link ArgomentoCounselling}
 */
public class ArgomentoCounsellingTO implements TO, TOWithGuid {

	private String codice;

	private String descrizione;

	/**
	 * A boxed Integer, so an unset ordine reads as null, not zero.
	 */
	private Integer ordine;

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

	public Integer getOrdine() {
		return this.ordine;
	}

	public void setOrdine(Integer ordine) {
		this.ordine = ordine;
	}
}
