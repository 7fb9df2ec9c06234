/*
 * Holds a link between an Esenzione and an Accertamento, plus a description and a discretionary
 * flag, as a JDO persistence-capable object that also carries Versant bookkeeping. Public getters
 * and setters go through private static jdoGet/jdoSet helpers. These read or write the field
 * directly while no state manager is attached, and otherwise defer to jdoStateManager for loading
 * and change tracking. The state manager works with the object through numbered fields:
 * jdoReplaceField fills them and jdoProvideField hands them out, using the alphabetical order of
 * FIELD_NAMES registered in the static block. Serialization keeps a Versant detached state manager
 * and the flags with the object.
 */
package com.calrafen.mercurio.model;

public class EsenzioneAccertamento implements ModelRO, javax.jdo.spi.PersistenceCapable, com.versant.core.jdo.VersantDetachable {
	private com.calrafen.mercurio.model.Esenzione esenzione;
	private com.calrafen.mercurio.model.Accertamento accertamento;
	private boolean discrezionale;
	private java.lang.String descrizione;
	public EsenzioneAccertamento() {
		discrezionale = false;
	}
	public java.lang.String getDescrizione() {
		return jdoGetdescrizione(this);
	}
	public void setDescrizione(java.lang.String pdescrizione) {
		jdoSetdescrizione(this, pdescrizione);
	}
	public boolean isDiscrezionale() {
		return jdoGetdiscrezionale(this);
	}
	public void setDiscrezionale(boolean pdiscrezionale) {
		jdoSetdiscrezionale(this, pdiscrezionale);
	}
	public com.calrafen.mercurio.model.Esenzione getEsenzione() {
		return jdoGetesenzione(this);
	}
	public void setEsenzione(com.calrafen.mercurio.model.Esenzione pesenzione) {
		jdoSetesenzione(this, pesenzione);
	}
	public com.calrafen.mercurio.model.Accertamento getAccertamento() {
		return jdoGetaccertamento(this);
	}
	public void setAccertamento(com.calrafen.mercurio.model.Accertamento paccertamento) {
		jdoSetaccertamento(this, paccertamento);
	}
	private static final long serialVersionUID = 6189836550281086789L;
	
	private static String[] FIELD_NAMES;
	private static Class[] FIELD_TYPES;
	private static byte[] FIELD_FLAGS;
	static {
		// The three arrays are parallel and indexed by field number: position 2 is discrezionale,
		// with type boolean and CHECK flags. Every switch in this class and every
		// jdoInheritedFieldCount + n offset must keep this alphabetical order.
		FIELD_NAMES = new String[] {
			"accertamento",
			"descrizione",
			"discrezionale",
			"esenzione",
		};
		FIELD_TYPES = new Class[] {
			loadClass("com.calrafen.mercurio.model.Accertamento"),
			loadClass("java.lang.String"),
			Boolean.TYPE,
			loadClass("com.calrafen.mercurio.model.Esenzione"),
		};
		// CHECK fields let a getter or setter bypass the state manager when jdoFlags permit it;
		// MEDIATE fields, the two references, go to the state manager whenever one is attached.
		FIELD_FLAGS = new byte[] {
			(javax.jdo.spi.PersistenceCapable.MEDIATE_READ | javax.jdo.spi.PersistenceCapable.MEDIATE_WRITE),
			(javax.jdo.spi.PersistenceCapable.CHECK_READ | javax.jdo.spi.PersistenceCapable.CHECK_WRITE),
			(javax.jdo.spi.PersistenceCapable.CHECK_READ | javax.jdo.spi.PersistenceCapable.CHECK_WRITE),
			(javax.jdo.spi.PersistenceCapable.MEDIATE_READ | javax.jdo.spi.PersistenceCapable.MEDIATE_WRITE),
		};
		// Registers the metadata with the JDO helper, with null as the persistence-capable
		// superclass and a fresh instance that the helper can use as a prototype for
		// jdoNewInstance; a class that loadClass cannot find makes class initialization fail here.
		javax.jdo.spi.JDOImplHelper.registerClass(loadClass("com.calrafen.mercurio.model.EsenzioneAccertamento"), FIELD_NAMES, FIELD_TYPES, FIELD_FLAGS, null, new EsenzioneAccertamento());
	}
	/**
	 * Null while the object is transient; every jdo status query and field accessor tests it
	 * first.
	 */
	protected transient javax.jdo.spi.StateManager jdoStateManager;
	/**
	 * Set by jdoNewInstance, jdoReplaceFlags or readObject; values at or below READ_WRITE_OK
	 * permit direct reads of CHECK fields, and only READ_WRITE_OK itself permits direct writes.
	 */
	protected transient byte jdoFlags;
	/**
	 * Zero because no persistence-capable superclass is registered, so absolute field numbers
	 * equal the local 0 to 3 used in the switches.
	 */
	private static int jdoInheritedFieldCount = 0;
	
