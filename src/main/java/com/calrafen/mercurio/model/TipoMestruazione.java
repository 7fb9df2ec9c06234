package com.calrafen.mercurio.model;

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

/**
 * Persistent entity keyed by codice; the managed field numbers are 0 for codice and 1 for
 * descrizione, in the order of jdoFieldNames, and every switch and bit index below relies on that
 * order.
 */
public class TipoMestruazione implements ModelRO, ModelWithGuid, PersistenceCapable, VersantDetachable {

    private static final long serialVersionUID = 7568771926851495622L;

    private String codice;
    private String descrizione;

    public String getCodice() {
	return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
	jdoSetcodice(this, codice);
    }

    public String getDescrizione() {
	return jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione) {
	jdoSetdescrizione(this, descrizione);
    }

    @Override
    public String toString() {
	// Goes through the mediated getter, so it may load descrizione from the StateManager, and it
	// returns null when no description is set.
	return getDescrizione();
    }

    // Versant generated BEGIN
    public static class ID implements Serializable {

	private static final long serialVersionUID = -2513750943025115940L;
	public String codice;

	public ID() {
	    // empty
	}

	public ID(String value) {
	    codice = value;
	}

	@Override
	public boolean equals(final Object o) {
	    if (this == o) {
		return true;
	    } else if (!(o instanceof ID)) {
		return false;
	    } else {
		final ID id = (ID) o;
		// Two IDs whose codice is null are equal, which matches hashCode returning 0 for null.
		if (codice != null ? !codice.equals(id.codice) : id.codice != null) {
		    return false;
		}
		return true;
	    }
	}

	@Override
	public int hashCode() {
	    return codice != null ? codice.hashCode() : 0;
	}

	@Override
	public String toString() {
	    // Returns null when codice is null.
	    return codice;
	}
    }

    /**
     * Field metadata arrays are parallel: index i of names, flags and types describes the same
     * field.
     */
    private static String[] jdoFieldNames = { "codice", "descrizione", };

    private static byte[] jdoFieldFlags = { 8, 5, };

    /** The StateManager for this instance */
    protected transient StateManager jdoStateManager;

    /** The JDO flags for this instance */
    protected transient byte jdoFlags = 0;

    /** Default Constructor for class TipoMestruazione */
    public TipoMestruazione() {
	// empty
    }

    /** Number of managed fields inherited from the superclass */
    private static int jdoInheritedFieldCount = 0;

    /**
     * The PersistenceCapable superclass of this class
     */
    private static Class jdoPersistenceCapableSuperclass = null;

    /** An array of class objects to match field names */
    private static Class[] jdoFieldTypes = {

    TipoMestruazione.stringClass == null ? (TipoMestruazione.stringClass = classForName("java.lang.String")) : TipoMestruazione.stringClass,
	    TipoMestruazione.stringClass == null ? (TipoMestruazione.stringClass = classForName("java.lang.String")) : TipoMestruazione.stringClass, };
    /** Lazily resolved class reference */
    static Class stringClass;
    /** Lazily resolved class reference */
    static Class tipoMestruazioneClass;

    /** Registers the class with the JDO implementation helper */
    static {
	// Static initializers run in textual order, so this block must stay after jdoFieldNames,
	// jdoFieldFlags and jdoFieldTypes, or the registration would receive null arrays.
	JDOImplHelper
		.registerClass((tipoMestruazioneClass == null ? (tipoMestruazioneClass = classForName("com.calrafen.mercurio.model.TipoMestruazione"))
			: tipoMestruazioneClass),
			jdoFieldNames,
			jdoFieldTypes,
			jdoFieldFlags,
			jdoPersistenceCapableSuperclass,
			new TipoMestruazione());
    }

    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    // A missing class becomes an Error, so it fails class initialization instead of being
	    // handled by callers.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    /** @return JDO field count inherited + implemented */
    protected static int jdoGetManagedFieldCount() {
	// The 2 must match the number of entries in jdoFieldNames.
	return TipoMestruazione.jdoInheritedFieldCount + 2;
    }

