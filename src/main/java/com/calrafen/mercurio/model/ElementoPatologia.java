package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jdo.JDOFatalInternalException;
import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Rappresenta la superclasse abstract degli elementi di patologia per i quali
 * non e' possibile creare istanze nuove.
 * Contiene gli attributi condivisi dagli elementi di patologia,
 * ovvero:la categoria di patologia padre <code>padre</code> e il codice <code>codice</code>
 * della categoria o patologia.
 * N.B. Il codice e' l'identificativo degli elementi di patologia: non possono esistere
 * due categorie o patologie con stesso codice.
 */
public abstract class ElementoPatologia implements INodoInterno, ModelRO, ModelWithCodice, PersistenceCapable, VersantDetachable {

    private CategoriaPatologia padre;
    private String codice;

    /**
     * Ritorna la categoria di elementi di patologia padre dell' elemento di patologia
     */
    public CategoriaPatologia getPadre() {
        return jdoGetpadre(this);
    }

    /**
     * Imposta la categoria di elementi di patologia padre dell' elemento di patologia
     */
    public void setPadre(CategoriaPatologia padre) {
        jdoSetpadre(this, padre);
    }

    /**
     * Ritorna il codice della categoria o patologia
     */
    public String getCodice() {
        return jdoGetcodice(this);
    }

    /**
     * Imposta il codice della categoria o patologia
     */
    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    private static final long serialVersionUID = -514969349920640958L;
    static Class stringClass;
    static Class categoriaPatologiaClass;
    static Class elementoPatologiaClass;
    /**
     * Array order defines field numbers: codice is 0 and padre is 1. jdoFieldTypes, jdoFieldFlags,
     * the switch cases, versantMakeDirty(String) and the key-copy methods all depend on this
     * order.
     */
    private static String[] jdoFieldNames = {
            "codice",
            "padre"
    };
    private static Class[] jdoFieldTypes = new Class[] {
            stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass,
            categoriaPatologiaClass == null ? categoriaPatologiaClass = loadClass("com.calrafen.mercurio.model.CategoriaPatologia")
                    : categoriaPatologiaClass
    };
    private static byte[] jdoFieldFlags = new byte[] {
            8,
            10
    };
    /**
     * Root of the persistent hierarchy, so numbering starts at 0 and there is no persistent
     * superclass.
     */
    private static int jdoInheritedFieldCount = 0;
    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Bit masks indexed by field number, one bit per field. Only bits 0 and 1 are used. Java masks
     * shift counts to 0–31, so a field number of 32 would reuse bit 0.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    static {
        // The prototype is null because the class is abstract; jdoNewInstance throws here for the
        // same reason.
        JDOImplHelper.registerClass(
                elementoPatologiaClass == null ? elementoPatologiaClass = loadClass("com.calrafen.mercurio.model.ElementoPatologia") : elementoPatologiaClass,
                jdoFieldNames,
                jdoFieldTypes,
                jdoFieldFlags,
                jdoPersistenceCapableSuperclass,
                null);
    }

    /**
     * Ritorna la categoria di patologia padre dell' elemento di patologia
     */
    public CategoriaPatologia padre() {
        return getPadre();
    }

    public ElementoPatologia () {
        super();
    }

    /* (non-Javadoc)
     * @see com.versant.core.jdo.VersantDetachable#versantGetOID()
     */
    public Object versantGetOID() {
        return jdoVersantOID;
    }

    /* (non-Javadoc)
     * @see com.versant.core.jdo.VersantDetachable#versantSetOID(java.lang.Object)
     */
    public void versantSetOID(Object oid) {
        jdoVersantOID = oid;
    }

    /* (non-Javadoc)
     * @see com.versant.core.jdo.VersantDetachable#versantGetVersion()
     */
    public Object versantGetVersion() {
        return jdoVersantVersion;
    }

    /* (non-Javadoc)
     * @see com.versant.core.jdo.VersantDetachable#versantSetVersion(java.lang.Object)
     */
    public void versantSetVersion(Object version) {
        jdoVersantVersion = version;
    }

    /* (non-Javadoc)
     * @see com.versant.core.jdo.VersantDetachable#versantSetLoaded(int)
     */
    public void versantSetLoaded(int fieldNo) {
        // For example, calling versantSetLoaded(1) on an empty mask makes jdoVersantLoaded0 equal
        // to 2, binary 10.
        jdoVersantLoaded0 = jdoVersantLoaded0 | (1 << fieldNo);

    }

