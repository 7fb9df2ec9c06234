/*
 * Persistent model object for an Ambulatorio record with nine managed fields, tied to a JDO
 * runtime through the PersistenceCapable contract and to detachment through VersantDetachable.
 * Public getters and setters delegate to private static jdoGet/jdoSet helpers. These either touch
 * the field directly or ask the attached StateManager to load the field or record the change,
 * addressing each field by its position in jdoFieldNames. The static initializer registers names,
 * types and flags with JDOImplHelper, and the replace, provide and copy methods let the runtime
 * move values in and out by the same field number. The nested ID class carries codice as the
 * object identity, and custom serialization carries a detached state manager and the flags across
 * streams.
 */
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
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

/**
 * Instances are either plain objects with no state manager, where every accessor reads or writes
 * the raw field, or managed objects whose jdoStateManager mediates access; which mode applies is
 * decided per call by checking jdoStateManager and jdoFlags.
 */
public class Ambulatorio implements ModelRW, PersistenceCapable,
		VersantDetachable {
	private static final long serialVersionUID = -2640948024500660784L;

	/**
	 * The field order below matches jdoFieldNames, so asl is field 0, codice field 1 and so on up
	 * to registro at 8; the switch statements and bit masks further down depend on that numbering.
	 */
	private String codice;
	private String descrizione;
	private Comune comune;
	private Asl asl;
	private String indirizzo;
	private String localita;
	private String intestazione;
	private byte[] intestazioneFatturazione;
	private Registro registro;

	public Asl getAsl() {
		return jdoGetasl(this);
	}

	public String getCodice() {
		return jdoGetcodice(this);
	}

	public Comune getComune() {
		return jdoGetcomune(this);
	}

	public String getDescrizione() {
		return jdoGetdescrizione(this);
	}

	public String getIndirizzo() {
		return jdoGetindirizzo(this);
	}

	public String getIntestazione() {
		return jdoGetintestazione(this);
	}

	public byte[] getIntestazioneFatturazione() {
		return jdoGetintestazioneFatturazione(this);
	}

	public String getLocalita() {
		return jdoGetlocalita(this);
	}

	public Registro getRegistro() {
		return jdoGetregistro(this);
	}

	public void setAsl(final Asl asl) {
		jdoSetasl(this, asl);
	}

	public void setCodice(final String codice) {
		jdoSetcodice(this, codice);
	}

	public void setComune(final Comune comune) {
		jdoSetcomune(this, comune);
	}

	public void setDescrizione(final String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	public void setIndirizzo(final String indirizzo) {
		jdoSetindirizzo(this, indirizzo);
	}

	public void setIntestazione(final String intestazione) {
		jdoSetintestazione(this, intestazione);
	}

	public void setIntestazioneFatturazione(final byte[] intestazioneFatturazione) {
		jdoSetintestazioneFatturazione(this, intestazioneFatturazione);
	}

	public void setLocalita(final String localita) {
		jdoSetlocalita(this, localita);
	}

	public void setRegistro(final Registro registro) {
		jdoSetregistro(this, registro);
	}

	/**
	 * Object identity class whose only key is codice; it must stay Serializable and keep value
	 * equality so the runtime can use it as a map key and pass it between tiers.
	 */
	public static class ID implements Serializable {
		private static final long serialVersionUID = 8772543299319271574L;

		/**
		 * Public so that jdoCopyKeyFieldsToObjectId and jdoCopyKeyFieldsFromObjectId can read and
		 * write the key without accessors.
		 */
		public String codice;

		public ID() {
		}

		public ID(final String value) {
			codice = value;
		}

		@Override
		public boolean equals(final Object o) {
			if (this == o)
				return true;
			if (!(o instanceof ID))
				return false;
			final ID id = (ID) o;
			// Null-aware comparison: two IDs with null codice are equal, while a null and a
			// non-null codice are not.
			if (codice != null ? !codice.equals(id.codice) : id.codice != null)
				return false;
			return true;
		}

		@Override
		public int hashCode() {
			// A null codice hashes to 0, which keeps hashCode consistent with equals for the null
			// case.
			return this.codice != null ? this.codice.hashCode() : 0;
		}

		@Override
		public String toString() {
			// Returns the raw key, so the result is null when codice was never set.
			return this.codice;
		}
	}

	/**
	 * Lazily filled Class caches used only while building jdoFieldTypes and during registration;
	 * each ternary below loads a class once and reuses it for later entries.
	 */
	static Class aslClass;
	static Class stringClass;
	static Class comuneClass;
	static Class byteArrayClass;
	static Class registroClass;
	static Class ambulatorioClass;

	/**
	 * Turns a checked ClassNotFoundException into an error, since these lookups run in a static
	 * initializer where checked exceptions cannot be thrown.
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Absolute field numbers are jdoInheritedFieldCount plus the index in this array; with no
	 * persistent superclass the inherited count is 0, so "descrizione" is field 3.
	 */
	private static String[] jdoFieldNames = new String[] { "asl", "codice", "comune", "descrizione", "indirizzo", "intestazione", "intestazioneFatturazione", "localita", "registro" };

	/**
	 * Types are listed in the same order as jdoFieldNames; "[B" is the JVM name of byte[], used
	 * for intestazioneFatturazione.
	 */
	private static Class[] jdoFieldTypes = new Class[] { aslClass == null ? aslClass = classForName("com.calrafen.mercurio.model.Asl") : aslClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass,
			comuneClass == null ? comuneClass = classForName("com.calrafen.mercurio.model.Comune") : comuneClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass,
			stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass,
			byteArrayClass == null ? byteArrayClass = classForName("[B") : byteArrayClass, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass,
			registroClass == null ? registroClass = classForName("com.calrafen.mercurio.model.Registro") : registroClass };

	/**
	 * One flag byte per field in jdoFieldNames order; the four String fields other than codice
	 * share the value 5, and those are the fields whose getters and setters first test jdoFlags
	 * before consulting the state manager.
	 */
	private static byte[] jdoFieldFlags = new byte[] { 10, 8, 10, 5, 5, 5, 10, 5, 10 };

	/**
	 * Null tells JDOImplHelper that no persistent superclass contributes fields, matching
	 * jdoInheritedFieldCount of 0.
	 */
	private static Class jdoPersistenceCapableSuperclass = null;

	static {
		// Registration must happen before the runtime needs metadata; the prototype instance
		// passed here is what the runtime later calls jdoNewInstance on to create managed objects.
		JDOImplHelper.registerClass(ambulatorioClass == null ? ambulatorioClass = classForName("com.calrafen.mercurio.model.Ambulatorio") : ambulatorioClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
				jdoPersistenceCapableSuperclass, new Ambulatorio());
	}

	protected static int jdoGetManagedFieldCount() {
		// With no inherited fields this evaluates to 0 + 9 = 9, one per entry in jdoFieldNames.
		return jdoInheritedFieldCount + 9;
	}

	@Override
	public boolean jdoIsPersistent() {
		// The lifecycle queries all report false (or null) while unmanaged, because only a state
		// manager tracks persistence state.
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
		// Marking dirty is a no-op for an unmanaged object, since there is nothing to record the
		// change.
		if (this.jdoStateManager == null)
			return;
		this.jdoStateManager.makeDirty(this, fieldName);
	}

	@Override
	public boolean jdoIsDetached() {
		// Always reports not detached from this method; detachment here is instead represented by
		// a VersantDetachedStateManager, as checked in writeObject and
		// versantGetDetachedStateManager.
		return false;
	}

	@Override
	public Object jdoGetVersion() {
		return null;
	}

	/**
	 * Object-typed getter: when managed and the field is not yet loaded, getObjectField supplies
	 * the value, passing the current field value along; when unmanaged the raw field is returned.
	 */
	private static Asl jdoGetasl(final Ambulatorio x) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 0))
				return x.asl;
			return (Asl) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.asl);
		}
		return x.asl;
	}

	/**
	 * The key field codice is read straight from the instance with no state manager involvement,
	 * so its value is whatever was last stored by the setter, jdoReplaceField or a key copy from
	 * an ID.
	 */
	private static String jdoGetcodice(final Ambulatorio x) {
		return x.codice;
	}

	private static Comune jdoGetcomune(final Ambulatorio x) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 2))
				return x.comune;
			return (Comune) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.comune);
		}
		return x.comune;
	}

	private static String jdoGetdescrizione(final Ambulatorio x) {
		// String getters take a fast path when jdoFlags is zero or negative, reading the field
		// without asking the state manager; only a positive flag value leads to the isLoaded check
		// below.
		if (x.jdoFlags <= 0)
			return x.descrizione;
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 3))
				return x.descrizione;
			return sm.getStringField(x, jdoInheritedFieldCount + 3, x.descrizione);
		}
		return x.descrizione;
	}

	private static String jdoGetindirizzo(final Ambulatorio x) {
		if (x.jdoFlags <= 0)
			return x.indirizzo;
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 4))
				return x.indirizzo;
			return sm.getStringField(x, jdoInheritedFieldCount + 4, x.indirizzo);
		}
		return x.indirizzo;
	}

	private static String jdoGetintestazione(final Ambulatorio x) {
		if (x.jdoFlags <= 0)
			return x.intestazione;
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 5))
				return x.intestazione;
			return sm.getStringField(x, jdoInheritedFieldCount + 5, x.intestazione);
		}
		return x.intestazione;
	}

	private static byte[] jdoGetintestazioneFatturazione(final Ambulatorio x) {
		// Same pattern as the other object-typed fields; the array returned is the stored
		// reference, so changes made to its contents by callers are not reported through the
		// setter.
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 6))
				return x.intestazioneFatturazione;
			return (byte[]) sm.getObjectField(x, jdoInheritedFieldCount + 6, x.intestazioneFatturazione);
		}
		return x.intestazioneFatturazione;
	}

	private static String jdoGetlocalita(final Ambulatorio x) {
		if (x.jdoFlags <= 0)
			return x.localita;
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 7))
				return x.localita;
			return sm.getStringField(x, jdoInheritedFieldCount + 7, x.localita);
		}
		return x.localita;
	}

	private static Registro jdoGetregistro(final Ambulatorio x) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 8))
				return x.registro;
			return (Registro) sm.getObjectField(x, jdoInheritedFieldCount + 8, x.registro);
		}
		return x.registro;
	}

	/**
	 * Setters on a managed object pass both old and new value to the state manager, which becomes
	 * responsible for storing the new value and tracking the change; without a manager the field
	 * is assigned directly.
	 */
	private static void jdoSetasl(final Ambulatorio x, final Asl newValue) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null)
			sm.setObjectField(x, jdoInheritedFieldCount + 0, x.asl, newValue);
		else
			x.asl = newValue;
	}

	private static void jdoSetcodice(final Ambulatorio x, final String newValue) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null)
			sm.setStringField(x, jdoInheritedFieldCount + 1, x.codice, newValue);
		else
			x.codice = newValue;
	}

	private static void jdoSetcomune(final Ambulatorio x, final Comune newValue) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null)
			sm.setObjectField(x, jdoInheritedFieldCount + 2, x.comune, newValue);
		else
			x.comune = newValue;
	}

	private static void jdoSetdescrizione(final Ambulatorio x, final String newValue) {
		// Setters skip the state manager only when jdoFlags is exactly zero, unlike the getters
		// which also skip on negative values; a negative flag therefore still routes writes
		// through setStringField.
		if (x.jdoFlags == 0) {
			x.descrizione = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null)
			sm.setStringField(x, jdoInheritedFieldCount + 3, x.descrizione, newValue);
		else
			x.descrizione = newValue;
	}

	private static void jdoSetindirizzo(final Ambulatorio x, final String newValue) {
		if (x.jdoFlags == 0) {
			x.indirizzo = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null)
			sm.setStringField(x, jdoInheritedFieldCount + 4, x.indirizzo, newValue);
		else
			x.indirizzo = newValue;
	}

	private static void jdoSetintestazione(final Ambulatorio x, final String newValue) {
		if (x.jdoFlags == 0) {
			x.intestazione = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null)
			sm.setStringField(x, jdoInheritedFieldCount + 5, x.intestazione, newValue);
		else
			x.intestazione = newValue;
	}

	private static void jdoSetintestazioneFatturazione(final Ambulatorio x, final byte[] newValue) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null)
			sm.setObjectField(x, jdoInheritedFieldCount + 6, x.intestazioneFatturazione, newValue);
		else
			x.intestazioneFatturazione = newValue;
	}

	private static void jdoSetlocalita(final Ambulatorio x, final String newValue) {
		if (x.jdoFlags == 0) {
			x.localita = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null)
			sm.setStringField(x, jdoInheritedFieldCount + 7, x.localita, newValue);
		else
			x.localita = newValue;
	}

	private static void jdoSetregistro(final Ambulatorio x, final Registro newValue) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null)
			sm.setObjectField(x, jdoInheritedFieldCount + 8, x.registro, newValue);
		else
			x.registro = newValue;
	}

	@Override
	public void jdoReplaceField(final int fieldNumber) {
		// fieldNumber is absolute; subtracting the inherited count gives the index into this
		// class's own fields, so with count 0 field 5 maps to case 5, intestazione.
		final int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			// Each case pulls the new value from the state manager and stores it directly,
			// bypassing the jdoSet helpers, so no change tracking is triggered during replacement.
			this.asl = (Asl) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 1:
			this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 2:
			this.comune = (Comune) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 3:
			this.descrizione = this.jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 4:
			this.indirizzo = this.jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 5:
			this.intestazione = this.jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 6:
			this.intestazioneFatturazione = (byte[]) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 7:
			this.localita = this.jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 8:
			this.registro = (Registro) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		default:
			// Any number outside 0 to 8 relative to this class is rejected, which also covers a
			// negative or too-large number supplied by the runtime.
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	@Override
	public void jdoReplaceFields(final int[] fieldNumbers) {
		// Fields are replaced one at a time in array order; an invalid entry throws part way,
		// leaving earlier fields already replaced.
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	@Override
	public void jdoProvideField(final int fieldNumber) {
		final int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			// The inverse of jdoReplaceField: the current raw value is handed to the state
			// manager, again without going through the mediated getters.
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.asl);
			break;
		case 1:
			this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);
			break;
		case 2:
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.comune);
			break;
		case 3:
			this.jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
			break;
		case 4:
			this.jdoStateManager.providedStringField(this, fieldNumber, this.indirizzo);
			break;
		case 5:
			this.jdoStateManager.providedStringField(this, fieldNumber, this.intestazione);
			break;
		case 6:
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.intestazioneFatturazione);
			break;
		case 7:
			this.jdoStateManager.providedStringField(this, fieldNumber, this.localita);
			break;
		case 8:
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.registro);
			break;
		default:
			throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Ambulatorio called with invalid fieldNumber = " + fieldNumber);
		}
	}

	@Override
	public void jdoProvideFields(final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	@Override
	public void jdoCopyFields(final Object pc, final int[] fieldNumbers) {
		// The cast fails with ClassCastException if pc is not an Ambulatorio; the two checks after
		// it require both objects to share one non-null state manager before any field is copied.
		final Ambulatorio other = (Ambulatorio) pc;
		if (other.jdoStateManager != this.jdoStateManager)
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		if (this.jdoStateManager == null)
			throw new IllegalArgumentException("this.jdoStateManager == null");
		for (int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}

	/**
	 * Copies the raw reference, so after copying the byte array or the related objects both
	 * instances point to the same object.
	 */
	public void jdoCopyField(final Ambulatorio other, final int fieldNumber) {
		final int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			this.asl = other.asl;
			break;
		case 1:
			this.codice = other.codice;
			break;
		case 2:
			this.comune = other.comune;
			break;
		case 3:
			this.descrizione = other.descrizione;
			break;
		case 4:
			this.indirizzo = other.indirizzo;
			break;
		case 5:
			this.intestazione = other.intestazione;
			break;
		case 6:
			this.intestazioneFatturazione = other.intestazioneFatturazione;
			break;
		case 7:
			this.localita = other.localita;
			break;
		case 8:
			this.registro = other.registro;
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	private void jdoPreSerialize() {
		// Gives the state manager a chance to prepare the instance before default serialization
		// reads its fields.
		if (this.jdoStateManager != null)
			this.jdoStateManager.preSerialize(this);
	}

	private void writeObject(final ObjectOutputStream out) throws IOException {
		jdoPreSerialize();
		// jdoStateManager and jdoFlags are transient, so the default write skips them; they are
		// added by hand after this call.
		out.defaultWriteObject();
		// A boolean marker tells readObject whether a detached state manager and flag byte follow;
		// any other kind of state manager is not written.
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(this.jdoStateManager);
			out.writeByte(this.jdoFlags);
		} else
			out.writeBoolean(false);
	}

	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// Must read in exactly the order writeObject wrote: default fields, marker, then state
		// manager and flags; a false marker leaves the instance with no state manager and flags at
		// 0.
		if (in.readBoolean()) {
			this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
			this.jdoFlags = in.readByte();
		}
	}

	/**
	 * Returns a new instance of the PersistenceCapable class.
	 * @return Returns the new instance.
	 */
	@Override
	public PersistenceCapable jdoNewInstance(final StateManager sm) {
		final Ambulatorio pc = new Ambulatorio();
		pc.jdoStateManager = sm;
		// New managed instances start with jdoFlags 1, so the String getters and setters consult
		// the state manager instead of taking the fast path.
		pc.jdoFlags = 1;
		return pc;
	}

	/**
	 * Returns a new instance of the PersistenceCapable class.
	 * @return Returns the new instance.
	 */
	@Override
	public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid) {
		final Ambulatorio pc = new Ambulatorio();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// Populates codice from the identity so the key is available on the new instance before
		// other fields are loaded; oid must be an ID or the cast inside fails.
		pc.jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}

	@Override
	public Object jdoNewObjectIdInstance() {
		return new ID();
	}

	public Object jdoNewObjectIdInstance(final String value) {
		return new ID(value);
	}

	@Override
	public Object jdoNewObjectIdInstance(final Object key) {
		// Only String keys are accepted; any other key type, including null, yields null instead
		// of an ID.
		if (key instanceof String)
			return new ID((String) key);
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
		// An existing state manager decides its own replacement; only when none is attached is the
		// new one installed directly, after a permission check if a security manager is active.
		if (this.jdoStateManager != null)
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		else {
			final SecurityManager sec = System.getSecurityManager();
			if (sec != null)
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			this.jdoStateManager = sm;
		}
	}

	/**
	 * Writes this instance's raw codice into the given ID; oid must be an ID instance.
	 */
	@Override
	public void jdoCopyKeyFieldsToObjectId(final Object oid) {
		((ID) oid).codice = this.codice;
	}

	/**
	 * Key field number is jdoInheritedFieldCount + 1, matching codice's position in jdoFieldNames.
	 */
	@Override
	public void jdoCopyKeyFieldsToObjectId(final ObjectIdFieldSupplier fs, final Object oid) {
		((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 1);
	}

	@Override
	public void jdoCopyKeyFieldsFromObjectId(final ObjectIdFieldConsumer fc, final Object oid) {
		fc.storeStringField(jdoInheritedFieldCount + 1, ((ID) oid).codice);
	}

	/**
	 * Sets codice directly without the setter, so no state manager is notified of the key
	 * assignment.
	 */
	protected void jdoCopyKeyFieldsFromObjectId(final Object oid) {
		final ID pck = (ID) oid;
		this.codice = pck.codice;
	}

	@Override
	public void jdoReplaceFlags() {
		// Flags are refreshed only while managed; an unmanaged object keeps its current value.
		if (this.jdoStateManager != null)
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
	}

	/**
	 * Both are transient and therefore excluded from default serialization; writeObject and
	 * readObject transfer them explicitly when detached.
	 */
	protected transient StateManager jdoStateManager;
	protected transient byte jdoFlags = 0;

	/**
	 * Zero because Ambulatorio has no persistent superclass; every field offset in the helpers
	 * adds this value.
	 */
	private static int jdoInheritedFieldCount = 0;

	//
	// VERSANT add-on
	//
	private int jdoVersantLoaded0;
	/**
	 * Bit masks indexed by relative field number; with nine fields only bits 0 to 8 are used, for
	 * example field 3 sets mask 8.
	 */
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;

	@Override
	public void versantSetLoaded(final int fieldNo) {
		// Bits accumulate and are never cleared by any method here.
		this.jdoVersantLoaded0 |= 1 << fieldNo;
	}

	@Override
	public boolean versantIsLoaded(final int fieldNo) {
		if ((this.jdoVersantLoaded0 & (1 << fieldNo)) == 0)
			return false;
		return true;
	}

	@Override
	public boolean versantIsDirty() {
		// Reports dirty if any field bit is set, without regard to which one.
		if (this.jdoVersantDirty0 == 0)
			return false;
		return true;
	}

	@Override
	public void versantMakeDirty(final int fieldNo) {
		this.jdoVersantDirty0 |= 1 << fieldNo;
	}

	@Override
	public boolean versantIsDirty(final int fieldNo) {
		if ((this.jdoVersantDirty0 & (1 << fieldNo)) == 0)
			return false;
		return true;
	}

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
	public void versantSetVersion(final Object version) {
		this.jdoVersantVersion = version;
	}

	@Override
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		// Returns the state manager only when it is a detached one, otherwise null, including when
		// the object is unmanaged.
		return this.jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) this.jdoStateManager : null;
	}

	@Override
	public void versantMakeDirty(final String fieldName) {
		// Maps a field name to its index in jdoFieldNames before setting the dirty bit; names not
		// in the list are ignored without error, and the comparison is exact and case-sensitive.
		if ("asl".equals(fieldName))
			versantMakeDirty(0);
		else if ("codice".equals(fieldName))
			versantMakeDirty(1);
		else if ("comune".equals(fieldName))
			versantMakeDirty(2);
		else if ("descrizione".equals(fieldName))
			versantMakeDirty(3);
		else if ("indirizzo".equals(fieldName))
			versantMakeDirty(4);
		else if ("intestazione".equals(fieldName))
			versantMakeDirty(5);
		else if ("intestazioneFatturazione".equals(fieldName))
			versantMakeDirty(6);
		else if ("localita".equals(fieldName))
			versantMakeDirty(7);
		else if ("registro".equals(fieldName))
			versantMakeDirty(8);
	}
}
