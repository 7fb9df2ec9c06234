/*
 * Holds a persistent record with a string code as its identity, a description and an integer
 * order, and lets a JDO state manager take part in field access. The public getters and setters go
 * through private static accessors. Each accessor either uses the field directly or hands the
 * value to the attached StateManager, depending on jdoFlags and whether a manager is attached.
 * Field numbers 0, 1 and 2 (codice, descrizione, ordine) are shared by the accessors, the
 * replace/provide/copy switches and the static registration arrays, so their order must stay
 * aligned. The nested ID class carries the code as the object identity, and bitmask fields track
 * loaded and dirty fields for detached copies.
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

public class ArgomentoCounselling implements ModelRO, ModelWithGuid,
		NodoCrucialeRO, PersistenceCapable, VersantDetachable {

	/**
	 * Primary key value; it is also the only field of ID and is what id() returns.
	 */
	private String codice;

	private String descrizione;

	private Integer ordine;

	private static final long serialVersionUID = -5460038594026850578L;

	public ArgomentoCounselling() {
		super();
	}

	/**
	 * Reads codice straight from the field, because its accessor never consults the state manager.
	 */
	public String id() {
		return jdoGetcodice(this);
	}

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

	public Integer getOrdine() {
		return jdoGetordine(this);
	}

	public void setOrdine(final Integer ordine) {
		jdoSetordine(this, ordine);
	}

	@Override
	public String toString() {
		// Goes through the mediated getter, so it may trigger a load, and it returns null when no
		// description is set.
		return getDescrizione();
	}

	/**
	 * Resolves a class by name for the static tables and turns a missing class into a
	 * NoClassDefFoundError carrying the same message.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/** This field defines all inherited fields (none) plus
	 * definitions for the persistent fields defined in this class. */
	private static String jdoFieldNames[] = {
			"codice",
			"descrizione",
			"ordine"
	};

	/** This field defines the JDO flags for each field. */
	private static byte jdoFieldFlags[] = {
			8,
			5,
			5
	};

	/**
	 * Null while the object is transient; when set, the mediated accessors and the jdo* queries
	 * delegate to it.
	 */
	protected transient StateManager jdoStateManager;

	/**
	 * Access rule used by the accessors: zero or below lets getters read fields directly, and only
	 * exactly zero lets setters write directly. jdoNewInstance sets it to 1, so access is mediated
	 * until jdoReplaceFlags changes it.
	 */
	protected transient byte jdoFlags = 0;

	/** The number of inherited fields (so only count new fields below). */
	private static int jdoInheritedFieldCount = 0;

	/**
	 * Null, matching a jdoInheritedFieldCount of 0.
	 */
	private static Class jdoPersistenceCapableSuperclass = null;

	/** This field defines the types for each field. */
	private static Class jdoFieldTypes[] = {
			ArgomentoCounselling.stringClass == null ? (ArgomentoCounselling.stringClass = ArgomentoCounselling.loadClass("java.lang.String"))
					: ArgomentoCounselling.stringClass,
			ArgomentoCounselling.stringClass == null ? (ArgomentoCounselling.stringClass = ArgomentoCounselling.loadClass("java.lang.String"))
					: ArgomentoCounselling.stringClass,
			ArgomentoCounselling.integerClass == null ? (ArgomentoCounselling.integerClass = ArgomentoCounselling.loadClass("java.lang.Integer"))
					: ArgomentoCounselling.integerClass
	};

	/**
	 * Class objects cached lazily by the ternaries in jdoFieldTypes and the static block; they
	 * have no initializer, so values assigned earlier during static initialization are kept.
	 */
	static Class stringClass;

	static Class integerClass;

	static Class argomentoCounsellingClass;

	static {
		// Registers the field metadata and a prototype instance with JDOImplHelper when the class
		// loads. The name, type and flag arrays must list codice, descrizione and ordine in the
		// same order as the field-number switches.
		JDOImplHelper.registerClass(
				ArgomentoCounselling.argomentoCounsellingClass == null ? (ArgomentoCounselling.argomentoCounsellingClass = ArgomentoCounselling.loadClass("com.calrafen.mercurio.model.ArgomentoCounselling"))
						: ArgomentoCounselling.argomentoCounsellingClass, jdoFieldNames, jdoFieldTypes,
				jdoFieldFlags, jdoPersistenceCapableSuperclass, new ArgomentoCounselling());
	}

	protected static int jdoGetManagedFieldCount() {
		// Evaluates to 3, the number of fields this class manages.
		return 3 + jdoInheritedFieldCount;
	}

	/**
	 * Each lifecycle query below answers false, or null, when no state manager is attached.
	 */
	public boolean jdoIsPersistent() {
		return (jdoStateManager == null ? false : jdoStateManager.isPersistent(this));
	}

	public boolean jdoIsTransactional() {
		return (jdoStateManager == null ? false : jdoStateManager.isTransactional(this));
	}

	public boolean jdoIsNew() {
		return (jdoStateManager == null ? false : jdoStateManager.isNew(this));
	}

	public boolean jdoIsDirty() {
		return (jdoStateManager == null ? false : jdoStateManager.isDirty(this));
	}

	public boolean jdoIsDeleted() {
		return (jdoStateManager == null ? false : jdoStateManager.isDeleted(this));
	}

	public PersistenceManager jdoGetPersistenceManager() {
		return (jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this));
	}

	public void jdoMakeDirty(String name) {
		if (jdoStateManager == null) {
			return;
		}
		jdoStateManager.makeDirty(this, name);
	}

	/**
	 * Always reports not detached and no version, whatever the Versant fields below hold.
	 */
	public boolean jdoIsDetached() {
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	/**
	 * Key reads never go through the state manager, even when one is attached.
	 */
	private static String jdoGetcodice(ArgomentoCounselling objPC) {
		return objPC.codice;
	}

	/**
	 * Returns the raw field when jdoFlags is zero or below, or when no manager is attached.
	 * Otherwise, if field 1 is not loaded, it asks the manager, which supplies the value to
	 * return.
	 */
	private static String jdoGetdescrizione(ArgomentoCounselling objPC) {
		if (objPC.jdoFlags <= 0) {
			return objPC.descrizione;
		}
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager != null) {
			if (stateManager.isLoaded(objPC, ArgomentoCounselling.jdoInheritedFieldCount + 1)) {
				return objPC.descrizione;
			}
			return stateManager.getStringField(objPC, ArgomentoCounselling.jdoInheritedFieldCount + 1,
					objPC.descrizione);
		}
		return objPC.descrizione;
	}

	/**
	 * Same pattern as jdoGetdescrizione for field number 2, casting the manager's Object result to
	 * Integer.
	 */
	private static Integer jdoGetordine(ArgomentoCounselling objPC) {
		if (objPC.jdoFlags <= 0) {
			return objPC.ordine;
		}
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager != null) {
			if (stateManager.isLoaded(objPC, ArgomentoCounselling.jdoInheritedFieldCount + 2)) {
				return objPC.ordine;
			}
			return (Integer) stateManager.getObjectField(objPC,
					ArgomentoCounselling.jdoInheritedFieldCount + 2, objPC.ordine);
		}
		return objPC.ordine;
	}

	/**
	 * Unlike the other setters, this one ignores jdoFlags: an attached state manager receives
	 * every key change with the old and new values, and only a transient instance writes the field
	 * itself.
	 */
	private static void jdoSetcodice(ArgomentoCounselling objPC, String newcodice) {
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager != null) {
			stateManager.setStringField(objPC, ArgomentoCounselling.jdoInheritedFieldCount + 0, objPC.codice, newcodice);
			return;
		}
		objPC.codice = newcodice;
	}

	/**
	 * A jdoFlags of exactly 0 writes directly. Any other value with a manager attached passes the
	 * old and new values to the manager instead of assigning the field.
	 */
	private static void jdoSetdescrizione(ArgomentoCounselling objPC, String newdescrizione) {
		if (objPC.jdoFlags == 0) {
			objPC.descrizione = newdescrizione;
			return;
		}
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager != null) {
			stateManager.setStringField(objPC, ArgomentoCounselling.jdoInheritedFieldCount + 1, objPC.descrizione,
					newdescrizione);
			return;
		}
		objPC.descrizione = newdescrizione;
	}

	/**
	 * Same rule as jdoSetdescrizione, for field number 2.
	 */
	private static void jdoSetordine(ArgomentoCounselling objPC, Integer newordine) {
		if (objPC.jdoFlags == 0) {
			objPC.ordine = newordine;
			return;
		}
		StateManager stateManager = objPC.jdoStateManager;
		if (stateManager != null) {
			stateManager.setObjectField(objPC, ArgomentoCounselling.jdoInheritedFieldCount + 2, objPC.ordine, newordine);
			return;
		}
		objPC.ordine = newordine;
	}

	/**
	 * Asks the state manager for the new value of one field, so a manager must be attached.
	 * Numbers are relative to jdoInheritedFieldCount; with 0 inherited, fieldNumber 1 maps to
	 * descrizione, and anything outside 0 to 2 throws.
	 */
	public void jdoReplaceField(int fieldNumber) {
		switch (fieldNumber - ArgomentoCounselling.jdoInheritedFieldCount) {
			case 0:
				this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);
			break;
			case 1:
				this.descrizione = this.jdoStateManager.replacingStringField(this, fieldNumber);
			break;
			case 2:
				this.ordine = (java.lang.Integer) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Applies the single-field version in array order; an empty array does nothing.
	 */
	public void jdoReplaceFields(int[] indices) {
		for (int counter = 0; counter < indices.length; counter++) {
			int fieldNumber = indices[counter];
			jdoReplaceField(fieldNumber);
		}
	}

	/**
	 * Reverse of jdoReplaceField: hands the current value of the numbered field to the state
	 * manager, using the same numbering.
	 */
	public void jdoProvideField(int fieldNumber) {
		switch (fieldNumber - ArgomentoCounselling.jdoInheritedFieldCount) {
			case 0:
				this.jdoStateManager.providedStringField(this, fieldNumber, codice);
			break;
			case 1:
				this.jdoStateManager.providedStringField(this, fieldNumber, descrizione);
			break;
			case 2:
				this.jdoStateManager.providedObjectField(this, fieldNumber, ordine);
			break;
			default:
				throw new IllegalArgumentException(
						"Class com.calrafen.mercurio.model.ArgomentoCounselling called with invalid fieldNumber = "
								+ fieldNumber);
		}
	}

	public void jdoProvideFields(int[] indices) {
		for (int counter = 0; counter < indices.length; counter++) {
			int fieldNumber = indices[counter];
			jdoProvideField(fieldNumber);
		}
	}

	/**
	 * Copies only when both instances share the same state manager. If both are null, the first
	 * check passes and the second throws.
	 */
	public void jdoCopyFields(Object obj, int[] indices) {
		ArgomentoCounselling pc = (ArgomentoCounselling) obj;
		if (pc.jdoStateManager != this.jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (this.jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int counter = 0; counter < indices.length; counter++) {
			jdoCopyField(pc, indices[counter]);
		}
	}

	/**
	 * Plain field copy with no state manager involvement; jdoCopyFields has already checked the
	 * managers.
	 */
	public void jdoCopyField(ArgomentoCounselling obj, int fieldNumber) {
		switch (fieldNumber - ArgomentoCounselling.jdoInheritedFieldCount) {
			case 0:
				this.codice = obj.codice;
			return;
			case 1:
				this.descrizione = obj.descrizione;
			return;
			case 2:
				this.ordine = obj.ordine;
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

	/**
	 * Writes a boolean marker after the default fields, then the detached state manager and flags
	 * only when the marker is true; readObject must read the same items in the same order.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		jdoPreSerialize();
		stream.defaultWriteObject();
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			stream.writeBoolean(true);
			stream.writeObject(jdoStateManager);
			stream.writeByte(jdoFlags);
		} else {
			stream.writeBoolean(false);
		}
	}

	/**
	 * A false marker leaves jdoStateManager null and jdoFlags 0, so the restored instance behaves
	 * as transient.
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
		if (stream.readBoolean()) {
			jdoStateManager = (VersantDetachedStateManager) stream.readObject();
			jdoFlags = stream.readByte();
		}
	}

	/**
	 * Serves as a factory on the registered prototype; the new instance gets flags 1, so its
	 * mediated fields go through sm.
	 */
	public PersistenceCapable jdoNewInstance(final StateManager sm) {
		ArgomentoCounselling result = new ArgomentoCounselling();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}

	/**
	 * Also fills codice from the given ID, which must be an ArgomentoCounselling.ID or the cast
	 * fails.
	 */
	public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid) {
		ArgomentoCounselling result = new ArgomentoCounselling();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		result.jdoCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public Object jdoNewObjectIdInstance() {
		return new ID();
	}

	public Object jdoNewObjectIdInstance(final String str) {
		return new ID(str);
	}

	/**
	 * Only String keys produce an ID; any other key, including null, gives null.
	 */
	public Object jdoNewObjectIdInstance(final Object key) {
		if (key instanceof String) {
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
	 * Synchronized so concurrent replacements see one current manager. An existing manager decides
	 * its own replacement, while a first assignment checks SET_STATE_MANAGER whenever a
	 * SecurityManager is installed.
	 */
	public synchronized void jdoReplaceStateManager(final StateManager sm) {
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
	 * Writes the key field into the given ID, which must be an ArgomentoCounselling.ID.
	 */
	public void jdoCopyKeyFieldsToObjectId(final Object oid) {
		((ArgomentoCounselling.ID) oid).codice = codice;
	}

	/**
	 * Takes the key from the supplier at field number 0 rather than from this instance.
	 */
	public void jdoCopyKeyFieldsToObjectId(final PersistenceCapable.ObjectIdFieldSupplier fieldSupplier,
			final Object oid) {
		((ArgomentoCounselling.ID) oid).codice = fieldSupplier
				.fetchStringField(ArgomentoCounselling.jdoInheritedFieldCount + 0);
	}

	public void jdoCopyKeyFieldsFromObjectId(final PersistenceCapable.ObjectIdFieldConsumer fieldConsumer,
			final Object oid) {
		fieldConsumer.storeStringField(ArgomentoCounselling.jdoInheritedFieldCount + 0, ((ArgomentoCounselling.ID) oid).codice);
	}

	/**
	 * Sets codice directly, bypassing the state manager, as jdoNewInstance(sm, oid) needs.
	 */
	protected void jdoCopyKeyFieldsFromObjectId(final Object oid) {
		final ID pck = (ID) oid;
		codice = pck.codice;
	}

	/**
	 * Identity holding just the code. Two IDs are equal when both codes are null or both are
	 * equal, and hashCode is 0 for a null code, consistent with equals.
	 */
	public static class ID implements Serializable {

		private static final long serialVersionUID = -4747592662924256958L;

		public String codice;

		public ID() {
		}

		public ID(final String id) {
			codice = id;
		}

		public boolean equals(final Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof ID)) {
				return false;
			}
			ID id = (ID) obj;
			if (codice != null ? !codice.equals(id.codice) : id.codice != null) {
				return false;
			}
			return true;
		}

		public int hashCode() {
			return codice == null ? 0 : codice.hashCode();
		}

		/**
		 * Returns the raw code, so the result may be null.
		 */
		public String toString() {
			return codice;
		}
	}

	/**
	 * Without a state manager, jdoFlags keeps its current value.
	 */
	public void jdoReplaceFlags() {
		if (this.jdoStateManager != null) {
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Bitmasks with one bit per field number. An int holds bits 0 to 31, and Java masks the shift
	 * count to five bits, so field 32 would reuse bit 0.
	 */
	private int jdoVersantLoaded0;

	private int jdoVersantDirty0;

	/**
	 * Example: versantSetLoaded(2) sets bit 2, adding 4 to the mask.
	 */
	public void versantSetLoaded(int fieldNo) {
		jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(int fieldNo) {
		return (jdoVersantLoaded0 & 1 << fieldNo) == 0 ? false : true;
	}

	/**
	 * True when any field's dirty bit is set.
	 */
	public boolean versantIsDirty() {
		return jdoVersantDirty0 == 0 ? false : true;
	}

	public void versantMakeDirty(int fieldNo) {
		jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(int fieldNo) {
		return (jdoVersantDirty0 & 1 << fieldNo) == 0 ? false : true;
	}

	/**
	 * The JDO methods jdoGetVersion and jdoGetObjectId do not read this or the OID field below.
	 */
	private Object jdoVersantVersion;

	private Object jdoVersantOID;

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
	 * Returns the attached manager only when it is a VersantDetachedStateManager, otherwise null.
	 */
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager
				: null;
	}

	/**
	 * Maps a field name to its number and marks it dirty; for example, "ordine" sets bit 2, giving
	 * a mask of 4. Unknown or null names change nothing.
	 */
	public void versantMakeDirty(String fieldName) {
		if ("codice".equals(fieldName)) {
			versantMakeDirty(0);
		} else if ("descrizione".equals(fieldName)) {
			versantMakeDirty(1);
		} else if ("ordine".equals(fieldName)) {
			versantMakeDirty(2);
		}
	}
}
