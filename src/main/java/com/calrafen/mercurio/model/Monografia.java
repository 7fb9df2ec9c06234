/*
 * Monografia is a persistent record keyed by a string codice, with a string descrizione. Its
 * public getters and setters go through static jdo accessors, which either use the fields directly
 * or defer to the attached JDO StateManager. Each persistent field has an absolute number,
 * jdoInheritedFieldCount plus its position (codice 0, descrizione 1). The replace, provide, copy
 * and key-copy methods all switch on that number. The static blocks register the class with
 * JDOImplHelper at load time, the nested ID carries codice as the object identity, and the versant
 * methods track loaded and dirty fields in int bitmasks alongside an OID and a version.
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

public class Monografia implements ModelRO, ModelWithCodice, ModelWithDescrizione, PersistenceCapable, VersantDetachable {

	/**
	 * Key field: the key-copy methods move it to and from ID.codice, and getCodice reads it
	 * without consulting the state manager.
	 */
	private String						codice;
	private String						descrizione;

	private static final long			serialVersionUID	= 6019486614912048311L;

	/** The fields names array. */
	private static String				jdoFieldNames[]		= { "codice", "descrizione" };																//$NON-NLS-1$ //$NON-NLS-2$

	/** The field flags. */
	private static byte					jdoFieldFlags[]		= { (byte) 8, (byte) 5 };

	/** The state manager. */
	protected transient StateManager	jdoStateManager;

	/** The JDO flags. */
	protected transient byte			jdoFlags			= 0;

	/** The inherited field count. */
	private static int					jdoInheritedFieldCount;

	/** The persistence capable superclass. */
	private static Class				jdoPersistenceCapableSuperclass;

	static {
		// With zero inherited fields, absolute field numbers equal the relative positions used in
		// the switches below.
		jdoInheritedFieldCount = 0;
		jdoPersistenceCapableSuperclass = null;
	}

	/**
	 * Both entries resolve to String. This runs before stringClass is declared in the text, which
	 * works because stringClass has no initialiser that would later overwrite the value loaded
	 * here.
	 */
	private static Class[]	jdoFieldTypes	= { Monografia.stringClass == null ? (Monografia.stringClass = loadClass("java.lang.String")) : Monografia.stringClass,
													Monografia.stringClass == null ? (Monografia.stringClass = loadClass("java.lang.String")) : Monografia.stringClass };			//$NON-NLS-1$

	/** The string class. */
	static Class			stringClass;

	static Class			monografiaClass;

	/**
	 * Bit n of each mask stands for absolute field n; see versantSetLoaded and versantMakeDirty.
	 */
	private int		jdoVersantLoaded0;
	private int		jdoVersantDirty0;
	private Object	jdoVersantVersion;
	private Object	jdoVersantOID;

	static {
		// Must come after the initialisers of the name, type and flag arrays, since it passes them
		// to the helper together with a fresh instance of the class.
		JDOImplHelper.registerClass(monografiaClass == null ? (monografiaClass = loadClass("com.calrafen.mercurio.model.Monografia")) : monografiaClass,
				jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Monografia());
	}

	/* (non-Javadoc)
	 * @see com.calrafen.mercurio.model.ModelRO#getCodice() */
	@Override
	public String getCodice() {
		return jdoGetcodice(this);
	}

	public void setCodice(String codice) {
		jdoSetcodice(this, codice);
	}

	/* (non-Javadoc)
	 * @see com.calrafen.mercurio.model.ModelRO#getDescrizione() */
	@Override
	public String getDescrizione() {
		return jdoGetdescrizione(this);
	}

	public void setDescrizione(String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	/**
	 * Load class.
	 *
	 * @param className
	 *            the fully qualified class name
	 * @return the class
	 */
	static Class loadClass(String className) {
		// Turns a missing class into an Error, so a failure inside the static initialisers
		// surfaces while the class is being loaded.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * JDO Get managed field count.
	 *
	 * @return the number of managed fields
	 */
	protected static int jdoGetManagedFieldCount() {
		// The two managed fields of its own are codice and descrizione.
		return jdoInheritedFieldCount + 2;
	}

	public boolean jdoIsPersistent() {
		// An instance with no state manager reports false to every state query, and the queries
		// below follow the same pattern.
		return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
	}

	/**
	 * JDO Is transactional.
	 *
	 * @return true, if transactional
	 */
	public boolean jdoIsTransactional() {
		return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
	}

	/**
	 * JDO Is new.
	 *
	 * @return true, if new
	 */
	public boolean jdoIsNew() {
		return jdoStateManager == null ? false : jdoStateManager.isNew(this);
	}

	/**
	 * JDO Is dirty.
	 *
	 * @return true, if dirty
	 */
	public boolean jdoIsDirty() {
		return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
	}

	/**
	 * JDO Is deleted.
	 *
	 * @return true, if deleted
	 */
	public boolean jdoIsDeleted() {
		return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
	}

	/**
	 * JDO Get persistence manager.
	 *
	 * @return the persistence manager
	 */
	public PersistenceManager jdoGetPersistenceManager() {
		return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
	}

	/**
	 * JDO Make dirty.
	 *
	 * @param fieldName
	 *            the field name
	 */
	public void jdoMakeDirty(String fieldName) {
		// Without a state manager there is nothing to mark, so the call is ignored.
		if (jdoStateManager == null) { return; }
		jdoStateManager.makeDirty(this, fieldName);
	}

	/**
	 * JDO Is detached.
	 *
	 * @return always false
	 */
	public boolean jdoIsDetached() {
		return false;
	}

	/**
	 * JDO Get version.
	 *
	 * @return always null
	 */
	public Object jdoGetVersion() {
		return null;
	}

	/**
	 * JDO Getcodice.
	 *
	 * @param instance
	 *            the instance
	 * @return the codice
	 */
	private static String jdoGetcodice(Monografia instance) {
		return instance.codice;
	}

	/**
	 * JDO Getdescrizione.
	 *
	 * @param instance
	 *            the instance
	 * @return the descrizione
	 */
	private static String jdoGetdescrizione(Monografia instance) {
		// Flags of zero or below allow a direct read. Otherwise an attached state manager is asked
		// for field 1 whenever it is not yet loaded.
		if (instance.jdoFlags <= 0) { return instance.descrizione; }
		StateManager sm = instance.jdoStateManager;
		if (sm != null) { return sm.isLoaded(instance, jdoInheritedFieldCount + 1) ? instance.descrizione : sm.getStringField(instance,
				jdoInheritedFieldCount + 1, instance.descrizione); }
		return instance.descrizione;
	}

	/**
	 * JDO Setcodice.
	 *
	 * @param instance
	 *            the instance
	 * @param newValue
	 *            the new value
	 */
	private static void jdoSetcodice(Monografia instance, String newValue) {
		StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			// With a state manager attached, the write goes through it with both the old and the
			// new value instead of being assigned here.
			sm.setStringField(instance, jdoInheritedFieldCount + 0, instance.codice, newValue);
		} else {
			instance.codice = newValue;
		}
	}

	/**
	 * JDO Setdescrizione.
	 *
	 * @param instance
	 *            the instance
	 * @param newValue
	 *            the new value
	 */
	private static void jdoSetdescrizione(Monografia instance, String newValue) {
		// Zero flags allow a direct write. Nonzero flags route the write through the state manager
		// when one is attached.
		if (instance.jdoFlags == 0) {
			instance.descrizione = newValue;

			return;
		}
		StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			sm.setStringField(instance, jdoInheritedFieldCount + 1, instance.descrizione, newValue);
		} else {
			instance.descrizione = newValue;
		}
	}

	/**
	 * JDO Replace field.
	 *
	 * @param fieldNumber
	 *            the absolute field number
	 */
	public void jdoReplaceField(int fieldNumber) {
		// Example: fieldNumber 1 minus 0 inherited gives relative 1, so descrizione is refilled
		// from the state manager; fieldNumber 2 throws IllegalArgumentException.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		while (true) {
			switch (relativeField) {
				case 0:
					codice = jdoStateManager.replacingStringField(this, fieldNumber);
					return;
				case 1:
					descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
					return;
			}
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * JDO Replace fields.
	 *
	 * @param fieldNumbers
	 *            the absolute field numbers
	 */
	public void jdoReplaceFields(int fieldNumbers[]) {
		// Fields are refilled in array order. An invalid number stops the loop with the exception
		// from jdoReplaceField, and fields handled before it stay replaced.
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	/**
	 * JDO Provide field.
	 *
	 * @param fieldNumber
	 *            the absolute field number
	 */
	public void jdoProvideField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		// Hands the current value of the numbered field to the state manager, which must be set;
		// any number other than 0 or 1 throws.
		switch (relativeField) {
			case 0:
				jdoStateManager.providedStringField(this, fieldNumber, codice);
				break;
			case 1:
				jdoStateManager.providedStringField(this, fieldNumber, descrizione);
				break;
			default:
				throw new IllegalArgumentException(new StringBuffer().append("Class com.calrafen.mercurio.model.Monografia called")
						.append(" with invalid fieldNumber = ").append(fieldNumber).toString());
		}
	}

	public void jdoProvideFields(int fieldNumbers[]) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	public void jdoCopyFields(Object pc, int fieldNumbers[]) {
		Monografia other = (Monografia) pc;
		// Copying is allowed only between instances managed by the same non-null state manager. An
		// argument that is not a Monografia fails at the cast.
		if (other.jdoStateManager != jdoStateManager) { throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager"); }
		if (jdoStateManager == null) { throw new IllegalArgumentException("this.jdoStateManager == null"); }
		for (int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}

	public void jdoCopyField(Monografia other, int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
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

	private void writeObject(ObjectOutputStream out) throws IOException {
		this.jdoPreSerialize();
		// jdoStateManager and jdoFlags are transient, so they are written by hand after the
		// default fields, preceded by a boolean marker.
		out.defaultWriteObject();
		// Only a detached state manager travels with the object. With any other state manager, or
		// none, only false is written.
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(this.jdoStateManager);
			out.writeByte(this.jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// Reads must mirror the order used by writeObject: marker, then state manager, then flags.
		if (in.readBoolean()) {
			this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
			this.jdoFlags = in.readByte();
		}
	}

	public PersistenceCapable jdoNewInstance(StateManager sm) {
		Monografia pc = new Monografia();
		pc.jdoStateManager = sm;
		// Instances created for a state manager start with flags 1, so the descrizione accessors
		// defer to it rather than to the plain field.
		pc.jdoFlags = 1;
		return pc;
	}

	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		Monografia pc = new Monografia();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// Fills codice from the given ID, which must be a Monografia.ID or the cast fails.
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
		// Only String keys produce an ID; any other key yields null.
		if (key instanceof String) { return new ID((String) key); }
		return null;
	}

	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	public synchronized void jdoReplaceStateManager(StateManager sm) {
		// An existing state manager decides its own replacement. Setting the first one requires
		// JDOPermission.SET_STATE_MANAGER when a security manager is installed.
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

	public void jdoCopyKeyFieldsToObjectId(Object oid) {
		ID pk = (ID) oid;
		pk.codice = codice;
	}

	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fieldSupplier, Object oid) {
		ID pk = (ID) oid;
		// Absolute field 0 is codice, the only key field.
		pk.codice = fieldSupplier.fetchStringField(jdoInheritedFieldCount + 0);
	}

	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fieldConsumer, Object oid) {
		ID pk = (ID) oid;
		fieldConsumer.storeStringField(jdoInheritedFieldCount + 0, pk.codice);
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		ID pk = (ID) oid;
		codice = pk.codice;
	}

	public void jdoReplaceFlags() {
		if (jdoStateManager != null) {
			// The state manager supplies the new flags value, which decides whether the
			// descrizione accessors use the field directly.
			jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	public void versantSetLoaded(int fieldNo) {
		// Example: fieldNo 1 gives mask 2 (binary 10), which sets the bit for descrizione.
		int mask = 1 << fieldNo;
		jdoVersantLoaded0 |= mask;
	}

	public boolean versantIsLoaded(int fieldNo) {
		int mask = 1 << fieldNo;
		if ((jdoVersantLoaded0 & mask) == 0) { return false; }
		return true;
	}

	public boolean versantIsDirty() {
		// True as soon as the dirty bit of any field is set.
		if (jdoVersantDirty0 == 0) { return false; }
		return true;
	}

	public void versantMakeDirty(int fieldNo) {
		int mask = 1 << fieldNo;
		jdoVersantDirty0 |= mask;
	}

	public boolean versantIsDirty(int fieldNo) {
		int mask = 1 << fieldNo;
		if ((jdoVersantDirty0 & mask) == 0) { return false; }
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
		// Null while a regular state manager, or none, manages the instance.
		if (this.jdoStateManager instanceof VersantDetachedStateManager) { return (VersantDetachedStateManager) this.jdoStateManager; }
		return null;
	}

	public void versantMakeDirty(String fieldName) {
		// Names other than the two field names are ignored.
		if ("codice".equals(fieldName)) {
			versantMakeDirty(0);
		} else if ("descrizione".equals(fieldName)) {
			versantMakeDirty(1);
		}
	}

	/**
	 * Object identity holding only codice. equals and hashCode both rest on it alone, so two IDs
	 * with null codes are equal and a null code hashes to 0.
	 */
	public static class ID implements Serializable {
		private static final long	serialVersionUID	= 4631614475845596404L;
		public String				codice;

		public ID() {}

		public ID(String value) {
			codice = value;
		}

		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof ID)) {
				return false;
			}
			ID other = (ID) obj;
			if (codice != null ? !codice.equals(other.codice) : other.codice != null) {
				return false;
			}
			return true;
		}

		public int hashCode() {
			return codice != null ? codice.hashCode() : 0;
		}

		public String toString() {
			// Returns codice itself, which is null for an ID built with no argument, so new
			// ID(s).toString() gives back s.
			return codice;
		}
	}

}
