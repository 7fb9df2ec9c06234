/*
 * Scolarita is a persistent model entity with a string key codice and a text descrizione, wired
 * into the JDO PersistenceCapable contract and Versant detachment. Public getters and setters
 * route through private static jdoGet/jdoSet helpers, which touch the fields directly when no
 * state manager is attached and hand the access to jdoStateManager once one is set. The state
 * manager drives loading and flushing through jdoReplaceField and jdoProvideField by field number
 * (codice 0, descrizione 1). The nested ID class carries the key as object identity, and int bit
 * masks record per-field loaded and dirty state for detached use.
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
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

public class Scolarita implements ModelRO, ModelWithGuid, NodoCrucialeRO,PersistenceCapable,VersantDetachable {
	
	/**
	 * Object identity for Scolarita: wraps the codice key so identities compare and hash by that
	 * string alone.
	 */
	public static class ID implements Serializable {
		private static final long serialVersionUID = -671192330934996287L;
		
		public String codice;

		public ID() {}

		public ID(final String s) {
			codice = s;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof ID)) {
				return false;
			}
			ID o = (ID) other;
			// Null-aware comparison: two IDs whose codice are both null are equal, and hashCode
			// gives 0 for them, keeping equals and hashCode consistent.
			if (codice != null ? !codice.equals(o.codice) : o.codice != null) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return codice == null ? 0 : codice.hashCode();
		}

		@Override
		public String toString() {
			// Returns the raw key, so an ID built with the no-arg constructor prints as null.
			return codice;
		}
	}
	
	private String codice;
	private String descrizione;
	private static final long serialVersionUID = -5231815391440167092L;

	/**
	 * Key accessor for ModelRO and ModelWithGuid callers; gives the same result as getCodice.
	 */
	public String id() {
		return jdoGetcodice(this);
	}

	public String getCodice() {
		return jdoGetcodice(this) ;
	}

	public void setCodice(String codice) {
		jdoSetcodice(this, codice);
	}
	
	public String getDescrizione() {
		return jdoGetdescrizione(this) ;
	}

	public void setDescrizione(String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	@Override
	public String toString() {
		return getDescrizione() ;
	}
	
	/**
	 * Names, types and flags are aligned by index, and that index plus jdoInheritedFieldCount is
	 * the field number used in every switch below; reordering one array without the others breaks
	 * the mapping.
	 */
	private static String[] jdoFieldNames = { "codice", "descrizione" };
	private static byte[] jdoFieldFlags = { 8, 5 };
	protected transient StateManager jdoStateManager;
	protected transient byte jdoFlags = 0;
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	/**
	 * stringClass is still null when this runs, so the first element loads String and caches it
	 * and the second element reuses the cache.
	 */
	private static Class[] jdoFieldTypes = { Scolarita.stringClass == null ? (Scolarita.stringClass = loadClass("java.lang.String")) : Scolarita.stringClass, Scolarita.stringClass == null ? (Scolarita.stringClass = loadClass("java.lang.String")) : Scolarita.stringClass };
	static Class stringClass;
	static Class scolaritaClass;

	/**
	 * Turns a missing class into NoClassDefFoundError, so static initialisation fails rather than
	 * carrying on with a null class.
	 */
	static Class loadClass(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	static {
		// Registers the field metadata with JDOImplHelper together with a prototype instance,
		// which the JDO runtime can use to create new instances through jdoNewInstance.
		JDOImplHelper.registerClass(
				scolaritaClass == null ? (scolaritaClass = loadClass("com.calrafen.mercurio.model.Scolarita")) : scolaritaClass,
				jdoFieldNames,
				jdoFieldTypes,
				jdoFieldFlags,
				jdoPersistenceCapableSuperclass,
				new Scolarita());
	}

	protected static int jdoGetManagedFieldCount() {
		// No persistent superclass, so the count is 2: codice at 0 and descrizione at 1.
		return jdoInheritedFieldCount + 2;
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
		if(jdoStateManager == null) {
			return;
		} else {
			jdoStateManager.makeDirty(this, fieldName);
		}
	}

	public boolean jdoIsDetached() {
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	/**
	 * The key field is read directly with no state manager check, so its value must already be in
	 * the object.
	 */
	private static String jdoGetcodice(Scolarita pc) {
		return pc.codice;
	}

	private static String jdoGetdescrizione(Scolarita pc) {
		// Flags of zero or below mean the field is read as is; a positive value (set to 1 by
		// jdoNewInstance) makes the read ask the state manager whether descrizione is loaded, and
		// if not, getStringField supplies the value, given the current one.
		if(pc.jdoFlags <= 0) {
			return pc.descrizione;
		} else {
			StateManager sm = pc.jdoStateManager;
			if(sm != null) {
				if(sm.isLoaded(pc, jdoInheritedFieldCount + 1)) {
					return pc.descrizione;
				} else {
					return sm.getStringField(pc, jdoInheritedFieldCount + 1, pc.descrizione);
				}
			} else {
				return pc.descrizione;
			}
		}
	}

	/**
	 * Unlike descrizione, writes to the key go to the state manager whenever one is attached,
	 * whatever jdoFlags holds, passing both the old and the new value.
	 */
	private static void jdoSetcodice(Scolarita pc, String holderValue) {
		StateManager sm = pc.jdoStateManager;
		if(sm != null) {
			sm.setStringField(pc, jdoInheritedFieldCount + 0, pc.codice, holderValue);
		} else {
			pc.codice = holderValue;
		}
	}

	private static void jdoSetdescrizione(Scolarita pc, String holderValue) {
		// With jdoFlags 0 the value is written directly even if a state manager is attached.
		if(pc.jdoFlags == 0) {
			pc.descrizione = holderValue;
		} else {
			StateManager sm = pc.jdoStateManager;
			if(sm != null) {
				sm.setStringField(pc, jdoInheritedFieldCount + 1, pc.descrizione, holderValue);
			} else {
				pc.descrizione = holderValue;
			}
		}
	}

	/**
	 * Called by the state manager to push a value in; e.g. field number 1 minus 0 inherited fields
	 * gives rel 1 and assigns descrizione. jdoStateManager must be non-null here.
	 */
	public void jdoReplaceField(int fieldNumber) {
		int rel = fieldNumber - jdoInheritedFieldCount;
		switch(rel) {
			case 0:
				codice = jdoStateManager.replacingStringField(this, fieldNumber);
				return;
			case 1:
				descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
				return;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	public void jdoReplaceFields(int[] fieldNumbers) {
		for(int i = 0; i < fieldNumbers.length; ++i) {
			int index = fieldNumbers[i];
			jdoReplaceField(index);
		}

	}

	/**
	 * Reverse of jdoReplaceField: hands the current value of the numbered field to the state
	 * manager.
	 */
	public void jdoProvideField(int fieldNumber) {
		int rel = fieldNumber - jdoInheritedFieldCount;
		switch(rel) {
			case 0:
				jdoStateManager.providedStringField(this, fieldNumber, codice);
				return;
			case 1:
				jdoStateManager.providedStringField(this, fieldNumber, descrizione);
				return;
			default:
				throw new IllegalArgumentException(
						new StringBuffer().append("Class com.calrafen.mercurio.model.Scolarita called with invalid fieldNumber = ").append(fieldNumber).toString());
		}
	}

	public void jdoProvideFields(int[] fieldNumbers) {
		for(int i = 0; i < fieldNumbers.length; ++i) {
			int index = fieldNumbers[i];
			jdoProvideField(index);
		}

	}

	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		Scolarita other = (Scolarita) pc;
		// Copying is allowed only between instances managed by the same non-null state manager;
		// the mismatch check runs first, so two unmanaged instances fail on the second check.
		if(other.jdoStateManager != jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		} else if(jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		} else {
			for(int i = 0; i < fieldNumbers.length; ++i) {
				jdoCopyField(other, fieldNumbers[i]);
			}

		}
	}

	public void jdoCopyField(Scolarita other, int fieldNumber) {
		int rel = fieldNumber - jdoInheritedFieldCount;
		switch(rel) {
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
		if(jdoStateManager != null) {
			jdoStateManager.preSerialize(this);
		}
	}

	/**
	 * After the default fields, a boolean marker says whether a detached state manager and the
	 * flags follow; readObject consumes them in the same order, so both methods must change
	 * together. Any other state manager is transient and is not written.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		if(jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		} else {
			out.writeBoolean(false);
		}

	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if(in.readBoolean()) {
			// Only a detached state manager is ever written, so the cast matches what writeObject
			// sent; when the marker is false, jdoStateManager stays null and jdoFlags keeps its
			// default 0.
			jdoStateManager = (VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}

	}

	public PersistenceCapable jdoNewInstance(StateManager sm) {
		Scolarita result = new Scolarita();
		result.jdoStateManager = sm;
		// Flag 1 makes descrizione access go through the state manager (see jdoGetdescrizione).
		result.jdoFlags = 1;
		return result;
	}

	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		Scolarita result = new Scolarita();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		// Seeds codice from the identity object, which must be an ID or the cast throws
		// ClassCastException.
		result.jdoCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public Object jdoNewObjectIdInstance() {
		return new ID();
	}

	public Object jdoNewObjectIdInstance(String str) {
		return new ID(str);
	}

	public Object jdoNewObjectIdInstance(Object key) {
		// Only String keys are accepted; any other key type yields null instead of an ID.
		return key instanceof String ? new ID((String) key) : null;
	}

	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	/**
	 * The first assignment needs JDOPermission.SET_STATE_MANAGER when a security manager is
	 * installed; after that the current manager decides what replaces it. Synchronized so
	 * concurrent replacements do not interleave.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		if(jdoStateManager != null) {
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
		} else {
			SecurityManager sec = System.getSecurityManager();
			if(sec != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}

			jdoStateManager = sm;
		}
	}

	public void jdoCopyKeyFieldsToObjectId(Object oid) {
		ID tmp = (ID) oid;
		tmp.codice = codice;
	}

	/**
	 * The key value comes from the supplier's field 0, not from this instance's codice.
	 */
	public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {
		ID tmp = (ID) oid;
		tmp.codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
	}

	public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {
		ID tmp = (ID) oid;
		fc.storeStringField(jdoInheritedFieldCount + 0, tmp.codice);
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		ID tmp = (ID) oid;
		codice = tmp.codice;
	}

	/**
	 * Left unchanged when no state manager is attached.
	 */
	public void jdoReplaceFlags() {
		if(jdoStateManager != null) {
			jdoFlags = jdoStateManager.replacingFlags(this);
		}

	}

	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;
	
	/**
	 * Bit fieldNo of an int mask marks the field; e.g. versantSetLoaded(1) on a fresh object
	 * leaves jdoVersantLoaded0 equal to 2. Field numbers above 31 wrap around because Java masks
	 * the shift count.
	 */
	public void versantSetLoaded(int fieldNo) {
		jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(int fieldNo) {
		if((jdoVersantLoaded0 & 1 << fieldNo) == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * True once any bit is set; e.g. after versantMakeDirty(1) the mask is 2 and this returns
	 * true.
	 */
	public boolean versantIsDirty() {
		if(jdoVersantDirty0 == 0) {
			return false;
		} else {
			return true;
		}
	}

	public void versantMakeDirty(int fieldNo) {
		jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(int fieldNo) {
		if((jdoVersantDirty0 & 1 << fieldNo) == 0) {
			return false;
		} else {
			return true;
		}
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

	/**
	 * Returns null while attached to an ordinary state manager or to none.
	 */
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
	}

	/**
	 * Maps a field name to its number; e.g. "descrizione" sets bit 1, while an unknown name
	 * changes nothing.
	 */
	public void versantMakeDirty(String fieldName) {
		if( "codice".equals(fieldName) ) {
			versantMakeDirty(0);
		} else if( "descrizione".equals(fieldName) ) {
			versantMakeDirty(1);
		}		
	}

}
