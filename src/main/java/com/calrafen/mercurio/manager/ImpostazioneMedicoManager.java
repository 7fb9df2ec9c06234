/*
 * Manages the settings record of one doctor. validate() requires the doctor and three printer or
 * behaviour strings, rejects negative month counts, and allows only one settings record per
 * doctor. delete() removes the dependent print parameters, mime entries and clinical report
 * settings first, and only then deletes the record itself.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.ImpostazioneRelazioneClinica;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.service.ImpostazioneMedicoService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.ImpostazioneMedicoTO;
import com.calrafen.mercurio.util.UtilitaString;

public class ImpostazioneMedicoManager extends ManagerRW<ImpostazioneMedico, ImpostazioneMedicoTO> {

    /**
     * @param medicoUtente
     * @return il modello oppure null se non presente
     */
    public static ImpostazioneMedico getByMedicoUtente(final MedicoUtente medicoUtente) {
        try {
            return Services.impostazioneMedicoService.loadByMedicoUtente(medicoUtente);
        } catch (final Exception e) {
            return null;
        }
    }

    public ImpostazioneMedicoManager(final MedicoUtente medico) {
        super(ImpostazioneMedico.class, ImpostazioneMedicoTO.class);
        // A new record starts out tied to its doctor through the TO, and the TO validates that
        // doctor later.
        getTO().setMedico(medico);
    }

    public ImpostazioneMedicoManager(final ImpostazioneMedico impostazioneMedico) {
        super(ImpostazioneMedico.class, ImpostazioneMedicoTO.class, impostazioneMedico);
    }

    @Override
    protected void createService() {
        service = Services.impostazioneMedicoService;
    }

    @Override
    protected ImpostazioneMedicoService getService() {
        return (ImpostazioneMedicoService) service;
    }

    @Override
    protected void validate() throws Exception {
        if (getTO().getMedico() == null) {
            throw new Exception("Medico obbligatorio");
        }

        // Month counts may be left null and zero is accepted, so this check rejects only a value
        // below zero, such as -1.
        if ((getTO().getMesiInterazioni() != null) && (getTO().getMesiInterazioni().intValue() < 0)) {
            throw new Exception("Mesi interazioni non validi");
        }

        if ((getTO().getMesiCaricamentoCertificatiLiberiPreferiti() != null) && (getTO().getMesiCaricamentoCertificatiLiberiPreferiti().intValue() < 0)) {
            throw new Exception("Mesi caricamento certificati liberi preferiti non validi");
        }

        if ((getTO().getMesiCaricamentoPrescrizioni() != null) && (getTO().getMesiCaricamentoPrescrizioni().intValue() < 0)) {
            throw new Exception("Mesi caricamento prescrizioni non validi");
        }

        // These three fields count as missing whenever UtilitaString.valorizeOrNull returns null
        // for them.
        if (UtilitaString.valorizeOrNull(getTO().getComportamentoMotivazioneRiprescrizione()) == null) {
            throw new Exception("Comportamento motivazione riprescrizione obbligatorio");
        }

        if (UtilitaString.valorizeOrNull(getTO().getStampanteRicetteBianche()) == null) {
            throw new Exception("Stampante ricette bianche obbligatoria");
        }

        if (UtilitaString.valorizeOrNull(getTO().getStampanteCertificatiLiberi()) == null) {
            throw new Exception("Stampante certificati liberi obbligatoria");
        }

        final ImpostazioneMedico altraImpostazioneMedico = getService().loadByMedicoUtente(getTO().getMedico());
        // The records are compared by reference. The check passes only when the loaded record is
        // absent or is the very object this manager wraps; any other instance for the same doctor
        // counts as a duplicate.
        if ((altraImpostazioneMedico != null) && (altraImpostazioneMedico != getMODEL())) {
            throw new Exception("Esistono già le impostazioni per questo medico");
        }
    }

    @Override
    protected void delete() throws Exception {
        if (getMODEL().getParametriStampa() != null) {
            // The loop re-reads element 0 until the list is empty, so each child's delete must
            // remove that child from this list, or the loop never ends.
            while (!getMODEL().getParametriStampa().isEmpty()) {
                new ParametroStampaManager(getMODEL().getParametriStampa().get(0)).delete();
            }
        }

        if (getMODEL().getMime() != null) {
            while (!getMODEL().getMime().isEmpty()) {
                new MimeManager(getMODEL().getMime().get(0)).delete();
            }
        }

        // Loaded through the service, so a failed lookup aborts the delete instead of skipping them.
        final ImpostazioneRelazioneClinica impostazioneRelazioneClinica = Services.impostazioneRelazioneClinicaService.loadByImpostazioneMedico(getMODEL());
        if (impostazioneRelazioneClinica != null) {
            new ImpostazioneRelazioneClinicaManager(impostazioneRelazioneClinica).delete();
        }

        // The record's own row is deleted last, after all of its dependents are gone.
        super.delete();
    }

}
