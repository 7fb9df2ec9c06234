package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.ModelRW;

/**
 * Centralino di tutte le operazioni di scrittura per le sottoclassi
 *
 * @param <T> Classe del model
 */
public class ServiceRW<T extends ModelRW> extends ServiceFiller<T> {
    /**
     * @param clazz Classe del model
     */
    public ServiceRW(Class<T> clazz) {
        // Same write operations as ServiceFiller, limited to ModelRW models.
        super(clazz);
    }
}
