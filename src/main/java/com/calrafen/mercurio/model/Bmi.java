/*
 * Holds one height-and-weight record for a patient and routes every field read and write through a
 * JDO StateManager when one is attached. Public getters and setters call static jdoGet/jdoSet
 * helpers, which use the plain field while no manager is attached, and for most fields also while
 * jdoFlags permits. Otherwise they ask the manager to load a value or to record a change. The
 * manager pushes and pulls values through jdoReplaceField and jdoProvideField using field numbers
 * 0 to 4 in jdoFieldNames order. Serialization can carry a detached Versant manager, and the
 * versant* methods keep loaded and dirty bitmasks indexed by the same numbers.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Una rilevazione di peso e altezza di un paziente.
 */
public class Bmi implements ModelRW, PersistenceCapable, VersantDetachable {

    /**
     * Field number 0 in the managed order; data is 1, nota 2, paziente 3 and peso 4, matching
     * jdoFieldNames, every switch below and versantMakeDirty(String).
     */
    private Double altezza;

    private Date data;

    private String nota;

    private Paziente paziente;

    private Double peso;

    /**
     * Reads go through jdoGetaltezza so an attached manager can supply a value that is not yet
     * loaded; reading the field directly would skip that.
     */
    public Double getAltezza() {
        return jdoGetaltezza(this);
    }

    /**
     * Writes go through jdoSetaltezza so a managed instance reports the change to its manager
     * instead of only overwriting the field.
     */
    public void setAltezza(Double altezza) {
        jdoSetaltezza(this, altezza);
    }

    public Date getData() {
        return jdoGetdata(this);
    }

    public void setData(Date data) {
        jdoSetdata(this, data);
    }

    public String getNota() {
        return jdoGetnota(this);
    }

    public void setNota(String nota) {
        jdoSetnota(this, nota);
    }

    public Paziente getPaziente() {
        return jdoGetpaziente(this);
    }

    public void setPaziente(Paziente paziente) {
        jdoSetpaziente(this, paziente);
    }

    public Double getPeso() {
        return jdoGetpeso(this);
    }

    public void setPeso(Double peso) {
        jdoSetpeso(this, peso);
    }

    private static final long serialVersionUID = 36954646051904394L;

    /**
     * This order fixes each field's number. Adding or reordering a field means changing
     * jdoFieldFlags, jdoFieldTypes, the count in jdoGetManagedFieldCount and every switch
     * together.
     */
    private static String[] jdoFieldNames = {"altezza", "data", "nota", "paziente", "peso"};

    /**
     * One flag byte per field, in jdoFieldNames order, handed to JDOImplHelper at class load.
     */
    private static byte[] jdoFieldFlags = {5, 5, 5, 10, 5};

    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it explicitly
     * only when it is a detached manager.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Set to 1 by jdoNewInstance and refreshed by jdoReplaceFlags. Getters take the plain-field
     * path when it is 0 or negative, setters only when it is exactly 0.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero because no persistence-capable superclass exists, so absolute and relative field
     * numbers coincide.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Lazily filled Class caches for the static initializers; doubleClass serves both altezza and
     * peso.
     */
    static Class doubleClass;

    static Class dateClass;

    static Class stringClass;

    static Class pazienteClass;

    static Class bmiClass;

    private static Class[] jdoFieldTypes = {Bmi.doubleClass == null ? (Bmi.doubleClass = classForName("java.lang.Double")) : Bmi.doubleClass,
        Bmi.dateClass == null ? (Bmi.dateClass = classForName("java.util.Date")) : Bmi.dateClass,
        Bmi.stringClass == null ? (Bmi.stringClass = classForName("java.lang.String")) : Bmi.stringClass,
        Bmi.pazienteClass == null ? (Bmi.pazienteClass = classForName("com.calrafen.mercurio.model.Paziente")) : Bmi.pazienteClass,
        Bmi.doubleClass == null ? (Bmi.doubleClass = classForName("java.lang.Double")) : Bmi.doubleClass};

    /**
     * Bit n set means field n is loaded; one int is enough for five fields.
     */
    private int jdoVersantLoaded0;

