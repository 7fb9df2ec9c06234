/*
 * Gives access to ProblemaAccertamento records, which link an accertamento to a problema. A
 * deprecated UpdateManager requires both references to be set.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.ProblemaAccertamento;
import com.calrafen.mercurio.to.ProblemaAccertamentoTO;

public class ProblemaAccertamentoManager extends ManagerRO<ProblemaAccertamento, ProblemaAccertamentoTO> {

    @Deprecated
    public static class UpdateManager extends ManagerFiller<ProblemaAccertamento, ProblemaAccertamentoTO> {

        public UpdateManager() {
            super(ProblemaAccertamento.class, ProblemaAccertamentoTO.class);
        }

        public UpdateManager(ProblemaAccertamento accertamentoStrutturaErogante) {
            super(ProblemaAccertamento.class, ProblemaAccertamentoTO.class, accertamentoStrutturaErogante);
        }

        /**
         * Checks accertamento before problema, so when both are null the message names
         * accertamento. These are null checks on references, not text checks.
         */
        @Override
        protected void validate() throws Exception {
            if (getTO().getAccertamento() == null) {
                throw new Exception("Accertamento obbligatorio");
            }
            if (getTO().getProblema() == null) {
                throw new Exception("Problema obbligatorio");
            }
        };

    }

    public ProblemaAccertamentoManager() {
        super(ProblemaAccertamento.class, ProblemaAccertamentoTO.class);
    }

    public ProblemaAccertamentoManager(ProblemaAccertamento accertamentoStrutturaErogante) {
        super(ProblemaAccertamento.class, ProblemaAccertamentoTO.class, accertamentoStrutturaErogante);
    }

}
