/*
 * Manages a patient's ProblemaPaziente, keeping the Paziente's problemi list and its
 * dataUltimaModifica consistent with it. Saving adds a new problem to the patient's list, or saves
 * an existing one directly; it then stamps the patient with the current time and saves it.
 * Deleting first removes every evoluzione through ProblemaPazienteEvoluzioneManager. It then
 * strips this problem from the problemi of the prescribed accertamenti and prodotti on the
 * patient's visits, saving each one that has such a list. Finally it detaches the problem from the
 * patient before removing the row. Both query methods delegate to ProblemaPazienteService and wrap
 * failures in ManagerRuntimeException.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.ProblemaPazienteEvoluzione;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.PazienteService;
import com.calrafen.mercurio.service.ProblemaPazienteService;
import com.calrafen.mercurio.service.ServiceRW;
import com.calrafen.mercurio.to.ProblemaPazienteTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ProblemaPazienteManager extends ManagerRW<ProblemaPaziente, ProblemaPazienteTO> {

    /**
     * Each of the three service fields is created on first use by its getter and reused
     * afterwards.
     */
    private PazienteService pazienteService;
    private ServiceRW<AccertamentoPrescritto> accertamentoPrescrittoService;
    private ServiceRW<ProdottoPrescritto> prodottoPrescrittoService;

    public ProblemaPazienteManager(ProblemaPaziente problemaPaziente) {
        super(ProblemaPaziente.class, ProblemaPazienteTO.class, problemaPaziente);
    }

    /**
     * Starts a new problem for the given patient through the TO.
     */
    public ProblemaPazienteManager(Paziente paziente) {
        super(ProblemaPaziente.class, ProblemaPazienteTO.class);
        getTO().setPaziente(paziente);
    }

    /**
     * Casts the inherited service, which works because createService assigns a
     * ProblemaPazienteService. Failures are rethrown unchecked rather than returned as null.
     */
    public List<ProdottoPrescritto> getProdottiPrescritti(Date daData) {
        try {
            return ((ProblemaPazienteService) service).loadProdottiPrescritti(getMODEL(), daData);
        } catch (Exception e) {
            throw new ManagerRuntimeException(e);
        }
    }

    /**
     * Queries by the model's paziente and problema rather than by the model itself, as
     * getProdottiPrescritti does; daData and ricovero are passed through unchanged.
     */
    public List<AccertamentoPrescritto> getAccertamentiPrescritti(Date daData, Boolean ricovero) {
        try {
            return ((ProblemaPazienteService) service).loadAccertamentiPrescritti(getMODEL().getPaziente(), getMODEL()
                    .getProblema(), daData, ricovero);
        } catch (Exception e) {
            throw new ManagerRuntimeException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void createService() {
        service = new ProblemaPazienteService();
    }

    /**
     * Deletes evolutions one at a time from index 0. The loop ends only as each nested delete
     * removes its entry from this model's evoluzioni list.
     */
    private void cleanExceptAccertamentiPrescrittiProdottiPrescritti() throws Exception {
        ProblemaPazienteEvoluzioneManager pazienteEvoluzioneManager;

        // rimozione evoluzioni
        if (getMODEL().getEvoluzioni() != null) {
            while (!getMODEL().getEvoluzioni().isEmpty()) {
                pazienteEvoluzioneManager = new ProblemaPazienteEvoluzioneManager(getMODEL().getEvoluzioni().get(0));
                pazienteEvoluzioneManager.delete();
            }
        }
    }

    /**
     * Walks every visit of the patient so that no prescription still refers to this problem once
     * the row is deleted.
     */
    private void clean() throws Exception {
        cleanExceptAccertamentiPrescrittiProdottiPrescritti();
        if (getMODEL().getPaziente().getVisite() != null) {
            for (Visita visita : getMODEL().getPaziente().getVisite()) {
                // rimozione prescrizioni accertamenti
                if (visita.getAccertamentiPrescritti() != null) {
                    for (AccertamentoPrescritto accertamentoPrescritto : visita.getAccertamentiPrescritti()) {
                        if (accertamentoPrescritto.getProblemi() != null) {
                            // Each remove call drops one occurrence, so the empty loop repeats
                            // until every reference to this problem is gone. For example, the list
                            // [A, P, P] becomes [A] after two successful calls, and a third call
                            // returns false.
                            while (accertamentoPrescritto.getProblemi().remove(getMODEL())) {
                            }
                            // The prescription is saved whenever its problemi list is non-null,
                            // even if nothing was removed.
                            getAccertamentoPrescrittoService().save(accertamentoPrescritto);
                        }
                    }
                }

                // rimozione prescrizioni prodotti
                if (visita.getProdottiPrescritti() != null) {
                    for (ProdottoPrescritto prodottoPrescritto : visita.getProdottiPrescritti()) {
                        if (prodottoPrescritto.getProblemi() != null) {
                            while (prodottoPrescritto.getProblemi().remove(getMODEL())) {
                            }
                            getProdottoPrescrittoService().save(prodottoPrescritto);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void delete() throws Exception {
        // clean runs while the problem is still attached, because it reaches the visits through
        // getMODEL().getPaziente().
        clean();
        // The paziente is read first: removing the row from its list clears its paziente.
        final Paziente paziente = getMODEL().getPaziente();
        paziente.getProblemi().remove(getMODEL());
        // The patient gets the current time as last modification and is saved together with its
        // shortened list.
        paziente.setDataUltimaModifica(new GregorianCalendar().getTime());
        getPazienteService().save(paziente);
        super.delete();
    }

    @Override
    protected void validate() throws Exception {
        if (getTO().getDataApertura() == null) {
            throw new Exception("Data apertura obbligatoria");
        }
        if (getTO().getProblema() == null) {
            throw new Exception("Problema obbligatorio");
        }
        if (getTO().getPaziente() == null) {
            throw new Exception("Paziente obbligatorio");
        }
    }

    /**
     * A new problem is only added to the patient's list and is not saved on its own; it is written
     * when the flag leads to the patient being saved. An existing problem is saved directly, so
     * with the flag set there are two writes: the row, then the patient. save() passes true.
     */
    private void save(boolean updateDataUltimaModifica) throws Exception {
        if (getMODEL().getPaziente().getProblemi() == null) {
            getMODEL().getPaziente().setProblemi(new ArrayList<ProblemaPaziente>());
        }
        if (!getMODEL().getPaziente().getProblemi().contains(getMODEL())) {
            getMODEL().getPaziente().getProblemi().add(getMODEL());
        } else {
            super.save();
        }
        if (updateDataUltimaModifica) {
            getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
            getPazienteService().save(getMODEL().getPaziente());
        }
    }

    @Override
    protected void save() throws Exception {
        save(true);
    }

    /**
     * Created on the first call and reused afterwards.
     */
    private PazienteService getPazienteService() {
        pazienteService = pazienteService == null ? new PazienteService() : pazienteService;
        return pazienteService;
    }

    /**
     * Created on the first call with the AccertamentoPrescritto class, then reused.
     */
    private ServiceRW<AccertamentoPrescritto> getAccertamentoPrescrittoService() {
        accertamentoPrescrittoService = accertamentoPrescrittoService == null
                ? new ServiceRW<AccertamentoPrescritto>(AccertamentoPrescritto.class)
                : accertamentoPrescrittoService;
        return accertamentoPrescrittoService;
    }

    /**
     * Created on the first call with the ProdottoPrescritto class, then reused.
     */
    private ServiceRW<ProdottoPrescritto> getProdottoPrescrittoService() {
        prodottoPrescrittoService = prodottoPrescrittoService == null
                ? new ServiceRW<ProdottoPrescritto>(ProdottoPrescritto.class)
                : prodottoPrescrittoService;
        return prodottoPrescrittoService;
    }
}
