/*
 * Abstract persistent record type with seven managed fields: aliquota, codice, fattura, numero,
 * prezzoUnitario, quantita and unitaMisura. Its public getters and setters go through static
 * accessors, which route access through a JDO StateManager when one is attached and touch the
 * fields directly when none is. A static initializer registers the field names, types and flags
 * with JDOImplHelper. The replace, provide, copy and dirty-tracking methods all address a field by
 * its index in jdoFieldNames. Identity comes from codice, which is copied to and from the nested
 * ID class, and custom serialization carries a detached state manager along with the fields.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jdo.JDOFatalInternalException;
import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Subclasses supply descrizione; any field added here must also get a matching position in the
 * name, type and flag arrays and in every switch below.
 */
public abstract class FatturaRiga implements ModelRW, ModelWithGuid, PersistenceCapable, VersantDetachable {
	/**
	 * Field numbers follow jdoFieldNames, not declaration order: quantita is field 5 and
	 * unitaMisura is field 6, even though they are declared the other way round.
	 */
	private Aliquota aliquota;
	private String codice;
	private Fattura fattura;
	private Double prezzoUnitario;
	private UnitaMisura unitaMisura;
	private Double quantita;
	private Integer numero;

	/**
	 * Each accessor pair delegates to a static helper, so reads and writes made through the public
	 * API are mediated whenever a state manager is attached.
	 */
	public Aliquota getAliquota() {
		return jdoGetaliquota(this);
	}

	public void setAliquota(Aliquota aliquota) {
		jdoSetaliquota(this, aliquota);
	}

	public String getCodice() {
		return jdoGetcodice(this);
	}

	public void setCodice(String codice) {
		jdoSetcodice(this, codice);
	}

	public Fattura getFattura() {
		return jdoGetfattura(this);
	}

	public void setFattura(Fattura fattura) {
		jdoSetfattura(this, fattura);
	}

	public Double getPrezzoUnitario() {
		return jdoGetprezzoUnitario(this);
	}

	public void setPrezzoUnitario(Double prezzoUnitario) {
		jdoSetprezzoUnitario(this, prezzoUnitario);
	}

	public Double getQuantita() {
		return jdoGetquantita(this);
	}

	public void setQuantita(Double quantita) {
		jdoSetquantita(this, quantita);
	}

	public UnitaMisura getUnitaMisura() {
		return jdoGetunitaMisura(this);
	}

	public void setUnitaMisura(UnitaMisura unitaMisura) {
		jdoSetunitaMisura(this, unitaMisura);
	}

	public Integer getNumero() {
		return jdoGetnumero(this);
	}

	public void setNumero(Integer numero) {
		jdoSetnumero(this, numero);
	}

	/**
	 * Not one of the seven managed fields, so its storage and persistence belong to the subclass.
	 */
	public abstract String getDescrizione();

	public abstract void setDescrizione(String descrizione);

