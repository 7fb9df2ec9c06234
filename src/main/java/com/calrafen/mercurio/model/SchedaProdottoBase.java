/*
 * Persists a product record holding a key code and a text through the JDO PersistenceCapable
 * contract and the Versant detach interface. Public getters and setters go through static
 * jdoGet/jdoSet helpers, which either touch the field directly or route through the attached
 * StateManager, depending on jdoFlags and whether a manager is present. The state manager
 * populates and reads fields by absolute field number via the replace and provide methods, while
 * the nested ID class carries the key for object-id operations. Serialization hooks send a
 * detached state manager along with the object so it survives transport.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.util.Decrypt;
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
 * Field number 0 is codice (the key) and number 1 is testo; every switch and bit operation below
 * relies on this order, which must match jdoFieldNames.
 */
public class SchedaProdottoBase implements ModelRO, PersistenceCapable, VersantDetachable {

    private String codice;

    private String testo;

    private static final long serialVersionUID = -4815013997839039242L;

    /**
     * Registered with JDOImplHelper in the static block; its order defines the field numbers used
     * throughout the class.
     */
    private static String[] jdoFieldNames = new String[] { "codice", "testo" };

    private static byte[] jdoFieldFlags = new byte[] { 8, 5 };

    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it separately
     * when it is a detached manager.
     */
    protected transient StateManager jdoStateManager = null;

    /**
     * Governs only testo: reads bypass the manager when this is zero or negative, and writes
     * bypass it only when it is exactly zero.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Added to every relative field number; with zero, absolute and relative numbers coincide.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    static Class stringClass;

    /**
     * The first element loads String and caches it in stringClass, and the second reuses the
     * cached value; this works because stringClass is declared above and is still null at this
     * point.
     */
    private static Class[] jdoFieldTypes = new Class[] { stringClass == null ? (stringClass = loadClass("java.lang.String"))
            : stringClass,
            stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass };

    static Class schedaProdottoBaseClass;

    /**
     * Bit n is set once field n is marked loaded; an int covers field numbers 0 to 31.
     */
    private int jdoVersantLoaded0;

    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    /**
     * Returns testo after passing it to Decrypt.decriptaTesto with true, or null when that call
     * throws CryptException; the stored value itself is not changed.
     */
    public String getTesto() {
        try {
            return Decrypt.decriptaTesto(jdoGettesto(this), true);
        } catch (Decrypt.CryptException ex) {
            return null;
        }
    }

