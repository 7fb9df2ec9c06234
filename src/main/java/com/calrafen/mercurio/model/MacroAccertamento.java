/*
 * MacroAccertamento is a persistent record holding a list of Accertamento, a blocked flag, a
 * description and an integer key, kept in step with a JDO StateManager. Public getters and setters
 * call static jdoGet/jdoSet accessors, which either use the plain field or hand the read or write
 * to the StateManager. The StateManager reads and writes fields by number through jdoProvideField
 * and jdoReplaceField, using the order of jdoFieldNames. The nested ID class carries the key, and
 * the versant methods keep per-field loaded and dirty bitmasks. Custom serialization carries a
 * detached state manager along with the fields.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.util.UtilitaInteger;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Un gruppo di accertamenti che si prescrivono insieme.
 */
public class MacroAccertamento implements ModelRW, PersistenceCapable, VersantDetachable {

    /**
     * Field number 0; its accessors consult the state manager whenever one is attached, without
     * checking jdoFlags.
     */
    private List<Accertamento> accertamenti;

    private boolean bloccato;

    private String descrizione;

    /**
     * Key field, number 3, copied to and from ID by the jdoCopyKeyFields methods.
     */
    private Integer id;

    public List<Accertamento> getAccertamenti() {
        return jdoGetaccertamenti(this);
    }

    public void setAccertamenti(List<Accertamento> accertamenti) {
        jdoSetaccertamenti(this, accertamenti);
    }

    public boolean isBloccato() {
        return jdoGetbloccato(this);
    }

    public void setBloccato(boolean bloccato) {
        jdoSetbloccato(this, bloccato);
    }

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    /**
     * Goes through jdoGetid, which returns the plain field and never asks the state manager to
     * load it.
     */
    public Integer getId() {
        return jdoGetid(this);
    }

    public void setId(Integer id) {
        jdoSetid(this, id);
    }

    private static final long serialVersionUID = 2629988896227739612L;

    /**
     * The index of each name is its field number: 0 to 3 here, because jdoInheritedFieldCount is
     * 0. The switch cases, jdoFieldTypes, jdoFieldFlags and versantMakeDirty(String) all assume
     * this same order.
     */
    private static String[] jdoFieldNames = {"accertamenti", "bloccato", "descrizione", "id"};

    private static byte[] jdoFieldFlags = {10, 5, 5, 8};

    /**
     * When null, the object is unmanaged and every accessor falls back to the plain field. It is
     * transient, so writeObject writes it by hand.
     */
    protected transient StateManager jdoStateManager;

    /**
     * When jdoFlags is 0 or less, the bloccato and descrizione getters read the field directly.
     * Their setters bypass the manager only when it is exactly 0. jdoNewInstance sets it to 1, and
     * jdoReplaceFlags refreshes it from the manager.
     */
    protected transient byte jdoFlags = 0;

    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Class cache filled through classForName the first time jdoFieldTypes or the static block
     * needs it.
     */
    static Class listClass;

    static Class stringClass;

    static Class integerClass;

    static Class macroAccertamentoClass;

    /**
     * Must be declared above the static block: static initializers run in textual order, and
     * registerClass reads this array.
     */
    private static Class[] jdoFieldTypes = {MacroAccertamento.listClass == null ? (MacroAccertamento.listClass = classForName("java.util.List")) : MacroAccertamento.listClass,
        Boolean.TYPE,
        MacroAccertamento.stringClass == null ? (MacroAccertamento.stringClass = classForName("java.lang.String")) : MacroAccertamento.stringClass,
        MacroAccertamento.integerClass == null ? (MacroAccertamento.integerClass = classForName("java.lang.Integer")) : MacroAccertamento.integerClass};

