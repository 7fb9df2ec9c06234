/*
 * Holds one tuning-fork test result attached to a Visita as JDO persistent state: a codice that
 * also serves as id(), a date that starts as the construction time, a Boolean result key and the
 * parent Visita. The public getters and setters go through static jdoGet and jdoSet accessors,
 * which either use the field directly or defer to the StateManager, depending on jdoFlags and on
 * whether a manager is attached. Field numbers 0 to 3 tie together jdoFieldNames, jdoFieldFlags,
 * jdoFieldTypes, every switch and versantMakeDirty, so all of them must keep the same order. The
 * static block registers the class once its metadata arrays exist, and serialization carries the
 * state manager along only when it is a detached one.
 */
package com.calrafen.mercurio.model;

import com.calrafen.eumed.commons.enums.ValoreDiapason;
import com.calrafen.mercurio.model.integratore.NodoInternoVisita;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.Date;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * L'esito di una prova col diapason rilevato in una visita.
 */
public class Diapason extends AbstractModelInParentCollection<Diapason, Visita> implements NodoInternoVisita, ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * Field number 0, and the value that id() returns.
     */
    private String codice;

    private Date data;

    /**
     * Holds the key produced by ValoreDiapason.codice() rather than the enum itself; getValore and
     * setValore convert in both directions.
     */
    private Boolean valore;

    private Visita visita;

    /**
     * jdoFlags is still 0 while this body runs, so setData writes the field directly even when
     * called from jdoNewInstance, which sets the state manager and flags only after construction.
     */
    public Diapason() {
        super();

        // Every construction path runs this, including jdoNewInstance and the registration sample,
        // so data always starts as the creation time.
        setData(Calendar.getInstance().getTime());
    }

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

    /**
     * The Boolean is read through the accessor, so an unloaded value is fetched from the state
     * manager before being turned back into the enum.
     */
    public ValoreDiapason getValore() {
        return ValoreDiapason.valueOfKey(jdoGetvalore(this));
    }

    /**
     * A null enum stores null without calling codice(); any other value is reduced to its key
     * before being written.
     */
    public void setValore(ValoreDiapason valore) {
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
        return jdoGetvisita(this);
    }

    @Override
    public String id() {
        return jdoGetcodice(this);
    }

    /**
     * Returns null when there is no parent Visita; otherwise the proxy is taken from that Visita,
     * and each parent() call goes through the visita accessor.
     */
    @Override
    CollectionProxy<Diapason, Visita> parentCollectionProxy() {
        return parent() == null ? null : parent().diapasonProxy;
    }

    @Override
    Diapason thisObject() {
        return this;
    }

    @Override
    public Visita parent() {
        return jdoGetvisita(this);
    }

    @Override
    public void parent(Visita parent) {
        jdoSetvisita(this, parent);
    }

    private static final long serialVersionUID = 460211834019127584L;

    /**
     * Index in this array is the field number relative to jdoInheritedFieldCount: codice 0, data
     * 1, valore 2, visita 3.
     */
    private static String[] jdoFieldNames = {"codice", "data", "valore", "visita"};

    /**
     * The entry for visita differs from the other three, and visita's accessors are the ones that
     * skip the jdoFlags test.
     */
    private static byte[] jdoFieldFlags = {5, 5, 5, 10};

    protected transient StateManager jdoStateManager;

    protected transient byte jdoFlags = 0;

    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    static Class stringClass;

    static Class dateClass;

    static Class booleanClass;

    static Class visitaClass;

    static Class diapasonClass;

    /**
     * Declared above the static block so that, by textual order of static initialisation, the
     * array is already built when registerClass reads it. Each class reference is looked up once
     * and cached in its static field.
     */
    private static Class[] jdoFieldTypes = {Diapason.stringClass == null ? (Diapason.stringClass = classForName("java.lang.String")) : Diapason.stringClass,
        Diapason.dateClass == null ? (Diapason.dateClass = classForName("java.util.Date")) : Diapason.dateClass,
        Diapason.booleanClass == null ? (Diapason.booleanClass = classForName("java.lang.Boolean")) : Diapason.booleanClass,
        Diapason.visitaClass == null ? (Diapason.visitaClass = classForName("com.calrafen.mercurio.model.Visita")) : Diapason.visitaClass};

    private int jdoVersantLoaded0;

    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Runs once, at class initialisation; the sample instance built here goes through the
        // normal constructor, including its setData call.
        JDOImplHelper.registerClass(diapasonClass == null ? (diapasonClass = classForName("com.calrafen.mercurio.model.Diapason")) : diapasonClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Diapason());
    }

    /**
     * A ClassNotFoundException becomes NoClassDefFoundError, so a missing type fails class
     * initialisation as a linkage error.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The 4 must equal the length of jdoFieldNames; with no inherited fields the numbers run from
     * 0 to 3.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 4;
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

    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * The raw field is returned when jdoFlags is 0 or negative, when no manager is attached, or
     * when the manager reports field 0 as loaded; otherwise getStringField supplies the value,
     * given the current field as its default.
     */
    private static String jdoGetcodice(Diapason x) {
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

    private static Date jdoGetdata(Diapason x) {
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

    private static Boolean jdoGetvalore(Diapason x) {
        if (x.jdoFlags <= 0) {
            return x.valore;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.valore;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.valore;
        }
        return (Boolean) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.valore);
    }

    /**
     * Unlike the other getters there is no jdoFlags test, so an attached manager is always asked
     * whether visita is loaded.
     */
    private static Visita jdoGetvisita(Diapason x) {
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
     * Only a jdoFlags of exactly 0 bypasses the manager. A negative value with a manager attached
     * routes the write through setStringField, whereas the getter treats negative like 0.
     */
    private static void jdoSetcodice(Diapason x, String newValue) {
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

    private static void jdoSetdata(Diapason x, Date newValue) {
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

    private static void jdoSetvalore(Diapason x, Boolean newValue) {
        if (x.jdoFlags == 0) {
            x.valore = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.valore = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.valore, newValue);
    }

    /**
     * With a manager attached, every write goes to setObjectField regardless of jdoFlags.
     */
    private static void jdoSetvisita(Diapason x, Visita newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.visita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.visita, newValue);
    }

    /**
     * fieldNumber is absolute; with jdoInheritedFieldCount 0, fieldNumber 2 becomes relative 2 and
     * replaces valore. Anything outside 0 to 3 throws IllegalArgumentException.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            data = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 2:
            valore = (Boolean) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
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
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 1:
            jdoStateManager.providedObjectField(this, fieldNumber, data);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, valore);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, visita);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Diapason called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Both instances must share the same non-null state manager; the check runs before any field
     * is copied, so a mismatch leaves this instance unchanged.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        Diapason other = (Diapason) pc;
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
     * Copies references only, so the Date and Visita objects end up shared by both instances.
     */
    public void jdoCopyField(Diapason other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = other.codice;
            break;
        case 1:
            data = other.data;
            break;
        case 2:
            valore = other.valore;
            break;
        case 3:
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

    /**
     * jdoPreSerialize runs before defaultWriteObject so the manager can act on the fields before
     * they are written. The transient manager is then written by hand only when it is detached,
     * preceded by a boolean that tells readObject whether a manager and a flag byte follow.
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
     * Reads in writeObject's order. When the boolean is false, jdoStateManager stays null and
     * jdoFlags stays 0, so every accessor works on the plain fields.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * A flag of 1 makes the codice, data and valore accessors consult the manager instead of
     * reading and writing the raw fields.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        Diapason pc = new Diapason();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * The oid argument is not used; the result matches the single-argument form.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        Diapason pc = new Diapason();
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
     * The first attachment requires JDOPermission.SET_STATE_MANAGER when a security manager is
     * present; after that, the current manager decides the replacement through
     * replacingStateManager.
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
     * Without a state manager, jdoFlags keeps its current value.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * The shift uses only the low five bits of fieldNo, so 33 would set bit 1 and mark data;
     * meaningful numbers here are 0 to 3.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True as soon as any bit is set in jdoVersantDirty0.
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
     * Maps a field name to its number in jdoFieldNames order; a name that matches no field changes
     * nothing and raises no error.
     */
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("data".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("valore".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("visita".equals(fieldName)) {
            versantMakeDirty(3);
        }
    }

}
