/*
 * Holds a record made of a key code, a description and an Rh flag, in a form a JDO persistence
 * manager can track. The public getters and setters call private static helpers. Depending on
 * jdoFlags and whether a StateManager is attached, each helper either touches the field directly
 * or lets the manager load the value and record the change. Field numbers 0, 1 and 2 (codice,
 * descrizione, rhPositivo) tie together the registration arrays, the replace/provide/copy switches
 * and the Versant bitmasks, so the order must match everywhere. The nested ID class carries the
 * code as object identity, and custom serialization keeps a detached state manager with the
 * instance.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoCrucialeRO;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.Serializable;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class GruppoSanguigno implements ModelRO, ModelWithGuid, NodoCrucialeRO, PersistenceCapable, VersantDetachable {

    private static final long serialVersionUID = -109905977366579545L;

    private String            codice;
    private String            descrizione;
    private boolean           rhPositivo;

    /**
     * Also used for the registration prototype and by jdoNewInstance; jdoStateManager stays null
     * and jdoFlags 0, so until a manager is attached every accessor reads and writes the fields
     * directly.
     */
    public GruppoSanguigno() {
        super();
        this.rhPositivo = false;
    }

    @Override
    public String id() {
        return this.getCodice();
    }

    /**
     * Reads through jdoGetcodice, which never consults the state manager, so the key is always the
     * in-memory field value.
     */
    public String getCodice() {
        return jdoGetcodice(this);
    }

    /**
     * Unlike the other setters, this goes through the state manager whenever one is attached,
     * whatever jdoFlags holds.
     */
    public void setCodice(final String codice) {
        jdoSetcodice(this, codice);
    }

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(final String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    public boolean isRhPositivo() {
        return jdoGetrhPositivo(this);
    }

    public void setRhPositivo(final boolean rhPositivo) {
        jdoSetrhPositivo(this, rhPositivo);
    }

    @Override
    public String toString() {
        // May return null when no description has been set.
        return this.getDescrizione();
    }

    // #############################################################################################
    // JDO Stuff
    // #############################################################################################

    @SuppressWarnings("unused")
    private static String[] jdoFieldNames = { "codice", "descrizione", "rhPositivo" //
    };
    /**
     * The names, flags and types arrays are positional: index i describes field number i, and all
     * three are handed together to JDOImplHelper in the static block.
     */
    @SuppressWarnings("unused")
    private static byte[] jdoFieldFlags = { 8, 5, 5 };
    @SuppressWarnings("unused")
    transient protected StateManager jdoStateManager;
    @SuppressWarnings("unused")
    transient protected byte         jdoFlags;
    @SuppressWarnings("unused")
    private static int               jdoInheritedFieldCount;
    @SuppressWarnings("unused")
    private static Class             jdoPersistenceCapableSuperclass;
    /**
     * The first element loads String and caches it in stringClass; the second then reuses the
     * cached value.
     */
    @SuppressWarnings("unused")
    private static Class[]           jdoFieldTypes = {
            (GruppoSanguigno.stringClass == null ? (GruppoSanguigno.stringClass = loadClass("java.lang.String")) : GruppoSanguigno.stringClass),
            (GruppoSanguigno.stringClass == null ? (GruppoSanguigno.stringClass = loadClass("java.lang.String")) : GruppoSanguigno.stringClass), boolean.class //
    };

    /**
     * Object-id type whose only key is codice; the public no-arg constructor and public field let
     * JDO build it and fill it.
     */
    public static class ID implements Serializable {

        private static final long serialVersionUID = 841971012419017361L;

        public String             codice;

        public ID() {
            super();
        }

        public ID(final String value) {
            super();
            this.codice = value;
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

            // Two IDs whose codes are both null compare equal, and hashCode gives 0 for that case,
            // so equal IDs always hash alike.
            return this.codice != null ? this.codice.equals(id.codice) : id.codice == null;
        }

        @Override
        public int hashCode() {
            return this.codice == null ? 0 : this.codice.hashCode();
        }

        @Override
        public String toString() {
            return this.codice;
        }
    }

    static Class  stringClass;
    static Class  gruppoSanguignoClass;

    static {
        // Runs after the static array initializers above it, so registration sees filled arrays,
        // together with a prototype instance whose jdoNewInstance creates managed copies.
        JDOImplHelper.registerClass(gruppoSanguignoClass == null ? (gruppoSanguignoClass = loadClass("com.calrafen.mercurio.model.GruppoSanguigno")) : gruppoSanguignoClass, jdoFieldNames,
                jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new GruppoSanguigno());
    }

    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        } catch (final ClassNotFoundException e) {
            // Turns the checked exception into an Error, so a missing class fails static
            // initialization instead of needing a throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // Gives 3 + 0 = 3 while nothing is inherited.
        return 3 + jdoInheritedFieldCount;
    }

    @Override
    public boolean jdoIsPersistent() {
        // With no state manager, this and the other state queries report false (or null) rather
        // than failing.
        return (jdoStateManager == null ? false : jdoStateManager.isPersistent(this));
    }

    @Override
    public boolean jdoIsTransactional() {
        return (jdoStateManager == null ? false : jdoStateManager.isTransactional(this));
    }

    @Override
    public boolean jdoIsNew() {
        return (jdoStateManager == null ? false : jdoStateManager.isNew(this));
    }

    @Override
    public boolean jdoIsDirty() {
        return (jdoStateManager == null ? false : jdoStateManager.isDirty(this));
    }

    @Override
    public boolean jdoIsDeleted() {
        return (jdoStateManager == null ? false : jdoStateManager.isDeleted(this));
    }

    @Override
    public PersistenceManager jdoGetPersistenceManager() {
        return (jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this));
    }

    @Override
    public void jdoMakeDirty(final String fieldName) {
        // Without a manager the dirty mark is dropped; nothing is recorded locally.
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    @Override
    public boolean jdoIsDetached() {
        return false;
    }

    @Override
    public Object jdoGetVersion() {
        return null;
    }

    private static String jdoGetcodice(final GruppoSanguigno x) {
        return x.codice;
    }

    private static String jdoGetdescrizione(final GruppoSanguigno x) {
        // Example: on a managed instance with flags 1 whose descrizione is not loaded, isLoaded(x,
        // 1) is false, so the manager supplies the value and may fetch it from storage.
        if (x.jdoFlags <= 0) {
            return x.descrizione;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, GruppoSanguigno.jdoInheritedFieldCount + 1)) {
                return x.descrizione;
            }
            return sm.getStringField(x, GruppoSanguigno.jdoInheritedFieldCount + 1, x.descrizione);
        }
        return x.descrizione;
    }

    private static boolean jdoGetrhPositivo(final GruppoSanguigno x) {
        if (x.jdoFlags <= 0) {
            return x.rhPositivo;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, GruppoSanguigno.jdoInheritedFieldCount + 2)) {
                return x.rhPositivo;
            }
            return sm.getBooleanField(x, GruppoSanguigno.jdoInheritedFieldCount + 2, x.rhPositivo);
        }
        return x.rhPositivo;
    }

    private static void jdoSetcodice(final GruppoSanguigno x, final String newValue) {
        // The manager receives the old value and the new one so it can track the change; it is
        // then responsible for storing the new value.
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, GruppoSanguigno.jdoInheritedFieldCount + 0, x.codice, newValue);
        } else {
            x.codice = newValue;
        }
    }

    private static void jdoSetdescrizione(final GruppoSanguigno x, final String newValue) {
        // Zero means no mediation, so the field is written directly without notifying any manager.
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, GruppoSanguigno.jdoInheritedFieldCount + 1, x.descrizione, newValue);
        } else {
            x.descrizione = newValue;
        }
    }

    private static void jdoSetrhPositivo(final GruppoSanguigno x, final boolean newValue) {
        if (x.jdoFlags == 0) {
            x.rhPositivo = newValue;
            return;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setBooleanField(x, GruppoSanguigno.jdoInheritedFieldCount + 2, x.rhPositivo, newValue);
        } else {
            x.rhPositivo = newValue;
        }
    }

    @Override
    public void jdoReplaceField(final int fieldNumber) {
        // The manager pushes a value in by absolute field number; a number outside 0..2 after
        // subtracting the inherited count throws. It needs a non-null jdoStateManager.
        final int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            case 1:
                this.descrizione = this.jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            case 2:
                this.rhPositivo = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
                break;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    @Override
    public void jdoReplaceFields(final int[] fieldNumbers) {
        // Fields are processed in array order, so an invalid number throws after the earlier ones
        // have already been replaced.
        for (int i = 0; i < fieldNumbers.length; i++) {
            final int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    @Override
    public void jdoProvideField(final int fieldNumber) {
        // The reverse of jdoReplaceField: hands the current field value to the manager, for
        // example when storing.
        final int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);
                break;
            case 1:
                this.jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
                break;
            case 2:
                this.jdoStateManager.providedBooleanField(this, fieldNumber, this.rhPositivo);
                break;
            default:
                throw new IllegalArgumentException("Class com.calrafen.mercurio.model.GruppoSanguigno called with invalid fieldNumber = " + fieldNumber);
        }
    }

    @Override
    public void jdoProvideFields(final int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            final int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    @Override
    public void jdoCopyFields(final Object pc, final int[] fieldNumbers) {
        final GruppoSanguigno other = (GruppoSanguigno) pc;
        // Both instances must share the same non-null manager; pc that is not a GruppoSanguigno
        // fails with ClassCastException.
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
     * Plain field copies: no manager is notified and no dirty bit is set.
     */
    public void jdoCopyField(final GruppoSanguigno other, final int fieldNumber) {
        final int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                this.codice = other.codice;
                return;
            case 1:
                this.descrizione = other.descrizione;
                return;
            case 2:
                this.rhPositivo = other.rhPositivo;
                return;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    private void writeObject(final java.io.ObjectOutputStream out) throws java.io.IOException {
        // Lets an attached manager prepare the instance, for example by loading fields, before the
        // non-transient fields are written.
        jdoPreSerialize();

        out.defaultWriteObject();

        // Writes a boolean marker first; readObject reads the marker, the manager and the flags
        // byte in exactly this order.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    private void readObject(final java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();

        if (in.readBoolean()) {
            // Only a detached manager is ever written, so the cast matches what writeObject
            // stored; otherwise both transient fields keep their defaults.
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    @Override
    public PersistenceCapable jdoNewInstance(final StateManager sm) {
        final GruppoSanguigno pc = new GruppoSanguigno();
        pc.jdoStateManager = sm;
        // A flags value of 1 is above zero, so the getters and setters of the new instance go
        // through sm.
        pc.jdoFlags = 1;
        return pc;
    }

    @Override
    public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid) {
        final GruppoSanguigno pc = new GruppoSanguigno();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        // Fills codice from oid, which must be an ID.
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    @Override
    public Object jdoNewObjectIdInstance() {
        return new ID();
    }

    public Object jdoNewObjectIdInstance(final String value) {
        return new ID(value);
    }

    @Override
    public Object jdoNewObjectIdInstance(final Object key) {
        // Keys of any other type, including null, give null rather than an ID.
        if (key instanceof String) {
            return new ID((String) key);
        }
        return null;
    }

    @Override
    public Object jdoGetObjectId() {
        return (jdoStateManager == null ? null : jdoStateManager.getObjectId(this));
    }

    @Override
    public Object jdoGetTransactionalObjectId() {
        return (jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this));
    }

    @Override
    public synchronized void jdoReplaceStateManager(final StateManager sm) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        } else {
            final SecurityManager sec = System.getSecurityManager();
            if (sec != null) {
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }
            jdoStateManager = sm;
        }
    }

    @Override
    public void jdoCopyKeyFieldsToObjectId(final Object oid) {
        ((ID) oid).codice = this.codice;
    }

    @Override
    public void jdoCopyKeyFieldsToObjectId(final javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs, final Object oid) {
        ((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
    }

    @Override
    public void jdoCopyKeyFieldsFromObjectId(final javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc, final Object oid) {
        // Hands the ID's code to the consumer as field number 0, the key field.
        fc.storeStringField(jdoInheritedFieldCount + 0, ((ID) oid).codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId(final Object oid) {
        final ID pck = (ID) oid;
        this.codice = pck.codice;
    }

    @Override
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    // ---- BEGIN VERSANT & DETACHING -----------------

    // metodi per detachable di versant

    private int    jdoVersantLoaded0;
    /**
     * Bit n marks field n as changed while detached; with three fields only bits 0 to 2 are used.
     */
    private int    jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    @Override
    public void versantSetLoaded(final int fieldNo) {
        // Example: versantSetLoaded(2) turns 1 (bit 0) into 1 | 4 = 5.
        jdoVersantLoaded0 |= (1 << fieldNo);
    }

    @Override
    public boolean versantIsLoaded(final int fieldNo) {
        // Example: with 5 loaded, field 1 tests 5 & 2 = 0, so it is reported as not loaded.
        if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean versantIsDirty() {
        // True as soon as any field bit is set, for example 2 after descrizione is marked.
        if (jdoVersantDirty0 == 0) {
            return false;
        }
        return true;
    }

    @Override
    public void versantMakeDirty(final int fieldNo) {
        jdoVersantDirty0 |= (1 << fieldNo);
    }

    @Override
    public boolean versantIsDirty(final int fieldNo) {
        if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) {
            return false;
        }
        return true;
    }

    @Override
    public void versantSetOID(final Object oid) {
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
    public void versantSetVersion(final Object version) {
        jdoVersantVersion = version;
    }

    @Override
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        // Null for an ordinary manager or no manager; only a detached manager is exposed.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) jdoStateManager;
        }
        return null;
    }

    @Override
    public void versantMakeDirty(final String fieldName) {
        // Maps names to the same numbers as jdoFieldNames; an unknown name marks nothing.
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        }

        else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(1);
        }

        else if ("rhPositivo".equals(fieldName)) {
            versantMakeDirty(2);
        }
    }

    // ---- END VERSANT -------------------------------

}
