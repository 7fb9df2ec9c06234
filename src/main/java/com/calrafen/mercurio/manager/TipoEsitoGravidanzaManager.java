/*
 * Serves TipoEsitoGravidanza records on top of ManagerRO. createService puts a
 * TipoEsitoGravidanzaService in the inherited service field, so the lookups by codice and by
 * descrizione can reach it. getElenco lists records ordered by descrizione. A deprecated nested
 * ManagerFiller edits the same model/TO pair and rejects a TO that lacks codice or descrizione.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoEsitoGravidanza;
import com.calrafen.mercurio.service.TipoEsitoGravidanzaService;
import com.calrafen.mercurio.to.TipoEsitoGravidanzaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoEsitoGravidanzaManager extends ManagerRO<TipoEsitoGravidanza, TipoEsitoGravidanzaTO> {

    public TipoEsitoGravidanzaManager() {
        super(TipoEsitoGravidanza.class, TipoEsitoGravidanzaTO.class);
    }

    public TipoEsitoGravidanzaManager(TipoEsitoGravidanza esitoGravidanza) {
        super(TipoEsitoGravidanza.class, TipoEsitoGravidanzaTO.class, esitoGravidanza);
    }

    @Override
    protected void createService() {
        // Fills the inherited service field. The cast in getService succeeds only while this is
        // the type that field holds.
        service = new TipoEsitoGravidanzaService();
    }

    @Override
    protected TipoEsitoGravidanzaService getService() {
        return (TipoEsitoGravidanzaService) service;
    }

    @Override
    public List<TipoEsitoGravidanza> getElenco() {
        return super.getElenco("descrizione ascending");
    }

    public List<TipoEsitoGravidanza> getByDescrizione(String ricercaDescrizione) {
        // Any exception from the service is swallowed here and in getByCodice, so a null result
        // may mean the load threw rather than that nothing matched.
        try {
            return getService().loadByDescrizione(ricercaDescrizione);
        } catch (Exception e) {
            return null;
        }
    }

    public TipoEsitoGravidanza getByCodice(String ricercaCodice) {
        try {
            return getService().loadByCodice(ricercaCodice);
        } catch (Exception e) {
            return null;
        }
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<TipoEsitoGravidanza, TipoEsitoGravidanzaTO> {

        public UpdateManager() {
            super(TipoEsitoGravidanza.class, TipoEsitoGravidanzaTO.class);
        }

        public UpdateManager(TipoEsitoGravidanza esitoGravidanza) {
            super(TipoEsitoGravidanza.class, TipoEsitoGravidanzaTO.class, esitoGravidanza);
        }

        @Override
        protected void validate() throws Exception {
            // Codice is checked before descrizione, so a TO missing both reports only "Codice
            // obbligatorio".
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }

            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }

        }
    }
}
