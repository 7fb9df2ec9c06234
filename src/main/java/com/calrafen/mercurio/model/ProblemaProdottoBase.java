/*
 * Links a Problema to a ProdottoBase and carries a flag saying whether the product is relevant,
 * and makes that data persistable through JDO with Versant detachment support. The public getters
 * and setters never touch the fields directly. They call private static jdo accessors, which
 * either use the field or defer to the attached StateManager, and which address fields by number:
 * 0 problema, 1 prodottoBase, 2 rilevante. The state manager loads and flushes values through the
 * replace, provide and copy methods, which use the same numbering. The versant methods keep
 * per-field loaded and dirty bitmasks plus an OID and a version, and custom serialization carries
 * a detached state manager along with the fields.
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

public class ProblemaProdottoBase implements ModelRO, PersistenceCapable, VersantDetachable {
	
	/**
	 * Indica se il {@linkplain ProdottoBase prodotto} base è un prodotto rilevante.
	 */
	private boolean rilevante = false;
	
	/**
	 * Problema.
	 */
	private Problema problema;
	
	/**
	 * Prodotto base.
	 */
	private ProdottoBase prodottoBase;
	
	/**
	 * Routed through jdoSetrilevante so that a managed instance reports the change to its state
	 * manager instead of silently writing the field.
	 */
	public void setRilevante(boolean rilevante) {
		jdoSetrilevante(this, rilevante);
	}
	
	/**
	 * Indica se il {@linkplain ProdottoBase prodotto} base è un prodotto rilevante.
	 * 
	 * @return <code>true</code> se il prodotto è rilevante, <code>false</code> altrimenti
	 */
	public boolean isRilevante() {
		// Reading via jdoGetrilevante lets the state manager supply the value when it has not been
		// loaded yet.
		return jdoGetrilevante(this);
	}
	
	public void setProblema(Problema problema) {
		jdoSetproblema(this, problema);
	}
	
	/**
	 * Returns null until a problema is set or loaded; for a managed instance whose field is not
	 * loaded, the value comes from the state manager.
	 */
	public Problema getProblema() {
		return jdoGetproblema(this);
	}
	
	public void setProdottoBase(ProdottoBase prodottoBase) {
		jdoSetprodottoBase(this, prodottoBase);
	}
	
	public ProdottoBase getProdottoBase() {
		return jdoGetprodottoBase(this);
	}
	
	private static final long serialVersionUID = 7862422431471660580L;
	
	/**
	 * The order here fixes the absolute field numbers used everywhere: problema is 0, prodottoBase
	 * 1 and rilevante 2. Adding a field means updating this array, the type and flag arrays, the
	 * count in jdoGetManagedFieldCount and every switch below.
	 */
	private static String[] jdoFieldNames = { "problema", "prodottoBase", "rilevante" };
	/**
	 * Both references are mediated on read and write, so every access goes through the state
	 * manager, while rilevante is only checked, which lets jdoFlags decide whether the state
	 * manager is consulted.
	 */
	private static byte[] jdoFieldFlags = { PersistenceCapable.MEDIATE_READ | PersistenceCapable.MEDIATE_WRITE, PersistenceCapable.MEDIATE_READ | PersistenceCapable.MEDIATE_WRITE, PersistenceCapable.CHECK_READ | PersistenceCapable.CHECK_WRITE };
	/**
	 * Null while the instance is unmanaged; being transient it is skipped by default
	 * serialization, and writeObject writes it explicitly when it is detached.
	 */
	protected transient StateManager jdoStateManager;
	protected transient byte jdoFlags = 0;
	/**
	 * Zero because there is no persistent superclass, so relative and absolute field numbers are
	 * the same.
	 */
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	/**
	 * This runs before problemaClass and prodottoBaseClass are declared below, but static fields
	 * start as null, so each class is loaded here; the later declarations have no initializer that
	 * would reset them.
	 */
	private static Class[] jdoFieldTypes = {
			ProblemaProdottoBase.problemaClass == null ? ProblemaProdottoBase.problemaClass = loadClass("com.calrafen.mercurio.model.Problema") : ProblemaProdottoBase.problemaClass,
			ProblemaProdottoBase.prodottoBaseClass == null ? ProblemaProdottoBase.prodottoBaseClass = loadClass("com.calrafen.mercurio.model.ProdottoBase") : ProblemaProdottoBase.prodottoBaseClass, boolean.class
	};
	static Class problemaClass;
	static Class prodottoBaseClass;
	static Class problemaProdottoBaseClass;
	static {
		// Registers the metadata and a prototype instance with the JDO helper so the
		// implementation can create new instances through jdoNewInstance. It sits after the arrays
		// so that they are already filled.
		JDOImplHelper.registerClass(problemaProdottoBaseClass == null ? problemaProdottoBaseClass = loadClass("com.calrafen.mercurio.model.ProblemaProdottoBase") : problemaProdottoBaseClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
				jdoPersistenceCapableSuperclass, new ProblemaProdottoBase());
	}
	
	/**
	 * jdoFlags is still 0 here, so the setter writes the field directly; this also runs for the
	 * prototype built during registration.
	 */
	public ProblemaProdottoBase() {
		this.jdoSetrilevante(this, false);
	}
	
	/**
	 * Turns a missing class into an Error so it can be called from static initializers, which
	 * cannot throw checked exceptions.
	 */
	static Class loadClass(final String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e1) {
			throw new NoClassDefFoundError(e1.getMessage());
		}
	}
	
	/**
	 * Three own fields plus zero inherited ones gives 3.
	 */
	protected static int jdoGetManagedFieldCount() {
		return 3 + ProblemaProdottoBase.jdoInheritedFieldCount;
	}
	
	/**
	 * Without a state manager the instance is unmanaged, so this and the following status queries
	 * answer false, and jdoGetPersistenceManager answers null.
	 */
	public boolean jdoIsPersistent() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isPersistent(this);
	}
	
	public boolean jdoIsTransactional() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isTransactional(this);
	}
	
	public boolean jdoIsNew() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isNew(this);
	}
	
	public boolean jdoIsDirty() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isDirty(this);
	}
	
	public boolean jdoIsDeleted() {
		return this.jdoStateManager == null ? false : this.jdoStateManager.isDeleted(this);
	}
	
	public PersistenceManager jdoGetPersistenceManager() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getPersistenceManager(this);
	}
	
	/**
	 * Does nothing for an unmanaged instance.
	 */
	@Override
	public void jdoMakeDirty(final String fieldName) {
		if (this.jdoStateManager == null) {
			return;
		}
		this.jdoStateManager.makeDirty(this, fieldName);
	}
	
	public boolean jdoIsDetached() {
		return false;
	}
	
	public Object jdoGetVersion() {
		return null;
	}
	
	/**
	 * A loaded field is returned as it is. Otherwise the state manager supplies the value, with
	 * the current field passed as its fallback, and an unmanaged instance reads the field
	 * directly.
	 */
	private static Problema jdoGetproblema(final ProblemaProdottoBase instance) {
		final StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(instance, ProblemaProdottoBase.jdoInheritedFieldCount + 0)) {
				return instance.problema;
			}
			return (Problema) sm.getObjectField(instance, ProblemaProdottoBase.jdoInheritedFieldCount + 0, instance.problema);
		}
		return instance.problema;
	}
	
	private static ProdottoBase jdoGetprodottoBase(final ProblemaProdottoBase instance) {
		final StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(instance, ProblemaProdottoBase.jdoInheritedFieldCount + 1)) {
				return instance.prodottoBase;
			}
			return (ProdottoBase) sm.getObjectField(instance, ProblemaProdottoBase.jdoInheritedFieldCount + 1, instance.prodottoBase);
		}
		return instance.prodottoBase;
	}
	
	/**
	 * With jdoFlags at 0 or below (READ_WRITE_OK or READ_OK in JDO) the field is read at once;
	 * only positive flags, such as the 1 set by jdoNewInstance, send the read to the state
	 * manager.
	 */
	private static boolean jdoGetrilevante(final ProblemaProdottoBase instance) {
		if (instance.jdoFlags <= 0) {
			return instance.rilevante;
		}
		final StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(instance, ProblemaProdottoBase.jdoInheritedFieldCount + 2)) {
				return instance.rilevante;
			}
			return sm.getBooleanField(instance, ProblemaProdottoBase.jdoInheritedFieldCount + 2, instance.rilevante);
		}
		return instance.rilevante;
	}
	
	/**
	 * When managed, the state manager receives the old and new value and assigns the field itself
	 * through jdoReplaceField, so the field is not written here.
	 */
	private static void jdoSetproblema(final ProblemaProdottoBase instance, final Problema newValue) {
		final StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(instance, ProblemaProdottoBase.jdoInheritedFieldCount + 0, instance.problema, newValue);
		}
		else {
			instance.problema = newValue;
		}
	}
	
	private static void jdoSetprodottoBase(final ProblemaProdottoBase instance, final ProdottoBase newValue) {
		final StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(instance, ProblemaProdottoBase.jdoInheritedFieldCount + 1, instance.prodottoBase, newValue);
		}
		else {
			instance.prodottoBase = newValue;
		}
	}
	
	/**
	 * Only a flags value of exactly 0 writes the field directly. With flags 1, as set by
	 * jdoNewInstance, a managed instance passes the old and new value to the state manager.
	 */
	private static void jdoSetrilevante(final ProblemaProdottoBase instance, final boolean newValue) {
		if (instance.jdoFlags == 0) {
			instance.rilevante = newValue;
			return;
		}
		final StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(instance, ProblemaProdottoBase.jdoInheritedFieldCount + 2, instance.rilevante, newValue);
		}
		else {
			instance.rilevante = newValue;
		}
	}
	
	
	
	/**
	 * Subtracts the inherited count to map the absolute number to this class's fields; for
	 * example, number 2 becomes relative 2 and reloads rilevante as a boolean. Needs a state
	 * manager, and numbers outside 0 to 2 throw.
	 */
	@Override
	public void jdoReplaceField(final int fieldNumber) {
		final int relativeField = fieldNumber - ProblemaProdottoBase.jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				this.problema = (Problema) this.jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			case 1:
				this.prodottoBase = (ProdottoBase) this.jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			case 2:
				this.rilevante = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
				break;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}
	
	/**
	 * Replaces fields in array order, so an invalid number throws after the earlier fields have
	 * already been replaced.
	 */
	@Override
	public void jdoReplaceFields(final int fieldNumbers[]) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			this.jdoReplaceField(fieldNumber);
		}
	}
	
	/**
	 * Hands the current raw field value to the state manager, bypassing the accessors so no
	 * further loading is triggered.
	 */
	@Override
	public void jdoProvideField(final int fieldNumber) {
		final int relativeField = fieldNumber - ProblemaProdottoBase.jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				this.jdoStateManager.providedObjectField(this, fieldNumber, this.problema);
				break;
			case 1:
				this.jdoStateManager.providedObjectField(this, fieldNumber, this.prodottoBase);
				break;
			case 2:
				this.jdoStateManager.providedBooleanField(this, fieldNumber, this.rilevante);
				break;
			default:
				throw new IllegalArgumentException("Class com.calrafen.mercurio.model.ProblemaProdottoBase called with invalid fieldNumber = " + fieldNumber);
		}
	}
	
	@Override
	public void jdoProvideFields(final int fieldNumbers[]) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			this.jdoProvideField(fieldNumber);
		}
	}
	
	/**
	 * Copies only between instances that share the same non-null state manager. The equality check
	 * runs first, so two unmanaged instances fail on the null check.
	 */
	@Override
	public void jdoCopyFields(final Object other, final int fieldNumbers[]) {
		final ProblemaProdottoBase o = (ProblemaProdottoBase) other;
		if (o.jdoStateManager != this.jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (this.jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			this.jdoCopyField(o, fieldNumber);
		}
	}
	
	/**
	 * A plain field copy with no notification, because the state manager is the caller here.
	 */
	public void jdoCopyField(final ProblemaProdottoBase other, final int fieldNumber) {
		final int relativeField = fieldNumber - ProblemaProdottoBase.jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				this.problema = other.problema;
				return;
			case 1:
				this.prodottoBase = other.prodottoBase;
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
	
	/**
	 * preSerialize runs first so the state manager can fill the fields before defaultWriteObject
	 * writes them. A boolean marker then tells readObject whether a detached state manager and the
	 * flags follow.
	 */
	private void writeObject(final ObjectOutputStream out) throws IOException {
		this.jdoPreSerialize();
		out.defaultWriteObject();
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(this.jdoStateManager);
			out.writeByte(this.jdoFlags);
		}
		else {
			out.writeBoolean(false);
		}
	}
	
	/**
	 * Must read in the same order that writeObject writes. When the marker is false, the state
	 * manager stays null and jdoFlags keeps its default of 0.
	 */
	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
			this.jdoFlags = in.readByte();
		}
	}
	
	/**
	 * Flags 1 makes reads and writes of rilevante go through the given state manager.
	 */
	@Override
	public PersistenceCapable jdoNewInstance(final StateManager sm) {
		final ProblemaProdottoBase result = new ProblemaProdottoBase();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}
	
	@Override
	public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid) {
		final ProblemaProdottoBase result = new ProblemaProdottoBase();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}
	
	@Override
	public Object jdoNewObjectIdInstance() {
		return null;
	}
	
	public Object jdoNewObjectIdInstance(final String key) {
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
	
	/**
	 * An existing state manager decides its own replacement. Only the first assignment is checked
	 * for SET_STATE_MANAGER when a security manager is installed, and synchronization stops two
	 * threads from both seeing null and assigning.
	 */
	@Override
	public synchronized void jdoReplaceStateManager(final StateManager sm) {
		if (this.jdoStateManager != null) {
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		}
		else {
			SecurityManager sec;
			if ((sec = System.getSecurityManager()) != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			this.jdoStateManager = sm;
		}
	}
	
	@Override
	public void jdoCopyKeyFieldsToObjectId(final Object oid) {}
	
	@Override
	public void jdoCopyKeyFieldsToObjectId(final ObjectIdFieldSupplier fs, final Object oid) {}
	
	@Override
	public void jdoCopyKeyFieldsFromObjectId(final ObjectIdFieldConsumer fc, final Object oid) {}
	
	protected void jdoCopyKeyFieldsFromObjectId(final Object oid) {}
	
	/**
	 * An unmanaged instance keeps its current flags.
	 */
	@Override
	public void jdoReplaceFlags() {
		if (this.jdoStateManager != null) {
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
		}
	}
	
	/**
	 * One bit per field number; for example, after versantSetLoaded(0) and versantSetLoaded(2) the
	 * mask is 5. Java masks int shifts to 5 bits, so field numbers must stay below 32.
	 */
	@Override
	public void versantSetLoaded(final int fieldNo) {
		this.jdoVersantLoaded0 |= 1 << fieldNo;
	}
	
	@Override
	public boolean versantIsLoaded(final int fieldNo) {
		if ((this.jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * True once any field has been marked dirty; no code in this class clears the mask.
	 */
	@Override
	public boolean versantIsDirty() {
		if (this.jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}
	
	@Override
	public void versantMakeDirty(final int fieldNo) {
		this.jdoVersantDirty0 |= 1 << fieldNo;
	}
	
	@Override
	public boolean versantIsDirty(final int fieldNo) {
		if ((this.jdoVersantDirty0 & (1 << fieldNo)) == 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * Stored for the detached copy and written by default serialization with the other
	 * non-transient fields.
	 */
	@Override
	public void versantSetOID(final Object oid) {
		this.jdoVersantOID = oid;
	}
	
	@Override
	public Object versantGetOID() {
		return this.jdoVersantOID;
	}
	
	@Override
	public Object versantGetVersion() {
		return this.jdoVersantVersion;
	}
	
	@Override
	public void versantSetVersion(final Object v) {
		this.jdoVersantVersion = v;
	}
	
	/**
	 * Returns the state manager only while it is the detached kind, otherwise null.
	 */
	@Override
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) this.jdoStateManager;
		}
		return null;
	}
	
	/**
	 * Maps the names in jdoFieldNames to their numbers; any other name leaves the dirty mask
	 * unchanged.
	 */
	@Override
	public void versantMakeDirty(final String fieldName) {
		if ("problema".equals(fieldName)) {
			this.versantMakeDirty(0);
		}
		else if ("prodottoBase".equals(fieldName)) {
			this.versantMakeDirty(1);
		}
		else if ("rilevante".equals(fieldName)) {
			this.versantMakeDirty(2);
		}
	}
	
	/**
	 * Bitmasks indexed by field number. They are not transient, so they travel with default
	 * serialization.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;
}
