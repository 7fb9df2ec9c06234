/*
 * Holds two String fields, codice and descrizione, plus a Paziente owner and a TipoContatto, and
 * reaches them only through static jdoGet/jdoSet helpers that pick between the raw field and the
 * attached StateManager. The two strings go through a jdoFlags check first, while paziente and
 * tipo consult the manager whenever one is attached. The manager loads, reads and copies values
 * through the number-keyed jdoReplaceField, jdoProvideField and jdoCopyField, with numbers 0 to 3
 * following jdoFieldNames. Class loading registers the metadata and a sample instance with
 * JDOImplHelper, serialization keeps a detached Versant manager, and versant* methods track loaded
 * and dirty fields as bits.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoPaziente;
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
 * Un recapito (telefono, e-mail...) di un paziente.
 */
public class Contatto extends AbstractModelInParentCollection<Contatto, Paziente> implements NodoInternoPaziente, ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * Field number 0, also returned by id().
     */
    private String codice;

    private String descrizione;

    /**
     * Field number 2; it is the parent used by parent() and nodoCruciale().
     */
    private Paziente paziente;

    /**
     * Field number 3; like paziente, its helpers skip the jdoFlags check.
     */
    private TipoContatto tipo;

    /**
     * All accessors call the static helpers so lazy loading and change reporting apply; the class
     * has no explicit constructor, so every field starts null.
     */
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

    public Paziente getPaziente() {
        return jdoGetpaziente(this);
    }

    public void setPaziente(Paziente paziente) {
        jdoSetpaziente(this, paziente);
    }

    public TipoContatto getTipo() {
        return jdoGettipo(this);
    }

    public void setTipo(TipoContatto tipo) {
        jdoSettipo(this, tipo);
    }

    /**
     * Same value as parent(), read through the mediated getter.
     */
    @Override
    public Paziente nodoCruciale() {
        return jdoGetpaziente(this);
    }

    @Override
    public String id() {
        return jdoGetcodice(this);
    }

    /**
     * Null when no patient is set; otherwise the patient's contattiProxy, the proxy holding this
     * kind of child.
     */
    @Override
    CollectionProxy<Contatto, Paziente> parentCollectionProxy() {
        return parent() == null ? null : parent().contattiProxy;
    }

    @Override
    Contatto thisObject() {
        return this;
    }

    @Override
    public Paziente parent() {
        return jdoGetpaziente(this);
    }

    /**
     * Sets only the patient reference through the manager-aware setter; the patient's collection
     * is not changed here.
     */
    @Override
    public void parent(Paziente parent) {
        jdoSetpaziente(this, parent);
    }

    private static final long serialVersionUID = 4267048495800505071L;

    /**
     * Position in this array is the field number every switch, flag, type and
     * versantMakeDirty(String) must follow: codice 0, descrizione 1, paziente 2, tipo 3.
     */
    private static String[] jdoFieldNames = {"codice", "descrizione", "paziente", "tipo"};

    /**
     * The two string fields share one flag value and the two references another; the helpers
     * mirror that split by checking jdoFlags only for the strings.
     */
    private static byte[] jdoFieldFlags = {5, 5, 10, 10};

    /**
     * Not serialized by default; writeObject sends it only when it is a detached Versant manager.
     */
    protected transient StateManager jdoStateManager;

    /**
     * At 0 the string fields are read and written raw; below 0 only reads are raw; above 0, as
     * after jdoNewInstance, both go to the manager.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero because there is no persistence-capable superclass, so field numbers need no offset.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Lazily filled Class caches used only while building jdoFieldTypes.
     */
    static Class stringClass;

    static Class pazienteClass;

    static Class tipoContattoClass;

    static Class contattoClass;

    /**
     * The first entry loads and caches String, so the second finds stringClass already set and
     * reuses it.
     */
    private static Class[] jdoFieldTypes = {Contatto.stringClass == null ? (Contatto.stringClass = classForName("java.lang.String")) : Contatto.stringClass,
        Contatto.stringClass == null ? (Contatto.stringClass = classForName("java.lang.String")) : Contatto.stringClass,
        Contatto.pazienteClass == null ? (Contatto.pazienteClass = classForName("com.calrafen.mercurio.model.Paziente")) : Contatto.pazienteClass,
        Contatto.tipoContattoClass == null ? (Contatto.tipoContattoClass = classForName("com.calrafen.mercurio.model.TipoContatto")) : Contatto.tipoContattoClass};

    /**
     * One bit per field number, e.g. marking tipo (3) loaded sets bit value 8.
     */
    private int jdoVersantLoaded0;

    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Runs after the static fields above are set; the sample Contatto is built with the
        // implicit no-argument constructor and no manager.
        JDOImplHelper.registerClass(contattoClass == null ? (contattoClass = classForName("com.calrafen.mercurio.model.Contatto")) : contattoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Contatto());
    }

    /**
     * A missing class becomes a NoClassDefFoundError, which aborts initialization of this class.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * No inherited fields, so this is 0 + 4 = 4.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 4;
    }

    /**
     * Without a manager these answer false, or null for the persistence manager; with one they
     * delegate to it.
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
     * Does nothing when detached from a manager and leaves jdoVersantDirty0 alone.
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
     * Raw field when jdoFlags is 0 or negative, when there is no manager or when the manager says
     * field 0 is loaded; otherwise the manager's getStringField result is returned.
     */
    private static String jdoGetcodice(Contatto x) {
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

    private static String jdoGetdescrizione(Contatto x) {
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
     * No jdoFlags check: any manager that reports field 2 unloaded is asked for the patient.
     */
    private static Paziente jdoGetpaziente(Contatto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.paziente;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.paziente;
        }
        return (Paziente) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.paziente);
    }

    /**
     * Same path as the patient getter, for field 3.
     */
    private static TipoContatto jdoGettipo(Contatto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.tipo;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.tipo;
        }
        return (TipoContatto) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.tipo);
    }

    /**
     * Raw assignment only when jdoFlags is 0 or no manager is attached; otherwise the old and new
     * strings go to setStringField and the field is not assigned here.
     */
    private static void jdoSetcodice(Contatto x, String newValue) {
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

    private static void jdoSetdescrizione(Contatto x, String newValue) {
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
     * Any attached manager receives the change, whatever jdoFlags holds.
     */
    private static void jdoSetpaziente(Contatto x, Paziente newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.paziente = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.paziente, newValue);
    }

    private static void jdoSettipo(Contatto x, TipoContatto newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.tipo = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.tipo, newValue);
    }

    /**
     * Calls the manager unchecked, so one must be attached. Example: fieldNumber 1 gives case 1
     * and descrizione comes from replacingStringField; 4 or more throws IllegalArgumentException.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 2:
            paziente = (Paziente) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            tipo = (TipoContatto) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Stops at the first invalid number, keeping the fields already replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * Sends raw values to the manager; strings use the String-specific call, references the Object
     * one.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 1:
            jdoStateManager.providedStringField(this, fieldNumber, descrizione);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, paziente);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, tipo);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Contatto called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Both instances must share the same non-null manager; two unmanaged instances pass the first
     * check and fail the second.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        Contatto other = (Contatto) pc;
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
     * Raw copy from the other instance, with no loading or change reporting.
     */
    public void jdoCopyField(Contatto other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = other.codice;
            break;
        case 1:
            descrizione = other.descrizione;
            break;
        case 2:
            paziente = other.paziente;
            break;
        case 3:
            tipo = other.tipo;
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
     * Lets the manager prepare before default serialization, then writes a marker followed, for a
     * detached manager only, by the manager and jdoFlags.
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
     * Reads exactly what writeObject wrote; without the marker the instance comes back with no
     * manager and jdoFlags 0.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Returns a fresh instance bound to sm with jdoFlags 1, so field access goes through the
     * manager.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        Contatto pc = new Contatto();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * Behaves like the single-argument form; oid is not read.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        Contatto pc = new Contatto();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * All three variants return null; jdoGetObjectId asks the manager instead.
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
     * Synchronized so concurrent replacements do not interleave; a first-time set is checked
     * against JDOPermission.SET_STATE_MANAGER when a SecurityManager exists.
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
     * These four object-id copy methods have empty bodies and move no values.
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
     * Keeps the current flags when no manager is attached.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Sets or tests bit fieldNo; the shift uses only the low 5 bits of fieldNo.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True as soon as any field has been marked dirty.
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
     * Stored only here, independent of the manager-backed jdoGetObjectId.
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
     * Returns the manager only when it is a detached Versant one, else null.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Translates a field name to its number; a name outside the four fields, or null, changes
     * nothing.
     */
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("paziente".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("tipo".equals(fieldName)) {
            versantMakeDirty(3);
        }
    }

}