	// START VersantEnhancer
	private static final long serialVersionUID = 3128198527027217703L;
	/**
	 * Alphabetical order here fixes each field's number; jdoFieldTypes, jdoFieldFlags and the
	 * switch statements below must use the same positions.
	 */
	private static String[] jdoFieldNames = new String[] { "aliquota",
			"codice", "fattura", "numero", "prezzoUnitario", "quantita",
			"unitaMisura" };
	private static byte[] jdoFieldFlags = new byte[] { 10, 8, 10, 5, 5, 5, 10 };
	/**
	 * Null while the instance is transient; it is set by jdoReplaceStateManager, or by readObject
	 * when a detached state manager was serialized.
	 */
	protected transient StateManager jdoStateManager;
	/**
	 * Set by the state manager through jdoReplaceFlags; the numero, prezzoUnitario and quantita
	 * accessors test it before consulting the state manager.
	 */
	protected transient byte jdoFlags = 0;
	/**
	 * Zero, because there is no persistence-capable superclass, so relative and absolute field
	 * numbers coincide.
	 */
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	/**
	 * Each entry caches its Class in a static field on first use, and the second Double entry
	 * reuses doubleClass. This works only because the cache fields below have no initializers:
	 * static initialization runs in textual order and would otherwise reset them to null
	 * afterwards.
	 */
	private static Class[] jdoFieldTypes = new Class[] {
			FatturaRiga.aliquotaClass == null ? (FatturaRiga.aliquotaClass = classForName("com.calrafen.mercurio.model.Aliquota")) : FatturaRiga.aliquotaClass,
			FatturaRiga.stringClass == null ? (FatturaRiga.stringClass = classForName("java.lang.String")) : FatturaRiga.stringClass,
			FatturaRiga.fatturaClass == null ? (FatturaRiga.fatturaClass = classForName("com.calrafen.mercurio.model.Fattura")) : FatturaRiga.fatturaClass,
			FatturaRiga.integerClass == null ? (FatturaRiga.integerClass = classForName("java.lang.Integer")) : FatturaRiga.integerClass,
			FatturaRiga.doubleClass == null ? (FatturaRiga.doubleClass = classForName("java.lang.Double")) : FatturaRiga.doubleClass,
			FatturaRiga.doubleClass == null ? (FatturaRiga.doubleClass = classForName("java.lang.Double")) : FatturaRiga.doubleClass,
			FatturaRiga.unitaMisuraClass == null ? (FatturaRiga.unitaMisuraClass = classForName("com.calrafen.mercurio.model.UnitaMisura")) : FatturaRiga.unitaMisuraClass };

	static Class aliquotaClass;
	static Class stringClass;
	static Class fatturaClass;
	static Class integerClass;
	static Class doubleClass;
	static Class unitaMisuraClass;

	static Class fatturaRigaClass;

	static {
		// Runs after the arrays above are built; the final null means no prototype instance is
		// registered, which fits an abstract class.
		JDOImplHelper.registerClass((fatturaRigaClass = classForName("com.calrafen.mercurio.model.FatturaRiga")), jdoFieldNames,
				jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, null);
	}

	/**
	 * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError so the method
	 * can be called from static initializers.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Returns 0 + 7 = 7, which must equal the length of jdoFieldNames.
	 */
	protected static int jdoGetManagedFieldCount() {
		return jdoInheritedFieldCount + 7;
	}

