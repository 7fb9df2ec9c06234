package com.calrafen.mercurio.model;

/**
 * Extended by ModelWithGuid, where the code uniquely identifies the object in the database.
 */
public interface ModelWithCodice {

	/**
	 * 
	 * @return The value of the code.
	 */
	public abstract String getCodice();

	/**
	 * 
	 * @param value
	 *            The new value of the code.
	 */
	public abstract void setCodice(String value);

}
