/*
 * Links an Accertamento to a Problema with a rilevante flag, and lets a JDO state manager mediate
 * reads and writes of those three fields. Public getters and setters call static jdoGet/jdoSet
 * helpers. These touch the field directly when no manager is attached and otherwise route through
 * the manager, which pushes and pulls values by field number 0, 1 or 2 through jdoReplaceField and
 * jdoProvideField. The static initializer registers the field metadata with JDOImplHelper along
 * with a prototype instance. Serialization carries a detached state manager next to the fields,
 * and two int bit masks track loaded and dirty fields by number.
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

public class ProblemaAccertamento implements ModelRO, PersistenceCapable, VersantDetachable {
	private Accertamento accertamento;
	private Problema problema;
	private boolean rilevante;
	private static final long serialVersionUID = -3373612884649082074L;
	/**
	 * Names in field-number order; indexes 0, 1 and 2 match the relative numbers used by every
	 * switch below and by versantMakeDirty(String).
	 */
	private static String[] jdoFieldNames = new String[] { "accertamento", "problema", "rilevante" };
	/**
	 * Per the JDO flag bits, 10 combines mediate-read and mediate-write and 5 combines check-read
	 * and check-write. This is why the object accessors go to the manager while the rilevante
	 * accessors first test jdoFlags.
	 */
	private static byte[] jdoFieldFlags = new byte[] { 10, 10, 5 };
	/**
	 * Transient, so defaultWriteObject skips it; writeObject writes it explicitly only when it is
	 * a detached manager.
	 */
	protected transient StateManager jdoStateManager;
	/**
	 * Read by the rilevante accessors: 0 allows direct reads and writes, a negative value allows
	 * direct reads only, and a positive value such as the 1 set in jdoNewInstance sends both
	 * through the manager.
	 */
	protected transient byte jdoFlags;
	/**
	 * Never assigned here, so it stays 0 and relative field numbers equal absolute ones;
	 * jdoPersistenceCapableSuperclass likewise stays null.
	 */
	private static int jdoInheritedFieldCount;
	private static Class jdoPersistenceCapableSuperclass;
	// qualified access avoids an illegal forward reference to the cache fields below
	private static Class[] jdoFieldTypes = new Class[] {
			ProblemaAccertamento.accertamentoClass == null
					? (ProblemaAccertamento.accertamentoClass = classForName("com.calrafen.mercurio.model.Accertamento"))
					: ProblemaAccertamento.accertamentoClass,
			ProblemaAccertamento.problemaClass == null
					? (ProblemaAccertamento.problemaClass = classForName("com.calrafen.mercurio.model.Problema"))
					: ProblemaAccertamento.problemaClass,
			boolean.class };
	/**
	 * Lazily filled Class caches shared by jdoFieldTypes and the static registration block.
	 */
	static Class accertamentoClass;
	static Class problemaClass;
	static Class problemaAccertamentoClass;
	/**
	 * Bit n set means field n is loaded (or, in the next mask, dirty); with fields 0 to 2 only the
	 * low three bits are used.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;

	public ProblemaAccertamento() {
		// jdoFlags is still 0 during construction, so this only stores false without contacting
		// any manager.
		jdoSetrilevante(this, false);
	}

	public void setRilevante(boolean rilevante) {
		jdoSetrilevante(this, rilevante);
	}

	public boolean isRilevante() {
		return jdoGetrilevante(this);
	}

	public void setAccertamento(Accertamento accertamento) {
		jdoSetaccertamento(this, accertamento);
	}

	public Accertamento getAccertamento() {
		return jdoGetaccertamento(this);
	}

	public void setProblema(Problema problema) {
		jdoSetproblema(this, problema);
	}

	public Problema getProblema() {
		return jdoGetproblema(this);
	}

	static Class classForName(String type) {
		try {
			return Class.forName(type);
		} catch (ClassNotFoundException e) {
			// Static initializers cannot throw checked exceptions, so a missing class surfaces as
			// an error that fails class initialization.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static {
		// Runs after the static field initializers above, because it needs jdoFieldNames,
		// jdoFieldTypes and jdoFieldFlags already built.
		JDOImplHelper.registerClass(problemaAccertamentoClass == null ? (problemaAccertamentoClass = classForName("com.calrafen.mercurio.model.ProblemaAccertamento")) : problemaAccertamentoClass, jdoFieldNames, jdoFieldTypes,
				jdoFieldFlags, jdoPersistenceCapableSuperclass, new ProblemaAccertamento());
	}

	protected static int jdoGetManagedFieldCount() {
		// With no inherited fields this is 3.
		return jdoInheritedFieldCount + 3;
	}

	public boolean jdoIsPersistent() {
		// Each state query answers false, or null for the manager, when no manager is attached.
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
		if (jdoStateManager != null) {
			jdoStateManager.makeDirty(this, fieldName);
		}
	}

	public boolean jdoIsDetached() {
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	private static Accertamento jdoGetaccertamento(ProblemaAccertamento pc) {
		// Without a manager the field is returned as is. With one, a loaded field is read
		// directly, and an unloaded one is requested through getObjectField with field number 0
		// and the current value. The manager's answer is returned without being stored here.
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(pc, jdoInheritedFieldCount + 0)) {
				return pc.accertamento;
			} else {
				return (Accertamento) sm.getObjectField(pc, jdoInheritedFieldCount + 0, pc.accertamento);
			}
		} else {
			return pc.accertamento;
		}
	}

	private static Problema jdoGetproblema(ProblemaAccertamento pc) {
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(pc, jdoInheritedFieldCount + 1)) {
				return pc.problema;
			} else {
				return (Problema) sm.getObjectField(pc, jdoInheritedFieldCount + 1, pc.problema);
			}
		} else {
			return pc.problema;
		}
	}

	private static boolean jdoGetrilevante(ProblemaAccertamento pc) {
		// Only rilevante consults jdoFlags first: 0 or negative returns the field without asking
		// the manager, even if one is attached.
		if (pc.jdoFlags <= 0) {
			return pc.rilevante;
		} else {
			StateManager sm = pc.jdoStateManager;
			if (sm != null) {
				if (sm.isLoaded(pc, jdoInheritedFieldCount + 2)) {
					return pc.rilevante;
				} else {
					return sm.getBooleanField(pc, jdoInheritedFieldCount + 2, pc.rilevante);
				}
			} else {
				return pc.rilevante;
			}
		}
	}

	private static void jdoSetaccertamento(ProblemaAccertamento pc, Accertamento newValue) {
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			// The field is not assigned on this path; the manager receives the old and new values.
			sm.setObjectField(pc, jdoInheritedFieldCount + 0, pc.accertamento, newValue);
		} else {
			pc.accertamento = newValue;
		}

	}

	private static void jdoSetproblema(ProblemaAccertamento pc, Problema newValue) {
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(pc, jdoInheritedFieldCount + 1, pc.problema, newValue);
		} else {
			pc.problema = newValue;
		}

	}

	private static void jdoSetrilevante(ProblemaAccertamento pc, boolean newValue) {
		// Only flag 0 permits a direct write; -1 and 1 both route through the manager when one
		// exists.
		if (pc.jdoFlags == 0) {
			pc.rilevante = newValue;
		} else {
			StateManager sm = pc.jdoStateManager;
			if (sm != null) {
				sm.setBooleanField(pc, jdoInheritedFieldCount + 2, pc.rilevante, newValue);
			} else {
				pc.rilevante = newValue;
			}
		}

	}

	public void jdoReplaceField(int fieldNumber) {
		// Subtracting the inherited count maps accertamento to 0, problema to 1 and rilevante to
		// 2, and any other value throws. Each case pulls its value from jdoStateManager, so one
		// must be attached.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			this.accertamento = (Accertamento) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			return;
		case 1:
			this.problema = (Problema) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			return;
		case 2:
			this.rilevante = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
			return;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	public void jdoReplaceFields(int[] fieldNumbers) {
		// Processes numbers in array order and stops at the first invalid one, leaving earlier
		// fields already replaced.
		for (int i = 0; i < fieldNumbers.length; ++i) {
			int fieldNumber = fieldNumbers[i];
			this.jdoReplaceField(fieldNumber);
		}

	}

	public void jdoProvideField(int fieldNumber) {
		// Mirror of jdoReplaceField: hands the current value of the numbered field to the manager.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.accertamento);
			return;
		case 1:
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.problema);
			return;
		case 2:
			this.jdoStateManager.providedBooleanField(this, fieldNumber, this.rilevante);
			return;
		default:
			throw new IllegalArgumentException("Class com.calrafen.mercurio.model.ProblemaAccertamento called with invalid fieldNumber = " + fieldNumber);
		}
	}

	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; ++i) {
			int fieldNumber = fieldNumbers[i];
			this.jdoProvideField(fieldNumber);
		}

	}

	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		ProblemaAccertamento other = (ProblemaAccertamento) pc;
		// The shared-manager test runs first, so two unmanaged objects pass it and fail on the
		// null test. An empty fieldNumbers copies nothing.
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

	public void jdoCopyField(ProblemaAccertamento other, int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			// Plain reference assignment, so both objects then point at the same Accertamento and
			// Problema.
			this.accertamento = other.accertamento;
			return;
		case 1:
			this.problema = other.problema;
			return;
		case 2:
			this.rilevante = other.rilevante;
			return;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	private void jdoPreSerialize() {
		if (this.jdoStateManager != null) {
			this.jdoStateManager.preSerialize(this);
		}

	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		// Gives an attached manager a chance to act on the instance before defaultWriteObject
		// captures the fields.
		this.jdoPreSerialize();
		out.defaultWriteObject();
		// The boolean marker tells readObject whether a manager and the flags byte follow. A
		// manager of any other kind is not written, so the deserialized copy has none.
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
		// Reads in the order writeObject wrote: marker, manager, flags byte.
		if (in.readBoolean()) {
			this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
			this.jdoFlags = in.readByte();
		}

	}

	public PersistenceCapable jdoNewInstance(StateManager sm) {
		ProblemaAccertamento result = new ProblemaAccertamento();
		result.jdoStateManager = sm;
		// Flag 1 makes the rilevante accessors defer to sm from the start.
		result.jdoFlags = 1;
		return result;
	}

	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		// Same as the one-argument form; oid is not used.
		ProblemaAccertamento result = new ProblemaAccertamento();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}

	public Object jdoNewObjectIdInstance() {
		// These overloads return null for every input.
		return null;
	}

	public Object jdoNewObjectIdInstance(String key) {
		return null;
	}

	public Object jdoNewObjectIdInstance(Object key) {
		return null;
	}

	public Object jdoGetObjectId() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this);
	}

	public synchronized void jdoReplaceStateManager(StateManager sm) {
		// An attached manager decides through replacingStateManager which manager to keep. Only a
		// first attachment goes through the SecurityManager check for SET_STATE_MANAGER.
		// Synchronized so two threads cannot both see null and attach.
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
	 * The four key-field copy methods have empty bodies, so oid is left unchanged and fs or fc is
	 * never called.
	 */
	public void jdoCopyKeyFieldsToObjectId(Object oid) {
	}

	public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {
	}

	public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
	}

	public void jdoReplaceFlags() {
		// Without a manager jdoFlags keeps its current value.
		if (this.jdoStateManager != null) {
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
		}

	}

	public void versantSetLoaded(int fieldNo) {
		// Sets bit fieldNo; for example fieldNo 2 ORs in 4. Java masks int shift counts to 0–31,
		// so a number of 32 or more would reuse a low bit.
		this.jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(int fieldNo) {
		return (this.jdoVersantLoaded0 & 1 << fieldNo) != 0;
	}

	public boolean versantIsDirty() {
		// True if any dirty bit is set; separate from the JDO isDirty query above.
		return this.jdoVersantDirty0 != 0;
	}

	public void versantMakeDirty(int fieldNo) {
		this.jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(int fieldNo) {
		return (this.jdoVersantDirty0 & 1 << fieldNo) != 0;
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
		// Null when no manager, or a manager of another kind, is attached.
		return this.jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) this.jdoStateManager : null;
	}

	public void versantMakeDirty(String fieldName) {
		// Maps a field name to its number. For example "problema" sets bit 1 (value 2), while an
		// unknown or null name changes nothing.
		if ("accertamento".equals(fieldName)) {
			this.versantMakeDirty(0);
		} else if ("problema".equals(fieldName)) {
			this.versantMakeDirty(1);
		} else if ("rilevante".equals(fieldName)) {
			this.versantMakeDirty(2);
		}

	}

}
