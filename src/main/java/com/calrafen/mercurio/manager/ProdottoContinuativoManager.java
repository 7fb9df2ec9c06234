/*
 * Manages a patient's ProdottoContinuativo, keeping the Paziente's prodottiContinuativi list and
 * dataUltimaModifica in step with it. Saving a new entry appends it to the list and saves the
 * patient. Saving an existing entry saves the row and then the patient. Both paths stamp the
 * patient with the current time. Deleting removes the entry from the list, stamps and saves the
 * patient, and then deletes the row.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.ProdottoContinuativo;
import com.calrafen.mercurio.service.PazienteService;
import com.calrafen.mercurio.to.ProdottoContinuativoTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class ProdottoContinuativoManager extends ManagerRW<ProdottoContinuativo, ProdottoContinuativoTO> {

    /**
     * Created on first use by getPazienteService and reused afterwards.
     */
    private PazienteService pazienteService;

    public ProdottoContinuativoManager(ProdottoContinuativo prodottoContinuativo) {
        super(ProdottoContinuativo.class, ProdottoContinuativoTO.class, prodottoContinuativo);
    }

    /**
     * Starts a new entry for the given patient through the TO.
     */
    public ProdottoContinuativoManager(Paziente paziente) {
        super(ProdottoContinuativo.class, ProdottoContinuativoTO.class);
        getTO().setPaziente(paziente);
    }

    @Override
    protected void validate() throws Exception {
        if (getTO().getPaziente() == null) {
            throw new Exception("Paziente obbligatorio");
        }
        if (getTO().getProdotto() == null) {
            throw new Exception("Prodotto obbligatorio");
        }
        // Quantita must be positive. For example, 0 or -1 are rejected with the same message as a
        // missing value.
        if (getTO().getQuantita() == null || getTO().getQuantita().intValue() <= 0) {
            throw new Exception("Quantità obbligatoria");
        }
    }

    @Override
    protected void delete() throws Exception {
        // Requires a non-null prodottiContinuativi list. The entry is removed and the patient
        // saved before the row is deleted.
        // The paziente is read first: removing the row from its list clears its paziente.
        final Paziente paziente = getMODEL().getPaziente();
        paziente.getProdottiContinuativi().remove(getMODEL());
        paziente.setDataUltimaModifica(new GregorianCalendar().getTime());
        getPazienteService().save(paziente);
        super.delete();
    }

    @Override
    protected void save() throws Exception {
        // Requires the model's paziente to be non-null. A null list is replaced with an empty one
        // before the contains check.
        if (getMODEL().getPaziente().getProdottiContinuativi() == null) {
            getMODEL().getPaziente().setProdottiContinuativi(new ArrayList<ProdottoContinuativo>());
        }
        if (!getMODEL().getPaziente().getProdottiContinuativi().contains(getMODEL())) {
            getMODEL().getPaziente().getProdottiContinuativi().add(getMODEL());
            getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
            getPazienteService().save(getMODEL().getPaziente());
        } else {
            // An existing entry costs two writes: the row itself, then the patient with its new
            // modification time.
            super.save();
            getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
            getPazienteService().save(getMODEL().getPaziente());
        }
    }

    /**
     * Created on the first call and reused afterwards.
     */
    private PazienteService getPazienteService() {
        pazienteService = pazienteService == null ? new PazienteService() : pazienteService;
        return pazienteService;
    }
}
