/*
 * Exposes TipoMenopausa records through ManagerRO, overriding getElenco so the list is requested
 * with the ordering clause "descrizione ascending". A deprecated nested ManagerFiller edits the
 * same pair of model and TO classes.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoMenopausa;
import com.calrafen.mercurio.to.TipoMenopausaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoMenopausaManager extends ManagerRO<TipoMenopausa, TipoMenopausaTO> {

    public TipoMenopausaManager() {
        super(TipoMenopausa.class, TipoMenopausaTO.class);
    }

    @Override
    public List<TipoMenopausa> getElenco() {
        return super.getElenco("descrizione ascending");
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<TipoMenopausa, TipoMenopausaTO> {

        public UpdateManager() {
            super(TipoMenopausa.class, TipoMenopausaTO.class);
        }

        @Override
        protected void validate() throws Exception {
            // Codice is tested first and throws at once, so a TO lacking both fields reports only
            // "Codice obbligatorio".
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }

            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }

        }
    }
}
