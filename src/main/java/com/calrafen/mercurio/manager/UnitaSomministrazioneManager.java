/*
 * Serves UnitaSomministrazione records on top of ManagerRO. createService installs an
 * UnitaSomministrazioneService, and getElenco requests "descrizione ascending" ordering. Lookups
 * by codice and by descrizione call that service and return null on any exception. A deprecated
 * nested ManagerFiller requires codice and descrizione using plain string comparisons.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.UnitaSomministrazione;
import com.calrafen.mercurio.service.UnitaSomministrazioneService;
import com.calrafen.mercurio.to.UnitaSomministrazioneTO;

import java.util.List;

public class UnitaSomministrazioneManager extends ManagerRO<UnitaSomministrazione, UnitaSomministrazioneTO> {

    public UnitaSomministrazioneManager() {
        super(UnitaSomministrazione.class, UnitaSomministrazioneTO.class);
    }

    @Override
    protected void createService() {
        service = new UnitaSomministrazioneService();
    }

    @Override
    protected UnitaSomministrazioneService getService() {
        return (UnitaSomministrazioneService) service;
    }

    @Override
    public List<UnitaSomministrazione> getElenco() {
        return super.getElenco("descrizione ascending");
    }

    public UnitaSomministrazione getByCodice(String ricercaCodice) {
        try {
            // Casts the service field directly instead of calling getService. The effect is the
            // same while createService has stored this type. Any exception yields null, and
            // getByDescrizione below does the same.
            return ((UnitaSomministrazioneService) service).loadByCodice(ricercaCodice);
        } catch (Exception e) {
            return null;
        }

    }

    public List<UnitaSomministrazione> getByDescrizione(String ricercaDescrizione) {
        try {
            return ((UnitaSomministrazioneService) service).loadByDescrizione(ricercaDescrizione);
        } catch (Exception e) {
            return null;
        }

    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<UnitaSomministrazione, UnitaSomministrazioneTO> {

        public UpdateManager() {
            super(UnitaSomministrazione.class, UnitaSomministrazioneTO.class);
        }

        @Override
        protected void validate() throws Exception {
            // Only null and the exact empty string are rejected. A codice or descrizione made of
            // spaces passes both checks.
            if (getTO().getCodice() == null || getTO().getCodice().equals("")) {
                throw new Exception("Codice obbligatorio");
            }

            if (getTO().getDescrizione() == null || getTO().getDescrizione().equals("")) {
                throw new Exception("Descrizione obbligatoria");
            }

        }
    }
}
