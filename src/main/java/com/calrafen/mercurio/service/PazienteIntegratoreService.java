/*
 * Read-write service for PazienteIntegratore records, tied to that class through the superclass
 * constructor; lookup by patient is delegated to the shared patient service.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteIntegratore;

public class PazienteIntegratoreService extends ServiceWithCodiceRW<PazienteIntegratore> {

    public PazienteIntegratoreService() {
        super(PazienteIntegratore.class);
    }

    public PazienteIntegratore loadByPaziente(Paziente paziente) throws Exception {
        return Services.pazienteService.loadIntegratore(paziente);
    }

}