    /**
     * @return true if the instance is persistent; false if it has no StateManager
     */
    public boolean jdoIsPersistent() {
	return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
    }

    /**
     * @return true if the instance is transactional; false if it has no StateManager
     */
    public boolean jdoIsTransactional() {
	return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
    }

    /**
     * @return true if the instance has been made persistent in the current transaction; false if it has no StateManager
     */
    public boolean jdoIsNew() {
	return jdoStateManager == null ? false : jdoStateManager.isNew(this);
    }

    /**
     * @return true if the instance has been modified in the current transaction; false if it has no StateManager
     */
    public boolean jdoIsDirty() {
	return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
    }

    /**
     * @return true if the instance has been deleted in the current transaction; false if it has no StateManager
     */
    public boolean jdoIsDeleted() {
	return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
    }

    /** @return PersistenceManager for instance (if one exists). */
    public PersistenceManager jdoGetPersistenceManager() {
	return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }

    /**
     * Marks the named field as dirty in the StateManager, if not null. Does nothing otherwise.
     *
     * @param str
     *            Name of the changed field
     */
    public void jdoMakeDirty(String str) {
	if (jdoStateManager == null) {
	    return;
	}
	jdoStateManager.makeDirty(this, str);
    }

    /**
     * @return always false
     */
    public boolean jdoIsDetached() {
	// Returns false even when a detached StateManager is attached.
	return false;
    }

    /**
     * @return null No version field initialized in this class
     */
    public Object jdoGetVersion() {
	return null;
    }

    /** Accessor for field CODICE */
    private static String jdoGetcodice(TipoMestruazione instance) {
	// codice is read without consulting the StateManager, because it is the key field that is
	// copied to and from ID.
	return instance.codice;
    }

    /** Accessor for field DESCRIZIONE */
    private static String jdoGetdescrizione(TipoMestruazione instance) {

	// A zero or negative flag lets the field be read directly; instances made by jdoNewInstance
	// carry LOAD_REQUIRED, so their reads go through the StateManager until it replaces the flags.
	if (instance.jdoFlags <= 0) {
	    return instance.descrizione;
	}
	StateManager stateManager = instance.jdoStateManager;
	if (stateManager == null) {
	    return instance.descrizione;
	}
	if (stateManager.isLoaded(instance, TipoMestruazione.jdoInheritedFieldCount + 1)) {
	    return instance.descrizione;
	}
	return stateManager.getStringField(instance, TipoMestruazione.jdoInheritedFieldCount + 1, instance.descrizione);
    }

    /** Mutator for field CODICE */
    private static void jdoSetcodice(TipoMestruazione instance, String codice) {
	StateManager stateManager = instance.jdoStateManager;
	if (stateManager == null) {
	    instance.codice = codice;
	    return;
	}
	// Any attached StateManager sees every codice change, whatever the value of jdoFlags.
	stateManager.setStringField(instance, TipoMestruazione.jdoInheritedFieldCount + 0, instance.codice, codice);
    }

    /** Mutator for field DESCRIZIONE */
    private static void jdoSetdescrizione(TipoMestruazione instance, String descrizione) {

	// Only a flag of exactly zero allows a direct write; a negative flag still passes the change
	// to the StateManager, unlike the getter.
	if (instance.jdoFlags == 0) {
	    instance.descrizione = descrizione;
	    return;
	}
	StateManager stateManager = instance.jdoStateManager;
	if (stateManager == null) {
	    instance.descrizione = descrizione;
	    return;
	}
	stateManager.setStringField(instance, TipoMestruazione.jdoInheritedFieldCount + 1, instance.descrizione, descrizione);
    }

