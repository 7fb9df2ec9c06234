/*
 * Holds an entry keyed by a code string, with a description, in a form a JDO implementation can
 * manage. The public getters and setters call static jdoGet/jdoSet helpers. Each helper either
 * touches the field directly or hands off to the attached StateManager, depending on jdoFlags and
 * whether a manager is set. The static initializer registers field names, types and flags with
 * JDOImplHelper. The manager then moves values by field number through jdoProvideField and
 * jdoReplaceField, with codice at offset 0 and descrizione at offset 1 from
 * jdoInheritedFieldCount. ID is the object identity built from codice, and the Versant section
 * keeps loaded and dirty bitmasks plus an OID and version.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.Serializable;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class PrincipioAttivo implements ModelRO, ModelWithGuid, PersistenceCapable, VersantDetachable {

    private static final long serialVersionUID = 1161754708688454007L;

    private String            codice;

    private String            descrizione;

    /**
     * Identity class for this type: two IDs are equal exactly when their codice strings are equal,
     * with two null codes also counting as equal.
     */
    public static class ID implements Serializable {
        private static final long serialVersionUID = 2334850911788315977L;

        public String             codice;

        public ID() {}

        public ID(final String v) {
            codice = v;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ID)) {
                return false;
            }
            final ID id = (ID) o;

            if (codice != null ? !codice.equals(id.codice) : id.codice != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // A null code hashes to 0, which matches equals treating two null codes as equal.
            return codice == null ? 0 : codice.hashCode();
        }

        @Override
        public String toString() {
            // Returns the raw code, so an ID with no code gives null rather than a text.
            return codice;
        }
    }

    public PrincipioAttivo() {}

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(final String codice) {
        jdoSetcodice(this, codice);
    }

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(final String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    // startjdo
    private static String[]        jdoFieldNames     = { "codice", "descrizione" };
    /**
     * Each entry lines up by index with jdoFieldNames. codice is only write-mediated, so its
     * getter reads the field directly. descrizione checks both reads and writes against the state
     * manager.
     */
    private static byte[]          jdoFieldFlags     = { javax.jdo.spi.PersistenceCapable.MEDIATE_WRITE,
            javax.jdo.spi.PersistenceCapable.CHECK_READ | javax.jdo.spi.PersistenceCapable.CHECK_WRITE };
    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it by hand
     * when it is a detached manager.
     */
    protected transient StateManager jdoStateManager   = null;
    /**
     * Starts at READ_WRITE_OK, so an object that was never managed reads and writes its own fields
     * directly.
     */
    protected transient byte       jdoFlags           = javax.jdo.spi.PersistenceCapable.READ_WRITE_OK;

    private static int             jdoInheritedFieldCount;
    private static Class           jdoPersistenceCapableSuperclass = null;
    private static Class[]         jdoFieldTypes;
    static Class                   stringClass       = null;
    static Class                   principioAttivoClass = null;

    static {
        // Both fields are String. The first ternary loads and caches the class in stringClass, and
        // the second reuses the cache. This block runs after jdoFieldNames and jdoFieldFlags are
        // set, because static initializers run in textual order.
        jdoFieldTypes = new Class[] { com.calrafen.mercurio.model.PrincipioAttivo.stringClass == null ? (com.calrafen.mercurio.model.PrincipioAttivo.stringClass = com.calrafen.mercurio.model.PrincipioAttivo
                .loadClass("java.lang.String")) : com.calrafen.mercurio.model.PrincipioAttivo.stringClass,
                com.calrafen.mercurio.model.PrincipioAttivo.stringClass == null ? (com.calrafen.mercurio.model.PrincipioAttivo.stringClass = com.calrafen.mercurio.model.PrincipioAttivo
                        .loadClass("java.lang.String")) : com.calrafen.mercurio.model.PrincipioAttivo.stringClass };
        // Registers this class's field metadata together with a prototype instance, so the JDO
        // helper can create new instances through jdoNewInstance without reflection.
        javax.jdo.spi.JDOImplHelper.registerClass(
                com.calrafen.mercurio.model.PrincipioAttivo.principioAttivoClass == null ? (com.calrafen.mercurio.model.PrincipioAttivo.principioAttivoClass = com.calrafen.mercurio.model.PrincipioAttivo
                        .loadClass("com.calrafen.mercurio.model.PrincipioAttivo")) : com.calrafen.mercurio.model.PrincipioAttivo.principioAttivoClass, jdoFieldNames,
                jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new com.calrafen.mercurio.model.PrincipioAttivo());
    }

    /**
     * Turns a checked ClassNotFoundException into a NoClassDefFoundError, so the static
     * initializer can call it without a try block.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // Two own fields plus whatever count is inherited; this total bounds the valid field
        // numbers.
        return 2
                + com.calrafen.mercurio.model.PrincipioAttivo.jdoInheritedFieldCount;
    }

    public boolean jdoIsPersistent() {
        return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
    }

    public boolean jdoIsTransactional() {
        return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
    }

    public boolean jdoIsNew() {
        return jdoStateManager == null ? false : jdoStateManager.isNew(this);
    }

    public boolean jdoIsDirty() {
        return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
    }

    public boolean jdoIsDeleted() {
        return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
    }

    public PersistenceManager jdoGetPersistenceManager() {
        return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }

    /**
     * Without a state manager the request is silently ignored.
     */
    public void jdoMakeDirty(String s) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, s);
    }

    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Always returns the field as stored, because codice carries no CHECK_READ flag; it may be
     * stale or unset on a managed object.
     */
    private static String jdoGetcodice(com.calrafen.mercurio.model.PrincipioAttivo _this) {
        return _this.codice;
    }

    private static String jdoGetdescrizione(com.calrafen.mercurio.model.PrincipioAttivo _this) {
        // A flag of zero or below lets the read go straight to the field. jdoNewInstance sets the
        // flag to 1, which forces the checks below.
        if (_this.jdoFlags <= 0) {
            return _this.descrizione;
        }
        StateManager stateManager = _this.jdoStateManager;
        if (stateManager == null) {
            return _this.descrizione;
        }
        // If the manager reports the field as already loaded, the local value is current.
        // Otherwise getStringField supplies it, being passed the local value as the current one.
        if (stateManager.isLoaded(_this,
                com.calrafen.mercurio.model.PrincipioAttivo.jdoInheritedFieldCount + 1)) {
            return _this.descrizione;
        }
        return stateManager.getStringField(_this,
                com.calrafen.mercurio.model.PrincipioAttivo.jdoInheritedFieldCount + 1,
                _this.descrizione);
    }

    /**
     * Any attached manager is told of the change, together with the old and new value, regardless
     * of jdoFlags.
     */
    private static void jdoSetcodice(com.calrafen.mercurio.model.PrincipioAttivo _this, String _codice) {
        StateManager sm = _this.jdoStateManager;
        if (sm != null) {
            sm.setStringField(_this,
                    com.calrafen.mercurio.model.PrincipioAttivo.jdoInheritedFieldCount + 0,
                    _this.codice, _codice);
        } else {
            _this.codice = _codice;
        }
    }

    private static void jdoSetdescrizione(com.calrafen.mercurio.model.PrincipioAttivo _this,
                                          String _descrizione) {
        // Unlike the read path, only a flag of exactly zero skips the manager; a negative flag
        // still mediates the write when a manager is present.
        if (_this.jdoFlags == 0) {
            _this.descrizione = _descrizione;
            return;
        }
        StateManager sm = _this.jdoStateManager;
        if (sm != null) {
            sm.setStringField(_this,
                    com.calrafen.mercurio.model.PrincipioAttivo.jdoInheritedFieldCount + 1,
                    _this.descrizione, _descrizione);
        } else {
            _this.descrizione = _descrizione;
        }
    }

    /**
     * Called by the state manager to push a value into a field. n is absolute, so subtracting the
     * inherited count maps it to 0 for codice or 1 for descrizione. With the count at 0, n = 1
     * sets descrizione and n = 2 throws.
     */
    public void jdoReplaceField(int n) {
        switch (n - com.calrafen.mercurio.model.PrincipioAttivo.jdoInheritedFieldCount) {
            case 0 :
                this.codice = jdoStateManager.replacingStringField(this, n);
                return;
            case 1 :
                this.descrizione = jdoStateManager.replacingStringField(this, n);
                return;
            default :
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Replaces fields in the given order. An invalid number throws part way through, after the
     * earlier fields have already been set.
     */
    public void jdoReplaceFields(int[] n) {
        for (int i = 0; i < n.length; ++i) {
            int fieldNumber = n[i];
            jdoReplaceField(fieldNumber);
        }
    }

    /**
     * Mirror of jdoReplaceField: hands the current local value of field n to the state manager
     * without consulting flags or load state.
     */
    public void jdoProvideField(int n) {
        switch (n - com.calrafen.mercurio.model.PrincipioAttivo.jdoInheritedFieldCount) {
            case 0 :
                jdoStateManager.providedStringField(this, n, this.codice);
                return;
            case 1 :
                jdoStateManager.providedStringField(this, n, this.descrizione);
                return;
            default :
                throw new IllegalArgumentException(
                        "Class com.calrafen.mercurio.model.PrincipioAttivo called with invalid fieldNumber = "
                                + n);
        }
    }

    public void jdoProvideFields(int[] n) {
        for (int i = 0; i < n.length; ++i) {
            int fieldNumber = n[i];
            jdoProvideField(fieldNumber);
        }
    }

    /**
     * The source must share this object's manager, and that manager must not be null. Two
     * unmanaged objects pass the first test but fail the second. A source of another type fails
     * the cast with ClassCastException.
     */
    public void jdoCopyFields(Object p, int[] a) {
        com.calrafen.mercurio.model.PrincipioAttivo obj = (com.calrafen.mercurio.model.PrincipioAttivo) p;
        if (obj.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException(
                    "this.jdoStateManager != other.jdoStateManager");
        }
        if (jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < a.length; ++i) {
            int fieldNumber = a[i];
            jdoCopyField(obj,
                    fieldNumber);
        }
    }

    /**
     * Copies the raw field, bypassing the setter, so the manager is not notified here.
     */
    public void jdoCopyField(com.calrafen.mercurio.model.PrincipioAttivo obj, int n) {
        switch (n - com.calrafen.mercurio.model.PrincipioAttivo.jdoInheritedFieldCount) {
            case 0 :
                this.codice = obj.codice;
                return;
            case 1 :
                this.descrizione = obj.descrizione;
                return;
            default :
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * The manager prepares the object before its fields are written. A boolean marker then says
     * whether a detached manager and the flags follow, and readObject must consume them in exactly
     * this order.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
        if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            // Restores the manager and flags only when the marker says they were written;
            // otherwise the transient defaults stay, a null manager and zero flags.
            jdoStateManager = (com.versant.core.jdo.VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    public javax.jdo.spi.PersistenceCapable jdoNewInstance(StateManager sm) {
        com.calrafen.mercurio.model.PrincipioAttivo result = new com.calrafen.mercurio.model.PrincipioAttivo();
        result.jdoStateManager = sm;
        // A flag of 1 makes the descrizione getter consult the manager instead of trusting the
        // local field.
        result.jdoFlags = 1;
        return result;
    }

    public javax.jdo.spi.PersistenceCapable jdoNewInstance(StateManager sm,
                                                           Object oid) {
        com.calrafen.mercurio.model.PrincipioAttivo result = new com.calrafen.mercurio.model.PrincipioAttivo();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        // Fills codice from the given ID before returning; oid must be an ID, or the cast fails.
        result.jdoCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    public Object jdoNewObjectIdInstance() {
        return new com.calrafen.mercurio.model.PrincipioAttivo.ID();
    }

    public Object jdoNewObjectIdInstance(String key) {
        return new com.calrafen.mercurio.model.PrincipioAttivo.ID(key);
    }

    /**
     * Only String keys are accepted; any other key type, including null, yields null rather than
     * an exception.
     */
    public Object jdoNewObjectIdInstance(Object key) {
        if (key instanceof String) {
            return new com.calrafen.mercurio.model.PrincipioAttivo.ID((String) key);
        }
        return null;
    }

    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized so two threads cannot both see a null manager and attach different ones. An
     * existing manager decides its own replacement. The first attachment needs SET_STATE_MANAGER
     * permission when a SecurityManager is installed.
     */
    public synchronized void jdoReplaceStateManager(StateManager sm) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        } else {
            SecurityManager sec = System.getSecurityManager();
            if (sec != null) {
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }
            jdoStateManager = sm;
        }
    }

    /**
     * The target must be an ID. The local codice is copied as stored, without going through the
     * manager.
     */
    public void jdoCopyKeyFieldsToObjectId(Object o) {
        ((com.calrafen.mercurio.model.PrincipioAttivo.ID) o).codice = codice;
    }

    /**
     * The key value is fetched from the supplier by codice's absolute field number, inherited
     * count plus 0.
     */
    public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs,
                                           Object o) {
        ((com.calrafen.mercurio.model.PrincipioAttivo.ID) o).codice = fs.fetchStringField(com.calrafen.mercurio.model.PrincipioAttivo.jdoInheritedFieldCount + 0);
    }

    public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc,
                                             Object o) {
        fc.storeStringField(com.calrafen.mercurio.model.PrincipioAttivo.jdoInheritedFieldCount + 0,
                ((com.calrafen.mercurio.model.PrincipioAttivo.ID) o).codice);
    }

    /**
     * Sets the key field directly, bypassing jdoSetcodice, so no manager is notified.
     * jdoNewInstance relies on this while building the object.
     */
    protected void jdoCopyKeyFieldsFromObjectId(Object first) {
        com.calrafen.mercurio.model.PrincipioAttivo.ID realPk = (com.calrafen.mercurio.model.PrincipioAttivo.ID) first;
        codice = realPk.codice;
    }

    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    // endjdo

    // startversant

    private int    jdoVersantLoaded0;
    /**
     * One int holds all dirty bits, so only field numbers 0 to 31 get distinct bits.
     */
    private int    jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    public void versantSetLoaded(final int fieldNo) {
        // Java takes the shift count modulo 32, so fieldNo 33 would set the same bit as 1.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(final int fieldNo) {
        return (jdoVersantLoaded0 & (1 << fieldNo)) != 0;
    }

    public boolean versantIsDirty() {
        // True if any field's dirty bit is set.
        return jdoVersantDirty0 != 0;
    }

    public void versantMakeDirty(final int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(final int fieldNo) {
        return (jdoVersantDirty0 & (1 << fieldNo)) != 0;
    }

    public void versantSetOID(final Object oid) {
        jdoVersantOID = oid;
    }

    public Object versantGetOID() {
        return jdoVersantOID;
    }

    public Object versantGetVersion() {
        return jdoVersantVersion;
    }

    public void versantSetVersion(final Object version) {
        jdoVersantVersion = version;
    }

    /**
     * Returns the manager only while it is a detached one, such as after readObject restored it;
     * otherwise returns null.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) jdoStateManager;
        }
        return null;
    }

    /**
     * Maps a field name to its bit, codice to 0 and descrizione to 1, without adding
     * jdoInheritedFieldCount. Unknown names, and null, change nothing.
     */
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(1);
        }
    }

    // endversant
}
