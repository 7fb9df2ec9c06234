/*
 * Persistent model of a test that has a String code, a description and two lists of child
 * questions and outcomes, and the object identity built from that code. The public getters and
 * setters pass through private static accessors, which either touch the field directly or go
 * through the JDO StateManager held in jdoStateManager. The manager then drives field loading,
 * providing, copying, flags and identity through the numbered field methods, where field numbers 0
 * to 3 follow the order of jdoFieldNames. The static initializer registers the class metadata with
 * JDOImplHelper before any instance is managed, and the custom serialization hooks carry a
 * detached state manager across streams.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Field numbers used throughout are jdoInheritedFieldCount plus 0 for codice, 1 for descrizione, 2
 * for domande and 3 for esiti, matching the arrays registered in the static initializer.
 */
public class Test implements ModelRO, PersistenceCapable, VersantDetachable {

    private String codice;
    private String descrizione;
    /**
     * Holds TestDomanda children; it stays null until addDomanda or setDomande gives it a list.
     */
    private List<TestDomanda> domande;
    private List<TestEsito> esiti;

    public List<TestEsito> getEsiti() {
        return jdoGetesiti(this);
    }

    /**
     * Goes through jdoSetesiti, so with a state manager attached the manager receives both the old
     * and the new list rather than the field being written directly.
     */
    public void setEsiti(List<TestEsito> esiti) {
        jdoSetesiti(this, esiti);
    }

    public Test() {
    }

    /**
     * Unlike the other getters this one never consults the state manager, because jdoGetcodice
     * returns the field as it is.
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

    public List<TestDomanda> getDomande() {
        return jdoGetdomande(this);
    }

    public void setDomande(List<TestDomanda> domande) {
        jdoSetdomande(this, domande);
    }

    //id
    public static class ID implements Serializable {

        private static final long serialVersionUID = 1562600854811638103L;
        public String codice;

        public ID() {
        }

        public ID(String CODICE) {
            this.codice = CODICE;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ID)) {
                return false;
            }
            ID oid = (ID) obj;
            // Null-safe comparison: two IDs with null codice are equal, and an ID with null codice
            // never equals one with a value.
            if (codice != null ? !codice.equals(oid.codice) : oid.codice != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Consistent with equals: null codice hashes to 0, otherwise the String hash of the
            // code.
            return codice != null ? codice.hashCode() : 0;
        }

        public String toString() {
            // Returns the raw code, so an ID built with the no-argument constructor prints as
            // null.
            return codice;
        }
    }

    //add
    public boolean addDomanda(TestDomanda o) {
        if (o == null) {
            return false;
        }
        // The list is created through the setter rather than assigned to the field, so an attached
        // state manager records the new list.
        if (jdoGetdomande(this) == null) {
            jdoSetdomande(this, new ArrayList<>());
        }

        // Sets the back-reference before adding so the child already points at this test once it
        // is in the list.
        o.setTest(this);
        // Reads the list through the getter again so the element goes into whatever list the field
        // holds after the lazy creation; the result is that list's add result.
        return jdoGetdomande(this).add(o);
    }

    /**
     * Same steps as addDomanda, applied to the outcomes list and its back-reference.
     */
    public boolean addEsito(TestEsito o) {
        if (o == null) {
            return false;
        }
        if (jdoGetesiti(this) == null) {
            jdoSetesiti(this, new ArrayList<>());
        }

        o.setTest(this);
        return jdoGetesiti(this).add(o);
    }

    private static final long serialVersionUID = -7474942237657236969L;
    /**
     * Order here defines the field numbers used by every switch below; reordering it changes which
     * field each number reaches.
     */
    private static java.lang.String jdoFieldNames[] = {"codice", "descrizione", "domande", "esiti"};
    private static byte jdoFieldFlags[] = {8, 5, 10, 10};
    protected transient StateManager jdoStateManager;
    protected transient byte jdoFlags;
    private static int jdoInheritedFieldCount;
    private static Class jdoPersistenceCapableSuperclass;
    /**
     * Each entry loads the class on first use and caches it in stringClass or listClass; static
     * initializers run in source order, so these caches are still null here and are filled by the
     * assignments inside the conditionals.
     */
    private static Class jdoFieldTypes[] = {Test.stringClass == null ? (Test.stringClass = loadClass("java.lang.String")) : Test.stringClass, Test.stringClass == null ? (Test.stringClass = loadClass("java.lang.String")) : Test.stringClass, Test.listClass == null ? (Test.listClass = loadClass("java.util.List")) : Test.listClass, Test.listClass == null ? (Test.listClass = loadClass("java.util.List")) : Test.listClass};
    /**
     * Declared without initializers, so the values assigned while building jdoFieldTypes are not
     * reset when initialization reaches these lines.
     */
    static Class stringClass;
    static Class listClass;
    static Class testClass;

