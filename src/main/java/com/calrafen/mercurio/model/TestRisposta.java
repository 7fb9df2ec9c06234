/*
 * Defines a persistent answer record (a description, a number, a value and its owning TestDomanda)
 * whose four fields are read and written through static accessors. Depending on jdoFlags and on
 * whether a JDO StateManager is attached, each accessor either touches the field directly or
 * routes through that state manager. The state manager loads and saves fields by calling
 * jdoReplaceField and jdoProvideField with absolute field numbers, which are the inherited count
 * (zero here) plus the position in jdoFieldNames. Custom serialization writes the state manager
 * only when it is a VersantDetachedStateManager, and separate int bitmasks track loaded and dirty
 * fields by the same numbers.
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

public class TestRisposta implements ModelRO, PersistenceCapable, VersantDetachable {

	private TestDomanda domanda;
	private String descrizione;
	private Integer numero;
	private Integer valore;

	/** tag per la serializzazione */
	private static final long serialVersionUID = 499267369094124694L;

	// Field access methods
	public Integer getValore() {
		return jdoGetvalore(this);
	}

	public void setValore(Integer valore) {
		jdoSetvalore(this, valore);
	}

	public Integer getNumero() {
		return jdoGetnumero(this);
	}

	public void setNumero(Integer numero) {
		jdoSetnumero(this, numero);
	}

	public String getDescrizione() {
		return jdoGetdescrizione(this);
	}

	public void setDescrizione(String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	public TestDomanda getDomanda() {
		return jdoGetdomanda(this);
	}

	public void setDomanda(TestDomanda domanda) {
		jdoSetdomanda(this, domanda);
	}

	// Boilerplate
	private static String[] jdoFieldNames = { "descrizione", "domanda", "numero", "valore" };

	/**
	 * One flag byte per managed field, in the same order as jdoFieldNames and jdoFieldTypes; all
	 * three arrays must stay aligned with the switch cases below.
	 */
	private static byte[] jdoFieldFlags = { 5, 10, 5, 5 };

	/**
	 * Transient, so default serialization skips it; writeObject and readObject carry it by hand
	 * only when it is a detached state manager.
	 */
	protected transient StateManager jdoStateManager;

	/**
	 * Accessor gate: reads go straight to the field when this is zero or negative, writes only
	 * when it is exactly zero; jdoNewInstance sets it to 1 so both go through the state manager
	 * until jdoReplaceFlags changes it.
	 */
	protected transient byte jdoFlags = 0;

	/**
	 * Zero because there is no persistent superclass, so each absolute field number equals the
	 * local index: descrizione is 0 and valore is 3.
	 */
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	/**
	 * Types follow jdoFieldNames order, and both Integer entries share one cached Class; the
	 * lookups fill the static caches declared below, which are still null at this point.
	 */
	private static Class[] jdoFieldTypes = { TestRisposta.class$java$lang$String == null ? (TestRisposta.class$java$lang$String = class$("java.lang.String")) : TestRisposta.class$java$lang$String,
			TestRisposta.class$com$calrafen$mercurio$model$TestDomanda == null ? (TestRisposta.class$com$calrafen$mercurio$model$TestDomanda = class$("com.calrafen.mercurio.model.TestDomanda")) : TestRisposta.class$com$calrafen$mercurio$model$TestDomanda,
			TestRisposta.class$java$lang$Integer == null ? (TestRisposta.class$java$lang$Integer = class$("java.lang.Integer")) : TestRisposta.class$java$lang$Integer,
			TestRisposta.class$java$lang$Integer == null ? (TestRisposta.class$java$lang$Integer = class$("java.lang.Integer")) : TestRisposta.class$java$lang$Integer };
	static Class class$java$lang$String;
	static Class class$com$calrafen$mercurio$model$TestDomanda;
	static Class class$java$lang$Integer;
	static Class class$com$calrafen$mercurio$model$TestRisposta;

	static {
		// This block must stay after the array initializers above, because static initializers run
		// in textual order and it would otherwise register null arrays; the last argument is a
		// blank instance on which jdoNewInstance can be called.
		JDOImplHelper.registerClass(
				class$com$calrafen$mercurio$model$TestRisposta == null ? (class$com$calrafen$mercurio$model$TestRisposta = class$("com.calrafen.mercurio.model.TestRisposta")) : class$com$calrafen$mercurio$model$TestRisposta, jdoFieldNames, jdoFieldTypes,
				jdoFieldFlags, jdoPersistenceCapableSuperclass, new TestRisposta());
	}

	/**
	 * Loads a class by name to fill the cached Class fields; a ClassNotFoundException becomes a
	 * NoClassDefFoundError, so a missing class fails class initialization instead of yielding
	 * null.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount() {
		// The 4 must match the length of jdoFieldNames.
		return jdoInheritedFieldCount + 4;
	}

	public boolean jdoIsPersistent() {
		// An instance with no state manager reports false here, and the other status queries below
		// follow the same null rule.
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
		// Without a state manager, the dirty mark is dropped silently.
		if (jdoStateManager == null) {
			return;
		}
		jdoStateManager.makeDirty(this, fieldName);
	}

	/* detachable */

	public boolean jdoIsDetached() {
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	private static String jdoGetdescrizione(TestRisposta me) {
		// Example: with jdoFlags -1, this read returns the field directly, while jdoSetdescrizione
		// still goes through the state manager because it tests for exactly zero.
		if (me.jdoFlags <= 0) {
			return me.descrizione;
		}
		StateManager sm = me.jdoStateManager;
		if (sm != null) {
			// A field already loaded is returned as is; otherwise the state manager supplies the
			// value, given the current one.
			if (sm.isLoaded(me, jdoInheritedFieldCount + 0)) {
				return me.descrizione;
			}
			return sm.getStringField(me, jdoInheritedFieldCount + 0, me.descrizione);
		}
		return me.descrizione;
	}

	private static TestDomanda jdoGetdomanda(TestRisposta me) {
		// Unlike the other three accessors, this one ignores jdoFlags and asks the state manager
		// whenever one is attached.
		StateManager sm = me.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(me, jdoInheritedFieldCount + 1)) {
				return me.domanda;
			}
			return (TestDomanda) sm.getObjectField(me, jdoInheritedFieldCount + 1, me.domanda);
		}
		return me.domanda;
	}

	private static Integer jdoGetnumero(TestRisposta me) {
		if (me.jdoFlags <= 0) {
			return me.numero;
		}
		StateManager sm = me.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(me, jdoInheritedFieldCount + 2)) {
				return me.numero;
			}
			return (Integer) sm.getObjectField(me, jdoInheritedFieldCount + 2, me.numero);
		}
		return me.numero;
	}

	private static Integer jdoGetvalore(TestRisposta me) {
		if (me.jdoFlags <= 0) {
			return me.valore;
		}
		StateManager sm = me.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(me, jdoInheritedFieldCount + 3)) {
				return me.valore;
			}
			return (Integer) sm.getObjectField(me, jdoInheritedFieldCount + 3, me.valore);
		}
		return me.valore;
	}

	private static void jdoSetdescrizione(TestRisposta me, String descrizione) {
		// In the state-manager branch below, the old and new values are passed on and the field is
		// not assigned here; the new value reaches it only if the state manager writes it back,
		// for example through jdoReplaceField.
		if (me.jdoFlags == 0) {
			me.descrizione = descrizione;
			return;
		}
		StateManager sm = me.jdoStateManager;
		if (sm != null) {
			sm.setStringField(me, jdoInheritedFieldCount + 0, me.descrizione, descrizione);
		}
		else {
			me.descrizione = descrizione;
		}
	}

	private static void jdoSetdomanda(TestRisposta me, TestDomanda domanda) {
		StateManager sm = me.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(me, jdoInheritedFieldCount + 1, me.domanda, domanda);
		}
		else {
			me.domanda = domanda;
		}
	}

	private static void jdoSetnumero(TestRisposta me, Integer valore) {
		if (me.jdoFlags == 0) {
			me.numero = valore;
			return;
		}
		StateManager sm = me.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(me, jdoInheritedFieldCount + 2, me.numero, valore);
		}
		else {
			me.numero = valore;
		}
	}

	private static void jdoSetvalore(TestRisposta me, Integer valore) {
		if (me.jdoFlags == 0) {
			me.valore = valore;
			return;
		}
		StateManager sm = me.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(me, jdoInheritedFieldCount + 3, me.valore, valore);
		}
		else {
			me.valore = valore;
		}
	}

	public void jdoReplaceField(int i) {
		// Converts the absolute number to a local index, so i = 2 selects numero; any number
		// outside 0 to 3 throws.
		int j = i - jdoInheritedFieldCount;
		switch (j) {
			case 0:
				// Assumes a state manager is attached; there is no null check here.
				descrizione = jdoStateManager.replacingStringField(this, i);
				return;
			case 1:
				domanda = (TestDomanda) jdoStateManager.replacingObjectField(this, i);
				return;
			case 2:
				numero = (Integer) jdoStateManager.replacingObjectField(this, i);
				return;
			case 3:
				valore = (Integer) jdoStateManager.replacingObjectField(this, i);
				return;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	public void jdoReplaceFields(int[] indexes) {
		// Indexes are handled in array order, so an invalid entry throws after the earlier ones
		// have already been replaced.
		for (int count = 0; count < indexes.length; count++) {
			int i = indexes[count];
			jdoReplaceField(i);
		}
	}

	public void jdoProvideField(int i) {
		// Mirror of jdoReplaceField: pushes the current value of the numbered field to the state
		// manager instead of pulling a new one.
		int j = i - jdoInheritedFieldCount;
		switch (j) {
			case 0:
				jdoStateManager.providedStringField(this, i, descrizione);
				return;
			case 1:
				jdoStateManager.providedObjectField(this, i, domanda);
				return;
			case 2:
				jdoStateManager.providedObjectField(this, i, numero);
				return;
			case 3:
				jdoStateManager.providedObjectField(this, i, valore);
				return;
			default:
				throw new IllegalArgumentException("Class com.calrafen.mercurio.model.TestRisposta called with invalid fieldNumber = " + i);
		}
	}

	public void jdoProvideFields(int[] indexes) {
		for (int count = 0; count < indexes.length; count++) {
			int i = indexes[count];
			jdoProvideField(i);
		}
	}

	public void jdoCopyFields(Object o, int[] indexes) {
		// An argument that is not a TestRisposta fails this cast with ClassCastException before
		// either check runs.
		TestRisposta other = (TestRisposta) o;
		// Both instances must share the same non-null state manager; this is checked once, before
		// any field is copied.
		if (other.jdoStateManager != jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int count = 0; count < indexes.length; count++) {
			jdoCopyField(other, indexes[count]);
		}
	}

	// Does not check that the stateManagers are the same
	public void jdoCopyField(TestRisposta other, int i) {
		// Plain field copy that bypasses both the accessors and the state manager.
		int j = i - jdoInheritedFieldCount;
		switch (j) {
			case 0:
				descrizione = other.descrizione;
				return;
			case 1:
				domanda = other.domanda;
				return;
			case 2:
				numero = other.numero;
				return;
			case 3:
				valore = other.valore;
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
		// The state manager gets its chance first, so it can bring fields into memory before
		// defaultWriteObject writes them.
		jdoPreSerialize();
		out.defaultWriteObject();
		// The boolean marker tells readObject whether a state manager and flags follow; readObject
		// must read them in the same order: boolean, object, byte.
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);// detached stateManager follows
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		}
		else {
			out.writeBoolean(false);// no detached stateManager
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// stateManager
		if (in.readBoolean()) {
			// When the marker is false, both transient fields keep their defaults (null and 0), so
			// the accessors use the fields directly.
			jdoStateManager = (VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	}

	public PersistenceCapable jdoNewInstance(StateManager sm) {
		// The new instance starts with flags 1, so its first reads and writes go through the given
		// state manager.
		TestRisposta result = new TestRisposta();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}

	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		TestRisposta result = new TestRisposta();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}

	public Object jdoNewObjectIdInstance() {
		return null;
	}

	public Object jdoNewObjectIdInstance(String oid) {
		return null;
	}

	public Object jdoNewObjectIdInstance(Object oid) {
		return null;
	}

	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	public synchronized void jdoReplaceStateManager(StateManager sm) {
		// An existing state manager decides the replacement and its return value becomes the new
		// one; only the first attachment checks SET_STATE_MANAGER, and only when a security
		// manager is installed.
		if (jdoStateManager != null) {
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
		}
		else {
			SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			jdoStateManager = sm;
		}
	}

	public void jdoCopyKeyFieldsToObjectId(Object oid) {
	}

	public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fm, Object oid) {
	}

	public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fm, Object oid) {
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
	}

	public void jdoReplaceFlags() {
		// With no state manager, jdoFlags keeps its current value.
		if (jdoStateManager != null) {
			jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Bit n stands for field number n as ordered in jdoFieldNames; each int holds 32 bits.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;

	public void versantSetLoaded(int fieldNo) {
		// Java takes the shift count mod 32, so fieldNo 33 sets the same bit as 1; loading fields
		// 0 and 2 leaves the mask at 5.
		jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(int fieldNo) {
		if ((jdoVersantLoaded0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
	}

	public boolean versantIsDirty() {
		// True as soon as any field has been marked dirty.
		if (jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}

	public void versantMakeDirty(int fieldNo) {
		// Example: marking fields 1 and 3 leaves the mask at 10, so versantIsDirty(2) tests bit
		// value 4 and returns false.
		jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(int fieldNo) {
		if ((jdoVersantDirty0 & 1 << fieldNo) == 0) {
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
		// Returns the state manager only when it is the detached kind; otherwise returns null,
		// including when none is attached.
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) jdoStateManager;
		}
		return null;
	}

	/** Marks the field with the given name as dirty. */
	public void versantMakeDirty(String fieldName) {
		// Names map to the same indexes as jdoFieldNames; an unknown name or null changes nothing.
		if ("descrizione".equals(fieldName)) {
			versantMakeDirty(0);
		}
		else if ("domanda".equals(fieldName)) {
			versantMakeDirty(1);
		}
		else if ("numero".equals(fieldName)) {
			versantMakeDirty(2);
		}
		else if ("valore".equals(fieldName)) {
			versantMakeDirty(3);
		}
	}

}
