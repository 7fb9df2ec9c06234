/*
 * Exposes TipoProblema records through ManagerRO, overriding getElenco to request the "descrizione
 * ascending" ordering from the inherited method. A deprecated nested ManagerFiller edits the same
 * model/TO pair.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoProblema;
import com.calrafen.mercurio.to.TipoProblemaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoProblemaManager extends ManagerRO<TipoProblema, TipoProblemaTO> {

    public TipoProblemaManager() {
        super(TipoProblema.class, TipoProblemaTO.class);
    }

    @Override
    public List<TipoProblema> getElenco() {
        return super.getElenco("descrizione ascending");
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<TipoProblema, TipoProblemaTO> {

        public UpdateManager() {
            super(TipoProblema.class, TipoProblemaTO.class);
        }

        @Override
        protected void validate() throws Exception {
            // The order of the checks decides the message: with codice and descrizione both empty,
            // only "Codice obbligatorio" is thrown.
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }

            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }

        }
    }
}
