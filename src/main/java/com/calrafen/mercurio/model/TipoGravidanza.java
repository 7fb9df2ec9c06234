/*
 * Persistent lookup record holding a code and a description, wired for JDO and Versant storage.
 * Public getters and setters route through private static accessors, which either touch the fields
 * directly or go through the attached StateManager, depending on jdoFlags and whether a manager is
 * present. The static initializer registers field metadata with JDOImplHelper. The StateManager
 * then exchanges values through jdoReplaceField and jdoProvideField, using field number 0 for
 * codice and 1 for descrizione, each offset by jdoInheritedFieldCount. The nested ID class carries
 * codice as the object identity, and custom serialization ships a detached state manager with the
 * instance.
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

/**Tipo di gravidanza
 */
public class TipoGravidanza implements ModelRO, ModelWithGuid, PersistenceCapable, VersantDetachable {

	private static final long serialVersionUID = -8562682646586491800L;
	
	/**
  	 * The id.
  	 */
  	private String codice;
  	
	private String descrizione;
	
	/**
	 * Never consults the state manager on read, so codice is never lazily loaded.
	 */
	public String getCodice() {
		return jdoGetcodice(this);
	}

	public void setCodice(String codice) {
		jdoSetcodice(this, codice);
	}

	/**
	 * Unlike getCodice, this may ask the state manager to load descrizione first.
	 */
	public String getDescrizione() {
		return jdoGetdescrizione(this);
	}

