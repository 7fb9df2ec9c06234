/*
 * Manages the record that gives a patient an integration code. New records receive a freshly
 * generated GUID, validation requires only a patient, and getByCodice looks a record up by its
 * code through the shared Services instance. Each manager instance otherwise uses its own
 * PazienteIntegratoreService.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.integratore.util.Guids;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.service.PazienteIntegratoreService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.PazienteIntegratoreTO;

public class PazienteIntegratoreManager extends ManagerRW<PazienteIntegratore, PazienteIntegratoreTO> {
    /**
     * A failed lookup is rethrown as an unchecked exception, so it is not mistaken for a missing code.
     */
    public static PazienteIntegratore getByCodice(String codice) {
        try {
            return Services.pazienteIntegratoreService.loadByCodice(codice);
        } catch (Exception e) {
            throw new ManagerRuntimeException(e);
        }
    }

    public static final class Static extends PazienteIntegratoreManager {
        private Static() {
            super();
        }
    }

    /**
     * Shared instance, built through the private no-argument constructor.
     */
    public static final Static staticManager = new Static();

    public PazienteIntegratoreManager(PazienteIntegratore pazienteIntegratore) {
        super(PazienteIntegratore.class, PazienteIntegratoreTO.class, pazienteIntegratore);
    }

    public PazienteIntegratoreManager(Paziente paziente) {
        super(PazienteIntegratore.class, PazienteIntegratoreTO.class);
        getTO().setPaziente(paziente);
        // Each manager built for a patient assigns a new code from Guids.newGuid, so two managers
        // for the same patient produce two different codes.
        getTO().setCodice(Guids.newGuid());
    }

    /**
     * Usato da Static
     */
    private PazienteIntegratoreManager() {
        super(PazienteIntegratore.class, PazienteIntegratoreTO.class);
    }

    @Override
    protected void createService() {
        // Each manager instance creates its own service, unlike getByCodice, which uses the shared
        // one.
        service = new PazienteIntegratoreService();
    }

    @Override
    protected PazienteIntegratoreService getService() {
        return (PazienteIntegratoreService) service;
    }

    @Override
    protected void validate() throws Exception {
        // The code itself is not checked here.
        if (getTO().getPaziente() == null) {
            throw new Exception("Paziente obbligatorio");
        }
    }
}
