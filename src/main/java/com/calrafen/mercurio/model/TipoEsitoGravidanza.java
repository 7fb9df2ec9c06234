/*
 * Holds a code and description pair and makes it persistable through the JDO PersistenceCapable
 * contract, with extra Versant detachment support. Getters and setters go through static accessor
 * helpers that either touch the field directly or hand off to the attached StateManager, depending
 * on jdoFlags and whether a manager is set. The state manager loads and saves values by calling
 * jdoReplaceField and jdoProvideField with absolute field numbers, which are offsets from
 * jdoInheritedFieldCount, so codice is field 0 and descrizione is field 1. The nested ID class
 * wraps codice as the object identity. Custom serialization writes a detached state manager along
 * with the fields.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoIntegratoreRO;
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

@SuppressWarnings("unused")
public class TipoEsitoGravidanza implements ModelRO, ModelWithGuid, NodoIntegratoreRO, PersistenceCapable, VersantDetachable {

    /**
     * Key field: jdoCopyKeyFields* copies it to and from ID, and id() returns it.
     */
    private String codice;
    private String descrizione;
    private static final long serialVersionUID = 1443715522223808665L;
    /**
     * Parallel to jdoFieldFlags and jdoFieldTypes and indexed by relative field number, so the
     * order must match the switch cases in the replace, provide and copy methods.
     */
    private static String[] jdoFieldNames = { "codice", "descrizione" };
    private static byte[] jdoFieldFlags = { 8, 5 };
    /**
     * Transient, so defaultWriteObject skips it; writeObject writes it by hand only when it is a
     * VersantDetachedStateManager.
     */
    protected transient StateManager jdoStateManager;
    protected transient byte jdoFlags;
    private static int jdoInheritedFieldCount = 0;
    private static Class jdoPersistenceCapableSuperclass = null;
    static Class stringClass;
    /**
     * Both entries resolve String through classForName and cache it in stringClass; stringClass is
     * declared earlier and is still null the first time, so the first entry loads it and the
     * second reuses it.
     */
    private static Class[] jdoFieldTypes = { (stringClass == null
        ? (stringClass = classForName("java.lang.String"))
        : stringClass), (stringClass == null ? (stringClass = classForName("java.lang.String"))
            : stringClass) };
    static Class tipoEsitoGravidanzaClass;
    /**
     * Bitmask where bit n marks field number n as loaded; an int gives room for bits 0 to 31, and
     * this class uses bits 0 and 1.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    // Registers the class metadata with the JDO implementation
    static {
        // Runs when the class initializes and passes a fresh instance built with the no-arg
        // constructor, whose jdoNewInstance methods can then create further instances.
        JDOImplHelper.registerClass(tipoEsitoGravidanzaClass == null
                ? (tipoEsitoGravidanzaClass = classForName("com.calrafen.mercurio.model.TipoEsitoGravidanza"))
                : tipoEsitoGravidanzaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
                jdoPersistenceCapableSuperclass, new TipoEsitoGravidanza());
    }

    public String id() {
        return jdoGetcodice(this);
    }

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

    @Override
    public String toString() {
        // Returns the description, so it yields null while descrizione is unset.
        return getDescrizione();
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Rethrows as an Error so the field initializers and the static block can call this
            // without handling a checked exception.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // Adds this class's own two fields, codice and descrizione, to the inherited count, giving
        // 2 here.
        return TipoEsitoGravidanza.jdoInheritedFieldCount + 2;
    }

    public boolean jdoIsPersistent() {
        // With no state manager the object counts as transient, so this and the other status
        // checks below return false.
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
        if (jdoStateManager == null) {
            return;
        } else {
            jdoStateManager.makeDirty(this, fieldName);
            return;
        }
    }

    public boolean jdoIsDetached() {
        // Always false whatever jdoStateManager holds; a detached manager is reported by
        // versantGetDetachedStateManager instead.
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Reads codice straight from the field and never consults the state manager, unlike the
     * descrizione reader below.
     */
    private static String jdoGetcodice(TipoEsitoGravidanza x) {
        return x.codice;
    }

    private static String jdoGetdescrizione(TipoEsitoGravidanza x) {
        // A jdoFlags value of zero or less reads the field directly. Otherwise a field the manager
        // reports as not loaded is obtained from getStringField, with the current value passed
        // along.
        if (x.jdoFlags <= 0) {
            return x.descrizione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            // Field number 0 + 1 = 1 identifies descrizione to the manager.
            if (sm.isLoaded(x, TipoEsitoGravidanza.jdoInheritedFieldCount + 1)) {
                return x.descrizione;
            }
            return sm.getStringField(x,
                    TipoEsitoGravidanza.jdoInheritedFieldCount + 1, x.descrizione);
        }
        return x.descrizione;
    }

    /**
     * Writes to codice go through the manager whenever one is set, whatever jdoFlags holds, so the
     * manager sees both the old and the new value.
     */
    private static void jdoSetcodice(TipoEsitoGravidanza x, String newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, TipoEsitoGravidanza.jdoInheritedFieldCount + 0, x.codice, newValue);
        } else {
            x.codice = newValue;
        }
    }

    private static void jdoSetdescrizione(TipoEsitoGravidanza x, String newValue) {
        // Only a jdoFlags of exactly zero bypasses the manager here, while the read path above
        // bypasses for any value of zero or less.
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, TipoEsitoGravidanza.jdoInheritedFieldCount + 1, x.descrizione, newValue);
        } else {
            x.descrizione = newValue;
        }
    }

    public void jdoReplaceField(int fieldNumber) {
        // Turns the absolute number into a local one; with no inherited fields, field 1 becomes
        // case 1.
        int relativeField = fieldNumber - TipoEsitoGravidanza.jdoInheritedFieldCount;
        switch (relativeField) {
            case 0: {
                // Dereferences jdoStateManager without a null check, so calling this with no
                // manager throws NullPointerException.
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
        // Replaces fields in array order; an invalid number throws partway through and leaves the
        // earlier fields already replaced.
        for (int i = 0; i < fieldNumbers.length; ++i) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - TipoEsitoGravidanza.jdoInheritedFieldCount;
        switch (relativeField) {
            case 0: {
                jdoStateManager.providedStringField(this, fieldNumber, codice);
                break;
            }
            case 1: {
                jdoStateManager.providedStringField(this, fieldNumber, descrizione);
                break;
            }
            default: {
                throw new IllegalArgumentException(
                    "Class com.calrafen.mercurio.model.TipoEsitoGravidanza called with invalid fieldNumber = " +
                            fieldNumber);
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
        // Throws ClassCastException if pc is not a TipoEsitoGravidanza.
        TipoEsitoGravidanza other = (TipoEsitoGravidanza) pc;
        // Compares the managers by identity: both objects must share the same manager, and the
        // next check requires that manager to be non-null.
        if (other.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException(
                    "this.jdoStateManager != other.jdoStateManager");
        }
        if (jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; ++i) {
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    public void jdoCopyField(TipoEsitoGravidanza other, int fieldNumber) {
        int relativeField = fieldNumber - TipoEsitoGravidanza.jdoInheritedFieldCount;
        switch (relativeField) {
            case 0: {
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

    /**
     * Lets the manager prepare the instance before defaultWriteObject captures the fields.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
        // Writes a boolean marker, then the manager and the flags; readObject reads them back in
        // this same order.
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
        // When the marker is false, the transient jdoStateManager stays null and jdoFlags stays 0.
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
        TipoEsitoGravidanza pc = new TipoEsitoGravidanza();
        pc.jdoStateManager = sm;
        // A non-zero jdoFlags makes the descrizione accessors consult the manager instead of using
        // the field directly.
        pc.jdoFlags = 1;
        return pc;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        TipoEsitoGravidanza pc = new TipoEsitoGravidanza();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        // Fills codice from oid, which must be an ID or a ClassCastException follows.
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
        // Any key that is not a String, null included, yields null rather than an ID.
        if (key instanceof String) {
            return new ID((String) key);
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
     * Synchronized so that two threads cannot replace the manager at once. An existing manager
     * decides its own successor through replacingStateManager. Only the first assignment checks
     * SET_STATE_MANAGER, and only when a security manager is installed.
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

    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        ((ID) oid).codice = this.codice;
    }

    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
        ((ID) oid).codice = fs
            .fetchStringField(TipoEsitoGravidanza.jdoInheritedFieldCount + 0);
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
        fc.storeStringField(TipoEsitoGravidanza.jdoInheritedFieldCount + 0,
                ((ID) oid).codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        ID pck = (ID) oid;
        this.codice = pck.codice;
    }

    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    public void versantSetLoaded(int fieldNo) {
        // Sets bit fieldNo, so field 1 ORs in mask 2. Java masks int shift counts to their low
        // five bits, so fieldNo 32 would set bit 0.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
            return false;
        } else {
            return true;
        }
    }

    public boolean versantIsDirty() {
        // True as soon as any field's dirty bit is set.
        if (jdoVersantDirty0 == 0) {
            return false;
        } else {
            return true;
        }
    }

    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(int fieldNo) {
        if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) {
            return false;
        } else {
            return true;
        }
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
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) jdoStateManager;
        } else {
            return null;
        }
    }

    public void versantMakeDirty(String fieldName) {
        // Maps field names to the bit numbers used by versantMakeDirty(int); an unknown name
        // changes nothing.
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(1);
        }
    }

    /**
     * Object identity holding only codice. equals and hashCode agree on null: two IDs with null
     * codice are equal, and their hash is 0.
     */
    public static class ID implements Serializable {

        private static final long serialVersionUID = -5014538556957592202L;
        
        public String codice;

        public ID(String value) {
            codice = value;
        }

        public ID() {
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ID)) {
                return false;
            }
            ID id = (ID) o;
            if (codice != null
                ? !codice.equals(id.codice)
                : id.codice != null) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return codice != null ? codice.hashCode() : 0;
        }

        public String toString() {
            // Returns codice directly, so an ID built with no value prints as null.
            return codice;
        }
    }
}
