/*
 * Exposes TipoParto records through ManagerRO, listing them via the inherited getElenco with
 * "descrizione ascending" as the ordering clause. A deprecated nested ManagerFiller edits the same
 * model/TO pair.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoParto;
import com.calrafen.mercurio.to.TipoPartoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoPartoManager extends ManagerRO<TipoParto, TipoPartoTO> {

    public TipoPartoManager() {
        super(TipoParto.class, TipoPartoTO.class);
    }

    @Override
    public List<TipoParto> getElenco() {
        return super.getElenco("descrizione ascending");
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<TipoParto, TipoPartoTO> {

        public UpdateManager() {
            super(TipoParto.class, TipoPartoTO.class);
        }

        @Override
        protected void validate() throws Exception {
            // The checks throw on the first miss, so a TO lacking both codice and descrizione
            // names only codice.
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }

            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }

        }
    }
}
