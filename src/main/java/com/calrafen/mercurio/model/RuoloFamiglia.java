/*
 * Holds a persistent record keyed by a string code, with a text description, and hooks it into
 * JDO. The public getters and setters pass through private static accessors, which either touch
 * the fields directly or hand the read or write to the attached javax.jdo StateManager. The static
 * block registers field names, types and flags with JDOImplHelper when the class loads; after that
 * the StateManager drives jdoReplaceField and jdoProvideField by field number, 0 for codice and 1
 * for descrizione. The nested ID class is the object identity and mirrors codice. The Versant
 * section keeps per-field loaded and dirty bitmasks plus OID and version, and custom serialization
 * carries a detached state manager with the object.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.Serializable;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;

public class RuoloFamiglia implements ModelRO, ModelWithCodice, PersistenceCapable, VersantDetachable {
	private static final long serialVersionUID = -3723646409959392735L;
	/* Code */
	private String codice;
	/**
	 * Managed field number 1; unlike codice, reads of it may be mediated by the state manager.
	 */
	private String descrizione;

	public String getCodice() {
		// The codice getter reads the field straight from the instance and never consults the
		// state manager.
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
		// Returns the description rather than the code, so it yields null when no description has
		// been set.
		return getDescrizione();
	}

	/*******************************************************************************************************************************************
	 * ID
	 ******************************************************************************************************************************************/

	public static class ID implements Serializable {

		private static final long serialVersionUID = -7782526160607293781L;

		/**
		 * Public because the key-copy methods of the outer class read and write it directly.
		 */
		public String codice;

		public ID() {
			super();
		}

		public ID(String strCode) {
			super();
			codice = strCode;
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (!(object instanceof ID)) {
				return false;
			}
			ID other = (ID) object;
			// Two IDs are equal when both codes are null or the codes are equal strings, so new
			// ID() equals new ID(null).
			if (codice != null ? !codice.equals(other.codice) : other.codice != null) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// A null code hashes to 0, which stays consistent with equals treating two null codes
			// as equal.
			return (this.codice == null) ? 0 : this.codice.hashCode();
		}

		@Override
		public String toString() {
			return this.codice;
		}

	}

	/*******************************************************************************************************************************************
	 * JDO
	 ******************************************************************************************************************************************/

	private static String[] jdoFieldNames = { "codice", "descrizione" };
	/**
	 * Listed in the same order as jdoFieldNames and jdoFieldTypes; the position in these arrays is
	 * the relative field number.
	 */
	private static byte[] jdoFieldFlags = { 8, 5 };

	protected transient javax.jdo.spi.StateManager jdoStateManager;
	/**
	 * Transient, so it is not part of default serialization; writeObject and readObject carry it
	 * only when a detached state manager is present.
	 */
	protected transient byte jdoFlags = 0;
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	/**
	 * Both entries resolve to String, matching codice and descrizione in jdoFieldNames.
	 */
	private static java.lang.Class[] jdoFieldTypes = { (RuoloFamiglia.class$java$lang$String == null) ? (RuoloFamiglia.class$java$lang$String = class$("java.lang.String")) : RuoloFamiglia.class$java$lang$String,
			(RuoloFamiglia.class$java$lang$String == null) ? (RuoloFamiglia.class$java$lang$String = class$("java.lang.String")) : RuoloFamiglia.class$java$lang$String, };
	static Class class$java$lang$String;
	static Class class$com$calrafen$mercurio$model$RuoloFamiglia;

	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns a missing class into an Error, so a failure here surfaces during static
			// initialization of the class.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount() {
		// Two managed fields are declared here, codice and descrizione, on top of any inherited
		// ones, which are zero for this class.
		return jdoInheritedFieldCount + 2;
	}

	static {
		// A fresh instance is passed along with the metadata; it is built during static
		// initialization, before any state manager exists.
		JDOImplHelper.registerClass(((class$com$calrafen$mercurio$model$RuoloFamiglia == null) ? (class$com$calrafen$mercurio$model$RuoloFamiglia = class$("com.calrafen.mercurio.model.RuoloFamiglia")) : class$com$calrafen$mercurio$model$RuoloFamiglia), jdoFieldNames,
				jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new RuoloFamiglia());
	}

	public boolean jdoIsPersistent() {
		// Every state query returns false, or null below, while no state manager is attached, so a
		// plain new object counts as transient.
		return (jdoStateManager == null) ? false : (jdoStateManager.isPersistent(this));
	}

	public boolean jdoIsTransactional() {
		return (jdoStateManager == null) ? false : (jdoStateManager.isTransactional(this));
	}

	public boolean jdoIsNew() {
		return (jdoStateManager == null) ? false : (jdoStateManager.isNew(this));
	}

	public boolean jdoIsDirty() {
		return (jdoStateManager == null) ? false : (jdoStateManager.isDirty(this));
	}

	public boolean jdoIsDeleted() {
		return (jdoStateManager == null) ? false : (jdoStateManager.isDeleted(this));
	}

	public PersistenceManager jdoGetPersistenceManager() {
		return (jdoStateManager == null) ? null : (jdoStateManager.getPersistenceManager(this));
	}

	public void jdoMakeDirty(String fieldName) {
		if (jdoStateManager == null) {
			return;
		} else {
			jdoStateManager.makeDirty(this, fieldName);
			return;
		}
	}

	private static String jdoGetcodice(RuoloFamiglia instance) {
		return instance.codice;
	}

	public boolean jdoIsDetached() {
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	private static String jdoGetdescrizione(RuoloFamiglia instance) {
		// With jdoFlags at zero or below, the field is returned as stored, without asking the
		// state manager whether it is loaded.
		if (instance.jdoFlags <= 0) {
			return instance.descrizione;
		}
		javax.jdo.spi.StateManager statemanager = instance.jdoStateManager;
		if (statemanager == null) {
			return instance.descrizione;
		}
		// The relative index 1 is offset by jdoInheritedFieldCount to give the absolute field
		// number the state manager expects.
		if (statemanager.isLoaded(instance, jdoInheritedFieldCount + 1)) {
			return instance.descrizione;
		}
		// For a field not yet loaded, the state manager supplies the value; the current field
		// value is passed in as the fallback it may return.
		return statemanager.getStringField(instance, (jdoInheritedFieldCount + 1), instance.descrizione);
	}

	private static void jdoSetcodice(RuoloFamiglia instance, String strCode) {
		javax.jdo.spi.StateManager statemanager = instance.jdoStateManager;
		if (statemanager == null) {
			instance.codice = strCode;
		} else {
			// Once a state manager is attached, the write always goes through it, whatever
			// jdoFlags holds, so it can record the change; the field itself is then set through
			// jdoReplaceField.
			statemanager.setStringField(instance, 0 + jdoInheritedFieldCount, instance.codice, strCode);
		}
	}

	private static void jdoSetdescrizione(RuoloFamiglia instance, String newValue) {
		// Only a flag of exactly zero skips mediation here, while the getter bypasses for any
		// value of zero or below.
		if (instance.jdoFlags == 0) {
			instance.descrizione = newValue;
			return;
		}
		javax.jdo.spi.StateManager statemanager = instance.jdoStateManager;
		if (statemanager == null) {
			instance.descrizione = newValue;
			return;
		} else {
			statemanager.setStringField(instance, (jdoInheritedFieldCount + 1), instance.descrizione, newValue);
			return;
		}
	}

	public void jdoReplaceField(int fieldNumber) {
		// Converts an absolute field number to this class's local index; with no inherited fields,
		// 0 maps to codice and 1 to descrizione.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				codice = jdoStateManager.replacingStringField(this, fieldNumber);
				break;

			case 1:
				descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
				break;

			default:
				// Any other number, such as 2, fails here, since this class declares only two
				// fields.
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	public void jdoReplaceFields(int[] fieldNumbers) {
		int i = 0;
		// Fields are replaced one at a time in array order; a bad number stops the loop partway,
		// leaving earlier fields already replaced.
		for (; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}

	}

	public void jdoProvideField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				jdoStateManager.providedStringField(this, fieldNumber, codice);
				break;

			case 1:
				jdoStateManager.providedStringField(this, fieldNumber, descrizione);
				break;

			default:
				throw new IllegalArgumentException("Class com.calrafen.mercurio.model.RuoloFamiglia called with invalid fieldNumber = " + fieldNumber);
		}
	}

	public void jdoProvideFields(int[] fieldNumbers) {
		int i = 0;
		for (; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}

	}

	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		RuoloFamiglia other = (RuoloFamiglia) pc;
		// Copying is allowed only between instances that share one state manager, and that manager
		// must not be null.
		if (other.jdoStateManager != jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		int i = 0;
		for (; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}

	}

	public void jdoCopyField(RuoloFamiglia other, int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				codice = other.codice;
				return;

			case 1:
				descrizione = other.descrizione;
				return;
		}
		// Reached only for a number outside 0 and 1, since both valid cases return early.
		throw new IllegalArgumentException("fieldNumber");
	}

	private void jdoPreSerialize() {
		if (jdoStateManager != null)
			jdoStateManager.preSerialize(this);
	}

	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		// A boolean marker is written first so readObject knows whether a state manager and flags
		// follow; the two methods must read and write in the same order.
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}

	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			// Only a detached state manager is ever restored; an attached one is dropped, and the
			// object comes back with no state manager.
			jdoStateManager = (VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	}

	/**
	 * @return PersistenceCapable
	 */
	public PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm) {
		RuoloFamiglia result = new RuoloFamiglia();
		result.jdoStateManager = sm;
		// Setting jdoFlags to 1 makes later reads and writes of descrizione consult the new state
		// manager instead of the raw field.
		result.jdoFlags = 1;
		return result;
	}

	/**
	 * @return PersistenceCapable
	 */
	public PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm, Object oid) {
		RuoloFamiglia result = new RuoloFamiglia();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		// The key is copied from the identity object, so oid must be an ID or the cast fails.
		result.jdoCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public Object jdoNewObjectIdInstance() {
		return new ID();
	}

	public Object jdoNewObjectIdInstance(String str) {
		return new ID(str);
	}

	public Object jdoNewObjectIdInstance(Object key) {
		// Only String keys produce an identity; any other key type, including null, yields null.
		if (key instanceof String) {
			return new ID((String) key);
		} else {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see javax.jdo.spi.PersistenceCapable#jdoGetObjectId()
	 */
	public Object jdoGetObjectId() {
		return (jdoStateManager == null) ? null : (jdoStateManager.getObjectId(this));
	}

	public Object jdoGetTransactionalObjectId() {
		return (jdoStateManager == null) ? null : (jdoStateManager.getTransactionalObjectId(this));
	}

	public synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager sm) {
		// An existing manager decides its own replacement; the security permission check applies
		// only when attaching the first one.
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

	public void jdoCopyKeyFieldsToObjectId(Object oid) {
		((ID) oid).codice = codice;
	}

	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fieldSupplier, Object oid) {
		((ID) oid).codice = fieldSupplier.fetchStringField(jdoInheritedFieldCount + 0);
	}

	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fieldConsumer, Object oid) {
		fieldConsumer.storeStringField(jdoInheritedFieldCount + 0, ((ID) oid).codice);
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		ID pc = (ID) oid;
		codice = pc.codice;
	}

	public void jdoReplaceFlags() {
		if (jdoStateManager != null) {
			jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	/*******************************************************************************************************************************************
	 * Versant
	 ******************************************************************************************************************************************/

	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;

	/**
	 * Set the loaded flag for the given field.
	 **/
	public void versantSetLoaded(int field) {
		// Each field owns one bit of an int, so field 1 sets the mask bit of value 2.
		jdoVersantLoaded0 |= (1 << field);
	}

	/**
	 * Return true if the given field is loaded.
	 **/
	public boolean versantIsLoaded(int field) {
		if ((jdoVersantLoaded0 & (1 << field)) == 0) return false;
		return true;
	}

	/**
	 * Return true if any field is dirty.
	 **/
	public boolean versantIsDirty() {
		// The mask is nonzero whenever any single dirty bit has been set; no method in this class
		// clears these bits.
		if (jdoVersantDirty0 == 0) return false;
		return true;
	}

	/**
	 * Set the dirty flag for the given field.
	 **/
	public void versantMakeDirty(int field) {
		jdoVersantDirty0 |= (1 << field);
	}

	/**
	 * Return true if the given field is dirty.
	 **/
	public boolean versantIsDirty(int field) {
		if ((jdoVersantDirty0 & (1 << field)) == 0) return false;
		return true;
	}

	/**
	 * Set OID.
	 **/
	public void versantSetOID(Object oid) {
		jdoVersantOID = oid;
	}

	/**
	 * Get OID.
	 **/
	public Object versantGetOID() {
		return jdoVersantOID;
	}

	public Object versantGetVersion() {
		return jdoVersantVersion;
	}

	public void versantSetVersion(Object v) {
		jdoVersantVersion = v;
	}

	/**
	 * Return the Detached StateManager for this object or null if the object is not detached.
	 **/
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		// Returns the manager only when it is the Versant detached kind; an attached state manager
		// gives null, as does none at all.
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) jdoStateManager;
		}
		return null;
	}

	public void versantMakeDirty(java.lang.String fieldName) {
		// Maps the field name to its field number, so "descrizione" sets dirty bit 1; any unknown
		// name is ignored.
		if ("codice".equals(fieldName)) versantMakeDirty(0);
		else if ("descrizione".equals(fieldName)) versantMakeDirty(1);
	}

}
