/*
 * Exposes TipoStatoCivile records through ManagerRO, with getElenco overridden to hand
 * "descrizione ascending" to the inherited method. A deprecated nested ManagerFiller edits the
 * same model/TO pair.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoStatoCivile;
import com.calrafen.mercurio.to.TipoStatoCivileTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoStatoCivileManager extends ManagerRO<TipoStatoCivile, TipoStatoCivileTO> {

    public TipoStatoCivileManager() {
        super(TipoStatoCivile.class, TipoStatoCivileTO.class);
    }

    @Override
    public List<TipoStatoCivile> getElenco() {
        return super.getElenco("descrizione ascending");
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<TipoStatoCivile, TipoStatoCivileTO> {

        public UpdateManager() {
            super(TipoStatoCivile.class, TipoStatoCivileTO.class);
        }

        @Override
        protected void validate() throws Exception {
            // The checks throw in order, so when codice and descrizione are both empty the message
            // is "Codice obbligatorio".
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }

            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }
        }
    }
}
