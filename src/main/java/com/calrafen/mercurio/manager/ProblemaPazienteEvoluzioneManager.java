/*
 * Creates, updates and deletes ProblemaPazienteEvoluzione entries, keeping the owning
 * ProblemaPaziente's evoluzioni list consistent with them. A new entry is saved by appending it to
 * that list and saving the parent through a lazily created ProblemaPazienteService. An entry
 * already in the list is saved directly. Deletion removes the entry from the list and saves the
 * parent before deleting the row.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.ProblemaPazienteEvoluzione;
import com.calrafen.mercurio.service.ProblemaPazienteService;
import com.calrafen.mercurio.to.ProblemaPazienteEvoluzioneTO;

import java.util.ArrayList;

public class ProblemaPazienteEvoluzioneManager extends ManagerRW<ProblemaPazienteEvoluzione, ProblemaPazienteEvoluzioneTO> {

    private ProblemaPazienteService problemaPazienteService;

    /**
     * Constructor for a new entry, bound to the given ProblemaPaziente through the TO; validate
     * rejects a TO without one.
     */
    public ProblemaPazienteEvoluzioneManager(ProblemaPaziente problemaPaziente) {
        super(ProblemaPazienteEvoluzione.class, ProblemaPazienteEvoluzioneTO.class);
        getTO().setProblemaPaziente(problemaPaziente);
    }

    public ProblemaPazienteEvoluzioneManager(ProblemaPazienteEvoluzione problemaPazienteEvoluzione) {
        super(ProblemaPazienteEvoluzione.class, ProblemaPazienteEvoluzioneTO.class, problemaPazienteEvoluzione);
    }

    @Override
    protected void validate() throws Exception {
        // Checks run in the order data, condizione, problemaPaziente, so only the first missing
        // field is reported.
        if (getTO().getData() == null) {
            throw new Exception("Data obbligatoria");
        }
        if (getTO().getCondizione() == null) {
            throw new Exception("Condizione obbligatoria");
        }
        if (getTO().getProblemaPaziente() == null) {
            throw new Exception("Problema paziente obbligatorio");
        }
    }

    @Override
    protected void delete() throws Exception {
        // Requires a non-null evoluzioni list, because unlike save there is no null check here.
        // The parent is saved without this entry before the row is deleted.
        // The problema is read first: removing the row from its list clears its problema.
        final ProblemaPaziente problemaPaziente = getMODEL().getProblemaPaziente();
        problemaPaziente.getEvoluzioni().remove(getMODEL());
        getProblemaPazienteService().save(problemaPaziente);
        super.delete();
    }

    @Override
    protected void save() throws Exception {
        // Requires the model's problemaPaziente to be non-null. A null evoluzioni list is replaced
        // with an empty one before the contains check.
        if (getMODEL().getProblemaPaziente().getEvoluzioni() == null) {
            getMODEL().getProblemaPaziente().setEvoluzioni(new ArrayList<ProblemaPazienteEvoluzione>());
        }
        if (!getMODEL().getProblemaPaziente().getEvoluzioni().contains(getMODEL())) {
            // For a new entry only the parent is saved; the entry's own save is skipped on this
            // path.
            getMODEL().getProblemaPaziente().getEvoluzioni().add(getMODEL());
            getProblemaPazienteService().save(getMODEL().getProblemaPaziente());
        } else {
            super.save();
        }
    }

    /**
     * Created on the first call and reused afterwards.
     */
    private ProblemaPazienteService getProblemaPazienteService() {
        problemaPazienteService = problemaPazienteService == null ? new ProblemaPazienteService() : problemaPazienteService;
        return problemaPazienteService;
    }
}
