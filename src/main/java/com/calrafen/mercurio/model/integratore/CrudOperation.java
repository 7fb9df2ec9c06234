/*
 * Represents one update or delete operation on an item, identified by a key and a DocumentTypeRW
 * name, along with a creation timestamp and a sent flag, and makes it storable through JDO on a
 * Versant runtime. The public getters and setSent never touch the fields directly. They call
 * static jdoGet/jdoSet accessors, which use the field itself when jdoFlags allows it and otherwise
 * go through the attached StateManager. The StateManager moves values in and out with
 * jdoReplaceField and jdoProvideField, using field numbers 0 to 4 in the order of jdoFieldNames.
 * Serialization carries the state manager along only when it is a detached one.
 */
package com.calrafen.mercurio.model.integratore;

import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;
import com.calrafen.mercurio.model.ModelRW;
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
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

public class CrudOperation implements ModelRW, PersistenceCapable, VersantDetachable {

    /**
     * Operation codes are kept as one-letter strings; toString returns the code, which is what the
     * constructor stores in the operation field.
     */
    public enum Type {
        UPDATE("U"), DELETE("D");
        /**
         * Case-insensitive inverse of toString: "d" and "D" both give DELETE, null gives null, and
         * any other string throws IllegalArgumentException.
         */
        static Type typeFor(String operation) {
            if (operation == null) return null;
            if (operation.equalsIgnoreCase("U")) return UPDATE;
            if (operation.equalsIgnoreCase("D")) return DELETE;
            throw new IllegalArgumentException();
        }

        private final String operation;

        private Type(String operation) {
            this.operation = operation;
        }

        @Override
        public String toString() {
            return operation;
        }
    }

    private String nodoCrucialeKey;
    // nodoCrucialeClass contiene il toString di DocumentTypeRW.
    private String nodoCrucialeClass;
    /**
     * Set to the current time in both constructors, so it records when the object was built; no
     * public setter changes it afterwards.
     */
    private Date timeStamp;
    // operation: "U"=update, "D"=delete; v. Type.operation per informazioni
    private String operation;
    /**
     * Starts false in both constructors; from outside, only setSent changes it.
     */
    private boolean sent;

    private static final long serialVersionUID = 8734537054498710305L;
    /**
     * Names in the order that defines field numbers 0 to 4, used by every switch and bitmask
     * below; jdoFieldTypes lists the types in the same order.
     */
    private static String[] jdoFieldNames = { "nodoCrucialeClass", "nodoCrucialeKey", "operation", "sent", "timeStamp" };
    private static byte[] jdoFieldFlags = { 5, 5, 5, 5, 5 };
    /**
     * Transient, so default serialization skips it and writeObject decides whether to write it;
     * null means unmanaged, and the jdoIs queries then answer false.
     */
    protected transient StateManager jdoStateManager;
    /**
     * Zero lets the getters and setters use the fields directly; a positive value, such as the 1
     * set by jdoNewInstance, sends them through the state manager. It is transient, so a
     * deserialized copy starts at zero unless readObject restores it.
     */
    protected transient byte jdoFlags = 0;
    /**
     * Zero because there is no persistent superclass; field numbers are offsets from it, so
     * relative and absolute numbers coincide here.
     */
    private static int jdoInheritedFieldCount = 0;
    private static Class jdoPersistenceCapableSuperclass = null;
    /**
     * Caches each Class in stringClass or dateClass on first use. This works because those static
     * fields are declared later without initializers, so their values are not reset to null after
     * this array is built.
     */
    private static Class[] jdoFieldTypes = { (CrudOperation.stringClass == null) ? (CrudOperation.stringClass = classFor("java.lang.String")) : CrudOperation.stringClass, // nodoCrucialeClass
            (CrudOperation.stringClass == null) ? (CrudOperation.stringClass = classFor("java.lang.String")) : CrudOperation.stringClass, // nodoCrucialeKey
            (CrudOperation.stringClass == null) ? (CrudOperation.stringClass = classFor("java.lang.String")) : CrudOperation.stringClass, // operation
            boolean.class, // sent
            (CrudOperation.dateClass == null) ? (CrudOperation.dateClass = classFor("java.util.Date")) : CrudOperation.dateClass, // timeStamp
    };
    static Class stringClass;
    static Class dateClass;
    static Class crudOperationClass;

