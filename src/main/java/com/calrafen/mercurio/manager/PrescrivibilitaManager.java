/*
 * Provides read-only access to Prescrivibilita records through a PrescrivibilitaService created
 * for each manager. There is a lookup by description, which returns a list, and a lookup by code,
 * which returns a single record. Both return null when the service throws. The deprecated nested
 * UpdateManager checks for a code and a description and for non-zero per-prescription counts.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Prescrivibilita;
import com.calrafen.mercurio.service.PrescrivibilitaService;
import com.calrafen.mercurio.to.PrescrivibilitaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class PrescrivibilitaManager extends ManagerRO<Prescrivibilita, PrescrivibilitaTO> {

    public static final String defaultTipoConfezione = "Conf. n.";

    public PrescrivibilitaManager() {
        super(Prescrivibilita.class, PrescrivibilitaTO.class);
    }
    
    public PrescrivibilitaManager(Prescrivibilita prescrivibilita) {
        super(Prescrivibilita.class, PrescrivibilitaTO.class, prescrivibilita);
    }

    @Override
    protected void createService() {
        service = new PrescrivibilitaService();
    }

    @Override
    protected PrescrivibilitaService getService() {
        return (PrescrivibilitaService) service;
    }

    /**
     * Returns whatever list the service finds for the description, or null on an exception.
     */
    public List<Prescrivibilita> getByDescrizione(String ricercaDescrizione) {
        try {
            return getService().loadByDescrizione(ricercaDescrizione);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns a single record for the code, unlike the list returned by the description lookup, or
     * null on an exception.
     */
    public Prescrivibilita getByCodice(String ricercaCodice) {
        try {
            return getService().loadByCodice(ricercaCodice);
        } catch (Exception e) {
            return null;
        }
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<Prescrivibilita, PrescrivibilitaTO> {

        public UpdateManager() {
            super(Prescrivibilita.class, PrescrivibilitaTO.class);
        }
        
        public UpdateManager(Prescrivibilita prescrivibilita) {
            super(Prescrivibilita.class, PrescrivibilitaTO.class, prescrivibilita);
        }

        @Override
        protected void validate() throws Exception {
            // Code and description are checked through valorizeOrNull, so any value it maps to
            // null counts as missing.
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null)
                throw new Exception("Codice obbligatorio");
            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null)
                throw new Exception("Descrizione obbligatoria");
            // Both null and zero are rejected; negative counts pass this check.
            if ((getTO().getPezziPerRicetta() == null) || (getTO().getPezziPerRicetta().intValue() == 0))
                throw new Exception("Pezzi per ricetta obbligatorio");
            if ((getTO().getProdottiPerRicetta() == null) || (getTO().getProdottiPerRicetta().intValue() == 0))
                throw new Exception("Prodotti per ricetta obbligatorio");
        }
    }

}
