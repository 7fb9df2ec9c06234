/*
 * Holds a profession as a JDO persistence-capable record with two string fields, in which codice
 * is the identity key carried by the nested ID class and descrizione is its text. Getters and
 * setters go through static helpers that either use the fields directly or defer to the attached
 * StateManager, depending on jdoFlags and on whether a manager is present. The state manager loads
 * and saves the fields through the numbered callbacks, with 0 for codice and 1 for descrizione.
 * The versant* methods keep per-field loaded and dirty bits plus an OID and a version. Custom
 * serialization adds a detached state manager and the flags after the default fields.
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
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

public class Professione implements ModelRO, ModelWithCodice, PersistenceCapable,
		VersantDetachable {
	/**
	 * Identity key: copied to and from ID by the key-field methods and read by getCodice without
	 * consulting the state manager.
	 */
	private String codice;
	private String descrizione;
	private static final long serialVersionUID = -2201052715669723397L;
	/**
	 * Names, flags and types are indexed by relative field number, 0 for codice and 1 for
	 * descrizione; the trailing commas add no elements.
	 */
	private static String[] jdoFieldNames = { "codice", "descrizione", };
	private static byte[] jdoFieldFlags = { 8, 5, } ;
	/**
	 * Default serialization skips these transient fields; writeObject and readObject carry them
	 * only for a detached state manager.
	 */
	protected transient StateManager jdoStateManager;
	protected transient byte jdoFlags;
	/**
	 * Zero because there is no persistence-capable superclass, so relative and absolute field
	 * numbers are the same.
	 */
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	// cached class lookups
	private static Class stringClass;
	private static Class professioneClass;
	/**
	 * Both entries resolve to String; the first lookup fills stringClass and the second one reuses
	 * it.
	 */
	private static Class[] jdoFieldTypes = {
			stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass,
			stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass,
			};
	/**
	 * Bit sets indexed by field number: bit 0 for codice, bit 1 for descrizione.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;
	@Override
	public String getCodice() {
		return jdoGetcodice(this);
	}
	@Override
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
		// Returns null when no description is set.
		return getDescrizione();
	}
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	static {
		// Must follow the metadata initializers above; the instance passed lets JDOImplHelper
		// create new instances through jdoNewInstance.
		JDOImplHelper.registerClass((professioneClass == null ? (professioneClass = classForName("com.calrafen.mercurio.model.Professione")) : professioneClass), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Professione());
	}
	protected static int jdoGetManagedFieldCount() {
		return Professione.jdoInheritedFieldCount + 2;
	}
	/**
	 * With no state manager, every lifecycle query returns false and jdoGetPersistenceManager
	 * returns null.
	 */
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
			return ;
		}
		jdoStateManager.makeDirty(this, fieldName);
	}
	/**
	 * These report not detached and no version regardless of state; the version is kept separately
	 * through versantSetVersion.
	 */
	public boolean jdoIsDetached() {
		return false;
	}
	public Object jdoGetVersion() {
		return null;
	}
	private static String jdoGetcodice(Professione x) {
		return x.codice;
	}
	/**
	 * A flag value of zero or below permits a direct read. A positive value, such as the 1 set by
	 * jdoNewInstance, sends the read to the state manager unless that manager reports descrizione
	 * as loaded.
	 */
	private static String jdoGetdescrizione(Professione x) {
		if (x.jdoFlags <= 0) {
			return x.descrizione;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, Professione.jdoInheritedFieldCount + 1)) {
				return x.descrizione;
			}
			return sm.getStringField(x, Professione.jdoInheritedFieldCount + 1, x.descrizione);
		}
		return x.descrizione;
	}
	/**
	 * There is no flag shortcut here: any attached state manager receives the write together with
	 * the old value.
	 */
	private static void jdoSetcodice(Professione x, String newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, Professione.jdoInheritedFieldCount + 0, x.codice, newValue);
		} else {
			x.codice = newValue;
		}
	}
	private static void jdoSetdescrizione(Professione x, String newValue) {
		// Only a flag value of 0 permits a direct write; a negative flag still passes the write to
		// the state manager.
		if (x.jdoFlags == 0) {
			x.descrizione = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, Professione.jdoInheritedFieldCount + 1, x.descrizione, newValue);
		} else {
			x.descrizione = newValue;
		}
	}
	/**
	 * jdoStateManager must be non-null when this is called back. Only 0 and 1 are valid, since
	 * there is no superclass to delegate to.
	 */
	public void jdoReplaceField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			this.codice = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 1:
			this.descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		default :
			throw new IllegalArgumentException("fieldNumber");
		}
	}
	public void jdoReplaceFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}
	public void jdoProvideField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			jdoStateManager.providedStringField(this, fieldNumber, this.codice);
			break;
		case 1:
			jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
			break;
		default :
			throw new IllegalArgumentException(new StringBuffer().append("Class com.calrafen.mercurio.model.Professione called with invalid fieldNumber = ").append(fieldNumber).toString());
		}
	}
	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}
	/**
	 * Both instances must share one non-null state manager before any field is copied.
	 */
	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		Professione other = (Professione)pc;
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
	public void jdoCopyField(Professione other, int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			this.codice = other.codice;
			return;
		case 1:
			this.descrizione = other.descrizione;
			return;
		default :
			throw new IllegalArgumentException("fieldNumber");
		}
	}
	/**
	 * Gives the state manager the instance before defaultWriteObject reads the raw fields.
	 */
	private void jdoPreSerialize() {
		if (jdoStateManager != null) {
			jdoStateManager.preSerialize(this);
		}
	}
	/**
	 * Stream layout: the default fields, then a boolean, then, only if that boolean is true, the
	 * detached state manager and the flags byte; readObject reads in the same order, so both
	 * methods must change together.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// On a false marker the transient fields keep their defaults: no state manager and flags
		// 0.
		if (in.readBoolean()) {
			this.jdoStateManager = (VersantDetachedStateManager)in.readObject();
			this.jdoFlags = in.readByte();
		}
	}
	/**
	 * Flags start at 1, so reads and writes of descrizione go through sm until jdoReplaceFlags
	 * changes them.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		Professione pc = new Professione();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		Professione pc = new Professione();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// Sets codice from the ID; oid must be a Professione.ID or the cast fails.
		pc.jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}
	public Object jdoNewObjectIdInstance() {
		return new ID();
	}
	public Object jdoNewObjectIdInstance(String str) {
		return new ID(str);
	}
	/**
	 * Only String keys are accepted; any other key, including null, yields null instead of an ID.
	 */
	public Object jdoNewObjectIdInstance(Object key) {
		if (key instanceof String) {
			return new ID((String)key);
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
	 * An existing manager chooses its own replacement. Installing the first manager requires
	 * JDOPermission.SET_STATE_MANAGER when a security manager is present.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm) {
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
	/**
	 * codice is the only key field, so identity copying moves just that value; any oid other than
	 * an ID causes a ClassCastException.
	 */
	public void jdoCopyKeyFieldsToObjectId(Object oid) {
		((ID)oid).codice = codice;
	}
	public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {
		((ID)oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
	}
	public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {
		fc.storeStringField(jdoInheritedFieldCount + 0, ((ID)oid).codice);
	}
	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		ID pck = (ID)oid;
		this.codice = pck.codice;
	}
	public void jdoReplaceFlags() {
		if (jdoStateManager != null) {
			jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}
	/**
	 * None of these methods ever clears a bit. Example: versantSetLoaded(1) sets jdoVersantLoaded0
	 * to 2, after which versantIsLoaded(1) is true and versantIsLoaded(0) is false.
	 */
	public void versantSetLoaded(int fieldNo) {
		jdoVersantLoaded0 |= 1 << fieldNo;
	}
	public boolean versantIsLoaded(int fieldNo) {
		if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
			return false;
		}
		return true;
	}
	public boolean versantIsDirty() {
		if (jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}
	public void versantMakeDirty(int fieldNo) {
		jdoVersantDirty0 |= 1 << fieldNo;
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
	public void versantSetVersion(Object version) {
		jdoVersantVersion = version;
	}
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager)jdoStateManager;
		}
		return null;
	}
	/**
	 * Unknown field names are ignored without error.
	 */
	public void versantMakeDirty(String fieldName) {
		if ("codice".equals(fieldName)) {
			versantMakeDirty(0);
		} else if ("descrizione".equals(fieldName)) {
			versantMakeDirty(1);
		}
	}
	/**
	 * Identity for Professione: two IDs are equal when their codice values are equal, and two null
	 * values count as equal.
	 */
	public static class ID implements java.io.Serializable {
		private static final long serialVersionUID = 8772543299319271575L;
		/**
		* The key field codice.
		*/
		public String codice;
		/**
		* Create a new <code>ID</code> with all null fields.
		*/
		public ID() {
		}
		/**
		* Create a new <code>ID</code> instance from a String.
		* @param value the ID String
		*/
		public ID(String value) {
			// The string is used unchanged as codice, so toString returns the same value.
			this.codice = value;
		}
		/**
		* Test for equality.
		*/
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (! (o instanceof ID)) {
				return false;
			}
			ID id = (ID)o;
			if (this.codice != null ? ! this.codice.equals(id.codice) : id.codice != null) {
				return false;
			}
			return true;
		}
		/**
		* Return the hash code of the key field.
		*/
		public int hashCode() {
			// Consistent with equals: a null codice hashes to 0.
			return this.codice == null ? 0 : this.codice.hashCode();
		}
		/**
		* ObjectId in string form.
		*/
		public String toString() {
			// Returns null for an ID built with the no-argument constructor.
			return codice;
		}
	}
}
