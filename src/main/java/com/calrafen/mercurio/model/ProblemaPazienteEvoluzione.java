/*
 * Holds a persistable record with a codice, a data, a CondizioneEvolutiva, note, a complicanza
 * flag and its owning ProblemaPaziente, as a JDO PersistenceCapable object. Every public getter
 * and setter goes through a private static jdoGet or jdoSet helper. That helper reads or writes
 * the field directly, or defers to the attached StateManager, depending on jdoFlags and on whether
 * a manager is set. The state manager loads and flushes values through jdoReplaceField and
 * jdoProvideField, using field numbers 0 to 5 in the order of jdoFieldNames. Java serialization
 * carries a detached state manager along, and the versant methods keep per-field loaded and dirty
 * bits in int masks.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoPaziente;
import com.versant.core.jdo.VersantDetachable;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * The parent link and the problemaPaziente field are one value: parent() and
 * parent(ProblemaPaziente) simply read and write it through the managed accessors.
 */
public class ProblemaPazienteEvoluzione extends AbstractModelInParentCollection<ProblemaPazienteEvoluzione, ProblemaPaziente> implements NodoInternoPaziente, ModelWithGuid, PersistenceCapable, VersantDetachable {

    private static final long serialVersionUID = 7913394772909238765L;

    @Override
    public Paziente nodoCruciale() {
        // Returns null rather than throwing when no parent is set; otherwise the answer comes from
        // the parent, so a hollow parent reference may be loaded on the way.
        return getProblemaPaziente() == null ? null : getProblemaPaziente().nodoCruciale();
    }

    public String id() {
        // Reads codice through the managed getter, so an instance whose codice is not yet loaded
        // asks its state manager for it before returning.
        return getCodice();
    }

    private String codice;

    /**
     * @return the codice
     */
    public String getCodice() {
        // Goes through jdoGetcodice so that a managed but unloaded field is fetched instead of
        // returning a stale or null value.
        return jdoGetcodice(this);
    }

    /**
     * @param codice
     *            the codice to set
     */
    public void setCodice(String codice) {
        // Goes through jdoSetcodice so that, when a state manager is attached and jdoFlags is
        // nonzero, the change is reported to it rather than written silently.
        jdoSetcodice(this, codice);
    }

    private java.util.Date data;

    /**
     * @return the data
     */
    public java.util.Date getData() {
        return jdoGetdata(this);
    }

    /**
     * @param data
     *            the data to set
     */
    public void setData(java.util.Date data) {
        jdoSetdata(this, data);
    }

    private ProblemaPaziente problemaPaziente;

    public ProblemaPaziente getProblemaPaziente() {
        // Returns whatever the state manager supplies when attached; this is the value parent()
        // and nodoCruciale() rely on.
        return jdoGetproblemaPaziente(this);
    }

    public void setProblemaPaziente(ProblemaPaziente problemaPaziente) {
        jdoSetproblemaPaziente(this, problemaPaziente);
    }

    private CondizioneEvolutiva condizione;

    /**
     * @return the condizione
     */
    public CondizioneEvolutiva getCondizione() {
        return jdoGetcondizione(this);
    }

    /**
     * @param condizione
     *            the condizione to set
     */
    public void setCondizione(CondizioneEvolutiva condizione) {
        jdoSetcondizione(this, condizione);
    }

    private String note;

    /**
     * @return the note
     */
    public String getNote() {
        return jdoGetnote(this);
    }

    /**
     * @param note
     *            the note to set
     */
    public void setNote(String note) {
        jdoSetnote(this, note);
    }

    private boolean complicanza;

    public boolean isComplicanza() {
        return jdoGetcomplicanza(this);
    }

    /**
     * @param complicanza
     *            the complicanza to set
     */
    public void setComplicanza(boolean complicanza) {
        jdoSetcomplicanza(this, complicanza);
    }

    /**
     * Yields null when there is no parent; otherwise it returns the parent's evoluzioniProxy, the
     * collection this object belongs to.
     */
    CollectionProxy<ProblemaPazienteEvoluzione, ProblemaPaziente> parentCollectionProxy() {
        return parent() == null ? null : parent().evoluzioniProxy;
    }

    ProblemaPazienteEvoluzione thisObject() {
        return this;
    }

    public ProblemaPaziente parent() {
        return getProblemaPaziente();
    }

