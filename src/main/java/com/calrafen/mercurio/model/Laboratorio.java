/*
 * Laboratorio is a persistent entity with a string key, codice, and a text field, descrizione, and
 * it carries the JDO PersistenceCapable plumbing together with the VersantDetachable bookkeeping.
 * The public getters and setters route through static jdoGet/jdoSet helpers, which either touch
 * the field directly or defer to the attached StateManager, depending on jdoStateManager and
 * jdoFlags. The state manager drives the object by field number, where index 0 is codice and index
 * 1 is descrizione, both offset by jdoInheritedFieldCount. The metadata arrays, every switch and
 * versantMakeDirty(String) must keep that numbering. The static initializer registers the class
 * with JDOImplHelper when the class loads, and custom serialization carries a detached state
 * manager along with the object.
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
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

/**
 * Entità Laboratorio.
 * 
 * 
 */
public class Laboratorio implements ModelRO, PersistenceCapable, VersantDetachable {

    /**
     * ID di Laboratorio.
     * 
     * 
     */
    public static class ID implements Serializable {

        private static final long serialVersionUID = -769572926449544869L;

        /**
         * No-argument constructor used by jdoNewObjectIdInstance() to make an empty id whose
         * codice is filled in later by jdoCopyKeyFieldsToObjectId.
         */
        public ID() {
        }

        public ID(final String codice) {
            this.codice = codice;
        }

        /**
         * The only key component, so an ID is value-equal on this string alone; it is public so
         * the key-copy methods below can write it directly.
         */
        public String codice;

