/*
 * Stores five persistent fields (data, descrizione, esenzione, testo, visita) under a JDO state
 * manager. The public accessors call static jdoGet/jdoSet helpers, which read or write the field
 * directly or go through jdoStateManager, depending on jdoFlags and whether a manager is attached.
 * The manager loads and saves the fields by number through the replace, provide and copy methods.
 * Those methods share the numbering 0 to 4 of jdoFieldNames. The class has no key fields, so the
 * object-id factories return null and the key-copy methods are empty. Serialization carries a
 * detached state manager along, and int bitmasks record which fields are loaded and which are
 * dirty.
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
 * Un certificato SSN emesso durante una visita.
 */
public class CertificatoSsnEmesso implements ModelRW, PersistenceCapable, VersantDetachable {

    private Date data;

    private String descrizione;

    private Esenzione esenzione;

    private String testo;

    private Visita visita;

    public Date getData() {
        return jdoGetdata(this);
    }

    public void setData(Date data) {
        jdoSetdata(this, data);
    }

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    public Esenzione getEsenzione() {
        return jdoGetesenzione(this);
    }

    public void setEsenzione(Esenzione esenzione) {
        jdoSetesenzione(this, esenzione);
    }

    public String getTesto() {
        return jdoGettesto(this);
    }

    public void setTesto(String testo) {
        jdoSettesto(this, testo);
    }

    public Visita getVisita() {
        return jdoGetvisita(this);
    }

    public void setVisita(Visita visita) {
        jdoSetvisita(this, visita);
    }

    private static final long serialVersionUID = 607614523375038677L;

    /**
     * A field's number is its position in this array. Every switch, every isLoaded/get/set index,
     * jdoFieldTypes, jdoFieldFlags, the versant bit positions and versantMakeDirty(String) must
     * keep this same order.
     */
    private static String[] jdoFieldNames = {"data", "descrizione", "esenzione", "testo", "visita"};

    /**
     * The 10 entries (esenzione, visita) go with helpers that use the state manager whenever one
     * is attached. The 5 entries go with helpers that first look at jdoFlags.
     */
    private static byte[] jdoFieldFlags = {5, 5, 10, 5, 10};

    protected transient StateManager jdoStateManager;

    /**
     * Zero, the value of an instance built with new, makes descrizione, data and testo plain field
     * accesses. jdoNewInstance sets it to 1, and jdoReplaceFlags takes it from the manager.
     */
    protected transient byte jdoFlags = 0;

    /**
     * There is no persistent superclass, so absolute and local field numbers are the same; for
     * example, testo is 0 + 3 = 3.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    static Class dateClass;

    static Class stringClass;

    static Class esenzioneClass;

    static Class visitaClass;

    static Class certificatoSsnEmessoClass;

    /**
     * Each entry uses the cached Class or looks it up and caches it. String is looked up once for
     * index 1 and reused at index 3.
     */
    private static Class[] jdoFieldTypes = {CertificatoSsnEmesso.dateClass == null ? (CertificatoSsnEmesso.dateClass = classForName("java.util.Date")) : CertificatoSsnEmesso.dateClass,
        CertificatoSsnEmesso.stringClass == null ? (CertificatoSsnEmesso.stringClass = classForName("java.lang.String")) : CertificatoSsnEmesso.stringClass,
        CertificatoSsnEmesso.esenzioneClass == null ? (CertificatoSsnEmesso.esenzioneClass = classForName("com.calrafen.mercurio.model.Esenzione")) : CertificatoSsnEmesso.esenzioneClass,
        CertificatoSsnEmesso.stringClass == null ? (CertificatoSsnEmesso.stringClass = classForName("java.lang.String")) : CertificatoSsnEmesso.stringClass,
        CertificatoSsnEmesso.visitaClass == null ? (CertificatoSsnEmesso.visitaClass = classForName("com.calrafen.mercurio.model.Visita")) : CertificatoSsnEmesso.visitaClass};

