/*
 * Persistent record tying one Accertamento and one StrutturaErogante to a list of alias strings,
 * used through plain getters and setters while an optional JDO StateManager controls loading and
 * change tracking. Each public accessor goes through a static jdoGet or jdoSet helper. With no
 * manager attached, the helper reads or writes the field directly; otherwise it asks the manager,
 * which may supply an unloaded value or record the write. The manager works the other way through
 * jdoReplaceField and jdoProvideField, addressing fields by the numbers 0 accertamento, 1 alias
 * and 2 strutturaErogante, and the static block registers names and types in that same order.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Alias accertamento struttura erogante
 */
public class AccertamentoStrutturaErogante implements ModelRO, PersistenceCapable, VersantDetachable {

	private static final long serialVersionUID = 4361397977873800955L;

	/**
	 * Accertamento al quale fa riferimento l'alias.
	 */
	private Accertamento accertamento;

	/**
	 * U.O. che ha emesso gli alias.
	 */
	private StrutturaErogante strutturaErogante;

	/**
	 * Lista di alias.
	 */
	private List<String> alias;


	/**
	 * @return the strutturaErogante
	 */
	public StrutturaErogante getStrutturaErogante() {
		// Goes through the helper rather than the field, so an attached manager can supply
		// strutturaErogante if it is not loaded yet.
		return jdoGetstrutturaErogante(this);
	}

	/**
	 * @param strutturaErogante the strutturaErogante to set
	 */
	public void setStrutturaErogante(StrutturaErogante strutturaErogante) {
		// Goes through the helper so an attached manager sees the old and new value instead of the
		// field changing behind its back.
		jdoSetstrutturaErogante(this, strutturaErogante);
	}

	/**
	 * @return the accertamento
	 */
	public Accertamento getAccertamento() {
		return jdoGetaccertamento(this);
	}

	/**
	 * @param accertamento the accertamento to set
	 */
	public void setAccertamento(Accertamento accertamento) {
		jdoSetaccertamento(this, accertamento);
	}

	/**
	 * @return the alias
	 */
	public List<String> getAlias() {
		return jdoGetalias(this);
	}

	/**
	 * @param alias the alias to set
	 */
	public void setAlias(List<String> alias) {
		jdoSetalias(this, alias);
	}

	/**
	 * @param alias alias to add
	 */
	public boolean addAlias(String alias) {
		// A null alias is refused with false and the list is left alone, so this method never puts
		// null into the list.
		if (alias==null)
			return false;
		// The list is created lazily on the first add, and through jdoSetalias, so an attached
		// manager receives the new list like any other write.
		if (jdoGetalias(this)==null)
			jdoSetalias(this, new ArrayList<String>());
		// Returns List.add's result, which is true for the ArrayList created above; a list passed
		// in through setAlias decides for itself.
		return jdoGetalias(this).add(alias);
	}


	// ------------------------------------ //
	// Implementation of JDO PROPERTY Fields
	// ------------------------------------ //

	protected transient StateManager jdoStateManager;
	/**
	 * Both manager fields are transient, so default serialization skips them; writeObject and
	 * readObject carry them by hand only for a detached Versant manager.
	 */
	protected transient byte jdoFlags = 0;
	/**
	 * Zero because jdoPersistenceCapableSuperclass is null, so this class's field numbers start at
	 * 0 and the offsets below add nothing.
	 */
	private static int jdoInheritedFieldCount = 0;

	/** Invocation hook for all Field getter methods for all persistent and transactional fields */
	private static Accertamento jdoGetaccertamento(AccertamentoStrutturaErogante o) {
		StateManager sm = o.jdoStateManager;
		if (sm != null) {
			// If the manager reports field 0 as loaded, the manager is bypassed and the field is
			// returned as it is.
			if (sm.isLoaded(o, jdoInheritedFieldCount + 0))
				return o.accertamento;

			// Otherwise the manager returns the value to use, given the current field value as its
			// starting point.
			return (Accertamento) sm.getObjectField(o, jdoInheritedFieldCount + 0, o.accertamento);
		}
		// With no manager the raw field is the whole truth.
		return o.accertamento;
	}




	/**
	 * Same pattern with field number 1; the raw List returned here reaches getAlias as
	 * List<String> without any element check.
	 */
	private static List jdoGetalias(AccertamentoStrutturaErogante o) {
		StateManager sm = o.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(o, jdoInheritedFieldCount + 1))
				return o.alias;

