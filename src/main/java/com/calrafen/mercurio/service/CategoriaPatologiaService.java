/*
 * Queries CategoriaPatologia by exact code, by description fragment, or for the entries with no
 * padre, each through JDOQL with any failure logged and rethrown.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.CategoriaPatologia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class CategoriaPatologiaService extends ServiceRO<CategoriaPatologia> {

    public CategoriaPatologiaService() {
        super(CategoriaPatologia.class);
    }

    /**
     * The code is trimmed but keeps its case, so it must match exactly; the first result is
     * returned, or null when the query finds nothing.
     */
    @SuppressWarnings("unchecked")
    public CategoriaPatologia loadByCodice(String codice) throws Exception {
        CategoriaPatologia categoria = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(CategoriaPatologia.class);
            query.declareImports("import java.lang.String");
            query.declareParameters("String cod");
            query.setFilter("codice == cod");
            Collection<CategoriaPatologia> c = (Collection<CategoriaPatologia>) query.execute(codice.trim());
            if (c != null && c.size() > 0) {
                categoria = c.iterator().next();
            }
            return categoria;
        } catch (Exception e) {
            getLogger().error("loadByCodice(String)", e);
            throw e;
        }
    }

    /**
     * Case-insensitive search: the fragment is trimmed and uppercased, and descrizione is
     * uppercased in the filter, so "  card" finds descriptions containing "CARD" in any case;
     * results are sorted by description.
     */
    @SuppressWarnings("unchecked")
    public List<CategoriaPatologia> loadByDescrizione(String descrizione) throws Exception {
        ArrayList<CategoriaPatologia> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(CategoriaPatologia.class);
            query.declareImports("import java.lang.String");
            query.declareParameters("String des");
            query.setFilter("descrizione.toUpperCase().indexOf(des) >= 0");
            query.setOrdering("descrizione ascending");
            Collection<CategoriaPatologia> c = (Collection<CategoriaPatologia>) query.execute(descrizione.trim().toUpperCase());
            l = new ArrayList<CategoriaPatologia>(c);
            return l;
        } catch (Exception e) {
            getLogger().error("loadByDescrizione(String)", e);
            throw e;
        }
    }

    /**
     * Returns the entries whose padre is unset, sorted by description; unlike the description
     * search, the query result is returned as-is rather than copied into a list.
     */
    @SuppressWarnings("unchecked")
    public Collection<CategoriaPatologia> loadWithoutPadre() throws Exception {
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(CategoriaPatologia.class);
            query.setFilter("padre == null");
            query.setOrdering("descrizione ascending");
            return (Collection<CategoriaPatologia>) query.execute();
        } catch (Exception e) {
            getLogger().error("loadWithoutPadre()", e);
            throw e;
        }
    }

}
