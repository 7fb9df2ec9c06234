/*
 * Abstract base holding a codice, raw byte content and two strings, shared by the document TOs
 * that extend it. It cannot be instantiated, so callers create one of its subclasses.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link Documento}
 */
public abstract class DocumentoTO implements TO, TOWithGuid {

	private String codice;

	/**
	 * The array is stored and returned by reference, so writing into the array returned by
	 * getContenuto changes the bytes held here; an empty array and null are both accepted.
	 */
	private byte[] contenuto;

	private String descrizione;

	/**
	 * Plain String, so no set of allowed values is enforced here.
	 */
	private String tipo;

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public byte[] getContenuto() {
		return this.contenuto;
	}

	public void setContenuto(byte[] contenuto) {
		this.contenuto = contenuto;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getTipo() {
		return this.tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
}
