/*
 * Prestazione holds a record's price, description, code, note, boolean flags, rate and ordering,
 * and makes them storable through a JDO state manager. Each public getter and setter goes through
 * a private static jdoGet/jdoSet helper. The helper uses the plain field when no state manager is
 * attached or jdoFlags allows a shortcut, and otherwise delegates to the StateManager by field
 * number. Field numbers are positions in the parallel metadata arrays that the static block
 * registers with JDOImplHelper. The switch methods, key-copy methods and dirty bitmasks all share
 * that numbering, so adding or reordering a field means changing all of them together. The nested
 * ID class is the object identity and is keyed on codice alone.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoCrucialeRO;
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

public class Prestazione implements ModelMixed, ModelWithGuid, NodoCrucialeRO,PersistenceCapable, VersantDetachable {
	
	private Double prezzo;
	private String descrizione;
	private String codice;
	private String nota;
	
	private boolean autorizzazione;
	
	private boolean adi;
	
	private boolean adp;
	
	private Aliquota aliquota;
	
	private Integer ordinamento;

	private boolean bloccato;
	
	private boolean attivo;
	
	/**
	 * Defaults go through the setters, but on a new object jdoFlags is 0 and no manager is
	 * attached, so each setter writes its field directly. jdoNewInstance attaches the manager only
	 * after this constructor has run, so these defaults never reach a StateManager. ordinamento
	 * starts at 0, boxed to an Integer, and attivo is the only flag that defaults to true.
	 */
	public Prestazione() {
		jdoSetautorizzazione(this, false);
		jdoSetadi(this, false);
		jdoSetadp(this, false);
		jdoSetordinamento(this, 0);
		jdoSetbloccato(this, false);
		jdoSetattivo(this, true);
	}
	
	/**
	 * Returns codice, the same value the ID key carries, so this id and the JDO identity always
	 * agree.
	 */
	@Override
	public String id() {
		return jdoGetcodice(this);
	}
	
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

	public Double getPrezzo() {
		return jdoGetprezzo(this);
	}
	
	public void setPrezzo(Double prezzo) {
		jdoSetprezzo(this, prezzo);
	}
	
	public boolean isAdi() {
		return jdoGetadi(this);
	}
	
	public void setAdi(boolean adi) {
		jdoSetadi(this, adi);
	}
	
	public boolean isAdp() {
		return jdoGetadp(this);
	}
	
	public void setAdp(boolean adp) {
		jdoSetadp(this, adp);
	}
	
	public boolean isAutorizzazione() {
		return jdoGetautorizzazione(this);
	}
	
	public void setAutorizzazione(boolean autorizzazione) {
		jdoSetautorizzazione(this, autorizzazione);
	}
	
	public String getNota() {
		return jdoGetnota(this);
	}
	
	public void setNota(String nota) {
		jdoSetnota(this, nota);
	}

	public Aliquota getAliquota() {
		return jdoGetaliquota(this);
	}
	
	public void setAliquota(Aliquota aliquota) {
		jdoSetaliquota(this, aliquota);
	}

	public Integer getOrdinamento() {
		return jdoGetordinamento(this);
	}
	
	public void setOrdinamento(Integer ordinamento) {
		jdoSetordinamento(this, ordinamento);
	}
	
	public boolean isAttivo() {
		return jdoGetattivo(this);
	}
	
	public void setAttivo(boolean attivo) {
		jdoSetattivo(this, attivo);
	}
	
	public boolean isBloccato() {
		return jdoGetbloccato(this);
	}
	
	public void setBloccato(boolean bloccato) {
		jdoSetbloccato(this, bloccato);
	}

	private static final long serialVersionUID = -4001649059020845066L;
	/**
	 * Field names in alphabetical order; a name's position is its field number, from 0 for adi to
	 * 10 for prezzo. jdoFieldFlags and jdoFieldTypes must keep the same order and length.
	 */
	private static String[] jdoFieldNames = {
		"adi",
		"adp",
		"aliquota",
		"attivo",
		"autorizzazione",
		"bloccato",
		"codice",
		"descrizione",
		"nota",
		"ordinamento",
		"prezzo",
	};
	private static byte[] jdoFieldFlags = {
		5,
		5,
		10,
		5,
		5,
		5,
		8,
		5,
		5,
		5,
		5,
	};
	/**
	 * Transient, so default serialization skips it; writeObject writes it back only when it is a
	 * detached state manager.
	 */
	protected transient StateManager jdoStateManager;
	/**
	 * Drives the shortcuts: getters return the raw field when this is 0 or below, and setters
	 * write directly only when it is exactly 0. jdoNewInstance sets it to 1, and jdoReplaceFlags
	 * takes it from the manager.
	 */
	protected transient byte jdoFlags;
	/**
	 * Zero, so absolute field numbers equal local indexes; every switch still subtracts it.
	 */
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	/**
	 * The class of each field, in jdoFieldNames order. Reference types are resolved lazily through
	 * the caches below and classForName.
	 */
	private static Class[] jdoFieldTypes = {
		boolean.class,
		boolean.class,
		(Prestazione.aliquotaClass == null ? Prestazione.aliquotaClass = classForName("com.calrafen.mercurio.model.Aliquota") : Prestazione.aliquotaClass),
		boolean.class,
		boolean.class,
		boolean.class,
		(Prestazione.stringClass == null ? Prestazione.stringClass = classForName("java.lang.String") : Prestazione.stringClass),
		(Prestazione.stringClass == null ? Prestazione.stringClass = classForName("java.lang.String") : Prestazione.stringClass),
		(Prestazione.stringClass == null ? Prestazione.stringClass = classForName("java.lang.String") : Prestazione.stringClass),
		(Prestazione.integerClass == null ? Prestazione.integerClass = classForName("java.lang.Integer") : Prestazione.integerClass),
		(Prestazione.doubleClass == null ? Prestazione.doubleClass = classForName("java.lang.Double") : Prestazione.doubleClass),
	};
	/**
	 * Lazy caches filled by the ternaries above. They have no initializers, so the values assigned
	 * during the earlier initializer are not reset.
	 */
	static Class aliquotaClass;
	static Class stringClass;
	static Class integerClass;
	static Class doubleClass;
	static Class prestazioneClass;
	/**
	 * Bitmask of loaded fields, where bit n stands for field number n; an int has room for the 11
	 * fields.
	 */
	private int jdoVersantLoaded0;
	/**
	 * Bitmask of dirty fields with the same bit numbering; 0 means nothing is dirty.
	 */
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;

	// registers the persistent field metadata with the JDO implementation
	static {
		// Registers the parallel arrays together with a prototype instance built by the
		// no-argument constructor.
		JDOImplHelper.registerClass((prestazioneClass == null ? prestazioneClass = classForName("com.calrafen.mercurio.model.Prestazione") : prestazioneClass),jdoFieldNames,jdoFieldTypes,jdoFieldFlags,jdoPersistenceCapableSuperclass, new Prestazione());
	}

	/**
	 * Reads field 0. With jdoFlags at 0 or below it returns the raw value. Otherwise an attached
	 * manager is consulted only when the field is not loaded, and it is handed the current value.
	 * With no manager the raw value is returned. The other boolean and String getters follow the
	 * same steps.
	 */
	private static boolean jdoGetadi(Prestazione jdoThis) {
		if (jdoThis.jdoFlags <= 0) return jdoThis.adi;
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(jdoThis,jdoInheritedFieldCount+0)) return jdoThis.adi;
			return sm.getBooleanField(jdoThis,jdoInheritedFieldCount+0,jdoThis.adi);
		}
		return jdoThis.adi;
	}

	private static boolean jdoGetadp(Prestazione jdoThis) {
		if (jdoThis.jdoFlags <= 0) return jdoThis.adp;
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(jdoThis,jdoInheritedFieldCount+1)) return jdoThis.adp;
			return sm.getBooleanField(jdoThis,jdoInheritedFieldCount+1,jdoThis.adp);
		}
		return jdoThis.adp;
	}

	/**
	 * Has no jdoFlags shortcut, unlike most getters: whenever a manager is attached and aliquota
	 * is not loaded, the value comes from getObjectField.
	 */
	private static Aliquota jdoGetaliquota(Prestazione jdoThis) {
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(jdoThis,jdoInheritedFieldCount+2)) return jdoThis.aliquota;
			return (Aliquota)sm.getObjectField(jdoThis,jdoInheritedFieldCount+2,jdoThis.aliquota);
		}
		return jdoThis.aliquota;
	}

	private static boolean jdoGetattivo(Prestazione jdoThis) {
		if (jdoThis.jdoFlags <= 0) return jdoThis.attivo;
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(jdoThis,jdoInheritedFieldCount+3)) return jdoThis.attivo;
			return sm.getBooleanField(jdoThis,jdoInheritedFieldCount+3,jdoThis.attivo);
		}
		return jdoThis.attivo;
	}

	private static boolean jdoGetautorizzazione(Prestazione jdoThis) {
		if (jdoThis.jdoFlags <= 0) return jdoThis.autorizzazione;
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(jdoThis,jdoInheritedFieldCount+4)) return jdoThis.autorizzazione;
			return sm.getBooleanField(jdoThis,jdoInheritedFieldCount+4,jdoThis.autorizzazione);
		}
		return jdoThis.autorizzazione;
	}

	private static boolean jdoGetbloccato(Prestazione jdoThis) {
		if (jdoThis.jdoFlags <= 0) return jdoThis.bloccato;
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(jdoThis,jdoInheritedFieldCount+5)) return jdoThis.bloccato;
			return sm.getBooleanField(jdoThis,jdoInheritedFieldCount+5,jdoThis.bloccato);
		}
		return jdoThis.bloccato;
	}

	/**
	 * Reads the key field, number 6, straight from the instance with no manager involved.
	 * jdoCopyKeyFieldsFromObjectId fills it when an instance is created from an object id.
	 */
	private static String jdoGetcodice(Prestazione jdoThis) {
		return jdoThis.codice;
	}

	private static String jdoGetdescrizione(Prestazione jdoThis) {
		if (jdoThis.jdoFlags <= 0) return jdoThis.descrizione;
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(jdoThis,jdoInheritedFieldCount+7)) return jdoThis.descrizione;
			return sm.getStringField(jdoThis,jdoInheritedFieldCount+7,jdoThis.descrizione);
		}
		return jdoThis.descrizione;
	}

	private static String jdoGetnota(Prestazione jdoThis) {
		if (jdoThis.jdoFlags <= 0) return jdoThis.nota;
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(jdoThis,jdoInheritedFieldCount+8)) return jdoThis.nota;
			return sm.getStringField(jdoThis,jdoInheritedFieldCount+8,jdoThis.nota);
		}
		return jdoThis.nota;
	}

	/**
	 * Object-typed fields go through getObjectField, and the result is cast back to Integer.
	 */
	private static Integer jdoGetordinamento(Prestazione jdoThis) {
		if (jdoThis.jdoFlags <= 0) return jdoThis.ordinamento;
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(jdoThis,jdoInheritedFieldCount+9)) return jdoThis.ordinamento;
			return (Integer)sm.getObjectField(jdoThis,jdoInheritedFieldCount+9,jdoThis.ordinamento);
		}
		return jdoThis.ordinamento;
	}

	/**
	 * Same flow as ordinamento, with the result cast to Double.
	 */
	private static Double jdoGetprezzo(Prestazione jdoThis) {
		if (jdoThis.jdoFlags <= 0) return jdoThis.prezzo;
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(jdoThis,jdoInheritedFieldCount+10)) return jdoThis.prezzo;
			return (Double)sm.getObjectField(jdoThis,jdoInheritedFieldCount+10,jdoThis.prezzo);
		}
		return jdoThis.prezzo;
	}

	/**
	 * With jdoFlags exactly 0 the value is stored directly. Otherwise an attached manager receives
	 * the field number, the old value and the new value so it can record the change. With no
	 * manager the field is written directly. The other flag-checking setters work the same way.
	 */
	private static void jdoSetadi(Prestazione jdoThis, boolean adi) {
		if (jdoThis.jdoFlags == 0) {
			jdoThis.adi = adi;
			return;
		}
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) sm.setBooleanField(jdoThis, jdoInheritedFieldCount + 0, jdoThis.adi, adi);
		else jdoThis.adi = adi;
	}

	private static void jdoSetadp(Prestazione jdoThis, boolean adp) {
		if (jdoThis.jdoFlags == 0) {
			jdoThis.adp = adp;
			return;
		}
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) sm.setBooleanField(jdoThis, jdoInheritedFieldCount + 1, jdoThis.adp, adp);
		else jdoThis.adp = adp;
	}

	/**
	 * Has no jdoFlags shortcut: whenever a manager is attached, every change to aliquota is routed
	 * through setObjectField.
	 */
	private static void jdoSetaliquota(Prestazione jdoThis, Aliquota aliquota) {
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) sm.setObjectField(jdoThis, jdoInheritedFieldCount + 2, jdoThis.aliquota, aliquota);
		else jdoThis.aliquota = aliquota;
	}

	private static void jdoSetattivo(Prestazione jdoThis, boolean attivo) {
		if (jdoThis.jdoFlags == 0) {
			jdoThis.attivo = attivo;
			return;
		}
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) sm.setBooleanField(jdoThis, jdoInheritedFieldCount + 3, jdoThis.attivo, attivo);
		else jdoThis.attivo = attivo;
	}

	private static void jdoSetautorizzazione(Prestazione jdoThis, boolean autorizzazione) {
		if (jdoThis.jdoFlags == 0) {
			jdoThis.autorizzazione = autorizzazione;
			return;
		}
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) sm.setBooleanField(jdoThis, jdoInheritedFieldCount + 4, jdoThis.autorizzazione, autorizzazione);
		else jdoThis.autorizzazione = autorizzazione;
	}

	private static void jdoSetbloccato(Prestazione jdoThis, boolean bloccato) {
		if (jdoThis.jdoFlags == 0) {
			jdoThis.bloccato = bloccato;
			return;
		}
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) sm.setBooleanField(jdoThis, jdoInheritedFieldCount + 5, jdoThis.bloccato, bloccato);
		else jdoThis.bloccato = bloccato;
	}

	/**
	 * The key field is also routed through an attached manager regardless of jdoFlags.
	 */
	private static void jdoSetcodice(Prestazione jdoThis, String codice) {
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) sm.setStringField(jdoThis, jdoInheritedFieldCount + 6, jdoThis.codice, codice);
		else jdoThis.codice = codice;
	}

	private static void jdoSetdescrizione(Prestazione jdoThis, String descrizione) {
		if (jdoThis.jdoFlags == 0) {
			jdoThis.descrizione = descrizione;
			return;
		}
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) sm.setStringField(jdoThis, jdoInheritedFieldCount + 7, jdoThis.descrizione, descrizione);
		else jdoThis.descrizione = descrizione;
	}

	private static void jdoSetnota(Prestazione jdoThis, String nota) {
		if (jdoThis.jdoFlags == 0) {
			jdoThis.nota = nota;
			return;
		}
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) sm.setStringField(jdoThis, jdoInheritedFieldCount + 8, jdoThis.nota, nota);
		else jdoThis.nota = nota;
	}

	private static void jdoSetordinamento(Prestazione jdoThis, Integer ordinamento) {
		if (jdoThis.jdoFlags == 0) {
			jdoThis.ordinamento = ordinamento;
			return;
		}
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) sm.setObjectField(jdoThis, jdoInheritedFieldCount + 9, jdoThis.ordinamento, ordinamento);
		else jdoThis.ordinamento = ordinamento;
	}

	private static void jdoSetprezzo(Prestazione jdoThis, Double prezzo) {
		if (jdoThis.jdoFlags == 0) {
			jdoThis.prezzo = prezzo;
			return;
		}
		StateManager sm = jdoThis.jdoStateManager;
		if (sm != null) sm.setObjectField(jdoThis, jdoInheritedFieldCount + 10, jdoThis.prezzo, prezzo);
		else jdoThis.prezzo = prezzo;
	}

	/**
	 * 11 own fields plus 0 inherited; this must match the length of the metadata arrays.
	 */
	protected static int jdoGetManagedFieldCount() {
		return 11 + jdoInheritedFieldCount;
	}

	/**
	 * Without a manager, this and the other status queries below report false, and the manager and
	 * id getters return null.
	 */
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

	/**
	 * Does nothing when no manager is attached.
	 */
	public void jdoMakeDirty(String fieldName) {
		if (jdoStateManager == null) return;
		jdoStateManager.makeDirty(this,fieldName);
	}

	/**
	 * Pulls a value from the manager into the raw field. jdoStateManager is used without a null
	 * check, so a manager must be attached. Example: fieldNumber 9 minus 0 inherited gives case 9,
	 * which casts the manager's value to Integer and stores it in ordinamento.
	 */
	public void jdoReplaceField(int fieldNumber) {
		switch(fieldNumber - jdoInheritedFieldCount) {
			case 0:
				this.adi = jdoStateManager.replacingBooleanField(this,fieldNumber);
				return;
			case 1:
				this.adp = jdoStateManager.replacingBooleanField(this,fieldNumber);
				return;
			case 2:
				this.aliquota = (Aliquota)jdoStateManager.replacingObjectField(this,fieldNumber);
				return;
			case 3:
				this.attivo = jdoStateManager.replacingBooleanField(this,fieldNumber);
				return;
			case 4:
				this.autorizzazione = jdoStateManager.replacingBooleanField(this,fieldNumber);
				return;
			case 5:
				this.bloccato = jdoStateManager.replacingBooleanField(this,fieldNumber);
				return;
			case 6:
				this.codice = jdoStateManager.replacingStringField(this,fieldNumber);
				return;
			case 7:
				this.descrizione = jdoStateManager.replacingStringField(this,fieldNumber);
				return;
			case 8:
				this.nota = jdoStateManager.replacingStringField(this,fieldNumber);
				return;
			case 9:
				this.ordinamento = (Integer)jdoStateManager.replacingObjectField(this,fieldNumber);
				return;
			case 10:
				this.prezzo = (Double)jdoStateManager.replacingObjectField(this,fieldNumber);
				return;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}

	}

	/**
	 * An invalid number throws partway through the loop, and the fields before it stay replaced.
	 */
	public void jdoReplaceFields(int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			int fieldNumber = fields[i];
			jdoReplaceField(fieldNumber);
		}

	}

	/**
	 * Pushes the raw field value to the manager without loading it first; an attached manager is
	 * required.
	 */
	public void jdoProvideField(int fieldNumber) {
		switch(fieldNumber - jdoInheritedFieldCount) {
			case 0:
				jdoStateManager.providedBooleanField(this,fieldNumber,this.adi);
				return;
			case 1:
				jdoStateManager.providedBooleanField(this,fieldNumber,this.adp);
				return;
			case 2:
				jdoStateManager.providedObjectField(this,fieldNumber,this.aliquota);
				return;
			case 3:
				jdoStateManager.providedBooleanField(this,fieldNumber,this.attivo);
				return;
			case 4:
				jdoStateManager.providedBooleanField(this,fieldNumber,this.autorizzazione);
				return;
			case 5:
				jdoStateManager.providedBooleanField(this,fieldNumber,this.bloccato);
				return;
			case 6:
				jdoStateManager.providedStringField(this,fieldNumber,this.codice);
				return;
			case 7:
				jdoStateManager.providedStringField(this,fieldNumber,this.descrizione);
				return;
			case 8:
				jdoStateManager.providedStringField(this,fieldNumber,this.nota);
				return;
			case 9:
				jdoStateManager.providedObjectField(this,fieldNumber,this.ordinamento);
				return;
			case 10:
				jdoStateManager.providedObjectField(this,fieldNumber,this.prezzo);
				return;
			default:
				throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Prestazione called with invalid fieldNumber = "+ fieldNumber);
		}

	}

	public void jdoProvideFields(int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			int fieldNumber = fields[i];
			jdoProvideField(fieldNumber);
		}

	}

	/**
	 * Both instances must share the same non-null manager, and this is checked before any field is
	 * copied. A non-Prestazione argument fails on the cast.
	 */
	public void jdoCopyFields(Object obj, int[] fields) {
		Prestazione other = (Prestazione)obj;
		if (other.jdoStateManager != jdoStateManager) throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		if (jdoStateManager == null) throw new IllegalArgumentException("this.jdoStateManager == null");
		for (int i = 0; i < fields.length; i++) {
			jdoCopyField(other,fields[i]);
		}

	}

	/**
	 * Copies raw field values and does not notify the manager or touch the dirty bits.
	 */
	public void jdoCopyField(Prestazione other, int fieldNumber) {
		switch(fieldNumber - jdoInheritedFieldCount) {
			case 0:
				this.adi = other.adi;
				return;
			case 1:
				this.adp = other.adp;
				return;
			case 2:
				this.aliquota = other.aliquota;
				return;
			case 3:
				this.attivo = other.attivo;
				return;
			case 4:
				this.autorizzazione = other.autorizzazione;
				return;
			case 5:
				this.bloccato = other.bloccato;
				return;
			case 6:
				this.codice = other.codice;
				return;
			case 7:
				this.descrizione = other.descrizione;
				return;
			case 8:
				this.nota = other.nota;
				return;
			case 9:
				this.ordinamento = other.ordinamento;
				return;
			case 10:
				this.prezzo = other.prezzo;
				return;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}

	}

	/**
	 * Gives an attached manager the chance to act on the instance before its fields are written.
	 */
	private void jdoPreSerialize() {
		if (jdoStateManager != null) jdoStateManager.preSerialize(this);
	}

	/**
	 * Stream layout: the default fields (the manager and flags are transient, but the Versant
	 * bitmasks, version and oid are not), then a marker boolean, then the manager and the flags
	 * byte only when the marker is true. readObject must read them back in this order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * When the marker is false, jdoStateManager stays null and jdoFlags stays 0, so every accessor
	 * takes its direct-field path.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			this.jdoStateManager = (VersantDetachedStateManager)in.readObject();
			this.jdoFlags = in.readByte();
		}
	}

	/**
	 * Returns null; the stored version is read through versantGetVersion.
	 */
	public Object jdoGetVersion() {
		return null;
	}

	public boolean jdoIsDetached() {
		return false;
	}

	/**
	 * Maps a field name to its number and sets that dirty bit; an unknown or null name does
	 * nothing. Example: "nota" maps to 8, so 256 is ORed into jdoVersantDirty0.
	 */
	public void versantMakeDirty(String fieldName) {
		if ("adi".equals(fieldName)) versantMakeDirty(0);
		else if ("adp".equals(fieldName)) versantMakeDirty(1);
		else if ("aliquota".equals(fieldName)) versantMakeDirty(2);
		else if ("attivo".equals(fieldName)) versantMakeDirty(3);
		else if ("autorizzazione".equals(fieldName)) versantMakeDirty(4);
		else if ("bloccato".equals(fieldName)) versantMakeDirty(5);
		else if ("codice".equals(fieldName)) versantMakeDirty(6);
		else if ("descrizione".equals(fieldName)) versantMakeDirty(7);
		else if ("nota".equals(fieldName)) versantMakeDirty(8);
		else if ("ordinamento".equals(fieldName)) versantMakeDirty(9);
		else if ("prezzo".equals(fieldName)) versantMakeDirty(10);
	}

	/**
	 * The constructor runs first with flags 0, then the manager and flags 1 are set, so later
	 * accessor calls go through sm.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		Prestazione result = new Prestazione();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}

	/**
	 * Also fills codice from oid, which must be an ID or the cast fails.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		Prestazione result = new Prestazione();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		result.jdoCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	public Object jdoNewObjectIdInstance() {
		return new ID();
	}

	/**
	 * A key of any type other than String gives null instead of an ID.
	 */
	public Object jdoNewObjectIdInstance(Object key) {
		if (key instanceof String) return new ID((String)key);
		return null;
	}

	public Object jdoNewObjectIdInstance(String key) {
		return new ID(key);
	}

	/**
	 * Synchronized so that two threads cannot swap managers at once. An attached manager decides
	 * its own replacement; a first assignment needs JDOPermission.SET_STATE_MANAGER when a
	 * SecurityManager is installed.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		if (jdoStateManager != null) {
			jdoStateManager = jdoStateManager.replacingStateManager(this,sm);
		} else {
			SecurityManager sec = System.getSecurityManager();
			if (sec != null) sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			jdoStateManager = sm;
		}
	}

	/**
	 * oid must be an ID; only codice, the single key field, is copied.
	 */
	public void jdoCopyKeyFieldsToObjectId(Object oid) {
		ID result = (ID)oid;
		result.codice = this.codice;
	}

	/**
	 * Takes the key from the supplier by its field number, 6.
	 */
	public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {
		ID result = (ID)oid;
		result.codice = fs.fetchStringField(jdoInheritedFieldCount + 6);
	}

	/**
	 * Hands the key to the consumer under field number 6.
	 */
	public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {
		ID key = (ID)oid;
		fc.storeStringField(jdoInheritedFieldCount + 6, key.codice);
	}

	/**
	 * Sets codice directly without involving a manager, which is how jdoNewInstance seeds the key.
	 */
	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		ID key = (ID)oid;
		this.codice = key.codice;
	}

	/**
	 * Does nothing when no manager is attached, so jdoFlags keeps its current value.
	 */
	public void jdoReplaceFlags() {
		if (jdoStateManager != null) this.jdoFlags = jdoStateManager.replacingFlags(this);
	}

	/**
	 * 1 << index uses only the low five bits of index, so indexes 0 to 31 map to distinct bits;
	 * field numbers 0 to 10 fit.
	 */
	public void versantSetLoaded(int index) {
		jdoVersantLoaded0 |= 1 << index;
	}

	public boolean versantIsLoaded(int index) {
		if ((jdoVersantLoaded0 & 1 << index) == 0) return false;
		return true;
	}

	/**
	 * True when any field's dirty bit is set.
	 */
	public boolean versantIsDirty() {
		if (jdoVersantDirty0 == 0) return false;
		return true;
	}

	public void versantMakeDirty(int index) {
		jdoVersantDirty0 |= 1 << index;
	}

	public boolean versantIsDirty(int index) {
		if ((jdoVersantDirty0 & 1 << index) == 0) return false;
		return true;
	}

	public void versantSetOID(Object oid) {
		jdoVersantOID = oid;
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
	 * Returns null both when no manager is attached and when the attached one is not a detached
	 * manager.
	 */
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		if (jdoStateManager instanceof VersantDetachedStateManager) return (VersantDetachedStateManager)jdoStateManager;
		return null;
	}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the lookup can run
	 * inside static field initializers.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Identity holding only codice. Two IDs are equal when their codice values are equal, and two
	 * null codes also count as equal. hashCode gives 0 for null, which keeps it consistent with
	 * equals.
	 */
	public static class ID implements Serializable {
		private static final long serialVersionUID = 6982457701239087399L;
		public String codice;

		public ID() {
		}

		public ID(String codice) {
			this.codice = codice;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (!(obj instanceof ID)) return false;
			ID o = (ID)obj;
			if (this.codice != null ? !this.codice.equals(o.codice) : o.codice != null) return false;
			return true;
		}

		@Override
		public int hashCode() {
			return codice != null ? codice.hashCode() : 0;
		}

		@Override
		public String toString() {
			// Returns the bare code, and null when the code is unset.
			return codice;
		}

	}
}
