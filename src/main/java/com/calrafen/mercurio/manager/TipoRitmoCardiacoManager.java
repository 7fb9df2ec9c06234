/*
 * Exposes TipoRitmoCardiaco records through ManagerRO, whose getElenco is overridden to pass
 * "descrizione ascending" to the inherited version. A deprecated nested ManagerFiller edits the
 * same model/TO pair and requires codice and descrizione.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoRitmoCardiaco;
import com.calrafen.mercurio.to.TipoRitmoCardiacoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoRitmoCardiacoManager extends ManagerRO<TipoRitmoCardiaco, TipoRitmoCardiacoTO> {

    public TipoRitmoCardiacoManager() {
        super(TipoRitmoCardiaco.class, TipoRitmoCardiacoTO.class);
    }

    @Override
    public List<TipoRitmoCardiaco> getElenco() {
        return super.getElenco("descrizione ascending");
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<TipoRitmoCardiaco, TipoRitmoCardiacoTO> {

        public UpdateManager() {
            super(TipoRitmoCardiaco.class, TipoRitmoCardiacoTO.class);
        }

        @Override
        protected void validate() throws Exception {
            // The first failing check throws, so a TO missing both fields reports "Codice
            // obbligatorio" only.
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }

            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }

        }
    }
}
