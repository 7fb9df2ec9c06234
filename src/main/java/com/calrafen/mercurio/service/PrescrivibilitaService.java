/*
 * Provides a case-sensitive substring lookup by descrizione for Prescrivibilita, on top of the
 * inherited coded-entity service.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Prescrivibilita;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class PrescrivibilitaService extends ServiceWithCodiceRO<Prescrivibilita> {
    
    public PrescrivibilitaService() {
        super(Prescrivibilita.class);
    }
    
    /**
     * Matches any record whose descrizione contains the trimmed text, ordered alphabetically;
     * descrizione must not be null.
     */
    public List<Prescrivibilita> loadByDescrizione(String descrizione) throws Exception {
        ArrayList<Prescrivibilita> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Prescrivibilita.class);
            query.declareImports("import java.lang.String");
            query.declareParameters("String desc");
            query.setFilter("descrizione.indexOf(desc) >= 0");
            query.setOrdering("descrizione ascending");
            Collection<Prescrivibilita> c = (Collection<Prescrivibilita>) query.execute(descrizione.trim());
            // Copied into an ArrayList; a failure is logged with the method signature and
            // rethrown.
            l = new ArrayList<Prescrivibilita>(c);
        } catch (Exception e) {
            getLogger().error("loadByDescrizione(String)", e);
            throw e;
        }
        return l;
    }
}
