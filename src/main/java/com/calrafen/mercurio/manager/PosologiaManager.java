/*
 * Manages read and write persistence of Posologia records on top of ManagerRW. Before a save it
 * checks that a description is present, and on the first save it draws a new id from the service.
 * Lookups go to the shared PosologiaService by code, description or alias, and can be narrowed by
 * a list of UnitaSomministrazione; each returns null if the service throws. importaPosologia
 * brings in an outside record only if it is not blocked and no record with the same description
 * and unit exists, then runs it through a fresh manager's valida and salva.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Posologia;
import com.calrafen.mercurio.model.UnitaSomministrazione;
import com.calrafen.mercurio.service.PosologiaService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.PosologiaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class PosologiaManager extends ManagerRW<Posologia, PosologiaTO> {

    /**
     * Shared instance built with the no-arg constructor, so it wraps no particular record.
     */
    public static final PosologiaManager staticManager = new PosologiaManager();

    public PosologiaManager() {
        super(Posologia.class, PosologiaTO.class);
    }

    public PosologiaManager(Posologia posologia) {
        super(Posologia.class, PosologiaTO.class, posologia);
    }

    @Override
    protected void validate() throws Exception {
        // The test goes through valorizeOrNull, so any description that it maps to null is
        // rejected, not only a null reference.
        if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null)
            throw new Exception("Descrizione obbligatoria");
    }

    @Override
    protected void createService() {
        // Uses the shared Services.posologiaService rather than creating a new service per
        // manager.
        service = Services.posologiaService;
    }

    @Override
    protected PosologiaService getService() {
        return (PosologiaService) service;
    }

    @Override
    protected void save() throws Exception {
        // A null id marks a record not yet stored. The id from newId is written to both the TO and
        // the model so they match before super.save persists.
        if (getMODEL().getId() == null) {
            Integer id = getService().newId();
            getTO().setId(id);
            getMODEL().setId(id);
        }
        super.save();
    }

    public List<Posologia> getByCodice(String ricercaCodice) {
        try {
            // Any service exception is swallowed and turned into null, so callers must check for
            // null instead of catching; the other lookups follow the same rule.
            return getService().loadByCodice(ricercaCodice);
        } catch (Exception e) {
            return null;
        }
    }

    public List<Posologia> getByCodice(String ricercaCodice, List<UnitaSomministrazione> unitaSomministrazione) {
        try {
            return getService().loadByCodice(ricercaCodice, unitaSomministrazione);
        } catch (Exception e) {
            return null;
        }
    }

    public List<Posologia> getByDescrizione(String ricercaDescrizione) {
        try {
            return getService().loadByDescrizione(ricercaDescrizione);
        } catch (Exception e) {
            return null;
        }
    }

    public List<Posologia> getByDescrizione(String ricercaDescrizione,
            List<UnitaSomministrazione> unitaSomministrazione) {
        try {
            return getService().loadByDescrizione(ricercaDescrizione, unitaSomministrazione);
        } catch (Exception e) {
            return null;
        }
    }

    public List<Posologia> getByAlias(String ricercaAlias, boolean iniziaPer) {
        try {
            // iniziaPer is handed to the service unchanged.
            return getService().loadByAlias(ricercaAlias, iniziaPer);
        } catch (Exception e) {
            return null;
        }
    }

    public List<Posologia> getByAlias(String ricercaAlias, List<UnitaSomministrazione> unitaSomministrazione,
            boolean iniziaPer) {
        try {
            return getService().loadByAlias(ricercaAlias, unitaSomministrazione, iniziaPer);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean importaPosologia(Posologia posologia) {
        try {
            // Blocked records are skipped with false, the same result as a duplicate, so the
            // caller cannot tell the two cases apart.
            if (posologia.isBloccata())
                return false;
            Posologia oldPosologia = getService().loadByDescrizioneUnitaSomministrazione(posologia.getDescrizione(),
                posologia.getUnitaSomministrazione());
            if (oldPosologia != null)
                return false;
            // Clearing the id makes the new manager's save() draw a fresh id from newId, so the
            // imported record never keeps the id it arrived with.
            posologia.setId(null);
            // A separate manager wraps the incoming record, so this instance's own TO and model
            // are left untouched.
            PosologiaManager posologiaManager = new PosologiaManager(posologia);
            posologiaManager.valida();
            posologiaManager.salva();
            return true;
        } catch (Exception e) {
            // Unlike the lookup methods, a failure here is logged before false is returned.
            getLogger().error("importaPosologia(Posologia)", e);
            return false;
        }

    }
}
