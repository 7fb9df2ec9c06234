/*
 * Defines a persistent record of two strings, keyed by codice, whose state a JDO runtime manages
 * through a StateManager. The public getters and setters call private static jdoGet/jdoSet
 * helpers. Depending on jdoFlags and on whether a manager is attached, those helpers either touch
 * the field directly or delegate to the manager. The manager reads and writes fields by absolute
 * number through jdoProvideField and jdoReplaceField, and it converts the key to and from the
 * nested ID class. Custom serialization writes a detached state manager and its flags after the
 * fields, and separate int bitmasks record loaded and dirty field numbers.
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

/**
 * Accessors never read or write codice and descrizione directly; they go through the static jdo
 * helpers, so a manager, once attached, can take part in access.
 */
public class TipoDispareunia implements ModelRO, ModelWithGuid, PersistenceCapable, VersantDetachable {
	
	/**
	 * Key field, number 0. It is copied into and out of ID, and jdoGetcodice reads it without
	 * consulting the state manager.
	 */
	private String codice;
	
	/**
	 * Field number 1. Its reads and writes are the only ones that check jdoFlags.
	 */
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
	
	@Override
	public String toString() {
		// Returns null while descrizione has not been set.
		return getDescrizione();
	}
	
	/*******************************************************************************
	 * PersistenceCapable code
	 ******************************************************************************/

	private static final long serialVersionUID = 8667515728127223968L;
	/**
	 * Array position is the relative field number, so this order must match the switch cases in
	 * jdoReplaceField, jdoProvideField and jdoCopyField and the entries of jdoFieldTypes.
	 */
	private static String[] jdoFieldNames = new String[] { "codice", "descrizione" }; // 0 - 1
	private static byte[] jdoFieldFlags = new byte[] { 8, 5 };
	protected transient StateManager jdoStateManager;
	/**
	 * Replaced by the manager through jdoReplaceFlags. A value of 0 lets descrizione be written
	 * directly, a value at or below 0 lets it be read directly, and a positive value such as
	 * LOAD_REQUIRED sends reads to the manager.
	 */
	protected transient byte jdoFlags = 0;
	/**
	 * With no persistent superclass this is 0, so absolute and relative field numbers coincide:
	 * codice is 0 and descrizione is 1.
	 */
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	static Class stringClass;
	/**
	 * The second entry reuses the String class cached by the first, so the lookup happens once.
	 */
	private static Class[] jdoFieldTypes = new Class[] { stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass };
	static Class tipoDispareuniaClass;
	
	static {
		// Runs when the class loads and registers field metadata together with a prototype
		// instance, which the runtime can call jdoNewInstance on.
		JDOImplHelper.registerClass(tipoDispareuniaClass == null ? tipoDispareuniaClass = loadClass("com.calrafen.mercurio.model.TipoDispareunia") : tipoDispareuniaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new TipoDispareunia());
	}
	
