/*
 * A persistable record keyed by codice with a descrizione, implementing the JDO PersistenceCapable
 * contract and the Versant detach interface itself as the root of its hierarchy. Getters and
 * setters route through static accessors that consult the transient state manager.
 * jdoReplaceField, jdoProvideField and jdoCopyField exchange values with the manager by field
 * number: codice is 0 and descrizione is 1. The nested ID carries codice as the object identity,
 * and the key-copy methods move it between instance and ID. Custom serialisation appends the
 * manager and flags only for a detached manager, and two int bitmasks record loaded and dirty
 * fields.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;

public class FormaFarmaceutica implements ModelRO, ModelWithGuid, PersistenceCapable, VersantDetachable {
	/**
	 * Key field 0; its getter always reads the field directly and never asks the state manager.
	 */
	private String codice;

	/**
	 * Field 1; its accessors consult the state manager only when jdoFlags allows it (see
	 * jdoGetdescrizione and jdoSetdescrizione).
	 */
	private String descrizione;

	public String getCodice () {
		return jdoGetcodice(this);
	}

	public void setCodice (final String codice) {
		jdoSetcodice(this, codice);
	}

	public String getDescrizione () {
		return jdoGetdescrizione(this);
	}

	public void setDescrizione (final String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	private static final long serialVersionUID = -4940961720026807497L;
	private static String[] jdoFieldNames = {"codice", "descrizione",};
	private static Class[] jdoFieldTypes = {com.calrafen.mercurio.model.FormaFarmaceutica.stringClass == null ? (com.calrafen.mercurio.model.FormaFarmaceutica.stringClass = com.calrafen.mercurio.model.FormaFarmaceutica
					.classForName("java.lang.String")) : com.calrafen.mercurio.model.FormaFarmaceutica.stringClass,
			com.calrafen.mercurio.model.FormaFarmaceutica.stringClass == null ? (com.calrafen.mercurio.model.FormaFarmaceutica.stringClass = com.calrafen.mercurio.model.FormaFarmaceutica.classForName("java.lang.String")) : com.calrafen.mercurio.model.FormaFarmaceutica.stringClass,};
	private static byte[] jdoFieldFlags = {8, 5,};
	/**
	 * Root of the persistent hierarchy: no inherited fields, so local and absolute field numbers
	 * coincide and no superclass is registered.
	 */
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	/**
	 * Lazily filled Class caches used by the static initialisers; in jdoFieldTypes the first entry
	 * fills stringClass and the second reuses it.
	 */
	static Class stringClass;
	static Class formaFarmaceuticaClass;
	static {
		javax.jdo.spi.JDOImplHelper
				.registerClass(com.calrafen.mercurio.model.FormaFarmaceutica.formaFarmaceuticaClass == null ? (com.calrafen.mercurio.model.FormaFarmaceutica.formaFarmaceuticaClass = com.calrafen.mercurio.model.FormaFarmaceutica
						.classForName("com.calrafen.mercurio.model.FormaFarmaceutica")) : com.calrafen.mercurio.model.FormaFarmaceutica.formaFarmaceuticaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
						com.calrafen.mercurio.model.FormaFarmaceutica.jdoPersistenceCapableSuperclass, new com.calrafen.mercurio.model.FormaFarmaceutica());
	}

	static Class classForName (final String name) {
		try {
			return Class.forName(name);
		} catch (final ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount () {
		// Two managed fields, so a subclass would start numbering its own fields at 2.
		return com.calrafen.mercurio.model.FormaFarmaceutica.jdoInheritedFieldCount + 2;
	}

	/**
	 * Transient, so default serialisation skips it; writeObject and readObject carry it
	 * explicitly, but only for a detached manager. Null means unmanaged, and every jdoIs* query
	 * then answers false.
	 */
	protected transient javax.jdo.spi.StateManager jdoStateManager;

	/**
	 * Set to 1 by jdoNewInstance and replaced by the manager in jdoReplaceFlags; it stays 0 on an
	 * instance built with new, which makes the descrizione accessors bypass the manager.
	 */
	protected transient byte jdoFlags;

	public boolean jdoIsPersistent () {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isPersistent(this);
	}

	public boolean jdoIsTransactional () {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isTransactional(this);
	}

	public boolean jdoIsNew () {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isNew(this);
	}

	public boolean jdoIsDirty () {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isDirty(this);
	}

	public boolean jdoIsDeleted () {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isDeleted(this);
	}

	public PersistenceManager jdoGetPersistenceManager () {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getPersistenceManager(this);
	}

	/**
	 * Silently ignored on an unmanaged instance.
	 */
	public void jdoMakeDirty (final String fieldName) {
		if (this.jdoStateManager == null) {
			return;
		}
		this.jdoStateManager.makeDirty(this, fieldName);
	}

	/**
	 * Fixed answers: through these JDO methods the instance never reports itself detached and has
	 * no version; version data set through versantSetVersion is kept in jdoVersantVersion instead.
	 */
	public boolean jdoIsDetached () {
		return false;
	}

	public Object jdoGetVersion () {
		return null;
	}

	private static String jdoGetcodice (final com.calrafen.mercurio.model.FormaFarmaceutica x) {
		return x.codice;
	}

	private static String jdoGetdescrizione (final com.calrafen.mercurio.model.FormaFarmaceutica x) {
		// The manager is consulted only when flags are positive and a manager is attached; a
		// loaded field is then returned directly, otherwise getStringField is asked for it with
		// the current value passed along. Zero or negative flags read the field directly.
		if (x.jdoFlags > 0) {
			if (x.jdoStateManager != null) {
				if (x.jdoStateManager.isLoaded(x, jdoInheritedFieldCount + 1)) {
					return x.descrizione;
				}
				return x.jdoStateManager.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
			}
		}
		return x.descrizione;
	}

	private static void jdoSetcodice (final com.calrafen.mercurio.model.FormaFarmaceutica x, final String newValue) {
		if (x.jdoStateManager != null) {
			x.jdoStateManager.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
		}
		else {
			x.codice = newValue;
		}
	}

	private static void jdoSetdescrizione (final com.calrafen.mercurio.model.FormaFarmaceutica x, final String newValue) {
		// Zero flags bypass the manager even when one is attached; e.g. an instance made with new
		// FormaFarmaceutica() keeps jdoFlags 0 and is written directly.
		if (x.jdoFlags == 0) {
			x.descrizione = newValue;
			return;
		}
		if (x.jdoStateManager != null) {
			x.jdoStateManager.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);
		}
		else {
			x.descrizione = newValue;
		}
	}

	public void jdoReplaceField (final int fieldNumber) {
		// jdoInheritedFieldCount is 0, so the switch value is the field number itself; 2, or any
		// negative number, is rejected.
		switch (fieldNumber - com.calrafen.mercurio.model.FormaFarmaceutica.jdoInheritedFieldCount) {
			case 0:
				// Requires an attached manager; with none, this dereference throws
				// NullPointerException.
				this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			case 1:
				this.descrizione = this.jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	public void jdoReplaceFields (final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; ++i) {
			jdoReplaceField(fieldNumbers[i]);
		}
	}

	public void jdoProvideField (final int fieldNumber) {
		// Mirror of jdoReplaceField: hands the current value to the manager rather than receiving
		// one.
		switch (fieldNumber - com.calrafen.mercurio.model.FormaFarmaceutica.jdoInheritedFieldCount) {
			case 0:
				this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);
				break;
			case 1:
				this.jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
				break;
			default:
				throw new IllegalArgumentException("Class com.calrafen.mercurio.model.FormaFarmaceutica called with invalid fieldNumber = " + fieldNumber);
		}
	}

	public void jdoProvideFields (final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; ++i) {
			jdoProvideField(fieldNumbers[i]);
		}
	}

	/**
	 * Both instances must share the same non-null manager, and the cast throws ClassCastException
	 * for any other type.
	 */
	public void jdoCopyFields (final Object o, final int[] fieldNumbers) {
		final com.calrafen.mercurio.model.FormaFarmaceutica other = (com.calrafen.mercurio.model.FormaFarmaceutica) o;
		if (other.jdoStateManager != this.jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (this.jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; ++i) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}

	public void jdoCopyField (final com.calrafen.mercurio.model.FormaFarmaceutica other, final int fieldNumber) {
		switch (fieldNumber - com.calrafen.mercurio.model.FormaFarmaceutica.jdoInheritedFieldCount) {
			case 0:
				this.codice = other.codice;
				break;
			case 1:
				this.descrizione = other.descrizione;
				break;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Lets an attached manager act on the instance before its default fields are written.
	 */
	private void jdoPreSerialize () {
		if (this.jdoStateManager != null) {
			this.jdoStateManager.preSerialize(this);
		}
	}

	/**
	 * The order here, a boolean marker, then the manager, then the flags byte, must match
	 * readObject exactly. Non-detached managers are not written, so such a copy deserialises
	 * unmanaged with jdoFlags 0.
	 */
	private void writeObject (final ObjectOutputStream out) throws IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(this.jdoStateManager);
			out.writeByte(this.jdoFlags);
		}
		else {
			out.writeBoolean(false);
		}
	}

	/**
	 * Reads back the optional tail written by writeObject; without the marker the transient
	 * manager stays null and jdoFlags stays 0.
	 */
	private void readObject (final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
			this.jdoFlags = in.readByte();
		}
	}

	/**
	 * Called on the registered prototype to make new managed instances; jdoFlags 1 sends
	 * descrizione access through the manager.
	 */
	public javax.jdo.spi.PersistenceCapable jdoNewInstance (final javax.jdo.spi.StateManager sm) {
		final com.calrafen.mercurio.model.FormaFarmaceutica pc = new com.calrafen.mercurio.model.FormaFarmaceutica();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}

	public javax.jdo.spi.PersistenceCapable jdoNewInstance (final javax.jdo.spi.StateManager sm, final Object o) {
		final com.calrafen.mercurio.model.FormaFarmaceutica pc = new com.calrafen.mercurio.model.FormaFarmaceutica();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// o must be a FormaFarmaceutica.ID; its codice becomes this instance's key.
		pc.jdoCopyKeyFieldsFromObjectId(o);
		return pc;
	}

	public Object jdoNewObjectIdInstance () {
		return new com.calrafen.mercurio.model.FormaFarmaceutica.ID();
	}

	public Object jdoNewObjectIdInstance (final String s) {
		return new com.calrafen.mercurio.model.FormaFarmaceutica.ID(s);
	}

	/**
	 * Only String keys produce an ID; any other object, including null, yields null.
	 */
	public Object jdoNewObjectIdInstance (final Object key) {
		if ((key instanceof String)) {
			return new com.calrafen.mercurio.model.FormaFarmaceutica.ID((String) key);
		}
		return null;
	}

	public Object jdoGetObjectId () {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId () {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this);
	}

	/**
	 * Synchronized, so two threads cannot install managers at the same moment. An attached manager
	 * is asked about its replacement and its return value is stored. Only the first attachment is
	 * checked against JDOPermission.SET_STATE_MANAGER, and only when a security manager is
	 * installed.
	 */
	public synchronized void jdoReplaceStateManager (final javax.jdo.spi.StateManager sm) {
		if (this.jdoStateManager != null) {
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		}
		else {
			final SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			this.jdoStateManager = sm;
		}
	}

	public void jdoCopyKeyFieldsToObjectId (final Object o) {
		((com.calrafen.mercurio.model.FormaFarmaceutica.ID) o).codice = this.codice;
	}

	/**
	 * Key value is fetched as field 0 of the supplier, matching codice's field number.
	 */
	public void jdoCopyKeyFieldsToObjectId (final PersistenceCapable.ObjectIdFieldSupplier fs, final Object o) {
		((com.calrafen.mercurio.model.FormaFarmaceutica.ID) o).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
	}

	public void jdoCopyKeyFieldsFromObjectId (final PersistenceCapable.ObjectIdFieldConsumer fc, final Object o) {
		fc.storeStringField(jdoInheritedFieldCount + 0, ((com.calrafen.mercurio.model.FormaFarmaceutica.ID) o).codice);
	}

	protected void jdoCopyKeyFieldsFromObjectId (final Object o) {
		final com.calrafen.mercurio.model.FormaFarmaceutica.ID pck = (com.calrafen.mercurio.model.FormaFarmaceutica.ID) o;
		this.codice = pck.codice;
	}

	/**
	 * No-op on an unmanaged instance, leaving jdoFlags unchanged.
	 */
	public void jdoReplaceFlags () {
		if (this.jdoStateManager != null) {
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Bitmask of loaded fields, bit n standing for field number n. An int holds field numbers 0 to
	 * 31, since Java masks the shift distance to five bits and 1 << 32 equals 1.
	 */
	private int jdoVersantLoaded0;

	/**
	 * Dirty bitmask with the same layout; versantIsDirty() is true once any bit is set, e.g.
	 * versantMakeDirty(1) turns 0 into 2.
	 */
	private int jdoVersantDirty0;

	private Object jdoVersantVersion;

	private Object jdoVersantOID;

	public void versantSetLoaded (final int fieldNo) {
		// Bits are only set here; nothing in this class clears them.
		this.jdoVersantLoaded0 |= (1 << fieldNo);
	}

	public boolean versantIsLoaded (final int fieldNo) {
		// E.g. after versantSetLoaded(1) the mask is 2, so field 0 tests 2 & 1 = 0 and is reported
		// unloaded.
		if ((this.jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
			return false;
		}
		return true;
	}

	public boolean versantIsDirty () {
		if (this.jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}

	public void versantMakeDirty (final int fieldNo) {
		this.jdoVersantDirty0 |= (1 << fieldNo);
	}

	public boolean versantIsDirty (final int fieldNo) {
		if ((this.jdoVersantDirty0 & (1 << fieldNo)) == 0) {
			return false;
		}
		return true;
	}

	public void versantSetOID (final Object oid) {
		this.jdoVersantOID = oid;
	}

	public Object versantGetOID () {
		return this.jdoVersantOID;
	}

	public Object versantGetVersion () {
		return jdoVersantVersion;
	}

	public void versantSetVersion (final Object version) {
		this.jdoVersantVersion = version;
	}

	public VersantDetachedStateManager versantGetDetachedStateManager () {
		// Null when no manager is attached or the manager is not a detached one.
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) this.jdoStateManager;
		}
		return null;
	}

	/**
	 * Unknown names are ignored, since there is no persistent superclass to pass them to.
	 */
	public void versantMakeDirty (final String fieldName) {
		if ("codice".equals(fieldName)) {
			versantMakeDirty(0);
		}
		else
			if ("descrizione".equals(fieldName)) {
				versantMakeDirty(1);
			}
	}

	/**
	 * Object identity: a single public codice, compared by value in equals and hashCode, so equal
	 * IDs behave as the same map key.
	 */
	public static class ID implements java.io.Serializable {
		public String codice;

		private static final long serialVersionUID = -3325692144808589539L;

		public ID () {
		}

		public ID (final String s) {
			this.codice = s;
		}

		@Override
		public String toString () {
			// Returns null when codice is unset.
			return codice;
		}

		@Override
		public int hashCode () {
			// A null codice hashes to 0, consistent with equals treating two null codici as equal.
			return codice == null ? 0 : codice.hashCode();
		}

		@Override
		public boolean equals (final Object other) {
			if (other == this) {
				return true;
			}
			// Only FormaFarmaceutica.ID instances, including subclasses, can be equal; null fails
			// this test.
			if (!(other instanceof com.calrafen.mercurio.model.FormaFarmaceutica.ID)) {
				return false;
			}
			final com.calrafen.mercurio.model.FormaFarmaceutica.ID k = (com.calrafen.mercurio.model.FormaFarmaceutica.ID) other;
			if (codice != null ? !codice.equals(k.codice) : k.codice != null) {
				return false;
			}
			return true;
		}
	}
}
