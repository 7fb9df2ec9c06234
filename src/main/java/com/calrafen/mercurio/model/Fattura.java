/*
 * Holds one persistent record keyed by the string codice, with a date, number, year, note, a
 * boolean type, references to Visita, Registro, ModalitaPagamento and Banca, and a list of
 * FatturaRiga rows. Each public getter and setter delegates to a private static helper. Depending
 * on jdoFlags and on whether a JDO StateManager is attached, that helper either touches the field
 * directly or lets the manager load, intercept or track the value. The manager drives the object
 * through jdoReplaceField, jdoProvideField and jdoCopyField, which all switch on the same relative
 * field numbers 0–10, and it builds object ids through the nested ID class. Custom serialisation
 * carries a detached state manager along, and the versant methods keep loaded and dirty bitmasks
 * plus an OID and a version.
 */
package com.calrafen.mercurio.model;

import com.calrafen.eumed.commons.enums.TipoFattura;
import com.versant.core.jdo.VersantDetachable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;

/**
 * Property values live in plain fields, and the public accessors reach them only through the
 * jdoGetX and jdoSetX helpers. Field indexes follow the alphabetical order of jdoFieldNames. The
 * same index is used by the helpers, the three switch methods and versantMakeDirty, so adding or
 * reordering a field means changing all of them together.
 */
public class Fattura implements ModelRW, ModelWithGuid, PersistenceCapable, VersantDetachable {

	/**
	 * Object-id class for the single key field codice; jdoNewObjectIdInstance creates it and the
	 * jdoCopyKeyFields methods fill it or read it.
	 */
	public static class ID implements Serializable {

		private static final long serialVersionUID = 5869829578593487980L;

		public String codice;

		public ID() {
		}

		public ID(String value) {
			this.codice = value;
		}

		/**
		 * Equality rests only on codice and is null-safe: two IDs whose codice are both null
		 * compare equal, while null compared with "A" does not.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof ID)) {
				return false;
			}

			final ID id = (ID) o;

			if (codice != null ? !codice.equals(id.codice) : id.codice != null) {
				return false;
			}

			return true;
		}

		/**
		 * Consistent with equals: a null codice hashes to 0, so all null-keyed IDs share one
		 * bucket.
		 */
		@Override
		public int hashCode() {
			return this.codice != null ? this.codice.hashCode() : 0;
		}

		/**
		 * Returns the raw key, so an ID with a null codice yields null rather than a string.
		 */
		@Override
		public String toString() {
			return this.codice;
		}

	}

	/**
	 * Primary key, and the only field copied into and out of Fattura.ID.
	 */
	private String codice;
	private Visita visita;
	private Registro registro;
	private Date data;
	private Integer numero;
	private Integer anno;

	private ModalitaPagamento modalitaPagamento;
	private Banca banca;
	private String note;

	/**
	 * Starts null; addRiga creates the list on first use.
	 */
	private List<FatturaRiga> righe;
	/**
	 * Stored as a primitive boolean; getTipo and setTipo convert between it and TipoFattura.
	 */
	private boolean tipo;

	/**
	 * The constructor runs with jdoFlags 0 and no state manager, so both setters here write the
	 * fields directly. Every new instance starts dated with the current time and with tipo false,
	 * including the instances made in the static block and in jdoNewInstance.
	 */
	public Fattura() {
		jdoSetdata(this, new GregorianCalendar().getTime());
		jdoSettipo(this, false);
	}

	/**
	 * A null row returns false and changes nothing. Otherwise the list is created when absent, the
	 * row is pointed back at this object before it is added, and the list's add result is
	 * returned. The list is fetched again after the possible set, so that with a state manager
	 * attached the row goes into whatever list the manager now reports.
	 */
	public boolean addRiga(FatturaRiga o) {
		if (o == null) {
			return false;
		}
		if (jdoGetrighe(this) == null) {
			jdoSetrighe(this, new ArrayList<>());
		}
		o.setFattura(this);
		return jdoGetrighe(this).add(o);
	}

	public Banca getBanca() {
		return this.jdoGetbanca(this);
	}

	/**
	 * Unlike the other getters, its helper never consults the state manager.
	 */
	public String getCodice() {
		return this.jdoGetcodice(this);
	}

