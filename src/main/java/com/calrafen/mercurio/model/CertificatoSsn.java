/*
 * Holds a persistent record keyed by codice, with two further text fields, descrizione and testo,
 * whose storage a JDO StateManager can take over. Public getters and setters pass through static
 * accessors. Depending on jdoFlags and whether a state manager is attached, these accessors either
 * touch the field directly or defer to the state manager. The state manager moves values in and
 * out by field number (0 codice, 1 descrizione, 2 testo) through the replace, provide and copy
 * methods, and the nested ID class is the object identity built from codice. Metadata is
 * registered with JDOImplHelper when the class loads, and Java serialization carries a detached
 * state manager along with the fields.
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
 * An instance with no state manager behaves as a plain bean. Once one is attached, reads and
 * writes of descrizione and testo may be routed through it.
 */
public class CertificatoSsn implements ModelRO, PersistenceCapable, VersantDetachable {

    private static final long serialVersionUID = 7759677091233355124L;

    private String testo;

    /**
     * On a managed instance whose descrizione is not yet loaded, the value comes from the state
     * manager instead of the field.
     */
    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    private String descrizione;

    public String getTesto() {
        return jdoGettesto(this);
    }

    public void setTesto(String testo) {
        jdoSettesto(this, testo);
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    /**
     * Unlike the other setters, this ignores jdoFlags and hands every change to an attached state
     * manager, which decides what is written.
     */
    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    /**
     * Identity built from codice alone. Two IDs are equal when their codice values are equal or
     * both null, and a null codice hashes to 0.
     */
    public static class ID implements Serializable {

        private static final long serialVersionUID = -7854005743151032661L;

        public String codice;

        public ID() {
        }

        public ID(String x) {
            codice = x;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ID)) {
                return false;
            }
            ID arg = (ID) o;
            if ((codice != null ? !codice.equals(arg.codice)
                    : arg.codice != null)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return codice == null ? 0 : codice.hashCode();
        }

        /**
         * Returns codice unchanged, possibly null, so passing it to jdoNewObjectIdInstance(String)
         * rebuilds an equal ID.
         */
        public String toString() {
            return codice;
        }
    }

    private String codice;

    // JDOGENIE: persistent fields
    static final private String[] jdoFieldNames = { "codice", "descrizione",
            "testo" };
    /**
     * Flags follow jdoFieldNames order and use the JDO bit values. 8 on codice requests mediated
     * writes only, while 5 on descrizione and testo requests checked reads and checked writes.
     * This is why only their accessors test jdoFlags.
     */
    static final private byte[] jdoFieldFlags = { 8, 5, 5 };
    /**
     * Null on an unmanaged instance. jdoReplaceField, jdoProvideField and jdoCopyFields need it to
     * be set.
     */
    transient protected StateManager jdoStateManager;
    /**
     * Accessors write directly when this is 0, getters also read directly when it is negative, and
     * a positive value sends reads of unloaded fields to the state manager.
     */
    transient protected byte jdoFlags = 0;
    static final private int jdoInheritedFieldCount = 0;
    static final private Class jdoPersistenceCapableSuperclass = null;
    /**
     * The first entry caches java.lang.String in stringClass and later entries reuse it.
     * stringClass has no initializer, so it is still null when this runs.
     */
    static final private Class[] jdoFieldTypes = {
            CertificatoSsn.stringClass == null ? (CertificatoSsn.stringClass = classForName("java.lang.String")) : CertificatoSsn.stringClass,
            CertificatoSsn.stringClass == null ? (CertificatoSsn.stringClass = classForName("java.lang.String")) : CertificatoSsn.stringClass,
            CertificatoSsn.stringClass == null ? (CertificatoSsn.stringClass = classForName("java.lang.String")) : CertificatoSsn.stringClass
    };
    static Class stringClass;
    static Class certificatoSsnClass;

    static {
        // Registers the field metadata together with a prototype instance that has no state
        // manager. New managed objects are then made through that prototype's jdoNewInstance.
        JDOImplHelper.registerClass(
                certificatoSsnClass == null ? (certificatoSsnClass = classForName("com.calrafen.mercurio.model.CertificatoSsn")) : certificatoSsnClass,
                jdoFieldNames,
                jdoFieldTypes,
                jdoFieldFlags,
                jdoPersistenceCapableSuperclass,
                new CertificatoSsn());
    }

    /**
     * Turns a missing class into an unchecked NoClassDefFoundError, so this can be called from
     * static and field initializers.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // Three fields, numbered from jdoInheritedFieldCount, which is 0 because there is no
        // persistent superclass.
        return jdoInheritedFieldCount + 3;
    }

    @Override
    public boolean jdoIsPersistent() {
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
        // Without a state manager there is nothing to track, so the call does nothing.
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * This method always returns false and jdoGetVersion always returns null, whatever state
     * manager is attached.
     */
    @Override
    public boolean jdoIsDetached() {
        return false;
    }

