/*
 * Defines a persistent model type keyed by the string `codice` and carrying a `descrizione`,
 * implementing the JDO PersistenceCapable and Versant detachable contracts. The public getters and
 * setters go through static jdoGet/jdoSet helpers, which either touch the field directly or
 * delegate to the attached StateManager, depending on whether one is set and on `jdoFlags`. The
 * StateManager moves values by field number (0 for `codice`, 1 for `descrizione`, offset by
 * `jdoInheritedFieldCount`) through the replace, provide and copy methods. The nested ID class is
 * the object-id type built from `codice`. Custom serialization carries a detached state manager
 * and the flags across the stream.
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
 * Tipo mangiatore.
 */
public class TipoMangiatore implements ModelRO, ModelWithGuid, PersistenceCapable, VersantDetachable {

    // --------------------------------------------------------------------------------------------
    // Classe interna

    public static class ID implements Serializable {

        private static final long serialVersionUID = -7854005743151032662L;

        /**
         * The only state of the id, so equality and hashing depend on this value alone.
         */
        public String codice;

        public ID() {
        }

        public ID(String s) {
            codice = s;
        }

        /**
         * Two ids are equal when both codes are null or both are equal strings; any object that is
         * not an ID is unequal.
         */
        public boolean equals(Object obj) {
            if (this == obj) return (true);
            if (!(obj instanceof ID)) return (false);
            ID oid = (ID) obj;
            return ((codice != null ? codice.equals(oid.codice) : oid.codice == null));
        }

        /**
         * Consistent with equals: a null code hashes to 0, as every other id with a null code
         * does.
         */
        public int hashCode() {
            return (codice != null ? codice.hashCode() : 0);
        }

        /**
         * Returns the code itself, so it is null for an id built with the no-argument constructor.
         */
        public String toString() {
            return (codice);
        }
    }

    // --------------------------------------------------------------------------------------------

    private String codice;
    private String descrizione;

    /**
     * Reads the field directly through jdoGetcodice; unlike getDescrizione, it never consults the
     * StateManager.
     */
    public String getCodice() {
        return jdoGetcodice(this);
    }

    /**
     * When a StateManager is attached, the change is reported to it as field 0 rather than written
     * straight to the field.
     */
    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    /**
     * May return null, and may trigger a fetch through the StateManager when this instance is
     * managed.
     */
    @Override
    public String toString() {
        return getDescrizione();
    }

    // --------------------------------------------------------------------------------------------
    // Costruttore di default

    public TipoMangiatore() {
    }

    // --------------------------------------------------------------------------------------------
    // Classe di enhancement
    // --------------------------------------------------------------------------------------------

    private static final long serialVersionUID = 3868929217489398714L;
    /**
     * Array position fixes the field numbers: `codice` is 0 and `descrizione` is 1.
     * `jdoFieldTypes` and `jdoFieldFlags` must follow the same order.
     */
    private static String[] jdoFieldNames = { "codice", "descrizione" };
    private static byte[] jdoFieldFlags = { 8, 5 };
    /**
     * Transient so that default serialization skips it; writeObject writes it explicitly only when
     * it is a VersantDetachedStateManager.
     */
    protected transient StateManager jdoStateManager;
    protected transient byte jdoFlags = 0;
    /**
     * Stays 0 because `jdoPersistenceCapableSuperclass` is never assigned, so local field numbers
     * equal absolute ones.
     */
    private static int jdoInheritedFieldCount = 0;
    private static Class jdoPersistenceCapableSuperclass;
    private static Class[] jdoFieldTypes = { class$("java.lang.String"), class$("java.lang.String") };
    /**
     * Bit masks in which bit n marks field n as loaded or dirty; an int holds 32 bits and two are
     * used here.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    static {
        // Runs at class load and registers the field metadata together with a prototype instance,
        // which JDO uses to create instances through jdoNewInstance.
        JDOImplHelper.registerClass(class$(
            "com.calrafen.mercurio.model.TipoMangiatore"),
                                    jdoFieldNames,
                                    jdoFieldTypes,
                                    jdoFieldFlags,
                                    jdoPersistenceCapableSuperclass,
                                    new TipoMangiatore());
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an Error that the static initializer is
     * allowed to throw.
     */
    static Class class$( String className ) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Here 2 + 0 = 2, matching the length of `jdoFieldNames`.
     */
    protected static int jdoGetManagedFieldCount() {
        return 2 + jdoInheritedFieldCount;
    }

    /**
     * Without a StateManager the instance is transient, so this and the other status checks below
     * return false.
     */
    public boolean jdoIsPersistent() {
        return this.jdoStateManager == null ? false : this.jdoStateManager.isPersistent(this);
    }

    public boolean jdoIsTransactional() {
        return this.jdoStateManager == null ? false : this.jdoStateManager.isTransactional(this);
    }

    public boolean jdoIsNew() {
        return this.jdoStateManager == null ? false : this.jdoStateManager.isNew(this);
    }

