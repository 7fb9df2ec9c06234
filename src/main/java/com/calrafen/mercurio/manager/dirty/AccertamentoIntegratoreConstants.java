package com.calrafen.mercurio.manager.dirty;

/**
 * 
 * This class contains the code that identifies a NOT specified exam.
 * 
 */
public class AccertamentoIntegratoreConstants {

	/**
	 * default exam code
	 */
	public static final String CODICEGENERICO = "99999";

}