    static {
        // Registration builds a Test with the no-argument constructor while the class is still
        // initializing; the field arrays must already be set, which holds because they appear
        // earlier in the source.
        JDOImplHelper.registerClass(testClass == null ? (testClass = loadClass("com.calrafen.mercurio.model.Test")) : testClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Test());
    }

    /**
     * Every state query answers false, or null for the manager, while no state manager is
     * attached, so a plain new Test reports as transient.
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
     * Without a state manager the call does nothing; dirtiness is only tracked once one is
     * attached.
     */
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        } else {
            jdoStateManager.makeDirty(this, fieldName);
            return;
        }
    }

    /**
     * With jdoInheritedFieldCount left at its default of 0 this gives 0 + 4 = 4 managed fields.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + jdoFieldNames.length;
    }

    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    private static String jdoGetcodice(Test _instance) {
        return _instance.codice;
    }

    /**
     * When jdoFlags is zero or negative the field is read directly; otherwise an attached manager
     * is asked whether field 1 is loaded and, if not, supplies the value.
     */
    private static String jdoGetdescrizione(Test _instance) {
        if (_instance.jdoFlags <= 0) {
            return _instance.descrizione;
        }
        StateManager sm = _instance.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(_instance, jdoInheritedFieldCount + 1)) {
                return _instance.descrizione;
            } else {
                return sm.getStringField(_instance, jdoInheritedFieldCount + 1, _instance.descrizione);
            }
        } else {
            return _instance.descrizione;
        }
    }

    /**
     * Lists are always routed through the manager when one is attached, regardless of jdoFlags, so
     * unloaded collections are fetched on first access.
     */
    private static List jdoGetdomande(Test _instance) {
        StateManager sm = _instance.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(_instance, jdoInheritedFieldCount + 2)) {
                return _instance.domande;
            } else {
                return (List) sm.getObjectField(_instance, jdoInheritedFieldCount + 2, _instance.domande);
            }
        } else {
            return _instance.domande;
        }
    }

    private static List jdoGetesiti(Test _instance) {
        StateManager sm = _instance.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(_instance, jdoInheritedFieldCount + 3)) {
                return _instance.esiti;
            } else {
                return (List) sm.getObjectField(_instance, jdoInheritedFieldCount + 3, _instance.esiti);
            }
        } else {
            return _instance.esiti;
        }
    }

    private static void jdoSetcodice(Test _instance, String newValue) {
        StateManager sm = _instance.jdoStateManager;
        if (sm != null) {
            sm.setStringField(_instance, jdoInheritedFieldCount + 0, _instance.codice, newValue);
        } else {
            _instance.codice = newValue;
        }
    }

    /**
     * Only a jdoFlags of exactly zero bypasses the manager; any other value with a manager
     * attached hands old and new values to setStringField.
     */
    private static void jdoSetdescrizione(Test _instance, String newValue) {
        if (_instance.jdoFlags == 0) {
            _instance.descrizione = newValue;
            return;
        }
        StateManager sm = _instance.jdoStateManager;
        if (sm != null) {
            sm.setStringField(_instance, jdoInheritedFieldCount + 1, _instance.descrizione, newValue);
        } else {
            _instance.descrizione = newValue;
        }
    }

    private static void jdoSetdomande(Test _instance, List newValue) {
        StateManager sm = _instance.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(_instance, jdoInheritedFieldCount + 2, _instance.domande, newValue);
        } else {
            _instance.domande = newValue;
        }
    }

    private static void jdoSetesiti(Test _instance, List newValue) {
        StateManager sm = _instance.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(_instance, jdoInheritedFieldCount + 3, _instance.esiti, newValue);
        } else {
            _instance.esiti = newValue;
        }
    }

    /**
     * Called by the manager to push a value into one field; the relative number selects the field,
     * and a number outside 0 to 3 throws.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                codice = jdoStateManager.replacingStringField(this, fieldNumber);
                return;
            case 1:
                descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
                return;
            case 2:
                domande = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
                return;
            case 3:
                esiti = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
                return;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Replaces fields in array order, and stops at the first invalid number with the earlier ones
     * already replaced.
     */
    public void jdoReplaceFields(int fieldNumbers[]) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int index = fieldNumbers[i];
            jdoReplaceField(index);
        }
    }

    /**
     * The manager reads field values through this; the switch uses fieldNumber as given, and an
     * unknown number throws with that number in the message.
     */
    public void jdoProvideField(int fieldNumber) {
        switch (fieldNumber) {
            case 0:
                jdoStateManager.providedStringField(this, fieldNumber, codice);
                return;
            case 1:
                jdoStateManager.providedStringField(this, fieldNumber, descrizione);
                return;
            case 2:
                jdoStateManager.providedObjectField(this, fieldNumber, domande);
                return;
            case 3:
                jdoStateManager.providedObjectField(this, fieldNumber, esiti);
                return;
        }
        throw new IllegalArgumentException((new StringBuilder()).append("Class com.calrafen.mercurio.model.Test called with invalid fieldNumber = ").append(fieldNumber).toString());
    }

    public void jdoProvideFields(int fieldNumbers[]) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int index = fieldNumbers[i];
            jdoProvideField(index);
        }
    }

    /**
     * Both instances must share the same non-null state manager before anything is copied.
     */
    public void jdoCopyFields(Object obj, int fieldNumbers[]) {
        Test o = (Test) obj;
        if (o.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        }
        if (jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoCopyField(o, fieldNumbers[i]);
        }

    }

    /**
     * Copies by reference, so after copying field 2 or 3 both instances hold the same list object.
     */
    public void jdoCopyField(Test o, int index) {
        switch (index) {
            case 0:
                codice = o.codice;
                return;
            case 1:
                descrizione = o.descrizione;
                return;
            case 2:
                domande = o.domande;
                return;
            case 3:
                esiti = o.esiti;
                return;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Turns a missing class into an error rather than a checked exception, so it can be used
     * inside field initializers.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * The state manager gets its preSerialize call before default serialization, which skips the
     * transient jdoStateManager and jdoFlags; a boolean marker then says whether a detached
     * manager and flags follow.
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
     * Must read exactly what writeObject wrote, in the same order: the marker first, then the
     * manager and flags only when the marker is true.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * New instances start with jdoFlags set to 1, so from then on descrizione is read and written
     * through the manager rather than directly.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        Test result = new Test();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        return result;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        Test result = new Test();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        // The object id is cast to ID, so passing any other type throws ClassCastException.
        result.jdoCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    public Object jdoNewObjectIdInstance() {
        ID result = new ID();
        return result;
    }

    public Object jdoNewObjectIdInstance(String s) {
        ID result = new ID(s);
        return result;
    }

    /**
     * Only a String key produces an ID; any other argument, null included, returns null.
     */
    public Object jdoNewObjectIdInstance(Object o) {
        if (o instanceof String) {
            ID result = new ID((String) o);
            return result;
        } else {
            return null;
        }
    }

    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized so two threads cannot both install a manager; an existing manager decides its
     * own replacement, and only a first assignment is checked against the security manager.
     */
    public synchronized void jdoReplaceStateManager(StateManager sm_) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm_);
            return;
        } else {
            SecurityManager sec = System.getSecurityManager();
            if (sec != null) {
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }
            jdoStateManager = sm_;
            return;
        }
    }

    /**
     * Writes this instance's code into the given ID, which must be an ID or a ClassCastException
     * follows.
     */
    public void jdoCopyKeyFieldsToObjectId(Object obj) {
        ((ID) obj).codice = codice;
    }

    /**
     * Takes the code from the supplier under field number 0 rather than from this instance.
     */
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier objectidfieldsupplier, Object obj) {
        ((ID) obj).codice = objectidfieldsupplier.fetchStringField(jdoInheritedFieldCount + 0);
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer objectidfieldconsumer, Object obj) {
        objectidfieldconsumer.storeStringField(jdoInheritedFieldCount + 0, ((ID) obj).codice);
    }

    /**
     * Writes the key straight into the field without the manager, which jdoNewInstance relies on
     * while the new instance is still being set up.
     */
    protected void jdoCopyKeyFieldsFromObjectId(Object obj) {
        ID pck = (ID) obj;
        this.codice = pck.codice;
    }

    /**
     * Leaves jdoFlags unchanged when no manager is attached.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Bit masks with one bit per field number, so only field numbers 0 to 31 get distinct bits.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    public void versantSetLoaded(int fieldNo) {
        // Java masks int shift distances to five bits, so a fieldNo of 32 would set the same bit
        // as 0.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
            return false;
        }
        return true;
    }

    /**
     * True once any field has been marked dirty; no method here clears the mask.
     */
    public boolean versantIsDirty() {
        if (jdoVersantDirty0 == 0) {
            return false;
        }
        return true;
    }

    /**
     * For example, marking field 3 sets bit 3, adding 8 to the mask.
     */
    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(int fieldNo) {
        if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) {
            return false;
        }
        return true;
    }

    public void versantSetOID(Object oid) {
        this.jdoVersantOID = oid;
    }

    public Object versantGetOID() {
        return this.jdoVersantOID;
    }

    public Object versantGetVersion() {
        return this.jdoVersantVersion;
    }

    public void versantSetVersion(Object version) {
        this.jdoVersantVersion = version;
    }

    public VersantDetachedStateManager versantGetDetachedStateManager() {
        if (this.jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) this.jdoStateManager;
        }
        return null;
    }

    /**
     * Maps a field name to its number using the same order as jdoFieldNames; an unknown or null
     * name marks nothing.
     */
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("domande".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("esiti".equals(fieldName)) {
            versantMakeDirty(3);
        }
    }
}
