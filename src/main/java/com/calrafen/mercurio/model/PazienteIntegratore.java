/*
 * Pairs a Paziente with a string code, codice, which also serves as the object's identity, and
 * makes both storable through JDO. The public accessors go through static helpers: the paziente
 * getter and both setters consult jdoStateManager when one is attached, so the persistence layer
 * can load paziente on demand and record changes, while getCodice reads its field directly. The
 * state manager moves field values by number (codice 0, paziente 1, offset by
 * jdoInheritedFieldCount). The nested ID class carries codice as the identity. The bit masks and
 * custom serialization keep load, dirty and detached state with the instance.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoCrucialeRO;
import com.calrafen.mercurio.model.integratore.NodoInternoPaziente;

public class PazienteIntegratore implements NodoInternoPaziente, ModelWithGuid, NodoCrucialeRO, javax.jdo.spi.PersistenceCapable, com.versant.core.jdo.VersantDetachable
{
	private Paziente paziente;

	/**
	 * Codice assegnato al paziente dall'integratore
	 */
	private String codice;

	/**
	 * id() and nodoCruciale() return the same values as getCodice and getPaziente, so they follow
	 * the same load rules.
	 */
	public String id()
	{
		return getCodice();
	}

	@Override
	public Paziente nodoCruciale()
	{
		return getPaziente();
	}

	public Paziente getPaziente()
	{
		// Goes through jdoGetpaziente so an attached state manager can supply the related Paziente
		// when it is not loaded yet.
		return jdoGetpaziente(this);
	}

	public void setPaziente(Paziente paziente)
	{
		// Routed through the state manager when one is attached so it can record the change to
		// field 1; otherwise it is a plain assignment.
		jdoSetpaziente(this , paziente);
	}

	public String getCodice()
	{
		// Unlike paziente, codice comes straight from the field with no load check; it is the key
		// field that jdoCopyKeyFieldsFromObjectId fills from the ID.
		return jdoGetcodice(this);
	}

	public void setCodice(String codice)
	{
		jdoSetcodice(this , codice);
	}

	private static final long			serialVersionUID	= -8872014104974668274L;
	/**
	 * Names, flags and types are parallel arrays indexed by relative field number, codice 0 and
	 * paziente 1, the same order every switch below uses.
	 */
	private static String[]				jdoFieldNames		= { "codice", "paziente" };
	private static byte[]				jdoFieldFlags		= { 8, 10 };
	protected transient javax.jdo.spi.StateManager	jdoStateManager;
	protected transient byte			jdoFlags			= (byte) 0;
	/**
	 * Never assigned in this class, so it keeps Java's default of 0 and absolute field numbers
	 * equal relative ones; for example, paziente is field 1.
	 */
	private static int					jdoInheritedFieldCount;
	private static Class				jdoPersistenceCapableSuperclass;
	/**
	 * Each entry caches its Class in a static field on first use; those fields have no
	 * initializer, so the values set here during class init are not reset by their later
	 * declarations.
	 */
	private static Class[]				jdoFieldTypes		= { PazienteIntegratore.classString == null ? (PazienteIntegratore.classString = classForName("java.lang.String")) : PazienteIntegratore.classString ,
			PazienteIntegratore.classPaziente == null ? (PazienteIntegratore.classPaziente = classForName("com.calrafen.mercurio.model.Paziente")) : PazienteIntegratore.classPaziente };

	static Class						classString;
	static Class						classPaziente;
	static Class						classPazienteIntegratore;
	static
	{
		// Static initializers run in text order, so the metadata arrays are already filled here;
		// JDOImplHelper receives them plus a prototype instance whose jdoNewInstance methods
		// create managed objects.
		javax.jdo.spi.JDOImplHelper.registerClass(classPazienteIntegratore == null ? (classPazienteIntegratore = classForName("com.calrafen.mercurio.model.PazienteIntegratore")) : classPazienteIntegratore , jdoFieldNames , jdoFieldTypes , jdoFieldFlags , jdoPersistenceCapableSuperclass , new PazienteIntegratore());
	}

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Turns the checked lookup failure into an Error, which can escape the static
			// initializers that call this.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount()
	{
		// Two managed fields of its own, codice and paziente, on top of any inherited ones.
		return jdoInheritedFieldCount + 2;
	}

	/**
	 * With no state manager the instance is transient, so these state queries answer false, or
	 * null for the persistence manager.
	 */
	public boolean jdoIsPersistent()
	{
		return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
	}

	public boolean jdoIsTransactional()
	{
		return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
	}

	public boolean jdoIsNew()
	{
		return jdoStateManager == null ? false : jdoStateManager.isNew(this);
	}

	public boolean jdoIsDirty()
	{
		return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
	}

	public boolean jdoIsDeleted()
	{
		return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
	}

	public javax.jdo.PersistenceManager jdoGetPersistenceManager()
	{
		return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
	}

	public void jdoMakeDirty(String fieldName)
	{
		// A transient instance has no state manager to notify, so the call does nothing.
		if (jdoStateManager == null) return;
		jdoStateManager.makeDirty(this , fieldName);
	}

	/**
	 * Fixed answers: this class does not report itself detached and returns no JDO version;
	 * version data sits in jdoVersantVersion instead.
	 */
	public boolean jdoIsDetached()
	{
		return false;
	}

	public Object jdoGetVersion()
	{
		return null;
	}

	private static String jdoGetcodice(PazienteIntegratore x)
	{
		return x.codice;
	}

	private static Paziente jdoGetpaziente(PazienteIntegratore x)
	{
		javax.jdo.spi.StateManager sm = x.jdoStateManager;
		if (sm != null)
		{
			// If the field is loaded, the cached value is returned; otherwise the state manager is
			// asked for it, given the current value, and its answer is returned.
			if (sm.isLoaded(x , jdoInheritedFieldCount + 1)) return x.paziente;
			return(Paziente) sm.getObjectField(x , jdoInheritedFieldCount + 1 , x.paziente);
		}
		return x.paziente;
	}

	private static void jdoSetcodice(PazienteIntegratore x , String newValue)
	{
		javax.jdo.spi.StateManager sm = x.jdoStateManager;
		if (sm != null)
		{
			// The state manager gets both the old and the new value and sets the field itself,
			// which lets it track the change; a transient instance just assigns.
			sm.setStringField(x , jdoInheritedFieldCount + 0 , x.codice , newValue);
		}
		else
		{
			x.codice = newValue;
		}
	}

	private static void jdoSetpaziente(PazienteIntegratore x , Paziente newValue)
	{
		javax.jdo.spi.StateManager sm = x.jdoStateManager;
		if (sm != null)
		{
			sm.setObjectField(x , jdoInheritedFieldCount + 1 , x.paziente , newValue);
		}
		else
		{
			x.paziente = newValue;
		}
	}

	public void jdoReplaceField(int fieldNumber)
	{
		// Converts the absolute number back to 0 or 1 and rejects anything else; an attached state
		// manager is required, or the call fails with a NullPointerException.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField)
		{
		case 0:
			codice = jdoStateManager.replacingStringField(this , fieldNumber);
			break;
		case 1:
			paziente = (Paziente) jdoStateManager.replacingObjectField(this , fieldNumber);
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	public void jdoReplaceFields(int[] fieldNumbers)
	{
		// Numbers are handled in array order, so an invalid one throws after the earlier fields
		// have already been replaced.
		for (int i = 0; i < fieldNumbers.length; i++)
		{
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	public void jdoProvideField(int fieldNumber)
	{
		// Mirror of jdoReplaceField: it hands the current value to the state manager instead of
		// taking one from it.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField)
		{
		case 0:
			jdoStateManager.providedStringField(this , fieldNumber , codice);
			break;
		case 1:
			jdoStateManager.providedObjectField(this , fieldNumber , paziente);
			break;
		default:
			throw new IllegalArgumentException("Class com.calrafen.mercurio.model.PazienteIntegratore called with invalid fieldNumber = " + fieldNumber);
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

	public void jdoCopyFields(Object pc , int[] fieldNumbers)
	{
		PazienteIntegratore other = (PazienteIntegratore) pc;
		// Both instances must share one non-null state manager; the mismatch test runs first, so
		// two transient instances pass it and fail on the null test.
		if (other.jdoStateManager != jdoStateManager) throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		if (jdoStateManager == null) throw new IllegalArgumentException("this.jdoStateManager == null");
		for (int i = 0; i < fieldNumbers.length; i++)
		{
			jdoCopyField(other , fieldNumbers[i]);
		}
	}

	public void jdoCopyField(PazienteIntegratore other , int fieldNumber)
	{
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField)
		{
		case 0:
			// A plain copy with no state manager call, so no change is recorded.
			codice = other.codice;
			return;
		case 1:
			paziente = other.paziente;
			return;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	/**
	 * The <tt>jdoPreSerialize</tt> method notifies the instance that
	 * serialization of the instance is about to begin.
	 */
	private void jdoPreSerialize()
	{
		if (jdoStateManager != null) jdoStateManager.preSerialize(this);
	}

	/**
	 * Writes the default serializable fields, followed by a flag telling
	 * whether the state manager is a <tt>VersantDetachedStateManager</tt>; in
	 * that case the state manager and the flags are written as well.
	 * @param out The <tt>ObjectOutputStream</tt> to use to write the object
	 *        representation.
	 * @exception IOException Thrown if an I/O exception occurs.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
	{
		// Must run before defaultWriteObject so the state manager can act before the fields are
		// written; jdoStateManager and jdoFlags are transient and are left out of the default
		// write.
		jdoPreSerialize();
		out.defaultWriteObject();
		// Only a detached state manager is written, followed by the flags; readObject reads the
		// same boolean, object and byte in this order, so the two methods must change together.
		if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager)
		{
			out.writeBoolean(true); // is VersantDetachedStateManager
			out.writeObject(jdoStateManager);
			out.writeByte(this.jdoFlags);
		}
		else out.writeBoolean(false); // not VersantDetachedStateManager
	}

	/**
	 * Reads the default serializable fields and, when the stream says so,
	 * restores the <tt>VersantDetachedStateManager</tt> and the flags.
	 * @param in The <tt>ObjectInputStream</tt> to read the object
	 *        representation from.
	 * @exception IOException Thrown if an I/O exception occurs.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		if (in.readBoolean()) // restore jdoStateManager & flags only when valid
		{
			// The cast expects the detached kind that writeObject stored; anything else ends
			// deserialization with a ClassCastException.
			jdoStateManager = (com.versant.core.jdo.VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	}

	public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm)
	{
		// Builds a fresh instance bound to sm rather than changing this one; the prototype
		// registered in the static block relies on this.
		PazienteIntegratore pc = new PazienteIntegratore();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}

	public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm , Object oid)
	{
		PazienteIntegratore pc = new PazienteIntegratore();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// Fills codice from the ID before the instance is returned; oid must be an ID, or the cast
		// fails.
		pc.jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}

	public Object jdoNewObjectIdInstance()
	{
		return new ID();
	}

	public Object jdoNewObjectIdInstance(String value)
	{
		return new ID(value);
	}

	public Object jdoNewObjectIdInstance(Object key)
	{
		// Only String keys are accepted; any other key, including null, yields null rather than an
		// exception.
		if (key instanceof String) { return new ID((String) key); }
		return null;
	}

	public Object jdoGetObjectId()
	{
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId()
	{
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	public synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager sm)
	{
		// An attached state manager decides whether to hand over to sm; only a first attachment is
		// checked against the security manager, when one is installed.
		if (jdoStateManager != null)
		{
			this.jdoStateManager = jdoStateManager.replacingStateManager(this , sm);
		}
		else
		{
			SecurityManager sec = System.getSecurityManager();
			if (sec != null) sec.checkPermission(javax.jdo.spi.JDOPermission.SET_STATE_MANAGER);
			jdoStateManager = sm;
		}
	}

	/**
	 * Key transfer concerns codice alone, relative field 0, in both directions; oid must be an ID.
	 */
	public void jdoCopyKeyFieldsToObjectId(Object oid)
	{
		((ID) oid).codice = this.codice;
	}

	public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs , Object oid)
	{
		((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
	}

	public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc , Object oid)
	{
		// Hands the ID's codice to the consumer under its absolute field number and leaves this
		// instance untouched.
		fc.storeStringField(jdoInheritedFieldCount + 0 , ((ID) oid).codice);
	}

	protected void jdoCopyKeyFieldsFromObjectId(Object oid)
	{
		ID pck = (ID) oid;
		codice = pck.codice;
	}

	public void jdoReplaceFlags()
	{
		if (jdoStateManager != null)
		{
			// Flags are refreshed only from an attached state manager; without one they keep their
			// value.
			this.jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Identity type for this class; both constructors defer to AbstractCodiceID, which provides
	 * the codice field used by the key-copy methods.
	 */
	public static class ID extends AbstractCodiceID implements java.io.Serializable
	{
		private static final long	serialVersionUID	= -4881998180642285515L;

		public ID()
		{
			super();
		}

		public ID(String value)
		{
			super(value);
		}
	}

	/**
	 * Each mask holds one bit per relative field number: after versantSetLoaded(0) and
	 * versantSetLoaded(1), jdoVersantLoaded0 is 3. Java masks int shift counts to 0–31, so fieldNo
	 * 32 would land on bit 0.
	 */
	private int			jdoVersantLoaded0;
	private int			jdoVersantDirty0;
	private Object		jdoVersantVersion;
	private Object		jdoVersantOID;

	@Override
	public void versantSetLoaded(int fieldNo)
	{
		jdoVersantLoaded0 |= (1 << fieldNo);
	}

	@Override
	public boolean versantIsLoaded(int fieldNo)
	{
		if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) return false;
		return true;
	}

	@Override
	public boolean versantIsDirty()
	{
		// True as soon as any field's dirty bit is set.
		if (jdoVersantDirty0 == 0) return false;
		return true;
	}

	@Override
	public void versantMakeDirty(int fieldNo)
	{
		jdoVersantDirty0 |= (1 << fieldNo);
	}

	@Override
	public boolean versantIsDirty(int fieldNo)
	{
		if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) return false;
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

	public com.versant.core.jdo.VersantDetachedStateManager versantGetDetachedStateManager()
	{
		// Same instanceof test as writeObject: only the detached kind is returned, anything else
		// gives null.
		if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) return (com.versant.core.jdo.VersantDetachedStateManager) jdoStateManager;
		return null;
	}

	public void versantMakeDirty(String fieldName)
	{
		// Maps names to the relative numbers in jdoFieldNames; an unknown name leaves the dirty
		// mask unchanged.
		if ("codice".equals(fieldName))
		{
			versantMakeDirty(0);
			return;
		}
		if ("paziente".equals(fieldName))
		{
			versantMakeDirty(1);
			return;
		}
	}
}
