/*
 * A persistent record of two strings: codice, which is the key copied into the nested ID identity,
 * and descrizione. It is wired into JDO through PersistenceCapable and VersantDetachable. The
 * public getters and setters go through static jdoGet/jdoSet helpers, which either touch the field
 * directly or defer to the attached StateManager, depending on jdoFlags and on whether a manager
 * is set. The StateManager loads and flushes by field number through the replace, provide and copy
 * methods; after the inherited offset, number 0 is codice and 1 is descrizione. Custom
 * serialization carries a detached state manager and flags across streams, and the versant*
 * methods keep loaded and dirty bitmasks plus an OID and a version.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;

import java.io.IOException;
import java.io.Serializable;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

public class IndicazioneTerapeutica implements ModelRO, PersistenceCapable, VersantDetachable {

    /**
     * Key field: reads return it directly, but writes go through the StateManager whenever one is
     * attached.
     */
    private String codice;
    private String descrizione;

    public String getCodice() {
        // Reading codice never consults the StateManager, unlike descrizione, because jdoGetcodice
        // just returns the field.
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
        // Goes through the mediated reader, so on an attached instance with non-zero flags this
        // may ask the StateManager for descrizione; the result is null when the description is
        // null.
        return jdoGetdescrizione(this);
    }

    /**
     * Object identity for this class: equality and hash depend only on codice, so two IDs with the
     * same code are interchangeable.
     */
    public static class ID implements Serializable {

        private static final long serialVersionUID = -2222541988554193350L;

        public String codice;

        public ID() {
        }

        public ID(String value) {
            this.codice = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof ID))
                return false;
            ID id = (ID) o;
            // Null-safe comparison: ID("A") equals ID("A"), ID(null) equals ID(null), and ID(null)
            // does not equal ID("A").
            if (codice != null ? !codice.equals(id.codice) : id.codice != null)
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Returning 0 for a null code keeps hashCode consistent with equals, which treats two
            // null codes as equal.
            return codice != null ? codice.hashCode() : 0;
        }

        @Override
        public String toString() {
            return codice;
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Versant generated fields and methods">
    @Override
    public boolean jdoIsPersistent() {
        // An instance with no StateManager answers false to every lifecycle query, because there
        // is nothing to ask.
        return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
    }

    @Override
    public boolean jdoIsTransactional() {
        return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
    }

    @Override
    public boolean jdoIsNew() {
        return jdoStateManager == null ? false : jdoStateManager.isNew(this);
    }

    @Override
    public boolean jdoIsDirty() {
        return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
    }

    @Override
    public boolean jdoIsDeleted() {
        return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
    }

    @Override
    public javax.jdo.PersistenceManager jdoGetPersistenceManager() {
        return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }

    @Override
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null)
            return;
        jdoStateManager.makeDirty(this, fieldName);
    }

    @Override
    public void jdoReplaceField(int fieldNumber) {
        // Field numbers are absolute across the hierarchy; subtracting the inherited count (0
        // here) gives the local index, so 0 is codice, 1 is descrizione, and any other value
        // throws.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {

        case 0:
            // Pulls the value to store from the StateManager; jdoStateManager must be non-null
            // here.
            this.codice = (String) jdoStateManager.replacingStringField(this, fieldNumber);
            break;

        case 1:
            this.descrizione = (String) jdoStateManager.replacingStringField(this, fieldNumber);
            break;

        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    @Override
    public void jdoReplaceFields(int[] fieldNumbers) {
        // Fields are replaced in array order; an invalid number throws partway through, leaving
        // the earlier fields already replaced.
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    @Override
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {

        case 0:
            // The opposite direction of jdoReplaceField: hands the current value to the
            // StateManager.
            jdoStateManager.providedStringField(this, fieldNumber, this.codice);
            break;

        case 1:
            jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
            break;

        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.IndicazioneTerapeutica called with invalid fieldNumber = " + fieldNumber);
        }
    }

    @Override
    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    @Override
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        IndicazioneTerapeutica other = (IndicazioneTerapeutica) pc;
        // Copying is allowed only between instances that share one non-null StateManager; when
        // both managers are null, this check passes but the next one throws.
        if (other.jdoStateManager != jdoStateManager)
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        if (jdoStateManager == null)
            throw new IllegalArgumentException("this.jdoStateManager == null");
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    public void jdoCopyField(IndicazioneTerapeutica other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {

        case 0:
            // A raw field copy, with no mediation and no dirty marking.
            this.codice = other.codice;
            break;

        case 1:
            this.descrizione = other.descrizione;
            break;

        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Turns the checked exception into NoClassDefFoundError, so a missing class surfaces as a
     * linkage error during static initialization.
     */
    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 2;
    }

    private void jdoPreSerialize() {
        if (jdoStateManager != null)
            jdoStateManager.preSerialize(this);
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        // Lets the StateManager act on the fields before default serialization writes them; the
        // transient manager and flags are skipped by defaultWriteObject.
        jdoPreSerialize();
        out.defaultWriteObject();
        // A boolean marker comes before the optional state so that readObject knows whether to
        // read it; the order boolean, manager, flags must match readObject.
        if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // When the marker is false, the instance keeps a null manager and flags of 0, so every
        // accessor reads and writes the fields directly.
        if (in.readBoolean()) {
            jdoStateManager = (com.versant.core.jdo.VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        IndicazioneTerapeutica pc = new IndicazioneTerapeutica();
        pc.jdoStateManager = sm;
        // Any non-zero flag sends descrizione reads and writes toward the StateManager instead of
        // the bare field.
        pc.jdoFlags = 1;
        return pc;
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        IndicazioneTerapeutica pc = new IndicazioneTerapeutica();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        // Copies the key from oid, which must be an ID, or the cast fails.
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    @Override
    public Object jdoNewObjectIdInstance() {
        return new ID();
    }

    public Object jdoNewObjectIdInstance(String value) {
        return new ID(value);
    }

    @Override
    public Object jdoNewObjectIdInstance(Object key) {
        // Only String keys produce an ID; any other type, including null, yields null.
        if (key instanceof String) {
            return new ID((String) key);
        } else {
            return null;
        }
    }

    @Override
    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    @Override
    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    @Override
    public synchronized void jdoReplaceStateManager(StateManager sm) {
        // Once a manager is set, it decides its own replacement; the SET_STATE_MANAGER permission
        // is checked only on first assignment, and only when a SecurityManager is installed.
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        } else {
            SecurityManager sec = System.getSecurityManager();
            if (sec != null)
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            jdoStateManager = sm;
        }
    }

    @Override
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        ((ID) oid).codice = this.codice;
    }

    @Override
    public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {
        ((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
    }

    @Override
    public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {
        fc.storeStringField(jdoInheritedFieldCount + 0, ((ID) oid).codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        ID pck = (ID) oid;
        this.codice = pck.codice;
    }

    @Override
    public void jdoReplaceFlags() {
        if (jdoStateManager != null)
            jdoFlags = jdoStateManager.replacingFlags(this);
    }

    @Override
    public boolean jdoIsDetached() {
        return false;
    }

    @Override
    public Object jdoGetVersion() {
        return null;
    }

    private static String jdoGetcodice(IndicazioneTerapeutica x) {
        return x.codice;
    }

    private static String jdoGetdescrizione(IndicazioneTerapeutica x) {
        // A flag of 0 or below reads the field directly; otherwise an attached manager either
        // confirms the field is loaded or supplies the value, with the current value passed as the
        // default.
        if (x.jdoFlags <= 0)
            return x.descrizione;
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 1))
                return x.descrizione;
            return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
        }
        return x.descrizione;
    }

    private static void jdoSetcodice(IndicazioneTerapeutica x, String newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            // Unlike descrizione, writes to codice ignore jdoFlags and always go through an
            // attached manager.
            sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
        } else {
            x.codice = newValue;
        }
    }

    private static void jdoSetdescrizione(IndicazioneTerapeutica x, String newValue) {
        // Only a flag of exactly 0 writes the field directly; any other value routes through the
        // StateManager when one is set.
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);
        } else {
            x.descrizione = newValue;
        }
    }
    private static final long serialVersionUID = -4416528678257985578L;
    /**
     * Index-aligned with the local field numbers (0 codice, 1 descrizione); the order must match
     * the switch cases and versantMakeDirty(String).
     */
    private static String[] jdoFieldNames = {"codice", "descrizione"};
    private static byte[] jdoFieldFlags = {8, 5};
    protected transient StateManager jdoStateManager;
    protected transient byte jdoFlags = 0;
    /**
     * Zero because jdoPersistenceCapableSuperclass is null, so local and absolute field numbers
     * coincide.
     */
    private static int jdoInheritedFieldCount = 0;
    private static Class jdoPersistenceCapableSuperclass = null;
    /**
     * Resolves String once into stringClass and reuses it for both entries.
     */
    private static Class[] jdoFieldTypes = {(IndicazioneTerapeutica.stringClass == null) ? (IndicazioneTerapeutica.stringClass = loadClass("java.lang.String")) : IndicazioneTerapeutica.stringClass, (IndicazioneTerapeutica.stringClass == null) ? (IndicazioneTerapeutica.stringClass = loadClass("java.lang.String")) : IndicazioneTerapeutica.stringClass};
    static Class stringClass;
    static Class indicazioneTerapeuticaClass;

    static {
        // Runs once when the class loads, handing JDOImplHelper the metadata arrays and a fresh
        // unmanaged instance.
        JDOImplHelper.registerClass((indicazioneTerapeuticaClass == null) ? (indicazioneTerapeuticaClass = loadClass("com.calrafen.mercurio.model.IndicazioneTerapeutica")) : indicazioneTerapeuticaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new IndicazioneTerapeutica());
    }
    /**
     * Bit n set means field n is loaded; for example, after versantSetLoaded(1) the value is 2.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    @Override
    public void versantSetLoaded(int fieldNo) {
        // Java masks int shift counts to five bits, so fieldNo 32 would set bit 0 again; only 0 to
        // 31 map to distinct bits.
        jdoVersantLoaded0 |= (1 << fieldNo);
    }

    @Override
    public boolean versantIsLoaded(int fieldNo) {
        if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0)
            return false;
        else
            return true;
    }

    @Override
    public boolean versantIsDirty() {
        // True once any field is marked dirty; nothing in this class clears the bits.
        if (jdoVersantDirty0 == 0)
            return false;
        else
            return true;
    }

    @Override
    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= (1 << fieldNo);
    }

    @Override
    public boolean versantIsDirty(int fieldNo) {
        if ((jdoVersantDirty0 & (1 << fieldNo)) == 0)
            return false;
        else
            return true;
    }

    @Override
    public void versantSetOID(Object oid) {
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
    public void versantSetVersion(Object version) {
        jdoVersantVersion = version;
    }

    @Override
    public com.versant.core.jdo.VersantDetachedStateManager versantGetDetachedStateManager() {
        // Returns the manager only when it is a detached manager, and null otherwise, including
        // when no manager is set.
        if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager)
            return (com.versant.core.jdo.VersantDetachedStateManager) jdoStateManager;
        return null;
    }

    @Override
    public void versantMakeDirty(String fieldName) {
        // Names map to the same indices as jdoFieldNames; unknown names are silently ignored.
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(1);
        }
    }

    // </editor-fold>
}
