/*
 * Holds a code and description pair that a JDO state manager can persist, with codice serving as
 * the key copied into and out of the nested ID class. Field access goes through private static
 * helpers that read or write the Java field directly when no state manager is attached, and
 * otherwise delegate to the StateManager by absolute field number (inherited count plus position
 * in jdoFieldNames). The state manager drives loading and flushing through the replace, provide
 * and copy methods, using the same numbering. Java serialization writes the transient state
 * manager and flags by hand only when the manager is a detached one. A separate pair of int
 * bitmasks tracks loaded and dirty fields by number.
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
 * Both persistent fields are Strings, so every state manager call here uses the String variants,
 * such as getStringField, setStringField, replacingStringField and providedStringField.
 */
public class UnitaSomministrazione implements ModelRO, PersistenceCapable, VersantDetachable {

	/**
	 * Field number 0, the key field mirrored by ID.codice; reads of it never consult the state
	 * manager.
	 */
	private String codice;
	private String descrizione;

	/**
	 * Returns the raw field even on a hollow instance, because jdoGetcodice skips the state
	 * manager.
	 */
	public String getCodice() {
		return jdoGetcodice(this);
	}

	/**
	 * With a state manager attached, the new value reaches the field only through setStringField,
	 * which receives both the old and new value.
	 */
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
	 * Returns null when descrizione has not been set.
	 */
	@Override
	public String toString() {
		return getDescrizione();
	}

	/**
	 * Object id class whose equality rests on codice alone: two ids that both have a null codice
	 * compare equal, and a null codice hashes to 0, which keeps equals and hashCode consistent.
	 */
	public static class ID implements Serializable {

		private static final long serialVersionUID = 2304594520044832494L;

		public String codice;

		public ID() {
			super();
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
			if (codice != null ? !codice.equals(id.codice) : id.codice != null) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return codice != null ? codice.hashCode() : 0;
		}

		@Override
		public String toString() {
			return codice;
		}
	}

	// -------------------------------------------------------------
	// Code injected by Versant
	// -------------------------------------------------------------

	private static final long serialVersionUID = -7451003242290884698L;

	/* fields declared in this class */
	private static String[] jdoFieldNames = { "codice", "descrizione" };

	static Class unitaSomministrazioneClass;

	/**
	 * One flag byte per field, in the same order as jdoFieldNames and jdoFieldTypes.
	 */
	private static byte[] jdoFieldFlags = { 8, 5 };

	protected transient StateManager jdoStateManager;

	/**
	 * Left at 0 on plain instances and set to 1 by jdoNewInstance. A value of 0 lets descrizione
	 * accesses bypass the state manager.
	 */
	protected transient byte jdoFlags = 0;

	private static int jdoInheritedFieldCount = 0;

	private static Class jdoPersistenceCapableSuperclass = null;

	/**
	 * Static fields initialise in textual order, so stringClass is still null here and the ternary
	 * loads String on the first element. The declaration further down has no initialiser, so it
	 * does not reset the value.
	 */
	private static Class[] jdoFieldTypes = {
		(UnitaSomministrazione.stringClass == null) ? (UnitaSomministrazione.stringClass = UnitaSomministrazione.classForName("java.lang.String")): UnitaSomministrazione.stringClass,
			(UnitaSomministrazione.stringClass == null) ? (UnitaSomministrazione.stringClass = UnitaSomministrazione.classForName("java.lang.String")): UnitaSomministrazione.stringClass,
	};

	static Class stringClass;

	static {
		// Registers names, types, flags and a prototype instance with JDOImplHelper. The
		// prototype's constructor runs during class initialisation, after the arrays above are
		// filled.
		JDOImplHelper.registerClass((UnitaSomministrazione.unitaSomministrazioneClass == null) ? (UnitaSomministrazione.unitaSomministrazioneClass = UnitaSomministrazione.classForName("com.calrafen.mercurio.model.UnitaSomministrazione")) : UnitaSomministrazione.unitaSomministrazioneClass, UnitaSomministrazione.jdoFieldNames, UnitaSomministrazione.jdoFieldTypes, UnitaSomministrazione.jdoFieldFlags, UnitaSomministrazione.jdoPersistenceCapableSuperclass, new UnitaSomministrazione());
	}

	/**
	 * Turns a checked ClassNotFoundException into an Error, so a missing class fails static
	 * initialisation instead of needing a throws clause.
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * With no persistent superclass, the result is 0 + 2 = 2, matching the two entries in
	 * jdoFieldNames.
	 */
	protected static int jdoGetManagedFieldCount() {
		return UnitaSomministrazione.jdoInheritedFieldCount + 2;
	}

