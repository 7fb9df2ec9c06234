/*
 * Holds a settings record of sixteen boolean flags, ten nullable Integer values and a reference to
 * an ImpostazioneMedico, enhanced for JDO so that a StateManager can load and track it. Public
 * getters and setters never touch fields directly. Each one goes through a static jdoGet/jdoSet
 * helper, which either uses the plain field or, depending on jdoFlags and the attached
 * StateManager, asks the manager to supply the value or record the change. Every persistent field
 * has a fixed number: its index in the alphabetically sorted jdoFieldNames array. The type and
 * flag arrays, each switch, the helpers and the Versant bitmasks all use that same number, so they
 * must stay in step. The static initializer registers this metadata with JDOImplHelper when the
 * class loads.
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

/**
 * Implements PersistenceCapable, so the JDO runtime can drive it through the jdo* methods below,
 * and VersantDetachable through the versant* methods, which keep loaded and dirty bitmasks, an
 * object id and a version on the instance itself.
 */
public class ImpostazioneRelazioneClinica implements ModelRW, PersistenceCapable, VersantDetachable {

	/**
	 * Ten of the sixteen ...Stampa booleans pair with an Integer ...DaGiorni field of the same
	 * prefix. allergie, the three anamnesi flags, vaccinazioni and prodottiContinuativi have no
	 * Integer partner.
	 */
	private boolean allergieStampa;

	private boolean anamnesiFamiliareStampa;

	private boolean anamnesiGinecologicaStampa;

	private boolean anamnesiFisiologicaStampa;

	private boolean vaccinazioniStampa;

	private boolean prodottiContinuativiStampa;

	private boolean storiaClinicaStampa;

	/**
	 * Nullable. The constructor never assigns the Integer fields, so each one reads null until a
	 * setter or the StateManager fills it.
	 */
	private Integer storiaClinicaDaGiorni;

	private boolean accertamentiPrescrittiStampa;

	private Integer accertamentiPrescrittiDaGiorni;

	private boolean prodottiPrescrittiStampa;

	private Integer prodottiPrescrittiDaGiorni;

	private boolean certificatiLiberiEmessiStampa;

	private Integer certificatiLiberiEmessiDaGiorni;

	private boolean pressioniStampa;

	private Integer pressioniDaGiorni;

	private boolean bmiStampa;

	private Integer bmiDaGiorni;

	private boolean patologieStampa;

	private Integer patologieDaGiorni;

	private boolean problemiStampa;

	private Integer problemiDaGiorni;

	private boolean prestazioniStampa;

	private Integer prestazioniDaGiorni;

	private boolean annotazioniStampa;

	private Integer annotazioniDaGiorni;

	/**
	 * The only reference to another model object. Its field number 12 carries mediated read/write
	 * flags, so its accessors skip the jdoFlags shortcut the other fields use.
	 */
	private ImpostazioneMedico impostazioneMedico;

	/**
	 * Starts every boolean at false through the jdoSet helpers. jdoFlags is still 0 while the
	 * constructor runs, so each call is a plain field write and no StateManager is involved. The
	 * Integer fields and impostazioneMedico stay null.
	 */
	public ImpostazioneRelazioneClinica() {
		jdoSetallergieStampa(this, false);
		jdoSetanamnesiFamiliareStampa(this, false);
		jdoSetanamnesiGinecologicaStampa(this, false);
		jdoSetanamnesiFisiologicaStampa(this, false);
		jdoSetvaccinazioniStampa(this, false);
		jdoSetprodottiContinuativiStampa(this, false);
		jdoSetstoriaClinicaStampa(this, false);
		jdoSetaccertamentiPrescrittiStampa(this, false);
		jdoSetprodottiPrescrittiStampa(this, false);
		jdoSetcertificatiLiberiEmessiStampa(this, false);
		jdoSetpressioniStampa(this, false);
		jdoSetbmiStampa(this, false);
		jdoSetpatologieStampa(this, false);
		jdoSetproblemiStampa(this, false);
		jdoSetprestazioniStampa(this, false);
		jdoSetannotazioniStampa(this, false);
	}

	/**
	 * Like every public accessor here, this delegates to its static jdo helper, so reads and
	 * writes follow the jdoFlags/StateManager rules even when called from inside the class. It may
	 * return null.
	 */
	public Integer getAccertamentiPrescrittiDaGiorni() {
		return jdoGetaccertamentiPrescrittiDaGiorni(this);
	}

	/**
	 * Field 1. Reads false until set, because the constructor writes false.
	 */
	public boolean isAccertamentiPrescrittiStampa() {
		return jdoGetaccertamentiPrescrittiStampa(this);
	}

	public boolean isAllergieStampa() {
		return jdoGetallergieStampa(this);
	}

	public boolean isAnamnesiFamiliareStampa() {
		return jdoGetanamnesiFamiliareStampa(this);
	}

	public boolean isAnamnesiFisiologicaStampa() {
		return jdoGetanamnesiFisiologicaStampa(this);
	}

	public boolean isAnamnesiGinecologicaStampa() {
		return jdoGetanamnesiGinecologicaStampa(this);
	}

	/**
	 * Field 6. Returns null unless a value was set or supplied by the manager.
	 */
	public Integer getAnnotazioniDaGiorni() {
		return jdoGetannotazioniDaGiorni(this);
	}

	public boolean isAnnotazioniStampa() {
		return jdoGetannotazioniStampa(this);
	}

	public Integer getBmiDaGiorni() {
		return jdoGetbmiDaGiorni(this);
	}

	public boolean isBmiStampa() {
		return jdoGetbmiStampa(this);
	}

	public Integer getCertificatiLiberiEmessiDaGiorni() {
		return jdoGetcertificatiLiberiEmessiDaGiorni(this);
	}

	public boolean isCertificatiLiberiEmessiStampa() {
		return jdoGetcertificatiLiberiEmessiStampa(this);
	}

	public Integer getPatologieDaGiorni() {
		return jdoGetpatologieDaGiorni(this);
	}

	public boolean isPatologieStampa() {
		return jdoGetpatologieStampa(this);
	}

	public Integer getPressioniDaGiorni() {
		return jdoGetpressioniDaGiorni(this);
	}

	public boolean isPressioniStampa() {
		return jdoGetpressioniStampa(this);
	}

	public Integer getPrestazioniDaGiorni() {
		return jdoGetprestazioniDaGiorni(this);
	}

	public boolean isPrestazioniStampa() {
		return jdoGetprestazioniStampa(this);
	}

	public Integer getProblemiDaGiorni() {
		return jdoGetproblemiDaGiorni(this);
	}

	public boolean isProblemiStampa() {
		return jdoGetproblemiStampa(this);
	}

	public boolean isProdottiContinuativiStampa() {
		return jdoGetprodottiContinuativiStampa(this);
	}

	public Integer getProdottiPrescrittiDaGiorni() {
		return jdoGetprodottiPrescrittiDaGiorni(this);
	}

	public boolean isProdottiPrescrittiStampa() {
		return jdoGetprodottiPrescrittiStampa(this);
	}

	public Integer getStoriaClinicaDaGiorni() {
		return jdoGetstoriaClinicaDaGiorni(this);
	}

	public boolean isStoriaClinicaStampa() {
		return jdoGetstoriaClinicaStampa(this);
	}

	public boolean isVaccinazioniStampa() {
		return jdoGetvaccinazioniStampa(this);
	}

	/**
	 * null is accepted and stored as is. On a managed instance the old value is handed to the
	 * manager together with the new one.
	 */
	public void setAccertamentiPrescrittiDaGiorni(final Integer accertamentiPrescrittiDaGiorni) {
		jdoSetaccertamentiPrescrittiDaGiorni(this, accertamentiPrescrittiDaGiorni);
	}

	public void setAccertamentiPrescrittiStampa(final boolean accertamentiPrescrittiStampa) {
		jdoSetaccertamentiPrescrittiStampa(this, accertamentiPrescrittiStampa);
	}

	public void setAllergieStampa(final boolean allergieStampa) {
		jdoSetallergieStampa(this, allergieStampa);
	}

	public void setAnamnesiFamiliareStampa(final boolean anamnesiFamiliareStampa) {
		jdoSetanamnesiFamiliareStampa(this, anamnesiFamiliareStampa);
	}