			return (List) sm.getObjectField(o, jdoInheritedFieldCount + 1, o.alias);
		}
		return o.alias;
	}

	/**
	 * Same pattern with field number 2.
	 */
	private static StrutturaErogante jdoGetstrutturaErogante(AccertamentoStrutturaErogante o) {
		StateManager sm = o.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(o, jdoInheritedFieldCount + 2))
				return o.strutturaErogante;

			return (StrutturaErogante) sm.getObjectField(o, jdoInheritedFieldCount + 2, o.strutturaErogante);
		}
		return o.strutturaErogante;
	}

	/** Invocation hook for all Field setter methods for all persistent and transactional fields */
	private static void jdoSetaccertamento(AccertamentoStrutturaErogante o, Accertamento v) {
		StateManager sm = o.jdoStateManager;
		if (sm != null) {
			// With a manager the field is not assigned here; the manager receives old and new
			// value and is responsible for storing it.
			sm.setObjectField(o, jdoInheritedFieldCount + 0, o.accertamento, v);
		} else {
			// With no manager the value is written straight to the field.
			o.accertamento = (Accertamento) v;
		}
	}



	private static void jdoSetalias(AccertamentoStrutturaErogante o, List v) {
		StateManager sm = o.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(o, jdoInheritedFieldCount + 1, o.alias, v);
		} else {
			o.alias = (List) v;
		}
	}

	private static void jdoSetstrutturaErogante(AccertamentoStrutturaErogante o, StrutturaErogante v) {
		StateManager sm = o.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(o, jdoInheritedFieldCount + 2, o.strutturaErogante, v);
		} else {
			o.strutturaErogante = (StrutturaErogante) v;
		}
	}

	@Override
	public boolean jdoIsPersistent() {
		// An instance with no manager answers false to this and every other state query below.
		return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
	}

	@Override
	public boolean jdoIsTransactional() {
		return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
	}

	@Override
	public boolean jdoIsNew() {
		return jdoStateManager == null ? false : jdoStateManager.isNew(this);
	}

	@Override
	public boolean jdoIsDirty() {
		return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
	}

	@Override
	public boolean jdoIsDeleted() {
		return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
	}

	@Override
	public PersistenceManager jdoGetPersistenceManager() {
		// No manager means no PersistenceManager, so null is returned.
		return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
	}

	@Override
	public void jdoMakeDirty(String fieldName) {
		// Without a manager there is nothing to record the change, so the call is ignored.
		if (jdoStateManager == null)
			return;
		jdoStateManager.makeDirty(this, fieldName);
	}

	@Override
	public boolean jdoIsDetached() {
		return false;
	}

	@Override
	public Object jdoGetVersion() {
		return null;
	}

	// ----------------------------- //
	// MISC FIELDS
	// ----------------------------- //

	/** Replaces a managed field with the value supplied by the state manager */
	@Override
	public void jdoReplaceField(int fieldNumber) {
		// Turns the absolute field number into this class's local index; with an offset of 0,
		// number 2 stays 2 and selects strutturaErogante.
		int i = fieldNumber - jdoInheritedFieldCount;
		switch (i) {
		case 0:
			// Assigns the field directly, because going through jdoSetaccertamento would hand the
			// manager's own value back to setObjectField.
			accertamento = (Accertamento) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 1:
			alias = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 2:
			strutturaErogante = (StrutturaErogante) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		default:
			// Any number outside 0 to 2 after the offset is rejected; jdoReplaceFields stops at
			// the first such number, with earlier fields already replaced.
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	@Override
	public void jdoReplaceFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; ++i) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	/** Hands the value of a managed field to the state manager */
	@Override
	public void jdoProvideField(int fieldNumber) {
		// Uses the same 0 to 2 mapping as jdoReplaceField, so the two switches and jdoFieldNames
		// must stay in the same order.
		int i = fieldNumber - jdoInheritedFieldCount;
		switch (i) {
		case 0:
			jdoStateManager.providedObjectField(this, fieldNumber, accertamento);
			break;
		case 1:
			jdoStateManager.providedObjectField(this, fieldNumber, alias);
			break;
		case 2:
			jdoStateManager.providedObjectField(this, fieldNumber, strutturaErogante);
			break;
		default:
			// The message includes the bad number to show which request went wrong.
			throw new IllegalArgumentException("Class " + "com.calrafen.mercurio.model.AccertamentoStrutturaErogante"
					+ " called" + " with invalid fieldNumber = " + fieldNumber);
		}
	}

	@Override
	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; ++i) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	@Override
	public void jdoCopyFields(Object other, int[] fieldNumbers) {
		// Throws ClassCastException if other is not this class.
		AccertamentoStrutturaErogante o = (AccertamentoStrutturaErogante) other;
		// Copying is allowed only between instances with the same manager, compared by reference,
		// and that manager must not be null.
		if (o.jdoStateManager != jdoStateManager)
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		if (jdoStateManager == null)
			throw new IllegalArgumentException("this.jdoStateManager == null");
		// Fields are copied in array order; a bad number throws part way, leaving earlier fields
		// already copied.
		for (int i = 0; i < fieldNumbers.length; ++i)
			jdoCopyField(o, fieldNumbers[i]);
	}

	public void jdoCopyField(AccertamentoStrutturaErogante other, int fieldNumber) {
		int i = fieldNumber - jdoInheritedFieldCount;
		switch (i) {
		case 0:
			accertamento = other.accertamento;
			break;
		case 1:
			// Copies the reference, so both instances then share one alias List.
			alias = other.alias;
			break;
		case 2:
			strutturaErogante = other.strutturaErogante;
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	// ----------------------------- //
	// SERIALIZATION SUPPORT
	// ----------------------------- //
	private void jdoPreSerialize() {
		if (jdoStateManager != null)
			jdoStateManager.preSerialize(this);
	}

	private void writeObject(ObjectOutputStream s) throws IOException {
		// Gives the manager a chance to prepare the fields before defaultWriteObject writes the
		// non-transient ones.
		jdoPreSerialize();
		s.defaultWriteObject();
		// check if jdoStateManager is free-floating
		boolean hasDetachedStateManager = jdoStateManager instanceof VersantDetachedStateManager;
		// The boolean is always written, so readObject knows whether a manager and flags byte
		// follow; the write order here must match the read order.
		s.writeBoolean(hasDetachedStateManager);
		if (hasDetachedStateManager) {
			s.writeObject(jdoStateManager);
			s.writeByte(jdoFlags);
		}
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		// restore the detached state manager, if one was written
		if (s.readBoolean()) {
			jdoStateManager = (VersantDetachedStateManager) s.readObject();
			jdoFlags = s.readByte();
		}
	}

	// ----------------------------- //
	// PCInstance creation
	// ----------------------------- //

	@Override
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		AccertamentoStrutturaErogante result = new AccertamentoStrutturaErogante();
		// The new instance is bound to the given manager and flags before it is returned, and its
		// fields are left for the manager to fill.
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}

	@Override
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		AccertamentoStrutturaErogante result = new AccertamentoStrutturaErogante();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}

	@Override
	public Object jdoNewObjectIdInstance() {
		return null;
	}

	public Object jdoNewObjectIdInstance(String oid) {
		return null;
	}

	@Override
	public Object jdoNewObjectIdInstance(Object oid) {
		return null;
	}

	// ----------------------------- //
	// OID SUPPORT
	// ----------------------------- //

	@Override
	public void jdoCopyKeyFieldsToObjectId(Object oid) {
	}

	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fm, Object oid) {
	}

	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fm, Object oid) {
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
	}

	@Override
	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	@Override
	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	@Override
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		if (jdoStateManager != null) {
			// Once a manager is set, the current one decides the replacement, and the security
			// check below is skipped.
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
		} else {
			SecurityManager sec = System.getSecurityManager();
			// Only the first assignment checks JDOPermission.SET_STATE_MANAGER, and only when a
			// security manager is installed.
			if (sec != null)
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			jdoStateManager = sm;
		}
	}

	// ----------------------------- //
	// FLAG SUPPORT
	// ----------------------------- //

	@Override
	public void jdoReplaceFlags() {
		// Flags are refreshed only from an attached manager; otherwise they keep their current
		// value.
		if (jdoStateManager != null)
			jdoFlags = jdoStateManager.replacingFlags(this);
	}

	// ----------------------------- //
	// FIELD NAMES AND FLAGS
	// ----------------------------- //

	private static String[] jdoFieldNames = {"accertamento", "alias", "strutturaErogante" };

	/**
	 * The name, flag and type arrays run in parallel and are ordered to match field numbers 0 to 2
	 * used by the switches above.
	 */
	private static byte[] jdoFieldFlags = { 10, 10, 10 };

	private static Class jdoPersistenceCapableSuperclass = null;

	/**
	 * Each type is resolved once and cached in the static Class fields below, which have no
	 * initializers that would reset them later.
	 */
	private static Class[] jdoFieldTypes = { AccertamentoStrutturaErogante.accertamentoClass == null
			? (AccertamentoStrutturaErogante.accertamentoClass = classForName("com.calrafen.mercurio.model.Accertamento"))
			: AccertamentoStrutturaErogante.accertamentoClass,
			AccertamentoStrutturaErogante.listClass == null
					? (AccertamentoStrutturaErogante.listClass = classForName("java.util.List"))
					: AccertamentoStrutturaErogante.listClass,
			AccertamentoStrutturaErogante.strutturaEroganteClass == null
					? (AccertamentoStrutturaErogante.strutturaEroganteClass = classForName("com.calrafen.mercurio.model.StrutturaErogante"))
					: AccertamentoStrutturaErogante.strutturaEroganteClass };

	static Class accertamentoClass;

	static Class listClass;

	static Class strutturaEroganteClass;

	static Class selfClass;

	/* */private int jdoVersantLoaded0;

	/* */private int jdoVersantDirty0;

	/* */private Object jdoVersantVersion;

	/* */private Object jdoVersantOID;

	static {
		// Runs after the static arrays above are set, since static initializers run in source
		// order, and registers a prototype instance made with the no-argument constructor.
		JDOImplHelper.registerClass(selfClass == null
				? (selfClass = classForName("com.calrafen.mercurio.model.AccertamentoStrutturaErogante"))
				: selfClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
				jdoPersistenceCapableSuperclass, new AccertamentoStrutturaErogante());
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			// A missing class is rethrown as an Error, so it surfaces during class initialization
			// rather than as a checked exception.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount() {
		// Three managed fields on top of the inherited count, matching the three array entries.
		return jdoInheritedFieldCount + 3;
	}

	@Override
	public void versantSetLoaded(int fieldNo) {
		// Each field owns one bit; setting fields 0 and 2 gives 1 | 4 = 5.
		jdoVersantLoaded0 |= 1 << fieldNo;
	}

	@Override
	public boolean versantIsLoaded(int fieldNo) {
		// With the mask at 5, asking about field 1 tests 5 & 2, which is 0, so the result is
		// false.
		if ((jdoVersantLoaded0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
	}

	@Override
	public boolean versantIsDirty() {
		// True as soon as any dirty bit is set, whichever field it belongs to.
		if (jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}

	@Override
	public void versantMakeDirty(int fieldNo) {
		jdoVersantDirty0 |= 1 << fieldNo;
	}

	@Override
	public boolean versantIsDirty(int fieldNo) {
		if ((jdoVersantDirty0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
	}

	@Override
	public void versantSetOID(Object oid) {
		jdoVersantOID = oid;
	}

	@Override
	public Object versantGetOID() {
		return jdoVersantOID;
	}

	@Override
	public Object versantGetVersion() {
		return jdoVersantVersion;
	}

	@Override
	public void versantSetVersion(Object version) {
		jdoVersantVersion = version;
	}

	public VersantDetachedStateManager versantGetDetachedStateManager() {
		// Returns null both when no manager is attached and when the manager is not a detached
		// Versant one.
		if (!(jdoStateManager instanceof VersantDetachedStateManager)) {
			return null;
		}
		return (VersantDetachedStateManager) jdoStateManager;
	}

	public void versantMakeDirty(String fname) {
		// Uses the same numbers 0 to 2 as the field switches; any other name, null included,
		// leaves the dirty bits unchanged.
		if ("accertamento".equals(fname)) {
			versantMakeDirty(0);
		} else {
			if ("alias".equals(fname)) {
				versantMakeDirty(1);
			} else {
				if (!"strutturaErogante".equals(fname)) {
					return;
				}
				versantMakeDirty(2);
			}
		}
	}

}