    /**
     * Bit n is set when field n has been marked loaded by versantSetLoaded; jdoVersantDirty0 works
     * the same way for dirty fields.
     */
    private int jdoVersantLoaded0;

    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Registers names, types, flags and a prototype instance with JDO. The prototype has no
        // state manager and is used to call jdoNewInstance and the ID factories.
        JDOImplHelper.registerClass(macroAccertamentoClass == null ? (macroAccertamentoClass = classForName("com.calrafen.mercurio.model.MacroAccertamento")) : macroAccertamentoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new MacroAccertamento());
    }

    /**
     * Turns a missing class into NoClassDefFoundError, so a failure inside the static initializer
     * surfaces as an Error rather than a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The 4 must match the number of entries in jdoFieldNames; field numbers are only valid below
     * this count.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 4;
    }

    /**
     * Like the other jdoIs methods, returns false for an unmanaged object instead of failing.
     */
    public boolean jdoIsPersistent() {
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

    /**
     * Silently does nothing for an unmanaged object.
     */
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * If the field is already loaded, it is returned as is. Otherwise the state manager gets the
     * current value and may load and return another one.
     */
    private static List jdoGetaccertamenti(MacroAccertamento x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.accertamenti;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.accertamenti;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.accertamenti);
    }

    /**
     * Same lookup as jdoGetaccertamenti, but first skips the manager entirely when jdoFlags is 0
     * or less.
     */
    private static boolean jdoGetbloccato(MacroAccertamento x) {
        if (x.jdoFlags <= 0) {
            return x.bloccato;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.bloccato;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.bloccato;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 1, x.bloccato);
    }

    private static String jdoGetdescrizione(MacroAccertamento x) {
        if (x.jdoFlags <= 0) {
            return x.descrizione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.descrizione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.descrizione;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 2, x.descrizione);
    }

    private static Integer jdoGetid(MacroAccertamento x) {
        return x.id;
    }

    /**
     * With a manager attached, the manager receives both the old and the new value and decides how
     * to store the new one.
     */
    private static void jdoSetaccertamenti(MacroAccertamento x, List newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.accertamenti = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.accertamenti, newValue);
    }

    /**
     * Writes the field directly when jdoFlags is 0 or no manager is attached; any other flag value
     * goes through setBooleanField.
     */
    private static void jdoSetbloccato(MacroAccertamento x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.bloccato = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.bloccato = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 1, x.bloccato, newValue);
    }

    private static void jdoSetdescrizione(MacroAccertamento x, String newValue) {
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.descrizione = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 2, x.descrizione, newValue);
    }

    /**
     * Unlike jdoGetid, the write is routed through the manager as field 3 whenever one is
     * attached.
     */
    private static void jdoSetid(MacroAccertamento x, Integer newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.id = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.id, newValue);
    }

    /**
     * Subtracts the inherited count to get the local index: for example, fieldNumber 2 gives
     * relativeField 2, which assigns descrizione from replacingStringField. It needs a non-null
     * state manager.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            accertamenti = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            bloccato = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 2:
            descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 3:
            id = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Replaces fields in array order; an invalid number throws partway, leaving earlier fields
     * already replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * The reverse of jdoReplaceField: it pushes the current value of the numbered field to the
     * state manager.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, accertamenti);
            break;
        case 1:
            jdoStateManager.providedBooleanField(this, fieldNumber, bloccato);
            break;
        case 2:
            jdoStateManager.providedStringField(this, fieldNumber, descrizione);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, id);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.MacroAccertamento called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * If both managers are null, the first check passes and the second throws. So copying works
     * only between objects sharing one non-null manager.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        MacroAccertamento other = (MacroAccertamento) pc;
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
     * Copies references, so after a copy of field 0 both objects share the same List.
     */
    public void jdoCopyField(MacroAccertamento other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            accertamenti = other.accertamenti;
            break;
        case 1:
            bloccato = other.bloccato;
            break;
        case 2:
            descrizione = other.descrizione;
            break;
        case 3:
            id = other.id;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Gives the manager a chance to load or prepare fields before default serialization reads
     * them.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * After the default fields, a boolean marks whether a detached state manager follows; if so,
     * the manager and then jdoFlags are written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    /**
     * Must read in the same order writeObject writes. When the marker is false, jdoStateManager
     * stays null and jdoFlags stays at its initializer value 0.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * The new instance starts with jdoFlags 1, so the bloccato and descrizione accessors go
     * through sm.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        MacroAccertamento pc = new MacroAccertamento();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * Also fills id from oid, which must be an ID or a ClassCastException is thrown.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        MacroAccertamento pc = new MacroAccertamento();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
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
     * Only String keys are accepted, parsed as in ID(String); any other key, including an Integer,
     * yields null.
     */
    public Object jdoNewObjectIdInstance(Object key) {
        return key instanceof String ? new ID((String) key) : null;
    }

    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized so that concurrent replacements are serialized. An existing manager decides its
     * own replacement; a first assignment is checked against the security manager, if one is
     * installed.
     */
    public synchronized void jdoReplaceStateManager(StateManager sm) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        } else {
            SecurityManager sec = System.getSecurityManager();
            if (sec != null) {
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }
            jdoStateManager = sm;
        }
    }

    /**
     * Copies the key into a caller-supplied ID.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        ((ID) oid).id = id;
    }

    /**
     * Takes the key from the supplier as field 3 rather than from this object's own field.
     */
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
        ((ID) oid).id = (Integer) fs.fetchObjectField(jdoInheritedFieldCount + 3);
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
        fc.storeObjectField(jdoInheritedFieldCount + 3, ((ID) oid).id);
    }

    /**
     * Used by jdoNewInstance(sm, oid) to seed the key before the instance is returned.
     */
    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        id = ((ID) oid).id;
    }

    /**
     * Keeps the current flags when unmanaged.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * For example, fieldNo 2 ORs in 1 << 2 = 4. Java keeps only the low five bits of the shift
     * distance, so fieldNo 34 would set the same bit.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True if any field has been marked dirty through versantMakeDirty.
     */
    public boolean versantIsDirty() {
        return jdoVersantDirty0 != 0;
    }

    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(int fieldNo) {
        return (jdoVersantDirty0 & 1 << fieldNo) != 0;
    }

    public void versantSetOID(Object oid) {
        jdoVersantOID = oid;
    }

    public Object versantGetOID() {
        return jdoVersantOID;
    }

    public Object versantGetVersion() {
        return jdoVersantVersion;
    }

    public void versantSetVersion(Object version) {
        jdoVersantVersion = version;
    }

    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Maps names to the numbers in jdoFieldNames; an unknown name is ignored without error.
     */
    public void versantMakeDirty(String fieldName) {
        if ("accertamenti".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("bloccato".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("id".equals(fieldName)) {
            versantMakeDirty(3);
        }
    }

    /**
     * Object identity wrapping the single Integer key; it is Serializable so ids can travel with
     * detached objects.
     */
    public static class ID implements Serializable {
        private static final long serialVersionUID = 876662965409246537L;
        public Integer id;
        public ID() {
        }
        /**
         * Integer.valueOf throws NumberFormatException for a null or non-numeric string.
         */
        public ID(String value) {
            id = Integer.valueOf(value);
        }
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ID)) {
                return false;
            }
            return UtilitaInteger.equals(id, ((ID) o).id);
        }
        @Override
        public int hashCode() {
            // A null id hashes to 0.
            return id == null ? 0 : id.hashCode();
        }
        @Override
        public String toString() {
            // Returns null rather than a string when id is null. Otherwise the output parses back
            // through ID(String): for example, ID("42") prints 42.
            return id == null ? null : id.toString();
        }
    }

}
