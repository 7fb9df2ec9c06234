/*
 * Read-only lookup manager for pharmaceutical forms, with searches by description and by code that
 * return null instead of throwing when the service fails. The nested UpdateManager fills the same
 * entity through ManagerFiller and requires both a code and a description.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.FormaFarmaceutica;
import com.calrafen.mercurio.service.FormaFarmaceuticaService;
import com.calrafen.mercurio.to.FormaFarmaceuticaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class FormaFarmaceuticaManager extends ManagerRO<FormaFarmaceutica, FormaFarmaceuticaTO> {

    public FormaFarmaceuticaManager() {
        super(FormaFarmaceutica.class, FormaFarmaceuticaTO.class);
    }

    public FormaFarmaceuticaManager(final FormaFarmaceutica formaFarmaceutica) {
        super(FormaFarmaceutica.class, FormaFarmaceuticaTO.class, formaFarmaceutica);
    }

    @Override
    protected void createService() {
        // Each manager creates its own service instance instead of taking one from Services.
        this.service = new FormaFarmaceuticaService();
    }

    @Override
    protected FormaFarmaceuticaService getService() {
        return (FormaFarmaceuticaService) this.service;
    }

    /**
     * Any exception from the service is swallowed and returned as null, so a null result can also
     * mean the lookup failed.
     */
    public List<FormaFarmaceutica> getByDescrizione(final String ricercaDescrizione) {
        try {
            return getService().loadByDescrizione(ricercaDescrizione);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Code lookup with the same rule: a failure becomes null.
     */
    public FormaFarmaceutica getByCodice(final String ricercaCodice) {
        try {
            return getService().loadByCodice(ricercaCodice);
        } catch (final Exception e) {
            return null;
        }
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<FormaFarmaceutica, FormaFarmaceuticaTO> {

        public UpdateManager() {
            super(FormaFarmaceutica.class, FormaFarmaceuticaTO.class);
        }

        public UpdateManager(final FormaFarmaceutica formaFarmaceutica) {
            super(FormaFarmaceutica.class, FormaFarmaceuticaTO.class, formaFarmaceutica);
        }

        @Override
        protected void validate() throws Exception {
            // The code is checked before the description, so only the first missing field is
            // reported. Text that valorizeOrNull turns into null counts as missing.
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio"); //$NON-NLS-1$
            }
            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria"); //$NON-NLS-1$
            }
        }
    }
}
