/*
 * Persistent model record holding a code, a description and the date and number of the last
 * invoice, managed through JDO with Versant detach support. The public getters and setters call
 * private static accessors. These read or write the field directly when jdoFlags and the state
 * manager allow it, and otherwise go through the StateManager, which loads values and records
 * changes. The state manager drives the field-numbered replace, provide and copy methods and the
 * object-id methods, which key an instance by codice through the nested ID. Custom serialization
 * carries a detached state manager and the flag byte along with the fields, and a static block
 * registers the class metadata with JDOImplHelper when the class loads.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Each persistent field has a fixed number counted from jdoInheritedFieldCount (zero here): codice
 * 0, dataUltimaFattura 1, descrizione 2, numeroUltimaFattura 3. Every switch, accessor and
 * metadata table below relies on this order.
 */
public class Registro implements ModelRW, ModelWithGuid, PersistenceCapable, VersantDetachable {

	/**
	 * Rappresenta un identificativo di un registro
	 */
	public static class ID implements Serializable {

		private static final long	serialVersionUID	= 5869873048593487980L;

		/**
		 * The only key component; object ids are filled from Registro.codice and copied back into
		 * it.
		 */
		public String codice;

		public ID() {
		}

		public ID(String pk) {
			this.codice = pk;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof ID)) {
				return false;
			}
			ID id = (ID) o;
			// Null-safe comparison: two IDs whose codice are both null are equal, which agrees
			// with hashCode returning 0 for a null codice.
			if (this.codice != null ? !this.codice.equals(id.codice) : id.codice != null) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return this.codice != null ? this.codice.hashCode() : 0;
		}

		@Override
		public String toString() {
			// Returns null when codice is unset.
			return this.codice;
		}
	}

	private String codice;

	private String descrizione;

	// UltimaFattura

	private Date dataUltimaFattura;

	private Integer numeroUltimaFattura;

	public String getCodice() {
		return jdoGetcodice(this);
	}

	public void setCodice(String codice) {
		jdoSetcodice(this, codice);
	}

	public Date getDataUltimaFattura() {
		return jdoGetdataUltimaFattura(this);
	}

	public void setDataUltimaFattura(Date data) {
		jdoSetdataUltimaFattura(this, data);
	}

	public String getDescrizione() {
		return jdoGetdescrizione(this);
	}

	public void setDescrizione(String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	public Integer getNumeroUltimaFattura() {
		return jdoGetnumeroUltimaFattura(this);
	}

	public void setNumeroUltimaFattura(Integer numeroUltimaFattura) {
		jdoSetnumeroUltimaFattura(this, numeroUltimaFattura);
	}

	@Override
	public String toString() {
		// Goes through the getter, so on a managed instance this can make the state manager fetch
		// descrizione; it yields null when no description is set.
		return getDescrizione();
	}

	/**
	 * Turns a missing class into the unchecked NoClassDefFoundError, so it can be called from
	 * static field initializers.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e1) {
			throw new NoClassDefFoundError(e1.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount() {
		// Four own fields on top of the inherited ones; with jdoInheritedFieldCount at 0 this
		// returns 4.
		return jdoInheritedFieldCount + 4;
	}

	// SUPER LAVORO JDO

	public boolean jdoIsPersistent() {
		// With no state manager the instance is unmanaged, so this and the state queries below
		// answer false or null instead of delegating.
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
	 * JDO Generated method
	 */
	private static String jdoGetcodice(Registro x) {
		// Unlike the other getters, codice is read in place without looking at jdoFlags or the
		// state manager.
		return x.codice;
	}

	/**
	 * JDO Generated method
	 */
	private static Date jdoGetdataUltimaFattura(Registro x) {
		// A flag of zero or less lets reads go straight to the field; jdoNewInstance sets 1, which
		// forces the checks below until jdoReplaceFlags changes it.
		if (x.jdoFlags <= 0) {
			return x.dataUltimaFattura;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			// A field already loaded is read in place; otherwise the state manager returns the
			// value, receiving the current one as well.
			if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
				return x.dataUltimaFattura;
			}
			return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.dataUltimaFattura);
		}
		return x.dataUltimaFattura;
	}

	/**
	 * JDO Generated method
	 */
	private static String jdoGetdescrizione(Registro x) {
		if (x.jdoFlags <= 0) {
			return x.descrizione;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
				return x.descrizione;
			}
			return sm.getStringField(x, jdoInheritedFieldCount + 2, x.descrizione);
		}
		return x.descrizione;
	}

	/**
	 * JDO Generated method
	 */
	private static Integer jdoGetnumeroUltimaFattura(Registro x) {
		if (x.jdoFlags <= 0) {
			return x.numeroUltimaFattura;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
				return x.numeroUltimaFattura;
			}
			return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.numeroUltimaFattura);
		}
		return x.numeroUltimaFattura;
	}

	/**
	 * JDO Generated method
	 */
	private static void jdoSetcodice(Registro x, String newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			// The key field is always written through the state manager when one is present,
			// whatever jdoFlags holds, passing both the old and the new value.
			sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
		}
		else {
			x.codice = newValue;
		}
	}

	/**
	 * JDO Generated method
	 */
	private static void jdoSetdataUltimaFattura(Registro x, Date newValue) {
		// Only a flag of exactly zero allows a direct write; a negative flag, although it permits
		// direct reads, still sends writes to the state manager.
		if (x.jdoFlags == 0) {
			x.dataUltimaFattura = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 1, x.dataUltimaFattura, newValue);
		}
		else {
			x.dataUltimaFattura = newValue;
		}
	}

	/**
	 * JDO Generated method
	 */
	private static void jdoSetdescrizione(Registro x, String newValue) {
		if (x.jdoFlags == 0) {
			x.descrizione = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 2, x.descrizione, newValue);
		}
		else {
			x.descrizione = newValue;
		}
	}

	/**
	 * JDO Generated method
	 */
	private static void jdoSetnumeroUltimaFattura(Registro x, Integer newValue) {
		if (x.jdoFlags == 0) {
			x.numeroUltimaFattura = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 3, x.numeroUltimaFattura, newValue);
		}
		else {
			x.numeroUltimaFattura = newValue;
		}
	}

	/**
	 * JDO Generated method
	 */
	public void jdoReplaceField(int field) {
		// The state manager calls this to set field number field from its replacingXxxField value;
		// after subtracting the inherited count, numbers outside 0 to 3 throw.
		int relativeField = field - jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				this.codice = this.jdoStateManager.replacingStringField(this, field);
				break;

			case 1:
				this.dataUltimaFattura = (Date) this.jdoStateManager.replacingObjectField(this, field);
				break;

			case 2:
				this.descrizione = this.jdoStateManager.replacingStringField(this, field);
				break;

			case 3:
				this.numeroUltimaFattura = (Integer) this.jdoStateManager.replacingObjectField(this, field);
				break;

			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * JDO Generated method
	 */
	public void jdoReplaceFields(int[] fields) {
		// Fields are replaced in array order, so a bad number partway through leaves the earlier
		// ones already replaced.
		for (int i = 0; i < fields.length; i++) {
			int field = fields[i];
			jdoReplaceField(field);
		}
	}

	/**
	 * JDO Generated method
	 */
	public void jdoProvideField(int field) {
		// Reverse of jdoReplaceField: hands the raw field value to the state manager without any
		// loaded check.
		int relativeField = field - jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				this.jdoStateManager.providedStringField(this, field, this.codice);
				break;

			case 1:
				this.jdoStateManager.providedObjectField(this, field, this.dataUltimaFattura);
				break;

			case 2:
				this.jdoStateManager.providedStringField(this, field, this.descrizione);
				break;

			case 3:
				this.jdoStateManager.providedObjectField(this, field, this.numeroUltimaFattura);
				break;

			default:
				throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Registro called with invalid fieldNumber = " + field);
		}
	}

	/**
	 * JDO Generated method
	 */
	public void jdoProvideFields(int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			int field = fields[i];
			jdoProvideField(field);
		}
	}

	/**
	 * JDO Generated method
	 */
	public void jdoCopyFields(Object pc, int[] fields) {
		Registro o = (Registro) pc;
		// Both instances must share one non-null state manager; the equality test runs first, so
		// two unmanaged instances fail on the null check.
		if (o.jdoStateManager != this.jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (this.jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fields.length; i++) {
			jdoCopyField(o, fields[i]);
		}
	}

	/**
	 * JDO Generated method
	 */
	public void jdoCopyField(Registro c, int field) {
		// Copies the raw field from c into this, bypassing the flags and the state manager.
		field -= jdoInheritedFieldCount;
		switch (field) {
			case 0:
				this.codice = c.codice;
				return;

			case 1:
				this.dataUltimaFattura = c.dataUltimaFattura;
				return;

			case 2:
				this.descrizione = c.descrizione;
				return;

			case 3:
				this.numeroUltimaFattura = c.numeroUltimaFattura;
				return;

			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	/* Detach support */
	/**
	 * JDO Generated method
	 */
	private void jdoPreSerialize() {
		if (jdoStateManager != null) {
			jdoStateManager.preSerialize(this);
		}
	}

	/**
	 * JDO Generated method
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		// preSerialize runs before defaultWriteObject, so the state manager can act on the
		// instance before its non-transient fields are written.
		jdoPreSerialize();
		oos.defaultWriteObject();
		// jdoStateManager and jdoFlags are transient, so they are written by hand after a boolean
		// marker, and only for a detached state manager; readObject must read them back in this
		// same order.
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			oos.writeBoolean(true);
			oos.writeObject(jdoStateManager);
			oos.writeByte(jdoFlags);
		}
		else {
			oos.writeBoolean(false);
		}
	}

	/**
	 * JDO Generated method
	 */
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		ois.defaultReadObject();
		// A false marker leaves jdoStateManager null and jdoFlags at 0, so the restored copy
		// behaves as an unmanaged object.
		if (ois.readBoolean()) {
			jdoStateManager = (VersantDetachedStateManager) ois.readObject();
			jdoFlags = ois.readByte();
		}
	}

	/* End of Detach support */

	/**
	 * JDO Generated method
	 */
	public PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm) {
		Registro result = new Registro();
		result.jdoStateManager = sm;
		// A flag of 1 makes the non-key accessors consult the state manager until jdoReplaceFlags
		// sets another value.
		result.jdoFlags = 1;
		return result;
	}

	/**
	 * JDO Generated method
	 */
	public PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm, Object oid) {
		Registro result = new Registro();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		// oid must be an ID or the cast inside jdoCopyKeyFieldsFromObjectId throws
		// ClassCastException; only codice is filled.
		result.jdoCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	/**
	 * JDO Generated method
	 */
	public Object jdoNewObjectIdInstance() {
		return new ID();
	}

	/**
	 * JDO Generated method
	 */
	public Object jdoNewObjectIdInstance(String pk) {
		return new ID(pk);
	}

	/**
	 * JDO Generated method
	 */
	public Object jdoNewObjectIdInstance(Object pk) {
		// Any key that is not a String yields null instead of an ID.
		if (pk instanceof String) {
			return new ID((String) pk);
		}
		return null;
	}

	/**
	 * JDO Generated method
	 */
	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	/**
	 * JDO Generated method
	 */
	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	/**
	 * JDO Generated method
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		// An existing state manager decides the replacement and returns the one to keep; only the
		// first assignment is checked against JDOPermission.SET_STATE_MANAGER. The method is
		// synchronized so that concurrent replacements do not interleave.
		if (jdoStateManager != null) {
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
		}
		else {
			SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			jdoStateManager = sm;
		}
	}

	/**
	 * JDO Generated method
	 */
	public void jdoCopyKeyFieldsToObjectId(Object oid) {
		((ID) oid).codice = this.codice;
	}

	/**
	 * JDO Generated method
	 */
	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
		((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
	}

	/**
	 * JDO Generated method
	 */
	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
		// Passes the ID's key to the consumer under field number 0, codice.
		fc.storeStringField(jdoInheritedFieldCount + 0, ((ID) oid).codice);
	}

	/**
	 * JDO Generated method
	 */
	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		ID pck = (ID) oid;
		this.codice = pck.codice;
	}

	/**
	 * JDO Generated method
	 */
	public void jdoReplaceFlags() {
		if (jdoStateManager != null) {
			// The state manager supplies the flag read by the accessors; with no state manager the
			// flag is left unchanged.
			this.jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	@Override
	public void versantSetLoaded(int fieldNo) {
		// Loaded and dirty states are one bit per field number in an int; Java masks int shift
		// counts to five bits, so numbers 0 to 31 are distinct and 32 would alias field 0.
		this.jdoVersantLoaded0 |= 1 << fieldNo;
	}

	@Override
	public boolean versantIsLoaded(int fieldNo) {
		if ((this.jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
			return false;
		}
		return true;
	}

	@Override
	public boolean versantIsDirty() {
		if ((this.jdoVersantDirty0) == 0) {
			return false;
		}
		return true;
	}

	@Override
	public void versantMakeDirty(int fieldNo) {
		// Example: versantMakeDirty(1) then versantMakeDirty(3) sets jdoVersantDirty0 to 2 | 8 =
		// 10. versantIsDirty(2) then tests 10 & 4 = 0 and returns false, while versantIsDirty()
		// returns true.
		this.jdoVersantDirty0 |= 1 << fieldNo;
	}

	@Override
	public boolean versantIsDirty(int fieldNo) {
		if ((this.jdoVersantDirty0 & (1 << fieldNo)) == 0) {
			return false;
		}
		return true;
	}

	@Override
	public void versantSetOID(Object oid) {
		this.jdoVersantOID = oid;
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
		// Returns the state manager only while it is the detached kind, such as one restored by
		// readObject; an ordinary or missing one yields null.
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) jdoStateManager;
		}
		return null;
	}

	@Override
	public void versantMakeDirty(String fieldName) {
		// Maps a field name to its number; an unknown name is ignored without error.
		if ("codice".equals(fieldName)) {
			versantMakeDirty(0);
		}
		else if ("dataUltimaFattura".equals(fieldName)) {
			versantMakeDirty(1);
		}
		else if ("descrizione".equals(fieldName)) {
			versantMakeDirty(2);
		}
		else if ("numeroUltimaFattura".equals(fieldName)) {
			versantMakeDirty(3);
		}
	}

	/**
	 * Transient: default serialization skips it, and writeObject carries it only for detached
	 * instances.
	 */
	protected transient byte		jdoFlags	= (byte) 0;

	protected transient StateManager	jdoStateManager;

	/**
	 * Class objects cached on first lookup by the field-type initializer below; the second String
	 * entry reuses the first lookup.
	 */
	static Class	cachedStringClass;

	static Class	cachedDateClass;

	static Class	cachedIntegerClass;

	static Class	cachedRegistroClass;

	private static final long serialVersionUID = -1431203928550669716L;

	/**
	 * One bit per field number, set by versantSetLoaded and tested by versantIsLoaded.
	 */
	private int								jdoVersantLoaded0;

	/**
	 * One bit per dirty field number; versantIsDirty() reports true when any bit is set.
	 */
	private int								jdoVersantDirty0;

	private Object							jdoVersantVersion;

	private Object							jdoVersantOID;

	/** JDO: List of field names. */
	private static String[]		jdoFieldNames				= { "codice", "dataUltimaFattura", "descrizione", "numeroUltimaFattura" };

	/** JDO: List of field flags. */
	private static byte[]			jdoFieldFlags				= { 8, 5, 5, 5 };

	/** JDO: Inherited field count. */
	private static int				jdoInheritedFieldCount	= 0;

	/** JDO: The persistence capable superclass. */
	private static Class			jdoPersistenceCapableSuperclass	= null;

	/** JDO: List of field types. */
	private static Class[]		jdoFieldTypes				= { cachedStringClass == null ? (cachedStringClass = loadClass("java.lang.String")) : cachedStringClass,
			cachedDateClass == null ? (cachedDateClass = loadClass("java.util.Date")) : cachedDateClass,
			cachedStringClass == null ? (cachedStringClass = loadClass("java.lang.String")) : cachedStringClass,
			cachedIntegerClass == null ? (cachedIntegerClass = loadClass("java.lang.Integer")) : cachedIntegerClass };

	static {
		// Static initializers run in textual order, so the name, type and flag tables above are
		// already set when this registers the class with no persistent superclass and a blank
		// Registro instance. Moving the block above them would register nulls.
		JDOImplHelper.registerClass(cachedRegistroClass == null ? (cachedRegistroClass = loadClass("com.calrafen.mercurio.model.Registro"))
				: cachedRegistroClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Registro());
	}
}
