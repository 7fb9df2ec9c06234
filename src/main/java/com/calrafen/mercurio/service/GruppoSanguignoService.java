/*
 * Binds ServiceWithCodiceRO to GruppoSanguigno by passing the entity class to the base
 * constructor; nothing else is added.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.GruppoSanguigno;

public class GruppoSanguignoService extends ServiceWithCodiceRO<GruppoSanguigno> {

	public GruppoSanguignoService() {
		super(GruppoSanguigno.class);
	}

}