    /**
     * Stores the value as given and does not pass it through Decrypt.
     */
    public void setTesto(String testo) {
        jdoSettesto(this, testo);
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    /**
     * Turns a checked ClassNotFoundException into NoClassDefFoundError so the class can be used
     * inside static initializers.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static {
        // Runs after the field arrays above are initialized, which it needs; the new instance
        // serves as the prototype for jdoNewInstance calls.
        JDOImplHelper.registerClass(
                schedaProdottoBaseClass == null
                        ? (schedaProdottoBaseClass = loadClass("com.calrafen.mercurio.model.SchedaProdottoBase"))
                        : schedaProdottoBaseClass,
                jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new SchedaProdottoBase());
    }

    /**
     * Evaluates to 2 here: no inherited fields plus codice and testo.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 2;
    }

    @Override
    public boolean jdoIsPersistent() {
        // Without a state manager the object counts as transient, so this and the status checks
        // below return false.
        return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
    }

    @Override
    public boolean jdoIsTransactional() {
        return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
    }

    @Override
    public boolean jdoIsNew() {
        return jdoStateManager == null ? false : jdoStateManager.isNew(this);
    }

    @Override
    public boolean jdoIsDirty() {
        return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
    }

    @Override
    public boolean jdoIsDeleted() {
        return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
    }

    @Override
    public PersistenceManager jdoGetPersistenceManager() {
        return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }

    @Override
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager != null) {
            jdoStateManager.makeDirty(this, fieldName);
        }
    }

    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Reads codice directly with no manager mediation, so a field the manager has not loaded is
     * returned as it stands.
     */
    private static String jdoGetcodice(SchedaProdottoBase instance) {
        return instance.codice;
    }

    /**
     * When flags require mediation and a manager exists, a field the manager has not loaded is
     * fetched through getStringField, passing the current value along.
     */
    private static String jdoGettesto(SchedaProdottoBase instance) {
        if (instance.jdoFlags <= 0) {
            return instance.testo;
        } else {
            StateManager sm = instance.jdoStateManager;
            if (sm != null) {
                if (sm.isLoaded(instance, jdoInheritedFieldCount + 1)) {
                    return instance.testo;
                } else {
                    return sm.getStringField(instance, jdoInheritedFieldCount + 1, instance.testo);
                }
            } else {
                return instance.testo;
            }
        }
    }

    /**
     * Every write goes to the manager when one is attached, so it can track the change to the key
     * field.
     */
    private static void jdoSetcodice(SchedaProdottoBase instance, String newValue) {
        StateManager sm = instance.jdoStateManager;
        if (sm != null) {
            sm.setStringField(instance, jdoInheritedFieldCount + 0, instance.codice, newValue);
        } else {
            instance.codice = newValue;
        }
    }

    /**
     * With a manager attached and nonzero flags, the manager receives both the old and the new
     * value and decides how to store it.
     */
    private static void jdoSettesto(SchedaProdottoBase instance, String newValue) {
        if (instance.jdoFlags == 0) {
            instance.testo = newValue;
        } else {
            StateManager sm = instance.jdoStateManager;
            if (sm != null) {
                sm.setStringField(instance, jdoInheritedFieldCount + 1, instance.testo, newValue);
            } else {
                instance.testo = newValue;
            }
        }
    }

    @Override
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            testo = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        default:
            // Rejects any field number outside 0 and 1, for example 2 or a negative value.
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    @Override
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; ++i) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    @Override
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 1:
            jdoStateManager.providedStringField(this, fieldNumber, testo);
            break;
        default:
            throw new IllegalArgumentException(
                    "Class com.calrafen.mercurio.model.SchedaProdottoBase called with invalid fieldNumber = " + fieldNumber);
        }
    }

    @Override
    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; ++i) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    @Override
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        SchedaProdottoBase other = (SchedaProdottoBase) pc;
        if (other.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        } else if (jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        } else {
            for (int i = 0; i < fieldNumbers.length; ++i) {
                jdoCopyField(other, fieldNumbers[i]);
            }
        }
    }

    /**
     * Copies raw field values from another instance with no manager involvement; callers are
     * expected to have validated both instances.
     */
    public void jdoCopyField(SchedaProdottoBase other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = other.codice;
            break;
        case 1:
            testo = other.testo;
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
     * Lets the manager prepare the object before the default write, then appends a flag telling
     * readObject whether a detached manager and the flags byte follow.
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
     * Must read exactly what writeObject wrote, in the same order: the default fields, the
     * boolean, then the manager and flags only when the boolean is true.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }

    }

    /**
     * Sets jdoFlags to 1 so that testo access is mediated by the new manager.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        SchedaProdottoBase pc = new SchedaProdottoBase();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * Same as the single-argument form, and additionally fills codice from the given ID, which
     * must be a SchedaProdottoBase.ID.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        SchedaProdottoBase pc = new SchedaProdottoBase();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    public Object jdoNewObjectIdInstance() {
        return new SchedaProdottoBase.ID();
    }

    public Object jdoNewObjectIdInstance(String str) {
        return new SchedaProdottoBase.ID(str);
    }

    /**
     * Only String keys produce an ID; any other key type yields null.
     */
    public Object jdoNewObjectIdInstance(Object key) {
        return key instanceof String ? new SchedaProdottoBase.ID((String) key) : null;
    }

    @Override
    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    @Override
    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    @Override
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
     * Only codice is copied, since it is the sole key field; the cast fails for any other id type.
     */
    @Override
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        ((SchedaProdottoBase.ID) oid).codice = codice;
    }

    @Override
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
        ((SchedaProdottoBase.ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
    }

    @Override
    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
        fc.storeStringField(jdoInheritedFieldCount + 0, ((SchedaProdottoBase.ID) oid).codice);
    }

    /**
     * Writes the key straight into the field, bypassing the manager, as needed while a new
     * instance is being set up.
     */
    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        SchedaProdottoBase.ID id = (SchedaProdottoBase.ID) oid;
        codice = id.codice;
    }

    @Override
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    @Override
    public void versantSetLoaded(int fieldNo) {
        // Example: fieldNo 1 sets bit 2, marking testo as loaded; Java masks the shift count, so a
        // fieldNo of 32 would set bit 0 again.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    @Override
    public boolean versantIsLoaded(int fieldNo) {
        if ((jdoVersantLoaded0 & 1 << fieldNo) == 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean versantIsDirty() {
        // True when any field bit is set.
        if (jdoVersantDirty0 == 0) {
            return false;
        }
        return true;
    }

    @Override
    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    @Override
    public boolean versantIsDirty(int fieldNo) {
        if ((jdoVersantDirty0 & 1 << fieldNo) == 0) {
            return false;
        }
        return true;
    }

    @Override
    public void versantSetOID(Object oid) {
        jdoVersantOID = oid;
    }

    @Override
    public Object versantGetOID() {
        return jdoVersantOID;
    }

    @Override
    public Object versantGetVersion() {
        return jdoVersantVersion;
    }

    @Override
    public void versantSetVersion(Object version) {
        jdoVersantVersion = version;
    }

    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    @Override
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("testo".equals(fieldName)) {
            versantMakeDirty(1);
        }

    }

    /**
     * Object id type whose identity is just the codice string.
     */
    public static class ID implements Serializable {

        private static final long serialVersionUID = -7854005743151032665L;

        public String codice;

        public ID() {
        }

        public ID(String s) {
            this.codice = s;
        }

        @Override
        @SuppressWarnings("SimplifiableIfStatement")
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ID)) {
                return false;
            }

            ID id = (ID) o;

            // Two IDs are equal when both codes are null or both are equal strings, so new ID()
            // equals new ID(null).
            if (codice != null ? !codice.equals(id.codice) : id.codice != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Agrees with equals: a null code hashes to 0.
            return codice != null ? codice.hashCode() : 0;
        }

        @Override
        public String toString() {
            // Returns the raw code, which may be null, and matches the string form accepted by the
            // ID(String) constructor.
            return codice;
        }

    }

}