    @Override
    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Reads the key straight from the field, since codice's reads are never checked. The key is
     * set from the object id when the instance is created with one.
     */
    private static String jdoGetcodice(CertificatoSsn inst) {
        return inst.codice;
    }

    private static String jdoGetdescrizione(CertificatoSsn inst) {
        // Any value of 0 or below reads the field as is. For example, with jdoFlags of -1 this
        // getter skips the state manager, yet the setter still consults it.
        if (inst.jdoFlags <= 0) {
            return inst.descrizione;
        }
        StateManager sm = inst.jdoStateManager;
        if (sm != null) {
            // Field number 1 is descrizione. A loaded value is taken from the field, otherwise it
            // is fetched with getStringField, which is passed the current field value.
            if (sm.isLoaded(inst, jdoInheritedFieldCount + 1)) {
                return inst.descrizione;
            }
            return sm.getStringField(inst, jdoInheritedFieldCount + 1, inst.descrizione);
        }
        return inst.descrizione;
    }

    /**
     * Same pattern as jdoGetdescrizione, using field number 2.
     */
    private static String jdoGettesto(CertificatoSsn inst) {
        if (inst.jdoFlags <= 0) {
            return inst.testo;
        }
        StateManager sm = inst.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(inst, jdoInheritedFieldCount + 2)) {
                return inst.testo;
            }
            return sm.getStringField(inst, jdoInheritedFieldCount + 2, inst.testo);
        }
        return inst.testo;
    }

    private static void jdoSetcodice(CertificatoSsn inst, String val) {
        StateManager sm = inst.jdoStateManager;
        if (sm != null) {
            sm.setStringField(inst, jdoInheritedFieldCount + 0, inst.codice, val);
        } else {
            inst.codice = val;
        }
    }

    private static void jdoSetdescrizione(CertificatoSsn inst, String val) {
        // Only exactly 0 writes directly. A negative jdoFlags, which lets the getter skip the
        // state manager, still routes writes through it.
        if (inst.jdoFlags == 0) {
            inst.descrizione = val;
            return;
        }
        StateManager sm = inst.jdoStateManager;
        if (sm != null) {
            sm.setStringField(inst, jdoInheritedFieldCount + 1, inst.descrizione, val);
        } else {
            inst.descrizione = val;
        }
    }

    private static void jdoSettesto(CertificatoSsn inst, String val) {
        if (inst.jdoFlags == 0) {
            inst.testo = val;
            return;
        }
        StateManager sm = inst.jdoStateManager;
        if (sm != null) {
            sm.setStringField(inst, jdoInheritedFieldCount + 2, inst.testo, val);
        } else {
            inst.testo = val;
        }
    }

    @Override
    public void jdoReplaceField(int fieldNumber) {
        // Converts the absolute field number to this class's offset: 0 is codice, 1 descrizione, 2
        // testo, and anything else throws. The attached state manager supplies each new value.
        int relativeFieldNum = fieldNumber - jdoInheritedFieldCount;
        switch (relativeFieldNum) {
            case 0:
                codice = jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            case 1:
                descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            case 2:
                testo = jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    @Override
    public void jdoReplaceFields(int[] fieldNumbers) {
        // Fields are replaced in array order. An invalid number throws after the earlier ones are
        // already replaced.
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    @Override
    public void jdoProvideField(int fieldNumber) {
        // Hands the raw field values to the state manager, bypassing the mediated accessors.
        int relativeFieldNum = fieldNumber - jdoInheritedFieldCount;
        switch (relativeFieldNum) {
            case 0:
                jdoStateManager.providedStringField(this, fieldNumber, codice);
                break;
            case 1:
                jdoStateManager.providedStringField(this, fieldNumber, descrizione);
                break;
            case 2:
                jdoStateManager.providedStringField(this, fieldNumber, testo);
                break;
            default:
                throw new IllegalArgumentException("Class com.calrafen.mercurio.model.CertificatoSsn called with invalid fieldNumber = " + fieldNumber);
        }
    }

    @Override
    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    /**
     * obj must be a CertificatoSsn with the same state manager. Given the order of the checks, two
     * unmanaged objects pass the first test and are rejected by the second. Raw field values are
     * copied without mediation.
     */
    public void jdoCopyFields(Object obj, int[] fieldNumbers) {
        CertificatoSsn pc = (CertificatoSsn) obj;
        if (pc.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        }
        if (jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoCopyField(pc, fieldNumbers[i]);
        }
    }

    public void jdoCopyField(CertificatoSsn other, int fieldNumber) {
        int relativeFieldNum = fieldNumber - jdoInheritedFieldCount;
        switch (relativeFieldNum) {
            case 0:
                codice = other.codice;
                break;
            case 1:
                descrizione = other.descrizione;
                break;
            case 2:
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

    private void writeObject(ObjectOutputStream os) throws IOException {
        // Lets the state manager prepare first, since defaultWriteObject skips the transient
        // jdoStateManager and jdoFlags. Then writes a marker boolean, followed by the detached
        // state manager and jdoFlags only when one is attached. readObject must read them back in
        // exactly this order.
        jdoPreSerialize();
        os.defaultWriteObject();
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            os.writeBoolean(true);
            os.writeObject(jdoStateManager);
            os.writeByte(jdoFlags);
        } else {
            os.writeBoolean(false);
        }
    }

    private void readObject(ObjectInputStream is)
            throws IOException, ClassNotFoundException {
        is.defaultReadObject();
        // Restores the state manager and flags only when the marker is true. Otherwise the object
        // comes back without a state manager.
        if (is.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) is.readObject();
            jdoFlags = is.readByte();
        }
    }

    /**
     * jdoFlags 1 makes the getters of descrizione and testo consult the state manager until each
     * field is loaded.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        CertificatoSsn result = new CertificatoSsn();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        return result;
    }

    /**
     * oid must be an ID, since its codice is copied into the new instance.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        CertificatoSsn result = new CertificatoSsn();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        result.jdoCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    public Object jdoNewObjectIdInstance() {
        return new com.calrafen.mercurio.model.CertificatoSsn.ID();
    }

    public Object jdoNewObjectIdInstance(String str) {
        return new com.calrafen.mercurio.model.CertificatoSsn.ID(str);
    }

    /**
     * Only a String key produces an ID. Any other key, including null, gives null.
     */
    public Object jdoNewObjectIdInstance(Object key) {
        if (key instanceof String) {
            return new com.calrafen.mercurio.model.CertificatoSsn.ID((String) key);
        } else {
            return null;
        }
    }

    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * An attached state manager decides its own replacement. A first attachment is checked against
     * SET_STATE_MANAGER when a security manager is installed.
     */
    synchronized public void jdoReplaceStateManager(StateManager sm) {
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
     * oid must be an ID, or the cast throws ClassCastException.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        ((com.calrafen.mercurio.model.CertificatoSsn.ID) oid).codice = this.codice;
    }

    /**
     * Takes the key from the supplier's field 0 rather than from this object.
     */
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fm, Object oid) {
        ((com.calrafen.mercurio.model.CertificatoSsn.ID) oid).codice = fm.fetchStringField(jdoInheritedFieldCount + 0);
    }

    /**
     * Pushes the key from oid into the consumer as field 0.
     */
    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fm, Object oid) {
        fm.storeStringField(jdoInheritedFieldCount + 0, ((com.calrafen.mercurio.model.CertificatoSsn.ID) oid).codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        com.calrafen.mercurio.model.CertificatoSsn.ID pk = (com.calrafen.mercurio.model.CertificatoSsn.ID) oid;
        this.codice = pk.codice;
    }

    /**
     * Without a state manager jdoFlags keeps its current value.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            this.jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    // Bit masks of loaded and dirty fields, one bit per field number
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    /**
     * The version and the OID are opaque values, stored and returned exactly as given by their
     * setters and getters below.
     */
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    public void versantSetLoaded(int no) {
        // Java takes int shift counts modulo 32, so field numbers must stay below 32. For example,
        // versantSetLoaded(2) ORs in 4.
        this.jdoVersantLoaded0 |= 1 << no;
    }

    public boolean versantIsLoaded(int no) {
        if ((jdoVersantLoaded0 & (1 << no)) == 0) {
            return false;
        }
        return true;
    }

    /**
     * True once any field has been marked dirty. Nothing in this class clears these bits.
     */
    public boolean versantIsDirty() {
        if (jdoVersantDirty0 == 0) {
            return false;
        }
        return true;
    }

    public void versantMakeDirty(int no) {
        this.jdoVersantDirty0 |= 1 << no;
    }

    public boolean versantIsDirty(int no) {
        if ((jdoVersantDirty0 & (1 << no)) == 0) {
            return false;
        }
        return true;
    }

    public void versantSetOID(Object oid) {
        this.jdoVersantOID = oid;
    }

    public Object versantGetOID() {
        return this.jdoVersantOID;
    }

    public Object versantGetVersion() {
        return this.jdoVersantVersion;
    }

    public void versantSetVersion(Object version) {
        this.jdoVersantVersion = version;
    }

    /**
     * Returns null both when the object is unmanaged and when the attached manager is not a
     * detached one.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) jdoStateManager;
        }
        return null;
    }

    /**
     * Maps names to jdoFieldNames positions, so "testo" sets bit 2, adding 4 to jdoVersantDirty0.
     * Unknown names are ignored.
     */
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("testo".equals(fieldName)) {
            versantMakeDirty(2);
        }
    }
}
