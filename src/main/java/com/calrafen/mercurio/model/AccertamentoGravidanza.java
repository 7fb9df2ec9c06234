/*
 * Holds one planned check within a band of a pregnancy, with its code and a done flag, as a JDO
 * persistent object that also carries the Versant detached-state hooks. The public getters and
 * setters call static jdoGet and jdoSet helpers. While no StateManager is attached, those helpers
 * touch the fields directly; once one is attached, they ask it to load unloaded fields and to
 * record writes. The StateManager drives the object through the field-number switches (replace,
 * provide, copy), and the static initializer registers the field metadata before any of these
 * calls. Serialization keeps a detached StateManager and its flags alongside the fields.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Un accertamento previsto in una fascia di una gravidanza, con il suo stato.
 */
public class AccertamentoGravidanza implements ModelRW, ModelWithGuid, PersistenceCapable, VersantDetachable {

    private Accertamento accertamento;

    private String codice;

    private FasciaGravidanza fasciaGravidanza;

    private boolean fatto;

    private Gravidanza gravidanza;

    /**
     * Each accessor goes through a static helper keyed by the field's position in jdoFieldNames,
     * so the same code path serves plain in-memory use and managed use.
     */
    public Accertamento getAccertamento() {
        return jdoGetaccertamento(this);
    }

    public void setAccertamento(Accertamento accertamento) {
        jdoSetaccertamento(this, accertamento);
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public FasciaGravidanza getFasciaGravidanza() {
        return jdoGetfasciaGravidanza(this);
    }

    public void setFasciaGravidanza(FasciaGravidanza fasciaGravidanza) {
        jdoSetfasciaGravidanza(this, fasciaGravidanza);
    }

    public boolean isFatto() {
        return jdoGetfatto(this);
    }

    public void setFatto(boolean fatto) {
        jdoSetfatto(this, fatto);
    }

    public Gravidanza getGravidanza() {
        return jdoGetgravidanza(this);
    }

    public void setGravidanza(Gravidanza gravidanza) {
        jdoSetgravidanza(this, gravidanza);
    }

    private static final long serialVersionUID = 666085810185203666L;

    /**
     * The order here fixes the field numbers (accertamento 0, codice 1, fasciaGravidanza 2, fatto
     * 3, gravidanza 4). The switches, the getters and setters, and versantMakeDirty(String) all
     * rely on it, so reordering means changing every one of them.
     */
    private static String[] jdoFieldNames = {"accertamento", "codice", "fasciaGravidanza", "fatto", "gravidanza"};

    /**
     * One flag byte per name, in the same order, handed to JDOImplHelper at registration.
     */
    private static byte[] jdoFieldFlags = {10, 5, 10, 5, 10};

    /**
     * Transient, so it is never written by defaultWriteObject. writeObject stores it explicitly
     * only when it is a detached Versant manager. A null value means every helper falls back to
     * direct field access.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Transient, and set to 1 by jdoNewInstance. The codice and fatto getters read the field
     * directly while this is zero or negative, while their setters bypass the manager only when it
     * is exactly zero.
     */
    protected transient byte jdoFlags = 0;

    /**
     * No persistent superclass, so absolute and relative field numbers coincide. For example,
     * fieldNumber 3 gives relativeField 3, which is fatto.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * The Class caches are filled lazily by the null checks in the initializers below, each
     * through classForName.
     */
    static Class accertamentoClass;

    static Class stringClass;

    static Class fasciaGravidanzaClass;

    static Class gravidanzaClass;

    static Class accertamentoGravidanzaClass;

    /**
     * Types line up with jdoFieldNames by index. fatto uses Boolean.TYPE because it is a primitive
     * boolean, so the state manager uses the boolean get, set and provide calls for index 3.
     */
    private static Class[] jdoFieldTypes = {AccertamentoGravidanza.accertamentoClass == null ? (AccertamentoGravidanza.accertamentoClass = classForName("com.calrafen.mercurio.model.Accertamento")) : AccertamentoGravidanza.accertamentoClass,
        AccertamentoGravidanza.stringClass == null ? (AccertamentoGravidanza.stringClass = classForName("java.lang.String")) : AccertamentoGravidanza.stringClass,
        AccertamentoGravidanza.fasciaGravidanzaClass == null ? (AccertamentoGravidanza.fasciaGravidanzaClass = classForName("com.calrafen.mercurio.model.FasciaGravidanza")) : AccertamentoGravidanza.fasciaGravidanzaClass,
        Boolean.TYPE,
        AccertamentoGravidanza.gravidanzaClass == null ? (AccertamentoGravidanza.gravidanzaClass = classForName("com.calrafen.mercurio.model.Gravidanza")) : AccertamentoGravidanza.gravidanzaClass};

    /**
     * Bit i marks field i as loaded or dirty, so one int covers the five fields, in bits 0 to 4.
     */
    private int jdoVersantLoaded0;

    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Runs after jdoFieldNames, jdoFieldFlags and jdoFieldTypes because static initializers
        // run in textual order. The prototype instance passed here is what JDOImplHelper later
        // asks for jdoNewInstance.
        JDOImplHelper.registerClass(accertamentoGravidanzaClass == null ? (accertamentoGravidanzaClass = classForName("com.calrafen.mercurio.model.AccertamentoGravidanza")) : accertamentoGravidanzaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new AccertamentoGravidanza());
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so a missing model
     * class fails class initialization instead of needing a throws clause in a static initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The inherited count (0) plus this class's five fields. The valid field numbers are therefore
     * 0 to 4.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 5;
    }

