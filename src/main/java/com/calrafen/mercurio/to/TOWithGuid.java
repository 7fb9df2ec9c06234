/*
 * Contract for transfer objects identified by a settable string codice.
 */
package com.calrafen.mercurio.to;

public interface TOWithGuid {

	String getCodice();

	void setCodice(String codice);
}
