/*
 * Binds ServiceWithCodiceRO to NotaAifa; only the constructor is declared.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.NotaAifa;

public class NotaAifaService extends ServiceWithCodiceRO<NotaAifa> {

	public NotaAifaService() {
		super(NotaAifa.class);
	}

}
