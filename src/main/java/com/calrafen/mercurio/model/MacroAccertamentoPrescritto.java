/*
 * Holds one prescribed group of tests for a visit: the list of prescribed tests, a code, the group
 * definition and the visit. Every public getter and setter goes through a static jdo accessor,
 * which either touches the field directly or hands the call to the JDO StateManager when one is
 * attached. When the class initializes, its field tables are registered with JDOImplHelper. The
 * state manager then reads and writes fields by number, 0 to 3 in jdoFieldNames order, through
 * jdoProvideField and jdoReplaceField. Custom serialization appends a detached state manager and
 * the flags, and the versant methods keep per-field loaded and dirty bits in two int masks.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Un gruppo di accertamenti prescritto insieme durante una visita.
 */
public class MacroAccertamentoPrescritto implements ModelRW, ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * Field number 0. It is read and written only through jdoGetaccertamenti and
     * jdoSetaccertamenti, so an attached state manager can supply it when it is not loaded yet.
     */
    private List<AccertamentoPrescritto> accertamenti;

    /**
     * Field number 1, the only String here. Its accessors look at jdoFlags before they consult the
     * state manager.
     */
    private String codice;

    /**
     * Field number 2, handled by the same three-step object accessors as accertamenti.
     */
    private MacroAccertamento macroAccertamento;

    /**
     * Field number 3, the last index that jdoReplaceField, jdoProvideField and jdoCopyField
     * accept.
     */
    private Visita visita;

    /**
     * With no state manager the caller receives the stored list itself, so changing that list
     * changes this object.
     */
    public List<AccertamentoPrescritto> getAccertamenti() {
        return jdoGetaccertamenti(this);
    }

    /**
     * With no state manager the reference is stored as given. Otherwise the old and new values go
     * to the state manager and the field is not assigned here.
     */
    public void setAccertamenti(List<AccertamentoPrescritto> accertamenti) {
        jdoSetaccertamenti(this, accertamenti);
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public MacroAccertamento getMacroAccertamento() {
        return jdoGetmacroAccertamento(this);
    }

    public void setMacroAccertamento(MacroAccertamento macroAccertamento) {
        jdoSetmacroAccertamento(this, macroAccertamento);
    }

    public Visita getVisita() {
        return jdoGetvisita(this);
    }

    public void setVisita(Visita visita) {
        jdoSetvisita(this, visita);
    }

    /**
     * Fixed so that serialized streams stay compatible. Changing it makes earlier serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 3884507854582970780L;

    /**
     * The index of each name is its field number relative to jdoInheritedFieldCount.
     * jdoFieldTypes, jdoFieldFlags, every switch below and versantMakeDirty(String) all rely on
     * this same order.
     */
    private static String[] jdoFieldNames = {"accertamenti", "codice", "macroAccertamento", "visita"};

    /**
     * One byte per field in jdoFieldNames order, handed to JDOImplHelper. The three reference
     * fields share one value and codice has another.
     */
    private static byte[] jdoFieldFlags = {10, 5, 10, 10};

    /**
     * Transient, so default serialization skips it. writeObject writes it by hand only when it is
     * a VersantDetachedStateManager.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Starts at 0, becomes 1 in jdoNewInstance and is later taken from the state manager by
     * jdoReplaceFlags. The codice accessors read this value to decide whether to bypass the state
     * manager.
     */
    protected transient byte jdoFlags = 0;

    /**
     * There is no persistent superclass, so numbering starts at 0 and jdoGetManagedFieldCount
     * gives 0 + 4 = 4.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * These Class caches are filled on first use by the ternaries below and in the static block,
     * so each name passes through classForName only while its cache is still null.
     */
    static Class listClass;

    static Class stringClass;

    static Class macroAccertamentoClass;

    static Class visitaClass;

    static Class macroAccertamentoPrescrittoClass;

    /**
     * Field types in jdoFieldNames order. The array is declared above the static block, and static
     * initializers run top to bottom, so it is already filled when registerClass reads it.
     */
    private static Class[] jdoFieldTypes = {MacroAccertamentoPrescritto.listClass == null ? (MacroAccertamentoPrescritto.listClass = classForName("java.util.List")) : MacroAccertamentoPrescritto.listClass,
        MacroAccertamentoPrescritto.stringClass == null ? (MacroAccertamentoPrescritto.stringClass = classForName("java.lang.String")) : MacroAccertamentoPrescritto.stringClass,
        MacroAccertamentoPrescritto.macroAccertamentoClass == null ? (MacroAccertamentoPrescritto.macroAccertamentoClass = classForName("com.calrafen.mercurio.model.MacroAccertamento")) : MacroAccertamentoPrescritto.macroAccertamentoClass,
        MacroAccertamentoPrescritto.visitaClass == null ? (MacroAccertamentoPrescritto.visitaClass = classForName("com.calrafen.mercurio.model.Visita")) : MacroAccertamentoPrescritto.visitaClass};

    /**
     * Bit n set means field n was marked loaded through versantSetLoaded. One int covers numbers 0
     * to 31; this class uses 0 to 3.
     */
    private int jdoVersantLoaded0;

    /**
     * Bit n set means field n was marked dirty through versantMakeDirty; versantIsDirty() tests
     * the whole mask.
     */
    private int jdoVersantDirty0;

    /**
     * Written and read only through versantSetVersion and versantGetVersion. jdoGetVersion does
     * not look at it.
     */
    private Object jdoVersantVersion;

    /**
     * Kept apart from jdoGetObjectId, which asks the state manager instead of reading this field.
     */
    private Object jdoVersantOID;

    static {
        // Registers the metadata together with a prototype instance. Creating that instance here
        // runs the constructor during class initialization.
        JDOImplHelper.registerClass(macroAccertamentoPrescrittoClass == null ? (macroAccertamentoPrescrittoClass = classForName("com.calrafen.mercurio.model.MacroAccertamentoPrescritto")) : macroAccertamentoPrescrittoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new MacroAccertamentoPrescritto());
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the static
     * initializers that call it need no try block and a missing class stops class initialization.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 4;
    }

    /**
     * Like every jdoIs* query here, it answers false for an object with no state manager, such as
     * one just built with new.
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
        // A null here means that no state manager is attached.
        return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }

    /**
     * Does nothing without a state manager, and it never touches jdoVersantDirty0.
     */
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    public boolean jdoIsDetached() {
        // Always false, even when a VersantDetachedStateManager is attached.
        // versantGetDetachedStateManager is what reports that case.
        return false;
    }

    public Object jdoGetVersion() {
        // Always null. A stored version is read through versantGetVersion.
        return null;
    }

    /**
     * No state manager, or a field it reports as loaded, returns the field as is. Otherwise
     * getObjectField receives field number 0 and the current value, and its result is returned
     * without being stored in the field.
     */
    private static List jdoGetaccertamenti(MacroAccertamentoPrescritto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.accertamenti;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.accertamenti;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.accertamenti);
    }

    private static String jdoGetcodice(MacroAccertamentoPrescritto x) {
        // Unlike the reference getters, this first returns the field when jdoFlags is 0 or below.
        // For example, an object built with new has flag 0 and is read straight from the field.
        if (x.jdoFlags <= 0) {
            return x.codice;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.codice;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.codice;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 1, x.codice);
    }

    /**
     * Same three steps as jdoGetaccertamenti, with field number 2.
     */
    private static MacroAccertamento jdoGetmacroAccertamento(MacroAccertamentoPrescritto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.macroAccertamento;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.macroAccertamento;
        }
        return (MacroAccertamento) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.macroAccertamento);
    }

    /**
     * Same three steps again, with field number 3.
     */
    private static Visita jdoGetvisita(MacroAccertamentoPrescritto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.visita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.visita;
        }
        return (Visita) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.visita);
    }

    /**
     * With no state manager the value is assigned directly. Otherwise the assignment is left to
     * setObjectField, which gets both the old and the new value and can write the field back
     * through jdoReplaceField.
     */
    private static void jdoSetaccertamenti(MacroAccertamentoPrescritto x, List newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.accertamenti = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.accertamenti, newValue);
    }

    private static void jdoSetcodice(MacroAccertamentoPrescritto x, String newValue) {
        // Writes directly only when jdoFlags is exactly 0. jdoGetcodice also takes its direct path
        // for negative flags.
        if (x.jdoFlags == 0) {
            x.codice = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codice = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 1, x.codice, newValue);
    }

    private static void jdoSetmacroAccertamento(MacroAccertamentoPrescritto x, MacroAccertamento newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.macroAccertamento = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.macroAccertamento, newValue);
    }

    private static void jdoSetvisita(MacroAccertamentoPrescritto x, Visita newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.visita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.visita, newValue);
    }

    /**
     * The state manager calls this to overwrite one field with the value it supplies. Subtracting
     * jdoInheritedFieldCount (0) gives the case; for example 2 sets macroAccertamento. Numbers
     * outside 0..3 throw, and jdoStateManager must not be null.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            accertamenti = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 2:
            macroAccertamento = (MacroAccertamento) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            visita = (Visita) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Fields are replaced in array order. A bad number throws after the earlier fields have
     * already been replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * The reverse of jdoReplaceField: it pushes the current raw value of one field to the state
     * manager, without consulting any loaded check.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, accertamenti);
            break;
        case 1:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, macroAccertamento);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, visita);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.MacroAccertamentoPrescritto called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * A pc of another class fails with ClassCastException at this cast. Both objects must share
     * one non-null state manager before any field is copied.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        MacroAccertamentoPrescritto other = (MacroAccertamentoPrescritto) pc;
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
     * Copies references only. After case 0, both objects point at the same List.
     */
    public void jdoCopyField(MacroAccertamentoPrescritto other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            accertamenti = other.accertamenti;
            break;
        case 1:
            codice = other.codice;
            break;
        case 2:
            macroAccertamento = other.macroAccertamento;
            break;
        case 3:
            visita = other.visita;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Lets the state manager prepare the instance before the default fields are written.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * The stream layout is the default fields, then a boolean, then, only if that boolean is true,
     * the detached state manager and the flags byte.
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
     * Reads in exactly the order writeObject wrote. When the boolean is false, the state manager
     * stays null and jdoFlags stays 0.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Factory used on the registered prototype. The new instance is bound to sm with jdoFlags 1,
     * so the codice accessors consult sm from the start.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        MacroAccertamentoPrescritto pc = new MacroAccertamentoPrescritto();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * oid is not used, so the result matches the one-argument form.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        MacroAccertamentoPrescritto pc = new MacroAccertamentoPrescritto();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * All three overloads return null.
     */
    public Object jdoNewObjectIdInstance() {
        return null;
    }

    public Object jdoNewObjectIdInstance(String str) {
        return null;
    }

    public Object jdoNewObjectIdInstance(Object key) {
        return null;
    }

    public Object jdoGetObjectId() {
        // Asks the state manager, so jdoVersantOID has no effect on the result.
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized so that two threads cannot swap the manager at once. An attached manager
     * decides its own replacement; an unbound object only needs JDOPermission.SET_STATE_MANAGER
     * when a SecurityManager is installed.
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
     * The bodies are empty, so no key field is copied in either direction.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
    }

    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    }

    public void jdoReplaceFlags() {
        // Without a state manager the current flags are kept.
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    public void versantSetLoaded(int fieldNo) {
        // Sets one bit; for example, fieldNo 3 (visita) ORs in 8. Java masks an int shift count to
        // its low five bits, so 32 would land on bit 0.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    public boolean versantIsDirty() {
        // True as soon as any single bit is set.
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

    public void versantMakeDirty(String fieldName) {
        // Maps each name to its index in jdoFieldNames. An unknown name changes nothing.
        if ("accertamenti".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("codice".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("macroAccertamento".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("visita".equals(fieldName)) {
            versantMakeDirty(3);
        }
    }

}
