/*
 * Binds the ServiceWithCodiceRW base to Gravidanza and adds no methods of its own.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Gravidanza;

public class GravidanzaService extends ServiceWithCodiceRW<Gravidanza> {

	public GravidanzaService() {
		super(Gravidanza.class);
	}

}
