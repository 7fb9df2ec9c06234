/*
 * Maps a two-field record, a string key codice and a string descrizione, onto a JDO persistence
 * layer with Versant extensions. Public accessors delegate to static jdoGet/jdoSet helpers that
 * either touch the field directly or route through the attached StateManager, depending on
 * jdoFlags and on whether a manager is present. The state manager drives loading and flushing
 * through numbered field callbacks (replace, provide, copy), where the number is
 * jdoInheritedFieldCount plus 0 for codice or 1 for descrizione. The nested ID class carries
 * codice as the object identity, and Java serialization carries a detached state manager along
 * with the field values.
 */
package com.calrafen.mercurio.model;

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

public class TipoRitmoSonnoVeglia implements ModelRO, ModelWithGuid, PersistenceCapable, VersantDetachable 
{
	/**
	 * Goes through jdoSetcodice, so with a manager attached the change is handed to the manager
	 * instead of being written here.
	 */
	public void setCodice(String codice) {
		jdoSetcodice(this, codice);
	}

	/**
	 * Reads the field directly through jdoGetcodice; the key is never fetched from the manager.
	 */
	public String getCodice() {
		return jdoGetcodice(this);
	}

	public void setDescrizione(String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	public String getDescrizione() {
		return jdoGetdescrizione(this);
	}

	private String codice;
	private String descrizione;
	
	@Override
	public String toString() {
		// Returns the description through the mediated getter, so the result is null when no
		// description was set.
		return getDescrizione();
	}
	
    private static final long serialVersionUID = -8696331649895075411L;
    /**
     * Names, types and flags are parallel arrays indexed by relative field number: index 0 is the
     * key codice, index 1 is descrizione.
     */
    private static String[] jdoFieldNames = {
        "codice",
        "descrizione"};
    
    private static byte[] jdoFieldFlags = {
        8,
        5};
    /**
     * Both are transient, so default serialization skips them and writeObject handles them
     * explicitly.
     */
    protected transient StateManager jdoStateManager;
    protected transient byte jdoFlags = 0;
    
    /**
     * Declared before jdoFieldTypes and the static block, because static initializers run in
     * textual order and both read these values.
     */
    static Class stringClass = class$("java.lang.String");
    static Class modelClass = class$("com.calrafen.mercurio.model.TipoRitmoSonnoVeglia");
    private static int jdoInheritedFieldCount = 0;
    
    private static Class jdoPersistenceCapableSuperclass = null;
    
    private static Class[] jdoFieldTypes = {
        stringClass, 
        stringClass};
    
    /**
     * Wraps the checked lookup failure as NoClassDefFoundError so that it can be called from
     * static field initializers.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
    
    static {
        // Registers the field metadata plus a blank instance the implementation can use as a
        // factory through jdoNewInstance. This constructs an object during class initialization,
        // so the implicit no-argument constructor must stay.
        JDOImplHelper.registerClass(
                TipoRitmoSonnoVeglia.modelClass, jdoFieldNames, jdoFieldTypes, 
                jdoFieldFlags, jdoPersistenceCapableSuperclass, new TipoRitmoSonnoVeglia());
    }
    
    protected static int jdoGetManagedFieldCount() {
        // With no inherited fields this is 2, so the valid absolute field numbers are 0 and 1.
        return jdoInheritedFieldCount + 2;
    }
    
    public boolean jdoIsPersistent() {
        // Each of these lifecycle queries reports false or null while no state manager is
        // attached, as for a plain transient object.
        return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
    }
    
    public boolean jdoIsTransactional() {
        return jdoStateManager == null ? false : jdoStateManager
                .isTransactional(this);
    }
    
    public boolean jdoIsNew() {
        return jdoStateManager == null ? false : jdoStateManager.isNew(this);
    }
    
    public boolean jdoIsDirty() {
        return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
    }
    
    public boolean jdoIsDeleted() {
        return jdoStateManager == null ? false : jdoStateManager
                .isDeleted(this);
    }
    
    public PersistenceManager jdoGetPersistenceManager() {
        return jdoStateManager == null ? null : jdoStateManager
                .getPersistenceManager(this);
    }
    
    public void jdoMakeDirty(String name) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, name);
    }
    
    
    /**
     * The first assignment requires JDOPermission.SET_STATE_MANAGER when a SecurityManager is
     * installed; later calls let the current manager decide the replacement. Synchronization keeps
     * two threads from both seeing a null manager.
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
    
    public boolean jdoIsDetached() {
        return false;
    }
    
    public Object jdoGetVersion() {
        return null;
    }
    /**
     * Casts the identity to ID, so any other identity type raises ClassCastException.
     */
    public void jdoCopyKeyFieldsToObjectId(Object objectIdentity) {
        ((ID) objectIdentity).codice = codice;
    }
    
    /**
     * Pulls the key from the supplier by absolute field number, which is 0 here since nothing is
     * inherited.
     */
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fm,
            Object objectIdentity) {
        ((ID) objectIdentity).codice = fm.fetchStringField(0 + jdoInheritedFieldCount);
    }
    
    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fm,
            Object objectIdentity) {
        fm.storeStringField(0 + jdoInheritedFieldCount, ((ID) objectIdentity).codice);
    }
    /**
     * Used by jdoNewInstance(sm, oid) to preset the key directly, without going through the state
     * manager.
     */
    protected void jdoCopyKeyFieldsFromObjectId(Object objectIdentity) {
        ID oid = (ID) objectIdentity;
        this.codice = oid.codice;
    }
    
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }
    
    
    private static String jdoGetcodice(TipoRitmoSonnoVeglia x) {
		return x.codice;
	}
	
	private static String jdoGetdescrizione(TipoRitmoSonnoVeglia x) {
		// Flags at or below zero mean reads need no mediation, so the field is returned directly.
		if (x.jdoFlags <= 0) {
			return x.descrizione;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			// If the manager has already loaded field 1, the local value is current; otherwise the
			// manager supplies the value and receives the local one as the current value.
			if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
				return x.descrizione;
			}
			return sm.getStringField(x, jdoInheritedFieldCount + 1,
					x.descrizione);
		}
		return x.descrizione;
	}
	
	/**
	 * Unlike descrizione, the key setter ignores jdoFlags and always reports to an attached
	 * manager.
	 */
	private static void jdoSetcodice(TipoRitmoSonnoVeglia x, String newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
		} else {
			x.codice = newValue;
		}
	}
	
	private static void jdoSetdescrizione(TipoRitmoSonnoVeglia x, String newValue) {
		// Zero flags allow a direct write; an instance made by jdoNewInstance has flags 1, so its
		// writes go to the manager.
		if (x.jdoFlags == 0) {
			x.descrizione = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione,
					newValue);
		} else {
			x.descrizione = newValue;
		}
	}
	
	public void jdoReplaceField(int fieldNum) {
		// Converts the absolute number to a relative index; for example, field 1 with no inherited
		// fields is descrizione, while field 2 throws.
		int i = fieldNum - jdoInheritedFieldCount;
		switch (i) {
		case 0:
			// Requires an attached manager; with a null jdoStateManager this throws
			// NullPointerException.
			codice = jdoStateManager.replacingStringField(this, fieldNum);
			return;
		case 1:
			descrizione = jdoStateManager.replacingStringField(this, fieldNum);
			return;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}
	
	/**
	 * Handles the numbers in array order, so an invalid number stops the loop after the earlier
	 * fields have already been replaced.
	 */
	public void jdoReplaceFields(int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			int fieldNum = fields[i];
			jdoReplaceField(fieldNum);
		}
	}
	
	public void jdoProvideField(int fieldNum) {
		int i = fieldNum - jdoInheritedFieldCount;
		switch (i) {
		case 0:
			// Hands the current value to the manager, the reverse direction of jdoReplaceField.
			jdoStateManager.providedStringField(this, fieldNum, codice);
			return;
		case 1:
			jdoStateManager.providedStringField(this, fieldNum, descrizione);
			return;
		default:
			throw new IllegalArgumentException(
					"Class com.calrafen.mercurio.model.TipoRitmoSonnoVeglia called with invalid fieldNumber = " + fieldNum);
		}
	}
	
	public void jdoProvideFields(int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			int fieldNum = fields[i];
			jdoProvideField(fieldNum);
		}
	}
	
	public void jdoCopyFields(Object pc, int[] fields) {
		TipoRitmoSonnoVeglia other = (TipoRitmoSonnoVeglia) pc;
		// Copying is only allowed between instances sharing the same non-null manager; the cast
		// above fails for an object of another class.
		if (other.jdoStateManager != jdoStateManager) {
			throw new IllegalArgumentException(
					"this.jdoStateManager != other.jdoStateManager");
		}
		if (jdoStateManager == null) {
			throw new IllegalArgumentException(
					"this.jdoStateManager == null");
		}
		for (int i = 0; i < fields.length; i++) {
			jdoCopyField(other, fields[i]);
		}
	}
	
	public void jdoCopyField(TipoRitmoSonnoVeglia other, int fieldNum) {
		int i = fieldNum - jdoInheritedFieldCount;
		switch (i) {
		case 0:
			// Copies the references directly, without notifying the manager.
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
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }
    /**
     * Lets the manager prepare before the default fields are written; a boolean marker then tells
     * readObject whether a detached manager and the flag byte follow.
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
    
    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        // Reads in exactly the order writeObject wrote; when the marker is false the manager stays
        // null and jdoFlags keeps its default of 0.
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }
    
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        TipoRitmoSonnoVeglia result = new TipoRitmoSonnoVeglia();
        result.jdoStateManager = sm;
        // Flags of 1 make descrizione reads and writes go through the manager.
        result.jdoFlags = 1;
        return result;
    }
    
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        TipoRitmoSonnoVeglia result = new TipoRitmoSonnoVeglia();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        result.jdoCopyKeyFieldsFromObjectId(oid);
        return result;
    }
    
    public Object jdoNewObjectIdInstance() {
        return new ID();
    }
    
    public Object jdoNewObjectIdInstance(String keyvalue) {
        return new ID(keyvalue);
    }
    
    public Object jdoNewObjectIdInstance(Object keyvalue) {
        // Only String keys are accepted; any other key type yields null rather than an exception.
        return keyvalue instanceof String ? new ID((String)keyvalue) : null;
    }
    
    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }
    
    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }
    /**
     * Bit set of loaded fields, one bit per field number, maintained by versantSetLoaded and read
     * by versantIsLoaded.
     */
    private int jdoVersantLoaded0;
    

    public static class ID implements Serializable {
    
        private static final long serialVersionUID = -7854005743151032663L;
        
        public String codice;
		public ID() {
        }
        public ID(String value) {
            this.codice = value;
        }
        /**
         * Two IDs are equal when their codice strings are equal or both null; hashCode returns 0
         * for null, so equal IDs hash alike.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The instanceof operator returns false if other is null
            if (!(other instanceof ID)) {
                return false;
            }
            ID id = (ID) other;
            return (codice != null ? codice
                    .equals(id.codice) : id.codice == null);
        }
        
        public int hashCode() {
            return codice != null ? codice.hashCode() : 0;
        }
        

        public String toString() {
            // Returns the raw key, which is null for an ID built with the no-argument constructor.
            return codice;
        }
    }

    /**
     * Bit set of dirty fields; versantIsDirty() becomes true as soon as any bit is set.
     */
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;
    

    public void versantSetLoaded(int fieldNo) {
        // For example, versantSetLoaded(1) on a fresh instance turns 0 into 2; bits accumulate and
        // are never cleared in this class.
        jdoVersantLoaded0 = jdoVersantLoaded0 | (1 << fieldNo);
    }
    
    public boolean versantIsLoaded(int fieldNo) {
        if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
            return false;
        } else {
            return true;
        }
    }
    
    public boolean versantIsDirty() {
        if (jdoVersantDirty0 == 0) {
            return false;
        } else {
            return true;
        }
    }
    
    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 = jdoVersantDirty0 | (1 << fieldNo);
    }
    
    public boolean versantIsDirty(int fieldNo) {
        if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) {
            return false;
        } else {
            return true;
        }
    }
    
    public void versantSetOID(Object oid) {
        this.jdoVersantOID = oid;
    }
    
    public Object versantGetOID() {
        return jdoVersantOID;
    }
    
    public Object versantGetVersion() {
        return jdoVersantVersion;
    }
    
    public void versantSetVersion(Object version) {
        this.jdoVersantVersion = version;
    }
    
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        // Returns the manager only when it is a detached one, such as one restored by readObject;
        // otherwise null.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) jdoStateManager;
        }
        return null;
    }
    
    public void versantMakeDirty(String s) {
        // Maps field names to the same bit numbers as jdoFieldNames; unknown names are ignored.
        if ("codice".equals(s)) {
            versantMakeDirty(0);
        } else if ("descrizione".equals(s)) {
            versantMakeDirty(1);
        }
    }
}
