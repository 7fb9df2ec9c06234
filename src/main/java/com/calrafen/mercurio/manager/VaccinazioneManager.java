/*
 * Keeps vaccination records in step with their patient through ManagerRW. Saving a vaccination
 * adds it to the patient's list if it is absent. Deleting one first deletes its administrations
 * and detaches it from the patient. Either way the patient's last-modified date is stamped and the
 * patient is saved through Services.pazienteService.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Vaccinazione;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.VaccinazioneTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class VaccinazioneManager extends ManagerRW<Vaccinazione, VaccinazioneTO> {

    public VaccinazioneManager(Paziente paziente) {
        super(Vaccinazione.class, VaccinazioneTO.class);
        // Stores the patient on the TO so that validate's paziente check passes for a new record.
        getTO().setPaziente(paziente);
    }

    public VaccinazioneManager(Vaccinazione vaccinazione) {
        super(Vaccinazione.class, VaccinazioneTO.class, vaccinazione);
    }

    @Override
    protected void validate() throws Exception {
        if (getTO().getTipo() == null) {
            throw new Exception("Tipo obbligatorio");
        }

        if (getTO().getPaziente() == null) {
            throw new Exception("Paziente obbligatorio");
        }
    }

    @Override
    protected void delete() throws Exception {
        // Each pass deletes element 0, so the loop ends only if every delete leaves the list
        // shorter.
        if (getMODEL().getSomministrazioni() != null) {
            while (!getMODEL().getSomministrazioni().isEmpty()) {
                new VaccinazioneSomministrazioneManager(getMODEL().getSomministrazioni().get(0)).delete();
            }
        }
        // The paziente is detached, stamped and saved before super.delete().
        // The paziente is read first: removing the row from its list clears its paziente.
        final Paziente paziente = getMODEL().getPaziente();
        paziente.getVaccinazioni().remove(getMODEL());
        paziente.setDataUltimaModifica(new GregorianCalendar().getTime());
        Services.pazienteService.save(paziente);
        super.delete();
    }

    @Override
    protected void save() throws Exception {
        // This assumes the model already has a paziente. A null patient would throw
        // NullPointerException here, before any list is created.
        if (getMODEL().getPaziente().getVaccinazioni() == null) {
            getMODEL().getPaziente().setVaccinazioni(new ArrayList<Vaccinazione>());
        }
        // For a vaccination not yet in the list, only the patient is saved and super.save is
        // skipped. When it is already listed, it is saved itself first and the patient afterwards.
        if (!getMODEL().getPaziente().getVaccinazioni().contains(getMODEL())) {
            getMODEL().getPaziente().getVaccinazioni().add(getMODEL());
            getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
            Services.pazienteService.save(getMODEL().getPaziente());
        } else {
            super.save();
            // The stamp comes after super.save, so the patient's date is updated only if the
            // vaccination save did not throw.
            getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
            Services.pazienteService.save(getMODEL().getPaziente());
        }
    }
}
