/*
 * Represents an interaction between two PrincipioAttivo values, with a text description, as a JDO
 * persistence-capable object that Versant can also detach. The public getters and setters delegate
 * to private static jdoGet/jdoSet helpers. These read or write the field directly when no
 * StateManager is attached; otherwise they ask the StateManager to load the value or record the
 * change. The static initializer registers field names, types and flags with JDOImplHelper. The
 * StateManager then loads and flushes fields through jdoReplaceField and jdoProvideField, using
 * field numbers 0 to 2 in that same order. Custom serialization carries a detached Versant state
 * manager and the flags, and separate bit masks track loaded and dirty fields on the Versant side.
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
import javax.jdo.spi.StateManager;

public class InterazionePrincipioAttivo implements ModelRO, PersistenceCapable, VersantDetachable
{
	private String descrizione;
	private PrincipioAttivo principio2;
	private PrincipioAttivo principio1;

	public InterazionePrincipioAttivo()
	{
	}

	public String getDescrizione()
	{
		return this.jdoGetdescrizione(this);
	}

	public void setDescrizione(String descrizione)
	{
		this.jdoSetdescrizione(this, descrizione);
	}

	public PrincipioAttivo getPrincipio1()
	{
		return this.jdoGetprincipio1(this);
	}

	public void setPrincipio1(PrincipioAttivo principio)
	{
		this.jdoSetprincipio1(this, principio);
	}

	public PrincipioAttivo getPrincipio2()
	{
		return this.jdoGetprincipio2(this);
	}

	public void setPrincipio2(PrincipioAttivo principio)
	{
		this.jdoSetprincipio2(this, principio);
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the static
	 * field initializers below can call it without a try block; a missing class makes class
	 * initialization fail.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException exc)
		{
			throw new NoClassDefFoundError(exc.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount()
	{
		// With no inherited fields this is 0 + 3, so the valid absolute field numbers are 0, 1 and
		// 2.
		return jdoInheritedFieldCount + 3;
	}

	public boolean jdoIsPersistent()
	{
		// This and the other jdoIs* queries answer false for a transient instance, one with no
		// StateManager, rather than throwing.
		return this.jdoStateManager == null ? false : this.jdoStateManager.isPersistent(this);
	}

	public boolean jdoIsTransactional()
	{
		return this.jdoStateManager == null ? false : this.jdoStateManager.isTransactional(this);
	}

	public boolean jdoIsNew()
	{
		return this.jdoStateManager == null ? false : this.jdoStateManager.isNew(this);
	}

	public boolean jdoIsDirty()
	{
		return this.jdoStateManager == null ? false : this.jdoStateManager.isDirty(this);
	}

	public boolean jdoIsDeleted()
	{
		return this.jdoStateManager == null ? false : this.jdoStateManager.isDeleted(this);
	}

	public PersistenceManager jdoGetPersistenceManager()
	{
		return this.jdoStateManager == null ? null : this.jdoStateManager.getPersistenceManager(this);
	}

	public void jdoMakeDirty(String fieldName)
	{
		// Marking a field dirty on a transient instance is silently ignored, because no
		// StateManager exists to record it.
		if (this.jdoStateManager == null)
		{
			return;
		}
		this.jdoStateManager.makeDirty(this, fieldName);
	}

	public boolean jdoIsDetached()
	{
		return false;
	}

	public Object jdoGetVersion()
	{
		return null;
	}

	private static String jdoGetdescrizione(InterazionePrincipioAttivo x)
	{
		// Values 0 and -1 in jdoFlags both mean the field may be read in place, so the
		// StateManager is consulted only when jdoFlags is positive, such as the value 1 set by
		// jdoNewInstance.
		if (x.jdoFlags <= 0)
		{
			return x.descrizione;
		}
		else
		{
			StateManager sm = x.jdoStateManager;
			if (sm != null)
			{
				if (sm.isLoaded(x, jdoInheritedFieldCount + 0))
				{
					return x.descrizione;
				}
				// The StateManager receives the current in-memory value and returns the value to
				// use, loading it from the store if needed.
				return sm.getStringField(x, jdoInheritedFieldCount + 0, x.descrizione);
			}
			return x.descrizione;
		}
	}

	private static PrincipioAttivo jdoGetprincipio1(InterazionePrincipioAttivo x)
	{
		// Unlike descrizione, the two PrincipioAttivo references ignore jdoFlags, so every read on
		// a managed instance goes through isLoaded and getObjectField.
		StateManager sm = x.jdoStateManager;
		if (sm != null)
		{
			if (sm.isLoaded(x, jdoInheritedFieldCount + 1))
			{
				return x.principio1;
			}
			return (PrincipioAttivo) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.principio1);
		}
		return x.principio1;
	}

	private static PrincipioAttivo jdoGetprincipio2(InterazionePrincipioAttivo x)
	{
		StateManager sm = x.jdoStateManager;
		if (sm != null)
		{
			if (sm.isLoaded(x, jdoInheritedFieldCount + 2))
			{
				return x.principio2;
			}
			return (PrincipioAttivo) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.principio2);
		}
		return x.principio2;
	}

	private static void jdoSetdescrizione(InterazionePrincipioAttivo x, String newValue)
	{
		// Only the value 0 permits a direct write; -1 allows reads only, so such an instance still
		// routes writes through the StateManager and the change is tracked.
		if (x.jdoFlags == 0)
		{
			x.descrizione = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null)
		{
			// The old and new values are both passed so the StateManager can compare them and
			// record the field as dirty.
			sm.setStringField(x, jdoInheritedFieldCount + 0, x.descrizione, newValue);
		}
		else
		{
			x.descrizione = newValue;
		}
	}

	private static void jdoSetprincipio1(InterazionePrincipioAttivo x, PrincipioAttivo newValue)
	{
		StateManager sm = x.jdoStateManager;
		if (sm != null)
		{
			// Writes to the references are always mediated when a StateManager is present,
			// matching the reads in jdoGetprincipio1.
			sm.setObjectField(x, jdoInheritedFieldCount + 1, x.principio1, newValue);
		}
		else
		{
			x.principio1 = newValue;
		}
	}

	private static void jdoSetprincipio2(InterazionePrincipioAttivo x, PrincipioAttivo newValue)
	{
		StateManager sm = x.jdoStateManager;
		if (sm != null)
		{
			sm.setObjectField(x, jdoInheritedFieldCount + 2, x.principio2, newValue);
		}
		else
		{
			x.principio2 = newValue;
		}
	}

	private static final long serialVersionUID = -4900229713999352471L;
	/**
	 * The array position of each name is its field number: descrizione 0, principio1 1, principio2
	 * 2. The switch statements and the Versant bit masks rely on this order.
	 */
	private static String[] jdoFieldNames =
	{ "descrizione", "principio1", "principio2" };

	/**
	 * In standard JDO flag bits, 5 is CHECK_READ plus CHECK_WRITE and 10 is MEDIATE_READ plus
	 * MEDIATE_WRITE, which matches the differing getter and setter logic above.
	 */
	private static byte[] jdoFieldFlags =
	{ 5, 10, 10 };

	protected transient StateManager jdoStateManager;

	protected transient byte jdoFlags = 0;

	/**
	 * Zero because the class has no persistence-capable superclass, so relative and absolute field
	 * numbers are the same.
	 */
	private static int jdoInheritedFieldCount = 0;

	private static Class jdoPersistenceCapableSuperclass = null;

	/**
	 * Each element resolves its Class once and caches it in the static fields below; the two
	 * PrincipioAttivo entries share one cache, so the second lookup reuses the first.
	 */
	private static Class[] jdoFieldTypes =
	{ InterazionePrincipioAttivo.stringClass == null ? (InterazionePrincipioAttivo.stringClass = classForName("java.lang.String")) : InterazionePrincipioAttivo.stringClass, InterazionePrincipioAttivo.principioAttivoClass == null ? (InterazionePrincipioAttivo.principioAttivoClass = classForName("com.calrafen.mercurio.model.PrincipioAttivo")) : InterazionePrincipioAttivo.principioAttivoClass, InterazionePrincipioAttivo.principioAttivoClass == null ? (InterazionePrincipioAttivo.principioAttivoClass = classForName("com.calrafen.mercurio.model.PrincipioAttivo")) : InterazionePrincipioAttivo.principioAttivoClass };

	static Class stringClass;

	static Class principioAttivoClass;

	static Class interazionePrincipioAttivoClass;

	// Registers the persistent field metadata with the JDO implementation
	static
	{
		// Runs after the static arrays above have been initialized in textual order, so
		// registerClass sees filled arrays. The new instance passed here serves as the prototype
		// for jdoNewInstance.
		JDOImplHelper.registerClass(interazionePrincipioAttivoClass == null ? (interazionePrincipioAttivoClass = classForName("com.calrafen.mercurio.model.InterazionePrincipioAttivo")) : interazionePrincipioAttivoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new InterazionePrincipioAttivo());
	}

	public void jdoReplaceField(int fieldNumber)
	{
		// Subtracting the inherited count maps an absolute number to this class's own fields; any
		// number outside 0 to 2 throws IllegalArgumentException.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField)
		{
			case 0:
				// The StateManager supplies the new value, for example after loading from the
				// store, and it replaces the field without going through the mediated setter.
				this.descrizione = this.jdoStateManager.replacingStringField(this, fieldNumber);
				break;
			case 1:
				this.principio1 = (PrincipioAttivo) this.jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			case 2:
				this.principio2 = (PrincipioAttivo) this.jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	public void jdoReplaceFields(int[] fieldNumbers)
	{
		for (int i = 0; i < fieldNumbers.length; i++)
		{
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	/**
	 * The reverse of jdoReplaceField: hands each current field value to the StateManager, for
	 * example so it can be written to the store.
	 */
	public void jdoProvideField(int fieldNumber)
	{
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField)
		{
			case 0:
				this.jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
				break;
			case 1:
				this.jdoStateManager.providedObjectField(this, fieldNumber, this.principio1);
				break;
			case 2:
				this.jdoStateManager.providedObjectField(this, fieldNumber, this.principio2);
				break;
			default:
				throw new IllegalArgumentException("Class com.calrafen.mercurio.model.InterazionePrincipioAttivo called with invalid fieldNumber = " + fieldNumber);
		}
	}

	public void jdoProvideFields(int[] fieldNumbers)
	{
		for (int i = 0; i < fieldNumbers.length; i++)
		{
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	public void jdoCopyFields(Object pc, int[] fieldNumbers)
	{
		InterazionePrincipioAttivo other = (InterazionePrincipioAttivo) pc;
		// Copying is only allowed between two instances managed by the same non-null StateManager;
		// a pc of another type fails with ClassCastException in the cast above.
		if (other.jdoStateManager != this.jdoStateManager)
		{
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}

		if (this.jdoStateManager == null)
		{
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}

		for (int i = 0; i < fieldNumbers.length; i++)
		{
			jdoCopyField(other, fieldNumbers[i]);
		}
	}

	/**
	 * Copies references directly, so afterwards both instances share the same PrincipioAttivo
	 * objects and description string.
	 */
	public void jdoCopyField(InterazionePrincipioAttivo other, int fieldNumber)
	{
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField)
		{
			case 0:
				this.descrizione = other.descrizione;
				return;
			case 1:
				this.principio1 = other.principio1;
				return;
			case 2:
				this.principio2 = other.principio2;
				return;
			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	private void jdoPreSerialize()
	{
		if (this.jdoStateManager != null)
		{
			this.jdoStateManager.preSerialize(this);
		}
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		jdoPreSerialize();
		out.defaultWriteObject();
		// The transient StateManager and flags are skipped by defaultWriteObject. They are written
		// by hand only for a detached Versant manager, after a boolean marker that readObject
		// reads back in the same order.
		if (this.jdoStateManager instanceof VersantDetachedStateManager)
		{
			out.writeBoolean(true);
			out.writeObject(this.jdoStateManager);
			out.writeByte(this.jdoFlags);
		}
		else
		{
			out.writeBoolean(false);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		// A false marker leaves jdoStateManager null and jdoFlags at 0, so the deserialized object
		// behaves as a transient instance.
		if (in.readBoolean())
		{
			this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
			this.jdoFlags = in.readByte();
		}
	}

	public PersistenceCapable jdoNewInstance(StateManager sm)
	{
		InterazionePrincipioAttivo pc = new InterazionePrincipioAttivo();
		pc.jdoStateManager = sm;
		// Flag 1 forces the next descrizione read or write through the StateManager, so a freshly
		// created managed instance loads its value.
		pc.jdoFlags = ((byte) 1);
		return pc;
	}

	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid)
	{
		InterazionePrincipioAttivo pc = new InterazionePrincipioAttivo();
		pc.jdoStateManager = sm;
		pc.jdoFlags = ((byte) 1);
		return pc;
	}

	public Object jdoNewObjectIdInstance()
	{
		// This object id factory and its two overloads return null, and the key-field copy methods
		// below have empty bodies, so object ids come only from the StateManager or from
		// jdoVersantOID.
		return null;
	}

	public Object jdoNewObjectIdInstance(String str)
	{
		return null;
	}

	public Object jdoNewObjectIdInstance(Object key)
	{
		return null;
	}

	public Object jdoGetObjectId()
	{
		return this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId()
	{
		return this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this);
	}

	public synchronized void jdoReplaceStateManager(StateManager sm)
	{
		// An instance that already has a manager lets the current manager decide on the
		// replacement. Only the first assignment is checked against
		// JDOPermission.SET_STATE_MANAGER, and only when a SecurityManager is installed.
		if (this.jdoStateManager != null)
		{
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		}
		else
		{
			SecurityManager sec = System.getSecurityManager();
			if (sec != null)
			{
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			this.jdoStateManager = sm;
		}
	}

	public void jdoCopyKeyFieldsToObjectId(Object oid)
	{
	}

	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid)
	{
	}

	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid)
	{
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid)
	{
	}

	public void jdoReplaceFlags()
	{
		if (this.jdoStateManager != null)
		{
			// The StateManager decides the new flag value; with no manager the flags stay
			// unchanged.
			this.jdoFlags = this.jdoStateManager.replacingFlags(this);
		}
	}

	// Bit masks of loaded and dirty fields, indexed by field number
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;

	public void versantSetLoaded(int fieldNo)
	{
		// Sets the bit for the field number; for example, versantSetLoaded(2) turns a mask of 0
		// into 4. A single int holds one bit per field.
		this.jdoVersantLoaded0 |= 1 << fieldNo;
	}

	public boolean versantIsLoaded(int fieldNo)
	{
		if ((this.jdoVersantLoaded0 & 1 << fieldNo) == 0)
		{
			return false;
		}
		return true;
	}

	public boolean versantIsDirty()
	{
		// True if any field's dirty bit is set; with fields 0 to 2 the mask ranges from 0 to 7.
		if (this.jdoVersantDirty0 == 0)
		{
			return false;
		}
		return true;
	}

	public void versantMakeDirty(int fieldNo)
	{
		this.jdoVersantDirty0 |= 1 << fieldNo;
	}

	public boolean versantIsDirty(int fieldNo)
	{
		if ((this.jdoVersantDirty0 & 1 << fieldNo) == 0)
		{
			return false;
		}
		return true;
	}

	public void versantSetOID(Object oid)
	{
		this.jdoVersantOID = oid;
	}

	public Object versantGetOID()
	{
		return this.jdoVersantOID;
	}

	public Object versantGetVersion()
	{
		return this.jdoVersantVersion;
	}

	public void versantSetVersion(Object version)
	{
		this.jdoVersantVersion = version;
	}

	public VersantDetachedStateManager versantGetDetachedStateManager()
	{
		if (this.jdoStateManager instanceof VersantDetachedStateManager)
		{
			return (VersantDetachedStateManager) this.jdoStateManager;
		}
		return null;
	}

	public void versantMakeDirty(String fieldName)
	{
		// Maps field names to the field numbers in jdoFieldNames order; any other name is ignored
		// and no bit changes.
		if ("descrizione".equals(fieldName))
		{
			versantMakeDirty(0);
		}
		else if ("principio1".equals(fieldName))
		{
			versantMakeDirty(1);
		}
		else if ("principio2".equals(fieldName))
		{
			versantMakeDirty(2);
		}
	}
}
