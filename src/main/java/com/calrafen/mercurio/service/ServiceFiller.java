/*
 * Adds write operations to the read-only base: transaction control, persisting, deleting and
 * flushing. Each acts on the persistence manager returned by
 * PersistenceManagerProvider.getInstance(). save and delete work inside its current transaction,
 * so the usual order is beginTransaction, the writes, then commitTransaction or
 * rollbackTransaction.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.model.ModelWithParent;

/**
 * Centralino di tutte le operazioni di scrittura per le sottoclassi
 * 
 * @param <T> Classe del model
 */
public class ServiceFiller<T extends ModelRO> extends ServiceRO<T> {
    /**
     * @param clazz Classe del model
     */
    @Deprecated
    public ServiceFiller(Class<T> clazz) {
        super(clazz);
    }

    public final void beginTransaction() {
        PersistenceManagerProvider.getInstance().currentTransaction().begin();
    }

    public final void commitTransaction() {
        PersistenceManagerProvider.getInstance().currentTransaction().commit();
    }

    public final void rollbackTransaction() {
        // Rollback only runs when a transaction is active, so this can be called from a catch
        // block after a commit or a failed begin without raising a second error.
        if (PersistenceManagerProvider.getInstance().currentTransaction().isActive()) {
            PersistenceManagerProvider.getInstance().currentTransaction().rollback();
        }
    }

    public final void save(T obj) {
        PersistenceManagerProvider.getInstance().makePersistent(obj);
    }

    public final void delete(T obj) {
        // Models with a parent get their beforeDelete hook run before the object is removed.
        if (obj instanceof ModelWithParent) {
            ((ModelWithParent) obj).beforeDelete();
        }

        PersistenceManagerProvider.getInstance().deletePersistent(obj);
    }

    /**
     * Sends pending changes to the datastore without ending the transaction.
     */
    public final void flush() {
        PersistenceManagerProvider.getInstance().flush();
    }
}
