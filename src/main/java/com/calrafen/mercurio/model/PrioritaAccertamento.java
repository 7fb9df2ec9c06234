/*
 * Persistent entity holding a priority code and its description, wired for JDO. Public getters and
 * setters go through private static accessors that defer to the attached StateManager when there
 * is one and otherwise read or write the fields directly. The static initializer registers field
 * names, types and flags with JDOImplHelper, and the field-number methods (replace, provide, copy)
 * use the same order as jdoFieldNames, shifted by jdoInheritedFieldCount. The nested ID class is
 * the object identity keyed on codice. Custom serialization carries a detached StateManager and
 * the flags along with the fields, and int bitmasks track Versant loaded and dirty fields by
 * number.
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
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

public class PrioritaAccertamento implements ModelRO, ModelWithGuid, NodoCrucialeRO, PersistenceCapable,
        VersantDetachable {
    private String codice;
    private String descrizione;

    /**
     * Returns the key field codice as the identity string, read through jdoGetcodice, which never
     * asks the StateManager to load anything.
     */
    public String id() {
        return jdoGetcodice(this);
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    /**
     * Goes through jdoGetdescrizione, which may ask the StateManager for the value when the field
     * is not yet loaded.
     */
    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(String desc) {
        jdoSetdescrizione(this, desc);
    }

    @Override
    public String toString() {
        // A null part prints as the text "null", e.g. codice "A1" with no description gives "A1 -
        // null".
        return getCodice() + " - " + getDescrizione();
    }

    // begin JDO

    public static class ID implements Serializable {
        private static final long serialVersionUID = 8772543299319271576L;
        /**
         * Application identity: two IDs are equal when their codice values are equal or both null,
         * and hashCode gives 0 for a null code, so equal IDs hash alike.
         */
        public String             codice;

        public ID() {

        }

        public ID(String codice) {
            this.codice = codice;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ID)) {
                return false;
            }

            final ID id = (ID) o;

            if (this.codice != null ? !this.codice.equals(id.codice) : id.codice != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return this.codice != null ? this.codice.hashCode() : 0;
        }

        @Override
        public String toString() {
            // Returns the code itself, so an ID with a null code yields null rather than a string.
            return this.codice;
        }

    }

    private static final long                     serialVersionUID                     = 5993234692038021148L;

    /* @see PersistenceCapable.jdoFieldNames */
    private static String[]                       jdoFieldNames                        = {
            "codice",
            "descrizione"
    };

    /* @see PersistenceCapable.jdoFieldTypes */
    private static Class[]                        jdoFieldTypes                        = {
            PrioritaAccertamento.stringClass == null ? (PrioritaAccertamento.stringClass = classForName("java.lang.String")) : PrioritaAccertamento.stringClass,
            PrioritaAccertamento.stringClass == null ? (PrioritaAccertamento.stringClass = classForName("java.lang.String")) : PrioritaAccertamento.stringClass
    };

    /* @see PersistenceCapable.jdoFieldFlags */
    private static byte[]                         jdoFieldFlags                        = {
            8,
            5
    };

    /**
     * No persistence-capable superclass, which matches jdoInheritedFieldCount being 0, so field
     * numbers start at 0.
     */
    private static Class                          jdoPersistenceCapableSuperclass      = null;

    /**
     * Class references cached lazily by classForName; stringClass is resolved by the first array
     * entry and reused by the second.
     */
    static Class                                  stringClass;

    static Class                                  prioritaAccertamentoClass;

    /**
     * Offset added to every field number; with 0, codice is field 0 and descrizione is field 1.
     */
    private static int                            jdoInheritedFieldCount               = 0;

    /* @see PersistenceCapable.jdoFlags */
    transient protected byte                      jdoFlags                             = 0;

    /* @see PersistenceCapable.jdoStateManager */
    transient protected StateManager              jdoStateManager;

    /* @see PersistenceCapable.jdoGetManagedFieldCount */
    protected static int jdoGetManagedFieldCount() {
        // Two own fields plus any inherited ones, which here gives 2.
        return 2 + jdoInheritedFieldCount;
    }

    static {
        // Runs at class load and hands JDOImplHelper a template instance built with the no-arg
        // constructor; the names, types and flags arrays must stay in the same order as the field
        // numbers used by the switch statements below.
        JDOImplHelper.registerClass(
                PrioritaAccertamento.prioritaAccertamentoClass == null
                        ? (PrioritaAccertamento.prioritaAccertamentoClass = PrioritaAccertamento.classForName("com.calrafen.mercurio.model.PrioritaAccertamento"))
                        : PrioritaAccertamento.prioritaAccertamentoClass,
                PrioritaAccertamento.jdoFieldNames,
                PrioritaAccertamento.jdoFieldTypes,
                PrioritaAccertamento.jdoFieldFlags,
                PrioritaAccertamento.jdoPersistenceCapableSuperclass,
                new PrioritaAccertamento());
    }

    /* @see PersistenceCapable.jdoNewInstance */
    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        PrioritaAccertamento pc = new PrioritaAccertamento();
        // Flag 1 makes jdoGetdescrizione and jdoSetdescrizione go through the StateManager instead
        // of the raw field.
        pc.jdoFlags = 1;
        pc.jdoStateManager = sm;
        // oid must be an ID, otherwise the cast in jdoCopyKeyFieldsFromObjectId throws
        // ClassCastException.
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    /* @see PersistenceCapable.jdoNewInstance */
    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        PrioritaAccertamento pc = new PrioritaAccertamento();
        pc.jdoFlags = 1;
        pc.jdoStateManager = sm;
        return pc;
    }

    /* @see PersistenceCapable.jdoNewObjectIdInstance */
    @Override
    public Object jdoNewObjectIdInstance() {
        return new ID();
    }

    /* @see PersistenceCapable.jdoNewObjectIdInstance */
    public Object jdoNewObjectIdInstance(String str) {
        return new ID(str);
    }

    /* @see PersistenceCapable.jdoNewObjectIdInstance */
    public Object jdoNewObjectIdInstance(Object key) {
        // Only a String key produces an ID; any other key, including null, returns null.
        if (key instanceof String) return new ID((String) key);
        return null;
    }

    public PrioritaAccertamento() {
        super();
    }

    /* @see PersistenceCapable.jdoGetObjectId */
    public Object jdoGetObjectId() {
        // Without a StateManager the object is transient and has no identity, so null is returned.
        StateManager sm = jdoStateManager;
        return sm != null ? sm.getObjectId(this) : null;
    }

    /* @see PersistenceCapable.jdoGetTransactionalObjectId */
    public Object jdoGetTransactionalObjectId() {
        StateManager sm = jdoStateManager;
        return sm != null ? sm.getTransactionalObjectId(this) : null;
    }

    /* @see PersistenceCapable.jdoGetPersistenceManager */
    public PersistenceManager jdoGetPersistenceManager() {
        StateManager sm = jdoStateManager;
        return sm == null ? null : sm.getPersistenceManager(this);
    }

    /**
     * No JDO version is reported here; the Versant version is kept separately in
     * jdoVersantVersion.
     */
    public Object jdoGetVersion() {
        return null;
    }

    public Object versantGetVersion() {
        return jdoVersantVersion;
    }

    public void versantSetVersion(Object version) {
        this.jdoVersantVersion = version;
    }

    public boolean jdoIsDetached() {
        return false;
    }

    @Override
    public boolean jdoIsDirty() {
        // With no StateManager every state query below answers false.
        return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
    }

    @Override
    public boolean jdoIsNew() {
        return jdoStateManager == null ? false : jdoStateManager.isNew(this);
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
    public boolean jdoIsDeleted() {
        return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
    }

    @Override
    public void jdoMakeDirty(String fieldName) {
        // Marking dirty does nothing on an unmanaged instance.
        if (jdoStateManager == null) return;
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Reads the key field straight from the object whatever jdoFlags holds, so it returns whatever
     * was copied in from the object id or last set.
     */
    private static String jdoGetcodice(PrioritaAccertamento x) {
        return x.codice;
    }

    private static String jdoGetdescrizione(PrioritaAccertamento x) {
        // Flags of 0 or below allow a direct read; with flag 1 from jdoNewInstance, an unloaded
        // description is fetched via getStringField with field number 0 + 1 = 1.
        if (x.jdoFlags <= 0) return x.descrizione;
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) return x.descrizione;
            return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
        }
        return x.descrizione;
    }

    /**
     * Unlike the description setter, a codice write goes through the StateManager whenever one is
     * attached, whatever jdoFlags holds.
     */
    private static void jdoSetcodice(PrioritaAccertamento x, String newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
        } else {
            x.codice = newValue;
        }
    }

    private static void jdoSetdescrizione(PrioritaAccertamento x, String newValue) {
        // Only a flag of exactly 0 bypasses the StateManager on writes; any other value, negative
        // included, routes the write through it when one is present.
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            // Old and new values are both handed over so the StateManager can track the change.
            sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);
        } else {
            x.descrizione = newValue;
        }
    }

    /* @see PersistenceCapable.jdoReplaceField */
    @Override
    public void jdoReplaceField(int fieldNumber) {
        // Turns the absolute number into a local index, e.g. 1 - 0 = 1 selects descrizione;
        // jdoStateManager must be non-null here.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                this.codice = jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            case 1:
                this.descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    /* @see PersistenceCapable.jdoReplaceFields */
    @Override
    public void jdoReplaceFields(int[] fieldNumbers) {
        // Applies the numbers in order; an unknown number throws midway, leaving the earlier
        // fields already replaced.
        for (int i = 0; i < fieldNumbers.length; ++i) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    /* @see PersistenceCapable.jdoProvideField */
    @Override
    public void jdoProvideField(int fieldNumber) {
        // Reverse of jdoReplaceField: hands the current raw field values to the StateManager.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                jdoStateManager.providedStringField(this, fieldNumber, this.codice);
                break;
            case 1:
                jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
                break;
            default:
                throw new IllegalArgumentException("Class com.calrafen.mercurio.model.PrioritaAccertamento " +
                        "called with invalid fieldNumber = " + fieldNumber);
        }
    }

    /* @see PersistenceCapable.jdoProvideFields */
    @Override
    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; ++i) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    /* @see PersistenceCapable.jdoCopyFields */
    @Override
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        // pc must be a PrioritaAccertamento, and both objects must share the same non-null
        // StateManager before any field is copied.
        PrioritaAccertamento other = (PrioritaAccertamento) pc;
        if (other.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        }
        if (jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; i++) {
            // Copies raw field values and bypasses the StateManager accessors.
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError so it can be called from
     * static initializers.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void jdoCopyField(PrioritaAccertamento other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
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
        // Lets the StateManager prepare the instance before default serialization writes the
        // fields.
        if (jdoStateManager != null) jdoStateManager.preSerialize(this);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
        // A boolean marker comes first; readObject must consume the marker, the StateManager and
        // the flags in this same order.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            // Only a detached StateManager is restored; otherwise the transient jdoStateManager
            // stays null and jdoFlags stays 0 after reading.
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /* @see PersistenceCapable.jdoReplaceStateManager */
    public synchronized void jdoReplaceStateManager(StateManager sm) {
        // Replacing an existing StateManager lets the current one return the successor; setting
        // the first one needs SET_STATE_MANAGER when a SecurityManager is installed.
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(
                    this, sm);
        } else {
            SecurityManager sec = System.getSecurityManager();
            if (sec != null) sec.checkPermission(
                    JDOPermission.SET_STATE_MANAGER);
            jdoStateManager = sm;
        }
    }

    /**
     * oid must be an ID; the raw codice field is copied into it.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        ((ID) oid).codice = this.codice;
    }

    /**
     * The supplier provides codice by its absolute field number.
     */
    public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {
        ((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
    }

    public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {
        // Hands the ID's code to the consumer under the same field number used for codice
        // elsewhere.
        fc.storeStringField(jdoInheritedFieldCount + 0, ((ID) oid).codice);
    }

    /**
     * Used by jdoNewInstance(sm, oid) to seed the key from the identity.
     */
    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        ID pck = (ID) oid;
        this.codice = pck.codice;
    }

    /* @see PersistenceCapable.jdoReplaceFlags */
    @Override
    public void jdoReplaceFlags() {
        // Flags are left unchanged when no StateManager is attached.
        if (jdoStateManager != null)
            jdoFlags = jdoStateManager.replacingFlags(this);
    }

    /**
     * Bitmasks with one bit per field number; an int holds bits 0 to 31, and only bits 0 and 1 are
     * used here.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    public void versantSetLoaded(int fieldNo) {
        // For example versantSetLoaded(1) ORs in 1 << 1 = 2.
        this.jdoVersantLoaded0 |= (1 << fieldNo);
    }

    public boolean versantIsLoaded(int fieldNo) {
        if ((this.jdoVersantLoaded0 & (1 << fieldNo)) == 0) return false;
        else return true;
    }

    public boolean versantIsDirty() {
        // True when any field's dirty bit is set.
        if (this.jdoVersantDirty0 == 0) return false;
        else return true;
    }

    public void versantMakeDirty(int fieldNo) {
        this.jdoVersantDirty0 |= (1 << fieldNo);
    }

    public boolean versantIsDirty(int fieldNo) {
        if ((this.jdoVersantDirty0 & (1 << fieldNo)) == 0) return false;
        else return true;
    }

    public void versantSetOID(Object oid) {
        this.jdoVersantOID = oid;
    }

    public Object versantGetOID() {
        return this.jdoVersantOID;
    }

    public VersantDetachedStateManager versantGetDetachedStateManager() {
        // Returns null when the StateManager is absent or is not a Versant detached one.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) jdoStateManager;
        } else {
            return null;
        }
    }

    public void versantMakeDirty(String fieldName) {
        // Maps names to the field numbers used in jdoFieldNames; unknown names are ignored.
        if ("codice".equals(fieldName)) {
            this.versantMakeDirty(0);
        } else if ("descrizione".equals(fieldName)) {
            this.versantMakeDirty(1);
        }
    }

    // end JDO

}
