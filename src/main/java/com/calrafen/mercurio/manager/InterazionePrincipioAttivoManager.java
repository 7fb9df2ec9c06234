/*
 * Gives read access to the interaction records between active ingredients, including a lookup by a
 * pair of ingredients. A nested deprecated UpdateManager adds writes through ManagerFiller and
 * requires a description and both ingredients before the caller saves.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.InterazionePrincipioAttivo;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.service.InterazionePrincipioAttivoService;
import com.calrafen.mercurio.to.InterazionePrincipioAttivoTO;
import com.calrafen.mercurio.util.UtilitaString;

public class InterazionePrincipioAttivoManager extends ManagerRO<InterazionePrincipioAttivo, InterazionePrincipioAttivoTO> {

    public InterazionePrincipioAttivoManager() {
        super(InterazionePrincipioAttivo.class, InterazionePrincipioAttivoTO.class);
    }

    public InterazionePrincipioAttivoManager(final InterazionePrincipioAttivo accertamento) {
        super(InterazionePrincipioAttivo.class, InterazionePrincipioAttivoTO.class, accertamento);
    }

    @Override
    protected void createService() {
        service = new InterazionePrincipioAttivoService();
    }

    @Override
    protected InterazionePrincipioAttivoService getService() {
        return (InterazionePrincipioAttivoService) service;
    }

    /**
     * The two ingredients reach the service in the order given. Any exception from the lookup is
     * returned as null.
     */
    public InterazionePrincipioAttivo get(final PrincipioAttivo principioAttivo1, final PrincipioAttivo principioAttivo2) {
        try {
            return getService().load(principioAttivo1, principioAttivo2);
        } catch (final Exception e) {
            return null;
        }
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<InterazionePrincipioAttivo, InterazionePrincipioAttivoTO> {

        public UpdateManager() {
            super(InterazionePrincipioAttivo.class, InterazionePrincipioAttivoTO.class);
        }

        public UpdateManager(final InterazionePrincipioAttivo accertamento) {
            super(InterazionePrincipioAttivo.class, InterazionePrincipioAttivoTO.class, accertamento);
        }

        @Override
        protected void validate() throws Exception {
            // valida() runs this check after the codice check it makes for a TOWithGuid TO, and
            // salva() does not run it.
            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }

            if (getTO().getPrincipio1() == null) {
                throw new Exception("Primo principio attivo obbligatorio");
            }

            if (getTO().getPrincipio2() == null) {
                throw new Exception("Secondo principio attivo obbligatorio");
            }
        }
    }

}
