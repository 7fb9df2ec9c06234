/*
 * Holds a reason text and a PrioritaAccertamento, together with the JDO PersistenceCapable and
 * VersantDetachable methods a persistence runtime uses to manage the object. The public getters
 * and setters call private static jdoGet/jdoSet helpers. Those helpers use the raw field when no
 * StateManager is attached, and otherwise let the StateManager load or record the value by field
 * number: descrizione is 0 and priorita is 1. The StateManager pushes values in through
 * jdoReplaceField and pulls them out through jdoProvideField. A static block registers the field
 * names, types and flags with JDOImplHelper when the class is loaded, and custom serialization
 * carries a detached state manager along with the fields.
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
 * Una motivazione proposta alla prescrizione di un accertamento.
 */
public class MotivazioneAccertamento implements ModelRO, PersistenceCapable, VersantDetachable {

    /**
     * Managed field number 0 (jdoInheritedFieldCount + 0); outside the JDO callbacks it is read
     * and written only through jdoGetdescrizione and jdoSetdescrizione.
     */
    private String descrizione;

    /**
     * Managed field number 1; its accessors never look at jdoFlags, so once a StateManager is
     * attached every read of an unloaded value and every write goes to it.
     */
    private PrioritaAccertamento priorita;

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    public PrioritaAccertamento getPriorita() {
        return jdoGetpriorita(this);
    }

    public void setPriorita(PrioritaAccertamento priorita) {
        jdoSetpriorita(this, priorita);
    }

    /**
     * Goes through the managed getter, so it may make the StateManager load the description, and
     * it returns null when no description is set.
     */
    @Override
    public String toString() {
        return getDescrizione();
    }

    private static final long serialVersionUID = 2866498726851541635L;

    /**
     * Names in field-number order. The index of each entry is the number used by the switch
     * statements, jdoFieldTypes and jdoFieldFlags, so all four must be reordered together.
     */
    private static String[] jdoFieldNames = {"descrizione", "priorita"};

    /**
     * One flag byte per field, in the same order. The two entries differ the way the accessors do:
     * descrizione's helpers test jdoFlags before using the StateManager, while priorita's use it
     * whenever one is attached.
     */
    private static byte[] jdoFieldFlags = {5, 10};

    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it by hand
     * only when it is a VersantDetachedStateManager. When it is null, every accessor works on the
     * raw fields.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Stays zero until jdoNewInstance sets it to 1 or jdoReplaceFlags takes a value from the
     * StateManager; while it is zero the descrizione accessors bypass the StateManager.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero because jdoPersistenceCapableSuperclass is null, so relative and absolute field numbers
     * are the same.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Class caches filled lazily by classForName the first time the jdoFieldTypes initializer or
     * the static block needs them.
     */
    static Class stringClass;

    static Class prioritaAccertamentoClass;

    static Class motivazioneAccertamentoClass;

    /**
     * Built during class initialization before the static block below, because static initializers
     * run in textual order; a class that cannot be found surfaces as NoClassDefFoundError.
     */
    private static Class[] jdoFieldTypes = {MotivazioneAccertamento.stringClass == null ? (MotivazioneAccertamento.stringClass = classForName("java.lang.String")) : MotivazioneAccertamento.stringClass,
        MotivazioneAccertamento.prioritaAccertamentoClass == null ? (MotivazioneAccertamento.prioritaAccertamentoClass = classForName("com.calrafen.mercurio.model.PrioritaAccertamento")) : MotivazioneAccertamento.prioritaAccertamentoClass};

