/*
 * Persistent JDO entity holding a string key, codice, and a text field, descrizione, whose
 * accessors route through an attached StateManager so the persistence layer can track loads and
 * writes. The static block registers field names, types and flags with JDOImplHelper, and those
 * array positions become the field numbers 0 and 1 used by the replace, provide, copy and Versant
 * bitmask methods. A StateManager arrives through jdoNewInstance or jdoReplaceStateManager, and
 * jdoFlags decides whether descrizione reads and writes bypass it. The nested ID carries codice as
 * the object identity, and custom serialization keeps a detached state manager with the instance.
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
import javax.jdo.spi.StateManager;

public class AziendaFarmaceutica implements ModelRO, ModelWithGuid, NodoCrucialeRO, PersistenceCapable, VersantDetachable {

    /**
     * Primary key, copied to and from ID by the jdoCopyKeyFields methods; its reads never consult
     * the state manager.
     */
    private String codice;
    /**
     * The only field whose reads can go through the state manager, and only while jdoFlags is
     * positive.
     */
    private String descrizione;

    /**
     * Identity is the key field, read without asking the state manager to load anything.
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

    /**
     * Object-id class: equality and hash depend only on codice, so two IDs built from the same
     * string are interchangeable as keys.
     */
    public static class ID implements Serializable {

        private static final long serialVersionUID = 6439884059865415742L;
        public String codice;

        public ID() {}

        public ID(String value) {
            codice = value;
        }

        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ID)) return false;
            ID id = (ID)o;
            // Null-safe comparison: two IDs with null codice are equal, matching hashCode's 0 for
            // null.
            if (codice != null ? !codice.equals(id.codice) : id.codice != null) return false;
            return true;
        }

        public int hashCode() {
            return codice != null ? codice.hashCode() : 0;
        }

        public String toString() {
            // Returns the raw key, which is null for an ID made with the no-arg constructor.
            return codice;
        }

    }

