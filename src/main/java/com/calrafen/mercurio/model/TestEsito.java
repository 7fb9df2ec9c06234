/*
 * Holds a numeric outcome band (description, minimum, maximum) linked to a Test, and implements
 * the JDO PersistenceCapable and Versant detach contracts. The public getters and setters delegate
 * to static jdoGet/jdoSet helpers; depending on jdoFlags and on whether a StateManager is
 * attached, these either touch the field directly or go through the StateManager, which can fetch
 * unloaded values and observe writes. The StateManager pushes and pulls values through
 * jdoReplaceField and jdoProvideField. Both address fields by number, using the index in
 * jdoFieldNames. Serialization carries a detached state manager and jdoFlags along with the
 * fields.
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
import javax.jdo.spi.StateManager;

/**
 * Esito numerico adottato in un determinato test
 *
 */
public class TestEsito implements ModelRO, PersistenceCapable, VersantDetachable {

	/**
	 * Unlike the other three fields, this field's accessors have no jdoFlags shortcut and go
	 * through any attached StateManager.
	 */
	private Test test;

	private String descrizione;

	private Integer minimo;

	private Integer massimo;

	/**
	 * Also used by the static registration block, which stores a prototype instance, and by both
	 * jdoNewInstance methods.
	 */
	public TestEsito() {
		super();
	}

	/**
	 * Each public accessor below delegates to its static jdoGet/jdoSet helper, so an attached
	 * StateManager sees every read and write.
	 */
	public String getDescrizione() {
		return jdoGetdescrizione(this);
	}

