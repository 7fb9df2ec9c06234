/*
 * A persistent lookup record pairs a string key, codice, with a text description, descrizione, and
 * carries its own JDO plumbing. The public getters and setters go through private static
 * accessors, which consult the attached StateManager depending on the field and on jdoFlags. The
 * nested ID class is the object identity and wraps codice alone. Field numbers are 0 for codice
 * and 1 for descrizione, offset by an inherited count of zero. The loaded and dirty bit masks, and
 * the replace, provide and copy switches, all use those same numbers. Custom serialization adds a
 * marker boolean so a detached state manager and the flags travel with the object.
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

public class TipoAttivitaMotoria implements ModelRO, ModelWithGuid, PersistenceCapable, VersantDetachable {

	private static final long serialVersionUID = 4415767236604481423L;

	private String codice;

	private String descrizione;

	public String getCodice() {
		return jdoGetcodice(this);
	}

	/**
	 * With a state manager attached, the old and new values are handed to it and the field is not
	 * assigned here.
	 */
	public void setCodice(final String codice) {
		jdoSetcodice(this, codice);
	}

	/**
	 * The value is read straight from the field unless jdoFlags is positive and a manager is
	 * attached, as traced in jdoGetdescrizione.
	 */
	public String getDescrizione() {
		return jdoGetdescrizione(this);
	}

	public void setDescrizione(final String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	@Override
	public String toString() {
		// Returns null when no description has been set, so callers that print this must expect
		// null.
		return getDescrizione();
	}

	/**
	 * Object identity keyed only by codice; equality and hashing both ignore everything else.
	 */
	public static class ID implements Serializable {

		private static final long serialVersionUID = -7854005743151032664L;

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
			// Null-safe comparison: two IDs whose codice is null are equal, and null never equals
			// a non-null code.
			if (this.codice != null ? !this.codice.equals(id.codice) : id.codice != null) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// A null code hashes to 0, which keeps hashing consistent with equals for the null
			// case.
			return this.codice == null ? 0 : this.codice.hashCode();
		}

		@Override
		public String toString() {
			// Returns the raw code, so passing the result to jdoNewObjectIdInstance(String) yields
			// an equal ID.
			return this.codice;
		}
	}
	
	// PersistenceCapable implementation
	
	private static String[] jdoFieldNames = { "codice", "descrizione", };
	/**
	 * Indexed in parallel with jdoFieldNames, so position 0 belongs to codice and position 1 to
	 * descrizione.
	 */
	private static byte[] jdoFieldFlags = new byte[] { 8, 5, };
	/**
	 * Transient, so ordinary serialization drops it; writeObject and readObject carry it
	 * explicitly only for a detached manager.
	 */
	protected transient StateManager jdoStateManager;
	protected transient byte jdoFlags = 0;
	private static int jdoInheritedFieldCount = 0;
	/**
	 * Caches filled lazily by the ternaries in the static block, so each class is looked up at
	 * most once.
	 */
	static Class class$java$lang$String;
	static Class class$com$calrafen$mercurio$model$TipoAttivitaMotoria;

	static {
		// Registers field names, types and flags with a prototype instance; the types array must
		// stay in the same order as jdoFieldNames.
		JDOImplHelper.registerClass(
			(class$com$calrafen$mercurio$model$TipoAttivitaMotoria == null) ?
				(class$com$calrafen$mercurio$model$TipoAttivitaMotoria = loadClass("com.calrafen.mercurio.model.TipoAttivitaMotoria")) : class$com$calrafen$mercurio$model$TipoAttivitaMotoria, 
			jdoFieldNames,
			new Class<?>[] {
				class$java$lang$String == null ? class$java$lang$String = loadClass("java.lang.String") : class$java$lang$String,
				class$java$lang$String == null ? class$java$lang$String = loadClass("java.lang.String") : class$java$lang$String,
			}, 
			jdoFieldFlags, 
			null, 
			new TipoAttivitaMotoria());
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error, because the static initializer
	 * cannot throw checked exceptions.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount() {
		// Yields 2, one per entry in jdoFieldNames.
		return TipoAttivitaMotoria.jdoInheritedFieldCount + 2;
	}


	public boolean jdoIsPersistent() {
		// This and the other state queries below report false, or null, whenever no manager is
		// attached.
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

	/**
	 * A transient instance has no manager, so the call is silently ignored.
	 */
	public void jdoMakeDirty(final String fldname) {
		if (jdoStateManager == null) {
			return;
		}
		jdoStateManager.makeDirty(this, fldname);
	}

	/**
	 * codice is always read directly from the field, unlike descrizione.
	 */
	private static String jdoGetcodice(final TipoAttivitaMotoria instance) {
		return instance.codice;
	}

	private static void jdoSetcodice(final TipoAttivitaMotoria instance, final String value) {
		if (instance.jdoStateManager != null) {
			instance.jdoStateManager.setStringField(instance, TipoAttivitaMotoria.jdoInheritedFieldCount + 0, instance.codice, value);
			return;
		}
		instance.codice = value;
	}

	private static String jdoGetdescrizione(final TipoAttivitaMotoria instance) {
		// A zero or negative jdoFlags returns the field as is. For example, an instance built by
		// jdoNewInstance has flags 1, so it asks the manager unless field 1 is already loaded.
		if (instance.jdoFlags <= 0) {
			return instance.descrizione;
		}
		if (instance.jdoStateManager != null) {
			if (instance.jdoStateManager.isLoaded(instance, TipoAttivitaMotoria.jdoInheritedFieldCount + 1)) {
				return instance.descrizione;
			}
			return instance.jdoStateManager.getStringField(instance, TipoAttivitaMotoria.jdoInheritedFieldCount + 1, instance.descrizione);
		}
		return instance.descrizione;
	}

	private static void jdoSetdescrizione(final TipoAttivitaMotoria instance, final String value) {
		// Only exactly zero bypasses the manager here, while the getter bypasses on any value up
		// to zero; a negative flag therefore still routes writes to the manager.
		if (instance.jdoFlags == 0) {
			instance.descrizione = value;
			return;
		}
		if (instance.jdoStateManager != null) {
			instance.jdoStateManager.setStringField(instance, TipoAttivitaMotoria.jdoInheritedFieldCount + 1, instance.descrizione, value);
			return;
		}
		instance.descrizione = value;
	}

	public void jdoReplaceField(final int index) {
		// Subtracting the inherited count maps the global field number to a local one; anything
		// other than 0 or 1 throws.
		switch (index - TipoAttivitaMotoria.jdoInheritedFieldCount) {
			case 0:
				this.codice = (String) this.jdoStateManager.replacingStringField(this, index);
				break;
			case 1:
				this.descrizione = (String) this.jdoStateManager.replacingStringField(this, index);
				break;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	public void jdoReplaceFields(final int[] fieldNumbers) {
		// Entries are processed in order without deduplication, so a repeated number is replaced
		// twice.
		for (int i = 0; i < fieldNumbers.length; ++i) {
			final int j = fieldNumbers[i];
			this.jdoReplaceField(j);
		}
	}

	public void jdoProvideField(final int index) {
		switch (index - TipoAttivitaMotoria.jdoInheritedFieldCount) {
			case 0:
				this.jdoStateManager.providedStringField(this, index, this.codice);
				break;
			case 1:
				this.jdoStateManager.providedStringField(this, index, this.descrizione);
				break;
			default:
				throw new IllegalArgumentException("Class com.calrafen.mercurio.model.TipoAttivitaMotoria called with invalid fieldNumber = " + index);
		}
	}

	public void jdoProvideFields(final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; ++i) {
			final int j = fieldNumbers[i];
			this.jdoProvideField(j);
		}
	}

	/**
	 * The arguments are rejected unless both instances share the same manager and that manager is
	 * non-null; the mismatch is checked first.
	 */
	public void jdoCopyFields(final Object object, final int[] fieldNumbers) {
		final TipoAttivitaMotoria pc = (TipoAttivitaMotoria) object;
		if (pc.jdoStateManager != this.jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (this.jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; ++i) {
			this.jdoCopyField(pc, fieldNumbers[i]);
		}
	}

	public void jdoCopyField(final TipoAttivitaMotoria other, final int index) {
		switch (index - TipoAttivitaMotoria.jdoInheritedFieldCount) {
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

	private void jdoPreSerialize() {
		if (jdoStateManager != null) {
			jdoStateManager.preSerialize(this);
		}
	}

	/**
	 * Lets the manager prepare the instance before its fields are written. The marker boolean
	 * tells readObject whether a manager and flags follow.
	 */
	private void writeObject(final ObjectOutputStream out) throws IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(this.jdoStateManager);
			out.writeByte(this.jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * Must read exactly what writeObject wrote, in the same order; when the marker is false the
	 * manager stays null and the flags stay 0.
	 */
	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();

		if (in.readBoolean()) {
			jdoStateManager = (VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	}

	/**
	 * Flags set to 1 make the descrizione accessors consult the new manager rather than the field.
	 */
	public PersistenceCapable jdoNewInstance(final StateManager sm) {
		final TipoAttivitaMotoria result = new TipoAttivitaMotoria();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}

	public PersistenceCapable jdoNewInstance(final StateManager sm, final Object obj) {
		final TipoAttivitaMotoria result = new TipoAttivitaMotoria();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		result.jdoCopyKeyFieldsFromObjectId(obj);
		return result;
	}

	public Object jdoNewObjectIdInstance() {
		return new TipoAttivitaMotoria.ID();
	}

	public Object jdoNewObjectIdInstance(final String value) {
		return new TipoAttivitaMotoria.ID(value);
	}

	/**
	 * Any argument that is not a String, including null, gives null instead of an ID.
	 */
	public Object jdoNewObjectIdInstance(final Object obj) {
		if (obj instanceof String) {
			return new TipoAttivitaMotoria.ID((String) obj);
		}
		return null;
	}

	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	/**
	 * Always returns null here and never reads jdoVersantVersion, which only the versant accessors
	 * use.
	 */
	public Object jdoGetVersion() {
		return null;
	}

	public boolean jdoIsDetached() {
		return false;
	}

	/**
	 * The first attach requires the SET_STATE_MANAGER permission when a security manager exists;
	 * later changes are decided by the current manager.
	 */
	public synchronized void jdoReplaceStateManager(final StateManager sm) {
		if (jdoStateManager != null) {
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		} else {
			final SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			this.jdoStateManager = sm;
		}
	}

	/**
	 * Throws ClassCastException if the argument is not a TipoAttivitaMotoria.ID.
	 */
	public void jdoCopyKeyFieldsToObjectId(final Object obj) {
		((TipoAttivitaMotoria.ID) obj).codice = this.codice;
	}

	public void jdoCopyKeyFieldsToObjectId(final PersistenceCapable.ObjectIdFieldSupplier fm, final Object obj) {
		((TipoAttivitaMotoria.ID) obj).codice = fm.fetchStringField(TipoAttivitaMotoria.jdoInheritedFieldCount + 0);
	}

	public void jdoCopyKeyFieldsFromObjectId(final PersistenceCapable.ObjectIdFieldConsumer fm, final Object obj) {
		fm.storeStringField(TipoAttivitaMotoria.jdoInheritedFieldCount + 0, ((TipoAttivitaMotoria.ID) obj).codice);
	}

	/**
	 * Copies only the key, so descrizione stays null on an instance built from an object id.
	 */
	protected void jdoCopyKeyFieldsFromObjectId(final Object obj) {
		final TipoAttivitaMotoria.ID pck = (TipoAttivitaMotoria.ID) obj;
		this.codice = pck.codice;
	}

	/**
	 * Bit sets indexed by field number, so they can hold at most 32 fields in one int.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;

	public void versantSetLoaded(final int fieldNo) {
		// Bits are only ever set here; for example, fieldNo 1 sets mask value 2 and leaves bit 0
		// untouched.
		this.jdoVersantLoaded0 |= 1 << fieldNo;
	}
	
	public boolean versantIsLoaded(final int fieldNo) {
		return (this.jdoVersantLoaded0 & (1 << fieldNo)) != 0;
	}
	
	/**
	 * True if any field's dirty bit is set.
	 */
	public boolean versantIsDirty() {
		return this.jdoVersantDirty0 != 0;
	}
	
	public void versantMakeDirty(final int fieldNo) {
		this.jdoVersantDirty0 |= 1 << fieldNo;
	}
	
	public boolean versantIsDirty(final int fieldNo) {
		return (this.jdoVersantDirty0 & (1 << fieldNo)) != 0;
	}
	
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

	public void jdoReplaceFlags() {
		if (jdoStateManager != null) {
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Returns null for a live, non-detached manager or for no manager at all.
	 */
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) jdoStateManager;
		} else {
			return null;
		}
	}


	public void versantMakeDirty(final String fieldName) {
		// Names other than the two managed fields are ignored without error.
		if ("codice".equals(fieldName )) {
			versantMakeDirty(0);
		} else if ("descrizione".equals(fieldName )) {
			versantMakeDirty(1);
		}
	}

}