    public void parent(ProblemaPaziente parent) {
        setProblemaPaziente(parent);
    }

    // JDO enhancement: managed field metadata and state manager support
    static private String[] jdoFieldNames = { "codice", "complicanza", "condizione", "data", "note", "problemaPaziente" };
    /**
     * One entry per name in jdoFieldNames, same order; the two entries that differ sit at
     * condizione and problemaPaziente, the same two fields whose accessors below skip the jdoFlags
     * check.
     */
    static private byte[] jdoFieldFlags = { 5, 5, 10, 5, 5, 10 };
    static Class stringClass;
    /**
     * Null while the object is not managed; every jdo method below checks it first, and transient
     * keeps it out of default serialization, since writeObject handles it by hand.
     */
    protected transient StateManager jdoStateManager;
    /**
     * Zero on a plain new object, so the accessors touch fields directly; jdoNewInstance sets it
     * to 1 and jdoReplaceFlags lets the state manager change it.
     */
    protected transient byte jdoFlags = 0;
    static Class condizioneEvolutivaClass;
    static Class dateClass;
    static Class problemaPazienteClass;
    private static Class jdoPersistenceCapableSuperclass;
    /**
     * Class objects are cached in the static fields on first use; both String entries share
     * stringClass, and the order must match jdoFieldNames because the index is the field number.
     */
    static private Class[] jdoFieldTypes = { stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, boolean.class, condizioneEvolutivaClass == null ? condizioneEvolutivaClass = classForName("com.calrafen.mercurio.model.CondizioneEvolutiva") : condizioneEvolutivaClass, dateClass == null ? dateClass = classForName("java.util.Date") : dateClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, problemaPazienteClass == null ? problemaPazienteClass = classForName("com.calrafen.mercurio.model.ProblemaPaziente") : problemaPazienteClass };
    /**
     * Zero because no persistent superclass is registered, so absolute and relative field numbers
     * coincide (codice is 0, problemaPaziente is 5).
     */
    private static int jdoInheritedFieldCount = 0;
    static Class problemaPazienteEvoluzioneClass;
    /**
     * Bit i set means field number i is loaded; six fields fit easily in one int.
     */
    private int jdoVersantLoaded0;
    /**
     * Bit i set means field number i was changed; versantIsDirty() tests the whole mask against
     * zero.
     */
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    static {
        // Static initializers run in textual order, so the three metadata arrays above are already
        // filled when this registration runs; the fresh instance passed here is what
        // jdoNewInstance is later called on.
        JDOImplHelper.registerClass(problemaPazienteEvoluzioneClass == null ? problemaPazienteEvoluzioneClass = classForName("com.calrafen.mercurio.model.ProblemaPazienteEvoluzione") : problemaPazienteEvoluzioneClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new ProblemaPazienteEvoluzione());
    }

