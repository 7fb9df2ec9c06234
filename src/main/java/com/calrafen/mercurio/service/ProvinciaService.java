/*
 * Binds the generic ServiceWithCodiceRO base to Provincia, adding no queries.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Provincia;

public class ProvinciaService extends ServiceWithCodiceRO<Provincia> {

	public ProvinciaService() {
		super(Provincia.class);
	}

}
