/*
 * Checked exception for conversion failures that logs itself at error level, with its own stack
 * trace, as soon as it is constructed.
 */
package com.calrafen.mercurio.manager.integratore.commit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NodoIntegratoreXmlConverterException extends Exception {

	private static final Log logger = LogFactory.getLog(NodoIntegratoreXmlConverterException.class);
	
	public NodoIntegratoreXmlConverterException(String message, Throwable cause) {
		super(message, cause);
		logger.error(message, this);
	}

	public NodoIntegratoreXmlConverterException(String message) {
		super(message);
		logger.error(message, this);
	}

	public NodoIntegratoreXmlConverterException(Throwable cause) {
		super(cause);
		// With only a cause there is no message, so a fixed constructor label is logged instead.
		logger.error("NodoIntegratoreXmlConverterException(Throwable)", this);
	}

}