    /**
     * Replaces the value of the given field with the one supplied by the StateManager.
     *
     * @param fieldNumber
     *            Number of the field
     */
    public void jdoReplaceField(int fieldNumber) {
	// Field numbers are absolute; subtracting the inherited count, which is 0 here, gives the
	// local index, so field 1 maps to descrizione.
	switch (fieldNumber - TipoMestruazione.jdoInheritedFieldCount) {
	    case 0:
		codice = jdoStateManager.replacingStringField(this, fieldNumber);
		break;
	    case 1:
		descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
		break;
	    default:
		throw new IllegalArgumentException("fieldNumber");
	}
    }

    /**
     * Replaces the values of the given fields with the ones supplied by the StateManager.
     *
     * @param fieldNumbers
     *            Array of declared field numbers
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
	int length = fieldNumbers.length;
	for (int i = 0; i < length; i++) {
	    final int fieldNumber = fieldNumbers[i];
	    jdoReplaceField(fieldNumber);
	}
    }

    /**
     * The JDO is accessing this methods to obtain the data held within the field.
     *
     * @param fieldNumber
     *            The field number of the field
     */
    public void jdoProvideField(int fieldNumber) {
	switch (fieldNumber - TipoMestruazione.jdoInheritedFieldCount) {
	    case 0:
		jdoStateManager.providedStringField(this, fieldNumber, codice);
		break;
	    case 1:
		jdoStateManager.providedStringField(this, fieldNumber, descrizione);
		break;
	    default:
		throw new IllegalArgumentException("Class com.calrafen.mercurio.model.TipoMestruazione called with invalid fieldNumber = " + fieldNumber);
	}
    }

    /**
     * The JDO is accessing this methods to obtain the data held within the declared fields.
     *
     * @param fieldNumbers
     *            Array of declared field numbers
     */
    public void jdoProvideFields(int[] fieldNumbers) {
	int length = fieldNumbers.length;
	for (int i = 0; i < length; i++) {
	    final int fieldNumber = fieldNumbers[i];
	    jdoProvideField(fieldNumber);
	}
    }

