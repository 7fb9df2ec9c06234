/*
 * Generic read-only data access for one JDO model class. It loads all instances (optionally
 * ordered), loads by object id or its string form, and creates new instances by reflection.
 * Loggers and extents are kept in static maps shared by every service object. Loggers are keyed by
 * the pair of service class and model class, and extents by model class alone.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.ModelRO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jdo.Extent;
import javax.jdo.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServiceRO<T extends ModelRO> {
    /**
     * Shared by all services; one Log per pair of service class and model class, created on first
     * use.
     */
    private static Map<Key, Log> loggers = new HashMap<Key, Log>();
    /**
     * Cached per model class, so every service of the same model reuses the first Extent obtained.
     */
    private static Map<Class<?>, Extent> extents = new HashMap<Class<?>, Extent>();

    private Class<T> clazz = null;
    private Key key = null;

    public ServiceRO(Class<T> clazz) {
        this.clazz = clazz;
        this.key = new Key(this.getClass(), this.clazz);
    }

    protected final Log getLogger() {
        if (!loggers.containsKey(key)) {
            loggers.put(key, LogFactory.getLog(getClass()));
        }
        return loggers.get(key);
    }

    protected final Extent getExtent() {
        if (!extents.containsKey(clazz)) {
            extents.put(clazz, PersistenceManagerProvider.getInstance().getExtent(clazz));
        }
        return extents.get(clazz);
    }

    public final T newInstance() throws Exception {
        // Instantiated through Class.forName on the class name, which needs an accessible
        // no-argument constructor.
        @SuppressWarnings("unchecked") T obj = (T) Class.forName(clazz.getName()).newInstance();
        return obj;
    }

    public final Collection<T> rawLoadAll() throws Exception {
        return rawLoadAll(null);
    }

    @SuppressWarnings("unchecked")
    public final Collection<T> rawLoadAll(String order) throws Exception {
        Query query = PersistenceManagerProvider.getInstance().newQuery(getExtent());
        // A null order leaves the query unordered.
        query.setOrdering(order);
        return (Collection<T>) query.execute();
    }

    public final List<T> loadAll() {
        return loadAll(null);
    }

    public final List<T> loadAll(String order) {
        try {
            // The result is copied into an ArrayList. Unlike rawLoadAll, any failure is logged and
            // turned into a null return instead of an exception.
            return new ArrayList<T>(rawLoadAll(order));
        } catch (Exception e) {
            getLogger().error("loadAll(String)", e);
            return null;
        }
    }

    public T loadByStringId(String stringId) throws Exception {
        // The string is turned into a JDO object id for clazz and then resolved through loadById.
        Object oid = PersistenceManagerProvider.getInstance().newObjectIdInstance(clazz, stringId);
        return loadById(oid);
    }

    @SuppressWarnings("unchecked")
    public T loadById(Object objectId) throws Exception {
        T res = (T) PersistenceManagerProvider.getInstance().getObjectById(objectId);
        return res;
    }

    public String getStringId(T modelObject) throws Exception {
        Object res = getId(modelObject);
        // An object with no JDO id gives null rather than a string.
        return res == null ? null : res.toString();
    }

    public Object getId(T modelObject) throws Exception {
        Object res = PersistenceManagerProvider.getInstance().getObjectId(modelObject);
        return res;
    }

    /**
     * Pairs two classes so the logger map can tell apart services of the same class bound to
     * different models.
     */
    private static class Key {
        private Class<?> c1;
        private Class<?> c2;

        public Key(Class<?> c1, Class<?> c2) {
            this.c1 = c1;
            this.c2 = c2;
        }

        @Override
        public int hashCode() {
            // Equal keys always give equal sums, as HashMap requires.
            return c1.hashCode() + c2.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            // Order matters: (A,B) and (B,A) share a hash code but are not equal.
            return obj == null || !(obj instanceof Key) ? false : ((Key) obj).c1.equals(c1) && ((Key) obj).c2.equals(c2);
        }
    }
}