	/**
	 * Each state query answers false, or null for the persistence manager, while no state manager
	 * is attached.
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
	 * Does nothing on a transient instance.
	 */
	public void jdoMakeDirty(String fieldName) {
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
	 * A loaded field is returned as is; an unloaded one is fetched through getObjectField, with
	 * the current value passed along. Without a state manager, the raw field is returned.
	 */
	private static Aliquota jdoGetaliquota(FatturaRiga x) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
				return x.aliquota;
			}
			return (Aliquota) sm.getObjectField(x, jdoInheritedFieldCount + 0,
					x.aliquota);
		}
		return x.aliquota;
	}

	/**
	 * Reads the field directly with no state manager involved, while writes to codice are still
	 * mediated by jdoSetcodice.
	 */
	private static String jdoGetcodice(FatturaRiga x) {
		return x.codice;
	}
	private static Fattura jdoGetfattura(FatturaRiga x) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
				return x.fattura;
			}
			return (Fattura) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.fattura);
		}
		return x.fattura;
	}
	/**
	 * A flag of zero or below skips the state manager entirely. For example, once jdoReplaceFlags
	 * stores 1, an unloaded numero is fetched through getObjectField at index 3.
	 */
	private static Integer jdoGetnumero(FatturaRiga x) {
		if (x.jdoFlags <= 0) {
			return x.numero;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
				return x.numero;
			}
			return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.numero);
		}
		return x.numero;
	}
	private static Double jdoGetprezzoUnitario(FatturaRiga x) {
		if (x.jdoFlags <= 0) {
			return x.prezzoUnitario;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
				return x.prezzoUnitario;
			}
			return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.prezzoUnitario);
		}
		return x.prezzoUnitario;
	}
	private static Double jdoGetquantita(FatturaRiga x) {
		if (x.jdoFlags <= 0) {
			return x.quantita;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
				return x.quantita;
			}
			return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 5, x.quantita);
		}
		return x.quantita;
	}
	private static UnitaMisura jdoGetunitaMisura(FatturaRiga x) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
				return x.unitaMisura;
			}
			return (UnitaMisura) sm.getObjectField(x, jdoInheritedFieldCount + 6, x.unitaMisura);
		}
		return x.unitaMisura;
	}
	/**
	 * The old and new values are handed to the state manager and the field is not assigned here,
	 * leaving storage to the state manager; without one, the field is assigned directly.
	 */
	private static void jdoSetaliquota(FatturaRiga x, Aliquota newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 0, x.aliquota,
					newValue);
			return;
		}
		x.aliquota = newValue;
	}

	private static void jdoSetcodice(FatturaRiga x, String newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 1, x.codice, newValue);
			return;
		}
		x.codice = newValue;
	}

	private static void jdoSetfattura(FatturaRiga x, Fattura newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 2, x.fattura, newValue);
			return;
		}
		x.fattura = newValue;
	}
	/**
	 * Unlike the getters, only a flag of exactly zero bypasses the state manager; a negative flag
	 * still sends the write through an attached one.
	 */
	private static void jdoSetnumero(FatturaRiga x, Integer newValue) {
		if (x.jdoFlags == 0) {
			x.numero = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 3, x.numero, newValue);
			return;
		}
		x.numero = newValue;
	}
	private static void jdoSetprezzoUnitario(FatturaRiga x, Double newValue) {
		if (x.jdoFlags == 0) {
			x.prezzoUnitario = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 4, x.prezzoUnitario, newValue);
			return;
		}
		x.prezzoUnitario = newValue;
	}

	private static void jdoSetquantita(FatturaRiga x, Double newValue) {
		if (x.jdoFlags == 0) {
			x.quantita = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 5, x.quantita, newValue);
			return;
		}
		x.quantita = newValue;
	}

	private static void jdoSetunitaMisura(FatturaRiga x, UnitaMisura newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 6, x.unitaMisura,
					newValue);
			return;
		}
		x.unitaMisura = newValue;
	}

	/**
	 * The state manager pushes a value into one field: it is asked for the value at fieldNumber
	 * and the result is assigned. A state manager must be attached, and any number outside 0 to 6
	 * throws IllegalArgumentException.
	 */
	public void jdoReplaceField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			this.aliquota = (Aliquota) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			return;
		case 1:
			this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);
			return;
		case 2:
			this.fattura = (Fattura) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			return;
		case 3:
			this.numero = (Integer) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			return;
		case 4:
			this.prezzoUnitario = (Double) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			return;
		case 5:
			this.quantita = (Double) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			return;
		case 6:
			this.unitaMisura = (UnitaMisura) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			return;
		}
		throw new IllegalArgumentException("fieldNumber");
	}

	/**
	 * Works through the numbers in array order, so an invalid entry throws after the earlier
	 * fields have already been replaced.
	 */
	public void jdoReplaceFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; ++i) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	/**
	 * The reverse of jdoReplaceField: the raw current value is handed to the state manager. For
	 * example, fieldNumber 4 passes prezzoUnitario to providedObjectField.
	 */
	public void jdoProvideField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			this.jdoStateManager.providedObjectField(this, fieldNumber,
					this.aliquota);
			return;
		case 1:
			this.jdoStateManager.providedStringField(this, fieldNumber,
					this.codice);
			return;
		case 2:
			this.jdoStateManager.providedObjectField(this, fieldNumber,
					this.fattura);
			return;
		case 3:
			this.jdoStateManager.providedObjectField(this, fieldNumber,
					this.numero);
			return;
		case 4:
			this.jdoStateManager.providedObjectField(this, fieldNumber,
					this.prezzoUnitario);
			return;
		case 5:
			this.jdoStateManager.providedObjectField(this, fieldNumber,
					this.quantita);
			return;
		case 6:
			this.jdoStateManager.providedObjectField(this, fieldNumber,
					this.unitaMisura);
			return;
		}
		throw new IllegalArgumentException(
				new StringBuffer()
						.append("Class com.calrafen.mercurio.model.FatturaRiga called with invalid fieldNumber = ")
						.append(fieldNumber).toString());
	}

	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; ++i) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	/**
	 * Both instances must share one non-null state manager. If both are null, the first check
	 * passes and the second one throws; a pc of another type fails the cast.
	 */
	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		FatturaRiga other = (FatturaRiga) pc;
		if (other.jdoStateManager != this.jdoStateManager) {
			throw new IllegalArgumentException(
					"this.jdoStateManager != other.jdoStateManager");
		}
		if (this.jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; ++i)
			jdoCopyField(other, fieldNumbers[i]);
	}

	/**
	 * Assigns raw field references from the other instance without notifying any state manager, so
	 * the referenced objects become shared rather than copied.
	 */
	public void jdoCopyField(FatturaRiga other, int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			this.aliquota = other.aliquota;
			return;
		case 1:
			this.codice = other.codice;
			return;
		case 2:
			this.fattura = other.fattura;
			return;
		case 3:
			this.numero = other.numero;
			return;
		case 4:
			this.prezzoUnitario = other.prezzoUnitario;
			return;
		case 5:
			this.quantita = other.quantita;
			return;
		case 6:
			this.unitaMisura = other.unitaMisura;
			return;
		}
		throw new IllegalArgumentException("fieldNumber");
	}

	// END VersantEnhancer

	// START Serializable
	private void jdoPreSerialize() {
		// Lets an attached state manager act on the instance before its non-transient fields are
		// written.
		if (this.jdoStateManager != null)
			this.jdoStateManager.preSerialize(this);
	}

	/**
	 * The state manager and flags are transient, so they are written explicitly, and only for a
	 * VersantDetachedStateManager; any other state manager is dropped. The boolean marker must be
	 * read back in this same order by readObject.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(this.jdoStateManager);
			out.writeByte(this.jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		in.defaultReadObject();
		// On a false marker, jdoStateManager stays null and jdoFlags keeps its default of zero, so
		// the restored copy accesses its fields directly.
		if (in.readBoolean()) {
			this.jdoStateManager = ((VersantDetachedStateManager) in.readObject());
			this.jdoFlags = in.readByte();
		}
	}

	// END Serializable

	// START PersistenceCapable
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		// The class is abstract and cannot construct an instance of itself, so both overloads
		// throw.
		throw new JDOFatalInternalException();
	}

	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		throw new JDOFatalInternalException();
	}

	public Object jdoNewObjectIdInstance() {
		return new ID();
	}

	public Object jdoNewObjectIdInstance(String value) {
		return new ID(value);
	}

	/**
	 * Only String keys produce an id; any other key, including null, yields null.
	 */
	public Object jdoNewObjectIdInstance(Object key) {
		if ((key instanceof String)) {
			return new ID((String) key);
		}
		return null;
	}

	public Object jdoGetObjectId() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this);
	}

	/**
	 * An existing state manager decides on its own replacement. A first assignment requires the
	 * SET_STATE_MANAGER permission when a SecurityManager is installed.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		if (this.jdoStateManager != null) {
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		} else {
			SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			this.jdoStateManager = sm;
		}
	}

	/**
	 * codice is the only key field and so the only value copied into an ID; an oid of any other
	 * type fails the cast.
	 */
	public void jdoCopyKeyFieldsToObjectId(Object oid) {
		((ID) oid).codice = this.codice;
	}

	/**
	 * The same copy as above, except that codice is read from the supplier at field number 1.
	 */
	public void jdoCopyKeyFieldsToObjectId(
			PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
		((ID) oid).codice = fs
				.fetchStringField(jdoInheritedFieldCount + 1);
	}

	public void jdoCopyKeyFieldsFromObjectId(
			PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
		fc.storeStringField(jdoInheritedFieldCount + 1,
				((ID) oid).codice);
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		ID key = (ID) oid;
		this.codice = key.codice;
	}

	/**
	 * Without a state manager, the flags keep their last value.
	 */
	public void jdoReplaceFlags() {
		if (this.jdoStateManager != null) {
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
		}
	}

	// END PersistenceCapable

	// START VersantDetachable
	private int jdoVersantLoaded0;
	/**
	 * Bit n of the loaded and dirty masks stands for field number n. Java uses only the low five
	 * bits of an int shift distance, so a fieldNo of 32 would alias bit 0.
	 */
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;

	public void versantSetLoaded(int fieldNo) {
		this.jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(int fieldNo) {
		if ((this.jdoVersantLoaded0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
	}

	/**
	 * True as soon as any field bit is set.
	 */
	public boolean versantIsDirty() {
		if (this.jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}

	/**
	 * For example, versantMakeDirty(3) ORs in 1 << 3 = 8, after which both versantIsDirty(3) and
	 * versantIsDirty() are true; no method here clears a bit.
	 */
	public void versantMakeDirty(int fieldNo) {
		this.jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(int fieldNo) {
		if ((this.jdoVersantDirty0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
	}

	public void versantSetOID(Object oid) {
		this.jdoVersantOID = oid;
	}

	public Object versantGetOID() {
		return this.jdoVersantOID;
	}

	public Object versantGetVersion() {
		return this.jdoVersantVersion;
	}

	public void versantSetVersion(Object version) {
		this.jdoVersantVersion = version;
	}

	/**
	 * Null when no state manager is attached or when it is not a detached one.
	 */
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		if ((this.jdoStateManager instanceof VersantDetachedStateManager)) {
			return (VersantDetachedStateManager) this.jdoStateManager;
		}
		return null;
	}

	/**
	 * Maps a name to its index in jdoFieldNames; unknown names and null change nothing.
	 */
	public void versantMakeDirty(String fieldName) {
		if ("aliquota".equals(fieldName)) {
			versantMakeDirty(0);
		} else if ("codice".equals(fieldName)) {
			versantMakeDirty(1);
		} else if ("fattura".equals(fieldName)) {
			versantMakeDirty(2);
		} else if ("numero".equals(fieldName)) {
			versantMakeDirty(3);
		} else if ("prezzoUnitario".equals(fieldName)) {
			versantMakeDirty(4);
		} else if ("quantita".equals(fieldName)) {
			versantMakeDirty(5);
		} else if ("unitaMisura".equals(fieldName)) {
			versantMakeDirty(6);
		}
	}

	// END VersantDetachable

	public static class ID implements Serializable {
		private static final long serialVersionUID = 5868243043673487980L;

		/**
		 * The sole key value; equals, hashCode and toString depend only on it.
		 */
		public String codice;

		public ID() {
		}

		public ID(String value) {
			this.codice = value;
		}

		/**
		 * Two ids whose codice is null are equal, which matches hashCode returning 0 for null.
		 */
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof ID)) {
				return false;
			}
			ID id = (ID) o;
			if (this.codice != null ? !this.codice.equals(id.codice)
					: id.codice != null) {
				return false;
			}
			return true;
		}

		public int hashCode() {
			return this.codice == null ? 0 : this.codice.hashCode();
		}

		/**
		 * Returns codice itself, so an empty id yields null rather than a string.
		 */
		public String toString() {
			return this.codice;
		}
	}
}