    public boolean jdoIsDirty() {
        return this.jdoStateManager == null ? false : this.jdoStateManager.isDirty(this);
    }

    public boolean jdoIsDeleted() {
        return this.jdoStateManager == null ? false : this.jdoStateManager.isDeleted(this);
    }

    public PersistenceManager jdoGetPersistenceManager() {
        return this.jdoStateManager == null ? null : this.jdoStateManager.getPersistenceManager(this);
    }

    /**
     * Does nothing when no StateManager is attached.
     */
    public void jdoMakeDirty( String fieldName ) {
        if (this.jdoStateManager == null) {
            ;
        } else {
            this.jdoStateManager.makeDirty(this, fieldName);
        }
    }

    /**
     * Always false; Versant detached state is reported separately through
     * versantGetDetachedStateManager.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Ignores both the flags and the StateManager, so reading the key never causes a load.
     */
    private static String jdoGetcodice( TipoMangiatore instance ) {
        return instance.codice;
    }

    /**
     * When `jdoFlags` is 0 or negative, the field is returned as is. Otherwise an attached
     * StateManager is asked whether field 1 is loaded. If it is not, getStringField supplies the
     * value, with the current field value passed in. For example, an instance made by
     * jdoNewInstance has flags 1 and takes the StateManager path.
     */
    private static String jdoGetdescrizione( TipoMangiatore instance ) {
        if (instance.jdoFlags <= 0) {
            return instance.descrizione;
        } else {
            StateManager stateManager = instance.jdoStateManager;
            if (stateManager != null) {
                if (instance.jdoStateManager.isLoaded(instance, jdoInheritedFieldCount + 1)) {
                    return instance.descrizione;
                } else {
                    return instance.jdoStateManager.getStringField(instance,
                                                                   jdoInheritedFieldCount + 1,
                                                                   instance.descrizione);
                }
            } else {
                return instance.descrizione;
            }
        }
    }

    /**
     * Unlike the description setter, this checks only for a StateManager and never looks at
     * `jdoFlags`; it passes the old and the new value.
     */
    private static void jdoSetcodice( TipoMangiatore instance, String newValue ) {
        StateManager stateManager = instance.jdoStateManager;
        if (stateManager != null) {
            instance.jdoStateManager.setStringField(instance,
                                                    jdoInheritedFieldCount + 0,
                                                    instance.codice,
                                                    newValue);
        } else {
            instance.codice = newValue;
        }
    }

    /**
     * The direct write happens only when the flags are exactly 0, even if a StateManager is
     * attached; any other value sends the write to the StateManager when one exists.
     */
    private static void jdoSetdescrizione( TipoMangiatore instance, String newValue ) {
        if (instance.jdoFlags == 0) {
            instance.descrizione = newValue;
        } else {
            StateManager stateManager = instance.jdoStateManager;
            if (stateManager != null) {
                instance.jdoStateManager.setStringField(instance,
                                                        jdoInheritedFieldCount + 1,
                                                        instance.descrizione,
                                                        newValue);
            } else {
                instance.descrizione = newValue;
            }
        }
    }

