/*
 * Persistent model entity holding a code and a description, where the code is the identity that is
 * copied into and out of the nested ID object. The public getters and setters go through static
 * accessors. These either touch the fields directly or defer to an attached JDO StateManager,
 * depending on jdoFlags and whether a manager is set. The manager reads and writes fields by
 * number through the provide, replace and copy methods: 0 is codice and 1 is descrizione, each
 * offset by jdoInheritedFieldCount. Serialization carries a detached Versant state manager along
 * with the fields, and the Versant bitmasks track loaded and dirty fields using the same numbers.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.Serializable;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class VariabileCertificatoLibero implements ModelRO, PersistenceCapable, VersantDetachable {

	/**
	 * Key field, mirrored by ID.codice through the jdoCopyKeyFields methods.
	 */
	private String codice;
	private String descrizione;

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
	 * id della classe.
	 */
	public static class ID implements Serializable {

		/**
		 * Only this field takes part in equals and hashCode.
		 */
		public String codice;

		public ID() {}

		public ID(String codice) {
			this.codice = codice;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (!(obj instanceof ID)) return false;
			ID id = (ID)obj;
			// Null-safe comparison: two IDs whose codes are both null are equal, while a null code
			// never equals a non-null one.
			if (this.codice != null ? !this.codice.equals(id.codice) : id.codice != null) return false;
			return true;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			// A null code hashes to 0, which stays consistent with equals treating two null codes
			// as equal.
			return this.codice == null ? 0 : this.codice.hashCode();
		}

		/**
		 * @return the codice.
		 */
		@Override
		public String toString() {
			// Returns null when the code was never set.
			return this.codice;
		}

		private static final long serialVersionUID = 3655765079787532895L;

	}

	private static final long serialVersionUID = 4208522908132537118L;

	/**
	 * The position in this array defines the field numbering used everywhere else, so it must
	 * match jdoFieldTypes, jdoFieldFlags and every switch on relativeField.
	 */
	private static String[] jdoFieldNames = { "codice", "descrizione" }; //$NON-NLS-1$//$NON-NLS-2$

	/**
	 * One flag byte per field, in the same order as jdoFieldNames, handed to JDOImplHelper at
	 * registration.
	 */
	private static byte[] jdoFieldFlags = { 8, 5 };

	/**
	 * Transient, so defaultWriteObject skips it, and writeObject stores it separately only when it
	 * is a detached manager.
	 */
	protected transient StateManager jdoStateManager;

	/**
	 * Set to 1 by jdoNewInstance or replaced through jdoReplaceFlags; while it is 0, both
	 * descrizione accessors bypass the manager.
	 */
	protected transient byte jdoFlags = 0;

	/**
	 * With no inherited fields this gives 0 + 2 = 2.
	 */
	protected static int jdoGetManagedFieldCount() {
		return jdoInheritedFieldCount + 2;
	}

	public boolean jdoIsPersistent() {
		// Without a manager the instance is not managed, so this and the other state queries
		// answer false or null.
		return (jdoStateManager == null) ? false : jdoStateManager.isPersistent(this);
	}

	public boolean jdoIsTransactional() {
		return (jdoStateManager == null) ? false : jdoStateManager.isTransactional(this);
	}

	public boolean jdoIsNew() {
		return (jdoStateManager == null) ? false : jdoStateManager.isNew(this);
	}

	public boolean jdoIsDirty() {
		return (jdoStateManager == null) ? false : jdoStateManager.isDirty(this);
	}

	public boolean jdoIsDeleted() {
		return (jdoStateManager == null) ? false : jdoStateManager.isDeleted(this);
	}

	public javax.jdo.PersistenceManager jdoGetPersistenceManager() {
		return (jdoStateManager == null) ? null : jdoStateManager.getPersistenceManager(this);
	}

	public void jdoMakeDirty(String fieldName) {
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

	/**
	 * Reads codice directly and never asks the manager to load it.
	 */
	private static String jdoGetcodice(VariabileCertificatoLibero x) {
		return x.codice;
	}

	private static String jdoGetdescrizione(VariabileCertificatoLibero x) {
		// Zero or negative flags mean a direct read. Otherwise a loaded field is returned as is,
		// and an unloaded one is fetched from the manager, with the current value passed in.
		if (x.jdoFlags <= 0) {
			return x.descrizione;
		}
		StateManager sm = x.jdoStateManager;
		if ((sm != null)) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) { return x.descrizione; }
			return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
		}
		return x.descrizione;
	}

	/**
	 * Unlike descrizione, any attached manager receives the old and new code, whatever jdoFlags
	 * holds.
	 */
	private static void jdoSetcodice(VariabileCertificatoLibero x, String newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
		} else {
			x.codice = newValue;
		}
	}

	private static void jdoSetdescrizione(VariabileCertificatoLibero x, String newValue) {
		// Only exactly zero skips the manager; a negative value still takes the manager path
		// below.
		if (x.jdoFlags == 0) {
			x.descrizione = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);
		} else {
			x.descrizione = newValue;
		}
	}

	/**
	 * jdoFieldTypes
	 */

	private static Class[] jdoFieldTypes = { (VariabileCertificatoLibero.stringClass == null) ? (VariabileCertificatoLibero.stringClass = classForName("java.lang.String"))
			: VariabileCertificatoLibero.stringClass, (VariabileCertificatoLibero.stringClass == null) ? (VariabileCertificatoLibero.stringClass = classForName("java.lang.String")) : VariabileCertificatoLibero.stringClass
			 };

	/**
	 * jdoInheritedFieldCount
	 */

	private static int jdoInheritedFieldCount = 0;

	/**
	 * Method replaces single field in instance.
	 */
	public void jdoReplaceField(int fieldNumber) {
		// With jdoInheritedFieldCount 0, fieldNumber 1 gives relativeField 1 and replaces
		// descrizione; any number outside 0 and 1 throws.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				// Dereferences jdoStateManager, so a manager must already be set.
				this.codice = jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			case 1:
				this.descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			default:
				throw new IllegalArgumentException("fieldNumber"); //$NON-NLS-1$
		}
	}

	/**
	 * Method replaces fields in instance.
	 */
	public void jdoReplaceFields(int[] fieldNumbers) {
		{
			// Fields are handled in array order, so an invalid number throws after the earlier
			// ones have already been replaced.
			for (int i = 0; i < fieldNumbers.length; i++) {
				int fieldNumber = fieldNumbers[i];
				this.jdoReplaceField(fieldNumber);
			}
		}
	}

	/**
	 * Method provides field from instance.
	 */
	public void jdoProvideField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				// Hands the current value to the manager instead of returning it.
				jdoStateManager.providedStringField(this, fieldNumber, this.codice);
				break;
			case 1:
				jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
				break;
			default:
				throw new IllegalArgumentException(
						"Class com.calrafen.mercurio.model.VariabileCertificatoLibero called with invalid fieldNumber = " + fieldNumber //$NON-NLS-1$
				);
		}
	}

	/**
	 * Method provides fields from instance.
	 */
	public void jdoProvideFields(int[] fieldNumbers) {
		{
			for (int i = 0; i < fieldNumbers.length; i++) {
				int fieldNumber = fieldNumbers[i];
				this.jdoProvideField(fieldNumber);
			}
		}
	}

	/**
	 * Method copys fields from instance to another one.
	 */
	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		// pc must be this class, or the cast throws ClassCastException; both instances must then
		// share the same non-null manager.
		VariabileCertificatoLibero other = (VariabileCertificatoLibero)pc;
		if (other.jdoStateManager != this.jdoStateManager) { throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager"); }
		if (this.jdoStateManager == null) { throw new IllegalArgumentException("this.jdoStateManager == null"); }
		{
			for (int i = 0; i < fieldNumbers.length; i++) {
				this.jdoCopyField(other, fieldNumbers[i]);
			}
		}
	}

	/**
	 * Method copys single field from instance to another one.
	 */
	public void jdoCopyField(VariabileCertificatoLibero other, int fieldNumber) {
		// Plain field copy, with no call to the manager.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				this.codice = other.codice;
				break;
			case 1:
				this.descrizione = other.descrizione;
				break;
			default:
				throw new IllegalArgumentException("fieldNumber"); //$NON-NLS-1$
		}
	}

	private void jdoPreSerialize() {
		{
			if (jdoStateManager != null) {
				// Lets the manager prepare the instance before defaultWriteObject reads the fields
				// directly.
				this.jdoStateManager.preSerialize(this);
			}
		}
	}

	private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
		{
			jdoPreSerialize();
			oos.defaultWriteObject();
			// Writes a marker boolean, then the manager, then the flags; readObject reads them
			// back in this order, so the two methods must change together.
			if (jdoStateManager instanceof VersantDetachedStateManager) {

				oos.writeBoolean(true);
				oos.writeObject(jdoStateManager);
				oos.writeByte(jdoFlags);
			} else {
				// Other managers are not written, so the deserialized copy has a null manager and
				// flags of 0, and its accessors work on plain fields.
				oos.writeBoolean(false);
			}
		}
	}

	private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
		{
			ois.defaultReadObject();
			if (ois.readBoolean()) {
				// The cast throws if the stream holds a different manager type.
				this.jdoStateManager = (VersantDetachedStateManager)ois.readObject();

				this.jdoFlags = ois.readByte();
			}
		}
	}

	public PersistenceCapable jdoNewInstance(StateManager sm) {
		VariabileCertificatoLibero pc = new VariabileCertificatoLibero();
		pc.jdoStateManager = sm;
		// A flag of 1 makes the descrizione accessors consult the manager.
		pc.jdoFlags = 1;
		return pc;
	}

	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		VariabileCertificatoLibero pc = new VariabileCertificatoLibero();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// oid must be an ID; its code becomes this instance's codice.
		pc.jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}

	public Object jdoNewObjectIdInstance() {
		return new ID();
	}

	public Object jdoNewObjectIdInstance(String id) {
		return new ID(id);
	}

	public Object jdoNewObjectIdInstance(Object key) {
		// Any key other than a String yields null instead of an exception.
		if (key instanceof String) { return new ID((String)key); }
		return null;
	}

	public Object jdoGetObjectId() {
		return (jdoStateManager == null) ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return (jdoStateManager == null) ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	/**
	 * The first assignment requires JDOPermission.SET_STATE_MANAGER when a security manager is
	 * installed; after that, the current manager decides the replacement and returns it.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		if (this.jdoStateManager != null) {
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		} else {
			java.lang.SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(javax.jdo.spi.JDOPermission.SET_STATE_MANAGER);
			}
			this.jdoStateManager = sm;
		}
	}

	public void jdoCopyKeyFieldsToObjectId(Object _jdo_oid) {
		((ID)_jdo_oid).codice = this.codice;
	}

	public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier _jdo_key_fs, Object _jdo_oid) {
		((ID)_jdo_oid).codice = _jdo_key_fs.fetchStringField(jdoInheritedFieldCount + 0);
	}

	public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer _jdo_key_fc, Object _jdo_oid) {
		// The key is passed as field number 0 plus the inherited offset.
		_jdo_key_fc.storeStringField(jdoInheritedFieldCount + 0, ((ID)_jdo_oid).codice);
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object _jdo_oid) {
		ID pck = (ID)_jdo_oid;
		this.codice = pck.codice;
	}

	public void jdoReplaceFlags() {
		// Does nothing without a manager, so the flags keep their current value.
		if (jdoStateManager != null) this.jdoFlags = jdoStateManager.replacingFlags(this);
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A missing class is rethrown as an Error instead of a checked exception, so the
			// static initializers need no handling.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Filled lazily by the ternaries in jdoFieldTypes and the static block, then reused.
	 */
	static Class stringClass;

	static Class variabileClass;

	static {
		// Registers the field metadata with JDOImplHelper together with a prototype instance,
		// whose jdoNewInstance methods JDOImplHelper uses to create managed instances.
		JDOImplHelper.registerClass((variabileClass == null) ? (variabileClass = classForName("com.calrafen.mercurio.model.VariabileCertificatoLibero")) //$NON-NLS-1$
				: variabileClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, VariabileCertificatoLibero.jdoPersistenceCapableSuperclass, new VariabileCertificatoLibero());
	}

	/**
	 * null means there is no persistence-capable superclass, which is consistent with
	 * jdoInheritedFieldCount being 0.
	 */
	private static Class jdoPersistenceCapableSuperclass = null;

	/**
	 * Bit i is set once field number i has been loaded.
	 */
	private int jdoVersantLoaded0;

	private int jdoVersantDirty0;

	private Object jdoVersantVersion;

	private Object jdoVersantOID;

	public void versantSetLoaded(int fieldNo) {
		// Java uses only the low five bits of a shift count, so numbers 0 to 31 map to distinct
		// bits; for example, field 1 sets bit value 2.
		jdoVersantLoaded0 |= (1 << fieldNo);
	}

	public boolean versantIsLoaded(int fieldNo) {
		if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) return false;
		return true;
	}

	/**
	 * true as soon as any field's dirty bit is set.
	 */
	public boolean versantIsDirty() {
		if (jdoVersantDirty0 == 0) return false;
		return true;
	}

	public void versantMakeDirty(int i) {
		jdoVersantDirty0 |= (1 << i);
	}

	public boolean versantIsDirty(int i) {
		if ((jdoVersantDirty0 & (1 << i)) == 0) return false;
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
		// Returns null when no manager is attached or the manager is not a detached one.
		if (jdoStateManager instanceof VersantDetachedStateManager) { return (VersantDetachedStateManager)jdoStateManager; }
		return null;
	}

	public void versantMakeDirty(String name) {
		// Unknown names are ignored; for example, "descrizione" sets bit 1, so jdoVersantDirty0
		// becomes 2 and versantIsDirty() returns true.
		if ("codice".equals(name)) {
			versantMakeDirty(0);
		} else if ("descrizione".equals(name)) {
			versantMakeDirty(1);
		}
	}

}
