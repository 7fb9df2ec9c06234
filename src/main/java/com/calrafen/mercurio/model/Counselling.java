/*
 * Persistent entity for one counselling session attached to a Visita, holding a code, a date, a
 * topic and a note, wired into JDO so a StateManager can step in on field reads and writes. Public
 * getters and setters go through static jdoGet/jdoSet helpers, which either touch the field
 * directly or route through jdoStateManager, depending on jdoFlags and the per-field flags. The
 * StateManager drives the opposite direction by calling jdoReplaceField, jdoProvideField and
 * jdoCopyField with field numbers 0 to 4, in the order of jdoFieldNames. Int bitmasks plus version
 * and OID fields track loaded and dirty state for Versant detached use, and custom serialization
 * carries a detached StateManager along with the object.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoVisita;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Modella l'entità per la memorizzazione di una sessione di Counselling.
 */

public class Counselling extends AbstractModelInParentCollection<Counselling, Visita> implements NodoInternoVisita, ModelWithGuid, PersistenceCapable, VersantDetachable {
	/**
	 * Field names in the order that defines field numbers: argomento is 0, codice 1, data 2, nota
	 * 3, visita 4. Every switch and helper in this class relies on this order, so reordering the
	 * array means renumbering all of them.
	 */
	private static String[] jdoFieldNames = new String[] {"argomento", "codice", "data", "nota", "visita"};
	/**
	 * Per-field JDO flags aligned with jdoFieldNames. Under the JDO flag constants, 10 is
	 * MEDIATE_READ plus MEDIATE_WRITE, so argomento and visita always go through the StateManager
	 * when one is set. 5 is CHECK_READ plus CHECK_WRITE, so codice, data and nota use the field
	 * directly while jdoFlags allows it.
	 */
	private static byte[] jdoFieldFlags = new byte[]{10, 5, 5, 5, 10};
	protected transient StateManager jdoStateManager;
	/**
	 * At 0 both reads and writes of the checked fields hit the field directly, a negative value
	 * still allows direct reads, and jdoNewInstance sets it to 1 so reads go through the
	 * StateManager; jdoReplaceFlags refreshes it.
	 */
	protected transient byte jdoFlags = 0;
	private static Class[] jdoFieldTypes;
	/**
	 * Zero because the persistence-capable superclass below is null, so absolute field numbers
	 * equal the relative indexes 0 to 4.
	 */
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	static Class argomentoCounsellingClass;
	static Class stringClass;
	static Class dateClass;
	static Class visitaClass;
	static Class counsellingClass;
	/**
	 * Bit n set means field number n is loaded; one int covers all five fields.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;

	static {
		// Registers the class with JDOImplHelper at class load, passing names, types, flags and a
		// prototype instance. Each Class is resolved once and cached in the static fields;
		// stringClass is looked up once and reused for both codice and nota, and the types array
		// is kept in jdoFieldTypes.
		JDOImplHelper.registerClass(Counselling.counsellingClass == null ? (Counselling.counsellingClass = Counselling.loadClass("com.calrafen.mercurio.model.Counselling")) : Counselling.counsellingClass, jdoFieldNames, jdoFieldTypes = new Class[] {Counselling.argomentoCounsellingClass == null ? (Counselling.argomentoCounsellingClass = Counselling.loadClass("com.calrafen.mercurio.model.ArgomentoCounselling")) : Counselling.argomentoCounsellingClass,
				Counselling.stringClass == null ? (Counselling.stringClass = Counselling.loadClass("java.lang.String")) : Counselling.stringClass, Counselling.dateClass == null ? (Counselling.dateClass = Counselling.loadClass("java.util.Date")) : Counselling.dateClass, Counselling.stringClass == null ? (Counselling.stringClass = Counselling.loadClass("java.lang.String")) : Counselling.stringClass, Counselling.visitaClass == null ? (Counselling.visitaClass = Counselling.loadClass("com.calrafen.mercurio.model.Visita")) : Counselling.visitaClass}, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Counselling());
	}

	/**
	 * Wraps a missing class in NoClassDefFoundError, an unchecked Error, because the static
	 * initializer cannot throw the checked ClassNotFoundException.
	 */
	static Class loadClass(final String theClass) {

		try {
			return Class.forName(theClass);
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

	}

	protected static int jdoGetManagedFieldCount() {
		// Five own managed fields on top of an inherited count of zero, giving 5.
		return Counselling.jdoInheritedFieldCount + 5;
	}

	@Override
	public boolean jdoIsPersistent() {
		// Without a StateManager the object is transient, so this and the following state queries
		// answer false or null.
		return this.jdoStateManager == null ? false : this.jdoStateManager.isPersistent(this);
	}

	@Override
	public boolean jdoIsTransactional() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isTransactional(this);
	}

