/*
 * Models one contraceptive method recorded under an AnamnesiGinecologica, with a code, start and
 * end dates, a note and a type, and links it into the parent's collection through parent() and
 * parentCollectionProxy. Each public getter and setter calls a private static jdoGet/jdoSet
 * helper. That helper either touches the field directly or routes the read or write through the
 * attached JDO StateManager, so loading and change tracking happen behind the plain accessors. The
 * StateManager in turn moves values by field number, 0 to 5 in jdoFieldNames order, through
 * jdoReplaceField, jdoProvideField and jdoCopyField. Java serialization carries a detached Versant
 * state manager along with the fields, and the versant* methods keep per-field loaded and dirty
 * bitmasks.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoAnamnesiGinecologica;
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
 * Un metodo contraccettivo nell'anamnesi ginecologica.
 */
public class Contraccezione extends AbstractModelInParentCollection<Contraccezione, AnamnesiGinecologica> implements NodoInternoAnamnesiGinecologica, ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * Field number 0; parent(), nodoCruciale() and getAnamnesiGinecologica all read this same
     * field.
     */
    private AnamnesiGinecologica anamnesiGinecologica;

    /**
     * Field number 1; id() returns it, so an entry without a code has a null id.
     */
    private String codice;

    private Date dataInizio;

    private Date dataTermine;

    private String nota;

    /**
     * Field number 5; like field 0, its helpers skip the jdoFlags test and use the state manager
     * whenever one is attached.
     */
    private TipoContraccezione tipo;

    public AnamnesiGinecologica getAnamnesiGinecologica() {
        // A persistent instance whose field is not yet loaded gets the value from the state
        // manager here rather than from the raw field.
        return jdoGetanamnesiGinecologica(this);
    }

    public void setAnamnesiGinecologica(AnamnesiGinecologica anamnesiGinecologica) {
        // Goes through the helper so an attached state manager sees the change; assigning the
        // field directly would bypass tracking.
        jdoSetanamnesiGinecologica(this, anamnesiGinecologica);
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public Date getDataInizio() {
        return jdoGetdataInizio(this);
    }

    public void setDataInizio(Date dataInizio) {
        jdoSetdataInizio(this, dataInizio);
    }

    public Date getDataTermine() {
        return jdoGetdataTermine(this);
    }

    public void setDataTermine(Date dataTermine) {
        jdoSetdataTermine(this, dataTermine);
    }

    public String getNota() {
        return jdoGetnota(this);
    }

    public void setNota(String nota) {
        jdoSetnota(this, nota);
    }

    public TipoContraccezione getTipo() {
        return jdoGettipo(this);
    }

    public void setTipo(TipoContraccezione tipo) {
        jdoSettipo(this, tipo);
    }

    @Override
    public AnamnesiGinecologica nodoCruciale() {
        // Same value as parent(); the parent anamnesis is the node this entry hangs from.
        return jdoGetanamnesiGinecologica(this);
    }

    @Override
    public String id() {
        return jdoGetcodice(this);
    }

    @Override
    CollectionProxy<Contraccezione, AnamnesiGinecologica> parentCollectionProxy() {
        // An entry with no parent has no collection to report, so null is returned instead of
        // dereferencing a null parent.
        return parent() == null ? null : parent().contraccezioniProxy;
    }

    @Override
    Contraccezione thisObject() {
        // Gives the generic base class the concrete Contraccezione type without a cast.
        return this;
    }

    @Override
    public AnamnesiGinecologica parent() {
        return jdoGetanamnesiGinecologica(this);
    }

    @Override
    public void parent(AnamnesiGinecologica parent) {
        // Uses the same mediated setter as setAnamnesiGinecologica, so re-parenting is tracked the
        // same way.
        jdoSetanamnesiGinecologica(this, parent);
    }

    private static final long serialVersionUID = 2838791330867295246L;

    /**
     * Position in this array defines the field number; jdoFieldTypes, jdoFieldFlags, every switch
     * below and versantMakeDirty(String) must keep the same order.
     */
    private static String[] jdoFieldNames = {"anamnesiGinecologica", "codice", "dataInizio", "dataTermine", "nota", "tipo"};

    /**
     * One flag per field, in jdoFieldNames order; the values go to JDOImplHelper unchanged.
     */
    private static byte[] jdoFieldFlags = {10, 5, 5, 5, 5, 10};

    /**
     * Transient, so defaultWriteObject skips it; writeObject and readObject carry it explicitly
     * when it is a detached state manager.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Fields 1 to 4 bypass the state manager while this is zero: getters return the raw field when
     * it is zero or negative, setters write directly only when it is exactly zero.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero, so every absolute field number equals its relative index in the switches.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    static Class anamnesiGinecologicaClass;

    static Class stringClass;

    static Class dateClass;

    static Class tipoContraccezioneClass;

    static Class contraccezioneClass;

    /**
     * Each element resolves its Class once and caches it in the static fields above, so the two
     * Date entries and the two String entries share one lookup each.
     */
    private static Class[] jdoFieldTypes = {Contraccezione.anamnesiGinecologicaClass == null ? (Contraccezione.anamnesiGinecologicaClass = classForName("com.calrafen.mercurio.model.AnamnesiGinecologica")) : Contraccezione.anamnesiGinecologicaClass,
        Contraccezione.stringClass == null ? (Contraccezione.stringClass = classForName("java.lang.String")) : Contraccezione.stringClass,
        Contraccezione.dateClass == null ? (Contraccezione.dateClass = classForName("java.util.Date")) : Contraccezione.dateClass,
        Contraccezione.dateClass == null ? (Contraccezione.dateClass = classForName("java.util.Date")) : Contraccezione.dateClass,
        Contraccezione.stringClass == null ? (Contraccezione.stringClass = classForName("java.lang.String")) : Contraccezione.stringClass,
        Contraccezione.tipoContraccezioneClass == null ? (Contraccezione.tipoContraccezioneClass = classForName("com.calrafen.mercurio.model.TipoContraccezione")) : Contraccezione.tipoContraccezioneClass};

    /**
     * Bit i is set once field i is loaded; an int holds 32 bits and 6 are used.
     */
    private int jdoVersantLoaded0;

    /**
     * Bit i is set when field i has been marked dirty through versantMakeDirty.
     */
    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Runs after the static fields above are initialized in textual order, so the name, type
        // and flag arrays are complete when the class and a prototype instance are registered.
        JDOImplHelper.registerClass(contraccezioneClass == null ? (contraccezioneClass = classForName("com.calrafen.mercurio.model.Contraccezione")) : contraccezioneClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Contraccezione());
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error so the method can be called from static
            // field initializers.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // 0 inherited plus the 6 fields declared here gives 6.
        return jdoInheritedFieldCount + 6;
    }

    public boolean jdoIsPersistent() {
        // An instance with no state manager is treated as transient: false here, and false or null
        // in the status methods below.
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
     * Without a state manager there is nothing to notify, so the call is silently ignored.
     */
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    public boolean jdoIsDetached() {
        // Fixed answer, even when a detached Versant state manager is attached.
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * No jdoFlags test for field 0: with a state manager attached, an unloaded field is always
     * fetched through it, passing the current raw value.
     */
    private static AnamnesiGinecologica jdoGetanamnesiGinecologica(Contraccezione x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.anamnesiGinecologica;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.anamnesiGinecologica;
        }
        return (AnamnesiGinecologica) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.anamnesiGinecologica);
    }

    private static String jdoGetcodice(Contraccezione x) {
        // Example: with jdoFlags 0 this returns the raw field even when a state manager is
        // attached; only a positive value reaches the loaded check.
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
        // The state manager receives the current raw value and returns the value to use.
        return sm.getStringField(x, jdoInheritedFieldCount + 1, x.codice);
    }

    private static Date jdoGetdataInizio(Contraccezione x) {
        if (x.jdoFlags <= 0) {
            return x.dataInizio;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dataInizio;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.dataInizio;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.dataInizio);
    }

    private static Date jdoGetdataTermine(Contraccezione x) {
        if (x.jdoFlags <= 0) {
            return x.dataTermine;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dataTermine;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.dataTermine;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.dataTermine);
    }

    private static String jdoGetnota(Contraccezione x) {
        if (x.jdoFlags <= 0) {
            return x.nota;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.nota;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.nota;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 4, x.nota);
    }

    private static TipoContraccezione jdoGettipo(Contraccezione x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.tipo;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.tipo;
        }
        return (TipoContraccezione) sm.getObjectField(x, jdoInheritedFieldCount + 5, x.tipo);
    }

    /**
     * With a state manager attached, this method does not assign the field; it hands both the old
     * and the new value to the state manager.
     */
    private static void jdoSetanamnesiGinecologica(Contraccezione x, AnamnesiGinecologica newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.anamnesiGinecologica = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.anamnesiGinecologica, newValue);
    }

    private static void jdoSetcodice(Contraccezione x, String newValue) {
        // Unlike the getter's "<= 0" test, only exactly zero takes the direct path here, so a
        // negative jdoFlags reaches the state manager on write.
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

    private static void jdoSetdataInizio(Contraccezione x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataInizio = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dataInizio = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.dataInizio, newValue);
    }

    private static void jdoSetdataTermine(Contraccezione x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataTermine = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dataTermine = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.dataTermine, newValue);
    }

    private static void jdoSetnota(Contraccezione x, String newValue) {
        if (x.jdoFlags == 0) {
            x.nota = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.nota = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 4, x.nota, newValue);
    }

    private static void jdoSettipo(Contraccezione x, TipoContraccezione newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.tipo = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 5, x.tipo, newValue);
    }

    public void jdoReplaceField(int fieldNumber) {
        // Example: fieldNumber 3 minus 0 inherited gives 3, which replaces dataTermine.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            // The value comes from the state manager; a value that is not an AnamnesiGinecologica
            // fails the cast with ClassCastException.
            anamnesiGinecologica = (AnamnesiGinecologica) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 2:
            dataInizio = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            dataTermine = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 4:
            nota = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 5:
            tipo = (TipoContraccezione) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            // Any number outside 0 to 5 is rejected.
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields(int[] fieldNumbers) {
        // Fields are handled in array order; an invalid number throws partway, leaving the earlier
        // fields already replaced.
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * Hands the raw field value to the state manager without going through the getters, so no load
     * is triggered.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, anamnesiGinecologica);
            break;
        case 1:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, dataInizio);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, dataTermine);
            break;
        case 4:
            jdoStateManager.providedStringField(this, fieldNumber, nota);
            break;
        case 5:
            jdoStateManager.providedObjectField(this, fieldNumber, tipo);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Contraccezione called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * A pc that is not a Contraccezione fails the cast; both objects must share the same non-null
     * state manager before any field is copied.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        Contraccezione other = (Contraccezione) pc;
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

    public void jdoCopyField(Contraccezione other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            // Plain reference copy: the Date objects end up shared between both instances.
            anamnesiGinecologica = other.anamnesiGinecologica;
            break;
        case 1:
            codice = other.codice;
            break;
        case 2:
            dataInizio = other.dataInizio;
            break;
        case 3:
            dataTermine = other.dataTermine;
            break;
        case 4:
            nota = other.nota;
            break;
        case 5:
            tipo = other.tipo;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            // The state manager gets its call before defaultWriteObject writes the fields.
            jdoStateManager.preSerialize(this);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
        // Only a detached state manager is written; any other, or none, is recorded as a false
        // marker so readObject knows nothing follows.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads back in the same order writeObject wrote: marker, then state manager, then flags.
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
        Contraccezione pc = new Contraccezione();
        pc.jdoStateManager = sm;
        // Setting 1 makes the fields 1 to 4 helpers consult the state manager instead of taking
        // the direct path.
        pc.jdoFlags = 1;
        return pc;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        // The oid argument is ignored; the result matches the single-argument overload.
        Contraccezione pc = new Contraccezione();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    public Object jdoNewObjectIdInstance() {
        // No object-id instance is built here, and the key-field copy methods below are empty.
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

    public synchronized void jdoReplaceStateManager(StateManager sm) {
        // An existing state manager decides its own replacement; only the first attachment is
        // checked against JDOPermission.SET_STATE_MANAGER, and only when a SecurityManager is
        // installed.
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
            // Refreshes the flags that gate the fields 1 to 4 helpers; without a state manager
            // they keep their current value.
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    public void versantSetLoaded(int fieldNo) {
        // Example: fieldNo 2 shifts 1 left by 2, giving 4, which is OR-ed into the mask.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    public boolean versantIsDirty() {
        // True as soon as any field's dirty bit is set.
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
        // Returns null when no state manager is attached or it is not a detached one.
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    public void versantMakeDirty(String fieldName) {
        // Maps each name to its index in jdoFieldNames; for example "nota" gives 4, which sets bit
        // 16. Unknown names change nothing.
        if ("anamnesiGinecologica".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("codice".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("dataInizio".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("dataTermine".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("nota".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("tipo".equals(fieldName)) {
            versantMakeDirty(5);
        }
    }

}