// --- JDO-generated code follows

    private static final long serialVersionUID = 4691924674906199349L;
    /**
     * Order here fixes field numbers: codice is 0 and descrizione is 1, relative to
     * jdoInheritedFieldCount.
     */
    private static String[] jdoFieldNames = {
        "codice",
        "descrizione"
    };

    /**
     * codice is only mediated on write, so its getter reads directly; descrizione is checked on
     * both read and write.
     */
    private static byte[] jdoFieldFlags = {
        PersistenceCapable.MEDIATE_WRITE,
        PersistenceCapable.CHECK_READ | PersistenceCapable.CHECK_WRITE
    };

    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it only when
     * it is a detached state manager.
     */
    protected transient StateManager jdoStateManager;
    /**
     * Zero means plain field access for descrizione; jdoNewInstance sets 1 and jdoReplaceFlags
     * later takes the manager's value.
     */
    protected transient byte jdoFlags = 0;

    private static int jdoInheritedFieldCount = 0;
    
    private static Class jdoPersistenceCapableSuperclass = null;
    
    /**
     * Both entries share one lazily loaded String class cached in stringClass.
     */
    private static Class[] jdoFieldTypes = {
        (AziendaFarmaceutica.stringClass == null)
            ? (AziendaFarmaceutica.stringClass = loadClass("java.lang.String"))
            : AziendaFarmaceutica.stringClass,
        (AziendaFarmaceutica.stringClass == null)
            ? (AziendaFarmaceutica.stringClass = loadClass("java.lang.String"))
            : AziendaFarmaceutica.stringClass
    };
    
    static {
        // Registers the metadata together with a prototype instance, whose jdoNewInstance methods
        // can then create managed instances.
        JDOImplHelper.registerClass(
            (AziendaFarmaceutica.aziendaFarmaceuticaClass == null)
                ? (AziendaFarmaceutica.aziendaFarmaceuticaClass = loadClass("com.calrafen.mercurio.model.AziendaFarmaceutica"))
                : AziendaFarmaceutica.aziendaFarmaceuticaClass,
            jdoFieldNames,
            jdoFieldTypes,
            jdoFieldFlags,
            jdoPersistenceCapableSuperclass,
            new AziendaFarmaceutica());
    }
    
    /**
     * These have no initializer, so the values assigned while building jdoFieldTypes and in the
     * static block are not reset.
     */
    static Class stringClass;
    static Class aziendaFarmaceuticaClass;

    static Class loadClass(String className) {

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class during static initialization surfaces as an error instead of a
            // checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
        
    }

    protected static int jdoGetManagedFieldCount() {

        // No persistent superclass, so the count is 0 + 2 = 2.
        return jdoInheritedFieldCount + 2;
    }

    /**
     * Each status query returns false, or null for the manager, when no state manager is attached,
     * as for a transient instance.
     */
    public boolean jdoIsPersistent() {
        
        return (jdoStateManager == null) ? false : jdoStateManager.isPersistent(this);
    }

    public boolean jdoIsTransactional() {
        
        return (jdoStateManager == null) ? false : jdoStateManager.isTransactional(this);
    }

    public boolean jdoIsNew() {
        
        return (jdoStateManager==null)? false : jdoStateManager.isNew(this);
    }

    public boolean jdoIsDirty() {
        
        return (jdoStateManager==null)? false : jdoStateManager.isDirty(this);
    }

    public boolean jdoIsDeleted() {
        
        return (jdoStateManager==null)? false : jdoStateManager.isDeleted(this);
    }

    public PersistenceManager jdoGetPersistenceManager() {
        
        return (jdoStateManager == null) ? null : jdoStateManager.getPersistenceManager(this);
    }

    public void jdoMakeDirty(String fieldName) {
        
        // Without a manager there is nothing to notify, so the call is ignored.
        if (jdoStateManager == null) return;
        jdoStateManager.makeDirty(this, fieldName);
    }

    public boolean jdoIsDetached() {return false;}

    public Object jdoGetVersion() {return null;}

    private static String jdoGetcodice(final AziendaFarmaceutica x) {
        
        return x.codice;
    }
    
    private static String jdoGetdescrizione(final AziendaFarmaceutica x)  {
        
        // With jdoFlags at 0 or negative the field is read as is; with a positive value, such as 1
        // right after jdoNewInstance, the manager is asked whether field 1 is loaded and supplies
        // the value if not.
        if (x.jdoFlags <= 0) return x.descrizione;
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) return x.descrizione;
            return sm.getStringField(x, jdoInheritedFieldCount+1, x.descrizione);
        }
        return x.descrizione;
    }
    
    private static void jdoSetcodice(final AziendaFarmaceutica x, String newValue) {
        
        // No flag check: any attached manager sees every key change with both the old and the new
        // value.
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
        } else {
            x.codice = newValue;
        }
    }
    
    private static void jdoSetdescrizione(final AziendaFarmaceutica x, final String newValue) {
        
        // Unlike the getter, only exactly 0 bypasses the manager here; a negative flag still sends
        // the write through setStringField when a manager exists.
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount+1, x.descrizione, newValue);
        } else {
            x.descrizione = newValue;
        }
    }

    public void jdoReplaceField(int fieldNumber) {
        
        // Subtracting the inherited count (0) maps absolute numbers to this class's fields;
        // anything but 0 or 1 is rejected.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        
        switch(relativeField) {
            
            case 0:
                // Requires a state manager to be set; the manager supplies the new value.
                codice = jdoStateManager.replacingStringField(this, fieldNumber);
                break;
                
            case 1:
                descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
                break;
                
            default:
                throw new IllegalArgumentException("fieldNumber");
                
        }
        
    }

    public void jdoReplaceFields(int[] fieldNumbers) {
        
        // Fields are replaced in array order; an invalid number stops the loop with the earlier
        // fields already replaced.
        for (int i=0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
        
    }

    public void jdoProvideField(int fieldNumber) {
        
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        
        switch(relativeField) {
            
            case 0:
                // Hands the current value to the manager, the reverse direction of
                // jdoReplaceField.
                jdoStateManager.providedStringField(this, fieldNumber, codice);
                break;
                
            case 1:
                jdoStateManager.providedStringField(this, fieldNumber, descrizione);
                break;
                
            default:
                throw new IllegalArgumentException(
                    "Class com.calrafen.mercurio.model.AziendaFarmaceutica called with invalid fieldNumber = " + fieldNumber
                );
                
        }
        
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
        
    }

    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        
        AziendaFarmaceutica other = (AziendaFarmaceutica) pc;
        
        // Both instances must share one non-null manager; a pc of another class fails at the cast
        // before these checks.
        if (other.jdoStateManager != jdoStateManager) throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        if (jdoStateManager == null) throw new IllegalArgumentException("this.jdoStateManager == null");
        
        for (int i = 0; i < fieldNumbers.length; i++) jdoCopyField(other, fieldNumbers[i]);
        
    }

    public void jdoCopyField(AziendaFarmaceutica other, int fieldNumber) {
        
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        
        switch(relativeField) {
            
            case 0:
                // Copies the reference directly, without notifying the manager.
                codice = other.codice;
                return;
                
            case 1:
                descrizione = other.descrizione;
                return;
                
            default:
                throw new IllegalArgumentException("fieldNumber");
                
        }
        
    }

    private void jdoPreSerialize() {
        
        // Lets the manager prepare the instance, such as loading fields, before the default write
        // captures them.
        if (jdoStateManager != null) jdoStateManager.preSerialize(this);
        
    }

    private void writeObject(final ObjectOutputStream out) throws IOException {
        
        jdoPreSerialize();
        out.defaultWriteObject();
        
        // A boolean marker precedes the optional manager and flags so readObject knows whether to
        // read them; both methods must keep the same order.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else out.writeBoolean(false);
        
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        
        in.defaultReadObject();
        
        // When the marker is false, the manager stays null and jdoFlags keeps its default 0, so
        // the accessors use plain field access.
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
        
    }

    public PersistenceCapable jdoNewInstance(final StateManager sm) {
        
        AziendaFarmaceutica pc = new AziendaFarmaceutica();
        pc.jdoStateManager = sm;
        // Flag 1 forces descrizione reads and writes through the new manager.
        pc.jdoFlags = 1;
        return pc;
        
    }
    
    public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid) {
        
        AziendaFarmaceutica pc = new AziendaFarmaceutica();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        // Fills codice from the given ID; an oid of another type throws ClassCastException.
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
        
    }

    public Object jdoNewObjectIdInstance() {return new AziendaFarmaceutica.ID();};
    public Object jdoNewObjectIdInstance(String value) {return new AziendaFarmaceutica.ID(value);};
    
    public Object jdoNewObjectIdInstance(Object key) {
        
        // Only String keys produce an ID; any other key type yields null.
        if (key instanceof String)  return new AziendaFarmaceutica.ID((String)key);
        
        return null;
        
    }

    public Object jdoGetObjectId() {
        
        return (jdoStateManager == null) ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return (jdoStateManager == null) ? null : jdoStateManager.getTransactionalObjectId(this);
    }
    
    /**
     * Synchronized so replacements on one instance run one at a time; an existing manager decides
     * its own replacement, while setting the first one requires JDOPermission.SET_STATE_MANAGER
     * when a SecurityManager is installed.
     */
    public synchronized void jdoReplaceStateManager(final StateManager sm)  {
        
        if (jdoStateManager != null) {
            
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
            
        } else {
            
            SecurityManager sec = System.getSecurityManager();
            if (sec != null) sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            jdoStateManager = sm;
            
        }
        
    }

    public void jdoCopyKeyFieldsToObjectId(final Object oid) {
        
        ((AziendaFarmaceutica.ID)oid).codice = codice;
        
    }

    /**
     * Takes the key from the supplier's field 0 rather than from this instance's field.
     */
    public void jdoCopyKeyFieldsToObjectId(final PersistenceCapable.ObjectIdFieldSupplier fs, final Object oid) {
        
        ((AziendaFarmaceutica.ID)oid).codice = fs.fetchStringField(jdoInheritedFieldCount+0);
        
    }

    public void jdoCopyKeyFieldsFromObjectId(final PersistenceCapable.ObjectIdFieldConsumer fc, final Object oid) {
        
        // Pushes the ID's key into the consumer as field 0.
        fc.storeStringField(jdoInheritedFieldCount+0, ((AziendaFarmaceutica.ID)oid).codice);
        
    }

    protected void jdoCopyKeyFieldsFromObjectId(final Object oid) {
        
        final AziendaFarmaceutica.ID pck = (AziendaFarmaceutica.ID) oid;
        codice = pck.codice;
        
    }

    public void jdoReplaceFlags() {
        
        // Keeps the current flags when no manager is attached.
        if (jdoStateManager!=null) jdoFlags = jdoStateManager.replacingFlags(this);
        
    }

    /**
     * Each field is one bit of an int mask; for example versantMakeDirty("descrizione") sets bit
     * 1, making jdoVersantDirty0 equal 2, and versantIsDirty() then returns true.
     */
    public void versantSetLoaded(int fieldNo) {jdoVersantLoaded0 |= (1<<fieldNo);}
    public boolean versantIsLoaded(int fieldNo) {return (jdoVersantLoaded0 & (1<<fieldNo))!=0;}
    public boolean versantIsDirty() {return jdoVersantDirty0 != 0;}
    public void versantMakeDirty(int fieldNo) {jdoVersantDirty0 |= (1<<fieldNo);}
    public boolean versantIsDirty(int fieldNo) {return (jdoVersantDirty0 & (1<<fieldNo))!=0;}
    public void versantSetOID(Object oid) {jdoVersantOID = oid;}
    public Object versantGetOID() {return jdoVersantOID;}
    public Object versantGetVersion() {return jdoVersantVersion;}
    public void versantSetVersion(Object version) {jdoVersantVersion = version;}
    /**
     * Null unless the current manager is a detached one.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {return (jdoStateManager instanceof VersantDetachedStateManager)? (VersantDetachedStateManager)jdoStateManager: null;}
    public void versantMakeDirty(String fieldName) {
        // Names map to bits 0 and 1 as in jdoFieldNames; unknown names are ignored.
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(1);
        }
    }

    /**
     * Loaded and dirty masks, plus OID and version, are not transient, so default serialization
     * includes them.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;
    
}
