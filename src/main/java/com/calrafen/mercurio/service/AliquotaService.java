/*
 * Serves Aliquota only through methods inherited from ServiceWithCodiceRO; it adds no queries.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Aliquota;

public class AliquotaService extends ServiceWithCodiceRO<Aliquota> {
	public AliquotaService() {
		super(Aliquota.class);
	}
}