	protected static int jdoGetManagedFieldCount() {
		return 4 + jdoInheritedFieldCount;
	}
	
	/**
	 * Without a state manager the object is transient, so this and the following status queries
	 * report false and jdoGetPersistenceManager reports null.
	 */
	public boolean jdoIsPersistent() {
		return (jdoStateManager == null) ? false : jdoStateManager.isPersistent(this);
	}
	
	public boolean jdoIsTransactional() {
		return (jdoStateManager == null) ? false : jdoStateManager.isTransactional(this);
	}
	
	public boolean jdoIsNew() {
		return (jdoStateManager == null) ? false : jdoStateManager.isNew(this);
	}
	
	public boolean jdoIsDirty() {
		return (jdoStateManager == null) ? false : jdoStateManager.isDirty(this);
	}
	
	public boolean jdoIsDeleted() {
		return (jdoStateManager == null) ? false : jdoStateManager.isDeleted(this);
	}
	
	public javax.jdo.PersistenceManager jdoGetPersistenceManager() {
		return (jdoStateManager == null) ? null : jdoStateManager.getPersistenceManager(this);
	}
	
	/**
	 * On a transient object the dirty mark is silently ignored.
	 */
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
	
	/**
	 * Reference field: while a state manager is attached it is consulted on every read, returning
	 * the cached value if the field is loaded and otherwise letting getObjectField fetch it; the
	 * jdoFlags shortcut is not used.
	 */
	private static com.calrafen.mercurio.model.Accertamento jdoGetaccertamento(EsenzioneAccertamento obj) {
		if (obj.jdoStateManager != null) {
			if (obj.jdoStateManager.isLoaded(obj, jdoInheritedFieldCount + 0))
				return obj.accertamento;
			return (com.calrafen.mercurio.model.Accertamento)obj.jdoStateManager.getObjectField(obj, jdoInheritedFieldCount + 0, obj.accertamento);
		}
		return obj.accertamento;
	}
	
	private static java.lang.String jdoGetdescrizione(EsenzioneAccertamento obj) {
		// Reads directly when the flags allow it, when the object is transient, or when the field
		// is already loaded; only an unloaded field on a managed object goes to getStringField,
		// which is passed the current value.
		if ((obj.jdoFlags <= javax.jdo.spi.PersistenceCapable.READ_WRITE_OK) || (obj.jdoStateManager == null) || obj.jdoStateManager.isLoaded(obj, jdoInheritedFieldCount + 1))
			return obj.descrizione;
		return obj.jdoStateManager.getStringField(obj, jdoInheritedFieldCount + 1, obj.descrizione);
	}
	
	private static boolean jdoGetdiscrezionale(EsenzioneAccertamento obj) {
		if ((obj.jdoFlags <= javax.jdo.spi.PersistenceCapable.READ_WRITE_OK) || (obj.jdoStateManager == null) || obj.jdoStateManager.isLoaded(obj, jdoInheritedFieldCount + 2))
			return obj.discrezionale;
		return obj.jdoStateManager.getBooleanField(obj, jdoInheritedFieldCount + 2, obj.discrezionale);
	}
	
	private static com.calrafen.mercurio.model.Esenzione jdoGetesenzione(EsenzioneAccertamento obj) {
		if (obj.jdoStateManager != null) {
			if (obj.jdoStateManager.isLoaded(obj, jdoInheritedFieldCount + 3))
				return obj.esenzione;
			return (com.calrafen.mercurio.model.Esenzione)obj.jdoStateManager.getObjectField(obj, jdoInheritedFieldCount + 3, obj.esenzione);
		}
		return obj.esenzione;
	}
	
	/**
	 * With a state manager attached the write goes through setObjectField, which is passed both
	 * the old and the new value; otherwise the field is assigned directly.
	 */
	private static void jdoSetaccertamento(EsenzioneAccertamento obj, com.calrafen.mercurio.model.Accertamento value) {
		if (obj.jdoStateManager != null)
			obj.jdoStateManager.setObjectField(obj, jdoInheritedFieldCount + 0, obj.accertamento, value);
		else
			obj.accertamento = value;
	}
	
	private static void jdoSetdescrizione(EsenzioneAccertamento obj, java.lang.String value) {
		// A READ_WRITE_OK flag skips the state manager entirely, so this write is not reported to
		// it; any other flag routes through setStringField when the object is managed.
		if (obj.jdoFlags == javax.jdo.spi.PersistenceCapable.READ_WRITE_OK) {
			obj.descrizione = value;
			return;
		}
		if (obj.jdoStateManager != null)
			obj.jdoStateManager.setStringField(obj, jdoInheritedFieldCount + 1, obj.descrizione, value);
		else
			obj.descrizione = value;
	}
	
