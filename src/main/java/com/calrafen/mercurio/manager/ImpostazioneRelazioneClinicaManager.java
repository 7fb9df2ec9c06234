/*
 * Manages the clinical report settings that belong to one doctor-settings record. A new instance
 * is bound to its parent through the TO. validate() rejects a missing parent and any second record
 * for the same parent, using a reference check like the one in the doctor settings manager.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.ImpostazioneRelazioneClinica;
import com.calrafen.mercurio.service.ImpostazioneRelazioneClinicaService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.ImpostazioneRelazioneClinicaTO;

public class ImpostazioneRelazioneClinicaManager extends ManagerRW<ImpostazioneRelazioneClinica, ImpostazioneRelazioneClinicaTO> {

    /**
     * @param impostazioneMedico
     * @return il modello oppure null se non presente
     */
    public static ImpostazioneRelazioneClinica getByImpostazioneMedico(final ImpostazioneMedico impostazioneMedico) {
        try {
            return Services.impostazioneRelazioneClinicaService.loadByImpostazioneMedico(impostazioneMedico);
        } catch (final Exception e) {
            return null;
        }
    }

    public ImpostazioneRelazioneClinicaManager(final ImpostazioneMedico impostazioneMedico) {
        super(ImpostazioneRelazioneClinica.class, ImpostazioneRelazioneClinicaTO.class);
        getTO().setImpostazioneMedico(impostazioneMedico);
    }

    public ImpostazioneRelazioneClinicaManager(final ImpostazioneRelazioneClinica impostazioneRelazioneClinica) {
        super(ImpostazioneRelazioneClinica.class, ImpostazioneRelazioneClinicaTO.class, impostazioneRelazioneClinica);
    }

    @Override
    protected void createService() {
        service = Services.impostazioneRelazioneClinicaService;
    }

    @Override
    protected ImpostazioneRelazioneClinicaService getService() {
        return (ImpostazioneRelazioneClinicaService) service;
    }

    @Override
    protected void validate() throws Exception {
        if (getTO().getImpostazioneMedico() == null) {
            throw new Exception("Impostazione medico obbligatoria");
        }

        final ImpostazioneRelazioneClinica altraImpostazioneRelazioneClinica = getService().loadByImpostazioneMedico(getTO().getImpostazioneMedico());
        // The check is by reference, so re-validating the record this manager already wraps
        // passes, while a different object found for the same parent fails.
        if ((altraImpostazioneRelazioneClinica != null) && (altraImpostazioneRelazioneClinica != getMODEL())) {
            throw new Exception("Esistono già le impostazioni della relazione clinica per questo medico");
        }
    }

}
