package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Patologia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

/**
 * Read-only service over Patologia.
 */
public class PatologiaService extends ServiceWithCodiceRO<Patologia> {

    public PatologiaService() {
        super(Patologia.class);
    }

    /**
     * Results are ordered by descrizione. Both branches use the same startsWith filter and differ
     * only in the bound value. A null descrizione fails on trim, and that failure is logged and
     * rethrown.
     */
    public List<Patologia> loadByDescrizione(String descrizione, boolean iniziale) throws Exception {

        ArrayList<Patologia> l = null;

        try {

            Query query = PersistenceManagerProvider.getInstance()
                    .newQuery(Patologia.class);

            query.setOrdering("descrizione ascending");

            Collection<Patologia> c = null;

            if (iniziale) {
                query.declareImports("import java.lang.String");
                query.declareParameters("String desc");
                query.setFilter("descrizione.startsWith(desc)");

                c = (Collection<Patologia>) query.execute(descrizione.trim());
            } else {
                query.declareImports("import java.lang.String");
                query.declareParameters("String desc");
                query.setFilter("descrizione.indexOf(desc) >= 0");

                // With iniziale false any part of the description matches.
                c = (Collection<Patologia>) query.execute(descrizione.trim());
            }

            l = new ArrayList<Patologia>(c);

            return l;

        } catch (Exception e) {
            getLogger().error("loadByDescrizione(String,boolean)", e);
            throw e;
        }

    }

    /**
     * Finds the patologie that have at least one alias starting with the given text. With iniziale
     * false the alias may hold the text anywhere. A null alias fails on trim.
     */
    public List<Patologia> loadByAlias(String alias, boolean iniziale) throws Exception {

        ArrayList<Patologia> l = null;

        try {

            Query query = PersistenceManagerProvider.getInstance()
                    .newQuery(Patologia.class);

            String ali = "ali";
            String alivar = "alivar";

            query.declareImports("import " + String.class.getCanonicalName());
            query.declareVariables(String.class.getSimpleName() + " " + alivar);
            query.declareParameters(String.class.getSimpleName() + " " + ali);

            // alivar ranges over the alias elements, so the filter holds if any single element
            // matches.
            query.setFilter("alias.contains(" + alivar + ") && " + alivar + (iniziale ? ".startsWith(" + ali + ")" : ".indexOf(" + ali + ") >= 0"));

            l = new ArrayList<Patologia>((Collection<Patologia>) query.execute(alias.trim()));

            return l;
        } catch (Exception e) {

            getLogger().error("loadByAlias(String,boolean)", e);

            throw e;

        }
    }

    /**
     * Returns the Patologia rows linked through the SQL clause to any element of the given
     * collection.
     */
    public Collection<Patologia> loadSottopatologie(Collection<Patologia> patologie) throws Exception {

        try {

            Query query = PersistenceManagerProvider.getInstance().newQuery(Patologia.class);

            String pats = "pats";
            String pat = "pat";

            query.declareImports("import "
                    + Patologia.class.getCanonicalName() + "; import "
                    + Collection.class.getCanonicalName());
            query.declareVariables(Patologia.class.getSimpleName() + " " + pat);
            query.declareParameters(Collection.class.getCanonicalName() + " " + pats);
            // A Patologia is a sottopatologia when its codice begins with the codice of one of
            // the given ones. pat is bound by its first use, before contains.
            query.setFilter(
                    "codice.startsWith(" + pat + ".codice) && " +
                            pats + ".contains(" + pat + ")");

            return (Collection<Patologia>) query.execute(patologie);

        } catch (Exception e) {

            getLogger().error("loadSottopatologie(Collection<Patologia>)", e);

            throw e;

        }

    }

}