	private static void jdoSetdiscrezionale(EsenzioneAccertamento obj, boolean value) {
		if (obj.jdoFlags == javax.jdo.spi.PersistenceCapable.READ_WRITE_OK) {
			obj.discrezionale = value;
			return;
		}
		if (obj.jdoStateManager != null)
			obj.jdoStateManager.setBooleanField(obj, jdoInheritedFieldCount + 2, obj.discrezionale, value);
		else
			obj.discrezionale = value;
	}
	
	private static void jdoSetesenzione(EsenzioneAccertamento obj, com.calrafen.mercurio.model.Esenzione value) {
		if (obj.jdoStateManager != null)
			obj.jdoStateManager.setObjectField(obj, jdoInheritedFieldCount + 3, obj.esenzione, value);
		else
			obj.esenzione = value;
	}
	
	/**
	 * Copies one field from another instance by absolute field number; number 4, for example,
	 * gives 4 - 0 = 4, falls to default and throws IllegalArgumentException.
	 */
	public void jdoCopyField(EsenzioneAccertamento obj, int index) {
		switch (index - jdoInheritedFieldCount) {
		case 0:
			this.accertamento = obj.accertamento;
			break;
		case 1:
			this.descrizione = obj.descrizione;
			break;
		case 2:
			this.discrezionale = obj.discrezionale;
			break;
		case 3:
			this.esenzione = obj.esenzione;
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}
	
	public void jdoCopyFields(Object obj, int[] fieldNums) {
		EsenzioneAccertamento other = (EsenzioneAccertamento)obj;
		// Both instances must share the same state manager, and it must be non-null; the
		// inequality test runs first, so two transient instances pass it and fail on the second
		// check.
		if (other.jdoStateManager != jdoStateManager)
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		if (jdoStateManager == null)
			throw new IllegalArgumentException("this.jdoStateManager == null");
		for (int i = 0; i < fieldNums.length; ++i)
			jdoCopyField(other, fieldNums[i]);
	}
	
	/**
	 * Pulls the value of one field from the state manager and casts reference values to their
	 * declared types; it assumes jdoStateManager is set.
	 */
	public void jdoReplaceField(int index) {
		switch (index - jdoInheritedFieldCount) {
		case 0:
			this.accertamento = (com.calrafen.mercurio.model.Accertamento)jdoStateManager.replacingObjectField(this, index);
			break;
		case 1:
			this.descrizione = jdoStateManager.replacingStringField(this, index);
			break;
		case 2:
			this.discrezionale = jdoStateManager.replacingBooleanField(this, index);
			break;
		case 3:
			this.esenzione = (com.calrafen.mercurio.model.Esenzione)jdoStateManager.replacingObjectField(this, index);
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}
	
	/**
	 * Fields are replaced in array order; an invalid number throws partway through, leaving the
	 * earlier fields already replaced.
	 */
	public void jdoReplaceFields(int[] fieldNums) {
		for (int i = 0; i < fieldNums.length; ++i)
			jdoReplaceField(fieldNums[i]);
	}
	
	public void jdoProvideFields(int[] fieldNums) {
		for (int i = 0; i < fieldNums.length; ++i)
			jdoProvideField(fieldNums[i]);
	}
	
	/**
	 * Pushes the current raw value of one field to the state manager without any load check, the
	 * reverse of jdoReplaceField.
	 */
	public void jdoProvideField(int index) {
		switch (index - jdoInheritedFieldCount) {
		case 0:
			jdoStateManager.providedObjectField(this, index, accertamento);
			break;
		case 1:
			jdoStateManager.providedStringField(this, index, descrizione);
			break;
		case 2:
			jdoStateManager.providedBooleanField(this, index, discrezionale);
			break;
		case 3:
			jdoStateManager.providedObjectField(this, index, esenzione);
			break;
		default:
			throw new IllegalArgumentException("Class com.calrafen.mercurio.model.EsenzioneAccertamento called with invalid fieldNumber = " + index);
		}
	}
	
	private void jdoPreSerialize() {
		if (jdoStateManager != null)
			jdoStateManager.preSerialize(this);
	}
	
	/**
	 * Lets the state manager prepare the object before default serialization, then writes a marker
	 * boolean. The state manager and flags follow only when it is a Versant detached state
	 * manager; any other state manager is not written.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		} else
			out.writeBoolean(false);
	}
	
	/**
	 * Reads in the order writeObject wrote: the marker boolean, then the detached state manager
	 * and the flags only when it is true; otherwise both transient fields keep their defaults.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			jdoStateManager = (com.versant.core.jdo.VersantDetachedStateManager)in.readObject();
			jdoFlags = in.readByte();
		}
	}
	
	/**
	 * New instances start with LOAD_REQUIRED, so CHECK field getters and setters go through the
	 * state manager until it replaces the flags.
	 */
	public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm) {
		EsenzioneAccertamento result = new EsenzioneAccertamento();
		result.jdoFlags = javax.jdo.spi.PersistenceCapable.LOAD_REQUIRED;
		result.jdoStateManager = sm;
		return result;
	}
	
	public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm, Object oid) {
		EsenzioneAccertamento result = new EsenzioneAccertamento();
		result.jdoFlags = javax.jdo.spi.PersistenceCapable.LOAD_REQUIRED;
		result.jdoStateManager = sm;
		return result;
	}
	
