/*
 * Defines a persistent entity with a String key (codice) and a description, wired into the JDO and
 * Versant runtimes. Public getters and setters go through static jdo accessors, which either use
 * the fields directly or delegate to the attached StateManager, depending on jdoFlags and whether
 * a manager is present. The runtime works with field numbers 0 (codice) and 1 (descrizione): it
 * replaces, provides and copies fields by number, creates instances from the registered one, and
 * moves the key between the object and the nested ID class. Serialization carries the state
 * manager only when it is a Versant detached manager, and int bitmasks track loaded and dirty
 * fields by number.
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
 * Tipo di menopausa.
 */
public class TipoMenopausa
    extends Object
    implements ModelRO, ModelWithGuid, PersistenceCapable, VersantDetachable
{
    // > Attributi JDO

    /**
     * Guid.
     */
    private String codice;

    /**
     * Descrizione.
     */
    private String descrizione;

    // > Campi Versant

    private static final long serialVersionUID = -7828553233195566036L;

    /**
     * Names are in field-number order: index 0 is codice and index 1 is descrizione. The parallel
     * arrays jdoFieldTypes and jdoFieldFlags, and every switch on relativeField, must keep this
     * order.
     */
    private static String[] jdoFieldNames = 
        { "codice", "descrizione" };

    /**
     * One flag byte per entry of jdoFieldNames, passed to JDOImplHelper at registration; the
     * accessors in this class do not read them.
     */
    private static byte[] jdoFieldFlags = 
        { 8, 5 };

    /**
     * Null while the object is unmanaged; the jdoIs queries then answer false and the accessors
     * fall back to plain field access. Because it is transient, default serialization skips it and
     * writeObject decides whether to send it.
     */
    protected transient StateManager jdoStateManager;

    /**
     * jdoNewInstance sets it to 1 and jdoReplaceFlags replaces it. Reads of descrizione bypass the
     * manager only while it is zero or negative, and writes only while it is exactly zero.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero because the registered superclass is null, so absolute and relative field numbers
     * match; for example, descrizione is 0 + 1 = 1.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Lazily filled cache for String.class; the first array element assigns it and the second
     * reuses it.
     */
    static Class stringClass;

    /**
     * Must come before the static block, because static initializers run in text order and the
     * registration reads this array.
     */
    private static Class[] jdoFieldTypes = 
        {
            (stringClass == null ? (stringClass =
                loadClass("java.lang.String")) : stringClass),
            (stringClass == null ? (stringClass =
                loadClass("java.lang.String")) : stringClass) };

    static Class modelClass;

    /**
     * Registers the metadata with JDOImplHelper when the class loads, together with a freshly
     * built instance from which jdoNewInstance creates managed objects.
     */
    static
    {
        JDOImplHelper.registerClass(
            (modelClass == null ? (modelClass =
                loadClass("com.calrafen.mercurio.model.TipoMenopausa")) : modelClass),
            jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
            jdoPersistenceCapableSuperclass, new TipoMenopausa());
    }

    /**
     * Guid.
     */
    public String getCodice()
    {
        // Reads the key field directly; the codice accessor never consults the state manager.
        return this.jdoGetcodice(this);
    }

    public void setCodice(String codice)
    {
        // When a state manager is attached, the change is handed to it as field 0 rather than
        // written here.
        this.jdoSetcodice(this, codice);
    }

    /**
     * Descrizione.
     */
    public String getDescrizione()
    {
        return this.jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione)
    {
        this.jdoSetdescrizione(this, descrizione);
    }

    /**
     * La versione testuale di questo oggetto è la descrizione.
     */
    @Override
    public String toString()
    {
        // Passes the getter result through unchanged, so it is null when no description is set.
        return this.getDescrizione();
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * method can be used inside static initializers.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount()
    {
        // Own fields plus inherited ones: 0 + 2 = 2.
        return jdoInheritedFieldCount + 2;
    }

    public boolean jdoIsPersistent()
    {
        // An unmanaged object is reported as not persistent; the same null guard protects each
        // state query below.
        if (this.jdoStateManager == null)
        {
            return false;
        }
        return this.jdoStateManager.isPersistent(this);
    }

    public boolean jdoIsTransactional()
    {
        if (this.jdoStateManager == null)
        {
            return false;
        }
        return this.jdoStateManager.isTransactional(this);
    }

    public boolean jdoIsNew()
    {
        if (this.jdoStateManager == null)
        {
            return false;
        }
        return this.jdoStateManager.isNew(this);
    }

    public boolean jdoIsDirty()
    {
        if (this.jdoStateManager == null)
        {
            return false;
        }
        return this.jdoStateManager.isDirty(this);
    }

    public boolean jdoIsDeleted()
    {
        if (this.jdoStateManager == null)
        {
            return false;
        }
        return this.jdoStateManager.isDeleted(this);
    }

    public PersistenceManager jdoGetPersistenceManager()
    {
        if (this.jdoStateManager == null)
        {
            return null;
        }
        return this.jdoStateManager.getPersistenceManager(this);
    }

    public void jdoMakeDirty(String s)
    {
        // Without a state manager, the dirty mark is dropped.
        if (this.jdoStateManager == null)
        {
            return;
        }
        else
        {
            this.jdoStateManager.makeDirty(this, s);
            return;
        }
    }

    public boolean jdoIsDetached()
    {
        // Hard-coded to false whatever jdoStateManager holds; a detached manager is reached
        // through versantGetDetachedStateManager instead.
        return false;
    }

    public Object jdoGetVersion()
    {
        return null;
    }

    private static String jdoGetcodice(TipoMenopausa provider)
    {
        return provider.codice;
    }

    private static String jdoGetdescrizione(TipoMenopausa provider)
    {
        // Fast path: when jdoFlags is 0 or negative, the field is returned without checking the
        // manager.
        if (provider.jdoFlags <= 0)
        {
            return provider.descrizione;
        }
        final StateManager sm = provider.jdoStateManager;
        if (sm != null)
        {
            // A loaded field is returned as held; otherwise the manager supplies the value and
            // receives the current one along with the request.
            if (sm.isLoaded(provider, jdoInheritedFieldCount + 1))
            {
                return provider.descrizione;
            }
            return sm.getStringField(provider, jdoInheritedFieldCount + 1,
                provider.descrizione);
        }
        else
        {
            return provider.descrizione;
        }
    }

    private static void jdoSetcodice(TipoMenopausa provider,
        String newValue)
    {
        final StateManager sm = provider.jdoStateManager;
        if (sm != null)
        {
            // The manager receives the old and new values and takes over the write, so the local
            // field is not assigned here.
            sm.setStringField(provider, jdoInheritedFieldCount + 0,
                provider.codice, newValue);
            return;
        }
        provider.codice = newValue;
    }

    private static void jdoSetdescrizione(TipoMenopausa provider,
        String newValue)
    {
        // Only exactly zero skips the manager; for example, flags of -1 still route the write
        // through it.
        if (provider.jdoFlags == 0)
        {
            provider.descrizione = newValue;
            return;
        }
        final StateManager sm = provider.jdoStateManager;
        if (sm != null)
        {
            sm.setStringField(provider, jdoInheritedFieldCount + 1,
                provider.descrizione, newValue);
            return;
        }
        provider.descrizione = newValue;
    }

    public void jdoReplaceField(int fieldNumber)
    {
        // Converts the absolute number to this class's slot; with no inherited fields, 1 maps to 1
        // (descrizione).
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField)
        {
            case 0:
                // Assumes jdoStateManager is non-null, because the manager supplies the new value.
                this.codice =
                    this.jdoStateManager.replacingStringField(this, fieldNumber);
                return;

            case 1:
                this.descrizione =
                    this.jdoStateManager.replacingStringField(this, fieldNumber);
                return;

            default:
                // Any number outside 0..1 is rejected.
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields(int[] fieldnumbers)
    {
        // Numbers are processed in array order, so a bad number throws midway and leaves the
        // earlier fields already replaced.
        for (int i = 0; i < fieldnumbers.length; i++)
        {
            int j = fieldnumbers[i];
            this.jdoReplaceField(j);
        }
    }

    public void jdoProvideField(int fieldNumber)
    {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField)
        {
            case 0:
                // Pushes the current value to the manager; this is the inverse of jdoReplaceField.
                this.jdoStateManager.providedStringField(this, fieldNumber,
                    this.codice);
                return;

            case 1:
                this.jdoStateManager.providedStringField(this, fieldNumber,
                    this.descrizione);
                return;

            default:
                throw new IllegalArgumentException(
                    "Class com.calrafen.mercurio.model.TipoMenopausa called with invalid fieldNumber = "
                        + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldnumbers)
    {
        for (int i = 0; i < fieldnumbers.length; i++)
        {
            int j = fieldnumbers[i];
            this.jdoProvideField(j);
        }
    }

    public void jdoCopyFields(Object pc, int[] fieldNumbers)
    {
        // An argument that is not a TipoMenopausa fails here with ClassCastException, before any
        // check.
        TipoMenopausa other = (TipoMenopausa) pc;
        // Both objects must share one non-null manager. The identity check alone would let two
        // unmanaged objects through, so a separate null test follows.
        if (other.jdoStateManager != this.jdoStateManager)
        {
            throw new IllegalArgumentException(
                "this.jdoStateManager != other.jdoStateManager");
        }
        if (this.jdoStateManager == null)
        {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; i++)
        {
            this.jdoCopyField(other, fieldNumbers[i]);
        }
    }

    public void jdoCopyField(TipoMenopausa other, int fieldNumber)
    {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField)
        {
            case 0:
                // Copies the reference directly, bypassing the accessors and the manager.
                this.codice = other.codice;
                return;

            case 1:
                this.descrizione = other.descrizione;
                return;

            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize()
    {
        if (this.jdoStateManager != null)
        {
            this.jdoStateManager.preSerialize(this);
        }
    }

    private void writeObject(ObjectOutputStream out)
        throws IOException
    {
        // Runs before defaultWriteObject so the manager can act before the fields are written.
        this.jdoPreSerialize();
        out.defaultWriteObject();
        // A marker boolean tells readObject whether a manager and flags follow; other manager
        // types are never written.
        if (this.jdoStateManager instanceof VersantDetachedStateManager)
        {
            out.writeBoolean(true);
            out.writeObject(this.jdoStateManager);
            out.writeByte(this.jdoFlags);
        }
        else
        {
            out.writeBoolean(false);
        }
    }

    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        // Must read in exactly the order writeObject wrote. When the marker is false, the manager
        // stays null and jdoFlags keeps its default of 0.
        in.defaultReadObject();
        boolean b = in.readBoolean();
        if (b)
        {
            this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
            this.jdoFlags = in.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance(StateManager sm)
    {
        TipoMenopausa pc = new TipoMenopausa();
        pc.jdoStateManager = sm;
        // A value of 1 makes reads and writes of descrizione go through the new manager instead of
        // the fast path.
        pc.jdoFlags = 1;
        return pc;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid)
    {
        TipoMenopausa pc = new TipoMenopausa();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        // Fills codice from the given identity; oid must be an ID.
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    public Object jdoNewObjectIdInstance()
    {
        // Empty identity whose key is null.
        return new ID();
    }

    public Object jdoNewObjectIdInstance(String str)
    {
        return new ID(str);
    }

    public Object jdoNewObjectIdInstance(Object obj)
    {
        // Only String keys are accepted; any other object, including null, yields null rather than
        // an exception.
        if (obj instanceof String)
        {
            return new ID((String) obj);
        }
        else
        {
            return null;
        }
    }

    public Object jdoGetObjectId()
    {
        if (this.jdoStateManager == null)
        {
            return null;
        }
        return this.jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId()
    {
        if (this.jdoStateManager == null)
        {
            return null;
        }
        return this.jdoStateManager.getTransactionalObjectId(this);
    }

    public synchronized void jdoReplaceStateManager(StateManager sm)
    {
        // A managed object lets its current manager choose the replacement and stores whatever it
        // returns; only an unmanaged object goes through the permission check.
        if (this.jdoStateManager != null)
        {
            this.jdoStateManager =
                this.jdoStateManager.replacingStateManager(this, sm);
            return;
        }
        SecurityManager sec = System.getSecurityManager();
        if (sec != null)
        {
            // Throws SecurityException when an installed security manager denies the permission,
            // leaving the field unchanged.
            sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
        }
        this.jdoStateManager = sm;
    }

    public void jdoCopyKeyFieldsToObjectId(Object objectId)
    {
        ((ID) objectId).codice = this.codice;
    }

    public void jdoCopyKeyFieldsToObjectId(
        PersistenceCapable.ObjectIdFieldSupplier fs, Object oid)
    {
        ((ID) oid).codice =
            fs.fetchStringField(jdoInheritedFieldCount + 0);
    }

    public void jdoCopyKeyFieldsFromObjectId(
        PersistenceCapable.ObjectIdFieldConsumer fc, Object oid)
    {
        // Hands the key to the consumer as field 0 instead of setting it here.
        fc.storeStringField(jdoInheritedFieldCount + 0,
            ((ID) oid).codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object objectId)
    {
        ID pck = (ID) objectId;
        this.codice = pck.codice;
    }

    public void jdoReplaceFlags()
    {
        if (this.jdoStateManager != null)
        {
            // Without a manager, the current flags are kept.
            this.jdoFlags = this.jdoStateManager.replacingFlags(this);
        }
    }

    // > Attributi JDO Versant

    private int jdoVersantLoaded0;

    /**
     * One bit per field number, set by versantMakeDirty; zero means no field is dirty.
     */
    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    public void versantSetLoaded(int fieldNo)
    {
        // Bits only accumulate, since nothing here clears them. Field 1 sets mask 1 << 1 = 2.
        // Numbers 0..31 get distinct bits, and Java masks the shift count, so 32 would reuse bit
        // 0.
        this.jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo)
    {
        if ((this.jdoVersantLoaded0 & (1 << fieldNo)) == 0)
        {
            return false;
        }
        return true;
    }

    public boolean versantIsDirty()
    {
        // True as soon as any field bit is set.
        if (this.jdoVersantDirty0 == 0)
        {
            return false;
        }
        return true;
    }

    public void versantMakeDirty(int fieldNo)
    {
        this.jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(int fieldNo)
    {
        if ((this.jdoVersantDirty0 & (1 << fieldNo)) == 0)
        {
            return false;
        }
        return true;
    }

    public void versantSetOID(Object oid)
    {
        this.jdoVersantOID = oid;
    }

    public Object versantGetOID()
    {
        return this.jdoVersantOID;
    }

    public Object versantGetVersion()
    {
        return this.jdoVersantVersion;
    }

    public void versantSetVersion(Object version)
    {
        this.jdoVersantVersion = version;
    }

    public VersantDetachedStateManager versantGetDetachedStateManager()
    {
        // Any other manager type, or none, yields null.
        if (this.jdoStateManager instanceof VersantDetachedStateManager)
        {
            return (VersantDetachedStateManager) this.jdoStateManager;
        }
        return null;
    }

    public void versantMakeDirty(String m)
    {
        // Names other than the two fields are ignored without error.
        if ("codice".equals(m))
        {
            this.versantMakeDirty(0);
        }
        else if ("descrizione".equals(m))
        {
            this.versantMakeDirty(1);
        }
    }

    // * Classe di identità (puro valore) di TipoMenopausa con chiave String

    public static class ID
        implements Serializable
    {
        private static final long serialVersionUID = -6385538081676957060L;

        /**
         * Public so the entity can copy the key in and out directly.
         */
        public String codice;

        public ID()
        {
        }

        public ID(String value)
        {
            this.codice = value;
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) { return true; }
            if (!(o instanceof ID)) { return false; }

            final ID id = (ID) o;

            // Null-safe comparison: two IDs with null codice are equal, and a null key never
            // equals a non-null one.
            if (this.codice != null ?
                !this.codice.equals(id.codice) : id.codice != null)
            {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode()
        {
            // Consistent with equals: a null key hashes to 0 and other keys use String hashing, so
            // equal IDs share a hash.
            return this.codice != null ? this.codice.hashCode() : 0;
        }

        @Override
        public String toString()
        {
            // Returns the raw key, which is null for an empty ID; for a non-null key, passing it
            // to ID(String) rebuilds an equal ID.
            return this.codice;
        }
    }
}