	public void setDescrizione(String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	/**
	 * Restituisce la descrizione.
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// May return null when no description is set, and can trigger a load through the state
		// manager.
		return getDescrizione();
	}

	// JDO enhancement
	private static String[] jdoFieldNames = {"codice", "descrizione"};
	private static byte[] jdoFieldFlags = {8, 5};
	protected transient StateManager jdoStateManager;
	protected transient byte jdoFlags = 0;
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	/**
	 * Order must match jdoFieldNames. This works during static init because stringClass is
	 * declared without an initializer, so the value assigned here is not reset afterwards.
	 */
	private static Class[] jdoFieldTypes = { TipoGravidanza.stringClass == null ? (TipoGravidanza.stringClass = loadClass("java.lang.String")) : TipoGravidanza.stringClass, TipoGravidanza.stringClass == null ? (TipoGravidanza.stringClass = loadClass("java.lang.String")) : TipoGravidanza.stringClass };
	static Class stringClass;
	static Class tipoGravidanzaClass;
	static {
		// The prototype instance built here is what JDOImplHelper can use to create new instances
		// through jdoNewInstance.
		JDOImplHelper.registerClass(tipoGravidanzaClass == null ? (tipoGravidanzaClass = loadClass("com.calrafen.mercurio.model.TipoGravidanza")) : tipoGravidanzaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new TipoGravidanza());
	}
	/**
	 * Bit masks indexed by field number: bit 0 is codice and bit 1 is descrizione.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;
	
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			// Wraps the checked exception in an Error so static initializers can call this without
			// a try block.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	protected static int jdoGetManagedFieldCount() {
		return jdoInheritedFieldCount + 2;
	}
	
	public boolean jdoIsPersistent() {
		return (jdoStateManager == null)?false:jdoStateManager.isPersistent(this);
	}
	
	public boolean jdoIsTransactional() {
		return (jdoStateManager == null)?false:jdoStateManager.isTransactional(this);
	}
	
	public boolean jdoIsNew() {
		return (jdoStateManager == null)?false:jdoStateManager.isNew(this);
	}
	
	public boolean jdoIsDirty() {
		return (jdoStateManager == null)?false:jdoStateManager.isDirty(this);
	}
	
	public boolean jdoIsDeleted() {
		return (jdoStateManager == null)?false:jdoStateManager.isDeleted(this);
	}
	
	public PersistenceManager jdoGetPersistenceManager() {
		return (jdoStateManager == null)?null:jdoStateManager.getPersistenceManager(this);
	}
	
	public void jdoMakeDirty(String name) {
		if(jdoStateManager == null) 
			return;
		jdoStateManager.makeDirty(this, name);
	}
	
	public boolean jdoIsDetached() {
		// Always false, whatever state manager is attached.
		return false;
	}
	
	public Object jdoGetVersion() {
		return null;
	}
	
	private static String jdoGetcodice(TipoGravidanza pc) {
		return pc.codice;
	}
	
	private static String jdoGetdescrizione(TipoGravidanza pc) {
		// A flag value of 0 or below means a direct read. Instances from jdoNewInstance have flag
		// 1, so if the manager reports field 1 as unloaded, the value comes from getStringField.
		if(pc.jdoFlags <= 0) 
			return pc.descrizione;
		StateManager sm = pc.jdoStateManager;
		if(sm != null) {
			if(sm.isLoaded(pc, jdoInheritedFieldCount + 1)) 
				return pc.descrizione;
			else 
				return sm.getStringField(pc, jdoInheritedFieldCount + 1, pc.descrizione);
		}
		else 
			return pc.descrizione;
	}
	
	private static void jdoSetcodice(TipoGravidanza pc, String newValue) {
		// Unlike descrizione, any attached manager mediates the write, whatever the jdoFlags
		// value.
		StateManager sm = pc.jdoStateManager;
		if(sm != null) 
			sm.setStringField(pc, jdoInheritedFieldCount + 0, pc.codice, newValue);
		else 
			pc.codice = newValue;
	}
	
	private static void jdoSetdescrizione(TipoGravidanza pc, String newValue) {
		// With flag 0 the write bypasses the manager entirely, so no change is tracked.
		if(pc.jdoFlags == 0) { 
			pc.descrizione = newValue;
			return;
		}
		StateManager sm = pc.jdoStateManager;
		if(sm != null) 
			sm.setStringField(pc, jdoInheritedFieldCount + 1, pc.descrizione, newValue);
		else 
			pc.descrizione = newValue;
	}
	
	public void jdoReplaceField(int fieldNumber) {
		// With no inherited fields, fieldNumber 1 maps to descrizione. Any number other than 0 or
		// 1 throws.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch(relativeField) {
			case 0: {
				codice = jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			}
			case 1: {
				descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			}
			default: 
				throw new IllegalArgumentException("fieldNumber");
		}
	}
	
	public void jdoReplaceFields(int[] fieldNumbers) {
		// Fields are replaced in array order. An invalid number throws after earlier entries have
		// already been replaced.
		for(int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}
	
	public void jdoProvideField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch(relativeField) {
			case 0: {
				jdoStateManager.providedStringField(this, fieldNumber, codice);
				break;
			}
			case 1: {
				jdoStateManager.providedStringField(this, fieldNumber, descrizione);
				break;
			}
			default: 
				throw new IllegalArgumentException((new StringBuffer()).append("Class com.calrafen.mercurio.model.TipoGravidanza called with invalid fieldNumber = ").append(fieldNumber).toString());
		}
	}
	
	public void jdoProvideFields(int[] fieldNumbers) {
		for(int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}
	
	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		TipoGravidanza other = (TipoGravidanza)pc;
		// Both objects must share one non-null manager. A pc of another class fails the cast with
		// ClassCastException.
		if(other.jdoStateManager != jdoStateManager) 
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		if(jdoStateManager == null) 
			throw new IllegalArgumentException("this.jdoStateManager == null");
		for(int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}
	
	public void jdoCopyField(TipoGravidanza other, int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch(relativeField) {
			case 0: {
				codice = other.codice;
				return;
			}
			case 1: {
				descrizione = other.descrizione;
				return;
			}
			default: 
				throw new IllegalArgumentException("fieldNumber");
		}
	}
	
	private void jdoPreSerialize() {
		if(jdoStateManager != null) 
			jdoStateManager.preSerialize(this);
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Gives the manager a chance to load fields before defaultWriteObject writes the
		// non-transient ones.
		jdoPreSerialize();
		out.defaultWriteObject();
		// jdoStateManager is transient, so it is written by hand, and only when it is a detached
		// manager. The leading boolean tells readObject whether a manager and flags follow.
		if(jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		}
		else 
			out.writeBoolean(false);
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// Must read in the same order as writeObject. When the boolean is false, the manager stays
		// null and jdoFlags keeps its default 0, so accessors use the fields directly.
		if(in.readBoolean()) {
			jdoStateManager = (VersantDetachedStateManager)in.readObject();
			jdoFlags = in.readByte();
		}
	}
	
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		TipoGravidanza pc = new TipoGravidanza();
		pc.jdoStateManager = sm;
		// Flag 1 makes the descrizione accessors consult the state manager.
		pc.jdoFlags = 1;
		return pc;
	}
	
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		TipoGravidanza pc = new TipoGravidanza();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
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
		// Any key that is not a String yields null rather than an ID.
		return (key instanceof String)?new ID((String)key):null;
	}
	
	public Object jdoGetObjectId() {
		return (jdoStateManager == null)?null:jdoStateManager.getObjectId(this);
	}
	
	public Object jdoGetTransactionalObjectId() {
		return (jdoStateManager == null)?null:jdoStateManager.getTransactionalObjectId(this);
	}
	
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		// Once a manager exists, it decides its own replacement. The permission check applies only
		// to the first assignment.
		if(jdoStateManager != null) {
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
			return;
		}
		SecurityManager sec = System.getSecurityManager();
		if(sec != null) 
			sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
		jdoStateManager = sm;
	}
	
	/**
	 * Expects an ID; any other type throws ClassCastException.
	 */
	public void jdoCopyKeyFieldsToObjectId(Object oid) {
		((ID)oid).codice = codice;
	}
	
	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
		((ID)oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
	}
	
	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
		fc.storeStringField(jdoInheritedFieldCount + 0, ((ID)oid).codice);
	}
	
	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		ID pck = (ID)oid;
		codice = pck.codice;
	}
	
	public void jdoReplaceFlags() {
		if(jdoStateManager != null) 
			jdoFlags = jdoStateManager.replacingFlags(this);
	}
	
	public void versantSetLoaded(int fieldNo) {
		// Sets one bit, so fieldNo 1 ORs in mask 2. Java masks shift counts to five bits, so
		// fieldNo 33 would also set bit 1.
		jdoVersantLoaded0 |= 1 << fieldNo;
	}
	
	public boolean versantIsLoaded(int fieldNo) {
		if((jdoVersantLoaded0 & 1 << fieldNo) == 0) 
			return false;
		return true;
	}
	
	public boolean versantIsDirty() {
		// True if any field bit is set.
		if(jdoVersantDirty0 == 0) 
			return false;
		return true;
	}
	
	public void versantMakeDirty(int fieldNo) {
		jdoVersantDirty0 |= 1 << fieldNo;
	}
	
	public boolean versantIsDirty(int fieldNo) {
		if((jdoVersantDirty0 & 1 << fieldNo) == 0) 
			return false;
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
		// Null when no manager is attached or the manager is not a detached one.
		return (jdoStateManager instanceof VersantDetachedStateManager)?(VersantDetachedStateManager)jdoStateManager:null;
	}
	
	public void versantMakeDirty(String fieldName) {
		// Unknown names are silently ignored.
		if("codice".equals(fieldName)) 
			versantMakeDirty(0);
		else if("descrizione".equals(fieldName)) 
			versantMakeDirty(1);
	}
	/**
	 * Identity rests only on codice. Equality and hash are null-safe, so two IDs with null codice
	 * are equal and both hash to 0.
	 */
	public static class ID implements Serializable {
		private static final long serialVersionUID = -7854005743151032658L;
		
		public String codice;
		
		public ID() {}
		
		public ID(String id) {
			codice = id;
		}
		
		public boolean equals(Object other) {
			if(this == other) 
				return true;
			if(!(other instanceof ID)) 
				return false;
			ID id = (ID)other;
			if(codice != null?!codice.equals(id.codice):id.codice != null) 
				return false;
			return true;
		}
		
		public int hashCode() {
			return codice == null ? 0 : codice.hashCode();
		}
		
		public String toString() {
			// Returns the raw key, which may be null.
			return codice;
		}
	}
}
