/*
 * Holds one vaccination administration, with a code, a scheduled date, an administered date and a
 * link to its parent Vaccinazione, kept through JDO with Versant bookkeeping. Each public getter
 * and setter goes through a static jdoGet or jdoSet accessor, which reads or writes the field
 * directly or hands off to the attached StateManager, depending on jdoFlags and the field. The
 * static block registers the field names, types and flags with JDOImplHelper, and all of them
 * share one numbering from 0 to 3. The parent link is the vaccinazione field, which
 * Vaccinazione.addSomministrazione sets before adding this object to its list.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoPaziente;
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
 * Una somministrazione (programmata o fatta) di una vaccinazione.
 */
public class VaccinazioneSomministrazione extends AbstractModelInParentCollection<VaccinazioneSomministrazione, Vaccinazione> implements NodoInternoPaziente, ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * Field 0, also returned by id().
     */
    private String codice;

    private Date dataProgrammata;

    private Date dataSomministrazione;

    /**
     * Field 3. getVaccinazione, setVaccinazione and both parent methods read and write this same
     * field.
     */
    private Vaccinazione vaccinazione;

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public Date getDataProgrammata() {
        return jdoGetdataProgrammata(this);
    }

    public void setDataProgrammata(Date dataProgrammata) {
        jdoSetdataProgrammata(this, dataProgrammata);
    }

    public Date getDataSomministrazione() {
        return jdoGetdataSomministrazione(this);
    }

    public void setDataSomministrazione(Date dataSomministrazione) {
        jdoSetdataSomministrazione(this, dataSomministrazione);
    }

    public Vaccinazione getVaccinazione() {
        return jdoGetvaccinazione(this);
    }

    public void setVaccinazione(Vaccinazione vaccinazione) {
        jdoSetvaccinazione(this, vaccinazione);
    }

    @Override
    public Paziente nodoCruciale() {
        // Returns null when no parent is set. Otherwise it returns the parent vaccination's
        // Paziente. The accessor is called twice, and each call may consult the state manager.
        return jdoGetvaccinazione(this) == null ? null : jdoGetvaccinazione(this).nodoCruciale();
    }

    @Override
    public String id() {
        return jdoGetcodice(this);
    }

    @Override
    CollectionProxy<VaccinazioneSomministrazione, Vaccinazione> parentCollectionProxy() {
        // Returns null without a parent. Otherwise it returns the parent's somministrazioniProxy,
        // whose collection is the parent's somministrazioni list.
        return parent() == null ? null : parent().somministrazioniProxy;
    }

    @Override
    VaccinazioneSomministrazione thisObject() {
        return this;
    }

    @Override
    public Vaccinazione parent() {
        return jdoGetvaccinazione(this);
    }

    @Override
    public void parent(Vaccinazione parent) {
        jdoSetvaccinazione(this, parent);
    }

    private static final long serialVersionUID = 90987530799913289L;

    /**
     * Field numbers are positions here: codice 0, dataProgrammata 1, dataSomministrazione 2,
     * vaccinazione 3. The switches, accessor offsets, Versant bit masks and
     * versantMakeDirty(String) all use this numbering. Adding or reordering a field means updating
     * all of them together, along with jdoFieldTypes, jdoFieldFlags and the count of 4.
     */
    private static String[] jdoFieldNames = {"codice", "dataProgrammata", "dataSomministrazione", "vaccinazione"};

    /**
     * Entries follow jdoFieldNames. The three fields marked 5 have accessors that check jdoFlags
     * first. The vaccinazione field, marked 10, always goes through the state manager when one is
     * attached.
     */
    private static byte[] jdoFieldFlags = {5, 5, 5, 10};

    /**
     * While this is null the object is transient: every accessor uses the fields directly, and
     * status queries answer false or null.
     */
    protected transient StateManager jdoStateManager;

    /**
     * At 0, reads and writes go straight to the fields. When positive, as set to 1 by
     * jdoNewInstance, reads ask the state manager. When negative, reads are direct but writes go
     * through the state manager.
     */
    protected transient byte jdoFlags = 0;

    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * These class caches are filled lazily by the jdoFieldTypes initializer and the static block.
     */
    static Class stringClass;

    static Class dateClass;

    static Class vaccinazioneClass;

    static Class vaccinazioneSomministrazioneClass;

    /**
     * Static initializers run in textual order, so this array is filled before registerClass reads
     * it. The first Date entry loads dateClass, and the second reuses the cached value.
     */
    private static Class[] jdoFieldTypes = {VaccinazioneSomministrazione.stringClass == null ? (VaccinazioneSomministrazione.stringClass = classForName("java.lang.String")) : VaccinazioneSomministrazione.stringClass,
        VaccinazioneSomministrazione.dateClass == null ? (VaccinazioneSomministrazione.dateClass = classForName("java.util.Date")) : VaccinazioneSomministrazione.dateClass,
        VaccinazioneSomministrazione.dateClass == null ? (VaccinazioneSomministrazione.dateClass = classForName("java.util.Date")) : VaccinazioneSomministrazione.dateClass,
        VaccinazioneSomministrazione.vaccinazioneClass == null ? (VaccinazioneSomministrazione.vaccinazioneClass = classForName("com.calrafen.mercurio.model.Vaccinazione")) : VaccinazioneSomministrazione.vaccinazioneClass};

    /**
     * One bit per field number, set by versantSetLoaded.
     */
    private int jdoVersantLoaded0;

    /**
     * Uses the same bit layout as jdoVersantLoaded0.
     */
    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Registering a prototype instance means the constructor runs during class initialization.
        JDOImplHelper.registerClass(vaccinazioneSomministrazioneClass == null ? (vaccinazioneSomministrazioneClass = classForName("com.calrafen.mercurio.model.VaccinazioneSomministrazione")) : vaccinazioneSomministrazioneClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new VaccinazioneSomministrazione());
    }

    /**
     * A static initializer cannot throw a checked exception, so a missing class becomes a
     * NoClassDefFoundError and the class fails to load.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * There is no persistent superclass, so the four fields here are numbered 0 to 3.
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

    /**
     * Always false. A detached state is found through versantGetDetachedStateManager instead.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * For example, with jdoFlags 1 and an attached manager that reports field 0 as not loaded, the
     * value comes from getStringField, which is passed the current field value. With jdoFlags 0
     * the field is returned as it is.
     */
    private static String jdoGetcodice(VaccinazioneSomministrazione x) {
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

    private static Date jdoGetdataProgrammata(VaccinazioneSomministrazione x) {
        if (x.jdoFlags <= 0) {
            return x.dataProgrammata;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dataProgrammata;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.dataProgrammata;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.dataProgrammata);
    }

    private static Date jdoGetdataSomministrazione(VaccinazioneSomministrazione x) {
        if (x.jdoFlags <= 0) {
            return x.dataSomministrazione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dataSomministrazione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.dataSomministrazione;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.dataSomministrazione);
    }

    /**
     * There is no jdoFlags check here. With a manager attached, every read asks it whether field 3
     * is loaded.
     */
    private static Vaccinazione jdoGetvaccinazione(VaccinazioneSomministrazione x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.vaccinazione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.vaccinazione;
        }
        return (Vaccinazione) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.vaccinazione);
    }

    /**
     * Only zero allows a direct write. A negative jdoFlags allows direct reads, but writes go to
     * the manager with both the old and the new value, so the change is tracked.
     */
    private static void jdoSetcodice(VaccinazioneSomministrazione x, String newValue) {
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

    private static void jdoSetdataProgrammata(VaccinazioneSomministrazione x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataProgrammata = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dataProgrammata = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 1, x.dataProgrammata, newValue);
    }

    private static void jdoSetdataSomministrazione(VaccinazioneSomministrazione x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataSomministrazione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dataSomministrazione = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.dataSomministrazione, newValue);
    }

    /**
     * Whenever a manager is attached it receives this write, whatever jdoFlags holds.
     */
    private static void jdoSetvaccinazione(VaccinazioneSomministrazione x, Vaccinazione newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.vaccinazione = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.vaccinazione, newValue);
    }

    /**
     * The state manager calls this. jdoStateManager is used without a null check, so it must be
     * attached first. Because the inherited count is 0, fieldNumber 2 selects
     * dataSomministrazione. Numbers outside 0 to 3 throw.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            dataProgrammata = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 2:
            dataSomministrazione = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            vaccinazione = (Vaccinazione) jdoStateManager.replacingObjectField(this, fieldNumber);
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
     * The reverse of jdoReplaceField: the current field value is handed to the manager instead of
     * being taken from it.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 1:
            jdoStateManager.providedObjectField(this, fieldNumber, dataProgrammata);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, dataSomministrazione);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, vaccinazione);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.VaccinazioneSomministrazione called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Both checks run before any field is copied, so a mismatch leaves this object unchanged.
     * Assignment copies references, so the two objects then share the same Date instances.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        VaccinazioneSomministrazione other = (VaccinazioneSomministrazione) pc;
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

    public void jdoCopyField(VaccinazioneSomministrazione other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = other.codice;
            break;
        case 1:
            dataProgrammata = other.dataProgrammata;
            break;
        case 2:
            dataSomministrazione = other.dataSomministrazione;
            break;
        case 3:
            vaccinazione = other.vaccinazione;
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
     * preSerialize runs first so the manager can load fields before defaultWriteObject copies
     * them. The transient manager is written only when it is a detached one, behind a boolean
     * marker.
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
     * This must read in the same order writeObject wrote. When the marker is false there is no
     * manager and jdoFlags stays 0.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * jdoFlags 1 makes reads of the three fields marked 5 ask the manager until jdoReplaceFlags
     * changes the flags.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        VaccinazioneSomministrazione pc = new VaccinazioneSomministrazione();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * The oid argument is not used. The result matches the single-argument version.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        VaccinazioneSomministrazione pc = new VaccinazioneSomministrazione();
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
     * Synchronized so two threads cannot install different managers. An existing manager decides
     * on its own replacement. The first assignment requires SET_STATE_MANAGER when a
     * SecurityManager is installed.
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
     * The new value takes effect on the next accessor call. Without a manager, jdoFlags keeps its
     * value.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Field numbers must stay below 32 to fit in the int. For example, field 3 sets the bit with
     * value 8.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * Any set bit makes this true.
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

    /**
     * Returns null both with no manager and with a manager that is not a detached one.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Names must match jdoFieldNames, and an unknown name marks nothing. For example,
     * dataSomministrazione sets bit 2, which has value 4.
     */
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("dataProgrammata".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("dataSomministrazione".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("vaccinazione".equals(fieldName)) {
            versantMakeDirty(3);
        }
    }

}
