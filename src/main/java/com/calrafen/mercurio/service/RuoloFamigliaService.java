/*
 * Read-only service for RuoloFamiglia records, inheriting codice lookup and the generic loaders.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.RuoloFamiglia;

public class RuoloFamigliaService extends ServiceWithCodiceRO<RuoloFamiglia> {
    public RuoloFamigliaService() {
        super(RuoloFamiglia.class);
    }
}
