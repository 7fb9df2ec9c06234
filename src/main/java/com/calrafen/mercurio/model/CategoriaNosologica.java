/*
 * Holds one record, keyed by the string codice and carrying a description, as a JDO
 * persistence-capable object. Public accessors pass through private static helpers that read or
 * write the plain field or defer to the attached state manager, depending on jdoFlags. The state
 * manager fills and reads fields by number through jdoReplaceField and jdoProvideField, and copies
 * the key to and from the nested ID class. Serialization adds a detached Versant manager when one
 * is attached, and two bit sets record loaded and dirty fields for the Versant interface.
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

/**
 * Una categoria della classificazione nosologica.
 */
public class CategoriaNosologica implements ModelRO, ModelWithGuid, ModelWithDescrizione, PersistenceCapable, VersantDetachable {

    /**
     * Index 0 and the only key field, copied to and from ID.codice; reads of it never consult the
     * state manager.
     */
    private String codice;

    /**
     * Index 1, the only field whose reads can be mediated by the state manager.
     */
    private String descrizione;

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    private static final long serialVersionUID = 2509634806407859601L;

    /**
     * Position gives each field's relative number, codice 0 and descrizione 1; the flags, types,
     * switches and versantMakeDirty(String) all follow this order.
     */
    private static String[] jdoFieldNames = {"codice", "descrizione"};

    private static byte[] jdoFieldFlags = {8, 5};

    /**
     * Transient and left null for unmanaged instances; only a detached Versant manager survives
     * serialization, through the custom writeObject and readObject.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Reads bypass the manager when this is zero or negative, writes only when it is exactly zero;
     * managed instances from jdoNewInstance start at 1.
     */
    protected transient byte jdoFlags = 0;

    /**
     * No persistence-capable superclass, so absolute field number equals relative index; e.g.
     * descrizione is 0 + 1 = 1.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    static Class stringClass;

    static Class categoriaNosologicaClass;

    /**
     * Declared before the static block, so it is built before registerClass receives it. The first
     * entry caches String in stringClass and the second reuses it.
     */
    private static Class[] jdoFieldTypes = {CategoriaNosologica.stringClass == null ? (CategoriaNosologica.stringClass = classForName("java.lang.String")) : CategoriaNosologica.stringClass,
        CategoriaNosologica.stringClass == null ? (CategoriaNosologica.stringClass = classForName("java.lang.String")) : CategoriaNosologica.stringClass};