	public void setDescrizione(String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	public Integer getMassimo() {
		return jdoGetmassimo(this);
	}

	public void setMassimo(Integer massimo) {
		jdoSetmassimo(this, massimo);
	}

	public Integer getMinimo() {
		return jdoGetminimo(this);
	}

	public void setMinimo(Integer minimo) {
		jdoSetminimo(this, minimo);
	}

	public Test getTest() {
		return jdoGettest(this);
	}

	public void setTest(Test test) {
		jdoSettest(this, test);
	}

	private static final long serialVersionUID = 9033975012335026893L;

	/**
	 * The array index of each name is its relative field number (descrizione 0, massimo 1, minimo
	 * 2, test 3), used by every switch below and by versantMakeDirty(String); the names are
	 * sorted, not in declaration order.
	 */
	private static String[] jdoFieldNames = {"descrizione", "massimo", "minimo", "test"};

	/**
	 * JDO field flags, in the same order as jdoFieldNames; the last entry, for test, differs from
	 * the other three.
	 */
	private static byte[] jdoFieldFlags = {5, 5, 5, 10};

	static Class stringClass;

	static Class integerClass;

	static Class testClass;

	/**
	 * Parallel to jdoFieldNames; massimo and minimo are both Integer, so the second lookup reuses
	 * the class already cached in integerClass.
	 */
	private static Class[] jdoFieldTypes = {((stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass), ((integerClass == null) ? (integerClass = classForName("java.lang.Integer")) : integerClass), ((integerClass == null) ? (integerClass = classForName("java.lang.Integer")) : integerClass), ((testClass == null) ? (testClass = classForName("com.calrafen.mercurio.model.Test")) : testClass)};

	static Class testEsitoClass;

	/**
	 * Turns the checked ClassNotFoundException into an Error so the lookup can run inside static
	 * field initializers.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * No inherited fields plus four own fields gives 4, so valid absolute field numbers are 0 to
	 * 3.
	 */
	protected static int jdoGetManagedFieldCount() {
		return jdoInheritedFieldCount + 4;
	}

	/**
	 * Zero because there is no persistence-capable superclass, so absolute and relative field
	 * numbers coincide.
	 */
	private static int jdoInheritedFieldCount = 0;

	private static Class jdoPersistenceCapableSuperclass = null;

	static {
		// Static initializers run in textual order, so the metadata arrays and superclass fields
		// above are already set here; moving this block above them would register nulls.
		JDOImplHelper.registerClass(
				(testEsitoClass == null) ? (testEsitoClass = classForName("com.calrafen.mercurio.model.TestEsito")) : testEsitoClass,
				jdoFieldNames,
				jdoFieldTypes,
				jdoFieldFlags,
				jdoPersistenceCapableSuperclass,
				new TestEsito());
	}

	/**
	 * Null while the object is unmanaged; every jdoIs* check then returns false and the accessors
	 * use the fields directly.
	 */
	protected transient StateManager jdoStateManager;

	/**
	 * Set to 1 by jdoNewInstance and refreshed by jdoReplaceFlags; getters read directly when it
	 * is at most 0, setters only when it is exactly 0.
	 */
	protected transient byte jdoFlags;

	public boolean jdoIsPersistent() {
		if (jdoStateManager == null) return false;
		return jdoStateManager.isPersistent(this);
	}

	public boolean jdoIsTransactional() {
		if (jdoStateManager == null) return false;
		return jdoStateManager.isTransactional(this);
	}

	public boolean jdoIsNew() {
		if (jdoStateManager == null) return false;
		return jdoStateManager.isNew(this);
	}

	public boolean jdoIsDirty() {
		if (jdoStateManager == null) return false;
		return jdoStateManager.isDirty(this);
	}

	public boolean jdoIsDeleted() {
		if (jdoStateManager == null) return false;
		return jdoStateManager.isDeleted(this);
	}

	public PersistenceManager jdoGetPersistenceManager() {
		return (jdoStateManager == null) ? null : jdoStateManager.getPersistenceManager(this);
	}

	public void jdoMakeDirty(String fieldName) {
		if (jdoStateManager == null) return;
		jdoStateManager.makeDirty(this, fieldName);
	}

	/**
	 * Both answers are constant, whatever state manager is attached; the Versant version is kept
	 * separately in jdoVersantVersion.
	 */
	public boolean jdoIsDetached() {
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	/**
	 * With flags above 0 and a StateManager attached, a loaded field is returned as is; otherwise
	 * the StateManager supplies the value, with the current field passed as the default.
	 */
	private static String jdoGetdescrizione(TestEsito objPC) {
		if (objPC.jdoFlags <= 0) return objPC.descrizione;
		StateManager sm = objPC.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(objPC, jdoInheritedFieldCount + 0)) return objPC.descrizione;
			return sm.getStringField(objPC, jdoInheritedFieldCount + 0, objPC.descrizione);
		}
		return objPC.descrizione;
	}

	private static Integer jdoGetmassimo(TestEsito objPC) {
		if (objPC.jdoFlags <= 0) return objPC.massimo;
		StateManager sm = objPC.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(objPC, jdoInheritedFieldCount + 1)) return objPC.massimo;
			return (Integer) sm.getObjectField(objPC, jdoInheritedFieldCount + 1, objPC.massimo);
		}
		return objPC.massimo;
	}

	private static Integer jdoGetminimo(TestEsito objPC) {
		if (objPC.jdoFlags <= 0) return objPC.minimo;
		StateManager sm = objPC.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(objPC, jdoInheritedFieldCount + 2)) return objPC.minimo;
			return (Integer) sm.getObjectField(objPC, jdoInheritedFieldCount + 2, objPC.minimo);
		}
		return objPC.minimo;
	}

	/**
	 * Checks only for a StateManager, so with one attached the read is mediated even when jdoFlags
	 * is 0.
	 */
	private static Test jdoGettest(TestEsito objPC) {
		StateManager sm = objPC.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(objPC, jdoInheritedFieldCount + 3)) return objPC.test;
			return (Test) sm.getObjectField(objPC, jdoInheritedFieldCount + 3, objPC.test);
		}
		return objPC.test;
	}

	/**
	 * The test is stricter than in the getter: with jdoFlags at -1, reads use the field directly
	 * but this write still goes to the StateManager.
	 */
	private static void jdoSetdescrizione(TestEsito objPC, String newValue) {
		if (objPC.jdoFlags == 0) {
			objPC.descrizione = newValue;
			return;
		}
		StateManager sm = objPC.jdoStateManager;
		if (sm != null) {
			sm.setStringField(objPC, jdoInheritedFieldCount + 0, objPC.descrizione, newValue);
			return;
		}
		objPC.descrizione = newValue;
	}

	private static void jdoSetmassimo(TestEsito objPC, Integer newValue) {
		if (objPC.jdoFlags == 0) {
			objPC.massimo = newValue;
			return;
		}
		StateManager sm = objPC.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(objPC, jdoInheritedFieldCount + 1, objPC.massimo, newValue);
			return;
		}
		objPC.massimo = newValue;
	}

	private static void jdoSetminimo(TestEsito objPC, Integer newValue) {
		if (objPC.jdoFlags == 0) {
			objPC.minimo = newValue;
			return;
		}
		StateManager sm = objPC.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(objPC, jdoInheritedFieldCount + 2, objPC.minimo, newValue);
			return;
		}
		objPC.minimo = newValue;
	}

	/**
	 * No jdoFlags check; any attached StateManager receives the old and new values.
	 */
	private static void jdoSettest(TestEsito objPC, Test newValue) {
		StateManager sm = objPC.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(objPC, jdoInheritedFieldCount + 3, objPC.test, newValue);
			return;
		}
		objPC.test = newValue;
	}

	/**
	 * Called by the StateManager to load a value into a field; fieldNumber 2 gives relative 2 and
	 * sets minimo. The StateManager must already be attached, and numbers outside 0 to 3 throw.
	 */
	public void jdoReplaceField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			case 1:
				massimo = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			case 2:
				minimo = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			case 3:
				test = (Test) jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Stops at the first invalid number, leaving fields earlier in the array already replaced.
	 */
	public void jdoReplaceFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; ++i) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	/**
	 * The reverse of jdoReplaceField: hands the current raw field value to the StateManager.
	 */
	public void jdoProvideField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				jdoStateManager.providedStringField(this, fieldNumber, descrizione);
				break;
			case 1:
				jdoStateManager.providedObjectField(this, fieldNumber, massimo);
				break;
			case 2:
				jdoStateManager.providedObjectField(this, fieldNumber, minimo);
				break;
			case 3:
				jdoStateManager.providedObjectField(this, fieldNumber, test);
				break;
			default:
				throw new IllegalArgumentException("Class com.calrafen.mercurio.model.TestEsito called with invalid fieldNumber = " + fieldNumber);
		}
	}

	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; ++i) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	/**
	 * The cast fails for a non-TestEsito argument. The shared-manager check runs before the null
	 * check, so two unmanaged objects fail on the second test.
	 */
	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		TestEsito other = (TestEsito) pc;
		if (other.jdoStateManager != this.jdoStateManager) throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		if (this.jdoStateManager == null) throw new IllegalArgumentException("this.jdoStateManager == null");
		for (int i = 0; i < fieldNumbers.length; ++i)
			jdoCopyField((TestEsito) pc, fieldNumbers[i]);
	}

	/**
	 * Copies raw field values, bypassing the StateManager, so no change is recorded for the copied
	 * fields.
	 */
	public void jdoCopyField(TestEsito other, int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				descrizione = other.descrizione;
				break;
			case 1:
				massimo = other.massimo;
				break;
			case 2:
				minimo = other.minimo;
				break;
			case 3:
				test = other.test;
				break;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Lets the StateManager act on the object before its fields are written out.
	 */
	private void jdoPreSerialize() {
		if (jdoStateManager != null) {
			jdoStateManager.preSerialize(this);
		}
	}

	/**
	 * After the default fields, a boolean marker records whether a detached state manager and
	 * flags follow; readObject must read them back in this order.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		jdoPreSerialize();
		s.defaultWriteObject();
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			s.writeBoolean(true);
			s.writeObject(jdoStateManager);
			s.writeByte(jdoFlags);
		} else {
			s.writeBoolean(false);
		}
	}

	/**
	 * The transient state manager and flags are restored only when the marker is true; otherwise
	 * they keep their defaults of null and 0.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		if (s.readBoolean()) {
			jdoStateManager = (VersantDetachedStateManager) s.readObject();
			jdoFlags = s.readByte();
		}
	}

	/**
	 * The new instance starts with flags 1, so its accessors go through the StateManager.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		TestEsito result = new TestEsito();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}

	/**
	 * The oid argument is not used; the result matches the single-argument form.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		TestEsito result = new TestEsito();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}

	/**
	 * Each overload returns null, so no object id instance is built here.
	 */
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

	/**
	 * An existing StateManager decides its own replacement; the first attachment requires
	 * SET_STATE_MANAGER when a security manager is installed.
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
	 * Each key-field copy method is empty, so none of the four fields is moved to or from an
	 * object id.
	 */
	public void jdoCopyKeyFieldsToObjectId(Object oid) {
	}

	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
	}

	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
	}

	/**
	 * Without a StateManager the current flags are kept.
	 */
	public void jdoReplaceFlags() {
		if (jdoStateManager != null) {
			jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Bit n marks field number n; versantSetLoaded(2) sets bit value 4. An int holds 32 bits, and
	 * only bits 0 to 3 are used here.
	 */
	private int jdoVersantLoaded0;

	private int jdoVersantDirty0;

	private Object jdoVersantVersion;

	private Object jdoVersantOID;

	public void versantSetLoaded(int fieldNo) {
		jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(int fieldNo) {
		return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
	}

	/**
	 * True if any field bit is set; no method in this class clears these bits.
	 */
	public boolean versantIsDirty() {
		return jdoVersantDirty0 != 0;
	}

	public void versantMakeDirty(int fieldNo) {
		jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(int fieldNo) {
		return (jdoVersantDirty0 & 1 << fieldNo) != 0;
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
	 * Returns the attached manager only when it is a Versant detached one, otherwise null.
	 */
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		if (jdoStateManager instanceof VersantDetachedStateManager)
			return (VersantDetachedStateManager) jdoStateManager;
		else
			return null;
	}

	/**
	 * Maps a field name to its number in jdoFieldNames, so "minimo" sets bit 2; unknown names are
	 * ignored silently.
	 */
	public void versantMakeDirty(String s) {
		if ("descrizione".equals(s)) {
			versantMakeDirty(0);
		} else if ("massimo".equals(s)) {
			versantMakeDirty(1);
		} else if ("minimo".equals(s)) {
			versantMakeDirty(2);
		} else if ("test".equals(s)) {
			versantMakeDirty(3);
		}
	}

}
