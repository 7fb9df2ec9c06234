/*
 * Holds the application and database version data (numbers, descriptions, dates and a database
 * code) and lets a JDO state manager step in on reads and writes of it. Each public getter and
 * setter goes through a private static accessor. That accessor either touches the field directly
 * or delegates to the state manager by field number, depending on jdoFlags and on whether
 * jdoStateManager is set. Field numbers are the positions in jdoFieldNames plus
 * jdoInheritedFieldCount, and every switch, accessor offset and the name-based dirty marker must
 * keep that same mapping. Custom serialization carries a detached state manager and the flags
 * across the stream, while int bitmasks record per-field loaded and dirty state.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.util.Date;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/** Versione dell'applicazione
 */
public class Versione implements ModelRO, PersistenceCapable,
		VersantDetachable {

	/**
	 * Field number 5 in the mapping; the public methods reach it and the six fields below only
	 * through their jdoGet/jdoSet accessors, so the state manager can intercept them.
	 */
	private Integer numeroVersione;

	private String descrizioneVersione;

	private Date dataVersione;

	private Integer numeroVersioneDatabase;

	private String descrizioneVersioneDatabase;

	private Date dataVersioneDatabase;

	private String codiceDatabase;

	/**
	 * @return numeroVersione
	 */
	public Integer getNumeroVersione() {
		// Goes through the accessor so that, on a managed instance, a value not yet loaded is
		// fetched by the state manager instead of read raw.
		return Versione.jdoGetnumeroVersione(this);
	}

	/**
	 * @param numeroVersione
	 *            numeroVersione da settare
	 */
	public void setNumeroVersione(Integer numeroVersione) {
		// Goes through the accessor so that a managed instance reports the change to its state
		// manager instead of overwriting the field silently.
		Versione.jdoSetnumeroVersione(this, numeroVersione);
	}

	/**
	 * @return descrizioneVersione
	 */
	public String getDescrizioneVersione() {
		return Versione.jdoGetdescrizioneVersione(this);
	}

	/** 
	 * @param descrizioneVersione
	 *            descrizioneVersione da settare
	 */
	public void setDescrizioneVersione(String descrizioneVersione) {
		Versione.jdoSetdescrizioneVersione(this, descrizioneVersione);
	}

	/**
	 * @return dataVersione
	 */
	public Date getDataVersione() {
		return Versione.jdoGetdataVersione(this);
	}

	/**
	 * @param dataVersione
	 *            dataVersione da settare
	 */
	public void setDataVersione(Date dataVersione) {
		Versione.jdoSetdataVersione(this, dataVersione);
	}

	/**
	 * @return numeroVersioneDatabase
	 */
	public Integer getNumeroVersioneDatabase() {
		return Versione.jdoGetnumeroVersioneDatabase(this);
	}

	/**
	 * @param numeroVersioneDatabase
	 *            numeroVersioneDatabase da settare
	 */
	public void setNumeroVersioneDatabase(Integer numeroVersioneDatabase) {
		Versione.jdoSetnumeroVersioneDatabase(this, numeroVersioneDatabase);
	}

	/**
	 * @return descrizioneVersioneDatabase
	 */
	public String getDescrizioneVersioneDatabase() {
		return Versione.jdoGetdescrizioneVersioneDatabase(this);
	}

	/**
	 * @param descrizioneVersioneDatabase
	 *            descrizioneVersioneDatabase da settare
	 */
	public void setDescrizioneVersioneDatabase(
			String descrizioneVersioneDatabase) {
		Versione.jdoSetdescrizioneVersioneDatabase(this,
				descrizioneVersioneDatabase);
	}

	/**
	 * @return dataVersioneDatabase
	 */
	public Date getDataVersioneDatabase() {
		return Versione.jdoGetdataVersioneDatabase(this);
	}

	/*
	 *  
	 * @param dataVersioneDatabase
	 *            dataVersioneDatabase da settare
	 */
	public void setDataVersioneDatabase(Date dataVersioneDatabase) {
		Versione.jdoSetdataVersioneDatabase(this, dataVersioneDatabase);
	}

	/**
	 * @return codice database
	 */
	public String getCodiceDatabase() {
		return Versione.jdoGetcodiceDatabase(this);
	}

	/**
	 * @param codiceDatabase
	 *            codiceDatabase da settare
	 */
	public void setCodiceDatabase(String codiceDatabase) {
		Versione.jdoSetcodiceDatabase(this, codiceDatabase);
	}

	private static final long serialVersionUID = 972682834880569772L;

	/**
	 * The order fixes each field's number, from 0 for codiceDatabase to 6 for
	 * numeroVersioneDatabase. jdoFieldTypes, the switches, the accessor offsets and
	 * versantMakeDirty(String) all assume it, so adding or reordering a field means changing all
	 * of them together.
	 */
	private static String[] jdoFieldNames = { "codiceDatabase", "dataVersione",
			"dataVersioneDatabase", "descrizioneVersione",
			"descrizioneVersioneDatabase", "numeroVersione",
			"numeroVersioneDatabase" };

	/**
	 * Holds one entry per name in jdoFieldNames, so its length must stay equal to that array's.
	 */
	private static byte[] jdoFieldFlags = new byte[] { 5, 5, 5, 5, 5, 5, 5 };

	/**
	 * Null while the instance is unmanaged; then the status queries answer false or null and each
	 * accessor works on the raw field. Being transient, it is skipped by default serialization and
	 * handled by writeObject instead.
	 */
	protected transient StateManager jdoStateManager = null;

	/**
	 * Accessors read directly when it is zero or negative and write directly only when it is
	 * exactly zero. jdoNewInstance sets it to 1, which sends reads of unloaded fields and all
	 * writes to the state manager.
	 */
	protected transient byte jdoFlags = 0;

	/**
	 * It is 0 because jdoPersistenceCapableSuperclass is null, so absolute and relative field
	 * numbers coincide; for example, number 5 is numeroVersione in both.
	 */
	private static int jdoInheritedFieldCount = 0;

	private static Class jdoPersistenceCapableSuperclass = null;

	/**
	 * Static initializers run in textual order, so this array is built before the static block
	 * below registers it. Each entry loads its class on first use and reuses the cached Class
	 * afterwards, so the second String entry reuses the one loaded for the first. Positions must
	 * match jdoFieldNames.
	 */
	private static Class[] jdoFieldTypes = new Class[] {
			(Versione.classeString == null ? (Versione.classeString = Versione
					.caricaClasse("java.lang.String"))
					: Versione.classeString),
			(Versione.classeDate == null ? (Versione.classeDate = Versione
					.caricaClasse("java.util.Date"))
					: Versione.classeDate),
			(Versione.classeDate == null ? (Versione.classeDate = Versione
					.caricaClasse("java.util.Date"))
					: Versione.classeDate),
			(Versione.classeString == null ? (Versione.classeString = Versione
					.caricaClasse("java.lang.String"))
					: Versione.classeString),
			(Versione.classeString == null ? (Versione.classeString = Versione
					.caricaClasse("java.lang.String"))
					: Versione.classeString),
			(Versione.classeInteger == null ? (Versione.classeInteger = Versione
					.caricaClasse("java.lang.Integer"))
					: Versione.classeInteger),
			(Versione.classeInteger == null ? (Versione.classeInteger = Versione
					.caricaClasse("java.lang.Integer"))
					: Versione.classeInteger) };

	/**
	 * These caches have no initializer, so the values assigned while jdoFieldTypes is built are
	 * not reset when these declarations are reached.
	 */
	static Class classeString;

	static Class classeDate;

	static Class classeInteger;

	static Class classeVersione;

	static {
		// Runs only after every static array above is initialized, which registration needs. The
		// instance passed last is the one JDOImplHelper keeps for creating further instances.
		JDOImplHelper.registerClass(
				(classeVersione == null ? (classeVersione = Versione
						.caricaClasse("com.calrafen.mercurio.model.Versione"))
						: classeVersione), jdoFieldNames, jdoFieldTypes,
				jdoFieldFlags, jdoPersistenceCapableSuperclass,
				new Versione());

	}

	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error,
	 * so it can be called from static initializers; a missing class then makes class
	 * initialization fail.
	 */
	static Class caricaClasse(String nome) {
		try {
			Class classe;
			classe = Class.forName(nome);
			return classe;
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount() {
		// Adds the seven fields declared here, so with no inherited fields the result is 0 + 7 =
		// 7.
		return Versione.jdoInheritedFieldCount + 7;
	}

	/**
	 * With no state manager this query and those below return false, or null for the persistence
	 * manager, without consulting anything.
	 */
	public boolean jdoIsPersistent() {
		return jdoStateManager == null ? false : jdoStateManager
				.isPersistent(this);
	}

	public boolean jdoIsTransactional() {
		return jdoStateManager == null ? false : jdoStateManager
				.isTransactional(this);
	}

	public boolean jdoIsNew() {
		return jdoStateManager == null ? false : jdoStateManager.isNew(this);
	}

	public boolean jdoIsDirty() {
		return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
	}

	public boolean jdoIsDeleted() {
		return jdoStateManager == null ? false : jdoStateManager
				.isDeleted(this);
	}

	public PersistenceManager jdoGetPersistenceManager() {
		return jdoStateManager == null ? null : jdoStateManager
				.getPersistenceManager(this);
	}

	/**
	 * Ignored when no state manager is set; otherwise the state manager resolves the field name.
	 */
	public void jdoMakeDirty(String nomeCampo) {
		if (jdoStateManager == null) {
			return;
		}
		jdoStateManager.makeDirty(this, nomeCampo);
	}

	/**
	 * Answers false whatever the state, and jdoGetVersion always returns null; the value stored
	 * through versantSetVersion is read only through versantGetVersion.
	 */
	public boolean jdoIsDetached() {
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	/**
	 * With flags 0 or negative, the field is returned as is. With positive flags and a state
	 * manager, a loaded field is still read directly, while an unloaded one comes from
	 * getStringField, which receives the current value and returns the value to use. Without a
	 * state manager the raw field is returned. The six getters below repeat this with offsets 1 to
	 * 6.
	 */
	private static String jdoGetcodiceDatabase(Versione pc) {
		if (pc.jdoFlags <= 0) {
			return pc.codiceDatabase;
		}
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(pc, Versione.jdoInheritedFieldCount + 0)) {
				return pc.codiceDatabase;
			}
			return sm.getStringField(pc, Versione.jdoInheritedFieldCount + 0,
					pc.codiceDatabase);
		}
		return pc.codiceDatabase;
	}

	private static Date jdoGetdataVersione(Versione pc) {
		if (pc.jdoFlags <= 0) {
			return pc.dataVersione;
		}
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(pc, Versione.jdoInheritedFieldCount + 1)) {
				return pc.dataVersione;
			}
			// Date and Integer fields go through getObjectField, whose result needs a cast back to
			// the field type.
			return (Date) sm.getObjectField(pc,
					Versione.jdoInheritedFieldCount + 1, pc.dataVersione);
		}
		return pc.dataVersione;
	}

	private static Date jdoGetdataVersioneDatabase(Versione pc) {
		if (pc.jdoFlags <= 0) {
			return pc.dataVersioneDatabase;
		}
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(pc, Versione.jdoInheritedFieldCount + 2)) {
				return pc.dataVersioneDatabase;
			}
			return (Date) sm.getObjectField(pc,
					Versione.jdoInheritedFieldCount + 2, pc.dataVersioneDatabase);
		}
		return pc.dataVersioneDatabase;
	}

	private static String jdoGetdescrizioneVersione(Versione pc) {
		if (pc.jdoFlags <= 0) {
			return pc.descrizioneVersione;
		}
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(pc, Versione.jdoInheritedFieldCount + 3)) {
				return pc.descrizioneVersione;
			}
			return sm.getStringField(pc, Versione.jdoInheritedFieldCount + 3,
					pc.descrizioneVersione);
		}
		return pc.descrizioneVersione;
	}

	private static String jdoGetdescrizioneVersioneDatabase(Versione pc) {
		if (pc.jdoFlags <= 0) {
			return pc.descrizioneVersioneDatabase;
		}
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(pc, Versione.jdoInheritedFieldCount + 4)) {
				return pc.descrizioneVersioneDatabase;
			}
			return sm.getStringField(pc, Versione.jdoInheritedFieldCount + 4,
					pc.descrizioneVersioneDatabase);
		}
		return pc.descrizioneVersioneDatabase;
	}

	private static Integer jdoGetnumeroVersione(Versione pc) {
		if (pc.jdoFlags <= 0) {
			return pc.numeroVersione;
		}
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(pc, Versione.jdoInheritedFieldCount + 5)) {
				return pc.numeroVersione;
			}
			return (Integer) sm.getObjectField(pc,
					Versione.jdoInheritedFieldCount + 5, pc.numeroVersione);
		}
		return pc.numeroVersione;
	}

	private static Integer jdoGetnumeroVersioneDatabase(Versione pc) {
		if (pc.jdoFlags <= 0) {
			return pc.numeroVersioneDatabase;
		}
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(pc, Versione.jdoInheritedFieldCount + 6)) {
				return pc.numeroVersioneDatabase;
			}
			return (Integer) sm.getObjectField(pc,
					Versione.jdoInheritedFieldCount + 6,
					pc.numeroVersioneDatabase);
		}
		return pc.numeroVersioneDatabase;
	}

	/**
	 * Writes directly only when the flags are exactly 0. Any other value, negative included, hands
	 * both the old and the new value to the state manager, which then decides how the field is
	 * updated. Without a state manager it falls back to a direct write. The six setters below
	 * follow the same pattern.
	 */
	private static void jdoSetcodiceDatabase(Versione pc,
			String newValue) {
		if (pc.jdoFlags == 0) {
			pc.codiceDatabase = newValue;
			return;
		}
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			sm.setStringField(pc, Versione.jdoInheritedFieldCount + 0,
					pc.codiceDatabase, newValue);
		} else {
			pc.codiceDatabase = newValue;
		}
	}

	private static void jdoSetdataVersione(Versione pc,
			Date newValue) {
		if (pc.jdoFlags == 0) {
			pc.dataVersione = newValue;
			return;
		}
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(pc, Versione.jdoInheritedFieldCount + 1,
					pc.dataVersione, newValue);
		} else {
			pc.dataVersione = newValue;
		}
	}

	private static void jdoSetdataVersioneDatabase(Versione pc,
			Date newValue) {
		if (pc.jdoFlags == 0) {
			pc.dataVersioneDatabase = newValue;
			return;
		}
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(pc, Versione.jdoInheritedFieldCount + 2,
					pc.dataVersioneDatabase, newValue);
		} else {
			pc.dataVersioneDatabase = newValue;
		}
	}

	private static void jdoSetdescrizioneVersione(Versione pc,
			String newValue) {
		if (pc.jdoFlags == 0) {
			pc.descrizioneVersione = newValue;
			return;
		}
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			sm.setStringField(pc, Versione.jdoInheritedFieldCount + 3,
					pc.descrizioneVersione, newValue);
		} else {
			pc.descrizioneVersione = newValue;
		}
	}

	private static void jdoSetdescrizioneVersioneDatabase(Versione pc,
			String newValue) {
		if (pc.jdoFlags == 0) {
			pc.descrizioneVersioneDatabase = newValue;
			return;
		}
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			sm.setStringField(pc, Versione.jdoInheritedFieldCount + 4,
					pc.descrizioneVersioneDatabase, newValue);
		} else {
			pc.descrizioneVersioneDatabase = newValue;
		}
	}

	private static void jdoSetnumeroVersione(Versione pc,
			Integer newValue) {
		if (pc.jdoFlags == 0) {
			pc.numeroVersione = newValue;
			return;
		}
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(pc, Versione.jdoInheritedFieldCount + 5,
					pc.numeroVersione, newValue);
		} else {
			pc.numeroVersione = newValue;
		}
	}

	private static void jdoSetnumeroVersioneDatabase(Versione pc,
			Integer newValue) {
		if (pc.jdoFlags == 0) {
			pc.numeroVersioneDatabase = newValue;
			return;
		}
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(pc, Versione.jdoInheritedFieldCount + 6,
					pc.numeroVersioneDatabase, newValue);
		} else {
			pc.numeroVersioneDatabase = newValue;
		}
	}

	/**
	 * Pulls values in from the state manager: it subtracts the inherited count (0 here) and stores
	 * what replacingStringField or replacingObjectField returns into the matching field. It
	 * expects jdoStateManager to be set, otherwise a NullPointerException results; numbers outside
	 * 0 to 6 throw IllegalArgumentException.
	 */
	public void jdoReplaceField(int numerocampo) {
		int campoRelativo = numerocampo - Versione.jdoInheritedFieldCount;
		switch (campoRelativo) {

			case 0 :
				codiceDatabase = jdoStateManager.replacingStringField(this,
						numerocampo);
				return;
			case 1 :
				dataVersione = (Date) jdoStateManager.replacingObjectField(this,
						numerocampo);
				return;
			case 2 :
				dataVersioneDatabase = (Date) jdoStateManager
						.replacingObjectField(this, numerocampo);
				return;
			case 3 :
				descrizioneVersione = jdoStateManager.replacingStringField(this,
						numerocampo);
				return;
			case 4 :
				descrizioneVersioneDatabase = jdoStateManager
						.replacingStringField(this, numerocampo);
				return;
			case 5 :
				numeroVersione = (Integer) jdoStateManager
						.replacingObjectField(this, numerocampo);
				return;
			case 6 :
				numeroVersioneDatabase = (Integer) jdoStateManager
						.replacingObjectField(this, numerocampo);
				return;
			default :
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Processes numbers in array order, so an invalid number throws only after the earlier ones
	 * have already been replaced.
	 */
	public void jdoReplaceFields(int[] numericampi) {
		for (int i = 0; i < numericampi.length; i++) {
			int numerocampo = numericampi[i];
			jdoReplaceField(numerocampo);
		}
	}

	/**
	 * Works in the opposite direction to jdoReplaceField, handing each current raw value to the
	 * state manager; for example, number 2 passes dataVersioneDatabase through
	 * providedObjectField.
	 */
	public void jdoProvideField(int numerocampo) {
		int campoRelativo = numerocampo - Versione.jdoInheritedFieldCount;
		switch (campoRelativo) {

			case 0 :
				jdoStateManager.providedStringField(this, numerocampo,
						codiceDatabase);
				return;
			case 1 :
				jdoStateManager.providedObjectField(this, numerocampo,
						dataVersione);
				return;
			case 2 :
				jdoStateManager.providedObjectField(this, numerocampo,
						dataVersioneDatabase);
				return;
			case 3 :
				jdoStateManager.providedStringField(this, numerocampo,
						descrizioneVersione);
				return;
			case 4 :
				jdoStateManager.providedStringField(this, numerocampo,
						descrizioneVersioneDatabase);
				return;
			case 5 :
				jdoStateManager.providedObjectField(this, numerocampo,
						numeroVersione);
				return;
			case 6 :
				jdoStateManager.providedObjectField(this, numerocampo,
						numeroVersioneDatabase);
				return;
			default :
				// Unlike the other switches, the message includes the offending field number.
				throw new IllegalArgumentException(
						new StringBuffer()
								.append(
										"Class com.calrafen.mercurio.model.Versione called with invalid fieldNumber = ")
								.append(numerocampo).toString());
		}
	}

	/**
	 * As with jdoReplaceFields, a bad number stops the loop after earlier fields were already
	 * provided.
	 */
	public void jdoProvideFields(int[] numericampi) {
		for (int i = 0; i < numericampi.length; i++) {
			int numerocampo = numericampi[i];
			jdoProvideField(numerocampo);
		}
	}

	/**
	 * A non-Versione argument fails with ClassCastException before either check, and a null one
	 * fails with NullPointerException.
	 */
	public void jdoCopyFields(Object altro, int[] numericampi) {
		Versione altroGestito;
		altroGestito = (Versione) altro;
		if (altroGestito.jdoStateManager != jdoStateManager) {
			throw new IllegalArgumentException(
					"this.jdoStateManager != other.jdoStateManager");
		}
		// Runs after the identity check, so two instances that both lack a state manager pass the
		// first test and are rejected here.
		if (jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		// Values are copied as raw references, so afterwards both instances share the same Date
		// objects.
		for (int i = 0; i < numericampi.length; i++) {
			jdoCopyField(altroGestito, numericampi[i]);

		}
	}

	/**
	 * Copies one field straight from altro, bypassing the accessors and the state manager; numbers
	 * outside 0 to 6 throw IllegalArgumentException.
	 */
	public void jdoCopyField(Versione altro, int numerocampo) {
		int campoRelativo = numerocampo - Versione.jdoInheritedFieldCount;
		switch (campoRelativo) {

			case 0 :
				codiceDatabase = altro.codiceDatabase;
				return;
			case 1 :
				dataVersione = altro.dataVersione;
				return;
			case 2 :
				dataVersioneDatabase = altro.dataVersioneDatabase;
				return;
			case 3 :
				descrizioneVersione = altro.descrizioneVersione;
				return;
			case 4 :
				descrizioneVersioneDatabase = altro.descrizioneVersioneDatabase;
				return;
			case 5 :
				numeroVersione = altro.numeroVersione;
				return;
			case 6 :
				numeroVersioneDatabase = altro.numeroVersioneDatabase;
				return;
			default :
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	private void jdoPreSerialize() {
		if (jdoStateManager != null) {
			jdoStateManager.preSerialize(this);
		}
	}

	private void writeObject(java.io.ObjectOutputStream o)
			throws java.io.IOException {
		// Lets the state manager prepare the instance before defaultWriteObject writes the
		// non-transient fields, which include the Versant bitmasks, OID and version.
		jdoPreSerialize();
		o.defaultWriteObject();
		// The transient state manager and flags are written explicitly, after a true marker, only
		// when the state manager is the detached kind. Any other state manager is dropped, and the
		// copy reads back with neither.
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			o.writeBoolean(true);
			o.writeObject(jdoStateManager);
			o.writeByte(jdoFlags);
		} else {
			o.writeBoolean(false);
		}
	}

	private void readObject(java.io.ObjectInputStream o)
			throws java.io.IOException, java.lang.ClassNotFoundException {
		// Must read in exactly the order writeObject wrote: default fields, the marker, then the
		// state manager and the flags byte. When the marker is false, both stay at their default
		// values, null and 0.
		o.defaultReadObject();
		if (o.readBoolean()) {
			jdoStateManager = (VersantDetachedStateManager) o.readObject();
			jdoFlags = o.readByte();
		}
	}

	/**
	 * The new instance is managed by pred from the start, and flags 1 route its unloaded reads and
	 * all of its writes through the state manager. The second overload ignores obid.
	 */
	public PersistenceCapable jdoNewInstance(StateManager pred) {
		Versione result = new Versione();
		result.jdoStateManager = pred;
		result.jdoFlags = 1;
		return result;
	}

	public PersistenceCapable jdoNewInstance(StateManager pred, Object obid) {
		Versione result = new Versione();
		result.jdoStateManager = pred;
		result.jdoFlags = 1;
		return result;
	}

	/**
	 * No object id instance is created; callers of each of these three overloads receive null.
	 */
	public Object jdoNewObjectIdInstance() {
		return null;
	}

	public Object jdoNewObjectIdInstance(String obidString) {
		return null;
	}

	public Object jdoNewObjectIdInstance(Object simple) {
		return null;
	}

	/**
	 * Returns null on an unmanaged instance; otherwise the state manager supplies the id, and the
	 * same holds for the transactional id below.
	 */
	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager
				.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager
				.getTransactionalObjectId(this);
	}

	/**
	 * Synchronized on the instance. When a state manager is already set, that manager decides and
	 * its return value is stored. Only the first assignment checks
	 * JDOPermission.SET_STATE_MANAGER, and only when a SecurityManager is installed.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		if (jdoStateManager != null) {
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
		} else {
			SecurityManager sicurezza = System.getSecurityManager();
			if (sicurezza != null) {
				sicurezza.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			jdoStateManager = sm;
		}
	}

	public void jdoCopyKeyFieldsToObjectId(Object oidresult) {
	}

	public void jdoCopyKeyFieldsToObjectId(
			PersistenceCapable.ObjectIdFieldSupplier fs, Object oidresult) {
	}

	public void jdoCopyKeyFieldsFromObjectId(
			PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
	}

	/**
	 * Without a state manager the flags keep their current value.
	 */
	public void jdoReplaceFlags() {
		if (jdoStateManager != null) {
			jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Bit n marks field number n as loaded; for example, loading fields 0 and 5 gives 1 | 32 = 33.
	 * It is not transient, so it travels through default serialization.
	 */
	private int jdoVersantLoaded0;

	/**
	 * Uses the same bit layout as jdoVersantLoaded0, but records fields marked dirty through
	 * versantMakeDirty.
	 */
	private int jdoVersantDirty0;

	private Object jdoVersantVersion;

	private Object jdoVersantOID;

	/**
	 * Only sets bits; nothing shown in this class clears them.
	 */
	public void versantSetLoaded(int aFieldNo) {
		jdoVersantLoaded0 |= (1 << aFieldNo);
	}

	public boolean versantIsLoaded(int aFieldNo) {
		// Tests bit aFieldNo: with mask 33, field 5 gives 33 & 32 = 32, so the result is true,
		// while field 1 gives 0, so it is false.
		if ((jdoVersantLoaded0 & (1 << aFieldNo)) == 0) {
			return false;
		}
		return true;
	}

	public boolean versantIsDirty() {
		// True as soon as any single field bit is set.
		if (jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}

	public void versantMakeDirty(int aFieldNo) {
		jdoVersantDirty0 |= (1 << aFieldNo);
	}

	public boolean versantIsDirty(int aFieldNo) {
		if ((jdoVersantDirty0 & (1 << aFieldNo)) == 0) {
			return false;
		}
		return true;
	}

	/**
	 * @param aValue
	 *            the jdoVersantOID to set
	 */
	public void versantSetOID(Object aValue) {
		jdoVersantOID = aValue;
	}

	public Object versantGetOID() {
		return jdoVersantOID;
	}

	/**
	 * @return the jdoVersantVersion
	 */
	public Object versantGetVersion() {
		return jdoVersantVersion;
	}

	/**
	 * @param aVersion
	 *            the jdoVersantVersion to set
	 */
	public void versantSetVersion(Object aVersion) {
		jdoVersantVersion = aVersion;
	}

	public VersantDetachedStateManager versantGetDetachedStateManager() {
		// Returns the state manager only when it is the detached kind, such as one restored by
		// readObject; an attached or absent one gives null.
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) jdoStateManager;
		}
		return null;
	}

	/**
	 * Makes the named field dirty. Unknown names are ignored.
	 * 
	 * @param field
	 */
	public void versantMakeDirty(String field) {
		// Names map to the jdoFieldNames positions, and a null name matches none of them, so it is
		// ignored too. Only the local dirty mask changes, unlike jdoMakeDirty, which reports to
		// the state manager.
		if ("codiceDatabase".equals(field)) {
			versantMakeDirty(0);
		} else if ("dataVersione".equals(field)) {
			versantMakeDirty(1);
		} else if ("dataVersioneDatabase".equals(field)) {
			versantMakeDirty(2);
		} else if ("descrizioneVersione".equals(field)) {
			versantMakeDirty(3);
		} else if ("descrizioneVersioneDatabase".equals(field)) {
			versantMakeDirty(4);
		} else if ("numeroVersione".equals(field)) {
			versantMakeDirty(5);
		} else if ("numeroVersioneDatabase".equals(field)) {
			versantMakeDirty(6);
		}

	}

}