	@Override
	public boolean jdoIsNew() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isNew(this);
	}

	@Override
	public boolean jdoIsDirty() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isDirty(this);
	}

	@Override
	public boolean jdoIsDeleted() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isDeleted(this);
	}

	@Override
	public PersistenceManager jdoGetPersistenceManager() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getPersistenceManager(this);
	}

	@Override
	public void jdoMakeDirty(final String fieldName) {

		if (this.jdoStateManager == null) {
			return;
		}
		this.jdoStateManager.makeDirty(this, fieldName);
	}

	@Override
	public boolean jdoIsDetached() {
		return false;
	}

	@Override
	public Object jdoGetVersion() {
		return null;
	}

	private static ArgomentoCounselling jdoGetargomento(final Counselling x) {
		final StateManager sm = x.jdoStateManager;
		// argomento and visita skip the jdoFlags check because they are flagged for mediation.
		// With a StateManager, an unloaded field is fetched through getObjectField, which receives
		// the current value and returns the one to use. Without one, the raw field is returned.
		return sm != null ? sm.isLoaded(x, Counselling.jdoInheritedFieldCount + 0) ? x.argomento : (ArgomentoCounselling) sm.getObjectField(x, Counselling.jdoInheritedFieldCount + 0, x.argomento) : x.argomento;
	}

	private static String jdoGetcodice(final Counselling x) {
		// Fast path: while jdoFlags is 0 or negative the field is read directly. An instance built
		// by jdoNewInstance has jdoFlags 1, so its first read falls through to isLoaded.
		if (x.jdoFlags <= 0) {
			return x.codice;
		}
		final StateManager sm = x.jdoStateManager;
		return sm != null ? sm.isLoaded(x, Counselling.jdoInheritedFieldCount + 1) ? x.codice : sm.getStringField(x, Counselling.jdoInheritedFieldCount + 1, x.codice) : x.codice;
	}

	private static Date jdoGetdata(final Counselling x) {
		if (x.jdoFlags <= 0) {
			return x.data;
		}
		final StateManager sm = x.jdoStateManager;
		return sm != null ? sm.isLoaded(x, Counselling.jdoInheritedFieldCount + 2) ? x.data : (Date) sm.getObjectField(x, Counselling.jdoInheritedFieldCount + 2, x.data) : x.data;
	}

	private static String jdoGetnota(final Counselling x) {
		if (x.jdoFlags <= 0) {
			return x.nota;
		}
		final StateManager sm = x.jdoStateManager;
		return sm != null ? sm.isLoaded(x, Counselling.jdoInheritedFieldCount + 3) ? x.nota : sm.getStringField(x, Counselling.jdoInheritedFieldCount + 3, x.nota) : x.nota;
	}

	private static Visita jdoGetvisita(final Counselling x) {
		final StateManager sm = x.jdoStateManager;
		return sm != null ? sm.isLoaded(x, Counselling.jdoInheritedFieldCount + 4) ? x.visita : (Visita) sm.getObjectField(x, Counselling.jdoInheritedFieldCount + 4, x.visita) : x.visita;
	}

	private static void jdoSetargomento(final Counselling x, final ArgomentoCounselling newValue) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			// The field is not assigned on this path. The StateManager gets old and new values
			// and, per JDO, writes the field back through jdoReplaceField.
			sm.setObjectField(x, Counselling.jdoInheritedFieldCount + 0, x.argomento, newValue);
		} else {
			x.argomento = newValue;
		}
	}

	private static void jdoSetcodice(final Counselling x, final String newValue) {
		// A direct write needs jdoFlags to be exactly 0. A negative flag still sends writes
		// through the StateManager, unlike the getter's <= 0 test.
		if (x.jdoFlags == 0) {
			x.codice = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, Counselling.jdoInheritedFieldCount + 1, x.codice, newValue);
		} else {
			x.codice = newValue;
		}
	}

	private static void jdoSetdata(final Counselling x, final Date newValue) {
		if (x.jdoFlags == 0) {
			x.data = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, Counselling.jdoInheritedFieldCount + 2, x.data, newValue);
		} else {
			x.data = newValue;
		}
	}

	private static void jdoSetnota(final Counselling x, final String newValue) {
		if (x.jdoFlags == 0) {
			x.nota = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, Counselling.jdoInheritedFieldCount + 3, x.nota, newValue);
		} else {
			x.nota = newValue;
		}
	}

	private static void jdoSetvisita(final Counselling x, final Visita newValue) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, Counselling.jdoInheritedFieldCount + 4, x.visita, newValue);
		} else {
			x.visita = newValue;
		}
	}

	@Override
	public void jdoReplaceField(final int fieldNumber) {

		// Field numbers arrive absolute; subtracting the inherited count maps them to 0..4. The
		// casts follow jdoFieldTypes, so a wrongly typed replacement throws ClassCastException,
		// and any number outside the range throws IllegalArgumentException.
		final int relativeField = fieldNumber - Counselling.jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			this.argomento = (ArgomentoCounselling) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			return;
		case 1:
			this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);
			return;
		case 2:
			this.data = (Date) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			return;
		case 3:
			this.nota = this.jdoStateManager.replacingStringField(this, fieldNumber);
			return;
		case 4:
			this.visita = (Visita) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			return;
		}
		throw new IllegalArgumentException("fieldNumber");
	}

	@Override
	public void jdoReplaceFields(final int[] fieldNumbers) {
		// Applies the numbers in array order. An invalid entry throws partway, leaving earlier
		// fields already replaced.
		int i = 0;
		while (i < fieldNumbers.length) {
			final int fieldNumber = fieldNumbers[i];
			this.jdoReplaceField(fieldNumber);
			i++;
		}
	}

	@Override
	public void jdoProvideField(final int fieldNumber) {
		// The opposite of jdoReplaceField: hands the raw field value to the StateManager,
		// bypassing the mediated getters so no load is triggered.
		final int relativeField = fieldNumber - Counselling.jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.argomento);
			return;
		case 1:
			this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);
			return;
		case 2:
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.data);
			return;
		case 3:
			this.jdoStateManager.providedStringField(this, fieldNumber, this.nota);
			return;
		case 4:
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.visita);
			return;
		}
		throw new IllegalArgumentException(new StringBuffer().append("Class com.calrafen.mercurio.model.Counselling called with invalid fieldNumber = ").append(fieldNumber).toString());
	}

	@Override
	public void jdoProvideFields(final int[] fieldNumbers) {
		int i = 0;
		while (i < fieldNumbers.length) {
			final int fieldNumber = fieldNumbers[i];
			this.jdoProvideField(fieldNumber);
			i++;
		}
	}

	@Override
	public void jdoCopyFields(final Object pc, final int[] fieldNumbers) {

		// The cast throws ClassCastException when pc is not a Counselling. The mismatch test runs
		// first, so two transient instances pass it and fail with the "== null" message.
		final Counselling other = (Counselling) pc;
		if (other.jdoStateManager != this.jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (this.jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		int i = 0;
		while (i < fieldNumbers.length) {
			this.jdoCopyField(other, fieldNumbers[i]);
			i++;
		}
	}

	public void jdoCopyField(final Counselling other, final int fieldNumber) {

		// Copies raw field references with no mediation or dirty marking, so both instances then
		// share the same Date object.
		final int relativeField = fieldNumber - Counselling.jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			this.argomento = other.argomento;
			return;
		case 1:
			this.codice = other.codice;
			return;
		case 2:
			this.data = other.data;
			return;
		case 3:
			this.nota = other.nota;
			return;
		case 4:
			this.visita = other.visita;
			return;
		}
		throw new IllegalArgumentException("fieldNumber");
	}

	private void jdoPreSerialize() {
		if (this.jdoStateManager != null) {
			this.jdoStateManager.preSerialize(this);
		}
	}

	private void writeObject(final ObjectOutputStream out) throws IOException {

		// preSerialize runs first so the StateManager can prepare the fields before
		// defaultWriteObject writes the non-transient ones.
		jdoPreSerialize();
		out.defaultWriteObject();
		// jdoStateManager and jdoFlags are transient, so they are written by hand, and only for a
		// detached manager. The leading boolean tells readObject whether they follow, and
		// readObject must read in this same order.
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(this.jdoStateManager);
			out.writeByte(this.jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}

	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {

		in.defaultReadObject();
		if (in.readBoolean()) {
			// An instance written without a detached manager reads back with a null
			// jdoStateManager and jdoFlags at the default 0, so its accessors then use the fields
			// directly.
			this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
			this.jdoFlags = in.readByte();
		}
	}

	@Override
	public PersistenceCapable jdoNewInstance(final StateManager sm) {
		// Both overloads ignore any oid and return a fresh instance bound to sm with jdoFlags 1.
		final Counselling pc = new Counselling();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}

	@Override
	public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid) {
		final Counselling pc = new Counselling();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}

	@Override
	public Object jdoNewObjectIdInstance() {
		// No identity object is built: these return null, and the key-field copy methods below do
		// nothing.
		return null;
	}

	public Object jdoNewObjectIdInstance(final String oidString) {
		return null;
	}

	@Override
	public Object jdoNewObjectIdInstance(final Object key) {
		return null;
	}

	@Override
	public Object jdoGetObjectId() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this);
	}

	@Override
	public Object jdoGetTransactionalObjectId() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this);
	}

	@Override
	public synchronized void jdoReplaceStateManager(final StateManager sm) {

		// With a manager already set, the current one decides the replacement through
		// replacingStateManager. Only the first assignment on a transient instance is checked
		// against JDOPermission.SET_STATE_MANAGER, and only when a security manager is installed.
		if (this.jdoStateManager != null) {
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		} else {
			final SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			this.jdoStateManager = sm;
		}
	}

	@Override
	public void jdoCopyKeyFieldsToObjectId(final Object oid) {
	}

	@Override
	public void jdoCopyKeyFieldsToObjectId(final PersistenceCapable.ObjectIdFieldSupplier fs, final Object oid) {
	}

	@Override
	public void jdoCopyKeyFieldsFromObjectId(final PersistenceCapable.ObjectIdFieldConsumer fc, final Object oid) {
	}

	protected void jdoCopyKeyFieldsFromObjectId(final Object oid) {
	}

	public void jdoReplaceFlags() {
		if (this.jdoStateManager != null) {
			// Transient instances keep their current flags.
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
		}
	}

	public void versantSetLoaded(final int fieldNo) {
		// Valid for field numbers 0..4. Java takes int shift counts modulo 32, so fieldNo 32 would
		// hit bit 0, the same as field 0.
		jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(final int fieldNo) {

		if ((jdoVersantLoaded0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
	}

	public boolean versantIsDirty() {

		// True as soon as any field bit is set.
		if (jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}

	public void versantMakeDirty(final int fieldNo) {
		// Example: versantMakeDirty(2) on a clean instance sets jdoVersantDirty0 to 4, after which
		// versantIsDirty(2) and versantIsDirty() both return true.
		jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(final int fieldNo) {

		if ((jdoVersantDirty0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
	}

	public void versantSetOID(final Object oid) {
		jdoVersantOID = oid;
	}

	public Object versantGetOID() {
		return jdoVersantOID;
	}

	public Object versantGetVersion() {
		return jdoVersantVersion;
	}

	public void versantSetVersion(final Object version) {
		jdoVersantVersion = version;
	}

	public VersantDetachedStateManager versantGetDetachedStateManager() {

		if (jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) jdoStateManager;
		}
		return null;
	}

	public void versantMakeDirty(final String fieldName) {

		// Names map to the same numbers as jdoFieldNames. An unknown or null name matches no
		// branch and is ignored.
		if ("argomento".equals(fieldName)) {
			versantMakeDirty(0);
			return;
		}
		if ("codice".equals(fieldName)) {
			versantMakeDirty(1);
			return;
		}
		if ("data".equals(fieldName)) {
			versantMakeDirty(2);
			return;
		}
		if ("nota".equals(fieldName)) {
			versantMakeDirty(3);
			return;
		}
		if ("visita".equals(fieldName)) {
			versantMakeDirty(4);
			return;
		}
	}

	private static final long serialVersionUID = -7437305660918223131L;

	private String codice;
	private Date data;
	private ArgomentoCounselling argomento;
	private String nota;
	private Visita visita;

	@Override
	public Visita parent() {
		// Reads through the mediated getter, so a persistent instance may load visita on demand.
		return jdoGetvisita(this);
	}

	@Override
	public void parent(final Visita v) {
		jdoSetvisita(this, v);
	}

	@Override
	public Visita nodoCruciale() {
		// Same Visita as parent(), reached through the public getter.
		return getVisita();
	}

	@Override
	public String id() {
		// The code string serves as this node's id.
		return jdoGetcodice(this);
	}

	public String getCodice() {
		return jdoGetcodice(this);
	}

	public void setCodice(final String value) {
		jdoSetcodice(this, value);
	}

	public Visita getVisita() {
		return jdoGetvisita(this);
	}

	public void setVisita(final Visita v) {
		jdoSetvisita(this, v);
	}

	public ArgomentoCounselling getArgomento() {
		return jdoGetargomento(this);
	}

	public void setArgomento(final ArgomentoCounselling value) {
		jdoSetargomento(this, value);
	}

	public Date getData() {
		return jdoGetdata(this);
	}

	public void setData(final Date value) {
		jdoSetdata(this, value);
	}

	public String getNota() {
		return jdoGetnota(this);
	}

	public void setNota(final String value) {
		jdoSetnota(this, value);
	}

	@Override
	CollectionProxy<Counselling, Visita> parentCollectionProxy() {
		// Null when there is no parent Visita; otherwise the parent's counsellingProxy. parent()
		// is called twice, each time through the mediated getter.
		return parent() == null ? null : parent().counsellingProxy;
	}

	@Override
	Counselling thisObject() {
		// Returns this, typed as Counselling for the generic base class.
		return this;
	}
}
