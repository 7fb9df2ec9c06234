/*
 * Defines a persistent vocabulary entry for civil status, keyed by a string code and carrying a
 * description, that a JDO state manager can load, track and replace. Public getters and setters go
 * through private static accessors, which either touch the fields directly or delegate to the
 * attached state manager, depending on jdoFlags and whether a manager is present. The state
 * manager moves values in and out with field numbers 0 (codice) and 1 (descrizione), offset by
 * jdoInheritedFieldCount. The nested ID holds the key for object identity, and the Versant
 * bitmasks record loaded and dirty fields by the same numbers.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.Serializable;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Persistent class for the vocabulary of civil status types.
 *
 */
public class TipoStatoCivile implements ModelRO, PersistenceCapable, VersantDetachable {

	/**
	 * Field number jdoInheritedFieldCount+1. Reads may ask the state manager to load it first.
	 */
	private String descrizione;
	/**
	 * Primary key, field number jdoInheritedFieldCount+0. It is mirrored into ID.codice by the
	 * jdoCopyKeyFields methods.
	 */
	private String codice;

	/**
	 * Reads the field directly, because jdoGetcodice never consults the state manager.
	 */
	public String getCodice() {
		return jdoGetcodice(this);
	}

	/**
	 * When a state manager is attached, the write goes through setStringField so the change can be
	 * tracked.
	 */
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
		// Reads through the descrizione getter, so it may trigger a load and returns null when no
		// description is set.
		return getDescrizione();
	}

	@SuppressWarnings("cast")
	public static class ID implements Serializable {

		private static final long serialVersionUID = -7854005743151032700L;

		public String codice;

		public ID() {
		}

		public ID(final String val) {
			this.codice = val;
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

	private static final long serialVersionUID = 6108953600604946402L;
	/**
	 * The array order fixes the relative field numbers: codice is 0 and descrizione is 1. The
	 * switch cases, jdoFieldTypes and versantMakeDirty(String) must follow the same order.
	 */
	private static String[] jdoFieldNames = new String[] { "codice", "descrizione" };
	private static byte[] jdoFieldFlags = new byte[] { 8, 5 };
	protected transient StateManager jdoStateManager;
	protected transient byte jdoFlags;
	/**
	 * Not assigned in this class, so it stays 0 and absolute field numbers equal relative ones.
	 * For example, descrizione is 0+1 = 1.
	 */
	private static int jdoInheritedFieldCount;
	private static Class jdoPersistenceCapableSuperclass;
	/**
	 * Static fields initialise in textual order, so stringClass is still null here. The first
	 * element loads and caches it, and the second element reuses the cached value.
	 */
	private static Class[] jdoFieldTypes = new Class[] { TipoStatoCivile.stringClass != null ? TipoStatoCivile.stringClass :
			(TipoStatoCivile.stringClass = classForName("java.lang.String")), TipoStatoCivile.stringClass != null ?
			TipoStatoCivile.stringClass : (TipoStatoCivile.stringClass = classForName("java.lang.String")), };
	static Class stringClass;
	static Class tipoStatoCivileClass;

	/* JDO methods */
	@Override
	public boolean jdoIsPersistent() {
		// Without a state manager the instance is transient, so every state query in this group
		// answers false.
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
	public Object jdoGetVersion() {
		return null;
	}

	@Override
	public boolean jdoIsDetached() {
		return false;
	}

	@Override
	public PersistenceManager jdoGetPersistenceManager() {
		return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
	}

	@Override
	public void jdoMakeDirty(final String fieldName) {
		// A no-op on a transient instance.
		if (jdoStateManager == null) {
			return;
		}
		this.jdoStateManager.makeDirty(this, fieldName);
	}

	private static String jdoGetcodice(final TipoStatoCivile x) {
		return x.codice;
	}

	private static String jdoGetdescrizione(final TipoStatoCivile x) {
		// With jdoFlags 0 or below the field is returned as is. Otherwise the state manager is
		// asked whether field 1 is loaded, and if not, getStringField fetches it, receiving the
		// current value.
		if (x.jdoFlags <= 0) {
			return x.descrizione;
		}
		final StateManager stateManager = x.jdoStateManager;
		if (stateManager == null) {
			return x.descrizione;
		}
		if (stateManager.isLoaded(x, TipoStatoCivile.jdoInheritedFieldCount+1)) {
			return x.descrizione;
		}
		return stateManager.getStringField(x, TipoStatoCivile.jdoInheritedFieldCount+1, x.descrizione);
	}

	private static void jdoSetcodice(final TipoStatoCivile x, final String newValue) {
		// Unlike descrizione, jdoFlags is not checked here, so any attached state manager sees
		// every key write.
		final StateManager stateManager = x.jdoStateManager;
		if (stateManager != null) {
			stateManager.setStringField(x, TipoStatoCivile.jdoInheritedFieldCount+0, x.codice, newValue);
		} else {
			x.codice = newValue;
		}
	}

	private static void jdoSetdescrizione(final TipoStatoCivile x, final String newValue) {
		// Flags 0, as on a plain new instance, means no tracking is needed, so the field is
		// written directly.
		if (x.jdoFlags == 0) {
			x.descrizione = newValue;
			return;
		}
		final StateManager stateManager = x.jdoStateManager;
		if (stateManager != null) {
			stateManager.setStringField(x, TipoStatoCivile.jdoInheritedFieldCount+1, x.descrizione, newValue);
		} else {
			x.descrizione = newValue;
		}
	}

	/**
	 * The state manager pushes values in by absolute field number. For example, n=1 minus 0
	 * selects descrizione. Calling this requires jdoStateManager to be set, and any other number
	 * throws.
	 */
	public void jdoReplaceField(final int n) {
		switch(n - jdoInheritedFieldCount) {
		case 0: //codice
			this.codice = this.jdoStateManager.replacingStringField(this, n);
			break;
		case 1: //descrizione
			this.descrizione = this.jdoStateManager.replacingStringField(this, n);
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	public void jdoReplaceFields(final int[] n) {
		for (int i = 0; i < n.length; i++) {
			jdoReplaceField(n[i]);
		}
	}

	/**
	 * The opposite direction to jdoReplaceField: current values are handed to the state manager by
	 * field number.
	 */
	public void jdoProvideField(final int n) {
		switch(n - jdoInheritedFieldCount) {
		case 0: //codice
			this.jdoStateManager.providedStringField(this, n, this.codice);
			break;
		case 1: //descrizione
			this.jdoStateManager.providedStringField(this, n, this.descrizione);
			break;
		default:
			throw new IllegalArgumentException("Class com.calrafen.mercurio.model.TipoStatoCivile called with invalid fieldNumber = " + n);
		}
	}

	public void jdoProvideFields(final int[] n) {
		for (int i = 0; i < n.length; i++) {
			jdoProvideField(n[i]);
		}
	}

	/**
	 * fromObject must be a TipoStatoCivile sharing this object's non-null state manager. Raw
	 * fields are copied with no dirty tracking.
	 */
	public void jdoCopyFields(final Object fromObject, final int[] fieldNumbers) {
		final TipoStatoCivile fromObj = (TipoStatoCivile) fromObject;
		if (fromObj.jdoStateManager != this.jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (this.jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(fromObj, fieldNumbers[i]);
		}
	}

	public void jdoCopyField(final TipoStatoCivile obj, final int n) {
		switch(n - jdoInheritedFieldCount) {
		case 0: //codice
			this.codice = obj.codice;
			break;
		case 1: //descrizione
			this.descrizione = obj.descrizione;
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	/* Serialization */
	private void jdoPreSerialize() {
		if ((this.jdoStateManager != null)) {
			this.jdoStateManager.preSerialize(this);
		}
	}

	/**
	 * preSerialize runs first so the state manager can settle the fields before defaultWriteObject
	 * writes codice and descrizione. The transient manager and flags are not written by that call.
	 * A boolean marker then says whether a detached manager and flags follow, and readObject must
	 * read them in this same order.
	 */
	private void writeObject(final java.io.ObjectOutputStream out) throws java.io.IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		if ((this.jdoStateManager instanceof VersantDetachedStateManager)) {
			out.writeBoolean(true);
			out.writeObject(this.jdoStateManager);
			out.writeByte(this.jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}

	private void readObject(final java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
			this.jdoFlags = in.readByte();
		}
	}

	/* extras */
	public PersistenceCapable jdoNewInstance(final StateManager sm) {
		// Flags 1 routes the descrizione getter and setter through the new state manager.
		TipoStatoCivile result = new TipoStatoCivile();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}

	public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid) {
		TipoStatoCivile result = new TipoStatoCivile();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		// oid must be an ID, and its codice becomes this instance's key.
		result.jdoCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public Object jdoNewObjectIdInstance() {
		return new ID();
	}

	public Object jdoNewObjectIdInstance(final String key) {
		return new ID(key);
	}

	public Object jdoNewObjectIdInstance(Object key) {
		if (key instanceof String) {
			return new ID((String) key);
		}
		// Any key that is not a String gives null instead of an ID.
		return null;
	}

	public Object jdoGetObjectId() {
		return (this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this));
	}

	public Object jdoGetTransactionalObjectId() {
		return (this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this));
	}

	public void jdoCopyKeyFieldsToObjectId(final Object oid) {
		((ID) oid).codice = this.codice;
	}

	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fm, Object oid) {
		((ID) oid).codice = fm.fetchStringField(TipoStatoCivile.jdoInheritedFieldCount + 0);
	}

	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fm, Object oid) {
		fm.storeStringField(TipoStatoCivile.jdoInheritedFieldCount + 0, ((ID) oid).codice);
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		ID k = (ID) oid;
		this.codice = k.codice;
	}

	/**
	 * Synchronized so two threads cannot swap managers at once. An existing manager decides on its
	 * own replacement, while a first assignment needs JDOPermission.SET_STATE_MANAGER when a
	 * SecurityManager is installed.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		// check replaced value
		if (this.jdoStateManager != null) {
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		} else {
			// if replaced value is null, check for permission
			SecurityManager checker = System.getSecurityManager();
			if (checker != null) {
				checker.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			this.jdoStateManager = sm;
		}
	}

	public void jdoReplaceFlags() {
		if (this.jdoStateManager != null) {
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
		}
	}

	/* Versant extras */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;

	public void versantSetLoaded(final int f) {
		jdoVersantLoaded0 |= 1 << f;
	}

	public boolean versantIsLoaded(final int f) {
		return (jdoVersantLoaded0 & (1 << f)) != 0;
	}

	/**
	 * True when any field's dirty bit is set.
	 */
	public boolean versantIsDirty() {
		return jdoVersantDirty0 != 0;
	}

	public void versantMakeDirty(final int f) {
		jdoVersantDirty0 |= 1 << f;
	}

	public boolean versantIsDirty(final int f) {
		return (jdoVersantDirty0 & (1 << f)) != 0;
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

	/**
	 * Maps field names to the bit positions given by jdoFieldNames. Unknown names are ignored.
	 */
	public void versantMakeDirty(final String f) {
		if ("codice".equals(f)) {
			this.versantMakeDirty(0);
		} else if ("descrizione".equals(f)) {
			this.versantMakeDirty(1);
		}
	}

	public VersantDetachedStateManager versantGetDetachedStateManager() {
		// Only a detached manager is returned, and any other manager, or none, gives null.
		if ((this.jdoStateManager instanceof VersantDetachedStateManager)) {
			return (VersantDetachedStateManager) this.jdoStateManager;
		}
		return null;
	}

	protected static int jdoGetManagedFieldCount() {
		// This class adds two managed fields to the inherited count.
		return jdoInheritedFieldCount + 2;
	}

	static Class classForName(final String className) {
		try {
			// A missing class surfaces as NoClassDefFoundError rather than a checked exception.
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	static {
		// Registers the field metadata with JDOImplHelper when the class loads.
		// jdoPersistenceCapableSuperclass is unassigned, so it is null and no persistent
		// superclass is declared. The fresh instance serves the helper as a factory for new
		// instances and ids.
		JDOImplHelper.registerClass(tipoStatoCivileClass != null ? tipoStatoCivileClass : (TipoStatoCivile.tipoStatoCivileClass = classForName("com.calrafen.mercurio.model.TipoStatoCivile")),
				TipoStatoCivile.jdoFieldNames,
				TipoStatoCivile.jdoFieldTypes,
				TipoStatoCivile.jdoFieldFlags,
				TipoStatoCivile.jdoPersistenceCapableSuperclass,
				new TipoStatoCivile());
	}

} // end of class