	public Date getData() {
		return this.jdoGetdata(this);
	}

	public ModalitaPagamento getModalitaPagamento() {
		return this.jdoGetmodalitaPagamento(this);
	}

	public String getNote() {
		return this.jdoGetnote(this);
	}

	public Integer getNumero() {
		return this.jdoGetnumero(this);
	}

	public Integer getAnno() {
		return this.jdoGetanno(this);
	}

	public void setAnno(Integer anno) {
		jdoSetanno(this, anno);
	}

	public Registro getRegistro() {
		return this.jdoGetregistro(this);
	}

	public void setRegistro(Registro registro) {
		this.jdoSetregistro(this, registro);
	}

	public List<FatturaRiga> getRighe() {
		return this.jdoGetrighe(this);
	}

	public TipoFattura getTipo() {
		return TipoFattura.valueOf(this.jdoGettipo(this));
	}

	public Visita getVisita() {
		return this.jdoGetvisita(this);
	}

	public void setBanca(Banca banca) {
		this.jdoSetbanca(this, banca);
	}

	public void setCodice(String codice) {
		this.jdoSetcodice(this, codice);
	}

	public void setData(Date data) {
		this.jdoSetdata(this, data);
	}

	public void setModalitaPagamento(ModalitaPagamento modalitaPagamento) {
		this.jdoSetmodalitaPagamento(this, modalitaPagamento);
	}

	public void setNote(String note) {
		this.jdoSetnote(this, note);
	}

	public void setNumero(Integer numero) {
		this.jdoSetnumero(this, numero);
	}

	public void setRighe(List<FatturaRiga> righe) {
		this.jdoSetrighe(this, righe);
	}

	/**
	 * A null tipo throws NullPointerException from booleanValue before anything is stored.
	 */
	public void setTipo(TipoFattura tipo) {
		this.jdoSettipo(this, tipo.booleanValue());
	}

	public void setVisita(Visita visita) {
		this.jdoSetvisita(this, visita);
	}

	private static final long serialVersionUID = 2406350342205148731L;
	/**
	 * Position here is the relative field number used by every switch below, e.g. "righe" is 8 and
	 * "visita" is 10.
	 */
	private static String[] jdoFieldNames = new String[] { "anno", "banca","codice", "data", "modalitaPagamento", "note", "numero", "registro", "righe", "tipo", "visita" };

	// 5 = CHECK_READ | CHECK_WRITE, 10 = MEDIATE_READ | MEDIATE_WRITE, 8 = MEDIATE_WRITE
	private static byte[] jdoFieldFlags = new byte[] { 5, 10, 8, 5, 10, 5, 5, 10, 10, 5, 10 };

	/**
	 * Transient, so default serialisation skips it; writeObject and readObject carry it by hand,
	 * and only when it is a detached state manager.
	 */
	protected transient javax.jdo.spi.StateManager jdoStateManager;

	/**
	 * Controls the fast paths: getters for anno, data, note, numero and tipo read the field
	 * directly when it is zero or negative, while their setters write directly only when it is
	 * exactly zero.
	 */
	protected transient byte jdoFlags;

	/**
	 * Offset added to every relative field number; nothing here assigns it, so while it stays 0
	 * the absolute and relative numbers coincide.
	 */
	private static int jdoInheritedFieldCount;

	private static Class jdoPersistenceCapableSuperclass;

	/**
	 * Types in the same order as jdoFieldNames. Each entry loads its class at most once and caches
	 * it in the static Class fields below. Those fields have no initialiser, so being declared
	 * later in the source does not reset the cached values. tipo uses boolean.class directly.
	 */
	private static Class[] jdoFieldTypes = new Class[] { 
		(Fattura.integerClass == null) ? Fattura.integerClass = classForName("java.lang.Integer")
									: Fattura.integerClass, 
		(Fattura.bancaClass == null) ? Fattura.bancaClass = classForName("com.calrafen.mercurio.model.Banca")
									: Fattura.bancaClass, 
		(Fattura.stringClass == null) ? Fattura.stringClass = classForName("java.lang.String")
									: Fattura.stringClass, 
		(Fattura.dateClass == null) ? Fattura.dateClass = classForName("java.util.Date")
									: Fattura.dateClass, 
		(Fattura.modalitaPagamentoClass == null) ? Fattura.modalitaPagamentoClass = classForName("com.calrafen.mercurio.model.ModalitaPagamento")
									: Fattura.modalitaPagamentoClass, 
		(Fattura.stringClass == null) ? Fattura.stringClass = classForName("java.lang.String")
									: Fattura.stringClass, 
		(Fattura.integerClass == null) ? Fattura.integerClass = classForName("java.lang.Integer")
									: Fattura.integerClass, 
		(Fattura.registroClass == null) ? Fattura.registroClass = classForName("com.calrafen.mercurio.model.Registro")
									: Fattura.registroClass, 
		(Fattura.listClass == null) ? Fattura.listClass = classForName("java.util.List")
									: Fattura.listClass, 
		boolean.class, 
		(Fattura.visitaClass == null) ? Fattura.visitaClass = classForName("com.calrafen.mercurio.model.Visita")
									: Fattura.visitaClass };

