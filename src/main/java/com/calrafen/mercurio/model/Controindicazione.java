/*
 * Holds a contraindication record (a description, an Integer weight, a Patologia and a
 * PrincipioAttivo) and lets a JDO StateManager intercept every read and write of those fields. The
 * public getters and setters call private static jdoGet/jdoSet helpers. With no manager attached,
 * these helpers touch the raw field; otherwise they ask the manager to load the value or record
 * the change. The manager pulls and pushes values through jdoProvideField and jdoReplaceField,
 * using a field number that indexes jdoFieldNames after subtracting the inherited field count.
 * Serialization carries a detached Versant state manager with the object, and the versant methods
 * keep loaded and dirty bit masks, an OID and a version for that detached state.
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

public class Controindicazione implements ModelRO, PersistenceCapable, VersantDetachable {
	private static final long serialVersionUID = -5703768317258240366L;

	private String descrizione;

	private Integer peso;

	private Patologia patologia;

	private PrincipioAttivo principioAttivo;

	// JDO metadata, indexed by field number
	private static String[] jdoFieldNames = { "descrizione", "patologia", "peso", "principioAttivo" };

	/**
	 * One entry per name in jdoFieldNames, in the same order, handed to JDOImplHelper when the
	 * class loads.
	 */
	private static byte[] jdoFieldFlags = { 5, 10, 5, 10 };

	/**
	 * A null value means the object is unmanaged: every jdoIs method then answers false, and every
	 * helper works on the raw field. It is transient, so writeObject writes it by hand when it is
	 * detached.
	 */
	protected transient StateManager jdoStateManager;

	/**
	 * Zero lets the descrizione and peso helpers bypass the manager. jdoNewInstance sets it to 1,
	 * and jdoReplaceFlags takes whatever the manager returns.
	 */
	protected transient byte jdoFlags = 0;

	/**
	 * Zero because there is no persistent superclass, so field numbers 0 to 3 are the local
	 * indexes.
	 */
	private static int jdoInheritedFieldCount = 0;

	private static Class jdoPersistenceCapableSuperclass = null;

	/**
	 * The Class caches are filled lazily by the conditional expressions in jdoFieldTypes and in
	 * the static block.
	 */
	static Class stringClass;

	static Class patologiaClass;

	static Class integerClass;

	static Class principioAttivoClass;

	static Class controindicazioneClass;

	/**
	 * Must list types in the same order as jdoFieldNames. Static initializers run in textual
	 * order, so this array is built before the static block registers it.
	 */
	private static Class[] jdoFieldTypes = {
			stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass,
			patologiaClass == null ? (patologiaClass = classForName("com.calrafen.mercurio.model.Patologia")) : patologiaClass,
			integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass,
			principioAttivoClass == null ? (principioAttivoClass = classForName("com.calrafen.mercurio.model.PrincipioAttivo")) : principioAttivoClass };

	/**
	 * Bit masks with one bit per field number, set by versantSetLoaded and versantMakeDirty.
	 */
	private int jdoVersantLoaded0;

	private int jdoVersantDirty0;

	private Object jdoVersantVersion;

	private Object jdoVersantOID;

	static {
		// Registers the metadata arrays with a prototype instance, which JDOImplHelper can later
		// use to create managed instances through jdoNewInstance.
		JDOImplHelper.registerClass((controindicazioneClass == null ? (controindicazioneClass = classForName("com.calrafen.mercurio.model.Controindicazione")) : controindicazioneClass), jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
				jdoPersistenceCapableSuperclass, new Controindicazione());
	}

	public String getDescrizione() {
		return jdoGetdescrizione(this);
	}

	public void setDescrizione(final String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	public Patologia getPatologia() {
		return jdoGetpatologia(this);
	}

	public void setPatologia(final Patologia patologia) {
		jdoSetpatologia(this, patologia);
	}

	public Integer getPeso() {
		return jdoGetpeso(this);
	}

	public void setPeso(final Integer peso) {
		jdoSetpeso(this, peso);
	}

	public PrincipioAttivo getPrincipioAttivo() {
		return jdoGetprincipioAttivo(this);
	}

	public void setPrincipioAttivo(final PrincipioAttivo principioAttivo) {
		jdoSetprincipioAttivo(this, principioAttivo);
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error, so the helper can be used inside
	 * static field initializers.
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		}
		catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount() {
		return 4 + Controindicazione.jdoInheritedFieldCount;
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

	public void jdoMakeDirty(final String fieldName) {
		if (jdoStateManager == null) {
			return;
		}
		jdoStateManager.makeDirty(this, fieldName);
	}

	/**
	 * Answers false and null whatever the state. Detached data is reached through
	 * versantGetDetachedStateManager and versantGetVersion instead.
	 */
	public boolean jdoIsDetached() {
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	/**
	 * If jdoFlags is zero or negative, the field is returned without asking the manager. Otherwise
	 * a field already loaded is returned as is, and an unloaded one is fetched from the manager,
	 * with the current value passed in.
	 */
	private static String jdoGetdescrizione(final Controindicazione x) {
		if (x.jdoFlags <= 0) {
			return x.descrizione;
		}

		final StateManager sm = x.jdoStateManager;

		if (sm != null) {
			if (sm.isLoaded(x, Controindicazione.jdoInheritedFieldCount + 0)) {
				return x.descrizione;
			}
			return sm.getStringField(x, Controindicazione.jdoInheritedFieldCount + 0, x.descrizione);
		}

		return x.descrizione;
	}

	/**
	 * Unlike descrizione and peso, this helper ignores jdoFlags, so any attached manager is always
	 * consulted.
	 */
	private static Patologia jdoGetpatologia(final Controindicazione x) {
		final StateManager sm = x.jdoStateManager;

		if (sm != null) {
			if (sm.isLoaded(x, Controindicazione.jdoInheritedFieldCount + 1)) {
				return x.patologia;
			}
			return (com.calrafen.mercurio.model.Patologia) sm.getObjectField(x, Controindicazione.jdoInheritedFieldCount + 1, x.patologia);
		}

		return x.patologia;
	}

	private static Integer jdoGetpeso(final Controindicazione x) {
		if (x.jdoFlags <= 0) {
			return x.peso;
		}

		final StateManager sm = x.jdoStateManager;

		if (sm != null) {
			if (sm.isLoaded(x, Controindicazione.jdoInheritedFieldCount + 2)) {
				return x.peso;
			}
			return (java.lang.Integer) sm.getObjectField(x, Controindicazione.jdoInheritedFieldCount + 2, x.peso);
		}

		return x.peso;
	}

	private static PrincipioAttivo jdoGetprincipioAttivo(final Controindicazione x) {
		final StateManager sm = x.jdoStateManager;

		if (sm != null) {
			if (sm.isLoaded(x, Controindicazione.jdoInheritedFieldCount + 3)) {
				return x.principioAttivo;
			}
			return (com.calrafen.mercurio.model.PrincipioAttivo) sm.getObjectField(x, Controindicazione.jdoInheritedFieldCount + 3, x.principioAttivo);
		}

		return x.principioAttivo;
	}

	/**
	 * The setter tests for exactly zero while the getter tests for zero or below. A negative
	 * jdoFlags therefore reads directly but still writes through the manager.
	 */
	private static void jdoSetdescrizione(final Controindicazione x, final String newValue) {
		if (x.jdoFlags == 0) {
			x.descrizione = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, Controindicazione.jdoInheritedFieldCount + 0, x.descrizione, newValue);
		}
		else {
			x.descrizione = newValue;
		}
	}

	/**
	 * When a manager is attached, the field is not assigned here. The manager receives the old and
	 * new values, and any update to the field comes from it.
	 */
	private static void jdoSetpatologia(final Controindicazione x, final Patologia newValue) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, Controindicazione.jdoInheritedFieldCount + 1, x.patologia, newValue);
		}
		else {
			x.patologia = newValue;
		}
	}

	private static void jdoSetpeso(final Controindicazione x, final Integer newValue) {
		if (x.jdoFlags == 0) {
			x.peso = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, Controindicazione.jdoInheritedFieldCount + 2, x.peso, newValue);
		}
		else {
			x.peso = newValue;
		}
	}

	private static void jdoSetprincipioAttivo(final Controindicazione x, final PrincipioAttivo newValue) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, Controindicazione.jdoInheritedFieldCount + 3, x.principioAttivo, newValue);
		}
		else {
			x.principioAttivo = newValue;
		}
	}

	/**
	 * Requires a non-null jdoStateManager. Subtracting the inherited count maps the absolute
	 * number to a local index, and any number outside 0 to 3 throws.
	 */
	public void jdoReplaceField(final int fieldNumber) {
		switch (fieldNumber - Controindicazione.jdoInheritedFieldCount) {
			case 0:
				descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			case 1:
				patologia = (Patologia) jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			case 2:
				peso = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			case 3:
				principioAttivo = (PrincipioAttivo) jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Works in array order, so an invalid number throws after the earlier entries have already
	 * been replaced.
	 */
	public void jdoReplaceFields(final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	/**
	 * Hands the current raw value to the manager without any loaded check. Unknown numbers throw
	 * with the number in the message.
	 */
	public void jdoProvideField(final int fieldNumber) {
		switch (fieldNumber - Controindicazione.jdoInheritedFieldCount) {
			case 0:
				jdoStateManager.providedStringField(this, fieldNumber, descrizione);
				break;
			case 1:
				jdoStateManager.providedObjectField(this, fieldNumber, patologia);
				break;
			case 2:
				jdoStateManager.providedObjectField(this, fieldNumber, peso);
				break;
			case 3:
				jdoStateManager.providedObjectField(this, fieldNumber, principioAttivo);
				break;
			default:
				throw new IllegalArgumentException(new StringBuffer().append("Class com.calrafen.mercurio.model.Controindicazione called with invalid fieldNumber = ").append(fieldNumber).toString());
		}
	}

	public void jdoProvideFields(final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	/**
	 * The equality test runs first. If both managers are null it passes, and the null check then
	 * throws. A pc of another type fails the cast with ClassCastException.
	 */
	public void jdoCopyFields(final Object pc, final int[] fieldNumbers) {
		final Controindicazione other = (Controindicazione) pc;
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
	 * Copies references only; the Patologia and PrincipioAttivo objects are shared, not
	 * duplicated.
	 */
	public void jdoCopyField(final Controindicazione other, final int fieldNumber) {
		switch (fieldNumber - Controindicazione.jdoInheritedFieldCount) {
			case 0:
				descrizione = other.descrizione;
				break;
			case 1:
				patologia = other.patologia;
				break;
			case 2:
				peso = other.peso;
				break;
			case 3:
				principioAttivo = other.principioAttivo;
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
	 * preSerialize runs before defaultWriteObject so the manager can prepare the fields first. The
	 * trailing boolean tells readObject whether a manager and flags follow, so the two methods
	 * must keep the same order.
	 */
	private void writeObject(final ObjectOutputStream out) throws IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		}
		else {
			out.writeBoolean(false);
		}
	}

	/**
	 * When the marker is false, jdoStateManager stays null and jdoFlags stays 0, which are their
	 * defaults after deserialization.
	 */
	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			jdoStateManager = (VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	}

	/**
	 * Setting jdoFlags to 1 makes the flag-checking helpers route through the new manager from the
	 * start.
	 */
	public PersistenceCapable jdoNewInstance(final StateManager sm) {
		final Controindicazione pc = new Controindicazione();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}

	/**
	 * The oid is ignored because the class has no key fields to copy from it.
	 */
	public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid) {
		final Controindicazione pc = new Controindicazione();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}

	/**
	 * Returns null in every overload, as the class defines no object-id class of its own.
	 */
	public Object jdoNewObjectIdInstance() {
		return null;
	}

	public Object jdoNewObjectIdInstance(final String value) {
		return null;
	}

	public Object jdoNewObjectIdInstance(final Object key) {
		return null;
	}

	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	/**
	 * Once a manager is attached, only that manager decides on its replacement. The first attach
	 * needs JDOPermission.SET_STATE_MANAGER whenever a security manager is installed.
	 */
	public synchronized void jdoReplaceStateManager(final StateManager sm) {
		if (jdoStateManager != null) {
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
		}
		else {
			final SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			jdoStateManager = sm;
		}
	}

	/**
	 * Empty because the class has no key fields.
	 */
	public void jdoCopyKeyFieldsToObjectId(final Object oid) {
	}

	public void jdoCopyKeyFieldsToObjectId(final PersistenceCapable.ObjectIdFieldSupplier fs, final Object oid) {
	}

	public void jdoCopyKeyFieldsFromObjectId(final PersistenceCapable.ObjectIdFieldConsumer fc, final Object oid) {
	}

	protected void jdoCopyKeyFieldsFromObjectId(final Object oid) {
	}

	public void jdoReplaceFlags() {
		if (jdoStateManager != null) {
			jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Sets the bit at fieldNo; for example, field 2 ORs in 4.
	 */
	public void versantSetLoaded(final int fieldNo) {
		jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(final int fieldNo) {
		if ((jdoVersantLoaded0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
	}

	/**
	 * True if any field's dirty bit is set.
	 */
	public boolean versantIsDirty() {
		if (jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}

	public void versantMakeDirty(final int fieldNo) {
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

	/**
	 * Returns null for an ordinary manager or when none is attached.
	 */
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) jdoStateManager;
		}
		return null;
	}

	/**
	 * Maps each name to its index in jdoFieldNames; an unknown name leaves the mask unchanged.
	 */
	public void versantMakeDirty(final String fieldName) {
		if ("descrizione".equals(fieldName)) {
			versantMakeDirty(0);
		}
		else if ("patologia".equals(fieldName)) {
			versantMakeDirty(1);
		}
		else if ("peso".equals(fieldName)) {
			versantMakeDirty(2);
		}
		else if ("principioAttivo".equals(fieldName)) {
			versantMakeDirty(3);
		}
	}
}
