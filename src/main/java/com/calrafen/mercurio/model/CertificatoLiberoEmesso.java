/*
 * Holds a code, text, description and price for an entity tied to a parent Visita, and exposes
 * that parent both as a plain property and through the parent-collection contract of its base
 * class. Each public getter and setter goes through a private static jdoGet/jdoSet accessor, which
 * either touches the field directly or defers to the attached JDO StateManager using the field
 * numbers fixed by the order of jdoFieldNames. The StateManager pushes and pulls raw values
 * through jdoReplaceField, jdoProvideField and jdoCopyField, while the versant* methods keep
 * per-field loaded and dirty bit masks plus an object id and version on the instance. Custom
 * serialization carries a detached state manager and its flags alongside the default fields.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoVisita;
import com.versant.core.jdo.VersantDetachable;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * The generic arguments make this type the child and Visita the parent, which is why thisObject
 * returns this and parentCollectionProxy returns a proxy typed for this class.
 */
public class CertificatoLiberoEmesso extends AbstractModelInParentCollection<CertificatoLiberoEmesso, Visita>implements NodoInternoVisita, ModelWithGuid, PersistenceCapable, VersantDetachable {

	private String	codice;
	private String	testo;
	private String	descrizione;
	private Double	prezzo;
	/**
	 * The parent link and a persistent field at once (index 4): getVisita, parent and nodoCruciale
	 * all read this same field.
	 */
	private Visita	visita;

	public Visita nodoCruciale() {
		return getVisita();
	}

	/**
	 * Returns the codice through the managed accessor, so it can make the StateManager load that
	 * field.
	 */
	public String id() {
		return getCodice();
	}

	public String getCodice() {
		return jdoGetcodice(this);
	}

	public void setCodice(String codice) {
		jdoSetcodice(this, codice);
	}

	public Visita getVisita() {
		return jdoGetvisita(this);
	}

	public void setVisita(Visita visita) {
		jdoSetvisita(this, visita);
	}

	public String getDescrizione() {
		return jdoGetdescrizione(this);
	}