	public void setAnamnesiFisiologicaStampa(final boolean anamnesiFisiologicaStampa) {
		jdoSetanamnesiFisiologicaStampa(this, anamnesiFisiologicaStampa);
	}

	public void setAnamnesiGinecologicaStampa(final boolean anamnesiGinecologicaStampa) {
		jdoSetanamnesiGinecologicaStampa(this, anamnesiGinecologicaStampa);
	}

	public void setAnnotazioniDaGiorni(final Integer annotazioniDaGiorni) {
		jdoSetannotazioniDaGiorni(this, annotazioniDaGiorni);
	}

	public void setAnnotazioniStampa(final boolean annotazioniStampa) {
		jdoSetannotazioniStampa(this, annotazioniStampa);
	}

	public void setBmiDaGiorni(final Integer bmiDaGiorni) {
		jdoSetbmiDaGiorni(this, bmiDaGiorni);
	}

	public void setBmiStampa(final boolean bmiStampa) {
		jdoSetbmiStampa(this, bmiStampa);
	}

	public void setCertificatiLiberiEmessiDaGiorni(final Integer certificatiLiberiEmessiDaGiorni) {
		jdoSetcertificatiLiberiEmessiDaGiorni(this, certificatiLiberiEmessiDaGiorni);
	}

	public void setCertificatiLiberiEmessiStampa(final boolean certificatiLiberiEmessiStampa) {
		jdoSetcertificatiLiberiEmessiStampa(this, certificatiLiberiEmessiStampa);
	}

	public void setPatologieDaGiorni(final Integer patologieDaGiorni) {
		jdoSetpatologieDaGiorni(this, patologieDaGiorni);
	}

	public void setPatologieStampa(final boolean patologieStampa) {
		jdoSetpatologieStampa(this, patologieStampa);
	}

	public void setPressioniDaGiorni(final Integer pressioniDaGiorni) {
		jdoSetpressioniDaGiorni(this, pressioniDaGiorni);
	}

	public void setPressioniStampa(final boolean pressioniStampa) {
		jdoSetpressioniStampa(this, pressioniStampa);
	}

	public void setPrestazioniDaGiorni(final Integer prestazioniDaGiorni) {
		jdoSetprestazioniDaGiorni(this, prestazioniDaGiorni);
	}

	public void setPrestazioniStampa(final boolean prestazioniStampa) {
		jdoSetprestazioniStampa(this, prestazioniStampa);
	}

	public void setProblemiDaGiorni(final Integer problemiDaGiorni) {
		jdoSetproblemiDaGiorni(this, problemiDaGiorni);
	}

	public void setProblemiStampa(final boolean problemiStampa) {
		jdoSetproblemiStampa(this, problemiStampa);
	}

	public void setProdottiContinuativiStampa(final boolean prodottiContinuativiStampa) {
		jdoSetprodottiContinuativiStampa(this, prodottiContinuativiStampa);
	}

	public void setProdottiPrescrittiDaGiorni(final Integer prodottiPrescrittiDaGiorni) {
		jdoSetprodottiPrescrittiDaGiorni(this, prodottiPrescrittiDaGiorni);
	}

	public void setProdottiPrescrittiStampa(final boolean prodottiPrescrittiStampa) {
		jdoSetprodottiPrescrittiStampa(this, prodottiPrescrittiStampa);
	}

	public void setStoriaClinicaDaGiorni(final Integer storiaClinicaDaGiorni) {
		jdoSetstoriaClinicaDaGiorni(this, storiaClinicaDaGiorni);
	}

	public void setStoriaClinicaStampa(final boolean storiaClinicaStampa) {
		jdoSetstoriaClinicaStampa(this, storiaClinicaStampa);
	}

	public void setVaccinazioniStampa(final boolean vaccinazioniStampa) {
		jdoSetvaccinazioniStampa(this, vaccinazioniStampa);
	}

	/**
	 * Whenever a StateManager is attached and the reference is not loaded, the manager is asked
	 * for it, whatever jdoFlags holds.
	 */
	public ImpostazioneMedico getImpostazioneMedico() {
		return jdoGetimpostazioneMedico(this);
	}

	/**
	 * With a manager attached, the write always goes through setObjectField. Only an instance with
	 * no manager gets a direct assignment.
	 */
	public void setImpostazioneMedico(final ImpostazioneMedico impostazioneMedico) {
		jdoSetimpostazioneMedico(this, impostazioneMedico);
	}

	// ==================================================================================
	// JDO ==============================================================================
	// ==================================================================================

	private static final long serialVersionUID = -5891221794867048075L;
	/**
	 * Persistent field names in field-number order (alphabetical). Index i here, in jdoFieldTypes
	 * and in jdoFieldFlags all describe the same field.
	 */
	private static String[] jdoFieldNames = null;
	/**
	 * Per-field flags under the JDO PersistenceCapable constants: 5 is CHECK_READ|CHECK_WRITE and
	 * 10 is MEDIATE_READ|MEDIATE_WRITE.
	 */
	private static byte[] jdoFieldFlags = null;
	/**
	 * Null while the instance is transient. In that state every jdoIs* query answers false and
	 * every accessor works on plain fields. Being transient, it is skipped by default
	 * serialization, and writeObject handles it explicitly.
	 */
	protected transient StateManager jdoStateManager;

	/**
	 * Per-instance access mode read by the accessors. With 0, reads and writes touch fields
	 * directly. A positive value (jdoNewInstance sets 1) sends both reads and writes through the
	 * StateManager. A negative value lets reads go direct while writes stay mediated, because
	 * getters test <= 0 and setters test == 0.
	 */
	protected transient byte jdoFlags = 0;

	/**
	 * Offset added to each relative field number. It is 0 because there is no persistent
	 * superclass, so absolute and relative numbers coincide, e.g. field 12 is number 12.
	 */
	private static int jdoInheritedFieldCount = 0;
	/**
	 * A null value tells JDOImplHelper that this class has no persistent superclass.
	 */
	private static Class jdoPersistenceCapableSuperclass = null;
	/**
	 * Lazily filled Class caches for the static initializer. The first ternary that finds one null
	 * loads it through classForName, and later entries reuse the cached value.
	 */
	static Class relazioneClinicaClass = null;
	static Class integerClass = null;
	static Class impostazioneMedicoClass = null;
	/**
	 * Parallel to jdoFieldNames and built in the static block before registration.
	 */
	private static Class[] jdoFieldTypes = null;

	/**
	 * Loaded-field bitmask, with bit n standing for field number n. All 27 fields fit within the
	 * 32 bits of an int. Not transient, so it is serialized with the object.
	 */
	private int jdoVersantLoaded0;

	/**
	 * Dirty-field bitmask with the same bit layout. Any nonzero value makes versantIsDirty() true.
	 */
	private int jdoVersantDirty0;

	/**
	 * Opaque version object set and read only through versantSetVersion and versantGetVersion. Not
	 * transient, so writeObject's default step includes it.
	 */
	private Object jdoVersantVersion;

	/**
	 * Opaque object id kept by versantSetOID. Like the version, it travels with default
	 * serialization.
	 */
	private Object jdoVersantOID;

