/*
 * Exposes TipoMangiatore records through ManagerRO, listing them by handing "descrizione
 * ascending" to the inherited getElenco. A deprecated nested ManagerFiller works on the same
 * model/TO pair and refuses to proceed without codice and descrizione.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoMangiatore;
import com.calrafen.mercurio.to.TipoMangiatoreTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoMangiatoreManager extends ManagerRO<TipoMangiatore, TipoMangiatoreTO> {

    public TipoMangiatoreManager() {
        super(TipoMangiatore.class, TipoMangiatoreTO.class);
    }

    @Override
    public List<TipoMangiatore> getElenco() {
        return super.getElenco("descrizione ascending");
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<TipoMangiatore, TipoMangiatoreTO> {

        public UpdateManager() {
            super(TipoMangiatore.class, TipoMangiatoreTO.class);
        }

        @Override
        protected void validate() throws Exception {
            // The checks run in order and throw on the first miss, so an empty codice hides a
            // missing descrizione.
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }

            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }

        }
    }
}
