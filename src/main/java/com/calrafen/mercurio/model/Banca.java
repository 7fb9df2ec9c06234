/*
 * Defines a bank record with seven text fields whose reads and writes go through JDO persistence
 * hooks and a Versant detach extension. Each public getter and setter calls a private static
 * jdoGet/jdoSet helper. The helper looks at the transient jdoFlags and jdoStateManager: it touches
 * the field directly, or it asks the state manager to load or record the value. Field numbers 0 to
 * 6 follow the alphabetical order of jdoFieldNames, and the same numbers drive the replace,
 * provide, copy and dirty-bit switches. The nested ID holds the key field codice, which builds
 * object ids and new instances.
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
 * A persistence-capable bank entity. The JDO runtime creates instances through jdoNewInstance on
 * the prototype registered in the static block, then pushes field values in through
 * jdoReplaceField and pulls them out through jdoProvideField.
 */
public class Banca implements ModelRW, ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * Key field, field number 3. It is the only field copied into and out of ID, and its flag
     * value 8 gives it mediated writes but unchecked reads.
     */
    private String codice;

    private String descrizione;

    private String filiale;

    private String abi;

    private String cab;

    private String cin;

    private String contoCorrente;

    /* methods */

    public String getAbi() {
        // Delegates to the mediated reader, so a lazily loaded value for field 0 is fetched from
        // the state manager before it is returned.
        return Banca.jdoGetabi(this);
    }

    public void setAbi(final String abi) {
        Banca.jdoSetabi(this, abi);
    }

    public String getCab() {
        return Banca.jdoGetcab(this);
    }

    public void setCab(final String cab) {
        Banca.jdoSetcab(this, cab);
    }

    public String getCin() {
        return Banca.jdoGetcin(this);
    }

    public void setCin(final String cin) {
        Banca.jdoSetcin(this, cin);
    }

    public String getCodice() {
        // Unlike the other getters, this reads through jdoGetcodice, which returns the raw field
        // and never asks the state manager.
        return Banca.jdoGetcodice(this);
    }

    public void setCodice(final String codice) {
        Banca.jdoSetcodice(this, codice);
    }

    public String getContoCorrente() {
        return Banca.jdoGetcontoCorrente(this);
    }

    public void setContoCorrente(final String contoCorrente) {
        Banca.jdoSetcontoCorrente(this, contoCorrente);
    }

    public String getDescrizione() {
        return Banca.jdoGetdescrizione(this);
    }

    public void setDescrizione(final String descrizione) {
        Banca.jdoSetdescrizione(this, descrizione);
    }

    public String getFiliale() {
        return Banca.jdoGetfiliale(this);
    }

    public void setFiliale(final String filiale) {
        Banca.jdoSetfiliale(this, filiale);
    }

    // service methods

    @Override
    public String toString() {
        // Returns the description through its mediated getter, so printing a managed instance can
        // trigger a load of field 5. The result is null when no description is set.
        return this.getDescrizione();
    }

    /* JDO INSTRUMENTATION */
    static Class class$(final String className) {
        // Resolves a type by name for the static type table. A missing class becomes a
        // NoClassDefFoundError, so the failure surfaces while the class is initialising.
        try {
            return Class.forName(className);
        } catch (final ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // Seven managed fields (abi, cab, cin, codice, contoCorrente, descrizione, filiale) are
        // added to the inherited count. That count is 0, so the total is 7.
        return Banca.jdoInheritedFieldCount + 7;
    }

    /**
     * Returns the state of the instance.
     *
     * @return <code>true</code> if the instance is in the persistent state; <code>false</code> otherwise.
     */
    @Override
    public boolean jdoIsPersistent() {
        // With no state manager the instance is transient, so every state query in this group
        // answers false rather than throwing.
        return this.jdoStateManager == null ? false : this.jdoStateManager
                .isPersistent(this);
    }

    /**
     * Returns the state of the instance.
     *
     * @return <code>true</code> if the instance is in the transactional state; <code>false</code> otherwise.
     */
    @Override
    public boolean jdoIsTransactional() {
        return this.jdoStateManager == null ? false : this.jdoStateManager
                .isTransactional(this);
    }

    /**
     * Returns the state of the instance.
     *
     * @return <code>true</code> if the instance is in the persistent new state; <code>false</code>
     *         otherwise.
     */
    @Override
    public boolean jdoIsNew() {
        return this.jdoStateManager == null ? false : this.jdoStateManager
                .isNew(this);
    }

    /**
     * Returns the state of the instance.
     *
     * @return <code>true</code> if the instance is in the dirty state; <code>false</code> otherwise.
     */
    @Override
    public boolean jdoIsDirty() {
        return this.jdoStateManager == null ? false : this.jdoStateManager
                .isDirty(this);
    }

    /**
     * Returns the state of the instance.
     *
     * @return <code>true</code> if the instance is in the persistent deleted state; <code>false</code>
     *         otherwise.
     */
    @Override
    public boolean jdoIsDeleted() {
        return this.jdoStateManager == null ? false : this.jdoStateManager
                .isDeleted(this);
    }

    /**
     * Returns the state of the instance.
     *
     * @return always <code>false</code>.
     */
    @Override
    public boolean jdoIsDetached() {
        // Instances of this class never report themselves as detached, even when jdoStateManager
        // holds a detached state manager.
        return false;
    }

    /**
     * The JDO spec allows this method to be called on an unmanaged class. This simplifies user code where
     * you don't want to worry about managed or not.
     *
     * @return the associated <code>PersistenceManager</code> instance.
     */
    @Override
    public PersistenceManager jdoGetPersistenceManager() {
        return this.jdoStateManager == null ? null : this.jdoStateManager
                .getPersistenceManager(this);
    }

    /**
     * Without a state manager there is nothing to track, so the dirty mark is silently dropped.
     */
    @Override
    public void jdoMakeDirty(final String fieldName) {
        if (this.jdoStateManager == null) {
            return;
        }
        this.jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Returns the version of the instance.
     *
     * @return always <code>null</code>.
     */
    @Override
    public Object jdoGetVersion() {
        return null;
    }

    private static String jdoGetabi(final Banca x) {

        // In JDO, flags of 0 (read/write OK) or -1 (read OK) mean the field is already valid in
        // memory, so it is returned without consulting the state manager.
        if (x.jdoFlags <= 0) {
            return x.abi;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            // Field number is jdoInheritedFieldCount + 0, which is 0 for abi. A loaded field is
            // read straight from memory.
            if (sm.isLoaded(x, Banca.jdoInheritedFieldCount + 0)) {
                return x.abi;
            }
            // The field is not loaded yet, so the state manager supplies the value. The current
            // in-memory value is passed as the fallback.
            return sm.getStringField(x, Banca.jdoInheritedFieldCount + 0,
                    x.abi);
        } else {
            return x.abi;
        }
    }

    private static String jdoGetcab(final Banca x) {

        // Same pattern as jdoGetabi, using field number 1.
        if (x.jdoFlags <= 0) {
            return x.cab;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, Banca.jdoInheritedFieldCount + 1)) {
                return x.cab;
            }
            return sm.getStringField(x, Banca.jdoInheritedFieldCount + 1,
                    x.cab);
        } else {
            return x.cab;
        }
    }

    private static String jdoGetcin(final Banca x) {

        // Same pattern as jdoGetabi, using field number 2.
        if (x.jdoFlags <= 0) {
            return x.cin;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, Banca.jdoInheritedFieldCount + 2)) {
                return x.cin;
            }
            return sm.getStringField(x, Banca.jdoInheritedFieldCount + 2,
                    x.cin);
        } else {
            return x.cin;
        }
    }

    private static String jdoGetcodice(final Banca x) {
        // The key field has flag 8 (mediate write only) and no check-read bit, so its reader skips
        // both the flag test and the state manager.
        return x.codice;
    }

    private static String jdoGetcontoCorrente(final Banca x) {

        // Same pattern as jdoGetabi, using field number 4; number 3 belongs to codice.
        if (x.jdoFlags <= 0) {
            return x.contoCorrente;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, Banca.jdoInheritedFieldCount + 4)) {
                return x.contoCorrente;
            }
            return sm.getStringField(x, Banca.jdoInheritedFieldCount + 4,
                    x.contoCorrente);
        } else {
            return x.contoCorrente;
        }
    }

    private static String jdoGetdescrizione(final Banca x) {

        // Same pattern as jdoGetabi, using field number 5.
        if (x.jdoFlags <= 0) {
            return x.descrizione;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, Banca.jdoInheritedFieldCount + 5)) {
                return x.descrizione;
            }
            return sm.getStringField(x, Banca.jdoInheritedFieldCount + 5,
                    x.descrizione);
        } else {
            return x.descrizione;
        }
    }

    private static String jdoGetfiliale(final Banca x) {

        // Same pattern as jdoGetabi, using field number 6.
        if (x.jdoFlags <= 0) {
            return x.filiale;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, Banca.jdoInheritedFieldCount + 6)) {
                return x.filiale;
            }
            return sm.getStringField(x, Banca.jdoInheritedFieldCount + 6,
                    x.filiale);
        } else {
            return x.filiale;
        }
    }

    private static void jdoSetabi(final Banca x, final String newValue) {
        // Only flag value 0 (read/write OK) allows a direct write. The value -1 (read OK) still
        // routes the write through the state manager, so the change is recorded.
        if (x.jdoFlags == 0) {
            x.abi = newValue;
            return;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            // The state manager receives both the old and the new value, which lets it compare
            // them and mark field 0 dirty.
            sm.setStringField(x, Banca.jdoInheritedFieldCount + 0, x.abi,
                    newValue);
        } else {
            x.abi = newValue;
        }
    }

    private static void jdoSetcab(final Banca x, final String newValue) {
        // Same write pattern as jdoSetabi, using field number 1.
        if (x.jdoFlags == 0) {
            x.cab = newValue;
            return;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, Banca.jdoInheritedFieldCount + 1, x.cab,
                    newValue);
        } else {
            x.cab = newValue;
        }
    }

    private static void jdoSetcin(final Banca x, final String newValue) {
        // Same write pattern as jdoSetabi, using field number 2.
        if (x.jdoFlags == 0) {
            x.cin = newValue;
            return;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, Banca.jdoInheritedFieldCount + 2, x.cin,
                    newValue);
        } else {
            x.cin = newValue;
        }
    }

    private static void jdoSetcodice(final Banca x, final String newValue) {
        // There is no jdoFlags shortcut here. With a state manager present, every write to the key
        // field 3 is mediated; without one, the field is simply assigned.
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, Banca.jdoInheritedFieldCount + 3, x.codice,
                    newValue);
        } else {
            x.codice = newValue;
        }
    }

    private static void jdoSetcontoCorrente(final Banca x,
            final String newValue) {
        // Same write pattern as jdoSetabi, using field number 4.
        if (x.jdoFlags == 0) {
            x.contoCorrente = newValue;
            return;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, Banca.jdoInheritedFieldCount + 4,
                    x.contoCorrente, newValue);
        } else {
            x.contoCorrente = newValue;
        }
    }

    private static void jdoSetdescrizione(final Banca x, final String newValue) {
        // Same write pattern as jdoSetabi, using field number 5.
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, Banca.jdoInheritedFieldCount + 5,
                    x.descrizione, newValue);
        } else {
            x.descrizione = newValue;
        }
    }

    private static void jdoSetfiliale(final Banca x, final String newValue) {
        // Same write pattern as jdoSetabi, using field number 6.
        if (x.jdoFlags == 0) {
            x.filiale = newValue;
            return;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, Banca.jdoInheritedFieldCount + 6,
                    x.filiale, newValue);
        } else {
            x.filiale = newValue;
        }
    }

    /**
     * Default constructor -- required by JDO for persistence
     */
    public Banca() {
    }

    private static final long serialVersionUID = -7143383049892511040L;

    /**
     * The position in this array is the relative field number used by every switch below.
     * Reordering it without changing those switches would map values to the wrong fields.
     */
    private static String[] jdoFieldNames =
            { "abi",
                    "cab",
                    "cin",
                    "codice",
                    "contoCorrente",
                    "descrizione",
                    "filiale" };

    /**
     * JDO field flags in the same order as jdoFieldNames. The value 5 is CHECK_READ plus
     * CHECK_WRITE; the value 8 is MEDIATE_WRITE, used for codice.
     */
    private static byte[] jdoFieldFlags =
            { 5, 5, 5, 8, 5, 5, 5 };

    /**
     * Transient: it is not written by default serialization and is handled only by
     * writeObject/readObject. A null value means the instance is transient and unmanaged.
     */
    protected transient StateManager jdoStateManager;

    /**
     * The starting value 0 lets a plain new Banca() read and write its fields directly.
     * jdoNewInstance sets it to 1, and jdoReplaceFlags updates it.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero because the class has no persistence-capable superclass, so absolute and relative field
     * numbers are the same.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * The <code>jdoFieldTypes</code> array holds the types of the managed fields.
     */
    private static Class[] jdoFieldTypes =
            { Banca.class$("java.lang.String"),
                    Banca.class$("java.lang.String"),
                    Banca.class$("java.lang.String"),
                    Banca.class$("java.lang.String"),
                    Banca.class$("java.lang.String"),
                    Banca.class$("java.lang.String"),
                    Banca.class$("java.lang.String") };

    // registers the class with the JDO implementation
    static {
        // The static arrays are declared above this block, so they are already initialised when it
        // runs. Registration also hands JDO a prototype instance, which it later uses to call
        // jdoNewInstance.
        JDOImplHelper.registerClass(Banca.class$("com.calrafen.mercurio.model.Banca"),
                Banca.jdoFieldNames, Banca.jdoFieldTypes, Banca.jdoFieldFlags,
                Banca.jdoPersistenceCapableSuperclass, new Banca());
    }

    @Override
    public void jdoReplaceField(final int fieldNumber) {
        // Converts the absolute field number into this class's 0 to 6 range. With no inherited
        // fields, fieldNumber 5 gives relativeField 5, which is descrizione.
        final int relativeField = fieldNumber - Banca.jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                // The state manager supplies the new value. This path requires a non-null
                // jdoStateManager.
                this.abi = this.jdoStateManager.replacingStringField(this,
                        fieldNumber);
                break;
            case 1:
                this.cab = this.jdoStateManager.replacingStringField(this,
                        fieldNumber);
                break;
            case 2:
                this.cin = this.jdoStateManager.replacingStringField(this,
                        fieldNumber);
                break;
            case 3:
                this.codice = this.jdoStateManager.replacingStringField(this,
                        fieldNumber);
                break;
            case 4:
                this.contoCorrente = this.jdoStateManager.replacingStringField(
                        this, fieldNumber);
                break;
            case 5:
                this.descrizione = this.jdoStateManager.replacingStringField(
                        this, fieldNumber);
                break;
            case 6:
                this.filiale = this.jdoStateManager.replacingStringField(this,
                        fieldNumber);
                break;
            default:
                // A number outside 0 to 6 is rejected rather than ignored.
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    @Override
    public void jdoReplaceFields(final int[] fieldNumbers) {
        // Replaces each listed field in array order. An empty array does nothing.
        for (int i = 0; i < fieldNumbers.length; i++) {
            final int fieldNumber = fieldNumbers[i];
            this.jdoReplaceField(fieldNumber);
        }
    }

    @Override
    public void jdoProvideField(final int fieldNumber) {
        final int relativeField = fieldNumber - Banca.jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                this.jdoStateManager.providedStringField(this, fieldNumber,
                        this.abi);
                break;
            case 1:
                this.jdoStateManager.providedStringField(this, fieldNumber,
                        this.cab);
                break;
            case 2:
                this.jdoStateManager.providedStringField(this, fieldNumber,
                        this.cin);
                break;
            case 3:
                this.jdoStateManager.providedStringField(this, fieldNumber,
                        this.codice);
                break;
            case 4:
                this.jdoStateManager.providedStringField(this, fieldNumber,
                        this.contoCorrente);
                break;
            case 5:
                this.jdoStateManager.providedStringField(this, fieldNumber,
                        this.descrizione);
                break;
            case 6:
                this.jdoStateManager.providedStringField(this, fieldNumber,
                        this.filiale);
                break;
            default:
                throw new IllegalArgumentException(
                        "Class com.calrafen.mercurio.model.Banca called with invalid fieldNumber = "
                                + fieldNumber);
        }
    }

    @Override
    public void jdoProvideFields(final int[] fieldNumbers) {
        // Provides each listed field in turn. An invalid number throws partway through, after the
        // earlier fields have already been provided.
        for (int i = 0; i < fieldNumbers.length; i++) {
            final int fieldNumber = fieldNumbers[i];
            this.jdoProvideField(fieldNumber);
        }
    }

    @Override
    public void jdoCopyFields(final Object pc, final int[] fieldNumbers) {
        // A non-Banca argument fails here with a ClassCastException before the state manager
        // checks run.
        final Banca other = (Banca) pc;
        // Both instances must be managed by the same state manager. The identity test is applied
        // first, and the null test follows.
        if (other.jdoStateManager != this.jdoStateManager) {
            throw new IllegalArgumentException(
                    "this.jdoStateManager != other.jdoStateManager");
        }
        if (this.jdoStateManager == null) {
            throw new IllegalArgumentException(
                    "this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; i++) {
            this.jdoCopyField(other, fieldNumbers[i]);
        }
    }

    /**
     * Copies the raw field value from another instance, with no mediation or dirty tracking. A
     * number outside 0 to 6 throws.
     */
    public void jdoCopyField(final Banca other, final int fieldNumber) {
        final int relativeField = fieldNumber - Banca.jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                this.abi = other.abi;
                return;
            case 1:
                this.cab = other.cab;
                return;
            case 2:
                this.cin = other.cin;
                return;
            case 3:
                this.codice = other.codice;
                return;
            case 4:
                this.contoCorrente = other.contoCorrente;
                return;
            case 5:
                this.descrizione = other.descrizione;
                return;
            case 6:
                this.filiale = other.filiale;
                return;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Lets the state manager prepare the instance before its fields are written out. Nothing
     * happens when the instance is unmanaged.
     */
    private void jdoPreSerialize() {
        if (this.jdoStateManager != null) {
            this.jdoStateManager.preSerialize(this);
        }
    }

    private void writeObject(final ObjectOutputStream out) throws IOException {
        // Runs before defaultWriteObject so that the fields written reflect what the state manager
        // prepared.
        this.jdoPreSerialize();
        out.defaultWriteObject();
        // A boolean marker follows the default fields. Only a detached state manager is written,
        // followed by the flags; readObject must read in exactly this order.
        if (this.jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(this.jdoStateManager);
            out.writeByte(this.jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    private void readObject(final ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        in.defaultReadObject();
        // Mirrors writeObject. When the marker is true, the detached state manager and the flags
        // are restored; otherwise both stay at their defaults, null and 0.
        if (in.readBoolean()) {
            this.jdoStateManager = (VersantDetachedStateManager) in
                    .readObject();
            this.jdoFlags = in.readByte();
        }
    }

    @Override
    public PersistenceCapable jdoNewInstance(final StateManager sm) {
        final Banca pc = new Banca();
        pc.jdoStateManager = sm;
        // Flag 1 (load required) makes every checked getter and setter consult the state manager
        // instead of touching fields directly.
        pc.jdoFlags = 1;
        return pc;
    }

    @Override
    public PersistenceCapable jdoNewInstance(final StateManager sm,
            final Object oid) {
        final Banca pc = new Banca();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        // Fills codice from the object id, which must be an ID; any other type throws a
        // ClassCastException.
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
        // Only a String key produces an ID, for example "B01" gives an ID with codice "B01". Keys
        // of any other type yield null.
        if (key instanceof String) {
            return new ID((String) key);
        }
        return null;
    }

    @Override
    public Object jdoGetObjectId() {
        return this.jdoStateManager == null ? null : this.jdoStateManager
                .getObjectId(this);
    }

    @Override
    public Object jdoGetTransactionalObjectId() {
        return this.jdoStateManager == null ? null : this.jdoStateManager
                .getTransactionalObjectId(this);
    }

    @Override
    public synchronized void jdoReplaceStateManager(final StateManager sm) {
        // An existing state manager decides on the replacement and returns the one to keep.
        if (this.jdoStateManager != null) {
            this.jdoStateManager = this.jdoStateManager
                    .replacingStateManager(this, sm);
        } else {
            // Setting the first state manager requires the JDO SET_STATE_MANAGER permission when a
            // security manager is installed.
            final SecurityManager sec = System
                    .getSecurityManager();
            if (sec != null) {
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }
            this.jdoStateManager = sm;
        }
    }

    @Override
    public void jdoCopyKeyFieldsToObjectId(final Object oid) {
        ((ID) oid).codice = this.codice;
    }

    @Override
    public void jdoCopyKeyFieldsToObjectId(
            final PersistenceCapable.ObjectIdFieldSupplier fs, final Object oid) {
        ((ID) oid).codice = fs
                .fetchStringField(Banca.jdoInheritedFieldCount + 3);
    }

    @Override
    public void jdoCopyKeyFieldsFromObjectId(
            final PersistenceCapable.ObjectIdFieldConsumer fc, final Object oid) {
        fc.storeStringField(Banca.jdoInheritedFieldCount + 3,
                ((ID) oid).codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId(final Object oid) {
        // Used by jdoNewInstance(sm, oid) to seed codice on a newly created instance.
        final ID pck = (ID) oid;
        this.codice = pck.codice;
    }

    @Override
    public void jdoReplaceFlags() {
        if (this.jdoStateManager != null) {
            this.jdoFlags = this.jdoStateManager.replacingFlags(this);
        }
    }

    /* JDO SYSTEM */
    private int jdoVersantLoaded0;

    /**
     * Bit mask of dirty fields, where bit n corresponds to field number n.
     */
    private int jdoVersantDirty0;

    /**
     * Version handle stored through versantSetVersion; jdoGetVersion does not read it.
     */
    private Object jdoVersantVersion;

    /**
     * Stored and returned as given, separately from the JDO object id held by the state manager.
     */
    private Object jdoVersantOID;

    /**
     * Sets the numbered fields to loaded. (0 thru 31)
     *
     * @param fieldNo the field number
     */
    @Override
    public void versantSetLoaded(final int fieldNo) {
        // Sets bit fieldNo of the loaded mask. For example, fieldNo 4 ORs in 16. Java masks the
        // shift count to 5 bits, so 32 would set bit 0.
        this.jdoVersantLoaded0 |= 1 << fieldNo;
    }

    /**
     * Gets the numbered loaded fields. (0 thru 31)
     *
     * @param fieldNo the field number
     * @return true if the numbered fields are loaded, otherwise false
     */
    @Override
    public boolean versantIsLoaded(final int fieldNo) {
        // Tests the same single bit that versantSetLoaded sets.
        if ((this.jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
            return false;
        }
        return true;
    }

    /**
     * Gets the state of the instance.
     *
     * @return true if the instance is in the dirty state, otherwise false
     */
    @Override
    public boolean versantIsDirty() {
        // Reports dirty if any field bit is set.
        if (this.jdoVersantDirty0 == 0) {
            return false;
        }
        return true;
    }

    /**
     * Sets the numbered fields to dirty. (0 thru 31)
     *
     * @param fieldNo the field number
     */
    @Override
    public void versantMakeDirty(final int fieldNo) {
        // Sets bit fieldNo in the dirty mask. For example, descrizione, field 5, ORs in 32.
        this.jdoVersantDirty0 |= 1 << fieldNo;
    }

    /**
     * Gets the numbered dirty field. (0 thru 31)
     *
     * @param fieldNo the field number
     * @return true if the numbered fields is dirty, otherwise false
     */
    @Override
    public boolean versantIsDirty(final int fieldNo) {
        // Tests one bit. For example, with a mask of 32, only fieldNo 5 returns true.
        if ((this.jdoVersantDirty0 & (1 << fieldNo)) == 0) {
            return false;
        }
        return true;
    }

    /**
     * This method is used to set the ObjectId associated with this instance.
     *
     * @param oid the VersantOID of this instance
     */
    @Override
    public void versantSetOID(final Object oid) {
        this.jdoVersantOID = oid;
    }

    /**
     * This method is used to get the ObjectId associated with this instance.
     *
     * @return the VersantOID of this instance
     */
    @Override
    public Object versantGetOID() {
        return this.jdoVersantOID;
    }

    /**
     * This method is used to get the Version Handle associated with this instance.
     *
     * @return the Version Handle of this instance
     */
    @Override
    public Object versantGetVersion() {
        return this.jdoVersantVersion;
    }

    /**
     * This method is used to set the Version Handle associated with this instance.
     *
     * @param version the Version Handle of this instance
     */
    @Override
    public void versantSetVersion(final Object version) {
        this.jdoVersantVersion = version;
    }

    /**
     * This method returns the DetachedStateManager if this instance is in the Detached State
     *
     * @return VersantDetachedStateManager if this instance is in the Detached State
     */
    @Override
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        // Returns the state manager only when it is a detached one; a live or absent manager gives
        // null.
        if (this.jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) this.jdoStateManager;
        }
        return null;
    }

    @Override
    public void versantMakeDirty(final String fieldName) {
        // Maps each name to the same number used in jdoFieldNames. An unknown or null name is
        // ignored.
        if ("abi".equals(fieldName)) {
            this.versantMakeDirty(0);
        } else if ("cab".equals(fieldName)) {
            this.versantMakeDirty(1);
        } else if ("cin".equals(fieldName)) {
            this.versantMakeDirty(2);
        } else if ("codice".equals(fieldName)) {
            this.versantMakeDirty(3);
        } else if ("contoCorrente".equals(fieldName)) {
            this.versantMakeDirty(4);
        } else if ("descrizione".equals(fieldName)) {
            this.versantMakeDirty(5);
        } else if ("filiale".equals(fieldName)) {
            this.versantMakeDirty(6);
        }
    }

    /**
     * Application identity for Banca, built from the single key field codice. Equality and hashing
     * depend only on that value.
     */
    public static class ID implements Serializable {

        private static final long serialVersionUID = 5869863598593487980L;

        /**
         * Public so the key-copy methods of Banca can assign it directly.
         */
        public String codice;

        public ID() {
        }

        public ID(final String value) {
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

            // Null-safe comparison: two ids with a null codice are equal, and a null codice never
            // equals a non-null one.
            if (this.codice != null ? !this.codice.equals(id.codice) : id.codice != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Matches equals: a null key hashes to 0, and a non-null key uses the hash of the
            // string.
            return this.codice != null ? this.codice.hashCode() : 0;
        }

        @Override
        public String toString() {
            // Returns the raw key, so an empty ID prints as null.
            return this.codice;
        }

    }

}
