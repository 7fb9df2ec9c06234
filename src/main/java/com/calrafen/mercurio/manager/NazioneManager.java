/*
 * Gives read access to Nazione records through the inherited ManagerRO methods, adds a lookup by
 * code and a default listing ordered by cittadinanza, and keeps a deprecated ManagerFiller-based
 * UpdateManager whose validate rejects a record lacking code or description.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Nazione;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.NazioneTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class NazioneManager extends ManagerRO<Nazione, NazioneTO> {

    public NazioneManager() {
        super(Nazione.class, NazioneTO.class);
    }

    public NazioneManager(Nazione model) {
        super(Nazione.class, NazioneTO.class, model);
    }

    @Override
    public List<Nazione> getElenco() {
        return getElenco("cittadinanza ascending");
    }

    public Nazione getByCodice(String codice) {
        // Any exception from the service is swallowed, so null means either no match or a failed
        // lookup.
        try {
            return Services.nazioneService.loadByCodice(codice);
        } catch (Exception e) {
            return null;
        }
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<Nazione, NazioneTO> {

        public UpdateManager() {
            super(Nazione.class, NazioneTO.class);
        }

        public UpdateManager(Nazione model) {
            super(Nazione.class, NazioneTO.class, model);
        }

        @Override
        protected void validate() throws Exception {
            // Checks run in order, so a record missing both fields reports only the missing code.
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio"); //$NON-NLS-1$
            }
            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria"); //$NON-NLS-1$
            }
        }

    }

}
