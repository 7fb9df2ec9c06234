/*
 * Holds a two-field persistent record: a key string codice, exposed as the identifier, and a text
 * descrizione, used as the display text. The public getters and setters pass through static
 * jdoGet/jdoSet helpers, which either touch the field directly or defer to the attached JDO
 * StateManager, depending on jdoFlags and whether a manager is set. The StateManager reads and
 * writes the fields by number (0 for codice, 1 for descrizione) through the provide, replace and
 * copy methods. The nested ID class carries codice as the object identity. Java serialization
 * carries the manager along only when it is a Versant detached state manager, and int bitmasks
 * keep per-field loaded and dirty bits for the versant methods.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoCrucialeRO;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class TipoRitmoCardiaco
        implements ModelRO, ModelWithGuid, NodoCrucialeRO, ModelWithDescrizione, PersistenceCapable, VersantDetachable {

    /**
     * Managed field number 1; its flags ask the StateManager to check both reads and writes.
     */
    private String descrizione;

    /**
     * Managed field number 0 and the only key field, copied to and from ID.codice by the key-field
     * methods.
     */
    private String codice;

    private static final long serialVersionUID = 2997716101616757914L;

    @Override
    public String id() {
        return this.getCodice();
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    @Override
    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    @Override
    public String toString() {
        // Returns null when no description has been set.
        return this.getDescrizione();
    }
    /**
     * The array position of each name is its field number, so this order must match jdoFieldTypes,
     * jdoFieldFlags and the switch cases below.
     */
    private static java.lang.String[] jdoFieldNames = {
        "codice",
        "descrizione"
    };

    /**
     * codice is mediated only on write, which is why jdoGetcodice reads the field with no
     * StateManager call.
     */
    private static byte[] jdoFieldFlags = {
        PersistenceCapable.MEDIATE_WRITE,
        PersistenceCapable.CHECK_READ | PersistenceCapable.CHECK_WRITE
    };

    /**
     * Transient, so default serialization drops it; writeObject and readObject carry it by hand.
     */
    protected transient StateManager jdoStateManager;

    protected transient byte jdoFlags;

    private static int jdoInheritedFieldCount = 0;

    private static java.lang.Class jdoPersistenceCapableSuperclass = null;

    /**
     * Both entries resolve to String, and the first one caches the Class in stringClass for the
     * second.
     */
    private static java.lang.Class[] jdoFieldTypes = {
        TipoRitmoCardiaco.stringClass == null
                ? TipoRitmoCardiaco.stringClass = classForName("java.lang.String")
                : TipoRitmoCardiaco.stringClass,
        TipoRitmoCardiaco.stringClass == null
                ? TipoRitmoCardiaco.stringClass = classForName("java.lang.String")
                : TipoRitmoCardiaco.stringClass
    };

    /**
     * Has no initializer, so the value stored while jdoFieldTypes is built earlier in static
     * initialization is kept.
     */
    static Class stringClass;

    static Class tipoRitmoCardiacoClass;

    /**
     * Bit n set means field n is loaded; with two fields only bits 0 and 1 are used.
     */
    private int jdoVersantLoaded0;

    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;
    static {
        // Runs after the static arrays above are built, since registration reads them, and passes
        // a fresh instance as the prototype used for jdoNewInstance.
        JDOImplHelper.registerClass(tipoRitmoCardiacoClass == null
                ? tipoRitmoCardiacoClass = classForName("com.calrafen.mercurio.model.TipoRitmoCardiaco")
                : tipoRitmoCardiacoClass,
                jdoFieldNames,
                jdoFieldTypes,
                jdoFieldFlags,
                jdoPersistenceCapableSuperclass,
                new com.calrafen.mercurio.model.TipoRitmoCardiaco());
    }

    /**
     * Rethrows as an unchecked error so it can be called inside static field initializers.
     */
    static Class classForName(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e1) {
            throw new java.lang.NoClassDefFoundError(e1.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // With no inherited fields this yields 2, one per entry in jdoFieldNames.
        return jdoInheritedFieldCount + 2;
    }

    /**
     * Returns true if this instance is persistent, as reported by its
     * StateManager; false if it has no StateManager.
     */
    public boolean jdoIsPersistent() {
        return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
    }

    /**
     * Returns true if this instance is transactional, as reported by its
     * StateManager; false if it has no StateManager.
     */
    public boolean jdoIsTransactional() {
        return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
    }

    /**
     * Returns true if this instance is new, as reported by its StateManager;
     * false if it has no StateManager.
     */
    public boolean jdoIsNew() {
        return jdoStateManager == null ? false : jdoStateManager.isNew(this);
    }

    /**
     * Returns true if this instance is dirty, as reported by its StateManager;
     * false if it has no StateManager.
     */
    public boolean jdoIsDirty() {
        return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
    }

    /**
     * Returns true if this instance is deleted, as reported by its
     * StateManager; false if it has no StateManager.
     */
    public boolean jdoIsDeleted() {
        return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
    }

    /**
     * The jdoGetPersistenceManager() method returns the PersistenceManager
     * associated with this instance, obtained from its StateManager.
     */
    public PersistenceManager jdoGetPersistenceManager() {
        return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }

    /**
     * Does nothing when no StateManager is attached, since only a manager can track dirtiness.
     */
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    private static String jdoGetcodice(TipoRitmoCardiaco x) {
        return x.codice;
    }

    /**
     * A jdoFlags value of zero or below lets the read use the field directly; a positive value, as
     * set by jdoNewInstance, sends it to the StateManager unless the field is already loaded.
     */
    private static String jdoGetdescrizione(TipoRitmoCardiaco x) {
        if (x.jdoFlags <= 0) {
            return x.descrizione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
                return x.descrizione;
            }
            // The StateManager may load the value and returns what the getter should report, which
            // can differ from the current field.
            return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
        }
        return x.descrizione;
    }

    /**
     * Every write of codice goes to the StateManager when one is attached, whatever jdoFlags
     * holds.
     */
    private static void jdoSetcodice(TipoRitmoCardiaco x, String newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
        } else {
            x.codice = newValue;
        }
    }

    private static void jdoSetdescrizione(TipoRitmoCardiaco x, String newValue) {
        // Only a flag of exactly zero permits a direct write; a negative flag still allows direct
        // reads but routes writes through the StateManager.
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);
        } else {
            x.descrizione = newValue;
        }
    }

    public void jdoReplaceField(int fieldNumber) {
        // Field numbers are absolute; subtracting the inherited count, here 0, gives the local
        // index, so 1 maps to descrizione.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            // Assumes a StateManager is attached; with none this throws NullPointerException.
            this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            this.descrizione = this.jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Replaces fields one at a time in the given order; an invalid number midway leaves earlier
     * fields already replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            this.jdoReplaceField(fieldNumber);
        }
    }

    /**
     * The jdoProvideField() method passes the value of the given field to the
     * StateManager. Since this class has no persistent superclass, this method
     * never delegates to a superclass.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);
            break;
        case 1:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.TipoRitmoCardiaco "
                    + "called with invalid fieldNumber = " + fieldNumber);
        }
    }

    /**
     * An empty array does nothing; any invalid number throws from jdoProvideField.
     */
    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            this.jdoProvideField(fieldNumber);
        }
    }

    public void jdoCopyFields(java.lang.Object pc, int[] fieldNumbers) {
        // Any object not of this class fails here with ClassCastException before any check runs.
        TipoRitmoCardiaco other = (TipoRitmoCardiaco) pc;
        // Both instances must share the same manager; two null managers pass this test but are
        // rejected by the next one.
        if (other.jdoStateManager != this.jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        }
        if (jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; i++) {
            this.jdoCopyField(other, fieldNumbers[i]);
        }
    }

    /**
     * Copies raw field values without notifying the StateManager; the caller is expected to be the
     * manager itself through jdoCopyFields.
     */
    public void jdoCopyField(TipoRitmoCardiaco other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            this.codice = other.codice;
            return;
        case 1:
            this.descrizione = other.descrizione;
            return;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize() {
        // Lets the manager prepare the instance, for example by loading fields, before the default
        // serialization reads them.
        if (this.jdoStateManager != null) {
            this.jdoStateManager.preSerialize(this);
        }
    }

    /**
     * The jdoNewInstance() method returns a new PersistenceCapable with the
     * indicated StateManager.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        TipoRitmoCardiaco pc = new TipoRitmoCardiaco();
        pc.jdoStateManager = sm;
        // A positive flag makes descrizione accessors consult the new manager instead of the raw
        // field.
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * The jdoNewInstance() method returns a new PersistenceCapable with the
     * indicated StateManager and its key fields taken from the given ObjectId.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, java.lang.Object oid) {
        TipoRitmoCardiaco pc = new TipoRitmoCardiaco();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        // Only codice is filled from the id; descrizione stays null until loaded.
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    /**
     * The jdoNewObjectIdInstance() method returns a new ID instance of the
     * correct type.
     */
    public java.lang.Object jdoNewObjectIdInstance() {
        return new TipoRitmoCardiaco.ID();
    }

    /**
     * The jdoNewObjectIdInstance() method returns a new ID instance of the
     * correct type.
     */
    public java.lang.Object jdoNewObjectIdInstance(String str) {
        return new TipoRitmoCardiaco.ID(str);
    }

    /**
     * The jdoNewObjectIdInstance() method returns a new ID instance for a
     * String key, or null for any other key.
     */
    public java.lang.Object jdoNewObjectIdInstance(java.lang.Object key) {
        if (key instanceof String)
            return new TipoRitmoCardiaco.ID((String) key);
        return null;
    }

    /**
     * The jdoGetObjectId() method returns the ObjectId for this instance from
     * the StateManager.
     */
    public java.lang.Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    /**
     * The jdoGetTransactionalObjectId() method returns the ObjectId for this
     * instance from the StateManager.
     */
    public java.lang.Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized so two threads cannot install managers at the same time.
     */
    public synchronized void jdoReplaceStateManager(StateManager sm) {
        if (this.jdoStateManager != null) {
            // An existing manager decides what the replacement is, so it can refuse or keep
            // itself.
            this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
        } else {
            // The permission check applies only to the first assignment, and only when a
            // SecurityManager is installed.
            java.lang.SecurityManager sec = java.lang.System.getSecurityManager();
            if (sec != null) {
                sec.checkPermission(javax.jdo.spi.JDOPermission.SET_STATE_MANAGER);
            }
            this.jdoStateManager = sm;
        }
    }

    /**
     * The oid must be an ID, otherwise this throws ClassCastException.
     */
    public void jdoCopyKeyFieldsToObjectId(java.lang.Object oid) {
        ((ID) oid).codice = this.codice;
    }

    /**
     * Takes the key from the supplier by field number 0 rather than from this instance.
     */
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, java.lang.Object oid) {
        ((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
    }

    /**
     * Hands ID.codice to the consumer as field number 0.
     */
    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, java.lang.Object oid) {
        fc.storeStringField(jdoInheritedFieldCount + 0, ((ID) oid).codice);
    }

    /**
     * Writes the key straight into the field, bypassing the StateManager.
     */
    protected void jdoCopyKeyFieldsFromObjectId(java.lang.Object oid) {
        ID pck = (ID) oid;
        this.codice = pck.codice;
    }

    public void jdoReplaceFlags() {
        if (this.jdoStateManager != null) {
            // With no manager the current flags are kept unchanged.
            this.jdoFlags = this.jdoStateManager.replacingFlags(this);
        }
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        // Pre-serialization must come first so defaultWriteObject sees fields the manager has
        // loaded.
        this.jdoPreSerialize();
        out.defaultWriteObject();
        // The boolean marker tells readObject whether a manager and flags follow; the two methods
        // must read and write in the same order.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else
            out.writeBoolean(false);
    }

    private void readObject(java.io.ObjectInputStream in)
            throws java.io.IOException, java.lang.ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            // Restores the detached manager and flags only when the writer set the marker;
            // otherwise both stay at their defaults.
            this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Identity for this class: two ids are equal when their codice strings are equal, with two
     * null codes counting as equal.
     */
    public static class ID implements java.io.Serializable {

        private static final long serialVersionUID = -7854005743151032669L;

        public String codice;

        public ID() {
        }

        public ID(String value) {
            this.codice = value;
        }

        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof ID))
                return false;
            ID id = ((ID) o);
            if (codice != null ? !codice.equals(id.codice) : id.codice != null)
                return false;
            return true;
        }

        public int hashCode() {
            // A null code hashes to 0, which keeps it consistent with equals treating nulls as
            // equal.
            return codice != null ? codice.hashCode() : 0;
        }

        public String toString() {
            // Returns the key itself, so the result is null for an empty ID.
            return codice;
        }
    }

    public void versantSetLoaded(int fieldNo) {
        // Java masks the shift count to its low five bits, so field numbers above 31 would wrap
        // onto lower bits; field 1 sets the value 2.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        if ((jdoVersantLoaded0 & 1 << fieldNo) == 0)
            return false;
        return true;
    }

    public boolean versantIsDirty() {
        // True when any field bit is set, for example 2 after versantMakeDirty(1).
        if ((jdoVersantDirty0) == 0)
            return false;
        return true;
    }

    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(int fieldNo) {
        if ((jdoVersantDirty0 & 1 << fieldNo) == 0)
            return false;
        return true;
    }

    public void versantSetOID(Object oid) {
        jdoVersantOID = oid;
    }

    public Object versantGetOID() {
        return jdoVersantOID;
    }

    public java.lang.Object versantGetVersion() {
        return jdoVersantVersion;
    }

    public void versantSetVersion(java.lang.Object version) {
        jdoVersantVersion = version;
    }

    public VersantDetachedStateManager versantGetDetachedStateManager() {
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) jdoStateManager;
        } else
            return null;
    }

    public void versantMakeDirty(String fieldName) {
        // Maps each field name to its number; any other name, including null, leaves the dirty
        // bits unchanged.
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(1);
        }
    }

}