	static Class integerClass;

	static Class bancaClass;

	static Class stringClass;

	static Class dateClass;

	static Class modalitaPagamentoClass;

	static Class registroClass;

	static Class listClass;

	static Class visitaClass;

	static Class fatturaClass;

	static {
		// Registers the metadata when the class initialises. Static initialisers run top to
		// bottom, so this block must stay after the three arrays above; placed earlier, it would
		// pass nulls. The sample instance built here goes through the constructor with no state
		// manager attached.
		javax.jdo.spi.JDOImplHelper.registerClass(
			(fatturaClass == null) ? fatturaClass = classForName("com.calrafen.mercurio.model.Fattura")
									: fatturaClass, 
			jdoFieldNames, 
			jdoFieldTypes, 
			jdoFieldFlags, 
			jdoPersistenceCapableSuperclass, 
			new com.calrafen.mercurio.model.Fattura());
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error that needs no throws clause, so it
	 * can be used inside the static field initialisers.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

	/**
	 * Fields inherited from any persistent superclass plus the 11 declared here.
	 */
	protected static int jdoGetManagedFieldCount() {
		return jdoInheritedFieldCount + 11;
	}

	/**
	 * Without a state manager the object is not managed, so this and the status checks below all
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

	public javax.jdo.PersistenceManager jdoGetPersistenceManager() {
		return this.jdoStateManager == null ? null : this.jdoStateManager.getPersistenceManager(this);
	}

	/**
	 * Silently does nothing when no state manager is attached.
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
	 * Three paths: with jdoFlags 0 or less the field is returned as is. With a state manager that
	 * reports field 0 loaded, the field is returned too. Otherwise the manager's getObjectField
	 * supplies the value and also receives the current field value. With no state manager the
	 * field is returned.
	 */
	private static Integer jdoGetanno(Fattura objPC) {
		if (objPC.jdoFlags <= 0) {
			return objPC.anno;
		}
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			if (stateManagerLocal.isLoaded(objPC, jdoInheritedFieldCount + 0)) {
				return objPC.anno;
			}
			return (Integer) stateManagerLocal.getObjectField(objPC, jdoInheritedFieldCount + 0, objPC.anno);
		}
		return objPC.anno;
	}

