/*
 * Holds a document's key code, binary content, description and type, and lets a JDO state manager
 * mediate access to them. Each public getter and setter goes through a private static accessor.
 * That accessor either touches the field directly or, when a state manager is attached, asks it to
 * load the value or record the change, using the field's absolute number (inherited count plus 0
 * to 3 for codice, contenuto, descrizione, tipo). The state manager in turn pulls and pushes
 * values through the provide, replace and copy methods, which switch on the same numbering.
 * Separate bitmasks track loaded and dirty fields, and serialization carries a detached state
 * manager along with the fields.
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
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

/**
 * Entità generica per la gestione di Documenti all'interno di Mercurio. La classe è stata pensata semplicemente per contenere un byte array, una descrizione e il tipo dell'oggetto.
 * 
 */
public abstract class Documento implements ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * Primary-key value: copied into and out of ID by the key-field methods and returned by id()
     * and toString().
     */
    private String                codice;
    private String                descrizione;
    private String                tipo;
    private byte[]                contenuto;

    /**
     * Same value as getCodice(), read straight from the field without consulting any state
     * manager.
     */
    public String id() {
        return jdoGetcodice(this);
    }
    
    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(final String id) {
        jdoSetcodice(this, id);
    }

    public byte[] getContenuto() {
        return jdoGetcontenuto(this);
    }

    public void setContenuto(final byte[] documento) {
        jdoSetcontenuto(this, documento);
    }

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(final String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    public String getTipo() {
        return jdoGettipo(this);
    }

    public void setTipo(final String tipo) {
        jdoSettipo(this, tipo);
    }

    @Override
    public String toString() {
        // Returns null when codice has not been set.
        return getCodice();
    }

    private static final long serialVersionUID = -6603018242666189355L;
	/**
	 * Field names in absolute-number order; jdoFieldFlags and jdoFieldTypes are parallel arrays
	 * with one entry per name, and all three are passed to JDOImplHelper at class load.
	 */
	private static String[] jdoFieldNames = {"codice", "contenuto", "descrizione", "tipo"};
	private static byte[] jdoFieldFlags = {8, 10, 5, 5};
	/**
	 * Null while the object is transient, and every mediated accessor then falls back to plain
	 * field access. Default serialization skips it because it is transient; writeObject writes it
	 * explicitly only when it is a detached Versant state manager.
	 */
	protected transient StateManager jdoStateManager;
	/**
	 * Gate consulted by the descrizione and tipo accessors: a value of zero or less lets reads
	 * skip the state manager, and exactly zero lets writes skip it. Set by jdoReplaceFlags and
	 * restored by readObject.
	 */
	protected transient byte jdoFlags = 0;
	/**
	 * Zero here because there is no persistent superclass; subclasses start numbering their own
	 * fields after this class's four.
	 */
	private static int jdoInheritedFieldCount;
	private static Class jdoPersistenceCapableSuperclass;
	private static Class[] jdoFieldTypes;
	static Class stringClass;
	static Class byteArrayClass;
	static Class documentoClass;
	/**
	 * Bitmask of loaded field numbers; bit n is set by versantSetLoaded(n).
	 */
	private int jdoVersantLoaded0;
	/**
	 * Bitmask of dirty field numbers; any non-zero value means at least one field is dirty.
	 */
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;
	static {
		jdoInheritedFieldCount = 0;
		jdoPersistenceCapableSuperclass = null;
		// Types follow jdoFieldNames order: String, byte[], String, String. Each Class is resolved
		// lazily through class$ and cached in a static field.
		jdoFieldTypes = new Class[] { (stringClass == null ? (stringClass = class$("java.lang.String")) : stringClass), (byteArrayClass == null ? (byteArrayClass = class$("[B")) : byteArrayClass), (stringClass == null ? (stringClass = class$("java.lang.String")) : stringClass), (stringClass == null ? (stringClass = class$("java.lang.String")) : stringClass) };
		// The null instance argument gives the helper no prototype to build objects from,
		// consistent with jdoNewInstance throwing here.
		JDOImplHelper.registerClass((documentoClass == null ? (documentoClass = class$("com.calrafen.mercurio.model.Documento")) : documentoClass), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, null);
	}

	/**
	 * Turns a ClassNotFoundException into NoClassDefFoundError, so static initialisation fails
	 * with an Error rather than a checked exception.
	 */
	static Class class$(final String className) {
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException iCNFE) {
			throw new NoClassDefFoundError(iCNFE.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount() {
		// Four managed fields here; a subclass uses this total as its first field number, e.g.
		// esito in DocumentoAccertamentoPrescrittoEsito is 0 + 4 = 4.
		return jdoInheritedFieldCount + 4;
	}

	/**
	 * Each status query returns false, or null for the manager, when no state manager is attached.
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

	public void jdoMakeDirty(final String fieldName) {
		if (jdoStateManager == null) {
			return;
		}
		jdoStateManager.makeDirty(this, fieldName);
	} 

	/**
	 * Fixed answers: this class never reports itself detached and never exposes a version here;
	 * the Versant version is held separately in jdoVersantVersion.
	 */
	public boolean jdoIsDetached() {
		return false;
	} 

	public Object jdoGetVersion() {
		return null;
	} 

	/**
	 * The key field is always read directly and never routed through the state manager, so reading
	 * codice never triggers a load.
	 */
	private static String jdoGetcodice(final Documento x) {
		return x.codice;
	} 

	/**
	 * When attached, the field is returned as is if the manager reports it loaded. Otherwise the
	 * manager supplies the value, given the current one as a default. The field number is 0 + 1 =
	 * 1.
	 */
	private static byte[] jdoGetcontenuto(final Documento x) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
				return x.contenuto;
			}
			return (byte[]) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.contenuto);
		}
		return x.contenuto;
	} 

	private static String jdoGetdescrizione(final Documento x) {
		// Fast path: with jdoFlags zero or negative the field is returned without asking the state
		// manager; only a positive value goes on to the loaded check.
		if (x.jdoFlags <= 0) {
			return x.descrizione;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
				return x.descrizione;
			}
			return sm.getStringField(x, jdoInheritedFieldCount + 2, x.descrizione);
		}
		return x.descrizione;
	} 

	private static String jdoGettipo(final Documento x) {
		if (x.jdoFlags <= 0) {
			return x.tipo;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
				return x.tipo;
			}
			return sm.getStringField(x, jdoInheritedFieldCount + 3, x.tipo);
		}
		return x.tipo;
	} 

	/**
	 * With a state manager attached, the old and new values are handed to it and the field is not
	 * assigned here; it changes only when the manager writes it back through jdoReplaceField.
	 */
	private static void jdoSetcodice(final Documento x, final String newValue) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
		} else {
			x.codice = newValue;
		}
	} 

	private static void jdoSetcontenuto(final Documento x, final byte[] newValue) {
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 1, x.contenuto, newValue);
		} else {
			x.contenuto = newValue;
		}
	} 

	private static void jdoSetdescrizione(final Documento x, final String newValue) {
		// Writes bypass the state manager only when jdoFlags is exactly zero, whereas reads bypass
		// it for any value up to zero.
		if (x.jdoFlags == 0) {
			x.descrizione = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 2, x.descrizione, newValue);
		} else {
			x.descrizione = newValue;
		}
	} 

	private static void jdoSettipo(final Documento x, final String newValue) {
		if (x.jdoFlags == 0) {
			x.tipo = newValue;
			return;
		}
		final StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, jdoInheritedFieldCount + 3, x.tipo, newValue);
		} else {
			x.tipo = newValue;
		}
	} 

	public void jdoReplaceField(final int fieldNumber) {
		// Converts the absolute number to a local index. With no inherited fields the two are
		// equal, so 0..3 map to codice, contenuto, descrizione, tipo and anything else throws.
		final int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField)
		{
			case 3:
				tipo = jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			case 2:
				descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			case 1:
				contenuto = (byte[]) jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			case 0:
				codice = jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	} 

	/**
	 * Replaces the listed fields in array order; an invalid number throws partway through, leaving
	 * the earlier fields already replaced.
	 */
	public void jdoReplaceFields(final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; ++i) {
			final int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	} 

	/**
	 * Reverse of jdoReplaceField: hands the current field value to the state manager, using the
	 * same numbering.
	 */
	public void jdoProvideField(final int fieldNumber) {
		final int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField)
		{
			case 3:
				jdoStateManager.providedStringField(this, fieldNumber, tipo);
				break;
			case 2:
				jdoStateManager.providedStringField(this, fieldNumber, descrizione);
				break;
			case 1:
				jdoStateManager.providedObjectField(this, fieldNumber, contenuto);
				break;
			case 0:
				jdoStateManager.providedStringField(this, fieldNumber, codice);
				break;
			default:
				throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Documento called with invalid fieldNumber = " + fieldNumber);
		}
	} 

	public void jdoProvideFields(final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; ++i) {
			final int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	} 

	/**
	 * Both objects must share the same non-null state manager. Two transient objects pass the
	 * identity check (null == null) and then fail the null check. A pc that is not a Documento
	 * raises ClassCastException.
	 */
	public void jdoCopyFields(final Object pc, final int[] fieldNumbers) {
		Documento other;
		other = (Documento) pc;
		if (other.jdoStateManager != jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; ++i) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	} 

	/**
	 * Copies the raw field reference from other without going through any accessor or the state
	 * manager.
	 */
	public void jdoCopyField(final Documento other, final int fieldNumber) {
		final int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField)
		{
			case 3:
				tipo = other.tipo;
				return;
			case 2:
				descrizione = other.descrizione;
				return;
			case 1:
				contenuto = other.contenuto;
				return;
			case 0:
				codice = other.codice;
				return;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	} 

	/**
	 * Lets the state manager act on the object before default serialization writes the fields.
	 */
	private void jdoPreSerialize() {
		if (jdoStateManager != null) {
			jdoStateManager.preSerialize(this);
		}
	} 

	/**
	 * Stream layout after the default fields: a boolean marker, then, only if it is true, the
	 * detached state manager and the flags byte. readObject reads them back in this order.
	 */
	private void writeObject(final ObjectOutputStream out) throws IOException {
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
	 * With a false marker jdoStateManager stays null and jdoFlags stays 0, because deserialization
	 * does not run the initialisers of transient fields.
	 */
	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			jdoStateManager = (VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	} 

	/**
	 * Documento is abstract, so both instance factories always throw and concrete subclasses
	 * override them.
	 */
	public PersistenceCapable jdoNewInstance(final StateManager sm) {
		throw new JDOFatalInternalException();
	} 

	public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid) {
		throw new JDOFatalInternalException();
	} 

	/**
	 * Object ids are ID instances keyed by codice.
	 */
	public Object jdoNewObjectIdInstance() {
		return new ID();
	} 

	public Object jdoNewObjectIdInstance(final String value) {
		return new ID(value);
	} 

	/**
	 * Only String keys produce an id; any other key, including null, returns null.
	 */
	public Object jdoNewObjectIdInstance(final Object key) {
		if (key instanceof String) {
			return new ID((String) key);
		}
		return null;
	} 

	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	} 

	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	} 

	/**
	 * Synchronized, so calls on the same instance never run this method concurrently. An existing
	 * manager decides its own replacement through replacingStateManager. Otherwise, when a
	 * security manager is installed, the caller needs JDOPermission.SET_STATE_MANAGER.
	 */
	public synchronized void jdoReplaceStateManager(final StateManager sm) {
		if (jdoStateManager != null) {
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
		} else {
			final SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			jdoStateManager = sm;
		}
	} 

	/**
	 * Casts oid to ID, so any other id class raises ClassCastException.
	 */
	public void jdoCopyKeyFieldsToObjectId(final Object oid) {
		((ID) oid).codice = codice;
	} 

	/**
	 * Takes the key from the supplier at field number 0 + 0 rather than from this object.
	 */
	public void jdoCopyKeyFieldsToObjectId(final ObjectIdFieldSupplier fs, final Object oid) {
		((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
	} 

	public void jdoCopyKeyFieldsFromObjectId(final ObjectIdFieldConsumer fc, final Object oid) {
		fc.storeStringField(jdoInheritedFieldCount + 0, ((ID) oid).codice);
	} 

	protected void jdoCopyKeyFieldsFromObjectId(final Object oid) {
		final ID pck = (ID) oid;
		codice = pck.codice;
	} 

	/**
	 * Leaves jdoFlags unchanged for a transient instance.
	 */
	public void jdoReplaceFlags() {
		if (jdoStateManager != null) {
			jdoFlags = jdoStateManager.replacingFlags(this);
		}
	} 

    /**
     * Identity class: equality and hash depend only on codice. Two null codes are equal, and a
     * null code hashes to 0.
     */
    public static class ID implements Serializable {

        private static final long serialVersionUID = 5869873043673487980L;
        public String             codice;

        public ID() {
        }

        public ID(final String value) {
            codice = value;
        }

        @Override
        public boolean equals(final Object o) {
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

        @Override
        public int hashCode() {
            return codice == null ? 0 : codice.hashCode();
        }

        @Override
        public String toString() {
            return codice;
        }

    }

	/**
	 * Sets bit fieldNo; e.g. fieldNo 3 ORs in 8. Java masks int shift counts to five bits, so
	 * numbers above 31 would wrap onto lower bits.
	 */
	public void versantSetLoaded(final int fieldNo) {
		jdoVersantLoaded0 |= 1 << fieldNo;
	} 

	public boolean versantIsLoaded(final int fieldNo) {
		if ((jdoVersantLoaded0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
	} 

	public boolean versantIsDirty() {
		if (jdoVersantDirty0 == 0) {
			return false;
		}
		return true;
	} 

	public void versantMakeDirty(final int fieldNo) {
		jdoVersantDirty0 |= 1 << fieldNo;
	} 

	public boolean versantIsDirty(final int fieldNo) {
		if ((jdoVersantDirty0 & 1 << fieldNo) == 0) {
			return false;
		}
		return true;
	} 

	public void versantSetOID(final Object oid) {
		jdoVersantOID = oid;
	} 

	public Object versantGetOID() {
		return jdoVersantOID;
	} 

	public Object versantGetVersion() {
		return jdoVersantVersion;
	} 

	public void versantSetVersion(final Object version) {
		jdoVersantVersion = version;
	} 

	/**
	 * Null unless the attached state manager is a detached Versant one.
	 */
	public VersantDetachedStateManager versantGetDetachedStateManager() {
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			return (VersantDetachedStateManager) jdoStateManager;
		}
		return null;
	} 

	/**
	 * Maps names to the same numbers as jdoFieldNames. Unknown names are ignored here, so a
	 * subclass can check its own names first and then delegate.
	 */
	public void versantMakeDirty(final String fieldName) {
		if ("codice".equals(fieldName)) {
			versantMakeDirty(0);
		} else if ("contenuto".equals(fieldName)) {
			versantMakeDirty(1);
		} else if ("descrizione".equals(fieldName)) {
			versantMakeDirty(2);
		} else if ("tipo".equals(fieldName)) {
			versantMakeDirty(3);
		}
	} 

}
