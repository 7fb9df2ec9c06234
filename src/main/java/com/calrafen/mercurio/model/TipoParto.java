/*
 * Maps a persistent lookup record with two string fields, codice as the key and descrizione, onto
 * a JDO state manager through the PersistenceCapable contract. Public getters and setters go
 * through static accessors that either touch the field directly or ask jdoStateManager, depending
 * on jdoFlags and on whether a manager is attached. The manager reads and writes fields by
 * absolute number, jdoInheritedFieldCount plus the position in jdoFieldNames, and the nested ID
 * class carries codice as the object identity. Custom serialization carries a detached Versant
 * state manager, and int bitmasks track loaded and dirty fields per field number.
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

public class TipoParto implements ModelRO, ModelWithGuid, PersistenceCapable, VersantDetachable {
    private String descrizione;
    private String codice;
    private static final long serialVersionUID = 9183192070077063280L;

    /**
     * The position of each name is its relative field number: 0 is codice and 1 is descrizione.
     * Every switch below and the jdoFieldTypes and jdoFieldFlags arrays rely on this same order.
     */
    private static String[] jdoFieldNames = {"codice", "descrizione"};
    /**
     * One flag byte per entry of jdoFieldNames, in the same order, handed to JDOImplHelper at
     * class registration.
     */
    private static byte[] jdoFieldFlags = {8, 5};
    /**
     * While null the object is not managed, so the jdoIs* queries return false, lookups return
     * null and accessors work on the raw fields.
     */
    protected transient StateManager jdoStateManager;
    /**
     * The public constructor sets 0 and jdoNewInstance sets 1; only the descrizione accessors
     * consult it, the getter testing for a value up to 0 and the setter for exactly 0.
     */
    protected transient byte jdoFlags;
    /**
     * Zero because jdoPersistenceCapableSuperclass is null, so absolute field numbers equal the
     * relative indexes 0 and 1.
     */
    private static int jdoInheritedFieldCount = 0;
    private static Class jdoPersistenceCapableSuperclass = null;
    private static Class[] jdoFieldTypes = {TipoParto.stringClass == null ? (TipoParto.stringClass = classForName("java.lang.String")) : TipoParto.stringClass, TipoParto.stringClass == null ? (TipoParto.stringClass = classForName("java.lang.String")) : TipoParto.stringClass};
    static Class stringClass;
    static Class tipoPartoClass;
    /**
     * Bit n is set once field n is loaded; for example, field 1 gives mask 2.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    /**
     * Version and OID are stored only here and handed back by the versantGet and versantSet
     * methods.
     */
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    /**
     * Reads codice without asking the state manager, so it never triggers a load; a managed
     * instance gets codice from its object id in jdoNewInstance(sm, oid).
     */
    public String getCodice() {
        return jdoGetcodice(this);
    }

    /**
     * With a manager attached, the old and new values go to setStringField, which decides what is
     * stored, whatever jdoFlags holds.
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

    @Override
    public String toString() {
        // Returns descrizione through the getter, so it can trigger a load and returns null when
        // no description is set.
        return this.getDescrizione();
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so it can be used in
     * static initializers.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // 2 matches the number of entries in jdoFieldNames.
        return jdoInheritedFieldCount + 2;
    }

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

    public void jdoMakeDirty(String fieldName) {
        if(this.jdoStateManager != null) {
            this.jdoStateManager.makeDirty(this, fieldName);
        }

    }

    /**
     * Returns false regardless of state manager, and jdoGetVersion likewise returns null.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    private static String jdoGetcodice(TipoParto x) {
        return x.codice;
    }

    private static String jdoGetdescrizione(TipoParto x) {
        // without flags the field is read directly, otherwise the state manager may need to load it
        if(x.jdoFlags <= 0) {
            return x.descrizione;
        } else {
            StateManager sm = x.jdoStateManager;
            if(sm == null) {
                return x.descrizione;
            } else {
                // With no inherited fields this is 1; a field already loaded is returned as is and
                // spares a call to the manager.
                int fieldNumber = jdoInheritedFieldCount + 1;
                if(sm.isLoaded(x, fieldNumber)) {
                    return x.descrizione;
                } else {
                    // Passes the current value and returns whatever the manager supplies, which
                    // may fetch it from the store.
                    return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
                }
            }
        }
    }

    private static void jdoSetcodice(TipoParto x, String newValue) {
        StateManager sm = x.jdoStateManager;
        if(sm == null) {
            x.codice = newValue;
        } else {
            sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
        }

    }

    private static void jdoSetdescrizione(TipoParto x, String newValue) {
        // A fresh object from the public constructor has flags 0, so the value is stored directly
        // even if a manager is attached later.
        if(x.jdoFlags == 0) {
            x.descrizione = newValue;
        } else {
            StateManager sm = x.jdoStateManager;
            if(sm == null) {
                x.descrizione = newValue;
            } else {
                sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);
            }
        }
    }

    /**
     * Called by the state manager, which must be set; it supplies the new value for field 0 or 1,
     * and any other number throws IllegalArgumentException.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch(relativeField) {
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
     * Numbers are processed in array order, so an invalid entry throws after the earlier fields
     * were already replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for(int i = 0; i < fieldNumbers.length; ++i) {
            int fieldNumber = fieldNumbers[i];
            this.jdoReplaceField(fieldNumber);
        }

    }

    /**
     * Opposite direction to jdoReplaceField: pushes the current field value to the manager.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch(relativeField) {
            case 0:
                this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);
                return;
            case 1:
                this.jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
                return;
            default:
                throw new IllegalArgumentException(new StringBuffer().append("Class com.calrafen.mercurio.model.TipoParto called with invalid fieldNumber = ").append(fieldNumber).toString());
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for(int i = 0; i < fieldNumbers.length; ++i) {
            int fieldNumber = fieldNumbers[i];
            this.jdoProvideField(fieldNumber);
        }

    }

    /**
     * The equality test runs first, so two objects that both lack a manager pass it and are then
     * rejected by the null test; a pc of another class fails the cast with ClassCastException.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        TipoParto other = (TipoParto)pc;
        if(other.jdoStateManager != this.jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        } else if(this.jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        } else {
            for(int i = 0; i < fieldNumbers.length; ++i) {
                this.jdoCopyField(other, fieldNumbers[i]);
            }

        }
    }

    /**
     * Copies the raw values without notifying any state manager or marking anything dirty.
     */
    public void jdoCopyField(TipoParto other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch(relativeField) {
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
        if(this.jdoStateManager != null) {
            this.jdoStateManager.preSerialize(this);
        }

    }

    /**
     * preSerialize runs first so the manager can bring fields up to date before defaultWriteObject
     * writes the non-transient fields; the boolean then tells readObject whether a detached
     * manager and the flags follow.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        this.jdoPreSerialize();
        out.defaultWriteObject();
        if(this.jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(this.jdoStateManager);
            out.writeByte(this.jdoFlags);
        } else {
            out.writeBoolean(false);
        }

    }

    /**
     * Reads back in the same order as writeObject; if the marker is false, the manager stays null
     * and jdoFlags stays 0.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if(in.readBoolean()) {
            this.jdoStateManager = (VersantDetachedStateManager)in.readObject();
            this.jdoFlags = in.readByte();
        }

    }

    /**
     * Called on the template registered in the static block; flags 1 makes the descrizione
     * accessors consult the new manager.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        TipoParto pc = new TipoParto();
        pc.jdoStateManager = sm;
        pc.jdoFlags = (byte)1;
        return pc;
    }

    /**
     * oid must be an ID, otherwise the cast in jdoCopyKeyFieldsFromObjectId throws; its codice
     * becomes the key field.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        TipoParto pc = new TipoParto();
        pc.jdoStateManager = sm;
        pc.jdoFlags = (byte)1;
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    public Object jdoNewObjectIdInstance() {
        return new ID();
    }

    public Object jdoNewObjectIdInstance(String str) {
        return new ID(str);
    }

    /**
     * Only String keys produce an ID; any other key returns null.
     */
    public Object jdoNewObjectIdInstance(Object key) {
        return key instanceof String?new ID((String)key):null;
    }

    public Object jdoGetObjectId() {
        return this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized so two threads cannot swap managers at once; an existing manager decides its
     * own replacement, while a first assignment needs JDOPermission.SET_STATE_MANAGER when a
     * security manager is installed.
     */
    public synchronized void jdoReplaceStateManager(StateManager sm) {
        if(this.jdoStateManager != null) {
            this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
        } else {
            SecurityManager sec = System.getSecurityManager();
            if(sec != null) {
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }

            this.jdoStateManager = sm;
        }

    }

    /**
     * The key lives only in codice, so copying it alone fills the identity.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        ((ID)oid).codice = this.codice;
    }

    /**
     * Fetches field number 0, codice, from the supplier into the ID.
     */
    public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {
        ((ID)oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
    }

    public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {
        fc.storeStringField(jdoInheritedFieldCount + 0, ((ID)oid).codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        ID pck = (ID)oid;
        this.codice = pck.codice;
    }

    /**
     * Without a manager the flags keep their current value.
     */
    public void jdoReplaceFlags() {
        if(this.jdoStateManager != null) {
            this.jdoFlags = this.jdoStateManager.replacingFlags(this);
        }

    }

    /**
     * Java takes the shift count modulo 32, so numbers 0 and 1 use bits 1 and 2 of a single int.
     */
    public void versantSetLoaded(int fieldNo) {
        this.jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (this.jdoVersantLoaded0 & 1 << fieldNo) == 0?false:true;
    }

    /**
     * True if any field bit is set.
     */
    public boolean versantIsDirty() {
        return this.jdoVersantDirty0 == 0?false:true;
    }

    public void versantMakeDirty(int fieldNo) {
        this.jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(int fieldNo) {
        return (this.jdoVersantDirty0 & 1 << fieldNo) == 0?false:true;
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
     * Returns null when no manager is attached or it is not a detached one.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return this.jdoStateManager instanceof VersantDetachedStateManager?(VersantDetachedStateManager)this.jdoStateManager:null;
    }

    /**
     * Maps the name to its field number; unknown names are ignored.
     */
    public void versantMakeDirty(String fieldName) {
        if("codice".equals(fieldName)) {
            this.versantMakeDirty(0);
        } else if("descrizione".equals(fieldName)) {
            this.versantMakeDirty(1);
        }

    }

    static {
        // Runs at class load and registers the field metadata, in jdoFieldNames order, together
        // with a template instance whose jdoNewInstance methods create managed objects.
        JDOImplHelper.registerClass(tipoPartoClass == null ? (tipoPartoClass = classForName("com.calrafen.mercurio.model.TipoParto")) : tipoPartoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new TipoParto());
    }

    public TipoParto() {
        this.jdoFlags = 0;
    }

    /**
     * Object identity keyed only by codice; equals and hashCode both use it and treat null as a
     * valid value.
     */
    public static class ID implements Serializable {
        private static final long serialVersionUID = -7854005743151032657L;
        public String codice;

        public ID() {
        }

        public ID(String value) {
            this.codice = value;
        }

        @Override
        public boolean equals(Object o) {
            if(this == o) {
                return true;
            } else if(!(o instanceof ID)) {
                return false;
            } else {
                ID id = (ID)o;
                // Two IDs with null codice are equal, and an ID with "A" equals another with "A"
                // while not equalling one with null.
                return this.codice != null?this.codice.equals(id.codice):id.codice == null;
            }
        }

        @Override
        public int hashCode() {
            return this.codice != null ? this.codice.hashCode() : 0;
        }

        @Override
        public String toString() {
            // Returns codice itself, so it is null when no key was set.
            return this.codice;
        }
    }
}
