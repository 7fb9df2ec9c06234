/*
 * Keeps a persistent record of twelve values: a code, a date, a sex code, age, pressure,
 * cholesterol, HDL, three yes/no flags, a value and a link to a Paziente. Every public getter and
 * setter passes through a private static accessor that checks jdoFlags and a JDO StateManager.
 * Each field has a fixed number, its position in jdoFieldNames, which the state manager's replace,
 * provide and copy callbacks use, and so do the loaded and dirty bitmasks. With no state manager
 * attached, reads and writes touch the fields directly; once one is attached, reads may load
 * values through it and writes are reported to it. The static initializer registers the field
 * metadata and a prototype instance with JDOImplHelper, and custom serialization carries a
 * detached state manager along with the object.
 */
package com.calrafen.mercurio.model;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.model.integratore.NodoInternoPaziente;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.util.Date;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Implements NodoInternoPaziente through nodoCruciale and id, and PersistenceCapable and
 * VersantDetachable through the jdo and versant methods below. Code that reads or writes the raw
 * fields instead of the accessors bypasses the state manager.
 */
public class RischioCardiovascolare implements NodoInternoPaziente, ModelWithGuid, PersistenceCapable, VersantDetachable {

	/**
	 * Identifier returned by id(); field number 0.
	 */
	private String codice;

	private Date data;

	/**
	 * Holds the code of a Sesso rather than the enum itself, converted in getSesso and setSesso;
	 * field number 10.
	 */
	private String sesso;

	private Integer eta;

	private Integer pressione;

	private Double colesterolo;

	private Double hdl;

	/**
	 * The three primitive flags (field numbers 5, 3 and 7) start false, and the constructor sets
	 * them false again through their setters.
	 */
	private boolean fumatore;

	private boolean diabetico;

	private boolean ipertensivo;

	private Double valore;

	/**
	 * Field number 8, the only field whose accessors ignore jdoFlags.
	 */
	private Paziente paziente;

	@Override
	public Paziente nodoCruciale() {
		return getPaziente();
	}

	@Override
	public String id() {
		return getCodice();
	}

	 public String getCodice() {
	 	return jdoGetcodice(this);
	 }
	
	 public void setCodice(String codice) {
	 	jdoSetcodice(this, codice);
	 }
	
	 public Paziente getPaziente() {
	 	return jdoGetpaziente(this);
	 }
	
	 public void setPaziente(Paziente paziente) {
	 	jdoSetpaziente(this, paziente);
	 }
	
	 public Double getColesterolo() {
	 	return jdoGetcolesterolo(this);
	 }
	
	 public void setColesterolo(Double colesterolo) {
	 	jdoSetcolesterolo(this, colesterolo);
	 }
	
	 public boolean isDiabetico() {
	 	return jdoGetdiabetico(this);
	 }
	
	 public void setDiabetico(boolean diabetico) {
	 	jdoSetdiabetico(this, diabetico);
	 }
	
	 public Integer getEta() {
	 	return jdoGeteta(this);
	 }
	
	 public void setEta(Integer eta) {
	 	jdoSeteta(this, eta);
	 }
	
	 public boolean isFumatore() {
	 	return jdoGetfumatore(this);
	 }
	
	 public void setFumatore(boolean fumatore) {
	 	jdoSetfumatore(this, fumatore);
	 }
	
	 public Double getHdl() {
	 	return jdoGethdl(this);
	 }
	
	 public void setHdl(Double hdl) {
	 	jdoSethdl(this, hdl);
	 }
	
	 public boolean isIpertensivo() {
	 	return jdoGetipertensivo(this);
	 }
	
	 public void setIpertensivo(boolean ipertensivo) {
	 	jdoSetipertensivo(this, ipertensivo);
	 }
	
	 public Integer getPressione() {
	 	return jdoGetpressione(this);
	 }
	
	 public void setPressione(Integer pressione) {
	 	jdoSetpressione(this, pressione);
	 }
	
