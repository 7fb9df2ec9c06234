/*
 * Persistent element that belongs to a RicettaSsnAccertamento (held in ricetta, also exposed as
 * parent()), points to an AccertamentoPrescritto, carries a riga string and uses codice as its
 * identity. Public getters and setters go through private static jdoGet/jdoSet helpers. When a
 * StateManager is attached, these helpers let it load fields lazily and track writes; without one
 * they touch the field directly. The four persistent fields are numbered 0 accertamento, 1 codice,
 * 2 ricetta and 3 riga, offset by jdoInheritedFieldCount. That numbering must agree across the
 * static registration, the replace/provide/copy switches and versantMakeDirty. Serialization
 * carries the StateManager along only when it is a VersantDetachedStateManager, and the Versant
 * bitmasks record loaded and dirty fields by field number.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoVisita;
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

public class RicettaSsnAccertamentoElemento extends AbstractModelInParentCollection<RicettaSsnAccertamentoElemento, RicettaSsnAccertamento>
		implements NodoInternoVisita, ModelWithGuid, PersistenceCapable, VersantDetachable {

	/**
	 * Delegates to the parent ricetta and yields null while no parent is set, so callers must
	 * handle an element without a parent.
	 */
	@Override
	public Visita nodoCruciale() {
		return jdoGetricetta(this) == null ? null : jdoGetricetta(this).nodoCruciale();
	}

	private String codice;

	/**
	 * Object-id type for this class, keyed by the codice string held in AbstractCodiceID; the
	 * jdoCopyKeyFields methods read and write its codice field directly.
	 */
	public static class ID extends AbstractCodiceID implements Serializable {
		private static final long serialVersionUID = 557228324715863423L;

		public ID() {
			super();
		}

		public ID(String codice) {
			super(codice);
		}
	}

	/**
	 * Identity is the codice value, read without consulting the StateManager, the same as
	 * getCodice.
	 */
	@Override
	public String id() {
		return jdoGetcodice(this);
	}

	public String getCodice() {
		return jdoGetcodice(this);
	}

	public void setCodice(String codice) {
		jdoSetcodice(this, codice);
	}

	/**
	 * Parent link: this one field backs both getRicetta/setRicetta and parent()/parent(p), so
	 * setting either changes both views.
	 */
	private RicettaSsnAccertamento ricetta;

	private AccertamentoPrescritto accertamento;

	private String riga;

	public AccertamentoPrescritto getAccertamento() {
		return jdoGetaccertamento(this);
	}

	public void setAccertamento(AccertamentoPrescritto accertamento) {
		jdoSetaccertamento(this, accertamento);
	}

	public RicettaSsnAccertamento getRicetta() {
		return jdoGetricetta(this);
	}

	public void setRicetta(RicettaSsnAccertamento ricetta) {
		jdoSetricetta(this, ricetta);
	}

	public String getRiga() {
		return jdoGetriga(this);
	}

	public void setRiga(String riga) {
		jdoSetriga(this, riga);
	}

	private static final long serialVersionUID = 8187424455857075302L;

	/**
	 * Returns the parent's elementiProxy, the collection this element lives in, or null while the
	 * element has no parent.
	 */
	@Override
	CollectionProxy<RicettaSsnAccertamentoElemento, RicettaSsnAccertamento> parentCollectionProxy() {
		return parent() == null ? null : parent().elementiProxy;
	}

	@Override
	RicettaSsnAccertamentoElemento thisObject() {
		return this;
	}

	@Override
	public RicettaSsnAccertamento parent() {
		return jdoGetricetta(this);
	}

	@Override
	public void parent(RicettaSsnAccertamento parent) {
		jdoSetricetta(this, parent);
	}

	// Registers the persistent field metadata with the JDO runtime
	static {
		// The name, type and flag arrays are parallel, and position i is field number i, so
		// accertamento is 0 and riga is 3. Reordering them without changing the switches below
		// would mix fields up. Each type is looked up once and cached in the static Class fields
		// declared below; those fields have no initializers, so they keep the values assigned
		// here. A fresh instance is passed as the prototype.
		JDOImplHelper.registerClass(com.calrafen.mercurio.model.RicettaSsnAccertamentoElemento.class,
				new String[] { "accertamento", "codice", "ricetta", "riga" },
				new Class[] { RicettaSsnAccertamentoElemento.accertamentoPrescrittoClass == null ? (accertamentoPrescrittoClass = classForName("com.calrafen.mercurio.model.AccertamentoPrescritto"))
						: RicettaSsnAccertamentoElemento.accertamentoPrescrittoClass, RicettaSsnAccertamentoElemento.stringClass == null ? (stringClass = classForName("java.lang.String"))
								: RicettaSsnAccertamentoElemento.stringClass,
						RicettaSsnAccertamentoElemento.ricettaSsnAccertamentoClass == null
								? (ricettaSsnAccertamentoClass = classForName("com.calrafen.mercurio.model.RicettaSsnAccertamento"))
								: RicettaSsnAccertamentoElemento.ricettaSsnAccertamentoClass, RicettaSsnAccertamentoElemento.stringClass == null ? (stringClass = classForName("java.lang.String"))
										: RicettaSsnAccertamentoElemento.stringClass },
				new byte[] { 10, 8, 10, 5 }, RicettaSsnAccertamentoElemento.jdoPersistenceCapableSuperclass, new RicettaSsnAccertamentoElemento());
	}

	static Class accertamentoPrescrittoClass;

	static Class stringClass;

	static Class ricettaSsnAccertamentoClass;

	static Class ricettaSsnAccertamentoElementoClass;

	protected transient StateManager jdoStateManager;

	protected transient byte jdoFlags;

	private static int jdoInheritedFieldCount;

	private static Class jdoPersistenceCapableSuperclass;

	private static Class[] jdoFieldTypes;

	private static byte[] jdoFieldFlags;

	private static String[] jdoFieldNames;

	private int jdoVersantLoaded0;

	private int jdoVersantDirty0;

	private Object jdoVersantVersion;

	private Object jdoVersantOID;

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so a missing model class
	 * makes the static registration, and with it class loading, fail.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException cnf) {
			throw new NoClassDefFoundError(cnf.getMessage());
		}
	}

	/**
	 * Absolute field numbers for this class run from jdoInheritedFieldCount to
	 * jdoInheritedFieldCount + 3.
	 */
	protected static int jdoGetManagedFieldCount() {
		return jdoInheritedFieldCount + 4;
	}

	/**
	 * Each jdoIs query answers false when no StateManager is attached.
	 */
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

	/**
	 * Does nothing for an object without a StateManager.
	 */
	public void jdoMakeDirty(String fieldName) {
		if (jdoStateManager == null) {
			return;
		}
		jdoStateManager.makeDirty(this, fieldName);
	}

	public boolean jdoIsDetached() {
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	/**
	 * Returns the field directly when the StateManager reports field 0 as loaded. Otherwise it
	 * asks the StateManager, which may fetch the value and returns the one to use.
	 * jdoInheritedFieldCount is never assigned here, so it stays 0 and the absolute index is 0.
	 */
	private static AccertamentoPrescritto jdoGetaccertamento(RicettaSsnAccertamentoElemento x) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
				return x.accertamento;
			}
			return (AccertamentoPrescritto) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.accertamento);
		}
		return x.accertamento;
	}

	/**
	 * codice is read straight from the field with no StateManager check, so it returns whatever
	 * value is in memory.
	 */
	private static String jdoGetcodice(RicettaSsnAccertamentoElemento x) {
		return x.codice;
	}

	private static RicettaSsnAccertamento jdoGetricetta(RicettaSsnAccertamentoElemento x) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
				return x.ricetta;
			}
			return (RicettaSsnAccertamento) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.ricetta);
		}
		return x.ricetta;
	}

	/**
	 * Unlike the other getters, riga is gated by jdoFlags first: at 0 or below, the in-memory
	 * value is returned without asking the StateManager. Instances made by jdoNewInstance start at
	 * 1, so their reads go through the loaded check for field 3.
	 */
	private static String jdoGetriga(RicettaSsnAccertamentoElemento x) {
		if (x.jdoFlags <= 0) {
			return x.riga;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
				return x.riga;
			}
			return sm.getStringField(x, jdoInheritedFieldCount + 3, x.riga);
		}
		return x.riga;
	}

	/**
	 * With a StateManager, setObjectField receives both the old and the new value and is
	 * responsible for storing; the field is assigned directly only for unmanaged objects.
	 */
	private static void jdoSetaccertamento(RicettaSsnAccertamentoElemento x, AccertamentoPrescritto newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 0, x.accertamento, newValue);
		} else {
			x.accertamento = newValue;
		}
	}

	/**
	 * Key writes go through setStringField at offset 1 when the object is managed.
	 */
	private static void jdoSetcodice(RicettaSsnAccertamentoElemento x, String newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 1, x.codice, newValue);
		} else {
			x.codice = newValue;
		}
	}

	private static void jdoSetricetta(RicettaSsnAccertamentoElemento x, RicettaSsnAccertamento newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 2, x.ricetta, newValue);
		} else {
			x.ricetta = newValue;
		}
	}

	/**
	 * Writes bypass the StateManager only when jdoFlags is exactly 0, so a negative flag still
	 * routes through setStringField. The getter, by contrast, bypasses it for any value at or
	 * below 0.
	 */
	private static void jdoSetriga(RicettaSsnAccertamentoElemento x, String newValue) {
		if (x.jdoFlags == 0) {
			x.riga = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 3, x.riga, newValue);
		} else {
			x.riga = newValue;
		}
	}

	/**
	 * Pulls a value from the StateManager into the field named by the absolute index. Subtracting
	 * jdoInheritedFieldCount maps the index to 0..3, so jdoInheritedFieldCount + 3 refills riga.
	 * Other numbers throw, and a StateManager must be attached.
	 */
	public void jdoReplaceField(int index) {
		int i = index - jdoInheritedFieldCount;
		switch (i) {
		case 0:
			this.accertamento = (AccertamentoPrescritto) jdoStateManager.replacingObjectField(this, index);
			return;
		case 1:
			this.codice = jdoStateManager.replacingStringField(this, index);
			return;
		case 2:
			this.ricetta = (RicettaSsnAccertamento) jdoStateManager.replacingObjectField(this, index);
			return;
		case 3:
			this.riga = jdoStateManager.replacingStringField(this, index);
			return;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Replaces fields in array order; an invalid index stops the loop with the earlier fields
	 * already replaced.
	 */
	public void jdoReplaceFields(int[] indices) {
		for (int i = 0; i < indices.length; ++i) {
			int index = indices[i];
			jdoReplaceField(index);
		}
	}

	/**
	 * Reverse of jdoReplaceField: hands the raw field value to the StateManager, using the same
	 * index mapping.
	 */
	public void jdoProvideField(int index) {
		int i = index - jdoInheritedFieldCount;
		switch (i) {
		case 0:
			jdoStateManager.providedObjectField(this, index, this.accertamento);
			break;
		case 1:
			jdoStateManager.providedStringField(this, index, this.codice);
			break;
		case 2:
			jdoStateManager.providedObjectField(this, index, this.ricetta);
			break;
		case 3:
			jdoStateManager.providedStringField(this, index, this.riga);
			break;
		default:
			throw new IllegalArgumentException("Class com.calrafen.mercurio.model.RicettaSsnAccertamentoElemento called with invalid fieldNumber = "
					+ index);
		}
	}

	public void jdoProvideFields(int[] indices) {
		for (int i = 0; i < indices.length; ++i) {
			int index = indices[i];
			jdoProvideField(index);
		}
	}

	/**
	 * Both instances must share the same non-null StateManager. Two unmanaged objects pass the
	 * equality test and then fail the null check. An argument of another type fails on the cast.
	 */
	public void jdoCopyFields(Object other, int[] indices) {
		RicettaSsnAccertamentoElemento o = (RicettaSsnAccertamentoElemento) other;
		if (o.jdoStateManager != jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < indices.length; ++i) {
			jdoCopyField(o, indices[i]);
		}
	}

	/**
	 * Copies raw field values, bypassing the StateManager and any change tracking.
	 */
	public void jdoCopyField(RicettaSsnAccertamentoElemento other, int index) {
		int i = index - jdoInheritedFieldCount;
		switch (i) {
		case 0:
			this.accertamento = other.accertamento;
			break;
		case 1:
			this.codice = other.codice;
			break;
		case 2:
			this.ricetta = other.ricetta;
			break;
		case 3:
			this.riga = other.riga;
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	private void jdoPreSerialize() {
		if (jdoStateManager != null) {
			jdoStateManager.preSerialize(this);
		}
	}

	/**
	 * preSerialize runs first so the StateManager can settle field values before default
	 * serialization writes the non-transient fields. The StateManager and jdoFlags are transient,
	 * so they are written by hand, and only for a detached state manager. The leading boolean
	 * tells readObject whether they follow.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
			return;
		}
		out.writeBoolean(false);
	}

	/**
	 * Reads in the order writeObject wrote: the boolean marker, then the state manager and flags
	 * only if it was true. Otherwise both stay at their defaults, null and 0.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		boolean hasSM = in.readBoolean();
		if (hasSM) {
			jdoStateManager = (VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	}

	/**
	 * Creates an instance managed by sm with jdoFlags 1, so access to riga goes through the
	 * StateManager.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		RicettaSsnAccertamentoElemento result = new RicettaSsnAccertamentoElemento();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}

	/**
	 * Same as the one-argument form, plus codice copied from the ID; oid must be a
	 * RicettaSsnAccertamentoElemento.ID or the cast fails.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		RicettaSsnAccertamentoElemento result = new RicettaSsnAccertamentoElemento();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		result.jdoCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public Object jdoNewObjectIdInstance() {
		return new ID();
	}

	public Object jdoNewObjectIdInstance(String str) {
		return new ID(str);
	}

	/**
	 * Only a String becomes an ID; any other object, including an existing ID, yields null.
	 */
	public Object jdoNewObjectIdInstance(Object o) {
		if (o instanceof String) {
			return new ID((String) o);
		}
		return null;
	}

	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	/**
	 * An attached StateManager decides the replacement and returns the one to keep. Only a first
	 * attach is checked against SET_STATE_MANAGER, and only when a security manager is installed.
	 * The method is synchronized so concurrent attaches cannot interleave.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		if (jdoStateManager != null) {
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
			return;
		}
		SecurityManager sec = System.getSecurityManager();
		if (sec != null) {
			sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
		}
		jdoStateManager = sm;
	}

	/**
	 * Copies the raw codice field into the ID without going through the StateManager.
	 */
	public void jdoCopyKeyFieldsToObjectId(Object oid) {
		((RicettaSsnAccertamentoElemento.ID) oid).codice = codice;
	}

	/**
	 * Fetches codice from the supplier by its absolute field number, offset 1.
	 */
	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
		((RicettaSsnAccertamentoElemento.ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 1);
	}

	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
		fc.storeStringField(jdoInheritedFieldCount + 1, ((RicettaSsnAccertamentoElemento.ID) oid).codice);
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		RicettaSsnAccertamentoElemento.ID pck = (RicettaSsnAccertamentoElemento.ID) oid;
		codice = pck.codice;
	}

	/**
	 * Keeps the previous flags when no StateManager is attached.
	 */
	public void jdoReplaceFlags() {
		if (jdoStateManager != null) {
			jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Each field number is one bit of an int mask, so fieldNo 2 sets the bit worth 4; loaded bits
	 * are only set here and never cleared.
	 */
	public void versantSetLoaded(int fieldNo) {
		jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(int fieldNo) {
		int i = jdoVersantLoaded0 & 1 << fieldNo;
		if (i == 0) {
			return false;
		}
		return true;
	}

	/**
	 * True when any field's dirty bit is set.
	 */
	public boolean versantIsDirty() {
		if (jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}

	public void versantMakeDirty(int fieldNo) {
		jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(int fieldNo) {
		int i = jdoVersantDirty0 & 1 << fieldNo;
		if (i == 0) {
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

	/**
	 * Returns null when a regular StateManager or none is attached.
	 */
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) jdoStateManager;
		}
		return null;
	}

	/**
	 * Maps a field name to its number in the same order as the static registration; unknown names
	 * are ignored.
	 */
	public void versantMakeDirty(String fieldName) {
		if ("accertamento".equals(fieldName)) {
			versantMakeDirty(0);
		} else if ("codice".equals(fieldName)) {
			versantMakeDirty(1);
		} else if ("ricetta".equals(fieldName)) {
			versantMakeDirty(2);
		} else if ("riga".equals(fieldName)) {
			versantMakeDirty(3);
		}
	}
}