    /**
     * Bit n set means field n is dirty; versantIsDirty() tests for any bit.
     */
    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Registers field metadata and a prototype instance with JDOImplHelper when the class
        // loads, so the runtime can read field metadata and create new instances from the
        // prototype.
        JDOImplHelper.registerClass(bmiClass == null ? (bmiClass = classForName("com.calrafen.mercurio.model.Bmi")) : bmiClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Bmi());
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so it can be
     * called from static initializers.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // Evaluates to 5 here, since the inherited count is 0.
        return jdoInheritedFieldCount + 5;
    }

    public boolean jdoIsPersistent() {
        // Each jdoIs* query answers false when no manager is attached.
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
     * Without a manager this is a silent no-op.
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
     * Returns the field as is when jdoFlags is 0 or below, when no manager is attached, or when
     * the manager reports field 0 loaded. Otherwise getObjectField is given the current value and
     * its result is returned. Example: with jdoFlags 1 and altezza not loaded, the value comes
     * from the manager.
     */
    private static Double jdoGetaltezza(Bmi x) {
        if (x.jdoFlags <= 0) {
            return x.altezza;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.altezza;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.altezza;
        }
        return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.altezza);
    }

    private static Date jdoGetdata(Bmi x) {
        if (x.jdoFlags <= 0) {
            return x.data;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.data;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.data;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.data);
    }

    private static String jdoGetnota(Bmi x) {
        if (x.jdoFlags <= 0) {
            return x.nota;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.nota;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.nota;
        }
        // String fields use the manager's string-specific call rather than getObjectField.
        return sm.getStringField(x, jdoInheritedFieldCount + 2, x.nota);
    }

    /**
     * Unlike the other getters there is no jdoFlags check, so an attached manager is always asked
     * isLoaded for paziente, even when jdoFlags is 0.
     */
    private static Paziente jdoGetpaziente(Bmi x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.paziente;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.paziente;
        }
        return (Paziente) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.paziente);
    }

    private static Double jdoGetpeso(Bmi x) {
        if (x.jdoFlags <= 0) {
            return x.peso;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.peso;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.peso;
        }
        return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.peso);
    }

    /**
     * Only a jdoFlags of exactly 0, or a missing manager, writes the field directly. Otherwise
     * setObjectField receives the old and new values, and the field is not assigned here.
     */
    private static void jdoSetaltezza(Bmi x, Double newValue) {
        if (x.jdoFlags == 0) {
            x.altezza = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.altezza = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.altezza, newValue);
    }

    private static void jdoSetdata(Bmi x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.data = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.data = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 1, x.data, newValue);
    }

    private static void jdoSetnota(Bmi x, String newValue) {
        if (x.jdoFlags == 0) {
            x.nota = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.nota = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 2, x.nota, newValue);
    }

    /**
     * No jdoFlags check here either, so with a manager attached every paziente write goes through
     * setObjectField.
     */
    private static void jdoSetpaziente(Bmi x, Paziente newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.paziente = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.paziente, newValue);
    }

    private static void jdoSetpeso(Bmi x, Double newValue) {
        if (x.jdoFlags == 0) {
            x.peso = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.peso = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 4, x.peso, newValue);
    }

    /**
     * Called by the manager to overwrite one field with a value it supplies. Subtracting
     * jdoInheritedFieldCount gives the case index, e.g. 4 sets peso. Other numbers throw
     * IllegalArgumentException. A manager must be attached, since it is dereferenced without a
     * check.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            altezza = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            data = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 2:
            nota = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 3:
            paziente = (Paziente) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 4:
            peso = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Works in array order; an invalid number throws after the earlier fields have already been
     * replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * The reverse of jdoReplaceField: hands the current value of one field to the manager. Other
     * numbers throw IllegalArgumentException with the bad number in the message.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, altezza);
            break;
        case 1:
            jdoStateManager.providedObjectField(this, fieldNumber, data);
            break;
        case 2:
            jdoStateManager.providedStringField(this, fieldNumber, nota);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, paziente);
            break;
        case 4:
            jdoStateManager.providedObjectField(this, fieldNumber, peso);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Bmi called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Both instances must share the same non-null manager; these checks run before any field is
     * copied. Two instances with no manager pass the first check and fail the second. A pc that is
     * not a Bmi throws ClassCastException.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        Bmi other = (Bmi) pc;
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
     * Copies references without notifying any manager, and is public without the manager checks
     * that jdoCopyFields makes.
     */
    public void jdoCopyField(Bmi other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            altezza = other.altezza;
            break;
        case 1:
            data = other.data;
            break;
        case 2:
            nota = other.nota;
            break;
        case 3:
            paziente = other.paziente;
            break;
        case 4:
            peso = other.peso;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Gives an attached manager the chance to act before the fields are written.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * Stream layout: the non-transient fields, then a boolean. When true, the detached manager and
     * the flags byte follow. readObject must read them in the same order.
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
     * Mirrors writeObject. When the boolean is false, the transient manager and flags keep their
     * default values (null and 0), so the accessors use the plain fields.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Flags start at 1 so the accessors consult the new manager instead of the plain fields.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        Bmi pc = new Bmi();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * The oid is not used; the result matches the one-argument form.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        Bmi pc = new Bmi();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * All three variants return null.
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
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * If a manager is already attached, it decides its replacement through replacingStateManager.
     * Only a first attachment checks SET_STATE_MANAGER, and only when a SecurityManager is
     * installed. The method is synchronized so concurrent attachments are serialized.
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

    public void jdoCopyKeyFieldsToObjectId(Object oid) {
    }

    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    }

    /**
     * Without a manager the current flags stay as they are.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Sets bit fieldNo, e.g. 4 (peso) sets the value 16. Java masks shift counts to five bits, so
     * fieldNo 32 would alias bit 0.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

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

    /**
     * Returns null both when no manager is attached and when the attached one is not a detached
     * manager.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Maps a field name to its number using the jdoFieldNames order; an unknown or null name
     * changes nothing.
     */
    public void versantMakeDirty(String fieldName) {
        if ("altezza".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("data".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("nota".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("paziente".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("peso".equals(fieldName)) {
            versantMakeDirty(4);
        }
    }

}
