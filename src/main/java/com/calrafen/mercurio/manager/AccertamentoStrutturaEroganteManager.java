/*
 * Gives read-only access to the links between a test and its delivering structures, plus a lookup
 * by alias. The deprecated UpdateManager adds writing: it requires both ends of the link and, on
 * delete, detaches the link from its test and saves the test before removing the link.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoStrutturaErogante;
import com.calrafen.mercurio.service.AccertamentoStrutturaEroganteService;
import com.calrafen.mercurio.service.ServiceFiller;
import com.calrafen.mercurio.to.AccertamentoStrutturaEroganteTO;

public class AccertamentoStrutturaEroganteManager
        extends ManagerRO<AccertamentoStrutturaErogante, AccertamentoStrutturaEroganteTO> {

    /**
     * Shared instance with no test set; the cast selects the Accertamento constructor over the
     * other one-argument constructor.
     */
    final public static AccertamentoStrutturaEroganteManager staticManager = new AccertamentoStrutturaEroganteManager((Accertamento) null);

    public AccertamentoStrutturaEroganteManager(Accertamento accertamento) {
        super(AccertamentoStrutturaErogante.class, AccertamentoStrutturaEroganteTO.class);
        getTO().setAccertamento(accertamento);
    }

    public AccertamentoStrutturaEroganteManager(AccertamentoStrutturaErogante accertamentoStrutturaErogante) {
        super(AccertamentoStrutturaErogante.class, AccertamentoStrutturaEroganteTO.class, accertamentoStrutturaErogante);
    }

    @Override
    protected void createService() {
        service = new AccertamentoStrutturaEroganteService();
    }

    @Override
    protected AccertamentoStrutturaEroganteService getService() {
        return (AccertamentoStrutturaEroganteService) service;
    }

    /**
     * Any exception from the service is caught and null returned, so null means either no match or
     * a failed lookup.
     */
    public AccertamentoStrutturaErogante getByAlias(String ricercaAlias) {
        try {
            return getService().loadByAlias(ricercaAlias);
        } catch (Exception e) {
            return null;
        }
    }

    @Deprecated
    public static class UpdateManager
            extends ManagerFiller<AccertamentoStrutturaErogante, AccertamentoStrutturaEroganteTO> {

        public UpdateManager(Accertamento accertamento) {
            super(AccertamentoStrutturaErogante.class, AccertamentoStrutturaEroganteTO.class);
            getTO().setAccertamento(accertamento);
        }

        public UpdateManager(AccertamentoStrutturaErogante accertamentoStrutturaErogante) {
            super(AccertamentoStrutturaErogante.class, AccertamentoStrutturaEroganteTO.class, accertamentoStrutturaErogante);
        }

        /**
         * Requires both ends of the link, test first and then structure, and throws on the first
         * one missing.
         */
        @Override
        protected void validate() throws Exception {
            if (getTO().getAccertamento() == null)
                    throw new Exception("Accertamento obbligatorio");
            if (getTO().getStrutturaErogante() == null)
                    throw new Exception("Struttura erogante obbligatoria");
        }

        @Override
        protected void delete() throws Exception {
            // The row is removed from its accertamento's list and the accertamento saved before
            // super.delete(), so the accertamento no longer lists it.
            // The accertamento is read first: removing the row from its list clears its accertamento.
            final Accertamento accertamento = getMODEL().getAccertamento();
            accertamento.getStruttureEroganti().remove(getMODEL());
            new ServiceFiller<Accertamento>(Accertamento.class).save(accertamento);
            super.delete();
        }
    }

}
