/*
 * Binds ServiceWithCodiceRO to the Banca entity and adds nothing of its own.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Banca;

public class BancaService extends ServiceWithCodiceRO<Banca> {

    public BancaService() {
        super(Banca.class);
    }

}
