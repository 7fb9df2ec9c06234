/*
 * Gives access to PrincipioAttivo records through PrincipioAttivoService, with lookups by codice
 * and by descrizione that return null when loading fails. A deprecated UpdateManager checks that
 * codice and descrizione are present.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.service.PrincipioAttivoService;
import com.calrafen.mercurio.to.PrincipioAttivoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class PrincipioAttivoManager extends ManagerRO<PrincipioAttivo, PrincipioAttivoTO> {

    /**
     * Rejects a missing codice first, then a missing descrizione, using
     * UtilitaString.valorizeOrNull.
     */
    @Deprecated
    public static class UpdateManager extends ManagerFiller<PrincipioAttivo, PrincipioAttivoTO> {

        public UpdateManager(PrincipioAttivo principioAttivo) {
            super(PrincipioAttivo.class, PrincipioAttivoTO.class, principioAttivo);
        }

        public UpdateManager() {
            super(PrincipioAttivo.class, PrincipioAttivoTO.class);
        }

        @Override
        protected void validate() throws Exception {
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }
            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }
        };

    }

    public PrincipioAttivoManager(PrincipioAttivo principioAttivo) {
        super(PrincipioAttivo.class, PrincipioAttivoTO.class, principioAttivo);
    }

    public PrincipioAttivoManager() {
        super(PrincipioAttivo.class, PrincipioAttivoTO.class);
    }

    @Override
    protected void createService() {
        // Assigns the service field that getService casts back to PrincipioAttivoService.
        service = new PrincipioAttivoService();
    }

    @Override
    protected PrincipioAttivoService getService() {
        return (PrincipioAttivoService) service;
    }

    /**
     * Returns null both when the service raises an exception and whenever the service itself
     * returns null.
     */
    public PrincipioAttivo getByCodice(String codice) {
        try {
            return getService().loadByCodice(codice);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Service exceptions are swallowed and turned into a null result, without logging.
     */
    public List<PrincipioAttivo> getByDescrizione(String descrizione) {
        try {
            return getService().loadByDescrizione(descrizione);
        } catch (Exception e) {
            return null;
        }
    }
}