    /* (non-Javadoc)
     * @see com.versant.core.jdo.VersantDetachable#versantIsLoaded(int)
     */
    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & (1 << fieldNo)) != 0;
    }

    /* (non-Javadoc)
     * @see com.versant.core.jdo.VersantDetachable#versantMakeDirty(int)
     */
    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 = jdoVersantDirty0 | (1 << fieldNo);

    }

    /* (non-Javadoc)
     * @see com.versant.core.jdo.VersantDetachable#versantMakeDirty(java.lang.String)
     */
    public void versantMakeDirty(String fieldName) {
        // Unknown names are ignored without error.
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        }
        else if ("padre".equals(fieldName)) {
            versantMakeDirty(1);
        }
    }

    /* (non-Javadoc)
     * @see com.versant.core.jdo.VersantDetachable#versantIsDirty(int)
     */
    public boolean versantIsDirty(int fieldNo) {
        return (jdoVersantDirty0 & (1 << fieldNo)) != 0;
    }

    /* (non-Javadoc)
     * @see com.versant.core.jdo.VersantDetachable#versantIsDirty()
     */
    public boolean versantIsDirty() {
        // True as soon as any field bit is set.
        return jdoVersantDirty0 != 0;
    }

    /* (non-Javadoc)
     * @see com.versant.core.jdo.VersantDetachable#versantGetDetachedStateManager()
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        // Returns only a detached state manager; a regular attached one yields null.
        if (jdoStateManager instanceof VersantDetachedStateManager)
            return (VersantDetachedStateManager) jdoStateManager;
        else
            return null;
    }

    static Class loadClass(final String fullClassName) {
        try {
            return Class.forName(fullClassName);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Get the number of managed fields in the class.
     */
    protected static int jdoGetManagedFieldCount() {
        return ElementoPatologia.jdoInheritedFieldCount + 2;
    }

    /**
     * Transient, so default serialization skips it. writeObject stores it explicitly, but only
     * when it is a detached state manager.
     */
    protected transient StateManager jdoStateManager;

    protected transient byte jdoFlags;

    /**
     * This method is a delegate method.
     * @return <code>true</code> if the instance is persistent.
     */
    public boolean jdoIsPersistent() {
        return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
    }

    /**
     * This method is a delegate method.
     * @return <code>true</code> if the instance is transactional.
     */
    public boolean jdoIsTransactional() {
        return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
    }

    /**
     * This method is a delegate method.
     * @return <code>true</code> if the instance is newly persistent.
     */
    public boolean jdoIsNew() {
        return jdoStateManager == null ? false : jdoStateManager.isNew(this);
    }

    /**
     * This method is a delegate method.
     * @return <code>true</code> if the instance is dirty.
     */
    public boolean jdoIsDirty() {
        return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
    }

    /**
     * This method is a delegate method.
     * @return <code>true</code> if the instance is marked for deletion.
     */
    public boolean jdoIsDeleted() {
        return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
    }

    /**
     * @return <code>true</code> if the instance is detached.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    /**
     * This method is a delegate method.
     * @return The <code>PersistenceManager</code> associated with this instance.
     */
    public PersistenceManager jdoGetPersistenceManager() {
        return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }

    /**
     * @param fieldName The field name.
     */
    public void jdoMakeDirty(java.lang.String fieldName) {
        if (jdoStateManager == null)
            return;
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * @return null for non-detached and non-transactional instances.
     */
    public Object jdoGetVersion() {
        return null;
    }

    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * @param sm The new <code>StateManager</code>
     */
    public synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager sm) {
        // When a manager is already set, the current manager decides the replacement. Only the
        // first assignment is checked against an installed SecurityManager.
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        }
        else {
            SecurityManager sec = System.getSecurityManager();
            if (sec != null) {
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }
            jdoStateManager = sm;
        }
    }

    /**
     * @param oid The object identity to set the primary key fields.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        ((ID) oid).codice = codice;

    }

    /**
     * The only key field is codice, fetched from the supplier by its absolute field number.
     */
    public void jdoCopyKeyFieldsToObjectId(
                                             javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs,
                                             Object oid) {
        ((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
    }

    public void jdoCopyKeyFieldsFromObjectId(
                                               javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc,
                                               Object oid) {
        fc.storeStringField(jdoInheritedFieldCount + 0, ((ID) oid).codice);
    }

    /**
     * Sets only the key field codice, directly and without the state manager; padre is left
     * unchanged.
     */
    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        ID pck = (ID) oid;
        codice = pck.codice;

    }

    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    private void jdoPreSerialize() {
        // Lets the state manager prepare the instance before its fields are written by default
        // serialization.
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * Get the codice of the field.
     * @param javaObject	The field owner PC instance.
     */
    private static String jdoGetcodice(ElementoPatologia javaObject) {
        // Always reads the field directly, even with a state manager attached; unlike jdoGetpadre,
        // nothing is loaded on demand.
        return javaObject.codice;
    }

    /**
     * Get the padre of the field.
     * @param javaObject	The field owner PC instance.
     */
    private static CategoriaPatologia jdoGetpadre(ElementoPatologia javaObject) {
        StateManager stateManager = javaObject.jdoStateManager;
        if (stateManager != null) {
            if (stateManager.isLoaded(javaObject, jdoInheritedFieldCount + 1)) {
                return javaObject.padre;
            }
            return (CategoriaPatologia) stateManager.getObjectField(
                    javaObject,
                    jdoInheritedFieldCount + 1,
                    javaObject.padre);
        }
        return javaObject.padre;
    }

    /**
     * Set the codice of the field.
     * @param javaObject	The field owner PC instance.
     * @param newValue		The new value of the field.
     */
    private static void jdoSetcodice(
                                    ElementoPatologia javaObject,
                                    String newValue) {
        StateManager stateManager = javaObject.jdoStateManager;
        if (stateManager != null) {
            // Changing the key field is also reported to the state manager, with the old and new
            // value.
            stateManager.setStringField(
                    javaObject,
                    jdoInheritedFieldCount + 0,
                    javaObject.codice,
                    newValue);
        }
        else {
            javaObject.codice = newValue;
        }
    }

    /**
     * Set the padre of the field.
     * @param javaObject	The field owner PC instance.
     * @param newValue		The new value of the field.
     */
    private static void jdoSetpadre(
                                   ElementoPatologia javaObject,
                                   CategoriaPatologia newValue) {
        StateManager stateManager = javaObject.jdoStateManager;
        if (stateManager != null) {
            stateManager.setObjectField(
                    javaObject,
                    jdoInheritedFieldCount + 1,
                    javaObject.padre,
                    newValue);
        }
        else {
            javaObject.padre = newValue;
        }
    }

    public void jdoReplaceField(int index) {
        switch (index - jdoInheritedFieldCount) {
            case 0:
                this.codice = jdoStateManager.replacingStringField(this, index);
                break;
            case 1:
                this.padre = (CategoriaPatologia) jdoStateManager.replacingObjectField(
                        this,
                        index);
                break;
            default:
                // There is no persistent superclass, so any number outside 0 and 1 is an error
                // here. Subclasses delegate their negative offsets to this class.
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields(int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            int index = indices[i];
            jdoReplaceField(index);
        }
    }

    public void jdoProvideField(int index) {
        switch (index - jdoInheritedFieldCount) {
            case 0:
                jdoStateManager.providedStringField(this, index, this.codice);
                break;
            case 1:
                jdoStateManager.providedObjectField(this, index, this.padre);
                break;
            default:
                throw new IllegalArgumentException(
                        "Class com.calrafen.mercurio.model.ElementoPatologia called with invalid fieldNumber = "
                                + index);
        }
    }

    public void jdoProvideFields(int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            int index = indices[i];
            jdoProvideField(index);
        }
    }

    public void jdoCopyFields(Object other, int[] indices) {
        // The argument must be an ElementoPatologia that shares this instance's non-null state
        // manager.
        ElementoPatologia pc = (ElementoPatologia) other;
        if (pc.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException(
                    "this.jdoStateManager != other.jdoStateManager");
        }
        if (jdoStateManager == null) {
            throw new IllegalArgumentException(
                    "this.jdoStateManager == null");
        }
        for (int i = 0; i < indices.length; i++) {
            int index = indices[i];
            jdoCopyField(pc, index);
        }
    }

    public void jdoCopyField(ElementoPatologia f, int index) {
        switch (index - jdoInheritedFieldCount) {
            case 0:
                this.codice = f.codice;
                break;
            case 1:
                this.padre = f.padre;
                break;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Stream layout: default fields, then a boolean, then, if the boolean is true, the detached
     * state manager and jdoFlags. readObject reads in the same order, so both methods must change
     * together.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        }
        else {
            out.writeBoolean(false);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        in.defaultReadObject();
        // When the flag is false, jdoStateManager stays null and jdoFlags keeps its default of 0.
        if (in.readBoolean()) {
            this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
            this.jdoFlags = in.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
        // Abstract class: instances can only be created for concrete subclasses.
        throw new JDOFatalInternalException();
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        throw new JDOFatalInternalException();
    }

    public Object jdoNewObjectIdInstance() {
        return new ID();
    }

    public Object jdoNewObjectIdInstance(String key) {
        return new ID(key);
    }

    public Object jdoNewObjectIdInstance(Object key) {
        // Keys that are not a String return null instead of throwing.
        if (key instanceof String)
            return new ID((String) key);
        return null;
    }

    /**
     * A static inner class represents the persistent identity of this persistent
     * class.
     */
    public static class ID implements Serializable {

        private static final long serialVersionUID = -5010702546698774113L;

        /** All the primary key fields of this persistent class. */
        public String codice;

        public ID () {
        }

        public ID (String codice) {
            this.codice = codice;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#equals(java.lang.Object)
         */
        @Override
        public boolean equals(Object other) {
            // Two IDs are equal when their codice values are equal; two null codes also count as
            // equal.
            if (this == other) {
                return true;
            }
            if (!(other instanceof ID)) {
                return false;
            }
            ID that = (ID) other;
            if (codice != null ? !codice.equals(that.codice) : that.codice != null) {
                return false;
            }
            return true;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#hashCode()
         */
        @Override
        public int hashCode() {
            // A null codice hashes to 0, consistent with equals treating two nulls as equal.
            return codice != null ? codice.hashCode() : 0;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            // Returns codice itself, so the result can be null; passing the result to ID(String)
            // gives an equal ID.
            return codice;
        }
    }
}