	public void setDescrizione(String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	public Double getPrezzo() {
		return jdoGetprezzo(this);
	}

	public void setPrezzo(Double prezzo) {
		jdoSetprezzo(this, prezzo);
	}

	public String getTesto() {
		return jdoGettesto(this);
	}

	public void setTesto(String testo) {
		jdoSettesto(this, testo);
	}

	/**
	 * Yields null when there is no parent; otherwise the parent's certificatiLiberiProxy field.
	 */
	@Override
	CollectionProxy<CertificatoLiberoEmesso, Visita> parentCollectionProxy() {
		return parent() == null ? null : parent().certificatiLiberiProxy;
	}

	@Override
	CertificatoLiberoEmesso thisObject() {
		return this;
	}

	@Override
	public Visita parent() {
		return jdoGetvisita(this);
	}

	/**
	 * Uses the same accessor as setVisita, so with a StateManager attached the new parent is
	 * reported through setObjectField like any other field change.
	 */
	@Override
	public void parent(Visita parent) {
		jdoSetvisita(this, parent);
	}

	/*
	 * JDO enhancement: field metadata and state-manager plumbing.
	 */
	private static final long serialVersionUID = -763059385047434186L;

	/**
	 * The position in this array is the field number: codice 0, descrizione 1, prezzo 2, testo 3,
	 * visita 4. jdoFieldFlags, jdoFieldTypes, every switch below and versantMakeDirty(String)
	 * follow the same order, so they must all change together.
	 */
	private static String[] jdoFieldNames = {"codice", "descrizione", "prezzo", "testo", "visita"};

	private static byte[] jdoFieldFlags = {5, 5, 5, 5, 10,};

	/**
	 * Transient, so default serialization skips it; writeObject and readObject carry it by hand,
	 * and only when it is a detached state manager.
	 */
	protected transient StateManager jdoStateManager;

	/**
	 * While zero, the accessors of the first four fields read and write the Java fields directly;
	 * jdoNewInstance sets it to 1 and jdoReplaceFlags takes it from the StateManager.
	 */
	protected transient byte jdoFlags = 0;

	/**
	 * Zero because there is no persistence-capable superclass, so absolute field numbers equal the
	 * indices in jdoFieldNames.
	 */
	private static int jdoInheritedFieldCount = 0;

	private static Class jdoPersistenceCapableSuperclass = null;

	/**
	 * Class objects cached on first use by the initializers below, so String is looked up once and
	 * reused at indices 1 and 3.
	 */
	static Class stringClass;
	static Class doubleClass;
	static Class visitaClass;
	static Class certificatoLiberoEmessoClass;

	/**
	 * Entries line up one-to-one with jdoFieldNames.
	 */
	private static Class[] jdoFieldTypes = {
			/* INDEX: 0 */
			stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,

			/* INDEX: 1 */
			stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,

			/* INDEX: 2 */
			doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass,

			/* INDEX: 3 */
			stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,

			/* INDEX: 4 */
			visitaClass == null ? (visitaClass = loadClass("com.calrafen.mercurio.model.Visita")) : visitaClass};

	static {
		// Written after the static field initializers, so names, types and flags are already set
		// when the class is registered along with a fresh instance.
		JDOImplHelper.registerClass((certificatoLiberoEmessoClass == null
				? (certificatoLiberoEmessoClass = loadClass("com.calrafen.mercurio.model.CertificatoLiberoEmesso"))
				: certificatoLiberoEmessoClass), jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
				jdoPersistenceCapableSuperclass, new com.calrafen.mercurio.model.CertificatoLiberoEmesso());
	}

	/**
	 * Turns the checked ClassNotFoundException into an error, since static initializers cannot
	 * throw checked exceptions.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount() {
		// With no inherited fields this is 0 + 5 = 5.
		return jdoInheritedFieldCount + 5;
	}

	/**
	 * Each state query here and below reports false, or null for the manager, when no StateManager
	 * is attached.
	 */
	public boolean jdoIsPersistent() {
		return (this.jdoStateManager == null ? false : this.jdoStateManager.isPersistent(this));
	}

	public boolean jdoIsTransactional() {
		return (this.jdoStateManager == null ? false : this.jdoStateManager.isTransactional(this));
	}

	public boolean jdoIsNew() {
		return (this.jdoStateManager == null ? false : this.jdoStateManager.isNew(this));
	}

	public boolean jdoIsDirty() {
		return (this.jdoStateManager == null ? false : this.jdoStateManager.isDirty(this));
	}

	public boolean jdoIsDeleted() {
		return (this.jdoStateManager == null ? false : this.jdoStateManager.isDeleted(this));
	}

	public PersistenceManager jdoGetPersistenceManager() {
		return (this.jdoStateManager == null ? null : this.jdoStateManager.getPersistenceManager(this));
	}

	/**
	 * Without a StateManager the call is a silent no-op.
	 */
	public void jdoMakeDirty(String fieldName) {
		if (this.jdoStateManager == null) {
			return;
		}

		this.jdoStateManager.makeDirty(this, fieldName);
	}

	/**
	 * Always false; a detached state is seen through versantGetDetachedStateManager instead.
	 */
	public boolean jdoIsDetached() {
		return false;
	}

	/**
	 * Always null; versantGetVersion holds a version separately.
	 */
	public Object jdoGetVersion() {
		return null;
	}

	/**
	 * If jdoFlags is zero or negative the field is read directly; otherwise a loaded field is read
	 * directly too, and an unloaded one is fetched from the StateManager with the current value as
	 * the fallback. Without a StateManager the field is returned as is.
	 */
	private static String jdoGetcodice(CertificatoLiberoEmesso x) {
		if (x.jdoFlags <= 0)
			return x.codice;

		StateManager sm = x.jdoStateManager;

		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 0))
				return x.codice;

