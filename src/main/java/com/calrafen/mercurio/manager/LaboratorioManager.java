/*
 * Gives read access to laboratories: a list sorted by description and a lookup by code. A nested
 * deprecated UpdateManager writes through ManagerFiller after requiring a code and a description.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Laboratorio;
import com.calrafen.mercurio.service.LaboratorioService;
import com.calrafen.mercurio.to.LaboratorioTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class LaboratorioManager extends ManagerRO<Laboratorio, LaboratorioTO> {

    public LaboratorioManager() {
        super(Laboratorio.class, LaboratorioTO.class);
    }

    public LaboratorioManager(final Laboratorio laboratorio) {
        super(Laboratorio.class, LaboratorioTO.class, laboratorio);
    }

    @Override
    protected void createService() {
        service = new LaboratorioService();
    }

    @Override
    protected LaboratorioService getService() {
        return (LaboratorioService) service;
    }

    @Override
    public List<Laboratorio> getElenco() {
        return super.getElenco("descrizione ascending");
    }

    /**
     * A failed lookup and an unknown code both return null.
     */
    public Laboratorio getByCodice(final String ricercaCodice) {
        try {
            return getService().loadByCodice(ricercaCodice);
        } catch (final Exception e) {
            return null;
        }
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<Laboratorio, LaboratorioTO> {

        public UpdateManager() {
            super(Laboratorio.class, LaboratorioTO.class);
        }

        public UpdateManager(final Laboratorio laboratorio) {
            super(Laboratorio.class, LaboratorioTO.class, laboratorio);
        }

        @Override
        protected void validate() throws Exception {
            // The code is required here for any TO, not only for a TOWithGuid TO as in
            // ManagerFiller.valida().
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }

            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }

        }
    }

}
