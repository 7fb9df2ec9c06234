/*
 * Finds Controindicazione entries by a fragment of their description or by exact code, with JDOQL
 * queries that log any failure and rethrow it.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Controindicazione;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class ControindicazioneService extends ServiceRO<Controindicazione> {

    public ControindicazioneService() {
        super(Controindicazione.class);
    }

    /**
     * The fragment is trimmed and uppercased and descrizione is uppercased in the filter, so "
     * rena" finds descriptions containing "RENA" in any case; results are sorted by description
     * and copied into a new list.
     */
    @SuppressWarnings("unchecked")
    public List<Controindicazione> loadByDescrizione(String descrizione) throws Exception {
        ArrayList<Controindicazione> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Controindicazione.class);
            query.declareImports("import java.lang.String");
            query.declareParameters("String des");
            query.setFilter("descrizione.toUpperCase().indexOf(des) >= 0");
            query.setOrdering("descrizione ascending");
            Collection<Controindicazione> c = (Collection<Controindicazione>) query.execute(descrizione.trim().toUpperCase());
            l = new ArrayList<Controindicazione>(c);
            return l;
        } catch (Exception e) {
            getLogger().error("loadByDescrizione(String)", e);
            throw e;
        }
    }

    /**
     * The code is trimmed but keeps its case, so it must equal the stored code exactly; the first
     * match is returned, or null when the query finds nothing.
     */
    @SuppressWarnings("unchecked")
    public Controindicazione loadByCodice(String codice) throws Exception {
        Controindicazione controindicazione = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Controindicazione.class);
            query.declareImports("import java.lang.String");
            query.declareParameters("String cod");
            query.setFilter("codice == cod");
            Collection<Controindicazione> c = (Collection<Controindicazione>) query.execute(codice.trim());
            if (c != null && c.size() > 0) {
                controindicazione = c.iterator().next();
            }
            return controindicazione;
        } catch (Exception e) {
            getLogger().error("loadByCodice(String)", e);
            throw e;
        }
    }

}
