/*
 * Comune is a persistent record with five fields: cap, codice, codiceCatastale, descrizione and
 * provincia. Its key is codice, which is carried in the nested ID class. The public getters and
 * setters route through static jdoGet/jdoSet helpers. Based on jdoFlags and on whether a
 * StateManager is attached, these helpers either touch the field directly or delegate to that
 * manager. The manager moves values in and out by field number (0 to 4, in jdoFieldNames order)
 * through the replace, provide and copy methods. Serialization carries a detached state manager
 * along, and int bitmasks record loaded and dirty fields by the same numbers.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoCrucialeRO;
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

public class Comune implements ModelRO, ModelWithGuid, NodoCrucialeRO, PersistenceCapable, VersantDetachable {

    /**
     * Object-id class for Comune, holding only the key value codice; instances are built by the
     * jdoNewObjectIdInstance methods and filled or read by the jdoCopyKeyFields methods.
     */
    public static class ID implements Serializable {

        private static final long serialVersionUID = -4771059953045184638L;

        public String codice;


        public ID(String c) {
            codice = c;
        }


        public ID() {
        }


        @Override
        public boolean equals(final Object o) {
            if (this == o)
                return true;
            if ((o instanceof ID) == false)
                return false;
            final ID id = (ID) o;
            // Null-safe comparison: two IDs whose codice is null are equal, while a null and a
            // non-null codice are not.
            if ((codice != null ? codice.equals(id.codice) : id.codice == null) == false)
                return false;
            return true;
        }


        @Override
        public int hashCode() {
            // Consistent with equals: a null codice hashes to 0, so every ID with null codice
            // lands in the same bucket.
            return codice == null ? 0 : codice.hashCode();
        }


        @Override
        public String toString() {
            // Returns the raw key, so the result is null when codice was never set.
            return codice;
        }
    }

    private String cap;

    private String codice;

    private String codiceCatastale;

    private String descrizione;

    private Provincia provincia;

    private static final long serialVersionUID = -6257614567167018692L;
    /**
     * Position in this array is the field number used throughout: cap 0, codice 1, codiceCatastale
     * 2, descrizione 3, provincia 4; the switch statements and versantMakeDirty(String) depend on
     * this order.
     */
    private static String[] jdoFieldNames = new String[] { "cap", "codice", "codiceCatastale", "descrizione", "provincia" };
    private static byte[] jdoFieldFlags = new byte[] { 5, 8, 5, 5, 10 };
    protected transient StateManager jdoStateManager;
    protected transient byte jdoFlags = 0;
    private static int jdoInheritedFieldCount = 0;
    private static Class jdoPersistenceCapableSuperclass = null;
    /**
     * Each String slot loads the class only the first time and then reuses the cached stringClass;
     * the first slot fills the cache, so the next three slots skip the lookup.
     */
    private static Class[] jdoFieldTypes = new Class[] { Comune.stringClass == null ? (Comune.stringClass = classForName("java.lang.String")) : Comune.stringClass, Comune.stringClass == null ? (Comune.stringClass = classForName("java.lang.String")) : Comune.stringClass, Comune.stringClass == null ? (Comune.stringClass = classForName("java.lang.String")) : Comune.stringClass, Comune.stringClass == null ? (Comune.stringClass = classForName("java.lang.String")) : Comune.stringClass, Comune.provinciaClass == null ? (Comune.provinciaClass = classForName("com.calrafen.mercurio.model.Provincia")) : Comune.provinciaClass };

    static {
        // Runs after the static arrays above are initialised, because static initialisers execute
        // in textual order; the registered prototype instance has no state manager.
        JDOImplHelper.registerClass(Comune.comuneClass == null ? (Comune.comuneClass = classForName("com.calrafen.mercurio.model.Comune")) : Comune.comuneClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Comune());
    }

    @Override
    public String id() {
        // Reads the field directly rather than through jdoGetcodice, although both return the same
        // stored value.
        return this.codice;
    }


    public String getCodiceCatastale() {
        return this.jdoGetcodiceCatastale(this);
    }


    public void setCodiceCatastale(final String codiceCatastale) {
        this.jdoSetcodiceCatastale(this, codiceCatastale);
    }


    public String getCap() {
        return this.jdoGetcap(this);
    }


    public void setCap(final String cap) {
        this.jdoSetcap(this, cap);
    }


    public String getCodice() {
        return this.jdoGetcodice(this);
    }


    public void setCodice(final String codice) {
        this.jdoSetcodice(this, codice);
    }


    public String getDescrizione() {
        return this.jdoGetdescrizione(this);
    }


    public void setDescrizione(final String descrizione) {
        this.jdoSetdescrizione(this, descrizione);
    }


    public Provincia getProvincia() {
        return this.jdoGetprovincia(this);
    }


    public void setProvincia(final Provincia provincia) {
        this.jdoSetprovincia(this, provincia);
    }

    /**
     * These caches have no initialiser, so the values assigned while jdoFieldTypes and the static
     * block are built are not reset to null when class initialisation reaches them.
     */
    static Class stringClass;
    static Class provinciaClass;
    static Class comuneClass;


    /**
     * Turns a checked ClassNotFoundException into an Error, so a missing class fails static
     * initialisation instead of requiring a throws clause.
     */
    static Class classForName(final String name) {
        try {
            return Class.forName(name);
        } catch (final ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // Zero inherited fields plus five own fields gives 5, matching the length of
        // jdoFieldNames.
        return jdoInheritedFieldCount + 5;
    }

    public boolean jdoIsPersistent() {
        // A null state manager means the instance is unmanaged, so every status query here answers
        // false or null instead of failing.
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

    public void jdoMakeDirty(final String fieldName) {
        // Silently ignored for unmanaged instances.
        if (jdoStateManager == null)
            return;
        jdoStateManager.makeDirty(this, fieldName);
    }

    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * A jdoFlags value of 0 or less returns the field as stored. Otherwise the value comes from
     * the state manager when the field is not yet loaded, and the manager may fetch it.
     */
    private static String jdoGetcap(final Comune x) {
        if (x.jdoFlags <= 0)
            return x.cap;
        final StateManager sm = x.jdoStateManager;
        if (sm != null)
            if (sm.isLoaded(x, jdoInheritedFieldCount + 0))
                return x.cap;
            else
                return sm.getStringField(x, jdoInheritedFieldCount + 0, x.cap);
        else
            return x.cap;
    }

    private static String jdoGetcodice(final Comune x) {
        // The key field is returned as stored, with no flag or state-manager check.
        return x.codice;
    }

    private static String jdoGetcodiceCatastale(final Comune x) {
        if (x.jdoFlags <= 0)
            return x.codiceCatastale;
        final StateManager sm = x.jdoStateManager;
        if (sm != null)
            if (sm.isLoaded(x, jdoInheritedFieldCount + 2))
                return x.codiceCatastale;
            else
                return sm.getStringField(x, jdoInheritedFieldCount + 2, x.codiceCatastale);
        else
            return x.codiceCatastale;
    }

    private static String jdoGetdescrizione(final Comune x) {
        if (x.jdoFlags <= 0)
            return x.descrizione;
        final StateManager sm = x.jdoStateManager;
        if (sm != null)
            if (sm.isLoaded(x, jdoInheritedFieldCount + 3))
                return x.descrizione;
            else
                return sm.getStringField(x, jdoInheritedFieldCount + 3, x.descrizione);
        else
            return x.descrizione;
    }

    /**
     * Unlike the String getters, this ignores jdoFlags and consults any attached state manager
     * whenever one is present.
     */
    private static Provincia jdoGetprovincia(final Comune x) {
        final StateManager sm = x.jdoStateManager;
        if (sm != null)
            if (sm.isLoaded(x, jdoInheritedFieldCount + 4))
                return x.provincia;
            else
                return (com.calrafen.mercurio.model.Provincia) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.provincia);
        else
            return x.provincia;
    }

    private static void jdoSetcap(final Comune x, final String newValue) {
        // Only a jdoFlags of exactly 0 writes directly; any other value hands the old and new
        // values to the state manager so it can track the change.
        if (x.jdoFlags == 0) {
            x.cap = newValue;
            return;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null)
            sm.setStringField(x, jdoInheritedFieldCount + 0, x.cap, newValue);
        else
            x.cap = newValue;
    }

    private static void jdoSetcodice(final Comune x, final String newValue) {
        // Writes to the key always go through an attached state manager, regardless of jdoFlags.
        final StateManager sm = x.jdoStateManager;
        if (sm != null)
            sm.setStringField(x, jdoInheritedFieldCount + 1, x.codice, newValue);
        else
            x.codice = newValue;
    }

    private static void jdoSetcodiceCatastale(final Comune x, final String newValue) {
        if (x.jdoFlags == 0) {
            x.codiceCatastale = newValue;
            return;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null)
            sm.setStringField(x, jdoInheritedFieldCount + 2, x.codiceCatastale, newValue);
        else
            x.codiceCatastale = newValue;
    }

    private static void jdoSetdescrizione(final Comune x, final String newValue) {
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        final StateManager sm = x.jdoStateManager;
        if (sm != null)
            sm.setStringField(x, jdoInheritedFieldCount + 3, x.descrizione, newValue);
        else
            x.descrizione = newValue;
    }

    private static void jdoSetprovincia(final Comune x, final Provincia newValue) {
        final StateManager sm = x.jdoStateManager;
        if (sm != null)
            sm.setObjectField(x, jdoInheritedFieldCount + 4, x.provincia, newValue);
        else
            x.provincia = newValue;
    }

    public void jdoReplaceField(final int fieldNumber) {
        // The field number is made relative to this class. For example, fieldNumber 3 gives i = 3
        // and replaces descrizione, while 5 falls to the default and throws. This requires
        // jdoStateManager to be non-null.
        final int i = fieldNumber - jdoInheritedFieldCount;
        switch (i) {
            case 0:
                this.cap = jdoStateManager.replacingStringField(this, fieldNumber);
                return;
            case 1:
                this.codice = jdoStateManager.replacingStringField(this, fieldNumber);
                return;
            case 2:
                this.codiceCatastale = jdoStateManager.replacingStringField(this, fieldNumber);
                return;
            case 3:
                this.descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
                return;
            case 4:
                this.provincia = (com.calrafen.mercurio.model.Provincia) jdoStateManager.replacingObjectField(this, fieldNumber);
                return;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields(final int[] indices) {
        // Replaces the given fields one at a time in array order; an empty array does nothing.
        for (int i = 0; i < indices.length; i++) {
            final int fieldNumber = indices[i];
            jdoReplaceField(fieldNumber);
        }
    }

    public void jdoProvideField(final int fieldNumber) {
        // Pushes the current value of the numbered field to the state manager; it uses the same
        // numbering as jdoReplaceField and also needs a non-null manager.
        final int i = fieldNumber - jdoInheritedFieldCount;
        switch (i) {
            case 0:
                jdoStateManager.providedStringField(this, fieldNumber, this.cap);
                return;
            case 1:
                jdoStateManager.providedStringField(this, fieldNumber, this.codice);
                return;
            case 2:
                jdoStateManager.providedStringField(this, fieldNumber, this.codiceCatastale);
                return;
            case 3:
                jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
                return;
            case 4:
                jdoStateManager.providedObjectField(this, fieldNumber, this.provincia);
                return;
            default:
                throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Comune called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(final int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            final int fieldNumber = indices[i];
            jdoProvideField(fieldNumber);
        }
    }

    public void jdoCopyFields(final Object pc, final int[] indices) {
        // Throws ClassCastException when pc is not a Comune.
        final com.calrafen.mercurio.model.Comune other = (com.calrafen.mercurio.model.Comune) pc;
        // The mismatch check runs first. If both managers are null it passes, and the null check
        // below then rejects the call.
        if (other.jdoStateManager != jdoStateManager)
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        if (jdoStateManager == null)
            throw new IllegalArgumentException("this.jdoStateManager == null");
        for (int i = 0; i < indices.length; i++)
            jdoCopyField(other, indices[i]);
    }

    /**
     * Copies the raw field from other without going through accessors or the state manager.
     */
    public void jdoCopyField(final com.calrafen.mercurio.model.Comune other, final int fieldNumber) {
        final int i = fieldNumber - jdoInheritedFieldCount;
        switch (i) {
            case 0:
                this.cap = other.cap;
                return;
            case 1:
                this.codice = other.codice;
                return;
            case 2:
                this.codiceCatastale = other.codiceCatastale;
                return;
            case 3:
                this.descrizione = other.descrizione;
                return;
            case 4:
                this.provincia = other.provincia;
                return;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize() {
        if (jdoStateManager != null)
            jdoStateManager.preSerialize(this);
    }

    private void writeObject(final ObjectOutputStream stream) throws IOException {
        jdoPreSerialize();
        // jdoStateManager and jdoFlags are transient, so only the five data fields and the versant
        // bookkeeping fields are written here; the marker below decides whether the manager and
        // flags follow.
        stream.defaultWriteObject();
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            stream.writeBoolean(true);
            stream.writeObject(jdoStateManager);
            stream.writeByte(jdoFlags);
        } else
            stream.writeBoolean(false);
    }

    private void readObject(final ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // Reads in the same order writeObject wrote: the marker, then the manager, then the flags.
        // Any other state manager type is not restored and stays null.
        if (stream.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) stream.readObject();
            jdoFlags = stream.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance(final StateManager sm) {
        final com.calrafen.mercurio.model.Comune result = new com.calrafen.mercurio.model.Comune();
        result.jdoStateManager = sm;
        // A flag of 1 makes the String accessors route through the new manager instead of the raw
        // fields.
        result.jdoFlags = 1;
        return result;
    }

    public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid) {
        final com.calrafen.mercurio.model.Comune result = new com.calrafen.mercurio.model.Comune();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        // Fills codice from the given id; oid must be a Comune.ID or the cast fails.
        result.jdoCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    public Comune() {
    }

    public Object jdoNewObjectIdInstance() {
        return new com.calrafen.mercurio.model.Comune.ID();
    }

    public Object jdoNewObjectIdInstance(final String k) {
        return new com.calrafen.mercurio.model.Comune.ID(k);
    }

    public Object jdoNewObjectIdInstance(final Object key) {
        // Only a String key produces an ID; any other type, such as an Integer, yields null.
        if ((key instanceof String))
            return new com.calrafen.mercurio.model.Comune.ID((String) key);
        else
            return null;
    }

    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    public synchronized void jdoReplaceStateManager(final StateManager sm) {
        // An existing manager decides its own replacement; only the first attachment is subject to
        // the security permission check.
        if (jdoStateManager != null)
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        else {
            final SecurityManager sec = System.getSecurityManager();
            if (sec != null)
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            jdoStateManager = sm;
        }
    }

    /**
     * Writes this instance's codice into the id; oid must be a Comune.ID.
     */
    public void jdoCopyKeyFieldsToObjectId(final Object oid) {
        ((Comune.ID) oid).codice = this.codice;
    }

    public void jdoCopyKeyFieldsToObjectId(final PersistenceCapable.ObjectIdFieldSupplier fs, final Object oid) {
        ((Comune.ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 1);
    }

    public void jdoCopyKeyFieldsFromObjectId(final PersistenceCapable.ObjectIdFieldConsumer fc, final Object oid) {
        fc.storeStringField(jdoInheritedFieldCount + 1, ((Comune.ID) oid).codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId(final Object oid) {
        final com.calrafen.mercurio.model.Comune.ID pck = (com.calrafen.mercurio.model.Comune.ID) oid;
        this.codice = pck.codice;
    }

    public void jdoReplaceFlags() {
        // The flags are refreshed only while a state manager is attached.
        if (jdoStateManager != null)
            this.jdoFlags = jdoStateManager.replacingFlags(this);
    }

    @Override
    public void versantSetLoaded(final int i) {
        // Each field number maps to one bit, for example field 3 sets bit value 8. Java takes the
        // shift distance modulo 32, so numbers 0 to 31 are distinct and only 0 to 4 are used.
        jdoVersantLoaded0 |= 1 << i;
    }

    @Override
    public boolean versantIsLoaded(final int i) {
        return (jdoVersantLoaded0 & 1 << i) == 0 ? false : true;
    }

    @Override
    public boolean versantIsDirty() {
        // True when any field's dirty bit is set.
        return jdoVersantDirty0 == 0 ? false : true;
    }

    @Override
    public void versantMakeDirty(final int i) {
        jdoVersantDirty0 |= 1 << i;
    }

    @Override
    public boolean versantIsDirty(final int i) {
        return (jdoVersantDirty0 & 1 << i) == 0 ? false : true;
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
        // Returns null when no manager is attached or when the attached one is not a detached
        // state manager.
        return this.jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) this.jdoStateManager : null;
    }

    @Override
    public void versantMakeDirty(final String string) {
        // Maps a field name to its number in jdoFieldNames order. For example, "descrizione" sets
        // dirty bit 3, and any unknown name leaves the mask unchanged.
        if ("cap".equals(string))
            versantMakeDirty(0);
        else if ("codice".equals(string))
            versantMakeDirty(1);
        else if ("codiceCatastale".equals(string))
            versantMakeDirty(2);
        else if ("descrizione".equals(string))
            versantMakeDirty(3);
        else if ("provincia".equals(string))
            versantMakeDirty(4);
    }

    /**
     * Bitmask of loaded field numbers; the dirty mask below works the same way, and both are
     * serialized with the instance because they are not transient.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;
}
