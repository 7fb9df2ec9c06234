/*
 * Gives access to PrioritaAccertamento records, listing them sorted by descrizione ascending. A
 * deprecated UpdateManager checks that codice and descrizione are present before saving.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.PrioritaAccertamento;
import com.calrafen.mercurio.to.PrioritaAccertamentoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class PrioritaAccertamentoManager extends ManagerRO<PrioritaAccertamento, PrioritaAccertamentoTO> {

    /**
     * Validation requires codice and descrizione. A value counts as missing when
     * UtilitaString.valorizeOrNull returns null, and the first missing value raises the exception.
     */
    @Deprecated
    public static class UpdateManager extends ManagerFiller<PrioritaAccertamento, PrioritaAccertamentoTO> {

        public UpdateManager(PrioritaAccertamento modalitaPagamento) {
            super(PrioritaAccertamento.class, PrioritaAccertamentoTO.class, modalitaPagamento);
        }

        public UpdateManager() {
            super(PrioritaAccertamento.class, PrioritaAccertamentoTO.class);
        }

        @Override
        protected void validate() throws Exception {
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }
            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }
        };

    }

    public PrioritaAccertamentoManager() {
        super(PrioritaAccertamento.class, PrioritaAccertamentoTO.class);
    }

    public PrioritaAccertamentoManager(PrioritaAccertamento accertamentoStrutturaErogante) {
        super(PrioritaAccertamento.class, PrioritaAccertamentoTO.class, accertamentoStrutturaErogante);
    }

    /**
     * Passes the sort clause to the inherited getElenco, so callers always receive the list
     * ordered by descrizione.
     */
    @Override
    public List<PrioritaAccertamento> getElenco() {
        return super.getElenco("descrizione ascending");
    }

}
