/*
 * A JDO persistence-capable entity with two managed fields: the String key codice and a reference
 * to an AccertamentoDettaglio. The public getters and setters call static jdoGet/jdoSet accessors.
 * These go through the attached StateManager when one is present and read or write the field
 * directly otherwise. The state manager exchanges values with the object through jdoReplaceField
 * and jdoProvideField, using field numbers offset by jdoInheritedFieldCount. The nested ID class
 * is the object identity built from codice. Versant bit masks record loaded and dirty fields, and
 * custom serialization carries a detached state manager along with the object.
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

public class AccertamentoDettaglioIntegratore implements ModelRO, ModelWithGuid, PersistenceCapable, VersantDetachable {
	
	/**
	 * Field number 0 and the only key field; its value is copied to and from ID by the
	 * jdoCopyKeyFields methods.
	 */
	private String codice;
	/**
	 * Field number 1; reads of it may be served lazily by the state manager.
	 */
	private AccertamentoDettaglio dettaglio;
	
	private static final long serialVersionUID = 7952712552616112645L;
	
	/**
	 * Application identity: equality and hash depend only on codice, so two IDs with null codice
	 * are equal and hash to 0.
	 */
	public static class ID implements Serializable {
		
		private static final long serialVersionUID = 913689189555574366L;
		
		public String codice;
		
		public ID() {
		}
		
		public ID(String value) {
			this.codice = value;
		}
		
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
			
			ID id = (ID) o;
			
			// Null-safe comparison: null matches only null, otherwise String.equals decides.
			if (this.codice == null ? id.codice != null : !this.codice.equals(id.codice)) {
				return false;
			}
			
			return true;
		}
		
		@Override
		public int hashCode() {
			int result = 0;
			if (this.codice != null) {
				result ^= this.codice.hashCode();
			}
			return result;
		}
		
		@Override
		public String toString() {
			// Returns codice as is, so a key-less ID prints as null.
			return this.codice;
		}
	}
	
	/**
	 * Array index is the local field number, so jdoFieldTypes and jdoFieldFlags must list entries
	 * in the same order: 0 codice, 1 dettaglio.
	 */
	private static String[] jdoFieldNames = { "codice", "dettaglio" };
	
	// Class objects are resolved lazily and cached in the class$ fields
	private static Class[] jdoFieldTypes = {
	        AccertamentoDettaglioIntegratore.class$stringClass == null
	                ? (AccertamentoDettaglioIntegratore.class$stringClass = class$("java.lang.String"))
	                : AccertamentoDettaglioIntegratore.class$stringClass,
	        AccertamentoDettaglioIntegratore.class$accertamentoDettaglioClass == null
	                ? (AccertamentoDettaglioIntegratore.class$accertamentoDettaglioClass = class$("com.calrafen.mercurio.model.AccertamentoDettaglio"))
	                : AccertamentoDettaglioIntegratore.class$accertamentoDettaglioClass };
	
	/**
	 * These match the JDO flag constants: 8 is MEDIATE_WRITE and 10 adds MEDIATE_READ (2). This
	 * fits the accessors: codice is read directly but written through the state manager, while
	 * dettaglio is mediated both ways.
	 */
	private static byte[] jdoFieldFlags = { 8, 10 };
	
	/**
	 * Null means no persistent superclass, which is consistent with jdoInheritedFieldCount being
	 * 0.
	 */
	private static Class jdoPersistenceCapableSuperclass = null;
	
	/**
	 * Transient, so defaultWriteObject skips it; writeObject writes a detached state manager
	 * explicitly instead.
	 */
	protected transient StateManager jdoStateManager = null;
	
	/**
	 * Set to 1 by jdoNewInstance and refreshed from the state manager by jdoReplaceFlags.
	 */
	protected transient byte jdoFlags = 0;
	
	/**
	 * Turns a checked ClassNotFoundException into an Error so field initializers and the static
	 * block can call it without a try.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	public String getCodice() {
		return jdoGetcodice(this);
	}
	
	public void setCodice(String codice) {
		jdoSetcodice(this, codice);
	}
	
	public AccertamentoDettaglio getDettaglio() {
		return jdoGetdettaglio(this);
	}
	
	public void setDettaglio(AccertamentoDettaglio dettaglio) {
		jdoSetdettaglio(this, dettaglio);
	}
	
	protected static int jdoGetManagedFieldCount() {
		// With no inherited fields this is 2 + 0 = 2.
		return 2 + AccertamentoDettaglioIntegratore.jdoInheritedFieldCount;
	}
	
	public boolean jdoIsPersistent() {
		// The jdoIs* checks all report false for an instance with no state manager, that is a
		// transient object.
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
	
	public PersistenceManager jdoGetPersistenceManager() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getPersistenceManager(this);
	}
	
	public void jdoMakeDirty(String fieldName) {
		// A transient object has nobody to notify, so marking dirty does nothing.
		if (this.jdoStateManager == null) {
			return;
		}
		this.jdoStateManager.makeDirty(this, fieldName);
	}
	
	/**
	 * Offset added to every local field index; at 0, absolute numbers 0 and 1 are codice and
	 * dettaglio.
	 */
	private static int jdoInheritedFieldCount = 0;
	
	static {
		// Registers metadata and a template instance with JDOImplHelper; the template's
		// jdoNewInstance can then create instances for a state manager.
		JDOImplHelper.registerClass(AccertamentoDettaglioIntegratore.class$integratoreClass == null ? (AccertamentoDettaglioIntegratore.class$integratoreClass = class$("com.calrafen.mercurio.model.AccertamentoDettaglioIntegratore")) : AccertamentoDettaglioIntegratore.class$integratoreClass, jdoFieldNames, jdoFieldTypes,
		        jdoFieldFlags, jdoPersistenceCapableSuperclass, new AccertamentoDettaglioIntegratore());
	}
	
	static Class<?> class$stringClass;
	
	static Class<?> class$accertamentoDettaglioClass;
	
	/**
	 * Bit n is set when field number n is loaded; the int has room for the two fields used here.
	 */
	private int jdoVersantLoaded0;
	
	private int jdoVersantDirty0;
	
	private Object jdoVersantVersion;
	
	private Object jdoVersantOID;
	
	static Class<?> class$integratoreClass;
	
	public boolean jdoIsDetached() {
		return false;
	}
	
	public Object jdoGetVersion() {
		return null;
	}
	
	/**
	 * Reads the field with no state manager check, because codice's flag lacks MEDIATE_READ.
	 */
	private static String jdoGetcodice(AccertamentoDettaglioIntegratore instance) {
		return instance.codice;
	}
	
	private static AccertamentoDettaglio jdoGetdettaglio(AccertamentoDettaglioIntegratore instance) {
		StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			// A loaded field is returned from memory; otherwise the state manager is asked for it
			// and is given the current value.
			if (sm.isLoaded(instance, AccertamentoDettaglioIntegratore.jdoInheritedFieldCount + 1)) {
				return instance.dettaglio;
			}
			return (AccertamentoDettaglio) sm.getObjectField(instance, AccertamentoDettaglioIntegratore.jdoInheritedFieldCount + 1, instance.dettaglio);
		}
		return instance.dettaglio;
	}
	
	private static void jdoSetcodice(AccertamentoDettaglioIntegratore instance, String newValue) {
		StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			// The old and new values both go to the state manager, which can record the change;
			// the field itself is then updated through jdoReplaceField.
			sm.setStringField(instance, AccertamentoDettaglioIntegratore.jdoInheritedFieldCount + 0, instance.codice, newValue);
		} else {
			instance.codice = newValue;
		}
	}
	
	private static void jdoSetdettaglio(AccertamentoDettaglioIntegratore instance, AccertamentoDettaglio newValue) {
		StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(instance, AccertamentoDettaglioIntegratore.jdoInheritedFieldCount + 1, instance.dettaglio, newValue);
		} else {
			instance.dettaglio = newValue;
		}
	}
	
	public void jdoReplaceField(int fieldNumber) {
		// Converts the absolute number to a local index, so fieldNumber 1 selects dettaglio and 2
		// throws.
		int i = fieldNumber - AccertamentoDettaglioIntegratore.jdoInheritedFieldCount;
		switch (i) {
			case 0:
				this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			case 1:
				this.dettaglio = (AccertamentoDettaglio) this.jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}
	
	public void jdoReplaceFields(int[] fieldNumbers) {
		// Processed in array order; an invalid number throws after earlier entries were already
		// replaced.
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}
	
	public void jdoProvideField(int fieldNumber) {
		int i = fieldNumber - AccertamentoDettaglioIntegratore.jdoInheritedFieldCount;
		switch (i) {
			case 0:
				// Pushes the current value to the state manager, for example when it needs to
				// flush or compare it.
				this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);
				break;
			case 1:
				this.jdoStateManager.providedObjectField(this, fieldNumber, this.dettaglio);
				break;
			default:
				throw new IllegalArgumentException(new StringBuffer().append("Class com.calrafen.mercurio.model.AccertamentoDettaglioIntegratore called with invalid fieldNumber = ").append(fieldNumber).toString());
		}
	}
	
	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}
	
	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		AccertamentoDettaglioIntegratore other = (AccertamentoDettaglioIntegratore) pc;
		// Both instances must share the same non-null state manager before their raw field values
		// are copied.
		if (other.jdoStateManager != this.jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (this.jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}
	
	/**
	 * Copies the raw value without mediation; an unknown number drops out of the switch and
	 * throws.
	 */
	public void jdoCopyField(AccertamentoDettaglioIntegratore other, int fieldNumber) {
		int i = fieldNumber - AccertamentoDettaglioIntegratore.jdoInheritedFieldCount;
		switch (i) {
			case 0:
				this.codice = other.codice;
				return;
			case 1:
				this.dettaglio = other.dettaglio;
				return;
		}
		throw new IllegalArgumentException("fieldNumber");
	}
	
	private void jdoPreSerialize() {
		if (jdoStateManager != null) {
			jdoStateManager.preSerialize(this);
		}
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Lets the state manager prepare the instance before defaultWriteObject writes codice and
		// dettaglio; the boolean marker after it must match the order readObject expects.
		jdoPreSerialize();
		out.defaultWriteObject();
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
		// When the marker is false, jdoStateManager stays null and jdoFlags keeps its default.
		if (in.readBoolean()) {
			this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
			this.jdoFlags = in.readByte();
		}
	}
	
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		AccertamentoDettaglioIntegratore pc = new AccertamentoDettaglioIntegratore();
		pc.jdoStateManager = sm;
		// A new instance starts with jdoFlags 1 until the state manager replaces it.
		pc.jdoFlags = 1;
		return pc;
	}
	
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		AccertamentoDettaglioIntegratore pc = new AccertamentoDettaglioIntegratore();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// Fills codice from the identity; oid must be an ID or the cast fails.
		pc.jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}
	
	public Object jdoNewObjectIdInstance() {
		return new ID();
	}
	
	public Object jdoNewObjectIdInstance(String codice) {
		return new ID(codice);
	}
	
	public Object jdoNewObjectIdInstance(Object key) {
		// Only String keys are accepted; any other key type yields null.
		if ((key instanceof String)) {
			return new ID((String) key);
		}
		return null;
	}
	
	public Object jdoGetObjectId() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this);
	}
	
	public Object jdoGetTransactionalObjectId() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this);
	}
	
	/**
	 * Synchronized so concurrent replacements cannot interleave. An existing manager decides its
	 * own replacement; a first assignment needs SET_STATE_MANAGER permission when a security
	 * manager is installed.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm) {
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
	
	public void jdoCopyKeyFieldsToObjectId(Object oid) {
		((ID) oid).codice = this.codice;
	}
	
	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
		((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
	}
	
	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
		fc.storeStringField(jdoInheritedFieldCount + 0, ((ID) oid).codice);
	}
	
	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		ID pck = (ID) oid;
		this.codice = pck.codice;
	}
	
	public void jdoReplaceFlags() {
		if (this.jdoStateManager != null) {
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
		}
	}
	
	public void versantSetLoaded(int fieldNo) {
		// Sets bit fieldNo; for example, fieldNo 1 ORs in 2.
		this.jdoVersantLoaded0 |= 1 << fieldNo;
	}
	
	public boolean versantIsLoaded(int fieldNo) {
		if ((this.jdoVersantLoaded0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
	}
	
	public boolean versantIsDirty() {
		// True when any field's dirty bit is set.
		if (this.jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}
	
	public void versantMakeDirty(int fieldNo) {
		this.jdoVersantDirty0 |= 1 << fieldNo;
	}
	
	public boolean versantIsDirty(int fieldNo) {
		if ((this.jdoVersantDirty0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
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
		if ((this.jdoStateManager instanceof VersantDetachedStateManager)) {
			return (VersantDetachedStateManager) this.jdoStateManager;
		}
		return null;
	}
	
	public void versantMakeDirty(String fieldName) {
		// Maps field names to the same numbers as jdoFieldNames; unknown names are ignored.
		if ("codice".equals(fieldName)) {
			versantMakeDirty(0);
		} else if ("dettaglio".equals(fieldName)) {
			versantMakeDirty(1);
		}
	}
}
