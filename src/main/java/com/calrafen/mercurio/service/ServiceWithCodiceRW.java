/*
 * Read-write counterpart of ServiceWithCodiceRO, with the same codice lookup. Transactions, save
 * and delete are inherited through ServiceRW and ServiceFiller.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.ModelRW;
import com.calrafen.mercurio.model.ModelWithCodice;

import java.util.Collection;

import javax.jdo.Query;

public class ServiceWithCodiceRW<T extends ModelRW & ModelWithCodice> extends ServiceRW<T> implements
        ServiceWithCodice<T> {
    public ServiceWithCodiceRW(Class<T> clazz) {
        super(clazz);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T loadByCodice(final String codice) throws Exception {
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(getExtent());
            query.declareParameters("String cod");
            query.setFilter("codice == cod");
            Collection<T> c = (Collection<T>) query.execute(codice.trim());

            if (c == null || c.isEmpty()) {
                return null;
            }

            return c.iterator().next();
        } catch (Exception e) {
            getLogger().error("loadByCodice(String)", e);
            throw e;
        }
    }
}
