package com.calrafen.mercurio.manager;

/**
 * Eccezione comprensiva di {@link Throwable throwable}.
 *
 */
public class ManagerRuntimeException extends RuntimeException {
	/**
	 * Crea un'istanza di {@link ManagerRuntimeException}.
	 *
	 * @param cause {@link Throwable cause}
	 */
	public ManagerRuntimeException(Throwable cause) {
		super(cause);
	}

}
