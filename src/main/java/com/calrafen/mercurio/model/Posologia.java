/*
 * Persists a posology record: a list of alias strings, a lock flag, code, description, an Integer
 * key id, a sort order and an administration unit, laid out for a JDO implementation. Public
 * getters and setters pass through static jdoGet and jdoSet helpers. These read or write the field
 * directly while no StateManager is attached, and for most fields also while jdoFlags allows it.
 * Otherwise they ask the manager to load the value or record the change, identified by field
 * number. The field number is the index into jdoFieldNames, and the type and flag arrays, every
 * switch, the key-copy methods and versantMakeDirty(String) must agree on it. A static block
 * registers this metadata at class load, and the nested ID class is the object id, holding only
 * the key.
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
 * Una posologia, con gli alias con cui si cerca.
 */
public class Posologia implements ModelRW, PersistenceCapable, VersantDetachable {

    /**
     * Field number 0, whose getter and setter ignore jdoFlags and go to the state manager whenever
     * one is attached, as unitaSomministrazione's do.
     */
    private List<String> alias;

    private boolean bloccata;

    private String codice;

    private String descrizione;

    /**
     * Key field, number 4, that makes up the object id. ID.id mirrors it, and the key-copy methods
     * move it between the two.
     */
    private Integer id;

    private Integer ordinamento;

    private UnitaSomministrazione unitaSomministrazione;

    public List<String> getAlias() {
        return jdoGetalias(this);
    }

    public void setAlias(List<String> alias) {
        jdoSetalias(this, alias);
    }

    public boolean isBloccata() {
        return jdoGetbloccata(this);
    }

    public void setBloccata(boolean bloccata) {
        jdoSetbloccata(this, bloccata);
    }

    public String getCodice() {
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

    public Integer getId() {
        return jdoGetid(this);
    }

    public void setId(Integer id) {
        jdoSetid(this, id);
    }

    public Integer getOrdinamento() {
        return jdoGetordinamento(this);
    }

    public void setOrdinamento(Integer ordinamento) {
        jdoSetordinamento(this, ordinamento);
    }

    public UnitaSomministrazione getUnitaSomministrazione() {
        return jdoGetunitaSomministrazione(this);
    }

    public void setUnitaSomministrazione(UnitaSomministrazione unitaSomministrazione) {
        jdoSetunitaSomministrazione(this, unitaSomministrazione);
    }

    private static final long serialVersionUID = 3079753948451750986L;

    /**
     * Field numbers are positions in this array: alias is 0, id is 4 and unitaSomministrazione is
     * 6. jdoFieldTypes and jdoFieldFlags are read by the same index, so reordering one means
     * reordering all three and every switch below.
     */
    private static String[] jdoFieldNames = {"alias", "bloccata", "codice", "descrizione", "id", "ordinamento", "unitaSomministrazione"};

    /**
     * Each entry is a sum of PersistenceCapable flag constants for the field at the same index in
     * jdoFieldNames, handed unchanged to JDOImplHelper.registerClass.
     */
    private static byte[] jdoFieldFlags = {10, 5, 5, 5, 8, 5, 10};

    /**
     * Null until jdoReplaceStateManager, jdoNewInstance or readObject sets it. Because it is
     * transient, default serialization drops it unless writeObject sends a detached manager.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Starts at 0, which lets the flag-guarded accessors touch fields directly. jdoNewInstance
     * sets it to 1, and jdoReplaceFlags takes whatever the manager returns.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Posologia declares no persistent superclass, so this is 0 and every relative field number
     * equals the absolute one.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * These Class caches have no initializer and are filled on first use by the ternaries in the
     * jdoFieldTypes initializer and the static block. stringClass and integerClass are looked up
     * once and then reused for the second entry of each type.
     */
    static Class listClass;

    static Class stringClass;

    static Class integerClass;

    static Class unitaSomministrazioneClass;

    static Class posologiaClass;

    /**
     * Types are listed in field-number order. Boolean.TYPE is the primitive boolean class for
     * bloccata, while the Integer entries are the boxed class, matching the declared fields.
     */
    private static Class[] jdoFieldTypes = {Posologia.listClass == null ? (Posologia.listClass = classForName("java.util.List")) : Posologia.listClass,
        Boolean.TYPE,
        Posologia.stringClass == null ? (Posologia.stringClass = classForName("java.lang.String")) : Posologia.stringClass,
        Posologia.stringClass == null ? (Posologia.stringClass = classForName("java.lang.String")) : Posologia.stringClass,
        Posologia.integerClass == null ? (Posologia.integerClass = classForName("java.lang.Integer")) : Posologia.integerClass,
        Posologia.integerClass == null ? (Posologia.integerClass = classForName("java.lang.Integer")) : Posologia.integerClass,
        Posologia.unitaSomministrazioneClass == null ? (Posologia.unitaSomministrazioneClass = classForName("com.calrafen.mercurio.model.UnitaSomministrazione")) : Posologia.unitaSomministrazioneClass};

    /**
     * These are bit masks with one bit per field number, set by versantSetLoaded and
     * versantMakeDirty(int). Seven fields fit well inside the 32 bits of an int.
     */
    private int jdoVersantLoaded0;

    private int jdoVersantDirty0;

    /**
     * These slots are only read and written through the versantGet and versantSet methods below;
     * nothing else in this class touches them.
     */
    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Runs once at class load, after the static fields above are set, and hands the metadata
        // plus a template instance to JDOImplHelper. That new Posologia() has jdoFlags 0 and no
        // manager, so building it makes no manager calls.
        JDOImplHelper.registerClass(posologiaClass == null ? (posologiaClass = classForName("com.calrafen.mercurio.model.Posologia")) : posologiaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Posologia());
    }