    /** Copies the given fields from the instance passed as argument, which must share this StateManager */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
	final TipoMestruazione instance = (TipoMestruazione) pc;
	// Sharing is checked first, so when both StateManagers are null the second check is the one
	// that throws.
	if (instance.jdoStateManager != jdoStateManager) {
	    throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
	}
	if (jdoStateManager == null) {
	    throw new IllegalArgumentException("this.jdoStateManager == null");
	}
	int length = fieldNumbers.length;
	for (int i = 0; i < length; i++) {
	    final int fieldNumber = fieldNumbers[i];
	    jdoCopyField(instance, fieldNumber);
	}
    }

    /** Copy a single field in this instance from the instance passed as argument */
    public void jdoCopyField(TipoMestruazione other, int fieldNumber) {
	// Raw field copy that never goes through the StateManager; an unknown number falls through the
	// switch and throws.
	switch (fieldNumber - TipoMestruazione.jdoInheritedFieldCount) {

	    case 0:
		codice = other.codice;
		return;
	    case 1:
		descrizione = other.descrizione;
		return;
	}
	throw new IllegalArgumentException("fieldNumber");
    }

    /** Called before object is serialized */
    private void jdoPreSerialize() {
	if (jdoStateManager != null) {
	    jdoStateManager.preSerialize(this);
	}
    }

    /** Custom serialization support */
    private void writeObject(ObjectOutputStream out) throws IOException {
	// The StateManager is called first, so it can prepare the instance before its fields are
	// written.
	jdoPreSerialize();

	// The stream holds the non-transient fields, then a boolean marker, then the StateManager and
	// flags only when the marker is true; readObject must read in this same order.
	out.defaultWriteObject();

	/**
	 * Write internal data when the StateManager is used for detached instances. In that case class is fully responsible for the serialization of its internal
	 * content.
	 */
	if (jdoStateManager instanceof VersantDetachedStateManager) {
	    out.writeBoolean(true);
	    out.writeObject(jdoStateManager);
	    out.writeByte(jdoFlags);
	} else {
	    out.writeBoolean(false);
	}
    }

    /** Custom deserialization support */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

	in.defaultReadObject();
	// When the marker is false, jdoStateManager stays null and jdoFlags stays 0, so the copy
	// behaves as a transient instance whose accessors touch fields directly.
	if (in.readBoolean()) {
	    /**
	     * Read StateManager from stream for detached instances.
	     */
	    jdoStateManager = (VersantDetachedStateManager) in.readObject();
	    jdoFlags = in.readByte();
	}
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
	TipoMestruazione result = new TipoMestruazione();

	result.jdoStateManager = sm;

	result.jdoFlags = LOAD_REQUIRED;

	return result;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
	TipoMestruazione result = new TipoMestruazione();

	result.jdoStateManager = sm;

	result.jdoFlags = LOAD_REQUIRED;

	// The oid must be an ID, otherwise the cast in jdoCopyKeyFieldsFromObjectId throws
	// ClassCastException.
	result.jdoCopyKeyFieldsFromObjectId(oid);

	return result;
    }

    public Object jdoNewObjectIdInstance() {
	return new ID();
    }

    public Object jdoNewObjectIdInstance(String str) {
	return new ID(str);
    }

    /** Construct primary key instance from single key Object */
    public Object jdoNewObjectIdInstance(Object key) {
	// A key that is not a String yields null instead of an exception.
	if (key instanceof String) {
	    return new ID((String) key);
	}
	return null;
    }

    /** @return ObjectId for instance */
    public Object jdoGetObjectId() {
	return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    /** @return TransactionalObjectId for instance */
    public Object jdoGetTransactionalObjectId() {
	return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /** Set StateManager for this instance */
    public synchronized void jdoReplaceStateManager(StateManager sm) {
	// Once a StateManager is attached, the current one decides its replacement; the permission
	// check only guards the first assignment.
	if (jdoStateManager != null) {
	    jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
	} else {
	    SecurityManager security = System.getSecurityManager();
	    if (security != null) {
		security.checkPermission(JDOPermission.SET_STATE_MANAGER);
	    }
	    jdoStateManager = sm;
	}
    }

    /**
     * The argument must be an ID instance.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
	((ID) oid).codice = codice;
    }

    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {

	((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {

	fc.storeStringField(TipoMestruazione.jdoInheritedFieldCount + 0, ((ID) oid).codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
	final ID id = (ID) oid;
	codice = id.codice;
    }

    public void jdoReplaceFlags() {
	if (jdoStateManager != null) {
	    jdoFlags = jdoStateManager.replacingFlags(this);
	}
    }

    private int jdoVersantLoaded0;

    @Override
    public void versantSetLoaded(int fieldNo) {
	// One bit per field number in a single int, so only numbers 0 to 31 fit; Java masks the shift
	// distance, so field 32 would set the same bit as field 0.
	jdoVersantLoaded0 |= 1 << fieldNo;
    }

    @Override
    public boolean versantIsLoaded(int fieldNo) {
	if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
	    return false;
	}
	return true;
    }

    private int jdoVersantDirty0;

    @Override
    public boolean versantIsDirty() {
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
	if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) {
	    return false;
	}
	return true;
    }

    private Object jdoVersantVersion;
    private Object jdoVersantOID;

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

    @Override
    public VersantDetachedStateManager versantGetDetachedStateManager() {
	if (jdoStateManager instanceof VersantDetachedStateManager) {
	    return (VersantDetachedStateManager) jdoStateManager;
	}
	return null;
    }

    @Override
    public void versantMakeDirty(String fieldName) {
	// Unknown names are ignored without any error; the indexes must follow the order of
	// jdoFieldNames.
	if ("codice".equals(fieldName)) {
	    versantMakeDirty(0);
	} else if ("descrizione".equals(fieldName)) {
	    versantMakeDirty(1);
	}
    }

    // Versant generated END
}
