/*
 * Lists professions ordered by description. A deprecated nested filler requires a profession to
 * have both a code and a description before it is written.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Professione;
import com.calrafen.mercurio.to.ProfessioneTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class ProfessioneManager extends ManagerRO<Professione, ProfessioneTO> {
    public ProfessioneManager() {
        super(Professione.class, ProfessioneTO.class);
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<Professione, ProfessioneTO> {

        public UpdateManager() {
            super(Professione.class, ProfessioneTO.class);
        }

        @Override
        protected void validate() throws Exception {
            if (UtilitaString.valorizeOrNull(this.getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }
            if (UtilitaString.valorizeOrNull(this.getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }
        }
    }

    @Override
    public List<Professione> getElenco() {
        // Replaces the base class's unordered listing with one sorted by ascending description.
        return super.getElenco("descrizione ascending");
    }
}
