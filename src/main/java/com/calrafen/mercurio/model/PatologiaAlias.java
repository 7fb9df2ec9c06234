package com.calrafen.mercurio.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Alias (descrizione) di una {@link Patologia}.
 */

public class PatologiaAlias implements INodo, ModelWithCodice, ModelRO, PersistenceCapable, com.versant.core.jdo.VersantDetachable {
	private String codice;

	private String descrizione;

	private boolean ufficiale;

	private Patologia patologia;

	/** Crea un alias di patologia */
	public PatologiaAlias() {
		// There is no StateManager yet, so the value is stored directly whichever branch of the
		// setter runs. This also holds when jdoNewInstance calls the constructor, since it
		// attaches the StateManager afterwards.
		jdoSetufficiale(this, false);
	}

	@Override
	public String getCodice() {
		return jdoGetcodice(this);
	}

	@Override
	public void setCodice(final String codice) {
		jdoSetcodice(this, codice);
	}

	/** @return la descrizione della patologia */
	public String getDescrizione() {
		return jdoGetdescrizione(this);
	}

	/**
	 * Imposta la descrizione
	 * 
	 * @param descrizione
	 */
	public void setDescrizione(final String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	/** Se true, indica che questo alias è la descrizione di default della patologia */
	public boolean isUfficiale() {
		return jdoGetufficiale(this);
	}

	/** Se true, indica che questo alias è la descrizione di default della patologia */
	public void setUfficiale(final boolean ufficiale) {
		jdoSetufficiale(this, ufficiale);
	}

	/**
	 * @return la patologia a cui appartiene questo alias
	 */
	public Patologia getPatologia() {
		return jdoGetpatologia(this);
	}

	/**
	 * @param entita la patologia a cui appartiene questo alias
	 */
	public void setPatologia(final Patologia entita) {
		jdoSetpatologia(this, entita);
	}

	@Override
	public String descrizione() {
		return getDescrizione();
	}

	@Override
	public Patologia padre() {
		return getPatologia();
	}

	/**
	 * Loads a class by name.
	 * 
	 * @param name the fully qualified class name
	 * @return the loaded class
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// DEFAULT FIELD MANAGER

	/**
	 * Implementation of the PersistenceCapable interface method jdoMakeDirty().
	 */
	public void jdoMakeDirty(String fieldName) {
		// Without a StateManager there is nothing to notify, and the call is ignored.
		if (jdoStateManager == null) {
			return;
		}

		jdoStateManager.makeDirty(this, fieldName);
	}

	/**
	 * The field names defined in this class. The index of the jdoGet/Set call for this
	 * class is relative to its field values.
	 */
	private static String[] jdoFieldNames = { "codice", "descrizione", "patologia",
			"ufficiale" };

	/** The field flags for this Class */
	private static byte[] jdoFieldFlags = { 8, 5, 10, 5 };

	/** The StateManager managing this instance, or null. */
	protected transient StateManager jdoStateManager;

	/** Flags that control how fields are read and written through the StateManager. */
	protected transient byte jdoFlags = 0;

	/** The inherited field count for this Class */
	private static int jdoInheritedFieldCount = 0;

	/**
	 * The Class that this class extends or null if this class only extends
	 * PersistenceCapable
	 */
	private static Class jdoPersistenceCapableSuperclass = null;

	/** Array of the type objects for this class's fields. */
	private static Class[] jdoFieldTypes = {
			PatologiaAlias.stringClass == null ? PatologiaAlias.stringClass = loadClass("java.lang.String") : PatologiaAlias.stringClass,
			PatologiaAlias.stringClass == null ? PatologiaAlias.stringClass = loadClass("java.lang.String") : PatologiaAlias.stringClass,
			PatologiaAlias.patologiaClass == null ? PatologiaAlias.patologiaClass = loadClass("com.calrafen.mercurio.model.Patologia")
					: PatologiaAlias.patologiaClass,
			Boolean.TYPE };

	/** Cached Class objects used by the field type table and the class registration. */
	static Class patologiaClass;
	/**
	 * Declared after their use in jdoFieldTypes with no initializer, so the cached classes are not
	 * reset. The second String entry reuses the class loaded by the first.
	 */
	static Class stringClass;
	static Class patologiaAliasClass;

	static {
		// Static initializers run in text order, so this runs after the static arrays above are
		// filled. Creating a PatologiaAlias here runs the constructor during class initialization.
		JDOImplHelper.registerClass(patologiaAliasClass == null
				? patologiaAliasClass = loadClass("com.calrafen.mercurio.model.PatologiaAlias")
				: patologiaAliasClass,
				jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
				jdoPersistenceCapableSuperclass, new PatologiaAlias());
	}

	/**
	 * Implementation of the PersistenceCapable interface method jdoIsPersistent().
	 * Returns true if the instance is persistent.
	 */
	public boolean jdoIsPersistent() {
		// Without a StateManager each status query here answers false.
		return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
	}

	/**
	 * Implementation of the PersistenceCapable interface method jdoIsTransactional().
	 * Will return true if the instance is Transactional.
	 */
	public boolean jdoIsTransactional() {
		return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
	}

	/**
	 * Implementation of the PersistenceCapable interface method jdoIsNew(). Returns true
	 * if the instance is New.
	 */
	public boolean jdoIsNew() {
		return jdoStateManager == null ? false : jdoStateManager.isNew(this);
	}

	/**
	 * Implementation of the PersistenceCapable interface method jdoIsDirty(). Returns
	 * true if the instance is Dirty.
	 */
	public boolean jdoIsDirty() {
		return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
	}

	/**
	 * Implementation of the PersistenceCapable interface method jdoIsDeleted(). Returns
	 * true if the instance is Deleted.
	 */
	public boolean jdoIsDeleted() {
		return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
	}

	/**
	 * Implementation of the PersistenceCapable interface method jdoIsDetached().
	 */
	public boolean jdoIsDetached() {
		return false; // This is a PersistenceCapable instance
		// (not detached) by default.
	}

	/**
	 * Implementation of the PersistenceCapable interface method jdoGetPersistenceManager.
	 * Returns the PersistenceManager managing the instance.
	 */
	public PersistenceManager jdoGetPersistenceManager() {
		return jdoStateManager == null ? null
				: jdoStateManager.getPersistenceManager(this);
	}

	/**
	 * Implementation of the PersistenceCapable interface method jdoGetVersion().
	 */
	public Object jdoGetVersion() {
		return null;
	}

	/**
	 * @return The managed field count for this class
	 */
	protected static int jdoGetManagedFieldCount() {
		// Four managed fields with absolute numbers 0 to 3, in the order of jdoFieldNames: codice,
		// descrizione, patologia, ufficiale.
		return jdoInheritedFieldCount + 4;
	}

	/** Reads the codice field. */
	private static String jdoGetcodice(PatologiaAlias pc) {
		// codice is the key field carried by ID. It is always read straight from the field, never
		// loaded through the StateManager.
		return pc.codice;
	}

	/** Reads the descrizione field, loading it through the StateManager if needed. */
	private static String jdoGetdescrizione(PatologiaAlias pc) {
		int flags = pc.jdoFlags;
		// A flags value of 0 or less reads the field directly. Instances from jdoNewInstance carry
		// 1, so their descrizione and ufficiale reads go through the StateManager.
		if (flags <= 0) {
			return pc.descrizione;
		}

		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			return sm.isLoaded(pc, jdoInheritedFieldCount + 1) ? pc.descrizione
					: sm.getStringField(pc, jdoInheritedFieldCount + 1, pc.descrizione);
		}
		return pc.descrizione;
	}

