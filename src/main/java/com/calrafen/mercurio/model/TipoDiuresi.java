/*
 * Holds a code and a description as a persistable lookup record, wired for JDO by sending every
 * field access through an attached StateManager. The public getters and setters call static
 * mediator methods. These read or write the field directly when no manager is attached, or when
 * jdoFlags allows it, and otherwise delegate using field number 0 for codice and 1 for
 * descrizione. The nested ID class is the object identity, keyed on codice, and the key-copy
 * methods move codice between an instance and its ID. Custom serialization carries a detached
 * state manager and the flags along with the fields, and int bitmasks record loaded and dirty
 * fields.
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

public class TipoDiuresi implements ModelRO, ModelWithGuid, PersistenceCapable, VersantDetachable {
	private static final long serialVersionUID = -2986122645359594714L;
	
	private String descrizione;
	private String codice;
	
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
	
	@Override
	public String toString() {
		// Returns the description as is, so this yields null when descrizione was never set.
		return getDescrizione();
	}
	
	/**
	 * Object identity for TipoDiuresi; equality and hash depend only on codice.
	 */
	public static class ID implements Serializable {
		private static final long serialVersionUID = -7854005743151032660L;
		public String codice;
		
		public ID() {
			
		}
		
		public ID(String codice) {
			this.codice = codice;
		}
		
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof ID)) return false;
			
			final ID id = (ID) o;
			
			// Null-safe comparison: two IDs whose codice is null are equal, and such an ID hashes
			// to 0 below.
			if (codice != null ? !codice.equals(id.codice) : id.codice != null) return false;
			return true;
		}
		
		@Override
		public int hashCode() {
			return codice != null ? codice.hashCode() : 0;
		}
		
		@Override
		public String toString() {
			// Returns the raw codice, which jdoNewObjectIdInstance(String) accepts back to rebuild
			// an equal ID.
			return codice;
		}
		
	}
	
	/**
	 * Array position is the field number, 0 for codice and 1 for descrizione; jdoFieldTypes,
	 * jdoFieldFlags and every switch below must follow this same order.
	 */
	private static String[] jdoFieldNames = {
			"codice",
			"descrizione"
	};
	
	private static byte[] jdoFieldFlags = {
			8,
			5
	};
	
	/**
	 * Transient, so a plain deserialized or new instance has no manager; readObject restores it
	 * only for detached managers.
	 */
	protected transient StateManager jdoStateManager;
	/**
	 * Zero means the descrizione mediators touch the field directly; jdoNewInstance sets 1 and
	 * jdoReplaceFlags takes the manager's value.
	 */
	protected transient byte jdoFlags = 0;
	/**
	 * With no persistent superclass this offset is 0, so absolute and relative field numbers
	 * coincide.
	 */
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	private static Class[] jdoFieldTypes = { java.lang.String.class, java.lang.String.class };
	
	static Class cachedTipoDiuresiClass;
	
	static {
		// Runs at class load and registers the metadata arrays plus a fresh instance, which serves
		// as the prototype for jdoNewInstance.
		JDOImplHelper.registerClass(cachedTipoDiuresiClass != null ? cachedTipoDiuresiClass
				: (cachedTipoDiuresiClass = loadClass("com.calrafen.mercurio.model.TipoDiuresi")), jdoFieldNames,
				jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new TipoDiuresi());
	}
	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error, since a static initializer cannot throw
			// checked exceptions.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	protected static int jdoGetManagedFieldCount() {
		// Evaluates to 2, one per entry in jdoFieldNames.
		return jdoInheritedFieldCount + 2;
	}
	
	public boolean jdoIsPersistent() {
		// Each lifecycle query in this group answers false, or null, while no state manager is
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
	
	public void jdoMakeDirty(String fieldName) {
		if (jdoStateManager == null) {
			return;
		}
		jdoStateManager.makeDirty(this, fieldName);
	}
	
	public boolean jdoIsDetached() {
		return false;
	}
	
	/**
	 * Always null here; a version stored with versantSetVersion is read only through
	 * versantGetVersion.
	 */
	public Object jdoGetVersion() {
		return null;
	}
	
	/**
	 * The key field is read straight from the instance, with no manager call.
	 */
	private static java.lang.String jdoGetcodice(TipoDiuresi instance) {
		return instance.codice;
	}
	
	private static java.lang.String jdoGetdescrizione(TipoDiuresi instance) {
		// Example: with flags 1, an attached manager and field 1 not loaded, the value comes from
		// getStringField, passing the current value as the default.
		if (instance.jdoFlags <= 0) {
			return instance.descrizione;
		}
		StateManager stateManager = instance.jdoStateManager;
		if (stateManager != null) {
			if (stateManager.isLoaded(instance, jdoInheritedFieldCount + 1)) {
				return instance.descrizione;
			}
			return stateManager.getStringField(instance, jdoInheritedFieldCount + 1,
					instance.descrizione);
		}
		return instance.descrizione;
	}
	
	/**
	 * Unlike descrizione, a codice write goes through the manager whenever one is attached,
	 * whatever the flags.
	 */
	private static void jdoSetcodice(TipoDiuresi instance, java.lang.String newValue) {
		StateManager stateManager = instance.jdoStateManager;
		if (stateManager != null) {
			stateManager.setStringField(instance, jdoInheritedFieldCount + 0, instance.codice,
					newValue);
		} else {
			instance.codice = newValue;
		}
	}
	
	private static void jdoSetdescrizione(TipoDiuresi instance, java.lang.String newValue) {
		// Flags 0 writes straight to the field, even if a manager is attached.
		if (instance.jdoFlags == 0) {
			instance.descrizione = newValue;
			return;
		}
		StateManager stateManager = instance.jdoStateManager;
		if (stateManager != null) {
			stateManager.setStringField(instance, jdoInheritedFieldCount + 1, instance.descrizione,
					newValue);
		} else {
			instance.descrizione = newValue;
		}
	}
	
	public void jdoReplaceField(int fieldNumber) {
		// Example: fieldNumber 1 minus offset 0 gives 1, so descrizione is replaced.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			// Needs an attached manager; this dereferences jdoStateManager without a check.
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
		// Fields are handled in array order, so an invalid number throws after the earlier ones
		// are already replaced.
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}
	
	/**
	 * Pushes the current value of one field to the manager, the reverse of jdoReplaceField.
	 */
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
			throw new IllegalArgumentException("Class com.calrafen.mercurio.model.TipoDiuresi"
					+ " called with invalid fieldNumber = " + fieldNumber);
		}
	}
	
	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}
	
	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		// A different class here throws ClassCastException before the manager checks run.
		TipoDiuresi other = (TipoDiuresi) pc;
		// Both instances must share the same manager; a mismatch is reported before a null
		// manager.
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
	 * Copies raw values with no manager mediation and rejects numbers other than 0 and 1.
	 */
	public void jdoCopyField(TipoDiuresi other, int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			codice = other.codice;
			return;
		case 1:
			descrizione = other.descrizione;
			return;
		}
		throw new IllegalArgumentException("fieldNumber");
	}
	
	private void jdoPreSerialize() {
		if (jdoStateManager != null) {
			// Gives the manager a chance to prepare the instance before defaultWriteObject writes
			// the fields.
			jdoStateManager.preSerialize(this);
		}
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		// Writes a marker boolean, then the manager and flags only when the manager is detached;
		// readObject must read in this same order.
		if ((jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager)) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			// When the marker is false the object comes back with no manager and flags 0.
			jdoStateManager = ((com.versant.core.jdo.VersantDetachedStateManager) in
					.readObject());
			jdoFlags = in.readByte();
		}
	}
	
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		TipoDiuresi pc = new TipoDiuresi();
		pc.jdoStateManager = sm;
		// Flags 1 makes descrizione reads and writes go through the new manager.
		pc.jdoFlags = 1;
		return pc;
	}
	
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		TipoDiuresi pc = new TipoDiuresi();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// The oid must be an ID, or the cast fails; its codice becomes this instance's key.
		pc.jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}
	
	public Object jdoNewObjectIdInstance() {
		return new ID();
	}
	
	public Object jdoNewObjectIdInstance(String str) {
		return new ID(str);
	}
	
	public Object jdoNewObjectIdInstance(Object key) {
		// Any non-String key yields null instead of an ID.
		if ((key instanceof String)) {
			return new ID((String) key);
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
	 * Synchronized so concurrent replacements serialize; an existing manager decides its
	 * successor, and a first assignment needs SET_STATE_MANAGER permission when a security manager
	 * is present.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		if (jdoStateManager != null) {
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
		} else {
			SecurityManager securityManager = System.getSecurityManager();
			if (securityManager != null) {
				securityManager.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			jdoStateManager = sm;
		}
	}
	
	public void jdoCopyKeyFieldsToObjectId(Object oid) {
		ID id = (ID) oid;
		id.codice = codice;
	}
	
	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fieldSupplier,
			Object oid) {
		ID id = (ID) oid;
		// The supplier is asked for field 0, the key, and its value fills the given ID.
		id.codice = fieldSupplier.fetchStringField(jdoInheritedFieldCount + 0);
	}
	
	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fieldConsumer,
			Object oid) {
		ID id = (ID) oid;
		fieldConsumer.storeStringField(jdoInheritedFieldCount + 0, id.codice);
	}
	
	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		ID id = (ID) oid;
		codice = id.codice;
	}
	
	public void jdoReplaceFlags() {
		if (jdoStateManager != null) {
			jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}
	
	// ======== Versant Private code =============
	private int jdoVersantLoaded0;
	/**
	 * Bit n of each mask stands for field n, so one int covers up to 32 fields; here only bits 0
	 * and 1 are used.
	 */
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;
	
	public void versantSetLoaded(int fieldNo) {
		// Example: versantSetLoaded(1) ORs in 1 << 1, setting value 2.
		jdoVersantLoaded0 |= (1 << fieldNo);
	}
	
	public boolean versantIsLoaded(int fieldNo) {
		if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
			return false;
		}
		return true;
	}
	
	public boolean versantIsDirty() {
		// True if any field's dirty bit is set.
		if (jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}
	
	public void versantMakeDirty(int fieldNo) {
		jdoVersantDirty0 |= (1 << fieldNo);
	}
	
	public boolean versantIsDirty(int fieldNo) {
		if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) {
			return false;
		}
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
	
	public void versantSetVersion(Object v) {
		jdoVersantVersion = v;
	}
	
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		// Non-detached managers, or none at all, give null.
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) jdoStateManager;
		}
		return null;
	}
	
	public void versantMakeDirty(String fieldName) {
		// Maps a field name to its number; unknown names leave the dirty mask unchanged.
		if ("codice".equals(fieldName))
			versantMakeDirty(0);
		else if ("descrizione".equals(fieldName))
			versantMakeDirty(1);
	}
}
