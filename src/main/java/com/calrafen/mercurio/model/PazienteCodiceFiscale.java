/*
 * Stores a patient reference and a code string as a JDO persistence-capable object, and every
 * public getter and setter goes through static accessors that check the StateManager before using
 * the raw fields. Field numbers 0 (codice) and 1 (paziente) link the name, type and flag arrays
 * registered with JDOImplHelper to the switch statements in the replace, provide and copy methods.
 * The StateManager and jdoFlags are shared by all accessors and decide whether a read or write is
 * intercepted. Serialization writes a detached state manager after the default fields, and two int
 * bitmasks track loaded and dirty fields for the Versant detachable interface.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

@SuppressWarnings( { "serial", "rawtypes" })
public class PazienteCodiceFiscale implements ModelRW, PersistenceCapable, VersantDetachable {

	// Read and written only through jdoGetpaziente and jdoSetpaziente, so that a StateManager can
	// load the value lazily and record changes.
	private Paziente paziente;
	private String codice;

	public Paziente getPaziente() {
		return jdoGetpaziente(this);
	}

	public void setPaziente(Paziente paziente) {
		jdoSetpaziente(this, paziente);
	}

	public String getCodice() {
		return jdoGetcodice(this);
	}

	public void setCodice(String codice) {
		jdoSetcodice(this, codice);
	}

	// ======================================================================
	// Metodi \u00e0 la javax.jdo.spi.PersistenceCapable
	
	private static final long serialVersionUID = -3063129842646550614L;
	
	// The order of these names sets the field numbers: codice is 0 and paziente is 1.
	// jdoFieldTypes and jdoFieldFlags must keep the same order, and so must every switch on
	// fieldNumber.
	private static String [] jdoFieldNames = {
		"codice",
		"paziente",
	};
	
	private static byte [] jdoFieldFlags = {
		5,
		10,
	};
	
	// Transient, so default serialization skips it; writeObject and readObject carry it by hand
	// when it is a detached state manager.
	protected transient StateManager jdoStateManager;
	// Set to 1 by jdoNewInstance and refreshed by jdoReplaceFlags; the codice accessors read and
	// write the field directly when it is zero.
	protected transient byte jdoFlags = 0;
	
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	// Each entry resolves its Class once and caches it in the static field below. The static
	// fields have no initializer, so the values assigned here are kept when initialization reaches
	// their declarations.
	private static Class[] jdoFieldTypes = {
		PazienteCodiceFiscale.classString != null ? PazienteCodiceFiscale.classString : (PazienteCodiceFiscale.classString = classForName("java.lang.String")), 
		PazienteCodiceFiscale.classPaziente != null ? PazienteCodiceFiscale.classPaziente : (PazienteCodiceFiscale.classPaziente = classForName("com.calrafen.mercurio.model.Paziente")),
	};
	static Class classString;
	static Class classPaziente;
	static Class classPazienteCodiceFiscale;
	
	static {
		// Registers the metadata together with a prototype instance; the helper can call
		// jdoNewInstance on it to build new objects without reflection.
		JDOImplHelper.registerClass(
			classPazienteCodiceFiscale != null ? classPazienteCodiceFiscale : (classPazienteCodiceFiscale = classForName("com.calrafen.mercurio.model.PazienteCodiceFiscale")),
			jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass,
			new PazienteCodiceFiscale());
	}
	
	// Turns the checked ClassNotFoundException into an Error, because a static initializer cannot
	// throw a checked exception.
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	// With no persistence-capable superclass this gives 0 + 2 = 2, the length of jdoFieldNames.
	protected static int jdoGetManagedFieldCount() {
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
		if (jdoStateManager == null) return;
		jdoStateManager.makeDirty(this, fieldName);
	}
	
	// Always false at this level; detachment is tracked through the detached state manager and the
	// Versant methods below.
	public boolean jdoIsDetached() {
		return false;
	}
	
	public Object jdoGetVersion() {
		return null;
	}
	
	private static String jdoGetcodice(PazienteCodiceFiscale pc) {
		// A jdoFlags value of zero or less skips the StateManager, so the raw field is returned
		// even when no manager is set.
		if (pc.jdoFlags <= 0) return pc.codice;
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			// A loaded field is returned directly. Otherwise the manager is asked and may fetch
			// the value from the store, with the current raw value passed as the fallback.
			if (sm.isLoaded(pc, jdoInheritedFieldCount + 0)) return pc.codice;
			return sm.getStringField(pc, jdoInheritedFieldCount + 0, pc.codice);
		}
		return pc.codice;
	}
	
	// Unlike codice, this accessor ignores jdoFlags and asks the StateManager whenever one is
	// present.
	private static Paziente jdoGetpaziente(PazienteCodiceFiscale pc) {
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(pc, jdoInheritedFieldCount + 1)) return pc.paziente;
			return (Paziente) sm.getObjectField(pc, jdoInheritedFieldCount + 1, pc.paziente);
		}
		return pc.paziente;
	}
	
	private static void jdoSetcodice(PazienteCodiceFiscale pc, String newValue) {
		// With the flags at zero the write goes straight to the field and the StateManager is not
		// told.
		if (pc.jdoFlags == 0) {
			pc.codice = newValue;
			return;
		}
		StateManager sm = pc.jdoStateManager;
		// The manager gets the old and the new value and is responsible for storing newValue back
		// into the field.
		if (sm != null) sm.setStringField(pc, jdoInheritedFieldCount + 0, pc.codice, newValue);
		else pc.codice = newValue;
	}
	
	// Any non-null StateManager sees the write, whatever jdoFlags holds.
	private static void jdoSetpaziente(PazienteCodiceFiscale pc, Paziente newValue) {
		StateManager sm = pc.jdoStateManager;
		if (sm != null) sm.setObjectField(pc, jdoInheritedFieldCount + 1, pc.paziente, newValue);
		else pc.paziente = newValue;
	}
	
	// Called back by the StateManager to load a value. Numbers other than 0 and 1 throw, and a
	// null jdoStateManager would throw a NullPointerException.
	public void jdoReplaceField(int fieldNumber) {
		switch (fieldNumber - jdoInheritedFieldCount) {
			case 0: codice = jdoStateManager.replacingStringField(this, fieldNumber); break;
			case 1: paziente = (Paziente) jdoStateManager.replacingObjectField(this, fieldNumber); break;
			default: throw new IllegalArgumentException("fieldNumber");
		}
	}
	
	public void jdoReplaceFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}
	
	// The reverse of jdoReplaceField: the current raw value is handed to the StateManager, for
	// example when it saves the object.
	public void jdoProvideField(int fieldNumber) {
		switch (fieldNumber - jdoInheritedFieldCount) {
			case 0: jdoStateManager.providedStringField(this, fieldNumber, codice); break;
			case 1: jdoStateManager.providedObjectField(this, fieldNumber, paziente); break;
			default: throw new IllegalArgumentException("Class com.calrafen.mercurio.model.PazienteCodiceFiscale called with invalid fieldNumber = " + fieldNumber);
		}
	}
	
	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
		
	}
	
	// Both instances must share one non-null StateManager. The equality check runs first, so two
	// instances with no manager get the null message.
	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		final PazienteCodiceFiscale other = (PazienteCodiceFiscale) pc;
		if (other.jdoStateManager != jdoStateManager) throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		if (jdoStateManager == null) throw new IllegalArgumentException("this.jdoStateManager == null");
		for (int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}
	
	// Copies the raw fields only, without dirty marking, so callers go through jdoCopyFields for
	// its checks.
	public void jdoCopyField(PazienteCodiceFiscale other, int fieldNumber) {
		switch (fieldNumber - jdoInheritedFieldCount) {
			case 0: codice = other.codice; break;
			case 1: paziente = other.paziente; break;
			default: throw new IllegalArgumentException("fieldNumber");
		}
	}
	
	private void jdoPreSerialize() {
		if (jdoStateManager != null) jdoStateManager.preSerialize(this);
	}
	
	// preSerialize runs first so the manager can load fields before defaultWriteObject writes
	// them.
	private void writeObject(ObjectOutputStream out) throws IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		// The leading boolean tells readObject whether a state manager and flags follow; only a
		// detached manager is written.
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
		// Reads the same order that writeObject wrote; a false marker leaves jdoStateManager null
		// and jdoFlags at 0.
		if (in.readBoolean()) {
			jdoStateManager = (VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	}
	
	// Both overloads give the new instance the manager and a jdoFlags of 1, so codice access goes
	// through the manager from the start.
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		final PazienteCodiceFiscale pc = new PazienteCodiceFiscale();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}
	
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		final PazienteCodiceFiscale pc = new PazienteCodiceFiscale();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}
	
	// No application identity class is used, so each object-id factory returns null and the
	// key-field copy methods below are empty.
	public Object jdoNewObjectIdInstance() {
		return null;
	}
	
	public Object jdoNewObjectIdInstance(String s) {
		return null;
	}
	
	public Object jdoNewObjectIdInstance(Object key) {
		return null;
	}
	
	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}
	
	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}
	
	// An existing manager decides its own replacement. The first attachment needs
	// JDOPermission.SET_STATE_MANAGER when a SecurityManager is installed.
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		if (this.jdoStateManager != null) {
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		} else {
			SecurityManager sec = System.getSecurityManager();
			if (sec != null) sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			this.jdoStateManager = sm;
		}
	}
	
	public void jdoCopyKeyFieldsToObjectId(Object oid) {}
	
	public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {}
	
	public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {}
	
	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {}
	
	// Without a manager the current flags stay as they are.
	public void jdoReplaceFlags() {
		if (jdoStateManager != null) jdoFlags = jdoStateManager.replacingFlags(this);
	}
	
	// ======================================================================
	// Metodi specifici della Versant
	
	private int jdoVersantLoaded0;
	// One bit per field number, for example versantMakeDirty(1) turns 0 into 2. Java masks int
	// shifts to five bits, so field 32 would share bit 0.
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;
	
	// Bits are only ever set here; nothing in this class clears them.
	public void versantSetLoaded(int fieldNumber) {
		jdoVersantLoaded0 |= 1 << fieldNumber;
	}
	
	public boolean versantIsLoaded(int fieldNumber) {
		if ((jdoVersantLoaded0 & (1 << fieldNumber)) == 0) return false;
		return true;
	}
	
	// True as soon as any bit is set, whichever field it belongs to.
	public boolean versantIsDirty() {
		if (jdoVersantDirty0 == 0) return false;
		return true;
	}
	
	public void versantMakeDirty(int fieldNumber) {
		jdoVersantDirty0 |= 1 << fieldNumber;
	}
	
	public boolean versantIsDirty(int fieldNumber) {
		if ((jdoVersantDirty0 & (1 << fieldNumber)) == 0) return false;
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
			return (VersantDetachedStateManager) jdoStateManager;
		}
		return null;
	}
	
	// Maps the names from jdoFieldNames to their numbers; any other name, and null, is ignored
	// without error.
	public void versantMakeDirty(String fieldName) {
		if ("codice".equals(fieldName)) {
			versantMakeDirty(0);
		} else if ("paziente".equals(fieldName)) {
			versantMakeDirty(1);
		}
	}
	
}