    /**
     * Turns the checked ClassNotFoundException into an Error so it can be used inside static field
     * initializers, which cannot throw checked exceptions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Must match the seven entries of jdoFieldNames. With no inherited fields this returns 7.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 7;
    }

    /**
     * Each of these state queries returns false, or null for the manager, when no state manager is
     * attached, and otherwise asks the manager.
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
     * Without a manager the call is ignored, and the name is passed on unchecked.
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
     * There is no jdoFlags check here. With a manager attached, a loaded alias is returned as
     * stored, and an unloaded one is fetched through getObjectField, which also receives the
     * current field value.
     */
    private static List jdoGetalias(Posologia x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.alias;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.alias;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.alias);
    }

    /**
     * Takes the direct path when jdoFlags is 0 or negative, or when no manager is attached. Only a
     * positive flag with a manager checks isLoaded and, if the field is missing, asks
     * getBooleanField for it.
     */
    private static boolean jdoGetbloccata(Posologia x) {
        if (x.jdoFlags <= 0) {
            return x.bloccata;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.bloccata;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.bloccata;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 1, x.bloccata);
    }

    private static String jdoGetcodice(Posologia x) {
        if (x.jdoFlags <= 0) {
            return x.codice;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.codice;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.codice;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 2, x.codice);
    }

    private static String jdoGetdescrizione(Posologia x) {
        if (x.jdoFlags <= 0) {
            return x.descrizione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.descrizione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.descrizione;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 3, x.descrizione);
    }

    /**
     * The key is always returned as stored and never fetched through the manager, although writes
     * still go through jdoSetid.
     */
    private static Integer jdoGetid(Posologia x) {
        return x.id;
    }

    private static Integer jdoGetordinamento(Posologia x) {
        if (x.jdoFlags <= 0) {
            return x.ordinamento;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.ordinamento;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.ordinamento;
        }
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 5, x.ordinamento);
    }

    private static UnitaSomministrazione jdoGetunitaSomministrazione(Posologia x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.unitaSomministrazione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
            return x.unitaSomministrazione;
        }
        return (UnitaSomministrazione) sm.getObjectField(x, jdoInheritedFieldCount + 6, x.unitaSomministrazione);
    }

    /**
     * Like the id and unitaSomministrazione setters, this ignores jdoFlags, so with a manager
     * attached every write is reported through setObjectField with the old and new value.
     */
    private static void jdoSetalias(Posologia x, List newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.alias = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.alias, newValue);
    }

    /**
     * Setters bypass the manager only when jdoFlags is exactly 0, unlike the getters' "<= 0" test,
     * so a negative flag still sends writes to an attached manager.
     */
    private static void jdoSetbloccata(Posologia x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.bloccata = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.bloccata = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 1, x.bloccata, newValue);
    }

    private static void jdoSetcodice(Posologia x, String newValue) {
        if (x.jdoFlags == 0) {
            x.codice = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codice = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 2, x.codice, newValue);
    }

    private static void jdoSetdescrizione(Posologia x, String newValue) {
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.descrizione = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 3, x.descrizione, newValue);
    }

    private static void jdoSetid(Posologia x, Integer newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.id = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 4, x.id, newValue);
    }

    private static void jdoSetordinamento(Posologia x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.ordinamento = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.ordinamento = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 5, x.ordinamento, newValue);
    }

    private static void jdoSetunitaSomministrazione(Posologia x, UnitaSomministrazione newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.unitaSomministrazione = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 6, x.unitaSomministrazione, newValue);
    }

    /**
     * The state manager calls this to push a value into the numbered field. There is no null
     * check, so calling it with no manager attached throws NullPointerException, and numbers
     * outside 0 to 6 throw IllegalArgumentException.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            alias = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            bloccata = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 2:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 3:
            descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 4:
            id = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 5:
            ordinamento = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 6:
            unitaSomministrazione = (UnitaSomministrazione) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Numbers are handled in array order, and an invalid one stops the loop with earlier fields
     * already replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * The reverse of jdoReplaceField, handing the raw field value, not a mediated one, to the
     * manager. Unlike the other switches, its error message includes the bad number.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, alias);
            break;
        case 1:
            jdoStateManager.providedBooleanField(this, fieldNumber, bloccata);
            break;
        case 2:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 3:
            jdoStateManager.providedStringField(this, fieldNumber, descrizione);
            break;
        case 4:
            jdoStateManager.providedObjectField(this, fieldNumber, id);
            break;
        case 5:
            jdoStateManager.providedObjectField(this, fieldNumber, ordinamento);
            break;
        case 6:
            jdoStateManager.providedObjectField(this, fieldNumber, unitaSomministrazione);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Posologia called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * A pc that is not a Posologia fails the cast with ClassCastException. Two instances that both
     * have null managers pass the first test and fail the second, so copying needs one shared,
     * non-null manager.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        Posologia other = (Posologia) pc;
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
     * Copies raw fields without the manager. alias and unitaSomministrazione are plain reference
     * assignments, so both instances then share the same List and UnitaSomministrazione objects.
     */
    public void jdoCopyField(Posologia other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            alias = other.alias;
            break;
        case 1:
            bloccata = other.bloccata;
            break;
        case 2:
            codice = other.codice;
            break;
        case 3:
            descrizione = other.descrizione;
            break;
        case 4:
            id = other.id;
            break;
        case 5:
            ordinamento = other.ordinamento;
            break;
        case 6:
            unitaSomministrazione = other.unitaSomministrazione;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Gives an attached manager its call before defaultWriteObject writes the fields, which is why
     * writeObject calls this first.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * The stream layout is: default fields, a boolean marker, then the manager and jdoFlags only
     * when the marker is true. Only a VersantDetachedStateManager is written; any other manager is
     * dropped, and the reader gets a null manager and flags 0.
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
     * Must read in the order writeObject wrote. With a false marker the transient state keeps its
     * defaults, so the accessors read fields directly.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Flag 1 is set only after construction, so building the instance makes no manager calls. From
     * then on the flag-guarded accessors consult sm.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        Posologia pc = new Posologia();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * The key is copied straight from oid into id, bypassing jdoSetid, and oid must be an ID or
     * the cast fails.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        Posologia pc = new Posologia();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    public Object jdoNewObjectIdInstance() {
        return new ID();
    }

    /**
     * Parses with Integer.valueOf, so "12" gives an ID with id 12, while non-numeric or null text
     * throws NumberFormatException.
     */
    public Object jdoNewObjectIdInstance(String str) {
        return new ID(str);
    }

    /**
     * Only String keys are accepted, so an Integer key such as 12 yields null rather than an ID.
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
     * Synchronized, so calls on one instance run one at a time. The first attachment checks
     * JDOPermission.SET_STATE_MANAGER when a security manager is installed, and after that the
     * current manager decides the replacement.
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
     * Only id makes up the object id, so it is the only field copied, and an oid that is not an ID
     * throws ClassCastException.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        ((ID) oid).id = id;
    }

    /**
     * Reads the key from the supplier at absolute field number 4 rather than from this instance.
     */
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
        ((ID) oid).id = (Integer) fs.fetchObjectField(jdoInheritedFieldCount + 4);
    }

    /**
     * Pushes the key from oid to the consumer at field number 4, leaving this instance unchanged.
     */
    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
        fc.storeObjectField(jdoInheritedFieldCount + 4, ((ID) oid).id);
    }

    /**
     * Writes id directly, without the manager, which is how jdoNewInstance(sm, oid) fills the key.
     */
    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        id = ((ID) oid).id;
    }

    /**
     * With no manager attached, the flags keep their current value.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Sets one bit per field number; for example field 4 (id) gives 1 << 4 = 16. Java masks shift
     * counts to 5 bits, so a number of 32 or more would land on the bit for that number minus 32.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True as soon as any field's dirty bit is set; the per-field test below checks one bit.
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
     * Names map to the field numbers of jdoFieldNames by exact match. An unknown or null name
     * marks nothing and raises no error.
     */
    public void versantMakeDirty(String fieldName) {
        if ("alias".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("bloccata".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("codice".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("id".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("ordinamento".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("unitaSomministrazione".equals(fieldName)) {
            versantMakeDirty(6);
        }
    }

    /**
     * This is the serializable object id class, holding the Integer key. Equality and hashing look
     * only at id.
     */
    public static class ID implements Serializable {
        private static final long serialVersionUID = 1026584649483916995L;
        public Integer id;
        public ID() {
        }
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
            // A null id hashes to 0, and otherwise this is the Integer's own hash, which is its
            // value, so id 12 hashes to 12.
            return id == null ? 0 : id.hashCode();
        }
        @Override
        public String toString() {
            // Returns null, not the text "null", when id is unset. Otherwise it returns the
            // decimal text, so id 12 gives "12", the same form ID(String) parses back.
            return id == null ? null : id.toString();
        }
    }

}