    /**
     * Each lifecycle query returns false (or null for the manager) when no StateManager is
     * attached, so a plain new instance reports itself as transient.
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
     * A no-op without a StateManager; otherwise the manager decides what dirtying the named field
     * means.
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
     * Reference-typed fields skip the jdoFlags check. With a manager attached, an unloaded field
     * is fetched through getObjectField, which also receives the current value.
     */
    private static Accertamento jdoGetaccertamento(AccertamentoGravidanza x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.accertamento;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.accertamento;
        }
        return (Accertamento) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.accertamento);
    }

    private static String jdoGetcodice(AccertamentoGravidanza x) {
        // For example, after jdoNewInstance jdoFlags is 1, so the read falls through to isLoaded
        // and may call getStringField. After the manager replaces the flags with 0 or a negative
        // value, the field is returned as is.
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

    private static FasciaGravidanza jdoGetfasciaGravidanza(AccertamentoGravidanza x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.fasciaGravidanza;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.fasciaGravidanza;
        }
        return (FasciaGravidanza) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.fasciaGravidanza);
    }

    private static boolean jdoGetfatto(AccertamentoGravidanza x) {
        if (x.jdoFlags <= 0) {
            return x.fatto;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.fatto;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.fatto;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 3, x.fatto);
    }

    private static Gravidanza jdoGetgravidanza(AccertamentoGravidanza x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.gravidanza;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.gravidanza;
        }
        return (Gravidanza) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.gravidanza);
    }

    /**
     * With no manager the field is assigned directly. Otherwise setObjectField gets both the old
     * and the new value and is responsible for storing the new one back through jdoReplaceField.
     */
    private static void jdoSetaccertamento(AccertamentoGravidanza x, Accertamento newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.accertamento = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.accertamento, newValue);
    }

    private static void jdoSetcodice(AccertamentoGravidanza x, String newValue) {
        // Only jdoFlags exactly 0 writes straight to the field. A negative value still goes
        // through setStringField, unlike the getter, which accepts both.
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

    private static void jdoSetfasciaGravidanza(AccertamentoGravidanza x, FasciaGravidanza newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.fasciaGravidanza = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.fasciaGravidanza, newValue);
    }

    private static void jdoSetfatto(AccertamentoGravidanza x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.fatto = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.fatto = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 3, x.fatto, newValue);
    }

    private static void jdoSetgravidanza(AccertamentoGravidanza x, Gravidanza newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.gravidanza = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 4, x.gravidanza, newValue);
    }

    /**
     * Called by the StateManager to push a value into the field it names. Numbers outside 0 to 4
     * throw IllegalArgumentException, and the call needs a non-null jdoStateManager.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            accertamento = (Accertamento) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 2:
            fasciaGravidanza = (FasciaGravidanza) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            fatto = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 4:
            gravidanza = (Gravidanza) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Applies the fields in array order and stops at the first invalid number, leaving earlier
     * fields already replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * Reverse of jdoReplaceField: hands the current raw field value to the StateManager without
     * any loading check.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, accertamento);
            break;
        case 1:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, fasciaGravidanza);
            break;
        case 3:
            jdoStateManager.providedBooleanField(this, fieldNumber, fatto);
            break;
        case 4:
            jdoStateManager.providedObjectField(this, fieldNumber, gravidanza);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.AccertamentoGravidanza called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Copies raw values from another instance of this class. A different class fails the cast with
     * ClassCastException, and both objects must share the same non-null StateManager.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        AccertamentoGravidanza other = (AccertamentoGravidanza) pc;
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
     * Plain field assignment, so no dirty marking or loading happens here; the caller must be the
     * shared StateManager.
     */
    public void jdoCopyField(AccertamentoGravidanza other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            accertamento = other.accertamento;
            break;
        case 1:
            codice = other.codice;
            break;
        case 2:
            fasciaGravidanza = other.fasciaGravidanza;
            break;
        case 3:
            fatto = other.fatto;
            break;
        case 4:
            gravidanza = other.gravidanza;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Lets an attached manager fill in fields before defaultWriteObject writes them.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
        // The boolean marker must be written in every case, because readObject always reads it
        // before deciding whether a manager and a flags byte follow.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    /**
     * Reads in exactly the order writeObject wrote: default fields, marker, and then, only when
     * the marker is true, the detached manager and the flags byte. Otherwise both transient fields
     * keep their defaults (null and 0).
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Creates a managed instance with jdoFlags 1, so the first reads of codice and fatto consult
     * the manager.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        AccertamentoGravidanza pc = new AccertamentoGravidanza();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * The oid argument is not used, since this class copies no key fields from it.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        AccertamentoGravidanza pc = new AccertamentoGravidanza();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * All three object-id factories return null, and the key-copy methods below have empty bodies,
     * because no field here is copied into or out of an object id.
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
     * Synchronized so that two threads cannot both see a null manager and install one each. An
     * existing manager decides for itself whether to accept the replacement.
     */
    public synchronized void jdoReplaceStateManager(StateManager sm) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        } else {
            // Installing the first manager requires JDOPermission.SET_STATE_MANAGER when a
            // SecurityManager is present. Otherwise the check throws a SecurityException before
            // assignment.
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
     * Lets the manager set jdoFlags, which switches the codice and fatto accessors between direct
     * and mediated access.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Sets bit fieldNo. For example, fieldNo 2 ORs in 4. Java masks int shift counts to five bits,
     * so fieldNo 32 would land on bit 0.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True once any field has been marked dirty. Nothing shown ever clears the mask.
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
     * Maps a name to its index from jdoFieldNames. An unknown or null name changes nothing.
     */
    public void versantMakeDirty(String fieldName) {
        if ("accertamento".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("codice".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("fasciaGravidanza".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("fatto".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("gravidanza".equals(fieldName)) {
            versantMakeDirty(4);
        }
    }

}