    /**
     * Bit n marks field n. For example, a dirty descrizione gives 1 << 1 = 2, and both fields
     * dirty give 3.
     */
    private int jdoVersantLoaded0;

    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Runs once on class initialization, registering the metadata and a manager-less prototype
        // instance with the JDO helper.
        JDOImplHelper.registerClass(categoriaNosologicaClass == null ? (categoriaNosologicaClass = classForName("com.calrafen.mercurio.model.CategoriaNosologica")) : categoriaNosologicaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new CategoriaNosologica());
    }

    /**
     * Wraps the checked exception in an Error so the static initializers can use it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * 0 + 2 = 2, the length of jdoFieldNames.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 2;
    }

    /**
     * Like the other state queries, this answers false without a manager.
     */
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
     * Silently does nothing on an unmanaged instance.
     */
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Constant results regardless of state; detached status is exposed via
     * versantGetDetachedStateManager instead.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * The key is always read straight from the field, with no flag or loaded check.
     */
    private static String jdoGetcodice(CategoriaNosologica x) {
        return x.codice;
    }

    /**
     * The field is returned directly when flags are at most zero, the manager is absent, or field
     * 1 is already loaded; otherwise getStringField decides the value, given the current one as
     * default.
     */
    private static String jdoGetdescrizione(CategoriaNosologica x) {
        if (x.jdoFlags <= 0) {
            return x.descrizione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.descrizione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.descrizione;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
    }

    /**
     * Flags are ignored here: any attached manager receives the key change with old and new
     * values.
     */
    private static void jdoSetcodice(CategoriaNosologica x, String newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codice = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
    }

    /**
     * Direct assignment only for flags exactly zero or no manager; negative flags still route
     * through setStringField.
     */
    private static void jdoSetdescrizione(CategoriaNosologica x, String newValue) {
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.descrizione = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);
    }

    /**
     * For example, fieldNumber 1 gives descrizione, taking the value from the manager, while 2
     * throws IllegalArgumentException. jdoStateManager must already be set.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Processes numbers in order, so a bad entry throws after earlier fields are replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * Hands current values to the manager using the same numbering; an invalid number is reported
     * in the message.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 1:
            jdoStateManager.providedStringField(this, fieldNumber, descrizione);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.CategoriaNosologica called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * The shared-manager check precedes the null check, so two unmanaged instances fail with the
     * null message; copying then bypasses the mediated setters.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        CategoriaNosologica other = (CategoriaNosologica) pc;
        if (other.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        }
        if (jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    /**
     * Raw field copy from other, with no notification to the manager.
     */
    public void jdoCopyField(CategoriaNosologica other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = other.codice;
            break;
        case 1:
            descrizione = other.descrizione;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * Default fields first, then a boolean marker; the detached manager and flags byte follow only
     * when the marker is true, in the order readObject expects.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    /**
     * If the marker is false, the manager stays null and jdoFlags stays 0, so the copy behaves as
     * unmanaged.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Flags 1 makes reads of descrizione ask the manager whether it is loaded before using the
     * local value.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        CategoriaNosologica pc = new CategoriaNosologica();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * oid must be an ID; its codice becomes this instance's key without going through
     * jdoSetcodice.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        CategoriaNosologica pc = new CategoriaNosologica();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    public Object jdoNewObjectIdInstance() {
        return new ID();
    }

    public Object jdoNewObjectIdInstance(String str) {
        return new ID(str);
    }

    /**
     * Non-String keys, including null, produce null rather than an ID.
     */
    public Object jdoNewObjectIdInstance(Object key) {
        return key instanceof String ? new ID((String) key) : null;
    }

    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized across replacement. A current manager chooses its successor, while a first
     * assignment is permission-checked only when a SecurityManager is installed.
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
     * Overwrites the ID's codice with this instance's key; a non-ID oid fails the cast.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        ((ID) oid).codice = codice;
    }

    /**
     * Reads the key from the supplier's field 0, not from this instance.
     */
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
        ((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
        fc.storeStringField(jdoInheritedFieldCount + 0, ((ID) oid).codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        codice = ((ID) oid).codice;
    }

    /**
     * Leaves the flags unchanged when unmanaged.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Shift counts use only their low five bits, so numbers 0–31 get distinct bits; here only bits
     * 0 and 1 are used.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True once any dirty bit has been set; none of these methods clears a bit.
     */
    public boolean versantIsDirty() {
        return jdoVersantDirty0 != 0;
    }

    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(int fieldNo) {
        return (jdoVersantDirty0 & 1 << fieldNo) != 0;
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

    /**
     * Returns null both when unmanaged and when the manager is not a detached Versant one.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Name-to-index mapping following jdoFieldNames; unknown or null names are ignored.
     */
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(1);
        }
    }

    /**
     * Identity made solely of codice, so IDs built from equal codes are equal and hash alike.
     */
    public static class ID implements Serializable {
        private static final long serialVersionUID = 836544935469286533L;
        public String codice;
        public ID() {
        }
        public ID(String codice) {
            this.codice = codice;
        }
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ID)) {
                return false;
            }
            ID other = (ID) o;
            // Null codes compare equal to each other, consistent with hashCode returning 0 for
            // null.
            return codice == null ? other.codice == null : codice.equals(other.codice);
        }
        @Override
        public int hashCode() {
            return codice == null ? 0 : codice.hashCode();
        }
        @Override
        public String toString() {
            // Yields null when codice is null.
            return codice;
        }
    }

}
