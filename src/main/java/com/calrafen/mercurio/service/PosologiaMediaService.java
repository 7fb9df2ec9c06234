/*
 * Reads average posology records from the shared persistence manager. Records can be fetched by
 * product, ordered by posology description, or by therapeutic indication restricted to active
 * products. The two loadIndicazioniTerapeutiche methods instead project each matching record onto
 * its indication and remove repeats, keeping the query's order by indication description. Every
 * method logs and rethrows any failure.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.IndicazioneTerapeutica;
import com.calrafen.mercurio.model.PosologiaMedia;
import com.calrafen.mercurio.model.Prodotto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class PosologiaMediaService extends ServiceRO<PosologiaMedia> {

    public PosologiaMediaService() {
        super(PosologiaMedia.class);
    }

    /**
     * Returns the records whose prodottoBase is the given product, as a new list ordered by
     * posology description.
     */
    public List<PosologiaMedia> load(Prodotto prodotto) throws Exception {

        ArrayList<PosologiaMedia> l = null;

        try {

            Query query = PersistenceManagerProvider.getInstance()
                    .newQuery(PosologiaMedia.class);

            query.declareImports("import " + Prodotto.class.getCanonicalName());

            query.declareParameters(Prodotto.class.getSimpleName() + " prod");

            query.setFilter("prodottoBase == prod");

            query.setOrdering("posologia.descrizione ascending");

            Collection<PosologiaMedia> c = (Collection<PosologiaMedia>) query.execute(prodotto);

            l = new ArrayList<PosologiaMedia>(c);

            return l;

        } catch (Exception e) {
            getLogger().error("load(Prodotto)", e);
            throw e;
        }

    }

    /**
     * Returns the records for the given indication whose base product is active, with no ordering
     * set.
     */
    public List<PosologiaMedia> load(IndicazioneTerapeutica indicazioneTerapeutica) throws Exception {

        ArrayList<PosologiaMedia> l = null;

        try {

            Query query = PersistenceManagerProvider.getInstance()
                    .newQuery(PosologiaMedia.class);

            query.declareImports("import "
                    + IndicazioneTerapeutica.class.getCanonicalName());

            query.declareParameters(IndicazioneTerapeutica.class.getSimpleName() + " ind");

            query.setFilter("indicazioneTerapeutica == ind && prodottoBase.attivo");

            Collection<PosologiaMedia> c = (Collection<PosologiaMedia>) query.execute(indicazioneTerapeutica);

            l = new ArrayList<PosologiaMedia>(c);

            return l;

        } catch (Exception e) {
            getLogger().error("load(IndicazioneTerapeutica)", e);
            throw e;
        }

    }

    /**
     * Returns the distinct indications that have a record for the given product, ordered by
     * indication description.
     */
    public List<IndicazioneTerapeutica> loadIndicazioniTerapeutiche(Prodotto prodotto) throws Exception {

        ArrayList<IndicazioneTerapeutica> l = null;

        try {

            Query query = PersistenceManagerProvider.getInstance()
                    .newQuery(PosologiaMedia.class);

            query.declareImports("import " + Prodotto.class.getCanonicalName());

            query.declareParameters(Prodotto.class.getSimpleName() + " prod");

            query.setFilter("prodottoBase == prod");

            // setResult makes the query return each record's indication instead of the record, so
            // an indication shared by several records of the product comes back once per record.
            query.setResult("indicazioneTerapeutica");

            query.setOrdering("indicazioneTerapeutica.descrizione ascending");

            Collection<IndicazioneTerapeutica> c = (Collection<IndicazioneTerapeutica>) query.execute(prodotto);

            l = new ArrayList<IndicazioneTerapeutica>();

            // Repeats are dropped by equals, keeping the first occurrence so the ordering
            // survives: results A, A, B become [A, B]. The contains check scans the list each
            // time.
            for (IndicazioneTerapeutica indicazioneTerapeutica : c) {
                if (!l.contains(indicazioneTerapeutica))
                    l.add(indicazioneTerapeutica);
            }

            return l;

        } catch (Exception e) {
            getLogger().error("loadIndicazioniTerapeutiche(Prodotto)", e);
            throw e;
        }

    }

    /**
     * Matches any part of the indication description, only for active products. The value is
     * trimmed, and a null descrizione fails on trim.
     */
    public List<IndicazioneTerapeutica> loadIndicazioniTerapeutiche(String descrizione) throws Exception {

        ArrayList<IndicazioneTerapeutica> l = null;

        try {

            Query query = PersistenceManagerProvider.getInstance()
                    .newQuery(PosologiaMedia.class);

            query.declareImports("import java.lang.String");

            query.declareParameters("String desc");

            query.setFilter("indicazioneTerapeutica.descrizione.indexOf(desc) >= 0 && prodottoBase.attivo");

            query.setResult("indicazioneTerapeutica");

            query.setOrdering("indicazioneTerapeutica.descrizione ascending");

            Collection<IndicazioneTerapeutica> c = (Collection<IndicazioneTerapeutica>) query.execute(descrizione.trim());

            l = new ArrayList<IndicazioneTerapeutica>();

            // Uses the same first-occurrence filtering as the product variant, since one
            // indication appears once per matching record.
            for (IndicazioneTerapeutica indicazioneTerapeutica : c) {
                if (!l.contains(indicazioneTerapeutica))
                    l.add(indicazioneTerapeutica);
            }

            return l;

        } catch (Exception e) {
            getLogger().error("loadIndicazioniTerapeutiche(String)", e);
            throw e;
        }

    }

}