    /**
     * Turns the checked ClassNotFoundException into an Error so the lookup can be used inside
     * static field initializers, where checked exceptions are not allowed.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // With no inherited fields this is 0 + 6 = 6, matching the six switch cases in
        // jdoReplaceField.
        return jdoInheritedFieldCount + 6;
    }

    public boolean jdoIsPersistent() {
        // An object with no state manager is transient from JDO's point of view, so every status
        // query answers false or null in that case.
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

    public javax.jdo.PersistenceManager jdoGetPersistenceManager() {
        return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }

    public void jdoMakeDirty(String fieldName) {
        // Without a state manager there is nothing to notify, so the call is a silent no-op rather
        // than an error.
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

    private static final String jdoGetcodice(ProblemaPazienteEvoluzione x) {
        // With jdoFlags 0 (a plain new object) the field is returned as is. With 1 and a state
        // manager attached, a loaded field is returned directly; otherwise the manager supplies
        // the value, given the current one.
        if (x.jdoFlags <= 0) {
            return x.codice;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
                return x.codice;
            }
            // The state manager may load the value from the store; its result is returned but not
            // written back here, as that is left to jdoReplaceField.
            return sm.getStringField(x, jdoInheritedFieldCount + 0, x.codice);
        }
        return x.codice;
    }

    private static final boolean jdoGetcomplicanza(ProblemaPazienteEvoluzione x) {
        if (x.jdoFlags <= 0) {
            return x.complicanza;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
                return x.complicanza;
            }
            return sm.getBooleanField(x, jdoInheritedFieldCount + 1, x.complicanza);
        }
        return x.complicanza;
    }

    private static final CondizioneEvolutiva jdoGetcondizione(ProblemaPazienteEvoluzione x) {
        // Unlike codice, there is no jdoFlags shortcut here: whenever a state manager is attached,
        // it is consulted for condizione.
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
                return x.condizione;
            }
            return (CondizioneEvolutiva) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.condizione);
        }
        return x.condizione;
    }

    private static final java.util.Date jdoGetdata(ProblemaPazienteEvoluzione x) {
        if (x.jdoFlags <= 0) {
            return x.data;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
                return x.data;
            }
            return (java.util.Date) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.data);
        }
        return x.data;
    }

    private static final String jdoGetnote(ProblemaPazienteEvoluzione x) {
        if (x.jdoFlags <= 0) {
            return x.note;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
                return x.note;
            }
            return sm.getStringField(x, jdoInheritedFieldCount + 4, x.note);
        }
        return x.note;
    }

    private static final ProblemaPaziente jdoGetproblemaPaziente(ProblemaPazienteEvoluzione x) {
        // Same unconditional consultation of the state manager as for condizione, so the parent
        // reference is resolved lazily when attached.
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
                return x.problemaPaziente;
            }
            return (ProblemaPaziente) sm.getObjectField(x, jdoInheritedFieldCount + 5, x.problemaPaziente);
        }
        return x.problemaPaziente;
    }

    private static final void jdoSetcodice(ProblemaPazienteEvoluzione x, String newValue) {
        // The setter bypasses only when jdoFlags is exactly 0, while the getter bypasses for any
        // value at or below 0; with a negative flag, reads go direct but writes still reach the
        // manager.
        if (x.jdoFlags == 0) {
            x.codice = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            // The manager receives old and new values and is responsible for storing the new one,
            // normally via jdoReplaceField; the field is not assigned here.
            sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
        } else {
            x.codice = newValue;
        }
    }

    private static final void jdoSetcomplicanza(ProblemaPazienteEvoluzione x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.complicanza = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setBooleanField(x, jdoInheritedFieldCount + 1, x.complicanza, newValue);
        } else {
            x.complicanza = newValue;
        }
    }

    private static final void jdoSetcondizione(ProblemaPazienteEvoluzione x, CondizioneEvolutiva newValue) {
        // Every write of condizione goes to an attached state manager, regardless of jdoFlags.
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 2, x.condizione, newValue);
        } else {
            x.condizione = newValue;
        }
    }

    private static final void jdoSetdata(ProblemaPazienteEvoluzione x, java.util.Date newValue) {
        if (x.jdoFlags == 0) {
            x.data = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 3, x.data, newValue);
        } else {
            x.data = newValue;
        }
    }

    private static final void jdoSetnote(ProblemaPazienteEvoluzione x, String newValue) {
        if (x.jdoFlags == 0) {
            x.note = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 4, x.note, newValue);
        } else {
            x.note = newValue;
        }
    }

    private static final void jdoSetproblemaPaziente(ProblemaPazienteEvoluzione x, ProblemaPaziente newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 5, x.problemaPaziente, newValue);
        } else {
            x.problemaPaziente = newValue;
        }
    }

    public void jdoReplaceField(int fieldNumber) {
        // Field numbers are absolute; subtracting the inherited count (0 here) maps them to the
        // local cases 0 to 5.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            complicanza = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 2:
            condizione = (CondizioneEvolutiva) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            data = (java.util.Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 4:
            note = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 5:
            problemaPaziente = (ProblemaPaziente) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            // Any number outside 0 to 5 throws, so a manager using a wrong field count fails at
            // once instead of corrupting another field.
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields(int[] fieldNumbers) {
        // Fields are replaced in array order; if one number is invalid, the earlier ones have
        // already been replaced when the exception is thrown.
        for (int i = 0; i < fieldNumbers.length; ++i) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    /**
     * The reverse of jdoReplaceField: hands the current raw field value to the state manager,
     * without going through the getters.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 1:
            jdoStateManager.providedBooleanField(this, fieldNumber, complicanza);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, condizione);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, data);
            break;
        case 4:
            jdoStateManager.providedStringField(this, fieldNumber, note);
            break;
        case 5:
            jdoStateManager.providedObjectField(this, fieldNumber, problemaPaziente);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.ProblemaPazienteEvoluzione called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; ++i) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        ProblemaPazienteEvoluzione other = (ProblemaPazienteEvoluzione) pc;
        // Copying is allowed only between two instances managed by the same, non-null state
        // manager; the identity check comes first, so two unmanaged instances fail on the second
        // check.
        if (other.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        }
        if (jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; ++i) {
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    public void jdoCopyField(ProblemaPazienteEvoluzione other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            // Copies raw field values from the other instance, bypassing accessors and state
            // manager notification.
            codice = other.codice;
            break;
        case 1:
            complicanza = other.complicanza;
            break;
        case 2:
            condizione = other.condizione;
            break;
        case 3:
            data = other.data;
            break;
        case 4:
            note = other.note;
            break;
        case 5:
            problemaPaziente = other.problemaPaziente;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize() {
        // Lets the state manager load whatever it needs before the fields are written out by
        // defaultWriteObject.
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        // Must run before defaultWriteObject, or fields not yet loaded would be serialized with
        // their in-memory defaults.
        jdoPreSerialize();
        out.defaultWriteObject();
        // Only a detached state manager travels with the object; any other manager is represented
        // by a false marker and dropped.
        if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads in exactly the order writeObject wrote: default fields, the marker boolean, then
        // the manager and the flags only when the marker is true.
        if (in.readBoolean()) {
            jdoStateManager = (com.versant.core.jdo.VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm) {
        // Creates an instance already bound to the given manager with jdoFlags 1, so its accessors
        // consult the manager from the start.
        ProblemaPazienteEvoluzione pc = new ProblemaPazienteEvoluzione();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm, Object oid) {
        // Produces the same kind of instance as the one-argument form; the oid argument is not
        // used here.
        ProblemaPazienteEvoluzione pc = new ProblemaPazienteEvoluzione();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    public Object jdoNewObjectIdInstance() {
        // Returns null, so this class supplies no object id instance of its own.
        return null;
    }

    public Object jdoNewObjectIdInstance(String keyString) {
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

    public synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager sm) {
        if (jdoStateManager != null) {
            // An existing manager decides what the new manager becomes, so a manager cannot be
            // swapped without the current one's consent.
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        } else {
            // First attachment only: when a Java SecurityManager is installed, the caller needs
            // JDOPermission.SET_STATE_MANAGER, otherwise checkPermission throws.
            java.lang.SecurityManager sec = System.getSecurityManager();
            if (sec != null) {
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }
            jdoStateManager = sm;
        }
    }

    public void jdoCopyKeyFieldsToObjectId(Object oid) {
    }

    public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
    }

    public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    }

    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            // Lets the manager switch accessors between direct field access and mediated access,
            // for example from 1 back to 0.
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    public void versantSetLoaded(int fieldNo) {
        // Sets the bit for fieldNo: for field 3 (data) the mask gains 1 << 3 = 8, and earlier bits
        // stay set.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        // In Java, << binds tighter than &, so this tests the single bit for fieldNo; field 3
        // tests mask & 8.
        if ((jdoVersantLoaded0 & 1 << fieldNo) == 0) {
            return false;
        }
        return true;
    }

    public boolean versantIsDirty() {
        // Reports whether any field is dirty; only versantMakeDirty sets bits, and nothing in this
        // class clears them.
        if (jdoVersantDirty0 == 0) {
            return false;
        }
        return true;
    }

    public void versantMakeDirty(int fieldNo) {
        // Same bit layout as the loaded mask: field 5 (problemaPaziente) sets bit 32.
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(int fieldNo) {
        if ((jdoVersantDirty0 & 1 << fieldNo) == 0) {
            return false;
        }
        return true;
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

    public com.versant.core.jdo.VersantDetachedStateManager versantGetDetachedStateManager() {
        // Returns the manager only when it is a detached one, such as the one readObject restores;
        // an ordinary manager or none gives null.
        if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) {
            return (com.versant.core.jdo.VersantDetachedStateManager) jdoStateManager;
        }
        return null;
    }

    public void versantMakeDirty(String fieldName) {
        // Maps each name to its index in jdoFieldNames; an unknown name or null matches no branch
        // and is ignored without error.
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("complicanza".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("condizione".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("data".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("note".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("problemaPaziente".equals(fieldName)) {
            versantMakeDirty(5);
        }
    }
}
