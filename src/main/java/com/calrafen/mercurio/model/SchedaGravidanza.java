/*
 * Keeps a record made of a string key, codice, and a text body, testo, whose stored value getTesto
 * passes through Decrypt before returning it. The public getters and setters go through private
 * static jdoGet/jdoSet accessors. Depending on jdoFlags and whether jdoStateManager is set, these
 * either touch the fields directly or pass the read or write to the JDO StateManager. The manager
 * drives the object through the PersistenceCapable callbacks: it replaces or receives fields by
 * number, copies the key to and from the nested ID, and swaps flags. Versant detachment keeps its
 * own loaded and dirty bitmasks, OID and version, and custom serialization carries a detached
 * manager along with the object.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.util.Decrypt;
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

/**
 * Scheda gravidanza
 * 
 */
public class SchedaGravidanza implements ModelRO, ModelWithCodice, PersistenceCapable, VersantDetachable {

	private static final long serialVersionUID = -6251684049586605641L;
	/**
	 * Key field, number 0; it is copied into and out of ID.
	 */
	private String codice;
	/**
	 * Holds the raw stored form; only getTesto decrypts it.
	 */
	private String testo;

	/**
	 * Restituisce il testo decifrato, null se la decifratura fallisce.
	 * 
	 */
	@SuppressWarnings("all")
	public String getTesto(){
		// Reading through jdoGettesto lets the manager supply a value that is not yet loaded
		// before decryption is attempted.
		try {
			return Decrypt.decriptaTesto(jdoGettesto(this), false);
		}catch (Decrypt.CryptException e){
			return null;
		}
	}
	public void setTesto(String testo){
		// The argument is stored as given, with no encryption here, and getTesto later passes it
		// to decriptaTesto.
		jdoSettesto(this, testo);
	}


	@Override
	public String getCodice(){
		// Read straight from the field with no manager check, because the flag for codice mediates
		// only writes.
		return jdoGetcodice(this);
	}

	@Override
	public void setCodice(String codice){
		// Whenever a manager is attached, every write goes through it.
		jdoSetcodice(this, codice);
	}


	/**
	 * @hidden
	 */
	public static class ID implements Serializable {

		private static final long serialVersionUID = -7854005743151032667L;

		/**
		 * Sole key component, mirroring the outer codice.
		 */
		public String codice;

		public ID() {
		}

		public ID(String codice) {
			this.codice = codice;
		}