	static {
		// Types in the same order as jdoFieldNames: Integer at 0, 6, 8, 10, 13, 15, 17, 19, 22 and
		// 24, ImpostazioneMedico at 12, and boolean everywhere else. Adding or moving a field
		// means updating this array at the same index.
		jdoFieldTypes = new Class[] { ImpostazioneRelazioneClinica.integerClass == null
				? (ImpostazioneRelazioneClinica.integerClass = classForName("java.lang.Integer"))
				: ImpostazioneRelazioneClinica.integerClass,
				boolean.class,
				boolean.class,
				boolean.class,
				boolean.class,
				boolean.class,
				ImpostazioneRelazioneClinica.integerClass == null
						? (ImpostazioneRelazioneClinica.integerClass = classForName("java.lang.Integer"))
						: ImpostazioneRelazioneClinica.integerClass,
				boolean.class,
				ImpostazioneRelazioneClinica.integerClass == null
						? (ImpostazioneRelazioneClinica.integerClass = classForName("java.lang.Integer"))
						: ImpostazioneRelazioneClinica.integerClass,
				boolean.class,
				ImpostazioneRelazioneClinica.integerClass == null
						? (ImpostazioneRelazioneClinica.integerClass = classForName("java.lang.Integer"))
						: ImpostazioneRelazioneClinica.integerClass,
				boolean.class,
				ImpostazioneRelazioneClinica.impostazioneMedicoClass == null
						? (ImpostazioneRelazioneClinica.impostazioneMedicoClass = classForName(
								"com.calrafen.mercurio.model.ImpostazioneMedico"))
						: ImpostazioneRelazioneClinica.impostazioneMedicoClass,
				ImpostazioneRelazioneClinica.integerClass == null
						? (ImpostazioneRelazioneClinica.integerClass = classForName("java.lang.Integer"))
						: ImpostazioneRelazioneClinica.integerClass,
				boolean.class,
				ImpostazioneRelazioneClinica.integerClass == null
						? (ImpostazioneRelazioneClinica.integerClass = classForName("java.lang.Integer"))
						: ImpostazioneRelazioneClinica.integerClass,
				boolean.class,
				ImpostazioneRelazioneClinica.integerClass == null
						? (ImpostazioneRelazioneClinica.integerClass = classForName("java.lang.Integer"))
						: ImpostazioneRelazioneClinica.integerClass,
				boolean.class,
				ImpostazioneRelazioneClinica.integerClass == null
						? (ImpostazioneRelazioneClinica.integerClass = classForName("java.lang.Integer"))
						: ImpostazioneRelazioneClinica.integerClass,
				boolean.class,
				boolean.class,
				ImpostazioneRelazioneClinica.integerClass == null
						? (ImpostazioneRelazioneClinica.integerClass = classForName("java.lang.Integer"))
						: ImpostazioneRelazioneClinica.integerClass,
				boolean.class,
				ImpostazioneRelazioneClinica.integerClass == null
						? (ImpostazioneRelazioneClinica.integerClass = classForName("java.lang.Integer"))
						: ImpostazioneRelazioneClinica.integerClass,
				boolean.class,
				boolean.class };
		// The sorted order defines field numbers 0 to 26, used by every helper, switch and
		// versantMakeDirty branch below. A new field has to be inserted at its sorted position,
		// and every later number shifted.
		jdoFieldNames = new String[] { "accertamentiPrescrittiDaGiorni",
				"accertamentiPrescrittiStampa",
				"allergieStampa",
				"anamnesiFamiliareStampa",
				"anamnesiFisiologicaStampa",
				"anamnesiGinecologicaStampa",
				"annotazioniDaGiorni",
				"annotazioniStampa",
				"bmiDaGiorni",
				"bmiStampa",
				"certificatiLiberiEmessiDaGiorni",
				"certificatiLiberiEmessiStampa",
				"impostazioneMedico",
				"patologieDaGiorni",
				"patologieStampa",
				"pressioniDaGiorni",
				"pressioniStampa",
				"prestazioniDaGiorni",
				"prestazioniStampa",
				"problemiDaGiorni",
				"problemiStampa",
				"prodottiContinuativiStampa",
				"prodottiPrescrittiDaGiorni",
				"prodottiPrescrittiStampa",
				"storiaClinicaDaGiorni",
				"storiaClinicaStampa",
				"vaccinazioniStampa" };
		// Every field gets 5 except index 12 (impostazioneMedico), which gets 10. The accessors
		// mirror this: only the impostazioneMedico pair has no jdoFlags shortcut.
		ImpostazioneRelazioneClinica.jdoFieldFlags = new byte[] { 5,
				5,
				5,
				5,
				5,
				5,
				5,
				5,
				5,
				5,
				5,
				5,
				10,
				5,
				5,
				5,
				5,
				5,
				5,
				5,
				5,
				5,
				5,
				5,
				5,
				5,
				5 };
		// Registers names, types, flags, superclass and a prototype instance with JDOImplHelper,
		// which lets the runtime create instances through the prototype's jdoNewInstance instead
		// of reflection. Building the prototype runs the constructor, whose writes are direct
		// because jdoFlags is 0.
		JDOImplHelper.registerClass(
				ImpostazioneRelazioneClinica.relazioneClinicaClass == null
						? (ImpostazioneRelazioneClinica.relazioneClinicaClass = classForName(
								"com.calrafen.mercurio.model.ImpostazioneRelazioneClinica"))
						:
				ImpostazioneRelazioneClinica.relazioneClinicaClass,
				ImpostazioneRelazioneClinica.jdoFieldNames,
				ImpostazioneRelazioneClinica.jdoFieldTypes,
				ImpostazioneRelazioneClinica.jdoFieldFlags,
				ImpostazioneRelazioneClinica.jdoPersistenceCapableSuperclass,
				new ImpostazioneRelazioneClinica());
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, which is unchecked, so the static
	 * initializer needs no try block. If it is thrown there, the class fails to initialize.
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * 27 own fields plus the inherited ones, giving 27 here since jdoInheritedFieldCount is 0. It
	 * must equal the length of each of the three metadata arrays.
	 */
	protected static int jdoGetManagedFieldCount() {
		return 27 + ImpostazioneRelazioneClinica.jdoInheritedFieldCount;
	}

	/**
	 * All lifecycle queries follow one rule: with no StateManager the answer is false (or null for
	 * the manager getter), and otherwise the manager decides.
	 */
	public boolean jdoIsPersistent() {return this.jdoStateManager == null
			? false
			: this.jdoStateManager.isPersistent(this);}

	public boolean jdoIsTransactional() {return this.jdoStateManager == null
			? false
			: this.jdoStateManager.isTransactional(this);}

	public boolean jdoIsNew() {return this.jdoStateManager == null ? false : this.jdoStateManager.isNew(this);}

	public boolean jdoIsDirty() {return this.jdoStateManager == null ? false : this.jdoStateManager.isDirty(this);}

	public boolean jdoIsDeleted() {return this.jdoStateManager == null ? false : this.jdoStateManager.isDeleted(this);}

	/**
	 * Null for a transient instance. Otherwise it is whatever PersistenceManager the StateManager
	 * reports.
	 */
	public PersistenceManager jdoGetPersistenceManager() {return this.jdoStateManager == null
			? null
			: this.jdoStateManager.getPersistenceManager(this);}

	/**
	 * Ignored for a transient instance. Otherwise the manager marks the named field dirty.
	 */
	public void jdoMakeDirty(final String fieldName) {
		if (this.jdoStateManager == null) {
			return;
		}
		this.jdoStateManager.makeDirty(this, fieldName);
	}

	/**
	 * Returns false in every state, whatever kind of manager is attached.
	 */
	public boolean jdoIsDetached() {return false;}

	/**
	 * Returns null in every state. The value stored by versantSetVersion is reachable only through
	 * versantGetVersion.
	 */
	public Object jdoGetVersion() {return null;}

	/**
	 * Read path for field 0. The checks run in order: a readable mode returns the field, a loaded
	 * field is returned directly, and an unloaded one is fetched from the manager.
	 */
	private static Integer jdoGetaccertamentiPrescrittiDaGiorni(final ImpostazioneRelazioneClinica x) {
		// Flags 0 or negative mean the field already holds a value that may be read directly.
		if (x.jdoFlags <= 0) {
			return x.accertamentiPrescrittiDaGiorni;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			// isLoaded takes the absolute number, here the inherited count plus 0.
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 0)) {
				return x.accertamentiPrescrittiDaGiorni;
			}
			// The current field value is passed along. The manager's Object result is what the
			// getter returns, cast back to Integer.
			return (Integer) sm.getObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 0,
					x.accertamentiPrescrittiDaGiorni);
		}
		// Reached when jdoFlags is positive but no manager is attached. The plain field is then
		// the only source.
		return x.accertamentiPrescrittiDaGiorni;
	}

	/**
	 * Field 1, the first boolean. Same three-step choice, but the manager answers through
	 * getBooleanField, which returns a primitive, so there is no cast and no null case.
	 */
	private static boolean jdoGetaccertamentiPrescrittiStampa(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.accertamentiPrescrittiStampa;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 1)) {
				return x.accertamentiPrescrittiStampa;
			}
			return sm.getBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 1,
					x.accertamentiPrescrittiStampa);
		}
		return x.accertamentiPrescrittiStampa;
	}

	/**
	 * Field 2. Example: on an instance from jdoNewInstance (jdoFlags 1) with field 2 not loaded,
	 * this becomes getBooleanField(x, 2, false), false being what the constructor wrote, and the
	 * manager's answer is returned.
	 */
	private static boolean jdoGetallergieStampa(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.allergieStampa;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 2)) {
				return x.allergieStampa;
			}
			return sm.getBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 2,
					x.allergieStampa);
		}
		return x.allergieStampa;
	}

	/**
	 * Field 3. Reads directly when jdoFlags is 0 or -1, and consults isLoaded(x, 3) otherwise.
	 */
	private static boolean jdoGetanamnesiFamiliareStampa(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.anamnesiFamiliareStampa;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 3)) {
				return x.anamnesiFamiliareStampa;
			}
			return sm.getBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 3,
					x.anamnesiFamiliareStampa);
		}
		return x.anamnesiFamiliareStampa;
	}

	/**
	 * Field 4. The names sort Fisiologica before Ginecologica, so this helper uses 4 although the
	 * field is declared after anamnesiGinecologicaStampa.
	 */
	private static boolean jdoGetanamnesiFisiologicaStampa(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.anamnesiFisiologicaStampa;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 4)) {
				return x.anamnesiFisiologicaStampa;
			}
			return sm.getBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 4,
					x.anamnesiFisiologicaStampa);
		}
		return x.anamnesiFisiologicaStampa;
	}

	/**
	 * Field 5. Numbering follows the sorted name list, not declaration order.
	 */
	private static boolean jdoGetanamnesiGinecologicaStampa(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.anamnesiGinecologicaStampa;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 5)) {
				return x.anamnesiGinecologicaStampa;
			}
			return sm.getBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 5,
					x.anamnesiGinecologicaStampa);
		}
		return x.anamnesiGinecologicaStampa;
	}

	/**
	 * Field 6, an Integer. The manager's Object result is cast back, so a null from the manager is
	 * returned as null.
	 */
	private static Integer jdoGetannotazioniDaGiorni(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.annotazioniDaGiorni;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 6)) {
				return x.annotazioniDaGiorni;
			}
			return (Integer) sm.getObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 6,
					x.annotazioniDaGiorni);
		}
		return x.annotazioniDaGiorni;
	}

	/**
	 * Field 7, the boolean counterpart of field 6.
	 */
	private static boolean jdoGetannotazioniStampa(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.annotazioniStampa;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 7)) {
				return x.annotazioniStampa;
			}
			return sm.getBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 7,
					x.annotazioniStampa);
		}
		return x.annotazioniStampa;
	}

	/**
	 * Field 8. A loaded field returns the stored Integer reference without any call to the
	 * manager.
	 */
	private static Integer jdoGetbmiDaGiorni(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.bmiDaGiorni;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 8)) {
				return x.bmiDaGiorni;
			}
			return (Integer) sm.getObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 8,
					x.bmiDaGiorni);
		}
		return x.bmiDaGiorni;
	}

	/**
	 * Field 9. Whenever isLoaded(x, 9) is true, getBooleanField is not called.
	 */
	private static boolean jdoGetbmiStampa(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.bmiStampa;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 9)) {
				return x.bmiStampa;
			}
			return sm.getBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 9,
					x.bmiStampa);
		}
		return x.bmiStampa;
	}

	/**
	 * Field 10. The offset of 0 makes the relative and absolute number both 10.
	 */
	private static Integer jdoGetcertificatiLiberiEmessiDaGiorni(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.certificatiLiberiEmessiDaGiorni;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 10)) {
				return x.certificatiLiberiEmessiDaGiorni;
			}
			return (Integer) sm.getObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 10,
					x.certificatiLiberiEmessiDaGiorni);
		}
		return x.certificatiLiberiEmessiDaGiorni;
	}

	/**
	 * Field 11, the last checked field before the mediated one at 12.
	 */
	private static boolean jdoGetcertificatiLiberiEmessiStampa(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.certificatiLiberiEmessiStampa;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 11)) {
				return x.certificatiLiberiEmessiStampa;
			}
			return sm.getBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 11,
					x.certificatiLiberiEmessiStampa);
		}
		return x.certificatiLiberiEmessiStampa;
	}

	/**
	 * Field 12 has no jdoFlags check. Whenever a StateManager is attached, an unloaded reference
	 * is fetched from it, even if flags are 0. Without a manager the plain field is returned.
	 */
	private static ImpostazioneMedico jdoGetimpostazioneMedico(final ImpostazioneRelazioneClinica x) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 12)) {
				return x.impostazioneMedico;
			}
			// Cast to ImpostazioneMedico. A manager returning another type would throw
			// ClassCastException here.
			return (ImpostazioneMedico) sm.getObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 12,
					x.impostazioneMedico);
		}
		return x.impostazioneMedico;
	}

	/**
	 * Field 13. The checked-read pattern resumes after the mediated field.
	 */
	private static Integer jdoGetpatologieDaGiorni(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.patologieDaGiorni;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 13)) {
				return x.patologieDaGiorni;
			}
			return (Integer) sm.getObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 13,
					x.patologieDaGiorni);
		}
		return x.patologieDaGiorni;
	}

	/**
	 * Field 14, a boolean read through getBooleanField when not loaded.
	 */
	private static boolean jdoGetpatologieStampa(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.patologieStampa;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 14)) {
				return x.patologieStampa;
			}
			return sm.getBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 14,
					x.patologieStampa);
		}
		return x.patologieStampa;
	}

	/**
	 * Field 15, an Integer read through getObjectField and cast when not loaded.
	 */
	private static Integer jdoGetpressioniDaGiorni(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.pressioniDaGiorni;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 15)) {
				return x.pressioniDaGiorni;
			}
			return (Integer) sm.getObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 15,
					x.pressioniDaGiorni);
		}
		return x.pressioniDaGiorni;
	}

	/**
	 * Field 16.
	 */
	private static boolean jdoGetpressioniStampa(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.pressioniStampa;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 16)) {
				return x.pressioniStampa;
			}
			return sm.getBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 16,
					x.pressioniStampa);
		}
		return x.pressioniStampa;
	}

	/**
	 * Field 17. Like the other Integer helpers, it may yield null on every path.
	 */
	private static Integer jdoGetprestazioniDaGiorni(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.prestazioniDaGiorni;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 17)) {
				return x.prestazioniDaGiorni;
			}
			return (Integer) sm.getObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 17,
					x.prestazioniDaGiorni);
		}
		return x.prestazioniDaGiorni;
	}

	/**
	 * Field 18.
	 */
	private static boolean jdoGetprestazioniStampa(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.prestazioniStampa;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 18)) {
				return x.prestazioniStampa;
			}
			return sm.getBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 18,
					x.prestazioniStampa);
		}
		return x.prestazioniStampa;
	}

	/**
	 * Field 19.
	 */
	private static Integer jdoGetproblemiDaGiorni(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.problemiDaGiorni;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 19)) {
				return x.problemiDaGiorni;
			}
			return (Integer) sm.getObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 19,
					x.problemiDaGiorni);
		}
		return x.problemiDaGiorni;
	}

	/**
	 * Field 20.
	 */
	private static boolean jdoGetproblemiStampa(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.problemiStampa;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 20)) {
				return x.problemiStampa;
			}
			return sm.getBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 20,
					x.problemiStampa);
		}
		return x.problemiStampa;
	}

	/**
	 * Field 21. prodottiContinuativiStampa sorts before the prodottiPrescritti pair, so it takes
	 * 21 and they take 22 and 23.
	 */
	private static boolean jdoGetprodottiContinuativiStampa(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.prodottiContinuativiStampa;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 21)) {
				return x.prodottiContinuativiStampa;
			}
			return sm.getBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 21,
					x.prodottiContinuativiStampa);
		}
		return x.prodottiContinuativiStampa;
	}

	/**
	 * Field 22.
	 */
	private static Integer jdoGetprodottiPrescrittiDaGiorni(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.prodottiPrescrittiDaGiorni;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 22)) {
				return x.prodottiPrescrittiDaGiorni;
			}
			return (Integer) sm.getObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 22,
					x.prodottiPrescrittiDaGiorni);
		}
		return x.prodottiPrescrittiDaGiorni;
	}

	/**
	 * Field 23.
	 */
	private static boolean jdoGetprodottiPrescrittiStampa(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.prodottiPrescrittiStampa;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 23)) {
				return x.prodottiPrescrittiStampa;
			}
			return sm.getBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 23,
					x.prodottiPrescrittiStampa);
		}
		return x.prodottiPrescrittiStampa;
	}

	/**
	 * Field 24, the last Integer field.
	 */
	private static Integer jdoGetstoriaClinicaDaGiorni(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.storiaClinicaDaGiorni;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 24)) {
				return x.storiaClinicaDaGiorni;
			}
			return (Integer) sm.getObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 24,
					x.storiaClinicaDaGiorni);
		}
		return x.storiaClinicaDaGiorni;
	}

	/**
	 * Field 25.
	 */
	private static boolean jdoGetstoriaClinicaStampa(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.storiaClinicaStampa;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 25)) {
				return x.storiaClinicaStampa;
			}
			return sm.getBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 25,
					x.storiaClinicaStampa);
		}
		return x.storiaClinicaStampa;
	}

	/**
	 * Field 26, the highest number. It matches the last case in each switch and the last
	 * versantMakeDirty branch.
	 */
	private static boolean jdoGetvaccinazioniStampa(final ImpostazioneRelazioneClinica x) {
		if (x.jdoFlags <= 0) {
			return x.vaccinazioniStampa;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 26)) {
				return x.vaccinazioniStampa;
			}
			return sm.getBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 26,
					x.vaccinazioniStampa);
		}
		return x.vaccinazioniStampa;
	}

	/**
	 * Write path for field 0, an Integer. null is a valid newValue.
	 */
	private static void jdoSetaccertamentiPrescrittiDaGiorni(
			final ImpostazioneRelazioneClinica x,
			final Integer newValue) {
		// Only exactly 0 takes the shortcut. A negative jdoFlags, which the getter treats as
		// readable, still routes writes to the manager.
		if (x.jdoFlags == 0) {
			x.accertamentiPrescrittiDaGiorni = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			// The manager receives the old and new value. This branch does not assign the field
			// itself.
			sm.setObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 0,
					x.accertamentiPrescrittiDaGiorni,
					newValue);
		} else {
			// Flags are nonzero but no manager is attached, so the write goes to the field
			// directly to keep the value.
			x.accertamentiPrescrittiDaGiorni = newValue;
		}
	}

	/**
	 * Field 1, with the same three branches, using setBooleanField for the primitive value.
	 */
	private static void jdoSetaccertamentiPrescrittiStampa(
			final ImpostazioneRelazioneClinica x,
			final boolean newValue) {
		if (x.jdoFlags == 0) {
			x.accertamentiPrescrittiStampa = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 1,
					x.accertamentiPrescrittiStampa,
					newValue);
		} else {
			x.accertamentiPrescrittiStampa = newValue;
		}
	}

	/**
	 * Field 2. Example: with jdoFlags 1 and a manager attached, setting true calls
	 * setBooleanField(x, 2, false, true) when the field currently holds false.
	 */
	private static void jdoSetallergieStampa(final ImpostazioneRelazioneClinica x, final boolean newValue) {
		if (x.jdoFlags == 0) {
			x.allergieStampa = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 2,
					x.allergieStampa,
					newValue);
		} else {
			x.allergieStampa = newValue;
		}
	}

	/**
	 * Field 3. The constructor's call reaches only the first branch, because jdoFlags starts at 0.
	 */
	private static void jdoSetanamnesiFamiliareStampa(
			final ImpostazioneRelazioneClinica x,
			final boolean newValue) {
		if (x.jdoFlags == 0) {
			x.anamnesiFamiliareStampa = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 3,
					x.anamnesiFamiliareStampa,
					newValue);
		} else {
			x.anamnesiFamiliareStampa = newValue;
		}
	}

	/**
	 * Field 4, again numbered by sorted name rather than declaration position.
	 */
	private static void jdoSetanamnesiFisiologicaStampa(
			final ImpostazioneRelazioneClinica x,
			final boolean newValue) {
		if (x.jdoFlags == 0) {
			x.anamnesiFisiologicaStampa = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 4,
					x.anamnesiFisiologicaStampa,
					newValue);
		} else {
			x.anamnesiFisiologicaStampa = newValue;
		}
	}

	/**
	 * Field 5.
	 */
	private static void jdoSetanamnesiGinecologicaStampa(
			final ImpostazioneRelazioneClinica x,
			final boolean newValue) {
		if (x.jdoFlags == 0) {
			x.anamnesiGinecologicaStampa = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 5,
					x.anamnesiGinecologicaStampa,
					newValue);
		} else {
			x.anamnesiGinecologicaStampa = newValue;
		}
	}

	/**
	 * Field 6, an Integer handed to setObjectField as an Object.
	 */
	private static void jdoSetannotazioniDaGiorni(final ImpostazioneRelazioneClinica x, final Integer newValue) {
		if (x.jdoFlags == 0) {
			x.annotazioniDaGiorni = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 6, x.annotazioniDaGiorni,
					newValue);
		} else {
			x.annotazioniDaGiorni = newValue;
		}
	}

	/**
	 * Field 7.
	 */
	private static void jdoSetannotazioniStampa(final ImpostazioneRelazioneClinica x, final boolean newValue) {
		if (x.jdoFlags == 0) {
			x.annotazioniStampa = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 7, x.annotazioniStampa,
					newValue);
		} else {
			x.annotazioniStampa = newValue;
		}
	}

	/**
	 * Field 8.
	 */
	private static void jdoSetbmiDaGiorni(final ImpostazioneRelazioneClinica x, final Integer newValue) {
		if (x.jdoFlags == 0) {
			x.bmiDaGiorni = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 8, x.bmiDaGiorni, newValue);
		} else {
			x.bmiDaGiorni = newValue;
		}
	}

	/**
	 * Field 9.
	 */
	private static void jdoSetbmiStampa(final ImpostazioneRelazioneClinica x, final boolean newValue) {
		if (x.jdoFlags == 0) {
			x.bmiStampa = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x, ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 9, x.bmiStampa, newValue);
		} else {
			x.bmiStampa = newValue;
		}
	}

	/**
	 * Field 10.
	 */
	private static void jdoSetcertificatiLiberiEmessiDaGiorni(
			final ImpostazioneRelazioneClinica x,
			final Integer newValue) {
		if (x.jdoFlags == 0) {
			x.certificatiLiberiEmessiDaGiorni = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 10,
					x.certificatiLiberiEmessiDaGiorni,
					newValue);
		} else {
			x.certificatiLiberiEmessiDaGiorni = newValue;
		}
	}

	/**
	 * Field 11.
	 */
	private static void jdoSetcertificatiLiberiEmessiStampa(
			final ImpostazioneRelazioneClinica x,
			final boolean newValue) {
		if (x.jdoFlags == 0) {
			x.certificatiLiberiEmessiStampa = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 11,
					x.certificatiLiberiEmessiStampa,
					newValue);
		} else {
			x.certificatiLiberiEmessiStampa = newValue;
		}
	}

	/**
	 * Field 12 has no flags shortcut. With a StateManager attached, every write goes through
	 * setObjectField, in line with flag value 10 (MEDIATE_WRITE). Only without a manager is the
	 * field assigned directly.
	 */
	private static void jdoSetimpostazioneMedico(final ImpostazioneRelazioneClinica x, final ImpostazioneMedico newValue) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 12,
					x.impostazioneMedico,
					newValue);
		} else {
			x.impostazioneMedico = newValue;
		}
	}

	/**
	 * Field 13, back to the checked-write pattern.
	 */
	private static void jdoSetpatologieDaGiorni(final ImpostazioneRelazioneClinica x, final Integer newValue) {
		if (x.jdoFlags == 0) {
			x.patologieDaGiorni = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 13,
					x.patologieDaGiorni,
					newValue);
		} else {
			x.patologieDaGiorni = newValue;
		}
	}

	/**
	 * Field 14.
	 */
	private static void jdoSetpatologieStampa(final ImpostazioneRelazioneClinica x, final boolean newValue) {
		if (x.jdoFlags == 0) {
			x.patologieStampa = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 14,
					x.patologieStampa,
					newValue);
		} else {
			x.patologieStampa = newValue;
		}
	}

	/**
	 * Field 15.
	 */
	private static void jdoSetpressioniDaGiorni(final ImpostazioneRelazioneClinica x, final Integer newValue) {
		if (x.jdoFlags == 0) {
			x.pressioniDaGiorni = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 15,
					x.pressioniDaGiorni,
					newValue);
		} else {
			x.pressioniDaGiorni = newValue;
		}
	}

	/**
	 * Field 16.
	 */
	private static void jdoSetpressioniStampa(final ImpostazioneRelazioneClinica x, final boolean newValue) {
		if (x.jdoFlags == 0) {
			x.pressioniStampa = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 16,
					x.pressioniStampa,
					newValue);
		} else {
			x.pressioniStampa = newValue;
		}
	}

	/**
	 * Field 17.
	 */
	private static void jdoSetprestazioniDaGiorni(final ImpostazioneRelazioneClinica x, final Integer newValue) {
		if (x.jdoFlags == 0) {
			x.prestazioniDaGiorni = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 17,
					x.prestazioniDaGiorni,
					newValue);
		} else {
			x.prestazioniDaGiorni = newValue;
		}
	}

	/**
	 * Field 18.
	 */
	private static void jdoSetprestazioniStampa(final ImpostazioneRelazioneClinica x, final boolean newValue) {
		if (x.jdoFlags == 0) {
			x.prestazioniStampa = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 18,
					x.prestazioniStampa,
					newValue);
		} else {
			x.prestazioniStampa = newValue;
		}
	}

	/**
	 * Field 19.
	 */
	private static void jdoSetproblemiDaGiorni(final ImpostazioneRelazioneClinica x, final Integer newValue) {
		if (x.jdoFlags == 0) {
			x.problemiDaGiorni = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 19,
					x.problemiDaGiorni,
					newValue);
		} else {
			x.problemiDaGiorni = newValue;
		}
	}

	/**
	 * Field 20.
	 */
	private static void jdoSetproblemiStampa(final ImpostazioneRelazioneClinica x, final boolean newValue) {
		if (x.jdoFlags == 0) {
			x.problemiStampa = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 20,
					x.problemiStampa,
					newValue);
		} else {
			x.problemiStampa = newValue;
		}
	}

	/**
	 * Field 21.
	 */
	private static void jdoSetprodottiContinuativiStampa(
			final ImpostazioneRelazioneClinica x,
			final boolean newValue) {
		if (x.jdoFlags == 0) {
			x.prodottiContinuativiStampa = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 21,
					x.prodottiContinuativiStampa,
					newValue);
		} else {
			x.prodottiContinuativiStampa = newValue;
		}
	}

	/**
	 * Field 22.
	 */
	private static void jdoSetprodottiPrescrittiDaGiorni(
			final ImpostazioneRelazioneClinica x,
			final Integer newValue) {
		if (x.jdoFlags == 0) {
			x.prodottiPrescrittiDaGiorni = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 22,
					x.prodottiPrescrittiDaGiorni,
					newValue);
		} else {
			x.prodottiPrescrittiDaGiorni = newValue;
		}
	}

	/**
	 * Field 23.
	 */
	private static void jdoSetprodottiPrescrittiStampa(
			final ImpostazioneRelazioneClinica x,
			final boolean newValue) {
		if (x.jdoFlags == 0) {
			x.prodottiPrescrittiStampa = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 23,
					x.prodottiPrescrittiStampa,
					newValue);
		} else {
			x.prodottiPrescrittiStampa = newValue;
		}
	}

	/**
	 * Field 24.
	 */
	private static void jdoSetstoriaClinicaDaGiorni(final ImpostazioneRelazioneClinica x, final Integer newValue) {
		if (x.jdoFlags == 0) {
			x.storiaClinicaDaGiorni = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 24,
					x.storiaClinicaDaGiorni,
					newValue);
		} else {
			x.storiaClinicaDaGiorni = newValue;
		}
	}

	/**
	 * Field 25.
	 */
	private static void jdoSetstoriaClinicaStampa(final ImpostazioneRelazioneClinica x, final boolean newValue) {
		if (x.jdoFlags == 0) {
			x.storiaClinicaStampa = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 25,
					x.storiaClinicaStampa,
					newValue);
		} else {
			x.storiaClinicaStampa = newValue;
		}
	}

	/**
	 * Field 26, the last field number.
	 */
	private static void jdoSetvaccinazioniStampa(final ImpostazioneRelazioneClinica x, final boolean newValue) {
		if (x.jdoFlags == 0) {
			x.vaccinazioniStampa = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x,
					ImpostazioneRelazioneClinica.jdoInheritedFieldCount + 26,
					x.vaccinazioniStampa,
					newValue);
		} else {
			x.vaccinazioniStampa = newValue;
		}
	}

	/**
	 * Called by the StateManager to push values into fields. relativeField selects the field, and
	 * the matching replacingXField call supplies the value. jdoStateManager is dereferenced with
	 * no null check, so a manager must be attached.
	 */
	public void jdoReplaceField(final int fieldNumber) {
		final int relativeField = fieldNumber - ImpostazioneRelazioneClinica.jdoInheritedFieldCount;
		// Example: fieldNumber 14 minus an inherited count of 0 selects case 14, patologieStampa.
		switch (relativeField) {
			// Object-typed fields come back untyped from replacingObjectField and are cast.
			// Booleans use the typed call.
			case 0:
				this.accertamentiPrescrittiDaGiorni = (Integer) this.jdoStateManager.replacingObjectField(this,
						fieldNumber);
				break;
			case 1:
				this.accertamentiPrescrittiStampa = this.jdoStateManager.replacingBooleanField(this,
						fieldNumber);
				break;
			case 2:
				this.allergieStampa = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
				break;
			case 3:
				this.anamnesiFamiliareStampa = this.jdoStateManager.replacingBooleanField(this,
						fieldNumber);
				break;
			case 4:
				this.anamnesiFisiologicaStampa = this.jdoStateManager.replacingBooleanField(this,
						fieldNumber);
				break;
			case 5:
				this.anamnesiGinecologicaStampa = this.jdoStateManager.replacingBooleanField(this,
						fieldNumber);
				break;
			case 6:
				this.annotazioniDaGiorni = (Integer) this.jdoStateManager.replacingObjectField(this,
						fieldNumber);
				break;
			case 7:
				this.annotazioniStampa = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
				break;
			case 8:
				this.bmiDaGiorni = (Integer) this.jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			case 9:
				this.bmiStampa = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
				break;
			case 10:
				this.certificatiLiberiEmessiDaGiorni = (Integer) this.jdoStateManager.replacingObjectField(this,
						fieldNumber);
				break;
			case 11:
				this.certificatiLiberiEmessiStampa = this.jdoStateManager.replacingBooleanField(this,
						fieldNumber);
				break;
			// The cast throws ClassCastException if the manager supplies something other than an
			// ImpostazioneMedico.
			case 12:
				this.impostazioneMedico = (ImpostazioneMedico) this.jdoStateManager.replacingObjectField(this,
						fieldNumber);
				break;
			case 13:
				this.patologieDaGiorni = (Integer) this.jdoStateManager.replacingObjectField(this,
						fieldNumber);
				break;
			case 14:
				this.patologieStampa = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
				break;
			case 15:
				this.pressioniDaGiorni = (Integer) this.jdoStateManager.replacingObjectField(this,
						fieldNumber);
				break;
			case 16:
				this.pressioniStampa = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
				break;
			case 17:
				this.prestazioniDaGiorni = (Integer) this.jdoStateManager.replacingObjectField(this,
						fieldNumber);
				break;
			case 18:
				this.prestazioniStampa = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
				break;
			case 19:
				this.problemiDaGiorni = (Integer) this.jdoStateManager.replacingObjectField(this,
						fieldNumber);
				break;
			case 20:
				this.problemiStampa = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
				break;
			case 21:
				this.prodottiContinuativiStampa = this.jdoStateManager.replacingBooleanField(this,
						fieldNumber);
				break;
			case 22:
				this.prodottiPrescrittiDaGiorni = (Integer) this.jdoStateManager.replacingObjectField(this,
						fieldNumber);
				break;
			case 23:
				this.prodottiPrescrittiStampa = this.jdoStateManager.replacingBooleanField(this,
						fieldNumber);
				break;
			case 24:
				this.storiaClinicaDaGiorni = (Integer) this.jdoStateManager.replacingObjectField(this,
						fieldNumber);
				break;
			case 25:
				this.storiaClinicaStampa = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
				break;
			case 26:
				this.vaccinazioniStampa = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
				break;
			// Any number outside 0 to 26 is rejected.
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Replaces fields in array order. An invalid number throws part-way, leaving the earlier
	 * fields already replaced. An empty array does nothing.
	 */
	public void jdoReplaceFields(final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			this.jdoReplaceField(fieldNumber);
		}
	}

	/**
	 * The reverse of jdoReplaceField: hands the raw field value to the StateManager, bypassing the
	 * accessors so that no load is triggered. It also requires a non-null manager.
	 */
	public void jdoProvideField(final int fieldNumber) {
		final int relativeField = fieldNumber - ImpostazioneRelazioneClinica.jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				this.jdoStateManager.providedObjectField(this,
						fieldNumber,
						this.accertamentiPrescrittiDaGiorni);
				break;
			case 1:
				this.jdoStateManager.providedBooleanField(this, fieldNumber, this.accertamentiPrescrittiStampa);
				break;
			case 2:
				this.jdoStateManager.providedBooleanField(this, fieldNumber, this.allergieStampa);
				break;
			case 3:
				this.jdoStateManager.providedBooleanField(this, fieldNumber, this.anamnesiFamiliareStampa);
				break;
			case 4:
				this.jdoStateManager.providedBooleanField(this, fieldNumber, this.anamnesiFisiologicaStampa);
				break;
			case 5:
				this.jdoStateManager.providedBooleanField(this, fieldNumber, this.anamnesiGinecologicaStampa);
				break;
			case 6:
				this.jdoStateManager.providedObjectField(this, fieldNumber, this.annotazioniDaGiorni);
				break;
			case 7:
				this.jdoStateManager.providedBooleanField(this, fieldNumber, this.annotazioniStampa);
				break;
			case 8:
				this.jdoStateManager.providedObjectField(this, fieldNumber, this.bmiDaGiorni);
				break;
			case 9:
				this.jdoStateManager.providedBooleanField(this, fieldNumber, this.bmiStampa);
				break;
			case 10:
				this.jdoStateManager.providedObjectField(this,
						fieldNumber,
						this.certificatiLiberiEmessiDaGiorni);
				break;
			case 11:
				this.jdoStateManager.providedBooleanField(this,
						fieldNumber,
						this.certificatiLiberiEmessiStampa);
				break;
			case 12:
				this.jdoStateManager.providedObjectField(this, fieldNumber, this.impostazioneMedico);
				break;
			case 13:
				this.jdoStateManager.providedObjectField(this, fieldNumber, this.patologieDaGiorni);
				break;
			case 14:
				this.jdoStateManager.providedBooleanField(this, fieldNumber, this.patologieStampa);
				break;
			case 15:
				this.jdoStateManager.providedObjectField(this, fieldNumber, this.pressioniDaGiorni);
				break;
			case 16:
				this.jdoStateManager.providedBooleanField(this, fieldNumber, this.pressioniStampa);
				break;
			case 17:
				this.jdoStateManager.providedObjectField(this, fieldNumber, this.prestazioniDaGiorni);
				break;
			case 18:
				this.jdoStateManager.providedBooleanField(this, fieldNumber, this.prestazioniStampa);
				break;
			case 19:
				this.jdoStateManager.providedObjectField(this, fieldNumber, this.problemiDaGiorni);
				break;
			case 20:
				this.jdoStateManager.providedBooleanField(this, fieldNumber, this.problemiStampa);
				break;
			case 21:
				this.jdoStateManager.providedBooleanField(this,
						fieldNumber,
						this.prodottiContinuativiStampa);
				break;
			case 22:
				this.jdoStateManager.providedObjectField(this,
						fieldNumber,
						this.prodottiPrescrittiDaGiorni);
				break;
			case 23:
				this.jdoStateManager.providedBooleanField(this,
						fieldNumber,
						this.prodottiPrescrittiStampa);
				break;
			case 24:
				this.jdoStateManager.providedObjectField(this, fieldNumber, this.storiaClinicaDaGiorni);
				break;
			case 25:
				this.jdoStateManager.providedBooleanField(this, fieldNumber, this.storiaClinicaStampa);
				break;
			case 26:
				this.jdoStateManager.providedBooleanField(this, fieldNumber, this.vaccinazioniStampa);
				break;
			// Unlike the other switches, the message names the class and the rejected number.
			default:
				throw new IllegalArgumentException("Class com.calrafen.mercurio.model.ImpostazioneRelazioneClinica called with invalid fieldNumber = "
						+ fieldNumber);
		}
	}

	/**
	 * Same ordering and partial-progress behaviour as jdoReplaceFields.
	 */
	public void jdoProvideFields(final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			final int fieldNumber = fieldNumbers[i];
			this.jdoProvideField(fieldNumber);
		}
	}

	/**
	 * Copies raw values from another instance of this class. The cast throws ClassCastException
	 * for any other type. Both instances must share one non-null manager. The mismatch check runs
	 * first, so two transient instances pass it and are then rejected by the null check.
	 */
	public void jdoCopyFields(final Object pc, final int[] fieldNumbers) {
		final ImpostazioneRelazioneClinica other = (ImpostazioneRelazioneClinica) pc;
		if (other.jdoStateManager != this.jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (this.jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; i++) {
			this.jdoCopyField(other, fieldNumbers[i]);
		}
	}

	/**
	 * Plain field assignment with no accessors and no manager calls. Integer and
	 * ImpostazioneMedico references are shared, not cloned. No dirty bits or loaded bits are
	 * touched.
	 */
	public void jdoCopyField(final ImpostazioneRelazioneClinica other, final int fieldNumber) {
		final int relativeField = fieldNumber - ImpostazioneRelazioneClinica.jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				this.accertamentiPrescrittiDaGiorni = other.accertamentiPrescrittiDaGiorni;
				return;
			case 1:
				this.accertamentiPrescrittiStampa = other.accertamentiPrescrittiStampa;
				return;
			case 2:
				this.allergieStampa = other.allergieStampa;
				return;
			case 3:
				this.anamnesiFamiliareStampa = other.anamnesiFamiliareStampa;
				return;
			case 4:
				this.anamnesiFisiologicaStampa = other.anamnesiFisiologicaStampa;
				return;
			case 5:
				this.anamnesiGinecologicaStampa = other.anamnesiGinecologicaStampa;
				return;
			case 6:
				this.annotazioniDaGiorni = other.annotazioniDaGiorni;
				return;
			case 7:
				this.annotazioniStampa = other.annotazioniStampa;
				return;
			case 8:
				this.bmiDaGiorni = other.bmiDaGiorni;
				return;
			case 9:
				this.bmiStampa = other.bmiStampa;
				return;
			case 10:
				this.certificatiLiberiEmessiDaGiorni = other.certificatiLiberiEmessiDaGiorni;
				return;
			case 11:
				this.certificatiLiberiEmessiStampa = other.certificatiLiberiEmessiStampa;
				return;
			case 12:
				this.impostazioneMedico = other.impostazioneMedico;
				return;
			case 13:
				this.patologieDaGiorni = other.patologieDaGiorni;
				return;
			case 14:
				this.patologieStampa = other.patologieStampa;
				return;
			case 15:
				this.pressioniDaGiorni = other.pressioniDaGiorni;
				return;
			case 16:
				this.pressioniStampa = other.pressioniStampa;
				return;
			case 17:
				this.prestazioniDaGiorni = other.prestazioniDaGiorni;
				return;
			case 18:
				this.prestazioniStampa = other.prestazioniStampa;
				return;
			case 19:
				this.problemiDaGiorni = other.problemiDaGiorni;
				return;
			case 20:
				this.problemiStampa = other.problemiStampa;
				return;
			case 21:
				this.prodottiContinuativiStampa = other.prodottiContinuativiStampa;
				return;
			case 22:
				this.prodottiPrescrittiDaGiorni = other.prodottiPrescrittiDaGiorni;
				return;
			case 23:
				this.prodottiPrescrittiStampa = other.prodottiPrescrittiStampa;
				return;
			case 24:
				this.storiaClinicaDaGiorni = other.storiaClinicaDaGiorni;
				return;
			case 25:
				this.storiaClinicaStampa = other.storiaClinicaStampa;
				return;
			case 26:
				this.vaccinazioniStampa = other.vaccinazioniStampa;
				return;
			// A number outside 0 to 26 throws after any earlier numbers in jdoCopyFields have
			// already been copied.
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Lets the manager prepare the instance before default serialization reads the fields. Skipped
	 * for a transient instance.
	 */
	private void jdoPreSerialize() {
		if (this.jdoStateManager != null) {
			this.jdoStateManager.preSerialize(this);
		}
	}

	/**
	 * The order is preSerialize, then the non-transient fields (including the Versant bitmasks,
	 * version and OID), then a marker boolean. Only a VersantDetachedStateManager is written,
	 * followed by jdoFlags. Any other manager is left out and the marker is false. readObject must
	 * consume exactly this sequence.
	 */
	private void writeObject(final ObjectOutputStream out) throws IOException {
		this.jdoPreSerialize();
		out.defaultWriteObject();
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(this.jdoStateManager);
			out.writeByte(this.jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * Mirrors writeObject. After the default fields, a true marker restores the detached manager
	 * and the flags. With false, both transient fields keep their defaults of null and 0, so the
	 * copy behaves as a plain transient object.
	 */
	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
			this.jdoFlags = in.readByte();
		}
	}

	/**
	 * Builds a fresh instance through the constructor, so the booleans start false with direct
	 * writes. It then binds the given manager and sets jdoFlags to 1, so every checked accessor
	 * consults that manager from then on.
	 */
	public PersistenceCapable jdoNewInstance(final StateManager sm) {
		final ImpostazioneRelazioneClinica pc = new ImpostazioneRelazioneClinica();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}

	/**
	 * The oid argument is not read. The result is built exactly as in the one-argument form, and
	 * no key fields are copied from the id.
	 */
	public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid) {
		final ImpostazioneRelazioneClinica pc = new ImpostazioneRelazioneClinica();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}

	/**
	 * Returns null. The class builds no object-id instances itself. Ids are obtained from the
	 * StateManager through jdoGetObjectId.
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

	/**
	 * Null when transient. Otherwise it is the manager's id for this instance.
	 */
	public Object jdoGetObjectId() {return this.jdoStateManager == null
			? null
			: this.jdoStateManager.getObjectId(this);}

	/**
	 * Like jdoGetObjectId, but it asks for the transactional id.
	 */
	public Object jdoGetTransactionalObjectId() {return this.jdoStateManager == null
			? null
			: this.jdoStateManager.getTransactionalObjectId(this);}

	/**
	 * Synchronized on the instance, so concurrent calls to this method run one at a time. An
	 * existing manager decides the replacement and returns the one to keep. A first attach instead
	 * requires JDOPermission.SET_STATE_MANAGER when a SecurityManager is installed, and
	 * checkPermission throws SecurityException if it is denied.
	 */
	public synchronized void jdoReplaceStateManager(final StateManager sm) {
		if (this.jdoStateManager != null) {
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		} else {
			final SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			this.jdoStateManager = sm;
		}
	}

	/**
	 * The key-field copy methods have empty bodies, so any oid, supplier or consumer passed in is
	 * left untouched.
	 */
	public void jdoCopyKeyFieldsToObjectId(final Object oid) {}

	public void jdoCopyKeyFieldsToObjectId(final ObjectIdFieldSupplier fs, final Object oid) {}

	public void jdoCopyKeyFieldsFromObjectId(final ObjectIdFieldConsumer fc, final Object oid) {}

	protected void jdoCopyKeyFieldsFromObjectId(final Object oid) {}

	/**
	 * Refreshes the access mode the accessors read. Without a manager, jdoFlags keeps its current
	 * value.
	 */
	public void jdoReplaceFlags() {
		if (this.jdoStateManager != null) {
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Sets bit fieldNo, e.g. field 12 sets 1 << 12 = 4096. Java masks an int shift count to five
	 * bits, so only numbers 0 to 31 map to distinct bits, and the 27 fields stay within that
	 * range.
	 */
	public void versantSetLoaded(final int fieldNo) {
		this.jdoVersantLoaded0 |= 1 << fieldNo;
	}

	/**
	 * True when bit fieldNo is set in the loaded mask.
	 */
	public boolean versantIsLoaded(final int fieldNo) {
		if ((this.jdoVersantLoaded0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
	}

	/**
	 * True when any field has been marked. For example, after versantMakeDirty(3) the mask is 8
	 * and the answer is true.
	 */
	public boolean versantIsDirty() {
		if (this.jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Only ever sets bits. Nothing in this class clears the dirty mask.
	 */
	public void versantMakeDirty(final int fieldNo) {
		this.jdoVersantDirty0 |= 1 << fieldNo;
	}

	/**
	 * Checks a single bit. For example, with a mask of 8 (field 3 dirty), versantIsDirty(2) tests
	 * 4 and returns false.
	 */
	public boolean versantIsDirty(final int fieldNo) {
		if ((this.jdoVersantDirty0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
	}

	/**
	 * The id is stored exactly as given and is serialized with the object.
	 */
	public void versantSetOID(final Object oid) {
		this.jdoVersantOID = oid;
	}

	public Object versantGetOID() {
		return this.jdoVersantOID;
	}

	public Object versantGetVersion() {
		return this.jdoVersantVersion;
	}

	public void versantSetVersion(final Object version) {
		this.jdoVersantVersion = version;
	}

	/**
	 * Returns the manager only when it is the detached kind, as after readObject restored one.
	 * Returns null for no manager or any other kind.
	 */
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) this.jdoStateManager;
		}
		return null;
	}

	/**
	 * Maps a field name to its number in the same order as jdoFieldNames, then sets that dirty
	 * bit. An unknown name or null matches no branch and changes nothing, since equals on a string
	 * literal returns false for null.
	 */
	public void versantMakeDirty(final String fieldName) {
		if ("accertamentiPrescrittiDaGiorni".equals(fieldName)) {
			this.versantMakeDirty(0);
		} else if ("accertamentiPrescrittiStampa".equals(fieldName)) {
			this.versantMakeDirty(1);
		} else if ("allergieStampa".equals(fieldName)) {
			this.versantMakeDirty(2);
		} else if ("anamnesiFamiliareStampa".equals(fieldName)) {
			this.versantMakeDirty(3);
		} else if ("anamnesiFisiologicaStampa".equals(fieldName)) {
			this.versantMakeDirty(4);
		} else if ("anamnesiGinecologicaStampa".equals(fieldName)) {
			this.versantMakeDirty(5);
		} else if ("annotazioniDaGiorni".equals(fieldName)) {
			this.versantMakeDirty(6);
		} else if ("annotazioniStampa".equals(fieldName)) {
			this.versantMakeDirty(7);
		} else if ("bmiDaGiorni".equals(fieldName)) {
			this.versantMakeDirty(8);
		} else if ("bmiStampa".equals(fieldName)) {
			this.versantMakeDirty(9);
		} else if ("certificatiLiberiEmessiDaGiorni".equals(fieldName)) {
			this.versantMakeDirty(10);
		} else if ("certificatiLiberiEmessiStampa".equals(fieldName)) {
			this.versantMakeDirty(11);
		} else if ("impostazioneMedico".equals(fieldName)) {
			this.versantMakeDirty(12);
		} else if ("patologieDaGiorni".equals(fieldName)) {
			this.versantMakeDirty(13);
		} else if ("patologieStampa".equals(fieldName)) {
			this.versantMakeDirty(14);
		} else if ("pressioniDaGiorni".equals(fieldName)) {
			this.versantMakeDirty(15);
		} else if ("pressioniStampa".equals(fieldName)) {
			this.versantMakeDirty(16);
		} else if ("prestazioniDaGiorni".equals(fieldName)) {
			this.versantMakeDirty(17);
		} else if ("prestazioniStampa".equals(fieldName)) {
			this.versantMakeDirty(18);
		} else if ("problemiDaGiorni".equals(fieldName)) {
			this.versantMakeDirty(19);
		} else if ("problemiStampa".equals(fieldName)) {
			this.versantMakeDirty(20);
		} else if ("prodottiContinuativiStampa".equals(fieldName)) {
			this.versantMakeDirty(21);
		} else if ("prodottiPrescrittiDaGiorni".equals(fieldName)) {
			this.versantMakeDirty(22);
		} else if ("prodottiPrescrittiStampa".equals(fieldName)) {
			this.versantMakeDirty(23);
		} else if ("storiaClinicaDaGiorni".equals(fieldName)) {
			this.versantMakeDirty(24);
		} else if ("storiaClinicaStampa".equals(fieldName)) {
			this.versantMakeDirty(25);
		} else if ("vaccinazioniStampa".equals(fieldName)) {
			this.versantMakeDirty(26);
		}
	}

}
