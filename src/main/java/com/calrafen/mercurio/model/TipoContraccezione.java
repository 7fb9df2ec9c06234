/*
 * Holds a lookup record of two strings, a code that serves as its identity and a description, and
 * lets a JDO state manager mediate access to them. The public getters and setters call private
 * static accessors. These either touch the fields directly or defer to the state manager in
 * jdoStateManager, depending on jdoFlags. The state manager fills and reads fields by absolute
 * number through the replace, provide and copy methods, and the nested ID class carries codice as
 * the object identity. Custom serialization writes the state manager out only when it is a
 * detached one, so a detached copy keeps its tracking when read back.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoCrucialeRO;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

public class TipoContraccezione  implements ModelRO , ModelWithGuid, NodoCrucialeRO, PersistenceCapable, VersantDetachable {

	private String codice;
	private String descrizione;

	/**
	 * Null while the object is not managed; every jdoIs query then answers false, and the
	 * accessors work on the fields directly.
	 */
	protected  transient StateManager jdoStateManager;
	/**
	 * Object identity keyed only on codice: new ID("A") equals another new ID("A") and their hash
	 * codes agree, two IDs with null codes are equal, and a null code hashes to 0.
	 */
	public static class ID implements java.io.Serializable {

		private static final long serialVersionUID = -4407519763800229260L;

		public ID() {
		}
		
		public ID(String value) {
			codice = value;
		}

		public String codice;
		
		@Override
		public boolean equals(Object o) {
			if(this == o) return true;
			if(!(o instanceof ID)) return false;

			ID id = (ID) o;
			if(codice != null ? !codice.equals(id.codice) : id.codice != null)
				return false;

			return true;
		}

		
		@Override
		public int hashCode() {
			return codice != null ? codice.hashCode() : 0;
		}

		@Override
		public String toString() {
			// Returns null when the code is null.
			return codice;
		}
	}

	/**
	 * Identity accessor that returns the same value as getCodice.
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

	@Override
	public String toString() {
		// Goes through the mediated getter, so it can trigger a load of descrizione, and it
		// returns null when no description is set.
		return getDescrizione();
	}

	/**
	 * An index into these arrays is the relative field number used by every switch below (0 is
	 * codice, 1 is descrizione), so the names, types and flags arrays must stay aligned.
	 */
	private static String[] jdoFieldNames = {"codice", "descrizione" };
	private static byte[] jdoFieldFlags = {8, 5 };
	static Class stringClass;
	static Class tipoContraccezioneClass;
	/**
	 * Both entries resolve to String: the first fills the cached stringClass and the second reuses
	 * it.
	 */
	private static Class[] jdoFieldTypes = {

		stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass,

		stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass,

	};

	private static final long serialVersionUID = -806460203708246218L;

	private static Class jdoPersistenceCapableSuperclass = null;
	// registers the persistent field metadata of this class with the JDO runtime
	static {
		// The new instance passed last serves the runtime as a factory through its jdoNewInstance
		// methods.
		JDOImplHelper.registerClass(tipoContraccezioneClass == null ? tipoContraccezioneClass = loadClass("com.calrafen.mercurio.model.TipoContraccezione") : tipoContraccezioneClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new TipoContraccezione());
	}
	public TipoContraccezione() {
		super();
	}
	/**
	 * Turns a missing class into NoClassDefFoundError, so static initializers can call this
	 * without handling a checked exception.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Gives 2, because the class has two own fields and jdoInheritedFieldCount is 0.
	 */
	protected static int jdoGetManagedFieldCount() {
		return 2 + jdoInheritedFieldCount;
	}

	/**
	 * Access-mode flag: 0 lets the descrizione accessors bypass the state manager, jdoNewInstance
	 * sets it to 1, and jdoReplaceFlags refreshes it from the state manager.
	 */
	protected transient byte jdoFlags = 0;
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
	public void jdoMakeDirty(String fieldName) {
		if(jdoStateManager == null) return;
		jdoStateManager.makeDirty(this, fieldName);
	}

	/**
	 * Reports not detached and no version, whatever state manager is attached.
	 */
	public boolean jdoIsDetached() {
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	private static int jdoInheritedFieldCount = 0;

	/**
	 * Reads codice straight from the field with no state-manager check, so the key value is never
	 * loaded lazily.
	 */
	private static String jdoGetcodice(TipoContraccezione x) {
		return x.codice;
	}
	private static String jdoGetdescrizione(TipoContraccezione x) {
		if (x.jdoFlags <= 0) {
			return x.descrizione;
		}
		// With mediation on, an unloaded descrizione (absolute field jdoInheritedFieldCount + 1)
		// is fetched through the state manager, which receives the current value.
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 1))
				return x.descrizione;
			return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
		}
		return x.descrizione;
	}
	/**
	 * A write to codice goes through an attached state manager whatever jdoFlags holds, so the key
	 * change is recorded; without a state manager the field is written directly.
	 */
	private static void jdoSetcodice(TipoContraccezione x, String newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
			return;
		}
		x.codice = newValue;
	}
	private static void jdoSetdescrizione(TipoContraccezione x, String newValue) {
		// With jdoFlags 0 the write skips the state manager entirely, so nothing is marked dirty.
		if (x.jdoFlags == 0) {
			x.descrizione = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);
			return;
		}
		x.descrizione = newValue;
	}

	/**
	 * Converts the absolute field number to a relative one; with no inherited fields, 0 reloads
	 * codice and 1 reloads descrizione from the state manager, and any other number throws. A
	 * state manager must be attached.
	 */
	public void jdoReplaceField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch(relativeField) {
		case 0:
			this.codice = (String)jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 1:
			this.descrizione = (String)jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Replaces fields in array order, so an invalid number throws partway through and leaves the
	 * earlier fields already replaced.
	 */
	public void jdoReplaceFields(int[] fieldNumbers) {
		for(int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	/**
	 * Hands the current raw field value to the state manager, which must be attached.
	 */
	public void jdoProvideField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch(relativeField) {
		case 0:
			jdoStateManager.providedStringField(this, fieldNumber, codice);
			break;
		case 1:
			jdoStateManager.providedStringField(this, fieldNumber, descrizione);
			break;
		default:
			throw new IllegalArgumentException
			("Class com.calrafen.mercurio.model.TipoContraccezione called with invalid fieldNumber = " + fieldNumber);
		}
	}

	public void jdoProvideFields(int[] fieldNumbers) {
		for(int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	/**
	 * Both objects must share the same non-null state manager before any field is copied; a
	 * mismatch is reported before the null check.
	 */
	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		TipoContraccezione other =(TipoContraccezione)pc;
		if(other.jdoStateManager != jdoStateManager)
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		if(jdoStateManager == null)
			throw new IllegalArgumentException("this.jdoStateManager == null");
		for(int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}

	/**
	 * Copies raw values from other without going through the accessors, so no load or dirty
	 * tracking happens.
	 */
	public void jdoCopyField(TipoContraccezione other, int fieldNumber)
	{	int relativeField = fieldNumber - jdoInheritedFieldCount;
	switch(relativeField)
	{	case 0:
		this.codice = other.codice;
	return;
	case 1:
		this.descrizione = other.descrizione;
	return;
	default:
		throw new IllegalArgumentException("fieldNumber");
	}	}

	private void jdoPreSerialize()  {
		if (jdoStateManager != null) jdoStateManager.preSerialize(this);
	}
	/**
	 * After the default fields, a boolean marker tells readObject whether a detached state manager
	 * and the flags byte follow; any other state manager is left out, since the field is
	 * transient.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * Reads the marker written by writeObject; when it is false the state manager stays null and
	 * jdoFlags keeps its default of 0.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			jdoStateManager =(VersantDetachedStateManager)in.readObject();
			jdoFlags = in.readByte();
		}
	}

	/**
	 * Bit set indexed by relative field number (bit 0 for codice, bit 1 for descrizione), filled
	 * by versantSetLoaded; jdoVersantDirty0 uses the same layout through versantMakeDirty.
	 */
	private int jdoVersantLoaded0;

	private int jdoVersantDirty0;

	private Object jdoVersantVersion;

	private Object jdoVersantOID;

	/**
	 * Creates an instance already bound to sm with jdoFlags 1, so access to descrizione is
	 * mediated from the start.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		TipoContraccezione pc = new TipoContraccezione();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}

	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		TipoContraccezione pc = new TipoContraccezione();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// Also copies codice out of the identity, so oid must be an ID.
		pc.jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}

	public Object jdoNewObjectIdInstance() {
		return new ID();
	}

	public Object jdoNewObjectIdInstance(String value) {
		return new ID(value);
	}

	/**
	 * Only a String key yields an ID; any other key, including null, returns null.
	 */
	public Object jdoNewObjectIdInstance(Object key) {
		if (key instanceof String)
			return new ID((String)key);
		return null;
	}

	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	/**
	 * The first attachment checks JDOPermission.SET_STATE_MANAGER when a security manager is
	 * installed; later changes are delegated to the current state manager, which returns the
	 * manager to keep.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		if (jdoStateManager != null) {
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
		} else {
			SecurityManager sec = System.getSecurityManager();
			if (sec != null)
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			jdoStateManager = sm;
		}
	}

	public void jdoCopyKeyFieldsToObjectId(Object oid) {
		((ID)oid).codice =  codice ;
	}

	/**
	 * The key is absolute field jdoInheritedFieldCount + 0, that is codice.
	 */
	public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {
		((ID)oid).codice = (String)fs.fetchStringField(jdoInheritedFieldCount + 0);
	}

	public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {
		fc.storeStringField(jdoInheritedFieldCount + 0, ((ID)oid).codice);
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		ID pck =(ID) oid;
		this.codice =  pck.codice ;

	}

	public void jdoReplaceFlags() {
		if (jdoStateManager != null) this.jdoFlags = jdoStateManager.replacingFlags(this);
	}
	public void versantSetLoaded(int fieldNo) {
		// Sets bit fieldNo: versantSetLoaded(1) on an empty mask gives 2, after which
		// versantIsLoaded(1) reports true while versantIsLoaded(0) stays false.
		jdoVersantLoaded0 |= (1 << fieldNo);
	}

	public boolean versantIsLoaded(int fieldNo) {
		return (jdoVersantLoaded0 & (1 << fieldNo)) == 0 ? false : true;
	}

	/**
	 * True once any field has been marked dirty.
	 */
	public boolean versantIsDirty() {
		return jdoVersantDirty0 == 0 ? false : true;
	}

	public void versantMakeDirty(int fieldNo) {
		jdoVersantDirty0 |= (1 << fieldNo);
	}

	public boolean versantIsDirty(int fieldNo) {
		return (jdoVersantDirty0 & (1 << fieldNo)) == 0 ? false : true;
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

	public com.versant.core.jdo.VersantDetachedStateManager versantGetDetachedStateManager() {
		if(jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager)
			return (com.versant.core.jdo.VersantDetachedStateManager) jdoStateManager;

		return null;
	}

	/**
	 * Maps a field name to its bit; an unknown name leaves the dirty mask unchanged.
	 */
	public void versantMakeDirty(String fieldName) {
		if("codice".equals(fieldName)) versantMakeDirty(0);
		else if("descrizione".equals(fieldName)) versantMakeDirty(1);



	}

}
