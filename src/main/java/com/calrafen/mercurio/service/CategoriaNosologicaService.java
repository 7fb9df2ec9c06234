/*
 * Binds ServiceWithCodiceDescrizioneRO to the CategoriaNosologica entity and adds nothing of its
 * own.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.CategoriaNosologica;

public class CategoriaNosologicaService extends ServiceWithCodiceDescrizioneRO<CategoriaNosologica> {

    public CategoriaNosologicaService() {
        super(CategoriaNosologica.class);
    }

}
