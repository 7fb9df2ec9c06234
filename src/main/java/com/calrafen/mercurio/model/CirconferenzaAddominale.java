/*
 * Holds a Double length together with a String code, a Date and an owning Visita, and its public
 * accessors reach those fields only through static jdoGet/jdoSet helpers. Each helper either uses
 * the raw field or defers to the StateManager in jdoStateManager, depending on whether a manager
 * is attached, on jdoFlags and, for reads, on whether the manager reports the field as loaded. The
 * manager works the other way through jdoReplaceField, jdoProvideField and jdoCopyField, all keyed
 * by field numbers 0 to 3 in jdoFieldNames order. Loading the class registers its metadata and a
 * sample instance with JDOImplHelper. Serialization carries a detached Versant state manager
 * along, and the versant* methods keep per-field loaded and dirty bitmasks plus an OID and a
 * version.
 */
package com.calrafen.mercurio.model;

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
 * Una misura della circonferenza addominale rilevata in una visita.
 */
public class CirconferenzaAddominale extends AbstractModelInParentCollection<CirconferenzaAddominale, Visita> implements NodoInternoVisita, ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * Field number 0; it is also the value returned by id().
     */
    private String codice;

    private Date data;

    /**
     * Field number 2, read and written through the same checked path as codice and data.
     */
    private Double lunghezza;

    /**
     * Field number 3; its helpers, unlike those of the other three fields, never look at jdoFlags.
     */
    private Visita visita;

    public CirconferenzaAddominale() {
        super();

        // Every construction path runs this, including jdoNewInstance and the registration sample,
        // so data always starts as the creation time.
        setData(Calendar.getInstance().getTime());
    }

    /**
     * Every accessor goes through a static helper, so reads can be lazily loaded and writes
     * reported to the manager; assigning the field directly from here would skip both.
     */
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

    public Double getLunghezza() {
        return jdoGetlunghezza(this);
    }

    public void setLunghezza(Double lunghezza) {
        jdoSetlunghezza(this, lunghezza);
    }

    public Visita getVisita() {
        return jdoGetvisita(this);
    }

    public void setVisita(Visita visita) {
        jdoSetvisita(this, visita);
    }

    /**
     * Reads the visit through the mediated getter, so it returns the same value as parent().
     */
    @Override
    public Visita nodoCruciale() {
        return jdoGetvisita(this);
    }

    @Override
    public String id() {
        return jdoGetcodice(this);
    }

    /**
     * With no visit it returns null; otherwise it returns the visit's
     * circonferenzeAddominaliProxy, the proxy that holds this kind of child.
     */
    @Override
    CollectionProxy<CirconferenzaAddominale, Visita> parentCollectionProxy() {
        return parent() == null ? null : parent().circonferenzeAddominaliProxy;
    }

    /**
     * Gives the generic superclass this object with its concrete type, CirconferenzaAddominale.
     */
    @Override
    CirconferenzaAddominale thisObject() {
        return this;
    }

    @Override
    public Visita parent() {
        return jdoGetvisita(this);
    }

    /**
     * Writes only this side of the link through jdoSetvisita; nothing here touches the visit's
     * collection.
     */
    @Override
    public void parent(Visita parent) {
        jdoSetvisita(this, parent);
    }

    private static final long serialVersionUID = 1583023827139387772L;

    /**
     * The array order fixes the field numbers: codice 0, data 1, lunghezza 2, visita 3.
     * jdoFieldTypes, jdoFieldFlags, every switch below and versantMakeDirty(String) must keep this
     * order.
     */
    private static String[] jdoFieldNames = {"codice", "data", "lunghezza", "visita"};

    /**
     * The first three fields share one flag value and visita another, matching the helpers: the
     * three check jdoFlags before using the raw field, visita's helpers do not.
     */
    private static byte[] jdoFieldFlags = {5, 5, 5, 10};

    /**
     * Transient and null on a plain instance; every helper and status query falls back to raw
     * fields or false/null when it is null.
     */
    protected transient StateManager jdoStateManager;

    /**
     * With 0, reads and writes of the three checked fields use the raw field; a negative value
     * lets only reads do so; a positive value such as the 1 set by jdoNewInstance sends both
     * through the manager.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero because jdoPersistenceCapableSuperclass is null, so an absolute field number equals its
     * position in jdoFieldNames.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * These Class caches start null and are filled by the jdoFieldTypes initializer below.
     */
    static Class stringClass;

    static Class dateClass;

    static Class doubleClass;

    static Class visitaClass;

    static Class circonferenzaAddominaleClass;

    /**
     * Each entry reuses the cached Class or loads it through classForName and stores it, in the
     * same order as jdoFieldNames.
     */
    private static Class[] jdoFieldTypes = {CirconferenzaAddominale.stringClass == null ? (CirconferenzaAddominale.stringClass = classForName("java.lang.String")) : CirconferenzaAddominale.stringClass,
        CirconferenzaAddominale.dateClass == null ? (CirconferenzaAddominale.dateClass = classForName("java.util.Date")) : CirconferenzaAddominale.dateClass,
        CirconferenzaAddominale.doubleClass == null ? (CirconferenzaAddominale.doubleClass = classForName("java.lang.Double")) : CirconferenzaAddominale.doubleClass,
        CirconferenzaAddominale.visitaClass == null ? (CirconferenzaAddominale.visitaClass = classForName("com.calrafen.mercurio.model.Visita")) : CirconferenzaAddominale.visitaClass};

    /**
     * Bit n is set once field n is marked loaded, e.g. field 2 sets bit value 4.
     */
    private int jdoVersantLoaded0;

    /**
     * Bit n is set once field n is marked dirty, by number or by name.
     */
    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Static initializers run in textual order, so names, types and flags are already set when
        // this runs; the sample instance built here runs the constructor with no manager attached.
        JDOImplHelper.registerClass(circonferenzaAddominaleClass == null ? (circonferenzaAddominaleClass = classForName("com.calrafen.mercurio.model.CirconferenzaAddominale")) : circonferenzaAddominaleClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new CirconferenzaAddominale());
    }

    /**
     * Turns the checked ClassNotFoundException into an error so it can be used inside static
     * initializers; a missing class makes initialization of this class fail.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Inherited count 0 plus 4 own fields gives 4.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 4;
    }

    /**
     * Each status query answers false, or null for the manager, when no StateManager is attached,
     * and otherwise asks the manager about this instance.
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
     * Without a manager this does nothing; it does not touch the versant dirty bitmask either.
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
     * With jdoFlags 0 or below, or no manager, the raw field is returned. Otherwise, if the
     * manager reports field 0 loaded the raw field is used; if not, the manager supplies the
     * value.
     */
    private static String jdoGetcodice(CirconferenzaAddominale x) {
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
        // The current raw value is passed along; the manager's return value is what the caller
        // gets.
        return sm.getStringField(x, jdoInheritedFieldCount + 0, x.codice);
    }

    private static Date jdoGetdata(CirconferenzaAddominale x) {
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

    private static Double jdoGetlunghezza(CirconferenzaAddominale x) {
        if (x.jdoFlags <= 0) {
            return x.lunghezza;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.lunghezza;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.lunghezza;
        }
        return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.lunghezza);
    }

    /**
     * Only the presence of a manager and the loaded check decide here, so an unloaded visita
     * always goes to the manager even when jdoFlags is 0.
     */
    private static Visita jdoGetvisita(CirconferenzaAddominale x) {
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
     * Only jdoFlags 0 or a missing manager assign the field here; otherwise the manager receives
     * the old and new values and this method leaves the field itself unchanged.
     */
    private static void jdoSetcodice(CirconferenzaAddominale x, String newValue) {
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

    private static void jdoSetdata(CirconferenzaAddominale x, Date newValue) {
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

    private static void jdoSetlunghezza(CirconferenzaAddominale x, Double newValue) {
        if (x.jdoFlags == 0) {
            x.lunghezza = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.lunghezza = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.lunghezza, newValue);
    }

    /**
     * As with the getter, jdoFlags is ignored: any attached manager receives the change.
     */
    private static void jdoSetvisita(CirconferenzaAddominale x, Visita newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.visita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.visita, newValue);
    }

    /**
     * Requires an attached manager, since it calls it unchecked. Example: fieldNumber 2 minus 0
     * inherited gives case 2, so lunghezza is set from replacingObjectField cast to Double.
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
            lunghezza = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            visita = (Visita) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Fields are replaced in array order; an invalid number throws partway, after earlier entries
     * are already replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * Hands the raw field value to the manager without going through the helpers, so no loading is
     * triggered.
     */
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
            jdoStateManager.providedObjectField(this, fieldNumber, lunghezza);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, visita);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.CirconferenzaAddominale called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * A pc of another type fails the cast; both objects must share one manager. If both managers
     * are null the first check passes and the second throws.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        CirconferenzaAddominale other = (CirconferenzaAddominale) pc;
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
     * Copies raw values from the other instance with no manager notification.
     */
    public void jdoCopyField(CirconferenzaAddominale other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = other.codice;
            break;
        case 1:
            data = other.data;
            break;
        case 2:
            lunghezza = other.lunghezza;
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
     * preSerialize runs before defaultWriteObject so the manager can act on the fields first;
     * jdoStateManager and jdoFlags are transient, so a boolean marker says whether they follow
     * explicitly.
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
     * Must read in the same order as writeObject; with a false marker the manager stays null and
     * jdoFlags stays 0, so the copy behaves as a plain object.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * The constructor runs before the manager is set, so its setData assigns directly; from then
     * on flags 1 routes field access through sm.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        CirconferenzaAddominale pc = new CirconferenzaAddominale();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * The oid argument is not used; the result is the same as the single-argument form.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        CirconferenzaAddominale pc = new CirconferenzaAddominale();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * No object-id instance is built here; each variant returns null, and jdoGetObjectId asks the
     * manager instead.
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
     * An attached manager decides the replacement itself through replacingStateManager; setting
     * the first manager needs JDOPermission.SET_STATE_MANAGER when a SecurityManager is installed.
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
     * These four methods have empty bodies: no values move between fields and an object id.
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
     * Without a manager the current flags are kept.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Java masks an int shift count to its low 5 bits, so fieldNo 32 would set the same bit as 0;
     * only 0 to 3 name fields here.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True if any field's dirty bit is set.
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

    /**
     * Plain holders, separate from jdoGetObjectId and jdoGetVersion, which do not read them.
     */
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
     * Null unless the attached manager is a VersantDetachedStateManager.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Maps a name to its field number in jdoFieldNames order; unknown names, including null, are
     * ignored, and jdoMakeDirty is not called.
     */
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("data".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("lunghezza".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("visita".equals(fieldName)) {
            versantMakeDirty(3);
        }
    }

}