    static {
        // Runs at class load and registers the field metadata with JDOImplHelper, together with an
        // instance built by the no-argument constructor.
        JDOImplHelper.registerClass((crudOperationClass == null)
                ? (crudOperationClass = classFor("com.calrafen.mercurio.model.integratore.CrudOperation"))
                : crudOperationClass,
                jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new CrudOperation());
    }

    /**
     * Timestamp and sent are assigned before the null check, so any null argument still ends in
     * NullPointerException. The document type is stored as its toString text and the operation as
     * its one-letter code.
     */
    public CrudOperation(String nodoCrucialeKey, DocumentTypeRW documentType, Type operation) {
        jdoSettimeStamp(this, Calendar.getInstance().getTime());
        jdoSetsent(this, false);
        if ((nodoCrucialeKey == null) || (documentType == null) || (operation == null)) { throw new NullPointerException("CrudOperation(String,DocumentType,Type)"); }
        jdoSetnodoCrucialeKey(this, nodoCrucialeKey);
        jdoSetnodoCrucialeClass(this, documentType.toString());
        jdoSetoperation(this, operation.toString());
    }

    /**
     * Leaves key, class name and operation null, so getOperation returns null on such an object
     * until those fields are filled.
     */
    public CrudOperation() {
        jdoSettimeStamp(this, Calendar.getInstance().getTime());
        jdoSetsent(this, false);
    }

    public String getNodoCrucialeKey() {
        return jdoGetnodoCrucialeKey(this);
    }

    /**
     * Rebuilds the DocumentTypeRW with valueOf, so the text stored by the constructor must be a
     * name that valueOf accepts.
     */
    public DocumentTypeRW getNodoCrucialeClass() {
        return DocumentTypeRW.valueOf(jdoGetnodoCrucialeClass(this));
    }

    public Date getTimeStamp() {
        return jdoGettimeStamp(this);
    }

    /**
     * Maps the stored code back through Type.typeFor: a stored "u" yields UPDATE and a null code
     * yields null.
     */
    public Type getOperation() {
        return Type.typeFor(jdoGetoperation(this));
    }

    public boolean isSent() {
        return jdoGetsent(this);
    }

    public void setSent(boolean sent) {
        jdoSetsent(this, sent);
    }
    // -------------------------------------------------------------------------
    // Impementazione di Persistence Capable
    // -------------------------------------------------------------------------

    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, an Error, so the static initializers
     * need no checked-exception handling.
     */
    static Class classFor(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // Five own fields plus the inherited count of zero, giving 5.
        return (jdoInheritedFieldCount + 5);
    }

    @Override
    public boolean jdoIsPersistent() {
        return ((jdoStateManager == null) ? (false) : (jdoStateManager.isPersistent(this)));
    }

    @Override
    public boolean jdoIsTransactional() {
        return ((jdoStateManager == null) ? (false) : (jdoStateManager.isTransactional(this)));
    }

    @Override
    public boolean jdoIsNew() {
        return ((jdoStateManager == null) ? (false) : (jdoStateManager.isNew(this)));
    }

    @Override
    public boolean jdoIsDirty() {
        return ((jdoStateManager == null) ? (false) : (jdoStateManager.isDirty(this)));
    }

    @Override
    public boolean jdoIsDeleted() {
        return ((jdoStateManager == null) ? (false) : (jdoStateManager.isDeleted(this)));
    }

    @Override
    public PersistenceManager jdoGetPersistenceManager() {
        return ((jdoStateManager == null) ? (null) : (jdoStateManager.getPersistenceManager(this)));
    }

