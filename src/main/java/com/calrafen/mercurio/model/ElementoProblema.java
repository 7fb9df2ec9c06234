/*
 * Models an abstract persistent item with a key code, an encrypted description and a parent
 * CategoriaProblema, plugged into a JDO persistence layer. The public getters and setters go
 * through private static jdoGet/jdoSet helpers, which either touch the field directly or defer to
 * the attached StateManager using field numbers 0 for codice, 1 for descrizione and 2 for padre.
 * The StateManager loads and stores values through jdoReplaceField and jdoProvideField, and moves
 * codice into and out of the nested ID class through the key-copy methods. getDescrizione decrypts
 * the stored text and keeps the plaintext in a static map shared by every instance. Serialization
 * carries a detached state manager along, and int bitmasks track loaded and dirty fields.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.util.Decrypt;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.jdo.JDOFatalInternalException;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;

public abstract class ElementoProblema implements ModelRO, ModelWithCodice, PersistenceCapable, VersantDetachable {

    /**
     * Shared by all instances and keyed by codice, so each code is decrypted at most once per
     * class load; the synchronized wrapper lets concurrent callers share it.
     */
    private static Map<String, String> cache = Collections.synchronizedMap(new HashMap<String, String>());

    private String codice;

    private String descrizione;

    private CategoriaProblema padre;

    private static final long serialVersionUID = 2559682534441615775L;

    public CategoriaProblema getPadre() {
        return jdoGetpadre(this);
    }

    public void setPadre(CategoriaProblema padre) {
        jdoSetpadre(this, padre);
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    /**
     * Permette il decripting della descrizione
     */
    public String getDescrizione() {
        // A hit returns the cached plaintext for this code without reading the stored descrizione
        // at all, so two instances with the same codice get the same text.
        if(cache.containsKey(jdoGetcodice(this))) {
            return cache.get(jdoGetcodice(this));
        }
        try {
            // The encrypted value is read through jdoGetdescrizione so the StateManager can fetch
            // it if it is not loaded yet.
            String descrizioneInChiaro = Decrypt.decriptaTesto(jdoGetdescrizione(this), false);
            cache.put(jdoGetcodice(this), descrizioneInChiaro);
            return descrizioneInChiaro;
        } catch(Decrypt.CryptException e) {
            //mi risparmio l'errore
            return null;
        }
    }

    public void setDescrizione(String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    /**
     * The order here defines the relative field numbers used by every switch below: codice is 0,
     * descrizione is 1, padre is 2.
     */
    private static String[] jdoFieldNames = { "codice", "descrizione", "padre" };

    /**
     * Per-field flags passed to JDOImplHelper, one for each name in jdoFieldNames and in the same
     * order.
     */
    private static byte[] jdoFieldFlags = { 8, 5, 10 };

    protected transient javax.jdo.spi.StateManager jdoStateManager;

    protected transient byte jdoFlags = 0;

    /**
     * Zero because there is no persistent superclass, so absolute and relative field numbers are
     * the same here.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Types listed in the same order as jdoFieldNames; each Class object is looked up once and
     * kept in the static fields below.
     */
    private static Class[] jdoFieldTypes = {
                                             ElementoProblema.stringClass == null ? (ElementoProblema.stringClass = classForName("java.lang.String"))
                                                     : ElementoProblema.stringClass,
                                             ElementoProblema.stringClass == null ? (ElementoProblema.stringClass = classForName("java.lang.String"))
                                                     : ElementoProblema.stringClass,
                                             ElementoProblema.categoriaProblemaClass == null ? (ElementoProblema.categoriaProblemaClass = classForName("com.calrafen.mercurio.model.CategoriaProblema"))
                                                     : ElementoProblema.categoriaProblemaClass };

    static Class stringClass;

    static Class categoriaProblemaClass;

    static Class elementoProblemaClass;

    static {
        // Registers the names, types and flags with JDOImplHelper when the class is initialized,
        // before any instance can be handed to a StateManager.
        JDOImplHelper.registerClass(
                elementoProblemaClass == null ? (elementoProblemaClass = classForName("com.calrafen.mercurio.model.ElementoProblema"))
                        : elementoProblemaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
                jdoPersistenceCapableSuperclass, null);
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error so the lookup can run inside static
            // initializers, which cannot throw checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // Gives 0 + 3 = 3, the count of fields in jdoFieldNames.
        return jdoInheritedFieldCount + 3;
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

    public javax.jdo.PersistenceManager jdoGetPersistenceManager() {
        return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }

    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Always false and the version below is always null; detached state is exposed through
     * versantGetDetachedStateManager instead.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Reads the field directly with no StateManager check, so the key is always taken from memory.
     */
    private static String jdoGetcodice(ElementoProblema x) {
        return x.codice;
    }

    private static String jdoGetdescrizione(ElementoProblema x) {
        // Flags of zero or below let the read go straight to the field; otherwise the StateManager
        // is asked unless the field is already loaded.
        if (x.jdoFlags <= 0) {
            return x.descrizione;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
                return x.descrizione;
            }
            // The StateManager may load the value and returns what the getter should see, using
            // the current field value as the fallback.
            return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
        }
        return x.descrizione;
    }

    private static CategoriaProblema jdoGetpadre(ElementoProblema x) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
                return x.padre;
            }
            // Unlike descrizione, padre checks the StateManager on every read whatever jdoFlags
            // holds.
            return (CategoriaProblema) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.padre);
        }
        return x.padre;
    }

    private static void jdoSetcodice(ElementoProblema x, String newValue) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
        } else {
            x.codice = newValue;
        }
    }

    private static void jdoSetdescrizione(ElementoProblema x, String newValue) {
        // With flags at zero the write goes straight to the field and the StateManager is not told
        // about it.
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            // The StateManager gets the old and new value so it can track the change; it writes
            // the field back itself.
            sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);
        } else {
            x.descrizione = newValue;
        }
    }

    private static void jdoSetpadre(ElementoProblema x, CategoriaProblema newValue) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 2, x.padre, newValue);
        } else {
            x.padre = newValue;
        }
    }

    /**
     * Called by the StateManager to put a value into one field; for example fieldNumber 2 gives
     * relativeField 2 and sets padre from replacingObjectField. This needs a non-null
     * jdoStateManager.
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
            padre = (CategoriaProblema) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    /**
     * The reverse of jdoReplaceField: hands the current value of one field to the StateManager.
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
            jdoStateManager.providedObjectField(this, fieldNumber, padre);
            break;
        default:
            throw new IllegalArgumentException(
                    "Class com.calrafen.mercurio.model.ElementoProblema called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        ElementoProblema other = (ElementoProblema) pc;
        // Both objects must share one manager; when both are null this check passes and the next
        // one throws.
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
     * Copies the raw field with no StateManager mediation; the numbers follow the same mapping as
     * jdoReplaceField.
     */
    public void jdoCopyField(ElementoProblema other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = other.codice;
            return;
        case 1:
            descrizione = other.descrizione;
            return;
        case 2:
            padre = other.padre;
            return;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }

    }

    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            // Lets the StateManager fill in fields before the default write, since jdoStateManager
            // is transient and is not written by defaultWriteObject.
            jdoStateManager.preSerialize(this);
        }
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
        // The boolean marker tells readObject whether a detached state manager and flags follow;
        // any other manager is not written.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException,
            ClassNotFoundException {
        in.defaultReadObject();
        // Reads in the same order that writeObject wrote, so both methods must change together.
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm) {
        // The class is abstract, so no instance of it can be created here.
        throw new JDOFatalInternalException();
    }

    public PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm, Object oid) {
        throw new JDOFatalInternalException();
    }

    public Object jdoNewObjectIdInstance() {
        return new ID();
    }

    public Object jdoNewObjectIdInstance(String s) {
        return new ID(s);
    }

    public Object jdoNewObjectIdInstance(Object key) {
        // Only String keys give an ID; any other key type returns null.
        if (key instanceof String) {
            return new ID((String) key);
        }
        return null;
    }

    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized so two threads cannot both install a manager. An existing manager decides what
     * replaces it, and the permission check applies only when no manager is set yet.
     */
    public synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager sm) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        } else {
            java.lang.SecurityManager sec = System.getSecurityManager();
            if (sec != null) {
                sec.checkPermission(javax.jdo.spi.JDOPermission.SET_STATE_MANAGER);
            }
            jdoStateManager = sm;
        }
    }

    /**
     * Copies the key field codice into the ID; the oid must be an ID or the cast fails.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        ((ID) oid).codice = codice;
    }

    /**
     * Takes codice from the supplier at field number 0 instead of from this object.
     */
    public void jdoCopyKeyFieldsToObjectId(
            javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
        ((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
    }

    public void jdoCopyKeyFieldsFromObjectId(
            javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
        fc.storeStringField(jdoInheritedFieldCount + 0, ((ID) oid).codice);
    }

    /**
     * Sets codice directly, without passing through the StateManager.
     */
    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        ID pck = (ID) oid;
        codice = pck.codice;
    }

    /**
     * Identity class for this type: a single String key, codice, which is also what toString
     * returns.
     */
    public static class ID implements java.io.Serializable {

        private static final long serialVersionUID = -5010702546698774114L;

        public String codice;

        public ID(String s) {
            this.codice = s;
        }

        public ID() {
        }

        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof ID)) {
                return false;
            }
            ID id = (ID) o;
            // Null-safe: two IDs whose codice are both null are equal, and hashCode gives 0 for
            // them.
            if (codice != null ? !codice.equals(id.codice) : id.codice != null)
                return false;
            return true;
        }

        public int hashCode() {
            return codice != null ? codice.hashCode() : 0;
        }

        public String toString() {
            return codice;
        }
    }

    /**
     * Bitmask of loaded fields, one bit per field number; for example versantSetLoaded(2) sets the
     * value 4.
     */
    private int jdoVersantLoaded0;

    /**
     * Bitmask of dirty fields using the same bit layout as jdoVersantLoaded0.
     */
    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    public void versantSetLoaded(int fieldNo) {
        // Java masks an int shift to its low five bits, so fieldNo 32 would set bit 0 again; only
        // numbers 0 to 31 get their own bit.
        jdoVersantLoaded0 |= (1 << fieldNo);
    }

    public boolean versantIsLoaded(int fieldNo) {
        if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0)
            return false;
        return true;
    }

    public boolean versantIsDirty() {
        // True when any field is marked dirty.
        if (jdoVersantDirty0 == 0)
            return false;
        return true;
    }

    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= (1 << fieldNo);
    }

    public boolean versantIsDirty(int fieldNo) {
        if ((jdoVersantDirty0 & (1 << fieldNo)) == 0)
            return false;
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

    public VersantDetachedStateManager versantGetDetachedStateManager() {
        // Returns a manager only when the object was read back in a detached state; an attached or
        // missing manager gives null.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) jdoStateManager;
        } else {
            return null;
        }
    }

    public void versantMakeDirty(String fieldName) {
        // Maps names to the same numbers as jdoFieldNames; an unknown name is ignored and nothing
        // is marked.
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("padre".equals(fieldName)) {
            versantMakeDirty(2);
        }
    }

}
