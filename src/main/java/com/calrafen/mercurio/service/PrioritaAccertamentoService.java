/*
 * Binds the inherited coded-entity service to PrioritaAccertamento and adds no queries of its own.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.PrioritaAccertamento;

public class PrioritaAccertamentoService extends ServiceWithCodiceRO<PrioritaAccertamento> {
    
    public PrioritaAccertamentoService() {
        super(PrioritaAccertamento.class);
    }
}
