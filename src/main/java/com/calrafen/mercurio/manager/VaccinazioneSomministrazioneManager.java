/*
 * Loads, validates, saves and deletes one VaccinazioneSomministrazione row that always belongs to
 * a parent Vaccinazione. New rows get their parent on the TO when built, and existing rows wrap
 * the given model. Saving and deleting both go through the parent's somministrazioni list, and the
 * parent is saved with Services.vaccinazioneService. The generic ManagerRW path is used only when
 * the row is already in that list.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Vaccinazione;
import com.calrafen.mercurio.model.VaccinazioneSomministrazione;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.VaccinazioneSomministrazioneTO;

import java.util.ArrayList;

public class VaccinazioneSomministrazioneManager extends ManagerRW<VaccinazioneSomministrazione, VaccinazioneSomministrazioneTO> {

    /**
     * Builds a new administration. The parent is put on the TO here so that the vaccinazione check
     * in validate passes.
     */
    public VaccinazioneSomministrazioneManager(Vaccinazione vaccinazione) {
        super(VaccinazioneSomministrazione.class, VaccinazioneSomministrazioneTO.class);
        getTO().setVaccinazione(vaccinazione);
    }

    public VaccinazioneSomministrazioneManager(VaccinazioneSomministrazione vaccinazioneSomministrazione) {
        super(VaccinazioneSomministrazione.class, VaccinazioneSomministrazioneTO.class, vaccinazioneSomministrazione);
    }

    @Override
    protected void validate() throws Exception {
        // The checks run in order, so only the first missing field is reported. For example, a TO
        // with no date and no parent fails with the date message.
        if (getTO().getDataProgrammata() == null) {
            throw new Exception("Data programmata obbligatoria");
        }
        if (getTO().getVaccinazione() == null) {
            throw new Exception("Vaccinazione obbligatoria");
        }
    }

    @Override
    protected void delete() throws Exception {
        // Detach from the parent and save the parent before deleting the row itself, so the saved
        // list no longer holds this entry.
        // The vaccinazione is read first: removing the row from its list clears its vaccinazione.
        final Vaccinazione vaccinazione = getMODEL().getVaccinazione();
        vaccinazione.getSomministrazioni().remove(getMODEL());
        Services.vaccinazioneService.save(vaccinazione);
        super.delete();
    }

    @Override
    protected void save() throws Exception {
        // Creates the list lazily so the contains and add calls below never run on null. For
        // example, a parent with a null list gets an empty list, the row is not found in it, and
        // so it is added.
        if (getMODEL().getVaccinazione().getSomministrazioni() == null) {
            getMODEL().getVaccinazione().setSomministrazioni(new ArrayList<>());
        }
        // A row not yet in the parent's list is stored by adding it and saving the parent, and
        // super.save is not called for it. A row already listed takes the generic path.
        if (!getMODEL().getVaccinazione().getSomministrazioni().contains(getMODEL())) {
            getMODEL().getVaccinazione().getSomministrazioni().add(getMODEL());
            Services.vaccinazioneService.save(getMODEL().getVaccinazione());
        } else {
            super.save();
        }
    }
}
