/*
 * Exposes TipoStupefacente records through ManagerRO, overriding getElenco to request rows in
 * "descrizione ascending" order from the inherited method. A deprecated nested ManagerFiller edits
 * the same model/TO pair.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoStupefacente;
import com.calrafen.mercurio.to.TipoStupefacenteTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoStupefacenteManager extends ManagerRO<TipoStupefacente, TipoStupefacenteTO> {

    public TipoStupefacenteManager() {
        super(TipoStupefacente.class, TipoStupefacenteTO.class);
    }

    @Override
    public List<TipoStupefacente> getElenco() {
        return super.getElenco("descrizione ascending");
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<TipoStupefacente, TipoStupefacenteTO> {

        public UpdateManager() {
            super(TipoStupefacente.class, TipoStupefacenteTO.class);
        }

        @Override
        protected void validate() throws Exception {
            // The first miss ends validation, so a TO lacking both fields reports only the codice
            // message.
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }

            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }

        }
    }
}
