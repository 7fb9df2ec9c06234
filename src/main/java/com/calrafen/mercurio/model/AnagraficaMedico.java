/*
 * Holds three string fields (codice, cognome, nome) whose reads and writes can be routed through a
 * JDO StateManager, so a persistence layer can load, track and replace their values. Public
 * getters and setters call private static helpers that read the field directly or ask the state
 * manager, depending on jdoFlags and whether a manager is attached. The state manager drives the
 * instance through the jdoReplace*, jdoProvide* and jdoCopy* methods, using absolute field numbers
 * that match the order of jdoFieldNames. Custom serialization carries a detached state manager and
 * flags along with the fields. Separate bitmasks record which fields are loaded and dirty.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Absolute field number = jdoInheritedFieldCount + relative index; with no persistent superclass
 * the count is 0, so codice is 0, cognome is 1 and nome is 2 in every switch and bitmask below.
 */
public class AnagraficaMedico implements ModelRW,ModelWithCodice,PersistenceCapable,VersantDetachable {

    private static final long serialVersionUID = 576332096783808778L;
    private String codice;
    private String cognome;
    private String nome;
    public String getCognome() {
        return jdoGetcognome(this);
    }

    public void setCognome(String cognome) {
        jdoSetcognome(this, cognome);
    }

    public String getNome() {
        return jdoGetnome(this);
    }

