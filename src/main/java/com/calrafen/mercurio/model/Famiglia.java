/*
 * Holds a family record, an integer key and a description, and lets a JDO persistence layer manage
 * it. The public getters and setters call static helpers. These either touch the fields directly
 * or defer to the attached StateManager, depending on jdoFlags and whether a manager is attached.
 * The manager pushes and pulls values by field number through the replace, provide and copy
 * methods, where 0 is descrizione and 1 is id. The nested ID class carries the key, serialization
 * keeps a detached manager alongside the fields, and two bit masks track loaded and dirty fields
 * by number.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.util.UtilitaInteger;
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

public class Famiglia implements ModelRW, PersistenceCapable, VersantDetachable{

    private Integer id;
    private String descrizione;

    private static final long serialVersionUID = 5781842971152679023L;
    /**
     * Names in field-number order: index 0 is descrizione and index 1 is id. jdoFieldTypes and
     * jdoFieldFlags must list their entries in the same order, and every switch below relies on
     * these positions.
     */
    private static String[] jdoFieldNames = {"descrizione", "id"};
    private static byte[] jdoFieldFlags = {5, 8};
    /**
     * Transient, so default serialization skips it; writeObject writes it explicitly only when it
     * is a detached state manager.
     */
    protected transient StateManager jdoStateManager;
    /**
     * Zero means the description accessors use the field directly; jdoNewInstance sets 1 and
     * jdoReplaceFlags lets the manager change it.
     */
    protected transient byte jdoFlags = 0;
    /**
     * Zero, so every absolute field number equals its relative number; for example, absolute
     * number 1 is id.
     */
    private static int jdoInheritedFieldCount = 0;
    private static Class jdoPersistenceCapableSuperclass = null;

    // Lazily resolved class references
    static Class stringClass;

    static Class integerClass;

    static Class famigliaClass;

    /**
     * Initialized in textual order after the Class fields above, which are still null at this
     * point, so each ternary resolves its class through classForName and caches it.
     */
    private static Class[] jdoFieldTypes = {stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass};
    /**
     * Bit masks indexed by field number: bit n set means field n is loaded, or dirty for the
     * second mask.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    // Registers the persistent field metadata with the JDO implementation
    static {
        // Static blocks run after the field initializers above, so names, types and flags are
        // ready when registered; the instance passed lets the helper create new objects through
        // jdoNewInstance.
        JDOImplHelper.registerClass(famigliaClass == null ? (famigliaClass = classForName("com.calrafen.mercurio.model.Famiglia")) : famigliaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Famiglia());
    }

    public Integer getId() {
        return jdoGetid(this);
    }

    public void setId(final Integer id) {
        jdoSetid(this, id);
    }

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(final String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    /**
     * Turns the checked ClassNotFoundException into an error so the lookup can run inside static
     * initializers.
     */
    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // Zero inherited plus two own fields gives 2.
        return jdoInheritedFieldCount + 2;
    }


    /**
     * Each of these state queries answers false when no manager is attached.
     */
    public boolean jdoIsPersistent() {
        return (jdoStateManager == null ? false : jdoStateManager.isPersistent(this));
    }

    public boolean jdoIsTransactional() {
        return (jdoStateManager == null ? false : jdoStateManager.isTransactional(this));
    }

    public boolean jdoIsNew() {
        return (jdoStateManager == null ? false : jdoStateManager.isNew(this));
    }

    public boolean jdoIsDirty() {
        return (jdoStateManager == null ? false : jdoStateManager.isDirty(this));
    }

    public boolean jdoIsDeleted() {
        return (jdoStateManager == null ? false : jdoStateManager.isDeleted(this));
    }

    public PersistenceManager jdoGetPersistenceManager() {
        return (jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this));
    }

    public void jdoMakeDirty(final String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Report "not detached" and "no version" without consulting the state manager.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Returns the field directly when flags are not positive, no manager is attached, or the field
     * is loaded. Otherwise it asks the manager, passing the current value, so the manager can
     * supply descrizione.
     */
    private static String jdoGetdescrizione(Famiglia x) {
        if (x.jdoFlags <= 0) {
            return x.descrizione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.descrizione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.descrizione;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 0, x.descrizione);
    }

    /**
     * Reads id directly, with no state manager involved, unlike the description getter.
     */
    private static Integer jdoGetid(Famiglia x) {
        return x.id;
    }

    /**
     * Writes straight to the field only when flags are zero or there is no manager; otherwise the
     * manager receives the old and new values and decides how to store them.
     */
    private static void jdoSetdescrizione(Famiglia x, final String newValue) {
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.descrizione = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 0, x.descrizione, newValue);
    }

    /**
     * Ignores jdoFlags, so any attached manager mediates the write. For example, setId(7) with a
     * manager calls setObjectField(x, 1, old, 7).
     */
    private static void jdoSetid(Famiglia x, final Integer newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.id = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 1, x.id, newValue);
    }

    /**
     * Pulls a value from the manager into the field for the given absolute number; any number
     * other than 0 or 1 throws.
     */
    public void jdoReplaceField(final int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0 :
            descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1 :
            id = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default :
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Applies the numbers in array order, so an invalid entry stops the loop with the earlier
     * fields already replaced.
     */
    public void jdoReplaceFields(final int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    /**
     * Works in the opposite direction to jdoReplaceField: hands the current field value to the
     * manager.
     */
    public void jdoProvideField(final int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0 :
            jdoStateManager.providedStringField(this, fieldNumber, descrizione);
            break;
        case 1 :
            jdoStateManager.providedObjectField(this, fieldNumber, id);
            break;
        default :
            throw new IllegalArgumentException(new StringBuffer().append("Class com.calrafen.mercurio.model.Famiglia called with invalid fieldNumber = ").append(fieldNumber).toString());
        }
    }

    public void jdoProvideFields(final int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    /**
     * Both instances must share the same non-null manager. If both have none, the first check
     * passes and the second throws.
     */
    public void jdoCopyFields(final Object pc, final int[] fieldNumbers) {
        Famiglia other = (Famiglia) pc;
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
     * Copies the raw field values without going through the state manager.
     */
    public void jdoCopyField(final Famiglia other, final int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0 :
            descrizione = other.descrizione;
            return;
        case 1 :
            id = other.id;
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
     * preSerialize runs before defaultWriteObject so the manager can fill in fields first. A
     * boolean marker follows the fields, and only a detached manager and the flags are written
     * after it.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {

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
     * Must read in the same order writeObject wrote: fields, marker, then the manager and flags
     * only when the marker is true.
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {

        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Flag 1 makes the description accessors consult the new manager.
     */
    public PersistenceCapable jdoNewInstance(final StateManager sm) {
        Famiglia pc = new Famiglia();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * Also loads id from the object id, which must be an ID or the cast throws.
     */
    public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid) {
        Famiglia pc = new Famiglia();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    public Object jdoNewObjectIdInstance() {
        return new ID();
    }

    public Object jdoNewObjectIdInstance(final String str) {
        return new ID(str);
    }

    public Object jdoNewObjectIdInstance(final Object key) {
        // Only String keys yield an ID; any other key returns null. A non-numeric string makes
        // Integer.valueOf throw NumberFormatException.
        return key instanceof String ? new ID((String) key) : null;
    }

    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * An existing manager decides its own replacement. Setting the first one requires the
     * SET_STATE_MANAGER permission when a security manager is installed.
     */
    public synchronized void jdoReplaceStateManager(final StateManager sm) {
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

    public void jdoCopyKeyFieldsToObjectId(final Object oid) {
        ((ID) oid).id = id;
    }

    /**
     * Takes id from the supplier by absolute number 1, not from this instance.
     */
    public void jdoCopyKeyFieldsToObjectId(final PersistenceCapable.ObjectIdFieldSupplier fs, final Object oid) {
        ((ID) oid).id = (Integer) fs.fetchObjectField(jdoInheritedFieldCount + 1);
    }

    public void jdoCopyKeyFieldsFromObjectId(final PersistenceCapable.ObjectIdFieldConsumer fc, final Object oid) {
        fc.storeObjectField(jdoInheritedFieldCount + 1, ((ID) oid).id);
    }

    protected void jdoCopyKeyFieldsFromObjectId(final Object oid) {
        ID pck = (ID) oid;
        id = pck.id;
    }

    /**
     * Without a manager the flags are left unchanged.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Sets bit fieldNo. For example, fieldNo 1 ORs in 2, so after both fields are marked the mask
     * is 3.
     */
    public void versantSetLoaded(final int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(final int fieldNo) {
        if ((jdoVersantLoaded0 & 1 << fieldNo) == 0) {
            return false;
        }
        return true;
    }

    /**
     * True as soon as any field's dirty bit is set.
     */
    public boolean versantIsDirty() {
        return jdoVersantDirty0 == 0 ? false : true;
    }

    public void versantMakeDirty(final int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(final int fieldNo) {
        if ((jdoVersantDirty0 & 1 << fieldNo) == 0) {
            return false;
        }
        return true;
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
     * Null when no manager is attached or when it is not a detached one.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Maps a field name to its number; unknown names change nothing. For example, "id" sets bit 1.
     */
    @Override
    public void versantMakeDirty(final String fieldName) {
        if ("descrizione".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("id".equals(fieldName)) {
            versantMakeDirty(1);
        }
    }

    /**
     * Object id holding the key; equality and hash depend only on id, and a null id hashes to 0.
     */
    public static class ID implements Serializable {

        private static final long serialVersionUID = 5236790629602170272L;
        public Integer id;

        public ID() {}

        /**
         * For example, "42" gives id 42, and toString then returns "42" again.
         */
        public ID(final String value) {
            id = Integer.valueOf(value);
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ID)) {
                return false;
            }
            ID id1 = (ID) o;
            return UtilitaInteger.equals(id, id1.id);
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }

        @Override
        public String toString() {
            return id.toString();
        }
    }
}
