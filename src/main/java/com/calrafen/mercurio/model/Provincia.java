/*
 * Provincia is a persistent entity with a code, a description and a link to a Regione. Its public
 * getters and setters pass every access through static helpers, so that a JDO StateManager, when
 * attached, can intercept loads and writes. Without a state manager, those helpers read and write
 * the fields directly. The state manager drives the numbered replace, provide and copy methods,
 * where field numbers 0, 1 and 2 map to codice, descrizione and regione. The nested ID class is
 * the object id keyed on codice, and the versant methods keep per-field loaded and dirty bitmasks
 * plus an OID and a version.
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
import javax.jdo.spi.StateManager;

public class Provincia implements ModelRO, ModelWithGuid, PersistenceCapable, VersantDetachable
{
	private static final long serialVersionUID = -3165802378868276705L;

	private String codice;
	private String descrizione;
	private Regione regione;

	public Regione getRegione()
	{
		// Unlike codice, this read can be redirected to the state manager when the field is not
		// loaded yet.
		return jdoGetregione(this);
	}

	public void setRegione(Regione regione)
	{
		jdoSetregione(this, regione);
	}

	public String getCodice()
	{
		// The helper reads the field directly, so getting codice never consults the state manager.
		return jdoGetcodice(this);
	}

	public void setCodice(String codice)
	{
		jdoSetcodice(this, codice);
	}

	public String getDescrizione()
	{
		return jdoGetdescrizione(this);
	}

	public void setDescrizione(String descrizione)
	{
		jdoSetdescrizione(this, descrizione);
	}

	/**
	 * Object-id type whose identity rests only on codice; the JDO runtime builds and fills it
	 * through the jdoNewObjectIdInstance and jdoCopyKeyFields methods below.
	 */
	public static class ID implements Serializable
	{
		private static final long serialVersionUID = 8772543299319271578L;

		public String codice;

		public ID()
		{
		}

		public ID(String value)
		{
			this.codice = value;
		}

		@Override
		public boolean equals(Object o)
		{
			if (this == o) return true;
			if (!(o instanceof ID)) return false;
			ID id = (ID) o;
			// Two ids whose codice values are both null count as equal; otherwise the strings are
			// compared with equals.
			if (codice != null ? !codice.equals(id.codice) : id.codice != null) return false;
			return true;
		}

		@Override
		public int hashCode()
		{
			// Kept consistent with equals: a null codice hashes to 0, so two null-keyed ids share
			// a bucket.
			return codice == null ? 0 : codice.hashCode();
		}

		@Override
		public String toString()
		{
			// Returns codice as is, so an id with no code yields null rather than a string.
			return codice;
		}
	}
	/**
	 * The position in this array is the relative field number used by every switch below;
	 * jdoFieldTypes must list the types in the same order.
	 */
	static private String[] jdoFieldNames = { "codice", "descrizione", "regione" };
	static private byte[] jdoFieldFlags =
	{ 8, 5, 10 };
	protected transient StateManager jdoStateManager;
	protected transient byte jdoFlags = 0;
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	/**
	 * These static arrays are declared above the static block, so they are already set when the
	 * registration runs.
	 */
	private static Class[] jdoFieldTypes =
	{
			class$("java.lang.String"), class$("java.lang.String"),
			class$("com.calrafen.mercurio.model.Regione") };

	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;

	static
	{
		// Registers metadata and a prototype instance; the runtime can then call jdoNewInstance on
		// the prototype to create objects without reflection on constructors.
		JDOImplHelper.registerClass(Provincia.class,
				jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
				jdoPersistenceCapableSuperclass, new Provincia());
	}

	static Class class$(String className)
	{
		try
		{
			return Class.forName(className);
		} catch (ClassNotFoundException e)
		{
			// Turns the checked exception into an Error, so a missing class fails class
			// initialization instead of needing a throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount()
	{
		// With no persistent superclass this yields 0 + 3 = 3, one per entry in jdoFieldNames.
		return jdoInheritedFieldCount + 3;
	}

	public boolean jdoIsPersistent()
	{
		return jdoStateManager != null && jdoStateManager.isPersistent(this);
	}

	public boolean jdoIsTransactional()
	{
		return jdoStateManager != null && jdoStateManager.isTransactional(this);
	}

	public boolean jdoIsNew()
	{
		return jdoStateManager != null && jdoStateManager.isNew(this);
	}

	public boolean jdoIsDirty()
	{
		return jdoStateManager != null && jdoStateManager.isDirty(this);
	}

	public boolean jdoIsDeleted()
	{
		return jdoStateManager != null && jdoStateManager.isDeleted(this);
	}

	public PersistenceManager jdoGetPersistenceManager()
	{
		return jdoStateManager == null ? null : jdoStateManager
				.getPersistenceManager(this);
	}

	public void jdoMakeDirty(String fieldName)
	{
		if (jdoStateManager == null) return;
		jdoStateManager.makeDirty(this, fieldName);
	}

	public boolean jdoIsDetached()
	{
		return false;
	}

	public Object jdoGetVersion()
	{
		return null;
	}

	private static String jdoGetcodice(Provincia objPC)
	{
		return objPC.codice;
	}

	private static String jdoGetdescrizione(Provincia objPC)
	{
		// While jdoFlags is zero or negative the raw field is returned without asking the state
		// manager; jdoNewInstance sets it to 1, which enables the check below.
		if (objPC.jdoFlags <= 0) return objPC.descrizione;
		StateManager sm = objPC.jdoStateManager;
		if (sm != null)
		{
			// Absolute field number 0 + 1 = 1; the current field value is passed so the manager
			// can return it or load a fresh one.
			if (sm.isLoaded(objPC, jdoInheritedFieldCount + 1)) return objPC.descrizione;
			return sm.getStringField(objPC, jdoInheritedFieldCount + 1,
					objPC.descrizione);
		} else
		{
			return objPC.descrizione;
		}
	}

	private static Regione jdoGetregione(Provincia objPC)
	{
		StateManager sm = objPC.jdoStateManager;
		if (sm != null)
		{
			if (sm.isLoaded(objPC, jdoInheritedFieldCount + 2)) return objPC.regione;
			return (Regione) sm.getObjectField(objPC, jdoInheritedFieldCount + 2,
					objPC.regione);
		} else
		{
			return objPC.regione;
		}
	}

	private static void jdoSetcodice(Provincia objPC, String newValue)
	{
		StateManager sm = objPC.jdoStateManager;
		// Field number 0 + 0 = 0; with a manager the write is delegated, so the manager decides
		// when the field actually changes.
		if (sm != null) sm.setStringField(objPC, jdoInheritedFieldCount + 0, objPC.codice, newValue);
		else
			objPC.codice = newValue;
	}

	private static void jdoSetdescrizione(Provincia objPC, String newValue)
	{
		// A zero flag means a plain assignment; any other value, including negative ones, goes on
		// to the state-manager path.
		if (objPC.jdoFlags == 0)
		{
			objPC.descrizione = newValue;
			return;
		}
		StateManager sm = objPC.jdoStateManager;
		if (sm != null) sm.setStringField(objPC, jdoInheritedFieldCount + 1,
				objPC.descrizione, newValue);
		else
			objPC.descrizione = newValue;
	}

	private static void jdoSetregione(Provincia objPC, Regione newValue)
	{
		StateManager sm = objPC.jdoStateManager;
		if (sm != null) sm.setObjectField(objPC, jdoInheritedFieldCount + 2,
				objPC.regione, newValue);
		else
			objPC.regione = newValue;
	}

	public void jdoReplaceField(int fieldNumber)
	{
		// Subtracting the inherited count turns the absolute field number into this class's local
		// index 0..2.
		switch (fieldNumber - jdoInheritedFieldCount)
		{
		case 0:
			codice = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 1:
			descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 2:
			regione = (Regione) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		default:
			// Any number outside 0..2 is rejected rather than silently ignored.
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	public void jdoReplaceFields(int[] fieldNumbers)
	{
		for (int i = 0; i < fieldNumbers.length; i++)
		{
			jdoReplaceField(fieldNumbers[i]);
		}
	}

	public void jdoProvideField(int fieldNumber)
	{
		switch (fieldNumber - jdoInheritedFieldCount)
		{
		case 0:
			jdoStateManager.providedStringField(this, fieldNumber, codice);
			break;
		case 1:
			jdoStateManager.providedStringField(this, fieldNumber, descrizione);
			break;
		case 2:
			jdoStateManager.providedObjectField(this, fieldNumber, regione);
			break;
		default:
			throw new IllegalArgumentException(
					"Class com.calrafen.mercurio.model.Provincia called with invalid fieldNumber = "
							+ fieldNumber);
		}
	}

	public void jdoProvideFields(int[] fieldNumbers)
	{
		for (int i = 0; i < fieldNumbers.length; i++)
			jdoProvideField(fieldNumbers[i]);
	}

	/**
	 * Both objects must share the same non-null state manager; a pc that is not a Provincia fails
	 * on the cast with ClassCastException.
	 */
	public void jdoCopyFields(Object pc, int[] fieldNumbers)
	{
		Provincia other = (Provincia) pc;
		if (other.jdoStateManager != jdoStateManager) throw new IllegalArgumentException(
				"this.jdoStateManager != other.jdoStateManager");
		if (jdoStateManager == null) throw new IllegalArgumentException(
				"this.jdoStateManager == null");
		for (int i = 0; i < fieldNumbers.length; i++)
			jdoCopyField(other, fieldNumbers[i]);
	}

	/**
	 * Copies the raw field from the other instance, bypassing both state managers.
	 */
	public void jdoCopyField(Provincia other, int fieldNumber)
	{
		switch (fieldNumber - jdoInheritedFieldCount)
		{
		case 0:
			codice = other.codice;
			return;
		case 1:
			descrizione = other.descrizione;
			return;
		case 2:
			regione = other.regione;
			return;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	private void jdoPreSerialize()
	{
		if (jdoStateManager != null) jdoStateManager.preSerialize(this);
	}

	/**
	 * Writes a boolean marker and then, only for a detached state manager, the manager and the
	 * flags; readObject must read them back in exactly this order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		jdoPreSerialize();
		out.defaultWriteObject();
		if (jdoStateManager instanceof VersantDetachedStateManager)
		{
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		} else
			out.writeBoolean(false);
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException
	{
		in.defaultReadObject();
		// If the marker is false, jdoStateManager stays null after deserialization, because it is
		// transient.
		if (in.readBoolean())
		{
			jdoStateManager = (VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	}

	public PersistenceCapable jdoNewInstance(StateManager sm)
	{
		Provincia result = new Provincia();
		result.jdoStateManager = sm;
		// A nonzero flag makes jdoGetdescrizione and jdoSetdescrizione consult the state manager.
		result.jdoFlags = 1;
		return result;
	}

	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid)
	{
		Provincia result = new Provincia();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		// Seeds codice from the id; oid must be an ID or the cast fails.
		result.jdoCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public Object jdoNewObjectIdInstance()
	{
		return new ID();
	}

	public Object jdoNewObjectIdInstance(String key)
	{
		return new ID(key);
	}

	public Object jdoNewObjectIdInstance(Object key)
	{
		// Only String keys are accepted; any other key type, including null, returns null.
		if ((key instanceof String)) return new ID((String) key);
		return null;
	}

	public Object jdoGetObjectId()
	{
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId()
	{
		return jdoStateManager == null ? null : jdoStateManager
				.getTransactionalObjectId(this);
	}

	/**
	 * If a manager is already set, it decides on the replacement; the first assignment instead
	 * needs the SET_STATE_MANAGER permission whenever a security manager is installed.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm)
	{
		if (jdoStateManager != null) jdoStateManager = jdoStateManager
				.replacingStateManager(this, sm);
		else
		{
			SecurityManager sec = System.getSecurityManager();
			if (sec != null) sec
					.checkPermission(JDOPermission.SET_STATE_MANAGER);
			jdoStateManager = sm;
		}
	}

	public void jdoCopyKeyFieldsToObjectId(Object oid)
	{
		((ID) oid).codice = codice;
	}

	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs,
			Object oid)
	{
		((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
	}

	public void jdoCopyKeyFieldsFromObjectId(
			PersistenceCapable.ObjectIdFieldConsumer fc, Object oid)
	{
		fc.storeStringField(jdoInheritedFieldCount + 0, ((ID) oid).codice);
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid)
	{
		ID pck = (ID) oid;
		this.codice = pck.codice;
	}

	public void jdoReplaceFlags()
	{
		if (jdoStateManager != null) jdoFlags = jdoStateManager.replacingFlags(this);
	}

	public void versantSetLoaded(int fieldNo)
	{
		// Each field owns one bit of an int, so valid field numbers are 0..31; for example,
		// fieldNo 2 sets mask 4.
		jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(int fieldNo)
	{
		if ((jdoVersantLoaded0 & 1 << fieldNo) == 0) return false;
		return true;
	}

	public boolean versantIsDirty()
	{
		// True when any field's dirty bit is set.
		if (jdoVersantDirty0 == 0) return false;
		return true;
	}

	public void versantMakeDirty(int fieldNo)
	{
		jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(int fieldNo)
	{
		if ((jdoVersantDirty0 & 1 << fieldNo) == 0) return false;
		return true;
	}

	public void versantSetOID(Object oid)
	{
		jdoVersantOID = oid;
	}

	public Object versantGetOID()
	{
		return jdoVersantOID;
	}

	public Object versantGetVersion()
	{
		return jdoVersantVersion;
	}

	public void versantSetVersion(Object version)
	{
		jdoVersantVersion = version;
	}

	public VersantDetachedStateManager versantGetDetachedStateManager()
	{
		if ((jdoStateManager instanceof VersantDetachedStateManager)) return (VersantDetachedStateManager) jdoStateManager;
		return null;
	}

	/**
	 * Maps a field name to its number 0..2; names that match no field leave the dirty mask
	 * unchanged.
	 */
	public void versantMakeDirty(String fieldName)
	{
		if ("codice".equals(fieldName)) versantMakeDirty(0);
		else if ("descrizione".equals(fieldName)) versantMakeDirty(1);
		else if ("regione".equals(fieldName)) versantMakeDirty(2);
	}
}
