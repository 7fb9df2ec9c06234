/*
 * Persistent lookup record that pairs a string key, codice, with a descrizione, made usable by a
 * JDO runtime. The public getters and setters go through static jdoGet/jdoSet helpers, which
 * either touch the field directly or delegate to the attached StateManager; that manager numbers
 * the two fields 0 and 1 on top of jdoInheritedFieldCount. The runtime drives the remaining
 * methods: it registers the class when the class loads, creates instances with jdoNewInstance,
 * pushes and pulls field values by number, and copies the key to and from the nested ID class.
 * Java serialization carries a detached state manager along with the fields.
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

public class TipoStupefacente implements ModelRO, javax.jdo.spi.PersistenceCapable, VersantDetachable
{

    /**
     * Reads codice straight from the field, with no check of flags or state manager, unlike the
     * descrizione getter.
     */
    private static String jdoGetcodice(TipoStupefacente instance) {
        return instance.codice; }

    /**
     * A flag of zero or below, or no state manager, means the stored value is returned as is.
     * Otherwise a field already marked loaded is returned directly, and only an unloaded one is
     * fetched through getStringField, which is also given the current value.
     */
    private static String jdoGetdescrizione(TipoStupefacente instance) { if (instance.jdoFlags <= 0) {
            return instance.descrizione;
        }
        StateManager stateManager = instance.jdoStateManager;
        if (stateManager == null) {
            return instance.descrizione;
        }
        if (stateManager.isLoaded(instance, jdoInheritedFieldCount + 1))
            return instance.descrizione;
        return stateManager.getStringField(instance, jdoInheritedFieldCount + 1, instance.descrizione);
    }

    /**
     * With no state manager the value is stored directly. With one, setStringField receives the
     * field number and the old and new values, and this method does not write the field itself.
     */
    private static void jdoSetcodice(TipoStupefacente instance, String newValue) {
        StateManager stateManager = instance.jdoStateManager;
        if (stateManager == null) {
            instance.codice = newValue;
            return;
        }
        stateManager.setStringField(instance, jdoInheritedFieldCount + 0, instance.codice, newValue);
    }

    /**
     * Unlike the codice setter, a jdoFlags value of exactly zero also bypasses the state manager.
     */
    private static void jdoSetdescrizione(TipoStupefacente instance, String newValue) {
        if (instance.jdoFlags == 0) {
            instance.descrizione = newValue;
            return;
        }
        StateManager stateManager = instance.jdoStateManager;
        if (stateManager == null) {
            instance.descrizione = newValue;
            return;
        }
        stateManager.setStringField(instance, jdoInheritedFieldCount + 1, instance.descrizione, newValue);
    }

    private static final long serialVersionUID = 8934602245383926811L;
    private String codice;
    private String descrizione;
    /**
     * This array and the jdoFieldTypes and jdoFieldFlags arrays run in parallel, indexed by
     * relative field number: 0 is codice and 1 is descrizione. Their order must match the switch
     * cases in jdoReplaceField, jdoProvideField and jdoCopyField.
     */
    private static String[] jdoFieldNames = { "codice", 
            "descrizione" };

    private static byte[] jdoFieldFlags = { 8, 5 };

    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it
     * explicitly, and only when it is a detached manager.
     */
    protected transient StateManager jdoStateManager = null;

    /**
     * Set to 1 by jdoNewInstance and replaced by jdoReplaceFlags; only the descrizione accessors
     * consult it.
     */
    protected transient byte jdoFlags = 0;
    /**
     * Nothing in this class assigns it, so it stays 0 and the absolute field numbers are simply 0
     * and 1.
     */
    private static int jdoInheritedFieldCount;
    private static Class jdoPersistenceCapableSuperclass;
    /**
     * Both entries resolve to the same String class through class$, which fills
     * class$java$lang$String on first use.
     */
    private static Class[] jdoFieldTypes = { (TipoStupefacente.class$java$lang$String == null ? 
            (TipoStupefacente.class$java$lang$String = class$("java.lang.String")) : TipoStupefacente.class$java$lang$String), 
            (TipoStupefacente.class$java$lang$String == null ? (TipoStupefacente.class$java$lang$String = class$("java.lang.String")) : TipoStupefacente.class$java$lang$String) };

    static Class class$java$lang$String;
    static Class class$com$calrafen$mercurio$model$TipoStupefacente;
    /**
     * Bitmasks with one bit per field number, set by versantSetLoaded and versantMakeDirty.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    public String getCodice()
    {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice)
    {
        jdoSetcodice(this, codice);
    }

    public String getDescrizione()
    {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione)
    {
        jdoSetdescrizione(this, descrizione);
    }

    /**
     * Goes through the getter, so it may trigger a load by the state manager; it returns null when
     * no description is set.
     */
    public String toString()
    {
        return getDescrizione();
    }

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so callers such as
     * static field initializers need no try block.
     */
    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Adds two managed fields to the inherited ones; with the inherited count at 0, this returns
     * 2.
     */
    protected static int jdoGetManagedFieldCount()
    {
        return jdoInheritedFieldCount + 2;
    }
    /**
     * Each status query below answers false, or null, for an instance that has no state manager.
     */
    public boolean jdoIsPersistent() {
        return this.jdoStateManager == null ? false : this.jdoStateManager.isPersistent(this); } 
    public boolean jdoIsTransactional() {
        return this.jdoStateManager == null ? false : this.jdoStateManager.isTransactional(this); } 
    public boolean jdoIsNew() {
        return this.jdoStateManager == null ? false : this.jdoStateManager.isNew(this); } 
    public boolean jdoIsDirty() {
        return this.jdoStateManager == null ? false : this.jdoStateManager.isDirty(this); } 
    public boolean jdoIsDeleted() { return this.jdoStateManager == null ? false : this.jdoStateManager.isDeleted(this); } 
    public PersistenceManager jdoGetPersistenceManager() { return this.jdoStateManager == null ? null : this.jdoStateManager.getPersistenceManager(this); } 
    public void jdoMakeDirty(String fieldName) {
        if (this.jdoStateManager == null) return;
        this.jdoStateManager.makeDirty(this, fieldName); 
    }
    public boolean jdoIsDetached() { return false; } 
    public Object jdoGetVersion() { return null; } 
    /**
     * Subtracting the inherited count turns the absolute number into a local index. For example,
     * fieldNumber 1 sets descrizione from replacingStringField, and any other number outside 0 and
     * 1 throws. A state manager must be present.
     */
    public void jdoReplaceField(int fieldNumber) {
        switch (fieldNumber - jdoInheritedFieldCount) {
        case 0:
            this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);

            break;
        case 1:
            this.descrizione = this.jdoStateManager.replacingStringField(this, fieldNumber);

            break;
        default:
            throw new IllegalArgumentException("fieldNumber"); }
    }

    /**
     * Fields are processed in array order, so an invalid number throws partway through and leaves
     * the earlier fields already replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    /**
     * The inverse of jdoReplaceField: it hands the current value of the numbered field to the
     * state manager.
     */
    public void jdoProvideField(int fieldNumber) {
        switch (fieldNumber - jdoInheritedFieldCount) {
        case 0:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);

            break;
        case 1:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);

            break;
        default:
            throw new IllegalArgumentException(new StringBuilder().append("Class com.calrafen.mercurio.model.TipoStupefacente called with invalid fieldNumber = ").append(fieldNumber).toString());
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    /**
     * Both instances must share the same non-null state manager. The identity check runs first, so
     * two unmanaged instances pass it and are then rejected by the null check. Any other type
     * fails the cast.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        TipoStupefacente other = (TipoStupefacente)pc;
        if (other.jdoStateManager != this.jdoStateManager) throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        if (this.jdoStateManager == null) throw new IllegalArgumentException("this.jdoStateManager == null");
        for (int i = 0; i < fieldNumbers.length; i++)
            jdoCopyField(other, fieldNumbers[i]);
    }

    /**
     * Copies the raw fields without consulting either state manager.
     */
    public void jdoCopyField(TipoStupefacente other, int fieldNumber) {
        switch (fieldNumber - jdoInheritedFieldCount) {
        case 0:
            this.codice = other.codice;

            break;
        case 1:
            this.descrizione = other.descrizione;

            break;
        default:
            throw new IllegalArgumentException("fieldNumber"); }
    }

    private void jdoPreSerialize() {
        if (this.jdoStateManager != null)
            this.jdoStateManager.preSerialize(this);
    }

    /**
     * The write order is fixed: default fields, then a boolean, then, only when detached, the
     * state manager and the flag byte. readObject reads them in exactly this order, so a change to
     * one needs the same change to the other.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
        // a detached state manager travels with the object
        if ((this.jdoStateManager instanceof VersantDetachedStateManager)) {
            out.writeBoolean(true);
            out.writeObject(this.jdoStateManager);
            out.writeByte(this.jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        // When the stream holds false, the transient fields keep their deserialization defaults of
        // null and 0.
        if (in.readBoolean()) {
            this.jdoStateManager = ((VersantDetachedStateManager)in.readObject());
            this.jdoFlags = in.readByte();
        }
    }

    /**
     * The runtime calls this on the registered prototype. Setting the flags to 1 makes the
     * descrizione accessors go through the manager.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm)
    {
        TipoStupefacente pc = new TipoStupefacente();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * Also fills codice from oid, which must be a TipoStupefacente.ID.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid)
    {
        TipoStupefacente pc = new TipoStupefacente();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    public Object jdoNewObjectIdInstance()
    {
        return new TipoStupefacente.ID();
    }

    public Object jdoNewObjectIdInstance(String str)
    {
        return new TipoStupefacente.ID(str);
    }

    /**
     * Only String keys produce an ID; any other key, including null, yields null.
     */
    public Object jdoNewObjectIdInstance(Object key)
    {
        if ((key instanceof String)) {
            return new TipoStupefacente.ID((String)key);
        }
        return null;
    }

    public Object jdoGetObjectId() {
        return this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId()
    {
        return this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized, so concurrent replacements cannot interleave. With a manager present, that
     * manager decides its replacement. Only a first assignment checks
     * JDOPermission.SET_STATE_MANAGER, and only when a security manager is installed.
     */
    public synchronized void jdoReplaceStateManager(StateManager sm) {
        if (this.jdoStateManager != null) 
        {
            this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
        }
        else {
            SecurityManager securityManager = System.getSecurityManager();
            if (securityManager != null) {
                securityManager.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }
            this.jdoStateManager = sm;
        }
    }

    /**
     * codice is the only key field. oid must be an ID, or the cast throws ClassCastException.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid)
    {
        ((TipoStupefacente.ID)oid).codice = this.codice;
    }

    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier supplier, Object oid)
    {
        ((TipoStupefacente.ID)oid).codice = supplier.fetchStringField(jdoInheritedFieldCount + 0);
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer consumer, Object oid)
    {
        consumer.storeStringField(jdoInheritedFieldCount + 0, ((TipoStupefacente.ID)oid).codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid)
    {
        TipoStupefacente.ID id = (TipoStupefacente.ID)oid;
        this.codice = id.codice;
    }

    public void jdoReplaceFlags() {
        if (this.jdoStateManager != null)
            this.jdoFlags = this.jdoStateManager.replacingFlags(this);
    }

    /**
     * Field number n sets bit 1 << n, so loading field 1 turns a mask of 0 into 2, and
     * versantIsLoaded(1) then tests that bit. Java uses only the low five bits of a shift count on
     * an int, so only numbers 0 to 31 get distinct bits.
     */
    public void versantSetLoaded(int fieldNo) {
        this.jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (this.jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True when any field's dirty bit is set.
     */
    public boolean versantIsDirty() {
        return this.jdoVersantDirty0 != 0;
    }

    public void versantMakeDirty(int fieldNo) {
        this.jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(int fieldNo) {
        return (this.jdoVersantDirty0 & 1 << fieldNo) != 0;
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
     * Returns null for an attached or unmanaged instance.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return (this.jdoStateManager instanceof VersantDetachedStateManager) ? 
                (VersantDetachedStateManager)this.jdoStateManager : null;
    }

    /**
     * Maps field names to numbers: "descrizione" sets bit value 2, so versantIsDirty(1) becomes
     * true. Unknown names and null change nothing.
     */
    public void versantMakeDirty(String fieldName)
    {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(1);
        }
    }

    // registers the persistent class metadata with the JDO runtime
    static
    {
        // Passes the names, types, flags, the superclass (never assigned, so null) and a prototype
        // instance on which the runtime can call jdoNewInstance.
        JDOImplHelper.registerClass(class$com$calrafen$mercurio$model$TipoStupefacente == null ? (class$com$calrafen$mercurio$model$TipoStupefacente = class$("com.calrafen.mercurio.model.TipoStupefacente")) : class$com$calrafen$mercurio$model$TipoStupefacente, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new TipoStupefacente());
    }

    /**
     * Object-id class that holds only codice. Equality and hash depend on it alone, so two IDs
     * with equal codice, or with both null, are equal and hash alike; null hashes to 0.
     */
    public static class ID
    implements Serializable
    {
        private static final long serialVersionUID = -7854005743151032661L;
        public String codice;

        public ID()
        {
        }

        public ID(String value)
        {
            this.codice = value;
        }

        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (!(o instanceof ID)) return false;
            ID other = (ID)o;
            if (this.codice != null ? !this.codice.equals(other.codice) : other.codice != null) {
                return false;
            }
            return true;
        }

        public int hashCode()
        {
            return this.codice == null ? 0 : this.codice.hashCode();
        }

        public String toString()
        {
            // Returns codice unchanged, or null when it is unset; jdoNewObjectIdInstance(String)
            // builds an ID back from such a string.
            return this.codice;
        }
    }
}
