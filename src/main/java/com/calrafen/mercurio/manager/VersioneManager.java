/*
 * Gives read-only access to Versione records, plus a static check of a version number through
 * VersioneService. The nested UpdateManager is deprecated and built on ManagerFiller. Its validate
 * requires seven TO fields: three text fields, two dates and two numbers.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Versione;
import com.calrafen.mercurio.service.VersioneService;
import com.calrafen.mercurio.to.VersioneTO;
import com.calrafen.mercurio.util.UtilitaString;

public class VersioneManager extends ManagerRO<Versione, VersioneTO> {

    public VersioneManager() {
        super(Versione.class, VersioneTO.class);
    }

    /**
     * Delegates straight to the static VersioneService.isUpdated, and any exception it throws
     * reaches the caller.
     */
    public static boolean aggiornata(int numeroVersione) throws Exception {
        return VersioneService.isUpdated(numeroVersione);
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<Versione, VersioneTO> {

        public UpdateManager() {
            super(Versione.class, VersioneTO.class);
        }

        @Override
        protected void validate() throws Exception {
            // Text fields go through UtilitaString.valorizeOrNull, so any value it maps to null
            // counts as missing, not only a null reference. The else-if chain reports only the
            // first gap. For example, if the description and the date are both absent, only the
            // description message is thrown.
            if (UtilitaString.valorizeOrNull(getTO().getCodiceDatabase()) == null) {
                throw new Exception("Codice database obbligatorio");
            } else if (UtilitaString.valorizeOrNull(getTO().getDescrizioneVersione()) == null) {
                throw new Exception("Descrizione versione obbligatoria");
            } else if (UtilitaString.valorizeOrNull(getTO().getDescrizioneVersioneDatabase()) == null) {
                throw new Exception("Descrizione versione database obbligatoria");
            } else if (getTO().getDataVersione() == null) {
                throw new Exception("Data versione obbligatoria");
            } else if (getTO().getDataVersioneDatabase() == null) {
                throw new Exception("Data versione database obbligatoria");
            } else if (getTO().getNumeroVersione() == null) {
                throw new Exception("Numero versione obbligatorio");
            } else if (getTO().getNumeroVersioneDatabase() == null) {
                throw new Exception("Numero versione database obbligatorio");
            }
        }
    }
}