		/**
		 * Two IDs whose codice are both null count as equal, and hashCode gives 0 for null to stay
		 * consistent.
		 */
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof ID))
				return false;
			ID pk = (ID) o;
			if (this.codice != null ? !this.codice.equals(pk.codice) : pk.codice != null)
				return false;
			return true;
		}

		public int hashCode() {
			return this.codice != null ? this.codice.hashCode() : 0;
		}

		/**
		 * Returns codice bare, possibly null; jdoNewObjectIdInstance(String) rebuilds an equal ID
		 * from this string.
		 */
		public String toString() {
			return codice;
		}
	}
	/**
	 * The array order fixes the field numbers, 0 for codice and 1 for testo. Every switch and
	 * every "+ 0" or "+ 1" offset below depends on that order.
	 */
	private static String[] jdoFieldNames = {"codice", "testo"};
	/**
	 * Per the JDO flag constants, 8 is MEDIATE_WRITE for codice and 5 is CHECK_READ plus
	 * CHECK_WRITE (1+4) for testo, matching how the accessors behave.
	 */
	private static byte[] jdoFieldFlags = {8, 5};
	protected transient StateManager jdoStateManager;
	/**
	 * When this is 0, the accessors for testo use the field directly. jdoNewInstance sets it to 1,
	 * and the manager can change it through jdoReplaceFlags.
	 */
	protected transient byte jdoFlags = 0;
	/**
	 * Zero because there is no persistent superclass, so local field numbers equal absolute ones.
	 */
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass;
	private static Class[] jdoFieldTypes = new Class[]{
			SchedaGravidanza.stringClass == null ? SchedaGravidanza.stringClass = class$("java.lang.String") : SchedaGravidanza.stringClass,
			SchedaGravidanza.stringClass == null ? SchedaGravidanza.stringClass = class$("java.lang.String") : SchedaGravidanza.stringClass};
	static Class stringClass;
	static Class schedaGravidanzaClass;

	static {
		// Runs on class load. It registers the metadata arrays with JDOImplHelper together with a
		// prototype instance whose jdoNewInstance can build further instances.
		JDOImplHelper.registerClass(schedaGravidanzaClass == null ? schedaGravidanzaClass = class$("com.calrafen.mercurio.model.SchedaGravidanza") : schedaGravidanzaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
				jdoPersistenceCapableSuperclass, new SchedaGravidanza());
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error so the method can be called
	 * from static initializers.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount() {
		return jdoInheritedFieldCount + 2;
	}

	public boolean jdoIsPersistent() {
		// Each of these state queries returns false when no manager is attached.
		return this.jdoStateManager == null ? false : this.jdoStateManager.isPersistent(this);
	}

	public boolean jdoIsTransactional() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isTransactional(this);
	}

	public boolean jdoIsNew() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isNew(this);
	}

	public boolean jdoIsDirty() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isDirty(this);
	}

	public boolean jdoIsDeleted() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isDeleted(this);
	}

	public boolean jdoIsDetached() {
		// Returns false regardless of the manager; versantGetDetachedStateManager is what reveals
		// a detached manager.
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	public PersistenceManager jdoGetPersistenceManager() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getPersistenceManager(this);
	}

	public void jdoMakeDirty(String fieldName) {
		if (this.jdoStateManager != null) {
			this.jdoStateManager.makeDirty(this, fieldName);
		}

	}

	private static String jdoGetcodice(SchedaGravidanza x) {
		return x.codice;
	}

	private static String jdoGettesto(SchedaGravidanza x) {
		// A non-positive flag means a direct read. Otherwise a loaded field is returned as is, and
		// an unloaded one is fetched through getStringField, which receives the current value too.
		if (x.jdoFlags <= 0) {
			return x.testo;
		} else {
			StateManager sm = x.jdoStateManager;
			if (sm != null) {
				if (sm.isLoaded(x, jdoInheritedFieldCount + 1))
					return x.testo;
				else
					return sm.getStringField(x, jdoInheritedFieldCount + 1, x.testo);
			} else {
				return x.testo;
			}
		}
	}

	private static void jdoSetcodice(SchedaGravidanza x, String newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			// Passing both the old and the new value lets the manager record the change.
			sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
		} else {
			x.codice = newValue;
		}
	}

	private static void jdoSettesto(SchedaGravidanza x, String newValue) {
		// A nonzero flag with an attached manager sends the write to setStringField. With no
		// manager, the field is written directly.
		if (x.jdoFlags == 0) {
			x.testo = newValue;
		} else {
			StateManager sm = x.jdoStateManager;
			if (sm != null) {
				sm.setStringField(x, jdoInheritedFieldCount + 1, x.testo, newValue);
			} else {
				x.testo = newValue;
			}
		}
	}

	public void jdoReplaceField(int fieldNumber) {
		// Subtracts the inherited count to choose a local field. For example, 1 - 0 = 1 selects
		// testo. Any other number throws.
		switch (fieldNumber - jdoInheritedFieldCount) {
			case 0:
				this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);
				return;
			case 1:
				this.testo = this.jdoStateManager.replacingStringField(this, fieldNumber);
				return;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	public void jdoReplaceFields(int[] fieldNumbers) {
		// Fields are processed in the given order, so a bad number throws after the earlier fields
		// have already been replaced.
		for (int i = 0; i < fieldNumbers.length; ++i) {
			this.jdoReplaceField(fieldNumbers[i]);
		}

	}

	public void jdoProvideField(int fieldNumber) {
		switch (fieldNumber - jdoInheritedFieldCount) {
			case 0:
				// Gives the manager the current field value for it to read.
				this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);
				return;
			case 1:
				this.jdoStateManager.providedStringField(this, fieldNumber, this.testo);
				return;
			default:
				throw new IllegalArgumentException("Class com.calrafen.mercurio.model.SchedaGravidanza called with invalid fieldNumber = " + fieldNumber);
		}
	}

	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; ++i) {
			this.jdoProvideField(fieldNumbers[i]);
		}

	}

	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		SchedaGravidanza other = (SchedaGravidanza) pc;
		// Both objects must share the same non-null manager, and this is checked before any field
		// is copied.
		if (other.jdoStateManager != this.jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		} else if (this.jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		} else {
			for (int i = 0; i < fieldNumbers.length; ++i) {
				this.jdoCopyField(other, fieldNumbers[i]);
			}

		}
	}

	/**
	 * Copies references directly, with no manager calls.
	 */
	public void jdoCopyField(SchedaGravidanza other, int fieldNumber) {
		switch (fieldNumber - jdoInheritedFieldCount) {
			case 0:
				this.codice = other.codice;
				return;
			case 1:
				this.testo = other.testo;
				return;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	private void jdoPreSerialize() {
		if (this.jdoStateManager != null) {
			// Gives the manager a chance to prepare the fields before they are written out.
			this.jdoStateManager.preSerialize(this);
		}

	}

	private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
		this.jdoPreSerialize();
		objectOutputStream.defaultWriteObject();
		// defaultWriteObject skips the transient manager, so a detached one is written explicitly
		// after a true marker. Any other manager is dropped, leaving only a false marker.
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			objectOutputStream.writeBoolean(true);
			objectOutputStream.writeObject(this.jdoStateManager);
			objectOutputStream.writeByte(this.jdoFlags);
		} else {
			objectOutputStream.writeBoolean(false);
		}

	}

	private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
		objectInputStream.defaultReadObject();
		// Must read in exactly the order writeObject writes. With a false marker, the manager
		// stays null and the flags stay 0.
		if (objectInputStream.readBoolean()) {
			this.jdoStateManager = (VersantDetachedStateManager) objectInputStream.readObject();
			this.jdoFlags = objectInputStream.readByte();
		}

	}

	/**
	 * Used by the static registration and by jdoNewInstance.
	 */
	public SchedaGravidanza() {
	}

	public PersistenceCapable jdoNewInstance(StateManager sm) {
		SchedaGravidanza pc = new SchedaGravidanza();
		pc.jdoStateManager = sm;
		// Setting the flags to 1 makes the accessors for testo consult the manager.
		pc.jdoFlags = 1;
		return pc;
	}

	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		SchedaGravidanza pc = new SchedaGravidanza();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// oid must be an ID, otherwise the cast throws ClassCastException.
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
		// Only String keys are accepted, and any other key yields null.
		if (key instanceof String) {
			return new ID((String) key);
		} else {
			return null;
		}
	}

	public Object jdoGetObjectId() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this);
	}

	public synchronized void jdoReplaceStateManager(StateManager sm) {
		// An attached manager decides whether it may be replaced. With none attached, a security
		// manager, if present, must grant SET_STATE_MANAGER. The method is synchronized so that
		// concurrent replacements happen one at a time.
		if (this.jdoStateManager != null) {
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		} else {
			SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}

			this.jdoStateManager = sm;
		}

	}

	/**
	 * Copies codice into the given oid, which must be an ID.
	 */
	public void jdoCopyKeyFieldsToObjectId(Object oid) {
		((ID) oid).codice = this.codice;
	}

	/**
	 * Takes field 0 from the supplier rather than from this instance.
	 */
	public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {
		((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
	}

	public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {
		fc.storeStringField(jdoInheritedFieldCount + 0, ((ID) oid).codice);
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		ID pck = (ID) oid;
		this.codice = pck.codice;
	}

	public void jdoReplaceFlags() {
		if (this.jdoStateManager != null) {
			// Without a manager, the flags are left unchanged.
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
		}

	}

	public void versantSetLoaded(int fieldNo) {
		// Uses one bit per field number: field 0 is bit value 1 and field 1 is 2, so loading both
		// gives 3. Java uses only the low five bits of the shift count, so fieldNo 32 would share
		// the bit of field 0.
		this.jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(int fieldNo) {
		return (this.jdoVersantLoaded0 & 1 << fieldNo) == 0 ? false : true;
	}

	public boolean versantIsDirty() {
		// True if the dirty bit of any field is set.
		return this.jdoVersantDirty0 == 0 ? false : true;
	}

	public void versantMakeDirty(int fieldNo) {
		this.jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(int fieldNo) {
		return (this.jdoVersantDirty0 & 1 << fieldNo) == 0 ? false : true;
	}

	public void versantSetOID(Object oid) {
		this.jdoVersantOID = oid;
	}

	public Object versantGetOID() {
		return this.jdoVersantOID;
	}

	public Object versantGetVersion() {
		return this.jdoVersantVersion;
	}

	public void versantSetVersion(Object version) {
		this.jdoVersantVersion = version;
	}

	public VersantDetachedStateManager versantGetDetachedStateManager() {
		// Returns null unless the attached manager is a detached one.
		return (VersantDetachedStateManager) (this.jdoStateManager instanceof VersantDetachedStateManager ? this.jdoStateManager : null);
	}

	public void versantMakeDirty(String fieldName) {
		// Maps names to the field numbers of jdoFieldNames and ignores unknown names.
		if ("codice".equals(fieldName)) {
			this.versantMakeDirty(0);
		} else if ("testo".equals(fieldName)) {
			this.versantMakeDirty(1);
		}

	}

	/**
	 * These four fields are not transient, so defaultWriteObject serializes them along with codice
	 * and testo.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;
}
