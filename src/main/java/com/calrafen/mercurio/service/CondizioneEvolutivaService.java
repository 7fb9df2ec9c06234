/*
 * Binds ServiceWithCodiceRO to the CondizioneEvolutiva entity and adds nothing of its own.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.CondizioneEvolutiva;

public class CondizioneEvolutivaService extends ServiceWithCodiceRO<CondizioneEvolutiva> {

    public CondizioneEvolutivaService() {
        super(CondizioneEvolutiva.class);
    }

}