	 /**
	  * The state manager only ever sees the String code; it is mapped back to the enum on each
	  * read through Sesso.valueOfKey.
	  */
	 public Sesso getSesso() {
	 	return Sesso.valueOfKey(jdoGetsesso(this));
	 }
	
	 public void setSesso(Sesso sesso) {
	 	// A null Sesso is stored as a null code, so codice() is never called on null.
	 	jdoSetsesso(this, (sesso == null ? null : sesso.codice()));
	 }
	
	 public Date getData() {
	 	return jdoGetdata(this);
	 }
	
	 public void setData(Date data) {
	 	jdoSetdata(this, data);
	 }

	 public Double getValore() {
	 	return jdoGetvalore(this);
	 }

	 public void setValore(Double valore) {
	 	jdoSetvalore(this, valore);
	 }
	
	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError so this can be called
	 * inside static field initializers.
	 */
	static Class loadClass(String pClassName) {
		try {
			return Class.forName(pClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Twelve matches the entries of jdoFieldNames; with jdoInheritedFieldCount at 0 the absolute
	 * field numbers run from 0 to 11.
	 */
	protected static int jdoGetManagedFieldCount() {
		return jdoInheritedFieldCount + 12;
	}

	/**
	 * A null jdoStateManager marks an unmanaged instance, so this and the status checks below
	 * answer false, and jdoGetPersistenceManager answers null.
	 */
	public boolean jdoIsPersistent() {
		return jdoStateManager == null ? false : this.jdoStateManager
				.isPersistent(this);
	}

	public boolean jdoIsTransactional() {
		return jdoStateManager == null ? false
				: this.jdoStateManager.isTransactional(this);
	}

	public boolean jdoIsNew() {
		return this.jdoStateManager == null ? false : this.jdoStateManager
				.isNew(this);
	}

	public boolean jdoIsDirty() {
		return jdoStateManager == null ? false
				: this.jdoStateManager.isDirty(this);
	}

	public boolean jdoIsDeleted() {
		return jdoStateManager == null ? false : this.jdoStateManager
				.isDeleted(this);
	}

	public PersistenceManager jdoGetPersistenceManager() {
		return jdoStateManager == null ? null : this.jdoStateManager
				.getPersistenceManager(this);
	}

	/**
	 * Without a state manager there is nothing to notify, so the call does nothing.
	 */
	public void jdoMakeDirty(String field) {
		if (this.jdoStateManager == null) {
			return;
		}
		this.jdoStateManager.makeDirty(this, field);
	}

	public boolean jdoIsDetached() {
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	/**
	 * All reads but paziente's follow one pattern. When jdoFlags is positive (LOAD_REQUIRED, as
	 * set by jdoNewInstance) and a state manager is attached, a field already loaded is returned
	 * as is; otherwise the state manager supplies the value, given the current one. In every other
	 * case the raw field is returned. Here the String variant is used for field number 0.
	 */
	private static String jdoGetcodice(RischioCardiovascolare x) {
		if (x.jdoFlags > 0) {
			StateManager sm = x.jdoStateManager;
			if (sm != null) {
				if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
					return x.codice;
				}
				return sm.getStringField(x, jdoInheritedFieldCount + 0,
						x.codice);
			}
		}
		return x.codice;
	}

	/**
	 * Same pattern for field number 1; object-typed fields come back from getObjectField and are
	 * cast to the field's type.
	 */
	private static Double jdoGetcolesterolo(RischioCardiovascolare x) {
		if (x.jdoFlags > 0) {
			StateManager sm = x.jdoStateManager;
			if (sm != null) {
				if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
					return x.colesterolo;
				}
				return (Double) sm.getObjectField(x,
						jdoInheritedFieldCount + 1, x.colesterolo);
			}
		}
		return x.colesterolo;
	}

	private static Date jdoGetdata(RischioCardiovascolare x) {
		if (x.jdoFlags > 0) {
			StateManager sm = x.jdoStateManager;
			if (sm != null) {
				if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
					return x.data;
				}
				return (Date) sm
						.getObjectField(x, jdoInheritedFieldCount + 2, x.data);
			}
		}
		return x.data;
	}

	/**
	 * Same pattern using the boolean variant, field number 3.
	 */
	private static boolean jdoGetdiabetico(RischioCardiovascolare x) {
		if (x.jdoFlags > 0) {
			StateManager sm = x.jdoStateManager;
			if (sm != null) {
				if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
					return x.diabetico;
				}
				return sm.getBooleanField(x, jdoInheritedFieldCount + 3,
						x.diabetico);
			}
		}
		return x.diabetico;
	}

