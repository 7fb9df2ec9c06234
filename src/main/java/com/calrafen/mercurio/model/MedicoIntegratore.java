/*
 * Holds a persistent record keyed by a String codice, with a group code, a boolean titolare and a
 * linked AnagraficaMedico, and implements the JDO PersistenceCapable contract plus the Versant
 * detach hooks. Public getters and setters go through private static jdoGet/jdoSet helpers, which
 * touch the field directly when no state manager is attached and otherwise ask jdoStateManager to
 * load the value or record the change. The state manager moves values in and out by field numbers
 * 0 to 3 through jdoReplaceField, jdoProvideField and jdoCopyField, all in jdoFieldNames order.
 * When the class loads, a static block registers the field metadata and a prototype instance with
 * JDOImplHelper. Serialization carries the transient state manager and flags only when that
 * manager is a VersantDetachedStateManager.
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
import javax.jdo.spi.PersistenceCapable;

public class MedicoIntegratore implements ModelRW, ModelWithGuid, NodoCrucialeRO, PersistenceCapable, VersantDetachable {

	private static final long serialVersionUID = -4426379465518434267L;

	/**
	 * Object-id class for the single String key; equality and hash depend only on codice, so two
	 * IDs with the same code, or both with null, are equal and hash alike.
	 */
	public static class ID implements Serializable {

		private static final long serialVersionUID = 5637346720015745224L;

		public String codice;

		public ID() {
		}

		public ID(String value) {
			this.codice = value;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;

			ID id = (ID) o;
			// Null-safe comparison: a null codice equals only another null codice.
			if (codice == null ? id.codice != null : !codice.equals(id.codice))
				return false;

			return true;
		}

		@Override
		public int hashCode() {
			// XOR into 0 yields exactly codice's hash, or 0 when codice is null, which keeps
			// hashCode consistent with equals.
			int result = 0;
			if (this.codice != null)
				result ^= this.codice.hashCode();
			return result;
		}

		@Override
		public String toString() {
			// Returns null when codice is unset.
			return codice;
		}

	}

	// membri dati

	private String codice; // PK

	private String codiceGruppo;

	private boolean titolare;

	private AnagraficaMedico medico;

	// metodi

	@Override
	public String id() {
		// Reads the key without consulting the state manager, because jdoGetcodice never mediates.
		return jdoGetcodice(this);
	}

	public String getCodice() {
		return jdoGetcodice(this);
	}

	public void setCodice(String codice) {
		jdoSetcodice(this, codice);
	}

	public String getCodiceGruppo() {
		return jdoGetcodiceGruppo(this);
	}

	public void setCodiceGruppo(String codiceGruppo) {
		jdoSetcodiceGruppo(this, codiceGruppo);
	}

	public AnagraficaMedico getMedico() {
		return jdoGetmedico(this);
	}

	public void setMedico(AnagraficaMedico medico) {
		jdoSetmedico(this, medico);
	}

	public boolean isTitolare() {
		return jdoGettitolare(this);
	}

	public void setTitolare(boolean titolare) {
		jdoSettitolare(this, titolare);
	}

	@Override
	public String toString() {
		// Gives the empty string when no AnagraficaMedico is linked, otherwise the linked object's
		// own text.
		return jdoGetmedico(this) == null ? "" : jdoGetmedico(this).toString();
	}

	// resolves a class by name, rethrowing a missing class as NoClassDefFoundError
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Parallel arrays: index i in jdoFieldNames, jdoFieldFlags and jdoFieldTypes describes the
	 * same field, and that index plus jdoInheritedFieldCount is the field number used by every
	 * switch below and by versantMakeDirty(String).
	 */
	private static String[] jdoFieldNames = { "codice", "codiceGruppo", "medico", "titolare" };
	private static byte[] jdoFieldFlags = new byte[] {
			8,
			5,
			10,
			5 };
	/**
	 * Transient, so default serialization skips it; null means the instance is unmanaged and every
	 * accessor falls back to plain field access.
	 */
	protected transient javax.jdo.spi.StateManager jdoStateManager;

	/**
	 * Starts at 0, becomes 1 in jdoNewInstance and later changes only through jdoReplaceFlags or
	 * readObject. Getters for codiceGruppo and titolare bypass the manager when it is zero or
	 * negative, setters only when it is exactly zero; with -1 a read is direct but a write is
	 * mediated.
	 */
	protected transient byte jdoFlags = 0;
	@SuppressWarnings({ "FieldCanBeLocal", "rawtypes" })
	private static Class jdoPersistenceCapableSuperclass;
	static {
		// No persistence-capable superclass, which is why jdoInheritedFieldCount is 0 and field
		// numbers start at 0.
		MedicoIntegratore.jdoPersistenceCapableSuperclass = null;
	}

	private static int jdoInheritedFieldCount = 0;

	/**
	 * Each Class slot is resolved once and cached in the static fields below; the qualified
	 * references let the array fill a cache before its declaration, and because those declarations
	 * carry no initializer the cached value is not reset afterwards.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Class[] jdoFieldTypes = new Class[] {
			MedicoIntegratore.stringClass == null
					? (MedicoIntegratore.stringClass = MedicoIntegratore.loadClass("java.lang.String"))
					: MedicoIntegratore.stringClass,
			MedicoIntegratore.stringClass == null
					? (MedicoIntegratore.stringClass = MedicoIntegratore.loadClass("java.lang.String"))
					: MedicoIntegratore.stringClass,
			MedicoIntegratore.anagraficaMedicoClass == null
					? (MedicoIntegratore.anagraficaMedicoClass = MedicoIntegratore.loadClass("com.calrafen.mercurio.model.AnagraficaMedico"))
					: MedicoIntegratore.anagraficaMedicoClass,
			Boolean.TYPE };
	static Class stringClass;
	static Class anagraficaMedicoClass;
	static Class medicoIntegratoreClass;

	static {
		// Static initializers run in textual order, so this block must stay after the metadata
		// arrays or it would register nulls; the prototype instance lets JDOImplHelper create
		// instances through jdoNewInstance.
		JDOImplHelper.registerClass(
				medicoIntegratoreClass == null
						? (medicoIntegratoreClass = MedicoIntegratore.loadClass("com.calrafen.mercurio.model.MedicoIntegratore"))
						: medicoIntegratoreClass,
				jdoFieldNames,
				jdoFieldTypes,
				jdoFieldFlags,
				jdoPersistenceCapableSuperclass,
				new MedicoIntegratore());
	}

	/**
	 * The key is read straight from the field even when a state manager is attached.
	 */
	private static String jdoGetcodice(MedicoIntegratore x) {
		return x.codice;
	}

	private static String jdoGetcodiceGruppo(MedicoIntegratore x) {
		if (x.jdoFlags <= 0) {
			return x.codiceGruppo;
		}
		javax.jdo.spi.StateManager sm = x.jdoStateManager;
		if (sm != null) {
			// A loaded field is returned as is; otherwise the manager fetches it, receiving the
			// current value as its fallback.
			if (sm.isLoaded(x, MedicoIntegratore.jdoInheritedFieldCount + 1))
				return x.codiceGruppo;
			return sm.getStringField(x, MedicoIntegratore.jdoInheritedFieldCount + 1, x.codiceGruppo);
		}
		return x.codiceGruppo;
	}

	private static AnagraficaMedico jdoGetmedico(MedicoIntegratore x) {
		// Unlike codiceGruppo and titolare, medico ignores jdoFlags and consults any attached
		// manager on every read.
		javax.jdo.spi.StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, MedicoIntegratore.jdoInheritedFieldCount + 2))
				return x.medico;
			return (AnagraficaMedico) sm.getObjectField(
					x,
					MedicoIntegratore.jdoInheritedFieldCount + 2,
					x.medico);
		}
		return x.medico;
	}

	private static boolean jdoGettitolare(MedicoIntegratore x) {
		if (x.jdoFlags <= 0) {
			return x.titolare;
		}
		javax.jdo.spi.StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, MedicoIntegratore.jdoInheritedFieldCount + 3))
				return x.titolare;
			return sm.getBooleanField(x, MedicoIntegratore.jdoInheritedFieldCount + 3, x.titolare);
		}
		return x.titolare;
	}

	private static void jdoSetcodice(MedicoIntegratore x, String newValue) {
		javax.jdo.spi.StateManager sm = x.jdoStateManager;
		if (sm != null) {
			// With a manager attached the field is not assigned here; the manager receives the old
			// and new values.
			sm.setStringField(x, MedicoIntegratore.jdoInheritedFieldCount + 0, x.codice, newValue);
		} else {
			x.codice = newValue;
		}
	}

	private static void jdoSetcodiceGruppo(MedicoIntegratore x, String newValue) {
		// Only a zero flag skips the manager, a stricter test than the getter's <= 0.
		if (x.jdoFlags == 0) {
			x.codiceGruppo = newValue;
			return;
		}
		javax.jdo.spi.StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, MedicoIntegratore.jdoInheritedFieldCount + 1, x.codiceGruppo, newValue);
		} else {
			x.codiceGruppo = newValue;
		}
	}

	private static void jdoSetmedico(MedicoIntegratore x, AnagraficaMedico newValue) {
		javax.jdo.spi.StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, MedicoIntegratore.jdoInheritedFieldCount + 2, x.medico, newValue);
		} else {
			x.medico = newValue;
		}
	}

	private static void jdoSettitolare(MedicoIntegratore x, boolean newValue) {
		if (x.jdoFlags == 0) {
			x.titolare = newValue;
			return;
		}
		javax.jdo.spi.StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x, MedicoIntegratore.jdoInheritedFieldCount + 3, x.titolare, newValue);
		} else {
			x.titolare = newValue;
		}
	}

	/**
	 * Pulls a value from the manager into the field; jdoStateManager must be non-null, and numbers
	 * outside 0 to 3 throw.
	 */
	public void jdoReplaceField(int fieldNumber) {
		int relativeField = fieldNumber - MedicoIntegratore.jdoInheritedFieldCount;
		switch (relativeField)
		{
			case 0:
				codice = jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			case 1:
				codiceGruppo = jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			case 2:
				medico = (AnagraficaMedico) jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			case 3:
				titolare = jdoStateManager.replacingBooleanField(this, fieldNumber);
				break;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Processes entries in order with no de-duplication; an empty array does nothing.
	 */
	public void jdoReplaceFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	/**
	 * Pushes the current field value to the manager, the reverse of jdoReplaceField.
	 */
	public void jdoProvideField(int fieldNumber) {
		int relativeField = fieldNumber - MedicoIntegratore.jdoInheritedFieldCount;
		switch (relativeField)
		{
			case 0:
				jdoStateManager.providedStringField(this, fieldNumber, codice);
				break;
			case 1:
				jdoStateManager.providedStringField(this, fieldNumber, codiceGruppo);
				break;
			case 2:
				jdoStateManager.providedObjectField(this, fieldNumber, medico);
				break;
			case 3:
				jdoStateManager.providedBooleanField(this, fieldNumber, titolare);
				break;
			default:
				throw new IllegalArgumentException("Class com.calrafen.mercurio.model.MedicoIntegratore"
						+ " called with invalid fieldNumber = " + fieldNumber);
		}
	}

	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	/**
	 * The instances must share one non-null manager. With both unmanaged the first check passes
	 * (null equals null) and the second throws; a non-MedicoIntegratore argument fails the cast.
	 */
	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		MedicoIntegratore other = (MedicoIntegratore) pc;
		if (other.jdoStateManager != jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}

	/**
	 * Plain field copy; medico is shared by reference, not cloned.
	 */
	public void jdoCopyField(MedicoIntegratore other, int fieldNumber) {
		int relativeField = fieldNumber - MedicoIntegratore.jdoInheritedFieldCount;
		switch (relativeField)
		{
			case 0:
				codice = other.codice;
				break;
			case 1:
				codiceGruppo = other.codiceGruppo;
				break;
			case 2:
				medico = other.medico;
				break;
			case 3:
				titolare = other.titolare;
				break;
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
		// preSerialize runs first so the manager can prepare the fields that defaultWriteObject is
		// about to write.
		jdoPreSerialize();
		out.defaultWriteObject();

		// The boolean marker and the values after it must be read back in the same order by
		// readObject.
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		} else
			out.writeBoolean(false);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// With a false marker the manager stays null and jdoFlags stays 0, so the instance comes
		// back unmanaged.
		if (in.readBoolean()) {
			jdoStateManager = (VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	}

	public PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm) {
		MedicoIntegratore pc = new MedicoIntegratore();
		pc.jdoStateManager = sm;
		// Flag 1 makes codiceGruppo and titolare access go through the manager from the start.
		pc.jdoFlags = 1;
		return pc;
	}

	public PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm, Object oid) {
		MedicoIntegratore pc = new MedicoIntegratore();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// oid must be an ID, otherwise the cast throws; the key is assigned without mediation.
		pc.jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}

	public Object jdoNewObjectIdInstance() {
		return new ID();
	}

	public Object jdoNewObjectIdInstance(String value) {
		return new ID(value);
	}

	public Object jdoNewObjectIdInstance(Object key) {
		// Any other key type, including null, yields null rather than an ID.
		if (key instanceof String) {
			return new ID((String) key);
		}
		return null;
	}

	protected static int jdoGetManagedFieldCount() {
		// Four own fields: codice, codiceGruppo, medico, titolare.
		return MedicoIntegratore.jdoInheritedFieldCount + 4;
	}

	public boolean jdoIsPersistent() {
		// Every state query on an unmanaged instance answers false or null instead of failing.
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

	public boolean jdoIsDetached() {
		return false;
	}

	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	public Object jdoGetVersion() {
		return null;
	}

	public PersistenceManager jdoGetPersistenceManager() {
		return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
	}

	public void jdoMakeDirty(String fieldName) {
		if (jdoStateManager == null)
			return;
		jdoStateManager.makeDirty(this, fieldName);
	}

	/**
	 * Synchronized so that concurrent replacements are serialized; an attached manager decides its
	 * successor, while a first attachment needs SET_STATE_MANAGER permission when a
	 * SecurityManager is installed.
	 */
	public synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager sm) {
		if (jdoStateManager != null) {
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
		} else {
			SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(javax.jdo.spi.JDOPermission.SET_STATE_MANAGER);
			}
			jdoStateManager = sm;
		}
	}

	/**
	 * oid must be an ID; its codice is overwritten with this instance's key.
	 */
	public void jdoCopyKeyFieldsToObjectId(Object oid) {
		((ID) oid).codice = codice;
	}

	public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
		((ID) oid).codice = fs.fetchStringField(MedicoIntegratore.jdoInheritedFieldCount + 0);
	}

	public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
		fc.storeStringField(MedicoIntegratore.jdoInheritedFieldCount + 0, ((ID) oid).codice);
	}

	/**
	 * Used by jdoNewInstance(sm, oid) to seed the key before any field access.
	 */
	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		ID pck = (ID) oid;
		codice = pck.codice;
	}

	public void jdoReplaceFlags() {
		// Without a manager the current flags are kept.
		if (jdoStateManager != null) {
			jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Bit sets indexed by field number; 1 << fieldNo uses only the low five bits of fieldNo, so
	 * fields 0 to 3 map to bits 1, 2, 4 and 8.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;

	public void versantSetLoaded(int fieldNo) {
		jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(int fieldNo) {
		if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0)
			return false;
		return true;
	}

	public boolean versantIsDirty() {
		// True as soon as any field's dirty bit is set.
		if (jdoVersantDirty0 == 0)
			return false;
		return true;
	}

	public void versantMakeDirty(int fieldNo) {
		jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(int fieldNo) {
		if ((jdoVersantDirty0 & (1 << fieldNo)) == 0)
			return false;
		return true;
	}

	public void versantSetOID(Object oid) {
		jdoVersantOID = oid;
	}

	public Object versantGetOID() {
		return jdoVersantOID;
	}

	private Object jdoVersantVersion;

	private Object jdoVersantOID;

	public Object versantGetVersion() {
		return jdoVersantVersion;
	}

	public void versantSetVersion(Object version) {
		jdoVersantVersion = version;
	}

	public VersantDetachedStateManager versantGetDetachedStateManager() {
		// Null whenever the attached manager is not the detached kind, including when none is
		// attached.
		if (jdoStateManager instanceof VersantDetachedStateManager)
			return (VersantDetachedStateManager) jdoStateManager;
		return null;
	}

	public void versantMakeDirty(String fieldName) {
		// Maps names to field numbers in jdoFieldNames order; an unknown name is silently ignored.
		if ("codice".equals(fieldName)) {
			versantMakeDirty(0);
		} else if ("codiceGruppo".equals(fieldName)) {
			versantMakeDirty(1);
		} else if ("medico".equals(fieldName)) {
			versantMakeDirty(2);
		} else if ("titolare".equals(fieldName)) {
			versantMakeDirty(3);
		}
	}

	// end JDO generated code

}