	/**
	 * There is no jdoFlags shortcut here: whenever a state manager is attached it is asked whether
	 * field 1 is loaded, so every read can be mediated.
	 */
	private static Banca jdoGetbanca(Fattura objPC) {
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			if (stateManagerLocal.isLoaded(objPC, jdoInheritedFieldCount + 1)) {
				return objPC.banca;
			}
			return (Banca) stateManagerLocal.getObjectField(objPC, jdoInheritedFieldCount + 1, objPC.banca);
		}
		return objPC.banca;
	}

	/**
	 * Reads of the key are never mediated, even when a state manager is attached.
	 */
	private static String jdoGetcodice(Fattura objPC) {
		return objPC.codice;
	}

	private static Date jdoGetdata(Fattura objPC) {
		if (objPC.jdoFlags <= 0) {
			return objPC.data;
		}
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			if (stateManagerLocal.isLoaded(objPC, jdoInheritedFieldCount + 3)) {
				return objPC.data;
			}
			return (Date) stateManagerLocal.getObjectField(objPC, jdoInheritedFieldCount + 3, objPC.data);
		}
		return objPC.data;
	}

	private static ModalitaPagamento jdoGetmodalitaPagamento(Fattura objPC) {
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			if (stateManagerLocal.isLoaded(objPC, jdoInheritedFieldCount + 4)) {
				return objPC.modalitaPagamento;
			}
			return (ModalitaPagamento) stateManagerLocal.getObjectField(objPC, jdoInheritedFieldCount + 4, objPC.modalitaPagamento);
		}
		return objPC.modalitaPagamento;
	}

	private static String jdoGetnote(Fattura objPC) {
		if (objPC.jdoFlags <= 0) {
			return objPC.note;
		}
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			if (stateManagerLocal.isLoaded(objPC, jdoInheritedFieldCount + 5)) {
				return objPC.note;
			}
			return stateManagerLocal.getStringField(objPC, jdoInheritedFieldCount + 5, objPC.note);
		}
		return objPC.note;
	}

	private static Integer jdoGetnumero(Fattura objPC) {
		if (objPC.jdoFlags <= 0) {
			return objPC.numero;
		}
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			if (stateManagerLocal.isLoaded(objPC, jdoInheritedFieldCount + 6)) {
				return objPC.numero;
			}
			return (Integer) stateManagerLocal.getObjectField(objPC, jdoInheritedFieldCount + 6, objPC.numero);
		}
		return objPC.numero;
	}

	private static Registro jdoGetregistro(Fattura objPC) {
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			if (stateManagerLocal.isLoaded(objPC, jdoInheritedFieldCount + 7)) {
				return objPC.registro;
			}
			return (Registro) stateManagerLocal.getObjectField(objPC, jdoInheritedFieldCount + 7, objPC.registro);
		}
		return objPC.registro;
	}

	/**
	 * Raw List return type; getRighe hands it out as List<FatturaRiga> through an unchecked
	 * conversion.
	 */
	private static List jdoGetrighe(Fattura objPC) {
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			if (stateManagerLocal.isLoaded(objPC, jdoInheritedFieldCount + 8)) {
				return objPC.righe;
			}
			return (List) stateManagerLocal.getObjectField(objPC, jdoInheritedFieldCount + 8, objPC.righe);
		}
		return objPC.righe;
	}

	/**
	 * getBooleanField passes the primitive without boxing.
	 */
	private static boolean jdoGettipo(Fattura objPC) {
		if (objPC.jdoFlags <= 0) {
			return objPC.tipo;
		}
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			if (stateManagerLocal.isLoaded(objPC, jdoInheritedFieldCount + 9)) {
				return objPC.tipo;
			}
			return stateManagerLocal.getBooleanField(objPC, jdoInheritedFieldCount + 9, objPC.tipo);
		}
		return objPC.tipo;
	}

	private static Visita jdoGetvisita(Fattura objPC) {
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			if (stateManagerLocal.isLoaded(objPC, jdoInheritedFieldCount + 10)) {
				return objPC.visita;
			}
			return (Visita) stateManagerLocal.getObjectField(objPC, jdoInheritedFieldCount + 10, objPC.visita);
		}
		return objPC.visita;
	}

	/**
	 * The fast path applies only when jdoFlags is exactly 0. Example: after jdoNewInstance sets
	 * jdoFlags to 1, setAnno(7) reaches setObjectField with field 0, the old value and 7, and the
	 * field itself is left for the manager to update.
	 */
	private static void jdoSetanno(Fattura objPC, Integer pcVar) {
		if (objPC.jdoFlags == 0) {
			objPC.anno = pcVar;
			return;
		}
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			stateManagerLocal.setObjectField(objPC, jdoInheritedFieldCount + 0, objPC.anno, pcVar);
		} else {
			objPC.anno = pcVar;
		}
	}

	/**
	 * Routed to the state manager whenever one is attached, whatever jdoFlags holds.
	 */
	private static void jdoSetbanca(Fattura objPC, Banca pcVar) {
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			stateManagerLocal.setObjectField(objPC, jdoInheritedFieldCount + 1, objPC.banca, pcVar);
		} else {
			objPC.banca = pcVar;
		}
	}

	/**
	 * Writes to the key go through setStringField when a manager is attached, although reads of
	 * codice never do.
	 */
	private static void jdoSetcodice(Fattura objPC, String pcVar) {
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			stateManagerLocal.setStringField(objPC, jdoInheritedFieldCount + 2, objPC.codice, pcVar);
		} else {
			objPC.codice = pcVar;
		}
	}

	private static void jdoSetdata(Fattura objPC, Date pcVar) {
		if (objPC.jdoFlags == 0) {
			objPC.data = pcVar;
			return;
		}
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			stateManagerLocal.setObjectField(objPC, jdoInheritedFieldCount + 3, objPC.data, pcVar);
		} else {
			objPC.data = pcVar;
		}
	}

	private static void jdoSetmodalitaPagamento(Fattura objPC, ModalitaPagamento pcVar) {
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			stateManagerLocal.setObjectField(objPC, jdoInheritedFieldCount + 4, objPC.modalitaPagamento, pcVar);
		} else {
			objPC.modalitaPagamento = pcVar;
		}
	}

	private static void jdoSetnote(Fattura objPC, String pcVar) {
		if (objPC.jdoFlags == 0) {
			objPC.note = pcVar;
			return;
		}
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			stateManagerLocal.setStringField(objPC, jdoInheritedFieldCount + 5, objPC.note, pcVar);
		} else {
			objPC.note = pcVar;
		}
	}

	private static void jdoSetnumero(Fattura objPC, Integer pcVar) {
		if (objPC.jdoFlags == 0) {
			objPC.numero = pcVar;
			return;
		}
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			stateManagerLocal.setObjectField(objPC, jdoInheritedFieldCount + 6, objPC.numero, pcVar);
		} else {
			objPC.numero = pcVar;
		}
	}

	private static void jdoSetregistro(Fattura objPC, Registro pcVar) {
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			stateManagerLocal.setObjectField(objPC, jdoInheritedFieldCount + 7, objPC.registro, pcVar);
		} else {
			objPC.registro = pcVar;
		}
	}

	private static void jdoSetrighe(Fattura objPC, List pcVar) {
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			stateManagerLocal.setObjectField(objPC, jdoInheritedFieldCount + 8, objPC.righe, pcVar);
		} else {
			objPC.righe = pcVar;
		}
	}

	private static void jdoSettipo(Fattura objPC, boolean pcVar) {
		if (objPC.jdoFlags == 0) {
			objPC.tipo = pcVar;
			return;
		}
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			stateManagerLocal.setBooleanField(objPC, jdoInheritedFieldCount + 9, objPC.tipo, pcVar);
		} else {
			objPC.tipo = pcVar;
		}
	}

	private static void jdoSetvisita(Fattura objPC, Visita pcVar) {
		javax.jdo.spi.StateManager stateManagerLocal = objPC.jdoStateManager;
		if (stateManagerLocal != null) {
			stateManagerLocal.setObjectField(objPC, jdoInheritedFieldCount + 10, objPC.visita, pcVar);
		} else {
			objPC.visita = pcVar;
		}
	}

	/**
	 * The state manager calls this to push values into fields, e.g. when loading. Relative number
	 * 3 sets data from replacingObjectField, while the strings and the boolean use the typed
	 * replacing methods. A state manager must be attached, otherwise the call throws
	 * NullPointerException. Any number outside 0–10 after the offset is removed throws
	 * IllegalArgumentException.
	 */
	public void jdoReplaceField(int fieldNumber) {
		switch (fieldNumber - jdoInheritedFieldCount) {
		case 0:
			this.anno = (Integer) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 1:
			this.banca = (Banca) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 2:
			this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 3:
			this.data = (Date) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 4:
			this.modalitaPagamento = (ModalitaPagamento) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 5:
			this.note = this.jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 6:
			this.numero = (Integer) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 7:
			this.registro = (Registro) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 8:
			this.righe = (List) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 9:
			this.tipo = this.jdoStateManager.replacingBooleanField(this, fieldNumber);
			break;
		case 10:
			this.visita = (Visita) this.jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Works through the array in order and stops at the first invalid number, leaving the fields
	 * before it already replaced.
	 */
	public void jdoReplaceFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	/**
	 * The reverse of jdoReplaceField: hands each field's current value to the state manager, using
	 * the same numbering and the same null requirement.
	 */
	public void jdoProvideField(int fieldNumber) {
		switch (fieldNumber - jdoInheritedFieldCount) {
		case 0:
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.anno);
			break;
		case 1:
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.banca);
			break;
		case 2:
			this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);
			break;
		case 3:
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.data);
			break;
		case 4:
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.modalitaPagamento);
			break;
		case 5:
			this.jdoStateManager.providedStringField(this, fieldNumber, this.note);
			break;
		case 6:
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.numero);
			break;
		case 7:
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.registro);
			break;
		case 8:
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.righe);
			break;
		case 9:
			this.jdoStateManager.providedBooleanField(this, fieldNumber, this.tipo);
			break;
		case 10:
			this.jdoStateManager.providedObjectField(this, fieldNumber, this.visita);
			break;
		default:
			throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Fattura called with invalid fieldNumber = "
				+ fieldNumber);
		}
	}

	/**
	 * Like jdoReplaceFields, an invalid number aborts the loop after the earlier fields have
	 * already been provided.
	 */
	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	/**
	 * Both objects must share the same non-null state manager. The checks run in this order, so
	 * two unmanaged instances pass the first test (null equals null) and are rejected by the
	 * second. A pc that is not a Fattura throws ClassCastException before either check.
	 */
	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		Fattura other = (Fattura) pc;
		if (other.jdoStateManager != this.jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (this.jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}

	/**
	 * Copies raw field values from pc without going through the state manager, so nothing is
	 * marked dirty; references such as righe and registro end up shared between the two objects.
	 */
	public void jdoCopyField(Fattura pc, int fieldNumber) {
		switch (fieldNumber - jdoInheritedFieldCount) {
		case 0:
			this.anno = pc.anno;
			break;
		case 1:
			this.banca = pc.banca;
			break;
		case 2:
			this.codice = pc.codice;
			break;
		case 3:
			this.data = pc.data;
			break;
		case 4:
			this.modalitaPagamento = pc.modalitaPagamento;
			break;
		case 5:
			this.note = pc.note;
			break;
		case 6:
			this.numero = pc.numero;
			break;
		case 7:
			this.registro = pc.registro;
			break;
		case 8:
			this.righe = pc.righe;
			break;
		case 9:
			this.tipo = pc.tipo;
			break;
		case 10:
			this.visita = pc.visita;
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * Gives the state manager a chance to act before the fields are written.
	 */
	private void jdoPreSerialize() {
		if (this.jdoStateManager != null) {
			this.jdoStateManager.preSerialize(this);
		}
	}

	/**
	 * Stream layout: the default fields, then a boolean marker, then, only when the marker is
	 * true, the detached state manager and jdoFlags. readObject must read them back in exactly
	 * this order.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}

	/**
	 * When the marker is false, jdoStateManager stays null and jdoFlags stays 0, as for any
	 * transient field after deserialisation.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			jdoStateManager = (com.versant.core.jdo.VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	}

	/**
	 * The constructor runs first with jdoFlags 0, so the default date and tipo are written
	 * unmediated before the manager and the flag value 1 are set.
	 */
	public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm) {
		com.calrafen.mercurio.model.Fattura result = new com.calrafen.mercurio.model.Fattura();
		((Fattura) result).jdoStateManager = sm;
		((Fattura) result).jdoFlags = 1;
		return (javax.jdo.spi.PersistenceCapable) result;
	}

	/**
	 * Same as the one-argument form, then fills codice from oid, which must be a Fattura.ID or the
	 * cast throws ClassCastException.
	 */
	public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm, java.lang.Object oid) {
		com.calrafen.mercurio.model.Fattura result = new com.calrafen.mercurio.model.Fattura();
		((Fattura) result).jdoStateManager = sm;
		((Fattura) result).jdoFlags = 1;
		result.jdoCopyKeyFieldsFromObjectId(oid);
		return (javax.jdo.spi.PersistenceCapable) result;
	}

	public Object jdoNewObjectIdInstance() {
		return new com.calrafen.mercurio.model.Fattura.ID();
	}

	public Object jdoNewObjectIdInstance(String value) {
		return new com.calrafen.mercurio.model.Fattura.ID(value);
	}

	/**
	 * Only a String key yields an id; any other key, null included, returns null.
	 */
	public Object jdoNewObjectIdInstance(Object key) {
		if (key instanceof java.lang.String) {
			return new com.calrafen.mercurio.model.Fattura.ID((java.lang.String) key);
		}
		return null;
	}

	public Object jdoGetObjectId() {
		return this.jdoStateManager == null ? null : (Object) this.jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId() {
		return this.jdoStateManager == null ? null : (Object) this.jdoStateManager.getTransactionalObjectId(this);
	}

	/**
	 * When a manager is already present, it decides the replacement and its answer is stored. Only
	 * a first assignment is checked against JDOPermission.SET_STATE_MANAGER, and only when a
	 * SecurityManager is installed. Synchronized, so two threads cannot both see null and attach
	 * at once.
	 */
	public synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager sm) {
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

	public void jdoCopyKeyFieldsToObjectId(Object oid) {
		((com.calrafen.mercurio.model.Fattura.ID) oid).codice = this.codice;
	}

	/**
	 * Field 2 is codice, the only key field, so one fetch fills the whole id.
	 */
	public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs, java.lang.Object oid) {
		((com.calrafen.mercurio.model.Fattura.ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 2);
	}

	public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc, java.lang.Object oid) {
		fc.storeStringField(jdoInheritedFieldCount + 2, ((com.calrafen.mercurio.model.Fattura.ID) oid).codice);
	}

	/**
	 * Used by jdoNewInstance; writes codice directly, bypassing jdoSetcodice and the state
	 * manager.
	 */
	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
		com.calrafen.mercurio.model.Fattura.ID pck = (com.calrafen.mercurio.model.Fattura.ID) oid;
		this.codice = pck.codice;
	}

	/**
	 * With no state manager the current flags are kept unchanged.
	 */
	public void jdoReplaceFlags() {
		if (this.jdoStateManager != null) {
			this.jdoFlags = (byte) this.jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Bit fieldNo marks field fieldNo loaded. Java masks int shift counts to 5 bits, so only
	 * numbers 0–31 are distinct and 32 would alias 0; the 11 fields use bits 0–10.
	 */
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
	 * True as soon as any field's dirty bit is set.
	 */
	public boolean versantIsDirty() {
		if (this.jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	}

	public void versantMakeDirty(int fieldNo) {
		this.jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(int fieldNo) {
		if ((this.jdoVersantDirty0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
	}

	/**
	 * One bit per field index, set by versantSetLoaded.
	 */
	private int jdoVersantLoaded0;

	/**
	 * One bit per field index, set by the two versantMakeDirty methods.
	 */
	private int jdoVersantDirty0;

	public void versantSetOID(java.lang.Object oid) {
		this.jdoVersantOID = oid;
	}

	public java.lang.Object versantGetOID() {
		return this.jdoVersantOID;
	}

	public java.lang.Object versantGetVersion() {
		return this.jdoVersantVersion;
	}

	public void versantSetVersion(java.lang.Object version) {
		this.jdoVersantVersion = version;
	}

	public com.versant.core.jdo.VersantDetachedStateManager versantGetDetachedStateManager() {
		if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) return (com.versant.core.jdo.VersantDetachedStateManager) jdoStateManager;
		return null;
	}

	/**
	 * Maps a name to the same index as jdoFieldNames, e.g. "note" to 5; an unknown or null name is
	 * ignored without error.
	 */
	public void versantMakeDirty(java.lang.String fieldName) {
		if ("anno".equals(fieldName)) versantMakeDirty(0);
		else if ("banca".equals(fieldName)) versantMakeDirty(1);
		else if ("codice".equals(fieldName)) versantMakeDirty(2);
		else if ("data".equals(fieldName)) versantMakeDirty(3);
		else if ("modalitaPagamento".equals(fieldName)) versantMakeDirty(4);
		else if ("note".equals(fieldName)) versantMakeDirty(5);
		else if ("numero".equals(fieldName)) versantMakeDirty(6);
		else if ("registro".equals(fieldName)) versantMakeDirty(7);
		else if ("righe".equals(fieldName)) versantMakeDirty(8);
		else if ("tipo".equals(fieldName)) versantMakeDirty(9);
		else if ("visita".equals(fieldName)) versantMakeDirty(10);
	}

	private java.lang.Object jdoVersantVersion;

	private java.lang.Object jdoVersantOID;

}
