/*
 * Read-only service for Scolarita records, with the inherited codice lookup and loaders.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Scolarita;

public class ScolaritaService extends ServiceWithCodiceRO<Scolarita> {
    public ScolaritaService() {
        super(Scolarita.class);
    }
}
