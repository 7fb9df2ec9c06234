package com.calrafen.mercurio.manager.integratore.update;

/**
 * Eccezione che espone informazioni sull'errore durante le conversioni degli
 * oggetti del modello in oggetti xml e viceversa.
 * 
 *
 */
public class XmlnodeModelConverterException extends Exception {

	/**
	 * Checked exception, so every caller of xmlnodeToModel must handle failures; the
	 * non-interactive converters wrap any other exception in it.
	 */
	public XmlnodeModelConverterException(String message, Throwable cause) {
		super(message, cause);
	}

	public XmlnodeModelConverterException(Throwable cause) {
		super(cause);
	}

	public XmlnodeModelConverterException(String message) {
		super(message);
	}

}
