/*
 * Searches models by their descrizione field through a JDOQL query over the cached extent. The
 * filter is chosen from the match mode, and an optional ordering is applied first.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.model.ModelWithDescrizione;

import java.util.Collection;

import javax.jdo.Query;

public class ServiceWithDescrizioneRO<T extends ModelRO & ModelWithDescrizione> extends ServiceRO<T> implements
        ServiceWithDescrizione<T> {
    public ServiceWithDescrizioneRO(Class<T> clazz) {
        super(clazz);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Collection<T> loadByDescrizione(String descrizione, TipoMatch tipoMatch, String order)
            throws Exception {
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(getExtent());

            // Ordering is set before any filter, so it also applies to the null-descrizione search
            // below.
            if (order != null) {
                query.setOrdering(order);
            }

            // A null descrizione ignores tipoMatch and returns the rows whose descrizione is null,
            // with no parameter declared.
            if (descrizione == null) {
                query.setFilter("descrizione == null");
                return (Collection<T>) query.execute();
            }

            query.declareParameters("String des");

            // A null tipoMatch throws here and is logged and rethrown. For "ros", INIZIAPER
            // matches "rosa" but not "prosa", while CONTIENE matches both.
            switch (tipoMatch) {
            case ESATTO:
                query.setFilter("descrizione == des");
                break;
            case INIZIAPER:
                query.setFilter("descrizione.startsWith(des)");
                break;
            case CONTIENE:
                query.setFilter("descrizione.indexOf(des) >= 0");
                break;
            }

            // Every mode passes the trimmed value.
            return (Collection<T>) query.execute(descrizione.trim());
        } catch (Exception e) {
            getLogger().error("loadByDescrizione(String)", e);
            throw e;
        }
    }

    @Override
    public final Collection<T> loadByDescrizione(String descrizione, TipoMatch tipoMatch) throws Exception {
        // The same search with no ordering.
        return loadByDescrizione(descrizione, tipoMatch, null);
    }
}