	@Override
	public boolean jdoIsPersistent() {
		return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
	}

	@Override
	public boolean jdoIsTransactional() {
		return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
	}

	@Override
	public boolean jdoIsNew() {
		return jdoStateManager == null ? false : jdoStateManager.isNew(this);
	}

	@Override
	public boolean jdoIsDirty() {
		return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
	}

	@Override
	public boolean jdoIsDeleted() {
		return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
	}

	@Override
	public PersistenceManager jdoGetPersistenceManager() {
		return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
	}

	@Override
	public void jdoMakeDirty(final String fieldName) {
		if (jdoStateManager == null) {
			return;
		}
		jdoStateManager.makeDirty(this, fieldName);
	}

	/**
	 * The answer is fixed at false here, regardless of whether a VersantDetachedStateManager is
	 * attached.
	 */
	@Override
	public boolean jdoIsDetached() {
		return false;
	}

	@Override
	public Object jdoGetVersion() {
		return null;
	}

	private static String jdoGetcodice(final UnitaSomministrazione instance) {
		return instance.codice;
	}

	/**
	 * For example, with jdoFlags 1 and field 1 not yet loaded, the value comes from
	 * sm.getStringField, which may fetch it; once it is loaded, the local field is returned.
	 */
	private static String jdoGetdescrizione(final UnitaSomministrazione instance) {
		if (instance.jdoFlags <= 0) {
			return instance.descrizione;
		}
		final StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(instance, UnitaSomministrazione.jdoInheritedFieldCount + 1)) {
				return instance.descrizione;
			}
			return sm.getStringField(instance, UnitaSomministrazione.jdoInheritedFieldCount + 1, instance.descrizione);
		} else {
			return instance.descrizione;
		}
	}

	private static void jdoSetcodice(final UnitaSomministrazione instance, final String newValue) {
		final StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			sm.setStringField(instance, UnitaSomministrazione.jdoInheritedFieldCount + 0, instance.codice, newValue);
		} else {
			instance.codice = newValue;
		}
	}

	/**
	 * The setter checks jdoFlags == 0 while the getter checks <= 0, so a negative flag value
	 * routes writes, but not reads, through the state manager.
	 */
	private static void jdoSetdescrizione(final UnitaSomministrazione instance, final String newValue) {
		if (instance.jdoFlags == 0) {
			instance.descrizione = newValue;
			return;
		}
		final StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			sm.setStringField(instance, UnitaSomministrazione.jdoInheritedFieldCount + 1, instance.descrizione, newValue);
		} else {
			instance.descrizione = newValue;
		}
	}

	@Override
	public void jdoReplaceField(final int fieldNumber) {
		// Subtracting the inherited count turns an absolute field number into 0 or 1. Any other
		// value throws, and jdoStateManager must be non-null before this is called.
		final int relativeField = fieldNumber - UnitaSomministrazione.jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			codice = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 1:
			descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	@Override
	public void jdoReplaceFields(final int[] fieldNumbers) {
		// Fields are replaced in array order, so an invalid number partway through leaves the
		// earlier fields already replaced.
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	@Override
	public void jdoProvideField(final int fieldNumber) {
		final int relativeField = fieldNumber - UnitaSomministrazione.jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			jdoStateManager.providedStringField(this, fieldNumber, codice);
			break;
		case 1:
			jdoStateManager.providedStringField(this, fieldNumber, descrizione);
			break;
		default:
			// Unlike jdoReplaceField, the message includes the offending number.
			throw new IllegalArgumentException(new StringBuffer().append("Class com.calrafen.mercurio.model.UnitaSomministrazione called with invalid fieldNumber = ").append(fieldNumber).toString());
		}
	}

	@Override
	public void jdoProvideFields(final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	/**
	 * The cast throws ClassCastException for any other type. The shared, non-null state manager
	 * check runs before any field is copied, so a rejected call changes nothing.
	 */
	public void jdoCopyFields(final Object pc, final int[] fieldNumbers) {
		final UnitaSomministrazione other = (UnitaSomministrazione) pc;
		if (other.jdoStateManager != jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}

	/**
	 * Copies raw fields with no state manager mediation; the caller must ensure the other
	 * instance's values are loaded.
	 */
	public void jdoCopyField(final UnitaSomministrazione other, final int fieldNumber) {
		final int relativeField = fieldNumber - UnitaSomministrazione.jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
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

	private void writeObject(final ObjectOutputStream out) throws IOException {
		// preSerialize runs first so the state manager can bring fields into memory before
		// defaultWriteObject captures them.
		jdoPreSerialize();
		out.defaultWriteObject();
		// jdoStateManager and jdoFlags are transient, so they are written here after a boolean
		// marker. readObject must read the marker, manager and flag byte in exactly this order.
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}

	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			// Only a detached state manager is ever written, so the cast matches what writeObject
			// stored.
			jdoStateManager = (VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	}

	/**
	 * Setting jdoFlags to 1 makes later descrizione reads and writes consult the state manager.
	 */
	@Override
	public PersistenceCapable jdoNewInstance(final StateManager sm) {
		final UnitaSomministrazione pc = new UnitaSomministrazione();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}

	@Override
	public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid) {
		final UnitaSomministrazione pc = new UnitaSomministrazione();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		pc.jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}

	@Override
	public Object jdoNewObjectIdInstance() {
		return new UnitaSomministrazione.ID();
	}

	public Object jdoNewObjectIdInstance(final String value) {
		return new UnitaSomministrazione.ID(value);
	}

	/**
	 * Keys of any type other than String produce null rather than an exception.
	 */
	public Object jdoNewObjectIdInstance(final Object key) {
		if (key instanceof String) {
			return new UnitaSomministrazione.ID((String) key);
		}
		return null;
	}

	@Override
	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	@Override
	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	/**
	 * If a manager is already attached, that manager decides what replaces it, by returning the
	 * manager to keep. The permission check applies only when first attaching, and only if a
	 * SecurityManager is installed.
	 */
	@Override
	public synchronized void jdoReplaceStateManager(final StateManager sm) {
		if (jdoStateManager != null) {
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
		} else {
			final SecurityManager sec = java.lang.System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			jdoStateManager = sm;
		}
	}

	@Override
	public void jdoCopyKeyFieldsToObjectId(final Object oid) {
		((UnitaSomministrazione.ID) oid).codice = codice;
	}

	@Override
	public void jdoCopyKeyFieldsToObjectId(final PersistenceCapable.ObjectIdFieldSupplier fs, final Object oid) {
		((UnitaSomministrazione.ID) oid).codice = fs.fetchStringField(UnitaSomministrazione.jdoInheritedFieldCount + 0);
	}

	/**
	 * Hands the key to the consumer under absolute field number 0.
	 */
	public void jdoCopyKeyFieldsFromObjectId(final PersistenceCapable.ObjectIdFieldConsumer fc, final Object oid) {
		fc.storeStringField(UnitaSomministrazione.jdoInheritedFieldCount + 0, ((UnitaSomministrazione.ID) oid).codice);
	}

	protected void jdoCopyKeyFieldsFromObjectId(final Object oid) {
		final UnitaSomministrazione.ID pck = (UnitaSomministrazione.ID) oid;
		codice = pck.codice;
	}

	@Override
	public void jdoReplaceFlags() {
		if (jdoStateManager != null) {
			jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	/* start added for Versant API */
	private int jdoVersantLoaded0;

	/**
	 * Each field number sets one bit in an int. For example, field 1 sets 1 << 1 = 2. Java masks
	 * shift distances to five bits, so field 32 would share bit 0.
	 */
	@Override
	public void versantSetLoaded(final int fieldNo) {
		jdoVersantLoaded0 |= 1 << fieldNo;
	}

	@Override
	public boolean versantIsLoaded(final int fieldNo) {
		if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
			return false;
		}
		return true;
	}

	private int jdoVersantDirty0;

	/**
	 * True as soon as any field has been marked, with no reference to the StateManager's own dirty
	 * tracking.
	 */
	public boolean versantIsDirty() {
		if (jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}

	public void versantMakeDirty(final int fieldNo) {
		jdoVersantDirty0 |= 1 << fieldNo;
	}

	@Override
	public boolean versantIsDirty(final int fieldNo) {
		if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) {
			return false;
		}
		return true;
	}

	private Object jdoVersantVersion;

	private Object jdoVersantOID;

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
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) jdoStateManager;
		}
		return null;
	}

	/**
	 * @param fieldName
	 *            the field name
	 */
	public void versantMakeDirty(final String fieldName) {
		// Names map to the relative positions 0 and 1; unrecognised names are ignored silently.
		if ("codice".equals(fieldName)) {
			versantMakeDirty(0);
		} else if ("descrizione".equals(fieldName)) {
			versantMakeDirty(1);
		}
	}

	/* end added for Versant API */
}
