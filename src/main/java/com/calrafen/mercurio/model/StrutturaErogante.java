/*
 * Persistent entity holding a code, a description and a laboratory flag, connected to a JDO
 * runtime through the PersistenceCapable contract and to Versant's detachable interface. Public
 * getters and setters go through static jdoGet/jdoSet helpers, which either touch the field
 * directly or defer to the attached StateManager, depending on jdoFlags and on whether a manager
 * is present. The StateManager loads and flushes state by calling jdoReplaceField and
 * jdoProvideField with absolute field numbers: codice is 0, descrizione 1 and laboratorio 2.
 * Identity is the nested ID keyed on codice, and custom serialization carries a detached state
 * manager along with the field values.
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

public class StrutturaErogante implements ModelRO, ModelWithGuid, ModelWithDescrizione, NodoCrucialeRO, PersistenceCapable, VersantDetachable {

	// Application identity, keyed on codice.
	public static class ID implements Serializable {

		/**
		 * Fixes the serialized form so that IDs written by one JVM can be read back by another
		 * running the same class.
		 */
		private static final long serialVersionUID = 1562600854811638098L;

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
			// Null-safe comparison: two IDs whose codice is null are equal, matching hashCode,
			// which returns 0 for them.
			if (this.codice != null ? !this.codice.equals(id.codice) : id.codice != null) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return this.codice == null ? 0 : this.codice.hashCode();
		}

		@Override
		public String toString() {
			// May return null when the key was never set.
			return this.codice;
		}
	}

	private String codice;
	private String descrizione;
	private boolean laboratorio;

	public StrutturaErogante() {
		// At construction jdoFlags is still 0, so this assigns the field directly without touching
		// any state manager.
		jdoSetlaboratorio(this, false);
	}

	@Override
	public String id() {
		// Reads codice through jdoGetcodice, which never consults the state manager, so it returns
		// whatever value is in memory.
		return jdoGetcodice(this);
	}

	public boolean isLaboratorio() {
		return jdoGetlaboratorio(this);
	}

	public void setLaboratorio(boolean laboratorio) {
		jdoSetlaboratorio(this, laboratorio);
	}

	@Override
	public String getCodice() {
		return jdoGetcodice(this);
	}

	public void setCodice(String codice) {
		jdoSetcodice(this, codice);
	}

	@Override
	public String getDescrizione() {
		return jdoGetdescrizione(this);
	}

	public void setDescrizione(String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	@Override
	public String toString() {
		// Returns null when codice is unset, so string concatenation prints "null".
		return this.getCodice();
	}

	private static final long serialVersionUID = -147273154639964852L;
	/**
	 * These three arrays are positional: index i of names, flags and types describes the same
	 * field, and that index is the relative field number used by every switch below.
	 */
	private static String[] jdoFieldNames = { "codice", "descrizione", "laboratorio" };
	private static byte[] jdoFieldFlags = { 8, 5, 5 };
	protected transient StateManager jdoStateManager;
	protected transient byte jdoFlags = 0;
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	/**
	 * Both String slots use the lazily cached stringClass, so Class.forName runs at most once for
	 * it.
	 */
	private static Class[] jdoFieldTypes = { (StrutturaErogante.stringClass == null ? (StrutturaErogante.stringClass = StrutturaErogante.classForName("java.lang.String")) : StrutturaErogante.stringClass), (StrutturaErogante.stringClass == null ? (StrutturaErogante.stringClass = StrutturaErogante.classForName("java.lang.String")) : StrutturaErogante.stringClass), Boolean.TYPE };
	static Class stringClass;
	static Class strutturaEroganteClass;

	static {
		// Static initializers run in textual order, so the arrays above are populated before this
		// registration. The prototype instance lets JDOImplHelper create new instances later
		// without reflection.
		JDOImplHelper.registerClass((StrutturaErogante.strutturaEroganteClass == null ? (StrutturaErogante.strutturaEroganteClass = StrutturaErogante.classForName("com.calrafen.mercurio.model.StrutturaErogante")) : StrutturaErogante.strutturaEroganteClass), StrutturaErogante.jdoFieldNames, StrutturaErogante.jdoFieldTypes, StrutturaErogante.jdoFieldFlags, StrutturaErogante.jdoPersistenceCapableSuperclass, new StrutturaErogante());
	}

	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException e) {
			// Turns the checked exception into an Error, so a missing class fails static
			// initialization instead of being caught by callers.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount() {
		// Adds this class's three fields to the superclass count, which is 0 here, giving 3.
		return StrutturaErogante.jdoInheritedFieldCount + 3;
	}

	@Override
	public boolean jdoIsPersistent() {
		// Without a state manager the object is transient, so every lifecycle query answers false
		// or null.
		return (this.jdoStateManager == null ? false : this.jdoStateManager.isPersistent(this));
	}

	@Override
	public boolean jdoIsTransactional() {
		return (this.jdoStateManager == null ? false : this.jdoStateManager.isTransactional(this));
	}

	@Override
	public boolean jdoIsNew() {
		return (this.jdoStateManager == null ? false : this.jdoStateManager.isNew(this));
	}

	@Override
	public boolean jdoIsDirty() {
		return (this.jdoStateManager == null ? false : this.jdoStateManager.isDirty(this));
	}

	@Override
	public boolean jdoIsDeleted() {
		return (this.jdoStateManager == null ? false : this.jdoStateManager.isDeleted(this));
	}

	@Override
	public PersistenceManager jdoGetPersistenceManager() {
		return (this.jdoStateManager == null ? null : this.jdoStateManager.getPersistenceManager(this));
	}

	@Override
	public void jdoMakeDirty(final String fieldName) {
		if (this.jdoStateManager == null) {
			return;
		}
		this.jdoStateManager.makeDirty(this, fieldName);
	}

	@Override
	public boolean jdoIsDetached() {
		// Always reports not detached, even while a VersantDetachedStateManager is attached.
		return false;
	}

	@Override
	public Object jdoGetVersion() {
		return null;
	}

	private static String jdoGetcodice(final StrutturaErogante target) {
		// Unlike the other getters, this ignores jdoFlags and the state manager and returns the
		// field as stored.
		return target.codice;
	}

	private static String jdoGetdescrizione(final StrutturaErogante target) {
		// Zero or negative flags mean the in-memory value may be read directly. Otherwise the
		// state manager is asked, and it may fetch the value from the store if it is not yet
		// loaded.
		if (target.jdoFlags <= 0) {
			return target.descrizione;
		}
		final StateManager stateManager = target.jdoStateManager;
		if (stateManager != null) {
			if (stateManager.isLoaded(target, StrutturaErogante.jdoInheritedFieldCount + 1)) {
				return target.descrizione;
			}
			// The current field value is passed along so the manager can return it unchanged if it
			// decides no load is needed.
			return stateManager.getStringField(target, StrutturaErogante.jdoInheritedFieldCount + 1, target.descrizione);
		}
		return target.descrizione;
	}

	private static boolean jdoGetlaboratorio(final StrutturaErogante target) {
		if (target.jdoFlags <= 0) {
			return target.laboratorio;
		}
		final StateManager stateManager = target.jdoStateManager;
		if (stateManager != null) {
			if (stateManager.isLoaded(target, StrutturaErogante.jdoInheritedFieldCount + 2)) {
				return target.laboratorio;
			}
			return stateManager.getBooleanField(target, StrutturaErogante.jdoInheritedFieldCount + 2, target.laboratorio);
		}
		return target.laboratorio;
	}

	private static void jdoSetcodice(final StrutturaErogante target, final String newValue) {
		final StateManager stateManager = target.jdoStateManager;
		if (stateManager != null) {
			// Once managed, the write is delegated with both old and new values so the manager can
			// record the change. The manager, not this method, decides whether the field gets
			// updated.
			stateManager.setStringField(target, StrutturaErogante.jdoInheritedFieldCount + 0, target.codice, newValue);
		} else {
			target.codice = newValue;
		}
	}

	private static void jdoSetdescrizione(final StrutturaErogante target, final String newValue) {
		// Writes bypass mediation only when flags are exactly 0. A negative value allows direct
		// reads but still sends writes to the state manager.
		if (target.jdoFlags == 0) {
			target.descrizione = newValue;
			return;
		}
		final StateManager stateManager = target.jdoStateManager;
		if (stateManager != null) {
			stateManager.setStringField(target, StrutturaErogante.jdoInheritedFieldCount + 1, target.descrizione, newValue);
		} else {
			target.descrizione = newValue;
		}
	}

	private static void jdoSetlaboratorio(final StrutturaErogante target, final boolean newValue) {
		if (target.jdoFlags == 0) {
			target.laboratorio = newValue;
			return;
		}
		final StateManager stateManager = target.jdoStateManager;
		if (stateManager != null) {
			stateManager.setBooleanField(target, StrutturaErogante.jdoInheritedFieldCount + 2, target.laboratorio, newValue);
		} else {
			target.laboratorio = newValue;
		}
	}

	@Override
	public void jdoReplaceField(final int fieldNumber) {
		// Converts the absolute field number to this class's slot. With no inherited fields, the
		// number 2 maps to laboratorio.
		final int relativeField = fieldNumber - StrutturaErogante.jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			// Pulls the value from jdoStateManager, so it must be non-null when the runtime calls
			// this.
			this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 1:
			this.descrizione = this.jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 2:
			this.laboratorio = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	@Override
	public void jdoReplaceFields(final int[] fieldNumbers) {
		// Fields are replaced in array order. An invalid number throws part way through, leaving
		// earlier fields already replaced.
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			this.jdoReplaceField(fieldNumber);
		}
	}

	@Override
	public void jdoProvideField(final int fieldNumber) {
		final int relativeField = fieldNumber - StrutturaErogante.jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			// Pushes the current value to the state manager, which is how it reads field values
			// when flushing or taking snapshots.
			this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);
			break;
		case 1:
			this.jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
			break;
		case 2:
			this.jdoStateManager.providedBooleanField(this, fieldNumber, this.laboratorio);
			break;
		default:
			throw new IllegalArgumentException("Class com.calrafen.mercurio.model.StrutturaErogante called with invalid fieldNumber = " + fieldNumber);
		}
	}

	@Override
	public void jdoProvideFields(final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			this.jdoProvideField(fieldNumber);
		}
	}

	@Override
	public void jdoCopyFields(final Object obj, final int[] fieldNumbers) {
		// Throws ClassCastException if obj is another type, before the state manager checks run.
		final StrutturaErogante other = (StrutturaErogante) obj;
		// Both instances must share the same non-null state manager, which keeps copying between
		// objects of different managers or unmanaged objects from happening.
		if (other.jdoStateManager != this.jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (this.jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; i++) {
			this.jdoCopyField(other, fieldNumbers[i]);
		}
	}

	public void jdoCopyField(final StrutturaErogante other, final int fieldNumber) {
		final int relativeField = fieldNumber - StrutturaErogante.jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			this.codice = other.codice;
			return;
		case 1:
			this.descrizione = other.descrizione;
			return;
		case 2:
			this.laboratorio = other.laboratorio;
			return;
		}
		throw new IllegalArgumentException("fieldNumber");
	}

	private void jdoPreSerialize() {
		if (this.jdoStateManager != null) {
			this.jdoStateManager.preSerialize(this);
		}
	}

	private void writeObject(final ObjectOutputStream out) throws IOException {
		// Gives the state manager a chance to load fields before defaultWriteObject captures them.
		this.jdoPreSerialize();
		out.defaultWriteObject();
		// jdoStateManager and jdoFlags are transient and skipped by default serialization, so a
		// boolean marker records whether a detached manager and the flags follow.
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
		// Reads back in exactly the order writeObject wrote, marker, then manager, then flags. Any
		// change to one method must be mirrored in the other.
		if (in.readBoolean()) {
			this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
			this.jdoFlags = in.readByte();
		}
	}

	@Override
	public PersistenceCapable jdoNewInstance(final StateManager stateManager) {
		final StrutturaErogante pc = new StrutturaErogante();
		pc.jdoStateManager = stateManager;
		// A flag value of 1 is positive and non-zero, so reads and writes on the new instance both
		// go through the state manager.
		pc.jdoFlags = 1;
		return pc;
	}

	@Override
	public PersistenceCapable jdoNewInstance(final StateManager stateManager, final Object oid) {
		final StrutturaErogante pc = new StrutturaErogante();
		pc.jdoStateManager = stateManager;
		pc.jdoFlags = 1;
		// oid must be a StrutturaErogante.ID, or the cast inside throws ClassCastException.
		pc.jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}

	@Override
	public Object jdoNewObjectIdInstance() {
		return new StrutturaErogante.ID();
	}

	public Object jdoNewObjectIdInstance(final String value) {
		return new StrutturaErogante.ID(value);
	}

	@Override
	public Object jdoNewObjectIdInstance(final Object key) {
		// Only String keys are accepted. Any other type, including null, yields null instead of an
		// ID.
		if (key instanceof String) {
			return new StrutturaErogante.ID((String) key);
		}
		return null;
	}

	@Override
	public Object jdoGetObjectId() {
		return (this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this));
	}

	@Override
	public Object jdoGetTransactionalObjectId() {
		return (this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this));
	}

	@Override
	public synchronized void jdoReplaceStateManager(final StateManager stateManager) {
		if (this.jdoStateManager != null) {
			// An attached manager decides what replaces it. The permission check applies only when
			// attaching to an unmanaged instance.
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, stateManager);
		} else {
			final SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			this.jdoStateManager = stateManager;
		}
	}

	/**
	 * Writes this object's codice into the caller's ID. Any other object type causes a
	 * ClassCastException.
	 */
	@Override
	public void jdoCopyKeyFieldsToObjectId(final Object oid) {
		((StrutturaErogante.ID) oid).codice = this.codice;
	}

	/**
	 * Fills the ID from the supplier's value for absolute field 0, codice, rather than from this
	 * instance.
	 */
	@Override
	public void jdoCopyKeyFieldsToObjectId(final PersistenceCapable.ObjectIdFieldSupplier fs, final Object oid) {
		((StrutturaErogante.ID) oid).codice = fs.fetchStringField(StrutturaErogante.jdoInheritedFieldCount + 0);
	}

	@Override
	public void jdoCopyKeyFieldsFromObjectId(final PersistenceCapable.ObjectIdFieldConsumer fc, final Object oid) {
		fc.storeStringField(StrutturaErogante.jdoInheritedFieldCount + 0, ((StrutturaErogante.ID) oid).codice);
	}

	/**
	 * Sets the field directly without mediation, which is why jdoNewInstance can call it on a
	 * fresh instance.
	 */
	protected void jdoCopyKeyFieldsFromObjectId(final Object oid) {
		final StrutturaErogante.ID pck = (StrutturaErogante.ID) oid;
		this.codice = pck.codice;
	}

	@Override
	public void jdoReplaceFlags() {
		if (this.jdoStateManager != null) {
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Bit n of each int tracks field number n. Three fields fit easily in the 32 bits.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;

	@Override
	public void versantSetLoaded(final int fieldNo) {
		// For field 2 this ORs in 1 << 2, which is 4. No method in this class ever clears these
		// bits.
		this.jdoVersantLoaded0 |= 1 << fieldNo;
	}

	@Override
	public boolean versantIsLoaded(final int fieldNo) {
		// Java masks an int shift count to 5 bits, so a field number of 32 would test the same bit
		// as 0.
		if ((this.jdoVersantLoaded0 & 1 << fieldNo) == 0) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean versantIsDirty() {
		// True when any field's dirty bit is set.
		if (this.jdoVersantDirty0 == 0) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void versantMakeDirty(final int fieldNo) {
		this.jdoVersantDirty0 |= 1 << fieldNo;
	}

	@Override
	public boolean versantIsDirty(final int fieldNo) {
		if ((this.jdoVersantDirty0 & 1 << fieldNo) == 0) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void versantSetOID(final Object oid) {
		this.jdoVersantOID = oid;
	}

	@Override
	public Object versantGetOID() {
		return this.jdoVersantOID;
	}

	@Override
	public Object versantGetVersion() {
		return this.jdoVersantVersion;
	}

	@Override
	public void versantSetVersion(final Object version) {
		this.jdoVersantVersion = version;
	}

	@Override
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		// Returns null for ordinary managed or transient instances. Only a detached manager is
		// exposed.
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) this.jdoStateManager;
		} else {
			return null;
		}
	}

	@Override
	public void versantMakeDirty(final String fieldName) {
		// Maps names to the same numbers as the order of jdoFieldNames. Unknown names are silently
		// ignored.
		if ("codice".equals(fieldName)) {
			this.versantMakeDirty(0);
		} else if ("descrizione".equals(fieldName)) {
			this.versantMakeDirty(1);
		} else if ("laboratorio".equals(fieldName)) {
			this.versantMakeDirty(2);
		}
	}

}
