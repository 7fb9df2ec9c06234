/*
 * A persistent lookup record keyed by a string code (codice) with a description, wired into a JDO
 * runtime through the PersistenceCapable contract and Versant detachment hooks. The public getters
 * and setters go through private static accessors that either touch the field directly or defer to
 * the attached StateManager, depending on whether one is present and on jdoFlags. The state
 * manager moves field values by absolute field number (inherited count plus 0 for codice, plus 1
 * for descrizione) through the replace, provide and copy methods. The nested ID carries the key
 * and is filled to and from codice. Custom serialization appends a marker so that a detached state
 * manager and the flags survive a round trip.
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

 public   class TipoAlvo implements ModelRO, ModelWithGuid, PersistenceCapable, VersantDetachable {

	/**
	 * Object-id type: equality and hash depend only on codice, so two IDs with null codice are
	 * equal and hash to 0.
	 */
	public static class ID implements Serializable {

		private static final long serialVersionUID = -7854005743151032659L;

		public String codice;

		public ID() {
		}

		public ID(final String value) {
			this.codice = value;
		}

		@Override
		public boolean equals(final Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof ID)) {
				return false;
			}

			final ID id = (ID) o;

			// Null-safe comparison: null matches only null.
			if (this.codice != null ? !this.codice.equals(id.codice) : id.codice != null) {
				return false;
			}

			return true;
		}

		@Override
		public int hashCode() {
			return this.codice != null ? this.codice.hashCode() : 0;
		}

		@Override
		public String toString() {
			// Returns the raw key, so the result is null when codice is unset.
			return this.codice;
		}

	}

	private String codice;

	private String descrizione;

	private static final long serialVersionUID = 563565185626525200L;

	/**
	 * The array order fixes field numbering: index 0 is codice and 1 is descrizione, and
	 * jdoFieldTypes and jdoFieldFlags follow the same order.
	 */
	private static String[] jdoFieldNames = {
			"codice",
			"descrizione"
	};
	private static byte[] jdoFieldFlags = {
			8,
			5
	};
	protected transient StateManager jdoStateManager;
	protected transient byte jdoFlags = 0;
	/**
	 * Stays zero because there is no persistent superclass, so absolute and relative field numbers
	 * coincide.
	 */
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	static Class classString;
	/**
	 * Both entries share the lazily cached String class.
	 */
	private static Class[] jdoFieldTypes = {
			(classString == null ? classString = loadClass("java.lang.String") : classString),
			(classString == null ? classString = loadClass("java.lang.String") : classString)
	};
	static Class classTipoAlvo;

	// registers the persistent field metadata with the JDO implementation
	static {
		JDOImplHelper.registerClass((classTipoAlvo == null ? classTipoAlvo = loadClass("com.calrafen.mercurio.model.TipoAlvo") : classTipoAlvo), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new TipoAlvo());
	}

	public String getCodice() {
		// Reads the field directly; the state manager is never consulted for codice on read.
		return jdoGetcodice(this);
	}

	public void setCodice(final String codice) {
		jdoSetcodice(this,codice);        
	}

	public String getDescrizione() {
		return jdoGetdescrizione(this);
	}

	public void setDescrizione(final String descrizione) {
		jdoSetdescrizione(this,descrizione);
	}

	@Override
	public String toString() {
		// Shows the description, which may be null.
		return getDescrizione();
	}

	/**
	 * Wraps the checked exception in an Error so it can be used inside static initializers.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount() {
		// Evaluates to 2 here.
		return 2 + jdoInheritedFieldCount;
	}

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
		if (jdoStateManager == null) {
			return;
		}
		jdoStateManager.makeDirty(this, fieldName);
	}

	public boolean jdoIsDetached() {
		// Always false, even with a detached state manager attached; detachment is reported
		// through versantGetDetachedStateManager.
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	private static String jdoGetcodice(TipoAlvo x) {
		return x.codice;
	}

	private static String jdoGetdescrizione(TipoAlvo x) {
		// With flags 0 or below, or with no state manager, the field is read as is; otherwise an
		// unloaded field is fetched from the state manager, which gets the current value as a
		// fallback.
		if (x.jdoFlags <= 0) {
			return x.descrizione;
		}
		StateManager sm = x.jdoStateManager;
		if (sm == null) {
			return x.descrizione;
		}
		if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
			return x.descrizione;
		}
		return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
	}

	private static void jdoSetcodice(TipoAlvo x, String newValue) {
		// Unlike descrizione, there is no jdoFlags check: whenever a state manager is attached,
		// every write goes through setStringField with the old and new values, and the manager
		// stores it.
		StateManager sm = x.jdoStateManager;
		if (sm == null) {
			x.codice = newValue;
		}
		else {
			sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
		}
	}

	private static void jdoSetdescrizione(TipoAlvo x, String newValue) {
		// A zero jdoFlags bypasses the state manager even when one is attached.
		if (x.jdoFlags == 0) {
			x.descrizione = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm == null) {
			x.descrizione = newValue;
			return;
		}
		sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);
	}

	public void jdoReplaceField(int fieldNumber) {
		// For example, fieldNumber 1 minus 0 selects descrizione; any number outside 0..1 throws.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				// Requires jdoStateManager to be non-null, otherwise this dereference fails.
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
		for (int i = 0; i < fieldNumbers.length; ++i) {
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
				throw new IllegalArgumentException(new StringBuffer().append("Class com.calrafen.mercurio.model.TipoAlvo called with invalid fieldNumber = ").append(fieldNumber).toString());
		}
	}

	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; ++i) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		// The cast throws ClassCastException for a non-TipoAlvo; mismatched managers are rejected
		// before the null check.
		TipoAlvo other = (TipoAlvo) pc;
		if (other.jdoStateManager != jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; ++i) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}

	public void jdoCopyField(TipoAlvo other, int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				// Copies raw fields without notifying the state manager.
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

	private void writeObject(ObjectOutputStream out) throws IOException {
		// Lets the state manager fill in fields before the default write captures them.
		jdoPreSerialize();
		out.defaultWriteObject();
		// The trailing boolean tells readObject whether a state manager and flags follow, so the
		// write order must match the read order.
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		}
		else {
			out.writeBoolean(false);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			// Only a detached state manager is restored; otherwise the transient fields keep their
			// defaults (null and 0).
			jdoStateManager = (VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	}

	public PersistenceCapable jdoNewInstance(StateManager sm) {
		TipoAlvo pc = new TipoAlvo();
		pc.jdoStateManager = sm;
		// A nonzero flag makes the descrizione accessors consult the state manager.
		pc.jdoFlags = 1;
		return pc;
	}

	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		TipoAlvo pc = new TipoAlvo();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// The key is copied from oid, which must be an ID.
		pc.jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}

	public Object jdoNewObjectIdInstance() {
		return new ID();
	}

	public Object jdoNewObjectIdInstance(String value) {
		return new ID(value);
	}

	public Object jdoNewObjectIdInstance(Object key) {
		// Returns null for non-String keys rather than throwing.
		if (!(key instanceof String)) {
			return null;
		}
		return new ID((String) key);
	}

	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	public synchronized void jdoReplaceStateManager(StateManager sm) {
		// Once a manager is set, the current one decides its replacement; the first attach checks
		// the permission only when a security manager is installed.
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
		((ID)oid).codice = codice;
	}

	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
		((ID)oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
	}

	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
		fc.storeStringField(jdoInheritedFieldCount + 0, ((ID)oid).codice);
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		ID pck = (ID) oid;
		codice = pck.codice;
	}

	public void jdoReplaceFlags() {
		if (jdoStateManager != null) {
			this.jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	public void versantSetLoaded(int fieldNo) {
		// Each field number maps to one bit; loading both fields gives mask 1|2 = 3. Java masks
		// the shift count to 0..31.
		jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(int fieldNo) {
		if ((jdoVersantLoaded0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
	}

	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;

	public boolean versantIsDirty() {
		// Dirty if any field bit is set.
		if (jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}

	public void versantMakeDirty(int fieldNo) {
		jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(int fieldNo) {
		if ((jdoVersantDirty0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
	}

	private Object jdoVersantVersion;
	private Object jdoVersantOID;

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
		}
		return null;
	}

	public void versantMakeDirty(String fieldName) {
		// Unknown field names are silently ignored.
		if ("codice".equals(fieldName)) {
			versantMakeDirty(0);
		}
		else if ("descrizione".equals(fieldName)) {
			versantMakeDirty(1);
		}
	}

}
