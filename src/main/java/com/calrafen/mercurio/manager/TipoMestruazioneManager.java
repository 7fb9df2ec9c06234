/*
 * Exposes TipoMestruazione records through ManagerRO, whose getElenco is overridden to ask the
 * inherited version for rows ordered by "descrizione ascending". A deprecated nested ManagerFiller
 * edits the same model/TO pair.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoMestruazione;
import com.calrafen.mercurio.to.TipoMestruazioneTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoMestruazioneManager extends ManagerRO<TipoMestruazione, TipoMestruazioneTO> {

    public TipoMestruazioneManager() {
        super(TipoMestruazione.class, TipoMestruazioneTO.class);
    }

    @Override
    public List<TipoMestruazione> getElenco() {
        return super.getElenco("descrizione ascending");
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<TipoMestruazione, TipoMestruazioneTO> {

        public UpdateManager() {
            super(TipoMestruazione.class, TipoMestruazioneTO.class);
        }

        @Override
        protected void validate() throws Exception {
            // Only the first failing check is reported: when codice and descrizione are both
            // empty, the exception says "Codice obbligatorio".
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }

            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }

        }
    }
}
