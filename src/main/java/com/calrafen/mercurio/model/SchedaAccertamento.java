/*
 * Defines a persistent record holding a key string and a text string, wired into the JDO
 * PersistenceCapable contract and a Versant detachable interface. Public getters and setters go
 * through static jdo accessors, which either touch the fields directly or defer to the attached
 * StateManager, depending on jdoFlags and whether a manager is present. The StateManager drives
 * loading and saving through numbered fields: codice is field 0 and testo is field 1, both offset
 * by jdoInheritedFieldCount. Object identity is carried by the nested ID class, which wraps
 * codice. Custom serialization keeps a detached state manager and its flags with the instance.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.util.Decrypt;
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

public class SchedaAccertamento implements ModelRO, PersistenceCapable, VersantDetachable {

	/**
	 * Key field, numbered 0. It is copied to and from ID and is read without asking the state
	 * manager.
	 */
	private String codice;
	/**
	 * Field 1. setTesto stores the argument as given, while getTesto decrypts what is stored.
	 */
	private String testo;
	
	// The stored text is encrypted; null is returned when it cannot be decrypted.
	public String getTesto() {
		try {
			
			// Reading through jdoGettesto lets an attached state manager supply the field before
			// it is decrypted.
			return Decrypt.decriptaTesto(jdoGettesto(this), false);
		} catch (Decrypt.CryptException e) {
			return null;
		}
	}

	public void setTesto(String testo) {
		// Going through jdoSettesto lets an attached state manager record the change instead of
		// the field being written silently.
		jdoSettesto(this, testo);
	}

	public String getCodice() {
		return jdoGetcodice(this);
	}

	public void setCodice(String codice) {
		jdoSetcodice(this, codice);
	}

	private static final long serialVersionUID = -11800960922801872L;
    /**
     * The array index is the relative field number used by every switch below, so reordering these
     * entries changes which field each number addresses.
     */
    private static String[] jdoFieldNames = {
		    "codice","testo"
		};
    
    /**
     * One entry per field, in the same order as jdoFieldNames.
     */
    private static byte[] jdoFieldFlags = {
    	8,5
    };
    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it only when
     * it is a detached manager.
     */
    protected transient StateManager jdoStateManager;

    
    /**
     * A value of 0 makes jdoSettesto write directly. jdoNewInstance sets it to 1, and
     * jdoReplaceFlags takes it from the state manager.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero because jdoPersistenceCapableSuperclass is null, so absolute and relative field numbers
     * coincide.
     */
    private static int jdoInheritedFieldCount = 0;
    
    private static Class jdoPersistenceCapableSuperclass = null;
    static Class stringClass;
    /**
     * Both entries resolve to String and are cached in stringClass on first use.
     */
    private static Class[] jdoFieldTypes = {stringClass == null ?
        stringClass = classForName("java.lang.String") : stringClass,stringClass == null ?
        stringClass = classForName("java.lang.String") : stringClass};
    
    
    static Class schedaAccertamentoClass;


	/**
	 * Bit n marks field n as loaded. For example, testo sets bit 1, giving a mask of 2.
	 */
	private int jdoVersantLoaded0;
	/**
	 * Same bit layout as jdoVersantLoaded0, but for modified fields.
	 */
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;
    
    static {
        // Runs once at class load. It hands the field metadata and a prototype instance to
        // JDOImplHelper, which can later create instances through jdoNewInstance.
        JDOImplHelper.registerClass(
                schedaAccertamentoClass == null ?
					schedaAccertamentoClass = classForName("com.calrafen.mercurio.model.SchedaAccertamento") : schedaAccertamentoClass,
            jdoFieldNames,
			jdoFieldTypes, jdoFieldFlags,
			jdoPersistenceCapableSuperclass,
            new SchedaAccertamento ());
    }
    
    /**
     * Turns the checked exception into an Error so the static initializers above can call it.
     */
    static Class classForName(String name) {
        try {
            return Class.forName (name);
        }
        catch (ClassNotFoundException e1) {
            throw new NoClassDefFoundError (e1.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount () {
        // Evaluates to 0 + 2 = 2.
        return jdoInheritedFieldCount + 2;
    }

    public boolean jdoIsPersistent () {
        // With no state manager the instance is transient, so each lifecycle query here returns
        // false.
        return jdoStateManager == null ? false
				: jdoStateManager.isPersistent(this);
    }

    public boolean jdoIsTransactional () {
        return jdoStateManager == null ? false
				: jdoStateManager.isTransactional(this);
    }

    public boolean jdoIsNew () {
        return jdoStateManager == null ? false : jdoStateManager.isNew(this);
    }

    public boolean jdoIsDirty () {
        return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
    }

    public boolean jdoIsDeleted () {
        return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
    }

    public PersistenceManager jdoGetPersistenceManager () {
        return jdoStateManager == null ? 
        		null : jdoStateManager.getPersistenceManager(this);
    }

    public void jdoMakeDirty (String fieldName) {
        if (jdoStateManager == null) {
			return;
		}
        jdoStateManager.makeDirty (this, fieldName);
    }
    
    public boolean jdoIsDetached() {
		return false;
	}
    
    public Object jdoGetVersion () {
        return null;
    }

    private static String jdoGetcodice(SchedaAccertamento x) {
    	return x.codice;
    }

    private static String jdoGettesto(SchedaAccertamento x) {
    	// When jdoFlags is 0 or negative, the field is returned untouched. Otherwise, if the
    	// manager reports field 1 as loaded, the field is returned; if not, the manager's
    	// getStringField result is returned.
    	if (x.jdoFlags <= 0) {
			return x.testo;
		}
    	StateManager sm = x.jdoStateManager;
    	if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
				return x.testo;
			}
			return sm.getStringField(x, jdoInheritedFieldCount + 1, x.testo);
		}
    	return x.testo;
    }

    private static void jdoSetcodice(SchedaAccertamento x, String newValue) {
    	// Unlike testo, codice is reported to any attached manager whatever jdoFlags holds.
    	StateManager sm = x.jdoStateManager;
    	if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 0,
					x.codice, newValue);
		} else {
			x.codice = newValue;
		}
    }

    private static void jdoSettesto(SchedaAccertamento x, String newValue) {
    	// A zero jdoFlags bypasses the manager entirely, as on a freshly constructed instance.
    	if (x.jdoFlags == 0) {
    		x.testo = newValue;
    		return;
    	}
    	StateManager sm = x.jdoStateManager;
    	if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 1,
					x.testo, newValue);
		} else {
			x.testo = newValue;
		}
    }

    public void jdoReplaceField (int fieldNumber) {
        // Converts an absolute number to this class's own numbering; with zero inherited fields,
        // fieldNumber 1 selects testo.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0 :
			// The manager supplies the new value, for example when loading from the store.
			codice = jdoStateManager.replacingStringField(this, fieldNumber);
                return;
            case 1 :
			testo = jdoStateManager.replacingStringField(this, fieldNumber);
                return;
            default :
                throw new IllegalArgumentException ("fieldNumber");
        }
    }

    public void jdoReplaceFields (int[] fieldNumbers) {
        // An empty array does nothing. An invalid number throws after earlier entries have already
        // been replaced.
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    public void jdoProvideField (int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0 :
			 // Hands the current raw value to the manager, for example so it can write it out.
			 jdoStateManager.providedStringField(this, fieldNumber, codice);
			 return;
            case 1 :
			 jdoStateManager.providedStringField(this, fieldNumber, testo);
			 return;
            default :
                throw new IllegalArgumentException (
                        "Class com.calrafen.mercurio.model.SchedaAccertamento" +
						" called with invalid fieldNumber = " +
						fieldNumber);
        }
    }
    
    public void jdoProvideFields (int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }
    
    public void jdoCopyFields (Object pc, int[] fieldNumbers) {
        SchedaAccertamento other = (SchedaAccertamento)pc;
        // Both instances must share the same manager, and it must be non-null. The mismatch check
        // runs first.
        if (other.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException (
				"this.jdoStateManager != other.jdoStateManager");
		}
        if (jdoStateManager == null) {
            throw new IllegalArgumentException (
				"this.jdoStateManager == null");
		}
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoCopyField(other, fieldNumbers[i]);
        }
    }
    
    /**
     * Copies raw values from the other instance without notifying the manager.
     */
    public void jdoCopyField (SchedaAccertamento other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0 :
			codice = other.codice;
				return;
            case 1 :
			testo = other.testo;
				return;
            default :
                throw new IllegalArgumentException ("fieldNumber");
        }
    }
    
    private void jdoPreSerialize() {
		if (jdoStateManager != null) {
			jdoStateManager.preSerialize(this);
		}
    }
    
    /**
     * Write order is the default fields, a boolean marker, then, only when the marker is true, the
     * manager and the flags. readObject reads them back in the same order.
     */
    private void writeObject (ObjectOutputStream out) throws IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
		// Only a detached manager is written. Any other manager is dropped, and the copy is
		// deserialized without one.
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean (true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		} else {
			out.writeBoolean (false);
		}
    }
    
    private void readObject (ObjectInputStream in)
    	throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // When the marker is false, jdoStateManager stays null and jdoFlags keeps its default of
        // 0.
        if (in.readBoolean()) {
			jdoStateManager = (VersantDetachedStateManager)in.readObject();
			jdoFlags = in.readByte();
        }
    }
    
    public PersistenceCapable jdoNewInstance (StateManager sm) {
        // Called on the registered prototype. The new instance starts with the manager attached
        // and flags set to 1, so testo access is mediated.
        SchedaAccertamento pc = new SchedaAccertamento ();
        pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
        return pc;
    }
    
    public PersistenceCapable jdoNewInstance (StateManager sm, Object oid) {
        SchedaAccertamento pc = new SchedaAccertamento ();
        pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
        // Sets codice from the object id, which must be an ID or the cast fails.
        pc.jdoCopyKeyFieldsFromObjectId (oid);
        return pc;
    }
    
    public Object jdoNewObjectIdInstance () {
        return new ID();
    }
    
    public Object jdoNewObjectIdInstance (String value) {
        return new ID(value);
    }
    
    /**
     * Only String keys produce an ID; any other key yields null.
     */
    public Object jdoNewObjectIdInstance (Object key) {
        if (key instanceof String) {
			return new ID((String)key);
		}
        return null;
    }
    
    public Object jdoGetObjectId() {
        return jdoStateManager == null ? 
			null : jdoStateManager.getObjectId(this); 
    }
    
    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ?
			null : jdoStateManager.getTransactionalObjectId(this); 
    }

    /**
     * If a manager is already attached, that manager decides its replacement. The first assignment
     * checks SET_STATE_MANAGER when a SecurityManager is installed.
     */
    public synchronized void jdoReplaceStateManager (StateManager sm) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager (this, sm);
        } else {
            SecurityManager sec = System.getSecurityManager();
            if (sec != null) sec.checkPermission(
			JDOPermission.SET_STATE_MANAGER);
            jdoStateManager = sm;
        }
    }

    public void jdoCopyKeyFieldsToObjectId (Object oid) {
        ((ID)oid).codice = codice;
    }

    public void jdoCopyKeyFieldsToObjectId (
		PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
        ((ID)oid).codice =
			fs.fetchStringField(jdoInheritedFieldCount + 0);
    }

    public void jdoCopyKeyFieldsFromObjectId (
		PersistenceCapable.ObjectIdFieldConsumer fc,
        Object oid) {
        // Passes the key out of the id under absolute field number 0.
        fc.storeStringField(jdoInheritedFieldCount + 0, ((ID)oid).codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId (Object oid) {
        ID pck = (ID)oid;
        codice = pck.codice;
    }
    
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            // Without a manager, the current flags are kept.
            jdoFlags = jdoStateManager.replacingFlags(this);
		}
    }
    
    public void versantSetLoaded (int fieldNo) {
		// Shifting by fieldNo means an int mask covers field numbers 0 to 31. For example, fieldNo
		// 1 ORs in 2.
		jdoVersantLoaded0 |= (1 << fieldNo);
    }
    
    public boolean versantIsLoaded (int fieldNo) {
		return (jdoVersantLoaded0 & (1 << fieldNo)) == 0 ? false : true;
    }
    
    public boolean versantIsDirty () {
		// True when any field bit is set.
		return jdoVersantDirty0 == 0 ? false : true;
    }
    
    public void versantMakeDirty (int fieldNo) {
		jdoVersantDirty0 |= (1 << fieldNo);
    }
    
    public boolean versantIsDirty (int fieldNo) {
		return (jdoVersantDirty0 & (1 << fieldNo)) == 0 ? false : true;
    }
    
    public void versantSetOID (Object oid) {
		jdoVersantOID = oid;
    }
    
    public Object versantGetOID () {
		return jdoVersantOID;
    }
    
    public Object versantGetVersion () {
		return jdoVersantVersion;
    }
    
    public void versantSetVersion (Object version) {
		jdoVersantVersion = version;
    }
    
    public VersantDetachedStateManager versantGetDetachedStateManager() {
		// Returns null for managers that are not detached, including when none is attached.
		return jdoStateManager instanceof VersantDetachedStateManager?
				(VersantDetachedStateManager)jdoStateManager : null;
    }
    
    public void versantMakeDirty (final String fieldName) {
		// Unknown names are ignored.
		if ("codice".equals(fieldName)) {
			versantMakeDirty(0);
		} else if ("testo".equals(fieldName)) {
			versantMakeDirty(1);
		}
    }

    /**
     * Identity class for this record. Equality and hash depend only on codice, so two IDs with
     * null codice are equal and both hash to 0.
     */
    public static class ID implements Serializable {
		private static final long serialVersionUID = -7854005743151032669L;
		public String codice;
		public ID() {
		}

		public ID( String value) {
			this.codice = value;
		}

		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof ID)) {
				return false;
			}
			ID id = (ID) o;
			if (codice != null ? !codice.equals(id.codice) : id.codice != null) {
				return false;
			}

			return true;
		}

		public int hashCode() {
			return codice == null ? 0 : codice.hashCode();
		}

		public String toString() {
			// May return null. For a non-null codice, new ID(id.toString()) equals id.
			return codice;
		}
	}

}
