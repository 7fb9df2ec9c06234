/*
 * Reads NotaAifa records through a NotaAifaService of its own and offers a code lookup that maps
 * any failure to null. A shared static instance serves callers with no record at hand, and the
 * deprecated UpdateManager's validate requires code, title and description.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.NotaAifa;
import com.calrafen.mercurio.service.NotaAifaService;
import com.calrafen.mercurio.to.NotaAifaTO;
import com.calrafen.mercurio.util.UtilitaString;

public class NotaAifaManager extends ManagerRO<NotaAifa, NotaAifaTO> {

    public static final NotaAifaManager staticManager = new NotaAifaManager();

    public NotaAifaManager() {
        super(NotaAifa.class, NotaAifaTO.class);
    }

    public NotaAifaManager(NotaAifa model) {
        super(NotaAifa.class, NotaAifaTO.class, model);
    }

    @Override
    protected void createService() {
        // Each manager gets a new service object here, unlike the managers that reuse the Services
        // registry.
        service = new NotaAifaService();
    }

    @Override
    protected NotaAifaService getService() {
        return (NotaAifaService) service;
    }

    public NotaAifa getByCodice(String ricercaCodice) {
        try {
            // A failing lookup and an unknown code both yield null.
            return getService().loadByCodice(ricercaCodice);
        } catch (Exception e) {
            return null;
        }
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<NotaAifa, NotaAifaTO> {

        public UpdateManager() {
            super(NotaAifa.class, NotaAifaTO.class);
        }

        public UpdateManager(NotaAifa model) {
            super(NotaAifa.class, NotaAifaTO.class, model);
        }

        @Override
        protected void validate() throws Exception {
            // A field counts as missing when UtilitaString.valorizeOrNull returns null for it.
            // Only the first missing field is reported, checked in the order code, title,
            // description.
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio"); //$NON-NLS-1$
            }
            if (UtilitaString.valorizeOrNull(getTO().getTitolo()) == null) {
                throw new Exception("Titolo obbligatorio"); //$NON-NLS-1$
            }
            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria"); //$NON-NLS-1$
            }
        }

    }

}