        @Override
        public boolean equals(final Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof Laboratorio.ID))
                return false;
            final Laboratorio.ID id = (Laboratorio.ID) obj;
            // Null-safe comparison: two ids with null codice are equal, while a null and a
            // non-null codice are not.
            if (codice != null ? !codice.equals(id.codice) : id.codice != null)
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // A null codice hashes to 0, which stays consistent with equals because all null-keyed
            // ids compare equal.
            return codice == null ? 0 : codice.hashCode();
        }

        @Override
        public String toString() {
            // Returns the raw key, so the text form is null when codice is unset.
            return codice;
        }

    }

    /**
     * Key field with field number jdoInheritedFieldCount + 0; its getter reads it directly without
     * consulting the state manager.
     */
    private String codice;

    /**
     * Field number jdoInheritedFieldCount + 1; reads and writes may be mediated by the state
     * manager, depending on jdoFlags.
     */
    private String descrizione;

    private static final long serialVersionUID = -7049663363366152451L;

    /**
     * The field metadata arrays are parallel: position i in names, types and flags describes field
     * number i, and must match the switch cases below.
     */
    private static String[] jdoFieldNames = new String[] { "codice", "descrizione" };

    private static byte[] jdoFieldFlags = new byte[] { 8, 5 };

    /**
     * Null while the instance is unmanaged, so every jdoIs* query answers false and the accessors
     * fall back to plain field access. It is transient, so default serialization skips it and
     * writeObject handles it explicitly.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Zero lets jdoSetdescrizione write straight to the field; jdoNewInstance sets it to 1, and
     * jdoReplaceFlags takes whatever the state manager returns.
     */
    protected transient byte jdoFlags = 0;

    /**
     * There is no persistent superclass, so field numbers start at 0 and jdoGetManagedFieldCount()
     * yields 0 + 2 = 2.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Lazily filled class caches: each use tests for null and loads the class once through
     * loadClass.
     */
    static Class stringClass;

    static Class laboratorioClass;

    /**
     * Both entries are String; the first expression fills stringClass, so the second reuses the
     * cached value.
     */
    private static Class[] jdoFieldTypes =
            new Class[] { stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
                    stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass };

    static {
        // Runs at class load and registers the field metadata plus a prototype instance, from
        // which new instances and ids can be made through jdoNewInstance and
        // jdoNewObjectIdInstance.
        JDOImplHelper.registerClass(
                laboratorioClass == null ? (laboratorioClass = loadClass("com.calrafen.mercurio.model.Laboratorio")) : laboratorioClass,
                jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass,
                new Laboratorio());
    }

    /**
     * Accessors delegate to the jdo helpers, so field access follows the state-manager rules
     * instead of touching the fields directly.
     */
    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(final String codice) {
        jdoSetcodice(this, codice);
    }

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(final String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    /**
     * {@inheritDoc}
     * 
     * La descrizione.
     */
    @Override
    public String toString() {
        // May return null when no descrizione has been set.
        return getDescrizione();
    }

    static Class loadClass(final String name) {
        try {
            // Called from the static field initializers; a missing class becomes
            // NoClassDefFoundError because a checked exception cannot escape a static initializer.
            return Class.forName(name);
        } catch (final ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 2;
    }

    @Override
    public boolean jdoIsPersistent() {
        // Without a state manager the instance counts as transient, so this query and the other
        // status queries report false rather than throw.
        return this.jdoStateManager == null ? false : this.jdoStateManager.isPersistent(this);
    }

    @Override
    public boolean jdoIsTransactional() {
        return this.jdoStateManager == null ? false : this.jdoStateManager.isTransactional(this);
    }

    @Override
    public boolean jdoIsNew() {
        return this.jdoStateManager == null ? false : this.jdoStateManager.isNew(this);
    }

    @Override
    public boolean jdoIsDirty() {
        return this.jdoStateManager == null ? false : this.jdoStateManager.isDirty(this);
    }

    @Override
    public boolean jdoIsDeleted() {
        return this.jdoStateManager == null ? false : this.jdoStateManager.isDeleted(this);
    }

    @Override
    public PersistenceManager jdoGetPersistenceManager() {
        // Returns null for an unmanaged instance.
        return this.jdoStateManager == null ? null : this.jdoStateManager.getPersistenceManager(this);
    }

    @Override
    public void jdoMakeDirty(final String fieldName) {
        // Marking a field dirty does nothing when no manager is attached.
        if (this.jdoStateManager == null)
            return;
        this.jdoStateManager.makeDirty(this, fieldName);
    }

    @Override
    public boolean jdoIsDetached() {
        // Fixed answers: this class reports itself as never detached, and jdoGetVersion returns
        // null; the Versant-side version is kept in jdoVersantVersion instead.
        return false;
    }

    @Override
    public Object jdoGetVersion() {
        return null;
    }

    private static String jdoGetcodice(final Laboratorio laboratorio) {
        // The key field is read straight from the instance, with no load check.
        return laboratorio.codice;
    }

    private static String jdoGetdescrizione(final Laboratorio laboratorio) {
        // When jdoFlags is zero or negative, the field is returned as is. Otherwise an attached
        // manager is asked whether field 1 is loaded, and if it is not, the value getStringField
        // supplies is returned.
        if (laboratorio.jdoFlags <= 0)
            return laboratorio.descrizione;
        final StateManager stateManager = laboratorio.jdoStateManager;
        if (stateManager != null) {
            if (stateManager.isLoaded(laboratorio, Laboratorio.jdoInheritedFieldCount + 1))
                return laboratorio.descrizione;
            return stateManager.getStringField(laboratorio, Laboratorio.jdoInheritedFieldCount + 1, laboratorio.descrizione);
        }
        return laboratorio.descrizione;
    }

    private static void jdoSetcodice(final Laboratorio laboratorio, final String string) {
        final StateManager stateManager = laboratorio.jdoStateManager;
        // Writes to the key go through an attached state manager, which receives both the old and
        // the new value; only an unmanaged instance assigns directly.
        if (stateManager != null)
            stateManager.setStringField(laboratorio, Laboratorio.jdoInheritedFieldCount + 0, laboratorio.codice, string);
        else
            laboratorio.codice = string;
    }

    private static void jdoSetdescrizione(final Laboratorio laboratorio, final String string) {
        // With flags of 0 the value is stored without notifying the state manager.
        if (laboratorio.jdoFlags == 0) {
            laboratorio.descrizione = string;
            return;
        }
        final StateManager stateManager = laboratorio.jdoStateManager;
        if (stateManager != null)
            stateManager.setStringField(laboratorio, Laboratorio.jdoInheritedFieldCount + 1, laboratorio.descrizione, string);
        else
            laboratorio.descrizione = string;
    }

    @Override
    public void jdoReplaceField(final int n) {
        // Converts the absolute field number to a local index: with no inherited fields, n = 1
        // gives n2 = 1 and replaces descrizione with the manager's value. Requires a non-null
        // jdoStateManager.
        final int n2 = n - Laboratorio.jdoInheritedFieldCount;
        switch (n2) {
            case 0:
                this.codice = this.jdoStateManager.replacingStringField(this, n);
                break;
            case 1:
                this.descrizione = this.jdoStateManager.replacingStringField(this, n);
                break;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    @Override
    public void jdoReplaceFields(final int[] fieldNumbers) {
        // Processes the numbers in array order; an invalid number throws partway through, leaving
        // the earlier fields already replaced.
        for (int i = 0; i < fieldNumbers.length; ++i) {
            final int n = fieldNumbers[i];
            this.jdoReplaceField(n);
        }
    }

    @Override
    public void jdoProvideField(final int n) {
        // Mirror of jdoReplaceField: it hands the current value of field n to the state manager
        // instead of taking one from it.
        final int n2 = n - Laboratorio.jdoInheritedFieldCount;
        switch (n2) {
            case 0:
                this.jdoStateManager.providedStringField(this, n, this.codice);
                break;
            case 1:
                this.jdoStateManager.providedStringField(this, n, this.descrizione);
                break;
            default:
                throw new IllegalArgumentException(
                        new StringBuffer().append("Class com.calrafen.mercurio.model.Laboratorio called with invalid fieldNumber = ").append(n).toString());
        }
    }

    @Override
    public void jdoProvideFields(final int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; ++i) {
            final int n = fieldNumbers[i];
            this.jdoProvideField(n);
        }
    }

    @Override
    public void jdoCopyFields(final Object o, final int[] array) {
        final Laboratorio laboratorio = (Laboratorio) o;
        // Both instances must share the same non-null manager; the identity check runs first, so
        // two unmanaged instances pass it and fail on the null test.
        if (laboratorio.jdoStateManager != this.jdoStateManager)
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        if (this.jdoStateManager == null)
            throw new IllegalArgumentException("this.jdoStateManager == null");
        for (int i = 0; i < array.length; ++i) {
            this.jdoCopyField(laboratorio, array[i]);
        }
    }

    /**
     * Called by jdoCopyFields after that method's manager checks; this method does not consult the
     * state manager itself, and it assigns by field number.
     */
    public void jdoCopyField(final Laboratorio laboratorio, final int n) {
        final int n2 = n - Laboratorio.jdoInheritedFieldCount;
        switch (n2) {
            case 0:
                this.codice = laboratorio.codice;
                return;
            case 1:
                this.descrizione = laboratorio.descrizione;
                return;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize() {
        // Lets an attached manager prepare the fields before default serialization writes them.
        if (this.jdoStateManager != null)
            this.jdoStateManager.preSerialize(this);
    }

    private void writeObject(final ObjectOutputStream out) throws IOException {
        this.jdoPreSerialize();
        out.defaultWriteObject();
        // A boolean marker tells readObject whether a detached manager and the flags follow. Other
        // managers are not written, so the deserialized copy arrives unmanaged.
        if (this.jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(this.jdoStateManager);
            out.writeByte(this.jdoFlags);
        }
        else
            out.writeBoolean(false);
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            // Restores the detached manager and flags only when the writer set the marker;
            // otherwise jdoStateManager stays null and jdoFlags stays 0.
            this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
            this.jdoFlags = in.readByte();
        }
    }

    @Override
    public PersistenceCapable jdoNewInstance(final StateManager sm) {
        // The new instance is bound to sm with flags set to 1, so access to descrizione is checked
        // from the start.
        final Laboratorio laboratorio = new Laboratorio();
        laboratorio.jdoStateManager = sm;
        laboratorio.jdoFlags = 1;
        return laboratorio;
    }

    @Override
    public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid) {
        final Laboratorio laboratorio = new Laboratorio();
        laboratorio.jdoStateManager = sm;
        laboratorio.jdoFlags = 1;
        // Fills codice from oid, which must be a Laboratorio.ID or the cast fails.
        laboratorio.jdoCopyKeyFieldsFromObjectId(oid);
        return laboratorio;
    }

    @Override
    public Object jdoNewObjectIdInstance() {
        return new Laboratorio.ID();
    }

    public Object jdoNewObjectIdInstance(final String keyString) {
        return new Laboratorio.ID(keyString);
    }

    @Override
    public Object jdoNewObjectIdInstance(final Object key) {
        // Only String keys are accepted; any other key type yields null instead of an id.
        if (key instanceof String)
            return new Laboratorio.ID((String) key);
        return null;
    }

    @Override
    public Object jdoGetObjectId() {
        return this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this);
    }

    @Override
    public Object jdoGetTransactionalObjectId() {
        return this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this);
    }

    @Override
    public synchronized void jdoReplaceStateManager(final StateManager sm) {
        // An attached instance asks its current manager to accept the replacement. A first
        // attachment instead requires JDOPermission.SET_STATE_MANAGER when a security manager is
        // installed. The method is synchronized so concurrent attachments are serialized.
        if (this.jdoStateManager != null)
            this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
        else {
            final SecurityManager sec = System.getSecurityManager();
            if (sec != null) {
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }
            this.jdoStateManager = sm;
        }
    }

    @Override
    public void jdoCopyKeyFieldsToObjectId(final Object obj) {
        final ID objectId = (ID) obj;
        // Copies the key into a caller-supplied id, which must be a Laboratorio.ID.
        objectId.codice = this.codice;
    }

    @Override
    public void jdoCopyKeyFieldsToObjectId(final ObjectIdFieldSupplier fs, final Object obj) {
        final ID objectId = (ID) obj;
        // The key is fetched from the supplier by field number, which is 0 here for codice.
        objectId.codice = fs.fetchStringField(Laboratorio.jdoInheritedFieldCount + 0);
    }

    @Override
    public void jdoCopyKeyFieldsFromObjectId(final ObjectIdFieldConsumer fc, final Object obj) {
        final ID objectId = (ID) obj;
        fc.storeStringField(Laboratorio.jdoInheritedFieldCount + 0, objectId.codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId(final Object obj) {
        final ID objectId = (ID) obj;
        // Direct assignment that bypasses the state manager; jdoNewInstance(sm, oid) uses it while
        // building an instance.
        this.codice = objectId.codice;
    }

    @Override
    public void jdoReplaceFlags() {
        // Keeps the old flags when no manager is attached.
        if (this.jdoStateManager != null)
            this.jdoFlags = this.jdoStateManager.replacingFlags(this);
    }

    /**
     * Bit i records that field i is loaded; with codice and descrizione at 0 and 1, the mask in
     * use is at most 3.
     */
    private int jdoVersantLoaded0;

    /**
     * Same bit layout as jdoVersantLoaded0, but for modified fields; any set bit makes
     * versantIsDirty() true.
     */
    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    @Override
    public void versantSetLoaded(final int no) {
        // Java masks an int shift count to its low five bits, so field numbers here are meaningful
        // only from 0 to 31.
        this.jdoVersantLoaded0 |= 1 << no;
    }

    @Override
    public boolean versantIsLoaded(final int no) {
        if ((this.jdoVersantLoaded0 & 1 << no) == 0)
            return false;
        return true;
    }

    @Override
    public boolean versantIsDirty() {
        if (this.jdoVersantDirty0 == 0)
            return false;
        return true;
    }

    @Override
    public void versantMakeDirty(final int no) {
        // For example, versantMakeDirty(1) ORs in 2, and versantIsDirty(1) then finds that bit
        // set.
        this.jdoVersantDirty0 |= 1 << no;
    }

    @Override
    public boolean versantIsDirty(final int no) {
        if ((this.jdoVersantDirty0 & 1 << no) == 0)
            return false;
        return true;
    }

    @Override
    public void versantSetOID(final Object oid) {
        this.jdoVersantOID = oid;
    }

    @Override
    public Object versantGetOID() {
        return this.jdoVersantOID;
    }

    @Override
    public Object versantGetVersion() {
        return this.jdoVersantVersion;
    }

    @Override
    public void versantSetVersion(final Object version) {
        this.jdoVersantVersion = version;
    }

    @Override
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        // Only a detached manager is exposed; an ordinary attached manager, or none, gives null.
        if (this.jdoStateManager instanceof VersantDetachedStateManager)
            return (VersantDetachedStateManager) this.jdoStateManager;
        return null;
    }

    @Override
    public void versantMakeDirty(final String fieldName) {
        // Maps field names onto the bit positions used by the numbered overload; an unknown name
        // changes nothing.
        if ("codice".equals(fieldName))
            this.versantMakeDirty(0);
        else if ("descrizione".equals(fieldName))
            this.versantMakeDirty(1);
    }
}
