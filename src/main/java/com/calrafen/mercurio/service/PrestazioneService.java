/*
 * Loads Prestazione records, either active ones or those matched by description, and summarises a
 * period of erogations. sintesiPeriodo delegates the selection to
 * Services.prestazioneErogataService and counts how many erogations fall under each Prestazione.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.model.PrestazioneErogata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jdo.Query;

public class PrestazioneService extends ServiceWithCodiceRW<Prestazione> {
    
    public PrestazioneService() {
        super(Prestazione.class);
    }
    
    /**
     * Only records whose boolean attivo field is true, with the highest ordinamento first.
     */
    public List<Prestazione> loadAllActive() throws Exception {
        ArrayList<Prestazione> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(getExtent());
            query.setFilter("attivo");
            query.setOrdering("ordinamento descending, descrizione ascending");
            Collection<Prestazione> c = (Collection<Prestazione>) query.execute();
            l = new ArrayList<Prestazione>(c);
        } catch (Exception e) {
            getLogger().error("loadAllActive()", e);
            throw e;
        }
        return l;
    }
    
    /**
     * Case-sensitive substring match on descrizione, limited to active records; descrizione must
     * not be null.
     */
    public List<Prestazione> loadByDescrizione(String descrizione) throws Exception {
        ArrayList<Prestazione> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Prestazione.class);
            query.declareImports("import java.lang.String");
            query.declareParameters("String desc");
            query.setFilter("descrizione.indexOf(desc) >= 0 && attivo");
            query.setOrdering("ordinamento descending, descrizione ascending");
            Collection<Prestazione> c = (Collection<Prestazione>) query.execute(descrizione.trim());
            l = new ArrayList<Prestazione>(c);
        } catch (Exception e) {
            getLogger().error("loadByDescrizione(String)", e);
            throw e;
        }
        return l;
    }
    
    /**
     * Arguments go straight to loadByMedicoDaDataAData with no ordering, so the same null rules
     * apply there. A Prestazione with no erogations in the period is absent from the map.
     */
    public Map<Prestazione, Integer> sintesiPeriodo(AnagraficaMedico medico,
                                                    Date daData,
                                                    Date aData,
                                                    List<Prestazione> prestazioni,
                                                    boolean isMiePrestazioni) throws Exception {
        Map<Prestazione, Integer> result = new HashMap<Prestazione, Integer>();
        for (PrestazioneErogata prestazioneErogata : Services.prestazioneErogataService.loadByMedicoDaDataAData(medico, daData,
                aData,
                prestazioni,
                null,
                isMiePrestazioni)) {
            Prestazione prestazione = prestazioneErogata.getPrestazione();
            Integer quantita;
            if (result.containsKey(prestazione)) {
                // Example: erogations A, B, A, A give {A=3, B=1}. Keys are grouped according to
                // Prestazione's equals and hashCode.
                quantita = result.get(prestazione) + 1;
            } else {
                quantita = 1;
            }
            result.put(prestazione, quantita);
        }
        return result;
    }
    
}
