/*
 * Holds a persistent record keyed by a string code, with a second string for its description,
 * whose field reads and writes go through a JDO StateManager once one is attached. The public
 * getters and setters call private static accessors that either touch the field directly or hand
 * off to the state manager by absolute field number (codice 0, descrizione 1). The state manager
 * loads and reads fields through jdoReplaceField and jdoProvideField, while the nested ID class
 * carries the code as the object identity. Bit masks track loaded and dirty fields for detached
 * use, and custom serialization carries a detached state manager along with the object.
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

public class Atc implements ModelRO, ModelWithGuid, NodoCrucialeRO, PersistenceCapable, VersantDetachable {


	/**
	 * Returns the key code, the same value as getCodice.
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

	private String codice;
	private String descrizione;

	private static final long serialVersionUID = 1730780633425841234L;
	private static String jdoFieldNames[] = { "codice", "descrizione" };
	/**
	 * One flag byte per entry of jdoFieldNames, in the same order; the two arrays and
	 * jdoFieldTypes must stay aligned by index.
	 */
	private static byte jdoFieldFlags[] = { 8, 5 };
	protected transient StateManager jdoStateManager;
	/**
	 * A plain new Atc() keeps this at 0, so descrizione is read and written straight from the
	 * field; instances made by jdoNewInstance start at 1 and route descrizione through the state
	 * manager.
	 */
	protected transient byte jdoFlags;
	private static int jdoInheritedFieldCount = 0;
	/**
	 * Never assigned here, so registration passes null as the persistence-capable superclass.
	 */
	private static Class jdoPersistenceCapableSuperclass;
	private static Class jdoFieldTypes[];
	/**
	 * Bit masks indexed by relative field number: bit 0 is codice, bit 1 is descrizione.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;
	static Class stringClass;
	static Class atcClass;

	public Atc() {
		jdoFlags = 0;
	}

	protected static int jdoGetManagedFieldCount() {
		// With no inherited fields this yields 2, matching the two names in jdoFieldNames.
		return jdoInheritedFieldCount + 2;
	}

	public boolean jdoIsPersistent() {
		return jdoStateManager != null ? jdoStateManager.isPersistent(this) : false;
	}

	public boolean jdoIsTransactional() {
		return jdoStateManager != null ? jdoStateManager.isTransactional(this) : false;
	}

	public boolean jdoIsNew() {
		return jdoStateManager != null ? jdoStateManager.isNew(this) : false;
	}

	public boolean jdoIsDirty() {
		return jdoStateManager != null ? jdoStateManager.isDirty(this) : false;
	}

	public boolean jdoIsDeleted() {
		return jdoStateManager != null ? jdoStateManager.isDeleted(this) : false;
	}

	public PersistenceManager jdoGetPersistenceManager() {
		return jdoStateManager != null ? jdoStateManager.getPersistenceManager(this) : null;
	}

	public void jdoMakeDirty(String fieldName) {
		if(jdoStateManager == null)
			return;
		else
			jdoStateManager.makeDirty(this, fieldName);
	}

	public boolean jdoIsDetached() {
		// Always false and jdoGetVersion always null here; detached state is reported through the
		// versant methods further down instead.
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	private static String jdoGetcodice(Atc atc) {
		// The key is read straight from the field with no state manager check, unlike descrizione.
		return atc.codice;
	}

	private static String jdoGetdescrizione(Atc atc) {
		// Any non-positive flag value skips the state manager entirely, as does a missing manager
		// or a field already marked loaded.
		if(atc.jdoFlags <= 0)
			return atc.descrizione;
		StateManager stateManager = atc.jdoStateManager;
		if(stateManager == null)
			return atc.descrizione;
		if(stateManager.isLoaded(atc, jdoInheritedFieldCount + 1))
			return atc.descrizione;
		else
			return stateManager.getStringField(atc, jdoInheritedFieldCount + 1, atc.descrizione);
	}

	private static void jdoSetcodice(Atc atc, String newValue) {
		StateManager stateManager = atc.jdoStateManager;
		if(stateManager == null)
		{
			atc.codice = newValue;
		} else
		{
			// Once managed, the field itself is not assigned here; the state manager decides
			// whether and how to store newValue, for example by calling back jdoReplaceField.
			stateManager.setStringField(atc, jdoInheritedFieldCount + 0, atc.codice, newValue);
		}
	}

	private static void jdoSetdescrizione(Atc atc, String newValue) {
		if(atc.jdoFlags == 0)
		{
			atc.descrizione = newValue;
			return;
		}
		StateManager stateManager = atc.jdoStateManager;
		if(stateManager == null)
		{
			atc.descrizione = newValue;
		} else
		{
			stateManager.setStringField(atc, jdoInheritedFieldCount + 1, atc.descrizione, newValue);
		}
	}

	public void jdoReplaceField(int fieldNumber) {
		// Turns the absolute number into this class's own index; with no inherited fields, 1 gives
		// 1 and selects descrizione.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch(relativeField)
		{
		case 0:
			// Requires an attached state manager; called without one this throws
			// NullPointerException.
			codice = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 1:
			descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	public void jdoReplaceFields(int fieldNumbers[]) {
		for(int i = 0; i < fieldNumbers.length; i++)
		{
			int fieldNumber = fieldNumbers[i];
			// Numbers are handled in array order, and an invalid number stops the loop with the
			// earlier fields already replaced.
			jdoReplaceField(fieldNumber);
		}

	}

	public void jdoProvideField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch(relativeField)
		{
		case 0:
			// Hands the current field value to the state manager, the reverse of jdoReplaceField.
			jdoStateManager.providedStringField(this, fieldNumber, codice);
			break;
		case 1:
			jdoStateManager.providedStringField(this, fieldNumber, descrizione);
			break;
		default:
			throw new IllegalArgumentException(new StringBuffer().append("Class com.calrafen.mercurio.model.Atc called with invalid fieldNumber = ").append(fieldNumber).toString());
		}
	}

	public void jdoProvideFields(int fieldNumbers[]) {
		for(int i = 0; i < fieldNumbers.length; i++)
		{
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}

	}

	public void jdoCopyFields(Object pc, int fieldNumbers[]) {
		// Throws ClassCastException if pc is not an Atc.
		Atc atc = (Atc)pc;
		// Both objects must share one non-null state manager before any field is copied.
		if(atc.jdoStateManager != jdoStateManager)
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		if(jdoStateManager == null)
		{
			throw new IllegalArgumentException("this.jdoStateManager == null");
		} else
		{
			for(int i = 0; i < fieldNumbers.length; i++)
				jdoCopyField(atc, fieldNumbers[i]);

			return;
		}
	}

	public void jdoCopyField(Atc other, int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch(relativeField)
		{
		case 0:
			// Copies the reference from other without going through any state manager.
			codice = other.codice;
			break;
		case 1:
			descrizione = other.descrizione;
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	private void jdoPreSerialize() {
		if(jdoStateManager != null)
			jdoStateManager.preSerialize(this);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		// Lets the state manager load any lazy fields before the default write captures them.
		jdoPreSerialize();
		out.defaultWriteObject();
		// jdoStateManager is transient, so only a detached state manager is written explicitly,
		// after a boolean marker; readObject reads the same sequence back.
		if(jdoStateManager instanceof VersantDetachedStateManager)
		{
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		} else
		{
			out.writeBoolean(false);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// A false marker leaves the state manager null and jdoFlags at its default 0.
		if(in.readBoolean())
		{
			jdoStateManager = (VersantDetachedStateManager)in.readObject();
			jdoFlags = in.readByte();
		}
	}

	public void jdoReplaceFlags() {
		if(jdoStateManager != null)
			jdoFlags = jdoStateManager.replacingFlags(this);
	}

	public PersistenceCapable jdoNewInstance(StateManager stateManager) {
		Atc atc = new Atc();
		atc.jdoStateManager = stateManager;
		// Value 1 makes descrizione accesses consult the state manager, see jdoGetdescrizione.
		atc.jdoFlags = 1;
		return atc;
	}

	public PersistenceCapable jdoNewInstance(StateManager stateManager, Object oid) {
		Atc atc = new Atc();
		atc.jdoStateManager = stateManager;
		atc.jdoFlags = 1;
		// Copies the key from the id into codice directly; oid must be an ID.
		atc.jdoCopyKeyFieldsFromObjectId(oid);
		return atc;
	}

	public Object jdoNewObjectIdInstance() {
		return new ID();
	}

	public Object jdoNewObjectIdInstance(String str) {
		return new ID(str);
	}

	public Object jdoNewObjectIdInstance(Object key) {
		// Any key that is not a String gives null rather than an exception.
		if(key instanceof String)
			return new ID((String)key);
		return null;
	}

	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	/**
	 * Synchronized so two threads cannot both swap the manager; an existing manager decides the
	 * replacement, while a first assignment needs JDOPermission.SET_STATE_MANAGER when a security
	 * manager is installed.
	 */
	public synchronized void jdoReplaceStateManager(StateManager stateManager) {
		if(jdoStateManager != null)
		{
			jdoStateManager = jdoStateManager.replacingStateManager(this, stateManager);
		} else
		{
			SecurityManager securityManager = System.getSecurityManager();
			if(securityManager != null)
				securityManager.checkPermission(JDOPermission.SET_STATE_MANAGER);
			jdoStateManager = stateManager;
		}
	}

	public void jdoCopyKeyFieldsToObjectId(Object oid) {
		((ID)oid).codice = codice;
	}

	public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fieldSupplier, Object oid) {
		((ID)oid).codice = fieldSupplier.fetchStringField(jdoInheritedFieldCount + 0);
	}

	public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fieldConsumer, Object oid) {
		fieldConsumer.storeStringField(jdoInheritedFieldCount + 0, ((ID)oid).codice);
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		ID id = (ID)oid;
		codice = id.codice;
	}

	/**
	 * Loads a class by name, turning a missing class into NoClassDefFoundError; used by the static
	 * block to fill the cached Class fields.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public void versantSetLoaded(int fieldNo) {
		// Sets one bit; for fieldNo 1 the mask gains 1 << 1 = 2. Java uses only the low five bits
		// of an int shift count, so numbers must stay in 0..31.
		jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(int fieldNo) {
		if((jdoVersantLoaded0 & (1 << fieldNo)) == 0)
			return false;
		else
			return true;
	}

	public boolean versantIsDirty() {
		// True if any field at all has been marked dirty.
		if(jdoVersantDirty0 == 0)
			return false;
		else
			return true;
	}

	public void versantMakeDirty(int fieldNo) {
		jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(int fieldNo) {
		if((jdoVersantDirty0 & (1 << fieldNo)) == 0)
			return false;
		else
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
		if(jdoStateManager instanceof VersantDetachedStateManager)
			return (VersantDetachedStateManager)jdoStateManager;
		else
			return null;
	}

	/**
	 * Maps field names to bit positions; any other name is ignored.
	 */
	public void versantMakeDirty(String fieldName) {
		if("codice".equals(fieldName))
			versantMakeDirty(0);
		else
		if("descrizione".equals(fieldName))
			versantMakeDirty(1);
	}

	// registers the persistent field metadata with the JDO implementation
	static
	{
		// Both managed fields are Strings, listed in the same order as jdoFieldNames.
		jdoFieldTypes = (new Class[] {
			stringClass == null ? (stringClass = class$("java.lang.String")) : stringClass, stringClass == null ? (stringClass = class$("java.lang.String")) : stringClass
		}
				);
		// Registers the metadata with a prototype instance, which jdoNewInstance can use to create
		// managed objects.
		JDOImplHelper.registerClass(atcClass == null ? (atcClass = class$("com.calrafen.mercurio.model.Atc")) : atcClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Atc());
	}

	/**
	 * Object identity made only of the key code, shared by jdoCopyKeyFieldsToObjectId and
	 * jdoCopyKeyFieldsFromObjectId.
	 */
	public static class ID implements Serializable {
		public String codice;

		public ID() {
			
		}
		public ID(final String codice) {
			this.codice = codice;
		}

		@Override
		public boolean equals(final Object o) {
			if(this == o)
				return true;
			if(!(o instanceof ID))
				return false;

			final ID id = (ID)o;

			// Null-safe comparison: two IDs with null codes are equal, and a null code never
			// equals a non-null one.
			if(codice != null ? !codice.equals(id.codice) : id.codice != null)
				return false;

			return true;
		}

		@Override
		public int hashCode() {
			// A null code hashes to 0, keeping it consistent with equals.
			return codice != null ? codice.hashCode() : 0;
		}
		
		@Override
		public String toString(){
			// Returns the raw code, which may be null.
			return codice;
		}
		
		private static final long serialVersionUID = 378619908987924815L;
	}

}
