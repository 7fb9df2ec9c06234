/*
 * Binds the generic ServiceWithCodiceRO base to Professione, adding no queries.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Professione;

public class ProfessioneService extends ServiceWithCodiceRO<Professione> {

	public ProfessioneService() {
		super(Professione.class);
	}

}
