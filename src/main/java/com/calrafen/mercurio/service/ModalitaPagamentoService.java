/*
 * Binds ServiceWithCodiceRO to ModalitaPagamento by passing the entity class to the base
 * constructor, with no methods of its own.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.ModalitaPagamento;

public class ModalitaPagamentoService extends ServiceWithCodiceRO<ModalitaPagamento> {

	public ModalitaPagamentoService() {
		super(ModalitaPagamento.class);
	}

}
