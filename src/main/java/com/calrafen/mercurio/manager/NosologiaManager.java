/*
 * Reads Nosologia records through the shared Services.nosologiaService and exposes a lookup by
 * code and a default listing sorted by code. It also offers a static instance, built with the
 * private no-argument constructor, for callers that have no parent category.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.CategoriaNosologica;
import com.calrafen.mercurio.model.Nosologia;
import com.calrafen.mercurio.service.NosologiaService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.NosologiaTO;

import java.util.List;

public class NosologiaManager extends ManagerRO<Nosologia, NosologiaTO> {

    public static final NosologiaManager staticManager = new NosologiaManager();

    public NosologiaManager(CategoriaNosologica padre) {
        super(Nosologia.class, NosologiaTO.class);
        getTO().setCategoria(padre);
    }

    public NosologiaManager(Nosologia model) {
        super(Nosologia.class, NosologiaTO.class, model);
    }

    private NosologiaManager() {
        super(Nosologia.class, NosologiaTO.class);
    }

    @Override
    protected void createService() {
        // Reuses the shared service instead of creating one, so getByCodice and getService reach
        // the same object once this has run.
        service = Services.nosologiaService;
    }

    @Override
    protected NosologiaService getService() {
        return (NosologiaService) service;
    }

    @Override
    public List<Nosologia> getElenco() {
        return getElenco("codice ascending");
    }

    public Nosologia getByCodice(String codice) {
        try {
            return Services.nosologiaService.loadByCodice(codice);
        } catch (Exception e) {
            return null;
        }
    }

}