    /**
     * Bit n stands for field n; for example, esenzione (field 2) sets bit value 4. Java masks int
     * shift distances to 0..31, so these masks hold at most 32 fields.
     */
    private int jdoVersantLoaded0;

    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Static initializers run in source order, so this block must stay below the name, type
        // and flag arrays. Above them, it would register null arrays.
        JDOImplHelper.registerClass(certificatoSsnEmessoClass == null ? (certificatoSsnEmessoClass = classForName("com.calrafen.mercurio.model.CertificatoSsnEmesso")) : certificatoSsnEmessoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new CertificatoSsnEmesso());
    }

    /**
     * A missing class becomes NoClassDefFoundError, so class initialization fails as a linkage
     * error.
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

    /**
     * Without a state manager, the call is ignored.
     */
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Always false, even when a detached state manager is attached.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * With jdoFlags zero or negative, or with no manager, the field is returned as held. Otherwise
     * a loaded field is read directly, and an unloaded one is fetched from the manager, which
     * receives the current value.
     */
    private static Date jdoGetdata(CertificatoSsnEmesso x) {
        if (x.jdoFlags <= 0) {
            return x.data;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.data;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.data;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.data);
    }

    private static String jdoGetdescrizione(CertificatoSsnEmesso x) {
        if (x.jdoFlags <= 0) {
            return x.descrizione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.descrizione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.descrizione;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
    }

    /**
     * Unlike data, descrizione and testo, this field skips the jdoFlags test and goes to any
     * attached manager.
     */
    private static Esenzione jdoGetesenzione(CertificatoSsnEmesso x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.esenzione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.esenzione;
        }
        return (Esenzione) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.esenzione);
    }

    private static String jdoGettesto(CertificatoSsnEmesso x) {
        if (x.jdoFlags <= 0) {
            return x.testo;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.testo;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.testo;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 3, x.testo);
    }

    private static Visita jdoGetvisita(CertificatoSsnEmesso x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.visita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.visita;
        }
        return (Visita) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.visita);
    }

    /**
     * With jdoFlags 0, the write goes straight to the field and the manager does not see the
     * change.
     */
    private static void jdoSetdata(CertificatoSsnEmesso x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.data = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.data = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.data, newValue);
    }

    private static void jdoSetdescrizione(CertificatoSsnEmesso x, String newValue) {
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.descrizione = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);
    }

    /**
     * With a manager attached, the write always goes through it, whatever jdoFlags holds.
     */
    private static void jdoSetesenzione(CertificatoSsnEmesso x, Esenzione newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.esenzione = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.esenzione, newValue);
    }

    private static void jdoSettesto(CertificatoSsnEmesso x, String newValue) {
        if (x.jdoFlags == 0) {
            x.testo = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.testo = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 3, x.testo, newValue);
    }

    private static void jdoSetvisita(CertificatoSsnEmesso x, Visita newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.visita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 4, x.visita, newValue);
    }

    /**
     * This needs a non-null jdoStateManager. A number outside 0..4 throws
     * IllegalArgumentException.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            data = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 2:
            esenzione = (Esenzione) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            testo = jdoStateManager.replacingStringField(this, fieldNumber);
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

    /**
     * Hands the field's current value to the manager. As with jdoReplaceField, this needs
     * jdoStateManager set and throws for numbers outside 0..4.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, data);
            break;
        case 1:
            jdoStateManager.providedStringField(this, fieldNumber, descrizione);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, esenzione);
            break;
        case 3:
            jdoStateManager.providedStringField(this, fieldNumber, testo);
            break;
        case 4:
            jdoStateManager.providedObjectField(this, fieldNumber, visita);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.CertificatoSsnEmesso called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * A pc of another class fails at the cast with ClassCastException. The manager-equality test
     * runs before the null test, so two instances without managers get past the first and are
     * stopped by the second.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        CertificatoSsnEmesso other = (CertificatoSsnEmesso) pc;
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
     * Copies references only; the manager is not told, and no dirty or loaded bits change.
     */
    public void jdoCopyField(CertificatoSsnEmesso other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            data = other.data;
            break;
        case 1:
            descrizione = other.descrizione;
            break;
        case 2:
            esenzione = other.esenzione;
            break;
        case 3:
            testo = other.testo;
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

    /**
     * The manager field is transient, so it is written by hand after the default fields. A boolean
     * marker comes first; the detached manager and flags follow only when it is true. preSerialize
     * runs first so the manager can fill in fields before they are written.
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
     * Reads in exactly the order writeObject wrote. A false marker leaves jdoStateManager null and
     * jdoFlags 0.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Flags 1 send reads and writes of data, descrizione and testo through the given manager.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        CertificatoSsnEmesso pc = new CertificatoSsnEmesso();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * The oid is not used, because there are no key fields to copy from it.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        CertificatoSsnEmesso pc = new CertificatoSsnEmesso();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * Returns null for every argument; this class defines no object-id class.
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
     * A manager already attached decides the replacement itself. Only the first assignment is
     * checked against JDOPermission.SET_STATE_MANAGER, and only when a security manager is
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
     * With no key fields, this and the next three key-copy methods do nothing.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
    }

    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    }

    /**
     * Without a manager, jdoFlags keeps its value.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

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

    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Unknown names are ignored without error. The indices follow jdoFieldNames.
     */
    public void versantMakeDirty(String fieldName) {
        if ("data".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("esenzione".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("testo".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("visita".equals(fieldName)) {
            versantMakeDirty(4);
        }
    }

}