    public void setNome(String nome) {
        jdoSetnome(this, nome);
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this,codice);
    }

    @Override
    public String toString()
    {
        // Goes through the getters, so an attached manager may be asked to fetch unloaded fields;
        // a field that is still null prints as "null".
        return getCognome()+" "+getNome();
    }

    /**
     * This order fixes the field numbers used everywhere else, and it must match jdoFieldTypes and
     * jdoFieldFlags index by index.
     */
    private static String[] jdoFieldNames = new String[] {"codice","cognome","nome"};

    private static byte[] jdoFieldFlags = new byte[] {5,5,5};

    protected transient StateManager jdoStateManager;

    /**
     * Zero, or an instance with no manager, means plain field access; jdoNewInstance sets it to 1
     * and jdoReplaceFlags lets the manager change it.
     */
    protected transient byte jdoFlags = 0;

    public boolean jdoIsPersistent()
    {
        return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
    }

    public boolean jdoIsTransactional()
    {
        return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
    }

    public boolean jdoIsNew()
    {
        return jdoStateManager == null ? false : jdoStateManager.isNew(this);
    }

    public boolean jdoIsDirty()
    {
        return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
    }

    public boolean jdoIsDeleted()
    {
        return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
    }

    public PersistenceManager jdoGetPersistenceManager()
    {
        return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }

    public void jdoMakeDirty(String fieldName)
    {
        if (jdoStateManager == null) return;
        jdoStateManager.makeDirty(this, fieldName);
    }

    public boolean jdoIsDetached()
    {
        return false;
    }

    public Object jdoGetVersion()
    {
        return null;
    }

    static Class anagraficaMedicoClass;

    /**
     * Turns a missing class into an Error so that it can be thrown from static initializers, which
     * cannot throw checked exceptions.
     */
    static Class classForName(String name)
    {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount()
    {
        return 3 + jdoInheritedFieldCount;
    }

    private static String jdoGetcodice(AnagraficaMedico x)
    {
        // When flags are 0 or negative, the field is returned directly. With flags 1 and a
        // manager, a field the manager reports as unloaded is fetched through getStringField,
        // which is passed the current value.
        if (x.jdoFlags <= 0) return x.codice;
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) return x.codice;
            return sm.getStringField(x, jdoInheritedFieldCount + 0, x.codice);
        } else {
            return x.codice;
        }
    }

    private static String jdoGetcognome(AnagraficaMedico x)
    {
        if (x.jdoFlags <= 0) return x.cognome;
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) return x.cognome;
            return sm.getStringField(x, jdoInheritedFieldCount + 1, x.cognome);
        } else {
            return x.cognome;
        }
    }

    private static String jdoGetnome(AnagraficaMedico x)
    {
        if (x.jdoFlags <= 0) return x.nome;
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) return x.nome;
            return sm.getStringField(x, jdoInheritedFieldCount + 2, x.nome);
        } else {
            return x.nome;
        }
    }

    private static void jdoSetcodice(AnagraficaMedico x, String newValue)
    {
        // Unlike the getters, only exactly 0 bypasses the manager here. A negative flag still
        // sends writes through setStringField, so the manager sees the old and new value and the
        // field is not assigned in this method.
        if (x.jdoFlags == 0) {
            x.codice = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
        } else {
            x.codice = newValue;
        }
    }

    private static void jdoSetcognome(AnagraficaMedico x, String newValue)
    {
        if (x.jdoFlags == 0) {
            x.cognome = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 1, x.cognome, newValue);
        } else {
            x.cognome = newValue;
        }
    }

    private static void jdoSetnome(AnagraficaMedico x, String newValue)
    {
        if (x.jdoFlags == 0) {
            x.nome = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 2, x.nome, newValue);
        } else {
            x.nome = newValue;
        }
    }

    public void jdoReplaceField(int fieldNumber)
    {
        // Pulls a new value from the manager into the raw field. It needs a non-null
        // jdoStateManager, and any number outside 0..2 after subtracting the inherited count is
        // rejected.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0: {
                codice = jdoStateManager.replacingStringField(this,fieldNumber);
            } break;
            case 1: {
                cognome = jdoStateManager.replacingStringField(this,fieldNumber);
            } break;
            case 2: {
                nome = jdoStateManager.replacingStringField(this,fieldNumber);
            } break;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields(int[] fieldNumbers)
    {
        for (int i = 0; i < fieldNumbers.length; ++i) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    /**
     * The reverse of jdoReplaceField: it hands the raw field value to the manager and does not
     * consult the load state.
     */
    public void jdoProvideField(int fieldNumber)
    {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0: {
                jdoStateManager.providedStringField(this,fieldNumber,codice);
            } break;
            case 1: {
                jdoStateManager.providedStringField(this,fieldNumber,cognome);
            } break;
            case 2: {
                jdoStateManager.providedStringField(this,fieldNumber,nome);
            } break;
            default: throw new IllegalArgumentException("Class com.calrafen.mercurio.model.AnagraficaMedico called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers)
    {
        for (int i = 0; i < fieldNumbers.length; ++i) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    /**
     * Both instances must share the same non-null manager. The fields are then copied raw, without
     * going through the getters or setters, so no load or dirty tracking happens.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers)
    {
        AnagraficaMedico other = ( AnagraficaMedico) pc;
        if (other.jdoStateManager != jdoStateManager)
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        if (jdoStateManager == null)
            throw new IllegalArgumentException("this.jdoStateManager == null");
        for (int i = 0; i < fieldNumbers.length; ++i) {
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    public void jdoCopyField(AnagraficaMedico other, int fieldNumber)
    {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0: {
                codice = other.codice;
            } break;
            case 1: {
                cognome = other.cognome;
            } break;
            case 2: {
                nome = other.nome;
            } break;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize()
    {
        // Gives the manager a chance to prepare the instance before its fields are written by
        // defaultWriteObject.
        if (jdoStateManager != null) jdoStateManager.preSerialize(this);
    }

    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    static Class stringClass;

    /**
     * stringClass is declared above, so its static initializer has already run; the first element
     * resolves String and the next two reuse the cached Class.
     */
    private static Class[] jdoFieldTypes = new Class[] {stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass,stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass,stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass};

    static {
        // Registers the metadata arrays and a prototype instance with JDOImplHelper. It runs after
        // the static fields above are set, because static initializers execute in the order they
        // appear in the file.
        JDOImplHelper.registerClass(anagraficaMedicoClass == null ? (anagraficaMedicoClass = classForName("com.calrafen.mercurio.model.AnagraficaMedico")) : anagraficaMedicoClass,jdoFieldNames,jdoFieldTypes,jdoFieldFlags,jdoPersistenceCapableSuperclass,new AnagraficaMedico());
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
    {
        jdoPreSerialize();
        out.defaultWriteObject();
        // Writes a boolean marker first. The manager and flags follow only when the manager is a
        // VersantDetachedStateManager, so any other manager is not serialized.
        if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        // Reads in exactly the order writeObject used; if no manager was written, jdoStateManager
        // stays null and jdoFlags stays 0.
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance(StateManager sm)
    {
        // The manager is attached and the flag set to 1, so later getter calls go through the
        // manager.
        AnagraficaMedico pc = new AnagraficaMedico();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * The oid argument is ignored; no key fields are copied from it, matching the empty
     * jdoCopyKeyFields* methods.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid)
    {
        AnagraficaMedico pc = new AnagraficaMedico();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    public Object jdoNewObjectIdInstance()
    {
        return null;
    }

    public Object jdoNewObjectIdInstance(Object key)
    {
        return null;
    }

    public Object jdoNewObjectIdInstance(String keyValue)
    {
        return null;
    }

    public Object jdoGetObjectId()
    {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId()
    {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    public void jdoCopyKeyFieldsToObjectId(Object oid)
    {
    }

    public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs, Object oid)
    {
    }

    public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc, Object oid)
    {
    }

    /**
     * Synchronized so that two concurrent replacements cannot both see a null manager. An existing
     * manager decides its own successor; a first assignment requires the
     * JDOPermission.SET_STATE_MANAGER check when a SecurityManager is installed.
     */
    public synchronized void jdoReplaceStateManager(StateManager sm)
    {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        } else {
            SecurityManager sec = System.getSecurityManager();
            if (sec != null) sec.checkPermission(
                JDOPermission.SET_STATE_MANAGER);
            jdoStateManager = sm;
        }
    }

    public void jdoReplaceFlags()
    {
        if (jdoStateManager != null) jdoFlags = jdoStateManager.replacingFlags(this);
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid)
    {
    }

    /**
     * Bit n records whether field number n is loaded. Because this is an int and Java masks shift
     * distances to five bits, field 32 would map onto the same bit as field 0.
     */
    private int jdoVersantLoaded0;

    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    public void versantSetLoaded(int fieldNo)
    {
        // Bits are only ever set here, never cleared; for example, versantSetLoaded(2) turns 0
        // into 4.
        jdoVersantLoaded0 |= (1 << fieldNo);
    }

    public boolean versantIsLoaded(int fieldNo)
    {
        if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) return false;
        return true;
    }

    public boolean versantIsDirty()
    {
        // True if any field has been marked dirty, whichever field it was.
        if (jdoVersantDirty0 == 0) {
            return false;
        } else {
            return true;
        }
    }

    public void versantMakeDirty(int fieldNo)
    {
        jdoVersantDirty0 |= (1 << fieldNo);
    }

    public boolean versantIsDirty(int fieldNo)
    {
        if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) return false;
        return true;
    }

    public void versantSetOID(Object oid)
    {
        jdoVersantOID = oid;
    }

    public Object versantGetOID()
    {
        return jdoVersantOID;
    }

    public Object versantGetVersion()
    {
        return jdoVersantVersion;
    }

    public void versantSetVersion(Object version)
    {
        jdoVersantVersion = version;
    }

    public VersantDetachedStateManager versantGetDetachedStateManager()
    {
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager)jdoStateManager;
        }
        return null;
    }

    /**
     * Maps names to bit numbers; for example, "cognome" sets bit 1, turning a mask of 0 into 2.
     * Any unknown name, or null, changes nothing.
     */
    public void versantMakeDirty(String fieldName)
    {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("cognome".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("nome".equals(fieldName)) {
            versantMakeDirty(2);
        }
    }
}