	public Object jdoNewObjectIdInstance() {
		return null;
	}
	
	public Object jdoNewObjectIdInstance(Object key) {
		return null;
	}
	
	public Object jdoNewObjectIdInstance(String key) {
		return null;
	}
	
	public Object jdoGetObjectId() {
		return (jdoStateManager == null) ? null : jdoStateManager.getObjectId(this);
	}
	
	public Object jdoGetTransactionalObjectId() {
		return (jdoStateManager == null) ? null : jdoStateManager.getTransactionalObjectId(this);
	}
	
	/**
	 * An attached state manager decides the replacement, and its answer is stored. Only the first
	 * assignment on a transient object is checked against the SET_STATE_MANAGER permission, and
	 * only when a security manager is installed; synchronized so concurrent replacements cannot
	 * interleave.
	 */
	public synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager sm) {
		if (jdoStateManager != null) {
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
			return;
		}
		SecurityManager security = System.getSecurityManager();
		if (security != null)
			security.checkPermission(javax.jdo.spi.JDOPermission.SET_STATE_MANAGER);
		jdoStateManager = sm;
	}
	
	public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fm, Object oid) {}
	
	public void jdoCopyKeyFieldsToObjectId(Object oid) {}
	
	public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fm, Object oid) {}
	
	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {}
	
	/**
	 * On a transient object the flags stay unchanged.
	 */
	public void jdoReplaceFlags() {
		if (jdoStateManager != null)
			jdoFlags = jdoStateManager.replacingFlags(this);
	}
	
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so the static initializer
	 * that calls it can fail class loading without handling a checked exception.
	 */
	private static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	/**
	 * Versant bookkeeping kept on the instance: the version and the object id as opaque objects,
	 * and two 32-bit masks with one bit per field number.
	 */
	private Object jdoVersantVersion;
	private Object jdoVersantOID;
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	
	/**
	 * Sets bit index; for example, index 2 ORs in 1 << 2 = 4. Java keeps only the low five bits of
	 * the shift distance, so only 0 to 31 map to distinct bits.
	 */
	public void versantSetLoaded(int index) {
		jdoVersantLoaded0 |= (1 << index);
	}
	
	public boolean versantIsLoaded(int index) {
		return (jdoVersantLoaded0 & (1 << index)) != 0;
	}
	
	/**
	 * True once any field bit has been set through versantMakeDirty; nothing shown here clears the
	 * mask.
	 */
	public boolean versantIsDirty() {
		return jdoVersantDirty0 != 0;
	}
	
	public void versantMakeDirty(int index) {
		jdoVersantDirty0 |= (1 << index);
	}
	
	public boolean versantIsDirty(int index) {
		return (jdoVersantDirty0 & (1 << index)) != 0;
	}
	
	public void versantSetOID(Object obj) {
		jdoVersantOID = obj;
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
	 * Maps a field name to its number in FIELD_NAMES order, so discrezionale marks bit 2; an
	 * unknown or null name changes nothing.
	 */
	public void versantMakeDirty(String fieldName) {
		if ("accertamento".equals(fieldName))
			versantMakeDirty(0);
		else if ("descrizione".equals(fieldName))
			versantMakeDirty(1);
		else if ("discrezionale".equals(fieldName))
			versantMakeDirty(2);
		else if ("esenzione".equals(fieldName))
			versantMakeDirty(3);
	}
	
	/**
	 * Returns the state manager only when it is a Versant detached one, the same test writeObject
	 * makes; any other state manager, or none, gives null.
	 */
	public com.versant.core.jdo.VersantDetachedStateManager versantGetDetachedStateManager() {
		if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager)
			return (com.versant.core.jdo.VersantDetachedStateManager)jdoStateManager;
		return null;
	}
}
