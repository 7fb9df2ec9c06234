/*
 * A JDO persistence-capable entity with three managed fields (accertamento, descrizione, ordine),
 * each reached by an absolute field number equal to jdoInheritedFieldCount plus 0, 1 or 2. Public
 * getters and setters call private static mediators, which use the attached StateManager to load
 * or record changes, or touch the field directly when no manager is attached or jdoFlags allows
 * it. The manager in turn pulls values out through jdoProvideField and pushes them in through
 * jdoReplaceField. The static initializer registers the field metadata with JDOImplHelper when the
 * class loads. Custom serialization carries a detached state manager and the flags, and int
 * bitmasks record loaded and dirty fields by number.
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

public class AccertamentoDettaglio implements ModelRO, PersistenceCapable, VersantDetachable {

    private String descrizione;
    private Integer ordine;
    /**
     * Relative field numbers are accertamento 0, descrizione 1, ordine 2, matching the order in
     * jdoFieldNames.
     */
    private Accertamento accertamento;

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(final String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    public Integer getOrdine() {
        return jdoGetordine(this);
    }

    public void setOrdine(final Integer ordine) {
        jdoSetordine(this, ordine);
    }

    public Accertamento getAccertamento() {
        return jdoGetaccertamento(this);
    }

    public void setAccertamento(Accertamento accertamento) {
        jdoSetaccertamento(this, accertamento);
    }

    /**
     * Class objects are cached here and filled on first use by the ternaries below, so each name
     * is loaded at most once.
     */
    static Class accertamentoClass;
    static Class stringClass;
    static Class integerClass;
    static Class accertamentoDettaglioClass;

    private static final long serialVersionUID = -8879224227854198201L;
    /**
     * The position in this array fixes each field's relative number, so jdoFieldTypes,
     * jdoFieldFlags and every switch below must follow the same order.
     */
    private static String[] jdoFieldNames = {"accertamento", "descrizione", "ordine"};
    private static Class[] jdoFieldTypes = {
            accertamentoClass == null ? accertamentoClass = loadClass("com.calrafen.mercurio.model.Accertamento") : accertamentoClass,
            stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass,
            integerClass == null ? integerClass = loadClass("java.lang.Integer") : integerClass
    };
    private static byte[] jdoFieldFlags = {10, 5, 5};
    /**
     * No persistence-capable superclass, which fits jdoInheritedFieldCount being 0.
     */
    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so a missing class
     * makes class initialization fail.
     */
    static Class loadClass(String clsName) {
        try {
            return Class.forName(clsName);
        } catch (ClassNotFoundException e) {
            throw(new NoClassDefFoundError(e.getMessage()));
        }
    }

    static {
        // The extra instance passed here lets JDOImplHelper create new objects through
        // jdoNewInstance without reflection.
        JDOImplHelper.registerClass(accertamentoDettaglioClass == null ? accertamentoDettaglioClass = loadClass("com.calrafen.mercurio.model.AccertamentoDettaglio") : accertamentoDettaglioClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new AccertamentoDettaglio());
    }

    protected static int jdoGetManagedFieldCount() {
        // With no inherited fields this gives 0 + 3 = 3.
        return jdoInheritedFieldCount + 3;
    }

    @Override
    public boolean jdoIsPersistent() {
        // An object with no state manager is transient, so every status query answers false.
        return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
    }

    @Override
    public boolean jdoIsTransactional() {
        return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
    }

    @Override
    public boolean jdoIsNew() {
        return jdoStateManager == null ? false : jdoStateManager.isNew(this);
    }

    @Override
    public boolean jdoIsDirty() {
        return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
    }

    @Override
    public boolean jdoIsDeleted() {
        return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
    }

    @Override
    public PersistenceManager jdoGetPersistenceManager() {
        return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }

    @Override
    public void jdoMakeDirty(String fieldName) {
        // Without a manager there is nothing to mark, so the call does nothing.
        if (jdoStateManager == null) {
            return;
        } else {
            jdoStateManager.makeDirty(this, fieldName);
        }
    }

    @Override
    public boolean jdoIsDetached() {
        return false;
    }

    @Override
    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Unlike the other two mediators, this one does not check jdoFlags, so it asks the manager
     * whenever one is attached. A field the manager reports as loaded is returned directly;
     * otherwise the manager supplies the value.
     */
    private static Accertamento jdoGetaccertamento(AccertamentoDettaglio x) {
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
                return x.accertamento;
            }
            return (Accertamento) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.accertamento);
        } else {
            return x.accertamento;
        }
    }

    private static String jdoGetdescrizione(AccertamentoDettaglio x) {
        // Flags of zero or below mean the field can be read without the manager; jdoNewInstance
        // sets flags to 1, so managed copies always take the slower path.
        if (x.jdoFlags <= 0) {
            return x.descrizione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
                return x.descrizione;
            }
            // The absolute number here is 0 + 1 = 1, the descrizione slot.
            return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
        } else {
            return x.descrizione;
        }
    }

    private static Integer jdoGetordine(AccertamentoDettaglio x) {
        if (x.jdoFlags <= 0) {
            return x.ordine;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
                return x.ordine;
            }
            return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.ordine);
        } else {
            return x.ordine;
        }
    }

    /**
     * With a manager the field is not written here; the manager receives both old and new values
     * and decides how the change is stored.
     */
    private static void jdoSetaccertamento(AccertamentoDettaglio x, Accertamento newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 0, x.accertamento, newValue);
        } else {
            x.accertamento = newValue;
        }
    }

    private static void jdoSetdescrizione(AccertamentoDettaglio x, String newValue) {
        // Plain instances made by the constructor keep flags 0, so they store the value directly.
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);
        } else {
            x.descrizione = newValue;
        }
    }

    private static void jdoSetordine(AccertamentoDettaglio x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.ordine = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 2, x.ordine, newValue);
        } else {
            x.ordine = newValue;
        }
    }

    @Override
    public void jdoReplaceField(int fieldNumber) {
        // Turns the absolute number into a local slot, e.g. fieldNumber 2 with 0 inherited fields
        // gives 2, which is ordine.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                // The manager supplies the value being written into the field, for example when
                // loading from the store.
                accertamento = (Accertamento) jdoStateManager.replacingObjectField(this, fieldNumber);
                return;
            case 1:
                descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
                return;
            case 2:
                ordine = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
                return;
            default:
                // Any number outside 0 to 2 is rejected, so the manager cannot write to an unknown
                // slot.
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    @Override
    public void jdoReplaceFields(int[] fieldNumbers) {
        // Numbers are handled in array order; an invalid one throws after the earlier ones have
        // already been replaced.
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    @Override
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                // Hands the current field value to the manager, the reverse of jdoReplaceField.
                jdoStateManager.providedObjectField(this, fieldNumber, accertamento);
                return;
            case 1:
                jdoStateManager.providedStringField(this, fieldNumber, descrizione);
                return;
            case 2:
                jdoStateManager.providedObjectField(this, fieldNumber, ordine);
                return;
            default:
                throw new IllegalArgumentException("Class com.calrafen.mercurio.model.AccertamentoDettaglio called with invalid " + "fieldNumber = " + fieldNumber);
        }
    }

    @Override
    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    @Override
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        // Throws ClassCastException if pc is not this class.
        AccertamentoDettaglio other = (AccertamentoDettaglio) pc;
        // Copying is allowed only between two objects managed by the same, non-null manager.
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
     * Copies raw field values, skipping the mediators, so the manager sees no get or set.
     */
    public void jdoCopyField(AccertamentoDettaglio other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                accertamento = other.accertamento;
                return;
            case 1:
                descrizione = other.descrizione;
                return;
            case 2:
                ordine = other.ordine;
                return;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            // Lets the manager prepare the object before its fields are written by default
            // serialization.
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * jdoStateManager and jdoFlags are transient, so they are written by hand after the default
     * fields, and only for a detached manager; the leading boolean tells readObject whether they
     * follow.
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

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Must read in the same order writeObject wrote; with false, the manager stays null and
        // flags stay 0.
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        AccertamentoDettaglio pc = new AccertamentoDettaglio();
        pc.jdoStateManager = sm;
        // Flags of 1 route the mediators through the manager from the start.
        pc.jdoFlags = 1;
        return pc;
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        AccertamentoDettaglio pc = new AccertamentoDettaglio();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    @Override
    public Object jdoNewObjectIdInstance() {
        // Returns null: the class defines no object-id class of its own.
        return null;
    }

    public Object jdoNewObjectIdInstance(String str) {
        return null;
    }

    @Override
    public Object jdoNewObjectIdInstance(Object key) {
        return null;
    }

    @Override
    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    @Override
    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Empty bodies: there are no key fields to copy to or from an object id.
     */
    @Override
    public void jdoCopyKeyFieldsToObjectId(Object oid) {}

    @Override
    public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {}

    @Override
    public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {}

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {}

    @Override
    synchronized public void jdoReplaceStateManager(StateManager sm) {
        // An existing manager decides whether it may be replaced; the first assignment instead
        // needs JDOPermission.SET_STATE_MANAGER when a security manager is installed.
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

    @Override
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            // The manager decides the new flags, which in turn choose the paths the mediators
            // take.
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Bitmasks where bit n stands for field n; one int covers fields 0 to 31 and three are used
     * here.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    @Override
    public void versantSetLoaded(int fieldNo) {
        // For example fieldNo 2 sets bit value 4, leaving other bits as they were.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    @Override
    public boolean versantIsLoaded(int fieldNo) {
        if ((jdoVersantLoaded0 & 1 << fieldNo) == 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean versantIsDirty() {
        // True if any field's dirty bit is set.
        if (jdoVersantDirty0 == 0) {
            return false;
        }
        return true;
    }

    @Override
    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    @Override
    public boolean versantIsDirty(int fieldNo) {
        if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) {
            return false;
        }
        return true;
    }

    @Override
    public void versantSetOID(Object oid) {
        this.jdoVersantOID = oid;
    }

    @Override
    public Object versantGetOID() {
        return this.jdoVersantOID;
    }

    @Override
    public Object versantGetVersion() {
        return this.jdoVersantVersion;
    }

    @Override
    public void versantSetVersion(Object version) {
        this.jdoVersantVersion = version;
    }

    @Override
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        // Only a detached manager is returned; an ordinary StateManager gives null.
        if (this.jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) this.jdoStateManager;
        } else {
            return null;
        }
    }

    @Override
    public void versantMakeDirty(String fieldName) {
        // Names map to the same numbers as jdoFieldNames; unknown names are silently ignored.
        if ("accertamento".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("ordine".equals(fieldName)) {
            versantMakeDirty(2);
        } else {
            return;
        }
    }

    /**
     * Transient, so default serialization skips it and writeObject handles it explicitly.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Starts at 0, so objects created with the constructor read and write their fields directly.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Added to every relative field number; with 0, absolute and relative numbers are the same.
     */
    private static int jdoInheritedFieldCount = 0;

}