	/** Reads the patologia field, loading it through the StateManager if needed. */
	private static Patologia jdoGetpatologia(PatologiaAlias pc) {
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			return sm.isLoaded(pc, jdoInheritedFieldCount + 2) ? pc.patologia
					: (Patologia) sm.getObjectField(pc, jdoInheritedFieldCount + 2,
							pc.patologia);
		}
		return pc.patologia;
	}

	/** Reads the ufficiale field, loading it through the StateManager if needed. */
	private static boolean jdoGetufficiale(PatologiaAlias pc) {
		int flags = pc.jdoFlags;
		if (flags <= 0) {
			return pc.ufficiale;
		}

		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			return sm.isLoaded(pc, jdoInheritedFieldCount + 3) ? pc.ufficiale
					: sm.getBooleanField(pc, jdoInheritedFieldCount + 3, pc.ufficiale);
		}
		return pc.ufficiale;
	}

	/** Writes the codice field, through the StateManager if present. */
	private static void jdoSetcodice(PatologiaAlias pc, String newValue) {
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			sm.setStringField(pc, jdoInheritedFieldCount + 0, pc.codice, newValue);
		} else {
			pc.codice = newValue;
		}
	}

	/** Writes the descrizione field, through the StateManager if needed. */
	private static void jdoSetdescrizione(PatologiaAlias pc, String newValue) {
		// With jdoFlags equal to READ_WRITE_OK the field is assigned without notifying the
		// StateManager.
		if (pc.jdoFlags == READ_WRITE_OK) {
			pc.descrizione = newValue;
			return;
		}

		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			sm.setStringField(pc, jdoInheritedFieldCount + 1, pc.descrizione, newValue);
		} else {
			pc.descrizione = newValue;
		}
	}

	/** Writes the patologia field, through the StateManager if present. */
	private static void jdoSetpatologia(PatologiaAlias pc, Patologia newValue) {
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(pc, jdoInheritedFieldCount + 2, pc.patologia, newValue);
		} else {
			pc.patologia = newValue;
		}
	}

	/** Writes the ufficiale field, through the StateManager if needed. */
	private static void jdoSetufficiale(PatologiaAlias pc, boolean newValue) {
		if (pc.jdoFlags == READ_WRITE_OK) {
			pc.ufficiale = newValue;
			return;
		}

		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(pc, jdoInheritedFieldCount + 3, pc.ufficiale, newValue);
		} else {
			pc.ufficiale = newValue;
		}
	}

	/**
	 * Called when the StateManager wants this instance to replace one of its field
	 * values.
	 * 
	 * @param fieldNumber Absolute field identifier
	 */
	public void jdoReplaceField(int fieldNumber) {
		// fieldNumber becomes the relative number, and that is what the StateManager receives. It
		// equals the absolute number only because jdoInheritedFieldCount is 0.
		switch (fieldNumber -= jdoInheritedFieldCount) {
		case 0:
			codice = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 1:
			descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 2:
			patologia = (Patologia) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 3:
			ufficiale = jdoStateManager.replacingBooleanField(this, fieldNumber);
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Called when the StateManager wants this instance to replace multiple of its
	 * field values.
	 * 
	 * @param indexes int[] Absolute field identifiers.
	 */
	public void jdoReplaceFields(int[] indexes) {
		for (int i = 0; i < indexes.length; i++) {
			// Fields are replaced in array order. An invalid number throws after the earlier ones
			// were already replaced.
			int index = indexes[i];
			jdoReplaceField(index);
		}
	}

	/**
	 * Called when the StateManager wants this instance to provide one of its field
	 * values.
	 * 
	 * @param fieldNumber Absolute field identifier
	 */
	public void jdoProvideField(int fieldNumber) {
		switch (fieldNumber -= jdoInheritedFieldCount) {
		case 0:
			jdoStateManager.providedStringField(this, fieldNumber, codice);
			break;
		case 1:
			jdoStateManager.providedStringField(this, fieldNumber, descrizione);
			break;
		case 2:
			jdoStateManager.providedObjectField(this, fieldNumber, patologia);
			break;
		case 3:
			jdoStateManager.providedBooleanField(this, fieldNumber, ufficiale);
			break;
		default:
			throw new IllegalArgumentException(
					"Class com.calrafen.mercurio.model.PatologiaAlias called "
							+ "with invalid fieldNumber = "
							+ (fieldNumber + jdoInheritedFieldCount));
		}
	}

	/**
	 * Called when the StateManager wants this instance to provide multiple of its
	 * field values.
	 * 
	 * @param indexes int[] Absolute field identifiers.
	 */
	public void jdoProvideFields(int[] indexes) {
		for (int i = 0; i < indexes.length; i++) {
			int index = indexes[i];
			jdoProvideField(index);
		}
	}

	/**
	 * Copies the given fields from another instance managed by the same StateManager.
	 * 
	 * @param oth the instance to copy from.
	 * @param indexes int[] Absolute field identifiers.
	 * @throws IllegalArgumentException if the instances do not share the same non-null
	 *         StateManager.
	 */
	public void jdoCopyFields(Object oth, int[] indexes) {
		PatologiaAlias other = (PatologiaAlias) oth;

		// Both instances must share one non-null StateManager; nothing is copied if either check
		// fails.
		if (other.jdoStateManager != jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < indexes.length; i++) {
			jdoCopyField(other, indexes[i]);
		}
	}

	/**
	 * Copies one field from another instance.
	 * 
	 * @param other the instance to copy from.
	 * @param index Absolute field identifier.
	 * @throws IllegalArgumentException if the field identifier is invalid.
	 */
	public void jdoCopyField(PatologiaAlias other, int index) {
		// index becomes relative; numbers outside 0 to 3 throw.
		index -= jdoInheritedFieldCount;
		switch (index) {
		case 0:
			this.codice = other.codice;
			break;
		case 1:
			this.descrizione = other.descrizione;
			break;
		case 2:
			this.patologia = other.patologia;
			break;
		case 3:
			this.ufficiale = other.ufficiale;
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Lets the StateManager prepare this instance (e.g. load its fields) before it is
	 * serialized.
	 */
	private void jdoPreSerialize() {
		if (jdoStateManager != null) {
			jdoStateManager.preSerialize(this);
		}
	}

	/** Serializes the fields, followed by the detached state manager and flags if any. */
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Lets the StateManager prepare the fields before defaultWriteObject copies them.
		jdoPreSerialize();
		out.defaultWriteObject();
		// readObject expects the same layout: a boolean, then the state manager and the flags byte
		// only when the boolean is true.
		if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}

	/** Reads the fields and, if present, the detached state manager and flags. */
	private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			// When false was written, jdoStateManager and jdoFlags keep their transient defaults,
			// null and 0.
			jdoStateManager = (com.versant.core.jdo.VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	}

	/**
	 * Creates a new instance of this persistence capable class managed by the given
	 * state manager.
	 * 
	 * @return The constructed persistence capable instance.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		PatologiaAlias pc = new PatologiaAlias();
		pc.jdoStateManager = sm;
		// Being above 0, this sends descrizione and ufficiale reads through the StateManager.
		pc.jdoFlags = 1;
		return pc;
	}

	/**
	 * Creates a new instance of this persistence capable class from an object id. The
	 * object is initialized with the state manager assigned and the object id set.
	 * 
	 * @return The constructed persistence capable instance.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		PatologiaAlias pc = new PatologiaAlias();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// Runs after the StateManager and flags are set, filling codice from the object id.
		pc.jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}

	/**
	 * Creates a new instance of the ObjectId class for this PersistenceCapable class.
	 * 
	 * @return the constructed ObjectId.
	 */
	public Object jdoNewObjectIdInstance() {
		return new ID();
	}

	/**
	 * Creates a new instance of the ObjectId class for this PersistenceCapable class.
	 * 
	 * @return the constructed ObjectId.
	 */
	public Object jdoNewObjectIdInstance(String str) {
		return new ID(str);
	}

	/**
	 * Returns the ObjectId assigned to this PersistenceCapable instance by its
	 * StateManager, or null if it has none.
	 * 
	 * @return the ObjectId.
	 */
	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null
				: jdoStateManager.getObjectId(this);
	}

	/**
	 * Returns the transactional ObjectId of this instance, or null if it has no
	 * StateManager.
	 * 
	 * @return the transactional ObjectId.
	 */
	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null
				: jdoStateManager.getTransactionalObjectId(this);
	}

	/**
	 * Creates a new instance of the ObjectId class for this PersistenceCapable class
	 * from a String key; returns null for other keys.
	 * 
	 * @return the constructed ObjectId.
	 */
	public Object jdoNewObjectIdInstance(Object o) {
		// Any key other than a String yields null rather than an exception.
		if (o instanceof String) {
			return new ID((String) o);
		}
		return null;
	}

	/**
	 * Called when the StateManager wants this instance to replace its flags value.
	 */
	public void jdoReplaceFlags() {
		if (jdoStateManager != null) {
			jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * <p>
	 * Associates a StateManager with this instance. If a StateManager is already set,
	 * it decides which StateManager replaces it.
	 * </p>
	 * 
	 * <p>
	 * Otherwise, if a SecurityManager is present, this method checks the
	 * JDOPermission SET_STATE_MANAGER before setting the StateManager.
	 * </p>
	 * 
	 * @param sm The possibly null StateManager.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		// An existing StateManager decides its own replacement, and the permission check applies
		// only when none is set. The method is synchronized so two replacements on one instance do
		// not interleave.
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

	/** Copy the key fields from this instance into the object id */
	public void jdoCopyKeyFieldsToObjectId(Object key) {
		((ID) key).codice = codice;
	}

	/** Copy the key fields from the field supplier into the object id */
	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fm,
			Object oid) {
		((ID) oid).codice = fm.fetchStringField(jdoInheritedFieldCount + 0);
	}

	/** Copy the key fields from the object id into the field consumer */
	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fm,
			Object oid) {
		fm.storeStringField(jdoInheritedFieldCount + 0, ((ID) oid).codice);
	}

	/** Copy the key fields from the object id into this instance */
	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		// The object id carries only codice, so that is the only field restored from it.
		ID pck = (ID) oid;
		codice = pck.codice;
	}

	/**
	 * Object id of a {@link PatologiaAlias}, based on its codice.
	 */
	public static class ID extends AbstractCodiceID implements Serializable {
		/**
		 * Kept fixed so serialized ids stay readable while the class layout is unchanged.
		 */
		private static final long serialVersionUID = 4838897865913521839L;

		public ID() {
		}

		public ID(String str) {
			super(str);
		}
	}

	/**
	 * Bitmasks indexed by field number, used by the Versant detach methods below.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private java.lang.Object jdoVersantVersion;
	private java.lang.Object jdoVersantOID;

// com.versant.core.jdo.VersantDetachable interface impl start ========================================================
	public void versantSetLoaded(int fieldNo)
	{
		// One bit per field number in an int; for example field 2 sets mask 4. Java takes the
		// shift distance modulo 32, so field numbers must stay within 0 to 31.
		jdoVersantLoaded0 |= (1 << fieldNo);
	}

	public boolean versantIsLoaded(int fieldNo)
	{
		if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) return false;
		else return true;
	}

	public boolean versantIsDirty()
	{
		// True if the dirty bit of any field is set.
		if (jdoVersantDirty0 == 0) return false;
		else return true;
	}

	public void versantMakeDirty(int fieldNo)
	{
		jdoVersantDirty0 |= (1 << fieldNo);
	}

	public boolean versantIsDirty(int fieldNo)
	{
		if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) return false;
		else return true;
	}

	public void versantSetOID(java.lang.Object oid)
	{
		jdoVersantOID = oid;
	}

	public java.lang.Object versantGetOID()
	{
		return jdoVersantOID;
	}

	public java.lang.Object versantGetVersion()
	{
		return jdoVersantVersion;
	}

	public void versantSetVersion(java.lang.Object version)
	{
		jdoVersantVersion = version;
	}

	public com.versant.core.jdo.VersantDetachedStateManager versantGetDetachedStateManager()
	{
		// Only a detached state manager is returned; an attached one gives null.
		if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager)
			return (com.versant.core.jdo.VersantDetachedStateManager) jdoStateManager;
		else return null;
	}

	public void versantMakeDirty(String fieldName)
	{
		// Names and numbers must match jdoFieldNames; an unknown name changes nothing.
		if ("codice".equals(fieldName))
		{
			versantMakeDirty(0);
		}
		else if ("descrizione".equals(fieldName))
		{
			versantMakeDirty(1);
		}
		else if ("patologia".equals(fieldName))
		{
			versantMakeDirty(2);
		}
		else if ("ufficiale".equals(fieldName))
		{
			versantMakeDirty(3);
		}
	}

// com.versant.core.jdo.VersantDetachable interface impl end ==========================================================

	private static final long serialVersionUID = 1631860220734513615L;
}
