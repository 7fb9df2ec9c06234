/*
 * Exposes TipoRitmoSonnoVeglia records through ManagerRO, listing them with the ordering clause
 * "descrizione ascending". It also declares a deprecated ManagerFiller for the same model/TO pair
 * that checks codice before descrizione.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoRitmoSonnoVeglia;
import com.calrafen.mercurio.to.TipoRitmoSonnoVegliaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoRitmoSonnoVegliaManager extends ManagerRO<TipoRitmoSonnoVeglia, TipoRitmoSonnoVegliaTO> {

    public TipoRitmoSonnoVegliaManager() {
        super(TipoRitmoSonnoVeglia.class, TipoRitmoSonnoVegliaTO.class);
    }

    @Override
    public List<TipoRitmoSonnoVeglia> getElenco() {
        return super.getElenco("descrizione ascending");
    }

    @Deprecated
    public class UpdateManager extends ManagerFiller<TipoRitmoSonnoVeglia, TipoRitmoSonnoVegliaTO> {

        public UpdateManager() {
            super(TipoRitmoSonnoVeglia.class, TipoRitmoSonnoVegliaTO.class);
        }

        @Override
        protected void validate() throws Exception {
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }

            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }

        }
    }
}