	private static Integer jdoGeteta(RischioCardiovascolare x) {
		if (x.jdoFlags > 0) {
			StateManager sm = x.jdoStateManager;
			if (sm != null) {
				if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
					return x.eta;
				}
				return (Integer) sm.getObjectField(x,
						jdoInheritedFieldCount + 4, x.eta);
			}
		}
		return x.eta;
	}

	private static boolean jdoGetfumatore(RischioCardiovascolare x) {
		if (x.jdoFlags > 0) {
			StateManager sm = x.jdoStateManager;
			if (sm != null) {
				if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
					return x.fumatore;
				}
				return sm.getBooleanField(x, jdoInheritedFieldCount + 5,
						x.fumatore);
			}
		}
		return x.fumatore;
	}

	private static Double jdoGethdl(RischioCardiovascolare x) {
		if (x.jdoFlags > 0) {
			StateManager sm = x.jdoStateManager;
			if (sm != null) {
				if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
					return x.hdl;
				}
				return (Double) sm.getObjectField(x,
						jdoInheritedFieldCount + 6, x.hdl);
			}
		}
		return x.hdl;
	}

	private static boolean jdoGetipertensivo(RischioCardiovascolare x) {
		if (x.jdoFlags > 0) {
			StateManager sm = x.jdoStateManager;
			if (sm != null) {
				if (sm.isLoaded(x, jdoInheritedFieldCount + 7)) {
					return x.ipertensivo;
				}
				return sm.getBooleanField(x, jdoInheritedFieldCount + 7,
						x.ipertensivo);
			}
		}
		return x.ipertensivo;
	}

	/**
	 * Unlike the other getters this skips the jdoFlags test, so any attached state manager is
	 * asked whether field 8 is loaded. This matches the distinct entry for paziente in
	 * jdoFieldFlags.
	 */
	private static Paziente jdoGetpaziente(RischioCardiovascolare x) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 8)) {
				return x.paziente;
			}
			return (Paziente) sm.getObjectField(x, jdoInheritedFieldCount + 8,
					x.paziente);
		}
		return x.paziente;
	}

	private static Integer jdoGetpressione(RischioCardiovascolare x) {
		if (x.jdoFlags > 0) {
			StateManager sm = x.jdoStateManager;
			if (sm != null) {
				if (sm.isLoaded(x, jdoInheritedFieldCount + 9)) {
					return x.pressione;
				}
				return (Integer) sm.getObjectField(x,
						jdoInheritedFieldCount + 9, x.pressione);
			}
		}
		return x.pressione;
	}

	/**
	 * Same pattern for the stored sex code, field number 10; getSesso does the enum conversion on
	 * top.
	 */
	private static String jdoGetsesso(RischioCardiovascolare x) {
		if (x.jdoFlags > 0) {
			StateManager sm = x.jdoStateManager;
			if (sm != null) {
				if (sm.isLoaded(x, jdoInheritedFieldCount + 10)) {
					return x.sesso;
				}
				return sm.getStringField(x, jdoInheritedFieldCount + 10,
						x.sesso);
			}
		}
		return x.sesso;
	}

	private static Double jdoGetvalore(RischioCardiovascolare x) {
		if (x.jdoFlags > 0) {
			StateManager sm = x.jdoStateManager;
			if (sm != null) {
				if (sm.isLoaded(x, jdoInheritedFieldCount + 11)) {
					return x.valore;
				}
				return (Double) sm.getObjectField(x,
						jdoInheritedFieldCount + 11, x.valore);
			}
		}
		return x.valore;
	}

	/**
	 * Writes mirror the reads. With jdoFlags at 0 the field is assigned directly. Otherwise an
	 * attached state manager receives both the old and the new value, and the field is not
	 * assigned here. With no state manager the field is assigned directly.
	 */
	private static void jdoSetcodice(RischioCardiovascolare x,
			String newValue) {
		if (x.jdoFlags == 0) {
			x.codice = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
		} else {
			x.codice = newValue;
		}
	}

	private static void jdoSetcolesterolo(RischioCardiovascolare x,
			Double newValue) {
		if (x.jdoFlags == 0) {
			x.colesterolo = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 1, x.colesterolo,
					newValue);
		} else {
			x.colesterolo = newValue;
		}
	}

	private static void jdoSetdata(RischioCardiovascolare x, Date newValue) {
		if (x.jdoFlags == 0) {
			x.data = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 2, x.data, newValue);
		} else {
			x.data = newValue;
		}
	}

	private static void jdoSetdiabetico(RischioCardiovascolare x,
			boolean newValue) {
		if (x.jdoFlags == 0) {
			x.diabetico = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x, jdoInheritedFieldCount + 3, x.diabetico,
					newValue);
		} else {
			x.diabetico = newValue;
		}
	}

	private static void jdoSeteta(RischioCardiovascolare x, Integer newValue) {
		if (x.jdoFlags == 0) {
			x.eta = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 4, x.eta, newValue);
		} else {
			x.eta = newValue;
		}
	}

	private static void jdoSetfumatore(RischioCardiovascolare x,
			boolean newValue) {
		if (x.jdoFlags == 0) {
			x.fumatore = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x, jdoInheritedFieldCount + 5, x.fumatore,
					newValue);
		} else {
			x.fumatore = newValue;
		}
	}

	private static void jdoSethdl(RischioCardiovascolare x, Double newValue) {
		if (x.jdoFlags == 0) {
			x.hdl = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 6, x.hdl, newValue);
		} else {
			x.hdl = newValue;
		}
	}

	private static void jdoSetipertensivo(RischioCardiovascolare x,
			boolean newValue) {
		if (x.jdoFlags == 0) {
			x.ipertensivo = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setBooleanField(x, jdoInheritedFieldCount + 7, x.ipertensivo,
					newValue);
		} else {
			x.ipertensivo = newValue;
		}
	}

	/**
	 * Checks only for a state manager, not jdoFlags, so a managed instance reports every change of
	 * the patient link.
	 */
	private static void jdoSetpaziente(RischioCardiovascolare x,
			Paziente newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 8, x.paziente,
					newValue);
		} else {
			x.paziente = newValue;
		}
	}

	private static void jdoSetpressione(RischioCardiovascolare x,
			Integer newValue) {
		if (x.jdoFlags == 0) {
			x.pressione = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 9, x.pressione,
					newValue);
		} else {
			x.pressione = newValue;
		}
	}

	private static void jdoSetsesso(RischioCardiovascolare x, String newValue) {
		if (x.jdoFlags == 0) {
			x.sesso = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 10, x.sesso, newValue);
		} else {
			x.sesso = newValue;
		}
	}

	private static void jdoSetvalore(RischioCardiovascolare x, Double newValue) {
		if (x.jdoFlags == 0) {
			x.valore = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 11, x.valore,
					newValue);
		} else {
			x.valore = newValue;
		}
	}

	/**
	 * The state manager calls this to push a value in. The absolute number is made relative to
	 * this class, so 4 minus 0 selects eta, and the field is assigned from the matching replacing
	 * call. Numbers outside 0 to 11 throw IllegalArgumentException. The case numbers must follow
	 * the order of jdoFieldNames.
	 */
	public void jdoReplaceField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				this.codice = this.jdoStateManager.replacingStringField(this,
						fieldNumber);
				return;
			case 1:
				this.colesterolo = (Double) this.jdoStateManager
						.replacingObjectField(this, fieldNumber);
				return;
			case 2:
				this.data = (Date) this.jdoStateManager.replacingObjectField(
						this, fieldNumber);
				return;
			case 3:
				this.diabetico = this.jdoStateManager.replacingBooleanField(
						this, fieldNumber);
				return;
			case 4:
				this.eta = (Integer) this.jdoStateManager.replacingObjectField(
						this, fieldNumber);
				return;
			case 5:
				this.fumatore = this.jdoStateManager.replacingBooleanField(
						this, fieldNumber);
				return;
			case 6:
				this.hdl = (Double) this.jdoStateManager.replacingObjectField(
						this, fieldNumber);
				return;
			case 7:
				this.ipertensivo = this.jdoStateManager.replacingBooleanField(
						this, fieldNumber);
				return;
			case 8:
				this.paziente = (Paziente) this.jdoStateManager
						.replacingObjectField(this, fieldNumber);
				return;
			case 9:
				this.pressione = (Integer) this.jdoStateManager
						.replacingObjectField(this, fieldNumber);
				return;
			case 10:
				this.sesso = this.jdoStateManager.replacingStringField(this,
						fieldNumber);
				return;
			case 11:
				this.valore = (Double) this.jdoStateManager
						.replacingObjectField(this, fieldNumber);
				return;
		}
		throw new IllegalArgumentException("fieldNumber");
	}

	/**
	 * Applies jdoReplaceField in array order; an invalid number stops the loop with the earlier
	 * fields already replaced.
	 */
	public void jdoReplaceFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	/**
	 * The opposite direction: hands the raw current value of one field to the state manager,
	 * reading the field itself so no load is triggered. Invalid numbers throw with the number in
	 * the message.
	 */
	public void jdoProvideField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				this.jdoStateManager.providedStringField(this, fieldNumber,
						this.codice);
				return;
			case 1:
				this.jdoStateManager.providedObjectField(this, fieldNumber,
						this.colesterolo);
				return;
			case 2:
				this.jdoStateManager.providedObjectField(this, fieldNumber,
						this.data);
				return;
			case 3:
				this.jdoStateManager.providedBooleanField(this, fieldNumber,
						this.diabetico);
				return;
			case 4:
				this.jdoStateManager.providedObjectField(this, fieldNumber,
						this.eta);
				return;
			case 5:
				this.jdoStateManager.providedBooleanField(this, fieldNumber,
						this.fumatore);
				return;
			case 6:
				this.jdoStateManager.providedObjectField(this, fieldNumber,
						this.hdl);
				return;
			case 7:
				this.jdoStateManager.providedBooleanField(this, fieldNumber,
						this.ipertensivo);
				return;
			case 8:
				this.jdoStateManager.providedObjectField(this, fieldNumber,
						this.paziente);
				return;
			case 9:
				this.jdoStateManager.providedObjectField(this, fieldNumber,
						this.pressione);
				return;
			case 10:
				this.jdoStateManager.providedStringField(this, fieldNumber,
						this.sesso);
				return;
			case 11:
				this.jdoStateManager.providedObjectField(this, fieldNumber,
						this.valore);
				return;
		}
		throw new IllegalArgumentException(
				"Class com.calrafen.mercurio.model.RischioCardiovascolare called with invalid fieldNumber = "
						+ fieldNumber);
	}

	/**
	 * Provides each listed field in order; an invalid number stops the loop partway.
	 */
	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	/**
	 * Copies raw field values from another instance of this class; the cast throws
	 * ClassCastException for any other type. Both instances must share one non-null state manager,
	 * or IllegalArgumentException is thrown before anything is copied.
	 */
	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		RischioCardiovascolare other = (RischioCardiovascolare) pc;
		if (other.jdoStateManager != this.jdoStateManager) {
			throw new IllegalArgumentException(
					"this.jdoStateManager != other.jdoStateManager");
		}
		if (this.jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}

	/**
	 * Assigns the other instance's field directly without notifying the state manager, using the
	 * same numbering as jdoReplaceField.
	 */
	public void jdoCopyField(RischioCardiovascolare other, int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				this.codice = other.codice;
				return;
			case 1:
				this.colesterolo = other.colesterolo;
				return;
			case 2:
				this.data = other.data;
				return;
			case 3:
				this.diabetico = other.diabetico;
				return;
			case 4:
				this.eta = other.eta;
				return;
			case 5:
				this.fumatore = other.fumatore;
				return;
			case 6:
				this.hdl = other.hdl;
				return;
			case 7:
				this.ipertensivo = other.ipertensivo;
				return;
			case 8:
				this.paziente = other.paziente;
				return;
			case 9:
				this.pressione = other.pressione;
				return;
			case 10:
				this.sesso = other.sesso;
				return;
			case 11:
				this.valore = other.valore;
				return;
		}
		throw new IllegalArgumentException("fieldNumber");
	}

	/**
	 * Each field's number is its position in this array. jdoFieldTypes, jdoFieldFlags, the switch
	 * cases, the accessor offsets and versantMakeDirty(String) all rely on this order, so a field
	 * added or moved must change in all of them.
	 */
	private static String[] jdoFieldNames = {
			"codice",
			"colesterolo",
			"data",
			"diabetico",
			"eta",
			"fumatore",
			"hdl",
			"ipertensivo",
			"paziente",
			"pressione",
			"sesso",
			"valore"
	};

	/**
	 * Per-field flags passed to JDOImplHelper; entry 8, paziente, differs from the rest.
	 */
	private static byte[] jdoFieldFlags = {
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
			5
	};

	/**
	 * The class cache fields below are still null when this runs, so the first entry of each type
	 * loads it through loadClass and later entries reuse it. Double, for example, is loaded for
	 * entry 1 and reused for 6 and 11. The primitive booleans use Boolean.TYPE.
	 */
	private static Class[] jdoFieldTypes = {
			RischioCardiovascolare.classString == null ? RischioCardiovascolare.classString = loadClass("java.lang.String") : RischioCardiovascolare.classString,
			RischioCardiovascolare.classDouble == null ? RischioCardiovascolare.classDouble = loadClass("java.lang.Double") : RischioCardiovascolare.classDouble,
			RischioCardiovascolare.classDate == null ? RischioCardiovascolare.classDate = loadClass("java.util.Date") : RischioCardiovascolare.classDate,
			Boolean.TYPE,
			RischioCardiovascolare.classInteger == null ? RischioCardiovascolare.classInteger = loadClass("java.lang.Integer") : RischioCardiovascolare.classInteger,
			Boolean.TYPE,
			RischioCardiovascolare.classDouble == null ? RischioCardiovascolare.classDouble = loadClass("java.lang.Double") : RischioCardiovascolare.classDouble,
			Boolean.TYPE,
			RischioCardiovascolare.classPaziente == null ? RischioCardiovascolare.classPaziente = loadClass("com.calrafen.mercurio.model.Paziente") : RischioCardiovascolare.classPaziente,
			RischioCardiovascolare.classInteger == null ? RischioCardiovascolare.classInteger = loadClass("java.lang.Integer") : RischioCardiovascolare.classInteger,
			RischioCardiovascolare.classString == null ? RischioCardiovascolare.classString = loadClass("java.lang.String") : RischioCardiovascolare.classString,
			RischioCardiovascolare.classDouble == null ? RischioCardiovascolare.classDouble = loadClass("java.lang.Double") : RischioCardiovascolare.classDouble
	};

	/**
	 * These cache fields are declared without initializers, so their declarations do not overwrite
	 * the values stored while jdoFieldTypes was built.
	 */
	static Class classString;

	static Class classDouble;

	static Class classDate;

	static Class classInteger;

	/**
	 * Zero because jdoPersistenceCapableSuperclass is null; every field number is offset by this
	 * value.
	 */
	private static int jdoInheritedFieldCount = 0;

	static Class classPaziente;

	private static Class jdoPersistenceCapableSuperclass = null;

	/**
	 * Transient, so default serialization skips it; writeObject and readObject carry it by hand
	 * only when it is a VersantDetachedStateManager.
	 */
	protected transient StateManager jdoStateManager;

	/**
	 * At 0 the setters assign directly; jdoNewInstance sets LOAD_REQUIRED, and jdoReplaceFlags
	 * takes whatever the state manager returns.
	 */
	protected transient byte jdoFlags = 0;

	private static final long serialVersionUID = -5267285082340276210L;

	/**
	 * Initialized here, above the static block, because static initializers run in textual order
	 * and the registration below needs it.
	 */
	static Class classRischioCardiovascolare = RischioCardiovascolare.classRischioCardiovascolare == null ? RischioCardiovascolare.classRischioCardiovascolare = loadClass("com.calrafen.mercurio.model.RischioCardiovascolare")
			: RischioCardiovascolare.classRischioCardiovascolare;

	/**
	 * Bitmask of loaded fields, one bit per field number; an int covers the twelve fields.
	 */
	private int jdoVersantLoaded0;

	/**
	 * Bitmask of dirty fields in the same bit layout.
	 */
	private int jdoVersantDirty0;

	private Object jdoVersantVersion;

	private Object jdoVersantOID;

	static {
		// Registers names, types, flags, superclass and a prototype instance, so JDOImplHelper can
		// create instances through the prototype's jdoNewInstance. This runs once, when the class
		// is initialized, and the prototype's constructor runs at that point.
		JDOImplHelper.registerClass(classRischioCardiovascolare, jdoFieldNames,
				jdoFieldTypes, jdoFieldFlags,
				jdoPersistenceCapableSuperclass,
				new RischioCardiovascolare());
	}

	/**
	 * During construction jdoFlags is still 0 and no state manager is set, so these calls simply
	 * assign false.
	 */
	public RischioCardiovascolare() {
		jdoSetfumatore(this, false);
		jdoSetdiabetico(this, false);
		jdoSetipertensivo(this, false);
	}

	/**
	 * Builds a fresh instance bound to the given state manager with LOAD_REQUIRED, so its getters
	 * ask the state manager rather than returning the default field values.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		RischioCardiovascolare pc = new RischioCardiovascolare();
		pc.jdoStateManager = sm;
		pc.jdoFlags = LOAD_REQUIRED;
		return pc;
	}

	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		RischioCardiovascolare pc = new RischioCardiovascolare();
		pc.jdoStateManager = sm;
		pc.jdoFlags = LOAD_REQUIRED;
		return pc;
	}

	public Object jdoNewObjectIdInstance() {
		return null;
	}

	public Object jdoNewObjectIdInstance(String key) {
		return null;
	}

	public Object jdoNewObjectIdInstance(Object key) {
		return null;
	}

	/**
	 * Identity comes only from the state manager; an unmanaged instance has none.
	 */
	public Object jdoGetObjectId() {
		return (this.jdoStateManager == null ? null
				: this.jdoStateManager.getObjectId(this));
	}

	public Object jdoGetTransactionalObjectId() {
		return (this.jdoStateManager == null ? null
				: this.jdoStateManager.getTransactionalObjectId(this));
	}

	/**
	 * When a state manager is already attached, its replacingStateManager decides what takes its
	 * place. Attaching the first one requires JDOPermission.SET_STATE_MANAGER when a
	 * SecurityManager is installed, whose checkPermission throws SecurityException if it is
	 * denied. Synchronized so two callers cannot both find the field null and attach different
	 * managers.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		if (this.jdoStateManager != null) {
			this.jdoStateManager = this.jdoStateManager
					.replacingStateManager(this, sm);
		} else {
			SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			this.jdoStateManager = sm;
		}
	}

	public void jdoCopyKeyFieldsToObjectId(Object oid) {
	}

	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fieldSupplier,
			Object oid) {
	}

	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fieldConsumer,
			Object oid) {
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
	}

	/**
	 * Lets the state manager set jdoFlags, which decides whether accessors go through it; with
	 * none attached the flags are left as they are.
	 */
	public void jdoReplaceFlags() {
		if (this.jdoStateManager != null) {
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Lets the state manager fill in fields that are not yet loaded before defaultWriteObject
	 * copies them.
	 */
	private void jdoPreSerialize() {
		if (this.jdoStateManager != null) {
			this.jdoStateManager.preSerialize(this);
		}
	}

	/**
	 * Writes the non-transient fields, then a boolean marker. Only when the manager is a
	 * VersantDetachedStateManager does it follow with that manager and jdoFlags. readObject reads
	 * in the same order, so the two must change together.
	 */
	private void writeObject(java.io.ObjectOutputStream out)
			throws java.io.IOException {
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

	/**
	 * A false marker leaves the transient jdoStateManager and jdoFlags at their defaults of null
	 * and 0, so the copy behaves as unmanaged.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException,
			java.lang.ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			this.jdoStateManager = (VersantDetachedStateManager)in.readObject();
			this.jdoFlags = in.readByte();
		}
	}

	/**
	 * Sets bit fieldNo, so field 4, eta, adds 16. Java masks the shift to its low five bits, so a
	 * number above 31 would wrap onto a lower bit.
	 */
	public void versantSetLoaded(int fieldNo) {
		this.jdoVersantLoaded0 |= (1 << fieldNo);
	}

	public boolean versantIsLoaded(int fieldNo) {
		if ((this.jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * True when any field's dirty bit is set.
	 */
	public boolean versantIsDirty() {
		if (this.jdoVersantDirty0 == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Marks one field dirty by number; in this class dirty bits are only ever set, never cleared.
	 */
	public void versantMakeDirty(int fieldNo) {
		this.jdoVersantDirty0 |= (1 << fieldNo);
	}

	public boolean versantIsDirty(int fieldNo) {
		if ((this.jdoVersantDirty0 & (1 << fieldNo)) == 0) {
			return false;
		} else {
			return true;
		}
	}

	public void versantSetOID(Object oid) {
		this.jdoVersantOID = oid;
	}

	public Object versantGetOID() {
		return jdoVersantOID;
	}

	public Object versantGetVersion() {
		return this.jdoVersantVersion;
	}

	public void versantSetVersion(Object version) {
		this.jdoVersantVersion = version;
	}

	/**
	 * Returns the manager only when it is the detached kind; otherwise, including when none is
	 * attached, returns null.
	 */
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		if (this.jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager)this.jdoStateManager;
		} else {
			return null;
		}
	}

	/**
	 * Maps a field name to its number from jdoFieldNames, so hdl becomes 6 and sets bit value 64;
	 * an unknown name changes nothing.
	 */
	public void versantMakeDirty(String fieldName) {
		if ("codice".equals(fieldName)) {
			versantMakeDirty(0);
		} else if ("colesterolo".equals(fieldName)) {
			versantMakeDirty(1);
		} else if ("data".equals(fieldName)) {
			versantMakeDirty(2);
		} else if ("diabetico".equals(fieldName)) {
			versantMakeDirty(3);
		} else if ("eta".equals(fieldName)) {
			versantMakeDirty(4);
		} else if ("fumatore".equals(fieldName)) {
			versantMakeDirty(5);
		} else if ("hdl".equals(fieldName)) {
			versantMakeDirty(6);
		} else if ("ipertensivo".equals(fieldName)) {
			versantMakeDirty(7);
		} else if ("paziente".equals(fieldName)) {
			versantMakeDirty(8);
		} else if ("pressione".equals(fieldName)) {
			versantMakeDirty(9);
		} else if ("sesso".equals(fieldName)) {
			versantMakeDirty(10);
		} else if ("valore".equals(fieldName)) {
			versantMakeDirty(11);
		}
	}
}
