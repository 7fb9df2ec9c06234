/*
 * Holds a code and a description, with the code acting as identity: id() returns it and the inner
 * ID class carries it as the object id. Public accessors go through static helpers that consult
 * the JDO StateManager when one is attached, so the persistence runtime can load fields on demand
 * and record writes; with no manager they read and write the plain fields. The static initializer
 * registers field names, types and flags with JDOImplHelper, and field numbers 0 (codice) and 1
 * (descrizione) tie together the replace, provide, copy and key-copy methods. Custom serialization
 * appends the detached manager and flags when present, and Versant bitmasks track loaded and dirty
 * fields by the same numbers.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoCrucialeRO;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.Serializable;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Persistent entity whose plain fields are reached only through the jdo helpers below; writing
 * codice or descrizione directly from new code would bypass the state manager's tracking.
 */
public class CondizioneEvolutiva implements ModelRO, ModelWithGuid, NodoCrucialeRO, PersistenceCapable, VersantDetachable {

    private String codice;

    private String descrizione;

    /**
     * Returns the same value that ID.codice holds for this object, so two instances with equal
     * codes have the same identity.
     */
    public String id() {
        return getCodice();
    }

    public String getCodice() {
        // The helper reads codice with no manager check, so reading the key never triggers a load.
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

    /**
     * Goes through the mediated getter, so printing a managed instance can trigger a load of
     * descrizione, and the result is null when no description is set.
     */
    @Override
    public String toString() {
        return getDescrizione();
    }

    private static final long serialVersionUID = 1044292772274401191L;

    /**
     * The order here fixes the field numbers: codice is 0 and descrizione is 1; jdoFieldTypes and
     * jdoFieldFlags must stay index-aligned with this array.
     */
    private static String[] jdoFieldNames = {
        "codice",
        "descrizione"
    };

    /**
     * Both entries resolve String lazily through the stringClass cache: the first evaluation loads
     * and stores it, the second finds it already set.
     */
    private static Class[] jdoFieldTypes = {
        CondizioneEvolutiva.stringClass == null
            ? (CondizioneEvolutiva.stringClass = classForName("java.lang.String"))
            : CondizioneEvolutiva.stringClass,
        CondizioneEvolutiva.stringClass == null
            ? (CondizioneEvolutiva.stringClass = classForName("java.lang.String"))
            : CondizioneEvolutiva.stringClass
    };
    
    /**
     * codice gets write mediation only, while descrizione gets read and write checks, which is why
     * only jdoGetdescrizione consults the manager on reads.
     */
    private static byte[] jdoFieldFlags = {
        PersistenceCapable.MEDIATE_WRITE,
        PersistenceCapable.CHECK_READ | PersistenceCapable.CHECK_WRITE
    };

    /**
     * Cached Class objects filled on first use by the static initializers.
     */
    static Class stringClass;
    static Class modelClass;

    static {
        // The fresh instance passed last lets the runtime create new objects through
        // jdoNewInstance; the null superclass means no inherited persistent fields.
        JDOImplHelper.registerClass(modelClass == null
            ? (modelClass = classForName("com.calrafen.mercurio.model.CondizioneEvolutiva"))
            : modelClass,
            jdoFieldNames,
            jdoFieldTypes,
            jdoFieldFlags,
            CondizioneEvolutiva.jdoPersistenceCapableSuperclass,
            new CondizioneEvolutiva());
    }

    /**
     * Turns the checked ClassNotFoundException into an Error so it can be called from static field
     * initializers, which cannot throw checked exceptions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    //----------------------------------------------------------------------------
    //   Inner classes
    //----------------------------------------------------------------------------

    public static class ID implements Serializable {
    
        /**
         * Object id holding only the key; it is Serializable so ids can travel with detached
         * instances.
         */
        private static final long serialVersionUID = -4747596662924256958L;
        
        public ID() {
        }

        public ID(String value) {
            codice = value;
        }

        public String codice;

        /**
         * Null-safe comparison: two IDs with null codice are equal, while an ID with "A" and one
         * with null are not.
         */
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ID)) return false;
            ID id = (ID) o;
            if (codice != null ? !codice.equals(id.codice) : id.codice != null)
                return false;
            return true;
        }

        public int hashCode() {
            // Consistent with equals: a null codice hashes to 0, any other code to its String
            // hash.
            return codice != null ? codice.hashCode() : 0;
        }

        public String toString() {
            // Returns null when codice is unset.
            return codice;
        }
    }

    //----------------------------------------------------------------------------
    //   Persistent state fields
    //----------------------------------------------------------------------------

    protected transient StateManager jdoStateManager;
    /**
     * Flag 0 means accessors touch the fields directly; jdoNewInstance sets 1, and jdoReplaceFlags
     * lets the manager change it.
     */
    protected transient byte jdoFlags = 0;
    /**
     * Bit n of this mask marks field number n as loaded while detached; jdoVersantDirty0 uses the
     * same bit numbering for changed fields.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    /**
     * Version and object id kept on the instance for detached use, set and read only through the
     * versant accessors.
     */
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    //----------------------------------------------------------------------------
    //   Reflection fields
    //----------------------------------------------------------------------------

    private static int jdoInheritedFieldCount = 0;
    
    private static Class jdoPersistenceCapableSuperclass = null;

    protected static int jdoGetManagedFieldCount() {
        // Two managed fields, codice and descrizione, on top of the inherited count, which is 0
        // here.
        return jdoInheritedFieldCount + 2;
    }

    //----------------------------------------------------------------------------
    //   PersistenceCapable implementation methods
    //----------------------------------------------------------------------------

    public boolean jdoIsPersistent() {
        // Each status query answers false, or null for the manager, when no state manager is
        // attached, that is for a transient instance.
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

    public void jdoMakeDirty(String fieldName) {
        // Without a manager the call is a no-op, so marking a transient instance dirty has no
        // effect.
        if (jdoStateManager == null) return;
        jdoStateManager.makeDirty(this, fieldName);
    }

    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    //----------------------------------------------------------------------------
    //   Persistent field get/set methods
    //----------------------------------------------------------------------------

    private static String jdoGetcodice(CondizioneEvolutiva x) {
      return x.codice; }

    private static String jdoGetdescrizione(CondizioneEvolutiva x) {
        // Flags 0 or below read the field directly; otherwise a loaded field is returned as is,
        // and an unloaded one is fetched from the manager, which receives the current value as its
        // fallback. With flags set but no manager the plain field is returned.
        if (x.jdoFlags <= 0) return x.descrizione;
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 1))
                return x.descrizione;
            
            return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
        }
        return x.descrizione;
    }

    /**
     * With a manager attached, old and new values are handed to setStringField and the field
     * itself is not assigned here; only a transient instance gets the direct write.
     */
    private static void jdoSetcodice(CondizioneEvolutiva x, String newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            sm.setStringField(x,
                jdoInheritedFieldCount + 0,
                x.codice,
                newValue);
            return;
        }
        x.codice = newValue;
    }

    private static void jdoSetdescrizione(CondizioneEvolutiva x, String newValue) {
      // Flag 0 writes directly without informing any manager; other flag values follow the same
      // path as jdoSetcodice.
      if (x.jdoFlags == 0) {
          x.descrizione = newValue;
          return; 
      }
      StateManager sm = x.jdoStateManager;
      if (sm != null)
      {
          sm.setStringField(x,
              jdoInheritedFieldCount + 1,
              x.descrizione, newValue);
          return;
      }
      x.descrizione = newValue;
  }

    //----------------------------------------------------------------------------
    //   PersistenceCapable field replacement methods
    //----------------------------------------------------------------------------

    public void jdoReplaceField(int fieldNumber) {
        // Subtracts the inherited count (0 here), so fieldNumber 1 maps to case 1 and replaces
        // descrizione, while 2 or -1 throws.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField)
        {
            case 0:
                codice = jdoStateManager.replacingStringField(this, fieldNumber);
                return;
            case 1:
                descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
                return;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields(int[] fieldNumbers)
    {
    
        // Fields are replaced in array order; an invalid number throws midway, leaving the earlier
        // fields already replaced.
        for (int i = 0; i < fieldNumbers.length; i++)
        {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    /**
     * Hands the current raw value of the requested field to the manager, with no load or check on
     * the way.
     */
    public void jdoProvideField(int fieldNumber)
    {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField)
        {
            case 0:
                jdoStateManager.providedStringField(this, fieldNumber, codice);
                return;
            case 1:
                jdoStateManager.providedStringField(this, fieldNumber, descrizione);
                return;
            default:
                throw new IllegalArgumentException("Class " + "com.calrafen.mercurio.model.CondizioneEvolutiva" + " called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        // Same order and partial-failure behaviour as jdoReplaceFields.
        for (int i = 0; i < fieldNumbers.length; i++)
        {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        CondizioneEvolutiva other = (CondizioneEvolutiva)pc;
        // The mismatch test comes first, so two instances that both lack a manager pass it and are
        // then rejected by the null test.
        if (other.jdoStateManager != jdoStateManager)
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        if (jdoStateManager == null)
            throw new IllegalArgumentException("this.jdoStateManager == null");

        for (int i = 0; i < fieldNumbers.length; i++)
        {
            int fieldNumber = fieldNumbers[i];
            jdoCopyField(other, fieldNumber);
        }
    }

    /**
     * Copies raw field values from the other instance, bypassing the mediated accessors.
     */
    public void jdoCopyField(CondizioneEvolutiva other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField)
        {
            case 0:
                codice = other.codice;
                return;
            case 1:
                descrizione = other.descrizione;
                return;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    //----------------------------------------------------------------------------
    //   Serialization methods
    //----------------------------------------------------------------------------

    private void jdoPreSerialize()
    {
        if (jdoStateManager != null)
            jdoStateManager.preSerialize(this);
    }

    /**
     * Written order is the default fields (the transient manager and flags are excluded), a
     * boolean, then for a detached manager the manager and flags; readObject must read in exactly
     * this order.
     */
    private void writeObject(java.io.ObjectOutputStream out)
        throws java.io.IOException
    {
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

    private void readObject(java.io.ObjectInputStream in)
        throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();
        // When the boolean is false the transient manager stays null and jdoFlags keeps its
        // deserialized default of 0, so accessors on the copy work on the plain fields.
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager)in.readObject();
            jdoFlags = in.readByte();
        }
    }

    //----------------------------------------------------------------------------
    //   jdoNewInstance methods
    //----------------------------------------------------------------------------

    public PersistenceCapable jdoNewInstance(StateManager sm) {
        // Flags set to 1 so the mediated accessors consult the given manager from the start.
        CondizioneEvolutiva result = new CondizioneEvolutiva();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        return result;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        CondizioneEvolutiva result = new CondizioneEvolutiva();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        // The oid must be an ID, otherwise the cast in the helper throws ClassCastException.
        result.jdoCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    //----------------------------------------------------------------------------
    //   jdoNewObjectIdInstance methods
    //----------------------------------------------------------------------------

    public Object jdoNewObjectIdInstance()
    {
        return new ID();
    }

    public Object jdoNewObjectIdInstance(String value)
    {
        return new ID(value);
    }

    public Object jdoNewObjectIdInstance(Object key)
    {
        // Only String keys are accepted; any other key type, or null, yields null rather than an
        // exception.
        if (key instanceof String)
            return new ID((String)key);
        return null;
    }

    //----------------------------------------------------------------------------
    //   Object id and state manager methods
    //----------------------------------------------------------------------------

    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized so concurrent replacements are serialized; an existing manager decides on its
     * replacement, while a first assignment is checked against an installed SecurityManager.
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

    //----------------------------------------------------------------------------
    //   ObjectId key field copy methods
    //----------------------------------------------------------------------------

    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        ((ID)oid).codice = codice;
    }

    /**
     * Pulls field 0 (codice) from the supplier into the ID.
     */
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
        ((ID)oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
        // Pushes the ID's code to the consumer as field 0.
        fc.storeStringField(jdoInheritedFieldCount + 0, ((ID)oid).codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        // Sets the key field directly, without the state manager, as jdoNewInstance needs before
        // the instance is managed.
        ID pck = (ID) oid;
        codice = pck.codice;
    }

    //----------------------------------------------------------------------------
    //   Flags method
    //----------------------------------------------------------------------------

    public void jdoReplaceFlags() {
        // Without a manager the existing flags are kept unchanged.
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    //----------------------------------------------------------------------------
    //   VersantDetachable implementation methods.
    //----------------------------------------------------------------------------

    public void versantSetLoaded(int fieldNo) {
        // Sets bit fieldNo: loading field 0 and then field 1 turns the mask from 0 to 1 to 3.
        jdoVersantLoaded0 |= (1 << fieldNo);
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & (1 << fieldNo)) != 0;
    }

    public boolean versantIsDirty() {
        // True as soon as any field bit is set, without saying which.
        return jdoVersantDirty0 != 0;
    }

    public void versantMakeDirty(int fieldNo)
    {
        // Bits only accumulate; nothing shown here clears them.
        jdoVersantDirty0 |= (1 << fieldNo);
    }

    public boolean versantIsDirty(int fieldNo)
    {
        return (jdoVersantDirty0 & (1 << fieldNo)) != 0;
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
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) jdoStateManager;
        } else {
            return null;
        }
    }

    public void versantMakeDirty(String fieldName) {
        // Maps field names to the bit numbers used above; any other name is ignored without error.
        if ("codice".equals(fieldName))
            versantMakeDirty(0);
        else if ("descrizione".equals(fieldName))
            versantMakeDirty(1);
    }

}
