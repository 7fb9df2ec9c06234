/*
 * Read-only manager for blood groups whose list comes back sorted by description, plus a nested
 * UpdateManager that fills entries through ManagerFiller.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.GruppoSanguigno;
import com.calrafen.mercurio.to.GruppoSanguignoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class GruppoSanguignoManager extends ManagerRO<GruppoSanguigno, GruppoSanguignoTO> {

    public GruppoSanguignoManager() {
        super(GruppoSanguigno.class, GruppoSanguignoTO.class);
    }

    public GruppoSanguignoManager(final GruppoSanguigno gruppoSanguigno) {
        super(GruppoSanguigno.class, GruppoSanguignoTO.class, gruppoSanguigno);
    }

    @Override
    public List<GruppoSanguigno> getElenco() {
        // Passes the ordering string to the inherited getElenco, so callers of the no-argument
        // version get entries in ascending description order.
        return super.getElenco("descrizione ascending"); //$NON-NLS-1$
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<GruppoSanguigno, GruppoSanguignoTO> {

        public UpdateManager() {
            super(GruppoSanguigno.class, GruppoSanguignoTO.class);
        }

        public UpdateManager(final GruppoSanguigno gruppoSanguigno) {
            super(GruppoSanguigno.class, GruppoSanguignoTO.class, gruppoSanguigno);
        }

        @Override
        protected void validate() throws Exception {
            // A code and then a description must be present; the first missing one aborts with its
            // own message.
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio"); //$NON-NLS-1$
            }
            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria"); //$NON-NLS-1$
            }
        }
    }
}