			return sm.getStringField(x, jdoInheritedFieldCount + 0, x.codice);
		}

		return x.codice;
	}

	private static String jdoGetdescrizione(CertificatoLiberoEmesso x) {
		if (x.jdoFlags <= 0)
			return x.descrizione;

		StateManager sm = x.jdoStateManager;

		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 1))
				return x.descrizione;

			return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
		}

		return x.descrizione;
	}

	/**
	 * Double is an object type, so it goes through getObjectField and is cast back.
	 */
	private static Double jdoGetprezzo(CertificatoLiberoEmesso x) {
		if (x.jdoFlags <= 0)
			return x.prezzo;

		StateManager sm = x.jdoStateManager;

		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 2))
				return x.prezzo;

			return (java.lang.Double) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.prezzo);
		}

		return x.prezzo;
	}

	private static String jdoGettesto(CertificatoLiberoEmesso x) {
		if (x.jdoFlags <= 0)
			return x.testo;

		StateManager sm = x.jdoStateManager;

		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 3))
				return x.testo;

			return sm.getStringField(x, jdoInheritedFieldCount + 3, x.testo);
		}

		return x.testo;
	}

	/**
	 * No jdoFlags check: whenever a StateManager is attached it is consulted, even while jdoFlags
	 * is zero.
	 */
	private static Visita jdoGetvisita(CertificatoLiberoEmesso x) {
		StateManager sm = x.jdoStateManager;

		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 4))
				return x.visita;

			return (com.calrafen.mercurio.model.Visita) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.visita);
		}

		return x.visita;
	}

	/**
	 * Writes directly only when jdoFlags is exactly zero, whereas the getters read directly for
	 * any value up to zero; otherwise the StateManager gets both old and new values and decides
	 * what to store.
	 */
	private static void jdoSetcodice(CertificatoLiberoEmesso x, String newValue) {
		if (x.jdoFlags == 0) {
			x.codice = newValue;

			return;
		}

		StateManager sm = x.jdoStateManager;

		if (sm != null)
			sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
		else
			x.codice = newValue;
	}

	private static void jdoSetdescrizione(CertificatoLiberoEmesso x, String newValue) {
		if (x.jdoFlags == 0) {
			x.descrizione = newValue;

			return;
		}

		StateManager sm = x.jdoStateManager;

		if (sm != null)
			sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);
		else
			x.descrizione = newValue;
	}

	private static void jdoSetprezzo(CertificatoLiberoEmesso x, Double newValue) {
		if (x.jdoFlags == 0) {
			x.prezzo = newValue;

			return;
		}

		StateManager sm = x.jdoStateManager;

		if (sm != null)
			sm.setObjectField(x, jdoInheritedFieldCount + 2, x.prezzo, newValue);
		else
			x.prezzo = newValue;
	}

	private static void jdoSettesto(CertificatoLiberoEmesso x, String newValue) {
		if (x.jdoFlags == 0) {
			x.testo = newValue;

			return;
		}

		StateManager sm = x.jdoStateManager;

		if (sm != null)
			sm.setStringField(x, jdoInheritedFieldCount + 3, x.testo, newValue);
		else
			x.testo = newValue;
	}

	/**
	 * Like its getter, skips the jdoFlags test, so any attached StateManager sees every parent
	 * change.
	 */
	private static void jdoSetvisita(CertificatoLiberoEmesso x, Visita newValue) {
		StateManager sm = x.jdoStateManager;

		if (sm != null)
			sm.setObjectField(x, jdoInheritedFieldCount + 4, x.visita, newValue);
		else
			x.visita = newValue;
	}

	/**
	 * Subtracts the inherited count to get the local index, then stores whatever the StateManager
	 * supplies. It needs a non-null StateManager, and an unknown number throws
	 * IllegalArgumentException.
	 */
	public void jdoReplaceField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;

		switch (relativeField) {
			case 0 :
				this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);

				break;

			case 1 :
				this.descrizione = this.jdoStateManager.replacingStringField(this, fieldNumber);

				break;

			case 2 :
				this.prezzo = (Double) this.jdoStateManager.replacingObjectField(this, fieldNumber);

				break;

			case 3 :
				this.testo = this.jdoStateManager.replacingStringField(this, fieldNumber);

				break;

			case 4 :
				this.visita = (Visita) this.jdoStateManager.replacingObjectField(this, fieldNumber);

				break;

			default :
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Processes numbers in the given order, and a repeated number is simply replaced again.
	 */
	public void jdoReplaceFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];

			jdoReplaceField(fieldNumber);
		}
	}

	/**
	 * Hands the raw field value to the StateManager, bypassing the accessors so no load is
	 * triggered.
	 */
	public void jdoProvideField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;

		switch (relativeField) {
			case 0 :
				this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);

				break;

			case 1 :
				this.jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);

				break;

			case 2 :
				this.jdoStateManager.providedObjectField(this, fieldNumber, this.prezzo);

				break;

			case 3 :
				this.jdoStateManager.providedStringField(this, fieldNumber, this.testo);

				break;

			case 4 :
				this.jdoStateManager.providedObjectField(this, fieldNumber, this.visita);

				break;

			default :
				throw new IllegalArgumentException(
						new StringBuffer().append("Class com.calrafen.mercurio.model.CertificatoLiberoEmesso called with invalid fieldNumber = ")
								.append(fieldNumber).toString());
		}
	}

	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];

			jdoProvideField(fieldNumber);
		}
	}

	/**
	 * A pc of another class fails the cast, and both objects must share the same non-null
	 * StateManager before any field is copied.
	 */
	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		CertificatoLiberoEmesso other = (CertificatoLiberoEmesso) pc;

		if (other.jdoStateManager != this.jdoStateManager)
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");

		if (this.jdoStateManager == null)
			throw new IllegalArgumentException("this.jdoStateManager == null");

		for (int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}

	/**
	 * Copies references, so both objects end up sharing the same Visita instance.
	 */
	public void jdoCopyField(CertificatoLiberoEmesso other, int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;

		switch (relativeField) {
			case 0 :
				this.codice = other.codice;

				break;

			case 1 :
				this.descrizione = other.descrizione;

				break;

			case 2 :
				this.prezzo = other.prezzo;

				break;

			case 3 :
				this.testo = other.testo;

				break;

			case 4 :
				this.visita = other.visita;

				break;

			default :
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Gives the StateManager a chance to prepare the instance before defaultWriteObject reads its
	 * fields.
	 */
	private void jdoPreSerialize() {
		if (this.jdoStateManager != null) {
			this.jdoStateManager.preSerialize(this);
		}
	}

	/**
	 * Stream layout is default fields, a boolean, then the detached state manager and flags byte
	 * only when the boolean is true; readObject reads in exactly this order.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		jdoPreSerialize();
		out.defaultWriteObject();

		if ((this.jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager)) {
			out.writeBoolean(true);
			out.writeObject(this.jdoStateManager);
			out.writeByte(this.jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * When the boolean is false, neither jdoStateManager nor jdoFlags is assigned here.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();

		if (in.readBoolean()) {
			this.jdoStateManager = ((com.versant.core.jdo.VersantDetachedStateManager) in.readObject());
			this.jdoFlags = in.readByte();
		}
	}

	/**
	 * Both overloads ignore any oid and set jdoFlags to 1, so the new instance's accessors consult
	 * sm.
	 */
	public javax.jdo.spi.PersistenceCapable jdoNewInstance(StateManager sm) {
		CertificatoLiberoEmesso pc = new CertificatoLiberoEmesso();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;

		return pc;
	}

	public javax.jdo.spi.PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		CertificatoLiberoEmesso pc = new CertificatoLiberoEmesso();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;

		return pc;
	}

	/**
	 * Every overload returns null.
	 */
	public Object jdoNewObjectIdInstance() {
		return null;
	}

	public Object jdoNewObjectIdInstance(String value) {
		return null;
	}

	public Object jdoNewObjectIdInstance(Object key) {
		return null;
	}

	public Object jdoGetObjectId() {
		return (this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this));
	}

	public Object jdoGetTransactionalObjectId() {
		return (this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this));
	}

	/**
	 * Synchronized so concurrent swaps cannot interleave. An existing manager decides its own
	 * replacement; a first attachment needs SET_STATE_MANAGER when a security manager is
	 * installed.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		if (this.jdoStateManager != null) {
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		} else {
			java.lang.SecurityManager sec = System.getSecurityManager();

			if (sec != null)
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);

			this.jdoStateManager = sm;
		}
	}

	/**
	 * No key fields are copied in either direction.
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
	 * Without a StateManager the flags are left untouched.
	 */
	public void jdoReplaceFlags() {
		if (this.jdoStateManager != null)
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
	}

	/**
	 * Bit masks indexed by field number; the five fields use bits 0 to 4 of each int.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private java.lang.Object jdoVersantVersion;
	private java.lang.Object jdoVersantOID;

	/**
	 * For example versantSetLoaded(3) sets bit value 8, marking testo as loaded.
	 */
	public void versantSetLoaded(int fieldNo) {
		this.jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(int fieldNo) {
		if ((this.jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
			return false;
		}
		return true;
	}

	/**
	 * True as soon as any field's dirty bit is set.
	 */
	public boolean versantIsDirty() {
		if (this.jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}

	public void versantMakeDirty(int fieldNo) {
		this.jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(int fieldNo) {
		if ((this.jdoVersantDirty0 & (1 << fieldNo)) == 0) {
			return false;
		}
		return true;
	}

	public void versantSetOID(java.lang.Object oid) {
		this.jdoVersantOID = oid;
	}

	public java.lang.Object versantGetOID() {
		return this.jdoVersantOID;
	}

	public java.lang.Object versantGetVersion() {
		return this.jdoVersantVersion;
	}

	public void versantSetVersion(java.lang.Object version) {
		this.jdoVersantVersion = version;
	}

	/**
	 * Returns null when there is no state manager or it is of another kind.
	 */
	public com.versant.core.jdo.VersantDetachedStateManager versantGetDetachedStateManager() {
		if ((this.jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager)) {
			return (com.versant.core.jdo.VersantDetachedStateManager) this.jdoStateManager;
		}
		return null;
	}

	/**
	 * Maps a name to its field number and sets that dirty bit; "prezzo" gives 2, that is bit value
	 * 4. Unknown names are ignored.
	 */
	public void versantMakeDirty(String fieldName) {
		if ("codice".equals(fieldName)) {
			versantMakeDirty(0);
		} else {
			if ("descrizione".equals(fieldName)) {
				versantMakeDirty(1);
			} else {
				if ("prezzo".equals(fieldName)) {
					versantMakeDirty(2);
				} else {
					if ("testo".equals(fieldName)) {
						versantMakeDirty(3);
					} else {
						if ("visita".equals(fieldName)) {
							versantMakeDirty(4);
						}
					}
				}
			}
		}
	}
}