	static Class loadClass(final String className) {
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException cnf) {
			// The checked exception is rethrown as an Error so that static initializers can call
			// this method without a try block.
			throw new NoClassDefFoundError(cnf.getMessage());
		}
	}
	
	protected static int jdoGetManagedFieldCount() {
		// Evaluates to 0 + 2 = 2 managed fields.
		return TipoDispareunia.jdoInheritedFieldCount + 2;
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
	
	public void jdoMakeDirty(final String fieldName) {
		// An instance with no manager is transient, so there is nothing to mark.
		if (jdoStateManager == null) return;
		jdoStateManager.makeDirty(this, fieldName);
	}
	
	public boolean jdoIsDetached() {
		return false;
	}
	
	public Object jdoGetVersion() {
		return null;
	}
	
	private static String jdoGetcodice(final TipoDispareunia obj) {
		return obj.codice;
	}
	
	private static String jdoGetdescrizione(final TipoDispareunia obj) {
		// Example: with jdoFlags at 1 (LOAD_REQUIRED) and a manager attached, field 0 + 1 = 1 is
		// checked and loaded through getStringField if it is not yet loaded.
		if (obj.jdoFlags <= 0) return obj.descrizione;
		final StateManager sm = obj.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(obj, TipoDispareunia.jdoInheritedFieldCount + 1)) return obj.descrizione;
			return sm.getStringField(obj, TipoDispareunia.jdoInheritedFieldCount + 1, obj.descrizione);
		} else
			return obj.descrizione;
	}
	
	private static void jdoSetcodice(final TipoDispareunia obj, final String newValue) {
		final StateManager sm = obj.jdoStateManager;
		if (sm != null) {
			// Once a manager is attached, a key change always goes through it, whatever jdoFlags
			// holds, so the manager can apply its own rules to identity changes.
			sm.setStringField(obj, TipoDispareunia.jdoInheritedFieldCount + 0, obj.codice, newValue);
		} else {
			obj.codice = newValue;
		}
	}
	
	private static void jdoSetdescrizione(final TipoDispareunia obj, final String newValue) {
		// Only 0 skips the manager, unlike the read path, so a negative flag still sends writes
		// through setStringField.
		if (obj.jdoFlags == 0) {
			obj.descrizione = newValue;
			return;
		}
		final StateManager sm = obj.jdoStateManager;
		if (sm != null) {
			sm.setStringField(obj, TipoDispareunia.jdoInheritedFieldCount + 1, obj.descrizione, newValue);
		} else {
			obj.descrizione = newValue;
		}
	}
	
	public void jdoReplaceField(final int fieldNumber) {
		// Example: fieldNumber 1 minus 0 inherited gives case 1, and descrizione is overwritten
		// with the value the manager supplies. Any number outside 0 and 1 throws.
		final int relativeField = fieldNumber - TipoDispareunia.jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);
			break;
			case 1:
				this.descrizione = this.jdoStateManager.replacingStringField(this, fieldNumber);
			break;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}
	
	/**
	 * Each number is handled in array order. An invalid number throws part-way through, leaving
	 * the earlier fields already replaced.
	 */
	public void jdoReplaceFields(final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int j = fieldNumbers[i];
			jdoReplaceField(j);
		}
	}
	
	public void jdoProvideField(final int fieldNumber) {
		final int relativeField = fieldNumber - TipoDispareunia.jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				// Pushes the current value to the manager. Requires jdoStateManager to be
				// non-null, or the call fails.
				this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);
			break;
			case 1:
				this.jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
			break;
			default:
				throw new IllegalArgumentException("Class com.calrafen.mercurio.model.TipoDispareunia called with invalid fieldNumber = " + fieldNumber);
		}
	}
	
	public void jdoProvideFields(final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int j = fieldNumbers[i];
			jdoProvideField(j);
		}
	}
	
	public void jdoCopyFields(final Object pc, final int[] fieldNumbers) {
		final TipoDispareunia localCopy = (TipoDispareunia) pc;
		// Both instances must share the same manager, and it must not be null; otherwise no field
		// is copied.
		if (localCopy.jdoStateManager != this.jdoStateManager) throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		if (this.jdoStateManager == null) throw new IllegalArgumentException("this.jdoStateManager == null");
		for (int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(localCopy, fieldNumbers[i]);
		}
	}
	
	public void jdoCopyField(final TipoDispareunia obj, final int fieldNumber) {
		final int relativeField = fieldNumber - TipoDispareunia.jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				this.codice = obj.codice;
			break;
			case 1:
				this.descrizione = obj.descrizione;
			break;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}
	
	private void jdoPreSerialize() {
		if (this.jdoStateManager != null) {
			this.jdoStateManager.preSerialize(this);
		}
	}
	
	/**
	 * preSerialize runs before defaultWriteObject so the manager can settle field values first. A
	 * marker boolean follows, then the detached manager and flags only if the marker is true.
	 */
	private void writeObject(final ObjectOutputStream out) throws IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(this.jdoStateManager);
			out.writeByte(this.jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}
	
	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// Must read in the same order writeObject wrote: marker, then manager and flags. When the
		// marker is false, both stay at their transient defaults (null and 0).
		boolean notNull = in.readBoolean();
		if (notNull) {
			this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
			this.jdoFlags = in.readByte();
		}
	}
	
	public static class ID implements Serializable {
		
		private static final long serialVersionUID = -8383370977411210289L;
		
		public String codice;
		
		public ID() {}
		
		public ID(final String val) {
			codice = val;
		}
		
		public boolean equals(final Object other) {
			if (this == other) return true;
			if (!(other instanceof ID)) return false;
			final ID o = (ID) other;
			// Two IDs with null codice are equal, which matches hashCode returning 0 for null.
			if (this.codice != null ? !this.codice.equals(o.codice) : o.codice != null) return false;
			return true;
		}
		
		public int hashCode() {
			return this.codice == null ? 0 : this.codice.hashCode();
		}
		
		public String toString() {
			return this.codice;
		}
	}
	
	public PersistenceCapable jdoNewInstance(final StateManager sm) {
		final TipoDispareunia result = new TipoDispareunia();
		result.jdoStateManager = sm;
		// A positive LOAD_REQUIRED makes the first descrizione read ask the manager to load the
		// field.
		result.jdoFlags = LOAD_REQUIRED;
		return result;
	}
	
	public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid) {
		final TipoDispareunia result = new TipoDispareunia();
		result.jdoStateManager = sm;
		result.jdoFlags = LOAD_REQUIRED;
		// Sets codice from the ID, so oid must be an ID or the cast fails.
		result.jdoCopyKeyFieldsFromObjectId(oid);
		return result;
	}
	
	public Object jdoNewObjectIdInstance() {
		return new ID();
	}
	
	public Object jdoNewObjectIdInstance(final String key) {
		return new ID(key);
	}
	
	public Object jdoNewObjectIdInstance(final Object key) {
		// Any key that is not a String, including null, gives no ID.
		if (key instanceof String) return new ID((String) key);
		return null;
	}
	
	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this);
	}
	
	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this);
	}
	
	/**
	 * If a manager is already attached, it decides its replacement. Only the first attachment is
	 * checked against a SecurityManager, when one is installed.
	 */
	public synchronized void jdoReplaceStateManager(final StateManager sm) {
		if (this.jdoStateManager != null) {
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		} else {
			final SecurityManager sec = System.getSecurityManager();
			if (sec != null) sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			this.jdoStateManager = sm;
		}
	}
	
	public void jdoCopyKeyFieldsToObjectId(final Object objectId) {
		((ID) objectId).codice = this.codice;
	}
	
	public void jdoCopyKeyFieldsToObjectId(final PersistenceCapable.ObjectIdFieldSupplier fm, final Object objectId) {
		((ID) objectId).codice = fm.fetchStringField(TipoDispareunia.jdoInheritedFieldCount + 0);
	}
	
	public void jdoCopyKeyFieldsFromObjectId(final PersistenceCapable.ObjectIdFieldConsumer fm, final Object objectId) {
		fm.storeStringField(TipoDispareunia.jdoInheritedFieldCount + 0, ((ID) objectId).codice);
	}
	
	protected void jdoCopyKeyFieldsFromObjectId(final Object objectId) {
		final ID k = (ID) objectId;
		this.codice = k.codice;
	}
	
	public void jdoReplaceFlags() {
		if (this.jdoStateManager != null) {
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
		}
	}
	
	/**
	 * Bit n records field n. Field 1 (descrizione) is bit 1 << 1 = 2, so an int covers both
	 * managed fields.
	 */
	private int jdoVersantLoaded0 = 0;
	private int jdoVersantDirty0 = 0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;
	
	public void versantSetLoaded(final int fieldNo) {
		// Example: versantSetLoaded(1) ORs in 2, so versantIsLoaded(1) is true while field 0 stays
		// unaffected.
		this.jdoVersantLoaded0 |= 1 << fieldNo;
	}
	
	public boolean versantIsLoaded(final int fieldNo) {
		if ((this.jdoVersantLoaded0 & 1 << fieldNo) == 0) return false;
		return true;
	}
	
	public boolean versantIsDirty() {
		// True when any field bit has been set; no method here clears the bits.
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
	
	public void versantSetOID(final Object oid) {
		jdoVersantOID = oid;
	}
	
	public Object versantGetOID() {
		return jdoVersantOID;
	}
	
	public Object versantGetVersion() {
		return jdoVersantVersion;
	}
	
	public void versantSetVersion(final Object version) {
		jdoVersantVersion = version;
	}
	
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		// Non-null only for a manager restored by readObject or set to a detached one; a regular
		// manager or none gives null.
		if (this.jdoStateManager instanceof VersantDetachedStateManager) return (VersantDetachedStateManager) this.jdoStateManager;
		return null;
	}
	
	public void versantMakeDirty(final String fieldName) {
		// Maps names to field numbers 0 and 1 as in jdoFieldNames; any other name, including null,
		// is ignored.
		if ("codice".equals(fieldName))
			versantMakeDirty(0);
		else if ("descrizione".equals(fieldName)) versantMakeDirty(1);
	}
	
}
