/*
 * Exposes TipoGravidanza records through ManagerRO, with getElenco overridden to pass the ordering
 * clause "descrizione ascending" to the inherited method. A deprecated nested ManagerFiller edits
 * the same model/TO pair.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoGravidanza;
import com.calrafen.mercurio.to.TipoGravidanzaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoGravidanzaManager extends ManagerRO<TipoGravidanza, TipoGravidanzaTO> {

    public TipoGravidanzaManager() {
        super(TipoGravidanza.class, TipoGravidanzaTO.class);
    }

    @Override
    public List<TipoGravidanza> getElenco() {
        return super.getElenco("descrizione ascending");
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<TipoGravidanza, TipoGravidanzaTO> {

        public UpdateManager() {
            super(TipoGravidanza.class, TipoGravidanzaTO.class);
        }

        @Override
        protected void validate() throws Exception {
            // The checks stop at the first failure: a TO with neither codice nor descrizione
            // reports only "Codice obbligatorio".
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }

            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }

        }
    }
}
