/*
 * Persistent entity holding a code, a description and a category. Every getter, setter and
 * toString reaches its field through a private static accessor, which consults the JDO
 * StateManager when one is attached and uses the plain field otherwise. A static block registers
 * field names, types and flags with JDOImplHelper. The state manager then moves values in and out
 * through the replace, provide and copy methods, which all use one numbering: categoria, codice,
 * descrizione, offset by the inherited count. The codice field is the key and is copied to and
 * from the nested ID. Serialization can carry a detached manager, and two bitmasks track loaded
 * and dirty fields.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoCrucialeRO;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

public class Nosologia implements ModelRO, ModelWithGuid, ModelWithDescrizione, NodoCrucialeRO, PersistenceCapable, VersantDetachable {

    private String codice;

    private String descrizione;

    private CategoriaNosologica categoria;

    /**
     * Returns the key code, the same value getCodice gives.
     */
    public String id() {
        return jdoGetcodice(this);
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

    public CategoriaNosologica getCategoria() {
        return jdoGetcategoria(this);
    }

    public void setCategoria(CategoriaNosologica categoria) {
        jdoSetcategoria(this, categoria);
    }

    /**
     * String concatenation prints a null code or description as "null".
     */
    @Override
    public String toString() {
        return jdoGetcodice(this) + " " + jdoGetdescrizione(this);
    }

    private static final long serialVersionUID = -2050617920896002735L;

    /**
     * These three arrays are parallel and in alphabetical order, and an index into them is the
     * relative field number used by the accessors, the switches and versantMakeDirty(String), so
     * adding or reordering a field means changing all of them together.
     */
    private static String[] jdoFieldNames = { "categoria", "codice", "descrizione" };
    private static byte[] jdoFieldFlags = { 10, 8, 5 };
    /**
     * Transient, so default serialization skips it; writeObject writes it explicitly only when it
     * is a VersantDetachedStateManager.
     */
    protected transient StateManager jdoStateManager;
    /**
     * A plain constructor leaves this at 0, jdoNewInstance sets 1, and jdoReplaceFlags takes it
     * from the manager; the descrizione accessors bypass the manager when it is 0.
     */
    protected transient byte jdoFlags = 0;
    private static int jdoInheritedFieldCount = 0;
    private static Class jdoPersistenceCapableSuperclass = null;
    /**
     * Class objects are cached lazily in static fields; the first String entry fills stringClass
     * and the second reuses it. The cache fields are declared below without initializers, so the
     * values assigned here during static initialization are kept.
     */
    private static Class[] jdoFieldTypes = { Nosologia.categoriaNosologicaClass == null ? (Nosologia.categoriaNosologicaClass = classForName("com.calrafen.mercurio.model.CategoriaNosologica")) : Nosologia.categoriaNosologicaClass,
            Nosologia.stringClass == null ? (Nosologia.stringClass = classForName("java.lang.String")) : Nosologia.stringClass, Nosologia.stringClass == null ? (Nosologia.stringClass = classForName("java.lang.String")) : Nosologia.stringClass, };
    static Class categoriaNosologicaClass;
    static Class stringClass;
    static Class nosologiaClass;
    static {
        // Runs after the arrays above because static initializers run in textual order; the
        // prototype made by the no-arg constructor is what jdoNewInstance is later called on.
        JDOImplHelper.registerClass(nosologiaClass == null ? (nosologiaClass = classForName("com.calrafen.mercurio.model.Nosologia")) : nosologiaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
                jdoPersistenceCapableSuperclass, new Nosologia());
    }

    /**
     * Turns the checked ClassNotFoundException into an error so it can be used inside static field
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
     * With no inherited fields this is 0 + 3 = 3.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 3;
    }

    /**
     * These status queries answer false, or null, for an instance with no state manager.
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
     * A no-op for an unmanaged instance.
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
     * When managed and the field is not yet loaded, the state manager supplies the value and is
     * given the current in-memory one; unmanaged instances read the field directly.
     */
    private static CategoriaNosologica jdoGetcategoria(Nosologia x) {
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
                return x.categoria;
            }
            return (CategoriaNosologica) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.categoria);
        } else
            return x.categoria;
    }

    /**
     * Reads the key field directly and never consults the state manager; jdoNewInstance(sm, oid)
     * fills it from the object id.
     */
    private static String jdoGetcodice(Nosologia x) {
        return x.codice;
    }

    /**
     * With flags zero or negative the field is returned as is; only positive flags route through
     * the state manager.
     */
    private static String jdoGetdescrizione(Nosologia x) {
        if (x.jdoFlags <= 0) {
            return x.descrizione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
                return x.descrizione;
            }
            return sm.getStringField(x, jdoInheritedFieldCount + 2, x.descrizione);
        } else
            return x.descrizione;
    }

    /**
     * When managed, the old and new values go to the state manager and the field is not assigned
     * here.
     */
    private static void jdoSetcategoria(Nosologia x, CategoriaNosologica newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 0, x.categoria, newValue);
        } else {
            x.categoria = newValue;
        }
    }

    private static void jdoSetcodice(Nosologia x, String newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 1, x.codice, newValue);
        } else {
            x.codice = newValue;
        }
    }

    /**
     * Flags of exactly zero bypass the state manager and assign the field directly.
     */
    private static void jdoSetdescrizione(Nosologia x, String newValue) {
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 2, x.descrizione, newValue);
        } else {
            x.descrizione = newValue;
        }
    }

    /**
     * The state manager pulls values in through this method. For example, fieldNumber 2 with an
     * inherited count of 0 gives relative field 2, so descrizione gets replacingStringField's
     * result. Any other number throws, and a null state manager fails on the call.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            this.categoria = (CategoriaNosologica) this.jdoStateManager.replacingObjectField(this, fieldNumber);
            return;
        case 1:
            this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);
            return;
        case 2:
            this.descrizione = this.jdoStateManager.replacingStringField(this, fieldNumber);
            return;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Fields are replaced in array order, so an invalid number part way through leaves the earlier
     * ones already replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    /**
     * The reverse of jdoReplaceField: hands the current field value to the state manager, using
     * the same numbering.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            this.jdoStateManager.providedObjectField(this, fieldNumber, this.categoria);
            return;
        case 1:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);
            return;
        case 2:
            this.jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
            return;
        default:
            throw new IllegalArgumentException(new StringBuffer().append("Class com.calrafen.mercurio.model.Nosologia called with invalid fieldNumber = ").append(fieldNumber).toString());
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    /**
     * Both instances must share the same non-null state manager; the mismatch is checked first,
     * and a non-Nosologia argument fails on the cast.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        Nosologia other = (Nosologia) pc;
        if (other.jdoStateManager != this.jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        }
        if (this.jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    /**
     * Plain field copy between instances, with no state manager involvement.
     */
    public void jdoCopyField(Nosologia other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            this.categoria = other.categoria;
            return;
        case 1:
            this.codice = other.codice;
            return;
        case 2:
            this.descrizione = other.descrizione;
            return;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Lets the state manager prepare the instance before defaultWriteObject writes its fields.
     */
    private void jdoPreSerialize() {
        if (this.jdoStateManager != null) {
            this.jdoStateManager.preSerialize(this);
        }
    }

    /**
     * After the fields comes a boolean marker, then the detached manager and the flags byte only
     * when the marker is true; readObject must read them back in this same order.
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
     * When the marker is false, the transient manager and flags keep their defaults, null and 0.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Flags start at 1, so the descrizione accessors consult the new manager.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        Nosologia pc = new Nosologia();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * The oid must be a Nosologia.ID; its code becomes this instance's key.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        Nosologia pc = new Nosologia();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    public Object jdoNewObjectIdInstance() {
        return new com.calrafen.mercurio.model.Nosologia.ID();
    }

    public Object jdoNewObjectIdInstance(String value) {
        return new com.calrafen.mercurio.model.Nosologia.ID(value);
    }

    /**
     * Only String keys yield an ID; any other key gives null.
     */
    public Object jdoNewObjectIdInstance(Object key) {
        if (key instanceof String) {
            return new com.calrafen.mercurio.model.Nosologia.ID((String) key);
        } else
            return null;
    }

    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * An existing manager decides its own replacement. Otherwise, when a SecurityManager is
     * installed, SET_STATE_MANAGER permission is checked before the new one is set.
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
     * Copies the key straight from the codice field into the ID.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        ((com.calrafen.mercurio.model.Nosologia.ID) oid).codice = codice;
    }

    /**
     * Field 1 (codice) is the only key field, fetched from the supplier.
     */
    public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {
        ((com.calrafen.mercurio.model.Nosologia.ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 1);
    }

    /**
     * Hands the ID's code to the consumer as field 1.
     */
    public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {
        fc.storeStringField(jdoInheritedFieldCount + 1, ((com.calrafen.mercurio.model.Nosologia.ID) oid).codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        com.calrafen.mercurio.model.Nosologia.ID pck = (com.calrafen.mercurio.model.Nosologia.ID) oid;
        this.codice = pck.codice;
    }

    /**
     * The flags are refreshed only while an instance is managed.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Bit n marks field n, so only bits 0 to 2 are used; for example,
     * versantMakeDirty("descrizione") sets bit 2 and the mask becomes 4.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= (1 << fieldNo);
    }

    public boolean versantIsLoaded(int fieldNo) {
        if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
            return false;
        } else
            return true;
    }

    /**
     * True if any field's dirty bit is set.
     */
    public boolean versantIsDirty() {
        if (jdoVersantDirty0 == 0) {
            return false;
        } else
            return true;
    }

    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= (1 << fieldNo);
    }

    public boolean versantIsDirty(int fieldNo) {
        if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) {
            return false;
        } else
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

    /**
     * Null unless the current manager is the detached kind.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) jdoStateManager;
        } else
            return null;
    }

    /**
     * Maps the names in jdoFieldNames to their field numbers; an unknown name is ignored.
     */
    public void versantMakeDirty(String fieldName) {
        if ("categoria".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("codice".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(2);
        }
    }

    /**
     * Object id for Nosologia, wrapping the code; both constructors defer to AbstractCodiceID.
     */
    public static class ID extends AbstractCodiceID implements Serializable {

        private static final long serialVersionUID = -8127773691472694442L;

        public ID() {
        }

        public ID(String value) {
            super(value);
        }
    }
}
