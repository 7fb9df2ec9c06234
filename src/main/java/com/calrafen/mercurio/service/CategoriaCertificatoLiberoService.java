/*
 * Looks up CategoriaCertificatoLibero rows either by exact code or by a fragment of their
 * description, through JDOQL queries that log any failure and rethrow it.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.CategoriaCertificatoLibero;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class CategoriaCertificatoLiberoService extends ServiceRO<CategoriaCertificatoLibero> {

    public CategoriaCertificatoLiberoService() {
        super(CategoriaCertificatoLibero.class);
    }

    /**
     * The code is trimmed but keeps its case, so it must equal the stored code exactly; the first
     * match is returned, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public CategoriaCertificatoLibero loadByCodice(String codice) throws Exception {
        CategoriaCertificatoLibero categoria = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(CategoriaCertificatoLibero.class);
            query.declareImports("import java.lang.String");
            query.declareParameters("String cod");
            query.setFilter("codice == cod");
            Collection<CategoriaCertificatoLibero> c = (Collection<CategoriaCertificatoLibero>) query.execute(codice.trim());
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
     * Both the trimmed fragment and each descrizione are uppercased, so "  cert " becomes "CERT"
     * and matches any description containing those letters in any case; matches are sorted by
     * description and copied into a new list.
     */
    @SuppressWarnings("unchecked")
    public List<CategoriaCertificatoLibero> loadByDescrizione(String descrizione) throws Exception {
        ArrayList<CategoriaCertificatoLibero> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(CategoriaCertificatoLibero.class);
            query.declareImports("import java.lang.String");
            query.declareParameters("String des");
            query.setFilter("descrizione.toUpperCase().indexOf(des) >= 0");
            query.setOrdering("descrizione ascending");
            Collection<CategoriaCertificatoLibero> c = (Collection<CategoriaCertificatoLibero>) query.execute(descrizione.trim().toUpperCase());
            l = new ArrayList<CategoriaCertificatoLibero>(c);
            return l;
        } catch (Exception e) {
            getLogger().error("loadByDescrizione(String)", e);
            throw e;
        }
    }

}
