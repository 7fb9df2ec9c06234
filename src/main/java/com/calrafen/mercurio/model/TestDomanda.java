/*
 * A persistent model object holding a description, an image string, a number, a list of
 * TestRisposta and an owning Test. Its public accessors send every read and write through private
 * static jdoGet/jdoSet helpers. Depending on jdoFlags and on whether a JDO StateManager is
 * attached, those helpers either touch the field directly or go through the manager, which can
 * load missing values and record changes. The manager works in the other direction through
 * jdoReplaceField and jdoProvideField, using field numbers 0 to 4 in jdoFieldNames order. The
 * class registers itself with JDOImplHelper once, when it is loaded, and its custom serialization
 * carries a detached state manager along with the fields.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class TestDomanda  implements ModelRO, PersistenceCapable,  VersantDetachable{

	private Test test;
	private String descrizione;
	private Integer numero;
	private String immagine;
	private List<TestRisposta> risposte;
	
	public List<TestRisposta> getRisposte() {
		return this.jdoGetrisposte(this);
	}
	public void setRisposte(List<TestRisposta> risposte) {
		this.jdoSetrisposte(this, risposte);
	}
	public String getImmagine() {
		return this.jdoGetimmagine(this);
	}
	public void setImmagine(String immagine) {
		this.jdoSetimmagine(this, immagine);
	}
	public Integer getNumero() {
		return this.jdoGetnumero(this);
	}
	public void setNumero(Integer numero) {
		this.jdoSetnumero(this, numero);
	}
	public String getDescrizione() {
		return this.jdoGetdescrizione(this);
	}
	public void setDescrizione(String descrizione) {
		this.jdoSetdescrizione(this, descrizione);
	}

	public Test getTest() {
		return this.jdoGettest(this);
	}
	public void setTest(Test test) {
		this.jdoSettest(this, test);
	}
	// aggiunge una risposta
	public boolean addRisposta(TestRisposta risposta) {
		// A null answer is rejected with false before anything changes, so the list is never
		// created just for a null.
		if(risposta == null) {
			return false;
		}
		// The list is created on demand and stored through the setter, so an attached state
		// manager sees the new list before anything is added to it.
		if(this.jdoGetrisposte(this) == null) {
			this.jdoSetrisposte(this, new ArrayList<TestRisposta>());
		}
		// The back-reference is set before the add, so the answer already points to this object
		// when it enters the list.
		risposta.setDomanda(this);
		// The list is read again through the getter rather than kept in a local, so the result
		// comes from whatever list the state manager holds after the set above.
		return this.jdoGetrisposte(this).add(risposta);
	}
	
	
	// generated
	private static final long serialVersionUID = 4874307630033968215L;
	
	/**
	 * Each name's position is its field number: descrizione 0, immagine 1, numero 2, risposte 3,
	 * test 4. The switches, the jdoGet/jdoSet helpers and versantMakeDirty(String) all rely on
	 * this order.
	 */
	private static String[] jdoFieldNames = new String[] {
		"descrizione",
		"immagine",
		"numero",
		"risposte",
		"test"};
	/**
	 * One flag byte per entry of jdoFieldNames, in the same order, handed unchanged to
	 * JDOImplHelper at registration.
	 */
	private static byte[] jdoFieldFlags = new byte[] {
		5,
		5,
		5,
		10,
		10};

	/**
	 * Null while the object is not managed; in that case every accessor helper reads and writes
	 * the raw fields.
	 */
	protected transient StateManager jdoStateManager = null;
	/**
	 * Compared against zero by the helpers: descrizione, immagine and numero skip the state
	 * manager on reads when this is zero or below, and on writes only when it is exactly zero.
	 */
	protected transient byte jdoFlags = 0;

	/**
	 * Zero because there is no persistence-capable superclass, so absolute field numbers equal the
	 * 0 to 4 positions in the switches.
	 */
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;

	/**
	 * Types in the same order as jdoFieldNames. Each entry resolves its Class through class$ only
	 * on first use and caches it in the matching static field.
	 */
	private static Class[] jdoFieldTypes = new Class[] {
		TestDomanda.class$java$lang$String == null ?
			(TestDomanda.class$java$lang$String = class$("java.lang.String")) : TestDomanda.class$java$lang$String,
		TestDomanda.class$java$lang$String == null ?
			(TestDomanda.class$java$lang$String = class$("java.lang.String")) : TestDomanda.class$java$lang$String,
		TestDomanda.class$java$lang$Integer == null ?
			(TestDomanda.class$java$lang$Integer = class$("java.lang.Integer")) : TestDomanda.class$java$lang$Integer,
		TestDomanda.class$java$util$List == null ?
			(TestDomanda.class$java$util$List = class$("java.util.List")) : TestDomanda.class$java$util$List,
		TestDomanda.class$com$calrafen$mercurio$model$Test == null ?
			(TestDomanda.class$com$calrafen$mercurio$model$Test = class$("com.calrafen.mercurio.model.Test")) : TestDomanda.class$com$calrafen$mercurio$model$Test};

	static Class class$java$lang$String;

	static Class class$java$lang$Integer;

	static Class class$java$util$List;

	static Class class$com$calrafen$mercurio$model$Test;

	static Class class$com$calrafen$mercurio$model$TestDomanda;

	static {
		// Runs after the static arrays above, because static initializers run in textual order.
		// The registered prototype instance has no state manager.
		JDOImplHelper.registerClass(class$com$calrafen$mercurio$model$TestDomanda == null ?
			(class$com$calrafen$mercurio$model$TestDomanda = class$("com.calrafen.mercurio.model.TestDomanda")) : class$com$calrafen$mercurio$model$TestDomanda,
			jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
			jdoPersistenceCapableSuperclass, new TestDomanda());
	}

	/**
	 * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount() {
		// 0 inherited plus 5 own fields gives 5.
		return jdoInheritedFieldCount + 5;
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
		if (jdoStateManager == null)
			return;
		jdoStateManager.makeDirty(this, fieldName);
	}

	public boolean jdoIsDetached() {
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	private static String jdoGetdescrizione(TestDomanda x) {
		// With the flags at zero or below, the field value is returned without asking the manager,
		// even when one is attached.
		if (x.jdoFlags <= 0)
			return x.descrizione;
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			// A field the manager reports as loaded is read directly; otherwise the manager
			// supplies the value, getting the current field value as a default.
			if (sm.isLoaded(x, jdoInheritedFieldCount + 0))
				return x.descrizione;
			return sm.getStringField(x, jdoInheritedFieldCount + 0, x.descrizione);
		} else {
			return x.descrizione;
		}
	}

	private static String jdoGetimmagine(TestDomanda x) {
		if (x.jdoFlags <= 0)
			return x.immagine;
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 1))
				return x.immagine;
			return sm.getStringField(x, jdoInheritedFieldCount + 1, x.immagine);
		} else {
			return x.immagine;
		}
	}

	private static Integer jdoGetnumero(TestDomanda x) {
		if (x.jdoFlags <= 0)
			return x.numero;
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 2))
				return x.numero;
			return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.numero);
		} else {
			return x.numero;
		}
	}

	private static List jdoGetrisposte(TestDomanda x) {
		// Unlike the plain fields, no flag shortcut is taken here: whenever a manager is attached,
		// it is asked whether the list is loaded.
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 3))
				return x.risposte;
			return (List) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.risposte);
		} else {
			return x.risposte;
		}
	}

	private static Test jdoGettest(TestDomanda x) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 4))
				return x.test;
			return (Test) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.test);
		} else {
			return x.test;
		}
	}

	private static void jdoSetdescrizione(TestDomanda x, String newValue) {
		// Only a flag of exactly zero writes straight to the field; any other value hands the old
		// and new values to the manager when one is attached.
		if (x.jdoFlags == 0) {
			x.descrizione = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 0, x.descrizione, newValue);
		} else {
			x.descrizione = newValue;
		}
	}

	private static void jdoSetimmagine(TestDomanda x, String newValue) {
		if (x.jdoFlags == 0) {
			x.immagine = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 1, x.immagine, newValue);
		} else {
			x.immagine = newValue;
		}
	}

	private static void jdoSetnumero(TestDomanda x, Integer newValue) {
		if (x.jdoFlags == 0) {
			x.numero = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 2, x.numero, newValue);
		} else {
			x.numero = newValue;
		}
	}

	private static void jdoSetrisposte(TestDomanda x, List newValue) {
		// Whenever a manager is attached, every change to the list reference goes through it,
		// whatever the flags.
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 3, x.risposte, newValue);
		} else {
			x.risposte = newValue;
		}
	}

	private static void jdoSettest(TestDomanda x, Test newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 4, x.test, newValue);
		} else {
			x.test = newValue;
		}
	}

	public void jdoReplaceField(int fieldNumber) {
		// Subtracting the inherited count maps an absolute field number to a local case. For
		// example, field 3 minus 0 selects the risposte case. A null manager makes this throw
		// NullPointerException.
		switch (fieldNumber - jdoInheritedFieldCount) {
			case 0:
				this.descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			case 1:
				this.immagine = jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			case 2:
				this.numero = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			case 3:
				this.risposte = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			case 4:
				this.test = (Test) jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	public void jdoReplaceFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	public void jdoProvideField(int fieldNumber) {
		// Hands the raw current field value to the manager, with no load check. Numbers outside 0
		// to 4 throw with the offending number in the message.
		switch (fieldNumber - jdoInheritedFieldCount) {
			case 0:
				jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
				break;
			case 1:
				jdoStateManager.providedStringField(this, fieldNumber, this.immagine);
				break;
			case 2:
				jdoStateManager.providedObjectField(this, fieldNumber, this.numero);
				break;
			case 3:
				jdoStateManager.providedObjectField(this, fieldNumber, this.risposte);
				break;
			case 4:
				jdoStateManager.providedObjectField(this, fieldNumber, this.test);
				break;
			default:
				throw new IllegalArgumentException("Class " + TestDomanda.class.getName() + " called with invalid fieldNumber = " + fieldNumber);
		}
	}

	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		TestDomanda other = (TestDomanda) pc;
		// Both objects must share one non-null manager. The identity check comes first, so two
		// unmanaged objects fail at the second check.
		if (other.jdoStateManager != this.jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (this.jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			this.jdoCopyField(other, fieldNumber);
		}
	}

	public void jdoCopyField(TestDomanda other, int fieldNumber) {
		switch (fieldNumber - jdoInheritedFieldCount) {
			case 0:
				// Plain assignment copies references, so after a copy both objects hold the same
				// risposte list and the same Test.
				this.descrizione = other.descrizione;
				return;
			case 1:
				this.immagine = other.immagine;
				return;
			case 2:
				this.numero = other.numero;
				return;
			case 3:
				this.risposte = other.risposte;
				return;
			case 4:
				this.test = other.test;
				return;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	private void jdoPreSerialize() {
		if (this.jdoStateManager != null) {
			jdoStateManager.preSerialize(this);
		}
	}

	private void writeObject(java.io.ObjectOutputStream out)
		throws IOException {
		jdoPreSerialize();
		// The serialized form is the default fields followed by a boolean marker. Only when the
		// marker is true do the detached manager and the flag byte follow. readObject must read
		// them in this same order.
		out.defaultWriteObject();
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(this.jdoStateManager);
			out.writeByte(this.jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}

	private void readObject(java.io.ObjectInputStream in)
		throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// A false marker leaves the manager null and the flags at their default of zero after
		// deserialization.
		if (in.readBoolean()) {
			this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
			this.jdoFlags = in.readByte();
		}
	}

	/**
	 * Creates an instance managed by the given state manager, flagged as needing load.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		TestDomanda result = new TestDomanda();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}

	/**
	 * Creates an instance managed by the given state manager, flagged as needing load.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		TestDomanda result = new TestDomanda();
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

	public Object jdoNewObjectIdInstance(Object key) {
		return null;
	}

	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	public synchronized void jdoReplaceStateManager(StateManager sm) {
		// An existing manager decides the replacement and returns the manager to use. Only an
		// unmanaged object checks the JDO permission.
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
		// no key fields
	}

	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs,
		Object oid) {
		//no key fields
	}

	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc,
		Object oid) {
		//no key fields
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		//	nothing to do
	}

	/**
	 * The replacing flags method.
	 */
	public void jdoReplaceFlags() {
		// The manager supplies the new flag value. Without a manager the flags stay as they are.
		if (jdoStateManager != null) {
			this.jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Field tracking.
	 */
	private int jdoVersantLoaded0;

	public void versantSetLoaded(int fieldNo) {
		// One bit per field number in an int. Java masks int shift distances to five bits, so 1 <<
		// 32 equals 1 << 0.
		this.jdoVersantLoaded0 |= (1 << fieldNo);
	}

	public boolean versantIsLoaded(int fieldNo) {
		// For example, after versantSetLoaded(2) the mask is 4, so asking for field 2 returns true
		// and field 1 returns false.
		if ((this.jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Dirty tracking.
	 */
	private int jdoVersantDirty0;

	public boolean versantIsDirty() {
		// True as soon as any field bit is set, whichever field it is.
		if (this.jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}

	public void versantMakeDirty(int fieldNo) {
		// Bits only accumulate; nothing in this class clears them.
		this.jdoVersantDirty0 |= (1 << fieldNo);
	}

	public boolean versantIsDirty(int fieldNo) {
		if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) {
			return false;
		} else {
			return true;
		}
	}

	private Object jdoVersantVersion;

	private Object jdoVersantOID;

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
		// Returns the manager only when it is the detached kind, so an attached regular manager
		// gives null.
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) this.jdoStateManager;
		} else {
			return null;
		}
	}

	public void versantMakeDirty(String fieldName) {
		// Maps a name to its jdoFieldNames position; "numero", for example, sets bit 2 (mask 4).
		// Unknown names and null fall through without any change.
		if ("descrizione".equals(fieldName)) versantMakeDirty(0);
		else if ("immagine".equals(fieldName)) versantMakeDirty(1);
		else if ("numero".equals(fieldName)) versantMakeDirty(2);
		else if ("risposte".equals(fieldName)) versantMakeDirty(3);
		else if ("test".equals(fieldName)) versantMakeDirty(4);
	}
}
