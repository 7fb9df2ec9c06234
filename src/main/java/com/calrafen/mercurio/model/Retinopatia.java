/*
 * Stores one retinopathy result for a visit: a code, a date, a note, a numeric value and the
 * owning Visita. It also acts as a JDO persistence-capable object. Each public getter and setter
 * delegates to a private static jdoGet or jdoSet accessor. That accessor either touches the field
 * directly or routes the access through the StateManager in jdoStateManager, depending on jdoFlags
 * and on whether a manager is attached. The state manager moves values in and out by field number
 * through jdoReplaceField and jdoProvideField. Those numbers, 0 to 4, follow the order of
 * jdoFieldNames. The parent-link methods for the enclosing collection all share the visita field.
 */
package com.calrafen.mercurio.model;

import com.calrafen.eumed.commons.enums.ValoreRetinopatia;
import com.calrafen.mercurio.model.integratore.NodoInternoVisita;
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
 * L'esito di un esame della retinopatia rilevato in una visita.
 */
public class Retinopatia extends AbstractModelInParentCollection<Retinopatia, Visita> implements NodoInternoVisita, ModelWithGuid, PersistenceCapable, VersantDetachable {

    private String codice;

    private Date data;

    private String note;

    /**
     * Persisted as a plain Integer code (jdoFieldTypes entry 3). Callers see it only as a
     * ValoreRetinopatia through getValore and setValore.
     */
    private Integer valore;

    private Visita visita;

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public Date getData() {
        return jdoGetdata(this);
    }

    public void setData(Date data) {
        jdoSetdata(this, data);
    }

    public String getNote() {
        return jdoGetnote(this);
    }

    public void setNote(String note) {
        jdoSetnote(this, note);
    }

    /**
     * Maps the stored integer key back to the enum through ValoreRetinopatia.valueOfKey. The
     * result for a null or unmatched key is whatever valueOfKey returns.
     */
    public ValoreRetinopatia getValore() {
        return ValoreRetinopatia.valueOfKey(jdoGetvalore(this));
    }

    public void setValore(ValoreRetinopatia valore) {
        // A null enum stores null. Any other value stores valore.codice(), so reading it back
        // relies on valueOfKey accepting the same codes that codice() produces.
        jdoSetvalore(this, valore == null ? null : valore.codice());
    }

    public Visita getVisita() {
        return jdoGetvisita(this);
    }

    public void setVisita(Visita visita) {
        jdoSetvisita(this, visita);
    }

    @Override
    public Visita nodoCruciale() {
        // Reads through the same accessor as getVisita, so an unloaded visita is fetched from the
        // state manager just as it would be for the getter.
        return jdoGetvisita(this);
    }

    @Override
    public String id() {
        // The identifier is the codice field, read through its accessor so lazy loading still
        // applies.
        return jdoGetcodice(this);
    }

    @Override
    CollectionProxy<Retinopatia, Visita> parentCollectionProxy() {
        // Returns null when no Visita is linked. Otherwise it returns that visit's
        // retinopatieProxy, the proxy of the collection this result belongs to.
        return parent() == null ? null : parent().retinopatieProxy;
    }

    @Override
    Retinopatia thisObject() {
        return this;
    }

    @Override
    public Visita parent() {
        return jdoGetvisita(this);
    }

    @Override
    public void parent(Visita parent) {
        // Writes the same visita field as setVisita, so the two setters are interchangeable.
        jdoSetvisita(this, parent);
    }

    private static final long serialVersionUID = 2308057339781074534L;

    /**
     * The position of each name is its field number. Accessors, every switch below,
     * versantMakeDirty(String), jdoFieldTypes, jdoFieldFlags and the count 5 in
     * jdoGetManagedFieldCount must all stay aligned with this order.
     */
    private static String[] jdoFieldNames = {"codice", "data", "note", "valore", "visita"};

    /**
     * The four value fields use 5, and their accessors test jdoFlags first. Visita uses 10, and
     * its accessors skip the jdoFlags test and go to the state manager whenever one is attached.
     */
    private static byte[] jdoFieldFlags = {5, 5, 5, 5, 10};

    protected transient StateManager jdoStateManager;

    /**
     * Stays 0 on a plain new instance, so accessors use the fields directly. jdoNewInstance sets
     * it to 1 and jdoReplaceFlags overwrites it from the state manager.
     */
    protected transient byte jdoFlags = 0;

    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    static Class stringClass;

    static Class dateClass;

    static Class integerClass;

    static Class visitaClass;

    static Class retinopatiaClass;

    /**
     * Resolves each field's class once and caches it in the static Class fields above. Entry 2
     * reuses the String class cached by entry 0. The entries run parallel to jdoFieldNames.
     */
    private static Class[] jdoFieldTypes = {Retinopatia.stringClass == null ? (Retinopatia.stringClass = classForName("java.lang.String")) : Retinopatia.stringClass,
        Retinopatia.dateClass == null ? (Retinopatia.dateClass = classForName("java.util.Date")) : Retinopatia.dateClass,
        Retinopatia.stringClass == null ? (Retinopatia.stringClass = classForName("java.lang.String")) : Retinopatia.stringClass,
        Retinopatia.integerClass == null ? (Retinopatia.integerClass = classForName("java.lang.Integer")) : Retinopatia.integerClass,
        Retinopatia.visitaClass == null ? (Retinopatia.visitaClass = classForName("com.calrafen.mercurio.model.Visita")) : Retinopatia.visitaClass};

    /**
     * Bitmask indexed by field number: bit n is set once field n is marked loaded. With five
     * fields only bits 0 to 4 are used.
     */
    private int jdoVersantLoaded0;

