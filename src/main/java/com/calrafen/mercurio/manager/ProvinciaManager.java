/*
 * Gives read-only access to provinces through the shared Services.provinciaService. Lookups by
 * province code go through the nested Static subclass, whose instance is staticManager. They
 * return null when the service throws.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Provincia;
import com.calrafen.mercurio.service.ProvinciaService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.ProvinciaTO;

public class ProvinciaManager extends ManagerRO<Provincia, ProvinciaTO> {

    public static class Static extends ProvinciaManager {
        public Provincia getByCodice(final String siglaProvincia) {
            try {
                return this.getService().loadByCodice(siglaProvincia);
            } catch (final Exception e) {
                return null;
            }
        }
    }

    public static final Static staticManager = new Static();

    /**
     * Protected, so code outside the package and its subclasses obtains instances only through the
     * Static subclass.
     */
    protected ProvinciaManager() {
        super(Provincia.class, ProvinciaTO.class);
    }

    @Override
    protected void createService() {
        // Reuses the shared service object instead of creating a new one for each manager.
        this.service = Services.provinciaService;
    }

    @Override
    protected ProvinciaService getService() {
        return (ProvinciaService) this.service;
    }
}
