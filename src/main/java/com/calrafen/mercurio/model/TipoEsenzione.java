/*
 * Maps a code-and-description record onto a JDO persistence runtime. Public getters and setters
 * route through private static accessors, which either touch the fields directly or defer to the
 * attached state manager depending on jdoFlags. The runtime creates instances from the prototype
 * registered in the last static block, then reads and writes fields by number through the provide,
 * replace and copy methods. Here codice is field 0 and the object-id key, held in the nested ID
 * class, and descrizione is field 1. Separate bit masks track which fields are loaded or dirty.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;

public class TipoEsenzione implements ModelRO, PersistenceCapable, VersantDetachable {
	private String codice;
	private String descrizione;

	public String getCodice() {
		return jdoGetcodice(this);
	}

	public void setCodice(final String codice) {
		jdoSetcodice(this, codice);
	}

	public String getDescrizione() {
		return jdoGetdescrizione(this);
	}

	public void setDescrizione(final String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	/**
	 * Object-id class keyed on codice alone; two ids with null codice are equal and hash to 0, and
	 * toString returns the raw codice, which can be null.
	 */
	public static class ID implements java.io.Serializable {
		private static final long serialVersionUID = -6228014082683107463L;

		public String codice;

		public ID() {
		}

		public ID(final String value) {
			this.codice = value;
		}

		@Override
		public boolean equals(final Object o) {
			if (this == o) return true;
			if (!(o instanceof ID)) return false;

			final ID id = (ID) o;

			if (this.codice != null ? !this.codice.equals(id.codice) : id.codice != null) return false;

			return true;
		}

		@Override
		public int hashCode() {
			return this.codice != null ? this.codice.hashCode() : 0;
		}

		@Override
		public String toString() {
			return this.codice;
		}
	}

	private static final long serialVersionUID = -1640422507223574535L;
	/**
	 * Field metadata arrays, filled by the static blocks below in field-number order and handed to
	 * JDOImplHelper at registration.
	 */
	private static String[] jdoFieldNames = null;
	private static Class[] jdoFieldTypes = null;
	private static byte[] jdoFieldFlags = null;
	private static Class jdoPersistenceCapableSuperclass = null;
	/**
	 * Transient, so default serialization drops it; writeObject and readObject carry it across by
	 * hand only when it is a detached state manager.
	 */
	protected transient javax.jdo.spi.StateManager jdoStateManager;
	protected transient byte jdoFlags = 0;
	static Class tipoEsenzioneClass;
	static Class stringClass;

	public boolean jdoIsPersistent() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isPersistent(this);
	}

	public boolean jdoIsTransactional() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isTransactional(this);
	}

	public boolean jdoIsNew() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isNew(this);
	}

	public boolean jdoIsDirty() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isDirty(this);
	}

	public boolean jdoIsDeleted() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isDeleted(this);
	}

	public javax.jdo.PersistenceManager jdoGetPersistenceManager() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getPersistenceManager(this);
	}

	public void jdoMakeDirty(final String fieldName) {
		if (this.jdoStateManager == null) return;

		this.jdoStateManager.makeDirty(this, fieldName);
	}

	public Object jdoGetObjectId() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this);
	}

	public boolean jdoIsDetached() {
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	/**
	 * Reads codice straight from the field with no state-manager check, unlike descrizione.
	 */
	private static String jdoGetcodice(final TipoEsenzione x) {
		return x.codice;
	}

	private static String jdoGetdescrizione(final TipoEsenzione x) {
		// Zero or negative flags mean the value can be read directly; otherwise the state manager
		// is asked to load the field if it is not loaded yet.
		if (x.jdoFlags <= 0) return x.descrizione;

		final javax.jdo.spi.StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) return x.descrizione;

			return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
		}

		return x.descrizione;
	}

	/**
	 * Every write of codice goes through the state manager when one is attached, passing both old
	 * and new values.
	 */
	private static void jdoSetcodice(final TipoEsenzione x, final String newValue) {
		final javax.jdo.spi.StateManager sm = x.jdoStateManager;
		if (sm != null) sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
		else x.codice = newValue;
	}

	private static void jdoSetdescrizione(final TipoEsenzione x, final String newValue) {
		// With jdoFlags zero the value is stored without notifying the state manager, so the
		// change is not tracked.
		if (x.jdoFlags == 0) {
			x.descrizione = newValue;
			return;
		}

		final javax.jdo.spi.StateManager sm = x.jdoStateManager;
		if (sm != null) sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);
		else x.descrizione = newValue;
	}

	/**
	 * Two managed fields on top of any inherited ones, matching the two-entry metadata arrays.
	 */
	protected static int jdoGetManagedFieldCount() {
		return jdoInheritedFieldCount + 2;
	}

	public void jdoReplaceField(final int fieldNumber) {
		// Field numbers are absolute, so the inherited count is subtracted first; with a count of
		// 0, field 1 maps to descrizione.
		final int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			// Only valid while a state manager is attached; the runtime supplies the new value.
			this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 1:
			this.descrizione = this.jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	public void jdoReplaceFields(final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	/**
	 * Pushes the current field value to the state manager by number; anything other than relative
	 * field 0 or 1 is rejected.
	 */
	public void jdoProvideField(final int fieldNumber) {
		final int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);
			break;
		case 1:
			this.jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
			break;
		default:
			throw new IllegalArgumentException(
						"Class com.calrafen.mercurio.model.TipoEsenzione called with invalid fieldNumber = " + fieldNumber);
		}
	}

	public void jdoProvideFields(final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	/**
	 * Both instances must share the same non-null state manager; a non-TipoEsenzione argument
	 * fails the cast.
	 */
	public void jdoCopyFields(final Object pc, final int[] fieldNumbers) {
		final TipoEsenzione other = (TipoEsenzione) pc;
		if (other.jdoStateManager != this.jdoStateManager) throw new IllegalArgumentException(
					"this.jdoStateManager != other.jdoStateManager");

		if (this.jdoStateManager == null) throw new IllegalArgumentException("this.jdoStateManager == null");

		for (int i = 0; i < fieldNumbers.length; i++)
			jdoCopyField(other, fieldNumbers[i]);
	}

	/**
	 * Plain field copy with no state-manager notification; the caller must already hold the checks
	 * done in jdoCopyFields.
	 */
	public void jdoCopyField(final TipoEsenzione other, final int fieldNumber) {
		final int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			this.codice = other.codice;
			return;
		case 1:
			this.descrizione = other.descrizione;
			return;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	private void jdoPreSerialize() {
		if (this.jdoStateManager != null) this.jdoStateManager.preSerialize(this);
	}

	private void writeObject(final java.io.ObjectOutputStream out) throws java.io.IOException {
		// Lets the state manager prepare the instance before the default fields are written.
		jdoPreSerialize();
		out.defaultWriteObject();
		// a detached state manager is serialized together with the object
		if (this.jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) {
			// The marker boolean, then the state manager, then the flags must be written in the
			// order readObject reads them back.
			out.writeBoolean(true);
			out.writeObject(this.jdoStateManager);
			out.writeByte(this.jdoFlags);
		} else out.writeBoolean(false);
	}

	private void readObject(final java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();
		// A false marker leaves jdoStateManager null and jdoFlags at 0, so the copy reads and
		// writes its fields directly.
		if (in.readBoolean()) {
			this.jdoStateManager = (com.versant.core.jdo.VersantDetachedStateManager) in.readObject();
			this.jdoFlags = in.readByte();
		}
	}

	private static int jdoInheritedFieldCount = 0;

	/**
	 * Public no-argument constructor, needed for the prototype registered below and for
	 * jdoNewInstance.
	 */
	public TipoEsenzione() {
	}

	public javax.jdo.spi.PersistenceCapable jdoNewInstance(final javax.jdo.spi.StateManager sm) {
		final TipoEsenzione pc = new TipoEsenzione();
		pc.jdoStateManager = sm;
		// Flags of 1 make later descrizione reads consult the state manager.
		pc.jdoFlags = 1;
		return pc;
	}

	public javax.jdo.spi.PersistenceCapable jdoNewInstance(final javax.jdo.spi.StateManager sm, final Object oid) {
		final TipoEsenzione pc = new TipoEsenzione();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// Seeds codice from the id so the new instance matches its object id.
		pc.jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}

	public Object jdoNewObjectIdInstance() {
		return new ID();
	}

	public Object jdoNewObjectIdInstance(final String value) {
		return new ID(value);
	}

	/**
	 * Only String keys produce an id; any other key, including null, yields null.
	 */
	public Object jdoNewObjectIdInstance(final Object key) {
		if (key instanceof String) return new ID((String) key);

		return null;
	}

	public synchronized void jdoReplaceStateManager(final javax.jdo.spi.StateManager sm) {
		// An attached manager decides its own replacement; a first attach needs the
		// SET_STATE_MANAGER permission when a security manager is installed.
		if (this.jdoStateManager != null) this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		else {
			final SecurityManager sec = System.getSecurityManager();

			if (sec != null) sec.checkPermission(JDOPermission.SET_STATE_MANAGER);

			this.jdoStateManager = sm;
		}
	}

	public void jdoCopyKeyFieldsToObjectId(final Object oid) {
		((ID) oid).codice = this.codice;
	}

	/**
	 * Fills the id from a field supplier, so the key can be built without reading this instance's
	 * field.
	 */
	public void jdoCopyKeyFieldsToObjectId(final javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs,
				final Object oid) {
		((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
	}

	public void jdoCopyKeyFieldsFromObjectId(final javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc,
				final Object oid) {
		fc.storeStringField(jdoInheritedFieldCount + 0, ((ID) oid).codice);
	}

	protected void jdoCopyKeyFieldsFromObjectId(final Object oid) {
		final ID pck = (ID) oid;
		this.codice = pck.codice;
	}

	public void jdoReplaceFlags() {
		if (this.jdoStateManager != null) this.jdoFlags = this.jdoStateManager.replacingFlags(this);
	}

	static {
		jdoFieldNames = new String[] { "codice", "descrizione" };
	}

	static {
		// Both fields are String; stringClass is resolved on first use and reused.
		jdoFieldTypes = new Class[] { stringClass == null ? stringClass = classForName("java.lang.String")
					: stringClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass };
	}

	static {
		// Flag bytes per field, in the same order as jdoFieldNames.
		jdoFieldFlags = new byte[] { 8, 5 };
	}

	static {
		jdoPersistenceCapableSuperclass = null;
	}

	static {
		// Registers the metadata with a prototype instance, which the runtime can later use to
		// call jdoNewInstance.
		JDOImplHelper.registerClass(
					tipoEsenzioneClass == null ? tipoEsenzioneClass = classForName("com.calrafen.mercurio.model.TipoEsenzione")
								: tipoEsenzioneClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
					jdoPersistenceCapableSuperclass, new TipoEsenzione());
	}

	/**
	 * Turns a missing class into an Error, since these lookups run in static initialisers.
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * One bit per field number, so field 1 sets bit value 2; Java masks int shift counts to five
	 * bits, so only field numbers 0 to 31 get distinct bits.
	 */
	public void versantSetLoaded(final int fieldNo) {
		this.jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(final int fieldNo) {
		if ((this.jdoVersantLoaded0 & 1 << fieldNo) == 0) return false;

		return true;
	}

	/**
	 * True as soon as any field bit is set, regardless of which.
	 */
	public boolean versantIsDirty() {
		if (this.jdoVersantDirty0 == 0) return false;

		return true;
	}

	public void versantMakeDirty(final int fieldNo) {
		this.jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(final int fieldNo) {
		if ((this.jdoVersantDirty0 & 1 << fieldNo) == 0) return false;

		return true;
	}

	/**
	 * Bit masks for loaded and dirty fields, indexed by field number.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;

	public void versantSetOID(final Object oid) {
		this.jdoVersantOID = oid;
	}

	public Object versantGetOID() {
		return this.jdoVersantOID;
	}

	public Object versantGetVersion() {
		return this.jdoVersantVersion;
	}

	public void versantSetVersion(final Object version) {
		this.jdoVersantVersion = version;
	}

	/**
	 * Returns the state manager only when it is a detached one, otherwise null.
	 */
	public com.versant.core.jdo.VersantDetachedStateManager versantGetDetachedStateManager() {
		if (this.jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) return (com.versant.core.jdo.VersantDetachedStateManager) this.jdoStateManager;

		return null;
	}

	public void versantMakeDirty(final String fieldName) {
		// Maps field names to numbers 0 and 1; any other name is ignored without error.
		if ("codice".equals(fieldName)) versantMakeDirty(0);
		else if ("descrizione".equals(fieldName)) versantMakeDirty(1);
	}
}