    /**
     * Called by the StateManager to push a value into a field. It needs a non-null
     * `jdoStateManager`, and a field number other than 0 or 1 throws.
     */
    public void jdoReplaceField( int fieldNumber ) {
        switch (fieldNumber - jdoInheritedFieldCount) {
            case 0:
                this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);
                return;
            case 1:
                this.descrizione = this.jdoStateManager.replacingStringField(this, fieldNumber);
                return;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Fields are replaced in array order, so an invalid number partway through leaves the earlier
     * fields already replaced.
     */
    public void jdoReplaceFields( int[] fieldNumbers ) {
        for (int i = 0; i < fieldNumbers.length; ++i) {
            this.jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * Hands the current field value to the StateManager, with the same numbering and the same
     * rejection of unknown numbers as jdoReplaceField.
     */
    public void jdoProvideField( int fieldNumber ) {
        switch (fieldNumber - jdoInheritedFieldCount) {
            case 0:
                this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);
                return;
            case 1:
                this.jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
                return;
            default:
                throw new IllegalArgumentException("Class com.calrafen.mercurio.model.TipoMangiatore called with invalid fieldNumber = "
                                                   + fieldNumber);

        }
    }

    public void jdoProvideFields( int[] fieldNumbers ) {
        for (int i = 0; i < fieldNumbers.length; ++i) {
            this.jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Both instances must share the same non-null StateManager. The null check is reached only
     * when both are null. A `pc` of another type fails the cast.
     */
    public void jdoCopyFields( Object pc, int[] fieldNumbers ) {
        TipoMangiatore other = (TipoMangiatore) pc;
        if (other.jdoStateManager != this.jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        } else if (this.jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        } else {
            for (int i = 0; i < fieldNumbers.length; ++i) {
                this.jdoCopyField(other, fieldNumbers[i]);
            }
        }
    }

    /**
     * Copies the raw value without notifying any StateManager.
     */
    public void jdoCopyField( TipoMangiatore other, int fieldNumber ) {
        switch (fieldNumber - jdoInheritedFieldCount) {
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
        if (this.jdoStateManager != null) {
            this.jdoStateManager.preSerialize(this);
        }

    }

    /**
     * preSerialize runs first so that the StateManager can prepare the fields before
     * defaultWriteObject writes them. The boolean marker that follows must be read back in the
     * same order by readObject.
     */
    private void writeObject( ObjectOutputStream out ) throws IOException {
        this.jdoPreSerialize();
        out.defaultWriteObject();
        if (this.jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(this.jdoStateManager);
            out.writeByte(this.jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    /**
     * When the marker is false, the StateManager stays null and `jdoFlags` is 0, so later
     * accessors read and write the fields directly.
     */
    private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
            this.jdoFlags = in.readByte();
        }

    }

    /**
     * Sets the flags to 1, so that later reads of `descrizione` go through the StateManager.
     */
    public PersistenceCapable jdoNewInstance( StateManager sm ) {
        TipoMangiatore pc = new TipoMangiatore();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * Also copies the key from `oid`, which must be a TipoMangiatore.ID.
     */
    public PersistenceCapable jdoNewInstance( StateManager sm, Object oid ) {
        TipoMangiatore pc = new TipoMangiatore();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    public Object jdoNewObjectIdInstance() {
        return new TipoMangiatore.ID();
    }

    public Object jdoNewObjectIdInstance( String str ) {
        return new TipoMangiatore.ID(str);
    }

    /**
     * Only String keys are accepted; a key of any other type yields null.
     */
    public Object jdoNewObjectIdInstance( Object key ) {
        return key instanceof String ? new TipoMangiatore.ID((String) key) : null;
    }

    public Object jdoGetObjectId() {
        return this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * An existing StateManager decides its own replacement. The first assignment is checked
     * against SET_STATE_MANAGER only when a SecurityManager is installed.
     */
    public synchronized void jdoReplaceStateManager( StateManager sm ) {
        if (this.jdoStateManager != null) {
            this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
        } else {
            SecurityManager securityManager = System.getSecurityManager();
            if (securityManager != null) {
                securityManager.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }

            this.jdoStateManager = sm;
        }
    }

    /**
     * `oid` must be a TipoMangiatore.ID, otherwise the cast fails.
     */
    public void jdoCopyKeyFieldsToObjectId( Object oid ) {
        ((TipoMangiatore.ID) oid).codice = this.codice;
    }

    /**
     * Takes the key from the supplier's field 0 rather than from this instance.
     */
    public void jdoCopyKeyFieldsToObjectId( PersistenceCapable.ObjectIdFieldSupplier fs, Object oid ) {
        ((TipoMangiatore.ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
    }

    public void jdoCopyKeyFieldsFromObjectId( PersistenceCapable.ObjectIdFieldConsumer fc, Object oid ) {
        fc.storeStringField(jdoInheritedFieldCount + 0, ((TipoMangiatore.ID) oid).codice);
    }

    /**
     * Used by jdoNewInstance(sm, oid) to set the key before the instance is returned.
     */
    protected void jdoCopyKeyFieldsFromObjectId( Object oid ) {
        TipoMangiatore.ID id = (TipoMangiatore.ID) oid;
        this.codice = id.codice;
    }

    /**
     * Leaves the flags unchanged when no StateManager is attached.
     */
    public void jdoReplaceFlags() {
        if (this.jdoStateManager != null) {
            this.jdoFlags = this.jdoStateManager.replacingFlags(this);
        }

    }

    /**
     * Sets bit `fieldNo`: for example, field 1 ORs in 1 << 1 = 2. Java uses only the low five bits
     * of the shift count, so field 32 would map onto bit 0.
     */
    public void versantSetLoaded( int fieldNo ) {
        this.jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded( int fieldNo ) {
        return (this.jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True if any field's dirty bit is set.
     */
    public boolean versantIsDirty() {
        return this.jdoVersantDirty0 != 0;
    }

    public void versantMakeDirty( int fieldNo ) {
        this.jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty( int fieldNo ) {
        return (this.jdoVersantDirty0 & 1 << fieldNo) != 0;
    }

    public void versantSetOID( Object oid ) {
        this.jdoVersantOID = oid;
    }

    public Object versantGetOID() {
        return this.jdoVersantOID;
    }

    public Object versantGetVersion() {
        return this.jdoVersantVersion;
    }

    public void versantSetVersion( Object version ) {
        this.jdoVersantVersion = version;
    }

    /**
     * Returns null unless the current StateManager is a detached one.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return this.jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) this.jdoStateManager : null;
    }

    /**
     * Maps field names to bits 0 and 1; any other name, including null, is ignored.
     */
    public void versantMakeDirty( String fieldName ) {
        if ("codice".equals(fieldName)) {
            this.versantMakeDirty(0);
        } else {
            if ("descrizione".equals(fieldName)) {
                this.versantMakeDirty(1);
            }

        }
    }

    // --------------------------------------------------------------------------------------------

}
