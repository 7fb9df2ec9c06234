/*
 * Binds ServiceWithCodiceRO to TipoContatto with a no-argument constructor and nothing more.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.TipoContatto;

public class TipoContattoService extends ServiceWithCodiceRO<TipoContatto> {
    public TipoContattoService() {super(TipoContatto.class);}
}
