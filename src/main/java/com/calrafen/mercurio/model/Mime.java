/*
 * Holds a persistent pairing of a file extension (the primary key, wrapped by the nested ID class)
 * with an application string, owned by an ImpostazioneMedico, plus the JDO plumbing that routes
 * field access through a StateManager. Public getters and setters delegate to static jdoGet/jdoSet
 * helpers. These read or write the field directly when no state manager is attached, and otherwise
 * ask the manager to load a value or take the change. The manager in turn pushes and pulls values
 * by absolute field number through the replace, provide and copy methods, where numbers 0, 1 and 2
 * map to applicazione, estensione and impostazioneMedico in jdoFieldNames order. Separate bitmasks
 * track loaded and dirty fields for the detached state carried through serialization.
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

public class Mime implements ModelRW, PersistenceCapable, VersantDetachable
{
	/**
	 * Field number 0; its accessors check jdoFlags before consulting the state manager.
	 */
	private String applicazione;

	/**
	 * Field number 1 and the only key field; the jdoCopyKeyFields methods copy it to and from
	 * Mime.ID.
	 */
	private String estensione;

	/**
	 * Field number 2; when a manager is attached and reports it unloaded, the getter fetches it
	 * from the manager.
	 */
	private ImpostazioneMedico impostazioneMedico;

	private static final long serialVersionUID = 1228809877034514900L;

	public ImpostazioneMedico getImpostazioneMedico()
	{
		return Mime.jdoGetimpostazioneMedico(this);
	}

	public void setImpostazioneMedico(final ImpostazioneMedico impostazioneMedico)
	{
		Mime.jdoSetimpostazioneMedico(this, impostazioneMedico);
	}

	public String getEstensione()
	{
		return Mime.jdoGetestensione(this);
	}

	public void setEstensione(final String estensione)
	{
		Mime.jdoSetestensione(this, estensione);
	}

	public String getApplicazione()
	{
		return Mime.jdoGetapplicazione(this);
	}

	public void setApplicazione(final String applicazione)
	{
		Mime.jdoSetapplicazione(this, applicazione);
	}

	/**
	 * Object-id class whose identity is the extension alone; its public field and no-arg
	 * constructor let an empty ID be created and filled afterwards.
	 */
	public static class ID implements Serializable
	{
		private static final long serialVersionUID = -7854005743151032664L;
		public String estensione;

		public ID(final String estensione)
		{
			this.estensione = estensione;
		}

		public ID()
		{
		}

		@Override
		public boolean equals(final Object other)
		{
			if (this == other)
			{
				return true;
			}
			if (!(other instanceof ID))
			{
				return false;
			}
			final ID o = (ID) other;
			// Null-safe comparison: a null estensione equals only another null, so new ID(null)
			// equals new ID().
			if (this.estensione != null ? !this.estensione.equals(o.estensione) : o.estensione != null)
			{
				return false;
			}
			return true;
		}

		@Override
		public int hashCode()
		{
			// Consistent with equals: a null key hashes to 0.
			return this.estensione == null ? 0 : this.estensione.hashCode();
		}

		@Override
		public String toString()
		{
			// Returns the raw key, so an ID with no key returns null rather than a string.
			return this.estensione;
		}
	}

	// JDO persistence support: field metadata and state manager plumbing

	private static String jdoFieldNames[] =
		{"applicazione",
		 "estensione",
		 "impostazioneMedico"};
	private static byte jdoFieldFlags[] =
		{5,
		 8,
		 10};
	/**
	 * Each slot resolves its class through loadClass only if the cache is empty. The cache fields
	 * declared below have no initializers, so stringClass is still null for the first slot, and
	 * the second slot reuses the cached class.
	 */
	private static Class<?> jdoFieldTypes[] = new Class[]
		{
			 (Mime.stringClass == null ? (Mime.stringClass = Mime.loadClass("java.lang.String")) : Mime.stringClass),
			 (Mime.stringClass == null ? (Mime.stringClass = Mime.loadClass("java.lang.String")) : Mime.stringClass),
			 (Mime.impostazioneMedicoClass == null ? (Mime.impostazioneMedicoClass = Mime.loadClass("com.calrafen.mercurio.model.ImpostazioneMedico")) : Mime.impostazioneMedicoClass)};
	static Class<?> stringClass;
	static Class<?> impostazioneMedicoClass;
	static Class<?> jdoClass;
	/**
	 * Transient, so default serialization never writes it; writeObject appends it by hand only
	 * when it is a detached manager.
	 */
	transient protected StateManager jdoStateManager;
	/**
	 * Zero until jdoNewInstance sets it to 1 or the manager replaces it; at zero the applicazione
	 * accessors bypass the manager.
	 */
	transient protected byte jdoFlags = 0;
	/**
	 * Base added to every local field index; with 0 here, absolute field numbers equal local
	 * indexes.
	 */
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;

	static
	{
		// Runs after all static field initializers above, so names, types and flags are filled
		// when the class is registered. The fresh Mime passed last has no state manager and serves
		// as the prototype whose jdoNewInstance builds managed instances.
		JDOImplHelper.registerClass(Mime.jdoClass == null ? (Mime.jdoClass = Mime.loadClass("com.calrafen.mercurio.model.Mime")) : Mime.jdoClass, Mime.jdoFieldNames, Mime.jdoFieldTypes, Mime.jdoFieldFlags, Mime.jdoPersistenceCapableSuperclass, new Mime());
	}

	static Class<?> loadClass(final String pFullClassName)
	{
		try
		{
			return Class.forName(pFullClassName);
		}
		catch (final ClassNotFoundException ex)
		{
			// Turns the checked exception into an Error so the lookup can run inside static field
			// initializers.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount()
	{
		return Mime.jdoInheritedFieldCount + 3;
	}

	@Override
	public boolean jdoIsPersistent()
	{
		return this.jdoStateManager == null ? false : this.jdoStateManager.isPersistent(this);
	}

	@Override
	public boolean jdoIsTransactional()
	{
		return this.jdoStateManager == null ? false : this.jdoStateManager.isTransactional(this);
	}

	@Override
	public boolean jdoIsNew()
	{
		return this.jdoStateManager == null ? false : this.jdoStateManager.isNew(this);
	}

	@Override
	public boolean jdoIsDirty()
	{
		return this.jdoStateManager == null ? false : this.jdoStateManager.isDirty(this);
	}

	@Override
	public boolean jdoIsDeleted()
	{
		return this.jdoStateManager == null ? false : this.jdoStateManager.isDeleted(this);
	}

	@Override
	public PersistenceManager jdoGetPersistenceManager()
	{
		return this.jdoStateManager == null ? null : this.jdoStateManager.getPersistenceManager(this);
	}

	@Override
	public void jdoMakeDirty(final String pFieldName)
	{
		if (this.jdoStateManager == null)
		{
			return;
		}
		this.jdoStateManager.makeDirty(this, pFieldName);
	}

	@Override
	public boolean jdoIsDetached()
	{
		return false;
	}

	@Override
	public Object jdoGetVersion()
	{
		return null;
	}

	private static String jdoGetapplicazione(final Mime o)
	{
		// A flag of 0 or below means reads are not mediated. Otherwise a loaded field is returned
		// directly, and an unloaded one is fetched from the manager, which is handed the current
		// value.
		if (o.jdoFlags <= 0)
		{
			return o.applicazione;
		}
		final StateManager sm = o.jdoStateManager;
		if (sm != null)
		{
			if (sm.isLoaded(o, Mime.jdoInheritedFieldCount + 0))
			{
				return o.applicazione;
			}
			return sm.getStringField(o, Mime.jdoInheritedFieldCount + 0, o.applicazione);
		}
		return o.applicazione;
	}

	private static String jdoGetestensione(final Mime o)
	{
		// key field: always read directly
		return o.estensione;
	}

	private static ImpostazioneMedico jdoGetimpostazioneMedico(final Mime o)
	{
		// Unlike applicazione, there is no flag check: any attached manager is consulted.
		final StateManager sm = o.jdoStateManager;
		if (sm != null)
		{
			if (sm.isLoaded(o, Mime.jdoInheritedFieldCount + 2))
			{
				return o.impostazioneMedico;
			}
			return (ImpostazioneMedico) sm.getObjectField(o, Mime.jdoInheritedFieldCount + 2, o.impostazioneMedico);
		}
		return o.impostazioneMedico;
	}

	private static void jdoSetapplicazione(final Mime o, final String v)
	{
		// Only a flag of exactly 0 writes directly. Any other value hands old and new values to an
		// attached manager instead of writing the field.
		if (o.jdoFlags == 0)
		{
			o.applicazione = v;
			return;
		}
		final StateManager sm = o.jdoStateManager;
		if (sm != null)
		{
			sm.setStringField(o, Mime.jdoInheritedFieldCount + 0, o.applicazione, v);
		}
		else
		{
			o.applicazione = v;
		}
	}

	private static void jdoSetestensione(final Mime o, final String v)
	{
		// Changing the key goes through the manager whenever one is attached, regardless of
		// jdoFlags.
		final StateManager sm = o.jdoStateManager;
		if (sm != null)
		{
			sm.setStringField(o, Mime.jdoInheritedFieldCount + 1, o.estensione, v);
		}
		else
		{
			o.estensione = v;
		}
	}

	private static void jdoSetimpostazioneMedico(final Mime o, final ImpostazioneMedico v)
	{
		final StateManager sm = o.jdoStateManager;
		if (sm != null)
		{
			sm.setObjectField(o, Mime.jdoInheritedFieldCount + 2, o.impostazioneMedico, v);
		}
		else
		{
			o.impostazioneMedico = v;
		}
	}

	@Override
	public void jdoReplaceField(final int pFieldNumber)
	{
		// Converts the absolute number to a local index and rejects anything outside 0..2.
		// Example: with no inherited fields, number 2 replaces impostazioneMedico with the
		// manager's value. An attached manager is required, or the switch dereferences null.
		final int i = pFieldNumber - Mime.jdoInheritedFieldCount;
		if (i >= 0 && i < 3)
		{
			switch (i)
			{
				case 0:
					this.applicazione = this.jdoStateManager.replacingStringField(this, pFieldNumber);
					break;
				case 1:
					this.estensione = this.jdoStateManager.replacingStringField(this, pFieldNumber);
					break;
				case 2:
					this.impostazioneMedico = (ImpostazioneMedico) this.jdoStateManager.replacingObjectField(this, pFieldNumber);
					break;
			}
		}
		else
		{
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	@Override
	public void jdoReplaceFields(final int pFieldNumbers[])
	{
		// Processes numbers in array order; an invalid number throws midway, leaving earlier
		// fields already replaced.
		for (int i = 0; i < pFieldNumbers.length; i++)
		{
			final int pFieldNumber = pFieldNumbers[i];
			this.jdoReplaceField(pFieldNumber);
		}
	}

	@Override
	public void jdoProvideField(final int pFieldNumber)
	{
		// Mirror of jdoReplaceField: pushes the current value of one field to the manager.
		final int i = pFieldNumber - Mime.jdoInheritedFieldCount;
		if (i >= 0 && i < 3)
		{
			switch (i)
			{
				case 0:
					this.jdoStateManager.providedStringField(this, pFieldNumber, this.applicazione);
					break;
				case 1:
					this.jdoStateManager.providedStringField(this, pFieldNumber, this.estensione);
					break;
				case 2:
					this.jdoStateManager.providedObjectField(this, pFieldNumber, this.impostazioneMedico);
					break;
			}
		}
		else
		{
			throw new IllegalArgumentException((new StringBuilder()).append("Class com.calrafen.mercurio.model.Mime called with invalid fieldNumber = ").append(pFieldNumber).toString());
		}
	}

	@Override
	public void jdoProvideFields(final int pFieldNumbers[])
	{
		for (int i = 0; i < pFieldNumbers.length; i++)
		{
			final int pFieldNumber = pFieldNumbers[i];
			this.jdoProvideField(pFieldNumber);
		}
	}

	@Override
	public void jdoCopyFields(final Object pObject, final int pFieldNumbers[])
	{
		final Mime o = (Mime) pObject;
		// Both instances must share one non-null manager. The identity check runs first, so two
		// unmanaged instances pass it and then fail the null check.
		if (o.jdoStateManager != this.jdoStateManager)
		{
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (this.jdoStateManager == null)
		{
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < pFieldNumbers.length; i++)
		{
			this.jdoCopyField(o, pFieldNumbers[i]);
		}
	}

	public void jdoCopyField(final Mime other, final int pFieldNumber)
	{
		// Copies raw field values without going through accessors, so no loading or dirty tracking
		// happens.
		final int i = pFieldNumber - Mime.jdoInheritedFieldCount;
		if (i >= 0 && i < 3)
		{
			switch (i)
			{
				case 0:
					this.applicazione = other.applicazione;
					break;
				case 1:
					this.estensione = other.estensione;
					break;
				case 2:
					this.impostazioneMedico = other.impostazioneMedico;
					break;
			}
		}
		else
		{
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	private void jdoPreSerialize()
	{
		if (this.jdoStateManager != null)
		{
			// Lets the manager prepare the instance before default serialization writes the
			// fields.
			this.jdoStateManager.preSerialize(this);
		}
	}

	private void writeObject(final ObjectOutputStream out) throws IOException
	{
		this.jdoPreSerialize();
		out.defaultWriteObject();
		// A boolean marker follows the default fields so readObject knows whether a detached
		// manager and flags come next; write and read order must match.
		if (!(this.jdoStateManager instanceof VersantDetachedStateManager))
		{
			out.writeBoolean(false);
			return;
		}
		out.writeBoolean(true);
		out.writeObject(this.jdoStateManager);
		out.writeByte(this.jdoFlags);
	}

	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		if (in.readBoolean())
		{
			// Only a detached manager is ever restored; otherwise jdoStateManager stays null after
			// deserialization and jdoFlags stays 0.
			this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
			this.jdoFlags = in.readByte();
		}
	}

	@Override
	public PersistenceCapable jdoNewInstance(final StateManager sm)
	{
		final Mime result = new Mime();
		result.jdoStateManager = sm;
		// Flag 1 makes the applicazione accessors consult the new manager.
		result.jdoFlags = 1;
		return result;
	}

	@Override
	public PersistenceCapable jdoNewInstance(final StateManager sm, final Object oid)
	{
		final Mime result = new Mime();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		// Fills estensione from the id, so the key is present before any other field is loaded.
		result.jdoCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	@Override
	public Object jdoNewObjectIdInstance()
	{
		return new Mime.ID();
	}

	public Object jdoNewObjectIdInstance(final String o)
	{
		return new Mime.ID(o);
	}

	@Override
	public Object jdoNewObjectIdInstance(final Object o)
	{
		// Only a String key is accepted; any other type yields null instead of an ID.
		if (o instanceof String)
		{
			return new Mime.ID((String) o);
		}
		return null;
	}

	@Override
	public Object jdoGetObjectId()
	{
		return this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this);
	}

	@Override
	public Object jdoGetTransactionalObjectId()
	{
		return this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this);
	}

	@Override
	public synchronized void jdoReplaceStateManager(final StateManager sm)
	{
		// An existing manager decides what replaces it. Only the first attachment is checked
		// against the security manager's SET_STATE_MANAGER permission.
		if (this.jdoStateManager != null)
		{
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
			return;
		}
		final SecurityManager sec = System.getSecurityManager();
		if (sec != null)
		{
			sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
		}
		this.jdoStateManager = sm;
	}

	@Override
	public void jdoCopyKeyFieldsToObjectId(final Object oid)
	{
		// Throws ClassCastException if oid is not a Mime.ID.
		final Mime.ID id = (Mime.ID) oid;
		id.estensione = this.estensione;
	}

	@Override
	public void jdoCopyKeyFieldsToObjectId(final PersistenceCapable.ObjectIdFieldSupplier fs, final Object oid)
	{
		final Mime.ID id = (Mime.ID) oid;
		// The key is field number 1, matching the position of estensione in jdoFieldNames.
		id.estensione = fs.fetchStringField(Mime.jdoInheritedFieldCount + 1);
	}

	@Override
	public void jdoCopyKeyFieldsFromObjectId(final PersistenceCapable.ObjectIdFieldConsumer fc, final Object oid)
	{
		final Mime.ID id = (Mime.ID) oid;
		fc.storeStringField(Mime.jdoInheritedFieldCount + 1, id.estensione);
	}

	protected void jdoCopyKeyFieldsFromObjectId(final Object oid)
	{
		final Mime.ID id = (Mime.ID) oid;
		this.estensione = id.estensione;
	}

	@Override
	public void jdoReplaceFlags()
	{
		if (this.jdoStateManager != null)
		{
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
		}
	}
	/**
	 * Bit n stands for field number n; for example, fields 0 and 2 loaded give binary 101.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;

	@Override
	public void versantSetLoaded(final int fieldNo)
	{
		this.jdoVersantLoaded0 |= 1 << fieldNo;
	}

	@Override
	public boolean versantIsLoaded(final int fieldNo)
	{
		if ((this.jdoVersantLoaded0 & 1 << fieldNo) == 0)
		{
			return false;
		}
		return true;
	}

	@Override
	public boolean versantIsDirty()
	{
		// Any set dirty bit makes the whole instance dirty.
		if (this.jdoVersantDirty0 == 0)
		{
			return false;
		}
		return true;
	}

	@Override
	public void versantMakeDirty(final int fieldNo)
	{
		this.jdoVersantDirty0 |= 1 << fieldNo;
	}

	@Override
	public boolean versantIsDirty(final int fieldNo)
	{
		if ((this.jdoVersantDirty0 & 1 << fieldNo) == 0)
		{
			return false;
		}
		return true;
	}

	@Override
	public void versantSetOID(final Object oid)
	{
		this.jdoVersantOID = oid;
	}

	@Override
	public Object versantGetOID()
	{
		return this.jdoVersantOID;
	}

	@Override
	public Object versantGetVersion()
	{
		return this.jdoVersantVersion;
	}

	@Override
	public void versantSetVersion(final Object version)
	{
		this.jdoVersantVersion = version;
	}

	@Override
	public VersantDetachedStateManager versantGetDetachedStateManager()
	{
		// Returns null for an absent or non-detached manager, so callers can tell detached
		// instances apart.
		if (this.jdoStateManager instanceof VersantDetachedStateManager)
		{
			return (VersantDetachedStateManager) this.jdoStateManager;
		}
		return null;
	}

	@Override
	public void versantMakeDirty(final String fieldName)
	{
		// Maps names to the indexes used in jdoFieldNames; an unknown name is silently ignored.
		if ("applicazione".equals(fieldName))
		{
			this.versantMakeDirty(0);
		}
		else if ("estensione".equals(fieldName))
		{
			this.versantMakeDirty(1);
		}
		else if ("impostazioneMedico".equals(fieldName))
		{
			this.versantMakeDirty(2);
		}
	}
}