    /**
     * Bit masks indexed by field number: bit n of jdoVersantLoaded0 marks field n as loaded and
     * bit n of jdoVersantDirty0 marks it as dirty; with two fields only bits 0 and 1 are used.
     */
    private int jdoVersantLoaded0;

    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Registers the metadata arrays plus a prototype instance with JDOImplHelper; the
        // prototype has no StateManager and jdoFlags 0.
        JDOImplHelper.registerClass(motivazioneAccertamentoClass == null ? (motivazioneAccertamentoClass = classForName("com.calrafen.mercurio.model.MotivazioneAccertamento")) : motivazioneAccertamentoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new MotivazioneAccertamento());
    }

    /**
     * Turns the checked ClassNotFoundException into an Error so the method can be called from
     * static initializers.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Zero inherited fields plus this class's two, giving 2.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 2;
    }

    /**
     * These state queries answer false, or null for the PersistenceManager, whenever no
     * StateManager is attached.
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
     * Does nothing on an unmanaged object; otherwise the StateManager maps the name to a field.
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
     * Returns the raw value when jdoFlags is zero or negative, when no StateManager is attached,
     * or when the StateManager reports field 0 as loaded. Only otherwise does it pass the current
     * value to the StateManager and return what the StateManager supplies.
     */
    private static String jdoGetdescrizione(MotivazioneAccertamento x) {
        if (x.jdoFlags <= 0) {
            return x.descrizione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.descrizione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.descrizione;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 0, x.descrizione);
    }

    /**
     * Unlike the descrizione getter, does not test jdoFlags, so with a StateManager attached every
     * unloaded read is delegated.
     */
    private static PrioritaAccertamento jdoGetpriorita(MotivazioneAccertamento x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.priorita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.priorita;
        }
        return (PrioritaAccertamento) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.priorita);
    }

    /**
     * Assigns directly when jdoFlags is exactly 0 or no StateManager is attached. Otherwise it
     * hands the old and new values to the StateManager and does not assign the field itself.
     */
    private static void jdoSetdescrizione(MotivazioneAccertamento x, String newValue) {
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.descrizione = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 0, x.descrizione, newValue);
    }

    private static void jdoSetpriorita(MotivazioneAccertamento x, PrioritaAccertamento newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.priorita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 1, x.priorita, newValue);
    }

    /**
     * Called by the StateManager to set one field. The absolute number minus
     * jdoInheritedFieldCount selects the field, so 1 sets priorita; any other result throws
     * IllegalArgumentException. Needs an attached StateManager.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            priorita = (PrioritaAccertamento) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Applies jdoReplaceField in array order; an invalid number stops the loop, and fields earlier
     * in the array stay replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * The opposite direction: hands the raw field value to the StateManager without going through
     * the getters, so no load is triggered.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedStringField(this, fieldNumber, descrizione);
            break;
        case 1:
            jdoStateManager.providedObjectField(this, fieldNumber, priorita);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.MotivazioneAccertamento called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Both instances must share the same non-null StateManager, and the cast throws
     * ClassCastException for any other type. Fields are copied as references.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        MotivazioneAccertamento other = (MotivazioneAccertamento) pc;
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

    public void jdoCopyField(MotivazioneAccertamento other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            descrizione = other.descrizione;
            break;
        case 1:
            priorita = other.priorita;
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
     * Order matters. The StateManager's preSerialize hook runs first, then the non-transient
     * fields are written, then a boolean marker. The manager and jdoFlags follow the marker only
     * when the manager is the detached kind. readObject must read them back in the same order.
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
     * Mirrors writeObject: when the marker is false the object comes back with no StateManager and
     * jdoFlags 0, the default for a transient byte.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Builds an instance bound to sm with jdoFlags 1, so the descrizione accessors route through
     * sm from the start.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        MotivazioneAccertamento pc = new MotivazioneAccertamento();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        MotivazioneAccertamento pc = new MotivazioneAccertamento();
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
     * Synchronized on the instance. If a StateManager is already attached, that manager decides
     * its replacement. Only a first attachment checks JDOPermission.SET_STATE_MANAGER, and only
     * when a SecurityManager is installed.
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
     * Refreshes jdoFlags from the StateManager; does nothing when unmanaged.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Example: versantSetLoaded(1) ORs in 1 << 1 = 2, after which versantIsLoaded(1) is true and
     * bit 0 is unchanged.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True if the bit for any field is set.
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
     * Null unless the attached StateManager is a VersantDetachedStateManager.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Maps a name to its field number: "priorita" calls versantMakeDirty(1), which ORs 2 into
     * jdoVersantDirty0. Unrecognized names are ignored.
     */
    public void versantMakeDirty(String fieldName) {
        if ("descrizione".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("priorita".equals(fieldName)) {
            versantMakeDirty(1);
        }
    }

}