    /**
     * Same layout as jdoVersantLoaded0, but records fields marked dirty.
     */
    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Static initializers run in textual order, so the name, type and flag arrays are already
        // filled when this block registers them. The fresh instance passed here lets the JDO
        // helper create further objects through jdoNewInstance.
        JDOImplHelper.registerClass(retinopatiaClass == null ? (retinopatiaClass = classForName("com.calrafen.mercurio.model.Retinopatia")) : retinopatiaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Retinopatia());
    }

    /**
     * Turns the checked ClassNotFoundException into an error so the lookup can run inside static
     * field initializers.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 5;
    }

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

    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Always false, even when jdoStateManager holds a detached state manager. Detached state is
     * reached through versantGetDetachedStateManager instead.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Trace: with jdoFlags 0 or -1 the field is returned as is. With jdoFlags 1, no manager, or
     * field 0 already loaded, the field is still returned. Only with flags 1, a manager and an
     * unloaded field does getStringField supply the value, receiving the current one as a
     * fallback.
     */
    private static String jdoGetcodice(Retinopatia x) {
        if (x.jdoFlags <= 0) {
            return x.codice;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.codice;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.codice;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 0, x.codice);
    }

    private static Date jdoGetdata(Retinopatia x) {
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

    private static String jdoGetnote(Retinopatia x) {
        if (x.jdoFlags <= 0) {
            return x.note;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.note;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.note;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 2, x.note);
    }

    private static Integer jdoGetvalore(Retinopatia x) {
        if (x.jdoFlags <= 0) {
            return x.valore;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.valore;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.valore;
        }
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.valore);
    }

    private static Visita jdoGetvisita(Retinopatia x) {
        // There is no jdoFlags test here, unlike the other getters. Whenever a state manager is
        // attached, it is asked whether visita is loaded.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.visita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.visita;
        }
        return (Visita) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.visita);
    }

    private static void jdoSetcodice(Retinopatia x, String newValue) {
        // This bypass needs jdoFlags exactly 0, while the getters bypass for any value up to 0.
        // With flags -1, reads stay direct but writes still reach the state manager. In the
        // managed branch this method does not assign the field itself; the manager receives both
        // the old and the new value.
        if (x.jdoFlags == 0) {
            x.codice = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codice = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
    }

    private static void jdoSetdata(Retinopatia x, Date newValue) {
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

    private static void jdoSetnote(Retinopatia x, String newValue) {
        if (x.jdoFlags == 0) {
            x.note = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.note = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 2, x.note, newValue);
    }

    private static void jdoSetvalore(Retinopatia x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.valore = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.valore = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.valore, newValue);
    }

    private static void jdoSetvisita(Retinopatia x, Visita newValue) {
        // Like jdoGetvisita, it ignores jdoFlags and writes directly only when no state manager is
        // attached.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.visita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 4, x.visita, newValue);
    }

    public void jdoReplaceField(int fieldNumber) {
        // The state manager pushes values in here. Subtracting jdoInheritedFieldCount, which is 0,
        // makes absolute and relative numbers equal. Any number outside 0 to 4 throws, and a null
        // jdoStateManager fails on the first case taken.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            data = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 2:
            note = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 3:
            valore = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 4:
            visita = (Visita) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    public void jdoProvideField(int fieldNumber) {
        // The opposite direction to jdoReplaceField: hands the current raw field value to the
        // state manager for the given number.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 1:
            jdoStateManager.providedObjectField(this, fieldNumber, data);
            break;
        case 2:
            jdoStateManager.providedStringField(this, fieldNumber, note);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, valore);
            break;
        case 4:
            jdoStateManager.providedObjectField(this, fieldNumber, visita);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Retinopatia called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        // A non-Retinopatia argument fails on this cast. Both objects must share the same non-null
        // state manager before raw fields are copied without any accessor logic.
        Retinopatia other = (Retinopatia) pc;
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

    public void jdoCopyField(Retinopatia other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = other.codice;
            break;
        case 1:
            data = other.data;
            break;
        case 2:
            note = other.note;
            break;
        case 3:
            valore = other.valore;
            break;
        case 4:
            visita = other.visita;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Runs first so the state manager can prepare the object before the default field write.
        // jdoStateManager and jdoFlags are transient, so they are appended by hand only for a
        // detached state manager. The leading boolean tells readObject whether to expect them.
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

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Must read in exactly the order writeObject wrote. When the marker is false, the manager
        // stays null and the flags stay 0, so accessors use the fields directly.
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
        Retinopatia pc = new Retinopatia();
        pc.jdoStateManager = sm;
        // Flags 1 makes the value-field getters consult the state manager until jdoReplaceFlags
        // sets a new value.
        pc.jdoFlags = 1;
        return pc;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        Retinopatia pc = new Retinopatia();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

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
     * Synchronized so that two attachments cannot interleave. A manager already present decides
     * its own replacement; the first attachment instead checks JDOPermission.SET_STATE_MANAGER
     * under any installed security manager.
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

    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    public void versantSetLoaded(int fieldNo) {
        // Example: fieldNo 3 ORs in mask 1 << 3 = 8 (binary 1000), after which versantIsLoaded(3)
        // returns true.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    public boolean versantIsDirty() {
        // True as soon as any field bit is set, whichever field it is.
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
        // Maps names to the same numbers as jdoFieldNames. A name not in this list is ignored
        // without error.
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("data".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("note".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("valore".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("visita".equals(fieldName)) {
            versantMakeDirty(4);
        }
    }

}
