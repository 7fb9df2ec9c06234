/*
 * Maintains a patient's therapy plans: it validates the required fields and keeps the patient's
 * list of plans and last-modified date in step with each save or delete. The patient is read from
 * the TO and saved through a PazienteService that is created lazily for each manager.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PianoTerapeutico;
import com.calrafen.mercurio.service.PazienteService;
import com.calrafen.mercurio.to.PianoTerapeuticoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class PianoTerapeuticoManager extends ManagerRW<PianoTerapeutico, PianoTerapeuticoTO> {
    /**
     * Created on first use by getPazienteService and then reused for the lifetime of this manager.
     */
    private PazienteService pazienteService;

    public PianoTerapeuticoManager(Paziente paziente) {
        super(PianoTerapeutico.class, PianoTerapeuticoTO.class);
        getTO().setPaziente(paziente);
    }

    public PianoTerapeuticoManager(PianoTerapeutico pianoTerapeutico) {
        super(PianoTerapeutico.class, PianoTerapeuticoTO.class, pianoTerapeutico);
    }

    @Override
    protected void validate() throws Exception {
        // Checks the fields in order, and the first missing one decides the message, so a plan
        // lacking both description and product reports only the description.
        if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
            throw new Exception("Descrizione obbligatoria");
        }
        if (getTO().getDataInizio() == null) {
            throw new Exception("Data inizio obbligatoria");
        }
        if (getTO().getProdotto() == null) {
            throw new Exception("Prodotto obbligatorio");
        }
        if (getTO().getPaziente() == null) {
            throw new Exception("Paziente obbligatorio");
        }
    }

    @Override
    protected void delete() throws Exception {
        // Removal from the patient, the new date and the patient's save all happen before
        // super.delete, so the patient no longer lists the plan when the plan itself is deleted.
        getTO().getPaziente().getPianiTerapeutici().remove(getMODEL());
        getTO().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
        getPazienteService().save(getTO().getPaziente());
        super.delete();
    }

    @Override
    protected void save() throws Exception {
        if (getTO().getPaziente().getPianiTerapeutici() == null) {
            getTO().getPaziente().setPianiTerapeutici(new ArrayList<PianoTerapeutico>());
        }
        // A new plan is only appended to the patient's list and saved through the patient.
        // super.save runs only for a plan already in the list, after which the patient is given a
        // new date and saved too.
        if (!getTO().getPaziente().getPianiTerapeutici().contains(getMODEL())) {
            getTO().getPaziente().getPianiTerapeutici().add(getMODEL());
            getTO().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
            getPazienteService().save(getTO().getPaziente());
        } else {
            super.save();
            getTO().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
            getPazienteService().save(getTO().getPaziente());
        }
    }

    private PazienteService getPazienteService() {
        pazienteService = pazienteService == null ? new PazienteService() : pazienteService;
        return pazienteService;
    }
}