    @Override
    public void jdoMakeDirty(String fieldName) {
        // Marking a field dirty needs a state manager; an unmanaged instance ignores the call.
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

    private static String jdoGetnodoCrucialeClass(CrudOperation x) {
        // With jdoFlags zero or negative, the field is returned as is. Otherwise a loaded field is
        // still read directly, and an unloaded one is fetched from the state manager, which
        // receives field number 0 and the current value. The other four getters follow the same
        // steps with their own numbers.
        if (x.jdoFlags <= 0) { return (x.nodoCrucialeClass); }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) { return (x.nodoCrucialeClass); }
            return (sm.getStringField(x, jdoInheritedFieldCount + 0, x.nodoCrucialeClass));
        } else {
            return (x.nodoCrucialeClass);
        }
    }

    private static String jdoGetnodoCrucialeKey(CrudOperation x) {
        if (x.jdoFlags <= 0) { return (x.nodoCrucialeKey); }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) { return (x.nodoCrucialeKey); }
            return (sm.getStringField(x, jdoInheritedFieldCount + 1, x.nodoCrucialeKey));
        } else {
            return (x.nodoCrucialeKey);
        }
    }

    private static String jdoGetoperation(CrudOperation x) {
        if (x.jdoFlags <= 0) { return (x.operation); }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) { return (x.operation); }
            return (sm.getStringField(x, jdoInheritedFieldCount + 2, x.operation));
        } else {
            return (x.operation);
        }
    }

    private static boolean jdoGetsent(CrudOperation x) {
        if (x.jdoFlags <= 0) { return (x.sent); }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) { return (x.sent); }
            return (sm.getBooleanField(x, jdoInheritedFieldCount + 3, x.sent));
        } else {
            return (x.sent);
        }
    }

    private static Date jdoGettimeStamp(CrudOperation x) {
        if (x.jdoFlags <= 0) { return (x.timeStamp); }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) { return (x.timeStamp); }
            return ((Date) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.timeStamp));
        } else {
            return (x.timeStamp);
        }
    }

    private static void jdoSetnodoCrucialeClass(CrudOperation x, String newValue) {
        // With the flag at zero the field is written directly. Otherwise the state manager gets
        // the old and new values for field 0 so it can track the change, or, if there is no state
        // manager, the field is written directly. Unlike the getters, a negative flag also routes
        // the write through the state manager. The other setters mirror this with their own
        // numbers.
        if (x.jdoFlags == 0) {
            x.nodoCrucialeClass = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 0, x.nodoCrucialeClass, newValue);
        } else {
            x.nodoCrucialeClass = newValue;
        }
    }

    private static void jdoSetnodoCrucialeKey(CrudOperation x, String newValue) {
        if (x.jdoFlags == 0) {
            x.nodoCrucialeKey = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 1, x.nodoCrucialeKey, newValue);
        } else {
            x.nodoCrucialeKey = newValue;
        }
    }

    private static void jdoSetoperation(CrudOperation x, String newValue) {
        if (x.jdoFlags == 0) {
            x.operation = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 2, x.operation, newValue);
        } else {
            x.operation = newValue;
        }
    }

    private static void jdoSetsent(CrudOperation x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.sent = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setBooleanField(x, jdoInheritedFieldCount + 3, x.sent, newValue);
        } else {
            x.sent = newValue;
        }
    }

    private static void jdoSettimeStamp(CrudOperation x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.timeStamp = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 4, x.timeStamp, newValue);
        } else {
            x.timeStamp = newValue;
        }
    }

    @Override
    public void jdoReplaceField(int fieldNumber) {
        // Pulls a value from the state manager into one field. For example, field number 4 gives
        // relative 4 and sets timeStamp through a Date cast. This needs a non-null
        // jdoStateManager, and numbers outside 0 to 4 throw IllegalArgumentException.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case (0):
            this.nodoCrucialeClass = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case (1):
            this.nodoCrucialeKey = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case (2):
            this.operation = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case (3):
            this.sent = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case (4):
            this.timeStamp = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    @Override
    public void jdoReplaceFields(int[] fieldNumbers) {
        // Fields are replaced in array order, so an invalid number throws after earlier entries
        // have already been written.
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    @Override
    public void jdoProvideField(int fieldNumber) {
        // The reverse of jdoReplaceField: it hands the raw field value to the state manager,
        // reading the field directly rather than through the accessors.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case (0):
            jdoStateManager.providedStringField(this, fieldNumber, nodoCrucialeClass);
            break;
        case (1):
            jdoStateManager.providedStringField(this, fieldNumber, nodoCrucialeKey);
            break;
        case (2):
            jdoStateManager.providedStringField(this, fieldNumber, operation);
            break;
        case (3):
            jdoStateManager.providedBooleanField(this, fieldNumber, sent);
            break;
        case (4):
            jdoStateManager.providedObjectField(this, fieldNumber, timeStamp);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.integratore.CrudOperation called with invalid fieldNumber = " + fieldNumber);
        }
    }

    @Override
    public void jdoProvideFields(int[] fieldNumbers) {
        // An invalid number stops the loop after the earlier fields have been provided.
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    @Override
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        // The cast throws ClassCastException for any other type, and both objects must share the
        // same non-null state manager before any field is copied.
        CrudOperation other = (CrudOperation) pc;
        if (other.jdoStateManager != this.jdoStateManager) { throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager"); }
        if (jdoStateManager == null) { throw new IllegalArgumentException("this.jdoStateManager == null"); }
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    public void jdoCopyField(CrudOperation other, int fieldNumber) {
        // Copies the raw field without the state manager; timeStamp is copied by reference, so
        // both objects then share one Date.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case (0):
            this.nodoCrucialeClass = other.nodoCrucialeClass;
            return;
        case (1):
            this.nodoCrucialeKey = other.nodoCrucialeKey;
            return;
        case (2):
            this.operation = other.operation;
            return;
        case (3):
            this.sent = other.sent;
            return;
        case (4):
            this.timeStamp = other.timeStamp;
            return;
        }
        throw new IllegalArgumentException("fieldNumber");
    }

    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // preSerialize runs before defaultWriteObject so the state manager can prepare the fields
        // first. The transient state manager and flags are written only for a
        // VersantDetachedStateManager, after a boolean marker that readObject reads back in the
        // same order.
        jdoPreSerialize();
        out.defaultWriteObject();
        if (this.jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // When the marker is false, jdoStateManager stays null and jdoFlags stays zero, so the
        // accessors use the fields directly.
        if (in.readBoolean()) {
            this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
            this.jdoFlags = in.readByte();
        }
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        // The new instance starts with flags 1, so its accessors consult the state manager until
        // jdoReplaceFlags supplies new flags.
        CrudOperation pc = new CrudOperation();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        CrudOperation pc = new CrudOperation();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    @Override
    public Object jdoNewObjectIdInstance() {
        return null;
    }

    public Object jdoNewObjectIdInstance(String key) {
        return null;
    }

    @Override
    public Object jdoNewObjectIdInstance(Object key) {
        return null;
    }

    @Override
    public Object jdoGetObjectId() {
        return ((jdoStateManager == null) ? (null) : (jdoStateManager.getObjectId(this)));
    }

    @Override
    public Object jdoGetTransactionalObjectId() {
        return ((jdoStateManager == null) ? (null) : (jdoStateManager.getTransactionalObjectId(this)));
    }

    @Override
    public synchronized void jdoReplaceStateManager(StateManager sm) {
        // An attached state manager decides what replaces it. Only a first assignment checks
        // JDOPermission.SET_STATE_MANAGER, and only when a SecurityManager is installed.
        if (jdoStateManager != null) {
            this.jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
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

    public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {
    }

    public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    }

    @Override
    public void jdoReplaceFlags() {
        // Without a state manager the flags stay unchanged.
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    @Override
    public void versantSetLoaded(int fieldNo) {
        // Sets bit fieldNo in the loaded mask; field 4 (timeStamp) adds value 16. Java masks shift
        // distances to five bits, so one int covers field numbers 0 to 31.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    @Override
    public boolean versantIsLoaded(int fieldNo) {
        if ((jdoVersantLoaded0 & 1 << fieldNo) == 0) { return false; }
        return true;
    }

    @Override
    public boolean versantIsDirty() {
        // True when the dirty bit of any field is set.
        if (jdoVersantDirty0 == 0) { return false; }
        return true;
    }

    @Override
    public void versantMakeDirty(int fieldNo) {
        // Same bit scheme as versantSetLoaded: field 3 (sent) adds value 8.
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    @Override
    public boolean versantIsDirty(int fieldNo) {
        if ((jdoVersantDirty0 & 1 << fieldNo) == 0) { return false; }
        return true;
    }

    @Override
    public void versantSetOID(Object oid) {
        jdoVersantOID = oid;
    }

    @Override
    public Object versantGetOID() {
        return jdoVersantOID;
    }

    @Override
    public Object versantGetVersion() {
        return jdoVersantVersion;
    }

    @Override
    public void versantSetVersion(Object version) {
        jdoVersantVersion = version;
    }

    @Override
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        // Returns the state manager only when it is a detached one, otherwise null.
        if (jdoStateManager instanceof VersantDetachedStateManager) { return (VersantDetachedStateManager) jdoStateManager; }
        return null;
    }

    @Override
    public void versantMakeDirty(String fieldName) {
        // Maps a field name to its index in jdoFieldNames; unknown names and null change nothing.
        if ("nodoCrucialeClass".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("nodoCrucialeKey".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("operation".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("sent".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("timeStamp".equals(fieldName)) {
            versantMakeDirty(4);
        }
    }
}
