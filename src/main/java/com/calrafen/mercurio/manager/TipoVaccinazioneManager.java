/*
 * Serves TipoVaccinazione records on top of ManagerRO. createService installs a
 * TipoVaccinazioneService, which the lookups by codice and by descrizione reach through
 * getService. getElenco is left as inherited, with no descrizione ordering added here. A
 * deprecated nested ManagerFiller requires codice and descrizione.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.TipoVaccinazione;
import com.calrafen.mercurio.service.TipoVaccinazioneService;
import com.calrafen.mercurio.to.TipoVaccinazioneTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class TipoVaccinazioneManager extends ManagerRO<TipoVaccinazione, TipoVaccinazioneTO> {

    public TipoVaccinazioneManager() {
        super(TipoVaccinazione.class, TipoVaccinazioneTO.class);
    }

    @Override
    protected void createService() {
        // Sets the inherited service field. The cast in getService holds only while that field
        // carries this type.
        service = new TipoVaccinazioneService();
    }

    @Override
    protected TipoVaccinazioneService getService() {
        return (TipoVaccinazioneService) service;
    }

    public List<TipoVaccinazione> getByDescrizione(String ricercaDescrizione) {
        // Every exception from the service becomes null, both here and in getByCodice, so callers
        // cannot tell a failed load from a null the service itself returned.
        try {
            return getService().loadByDescrizione(ricercaDescrizione);
        } catch (Exception e) {
            return null;
        }
    }

    public TipoVaccinazione getByCodice(String ricercaCodice) {
        try {
            return getService().loadByCodice(ricercaCodice);
        } catch (Exception e) {
            return null;
        }
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<TipoVaccinazione, TipoVaccinazioneTO> {

        public UpdateManager() {
            super(TipoVaccinazione.class, TipoVaccinazioneTO.class);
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
