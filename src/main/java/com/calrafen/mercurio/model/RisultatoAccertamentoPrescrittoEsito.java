/*
 * A JDO persistence-capable lookup entity keyed by the String codice with a descrizione, plus its
 * object-id class ID. Public getters and setters go through static jdoGet/jdoSet helpers, which
 * either use the fields directly or defer to the attached StateManager, depending on jdoFlags and
 * whether a state manager is present. The state manager loads and flushes values through
 * jdoReplaceField and jdoProvideField, using field number 0 for codice and 1 for descrizione. It
 * creates managed copies via jdoNewInstance on the prototype registered in the static block.
 * Custom serialization carries a Versant detached state manager and the flags across the stream,
 * and the versant* methods keep per-field loaded and dirty bitmasks.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class RisultatoAccertamentoPrescrittoEsito implements ModelRO, PersistenceCapable, VersantDetachable {

    private String codice;

    private String descrizione;

    /**
     * Goes through jdoGetdescrizione, so on a managed instance whose field is not yet loaded the
     * state manager may supply the value.
     */
    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    /**
     * With a state manager attached, the change is handed to it via setStringField rather than
     * assigned here.
     */
    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    @Override
    public String toString() {
        // Returns the description, which may be null, and on a managed instance may trigger a load
        // through the state manager.
        return getDescrizione();
    }

    /**
     * Object-id class whose identity is the codice string alone, matching the codice field that
     * the jdoCopyKeyFields methods copy in and out.
     */
    public static class ID implements Serializable {

        private static final long serialVersionUID = -7782526160607293781L;

        public String codice;

        public ID() {
        }

        public ID(String value) {
            this.codice = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RisultatoAccertamentoPrescrittoEsito.ID)) {
                return false;
            }
            RisultatoAccertamentoPrescrittoEsito.ID id = (RisultatoAccertamentoPrescrittoEsito.ID) o;
            // Null-safe comparison: two ids with null codice are equal, while one null and one
            // non-null are not.
            if (codice != null ? !codice.equals(id.codice) : id.codice != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null codice hashes to 0, consistent with equals treating null codes as equal.
            return codice != null ? codice.hashCode() : 0;
        }

        @Override
        public String toString() {
            // Returns null when no code is set.
            return codice;
        }

    }

    private static final long serialVersionUID = 6016246595584427012L;;

    /**
     * Names are in field-number order, index 0 codice and 1 descrizione, and jdoFieldTypes and
     * jdoFieldFlags list their entries in the same order.
     */
    private static String[] jdoFieldNames = { "codice", "descrizione" };

    private static byte[] jdoFieldFlags = { 8, 5 };

    protected transient StateManager jdoStateManager;

    /**
     * Zero lets jdoGetdescrizione and jdoSetdescrizione use the field directly. A positive value
     * sends both through the state manager. A negative value allows direct reads, while writes
     * still go to the state manager when one is attached.
     */
    protected transient byte jdoFlags = 0;

    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Static initializers run in textual order, so stringClass is still null here. The first
     * element loads String and caches it, and the second reuses the cache. stringClass has no
     * initializer of its own, so that cached value is not reset afterwards.
     */
    private static Class[] jdoFieldTypes = { RisultatoAccertamentoPrescrittoEsito.stringClass == null ? RisultatoAccertamentoPrescrittoEsito.stringClass = RisultatoAccertamentoPrescrittoEsito.loadClass("java.lang.String") : RisultatoAccertamentoPrescrittoEsito.stringClass, RisultatoAccertamentoPrescrittoEsito.stringClass == null ? RisultatoAccertamentoPrescrittoEsito.stringClass = RisultatoAccertamentoPrescrittoEsito.loadClass("java.lang.String") : RisultatoAccertamentoPrescrittoEsito.stringClass };

    static Class stringClass;

    static Class ownClass;

    static {
        // Registers field metadata and a prototype instance with the JDO helper, whose
        // jdoNewInstance methods then create managed instances.
        JDOImplHelper.registerClass(
                ownClass == null ? ownClass = RisultatoAccertamentoPrescrittoEsito.loadClass("com.calrafen.mercurio.model.RisultatoAccertamentoPrescrittoEsito") : ownClass,
                jdoFieldNames,
                jdoFieldTypes,
                jdoFieldFlags,
                jdoPersistenceCapableSuperclass,
                new RisultatoAccertamentoPrescrittoEsito());
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class surfaces as NoClassDefFoundError, so a failure during static setup
            // aborts class initialization.
            throw (new NoClassDefFoundError(e.getMessage()));
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // Two own fields plus zero inherited gives 2.
        return 2 + jdoInheritedFieldCount;
    }

    public boolean jdoIsPersistent() {
        // Without a state manager the instance is transient, so each jdoIs query reports false and
        // jdoGetPersistenceManager reports null.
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

    public void jdoMakeDirty(String fieldName) {
        // On an unmanaged instance, marking dirty does nothing.
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    private static String jdoGetcodice(RisultatoAccertamentoPrescrittoEsito obj) {
        // The key is read directly with no state manager check; jdoNewInstance(sm, oid) fills it
        // from the object id on managed instances.
        return obj.codice;
    }

    // A managed instance may need the state manager to load the field lazily.
    private static String jdoGetdescrizione(RisultatoAccertamentoPrescrittoEsito obj) {
        // Example: a plain new object has jdoFlags 0 and returns the field at once, while one from
        // jdoNewInstance has flags 1 and falls through to the state manager check.
        if (obj.jdoFlags <= 0) {
            return obj.descrizione;
        }
        StateManager sm = obj.jdoStateManager;
        if (sm != null) {
            // Absolute field number 1 is descrizione; if the state manager reports it loaded, the
            // local copy is current.
            if (sm.isLoaded(obj, jdoInheritedFieldCount + 1)) {
                return obj.descrizione;
            }
            return sm.getStringField(obj, jdoInheritedFieldCount + 1, obj.descrizione);
        }
        // Flags are set but no state manager is attached, so the local field is the only source.
        return obj.descrizione;
    }

    private static void jdoSetcodice(RisultatoAccertamentoPrescrittoEsito obj, String newValue) {
        StateManager sm = obj.jdoStateManager;
        if (sm != null) {
            sm.setStringField(obj, jdoInheritedFieldCount + 0, obj.codice, newValue);
        } else {
            obj.codice = newValue;
        }
    }

    private static void jdoSetdescrizione(RisultatoAccertamentoPrescrittoEsito obj, String newValue) {
        // Only exactly 0 writes directly; a negative flag still reaches the state manager branch.
        if (obj.jdoFlags == 0) {
            obj.descrizione = newValue;
            return;
        }
        StateManager sm = obj.jdoStateManager;
        if (sm != null) {
            // Passes both the current and the new value; the field itself is not assigned on this
            // path.
            sm.setStringField(obj, jdoInheritedFieldCount + 1, obj.descrizione, newValue);
        } else {
            obj.descrizione = newValue;
        }
    }

    /**
     * oid must be an ID; any other type fails with ClassCastException.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        ((ID) oid).codice = this.codice;
    }

    public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs,
                                           Object oid) {
        ((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
    }

    public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc,
                                             Object oid) {
        ID pcK = (ID) oid;
        fc.storeStringField(jdoInheritedFieldCount + 0, pcK.codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        ID pcK = (ID) oid;
        this.codice = pcK.codice;
    }

    public void jdoReplaceField(int fieldNumber) {
        // Field numbers are absolute; subtracting the inherited count (0 here) maps them to 0 for
        // codice and 1 for descrizione.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0: {
                // Pulls the new value from the state manager, so jdoStateManager must be non-null.
                codice = jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            }
            case 1: {
                descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            }
            default: {
                throw new IllegalArgumentException("fieldNumber");
            }
        }
    }

    public void jdoReplaceFields(int[] fieldNumbers) {
        // Fields are replaced in array order; an invalid number throws partway, leaving the
        // earlier fields already replaced.
        for (int i = 0; i < fieldNumbers.length; ++i) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0: {
                // Pushes the current value to the state manager, the reverse direction of
                // jdoReplaceField.
                jdoStateManager.providedStringField(this, fieldNumber, codice);
                break;
            }
            case 1: {
                jdoStateManager.providedStringField(this, fieldNumber, descrizione);
                break;
            }
            default: {
                throw new IllegalArgumentException("Class com.calrafen.mercurio.model.RisultatoAccertamentoPrescrittoEsito called with invalid fieldNumber = " + fieldNumber);
            }
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; ++i) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        RisultatoAccertamentoPrescrittoEsito other = (RisultatoAccertamentoPrescrittoEsito) pc;
        // Both instances must share one non-null state manager; when both are null the first check
        // passes and the second throws.
        if (other.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        }
        if (jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; ++i) {
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    public void jdoCopyField(RisultatoAccertamentoPrescrittoEsito other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0: {
                // A plain field copy with no state manager mediation or dirty marking.
                codice = other.codice;
                break;
            }
            case 1: {
                descrizione = other.descrizione;
                break;
            }
            default: {
                throw new IllegalArgumentException("fieldNumber");
            }
        }
    }

    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            // Runs before defaultWriteObject so the state manager acts on the instance before its
            // fields are written.
            jdoStateManager.preSerialize(this);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
        // jdoStateManager and jdoFlags are transient, so defaultWriteObject skips them; only a
        // detached state manager is written, behind a boolean marker.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException,
                                                 ClassNotFoundException {
        in.defaultReadObject();
        // Reads back in the order writeObject wrote: marker, state manager, flags. With a false
        // marker the state manager stays null and jdoFlags stays 0.
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
        RisultatoAccertamentoPrescrittoEsito pc = new RisultatoAccertamentoPrescrittoEsito();
        pc.jdoStateManager = sm;
        // Flags of 1 make descrizione access go through the state manager until jdoReplaceFlags
        // changes them.
        pc.jdoFlags = 1;
        return pc;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm,
                                             Object oid) {
        RisultatoAccertamentoPrescrittoEsito pc = new RisultatoAccertamentoPrescrittoEsito();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        // Fills codice from the object id, so the key is set before the instance is returned.
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    public Object jdoNewObjectIdInstance() {
        return new ID();
    }

    public Object jdoNewObjectIdInstance(String value) {
        return new ID(value);
    }

    public Object jdoNewObjectIdInstance(Object key) {
        if (key instanceof String) {
            return new ID((String) key);
        }
        // Keys that are not Strings, including null, yield null instead of an id.
        return null;
    }

    public Object jdoGetVersion() {
        return null;
    }

    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    public boolean jdoIsDetached() {
        return false;
    }

    public synchronized void jdoReplaceStateManager(StateManager sm) {
        if (jdoStateManager != null) {
            // An already attached state manager decides the replacement itself.
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        } else {
            // On first attachment, a caller needs JDOPermission SET_STATE_MANAGER when a
            // SecurityManager is installed.
            SecurityManager sec = System.getSecurityManager();
            if (sec != null) {
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }
            jdoStateManager = sm;
        }
    }

    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            // Flags come from the state manager; without one they are left unchanged.
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Bitmask with one bit per field number: bit 0 for codice and bit 1 for descrizione.
     */
    private int jdoVersantLoaded0;

    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    public void versantSetLoaded(int fieldNo) {
        // Example: versantSetLoaded(1) ORs in 2. Bits here are only ever set, never cleared, by
        // this class.
        jdoVersantLoaded0 |= (1 << fieldNo);
    }

    public boolean versantIsLoaded(int fieldNo) {
        return ((jdoVersantLoaded0 & (1 << fieldNo)) == 0 ? false : true);
    }

    public boolean versantIsDirty() {
        // True once any field has been marked dirty.
        return (jdoVersantDirty0 == 0 ? false : true);
    }

    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= (1 << fieldNo);
    }

    public boolean versantIsDirty(int fieldNo) {
        return ((jdoVersantDirty0 & (1 << fieldNo)) == 0 ? false : true);
    }

    public void versantSetOID(Object oid) {
        jdoVersantOID = oid;
    }

    public Object versantGetOID() {
        return jdoVersantOID;
    }

    public Object versantGetVersion() {
        return jdoVersantVersion;
    }

    public void versantSetVersion(Object version) {
        jdoVersantVersion = version;
    }

    public VersantDetachedStateManager versantGetDetachedStateManager() {
        // Returns null when no state manager is attached or it is of another kind.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) jdoStateManager;
        } else {
            return null;
        }
    }

    public void versantMakeDirty(String fieldName) {
        // Maps field names to numbers 0 and 1; any other name, including null, is ignored.
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(1);
        }
    }

}
